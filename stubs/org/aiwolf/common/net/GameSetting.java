// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.net;

public class GameSetting {

	private final int playerNum;

	public GameSetting(int playerNum) {
		this.playerNum = playerNum;
	}

	public int getPlayerNum() {
		return playerNum;
	}
}
