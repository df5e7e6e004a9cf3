package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.maps;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers.NumberValueException;

/**
 * 
 * A class of {@link com.sun.netstorage.mgmt.esm.util.l10n.
 * properties.metadata.numbers.NumberValueException}s that are thrown
 * upon violation of NumberMap usage.
 * 
 * @see  com.sun.netstorage.mgmt.esm.util.l10n.properties.
 *           metadata.numbers.NumberValueException
 * 
 * @version  1.2, 04/07/03
 */
public class NumberMapException extends NumberValueException {

    /** SCCS version constant. Holds class id string. */
    private static final String SCCS_ID = "@(#)NumberMapException.java "
            + "1.2   03/04/07 SMI";

    // Constructor.............................................................

    /**
     * Constructor. Specifies permitted value for subclasses to
     * invoke, as appropriate.
     *
     * @param  theEnum                 The map to which this
     *                                 exception existed as a result
     *                                 of illegal argument(s).
     * @param  theIllegalPermittedValue  The illegal "permitted value"
     *                                 that was thrown for an illegal
     *                                 purpose.
     *
     * @see  #getMap
     * @see  #getMapNumbers
     * @see  #getMapString
     */
    public NumberMapException(NumberMap theEnum, Number theIllegalPermittedValue) {
        // The superclass receives the map as its constraint together with the offending value.
        super(theEnum, theIllegalPermittedValue);
        myMap = theEnum;
        // The map string is added as an extra message argument after the superclass has set up its
        // own. getMapString() is an instance method called while the object is still being
        // constructed.
        super.getSupport().addMessageArg(getMapString());
    }

    // Public methods..........................................................

    /**
     * Retrieves the map specified during construction.
     *
     * @return  The map specified during construction.
     */
    public final NumberMap getMap() {
        return myMap;
    }

    /**
     * Retrieves the numbers of the associated map.
     *
     * @return  Always <CODE>null</CODE>; the numbers are not yet
     *          provided.
     */
    public final Number[] getMapNumbers() {
        // This always returns null, so getMapString() always yields an empty string.
        return null;
    }

    /**
     * Returns a comma-separated String-representation of the numbers
     * returned by {@link #getMapNumbers}.
     *
     * @return  A string representation of the map's numbers, empty if
     *          there are none.
     *
     * @see  #getMapNumbers
     */
    public final String getMapString() {
        Number[] vals = getMapNumbers();
        // A null array is treated as empty, giving an empty string.
        int len = (vals != null ? vals.length : 0);
        StringBuffer buf = new StringBuffer();

        for (int x = 0; x < len; x++) {
            // The numbers are joined with commas and no spaces. For example, 1, 2 and 3 give
            // "1,2,3". A null element here would throw NullPointerException.
            buf.append(vals[x].toString());
            if (x + 1 < len) buf.append(',');
        }

        return buf.toString();
    }

    // Private stuff..........................................................

    /** The NumberMap associated with this exception. */
    private final NumberMap myMap;

}
