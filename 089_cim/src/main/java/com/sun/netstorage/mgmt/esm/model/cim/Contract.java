package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Package-local access to the DesignByContract checks.
 * @see Localization
 */
class Contract extends DesignByContract
{

}
