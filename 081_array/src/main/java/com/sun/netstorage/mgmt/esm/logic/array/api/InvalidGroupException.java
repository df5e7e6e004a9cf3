package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * The invalid group exception is thrown from the implementation of the
 * array service when the specified input is invalid.
 */
public class InvalidGroupException extends ArrayException {
    
	/**
	 * Group spec is {1} and the reason {0} in INVALID_GROUP_SPEC, set by the order of the calls in
	 * the cause constructor.
	 */
	private static final String SCCS_ID =
		"@(#)InvalidGroupException.java 1.2   04/03/09 SMI";
	
	// Message resource constants.
	public static final String INVALID_GROUP_SPEC    =
	    "the group specification ({1}) is invalid because:\n" +
	    "\t{0}";
	
	/**
	 * Each single-argument message takes the offending input as {0}; the group spec itself is not
	 * put in the text.
	 */
	public static final String INVALID_FABRIC_ID =
		"the specified fabric identity is invalid ({0})";
	
	public static final String INVALID_FABRIC_NAME =
		"the specified fabric name is invalid ({0})";
	
	public static final String INVALID_ZONE_ID =
		"the specified zone identity is invalid ({0})";
	
	public static final String INVALID_ZONE_NAME =
		"the specified zone name is invalid ({0})";
	
	/**
	 * Factory method for creating a new instance when the supplied fabric
	 * id is invalid.  This method may be called with a fabric name and the
	 * behaviour will be the same.
	 * @param theGroupSpec the group specification; required.
	 * @param theFabricId the fabric id, may be null.
	 * @return The new instance, not null.
	 */
	public static InvalidGroupException createInvalidFabricId(
	        GroupSpecificationIF theGroupSpec, String theFabricId) {
	    // Uses the private constructor, so the exception carries no cause and the message holds
	    // only the input string.
	    return new InvalidGroupException(
	                theGroupSpec, Localization.RES_INVALID_FABRIC_ID, theFabricId);
	}
	
	/**
	 * Factory method for creating a new instance when the supplied fabric
	 * name is invalid.
	 * @param theGroupSpec the group specification; required.
	 * @param theFabricName the fabric name, may be null.
	 * @return The new instance, not null.
	 */
	public static InvalidGroupException createInvalidFabricName(
	        GroupSpecificationIF theGroupSpec, String theFabricName) {
	    // The name may be null; it is put into the message as given.
	    return new InvalidGroupException(
	             theGroupSpec, Localization.RES_INVALID_FABRIC_NAME, theFabricName);
	}
	
	/**
	 * Factory method for creating a new instance when the supplied zone id
	 * is invalid.
	 * @param theGroupSpec the group specification; required.
	 * @param theZoneId the zone id, may be null.
	 * @return The new instance, not null.
	 */
	public static InvalidGroupException createInvalidZoneId(
	        GroupSpecificationIF theGroupSpec, String theZoneId) {
	    return new InvalidGroupException(
	            theGroupSpec, Localization.RES_INVALID_ZONE_ID, theZoneId);
	}
	
	/**
	 * Factory method for creating a new instance when the supplied zone name
	 * is invalid.
	 * @param theGroupSpec the group specification; required.
	 * @param theZoneName the zone name, may be null.
	 * @return The new instance, not null.
	 */
	public static InvalidGroupException createInvalidZoneName(
	        GroupSpecificationIF theGroupSpec, String theZoneName) {
	    return new InvalidGroupException(
	            	theGroupSpec, Localization.RES_INVALID_ZONE_NAME, theZoneName);
	}
	
	/** The invalid group specification. */
	private final GroupSpecificationIF myGroupSpec;
	
	/**
	 * Constructor.
	 * 
	 * @param   theGroupSpec the group spec; required.
	 * @param   theCause the exception cause, if any (may be null).
	 */
	public InvalidGroupException(GroupSpecificationIF theGroupSpec, Throwable theCause) {
		// The cause goes only into the message text; the base class does not keep it.
		super(theCause);
		
		myGroupSpec = theGroupSpec;
		// The reason is added first so that it fills {0} ahead of the group spec at {1}.
		addReasonMessageArg(theCause);
		super.getSupport().addMessageArg(theGroupSpec);
		super.getSupport().initMessage(Localization.RES_INVALID_GROUP_SPEC);	
	}
	
    /**
     * Constructor.
     *
     * @param   theGroupSpec the group spec, sometimes used a place holder
     *                       when the real information is available elsewhere.
     * @param   theResource the resource, required.
     * @param   theInput the input, required.
     */
    private InvalidGroupException(
            GroupSpecificationIF theGroupSpec, Resource theResource, String theInput)  {

        // No cause exists on this path, so nothing is added through addReasonMessageArg.
        super(null);

        myGroupSpec = theGroupSpec;
        // One argument only, to match the {0} in each of the single-input messages.
        super.getSupport().addMessageArg(theInput);
        super.getSupport().initMessage(theResource);
    }
	
	/**
	 * Gets the invalid group specification.
	 * @return The group spec.
	 */
	final public GroupSpecificationIF getGroupSpec() {
	    return myGroupSpec;
	}
}
