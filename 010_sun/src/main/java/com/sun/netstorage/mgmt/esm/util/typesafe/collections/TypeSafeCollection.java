package com.sun.netstorage.mgmt.esm.util.typesafe.collections;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Base of the collections that hold elements of one type only (PropertyList,
 * ElementSummaryList). The subclass adds the typed methods and keeps the
 * elements in the delegate collection it hands in.
 */
public class TypeSafeCollection implements Serializable {

    private final Collection myDelegate;

    protected TypeSafeCollection(Collection theDelegate) {
        if (theDelegate == null)
            throw new IllegalArgumentException("theDelegate != null");

        myDelegate = theDelegate;
    }

    /**
     * Answers the collection that holds the elements.
     */
    protected Collection getDelegate() {
        return myDelegate;
    }

    /**
     * Answers the elements in an array whose component type is the given
     * class, so that the caller can cast it to that array type.
     */
    protected Object[] createTypeSafeArray(Class theElementClass) {
        return myDelegate.toArray(
            (Object[])(Array.newInstance(theElementClass, myDelegate.size())));
    }
}
