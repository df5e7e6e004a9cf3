package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.ReplicationLinkEnt1;

import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 *	Create a Replication link
 */

public class ReplicationLinkCIM
	extends ReplicationLinkEnt1 {

	// Members
	private CIMInstance instance = null;

	// Constructor


	/**
	* Constructor. Used to create a ReplicationLink
	*
	* Throw a ConfigMgmtException if input is invalid
	*
	* @param remoteAddress The remote address must be set for the create method to work.
	* @param description Description of the replication link
	*/
	public ReplicationLinkCIM(final String remoteAddress,
		final String description)
		throws ConfigMgmtException {

		String METHOD = "ReplicationLinkCIM(String, String)";
		Trace.constructor(this);

		// validate the input
		validate(0, remoteAddress, null);
		// A null description passes validation; only the remote address is required.
		validate(1, description, null);

		this.remoteAddress = remoteAddress;
		this.description = description;
	}


	/**
	* Constructor. Used to create a ReplicationLink from a CIMInstance.
	*/
	public ReplicationLinkCIM(CIMInstance ci) {

		String METHOD = "ReplicationLinkCIM";
		Trace.constructor(this);

		instance = ci;

		// name from remoteAddress
		CIMValue cv = ci.getProperty("RemoteAddress").getValue();
		if (cv != null) {
			remoteAddress = (String) cv.getValue();
		} else {
			Trace.error(this, METHOD, "Errors retrieving ReplicationLink 'RemoteAddress'.");
			// Missing values become "" so the fields are never null.
			remoteAddress = "";
		}

		// description
		cv = ci.getProperty("Description").getValue();
		if (cv != null) {
			description = (String) cv.getValue();
		}else{
			Trace.error(this, METHOD, "Errors retrieving ReplicationLink 'Description'.");
			description = "";
		}

		// state: any non-zero value is reduced to 1
		cv = ci.getProperty("State").getValue();
		if (cv != null) {
			state = ((UnsignedInt16) cv.getValue()).intValue();
			// Any non-zero CIM state collapses to 1, for example 5 becomes 1. A missing state is
			// also treated as 1, not 0.
			if (state != 0) {
				state = 1;
			}
		} else {
			Trace.error(this, METHOD, "Errors retrieving ReplicationLink 'State'.");
			state = 1;
		}
	}


	// Public Methods


	/**
	* Returns the CIM instance backing this ReplicationLinkCIM.
	*
	* @return the CIM instance, or null if created from values.
	*/
	public CIMInstance getInstance(){

		String METHOD = "getInstance";
		Trace.methodBegin(this,METHOD);

		Trace.methodEnd(this,METHOD);
		return instance;
	}


	/**
	* Validate a property
	*
	* Throw a ConfigMgmtException if input is invalid
	*
	* @param property the property to check: 0 for the remote address,
	* 1 for the description
	* @param newValue the new value to validate
	* @param oldValue the original value; checks are only made when it is null
	*/
	public static void validate(final int property,
		final Object newValue,
		final Object oldValue)

		throws ConfigMgmtException {
		String METHOD = "validate";
		Trace.methodBegin(ReplicationLinkCIM.class, METHOD);

		// Property codes other than 0 and 1 are not checked at all.
		switch(property) {

			/**
			* Remote address: required, checked only when there is no old value.
			*/
			case 0:
				// Checks run only when oldValue is null; a non-null old value skips validation
				// entirely.
				if (oldValue == null) {
					if (newValue == null) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_REMOTE_ADDRESS,
							null, "Remote Address is null."),
							300);
					}

					// Must be nnn.nnn.nnn.nnn
					String remoteAddress = (String) newValue;
					if (!Pattern.matches(
						"\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b",
						remoteAddress)) {
						throw new ConfigMgmtException(
							new ErrorDescriptor(ErrorCode.INVALID_REMOTE_ADDRESS,
							null, "Remote Address is invalid."),
							300);
					}
				}
				break;

			case 1:
				if (oldValue == null) {
					if (newValue != null) {
						String description = (String) newValue;

						// The 64-character limit is checked before the character set, so an
						// overlong value always reports DESCRIPTION_TOO_LONG.
						if (description.length() > 64) {
							throw new ConfigMgmtException(
								new ErrorDescriptor(ErrorCode.DESCRIPTION_TOO_LONG,
								null, "Description is invalid, too long."),
								300);
						}
						// The pattern uses *, so an empty description is accepted.
						if (!Pattern.matches
							("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*",
							description)) {
							throw new ConfigMgmtException(
								new ErrorDescriptor(ErrorCode.INVALID_DESCRIPTION_CHARS,
								null, "Description is invalid, invalid chars."),
								300);
						}
					}
				}
				break;
		}
		Trace.methodEnd(ReplicationLinkCIM.class, METHOD);
	}
}
