/*
 * Numeric text field whose document filters every insertion down to digits, at most one decimal
 * point and one leading minus sign. getValue parses the filtered text with a US number format that
 * has grouping turned off. JTextField's constructor obtains the filtering document through
 * createDefaultModel, so all text, typed or set, passes through it.
 */
package com.garvorix.tools.gui;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class FloatNumberField extends JTextField {
	private Toolkit toolkit;
	private NumberFormat numberFormatter_;

	public FloatNumberField(float value, int columns) {
		super(columns);
		init();
		setValue(value);
	}

	public FloatNumberField(int columns) {
		super(columns);
		init();
	}

	public FloatNumberField() {
		init();
	}

	private void init() {
		toolkit = Toolkit.getDefaultToolkit();
		numberFormatter_ = NumberFormat.getNumberInstance(Locale.US);
		numberFormatter_.setParseIntegerOnly(false);
		// No grouping commas, which the document would refuse.
		numberFormatter_.setGroupingUsed(false);
		// Numbers line up on the right edge.
		setHorizontalAlignment(JTextField.RIGHT);
	}

	/**
	 * A parse failure, such as empty text or a lone "-", beeps and yields 0.0. The result keeps
	 * only float precision, so "0.1" returns 0.10000000149011612.
	 */
	public double getValue() {
		double retVal = 0.0D;
		try {
			retVal = numberFormatter_.parse(getText()).floatValue();
		} catch (ParseException pe) {
			toolkit.beep();
		}
		return retVal;
	}

	public void setValue(float value) {
		setText(numberFormatter_.format(value));
	}

	protected Document createDefaultModel() {
		return new FloatNumberDocument(this);
	}

	protected static class FloatNumberDocument extends PlainDocument {

		/**
		 * Gives the document access to the field's toolkit so it can beep on rejected characters.
		 */
		final FloatNumberField owner;

		protected FloatNumberDocument(FloatNumberField field) {
			owner = field;
		}

		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			if (str != null) {
				char source[] = str.toCharArray();
				char result[] = new char[source.length];
				int j = 0;
				// Accepted characters are packed to the front of result; for example, inserting
				// "-1a.2." at offset 0 into empty text keeps "-1.2", beeping for the "a" and the
				// second ".".
				for (int i = 0; i < result.length; i++) {
					if (Character.isDigit(source[i])) {
						result[j++] = source[i];
						continue;
					}
					// The decimal check reads the text already in the document and the characters
					// accepted earlier in this same insertion.
					if (source[i] == '.' && !hasDecimalPoint()
							&& new String(result, 0, j).indexOf('.') == -1) {
						result[j++] = source[i];
						continue;
					}
					// A minus sign is accepted only first in the text and only if the text does
					// not already start with one.
					if (source[i] == '-' && offs == 0 && j == 0 && !isNegNumber()) {
						result[j++] = source[i];
						continue;
					} else {
						owner.toolkit.beep();
						System.err.println("insertString: " + str);
					}
				}
				// Rejected characters are dropped, and the rest go in as one insertion, which may
				// be empty.
				super.insertString(offs, new String(result, 0, j), a);
			}
		}

		private boolean hasDecimalPoint() {
			String str = null;
			try {
				str = getText(0, getLength());
			} catch (BadLocationException ble) {
				ble.printStackTrace();
			}
			if (str.indexOf('.') == -1)
				return false;
			return true;
		}

		private boolean isNegNumber() {
			String str = null;
			try {
				str = getText(0, getLength());
			} catch (BadLocationException ble) {
				ble.printStackTrace();
			}
			if (str.length() > 0 && str.charAt(0) == '-')
				return true;
			return false;
		}
	}

}
