package com.sun.netstorage.fm.storade.service.alarm;

import com.sun.netstorage.fm.storade.service.StoradeException;

/**
 * Read-write interface to Storade Alarms.
 */

public interface AlarmMaintenanceService {

    /**
     * Set a note of an alarm
     * @param gridCode alarm id
     * @param note note
     */
    public void setNote(String gridCode, String note)
        throws StoradeException;

    /**
     * Acknowledge an alarm
     * @param gridCode alarm id
     * @param login login of the user acknowledging the alarm
     */
    public void acknowledge(String gridCode, String login)
        throws StoradeException;

    /**
     * Reopen an acknowledged alarm
     * @param gridCode alarm id
     * @param login login of the user reopening the alarm
     */
    public void reopen(String gridCode, String login)
        throws StoradeException;

    /**
     * Delete an alarm
     * @param gridCode alarm id
     */
    public void deleteAlarm(String gridCode)
        throws StoradeException;


}
