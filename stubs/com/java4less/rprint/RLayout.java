/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

import java.awt.Color;
import java.awt.Rectangle;

/** A set of areas printed together, and the horizontal lines drawn with them */
public class RLayout
{
	protected RVector m_areas = new RVector();
	protected RVector m_lines = new RVector();

	public RLayout()
	{
	}

	/** Takes every area of the report, as it stands after a change of page setup */
	public void synchronize(RReport report)
	{
		m_areas = new RVector();
		m_areas.addAll(report.getAreas());
	}

	public RVector getAreas()
	{
		return m_areas;
	}

	/** Adds a line along the bottom of r; the text printer does not draw lines */
	public void addHorizontal(Rectangle r, Color color)
	{
		m_lines.addElement(new Rectangle(r.x, r.y + r.height, r.width, 0));
	}
}
