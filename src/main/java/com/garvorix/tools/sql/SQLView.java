package com.garvorix.tools.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Form a view from an SQL database.  This class is used to store the
 * results of a query and to convert these results into an appropriate
 * format for a swing table.  This data model stores a local copy of the
 * data as well as keeping track of changes for updating the database.
 *
 */
public class SQLView{
	
	private Connection m_connection = null;
	
	/**
	 * Maps table offsets from GUI columns to column in the results vector.
	 * In short, this maps GUI columns to their position in the results vector.
	 */
	private int m_visibleColumnIndex[] = null;
	
	/**
	 * Maps column ids.  Maps GUI columns to the column which contains
	 * the table id from which the data was retrieved.
	 */
	private int m_idColumnIndex[] = null;
	
	/**
	 * Maps GUI columns to tables
	 */
	private int m_tableIndex[] = null;
	
	/**
	 * List of modified entries.  We keep track of modified entries this
	 * way to avoid having a bunch of boolean arrays around.
	 */
	private Vector m_listChanges = null;

	/**
	 * Number of visible columns
	 */
	private int m_columnCount = -1;
	
	/**
	 * Tables to perform the selection from
	 */
	private TableSelection m_tables[] = null;
	
	/**
	 * Selection critieria
	 */
	private String m_where = null;
	
	/**
	 * ORDER BY string
	 */
	private String m_orderby = null;
	
    /**
    	 * Autoupdate mode (true if all changes are sent immediately to the
    	 * database)
    	 */
    	private boolean m_autoupdate = false;

    	/**
    	 * This value keeps track of what the user called the ID field.  The user
    	 * can specify "ROWID" if necessary (to manipulate some JDBC drivers).
    	 */
    	private String m_IDName = "id";
	
	/*
	 * Local copy of the data.  Since the dimension will expand and shrink,
	 * we avoid using arrays.
	 */
	private Vector m_listData = null;

	/**
	 * Construct an SQL View.
	 * @param con database connection
	 * @param tables tables to select from
	 * @param where WHERE string (can be null)
	 * @param orderby ORDER BY string (can be null)
	 */
	public SQLView(Connection con, TableSelection tables[], 
				   String where, String orderby){
		m_connection = con;
		m_tables = tables;
		m_where = where;
		m_orderby = orderby;
			
		m_listData = new Vector();
		m_listChanges = new Vector();
	}
	
	/**
	 * Construct an SQL View.
	 * @param con database connection
	 * @param table table to select from
	 * @param where WHERE string (can be null)
	 * @param orderby ORDER BY string (can be null)
	 */
	public SQLView(Connection con, TableSelection table,
				   String where, String orderby){
		m_connection = con;
		
		m_tables = new TableSelection[1];
		m_tables[0] = table;
			
		m_where = where;
		m_orderby = orderby;
			
		m_listData = new Vector();
		m_listChanges = new Vector();
	}
	
	/**
	 * Set the name of the ID.  Mostly useful to set "ROWID" to get
	 * the JDBC driver to play nice (don't use this function if you don't
	 * know what I'm talking about).
	 * @param id name of the ID
	 */
	public void setIDName(String id){
		m_IDName = id;
	}
	
	/**
	 * Refresh the data from database
	 */
	public void refreshData() throws SQLException{
		
		/*
		 * Clear the changes and the data
		 */
		m_listData.clear();
		// Pending changes are dropped with the data because their row and column positions refer
		// to the old rows.
		m_listChanges.clear();
		
		/*
		 * Figure out the query and construct the lookup
		 * table which allows us to conveniently select column
		 * values from the result.  
		 */
		String query = generateQuery();
		// This must run before rows are read, because totalColumns below depends on m_columnCount,
		// which is set here.
		createLookupTable();
		
		/*
		 * Create the statement
		 */
		Statement s = m_connection.createStatement(
				ResultSet.TYPE_SCROLL_INSENSITIVE, 
				ResultSet.CONCUR_READ_ONLY);
		
		/*
		 * Execute the query
		 */
		try {
			ResultSet rs = s.executeQuery(query);
		
			Vector row = null;
			Object o = null;
			// Each table contributes its id column plus its data columns, so a result row is wider
			// than the visible column count. For tables with 1 and 2 columns, 3 + 2 = 5 values are
			// read.
			int totalColumns = m_columnCount + m_tables.length;
			while (rs.next()){
				
				row = new Vector();
				for (int i = 0; i < totalColumns; i++){
					o = rs.getObject(i + 1); // JDBC is 1 indexed
					row.add(o);
				}
				m_listData.add(row);
			}
		} finally {
			// Closing the statement closes its result set too.
			s.close();
		}
	}
	
	/**
	 * Get the data at a particular row, column offset
	 */
	public Object getValueAt(int row, int col){
		Vector v = (Vector) m_listData.elementAt(row);
		if (null == v) return null;
		// GUI columns go through the visible map, so id columns are never returned here.
		return v.elementAt(m_visibleColumnIndex[col]);
	}
	
	/**
	 * Set the data at a particular row, column offset
	 */
	public void setValueAt(Object newValue, int row, int col) throws Exception{
		Vector v = (Vector) m_listData.elementAt(row);
		
		Object oldValue = v.elementAt(m_visibleColumnIndex[col]);
		// The type check is skipped when either value is null, so null can replace any value and
		// any value can fill a null.
		if (null != newValue && null != oldValue &&
				oldValue.getClass() != newValue.getClass())
			throw new Exception("New object type " + 
								newValue.getClass() +
								" does not match old type " + 
								oldValue.getClass());
		
		v.setElementAt(newValue, m_visibleColumnIndex[col]);
		
		/*
		 * Store the change
		 */
		CellPosition cell = new CellPosition(row, col);
		// A cell edited twice is queued twice. Each entry sends the cell's current value, not the
		// value at the time of that edit.
		m_listChanges.add(cell);
		
		/*
		 * If auto update is enabled, send stuff immediately
		 */
		if (m_autoupdate) performUpdate();
	}
	
	/**
	 * Get the number of rows
	 */
	public int getRowCount(){
		return m_listData.size();
	}
	
	/**
	 * Return the number of columns
	 */
	public int getColumnCount(){
		return m_columnCount;
	}
	
	/**
	 * Undo all changes (made since last update)
	 */
	public void undoChanges() throws SQLException{
		// Undo reloads from the database, so anything already sent by performUpdate or autoupdate
		// cannot be undone.
		refreshData();
	}
	
    	/**
    	 * Perform the database updates necessary to match the 
    	 * current state of the Table
    	 */
    	public void performUpdate() throws SQLException{
		int changeCount = 0;
		
    		PreparedStatement s = null;
    		CellPosition cell = null;
    		Vector row = null;
    		
    		for (int i = 0; i < m_listChanges.size(); i++){
    			cell = (CellPosition) m_listChanges.elementAt(i);
    			
    			row = (Vector) m_listData.elementAt(cell.getRow());
    			
    			Object value = getValueAt(cell.getRow(), 
    									  cell.getColumn());
    			
				String tableName = m_tables[m_tableIndex[cell.getColumn()]]
								   . getTableName();
				
				// The column within its table is its result position minus its table's id position
				// minus one. GUI column 2 maps to 4 - 2 - 1 = 1, which is "variety".
				String columnName = m_tables[m_tableIndex[cell.getColumn()]]
							        . getColumnName(
								m_visibleColumnIndex[cell.getColumn()] -
									m_idColumnIndex[cell.getColumn()] - 1);
				
    			// The id value must come back from the driver as an Integer, or this cast throws.
    			Integer id = (Integer) row.elementAt(
    					m_idColumnIndex[cell.getColumn()]);
    			
    			String query = "update " + tableName + " set " + 
				               columnName + "=? where " + m_IDName + "=?";
    			
    			s = m_connection.prepareStatement(query);
			try {
    			// An Integer is bound as an int; every other non-null value is bound as its
    			// toString() text.
    			if (null == value){
    				s.setNull(1, Types.NULL);
    			} else if (value.getClass().getName().equals(
    					"java.lang.Integer")){
    				s.setInt(1, ((Integer) value).intValue());
    			} else {
    				s.setString(1, value.toString());
    			}
			
    			s.setInt(2, id.intValue());
				s.executeUpdate();
			} finally {
				s.close();
			}
    		}

		// Changes are cleared only after every update returns. If one throws, the whole list
		// stays, including changes already sent, and they are sent again on the next call.
		m_listChanges.clear();
    	}
	
	/**
	 * Get id of object in a particular row.  This information 
	 * is not visible in the GUI, but is necessary for updating
	 * the database.  If there are multiple tables to which this
	 * is a view, the id belonging to the appropriate table
	 * will be returned.
	 * @param r row position
	 * @param c column position (GUI offset, not result vector offset)
	 */
	public int getIDAt(int r, int c){
		Vector row = (Vector) m_listData.elementAt(r);
		// As in performUpdate, the id column must hold an Integer.
		Integer id = (Integer) row.elementAt(m_idColumnIndex[c]);
		return id.intValue();
	}
	
	/**
	 * Set automatic updates.  When autoupdate is enabled, any changes are
	 * immediately sent to the database server
	 */
	public void setAutoupdate(boolean enable){
		m_autoupdate = enable;
	}
	
	/**
	 * Return a textual query representation
	 * @return SQL query string
	 */
	public String getQuery(){
		return generateQuery();
	}
	
	/**
	 * Return the where statment
	 */
	public String getWhere(){
		return m_where;
	}
	 
	/**
	 * Return the order by statement
	 */
	public String getOrderby(){
		return m_orderby;
	}
	
	/**
	 * Set the WHERE string
	 */
	public void setWhere(String where){
		m_where = where;
	}
	
	/**
	 * Set the OrderBy string
	 */
	public void setOrderby(String orderby){
		m_orderby = orderby;
	}
	
	/**
	 * Generate an SQL query
	 */
	private String generateQuery(){
		// The select list is built in the same order that createLookupTable assumes: each table's
		// id, then its columns. Changing one requires changing the other.
		String query = "select ";
		String from = "from ";
		String alias = null;
		
		for (int i = 0; i < m_tables.length; i++){
			
			if (i > 0) {
				query += ",";
				from += ",";
			}
			
			from += m_tables[i].getTableName();
			
			alias = m_tables[i].getTableAlias();
				
			// When an alias is given, columns are qualified with the alias rather than the table
			// name.
			if (null != alias) from += " as " + alias;
				
			if (null != alias)
				query += alias + "." + m_IDName;
			else
				query += m_tables[i].getTableName() + "." + m_IDName;
			
			String colNames[] = m_tables[i].getColumnNames();
			for (int j = 0; j < colNames.length; j++){
				query += ",";
				if (null != alias)
					query += alias + "." + colNames[j];
				else
					query += m_tables[i].getTableName() + "." +
						     colNames[j];
			}
			
		}
			

		query += " " + from;
		// WHERE and ORDER BY text is appended as given.
		if (null != m_where) query += " where " + m_where;
		if (null != m_orderby) query += " order by " + m_orderby;
		return query;
	}
	
	/**
	 * This function creates a lookup table of columns.  Within the
	 * results vector, the id column of each table precedes its data
	 * columns and is not mapped to a GUI column.
	 */
	private void createLookupTable(){
		int lookupSize = 0;
		int pos = 0;
		int columnIdx = 0;
		int idIdx = 0;
		
		m_columnCount = 0;
		
		for (int i = 0; i < m_tables.length; i++)
			for (int j = 0; j < m_tables[i].getColumnNames().length; j++)
				lookupSize++;
		
		m_visibleColumnIndex = new int[lookupSize];
		m_idColumnIndex = new int[lookupSize];
		m_tableIndex = new int[lookupSize];
		
		for (int i = 0; i < m_tables.length; i++){
			
			// For stock(quantity) and plant(name,variety), result positions are 0 s.id, 1
			// quantity, 2 p.id, 3 name, 4 variety. That gives visible [1,3,4], id [0,2,2] and
			// table [0,1,1].
			idIdx = columnIdx;
			columnIdx++;
			
			for (int j = 0; j < m_tables[i].getColumnNames().length; j++){
				m_idColumnIndex[pos] = idIdx;
				m_tableIndex[pos] = i;
				m_visibleColumnIndex[pos] = columnIdx;
				pos++;
				columnIdx++;
				m_columnCount++;
			}
		}
		
	}
}
