/*
 * Supplies the fixed CIM class name that PowerSupply enumerates to find its power supply instance.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;

public class PowerSupplyKeyBuilder extends AbstractKeyBuilder {

    /**
     *
     * @return creationClassName
     */
    public String getCreationClassName()
    {
        return "SunStorEdge_6x20PowerSupply";
    }
}
