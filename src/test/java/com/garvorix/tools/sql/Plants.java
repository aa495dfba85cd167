/*
 * Starts an HSQLDB server over a fresh in-memory database named by the caller, loads plants.sql
 * into it, and hands out JDBC connections to it over localhost. The server sits in one static
 * field, so start must run before connection or stop, and stop shuts down the server that start
 * made last. tracked wraps a connection in a proxy that records every Statement its calls return,
 * so a test can later check that each was closed.
 */
package com.garvorix.tools.sql;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.hsqldb.server.Server;

/**
 * Test helper: an HSQLDB server on localhost's default port, as sqlvtester expects, with a new
 * in-memory database holding plants.sql.
 */
public class Plants {
	static Server s_server;

	public static Connection start(String name) throws Exception {
		s_server = new Server();
		// Database index 0 gets the empty name, so the URL in connection, which names no database,
		// reaches it.
		s_server.setDatabaseName(0, "");
		// The mem: path keeps the data in memory only, so a server started under a new name begins
		// from plants.sql alone.
		s_server.setDatabasePath(0, "mem:" + name);
		s_server.setSilent(true);
		s_server.setLogWriter(null);
		s_server.start();
		Connection c = connection();
		InputStream in = Plants.class.getResourceAsStream("plants.sql");
		Statement s = c.createStatement();
		// Strips each "--" comment up to the end of its line, then splits on ';' and runs each
		// non-blank piece; plants.sql must therefore hold no ';' or "--" inside a string literal.
		for (String sql : new String(in.readAllBytes()).replaceAll("--.*", "").split(";"))
			if (sql.trim().length() > 0)
				s.execute(sql);
		return c;
	}

	public static Connection connection() throws Exception {
		return DriverManager.getConnection("jdbc:hsqldb:hsql://localhost", "sa", "");
	}

	public static void stop() {
		s_server.shutdown();
	}

	/** c, keeping every statement it makes in made */
	public static Connection tracked(final Connection c, final List<Statement> made) {
		return (Connection)Proxy.newProxyInstance(Plants.class.getClassLoader(), new Class<?>[] { Connection.class },
			new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
					// Every call goes through to the real connection; any result that is a
					// Statement, whether from createStatement, prepareStatement or prepareCall, is
					// recorded.
					Object r = m.invoke(c, args);
					if (r instanceof Statement)
						made.add((Statement)r);
					return r;
				}
			});
	}

	/**
	 * Reads only the first column of the first row, so the query must return at least one row.
	 */
	public static Object value(Connection c, String sql) throws Exception {
		java.sql.ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		return rs.getObject(1);
	}
}
