package com.sun.netstorage.mgmt.esm.util.l10n.properties;

/**
 * <p>
 *
 * Class MutableProperty represents a mutable property that has a localized name
 * and a localized value.  Since this class is mutable, it implements the
 * ValueConstraint interface, which means you can specify an argument form
 * which the property value must match.
 *
 * </p>
 *
 * <p>
 *
 * Note the parsing of the value is only done when changing it.  This set occurs
 * manually.
 *
 * </p>
 *
 * @version  1.4
 *
 * @see      Property
 *
 * @see      PropertyList
 *
 */

public class MutableProperty
extends Property
implements ValueConstraint {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)MutableProperty.java 1.4   03/04/07 SMI";

    private final ValueConstraint myValueConstraint;

    public MutableProperty(Name            thePropertyName,
                           Value           thePropertyValue,
                           ValueConstraint theValueConstraint) {
        super(thePropertyName, thePropertyValue);

        myValueConstraint = theValueConstraint;
    }

    public MutableProperty(Name  thePropertyName,
                           Value thePropertyValue) {
        // Without a constraint, parseValue stores any string, null included.
        this(thePropertyName, thePropertyValue, (ValueConstraint)null);
    }

    public MutableProperty(Name            thePropertyName,
                           ValueConstraint theValueConstraint) {
        this(thePropertyName, (Value)null, theValueConstraint);
    }

    public MutableProperty(Name thePropertyName) {
        this(thePropertyName, (Value)null, (ValueConstraint)null);
    }

    public boolean hasValueConstraint() {
        return (myValueConstraint != null);
    }

    public ValueConstraint getValueConstraint() { return myValueConstraint; }

    /**
     * With no constraint the raw string is stored unchanged; a constraint that throws leaves the
     * current value as it was.
     */
    public Object parseValue(String thePropertyValue)
    throws PropertyException {
        Object propertyValue = thePropertyValue;

        if (hasValueConstraint())
            propertyValue = getValueConstraint().parseValue(thePropertyValue);

        // The stored value is always a plain BasicValue, so any earlier formatting or localizing
        // wrapper is lost.
        this.setValue(new BasicValue(propertyValue));

        return propertyValue;
    }
}
