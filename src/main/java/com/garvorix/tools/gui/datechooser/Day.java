/*
 * Holds one cell of the month grid: the Calendar it shows, a reference Calendar used to decide
 * whether it is today, and a selection flag that the popup sets and clears.
 */
package com.garvorix.tools.gui.datechooser;

import java.util.Calendar;

/** 
 * The object displayed in the month table
 */
 
class Day 
{
	Calendar today;
	Calendar thisDay;
	protected boolean isSelected;
	
	public Day(Calendar today, Calendar thisDay)
	{
		this.today = today;
		this.thisDay = thisDay;
		isSelected = false;
	}
	
	public void setDate(Calendar date)
	{
		thisDay = date;
	}

	public Calendar getDate()
	{
		return thisDay;
	}
	
	public String toString()
	{
		if (thisDay == null)
			return "";
		
		return thisDay.get(Calendar.DATE)+"";
	}
	
	public boolean isToday()
	{
		if (thisDay == null)
			return false;
			
		// Compares date, month and year one by one, so the time of day in either Calendar never
		// affects the result.
		return (today.get(Calendar.DATE) == thisDay.get(Calendar.DATE) &&
			today.get(Calendar.MONTH) == thisDay.get(Calendar.MONTH) &&
			today.get(Calendar.YEAR) == thisDay.get(Calendar.YEAR));
	}

	public boolean isSelected()
	{
		return isSelected;
	}
	
	public void setSelected(boolean set)
	{
		isSelected = set;
	}
}
