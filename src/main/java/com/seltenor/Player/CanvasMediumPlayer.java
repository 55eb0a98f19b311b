/*
 * Plays the medium role as a villager subclass whose decisions all come from a shared Brain.
 * dayStart initializes the Brain on its first call and advances it a day afterwards, while update
 * stores the GameInfo in the base class before feeding the latest day's info to the Brain.
 */
package com.seltenor.Player;

import com.seltenor.Lib.Brain;

import java.util.ArrayList;
import java.util.Random;

import org.aiwolf.client.base.player.AbstractVillager;
import org.aiwolf.client.lib.TemplateTalkFactory;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.net.GameInfo;

public class CanvasMediumPlayer extends AbstractVillager {

	private Brain brain;
	boolean init;
	boolean coMedium;
	public CanvasMediumPlayer(Brain _brain){
		brain = _brain;
		init = false;
		coMedium = false;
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
		String talk_string = "" ;
		// The first talk call of the game always comes out as medium; coMedium is never reset, so
		// every later call reports the Brain's medium result, an estimate if that is empty, and
		// Over if both are empty.
		if (!coMedium) {
			coMedium = true;
			talk_string = TemplateTalkFactory.comingout(getMe(), Role.MEDIUM);
		}
		else{
			talk_string = brain.getTalkMediumResult();
			if(talk_string == "" )  talk_string =  brain.createTalkEstimate();

		}
		if (talk_string == "" ) return "Over";
		return talk_string;
	}

	@Override
	public Agent vote() {
		ArrayList<Agent> voteCandidates = new ArrayList<Agent>();
		voteCandidates.addAll(getLatestDayGameInfo().getAliveAgentList());
		// Self is removed so this agent is never offered itself as a vote target.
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
