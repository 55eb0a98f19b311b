/*
 * Plays the possessed role by posing as a seer: it claims seer on its first talk and invents one
 * divination per day, which it states once and also uses when voting. Game state and most choices
 * come from a shared Brain, which is initialized on the first dayStart and advanced on each later
 * one. seeredJudges is the running list of made-up results; dayStart appends to it and resets
 * talkSeeredAgent so that talk announces the newest entry exactly once per day.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractPossessed;
import org.aiwolf.client.lib.TemplateTalkFactory;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.net.GameInfo;

public class CanvasPassessedPlayer extends AbstractPossessed {

	boolean isComingOut = false;
	private Brain brain;
	boolean coSeer = false;
	boolean init = false;
	boolean talkSeeredAgent = false;

	/**
	 * Fake judgments in the order they were made; talk only ever announces the last one.
	 */
	List<Judge> seeredJudges = new ArrayList<Judge>();
	List<Agent> seeredAgents = new ArrayList<Agent>();
	public CanvasPassessedPlayer(Brain _brain) {
		brain = _brain;
	}
	@Override
	public void dayStart() {

		if (init) {
			brain.dayStart(getLatestDayGameInfo());
			// Cleared each morning so today's new fake judgment is spoken once.
			talkSeeredAgent = false;
			ArrayList<Agent> divineCandidates = new ArrayList<Agent>();
			divineCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
			divineCandidates.remove(getMe());
			// Agents that already have a fake result are dropped, so no one is divined twice.
			for (Judge judge : seeredJudges) {
				if (divineCandidates.contains(judge.getTarget())) {
					divineCandidates.remove(judge.getTarget());
				}
			}
			Agent seer_agent = null;
			if (divineCandidates.size() > 0 ) {
				seer_agent = brain.getSeerAgent(divineCandidates);
				if (seer_agent == null) {
					// randamAgent is the fallback when the Brain names no target.
					seer_agent = brain.randamAgent(divineCandidates);
				}
			}
			if (seer_agent != null ) {
				// Fake divination: report a werewolf once few candidates remain
				Species result = (divineCandidates.size() <= 2) ? Species.WEREWOLF : Species.HUMAN;
				Judge judge = new Judge(getLatestDayGameInfo().getDay(), getMe(), seer_agent, result);
				seeredJudges.add(judge);
			}
		} else {
			brain.init(getLatestDayGameInfo(), getGameSetting());
			init = true;
		}
	}


	public void update(GameInfo gameInfo) {
		super.update(gameInfo);
		brain.update(getLatestDayGameInfo());

	}

	@Override
	public String talk() {
		String talk_string = "" ;
		if (!coSeer) {
			coSeer = true;
			talk_string = TemplateTalkFactory.comingout(getMe(), Role.SEER);
		}
		else{
			int index = seeredJudges.size() - 1;
			// index is -1 until the second dayStart creates the first judgment, so the first days
			// fall through to the Brain's possessed estimate.
			if(index >= 0 && !talkSeeredAgent) {
				talkSeeredAgent = true;
				Judge judge = seeredJudges.get(seeredJudges.size() - 1);

				talk_string = TemplateTalkFactory.divined(judge.getTarget(), judge.getResult());
			}
			if(talk_string == "" )  talk_string =  brain.createTalkPossessedEstimate();

		}

		if (talk_string == "" ) return "Over";
		return talk_string;
	}

	@Override
	public Agent vote() {
		ArrayList<Agent> whiteAgent = new ArrayList<Agent>();
		ArrayList<Agent> blackAgent = new ArrayList<Agent>();
		// Only judgments on agents still alive count: fake WEREWOLF targets are voted for at
		// random, and fake HUMAN targets are dropped from the pool.
		for (Judge judge : seeredJudges) {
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
			// With one or no candidates left the method returns null instead of asking the Brain.
			if (voteCandidates.size() > 1) {
				return brain.getVoteAgent(voteCandidates);
			}
		}
		return null;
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
