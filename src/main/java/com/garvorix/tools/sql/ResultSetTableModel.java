/*
 * Reads the result set to its end once, at construction, and keeps each row as a Vector of column
 * strings for display and sorting.
 */
package com.garvorix.tools.sql;

import com.garvorix.tools.table.ColumnComparator;
import com.garvorix.tools.table.SortTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This is a SortTableModel for a result set object
 */
public class ResultSetTableModel extends AbstractTableModel implements SortTableModel
{
	private Vector m_listData = null;
	private String[] m_colNames = null;

	public ResultSetTableModel(String[] colNames,ResultSet rs) throws SQLException
	{
		m_colNames = colNames;

		// get the data
		m_listData = new Vector();
		while(rs.next())
		{
			Vector row = new Vector();
			for(int i=0;i<colNames.length;i++)
			{
				// JDBC columns are 1-based, so name i reads column i+1. With two names, columns 1
				// and 2 are copied and any others are skipped.
				row.add(rs.getString(i+1));
			}
			m_listData.add(row);
		}
	}

	public boolean isSortable(int c)
	{
		return true;
	}
	public synchronized void sortColumn(int col,boolean ascending)
	{
		// Rows are reordered in place, and no table change event is fired here.
		Collections.sort(m_listData,new ColumnComparator(col,ascending));
	}

	public int getColumnCount()
	{
		return m_colNames.length;
	}

	public String getColumnName(int c)
	{
		return m_colNames[c];
	}

	public int getRowCount()
	{
		return m_listData.size();
	}
	public Object getValueAt(int r,int c)
	{
		Vector row = (Vector)m_listData.elementAt(r);
		return row.elementAt(c);
	}
}
