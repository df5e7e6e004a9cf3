/*
 * Gives the inherited key building the IP headers filter creation class name and a name supplied
 * through setName.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractSystemKeyBuilder;

public class FilterEntryKeyBuilder
	extends AbstractSystemKeyBuilder
{
	public String getCreationClassName()
	{
		return "SunStorEdge_6x20IPHeadersFilter";
	}
        public String getName()
	{
		return name;
	}
public void setName(String name) {
	this.name = name;
}
	private String name;

}
