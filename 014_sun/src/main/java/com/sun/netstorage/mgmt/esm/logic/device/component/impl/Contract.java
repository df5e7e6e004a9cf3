package com.sun.netstorage.mgmt.esm.logic.device.component.impl;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Contract is reponsible for establishing contracts within the device component.
 */
class Contract extends DesignByContract
{
    /**
     * SCCS ID
     */
    private static final String SCCS_ID =
        "@(#)Contract.java 1.1   03/10/09 SMI";
}
