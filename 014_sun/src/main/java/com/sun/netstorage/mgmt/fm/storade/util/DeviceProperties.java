package com.sun.netstorage.mgmt.fm.storade.util;

/**
 *  Utility interface used to read the property values of a device.
 *
 */
public interface DeviceProperties
{
    /**
     * Implementations may differ in how the two-argument forms combine section and key, and in
     * what the int getters do when a value is missing or not numeric.
     */
    public static final String sccs_id = "@(#)DeviceProperties.java	1.3 11/21/03 SMI";

    /**
     *  Get the value of a property as a String type.
     *  @return The value as a String type.
     *  @param key is the name of the report data value.
     */
    String getStringValue(String key);

    /**
     *  Get the value of a property as a String type.
     *  @return The value as a String type.
     *  @param key is the name of the report data value.
     */
    String getStringValue(String section, String key);

    /**
     *  Get the value of a property as an int type.
     *  @return value
     *  @param key is the name of the report data value.
     */
    int getIntValue(String key);

    /**
     *  Get the value of a property as an int type.
     *  @return value
     *  @param key is the name of the report data value.
     */
    int getIntValue(String section, String key);
}
