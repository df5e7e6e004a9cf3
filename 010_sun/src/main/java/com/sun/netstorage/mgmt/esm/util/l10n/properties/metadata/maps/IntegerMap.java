package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.IntegerEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.IntegerValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;

/**
 * 
 * A {@link NumberMap} whose concrete value type is
 * {@link Integer}.<P>
 * 
 * As part of a {@link #parseValue} call, a property value that is
 * not in valid Number format will be parsed against the StringEnum
 * instead.
 * 
 * @version  1.2, 04/07/03
 */
public final class IntegerMap extends NumberMap
    implements IntegerValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)IntegerMap.java "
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
     *                            actual mapped values.  A mapped
     *                            number also represents a valid
     *                            value.
     * @param  theStrings         The surrogates for the real numbers
     *                            specified.  Frequently, they
     *                            represent the real numbers in human
     *                            readable format.
     * @throws  IllegalNumberMapException  If <CODE>theNumbers</CODE>
     *                                     and <CODE>theStrings</CODE>
     *                                     are not equivalent in size
     *                                     (number of elements).
     * @throws  IllegalNumberMapException  If either
     *                                     <CODE>theNumbers</CODE> or
     *                                     <CODE>theStrings</CODE>
     *                                     is null.
     * @see  NumberMap
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public IntegerMap(Name theMappedProperty, IntegerEnum theNumbers,
                    StringEnum theStrings) {
        // Only the enum-based constructor exists here, so callers must build the IntegerEnum and
        // StringEnum themselves. NumberMap then checks that both are non-null and the same size.
        super(theMappedProperty, theNumbers, theStrings);
    }

    // Internal methods........................................................

    /**
     * Retrieves the map's IntegerEnum instance, the numbers used for the
     * mapped value type of this class.
     *
     * @return  The Number enumeration established during construction.
     */
    private IntegerEnum getIntegerEnum() {
        // The cast always succeeds because the only constructor passes an IntegerEnum up to
        // NumberMap.
        return (IntegerEnum) super.getNumberEnum();
    }

    // Public methods.........................................................

    /** {@inheritDoc} */
    public boolean isValueValid(int theValue) {
        // Validity means membership in the IntegerEnum. The paired strings are checked by
        // NumberMap's String overload instead.
        return getIntegerEnum().isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(int theValue) throws NumberValueException {
        // Membership checking is left to the IntegerEnum, so its exception reaches the caller
        // unchanged.
        getIntegerEnum().validateValue(theValue);
    }

    /** {@inheritDoc} */
    public Object parseValue(String theValue) throws PropertyException {
        Object tempObj = null;

        try {
            // The value is tried as a number first. If it parses but is not a member, the
            // NumberValueException propagates, and no string lookup is attempted.
            tempObj = NumberUtil.parseValue(theValue, this);
        } catch (NumberValueException.IllegalNumberFormat nfe) {
            // Only a format failure falls back to the surrogate strings. In that case the result
            // is whatever the StringEnum returns, not an Integer. Any exception from the
            // StringEnum reaches the caller.
            tempObj = super.getStringEnum().parseValue(theValue);
        }

        return tempObj;
    }

}
