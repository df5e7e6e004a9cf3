package com.sun.netstorage.mgmt.esm.util.l10n;

import java.util.Locale;

/**
 * Interface for a basic localized attribute (physical attribute). This interface
 * separates property resolution from other details. For example, simple resource
 * attributes are usually only defined with as little information as possible.
 * That information may have one or more representations based on how it is being
 * used.
 *
 *
 * @see Resource
 */
public interface Localizable {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    public static final String SCCS_ID =
        "@(#)Localizable.java 1.1   03/04/07 SMI"; //NOI18N

    /**
     * Gets the localized text for this object (if any) using the
     * default <code>Locale</code>.
     *
     * @return The localized text for this object. Note that if the
     *         text returned is <code>null</code>, then no matching
     *         localized text was found.
     *
     * @see #getLocalizedText(Locale)
     */
    public String getLocalizedText();

    /**
     * Gets the localized text for this object (if any) using the
     * given <code>Locale</code> (if any).
     *
     * @param theLocale The locale to use when finding this object's
     *                  localized string (<code>null</code> indicates
     *                  to use the default locale).
     *
     * @return The localized text for this object. Note that if the
     *         text returned is <code>null</code>, then no matching
     *         localized text was found.
     *
     * @see #getLocalizedText()
     */
    public String getLocalizedText(Locale theLocale);
}
