package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import java.io.Serializable;

/**
 * Per-severity alarm counts plus their total; the no-arg constructor leaves every field at 0.
 */
public final class AlarmCountSummary implements Serializable {
    private static final String sccs_id = "@(#)AlarmCountSummary.java 1.6   03/10/07 SMI";

    private long down;
    private long critical;
    private long major;
    private long minor;
    private long total;

    /**
     * Public no arg constructor
     */
    public AlarmCountSummary() {

    }
    
    /**
     * Public AlarmCountSummary constructor; the total is the sum of all counts
     * @param minor count of minor alarms
     * @param major count of major alarms
     * @param critical count of critical alarms
     * @param down count of down alarms
     */
    public AlarmCountSummary(long minor, long major, long critical, long down) {
        this.minor = minor;
        this.major = major;
        this.critical = critical;
        this.down = down;
        // Total is computed once here and never recomputed, for example 2 minor, 1 major, 0
        // critical and 1 down give a total of 4; a long sum can overflow silently.
        total = minor+major+critical+down;
    }

    public long getDown() {
        return down;
    }

    public long getCritical() {
        return critical;
    }

    public long getMajor() {
        return major;
    }

    public long getMinor() {
        return minor;
    }
    
    public long getTotal() {
        return total;
    }
    
    public String toString() {
        StringBuffer retVal = new StringBuffer();
        
        retVal.append("AlarmCountSummary{");
        retVal.append("minor="); retVal.append(minor);
        retVal.append(", major="); retVal.append(major);
        retVal.append(", critical="); retVal.append(critical);
        retVal.append(", down="); retVal.append(down);
        retVal.append(", total="); retVal.append(total);
        retVal.append("}");
        
        return retVal.toString();
    }
}
