/*
 * Stand-in for the NIST daytime server (time.nist.gov, RFC 867), which these machines cannot
 * reach. It answers each connection with one line in NIST's format, computed from this machine's
 * clock:  JJJJJ YY-MM-DD HH:MM:SS TT L H msADV UTC(NIST) OTM
 * Start it with an optional port (default 1313) and point DaytimeClient at it with
 * -Ddaytime.host=localhost -Ddaytime.port=PORT.
 */
package daytime;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.TimeZone;

public class DaytimeServer implements Runnable
{
	/** The modified Julian day of 1 January 1970 */
	static final long MJD_1970 = 40587;

	protected ServerSocket m_socket;

	/** Listens on the loopback address; port 0 takes any free port */
	public DaytimeServer(int port) throws IOException
	{
		m_socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort()
	{
		return m_socket.getLocalPort();
	}

	/** Answers connections until close() */
	public void run()
	{
		while(!m_socket.isClosed()) {
			try {
				Socket s = m_socket.accept();
				OutputStream out = s.getOutputStream();
				out.write(("\n" + timeLine(System.currentTimeMillis()) + "\n").getBytes("US-ASCII"));
				out.flush();
				s.close();
			} catch(IOException e) {
				// closed while waiting, or the client went away
			}
		}
	}

	public void close() throws IOException
	{
		m_socket.close();
	}

	/** The daytime line for that instant: standard time, no leap second, healthy, no advance */
	static String timeLine(long millis)
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(millis);
		return String.format("%05d %02d-%02d-%02d %02d:%02d:%02d 00 0 0   0.0 UTC(NIST) *",
			MJD_1970 + Math.floorDiv(millis, 86400000L), c.get(Calendar.YEAR) % 100,
			c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
			c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	public static void main(String[] args) throws IOException
	{
		DaytimeServer server = new DaytimeServer(args.length > 0 ? Integer.parseInt(args[0]) : 1313);
		System.out.println("daytime server on port " + server.getPort());
		server.run();
	}
}
