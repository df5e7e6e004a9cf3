/*
 * Gives this package its own name for the inherited design-by-contract requires and ensures
 * checks.
 */
package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

class Contract extends DesignByContract {

    private static final String SCCS_ID =
            "@(#)Contract.java 1.1   03/08/14 SMI";
}
