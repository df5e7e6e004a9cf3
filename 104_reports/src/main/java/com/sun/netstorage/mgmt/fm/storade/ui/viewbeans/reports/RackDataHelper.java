package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.fm.storade.schema.Event;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.Tray;
import com.sun.netstorage.mgmt.fm.storade.ui.common.AlarmConstants;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DeviceUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.StringUtil;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Helper to populate data from RackResultDocument.RackResult
 */
public class RackDataHelper {

    private RackDataHelper() {}

    private static final String[] VOL_VERIFY_ARRAYS = {"t3", "6020", "6120"};

    /**
     * Cached in static fields, so values are shared by all users and requests and are fetched once
     * until they are set.
     */
    private static String systemID = null;
    private static String summaryID = null;

    /**
     * return the system ID, prefixed with the device type taken from the
     * device name of the summary ID when it is not already there
     *
     * @return the systemID
     */
    public static String getSystemID() {
        // An empty ID counts as unset, so it is fetched again next time.
        if (systemID == null || "".equals(systemID)) {
            RackResultDocument.RackResult result = Getter.getRack();
            if (result != null) {
                // getStorageSystem() is dereferenced without a null check.
                systemID = result.getStorageSystem().getSystemID();
                if (systemID == null || "".equals(systemID)) {
                    return systemID;
                }
                String devName = DeviceUtil.getDeviceName(getSummaryID());
                if (devName != null) {
                    int index = devName.indexOf('.');
                    if (index != -1) {
                        // The prefix keeps the dot. For a device name "t3.abc" the prefix is
                        // "t3.", and an ID "123" becomes "t3.123"; an ID already starting with
                        // "t3." is left alone.
                        String devType = devName.substring(0, index+1);
                        if (!systemID.startsWith(devType)) {
                            systemID = devType + systemID;
                        }
                    }
                }
            }
        }
        return systemID;
    }

    /**
     * return the summary ID
     * @return the summary ID
     */
    public static String getSummaryID() {
        // Unlike getSystemID, a null result is not cached, so the next call tries again.
        if (summaryID == null) {
            RackResultDocument.RackResult result = Getter.getRack();
            if (result != null) {
                summaryID = result.getStorageSystem().getSUMMARY();
            }
        }
        return summaryID;
    }

    /**
     * return the summary ID
     * @param result the RackResult
     * @return the summary ID
     */
    public static String getSummaryID(RackResultDocument.RackResult result) {
        // Reads the given result without touching the static cache.
        String summaryID = null;
        if (result != null) {
            summaryID = result.getStorageSystem().getSUMMARY();
        }
        return summaryID;
    }

    /**
     * Add Alarms
     * <p>The highest severity of the events matching the tray key is shown.
     * For a tray with a unit, an event counts when its topic starts with
     * that unit; events without a unit in the topic count for unit u1.
     * For a tray without unit info, every matching event counts.
     *
     * @param rackModel the action table model
     * @param events the events occurred
     * @param rackID the rack ID
     * @param tray   the tray
     */
    private static void addAlarms(ActionTableModel rackModel,
                                  Event [] events, int rackID, Tray tray) {
        int severity = 0;
        String key = tray.getKey();
        String fullKey = key;
        if (key != null) {
            // Events carry only the part after the first colon, so the tray key is cut there to
            // compare; the full key is kept for the alarm link.
            int index = key.indexOf(':');
            if (index != -1) {
                key = key.substring(index + 1);
            }

            if (events != null) {
                for (int i = 0; i < events.length; i++) {
                    if (events[i].getKey().equals(key)) {
                        // Severity must parse as an integer or NumberFormatException escapes.
                        int eventSeverity = Integer.parseInt(
                             events[i].getSeverity());
                        String unit = tray.getUnit();
                        if (unit != null && !unit.equals("")) {
                            String topic = events[i].getTopic();
                            if (topic != null) {
                                int topicDot = topic.indexOf('.');
                                if (topicDot != -1) {
                                    // Only the part after the first dot is matched. A topic
                                    // "x.u2ctl" becomes "u2ctl", which counts for unit "u2".
                                    topic = topic.substring(topicDot + 1);
                                }
                                // A topic without a leading "u" is taken as meaning unit u1, so it
                                // is counted only for that unit.
                                if (!topic.startsWith("u") && "u1".equals(unit)) {
                                    //no unit in event topic && unit1
                                    severity = Math.max(severity, eventSeverity);
                                } else {
                                    //event topic matches the tray unit
                                    if (topic.startsWith(unit)) {
                                        severity = Math.max(severity,
                                                            eventSeverity);
                                    }
                                }
                            }
                        } else {
                            severity = Math.max(severity, eventSeverity);
                        }
                    }
                }
            }
        }

        // Only severities 1 to 3 get their own alarm object; any other positive value falls back
        // to the object for Integer.MIN_VALUE but still sets the link.
        if (severity > 0) {
            CCAlarmObject alarm =  AlarmConstants.getSeverityObject(
                Integer.MIN_VALUE);
            if (severity == 1) {
                alarm = AlarmConstants.getSeverityObject(1);
            } else if (severity == 2) {
                alarm = AlarmConstants.getSeverityObject(2);
            } else if (severity == 3) {
                alarm = AlarmConstants.getSeverityObject(3);
            }
            rackModel.setValue("alarms_" + rackID, alarm);
            String link = DelimUtil.compose(
                "AssetAlarmLink", new String[] {fullKey, tray.getName()});
            rackModel.setValue("alarmHREF_" + rackID, link);
        } else {
            // Both cells are cleared so a row never shows an alarm without its link.
            rackModel.setValue("alarms_" + rackID, null);
            rackModel.setValue("alarmHREF_" + rackID, null);
        }
    }

    /**
     * The locale is not used; the label is always "Tray " plus the number.
     */
    private static String buildTrayID(int index, Locale locale) {
        return "Tray " + index;
    }

    /*
     * build the Tray ID
     * A number after the first space is written back with one space
     * before it.
     *
     * @param trayid the trayid
     * @param locale the Locale
     */
    private static String buildTrayID(String trayid, Locale locale) {
        // "Tray   07" becomes "Tray 7"; a suffix that is not an integer leaves the ID as it was.
        // An ID without a space is returned unchanged.
        int index = trayid.indexOf(' ');
        if (index != -1) {
            String prefix = trayid.substring(0, index);
            String suffix = trayid.substring(index);
            try {
                int number  = Integer.parseInt(suffix.trim());
                trayid = prefix.trim() + " " + number;
            } catch(Exception e) {
                //ignore
            }
        }
        return trayid;
    }

    /**
     * Populate tray status table
     * @param rackIndex the id of the rack
     * @param result the result from current system state report
     * @param rackModel the rack table model
     * @param locale the current user locale
     */

    public static void populateRackTableModel(int rackIndex,
                                              RackResultDocument.RackResult result,
                                              ActionTableModel rackModel,
                                              Locale locale) {
        Event [] events = result.getALARMS().getEventArray();
        ArrayList keysList = new ArrayList();

        Rack [] racks = result.getStorageSystem().getRackArray();
        if (racks != null) {
            for (int i = 0; i < racks.length; i++) {

                // A non-numeric rack ID stays -1 and matches only when rackIndex is -1.
                int id =  -1;
                try {
                    id = Integer.parseInt(racks[i].getID());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                if (rackIndex != id) { //skip a rack that is not interested
                    continue;
                }
                int trayMax = racks[i].getTrayMax().intValue();
                Tray [] trays = racks[i].getTrayArray();
                if (trays != null) {
                    // Rows go from the top position down to 1, one row per position whether or not
                    // a tray sits there.
                    for (int j = trayMax; j >= 1; j --) {
                        boolean found = false;
                        rackModel.appendRow();
                        for (int k = 0; k < trays.length; k++) {
                            int trayID = trays[k].getOrder().intValue();
                            // Orders are global across racks; subtracting trayMax times rackIndex
                            // makes them per rack. With trayMax 12, order 14 in rack 1 is position
                            // 2.
                            trayID -= trayMax * rackIndex;
                            if (trayID != j) { //not the tray at this position
                                continue;
                            }
                            rackModel.setValue("trayID_" + id,
                                               buildTrayID(trays[k].getTrayID(),
                                                           locale));
                            rackModel.setValue("componentType_" + id,
                                trays[k].getDisplayType());

                            String key = trays[k].getKey();

                            if (key != null) {
                                rackModel.setValue("componentName_" + id,
                                                   trays[k].getName());
                                rackModel.setValue("componentNoHREF_" + id,
                                                   null);
                                rackModel.setValue("componentHREF_" + id,
                                                   trays[k].getKey());
                            } else {
                                rackModel.setValue("componentName_" + id,
                                                   null);
                                rackModel.setValue("componentNoHREF_" + id,
                                                   trays[k].getName());
                                rackModel.setValue("componentHREF_" + id,
                                                   null);
                            }
                            // One key is added per row, placeholder rows included,
                            // and a null key is kept as a null entry.
                            keysList.add(trays[k].getKey());
                            rackModel.setValue("unit_" + id,
                                               StringUtil.toBlank(trays[k].getUnit()));
                            addAlarms(rackModel, events, id, trays[k]);
                            found = true;
                            break;
                        }
                        //no tray at this position: show a placeholder row
                        if (!found) {
                            int index = j;
                            if (trayMax > 12) {
                                // Above 12 positions the placeholder label is shifted down by 2,
                                // so position 14 is labeled Tray 12.
                                index -= 2;
                            }
                            rackModel.setValue("trayID_" + id,
                                               "Cabinet " + i  + " " + buildTrayID(index, locale));
                            rackModel.setValue("componentType_" + id, "-");
                            rackModel.setValue("componentName_" + id, null);
                            rackModel.setValue("componentNoHREF_" + id, "-");
                            rackModel.setValue("unit_" + id, "-");
                            rackModel.setValue("alarms_" + id, null);
                            rackModel.setValue("alarmHREF_" + id, null);
                            keysList.add(null);
                        }
                    }
                }
            }
        }
        String [] keys = new String [keysList.size()];
        keysList.toArray(keys);
        rackModel.setKeys(keys);
    }

    /**
     * Return number of expansion racks
     * @param result RackResult
     * @return number of expansion racks
     */
    public static int countExpansionRacks(RackResultDocument.RackResult result) {
        int nbrExpansionUnits = 0;

        if (result != null) {
            Rack [] racks = result.getStorageSystem().getRackArray();
            //count expansion rack
            if (racks != null) {
                // Rack 0 is the base rack; an empty array gives -1, which the option builder
                // treats like no expansion racks.
                nbrExpansionUnits = racks.length - 1; //minus the rack 0
            }
        }

        return nbrExpansionUnits;
    }

    public static void setNote(String key, String text) {
        Setter.setNote(key, text);
    }

    /**
     * Check if a vol verify is needed by looking at the component
     * type in the RackResult
     *
     * @param result RackResult
     * @return true if vol verify is needed; otherwise, false
     */
    static boolean isVolVerifyNeeded(RackResultDocument.RackResult result) {
        if (result == null) {
            return false;
        }

        Rack  [] racks = result.getStorageSystem().getRackArray();

        if (racks != null) {
            for (int i = 0; i < racks.length; i++) {
                Tray [] trays = racks[i].getTrayArray();
                if (trays != null) {
                    for (int k = 0; k < trays.length; k++) {
                        String key = trays[k].getKey();
                        // Stops at the first tray whose key's device type is in VOL_VERIFY_ARRAYS.
                        String type = DeviceUtil.getDeviceType(key);
                        for (int l = 0; l < VOL_VERIFY_ARRAYS.length; l++) {
                            if (VOL_VERIFY_ARRAYS[l].equals(type)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
