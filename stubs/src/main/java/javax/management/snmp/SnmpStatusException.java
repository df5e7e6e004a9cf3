/*
 * Replacement for the SNMP API's status exception (javax.management.snmp): a small working
 * stand-in written from its callers.
 */
package javax.management.snmp;

/**
 * Reports an SNMP error: an unknown variable name, a bad value, or a failure of the session.
 */
public class SnmpStatusException extends Exception {

    public SnmpStatusException(String message) {
        super(message);
    }
}
