/*
 * Defines five alarm severity levels whose codes are spaced by ten, from INFORMATIONAL (0) to DOWN
 * (40). A static map from code to constant lets getForValue turn a stored code back into its
 * constant.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import java.util.HashMap;

/**
 * This class is the RM enumify of the alarm severity attribute
 */
public class RM_AlarmSeverity {
    
    private final Short    value;  
    private final String name;
    /**
     * Declared before the constants so the map already exists when each constructor registers
     * itself, since static fields initialize in textual order.
     */
    private static HashMap value2Map = new HashMap();

    public static final RM_AlarmSeverity INFORMATIONAL = new RM_AlarmSeverity(
        new Short("0"),
        "Informational");
    public static final RM_AlarmSeverity MINOR = new RM_AlarmSeverity(
        new Short("10"),
        "Minor");
    public static final RM_AlarmSeverity MAJOR = new RM_AlarmSeverity(
        new Short("20"),
        "Major");
    public static final RM_AlarmSeverity CRITICAL = new RM_AlarmSeverity(
        new Short("30"),
        "Critical");
    public static final RM_AlarmSeverity DOWN = new RM_AlarmSeverity(
        new Short("40"),
        "Down");
  

    
    /**
     * Creates a new RM_AlarmSeverity object and registers it by value.
     */
    private RM_AlarmSeverity(
        Short severity,
        String severityName) {
        this.value = severity;
        this.name = severityName;
         value2Map.put(severity,this);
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
    
    public static RM_AlarmSeverity getForValue(Short val)
    {
       // Lookup uses Short equality, so new Short("20") finds MAJOR; a code with no constant, such
       // as 15, gives null.
       return (RM_AlarmSeverity)value2Map.get(val);
    }

}
