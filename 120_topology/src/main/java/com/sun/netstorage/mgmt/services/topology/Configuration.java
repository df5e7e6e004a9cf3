/*
 * Supplies configuration values by key, reading a properties file once and letting JVM system
 * properties override it. The first lookup that no system property answers builds the single
 * instance, which reads the file named by the esm.configuration property or a fixed default path;
 * later lookups reuse that bundle.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.io.FileInputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class Configuration {

    static final String sccs_id = "@(#)Configuration.java 1.5  03/05/16 SMI";

    // System property naming the configuration file.
    public static final String CONFIG_PROP = "esm.configuration";

    public static final String REGISTRY_HOST = "TR_REGISTRY_HOST";
    public static final String REGISTRY_PORT = "TR_RMI_REGISTRY_PORT";

    private static Configuration instance = null;

    private final ResourceBundle configBundle;

    private static Configuration getConfiguration() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    /**
     * A missing or unreadable file only prints a message, configBundle then stays null, and every
     * lookup that reaches the bundle yields null.
     */
    private Configuration() {
        ResourceBundle bundle = null;
        String configFile = null;

        try {
            configFile = System.getProperty(CONFIG_PROP);
            String defaultConfigFileName =
                "/opt/SUNWstm/sssm/etc/sstr.properties";

            if (configFile == null)  {
                configFile = defaultConfigFileName;
            }
            FileInputStream in = new FileInputStream(configFile);
            try {
                bundle = new PropertyResourceBundle(in);
            } finally {
                in.close();
            }

        } catch (Exception e)  {
            System.err.println("Configuration could not be loaded, "
                + CONFIG_PROP + " = " + configFile);
        }
        configBundle = bundle;
    }

    public static String getProperty(String key) {
        // a system property of the key stands before the configuration file
        if (System.getProperty(key) != null) {
            return System.getProperty(key);
        }
        try {
            // A key absent from the file makes getString throw, and a bundle that never loaded
            // makes this call fail on null; either is caught and returned as null.
            return getConfiguration().configBundle.getString( key );
        } catch (Exception e) {
            return null;
        }
    }
}
