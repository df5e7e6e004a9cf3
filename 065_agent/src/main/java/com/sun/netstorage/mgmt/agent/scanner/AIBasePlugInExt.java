/*
 * Exposes protected members of the abstract plugin base class as public methods, so that code
 * outside the class hierarchy can add report instances, read the job ID, trace and fetch named
 * scan configurations. Each method only forwards to the inherited member.
 */
package com.sun.netstorage.mgmt.agent.scanner;

import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;

/**
 *
 * Extension class to allow external access to a protected method
 * in the abstract plugin base class
 */

public abstract class AIBasePlugInExt extends AIBasePlugIn {

	public void extAddReportInstance(CIMInstance report) throws ESMException {
		addReportInstance(report);
	}
	
	public String extGetJobID () {
		// Calling through super reaches the base implementation directly, so an override of
		// getJobID in a subclass is bypassed here.
		return super.getJobID();
	}
	
	public void extTraceStatement(String message, Level level) {
	    traceStatement(message, level);
	}
	
	public CIMInstance[] extGetNamedScanConfiguration(String configName, boolean includeInactive)
		throws ESMException {
		return getNamedScanConfiguration(configName, includeInactive);
	}
	
	public void extTraceESMException(ESMException e, Level level, String message) {
		traceESMException(e, level, message);
	}
}
