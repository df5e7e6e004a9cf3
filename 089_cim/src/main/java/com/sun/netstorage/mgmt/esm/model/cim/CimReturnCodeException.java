package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * CimReturnCodeException is thrown when an internal operation returns a failure
 * based upon the return code from CIMOM as well as the output parameters from
 * that same call.
 */
public class CimReturnCodeException extends CimObjectException {
	/**
	 * SCCS information
	 */
	private static final String SCCS_ID =
		"@(#)CimReturnCodeException.java 1.2  03/07/23 SMI";

	//
	// messages
	//

	/**
	 * An internal operation returned a failure:
	 * return code = {0}
	 * reason = {1}
	 *
	 * 0: the return code from the operation as a string
	 * 1: the output parameter for the failure information
	 */
	public static final String RETURN_CODE_ERROR =
		"internal operation returned a failure:\n\treturn code = "
			+ "{0}\n\treason = {1}";

	/**
	 * The return code from an internal operation does not conform to the
	 * specification.
	 */
	public static final String INVALID_RETURN_CODE_MAPPING =
		"The return code from an internal operation does not conform to the "
			+ "specification.";

	/**
	 * The return code returned by the agent, as defined in the constant.
	 */
	private final int myReturnCode;

	/**
	 * The resource representing the value in string-form, as defined in the
	 * constant.
	 */
	private final Resource myValueResource;

	/**
	 * Creates a <code>CimReturnCodeException</code> with the given message and
	 * cause.
	 *
	 * @param theCode The return code to build the message up with.
	 * @param resValue The resource to use as the value defined in the returned
	 * value.  (Message of agent)
	 * If null, then it is assumed that a mapping failed from the long return
	 * code to the internal representation of the code for agents.
	 */
	public CimReturnCodeException
		(
		int theCode,
		Resource resValue
		)
		{
		// No cause is given; the message comes only from the return code and the resource resolved
		// below.
		super((Throwable)null);

		if (resValue == null)
			{
			// A null resource means the agent's return code could not be mapped, so the
			// mapping-failure text is substituted and getValueResource never returns null.
			resValue = Localization.RES_INVALID_RETURN_CODE_MAPPING;
			}

		myReturnCode = theCode;
		myValueResource = resValue;

		//
		// Build the full message:
		//
		getSupport().addMessageArg(String.valueOf(theCode));
		// Argument order matters: the code fills {0} and the reason fills {1} in
		// RETURN_CODE_ERROR, and both must be added before initMessage.
		getSupport().addMessageArg(resValue.toString());

		getSupport().initMessage(Localization.RES_RETURN_CODE_ERROR);
		}

	/**
	 * Returns the return code that generated this exception.
	 *
	 * @return The return code from the agent.
	 */
	public final int getReturnCode
		(
		)
		{
		return (myReturnCode);
		}

	/**
	 * Returns the <code>Resource</code> that indicates the string value of the
	 * return code.
	 *
	 * @return The string-form value indicator.
	 */
	public final Resource getValueResource
		(
		)
		{
		return (myValueResource);
		}
	}
