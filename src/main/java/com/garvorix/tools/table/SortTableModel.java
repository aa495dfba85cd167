/*
 * Table model that reports which columns sort and sorts them either way.
 */
package com.garvorix.tools.table;

import javax.swing.table.TableModel;

public interface SortTableModel extends TableModel
{
    boolean isSortable( int column );
    void sortColumn( int column, boolean ascending );   
}
