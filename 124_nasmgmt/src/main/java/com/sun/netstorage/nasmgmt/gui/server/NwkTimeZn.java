/*
 * Reads and sets a server's clock, time zone offset, daylight flag and zone name through NFTimeZn
 * and NFAdmin, in a reference-counted singleton. The constructor initialises both APIs and builds
 * a calendar in the server's zone. It then calls refresh, which sets m_bInitialized; getInstance
 * keeps the instance only if that flag is true. Dates and times pass to and from the API as packed
 * integers, year*10000+month*100+day and hour*100+minute. getTime and setTime each retry the API
 * call up to MAXTRYS times.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.api.NFTimeZn;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class NwkTimeZn extends ApiWrapper {
    //////////////////
    // Constants
    //
    final static int MILLIS_PER_SECOND = 1000;
    final static int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public  final static int SUCC = 0;
    final static int FAIL = -1;
    /**
     * Upper bound on attempts for each getTime or setTime exchange with the API.
     */
    final static int MAXTRYS = 10;

    //////////////////
    // Data members
    //
    private static NwkTimeZn m_instance = null;
    NFTimeZn m_nfTimeZn ;
    NFAdmin  m_nfAdminInfo;
    Calendar calendar;
    TimeZone timeZone;
    int tzone;
    /**
     * Packed codes exchanged with the API; for example, timeCode 1435 means hour 14, minute 35.
     */
    private int dateCode, timeCode;
    int tvSec, tvUSec;

    /**
     * Hold the init() results; refresh does nothing unless both differ from FAIL (-1), so nonzero
     * codes other than -1 still let it proceed.
     */
    int isInit=FAIL;
    int adminInit=FAIL;
    Log msg;

    //////////////////
    // Constructors
    //    
    private NwkTimeZn(String host) {
        m_nfTimeZn      = new NFTimeZn(host);
        m_nfAdminInfo   = new NFAdmin(host);
        msg             = MsgLog.sharedInstance();
        isInit          = m_nfTimeZn.init();
        adminInit       = m_nfAdminInfo.init();
        calendar        = new GregorianCalendar();
        timeZone        = TimeZone.getDefault();
        // The zone offset is in minutes; e.g. 60 gives a raw offset of -3,600,000 ms, the same
        // negated value refresh applies.
        timeZone.setRawOffset(-getZone() * MILLIS_PER_MINUTE);
        calendar.setTimeZone(timeZone);
        // getTime returns null if the server never reports a valid time; the calendar then keeps
        // its current time.
        Date serverTime = getTime();
        if (serverTime != null)
            calendar.setTime(serverTime);
        
        try {
            // Sets m_bInitialized, which getInstance checks; an exception here is only printed, so
            // the flag keeps whatever value it had.
            refresh();
        }
        catch(Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Targets the local host.
     */
    private NwkTimeZn() {
        this("localhost");
    }

    //////////////////
    // Methods
    //    
    public static synchronized NwkTimeZn getInstance(String host) {
        // The host argument is used only when the instance is first built; later calls return the
        // existing instance whatever host they pass.
        if (null == m_instance) {
            m_instance = new NwkTimeZn(host);

            // A construction that did not initialise is discarded, so the next call tries again
            // with a fresh object.
            if (!m_instance.m_bInitialized)
                m_instance = null;
        }

        // If construction failed, m_instance is null here and null is returned to the caller.
        if (null != m_instance)
            m_instance.addRef();

        return m_instance;
    }


    
    /**
     * Clears the singleton so that a later getInstance constructs and initialises a new one.
     */
    protected void releaseInstance() {
        if (null != m_instance) {
            m_instance.release();
            m_instance = null;
        }
        
        m_instance = null;
    }
    
    
    
    public boolean refresh() {
        if ((m_nfTimeZn     !=  null)  &&
            (m_nfAdminInfo  !=  null) &&
            (adminInit      !=  FAIL)  &&
            (isInit         !=  FAIL))  {
            try {
                tzone = m_nfTimeZn.getTimezone();
                // The ready flag comes from calling init() again, not from the timezone read, and
                // is true only when init returns SUCC (0).
                m_bInitialized = (SUCC == m_nfTimeZn.init());

                // The return code is ignored; getTime below makes its own attempts.
                m_nfTimeZn.getTime();

                Date serverTime = getTime();
                if (serverTime != null)
                    calendar.setTime(serverTime);

                // Negated minutes to milliseconds, as in the constructor; for example, tzone 300
                // gives -18,000,000 ms.
                int offsetMillis = -tzone * MILLIS_PER_MINUTE;
                TimeZone.getAvailableIDs(offsetMillis);
                timeZone.setRawOffset(offsetMillis);
                calendar.setTimeZone(timeZone);
            }
            catch(Exception e) {
                e.printStackTrace(System.err);
            }

            if (m_bInitialized) {
                setChanged();
                notifyObservers(this);
            }

            return m_bInitialized;
        }
        else
            return false;
    }

    
    public Date getTime()  {
        int reset = FAIL;
        
        // Stops at the first SUCC or after MAXTRYS attempts; timeCode is re-read on every attempt,
        // dateCode only once after the loop.
        for (int i = 0; (reset !=  SUCC) && (i<MAXTRYS); i ++) {    
            reset = m_nfTimeZn.getTime();
            timeCode = m_nfTimeZn.time;
        }
        
        dateCode = m_nfTimeZn.date;
        
        if (reset == SUCC) {
            // Unpacks the codes, subtracting 1 from the month because Calendar months start at 0;
            // seconds and milliseconds keep their previous calendar values.
            int year  = dateCode / 10000;
            int month = (dateCode % 10000) / 100 - 1;
            int day   = dateCode % 100;

            int hour  = timeCode / 100;
            int min   = timeCode % 100 ;

            calendar.set(year , month, day, hour, min);
            // The shared calendar field is changed here too, so the zone set in refresh applies
            // when the fields become a Date.
            return calendar.getTime();
        }
        else {
            return null;
        }
    }
    
    public void setTime(Calendar cal) {
        int reset = FAIL;
        int i = 0;
        
        // From now on the caller's calendar object is the shared field, so later getTime and
        // refresh calls modify it.
        this.calendar = cal;

        int year  = calendar.get(Calendar.YEAR);
        // The +1 turns the zero-based Calendar month into the 1 to 12 value the date code uses.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day   = calendar.get(Calendar.DAY_OF_MONTH);
        int hour  = calendar.get(Calendar.HOUR_OF_DAY);
        int min   = calendar.get(Calendar.MINUTE);

        // Packing, for example: hour 9 and minute 5 give timeCode 905.
        dateCode  = year * 10000 + month * 100 + day;
        timeCode  = hour * 100 + min;
        
        // The outcome reaches the caller only through the message log, since this method returns
        // nothing.
        while ((reset !=  SUCC) && (i < MAXTRYS)) {    
            reset = m_nfTimeZn.setTime(dateCode, timeCode);
            i ++;
        }
        
        if (reset == SUCC) {
            msg.invokeMessage("TIME_ZN_TIME_OK_MSG");
        }
        else {
            msg.invokeMessage("TIME_ZN_TIME_FAIL_MSG");
        }
    }
    
    /**
     * The offset is in minutes, read directly from the API on each call rather than from the
     * cached tzone.
     */
    public int getZone(){
        return m_nfTimeZn.getTimezone();
    }


    public int setZone(int value) {
        return m_nfTimeZn.setTimezone(value);
    }

    public int setZoneID(String value) {
        // The zone name goes into the admin environment under the key that getZoneID reads back.
        return m_nfAdminInfo.setEnv("timezone.zoneid", value);
    }


    /**
     * Gets the timezone name from the admin environment
     */
    public String getZoneID() {
        int result = m_nfAdminInfo.getEnv("timezone.zoneid");
        // A result of 0 means envValue holds the value just read; any other code gives null.
        if ( result == 0 ) {
            return ( m_nfAdminInfo.envValue );
        } else {
            return ( null );
        }
    }

    /**
     * Get the daylight saving flag
     */
    public boolean getDaylight() {
        return m_nfTimeZn.getDaylight();
    }

    /**
     * Set the daylight saving flag
     */
    public boolean setDaylight(boolean dst) {
        return(m_nfTimeZn.setDaylight(dst));
    }
}
