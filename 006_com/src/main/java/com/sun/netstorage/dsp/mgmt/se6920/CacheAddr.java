package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMObjectPath;

public class CacheAddr {


	// array object
	private ArrayObject array = null;
	private int copHC = 0;


	/**
	 * The stored key is the hash of the path string, matching the keys used in the cache maps.
	 */
	public CacheAddr(ArrayObject array, CIMObjectPath cop)
	{
		this(array, cop.toString().hashCode());
	}

	public CacheAddr(ArrayObject array, int hashCode)
	{
		this.array = array;
		this.copHC = hashCode;
	}


	public ArrayObject getArray() {
		return array;
	}


	public int getCOPHashCode() {
		return copHC;
	}


	/**
	 * The sum is the path hash plus the array hash, wrapping on int overflow.
	 */
	public int hashCode() {
		int h = copHC;
		if(array != null)
			h += array.hashCode();

		return h;
	}


	/**
	 * Equality compares the path hash and the array separately, not their sum.
	 */
	public boolean equals(Object o) {
		if(o instanceof CacheAddr) {
			CacheAddr addr = (CacheAddr)o;

			// equality by path hash and array
			if(copHC != addr.copHC)
				return false;
			return array == null ? addr.array == null : array.equals(addr.array);
		}
		return false;
	}



}
