/*
 * Base exception for the data tier that identifies each error by a message key. Every constructor
 * except the ESMResult one also names the shared bundle RESOURCE_BUNDLE_NAME. Subclasses pass
 * fixed keys from DataTierConstants. The key-only constructor is protected, so outside the package
 * only subclasses reach it.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * Delphi Exception.
 *
 */
public class DelphiException extends ESMException {

    /* Resource bundle holding the message keys */
    public static String RESOURCE_BUNDLE_NAME =
            "com.sun.netstorage.mgmt.ui.resources.Resources";
    
    /* Force the creation of a DelphiException with a key */
    protected DelphiException(String messageKey) {
    	super(RESOURCE_BUNDLE_NAME, messageKey);
    }

    /**
     * With only a cause known, the error falls back to the generic key DELPHI_ERROR_GENERIC.
     */
    public DelphiException(Throwable cause) {
    	super(RESOURCE_BUNDLE_NAME, DataTierConstants.DELPHI_ERROR_GENERIC, cause);
    }

    public DelphiException(String debugMessage, String messageKey) {
    	super(RESOURCE_BUNDLE_NAME, messageKey);
        addDebugMessage(debugMessage);
    }

    /**
     * Only the result's key is forwarded, to the one-argument superclass constructor, without the
     * bundle name the other constructors pass.
     */
    public DelphiException(ESMResult result) {
    	super(result.getKey());
    }

    public DelphiException(Throwable cause, String messageKey) {
    	super(RESOURCE_BUNDLE_NAME, messageKey, cause);
        // The cause must be non-null, because its message is read here and a null cause throws
        // NullPointerException.
        addDebugMessage(cause.getMessage());
    }

    public DelphiException(String debugMessage, Throwable cause, String messageKey) {
    	super(RESOURCE_BUNDLE_NAME, messageKey, cause);
        addDebugMessage(debugMessage);
        addDebugMessage(cause.getMessage());
    }
}
