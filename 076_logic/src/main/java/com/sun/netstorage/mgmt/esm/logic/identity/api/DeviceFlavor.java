package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.Collection;
import java.util.HashMap;

/**
 * Defines various element-flavors or grouping identifiers for different
 * elements.  It is important to note that this collection of definitions
 * is not collectively exhaustive especially with respect to agent
 * components.
 */
public class DeviceFlavor extends ElementFlavor {

    private static final String SCCS_ID =
        "@(#)DeviceFlavor.java 1.10   03/06/11 SMI";

    /**
     * Serialization Id.
     */
    static final long serialVersionUID = 378631932883852884L;

    /**
     * A non-<code>null</code> map that contains all of the canonical
     * examples of the element flavors.
     */
    private static final HashMap INTERNS = new HashMap(23);

    static final String ARRAY_NAME = "Array";
    public static final DeviceFlavor ARRAY = getInstance("array");
    static final String SWITCH_NAME = "Switch";
    public static final DeviceFlavor SWITCH = getInstance("switch");
    static final String HOST_NAME = "Host";
    public static final DeviceFlavor HOST = getInstance("host");
    static final String HBA_NAME = "HBA (host bus adapter)";
    public static final DeviceFlavor HBA = getInstance("hba");
    static final String AGENT_NAME = "Agent";
    public static final DeviceFlavor AGENT = getInstance("agent");

    /**
     * Factory method which is used to recover the unique
     * element flavor instance for a specified hint string which
     * pertains to a known set of base element types.
     *
     * @param theName the <code>String</code> which provides a hint
     * into ensuring the uniqueness of the element-flavor.
     *
     * @return the interned element flavor instance which corresponds
     * to a subset of the sub-class-specific <code>static</code> instances
     * defined by the sub-classes of this class.
     */
    public static DeviceFlavor getInstance(String theName) {

        //
        // Build a candidate element flavor instance
        //
        DeviceFlavor aCandidate = new DeviceFlavor(theName);

        //
        // Hand it off to the elemental function.
        //
        return (DeviceFlavor)getIntern(INTERNS, aCandidate);
    }

    /**
     * Provides a listing of the device flavor instances contained
     * in the intern map.
     *
     * @return a possibly empty but non-<code>null</code> array of the
     * device flavor instances supported by the base implementation.
     */
    public static DeviceFlavor[] getInstances() {

        //
        // Get the interned map's values (i.e., flavors)
        //
        Collection aFlavors = INTERNS.values();
        int aNumberFlavors = 0;
        if (aFlavors != null)
            aNumberFlavors = aFlavors.size();

        //
        // Allocate a target array
        //
        DeviceFlavor[] aTargetFlavor =
            new DeviceFlavor[aNumberFlavors];

        //
        // Extract the fields.
        //
        if (aNumberFlavors > 0)
            aFlavors.toArray(aTargetFlavor);

        //
        // Slam back the flavor instances;
        // 
        return aTargetFlavor;
    }

    /**
     * Simple constructor.
     *
     * @param theName the name associated with the element flavor.
     */
    private DeviceFlavor(String theName) {
        super(theName);
    }
}
