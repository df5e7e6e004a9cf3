package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * <p>
 *
 * Class LocalizableValue represents a localized property value. This value is
 * used to set and get a canonical value that is intended to be read by a
 * computer (i.e. a URL, or something that is cannot be easily translated).
 * This class can also be thought of as a read-only value.  It is useful for
 * instantiating a Property class. The value set with the constructor and is
 * considered the canonical value.
 *
 * </p>
 *
 * @version 1.3
 *
 */

public class LocalizableValue extends BasicValue {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)LocalizableValue.java 1.3   03/04/07 SMI";

    private final Resource myResource;

    public LocalizableValue(String thePropertyValue, String theBundleName) {
        super(thePropertyValue);

        // The property value serves as both the resource key and its default text.
        myResource =
            (new Resource(
                theBundleName, thePropertyValue, thePropertyValue));
    }

    public String getLocalizedValue(Locale theLocale) {
        String value = myResource.getLocalizedText(theLocale);

        // If the resource gives no text, this falls back to the untranslated value.
        if (value == null) value = getStringValue();

        return value;
    }
}
