/*
 * Wraps an AdminDomain, treated here as the fabric, and fetches all its zones on first request,
 * storing the array for reuse. cookRecipe just performs that fetch so the result is ready before
 * callers use getZones.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * Ordinary workflow representation of zones. operates on an adminDomain
 * to get all its zones.
 */

public class GetZonesRecipe extends Recipe {
	static final String sccs_id = "@(#)GetZonesRecipe.java 1.3  03/09/17 SMI";

 
	private AdminDomain myFabric_ = null;
	private Zone[] myZones_ = null;
 

	public GetZonesRecipe(CimObjectManager objectManager_,
				       AdminDomain fabric_) {
		super(objectManager_);
		myFabric_ = fabric_;
	}

	protected final void cookRecipe() {
		// invoke each getter
		getZones();
	}

	/**
	 * Caching is keyed on null, so a null answer from the fabric is fetched again on the next
	 * call.
	 */
	public final Zone[] getZones() {
		if (myZones_ == null) {
			myZones_ = myFabric_.getZones();
		}
		return myZones_;
	}

    public final AdminDomain getFabric() {
        return myFabric_;
    }
}
