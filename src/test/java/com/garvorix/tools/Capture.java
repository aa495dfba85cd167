package com.garvorix.tools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Test helper: what a piece of code prints on System.out */
public class Capture {
	public interface Body {
		void run() throws Exception;
	}

	public static String out(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buff, true));
		try {
			body.run();
		} finally {
			System.setOut(old);
		}
		return buff.toString();
	}
}
