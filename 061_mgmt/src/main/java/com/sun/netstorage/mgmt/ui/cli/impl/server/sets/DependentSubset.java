/*
 * A dependent group held by an exclusive set. UnsetAllOptionsIfNotAMember clears the values of
 * every option in the group unless the given name belongs to it, so choosing an alternative
 * outside the group discards whatever was entered for it.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;

import java.util.HashMap;
import java.util.Iterator;

public class DependentSubset extends DependentSetBase {

    public DependentSubset(HashMap theOptionInstances) {
        super(theOptionInstances);
    }

    public void
    UnsetAllOptionsIfNotAMember(String aOptionName) {
        if (!optionInstances.containsKey(aOptionName)) {
            Iterator allKeys = optionInstances.keySet().iterator();
            while (allKeys.hasNext()) {
                OptionInstance localInstance = (OptionInstance)optionInstances.get(allKeys.next());
                if (localInstance != null) {
                    localInstance.unsetValue();
                }
            }
        }
    }

}
