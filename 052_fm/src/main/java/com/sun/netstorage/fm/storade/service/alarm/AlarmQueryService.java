package com.sun.netstorage.fm.storade.service.alarm;

import com.sun.netstorage.fm.storade.service.StoradeException;

import java.util.Locale;

/**
 * Read-only interface to Storade Alarms.
 */

public interface AlarmQueryService {

    /**
     * Each method reports failures as a StoradeException, with a bundle key in StoradeException.
     */
    public static final String cvs_id = "$Id: AlarmQueryService.java,v 1.4 2005/01/18 16:28:30 builder Exp $";

    /**
     * Get count summary by severity for all alarms
     * in the environment.
     * @return alarm counts by severity
     */
    public AlarmCounts getAlarmCounts()
        throws StoradeException;

    /**
     * Get count summary by severity for a specific host.
     * @param hostId Host ID
     * @return alarm counts by severity
     */
    public AlarmCounts getAlarmCounts(String hostId)
        throws StoradeException;

    /**
     * Get count summary by severity for a combination of
     * severity levels and alarm hosts.
     * @param severity which severity levels to include
     * @param hostId which alarm hosts to include
     * @return alarm counts by severity
     */
    public AlarmCounts getAlarmCounts(int[] severity, String[] hostId)
        throws StoradeException;


    /**
     * Get summary information for all alarms.
     * @return array of AlarmSummary objects
     */
    public AlarmSummary[] getAlarms()
        throws StoradeException;

    /**
     * Get summary information for
     * the selected alarms.
     * @param severity severity levels
     * @param state alarm states
     * @param hostids Host IDs
     * @return array of AlarmSummary objects
     */
    public AlarmSummary[] getAlarms(int[] severity, int[] state,
                                    String[] hostids)
        throws StoradeException;

    /**
     * Get alarm details.
     * @param gridCode Grid code
     * @return Alarm details
     */
    public Alarm getAlarmDetail(String gridCode)
        throws StoradeException;

    /**
     * Get alarm details in the desired locale
     * @param gridCode Grid code
     * @param locale locale for localization
     * @return Alarm details
     */
    public Alarm getAlarmDetail(String gridCode, Locale locale)
        throws StoradeException;

}
