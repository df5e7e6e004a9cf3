/*
 * Declares the asset service's message resources as constants. Each constant pairs a key in one
 * shared bundle with an English message text. The asset-not-found text takes one argument in slot
 * {0}.
 */
package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * This interface defines any  string constants or resources that reside outside
 * the protocol classes and which someone with knowledge of the "local"
 * environment may logically set.
 */
public interface Localization {
    static final String SCCS_ID = "@(#)Localization.java 1.3   03/08/25 SMI";

    /**
     * The bundle name is this interface's own fully qualified name, and every Resource below names
     * that same bundle.
     */
    static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.logic.asset.api.Localization";

    /**
     * Each key string matches its constant's name, so the bundle entry for this message is
     * DATA_SOURCE_UNAVAILABLE.
     */
    static final String KEY_DATA_SOURCE_UNAVAILABLE =
            "DATA_SOURCE_UNAVAILABLE";
    static final Resource RES_DATA_SOURCE_UNAVAILABLE =
            new Resource(RESOURCE_BUNDLE_NAME,
            KEY_DATA_SOURCE_UNAVAILABLE,
            "asset service data source is not available");

    static final String KEY_APPLICATION_LAUNCH_PROBLEM =
            "APPLICATION_LAUNCH_PROBLEM";
    static final Resource RES_APPLICATION_LAUNCH_PROBLEM =
                    new Resource(RESOURCE_BUNDLE_NAME,
                            KEY_APPLICATION_LAUNCH_PROBLEM,
                            "Problem encountered in attempted launch of "
                            + "Support Application");

    static final String KEY_ASSET_NOT_FOUND = "ASSET_NOT_FOUND";
    /**
     * {0} is a positional placeholder, in the java.text.MessageFormat style, for the asset that
     * was not found.
     */
    static final Resource RES_ASSET_NOT_FOUND =
            new Resource(RESOURCE_BUNDLE_NAME, KEY_ASSET_NOT_FOUND,
            "asset not found: {0}");
}
