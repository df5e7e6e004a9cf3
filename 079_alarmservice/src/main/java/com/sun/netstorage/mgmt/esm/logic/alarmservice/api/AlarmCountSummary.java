package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import java.io.Serializable;

/**
 * Object holding value of the alarm count broken down by severity to provide
 * a current summary snapshot for the main console alarm count.
 *
 */

public final class AlarmCountSummary implements Serializable {
    private static final String sccs_id = "@(#)AlarmCountSummary.java 1.5   03/05/27 SMI";

    /**
     * All four counts default to zero when the no-argument constructor is used; nothing here
     * rejects negative values.
     */
    private long down;
    private long critical;
    private long major;
    private long minor;

    /**
     * Default empty constructor
     */
    public AlarmCountSummary() { }

    /**
     * Constructor used by AlarmService
     *
     * @param minor - minor alarm count
     * @param major - major alarm count
     * @param critical - critical alarm count
     * @param down - down alarm count
     */
    public AlarmCountSummary(long minor, long major, long critical, long down) {
        // The constructor takes counts in rising severity order (minor, major, critical, down),
        // the reverse of the field declarations, so callers must pass them in that order.
        this.minor = minor;
        this.major = major;
        this.critical = critical;
        this.down = down;
    }

    /**
     * @return count of Down alarms
     */
    public long getDown() {
        return down;
    }

    /**
     * @return count of Critical alarms
     */
    public long getCritical() {
        return critical;
    }

    /**
     * @return count of Major alarms
     */
    public long getMajor() {
        return major;
    }

    /**
     * @return count of Minor alarms
     */
    public long getMinor() {
        return minor;
    }

    /**
     * to String implementation for this Object
     * creates a String denoting the current values of the Object.
     *
     * @return String representation of this Object
     */
    public String toString() {
        // Fields print from minor to down, matching the constructor's argument order rather than
        // the field declaration order.
        StringBuffer buffer = new StringBuffer();

        buffer.append("AlarmCountSummary{");
        buffer.append("minor=").append(minor).append(", ");
        buffer.append("major=").append(major).append(", ");
        buffer.append("critical=").append(critical).append(", ");
        buffer.append("down=").append(down);
        buffer.append("}");

        return buffer.toString();
    }
}
