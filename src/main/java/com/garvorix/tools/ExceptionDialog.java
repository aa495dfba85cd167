/*
 * Shows an exception in a modal dialog: a caller-supplied message panel on top, the exception text
 * and stack trace in a scrolling area, and buttons to save a report, end the application or, when
 * allowed, dismiss the dialog. The static showException methods build the message panel and block
 * until the dialog is hidden or the process exits. Saving collects a description through a BugInfo
 * panel and writes a dated text file. If the file cannot be opened, it shows an ErrorText panel
 * holding the same text.
 */
package com.garvorix.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionDialog extends JDialog {
	private JTextArea m_taFullTrace = null;
	private JButton m_bnSave = null;
	private JButton m_bnClose = null;
	private JButton m_bnIgnore = null;

	private String m_trace = null;
	private Exception m_exception = null;
	
	private DateFormat m_df;
	
	public ExceptionDialog (Exception e, boolean bAllowIgnore, JComponent msg) {
		// The cast selects the constructor that takes a Frame owner, since a bare null would match
		// more than one JDialog constructor.
		super ((Frame)null, "Unhandled Exception");

		m_df = new SimpleDateFormat("yyyy-MM-dd");
		
		// m_exception must be set before generateTrace reads the stack trace from it. The trace
		// must exist before the text area below is built from it.
		m_exception = e;
		generateTrace (e);
		
		m_taFullTrace = new JTextArea (m_trace);
		m_taFullTrace.setRows(10);
		m_taFullTrace.setFont(new Font("Dialog", Font.PLAIN, 12));

		JScrollPane scrollFullTrace = new JScrollPane (m_taFullTrace, 
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS
		);
		scrollFullTrace.setPreferredSize(new Dimension(200, 150));
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		m_bnSave = new JButton("Save Info...");
		m_bnSave.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					onSave();
				}
			}
		);
		m_bnSave.setToolTipText("Enter information and save to a file to send in");
		buttonPanel.add(m_bnSave);
		
		m_bnClose = new JButton("Close Application");
		m_bnClose.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					onClose();
				}
			}
		);		
		m_bnClose.setToolTipText("Closes the application. Any unsaved work may be lost.");
		buttonPanel.add(m_bnClose);
		
		// Only the integrity-violation branch of showException passes true here.
		if (bAllowIgnore) {
			m_bnIgnore = new JButton("Ignore");
			m_bnIgnore.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						onIgnore();
					}
				} 
			);
			m_bnIgnore.setToolTipText("Close this window, and continue");
			buttonPanel.add(m_bnIgnore);
		}
		
		// Modal, so show() in the static helpers blocks the calling thread until the dialog is
		// hidden.
		setModal(true);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(buttonPanel, BorderLayout.SOUTH);
		panel.add(msg, BorderLayout.NORTH);
		panel.add(scrollFullTrace, BorderLayout.CENTER);
		
		getContentPane().add(panel, BorderLayout.CENTER);
		// pack fixes the size first, so centering on the screen uses the final size.
		pack();
		setLocationRelativeTo(null);
	}
	
	/**
	 * Puts the exception's toString on the first line, then one line per stack frame.
	 */
	private void generateTrace (Exception e) {
		StackTraceElement[] stackTrace = m_exception.getStackTrace();
		
		StringBuffer buff = new StringBuffer();
		buff.append(e.toString()+"\n");
		for (int i=0; i < stackTrace.length; i++) {
			buff.append(stackTrace[i].toString()+"\n");
		}
		m_trace = buff.toString();
	}

	/**
	 * On Cancel nothing is written and the dialog stays open. The report holds the date, the
	 * description, a separator line, the exception and its stack frames.
	 */
	private void onSave () {
		BugInfo bugInfo = new BugInfo(this);
		
		int choice = JOptionPane.showConfirmDialog(
				null, bugInfo, "Enter Details", 
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE
		);
		
		if (choice == JOptionPane.OK_OPTION) {
			Date today = new Date();
			StringBuffer buff = new StringBuffer();
			buff.append("Exception information generated on "+m_df.format(today)+"\n\n");
			buff.append("User Provided Description:\n"+bugInfo.getDescription()+"\n");
			buff.append("---- - --  -\n\n");
			buff.append(m_exception.toString()+"\n\n");
			StackTraceElement[] stackTrace = m_exception.getStackTrace();
			for (int i=0; i < stackTrace.length; i++) {
				buff.append(stackTrace[i].toString()+"\n");
			}
			
			// The name carries only the day, so a second report on the same day replaces the
			// first, because FileWriter truncates an existing file.
			File reportFile = new File("c:/AppIssueReport-"+
					m_df.format(today)+".txt");
			
			try {
				PrintWriter out = new PrintWriter(new FileWriter(reportFile));
				out.println(buff.toString());
				out.close();
				JOptionPane.showMessageDialog(null, reportFile.toString()+
					" has been saved. Please attach this file to an email\n" +
					"and send it to bugs@support.example");
			}
			catch (IOException e) {
				// Shows the same report text so the user can copy it by hand.
				ErrorText errorText = new ErrorText(this, buff.toString(), reportFile.toString()); 
				JOptionPane.showMessageDialog(null, errorText, "Error saving info log", 
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	private void onIgnore() {
		// Close window
		hide();
	}
	
	private void onClose() {
		// Ends the whole JVM with status 1, without asking about unsaved work.
		System.exit(1);
	}
	

	
	/**
	 * Chooses the message by SQLSTATE. Class 08, the standard connection-exception class, gets a
	 * dialog without Ignore, and so does any state not listed. 23000 and 22028 get a dialog with
	 * Ignore. A null state falls to the generic message.
	 */
	public static void showException (SQLException e) {
		System.out.println("SQLState: "+e.getSQLState());
		if (e.getSQLState() != null) {
			// Only the two-character class is compared, so any 08xxx state takes this branch.
			if (e.getSQLState().substring(0,2).equals("08")) 
			{  
				// connection to database lost?
				JPanel panel = new JPanel();
				panel.setLayout(new GridLayout(0, 1));
				panel.add(new JLabel("Connection to the database has been lost."));
				panel.add(new JLabel("This can be caused by the server being stopped."));
				panel.add(new JLabel("Please check that the server is still running."));
				// Empty labels take a full row in the one-column grid and act as spacers.
				panel.add(new JLabel(""));
				panel.add(new JLabel("Unable to continue."));
				panel.add(new JLabel(""));
				
				ExceptionDialog dialog = new ExceptionDialog(e, false, panel);
				dialog.show();
			} else if (e.getSQLState().equals("23000") || e.getSQLState().equals("22028")) {
				// integrity constraint violation
				JPanel panel = new JPanel();
				panel.setLayout(new GridLayout(0, 1));
				panel.add(new JLabel("Unique Constraint Violation."));
				panel.add(new JLabel("You have tried to save information that is already in the database."));
				panel.add(new JLabel(""));
				panel.add(new JLabel("Click Ignore to try again."));
				panel.add(new JLabel(""));
				
				ExceptionDialog dialog = new ExceptionDialog(e, true, panel);
				dialog.show();
			} else {
				JPanel panel = new JPanel();
				panel.setLayout(new GridLayout(0, 1));
				panel.add(new JLabel("Unhandled exception."));
				panel.add(new JLabel("Please save the exception info, and send an error report."));
				panel.add(new JLabel(""));
				panel.add(new JLabel("Unable to continue."));
				panel.add(new JLabel(""));
				
				ExceptionDialog dialog = new ExceptionDialog(e, false, panel);
				dialog.show();
			}
		} else {
			JPanel panel = new JPanel();
			panel.setLayout(new GridLayout(0, 1));
			panel.add(new JLabel("Unhandled exception."));
			panel.add(new JLabel("Please save the exception info, and send an error report."));
			panel.add(new JLabel(""));
			panel.add(new JLabel("Unable to continue."));
			panel.add(new JLabel(""));
			
			ExceptionDialog dialog = new ExceptionDialog(e, false, panel);
			dialog.show();			
		}
	}
	
	public static void showException (Exception e) {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(0, 1));
		panel.add(new JLabel("Unhandled exception."));
		panel.add(new JLabel("Please save the exception info, and send an error report."));
		panel.add(new JLabel(""));
		panel.add(new JLabel("Unable to continue."));
		panel.add(new JLabel(""));
		
		ExceptionDialog dialog = new ExceptionDialog(e, false, panel);
		dialog.show();
		
	}
}
