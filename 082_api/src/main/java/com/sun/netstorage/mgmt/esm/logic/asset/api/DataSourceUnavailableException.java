package com.sun.netstorage.mgmt.esm.logic.asset.api;

/**
 * Thrown when one or more of the asset service's data sources is not available.
 */
public class DataSourceUnavailableException extends AssetException {

    /**
     * @param detail Root cause Exception.
     */
    public DataSourceUnavailableException(Throwable detail) {
        super(detail);
        getSupport().initMessage(Localization.RES_DATA_SOURCE_UNAVAILABLE);
    }
}
