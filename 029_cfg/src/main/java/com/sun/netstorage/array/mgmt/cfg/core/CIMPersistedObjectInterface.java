package com.sun.netstorage.array.mgmt.cfg.core;

import javax.wbem.cim.CIMObjectPath;

/**
 * Interface that exposes the ability to return a native CIMObjectPath reference for naming.
 */
public interface CIMPersistedObjectInterface
{
    //*******************
    // Public Methods
    //*******************

    /**
     * Method that returns the CIM ObjectPath for an instance.
     * @return ObjectPath
     */
    public CIMObjectPath getCIMObjectPath();
}
