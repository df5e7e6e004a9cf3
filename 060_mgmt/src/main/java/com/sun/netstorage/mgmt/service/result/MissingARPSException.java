/*
 * Signals a missing ARPS under the fixed key F_NO_SUCH_ARPS, optionally carrying the ARPS name as
 * a message argument and a debug message.
 */
package com.sun.netstorage.mgmt.service.result;

/*******************************************************************************
 * MissingARPSException
 *
 *******************************************************************************
 */
public class MissingARPSException extends ServiceException {

	public static final String MISSING_ARPS_KEY = "F_NO_SUCH_ARPS";

	public MissingARPSException ()
	{
		super(MISSING_ARPS_KEY );
	}

	public MissingARPSException (String arps)
	{
		super(MISSING_ARPS_KEY );
		addArgument(arps, "Missing ARPS");
	}


	public MissingARPSException (String arps, String debugMessage)
	{
		// Chaining to the one-argument constructor adds the ARPS argument before the debug message
		// is attached.
		this(arps);
		addDebugMessage(debugMessage);
	}


	
}
