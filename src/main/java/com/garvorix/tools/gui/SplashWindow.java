/*
 * Shows an image centred on the screen as an undecorated window until the caller calls finished().
 * The constructor blocks while the image loads from a system class loader resource, sizes the
 * window to the image, shows it and starts a thread that polls the finished flag every 100 ms.
 * After the flag is set, the thread waits one more second and then disposes the window; if
 * finished() is never called, the window stays up.
 */
package com.garvorix.tools.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class SplashWindow extends Window {

	private boolean m_bFinished = false;
	private Image splashIm;

	public SplashWindow(Frame parent, String filename) {

		super(parent);

		MediaTracker mt = new MediaTracker(parent);
		splashIm = Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource(filename));
		mt.addImage(splashIm, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException ie) {
		}

		// Centring subtracts the window size from the screen size and halves the result; a
		// 400-pixel-wide image on a 1920-pixel screen lands at x = 760.
		setSize(splashIm.getWidth(null), splashIm.getHeight(null));
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle winDim = getBounds();
		setLocation(
				(screenDim.width - winDim.width) / 2,
				(screenDim.height - winDim.height) / 2);

		setVisible(true);
		SplashTimeoutThread timeoutThread = new SplashTimeoutThread(this);
		timeoutThread.start();
	}

	/**
	 * Synchronized so that the flag, set on the caller's thread, is seen by the timeout thread.
	 */
	public synchronized void finished() {
		m_bFinished = true;
	}

	public synchronized boolean isFinished() {
		return m_bFinished;
	}

	public void paint(Graphics g) {
		if (splashIm != null)
			g.drawImage(splashIm, 0, 0, this);
	}

	static class SplashTimeoutThread extends Thread {

		final SplashWindow splashWindow;

		SplashTimeoutThread(SplashWindow splashwindow) {
			splashWindow = splashwindow;
		}

		public void run() {
			// wait until the splash is marked finished, then keep it up one more second
			while (!splashWindow.isFinished()) {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException ie) {
				}
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException ie) {
			}
			splashWindow.dispose();
		}
	}

}
