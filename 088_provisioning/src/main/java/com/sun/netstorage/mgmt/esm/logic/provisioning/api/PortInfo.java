package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * This is a data class that stores all information about a port of the array.
 * Notably, information on a port of a host would exclude the fabric related
 * information.
 */
public class PortInfo implements Serializable {
    /**
     * This data class is serializable, so renaming or retyping a field changes the stream form
     * that serialVersionUID guards.
     */
    static final String sccs_id = "@(#)PortInfo.java 1.2    04/03/19 SMI";

    /**
     * Constructor Method
     *
     * @param portId The port identity
     * @param WWN port WWN
     * @param number port number
     * @param location port location
     * @param connection port connection
     * @param fabricDN the display name of the fabric connecting to this port
     * @param fabricWWN the name of the fabric connecting to this port
     */
    public PortInfo(Identity portId, String WWN, String number,
        String location, String connection, String fabricDN,
        String fabricWWN) {
        // Every field is final and set only here. A PortInfo never changes after construction
        // apart from the Identity it holds.
        this.portId = portId;
        this.WWN = WWN;
        this.number = number;
        this.location = location;
        this.connection = connection;
        this.fabricDN = fabricDN;
        this.fabricWWN = fabricWWN;
    }

    /**
     * Constructor Method: This one doesnt include fabric related information
     *
     * @param portId The port identity
     * @param WWN port WWN
     * @param number port number
     */
    public PortInfo( Identity portId, String WWN,
        String number) {
        // Host ports use this form. Location, connection and both fabric names stay null, so the
        // getters for those fields return null for such ports.
        this(portId, WWN, number, null, null, null, null);
    }

    /**
     * Getter method for port identity
     *
     * @return port ID
     */
    public Identity getPortId() {
        return portId;
    }

    /**
     * Getter method for port WWN
     *
     * @return port WWN
     */
    public String getWWN() {
        return WWN;
    }

    /**
     * Getter method for port number
     *
     * @return port number
     */
    public String getNumber() {
        return number;
    }

    /**
     * Getter method for port location
     *
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Getter method for port connection
     *
     * @return connection
     */
    public String getConnection() {
        return connection;
    }

    /**
     * Getter method to retrieve the fabric display name associated with
     * this port.
     *
     * @return fabric display name
     */
    public String getFabricDisplayName() {
        // This returns the fabric display name. getFabricName below returns the fabric WWN, so the
        // two names can differ.
        return fabricDN;
    }

    /**
     * Getter method to retrieve the fabric name associated with
     * this port.
     *
     * @return fabric name
     */
    public String getFabricName() {
        return fabricWWN;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object
     */
    public String toString() {
        // portId must not be null, since its toString is called directly. The other fields may be
        // null and then print as "null", as with ports from the three-argument constructor.
        StringBuffer buf = new StringBuffer();
        buf.append(portId.toString());
        buf.append("\n\tPort WWN: ");
        buf.append(WWN);
        buf.append("\n\tPort number: ");
        buf.append(number);
        buf.append("\n\tPort location: ");
        buf.append(location);
        buf.append("\n\tPort connection: ");
        buf.append(connection);
        // The label "fabric WWN" shows fabricWWN and "fabric name" shows fabricDN, so the printed
        // labels do not match the getter names.
        buf.append("\n\tPort fabric WWN: ");
        buf.append(fabricWWN);
        buf.append("\n\tPort fabric name: ");
        buf.append(fabricDN);
        buf.append("\n");
        return buf.toString();
    }

    /** Attribute for portId. */
    private final Identity portId;

    /** Attribute for the WWN. */
    private final String WWN;

    /** Attribute for the port number. */
    private final String number;

    /** Attribute for the port location. */
    private final String location;

    /** Attribute for the port connection. */
    private final String connection;

    /** Attribute for the display name of the fabric. */
    private final String fabricDN;

    /** Attribute for the name of the fabric. */
    private final String fabricWWN;

    /**
     * This must stay fixed so that instances written earlier can still be read after compatible
     * changes to the class.
     */
    static final long serialVersionUID = -1659331191717240940L;
}
