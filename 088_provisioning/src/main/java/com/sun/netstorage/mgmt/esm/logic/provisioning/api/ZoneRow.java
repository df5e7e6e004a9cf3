package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import java.io.Serializable;

/**
 * Container for each row of zone information
 * This class is the bean transporter for zone information
 */
public class ZoneRow implements Serializable {
    static final String sccs_id = "@(#)ZoneRow.java 1.3    03/11/04 SMI";

    /**
     * Constructor
     *
     * @param _zoneName Name of the zone.
     * @param _targWWN The target port wwn of this pair
     * @param _initWWNs Initiator port wwn in a string array format.
     */
    public ZoneRow(String _zoneName, String _targWWN,
        String[] _initWWNs) {
        // One ZoneRow pairs a single target WWN with all the initiator WWNs in a zone. The
        // initiator array is kept without a copy.
        this.zoneName = _zoneName;
        this.targetWWN = _targWWN;
        this.initiatorWWNs = _initWWNs;
    }

    /**
     * Getter method for zone name.
     *
     * @return zone name.
     */
    public String getZoneName() {
        return zoneName;
    }

    /**
     * Getter method for target port name.
     *
     * @return target port name.
     */
    public String getTargetWWN() {
        return targetWWN;
    }

    /**
     * Getter method for initiator port wwn
     *
     * @return array of initiator wwn
     */
    public String[] getInitiatorWWNs() {
        return initiatorWWNs;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    public String toString() {
        // Output is the zone name, the target, a heading, then one initiator per line.
        // initiatorWWNs must not be null, or this throws NullPointerException.
        StringBuffer buf = new StringBuffer();

        buf.append("Zone Name: " + zoneName);
        buf.append("\n");
        buf.append("Zone Target: " + targetWWN);
        buf.append("\n");
        buf.append("Initiators in the zone: ");
        buf.append("\n");
        for (int i=0; i<initiatorWWNs.length; i++) {
            buf.append(initiatorWWNs[i]);
            buf.append("\n");
        }

        return buf.toString();

    }

    /** The name of the zone */
    private final String zoneName;

    /** Target WWN of this pair */
    private final String targetWWN;

    /** Array of intiator wwn */
    private final String[] initiatorWWNs;

    /** Backwards compatibility. */
    static final long serialVersionUID = 1022740861122657000L;
}
