/*
 * Drives the exception dialog through its buttons: each blocking show call runs on its own thread,
 * the test waits for the window through Gui, presses buttons, then joins the thread once the
 * dialog is gone. The SQL state decides the message and whether Ignore is offered. Save Info
 * writes a dated report into a c: folder, or shows the text when it can't. Close Application ends
 * the JVM, so it is checked in a separate process through ProgramProbe.
 */
package com.garvorix.tools;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.Test;

import com.garvorix.tools.exception.ExceptionHelper;

public class ExceptionDialogTest {
	/** Runs the blocking call on its own thread and returns the dialog it shows */
	static Thread show(Runnable call) {
		Thread t = new Thread(call);
		t.start();
		return t;
	}

	static Window dialog() throws Exception {
		// Every dialog has this button, so matching on it finds the dialog whatever message it
		// shows.
		return Gui.window(Gui.button("Close Application"));
	}

	@Test
	public void sqlStateChoosesTheMessageAndIgnoreHides() throws Exception {
		Thread t = show(new Runnable() {
			public void run() { ExceptionDialog.showException(new SQLException("dup", "23000")); }
		});
		Window w = dialog();
		assertNotNull(Gui.find(w, Gui.button("Ignore")));
		JTextArea trace = (JTextArea)Gui.find(w, Gui.type(JTextArea.class));
		assertTrue(Gui.find(w, Gui.type(javax.swing.JLabel.class)) != null);
		Gui.click("Ignore");
		// The timeout keeps a dialog that stays open from hanging the test; the assertion below
		// then fails instead.
		t.join(5000);
		assertFalse(w.isShowing());
		// the trace area is as wide as its first line, so the scroll pane reaches all of it
		assertTrue(trace.getPreferredSize().width >= trace.getFontMetrics(trace.getFont()).stringWidth("java.sql.SQLException: dup"));

		// Each SQL state with the label it should produce; none of these offers Ignore, unlike
		// 23000 above.
		String[][] cases = { { "08S01", "Connection to the database has been lost." }, { "42000", "Unhandled exception." }, { null, "Unhandled exception." } };
		for (final String[] c : cases) {
			t = show(new Runnable() {
				public void run() { ExceptionDialog.showException(new SQLException("x", c[0])); }
			});
			w = dialog();
			assertNull(Gui.find(w, Gui.button("Ignore")));
			assertNotNull(c[1], Gui.find(w, Gui.label(c[1])));
			// Hiding the window is what lets the showing thread return before the join.
			w.setVisible(false);
			t.join(5000);
		}
	}

	@Test
	public void saveInfoWritesTheDatedReportOrShowsTheText() throws Exception {
		// The report name carries today's date as yyyy-MM-dd, so the expected file is built the
		// same way.
		File dir = new File("c:");
		File report = new File(dir, "AppIssueReport-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
		// no c: folder: the report can't be written and its text is shown instead
		Thread t = show(new Runnable() {
			public void run() { ExceptionHelper.showExceptionDialog(new IllegalStateException("broken")); }
		});
		Window w = dialog();
		Gui.click("Save Info...");
		Gui.window(Gui.type(BugInfo.class));
		Gui.click("OK");
		JTextArea text = (JTextArea)Gui.find(Gui.window(Gui.type(ErrorText.class)), Gui.type(JTextArea.class));
		assertTrue(text.getText().contains("java.lang.IllegalStateException: broken"));
		Gui.click("OK");

		// With the folder in place the second save succeeds; the finally block removes the report
		// and folder even when an assertion fails.
		dir.mkdir();
		try {
			Gui.click("Save Info...");
			Gui.window(Gui.type(BugInfo.class));
			Gui.click("OK");
			Gui.window(Gui.label(report.toString() + " has been saved. Please attach this file to an email"));
			Gui.click("OK");
			assertTrue(new String(java.nio.file.Files.readAllBytes(report.toPath())).contains("IllegalStateException: broken"));
		} finally {
			report.delete();
			dir.delete();
		}
		w.setVisible(false);
		t.join(5000);
	}

	/** For the probe: an application that meets an exception */
	public static void main(String[] args) {
		show(new Runnable() {
			public void run() { ExceptionDialog.showException(new Exception("fatal")); }
		});
	}

	@Test
	public void closeApplicationExitsWithOne() throws Exception {
		// r[0] is the probe's output, used as the failure message; r[1] is the exit code.
		String[] r = ProgramProbe.run(ExceptionDialogTest.class.getName(), "button:Close Application");
		assertEquals(r[0], "1", r[1]);
	}

	@Test
	public void stringAndLineNamesTheTopFrame() {
		String s = ExceptionHelper.getStringAndLine(new RuntimeException("boom"));
		// The digits stand for the line of the throwing statement, which would change whenever
		// this file is edited.
		assertTrue(s, s.matches("java.lang.RuntimeException: boom in ExceptionDialogTest.java:\\d+"));
	}
}
