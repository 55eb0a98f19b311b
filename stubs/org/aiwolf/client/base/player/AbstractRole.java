// Stand-in for the AIWolf platform (not the real one): the base of the role players, with what they call.
package org.aiwolf.client.base.player;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

/** Keeps the latest GameInfo; a call that is not this role's (a villager's divine, say) is refused. */
public abstract class AbstractRole {

	private GameInfo latestDayGameInfo;
	private GameSetting gameSetting;

	public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
		this.latestDayGameInfo = gameInfo;
		this.gameSetting = gameSetting;
	}

	public void update(GameInfo gameInfo) {
		latestDayGameInfo = gameInfo;
	}

	public GameInfo getLatestDayGameInfo() {
		return latestDayGameInfo;
	}

	public GameSetting getGameSetting() {
		return gameSetting;
	}

	public Agent getMe() {
		return latestDayGameInfo.getAgent();
	}

	public abstract void dayStart();

	public abstract String talk();

	public abstract Agent vote();

	public abstract void finish();

	public String whisper() {
		throw new UnsupportedOperationException("whisper is a werewolf's call");
	}

	public Agent attack() {
		throw new UnsupportedOperationException("attack is a werewolf's call");
	}

	public Agent divine() {
		throw new UnsupportedOperationException("divine is a seer's call");
	}

	public Agent guard() {
		throw new UnsupportedOperationException("guard is a bodyguard's call");
	}
}
