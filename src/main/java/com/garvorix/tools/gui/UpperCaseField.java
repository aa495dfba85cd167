/*
 * Text field that upper-cases its input through an UpperCaseDocument. Constructors taking only
 * cols, or a string and cols, use cols both as the width and as the character limit. The
 * String-only and no-argument constructors get an unlimited document from createDefaultModel. The
 * DirtyListener constructor instead uses the caller's document and reports its edits to the
 * listener.
 */
package com.garvorix.tools.gui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class UpperCaseField extends JTextField {
	public static final int UNDEFINED = -1;

	DirtyListener m_dirtyListener = null;
	int m_maxChars = UpperCaseField.UNDEFINED;

	public UpperCaseField(Document d, String s, int col) {
		super(d, s, col);
	}

	public UpperCaseField() {
	}

	public UpperCaseField(String s) {
		super(s);
	}

	public UpperCaseField(String s, int cols) {
		// cols also sets the character limit, so eight columns allow eight characters.
		super(new UpperCaseDocument(cols), s, cols);
	}

	public UpperCaseField(int cols) {
		super(new UpperCaseDocument(cols), "", cols);
	}

	public UpperCaseField(Document d, int cols, DirtyListener dirty) {
		super(d, "", cols);
		m_dirtyListener = dirty;
		// Every edit, typed, pasted or removed, marks the caller's data dirty.
		d.addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { m_dirtyListener.setDirty(); }
			public void removeUpdate(DocumentEvent e) { m_dirtyListener.setDirty(); }
			// Attribute changes are not counted as edits.
			public void changedUpdate(DocumentEvent e) { }
		});
	}

	protected Document createDefaultModel() {
		return new UpperCaseDocument();
	}
}
