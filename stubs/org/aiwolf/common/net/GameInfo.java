// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Talk;

/**
 * What one player sees at one moment. The lists and the map are copied, so nothing changes under it.
 * roleMap holds the roles this player knows: its own, and for a werewolf every werewolf's.
 */
public class GameInfo {

	private final Agent agent;
	private final int day;
	private final Map<Agent, Role> roleMap;
	private final List<Agent> agentList;
	private final List<Agent> aliveAgentList;
	private final Agent executedAgent;
	private final Agent attackedAgent;
	private final Judge divineResult;
	private final Judge mediumResult;
	private final List<Talk> talkList;

	public GameInfo(Agent agent, int day, Map<Agent, Role> roleMap, List<Agent> agentList, List<Agent> aliveAgentList,
			Agent executedAgent, Agent attackedAgent, Judge divineResult, Judge mediumResult, List<Talk> talkList) {
		this.agent = agent;
		this.day = day;
		this.roleMap = new HashMap<>(roleMap);
		this.agentList = new ArrayList<>(agentList);
		this.aliveAgentList = new ArrayList<>(aliveAgentList);
		this.executedAgent = executedAgent;
		this.attackedAgent = attackedAgent;
		this.divineResult = divineResult;
		this.mediumResult = mediumResult;
		this.talkList = new ArrayList<>(talkList);
	}

	public Agent getAgent() {
		return agent;
	}

	public Role getRole() {
		return roleMap.get(agent);
	}

	public Map<Agent, Role> getRoleMap() {
		return roleMap;
	}

	public int getDay() {
		return day;
	}

	/** Every agent, the dead too. */
	public List<Agent> getAgentList() {
		return agentList;
	}

	public List<Agent> getAliveAgentList() {
		return aliveAgentList;
	}

	/** The agent executed yesterday, or null. */
	public Agent getExecutedAgent() {
		return executedAgent;
	}

	/** Last night's victim; null when nobody was attacked or the attack was guarded. */
	public Agent getAttackedAgent() {
		return attackedAgent;
	}

	/** For the seer: its result of last night. */
	public Judge getDivineResult() {
		return divineResult;
	}

	/** For the medium: what yesterday's executed agent was. */
	public Judge getMediumResult() {
		return mediumResult;
	}

	/** Today's talk so far. */
	public List<Talk> getTalkList() {
		return talkList;
	}
}
