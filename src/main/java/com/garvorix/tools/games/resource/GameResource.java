package com.garvorix.tools.games.resource;

/**
 * 
 * This class is the base abstract class for game resources.
 *
 */
public abstract class GameResource {

	/**
	 * Both fields are package-private and only readable from outside through the getters.
	 */
	String resourceID;
	String name;
	
	/**
	 * This function returns the game resource ID.
	 */
	public String getResourceID() {
		return resourceID;
	}

	/**
	 * This function returns the game resource name.
	 */
	public String getResourceName() {
		return name;
	}
}
