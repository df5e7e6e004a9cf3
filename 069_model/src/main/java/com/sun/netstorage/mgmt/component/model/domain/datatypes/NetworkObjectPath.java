package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * A class for working with Strings representing CIM objects and CIM Object
 * paths.
 */
public final class NetworkObjectPath
{
    /**
     * This empty array is shared and used only to give toArray its element type.
     */
    private static final CIMProperty[]
    CIM_PROPERTIES = new CIMProperty[0];

    private static final char
    DELIMITER = ':';

    static final String sccs_id =
        "@(#)NetworkObjectPath.java 1.2   01/11/20 SMI";

    /**
    * Get the object name from a coded Object ID String.
    * @throws IllegalArgumentException if the passed in String is not a coded
    * Object ID String
    */
    public static
    String
    getObjectName (String objectPath)
    {
        if (objectPath == null)
        {
            throw new IllegalArgumentException ("objectPath == null");
        }

        final int
        index = objectPath.indexOf (DELIMITER);

        // A string with no delimiter is not a coded object ID, so it is rejected rather than
        // returned whole.
        if (index == -1)
        {
            throw new IllegalArgumentException (
                objectPath + ".indexOf(" + DELIMITER + ") == -1");
        }

        // The object name is everything before the first delimiter. For example, "Disk:Id=3:"
        // gives "Disk".
        return objectPath.substring (0, index);

    } // getObjectName

    /**
    * Prepare an object path for hashing by ordering its key/value properties
    * consistently.
    */
    public static
    String
    normalizedObjectPath (CIMObjectPath objectPath)
    {
        if (objectPath == null)
        {
            throw new IllegalArgumentException ("objectPath == null");
        }

        final StringBuffer
        buf = new StringBuffer ();

        // The output has the form name:key=value:key=value:, with a delimiter after every key
        // pair, as in "Disk:A=1:B=2:".
        buf.append (objectPath.getObjectName ());
        buf.append (DELIMITER);

        final CIMProperty[]
        keys = (CIMProperty[])objectPath.getKeys ().toArray (CIM_PROPERTIES);

        // Sorting the keys by name makes paths with the same keys in a different order produce the
        // same string, so the result can be hashed and compared.
        Arrays.sort (keys, new Comparator ()
            {
                /**
                 * Compare two <code>CIMProperty</code>s by name.
                 *
                 * @param	o1	first property
                 * @param	o2	second property
                 *
                 * @return	std comparator result
                 */
                public
                int
                compare (
                    Object o1,
                    Object o2)
                {
                    final CIMElement
                    prop1 = (CIMElement)o1;
                    final CIMElement
                    prop2 = (CIMElement)o2;

                    return prop1.getName ().compareTo (prop2.getName ());

                } // compare
            });

        for (int i = 0; i < keys.length; ++i)
        {
            final CIMProperty
            key = keys [i];
            // A key whose CIMValue is null throws NullPointerException here.
            final Object
            value = key.getValue ().getValue ();

            buf.append (key.getName ());
            buf.append ('=');
            buf.append (valueToString (value));
            buf.append (DELIMITER);
        }

        return buf.toString ();

    } // normalizedObjectPath

    /**
    * Obtain a String representation of a CIM object path sub-value.
    */
    private static
    String
    valueToString (Object value)
    {
        if (value == null)
        {
            // A null value is written as a marker, so that missing values still take a slot in the
            // output.
            return "<null>";
        }
        else if (value instanceof CIMObjectPath)
        {
            // Nested object paths are normalized the same way, so embedded references are
            // independent of key order too.
            return normalizedObjectPath ((CIMObjectPath)value);
        }
        else if (value instanceof Vector)
        {
            final StringBuffer
            buf = new StringBuffer ();

            final Vector
            v = (Vector)value;

            // Vector elements keep their own order, and each one is followed by a comma, including
            // the last.
            for (final Iterator it = v.iterator (); it.hasNext ();)
            {
                buf.append (valueToString (it.next ()));
                buf.append (',');
            }

            return buf.toString ();
        }
        else
        {
            return value.toString ();
        }

    } // valueToString

} // NetworkObjectPath
