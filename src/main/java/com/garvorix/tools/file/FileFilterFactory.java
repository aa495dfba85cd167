/*
 * Builds Swing file-chooser filters as CustomFileFilter instances from an extension and a
 * description.
 */
package com.garvorix.tools.file;

import javax.swing.filechooser.FileFilter;

public class FileFilterFactory{
	public static FileFilter createFilter(String extension,String description){
		return new CustomFileFilter(extension,description);
	}
}
