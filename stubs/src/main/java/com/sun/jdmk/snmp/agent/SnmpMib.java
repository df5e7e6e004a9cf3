/*
 * Replacement for the SNMP toolkit's MIB base class (com.sun.jdmk.snmp.agent): a small stand-in
 * written from its callers. A MIB (014 AvailabilitySUN_ESM_MIB over the project's
 * esm.logic.mib.SUN_ESM_MIB) is initialised, registered with an SNMP adaptor, and then answers
 * the get, get-next and get-bulk requests that the adaptor hands it.
 */
package com.sun.jdmk.snmp.agent;

import com.sun.jdmk.comm.SnmpAdaptorServer;

import javax.management.snmp.SnmpStatusException;

/**
 * An SNMP MIB served by an agent.
 */
public abstract class SnmpMib {

    /** Builds the MIB's groups and tables. */
    public abstract void init() throws IllegalAccessException;

    /** Registers this MIB with the adaptor, which then serves its requests. */
    public void setSnmpAdaptor(SnmpAdaptorServer server) {
        server.addMib(this);
    }

    /** Fills the value of each binding of the request, or leaves it empty (no such instance). */
    public abstract void get(SnmpMibRequest req) throws SnmpStatusException;

    /** Replaces each binding of the request by the next one of the MIB, or leaves it (end of MIB). */
    public abstract void getNext(SnmpMibRequest req) throws SnmpStatusException;

    /** Answers a get-bulk request: nonRepeat bindings once, the others maxRepeat times. */
    public abstract void getBulk(SnmpMibRequest req, int nonRepeat, int maxRepeat)
        throws SnmpStatusException;
}
