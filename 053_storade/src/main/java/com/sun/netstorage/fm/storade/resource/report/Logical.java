package com.sun.netstorage.fm.storade.resource.report;

/**
 * Describes a logical device.
 */
public class Logical extends Element {
	public Logical() {
        	super("logical", null);
	}

	public Logical(String key) {
        	super("logical", key);
	}

	protected Logical(String classname, String key) {
        	super(classname, key);
	}

	/*
	 * Operational status of the subject
	 */
	public static final String STATUS = "_Status";

	/*
	 * Meaning of status
	 */
	public static final String STATUS_DESCRIPTIONS = "_StatusDescriptions";

	/*
	 * Operational state of an input
	 */
	public static final String ENABLED_STATE = "_EnabledState";
	/**
	 * Allowed values for the STATUS property.
	 */
	public static class Status {
		public static final String OTHER = "Other";
		public static final String UNKNOWN = "Unknown";
		public static final String OK = "OK";
    	};

	/*
	 * Desired state of the output
	 */
	public static final String REQUESTED_STATE = "_RequestedState";

	/*
	 * Last time when the enabled state changed
	 */
	public static final String TIME_OF_LAST_STATE_CHANGE = "_TimeOflastStateChange";


	/*
	 * Does the subject represent real hardware?
	 */
	public static final String REALIZED = "_Realized";
	public static final String FIRMWARE = "_Firmware";

	public String getStatus() {
		return getProperty(STATUS);
	}

	public void setStatus(String pn) {
		setProperty(STATUS, pn);
	}
}
