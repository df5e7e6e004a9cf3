/*
 * Serves a user interface's volume work on storage arrays: it lists volumes, validates and creates
 * them, deletes or renames them, and manages their volume group membership. Most listing goes
 * through one shared volume manager. Each listing call first scopes the manager to an array, then
 * initialises it with a context and filter, then reads its item list. createVolume chains the
 * checks below it (name, size, volume count, unique name, pool capacity, LUN) before it asks the
 * manager to create anything. Each of the delete paths removes a volume from all its groups before
 * deleting it.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class Volumes extends CoreUIBusObject {

    /**
     * One manager per instance, shared by most methods; setScope and init change its state, so a
     * list call made without a new scope still uses whatever array was scoped last.
     */
    private ManageStorageVolumesInterface manageVolInt =
            ManageStorageVolumesFactory.getManager();

    public Volumes() {
        // Nothing to be done
    }

    /**
     * list of volume interfaces
     * @param configContext
     *
     * @return List of Storage Volume Interfaces
     */
    public List list(ConfigContext configContext, SearchFilter searchFilter)
    throws ConfigMgmtException {
        // init must come before getItemList, because the item list reflects the context and filter
        // passed here.
        manageVolInt.init(configContext, searchFilter);
        return manageVolInt.getItemList();
    }

    public List listByArray(ConfigContext configContext,
       T4Interface array)
    throws ConfigMgmtException {
        // Passes a null filter, so every volume in the array's scope is returned.
        return list(configContext, null,
       array);
    }

    public List listByArrayName(ConfigContext context, String arrayName)
    throws Exception {
        // Any failure to resolve the array name propagates unchanged, because this method declares
        // Exception.
        return list(context, null,
       findArrayByName(context, arrayName));
    }

    /**
     * Gathers volumes from every raid group of the tray, in pool order.
     */
    public List list(TrayInterface tray) {
        String methodName = "list";
        Trace.methodBegin(this,methodName);

        List allVolumesInTray = new ArrayList();

        // Any exception is only logged; the volumes gathered so far are still returned. For
        // example, if the second of three pools fails, only the first pool's volumes come back.
        try {

            Trace.verbose(this, methodName, "Trying to get list of volumes for "
               + "tray = " + tray.getId());
            // Get all raidgroups in tray
            List pools = tray.getRaidGroups();

            // For each raidgruop in tray, append volume list to
            // allVolumesInTray

            for (int j=0; j<pools.size(); j++) {
                RaidGroupInterface pool = (RaidGroupInterface)pools.get(j);
                List volumes = pool.getVolumes();
                allVolumesInTray.addAll(volumes);
            }
        } catch (Exception ex) {
            Trace.verbose(this,
                          "Exception trying to get a list of volumes for "
                          + "tray = " + tray.getId(), ex);
        }

        Trace.verbose(this, methodName, "Returning all volumes in tray; size"
                                        + " = " + allVolumesInTray.size());
        return allVolumesInTray;
    }

    public List list(ConfigContext configContext, SearchFilter searchFilter,
             T4Interface currentT4) throws ConfigMgmtException {
        // The scope stays on the shared manager after this call, so later calls to the
        // two-argument list keep this array.
        manageVolInt.setScope(currentT4);
        return list(configContext, searchFilter);
    }

    /**
     * Picks volumes out of volumesList by the indices in array, keeping the order of the indices.
     * A null for either argument gives an empty list.
     */
    public List list(int[] array, List volumesList) {
        String methodName = "list(array, list)";
        Trace.methodBegin(this, methodName);
        List volumes = new ArrayList();
        if (volumesList==null || array==null) {
            Trace.verbose(this, methodName, "No index array or volume list "
                          + "given");
        } else {
            // A bad index or a wrong element type ends the loop at that point, and the partial
            // result is returned. For indices {0, 5} on a list of three volumes, one volume comes
            // back.
            try {
                Trace.verbose(this, methodName, "Volume list size = " 
                              + volumesList.size());
                for (int i=0; i<array.length; i++) {
                    Trace.verbose(this, methodName, "Trying to get volume at "
                                  + "index = " + array[i]);
                    StorageVolumeInterface vol = 
                        (StorageVolumeInterface)(volumesList.get(array[i]));
                    volumes.add(vol);
                }
            } catch (Exception ex) {
                Trace.verbose(this, "Exception trying to get volumes list", ex);
            }
            Trace.verbose(this, methodName, "Returning " + volumes.size() 
                          + " volumes");
        }
        return volumes;
    }

    /**
     * Returns list of available LUNs for
     * currentT4.
     *
     * @param context configContext
     * @param currentT4 T4Interface
     *
     * @return the available LUN numbers
     *
     */
    public int[] getAvailableLUNNumbers(ConfigContext context,
                               T4Interface currentT4)
        throws CoreUIBusException {

        try {
            // Re-initialises the shared manager with no filter before the query. Any failure is
            // rethrown as CoreUIBusException, keeping only the original exception's text.
            manageVolInt.init(context, null);
            return manageVolInt.getAvailableLUNNumbers(currentT4);
        } catch (Exception e){
            throw new CoreUIBusException(e.toString());
        }

    }


    /**
     * creates volume
     *
     * @return MethodCallStatus
     *
     * @exception ItemNotFoundException
     * @exception BadParameterException
     */

    public MethodCallStatus createVolume (
        ConfigContext context,
        String name, String arrayName, String poolName,
        BigInteger size/*bytes*/, String volumePermissions, int lun,
        String volumeGroup)
        throws Exception {

        // The order matters: cheap checks on the arguments run first, then checks that query the
        // array, and only then does the manager create the volume. A failed check throws, and
        // nothing is created.
        String methodName="createVolume";
        Trace.methodBegin(this,methodName);

        // Validate Name, size & VolumeCount
        validateName(name);
        // Sizes below Constants.StorageSize.MIN_VOLUME_SIZE are rejected; a size exactly at the
        // minimum passes.
        checkRequestedVolumeSize(size);
        T4Interface array = findArrayByName(context, arrayName);
        // This call also scopes the shared manager to the array, and that scope stays in effect
        // for createVolume below.
        List volumes = list(context, null, array);
        checkIfVolumeCountOverMax(array, volumes);

        // Ensure that the volume in question has a unique name.
        // That is, there does not already exist a volume in this array
        // with the same name.
        try {
            // findNamedVolume throws ItemNotFoundException when nothing matches, so the catch
            // below is the normal path for a new name. A returned match means the name is taken.
            if (findNamedVolume(name, volumes) != null) {
                throw new BadParameterException(name, "error.resourceAlreadyExists");
            }
        } catch (ItemNotFoundException e) {
            Trace.verbose(this, methodName, name + " is not current used, so it"
                                            + " is a valid name.");
        }

        // The pool is looked up by array and pool name, not through the shared manager.
        StoragePools poolsBizObj = new StoragePools();
        RaidGroupInterface pool =
            poolsBizObj.findPool(context, arrayName, poolName);
        // A missing pool is reported with the pool name.
        if (pool == null) {
            throw new ItemNotFoundException(poolName);
        }
        // The size is checked against the pool's current available capacity.
        checkIfEnoughStorageCapacityAvailable(size, pool);

        // Validate that the given LUN is valid for the given T4.
        lun = validateLun(context, lun, array);

        // All is ok: create the volume.
        manageVolInt.init(context, null);

        // init resets the context with no filter but leaves the scope set by the list call above.
        MethodCallStatus mcs =
            manageVolInt.createVolume(
                name,
                arrayName,
                poolName,
                size, volumePermissions, lun, volumeGroup);

        return mcs;
    }



    /**
     * Returns the LUN to use. A negative LUN is replaced by the first available one, and any other
     * LUN must appear in the available list. With available {3, 5, 7}: -1 becomes 3, 5 is kept and
     * 4 is rejected.
     */
    private int validateLun(ConfigContext context, int lun, T4Interface array)
        throws CoreUIBusException, BadParameterException {

        int[] availableLUNs = getAvailableLUNNumbers(context, array);

        boolean lunFound = false;

        // A null available list leaves lunFound false, so every LUN is rejected, negative ones
        // too.
        if (availableLUNs != null) {

            // A negative LUN with an empty available list is not replaced and falls through to the
            // rejection below.
            if (lun<0 && availableLUNs.length>0) {
                // A negative LUN takes the first available LUN.
                lun = availableLUNs[0];
                lunFound = true;
            }

            // The loop stops as soon as a match is found; after a negative LUN has been replaced,
            // it does not run at all.
            for (int i=0; i<availableLUNs.length && lunFound==false; i++) {

                if (availableLUNs[i] == lun) {
                    lunFound = true;
                }

            }
        }

        if (lunFound == false) {
            // The error carries the LUN as text; for a negative request this is still the original
            // negative number.
            throw new BadParameterException((Integer.valueOf(lun)).toString(),
                                            "error.lunUnavailable");
        }

        return lun;
    }

    public void checkIfEnoughStorageCapacityAvailable(BigInteger
            requestedSize, RaidGroupInterface pool)
        throws ConfigMgmtException, BadParameterException {
        // Only a size strictly greater than the pool's available capacity fails. With 100
        // available, a request of 100 passes and 101 fails.
        if (requestedSize.compareTo(pool.getAvailableCapacity()) > 0) {
            throw new BadParameterException(requestedSize.toString(),
            "error.insufficientDiskSpace");
        }
    }

    public void checkRequestedVolumeSize(BigInteger
            size) throws BadParameterException {
        // compareTo is used because both values are BigInteger; a null size would throw
        // NullPointerException.
        if (size.compareTo(Constants.StorageSize.MIN_VOLUME_SIZE)<0) {
            throw new BadParameterException(size.toString(),
                    "error.volumes.volumeSizeTooSmall");
        }
    }

    public void checkIfVolumeCountOverMax(T4Interface array, List volumes) throws
                                      BadParameterException,
                                      ConfigMgmtException {
        // A null volume list skips the check. The comparison is strict, so with a maximum of 2, a
        // list of 2 existing volumes passes and a list of 3 fails.
        if (volumes!=null &&
                volumes.size()>array.getMaxNumberOfVolumes()
           ) {
            // No parameter value is attached to this error, only the message key.
            throw new BadParameterException("",
                    "error.volumes.numberOfVolumexExceededMaximum");
        }
    }

    public void removeFromVolumeGroup (ConfigContext configContext,
                                       StorageVolumeInterface
                                                  volumeInterface,
                                       String volumeGroup)
    throws Exception {

        // The group is looked up in the array named by the volume itself, not in an array the
        // caller chooses.
        VolumeGroupInterface volumeGroupInterface =
           null;
        VolumeGroups volGroupBusObj = new VolumeGroups();
        volumeGroupInterface = volGroupBusObj.getVolumeGroupInterface(configContext,
                                                     findArrayByName(configContext,
                                            volumeInterface.getT4Name()), volumeGroup);

        // Lookup failures propagate as exceptions; the trace line runs only after a successful
        // removal.
        volumeGroupInterface.deleteVolumeFromGroup(volumeInterface);
        Trace.verbose(this, "removeFromVolumeGroup", "Removed volume = "
                              + volumeInterface.getName()
                              + " from volume group = "
                              + volumeGroupInterface.getName());
    }

    /**
     * A volume can be added to multiple groups
     * for ex. Map clients 1&2 with volumes.
     *
     * @param configContext
     * @param volumeInterface
     * @param volumeGroups
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @throws ArrayStatusNotOkException
     */
    public void addToVolumeGroups (ConfigContext configContext,
                                   StorageVolumeInterface volumeInterface,
                                   String[] volumeGroups)
    throws ConfigMgmtException, ItemNotFoundException, ArrayStatusNotOkException {

        VolumeGroupInterface volumeGroupInterface = null;
        VolumeGroups volGroupBusObj = new VolumeGroups();
        // Each group is resolved on its own, including a fresh lookup of the array. An exception
        // part way through leaves the additions already made in place.
        for (int i=0; i<volumeGroups.length; i++) {
            volumeGroupInterface =
                volGroupBusObj.getVolumeGroupInterface(configContext,
                                                     findArrayByName(configContext,
                                              volumeInterface.getT4Name()),
                                              volumeGroups[i]);

            volumeGroupInterface.addVolumeToGroup(volumeInterface);
        Trace.verbose(this, "addToVolumeGroup", "Added volume = "
                              + volumeInterface.getName()
                              + " to volume group = "
                              + volumeGroupInterface.getName());
        }
    }


    /**
     * deletes the selected volumes sequentially and collects their
     * MethodCallStatus objects; stops at the first failure.
     *
     * @param storageVolumeInterfaces is the return from the
     * business object of the
     * list of all objects.
     * @param selectedItems list of objects to be removed.
     * @returns method call statuses
     * @throws ConfigMgmtException
     */
    public List deleteItems(
        List storageVolumeInterfaces,
        int[] selectedItems) throws ConfigMgmtException {

        // Statuses are returned in deletion order. The failing status is added before the return,
        // so it is always the last element.
        List returnStatuses = new ArrayList();

        for (int i = 0; i < selectedItems.length; i++) {

            // selectedItems are indices into storageVolumeInterfaces. For {2, 0}, if deleting item
            // 2 returns a nonzero code, one status is returned and item 0 is left untouched.
            StorageVolumeInterface svi = (StorageVolumeInterface)
                storageVolumeInterfaces.get(selectedItems[i]);
            // Group membership is removed before deletion, so a volume whose delete fails may
            // still have lost its groups.
            svi.removeFromAllGroups();
            MethodCallStatus statusResult = svi.delete();
            returnStatuses.add(statusResult);
            // A return code of zero is treated as success; any other value stops the loop.
            if (statusResult.getReturnCode() != 0) {
                return (returnStatuses);
            }
        }

        return (returnStatuses);
    }

    /**
     * Deletes all given volumes; stops at the first failure.
     *
     * @param storageVolumeInterfaces
     * @return method call statuses
     * @throws ConfigMgmtException
     */
    public List deleteItems(List storageVolumeInterfaces)
        throws ConfigMgmtException {
        // Works like the indexed version, but walks the whole list in order.
        List returnStatuses = new ArrayList();
        Trace.methodBegin(this, "deleteItems; 1 param");

        for (int i = 0; i < storageVolumeInterfaces.size(); i++) {

            StorageVolumeInterface svi = (StorageVolumeInterface)
                storageVolumeInterfaces.get(i);

            // remove this item from all groups first
            svi.removeFromAllGroups();

            svi.getName();
            MethodCallStatus statusResult = svi.delete();
            returnStatuses.add(statusResult);

            if (statusResult.getReturnCode() != 0) {
                return (returnStatuses);
            }  // there was an error
        }  // for all items

        return (returnStatuses);
    }

    public MethodCallStatus delete(StorageVolumeInterface volume)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "delete(volume)");

        // The returned status is not checked here; the caller must inspect it.
        volume.removeFromAllGroups();

        String name = volume.getName();
        Trace.verbose(this, "delete(volume)", "Trying to delete volume = "
                      + name);

        MethodCallStatus mcs = volume.delete();

        return mcs;
    }

    /**
     * Deletes volume from the given array
     *
     * @param context
     * @param arrayName
     * @param volumeName
     * @throws Exception
     */
    public void deleteVolume (ConfigContext context, String arrayName,
                              String volumeName) throws Exception {

        // The delete status is discarded, so failures are visible only through exceptions.
        String methodName = "delete";
        Trace.methodBegin(this, methodName);

        // 1. Find array by name
        T4Interface array = findArrayByName(context, arrayName);
        Trace.verbose(this, methodName, "Got the array = " + arrayName);

        // 2. Scope the volume manager to the array
        manageVolInt.setScope(array);

        // 3. get list of volumes
        List volumes = listByArray(context, array);
        // A null volume list means nothing is deleted and no error is raised.
        if (volumes != null) {
            Trace.verbose(this, methodName, "Got the list of volumes for the "
                          + "given array");


            // A missing volume throws ItemNotFoundException before anything is removed.
            StorageVolumeInterface volume =
                findNamedVolume (volumeName, volumes);
            Trace.verbose(this, methodName, "Found volume with the given name"
                          + " = " + volumeName);

            // 4. delete volume
            volume.removeFromAllGroups();
            volume.delete();
        }

    }

    /**
     * return the volume with the given name; else throw an exception.
     * @param name String
     * @param toFilter List
     * @return StorageVolumeInterface
     * @throws ItemNotFoundException
     */
    public StorageVolumeInterface findNamedVolume(String name,
                                                  List toFilter)
         throws ItemNotFoundException {
        StorageVolumeInterface volume = null;

        // Matching uses BOComparators.VOLUME_COMPARATOR, so what counts as the same name is
        // defined there.
        volume = (StorageVolumeInterface)FilterUtil.findNamedObject( name, toFilter,
                               BOComparators.VOLUME_COMPARATOR);
        // Because of this check the method never returns null, and callers rely on an exception
        // instead.
        if (volume == null) {
            throw new ItemNotFoundException(name);
        }

        return volume;
    }

    /**
     * Modifies volume properties
     *
     * @param context
     * @param arrayName
     * @param oldName
     * @throws Exception
     */
    public void modifyVolume(ConfigContext context, String arrayName,
        String oldName, String newName,
        String volumePermissions)
    throws Exception {

        Trace.methodBegin(this, "modify");
        // 1. find the object
        T4Interface array = findArrayByName(context, arrayName);
        // Scoping and listing here use the shared manager, and the volume must exist or
        // ItemNotFoundException is thrown.
        List volumeList = listByArray(context, array);
        StorageVolumeInterface storageVolumeInterface =
            findNamedVolume(oldName, volumeList);

        // 2. modify the object
        if (newName != null && !newName.equals(oldName)) {
            storageVolumeInterface.setName(newName);
        }
        // Permissions are always set to the given value, even when only the name changes.
        storageVolumeInterface.setVolumePermissions(volumePermissions);

        // 3. update the object
        storageVolumeInterface.save();
    }


    /**
     * Before removing initiators from InitiatorGroup, we need to
     * first find all the volumes that are affected by the removal.
     *
     * @param config
     * @return affectedVolumes
     * @throws Exception
     */
    public Enumeration getAffectedVolumesForInitiatorRemoval(ConfigContext
            config, T4Interface t4, InitiatorGroupInterface ig)
        throws Exception {

        String methodName =  "getAffectedVolumesForInitiatorRemoval";
        Trace.methodBegin(this,methodName);

        List allBindings = null;
        VolumeGroupInterface vgi = null;
        List volumes = null;
        BindingInterface bi = null;
        Bindings bindBusObj = new Bindings();

        // Only bindings of the given initiator group are read, with no filter; the config and t4
        // arguments are not otherwise used.
        allBindings = bindBusObj.listForIg(config, null, ig);
        StorageVolumeInterface vol = null;
        // Keyed by volume name, so a volume reached through several bindings is counted once. If
        // two bindings' groups both hold volume "v1", one key results.
        Hashtable affectedVols = new Hashtable();
        for (int i=0; i <allBindings.size(); i++ ) {
            bi = (BindingInterface)allBindings.get(i);
            vgi = bi.getVolumeGroup();

            volumes = vgi.getVolumes();
            // A volume group with a null volume list is skipped.
            if (volumes!=null) {
                for (int j=0; j < volumes.size(); j++ ) {
                    vol = (StorageVolumeInterface)volumes.get(j);
                    affectedVols.put(vol.getName(), vol);
                }
            }
        }

        // The enumeration holds volume names, not volume objects, and Hashtable gives no fixed
        // order.
        return affectedVols.keys();
    }

    /**
     *
     * Goal: Retreive volume (StorageVolumeInterface) by name pair
     *       and T4Interface reference.
     *
     * Workflow:
     *   - Retreive all volumes for a given T4
     *   - Return volume with the corresponding name.
     *
     * @param context
     * @param array
     * @param name
     * @return
     * @throws ItemNotFoundException
     * @throws ConfigMgmtException
     */
    public StorageVolumeInterface getVolumeByName(ConfigContext context,
                                                  T4Interface array,
                                                  String name)
    throws ItemNotFoundException, ConfigMgmtException {
        String methodName = "getVolumeByName";
        Trace.methodBegin(this, methodName);
        // Scopes the shared manager to the array and reads its volumes with no filter before
        // matching the name.
        List volumes = list(context, null, array);
        Trace.verbose(this, methodName, "Searching for volumes with name = "
                      + name);
        StorageVolumeInterface volume =
            findNamedVolume(name, volumes);
        Trace.verbose(this, methodName, "Found volume with given name!");

        return volume;
    }

    public List getVolumesWithNoMembership(ConfigContext context,
                                           T4Interface array)
                                             throws ConfigMgmtException {
         // A local manager hides the field, so the restriction and scope set here do not carry
         // over to the shared manager used elsewhere.
         ManageStorageVolumesInterface manageVolInt = ManageStorageVolumesFactory.getManager();
         // restriction 0: volumes without group membership
         manageVolInt.setRestriction(0);
         manageVolInt.setScope(array);
         manageVolInt.init(context, null);
         return manageVolInt.getItemList();
     }

    public int getAllowedNameLength() {
        // A fixed length that does not depend on the array or context.
        return 12;
    }

}
