package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection;

/**
 * This class represents an object-factory used by the object pool
 * class com.sun.netstorage.array.mgmt.cfg.util.ObjectPool
 * to create new instances of objects extending <code>Poolable</code> interface.
 *
 * Currently it tries to create instances of the following classes:
 * <ul>
 * <li><code>com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection</code>
 * </ul>
 */
public class PooledObjectsFactory {

    /**
     * Creates object of the given type
     * @param key Object. Used as a name of the object to create
     * @param type Object. Used as a type of the object to create
     * @see com.sun.netstorage.array.mgmt.cfg.util.ObjectPool
     */
    public static Poolable createObject(Object key, Object type) {
	// Only the String type "6130" builds a Connection, named by the key; any other type gives
	// null.
	if(type instanceof String) {
	    String stype = (String)type;
	    if(PooledObjectTypes.CONNECTION_6130.equals(stype)) {
		// The key is cast to String, so a non-String key throws ClassCastException here.
		return new Connection((String)key);
	    }
	}
	return null;
    }

    /**
     * Interface that provides an enumeration of object that can be stored
     * in a pool.
     */
    public interface PooledObjectTypes {
	/** String representation of a 6130 pooled object */
        public static final String CONNECTION_6130 = "6130";
    }
}
