package com.garvorix.tools.gui.datechooser;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document model which conditionally allows text to be set. Used by date fields to force particular
 * date formats and at the same time support things like selection and highlighting.
 */
public class EmptyDocument extends PlainDocument 
{
	/**
	 * False by default, so a new document rejects all text until it is enabled.
	 */
	private boolean allowText = false;
	
	public EmptyDocument()
	{
		super();
	}
	
	public void setAllowText(boolean b)
	{
		allowText = b;
	}
	
	/**
	 * While text is disallowed, typing and pasting are dropped silently, but caret movement and
	 * selection still work.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException 
	{
		if (allowText)
			super.insertString(offs, str, a);
		return;
	}

	public void remove(int offs, int len) throws BadLocationException
	{
		if (allowText)
			super.remove(offs, len);
	}
}
