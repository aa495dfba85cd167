/*
 * Checks how StringTokenizerCSV splits a line: empty fields, quoted fields holding commas, doubled
 * quotes inside quotes, and a doubled quote outside quotes.
 */
package com.garvorix.tools.text;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringTokenizerCSVTest {
	/**
	 * Sizes the array by countTokens before reading, so countTokens must agree with the number of
	 * tokens nextToken returns.
	 */
	static String[] fields(String line, int n) {
		StringTokenizerCSV tok = new StringTokenizerCSV(line, n);
		String[] f = new String[tok.countTokens()];
		for (int i = 0; tok.hasMoreTokens(); i++)
			f[i] = tok.nextToken();
		return f;
	}

	@Test
	public void splitsFieldsAndQuotedFields() {
		assertArrayEquals(new String[] { "a", "", "c" }, fields("a,,c", 3));
		assertArrayEquals(new String[] { "x", "b,c", "d" }, fields("x,\"b,c\",d", 3));
		assertArrayEquals(new String[] { "a", "say \"hi\"" }, fields("a,\"say \"\"hi\"\"\"", 2));
		assertArrayEquals(new String[] { "a", "", "c" }, fields("a,\"\",c", 3));
	}

	@Test
	public void doubledQuoteOutsideQuotesKeepsTheNextCharacter() {
		// Outside quotes, "" yields one quote and keeps the character after it: x""y becomes x"y.
		assertArrayEquals(new String[] { "x\"y", "z" }, fields("x\"\"y,z", 2));
	}
}
