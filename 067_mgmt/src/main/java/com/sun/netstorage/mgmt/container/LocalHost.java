/*
 * Works out a name for the local host. It uses the java.rmi.server.hostname system property if
 * set; otherwise the local host name if it contains a dot; otherwise the name from a reverse
 * lookup of the local address; and failing all of these, the numeric address itself.
 */
package com.sun.netstorage.mgmt.container;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedAction;

final class LocalHost {

    private static final String RMIHOSTNAME_PROP = "java.rmi.server.hostname";


    static String getHostIdentifier() throws UnknownHostException {
        String hostname = null;

        String propertyName = getHostnameProperty();

        if (propertyName != null)  {
            return propertyName;
        }

        else {
            InetAddress inetAddress = InetAddress.getLocalHost();
            hostname = inetAddress.getHostName();

            if (isFullyQualified(hostname)) {
                return hostname;
            }

            // A name without a dot, such as a bare host name, is not treated as fully qualified,
            // so the address is resolved again by reverse lookup.
            String hostAddress = inetAddress.getHostAddress();
            inetAddress = InetAddress.getByName(hostAddress);
            hostname = inetAddress.getHostName();

            if (isFullyQualified(hostname)) {
                return hostname;
            }

            return hostAddress;
        }
    }

    private static boolean isFullyQualified(String hostname) {
        return (hostname != null  &&
                hostname.indexOf('.') >= 0);
    }

    private static String getHostnameProperty() {

        // Reading inside doPrivileged lets a security manager check this class's permissions
        // rather than those of its callers.
        return (String)AccessController.doPrivileged(new PrivilegedAction() {

            public Object run() {
                return System.getProperty(RMIHOSTNAME_PROP);
            }

        });
    }
}
