package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractSystemKeyBuilder;

/**
 * This is a key builder to specifically build keys for MR3 filter list objects.
 */
public class FilterListKeyBuilder extends AbstractSystemKeyBuilder
{
    /**
     * Must match the class name in EntryInFilterList.createFilterListObjectPath for the keys to
     * refer to the same instances.
     */
    public String getCreationClassName()
    {
        return "SunStorEdge_6x20FilterList";
    }
    public String getName()
	{
		return name;
	}
    public void setName(String name)
    {
        this.name = name;
    }
	private String name;

}
