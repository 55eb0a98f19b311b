// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.base.player;

import java.util.ArrayList;
import java.util.List;

import org.aiwolf.common.data.Judge;
import org.aiwolf.common.net.GameInfo;

/** Keeps every divine result that update receives, each once. */
public abstract class AbstractSeer extends AbstractRole {

	private final List<Judge> myJudgeList = new ArrayList<>();

	@Override
	public void update(GameInfo gameInfo) {
		super.update(gameInfo);
		Judge judge = gameInfo.getDivineResult();
		if (judge != null && !myJudgeList.contains(judge)) {
			myJudgeList.add(judge);
		}
	}

	public List<Judge> getMyJudgeList() {
		return myJudgeList;
	}
}
