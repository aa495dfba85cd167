/*
 * Prints a two-page report through StockReport and the real print dialog by pressing Print. It
 * checks that the listener was asked for pages up to 2, that the font passed has point size 8, and
 * that a non-empty PDF newer than the start has appeared in the PDF folder of the user's home.
 */
package com.garvorix.tools.report;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.Graphics;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

import org.junit.Test;

import com.garvorix.tools.Gui;

public class StockReportTest {
	int m_pages = 0;
	Font m_font;

	/** Two pages through the print dialog onto the cups-pdf printer, which writes ~/PDF */
	@Test
	public void printsEachPageOfTheListener() throws Exception {
		final File pdfDir = new File(System.getProperty("user.home"), "PDF");
		// One second of slack allows for file times that are stored coarser than the clock.
		final long start = System.currentTimeMillis() - 1000;
		final StockReport report = new StockReport(new JFrame("report"), new ReportListener() {
			public int getPrintSizeWidth() { return 600; }
			public int getPrintSizeHeight() { return 800; }
			public boolean printContents(PrintJob job, int page, int resolution, int fontSize,
					Font font, double fieldHeight, int fieldHeightFixed) {
				Graphics g = job.getGraphics();
				g.setFont(font);
				g.drawString("Stock page " + page, 72, 72);
				g.dispose();
				m_font = font;
				m_pages = page;
				// True is returned for page 1 only, so page 2 is expected to be the last one asked
				// for.
				return page < 2;
			}
		});
		// runReport waits while the print dialog shows, so it runs on its own thread while this
		// thread clicks Print, and the join waits at most 20 seconds.
		Thread run = new Thread() {
			public void run() { report.runReport(); }
		};
		run.start();
		Gui.click("Print");
		run.join(20000);
		assertEquals(2, m_pages);
		// the default font has the small point size, not the index FONT_SMALL
		assertEquals(8, m_font.getSize());
		// The printer writes the file later, so this waits for a .pdf with content modified since
		// the start.
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				File[] pdfs = pdfDir.listFiles();
				if (pdfs != null)
					for (File f : pdfs)
						if (f.getName().endsWith(".pdf") && f.lastModified() >= start && f.length() > 0)
							return true;
				return false;
			}
		});
	}
}
