package com.sun.netstorage.array.mgmt.cfg.core;

import java.util.Collection;

/**
 * <p/>
 * This interface exposes methods that must be available in order to map native and common model keys into native Management Repository objects and vice-versa.
 */
public interface CIMKeyObjectInterface extends CIMPersistedObjectInterface
{
    /**
     * Values returned by getCIMKeyObjectType and passed as keyType to createCIMKeyObject.
     */
    public static final int TYPE_VOLUME             = 1;
    public static final int TYPE_VOLUME_GROUP       = 2;
    public static final int TYPE_INITIATOR          = 3;
    public static final int TYPE_INITIATOR_GROUP    = 4;

    public Collection getKeys();

    
    /**
     * <p/> Method that returns the mapped key object type (see constants)
     *
     * @return type <code>int</code>
     */
    public int getCIMKeyObjectType() ;
}
