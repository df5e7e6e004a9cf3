/*
 * Holds the bundle name, the message key and the default text of the server recipes' one message,
 * which reports that a registered profile is missing from a namespace.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.server;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>Contains the localized resources for the server recipes.</BR>
 */
public interface Localization {

    static final String RESOURCE_BUNDLE_NAME =
    "com.sun.netstorage.mgmt.esm.model.cim.recipes.server.Localization";

    /**
     * Bundle key of RES_PROFILE_NOT_FOUND; a translated entry under it must keep both
     * placeholders, the profile name and the namespace.
     */
    static final String KEY_PROFILE_NOT_FOUND = "PROFILE_NOT_FOUND";

    /** {0} = registered profile name, {1} = namespace */
    static final Resource RES_PROFILE_NOT_FOUND =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_PROFILE_NOT_FOUND,
        "the registered profile ({0}) was not found in the namespace ({1})");
}
