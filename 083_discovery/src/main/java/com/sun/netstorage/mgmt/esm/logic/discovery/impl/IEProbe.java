package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

/**
 * Probe for the RHBA.IE properties.
 *
 */
public class IEProbe extends ProbeRootImpl	{

	/**
	 * The name of the probe for the instance.
	 */
   	public static final String PROBE_NAME = "RHBA.IE";

	/**
	 *	The property for the Host.
	 */
	public static final String HOST  = "RHBA.Host";

	/**
	 *	The property for the Mgmt address.
	 */
	public static final String MGMT_ADDRESS  = "RHBA.IE.Address";

	/**
	 *	The property for the domain id.
	 */
	public static final String DOMAIN_ID  = "RHBA.IE.DomainId";

	/**
	 *	The property for the fabric name.
	 */
	public static final String FABRIC_NAME  = "RHBA.IE.FabricName";

	/**
	 *	The property for the logical name.
	 */
	public static final String LOGICAL_NAME  = "RHBA.IE.LogicalName";

	/**
	 *	The property for the mgmt id.
	 */
	public static final String MGMT_ID  = "RHBA.IE.MgmtId";

	/**
	 *	The property for the model name.
	 */
	public static final String MODEL_NAME  = "RHBA.IE.ModelName";

	/**
	 *	The property for the release code.
	 */
	public static final String RELEASE_CODE  = "RHBA.IE.ReleaseCode";

	/**
	 *	The property for the type.
	 */
	public static final String TYPE  = "RHBA.IE.Type";

	/**
	 *	The property for the vendor name.
	 */
	public static final String VENDOR_NAME  = "RHBA.IE.VendorName";

	/**
	 *	The property for the WWN.
	 */
	public static final String WWN  = "RHBA.IE.WWN";

	/**
	 *	The property for the vendor specific info.
	 */
	public static final String VENDOR_SPECIFIC_INFO  = "RHBA.IE.VendorSpecificInfo";

	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id = "@(#)IEProbe.java\t1.3 05/13/03 SMI";

	/**
	 * Loading happens in the constructor so the probe is usable straight after creation.
	 */
	public IEProbe()	{
		super(PROBE_NAME);

		// Load the probes.
		ProbeLoader pl = new ProbeLoader(this);
		pl.loadProbes();
	}

}
