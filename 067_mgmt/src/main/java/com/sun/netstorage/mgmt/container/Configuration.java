package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.component.server.ClassServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The container's global settings, read from configuration.xml under the root directory: a
 * java.util.Properties XML document whose keys are the names of the fields below.
 */
final class Configuration {

    /** Regular expression of the packages whose trace is on ("" for none). */
    final String tracePattern;
    /** Whether components run under the policy of their CAR. */
    final boolean useComponentSecurity;
    /** Alias of the server's key and certificate chain in security/subjects. */
    final String credentialAlias;
    final String keyStorePassword;
    final String credentialAliasPassword;
    /** Key store type and provider; null for the platform's defaults. */
    final String keyStoreType;
    final String keyStoreProvider;
    /** Port of the plain class server; 0 takes a free one. */
    final int plainClassServerPort;
    /** Port of the SSL class server; negative turns it off. */
    final int secureClassServerPort;

    Configuration(File file) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.loadFromXML(in);
        } finally {
            in.close();
        }
        tracePattern = p.getProperty("tracePattern", "");
        useComponentSecurity =
            Boolean.valueOf(p.getProperty("useComponentSecurity")).booleanValue();
        credentialAlias = p.getProperty("credentialAlias");
        keyStorePassword = p.getProperty("keyStorePassword");
        credentialAliasPassword = p.getProperty("credentialAliasPassword");
        keyStoreType = p.getProperty("keyStoreType");
        keyStoreProvider = p.getProperty("keyStoreProvider");
        plainClassServerPort = Integer.parseInt(p.getProperty(
            "plainClassServerPort", String.valueOf(ClassServer.DEFAULT_PORT)).trim());
        secureClassServerPort =
            Integer.parseInt(p.getProperty("secureClassServerPort", "-1").trim());
    }
}
