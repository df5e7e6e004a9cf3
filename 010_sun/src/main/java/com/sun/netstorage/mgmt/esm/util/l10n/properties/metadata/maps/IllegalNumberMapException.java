package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableRuntimeException;

/**
 * A class of {@link LocalizableRuntimeException}s that are thrown
 * when used in conjunction with a NumberMap and specify an illegal 
 * argument in some manner to the given NumberMap.
 * 
 * @see  LocalizableRuntimeException
 * 
 * @version  1.2, 04/07/03
 */
public abstract class IllegalNumberMapException
        extends LocalizableRuntimeException {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)IllegalNumberMapException.java "
            + "1.2   03/04/07 SMI";

    // Constructor.............................................................

    /**
     * Constructor. Stores specified NumberMap.
     *
     * @param  theMap         The map to which this exception existed
     *                        as a result of illegal argument(s).
     */
    public IllegalNumberMapException(NumberMap theMap) {
        // The map may be null; the NullEnum(String) constructor passes null here on purpose.
        super();
        // The map reference is kept as passed. When thrown from NumberMap.check(), it points to a
        // map whose construction never finished.
        myMap = theMap;
    }

    // Private data............................................................

    /** The map associated with this exception. */
    private NumberMap myMap;

    // Private declarations....................................................

    /**
     * Indicates that the {@link String}s specified to a NumberMap
     * do not have the equivalent number of elements as the
     * {@link Number}s specified.
     * 
     * @see  NumberMap
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberEnum
     */
    public static final class UnequalSize extends IllegalNumberMapException {

        /**
         * Constructor. Stores the NumberMap which defines the number
         * of elements necessitating the creation of this exception.
         *
         * @param  theMap             The map to which this exception
         *                            existed as a result of illegal
         *                            argument(s).
         * @param  theNumbersCount    The number of elements specified
         *                            as a NumberEnum of a given
         *                            NumberMap.
         * @param  theStringsCount    The number of elements specified
         *                            as a StringEnum of a given
         *                            NumberMap.
         *
         * @see  #getNumberSize
         * @see  #getStringSize
         */
        public UnequalSize(NumberMap theMap, int theNumbersCount,
                int theStringsCount) {
            // The base class stores the map before the message arguments are added below.
            super(theMap);
            myNumberSize = theNumbersCount;
            myStringSize = theStringsCount;
            // The order of the message arguments matters: the number count comes first, then the
            // string count. The localized message relies on that order for its placeholders.
            super.getSupport().addMessageArg(new Integer(myNumberSize));
            super.getSupport().addMessageArg(new Integer(myStringSize));
            // The message is built only after every argument has been added. If initMessage were
            // called earlier, the message would lack the counts.
            super.getSupport().initMessage();
        }

        /**
         * Retrieves the size of the NumberEnum associated with this exception.
         *
         * @return  The size of the NumberEnum as an argument to this
         *          NumberMap.
         *
         * @see  #getStringSize
         */
        public final int getNumberSize() {
            // This is the count that was passed in, fixed at construction; it is not read again
            // from the map.
            return myNumberSize;
        }

        /**
         * Retrieves the size of the StringEnum associated with this exception.
         *
         * @return  The size of the StringEnum as an argument to this
         *          NumberMap.
         *
         * @see  #getNumberSize
         */
        public final int getStringSize() {
            // This is the count that was passed in, fixed at construction; it is not read again
            // from the map.
            return myStringSize;
        }

        /** Total amounts of elements specified to the NumberEnum. */
        private final int myNumberSize;

        /** Total amounts of elements specified to the StringEnum. */
        private final int myStringSize;
    }

    /**
     * Indicates that some invocation of the associated NumberMap
     * contained a null argument where none was expected.
     *
     * @see  NumberMap
     * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberEnum
     */
    public static final class NullEnum extends IllegalNumberMapException {

        /**
         * Constructor. Specifies name of Enum (e.g.,
         * &quot;NumberEnum&quot;) which is null.
         *
         * @param  theMap                  The NumberMap associated
         *                                 with this exception.
         * @param  theNullEnumName         The name of the enumeration
         *                                 in question, which is null.
         *
         * @see  #NullEnum(String)
         * @see  #getEnumName
         */
        public NullEnum(NumberMap theMap, String theNullEnumName) {
            // The map may be null; the single-argument constructor supplies null when no map is at
            // hand.
            super(theMap);
            myEnumName = theNullEnumName;
            // The enum name is the only message argument, and initMessage must come after it so
            // the text includes the name.
            super.getSupport().addMessageArg(myEnumName);
            super.getSupport().initMessage();
        }

        /**
         * Constructor. Specifies name of Enum (e.g.,
         * &quot;NumberEnum&quot;) which is null.
         *
         * @param  theNullEnumName  See
         *                          {@link #NullEnum(NumberMap,String)}
         *
         * @see  #NullEnum(NumberMap,String)
         * @see  #getEnumName
         */
        public NullEnum(String theNullEnumName) {
            // No map is attached in this case, so any later use of the stored map has to allow for
            // null.
            this(null, theNullEnumName);
        }

        /**
         * Retrieves the enumeration name specified during construction
         * (e.g., &quot;NumberEnum&quot; or &quot;StringEnum&quot;), which
         * is the value that is null.
         *
         * @return  The name of the enumeration that is null.
         */
        public final String getEnumName() {
            // NumberMap.check() passes the literal "NumberEnum" or "StringEnum", naming whichever
            // of the two was null.
            return myEnumName;
        }

        /** The name of the enumeration that is null. */
        private final String myEnumName;
    }


}
