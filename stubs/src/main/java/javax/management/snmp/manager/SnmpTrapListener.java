/*
 * Replacement for the SNMP API's trap listener (javax.management.snmp.manager): a small working
 * stand-in written from its callers.
 */
package javax.management.snmp.manager;

import javax.management.snmp.SnmpPduRequest;
import javax.management.snmp.SnmpPduTrap;

/**
 * Told of the traps that an SnmpEventReportDispatcher receives.
 */
public interface SnmpTrapListener {

    void processSnmpTrapV1(SnmpPduTrap trap);

    void processSnmpTrapV2(SnmpPduRequest trap);
}
