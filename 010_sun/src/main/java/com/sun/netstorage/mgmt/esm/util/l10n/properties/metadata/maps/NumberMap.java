package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueConstraint;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringValueException;

/**
 * The framework has several types of properties, including chief
 * types of Strings and Numbers.<P>
 *
 * In a general case, a NumberEnum on its own provides range checking
 * on Numbers.  A StringEnum on its own provides String-to-String
 * mapping, which is sometimes necessary for automatically
 * translatable properties.
 * 
 * A NumberMap pairs a NumberEnum of real numbers with a StringEnum
 * of surrogate String values.  String values are validated against
 * the StringEnum and number values against the NumberEnum.<P>
 *
 * The chief implementation requirement is that the NumberEnum and
 * StringEnum specified to the constructor(s) are non-null and of
 * equivalent sizes.
 *
 *
 * @version  1.2, 04/07/03
 */
public abstract class NumberMap extends NumberValueConstraint
        implements StringValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)NumberMap.java "
            + "1.2   03/04/07 SMI";

    // Constructor.............................................................

    /**
     * Constructor. Checks arguments for legality. Specifies a Name
     * denoting a GenericUI property to which this NumberMap is the
     * ValueConstraint.<P>
     *
     * Warning:  The thrown exceptions are both children of
     *           {@link RuntimeException}, therefore it is possible to
     *           compile but not run without problem.  To that end, it
     *           is recommended that JUnit tests be written to ensure
     *           valid instantiation prior to associating the mapping
     *           and particular property within a UI.<P>
     *
     * @param  theMappedProperty  The mapped property name for which a
     *                            mapping is being defined.
     * @param  theNumbers         The real numbers to be used as
     *                            actual mapped values.  A valid
     *                            range of numbers also represents a
     *                            valid range of values.
     * @param  theStrings         The surrogates for the real numbers
     *                            specified.  Frequently, they
     *                            represent the real numbers in human
     *                            readable format.
     *
     * @throws  IllegalNumberMapException  If <CODE>theNumbers</CODE>
     *                                     and <CODE>theStrings</CODE>
     *                                     are not equivalent in size
     *                                     (number of elements).
     * @throws  IllegalNumberMapException  If either
     *                                     <CODE>theNumbers</CODE> or
     *                                     <CODE>theStrings</CODE>
     *                                     is null.
     *
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public NumberMap(Name theMappedProperty, NumberEnum theNumbers,
            StringEnum theStrings) {

        // The superclass keeps only the property name. Both enums are assigned below, before
        // check() runs.
        super(theMappedProperty);

        // The fields must be assigned before check(), because check() reads them rather than the
        // parameters.
        myNumberEnum = theNumbers;
        myStringEnum = theStrings;
        // Both exceptions thrown by check() are unchecked. A failure aborts construction, so no
        // caller ever holds a map with a null or mismatched pair. The exception still carries a
        // reference to this partly built map.
        check();

    }

    // Public methods..........................................................

    /**
     * Retrieves the map's numbers used, which are instances of type
     * NumberEnum.
     *
     * @return  The Number enumeration established during construction.
     */
    public final NumberEnum getNumberEnum() {
        // This is final so that subclass getters can safely downcast the result to their own enum
        // type.
        return myNumberEnum;
    }

    /**
     * Retrieves the StringEnum associated with this NumberMap.
     *
     * @return  The StringEnum object as specified during construction.
     */
    public final StringEnum getStringEnum() {
        return myStringEnum;
    }

    // Private stuff...................................................

    /**
     * Determines whether the specified StringEnum and NumberEnum
     * objects are non-null and of equivalent sizes (i.e., number of
     * elements). If null, an IllegalNumberMapException.NullEnum is
     * thrown; if unequal, an IllegalNumberMapException.UnequalSize.
     */
    private void check() throws IllegalNumberMapException {

        // A null NumberEnum is reported before the StringEnum is looked at. If both are null, only
        // "NumberEnum" is named.
        if (myNumberEnum == null) {
            throw new IllegalNumberMapException.NullEnum(this, "NumberEnum");
        }

        if (myStringEnum == null) {
            throw new IllegalNumberMapException.NullEnum(this, "StringEnum");
        }

        // Sizes are compared only after both null checks, which is what makes these size() calls
        // safe. For example, 3 numbers and 2 strings give UnequalSize(3, 2).
        if (myNumberEnum.size() != myStringEnum.size()) {
            throw new IllegalNumberMapException.UnequalSize
                    (this, myNumberEnum.size(), myStringEnum.size());
        }

    }

    // Public methods....................................................

    /** {@inheritDoc} */
    public boolean isValueValid(String theValue) {
        // String values are checked against the surrogate strings only, never against the numbers.
        return myStringEnum.isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(String theValue) throws StringValueException {
        // A StringValueException from the StringEnum reaches the caller unchanged.
        myStringEnum.validateValue(theValue);
    }

    // Protected methods..................................................

    /**
     * Validates specified Number object is a member and therefore a
     * valid number and so the underlying string is valid as well.
     *
     * @param  theValue  The Number value to verify.
     *
     * @return  <CODE>true</CODE> if the specified value is a member
     *          of the enumeration; <CODE>false</CODE> otherwise (and
     *          the numeric representation is not a member).
     */
    protected final boolean isValueValid(Number theValue) {
        // The boxed Number goes straight to the NumberEnum. Subclasses add typed primitive
        // overloads that go through their own enum type instead.
        return myNumberEnum.isValueValid(theValue);
    }

    /**
     * Validates specified Number object is a member and therefore a
     * valid number and so the underlying string is valid as well.
     *
     * @param  theValue  The Number value to verify.
     *
     * @throws  NumberValueException  If <CODE>theValue</CODE> is not
     *                                a member of the enumeration.
     *
     * @see  #isValueValid(Number)
     */
    protected final void validateValue(Number theValue)
            throws NumberValueException {
        // A NumberValueException from the NumberEnum reaches the caller unchanged.
        myNumberEnum.validateValue(theValue);
    }

    // Private data................................................

    /** Enumeration of real numbers used as mapping values. */
    private final NumberEnum myNumberEnum;

    /**
     * Enumeration of string values used as surrogates for
     * myNumberEnum elements.
     */
    private final StringEnum myStringEnum;

}
