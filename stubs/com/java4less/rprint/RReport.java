/*
 * Stand-in for the commercial J4L RReport engine (com.java4less.rprint), which no package
 * registry serves. Only the members that StockReport, MultiLineStockReport and a caller's
 * listener call are here; its printer is standard output.
 */
package com.java4less.rprint;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A report document read from a plain text report file, one entry a line ('#' starts a comment):
 * <pre>
 * page WIDTH HEIGHT
 * area LAYOUT NAME TOP HEIGHT [FIELD ...]
 * </pre>
 * Each area joins the layout named LAYOUT (empty, title, header or detail) and holds the named
 * fields. Printing writes each area as one line of standard output.
 */
public class RReport
{
	protected RPageSetup m_pageSetup = new RPageSetup(0, 0);
	protected Hashtable m_layouts = new Hashtable();
	protected RVector m_areas = new RVector();
	protected RLayout m_layout = null;
	protected RArea m_pageArea = new RArea("Page");
	protected Rectangle m_rectangle = new Rectangle();
	protected int m_pageNumber = 1;
	protected String m_font = "";

	public RReport(String fileName) throws IOException
	{
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		try {
			String line;
			while((line = in.readLine()) != null) {
				StringTokenizer tok = new StringTokenizer(line);
				if(!tok.hasMoreTokens())
					continue;
				String kind = tok.nextToken();
				if(kind.equals("page")) {
					m_pageSetup = new RPageSetup(Double.parseDouble(tok.nextToken()),
					                             Double.parseDouble(tok.nextToken()));
				} else if(kind.equals("area")) {
					RLayout layout = getLayout(tok.nextToken());
					RArea area = RArea.named(tok.nextToken());
					area.setVerticalPosition(new double[] {Double.parseDouble(tok.nextToken()),
					                                       Double.parseDouble(tok.nextToken())});
					area.m_fields = new RVector();
					while(tok.hasMoreTokens())
						area.m_fields.addElement(RField.named(tok.nextToken()));
					layout.getAreas().addElement(area);
					m_areas.addElement(area);
				} else if(!kind.startsWith("#")) {
					throw new IOException(fileName + ": unknown entry " + line);
				}
			}
		} finally {
			in.close();
		}
	}

	/** The layout of that name; an empty one if the file gave it no areas */
	public RLayout getLayout(String name)
	{
		RLayout layout = (RLayout)m_layouts.get(name);
		if(layout == null) {
			layout = new RLayout();
			m_layouts.put(name, layout);
		}
		return layout;
	}

	public RVector getAreas()
	{
		return m_areas;
	}

	public RPageSetup getPageSetup()
	{
		return m_pageSetup;
	}

	public void setLayout(RLayout layout)
	{
		m_layout = layout;
	}

	public void setFont(String face, int size, int style)
	{
		m_font = face + " " + size;
	}

	/**
	 * Prints every area of the layout, unless one would end below the page bottom: then nothing
	 * is printed and false is returned.
	 */
	public boolean print(RLayout layout)
	{
		RVector areas = layout.getAreas();
		double top = m_pageSetup.m_height;
		double bottom = 0;
		for(int i = 0; i < areas.size(); i++) {
			double[] pos = ((RArea)areas.elementAt(i)).getVerticalPosition();
			if(pos[0] + pos[1] > m_pageSetup.m_height)
				return false;
			top = Math.min(top, pos[0]);
			bottom = Math.max(bottom, pos[0] + pos[1]);
		}
		for(int i = 0; i < areas.size(); i++)
			System.out.println(((RArea)areas.elementAt(i)).render());
		m_rectangle = new Rectangle(0, (int)top, (int)m_pageSetup.m_width, (int)(bottom - top));
		return true;
	}

	/** @return the space the last printed layout took on the page */
	public Rectangle getRectangle()
	{
		return m_rectangle;
	}

	public void endPrint()
	{
		System.out.flush();
	}

	public void nextPage()
	{
		m_pageNumber++;
		System.out.println("---- page " + m_pageNumber + " ----");
	}

	public int getPageNumber()
	{
		return m_pageNumber;
	}

	/** The area that holds page-wide text such as the page number */
	public RArea getCurrentPageArea()
	{
		return m_pageArea;
	}

	/** Ends the printing, so that the document can be previewed */
	public void release()
	{
		System.out.flush();
	}
}
