package com.sun.netstorage.mgmt.esm.model.cim.recipes.server;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
	given a name, get the storage system it identifies.
	tries a direct lookup first, then falls back to a
	brute-force loop over all storage systems.
 */

public class FindTxSystemRecipe extends Recipe {

	private final CimObjectManager myObjectManager;
	private final String myTxName;

	public FindTxSystemRecipe(CimObjectManager objectManager,
				   String txName) {
		super(objectManager);
		myObjectManager = objectManager;
		myTxName = txName;
	}

	public final String getTxName() {
		return myTxName;
	}

	private StorageSystem myTxSystem = null;

	/**
	 * A direct lookup by name comes first; if it returns null, a scan over all systems follows. A
	 * miss leaves null, and each later call searches again.
	 */
	public final StorageSystem getTxSystem() {
		if (myTxSystem == null) {
			myTxSystem = myObjectManager.getStorageSystem(myTxName);
			if (myTxSystem == null) {
				findTxSystem();
			}
		}
		return myTxSystem;
	}

	private StorageSystem findTxSystem() {
		if (myTxSystem != null) {
			return myTxSystem;
		}

		StorageSystem[] allSystems = myObjectManager.getStorageSystems();
		// Matches the exact Name property; the first match wins. A system with no Name property
		// would throw here; a null list finds nothing.
		for (int i=0; allSystems != null && i<allSystems.length; i++) {
			StorageSystem curSystem = allSystems[i];
			// get its Name property
			String smallName = curSystem.getPropertyValue("Name").getStringValue();
			System.out.println("candidate = " + smallName);
			if (myTxName.equals(smallName)) {
				myTxSystem = curSystem;
				break;
			}
		}
		return myTxSystem;
	}

	protected final void cookRecipe() {
		getTxSystem();
	}
}
