/*
 * Holds a table cell as a Point with the column in x and the row in y, though constructors take
 * the row first.
 */
package com.garvorix.tools.sql;

import java.awt.Point;

public class CellPosition extends Point
{
	public CellPosition(int row,int col)
	{
		super(col,row);
	}
	public CellPosition(CellPosition cell)
	{
		super(cell.getColumn(),cell.getRow());
	}
	public int getRow()
	{
		return (int)getY();
	}
	public int getColumn()
	{
		return (int)getX();
	}
}
