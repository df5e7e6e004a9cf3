package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * Unlike the pool interface, this one does not extend InstanceWrapper, so domains cannot be handed
 * to ScopingManager.setScope.
 */
public interface StorageDomainInterface extends CoreInstanceInterface {

    /**
     * @return ConfigContext
     */
    public ConfigContext getConfigContext();

    /**
     * Get the name property.
     *
     * @return Value of the name property.
     */
    public String getName();

    /**
     * Get the description property.
     *
     * @return Value of the description property.
     */
    public String getDescription();

    /**
     * Get the Storage Capacity property.
     *
     * @return Value of the Storage Capacity.
     */
    public BigInteger getStorageCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    /**
     * Get the allocated capacity property.
     *
     * @return Value of the allocated capacity.
     */
    public BigInteger getAllocatedCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    /**
     * Get the un-allocated capacity property.
     *
     * @return Value of the un-allocated capacity.
     */
    public BigInteger getUnAllocatedCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    /**
     * Deleteable check
     */
    public boolean isDeletable();

    /**
     * The association getters return raw Lists, and callers cast the elements themselves.
     */
    public List getAssocPools() throws ConfigMgmtException;

    public List getAssocVDisks() throws ConfigMgmtException;
    
    public List getAssocVolumes() throws ConfigMgmtException;

    public List getAssocVolumeGroups() throws ConfigMgmtException;

    public Collection getKeys();
    
    /**
     * This exposes the underlying CIM instance directly alongside the wrapped accessors.
     */
    public CIMInstance getCIMInstance();
    

    /**
     * This is rejected with BadParameterException, and unlike setName elsewhere it does not
     * declare ConfigMgmtException.
     */
    public void setDescription(String description) throws BadParameterException;

    /**
     * The result is reported through the returned MethodCallStatus, while ItemNotFoundException
     * covers initiators that cannot be resolved.
     */
    public MethodCallStatus addInitiators(Collection initiatorsToAdd) throws ConfigMgmtException, ItemNotFoundException;

    public List getAssocInitiators() throws ConfigMgmtException;

    public List getAssocArrays() throws ConfigMgmtException;

}
