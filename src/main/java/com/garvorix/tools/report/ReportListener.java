package com.garvorix.tools.report;

import java.awt.Font;

/**
 * The caller's part of a StockReport: the page size and the drawing of each page.
 */
public interface ReportListener
{
	/** The resolution runReport asks for: pages are drawn at the printer's full resolution */
	public static final int PAGE_HIGH_RES = 1;

	/** @return the width of the printed page; a width above the height prints landscape */
	public int getPrintSizeWidth();

	/** @return the height of the printed page */
	public int getPrintSizeHeight();

	/**
	 * Draws page number page (1-based) on the job's next Graphics.
	 * @return true while more pages follow
	 */
	public boolean printContents(PrintJob job, int page, int resolution, int fontSize,
	                             Font font, double fieldHeight, int fieldHeightFixed);
}
