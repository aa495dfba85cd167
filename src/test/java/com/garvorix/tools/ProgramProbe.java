package com.garvorix.tools;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

/**
 * Test helper run as its own process, for programs that end with System.exit: starts the main
 * class, prints how many red, orange and white pixels its window shows and whether a capture
 * 300 ms later differs, then ends it with a key release ("key"), by closing the window ("close")
 * or with a button ("button:TEXT").
 */
public class ProgramProbe {
	public static void main(final String[] args) throws Exception {
		final String[] programArgs = new String[args.length - 2];
		System.arraycopy(args, 2, programArgs, 0, programArgs.length);
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object)programArgs);
		final Window[] frame = new Window[1];
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows())
					if (w.isShowing())
						frame[0] = w;
				return frame[0] != null;
			}
		});
		Thread.sleep(1500);
		Rectangle r = frame[0].getBounds();
		BufferedImage shot = new Robot().createScreenCapture(r);
		Thread.sleep(300);
		BufferedImage next = new Robot().createScreenCapture(r);
		int red = 0, orange = 0, white = 0;
		boolean changed = false;
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++) {
				int rgb = shot.getRGB(x, y) & 0xffffff;
				red += rgb == (Color.red.getRGB() & 0xffffff) ? 1 : 0;
				orange += rgb == (Color.orange.getRGB() & 0xffffff) ? 1 : 0;
				white += rgb == 0xffffff ? 1 : 0;
				changed |= rgb != (next.getRGB(x, y) & 0xffffff);
			}
		System.out.println("window " + r.width + "x" + r.height + " red=" + red + " orange=" + orange + " white=" + white + " changed=" + changed);
		if (args[1].equals("key")) {
			KeyEvent e = new KeyEvent(frame[0], KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' ');
			for (KeyListener l : frame[0].getKeyListeners())
				l.keyReleased(e);
		} else if (args[1].startsWith("button:")) {
			Gui.click(args[1].substring(7));
		} else {
			frame[0].dispatchEvent(new WindowEvent(frame[0], WindowEvent.WINDOW_CLOSING));
		}
		Thread.sleep(5000);
		System.out.println("still running");
	}

	/** Runs the probe on a main class; returns what it printed, then its exit code */
	public static String[] run(String... args) throws Exception {
		String[] cmd = new String[args.length + 5];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-Djava.library.path=target";
		cmd[2] = "-cp";
		cmd[3] = System.getProperty("java.class.path");
		cmd[4] = ProgramProbe.class.getName();
		System.arraycopy(args, 0, cmd, 5, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		return new String[] { out, "" + p.waitFor() };
	}
}
