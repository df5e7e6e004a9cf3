package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

/**
 * Probe for the FCP target properties.
 *
 */
public class FCPProbe extends ProbeRootImpl	{

	/**
	 * The name of the probe for the instance.
	 */
   	public static final String PROBE_NAME = "RHBA.FCPTARGET";

	/**
	 *	The property for the host.
	 */
	public static final String HOST = "RHBA.Host";

	/**
	 *	The property for the device type
	 */
	public static final String DEVICE_TYPE = "RHBA.FCPTARGET.DeviceType";

	/**
	 *	The property for the fabric name
	 */
	public static final String FABRIC_NAME = "RHBA.FCPTARGET.FabricName";

	/**
	 *	The property for the IP address.
	 */
	public static final String IP_ADDRESS = "RHBA.FCPTARGET.IpAddress";

	/**
	 *	The property for the node WWN
	 */
	public static final String NODE_WWN = "RHBA.FCPTARGET.NodeWWN";

	/**
	 *	The property for the OS device name.
	 */
	public static final String OS_DEVICE_NAME = "RHBA.FCPTARGET.OSDeviceName";

	/**
	 *	The property for the port fc id
	 */
	public static final String PORT_FC_ID = "RHBA.FCPTARGET.PortFcID";

	/**
	 *	The property for the port max frame size
	 */
	public static final String PORT_MAX_FRAME_SIZE = "RHBA.FCPTARGET.PortMaxFrameSize";

	/**
	 *	The property for the port speed
	 */
	public static final String PORT_SPEED = "RHBA.FCPTARGET.PortSpeed";

	/**
	 *	The property for the port state
	 */
	public static final String PORT_STATE = "RHBA.FCPTARGET.PortState";

	/**
	 *	The property for the port supported speed
	 */
	public static final String PORT_SUPPORTED_SPEED = "RHBA.FCPTARGET.PortSupportedSpeed";

	/**
	 *	The property for the port type
	 */
	public static final String PORT_TYPE = "RHBA.FCPTARGET.PortType";

	/**
	 *	The property for the port wwn
	 */
	public static final String PORT_WWN = "RHBA.FCPTARGET.PortWWN";

	/**
	 *	The property for the product id
	 */
	public static final String PRODUCT_ID = "RHBA.FCPTARGET.ProductId";

	/**
	 *	The property for the product revision
	 */
	public static final String PRODUCT_REVISION = "RHBA.FCPTARGET.ProductRevision";

	/**
	 *	The property for the vendor id
	 */
	public static final String VENDOR_ID = "RHBA.FCPTARGET.VendorId";

	/**
	 *	The property for the system id
	 */
	public static final String SYSTEM_ID = "RHBA.FCPTARGET.SystemId";

	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id = "@(#)FCPProbe.java\t1.4 05/15/03 SMI";

	/**
	 * Probe children are loaded in the constructor, so each new instance reloads them and is ready
	 * to probe immediately.
	 */
	public FCPProbe()	{
		super(PROBE_NAME);

		// Load the probes.
		ProbeLoader pl = new ProbeLoader(this);
		pl.loadProbes();
	}

}
