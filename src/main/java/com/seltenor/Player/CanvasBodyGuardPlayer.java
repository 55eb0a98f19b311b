/*
 * Plays the bodyguard role by passing each game event to a shared Brain and asking it for talk,
 * vote and guard choices. The first dayStart call initializes the Brain with the game setting, and
 * every later call advances it a day, so init must stay false until that first call. Each update
 * first lets the base class record the GameInfo, then hands the latest day's info to the Brain.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;

import java.util.ArrayList;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractBodyguard;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.net.GameInfo;

public class CanvasBodyGuardPlayer extends AbstractBodyguard {

	private Brain brain;
	boolean init;
	public CanvasBodyGuardPlayer(Brain _brain){
		brain = _brain;
		init = false;
	}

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
		// Tries an estimate statement first, then a vote statement, and falls back to Over when
		// neither yields text.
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
	public Agent guard() {
		// Self is left out of the list handed to the Brain, as in vote.
		ArrayList<Agent> guardCandidates = new ArrayList<Agent>();
		guardCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		guardCandidates.remove(getMe());
		return brain.getGuardAgent(guardCandidates);
	}
	@Override
	public void finish() {

	}

}
