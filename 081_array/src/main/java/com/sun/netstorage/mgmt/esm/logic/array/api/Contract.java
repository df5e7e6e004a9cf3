package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Array service packages are governed by this contract class.
 */
class Contract extends DesignByContract {

    /**
     * Package-private, so only this package's classes use its requires checks.
     */
    static private final String SCCS_ID =
	    "@(#)Contract.java 1.2   03/08/27 SMI";
}
