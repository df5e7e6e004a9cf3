/*
 * Holds the message strings that this package passes to the inherited requires and ensures checks,
 * naming the null check that failed. The constants carry no logic and serve only as labels, such
 * as THE_PARENT and THE_NAMES in the array factories.
 */
package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

class Contract extends DesignByContract {

    static final String sccs_id = "@(#)Contract.java 1.3  03/08/28 SMI";

    // Invariant names
    //
    public static final String THE_NAMES = "theObjectPaths != null FAILED";
    /**
     * Used by single-path factories such as Zone.create(AdminDomain, CIMObjectPath), where
     * THE_NAMES would name the wrong argument.
     */
    public static final String THE_NAME = "theObjectPath != null FAILED";
    public static final String THE_PARENT = "theParent != null FAILED";
    public static final String THE_RESULT = "theResult != null FAILED";
    public static final String THE_ZONE_SERVICE = "theZoneService != null FAILED";
    public static final String THE_ZONE_SET = "theZoneSet != null FAILED";
    public static final String THE_ZONES = "theZones != null FAILED";
    public static final String THE_ZONE_SET_NAME = "theZoneSetName != null FAILED";
    public static final String THE_ZONE_NAME = "theZoneName != null FAILED";
    public static final String THE_ZONE = "theZone != null FAILED";
    public static final String THE_ZONE_MEMBERS = "theZoneMembers != null FAILED";

}
