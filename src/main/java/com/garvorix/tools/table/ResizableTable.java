/*
 * Extends JTable with helpers keyed by column-model index: setting and reading preferred column
 * widths, giving a column a new renderer with a chosen horizontal alignment, and switching between
 * horizontal scrolling and fitting columns to the viewport. Constructors pass straight to
 * JTable's.
 */
package com.garvorix.tools.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ResizableTable extends JTable
{
    public ResizableTable ()
    {
        super();
    }

    public ResizableTable( TableModel model )
    {
        super( model );
    }

    public ResizableTable( int rows, int cols )
    {
        super( rows, cols );
    }

    public ResizableTable( java.lang.Object[][] data, java.lang.Object[] names )
    {
        super( data, names );
    }

    public ResizableTable( Vector data, Vector names )
    {
        super( data, names );
    }

    public ResizableTable( SortTableModel model, TableColumnModel colModel )
    {
        super( model, colModel );
    }

    public ResizableTable( SortTableModel model, TableColumnModel colModel, ListSelectionModel selModel )
    {
        super( model, colModel, selModel );
    }
    
    /**
     * Sets only the preferred width; an auto-resize mode may still change the width shown.
     */
    public void setColumnWidth( int col, int width )
    {
        TableColumnModel cm = getColumnModel();
        cm.getColumn( col ).setPreferredWidth( width );
    }

    /**
     * Entry i sets column i, starting from 0; an array longer than the column count throws.
     */
    public void setColumnWidth( int[] width )
    {
        int i;
        for ( i=0; i < width.length; i++ )
        {
            setColumnWidth( i, width[i] );
        }
    }

    public int getColumnWidth( int col )
    {
        TableColumnModel cm = getColumnModel();
        return cm.getColumn( col ).getPreferredWidth();
    }
    
    /**
     * Each call installs a fresh default renderer, replacing any existing renderer on that column.
     */
    public void setColumnAlignment( int col, int align )
    {
        DefaultTableCellRenderer render = new DefaultTableCellRenderer (); 
        render.setHorizontalAlignment( align );
        getColumnModel().getColumn( col ).setCellRenderer( render );
    }
    
    /**
     * Turning auto-resize off keeps preferred widths, so an enclosing scroll pane can scroll
     * sideways; otherwise resizing a column adjusts the columns after it.
     */
    public void showHorzScroll( boolean show )
    {
        if ( show )
        {
            setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        }
        else
        {
            setAutoResizeMode( JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS );
        }        
    }
}
