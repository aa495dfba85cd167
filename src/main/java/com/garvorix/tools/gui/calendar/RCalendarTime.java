/*
 * An empty panel with no members of its own.
 */
package com.garvorix.tools.gui.calendar;

import javax.swing.JPanel;

public class RCalendarTime extends JPanel
{
}
