package com.garvorix.tools.report;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Properties;

/**
 * A print job on the JDK's AWT print job. Opening it shows the print dialog; each getGraphics()
 * is the next page, which is finished when that Graphics is disposed, and close() ends the job
 * and sends it to the printer.
 */
public class PrintJob
{
	/** null when the user cancelled the print dialog */
	protected java.awt.PrintJob m_job = null;

	/**
	 * parent must not be null. A page wider than it is high is printed landscape.
	 */
	public PrintJob(Frame parent, String title, Properties props, int width, int height)
	{
		Properties jobProps = new Properties();
		jobProps.putAll(props);
		if(width > height)
			jobProps.setProperty("awt.print.orientation", "landscape");
		m_job = Toolkit.getDefaultToolkit().getPrintJob(parent, title, jobProps);
	}

	/**
	 * @return the next page to draw on, or null when the print dialog was cancelled
	 */
	public Graphics getGraphics()
	{
		return (m_job == null) ? null : m_job.getGraphics();
	}

	public void close()
	{
		if(m_job != null)
			m_job.end();
	}
}
