package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.HashMap;
import java.util.Locale;

/**
 * A OptionalSet is group of option instances that may or may not be present in
 * any invocation of the command.
 */
public class OptionalSet implements OptionsSet {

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
    public OptionalSet(HashMap optionInstances) {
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
        // Unknown names and keys mapped to null give false so the option can go to another set.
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
     * cardinality of the set, which always valid for optional sets.
     * 
     * @param loc
     *            user locale
     * @param model
     *            the subcommand model use to print the usage
     * @throws CLIException
     *             if the options are missing
     */
    public void validate(Locale loc, SubcommandModel model) throws CLIException {
        // this will always validate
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
            // A key mapped to null also returns null.
            option = (OptionInstance) this.optionInstances.get(optionName);
        }
        return option;
    }
}
