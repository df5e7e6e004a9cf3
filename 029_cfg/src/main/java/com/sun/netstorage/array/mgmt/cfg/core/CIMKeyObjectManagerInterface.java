package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Collection;

/**
 * <p/>
 * An interface that exposes management factory methods for creating key data objects.
 * Keys will be of type <code>Collection</code>.
 */
public interface CIMKeyObjectManagerInterface {
    /**
     * Create data object that can then be used to create masks.
     *
     * @param keys a list of key name value pairs
     * @param keyType
     *
     * @return CIMKeyObjectInterface a key data object.
     * @throws ConfigMgmtException if an error happens
     */
    public CIMKeyObjectInterface createCIMKeyObject(Collection keys, int keyType)
                    throws ConfigMgmtException;
}
