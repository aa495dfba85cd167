/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

/** Font styles for RReport.setFont */
public class RPrinter
{
	public static final int FONT_STYLE_NORMAL = 0;
}
