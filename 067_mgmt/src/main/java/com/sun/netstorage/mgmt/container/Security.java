/*
 * Loads the server's certificate chain and private key from a keystore file once, at construction,
 * and hands them out through getters. Both are read under the alias given as domain; the keystore
 * is opened with keystorePassword and the key with privateKeyPassword.
 */
package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.mellenor.project.container.Container;

final class Security {

    private X509Certificate[] serverCertificates;
    private PrivateKey serverPrivateKey;


    Security(File keystore, String domain,
	     String keystorePassword, String privateKeyPassword,
	     String keystoreType, String keystoreProvider)
	throws Container.ContainerException {

	try {
	    // A null type falls back to KeyStore.getDefaultType(), and a null provider lets KeyStore
	    // pick any installed one.
	    if (keystoreType == null) {
		keystoreType = KeyStore.getDefaultType();
	    }

	    KeyStore ks = null;

	    if (keystoreProvider != null) {
		ks = KeyStore.getInstance(keystoreType, keystoreProvider);
	    }

	    else {
		ks = KeyStore.getInstance(keystoreType);
	    }

	    FileInputStream stream = new FileInputStream(keystore);

	    try {
		ks.load(stream, keystorePassword.toCharArray());
	    }

	    finally {
		stream.close();
	    }

	    // getCertificateChain returns null for an unknown alias or an entry without a key, and
	    // chain.length then throws. That case, a non-X509 certificate and a wrong password all end
	    // in the ContainerException below.
	    Certificate[] chain = ks.getCertificateChain(domain);
	    serverCertificates = new X509Certificate[chain.length];

	    for (int i = 0; i < chain.length; ++i) {
		serverCertificates[i] = (X509Certificate)chain[i];
	    }

	    serverPrivateKey =
		(PrivateKey)ks.getKey(domain, privateKeyPassword.toCharArray());
	}

	catch (Exception exception) {
	    throw new Container.ContainerException
		(Localize.errorReadingCredentials(keystore, domain), exception);
	}
    }

    X509Certificate[] getTrustedCACertificates() {
	// no trusted CA certificates are provided
	return null;
    }

    X509Certificate[] getServerCertificateChain() {
	return serverCertificates;
    }

    PrivateKey getServerPrivateKey() {
	return serverPrivateKey;
    }
}
