package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

/**
 * A Dependent Set is a group of options where they must all be used if one is
 * used.
 * 
 * The DependentSet is always trigger from within an
 * ExclusiveSet but under the correct conditions may also be an OptionalSet
 */
public class DependentSetBase implements OptionsSet {

    /**
     * a map with all the option instances in the set.
     */
    protected HashMap optionInstances;

    /**
     * Create a set
     * 
     * @param optionInstances
     *            with all the instances
     */
    public DependentSetBase(HashMap optionInstances) {
        // The map is stored as given, so option instances are shared with whoever built it and
        // values added here are visible there.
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
        // An option absent from the map, or mapped to null, is not added and returns false so the
        // caller can try another set.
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
        int i = 0;
        Vector usedOptions = new Vector();
        Vector missingOptions = new Vector();
        // Options mapped to null count as neither used nor missing.
        for (Object optionInst : this.optionInstances.keySet()) {
            OptionInstance opt = (OptionInstance) this.optionInstances
                    .get(optionInst);
            if (null != opt) {
                if (opt.valueHasBeenAdded()) {
                    // this option can be used so add the name to the list.
                    usedOptions.add(optionInst);
                } else {
                    missingOptions.add(optionInst);
                }
            }
        }
        // there are missing options and used option a set has failed.
        if (!(usedOptions.isEmpty() || missingOptions.isEmpty())) {
            String errorMessage;
            String missing = "";
            String used = "";
            // Each name is prefixed by a space, so missing options a and b give " a b".
            for (Object val : missingOptions) {
                missing = missing + " " + val;
            }
            for (Object val : usedOptions) {
                used = used + " " + val;
            }
            // Only the missing names go into the message; the used names are gathered but not
            // shown.
            errorMessage = ResouceHelper.getResouceString(
                    "CLI_MISSING_DEPENDENT_OPTIONS", loc)
                    + ": " + missing;
            // The synopsis goes on its own line after the message so the user sees the correct
            // usage.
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
            // A key mapped to null also returns null, the same as an unknown name.
            option = (OptionInstance) this.optionInstances.get(optionName);
        }
        return option;
    }
}
