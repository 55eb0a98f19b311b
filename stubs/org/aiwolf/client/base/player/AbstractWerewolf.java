// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.base.player;

import java.util.ArrayList;
import java.util.List;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;

public abstract class AbstractWerewolf extends AbstractRole {

	/** Every werewolf, this one included. */
	public List<Agent> getWolfList() {
		List<Agent> wolves = new ArrayList<>();
		getLatestDayGameInfo().getRoleMap().forEach((agent, role) -> {
			if (role == Role.WEREWOLF) wolves.add(agent);
		});
		return wolves;
	}
}
