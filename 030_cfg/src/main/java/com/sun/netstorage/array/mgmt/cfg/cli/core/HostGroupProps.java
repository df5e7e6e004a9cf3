package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A base class for a host group command properties
 */

public abstract class HostGroupProps extends BaseProps
{
	/**
	 * List of hosts
	 */
	protected List _hosts = new ArrayList ();

	/**
	 * Set the list of hosts
	 * @param hosts    List of hosts
	 */
	public void setHosts (List hosts)
	{
		// The list passed in is stored directly and replaces the default empty list, so a null
		// argument leaves _hosts null.
		this._hosts = hosts;
	}

}
