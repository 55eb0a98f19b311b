// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.data;

/** One line of talk: who said it and its text. */
public class Talk {

	private final Agent agent;
	private final String content;

	public Talk(Agent agent, String content) {
		this.agent = agent;
		this.content = content;
	}

	public Agent getAgent() {
		return agent;
	}

	public String getContent() {
		return content;
	}
}
