/*
 * Requires the exclusive group to end with a completed alternative. validate examines the
 * alternative recorded last by the inherited addOption. It throws a CLIException with the
 * mandatory-options message and the synopsis when nothing usable was entered.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * An Exclusive option group where at least one of the options or
 * sets of dependent sets listed must be set.
 */

public class MandatoryExclusiveSet extends ExclusiveSetBase {

    public MandatoryExclusiveSet(HashMap theOptionInstances, HashSet theSubsets) {
        super(theOptionInstances, theSubsets);
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
        boolean isValid = false;
        if (null != currentOptionInstance) {
            isValid = currentOptionInstance.valueHasBeenAdded();
        } else if (null != currentSubset) {
            currentSubset.validate(aLocale, aSubcommand); // throws CLIException
            isValid = true;
        } else {
            isValid = false;
        }

        if (!isValid) {
            String ErrMsg = ResouceHelper.getResouceString("CLI_MISSING_MANDATORY_OPTIONS", aLocale);

            ErrMsg += '\n' + aSubcommand.getSynopsisAsString(aLocale);
            throw new CLIException(ErrMsg);
        }
    }
}
