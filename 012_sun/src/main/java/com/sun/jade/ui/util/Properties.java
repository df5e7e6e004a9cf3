/*
 * Builds a default management domain name from the local host name, which the javax.fma.domain
 * system property can override.
 */
package com.sun.jade.ui.util;

import java.net.InetAddress;

public class Properties {
    
    static String host = "localhost";

    static {
	try {
	    // Resolved once at class load; any failure keeps "localhost", giving "jiro:localhost".
	    host = InetAddress.getLocalHost().getHostName();
	} catch (Exception e) {}
    }

    public static String getDomain() {
	return System.getProperty("javax.fma.domain", "jiro" + ":" +host);
    }
}
