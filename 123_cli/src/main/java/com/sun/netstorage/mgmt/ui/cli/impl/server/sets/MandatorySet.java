package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * An Mandatory Set is a group of options are all need to be present in the
 * command invocation to be valid.
 */
public class MandatorySet implements OptionsSet {

    /**
     * a map with all the option instances in the set.
     */
    private HashMap optionInstances;

    /**
     * Create a set
     * 
     * @param optionInstances
     *            with all the instances
     */
    public MandatorySet(HashMap optionInstances) {
        // The map is kept as given and shared with the caller.
        this.optionInstances = optionInstances;
    }

    /**
     * Add the value of a specific option instance
     * 
     * @param optionName
     *            the name of the option instance
     * @param value
     *            of the option if the instance expects a value
     * @return true if the option instance belongs to the set false otherwise
     */
    public boolean addOption(String optionName, String value) {
        boolean added = false;
        // Returns false for names outside the set or mapped to null, letting the caller offer the
        // option to another set.
        if (this.optionInstances.containsKey(optionName)) {
            OptionInstance opt = (OptionInstance) this.optionInstances
                    .get(optionName);
            if (null != opt) {
                opt.addValue(value);
                added = true;
            }
        }
        return added;
    }

    /**
     * Validates the set to make sure the opton instances comply with the
     * cardinality of the set
     * 
     * @param loc
     *            user locale
     * @param model
     *            the subcommand model use to print the usage
     * @throws CLIException
     *             if the options are missing
     */
    public void validate(Locale loc, SubcommandModel model) throws CLIException {
        // check all the options in the set
        Vector missingOptions = new Vector();
        // Each instance mapped to null is skipped and never reported as missing.
        for (Object optionInst : this.optionInstances.keySet()) {
            OptionInstance opt = (OptionInstance) this.optionInstances
                    .get(optionInst);
            if (null != opt) {
                if (!opt.valueHasBeenAdded()) {
                    // option instance has not been used but should have been!
                    missingOptions.add(optionInst);
                }
            }
        }
        // Any unused member fails, so an empty map always passes.
        if (!missingOptions.isEmpty()) {
            String errorMessage;
            // The list starts with one space and each name adds two more, so missing a and b give
            // "   a  b".
            String missing = " ";
            for (Object val : missingOptions) {
                missing = missing + "  " + val;
            }
            errorMessage = ResouceHelper.getResouceString(
                    "CLI_MISSING_MANDATORY_OPTIONS", loc)
                    + ": " + missing;
            // The synopsis is appended on a new line to show the expected usage.
            errorMessage = errorMessage + '\n'
                    + model.getSynopsisAsString(loc);
            throw new CLIException(errorMessage);
        }
    }

    /**
     * Get the option with the matching id from this set.
     * 
     * @param optionName
     *            is the name of the option you are looking for.
     * @return the option of the specified id. If it is not part of the set then
     *         this will return null.
     */
    public OptionInstance getOption(String optionName) {
        OptionInstance option = null;
        // see if this option is in the set
        if (this.optionInstances.containsKey(optionName)) {
            option = (OptionInstance) this.optionInstances.get(optionName);
        }
        return option;
    }
}
