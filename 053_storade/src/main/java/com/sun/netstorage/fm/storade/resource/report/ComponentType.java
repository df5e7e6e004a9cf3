package com.sun.netstorage.fm.storade.resource.report;

/*
Components must be identified by one of these to be reported.
*/
public class ComponentType {
	/**
	 * Short type codes that classify reported components.
	 */
	static final public String CONTROLLER = "ctrl";
	static final public String DISK = "disk";
	static final public String POWER_SUPPLY = "pcu";
	static final public String VOLUME = "volume";

	static final public String SYSTEM = "system";
	static final public String FCPORT = "fcport";

	// to indicate LUN path type.
	static final public String IN_BAND = "in_band";
	static final public String OUT_OF_BAND = "out_of_band";

	static final public String _SOURCE_REVISION = "$Revision: 1.3 $";

}
