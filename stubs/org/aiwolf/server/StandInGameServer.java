// Stand-in for the AIWolf game server (not the real one): plays one standard 15-player game on
// this machine with 15 new instances of the player class it is given, and prints what happens.
package org.aiwolf.server;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

public class StandInGameServer {

	private static final int PLAYER_NUM = 15;
	private static final int TALK_ROUNDS = 10;

	private final Random random = new Random();
	private final PrintStream out;
	private final Map<Agent, Player> players = new LinkedHashMap<>();
	private final Map<Agent, Role> roles = new LinkedHashMap<>();
	private final List<Agent> alive = new ArrayList<>();
	private List<Talk> talkList = new ArrayList<>();
	private int day;
	private Agent executed;
	private Agent attacked;
	private Judge divineResult;

	public StandInGameServer(PrintStream out) {
		this.out = out;
	}

	/** Usage: StandInGameServer PLAYER_CLASS */
	public static void main(String[] args) throws ReflectiveOperationException {
		new StandInGameServer(System.out).play(Class.forName(args[0]));
	}

	/** Plays one game to its end and returns the winning side: VILLAGER or WEREWOLF. */
	public Role play(Class<?> playerClass) throws ReflectiveOperationException {
		List<Role> deal = new ArrayList<>(Collections.nCopies(8, Role.VILLAGER));
		Collections.addAll(deal, Role.SEER, Role.MEDIUM, Role.BODYGUARD, Role.WEREWOLF, Role.WEREWOLF, Role.WEREWOLF, Role.POSSESSED);
		Collections.shuffle(deal, random);
		for (int i = 1; i <= PLAYER_NUM; i++) {
			Agent agent = Agent.getAgent(i);
			roles.put(agent, deal.get(i - 1));
			alive.add(agent);
			players.put(agent, (Player) playerClass.getDeclaredConstructor().newInstance());
		}
		GameSetting setting = new GameSetting(PLAYER_NUM);
		for (Agent agent : alive) {
			players.get(agent).initialize(info(agent), setting);
			out.println(agent + " " + players.get(agent).getName() + " " + roles.get(agent));
		}

		Role winner = null;
		while (winner == null) {
			talkList = new ArrayList<>();
			for (Agent agent : alive) {
				updated(agent).dayStart();
			}
			if (day > 0) {
				talk();
				winner = vote();
			}
			if (winner == null) {
				winner = night();
				day++;
			}
		}

		out.println("Winner: " + winner);
		for (Agent agent : roles.keySet()) {
			updated(agent).finish();
			out.println(agent + " " + roles.get(agent));
		}
		return winner;
	}

	/** A GameInfo of the agent's own, made for this moment. */
	private GameInfo info(Agent agent) {
		Role role = roles.get(agent);
		Map<Agent, Role> known = new HashMap<>();
		known.put(agent, role);
		if (role == Role.WEREWOLF) {
			roles.forEach((other, otherRole) -> {
				if (otherRole == Role.WEREWOLF) known.put(other, otherRole);
			});
		}
		Judge mediumResult = (role == Role.MEDIUM && executed != null) ? new Judge(day, agent, executed, species(executed)) : null;
		return new GameInfo(agent, day, known, new ArrayList<>(roles.keySet()), alive, executed, attacked,
				role == Role.SEER ? divineResult : null, mediumResult, talkList);
	}

	private Player updated(Agent agent) {
		Player player = players.get(agent);
		player.update(info(agent));
		return player;
	}

	private Species species(Agent agent) {
		return roles.get(agent) == Role.WEREWOLF ? Species.WEREWOLF : Species.HUMAN;
	}

	private List<Agent> alive(Role role) {
		return alive.stream().filter(agent -> roles.get(agent) == role).collect(Collectors.toList());
	}

	private void talk() {
		for (int round = 0; round < TALK_ROUNDS; round++) {
			boolean allOver = true;
			for (Agent agent : alive) {
				String text = updated(agent).talk();
				talkList.add(new Talk(agent, text));
				out.println("Day " + day + " talk " + agent + " " + roles.get(agent) + ": " + text);
				allOver &= "Over".equals(text);
			}
			if (allOver) break;
		}
	}

	private Role vote() {
		List<Agent> votes = new ArrayList<>();
		for (Agent agent : alive) {
			Agent target = updated(agent).vote();
			out.println("Day " + day + " vote " + agent + " -> " + target);
			if (target != null && target != agent && alive.contains(target)) votes.add(target);
		}
		executed = mostVoted(votes);
		if (executed != null) {
			alive.remove(executed);
			out.println("Day " + day + " executed " + executed + " " + roles.get(executed));
		}
		return winner();
	}

	private Role night() {
		Agent target = null;
		Agent guarded = null;
		if (day > 0) {
			List<Agent> votes = new ArrayList<>();
			for (Agent wolf : alive(Role.WEREWOLF)) {
				// The text whisper() returns is dropped here, and whisper() is called only once
				// per wolf, so wolves never see each other's whispers. The AIWolf server instead
				// collects whispers in rounds and passes them to the werewolves in the GameInfo
				// whisper list.
				updated(wolf).whisper();
				Agent vote = players.get(wolf).attack();
				out.println("Night " + day + " attack vote " + wolf + " -> " + vote);
				if (alive.contains(vote) && roles.get(vote) != Role.WEREWOLF) votes.add(vote);
			}
			target = mostVoted(votes);
			for (Agent bodyguard : alive(Role.BODYGUARD)) {
				guarded = updated(bodyguard).guard();
				out.println("Night " + day + " guard " + bodyguard + " -> " + guarded);
			}
		}
		divineResult = null;
		for (Agent seer : alive(Role.SEER)) {
			Agent divined = updated(seer).divine();
			if (divined != null && divined != seer && alive.contains(divined)) {
				divineResult = new Judge(day, seer, divined, species(divined));
				out.println("Night " + day + " divine " + seer + " -> " + divined + " " + species(divined));
			}
		}
		attacked = (target != guarded) ? target : null;
		if (attacked != null) {
			alive.remove(attacked);
			out.println("Night " + day + " attacked " + attacked + " " + roles.get(attacked));
		} else if (target != null) {
			out.println("Night " + day + " attack on " + target + " guarded");
		}
		return winner();
	}

	/** The most voted agent, a tie broken at random; null when no vote counts. */
	private Agent mostVoted(Collection<Agent> votes) {
		Map<Agent, Integer> counts = new HashMap<>();
		votes.forEach(agent -> counts.merge(agent, 1, Integer::sum));
		if (counts.isEmpty()) return null;
		int most = Collections.max(counts.values());
		List<Agent> top = counts.keySet().stream().filter(agent -> counts.get(agent) == most).collect(Collectors.toList());
		return top.get(random.nextInt(top.size()));
	}

	private Role winner() {
		int wolves = alive(Role.WEREWOLF).size();
		if (wolves == 0) return Role.VILLAGER;
		if (wolves >= alive.size() - wolves) return Role.WEREWOLF;
		return null;
	}
}
