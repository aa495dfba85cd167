package com.garvorix.tools.sql;

import com.garvorix.tools.ExceptionDialog;
import com.garvorix.tools.table.SortTableModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class EditTableColumnTableModel extends AbstractTableModel implements SortTableModel
{
	protected SQLView m_view = null;
	protected TableSelection m_table = null;
	protected Connection m_connection = null;

	public EditTableColumnTableModel(Connection conn,TableSelection table,String where,String orderby) throws SQLException
	{
		m_table = table;
		m_connection = conn;
		m_view = new SQLView(conn,table,where,orderby);
		m_view.refreshData();
	}

	public void performUpdate() throws SQLException
	{
		m_view.performUpdate();
	}

	/**
	 * Sorting is disabled, so sortColumn does nothing.
	 */
	public boolean isSortable(int c)
	{
		return false;
	}
	public synchronized void sortColumn(int col,boolean ascending)
	{
	}

	public int getColumnCount()
	{
		// there is always ONE column to edit
		return 1;
	}
	public String getColumnName(int c)
	{
		return null;
	}
	/**
	 * The extra last row, at index m_view.getRowCount(), is the blank entry row for new values.
	 */
	public int getRowCount()
	{
		// there is always one BLANK row to add values
		return m_view.getRowCount() + 1;
	}
	public Object getValueAt(int row,int col)
	{
		// blank cell to add a new value
		if(row == m_view.getRowCount())
			return "";

		return m_view.getValueAt(row,col);
	}

	public boolean isCellEditable(int row,int col)
	{
		return true;
	}

	/**
	 * If we get a setValueAt on the LAST row, update the TABLE
	 * otherwise forward the request to the view
     */
	public void setValueAt(Object o,int row,int col)
	{
		try
		{
			// check for delete
			if(row < m_view.getRowCount())
			{
				// An empty string deletes the row by id in the database at once. It does not wait
				// for performUpdate.
				if(o.toString().length() == 0)
				{
					Statement s = m_connection.createStatement();
					try
					{
						s.executeUpdate("delete from " + m_table.getTableName() +
						                " where id=" + m_view.getIDAt(row,col));
					}
					finally
					{
						s.close();
					}
					m_view.refreshData();
					fireTableDataChanged();
				}
				else
					m_view.setValueAt(o,row,col);
			}
			else if(o.toString().length() > 0)
			{
				// The value is bound as a parameter. The table and column names come from
				// TableSelection.
				PreparedStatement s = m_connection.prepareStatement("insert into " + m_table.getTableName() +
				                " (" + m_table.getColumnName(0) + ") values " +
				                "(?)");
				try
				{
					s.setString(1,o.toString());
					s.executeUpdate();
				}
				finally
				{
					s.close();
				}
				// Reload so row count and ids match the table. A full data-changed event is fired
				// because the row count moves.
				m_view.refreshData();
				fireTableDataChanged();
			}
			//else: ignore values of empty string in the add row
		}
		catch(SQLException e)
		{
			// No failure is rethrown, so callers of setValueAt never see one. S1009 gets the
			// in-use message and everything else goes to ExceptionDialog.
			if("S1009".equals(e.getSQLState()))
				JOptionPane.showMessageDialog(null,"That value is already in use.","User Entry Error",JOptionPane.ERROR_MESSAGE);
			else
				ExceptionDialog.showException(e);
		}
		catch(Exception e)
		{
			ExceptionDialog.showException(e);
		}
	}
}
