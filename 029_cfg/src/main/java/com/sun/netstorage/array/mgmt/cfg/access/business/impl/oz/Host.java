/*
 * Adds an int access-control setting, held in a plain field, to the common Host.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

public class Host extends com.sun.netstorage.array.mgmt.cfg.access.business.impl.common.Host {

	int accessControl;


    public int getAccessControl() {
		return accessControl;
	}

	public void setAccessControl(int i) {
		accessControl = i;
	}

}
