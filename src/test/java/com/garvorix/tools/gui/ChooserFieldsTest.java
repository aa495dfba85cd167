/*
 * Exercises the file-choosing widgets: BrowseField passes its button click to a listener,
 * FileFilterFactory builds filters, and FileChooserField reads a typed path. It also runs a
 * directory-only FileChooserField through its real chooser dialog. That test opens the chooser
 * with the "..." button and then uses pick to approve or cancel on the event thread, waiting until
 * the chooser has closed before the next step.
 */
package com.garvorix.tools.gui;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;

import com.garvorix.tools.Gui;
import com.garvorix.tools.file.FileFilterFactory;
import com.garvorix.tools.gui.browsefield.BrowseField;
import com.garvorix.tools.gui.browsefield.IBrowseFieldListener;
import com.garvorix.tools.gui.filechooser.FileChooserField;

public class ChooserFieldsTest {
	@Test
	public void browseButtonClickReachesTheListener() {
		final int[] clicks = new int[1];
		BrowseField field = new BrowseField(new IBrowseFieldListener() {
			public void browseButtonClicked(ActionEvent ev) { clicks[0]++; }
		});
		((JTextField)field.getField()).setText("notes.txt");
		field.getButton().doClick();
		assertEquals(1, clicks[0]);
		assertEquals("notes.txt", field.getText());
	}

	@Test
	public void fileFilterShowsDirectoriesAndItsExtension() throws Exception {
		FileFilter filter = FileFilterFactory.createFilter("txt", "Text files");
		assertEquals("Text files", filter.getDescription());
		// A directory passes whatever its name, and the temp directory serves as one that surely
		// exists. The extension match ignores case, so "READ.ME.TXT" passes, while a file named
		// just "txt" with no dot fails.
		assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
		assertTrue(filter.accept(new File("READ.ME.TXT")));
		assertFalse(filter.accept(new File("report.doc")));
		assertFalse(filter.accept(new File("txt")));
	}

	@Test
	public void fileChooserFieldTakesATypedFile() {
		FileChooserField field = new FileChooserField();
		assertNull(field.getSelectedFile());
		JTextField text = (JTextField)Gui.find(field, Gui.type(JTextField.class));
		text.setText("/tmp/a.txt");
		// The text is changed twice, so getSelectedFile must follow the current text and not only
		// the first value typed.
		assertEquals(new File("/tmp/a.txt"), field.getSelectedFile());
		text.setText("/tmp/b.txt");
		assertEquals(new File("/tmp/b.txt"), field.getSelectedFile());
	}

	@Test
	public void directoryOnlyRefusesAPickedFile() throws Exception {
		final File file = File.createTempFile("pick", ".txt");
		file.deleteOnExit();
		final FileChooserField field = new FileChooserField(file.getParentFile());
		field.setDirectoryOnly(true);
		JFrame frame = new JFrame();
		frame.add(field);
		frame.pack();
		frame.setVisible(true);
		// With directory-only set, approving a plain file is expected to bring up a message
		// answered with "OK". After that the chooser shows again and is cancelled. The selected
		// directory must still be the starting one, the file's parent.
		Gui.click("...");
		pick(file, JFileChooser.APPROVE_SELECTION);
		Gui.click("OK");
		pick(file, JFileChooser.CANCEL_SELECTION);
		assertEquals(file.getParentFile(), field.getSelectedDirectory());
		frame.dispose();
	}

	static void pick(final File file, final String command) throws Exception {
		// Finds the showing chooser and sets, approves or cancels it on the event thread through
		// Gui.edt. It then waits until the chooser stops showing, so the caller's next click or
		// assertion does not race the dialog closing.
		final JFileChooser chooser = (JFileChooser)Gui.find(Gui.window(Gui.type(JFileChooser.class)), Gui.type(JFileChooser.class));
		Gui.edt(new Runnable() {
			public void run() {
				chooser.setSelectedFile(file);
				if (command.equals(JFileChooser.APPROVE_SELECTION))
					chooser.approveSelection();
				else
					chooser.cancelSelection();
			}
		});
		Gui.waitFor(new Callable<Boolean>() {
			public Boolean call() { return !chooser.isShowing(); }
		});
	}
}
