package com.sun.netstorage.array.mgmt.se6120.internal;

import javax.wbem.cim.CIMObjectPath;

/**
 * Identify the address (point in time) of a CIMObjectPath.  We want
 * the exact CIMObjectPath for debugging purposes, but also the array
 * information in case we have to recreate the CIMObjectPath on our own.
 */
public class CacheAddr {
    private ArrayObject array = null;

    /**
     * Only the hash of the path is kept, not the path itself.
     */
    private int copHC = 0;

    /**
     * Constructor
     *
     * @param array  that path pointed to
     * @param cop  path in time
     */
    public CacheAddr(ArrayObject array, CIMObjectPath cop) {
        this(array, cop.hashCode());
    }

    /**
     * Constructor
     *
     * @param array  that path pointed to
     * @param hashCode  hashcode of the objectpath in time
     */
    public CacheAddr(ArrayObject array, int hashCode) {
        this.array = array;
        copHC = hashCode;
    }

    /**
     * Accessor
     *
     * @return array that path pointed to
     */
    public ArrayObject getArray() {
        return (array);
    }

    /**
     * Accessor
     *
     * @return hashcode of CIMObjectPath at this point in time
     */
    public int getCOPHashCode() {
        return (copHC);
    }

    /**
     * Sum of the path hash and the array hash; with a null array only the path hash counts.
     */
    public int hashCode() {
        int h = copHC;
        if (array != null) h += array.hashCode();
        return (h);
    }

    /**
     * Equal when both the path hash and the array match.
     */
    public boolean equals(Object o) {
        if (o instanceof CacheAddr) {
            CacheAddr addr = (CacheAddr)o;
            if (copHC == addr.copHC
                && (array == null ? addr.array == null : array.equals(addr.array))) return (true);
        }
        return (false);
    }
}
