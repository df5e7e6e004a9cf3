/*
 * Holds options that must all be supplied. addOption stores values into matching instances, and
 * validate, called after parsing, throws a CLIException naming each option still without a value.
 * The map reference is kept, not copied.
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

public class MandatorySet implements OptionsSet {

    private HashMap optionInstances;

    public MandatorySet(HashMap theOptionInstances) {
        optionInstances = theOptionInstances;
    }

    /**
     * Returns false for unknown names or null entries so the caller can offer the value to another
     * set.
     */
    public boolean
    addOption(String aOptionName, String aOptionValue) {
        boolean valueEntered = false;
        if (optionInstances.containsKey(aOptionName)) {
            OptionInstance localInstance = (OptionInstance)
            optionInstances.get(aOptionName);
            if (null != localInstance) {
                localInstance.addValue(aOptionValue);
                valueEntered = true;
            }
        }
        return valueEntered;
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
        Vector listOfMissingOptions = new Vector();
        // Null entries are skipped and so never reported as missing; an empty map passes.
        Iterator allKeys = optionInstances.keySet().iterator();
        while (allKeys.hasNext()) {
            String localKey = (String)allKeys.next();
            OptionInstance localOption = (OptionInstance)
                                         optionInstances.get(localKey);
            if (null != localOption
                && !localOption.valueHasBeenAdded()) {
                listOfMissingOptions.add(localKey);
            }
        }
        if (!listOfMissingOptions.isEmpty()) {
            // assemble the list of Options missing values
            String missingOptionNames = " ";
            Iterator allNames = listOfMissingOptions.iterator();
            while (allNames.hasNext()) {
                String localOptionName = (String)allNames.next();
                missingOptionNames =
                    missingOptionNames
                    + "  "
                    + localOptionName;
            }
            String ErrMsg =
                ResouceHelper
                .getResouceString("CLI_MISSING_MANDATORY_OPTIONS"
                                  , aLocale)
                + ": "
                + missingOptionNames;
            ErrMsg += '\n' + aSubcommand.getSynopsisAsString(aLocale);
            throw new CLIException(ErrMsg);
        }
    }

    /**
     * Returns null for names outside this set and for names mapped to null.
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
