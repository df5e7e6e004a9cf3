/*
 * Replacement for the SNMP API's manager parameters (javax.management.snmp.manager): a small
 * working stand-in written from its callers.
 */
package javax.management.snmp.manager;

/**
 * The communities and protocol version that a manager uses with a peer. Only get requests are
 * made, so the write community is not kept.
 */
public class SnmpParameters {

    private final String rdCommunity;
    /** The version as on the wire: 0 = SNMPv1, 1 = SNMPv2c. */
    private int protocolVersion = 0;

    public SnmpParameters(String rdCommunity, String wrCommunity) {
        this.rdCommunity = rdCommunity;
    }

    public String getRdCommunity() {
        return rdCommunity;
    }

    /** @param version 0 for SNMPv1, 1 for SNMPv2c */
    public void setProtocolVersion(int version) {
        this.protocolVersion = version;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }
}
