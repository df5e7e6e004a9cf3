package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.ByteEnum;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.ByteValidator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberUtil;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings.StringEnum;

/**
 * 
 * A {@link NumberMap} whose concrete value type is
 * {@link Byte}.
 * 
 * @version  1.2, 04/07/03
 */
public final class ByteMap extends NumberMap implements ByteValidator {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)ByteMap.java "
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
     * @see  #ByteMap(Name,Byte[],String[])
     * @see  IllegalNumberMapException
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
     *           metadata.strings.StringEnum
     */
    public ByteMap
            (Name theMappedProperty, ByteEnum theNumbers, StringEnum theStrings) {

        // NumberMap's constructor stores both enums and then checks that they are non-null and the
        // same size. A bad pair fails here with an unchecked IllegalNumberMapException.
        super(theMappedProperty, theNumbers, theStrings);

    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     * @param  theStrings         See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     *
     * @see  #ByteMap(Name,ByteEnum,StringEnum)
     * @see  NumberMap
     */
    public ByteMap(Name theMappedProperty, Byte[] theNumbers,
            String[] theStrings) {
        // Both arrays are wrapped in enums before this map exists. Any error raised while building
        // the ByteEnum or StringEnum surfaces before NumberMap's null and size check runs.
        this(theMappedProperty, new ByteEnum(theMappedProperty, theNumbers),
                new StringEnum(theMappedProperty, theStrings));
    }

    /**
     * Constructor. Checks arguments for legality.
     *
     * @param  theMappedProperty  See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     * @param  theNumbers         See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     *
     * @param  theStrings         See
     *                            {@link #ByteMap(Name,ByteEnum,StringEnum)}
     *
     * @see  #ByteMap(Name,ByteEnum,StringEnum)
     * @see  NumberMap
     */
    public ByteMap(Name theMappedProperty, byte[] theNumbers,
                    String[] theStrings) {
        // This is the primitive byte[] counterpart of the Byte[] constructor. Construction follows
        // the same order: the two enums are built first, then the map checks them.
        this(theMappedProperty, new ByteEnum(theMappedProperty, theNumbers),
                new StringEnum(theMappedProperty, theStrings));
    }

    // Internal methods........................................................

    /**
     * Retrieves the map's ByteEnum instance, the numbers used for the
     * mapped value type of this class.
     *
     * @return  The Number enumeration established during construction.
     */
    private ByteEnum getByteEnum() {
        // The cast always succeeds because every constructor passes a ByteEnum up to NumberMap,
        // and the field cannot change afterwards.
        return (ByteEnum) super.getNumberEnum();
    }

    // Public methods.........................................................

    /** {@inheritDoc} */
    public boolean isValueValid(byte theValue) {
        // Validity means membership in the ByteEnum. The paired strings play no part here; String
        // input is checked by NumberMap against the StringEnum instead.
        return getByteEnum().isValueValid(theValue);
    }

    /** {@inheritDoc} */
    public void validateValue(byte theValue) throws NumberValueException {
        // Membership checking is left to the ByteEnum, so its exception reaches the caller
        // unchanged.
        getByteEnum().validateValue(theValue);
    }
    
    /** {@inheritDoc} */
    public Object parseValue(String theValue) throws PropertyException {
        // This map is passed as the validator, so NumberUtil checks the parsed value through this
        // class's byte methods. Unlike IntegerMap, no fallback to the StringEnum is made here.
        return NumberUtil.parseValue(theValue, this);
    }

}
