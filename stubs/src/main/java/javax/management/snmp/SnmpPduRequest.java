/*
 * Replacement for the SNMP API's request PDU (javax.management.snmp): a small working stand-in
 * written from its callers, where it stands for an SNMPv2 trap that SnmpEventReportDispatcher
 * received.
 */
package javax.management.snmp;

/**
 * An SNMPv2 notification as received.
 */
public class SnmpPduRequest {
}
