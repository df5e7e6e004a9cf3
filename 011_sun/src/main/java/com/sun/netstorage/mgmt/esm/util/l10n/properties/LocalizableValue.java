package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * LocalizableValue
 * is an extension of a {@link BasicValue}
 * that can be localized.
 *
 * @see Resource
 */
public class LocalizableValue
    extends BasicValue {

    /**
     * SCCS ID.
     */
    private static final String SCCS_ID =
            "@(#)LocalizableValue.java 1.4   03/09/30 SMI";

    /**
     * The resource bundle to use for
     * obtaining a localized version of the Value.
     */
    private final Resource myResource;

    /**
     * LocalizableValue
     * that takes a resource to use for getting
     * a localized Value.
     *
     * @param theResource the Resource to use for localization.
     */
    public LocalizableValue(final Resource theResource) {
        // theResource must be non-null; its literal text becomes the base value.
        super(theResource.getLiteralText());
        this.myResource = theResource;
    }

    /**
     * LocalizableValue
     * that takes a resource to use for getting
     * a localized Value.
     *
     * @param theKey the bundle lookup key to use for Resource.
     * @param theBundlePath the path to the bundle
     *        to use for Resource.
     */
    public LocalizableValue(final String theKey, final String theBundlePath) {
        // The key also serves as the default text, so a missing entry shows the key itself.
        this(new Resource(theBundlePath, theKey, theKey));
    }

    /**
     * Accessor for the localized Value, by Locale.
     *
     * @param theLocale the locale to use to localize.
     *
     * @return the localized Value, the literal value if
     *         no localized text was found.
     */
    public String getLocalizedValue(final Locale theLocale) {
        String aStrLocalizedValue =
                this.myResource.getLocalizedText(theLocale);

        // Falls back to the literal value captured at construction when no localized text is
        // found.
        if (aStrLocalizedValue == null) {
            aStrLocalizedValue = this.getStringValue();
        }

        return aStrLocalizedValue;
    }
}
