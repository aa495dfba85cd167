/*
 * Checks DateChooserField and its DateChooserPopup. The field steps its date by keys, and a day is
 * chosen in the popup by click, Enter or Select, while Escape and Cancel keep the old value. A
 * time set in the popup is kept only on Select. It also checks that each CalendarTitle keeps its
 * own format, and that the month label opens a month menu whose choice moves the popup to that
 * month. The popup is opened by clicking the field's button later and waiting for the window that
 * holds a DateChooserTable, and the result is checked only after the popup has hidden.
 */
package com.garvorix.tools.gui.datechooser;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.garvorix.tools.Gui;

public class DateChooserTest {
	/** Opens the popup from the field's button and returns it once it shows */
	static DateChooserPopup open(final DateChooserField field) throws Exception {
		// The popup is found as the window that holds a DateChooserTable.
		Gui.clickLater((JButton)Gui.find(field, Gui.type(JButton.class)));
		return (DateChooserPopup)Gui.window(Gui.type(DateChooserTable.class));
	}

	static void waitHidden(final DateChooserPopup popup) throws Exception {
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return !popup.isShowing(); }
		});
	}

	/** The field shows the popup's result once the button's action has returned */
	static void expect(final DateChooserField field, final String text) throws Exception {
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return text.equals(field.getText()); }
		});
		// Running an empty task on the event thread lets every event queued before it finish, so
		// the final check sees the text after any late update.
		Gui.edt(new Runnable() {
			public void run() { }
		});
		assertEquals(text, field.getText());
	}

	static Color background(JTable table, int row, int column) {
		// prepareRenderer returns the cell as it would be painted, so its background shows whether
		// the cell is highlighted.
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground();
	}

	@Test
	public void programFieldEditsByKeysAndChoosesInThePopup() throws Exception {
		// main builds its own window, and the field is found inside it by type.
		DateChooserField.main(new String[0]);
		DateChooserField field = (DateChooserField)Gui.find(Gui.window(Gui.type(DateChooserField.class)), Gui.type(DateChooserField.class));
		field.setCalendar(new GregorianCalendar(2026, Calendar.MARCH, 10));
		JTextField text = (JTextField)Gui.find(field, Gui.type(JTextField.class));
		Gui.key(text, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals("03/11/2026", field.getText());
		// after a click on the year, Left goes to the day
		text.setCaretPosition(8);
		// The caret at 8 lies in the year of MM/DD/YYYY. After the mouse release, Left moves to
		// the day, so Up takes 11 to 12.
		Gui.release(text, DateChooserField.class);
		Gui.key(text, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		Gui.key(text, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals("03/12/2026", field.getText());

		// a click on a day chooses it
		final DateChooserPopup popup = open(field);
		final JTable table = (JTable)Gui.find(popup, Gui.type(DateChooserTable.class));
		// After day 20 is selected, a release 2 pixels inside that cell's rectangle goes straight
		// to each mouse listener of the table on the event thread. The popup is expected to hide
		// and the field to read 03/20/2026.
		Gui.edt(new Runnable() {
			public void run() {
				popup.setSelectedDay(20);
				java.awt.Rectangle r = table.getCellRect(table.getSelectedRow(), table.getSelectedColumn(), true);
				MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 1, false);
				for (MouseListener l : table.getMouseListeners())
					l.mouseReleased(e);
			}
		});
		waitHidden(popup);
		expect(field, "03/20/2026");

		// Right, Right moves the highlight with the selection; Enter chooses, Escape keeps the date
		DateChooserPopup second = open(field);
		second.setSelectedDay(5);
		final JTable days = (JTable)Gui.find(second, Gui.type(DateChooserTable.class));
		final int row = days.getSelectedRow(), column = days.getSelectedColumn();
		// Two Right presses from day 5 move the selected column by two, to day 7. The new cell
		// must paint with the selection background and the old one plain white.
		Gui.edt(new Runnable() {
			public void run() {
				for (int i = 0; i < 2; i++)
					days.dispatchEvent(new KeyEvent(days, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
				assertEquals(column + 2, days.getSelectedColumn());
				assertEquals(days.getSelectionBackground(), background(days, row, column + 2));
				assertEquals(Color.white, background(days, row, column));
			}
		});
		Gui.key(days, KeyEvent.KEY_TYPED, 0, '\n');
		waitHidden(second);
		expect(field, "03/07/2026");
		DateChooserPopup third = open(field);
		third.setSelectedDay(9);
		// Escape with day 9 selected must close the popup and leave the field on 03/07/2026.
		Gui.key(Gui.find(third, Gui.type(DateChooserTable.class)), KeyEvent.KEY_TYPED, 0, '\u001B');
		waitHidden(third);
		expect(field, "03/07/2026");
		javax.swing.SwingUtilities.getWindowAncestor(field).dispose();
	}

	@Test
	public void timeSelectionKeepsTheTimeSetInThePopupAndCancelKeepsAll() throws Exception {
		JFrame frame = new JFrame();
		// The field shows the date with the time, 15:20:00, and offers time selection in the
		// popup.
		DateChooserField field = new DateChooserField(frame, new GregorianCalendar(2026, Calendar.MARCH, 10, 15, 20, 0),
			DateChooserField.MM_DD_YYYY, true, true);
		frame.add(field);
		frame.pack();
		frame.setVisible(true);

		DateChooserPopup popup = open(field);
		popup.setSelectedDay(12);
		((JButton)Gui.find(popup, Gui.name(TimeField.UP_BUTTON))).doClick();
		// Cancel after choosing day 12 and stepping the hour leaves both the date and the hour of
		// 15 unchanged.
		Gui.click("Cancel");
		waitHidden(popup);
		expect(field, "03/10/2026 15:20:00");
		assertEquals(15, field.getCalendar().get(Calendar.HOUR_OF_DAY));

		popup = open(field);
		popup.setSelectedDay(12);
		((JButton)Gui.find(popup, Gui.name(TimeField.UP_BUTTON))).doClick();
		// Select takes day 12 together with the hour stepped in the popup, giving 16:20:00.
		Gui.click("Select");
		waitHidden(popup);
		expect(field, "03/12/2026 16:20:00");
		frame.dispose();
	}

	@Test
	public void eachTitleKeepsItsOwnFormat() {
		Calendar march = new GregorianCalendar(2026, Calendar.MARCH, 10);
		CalendarTitle month = new CalendarTitle(march, new SimpleDateFormat("MMMM"));
		// A second title with a "yyyy" format is built from the same calendar. The first title
		// must still format with "MMMM" and show "March", not "2026".
		new CalendarTitle(march, new SimpleDateFormat("yyyy"));
		month.setDate(march);
		assertEquals("March", ((JLabel)Gui.find(month, Gui.type(JLabel.class))).getText());
	}

	@Test
	public void monthLabelOpensTheMonthMenuWhoseChoiceShowsThatMonth() throws Exception {
		// The popup has no owner frame and is packed and hidden first. showPopup runs on its own
		// thread so the test can continue while the popup shows, and that thread is joined after
		// hide.
		final DateChooserPopup popup = new DateChooserPopup((Frame)null, new GregorianCalendar(2026, Calendar.MARCH, 10));
		popup.pack();
		popup.setVisible(false);
		final JLabel month = (JLabel)Gui.find(popup, Gui.label("March"));
		Thread t = new Thread() {
			public void run() { popup.showPopup(); }
		};
		t.start();
		Gui.window(Gui.type(DateChooserTable.class));
		Gui.edt(new Runnable() {
			public void run() {
				// A press 2 pixels inside the month label goes straight to its listeners and must
				// show monthPopup.
				MouseEvent e = new MouseEvent(month, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false);
				for (MouseListener l : month.getMouseListeners())
					l.mousePressed(e);
			}
		});
		assertTrue(popup.monthPopup.isShowing());
		// choosing Jun shows June's days, so day 10 is June 10
		Gui.edt(new Runnable() {
			public void run() {
				((JMenuItem)popup.monthPopup.getComponent(Calendar.JUNE)).doClick();
				popup.setSelectedDay(10);
				popup.hide();
			}
		});
		assertEquals(Calendar.JUNE, popup.getSelectedDate().get(Calendar.MONTH));
		assertEquals(2026, popup.getSelectedDate().get(Calendar.YEAR));
		assertEquals(10, popup.getSelectedDate().get(Calendar.DATE));
		assertEquals("June", month.getText());
		t.join(5000);
		assertTrue(popup.monthPopup instanceof JPopupMenu);
	}
}
