package com.garvorix.tools.gui.calendar;

import java.text.DateFormatSymbols;

import javax.swing.table.AbstractTableModel;

/**
 * This class is the (almost standard) model for the calendar days table.
 * 
 */
public class RCalendarDaysTableModel extends AbstractTableModel {
	/**
	 * Replaced by the constructor argument, which is 6 x 7.
	 */
	protected RDay[][] daysOfMonth = new RDay[7][6];

	protected String[] columnNames = new String[7]; // shortDaysOfWeek

	public RCalendarDaysTableModel( RDay[][] data) {
		DateFormatSymbols dfs = new DateFormatSymbols();
        String[] weekdays = dfs.getWeekdays();
		
		// take first letter of every day name; weekdays[0] is empty, Sunday is at index 1
		for( int i = 0; i < columnNames.length; i++) {
			// Only the first letter is kept, so Tuesday and Thursday both show T. The columns
			// start with Sunday, as the grid does.
			columnNames[ i] = weekdays[ i + 1].substring( 0, 1);
		}		
		
		
		daysOfMonth = data;
	} 

	public String getColumnName( int col) {
		return columnNames[ col];
	} 

	public int getColumnCount() { return columnNames.length; }
	/**
	 * Always six rows, enough for any month layout.
	 */
	public int getRowCount() { return 6; }
	public Object getValueAt( int row, int col) { return daysOfMonth[ row][ col]; }

	/**
	 * Every column is reported as Integer.
	 * 
	 * @param col Number of Column for this Class
	 */
    public Class getColumnClass( int col) {
		return Integer.class;
	}
}
