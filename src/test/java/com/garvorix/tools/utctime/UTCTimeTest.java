package com.garvorix.tools.utctime;

import static org.junit.Assert.*;

import java.util.Calendar;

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
		assertTrue(Math.abs(utc.getTimeInMillis() - System.currentTimeMillis()) < 3000);
		assertTrue(Math.abs(DaytimeClient.getSecondsDifferent()) <= 1);
	}

	@Test
	public void programPrintsTheCorrectedTimeInGmtAndCentral() throws Exception {
		String out = Capture.out(new Capture.Body() {
			public void run() { UTCTime.main(new String[0]); }
		});
		assertTrue(out, out.matches("(?s)\\d{5} \\d\\d-\\d\\d-\\d\\d .*UTC\\(NIST\\).*Date GMT   : .* GMT\nDate Local : .* C[SD]T\n"));
	}
}
