package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.Locale;

/**
 * A Optional complex set is meant to contain other options sets as well as
 * option instances. It currently accepts every option and never fails
 * validation.
 */
public class OptionalComplexSet implements OptionsSet {

    /**
     * Add the value of a specific option instance
     * 
     * @param optionName
     *            the name of the option instance
     * @param value
     *            of the option if the instance expects a value
     * @return always true
     */
    public boolean addOption(String optionName, String value) {
        // Accepts every option without storing it, so no value is kept for later lookup.
        return true;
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
        // does nothing
    }

    /**
     * Get the option with the matching id from this set.
     * 
     * @param optionName
     *            is the name of the option you are looking for.
     * @return always null
     */
    public OptionInstance getOption(String optionName) {
        // Holds no instances, so any lookup here gives null.
        return null;
    }
}
