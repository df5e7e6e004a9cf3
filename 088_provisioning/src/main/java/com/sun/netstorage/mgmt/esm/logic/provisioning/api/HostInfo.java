package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import java.io.Serializable;

/**
 * The host information object.
 */
public class HostInfo implements Serializable {
    /**
     * The constructor stores both arrays as given, so later changes by the caller to either array
     * show through this object and its serialized form.
     */
    static final String sccs_id = "@(#)HostInfo.java 1.3    03/10/30 SMI";

    /**
     * Constructor Method
     *
     * @param initiators Object representing initiator ports
     * @param luns Object representing LUN IDs
     */
    public HostInfo(PortInfo[] initiators, String[] luns) {
        // Nulls are accepted here, but toString reads the length of both arrays, so a null array
        // makes it throw NullPointerException.
        this.initiators = initiators;
        this.luns = luns;
    }

    /**
     * Getter method for initiator ports
     *
     * @return initiator ports
     */
    public PortInfo[] getInitiators() {
        return initiators;
    }

    /**
     * Getter method for Host LUNs
     *
     * @return LUNs
     */
    public String[] getLUNs() {
        return luns;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    public String toString() {
        // Output is the heading "Initiators:", one PortInfo block per line, then "LUNs:" and one
        // LUN per line. Two ports and one LUN give five lines.
        StringBuffer buf = new StringBuffer();

        buf.append("Initiators: \n");
        for (int i = 0; i < initiators.length; i++) {
            // Each PortInfo already ends with a newline, so this newline leaves a blank line
            // between ports.
            buf.append(initiators[i].toString());
            buf.append("\n");
        }

        buf.append("LUNs: \n");
        for (int i = 0; i < luns.length; i++) {
            buf.append(luns[i]);
            buf.append("\n");
        }

        return buf.toString();
    }

    /**
     * Attribute for initiator ports.
     */
    private final PortInfo[] initiators;

    /**
     * Attribute for LUN Info.
     */
    private final String[] luns;

    /**
     * Backwards compatibility.
     */
    static final long serialVersionUID = 3018633964310933816L;
}
