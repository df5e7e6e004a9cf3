package com.sun.netstorage.fm.storade.service.alarm;

import com.sun.netstorage.fm.storade.util.StoradeDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Summary of a Storade device alarm.
 */

public class AlarmSummary implements Serializable {

    public static final int SEVERITY_DOWN =
        com.sun.netstorage.fm.storade.service.alarm.AlarmSeverity.DOWN;

    protected String type;
    protected String key;
    protected String name;
    protected String ip;
    protected String element;
    protected String date;
    protected int severity;
    protected int state;
    protected String gridCode;

    public static final String cvs_id = "$Id: AlarmSummary.java,v 1.1 2004/06/10 14:30:42 builder Exp $";

    //-------------------------------------------------------------------------

    /**
     * Get device type.
     * @return device type
     */
    public String getDeviceType() {
        return type;
    }

    /**
     * Get device key.
     * @return device key
     */
    public String getDeviceKey() {
        return key;
    }

    /**
     * Get device name.
     * @return device name
     */
    public String getDeviceName() {
        return name;
    }

    /**
     * Get device IP address.
     * @return device IP address
     */
    public String getDeviceIP() {
        return ip;
    }

    /**
     * Get element portion of alarm location.
     * @return element
     */
    public String getElement() {
        return element;
    }

    /**
     * Get severity.
     * @return severity,one of AlarmSeverity constants
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Get state.
     * @return alarm state
     */
    public int getState() {
        return state;
    }

    /**
     * Get date.  The date is stored as a String and converted
     * by StoradeDate.
     * @return date alarm was created
     */
    public Date getDate() {
        // A new StoradeDate is built on each call, so the date string is parsed again every time.
        StoradeDate sd = new StoradeDate(date);
        return sd.getDate();
    }

    public String getGridCode() {
        return gridCode;
    }

    /**
     * Get identifier for this alarm, which combines the type, key
     * and element for this alarm.
     * @return alarm identifier
     */
    public String getId() {
        // Null fields show up as "null" in the id, so two alarms that both lack the same field can
        // still get equal ids.
        return type + ":" + key + ":" + element;
    }

    /**
     * Get string representation of alarm
     * @return type:key:element:gridCode sev=severity
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getId());
        buf.append(":");
        buf.append(gridCode);
        buf.append(" sev="+severity);
        return buf.toString();
    }
}
