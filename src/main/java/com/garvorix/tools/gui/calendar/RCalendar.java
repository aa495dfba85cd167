package com.garvorix.tools.gui.calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * This class defines a month calendar with the ability to navigate to the next
 * or previous month. The layout manager of the month is a GridLayout.
 * Normally, a calendar would look like this:
 * 
 * <pre>
 *             March 2001
 *  &lt;    S   M  T  W  T   F   S    &gt;
 *       25  26 27 28  1  2   3
 *        4  5  6  7   8  9  10
 *       11 12 13 14 15  16 17
 *       18 19 20 21 22  23 24
 *       25 26 27 28 29  30 31
 *        1  2  3  4  5   6  7
 * </pre>
 * 
 * The 'next month button' (in this case the '>') is created by an instance of
 * javax.swing.plaf.basic.BasicArrowButton.
 * 
 */

public class RCalendar extends JPanel implements ActionListener {
	private static Insets buttonInsets = new Insets(0, 0, 0, 0);
	
	// default date format
	private DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
	
	public RCalendarMonth activeMonth;
	
	private RCalendarMonth workMonth;
	private JButton previousButton;
    private JButton nextButton;
    
	private int row;
	private int column;
    
	private boolean showTime;
	private boolean showSeconds;
	
	/**
	 * Null means no limit; RCalendarDays reads both when the user moves by key.
	 */
	private Calendar minDate = null;
    private Calendar maxDate = null;

    // default constructor, month of current time
	public RCalendar() {
		this(Calendar.getInstance(), false, false);
	}

	/**
	 * Constructor for dateChooser 
     * @param row Number of rows (months)
     * @param column Number of columns (months)
	 */
	public RCalendar(int row, int column) {
		this(Calendar.getInstance(), row, column, false, false);
	}

	/**
	 * Constructor with Calendar, show Time and show Seconds
	 * @param date Calendar
     * @param showTime Show time spinner
     * @param showSeconds Show seconds
	 */
	public RCalendar( Calendar date, boolean showTime, boolean showSeconds) {
		// Cloned because the main constructor moves the calendar to day 1 and steps it forward a
		// month per panel.
		this( (Calendar)date.clone(), 1, 1, showTime, showSeconds); 
	}
	
	/**
	 * Main Constructor
     * @param date Calendar 
     * @param row Number of rows 
     * @param column Number of columns
     * @param showTime Show time spinner 
     * @param showSeconds Show seconds 
	 */
	public RCalendar( Calendar date, int row, int column, 
						boolean showTime, boolean showSeconds)
	{
		// The given date is changed: afterwards it is day 1 of the month after the last shown
		// month.
		this.row = row;
		this.column = column;

		this.showTime = showTime;
		this.showSeconds = showSeconds;
		
		setLayout( new GridLayout( row, column));

		// remember current day, reset date to first day of month
		int totalMonths = row * column;

		int day = date.get(Calendar.DATE);
		// Stepping from day 1 avoids month clamping; stepping from 31 January would give 28
		// February, then 28 March.
		date.set(Calendar.DATE, 1);

		for (int i = 0; i < totalMonths; i++) {
			add(new RCalendarMonth(date, this));
			date.add(Calendar.MONTH, 1);
		}

		// reset date and activMonth to current day of focus column
		workMonth = (RCalendarMonth) getComponent( 0);
		// The remembered day is applied only to the first month, which becomes the active one.
		workMonth.setSelectedDay(day);
		activeMonth = workMonth;

		// init previousButton and nextButton
	    previousButton = new BasicArrowButton( BasicArrowButton.WEST);
		previousButton.addActionListener( this);

		nextButton = new BasicArrowButton( BasicArrowButton.EAST);
		nextButton.addActionListener( this);
		// Must come after all months are added, because the buttons go to components 0 and column
		// - 1.
		addButtonsToCalendar();
	}

    /**
     * Set the min and max dates for the month scrolling.
     */
    public void setDateLimits(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public Calendar getMinDate() { return minDate; }
    public Calendar getMaxDate() { return maxDate; }
	
	/**
	 * @return current Calendar
	 */
	public Calendar getCalendar() {
		return activeMonth.getCalendar();
	}
	
	/**
	 * @return get activ Month
	 */
	public RCalendarMonth getActiveCalendarMonth() {
		return activeMonth;
	}

	/**
	 * @return current Date
	 */
	public Date getDate() {
		return getCalendar().getTime();
	}

	/**
	 * Return the date as a string formatted according to the defined date format (see method <CODE>setFormat</CODE>).  
	 * @return formatted Date
	 */
	public String getText() {
        return format.format( getDate());
 	}
 	
	/**
	 * Setting the date format. See classes java.text.DateFormat and java.text.SimpleDateFormat.  
	 */
    public void setFormat( DateFormat format) {
        this.format = format;
    }

	public void setActiveMonth( RCalendarMonth activeMonth) {
		this.activeMonth = activeMonth;
	}

	// add button on ActionEvent
	public void actionPerformed( ActionEvent e) {
		Object o = e.getSource();
		// Both arrow buttons share this listener, so the event source tells them apart.
		if( o == previousButton) {
			addPreviousMonth();
        }

		if( o == nextButton) {
			addNextMonth();
		}
	}

	public void addPreviousMonth() {
		// Buttons come off first, because after the shift other months sit at indexes 0 and column
		// - 1.
		removeButtonsFromCalendar();

		// create new month in front
		workMonth = (RCalendarMonth) getComponent( 0);
		Calendar date = workMonth.getCalendar();
		date.add(Calendar.MONTH, -1);
		RCalendarMonth newMonth = new RCalendarMonth( date, this);

		add( newMonth, 0);

		// remove month in last Column
		int last = getComponentCount();
		// After the insert at 0 there are row * column + 1 months; dropping the last keeps the
		// count fixed.
		remove( last - 1);
        
		addButtonsToCalendar();
		validate();
		// The new month becomes active with day 1 selected.
		newMonth.setSelectedDay( 1);
		activeMonth = newMonth;
	}
	
	public void addNextMonth() {
		removeButtonsFromCalendar();

		// create new month at end
		int last = getComponentCount();
		workMonth = (RCalendarMonth) getComponent( last - 1);
		Calendar date = workMonth.getCalendar();
		date.add(Calendar.MONTH, +1);
		RCalendarMonth newMonth = new RCalendarMonth( date, this);
		add( newMonth);

		// remove month in first Column
		remove( 0);
			
		addButtonsToCalendar();
		validate();
		newMonth.setSelectedDay( 1);
		activeMonth = newMonth;
	}

	private void addButtonsToCalendar() {
		// add <- Button to first month
		workMonth = (RCalendarMonth) getComponent( 0);
		workMonth.addButton( previousButton, BorderLayout.WEST);

		// add -> Button to last month
		workMonth = (RCalendarMonth) getComponent( column - 1);
		workMonth.addButton( nextButton, BorderLayout.EAST);

		// add time spinner to last month
		if( showTime)
			addTimeSpinner( showSeconds);
	}
	
	private void removeButtonsFromCalendar() {
		// remove <- Button from first month
		workMonth = (RCalendarMonth) getComponent( 0);
		workMonth.removeButton( previousButton);

		// remove -> Button from last month
		workMonth = (RCalendarMonth) getComponent( column - 1);
		workMonth.removeButton( nextButton);
	}

	// add time spinner to last month
	private void addTimeSpinner(boolean showSeconds) {
		workMonth = (RCalendarMonth) getComponent( column - 1);
		workMonth.addTimeSpinner(showSeconds);
	}


	public void focusNextMonth() {
		changeFocusMonth( +1);
		// Moving forward selects day 1; moving back selects the last day.
		activeMonth.selectStartOfMonth();
	}

	public void focusPreviousMonth() {
		changeFocusMonth( -1);
		activeMonth.selectEndOfMonth();
	}

	// move the focus cyclically to the neighbouring month
	private void changeFocusMonth( int direction) {
		Component[] components = getComponents();

		int i;
		// activeMonth must be one of the components, or the loop runs past the array end.
		for( i = 0; components[ i] != activeMonth; i++);
		// Adding the length keeps the index non-negative: index 0, direction -1, 4 months gives 3.
		i = (i + direction + components.length) % components.length;
		activeMonth = (RCalendarMonth)components[ i];
	}
	
	/**
	 * Matches the exact class only, not subclasses; returns null when no ancestor matches.
	 */
	public static Component findParent( Component current, Class className) {
		Component parent = current;
		while( (parent = parent.getParent() ) != null) {
			if( parent.getClass() == className)
				break;
		}

		return parent;
	}
}
