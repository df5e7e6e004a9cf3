package com.sun.netstorage.mgmt.esm.logic.asset.api;

/**
 * Thrown when the launch of a support application fails.
 */
public class ApplicationLaunchException extends AssetException {

    /**
     * @param detail Original Exception.
     */
    public ApplicationLaunchException(Throwable detail) {
        super(detail);
        getSupport().initMessage(Localization.RES_APPLICATION_LAUNCH_PROBLEM);
    }
}
