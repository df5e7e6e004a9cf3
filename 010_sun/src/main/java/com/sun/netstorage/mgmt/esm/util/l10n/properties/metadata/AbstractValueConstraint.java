package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.ValueConstraint;

/**
 * Represents a default partial implementation for the
 * {@link ValueConstraint} interface.
 *
 * @see  ValueConstraint
 * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
 *           metadata.strings.AbstractStringValueConstraint
 * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
 *           metadata.numbers.NumberValueConstraint
 *
 * @version  1.2, 04/07/03
 */
public abstract class AbstractValueConstraint implements ValueConstraint {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)AbstractValueConstraint.java "
            + "1.2   03/04/07 SMI";

    // Constructor ............................................................

    /**
     * Constructor. Sets the property name.
     *
     * @param  theMappedProperty  The mapped property name for which a
     *                            mapping is being defined.
     */
    public AbstractValueConstraint(Name theMappedProperty) {
        // Only the property name is kept here; subclasses hold whatever else the constraint needs.
        super();
        // The name is stored as given, with no null check, and it cannot be replaced later because
        // the field is final.
        myPropertyName = theMappedProperty;
    }

    // Public methods..........................................................

    /** {@inheritDoc} */
    public final Name getPropertyName() {
        // This is final so that every constraint reports the name fixed at construction, whatever
        // subclass it is.
        return myPropertyName;
    }

    // Private data............................................................

    /** The name of the constraint's property. */
    private final Name myPropertyName;

}
