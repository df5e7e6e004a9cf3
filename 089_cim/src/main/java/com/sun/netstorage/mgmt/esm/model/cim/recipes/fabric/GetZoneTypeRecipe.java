/*
 * Wraps a Zone and reads its zone type string once, keeping it for later calls; cookRecipe
 * triggers that read.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.Zone;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

public class GetZoneTypeRecipe extends Recipe {
    static final String sccs_id = "@(#)GetZoneTypeRecipe.java 1.2  03/09/17 SMI";

	private Zone myZone_ = null;
	private String myZoneType_ = null;

	public GetZoneTypeRecipe(CimObjectManager objectManager_,
							   Zone zone_) {
		super(objectManager_);
		myZone_ = zone_;
	}

	protected final void cookRecipe() {
		// invoke each getter
		getZoneType();
	}

	/**
	 * A null type from the zone is not cached, so each call asks the zone again until it returns a
	 * value.
	 */
	public final String getZoneType() {
		if (myZoneType_ == null) {
			myZoneType_ = myZone_.getZoneType();
		}
		return myZoneType_;
	}

	public final Zone getZone() {
		return myZone_;
	}
}
