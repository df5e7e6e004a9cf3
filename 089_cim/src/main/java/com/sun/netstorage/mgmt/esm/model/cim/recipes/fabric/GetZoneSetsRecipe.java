/*
 * Wraps an AdminDomain, treated here as the fabric, and hands out the zone sets it reports.
 * cookRecipe calls getZoneSets once, and getFabric returns the domain given to the constructor
 * unchanged.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * COOKS all the zonesets for a given fabric. fabric -> adminDomain mapping
 */

public class GetZoneSetsRecipe extends Recipe {
    static final String sccs_id = "@(#)GetZoneSetsRecipe.java 1.2  03/08/21 SMI";

 
    private AdminDomain myFabric_ = null;
    private ZoneSet[] myZoneSets_ = null;
 

    public GetZoneSetsRecipe(CimObjectManager objectManager_,
                             AdminDomain fabric_) {
        super(objectManager_);
        myFabric_ = fabric_;
    }

    protected final void cookRecipe() {
        // invoke each getter
        getZoneSets();
    }

    /**
     * myZoneSets_ is assigned nowhere in this class, so this branch is always taken and each call
     * asks the fabric afresh rather than returning a stored array.
     */
    public final ZoneSet[] getZoneSets() {
        if (myZoneSets_ == null) {
            return myFabric_.getZoneSets();
        }
        return myZoneSets_;
    }

    public final AdminDomain getFabric() {
        return myFabric_;
    }
}
