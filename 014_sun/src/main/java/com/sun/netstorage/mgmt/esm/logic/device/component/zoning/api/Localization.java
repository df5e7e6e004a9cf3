package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Localization interface for the zoning helper API: the messages of its exceptions.
 */
public interface Localization {

    /**
     * The name of the resource bundle.
     */
    String RESOURCE_BUNDLE_NAME = Localization.class.getName();

    Resource RES_ZONING_OPERATION_FAILED =
        new Resource(RESOURCE_BUNDLE_NAME, "ZONING_OPERATION_FAILED",
                     ZoningHelperException.ZONING_OPERATION_FAILED);

    Resource RES_SERVER_NOT_RUNNING =
        new Resource(RESOURCE_BUNDLE_NAME, "SERVER_NOT_RUNNING",
                     ZoningServerNotRunningException.SERVER_NOT_RUNNING);
}
