package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableRuntimeException;

/**
 *
 * The base unchecked exception thrown by CimObject.
 */
public class CimObjectException extends LocalizableRuntimeException {

    private static final String SCCS_ID = "@(#)CimObjectException.java 1.3  "
	    + "03/12/03 SMI";

    /**
     * Message pattern for an internal error.
     */
    public static final String INTERNAL_ERROR = "internal error occurred: {0}";

    /**
     * @see java.lang.RuntimeException(java.lang.Throwable)
     * @param t a Throwable which will serve as the Cause for this
     * @param theArray object array to be used for variable substitution
     * @param theResource A resource that gives character on the message that
     * should be appended to the theCause.getMessage()
     */
    public CimObjectException(Throwable t, Resource theResource,
	    String[] theArray) {
	super(t);
	//Now add all the substitution objects
	getSupport().addMessageArgs(theArray);
	//Now initialize the message with the resource
	getSupport().initMessage(theResource);
    }

    /**
     *
     * The message of the cause, or "unknown" if there is none, is used
     * as the substitution argument.
     *
     * @param t Throwable the cause that starts the exception
     * @param theResource a resource that will be used to find the error
     * message
     */
    public CimObjectException(Throwable t, Resource theResource) {
	// A null cause yields "unknown" as the substitution argument. A cause with a null message
	// passes null.
	this(t, theResource, new String[] {
	        t != null
	        ? t.getMessage()
	        : "unknown"
		});
    }

    /**
     * @see #CimObjectException(Throwable t, Resource theResource, String[]
     * theArray)
     * @param theResource Resource
     * @param theArray String[]
     */
    public CimObjectException(Resource theResource, String[] theArray) {
	this(null, theResource, theArray);
    }

    /**
     * @see #CimObjectException(Throwable t, Resource theResource, String[]
     * theArray)
     * @param theResource Resource
     */
    public CimObjectException(Resource theResource) {
	this(null, theResource, null);
    }

    /**
     * @see java.lang.RuntimeException(java.lang.Throwable)
     *
     * @param t a Throwable which will serve as the Cause for this
     */
    public CimObjectException(Throwable t) {
	// Neither message arguments nor a resource are set, so the message comes only from the cause.
	super(t);
    }
}
