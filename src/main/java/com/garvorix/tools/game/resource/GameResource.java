/*
 * Abstract base resource whose package-private ID and name start null and are read through
 * getters.
 */
package com.garvorix.tools.game.resource;

public abstract class GameResource {

	String resourceID;
	String name;

	public GameResource() {
	}

	public String getResourceID() {
		return resourceID;
	}
	
	public String getResourceName() {
		return name;
	}
}
