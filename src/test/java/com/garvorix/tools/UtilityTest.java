/*
 * Covers three small utilities: ConfigParser reading an ini-style temporary file by section and
 * label, Stopwatch timing and formatting a short sleep, and RandomTool.rnd staying within its
 * inclusive bounds.
 */
package com.garvorix.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class UtilityTest {
	@Test
	public void configParserReadsTheLabelOfItsSection() throws Exception {
		File f = File.createTempFile("config", ".ini");
		f.deleteOnExit();
		FileWriter out = new FileWriter(f);
		// user appears in both sections, so each lookup shows that the section is honoured.
		out.write("[web]\nuser=guest\n[db]\nhost=localhost\nuser=admin\n");
		out.close();
		ConfigParser parser = new ConfigParser(f.getPath());
		assertEquals("admin", parser.getString("db", "user"));
		assertEquals("guest", parser.getString("web", "user"));
		// the label ends at the next section, and a missing section gives null
		assertNull(parser.getString("web", "host"));
		assertNull(parser.getString("mail", "user"));
		// a file that can't be opened gives null too
		assertNull(new ConfigParser(f.getPath() + ".missing").getString("db", "user"));
	}

	@Test
	public void stopwatchFormatsMinutesSecondsAndMilliseconds() {
		Stopwatch watch = new Stopwatch();
		assertEquals(0, watch.getSeconds());
		watch.start();
		ThreadTools.sleep(120);
		watch.stop();
		long ms = watch.getMilliSeconds();
		// Under 1000 ms, so minutes and seconds stay 0 and the format is 0:00 followed by the
		// milliseconds.
		assertTrue(ms >= 120 && ms < 1000);
		assertEquals(0, watch.getSeconds());
		assertEquals("0:00." + ms, watch.getFormated());
		ThreadTools.sleep(20);
		// A stopped watch keeps its reading while time passes.
		assertEquals(ms, watch.getMilliSeconds());
		watch.start();
		watch.stop();
		// An immediate stop takes less than 100 ms, which is shown as three digits with a leading
		// zero.
		assertTrue(watch.getFormated(), watch.getFormated().matches("0:00\\.0\\d\\d"));
	}

	@Test
	public void rndStaysWithinBothBounds() {
		boolean low = false, high = false;
		// With 1000 draws from four values, it is near certain that both 3 and 6 appear.
		for (int i = 0; i < 1000; i++) {
			int n = RandomTool.rnd(3, 6);
			assertTrue(n >= 3 && n <= 6);
			low |= n == 3;
			high |= n == 6;
		}
		assertTrue(low && high);
	}
}
