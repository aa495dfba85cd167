/*
 * Builds the example window without showing it, checks that it holds the date field and the
 * contact panel, then clicks Multi-line report on the event thread while capturing System.out.
 */
package com.garvorix.tools.example;

import static org.junit.Assert.*;

import javax.swing.JButton;

import org.junit.Test;

import com.garvorix.tools.Capture;
import com.garvorix.tools.Gui;
import com.garvorix.tools.gui.contact.ContactPanel;
import com.garvorix.tools.gui.datechooser.DateChooserField;

public class ToolsExampleTest {
	@Test
	public void windowHoldsTheControlsAndRunsTheMultiLineReport() throws Exception {
		final ToolsExample example = new ToolsExample();
		assertNotNull(Gui.find(example, Gui.type(DateChooserField.class)));
		assertNotNull(((ContactPanel)Gui.find(example, Gui.type(ContactPanel.class))).getContactPanel());
		String out = Capture.out(new Capture.Body() {
			public void run() throws Exception {
				Gui.edt(new Runnable() {
					public void run() { ((JButton)Gui.find(example, Gui.button("Multi-line report"))).doClick(); }
				});
			}
		});
		assertTrue(out, out.contains("  Header @5.0: heading=Plant / Qty\n  Line @20.0: name=Rose Peace qty=12\n  Line @25.0: name=Rose Iceberg qty=5\n"));
		// Disposing frees the frame's resources so the window does not outlive the test.
		example.dispose();
	}
}
