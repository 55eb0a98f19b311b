// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.base.player;

import java.util.EnumMap;
import java.util.Map;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Player;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** Keeps one player for each role and hands every call of the host to the one of the role dealt. */
public abstract class AbstractRoleAssignPlayer implements Player {

	private final Map<Role, AbstractRole> players = new EnumMap<>(Role.class);
	private AbstractRole rolePlayer;

	public void setVillagerPlayer(AbstractRole player) {
		players.put(Role.VILLAGER, player);
	}

	public void setSeerPlayer(AbstractRole player) {
		players.put(Role.SEER, player);
	}

	public void setMediumPlayer(AbstractRole player) {
		players.put(Role.MEDIUM, player);
	}

	public void setBodyguardPlayer(AbstractRole player) {
		players.put(Role.BODYGUARD, player);
	}

	public void setWerewolfPlayer(AbstractRole player) {
		players.put(Role.WEREWOLF, player);
	}

	public void setPossessedPlayer(AbstractRole player) {
		players.put(Role.POSSESSED, player);
	}

	@Override
	public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
		rolePlayer = players.get(gameInfo.getRole());
		rolePlayer.initialize(gameInfo, gameSetting);
	}

	@Override
	public void update(GameInfo gameInfo) {
		rolePlayer.update(gameInfo);
	}

	@Override
	public void dayStart() {
		rolePlayer.dayStart();
	}

	@Override
	public String talk() {
		return rolePlayer.talk();
	}

	@Override
	public String whisper() {
		return rolePlayer.whisper();
	}

	@Override
	public Agent vote() {
		return rolePlayer.vote();
	}

	@Override
	public Agent attack() {
		return rolePlayer.attack();
	}

	@Override
	public Agent divine() {
		return rolePlayer.divine();
	}

	@Override
	public Agent guard() {
		return rolePlayer.guard();
	}

	@Override
	public void finish() {
		rolePlayer.finish();
	}
}
