package com.sun.netstorage.mgmt.esm.logic.service.api;

import java.rmi.Remote;

/**
 * Represents an ESM service.
 */
public interface Service
        extends	Remote {

    /** <code>@(#)Service.java	1.3 03/04/07 SMI</code> */
    public static final String SCCS_ID =
        "@(#)Service.java 1.3   03/04/07 SMI";


}
