package com.sun.netstorage.fm.storade.service.alarm;

/**
 * Values used to identify the severity of an alarm.
 */
public class AlarmSeverity {

    /**
     * "Clear" clears an open Down, Critical, Major, or Minor alarm.
     */
    public static final int CLEAR = 0x00;

    /**
     * "Minor" represents a failure of an entity.
     */
    public static final int MINOR = 0x01;

    /**
     * "Major" represents a failure of a secondary component.
     */
    public static final int MAJOR = 0x02;

    /**
     * "Critical" represents a serious failure of an entity.
     */
    public static final int CRITICAL = 0x03;

    /**
     * "Down" represents a failure that makes the entity
     * unmanaged or inoperable.
     */
    public static final int DOWN = 0x04;

    public static final String cvs_id = "$Id: AlarmSeverity.java,v 1.2 2004/06/23 02:20:07 builder Exp $";


    /**
     * Map a Storade severity value to one of the severity constants.
     * @param sa_sev Storade severity
     * @return severity constant
     */
    public static int mapStoradeSeverity(int sa_sev) {
        // Source severities are one step lower than these constants: source 1 gives MAJOR (2), 2
        // gives CRITICAL (3), and 3 gives DOWN (4).
        switch (sa_sev) {
        case 0x01:
            return MAJOR;
        case 0x02:
            return CRITICAL;
        case 0x03:
            return DOWN;
        // Every other value, including 0 and negative numbers, becomes MINOR, so CLEAR is never
        // returned here.
        default:
            return MINOR;
        }
    }

}
