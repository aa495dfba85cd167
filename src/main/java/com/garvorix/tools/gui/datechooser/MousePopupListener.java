/*
 * Shows the dialog's month popup menu on every press, release and click, placing it at the event's
 * x and y but measured against the dialog rather than the clicked component.
 */
package com.garvorix.tools.gui.datechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePopupListener extends MouseAdapter
{
	final DateChooserPopup popup;
	
	MousePopupListener(DateChooserPopup popup)
	{
		this.popup = popup;
	}
	
	public void mousePressed(MouseEvent ev)
	{ 
		checkPopup(ev);
	}
	
    public void mouseReleased(MouseEvent ev)
	{ 
		checkPopup(ev);
	}
	
    public void mouseClicked(MouseEvent ev)
	{ 
	    checkPopup(ev);
	}
	
    private void checkPopup(MouseEvent ev)
	{ 
		popup.monthPopup.show(popup, ev.getX(), ev.getY());
    }
}
