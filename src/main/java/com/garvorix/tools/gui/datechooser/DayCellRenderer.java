package com.garvorix.tools.gui.datechooser;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the Day cells of the month table: empty cells grey, today in red, the selected day on
 * the table's selection colour. The selected day is the table's selected row and column, the cell
 * that Enter and Select take; isSelected is always false, because the table allows no row or
 * column selection.
 */
public class DayCellRenderer extends DefaultTableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(CENTER);
		setOpaque(true);

		if (value == null)
		{
			setBackground(Color.lightGray);
			setForeground(table.getForeground());
		}
		else
		{
			Day d = (Day)value;
			setForeground(d.isToday() ? Color.red : table.getForeground());
			boolean selected = row == table.getSelectedRow() && column == table.getSelectedColumn();
			setBackground(selected ? table.getSelectionBackground() : Color.white);
		}
		return this;
	}
}
