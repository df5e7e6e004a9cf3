/*
 * Accepts a TLS host name only when it exactly equals the name given to the constructor; the
 * session is not examined.
 */
package com.sun.jade.device.protocol.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SimpleHostnameVerifier implements HostnameVerifier {

    private String hostname;

    public SimpleHostnameVerifier(String hostname) {
        this.hostname = hostname;
    }

    public boolean verify(String hostname, SSLSession session) {
        if (!this.hostname.equals(hostname)) {
            return false;
        } else {
            return true;
        }
    }

}
