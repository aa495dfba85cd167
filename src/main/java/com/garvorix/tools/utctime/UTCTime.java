package com.garvorix.tools.utctime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The offset to the server is measured once and then subtracted from every later machine time.
 */
public class UTCTime
{
    protected final static TimeZone gmt = TimeZone.getTimeZone("GMT");
    /**
     * Milliseconds by which the machine clock runs ahead of the server.
     */
    protected static long timeCorrection = 0;
    protected static boolean needUpdate = true;

    /**
     * Get the current GMT time measured by the local machine and
     * corrected w.r.t. time.nist.gov.  If the current time cannot be established,
     * the current machine time is returned; therefore, calling this method
     * is like calling <code>Calendar.getInstance()</code>, but it is potentially more
     * accurate.
     * 
     * @return  <code>Calendar</code>
     */
    public static Calendar getCurrentTime()
    {
        // no connection with System property-spec
        if ( System.getProperty( "connect" ) != null &&
             System.getProperty( "connect").equals( "false" ) )
        {
            // This only clears needUpdate, so a correction that was already measured is still
            // applied.
            noConnection();
        }
        
        Calendar today;
        if ( needUpdate )
        {
            try
            {
                DaytimeClient.getCurrentUTCTime();
                // The difference is whole seconds, so the correction only has one-second
                // resolution.
                timeCorrection = DaytimeClient.getSecondsDifferent() * 1000;
                today = Calendar.getInstance( gmt );
                // take machine time and correct according to diff from time.nist.gov
                today.setTimeInMillis(
                    today.getTime().getTime() - timeCorrection);

                // Later calls reuse this correction without contacting the server.
                needUpdate = false;
            }
            catch ( Exception e )
            {
                // needUpdate stays true, so every following call retries the query until one
                // succeeds.
                today = Calendar.getInstance( gmt );
            }
        }
        else
        {
            today = Calendar.getInstance( gmt );
            today.setTimeInMillis(
                today.getTime().getTime() - timeCorrection);            
        }

        return today;
    }
    
    /**
     * Time correction is done relative to time.nist.gov.  Periodically check the
     * connection if, for instance, you leave a running program on your machine
     * overnight.
     *  
     */
    public static void update()
    {
        // On failure the previous correction and needUpdate stay as they were.
        try
        {
            DaytimeClient.getCurrentUTCTime();
            timeCorrection = DaytimeClient.getSecondsDifferent() * 1000;
        }
        catch ( Exception e ) {}        
    }

    /**
     * Calling this method will force a new time check on the next
     * call to <code>getCurrentTime()</code>.
     *  
     */
    public static void reset()
    {
        needUpdate = true;
        // If the next query fails, uncorrected machine time is returned.
        timeCorrection = 0;
    }

    /**
     * Skip the time check, so the machine time is used.
     */
    public static void noConnection()
    {
        needUpdate = false;
    }
    
    /**
     * Prints one instant in both GMT and US/Central.
     */
    public static void main( String args[] )
    {
        Calendar today = UTCTime.getCurrentTime();

        DateFormat df = new SimpleDateFormat( "MM/dd/yyyy HH:mm z" );
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        System.out.println( "Date GMT   : " + df.format( today.getTime() ) );
        
        df.setTimeZone( TimeZone.getTimeZone("US/Central" ) );
        System.out.println( "Date Local : " + df.format( today.getTime() ) );
    }    
}
