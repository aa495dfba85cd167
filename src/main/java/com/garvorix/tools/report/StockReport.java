package com.garvorix.tools.report;

import java.awt.Font;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.RepaintManager;

import com.java4less.rprint.RLayout;
import com.java4less.rprint.RPanel;
import com.java4less.rprint.RPreview;
import com.java4less.rprint.RReport;

/**
 * Class that is used for a default report.  The page contents are
 * printed by the ReportListener given to it.
 *
 */
public class StockReport
{
	/** Use the smallest font */
	public static final int FONT_SMALL = 0;
	/** Use the medium size font */
	public static final int FONT_MED = 1;
	/**  Use the largest font */
	public static final int FONT_LARGE = 2;

	// some default parms for the report
	// to change this default, reset the values shown here at run time
	// in the child objects.
	/** the width of the page to print */
	public static final double PAGE_WIDTH = 19.2;
	/** the length of the page to print: - used for old rolled drivers */
	public static final int PAGE_BOTTOM_FIXED = 6 * 440;

	/** The default font face to use */
	public static final String DEFAULT_FONT_FACE = "Arial Narrow";

	/** Each field on the print page is this many pixels high */
	protected double[] m_fieldHeight = new double[] {10.0,12.0,20.0};
	/** Each field on the print page is this many fixed pixels high */
	protected int[] m_fieldHeightFixed = new int[] {101,90,(int)(90.0 * 1.5)};

	/** Snce some printers have problems with ROTATED scaled fonts we use these explicit sizes */
	protected int[] m_fontSize = new int[] {8,10,12};

	/** The screen parent */
	protected JFrame m_parent = null;
	/** The listener we report events to */
	protected ReportListener m_listener = null;
	/** The default font to use */
	protected Font m_defaultFont = null;
	/** The current page we are on (1-based) */
	protected int m_currentPage = 1;
	/** The size of the font that is selected ($FONT_SMALL, $FONT_MED, $FONT_LARGE) */
	protected int m_fontSizeSelected = FONT_SMALL;

	/** The font face to use */
	protected String m_fontFace = DEFAULT_FONT_FACE;

	/** The point size of the selected font */
	protected int m_intFontSize = m_fontSize[FONT_SMALL];

	/** The report document opened by setFileName, null until then */
	protected RReport m_report = null;
	/** The layouts of the report file's empty-report, title, header and detail areas */
	protected RLayout m_layout_re_empty = null;
	protected RLayout m_layout_re_title = null;
	protected RLayout m_layout_re_header = null;
	protected RLayout m_layout_re_detail = null;
	/** The areas shown on an empty report */
	protected Vector m_listEmptyAreas = null;
	/** The view of the document and its preview */
	protected RPanel m_panel = null;
	protected RPreview m_preview = null;
	/** Set once a run has switched the page to landscape */
	protected boolean m_blnOrientationChanged = false;

	/**
	 * initReport runs first and reads m_fontFace, which field initializers have already set. The
	 * face can't be changed before the default font is built.
	 */
	public StockReport(JFrame parent,ReportListener listener)
	{
		initReport();

		m_parent = parent;
		m_listener = listener;
	}

	/**
	 * fontSize must be FONT_SMALL, FONT_MED or FONT_LARGE. It indexes the three size and height
	 * arrays unchecked, so other values throw ArrayIndexOutOfBoundsException in the getters.
	 */
	public StockReport(JFrame parent,ReportListener listener,int fontSize)
	{
		initReport();

		m_fontSizeSelected = fontSize;
		m_parent = parent;
		m_listener = listener;
	}

	/**
	 * Create the stock components for reports
	 */
	private void initReport()
	{
		m_defaultFont = new Font(m_fontFace,Font.PLAIN,m_fontSize[StockReport.FONT_SMALL]);
	}

	/**
	 * Opens the report file and builds from it the four layouts and the list of empty-report
	 * areas. If the file can't be read, m_report stays null and runReport reports the error.
	 */
	public void setFileName(String fileName)
	{
		try
		{
			m_report = new RReport(fileName);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return;
		}
		m_layout_re_empty = m_report.getLayout("empty");
		m_layout_re_title = m_report.getLayout("title");
		m_layout_re_header = m_report.getLayout("header");
		m_layout_re_detail = m_report.getLayout("detail");
		m_listEmptyAreas = m_layout_re_empty.getAreas();
		m_panel = new RPanel(m_report);
		m_preview = new RPreview();
	}

	/**
	 * Selects FONT_SMALL, FONT_MED or FONT_LARGE and the matching point size.
	 */
	public void setFontSize(int fontSize)
	{
		m_fontSizeSelected = fontSize;
		m_intFontSize = m_fontSize[fontSize];
	}

	/**
	 * @return true while the report file's layouts are not built yet
	 */
	public boolean isPreparing()
	{
		return m_layout_re_detail == null;
	}

	/**
	 * Ends the report's printing so that it can be shown
	 */
	public void release()
	{
		m_report.release();
	}

	/**
	 * @return the size of the font that is selected
	 */
	public int getFontSizeSelected()
	{
		return m_fontSizeSelected;
	}

	/**
	 * @return the actual font size
	 */
	public int getFontSize()
	{
		return m_fontSize[m_fontSizeSelected];
	}

	/**
	 * @return a default font to use on the reports
	 */
	public Font getDefaultFont()
	{
		return m_defaultFont;
	}

	/**
	 * @return the font face of this report
	 */
	public String getFontFace()
	{
		return m_fontFace;
	}

	/**
	 * @return the suggested field height for this report
	 */
	public double getFieldHeight()
	{
		return m_fieldHeight[m_fontSizeSelected];
	}

	/**
	 * @return the suggested fixed field height for this report
	 */
	public int getFieldHeightFixed()
	{
		return m_fieldHeightFixed[m_fontSizeSelected];
	}

	/**
	 * @return the page number we are currently printing
	 */
	public int getPageNumber()
	{
		return m_currentPage;
	}

	/**
	 * Run this report
	 */
	public void runReport()
	{
final PrintJob job = new PrintJob(m_parent,"Print",System.getProperties(),
m_listener.getPrintSizeWidth(),
m_listener.getPrintSizeHeight());
		// Double buffering is off while the pages print, and set back as it was at the end.
		RepaintManager currentManager = RepaintManager.currentManager(m_parent);
		boolean blnDoubleBuffered = currentManager.isDoubleBufferingEnabled();
		currentManager.setDoubleBufferingEnabled(false);

		if(job != null)
		{
			// reset the page count
			m_currentPage = 1;

			// The listener returns true while more pages follow. The counter ends on the page that
			// returned false, and getPageNumber matches the page being printed during each
			// callback.
			while(m_listener.printContents(job, m_currentPage,
			                               	      ReportListener.PAGE_HIGH_RES,
			                                      m_fontSizeSelected,
                                                  m_defaultFont,
			                                      getFieldHeight(),
			                                      getFieldHeightFixed()))
			{
				m_currentPage++;
			}

			// close the job and send the data to the printer driver
			job.close();
		}
		currentManager.setDoubleBufferingEnabled(blnDoubleBuffered);
	}

	/**
	 * Uses the explicit point size from m_fontSize rather than a scaled font, matching the
	 * rotated-font note on that array.
	 */
	public static Font createBoldFont(StockReport r)
	{
		return new Font(r.getFontFace(),
                        Font.BOLD,
                        r.getFontSize());
	}
}
