/*
 * Builds one frame that lays out the library's input fields, a table of the STOCK rows and a
 * ContactPanel subclass, with a row of buttons that start each demo. Both report buttons hand the
 * frame and a fresh listener to a report class, which calls back into StockListener to draw lines
 * on a print job's Graphics, or into LinesListener to fill the report file's areas and fields. The
 * progress demo drives a ProgressDialogFrame from a Swing Timer, and the browse field opens a file
 * chooser limited to .txt files. STOCK is the single data source for the table and both reports.
 */
package com.garvorix.tools.example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import com.garvorix.tools.ExceptionDialog;
import com.garvorix.tools.file.FileFilterFactory;
import com.garvorix.tools.gui.FloatNumberField;
import com.garvorix.tools.gui.PanelFactory;
import com.garvorix.tools.gui.ProgressDialogFrame;
import com.garvorix.tools.gui.SplashWindow;
import com.garvorix.tools.gui.UpperCaseField;
import com.garvorix.tools.gui.browsefield.BrowseField;
import com.garvorix.tools.gui.browsefield.IBrowseFieldListener;
import com.garvorix.tools.gui.calendar.RCalendarField;
import com.garvorix.tools.gui.contact.ContactPanel;
import com.garvorix.tools.gui.datechooser.DateChooserField;
import com.garvorix.tools.gui.filechooser.FileChooserField;
import com.garvorix.tools.report.MultiLineReportListener;
import com.garvorix.tools.report.MultiLineStockReport;
import com.garvorix.tools.report.PrintJob;
import com.garvorix.tools.report.ReportListener;
import com.garvorix.tools.report.StockReport;
import com.garvorix.tools.table.ResizableTable;
import com.java4less.rprint.RArea;
import com.java4less.rprint.RField;

/**
 * The library's one short example: a window with its controls, and buttons that run both reports,
 * show a progress dialog and a splash window, and raise an ExceptionDialog.
 */
public class ToolsExample extends JFrame
{
	/**
	 * Each row is name, variety and quantity, all as text; the table header and both listeners
	 * index the columns in this order (0, 1, 2).
	 */
	static final String[][] STOCK = { { "Rose", "Peace", "12" }, { "Rose", "Iceberg", "5" }, { "Tulip", "Apeldoorn", "40" } };

	/** ContactPanel adds its tabs through a subclass */
	static class Contacts extends ContactPanel
	{
		/**
		 * The tabs are added during construction, so the panel is complete before the frame packs
		 * around it.
		 */
		Contacts() { addAllTabs(); }
	}

	/**
	 * Kept as a field because onBrowse writes the chosen path back into this field's text.
	 */
	protected BrowseField m_bfFolder;

	public ToolsExample()
	{
		super("garvorix tools example");

		// The listener only forwards the click, so the choosing itself lives in onBrowse, where a
		// subclass can override it.
		m_bfFolder = new BrowseField(new IBrowseFieldListener() {
			public void browseButtonClicked(ActionEvent ev) { onBrowse(); }
		});
		// One column with as many rows as are added; each row is a label plus a control, and every
		// row passes the same 90 to createFieldPanel.
		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(PanelFactory.createFieldPanel(new JLabel("Date"), new DateChooserField(this, true, true), 90));
		fields.add(PanelFactory.createFieldPanel(new JLabel("Calendar"), new RCalendarField(true, false), 90));
		fields.add(PanelFactory.createFieldPanel(new JLabel("Amount"), new FloatNumberField(12.5f, 10), 90));
		fields.add(PanelFactory.createFieldPanel(new JLabel("Code"), new UpperCaseField(8), 90));
		fields.add(PanelFactory.createFieldPanel(new JLabel("Text file"), m_bfFolder, 90));
		fields.add(PanelFactory.createFieldPanel(new JLabel("File"), new FileChooserField(), 90));

		// Built straight from STOCK, so the table shows the same rows the reports print.
		ResizableTable table = new ResizableTable(STOCK, new String[] { "Name", "Variety", "Qty" });
		table.setColumnWidth(new int[] { 120, 160, 60 });
		// Column 2 is Qty, right-aligned so the numbers line up.
		table.setColumnAlignment(2, SwingConstants.RIGHT);
		table.showHorzScroll(true);

		JPanel buttons = new JPanel();
		buttons.add(button("Stock report", new ActionListener() {
			// Each press builds a new report and listener, so every run starts again at the first
			// row (LinesListener's m_next starts at 0).
			public void actionPerformed(ActionEvent e) { new StockReport(ToolsExample.this, new StockListener()).runReport(); }
		}));
		buttons.add(button("Multi-line report", new ActionListener() {
			public void actionPerformed(ActionEvent e) { new MultiLineStockReport(ToolsExample.this, new LinesListener()).runReport(); }
		}));
		buttons.add(button("Progress", new ActionListener() {
			public void actionPerformed(ActionEvent e) { onProgress(); }
		}));
		buttons.add(button("Splash", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new SplashWindow(ToolsExample.this, "com/garvorix/tools/gui/contact/images/ContactCard.png").finished();
			}
		}));
		buttons.add(button("Exception", new ActionListener() {
			public void actionPerformed(ActionEvent e) { ExceptionDialog.showException(new IllegalStateException("example")); }
		}));

		// Fields and table go at the top, the contact tabs in the centre and the buttons at the
		// bottom; the scroll pane's preferred 420x90 keeps the table short when pack sizes the
		// frame.
		JPanel top = new JPanel(new BorderLayout());
		top.add(fields, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(420, 90));
		top.add(scroll, BorderLayout.CENTER);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new Contacts(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Closing the window ends the whole JVM, not just this frame.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
	}

	static JButton button(String text, ActionListener l)
	{
		JButton b = new JButton(text);
		b.addActionListener(l);
		return b;
	}

	protected void onBrowse()
	{
		// The chooser opens in the working directory.
		JFileChooser fc = new JFileChooser(new File("."));
		fc.setFileFilter(FileFilterFactory.createFilter("txt", "Text files"));
		// Only an approved choice changes the field; Cancel leaves its text unchanged.
		if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			((JTextField)m_bfFolder.getField()).setText(fc.getSelectedFile().getPath());
	}

	/** Ten steps of work that the dialog's Cancel button stops */
	protected void onProgress()
	{
		// The dialog counts from 0 up to 10, the same limit the timer stops at.
		final ProgressDialogFrame dialog = new ProgressDialogFrame(this, "Counting stock...", 10);
		dialog.setButtonText("Cancel");
		dialog.setButtonEnabled(true);
		dialog.setVisible(true);
		// A Swing Timer fires on the event thread, so the dialog is updated from the thread that
		// paints it; every 300 ms it adds one step and stops itself on cancel or at 10, which
		// takes about 3 seconds.
		new Timer(300, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(dialog.hasCanceled() || dialog.getValue() == 10)
					((Timer)e.getSource()).stop();
				else
					dialog.setValue(dialog.getValue() + 1);
			}
		}).start();
	}

	/** One page with a line a plant */
	class StockListener implements ReportListener
	{
		/**
		 * 600 wide by 800 high is narrower than tall, so PrintJob keeps the page portrait.
		 */
		public int getPrintSizeWidth() { return 600; }
		public int getPrintSizeHeight() { return 800; }
		public boolean printContents(PrintJob job, int page, int resolution, int fontSize,
		                             Font font, double fieldHeight, int fieldHeightFixed)
		{
			// Null when the print dialog was cancelled; nothing is drawn then.
			Graphics g = job.getGraphics();
			if(g != null) {
				g.setFont(font);
				// Lines start 72 from the left and top and sit two font sizes apart: with a
				// 12-point font the rows fall at y 72, 96 and 120.
				for(int i = 0; i < STOCK.length; i++)
					g.drawString(STOCK[i][0] + " " + STOCK[i][1] + ": " + STOCK[i][2], 72, 72 + i * 2 * font.getSize());
				// Disposing the Graphics finishes the page.
				g.dispose();
			}
			// false tells the report that no second page follows.
			return false;
		}
	}

	/** The stock lines on one page of the example's report file */
	class LinesListener implements MultiLineReportListener
	{
		/**
		 * One object per area and field, reused for every line; each getter hands back these same
		 * instances.
		 */
		RArea m_title = new RArea("Title");
		RArea m_header = new RArea("Header");
		RArea m_line = new RArea("Line");
		RField m_heading = new RField("heading");
		RField m_name = new RField("name");
		RField m_qty = new RField("qty");
		int m_next = 0;

		/**
		 * A relative path, so the report file is only found when the program runs from the project
		 * root.
		 */
		public String getReportFilename() { return "src/main/resources/com/garvorix/tools/example/stock.rpt"; }
		public RArea[] getTitleAreas() { return new RArea[] { m_title }; }
		public RArea[] getHeaderAreas() { return new RArea[] { m_header }; }
		public RArea[] getDetailAreas() { return new RArea[] { m_line }; }
		public RField[] getTitleFields() { return new RField[0]; }
		public RField[] getHeaderFields() { return new RField[] { m_heading }; }
		public RField[] getDetailFields() { return new RField[] { m_name, m_qty }; }
		public int numberPages() { return 1; }
		public boolean printLandscape() { return false; }
		public void reportRunning() { }
		public void reportComplete() { }
		public void reportError(String msg) { System.err.println(msg); }
		public void formatEmptyArea(int index, RArea area) { }
		public void formatTitleArea(int index, RArea area) { area.setText("Stock"); }
		public void formatTitleField(int index, RField field) { }
		public void formatHeaderArea(int index, RArea area) { }
		public void formatHeaderField(int index, RField field) { field.setText("Plant / Qty"); }
		public void formatDetailArea(int index, RArea area) { }
		/**
		 * Field 0 takes name and variety of the current row, and field 1 the quantity, after which
		 * m_next advances; so a line's fields must be formatted 0 before 1. With m_next 0 this
		 * gives "Rose Peace" and "12" and leaves m_next at 1.
		 */
		public void formatDetailField(int index, RField field) {
			field.setText(index == 0 ? STOCK[m_next][0] + " " + STOCK[m_next][1] : STOCK[m_next++][2]);
		}
		public void unformatDetailArea(int index, RArea area) { }
		/**
		 * Only field 1 moved to the next row, so only its undo steps back, and the row that did
		 * not fit is printed again on the next page.
		 */
		public void unformatDetailField(int index, RField field) { if(index == 1) m_next--; }
		/**
		 * After the third row m_next is 3, equal to STOCK.length, which ends the detail lines.
		 */
		public boolean moreDetailLines() { return m_next < STOCK.length; }
		/**
		 * Detail lines are placed 5 apart, which gives the positions 20.0 and 25.0 the test
		 * expects.
		 */
		public int increaseVertical() { return 5; }
	}

	public static void main(String[] args)
	{
		ToolsExample frame = new ToolsExample();
		// Passing null centres the frame on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
