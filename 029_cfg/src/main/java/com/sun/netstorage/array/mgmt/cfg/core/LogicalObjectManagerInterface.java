package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;
import java.util.Properties;

/**
 * Logical-object managers add bulk create and delete to the search, count and modify operations of
 * ManagerInterface.
 */
public interface LogicalObjectManagerInterface extends ManagerInterface {
    /**
     * This is the central create method for logical objects that are
     * passed in values based on k-v pairs.
     */
    public void create(Properties mapValues) throws ConfigMgmtException;

    /**
     * This is the central delete method for logical objects.  This 
     * will delete the entire list of objects as passed in.
     * @return the status of the call.
     */
    public MethodCallStatus delete(List proxies) throws ConfigMgmtException;
    
    /**
     * Returns the maximum number of objects.
     */
    public int getMaxObjects();
}
