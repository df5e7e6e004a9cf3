package com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

/**
 * Filters already-built computer systems down to those that report themselves as switches. Each
 * match is wrapped in a new SwitchSystem bound to the given object manager and to the source's
 * object path. The second constructor only forwards that path to the first.
 */
public final class SwitchSystem extends ComputerSystem {

    /**
     * Factory method for switches.
     *
     * @param theContext     the <code>CimObjectManager</code> to use
     * @param theSearchPaths the computer systems to filter for switches
     * @return a <code>SwitchSystem[]</code> value
     */
    public static SwitchSystem[] create(CimObjectManager theContext,
                                        ComputerSystem[] theSearchPaths) {
        SwitchSystem[] theResult = null;

        // Only the context is required. A null search array is allowed and handled below.
        Contract.requires(theContext != null, "theContext != null");

        List theTempResult = null;

        // A null input yields an empty array rather than a failed check, so the ensures below
        // always holds.
        if (theSearchPaths != null) {
            theTempResult = new ArrayList(theSearchPaths.length);

            for (int anIndex = 0; anIndex < theSearchPaths.length;
                 anIndex++) {
                ComputerSystem aComputer = theSearchPaths[anIndex];

                // Every element must be non-null, because isSwitchSystem is called on each one
                // without a guard.
                if (aComputer.isSwitchSystem()) {
                    // Each match is also printed to standard output.
                    System.out.println("Found SwitchSystem: " + aComputer);

                    theTempResult.add(new SwitchSystem(theContext,
                            aComputer));
                } // fi
            } // rof

            theResult = (SwitchSystem[])theTempResult.toArray(new SwitchSystem[theTempResult.size()]);

        } else {
            theResult = new SwitchSystem[0];
        } // fi


        Contract.ensures(theResult != null, "result != null");

        return (theResult);
    }

    public SwitchSystem(CimObjectManager theContext, CIMObjectPath theName) {
        super(theContext, theName);
    }

    /**
     * Only the source's object path carries over. The new object is bound to theContext, not to
     * whatever context the source used.
     */
    public SwitchSystem(CimObjectManager theContext,
                        ComputerSystem theSource) {
        this(theContext, theSource.getObjectPath());
    }


}
