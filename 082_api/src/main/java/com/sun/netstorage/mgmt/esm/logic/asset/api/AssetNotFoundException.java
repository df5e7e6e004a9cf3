package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Thrown when no asset stands for the given identity.
 */
public class AssetNotFoundException extends AssetException {

    /**
     * @param id the identity of the asset that was not found.
     */
    public AssetNotFoundException(Identity id) {
        this(id, null);
    }

    /**
     * @param id the identity of the asset that was not found.
     * @param detail Root cause Exception.
     */
    public AssetNotFoundException(Identity id, Throwable detail) {
        super(detail);
        getSupport().addMessageArg(String.valueOf(id));
        getSupport().initMessage(Localization.RES_ASSET_NOT_FOUND);
    }
}
