package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

/**
 * The array name and WWN are set independently, so nothing keeps them describing the same array.
 */
public class HostPort extends com.sun.netstorage.array.mgmt.cfg.access.business.impl.common.HostPort {

    /** the name of the array that the hostport may reside in */
	String arrayName;
    /** the array's worldwide name */
	String arrayWWN;

    /**
     * Get the name of the array for this hostport
     */
	public String getArrayName() {
		return arrayName;
	}
    /**
     * Set the name of the array for this hostport
     */
	public void setArrayName(String arrayName) {
		// Null is accepted and stored unchanged.
		this.arrayName = arrayName;
	}
    /**
     * Get the array's wwn
     */
    public String getArrayWWN() {
		return arrayWWN;
	}

    /**
     * Set the wwn of the array that this hostport is associated with
     */
	public void setArrayWWN(String arrayWWN) {
		// Stored as given, with no format check on the WWN string.
		this.arrayWWN = arrayWWN;
	}

}
