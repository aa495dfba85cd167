/*
 * Builds the form that the exception dialog shows when saving a report: a help line above a
 * scrolling, word-wrapped text area of ten rows. getDescription returns that area's text once the
 * user confirms.
 */
package com.garvorix.tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class BugInfo extends JPanel {
	JTextArea m_taDescription;
	DateFormat m_df;
	
	final ExceptionDialog owner;
	
	BugInfo (ExceptionDialog dialog) {
		owner = dialog;
		m_taDescription = new JTextArea();
		m_df = new SimpleDateFormat("yyyy-MM-dd");
		
		JLabel labHelpText = new JLabel("Please enter any information to describe what you " +
				"where doing prior to the exception.");
		
		this.setLayout(new BorderLayout());
		
		m_taDescription.setLineWrap(true);
		m_taDescription.setWrapStyleWord(true);
		m_taDescription.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_taDescription.setRows(10);
		
		this.add(labHelpText, BorderLayout.NORTH);
		this.add(new JScrollPane(m_taDescription), BorderLayout.CENTER);		
	}

	/**
	 * Returns the text as typed, which may be empty; onSave puts it into the report unchanged.
	 */
	public String getDescription() {
		return m_taDescription.getText();
	}
}
