/*
 * Opens a Swing window that shows stock quantities joined with plant names and varieties from a
 * local HSQLDB server, with every cell editable. The table model passes reads and edits to an
 * SQLView built over two aliased tables. The Update button writes the queued edits to the
 * database. The connection must exist before the model is built, because the model's constructor
 * reads it from the tester and loads data at once.
 */
package com.garvorix.tools.sql;

import com.garvorix.tools.ExceptionDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Simple class to test SQLView 
 *
 */
public class sqlvtester{
	Connection c = null;
	SortableTableModel tm = null;
	
	static class SortableTableModel extends AbstractTableModel{
		private SQLView m_sqlv = null;
		/**
		 * These three headers line up with the three selected data columns: quantity from stock,
		 * then name and variety from plant.
		 */
		private String m_colNames[] = { "Qty", "Name", "Variety" };
		final sqlvtester owner;
		
		public SortableTableModel(sqlvtester tester) 
			throws SQLException{
			
			owner = tester;
			m_sqlv = null;
			
			TableSelection ats[] = new TableSelection[2];
			ats[0] = new TableSelection("stock as s", "quantity");
			ats[1] = new TableSelection("plant as p", "name,variety");
			// The WHERE clause joins each stock row to its plant through s.plant, and rows are
			// ordered by plant name and then variety.
			m_sqlv = new SQLView(tester.c, ats, "s.plant=p.id",
								 "p.name,p.variety");
			
			m_sqlv.refreshData();
		}
		
		public int getColumnCount(){
			return m_colNames.length;
		}
		
		public String getColumnName(int c){
			return m_colNames[c];
		}
		
		public int getRowCount(){
			return m_sqlv.getRowCount();
		}
		
		public Object getValueAt(int row, int col){
			return m_sqlv.getValueAt(row, col);
		}
		
		public boolean isCellEditable(int row, int col){
			return true;
		}
		
		/**
		 * Autoupdate is never enabled here, so edits are only stored locally and queued until
		 * Update is pressed.
		 */
		public void setValueAt(Object value, int row, int col){
			try{
			m_sqlv.setValueAt(value, row, col);
			} catch (Exception e){
				// A type mismatch drops the edit and is shown to the user.
				JOptionPane.showMessageDialog(null, e.getMessage(), "User Entry Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		public void performUpdate() throws SQLException{
			m_sqlv.performUpdate();
		}
		
		public Class getColumnClass(int col){
			// Row 0 gives the class; without rows or with a null there, Object is used.
			Object o = (getRowCount() > 0) ? m_sqlv.getValueAt(0, col) : null;
			return (null == o) ? Object.class : o.getClass();
		}
	} /* SortableTableModel */

	
	public sqlvtester(){
		try{
			Class.forName("org.hsqldb.jdbcDriver");
			c = DriverManager.getConnection("jdbc:hsqldb:hsql://localhost",
					"sa", "");
			
			// This must come after getConnection, because the model's constructor queries through
			// c.
			tm = new sqlvtester.SortableTableModel(this);
			JTable table = new JTable(tm);
			
			JButton bn = new JButton("Update");
			bn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					try{
						// Runs one UPDATE per queued cell edit, keyed by the id of that cell's
						// table, and then clears the queue.
						tm.performUpdate();
					} catch (Exception e){
						ExceptionDialog.showException(e);
					}
					}
				}
			);
			
			JFrame frame = new JFrame("SQLView Tester");
			frame.getContentPane().add(new JScrollPane(table), 
									BorderLayout.CENTER);
			frame.getContentPane().add(bn, 
									BorderLayout.SOUTH);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.show();
		} catch (Exception e){
			ExceptionDialog.showException(e);
		}
	}

	public static void main(String args[]){
		new sqlvtester();
	}
}
