/*
 * A dialog that shows an RCalendar for one RCalendarField and writes the chosen date back into it.
 * show() builds a fresh calendar from the field's date, swaps it into the content pane, sizes the
 * dialog and places it under the field, kept on screen. Okay from the month button, the Enter
 * binding or typed Enter calls updateCalendarField; Cancel or Escape hides the dialog. Date limits
 * set before show() are passed on to the calendar.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Calendar popup dialog; Enter applies the selected date, Escape hides it
 */
public class RCalendarPopup extends JDialog implements WindowListener, KeyListener, ActionListener
{
    /**
     * Created on the first getSharedInstance call with time hidden; RCalendarField builds its own
     * instances instead.
     */
    private static RCalendarPopup popup;
    private RCalendar calendar;
    private RCalendarField field;
    private boolean showTime;
    private boolean showSeconds;
    protected Calendar minDate;
    protected Calendar maxDate;


    public RCalendarPopup(boolean showTime, boolean showSeconds)
    {
        this.showTime = showTime;
        this.showSeconds = showSeconds;

        if (showTime)
        {
            setTitle("Select Date & Time");
        }
        else
        {
            setTitle("Select Date");
        }

        setResizable(false);
        addWindowListener(this);
        addKeyListener(this);

        // The day table keeps the focus and swallows Enter, so Enter and Escape are bound on the
        // whole window as typed keys.
        getRootPane().registerKeyboardAction(this, "Okay", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\u001B'), JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    public static RCalendarPopup getSharedInstance()
    {
        if (popup == null)
            popup = new RCalendarPopup(false, false);

        return popup;
    }

    public void setDateLimits(Calendar minDate, Calendar maxDate)
    {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void show(RCalendarField field)
    {
        // field and calendar are set only here, so updateCalendarField needs an earlier show.
        this.field = field;

        // The calendar starts from the field's own Calendar object, with this popup's time
        // settings.
        calendar = new RCalendar(field.getCalendar(), showTime, showSeconds);

        if (minDate != null || maxDate != null)
            calendar.setDateLimits(minDate, maxDate);

        Container c = getContentPane();

        // When the dialog is shown again, the previous calendar is its only content and is removed
        // first.
        if (c.getComponentCount() > 0)
            c.remove(0);

        c.add(calendar);
        // pack sizes the dialog, so the preferred size read below reflects the new calendar.
        pack();

        Point topLeft = field.getLocationOnScreen();
        Rectangle fieldBounds = field.getBounds();
        int x = topLeft.x;
        int w = Toolkit.getDefaultToolkit().getScreenSize().width;
        int cw = this.getPreferredSize().width;

        // Example: screen width 1280, field left edge at 1200 and popup width 220 give 1420, so x
        // becomes 1060; a popup wider than the screen starts at 0.
        if (x + cw > w)
        {
            x = w - cw;

            if (x < 0)
                x = 0;
        }

        int y = topLeft.y + fieldBounds.height;
        int h = Toolkit.getDefaultToolkit().getScreenSize().height;
        int ch = this.getPreferredSize().height;

        // The popup goes below the field if it fits, otherwise above it: screen height 800, field
        // top 700, height 20 and popup height 250 give y 720; 970 exceeds 800, so y becomes 450.
        if (y + ch > h)
        {
            y = topLeft.y - ch;

            if (y < 0)
                y = 0;
        }

        setLocation(x, y);
        setVisible(true);
    }

    public RCalendar getCalendar() {
        return calendar;
    }

    private void updateCalendarField() {
        // The field takes the calendar's result as its own Calendar and redisplays it, and then
        // the dialog hides.
        field.setCalendar(calendar.getCalendar());
        setVisible(false);
    }

    /**
     * Okay (button or Enter) puts the chosen date into the field; Cancel (button or Escape) only
     * hides the popup.
     */
    public void actionPerformed(ActionEvent e) {
        if ("Okay".equals(e.getActionCommand()))
            updateCalendarField();
        else
            setVisible(false);
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void keyTyped(KeyEvent e) {
        // Receives only key events whose focus owner is the dialog itself; the root-pane bindings
        // cover focused children.
        if (e.getKeyChar() == '\n') {
            updateCalendarField();
        }

        if (e.getKeyChar() == '\u001B') {
            setVisible(false);
        }
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
