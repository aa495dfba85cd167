package com.garvorix.tools.gui.datechooser;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/** Non-interactive title display for the Calendar Date */
public class CalendarTitle extends JPanel {
    /** The format given to this title */
    private DateFormat titleFormat;
    private static Border border = javax.swing.BorderFactory.createRaisedBevelBorder();

    /** Label displays the formatted date */
    private JLabel title = new javax.swing.JLabel();
    /** Constructs new Title component. */
    public CalendarTitle(Calendar date, DateFormat df) {
        titleFormat = df;

        setLayout(new BorderLayout());
        title.setText(titleFormat.format(date.getTime()));
        title.setBorder(border);
        title.setHorizontalAlignment(SwingConstants.CENTER);
        add(title);
    }

    /**
     * Sets the date for this title.
     *
     * @param date
     */
    public void setDate(Calendar date) {
        title.setText(titleFormat.format(date.getTime()));
    }
}
