package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import java.io.Serializable;

/**
 * Container of zone configuration information
 */
public class ZoneConfig implements Serializable {
    /**
     * ZoneConfig is read only when it is not null. A null ZoneConfig passed to createVolume means
     * no zoning is done.
     */
    static final String sccs_id = "@(#)ZoneConfig.java 1.3    03/11/15 SMI";

    /**
     * Constructor Method
     *
     * @param _doZoning boolean indicating whether to do zoning at all.
     * @param _createNewZone boolean indicating whether to create a new zone.
     * @param _zoneName String indicating the zoneName.
     */
    public ZoneConfig(boolean _doZoning, boolean _createNewZone,
        String _zoneName) {
        // createNewZone decides whether zoneName names a new zone to create or an existing zone to
        // add to. Both flags are kept as passed and are not checked against each other.
        this.doZoning = _doZoning;
        this.createNewZone = _createNewZone;
        this.zoneName = _zoneName;
    }

    /**
     * Method to determine if doing zoning
     *
     * @return Flag for zoning
     */
    public boolean doZoning() {
        return doZoning;
    }

    /**
     * Method to determine if doing new zone creation
     *
     * @return Flag for creating new zone
     */
    public boolean createNewZone() {
        return createNewZone;
    }

    /**
     * Method to get the zone name
     *
     * @return The zone name
     */
    public String getZoneName() {
        return zoneName;
    }

    /** Flag for doing zoning */
    private final boolean doZoning;

    /** Flag to create a new zone */
    private final boolean createNewZone;

    /** Zone name for either creating new zone or adding to an existing one */
    private final String zoneName;

    /** Parameter key for zone configuration */
    public static final String ZONE_CONFIG_KEY = "ZoneConfigKey";

    /** Backwards compatibility. */
    static final long serialVersionUID = -388363045138128486L;
}
