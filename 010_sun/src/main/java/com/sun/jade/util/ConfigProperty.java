package com.sun.jade.util;

import com.sun.jade.util.unittest.UnitTest;

public class ConfigProperty {
    /**
     * Construct a new ConfigProperty.  If the input is of
     * the form <name>=<value> then store the name and value
     * separately.  If there is no "=" in the input then
     * only the name will be stored.
     */
    public ConfigProperty(String property) {
        int eq = property.indexOf("=");
        name = property;
        if (eq > 0) {
            name = property.substring(0,eq);
            value = property.substring(eq+1);
        }
    }

    /**
     * Get the property name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the property value.  This allow null or unspecified
     */
    public String getValue() {
        return value;
    }

    // Instance data

    private String name;
    private String value;

    // Designate the test class

    public static class Test extends UnitTest {
        public void test() throws Exception {
            ConfigProperty prop = new ConfigProperty("a.b.c.d=Z");
            assertEquals(prop.getName(), "a.b.c.d");
            assertEquals(prop.getValue(), "Z");
        }
    }
}
