package com.garvorix.tools.gui.calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A 6 x 7 grid of one month's days with Sunday in column 0.
 */
public class RCalendarDays extends JPanel implements KeyListener {
	// table
	private JTable table;
	private int firstDayOfMonth;
	private int daysInMonth;

	// table data (we need our own, for the isSelected information)
	private RDay[][] data = new RDay[6][7];

	RCalendarDays( Calendar date) {
		setLayout(new BorderLayout());

		// The passed calendar is changed to day 1 of its month.
		date.set( Calendar.DATE, 1);
		// DAY_OF_WEEK counts from 1 for Sunday, so this is the column of day 1, from 0 to 6.
		firstDayOfMonth = date.get( Calendar.DAY_OF_WEEK) - 1;
		daysInMonth = date.getActualMaximum( Calendar.DATE);
		int offset = firstDayOfMonth;

		// comparison date for setting the color of 'today'
		Calendar today = Calendar.getInstance();
		Calendar calendarDay = null;

		for( int day = 1; day <= daysInMonth; day++) {
			// With day 1 in column 4, day 10 has offset 13: row 1, column 6. The largest offset, 6
			// + 30 = 36, still fits in six rows.
			int row = offset / 7;
			int column = offset % 7;

			calendarDay = Calendar.getInstance();
		    // Hour, minute and second come from the passed date, so limit checks include the time
		    // of day.
		    calendarDay.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), day, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
			data[ row][ column] = new RDay( today, calendarDay);
			offset++;
		}
		RCalendarDaysTableModel model = new RCalendarDaysTableModel( data);
		table = new RCalendarTable( model, this);
		table.setShowGrid( true);
		// The initial selection is the cell of day 1.
		table.setRowSelectionInterval( 0, 0);
		table.setColumnSelectionInterval( firstDayOfMonth, firstDayOfMonth);
		table.addKeyListener( this);
		add( table.getTableHeader(), BorderLayout.NORTH);
		add( table, BorderLayout.CENTER);
	}

	
	public void selectStartOfMonth() {
		 setSelectedDay( 1);
	}
	
	public void selectEndOfMonth() {
		setSelectedDay( daysInMonth);

	}
	
	public void setSelectedDay( int row, int col) {
		// Inverse of getSelectedDay: with day 1 in column 4, row 1 column 6 gives 13 - 3 = 10.
		int day = row * 7 + col	- (firstDayOfMonth - 1);
		setSelectedDay(day);
	}
	
	/**
	 * A cell must already be selected, and day must be from 1 to daysInMonth, or the RDay lookup
	 * fails.
	 */
	public void setSelectedDay( int day) {
		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();
		// unselect current cell in the RDay Array
		data[ row][ column].setSelected(false);

		// select next possible day
		setSelectedCell(day + firstDayOfMonth - 1);

		row = table.getSelectedRow();
		column = table.getSelectedColumn();
		// set selected cell in the RDay array
		data[ row][ column].setSelected(true);
	}
	
	
	private void setSelectedCell( int offset) {
		int row = offset / 7;
		int column = offset % 7;
		
		table.setRowSelectionInterval( row, row);
		table.setColumnSelectionInterval( column, column);

		// Keeps keyboard focus on this table so arrow keys keep working.
		table.requestFocus();
	}

	public int getSelectedDay() {
		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();

		int offset = row * 7 + column;
		return offset - firstDayOfMonth + 1;
	}

	public void keyPressed( KeyEvent e) {

		switch( e.getKeyCode()) {
			case KeyEvent.VK_PAGE_UP:
				processPageUp(e);
				break;
			case KeyEvent.VK_PAGE_DOWN:
				processPageDown(e);
				break;
			case KeyEvent.VK_LEFT:
				changeDay(e, -1);
				break;
			case KeyEvent.VK_RIGHT:
				changeDay(e, +1);
				break;
			case KeyEvent.VK_UP:
				changeDay(e, -7);
				break;
			case KeyEvent.VK_DOWN:
				changeDay(e, +7);
				break;
			// Consumed so the table does not move the selection down on Enter.
			case KeyEvent.VK_ENTER:
				// swallow Enter
				e.consume();
				break;

		}
	}

	public void keyTyped( KeyEvent e) { }
	public void keyReleased( KeyEvent e) { }
	
	private void changeDay( KeyEvent ev, int days) {
		// Consumed even when the move is refused, so the table's own arrow key handling never
		// runs.
		ev.consume();
		int day = getSelectedDay();
		
		// check if date would be in min-max range 
		// This panel must sit inside an RCalendar, or reading the limits fails.
		Component parent = RCalendar.findParent( this, RCalendar.class);
		Calendar minDate = ((RCalendar)parent).getMinDate();
		Calendar maxDate = ((RCalendar)parent).getMaxDate();
		
		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();
		// Overflowing days roll into the next month, e.g. 31 January + 7 is 7 February. The time
		// is midnight.
		GregorianCalendar newDay = new GregorianCalendar( 
											data[ row][ column].getDayOfMonth().get( Calendar.YEAR),
											data[ row][ column].getDayOfMonth().get( Calendar.MONTH),
											data[ row][ column].getDayOfMonth().get( Calendar.DAY_OF_MONTH) + days);
		// Each limit that is set bounds the move.
		if ((minDate != null) && newDay.getTimeInMillis()  < minDate.getTimeInMillis())
			return;
		
		if ((maxDate != null) && newDay.getTimeInMillis()  > maxDate.getTimeInMillis())
			return;
		// check if we are still in the same month, if not, let's not go on...
		if (newDay.get( Calendar.MONTH) != data[ row][ column].getDayOfMonth().get( Calendar.MONTH))
			return;
		
		setSelectedDay( day + days);
	}

	private void processPageDown( KeyEvent e) {
		e.consume();

		Component parent = RCalendar.findParent( this, RCalendar.class);
		
		
		// Without an RCalendar ancestor the key does nothing.
		if( parent != null) {
			
			// check if we are outside range, let's not go on here...
			
			Calendar maxDate = ((RCalendar)parent).getMaxDate();
			if (maxDate != null) {
				int row = table.getSelectedRow();
				int column = table.getSelectedColumn();
				// Month 11 + 1 rolls over into January of the next year.
				GregorianCalendar newDay = new GregorianCalendar( 
						data[ row][ column].getDayOfMonth().get( Calendar.YEAR),
						data[ row][ column].getDayOfMonth().get( Calendar.MONTH) + 1,
						1);
				if ( newDay.getTimeInMillis() > maxDate.getTimeInMillis())
					return;
			}		
			 
			
			((RCalendar)parent).addNextMonth();

			 
			// increase the month of every day in this table
			for( int i=0; i < 6; i++) {
				// Shifts every day of this table forward one month and skips empty cells; day 31
				// clamps, e.g. to 28 February.
				for( int j=0; j < 7; j++) {
					if( data[ i][ j] != null)
						data[ i][ j].getDayOfMonth().add( Calendar.MONTH, 1);
				}
			}  
		} // if parent != null
	}

	private void processPageUp( KeyEvent e) {
		e.consume();

		Component parent = RCalendar.findParent( this, RCalendar.class);  
		if( parent != null) {
			
			// check if we are outside range, let's not go on here...
			Calendar minDate = ((RCalendar)parent).getMinDate();
			if (minDate != null) {
				int row = table.getSelectedRow();
				int column = table.getSelectedColumn();
				GregorianCalendar newDay = new GregorianCalendar( 
						data[ row][ column].getDayOfMonth().get( Calendar.YEAR),
						data[ row][ column].getDayOfMonth().get( Calendar.MONTH) - 1,
						1);
				// If minDate is 15 March, going back from April is refused, because 1 March is
				// earlier.
				if ( newDay.getTimeInMillis() < minDate.getTimeInMillis())
					return;
			}		
			
			((RCalendar)parent).addPreviousMonth();

			// decrease the month of every day in this table
			for( int i=0; i < 6; i++) {
				for( int j=0; j < 7; j++) {
					if( data[ i][ j] != null)
						data[ i][ j].getDayOfMonth().add( Calendar.MONTH, -1);
				}
			}
			
		    
		}
	}
}
