package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * Every getter returns null and every mutator returns without effect, so callers receive no key,
 * name, volumes or CIM instance from this type.
 */
public class VolumeGroup
    implements VolumeGroupInterface {


    /**
     * This should return a collection of identifying aspects of this
     * property.
     * 
     * @return Collection
     */
    public Collection getKey()
    {
	return null;
    }

    public String getName()
    {
	return null;
    }


    /**
     * This is used to obtain the list of volumes in this group.
     * 
     * @return List
     * @throws ConfigMgmtException
     */
    public List getVolumes()
	throws ConfigMgmtException
    {
	return null;
    }


    /**
     * used to get the storage domain from the t4
     */
    public String getT4Name()
        throws ConfigMgmtException
    {
	return null;
    }


    /**
     * used to delete the volume group.
     */
    public void delete()
        throws ConfigMgmtException
    {
    }


    /**
     * used to add a volume to volume group.
     */
    public void addVolumeToGroup(StorageVolumeInterface volume)
        throws ConfigMgmtException, MultipleMembershipNotAllowed
    {
    }


    /**
     * used to delete a volume from volume group.
     */
    public void deleteVolumeFromGroup(StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
    }


    /**
     * Initializes this instance.
     * 
     * @param context
     *            ConfigContext
     */
    public void init(ConfigContext context)
        throws ConfigMgmtException
    {
    }

    /**
     * Persist to the persistence layer.
     * 
     * @throws ConfigMgmtException
     */
    public void save()
        throws ConfigMgmtException
    {
    }

    /**
     * reloads the state of the object from the persistence layer.
     * 
     * @throws ConfigMgmtException
     */
    public void reload()
        throws ConfigMgmtException
    {
    }

    public CIMInstance getInstance() {
	return null;
    }
}
