package com.garvorix.tools.gui.datechooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Date and time field with a popup button. Left and right move the selection between fields, up
 * and down change the selected field, and space or Enter opens the chooser popup.
 */
public class DateChooserField extends JPanel implements ActionListener, KeyListener {
    /**
     * format type static int  for Date format
     * day/month/year
     */
    public static final int DD_MM_YYYY = 0;
    /**
     * format type static int  for Date format
     * month/day/year
     */
    public static final int MM_DD_YYYY = 1;
    /**
     * format type static int  for Date format
     * year/month/day
     */
    public static final int YYYY_MM_DD = 2;
    /** column index by field (Month) for caret highlight */
    protected final int IDX_MONTH = 0;
    /** column index by field (Date) for caret highlight */
    protected final int IDX_DATE = 1;
    /** column index by field (Year) for caret highlight */
    protected final int IDX_YEAR = 2;
    /** column index by field (Hour) for caret highlight */
    protected final int IDX_HOUR = 3;
    /** column index by field (Minute) for caret highlight */
    protected final int IDX_MINUTE = 4;
    /** column index by field (Second) for caret highlight */
    protected final int IDX_SECOND = 5;
    /** Highest column position the caret can move to */
    protected int maxCaretIndex = 2;
    /** display time in this Date chooser component? */
    protected boolean showTime = false;
    /** display seconds in text display and time chooser? */
    protected boolean showSeconds = false;
    /** highlight begin for each column */
    protected int[] caretIndexMin = new int[6];
    /** highlight end for each column */
    protected int[] caretIndexMax = new int[6];
    /** current column a date element is in */
    protected int currentCaretColumn = 0;
    /** Column definition based on datetime display format */
    protected int[] columnIndex = new int[6];
    /**
     * Display position of the selected field, from 0 to maxCaretIndex; columnIndex maps it to an
     * IDX_ constant.
     */
    protected int caretColumnIndex = 0;
    /** Date display format - must be one of DD_MM_YYYY | MM_DD_YYYY | YYYY_MM_DD
     * default format is MM/dd/yyyy. */
    protected int dateFormat = MM_DD_YYYY;
    /** Date display format - default format is MM/dd/yyyy. */
    protected DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
    protected Calendar date;
    protected Calendar newDate;
    /** minimum date limit */
    protected Calendar minDate;
    /** maximum date limit */
    protected Calendar maxDate;
    /** empty document for Date Field */
    protected EmptyDocument emptyDoc;
    /** Text Field for Date display and edit */
    protected JTextField dateField;
    /** button for date chooser pop up. */
    protected JButton popupButton;
    /** the date chooser pop up window. */
    protected DateChooserPopup popup;
    /** parent frame necessary for correct use of modal dialogs. */
    protected Frame parentFrame;

    /** Constructs a new Data and time chooser component */
    public DateChooserField(Frame parent) {
        this(parent, Calendar.getInstance(), MM_DD_YYYY, false, false);
    }

    /** Constructs a new Data and time chooser component with time enabled. */
    public DateChooserField(Frame parent, boolean showTime, boolean showSeconds) {
        this(parent, Calendar.getInstance(), MM_DD_YYYY, showTime, showSeconds);
    }

    /**
     * Constructs a Data and time chooser component with a default date/time initialization.
     *
     * @param date default
     * @param dateFormat See constants: MM_DD_YYYY etc static int
     */
    public DateChooserField(Frame parent, Calendar date, int dateFormat, boolean showTime, boolean showSeconds) {
        this.date = date;
        this.parentFrame = parent;
        newDate = Calendar.getInstance();
        this.showTime = showTime;
        this.showSeconds = showSeconds;
        this.dateFormat = dateFormat;
        String formatString = null;
        // dateFormat must be one of the three constants. Any other value leaves no valid pattern,
        // and the SimpleDateFormat construction below throws.
        switch (dateFormat) {
            case DD_MM_YYYY:
                formatString = "dd/MM/yyyy";
                columnIndex[0] = IDX_DATE;
                columnIndex[1] = IDX_MONTH;
                columnIndex[2] = IDX_YEAR;
                caretColumnIndex = IDX_MONTH;
                break;
            case MM_DD_YYYY:
                formatString = "MM/dd/yyyy";
                columnIndex[0] = IDX_MONTH;
                columnIndex[1] = IDX_DATE;
                columnIndex[2] = IDX_YEAR;
                caretColumnIndex = IDX_DATE;
                break;
            case YYYY_MM_DD:
                formatString = "yyyy/MM/dd";
                columnIndex[0] = IDX_YEAR;
                columnIndex[1] = IDX_MONTH;
                columnIndex[2] = IDX_DATE;
                caretColumnIndex = IDX_YEAR;
                break;
        }

        // Time fields occupy positions 3 to 5. Without time, maxCaretIndex stays 2 and the caret
        // never reaches them.
        if (showTime && showSeconds) {
            maxCaretIndex = 5;
            formatString += " HH:mm:ss";
            columnIndex[3] = IDX_HOUR;
            columnIndex[4] = IDX_MINUTE;
            columnIndex[5] = IDX_SECOND;
        } else if (showTime && !showSeconds) {
            maxCaretIndex = 4;
            formatString += " HH:mm";
            columnIndex[3] = IDX_HOUR;
            columnIndex[4] = IDX_MINUTE;
            columnIndex[5] = IDX_MONTH;
        }
        // The switch values make the day the first selected field in all formats, e.g. MM_DD_YYYY:
        // position 1 maps to IDX_DATE.
        currentCaretColumn = columnIndex[caretColumnIndex];
        formatter = new SimpleDateFormat(formatString);
        // The panel takes the text field border and the field's own border is removed below, so
        // the button looks like part of the field.
        this.setBorder(UIManager.getBorder("TextField.border"));
        setLayout(new BorderLayout());
        // Must run before formatDateField, because highlightText reads these offsets.
        calculateCaretIndexes();
        emptyDoc = new EmptyDocument();
        // formatDateField turns allowText on only around its own setText, so the text changes only
        // through that method.
        dateField = new JTextField(emptyDoc, "", 12);
        dateField.setBorder(null);
        dateField.setEditable(true);
        dateField.addActionListener(this);
        dateField.addKeyListener(this);
        // A click or release maps the caret to the field it falls in and reselects that whole
        // field.
        dateField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ev) {
                currentCaretColumn = caretColumnIndex();
                highlightText();
            }

            @Override
            public void mouseReleased(MouseEvent ev) {
                currentCaretColumn = caretColumnIndex();
                highlightText();
            }
        });

        this.add(dateField, BorderLayout.CENTER);
        formatDateField();
        Toolkit toolkit = Toolkit.getDefaultToolkit();

        // watch.gif is resolved relative to this class's package.
        popupButton = new JButton(new ImageIcon(toolkit.createImage(DateChooserField.class.getResource("watch.gif"))));
        popupButton.setPreferredSize(new Dimension(18, 18));
        popupButton.addActionListener(this);
        this.add(BorderLayout.EAST, popupButton);
    }

    /**
     * Enables the inner text field and button; the panel's own enabled state is left unchanged.
     */
    public void setEnabled(boolean enabled) {
        dateField.setEnabled(enabled);
        popupButton.setEnabled(enabled);
    }

    /**
     * A null limit leaves that end open. Limits are checked only for month, day and year steps.
     */
    public void setDateLimits(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * Keeps the given Calendar itself; arrow keys and the popup result change this object, and
     * getCalendar returns it.
     */
    public void setCalendar(Calendar date) {
        this.date = date;
        formatDateField();
    }

    public Calendar getCalendar() {
        return date;
    }

    public String getText() {
        return dateField.getText();
    }

    /**
     * Returns the IDX_ field whose inclusive range contains the caret, e.g. position 4 in
     * MM/dd/yyyy gives IDX_DATE. Positions in no range give 0, which is IDX_MONTH. The Left/Right
     * position caretColumnIndex moves to that field.
     */
    protected int caretColumnIndex() {
        int pos = dateField.getCaretPosition();
        int column = 0;
        if (pos >= caretIndexMin[IDX_DATE] && pos <= caretIndexMax[IDX_DATE]) {
            column = IDX_DATE;
        }
        if (pos >= caretIndexMin[IDX_MONTH] && pos <= caretIndexMax[IDX_MONTH]) {
            column = IDX_MONTH;
        }
        if (pos >= caretIndexMin[IDX_YEAR] && pos <= caretIndexMax[IDX_YEAR]) {
            column = IDX_YEAR;
        }
        if (pos >= caretIndexMin[IDX_HOUR] && pos <= caretIndexMax[IDX_HOUR]) {
            column = IDX_HOUR;
        }
        if (pos >= caretIndexMin[IDX_MINUTE] && pos <= caretIndexMax[IDX_MINUTE]) {
            column = IDX_MINUTE;
        }
        if (pos >= caretIndexMin[IDX_SECOND] && pos <= caretIndexMax[IDX_SECOND]) {
            column = IDX_SECOND;
        }
        // Left/Right go on from the field the caret is in
        for (int i = 0; i <= maxCaretIndex; i++) {
            if (columnIndex[i] == column) {
                caretColumnIndex = i;
            }
        }
        return column;
    }

    /**
     * Offsets are character positions in the formatted text: min is where the selection starts and
     * max is where it ends, exclusive. Time offsets assume the 10-character date, then a space,
     * then HH at 11.
     */
    protected void calculateCaretIndexes() {
        switch (dateFormat) {
            case DD_MM_YYYY:
                caretIndexMin[IDX_DATE] = 0;
                caretIndexMax[IDX_DATE] = 2;
                caretIndexMin[IDX_MONTH] = 3;
                caretIndexMax[IDX_MONTH] = 5;
                caretIndexMin[IDX_YEAR] = 6;
                caretIndexMax[IDX_YEAR] = 10;
                break;
            case MM_DD_YYYY:
                caretIndexMin[IDX_MONTH] = 0;
                caretIndexMax[IDX_MONTH] = 2;
                caretIndexMin[IDX_DATE] = 3;
                caretIndexMax[IDX_DATE] = 5;
                caretIndexMin[IDX_YEAR] = 6;
                caretIndexMax[IDX_YEAR] = 10;
                break;
            case YYYY_MM_DD:
                caretIndexMin[IDX_YEAR] = 0;
                caretIndexMax[IDX_YEAR] = 4;
                caretIndexMin[IDX_MONTH] = 5;
                caretIndexMax[IDX_MONTH] = 7;
                caretIndexMin[IDX_DATE] = 8;
                caretIndexMax[IDX_DATE] = 10;
                break;
        }
        caretIndexMin[IDX_HOUR] = 11;
        caretIndexMax[IDX_HOUR] = 13;
        caretIndexMin[IDX_MINUTE] = 14;
        caretIndexMax[IDX_MINUTE] = 16;
        caretIndexMin[IDX_SECOND] = 17;
        caretIndexMax[IDX_SECOND] = 20;
    }

    /**
     * Opens the document for the program's own update and closes it again, so typed keys cannot
     * alter the text.
     */
    protected void formatDateField() {
        emptyDoc.setAllowText(true);
        dateField.setText(formatter.format(date.getTime()));
        emptyDoc.setAllowText(false);
        highlightText();
    }

    /**
     * E.g. month in MM/dd/yyyy selects characters 0 to 2, that is "MM".
     */
    protected void highlightText() {
        dateField.setSelectionStart(caretIndexMin[currentCaretColumn]);
        dateField.setSelectionEnd(caretIndexMax[currentCaretColumn]);
    }

    protected int caretDateColumn() {
        int pos = dateField.getCaretPosition();
        int column = IDX_SECOND;
        if (pos >= caretIndexMin[IDX_DATE] && pos < caretIndexMax[IDX_DATE]) {
            column = IDX_SECOND;
        }
        if (pos >= caretIndexMin[IDX_MONTH] && pos < caretIndexMax[IDX_MONTH]) {
            column = IDX_YEAR;
        }
        if (pos >= caretIndexMin[IDX_YEAR] && pos < caretIndexMax[IDX_YEAR]) {
            column = IDX_DATE;
        }
        if (pos >= caretIndexMin[IDX_HOUR] && pos < caretIndexMax[IDX_HOUR]) {
            column = IDX_DATE;
        }
        if (pos >= caretIndexMin[IDX_MINUTE] && pos < caretIndexMax[IDX_MINUTE]) {
            column = IDX_DATE;
        }
        if (pos >= caretIndexMin[IDX_SECOND] && pos < caretIndexMax[IDX_SECOND]) {
            column = IDX_DATE;
        }
        return column;
    }

    /**
     * Fired by both the popup button and Enter in the text field. The value returned by showPopup
     * becomes the current date and is redisplayed.
     */
    public void actionPerformed(ActionEvent event) {
        // get the date from the date selection box
        dateField.requestFocus();
        popup = new DateChooserPopup(parentFrame, date, showSeconds);
        // null after Cancel or Escape: the field keeps its date
        Calendar chosen = popup.showPopup();
        if (chosen != null) {
            setCalendar(chosen);
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Space opens the popup through the button. Every key release reselects the current field,
     * which also shows a selection moved by left or right.
     */
    public void keyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_SPACE:
                popupButton.doClick();
                break;
        }
        highlightText();
    }

    /**
     * Left and right wrap within 0..maxCaretIndex, e.g. right from year (position 2) without time
     * goes back to position 0.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            // left/right move between columns, up/down change the value of the current column
            case KeyEvent.VK_RIGHT:
                caretColumnIndex++;
                if (caretColumnIndex > maxCaretIndex) {
                    caretColumnIndex = 0;
                }
                currentCaretColumn = columnIndex[caretColumnIndex];

                return;
            case KeyEvent.VK_LEFT:
                caretColumnIndex--;
                if (caretColumnIndex < 0) {
                    caretColumnIndex = maxCaretIndex;
                }
                currentCaretColumn = columnIndex[caretColumnIndex];

                return;
            case KeyEvent.VK_UP:
                switch (currentCaretColumn) {
                    case IDX_MONTH:
                        // Builds the candidate date in newDate and steps date only if the
                        // candidate is in range; otherwise the key does nothing.
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.MONTH, 1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.MONTH, 1);
                        }
                        break;
                    case IDX_DATE:
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.DATE, 1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.DATE, 1);
                        }
                        break;
                    case IDX_YEAR:
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.YEAR, 1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.YEAR, 1);
                        }
                        break;
                    case IDX_HOUR:
                        // add carries into larger fields, e.g. 23:00 plus one hour gives 00:00 on
                        // the next day.
                        date.add(Calendar.HOUR, 1);
                        break;
                    case IDX_MINUTE:
                        date.add(Calendar.MINUTE, 1);
                        break;
                    case IDX_SECOND:
                        date.add(Calendar.SECOND, 1);
                        break;
                }
                // Redisplays the text and reselects the field that changed.
                formatDateField();
                return;
            case KeyEvent.VK_DOWN:
                switch (currentCaretColumn) {
                    case IDX_MONTH:
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.MONTH, -1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.MONTH, -1);
                        }
                        break;
                    case IDX_DATE:
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.DATE, -1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.DATE, -1);
                        }
                        break;
                    case IDX_YEAR:
                        newDate = (Calendar) date.clone();
                        newDate.add(Calendar.YEAR, -1);
                        if (isDateInRange(newDate)) {
                            date.add(Calendar.YEAR, -1);
                        }
                        break;
                    case IDX_HOUR:
                        date.add(Calendar.HOUR, -1);
                        break;
                    case IDX_MINUTE:
                        date.add(Calendar.MINUTE, -1);
                        break;
                    case IDX_SECOND:
                        date.add(Calendar.SECOND, -1);
                        break;
                }
                formatDateField();
                return;
        }
    }

    /**
     * Both limits are inclusive and are compared to the millisecond.
     */
    protected boolean isDateInRange(Calendar d) {
        if (minDate != null && d.getTimeInMillis() < minDate.getTimeInMillis()) {
            return false;
        }
        if (maxDate != null && d.getTimeInMillis() > maxDate.getTimeInMillis()) {
            return false;
        }
        return true;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exc) {
        }
        JFrame f = new JFrame("Table Test");
        DateChooserField dcf = new DateChooserField(f);
        f.getContentPane().add(dcf, BorderLayout.CENTER);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        f.show();
    }
}
