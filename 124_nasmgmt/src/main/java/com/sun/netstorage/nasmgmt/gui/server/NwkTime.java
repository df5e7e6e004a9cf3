package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.TimeInfo;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Wraps the server's TimeInfo API: reads and writes the server date and time as packed integers,
 * gets and sets the zone name, and lists the zones it offers. Observers are told after each
 * successful refresh.
 */
public class NwkTime extends ApiWrapper {

    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60*MILLIS_PER_SECOND;

    public static final int SUCC = 0;

    static final int MAXTRYS = 10;

    private static NwkTime m_instance = null;

    TimeInfo m_TimeInfo = null;
    Calendar calendar;
    TimeZone timeZone;
    int tzone;
    private int dateCode;
    private int timeCode;
    int tvSec, tvUSec;
    Log msg;


    /**
     * The constructor.
     */
    private NwkTime(String srvName) {

        m_TimeInfo = new TimeInfo();
        msg = MsgLog.sharedInstance();

        // Init. calendar which is used in refresh()
        calendar = new GregorianCalendar();
        timeZone = TimeZone.getDefault();
        calendar.setTimeZone(timeZone);
        // getTime() needs m_TimeInfo and calendar, so both are set before this call. If every
        // retry fails, getTime() returns null and the calendar keeps the local time.
        Date now = getTime();
        if ( null != now )
            calendar.setTime ( now ) ;

        try {
            // A failing refresh is only printed, so the instance is still built; getInstance()
            // then checks m_bInitialized.
            refresh();
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /** 
     * Releases any previous instance and creates a new one.
     * Returns null if the new instance could not be initialized.
     */
    public synchronized static NwkTime getInstance(String srvName) {

        // Each call releases the old instance and builds a fresh one, so callers holding the
        // previous reference keep a released object.
        if ( null != m_instance ) {
            m_instance.release();
            m_instance = null;
        }
        m_instance = new NwkTime(srvName);
        // The constructor never returns null; only m_bInitialized decides whether the new instance
        // is kept.
        if ( m_instance != null && m_instance.m_bInitialized) {
            m_instance.addRef();
        } else
            m_instance = null;
        return m_instance;
    }

    protected void releaseInstance() {

        if ( null != m_instance ) {
            m_instance.release();
        }
        m_instance = null;
        m_TimeInfo = null;
    }


    public boolean refresh() {

        try {

            // This only checks that m_TimeInfo exists, so a refresh whose server calls fail still
            // counts as initialized and notifies observers.
            m_bInitialized = ( m_TimeInfo != null );

            // Re-initialize "calendar".
            // Set time
            Date now = getTime();
            if ( null != now )
                calendar.setTime ( now ) ;

            // Set the time zone offset
            tzone = - calendar.getTimeZone().getRawOffset() / MILLIS_PER_MINUTE;
            int offset = - tzone * MILLIS_PER_MINUTE;
            // The returned IDs are discarded; only the raw offset below changes the zone.
            TimeZone.getAvailableIDs ( offset ) ;
            // tzone is taken from the server zone that getTime() set on the calendar, in minutes
            // west of GMT. With tzone = 300 it is -300 * 60000 = -18000000 ms, five hours west.
            // This changes the shared default TimeZone object itself.
            timeZone.setRawOffset( offset ) ;
            calendar.setTimeZone( timeZone );

        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        if ( m_bInitialized ) {
            setChanged();
            notifyObservers( this );
        }

        return m_bInitialized;
    }

    public Date getTime() {

        int result = -1;
        int count = 0 ;

        // Up to MAXTRYS (10) calls. The loop stops at the first call whose result is SUCC, even
        // after an exception in an earlier try.
        while ( result != SUCC && count < MAXTRYS ) {
            try {
                m_TimeInfo.getTime ();
            } catch ( NFApiException e ) {
                MsgLog.sharedInstance().println ( "Unable to get TimeZone. " + e.getMessage() );
            }
            result = m_TimeInfo.result;
            count++;
        }

        if ( result == SUCC ) {

            int year, month, day, hour, min;

            dateCode = m_TimeInfo.Date;
            timeCode = m_TimeInfo.Time;
            // Date is packed as YYYYMMDD and Time as HHMM. For example 20240315 gives year 2024,
            // month index 2 (March) and day 15; 1430 gives 14:30.
            year = dateCode / 10000;
            month = ((dateCode % 10000)/100) -1;  // Calendar.MONTH is a zero-based number
            day = dateCode % 100;
            hour = timeCode / 100;
            min = timeCode % 100;

            // Set the time with the Timezone
            calendar.setTimeZone(TimeZone.getTimeZone( getTimeZone() ));
            // Seconds and milliseconds are not set by this call, so they keep whatever the
            // calendar held before.
            calendar.set ( year, month, day, hour, min ) ;
            return calendar.getTime();

        } else {
            // After ten failed reads the error is logged and null is returned.
            MsgLog.sharedInstance().println ( "Unable to get time after " + MAXTRYS + " tries." );
        }
        return null; // to avoid compile error.
    }


    public void setTime ( Calendar calendar ) {

        int result = -1;
        int count = 0;

        // The caller's Calendar becomes this object's calendar, and later refresh() calls change
        // it.
        this.calendar = calendar ;
        int year  = this.calendar.get(this.calendar.YEAR); // 4 digit year
        int month = this.calendar.get(this.calendar.MONTH); // 0 - 11
        int day   = this.calendar.get(this.calendar.DATE); // 1 - 31
        int hour  = this.calendar.get(this.calendar.HOUR_OF_DAY); // 0 - 23
        int min   = this.calendar.get(this.calendar.MINUTE); // 0 - 59

        // Date and Time encoded as integers
        dateCode = year * 10000 + (month + 1) * 100 + day ;  // Date = YYYYMMDD
        timeCode = hour * 100 + min ;  // Time = HHMM

        // Retry up to MAXTRYS times until setting the time succeeds
        while ( result != SUCC && count < MAXTRYS ) {
            try {
                m_TimeInfo.setTime ( dateCode, timeCode );
            } catch ( NFApiException e ) {
                MsgLog.sharedInstance().println ( "Unable to get TimeZone. " + e.getMessage() );
            }
            result = m_TimeInfo.result;
            count++;
        }

        if ( result == SUCC ) {

            msg.invokeMessage ( "TIME_ZN_TIME_OK_MSG" );

        } else {

            msg.invokeMessage ( "TIME_ZN_TIME_FAIL_MSG" );
        }
    }

    // Set the current time zone name,  return result
    public int setTimeZone ( String tzName ) {

        try {
            m_TimeInfo.setTimeZone( tzName );
        } catch ( NFApiException e ) {
            MsgLog.sharedInstance().println ( "Unable to get TimeZone. " + e.getMessage() );
        }
        // Returns the server's result code even when an exception was thrown, so that code may be
        // left over from an earlier call.
        return m_TimeInfo.result;

    }


    public String getTimeZone()  {

        // The zone's name, as the time screens keep it on the server; an empty name makes
        // getTime() fall back to GMT.
        NwkTimeZn timeZn = NwkTimeZn.getInstance(StartupInit.sysInfo.getSrvName());
        String zone = timeZn.getZoneID();
        timeZn.release();
        return null == zone ? "" : zone;
    }


    //
    // Get the list of available timezones as TimeZoneInf entries,
    //    parsed from lines of the form: Name:offset
    //
    public ArrayList getTimeZones() {

        int mOffset = 0;
        String mName = "";
        ArrayList timeZones = new ArrayList();

        // get continuous Strings of zone lists
        StringBuffer zoneNames = new StringBuffer("");
        int offset = 0;
        // The server returns the zone list in pages; a negative offset marks the last page. Pages
        // are joined directly, so a line split across two pages is rebuilt whole.
        while ( offset >= 0 ) {
            try {
                m_TimeInfo.getTimeZones( offset );
            } catch ( NFApiException e ) {
                MsgLog.sharedInstance().println ( "Unable to get TimeZones. " + e.getMessage() );
                return timeZones;
            }
            zoneNames.append(m_TimeInfo.zones);
            offset = m_TimeInfo.offset;
        }

        // tokenizing the Strings by newline
        String tmp = zoneNames.toString();
        StringTokenizer zones = new StringTokenizer(tmp, "\n");

        // Iterate the arrays of strings of the time info
        while ( zones.hasMoreTokens() ) {
            String result = zones.nextToken();

            // A blank or one-character line ends the parse, and every zone after it is dropped.
            if (null == result || result.length() <= 1) {

                break;
            }

            mName = "";
            mOffset = 0;
            StringTokenizer st = new StringTokenizer( result, ":" );
            if (st.hasMoreTokens()) {

                tmp = st.nextToken();
                if (tmp != null)
                    mName = tmp;
            }

            if (st.hasMoreTokens()) {

                tmp = st.nextToken();
                if ((null != tmp) && (0 != tmp.length())) {

                    try {
                        // If the offset does not parse, 0 is used. The offset is in seconds, as
                        // makeDisplayString shows.
                        mOffset = Integer.parseInt( tmp );
                    } catch (NumberFormatException nfe) { }
                }
            }

            timeZones.add(new TimeZoneInf(mName, mOffset));
        }

        return timeZones;
    }

    public int getYear() {
        // These getters read the last packed values fetched from or sent to the server. They do
        // not call the server.
        return m_TimeInfo == null ? -1 : m_TimeInfo.Date / 10000;
    }
    public int getMonth() {
        return m_TimeInfo == null ? -1 : (m_TimeInfo.Date - this.getYear()*10000) / 100;
    }
    public int getDay() {
        int year, day = -1;
        if ( null != m_TimeInfo ) {
            // Date / 100 drops the day, so the remainder is the day. For 20240315: 20240315 -
            // 202403*100 = 15.
            year = m_TimeInfo.Date / 100;
            day = m_TimeInfo.Date - year*100;
        }
        return day;
    }
    public int getHour() {
        return m_TimeInfo == null ? -1 : m_TimeInfo.Time / 100;
    }
    public int getMinute() {
        return m_TimeInfo == null ? -1 : m_TimeInfo.Time % 100;
    }

    public static class TimeZoneInf {

        /**
         * Both formats are loaded when the class is first used, so a missing resource key stops
         * the class from loading.
         */
        private static MessageFormat zoneFormat =
            new MessageFormat( Globalizer.res.getString("TIME_ZN_ZONE_FORMAT") );
        private static MessageFormat zoneFormat2 =
            new MessageFormat( Globalizer.res.getString("TIME_ZN_ZONE_FORMAT2") );

        public String  m_zone;
        public int m_offset;
        public boolean m_unused;
        public String  m_display;

        public TimeZoneInf( String zone, int offset ) {

            this.m_zone = zone;
            this.m_offset = offset;
            m_display = makeDisplayString();
        }

        /**
         * Matches either a zone name string or another TimeZoneInf, ignoring case. hashCode is not
         * overridden.
         */
        public boolean equals( Object value ) {

            if ( null == value ) {

                return false;
            } else if ( this == value ) {

                return true;
            } else if ( value instanceof String ) {

                return ( m_zone.equalsIgnoreCase( (String) value ) );
            } else if ( value instanceof TimeZoneInf ) {

                return ( m_zone.equalsIgnoreCase( ((TimeZoneInf) value).m_zone ) );
            }

            return false;
        }

        private String makeDisplayString() {

            String rtn;
            StringBuffer sb;
            Object [] mf;

            // Integer division truncates toward zero. -19800 s gives hour -5 and minute 30. An
            // offset between -3599 and -1 gives hour 0 and loses its sign.
            int z = ( m_offset / 3600 );
            int min = Math.abs((( m_offset % 3600) / 60 ));
            Long h = new Long(z); // offset hour
            Long m = new Long(min); // offset minute

            mf = new Object[3];
            mf[0] = h;
            mf[1] = m;
            mf[2] = m_zone;
            sb = new StringBuffer();

            // A zero offset is shown with the name-only format.
            if( 0 == h.intValue() && 0 == m.intValue() ) {

                zoneFormat2.format( new Object[] { m_zone }, sb, null );

            } else {

                zoneFormat.format( mf, sb, new FieldPosition(0) );
            }

            rtn = sb.toString();

            return rtn;
        }

        public String toString() {

            return m_display;
        }
    }
}
