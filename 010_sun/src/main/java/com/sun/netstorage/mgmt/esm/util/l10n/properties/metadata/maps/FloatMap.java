package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.FloatEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.FloatValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;

/**
 * 
 * A {@link NumberMap} whose concrete value type is
 * {@link Float}.
 * 
 * @version  1.2, 04/07/03
 */
public final class FloatMap extends NumberMap
    implements FloatValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)FloatMap.java "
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
     * @see  #FloatMap(Name,Float[],String[])
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public FloatMap(Name theMappedProperty, FloatEnum theNumbers,
            StringEnum theStrings) {
        // NumberMap's constructor stores both enums and then checks that they are non-null and the
        // same size. A bad pair fails here with an unchecked IllegalNumberMapException.
        super(theMappedProperty, theNumbers, theStrings);
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     * @param  theStrings         See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     *
     * @see  #FloatMap(Name,FloatEnum,StringEnum)
     * @see  NumberMap
     */
    public FloatMap(Name theMappedProperty, Float[] theNumbers,
            String[] theStrings) {
        // Both arrays are wrapped in enums before this map exists. Any error raised while building
        // the FloatEnum or StringEnum surfaces before NumberMap's null and size check runs.
        this(theMappedProperty, new FloatEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     * @param  theStrings         See
     *                            {@link #FloatMap(Name,FloatEnum,StringEnum)}
     *
     * @see  #FloatMap(Name,FloatEnum,StringEnum)
     * @see  NumberMap
     */
    public FloatMap(Name theMappedProperty, float[] theNumbers,
            String[] theStrings) {
        // This is the primitive float[] counterpart of the Float[] constructor. Construction
        // follows the same order: the two enums are built first, then the map checks them.
        this(theMappedProperty, new FloatEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    // Internal methods........................................................

    /**
     * Retrieves the map's numbers used, which are instances of type
     * FloatEnum.
     *
     * @return  The Number enumeration established during construction.
     */
    private FloatEnum getFloatEnum() {
        // The cast always succeeds because every constructor passes a FloatEnum up to NumberMap,
        // and the field cannot change afterwards.
        return (FloatEnum) super.getNumberEnum();
    }

    // Public methods.........................................................

    /** {@inheritDoc} */
    public boolean isValueValid(float theValue) {
        // Validity means membership in the FloatEnum. The paired strings play no part here; String
        // input is checked by NumberMap against the StringEnum instead.
        return getFloatEnum().isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(float theValue) throws NumberValueException {
        // Membership checking is left to the FloatEnum, so its exception reaches the caller
        // unchanged.
        getFloatEnum().validateValue(theValue);
    }
    
    /** {@inheritDoc} */
    public Object parseValue(String theValue) throws PropertyException {
        // This map is passed as the validator, so NumberUtil checks the parsed value through this
        // class's float methods. Unlike IntegerMap, no fallback to the StringEnum is made here.
        return NumberUtil.parseValue(theValue, this);
    }

}
