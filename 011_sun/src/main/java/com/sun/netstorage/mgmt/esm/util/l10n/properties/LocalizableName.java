package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * LocalizableName
 * is an extension of a {@link BasicName}
 * that can be localized.
 *
 * @see Resource
 */
public final class LocalizableName
        extends BasicName {

    /**
     * SCCS ID.
     */
    private static final String SCCS_ID =
            "@(#)LocalizableName.java 1.4   03/09/30 SMI";

    /**
     * The resource bundle to use for
     * obtaining a localized version of the name.
     */
    private final Resource myResource;

    /**
     * LocalizableName
     * that takes a resource to use for getting
     * a localized name.
     *
     * @param theResource the Resource to use for localization.
     */
    public LocalizableName(final Resource theResource) {
        // theResource must be non-null; its literal text becomes the base name.
        super(theResource.getLiteralText());
        this.myResource = theResource;
    }

    /**
     * LocalizableName
     * that takes a resource to use for getting
     * a localized name.
     *
     * @param theKey the bundle lookup key to use for Resource.
     * @param theBundlePath the path to the bundle
     *        to use for Resource.
     */
    public LocalizableName(final String theKey, final String theBundlePath) {
        // The key also serves as the default text, so a missing entry shows the key itself.
        this(new Resource(theBundlePath, theKey, theKey));
    }

    /**
     * Accessor for the localized name, by Locale.
     *
     * @param theLocale the locale to use to localize.
     *
     * @return the localized name.
     */
    public String getLocalizedName(final Locale theLocale) {
        // Unlike LocalizableValue, there is no fallback here; a null localized text is returned as
        // is.
        return this.myResource.getLocalizedText(theLocale);
    }
}
