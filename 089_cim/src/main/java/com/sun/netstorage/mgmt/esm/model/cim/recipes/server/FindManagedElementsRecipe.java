/*
 * Finds a registered profile by name in an interop namespace of a CIM server and collects the
 * managed elements tied to it, plus their object paths. The getters cache lazily in a chain:
 * getObjectPaths relies on getManagedElements, which relies on getRegisteredProfile. cookRecipe
 * starts the chain and calls failRecipe when the profile cannot be obtained.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.server;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.server.RegisteredProfile;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

import javax.wbem.cim.CIMObjectPath;

/**
 * A workflow which EXECUTES, and caches the results of a query to a CIM server.
 * This is generic 'Recipe' for querying CIM for any registered profiles.
 */

public class FindManagedElementsRecipe extends Recipe {
	private static final String SCCS_ID = "@(#)FindManagedElementsRecipe.java 1.2  03/12/04 SMI";

	static public final String NAMESPACE_NOT_FOUND = "the namespace ({0}) was not found on the CIMOM ({1})";
	static public final String PROFILE_NOT_FOUND = "the registered profile ({0}) was not found in the namespace ({1})";

	private final CimContext myContext;
	private final CimObjectManager myObjectManager;
	private final String myInteropNameSpace;
	private final String myProfileName;

	public FindManagedElementsRecipe(CimContext context, String interopNameSpace, String profileName) {
		super(context);
		myContext = context;

		myInteropNameSpace = interopNameSpace;
		myProfileName = profileName;

		myObjectManager = new CimObjectManager(context);
	}

	private RegisteredProfile myRegisteredProfile = null;

	/**
	 * A null from RegisteredProfile.create is left uncached, so the next call looks the profile up
	 * again.
	 */
	public final RegisteredProfile getRegisteredProfile() {
		if (myRegisteredProfile == null) {
			myRegisteredProfile = RegisteredProfile.create(myContext, myInteropNameSpace, myProfileName);
		}
		return myRegisteredProfile;
	}

	private ManagedElement[] myManagedElements = null;

	/**
	 * Without a profile nothing is stored and null is returned, leaving the next call free to
	 * retry.
	 */
	public final ManagedElement[] getManagedElements() {
		if (myManagedElements == null) {
			RegisteredProfile profile = getRegisteredProfile();
			if (profile != null) {
				myManagedElements = profile.getManagedElements();
			}
		}
		return myManagedElements;
	}

	private CIMObjectPath[] myObjectPaths = null;

	/**
	 * A null element list gives a zero-length array that is cached for good. Each path sits at its
	 * element's index, so two elements give paths at 0 and 1.
	 */
	public final CIMObjectPath [] getObjectPaths() {
		if (myObjectPaths == null) {
			ManagedElement[] objects = getManagedElements();
			int size = 0;
			if (objects != null) {
				size = objects.length;
			}
			myObjectPaths = new CIMObjectPath[size];
			for (int i=0; i<size; i++) {
				myObjectPaths[i] = objects[i].getObjectPath();
			}
		}
		return myObjectPaths;
	}

	protected final void cookRecipe() {
		RegisteredProfile regProf = null;
		Exception ex = null;
		// try to cook the registered profile
		try {
			// Catching Throwable keeps any lookup failure, errors included, from leaving this
			// method here; it is traced and regProf stays null for the check below.
			regProf = this.getRegisteredProfile();
		} catch (Throwable th) {
			traceThrowing("cookRecipe()", th);
		}
		if (regProf == null) {
			String[] args_ = { myProfileName , myInteropNameSpace };
			failRecipe(Localization.RES_PROFILE_NOT_FOUND, args_);
		}

		getManagedElements();
	}
}
