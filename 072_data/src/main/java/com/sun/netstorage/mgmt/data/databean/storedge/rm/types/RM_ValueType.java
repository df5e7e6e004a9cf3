package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

/**
 * This class is the RM enumify of the alarm policy property value type
 */
public class RM_ValueType {
    /**
     * Codes 0 and 1 only; there is no registry, so a code is turned back into a constant by
     * comparing against the two constants.
     */
    private final Short    value;  
    private final String name;
    public static final RM_ValueType CONSTANT =
    new RM_ValueType(new Short("0"),"Constant");

    public static final RM_ValueType DERIVED  =
    new RM_ValueType(new Short("1"),"Derived");

    /**
     * Creates a new RM_ValueType object.
     */
    private RM_ValueType(Short portType,String name) {
        // The Short is stored as passed, so getShort returns the caller's object.
        this.value = portType;
        this.name = name;
    }

    public String getName() {
        return name;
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
