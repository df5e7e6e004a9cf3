package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * This is a simple wrapper for the DBC library design by contract.
 *
 * @see com.sun.netstorage.mgmt.esm.util.dbc
 */
class Contract extends DesignByContract {
}
