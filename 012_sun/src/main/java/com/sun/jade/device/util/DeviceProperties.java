package com.sun.jade.device.util;

/**
 * Interface for the private device properties class.
 */
public interface DeviceProperties {
    static final String sccs_id = "@(#)DeviceProperties.java\t1.2 10/07/02 SMI";
    
    /**
     * Returns a string valued property found in the device dataMap.
     *
     * @param name the property name
     * @return the string value or null if none is found
     *
     */
    public  String getStringValue(String name);
    
    /**
     * Returns a string valued property found in the device dataMap.
     *
     * @param name the property name
     * @param defaultVal	if not found in the map then this is the string returned
     * @return the string value in the device dataMap or null if none is found
     *
     */
    public  String getStringValue(String name,String defaultVal);
    
    /**
     * Returns a int valued property found in the device dataMap.
     *
     * @param name the property name
     *
     */
    public int getIntValue(String name);
    
    /**
     * Returns a int valued property found in the device dataMap.  If
     * no int values are found then the default string is parsed to return
     * an integer
     *
     * @param name the property name
     * @param defaultVal a String that can be parsed to an int.
     *
     */
    
    public int getIntValue(String name,String defaultVal);
}
