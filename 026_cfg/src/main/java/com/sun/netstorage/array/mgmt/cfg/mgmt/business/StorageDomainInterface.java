/*
 * Declares the read and update contract for a storage domain. It exposes the domain's name,
 * description and three capacity figures as BigInteger. It also exposes the lists of pools,
 * vDisks, volumes, volume groups, initiators and arrays associated with the domain. Initiators are
 * added through a call that returns a MethodCallStatus.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

public interface StorageDomainInterface extends CoreInstanceInterface {

    /**
     * Gives the ConfigContext the domain was built with, so callers can make further queries in
     * the same context.
     */
    public ConfigContext getConfigContext();

    public String getName();

    public String getDescription();

    /**
     * The three capacity getters declare TooManyCIMInstanceException and
     * ZeroCIMInstanceReturnedException as well as ConfigMgmtException. Callers must handle the
     * cases where the CIM instance count is not one.
     */
    public BigInteger getStorageCapacity()
        throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    public BigInteger getAllocatedCapacity()
        throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    public BigInteger getUnAllocatedCapacity()
        throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    public boolean isDeletable();

    public List getAssocPools()
        throws ConfigMgmtException;

    public List getAssocVDisks()
        throws ConfigMgmtException;

    public List getAssocVolumes()
        throws ConfigMgmtException;

    public List getAssocVolumeGroups()
        throws ConfigMgmtException;

    public Collection getKeys();

    /**
     * Rejects an unacceptable description with BadParameterException.
     */
    public void setDescription(
        String description)
        throws BadParameterException;


    /**
     * Adds a whole collection of initiators in one call and returns its status. It throws
     * ItemNotFoundException when an initiator cannot be found.
     */
    public MethodCallStatus addInitiators(
        Collection initiators)
        throws ConfigMgmtException,ItemNotFoundException;

    public List getAssocInitiators()
        throws ConfigMgmtException;

    public List getAssocArrays()
        throws ConfigMgmtException;

    
}
