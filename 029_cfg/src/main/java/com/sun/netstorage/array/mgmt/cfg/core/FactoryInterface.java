package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * This interface contains the common configuration item name strings used
 * by the factories to look up attributes of a {@code ConfigContext}.
 */
public interface FactoryInterface {
    /**
     * This is the key indicating the configuration type.
     */
    public static String CONFIG_TYPE = "config-type";
    
    /**
     * This is the key indicating the underlying Array type.
     */
    public static String ARRAY_TYPE = "array-type";
}
