/*
 * Wraps a native console library, loaded as "javaconsole" by the static initializer before any
 * method can run, behind static calls that open and close a console, clear it, control the cursor,
 * set the title and colors, and write text at positions. The int constants are the sixteen color
 * codes that setColor takes. main shows the order of use: open first, switch colors around
 * ordinary System.out output and one line read from standard input, then restore the default
 * colors before close.
 */
package com.garvorix.tools.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JavaConsole{
	public static final int black = 0;
	public static final int blue = 1;
	public static final int green = 2;
	public static final int cyan = 3;
	public static final int red = 4;
	public static final int purple = 5;
	public static final int brown = 6;
	public static final int gray = 8;
	/**
	 * light_gray is 7 and gray is 8, so the constants follow their code values, not their
	 * declaration order.
	 */
	public static final int light_gray = 7;
	public static final int light_blue = 9;
	public static final int light_green = 10;
	public static final int light_cyan = 11;
	public static final int light_red = 12;
	public static final int pink = 13;
	public static final int yellow = 14;
	public static final int white = 15;

	public static native void open(int width, int height);
	/**
	 * Passes 0 for both width and height to the native open.
	 */
	public static void open(){	open(0,0); }

	public static native void close();
	
	public static native void clear(int mode);
	
	public static native void showCursor();
	public static native void hideCursor();
	public static native void setCursorSize(int size);
	/**
	 * Uses 100 as the size argument.
	 */
	public static void setCursorSize(){ setCursorSize(100); }
	
	public static native void setTitle(String title);
	public static native void setColor(int foreground,int background);
	/**
	 * Light gray on black is the pair that main restores before its final output and close.
	 */
	public static void setDefaultColors(){ setColor(JavaConsole.light_gray,JavaConsole.black); }
	public static native void locate(int x,int y);
	public static native void write(String s);
	public static native void write(int x,int y,String s);

	static{ System.loadLibrary("javaconsole"); }

	public static void main(String[] args){
		open();
		System.out.println("creating JavaConsole");
		setColor(red,black);
		System.out.println("Testing Testing testing");
		setColor(yellow,blue);
		System.out.println("Testing Testing testing");
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			setColor(yellow,black);
			System.out.println("Enter your name:");
			setColor(cyan,black);
			String input = in.readLine();
			setColor(yellow,blue);
			System.out.println("You typed "+input);
			// Steps through all 16 color values, each on a blue background.
			for(int x=0;x<16;x++){
				setColor(x,blue);
				System.out.println("This is in color");
			}

		}catch(IOException e){}
		setDefaultColors();
		System.out.println("done");
		close();
	}


}
