/*
 * Runs MultiLineStockReport against a small report definition file and the Lines listener,
 * capturing standard output, where the report prints its areas. The report asks Lines for areas
 * and fields and calls the format methods for each title and detail line. It calls
 * unformatDetailArea to give back a line that does not fit, and reports the outcome through
 * reportComplete or reportError. The tests check paging, empty areas, error handling and landscape
 * output.
 */
package com.garvorix.tools.report;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JFrame;

import org.junit.Test;

import com.garvorix.tools.Capture;
import com.garvorix.tools.Gui;
import com.java4less.rprint.RArea;
import com.java4less.rprint.RField;

public class MultiLineStockReportTest {
	/** A caller's listener: six stock lines on two pages of a 60 high page */
	static class Lines implements MultiLineReportListener {
		RArea m_title = new RArea("Title");
		RArea m_line = new RArea("Line");
		RField m_name = new RField("name");
		RField m_qty = new RField("qty");
		String[] m_rows = { "Rose", "Tulip", "Lily", "Iris", "Daisy", "Aster" };
		/**
		 * m_next is the index of the next row to print and m_current the row being formatted.
		 * formatDetailArea takes m_next and advances it, and unformatDetailArea moves it back so
		 * the same row comes again on the next page.
		 */
		int m_next = 0;
		int m_current;
		String m_file;
		boolean m_landscape;
		boolean m_complete;

		Lines(String file, boolean landscape) { m_file = file; m_landscape = landscape; }
		public String getReportFilename() { return m_file; }
		public RArea[] getTitleAreas() { return new RArea[] { m_title }; }
		public RArea[] getHeaderAreas() { return new RArea[0]; }
		public RArea[] getDetailAreas() { return new RArea[] { m_line }; }
		public RField[] getTitleFields() { return new RField[0]; }
		public RField[] getHeaderFields() { return new RField[0]; }
		public RField[] getDetailFields() { return new RField[] { m_name, m_qty }; }
		public int numberPages() { return 2; }
		public boolean printLandscape() { return m_landscape; }
		public void reportRunning() { }
		public void reportComplete() { m_complete = true; }
		public void reportError(String msg) { fail(msg); }
		public void formatEmptyArea(int index, RArea area) { area.setText("no stock"); }
		public void formatTitleArea(int index, RArea area) { area.setText("Stock list"); }
		public void formatTitleField(int index, RField field) { }
		public void formatHeaderArea(int index, RArea area) { }
		public void formatHeaderField(int index, RField field) { }
		public void formatDetailArea(int index, RArea area) { m_current = m_next++; }
		public void formatDetailField(int index, RField field) {
			// Field 0 gets the row's name, and any other field gets the quantity (row + 1) * 10,
			// so row 3, Iris, gives 40.
			field.setText(index == 0 ? m_rows[m_current] : "" + (m_current + 1) * 10);
		}
		public void unformatDetailArea(int index, RArea area) { m_next--; }
		public void unformatDetailField(int index, RField field) { }
		/**
		 * Detail lines remain while m_next is below the six rows.
		 */
		public boolean moreDetailLines() { return m_next < m_rows.length; }
		/**
		 * Each detail line is placed 10 below the one before it, so lines start at 20, 30, 40 and
		 * 50.
		 */
		public int increaseVertical() { return 10; }
	}

	static String reportFile(String areas) throws Exception {
		File f = File.createTempFile("stock", ".rpt");
		f.deleteOnExit();
		FileWriter out = new FileWriter(f);
		// The definition has a page 60 high, a title area and a detail area starting at 20 with
		// the fields name and qty; the caller's extra areas are appended. Four lines fit on page
		// 1, Rose at 20 through Iris at 50. Daisy at 60 with height 3 would pass 60, so it is
		// expected to be given back and printed first on page 2 at 20.
		out.write("page 80 60\narea title Title 0 4\narea detail Line 20 3 name qty\n" + areas);
		out.close();
		return f.getPath();
	}

	static String run(final MultiLineStockReport report) throws Exception {
		return Capture.out(new Capture.Body() {
			public void run() { report.runReport(); }
		});
	}

	@Test
	public void printsPagesAndCarriesTheLineThatDoesNotFit() throws Exception {
		Lines lines = new Lines(reportFile(""), false);
		String out = run(new MultiLineStockReport(new JFrame(), lines));
		String page2 = out.substring(out.indexOf("---- page 2 ----"));
		assertTrue(out, out.startsWith("  Title @0.0: Stock list\n  Page: 1\n  Line @20.0: name=Rose qty=10\n"));
		assertTrue(out, out.contains("  Line @50.0: name=Iris qty=40\n---- page 2"));
		assertTrue(out, page2.contains("  Page: 2\n  Line @20.0: name=Daisy qty=50\n  Line @30.0: name=Aster qty=60\n"));
		assertTrue(lines.m_complete);
	}

	@Test
	public void emptyAreasArePrintedAndAnErrorIsNotAComplete() throws Exception {
		// The empty area is printed with the listener's "no stock" before the title.
		String out = run(new MultiLineStockReport(new JFrame(), new Lines(reportFile("area empty Notice 55 2\n"), false)));
		assertTrue(out, out.startsWith("  Notice @55.0: no stock\n  Title @0.0: Stock list\n"));

		final String[] error = new String[1];
		// The title formatter throws here. The report must pass the exception's text to
		// reportError and never call reportComplete.
		Lines broken = new Lines(reportFile(""), false) {
			public void formatTitleArea(int index, RArea area) { throw new IllegalStateException("no title"); }
			public void reportError(String msg) { error[0] = msg; }
		};
		run(new MultiLineStockReport(new JFrame(), broken));
		assertEquals("java.lang.IllegalStateException: no title", error[0]);
		assertFalse(broken.m_complete);
	}

	@Test
	public void landscapeSwitchesWithEmptyAreasAndWarnsWithout() throws Exception {
		// In landscape with an empty area the preview reports 2 pages in landscape. Without one, a
		// message with OK appears, so runReport runs on a thread, OK is clicked, and the thread
		// must have ended.
		String out = run(new MultiLineStockReport(new JFrame(), new Lines(reportFile("area empty Notice 55 2\n"), true)));
		assertTrue(out, out.contains("Preview: 2 page(s), landscape"));

		final MultiLineStockReport report = new MultiLineStockReport(new JFrame(), new Lines(reportFile(""), true));
		Thread t = new Thread() {
			public void run() { report.runReport(); }
		};
		t.start();
		Gui.window(Gui.button("OK"));
		Gui.click("OK");
		t.join(5000);
		assertFalse(t.isAlive());
	}
}
