/*
 * Builds a Swing tab holding one word-wrapping text area for free-form remarks about a contact,
 * under a header row with an icon and a description. The constructor builds the layout once. After
 * that, setRemarks, getRemarks, clearAllFields and setFieldsReadOnly all act on that single text
 * area.
 */
package com.garvorix.tools.gui.contact;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PanelRemarksTab extends JPanel 
{
    private JTextArea m_taRemarks = new JTextArea();
    
    public PanelRemarksTab() 
    {
        JScrollPane scroll = new JScrollPane(m_taRemarks);
        scroll.setBorder( 
            BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(
                    Color.white,
                    new Color( 156, 156, 158 ) ),
                BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) ) );

        
        setLayout( new BorderLayout() );


        JPanel panTitle = new JPanel();
        panTitle.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        m_taRemarks.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Wrapping at word boundaries keeps long lines inside the visible width of the view.
        m_taRemarks.setLineWrap( true );
        m_taRemarks.setWrapStyleWord( true );
        
        panTitle.add(
            new JLabel( 
                new ImageIcon( 
                    Toolkit.getDefaultToolkit().getImage( 
                        ClassLoader.getSystemResource( "com/garvorix/tools/gui/contact/images/Notepad.png" ) ) ) ), null );
        panTitle.add( new JLabel( "Additional information about this contact." ), null );
        
        add( panTitle, BorderLayout.NORTH );
        add( scroll, BorderLayout.CENTER );
        
        scroll.getViewport().add( m_taRemarks, null );
    }

    public void clearAllFields() {
        // Passing null empties the area, so getRemarks then returns an empty string.
        setRemarks( null );
    }

    /**
     * Sets all fields in this panel as read only.
     */
    public void setFieldsReadOnly( boolean bReadOnly ) {
        // Read-only is done by disabling the area, which also greys it out.
        m_taRemarks.setEnabled( !bReadOnly );
    }

    public void setRemarks( String s ) {
        m_taRemarks.setText( s );
    }

    public String getRemarks() {
        return m_taRemarks.getText();
    }
    
    
}
