package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/*
 * This class provides helpers for reading and normalizing object paths.
 *
 */

public final class NetworkObjectPath  {

    static final String sccs_id = "@(#)NetworkObjectPath.java 1.2   01/11/20 SMI";

    private static final char DELIMITER = ':';
    /**
     * Typed empty array handed to toArray so the result can be cast to CIMProperty[]; being empty,
     * toArray allocates a right-sized array each call.
     */
    private static final CIMProperty CIM_PROPERTIES[] = new CIMProperty[0];

    /**
     * Returns the objectPath object name.
     * <p/>
     * The object name component of the object path is everything before the first
     * DELIMITER character.
     *
     * @return The object name
     */

    public static String getObjectName(String objectPath) {

        if (objectPath == null) {
            throw new IllegalArgumentException("objectPath == null");
        }

        // Get the object name component; everything before
        //  the first DELIMITER character.
        int index = objectPath.indexOf(DELIMITER);
        if (index == -1) {
            throw new IllegalArgumentException(objectPath
                                + ".indexOf(" + DELIMITER + ") == -1");
        }
        // The delimiter itself is excluded, so "a:b:c" yields "a"; a leading delimiter yields an
        // empty name.
        return objectPath.substring(0, index);
    }

    /**
    * Returns a normalized form of the requested CIMObjectPath.
    *<p/>
    * The normalized form always has its keys alphabetically stored
    *   in ascending order based on case-sensitive comparison
    *   of its String form.
    *<p/>
    * A normalized CIMObjectPath can be directly compared with
    * any other normalized CIMObjectPath by simple String comparison,
    * even if the two non-normalized paths have different
    * key ordering.
    *
    * @return The String form of the normalized CIMObjectPath.
    */
    public static String normalizedObjectPath(CIMObjectPath objectPath) {

        if (objectPath == null) {
            throw new IllegalArgumentException("objectPath == null");
        }
        StringBuffer objectPathAsStringBuffer = new StringBuffer();

        // Add the object name:
        objectPathAsStringBuffer.append(objectPath.getObjectName());
        // The delimiter follows the object name even when there are no keys, so a keyless path
        // ends in ':'.
        objectPathAsStringBuffer.append(DELIMITER);

        // Add the key name-value pairs in sorted order:
        CIMProperty keys[] = (CIMProperty[]) objectPath.getKeys().toArray(CIM_PROPERTIES);

        // Sort the keys:
        Arrays.sort(keys, new Comparator() {
            // Orders by key name only, using String.compareTo, so case matters and uppercase names
            // sort before lowercase ones; two keys with equal names keep their original relative
            // order.
            public int compare(Object a, Object b) {
                String key1 = ((CIMProperty) a).getName();
                String key2 = ((CIMProperty) b).getName();
                return key1.compareTo(key2);
            }
        });

        for (int i = 0; i < keys.length; i++) {
            // A key whose value is null has no inner value to read here, so such a key would throw
            // rather than reach the null case in valueToString.
            Object value = keys[i].getValue().getValue();

            objectPathAsStringBuffer.append(keys[i].getName());
            objectPathAsStringBuffer.append('=');
            objectPathAsStringBuffer.append(valueToString(value));
            // Every pair ends with the delimiter, e.g. keys b=2,a=1 on "X" give "X:a=1:b=2:".
            objectPathAsStringBuffer.append(DELIMITER);
        }

        return objectPathAsStringBuffer.toString();
    }

    /**
     * Recursive: a nested object path is normalized the same way, so embedded references also
     * compare by string.
     */
    private static String valueToString(Object value) {
        if (value == null) {
            // Null values get a fixed marker so they still produce a stable string.
            return "<null>";
        } else if (value instanceof CIMObjectPath) {
            return normalizedObjectPath((CIMObjectPath) value);
        } else if (value instanceof Vector) {
            StringBuffer vectorAsStringBuffer = new StringBuffer();
            for (Iterator vit = ((Vector) value).iterator(); vit.hasNext(); ) {
                vectorAsStringBuffer.append(valueToString(vit.next()));
                // Every element is followed by a comma, including the last, so [1,2] becomes
                // "1,2," and an empty Vector becomes "".
                vectorAsStringBuffer.append(',');
            }
            return vectorAsStringBuffer.toString();
        } else {
            return value.toString();
        }
    }
}
