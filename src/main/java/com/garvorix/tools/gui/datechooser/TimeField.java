/*
 * Displays a Calendar's time as HH:mm or HH:mm:ss in a text field whose document rejects user
 * edits, so only code changes the text. One segment (hour, minute or second) is highlighted at a
 * time; mouse clicks and Left/Right keys choose it, and Up/Down keys and the arrow buttons add or
 * subtract one unit of it. Changes go straight into the Calendar passed in, which is kept rather
 * than copied, and the text is then reformatted.
 */
package com.garvorix.tools.gui.datechooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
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
 * Creates a field (Consisting of a text field and incrementers) which displays and allows
 * modification of a time value (With or without seconds).
 */
public class TimeField extends JPanel implements ActionListener, KeyListener
{	
	public static final String UP_BUTTON = "upbutton";
	public static final String DOWN_BUTTON = "downbutton";
	public static final String FIELD_NAME = "timefield";

	protected final int IDX_HOUR = 0;
	protected final int IDX_MINUTE = 1;
	protected final int IDX_SECOND = 2;

	/**
	 * Character ranges of each segment in the formatted text, filled by calculateCaretIndexes.
	 */
	protected int[] caretIndexMin = new int[3];
	protected int[] caretIndexMax = new int[3];
	protected int currentCaretColumn = 0;	// 0 = hour, 1 = minute, 2 = second
	/**
	 * Highest segment Left/Right can reach: 1 without seconds, 2 with them.
	 */
	protected int maxCaretIndex;

	protected DateFormat formatter;
	protected Calendar date;
	
	protected EmptyDocument emptyDoc;
	
	protected JTextField dateField;
	protected JButton upButton;
	protected JButton downButton;
		
	public TimeField()
	{
		this(Calendar.getInstance(), false);
	}
	
	/**
	 * @param showSeconds This TimeField will display seconds as well as hour and minute
	 */
	public TimeField(Calendar date, boolean showSeconds)
	{
		this.date = date;
		
		if (showSeconds)
		{
			maxCaretIndex = 2;
			formatter = new SimpleDateFormat("HH:mm:ss");
		}
		else
		{
			maxCaretIndex = 1;
			formatter = new SimpleDateFormat("HH:mm");
		}

		setBorder( UIManager.getBorder("TextField.border") );
		setLayout(new BorderLayout());

		// Must run before formatDateField, which highlights using these ranges.
		calculateCaretIndexes();

		emptyDoc = new EmptyDocument();
		
		dateField = new JTextField(emptyDoc, "", 8);
		dateField.setName(FIELD_NAME);
		dateField.setHorizontalAlignment(JTextField.CENTER);
		dateField.setBorder(null);
		dateField.setEditable(true);
		dateField.addActionListener(this);
		dateField.addKeyListener(this);
		dateField.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent ev)
			{
				// Maps the caret position the click left to a segment and selects it, so a click
				// anywhere from the colon onward in "14:30" selects "30".
				currentCaretColumn = caretColumnIndex();
				highlightText();
			}
			public void mouseReleased(MouseEvent ev)
			{
				currentCaretColumn = caretColumnIndex();
				highlightText();
			}
		});

		add(dateField, BorderLayout.CENTER);
		formatDateField();
		
		upButton = new JButton(new ImageIcon(
			Toolkit.getDefaultToolkit().createImage(
			TimeField.class.getResource("SmallUpArrow.gif"))));
		upButton.setName(UP_BUTTON);
			
		downButton = new JButton(new ImageIcon(
			Toolkit.getDefaultToolkit().createImage(
			TimeField.class.getResource("SmallDownArrow.gif"))));
		downButton.setName(DOWN_BUTTON);

		JPanel p = new JPanel();
		upButton.setPreferredSize(new Dimension(9,6));
		downButton.setPreferredSize(new Dimension(9,6)); 
		p.setLayout(new GridLayout(0,1));
		p.add(upButton);
		p.add(downButton);
		upButton.addActionListener(this);
		downButton.addActionListener(this);

		add("East", p);

		setPreferredSize(new Dimension(80, 20));
	}
	
	public void setCalendar(Calendar date)
	{
		this.date = date;
		formatDateField();
	}
	
	public Calendar getCalendar()
	{
		return date;
	}

	public String getText()
	{
		return dateField.getText();
	}
	
	public void updateSelectedField(int amt)
	{
		switch (currentCaretColumn)
		{
			case IDX_HOUR:
				date.add(Calendar.HOUR, amt);
				break;
			case IDX_MINUTE:
				// Calendar.add carries into larger fields, so 23:59 plus one minute becomes 00:00
				// of the next day.
				date.add(Calendar.MINUTE, amt);
				break;
			case IDX_SECOND:
				date.add(Calendar.SECOND, amt);
				break;
		}

		formatDateField();
		// Gives focus back to the text field after a button press so its key listener keeps
		// receiving arrow keys.
		dateField.grabFocus();
	}
	
	/** @return The hour, minute or second based on caret index */
	protected int caretColumnIndex()
	{
		// Bounds are inclusive, so position 2, just after the hour digits, still counts as the
		// hour.
		int pos = dateField.getCaretPosition();
		
		// Set a default value for the current field
		int column = IDX_HOUR;

		// Hour
		if (pos >= caretIndexMin[IDX_HOUR] && pos <= caretIndexMax[IDX_HOUR])
			column = IDX_HOUR;
		// Minute
		else if (pos >= caretIndexMin[IDX_MINUTE] && pos <= caretIndexMax[IDX_MINUTE])
		column = IDX_MINUTE;
		// Second
		else if (pos >= caretIndexMin[IDX_SECOND] && pos <= caretIndexMax[IDX_SECOND])
			column = IDX_SECOND;

		return column;
	}
	
	protected void calculateCaretIndexes()
	{
		// Positions follow the fixed layout "HH:mm:ss": hour 0–2, minute 3–5, second 6–9; the same
		// ranges serve when seconds are hidden.
		caretIndexMin[IDX_HOUR] = 0;	caretIndexMax[IDX_HOUR] = "HH".length();
		caretIndexMin[IDX_MINUTE] = 3;	caretIndexMax[IDX_MINUTE] = caretIndexMin[IDX_MINUTE] + "mm".length();
		caretIndexMin[IDX_SECOND] = 6;	caretIndexMax[IDX_SECOND] = 9;
	}

	protected void formatDateField()
	{
		// allow the "EmptyDocument" to set its text
		emptyDoc.setAllowText(true );
		// setText removes the old text and inserts the new one, and EmptyDocument drops both
		// unless allowed, so the flag is raised only around this call.
		dateField.setText( formatter.format(date.getTime()) );
		emptyDoc.setAllowText(false); // disallow text changes
		// Replacing the whole text loses the selection, so the current segment is reselected.
		highlightText();
	}
	
	protected void highlightText()
	{
		// For the minute segment this selects characters 3 to 5, which is "30" in "14:30".
		dateField.setSelectionStart(caretIndexMin[currentCaretColumn]);
		dateField.setSelectionEnd(caretIndexMax[currentCaretColumn]);
	}

	/** @return The Calendar hour, minute or second field based on caret index */
	protected int caretDateColumn()
	{
		// Unlike caretColumnIndex the upper bounds are exclusive, so position 5, the end of
		// "14:30", matches no range and yields Calendar.HOUR.
		int pos = dateField.getCaretPosition();
		
		// Set a default value for the current field
		int column = Calendar.HOUR;

		// Hour
		if (pos >= caretIndexMin[IDX_HOUR] && pos <  caretIndexMax[IDX_HOUR])
			column = Calendar.HOUR;
		// Minute
		else if (pos >= caretIndexMin[IDX_MINUTE] && pos <  caretIndexMax[IDX_MINUTE])
		column = Calendar.MINUTE;
		// Second
		if (pos >= caretIndexMin[IDX_SECOND] && pos <  caretIndexMax[IDX_SECOND])
			column = Calendar.SECOND;

		return column;
	}

	// Implement java.awt.ActionListener interface
	public void actionPerformed(ActionEvent event)
	{
		// Enter in the text field also arrives here and matches neither branch, so it changes
		// nothing.
		if (event.getSource() == upButton)
			updateSelectedField(1);
		else if (event.getSource() == downButton)
			updateSelectedField(-1);
	}

	// Implement KeyListener interface
	public void keyTyped(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		// Every key release reselects the current segment, replacing whatever caret move the text
		// field made for the key after keyPressed changed the segment.
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				// no break statement so we go on
			default:
				highlightText();
				return;
		}
	}

	public void keyPressed(KeyEvent e)
	{
        switch(e.getKeyCode())
		{
			case KeyEvent.VK_DOWN:
				{
					// Same arithmetic as updateSelectedField, without grabbing focus since the key
					// already came from the field.
					switch (currentCaretColumn)
					{
					case IDX_HOUR:
						{
							date.add(Calendar.HOUR, -1);
							break;
						}
					case IDX_MINUTE:
						{
							date.add(Calendar.MINUTE, -1);
							break;
						}
					case IDX_SECOND:
						{
							date.add(Calendar.SECOND, -1);
							break;
						}
					}
						
					formatDateField();
				} 
				break;
			case KeyEvent.VK_UP:
				{
					switch (currentCaretColumn)
                    {
                    case IDX_HOUR:
                            {
                                    date.add(Calendar.HOUR, 1);
                                    break;
                            }
                    case IDX_MINUTE:
                            {
                                    date.add(Calendar.MINUTE, 1);
                                    break;
                            }
                    case IDX_SECOND:
                            {
                                    date.add(Calendar.SECOND, 1);
                                    break;
                            }
                    }
						
					formatDateField();
				} 
				break;
			case KeyEvent.VK_RIGHT:
				{
					// Wraps within 0 to maxCaretIndex, so without seconds Right from minute
					// returns to hour; the new segment is highlighted by keyReleased.
					currentCaretColumn++;
					if (currentCaretColumn > maxCaretIndex)
						currentCaretColumn = 0;
				} 
				break;
			case KeyEvent.VK_LEFT:
				{
					currentCaretColumn--;
					if (currentCaretColumn < 0)
						currentCaretColumn = maxCaretIndex;
				} 
				break;
        }
	}
}
