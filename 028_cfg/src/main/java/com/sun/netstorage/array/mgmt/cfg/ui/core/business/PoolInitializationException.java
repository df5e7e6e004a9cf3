package com.sun.netstorage.array.mgmt.cfg.ui.core.business;

import java.util.List;

/**
 * Thrown when storage pools could not be initialised: some were online and so not tried,
 * the initialisation of others failed.
 */
public class PoolInitializationException extends CoreUIBusException {

    private List onlinePools;

    private List failedPools;

    /**
     * @param argMessage what went wrong
     * @param onlinePools names of the pools left alone because they are online
     * @param failedPools names of the pools whose initialisation failed
     */
    public PoolInitializationException(String argMessage, List onlinePools,
                                       List failedPools) {
        super(argMessage);
        this.onlinePools = onlinePools;
        this.failedPools = failedPools;
    }

    public List getOnlinePools() {
        return onlinePools;
    }

    public List getFailedPools() {
        return failedPools;
    }
}
