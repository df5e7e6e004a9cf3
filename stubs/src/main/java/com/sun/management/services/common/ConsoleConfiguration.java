/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. The console's settings: system properties,
 * and environment variables for getEnvProperty.
 */
package com.sun.management.services.common;

public final class ConsoleConfiguration {

    private ConsoleConfiguration() {
    }

    public static String getProperty(String name) {
        return System.getProperty(name);
    }

    public static String[] getPropertyNames() {
        return System.getProperties().stringPropertyNames().toArray(new String[0]);
    }

    public static String getEnvProperty(String name) {
        String value = System.getenv(name);
        return value != null ? value : System.getProperty(name);
    }
}
