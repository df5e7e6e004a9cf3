package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.InvocationHelper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Implementation of spares management functions
 */
class ManageArraySpares {

    private static final int MAX_POOL_SIZE = 8;
    private static final int SLOT_1 = 1;

    // the t4 context
    private T4Interface _t4 = null;

    // context info
    private ConfigContext _context = null;
    private CIMOMHandleWrapper _cimClient =  null;
    private CIMObjectPath _t4CimObjectPath = null;

    // disks & disk info
    private ManageDisksInterface _mdisks = null;
    private List _disks = null;

    // tray & tray info
    private ManageTraysInterface _mtrays = null;
    private List _trays = null;

    // ahs data
    private List _ahsPool = null;
    /**
     * The value -1 means init has not run; after init it lies from 0 to MAX_POOL_SIZE.
     */
    private int  _maxPoolSize = -1;

    // holds new ahs pool changes when we're getting/setting
    private List _newAhsPool = null;


    /**
     * Initialization method
     * @param context The config context
     * @param t4 The t4
     *
     * @throws ConfigMgmtException if the disk information cannot be loaded
     */
    public void init(
        ConfigContext context, T4Interface t4)
        throws ConfigMgmtException {
        String methodName = "init";
        Trace.methodBegin(this, methodName);
        _t4 = t4;
        _context = context;
        _cimClient = context.getClient();

        // get disk info
        if (_mdisks == null) {
            // The manager is made only when none was set, so a manager given through
            // setManageDisks is used as it is.
            _mdisks = ManageDisksFactory.getManager();
            _mdisks.setScope(t4);
            _mdisks.init(context, (SearchFilter)null);
        }
        _disks = _mdisks.getItemList();

        // get all current ahs
        // also count total unassigned disks, to find maximum poolsize
        _ahsPool = new ArrayList();
        _maxPoolSize = 0;
        DiskInterface next;
        String role;
        for (int i = 0; i < _disks.size(); i++) {
            next = (DiskInterface)_disks.get(i);
            role = next.getRole();

            // if unassigned, add to count of unassigned
            // NOTE: unassigned disks in slot 1 are not counted
            if (role.equals("unassigned")) {
                // A slot 1 disk is not counted as usable because a tray must not be left with slot
                // 1 as its only unassigned disk (see isTrayAvailableForAhsAdd). Example: three
                // unassigned disks in slots 1, 5 and 9 plus two standby disks give a maximum of 4.
                if (next.getSlotNumber() != SLOT_1) {
                    _maxPoolSize++;
                }

            // if role is appropriate, add to pool
            } else if (role.equals("globalStandbyDisk")) {
                _ahsPool.add(next);
                // Current standby disks count toward the maximum, so the maximum is the size the
                // pool could reach, not how many more can be added.
                _maxPoolSize++;
            }
        }

        // pool size cant be greater than max
        if (_maxPoolSize > MAX_POOL_SIZE) {
            // The maximum is capped at MAX_POOL_SIZE. Example: twelve candidate disks still give
            // 8.
            _maxPoolSize = MAX_POOL_SIZE;
        }
    }

    /**
     * Get the maximum allowed ahs pool size
     * @return field
     */
    public int getMaxAhsPoolSizeAllowed() {
        return _maxPoolSize;
    }


    /**
     * Get the ahs poolsize
     * @return this field, or new value if it has been set
     */
    public int getAhsPoolSize()
    {
        String methodName = "getAhsPoolSize";
        Trace.methodBegin(this, methodName);
        if (_newAhsPool != null) {
            // A pending, unsaved change wins over the current pool.
            return _newAhsPool.size();
        }

        return _ahsPool.size();
    }

    /**
     * Save a new pool size
     * @return MethodCallStatus
     *
     * @throws ConfigMgmtException if the spared set could not be changed
     */

    public MethodCallStatus save()
    throws ConfigMgmtException {
        String methodName = "save";
        Trace.methodBegin(this, methodName);
        MethodCallStatus methodCallStatus = new MethodCallStatus();

        // if unchanged, nothing to do
        if ((_newAhsPool == null) || (_newAhsPool.size() == _ahsPool.size())) {
            Trace.verbose(this,methodName,"no change in size, done");
            methodCallStatus.setReturnCode(0);
            return methodCallStatus;
        }

        String[] logargs = new String[1];
        logargs[0] = _t4.getName();

        try {
            InvocationHelper helper = new InvocationHelper();

            // gather up all storage extents to pass in
            // use the object path for the StorageExtent
            DiskInterface disk;
            Vector storageExtVector = new Vector();

            for (int i = 0; i < _newAhsPool.size(); i++) {
                disk = (DiskInterface)_newAhsPool.get(i);

                if(Trace.isTraceEnabled(this)) {
                    Trace.verbose(this,methodName,
                       "Disk to add to ahs:" +
                       disk.getStorageExtentObjectPath());
                }

                storageExtVector.add(disk.getStorageExtentObjectPath());
            }

            CIMArgument[] inArgs = buildInArgsForInitialize(
                getSparedSetCimObjPath(), storageExtVector);
            // Output slots are passed in with null values for the invoke call to fill in.
            CIMArgument[] outArgs = new CIMArgument[2];

            outArgs[0] =
                new CIMArgument(
                    "Job", new CIMValue(null));
            outArgs[1] =
                new CIMArgument(
                    "SparedSet", new CIMValue(null));

            // Get Storage Configuration Service object path,
            // This object is used to invoke method
            if (_t4CimObjectPath == null) {
                Trace.verbose(this,methodName,"T4 CIM object path " +
                    "needed to get StorageConfigurationService but not " +
                    "cached yet.");
                // The object path is cached after the first save, so it is fetched from the t4
                // only once per instance.
                _t4CimObjectPath = _t4.getInstance().getObjectPath();
            }

            CIMObjectPath confServiceObjectPath =
                StorageConfigurationServiceBuilder.getInstance(_cimClient,
                _t4CimObjectPath);

            Trace.verbose(this,methodName,
                "Configuration service object path is: " +
                confServiceObjectPath);

            ArrayList jobLinks = new ArrayList();

            Trace.verbose(this,methodName,
                "Input parameters for invoke method initialized.");

            // The whole spare set is sent again as a full list, not as a change. The call creates
            // or replaces the set with exactly these extents.
            helper.invoke(
                null, _context, methodCallStatus, inArgs,
                outArgs, confServiceObjectPath,
                "CreateOrModifyArraySparedSet",
                jobLinks);

            Trace.verbose(this, methodName, "Came back from invoke() " +
                "method with return code: " +
                methodCallStatus.getReturnCode());

            LogAPI.staticLog("ARRAY_SPARE_CHANGE", logargs,
                new String[0]);

            // re-init
            _mdisks = null;
            _mtrays = null;
            // init leaves _newAhsPool as it is, so a later getAhsPoolSize still reports the saved
            // list until setAhsPoolSize runs again.
            init(_context, _t4);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName , "Failed: " +
                cme.getMessage());
            LogAPI.staticLog("ARRAY_SPARE_CHANGE_ERROR", logargs,
                new String[0]);
            // The exception key is replaced so callers see one save failure key, whatever step
            // failed.
            cme.setExceptionKey("AHS_SAVE_FAILURE");
            throw cme;
        }

        return methodCallStatus;
    }

    /**
     * Set the new poolsize
     *
     * @throws ConfigMgmtException if the size exceeds the maximum or
     * drives cannot be added or removed
     */
    public List setAhsPoolSize(int newAhsPoolSize)
        throws ConfigMgmtException {
        String methodName = "setAhsPoolSize";
        Trace.methodBegin(this, methodName);

        // if requested size is same as current, nothing to do
        if (newAhsPoolSize == _ahsPool.size()) {
            Trace.verbose(this,"setAhsPoolSize","new size = old size");
            _newAhsPool = null;
            return _ahsPool;
        }
        // Only the fixed cap is checked here; going past the computed _maxPoolSize shows up later
        // as ADD_AHS_DISK_FAILURE.
        if (newAhsPoolSize > MAX_POOL_SIZE) {
            throw new ConfigMgmtException("MAX_AHS_DISK_FAILURE",
                "requested ahs pool size exceeds max: " + MAX_POOL_SIZE);
        }

        // need tray info
        if (_mtrays == null) {
            _mtrays = ManageTraysFactory.getManager();
            _mtrays.setScope(_t4);
            _mtrays.init(_context, (SearchFilter)null);
        }
        _trays = _mtrays.getItemList();

        // initialize new ahs poolsize
        _newAhsPool = new ArrayList();
        // The new pool starts as a copy of the current one, and add or remove then change only
        // this copy. _ahsPool stays as it is until save and init run.
        _newAhsPool.addAll(_ahsPool);

        // are we adding or removing?
        if (newAhsPoolSize > _ahsPool.size()) {
            addAhsDrives(newAhsPoolSize);
        } else {
            removeAhsDrives(newAhsPoolSize);
        }

        return _newAhsPool;
    }

    /**
     * Remove all ahs drives on a specified tray
     * @param trayId The tray id ahs drives to be removed from
     *
     * @return newAhsPool list without drives on the given tray
     *
     * @throws ConfigMgmtException if this object has not been initialized
     */
    public List removeAllAhsDrivesOnTray(int trayId)
        throws ConfigMgmtException {
        String methodName = "removeAllAhsDrivesOnTray";
        Trace.methodBegin(this, methodName);

        // we may have failed init, if so return error
        if (_ahsPool == null) {
            Trace.error(this,"removeAllAhsDrivesOnTray",
                "ManageArraySpares not initialized");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "ManageArraySpares not initialized.");
        }

        // initialize new ahs poolsize
        DiskInterface next = null;
        // This replaces any pending change from setAhsPoolSize. Only disks on other trays are
        // kept.
        _newAhsPool = new ArrayList();

        // for each disk in ahs pool, if not in removed tray, add to
        // newAhsPool.
        for (int i = 0; i < _ahsPool.size(); i++) {
            next = (DiskInterface)_ahsPool.get(i);
            if (next.getTrayId() != trayId) {
                _newAhsPool.add(next);
            }
        }

        return _newAhsPool;
    }


    /** PRIVATE METHODS **/

    /**
     * Private method to add an ahs drive
     *
     * @param totalPoolSize The new pool size
     *
     * @throws ConfigMgmtException if no free disk is available
     *
     * NOTE: drives that can be used:
     *   - any disk that has a role of unassigned and is not slot 1
     *     or: slot 1 has a role of unassigned
     */
    private void addAhsDrives(int totalPoolSize)
        throws ConfigMgmtException {
        String methodName = "addAhsDrives";
        Trace.methodBegin(this, methodName);
        List disksToAdd = new ArrayList();

        TrayInterface next;
        // One disk is picked per round, and each round looks again at all trays, with the picks so
        // far taken into account.
        for (int currentSize = _ahsPool.size();
            totalPoolSize > currentSize; currentSize++) {

            List minTrays = new ArrayList();
            List minControllerTrays = new ArrayList();
            int min = -1; // number of disks of the smallest tray

            for (int i = 0; i < _trays.size(); i++) {
                next = (TrayInterface)_trays.get(i);
                Trace.verbose(this, "addAhsDrives", "checking "+
                    next.getId());

                // check to see if this tray has a valid free disk for
                // this ahs
                int alreadyAdded = 0;
                Iterator iter = disksToAdd.iterator();
                DiskInterface iterDisk = null;
                while (iter.hasNext()) {
                    iterDisk = (DiskInterface)iter.next();
                    // Disk tray ids are ints while tray ids are strings, so getId must parse as an
                    // int, or NumberFormatException escapes this method.
                    if (iterDisk.getTrayId() ==
                        Integer.parseInt(next.getId())) {
                            alreadyAdded++;
                    }
                }

                // see ig this tray has a free disk to ba added
                // if not, skip it
                if (!isTrayAvailableForAhsAdd(alreadyAdded, next)) {
                    Trace.verbose(this, "addAhsDrives", "none available");
                    continue;
                }

                // count this tray is number of ahs disks
                // also check to see if this tray can supply an ahs
                int numberOfAhs = next.getNumberOfDisksInRole(
                    "globalStandbyDisk");
                // Disks chosen earlier in this request count as standby disks, so later rounds
                // spread across trays. Example: two trays with 0 standby disks get one each before
                // either gets a second.
                numberOfAhs += alreadyAdded;
                // if this tray has less disks, reset min trays &
                // start a new list
                if (minTrays.size() == 0) {
                    minTrays.add(next);
                    min = numberOfAhs;
                    // Tray type 17 is kept as a separate list of candidates; when any of them tie
                    // for the minimum, they win over other trays.
                    if (next.getTrayType() == 17) {
                            minControllerTrays.add(next);
                    }
                } else if (numberOfAhs < min) {
                    minTrays.clear();
                    minTrays.add(next);
                    min = numberOfAhs;
                    minControllerTrays.clear();
                    if (next.getTrayType() == 17) {
                            minControllerTrays.add(next);
                    }

                // if this tray has equal number, add it to list
                } else if (numberOfAhs == min) {
                    minTrays.add(next);
                    if (next.getTrayType() == 17) {
                            minControllerTrays.add(next);
                    }
                }

                Trace.verbose(this, "addAhsDrives", "min: "+min);
            }

            // if no tray qualifies, error
            if (minTrays.size() == 0) {
                Trace.verbose(this, "addAhsDrives",
                    "no room to add ahs drive");
                throw new ConfigMgmtException("ADD_AHS_DISK_FAILURE",
                    "no free disks to add to ahs");
            }

            TrayInterface theTray = null;

            // if there are multiple controller trays in
            // minControllerTrays, choose smallest tray id
            if (minControllerTrays.size() > 0) {
                theTray = findSmallestTrayId(minControllerTrays);

            // else from minTrays, choose smallest tray id
            } else {
                theTray = findSmallestTrayId(minTrays);
            }
            Trace.verbose(this, "addAhsDrives", "got a tray: "+
                theTray.getId());

            // now find a suitable disk to suppply the ahs
            addAhsToTray(theTray, disksToAdd);
        }

        // add the disks added to newAhsPool
        _newAhsPool.addAll(disksToAdd);
    }


    /**
     * Add an AHS to the given tray
     *
     * @param tray The tray to add AHS to
     * @param disksToAdd List of disks to add
     *
     * @throws ConfigMgmtException
     */
    private void addAhsToTray(TrayInterface tray, List disksToAdd)
        throws ConfigMgmtException {
        String methodName = "addAhsToTray";
        Trace.methodBegin(this, methodName);
        DiskInterface next;
        DiskInterface thisDisk;
        DiskInterface theDisk = null;
        Iterator iter;
        int maxSlot = -1;
        boolean found;

        // get disks on tray
        List disks = tray.getDiskList();

        // NOTE: need to find an appropriate disk to use
        // find max slot number
        for (int i = 0; i < disks.size(); i++) {
            next = (DiskInterface)disks.get(i);

            // if not unassigned, skip
            if (!next.getRole().equals("unassigned")) {
                continue;
            }
            Trace.verbose(this, "addAhsToTray", "Found UNASSIGNED at "+
                next.getSlotNumber());

            // if already used for different ahs, skip
            found = false;
            iter = disksToAdd.iterator();
            while (iter.hasNext()) {
                thisDisk = (DiskInterface)iter.next();
                // A disk is matched by tray and slot, not by reference, because the disks picked
                // come from each tray's own disk list.
                if (thisDisk.getSlotNumber() == next.getSlotNumber() &&
                    thisDisk.getTrayId() == next.getTrayId()) {
                    found = true;
                }
            }
            if (found) {
                continue;
            }

            // this is a new disk used for this ahs, add if slot > maxSlot
            if (theDisk == null) {
                theDisk = next;
                maxSlot = theDisk.getSlotNumber();
            } else if (next.getSlotNumber() > maxSlot) {
                theDisk = next;
                maxSlot = theDisk.getSlotNumber();
            }
        }

        // if we havent found, throw excpetion
        if (theDisk == null) {
            throw new ConfigMgmtException("ADD_AHS_DISK_FAILURE",
                "no free disks to add to ahs");
        }

        disksToAdd.add(theDisk);
        Trace.verbose(this, "addAhsToTray", "Added AHS: "+theDisk.getName());
    }

    /**
     * Remove an AHS from the given tray
     *
     * @param tray The tray to remove AHS from
     * @param disksToRemove List of disks to remove
     *
     * @throws ConfigMgmtException
     */
    private void removeAhsFromTray(TrayInterface tray, List disksToRemove)
        throws ConfigMgmtException {
        String methodName = "removeAhsFromTray";
        Trace.methodBegin(this, methodName);
        DiskInterface next;
        DiskInterface theDisk = null;
        Iterator iter;
        int minSlot = -1;
        boolean found;

        // get disks on tray
        List disks = tray.getDiskList();

        // find an ahs disk and remove it
        // use disk with smallest slot #
        for (int i = 0; i < disks.size(); i++) {
            next = (DiskInterface)disks.get(i);

            // if not a ahs, skip
            if (!next.getRole().equals("globalStandbyDisk")) {
                continue;
            }

            // if already removed, skip
            found = false;
            iter = disksToRemove.iterator();
            while (iter.hasNext()) {
                DiskInterface iterDisk =
                    (DiskInterface)iter.next();
                // Here a removed disk is matched by reference, which relies on getDiskList
                // returning the same objects on each call.
                if (iterDisk == next) {
                    found = true;
                }
            }
            if (found) {
                continue;
            }

            // this is a new disk used for this remove,
            // add if slot < minSlot
            if (theDisk == null) {
                theDisk = next;
                minSlot = theDisk.getSlotNumber();
            } else if (next.getSlotNumber() < minSlot) {
                theDisk = next;
                minSlot = theDisk.getSlotNumber();
            }
        }

        // if we havent found, throw excpetion
        if (theDisk == null) {
            throw new ConfigMgmtException("REMOVE_AHS_DISK_FAILURE",
                "no ahs disks to remove");
        }

        disksToRemove.add(theDisk);
        Trace.verbose(this, "removeAhsFromTray", "Removed AHS: "+
            theDisk.getName());
    }


    /**
     * return true if a tray is available for adding an ahs disk
     *
     * @param alreadyAdded
     * @param tray The tray to check
     *
     * @return true if a viable disk to be built on the tray
     */
    private boolean isTrayAvailableForAhsAdd(int alreadyAdded, TrayInterface tray)
            throws ConfigMgmtException {
        String methodName = "isTrayAvailableForAhsAdd";
        Trace.methodBegin(this, methodName);

        // if no unassigned disks, it we cant use it
        int unassigned = tray.getNumberOfDisksInRole("unassigned");
        unassigned -= alreadyAdded;
        Trace.verbose(this, "isTrayAvailableForAhsAdd", "unassigned: "+
            unassigned);
        // alreadyAdded is subtracted so that disks picked earlier in the same request are not
        // offered twice. Example: 3 unassigned minus 2 already picked leaves 1, which leads to the
        // slot 1 check.
        if (unassigned == 0) {
            return false;
        }

        // if 2 or more unassigned, we ca use it
        if (unassigned > 1) {
            return true;
        }

        // here unassigned is 1; if slot 1 is unassigned, we cant use it
        List disks = tray.getDiskList();
        DiskInterface next;
        for (int i = 0; i < disks.size(); i++) {
            next = (DiskInterface)disks.get(i);
            // With exactly one unassigned disk left, the tray is usable only if that disk is not
            // in slot 1. If slot 1 holds some other role, the one unassigned disk is elsewhere.
            if (next.getSlotNumber() == SLOT_1) {
                if (next.getRole().equals(
                    "unassigned")) {
                        return false;
                }
                return true;
            }
        }

        // no slot 1 disk found
        Trace.verbose(this, "isTrayAvailableForAhsAdd", "returning false by default");
        // A tray whose disk list has no slot 1 entry is never offered when only one unassigned
        // disk remains.
        return false;
    }

    /**
     * Take a list of trays, and find the one with the smallest
     * id
     *
     * @param trayList A list of Trays
     *
     * @return TrayInterface
     */
    private TrayInterface findSmallestTrayId(List trayList) {
        String methodName = "findSmallestTrayId";
        Trace.methodBegin(this, methodName);

        // if only one, return
        if (trayList.size() == 1) {
            Trace.verbose(this,"findSmallestTrayId","only one, done");
            return (TrayInterface)trayList.get(0);
        }

        TrayInterface next = null;
        String minTrayId = null;
        TrayInterface minTray = null;

        for (int j = 0; j < trayList.size(); j++) {
            next = (TrayInterface)trayList.get(j);

            if (minTrayId == null) {
                minTrayId = next.getId();
                minTray = next;
            } else if (minTrayId.compareTo(next.getId()) > 0) {
                minTrayId = next.getId();
                minTray = next;
            }
            Trace.verbose(this, "findSmallestTrayId",
                "minTrayId: "+minTrayId);
        }
        return minTray;
    }

    /**
     * Private method to remove an ahs drive
     *
     * @param totalPoolSize The new pool size
     *
     * @throws ConfigMgmtException if no ahs disk can be removed
     */
    private void removeAhsDrives(int totalPoolSize)
    throws ConfigMgmtException {
        String methodName = "removeAhsDrives";
        Trace.methodBegin(this, methodName);
        List disksToRemove = new ArrayList();

        TrayInterface next;
        // One disk is removed per round, and each time it comes from a tray with the most standby
        // disks still left.
        for (int currentSize = _ahsPool.size();
            currentSize > totalPoolSize; currentSize--) {

            List maxTrays = new ArrayList();
            List maxExpansionTrays = new ArrayList();
            int max = -1; // number of ahs disks of the fullest tray

            for (int i = 0; i < _trays.size(); i++) {
                next = (TrayInterface)_trays.get(i);
                Trace.verbose(this, "removeAhsDrives", "checking "+
                    next.getId());

                // count ahs disks already chosen for removal on this tray
                int alreadyRemoved = 0;
                Iterator iter = disksToRemove.iterator();
                while (iter.hasNext()) {
                    DiskInterface iterDisk = (DiskInterface)iter.next();
                    if (iterDisk.getTrayId() ==
                        Integer.parseInt(next.getId())) {
                        alreadyRemoved++;
                    }
                }

                // count this tray is number of ahs disks
                int numberOfAhs = next.getNumberOfDisksInRole(
                    "globalStandbyDisk");
                // Standby disks already chosen for removal no longer count, so repeated removals
                // move on to the next fullest tray.
                numberOfAhs -= alreadyRemoved;

                // if this tray has more disks, reset max trays &
                // start a new list
                if (maxTrays.size() == 0) {
                    maxTrays.add(next);
                    max = numberOfAhs;
                    // Tray type 18 is kept as a separate list; when any of them tie for the
                    // maximum, they are preferred for removal over other trays.
                    if (next.getTrayType() ==
                        18) {
                        maxExpansionTrays.add(next);
                    }
                } else if (numberOfAhs > max) {
                    maxTrays.clear();
                    maxTrays.add(next);
                    max = numberOfAhs;
                    maxExpansionTrays.clear();
                    if (next.getTrayType() ==
                        18) {
                        maxExpansionTrays.add(next);
                    }

                // if this tray has equal number, add it to list
                    }
                    else if (numberOfAhs == max) {
                    maxTrays.add(next);
                    if (next.getTrayType() ==
                        18) {
                        maxExpansionTrays.add(next);
                    }
                }

                Trace.verbose(this, "removeAhsDrives", "max: "+max);
            } // end for loop, quering each tray

            // if no tray found, error
            if (maxTrays.size() == 0) {
                Trace.verbose(this, "removeAhsDrives",
                    "none found");
                throw new ConfigMgmtException("REMOVE_AHS_DISK_FAILURE",
                    "no ahs disks to remove");
            }

            TrayInterface theTray = null;

            // if there are multiple expansion trays in
            // maxExpansionTrays, choose highest tray id
            if (maxExpansionTrays.size() > 0) {
                theTray = findHighestTrayId(maxExpansionTrays);

            // else from maxTrays, choose highest tray id
            } else {
                theTray = findHighestTrayId(maxTrays);
            }
            Trace.verbose(this, "removeAhsDrives", "found it: "+
                theTray.getId());

            removeAhsFromTray(theTray, disksToRemove);

        } // end for loop, wohle process

        // need to go through disksToRemove, and find the removed
        // disk(s) and remove them from the newArraySparePool
        Iterator iter = disksToRemove.iterator();
        DiskInterface iterDisk;
        while (iter.hasNext()) {
            iterDisk = (DiskInterface)iter.next();
            for (int i = 0; i < _newAhsPool.size(); i++) {
                DiskInterface poolDisk = (DiskInterface)_newAhsPool.get(i);
                if (iterDisk.getTrayId() == poolDisk.getTrayId() &&
                    iterDisk.getSlotNumber() == poolDisk.getSlotNumber()) {
                        // Removal by index while the loop index keeps going forward would skip the
                        // element that slides into slot i; this works only while tray id and slot
                        // match at most one pool disk.
                        _newAhsPool.remove(i);
                }
            }
        }
    }

    /**
     * Take a list of trays, and find the one with the largest
     * id
     *
     * @param trayList A list of Trays
     *
     * @return TrayInterface
     */
    private TrayInterface findHighestTrayId(List trayList) {
        String methodName = "findHighestTrayId";
        Trace.methodBegin(this, methodName);

        // if only one, return
        if (trayList.size() == 1) {
            return (TrayInterface)trayList.get(0);
        }

        TrayInterface next = null;
        String maxTrayId = null;
        TrayInterface maxTray = null;

        for (int j = 0; j < trayList.size(); j++) {
            next = (TrayInterface)trayList.get(j);

            Trace.verbose(this, "findHighestTrayId", "checking id: "+
                next.getId());

            if (maxTrayId == null) {
                maxTrayId = next.getId();
                maxTray = next;
            } else if (maxTrayId.compareTo(next.getId()) < 0) {
                maxTrayId = next.getId();
                maxTray = next;
            }
            Trace.verbose(this, "findHighestTrayId", "max: "+maxTrayId);
        }

        return maxTray;
    }


    /**
     * Build in parameters for the CreateOrModifyArraySparedSet method
     *
     * @param sparedSetObjectPath The Object path for array spared set
     * @param storageExtVector list of object paths of the spare disks
     */
    private CIMArgument[] buildInArgsForInitialize(
        CIMObjectPath sparedSetObjectPath, Vector storageExtVector) {
        String methodName = "buildInArgsForInitialize";
        Trace.methodBegin(this,methodName);
        CIMArgument[] cimInArgs = new CIMArgument[3];
        Vector v = new Vector();
        Enumeration theEnum = storageExtVector.elements();

        while (theEnum.hasMoreElements()) {
            // The object paths are passed as strings, not as CIMObjectPath values.
            v.add(theEnum.nextElement().toString());
        }
        // Build the first InArgument (RedundantExtents) for CIMMethod
        cimInArgs[0] = new CIMArgument(
            "RedundantExtents", new CIMValue(v));

        // Build the second InArgument (SparedSet) for CIMMethod
        Trace.verbose(this,methodName,"ssop: " + sparedSetObjectPath);
        cimInArgs[1] = new CIMArgument("SparedSet",
            new CIMValue(sparedSetObjectPath));

        // Build the third InArgument (JobDescription) for CIMMethod
        cimInArgs[2] = new CIMArgument("JobDescription",
            new CIMValue(""));

        return cimInArgs;
    }



    /**
     * Get the ArraySparedSet object path passed to the
     * CreateOrModifyArraySparedSet method
     *
     * @return The CIM Object Path to the ArraySparedSet CIM Object.
     *
     * @throws ConfigMgmtException: more than one or zero valid
     * ArraySparedSet cim instance returned, one is expected
     */
    private CIMObjectPath getSparedSetCimObjPath()
        throws ConfigMgmtException {
        String methodName = "getSparedSetCimObjPath";
        Trace.methodBegin(this, methodName);
        Enumeration theEnum = null;

        try {
          // The spared set is found by an InstanceId built from the cluster name, so the name must
          // match what the provider reports.
          String queryString = "select * from " +
              "SunStorEdge_6120ArraySparedSet " +
              "where InstanceId = 'StorEdge 6120 " +
              _t4.getClusterName() + " Array Spares" + "'";
          Trace.verbose(this,"getSparedSetCimObjPath",
              "ArraySparedSet Query string created: " +
              queryString);

          theEnum = CIMObjectWrapper.execQuery(_cimClient, queryString);

        } catch(ConfigMgmtException cme) {
            Trace.error(this,
                        "getSparedSetCimObjPath ",
                        "Failed: " +
                        cme.getMessage());
            throw cme;
        }

        // Exactly one instance is expected; zero or several fail instead of guessing.
        if (theEnum != null && theEnum.hasMoreElements()) {
            CIMInstance instance = (CIMInstance)theEnum.nextElement();
            if (theEnum.hasMoreElements()) {
                String message =
                    "More than one ArraySparedSet InstanceId" +
                    " instance returned for the array: " + _t4.getName();
                Trace.verbose(this,"getSparedSetCimObjPath",message);
                throw new ConfigMgmtException(
                    "TOOMANY_CIM_INSTANCE_RETURNED", message);
            } else {
                 return instance.getObjectPath();
            }
        }  else {
              String message =
                  "No ArraySparedSet InstanceId" +
                  " instances returned for the array: " + _t4.getName();
              Trace.verbose(this, "getSparedSetCimObjPath", message);
              throw new ConfigMgmtException(
                  "ZERO_CIM_INSTANCE_RETURNED", message);
        }
    }


    /** TEST METHODS **/

    /**
     * Set the tray manager object, for unit testing
     *
     * @param mtrays The mocked tray manager
     *
     */
    protected void setManageTrays(ManageTraysInterface mtrays) {
        _mtrays = mtrays;
    }

    /**
     * Set the disk manager object, for unit testing
     *
     * @param mdisks The mocked disk manager
     *
     */
    protected void setManageDisks(ManageDisksInterface mdisks) {
        _mdisks = mdisks;
    }

    protected List getAhsPool() {
        return _ahsPool;
    }
}
