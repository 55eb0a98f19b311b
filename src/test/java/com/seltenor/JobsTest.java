/*
 * Drives the project's role-assign player and its werewolf player through Table, which builds each
 * GameInfo by hand and calls update before every action, then checks what each role says and whom
 * it picks. Each test seats player 1 and feeds talk with hear. It moves days on with nextDay after
 * setting executed, attacked, divined or inquested, and reads replies with talkUntilOver or act.
 * The last test instead plays ten whole games on StandInGameServer and checks every log line with
 * checkGame, gathering the topics and event words seen across all games.
 */
package com.seltenor;

import static com.seltenor.Table.a;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.aiwolf.client.base.player.AbstractRoleAssignPlayer;
import org.aiwolf.client.lib.Utterance;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.server.StandInGameServer;
import org.junit.jupiter.api.Test;

import com.seltenor.Agent.CanvasRoleAssignPlayer;
import com.seltenor.Lib.AdvanceGameInfo;
import com.seltenor.Lib.Brain;
import com.seltenor.Lib.Define;
import com.seltenor.Player.CanvasWolfPlayer;

/** One test for each job of ../shared/jobs.md, through the players as the server calls them. */
class JobsTest {

	@Test
	void joinsAndPlaysTheRoleDealt() {
		// Each role gets a fresh player; for a werewolf, wolves 1, 2 and 3 go into the known role
		// map, the player's own index included.
		for (Role role : Role.values()) {
			Player player = new CanvasRoleAssignPlayer();
			assertEquals("Minimum0.0.1", player.getName());
			Table table = new Table(1, role, role == Role.WEREWOLF ? new int[] {1, 2, 3} : new int[0]);
			table.begin(player);
			table.nextDay(player);
			// On day 1 with no talk heard, seer and possessed both open by claiming seer, the
			// medium claims medium, and every other role says Over first; the role name labels any
			// failure.
			String expected = switch (role) {
				case SEER, POSSESSED -> "COMINGOUT Agent[01] SEER";
				case MEDIUM -> "COMINGOUT Agent[01] MEDIUM";
				default -> "Over";
			};
			assertEquals(expected, table.talkUntilOver(player).get(0), role.name());
			// Villager, medium and possessed have no night call, so vote is asked instead, because
			// AbstractRole throws UnsupportedOperationException for a call that is not the role's.
			Function<Player, Agent> night = switch (role) {
				case SEER -> Player::divine;
				case BODYGUARD -> Player::guard;
				case WEREWOLF -> Player::attack;
				default -> Player::vote;
			};
			assertNotNull(table.act(player, night), role.name());
		}
	}

	@Test
	void brainReadsTheTableOnEveryUpdate() {
		// init comes before update, as the host's initialize comes before any update.
		Brain brain = new Brain();
		Table table = new Table(1, Role.VILLAGER);
		brain.init(table.info(), Table.SETTING);
		table.hear(2, "COMINGOUT Agent[02] SEER");
		table.hear(2, "DIVINED Agent[05] WEREWOLF");
		table.hear(3, "COMINGOUT Agent[03] MEDIUM");
		table.hear(3, "INQUESTED Agent[06] HUMAN");
		table.hear(4, "Over");
		// One update reads all five lines; Over has no topic, so it adds nothing.
		brain.update(table.info());
		AdvanceGameInfo game = brain.advanceGameInfo;
		// Claim lists hold agent indices in claim order; result tables are indexed by speaker,
		// target and a Define column, and one report counts 1.
		assertEquals(List.of(2), game.seerCOInfos);
		assertEquals(List.of(3), game.mediumCOInfos);
		assertEquals(1, game.seerResultInfos[2][5][Define.WereWolf]);
		assertEquals(1, game.mediumResultInfos[3][6][Define.Villager]);
		// With Agent[02] the only seer claimant and its result naming Agent[05], the test expects
		// certainty 1.0 that Agent[05] is a werewolf.
		assertEquals(1.0f, game.getRolePercent(5, Role.WEREWOLF));

		// hear appends to the same talk list, so the second update rereads all six lines;
		// Agent[02] must still appear once in the seer list, and two claimants split its seer
		// chance to 0.5.
		table.hear(4, "COMINGOUT Agent[04] SEER");
		brain.update(table.info());
		assertEquals(List.of(2, 4), game.seerCOInfos);
		assertEquals(0.5f, game.getRolePercent(2, Role.SEER));
	}

	@Test
	void villagerEstimatesThenVotesOnceAndNeverTalksAVoteForTheDead() {
		Player player = new CanvasRoleAssignPlayer();
		Table table = new Table(1, Role.VILLAGER);
		table.begin(player);
		table.nextDay(player);
		table.hear(4, "COMINGOUT Agent[04] SEER");
		table.hear(5, "COMINGOUT Agent[05] MEDIUM");
		table.hear(4, "DIVINED Agent[09] WEREWOLF");
		// The villager is expected to estimate each claim and result in the order heard, then talk
		// its vote for the named werewolf, then Over; talkUntilOver adds each reply to today's
		// talk, so the player sees its own lines.
		assertEquals(List.of("ESTIMATE Agent[04] SEER", "ESTIMATE Agent[05] MEDIUM", "ESTIMATE Agent[09] WEREWOLF",
				"VOTE Agent[09]", "Over"), table.talkUntilOver(player));
		// After Over it keeps saying Over, and its vote is the agent it talked a vote for.
		assertEquals("Over", table.act(player, Player::talk));
		assertSame(a(9), table.act(player, Player::vote));

		// Agent[09] is executed: the next day estimates start again, and no vote talk names it.
		table.executed = a(9);
		table.alive.remove(a(9));
		// nextDay clears the talk, so the day-2 ESTIMATE for Agent[04] must come from what the
		// player kept from day 1.
		table.nextDay(player);
		List<String> said = table.talkUntilOver(player);
		assertEquals("ESTIMATE Agent[04] SEER", said.get(0));
		assertFalse(said.contains("VOTE Agent[09]"), said.toString());
	}

	@Test
	void seerAnnouncesOnceVotesItsWerewolfAndDivinesNobodyTwice() {
		Player player = new CanvasRoleAssignPlayer();
		Table table = new Table(1, Role.SEER);
		table.begin(player);
		// The day-0 divination comes before any talk and must not name the seer itself.
		assertNotSame(table.me, table.act(player, Player::divine));
		// The result is set after the call and reaches the seer only through the next day's
		// update.
		table.divined = new Judge(0, table.me, a(15), Species.WEREWOLF);
		table.nextDay(player);
		table.hear(2, "COMINGOUT Agent[02] SEER");
		List<String> said = table.talkUntilOver(player);
		assertEquals("COMINGOUT Agent[01] SEER", said.get(0));
		// Counting, not contains: the werewolf result must be said exactly once across all rounds,
		// although each round updates the player again.
		assertEquals(1, Collections.frequency(said, "DIVINED Agent[15] WEREWOLF"), said.toString());
		// The Brain alone would pick the rival seer Agent[02], as suspect and first in order.
		assertSame(a(15), table.act(player, Player::vote));

		// With Agent[02] dead and Agent[15] already divined, the next pick must be neither
		// Agent[15] nor the seer.
		table.alive.remove(a(2));
		Agent next = table.act(player, Player::divine);
		assertNotSame(a(15), next);
		assertNotSame(table.me, next);
	}

	@Test
	void mediumComesOutAndAnnouncesYesterdaysExecutedOnce() {
		Player player = new CanvasRoleAssignPlayer();
		Table table = new Table(1, Role.MEDIUM);
		table.begin(player);
		table.nextDay(player);
		// Day 1 has no inquest result yet, so the medium only claims and then says Over.
		assertEquals(List.of("COMINGOUT Agent[01] MEDIUM", "Over"), table.talkUntilOver(player));
		table.executed = a(7);
		table.alive.remove(a(7));
		// The inquest names the executed Agent[07], and its INQUESTED line must appear once in the
		// day's talk.
		table.inquested = new Judge(1, table.me, a(7), Species.WEREWOLF);
		table.nextDay(player);
		List<String> said = table.talkUntilOver(player);
		assertEquals(1, Collections.frequency(said, "INQUESTED Agent[07] WEREWOLF"), said.toString());
		Agent vote = table.act(player, Player::vote);
		// Agent[07] is out of alive, so the vote must fall on a living agent other than the
		// medium.
		assertTrue(table.alive.contains(vote) && vote != table.me);
	}

	@Test
	void bodyguardGuardsTheLoneClaimantElseTheWhitestOther() {
		Player player = new CanvasRoleAssignPlayer();
		Table table = new Table(1, Role.BODYGUARD);
		table.begin(player);
		table.nextDay(player);
		table.hear(5, "COMINGOUT Agent[05] SEER");
		table.hear(5, "DIVINED Agent[02] HUMAN");
		// A single seer claimant is guarded, though Agent[02] is the only agent called human.
		assertSame(a(5), table.act(player, Player::guard));

		// Four claims: no lone claimant, so the whitest agent, and never itself though it is called human too.
		table.hear(5, "DIVINED Agent[01] HUMAN");
		table.hear(6, "COMINGOUT Agent[06] MEDIUM");
		table.hear(7, "COMINGOUT Agent[07] MEDIUM");
		table.hear(8, "COMINGOUT Agent[08] SEER");
		// Two seer and two medium claims leave no lone claimant of either role, so the guard falls
		// to Agent[02], the one other agent called human.
		assertSame(a(2), table.act(player, Player::guard));

		// Three seer claims and no medium claim, none dead: the first seer claimant.
		table = new Table(1, Role.BODYGUARD);
		// A new player and Table restart at day 0 with no earlier talk, so only the three seer
		// claims below are known.
		table.begin(player = new CanvasRoleAssignPlayer());
		for (int seer = 5; seer <= 7; seer++) {
			table.hear(seer, "COMINGOUT " + a(seer) + " SEER");
		}
		assertSame(a(5), table.act(player, Player::guard));
	}

	@Test
	void werewolfFindsItsPartnerAndThePossessedAndDoesNotRepeatAGuardedAttack() {
		// Seating the wolf through seat lets the test read its otherWolf and possessed fields
		// directly.
		CanvasWolfPlayer wolf = new CanvasWolfPlayer(new Brain());
		Player player = seat(wolf);
		Table table = new Table(1, Role.WEREWOLF, 1, 2, 3);
		table.begin(player);
		// All three wolves are known at begin, so the partner must be Agent[02] or Agent[03].
		assertTrue(wolf.otherWolf == a(2) || wolf.otherWolf == a(3));
		table.nextDay(player);
		table.hear(4, "COMINGOUT Agent[04] SEER");
		table.hear(4, "DIVINED Agent[05] HUMAN");
		// Agent[06] calls the wolf Agent[02] human without claiming seer, a false result the wolf
		// is expected to take as the possessed's.
		table.hear(6, "DIVINED Agent[02] HUMAN");
		// act runs the update over this talk before whisper, which is where the possessed is
		// found.
		assertEquals("Over", table.act(player, Player::whisper));
		assertSame(a(6), wolf.possessed);

		// The seer claimant Agent[04] is attacked overnight; Agent[05], the agent it called human,
		// becomes the expected target.
		table.attacked = a(4);
		table.alive.remove(a(4));
		table.nextDay(player);
		assertSame(a(5), table.act(player, Player::attack));

		// Agent[05] was guarded: it is still the whitest, but not attacked again.
		table.attacked = null;
		table.alive.retainAll(List.of(a(1), a(5), a(6)));
		table.nextDay(player);
		assertNotSame(a(5), table.act(player, Player::attack));

		// The only werewolf has no partner, and still plays.
		CanvasWolfPlayer alone = new CanvasWolfPlayer(new Brain());
		// Only Agent[01] is listed as a wolf, so the role map holds the player alone.
		table = new Table(1, Role.WEREWOLF, 1);
		table.begin(player = seat(alone));
		table.nextDay(player);
		assertNull(alone.otherWolf);
		// Without a partner the vote must still name an agent.
		assertNotNull(table.act(player, Player::vote));
	}

	@Test
	void werewolfLeavesOutEveryWolf() {
		CanvasWolfPlayer wolf = new CanvasWolfPlayer(new Brain());
		Player player = seat(wolf);
		Table table = new Table(1, Role.WEREWOLF, 1, 2, 3);
		table.begin(player);
		table.nextDay(player);
		// True results on both partners: neither speaker is the possessed.
		table.hear(4, "DIVINED Agent[02] WEREWOLF");
		table.hear(5, "DIVINED Agent[03] WEREWOLF");
		// update is called with no action after it, since only the possessed guess is checked
		// here.
		player.update(table.info());
		assertNull(wolf.possessed);

		// A dead seer called both partners human: they are the whitest, and still not attacked.
		table.hear(6, "COMINGOUT Agent[06] SEER");
		table.hear(6, "DIVINED Agent[02] HUMAN");
		table.hear(6, "DIVINED Agent[03] HUMAN");
		player.update(table.info());
		// Agent[06] dies in the night; getWolfList reads the role map, so it lists the player and
		// both partners.
		table.attacked = a(6);
		table.alive.remove(a(6));
		table.nextDay(player);
		Agent target = table.act(player, Player::attack);
		assertFalse(wolf.getWolfList().contains(target), String.valueOf(target));
	}

	@Test
	void possessedFakesOneNewDivinationADay() {
		Player player = new CanvasRoleAssignPlayer();
		Table table = new Table(1, Role.POSSESSED);
		table.begin(player);
		table.nextDay(player);
		table.hear(5, "COMINGOUT Agent[05] SEER");
		List<String> said = table.talkUntilOver(player);
		assertEquals("COMINGOUT Agent[01] SEER", said.get(0));
		assertTrue(said.get(1).matches("DIVINED Agent\\[\\d+\\] HUMAN"), said.get(1));
		assertTrue(said.contains("ESTIMATE Agent[05] POSSESSED"), said.toString());
		// Utterance parses the bracketed index into the shared Agent, so getTarget compares with
		// ==.
		Agent human = new Utterance(said.get(1)).getTarget();
		assertNotSame(table.me, human);

		// Two living agents it has not named yet: it calls one of them werewolf, and votes for it.
		table.alive.removeIf(agent -> agent != table.me && agent != human && agent != a(14) && agent != a(15));
		table.nextDay(player);
		said = table.talkUntilOver(player);
		// Day 2 must hold exactly one DIVINED line, a werewolf result, and the vote must go to its
		// target.
		List<String> divined = said.stream().filter(text -> text.startsWith("DIVINED")).toList();
		assertEquals(1, divined.size(), said.toString());
		Utterance fake = new Utterance(divined.get(0));
		assertEquals(Species.WEREWOLF, fake.getResult());
		assertSame(fake.getTarget(), table.act(player, Player::vote));
	}

	@Test
	void standInServerPlaysWholeGamesToAWinner() throws ReflectiveOperationException {
		Set<String> seen = new HashSet<>();
		// Topics and events are gathered across all ten games, so each word checked at the end
		// need appear in only one of them.
		for (int game = 0; game < 10; game++) {
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			// The log goes through an autoflushing UTF-8 PrintStream into memory, and the returned
			// winning role must match its Winner line.
			Role winner = new StandInGameServer(new PrintStream(log, true, StandardCharsets.UTF_8)).play(CanvasRoleAssignPlayer.class);
			List<String> lines = List.of(log.toString(StandardCharsets.UTF_8).split("\n"));
			assertTrue(lines.contains("Winner: " + winner));
			checkGame(lines, seen);
		}
		// Upper-case words are talk topics read at w[5]; lower-case words are the event word at
		// w[2] of Day and Night lines.
		assertTrue(seen.containsAll(List.of("COMINGOUT", "DIVINED", "INQUESTED", "ESTIMATE", "VOTE",
				"vote", "executed", "divine", "guard", "attack", "attacked")), seen.toString());
	}

	/** What must hold in any game, line by line. */
	private static void checkGame(List<String> lines, Set<String> seen) {
		// roles maps agent text to role, executedOn maps a day to its executed agent, dead holds
		// executed and attacked agents, and spoke marks who has talked.
		Map<String, String> roles = new HashMap<>();
		Map<Integer, String> executedOn = new HashMap<>();
		Set<String> dead = new HashSet<>();
		Set<String> spoke = new HashSet<>();
		for (String line : lines) {
			// On a Day or Night line, w[1] is the day, w[2] the event and w[3] the agent; in talk
			// lines w[5] is the topic, w[6] its target and w[7] the word.
			String[] w = line.split(" ");
			// Role lines must come before any talk, since role.equals below needs the speaker's
			// role already read.
			if (w.length == 3 && w[1].equals("Minimum0.0.1")) roles.put(w[0], w[2]);
			if (!w[0].equals("Day") && !w[0].equals("Night")) continue;
			seen.add(w[2]);
			if (w[2].equals("talk")) {
				String role = roles.get(w[3]);
				seen.add(w[5]);
				// spoke.add is true only on an agent's first talk, so each seer, possessed or
				// medium must open with its claim, and the possessed claims seer.
				if (spoke.add(w[3]) && List.of("SEER", "POSSESSED", "MEDIUM").contains(role)) {
					assertEquals("COMINGOUT " + w[3] + " " + (role.equals("MEDIUM") ? "MEDIUM" : "SEER"), line.split(": ")[1]);
				}
				// A real seer's result must match the target's species.
				if (role.equals("SEER") && w[5].equals("DIVINED")) assertEquals(species(roles, w[6]), w[7], line);
				if (role.equals("MEDIUM") && w[5].equals("INQUESTED")) {
					// An inquest on day d must name the agent executed on day d - 1, so the
					// execution line must come before the next day's talk.
					assertEquals(executedOn.get(Integer.parseInt(w[1]) - 1), w[6], line);
					assertEquals(species(roles, w[6]), w[7], line);
				}
				// No VOTE talk may name an agent executed or attacked earlier in the log.
				if (w[5].equals("VOTE")) assertFalse(dead.contains(w[6]), line);
			}
			if (w[2].equals("executed")) executedOn.put(Integer.parseInt(w[1]), w[3]);
			if (w[2].equals("executed") || w[2].equals("attacked")) dead.add(w[3]);
			// In an attack vote line w[6] is the chosen agent, which must not be a werewolf.
			if (w[2].equals("attack") && w[3].equals("vote")) assertNotEquals("WEREWOLF", roles.get(w[6]), line);
		}
	}

	/**
	 * Every role but WEREWOLF, possessed included, counts as HUMAN; an agent missing from roles
	 * throws NullPointerException.
	 */
	private static String species(Map<String, String> roles, String agent) {
		return roles.get(agent).equals("WEREWOLF") ? "WEREWOLF" : "HUMAN";
	}

	/** Seats one werewolf player the way CanvasRoleAssignPlayer seats it, so the test can read its fields. */
	private static Player seat(CanvasWolfPlayer wolf) {
		return new AbstractRoleAssignPlayer() {
			{
				// Only the werewolf slot is filled, so the table must deal this player WEREWOLF,
				// or initialize finds no role player.
				setWerewolfPlayer(wolf);
			}

			@Override
			public String getName() {
				// getName is not implemented by AbstractRoleAssignPlayer, so the anonymous class
				// gives one.
				return "wolf";
			}
		};
	}
}
