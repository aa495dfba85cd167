/*
 * Subclass of RCalendarField adding no members; the parent already implements its listed
 * interfaces.
 */
package com.garvorix.tools.gui.calendar;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

public class RCalendarTimeField extends RCalendarField
        implements ActionListener, KeyListener
{
}
