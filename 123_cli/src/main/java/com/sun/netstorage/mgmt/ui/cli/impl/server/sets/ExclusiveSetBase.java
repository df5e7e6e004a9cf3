package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * An exclusive OptionSet is a set of options that one and only one of the
 * options is allowed to be used on any subcommand invocation. The
 * ExclusiveSetBase can contain either individual OptionInstances or
 * DependentSets. When one and only one of the instances or set is activated
 * then the set is complete.
 */
public class ExclusiveSetBase implements OptionsSet {

    /**
     * Options that are directly part of the set. They are looked up first,
     * then the subsets are searched.
     */
    protected HashMap optionInstances;

    /**
     * HashSet containing one or more DependentSubsets
     */
    protected HashSet subsets;

    /**
     * The current subset that is being used.
     */
    protected DependentSubset currentSubset;

    /**
     * The current option instance that is being used.
     */
    protected OptionInstance currentOptionInstance;

    /**
     * Create an exclusive set. Please note: there is nothing validating that
     * the set is correctly formed.
     * 
     * @param optionInstances
     *            with all the instances
     * @param subsets
     *            Hashset of Dependent Subsets
     */
    public ExclusiveSetBase(HashMap optionInstances, HashSet subsets) {
        // Either argument may be null; every method checks before use, so a set with only direct
        // options or only subsets works.
        this.optionInstances = optionInstances;
        this.subsets = subsets;
        this.currentSubset = null;
        this.currentOptionInstance = null;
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

        // try to add the option directly
        if ((null != this.optionInstances)
                && (this.optionInstances.containsKey(optionName))) {
            // Direct options are tried before subsets, so a name in both is treated as a direct
            // option.
            OptionInstance opt = (OptionInstance) this.optionInstances
                    .get(optionName);
            // Unlike the dependent sets, a key mapped to null here would throw on this call.
            opt.addValue(value);
            added = true;
            // Only one of currentOptionInstance and currentSubset is non-null after a successful
            // add; the last option added decides which.
            this.currentOptionInstance = opt;
            this.currentSubset = null;
        } else {
            // try to add the option method of a dependent subset.
            if (null != this.subsets) {
                // HashSet order is unspecified, so if a name is in two subsets the one chosen is
                // not fixed.
                for (Object sub : this.subsets) {
                    DependentSubset subset = (DependentSubset) sub;
                    if (subset.addOption(optionName, value)) {
                        added = true;
                        this.currentSubset = subset;
                        this.currentOptionInstance = null;
                        break;
                    }
                }
            }
        }

        // if the option got added unset all the option not in the added option's
        // subset
        if (added) {
            // Enforces exclusivity: the latest option wins and every rival option loses its value,
            // so validation sees at most one choice.
            this.unsetInstances(optionName);
        }

        return added;
    }

    /**
     * Unset all the Instances except the used option and the members of its
     * subset
     * 
     * @param present
     *            the used option.
     */
    private void unsetInstances(String present) {
        // unset all the direct set instances except for the one present.
        if (null != this.optionInstances) {
            for (Object exOpt : this.optionInstances.keySet()) {
                // Keys are cast to String, so the map must be keyed by option names.
                if (!((String) exOpt).equals(present)) {
                    ((OptionInstance) this.optionInstances.get(exOpt))
                            .unsetValue();
                }
            }
        }
        // unset all the options in any subset that were not present.
        if (null != this.subsets) {
            for (Object sub : this.subsets) {
                DependentSubset sset = (DependentSubset) sub;
                sset.UnsetAllOptionsIfNotAMember(present);
            }
        }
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
     * @return the option of the specified id. If it is not part of the set then
     *         this will return null.
     */
    public OptionInstance getOption(String optionName) {
        OptionInstance option = null;
        // see if this option is directly part of the set.
        if ((null != this.optionInstances)
                && (this.optionInstances.containsKey(optionName))) {

            option = (OptionInstance) this.optionInstances.get(optionName);
        } else {
            // search the sub sets for the option.
            if (null != this.subsets) {
                // Stops at the first subset holding the name; with duplicate names across subsets
                // the result depends on HashSet order.
                for (Object sub : this.subsets) {
                    DependentSubset subset = (DependentSubset) sub;
                    option = subset.getOption(optionName);
                    if (null != option) {
                        // Got it now stop the search
                        break;
                    }
                }
            }
        }
        return option;
    }
}
