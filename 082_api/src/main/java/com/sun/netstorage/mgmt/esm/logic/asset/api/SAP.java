package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;

import java.io.Serializable;

/**
 * This class represents a Support Application Provision.
 */
public class SAP implements Serializable {
    /**
     * Keep this value fixed while the serialized form stays compatible, or stored or remote SAP
     * instances will fail to deserialize.
     */
    static final long serialVersionUID = 6643851762782557997L;

    private static final String SCCS_ID =
        "@(#)SAP.java 1.5   03/04/18 SMI";

    /**
     * Application Name.
     */
    private String appName;

    /**
     * App installation directory
     */
    private String appLocation;

    /**
     * Can only be SWITCH or ARRAY type
     */
    private DeviceFlavor assetType;

    /**
     * Full Constructor
     * @param appName Name of the application
     * @param appLocation Installation directory
     * @param assetType Either ARRAY or SWITCH currently supported
     */
    public SAP(String appName, String appLocation,
            DeviceFlavor assetType) {
        super();
        // Type is checked before the names, so a call with a bad type and empty names reports only
        // the type.
        if (!DeviceFlavor.ARRAY.equals(assetType)
                && !DeviceFlavor.SWITCH.equals(assetType)) {
            // A null assetType fails both equals checks and lands here, and the message
            // shows it as null.
            throw new IllegalArgumentException(
                "SAP asset type ('" + String.valueOf(assetType)
                    + "') must be either "
                    + DeviceFlavor.SWITCH.toString()
                    + " or "
                    + DeviceFlavor.ARRAY.toString());
        } else if ((appName == null) || (appName.length() == 0)
                || appLocation == null || appLocation.length() == 0) {
            throw new IllegalArgumentException(
                    "Input arguments must be non-null: \n"
                    + "    appName='" + appName + "'" + "\n"
                    + "    appLocation='" + appLocation + "'");
        }
        this.appName = appName;
        this.appLocation = appLocation;
        this.assetType = assetType;
    }

    /**
     * Version of equals that is not so strict about the types being equal.
     * @param other Object to compare this SAP against
     * @return <code>true</code> if the object passed in is an SAP that
     *         is equal.
     */
    public boolean isEqual(Object other) {
        // Unlike Object.equals this is not overridden, and hashCode is untouched, so hash-based
        // collections still compare SAPs by identity.
        if (other == this) {
            return true;
        } else if (!(other instanceof SAP)) {
            return false;
        }
        SAP sAP = (SAP) other;
        // This dereferences this SAP's fields through the other's equals, so a null left by a
        // setter throws NullPointerException instead of returning false.
        if (sAP.appLocation.equals(this.appLocation)
            && sAP.appName.equals(this.appName)
                && sAP.assetType.equals(this.assetType)) {
            return true;
        }
        return false;
    }

    public String toString() {
        return this.appName + ": " + this.appLocation + ","
                + this.assetType;
    }
    /**
     * Getter method for appName.
     * @return Returns the appName.
     */
    public String getAppName() {
        return this.appName;
    }
    /**
     * Setter method for appName.
     * @param appName The appName to set.
     */
    public void setAppName(String appName) {
        // Setters skip the constructor's checks, so null, empty or non ARRAY/SWITCH values can be
        // stored after construction.
        this.appName = appName;
    }
    /**
     * Getter method for appLocation.
     * @return Returns the appLocation.
     */
    public String getAppLocation() {
        return this.appLocation;
    }
    /**
     * Setter method for appLocation.
     * @param appLocation The appLocation to set.
     */
    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }
    /**
     * Getter method for assetType.
     * @return Returns the assetType.
     */
    public DeviceFlavor getAssetType() {
        return this.assetType;
    }
    /**
     * Setter method for assetType.
     * @param assetType The assetType to set.
     */
    public void setAssetType(DeviceFlavor assetType) {
        this.assetType = assetType;
    }
}
