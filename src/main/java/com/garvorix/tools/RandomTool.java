package com.garvorix.tools;

import java.util.Random;

public class RandomTool {
	private static Random m_random = new Random();

	/**
	 * Returns a whole number from min to max, both included; max must not be below min.
	 */
	public static int rnd (int min, int max) {
		return min + m_random.nextInt(max - min + 1);
	}
}
