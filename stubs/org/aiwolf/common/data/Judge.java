// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.data;

/** A divination or inquest: on the given day, agent found target to be result (day and agent go unread). */
public class Judge {

	private final Agent target;
	private final Species result;

	public Judge(int day, Agent agent, Agent target, Species result) {
		this.target = target;
		this.result = result;
	}

	public Agent getTarget() {
		return target;
	}

	public Species getResult() {
		return result;
	}
}
