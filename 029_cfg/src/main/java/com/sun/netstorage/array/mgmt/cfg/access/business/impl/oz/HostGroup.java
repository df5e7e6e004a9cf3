package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

public class HostGroup extends com.sun.netstorage.array.mgmt.cfg.access.business.impl.common.HostGroup {

    /**
     * Access control values for this host group. <br>
     * 0: Permit all array logical volumes and drives to be visible. <br>
     * 1: Control access based upon existing Mapping logical units
     * only. <br>
     */
    public static final int ACCESS_CONTROL_ARRAY = 0;
    /** access control based upon existing mapping logical units */
    public static final int ACCESS_CONTROL_MAPPINGS = 1;

    /** the access control behavior of this host group */
	int accessControl;
    /** the array this host group belongs to */
	String arrayName;

	/**
	 * Defaults to 0, which equals ACCESS_CONTROL_ARRAY, when no value was ever set.
	 */
	public int getAccessControl() {
		return accessControl;
	}

    /**
     * @param newType the requested new access control
     */
	public void setAccessControl(int newType) {
		// Any int is stored unchecked, including values other than ACCESS_CONTROL_ARRAY and
		// ACCESS_CONTROL_MAPPINGS.
		accessControl = newType;
	}

    /**
     * the associated array in which the group resides.
     */
	public String getArrayName() {
		return arrayName;
	}

    /** Set the associated array that this group applies to
     * @param argName the name of the array
     */
	public void setArrayName(String argName) {
        // Null is stored as given, so getArrayName can return null.
        arrayName = argName;
	}

}
