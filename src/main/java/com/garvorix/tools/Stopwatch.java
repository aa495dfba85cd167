/*
 * Measures elapsed wall-clock time from start to stop. While running, each reading measures up to
 * the current time, and before start or after reset every reading is 0.
 */
package com.garvorix.tools;

import java.util.Date;

public class Stopwatch {
	Date m_start = null;
	Date m_stop = null;
	
	public Stopwatch () {
		
	}
	
	public void start () {
		m_start = new Date();
		// Clearing the stop time lets a restart run again instead of reporting the old interval.
		m_stop = null;
	}
	
	public void stop () {
		m_stop = new Date();
	}
	
	public void reset() {
		m_start = null;
		m_stop = null;
	}
	
	/**
	 * Whole seconds, truncated, so 1999 ms gives 1.
	 */
	public long getSeconds () {
		if (m_start == null) {
			return 0;
		} else {
			if (m_stop == null) {
				Date now = new Date();
				return (now.getTime()-m_start.getTime()) / 1000;
			} else {
				return (m_stop.getTime()-m_start.getTime()) / 1000;
			}
		}		
	}
	
	public long getMilliSeconds () {
		if (m_start == null) {
			return 0;
		} else {
			if (m_stop == null) {
				Date now = new Date();
				return now.getTime()-m_start.getTime();
			} else {
				return m_stop.getTime()-m_start.getTime();
			}
		}		
	}
	
	/**
	 * 75042 ms splits into 1 minute, 15 seconds and 42 ms, shown as "1:15.042". Minutes are not
	 * carried into hours, so 3,700,000 ms shows as "61:40.000".
	 */
	public String getFormated () {
		long now = getMilliSeconds();
		long minutes = now/1000/60;
		long seconds = (now/1000 - (minutes*60));
		long milliseconds = now - ((minutes*60 + seconds) * 1000);
		String formatedSeconds;
		
		if (seconds < 10) {
			formatedSeconds = "0" + seconds;
		} else {
			formatedSeconds = ""+seconds;
		}
		
		// Milliseconds always take three digits, so 42 ms shows as ".042".
		String formatedMilliseconds = "" + (1000 + milliseconds);
		return minutes+":"+formatedSeconds+"."+formatedMilliseconds.substring(1);
	}
	
	public String toString () {
		return getFormated();
	}
}
