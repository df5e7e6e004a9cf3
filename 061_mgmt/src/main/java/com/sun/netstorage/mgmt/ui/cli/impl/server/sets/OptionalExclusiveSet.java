/*
 * Validates the exclusive group's most recently entered alternative and accepts the case where
 * nothing was entered.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * An Exclusive option group where at most one of the options or
 * sets of dependent sets listed may be set.
 */

public class OptionalExclusiveSet extends ExclusiveSetBase {

    public OptionalExclusiveSet(HashMap theOptionInstances, HashSet theSubsets) {
        super(theOptionInstances, theSubsets);
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
        boolean isValid = false;
        // A chosen single option passes only while it still holds a value. A chosen subset must be
        // complete, because its validate throws otherwise.
        if (null != currentOptionInstance) {
            isValid = currentOptionInstance.valueHasBeenAdded();
        } else if (null != currentSubset) {
            currentSubset.validate(aLocale, aSubcommand); // throws CLIException
            isValid = true;
        } else {
            isValid = true;
        }

        if (!isValid) {
            String ErrMsg = ResouceHelper.getResouceString("CLI_MISSING_MANDATORY_OPTIONS", aLocale);

            ErrMsg += '\n' + aSubcommand.getSynopsisAsString(aLocale);
            throw new CLIException(ErrMsg);
        }
    }
}
