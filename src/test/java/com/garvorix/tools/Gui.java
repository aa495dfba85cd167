package com.garvorix.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds showing windows and components, and presses buttons on the event thread.
 */
public class Gui {
	public interface Match {
		boolean matches(Component c);
	}

	/** Waits up to five seconds for the condition */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in time");
	}

	/** Waits for a showing window that holds a component the match accepts */
	public static Window window(final Match match) throws Exception {
		final Window[] found = new Window[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && find(w, match) != null) {
						found[0] = w;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	public static Component find(Component c, Match match) {
		if (match.matches(c))
			return c;
		if (c instanceof Container) {
			for (Component child : ((Container)c).getComponents()) {
				Component f = find(child, match);
				if (f != null)
					return f;
			}
		}
		return null;
	}

	public static Match type(final Class<?> cls) {
		return new Match() {
			public boolean matches(Component c) { return cls.isInstance(c); }
		};
	}

	public static Match name(final String name) {
		return new Match() {
			public boolean matches(Component c) { return name.equals(c.getName()); }
		};
	}

	public static Match label(final String text) {
		return new Match() {
			public boolean matches(Component c) { return c instanceof JLabel && text.equals(((JLabel)c).getText()); }
		};
	}

	public static Match button(final String text) {
		return new Match() {
			public boolean matches(Component c) {
				return c instanceof AbstractButton && text.equals(((AbstractButton)c).getText());
			}
		};
	}

	/** Presses the button with that text in a showing window, without waiting for what follows */
	public static void click(String text) throws Exception {
		clickLater((AbstractButton)find(window(button(text)), button(text)));
	}

	/**
	 * Sends a key to c on the event thread: a pressed key straight to c's key listeners, since
	 * dispatching goes to the focus owner; a typed key through dispatch, so key bindings see it.
	 */
	public static void key(final Component c, final int id, final int code, final char ch) throws Exception {
		edt(new Runnable() {
			public void run() {
				KeyEvent e = new KeyEvent(c, id, System.currentTimeMillis(), 0,
					id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : code, ch);
				if (id == KeyEvent.KEY_TYPED)
					c.dispatchEvent(e);
				else
					for (KeyListener l : c.getKeyListeners())
						l.keyPressed(e);
			}
		});
	}

	/** A mouse release on c, for the listeners that owner's code added */
	public static void release(Component c, Class<?> owner) {
		for (MouseListener l : c.getMouseListeners())
			if (l.getClass().getEnclosingClass() == owner)
				l.mouseReleased(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
	}

	/** Presses the button without waiting for what follows, e.g. a modal dialog */
	public static void clickLater(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { b.doClick(); }
		});
	}

	/** Runs r on the event thread and waits for it */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
