/*
 * Keeps one static map, shared by all instances, from IP address to serial number. setSerialNumber
 * adds or replaces an entry, and getSerialNumber returns the stored value or null for an unknown
 * IP.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.util;

import java.util.HashMap;

/**
 *    Map that maintains key, value mapping for :
 *    <ip, serial-number>
 *
 */
public class MinnowSerialNumber    {

    private static HashMap hMap = new HashMap();
    public  static final String sccs_id = "@(#)MinnowSerialNumber.java\t1.0 01/20/05 SMI";

    public MinnowSerialNumber()    {
    }

    public static String getSerialNumber (String ip) {
	String serialNumber = (String)hMap.get(ip);
	return (serialNumber);
    }

    public static void setSerialNumber (String ip, String sn) {
	hMap.put (ip, sn);
    }
}
