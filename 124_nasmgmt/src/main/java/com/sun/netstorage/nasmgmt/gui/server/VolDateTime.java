package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

/**
 * This class is the server side of VolDateTime class . it holds
 * the manager for the volume date/time related operations
 * <p>
 * 
 */
public final class VolDateTime extends ApiWrapper {
    
    /**
     * The static method to get VolDateTime instance
     * 
     * @return the VolDateTime object (VolDateTime is a singletone class)
     */
    public static synchronized VolDateTime getInstance() {
        if (null == m_instance) {
            m_instance = new VolDateTime();
	    // If NwkTime cannot be obtained, no instance is kept and null is returned, so the next
	    // call tries again; callers must check for null.
	    if (!m_instance.m_bInitialized) {
		m_instance = null;
		return null;
	    }
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
     * Release the current instance
     */
    protected void releaseInstance() {
        // Clearing m_instance lets the next getInstance() build a new object with a fresh NwkTime.
        m_time = null;
        m_instance = null;
    }

    /**
     * Refresh the volume date/time settings
     *
     */
    public boolean refresh() {
        if (m_time != null) {
            m_time.getTime();
            return true;
        } 
        return false;
    }

    /**
     * Get the current year in the applicance
     *
     *            
     */
    public int getYear() {
        int year = -1;
        if (m_time != null) {
            // Date is packed as YYYYMMDD; for example 20240315 / 10000 gives 2024.
            year = m_time.m_TimeInfo.Date / 10000;
        }
        return year;
    }

    /**
     * Get the month in the applicance
     *
     */
    public int getMonth() {
        int month = -1;
        if (m_time != null) {
            // For 20240315, subtracting 2024 * 10000 leaves 315, and 315 / 100 gives month 3.
            month = (m_time.m_TimeInfo.Date - (getYear() * 10000))/100;
        }
        return month;
    }

    /**
     * Get the day in the applicance
     */    
    public int getDay() {
        int day = -1;
        int month = 0;
        if (m_time != null) {
            month = m_time.m_TimeInfo.Date/100;
            // For 20240315, month here is 202403, and 20240315 - 20240300 gives day 15.
            day = m_time.m_TimeInfo.Date - (month * 100);
        }
        return day;
    }

    /**
     * Get the hour in the applicance
     */
    public int getHour() {
        int hour = -1;        
        if (m_time != null) {
            // Time is packed as HHMM; for example 1437 / 100 gives hour 14.
            hour = m_time.m_TimeInfo.Time / 100;
        }
        return hour;
    }

    /**
     * Get the minute in the applicance
     * 
     *
     */    
    public int getMinute() {
        int min = -1;
        if (m_time != null) {
            min = m_time.m_TimeInfo.Time % 100;
        }
        return min;
    }

    //private

    private VolDateTime() {
        m_time = NwkTime.getInstance(StartupInit.sysInfo.getSrvName());
        m_bInitialized = (m_time != null);
    }

    private NwkTime  m_time;
    
    /** the unique instance of the class */
    private static VolDateTime m_instance;

    private boolean m_bInitialized;
    
}
