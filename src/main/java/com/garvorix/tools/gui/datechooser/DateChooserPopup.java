package com.garvorix.tools.gui.datechooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * Modal dialog showing one month as a 6 by 7 grid of Day cells, Sunday in column 0. Cells before
 * the 1st and after the last day hold null.
 */
public class DateChooserPopup extends JDialog
{	
	protected Calendar today;
	protected Calendar currentMonth;	// month currently displayed
	protected Calendar selectedDate;
	protected Frame parent;
	protected JTable monthTable;
	protected JTableHeader tableHeader;
	protected MonthTableModel monthModel;
	protected Day[][] month;
	protected JButton previousButton;
	protected JButton nextButton;
	protected JButton okayButton;
	protected JButton cancelButton;
	protected CalendarTitle monthYearTitle;
	protected boolean allowTimeSelection;
	protected boolean showOkayCancelButtons;
	protected int firstDayOfMonth;
	protected int daysInMonth;
	protected JPopupMenu monthPopup;
	protected JPopupMenu yearPopup;
	protected JLabel monthLabel;
	protected JLabel yearLabel;
	protected DateFormat monthFormat;
	protected DateFormat yearFormat;
	protected final String[] colNames = new String[7];
	
	public DateChooserPopup(Frame parent, Calendar date)
	{
		this(parent, date, false);
	}
	public DateChooserPopup(Frame parent, Calendar date, boolean timeSelection)
	{
		// Modal, so show() blocks until one of the handlers calls hide(); showPopup depends on
		// this to return the chosen date.
		super(parent, true);

		// initialize column names in preparation for table headers
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] weekdays = dfs.getWeekdays();
		// getWeekdays() is one based with an unused slot 0, so column i reads slot i+1 and column
		// 0 is Sunday. Each header keeps the first two letters.
		for (int i = 0; i < colNames.length; i++)
			colNames[i] = weekdays[i+1].substring(0,2);	// sunday is 1		
		
		selectedDate = date;
		today = (Calendar)date.clone();		// when we load the month we will compare days to this instance
		this.parent = parent;
		allowTimeSelection = timeSelection;
		
		// create section formatters
		monthFormat = new SimpleDateFormat("MMMM");
		yearFormat = new SimpleDateFormat("yyyy");
				
		init();
		
		// Must follow init(), because setSelectedDay needs monthTable, month and firstDayOfMonth.
		setSelectedDay(date.get(Calendar.DATE));	
	}
	
	/**
	 * Returns only after the dialog is hidden. Returns null when the user cancelled or pressed
	 * Escape.
	 */
	public Calendar showPopup()
	{
		this.setLocationRelativeTo(parent);
		show();
		return selectedDate;
	}
	
	public void selectStartOfMonth()
	{
		setSelectedDay(1);
	}
	
	public void selectEndOfMonth()
	{
		setSelectedDay(daysInMonth);
	}
	
	/** Returns the Calendar of the selected cell, with the time set in the popup.*/
	public Calendar getSelectedDate()
	{
		int row = monthTable.getSelectedRow();
		int column = monthTable.getSelectedColumn();
		Day d = ((Day)monthTable.getValueAt(row, column));
		Calendar date = d.getDate();
		date.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
		date.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
		date.set(Calendar.SECOND, today.get(Calendar.SECOND));
		return date;
	}
	
	/** @return the one based day of the month (i.e. 1 is the first of the month) */
	public int getSelectedDay()
	{
		int row = monthTable.getSelectedRow();
		int column = monthTable.getSelectedColumn();
		// For example, with firstDayOfMonth 3, cell row 1 col 0 is offset 7, which is day 5.
		int offset = (row * 7 + column);
		return (offset - firstDayOfMonth + 1);
	}

	/** Selects the given day of the month (One based i.e. day 1 is the first of the month) */
	public void setSelectedDay(int day)
	{
		// Day must be within 1..daysInMonth, because every other cell holds null. With
		// firstDayOfMonth 3, day 1 is offset 3, which is row 0 col 3.
		setSelectedCell(day + firstDayOfMonth - 1);
		int row = monthTable.getSelectedRow();
		int col = monthTable.getSelectedColumn();

		clearAllSelectedDays();

		month[row][col].setSelected(true);

		// selectedDate becomes the Day's own Calendar instance.
		selectedDate = month[row][col].getDate();
	}

	public void setSelectedDay(int row, int col)
	{
		// Inverse of getSelectedDay; row 0 col 3 with firstDayOfMonth 3 gives day 1.
		int day = ( row * 7 + col ) - (firstDayOfMonth - 1);
		setSelectedDay(day);
	}

	/** Selects a cell based on grid offset. 0 is upper left cell and so on.*/
	private void setSelectedCell(int offset)
	{
		// Offset 10 gives row 1, column 3.
		int row = (offset / 7);
		int column = (offset % 7);	// MODULUS IS "%"	
		monthTable.setRowSelectionInterval(row, row);
		monthTable.setColumnSelectionInterval(column, column);
		monthTable.requestFocus();
	}
	
	private void clearAllSelectedDays()
	{
		if (month != null)
		{
			for (int r = 0; r < 6; r++)
				for (int c = 0; c < 7; c++)
				{
					if (month[r][c] != null)
						month[r][c].setSelected(false);
				}		
		}
	}
	
	protected void init()
	{
		// create the month model and table
		createMonth(selectedDate);
		monthModel = new MonthTableModel(month, colNames);
		monthTable = new DateChooserTable(monthModel, this);

		monthTable.addKeyListener( new KeyAdapter() 
		{
			public void keyTyped(KeyEvent e)
			{
				// keyTyped delivers characters, and VK_ESCAPE and VK_ENTER equal the Escape and
				// '\n' characters. Enter only reaches this listener because DateChooserTable skips
				// its key binding.
				if (e.getKeyChar() == KeyEvent.VK_ESCAPE)
				{
					selectedDate = null;	// Abort
					hide();
				}
				else if (e.getKeyChar() == KeyEvent.VK_ENTER)
				{
					selectedDate = getSelectedDate();
					hide();
				}
			}
		});		
		
		monthTable.addMouseListener( new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				int row = monthTable.rowAtPoint(e.getPoint());
				int column = monthTable.columnAtPoint(e.getPoint());
				
				// A press has already moved the selection, so only a release over the pressed cell
				// commits a date.
				if (row != monthTable.getSelectedRow() || column != monthTable.getSelectedColumn())
					return;	// we clicked off the selections
				else
				{
					// With time selection, a single click only moves the selection, which leaves
					// the time field usable before committing.
					if (allowTimeSelection)
					{
						// If we allow time selection, then we only terminate on double click
						if (e.getClickCount() == 2)
						{
							selectedDate = getSelectedDate();
							hide();
						}
					}
					else
					{	
						selectedDate = getSelectedDate();
						hide();
					}
				}
							
		
			}
		});
		
		//-------- create swing components		
		tableHeader = monthTable.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		tableHeader.setResizingAllowed(false);

		// Create the ok and cancel buttons
		okayButton = new JButton("Select");
		okayButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				selectedDate = getSelectedDate();	
				hide();
			}
		});
		
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent ev)
			{
				selectedDate = null;	// Abort
				hide();
			}
		});

		JPanel mainPanel = new JPanel();
		JPanel titlePanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
		titlePanel.setLayout(new GridLayout(0,1));

		titlePanel.add(createMonthChooserPanel());
		titlePanel.add(tableHeader);
	
		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new BorderLayout());
		
		if (allowTimeSelection)
		{
			// The TimeField changes today, a copy, so Cancel leaves the caller's Calendar as it
			// was; getSelectedDate takes the time from it.
			lowerPanel.add(new TimeField(today, false), BorderLayout.NORTH);
			lowerPanel.add(createOkayCancelButtonPanel(), BorderLayout.SOUTH);
		}
		
		mainPanel.add(titlePanel, BorderLayout.NORTH);
		
		if (showOkayCancelButtons || allowTimeSelection)
			mainPanel.add(lowerPanel, BorderLayout.SOUTH);
		
		mainPanel.add(monthTable, BorderLayout.CENTER);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		
		pack();

		setResizable(false);
	}

	protected JPanel createMonthChooserPanel()
	{
		previousButton = new ArrowButton(SwingConstants.WEST);
		previousButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectNextMonth(-1);
			}
		});
		
		nextButton = new ArrowButton(SwingConstants.EAST);
		nextButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectNextMonth(1);
			}
		});
		
		JPanel datePanel = new JPanel();
		datePanel.setLayout(new BorderLayout());

		monthLabel = new JLabel(monthFormat.format(today.getTime()));
		monthLabel.setText(monthFormat.format(today.getTime()));
		monthLabel.addMouseListener(new MousePopupListener(this));
		// Choosing an entry shows that month of the shown year, as the arrow buttons do; the
		// selected day is always in the shown month.
		monthPopup = new JPopupMenu();
		ActionListener listener = new ActionListener()
		{ 
			public void actionPerformed(ActionEvent e)
			{
				selectNextMonth(monthPopup.getComponentIndex((Component)e.getSource())
					- selectedDate.get(Calendar.MONTH));
			}
		};
		
		Calendar now = Calendar.getInstance();
		DateFormat dateFormat = new SimpleDateFormat("MMM");
		
		for (int i = 0; i < 12; i++)
		{
			now.set(Calendar.MONTH, i);
			monthPopup.add(new JMenuItem(dateFormat.format(now.getTime()))).addActionListener(listener);
		}
		
		yearLabel = new JLabel(yearFormat.format(today.getTime()));

		datePanel.add(monthLabel, BorderLayout.WEST);
		datePanel.add(yearLabel, BorderLayout.EAST);

		JPanel p = new JPanel();
		p.setLayout( new BorderLayout() );
		p.add(previousButton, BorderLayout.WEST);
		p.add(nextButton, BorderLayout.EAST);
		p.add(datePanel, BorderLayout.CENTER);

		return p;		
	}

	protected JPanel createOkayCancelButtonPanel()
	{
		JPanel p = new JPanel();
		p.setLayout( new FlowLayout(FlowLayout.CENTER) );
		p.setBorder(BorderFactory.createLoweredBevelBorder());
		p.add(okayButton);
		p.add(cancelButton);
		return p;
	}
	
	/**
	 * Rebuilds the grid for c's month, leaving c unchanged. firstDayOfMonth runs 0 (Sunday) to 6.
	 * A 31-day month starting on Saturday ends at offset 6+30=36, which is row 5. That is why six
	 * rows are needed.
	 */
	protected void createMonth(Calendar c)
	{
		// Clone to safely change instance calendar day to 1st of month
		Calendar date = (Calendar)c.clone();

		// Set day to 1st of month
		date.set(Calendar.DAY_OF_MONTH, 1);
		
		System.out.println("month is " + c.get(Calendar.MONTH));
		
		// Initialize/Clear 6 by 7 month grid
		if (month != null)
		{
			for (int row = 0; row < 6; row++)
				for (int column = 0; column < 7; column++)
				{
					if (month[row][column] != null)
					{
						month[row][column] = null;
					}
				}

		} else {
			month = new Day[6][7];
		}

		//Returns the day of week for the first day of the given month.
		firstDayOfMonth = date.get(Calendar.DAY_OF_WEEK) - 1;
		
		//retrieves the number of days for a given month.
		daysInMonth = date.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		int offset = firstDayOfMonth;

		// This local variable hides the field, so each Day is compared with the current system
		// date.
		Calendar today = Calendar.getInstance();
		Calendar calendarDay = null;
		for (int day = 1; day <= daysInMonth; day++)
		{
			int row = offset / 7;
			int column = offset % 7; // MODULUS IS "%"
			System.out.println("row="+row+" col="+column);
			// Each Day gets its own Calendar, so changing one never moves another.
			calendarDay = Calendar.getInstance(); //we're creating a new instance
			calendarDay.set(date.get(Calendar.YEAR), 		// pull from old instance
				date.get(Calendar.MONTH), 
                day, 											// We've bumped it 'day'
                date.get(Calendar.HOUR_OF_DAY), 
                date.get(Calendar.MINUTE), 
                date.get(Calendar.SECOND));
			
			month[row][column] = new Day(today, calendarDay); 
			offset++;
		}
	}
	
	/**
	* @param amount = -1 when user selects previous month
	*/
	private void selectNextMonth(int amount)
	{
		// Cloned on first use so that stepping months never changes selectedDate's month.
		if (currentMonth == null)
			currentMonth = (Calendar)selectedDate.clone();
	
		// Calendar.add carries into the year; for example, December plus 1 is January of the next
		// year.
		currentMonth.add(Calendar.MONTH, amount);
		
		createMonth(currentMonth);
		// A new model is needed because the month array was refilled, and setModel makes the table
		// re-read it.
		monthModel = new MonthTableModel(month, colNames);
		monthTable.setModel(monthModel);	// set the new month calendar
		// Going back selects the last day, going forward selects the 1st, so the selection stays
		// next to the boundary just crossed.
		if (amount < 0)
			setSelectedDay(daysInMonth);
		else
			setSelectedDay(1);
			
		monthLabel.setText(monthFormat.format(currentMonth.getTime()));
		yearLabel.setText(yearFormat.format(currentMonth.getTime()));
	}
}
