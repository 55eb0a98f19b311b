/*
 * Builds one Brain and hands that same instance to six role-specific players, then registers them
 * with the framework base class, which plays whichever one matches the role this agent is given.
 * Because the Brain is shared, state it gathers is visible to every role player.
 */
package com.seltenor.Agent;

import com.seltenor.Lib.Brain;
import com.seltenor.Player.CanvasBodyGuardPlayer;
import com.seltenor.Player.CanvasMediumPlayer;
import com.seltenor.Player.CanvasPassessedPlayer;
import com.seltenor.Player.CanvasSeerPlayer;
import com.seltenor.Player.CanvasVillagerPlayer;
import com.seltenor.Player.CanvasWolfPlayer;

import org.aiwolf.client.base.player.AbstractRoleAssignPlayer;

//
// ロール毎のプレイヤーをセットする
// サブクラスのプレイヤーに戦略を渡す
//
public class CanvasRoleAssignPlayer extends AbstractRoleAssignPlayer {

	// Brainを引き渡す
	private Brain brain;

	private int index = 0;

	public CanvasRoleAssignPlayer() {
		brain = new Brain();

		setVillagerPlayer( new CanvasVillagerPlayer(brain) );
		setSeerPlayer(new CanvasSeerPlayer(brain));
		setMediumPlayer( new CanvasMediumPlayer(brain) );
		setBodyguardPlayer( new CanvasBodyGuardPlayer(brain) );
		setWerewolfPlayer( new CanvasWolfPlayer(brain) );
		setPossessedPlayer( new CanvasPassessedPlayer(brain) );
	}

    /**
     * The name this agent reports to the game server, fixed regardless of role.
     */
    public String getName() 
    {
    	return "Minimum0.0.1";
    }
}
