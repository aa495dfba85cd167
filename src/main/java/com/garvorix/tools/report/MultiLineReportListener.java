package com.garvorix.tools.report;

import com.java4less.rprint.RArea;
import com.java4less.rprint.RField;

/**
 * The caller's part of a MultiLineStockReport: the report file, the areas and fields of each part
 * of a page, and the text that goes into them.
 */
public interface MultiLineReportListener
{
	public String getReportFilename();

	public RArea[] getTitleAreas();
	public RArea[] getHeaderAreas();
	public RArea[] getDetailAreas();
	public RField[] getTitleFields();
	public RField[] getHeaderFields();
	public RField[] getDetailFields();

	public int numberPages();
	public boolean printLandscape();

	public void reportRunning();
	public void reportComplete();
	public void reportError(String msg);

	public void formatEmptyArea(int index, RArea area);
	public void formatTitleArea(int index, RArea area);
	public void formatTitleField(int index, RField field);
	public void formatHeaderArea(int index, RArea area);
	public void formatHeaderField(int index, RField field);
	public void formatDetailArea(int index, RArea area);
	public void formatDetailField(int index, RField field);

	/** Called for a line that did not fit, so that the same line comes first on the next page */
	public void unformatDetailArea(int index, RArea area);
	public void unformatDetailField(int index, RField field);

	/** @return true while detail lines are left to print */
	public boolean moreDetailLines();

	/** @return how far each printed detail line moves the next one down */
	public int increaseVertical();
}
