/*
 * Holds, as constants, the JDBC driver class names and URL prefixes for each supported database
 * type.
 */
package com.garvorix.tools.sql;

public class ConnectionStrings
{
	public static final String DRIVER_HSQL = "org.hsqldb.jdbcDriver";
	public static final String DRIVER_MYSQL = "org.gjt.mm.mysql.Driver";
	public static final String DRIVER_MSSQL = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
	public static final String DRIVER_POINTBASE = "com.pointbase.jdbc.jdbcUniversalDriver";
	public static final String DRIVER_ODBC = "sun.jdbc.odbc.JdbcOdbcDriver";

	// JDBC URL prefixes
	public static final String URL_HSQL_EMBEDDED = "jdbc:hsqldb:";
	/**
	 * URL_HSQL_EMBEDDED is itself a prefix of this server form, so a prefix test against the
	 * embedded string also matches server URLs.
	 */
	public static final String URL_HSQL_SERVER = "jdbc:hsqldb:hsql://";
	public static final String URL_MYSQL_SERVER = "jdbc:mysql://";
	public static final String URL_POINTBASE_SERVER = "jdbc:pointbase:server://";
	public static final String URL_MSSQL_SERVER = "jdbc:microsoft:sqlserver://";
	public static final String URL_ODBC_SERVER = "jdbc:odbc:";
}
