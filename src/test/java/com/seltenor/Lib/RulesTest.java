/*
 * Checks AdvanceGameInfo and Brain directly on the records and weights the role players rely on:
 * claims and results kept per speaker and target, the six-column weight rows in agentProbabilitys,
 * the certainty a seer or medium has, how results are weighed, and whom getGuardAgent picks. Each
 * test builds a Table for player 1, adds talk with hear, and calls update or dayStart on a Brain
 * from brain(), which runs init first.
 */
package com.seltenor.Lib;

import static com.seltenor.Table.a;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.junit.jupiter.api.Test;

import com.seltenor.Table;

/** The rules the jobs rest on: AdvanceGameInfo's records and Brain's weights and guard choice. */
class RulesTest {

	/**
	 * init with the 15-player SETTING must come before any update or dayStart.
	 */
	private static Brain brain(Table table) {
		Brain brain = new Brain();
		brain.init(table.info(), Table.SETTING);
		return brain;
	}

	@Test
	void advanceGameInfoRecordsClaimsAndResultsAndSharesEachColumn() {
		Table table = new Table(1, Role.SEER);
		AdvanceGameInfo game = new AdvanceGameInfo();
		game.init(table.info(), Table.SETTING);
		// The repeated seer claim is kept once, and the villager claim enters neither the seer nor
		// the medium list.
		game.addCO(a(2), Role.SEER);
		game.addCO(a(2), Role.SEER);
		game.addCO(a(3), Role.VILLAGER);
		game.addCO(a(4), Role.BODYGUARD);
		assertEquals(List.of(2), game.seerCOInfos);
		assertEquals(List.of(4), game.guardCOInfos);
		assertTrue(game.mediumCOInfos.isEmpty());

		game.addDivined(a(2), a(5), Species.HUMAN);
		game.addInquested(a(3), a(6), Species.WEREWOLF);
		// A human result sets columns 0 and 4 to 1; a werewolf result sets only column 5.
		assertArrayEquals(new int[] {1, 0, 0, 0, 1, 0}, game.seerResultInfos[2][5]);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 1}, game.mediumResultInfos[3][6]);

		game.agentProbabilitys[1][Define.WereWolf] = 60;
		game.agentProbabilitys[2][Define.WereWolf] = 30;
		game.agentProbabilitys[5][Define.WereWolf] = 10;
		// getRolePercent divides an agent's weight by its column total: 30 of 60 + 30 + 10 = 100
		// gives 0.3, and an agent with no weight gives 0.
		assertEquals(0.3f, game.getRolePercent(2, Role.WEREWOLF), 1e-6);
		assertEquals(0.0f, game.getRolePercent(6, Role.WEREWOLF));
		// Agent[01] is the seer itself, so its own role reads 1.0 and werewolf 0 despite its
		// weight of 60.
		assertEquals(1.0f, game.getRolePercent(1, Role.SEER));
		assertEquals(0.0f, game.getRolePercent(1, Role.WEREWOLF));
	}

	@Test
	void calcReadsTheClaimTablesOfItsOwnRoleCappedAtThreeClaims() {
		Table table = new Table(1, Role.POSSESSED);
		Brain brain = brain(table);
		for (int seer = 2; seer <= 5; seer++) {
			table.hear(seer, "COMINGOUT " + a(seer) + " SEER");
		}
		table.hear(6, "COMINGOUT Agent[06] MEDIUM");
		brain.update(table.info());
		// SeerTable[POSSESSED][2], and 100 to possessed and werewolf for four claims or more
		assertArrayEquals(new int[] {0, 100, 0, 0, 100, 200}, brain.advanceGameInfo.agentProbabilitys[5]);
		// Agent[06], the single medium claimant, gets 100 in one column only.
		assertArrayEquals(new int[] {0, 0, 100, 0, 0, 0}, brain.advanceGameInfo.agentProbabilitys[6]);
	}

	@Test
	void seerAndMediumAreCertainOfThemselvesAndOfRivalsTheyJudged() {
		Table table = new Table(1, Role.SEER);
		Brain seer = brain(table);
		// Two dayStart calls deliver two divinations, Agent[02] werewolf and then Agent[03] human.
		table.divined = new Judge(0, table.me, a(2), Species.WEREWOLF);
		seer.dayStart(table.info());
		table.divined = new Judge(1, table.me, a(3), Species.HUMAN);
		seer.dayStart(table.info());
		for (int claimant = 1; claimant <= 3; claimant++) {
			table.hear(claimant, "COMINGOUT " + a(claimant) + " SEER");
		}
		seer.update(table.info());
		int[][] weights = seer.advanceGameInfo.agentProbabilitys;
		// 999 marks certainty: itself as seer, Agent[02] as werewolf, and Agent[03], a rival seer
		// claimant it found human, as possessed.
		assertEquals(999, weights[1][Define.Seer]);
		assertEquals(999, weights[2][Define.WereWolf]);
		assertEquals(999, weights[3][Define.Possessed]);

		table = new Table(1, Role.MEDIUM);
		Brain medium = brain(table);
		table.hear(1, "COMINGOUT Agent[01] MEDIUM");
		table.hear(4, "COMINGOUT Agent[04] MEDIUM");
		medium.update(table.info());
		assertEquals(999, medium.advanceGameInfo.agentProbabilitys[1][Define.Medium]);
		// The medium is certain only of itself; its rival Agent[04] gets 200 and 100 in the last
		// two columns.
		assertArrayEquals(new int[] {0, 0, 0, 0, 200, 100}, medium.advanceGameInfo.agentProbabilitys[4]);
	}

	@Test
	void calcWeighsResultsByTrustAgreementAndAttacks() {
		Table table = new Table(1, Role.VILLAGER);
		Brain brain = brain(table);
		table.hear(2, "COMINGOUT Agent[02] SEER");
		table.hear(3, "COMINGOUT Agent[03] SEER");
		table.hear(2, "DIVINED Agent[07] WEREWOLF");
		table.hear(2, "DIVINED Agent[09] HUMAN");
		table.hear(3, "DIVINED Agent[09] HUMAN");
		table.hear(2, "DIVINED Agent[10] HUMAN");
		table.hear(3, "DIVINED Agent[10] WEREWOLF");
		// The first update reads the talk, dayStart then sees Agent[07] attacked, and a second
		// update weighs the attack in.
		brain.update(table.info());
		table.attacked = a(7);
		brain.dayStart(table.info());
		brain.update(table.info());
		int[][] weights = brain.advanceGameInfo.agentProbabilitys;
		// Each seer is trusted at half: 50 a result; both saying human adds 200 and 100 more.
		assertArrayEquals(new int[] {300, 0, 0, 0, 200, 0}, weights[9]);
		assertArrayEquals(new int[] {50, 0, 0, 0, 50, 50}, weights[10]);
		// Agent[07] was attacked: no werewolf, and Agent[02], who called it one, is no seer.
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0}, weights[7]);
		assertEquals(0, weights[2][Define.Seer]);
		// The seer who gave no result on the attacked agent keeps its 100.
		assertEquals(100, weights[3][Define.Seer]);
	}

	@Test
	void guardTakesTheLoneRoleClaimantUntilOneDies() {
		Table table = new Table(1, Role.BODYGUARD);
		Brain brain = brain(table);
		table.hear(5, "COMINGOUT Agent[05] SEER");
		table.hear(6, "COMINGOUT Agent[06] MEDIUM");
		table.hear(7, "COMINGOUT Agent[07] SEER");
		brain.update(table.info());
		List<Agent> others = new ArrayList<>(table.alive);
		others.remove(table.me);
		// Agent[06] is the lone claimant of its role, so it is guarded; others leaves out the
		// bodyguard itself.
		assertSame(a(6), brain.getGuardAgent(others));

		table.executed = a(6);
		table.alive.remove(a(6));
		others.remove(a(6));
		brain.dayStart(table.info());
		brain.update(table.info());
		// Once the medium claimant is executed, the guard goes to one of the two seer claimants.
		assertTrue(List.of(a(5), a(7)).contains(brain.getGuardAgent(others)));

		// A seer claimant dies too: the lone medium claimant is dead, so a living agent.
		table.executed = null;
		table.attacked = a(5);
		table.alive.remove(a(5));
		others.remove(a(5));
		brain.dayStart(table.info());
		assertTrue(others.contains(brain.getGuardAgent(others)));
	}
}
