/*
 * Plain document that upper-cases inserted text and, when a maximum length is set, truncates each
 * insertion to the room left. Upper-casing is skipped only while the system property "uppercase"
 * equals "false"; it is read on every insertion, so changing it at runtime affects later typing.
 */
package com.garvorix.tools.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class UpperCaseDocument extends PlainDocument {
	public static final int UNDEFINED = -1;

	int m_maxLength = UNDEFINED;

	public UpperCaseDocument() {
	}

	public UpperCaseDocument(int maxChars) {
		m_maxLength = maxChars;
	}

	public int getMaxLength() {
		return m_maxLength;
	}

	public void setMaxLength(int m) {
		m_maxLength = m;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

		if (str == null)
			return;
		int insertCount = str.length();
		// The UNDEFINED test keeps a limit of -1 from cutting every insertion. With a maximum of 5
		// and 3 characters present, inserting "abcd" adds "AB".
		if (getLength() + insertCount > getMaxLength()
				&& getMaxLength() != UpperCaseDocument.UNDEFINED) {
			insertCount = getMaxLength() - getLength();
			str = str.substring(0, insertCount);
		}
		if (System.getProperty("uppercase") != null
				&& System.getProperty("uppercase").equals("false"))
			super.insertString(offs, str, a);
		else {
			char upper[] = str.toCharArray();
			for (int i = 0; i < upper.length; i++)
				upper[i] = Character.toUpperCase(upper[i]);

			super.insertString(offs, new String(upper), a);
		}
	}
}
