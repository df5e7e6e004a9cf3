package com.sun.netstorage.mgmt.esm.logic.array.impl;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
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
import java.util.Collections;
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
 * configuration's business API over CIM (ManageT4s, ManageRaidGroups, ManageStorageVolumes; for
 * mapping and masking, its access managers ManageInitiators, ManageInitiatorGroups,
 * ManageVolumeGroups and ManageBindings, reaching the provider's masking). An array is named by
 * its address (its cluster name there), a volume by ARRAY~NAME, ports by their WWNs. Its
 * settings: the object manager ("cimom", HOST[:PORT]), the user and password it signs in with,
 * the array type. The settings offered are those StorageSettingFactory knows. Bound under its api
 * package.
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
        synchronized (lock(theArrayId.getValue())) {
            return create(theArrayId, theVolumeSize);
        }
    }

    /** The lock of the array of that name. */
    private Object lock(String theArray) {
        synchronized (locks) {
            Object lock = locks.get(theArray);
            if (lock == null) {
                locks.put(theArray, lock = new Object());
            }
            return lock;
        }
    }

    /** The array of that identity (its cluster name), read alone. */
    private static T4Interface array(ConfigContext context, Identity theArrayId)
        throws ArrayException, ConfigMgmtException {
        SearchFilter named = new SearchFilter("Name", IPUtil.lookUpHostName(theArrayId.getValue()));
        for (Iterator it = arrays(context, named).iterator(); it.hasNext();) {
            T4Interface t4 = (T4Interface) it.next();
            if (t4.getClusterName().equals(theArrayId.getValue())) {
                return t4;
            }
        }
        throw new ArrayNotFoundException(theArrayId);
    }

    private Identity create(Identity theArrayId, long theVolumeSize) throws ArrayException {
        try {
            ConfigContext context = context();
            T4Interface array = array(context, theArrayId);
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

    /**
     * Maps the volume (ARRAY~NAME) at the LUN, -1 the one the array gave it: the 6120 shows a
     * volume at its LUN through each of its target ports.
     */
    public void mapVolume(Identity theVolumeId, Identity[] theTargetIds, int theLunNumber)
        throws ArrayException {
        maskVolume(theVolumeId, theTargetIds, new Identity[0], null, theLunNumber);
    }

    public void maskVolume(Identity theVolumeId, Identity[] theTargetIds,
                           Identity[] theInitiatorIds, StoragePermission thePermission)
        throws ArrayException {
        maskVolume(theVolumeId, theTargetIds, theInitiatorIds, thePermission, -1);
    }

    /**
     * Maps the volume at the LUN (-1: the array's) and grants the initiators' port WWNs the
     * permission to it, as the array console's wizards do: each WWN an initiator of the array
     * (made where it has none), the initiators an initiator group and the volume a volume group,
     * both of the volume's name, bound with the permission. The array's refusal fails the call
     * with its reason.
     */
    public void maskVolume(Identity theVolumeId, Identity[] theTargetIds,
                           Identity[] theInitiatorIds, StoragePermission thePermission,
                           int theLunNumber) throws ArrayException {
        String[] names = theVolumeId.getValue().split("~", 2);
        synchronized (lock(names[0])) {
            try {
                ConfigContext context = context();
                T4Interface array = array(context, new Identity(names[0], IdentityType.GUID));
                StorageVolumeInterface volume = volume(context, array, theVolumeId);
                if (theLunNumber >= 0 && theLunNumber != volume.getLUN()) {
                    volume.setLUN(theLunNumber);
                    volume.save();
                }
                if (theInitiatorIds.length == 0) {
                    return;
                }
                ManageInitiatorsInterface initiators = ManageInitiatorsFactory.getManager();
                initiators.setScope(array);
                List members = new ArrayList();
                for (int i = 0; i < theInitiatorIds.length; i++) {
                    String wwn = theInitiatorIds[i].getValue();
                    InitiatorInterface initiator = initiator(context, initiators, wwn);
                    if (initiator == null) {
                        initiators.createInitiator(array, wwn, wwn, null);
                        initiator = initiator(context, initiators, wwn);
                    }
                    members.add(initiator);
                }
                ManageInitiatorGroupsInterface groups = ManageInitiatorGroupsFactory.getManager();
                groups.setScope(array);
                groups.init(context, null);
                groups.createInitiatorGroup(names[1], array, members);
                groups.init(context, null);
                InitiatorGroupInterface group = null;
                for (Iterator it = groups.getItemList().iterator(); it.hasNext();) {
                    InitiatorGroupInterface g = (InitiatorGroupInterface) it.next();
                    if (g.getName().equals(names[1])) {
                        group = g;
                    }
                }
                ManageVolumeGroupsInterface views = ManageVolumeGroupsFactory.getManager();
                views.init(context, null);
                views.createVolumeGroup(names[1], array, Collections.singletonList(volume),
                    Collections.singletonList(group),
                    Collections.singletonList(access(thePermission)));
            } catch (ConfigMgmtException e) {
                throw failed(e);
            }
        }
    }

    /**
     * The volume's masking as the array has it: each initiator WWN of the groups bound to the
     * volume's groups with the binding's permission, through each target port of the array.
     */
    public LunMasking getLunMasking(Identity theVolumeId) throws ArrayException {
        String[] names = theVolumeId.getValue().split("~", 2);
        try {
            ConfigContext context = context();
            T4Interface array = array(context, new Identity(names[0], IdentityType.GUID));
            ManageVolumeGroupsInterface views = ManageVolumeGroupsFactory.getManager();
            views.setScope(volume(context, array, theVolumeId));
            views.init(context, null);
            List targets = new ArrayList();
            Enumeration ports = context.getClient().enumerateInstances(
                new CIMObjectPath("SunStorEdge_6120FCPort"));
            while (ports.hasMoreElements()) {
                CIMInstance port = (CIMInstance) ports.nextElement();
                if (array.getClusterName().equals(
                        port.getProperty("SystemName").getValue().getValue())) {
                    targets.add(port.getProperty("PermanentAddress").getValue().getValue());
                }
            }
            LunMasking masking = new LunMasking(theVolumeId);
            for (Iterator v = views.getItemList().iterator(); v.hasNext();) {
                ManageBindingsInterface bindings = ManageBindingsFactory.getManager();
                bindings.setScope((VolumeGroupInterface) v.next());
                bindings.init(context, null);
                for (Iterator b = bindings.getItemList().iterator(); b.hasNext();) {
                    BindingInterface binding = (BindingInterface) b.next();
                    StoragePermission permission = permission(binding.getAccess());
                    for (Iterator i = binding.getInitiatorGroup().getInitiators().iterator();
                         i.hasNext();) {
                        Identity initiator = new Identity(((InitiatorInterface) i.next()).getWWN(),
                                                          IdentityType.GUID);
                        for (Iterator t = targets.iterator(); t.hasNext();) {
                            masking.setPermission(new Identity((String) t.next(),
                                IdentityType.GUID), initiator, permission);
                        }
                    }
                }
            }
            return masking;
        } catch (ConfigMgmtException e) {
            throw failed(e);
        }
    }

    /** The volume (ARRAY~NAME) of the array. */
    private static StorageVolumeInterface volume(ConfigContext context, T4Interface array,
                                                 Identity theVolumeId)
        throws ArrayException, ConfigMgmtException {
        ManageStorageVolumesInterface volumes = ManageStorageVolumesFactory.getManager();
        volumes.init(context, new SearchFilter("SystemName", array.getClusterName()));
        for (Iterator it = volumes.getItemList().iterator(); it.hasNext();) {
            StorageVolumeInterface volume = (StorageVolumeInterface) it.next();
            if (theVolumeId.getValue().equals(array.getClusterName() + "~" + volume.getName())) {
                return volume;
            }
        }
        throw new OperationFailedException(new IllegalArgumentException("the array "
            + array.getName() + " has no volume " + theVolumeId.getValue()));
    }

    /** The array's initiator of the WWN, null if it has none. */
    private static InitiatorInterface initiator(ConfigContext context,
                                                ManageInitiatorsInterface initiators, String wwn)
        throws ConfigMgmtException {
        initiators.init(context, null);
        for (Iterator it = initiators.getItemList().iterator(); it.hasNext();) {
            InitiatorInterface initiator = (InitiatorInterface) it.next();
            if (initiator.getWWN().equalsIgnoreCase(wwn)) {
                return initiator;
            }
        }
        return null;
    }

    /** The business API's access names of read/write, read and none. */
    private static final String[] ACCESS = {"Read/Write", "Read-only", "None"};
    private static final StoragePermission[] PERMISSIONS =
        {StoragePermission.ALL, StoragePermission.READ, StoragePermission.NONE};

    /** The access name of the permission (of another, its own name, which the array refuses). */
    private static String access(StoragePermission thePermission) {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PERMISSIONS[i].equals(thePermission)) {
                return ACCESS[i];
            }
        }
        return String.valueOf(thePermission);
    }

    /** The permission of an access name. */
    private static StoragePermission permission(String theAccess) {
        for (int i = 0; i < ACCESS.length; i++) {
            if (ACCESS[i].equalsIgnoreCase(theAccess)) {
                return PERMISSIONS[i];
            }
        }
        return StoragePermission.valueOf(theAccess);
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

    public LunNumberInfo getLunNumberInfo(Identity[] theVolumeIds) throws ArrayException {
        throw unsupported("getLunNumberInfo");
    }

    public void unmapVolume(Identity theVolumeId, Identity[] theTargetIds)
        throws ArrayException {
        throw unsupported("unmapVolume");
    }

    public void unmapVolumes(LunMapping[] theMappings) throws ArrayException {
        throw unsupported("unmapVolumes");
    }

    public void unmaskVolume(Identity theVolumeId, Identity[] theTargetIds,
                             Identity[] theInitiatorIds) throws ArrayException {
        throw unsupported("unmaskVolume");
    }
}
