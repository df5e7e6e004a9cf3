package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * This interface defines all the <code>Resource</code> objects that are used by
 * this package to help with translation.
 */
public interface Localization {
    /**
     * The SCCS ID string
     */
    String SCCS_ID = "@(#)Localization.java 1.4   03/07/10 SMI";

    /**
     * The name of this resource bundle
     */
    String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.model.cim.recipes.Localization";

    /**
     * The cause error key
     */
    String KEY_CAUSE_ERROR = "CAUSE_ERROR";
    /**
     * The cause error resource
     */
    Resource RES_CAUSE_ERROR = new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CAUSE_ERROR,
        "Error: an internal operation failed due to an unexpected exception:\n"
            + "\t{0}.");
    /**
     * The cause error formatter
     */
    Formatter FMT_CAUSE_ERROR = new Formatter(RES_CAUSE_ERROR);

    /**
     * The return code error key
     */
    String KEY_RETURN_CODE_ERROR = "RETURN_CODE_ERROR";
    /**
     * The return code error resource
     */
    Resource RES_RETURN_CODE_ERROR = new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_RETURN_CODE_ERROR,
        "Error: an internal operation failed with return code {0} ({1}).");
    /**
     * The return code error formatter
     */
    Formatter FMT_RETURN_CODE_ERROR = new Formatter(RES_RETURN_CODE_ERROR);

    /**
     * The op not supported error key
     */
    String KEY_ERROR_OP_NOT_SUPPORTED = "ERROR_OP_NOT_SUPPORTED";
    /**
     * The op not supported error resource
     */
    Resource RES_ERROR_OP_NOT_SUPPORTED = new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_ERROR_OP_NOT_SUPPORTED,
        "This operation ({0}) is not implemented yet.");
    /**
     * The op not supported error formatter
     */
    Formatter FMT_ERROR_OP_NOT_SUPPORTED =
        new Formatter(RES_ERROR_OP_NOT_SUPPORTED);
    /**
     * The internal error key
     */
    String KEY_INTERNAL_ERROR = "INTERNAL_ERROR";
    /**
     * The internal error resource
     */
    Resource RES_INTERNAL_ERROR = new Resource(
    	RESOURCE_BUNDLE_NAME,
    	KEY_INTERNAL_ERROR,
    	"internal error occurred: {0}");
    /**
     * The internal error formatter
     */
    Formatter FMT_INTERNAL_ERROR = new Formatter(RES_INTERNAL_ERROR);
}
