/*
 * Defines two threshold kinds, AVAILABLESPACE (0, "Available") and PERCENTUSEDSPACE (1,
 * "Consumed"). Each is registered in a static map by its short code, so getType can map a stored
 * code back to its constant.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import java.util.HashMap;

/**
 * This class is the RM enumify of the alarm policy threshold type
 */
public class RM_ThresholdType {
    
    private final  Short    value;  
    private final String name;
  
 
    /**
     * Declared ahead of the constants because each constructor registers into it while static
     * fields initialize in textual order.
     */
    private static HashMap typesMap = new HashMap();

    public static final RM_ThresholdType AVAILABLESPACE = new RM_ThresholdType(
        new Short("0"),
        "Available");
   
    public static final RM_ThresholdType PERCENTUSEDSPACE = new RM_ThresholdType(
        new Short("1"),
        "Consumed");
    
    /**
     * Creates a new RM_ThresholdType object and registers it by value.
     */
    private RM_ThresholdType(Short portType,String name) {
        this.value = portType;
        this.name = name;
        registerAssetType(this);
    }

    private static void registerAssetType(RM_ThresholdType type) {
        typesMap.put(type.getShort(), type);
    }

    public static RM_ThresholdType getType(Short classStr) {
        // Returns null for any code other than 0 or 1.
        return (RM_ThresholdType) typesMap.get(classStr);
    }

    public String getName() {
        return this.name;
    }

	public Short getShort()
	{
		return value;
	}

	public short shortValue()
	{
		return value.shortValue();
	}
}
