/*
 * Supplies the English display strings for the monitoring screens as a list-based resource bundle.
 * It covers labels and tooltips for system auditing and log file storage, the UPS monitoring
 * switch, the results of saving to a file and silencing the RAID alarm, the buttons that step
 * through log entries, and the per-severity filter checkboxes. Lookups by key are answered from
 * the single static table below, which getContents hands to ListResourceBundle.
 */
package com.sun.netstorage.nasmgmt.i18n.monitor;

import java.util.ListResourceBundle;

public class Monitor extends ListResourceBundle {
    /**
     * Each row pairs a lookup key with its text. If a key appeared twice, only the later row would
     * be reachable, because ListResourceBundle puts every row into one map in order. The
     * navigation tips treat left as toward newer entries and right as toward older ones.
     */
    static final Object[][] contents = {

        {"LBL_ENABLE_AUDIT", "Enable System Auditing"},
        {"TIP_ENABLE_AUDIT", "Select to enable or deselect to disable system auditing."},

        {"LBL_LOG_FILE_CONFIG", "Log File Configuration"},
        {"LBL_STORE_VOLUME", "Store Log Files to Volume:"},
        {"TIP_STORE_VOLUME", "Log files will be stored to the root of specified volume."},
        {"LBL_MAX_LOG_FILE_SIZE", "Max Log File Size (1 - 1024):"},
        {"TIP_MAX_LOG_FILE_SIZE", "Log file will grow to the specified size before creating a new log file."},
        {"LBL_MB", "MB"},
        {"TIP_MB", "Mega Bytes"},

        {"NOTE_SUPPORT", "Note: Viewing log file using WebAdmin is not supported.  Please see help for more info."},

        {"MON_UPS_ENABLE", "Enable UPS Monitoring"},
        {"MON_UPS_ENABLE_TIP", "Enable UPS Monitoring"},

        {"BTN_OPEN", "Open..."},

        {"SAVE_FILE_SUCCESS", "Save to file successful."},
        {"SAVE_FILE_FAIL", "Save to file failed."},
        {"SAVE_FILE_CANCEL", "Save to file cancelled."},

        {"SILENCE_RAID_ALARM", "RAID alarm silenced."},
        {"SILENCE_RAID_ALARM_FAIL", "Silence RAID alarm failed. "},


        {"TIP_BTN_LEFT_LEFT", "Go to the most recent entry."},
        {"TIP_BTN_LEFT", "Go to a more recent entry."},
        {"TIP_BTN_RIGHT", "Go to a more ancient entry."},
        {"TIP_BTN_RIGHT_RIGHT", "Go to the most ancient entry."},

        {"TIP_CBX_EMERGENCY", "System is unusable."},
        {"TIP_CBX_ALERT", "Action must be taken immediately."},
        {"TIP_CBX_CRITICAL", "Critical conditions such as hard device errors."},
        {"TIP_CBX_ERROR", "Error conditions not critical to system operation."},
        {"TIP_CBX_WARNING", "Warning conditions, correctable but may become more severe."},
        {"TIP_CBX_NOTICE", "Normal but significant condition, should be specially handled"},
        {"TIP_CBX_INFO", "Informational message."},
        {"TIP_CBX_DEBUG", "Debug messages for development or troubleshooting."},
        {"TIP_CBX_TOGGLE_ALL", "Toggle all the checkboxes."},
        {"CBX_TOGGLE_ALL", "Toggle All"},

    };

    /**
     * Returns an array of arrays containing the Object key and it's String
     * description, used in initializing the hash map.
     * @return an array of arrays containing the object key and object
     * description
     */
    public Object [][]getContents() {
        // Returns the static array itself rather than a copy; ListResourceBundle reads it once to
        // build its key map.
        return contents;
    }
}
