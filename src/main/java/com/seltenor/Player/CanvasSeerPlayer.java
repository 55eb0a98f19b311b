/*
 * Plays the seer role, claiming seer on its first talk and then reporting results the Brain
 * supplies. Vote and divination targets are chosen from lists this class filters with the base
 * class's own judge list, and the Brain picks within them. The Brain is initialized on the first
 * dayStart and advanced a day on each later one; update stores the GameInfo in the base class
 * before passing the latest day's info on.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;

import java.util.ArrayList;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractSeer;
import org.aiwolf.client.lib.TemplateTalkFactory;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.net.GameInfo;

public class CanvasSeerPlayer extends AbstractSeer {

	boolean isComingOut = false;
	private Brain brain;
	boolean coSeer = false;
	boolean init = false;

	public CanvasSeerPlayer(Brain _brain) {
		brain = _brain;
	}
	@Override
	public void dayStart() {

		if (!init) {
			brain.init(getLatestDayGameInfo(), getGameSetting());
			init = true;
		} else {
			brain.dayStart(getLatestDayGameInfo());
		}
	}


	public void update(GameInfo gameInfo) {
		super.update(gameInfo);
		brain.update(getLatestDayGameInfo());

	}

	@Override
	public String talk() {
		String talk_string = "" ;
		// The claim is made once per game because coSeer is never reset.
		if (!coSeer) {
			coSeer = true;
			talk_string = TemplateTalkFactory.comingout(getMe(), Role.SEER);
		}
		else{
			talk_string = brain.getTalkSeerResult();
			if(talk_string == "" )  talk_string =  brain.createTalkEstimate();

		}

		if (talk_string == "" ) return "Over";
		return talk_string;
	}

	@Override
	public Agent vote() {
		ArrayList<Agent> whiteAgent = new ArrayList<Agent>();
		ArrayList<Agent> blackAgent = new ArrayList<Agent>();
		// Alive agents judged WEREWOLF are voted for at random; alive ones judged HUMAN are kept
		// out of the Brain's candidates.
		for (Judge judge : getMyJudgeList()) {
			if(getLatestDayGameInfo().getAliveAgentList().contains(judge.getTarget())) {
				switch (judge.getResult()) {
					case HUMAN:
						whiteAgent.add(judge.getTarget());
						break;
					case WEREWOLF:
						blackAgent.add(judge.getTarget());
						break;
					default:
						// nothing.
				}
			}
		}
		if (blackAgent.size() > 0) {
			return randomSelect(blackAgent);
		}
		else {
			ArrayList<Agent> voteCandidates = new ArrayList<Agent>();
			voteCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
			voteCandidates.remove(getMe());
			voteCandidates.removeAll(whiteAgent);
			return brain.getVoteAgent(voteCandidates);
		}
	}
	private Agent randomSelect(ArrayList<Agent> agentList) {
		Random rnd = new Random();
		int num = rnd.nextInt(agentList.size());
		return agentList.get(num);
	}


	@Override
	public Agent divine() {
		ArrayList<Agent> divineCandidates = new ArrayList<Agent>();
		divineCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		divineCandidates.remove(getMe());
		// Agents already divined are removed so each divination covers someone new.
		for (Judge judge : getMyJudgeList()) {
			if(divineCandidates.contains(judge.getTarget())) {
				divineCandidates.remove(judge.getTarget());
			}
		}
		if ( divineCandidates.size() > 0 ) return brain.getSeerAgent(divineCandidates);
		// When every other alive agent has been divined, the agent names itself as the target.
		return getMe();
	}

	@Override
	public void finish() {

	}

}
