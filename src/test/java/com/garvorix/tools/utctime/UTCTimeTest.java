/*
 * Tests DaytimeClient and UTCTime against daytime servers on loopback. Before each test a
 * DaytimeServer on a free port is reached through the daytime.host and daytime.port properties,
 * which are cleared afterwards. Single-use sockets play a server five minutes behind and a server
 * that never answers, and the program's printed output is matched against a pattern.
 */
package com.garvorix.tools.utctime;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.garvorix.tools.Capture;

import daytime.DaytimeServer;

public class UTCTimeTest {
	DaytimeServer m_server;

	@Before
	public void startServer() throws Exception {
		m_server = new DaytimeServer(0);
		new Thread(m_server).start();
		System.setProperty("daytime.host", "localhost");
		System.setProperty("daytime.port", "" + m_server.getPort());
		UTCTime.reset();
	}

	@After
	public void stopServer() throws Exception {
		m_server.close();
		System.clearProperty("daytime.host");
		System.clearProperty("daytime.port");
	}

	@Test
	public void clientReadsTheServersUtcTime() throws Exception {
		Calendar utc = DaytimeClient.getCurrentUTCTime();
		assertEquals("GMT", utc.getTimeZone().getID());
		// The server reads this machine's clock, so the two times lie within 3 seconds and the
		// reported difference within 1 second.
		assertTrue(Math.abs(utc.getTimeInMillis() - System.currentTimeMillis()) < 3000);
		assertTrue(Math.abs(DaytimeClient.getSecondsDifferent()) <= 1);
	}

	@Test
	public void correctionFollowsAServerClockFiveMinutesBehind() throws Exception {
		final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final Calendar server = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		server.add(Calendar.MINUTE, -5);
		new Thread() {
			public void run() {
				try (Socket s = socket.accept()) {
					// The first field is the day number, 40587 plus whole days since 1970: at
					// 86400000 ms it is 40588; each %< reuses the server calendar for the date and
					// time fields.
					s.getOutputStream().write(String.format("%d %ty-%<tm-%<td %<tH:%<tM:%<tS 00 0 0 0.0 UTC(NIST) *\n",
						40587 + server.getTimeInMillis() / 86400000L, server).getBytes());
				} catch (IOException e) {
				}
			}
		}.start();
		// Only the port changes; the host stays localhost from startServer.
		System.setProperty("daytime.port", "" + socket.getLocalPort());
		Calendar corrected = UTCTime.getCurrentTime();
		socket.close();
		// The server clock is 300 seconds behind, so the corrected time should match the server's
		// value within 2 seconds.
		assertEquals(300, DaytimeClient.getSecondsDifferent(), 1);
		assertEquals(server.getTimeInMillis(), corrected.getTimeInMillis(), 2000);
	}

	@Test(timeout = 30000)
	public void aServerThatSendsNothingEndsTheQuery() throws Exception {
		// The connection is accepted into the backlog but never answered, so the client can only
		// end by timing out; the test timeout bounds the wait at 30 seconds.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		try {
			DaytimeClient.getCurrentUTCTime("localhost", silent.getLocalPort());
			fail("no reply");
		} catch (SocketTimeoutException e) {
		} finally {
			silent.close();
		}
	}

	@Test
	public void programPrintsTheCorrectedTimeInGmtAndCentral() throws Exception {
		String out = Capture.out(new Capture.Body() {
			public void run() { UTCTime.main(new String[0]); }
		});
		// Expects the daytime line, then the time in GMT, then local time ending in CST or CDT.
		assertTrue(out, out.matches("(?s)\\d{5} \\d\\d-\\d\\d-\\d\\d .*UTC\\(NIST\\).*Date GMT   : .* GMT\nDate Local : .* C[SD]T\n"));
	}
}
