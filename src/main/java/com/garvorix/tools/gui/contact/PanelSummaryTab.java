/*
 * Builds a white contact summary panel with an icon and description row across the top, a column
 * of right-aligned captions on the left and a column of values in the centre, each column a
 * one-column grid, plus five extra caption/value rows. Each setter writes text into one label. A
 * caption lines up with the value in the same row of the other grid because both grids are filled
 * in the same order. clearAllFields empties the values and leaves the captions as they are.
 */
package com.garvorix.tools.gui.contact;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PanelSummaryTab extends JPanel {

    /**
     * Size of both custom label arrays, so valid indexes for setCustomHeader and setCustomField
     * run from 0 to 4.
     */
    public static final int NUM_CUSTOM_LABELS = 5;
    private JPanel titlePane = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private JLabel iconLabel = new JLabel();
    private JLabel descriptionLabel = new JLabel();
    private FlowLayout titleLayout = new FlowLayout();
    private JPanel headerPanelPane = new JPanel();
    private JPanel headerPanel = new JPanel();
    private BorderLayout headerPanelPaneLayout = new BorderLayout();
    private JLabel m_labIDHeader = new JLabel();
    private JLabel m_labNameHeader = new JLabel();
    private GridLayout headerPanelLayout = new GridLayout();
    private JPanel fieldPanelPane = new JPanel();
    private JPanel fieldPanel = new JPanel();
    private BorderLayout fieldPanelPaneLayout = new BorderLayout();
    private JLabel m_labID = new JLabel();
    private GridLayout fieldPanelLayout = new GridLayout();
    private Border fieldPanelPaneBorder;
    private Border headerPanelPaneBorder;
    private JLabel m_labTitle = new JLabel();
    private JLabel m_labName = new JLabel();
    private JLabel m_labBusiness = new JLabel();
    private JLabel m_labPhone = new JLabel();
    private JLabel m_labLocation = new JLabel();
    private JLabel m_labLocationHeader = new JLabel();
    private JLabel m_labTitleHeader = new JLabel();
    private JLabel m_labBusinessHeader = new JLabel();
    private JLabel m_labPhoneHeader = new JLabel();
    /**
     * The slots are filled in the constructor, not here, so each one stays null until jbInit has
     * returned.
     */
    private JLabel[] m_labCustomField = new JLabel[NUM_CUSTOM_LABELS];
    private JLabel[] m_labCustomHeader = new JLabel[NUM_CUSTOM_LABELS];

    /** Constructs New Summary Panel */
    public PanelSummaryTab() {
        // jbInit runs first so the six fixed rows sit above the custom rows. If it throws, the
        // trace is printed, the loop is skipped and the custom slots stay null.
        try {
            jbInit();

            for (int i = 0; i < NUM_CUSTOM_LABELS; i++) {
                m_labCustomField[i] = new JLabel();
                m_labCustomHeader[i] = new JLabel();
                m_labCustomHeader[i].setHorizontalAlignment(SwingConstants.RIGHT);
                // Header i and field i are added together, which keeps both grids at the same row
                // count: six fixed rows plus five custom rows, eleven in all.
                headerPanel.add(m_labCustomHeader[i], null);
                fieldPanel.add(m_labCustomField[i], null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setID(String text) {
        m_labID.setText(text);
    }

    public void setIDHeader(String text) {
        m_labIDHeader.setText(text);
    }

    /**
     * This overrides Component.setName, so the text goes to the name label and the component's own
     * name is left unchanged.
     */
    public void setName(String text) {
        m_labName.setText(text);
    }

    public void setTitle(String text) {
        m_labTitle.setText(text);
    }

    public void setBusinessHeader(String text) {
        m_labBusinessHeader.setText(text);
    }

    public void setBusiness(String text) {
        m_labBusiness.setText(text);
    }

    public void setPhoneHeader(String text) {
        m_labPhoneHeader.setText(text);
    }

    public void setPhone(String text) {
        m_labPhone.setText(text);
    }

    public void setLocationHeader(String text) {
        m_labLocationHeader.setText(text);
    }

    public void setLocation(String text) {
        m_labLocation.setText(text);
    }

    /**
     * A num outside 0 to NUM_CUSTOM_LABELS - 1 throws ArrayIndexOutOfBoundsException, here and in
     * setCustomField.
     */
    public void setCustomHeader(int num, String text) {
        m_labCustomHeader[num].setText(text);
    }

    public void setCustomField(int num, String text) {
        m_labCustomField[num].setText(text);
    }

    /** Clears the summary fields. */
    public void clearAllFields() {
        // Clears value labels only; captions keep their text, and null and "" both show as an
        // empty label.
        setID(null);
        setName(null);
        setTitle(null);
        setLocation("");
        setBusiness(null);
        setPhone(null);
        for (int i = 0; i < NUM_CUSTOM_LABELS; i++)
            setCustomField(i, null);
    }

    private void jbInit() throws Exception {
        //borders
        fieldPanelPaneBorder = BorderFactory.createEmptyBorder(5,10,0,5);
        headerPanelPaneBorder = BorderFactory.createEmptyBorder(5,10,0,5);

        //layout
        this.setLayout(mainLayout);

        //'info row' panel
        descriptionLabel.setText("Summary information for this contact.");
        titlePane.setLayout(titleLayout);
        titleLayout.setAlignment(FlowLayout.LEFT);
        iconLabel.setToolTipText("");
        iconLabel.setText("  ");

        //header tab
        headerPanelPane.setLayout(headerPanelPaneLayout);
        m_labIDHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labIDHeader.setText("Customer Code:");
        m_labNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labNameHeader.setText("Name:");
        headerPanel.setLayout(headerPanelLayout);
        // Zero rows with one column lets the grid add a new row for each label that is added.
        headerPanelLayout.setColumns(1);
        headerPanelLayout.setRows(0);

        //fields tab
        fieldPanelPane.setLayout(fieldPanelPaneLayout);
        fieldPanel.setLayout(fieldPanelLayout);
        fieldPanelLayout.setColumns(1);
        fieldPanelLayout.setRows(0);

        fieldPanelPane.setBorder(fieldPanelPaneBorder);
        headerPanelPane.setBorder(headerPanelPaneBorder);
        m_labLocationHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labLocationHeader.setText("Location:");
        m_labTitleHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labTitleHeader.setText("Title:");
        m_labBusinessHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labBusinessHeader.setText("Business:");
        m_labPhoneHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        m_labPhoneHeader.setText("Phone:");
        m_labBusiness.setToolTipText("");
        this.setBackground(Color.white);

        this.add(titlePane, BorderLayout.NORTH);
        // The image is loaded through the system class loader, so the path is read from the
        // classpath root and not relative to this class.
        titlePane.add(new JLabel(
                new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                        ClassLoader.getSystemResource(
                                "com/garvorix/tools/gui/contact/images/ContactCard.png")))), null);
        titlePane.add(descriptionLabel, null);
        this.add(headerPanelPane, BorderLayout.WEST);
        // Placing the grid NORTH keeps it at its preferred height instead of stretching it to fill
        // the pane.
        headerPanelPane.add(headerPanel, BorderLayout.NORTH);
        // The caption order here must match the value order below: ID, Name, Title, Business,
        // Phone, Location.
        headerPanel.add(m_labIDHeader, null);
        headerPanel.add(m_labNameHeader, null);
        headerPanel.add(m_labTitleHeader, null);
        headerPanel.add(m_labBusinessHeader, null);
        headerPanel.add(m_labPhoneHeader, null);
        headerPanel.add(m_labLocationHeader, null);
        this.add(fieldPanelPane, BorderLayout.CENTER);
        fieldPanelPane.add(fieldPanel, BorderLayout.NORTH);
        fieldPanel.add(m_labID, null);
        fieldPanel.add(m_labName, null);
        fieldPanel.add(m_labTitle, null);
        fieldPanel.add(m_labBusiness, null);
        fieldPanel.add(m_labPhone, null);
        fieldPanel.add(m_labLocation, null);
    }
}
