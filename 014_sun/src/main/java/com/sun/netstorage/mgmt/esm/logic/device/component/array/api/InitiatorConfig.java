package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import java.rmi.Remote;

/**
 * <p> This provides an interface to the configuration of the initiator which are
 * the hosts connected to the storage such as by Fibrechannel (the host
 * bus adapter). </p>
 */
public interface InitiatorConfig extends Remote {

    /**
     * Unique ID for the SCCS revision of this interface.
     */
    static final String SCCS_ID = "@(#)InitiatorConfig.java 1.2   03/09/19 SMI";

    // no operations are defined
}
