/*
 * Lists the ways an alarm can be closed as three fixed constants, each carrying a short code and a
 * name: USER (0), SYSTEM_VALUE_CHANGE (1) and SYSTEM_POLICY_CHANGE (2). The class offers no
 * reverse lookup from a code to its constant.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

/**
 * This class is the RM enumify of the alarm close type attribute
 */
public class RM_AlarmCloseType {
    
    private final  Short    value;  
    public static final RM_AlarmCloseType USER =
        new RM_AlarmCloseType(
            (short) 0,
            "User");

    public static final RM_AlarmCloseType SYSTEM_VALUE_CHANGE =
        new RM_AlarmCloseType(
            (short) 1,
            "SystemValueChange");

    public static final RM_AlarmCloseType SYSTEM_POLICY_CHANGE =
        new RM_AlarmCloseType(
            (short) 2,
            "SystemPolicyChange");

    private final String name;

    /**
     * Creates a new RM_AlarmCloseType object.
     */
    private RM_AlarmCloseType(
        short portType,
        String name) {
        this.value = new Short(portType);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

	/**
	 * getShort returns the code in boxed form and shortValue returns it as a primitive.
	 */
	public Short getShort()
	{
		return value;
	}

	public short shortValue()
	{
		return value.shortValue();
	}
}
