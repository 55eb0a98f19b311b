// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.data;

import java.util.HashMap;
import java.util.Map;

/** One shared instance per index, so agents compare with == and one parsed from talk is the same. */
public final class Agent {

	private static final Map<Integer, Agent> agents = new HashMap<>();

	private final int agentIdx;

	private Agent(int agentIdx) {
		this.agentIdx = agentIdx;
	}

	public static synchronized Agent getAgent(int agentIdx) {
		return agents.computeIfAbsent(agentIdx, Agent::new);
	}

	public int getAgentIdx() {
		return agentIdx;
	}

	@Override
	public String toString() {
		return String.format("Agent[%02d]", agentIdx);
	}
}
