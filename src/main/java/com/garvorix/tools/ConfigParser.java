/*
 * Reads values from a file made of bracketed section headings and label=value lines. The file is
 * opened once, at construction. Each getString call seeks back to the start, scans for the
 * matching heading, then scans the following lines until it finds the label, meets another heading
 * or reaches the end. It returns null on any miss or read failure.
 */
package com.garvorix.tools;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ConfigParser {
	
	protected File m_inputFile;
	protected RandomAccessFile m_in; 
	protected String m_tag;
	
	public ConfigParser (String filename) {
		try
		{	
			m_inputFile = new File(filename);
			m_in = new RandomAccessFile (m_inputFile, "r");
		}
		catch (IOException e) {
			System.out.println("Unable to open file "+filename+e);
		}
	}
	
	public String getString (String sectionName, String label) {
		String value = null;
		boolean bFound = false;
		m_tag = null;
		int offset = 0;
		String lineLabel;
		
		// The file could not be opened.
		if (m_in == null) {
			return null;
		}
		try
		{
			m_in.seek(0);
			do {
				value=m_in.readLine();
				if (value == null) {
					System.out.println("readline returned null");
					break;
				} else {
					System.out.println ("read ->"+value+"<-");
				}
			
				value = value.trim();
				// Only trimmed lines that start with '[' and have at least three characters count
				// as headings. The first and last characters are dropped, so "[db]" is compared as
				// "db".
				if (value.length() <3 || value.charAt(0) != '[') {
					System.out.println("continuing");
				} else {
					// found section heading
					value = value.substring(1, value.length()-1);
					System.out.println("read ->"+value+"<- section name looking for="+sectionName);
					if (value.equals(sectionName)) {
						System.out.println(value+" equals "+sectionName);
						bFound = true;
					}
				}
			} while (!bFound);
			
			if (bFound) {
				System.out.println("Found the section ["+sectionName+"]");	
			} else {
				return null;
			}
			bFound = false;
			
			do {
				value = m_in.readLine();
				System.out.println("read ->"+value+"<-");
				if (value==null) {
					break;
				}
				value = value.trim();
				// read label to check
				if (value.length() >=3) {
					if (value.charAt(0) == '[') {
						// new section found
						break;
					} else {
						// scan for equals sign
						offset = value.indexOf('=');
						if (offset >= 0) {
							// The label is everything before the first '=', untrimmed, so "host =
							// x" has label "host " and does not match "host". The value is
							// everything after that '=', so "url=a=b" returns "a=b".
							lineLabel = value.substring(0, offset);
							System.out.println("label read is ->"+lineLabel+"<-");
							if (lineLabel.equals(label)) {
								bFound = true;
							}
						}
					}
				}
			} while (!bFound);
			if (bFound) {
				value = value.substring(offset+1, value.length());
			} else {
				value = null;
			}
		}
		catch (IOException e) {
			System.out.println("Unable to reset file"+e);
			value = null;
		}
		return value;		
	}
	
}
