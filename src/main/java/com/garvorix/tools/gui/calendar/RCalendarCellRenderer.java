package com.garvorix.tools.gui.calendar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is the renderer for the calendar days table.
 * 
 */

public class RCalendarCellRenderer extends DefaultTableCellRenderer
{
	private final static Color focusBackground = Color.yellow;

	public RCalendarCellRenderer()
	{
		super();
	} // constructor

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		// Content of Cell is Data-Object of JTable !!!
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
	
		setHorizontalAlignment( CENTER);
		
		// We have to set Opaque to always, otherwise we will NOT see background colors...
		setOpaque( true);
		
		// Null marks grid cells before day 1 or after the last day.
		if( value == null){
			// empty cell
			setBackground( Color.lightGray);
			setForeground( table.getForeground());
		} else if( value instanceof RDay){
			
			// cell contains day
			RDay d = (RDay)value;
			
			if( d.isToday())
				setForeground( Color.red);
			else
				setForeground( table.getForeground());

			// The selection shown comes from the RDay flag, not the isSelected argument.
			if( d.isSelected()) {
				  setBackground( table.getBackground());
			} else {
				 setBackground( Color.white);
			} 
		}

		// One component serves every cell, so each branch sets both colours.
		return this;
	} // getTableCellRendererComponent
}
