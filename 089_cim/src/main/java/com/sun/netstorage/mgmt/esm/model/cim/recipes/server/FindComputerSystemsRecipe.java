/*
 * Looks up a registered profile by name in an interop namespace of a CIM server, then gets the
 * computer systems linked to that profile and their object paths. Each getter fills its field
 * lazily and builds on the one before: getObjectPaths calls getComputerSystems, which calls
 * getRegisteredProfile. cookRecipe drives the chain and reports through failRecipe when no profile
 * is obtained.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.server;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.server.RegisteredProfile;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import javax.wbem.cim.CIMObjectPath;

/**
 * A workflow which EXECUTES, and caches the results of a query to a CIM server.
 * This is generic 'Recipe' for querying CIM for any registered profiles.
 */

public class FindComputerSystemsRecipe extends Recipe {
	private static final String SCCS_ID = "@(#)FindComputerSystemsRecipe.java 1.1  03/12/04 SMI";

	static public final String NAMESPACE_NOT_FOUND = "the namespace ({0}) was not found on the CIMOM ({1})";
	static public final String PROFILE_NOT_FOUND = "the registered profile ({0}) was not found in the namespace ({1})";

	private final CimContext myContext;
	private final CimObjectManager myObjectManager;
	private final String myInteropNameSpace;
	private final String myProfileName;

	public FindComputerSystemsRecipe(CimContext context, String interopNameSpace, String profileName) {
		super(context);
		myContext = context;

		myInteropNameSpace = interopNameSpace;
		myProfileName = profileName;

		myObjectManager = new CimObjectManager(context);
	}

	private RegisteredProfile myRegisteredProfile = null;

	/**
	 * RegisteredProfile.create may yield null; null is not cached, so each later call repeats the
	 * lookup.
	 */
	public final RegisteredProfile getRegisteredProfile() {
		if (myRegisteredProfile == null) {
			myRegisteredProfile = RegisteredProfile.create(myContext, myInteropNameSpace, myProfileName);
		}
		return myRegisteredProfile;
	}

	private ComputerSystem[] myComputerSystems = null;

	/**
	 * When no profile is found the field stays null and null is returned; a later call tries
	 * again.
	 */
	public final ComputerSystem[] getComputerSystems() {
		if (myComputerSystems == null) {
			RegisteredProfile profile = getRegisteredProfile();
			if (profile != null) {
				myComputerSystems = profile.getComputerSystems();
			}
		}
		return myComputerSystems;
	}

	private CIMObjectPath[] myObjectPaths = null;

	/**
	 * Null systems produce a zero-length array, which is cached and never rebuilt. Paths keep the
	 * order of the systems: three systems give three paths at indexes 0 to 2.
	 */
	public final CIMObjectPath [] getObjectPaths() {
		if (myObjectPaths == null) {
			ComputerSystem[] systems = getComputerSystems();
			int size = 0;
			if (systems != null) {
				size = systems.length;
			}
			myObjectPaths = new CIMObjectPath[size];
			for (int i=0; i<size; i++) {
				myObjectPaths[i] = systems[i].getObjectPath();
			}
		}
		return myObjectPaths;
	}

	protected final void cookRecipe() {
		RegisteredProfile regProf = null;
		Exception ex = null;
		// try to cook the registered profile
		try {
			// Any Throwable from the lookup, errors included, is caught and traced, so a failed
			// lookup leaves regProf null and is reported through failRecipe below.
			regProf = this.getRegisteredProfile();
		} catch (Throwable th) {
			traceThrowing("cookRecipe()", th);
		}
		if (regProf == null) {
			String[] args_ = { myProfileName , myInteropNameSpace };
			failRecipe(Localization.RES_PROFILE_NOT_FOUND, args_);
		}

		getComputerSystems();
	}
}
