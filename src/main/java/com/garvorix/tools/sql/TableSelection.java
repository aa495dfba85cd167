package com.garvorix.tools.sql;

import java.util.StringTokenizer;

/**
 * A simple class to store information about the table name
 * and columns from which to select.
 *
 */
public class TableSelection{
	String m_colNames[] = null;
	String m_tableName = null;
	String m_tableAlias = null;
	
	/**
	 * Create a table selection from a name with an alias (in the form
	 * name as alias) and a list of columns from which to select..
	 * @param tableName name of the table, optionally followed by
	 * "as alias"
	 * @param colNames comma delimeted list of column names
	 */
	public TableSelection(String tableName, String colNames){
		// The match is case-insensitive and needs spaces on both sides, so "stock as s" gives
		// table stock and alias s, while "stock" keeps no alias.
		int as = tableName.toUpperCase().indexOf(" AS ");
		if (-1 == as){
			m_tableName = tableName; 
		} else {
			m_tableName = tableName.substring(0, as).trim();
			m_tableAlias = tableName.substring(as + 4).trim();
		}
		
		// StringTokenizer skips empty tokens, so "a,,b" yields two columns and "" yields none.
		StringTokenizer tok = new StringTokenizer(colNames, ",");
		m_colNames = new String[tok.countTokens()];
		
		int i = 0;
		while (tok.hasMoreTokens())
			m_colNames[i++] = tok.nextToken().trim();
		
	}
	
	/**
	 * Return column names
	 */
	public String[] getColumnNames(){
		// The internal array is returned, not a copy.
		return m_colNames;
	}
	
	/**
	 * Get an individual column name
	 */
	public String getColumnName(int index){
		System.out.println("index=" + index + " length=" + m_colNames.length);
		return m_colNames[index];
	}
	
	/**
	 * Get the (non aliased) table name
	 */
	public String getTableName(){
		return m_tableName;
	}
	
	/**
	 * Get the table alias (null if table has no alias)
	 */
	public String getTableAlias(){
		return m_tableAlias;
	}
	
	public static void main(String args[]){
		// Requires two arguments: the table name and the column list.
		new TableSelection(args[0], args[1]);
	}
}
