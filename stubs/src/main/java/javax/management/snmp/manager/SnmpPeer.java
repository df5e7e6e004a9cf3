/*
 * Replacement for the SNMP API's peer (javax.management.snmp.manager): a small working stand-in
 * written from its callers. It becomes an org.snmp4j CommunityTarget for each request.
 */
package javax.management.snmp.manager;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

/**
 * An SNMP agent that a manager talks to: its address, port, parameters, timeout and tries.
 */
public class SnmpPeer {

    private final InetAddress address;
    private final int port;
    private SnmpParameters params = new SnmpParameters("public", "private");
    /** Milliseconds to wait for a response to each try. */
    private int timeout = 3000;
    private int maxTries = 3;

    /** A peer on the standard SNMP port 161. */
    public SnmpPeer(String host) throws UnknownHostException {
        this(host, 161);
    }

    public SnmpPeer(String host, int port) throws UnknownHostException {
        this.address = InetAddress.getByName(host);
        this.port = port;
    }

    public void setSnmpParam(SnmpParameters params) {
        this.params = params;
    }

    public void setParams(SnmpParameters params) {
        this.params = params;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    /** @return the IP address of the peer, e.g. "192.168.1.5" */
    public String ipAddressInUse() {
        return address.getHostAddress();
    }

    /** @return the target that org.snmp4j sends to, for reading with these parameters */
    CommunityTarget toTarget() {
        CommunityTarget t = new CommunityTarget(new UdpAddress(address, port),
            new OctetString(params.getRdCommunity()));
        t.setVersion(params.getProtocolVersion());
        t.setTimeout(timeout);
        t.setRetries(Math.max(0, maxTries - 1));
        return t;
    }

    public String toString() {
        return ipAddressInUse() + "/" + port;
    }
}
