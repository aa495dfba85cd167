package com.garvorix.tools.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class will handle NULL numerical values read from a result set.
 */
public class SQLNumber
{
    /**
     * Get a NULLABLE double from a result set
     * @param rs the result set to get the number from
     * @param colName the DB column to load the number from
     * @throws SQLException if this failed
     */
    public static Double getDouble(ResultSet rs,String colName) throws SQLException
    {
		// getDouble gives 0 for SQL NULL. wasNull, checked right after the read, is the only way
		// to tell NULL from a real 0.
		double n = rs.getDouble(colName);
		if(rs.wasNull())
			return null;
		return new Double(n);
	}
    /**
     * Get a NULLABLE int from a result set
     * @param rs the result set to get the number from
     * @param colName the DB column to load the number from
     * @throws SQLException if this failed
     */
	public static Integer getInteger(ResultSet rs,String colName) throws SQLException
	{
		int n = rs.getInt(colName);
		// wasNull refers to the last column read, so it must follow getInt directly.
		if(rs.wasNull())
			return null;
		return new Integer(n);
	}
    /**
     * Get a NULLABLE float from a result set
     * @param rs the result set to get the number from
     * @param colName the DB column to load the number from
     * @throws SQLException if this failed
     */
	public static Float getFloat(ResultSet rs,String colName) throws SQLException
	{
		float n = rs.getFloat(colName);
		// Same order rule: read, then test wasNull before any other column is read.
		if(rs.wasNull())
			return null;
		return new Float(n);
	}
}
