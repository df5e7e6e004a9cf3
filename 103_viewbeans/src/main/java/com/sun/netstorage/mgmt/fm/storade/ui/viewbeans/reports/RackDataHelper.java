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
 * This class helps to show all data with a specific rack for corresponding
 * page.
 *
 */
public class RackDataHelper {

    // Private constructure to avoid accidental instantiation.
    private RackDataHelper() {}

    /**
     * Retrieves system ID for a given rack result document.
     *
     * @return system ID.
     */
	public static String getSystemID() {
		// Computed from the current rack on every call.
		String systemID = null;
		if (systemID == null) { // Lazy assignment.
		    RackResultDocument.RackResult rack = Getter.getRack();

			if (rack != null) {
                systemID = rack.getStorageSystem().getSystemID();

				// The system ID may lack the device type prefix. When the
				// device name is known, its type prefix is prepended.
				String devName = DeviceUtil.getDeviceName(getSummaryID());

				if (devName != null) {
					int index = devName.indexOf('.');

					if (index != -1) {
						// The prefix keeps the dot, so for a device name "t3.abc" the prefix is
						// "t3.", and an ID "xyz" becomes "t3.xyz".
						String devtype = devName.substring(0, index+1);

						// The prefix is added only when missing, so an ID that already has it is
						// left unchanged.
						if (!systemID.startsWith(devtype)) {
							systemID = devtype + systemID;
						}
					}
				}
			}
		}

        return systemID;
    }

    /**
     * Retrieves Summary ID for a given rack result document.
     *
     * @return summary ID.
     */
	public static String getSummaryID() {
		// Read from the current rack on every call, like the system ID.
		String summaryID = null;
		if (summaryID == null) { // Lazy assignment.
		    RackResultDocument.RackResult rack = Getter.getRack();

			if (rack != null) {
                summaryID = rack.getStorageSystem().getSUMMARY();
			}
		}

        return summaryID;
    }

    /**
     * Retrieves Summary ID for a given rack result document.
     *
     * @return summary ID.
     * @param rack the object that contains the summaryID
     */
	public static String getSummaryID(RackResultDocument.RackResult rack) {
		// Unlike the no-argument form, this reads the given rack each time and caches nothing.
		String sumID = null;
		if (rack != null) {
	        sumID = rack.getStorageSystem().getSUMMARY();
		}
        return sumID;
    }


    private static void addAlarms(ActionTableModel rackModel,
            Event[] events,
            Tray tray) {

        // Use the highest alarm severity.
	int alarmLevel = 0;

        // The full key is kept for the alarm link, while the part after the first ':' is matched
        // against the event keys.
        String trayKey = tray.getKey();
        String fullKey = trayKey;
        if (trayKey != null) {
            int pos = trayKey.indexOf(':');
            if (pos != -1) {
                trayKey = trayKey.substring(pos+1);
            }
            if (events != null) {
                // Get the highest level first.
                for (int k = 0; k < events.length; k++) {
                    if (events[k].getKey().equals(trayKey)) {
                        // Throws NumberFormatException when the severity is not an integer, which
                        // stops the whole table population.
                        int severity
                                = Integer.parseInt(events[k].getSeverity());

                        String unit = tray.getUnit();

                        // A tray with no unit takes every event that matches its key.
                        if (unit == null || unit.equals("")) {
                            // Tray has no unit. Always eligible for alarm
                            alarmLevel = Math.max(alarmLevel, severity);
                        } else {
                            // A unit-specific alarm: strip the first topic
                            // component and match the rest against the unit.
                            String topic=events[k].getTopic();

                            if (topic != null) {
                                pos = topic.indexOf('.');

                                if (pos != -1) {
                                    // Only the first dotted component is dropped, so a topic
                                    // "x.u2.fan" becomes "u2.fan".
                                    topic = topic.substring(pos+1);
                                }

                                // A topic that does not name a unit applies
                                // to unit 'u1'.
                               if(!topic.startsWith("u") && "u1".equals(unit)) {
                                   alarmLevel = Math.max(alarmLevel,  severity);
                               } else {
                                   // Standard check for valid units
                                   if (topic.startsWith(unit)) {
                                       alarmLevel = Math.max(alarmLevel, severity);
                                   }
                                }
                            }
                        }
                    }
                }
            }
        }

        // alarmLevel stays 0 when nothing matches; any level above 3 keeps the object for
        // Integer.MIN_VALUE.
        if (alarmLevel > 0) {
            CCAlarmObject alarmObj = AlarmConstants.getSeverityObject(
                    Integer.MIN_VALUE);
            if (alarmLevel == 1) {
                alarmObj = AlarmConstants.getSeverityObject(
                        1);
            } else if (alarmLevel == 2) {
                alarmObj = AlarmConstants.getSeverityObject(
                        2);
            } else if (alarmLevel == 3) {
                alarmObj = AlarmConstants.getSeverityObject(
                        3);
            }
            rackModel.setValue("alarms", alarmObj);

            String parts[] = new String[] {
                fullKey,
                tray.getName()
            };
            String alarmKey = DelimUtil.compose("AssetAlarmLink", parts);
            rackModel.setValue("alarmHREF", alarmKey);
        } else {
            // Cleared explicitly so a row without alarms shows none.
            rackModel.setValue("alarms", null);
            rackModel.setValue("alarmHREF", null);
        }
    }

    private static String buildTrayID(int row, Locale locale) {

	// The locale is not used; the text is always "Tray " followed by the row number.
	String trayID = new StringBuffer().append("Tray ").
		append(row).toString();
	return trayID;

    }

    /**
     * This method builds the tray name from the tray name of the
     * storage system. When the part after the first space is a number,
     * the name is rebuilt as the first part, a space and that number;
     * otherwise the name is kept as it is.
     */
    private static String buildTrayID(String trayNameFromMother,
            Locale locale) {

	String trayID = trayNameFromMother;

	// Only the first space splits the name, so "Tray  07" becomes "Tray 7", and "Tray A" is left
	// as it is.
	int index = trayNameFromMother.indexOf(' ');
	if (index != -1) {
	    String part1 = trayNameFromMother.substring(0, index);
	    String part2 = trayNameFromMother.substring(index);
	    try {
		int row = Integer.parseInt(part2.trim());
		trayID = part1.trim() + " " + row;
	    } catch (Exception ex) {
		//we dont want the viewbean to fail for this
	    }
	}

        return trayID;
    }

    /*
     * Populates action table model, using the 'order' attribute to
     * order the tray rows.
     *
     * @param modelRow ID of the rack to show
     * @param rackResult result set
     * @param rackModel Model that needs to be populated.
     */
    public static void populateRackTableModel(int modelRow,
            RackResultDocument.RackResult rackResult,
            ActionTableModel rackModel,
            Locale locale) {


        // Assign the alarm element
        Event[] alarms = rackResult.getALARMS().getEventArray();

        ArrayList aKeyList = new ArrayList();

        // Get the list of racks.
        Rack[] rackList  = rackResult.getStorageSystem().getRackArray();

        if (rackList != null) {
            for (int i = 0; i < rackList.length; i++) {
                // Match the rack by its ID rather than by its position.
                int unitNo = Integer.parseInt(rackList[i].getID());

                if (modelRow == unitNo) {

                    // Get the max tray number for this rack. The tray
                    // number corresponds with each row in the table.
                    int trayMax  = rackList[i].getTrayMax().intValue();

                    // Get the list of trays.
                    Tray[] trayList = rackList[i].getTrayArray();

                    if (trayList != null) {
                        int trayCount = 0;

                        // Sort desc order!
                        for (int trayKey = trayMax; trayKey >= 1; trayKey--) {
                            boolean currentRowPopulated = false;

                            // The model starts on an existing row, so a row is appended only after
                            // the first match. Until a tray has matched, the placeholder rows
                            // overwrite that same row.
                            if (trayCount != 0) {
                                // There is already some data entered in one of the
                                // rows. We have to create a new row only if at
                                // least data is available.
                                rackModel.appendRow();
                            }

                            // Get this type of tray.
                            for (int j = 0; j < trayList.length; j++) {
                                int order = trayList[j].getOrder().intValue();

                                // Only the first tray with this order fills the row; later trays
                                // with the same order are skipped because of the break.
                                if (order != trayKey) {
                                    continue;
                                }

                                trayCount++;

                                // Fill up default values.
                                rackModel.setValue("trayID", buildTrayID(trayList[j].getTrayID(), locale));

                                rackModel.setValue("componentType",
                                        trayList[j].getDisplayType());

                                String componentKey = trayList[j].getKey();
                                if (componentKey != null) {
                                    rackModel.setValue("componentName",
                                            trayList[j].getName());
                                    rackModel.setValue("componentNoHREF",
                                            null);
                                    rackModel.setValue("componentHREF",
                                            trayList[j].getKey());
                                } else {
                                    rackModel.setValue("componentName",
                                            null);
                                    rackModel.setValue("componentNoHREF",
                                            trayList[j].getName());
                                    rackModel.setValue("componentHREF",
                                            null);
                                }
                                // One key per row, placeholder rows included; a null key is kept
                                // as a null entry.
                                aKeyList.add(trayList[j].getKey());


                                rackModel.setValue("unit",
                                        StringUtil.toBlank(
                                        trayList[j].getUnit()));
                                addAlarms(rackModel, alarms, trayList[j]);

                                if (!currentRowPopulated) {
                                    currentRowPopulated = true;
                                }

                                break;
                            }

                            // A placeholder row leaves componentHREF untouched, so a value set
                            // earlier on the current row is not cleared.
                            if (!currentRowPopulated) {
                                // Create this row empty.
                                rackModel.setValue("trayID",  buildTrayID(trayKey, locale));
                                rackModel.setValue("componentType", "-");

                                rackModel.setValue("componentName", null);
                                rackModel.setValue("componentNoHREF", "-");

                                rackModel.setValue("unit", "-");
                                rackModel.setValue("alarms",
                                            null);
                                rackModel.setValue("alarmHREF", null);
                                if (trayCount != 0) {
                                    aKeyList.add(null);
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] anArray = new String[aKeyList.size()];
        aKeyList.toArray(anArray);
        rackModel.setKeys(anArray);
    }

    /**
     * Returns number of expansion units present in the rack.
     * Returns zero if no expansion unit.
     *
     * @return number of expansion units.
     */
    public static int countExpansionRacks(
            RackResultDocument.RackResult rackResult) {
        int nbrExpansionUnits = 0;
        if (rackResult != null) {
            //count the number of RACKs in the StorageSystem,
            //and subtract that by one to get the number of expansion racks
            Rack[] rackList = rackResult.getStorageSystem().getRackArray();
            if (rackList != null) {
                // A rack array of length 0 gives -1, not 0.
                nbrExpansionUnits = rackList.length - 1;
            }
        }

        return nbrExpansionUnits;
    }


    public static void setNote(String componentId, String noteMessage) {
        Setter.setNote(componentId, noteMessage);
    }

    private static final String[] VOL_VERIFY_ARRAYS = { "t3", "6020", "6120" };
    /**
     * Scan the rack result passed in to determine if the volume verify
     * button must be shown for the storage system.
     */
    static boolean isVolVerifyNeeded(RackResultDocument.RackResult rackResult) {
	if (rackResult == null) {
	    return false;
	}

        Rack[] rackList = rackResult.getStorageSystem().getRackArray();

        if (rackList != null) {
            // All racks.
            for (int i = 0; i < rackList.length; i++) {
                Tray[] trayList = rackList[i].getTrayArray();

                if (trayList != null)
                {
                    for (int j = 0; j < trayList.length; j++) {
			// The match is exact on the device type taken from each tray key; the first match ends
			// the scan.
			String key = trayList[j].getKey();
			String type = DeviceUtil.getDeviceType(key);
			for (int k = 0; k < VOL_VERIFY_ARRAYS.length; k++) {
			    if (VOL_VERIFY_ARRAYS[k].equals(type)) {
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
