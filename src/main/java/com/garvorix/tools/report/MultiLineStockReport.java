package com.garvorix.tools.report;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.java4less.rprint.*;

/**
 * Prints a multi-page report whose areas and fields the listener supplies and fills, using layouts
 * inherited from StockReport.
 */
public class MultiLineStockReport extends StockReport
{
  protected Vector m_listTitleAreas;
  protected Vector m_listHeaderAreas;
  protected Vector m_listDetailAreas;
  protected Vector m_listTitleFields;
  protected Vector m_listHeaderFields;
  protected Vector m_listDetailFields;
  
  MultiLineReportListener m_listener;
  
  private int m_linePosition;
  
  /**
   * The Vectors hold the listener's own RArea and RField objects, not copies, so formatting and
   * printing act on the same objects. Every getter must return a non-null array.
   */
  public MultiLineStockReport(JFrame parent, MultiLineReportListener listener)
  {
    super(parent, null);
    m_listener = listener;
    
    setFileName(m_listener.getReportFilename());
    
    m_listTitleAreas = new Vector();
    for(int i = 0; i < m_listener.getTitleAreas().length; i++)
      m_listTitleAreas.addElement(m_listener.getTitleAreas()[i]);
    m_listHeaderAreas = new Vector();
    for(int i = 0; i < m_listener.getHeaderAreas().length; i++)
      m_listHeaderAreas.addElement(m_listener.getHeaderAreas()[i]);
    m_listDetailAreas = new Vector();
    for(int i = 0; i < m_listener.getDetailAreas().length; i++)
      m_listDetailAreas.addElement(m_listener.getDetailAreas()[i]);
 
    m_listTitleFields = new Vector();
    for(int i = 0; i < m_listener.getTitleFields().length; i++) 
        m_listTitleFields.addElement(m_listener.getTitleFields()[i]);
    m_listHeaderFields = new Vector();
    for(int i = 0; i < m_listener.getHeaderFields().length; i++) 
        m_listHeaderFields.addElement(m_listener.getHeaderFields()[i]);
    m_listDetailFields = new Vector();
    for(int i = 0; i < m_listener.getDetailFields().length; i++) 
        m_listDetailFields.addElement(m_listener.getDetailFields()[i]);
  }
  
  /**
   * Same as the other constructor, with the font size set first.
   */
  public MultiLineStockReport(JFrame parent, MultiLineReportListener listener, int fontSize)
  {
    super(parent, null);
    m_listener = listener;
    
    setFontSize(fontSize);
    setFileName(m_listener.getReportFilename());
    
    m_listTitleAreas = new Vector();
    for(int i = 0; i < m_listener.getTitleAreas().length; i++)
      m_listTitleAreas.addElement(m_listener.getTitleAreas()[i]);
    m_listHeaderAreas = new Vector();
    for(int i = 0; i < m_listener.getHeaderAreas().length; i++)
      m_listHeaderAreas.addElement(m_listener.getHeaderAreas()[i]);
    m_listDetailAreas = new Vector();
    for(int i = 0; i < m_listener.getDetailAreas().length; i++)
      m_listDetailAreas.addElement(m_listener.getDetailAreas()[i]);
 
    m_listTitleFields = new Vector();
    for(int i = 0; i < m_listener.getTitleFields().length; i++) 
        m_listTitleFields.addElement(m_listener.getTitleFields()[i]);
    m_listHeaderFields = new Vector();
    for(int i = 0; i < m_listener.getHeaderFields().length; i++) 
        m_listHeaderFields.addElement(m_listener.getHeaderFields()[i]);
    m_listDetailFields = new Vector();
    for(int i = 0; i < m_listener.getDetailFields().length; i++) 
        m_listDetailFields.addElement(m_listener.getDetailFields()[i]);
  }
  
  public void runReport()
  {
    // Only runs with a report present and not preparing; otherwise the listener gets reportError.
    if(m_report != null && !isPreparing()) {
      m_listener.reportRunning();
      try {
        // Init this flag
        m_blnOrientationChanged = false;
        
        // Print the report
        // Each page prints empty, title, header and detail parts in that order. The page count
        // comes only from numberPages(); the result of printDetail does not add pages. Every
        // page's detail lines start at position 20, so a line that did not fit comes first on the
        // next page.
        for(int p = 0; p < m_listener.numberPages(); p++) {
          m_linePosition = 20;
          printEmptyReport();
          printTitle();
          printHeader();
          printDetail();
          // A new page goes only between pages, never after the last.
          if(p < m_listener.numberPages() - 1)
            m_report.nextPage();
        }
        m_report.endPrint();
        // Landscape can only be applied when the empty layout has areas, so without them the user
        // is asked to change it by hand.
        if(!m_blnOrientationChanged && m_listener.printLandscape())
          JOptionPane.showMessageDialog(m_parent, "To see the report landscape view change the Page Setup to Landscape", "Change Layout Settings", JOptionPane.WARNING_MESSAGE);
      } catch (Exception e) {
        // The listener hears of the error instead of reportComplete.
        e.printStackTrace();
        m_listener.reportError(e.toString());
        return;
      }
      // The release and setDocument happen after endPrint, and only when the orientation was
      // switched in this run.
      if(m_blnOrientationChanged) {
        // Release the report after an orientation change before showing it
        super.release();
        
        // Now show the report in the preview object
        m_preview.setDocument(m_report);
        
        // Reset it so it can be changed again
        m_blnOrientationChanged = false;
      }
      m_listener.reportComplete();
    } else {
      m_listener.reportError("There is no report currently running");
    }
  }
  
  // This methods prints the empty-report areas of the report with the empty 
  // layout information set by the parent class
  private void printEmptyReport()
  {
    // Without empty-report areas this whole part, including the orientation switch, is skipped.
    if(m_layout_re_empty.getAreas().size() > 0) {
      // The flag limits the switch to the first page of a run.
      if(m_listener.printLandscape() && !m_blnOrientationChanged) {
        // Change the Orientation
        m_blnOrientationChanged = true;
        
        // Change the report's orientation, this time from portrait to landscape
        m_report.getPageSetup().setOrientation(m_report.getPageSetup().ORIENTATION_LANDSCAPE);
        
        // List the names of the document's areas
        RVector docareas = m_report.getAreas();
        for(int i = 0; i < docareas.size(); i++) {
          System.out.println(((RArea)docareas.elementAt(i)).getName());
        }
        
        // After the orientation change the layouts are synchronized with the 
        // report again
        m_layout_re_empty = new RLayout();
        m_layout_re_empty.synchronize(m_report);
  
        m_layout_re_title = new RLayout();
        m_layout_re_title.synchronize(m_report);
        
        m_layout_re_header = new RLayout();
        m_layout_re_header.synchronize(m_report);        
        
        m_layout_re_detail = new RLayout();
        m_layout_re_detail.synchronize(m_report);        
        
        // Force the layout change to the document view
        if(m_panel != null)
          m_panel.synchronize();
      }
      
      m_report.setLayout(m_layout_re_empty);
      
      // Format the empty areas
      for(int i = 0; i < m_listEmptyAreas.size(); i++) {
        // The index tells the listener which area it is formatting.
        m_listener.formatEmptyArea(i, (RArea)m_listEmptyAreas.elementAt(i));
      }
      
      // Now print the Areas using the empty layout
      m_report.print(m_layout_re_empty);
      m_report.endPrint();
    }
  }
  
  // This methods prints the title of the report with the Title layout 
  // information set by the parent class
  private void printTitle()
  {
    m_report.setLayout(m_layout_re_title);
    
    // Format the title areas and fields
    for(int i = 0; i < m_listTitleAreas.size(); i++) {
      m_listener.formatTitleArea(i, (RArea)m_listTitleAreas.elementAt(i));
    }
    for(int i = 0; i < m_listTitleFields.size(); i++) {
      m_listener.formatTitleField(i, (RField)m_listTitleFields.elementAt(i));
    }
    
    // Now print the Areas (and fields) using the title layout 
    m_report.print(m_layout_re_title);
    // The title is finished before the page number is written into the current page area, e.g.
    // "Page: 2".
    m_report.endPrint();
    
    // Add Page number
    m_report.setFont("Arial", m_intFontSize, RPrinter.FONT_STYLE_NORMAL);
    m_report.getCurrentPageArea().print("Page: " + m_report.getPageNumber());
  }
  
  // This methods prints the Header of the report with the Header layout 
  // information set by the parent class
  private void printHeader()
  {
    m_report.setLayout(m_layout_re_header);
    
    // Format the header areas and fields
    for(int i = 0; i < m_listHeaderAreas.size(); i++) {
      m_listener.formatHeaderArea(i, (RArea)m_listHeaderAreas.elementAt(i));
    }
    for(int i = 0; i < m_listHeaderFields.size(); i++) {
      m_listener.formatHeaderField(i, (RField)m_listHeaderFields.elementAt(i));
    }
    
    // Now print the Areas (and fields) using the header layout 
    m_report.print(m_layout_re_header);
    m_report.endPrint();
  }
  
  // This methods prints the detail lines of the report with the Detail layout 
  // information set by the parent class, until the page is full or no lines 
  // are left; returns true while more lines remain
  private boolean printDetail()
  {
    // Works on a local copy, written back at the end so the next call continues from here.
    int linePosition = m_linePosition;
    boolean fit = true;
    boolean done = true;
    
    while(fit) {
      m_report.setLayout(m_layout_re_detail);
      
      // We need to check when the report is done
      done = !m_listener.moreDetailLines();
      // Checked before formatting, so the listener is never asked to format a line it does not
      // have.
      if(done)
        break;
      
      // Format the detail areas and fields
      for(int i = 0; i < m_listDetailAreas.size(); i++) {
        m_listener.formatDetailArea(i, (RArea)m_listDetailAreas.elementAt(i));
      }
      for(int i = 0; i < m_listDetailFields.size(); i++) {
        m_listener.formatDetailField(i, (RField)m_listDetailFields.elementAt(i));
      }
      
      // Moves each detail area's top to the current line and keeps its other coordinates. For
      // example, starting at 20 with an increment of 15, lines go at 20, 35 and 50.
      for (int i = 0; i < m_listDetailAreas.size(); ++i) {
        RArea area = (RArea) m_listDetailAreas.elementAt(i);
        double pos[] = area.getVerticalPosition();
        pos[0] = linePosition;
        area.setVerticalPosition(pos);
      }
      
      // Now print the Areas (and fields) using the detail layout 
      if(!m_report.print(m_layout_re_detail)) {
        // The line did not fit. The loop ends without advancing the position, and the unformat
        // calls let the listener keep that line for the next page.
        fit = false;
        
        for(int i = 0; i < m_listDetailAreas.size(); i++) {
          m_listener.unformatDetailArea(i, (RArea)m_listDetailAreas.elementAt(i));
        }
        for(int i = 0; i < m_listDetailFields.size(); i++) {
          m_listener.unformatDetailField(i, (RField)m_listDetailFields.elementAt(i));
        }
      } else {
        // The position advances only for a line that printed.
        linePosition += m_listener.increaseVertical();
        // Add a horizontal line to the detail layout
        m_layout_re_detail.addHorizontal(m_report.getRectangle(), 
                                         m_panel.getForegroundColor());
      }
      m_report.endPrint();
    }
    m_linePosition = linePosition;
    
    // True when the page filled with lines left over, false when the lines ran out.
    return !done;
  }
}
