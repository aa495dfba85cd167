/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

import java.util.Hashtable;

/**
 * A named area of the page with a vertical position {top, height} and its fields. A report file
 * places areas by name: the area a caller created under that name before the file was opened is
 * the one the file uses.
 */
public class RArea
{
	static Hashtable s_named = new Hashtable();

	protected String m_name;
	protected String m_text = "";
	protected double[] m_position = new double[] {0, 0};
	protected RVector m_fields = new RVector();

	public RArea(String name)
	{
		m_name = name;
		s_named.put(name, this);
	}

	/** The area created under this name, or a new one */
	static RArea named(String name)
	{
		RArea a = (RArea)s_named.get(name);
		return (a != null) ? a : new RArea(name);
	}

	public String getName()
	{
		return m_name;
	}

	public void setText(String text)
	{
		m_text = text;
	}

	/** @return a copy of {top, height} */
	public double[] getVerticalPosition()
	{
		return (double[])m_position.clone();
	}

	public void setVerticalPosition(double[] position)
	{
		m_position = (double[])position.clone();
	}

	/** Prints one line of text in this area at once */
	public void print(String text)
	{
		System.out.println("  " + text);
	}

	/** The line this area prints: its name, top, text and each field as name=text */
	String render()
	{
		StringBuffer buff = new StringBuffer("  " + m_name + " @" + m_position[0] + ":");
		if(m_text.length() > 0)
			buff.append(" " + m_text);
		for(int i = 0; i < m_fields.size(); i++) {
			RField f = (RField)m_fields.elementAt(i);
			buff.append(" " + f.getName() + "=" + f.getText());
		}
		return buff.toString();
	}
}
