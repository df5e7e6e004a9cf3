package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Collection;
import java.util.List;

/**
 * All operations are placeholders: getters return null and mutators do nothing.
 */
public class ManageVolumeGroups implements ManageVolumeGroupsInterface {
    
    /**
     * use to get a list of volume groups for this type.
     */   	
    public List getItemList() 
        throws ConfigMgmtException
    {
	// TODO: implement
	return null;
    }
    
    /**
     * used to create a volume group on this t4.
     */
    public void createVolumeGroup(
	String name,
	String desc,
	String t4Name,
	List volumes) 
        throws ConfigMgmtException
    {
	// TODO: implement
    }
    
    /**
     * used to create a volume group on this t4 with access rights.
     */
    public void createVolumeGroup(
	String name,
	T4Interface t4,
	List volumes,
	List initiatorGroups,
	List accessRights) 
	throws ConfigMgmtException
    {
	// TODO: implement
    }
    
    /**
     * gets a volume group by the key.
     */   
    public VolumeGroupInterface getByKey(Collection key) 
        throws ConfigMgmtException
    {
	// TODO: implement
	return null;
    }
    
    /**
     * delete a specific volume group by its key.
     */
    public void delete(Collection key) 
        throws ConfigMgmtException, ItemNotFoundException
    {
	// TODO: implement
    }
    
    /**
     * Initializes this instance manager.
     * 
     * @param context
     *            ConfigContext
     * @param filter
     *            SearchFilter
     */
    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException
    {
	// TODO: implement
    }
    
    /**
     * Sets the instance as the scope for search.
     * 
     * @param scope
     */
    public void setScope(InstanceWrapper scope)
    {
	// TODO: implement
    }
}
