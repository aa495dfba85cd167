package com.garvorix.tools.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PanelFactory {

	/**
	 * Gives the label a fixed width w and the field's minimum height; the field takes the
	 * remaining width.
	 */
	public static JPanel createFieldPanel(JComponent lab, JComponent tf, int w) {
		// create a panel where the label is on the left and a text field is to
		// the right of
		// the label. 'tf' is any component and doesn't have to be a JTextField
		JPanel pan = new JPanel();
		pan.setLayout(new BorderLayout());
		Dimension dt = tf.getMinimumSize();
		lab.setMinimumSize(new Dimension(w, dt.height));
		lab.setPreferredSize(new Dimension(w, dt.height));
		// BorderLayout honours the preferred width in WEST, so labels built with the same w line
		// up.
		pan.add(lab, BorderLayout.WEST);
		pan.add(tf, BorderLayout.CENTER);
		return pan;
	}

}
