package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalDevice;

import javax.wbem.cim.CIMObjectPath;

/**
 * An Extent represents the low-level storage extent of an underlying RAID group.
 */
public class Extent
	extends LogicalDevice
{
	/** SCCS ID String. */
	private static final String SCCS_ID =
		"@(#)Extent.java 1.2   03/08/01 SMI";

	/**
	 * Constructs an <code>Extent</code> given a parent and an object path.
	 *
     * @param theParent the parent in the containment hierarchy.
     * @param theObjectPath the object path of this object component.
	 */
	public Extent(CimContext theParent, CIMObjectPath theObjectPath)
	{
		// No state of its own; identity and properties all come from LogicalDevice.
		super(theParent, theObjectPath);
	}
};
