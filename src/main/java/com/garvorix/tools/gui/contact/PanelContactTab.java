/*
 * Builds a Swing tab that shows one contact's personal and business details as labelled text
 * fields, and lets callers fill, read, clear and lock them. Each constructor runs jbInit once.
 * jbInit puts a header row with an icon and a description above two titled panes, Contact and
 * Business, which sit side by side. Each value has a set and get pair that writes or reads its
 * component's text directly, and most values also have a setter for the caption beside them.
 * Whether the job-title row appears is fixed at construction, because the layout is built only in
 * jbInit.
 */
package com.garvorix.tools.gui.contact;

import com.garvorix.tools.gui.PanelFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Every component is kept as a field so that the accessors can reach it after jbInit has placed it
 * in the layout.
 */
public class PanelContactTab extends JPanel {
        /**
         * jbInit reads this to decide whether the Title row is added to the Business pane. It
         * defaults to true, so the no-argument constructor shows that row. Changing it after
         * construction does not change the layout.
         */
        private boolean m_jobTitleVisible = true;
        private BorderLayout mainLayout = new BorderLayout();
        private JPanel fieldsPane = new JPanel();
        private JPanel titlePane = new JPanel();
        private FlowLayout titleLayout = new FlowLayout();
        private JLabel descriptionLabel = new JLabel();
        /**
         * The icon is loaded from the system class path each time a panel is built, and it is
         * shown at the left of the header row.
         */
        private JLabel m_labIcon = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("com/garvorix/tools/gui/contact/images/ContactCard.png"))));
        /**
         * jbInit sets this to two columns and zero rows, which places the Contact and Business
         * panes side by side in equal cells.
         */
        private GridLayout fieldsLayout = new GridLayout();
        private TitledBorder contactBorder;
        private JPanel contactPane = new JPanel();
        private JPanel businessPane = new JPanel();
        private TitledBorder businessBorder;
        private JPanel contactFields = new JPanel();
        private BorderLayout contactPaneLayout = new BorderLayout();
        private BorderLayout businessPaneLayout = new BorderLayout();
        private JPanel businessFields = new JPanel();
        private JPanel contactHeaders = new JPanel();
        private JPanel contactHeadersContent = new JPanel();
        private GridLayout contactHeadersContentLayout = new GridLayout();
        private JLabel m_labCountryHeader = new JLabel();
        private JLabel m_labAddress3Header = new JLabel();
        private JLabel m_labStateHeader = new JLabel();
        private JLabel m_labAddress1Header = new JLabel();
        private JLabel m_labPhoneHeader = new JLabel();
        private JLabel m_labFirstNameHeader = new JLabel();
        private JLabel m_labZipHeader = new JLabel();
        private JLabel m_labLastNameHeader = new JLabel();
        private JLabel m_labCityHeader = new JLabel();
        private JLabel m_labIDHeader = new JLabel();
        private JLabel m_labAddress2Header = new JLabel();
        /**
         * The Email, Web, Fax and Cell captions get their text here rather than in jbInit, and no
         * caption setter exists for them.
         */
        private JLabel m_labEmailHeader = new JLabel("Email:");
        private JTextField m_tfEmail = new JTextField();
        private JLabel m_labWebHeader = new JLabel("Web:");
        private JTextField m_tfWeb = new JTextField();
        private JLabel m_labFaxHeader = new JLabel("Fax:");
        private JTextField m_tfFax = new JTextField();
        private JLabel m_labCellHeader = new JLabel("Cell Phone:");
        private JTextField m_tfCell = new JTextField();
        private BorderLayout contactHeadersLayout = new BorderLayout();
        private JPanel contactFieldsContent = new JPanel();
        private GridLayout contactFieldsContentLayout = new GridLayout();
        private JTextField m_tfState = new JTextField();
        private JTextField m_tfCountry = new JTextField();
        private JTextField m_tfAddress3 = new JTextField();
        private JTextField m_tfAddress2 = new JTextField("Address Line 2");
        private JTextField m_tfAddress1 = new JTextField();
        private JTextField m_tfCity = new JTextField();
        private JTextField m_tfPhone = new JTextField();
        /**
         * The contact ID is shown in a label rather than a text field, so users cannot edit it;
         * only setID or setContactID change it.
         */
        private JLabel m_labID = new JLabel();
        private JTextField m_tfZip = new JTextField();
        private JTextField m_tfFirstName = new JTextField();
        private JTextField m_tfLastName = new JTextField();
        private BorderLayout contactFieldsLayout = new BorderLayout();
        private Border contactHeadersBorder;
        private JPanel businessHeaders = new JPanel();
        private BorderLayout businessHeadersLayout = new BorderLayout();
        private JPanel businessHeadersContent = new JPanel();
        private GridLayout businessHeadersContentLayout = new GridLayout();
        private JLabel m_labTitleHeader = new JLabel();
        private JLabel m_labBusinessExtHeader = new JLabel();
        private JLabel m_labBusinessNameHeader = new JLabel();
        private JLabel m_labBusinessPhoneHeader = new JLabel();
        private JPanel businessFieldsContent = new JPanel();
        private JTextField m_tfBusinessPhone = new JTextField();
        private JTextField m_tfBusinessName = new JTextField();
        private JTextField m_tfBusinessExt = new JTextField();
        private JTextField m_tfTitle = new JTextField();
        private GridLayout businessFieldsContentLayout = new GridLayout();
        private BorderLayout businessFieldsLayout = new BorderLayout();
        private Border businessHeadersBorder;
        /**
         * The flag is stored before jbInit runs because jbInit reads it to build the Business
         * rows; if the order were swapped, the Title row would always be shown. Any exception from
         * jbInit is printed and swallowed, which can leave the panel partly built.
         */
        public PanelContactTab(boolean jobTitleVisible) {
            try {
                m_jobTitleVisible = jobTitleVisible;
                jbInit();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * This constructor keeps the default flag of true, so the Title row is shown.
         */
        public PanelContactTab() {
            try {
                jbInit();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        public void setZipDisplay(int z){};

        public void setStateDisplay(int s){};

        /**
         * setID and setContactID write the same label, and getID and getContactID read it, so
         * either pair gives the same result.
         */
        public void setID(String s) { m_labID.setText(s); }

        public String getID() { return m_labID.getText(); }

        public void setContactID(String s) { m_labID.setText(s); }

        /**
         * Caption setters change only the label beside a value, never the value itself, and can be
         * called at any time after construction.
         */
        public void setContactIDHeader(String s) { m_labIDHeader.setText(s); }

        public String getContactID() { return m_labID.getText(); }

        /**
         * Each value setter replaces the whole text of its field. Each getter returns what the
         * field holds at that moment, including anything the user has typed.
         */
        public void setFirstName(String s) { m_tfFirstName.setText(s); }

        public void setFirstNameHeader(String s) { m_labFirstNameHeader.setText(s); }

        public String getFirstName() { return m_tfFirstName.getText(); }

        public void setLastName(String s) { m_tfLastName.setText(s); }

        public void setLastNameHeader(String s) { m_labLastNameHeader.setText(s); }

        public String getLastName() { return m_tfLastName.getText(); }

        public void setPhone(String s) { m_tfPhone.setText(s); }

        public void setPhoneHeader(String s) { m_labPhoneHeader.setText(s); }

        public String getPhone() { return m_tfPhone.getText(); }

        public void setAddress1(String s) { m_tfAddress1.setText(s); }

        public void setAddress1Header(String s) { m_labAddress1Header.setText(s); }

        public String getAddress1() { return m_tfAddress1.getText(); }

        public void setAddress2(String s) { m_tfAddress2.setText(s); }

        public void setAddress2Header(String s) { m_labAddress2Header.setText(s); }

        public String getAddress2() { return m_tfAddress2.getText(); }

        public void setAddress3(String s) { m_tfAddress3.setText(s); }

        public void setAddress3Header(String s) { m_labAddress3Header.setText(s); }

        public String getAddress3() { return m_tfAddress3.getText(); }

        public void setCity(String s) { m_tfCity.setText(s); }

        public void setCityHeader(String s) { m_labCityHeader.setText(s); }

        public String getCity() { return m_tfCity.getText(); }

        public void setState(String s) { m_tfState.setText(s); }

        public void setStateHeader(String s) { m_labStateHeader.setText(s); }

        public String getState() { return m_tfState.getText(); }

        public void setZip(String s) { m_tfZip.setText(s); }

        public void setZipHeader(String s) { m_labZipHeader.setText(s); }

        public String getZip() { return m_tfZip.getText(); }

        public void setCountry(String s) { m_tfCountry.setText(s); }

        public void setCountryHeader(String s) { m_labCountryHeader.setText(s); }

        public String getCountry() { return m_tfCountry.getText(); }

        public void setBusinessName(String s) { m_tfBusinessName.setText(s); }

        public void setBusinessNameHeader(String s) { m_labBusinessNameHeader.setText(s); }

        public String getBusinessName() { return m_tfBusinessName.getText(); }

        public void setBusinessPhone(String s) { m_tfBusinessPhone.setText(s); }

        public void setBusinessPhoneHeader(String s) { m_labBusinessPhoneHeader.setText(s); }

        public String getBusinessPhone() { return m_tfBusinessPhone.getText(); }

        public void setBusinessExt(String s) { m_tfBusinessExt.setText(s); }

        public void setBusinessExtHeader(String s) { m_labBusinessExtHeader.setText(s); }

        public String getBusinessExt() { return m_tfBusinessExt.getText(); }

        /**
         * This writes the job-title field even when its row was left out of the layout, so the
         * value is stored and readable but not visible.
         */
        public void setTitle(String s) { m_tfTitle.setText(s); }

        public void setTitleHeader(String s) { m_labTitleHeader.setText(s); }

        public String getTitle() { return m_tfTitle.getText(); }

        /**
         * Web, Email, Fax and Cell have only value accessors; their captions stay as set in the
         * field initialisers.
         */
        public void setWeb(String s) { m_tfWeb.setText(s); }

        public String getWeb() { return m_tfWeb.getText(); }

        public void setEmail(String s) { m_tfEmail.setText(s); }

        public String getEmail() { return m_tfEmail.getText(); }

        public void setFax(String s) { m_tfFax.setText(s); }

        public String getFax() { return m_tfFax.getText(); }

        public void setCell(String s) { m_tfCell.setText(s); }

        public String getCell() { return m_tfCell.getText(); }

        /**
         * Sets all fields in this panel as read only
         */
        public void setFieldsReadOnly(boolean bReadOnly) {
            // Read-only is done by disabling components, so true greys out each listed component
            // and blocks editing, and false restores it. The header captions are left enabled.
            boolean bEnable = !bReadOnly;

            // The ID label is never editable, but it is disabled here too so that it greys out
            // along with the text fields.
            m_labID.setEnabled(bEnable);
            m_tfFirstName.setEnabled(bEnable);
            m_tfLastName.setEnabled(bEnable);
            m_tfAddress1.setEnabled(bEnable);
            m_tfAddress2.setEnabled(bEnable);
            m_tfAddress3.setEnabled(bEnable);
            m_tfCity.setEnabled(bEnable);
            m_tfState.setEnabled(bEnable);
            m_tfZip.setEnabled(bEnable);
            m_tfCountry.setEnabled(bEnable);
            m_tfPhone.setEnabled(bEnable);
            m_tfTitle.setEnabled(bEnable);
            m_tfBusinessName.setEnabled(bEnable);
            m_tfBusinessPhone.setEnabled(bEnable);
            m_tfBusinessExt.setEnabled(bEnable);
            m_tfFax.setEnabled(bEnable);
            m_tfCell.setEnabled(bEnable);
            m_tfEmail.setEnabled(bEnable);
            m_tfWeb.setEnabled(bEnable);
        }

        /**
         * Passes null to every value setter. Afterwards the text fields read back as an empty
         * string, while the ID label's getText returns null, so callers checking getContactID
         * should allow for null. Captions and the enabled state are left unchanged.
         */
        public void clearAllFields() {
            setContactID(null);
            setFirstName(null);
            setLastName(null);
            setPhone(null);
            setAddress1(null);
            setAddress2(null);
            setAddress3(null);
            setCity(null);
            setState(null);
            setZip(null);
            setCountry(null);
            setBusinessName(null);
            setBusinessPhone(null);
            setBusinessExt(null);
            setFax(null);
            setCell(null);
            setEmail(null);
            setWeb(null);
            setTitle(null);
        }

        /**
         * Builds the whole component tree. It must run after m_jobTitleVisible has been set,
         * because the Business rows depend on that flag.
         */
        private void jbInit() throws Exception {
            // Both titled borders share the same etched style; the title string is the text drawn
            // on each pane's frame.
            contactBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158)),"Contact");
            businessBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158)),"Business");
            // These empty borders add 5 pixels of padding on the right side only, and are later
            // set on the header panels.
            contactHeadersBorder = BorderFactory.createEmptyBorder(0,0,0,5);
            businessHeadersBorder = BorderFactory.createEmptyBorder(0,0,0,5);
            this.setLayout(mainLayout);
            titlePane.setLayout(titleLayout);
            // Left alignment keeps the icon and the description at the left edge of the header
            // row.
            titleLayout.setAlignment(FlowLayout.LEFT);
            descriptionLabel.setText("Address and other contact information.");
            fieldsPane.setLayout(fieldsLayout);
            // With zero rows and two columns, GridLayout adds rows as needed. The two panes added
            // below fill exactly one row of two equal cells.
            fieldsLayout.setColumns(2);
            fieldsLayout.setRows(0);
            businessPane.setBorder(businessBorder);
            businessPane.setLayout(businessPaneLayout);
            contactPane.setBorder(contactBorder);
            // Each titled pane uses BorderLayout so that its field grid can be pinned to NORTH
            // further down.
            contactPane.setLayout(contactPaneLayout);
            contactFields.setLayout(contactFieldsLayout);
            businessFields.setLayout(businessFieldsLayout);
            contactHeaders.setLayout(contactHeadersLayout);
            contactHeadersContent.setLayout(contactHeadersContentLayout);
            contactHeadersContentLayout.setColumns(1);
            contactHeadersContentLayout.setRows(0);
            // Some captions get the same fixed size as their minimum, preferred and maximum size,
            // while the remaining captions size to their own text.
            m_labCountryHeader.setMaximumSize(new Dimension(45, 21));
            m_labCountryHeader.setMinimumSize(new Dimension(45, 21));
            m_labCountryHeader.setPreferredSize(new Dimension(45, 21));
            m_labCountryHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labCountryHeader.setText("Country:");
            m_labAddress3Header.setMaximumSize(new Dimension(59, 21));
            m_labAddress3Header.setMinimumSize(new Dimension(59, 21));
            m_labAddress3Header.setPreferredSize(new Dimension(59, 21));
            m_labAddress3Header.setHorizontalAlignment(SwingConstants.LEFT);
            m_labAddress3Header.setText("Address 3:");
            m_labStateHeader.setMaximumSize(new Dimension(31, 21));
            m_labStateHeader.setMinimumSize(new Dimension(31, 21));
            m_labStateHeader.setPreferredSize(new Dimension(31, 21));
            m_labStateHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labStateHeader.setText("State:");
            m_labAddress1Header.setMaximumSize(new Dimension(84, 21));
            m_labAddress1Header.setMinimumSize(new Dimension(84, 21));
            m_labAddress1Header.setPreferredSize(new Dimension(84, 21));
            m_labAddress1Header.setHorizontalAlignment(SwingConstants.LEFT);
            m_labAddress1Header.setText("Street Address:");
            m_labPhoneHeader.setMaximumSize(new Dimension(39, 21));
            m_labPhoneHeader.setMinimumSize(new Dimension(39, 21));
            m_labPhoneHeader.setPreferredSize(new Dimension(39, 21));
            m_labPhoneHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labPhoneHeader.setText("Phone:");
            m_labFirstNameHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labFirstNameHeader.setText("First Name:");
            m_labZipHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labZipHeader.setText("Zip:");
            m_labLastNameHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labLastNameHeader.setText("Last Name:");
            m_labCityHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labCityHeader.setText("City:");
            m_labIDHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labIDHeader.setText("Contact ID:");
            m_labAddress2Header.setHorizontalAlignment(SwingConstants.LEFT);
            m_labAddress2Header.setText("Address 2:");
            contactFieldsContent.setLayout(contactFieldsContentLayout);
            contactFieldsContentLayout.setColumns(1);
            contactFieldsContentLayout.setRows(0);
            contactHeaders.setBorder(contactHeadersBorder);
            businessHeaders.setLayout(businessHeadersLayout);
            businessHeadersContent.setLayout(businessHeadersContentLayout);
            businessHeadersContentLayout.setColumns(1);
            businessHeadersContentLayout.setRows(0);
            m_labTitleHeader.setMaximumSize(new Dimension(26, 21));
            m_labTitleHeader.setMinimumSize(new Dimension(26, 21));
            m_labTitleHeader.setPreferredSize(new Dimension(26, 21));
            m_labTitleHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labTitleHeader.setText("Title:");
            m_labBusinessExtHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labBusinessExtHeader.setText("Extension:");
            m_labBusinessNameHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labBusinessNameHeader.setText("Name:");
            m_labBusinessPhoneHeader.setHorizontalAlignment(SwingConstants.LEFT);
            m_labBusinessPhoneHeader.setText("Phone:");
            m_tfTitle.setEnabled(true);
            businessFieldsContent.setLayout(businessFieldsContentLayout);
            businessFieldsContentLayout.setColumns(1);
            businessFieldsContentLayout.setRows(0);
            businessHeaders.setBorder(businessHeadersBorder);
            // The Contact pane is added before the Business pane, so it takes the left cell of the
            // two-column grid.
            this.add(fieldsPane, BorderLayout.CENTER);
            fieldsPane.add(contactPane, null);
            // contactFields sits in the centre and takes whatever space is left below the rows
            // grid.
            contactPane.add(contactFields, BorderLayout.CENTER);
            fieldsPane.add(businessPane, null);
            // The header row sits at the top at its preferred height, and the fields area takes
            // the rest of the panel.
            this.add(titlePane, BorderLayout.NORTH);
            titlePane.add(m_labIcon, null);
            titlePane.add(descriptionLabel, null);
            
            
            // A grid of one column with zero rows stacks each caption-and-field pair in the order
            // it is added and gives every row the same height. The width of 100 is passed with
            // each pair to PanelFactory.createFieldPanel.
            JPanel p = new JPanel();
            int width = 100;
            p.setLayout( new GridLayout( 0, 1 ) );
            p.add( PanelFactory.createFieldPanel( m_labIDHeader, m_labID, width ) );
            p.add( PanelFactory.createFieldPanel( m_labFirstNameHeader, m_tfFirstName, width ) );
            p.add( PanelFactory.createFieldPanel( m_labLastNameHeader, m_tfLastName, width ) );
            p.add( PanelFactory.createFieldPanel( m_labAddress1Header, m_tfAddress1, width ) );
            p.add( PanelFactory.createFieldPanel( m_labAddress2Header, m_tfAddress2, width ) );
            p.add( PanelFactory.createFieldPanel( m_labAddress3Header, m_tfAddress3, width ) );
            p.add( PanelFactory.createFieldPanel( m_labCityHeader, m_tfCity, width ) );
            p.add( PanelFactory.createFieldPanel( m_labStateHeader, m_tfState, width ) );
            p.add( PanelFactory.createFieldPanel( m_labZipHeader, m_tfZip, width ) );
            p.add( PanelFactory.createFieldPanel( m_labCountryHeader, m_tfCountry, width ) );
            p.add( PanelFactory.createFieldPanel( m_labPhoneHeader, m_tfPhone, width ) );
            p.add( PanelFactory.createFieldPanel( m_labFaxHeader, m_tfFax, width ) );
            p.add( PanelFactory.createFieldPanel( m_labCellHeader, m_tfCell, width ) );
            p.add( PanelFactory.createFieldPanel( m_labEmailHeader, m_tfEmail, width ) );
            p.add( PanelFactory.createFieldPanel( m_labWebHeader, m_tfWeb, width ) );
            // Placed at NORTH so that the rows keep their preferred height at the top of the
            // Contact pane instead of stretching to fill it.
            contactPane.add( p, BorderLayout.NORTH );
            
            // The variable is reused for a second, separate grid that goes into the Business pane.
            p = new JPanel();
            p.setLayout( new GridLayout( 0, 1 ) );
            // When the flag is false, the Business pane has three rows instead of four: Name,
            // Phone and Extension.
            if( m_jobTitleVisible )
                p.add( PanelFactory.createFieldPanel( m_labTitleHeader, m_tfTitle, width ) );
            p.add( PanelFactory.createFieldPanel( m_labBusinessNameHeader, m_tfBusinessName, width ) );
            p.add( PanelFactory.createFieldPanel( m_labBusinessPhoneHeader, m_tfBusinessPhone, width ) );
            p.add( PanelFactory.createFieldPanel( m_labBusinessExtHeader, m_tfBusinessExt, width ) );
            businessPane.add( p, BorderLayout.NORTH );
        }
    }
