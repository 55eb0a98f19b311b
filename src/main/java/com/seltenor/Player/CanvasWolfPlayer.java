/*
 * Plays a werewolf whose talk and choices are mostly delegated to a shared Brain, with extra state
 * carried between phases. On the first dayStart it initializes the Brain and records a fellow wolf
 * as otherWolf; on each later one it checks whether last night's attack killed anyone. attack
 * remembers its pick in attackedAgent so the next dayStart can mark it as guarded when no one
 * died. update scans the Brain's seer and medium result tables for a player whose claims help the
 * wolves and keeps the first match as possessed, which attack and vote then try to spare.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;
import com.seltenor.Lib.Debug;
import com.seltenor.Lib.Define;

import java.util.ArrayList;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractWerewolf;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.net.GameInfo;

public class CanvasWolfPlayer extends AbstractWerewolf{

	boolean isComingOut = false;
	private Brain brain;
	boolean init = false;
	public Agent otherWolf;
	public Agent possessed;
	public Agent attackedAgent;
	public Agent guardSuccessAgent;
	public CanvasWolfPlayer(Brain _brain) {
		brain = _brain;
	}
	@Override
	public void dayStart() {

		if (!init) {
			brain.init(getLatestDayGameInfo(), getGameSetting());
			// The loop keeps the last wolf that is not self, so with more than two wolves
			// otherWolf is only one of them.
			for(Agent agent :getWolfList()) {
				if(agent != brain.advanceGameInfo.self){
					otherWolf = agent;
				}
			}
			Debug.Log("OtherWolf : " + otherWolf);
			init = true;
		} else {
			brain.dayStart(getLatestDayGameInfo());
			// Reset each morning so a guard seen on an earlier night does not carry over.
			guardSuccessAgent = null;
			Agent attacked_agent =  getLatestDayGameInfo().getAttackedAgent();
			if(attacked_agent != null){
				Debug.Log("attacked_agent : " + attacked_agent.toString());
			}
			else{
				// Nobody died: last night's target was guarded
				guardSuccessAgent = attackedAgent;
			}
		}

	}


	public void update(GameInfo gameInfo) {
		super.update(gameInfo);
		brain.update(getLatestDayGameInfo());
		searchPassessed();
	}

	// A player who calls a wolf human or a villager werewolf is taken as the possessed
	private void searchPassessed() {
		// The first suspect found is kept for the rest of the game.
		if (possessed != null) return;
		for (int src = 0; src < brain.advanceGameInfo.playerCount; src++) {

			for (int dest = 0; dest < brain.advanceGameInfo.playerCount; dest++) {
				if (getWolfList().contains(brain.advanceGameInfo.indexToAgent(dest))){
					// By the rule above, a 1 in the Villager slot for a wolf dest, or in the
					// WereWolf slot for a non-wolf dest, marks src; scanning stops at the first
					// hit.
					if (brain.advanceGameInfo.seerResultInfos[src][dest][Define.Villager] == 1) {
						possessed = brain.advanceGameInfo.indexToAgent(src);
						return;
					}

					if (brain.advanceGameInfo.mediumResultInfos[src][dest][Define.Villager] == 1) {
						possessed = brain.advanceGameInfo.indexToAgent(src);
						return;
					}
				}
				else {
					if (brain.advanceGameInfo.seerResultInfos[src][dest][Define.WereWolf] == 1) {
						possessed = brain.advanceGameInfo.indexToAgent(src);
						return;
					}

					if (brain.advanceGameInfo.mediumResultInfos[src][dest][Define.WereWolf] == 1) {
						possessed = brain.advanceGameInfo.indexToAgent(src);
						return;
					}
				}

			}
		}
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
	public String whisper() {
		// Always answers Over, so this wolf sends no whisper content.
		return "Over";
	}

	@Override
	public Agent attack() {
		Agent attack_agent = null;
		ArrayList<Agent> attackCandidates = new ArrayList<Agent>();
		attackCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		attackCandidates.remove(getMe());
		attackCandidates.removeAll(getWolfList());
		attack_agent = brain.getMostWhiteAgent(attackCandidates, false);
		// Attacking the same agent again right after a guard blocked it is refused, which sends
		// the choice to the random fallback.
		if (attack_agent != null && attackedAgent == attack_agent && attackedAgent == guardSuccessAgent) attack_agent = null;
		if (attack_agent == null) {
			// The fallback drops the guarded agent and, while more than one candidate remains, the
			// presumed possessed; with candidates A and B and B as possessed, only A is left.
			attackCandidates.remove(guardSuccessAgent);

			if(attackCandidates.size() > 1 && possessed != null) {
				attackCandidates.remove(possessed);
			}

			attack_agent = brain.randamAgent(attackCandidates);
		}
		// Stored so the next dayStart can tell which agent was guarded if nobody died.
		attackedAgent = attack_agent;
		return attack_agent;
	}

	@Override
	public Agent vote() {
		Agent vote_agent = null;

		ArrayList<Agent> voteCandidates = new ArrayList<Agent>();
		voteCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		voteCandidates.remove(getMe());

		// Without a Brain pick the vote is random, sparing otherWolf and then possessed only while
		// each removal still leaves at least one candidate.
		vote_agent = brain.getMostBlackAgent(voteCandidates,false);
		if (vote_agent == null) {

			if(voteCandidates.size() > 1 && voteCandidates.contains(otherWolf)) {
				voteCandidates.remove(otherWolf);
			}
			if(voteCandidates.size() > 1 && possessed != null) {
				voteCandidates.remove(possessed);
			}
			vote_agent = brain.randamAgent(voteCandidates);
		}
		return vote_agent;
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
