/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

import java.util.Hashtable;

/**
 * A named text field inside an area. A report file places fields by name: the field a caller
 * created under that name before the file was opened is the one the file uses.
 */
public class RField
{
	static Hashtable s_named = new Hashtable();

	protected String m_name;
	protected String m_text = "";

	public RField(String name)
	{
		m_name = name;
		s_named.put(name, this);
	}

	/** The field created under this name, or a new one */
	static RField named(String name)
	{
		RField f = (RField)s_named.get(name);
		return (f != null) ? f : new RField(name);
	}

	public String getName()
	{
		return m_name;
	}

	public void setText(String text)
	{
		m_text = text;
	}

	public String getText()
	{
		return m_text;
	}
}
