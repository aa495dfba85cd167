/*
 * Builds one month panel of the calendar: a title with month and year, the day grid from
 * RCalendarDays, and a bottom panel holding Okay/Cancel and, once added, a TimeField. The panel
 * keeps its own clone of the date, and getCalendar puts the grid's selected day into it. Okay and
 * Cancel are forwarded to the enclosing RCalendarPopup, and setActiveMonth reports this month to
 * the owning RCalendar.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class RCalendarMonth extends JPanel
{
    private static Border border = BorderFactory.createLoweredBevelBorder();
    private Calendar date;
    private RCalendar parent;

    private RCalendarTitle title;
    private RCalendarDays days;
    private TimeField timeField;

    private JPanel timeAndButtonPanel = null;
    private JButton okayButton = null;
    private JButton cancelButton = null;

    public RCalendarMonth(Calendar date, RCalendar parent)
    {
        // A clone, so getCalendar can set the day without touching the caller's Calendar; the
        // title and the day grid get the passed object itself.
        this.date = (Calendar) date.clone();
        this.parent = parent;

        setBorder(border);
        setLayout(new BorderLayout());

        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());

        title = new RCalendarTitle(date);
        p.add(title);

        days = new RCalendarDays(date);
        p.add(days, BorderLayout.SOUTH);

        add(p, BorderLayout.NORTH);
        add(createTimeAndButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Puts the grid's selected day into this month's copy and returns another clone with the other
     * fields kept: a March copy with 15 selected gives March 15 at the copy's time of day.
     */
    public Calendar getCalendar() {
        int day = days.getSelectedDay();

        date.set(Calendar.DAY_OF_MONTH, day);
        return (Calendar) date.clone();
    }

    public TimeField getTimeField()
    {
        return timeField;
    }

    public void setSelectedDay(int day) {
        days.setSelectedDay(day);
    }

    public void selectStartOfMonth() {
        days.selectStartOfMonth();
    }

    public void selectEndOfMonth() {
        days.selectEndOfMonth();
    }

    public void addButton(JButton button, String location) {
        title.add(button, location);
    }

    public void removeButton(JButton button) {
        title.remove(button);
    }

    /**
     * Called by RCalendarTable when this month's grid gains focus.
     */
    public void setActiveMonth() {
        parent.setActiveMonth(this);
    }

    /**
     * Needs timeAndButtonPanel, which the constructor builds; the TimeField gets this month's copy
     * of the date.
     */
    public void addTimeSpinner(boolean showSeconds)
    {
        timeField = new TimeField(date, showSeconds);

        timeAndButtonPanel.add(timeField,BorderLayout.NORTH);
    }

    private JPanel createTimeAndButtonPanel()
    {
        okayButton = new JButton("Okay");
        cancelButton = new JButton("Cancel");

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

        // Both buttons are handed on to the popup this month is shown in, if any.
        ActionListener toPopup = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Component popup = RCalendar.findParent(RCalendarMonth.this, RCalendarPopup.class);
                if (popup != null)
                    ((RCalendarPopup) popup).actionPerformed(e);
            }
        };
        okayButton.addActionListener(toPopup);
        cancelButton.addActionListener(toPopup);

        buttonPanel.add(okayButton);
        buttonPanel.add(cancelButton);

        timeAndButtonPanel = new JPanel();
        timeAndButtonPanel.setLayout(new BorderLayout());
        timeAndButtonPanel.add(buttonPanel, BorderLayout.SOUTH);

        return timeAndButtonPanel;
    }
}
