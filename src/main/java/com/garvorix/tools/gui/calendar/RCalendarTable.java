/*
 * Draws the day grid of one month as a table. The table is not editable and has no row selection,
 * its columns are sized to three 'w' widths, and one shared RCalendarCellRenderer draws every
 * cell. When the table gains focus, it finds its enclosing RCalendarMonth and makes it the active
 * month.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class RCalendarTable extends JTable implements FocusListener
{
    /**
     * One renderer instance shared by every table.
     */
    private static TableCellRenderer cellRenderer = new RCalendarCellRenderer();
    protected RCalendarDays days;

    public RCalendarTable(TableModel model, RCalendarDays days)
    {
        super(model);

        this.days = days;
        setBackground(Color.cyan);
        setRowSelectionAllowed(false);

        // Assign cell renderers..
        setDefaultRenderer(RDay.class, cellRenderer);
        // Registered for RDay, Integer and Object, so every cell, whatever its class, uses the
        // shared renderer.
        setDefaultRenderer(Object.class, cellRenderer);
        setDefaultRenderer(Integer.class, cellRenderer);


        addFocusListener(this);

        JTableHeader header = getTableHeader();
        // Header columns can't be dragged or resized, so the weekdays stay in model order.
        header.setReorderingAllowed(false);
        header.setResizingAllowed(false);

        // A 9-pixel 'w' gives each column a preferred width of 27 pixels.
        int characterWidth = getFontMetrics(getFont()).charWidth('w') * 3;
        int columns = model.getColumnCount();

        for (int i = 0; i < columns; i++)
        {
            TableColumn column = getColumnModel().getColumn(i);
            column.setPreferredWidth(characterWidth);
        }
    }

    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        super.changeSelection(row, column, toggle, extend);
    }

    public boolean isCellEditable(int row, int column) {
        // No cell enters edit mode, so clicks and typing only move the selection.
        return false;
    }

    public void focusGained(FocusEvent e) {
        // Null when the table is not inside a month, and then focus changes nothing.
        Component parent = RCalendar.findParent(this, RCalendarMonth.class);
        if (parent != null)
            ((RCalendarMonth) parent).setActiveMonth();
    }

    public void focusLost(FocusEvent e) {
    }
}
