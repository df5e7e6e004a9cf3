package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * <p>
 * Design-by-contract checks used by the array recipes.
 * </p>
 *
 */
class Contract extends DesignByContract {
}
