package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when a particular instance of an asset type is
 * requested, but is not found.  For example, if a particular asset
 * with a given alias is requested from the getAsset method.
 *
 */
public class NoSuchAssetException extends ESMException {

    /**
     * Constructor method for NoSuchAssetException.
     */
    public NoSuchAssetException() {
        // Constructors only pass their arguments through to ESMException.
        super();
    }


    /**
     * Constructor method for NoSuchAssetException.
     *
     * @param message The error message for this exception
     */
    public NoSuchAssetException(String message) {
        // The message should identify the asset that was requested but not found.
        super(message);
    }


    /**
     * Constructor method for NoSuchAssetException.
     *
     * @param throwable Child exception to nest.
     */
    public NoSuchAssetException(Throwable throwable) {
        // Wrapping the underlying exception keeps the cause of the failed lookup.
        super(throwable);
    }


    /**
     * Constructor method for NoSuchAssetException.
     *
     * @param message The error message for this exception
     * @param throwable Child exception to nest.
     */
    public NoSuchAssetException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
