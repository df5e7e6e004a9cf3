/*
 * Lists the storage systems known to a CimObjectManager and turns them into CIM object paths.
 * getStorageSystems asks the manager on every call without storing the result, getObjectPaths
 * stores its array on first use, and cookRecipe just queries the systems once.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.server;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import javax.wbem.cim.CIMObjectPath;

/**
	returns an array of CIMObjectPaths.
*/
public class FindStorageSystemsRecipe extends Recipe {

	private final CimObjectManager myObjectManager;

	public FindStorageSystemsRecipe(CimObjectManager objectManager) {
		super(objectManager);
		myObjectManager = objectManager;
	}

	private CIMObjectPath[] myObjectPaths = null;

	public final CIMObjectPath [] getObjectPaths() {
		if (myObjectPaths == null) {
			StorageSystem[] systems = getStorageSystems();
			int size = 0;
			if (systems != null) {
				size = systems.length;
			}
			// A null list gives a zero-length array, which then stays cached.
			myObjectPaths = new CIMObjectPath[size];
			for (int i=0; i<size; i++) {
				myObjectPaths[i] = systems[i].getObjectPath();
			}
		}
		return myObjectPaths;
	}

	public final StorageSystem[] getStorageSystems() {
		return myObjectManager.getStorageSystems();
	}

	protected final void cookRecipe() {
		getStorageSystems();
	}
}
