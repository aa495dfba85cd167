/*
 * Builds the panel shown when a report file cannot be written. Stacked lines name the target file
 * and ask the user to copy the text by hand. A scrolling, word-wrapped text area holds the full
 * report text passed in, so it can be selected and copied.
 */
package com.garvorix.tools;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class ErrorText extends JPanel {
	JTextArea m_taDescription;
	DateFormat m_df;
	
	final ExceptionDialog owner;
	
	ErrorText (ExceptionDialog dialog, String msg, String filename) {
		owner = dialog;
		m_taDescription = null;
		m_df = new SimpleDateFormat("yyyy-MM-dd");
		
		JPanel panelHelpText = new JPanel();
		// A grid with zero rows and one column stacks any number of labels in a single column,
		// each with the same height.
		panelHelpText.setLayout(new GridLayout(0, 1));
		panelHelpText.add(new JLabel("I was unable to save the issue info to "+filename));
		panelHelpText.add(new JLabel("Please copy the following text and paste it into an email,"));
		panelHelpText.add(new JLabel("then send it to bugs@support.example. Select it by dragging"));
		panelHelpText.add(new JLabel("the mouse, copy it by pressing Ctrl+C. Then paste using Ctrl+V."));
		
		this.setLayout(new BorderLayout());		
		
		m_taDescription = new JTextArea(msg);
		m_taDescription.setLineWrap(true);
		m_taDescription.setWrapStyleWord(true);
		m_taDescription.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_taDescription.setRows(10);
		
		this.add(panelHelpText, BorderLayout.NORTH);
		this.add(new JScrollPane(m_taDescription), BorderLayout.CENTER);		
	}

}
