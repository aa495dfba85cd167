package com.garvorix.tools.table;

import java.util.Comparator;
import java.util.Vector;

/**
 * Compares two row Vectors by the value in one column. Nulls sort before any value; descending
 * order reverses the result.
 */
public class ColumnComparator implements Comparator
{
    protected int m_column;
    protected boolean m_ascending;

    public ColumnComparator( int column, boolean ascending )
    {
        m_column = column;
        m_ascending = ascending;
    }

    public int compare( Object a, Object b )
    {
        Object v1 = ((Vector)a).elementAt( m_column );
        Object v2 = ((Vector)b).elementAt( m_column );
        int result;
        if ( v1 == null )
            result = ( v2 == null ) ? 0 : -1;
        else if ( v2 == null )
            result = 1;
        else
            result = ((Comparable)v1).compareTo( v2 );
        return m_ascending ? result : -result;
    }
}
