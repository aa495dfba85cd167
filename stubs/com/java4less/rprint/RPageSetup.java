/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

/** The page size; landscape swaps width and height */
public class RPageSetup
{
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;

	protected int m_orientation = ORIENTATION_PORTRAIT;
	protected double m_width;
	protected double m_height;

	RPageSetup(double width, double height)
	{
		m_width = width;
		m_height = height;
	}

	public void setOrientation(int orientation)
	{
		if(orientation != m_orientation) {
			double w = m_width;
			m_width = m_height;
			m_height = w;
			m_orientation = orientation;
		}
	}

	public int getOrientation()
	{
		return m_orientation;
	}
}
