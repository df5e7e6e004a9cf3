/*
 * Wraps a ZoneSet and fetches the zones it contains on first request, storing the array so later
 * calls reuse it. cookRecipe only triggers that fetch, and getZoneSet returns the zone set given
 * to the constructor unchanged.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * returns all the zones that are a part of this zoneset.
 */

public class GetZoneSetMembersRecipe extends Recipe {
    static final String sccs_id = "@(#)GetZoneSetMembersRecipe.java 1.2  03/09/17 SMI";


    private ZoneSet myZoneSet_ = null;
    private Zone[] myZones_ = null;


    public GetZoneSetMembersRecipe(CimObjectManager objectManager_,
                              ZoneSet zoneSet_) {
        super(objectManager_);
        myZoneSet_ = zoneSet_;
    }

    protected final void cookRecipe() {
        // invoke each getter
        getZoneSetMembers();
    }

    /**
     * A null result from the zone set is not stored, so a later call retries getZones on it.
     */
    public final Zone[] getZoneSetMembers() {
        if (myZones_ == null) {
            myZones_ = myZoneSet_.getZones();
        }
        return myZones_;
    }

    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    }
}
