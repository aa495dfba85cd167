package com.garvorix.tools.utctime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
* Reads the time value from a daytime server.  The result is stored in a
* Calendar object, which can then be manipulated as desired.
*/
public class DaytimeClient
{
    /**
     * Subtracting this turns a server day number into days since the epoch.
     */
    protected static final long mjd0 = 40587; // 1/1/1970
    /**
     * Milliseconds to wait for the server's reply.
     */
    protected static final int READ_TIMEOUT = 5000;
    /**
     * The results of the last query live in statics. Every call overwrites them, and all callers
     * share them.
     */
    protected static int mjd;
    protected static int yr;
    protected static int mo;
    protected static int dy;
    protected static int hr;
    protected static int min;
    protected static int sec;
    protected static int dst;
    protected static int ls;
    protected static int health;

    protected static long localSeconds;
    protected static long utcSeconds;
    protected static long diff;

    protected static Date today;
    protected static Calendar cal;
    protected static DateFormat df = new SimpleDateFormat( "HH:mm:ss z" );
    
    /**
     * Get the current UTC time w.r.t  time.nist.gov using the usual ports.
     * Simply a convenience method.
     * 
     * @return  <code>Calendar</code>
     * @throws UnknownHostException
     * @throws IOException
     * 
     * @see getCurrentUTCTime(String, int)
     */
    public static Calendar getCurrentUTCTime() throws UnknownHostException, IOException
    {
        // The system properties "daytime.host" and "daytime.port" point it at another server.
        return getCurrentUTCTime( System.getProperty( "daytime.host", "time.nist.gov" ),
                                  Integer.getInteger( "daytime.port", 13 ).intValue() );
    }
    
    /**
     * Get the current UTC time for a specified host.  If the connection
     * cannot be established, an exception is thrown.
     * 
     * @param hostname
     * @param port
     * @return  <code>Calendar</code>
     * @throws UnknownHostException
     * @throws IOException
     */
    public static Calendar getCurrentUTCTime( String hostname, int port )
        throws UnknownHostException, IOException
    {
        BufferedReader in = null;
            
        Socket daytimeSocket = new Socket( hostname, port );
        String buff = null;
        String timeline = null;
        try
        {
            // A server that sends nothing ends the read with a SocketTimeoutException.
            daytimeSocket.setSoTimeout( READ_TIMEOUT );
            in = new BufferedReader(
                new InputStreamReader(daytimeSocket.getInputStream()) );
    			
            // The first non-empty line is taken as the time line. If the stream ends first,
            // timeline stays null and tokenizing fails.
            do
            {
                buff = in.readLine();
                if ( buff == null || buff.length() == 0 ) continue;
                timeline = buff;
                break;
            } while(  buff != null );
            // Local time is read right after the reply, so diff includes network delay but not
            // parsing time.
            today = new Date();
            in.close();
        }
        finally
        {
            daytimeSocket.close();
        }

        System.out.println( timeline );
        // Fields are read in order: day number, year, month, day, hour, minute, second, then three
        // status numbers. A short or non-numeric line throws.
        StringTokenizer tok = new StringTokenizer( timeline, " -:" );

        mjd = Integer.parseInt( tok.nextToken() );
        yr = Integer.parseInt( tok.nextToken() );
        mo = Integer.parseInt( tok.nextToken() );
        dy = Integer.parseInt( tok.nextToken() );
        hr = Integer.parseInt( tok.nextToken() );
        min = Integer.parseInt( tok.nextToken() );
        sec = Integer.parseInt( tok.nextToken() );
        dst = Integer.parseInt( tok.nextToken() );
        ls  = Integer.parseInt( tok.nextToken() );
        health = Integer.parseInt( tok.nextToken() );

        // local machine seconds minus server UTC seconds since 1/1/1970
        diff = today.getTime()/1000 - (mjd-mjd0)*86400 - hr*60*60 - min*60 - sec;
        // Example for diff: day number 60000 at 12:00:00 gives 19413*86400+43200 = 1677326400
        // server seconds. A local clock at 1677326405 gives diff 5, meaning local is ahead.
        cal = Calendar.getInstance( TimeZone.getTimeZone( "GMT" ) );
        // The two-digit year is placed in the 2000s, and month is zero-based. Milliseconds keep
        // the value taken at getInstance.
        cal.set( 2000+yr, mo-1, dy, hr, min, sec );

        return cal;
    }

    /**
     * Seconds from the last successful query, or 0 before any query.
     */
    public static long getSecondsDifferent()
    {
        return diff;
    }       
}
