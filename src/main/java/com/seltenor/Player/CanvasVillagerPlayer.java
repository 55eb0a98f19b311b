/*
 * Plays a plain villager that defers all choices to a shared Brain. The first dayStart initializes
 * the Brain, later ones advance it a day, and update keeps both the base class and the Brain fed
 * with the latest day's info. Talk tries an estimate, then a vote statement, then Over; votes go
 * to the Brain with every alive agent except this one.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;

import java.util.ArrayList;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractVillager;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.net.GameInfo;

public class CanvasVillagerPlayer extends AbstractVillager {

	boolean isComingOut = false;
	private Brain brain;
	boolean init = false;

	public CanvasVillagerPlayer(Brain _brain) {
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
		String talk_string = brain.createTalkEstimate();
		if (talk_string == "" ) {
			talk_string = brain.createTalkVote();
			if (talk_string == "" ) return "Over";
		}
		return talk_string;
	}

	@Override
	public Agent vote() {
		ArrayList<Agent> voteCandidates = new ArrayList<Agent>();
		voteCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		voteCandidates.remove(getMe());
		return brain.getVoteAgent(voteCandidates);
	}
	private Agent randomSelect(ArrayList<Agent> agentList) {
		Random rnd = new Random();
		int num = rnd.nextInt(agentList.size());
		return agentList.get(num);
	}


	@Override
	public void finish() {

	}

}
