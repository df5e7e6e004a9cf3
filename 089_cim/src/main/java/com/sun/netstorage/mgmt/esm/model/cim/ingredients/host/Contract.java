package com.sun.netstorage.mgmt.esm.model.cim.ingredients.host;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/** 
 * Implements all design by contract methods.   Maps all common dbc requires and
 * ensures tests to static imethods.
 */
class Contract extends DesignByContract {

} // Class Contract
