/*
 * Runs sqlvtester against its own plants database, sets the first row's quantity in its table
 * model, presses Update and checks that a new sqlvtester reads back the stored value; @After stops
 * the server for each test.
 */
package com.garvorix.tools.sql;

import static org.junit.Assert.*;

import java.sql.Connection;

import org.junit.After;
import org.junit.Test;

import com.garvorix.tools.Gui;

public class SqlvtesterTest {
	@After
	public void stop() {
		Plants.stop();
	}

	@Test
	public void editedQuantityIsWrittenByUpdateAndShownAgain() throws Exception {
		Connection c = Plants.start("sqlvtester");
		sqlvtester first = new sqlvtester();
		assertEquals(3, first.tm.getRowCount());
		assertEquals("Iceberg", first.tm.getValueAt(0, 2));
		assertEquals(5, first.tm.getValueAt(0, 0));
		first.tm.setValueAt(Integer.valueOf(99), 0, 0);
		Gui.click("Update");
		// Row 0 is stock id 2; the write may happen after the click returns, so the test polls
		// through a new connection.
		Gui.waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() throws Exception { return Integer.valueOf(99).equals(Plants.value(Plants.connection(), "select quantity from stock where id=2")); }
		});
		assertEquals(99, new sqlvtester().tm.getValueAt(0, 0));
		c.close();
	}
}
