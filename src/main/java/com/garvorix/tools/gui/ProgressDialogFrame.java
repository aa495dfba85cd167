package com.garvorix.tools.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * This class implements a dialog that shows the progress of a long-running
 * operation
 */
public class ProgressDialogFrame extends JDialog {

	/**
	 * The length of the operation
	 */
	private int m_length = 0;

	/**
	 * The text message
	 */
	private JLabel m_labMessage;

	/**
	 * The progress bar
	 */
	private JProgressBar m_progressBar;

	/**
	 * Toggles between the OK and Cancel button
	 */
	private JButton m_bnOkayCancel;

	/**
	 * The Frame that owns this dialog
	 */
	private Frame m_parentFrame;
	private boolean m_canceled = false;

	/**
	 * Creates a ProgressDialogFrame
	 * 
	 * @param parent
	 *            The Frame that owns this dialog
	 * @param msg
	 *            The message that is to be displayed
	 * @param length
	 *            The length of the progress bar
	 */
	public ProgressDialogFrame(Frame parent, String msg, int length) {

		// Non-modal, so the caller keeps running and updates the bar while the dialog is shown.
		super(parent, "Progress...", false);
		m_parentFrame = parent;

		try {
			// Must run first: it creates the label, bar and button that the following lines use.
			initgui();
			m_length = length;
			m_labMessage.setText(msg);
			m_progressBar.setMaximum(length);
			// Called after pack in initgui, so centering uses the packed size.
			setLocationRelativeTo(parent);
		} catch (Exception e) {
			// Failures here are only printed, leaving a partly built dialog; the other constructor
			// lets them propagate.
			e.printStackTrace();
		}
	}

	public boolean hasCanceled() {
		return m_canceled;
	}

	public ProgressDialogFrame(Frame parent, int length) {
		super(parent, "Progress...", false);
		initgui();
		m_length = length;
		m_progressBar.setMaximum(length);
		setLocationRelativeTo(parent);
	}

	public void setValue(int v) {
		m_progressBar.setValue(v);
	}

	public int getValue() {
		return m_progressBar.getValue();
	}

	/**
	 * Fills the bar and enables the button, which stays disabled from creation until this or
	 * setButtonEnabled.
	 */
	public void setToMax() {
		m_progressBar.setValue(m_length);
		m_bnOkayCancel.setEnabled(true);
	}

	public void setText(String s) {
		m_labMessage.setText(s);
	}

	public void setButtonText(String s) {
		m_bnOkayCancel.setText(s);
	}

	public void setButtonEnabled(boolean enable) {
		m_bnOkayCancel.setEnabled(enable);
	}

	private void initgui() {
		getContentPane().setLayout(new BorderLayout());

		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(p, BorderLayout.CENTER);

		p.add(createProgressPanel(), BorderLayout.CENTER);
		p.add(createButtonPanel(), BorderLayout.SOUTH);

		// Sizing in pack is based on this placeholder text, and later messages do not repack.
		m_labMessage.setText("Waiting for operation to complete...");
		pack();
		// Resizing is disabled once pack has computed the size.
		setResizable(false);
	}

	private JPanel createProgressPanel() {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());

		m_labMessage = new JLabel();
		m_progressBar = new JProgressBar();

		p.add(m_labMessage, BorderLayout.NORTH);
		p.add(m_progressBar, BorderLayout.CENTER);
		return p;
	}

	private JPanel createButtonPanel() {
		JPanel p = new JPanel();

		m_bnOkayCancel = new JButton("OK");
		m_bnOkayCancel.setEnabled(false);
		m_bnOkayCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				m_canceled = true;
				onOkayCancel();
			}
		});

		p.setLayout(new FlowLayout(FlowLayout.CENTER));
		p.add(m_bnOkayCancel);
		return p;
	}

	/**
	 * Default action only closes the dialog; subclasses can override it to react to the button.
	 */
	protected void onOkayCancel() {
		dispose();
	}
}
