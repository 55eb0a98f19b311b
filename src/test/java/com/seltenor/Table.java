package com.seltenor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** One player's seat in a 15-player game: hands it GameInfo made for the case, as the server would. */
public class Table {

	public static final GameSetting SETTING = new GameSetting(15);

	public final Agent me;
	public final Map<Agent, Role> known = new HashMap<>();
	public final List<Agent> all = new ArrayList<>();
	public final List<Agent> alive = new ArrayList<>();
	public final List<Talk> talks = new ArrayList<>();
	public int day;
	public Agent executed;
	public Agent attacked;
	public Judge divined;
	public Judge inquested;

	/** wolves: the werewolves this player knows (a werewolf knows them all). */
	public Table(int me, Role role, int... wolves) {
		this.me = a(me);
		for (int wolf : wolves) known.put(a(wolf), Role.WEREWOLF);
		known.put(this.me, role);
		for (int i = 1; i <= 15; i++) all.add(a(i));
		alive.addAll(all);
	}

	public static Agent a(int index) {
		return Agent.getAgent(index);
	}

	public GameInfo info() {
		return new GameInfo(me, day, known, all, alive, executed, attacked, divined, inquested, talks);
	}

	/** initialize, then day 0's update and dayStart. */
	public void begin(Player player) {
		player.initialize(info(), SETTING);
		player.update(info());
		player.dayStart();
	}

	/** The next day's update and dayStart, with the executed, attacked and results set before. */
	public void nextDay(Player player) {
		day++;
		talks.clear();
		player.update(info());
		player.dayStart();
	}

	public void hear(int speaker, String text) {
		talks.add(new Talk(a(speaker), text));
	}

	/** The player's talk, up to its first "Over", each put into today's talk as the server does. */
	public List<String> talkUntilOver(Player player) {
		List<String> said = new ArrayList<>();
		for (int round = 0; round < 10 && !said.contains("Over"); round++) {
			String text = act(player, Player::talk);
			talks.add(new Talk(me, text));
			said.add(text);
		}
		return said;
	}

	/** update, then the call. */
	public <T> T act(Player player, Function<Player, T> call) {
		player.update(info());
		return call.apply(player);
	}
}
