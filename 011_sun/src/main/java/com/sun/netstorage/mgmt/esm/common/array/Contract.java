package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * <p>The <code>DesignByContract</code> contract for this package.</p>
 */
class Contract
    extends DesignByContract {

    /**
     * Version-control identifier string; it is not used by the code.
     */
    private static final String SCCS_ID =
        "@(#)Contract.java 1.1   03/08/01 SMI";

}
