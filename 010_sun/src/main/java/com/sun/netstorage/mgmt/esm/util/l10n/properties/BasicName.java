package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.util.Locale;

/**
 * <p>
 *
 * Class BasicName is a basic implementation of the Name interface. This
 * implementation is useful as a base class for classes that set and get the
 * canonical name.
 *
 * </p>
 *
 * @version 1.2
 *
 * @see    Name
 *
 */

public class BasicName implements Name {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)BasicName.java 1.2   03/04/07 SMI";

    private final String myCanonicalName;

    public BasicName(String theCanonicalName) {
        super();

        myCanonicalName = theCanonicalName;
    }

    /**
     * Final, so equals and hashCode always rest on the name fixed at construction.
     */
    public final String getCanonicalName() { return myCanonicalName; }

    public final String getLocalizedName() {
        return getLocalizedName(Locale.getDefault());
    }

    /**
     * Subclasses override this to translate; the base form ignores the locale and returns the
     * canonical name.
     */
    public String getLocalizedName(Locale theLocale) {
        return getCanonicalName();
    }

    public String getStringName() { return getCanonicalName(); }

    public boolean equals(Object theObject) {
        boolean equal = false;

        if (theObject instanceof Name) {
            Name name = (Name)(theObject);

            // Two names are equal when their canonical names match, whatever their localized
            // forms; a null canonical name here throws NullPointerException.
            if (getCanonicalName().equals(name.getCanonicalName()))
                equal = true;
        }

        return equal;
    }

    /**
     * Hashes the canonical name so that it agrees with equals; a null canonical name throws here
     * too.
     */
    public int hashCode() { return getCanonicalName().hashCode(); }

    public final String toString() { return getStringName(); }
}
