/*
 * A PlainDocument that silently drops every insert and removal unless allowText has been set true.
 */
package com.garvorix.tools.gui.calendar;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Allows/Prohibits editing.
 * 
 */
public class EmptyDocument extends PlainDocument {

	/**
	 * Starts false, so new documents reject all edits, even programmatic ones.
	 */
	private boolean allowText = false;

	public void setAllowText(boolean allow) {
		allowText = allow;
	}

	public void insertString(int offs, String text, AttributeSet attrs)
			throws BadLocationException {
		if (allowText) {
			super.insertString(offs, text, attrs);
		}
	} // insertString

	public void remove(int offs, int len) throws BadLocationException {
		if (allowText) {
			super.remove(offs, len);
		}
	} // Remove
}
