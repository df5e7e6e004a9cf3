package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * A OptionalExclusiveSet is a set of options that one and only one of the
 * options is allowed to be used on any subcommand invocation. The
 * OptionalExclusiveSet can contain either individual OptionInstances or
 * DependentSets. When one and only one of the instances or set is activated
 * then the set is complete. It is not required to have use any of the options
 * in the set so then no usage will validate.
 */
public class OptionalExclusiveSet extends ExclusiveSetBase {

    /**
     * Create an exclusive set. Please note: there is nothing validating that
     * the set is correctly formed.
     * 
     * @param optionInstances
     *            with all the instances
     * @param subsets
     *            Hashset of Dependent Subsets
     */
    public OptionalExclusiveSet(HashMap optionInstances, HashSet subsets) {
        super(optionInstances, subsets);
    }
    
    /**
     * Validates the set to make sure the opton instances comply with the
     * cardinality of the set. Using none of the items in the set is valid.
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
        // Starts valid, so a set with nothing chosen passes.
        boolean tmpValid = true;
        
        if (null != this.currentOptionInstance) {
            // Reads only the last chosen direct option; addOption has already cleared its rivals.
            tmpValid = this.currentOptionInstance.valueHasBeenAdded();
        } else {
            if (null != this.currentSubset) {
                // hand the validation down to the current subset.
                this.currentSubset.validate(loc, model);
            }
        }
        
        // Reached only when the chosen direct option holds no value.
        if (!tmpValid) {
            String errorMessage;
            errorMessage = ResouceHelper.getResouceString(
                    "CLI_MISSING_MANDATORY_OPTIONS", loc);
            errorMessage = errorMessage + '\n'
                    + model.getSynopsisAsString(loc);
            throw new CLIException(errorMessage);
        }
    }
}
