/*
 * Shows a borderless text field and a small button side by side inside a panel that wears the
 * look-and-feel text-field border, so the two read as one input. Clicks on the button go to the
 * listener given at construction; the panel itself never reads or changes the text.
 */
package com.garvorix.tools.gui.browsefield;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * 
 * A text field with a browse button; clicks on the button
 * are passed on to a listener.
 * 
 */
public class BrowseField extends JPanel {

  public BrowseField(IBrowseFieldListener popupHandler) {
    handler = popupHandler;
    initgui(null);
  }

  public BrowseField(IBrowseFieldListener popupHandler, Icon image ) {
    handler = popupHandler;
    initgui(image);
  }

  /**
   * Only the two child components are switched; the panel's own enabled flag is left as it was.
   */
  public void setEnabled(boolean enabled) {
    textField.setEnabled(enabled);
    popupButton.setEnabled(enabled);
  }

  public String getText() {
    return textField.getText();
  }

  public Object getField() {
    return textField;
  }
  public JButton getButton() {
    return popupButton;
  }
  private JTextField textField;
  private JButton popupButton;
  IBrowseFieldListener handler;
  // Layout components
  public void initgui(Icon image) {
    setBorder(UIManager.getBorder("TextField.border"));
    setLayout(new BorderLayout());
 
    textField = new JTextField();
    // The field's own border is removed so that only the panel border frames both field and
    // button.
    textField.setBorder(null);
    if (image == null)
      popupButton = new JButton("...");
    else
      popupButton = new JButton(image);
    // The fixed 20x18 size keeps the button narrow whether it shows "..." or an icon.
    popupButton.setPreferredSize(new Dimension(20, 18));
    popupButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        // A null listener is allowed; clicks are then ignored.
        if (handler != null) 
          handler.browseButtonClicked(ev);
      }
    });
    add(textField, BorderLayout.CENTER);
    add(popupButton, BorderLayout.EAST);
  }
}
