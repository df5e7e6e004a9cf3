package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import java.util.HashMap;

/**
 * An Optional Dependent Set is a group of options all need to be present in the
 * command invocation if any option from the set is used.
 */
public class OptionalDependentSet extends DependentSetBase {

     /**
     * Create a set
     * 
     * @param optionInstances
     *            with all the instances
     */
    public OptionalDependentSet(HashMap optionInstances) {
        // Uses the base rule: all or none of the members must be given.
        super(optionInstances);
    }
}
