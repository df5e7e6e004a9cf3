package com.sun.netstorage.mgmt.esm.util.system;

import com.sun.jade.util.log.Report;

import java.io.FileInputStream;
import java.util.Properties;

/**
* An interface to the configuration file's properties.
*
* <p>A final class with static data and methods, so it can be called
* statically from anywhere.</p>
*
* @version     1.5     03/26/04
*/
public final class Configuration {
    private static final String TR_POSTGRESQL_PORT = "TR_POSTGRESQL_PORT";
    private static final String TR_REGISTRY_HOST = "TR_REGISTRY_HOST";
    private static final String TR_RMI_REGISTRY_PORT = "TR_RMI_REGISTRY_PORT";
    private static final String TR_PROPERTIES = "sstr.properties";
    private static final String CONFIG_PROP_FILE =
        "/opt/SUNWstm/sssm/etc/sstr.properties";
    private static final String CONFIGURATION_FILE = "esm.configuration";
    private static final int DEFAULT_RMI_PORT = 1099;
    private static final int DEFAULT_DB_PORT  = 5437;

    /**
     * Make note of the  port for RMI communications
     * @return int, the RMI registry port
     */
    public static int getRMIRegistryPort() {
        int rmiPort = DEFAULT_RMI_PORT;
        try {
            Properties props = getConfigurationProperties();
            String port = props.getProperty(TR_RMI_REGISTRY_PORT);
            // A missing property gives parseInt a null, which throws, so an absent key falls back
            // to the default just like a malformed one.
            rmiPort = Integer.parseInt(port);
        } catch (Exception e) {
            Report.warning.log(e, "Error getting RMI Port, will use default.");
        }

        return rmiPort;
    }

    /**
     * Make note of the  port for database connection
     * @return int, the database port
     */
    public static int getDBPort() {
        int dbPort = DEFAULT_DB_PORT;
        try {
            Properties props = getConfigurationProperties();
            String port = props.getProperty(TR_POSTGRESQL_PORT);
            dbPort = Integer.parseInt(port);
        } catch (Exception e) {
            Report.warning.log(e, "Error getting DB Port, will use default.");
        }

        return dbPort;
    }

    /**
     * Get the registry host name.
     * @return String, the registry host name
     */
    public static String getRMIRegistryHost() {
        // Returns null when the key is absent; no default host is applied here.
        Properties props = getConfigurationProperties();
        return props.getProperty(TR_REGISTRY_HOST);
    }

    /** The Configuration Properties */
    private static volatile Properties configProperties = null;

    /**
     * Get the properties from the configruation file
     * @return the properties to be used to look up the setting
     */
    public static Properties getConfigurationProperties() {
        // Properties are cached after the first load, so later file edits are not seen until
        // restart.
        if (configProperties != null) {
            return configProperties;
        } else {
            try {
                // The esm.configuration system property overrides the built-in file path.
                String config = System.getProperty(CONFIGURATION_FILE);
                if (config == null) {
                    config = CONFIG_PROP_FILE;
                }

                // configProperties is assigned only after a full load, so if the load fails
                // nothing is cached, later calls retry, and this call returns an empty set.
                Properties props = new Properties();
                FileInputStream stream = new FileInputStream(config);
                try {
                    props.load(stream);
                } finally {
                    stream.close();
                }
                configProperties = props;
                return props;
            } catch (Exception e) {
                Report.warning.log(e,
                    "Error getting configuration, will use defaults.");
                return new Properties();
            }
        }
    }

    /**
     * This contains the version id.
     */
    public static final String sccs_id =
        "@(#)Configuration.java" + "\t1.5 " + "03/26/04" + " SMI";

}
