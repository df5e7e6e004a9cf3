package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.ShortEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.ShortValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;

/**
 * 
 * A {@link NumberMap} whose concrete value type is
 * {@link Short}.
 * 
 * @version  1.2, 04/07/03
 */
public final class ShortMap extends NumberMap
    implements ShortValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)ShortMap.java "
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
     * @see  #ShortMap(Name,Short[],String[])
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public ShortMap
        (Name theMappedProperty, ShortEnum theNumbers, StringEnum theStrings) {
        // NumberMap's constructor stores both enums and then checks that they are non-null and the
        // same size. A bad pair fails here with an unchecked IllegalNumberMapException.
        super(theMappedProperty, theNumbers, theStrings);
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     * @param  theStrings         See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     *
     * @see  #ShortMap(Name,ShortEnum,StringEnum)
     * @see  NumberMap
     */
    public ShortMap(Name theMappedProperty, Short[] theNumbers,
            String[] theStrings) {
        // Both arrays are wrapped in enums before this map exists. Any error raised while building
        // the ShortEnum or StringEnum surfaces before NumberMap's null and size check runs.
        this(theMappedProperty, new ShortEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     *
     * @param  theStrings         See
     *                            {@link #ShortMap(Name,ShortEnum,StringEnum)}
     *
     * @see  #ShortMap(Name,ShortEnum,StringEnum)
     * @see  NumberMap
     */
    public ShortMap(Name theMappedProperty, short[] theNumbers,
            String[] theStrings) {
        // This is the primitive short[] counterpart of the Short[] constructor. Construction
        // follows the same order: the two enums are built first, then the map checks them.
        this(theMappedProperty, new ShortEnum(theMappedProperty, theNumbers),
            new StringEnum(theMappedProperty, theStrings));
    }

    // Internal methods........................................................

    /**
     * Retrieves the map's ShortEnum instance, the numbers used for the
     * mapped value type of this class.
     *
     * @return  The Number enumeration established during construction.
     */
    private ShortEnum getShortEnum() {
        // The cast always succeeds because every constructor passes a ShortEnum up to NumberMap,
        // and the field cannot change afterwards.
        return (ShortEnum) super.getNumberEnum();
    }

    // Public methods.........................................................

    /** {@inheritDoc} */
    public boolean isValueValid(short theValue) {
        // Validity means membership in the ShortEnum. The paired strings play no part here; String
        // input is checked by NumberMap against the StringEnum instead.
        return getShortEnum().isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(short theValue) throws NumberValueException {
        // Membership checking is left to the ShortEnum, so its exception reaches the caller
        // unchanged.
        getShortEnum().validateValue(theValue);
    }
    
    /** {@inheritDoc} */
    public Object parseValue(String theValue) throws PropertyException {
        // This map is passed as the validator, so NumberUtil checks the parsed value through this
        // class's short methods. Unlike IntegerMap, no fallback to the StringEnum is made here.
        return NumberUtil.parseValue(theValue, this);
    }

}
