/*
 * Carries the replication settings for one port: the port and device keys, whether replication is
 * enabled, and for Gigabit Ethernet ports the address, mask, gateway, peer links and TCP window
 * size. The request class is always Port, loaded by name and cached on the first construction. A
 * request can be built from raw values or copied from a Port object. validateAndRepair later fills
 * any missing network values from the stored port before checking them. Every constructor goes
 * through setPeerLinks, so the peer links are always held in a private ArrayList that is never
 * null.
 */
package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.ArrayList;
import java.util.Collection;

public class PortReplicationRequest  extends LocalRequest {

    protected String deviceKey;
    protected boolean enabled;
    protected String localAddress;
    protected String networkMask;
    protected String defaultGateway;
    protected ArrayList peerLinks;
    /**
     * Set only through setTCPWndSize. No constructor or repair step fills it, so otherwise it
     * stays null.
     */
    protected Integer tcpWndSize;

    /**
     * Cache for the Port class, filled by the first constructor call.
     */
    static Class portClass;


    public PortReplicationRequest(String key, String deviceKey, boolean enabled, String localAddress,
                                  String networkMask, String defaultGateway, Collection peerLinks) {
        // The class is resolved inside the super call because that call must be the first
        // statement. The conditional loads the class only while the cache is still null.
        super(key,  portClass == null ?
                        portClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port") :
                        portClass);
        this.deviceKey = deviceKey;
        this.enabled = enabled;
        this.localAddress = localAddress;
        this.networkMask = networkMask;
        this.defaultGateway = defaultGateway;
        setPeerLinks(peerLinks);
    } // end public PortReplicationRequest


    public PortReplicationRequest(String key, String deviceKey, boolean enabled, String localAddress,
                                  String networkMask, String defaultGateway) {
        this(key, deviceKey, enabled, localAddress, networkMask, defaultGateway, null);
    } // end public PortReplicationRequest


    public PortReplicationRequest(String key, String deviceKey, boolean enabled) {
        this(key, deviceKey, enabled, null, null, null, null);
    } // end public PortReplicationRequest


    /**
     * Copies the keys and the enabled flag from any Port. The network fields and peer links are
     * copied only when the port is a GigabitEthernet; otherwise they stay null and the list stays
     * empty.
     */
    public PortReplicationRequest(Port portObject) {
        this(portObject.getKey(), portObject.getDeviceKey(), portObject.isReplicationEnabled());

        if (portObject instanceof GigabitEthernet) {
            GigabitEthernet port = (GigabitEthernet) portObject;
            localAddress = port.getIpAddress();
            networkMask = port.getNetworkMask();
            defaultGateway = port.getDefaultGateway();
            setPeerLinks(port.getPeerLinks());
        }
    } // end public PortReplicationRequest


    /**
     * If the port is not a GigabitEthernet, the request is left unchanged. Peer links are taken
     * from the port only when the request has none; a non-empty list is kept as given.
     */
    public void validateAndRepair(Port portObject) throws RRMException {
        if (portObject instanceof GigabitEthernet) {
            GigabitEthernet port = (GigabitEthernet) portObject;
            localAddress = validateAndRepair(localAddress, port.getIpAddress(), "rrm.ipaddress");
            networkMask = validateAndRepair(networkMask, port.getNetworkMask(), "rrm.network.mask");
            defaultGateway = validateAndRepair(defaultGateway, port.getDefaultGateway(), "rrm.default.gateway");
            if ((peerLinks == null) || ((peerLinks != null) && (peerLinks.size() == 0))) {
                setPeerLinks(port.getPeerLinks());
            }
        } // end if Port is a GigabitEthernet
    } // end public void validateAndRepair


    /**
     * Example: an attempted value of null with previous value P gives P, while an attempted value
     * V is kept whatever P is. The chosen value is then checked, and any RRMException from that
     * check propagates to the caller.
     */
    public String validateAndRepair(String attemptedValue, String previousValue, String messageID) throws RRMException {
        String validatedValue = attemptedValue;

        if (attemptedValue == null) {
            validatedValue = previousValue;
        }
        Validate.parameter(validatedValue, messageID, getClass());

        return validatedValue;
    } // end public String validateAndRepair


    /**
     * Gives the same result as LocalRequest.getKey. setKey below lets the port key change after
     * construction.
     */
    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public String getDeviceKey() {
        return deviceKey;
    }


    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }


    public boolean getEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public String getLocalAddress() {
        return localAddress;
    }


    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }


    public String getNetworkMask() {
        return networkMask;
    }


    public void setNetworkMask(String networkMask) {
        this.networkMask = networkMask;
    }


    public String getDefaultGateway() {
        return defaultGateway;
    }


    public void setDefaultGateway(String defaultGateway) {
        this.defaultGateway = defaultGateway;
    }


    public Integer getTCPWndSize() {
        return tcpWndSize;
    }


    public void setTCPWndSize(Integer tcpWndSize) {
        this.tcpWndSize = tcpWndSize;
    }


    /**
     * Returns a fresh copy, so changing the result does not affect this request's list.
     */
    public ArrayList getPeerLinks() {
        return new ArrayList(peerLinks);
    }


    /**
     * A null collection becomes an empty list, which keeps peerLinks non-null for append and
     * getPeerLinks.
     */
    public void setPeerLinks(Collection peerLinks) {
        if (peerLinks != null) {
            this.peerLinks = new ArrayList(peerLinks);
        } else {
            this.peerLinks = new ArrayList(0);
        }
    }


    public StringBuffer append(StringBuffer buffer, String indent) {
        int peerLinksSize;
        int i;
        PeerLink peerLink;

        buffer.append("PortReplicationRequest portKey=\"");
        buffer.append(key);
        buffer.append("\" deviceKey=\"");
        buffer.append(deviceKey);
        buffer.append("\" enabled=\"");
        buffer.append(enabled);
        // The network details, TCP window size and peer links are written only when at least one
        // of address, mask or gateway is non-null. Otherwise the enabled value is closed with a
        // quote and the output ends.
        if ((localAddress != null) || (networkMask != null) || (defaultGateway != null)) {
            buffer.append("\" localAddress=\"");
            buffer.append(localAddress);
            buffer.append("\" networkMask=\"");
            buffer.append(networkMask);
            buffer.append("\" defaultGateway=\"");
            buffer.append(defaultGateway);
            buffer.append("\" tcpWindowSize=\"");
            buffer.append(tcpWndSize);
            buffer.append("\"");

            peerLinksSize = peerLinks.size();
            for (i = 0; i < peerLinksSize; i++) {
                // Each entry must be a PeerLink, or the cast throws ClassCastException. It is
                // written one per line using its own string form.
                peerLink = (PeerLink) peerLinks.get(i);
                buffer.append("\n");
                buffer.append(peerLink);
            }
        } else {
            buffer.append("\"");
        }

        return buffer;
    } // end public StringBuffer append


    public String toString() {
        return append(new StringBuffer(), "").toString();
    } // end public String toString


    /**
     * Overrides the LocalRequest default of false.
     */
    public boolean requiresTarget() {
        return true;
    } // end public boolean requiresTarget

    /**
     * Same loader as in DeviceRequest; the constructor chain calls it the first time the Port
     * class is needed.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}


// end public class PortReplicationRequest
