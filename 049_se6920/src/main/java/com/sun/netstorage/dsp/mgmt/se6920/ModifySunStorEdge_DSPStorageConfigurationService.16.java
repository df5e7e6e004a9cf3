package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.beans.PropertyChangeEvent;
import java.math.BigInteger;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

/**
 * Creates volumes and snapshots on the array. Two inner listeners finish each create once the
 * array reports the new device's WWN.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS =
        "SunStorEdge_DSPAllocatedFromStoragePool";

    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";

    /**
     * Waits for the "asynchNewVolume" change that follows a volume create. It refreshes the cached
     * pages, wires the new volume to its pool and wakes the thread waiting on caller.
     */
    private class NewVolumeListener extends DspPropertyChangeListener {
        Vector volumeDisks;
        String volumeName;
        CIMObjectPath poolPath;
        CIMObjectPath cowPoolPath;
        CIMObjectPath extPath;
        Object caller;
        CIMArgument[] outParams;
        boolean notifyDone;
        UnsignedInt16 writeAct;
        UnsignedInt16 snapCnt;

        // need to get some more data from requests, most of it to do the
        // wiring
        NewVolumeListener(Object obj, ArrayObject dsp, String name,
                Vector disks, CIMObjectPath pPath, CIMArgument[] cimParams,
                CIMObjectPath cowPool) {

            super(dsp, name, false);

            notifyDone = false;
            writeAct = new UnsignedInt16(0);
            snapCnt = new UnsignedInt16(0);

            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);

            volumeName = name;
            volumeDisks = disks;
            // A path of the pool class means the volume was carved from a pool. Any other path is
            // kept as extPath, and that branch never builds the pool association.
            if (pPath.getObjectName().equals(POOL_CLASS)) {
                poolPath = pPath;
                extPath = null;
            } else {
                extPath = pPath;
                poolPath = null;
            }
            caller = obj;
            outParams = cimParams;
            cowPoolPath = cowPool;

            setDelay(10);

            // The listener registers itself here, so it starts receiving events as soon as it is
            // constructed. Each propertyChange removes it again.
            getDsp().getDspChangeListener().addPropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, METHOD, " End ");
        }

        public void setVolumeName(String newVolName) {
            volumeName = newVolName;
        }

        public void setWriteAct(UnsignedInt16 activity) {
            writeAct = activity;
        }

        public void setSnapCnt(UnsignedInt16 count) {
            snapCnt = count;
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        /**
         * Runs once the array reports a new volume's WWN in the event's new value. It unregisters
         * first, so one listener handles one event.
         */
        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);

            // Removing the listener before doing any work keeps a later "asynchNewVolume" event
            // from being handled twice by this instance.
            unregisterListener();
            // clear the output data
            outParams[0] = new CIMArgument("Job", null);
            outParams[1] = new CIMArgument("TheElement", null);

            DspRapidMark rm = (DspRapidMark) e.getSource();
            String newValue = e.getNewValue().toString();
            Trace.warn(this, METHOD,
                    " Property changed.  RM = " + rm.getName()
                    + ", new value = " + newValue);

            // reload the array page for the new volume
            String volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + newValue);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);

            // reload the stats and status information for the vdisks in
            // question.
            for (int i = 0; i < volumeDisks.size(); i++) {
                String diskPage = new String("disk.xml?samDisk_setCurrent="
                        + volumeDisks.get(i));
                RequestBroker.getInstance().
                        reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), diskPage);
            }

            if (poolPath != null) {
                try {
                    // update the capacities of the pool and of the COW pool
                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);
                    if (cowPoolPath != null) {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                    }

                    Trace.info(this, METHOD, " Wiring to pool");
                    String nameSpace = "\\root\\se6x20\\";
                    CIMObjectPath curVolPath = null;
                    CIMInstance curVol = null;
                    // volumes are looked up by their WWN without colons
                    String searchWwn = newValue.replaceAll(":", "");
                    curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);
                    if (curVol == null) {
                        Trace.error(this, METHOD, " Unable to find newly created volume. ");
                        CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    curVolPath = curVol.getObjectPath();

                    if (curVolPath != null) {
                        // report the size and the path of the new volume
                        UnsignedInt64 volNumBlocks = (UnsignedInt64)
                                curVol.getProperty("NumberOfBlocks").getValue().getValue();
                        UnsignedInt64 volBlkSize = (UnsignedInt64)
                                curVol.getProperty("BlockSize").getValue().getValue();
                        BigInteger volSize = volNumBlocks.bigIntValue().
                                multiply(volBlkSize.bigIntValue());
                        // The reported size is blocks times block size. For example, 2097152
                        // blocks of 512 bytes gives 1073741824 bytes.
                        outParams[1] = new CIMArgument("Size",
                                new CIMValue(new UnsignedInt64(volSize),
                                        new CIMDataType(6)));
                        // The volume path goes into slot 2, which overwrites nothing set above.
                        // Slot 1 now holds Size rather than the TheElement cleared earlier.
                        outParams[2] = new CIMArgument("TheElement",
                                new CIMValue(curVolPath));

                        // Set up syn AllocatedFromStoragePool assoc.
                        CIMObjectPath tmp = new CIMObjectPath(
                            ALLOCATED_POOL_CLASS);
                        tmp.setNameSpace(nameSpace);
                        CIMClass allocPoolClass =
                            ((CIMOMHandle)
                             SunStorEdge_DSPProvider.cimom).getClass(
                                tmp,
                                false,
                                true,
                                true,
                                null);
                        if (allocPoolClass == null) {
                            Trace.error(this, METHOD, " Unable to get AllocatedFromStoragePool Class. ");
                            CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                            tmpe.setDescription("Internal error: Failed getClass.");
                            throw tmpe;
                        }
                        CIMInstance allocPool =
                            allocPoolClass.newInstance();

                        allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                        // The path is re-homed into the provider namespace before it is stored as
                        // the Dependent reference, so the association and the pool path share one
                        // namespace.
                        curVolPath.setNameSpace(nameSpace);
                        allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));
                        // SpaceConsumed is set to the block count, not the byte size computed
                        // above.
                        UnsignedInt64 extentTotSize = (UnsignedInt64)
                                curVol.getProperty("NumberOfBlocks").getValue().getValue();
                        allocPool.setProperty(ALLOC_POOL_CONSUMED, new CIMValue(extentTotSize));

                        // notify of successful create.
                        Trace.info(this, METHOD, " Notifying create request");
                        try {
                            // The caller is woken before the association is cached and the
                            // snapshot settings are persisted. The waiting thread can therefore
                            // resume while that work is still going on.
                            synchronized (caller) {
                                caller.notify();
                                notifyDone = true;
                            }
                        }
                        catch (Exception ex1) {
                            Trace.info(this, METHOD, " Took exception notifying create request");
                        }

                        RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);

                        // Snapshot settings are saved only when a non-zero snapshot count was set
                        // through setSnapCnt.
                        if (snapCnt.intValue() != 0) {
                            ModifySunStorEdge_DSPStorageConfigurationService.this.
                                    persistSnapSettings(curVolPath, snapCnt, writeAct);
                        }

                        // trigger persistence
                        ModifyBroker.setPersistenceRequired();
                    }
                } catch (Exception ex) {
                    Trace.info(this, METHOD, " Exception wiring to pool");
                }
            } else {
                // In the non-pool case only the COW pool capacity is refreshed. The caller is
                // notified whether that refresh fails or not.
                if (cowPoolPath != null) {
                    try {
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(cowPoolPath);
                    } catch (Exception ex) {
                        Trace.info(this, METHOD, " Exception updating COW pool size");
                    }
                }

                // notify of successful create.
                Trace.info(this, METHOD, " Notifying create request");
                try {
                    synchronized (caller) {
                        caller.notify();
                        notifyDone = true;
                    }
                }
                catch (Exception ex1) {
                    Trace.info(this, METHOD, " Took exception notifying create request");
                }
            }
        }

        public synchronized void unregisterListener() {
            Trace.info(this, "handleRequest", "Unregistering NewVolumeListener.");
            getDsp().getDspChangeListener().removePropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, "handleRequest", "NewVolumeListener unregistered.");
        }

        void processNewInstances(List deviceList) {};

        String buildPageNameWithParam(PropertyChangeEvent e) {return new String("");};
    }

    /**
     * Waits for the "asynchNewVolume" change that follows a snapshot create. It looks the snapshot
     * up by volumeName, copies the source volume's pool association onto the snapshot and wakes
     * the caller.
     */
    private class NewSnapshotListener extends DspPropertyChangeListener {
        Vector volumeDisks;
        String volumeName;
        // needed to do the final wire ups.
        CIMObjectPath sourcePath;
        CIMObjectPath targetPoolPath;
        CIMObjectPath poolPath;
        Object caller;
        CIMArgument[] outParams;
        boolean notifyDone;

        // need to get some more data from requests, most of it to do the
        // wiring
        NewSnapshotListener(Object obj, ArrayObject dsp, String name,
                CIMObjectPath sPath, CIMObjectPath tpPath,
                Vector disks, CIMArgument[] cimParams) {

            super(dsp, "NewSnapshotListener", false);

            notifyDone = false;

            Trace.constructor(this);

            volumeName = name;
            volumeDisks = disks;
            targetPoolPath = tpPath;
            sourcePath = sPath;
            caller = obj;
            outParams = cimParams;

            setDelay(10);

            getDsp().getDspChangeListener().addPropertyChangeListener(
                    this, "asynchNewVolume");
        }

        public boolean isNotifyDone() {
            return notifyDone;
        }

        /**
         * Unlike the volume listener, this one unregisters only after the event passes the
         * operational-status check. A mismatching event leaves it registered for the next one.
         */
        public synchronized void propertyChange(PropertyChangeEvent e) {
            final String METHOD = "propertyChange";
            Trace.methodBegin(this, METHOD);
            String nameSpace = "\\root\\se6x20\\";

            // clear the output data
            outParams[0] = new CIMArgument("Job", new CIMValue(null));
            outParams[1] = new CIMArgument("TargetElement", new CIMValue(null));

            DspRapidMark rm = (DspRapidMark) e.getSource();
            String newValue = e.getNewValue().toString();
            Trace.warn(this, METHOD,
                       "Property changed.  RM = " + rm.getName()
                       + ", new value = " + newValue);

            // reload the array page for the new snapshot
            String volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + newValue);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);

            // reload the stats and status information for the vdisks in
            // question.
            for (int i = 0; i < volumeDisks.size(); i++) {
                String diskPage = new String(
                        DspPage.DISK_PAGE + "?"
                        + "samDisk_setCurrent" + "="
                        + volumeDisks.get(i));
                RequestBroker.getInstance().
                        reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), diskPage);
            }

            // reload the array page for the source volume, found by its
            // DeviceID key
            CIMProperty key = null;
            String wwn = null;
            // The source volume's WWN comes from its DeviceID key. If no such key exists, wwn
            // stays null and the page request carries "null".
            Vector keys = sourcePath.getKeys();
            for (int i = 0; i < keys.size(); i++) {
                key = (CIMProperty)keys.get(i);
                if ("DeviceID".equals(key.getName())) {
                    wwn = (String)key.getValue().getValue();
                }
            }

            volPage = new String(
                    DspPage.VOL_PAGE + "?" + "samVolume_SetByWwn"
                    + "=" + wwn);
            RequestBroker.getInstance().
                    reloadCachePage(ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem(), volPage);


            try {

                // calculate pool capacity, to update with the returned snapshot
                // information
                if (targetPoolPath != null) {
                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(targetPoolPath);
                }
                CIMInstance curVol = null;
                curVol = RequestBroker.getInstance().findVolume(volumeName);
                if (curVol == null) {
                    Trace.error(this, METHOD, " Unable to find newly created volume. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }
                CIMObjectPath curVolPath = curVol.getObjectPath();
                // OperationalStatus is a vector of 16-bit values. Any entry equal to 32780 makes
                // this event be skipped.
                Vector volState = (Vector)(curVol.getProperty("OperationalStatus").
                        getValue().getValue());

                // ignore the event if this is not the expected snapshot
                int opState = -1;
                for (int i = 0; i < volState.size(); i++) {
                    opState = ((UnsignedInt16)volState.get(i)).intValue();
                    Trace.verbose(this, METHOD, "opState = " + opState);
                    if (opState == 32780) {
                        Trace.verbose(this, METHOD, "This is not expected snapshot.");
                        return;
                    }
                }

                // Unregistering happens only here, after the snapshot has been accepted as the
                // expected one.
                unregisterListener();
                // Grab the pool's path.
                if (sourcePath != null) {
                    sourcePath.setNameSpace(nameSpace);
                    CIMObjectPath assocPath =
                        new CIMObjectPath(ALLOCATED_POOL_CLASS);
                    assocPath.setNameSpace(nameSpace);
                    // The source volume's pool is found through its AllocatedFromStoragePool
                    // association, with the volume as Dependent and the pool as Antecedent. Only
                    // the first result is used. An empty, non-null array would throw, and that
                    // throw is caught below without any notify.
                    CIMObjectPath[] poolPaths =
                            RequestBroker.getInstance().associatorNames(
                            assocPath, sourcePath,
                            POOL_CLASS,
                            ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);
                    if (poolPaths != null) {
                        poolPath = poolPaths[0];
                    }
                }

                // Set up syn AllocatedFromStoragePool assoc.
                if ((curVolPath != null)
                    && (poolPath != null)) {
                    outParams[1] = new CIMArgument("TargetElement",
                            new CIMValue(curVolPath));

                    Trace.info(this, METHOD, " Updating pool capacities");
                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

                    Trace.info(this, METHOD, " Wiring snapshot to pool.");
                    CIMObjectPath tmp = new CIMObjectPath(
                        ALLOCATED_POOL_CLASS);
                    tmp.setNameSpace(nameSpace);
                    CIMClass allocPoolClass =
                        ((CIMOMHandle)
                         SunStorEdge_DSPProvider.cimom).getClass(
                            tmp,
                            false,
                            true,
                            true,
                            null);
                    if (allocPoolClass == null) {
                        Trace.error(this, METHOD, "Unable to get AllocatedFromStoragePool Class. ");
                        CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED);
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }
                    CIMInstance allocPool =
                        allocPoolClass.newInstance();

                    allocPool.setProperty(ALLOC_POOL_POOL, new CIMValue(poolPath));
                    curVolPath.setNameSpace(nameSpace);
                    allocPool.setProperty(ALLOC_POOL_VOLUME, new CIMValue(curVolPath));

                    // notify of successful create.
                    Trace.info(this, METHOD, " Notifying create request");
                    try {
                        synchronized (caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    }
                    catch (Exception ex1) {
                        Trace.info(this, METHOD, " Took exception notifying create request.");
                    }
                    // The synthetic association is added to the cache after the caller has been
                    // notified.
                    RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                    // log
                    try {
                        // Logging errors are swallowed so they cannot disturb the completed
                        // create.
                        String[] logArgs = new String[2];
                        logArgs[0] = volumeName;
                        logArgs[1] = ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_CREATE", logArgs, null);
                    } catch (Exception logEx) {
                    }

                    // trigger persistence
                    ModifyBroker.setPersistenceRequired();

                } else {
                    // notify the waiting create request.
                    Trace.info(this, METHOD, " Notifying create request");
                    try {
                        synchronized (caller) {
                            caller.notify();
                            notifyDone = true;
                        }
                    }
                    catch (Exception ex1) {
                        Trace.info(this, METHOD, " Took exception notifying create request.");
                    }

                    // log
                    try {
                        String[] logArgs = new String[2];
                        logArgs[0] = volumeName;
                        logArgs[1] = ModifySunStorEdge_DSPStorageConfigurationService.this.getSystem().getHost();
                        LogAPI.staticLog("DSP_VOLUME_SNAP_FAILED", logArgs, null);
                    } catch (Exception logEx) {
                    }
                }
            } catch (Exception ex) {
                Trace.info(this, METHOD, " Exception wiring to pool");
            }
        }

        public synchronized void unregisterListener() {
            getDsp().getDspChangeListener().removePropertyChangeListener(
                    this, "asynchNewVolume");
            Trace.info(this, "unregisterListener", "NewSnapshotListener unregistered.");
        }

        void processNewInstances(List deviceList) {};

        String buildPageNameWithParam(PropertyChangeEvent e) {return new String("");};
    }

}
