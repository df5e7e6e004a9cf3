/*
 * Keeps one static map, shared by all instances, from IP address to WWN. setWWN adds or replaces
 * an entry, and getWWN returns the stored value or null when the IP has none.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.util;

import java.util.HashMap;

/**
 *    Map that maintains key, value mapping for :
 *    <ip, wwn>
 *
 */
public class MinnowWWN    {

    private static HashMap hMap = new HashMap();
    public  static final String sccs_id = "@(#)MinnowWWN.java\t1.0 01/20/05 SMI";

    public MinnowWWN()    {
    }

    public static String getWWN (String ip) {
	String serialNumber = (String)hMap.get(ip);
	return (serialNumber);
    }

    public static void setWWN (String ip, String sn) {
	hMap.put (ip, sn);
    }
}
