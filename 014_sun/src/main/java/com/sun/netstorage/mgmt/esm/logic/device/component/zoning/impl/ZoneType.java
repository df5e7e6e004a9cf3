package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

import java.util.HashMap;

/**
 * A enum class that reperesents the value options for a String variable
 */
public class ZoneType {

    //Static state shared by all enums, then per-enum state
    private static int numberOfEnums = 0;
    private String type;
    private String index;
    /**
     * These fields must stay declared above HARD and SOFT. Static initializers run in textual
     * order, so moved below, map would be null during construction and numberOfEnums would be
     * reset to 0 afterwards.
     */
    private static HashMap map = new HashMap();

    //A private Constructor to prevent any other class from instantiating.
    private ZoneType(String index, String type) {
        // Each constant keeps its own index and type.
        this.index = index;
        this.type = type;
        map.put(index, type);
        numberOfEnums++;
    }

    //The Enums
    public static final ZoneType HARD = new ZoneType("0", "hard");
    public static final ZoneType SOFT = new ZoneType("1", "soft");

    /**
     * Returns the index of this constant.
     */
    public String getIndex()
    {
        return index;
    }

    public String getType()
    {
        return type;
    }


    //Get value by Key
    static public String getValue(String key)
    {
        // Maps "0" to "hard" and "1" to "soft". Any other key, including null, yields null.
        return (String)map.get(key);
    }

    //Get the number of enums defines in this Enum class
    static public int size()
    {
        return numberOfEnums;
    }

        //Versioning keyword
     private static final String sccs_id = "@(#)ZoneType.java 1.1    03/09/12 SMI";

}
