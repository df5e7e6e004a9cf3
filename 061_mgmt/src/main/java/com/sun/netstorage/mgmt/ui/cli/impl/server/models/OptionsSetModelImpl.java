/*
 * Collects option models, keyed by long name, plus ordered groups of subset option models, and
 * turns them into a runtime OptionsSet. Callers add top-level models with addOptionModel, open a
 * group with addSubsetSlot and fill it with addSubsetOptionModel, then call buildOptionsSet. That
 * method converts each model into an option instance, wraps each non-empty group in a
 * DependentSubset, and picks the set class from the integer set type. getAllOptionModels gathers
 * every model from both the top level and the groups.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.DependentSubset;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.MandatoryExclusiveSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.MandatorySet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OptionalDependentSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OptionalExclusiveSet;
import com.sun.netstorage.mgmt.ui.cli.impl.server.sets.OptionalSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSetModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * The implementation of an OptionsSetModel object. It holds the option
 * models and subsets used to build an OptionsSet.
 *
 */
public class OptionsSetModelImpl implements OptionsSetModel {

    // ---------------------------------
    // Attributes
    // ---------------------------------
    private HashMap optionModels;
    /**
     * Each element is a HashMap from long name to OptionModel; only the last element receives new
     * subset models.
     */
    private Vector subsets;
    /**
     * Chooses the class in buildOptionsSet: 1 MandatorySet, 2 OptionalSet, 3
     * MandatoryExclusiveSet, 4 OptionalExclusiveSet, 5 OptionalDependentSet; any other value makes
     * buildOptionsSet return null. Subset models are accepted only for 3 and 4.
     */
    private int setType;

    // ---------------------------------
    // Constructors
    // ---------------------------------
    public OptionsSetModelImpl(int aSetType) {
        setType = aSetType;
	optionModels = null;
	subsets = null;
    }

    // ---------------------------------
    // implemented setters
    // ---------------------------------
    public void addOptionModel(OptionModel aOptionModel) {
	if (null == optionModels) {
            optionModels = new HashMap();
	}
	// Keyed by long name, so a second model with the same long name replaces the first.
	optionModels.put(aOptionModel.getLongName(), aOptionModel);
    }

    /**
     * The first call creates the list with one empty group; later calls add a group only when the
     * last one is non-empty, so two calls in a row with no model added between still leave a
     * single empty group at the end.
     */
    public void addSubsetSlot() {
        if (null == subsets) {
	    subsets = new Vector();
	    subsets.add(new HashMap());
	} else {
	    HashMap localMap = (HashMap)subsets.lastElement();
            if (!localMap.isEmpty()) { 
                subsets.add(new HashMap());
	    }
	}
    }

    public void addSubsetOptionModel(OptionModel aOptionModel) {
	// Models given for set types other than 3 or 4, or before any addSubsetSlot call, are silently
	// dropped.
	if (3 == setType || 4 == setType) {
	    if (null != subsets) {
		HashMap localMap = (HashMap)subsets.lastElement();
		localMap.put(aOptionModel.getLongName(), aOptionModel);
            }
	}
    }

    // --------------------------------
    // Used to create the OptionSet
    // Required by OptionsSetModel interface
    // --------------------------------
    public OptionsSet buildOptionsSet() {
        OptionsSet theOptionsSet = null;
	HashMap theOptionInstanceMap = null;
	Iterator allSets;
	HashSet theSubsets = null;

	// Null when there are no top-level models, and that null is passed on to the set constructor
	// as is.
	theOptionInstanceMap = buildOptionInstanceMap(optionModels);
	if (null != subsets) {
	    if (!subsets.isEmpty()) {
                allSets = subsets.iterator();
	        while (allSets.hasNext()) {
		    HashMap localOptionModelsMap=(HashMap)allSets.next();
		    HashMap localOptionInstanceMap =
			buildOptionInstanceMap(localOptionModelsMap);
		    // An empty group yields a null map and is skipped, so groups [{a},{}] produce one
		    // DependentSubset; theSubsets stays null if every group is empty.
		    if (null != localOptionInstanceMap) {
			if (null == theSubsets) {
	                    theSubsets = new HashSet();
			}
	                // Collected in a HashSet, so the order of groups in the subsets vector is not
	                // kept.
	                theSubsets.add(
		            new DependentSubset(localOptionInstanceMap));
		    }
	        }
	    }
	}

	switch(setType) {
	    case 1:
                theOptionsSet = new MandatorySet(theOptionInstanceMap);
		break;
            case 2:
                theOptionsSet = new OptionalSet(theOptionInstanceMap);
		break;
            case 3:
                theOptionsSet = 
		    new MandatoryExclusiveSet(
			theOptionInstanceMap, theSubsets);
		break;
            case 4:
                theOptionsSet = 
		    new OptionalExclusiveSet(
			theOptionInstanceMap, theSubsets);
		break;
            case 5:
                theOptionsSet = 
		    new OptionalDependentSet(theOptionInstanceMap);
		break;
	}

	return theOptionsSet;
    }

    /**
     * Returns a new map from long name to a fresh option instance obtained from each model, or
     * null for a null or empty input.
     */
    private HashMap buildOptionInstanceMap(HashMap aOptionsModelMap) {
	HashMap theOptionInstanceMap = null;
        if (null != aOptionsModelMap) {
	    if (!aOptionsModelMap.isEmpty()) {
                theOptionInstanceMap = new HashMap();
		Iterator allKeys = aOptionsModelMap.keySet().iterator();
	        while (allKeys.hasNext()) {
		    OptionModel localOptionModel = 
			(OptionModel)aOptionsModelMap.get(allKeys.next());
		    theOptionInstanceMap.put(
			localOptionModel.getLongName(),
			localOptionModel.getOptionInstance());
	        }
	    }
	}
	return theOptionInstanceMap;
    }

    // --------------------------------
    // Used to get all the option models
    // Required by OptionsSetModel interface
    // --------------------------------
    /**
     * This is used get all of the OptionModels associated with this set model
     *
     * @return HashSet The set of OptionModels associated with this set mode.
     * 		null if empty
     */
    public HashSet getAllOptionModels() {
	// Subset models are gathered before top-level ones; the HashSet keeps one entry for a model
	// object added in both places, and the result becomes null when no model was found anywhere.
	HashSet allOptionModels = new HashSet();
	if (null != subsets) {
            Iterator allKeys = subsets.iterator();
	    while (allKeys.hasNext()) {
	        HashMap localOptionModelMap = (HashMap)allKeys.next();
		addModelsToHashSet(localOptionModelMap, allOptionModels);
	    }
	}
	addModelsToHashSet(optionModels, allOptionModels);
	if (allOptionModels.isEmpty()) {
	    allOptionModels = null;
	}
	return allOptionModels;
    }

    private void addModelsToHashSet(HashMap aMap, HashSet aSet) {
        if (null != aMap) {
            Iterator allKeys = aMap.keySet().iterator();
	    while (allKeys.hasNext()) {
		OptionModel localOptionModel = 
			(OptionModel)aMap.get(allKeys.next());
                // Null values are skipped so the returned set never contains null.
                if (null != localOptionModel) {
		    aSet.add(localOptionModel);
		}
	    }
	}
    }
}
