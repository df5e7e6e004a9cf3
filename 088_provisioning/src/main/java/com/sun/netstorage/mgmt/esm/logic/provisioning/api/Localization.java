package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>Contains the localized resources of the provisioning service's exceptions; the default
 * texts are the ones ProvisioningException names, {0} and {1} its message arguments.
 */
public interface Localization {

    static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.logic.provisioning.api.Localization";

    static final Resource RES_DATABASE_ACCESS_ERROR = new Resource(RESOURCE_BUNDLE_NAME,
        "DATABASE_ACCESS_ERROR", ProvisioningException.DATABASE_ACCESS_ERROR);

    /** {0} = service */
    static final Resource RES_SERVICE_ACCESS_ERROR = new Resource(RESOURCE_BUNDLE_NAME,
        "SERVICE_ACCESS_ERROR", ProvisioningException.SERVICE_ACCESS_ERROR);

    /** {0} = array port, {1} = array name */
    static final Resource RES_ARRAY_PORT_MISMATCH = new Resource(RESOURCE_BUNDLE_NAME,
        "ARRAY_PORT_MISMATCH", ProvisioningException.ARRAY_PORT_MISMATCH);

    /** {0} = array name */
    static final Resource RES_NO_ARRAY_PORTS = new Resource(RESOURCE_BUNDLE_NAME,
        "NO_ARRAY_PORTS", ProvisioningException.NO_ARRAY_PORTS);

    /** {0} = job name */
    static final Resource RES_JOB_SERVICE_ERROR = new Resource(RESOURCE_BUNDLE_NAME,
        "JOB_SERVICE_ERROR", ProvisioningException.JOB_SERVICE_ERROR);
}
