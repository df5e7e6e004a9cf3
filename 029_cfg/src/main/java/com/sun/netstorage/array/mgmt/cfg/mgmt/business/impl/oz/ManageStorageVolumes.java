/*
 * Lists the volumes of device-protocol arrays as StorageVolume wrappers, and creates, maps and
 * deletes them through each array's volume, pool and mapping managers. Nearly every query goes
 * through select, which gets each matching array's scope from ManageRaidGroups and then calls the
 * static volumes method for that array. volumes pairs each Volume with its LUN from that array's
 * mappings, and RaidGroup reuses it to list a pool's volumes. Each query builds a new list from
 * the managers. The only state kept is the context from init and the array from setScope.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageMappings;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.Mapping;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The storage volume manager of the device-protocol arrays: the volumes of the scoped array (or
 * of every registered array), each as a StorageVolumeInterface, created in and deleted from the
 * array through the array type's volume manager (ManageVolumesFactory).
 */
public class ManageStorageVolumes implements ManageStorageVolumesInterface {

    /**
     * Passed to every manager factory call; it stays null until init runs.
     */
    private ConfigContext context;
    /**
     * The array given to setScope; while it is null, getItemList covers every array. A wrapper
     * that is not a T4Interface fails with ClassCastException in setScope.
     */
    private T4Interface t4;

    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
        this.context = context;
    }

    public void setScope(InstanceWrapper instanceToScope) {
        t4 = (T4Interface) instanceToScope;
    }

    /**
     * The restriction is not stored, so it never narrows a query.
     */
    public void setRestriction(int restriction) {
    }

    public List getItemList() throws ConfigMgmtException {
        // Limited to the setScope array when one is set, otherwise every array; pool and profile
        // are not filtered.
        return select(t4 == null ? null : t4.getName(), null, null);
    }

    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        // A null array name makes select span every registered array.
        return select(null, null, null);
    }

    public ArrayList getItemsByArray(String systemName) throws ConfigMgmtException {
        return select(systemName, null, null);
    }

    public ArrayList getItemsByStoragePool(String storagePoolName, String owningArrayName)
        throws ConfigMgmtException {
        return select(owningArrayName, storagePoolName, null);
    }

    public ArrayList getItemsByStoragePool(StoragePoolInterface storagePool)
        throws ConfigMgmtException {
        // Only the pool's name is used and the array name is null, so same-named pools on
        // different arrays all contribute volumes.
        return select(null, storagePool.getName(), null);
    }

    public ArrayList getItemsByStorageProfile(String profileName) throws ConfigMgmtException {
        // Searches every array and keeps only the volumes whose profile name equals profileName.
        return select(null, null, profileName);
    }

    public ArrayList getItemsByStorageDomain(String storageDomainName) throws ConfigMgmtException {
        throw RaidGroup.unsupported("getItemsByStorageDomain");
    }

    public ArrayList getItemsByVDisk(String vDiskName) throws ConfigMgmtException {
        throw RaidGroup.unsupported("getItemsByVDisk");
    }

    public ArrayList getItemsByTray(String systemName, String trayName) throws ConfigMgmtException {
        throw RaidGroup.unsupported("getItemsByTray");
    }

    public ArrayList getItemsByDisk(String systemName, String trayName, int slotNum)
        throws ConfigMgmtException {
        throw RaidGroup.unsupported("getItemsByDisk");
    }

    public StorageVolumeInterface getItemByName(String name, String owningArrayName,
        String owningPoolName) throws ConfigMgmtException, ItemNotFoundException {
        // named returns the first match in select order, so if two volumes in scope share a name,
        // only the first is returned.
        StorageVolumeInterface volume = named(name, select(owningArrayName, owningPoolName, null));
        // Unlike getItemByName(String), a missing volume raises ItemNotFoundException instead of
        // returning null.
        if (volume == null) {
            throw new ItemNotFoundException(name);
        }
        return volume;
    }

    public StorageVolumeInterface getItemByName(String name) throws ConfigMgmtException {
        // Returns null when no volume in getItemList has this name.
        return named(name, getItemList());
    }

    public StorageVolumeInterface getByKey(Collection keyValues) throws ConfigMgmtException {
        // Scans every array, not only the one set by setScope.
        Iterator volumes = select(null, null, null).iterator();
        while (volumes.hasNext()) {
            StorageVolume volume = (StorageVolume) volumes.next();
            // A volume's key is a one-element list holding its key string, so this matches when
            // keyValues holds only that string. An empty keyValues matches the first volume found.
            if (volume.getKey().containsAll(keyValues)) {
                return volume;
            }
        }
        return null;
    }

    /**
     * Creates a volume of the given size in the named pool of the named array (as the console's
     * volume wizard asks), mapped to the array's default group at the given LUN (none when it is
     * negative). The permissions asked for are not the array's to keep.
     */
    public MethodCallStatus createVolume(String name, String t4Name, String raidGroupName,
        BigInteger size, String volumePermissions, int lun, String volumeGroup)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "createVolume");
        // The scope is resolved first, so an unknown array fails before any pool lookup.
        Scope scope = scope(t4Name);
        String poolKey = null;
        // Stops at the first pool whose name equals raidGroupName. For example, with pools Default
        // and Gold and raidGroupName Gold, poolKey becomes Gold's key string.
        for (Iterator pools = ManagePoolsFactory.getManager(context, scope, null).getItemList()
                 .iterator(); pools.hasNext() && poolKey == null;) {
            CoreManagedObjectInterface pool = (CoreManagedObjectInterface) pools.next();
            if (pool.getName().equals(raidGroupName)) {
                poolKey = pool.getKeyAsString();
            }
        }
        if (poolKey == null) {
            throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                "No pool " + raidGroupName + " on array " + t4Name);
        }
        Properties props = new Properties();
        props.setProperty("poolKey", poolKey);
        props.setProperty("volumeName", name);
        // put is used instead of setProperty because the size is a BigInteger, not a String.
        props.put("volumeSize", size);
        ManageVolumesFactory.getManager(context, scope, null).create(props);
        // A negative lun, such as -1, skips the mapping and leaves the volume unmapped.
        if (lun >= 0) {
            Properties mapping = new Properties();
            // The new volume is looked up again by name within its array and pool. Its device ID,
            // which is its key string, is what the mapping manager takes as the volume key.
            mapping.setProperty(ManageMappings.CreateProps.VOLUME_KEY,
                ((StorageVolume) named(name, select(t4Name, raidGroupName, null))).getDeviceID());
            mapping.setProperty(ManageMappings.CreateProps.LUN, String.valueOf(lun));
            ManageMappingsFactory.getManager(context, scope, null).create(mapping);
        }
        // A new status is returned; failures show up only as exceptions from the managers.
        return new MethodCallStatus();
    }

    public MethodCallStatus createVLV(String name, VDiskInterface vDisk, String description,
        String storageProfileName) throws ConfigMgmtException {
        throw RaidGroup.unsupported("createVLV");
    }

    /**
     * Deletes the given volumes (StorageVolumeInterface objects) from their arrays.
     */
    public MethodCallStatus delete(Collection storageVolumes) throws ConfigMgmtException {
        MethodCallStatus status = new MethodCallStatus();
        for (Iterator volumes = storageVolumes.iterator(); volumes.hasNext();) {
            // Calls each volume's own delete. status is overwritten on each pass, so the result is
            // the last volume's, and an empty collection returns a new status.
            status = ((StorageVolumeInterface) volumes.next()).delete();
        }
        return status;
    }

    /**
     * No name rules are checked here; any name passes.
     */
    public void validateName(String volumeName) throws ConfigMgmtException {
    }

    public void validateDescription(String description) {
    }

    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes.VolumeComparator
        getVolumeComparator(Locale locale) {
        // Comparison is handed to a new mr3 manager, so volumes sort as they do there.
        return new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes()
            .getVolumeComparator(locale);
    }

    /**
     * The LUNs from 0 to the array's most volumes less one that no volume of the array holds.
     */
    public int[] getAvailableLUNNumbers(T4Interface host) throws ConfigMgmtException {
        // Collects the LUNs of all volumes on the host array. Unmapped volumes add -1, which lies
        // outside the loop range below and so excludes nothing.
        Set taken = new HashSet();
        for (Iterator volumes = select(host.getName(), null, null).iterator(); volumes.hasNext();) {
            taken.add(new Integer(((StorageVolumeInterface) volumes.next()).getLUN()));
        }
        List free = new ArrayList();
        // Example: with a maximum of 4 volumes and volumes at LUN 0 and 2 plus one unmapped, the
        // result is {1, 3}. A maximum of zero or less gives an empty array.
        for (int lun = 0; lun < host.getMaxNumberOfVolumes(); lun++) {
            if (!taken.contains(new Integer(lun))) {
                free.add(new Integer(lun));
            }
        }
        // The list is copied into an int array once the count is known.
        int[] luns = new int[free.size()];
        for (int i = 0; i < luns.length; i++) {
            luns[i] = ((Integer) free.get(i)).intValue();
        }
        return luns;
    }

    private Scope scope(String arrayName) throws ConfigMgmtException {
        // Only the first scope the map's iterator yields is used; an empty map means the array is
        // not registered.
        Map scopes = ManageRaidGroups.arrayScopes(context, arrayName);
        if (scopes.isEmpty()) {
            throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", "No array " + arrayName);
        }
        return (Scope) scopes.values().iterator().next();
    }

    private static StorageVolumeInterface named(String name, List volumes) {
        for (Iterator i = volumes.iterator(); i.hasNext();) {
            StorageVolumeInterface volume = (StorageVolumeInterface) i.next();
            // The first exact, case-sensitive name match wins; null is returned when there is
            // none.
            if (volume.getName().equals(name)) {
                return volume;
            }
        }
        return null;
    }

    /** The volumes of the named array (all for null), of the named pool and profile (any for null). */
    private ArrayList select(String arrayName, String poolName, String profileName)
        throws ConfigMgmtException {
        ArrayList found = new ArrayList();
        // One entry per array, with the array name as key and its scope as value. The name is
        // passed on so that each volume knows its array.
        Iterator arrays = ManageRaidGroups.arrayScopes(context, arrayName).entrySet().iterator();
        while (arrays.hasNext()) {
            Map.Entry array = (Map.Entry) arrays.next();
            found.addAll(volumes(context, (Scope) array.getValue(), (String) array.getKey(), poolName));
        }
        // With a null profileName the loop never runs. Otherwise non-matching volumes are removed
        // in place through the iterator, which avoids a ConcurrentModificationException.
        for (Iterator i = found.iterator(); profileName != null && i.hasNext();) {
            // The cast holds because volumes only ever adds StorageVolume objects.
            if (!profileName.equals(((StorageVolume) i.next()).getProfileName())) {
                i.remove();
            }
        }
        return found;
    }

    /** The volumes of one array, of the named pool (all for null), with the LUNs they are mapped at. */
    static ArrayList volumes(ConfigContext context, Scope arrayScope, String arrayName,
        String poolName) throws ConfigMgmtException {
        ArrayList volumes = new ArrayList();
        // Maps volume name to LUN from this array's mappings. If two mappings name the same
        // volume, the later one in the list overwrites the earlier.
        Map luns = new HashMap();
        for (Iterator i = ManageMappingsFactory.getManager(context, arrayScope, null).getItemList()
                 .iterator(); i.hasNext();) {
            Mapping mapping = (Mapping) i.next();
            luns.put(mapping.getVolumeName(), new Integer(mapping.getLun()));
        }
        // Items that are not Volume objects are skipped.
        Iterator items = ManageVolumesFactory.getManager(context, arrayScope, null).getItemList().iterator();
        while (items.hasNext()) {
            Object volume = items.next();
            if (volume instanceof Volume
                && (poolName == null || poolName.equals(((Volume) volume).getPoolName()))) {
                StorageVolume storageVolume = new StorageVolume((Volume) volume, context, arrayScope, arrayName);
                // Looked up by volume name, the same key the map was built with; a volume with no
                // mapping gets -1.
                Integer lun = (Integer) luns.get(storageVolume.getName());
                storageVolume.setLUN(lun == null ? -1 : lun.intValue());
                volumes.add(storageVolume);
            }
        }
        return volumes;
    }
}
