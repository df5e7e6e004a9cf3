package com.sun.netstorage.mgmt.esm.model.cim.ingredients.server;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 ** Standard class to faciliate Design by Contract for this package.
 **/
class Contract extends DesignByContract {

    /**
     ** version of this file as known by version control system.
     **
     ** @@sccs="@(#)Contract.java 1.1   03/11/10 SMI"
     **/
    private static final String SCCS_ID =
        "@(#)Contract.java 1.1   03/11/10 SMI";

} // Contract
