/*
 * A path-entry panel pairs a text field with a "..." button that opens a file chooser. The chosen
 * path is kept both in the text field and in m_selectedFile, and each call to getSelectedDirectory
 * reads the text again, so a typed path replaces the last pick. When the directory-only flag is
 * set, onPopup refuses plain files and reopens the dialog. Typed text is never checked against
 * that flag.
 */
package com.garvorix.tools.gui.filechooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class FileChooserField extends JPanel
{
  private JFileChooser m_fc;
  private JTextField m_tfFilename;
  private JButton m_bnPopup;
  private File m_selectedFile;
  /**
   * Only onPopup reads this flag, and only for picks made in the dialog.
   */
  private boolean m_directoryOnly = false;
  
  public FileChooserField()
  {
    initgui();
    // With no starting directory given, the dialog opens in the process's working directory.
    m_fc.setCurrentDirectory(new java.io.File("."));
  }
  
  public FileChooserField(File dir)
  {
    initgui();
    // A null dir, or a path that is not an existing directory, is ignored: the field stays empty
    // and the chooser keeps its default directory.
    if(dir != null && dir.isDirectory()) {
      m_selectedFile = dir;
      m_fc.setCurrentDirectory(dir);
      m_tfFilename.setText(dir.toString());
    }
  }
  
  public void setTextEnabled(boolean enabled)
  {
    m_tfFilename.setEnabled(enabled);
  }
  
  public void setDirectoryOnly(boolean directoryOnly)
  {
    m_directoryOnly = directoryOnly;
  }
  
  public boolean isDirectoryOnly()
  {
    return m_directoryOnly;
  }
  
  public File getSelectedDirectory()
  {
    // The path shown in the field, typed or picked, is taken; with empty text and no pick this
    // returns null.
    if(m_tfFilename.getText().length() > 0) {
      m_selectedFile = new File(m_tfFilename.getText());
    }
    return m_selectedFile;
  }
  
  /**
   * Gives the same result as getSelectedDirectory, so the result may be a directory even when a
   * file was asked for.
   */
  public File getSelectedFile()
  {
    return getSelectedDirectory();
  }
  
  protected void onPopup()
  {
    int choice;
    // The dialog reopens while choice is -1. A rejected pick sets -1; cancel ends the loop.
    do {
      choice = m_fc.showOpenDialog(this);
      if(choice == JFileChooser.APPROVE_OPTION) {
        File selected = m_fc.getSelectedFile();
        // Without the directory-only flag, any approved pick is accepted.
        if(selected.isDirectory() || !isDirectoryOnly()) {
          m_selectedFile = selected;
          m_tfFilename.setText(m_selectedFile.toString());
        } else {
          JOptionPane.showMessageDialog(this, "You much choose a directory.", "Selection Error", JOptionPane.ERROR_MESSAGE);
          // JFileChooser.ERROR_OPTION is also -1, so a dialog error reopens the dialog too.
          choice = -1;
        }
      }
    } while(choice == -1);
  }
  
  private void initgui()
  {
    setBorder(UIManager.getBorder("TextField.border"));
    setLayout(new BorderLayout());
    
    m_fc = new JFileChooser();
    // Both kinds are selectable so that the directory-only rule can be enforced by the check in
    // onPopup.
    m_fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    
    m_tfFilename = new JTextField();
    // The panel carries the text-field border set above, so the field and button look like one
    // box.
    m_tfFilename.setBorder(null);
    
    m_bnPopup = new JButton("...");
    m_bnPopup.setPreferredSize(new Dimension(18, 18));
    m_bnPopup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) { onPopup(); }
    });
    
    add(m_tfFilename, BorderLayout.CENTER);
    add(m_bnPopup, BorderLayout.EAST);
  }
  
}
