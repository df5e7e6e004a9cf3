package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.LongEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.LongValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;

/**
 * 
 * A {@link NumberMap} whose concrete value type is
 * {@link Long}.
 * 
 * @version  1.2, 04/07/03
 */
public final class LongMap extends NumberMap
    implements LongValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)LongMap.java "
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
     * @see  NumberMap
     * @see  #LongMap(Name,Long[],String[])
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public LongMap
        (Name theMappedProperty, LongEnum theNumbers, StringEnum theStrings) {
        // NumberMap's constructor stores both enums and then checks that they are non-null and the
        // same size. A bad pair fails here with an unchecked IllegalNumberMapException.
        super(theMappedProperty, theNumbers, theStrings);
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     * @param  theStrings         See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     *
     * @see  #LongMap(Name,LongEnum,StringEnum)
     * @see  NumberMap
     */
    public LongMap(Name theMappedProperty, Long[] theNumbers,
            String[] theStrings) {
        // Both arrays are wrapped in enums before this map exists. Any error raised while building
        // the LongEnum or StringEnum surfaces before NumberMap's null and size check runs.
        this(theMappedProperty, new LongEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     *
     * @param  theStrings         See
     *                            {@link #LongMap(Name,LongEnum,StringEnum)}
     *
     * @see  #LongMap(Name,LongEnum,StringEnum)
     * @see  NumberMap
     */
    public LongMap(Name theMappedProperty, long[] theNumbers,
            String[] theStrings) {
        // This is the primitive long[] counterpart of the Long[] constructor. Construction follows
        // the same order: the two enums are built first, then the map checks them.
        this(theMappedProperty, new LongEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    // Internal methods........................................................

    /**
     * Retrieves the map's LongEnum instance, the numbers used for the
     * mapped value type of this class.
     *
     * @return  The Number enumeration established during construction.
     */
    private LongEnum getLongEnum() {
        // The cast always succeeds because every constructor passes a LongEnum up to NumberMap,
        // and the field cannot change afterwards.
        return (LongEnum) super.getNumberEnum();
    }

    // Public methods.........................................................

    /** {@inheritDoc} */
    public boolean isValueValid(long theValue) {
        // Validity means membership in the LongEnum. The paired strings play no part here; String
        // input is checked by NumberMap against the StringEnum instead.
        return getLongEnum().isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(long theValue) throws NumberValueException {
        // Membership checking is left to the LongEnum, so its exception reaches the caller
        // unchanged.
        getLongEnum().validateValue(theValue);
    }

    /** {@inheritDoc} */
    public Object parseValue(String theValue) throws PropertyException {
        // This map is passed as the validator, so NumberUtil checks the parsed value through this
        // class's long methods. Unlike IntegerMap, no fallback to the StringEnum is made here.
        return NumberUtil.parseValue(theValue, this);
    }

}
