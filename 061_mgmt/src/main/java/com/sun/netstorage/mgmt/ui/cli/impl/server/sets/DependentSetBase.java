/*
 * Holds a group of named options that must be given together. addOption stores a value in the
 * matching instance and getOption looks one up. validate, called once parsing is done, rejects the
 * group when some but not all of its options have values. The map reference is stored, not copied,
 * so values recorded here are seen by every holder of that map.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class DependentSetBase implements OptionsSet {

    /**
     * Maps option name to its OptionInstance; subclasses read and modify it directly.
     */
    protected HashMap optionInstances;

    public DependentSetBase(HashMap theOptionInstances) {
        optionInstances = theOptionInstances;
    }

    /**
     * Returns false when the name is not in this group or maps to null, so the caller can offer
     * the option to another set; otherwise the value is appended with addValue and true is
     * returned.
     */
    public boolean
    addOption(String aOptionName, String aOptionValue) {
        boolean valueEntered = false;
        if (optionInstances.containsKey(aOptionName)) {
            OptionInstance theInstance = (OptionInstance)
            optionInstances.get(aOptionName);
            if (null != theInstance) {
                theInstance.addValue(aOptionValue);
                valueEntered = true;
            }
        }
        return valueEntered;
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
        boolean atLeastOneOptionHasBeenSet = false;
        Vector listOfSetOptions = new Vector();
        Vector listOfOptionsNotSet = new Vector();
        // Splits the names by whether a value was added; null entries land in neither list.
        // Example: options a and b with only a given gives set={a} and notSet={b}, which throws.
        // Neither given, both given, or an empty map passes.
        Iterator allKeys = optionInstances.keySet().iterator();
        while (allKeys.hasNext()) {
            String localKey = (String)allKeys.next();
            OptionInstance localOption = (OptionInstance)
                                         optionInstances.get(localKey);
            if (null != localOption) {
                if (localOption.valueHasBeenAdded()) {
                    listOfSetOptions.add(localKey);
                } else {
                    listOfOptionsNotSet.add(localKey);
                }
            }
        }
        // We must have all of the OptionInstances in this instance
        // (i.e. either EVERY OptionInstance has to NOT have been set
        // OR every OptionInstance has to have been set)
        if (!listOfSetOptions.isEmpty()
            && !listOfOptionsNotSet.isEmpty()) {
            // assemble the list of Options missing values
            String missingOptionNames = "";
            String dependentOptionNames = "";
            Iterator allNames = listOfOptionsNotSet.iterator();
            String localOptionName;
            while (allNames.hasNext()) {
                localOptionName = (String)allNames.next();
                missingOptionNames =
                    missingOptionNames
                    + " "
                    + localOptionName;
            }
            allNames = listOfSetOptions.iterator();
            while (allNames.hasNext()) {
                localOptionName = (String)allNames.next();
                dependentOptionNames =
                    dependentOptionNames
                    + " "
                    + localOptionName;
            }
            // Only the unset names are reported, each preceded by one space, in HashMap iteration
            // order. For example, missing b gives the resource text, then ":  b", then a newline
            // and the synopsis.
            String ErrMsg =
                ResouceHelper
                .getResouceString("CLI_MISSING_DEPENDENT_OPTIONS"
                                  , aLocale)
                + ": "
                + missingOptionNames;
            ErrMsg += '\n' + aSubcommand.getSynopsisAsString(aLocale);
            throw new CLIException(ErrMsg);
        }
    }

    /**
     * Returns null both for names outside this group and for names mapped to null.
     */
    public OptionInstance
    getOption(String aOptionName) {
        OptionInstance theOption = null;
        if (optionInstances.containsKey(aOptionName)) {
            theOption = (OptionInstance)
            optionInstances.get(aOptionName);
        }
        return theOption;
    }

}
