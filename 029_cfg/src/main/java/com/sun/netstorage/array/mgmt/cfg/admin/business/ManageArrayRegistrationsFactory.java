package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3.ManageArrayRegistrations;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;

/**
 * Makes the manager of the array registrations (the arrays' accounts kept in the object
 * manager). The caller initialises it with its ConfigContext.
 */
public class ManageArrayRegistrationsFactory implements FactoryInterface {

    public static ManageArrayRegistrationsInterface getManager() {
        return new ManageArrayRegistrations();
    }
}
