/*
 * Converts between dotted IP address strings and host names using java.net.InetAddress, and traces
 * each step through Trace. lookUpHostName parses the dotted text into raw bytes and asks
 * InetAddress for the matching name. lookUpIP resolves a name and keeps only the address part of
 * the text InetAddress produces. On null input, or on a lookup failure that is caught, both
 * methods hand back their argument unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * This class contains static methods to help with IP addresses
 */
public class IPUtil {
    /**
     * Class object passed to every Trace call in this class; the first call that finds it null
     * fills it through loadClass, and later calls reuse it.
     */
    static Class ipUtilClass = null;

    /**
     * Looks up a host name given an IP address
     * @param ipAddress the IP address
     * @return the hostname
     */
    public static String lookUpHostName(String ipAddress) {
        Trace.methodBegin(ipUtilClass==null?
                          ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                          ipUtilClass, "lookUpHostName");
        Trace.verbose(ipUtilClass==null?
                      ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                      ipUtilClass, "lookUpHostName", "ip address passed in: " + ipAddress);
        // Default result, returned when the input is null or the lookup fails.
        String theHost = ipAddress;

        if(ipAddress != null) {
            try {
                StringTokenizer ipTokenizer = new StringTokenizer(ipAddress,".");
                // The array length equals the number of dot-separated parts, so four parts give
                // four bytes; getByAddress throws UnknownHostException unless the length is 4 or
                // 16.
                byte[] ipByteArray = new byte[ipTokenizer.countTokens()];
                int i = 0;
                while(ipTokenizer.hasMoreTokens()) {
                    String ipToken = ipTokenizer.nextToken();
                    int ipValue = Integer.parseInt(ipToken);
                    Trace.verbose(ipUtilClass==null?
                                  ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                                  ipUtilClass,
                                  "lookUpHostName","ip value in block " + i + ": " + ipToken);
                    // The narrowing cast keeps the low 8 bits, so 200 becomes the byte -56, which
                    // InetAddress still reads as octet 200.
                    ipByteArray[i] = (byte)ipValue;
                    i++;
                }
                InetAddress inet = InetAddress.getByAddress(ipByteArray);
                // getHostName tries a reverse lookup and, if that finds nothing, returns the
                // address text instead.
                theHost = inet.getHostName();

            } catch (UnknownHostException ue) {
                Trace.verbose(ipUtilClass==null?
                              ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                              ipUtilClass,
                              "lookUpHostName", "Error while looking up host name: IPaddress=" + ipAddress);
            }
        }

        return theHost;
    }

    /**
     * Looks up the IP address of a host
     * @param hostName the name of the host to look up
     * @return the IP address
     */
    public static String lookUpIP(String hostName) {
        Trace.methodBegin(ipUtilClass==null?
                          ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                          ipUtilClass, "lookUpIP");
        Trace.verbose(ipUtilClass==null?
                      ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                      ipUtilClass, "lookUpIP", "hostname passed in: " + hostName);
        String ipAddress = hostName;

        if(hostName != null) {
            try {
                InetAddress inet = InetAddress.getByName(hostName);
                String foundIPString = inet.toString();
                // InetAddress.toString() gives "name/address", so the text after the slash is the
                // numeric address; if there were no slash, indexOf would return -1 and the whole
                // string would be kept.
                ipAddress = foundIPString.substring(foundIPString.indexOf("/")+1);
                Trace.verbose(ipUtilClass==null?
                              ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                              ipUtilClass,
                              "lookUpIP","IP address found: " + ipAddress);

            } catch (UnknownHostException ue) {
                Trace.verbose(ipUtilClass==null?
                              ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                              ipUtilClass,
                              "lookUpIP", "Error while looking up host name: hostname=" + hostName);

            } catch (SecurityException se) {
                Trace.verbose(ipUtilClass==null?
                              ipUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.IPUtil"):
                              ipUtilClass,
                              "lookUpIP", "Security Exception while looking up IP: hostname=" + hostName);
            }
        }

        return ipAddress;
    }

    /**
     * Wraps a missing class in NoClassDefFoundError, which is unchecked, so the inline field
     * initialisers above need no try blocks.
     */
    static Class loadClass(String className) {
        Class theClass = null;
        try {
            theClass = Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return theClass;
    }


} // end IPUtil
