package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.io.Serializable;
import java.util.Locale;

/**
 * <p>
 *
 * Class Property represents a property that has a localized name and a
 * localized value. Note this class is immutable, for instance you cannot modify
 * the value once it has been set. If you want to create a mutable property you
 * can extend this class by specifying a parseValue() method which parses the
 * value changes the set value to the argument, or you can use an existing class
 * that implements this functionality, such as MutableProperty.
 *
 * </p>
 *
 * @version  1.3
 *
 * @see      Name
 *
 * @see      Value
 *
 * @see      MutableProperty
 *
 * @see      PropertyList
 *
 * @see      PropertyMap
 *
 */

public class Property implements Serializable, Name, Value {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)Property.java 1.3   03/04/07 SMI";

    private final Name myName;

    /**
     * Not final, so setValue can replace it; a null value makes every value getter return null.
     */
    private Value myValue;

    /**
     * Only the name takes part in equals and hashCode, so the value may change without moving the
     * property in a hash map.
     */
    public Property(Name theName, Value theValue) {
        super();

        myName = theName;

        myValue = theValue;
    }

    protected Name getName() { return myName; }

    protected boolean hasValue() { return (myValue != null); }

    protected Value getValue() { return myValue; }

    /**
     * Final, so subclasses such as MutableProperty change the value only by replacing the whole
     * Value.
     */
    protected final void setValue(Value theValue) {
        myValue = theValue;
    }

    public String getCanonicalName() { return myName.getCanonicalName(); }

    /**
     * Delegates to the name, so a LocalizableName translates here using the default locale.
     */
    public String getLocalizedName() { return myName.getLocalizedName(); }

    public String getLocalizedName(Locale theLocale) {
        return myName.getLocalizedName(theLocale);
    }

    public String getStringName() { return myName.getStringName(); }

    public Object getCanonicalValue() {
        return (hasValue() ? myValue.getCanonicalValue() : null);
    }

    public String getLocalizedValue() {
        return (hasValue() ? myValue.getLocalizedValue() : null);
    }

    public String getLocalizedValue(Locale theLocale) {
        return (hasValue() ? myValue.getLocalizedValue(theLocale) : null);
    }

    public String getStringValue() {
        return (hasValue() ? myValue.getStringValue() : null);
    }

    public boolean equals(Object theObject) {
        boolean equal = false;

        if (theObject instanceof Property) {
            Property property = (Property)(theObject);

            // Equal by canonical name alone, and only to other Property objects; the match is case
            // sensitive, unlike PropertyMap keys.
            if (getCanonicalName().equals(property.getCanonicalName()))
                equal = true;
        }

        return equal;
    }

    public int hashCode() { return getCanonicalName().hashCode(); }

    public String toString() {
        // A property with no value prints as "name = null".
        return (getStringName() + " = " + getStringValue());
    }
}
