package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * Defines the flavor of an array physical component.
 */
public final class ComponentFlavor extends ElementFlavor {

    private static final String SCCS_ID =
        "@(#)ComponentFlavor.java 1.6   03/06/12 SMI";

    /**
     * Serialization Id.
     */
    static final long serialVersionUID = -8105471414667223472L;

    /**
     * A non-<code>null</code> map that contains all of the canonical
     * examples of the element flavors.
     */
    private static final HashMap INTERNS = new HashMap(31);

    static final String FRU_NAME = "FRU (field replaceable unit)";
    public static final ComponentFlavor FRU = getInstance("fru");
    static final String DISK_NAME = "Disk";
    public static final ComponentFlavor DISK = getInstance("disk");
    static final String CONTROLLER_NAME = "Controller";
    public static final ComponentFlavor CONTROLLER = getInstance("controller");
    static final String NIC_NAME = "NIC (network interface card)";
    public static final ComponentFlavor NIC = getInstance("nic");
    static final String PCU_NAME = "PCU (power/cooling unit)";
    public static final ComponentFlavor PCU = getInstance("pcu");
    static final String POWER_SUPPLY_NAME = "Power Supply";
    public static final ComponentFlavor POWER_SUPPLY =
        getInstance("powersupply");

    static final String HBA_NAME = "HBA (host bus adpater)";
    public static final ComponentFlavor HBA = getInstance("hba");
    static final String PORT_NAME = "Port";
    public static final ComponentFlavor PORT = getInstance("port");
    static final String POOL_NAME = "Pool";
    public static final ComponentFlavor POOL = getInstance("pool");
    static final String VOLUME_NAME = "Volume";
    public static final ComponentFlavor VOLUME = getInstance("volume");
    static final String LINK_NAME = "Link";
    public static final ComponentFlavor LINK = getInstance("link");

    /**
     * Ensures that there is only a single, unique instance of an
     * element flavor pertaining to a known set of values based on
     * the hint provided by <code>theName</code>.
     *
     * @param theName the <code>String</code> which provides a hint
     * into ensuring the uniqueness of the component flavor.
     *
     * @return the interned component flavor instance.
     */
    public static ComponentFlavor getInstance(String theName) {

        //
        // Build a candidate element flavor instance
        //
        ComponentFlavor aCandidate = new ComponentFlavor(theName);

        //
        // Hand it off to the elemental function.
        //
        return (ComponentFlavor)getIntern(INTERNS, aCandidate);
    }

    /**
     * Simple constructor.
     *
     * @param theName the name associated with the flavor.
     */
    private ComponentFlavor(String theName) {
        super(theName);
    }
}
