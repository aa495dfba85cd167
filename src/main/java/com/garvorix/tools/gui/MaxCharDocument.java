/*
 * Plain document that cuts each insertion to the room left under a maximum length: pasting ten
 * characters into seven with a maximum of twelve keeps the first five.
 */
package com.garvorix.tools.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class MaxCharDocument extends PlainDocument {
	private int maxLength = 0;

	public MaxCharDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		if (str == null)
			return;
		int insertCount = str.length();
		if (getLength() + insertCount > getMaxLength())
			insertCount = Math.max(0, getMaxLength() - getLength());
		super.insertString(offs, str.substring(0, insertCount), a);
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int m) {
		maxLength = m;
	}
}
