/*
 * Wraps one Zone and fetches its members on first request, keeping the array for later calls.
 * cookRecipe only triggers that fetch, so once the recipe is cooked getZoneMembers returns the
 * stored array without asking the zone again.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneMember;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * COOKS/caches the zoneMembers for a given zone.
 */

public class GetZoneMembersRecipe extends Recipe {
    static final String sccs_id = "@(#)GetZoneMembersRecipe.java 1.2  03/09/17 SMI";


    private Zone myZone_ = null;
    private ZoneMember[] myZoneMembers_ = null;


    public GetZoneMembersRecipe(CimObjectManager objectManager_, Zone zone_) {
        super(objectManager_);
        myZone_ = zone_;
    }

    protected final void cookRecipe() {
        // invoke each getter
        getZoneMembers();
    }

    /**
     * If the zone returns null, nothing is cached and the next call asks the zone again.
     */
    public final ZoneMember[] getZoneMembers() {
        if (myZoneMembers_ == null) {
            myZoneMembers_ = myZone_.getZoneMembers();
        }
        return myZoneMembers_;
    }

    public final Zone getZone() {
        return myZone_;
    }
}
