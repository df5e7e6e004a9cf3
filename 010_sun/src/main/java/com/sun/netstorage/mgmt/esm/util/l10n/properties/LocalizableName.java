package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * <p>
 *
 * Class LocalizableName represents a localized property name.
 *
 * </p>
 *
 * @version 1.3
 *
 * @see     Resource
 *
 */

public final class LocalizableName extends BasicName {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)LocalizableName.java 1.3   03/04/07 SMI";

    private final Resource myResource;

    public LocalizableName(String theCanonicalName, String theBundleName) {
        super(theCanonicalName);

        // The canonical name serves as both the resource key and its default text.
        myResource =
            (new Resource(
                theBundleName, theCanonicalName, theCanonicalName));
    }

    /**
     * Translation depends only on the bundle; the locale-free getLocalizedName inherited from
     * BasicName uses the default locale.
     */
    public String getLocalizedName(Locale theLocale) {
        return myResource.getLocalizedText(theLocale);
    }
}
