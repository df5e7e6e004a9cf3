/*
 * Replacement for the SNMP API's SNMPv1 trap PDU (javax.management.snmp): a small working
 * stand-in written from its callers; SnmpEventReportDispatcher fills it from the trap that
 * org.snmp4j received.
 */
package javax.management.snmp;

/**
 * An SNMPv1 trap as received.
 */
public class SnmpPduTrap {

    /** Generic trap type (6 = enterprise specific). */
    public int genericTrap;

    public int specificTrap;

    /** Time since the agent started, in hundredths of a second. */
    public long timeStamp;

    public SnmpIpAddress agentAddr;
}
