package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import java.util.HashMap;

/**
 * An Inclusive dependent option group.  All of the options in the set
 * must have been entered in order for the set to be considered complete.
 */

public class OptionalDependentSet extends DependentSetBase {

    /**
     * Adds nothing to the base, whose validate also passes when none of the options was entered.
     */
    public OptionalDependentSet(HashMap theOptionInstances) {
        super(theOptionInstances);
    }
}
