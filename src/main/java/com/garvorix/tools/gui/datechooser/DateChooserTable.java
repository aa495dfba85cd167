package com.garvorix.tools.gui.datechooser;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Day grid table. Every column is kept narrow, and Enter is left to the popup's key listener.
 */
public class DateChooserTable extends JTable
{
	DateChooserPopup chooserPopup;
	TableModel monthModel;
	
	public DateChooserTable(TableModel model, DateChooserPopup popup)
	{
		// Use super with parameters we are being passed in
		super(model);
		
		monthModel = model;
		chooserPopup = popup;
		
		setDefaultRenderer(Object.class, new DayCellRenderer() );
		setRowSelectionAllowed(false);
		setShowGrid(false);

		// Each column is as wide as "WW" in the table font, which fits two-digit days and the
		// two-letter headers.
		int characterWidth = getFontMetrics(getFont()).stringWidth("WW");
		int columns = monthModel.getColumnCount();

		for (int i = 0; i < columns; i++)
		{
			TableColumn column = getColumnModel().getColumn(i);
			column.setPreferredWidth(characterWidth);
		}
	}
	
	// Keep the table's key bindings from consuming the enter key
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		// enter key has a keyChar of '\n'; skipping its binding leaves it
		// to the key listeners registered on this table
		
 		if ( e.getKeyChar() != '\n' )
			return super.processKeyBinding(ks, e, condition, pressed);
		else
			return false;
	}

	/**
	 * Delegates unchanged; the selection behaviour stays JTable's own.
	 */
	public void changeSelection(int row, int column, boolean toggle, boolean extend)
	{
		super.changeSelection(row, column, toggle, extend);
	}
}
