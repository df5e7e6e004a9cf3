package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;

import java.util.HashMap;

/**
 * A DependentSubset is a specification of a set that will be added to an 
 * ExclusiveSet.
 * 
 * DependentSubset is designed not to be an independent set.
 */
public class DependentSubset extends DependentSetBase {
    
    /**
     * Create a set
     * 
     * @param optionInstances
     *            with all the instances
     */
    public DependentSubset(HashMap optionInstances) {
        // Membership is decided by the keys of the shared map.
        super(optionInstances);
    }
    
    /**
     * Unset all the Instances if the used option is not part of this set
     * 
     * @param optionName
     *            the used option.
     */
    public void UnsetAllOptionsIfNotAMember(String optionName) {
        // Clears every member when the option belongs elsewhere; a member's own option leaves the
        // whole subset untouched, so its partners keep their values.
        if (!this.optionInstances.containsKey(optionName)) {
            for (Object present : this.optionInstances.keySet()) {
                OptionInstance opt = (OptionInstance) this.optionInstances
                        .get(present);
                if (null != opt) {
                    opt.unsetValue();
                }
            }
        }
    }  
}
