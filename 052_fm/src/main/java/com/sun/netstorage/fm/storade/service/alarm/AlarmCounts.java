package com.sun.netstorage.fm.storade.service.alarm;

import java.io.Serializable;
import java.util.Date;

/**
 * Summary information on alarm count by severity.
 */

public class AlarmCounts implements Serializable {


    private int down, critical, major, minor;
    private Date date;
    public static final String cvs_id = "$Id: AlarmCounts.java,v 1.2 2004/06/10 14:18:43 builder Exp $";

    /**
     * Create an AlarmCount object with counts for each severity.
     * @param down count
     * @param critical count
     * @param major count
     * @param minor count
     */
    public AlarmCounts(int down, int critical, int major, int minor) {
        this.down = down;
        this.critical = critical;
        this.major = major;
        this.minor = minor;
        // The timestamp records when this object was made, not when the counts were gathered at
        // the source.
        this.date = new Date();
    }

    /**
     * Create an AlarmCount object with counts for each severity.
     * @param down count
     * @param critical count
     * @param major count
     * @param minor count
     * @param date timestamp
     */
    public AlarmCounts(int down, int critical, int major, int minor, Date date) {
        this.down = down;
        this.critical = critical;
        this.major = major;
        this.minor = minor;
        this.date = date;
    }

    /**
     * Get count for Down alarms.
     * @return down count
     */
    public int getDown() {
        return down;
    }

    /**
     * Get count for Critical alarms.
     * @return critical count
     */
    public int getCritical() {
        return critical;
    }

    /**
     * Get count for Major alarms.
     * @return major count
     */
    public int getMajor() {
        return major;
    }

    /**
     * Get count for Minor alarms.
     * @return minor count
     */
    public int getMinor() {
        return minor;
    }

    /**
     * Get total count for alarms of all severities.
     * @return total count
     */
    public int getTotal() {
        // No overflow check is made; the counts are assumed small enough that their sum fits in an
        // int.
        return down+critical+major+minor;
    }

    /**
     * When summary may be out of date, the date can be used to
     * determine aging.
     * @return timestamp for summary
     */
    public Date  getDate() {
        return date;
    }

    /**
     * The date is printed with Date.toString, so it appears as null when the five-argument
     * constructor was given a null date.
     */
    public String toString() {
        return "Down="+down
            +" Critical="+critical
            +" Major="+major
            +" Minor="+minor
            +" Date="+date;
    }
}
