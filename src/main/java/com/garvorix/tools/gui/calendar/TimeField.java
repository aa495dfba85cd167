/*
 * Shows a Calendar's time as HH:mm or HH:mm:ss in a text field beside up and down arrow buttons,
 * and lets the user change one column (hour, minute or second) at a time. currentCaretColumn picks
 * the column: mouse clicks set it from the caret position, and the Left and Right keys step
 * through the columns. The Up and Down keys and the two buttons add or subtract one unit of that
 * column on the shared Calendar, then redraw the text. highlightText then selects that column's
 * characters, using the offset tables built by calculateCaretIndexes.
 */
package com.garvorix.tools.gui.calendar;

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
 * A time entry field with keyboard navigation between the hour, minute and
 * optional second columns.
 */
public class TimeField extends JPanel implements ActionListener, KeyListener {

	// Public Static Variables //

	public static final String UP_BUTTON = "upbutton";
	public static final String DOWN_BUTTON = "downbutton";
	public static final String FIELD_NAME = "timefield";

	// Protected Variables //

	protected final int IDX_HOUR = 0;
	protected final int IDX_MINUTE = 1;
	protected final int IDX_SECOND = 2;

	/**
	 * Start and end character offsets of each column, used as selection bounds; for example, the
	 * minute column spans 3 to 5, which selects "05" in "14:05".
	 */
	protected int[] caretIndexMin = new int[3];
	protected int[] caretIndexMax = new int[3];
	/**
	 * Column that the buttons and arrow keys act on, from 0 to maxCaretIndex; the mouse, key and
	 * button handlers all read or change it.
	 */
	protected int currentCaretColumn = IDX_HOUR;

	/**
	 * Highest column that Left and Right can reach: 1 when seconds are hidden and 2 when they are
	 * shown.
	 */
	protected int maxCaretIndex;

	protected DateFormat formatter;
	/**
	 * The Calendar is stored as passed in, so every adjustment changes the caller's object, and
	 * getCalendar returns that same instance.
	 */
	protected Calendar date;
	protected EmptyDocument emptyDoc;

	protected JTextField dateField;
	protected JButton upButton;
	protected JButton downButton;

	protected RCalendarPopup popup;

	// Constructors //

	public TimeField() {
		this(Calendar.getInstance(), false);
	}

	public TimeField(Calendar date, boolean showSeconds) {
		super();

		this.date = date;
		if (showSeconds) {
			maxCaretIndex = 2;
			formatter = new SimpleDateFormat("HH:mm:ss");
		} else {
			maxCaretIndex = 1;
			formatter = new SimpleDateFormat("HH:mm");
		}

		setBorder(UIManager.getBorder("TextField.border"));
		setLayout(new BorderLayout());
		// Must run before formatDateField, because the highlight it triggers reads these offsets.
		calculateCaretIndexes();
		emptyDoc = new EmptyDocument();
		// A width of 8 columns fits the longer "HH:mm:ss" pattern.
		dateField = new JTextField(emptyDoc, "", 8);
		dateField.setName(TimeField.FIELD_NAME);
		dateField.setHorizontalAlignment(JTextField.CENTER);
		dateField.setBorder(null);
		dateField.setEditable(true);
		dateField.addActionListener(this);
		dateField.addKeyListener(this);
		dateField.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent ev) {
				currentCaretColumn = caretColumnIndex();
				highlightText();
			}

			public void mouseReleased(MouseEvent ev) {
				// Repeated on release so that a drag selection snaps back to whole-column
				// selection.
				currentCaretColumn = caretColumnIndex();
				highlightText();
			}
		});
		add(dateField, BorderLayout.CENTER);
		formatDateField();
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		// The arrow images are resolved relative to this class.
		upButton = new JButton(new ImageIcon(defaultToolkit.createImage(TimeField.class.getResource("SmallUpArrow.gif"))));
		upButton.setName(TimeField.UP_BUTTON);
		downButton = new JButton(new ImageIcon(defaultToolkit.createImage(TimeField.class
				.getResource("SmallDownArrow.gif"))));
		downButton.setName(TimeField.DOWN_BUTTON);
		JPanel p = new JPanel();
		upButton.setPreferredSize(new Dimension(9, 6));
		downButton.setPreferredSize(new Dimension(9, 6));
		p.setLayout(new GridLayout(0, 1));
		p.add(upButton);
		p.add(downButton);
		upButton.addActionListener(this);
		downButton.addActionListener(this);
		add(BorderLayout.EAST, p);
		setPreferredSize(new Dimension(80, 20));
	}

	// Bean Getters/Setters //

	public void setCalendar(Calendar date) {
		this.date = date;
		formatDateField();
	}

	public Calendar getCalendar() {
		return this.date;
	}

	/**
	 * Calendar.add carries into larger fields: 14:59 plus one minute gives 15:00, and 23:30 plus
	 * one hour gives 00:30 on the next day. Focus goes back to the text field so arrow keys keep
	 * working after a button click.
	 */
	public void updateSelectedField(int amt) {
		switch (currentCaretColumn) {
		case IDX_HOUR:
			date.add(Calendar.HOUR, amt);
			break;
		case IDX_MINUTE:
			date.add(Calendar.MINUTE, amt);
			break;
		case IDX_SECOND:
			date.add(Calendar.SECOND, amt);
			break;
		}
		formatDateField();
		dateField.grabFocus();
	}

	public String getText() {
		return dateField.getText();
	}

	/**
	 * Bounds are inclusive, so position 2 (just before the first colon) still counts as the hour.
	 * A position outside every range falls back to the hour.
	 */
	protected int caretColumnIndex() {
		int pos = dateField.getCaretPosition();
		int column = IDX_HOUR;
		if (pos >= caretIndexMin[IDX_HOUR] && pos <= caretIndexMax[IDX_HOUR])
			column = IDX_HOUR;
		else if (pos >= caretIndexMin[IDX_MINUTE]
				&& pos <= caretIndexMax[IDX_MINUTE])
			column = IDX_MINUTE;
		else if (pos >= caretIndexMin[IDX_SECOND]
				&& pos <= caretIndexMax[IDX_SECOND])
			column = IDX_SECOND;
		return column;
	}

	/**
	 * The offsets assume two-digit fields separated by single colons, and they are the same
	 * whether or not seconds are shown.
	 */
	protected void calculateCaretIndexes() {
		caretIndexMin[IDX_HOUR] = 0;
		caretIndexMax[IDX_HOUR] = 2; // hh:
		caretIndexMin[IDX_MINUTE] = 3;
		caretIndexMax[IDX_MINUTE] = 5; // mm:
		caretIndexMin[IDX_SECOND] = 6;
		caretIndexMax[IDX_SECOND] = 9; // ss
	}

	/**
	 * setText is bracketed by setAllowText(true) and setAllowText(false). Re-highlighting
	 * afterwards keeps the changed column selected.
	 */
	protected void formatDateField() {
		emptyDoc.setAllowText(true);
		dateField.setText(formatter.format(date.getTime()));
		emptyDoc.setAllowText(false);
		highlightText();
	}

	protected void highlightText() {
		dateField.setSelectionStart(caretIndexMin[currentCaretColumn]);
		dateField.setSelectionEnd(caretIndexMax[currentCaretColumn]);
	}

	protected int caretDateColumn() {
		int pos = dateField.getCaretPosition();
		int column = Calendar.HOUR;
		// Upper bounds here are exclusive, unlike caretColumnIndex, so position 2 goes to the
		// default of Calendar.HOUR rather than matching a range.
		if (pos >= caretIndexMin[IDX_HOUR] && pos < caretIndexMax[IDX_HOUR])
			column = Calendar.HOUR;
		else if (pos >= caretIndexMin[IDX_MINUTE]
				&& pos < caretIndexMax[IDX_MINUTE])
			column = Calendar.MINUTE;
		if (pos >= caretIndexMin[IDX_SECOND]
				&& pos < caretIndexMax[IDX_SECOND])
			column = Calendar.SECOND;
		return column;
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == upButton)
			updateSelectedField(1);
		else if (event.getSource() == downButton)
			updateSelectedField(-1);
	}

	// Other Important Methods //

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Every released key re-selects the current column, replacing whatever caret movement or
	 * selection the text field made itself.
	 */
	public void keyReleased(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		default:
			highlightText();
		}
	}

	/**
	 * Left and Right wrap around: with seconds hidden, Right from the minute column (1) goes back
	 * to the hour (0). Up and Down add or subtract one unit, as the buttons do.
	 */
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			currentCaretColumn--;
			if (currentCaretColumn < 0)
				currentCaretColumn = maxCaretIndex;
			break;
		case KeyEvent.VK_RIGHT:
			currentCaretColumn++;
			if (currentCaretColumn > maxCaretIndex)
				currentCaretColumn = 0;
			break;
		case KeyEvent.VK_UP:
			switch (currentCaretColumn) {
			case IDX_HOUR:
				date.add(Calendar.HOUR, 1);
				break;
			case IDX_MINUTE:
				date.add(Calendar.MINUTE, 1);
				break;
			case IDX_SECOND:
				date.add(Calendar.SECOND, 1);
				break;
			}
			formatDateField();
			break;
		case KeyEvent.VK_DOWN:
			switch (currentCaretColumn) {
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
			break;
		}
	}
}
