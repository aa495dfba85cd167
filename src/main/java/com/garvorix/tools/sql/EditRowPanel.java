/*
 * Builds a panel for editing the values of a one-column table, with a label on top, a scrolling
 * JTable over an EditTableColumnTableModel in the middle and a Delete button below. Cell edits go
 * straight to the model, and performUpdate passes the caller's commit on to it. Delete works by
 * clearing the selected row's value, which the model turns into a delete of that row.
 */
package com.garvorix.tools.sql;

import com.garvorix.tools.gui.UpperCaseField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableColumn;

/**
 * This class helps edit the VALUES (not specific columns) for
 * a table that has one column and many values.
 */
public class EditRowPanel extends JPanel
{
	private JTable m_table = null;
	private EditTableColumnTableModel m_tm = null;
	private JButton m_bnDelete = null;

	public EditRowPanel(String label,Connection conn,TableSelection table,String where,String orderby,boolean upperCase) throws SQLException
	{
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),BorderFactory.createEmptyBorder(5,5,0,5)));

		JLabel lab = new JLabel(label);

		// The model queries its rows while it is built, so a failing query ends this constructor
		// with the SQLException.
		m_tm = new EditTableColumnTableModel(conn,table,where,orderby);
		m_table = new JTable(m_tm);

		JPanel buttonPanel = new JPanel();
		m_bnDelete = createDeleteButton();
		buttonPanel.add(m_bnDelete);

		JScrollPane scroll = new JScrollPane(m_table);
		scroll.setBorder(BorderFactory.createEmptyBorder());

        if(upperCase)
        {
            // The model has only one column, so this editor covers every editable cell.
            TableColumn col = m_table.getColumnModel().getColumn(0);
            col.setCellEditor(new DefaultCellEditor(new UpperCaseField()));
        }

		add(lab,BorderLayout.NORTH);
		add(scroll,BorderLayout.CENTER);
		add(buttonPanel,BorderLayout.SOUTH);
	}
	public void performUpdate() throws SQLException
	{
		m_tm.performUpdate();
	}

	private JButton createDeleteButton()
	{
		JButton bnDelete = new JButton("Delete");
		bnDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				onDeleteActionPerformed();
			}
		}
		);
		return bnDelete;
	}
	private void onDeleteActionPerformed()
	{
		int row = m_table.getSelectedRow();
		// A row of -1 means no selection. The check still admits the model's trailing blank add
		// row, where an empty value is ignored.
		if(row >= 0 && row < m_tm.getRowCount())
			m_tm.setValueAt("",row,0);
	}
}
