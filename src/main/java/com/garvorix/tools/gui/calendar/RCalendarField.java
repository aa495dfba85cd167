/*
 * Combines a text field showing a formatted date, with optional time, and a button that opens a
 * calendar popup. The date lives in one Calendar. Up/Down step the selected field, and every
 * change goes through formatDateField, which rewrites the text from the Calendar and selects that
 * field again. Two indexes track the selection: caretColumnIndex is the left-to-right position,
 * and columnIndex maps it to a field index whose text span is in caretIndexMin/caretIndexMax.
 * Mouse clicks map the caret back to a field and Left/Right cycle the position. Enter, Space or
 * the button open a new RCalendarPopup, which writes the chosen date back through setCalendar.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;


/**
 * DateTime field..
 * Shows Field + Clock Button Which Shows a CalendarPopup
 * IE: Left/Right changes caret position for editing..
 *     up/down changes the selected date or time field
 */
public class RCalendarField extends JPanel implements
  ActionListener, KeyListener
{
    /**
     * Layout codes for the dateFormat constructor argument; each picks the pattern, the fixed text
     * spans and the left-to-right order of the day, month and year fields.
     */
    public static final int DD_MM_YYYY   = 0;
    public static final int MM_DD_YYYY   = 1;
    public static final int YYYY_MM_DD   = 2;

    // These indexes are used for reference to the caret position
    protected final int IDX_MONTH        = 0;
    protected final int IDX_DATE         = 1;
    protected final int IDX_YEAR         = 2;
    protected final int IDX_HOUR         = 3;
    protected final int IDX_MINUTE       = 4;
    protected final int IDX_SECOND       = 5;

    // Highest caret column index; changes when showing time/seconds
    protected int maxCaretIndex          = 2;

    /**
     * Time is shown only when showTime is true; showSeconds has an effect only together with
     * showTime, since both constructor branches test showTime.
     */
    protected boolean showTime           = false;
    protected boolean showSeconds        = false;

    // Start/end text positions of each column
    protected int[] caretIndexMin        = new int[6];
    /**
     * A max value has two uses: it is the exclusive end of the highlighted selection and the
     * inclusive upper bound when a caret position is mapped to a field. In MM/dd/yyyy the month
     * span 0..2 selects "MM", and a caret at 2, just after "MM", still counts as the month.
     */
    protected int[] caretIndexMax        = new int[6];

    /**
     * Field index (an IDX value) that is highlighted and that Up/Down change; the constructor,
     * Left/Right and the mouse handler keep it equal to columnIndex[caretColumnIndex].
     */
    protected int currentCaretColumn     = 0;
    /**
     * Maps a left-to-right position to a field index, so the IDX values act as positions here and
     * as fields in the span arrays. For YYYY_MM_DD, position 0 gives IDX_YEAR, 1 gives IDX_MONTH
     * and 2 gives IDX_DATE; positions 3 to 5 give the time fields. Slots past maxCaretIndex are
     * never reached by Left/Right.
     */
    protected int[] columnIndex          = new int[6];

    // Record the current Column.  Caret will always be set to
    // either the date, month, year, hour, minute, or second
    protected int caretColumnIndex       = IDX_MONTH;

    protected int dateFormat             = MM_DD_YYYY;

    // Default format
    protected DateFormat formatter       = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * The one Calendar shown and edited. The constructor stores the passed object and getCalendar
     * returns it as is, so Up/Down steps change a Calendar the caller may also hold.
     */
    protected Calendar date;
    /**
     * Scratch copy for range checks; each day, month or year step replaces it with a fresh clone
     * before reading it.
     */
    protected Calendar newDate;
    /**
     * Each limit is applied when it is set.
     */
    protected Calendar minDate;
    /**
     * A null limit leaves that side open; both limits are checked by isDateInRange and handed to
     * every popup opened after they are set.
     */
    protected Calendar maxDate;

    protected EmptyDocument emptyDoc;
    protected JTextField dateField;
    protected JButton popupButton;
    /**
     * A new popup is built on every open; this holds the latest one.
     */
    protected RCalendarPopup popup;

    public RCalendarField()
    {
        // Starts at the current date and time, shown as MM/dd/yyyy with no time.
        this(java.util.Calendar.getInstance(), MM_DD_YYYY, false, false);
    }

    public RCalendarField(boolean showTime, boolean showSeconds)
    {
        this(java.util.Calendar.getInstance(), MM_DD_YYYY, showTime, showSeconds);
    }

    public RCalendarField(Calendar date, int dateFormat, boolean showTime, boolean showSeconds)
    {
        this.date = date;
        this.newDate = Calendar.getInstance();
        this.showTime = showTime;
        this.showSeconds = showSeconds;
        this.dateFormat = dateFormat;

        String formatString = null;

        switch(dateFormat)
        {
            // Day first: position 0 maps to IDX_DATE and position 1 to IDX_MONTH.
            case DD_MM_YYYY: formatString = "dd/MM/yyyy";
                             columnIndex[IDX_MONTH] = 1;
                             columnIndex[IDX_DATE] = 0;
                             columnIndex[IDX_YEAR] = 2;
                             caretColumnIndex = IDX_MONTH;
                             break;
            case MM_DD_YYYY: formatString = "MM/dd/yyyy";
                             columnIndex[IDX_MONTH] = 0;
                             columnIndex[IDX_DATE] = 1;
                             columnIndex[IDX_YEAR] = 2;
                             caretColumnIndex = IDX_DATE;
                             break;
            // Year first: positions 0, 1 and 2 map to year, month and day.
            case YYYY_MM_DD: formatString = "yyyy/MM/dd";
                             columnIndex[IDX_MONTH] = 2;
                             columnIndex[IDX_DATE] = 0;
                             columnIndex[IDX_YEAR] = 1;
                             caretColumnIndex = IDX_YEAR;
        }

        // The time follows one space, so with seconds the text is 19 characters, with hour at 11,
        // minute at 14 and second at 17, matching the fixed time spans in calculateCaretIndexes;
        // HH is the 24-hour clock.
        if (showTime && showSeconds)
        {
            maxCaretIndex = 5;

            formatString += " HH:mm:ss";

            columnIndex[IDX_HOUR] = 3;
            columnIndex[IDX_MINUTE] = 4;
            columnIndex[IDX_SECOND] = 5;
        }
        else if (showTime && !showSeconds)
        {
            maxCaretIndex = 4;

            formatString += " HH:mm";
            columnIndex[IDX_HOUR] = 3;
            columnIndex[IDX_MINUTE] = 4;
            // Position 5 is given IDX_MONTH here, but with maxCaretIndex at 4 Left/Right never
            // reach it.
            columnIndex[IDX_SECOND] = IDX_MONTH;
        }

        // In every format the start position lands on the day of month: DD_MM_YYYY position 0,
        // MM_DD_YYYY position 1 and YYYY_MM_DD position 2 all map to IDX_DATE.
        currentCaretColumn = columnIndex[caretColumnIndex];

        // Assign the formatter and format the date/time
        formatter = new SimpleDateFormat(formatString);

        // The panel takes the text-field border and the inner field drops its own, so field and
        // button look like one field.
        this.setBorder(UIManager.getBorder("TextField.border"));
        this.setLayout(new BorderLayout());

        // Spans must exist before formatDateField highlights one.
        calculateCaretIndexes();

        emptyDoc = new EmptyDocument();
        // The 12 columns only set the preferred width.
        dateField = new JTextField(emptyDoc, "", 12);

        dateField.setBorder(null);
        dateField.setEditable(true);

        // Set Listeners for buttons/fields/etc..
        dateField.addActionListener(this);
        dateField.addKeyListener(this);
        dateField.addMouseListener(new MouseAdapter()
                                   {
                                       public void mouseClicked(MouseEvent ev)
                                       {
                                           // The highlighted field and the Left/Right
                                           // position follow the mouse.
                                           currentCaretColumn = caretColumnIndex();
                                           highlightText();
                                       }

                                       public void mouseReleased(MouseEvent ev)
                                       {
                                           // A release also ends a drag, which produces no click
                                           // event, so selecting text with the mouse still snaps
                                           // to one field.
                                           currentCaretColumn = caretColumnIndex();
                                           highlightText();
                                       }
                                   });

        this.add(dateField, BorderLayout.CENTER);
        // Runs only after dateField and emptyDoc exist, since it writes the text and the
        // selection.
        formatDateField();

        // Load the watch icon for the calendar popup button from the class resources
        Toolkit tk = Toolkit.getDefaultToolkit();

        // The icon is looked up as watch.gif in this class's package on the class path.
        popupButton = new JButton(new ImageIcon(tk.createImage(RCalendarField.class.getResource("watch.gif"))));
        popupButton.setPreferredSize(new Dimension(18, 18));
        popupButton.addActionListener(this);

        this.add(BorderLayout.EAST, popupButton);
    }

    /**
     * The limits are only stored. The current date is not checked against them, but the next day,
     * month or year step is, and each popup opened later receives them.
     */
    public void setDateLimits(Calendar minDate, Calendar maxDate)
    {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setCalendar(Calendar date)
    {
        // Stores the given object itself and redisplays it; the popup's Okay comes through here.
        this.date = date;
        formatDateField();
    }

    public Calendar getCalendar()
    {
        return this.date;
    }

    public String getText()
    {
        return this.dateField.getText();
    }

    /**
     * Maps the caret position to a field index; both span ends are inclusive and later checks win,
     * with IDX_MONTH when nothing matches. Example in MM/dd/yyyy: caret 4 gives IDX_DATE, caret 10
     * gives IDX_YEAR. The Left/Right position caretColumnIndex moves to that field.
     */
    protected int caretColumnIndex()
    {
        int pos = dateField.getCaretPosition();
        int column = IDX_MONTH;

        if (pos >= caretIndexMin[IDX_DATE] && pos <= caretIndexMax[IDX_DATE])
            column = IDX_DATE;

        if (pos >= caretIndexMin[IDX_MONTH] && pos <= caretIndexMax[IDX_MONTH])
            column = IDX_MONTH;

        if (pos >= caretIndexMin[IDX_YEAR] && pos <= caretIndexMax[IDX_YEAR])
            column = IDX_YEAR;

        if (pos >= caretIndexMin[IDX_HOUR] && pos <= caretIndexMax[IDX_HOUR])
            column = IDX_HOUR;

        if (pos >= caretIndexMin[IDX_MINUTE] && pos <= caretIndexMax[IDX_MINUTE])
            column = IDX_MINUTE;

        if (pos >= caretIndexMin[IDX_SECOND] && pos <= caretIndexMax[IDX_SECOND])
            column = IDX_SECOND;

        // Left/Right go on from the field the caret is in
        for (int i = 0; i <= maxCaretIndex; i++)
            if (columnIndex[i] == column)
                caretColumnIndex = i;

        return column;
    }

    /**
     * Spans are fixed character offsets that fit only the patterns built in the constructor; each
     * min is a field's first character and each max is one past its last. In YYYY_MM_DD the year
     * covers 0..4, the month 5..7 and the day 8..10. The time spans are set for every format but
     * are only reached when time is shown.
     */
    protected void calculateCaretIndexes()
    {
        // if the column index is switched then the span values must also be switched
        switch(dateFormat)
        {
            case DD_MM_YYYY: caretIndexMin[IDX_DATE] = 0;
                             caretIndexMax[IDX_DATE] = 2;
                             caretIndexMin[IDX_MONTH] = 3;
                             caretIndexMax[IDX_MONTH] = 5;
                             caretIndexMin[IDX_YEAR] = 6;
                             caretIndexMax[IDX_YEAR] = 10;
                             break;
            case MM_DD_YYYY: caretIndexMin[IDX_MONTH] = 0;
                             caretIndexMax[IDX_MONTH] = 2;
                             caretIndexMin[IDX_DATE] = 3;
                             caretIndexMax[IDX_DATE] = 5;
                             caretIndexMin[IDX_YEAR] = 6;
                             caretIndexMax[IDX_YEAR] = 10;
                             break;
            case YYYY_MM_DD: caretIndexMin[IDX_YEAR] = 0;
                             caretIndexMax[IDX_YEAR] = 4;
                             caretIndexMin[IDX_MONTH] = 5;
                             caretIndexMax[IDX_MONTH] = 7;
                             caretIndexMin[IDX_DATE] = 8;
                             caretIndexMax[IDX_DATE] = 10;
        }

        // shift the time span values to account for date indices
        caretIndexMin[IDX_HOUR] = 11;
        caretIndexMax[IDX_HOUR] = 13;
        caretIndexMin[IDX_MINUTE] = 14;
        caretIndexMax[IDX_MINUTE] = 16;
        caretIndexMin[IDX_SECOND] = 17;
        caretIndexMax[IDX_SECOND] = 20;
    }

    protected void formatDateField()
    {
        // The text is always rebuilt from date through formatter, and emptyDoc's text switch is on
        // only for this call.
        emptyDoc.setAllowText(true);

        this.dateField.setText(this.formatter.format(date.getTime()));

        emptyDoc.setAllowText(false);
        // Replacing the text drops the old selection, so the current field is selected again; the
        // key handlers change date first and then call this method.
        highlightText();
    }

    protected void highlightText()
    {
        // Selects [min, max) of the current field; IDX_YEAR in MM/dd/yyyy selects 6..10, the four
        // year digits.
        dateField.setSelectionStart(caretIndexMin[currentCaretColumn]);
        dateField.setSelectionEnd(caretIndexMax[currentCaretColumn]);
    }

    protected int caretDateColumn()
    {
        int pos = dateField.getCaretPosition();
        int column = IDX_SECOND;

        if (pos >= caretIndexMin[IDX_DATE] && pos < caretIndexMax[IDX_DATE])
            column = IDX_SECOND;

        if (pos >= caretIndexMin[IDX_MONTH] && pos < caretIndexMax[IDX_MONTH])
            column = IDX_YEAR;

        if (pos >= caretIndexMin[IDX_YEAR] && pos < caretIndexMax[IDX_YEAR])
            column = IDX_DATE;

        if (pos >= caretIndexMin[IDX_HOUR] && pos < caretIndexMax[IDX_HOUR])
            column = IDX_DATE;

        if (pos >= caretIndexMin[IDX_MINUTE] && pos < caretIndexMax[IDX_MINUTE])
            column = IDX_DATE;

        if (pos >= caretIndexMin[IDX_SECOND] && pos < caretIndexMax[IDX_SECOND])
            column = IDX_DATE;

        return column;
    }

    /******************************************
     *            Action Listener             *
     ******************************************/
    public void actionPerformed(ActionEvent evt)
    {
        // Reached from the button, from Space through doClick, and from Enter in the text field,
        // since the text field's action listener is this panel. A fresh popup gets the current
        // showTime, showSeconds and limits; show(this) reads this field's date and places the
        // dialog.
        this.dateField.requestFocus();
        popup = new RCalendarPopup(showTime,showSeconds);
        popup.setDateLimits(minDate,maxDate);

        Point pos = this.getLocation();

        // Right-align the popup with the field before showing it
        popup.setLocation((pos.x + this.getWidth()) - popup.getWidth(), 0);
        popup.show(this);
    }

    /******************************************
     *              Key Listener              *
     ******************************************/
    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Applies the selection after every key, which shows a Left/Right move made in keyPressed and
     * puts the selection back on the current field after the text field's own handling of the key.
     */
    public void keyReleased(KeyEvent e)
    {
        switch(e.getKeyCode())
        {
            case KeyEvent.VK_SPACE  :
                popupButton.doClick();
                break;
        }

        highlightText();
    }

    public void keyPressed(KeyEvent e)
    {
        // Up and Down step the field named by currentCaretColumn; Left and Right only move the
        // position, and the selection follows on key release.
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_UP:
                {
                    switch(currentCaretColumn)
                    {
                        // Second, minute and hour steps change date directly; only day, month and
                        // year steps are checked against the limits. Calendar.add carries into
                        // higher fields, so 23:59:59 plus one second becomes 00:00:00 on the next
                        // day.
                        case IDX_SECOND: date.add(Calendar.SECOND,1);
                                         break;
                        case IDX_MINUTE: date.add(Calendar.MINUTE,1);
                                         break;
                        // Adding to Calendar.HOUR moves the time by one hour, carrying past
                        // midnight like HOUR_OF_DAY.
                        case IDX_HOUR: date.add(Calendar.HOUR,1);
                                       break;
                        // Day steps roll over months and years: Dec 31 plus one day gives Jan 1 of
                        // the next year.
                        case IDX_DATE:
                                  // The candidate is made by the same add as the step, so the
                                  // range check tests the date the step gives.
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.DATE,1);

                                  if (isDateInRange(newDate))
                                      date.add(Calendar.DATE,1);
                                break;
                        // Calendar.add clamps the day to the new month: Jan 31 2023 plus one month
                        // gives Feb 28 2023.
                        case IDX_MONTH:
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.MONTH,1);
                                  if (isDateInRange(newDate))
                                      date.add(Calendar.MONTH,1);
                                break;
                        // Feb 29 2024 plus one year gives Feb 28 2025.
                        case IDX_YEAR:
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.YEAR,1);
                                  if (isDateInRange(newDate))
                                      date.add(Calendar.YEAR,1);
                    }

                    // Redraws even when the range check refused the step, so the text always
                    // matches date.
                    formatDateField();
                    break;
                }
            case KeyEvent.VK_RIGHT:
                {
                    // With time hidden, maxCaretIndex is 2, so from position 2 the index becomes 3
                    // and wraps to position 0.
                    caretColumnIndex++;

                    if (caretColumnIndex > maxCaretIndex)
                        caretColumnIndex = IDX_MONTH;

                    currentCaretColumn = columnIndex[caretColumnIndex];
                    break;
                }
            case KeyEvent.VK_DOWN:
                {
                    // Decrements the selected date or time field
                    switch(currentCaretColumn)
                    {
                        case IDX_SECOND: date.add(Calendar.SECOND,-1);
                                         break;
                        case IDX_MINUTE: date.add(Calendar.MINUTE,-1);
                                         break;
                        case IDX_HOUR: date.add(Calendar.HOUR,-1);
                                       break;
                        case IDX_DATE:
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.DATE,-1);

                                  if (isDateInRange(newDate))
                                      date.add(Calendar.DATE,-1);
                                break;
                        // Mar 31 2023 minus one month gives Feb 28 2023, since the day is clamped.
                        case IDX_MONTH:
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.MONTH,-1);
                                  if (isDateInRange(newDate))
                                      date.add(Calendar.MONTH,-1);
                                break;
                        case IDX_YEAR:
                                  newDate = (Calendar)date.clone();
                                  newDate.add(Calendar.YEAR,-1);
                                  if (isDateInRange(newDate))
                                      date.add(Calendar.YEAR,-1);
                    }

                    formatDateField();
                    break;
                }
            case KeyEvent.VK_LEFT:
                {
                    // From position 0 it wraps to maxCaretIndex, which is 5, the seconds, when
                    // seconds are shown.
                    caretColumnIndex--;

                    if (caretColumnIndex < 0)
                        caretColumnIndex = maxCaretIndex;

                    currentCaretColumn = columnIndex[caretColumnIndex];
                    break;
                }
        }
    }

    /**
     * Inclusive on both ends; a null limit leaves that end open.
     */
    protected boolean isDateInRange(Calendar d)
    {
        // Limits are compared as instants in milliseconds, so time of day counts: with minDate at
        // Mar 1 12:00, stepping Mar 2 09:00 back one day gives Mar 1 09:00, which is refused.
        if (minDate != null && d.getTimeInMillis() < minDate.getTimeInMillis())
            return false;

        if (maxDate != null && d.getTimeInMillis() > maxDate.getTimeInMillis())
            return false;

        return true;
    }
}
