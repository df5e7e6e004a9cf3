package com.sun.netstorage.fm.storade.resource.discovery;

/**
 * Probe status codes; every value starts with '#'.
 */
public interface ProbeStatus {
	static final String OK = "#OK"; // OK
	static final String ERROR = "#ERROR"; // Device not found
	static final String UNKNOWN = "#UNKNOWN"; // Error trying to find device
	static final String FORIEGN = "#FORIEGN"; // Probe is not applicable for the device
	static final String ARGUMENT_ERROR = "#ARG_ERROR";
}
