/*
 * Runs the game programs through ProgramProbe with a scripted ending, either "key" or "close", and
 * checks the text report each run returns. The checks cover the window size, pixel counts for each
 * colour read by count, a changed flag showing the picture moved, and the event that ended the
 * run. Each test also expects the second result to be "0".
 */
package com.garvorix.tools.game;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.garvorix.tools.ProgramProbe;

public class GameProgramsTest {
	/**
	 * Finds the first "colour=digits" in the output and returns the number, so "red=1234" gives
	 * 1234. If there is no match, the test fails with the whole output as its message. The colour
	 * is put into the pattern as it stands.
	 */
	static int count(String out, String colour) {
		Matcher m = Pattern.compile(colour + "=(\\d+)").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void gameFrameDrawsRedRectanglesUntilAKeyIsReleased() throws Exception {
		String[] r = ProgramProbe.run(GameFrame.class.getName(), "key");
		assertTrue(r[0], r[0].contains("window 1024x768"));
		assertTrue(r[0], count(r[0], "red") > 0);
		assertTrue(r[0], r[0].contains("changed=true"));
		assertTrue(r[0], r[0].contains("key released"));
		assertEquals(r[0], "0", r[1]);
	}

	@Test
	public void gameFrameDrawsFullScreenWhereTheDisplayModeCannotChange() throws Exception {
		String[] r = ProgramProbe.run(GameFrame.class.getName(), "key", "-f");
		// With "-f" the window must take the size of the default screen, so the expected text is
		// built from Toolkit's screen size at run time, for example "window 1920x1080".
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertTrue(r[0], r[0].contains("window " + screen.width + "x" + screen.height));
		assertTrue(r[0], count(r[0], "red") > 0);
		assertTrue(r[0], r[0].contains("changed=true"));
		assertEquals(r[0], "0", r[1]);
	}

	@Test
	public void ballDemoBouncesTheBallUntilTheWindowCloses() throws Exception {
		String[] r = ProgramProbe.run("com.garvorix.tools.game.balldemo.BallDemo", "close");
		assertTrue(r[0], r[0].contains("window 640x480"));
		assertTrue(r[0], count(r[0], "orange") >= 2000);
		assertTrue("the ball moves: " + r[0], r[0].contains("changed=true"));
		assertTrue(r[0], r[0].contains("window closing"));
		assertEquals(r[0], "0", r[1]);
	}

	@Test
	public void ballDemo2DrawsTheBallAndItsReadout() throws Exception {
		String[] r = ProgramProbe.run("com.garvorix.tools.game.balldemo.BallDemo2", "key");
		assertTrue(r[0], count(r[0], "orange") > 0);
		assertTrue(r[0], count(r[0], "white") > 0);
		assertEquals(r[0], "0", r[1]);
	}
}
