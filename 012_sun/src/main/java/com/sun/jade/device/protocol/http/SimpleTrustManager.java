/*
 * Supplies an X509 trust manager whose client and server checks return without throwing, so every
 * certificate chain passes, and which lists no accepted issuers.
 */
package com.sun.jade.device.protocol.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class SimpleTrustManager implements X509TrustManager {
	
    public SimpleTrustManager() {
    }

    public void checkClientTrusted(X509Certificate[] cert, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] cert, String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
