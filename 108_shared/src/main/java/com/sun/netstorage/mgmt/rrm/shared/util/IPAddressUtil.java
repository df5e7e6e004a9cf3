/*
 * Converts between host names and IP addresses through InetAddress after Validate accepts the
 * input, and checks whether a string has dotted IPv4 form with four parts, each from 0 to 255.
 */
package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * This class provides the utility functions for the IPAddress validation
 *
 */

public class IPAddressUtil {

    /**
     * Returns null when Validate rejects the address. Any exception from validation or the lookup
     * is rethrown as an RRMException that carries the address as an argument.
     */
    public static String lookUpHostname(String ipaddress) throws RRMException {
        try {
            if (Validate.ipAddress(ipaddress, true)) {
                InetAddress inetaddr = InetAddress.getByName(ipaddress);
                String retval = inetaddr.getHostName();
                return retval;
            }
        } catch (Exception e) {
            RRMException re = new RRMException(
                "rrm.shared.util.resolve.by.ipaddress.e");
            re.addArg("rrm.ipaddress", ipaddress);
            throw re;
        }
        return null;
    }

    /**
     * Works like lookUpHostname in reverse: it returns null for a rejected name and throws an
     * RRMException carrying the host name on any failure.
     */
    public static String lookUpIPAddress(String hostname)
            throws RRMException {
        try {
            if (Validate.hostname(hostname, true)) {
                InetAddress inetaddr = InetAddress.getByName(hostname);
                String retval = inetaddr.getHostAddress();
                return retval;
            }
        } catch (Exception e) {
            RRMException re = new RRMException(
                "rrm.shared.util.resolve.by.hostname.e");
            re.addArg("rrm.hostname", hostname);
            throw re;
        }
        return null;
    }

    public static boolean hasIP4Format(String ipaddr) {
        int num_of_dots = 0;
        try {
            // StringTokenizer skips empty tokens, so a leading or trailing dot would otherwise
            // slip through, as would inner double dots such as "1..2.3.4".
            if (ipaddr.startsWith(".") || ipaddr.endsWith(".")
                    || ipaddr.indexOf("..") >= 0) {
                return false;
            }
            StringTokenizer st = new StringTokenizer(ipaddr, ".");
            while (st.hasMoreTokens()) {
                // num_of_dots counts tokens rather than dots. A fifth token fails at once, and the
                // final check needs exactly four, so "1.2.3" is rejected.
                if (++num_of_dots > 4) {
                    return false;
                }
                String str = st.nextToken();
                // Non-numeric text such as "a" lands in the NumberFormatException catch and
                // returns false. "256" parses but fails the range check.
                int val = Integer.parseInt(str);
                if ((val < 0) || (val > 255)) {
                    return false;
                }
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return (num_of_dots == 4);
    }
}
