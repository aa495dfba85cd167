/*
 * Callback an edited field calls to mark its owner's data as changed.
 */
package com.garvorix.tools.gui;

public interface DirtyListener {

	public void setDirty();

}
