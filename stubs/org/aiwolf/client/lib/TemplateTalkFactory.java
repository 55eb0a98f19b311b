// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;

/** Builds talk text as "TOPIC Agent[NN] WORD", which Utterance reads back. */
public class TemplateTalkFactory {

	public static String comingout(Agent agent, Role role) {
		return Topic.COMINGOUT + " " + agent + " " + role;
	}

	public static String divined(Agent target, Species result) {
		return Topic.DIVINED + " " + target + " " + result;
	}

	public static String inquested(Agent target, Species result) {
		return Topic.INQUESTED + " " + target + " " + result;
	}

	public static String estimate(Agent agent, Role role) {
		return Topic.ESTIMATE + " " + agent + " " + role;
	}

	public static String vote(Agent target) {
		return Topic.VOTE + " " + target;
	}
}
