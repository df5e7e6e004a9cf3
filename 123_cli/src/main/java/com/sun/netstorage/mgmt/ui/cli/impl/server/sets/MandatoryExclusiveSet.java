package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * A MandatoryExclusiveSet is a set of options that one and only one of the
 * options is allowed to be used on any subcommand invocation. The
 * ExclusiveSetBase can contain either individual OptionInstances or
 * DependentSets. When one and only one of the instances or set is activated
 * then the set is complete. However there must be one and only one item in the
 * set present in order to correctly validate the set.
 */
public class MandatoryExclusiveSet extends ExclusiveSetBase {

    /**
     * Create an exclusive set. Please note: there is nothing validating that
     * the set is correctly formed.
     * 
     * @param optionInstances
     *            with all the instances
     * @param subsets
     *            Hashset of Dependent Subsets
     */
    public MandatoryExclusiveSet(HashMap optionInstances, HashSet subsets) {
        super(optionInstances, subsets);
    }

    /**
     * Validates the set to make sure the opton instances comply with the
     * cardinality of the set, which must be present Error if none of the items in the set were added.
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
        boolean tmpValid = false;

        // Reads only the last chosen item, because addOption already cleared the others.
        if (null != this.currentOptionInstance) {
            tmpValid = this.currentOptionInstance.valueHasBeenAdded();
        } else {
            if (null != this.currentSubset) {
                // hand the validation down to the current subset.
                this.currentSubset.validate(loc, model);
                // A chosen subset counts as present once its own validation has not thrown.
                tmpValid = true;
            }
        }

        // Also fails when nothing in the set was ever added, which is what makes the set
        // mandatory.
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
