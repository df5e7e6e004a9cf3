package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata;

/**
 * Provides common utility functionality that applies to all {@link Enum}
 * instances.
 *
 * @see  Enum
 *
 * @version  1.2, 04/07/03
 */
public abstract class EnumUtil {

    /**
     * Returns a String representation of a specified array of Enum
     * elements.
     *
     * @param  theEnumElements  The array of elements to render to
     *                          string form.
     */
    public static String toString(Object[] theEnumElements) {
        // A null array is treated as empty, so the result is an empty string instead of an
        // exception.
        int      len = (theEnumElements != null ? theEnumElements.length : 0);
        StringBuffer  buf = new StringBuffer();

        // Elements are joined by a single comma with no spaces. For example, three elements A, B
        // and C give "A,B,C".
        for (int x = 0; x < len; x++) {
            // StringBuffer.append(Object) writes "null" for a null element, so a null entry does
            // not stop the loop.
            buf.append(theEnumElements[x]);
            // The comma goes only between elements, so there is never a trailing comma.
            if (x + 1 < len) buf.append(',');
        }

        return buf.toString();
    }

    // Private declarations....................................................

    /** Prevents direct instantiation. */
    private EnumUtil() {
        // This constructor is private, so the class cannot be instantiated or subclassed from
        // outside, even though it is abstract.
        super();
    }

    /** SCCS version constant. Holds class id string. */
    String SCCS_ID = "@(#)EnumUtil.java 1.2   03/04/07 SMI";

}
