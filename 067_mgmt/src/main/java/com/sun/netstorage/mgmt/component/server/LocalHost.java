package com.sun.netstorage.mgmt.component.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedAction;

/** This class discovers the IA32 address that other machines can use to
 * communicate with the machine.
 */
final class LocalHost {
    /** The <code>rmi</code> hostname property; if it is set, its value
     * is used as the host identifier.
     */
    private static final String RMIHOSTNAME_PROP =
	"java.rmi.server.hostname";
    /**
     * Computes the hostname or address for the local host.
     * <p> If
     * the <code>java.rmi.server.hostname</code>
     * property is set, that value is returned. Otherwise, if the local
     * host's name is a fully qualified domain name, that name is returned.
     * Otherwise, the name found by looking up the local host's IP address
     * is returned if it is fully qualified.
     * <p> If none of the above values are available, the local host's IP
     * address is returned.
     * @throws UnknownHostException if the local host's IP address cannot be
     * determined.
     */
    static String getHostIdentifier()
	    throws UnknownHostException {
	// A set java.rmi.server.hostname overrides every lookup, keeping this identifier consistent
	// with the one RMI uses.
	String hostName = getHostnameProperty();
	if (hostName != null) {
	    return hostName;
	}
	InetAddress localHost = InetAddress.getLocalHost();
	// Returned hostname lets nameservice try to qualify the hostname
	hostName = localHost.getHostName();
	if (isFullyQualified(hostName)) {
	    return hostName;
	}
	// Nameservice returns machine's IP address in dotted notation.
	String IA32Address = localHost.getHostAddress();
	// Attempt to get hostname from IA32 address.
	hostName = InetAddress.getByName(IA32Address).getHostName();
	if (isFullyQualified(hostName)) {
	    return hostName;
	}
	// Give up; use IA32 address.
	return IA32Address;
    }
    /** Determines if argument looks like a fully qualified domain name,
     * that is, whether it contains a dot.
     * @param hostNameOrAddress may be <code>null</code>, in which case
     * <code>false</code> is returned.
     * @return <code>true</code> if <code>hostNameOrAddress</code> contains
     * a dot.
     */
    private static boolean isFullyQualified(String hostNameOrAddress) {
	return hostNameOrAddress != null
		&& hostNameOrAddress.indexOf('.') >= 0;
    }
    /**
     * Returns the value of the <code>java.rmi.server.hostname</code> property.
     * RMI treats this property as the name/address by which the local host is
     * contacted.
     */
    private static String getHostnameProperty() {
	// Run as privileged so that a security manager checks only this class's permission to read the
	// property, not every caller's.
	return (String) AccessController.doPrivileged(new PrivilegedAction() {
	    public Object run() {
		return System.getProperty(RMIHOSTNAME_PROP);
	    }
	});
    }
}
