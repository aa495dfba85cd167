/*
 * Shows the month name and year of the given date, e.g. "March 2024" in an English locale, as a
 * centred label with a raised bevel. The format and border are static and shared by every title.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class RCalendarTitle extends JPanel
{
    private static SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy");
    private static Border border = BorderFactory.createRaisedBevelBorder();

    RCalendarTitle(Calendar date)
    {
        setLayout(new BorderLayout());

        JLabel title = new JLabel();

        title.setText(titleFormat.format(date.getTime()));
        title.setBorder(border);
        title.setHorizontalAlignment(SwingConstants.CENTER);

        add(title);
    }
}
