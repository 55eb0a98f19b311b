// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.common.data;

public enum Species {
	HUMAN, WEREWOLF
}
