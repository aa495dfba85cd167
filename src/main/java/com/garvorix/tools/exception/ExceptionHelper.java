/*
 * Formats an exception with the file and line of its top stack frame, and shows it through
 * ExceptionDialog.
 */
package com.garvorix.tools.exception;

import com.garvorix.tools.ExceptionDialog;

public class ExceptionHelper{
	public static String getStringAndLine(Exception e){
		StackTraceElement[] trace = e.getStackTrace();
		return e.toString()+" in "+trace[0].getFileName()+":"+trace[0].getLineNumber();
	}
	
	public static void showExceptionDialog(Exception e){
		ExceptionDialog.showException(e);
	}
	
}
