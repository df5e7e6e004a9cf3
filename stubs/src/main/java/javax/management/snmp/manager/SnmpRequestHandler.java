/*
 * Replacement for the SNMP API's callback of asynchronous requests
 * (javax.management.snmp.manager): a small working stand-in written from its callers.
 */
package javax.management.snmp.manager;

import javax.management.snmp.SnmpVarBindList;

/**
 * Told of the outcome of an SNMP request, on a thread of the session.
 */
public interface SnmpRequestHandler {

    /** A response came (for a walk: each step's response). */
    void processSnmpPollData(SnmpRequest request, int errorStatus, int errorIndex,
        SnmpVarBindList varBindList);

    /** No response came after all tries. */
    void processSnmpPollTimeout(SnmpRequest request);

    /** The request could not be sent or the response not read. */
    void processSnmpInternalError(SnmpRequest request, String errorMessage);
}
