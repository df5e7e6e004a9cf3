package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneMember;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * encapsulates the workflow(flow) of removing some ZoneMember objects from a Zone.
 * input: zone object, zone member objects
 * process: use a fabric's zoneservice object to do the job
 * output: void
 */

public class RemoveZoneMembersRecipe extends Recipe {
    static final String sccs_id = "@(#)RemoveZoneMembersRecipe.java 1.2  03/09/11 SMI";

    private AdminDomain myFabric_ = null;
    private Zone myZone_ = null;
    private ZoneMember[] myZoneMembers_ = null;


    public RemoveZoneMembersRecipe(CimObjectManager objectManager_,
			           AdminDomain fabric_,
				   Zone zone_,
				   ZoneMember[] zoneMembers_) {
        super(objectManager_);
        myFabric_ = fabric_;
	myZone_ = zone_;
	myZoneMembers_ = zoneMembers_;
    }

    /**
     * Removal runs inside a zone service session. If the session cannot be started, nothing is
     * removed and the recipe returns quietly without failing.
     */
    protected final void cookRecipe() {
        ZoneService myService_ = myFabric_.getZoneService();

	if (myService_.startSession() == false) {
		return;
	}

	// endSession runs whether or not this call returns normally.
	try {
	myService_.removeZoneMembers(myZone_, myZoneMembers_);
	} finally {
	myService_.endSession();
	}

	// After a removal attempt getZone returns null, but not when the session failed to start.
	myZone_ = null;

	return;
    }

    public final AdminDomain getFabric() {
        return myFabric_;
    }

    /**
     * Null once cookRecipe has completed a removal.
     */
    public final Zone getZone() {
        return myZone_;
    }

    public final ZoneMember[] getZoneMembers() {
	return myZoneMembers_;
    }
}
