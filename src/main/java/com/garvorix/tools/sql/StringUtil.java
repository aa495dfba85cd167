package com.garvorix.tools.sql;

/**
 * Utilities for converting strings into formats that are safe for
 * use in an SQL database.
 *
 */
public class StringUtil {
	/**
	 * Convert an ordinary string into one which is
	 * safe for use in an SQL query: quotes are escaped,
	 * backslashes are escaped...
	 * @param s ordinary string
	 * @return SQL safe string
	 */
	public static String sqlSafe(String s){
		// A null argument throws here; use sqlString for possibly null input.
		StringBuffer buff = new StringBuffer(s);
		int index;
		int start = 0;
		
		/*
		 * Escape backslashes (only for MySQL and PointBase)
		 */
		if (Compatible.getActiveDBType() == Compatible.MYSQL ||
			Compatible.getActiveDBType() == Compatible.POINTBASE)
		while (-1 != 
			(index = buff.indexOf("\\", start))){
				buff.insert(index, "\\");
				// Skip both the inserted and the original backslash so the doubled pair is not
				// matched again: a\b becomes a\\b.
				start = index + 2;
		}

		/*
		 * Escape quotes
		 */
		start = 0;
		while (-1 != (index = buff.indexOf("'", start))){
			buff.insert(index, "'");
			// Quotes are doubled, and the search resumes after the pair.
			start = index + 2;
		}
		
		return buff.toString();
	}
	
	/**
	 * Convert ordinary string into an SQL string for use in
	 * queries.  The string is surrounded by quotes if it's not empty or
	 * null.  If the string is empty or null, then null is returned
	 * as the value.
	 * @param s ordinary string
	 * @return SQL safe valued, quoted
	 */
	public static String sqlString(String s){
		if (null == s) return "null";
		// Both null and the empty string become an unquoted null, so an empty string cannot be
		// stored through this method.
		if (0 == s.length()) return "null";
		return "'" + sqlSafe(s) + "'";
	}
	
	/**
	 * Convert number into SQL format (null if string if empty)
	 * @param s number in string form
	 * @return SQL safe number
	 * @throws NumberFormatException if the text is not a number
	 */
	public static String sqlNumber(String s){
		if (null == s) return "null";
		if (0 == s.length()) return "null";
		// Only a number is returned, so no other text reaches the statement.
		return new java.math.BigDecimal(s.trim()).toPlainString();
	}
}
