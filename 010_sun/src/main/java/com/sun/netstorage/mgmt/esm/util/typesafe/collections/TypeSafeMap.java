package com.sun.netstorage.mgmt.esm.util.typesafe.collections;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Base of the maps that hold values of one type only (PropertyMap). The
 * subclass adds the typed methods and keeps the entries in the delegate map
 * it hands in.
 */
public class TypeSafeMap implements Serializable {

    private final Map myDelegate;

    protected TypeSafeMap(Map theDelegate) {
        if (theDelegate == null)
            throw new IllegalArgumentException("theDelegate != null");

        myDelegate = theDelegate;
    }

    /**
     * Answers the map that holds the entries.
     */
    protected Map getDelegate() {
        return myDelegate;
    }

    /**
     * Answers whether the map holds no entry.
     */
    public boolean isEmpty() {
        return myDelegate.isEmpty();
    }

    /**
     * Answers the keys of the map, as the subclass stored them.
     */
    public Set keySet() {
        return myDelegate.keySet();
    }

    /**
     * Answers the values of the map in an array whose component type is the
     * given class, so that the caller can cast it to that array type.
     */
    protected Object[] createTypeSafeArray(Class theValueClass) {
        Collection values = myDelegate.values();

        return values.toArray(
            (Object[])(Array.newInstance(theValueClass, values.size())));
    }
}
