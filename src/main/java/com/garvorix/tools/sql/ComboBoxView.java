package com.garvorix.tools.sql;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * This is a combo box that displays a sqlview of a table
 */
public class ComboBoxView extends JComboBox
{
	public static final String MANAGE_PROMPT = "Manage...";
	public static final String BLANK = "";
	/**
	 * NONE is null, unlike BLANK.
	 */
	public static final String NONE = null;

	private SQLView m_view = null;
	private TableSelection m_table = null;
	private Connection m_connection = null;
	private String m_defaultValue = null;
	private boolean m_bManageable = true;
	private boolean m_bUpperCase = false;

	/**
	 * Create a new box
	 * @param con the connection to connect to
	 * @param table the table this box uses
	 * @param where the where clause to usr
	 * @param orderby the order by clause to use
     * @param upperCase if this is a uppercase field or not
    */
	public ComboBoxView(Connection con,TableSelection table,String where,String orderby,boolean upperCase)
	{
		m_connection = con;
		m_table = table;
		m_view = new SQLView(con,table,where,orderby);
		m_bManageable = true;
        m_bUpperCase = upperCase;
	}
	/**
	 * Create a new box
	 * @param con the connection to connect to
	 * @param table the table this box uses
	 * @param where the where clause to usr
	 * @param orderby the order by clause to use
	 * @param bManage true if this box can be managed by the user
     * @param upperCase if this is a uppercase field or not
    */
	public ComboBoxView(Connection con,TableSelection table,String where,String orderby,boolean bManage,boolean upperCase)
	{
		m_connection = con;
		m_table = table;
		m_view = new SQLView(con,table,where,orderby);
		m_bManageable = bManage;
        m_bUpperCase = upperCase;
	}

	public void refreshData() throws SQLException
	{
		// The list is rebuilt from scratch from the first column of each view row.
		removeAllItems();

		m_view.refreshData();
		for(int i=0;i<m_view.getRowCount();i++)
			addItem(m_view.getValueAt(i,0).toString());

		// The default is selected if present, otherwise inserted at the top and selected.
		if(m_defaultValue != null)
		{
			setSelectedItemOrAdd(m_defaultValue);
		}

		// Added after the default is placed, so the manage entry stays last.
		if(m_bManageable)
			addItem(MANAGE_PROMPT);
	}

	public void setDefaultValue(String s)
	{
		m_defaultValue = s;
	}

	public void setSelectedItemOrAdd(String s)
	{
		// A null value leaves the list and selection unchanged.
		if(s == null)
			return;

		for(int i=0;i<getItemCount();i++)
		{
			// Every item is assumed to be a String.
			String item = (String)getItemAt(i);
			if(item.equals(s))
			{
				setSelectedIndex(i);
				return;
			}
		}
		insertItemAt(s,0);
		setSelectedItem(s);
	}

	public Connection getConnection()
	{
		return m_connection;
	}

	public int editTable(String title,String msg) throws SQLException
	{
		int choice = JOptionPane.CANCEL_OPTION;

		try
		{
			// Missing parts are reported as SQLException, so callers handle a single exception
			// type.
			if(m_connection == null || m_table == null || m_view == null)
				throw new SQLException("something null");

			EditRowPanel pan = new EditRowPanel(msg,m_connection,m_table,m_view.getWhere(),m_view.getOrderby(),m_bUpperCase);
			choice = JOptionPane.showConfirmDialog(this,pan,title,
                                                   JOptionPane.OK_CANCEL_OPTION,
		                                           JOptionPane.PLAIN_MESSAGE);
			// Changes are written and the list reloaded only on OK. The dialog choice is returned
			// either way.
			if(choice == JOptionPane.OK_OPTION)
			{
				pan.performUpdate();
				refreshData();
			}
		}
		catch(SQLException e)
		{
			// The first item is selected before the error is rethrown.
			setSelectedIndex(0);
			throw e;
		}
		return choice;
	}
}
