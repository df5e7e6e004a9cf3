package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.util.Locale;

/**
 * <p>
 *
 * Class BasicValue is a basic implementation of the Value interface. This
 * implementation is useful as a base class for classes that set and get the
 * canonical value.
 *
 * </p>
 *
 * @version 1.2
 *
 * @see    Value
 *
 */

public class BasicValue implements Value {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)BasicValue.java 1.2   03/04/07 SMI";

    private final Object myCanonicalValue;

    public BasicValue(Object theCanonicalValue) {
        super();

        myCanonicalValue = theCanonicalValue;
    }

    protected final boolean hasCanonicalValue() {
        return (myCanonicalValue != null);
    }

    public final Object getCanonicalValue() { return myCanonicalValue; }

    public String getStringValue() {
        // Returns null rather than the text "null" when there is no value.
        return ((myCanonicalValue != null)
                    ? myCanonicalValue.toString( )
                    : null);
    }

    public final String getLocalizedValue() {
        return getLocalizedValue(Locale.getDefault());
    }

    /**
     * Subclasses override this to format or translate; the base form ignores the locale.
     */
    public String getLocalizedValue(Locale theLocale) {
        return getStringValue();
    }

    public boolean equals(Object theObject) {
        boolean equal = false;

        if (theObject instanceof Value) {
            Value value = (Value)(theObject);

            // A null canonical value is never equal to anything, not even another null value, so
            // this equals is not reflexive for empty values.
            if (hasCanonicalValue() &&
                getCanonicalValue().equals(value.getCanonicalValue()))
                equal = true;
        }

        return equal;
    }

    /**
     * Empty values hash to 0, which keeps the hash defined even though they never compare equal.
     */
    public int hashCode() {
        return (hasCanonicalValue() ? getCanonicalValue().hashCode() : 0);
    }

    public final String toString() { return getStringValue(); }
}
