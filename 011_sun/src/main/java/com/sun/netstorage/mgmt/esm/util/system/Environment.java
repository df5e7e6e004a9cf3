package com.sun.netstorage.mgmt.esm.util.system;

import java.util.Properties;

/**
 * The application's environment: properties that need global access, and the install and
 * output directories that they name ("ESM_BASE" and "ESM_VAR"). A property that the application
 * has not set is looked up among the system properties.
 */
public class Environment {

    private static final Properties properties = new Properties();

    /** A null value removes the property. */
    public static void setProperty(String name, String value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.setProperty(name, value);
        }
    }

    public static String getProperty(String name) {
        return properties.getProperty(name, System.getProperty(name));
    }

    public static Properties getProperties() {
        return properties;
    }

    /** The directory the application is installed in. */
    public static String getInstallDirName() {
        return getProperty("ESM_BASE");
    }

    /** The directory the application writes its data and logs under. */
    public static String getOutputDirName() {
        return getProperty("ESM_VAR");
    }
}
