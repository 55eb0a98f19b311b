// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.lib;

public enum Topic {
	COMINGOUT, DIVINED, INQUESTED, ESTIMATE, VOTE
}
