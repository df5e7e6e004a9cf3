/*
 * Keeps mutually exclusive alternatives, each a single option or a DependentSubset, and tracks the
 * one entered last. addOption sends a value to the matching direct option or to the first subset
 * that accepts it. It records that choice in currentOptionInstance or currentSubset, then clears
 * every other alternative, so a later option replaces an earlier one. Subclasses override validate
 * and read the two current fields.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class ExclusiveSetBase implements OptionsSet {

    protected HashMap optionInstances;

    protected HashSet subsets;

    /**
     * At most one of currentSubset and currentOptionInstance is non-null; both null means nothing
     * has been entered yet.
     */
    protected DependentSubset currentSubset;

    protected OptionInstance currentOptionInstance;

    public ExclusiveSetBase(HashMap theOptionInstances, HashSet theSubsets) {
        optionInstances = theOptionInstances;
        subsets = theSubsets;
        currentSubset = null;
        currentOptionInstance = null;
    }

    public boolean
    addOption(String aOptionName, String aOptionValue) {
        boolean valueEntered = false;
        if (null != optionInstances
            && optionInstances.containsKey(aOptionName)) {
            OptionInstance localInstance = (OptionInstance)
            optionInstances.get(aOptionName);
            localInstance.addValue(aOptionValue);
            valueEntered = true;
            currentOptionInstance = localInstance;
            currentSubset = null;
        } else if (null != subsets) {
            Iterator allKeys = subsets.iterator();
            while (allKeys.hasNext()) {
                DependentSubset localSubset = (DependentSubset)allKeys.next();
                if (localSubset.addOption(aOptionName, aOptionValue)) {
                    valueEntered = true;
                    currentSubset = localSubset;
                    currentOptionInstance = null;
                    break;
                }
            }
        }
        // Example: with direct option x and a subset {a,b}, entering a and then x clears a's
        // values and leaves currentOptionInstance set to x.
        if (valueEntered) {
            unsetInstances(aOptionName);
        }
        return valueEntered;
    }

    private void
    unsetInstances(String aOptionName) {
        Iterator allKeys;
        if (null != optionInstances) {
            allKeys = optionInstances.keySet().iterator();
            while (allKeys.hasNext()) {
                String keyString = (String)allKeys.next();
                // The named option keeps its values; every other direct option is cleared,
                // including all of them when the name belonged to a subset.
                if (!(keyString.equals(aOptionName))) {
                    OptionInstance localInstance = (OptionInstance)optionInstances.get(keyString);
                    localInstance.unsetValue();
                }
            }
        }
        if (null != subsets) {
            allKeys = subsets.iterator();
            while (allKeys.hasNext()) {
                DependentSubset localSubset = (DependentSubset)allKeys.next();
                localSubset.UnsetAllOptionsIfNotAMember(aOptionName);
            }
        }
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
    }

    /**
     * Searches direct options first, then each subset until one returns a non-null instance;
     * returns null if none has the name.
     */
    public OptionInstance
    getOption(String aOptionName) {
        OptionInstance theOption = null;
        if (null != optionInstances
            && optionInstances.containsKey(aOptionName)) {
            theOption = (OptionInstance) optionInstances.get(aOptionName);
        } else if (null != subsets) {
            Iterator allKeys = subsets.iterator();
            while (allKeys.hasNext()) {
                DependentSubset localSubset = (DependentSubset)allKeys.next();
                theOption = localSubset.getOption(aOptionName);
                if (null != theOption) {
                    break;
                }
            }
        }
        return theOption;
    }

}
