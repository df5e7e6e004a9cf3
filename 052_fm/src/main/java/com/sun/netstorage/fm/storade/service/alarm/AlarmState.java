package com.sun.netstorage.fm.storade.service.alarm;

/**
 * A set of constants that represent the different values that can be
 * taken by Alarm state.
 */

public class AlarmState {

    /**
     * Unacknowledged (not yet seen)
     */
    public static final int UNACKNOWLEDGED = 0;

    /**
     * Acknowledged
     */
    public static final int ACKNOWLEDGED = 1;

    /** CVS ID for this file */
    public static final String cvs_id =
        "$Id: AlarmState.java,v 1.1 2004/06/10 14:30:42 builder Exp $";

}
