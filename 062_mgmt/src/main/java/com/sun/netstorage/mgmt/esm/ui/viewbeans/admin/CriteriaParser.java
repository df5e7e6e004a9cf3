package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds and parses alarm filter criteria made of a device clause and a
 * severity clause.
 */
public class CriteriaParser {

    /**
     * Each severity clause is also a key in SEVERITY_KEY_MAP, so its text must match the
     * SEVERITY_MAP values exactly.
     */
    public static final String SEVERITY1 = "Severity >= 0";

    public static final String SEVERITY2 = "Severity >= 4";

    public static final String SEVERITY3 = "Severity >= 5";

    public static final String SEVERITY4 = "Severity >= 6";

    /**
     * Severity resource key to severity clause.
     */
    public static final HashMap SEVERITY_MAP = new HashMap();

    /**
     * Severity clause to severity resource key.
     */
    public static final HashMap SEVERITY_KEY_MAP;

    /**
     * Device resource key to device class name.
     */
    public static final HashMap DEVICE_MAP;

    /**
     * Device class name to device resource key.
     */
    public static final HashMap DEVICE_KEY_MAP;

    private static final String HEADER1 = "Subject LIKE";
    private static final String HEADER2 = "Severity";

    static final String sccs_id = "@(#)CriteriaParser.java 1.5\t 03/07/11 SMI";

    static {
        // The "all" key maps to an empty clause, so composeCriteria adds no severity condition for
        // it.
        SEVERITY_MAP.put("alarm.severity.all", "");
        SEVERITY_MAP.put("alarm.severity.minor", "Severity >= 0");
        SEVERITY_MAP.put("alarm.severity.major", "Severity >= 4");
        SEVERITY_MAP.put("alarm.severity.critical", "Severity >= 5");
        SEVERITY_MAP.put("alarm.severity.down", "Severity >= 6");

        SEVERITY_KEY_MAP = new HashMap();
        // An empty clause maps back to "alarm.severity.all", so criteria without a Severity part
        // come back as the "all" key.
        SEVERITY_KEY_MAP.put("", "alarm.severity.all");
        SEVERITY_KEY_MAP.put("Severity >= 0", "alarm.severity.minor");
        SEVERITY_KEY_MAP.put("Severity >= 4", "alarm.severity.major");
        SEVERITY_KEY_MAP.put("Severity >= 5", "alarm.severity.critical");
        SEVERITY_KEY_MAP.put("Severity >= 6", "alarm.severity.down");

        DEVICE_MAP = new HashMap();
        // The "all" key maps to an empty class name. composeCriteria checks for this key itself
        // and never puts it into a pattern.
        DEVICE_MAP.put("alarm.device.all", "");
        DEVICE_MAP.put("alarm.device.host", "StorAdeHBA_System");
        DEVICE_MAP.put("alarm.device.3510", "StorEdge2600_Cluster");
        DEVICE_MAP.put("alarm.device.rack", "StorEdgeRack_AdminDomain");
        DEVICE_MAP.put("alarm.device.switch", "StorAdeSwitch_UnitaryComputerSystem");
        DEVICE_MAP.put("alarm.device.t3", "StorEdgeT3_Cluster");
        DEVICE_MAP.put("alarm.device.6120", "StorEdgeArray_Cluster");
        DEVICE_MAP.put("alarm.device.9900", "StorEdge9900_System");

        // This map must stay the exact inverse of DEVICE_MAP. getDeviceKeys returns null for any
        // class name missing here.
        DEVICE_KEY_MAP = new HashMap();
        DEVICE_KEY_MAP.put("", "alarm.device.all");
        DEVICE_KEY_MAP.put("StorAdeHBA_System", "alarm.device.host");
        DEVICE_KEY_MAP.put("StorEdge2600_Cluster", "alarm.device.3510");
        DEVICE_KEY_MAP.put("StorEdgeRack_AdminDomain", "alarm.device.rack");
        DEVICE_KEY_MAP.put("StorAdeSwitch_UnitaryComputerSystem", "alarm.device.switch");
        DEVICE_KEY_MAP.put("StorEdgeT3_Cluster", "alarm.device.t3");
        DEVICE_KEY_MAP.put("StorEdgeArray_Cluster", "alarm.device.6120");
        DEVICE_KEY_MAP.put("StorEdge9900_System", "alarm.device.9900");
    }

    /**
     * Extracts the device class names from the given criteria.
     * @param criteria the criteria string
     *
     * @return String[]
     */
    public static String[] getDevices(String criteria) {
        ArrayList dev = new ArrayList();

        String tmp = criteria;

        // Each pass handles one "Subject LIKE" clause, and the loop stops when none is left.
        // Criteria with no such clause give an empty array. For example, "Subject LIKE
        // .*StorEdgeT3_Cluster.*  AND Severity >= 5" gives {"StorEdgeT3_Cluster"}.
        while (true) {
            // look for "Subject LIKE "
            int idx1 = tmp.indexOf(HEADER1);

            if (idx1 == -1) {
                break;
            }

            // Cutting off everything up to the end of the header makes the next search start past
            // this clause, so the loop always moves forward.
            tmp = tmp.substring(idx1+HEADER1.length());

            // look for " .*"
            int idx2 = tmp.indexOf(" .*");
            // Skipping the 3 characters of " .*" makes rest start at the class name.
            String rest = tmp.substring(idx2+3);

            // look for ".* "
            int idx3 = rest.indexOf(".* ");
            // Trimming removes the spaces that composeCriteria puts around the name.
            String ref = rest.substring(0, idx3).trim();

            dev.add(ref);
        }

        String[] devices = new String[dev.size()];
        return (String[])dev.toArray(devices);
    }

    /**
     * Extracts the device resource keys from the given criteria.
     * @param criteria the criteria string
     *
     * @return String[]
     */
    public static String[] getDeviceKeys(String criteria) {
        String[] devices = getDevices(criteria);

        ArrayList keys = new ArrayList();
        // A class name that DEVICE_KEY_MAP does not know adds a null entry, keeping the result the
        // same length as getDevices.
        for (int x=0; devices != null && x < devices.length; x++) {
            keys.add(DEVICE_KEY_MAP.get(devices[x]));
        }
        return (String[])keys.toArray(new String[0]);
    }

    /**
     * Extracts the severity clause from the given criteria.
     * @param criteria the criteria string
     *
     * @return String
     */
    public static String getSeverity(String criteria) {
        String severity = "";

        // Everything from the first "Severity" to the end counts as the clause, so the severity
        // part must come last. composeCriteria always puts it last. For example, "... AND Severity
        // >= 4" gives "Severity >= 4".
        int index = criteria.indexOf(HEADER2);
        if (index != -1) {
            severity = criteria.substring(index).trim();
        }
        return severity;
    }

    /**
     * Extracts the severity resource key from the given criteria.
     * @param criteria the criteria string
     *
     * @return String
     */
    public static String getSeverityKey(String criteria) {
        String severity = getSeverity(criteria);
        // Returns null when the clause is not exactly one of the mapped clauses.
        return (String)SEVERITY_KEY_MAP.get(severity);
    }

    /**
     * Builds a criteria string from a device key and a severity key.
     * @param device device resource key
     * @param severity severity resource key
     *
     * @return String
     */
    public static String composeCriteria(String device, String severity) {
        // A null or unknown severity key is treated as "no severity condition".
        String s = (String)SEVERITY_MAP.get(severity);
        if (s == null) { s = ""; }

        // A null, empty, "alarm.device.all" or "all" device leaves only the severity clause, which
        // may be empty.
        if (device != null && !"".equals(device)) {
            if ("alarm.device.all".equals(device) ||
                "all".equals(device)) {
                // do nothing
            } else {
                // For example, ("alarm.device.t3", "alarm.severity.critical") gives "Subject LIKE
                // .*StorEdgeT3_Cluster.*  AND Severity >= 5". The spacing must stay in step with
                // the searches in getDevices.
                String tmp = HEADER1 +" .*"+(String)DEVICE_MAP.get(device)+".* ";

                if (!"".equals(s)) {
                    tmp += " AND "+s;
                }

                s = tmp;
            }
        }

        return s;
    }

    /**
     * Prints the parse of one sample criteria string for a manual check.
     */
    public static void main(String[] args) {
        String s = "Subject LIKE  .*StorAdeSwitch_UnitaryComputerSystem.*  AND Severity = 3";

        String sex = getSeverity(s);
        System.out.println(sex);

        String[] ds = getDevices(s);
        for (int x=0; x < ds.length; x++) {
            System.out.println(ds[x]);
        }
    }
}
