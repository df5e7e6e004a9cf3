package com.sun.netstorage.mgmt.esm.logic.array.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingRef;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayNotFoundException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.array.api.LunMapping;
import com.sun.netstorage.mgmt.esm.logic.array.api.LunMasking;
import com.sun.netstorage.mgmt.esm.logic.array.api.OperationFailedException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The array service over the arrays that the CIM object manager of the settings manages (the
 * 6120 arrays its providers reach, e.g. bin/t4array registered by AddT4), through the array
 * configuration's business API over CIM (ManageT4s, ManageRaidGroups, ManageStorageVolumes). An
 * array is named by its address (its cluster name there). Its settings: the object manager
 * ("cimom", HOST[:PORT]), the user and password it signs in with, the array type. The settings
 * offered are those StorageSettingFactory knows. Bound under its api package.
 */
public class ArrayServiceImpl implements ArrayService {

    private final String user;
    private final String password;
    /** Each array's lock, by its name. */
    private final Map locks = new HashMap();

    public ArrayServiceImpl(Properties props) throws RemoteException {
        Repository repository = Repository.getRepository();
        repository.setProperty("array-type", props.getProperty("array-type", "T4"));
        repository.setHostName(props.getProperty("cimom", "localhost"));
        user = props.getProperty("user", "admin");
        password = props.getProperty("password", "");
        try {
            RMIRegistryFacility.Singleton.get().rebind(ArrayService.class.getPackage().getName(),
                                                       Exporter.exportObject(this));
        } catch (Exception e) {
            throw new RemoteException("cannot bind the array service", e);
        }
    }

    public StorageSetting[] getStorageSettingsForVolume(GroupSpecificationIF theGroupSpec) {
        return StorageSettingFactory.getWellKnownSettings();
    }

    public StorageSetting[] getStorageSettingsForVolume(Identity[] theVolumeIds) {
        return StorageSettingFactory.getWellKnownSettings();
    }

    /** The group's arrays (all the managed arrays where it names none) with a pool of the size. */
    public ArrayInfo[] getArraysCapableOfVolume(GroupSpecificationIF theGroupSpec,
                                                long theVolumeSize,
                                                StorageSetting theStorageSetting)
        throws ArrayException {
        List names = theGroupSpec == null || theGroupSpec.getIdentities() == null ? null
            : new ArrayList();
        for (int i = 0; names != null && i < theGroupSpec.getIdentities().length; i++) {
            names.add(theGroupSpec.getIdentities()[i].getValue());
        }
        try {
            ConfigContext context = context();
            List arrays = new ArrayList();
            for (Iterator it = arrays(context, null).iterator(); it.hasNext();) {
                T4Interface t4 = (T4Interface) it.next();
                if ((names == null || names.contains(t4.getClusterName()))
                    && pool(context, t4, theVolumeSize) != null) {
                    arrays.add(new ArrayInfo(new Identity(t4.getClusterName(), IdentityType.GUID),
                                             t4.getName(), "SUN", "T4"));
                }
            }
            return (ArrayInfo[]) arrays.toArray(new ArrayInfo[arrays.size()]);
        } catch (ConfigMgmtException e) {
            throw failed(e);
        }
    }

    /**
     * A volume of the size on the array, in its first pool that holds it, named volN by the first
     * N no volume of the array has or is being made with; its identity is ARRAY~NAME. It returns
     * once the array's job has made it, and fails with the array's reason where that job failed;
     * an array's creates run one at a time (a read of the arrays while an array's job runs was
     * seen to find its cluster without its disk counts), and read that array alone, so that
     * another array, down or busy, does not hold them up.
     */
    public Identity createVolume(Identity theArrayId, long theVolumeSize,
                                 StorageSetting theStorageSetting) throws ArrayException {
        Object lock;
        synchronized (locks) {
            lock = locks.get(theArrayId.getValue());
            if (lock == null) {
                locks.put(theArrayId.getValue(), lock = new Object());
            }
        }
        synchronized (lock) {
            return create(theArrayId, theVolumeSize);
        }
    }

    private Identity create(Identity theArrayId, long theVolumeSize) throws ArrayException {
        try {
            ConfigContext context = context();
            T4Interface array = null;
            SearchFilter named = new SearchFilter("Name", IPUtil.lookUpHostName(theArrayId.getValue()));
            for (Iterator it = arrays(context, named).iterator(); it.hasNext();) {
                T4Interface t4 = (T4Interface) it.next();
                if (t4.getClusterName().equals(theArrayId.getValue())) {
                    array = t4;
                }
            }
            if (array == null) {
                throw new ArrayNotFoundException(theArrayId);
            }
            RaidGroupInterface pool = pool(context, array, theVolumeSize);
            if (pool == null) {
                throw new OperationFailedException(new IllegalArgumentException(
                    "no pool of " + array.getName() + " holds " + theVolumeSize + " bytes"));
            }
            ManageStorageVolumesInterface volumes = ManageStorageVolumesFactory.getManager();
            volumes.init(context, new SearchFilter("SystemName", array.getClusterName()));
            List names = new ArrayList();
            for (Iterator it = volumes.getItemList().iterator(); it.hasNext();) {
                names.add(((StorageVolumeInterface) it.next()).getName());
            }
            // and those of its create jobs, plain and mapped (another client's too): the array
            // lists a volume only once its job has run
            String[] kinds = {Constants.JobProperties.CREATE_STORAGE_VOLUME_JOB,
                              Constants.JobProperties.CREATE_MAPPED_STORAGE_VOLUME_JOB};
            for (int k = 0; k < kinds.length; k++) {
                Enumeration jobs = context.getClient().enumerateInstances(
                    new CIMObjectPath(kinds[k]));
                while (jobs.hasMoreElements()) {
                    CIMInstance job = (CIMInstance) jobs.nextElement();
                    if (array.getClusterName().equals(
                            job.getProperty("SystemName").getValue().getValue())) {
                        names.add(job.getProperty("StorageVolumeName").getValue().getValue());
                    }
                }
            }
            String name = null;
            for (int n = 1; name == null || names.contains(name); n++) {
                name = "vol" + n;
            }
            // the array's refusal comes back as the call's return code, not as an exception
            MethodCallStatus status = volumes.createVolume(name, array.getName(), pool.getName(),
                BigInteger.valueOf(theVolumeSize), "rw", -1, null);
            if (status.getReturnCode() != 0) {
                throw new OperationFailedException(new IllegalStateException("the array "
                    + array.getName() + " refused volume " + name + " of " + theVolumeSize
                    + " bytes (return code " + status.getReturnCode() + ")"));
            }
            for (Iterator it = status.getJobs().iterator(); it.hasNext();) {
                JobInterface job = (JobInterface) it.next();
                while (job.isActive()) {
                    Thread.sleep(1000);
                    job.reload();
                }
                if (!Constants.JobProperties.JOB_STATUS_OK_DONE.equals(job.getStatus())) {
                    throw new OperationFailedException(new IllegalStateException("the array "
                        + array.getName() + " failed to make volume " + name + ": "
                        + job.getErrorDescription()));
                }
            }
            return new Identity(array.getClusterName() + "~" + name, IdentityType.GUID);
        } catch (ConfigMgmtException e) {
            throw failed(e);
        } catch (InterruptedException e) {
            throw new OperationFailedException(e);
        }
    }

    /** A volume on each of the arrays. */
    public ESMResult createVolumes(Identity[] theArrayIds, long theVolumeSize,
                                   StorageSetting theStorageSetting) throws ArrayException {
        for (int i = 0; i < theArrayIds.length; i++) {
            createVolume(theArrayIds[i], theVolumeSize, theStorageSetting);
        }
        return ESMResult.SUCCESS;
    }

    /**
     * The business API's failure with its reason: its message, else the object manager's exception
     * that it holds (not as its cause, so the array exception would find no reason), with that
     * exception's description.
     */
    private static OperationFailedException failed(ConfigMgmtException e) {
        Exception held = e.getEmbededException();
        if (e.getMessage() != null || held == null) {
            return new OperationFailedException(e);
        }
        String why = held instanceof CIMException ? ((CIMException) held).getDescription() : null;
        return new OperationFailedException(new IllegalStateException(held.getMessage()
            + (why == null || why.length() == 0 ? "" : ": " + why)));
    }

    /** The object manager, signed in with the service's user. */
    private ConfigContext context() throws ConfigMgmtException {
        return ConnectionFactory.getConfigContext(user, password, Locale.getDefault());
    }

    /** The arrays that the object manager manages (those the filter selects, or all). */
    private static List arrays(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
        ManageT4sInterface t4s = ManageT4sFactory.getManager();
        t4s.init(context, filter);
        return t4s.getItemList();
    }

    /** The first pool (raid group) of the array with that much free. */
    private static RaidGroupInterface pool(ConfigContext context, T4Interface array, long size)
        throws ConfigMgmtException {
        ManageRaidGroupsInterface pools = ManageRaidGroupsFactory.getManager();
        pools.setScope(array);
        pools.init(context, null);
        for (Iterator it = pools.getItemList().iterator(); it.hasNext();) {
            RaidGroupInterface pool = (RaidGroupInterface) it.next();
            if (pool.getAvailableCapacity().compareTo(BigInteger.valueOf(size)) >= 0) {
                return pool;
            }
        }
        return null;
    }

    private static OperationFailedException unsupported(String member) {
        return new OperationFailedException(new UnsupportedOperationException(member));
    }

    // The members below are called by no part: refused.

    public StorageSetting getStorageSettingDetails(StorageSettingRef theSettingRef)
        throws ArrayException {
        throw unsupported("getStorageSettingDetails");
    }

    public StorageSetting[] getStorageSettingsForPool(GroupSpecificationIF theGroupSpec)
        throws ArrayException {
        throw unsupported("getStorageSettingsForPool");
    }

    public StorageSetting[] getStorageSettingsForPool(Identity[] thePoolIds)
        throws ArrayException {
        throw unsupported("getStorageSettingsForPool");
    }

    public ArrayInfo[] getArraysCapableOfPool(Identity[] theArrayIds, long thePoolSize,
                                              StorageSetting theStorageSetting)
        throws ArrayException {
        throw unsupported("getArraysCapableOfPool");
    }

    public ArrayInfo[] getArraysCapableOfPool(GroupSpecificationIF theGroupSpec, long thePoolSize,
                                              StorageSetting theStorageSetting)
        throws ArrayException {
        throw unsupported("getArraysCapableOfPool");
    }

    public Identity createPool(Identity theArrayId, long thePoolSize,
                               StorageSetting theStorageSetting) throws ArrayException {
        throw unsupported("createPool");
    }

    public Identity createPools(Identity[] theArrayIds, int thePoolCount, long thePoolSize,
                                StorageSetting theStorageSetting) throws RemoteException {
        throw new RemoteException("createPools", unsupported("createPools"));
    }

    public Identity createPools(Identity[] theArrayIds, long thePoolSize,
                                StorageSetting theStorageSetting) throws RemoteException {
        throw new RemoteException("createPools", unsupported("createPools"));
    }

    public void deletePool(Identity thePoolId, boolean theForced, boolean theRecursive)
        throws ArrayException {
        throw unsupported("deletePool");
    }

    public Identity deletePools(Identity[] thePoolIds, boolean theForced, boolean theRecursive)
        throws RemoteException {
        throw new RemoteException("deletePools", unsupported("deletePools"));
    }

    public ArrayInfo[] getArraysCapableOfVolume(Identity[] theArrayIds, long theVolumeSize,
                                                StorageSetting theStorageSetting)
        throws ArrayException {
        throw unsupported("getArraysCapableOfVolume");
    }

    public ESMResult createVolumes(Identity[] theArrayIds, int theVolumeCount,
                                   long theVolumeSize, StorageSetting theStorageSetting)
        throws ArrayException {
        throw unsupported("createVolumes");
    }

    public void deleteVolume(Identity theVolumeId, boolean theForced, boolean theRecursive)
        throws ArrayException {
        throw unsupported("deleteVolume");
    }

    public Identity deleteVolumes(Identity[] theVolumeIds, boolean theForced,
                                  boolean theRecursive) throws RemoteException {
        throw new RemoteException("deleteVolumes", unsupported("deleteVolumes"));
    }

    public LunMapping[] getLunMappings(Identity theArrayId) throws ArrayException {
        throw unsupported("getLunMappings");
    }

    public LunMasking getLunMasking(Identity theVolumeId) throws ArrayException {
        throw unsupported("getLunMasking");
    }

    public LunNumberInfo getLunNumberInfo(Identity[] theVolumeIds) throws ArrayException {
        throw unsupported("getLunNumberInfo");
    }

    public void mapVolume(Identity theVolumeId, Identity[] theTargetIds, int theLunNumber)
        throws ArrayException {
        throw unsupported("mapVolume");
    }

    public void unmapVolume(Identity theVolumeId, Identity[] theTargetIds)
        throws ArrayException {
        throw unsupported("unmapVolume");
    }

    public void unmapVolumes(LunMapping[] theMappings) throws ArrayException {
        throw unsupported("unmapVolumes");
    }

    public void maskVolume(Identity theVolumeId, Identity[] theTargetIds,
                           Identity[] theInitiatorIds, StoragePermission thePermission,
                           int theLunNumber) throws ArrayException {
        throw unsupported("maskVolume");
    }

    public void maskVolume(Identity theVolumeId, Identity[] theTargetIds,
                           Identity[] theInitiatorIds, StoragePermission thePermission)
        throws ArrayException {
        throw unsupported("maskVolume");
    }

    public void unmaskVolume(Identity theVolumeId, Identity[] theTargetIds,
                             Identity[] theInitiatorIds) throws ArrayException {
        throw unsupported("unmaskVolume");
    }
}
