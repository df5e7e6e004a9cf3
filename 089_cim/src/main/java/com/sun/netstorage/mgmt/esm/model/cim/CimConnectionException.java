package com.sun.netstorage.mgmt.esm.model.cim;

/**
 *	Signals a failure to connect a CIM Agent
 */


public class CimConnectionException extends CimObjectException {
  private static final String SCCS_ID = "@(#)CimConnectionException.java 1.1  03/06/26 SMI";

	/**
	 *	Message pattern for a connection failure
	 */

	public static final String CONNECTION_ERROR =
		"failed to connect agent\n\t{0}";

	/**
	 *	Initialization constructor. The supplied message is added
	 *	as argument of the failure message.
	 *
	 *	@param	terminator		causal throwable; may be null
	 *	@param	message			failure message
	 */

	public CimConnectionException(Throwable terminator, String message) {
		super(terminator);
		// The argument must be added before the message is initialized so it fills the {0} slot of
		// the pattern.
		getSupport().addMessageArg(message);
		getSupport().initMessage(Localization.RES_CONNECTION_ERROR);
	}
}
