package com.sun.netstorage.mgmt.services.topology.stubs;

import java.util.Random;

/**
 * A stub for the Management Facade
 */
public class ManagementFacadeStub {

    static final String sccs_id = "@(#)ManagementFacadeStub.java 1.1   01/07/25 SMI";

    /**
     * return unique handle to maintained resources.
     * @return int which should be unique.
     */
    public int getUniqueId() {
        // A new Random is created per call, so uniqueness is not guaranteed and any int, including
        // a negative one, may be returned.
        Random r = new Random();
        return r.nextInt();
    }

}
