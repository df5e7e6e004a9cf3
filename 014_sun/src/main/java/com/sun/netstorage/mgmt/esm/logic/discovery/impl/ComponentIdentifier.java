/*
 * Maps a CIM bean to an ESM ComponentFlavor through a fixed chain of instanceof checks in which
 * the first match wins. Order therefore matters for a bean that implements several of the checked
 * types. Beans that are not CIM_LogicalDevice give null, and logical devices that match none of
 * the checks fall back to FRU.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.cim.bean.CIM_Battery;
import com.sun.jade.cim.bean.CIM_Controller;
import com.sun.jade.cim.bean.CIM_CoolingDevice;
import com.sun.jade.cim.bean.CIM_FibreChannelAdapter;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalDisk;
import com.sun.jade.cim.bean.CIM_LogicalPort;
import com.sun.jade.cim.bean.CIM_MediaAccessDevice;
import com.sun.jade.cim.bean.CIM_NetworkAdapter;
import com.sun.jade.cim.bean.CIM_PowerSupply;
import com.sun.jade.cim.bean.CIM_Sensor;
import com.sun.jade.cim.bean.CIM_StorageExtent;
import com.sun.jade.cim.bean.StorAdeHBA_DevicePath;
import com.sun.jade.cim.util.CIMBean;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;

/**
 * This is a utility class that knows how to resolve ESM ComponentFlavors from CIM beans.
 */
public class ComponentIdentifier {

    /**
     * SCCS ID
     */
     public static final String sccs_id = "@(#)ComponentIdentifier.java\t1.5 11/05/03 SMI";

    /**
     * Get a flavor for a given bean.
     *
     * @param bean the bean to interrogate.
     */
    public static ComponentFlavor getFlavor(CIMBean bean) {
        // A null bean fails this instanceof test and also yields null.
        if (!(bean instanceof CIM_LogicalDevice) ) {
            return null;
        }
        if (bean instanceof CIM_PowerSupply) {
            return ComponentFlavor.POWER_SUPPLY;
        }
        if (bean instanceof CIM_CoolingDevice) {
            return ComponentFlavor.PCU;
        }
        if (bean instanceof CIM_Controller) {
            return ComponentFlavor.CONTROLLER;
        }
        if (bean instanceof CIM_NetworkAdapter) {
            // The fibre channel check is nested, so HBA is only returned for a bean that is also a
            // CIM_NetworkAdapter; other network adapters become NIC.
            if ( bean instanceof CIM_FibreChannelAdapter ) {
                return ComponentFlavor.HBA;
            }
            return ComponentFlavor.NIC;
        }
        if (bean instanceof CIM_LogicalPort) {
            return ComponentFlavor.PORT;
        }
        if (bean instanceof CIM_MediaAccessDevice) {
            return ComponentFlavor.DISK;
        }
        // Any bean that is also a CIM_StorageExtent returns VOLUME here and never reaches the
        // CIM_LogicalDisk check below.
        if (bean instanceof CIM_StorageExtent) {
            return ComponentFlavor.VOLUME;
        }
        if (bean instanceof CIM_Battery) {
            return ComponentFlavor.BATTERY;
        }
        if (bean instanceof CIM_LogicalDisk) {
            return ComponentFlavor.LOGICAL_DISK;
        }
        if (bean instanceof CIM_Sensor) {
            return ComponentFlavor.SENSOR;
        }
        // Checked last before the fallback, so a device path bean that also matches an earlier
        // type gets that earlier flavor.
        if (bean instanceof StorAdeHBA_DevicePath) {
            return ComponentFlavor.DEVICE_PATH;
        }

        // FRU is the last resort
        return ComponentFlavor.FRU;
    }
}
