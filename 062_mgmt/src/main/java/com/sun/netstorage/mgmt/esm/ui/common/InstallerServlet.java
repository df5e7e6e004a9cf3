/*
 * At servlet start-up, copies every entry of /WEB-INF/system.properties into JVM system
 * properties, then lets four RMI keystore and truststore settings be overridden from the console
 * environment. init calls initSystemProperties, which resolves the file, loads and publishes it,
 * and only after a successful load calls initSSLSystemProperties, so environment values win over
 * the file.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.management.services.common.ConsoleConfiguration;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class InstallerServlet extends HttpServlet {

    ////////////////////////////////////////////////////////////////////////
    // public constants
    ////////////////////////////////////////////////////////////////////////

    public static final String SYSTEM_PROPERTIES_LOCATION =
                               "/WEB-INF/system.properties";

    public static final String sccs_id = "@(#)InstallerServlet.java" +
    "\t1.3 06/11/03 ACME";

    ////////////////////////////////////////////////////////////////////////
    // end public constants
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin public methods
    ////////////////////////////////////////////////////////////////////////

    public void init() throws ServletException {

        initSystemProperties();

    }

    ////////////////////////////////////////////////////////////////////////
    // end public methods
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin protected/private methods
    ////////////////////////////////////////////////////////////////////////

    private void initSystemProperties() {
        // load the actual properties from the properties file
        String fullPath = SYSTEM_PROPERTIES_LOCATION;

		 // If the file is in the root context the path is
		 // a non null string, so override
		 String value = getServletContext().
		                       getRealPath(SYSTEM_PROPERTIES_LOCATION);

		 // When getRealPath cannot map the path, it returns null, and the raw web path is opened
		 // as a file path instead.
		 if (value != null) {
		     fullPath = value;
		 }

        try {
            Properties properties = new Properties();
            // The stream is closed after loading; any load failure is printed and skipped, and the SSL
            // overrides are then not applied.
            FileInputStream in = new FileInputStream(fullPath);
            try {
                properties.load(in);
            } finally {
                in.close();
            }

            for (Enumeration keyEnumeration = properties.propertyNames();
                 keyEnumeration.hasMoreElements(); ) {

                String key = (String)keyEnumeration.nextElement();

                // System.setProperty overwrites any existing value, so the file takes precedence
                // over properties set before start-up.
                System.setProperty(key, properties.getProperty(key));
            }

            // Runs after the file values are published, so the environment values replace them.
            initSSLSystemProperties();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSSLSystemProperties() {

        // The constant names and the lookup strings below carry the same text; both must change
        // together for a setting to be read and written under one name.
        final String keystoreProperty = "esm.util.rmi.keystore";
        final String keystorePwdProperty = "esm.util.rmi.keystore_pwd";
        final String truststoreProperty = "esm.util.rmi.truststore";
        final String truststorePwdProperty = "esm.util.rmi.truststore_pwd";

        String property = "esm.util.rmi.keystore";
        // Each environment key is the property name with dots replaced by underscores; for
        // example, esm.util.rmi.keystore becomes esm_util_rmi_keystore.
        String value = ConsoleConfiguration.getEnvProperty(
                           property.replace('.', '_'));

        // A null lookup leaves the value from the file, or no value, in place; the same rule holds
        // for the three settings below.
        if (value != null) {
            System.setProperty(keystoreProperty, value);
        }

        property = "esm.util.rmi.keystore_pwd";
        value = ConsoleConfiguration.getEnvProperty(property.replace('.', '_'));

        if (value != null) {
            System.setProperty(keystorePwdProperty, value);
        }

        property = "esm.util.rmi.truststore";
        value = ConsoleConfiguration.getEnvProperty(property.replace('.', '_'));

        if (value != null) {
            System.setProperty(truststoreProperty, value);
        }

        property = "esm.util.rmi.truststore_pwd";
        value = ConsoleConfiguration.getEnvProperty(property.replace('.', '_'));

        if (value != null) {
            System.setProperty(truststorePwdProperty, value);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // end protected/private methods
    ////////////////////////////////////////////////////////////////////////

}
