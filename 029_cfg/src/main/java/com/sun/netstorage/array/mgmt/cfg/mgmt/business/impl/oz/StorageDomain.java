/*
 * Keeps a storage domain's name, description, capacities and key collection in plain fields that
 * are set and read through accessors, with no device or CIM access. Unallocated capacity is
 * derived from the two stored capacities. The association lookups return fixed empty lists or
 * null. The context, CIM instance and lifecycle methods return null or do nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMInstance;

public class StorageDomain implements StorageDomainInterface {

    String name;
    String description;
    BigInteger storageCapacity;
    BigInteger allocatedCapacity;
    /**
     * Returned as-is by getKeys; setKeys stores the caller's collection reference, so later
     * changes the caller makes to it show through here.
     */
    Collection key;

    public StorageDomain() {
    }

    /**
     * Always null: init ignores its argument, so no context is ever held.
     */
    public ConfigContext getConfigContext() {
        return null;
    }

    public String getName() {
        return name;

    }

    public void setName(String aname) {
        name = aname;
    }

    public String getDescription() {
        return description;
        }

    /**
     * Declares BadParameterException but stores any value, null included, without checking it.
     */
    public void setDescription(String adesc) throws BadParameterException {
        description = adesc;
    }

    public BigInteger getStorageCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
        return storageCapacity;
    }

    public void setStorageCapacity(BigInteger asc) {
        storageCapacity = asc;
    }

    public BigInteger getAllocatedCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {
        return allocatedCapacity;
    }

    public void setAllocatedCapacity(BigInteger ac) {
        allocatedCapacity = ac;
    }

    /**
     * Computed as storageCapacity minus allocatedCapacity, for example 1000 and 400 give 600.
     * There is no clamping, so 400 and 1000 give -600. Both setters must have run first, since a
     * null field makes subtract throw NullPointerException.
     */
    public BigInteger getUnAllocatedCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {

        return storageCapacity.subtract(allocatedCapacity);

    }

    /**
     * Always false, whatever the capacities or associations.
     */
    public boolean isDeletable() {
        return false;
    }

    /**
     * Pools, vdisks and volumes each return a new empty list on every call, so callers can iterate
     * without a null check. Volume groups, initiators and arrays below return null instead.
     */
    public List getAssocPools() throws ConfigMgmtException {
        return new ArrayList();
    }

    public List getAssocVDisks() throws ConfigMgmtException {
        return new ArrayList();
    }

    public List getAssocVolumes() throws ConfigMgmtException {
        return new ArrayList();
    }

    public List getAssocVolumeGroups() throws ConfigMgmtException {
        return null;
    }

    public Collection getKeys() {
        return key;
    }

    public void setKeys(Collection akey) {
        key = akey;
    }

    public CIMInstance getCIMInstance() {
        return null;
        }

    /**
     * Returns null rather than a status, and the initiators are neither checked nor stored.
     */
    public MethodCallStatus addInitiators(Collection initiators)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
        }

    public List getAssocInitiators()
        throws ConfigMgmtException {
        return null;
    }

    public List getAssocArrays()
        throws ConfigMgmtException {
        return null;
        }

    /**
     * All three are empty, so values given to the setters live only in this object and are never
     * loaded or written elsewhere.
     */
    public void init(ConfigContext context) throws ConfigMgmtException { }
    public void save() throws ConfigMgmtException { }
    public void reload() throws ConfigMgmtException { }
}
