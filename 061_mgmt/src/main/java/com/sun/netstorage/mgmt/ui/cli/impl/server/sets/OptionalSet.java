/*
 * Holds options that may be given or omitted. addOption stores values into matching instances,
 * getOption looks them up, and validate accepts any state.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.HashMap;
import java.util.Locale;

public class OptionalSet implements OptionsSet {

    private HashMap optionInstances;

    public OptionalSet(HashMap theOptionInstances) {
        optionInstances = theOptionInstances;
    }

    /**
     * Returns false for names not in this set or mapped to null, leaving the caller to try another
     * set; otherwise the value is appended with addValue.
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

    /**
     * Left empty because omitting any or all of these options is allowed.
     */
    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
    }

    /**
     * Returns null for names outside this set.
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
