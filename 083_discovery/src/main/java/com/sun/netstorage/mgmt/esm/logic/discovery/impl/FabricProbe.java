package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

/**
 * Root fabric probe.
 *
 */
public class FabricProbe extends ProbeRootImpl	{

	/**
	 * The name of the probe for the instance.
	 */
   	public static final String PROBE_NAME = "Fabric";

	/**
	 * The key name for the representation of the ip address
	 */
	public static final String IP_NAME = "snmp.ip";

	/**
	 * The options to set the SNMP timeout.
	 */
	public static final String TIMEOUT = "timeout";

	/**
	 * The options to set the deep discovery
	 */
	public static final String DEEP = "deep";


	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id = "@(#)FabricProbe.java\t1.3 06/11/03 SMI";

	/**
	 * Children are loaded on construction; FabricSearchRun builds a new instance for every run.
	 */
	public FabricProbe()	{
		super(PROBE_NAME);

		// Load the probes.
		ProbeLoader pl = new ProbeLoader(this);
		pl.loadProbes();
	}

}
