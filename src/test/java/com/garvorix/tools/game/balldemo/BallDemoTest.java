/*
 * Checks BallDemo's move timing with an anonymous subclass whose initialiser sets 640x480 bounds
 * and a moveWait of 200 before the move timer is started.
 */
package com.garvorix.tools.game.balldemo;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BallDemoTest {
	@Test
	public void theBallMovesOncePerMoveWait() throws Exception {
		BallDemo demo = new BallDemo() {
			{ bounds = new Rectangle(640, 480); moveWait = 200; }
		};
		Graphics2D g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).createGraphics();
		demo.moveTimer.start();
		// Sleeping moveWait plus 10 ms lets exactly one move fall due. The first update takes bx
		// to 2, and the second update comes too soon, so it leaves bx alone.
		Thread.sleep(demo.moveWait + 10);
		demo.update(g);
		assertEquals(2, demo.bx);
		demo.update(g);
		assertEquals("no move before moveWait has passed again", 2, demo.bx);
		demo.dispose();
	}
}
