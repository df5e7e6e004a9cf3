/*
 * Replacement for the SNMP API's IP address value (javax.management.snmp): a small working
 * stand-in written from its callers (the agent address of a trap, ipAdEntAddr values); it hands
 * on to org.snmp4j's IpAddress.
 */
package javax.management.snmp;

import java.net.InetAddress;

import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Variable;

/**
 * An SNMP IpAddress.
 */
public class SnmpIpAddress extends SnmpValue {

    private final InetAddress address;

    public SnmpIpAddress(InetAddress address) {
        this.address = address;
    }

    /** @return the address in dotted form, e.g. "192.168.1.5" */
    public String stringValue() {
        return address.getHostAddress();
    }

    Variable toVariable() {
        return new IpAddress(address);
    }

    public String toString() {
        return stringValue();
    }
}
