package com.sun.netstorage.array.mgmt.se6120.internal;

import javax.wbem.cim.CIMObjectPath;

/**
 *  Used by the cimInstances cache.  This provides everyone else with an
 *  opaque holder to associate an entry in cimInstances with an entry in
 *  one of the other Cache objects (copIndex, conIndex).
 **/


public class CacheAddr {
  private ArrayObject array = null;
  private int copHC = 0;

  /**
   * The key is the hash of the path string, the same key the cache uses for its per-array instance
   * maps.
   */
  public CacheAddr(ArrayObject array, CIMObjectPath cop) {
    this(array, cop.toString().hashCode());
  }

  public CacheAddr(ArrayObject array, int hashCode) {
    this.array = array;
    copHC = hashCode;
  }

  public ArrayObject getArray() {
    return array;
  }

  public int getCOPHashCode() {
    return copHC;
  }

  /**
   * Sum of the path hash and the array hash; a null array adds nothing.
   */
  public int hashCode() {
    int h = copHC;
    if (array!=null) {
      h= h + array.hashCode();
    }
    return h;
  }

  public boolean equals (Object o) {
    if (o instanceof CacheAddr) {
      CacheAddr addr = (CacheAddr)o;
      // Equality compares the path hash and the array separately, not their sum.
      if (copHC != addr.copHC) return false;
      return array == null ? addr.array == null : array.equals(addr.array);
    }
    return false;
  }
}
