/*
 * Sleeps the current thread for the given milliseconds and swallows any interruption, so callers
 * need no try block.
 */
package com.garvorix.tools;

public class ThreadTools {
	public static void sleep (long ms) {
		try { Thread.sleep (ms); }
		catch (InterruptedException e) {}
	}
}
