// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.base.player;

public abstract class AbstractBodyguard extends AbstractRole {
}
