package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Fiber channel port manager; init must be called before any other method.
 */
public interface ManageFiberChannelPortsInterface
{
    /**
     * initializes the mgmt object, this method is called before any method calls on this object
     * The scope is the array.
     */
    public void init(ConfigContext cfgctx, SearchFilter searchFilter) throws ConfigMgmtException;

    /**
     * will get a ArrayList of all Fibre Channel Ports the manager supports.
     * Information is NOT the same as calling getItemByName for each item because not
     * as much information is retrieved when this call is made.  If more information
     * about an item is desired, use getItemByName.
     * Invoke init() method, then getItemsBySystem() to get a FiberChannelPortInterface list of objects.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException;

    /**
     * will get a Fiber Channel Port, given its name.  Invoke init() method,
     * then getItemByName with a valid name as a param.
     */
    public FiberChannelPortInterface getItemByName(String name) throws ConfigMgmtException;
    
    
	/**
	 * returns the FiberChannelPortInterface for the given keys
	 */
	public FiberChannelPortInterface getByKey(Collection keyLists)
	throws ConfigMgmtException;
}
