/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

/** The print preview; the stand-in names what it was given on standard output */
public class RPreview
{
	protected RReport m_document;

	public void setDocument(RReport report)
	{
		m_document = report;
		System.out.println("Preview: " + report.getPageNumber() + " page(s), " +
			(report.getPageSetup().getOrientation() == RPageSetup.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
	}

}
