/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

import java.awt.Color;

/** The on-screen view of a report; the stand-in draws nothing */
public class RPanel
{
	protected RReport m_report;

	public RPanel(RReport report)
	{
		m_report = report;
	}

	/** Takes up the report's current page setup */
	public void synchronize()
	{
	}

	public Color getForegroundColor()
	{
		return Color.black;
	}
}
