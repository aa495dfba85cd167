package com.garvorix.tools.gui.datechooser;

import javax.swing.table.DefaultTableModel;

class MonthTableModel extends DefaultTableModel
{
	public MonthTableModel(Object[][] data, String[] colNames)
	{
		super(data, colNames);
	}

	// Cause cells to be not editable
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	// this returns our custom object not the DefaultTableModel's default class
	// Moreover it returns it for all columns, the renderer takes care of it later.
	public Class getColumnClass(int col)
	{
		return Day.class;
	}
}
