package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.cim.bean.CIM_Controller;
import com.sun.jade.cim.bean.CIM_CoolingDevice;
import com.sun.jade.cim.bean.CIM_FibreChannelAdapter;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalPort;
import com.sun.jade.cim.bean.CIM_MediaAccessDevice;
import com.sun.jade.cim.bean.CIM_NetworkAdapter;
import com.sun.jade.cim.bean.CIM_PowerSupply;
import com.sun.jade.cim.bean.CIM_StorageExtent;
import com.sun.jade.cim.util.CIMBean;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;

/**
 * Map the CIM managed element to the correct flavor for proper registration
 * in the system.
 *
 *
 */
public class ComponentIdentifier {

    /** Select the component flavor for the item.  Only supports the
     * types in the ComponentFlavor class.
     *
     * @param mo The CIM object which needs to be categorized
     * @return component flavor (or null if there is no match)
     */
    public static ComponentFlavor getFlavor(CIMBean mo) {
        // Anything that is not a logical device has no flavor.
        if (!(mo instanceof CIM_LogicalDevice)) {
            return null;
        }
        // Order matters: a class may extend more than one tested type, so the first match wins.
        if (mo instanceof CIM_PowerSupply) {
            return ComponentFlavor.POWER_SUPPLY;
        }
        if (mo instanceof CIM_CoolingDevice) {
            return ComponentFlavor.PCU;
        }
        if (mo instanceof CIM_Controller) {
            return ComponentFlavor.CONTROLLER;
        }
        if (mo instanceof CIM_NetworkAdapter) {
            // Fibre Channel adapters are network adapters, so they are tested inside that branch
            // before the NIC fallback.
            if (mo instanceof CIM_FibreChannelAdapter) {
                return ComponentFlavor.HBA;
            } else {
                return ComponentFlavor.NIC;
            }
        }
        if (mo instanceof CIM_LogicalPort) {
            return ComponentFlavor.PORT;
        }
        if (mo instanceof CIM_MediaAccessDevice) {
            return ComponentFlavor.DISK;
        }
        if (mo instanceof CIM_StorageExtent) {
            return ComponentFlavor.VOLUME;
        }
        // Any logical device with no more specific match is a FRU.
        return ComponentFlavor.FRU;
    }

    /**
     * Keep sccs data in the binary
     */
    public static final String sccs_id =
    "@(#)ComponentIdentifier.java\t1.2 05/12/03 SMI";
}
