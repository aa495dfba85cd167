package com.garvorix.tools.gui.contact;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A tabbed panel holding the summary, contact and remarks tabs.
 */
public class ContactPanel extends JPanel {
// ------------------------------ FIELDS ------------------------------

	private JTabbedPane m_tabs = null;

	private PanelSummaryTab m_panSummaryTab = null;
	private PanelContactTab m_panContactTab = null;
	private PanelRemarksTab m_panRemarksTab = null;


// --------------------------- CONSTRUCTORS ---------------------------

	public ContactPanel() {
		// No tabs are added here. The tab getters return null until addAllTabs or a single add
		// method runs.
		m_tabs = new JTabbedPane();
		setLayout(new BorderLayout());
		add(m_tabs, BorderLayout.CENTER);
	}

// -------------------------- OTHER METHODS --------------------------

	/** Add a tab with the given title to this Tabbed Pane. */
	protected void addTab(String title, Component component) {
		m_tabs.addTab(title, component);
	}

	/** Add a tab with the given title and icon to this Tabbed Pane. */
	protected void addTab(String title, Icon icon, Component component) {
		m_tabs.addTab(title, icon, component);
	}

	/**
	 * Add a tab with the given title, icon, and specified tip text to this
	 * Tabbed Pane.
	 */
	protected void addTab(String title, Icon icon, Component component, String tip) {
		m_tabs.addTab(title, icon, component, tip);
	}

	/** Add all of the currently supported tabs to this panel. */
	protected void addAllTabs() {
		// The call order sets the tab order: Summary, Contact, Remarks.
		addSummaryTab();
		addContactTab();
		addRemarksTab();
	}

	/** Return the Summary Tab panel */
	public PanelSummaryTab getSummaryPanel() {
		return (m_panSummaryTab);
	}

	/** Return the Remarks Tab panel */
	public PanelRemarksTab getRemarksPanel() {
		return (m_panRemarksTab);
	}

	/** Return the Contact Tab panel */
	public PanelContactTab getContactPanel() {
		return (m_panContactTab);
	}

	/** Make the desired panel tab the active selection. */
	public void setActiveTab(JPanel tab) {
		// The panel must already be one of the tabs, or JTabbedPane throws
		// IllegalArgumentException.
		m_tabs.setSelectedComponent(tab);
	}

	/** Return the currently selected tab */
	public Component getActiveTab() {
		return m_tabs.getSelectedComponent();
	}

	/** Add a Summary Tab to this panel. */
	protected void addSummaryTab() {
		// Each call creates a new panel and adds another tab. Calling it twice leaves two Summary
		// tabs, and the getter returns the newer one.
		m_panSummaryTab = new PanelSummaryTab();
		addTab("Summary", m_panSummaryTab);
	}

	/** Add a Contact Tab to this panel. */
	protected void addContactTab() {
		m_panContactTab = new PanelContactTab();
		addTab("Contact", m_panContactTab);
	}

	/** Add a Remarks Tab to this panel. */
	protected void addRemarksTab() {
		m_panRemarksTab = new PanelRemarksTab();
		addTab("Remarks", m_panRemarksTab);
	}
}
