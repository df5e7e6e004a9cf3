/*
 * Keeps an in-memory list of generated storage volumes for the volume-management interface. `init`
 * fills the list through `createVolume`, and the count depends on whether a non-empty search
 * filter is given and whether `setScope` ran earlier. `getItemList` and `getItemsBySystem` return
 * that list, and `createVolume` is the only method that adds to it. `createVolume` uses the
 * context stored by `init`. `getAvailableLUNNumbers` returns a fixed set. The per-item lookups,
 * the other create methods and `delete` return null; `getMirroredItemsByStorageDomain` returns an
 * empty list.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to perform the following management tasks;
 * Operations for createVolume, getVolumes
 *
 */
public class ManageStorageVolumes implements ManageStorageVolumesInterface {

    //---------------------------------
    //  Private Variables
    //---------------------------------
    private ConfigContext   context;
    /**
     * Stored by `init`. It is not read again in this class.
     */
    private SearchFilter    filter;
    private ArrayList       volumes;
    /**
     * Set only through `setScope`. It changes how many volumes `init` creates, so it must be set
     * before `init` to have an effect.
     */
    private InstanceWrapper scope;
    /**
     * Stays -1 until `setRestriction` stores a RAID level.
     */
    private int restriction = -1;

    //*********************************************************************
    /**
     * @param   ctx - Config Context
     * @param   mysearchFilter - filter; a non-empty filter yields fewer volumes
     * @throws  ConfigMgmtException
     */
    public void init(ConfigContext ctx, SearchFilter mysearchFilter) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        context         = ctx;
        filter          = mysearchFilter;

        // A new list on each `init` replaces earlier volumes rather than adding to them.
        volumes         = new ArrayList();

        // A null or empty filter gives 9 volumes without scope and 6 with scope. A non-empty
        // filter gives 7 or 4. For example, with no scope and a null filter, i runs 0 to 8, giving
        // LUNs 10 to 18.
        if ((mysearchFilter == null) || mysearchFilter.isEmpty()) {
            for (int i=0; i<((scope == null) ? 9 : 6); i++) {
                // For i = 3 this creates "VolumeName: 3" on array "suenc167-3" in RAID group
                // "sp048763" with LUN 13. Every volume is the same size, read/write, with a null
                // tray argument.
                createVolume("VolumeName: " + i, "suenc167-" + i, "sp04876" + i,
                          new BigInteger("100000000000"), "Read/Write", i+10, null);
            }
        } else {
            for (int i=0; i<((scope == null) ? 7 : 4); i++) {
                createVolume("VolumeName: " + i, "suenc167-" + i, "sp04876" + i,
                          new BigInteger("100000000000"), "Read/Write", i+10, null);
            }
        }
    }

    //*********************************************************************
    public List getItemList() {
        Trace.methodBegin(this, "getItemList");
        // Returns the live list that `init` built, not a copy.
        return volumes;
    }

    //*********************************************************************
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");
        // Returns the same list object as `getItemList`.
        return volumes;
    }

    //**************************************************************************
    public ArrayList getItemsByVDisk(String vdiskName) throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }
    //**************************************************************************
    public ArrayList getItemsByArray(String arrayName)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }
    //**************************************************************************
    public ArrayList getItemsByTray(String arrayName, String trayId)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }
    //**************************************************************************
    public ArrayList getItemsByDisk(String arrayName, String trayId, int diskId)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }
    //**************************************************************************
    public StorageVolumeInterface getItemByName(String volName,
        String poolName, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }
    //**************************************************************************
    public StorageVolumeInterface getItemByName(String volName)
    throws ConfigMgmtException {
        return null;
    }
    //**************************************************************************
    public StorageVolumeInterface getByKey(java.util.Collection key)
    throws ConfigMgmtException{
        return null;
    }

    //**************************************************************************
    /**
     * @param   volumeName = name of new Storage Volume
     * @param   arrayName = name of the array holding the volume
     * @param   raidGroupName = name of the RAID group
     * @param   size = size of the volume
     * @param   volumePermissions = access permissions of the volume
     * @param   lun = LUN number
     * @param   trayId = not used; the tray is always "u1"
     * @return  MethodCallStatus = method status
     */
    public MethodCallStatus createVolume
        (String  volumeName, String  arrayName, String  raidGroupName,
        BigInteger  size, String  volumePermissions, int lun, String trayId)
        throws ConfigMgmtException {

        // Needs `init` to have run first: before that, `context` is null and `volumes` is null, so
        // the `add` below would throw `NullPointerException`.
        Trace.methodBegin(this, "createVolume");
        StorageVolume v = new StorageVolume();
        // The volume is initialised with the manager's context before its properties are set.
        v.init(context);
        v.setName(volumeName);
        v.setSize(size);
        v.setRaidGroupName(raidGroupName);
        v.setTrayId("u1");
        v.setVolumePermissions(volumePermissions);
        v.setLUN(lun);
        // The array name is stored as the volume's T4 name.
        v.setT4Name(arrayName);

        // Appends to the list that the getters hand out, so the new volume shows up in lists that
        // callers already hold.
        volumes.add(v);
        return new MethodCallStatus(0, null);
    }

    public MethodCallStatus
    createStorageVolume(
        String  canonicalName,
        String  description,
        int tsCapacityPercentUsed,
        int notificationFlag,
        BigInteger virtualCapacity,
        String  storagePoolName,
        String  storageDomainName)
        throws ConfigMgmtException {
        return null;
    }

    public MethodCallStatus
    createStorageVolume(
        String  canonicalName,
        String  description,
        int tsCapacityPercentUsed,
        int notificationFlag,
        BigInteger virtualCapacity,
        String  storagePoolName,
        String  storageDomainName,
        boolean useAllDisks)
        throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
            return null;
        }

    public MethodCallStatus
    delete(java.util.Collection key)
    throws ConfigMgmtException {
        return null;
    }

    /**
     * The body is empty, so any name, null included, is accepted without an exception.
     */
    public void validateName(String volumeName)
    throws ConfigMgmtException, BadParameterException {

    }

    /**
     * Any description is accepted, since nothing is checked.
     */
    public void validateDescription(String description)
    throws BadParameterException {

    }

    public ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException
    {
        return null;
    }

    public void setScope(InstanceWrapper pool)
    {
        // Only stored. It takes effect at the next `init`.
        scope = pool;
    }

    public int[] getAvailableLUNNumbers(T4Interface array)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getAvailableLUNNumbers");
        // The same ten LUNs come back whatever array is passed. A new array is built on each call,
        // so a caller that changes it does not affect later results.
        int[] availableLUNs = new int[] {2, 4, 9, 11, 12, 18, 19, 22, 27, 30};
        return availableLUNs;
    }

    public ArrayList getItemsByStoragePool(StoragePoolInterface pool)
        throws ConfigMgmtException
    {
        return null;
    }

    public void setRestriction(int raidLevel) {
        // Stores the RAID level. Nothing in this class reads it back.
        this.restriction = raidLevel;
    }

    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes.VolumeComparator
    getVolumeComparator(Locale l) {
        return null;
    }

    public ArrayList getItemsByStorageProfile(String profileName)
        throws ConfigMgmtException, ItemNotFoundException
    {
        return null;
    }

    public ArrayList getItemsByStoragePool(String poolName, String arrayName)
        throws ConfigMgmtException, ItemNotFoundException
    {
        return null;
    }

    public ArrayList getMirroredItemsByStorageDomain(
        String mirrorVolumeDomainName)
        throws ConfigMgmtException, ItemNotFoundException
    {
        // Returns an empty list rather than null, so callers can iterate it directly.
        ArrayList volumeList = new ArrayList();
        return volumeList;
    }

    public MethodCallStatus createVLV(
        String propertyName, VDiskInterface vdisk,
        String poolName, String arrayName)
        throws ConfigMgmtException, BadParameterException,
               ItemNotFoundException
    {
        return null;
    }

}
