package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.ZoneSet;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * encapsulates the workflow(flow) of removing some zone objects from a
 * zoneset object.
 * input: adminDomain, zoneSet, zone objects
 * process: get the fabric's service, then call the remove zoneset service
 * output: void
 */

public class RemoveZoneSetMembersRecipe extends Recipe {
    static final String sccs_id = "@(#)RemoveZoneSetMembersRecipe.java 1.2  03/09/11 SMI";
 
    private AdminDomain myFabric_ = null;
    private ZoneSet myZoneSet_ = null;
    private Zone[] myZones_ = null;


    public RemoveZoneSetMembersRecipe(CimObjectManager objectManager_,
			           AdminDomain fabric_,
				   ZoneSet zoneSet_,
				   Zone[] zones_) {
        super(objectManager_);
        myFabric_ = fabric_;
	myZoneSet_ = zoneSet_;
	myZones_ = zones_;
    }

    /**
     * Same flow as zone member removal: without a session nothing happens and no failure is
     * reported.
     */
    protected final void cookRecipe() {
        ZoneService myService_ = myFabric_.getZoneService();

	if (myService_.startSession() == false) {
		return;
	}

	// endSession is reached whether or not this call returns normally.
	try {
	    myService_.removeZoneSetMembers(myZoneSet_, myZones_);
	} finally {
	    myService_.endSession();
	}

	// After a removal attempt getZoneSet returns null; the zones array is kept.
	myZoneSet_ = null;

	return;
    }

    public final AdminDomain getFabric() {
        return myFabric_;
    }

    public final ZoneSet getZoneSet() {
        return myZoneSet_;
    }

    public final Zone[] getZones() {
	return myZones_;
    }
}
