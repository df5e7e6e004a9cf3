package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ManageStoragePoolsCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StoragePoolCommon;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMObjectPath;

/**
 * Storage pools for this platform: pool instances come from StoragePool, and the profile, domain
 * and VLV queries below return null, so callers must check for null.
 */
public class ManageStoragePools
    extends ManageStoragePoolsCommon {

    /**
     * The common base uses this factory to build each pool object of the class for this platform.
     */
    protected StoragePoolCommon getChildClassInstance() {
        return new StoragePool();
    }

    public ArrayList getItemsByStorageProfile(
            String name)
        throws ConfigMgmtException, ItemNotFoundException {
        final String methodName = "getItemsByStorageProfile";
        Trace.methodBegin(this, methodName);
        // method is not implemented in this impl class.
        return null;
    }

    public CIMArgument[] buildInputArguments(
            String poolName,
            CIMObjectPath profileObjectPath,
            String storageDomainName)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "buildInputArguments");
        // method is not implemented in this impl class.
        return null;
    }

    // volume restrictions are not checked in this impl class.
    public boolean doesVolumeRestrictionExist(VDiskInterface vDisk)
        throws ConfigMgmtException {
        // Always false, so callers never see a volume restriction from this class.
        return false;
    }

    public CIMObjectPath getConfigurationServicePath(
        String storageDomainName)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getConfigurationServicePath");
        // method is not implemented in this impl class.
        return null;
    }

    public ArrayList getItemsByStorageDomain(
            String name)
        throws ConfigMgmtException, ItemNotFoundException {
        final String methodName = "getItemsByStorageDomain";
        Trace.methodBegin(this, methodName);
        // method is not implemented in this impl class.
        return null;
    }

    /**
     * Returns null rather than an empty list, whatever the arguments, so no VDisks are ever
     * offered for stealing.
     */
    public List findVDisksForStealing(
        boolean requireSameDomain,
        String destStorageProfileName,
        String destStorageDomainName)
        throws ConfigMgmtException {

        final String METHOD = "findVDisksForStealing";
        Trace.methodBegin(this, "findVDisksForStealing");
        // method is not implemented in this impl class.
        return null;
    }

    public ArrayList getVLVItemsBySystem()
        throws ConfigMgmtException {
        // method is not implemented in this impl class.
        return null;
    }

    public ArrayList getNonVLVItemsBySystem()
        throws ConfigMgmtException {
        // method is not implemented in this impl class.
        return null;
    }
}
