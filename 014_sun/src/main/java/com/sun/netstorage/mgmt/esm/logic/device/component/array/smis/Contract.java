/*
 * Package-local DesignByContract subclass through which the config classes call requires,
 * guarantees and ensures.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

class Contract extends DesignByContract {

    private static final String SCCS_ID =
    "@(#)Contract.java 1.1   03/09/04 SMI";
}
