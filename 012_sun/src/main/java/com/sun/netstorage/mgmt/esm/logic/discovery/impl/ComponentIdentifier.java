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
 * ComponentIdentifier provides a mechanism for determining the higher-level type
 * of a CIM object.
 *
 * @see javax.wbem.cim.CIMObject
 */
public class ComponentIdentifier {
    
    public static final String sccs_id = "@(#)ComponentIdentifier.java	1.2 05/12/03 SMI";

    /**
     * Determines type of component represented by the given CIM object.
     * (for higher-level component types that the actual CIM class hierarchy)
     * <p>
     * @param cimLDev The CIM Object in question
     *        (as a CIMBean)
     *
     * @returns the type of the component if it's a logical device,
     *          else null.
     */
    public static ComponentFlavor getFlavor(CIMBean cimLDev) {
        // NOTE THAT THE ORDERING IS IMPORTANT,
        //  FROM TOP TO BOTTOM OF THE CIM MODEL HIERARCHY
        if (!(cimLDev instanceof CIM_LogicalDevice)) {
            // A null argument also fails instanceof, so null input returns null here.
            return null;
        }
        // Subclass checks must precede their superclass checks, or the more general flavor would
        // win first.
        if (cimLDev instanceof CIM_PowerSupply) {
            return ComponentFlavor.POWER_SUPPLY;
        }

        if (cimLDev instanceof CIM_CoolingDevice) {
            return ComponentFlavor.PCU;
        }

        if (cimLDev instanceof CIM_Controller) {
            return ComponentFlavor.CONTROLLER;
        }

        if (cimLDev instanceof CIM_NetworkAdapter) {
            // A fibre channel adapter is a network adapter in this hierarchy, so it is tested
            // inside that branch to yield HBA before falling back to NIC.
            if (cimLDev instanceof CIM_FibreChannelAdapter) {
                return ComponentFlavor.HBA;
            } else {
                return ComponentFlavor.NIC;
            }
        }

        if (cimLDev instanceof CIM_LogicalPort) {
            return ComponentFlavor.PORT;
        }

        if (cimLDev instanceof CIM_MediaAccessDevice) {
            return ComponentFlavor.DISK;
        }

        if (cimLDev instanceof CIM_StorageExtent) {
            return ComponentFlavor.VOLUME;
        }
        // Any logical device matching none of the tests above is reported as a FRU.
        return ComponentFlavor.FRU;
    }
}
