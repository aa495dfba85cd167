/*
 * Runs JavaConsole as its own process, types a name on its standard input, and checks the ANSI
 * escape sequences it prints: the colour codes before each text, the echoed name, and the closing
 * reset that shows the cursor again.
 */
package com.garvorix.tools.console;

import static org.junit.Assert.*;

import java.io.OutputStream;

import org.junit.Test;

public class JavaConsoleTest {
	@Test
	public void programPrintsInColoursEchoesTheNameAndResets() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=target",
			"-cp", System.getProperty("java.class.path"), JavaConsole.class.getName()).redirectErrorStream(true).start();
		OutputStream in = p.getOutputStream();
		in.write("Ada\n".getBytes());
		// Closing standard input ends the input, so the program does not wait for more.
		in.close();
		String out = new String(p.getInputStream().readAllBytes());
		// The output is the failure message, so a nonzero exit shows what the program printed.
		assertEquals(out, 0, p.waitFor());
		// red on black, then yellow (light 6) on blue
		assertTrue(out, out.contains("\033[31;40mTesting Testing testing\n\033[93;44mTesting"));
		assertTrue(out, out.contains("\033[36;40m\033[93;44mYou typed Ada\n"));
		// the 16 colours on blue: console numbers 1 (blue) and 12 (light red)
		assertTrue(out, out.contains("\033[34;44mThis is in color"));
		assertTrue(out, out.contains("\033[91;44mThis is in color"));
		assertTrue(out, out.endsWith("\033[37;40mdone\n\033[0m\033[?25h"));
	}
}
