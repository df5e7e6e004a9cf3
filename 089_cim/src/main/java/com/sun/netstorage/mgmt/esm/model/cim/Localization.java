package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>Contains the localized resources for the cim package.</BR>
 */
public interface Localization
{

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    static final String SCCS_ID = "@(#)Localization.java 1.3   03/07/23 SMI";

    /**
     * All resources below share this bundle name; the keys must exist in that bundle for localized
     * text, else the built-in default text applies.
     */
    static final String RESOURCE_BUNDLE_NAME = "com.sun.netstorage.mgmt.esm.model.cim.Localization";


    //--------------------------------------------------------------------------
    // Security exception errors
    //--------------------------------------------------------------------------

    static final String KEY_SECURITY_ERROR = "SECURITY_ERROR";

    /** Available at {0} = security exception message */
    static final Resource RES_SECURITY_ERROR = new Resource( RESOURCE_BUNDLE_NAME,
        KEY_SECURITY_ERROR, "failed to access agent\n\t{0}" );

    /**
     * The formatter takes one argument, the security exception message, filling {0}.
     */
    static final Formatter FMT_SECURITY_ERROR = new Formatter( RES_SECURITY_ERROR );

    //--------------------------------------------------------------------------
    // CIM return code errors
    //--------------------------------------------------------------------------

    /**
     * Many CIM operations return a simple Integer return code to indicate
     * success or failure conditions.  This is an internal defensive error when
     * the return code does not indicate success, but yet there is no exception.
     * This error should occur for every failed CIM operation unless a specific
     * exception can be identified to provide a more specific message to the
     * user.
     */
    static final String KEY_RETURN_CODE_ERROR = "RETURN_CODE_ERROR";

    /**
     * @see #KEY_RETURN_CODE_ERROR
     * Available at {0} = numeric return code
     * Available at {1} = reason for the failure
     */
    static final Resource RES_RETURN_CODE_ERROR = new Resource( RESOURCE_BUNDLE_NAME,
        KEY_RETURN_CODE_ERROR,
        "internal operation returned a failure:\n\treturn code = {0}\n\treason = {1}" );

    /**
     * Arguments are positional: {0} is the numeric return code and {1} the reason.
     */
    static final Formatter FMT_RETURN_CODE_ERROR = new Formatter( RES_RETURN_CODE_ERROR );

    // This error occurs when a return code has not been mapped to an appropriate
    // error message. Throw exception with this mesage when trying to use undefined
    // return value
    static final String KEY_INVALID_RETURN_CODE_MAPPING = "INVALID_RETURN_CODE_MAPPING";

    // The resource for above key
    static final Resource RES_INVALID_RETURN_CODE_MAPPING = new Resource( RESOURCE_BUNDLE_NAME,
        KEY_INVALID_RETURN_CODE_MAPPING, "The return code from an internal operation " +
        "does not conform to the specification." );

    //--------------------------------------------------------------------------
    // Miscellaneous CIM manager errors
    //--------------------------------------------------------------------------

    /**
     * A very generic error message for CIM related errors.
     * <BR>This error is used to communicate an error when we can't find the
     * correct/better message to provide the user.</BR>
     */
    static final String KEY_INTERNAL_ERROR = "INTERNAL_ERROR";

    /**
     * @see #KEY_INTERNAL_ERROR
     * Available at {0} =  message detailing the internal error
     */
    static final Resource RES_INTERNAL_ERROR = new Resource( RESOURCE_BUNDLE_NAME,
        KEY_INTERNAL_ERROR, "internal error occurred: {0}" );

    /**
     * Takes the detail message as its single argument.
     */
    static final Formatter FMT_INTERNAL_ERROR = new Formatter( RES_INTERNAL_ERROR );

    //--------------------------------------------------------------------------
    // Connection errors
    //--------------------------------------------------------------------------

    static final String KEY_CONNECTION_ERROR = "CONNECTION_ERROR";

    /** Available at {0} = exception message */
    static final Resource RES_CONNECTION_ERROR = new Resource( RESOURCE_BUNDLE_NAME,
        KEY_CONNECTION_ERROR, "failed to connect agent\n\t{0}" );

    /**
     * Takes the connection exception message as its single argument.
     */
    static final Formatter FMT_CONNECTION_ERROR = new Formatter( RES_CONNECTION_ERROR );

}
