/*
 * Checks FixedDecimal's demo output, its fraction parsing and arithmetic, and that the JUnit 3
 * suite AllClasses passes, capturing System.out wherever the code under test prints.
 */
package com.garvorix.tools;

import static org.junit.Assert.*;

import org.junit.Test;

import com.garvorix.tools.junit.AllClasses;

public class FixedDecimalProgramTest {
	@Test
	public void mainPrintsTheDemoSums() throws Exception {
		String out = Capture.out(new Capture.Body() {
			public void run() { FixedDecimal.main(new String[0]); }
		});
		// Expected endings of the demo's first seven lines, in order.
		String[] sums = { "-0.02", "9.98", "-10.02", "-30.06", "-15.03", "41.75", "29.41" };
		String[] lines = out.split("\n");
		for (int i = 0; i < sums.length; i++)
			assertTrue(lines[i], lines[i].endsWith(": " + sums[i]));
	}

	@Test
	public void allClassesRunsTheSuiteGreen() throws Exception {
		final junit.framework.TestResult[] result = new junit.framework.TestResult[1];
		String out = Capture.out(new Capture.Body() {
			public void run() { result[0] = junit.textui.TestRunner.run(AllClasses.suite()); }
		});
		assertTrue(out, result[0].wasSuccessful());
		// The suite must run exactly 17 tests, so a test added to or dropped from it shows up
		// here.
		assertEquals(17, result[0].runCount());
	}

	@Test
	public void longStringReadsTheDigitsAsTheFraction() {
		// Whole part 3; "25" then gives two fraction digits, so the value reads 3.25 with
		// precision 2.
		FixedDecimal d = new FixedDecimal(3, 0, 10);
		d.longString("25");
		assertEquals("3.25", d.toString());
		assertEquals(2, d.getPrecision());
		// no more than maxPlaces digits are taken
		FixedDecimal short4 = new FixedDecimal(0, 0, 4);
		short4.longString("123456");
		assertEquals("0.1234", short4.toString());
		// the fraction takes the value's sign, also where the whole part is 0
		FixedDecimal negative = new FixedDecimal(-0.25);
		negative.longString("5");
		assertEquals("-0.5", negative.toString());
	}

	@Test
	public void arithmeticByFixedDecimalKeepsTheScale() {
		FixedDecimal d = new FixedDecimal(12.34);
		// 12.34 times 1.5 is 18.51, still with two decimals; dividing by 1.5 then returns to
		// 12.34.
		d.mul(new FixedDecimal(1.5, 1));
		assertEquals("18.51", d.toString());
		d.div(new FixedDecimal(1.5, 1));
		assertEquals("12.34", d.toString());
		// Changing the copy must leave the original at 12.34.
		FixedDecimal copy = new FixedDecimal(d);
		copy.add(1L);
		assertEquals("12.34", d.toString());
		// The same value with a different precision is not equal.
		assertFalse(new FixedDecimal(1.0, 1).equals(new FixedDecimal(1.0, 2)));
	}
}
