/*
 * Defines a closed set of typed constants whose string values are camel-case zoning method names,
 * one for each operation, built through the superclass Enum from a utility package. The seventeen
 * constants match the seventeen labels in JNIOps name for name, with the zone set operations first
 * and the zone operations after.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

import com.sun.netstorage.mgmt.service.nsm.util.Enum;

/**
 * A enum class that reperesents the value options for a String variable
 */
public class ZoningCtlMethodNames extends Enum {

    /**
     * Private, so the constants below are the only instances, and a new method name has to be
     * added here as another constant.
     */
    private ZoningCtlMethodNames (String value) {
	super(value);
    }

    //The Enums
    public static final ZoningCtlMethodNames CREATEZONESET =
        new ZoningCtlMethodNames("createZoneSet");
    public static final ZoningCtlMethodNames ADDZONESETMEMBERS =
        new ZoningCtlMethodNames("addZoneSetMembers");
    public static final ZoningCtlMethodNames REMOVEZONESETMEMBERS =
        new ZoningCtlMethodNames("removeZoneSetMembers");
    public static final ZoningCtlMethodNames ACTIVATEZONESET =
	new ZoningCtlMethodNames("activateZoneSet");
    public static final ZoningCtlMethodNames DEACTIVATEZONESET =
        new ZoningCtlMethodNames("deactivateZoneSet");
    public static final ZoningCtlMethodNames DELETEZONESET =
        new ZoningCtlMethodNames("deleteZoneSet");
    public static final ZoningCtlMethodNames GETZONESETS =
        new ZoningCtlMethodNames("getZoneSets");
    public static final ZoningCtlMethodNames GETZONESETDETAILS =
        new ZoningCtlMethodNames("getZoneSetDetails");
    /**
     * Its value, getIsZoneSetActive, pairs with the JNIOps constant of the same name, even though
     * that label reads as an activation state.
     */
    public static final ZoningCtlMethodNames GETISZONESETACTIVE =
        new ZoningCtlMethodNames("getIsZoneSetActive");
    public static final ZoningCtlMethodNames CREATEZONE =
        new ZoningCtlMethodNames("createZone");
    public static final ZoningCtlMethodNames ADDZONEMEMBERS =
        new ZoningCtlMethodNames("addZoneMembers");
    public static final ZoningCtlMethodNames REMOVEZONEMEMBERS =
        new ZoningCtlMethodNames("removeZoneMembers");
    public static final ZoningCtlMethodNames DELETEZONE =
        new ZoningCtlMethodNames("deleteZone");
    public static final ZoningCtlMethodNames GETZONES =
        new ZoningCtlMethodNames("getZones");
    public static final ZoningCtlMethodNames GETZONEDETAILS =
        new ZoningCtlMethodNames("getZoneDetails");
    public static final ZoningCtlMethodNames GETZONETYPE =
        new ZoningCtlMethodNames("getZoneType");
    /**
     * Like every value here, it repeats the constant's name in camel case, so
     * GETACTIVEZONESETMEMBERS gives getActiveZoneSetMembers.
     */
    public static final ZoningCtlMethodNames GETACTIVEZONESETMEMBERS =
        new ZoningCtlMethodNames("getActiveZoneSetMembers");

        //Versioning keyword
     private static final String sccs_id =
	"@(#)ZoningCtlMethodNames.java 1.3    03/10/11 SMI";

}
