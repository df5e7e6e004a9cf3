/*
 * Adds a text form to the common StorageHealth: critical, major, minor and down counts as
 * name:value lines, e.g. critical:2 then major:0.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

public class StorageHealth  extends com.sun.netstorage.array.mgmt.cfg.core.impl.common.StorageHealth {

	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append("critical:").append(getCriticalCount()).append("\n");
		sb.append("major:").append(getMajorCount()).append("\n");
		sb.append("minor:").append(getMinorCount()).append("\n");
		sb.append("down:").append(getDownCount()).append("\n");

		return sb.toString();
	}

}
