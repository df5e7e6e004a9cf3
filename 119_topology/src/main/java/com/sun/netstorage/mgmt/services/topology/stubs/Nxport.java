/*
 * Port subclass adding nothing; it inherits Port's random key.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * stubs an N-port.
 */

public class Nxport extends Port {

    static final String sccs_id = "@(#)Nxport.java 1.3   01/12/04 SMI";

}
