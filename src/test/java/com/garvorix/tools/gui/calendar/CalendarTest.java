/*
 * Drives RCalendar, RCalendarField and TimeField with synthetic key events sent through Gui.key
 * and checks the resulting dates and text. RCalendar moves by arrows and pages and keeps within
 * setDateLimits. RCalendarField steps the date part chosen by the caret and respects its limits,
 * and its RCalendarPopup is checked with Okay, Cancel, Escape and Enter. TimeField steps hours or
 * minutes from its buttons and keys.
 */
package com.garvorix.tools.gui.calendar;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

import com.garvorix.tools.Gui;

public class CalendarTest {
	/**
	 * Sends a key press with no character, the way arrow and page keys arrive.
	 */
	static void press(Component c, int code) throws Exception {
		Gui.key(c, KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
	}

	/**
	 * Returns the RCalendarTable day grid inside a component, the part that receives the
	 * calendar's keys.
	 */
	static Component table(Component c) {
		return Gui.find(c, Gui.type(RCalendarTable.class));
	}

	@Test
	public void calendarMovesByArrowsKeysAndPagesWithinItsLimits() throws Exception {
		// The calendar is expected to hold two components.
		RCalendar cal = new RCalendar(new GregorianCalendar(2026, Calendar.MARCH, 10), 1, 2, false, false);
		assertEquals(2, cal.getComponentCount());
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_RIGHT);
		// From 10 March, Right moves one day and Down moves one week, which gives 18 March.
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_DOWN);
		assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 18).getTime(), cal.getDate());
		// Page Down from 18 March is expected to land on 1 May.
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_PAGE_DOWN);
		assertEquals(Calendar.MAY, cal.getCalendar().get(Calendar.MONTH));
		assertEquals(1, cal.getCalendar().get(Calendar.DATE));

		// With limits of 1 and 2 May, the second Right press stops at 2 May, and Page Down cannot
		// leave May.
		cal.setDateLimits(new GregorianCalendar(2026, Calendar.MAY, 1), new GregorianCalendar(2026, Calendar.MAY, 2));
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_RIGHT);
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_RIGHT);
		assertEquals(2, cal.getCalendar().get(Calendar.DATE));
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_PAGE_DOWN);
		assertEquals(Calendar.MAY, cal.getCalendar().get(Calendar.MONTH));

		// a minimum alone bounds the arrows
		cal.setDateLimits(new GregorianCalendar(2026, Calendar.MAY, 2), null);
		// Left from 2 May would pass the minimum of 2 May, so the date stays put.
		press(table(cal.getActiveCalendarMonth()), KeyEvent.VK_LEFT);
		assertEquals(2, cal.getCalendar().get(Calendar.DATE));

		((JButton)Gui.find(cal, Gui.type(javax.swing.plaf.basic.BasicArrowButton.class))).doClick();
		assertEquals(Calendar.MARCH, cal.getCalendar().get(Calendar.MONTH));
	}

	@Test
	public void fieldMonthStepsFromThe31stKeepToTheLimits() throws Exception {
		// The field starts on 31 January with limits from 5 January to 28 February.
		RCalendarField field = new RCalendarField(new GregorianCalendar(2026, Calendar.JANUARY, 31), RCalendarField.MM_DD_YYYY, false, false);
		field.setDateLimits(new GregorianCalendar(2026, Calendar.JANUARY, 5), new GregorianCalendar(2026, Calendar.FEBRUARY, 28));
		JTextField text = (JTextField)Gui.find(field, Gui.type(JTextField.class));
		// Left moves editing from the day to the month, so Up steps the month. February has no
		// 31st and the maximum is 28 February, so the result is 02/28/2026.
		press(text, KeyEvent.VK_LEFT);
		press(text, KeyEvent.VK_UP);
		assertEquals("02/28/2026", field.getText());
		field.setCalendar(new GregorianCalendar(2026, Calendar.MARCH, 31));
		field.setDateLimits(new GregorianCalendar(2026, Calendar.MARCH, 1), new GregorianCalendar(2026, Calendar.DECEMBER, 31));
		// From 31 March with a minimum of 1 March, stepping the month down would leave the limits,
		// so the date stays 03/31/2026.
		press(text, KeyEvent.VK_DOWN);
		assertEquals("03/31/2026", field.getText());

		// after a click on the year, Left goes to the day
		text.setCaretPosition(8);
		Gui.release(text, RCalendarField.class);
		press(text, KeyEvent.VK_LEFT);
		// Up on the day of 31 March rolls over to 1 April instead of wrapping within March.
		press(text, KeyEvent.VK_UP);
		assertEquals("04/01/2026", field.getText());
	}

	@Test
	public void fieldKeysEditAndThePopupChoosesOrCancels() throws Exception {
		// The field sits in a visible frame so that its popup can be shown.
		final RCalendarField field = new RCalendarField(new GregorianCalendar(2026, Calendar.MARCH, 10), RCalendarField.MM_DD_YYYY, false, false);
		JFrame frame = new JFrame();
		frame.add(field);
		frame.pack();
		frame.setVisible(true);
		JTextField text = (JTextField)Gui.find(field, Gui.type(JTextField.class));
		// Without a Left press the day is the part stepped, so Up takes 10 to 11.
		press(text, KeyEvent.VK_UP);
		assertEquals("03/11/2026", field.getText());

		// Okay takes the day moved to in the popup
		open(field);
		// Right in the popup moves from 11 to 12, and Okay takes that day.
		press(table(field.popup), KeyEvent.VK_RIGHT);
		Gui.click("Okay");
		waitHidden(field.popup);
		assertEquals("03/12/2026", field.getText());

		// Cancel and Escape leave the field as it was
		open(field);
		press(table(field.popup), KeyEvent.VK_RIGHT);
		Gui.click("Cancel");
		waitHidden(field.popup);
		open(field);
		press(table(field.popup), KeyEvent.VK_RIGHT);
		// Escape is sent as a typed escape character with key code 0.
		Gui.key(table(field.popup), KeyEvent.KEY_TYPED, 0, '\u001B');
		waitHidden(field.popup);
		assertEquals("03/12/2026", field.getText());

		// Enter takes the day, although the day table has the focus
		open(field);
		press(table(field.popup), KeyEvent.VK_LEFT);
		// Enter is sent both as a press and as a typed newline, so the chosen day, 11, is taken
		// although the day table has the focus.
		press(table(field.popup), KeyEvent.VK_ENTER);
		Gui.key(table(field.popup), KeyEvent.KEY_TYPED, 0, '\n');
		waitHidden(field.popup);
		assertEquals("03/11/2026", field.getText());
		frame.dispose();
	}

	/**
	 * Clicks the field's button through clickLater so the test thread stays free to wait. It then
	 * waits until the field's popup exists and shows; popup is null before the first opening.
	 */
	static void open(final RCalendarField field) throws Exception {
		Gui.clickLater((JButton)Gui.find(field, Gui.type(JButton.class)));
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return field.popup != null && field.popup.isShowing(); }
		});
	}

	static void waitHidden(final RCalendarPopup popup) throws Exception {
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return !popup.isShowing(); }
		});
	}

	@Test
	public void timeFieldButtonsAndKeysStepTheSelectedField() throws Exception {
		Calendar date = new GregorianCalendar(2026, Calendar.MARCH, 10, 14, 30, 0);
		// The time starts at 14:30:00, and the up button steps the hour to 15:30:00.
		TimeField time = new TimeField(date, true);
		((JButton)Gui.find(time, Gui.name(TimeField.UP_BUTTON))).doClick();
		assertEquals("15:30:00", time.getText());
		JTextField text = (JTextField)Gui.find(time, Gui.type(JTextField.class));
		// Right moves to the minutes, where the down button and the Down key each take one off,
		// giving 15:28:00.
		press(text, KeyEvent.VK_RIGHT);
		((JButton)Gui.find(time, Gui.name(TimeField.DOWN_BUTTON))).doClick();
		press(text, KeyEvent.VK_DOWN);
		assertEquals("15:28:00", time.getText());
		// The change is written into the Calendar that was passed in, so date's minute is now 28.
		assertEquals(28, date.get(Calendar.MINUTE));
	}
}
