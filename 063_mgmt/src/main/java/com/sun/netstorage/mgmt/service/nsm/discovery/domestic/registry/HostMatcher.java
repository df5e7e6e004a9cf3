package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

/**
 * Compares host names by the addresses they resolve to.
 */
public final class HostMatcher {

    /*=======================================================================*
     * Constructors
     *=======================================================================*/

    /**
     * Empty constructor
     */
    private HostMatcher() {
    }

    /*=======================================================================*
     * Operations
     *=======================================================================*/

    /**
     * Return <code>true</code> if the specified host names resolve to the same
     * address, <code>false</code> otherwise.  Both host names may be Strings or
     * Inet numeric formatted host.
     *
     * @param hostOne One of the host names in IP address form, Inet numeric
     *                formatted address, hostname or host alias in the name
     *                service.  Cannot be <code>null</code>.
     * @param hostTwo The other IP address form, Inet numeric formatted address,
     *                hostname or host alias in the name service.
     *                Cannot be <code>null</code>.
     * @return <code>true</code> if the specified host names resolve to the same
     *         address, <code>false</code> otherwise.
     * @throws IllegalArgumentException if either hostOne or hostTwo are null
     */
    public static boolean match(String hostOne, String hostTwo) {
        if (hostOne == null)
            throw new IllegalArgumentException("hostOne == null");
        if (hostTwo == null)
            throw new IllegalArgumentException("hostTwo == null");

            // Any resolution failure, including an unknown host or a security denial, makes the
            // result false rather than an exception; only a null argument throws.
            try {

                // Lookups run in privileged blocks so this package's permissions apply to
                // name-service access, not the caller's.
                InetAddress[] inetHostOneAddresses = (InetAddress[])
                        AccessController.doPrivileged(
                                new GetAllInetAddressAction(hostOne));

                InetAddress[] inetHostTwoAddresses = (InetAddress[])
                        AccessController.doPrivileged(
                                new GetAllInetAddressAction(hostTwo));

                // This is a nested scan over both address lists, with cost equal to the product of
                // their lengths; the lists are normally short.
                for (int i = 0; i < inetHostOneAddresses.length; i++) {
                    for (int j = 0; j < inetHostTwoAddresses.length; j++) {
                        if (inetHostTwoAddresses[j].equals(inetHostOneAddresses[i]))
                            return true;
                    }
                }
                return false;

            } catch (Exception exc) {
                return false;
            }
        }

    /*=======================================================================*
     * Private Classes
     *=======================================================================*/

    /**
     * Used to give the domestic package privileges to get an
     * <code>InetAddress</code>.
     */
    private static final class GetAllInetAddressAction
            implements PrivilegedExceptionAction {

        private final String hostname;

        private GetAllInetAddressAction(String hostname) {
            this.hostname = hostname;
        }

        public Object run()
                throws UnknownHostException {
            return InetAddress.getAllByName(hostname);
        }
    }

    /**
     * The SCCS ID for this file.
     */
    static final String sccs_id =
            "@(#)HostMatcher.java 1.3    02/02/13 SMI";
}
