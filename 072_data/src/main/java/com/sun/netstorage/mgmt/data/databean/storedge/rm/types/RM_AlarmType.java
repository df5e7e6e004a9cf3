/*
 * Enumerates alarm types as constants keyed by a short code. Each constant is registered in two
 * static maps: one by its code, and one by the type string that the databean RM_AlarmType in the
 * parent package reports for that code. getForValue resolves either form back to the constant, and
 * getName recomputes the string from the databean on each call. Codes 0 through 12 are used, and
 * SWITCHDISCOVERY takes 12.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.HashMap;

/**
 * This class is the RM enumify of the alarm type attribute
 */
public class RM_AlarmType {

	/**
	 * Both maps are declared ahead of the constants because each constructor writes into them, and
	 * static fields initialize in textual order.
	 */
	private static HashMap shortKeyMap = new HashMap();
	private static HashMap stringKeyMap = new HashMap();
    
    private final Short value;
    public static final RM_AlarmType FILESYSTEMCAPACITY =
        new RM_AlarmType((short) 0);
    public static final RM_AlarmType DATABASEINTERNALCAPACITY =
        new RM_AlarmType((short) 1);
    public static final RM_AlarmType DATABASEEXTERNALCAPACITY =
        new RM_AlarmType((short) 2);
    public static final RM_AlarmType HOSTDISCOVERY =
        new RM_AlarmType((short) 3);
    public static final RM_AlarmType CLUSTERDISCOVERY =
        new RM_AlarmType((short) 4);
    public static final RM_AlarmType ARRAYDISCOVERY =
        new RM_AlarmType((short) 5);
    public static final RM_AlarmType DATABASESERVERDISCOVERY =
        new RM_AlarmType((short) 6);
        public static final RM_AlarmType SWITCHDISCOVERY =
        new RM_AlarmType((short) 12);
    public static final RM_AlarmType HOSTMISSINGRESOURCE =
        new RM_AlarmType((short) 7);
    public static final RM_AlarmType CLUSTERMISSINGRESOURCE =
        new RM_AlarmType((short) 8);
    public static final RM_AlarmType ARRAYMISSINGRESOURCE =
        new RM_AlarmType((short) 9);
    public static final RM_AlarmType DATABASESERVERMISSINGRESOURCE =
        new RM_AlarmType((short) 10);
    public static final RM_AlarmType SWITCHMISSINGRESOURCE =
        new RM_AlarmType((short) 11);

	/**
	 * Creates a new RM_AlarmType object given a short value. This
	 *        constructor is private.
	 *
	 * @param alarmType
	 *            value corresponding to the string for this alarm type
	 */
	private RM_AlarmType(short alarmType) {
		try {
			this.value = new Short(alarmType);
			shortKeyMap.put(this.value, this);
			// The string key comes from the databean: setting its type to this code and reading
			// getTypeValue back gives the string that getForValue(String) later matches.
			com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmType
            alarmTypeObj = new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmType();
			alarmTypeObj.setType(this.value);
			stringKeyMap.put(alarmTypeObj.getTypeValue(), this);
		} catch (DelphiException e) {
			// This runs during static initialization, so the failure reaches the first user of the
			// class as an initializer error rather than a checked exception; the DelphiException
			// is not attached as a cause.
			throw new IllegalArgumentException();
		}
	}

    public String getName()
        throws DelphiException {
        // Builds a fresh databean on each call rather than reusing the string captured at
        // construction, which is why this method can throw DelphiException.
        com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmType
            alarmType =
            new com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmType();
        alarmType.setType(this.value);

        return alarmType.getTypeValue();
    }

 	public Short getShort()
	{
		return value;
	}

	public short shortValue()
	{
		return value.shortValue();
	}

	public static RM_AlarmType getForValue(String value)
	{
		return (RM_AlarmType)stringKeyMap.get(value);
	}
	
	public static RM_AlarmType getForValue(Short value)
	{
		return (RM_AlarmType)shortKeyMap.get(value);
	}

}
