package com.garvorix.tools.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows directories, so the user can move through them, and the files whose extension matches,
 * in any case. The extension is given without the dot, e.g. "txt".
 */
public class CustomFileFilter extends FileFilter {
	private String m_extension;
	private String m_description;

	public CustomFileFilter(String extension, String description) {
		m_extension = extension;
		m_description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		return dot >= 0 && name.substring(dot + 1).equalsIgnoreCase(m_extension);
	}

	public String getDescription() {
		return m_description;
	}
}
