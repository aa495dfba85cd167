package com.garvorix.tools.gui.browsefield;

import java.awt.event.ActionEvent;

/**
 * 
 * Interface for use with class BrowseField
 * 
 */
public interface IBrowseFieldListener {
	/**
	 * Called on the event dispatch thread for every click on the browse button.
	 */
	public void browseButtonClicked(ActionEvent ev);
}
