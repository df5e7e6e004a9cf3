/*
 * Wraps a string key whose text alone decides equality and hash code; the no-argument constructor
 * generates one from the local host address, a shared counter and the current time.
 */
package com.sun.netstorage.mgmt.service.util;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class OID implements Serializable {
	private static int index = 0;
	private String key = "";

	public OID() {
		key = getKey();
	}

	public OID(String key) {
		this.key = key;
	}

	public OID(Object key) {
		this.key = key.toString();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof OID)) return false;
		OID mkey = (OID)obj;
		return key.equals(mkey.key);
	}

	private static synchronized String getIndex() {
		index++;
		return Integer.toString(index);
	}

	public String toString() {
		return key;
	}

	public int hashCode() {
		return key.hashCode();
	}

	public static String getKey() {
		String address = getIndex();
                try {
                        // On lookup failure the address part and separators are skipped, so
                        // counter 3 at time 1000 yields 31000.
                        address = InetAddress.getLocalHost().getHostAddress() + "_" + address + "_";
                } catch (UnknownHostException exe) {}
                return address + Long.toString(System.currentTimeMillis());
	}
}
