package com.garvorix.tools.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class will provide compatibility between the different database types
 * For example: each database has it's own way to geting the last insert ID
 */
public class Compatible
{
	/** HSQL building standard */
	public static final int HSQL = 0;
	/** MY SQL */
	public static final int MYSQL = 1;
	/** Pointbase */
	public static final int POINTBASE = 2;
	/** Microsoft SQL */
	public static final int MSSQL = 3;

	/** Holds the SQL database we normally use */
	private static int m_sqlServer = HSQL;

	/**
	 * This will set the current type of active db
	 */
	public static void setActiveDBType(int type)
	{
		// Out-of-range types are ignored and the previous type is kept.
		if(type < HSQL || type > MSSQL)
			return;

		m_sqlServer = type;
	}
	/**
	 * @return the current active DB type
	 */
	public static int getActiveDBType()
	{
		return m_sqlServer;
	}

	/**
	 * @return the last insert ID returned from the currect
	 *         database
     * @param s the statement used to execute the call
     * @param table the name of the table to get the insert ID from
     * @throws SQLException if this failed
	 */
	public static long getLastInsertID(Statement s, String table) throws SQLException
	{
		// POINTBASE and MSSQL have no lookup and return -1.
		switch(getActiveDBType())
		{
			case HSQL:
				return getHSQL(s);
			case MYSQL:
				return getMYSQL(s,table);
			default:
				return -1;
		}
	}
	private static long getHSQL(Statement s) throws SQLException
	{
		// The insert must have run on the same connection for the value to apply.
		ResultSet rs = s.executeQuery("call identity()");
		// Exactly one row is expected back.
		rs.next();
		return rs.getLong(1);
	}
	private static long getMYSQL(Statement s,String table) throws SQLException
	{
		// The table only supplies a FROM target; limit 0,1 keeps a single row.
		ResultSet rs = s.executeQuery("select last_insert_id() from " + table + " limit 0,1");
		rs.next();
		return rs.getLong(1);
	}

	public static boolean isConstraintViolation(SQLException e)
	{
		// S1009 is matched exactly. Classes 22 and 23 are the standard SQLSTATE classes for data
		// exceptions and integrity constraint violations.
		if(e.getSQLState().equals("S1009"))
			return true;
		else if(e.getSQLState().substring(0,2).equals("22"))
			return true;
		else if(e.getSQLState().substring(0,2).equals("23"))
			return true;
		return false;
	}
}
