/*
 * Exercises the SQL helpers against one plants database started for the whole class: SQLView
 * editing, ResultSetTableModel sorting, ComboBoxView and its edit dialog, Compatible's insert id,
 * constraint check and database type, SQLNumber and StringUtil conversions, and TableSelection
 * parsing. Every test shares the static connection c, so rows inserted or changed by one test stay
 * in the database for the tests that follow.
 */
package com.garvorix.tools.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.garvorix.tools.Gui;

public class SqlHelpersTest {
	static Connection c;

	@BeforeClass
	public static void start() throws Exception {
		c = Plants.start("helpers");
	}

	@AfterClass
	public static void stop() throws Exception {
		c.close();
		Plants.stop();
	}

	@Test
	public void viewEditsUndoesUpdatesAndGivesIds() throws Exception {
		List<Statement> made = new ArrayList<Statement>();
		// Columns come in selection order, quantity then name and variety, so the view has 3
		// columns and column 2 is variety; getIDAt gives the id of the row behind that cell, from
		// stock for column 0 and from plant for column 1.
		SQLView view = new SQLView(Plants.tracked(c, made), new TableSelection[] { new TableSelection("stock as s", "quantity"),
			new TableSelection("plant as p", "name,variety") }, "s.plant=p.id", "s.id");
		view.refreshData();
		assertEquals(3, view.getColumnCount());
		assertEquals("Peace", view.getValueAt(0, 2));
		assertEquals(1, view.getIDAt(0, 0));
		assertEquals(1, view.getIDAt(0, 1));
		// The edit stays in the view until performUpdate, so undoChanges can bring back "Peace".
		view.setValueAt("Snow", 0, 2);
		view.undoChanges();
		assertEquals("Peace", view.getValueAt(0, 2));
		try {
			// Column 0 holds stock quantities as Integer, so a String must be refused.
			view.setValueAt("many", 0, 0);
			fail("a String for an Integer column");
		} catch (Exception e) {
		}
		view.setValueAt("Blush", 0, 2);
		view.performUpdate();
		assertEquals("Blush", Plants.value(c, "select variety from plant where id=1"));
		// made holds each Statement the view created through the tracked connection during
		// refresh, undo and update.
		for (Statement s : made)
			assertTrue("refresh, undo and update close their statements", s.isClosed());
	}

	@Test
	public void resultSetModelSortsEitherWayWithNullsFirst() throws Exception {
		// The union adds a fourth row, 'Moss', with a null variety, so the sort has a null to
		// place.
		ResultSet rs = c.createStatement().executeQuery("select name, variety from plant where id<=3 union all select 'Moss', null from plant where id=1");
		ResultSetTableModel model = new ResultSetTableModel(new String[] { "Name", "Variety" }, rs);
		model.sortColumn(0, true);
		assertEquals("Moss", model.getValueAt(0, 0));
		// Sorted descending, the null that sorts first ascending ends up last at row 3, and row 2
		// holds the lowest non-null variety.
		model.sortColumn(1, false);
		assertNull(model.getValueAt(3, 1));
		assertEquals("Apeldoorn", model.getValueAt(2, 1));
	}

	@Test
	public void comboBoxManagesItsValues() throws Exception {
		// setDefaultValue must come before refreshData for "Fern" to head the list, while
		// MANAGE_PROMPT is always the last item.
		final ComboBoxView box = new ComboBoxView(c, new TableSelection("plant", "name"), null, "id", false);
		box.setDefaultValue("Fern");
		box.refreshData();
		assertEquals("Fern", box.getItemAt(0));
		assertEquals(ComboBoxView.MANAGE_PROMPT, box.getItemAt(box.getItemCount() - 1));

		final int[] choice = new int[1];
		// editTable blocks until its dialog closes, so it runs on its own thread while this thread
		// drives the dialog; choice carries its return code back.
		Thread t = new Thread() {
			public void run() {
				try { choice[0] = box.editTable("Plants", "Names"); } catch (SQLException e) { throw new RuntimeException(e); }
			}
		};
		t.start();
		final JTable table = (JTable)Gui.find(Gui.window(Gui.type(EditRowPanel.class)), Gui.type(JTable.class));
		// The table's last row is the blank one used to enter a new plant.
		final int blank = table.getRowCount() - 1;
		Gui.edt(new Runnable() {
			public void run() {
				table.setValueAt("Lily", blank, 0);	// the blank row adds at once, last by id
				table.setRowSelectionInterval(blank, blank);
			}
		});
		assertEquals(1L, Plants.value(c, "select count(*) from plant where name='Lily'"));
		// Adding Lily leaves the new row plus a fresh blank row, one more than before: blank + 2.
		assertEquals(blank + 2, table.getRowCount());
		Gui.click("Delete");
		// Delete is handled on the event thread, so the test polls until the row is gone.
		Gui.waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() { return table.getRowCount() == blank + 1; }
		});
		Gui.edt(new Runnable() {
			public void run() { table.setValueAt("Orchid", 0, 0); }	// an edit, written on OK
		});
		Gui.click("OK");
		// OK closes the dialog and writes the pending edit; the join waits at most 5 seconds for
		// editTable to return.
		t.join(5000);
		assertEquals(JOptionPane.OK_OPTION, choice[0]);
		assertEquals("Orchid", Plants.value(c, "select name from plant where id=1"));
		assertEquals(0L, Plants.value(c, "select count(*) from plant where name='Lily'"));
		// The box reloads its items after editing: "Fern" stays at index 0 and the renamed plant
		// follows it.
		assertEquals("Orchid", box.getItemAt(1));
	}

	@Test
	public void lastInsertIdAndConstraintCheck() throws Exception {
		Statement s = c.createStatement();
		s.executeUpdate("insert into plant (name, variety) values ('Iris', 'Blue')");
		long id = Compatible.getLastInsertID(s, "plant");
		assertEquals("Iris", Plants.value(c, "select name from plant where id=" + id));
		try {
			// Reusing the id just returned must break the key on plant.id and raise a constraint
			// violation.
			s.executeUpdate("insert into plant (id, name) values (" + id + ", 'Again')");
			fail("duplicate id");
		} catch (SQLException e) {
			assertTrue(e.getSQLState(), Compatible.isConstraintViolation(e));
		}
		// SQLState class 08 is a connection error, not a constraint violation.
		assertFalse(Compatible.isConstraintViolation(new SQLException("lost", "08S01")));
		Compatible.setActiveDBType(Compatible.MYSQL);
		// An unknown type such as 99 is ignored, leaving MYSQL active; HSQL is then restored
		// because the type is shared by all tests.
		Compatible.setActiveDBType(99);
		assertEquals(Compatible.MYSQL, Compatible.getActiveDBType());
		Compatible.setActiveDBType(Compatible.HSQL);
	}

	@Test
	public void nullNumbersAndSafeStrings() throws Exception {
		ResultSet rs = c.createStatement().executeQuery("select cast(null as integer) n, 2.5 d, 0 z from plant where id=2");
		rs.next();
		// SQL NULL comes back as null rather than 0, while a real 0 comes back as 0.
		assertNull(SQLNumber.getInteger(rs, "n"));
		assertEquals(2.5, SQLNumber.getDouble(rs, "d"), 0);
		assertEquals(0f, SQLNumber.getFloat(rs, "z"), 0);
		assertEquals("'it''s'", StringUtil.sqlString("it's"));
		assertEquals("null", StringUtil.sqlString(""));
		// Backslashes are doubled only when MYSQL is the active type.
		assertEquals("a\\b", StringUtil.sqlSafe("a\\b"));
		Compatible.setActiveDBType(Compatible.MYSQL);
		assertEquals("a\\\\b", StringUtil.sqlSafe("a\\b"));
		Compatible.setActiveDBType(Compatible.HSQL);
		assertEquals("null", StringUtil.sqlNumber(null));
		assertEquals("-12.50", StringUtil.sqlNumber("-12.50"));
		try {
			StringUtil.sqlNumber("twelve");
			fail("not a number");
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void tableSelectionSplitsNameAliasAndColumns() {
		// "AS" matches in any case, and column names are trimmed with the empty name after the
		// trailing comma dropped.
		TableSelection t = new TableSelection("stock AS s", "quantity, plant,");
		assertEquals("stock", t.getTableName());
		assertEquals("s", t.getTableAlias());
		assertArrayEquals(new String[] { "quantity", "plant" }, t.getColumnNames());
		TableSelection.main(new String[] { "plant", "name" });
	}
}
