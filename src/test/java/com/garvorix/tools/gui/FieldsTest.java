/*
 * Checks the field and document classes and two small windows. The fields cover number filtering
 * in FloatNumberField, length capping in MaxCharDocument, and upper-casing and dirty reports in
 * UpperCaseField. The rest covers the label width set by PanelFactory, the cancel flag of
 * ProgressDialogFrame and the delayed close of SplashWindow.
 */
package com.garvorix.tools.gui;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import com.garvorix.tools.Gui;

public class FieldsTest {
	@Test
	public void floatNumberFieldKeepsOnlyANumber() throws Exception {
		FloatNumberField f = new FloatNumberField(10);
		// Characters go in one at a time at the end, as typing would add them. Letters, a second
		// point and a minus that is not first are dropped, so "-1a2.5.3-" leaves "-12.53".
		for (char c : "-1a2.5.3-".toCharArray())
			f.getDocument().insertString(f.getDocument().getLength(), "" + c, null);
		assertEquals("-12.53", f.getText());
		assertEquals(-12.53, f.getValue(), 0.001);
		// A set value is shown rounded to three decimals, so 1.23456 appears as "1.235".
		f.setValue(1.23456f);
		assertEquals("1.235", f.getText());
	}

	@Test
	public void maxCharDocumentCutsAnInsertToFit() throws Exception {
		MaxCharDocument d = new MaxCharDocument(5);
		d.insertString(0, "abc", null);
		// With 3 of 5 characters used, inserting "defg" keeps only the two characters that fit,
		// giving "abcde", instead of refusing the whole insert.
		d.insertString(3, "defg", null);
		assertEquals("abcde", d.getText(0, d.getLength()));
	}

	@Test
	public void upperCaseFieldUpperCasesAndReportsEdits() throws Exception {
		final int[] dirty = new int[1];
		UpperCaseField f = new UpperCaseField(new UpperCaseDocument(4), 10, new DirtyListener() {
			public void setDirty() { dirty[0]++; }
		});
		// A document of at most 4 characters both cuts and upper-cases the text, so "abcdef"
		// becomes "ABCD". Removing one character afterwards must cause exactly one more dirty
		// report.
		f.setText("abcdef");
		assertEquals("ABCD", f.getText());
		assertTrue(dirty[0] > 0);
		int before = dirty[0];
		f.getDocument().remove(0, 1);
		assertEquals(before + 1, dirty[0]);
		// The constructor that takes a string upper-cases it as well.
		assertEquals("AB", new UpperCaseField("ab").getText());
	}

	@Test
	public void panelFactoryGivesTheLabelItsWidth() {
		JLabel lab = new JLabel("Name");
		JPanel pan = PanelFactory.createFieldPanel(lab, new JTextField(10), 120);
		assertEquals(120, lab.getPreferredSize().width);
		assertEquals(2, pan.getComponentCount());
	}

	@Test
	public void progressDialogTellsTheCallerOfACancel() throws Exception {
		final ProgressDialogFrame dialog = new ProgressDialogFrame(new Frame(), "Copying", 10);
		dialog.setButtonText("Cancel");
		dialog.setButtonEnabled(true);
		dialog.setValue(4);
		dialog.setVisible(true);
		assertFalse(dialog.hasCanceled());
		Gui.click("Cancel");
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return dialog.hasCanceled(); }
		});
		assertEquals(4, dialog.getValue());
	}

	@Test
	public void splashShowsTheImageUntilASecondAfterFinished() throws Exception {
		final SplashWindow splash = new SplashWindow(new Frame(), "com/garvorix/tools/gui/contact/images/Notepad.png");
		assertTrue(splash.isShowing());
		assertEquals(32, splash.getWidth());
		splash.finished();
		// 700 ms after finished() the splash must still be displayable; the test then waits until
		// it is disposed.
		Thread.sleep(700);
		assertTrue(splash.isDisplayable());
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return !splash.isDisplayable(); }
		});
	}
}
