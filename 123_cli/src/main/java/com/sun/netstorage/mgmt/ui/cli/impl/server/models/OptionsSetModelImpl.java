/*
 * Collects the option models for one options set and turns them into a runtime OptionsSet, whose
 * kind is chosen by an integer set type. Top-level models are kept in a map keyed by long name.
 * For set types 3 and 4, callers can also open subset slots with addSubsetSlot and fill the newest
 * slot with addSubsetOptionModel. buildOptionsSet turns each model into a fresh option instance,
 * wraps each non-empty subset in a DependentSubset and passes both to the set class matching the
 * type. getAllOptionModels gathers the models from both places.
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

public class OptionsSetModelImpl implements OptionsSetModel {
    
    /**
     * Keyed by long name, so adding a second model with the same long name replaces the first.
     * Stays null until the first model is added.
     */
    private HashMap optionModels;
    /**
     * Vector of HashMaps, one per subset, each keyed by long name. Only the last map receives new
     * models.
     */
    private Vector subsets;
    /**
     * Selects the set class in buildOptionsSet: 1 mandatory, 2 optional, 3 mandatory exclusive, 4
     * optional exclusive, 5 optional dependent.
     */
    private int setType;
    
    public OptionsSetModelImpl(int optionsSetType) {
        setType = optionsSetType;
        optionModels = null;
        subsets = null;
    }

    /** 
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSetModel#
     *          addOptionModel(OptionModel)
     */
    public void addOptionModel(OptionModel optionModel) {
        if (null == optionModels) {
            optionModels = new HashMap();
        }
        optionModels.put(optionModel.getLongName(), optionModel);
    }
    
    //
    // Called when a subset is about to be fully parsed
    //
    public void addSubsetSlot() {
        // An empty last slot is reused instead of adding another, so repeated calls with no models
        // added in between leave a single empty map.
        if (null == subsets) {
            subsets = new Vector();
            subsets.add(new HashMap());
        } else if (!((HashMap) subsets.lastElement()).isEmpty()) {
            subsets.add(new HashMap());
        }
    }
    
    //
    // Subsets are only kept for the exclusive set types (3 and 4)
    //
    public void addSubsetOptionModel(OptionModel optionModel) {
        // Models are silently dropped if they arrive before the first addSubsetSlot call or if the
        // set type is not 3 or 4. Subset models go only into the subset map, not into
        // optionModels.
        if ((3 == setType ||
            4 == setType) && null != subsets) {
            ((HashMap) subsets.lastElement()).put(optionModel.getLongName(),
                optionModel);
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSetModel#
     *          buildOptionsSet()
     */
    public OptionsSet buildOptionsSet() {
        
        OptionsSet options = null;
        
        //
        // First build a map of Option instances to complement
        // the option models that we have to work with
        //
        HashMap optionInstances = null;
        HashSet dependentInstances = null;
        
        // Null when no top-level model was added.
        optionInstances = buildOptionInstanceMap(optionModels);
        
        //
        // Lay off the responsibility of building the dependent instances
        // element, if it is used, to a helper method
        //
        if (null != subsets && !subsets.isEmpty()) {
            Iterator i = subsets.iterator();
            while (i.hasNext()) {
                HashMap subsetMap = (HashMap) i.next();
                HashMap optionSubset = null;
                // An empty slot yields null here and is skipped, so it never becomes an empty
                // DependentSubset.
                optionSubset = buildOptionInstanceMap(subsetMap);
                if (null != optionSubset) {
                    if (null == dependentInstances) {
                        dependentInstances = new HashSet();
                    }
                    DependentSubset subset = new DependentSubset(optionSubset);
                    dependentInstances.add(subset);
                }
            }
        }
        
        //
        // Then build the OptionsSet object
        //
        switch (setType) {
            // A set type outside 1 to 5 matches no case, and the method returns null. Types 3 and
            // 4 receive the dependent subsets, which stay null when no non-empty subset exists;
            // the other types ignore subsets.
            case 1:
                options = new MandatorySet(optionInstances);
                break;
            case 2:
                options = new OptionalSet(optionInstances);
                break;
            case 3:
                options = new MandatoryExclusiveSet(optionInstances,
                    dependentInstances);
                break;
            case 4:
                options = new OptionalExclusiveSet(optionInstances,
                    dependentInstances);
                break;
            case 5:
                options = new OptionalDependentSet(optionInstances);
                break;
        }
        return options;
    }
    
    //
    // Helper method that takes a map of OptionModel impl
    // objects and returns their OptionsInstance counterparts
    //
    private HashMap buildOptionInstanceMap(HashMap models) {
        
        HashMap instances = null;
        
        // Example: a map of "verbose" to model m becomes a map of "verbose" to
        // m.getOptionInstance(). A null or empty input returns null rather than an empty map.
        if (null != models && !models.isEmpty()) {
            instances = new HashMap();
            Iterator i = models.keySet().iterator();
            while (i.hasNext()) {
                Object key = i.next();
                OptionModel model = (OptionModel) models.get(key);
                instances.put(model.getLongName(), model.getOptionInstance());
            }
        }
        
        return instances;
    }
    /** 
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSetModel#
     *          getAllOptionModels()
     */
    public HashSet getAllOptionModels() {
        // A model object held both in a subset and at top level appears only once, because the
        // HashSet drops the duplicate.
        HashSet allModels = new HashSet();
        
        if (null != subsets) {
            Iterator i = subsets.iterator();
            while (i.hasNext()) {
                HashMap modelMap = (HashMap) i.next();
                addModelsToHashSet(modelMap, allModels);
            }
        }
        
        addModelsToHashSet(optionModels, allModels);
        
        // Returns null instead of an empty set when no model was added anywhere.
        if (allModels.isEmpty()) {
            allModels = null;
        }
        
        return allModels;
    }
    
    //
    // Helper method to facilitate the adding of objects from maps
    // to the HashSet of all option models
    //
    private void addModelsToHashSet(HashMap map, HashSet set) {
        
        if (null != map) {
            Iterator i = map.keySet().iterator();
            while (i.hasNext()) {
                Object key = i.next();
                OptionModel m = (OptionModel) map.get(key);
                // Null map values are skipped rather than added to the set.
                if (null != m) {
                    set.add(m);
                }
            }
        }
    }
}
