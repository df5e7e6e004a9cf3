/*
 * Replacement for the SNMP toolkit's MIB request (com.sun.jdmk.snmp.agent): a small stand-in
 * written from its callers (a MIB that traces the version of the requests it serves and answers
 * their bindings).
 */
package com.sun.jdmk.snmp.agent;

import javax.management.snmp.SnmpVarBindList;

/**
 * A request that an agent hands to a MIB.
 */
public interface SnmpMibRequest {

    /** @return the SNMP version of the request as on the wire (0 = v1, 1 = v2c) */
    int getVersion();

    /** @return the bindings of the request, which the MIB replaces by its answers */
    SnmpVarBindList getVarBindList();
}
