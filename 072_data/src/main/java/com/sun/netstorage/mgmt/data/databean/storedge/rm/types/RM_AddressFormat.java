/*
 * Defines a fixed set of address formats, each pairing a short code with a name. The constructor
 * is private, so IP (0) and WorldWideName (1) are the only instances and can be compared by
 * reference.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

/**
 * This class is the RM enumify of the address format attribute
 */
public class RM_AddressFormat {
    
    private final Short    value;  ;
    public final static RM_AddressFormat IP =
        new RM_AddressFormat(
            (short) 0,
            "IP");

    public final static RM_AddressFormat WorldWideName =
        new RM_AddressFormat(
            (short) 1,
            "WorldWideName");

    
    private final String name;

   

    /**
     * Creates a new RM_AddressFormat object.
     */
    private RM_AddressFormat(
        short portType,
        String name) {
        // Boxes the code once, so getShort returns this same Short object on every call.
        this.value = new Short(portType);
        this.name = name;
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
