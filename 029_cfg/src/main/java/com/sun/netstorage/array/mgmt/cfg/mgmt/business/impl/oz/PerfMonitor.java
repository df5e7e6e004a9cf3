package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import EDU.oswego.cs.dl.util.concurrent.ClockDaemon;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorState;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageStatisticalDataInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.VolumePerformance;
import zaltevo.versioned.symbol.VolumePerformanceList;
import zaltevo.versioned.symbol.VolumeRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;


/**
 * Holds rolling performance statistics for one array at three levels, system, controller and
 * volume, refreshed by a periodic task on a shared ClockDaemon. The controller perf data objects
 * and the system data read volPerfTable and controllerPerfTable directly, so those tables are
 * replaced in place and never reassigned.
 */
class PerfMonitor extends CoreManagedObject implements PerfMonitorInterface {



    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public PerfMonitor(String arrayWWN) {
        this.arrayWWN = arrayWWN;
        Map map = ManageArrays.getArrayKeyMap(arrayWWN);
        setKey(map);
        setName("Performance Monitor " + arrayWWN);

        // The system data is given the same controllerPerfTable instance, so the controller
        // entries added later by polling are seen by it without re-registering.
        systemPerfData = new StorageArrayPerfData(
                arrayWWN, map, controllerPerfTable);
    }

    //--------------------------------------------------------------------------
    // Interface PerfMonitorInterface Implementation
    //--------------------------------------------------------------------------

    public StorageStatisticalDataInterface getSystemStats() {
        // lock so data isn't changing underneath
        synchronized(dataCollectionLock) {
            // doing this because the entire object is cloneable, therefore
            // no need to worry
            return (PerfStatsDataInterface)systemPerfData.clone();
        }
    }

    /**
     * Returns a copy taken under dataCollectionLock, so a poll running at the same time can't
     * change what the caller holds. The key must carry a "controllerRef" entry.
     */
    public PerfStatsDataInterface getControllerStats(String controllerKey)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "getControllerStats";

        if (controllerKey == null) {
            throw new ConfigMgmtException(
                "incorrect.method.parameter", "Object controllerKey "
                + "is null.");
        }

        // A key that parses but has no controllerRef is reported as not found, not as a bad
        // parameter.
        Map controllerKeyMap = Convert.keyAsStringToMap(controllerKey);
        String controllerId =
            (String)controllerKeyMap.get("controllerRef");

        if (controllerId == null) {
            throw new SEItemNotFoundException(controllerKey);
        }

        // lock so data isn't changing underneath
        synchronized(dataCollectionLock) {
            // doing this because the entire object is cloneable, therefore
            // no need to worry
            ControllerPerfData controllerData =
                (ControllerPerfData)controllerPerfTable.get(controllerId);

            // An unknown controller gets an empty stats object that is never put in the table, so
            // a lookup before the first sample still returns something.
            if (controllerData == null) {
                Trace.verbose(this, METHOD_NAME,
                    "Lookup of " + controllerId + " failed.");

                controllerData = new ControllerPerfData(
                    controllerId, controllerKeyMap, volPerfTable);
            }

            return (PerfStatsDataInterface)controllerData.clone();
        }
    }

    /**
     * Unlike the controller lookup, this takes no lock and returns the live table entry, not a
     * clone.
     */
    public StorageStatisticalDataInterface getVolumeStats(String volKey)
        throws ConfigMgmtException {

        final String METHOD_NAME = "getVolumeStatus";

        if (volKey == null) {
            throw new ConfigMgmtException(
                "incorrect.method.parameter", "Object volKey is null.");
        }

        Map volumeKeyMap  = Convert.keyAsStringToMap(volKey);
        String volumeWwn =
            (String)volumeKeyMap.get("volumeWwn");

        if (volumeWwn == null) {
            throw new SEItemNotFoundException(volKey);
        }

        VolPerfData volData =
            (VolPerfData) volPerfTable.get(volumeWwn);

        // An unknown volume gets a fresh, unstored stats object rather than an error.
        if (volData == null) {
            Trace.verbose(this, METHOD_NAME,
                "Lookup of " + volumeWwn + " failed.");

            volData =
                new VolPerfData(volumeWwn, volumeKeyMap);
        }

        return volData;

    } // end getVolumeStats

    /**
     * The list is a snapshot of the table's values at the time of the call. The entries in it are
     * the live objects.
     */
    protected ArrayList getVolumesStatsAll() {

        // no locking? scary
        return new ArrayList( volPerfTable.values());

    } // end getVolumesStatsAll

    public synchronized long getPollingRate() {
        return pollingRate;
    }

    /**
     * Changing the rate restarts polling through start(), which also switches the state to ON even
     * if the monitor was stopped.
     */
    public void setPollingRate(long pollingRate)
        throws ConfigMgmtException {

        start(pollingRate);

    } // end setPollingRate

    /**
     * Locks are taken in the order dataCollectionLock and then this. Any other path that needs
     * both must use the same order or it can deadlock.
     */
    public void start(long pollingRate)
        throws ConfigMgmtException {

        // lock so data isn't changing underneath
        synchronized(dataCollectionLock) {

            synchronized(this) {

                // A pending flush from an earlier stop must not fire while the monitor runs again,
                // or it would wipe live data.
                cancelFlushTask();

                this.pollingRate = pollingRate;

                // control the initial sample
                boolean takeInitialSample = true;

                // TBD: What if stop and start are called to close to each other
                // IE.  timer not started yet.  How can that be avoided?
                if (perfTaskID != null) {
                    // set initial sample to false.  Assume you started
                    // recently
                    takeInitialSample = false;
                    // On a restart while running, the old task is replaced and no immediate sample
                    // is taken, so the collected data is kept.
                    clockDaemon.cancel(perfTaskID);

                } else {
                    // should not have stuff laying around, make sure no old
                    // data is present
                    flushData();
                }

                // The first run happens at once only on a fresh start. After that, runs are
                // pollingRate ms apart.
                perfTaskID = clockDaemon.executePeriodically(pollingRate,
                    new PerfTaskThread(this), takeInitialSample);

                // change state to ON
                state = PerfMonitorState.ON;
            }
        }

    } // end start

    /**
     * The state becomes OFF even when the monitor was not running and the exception is thrown.
     */
    public synchronized void stop() throws ConfigMgmtException {

        // set state immediately, then cancel
        state = PerfMonitorState.OFF;

        if (perfTaskID == null) {
            throw new ConfigMgmtException(
                ErrorCode.PERFMONITOR_NOT_RUNNING.getKey(), null);
        }

        // Cancelling stops future runs only. A sample already in progress is allowed to finish.
        clockDaemon.cancel(perfTaskID);

        perfTaskID = null;

        // set up the task to flush data
        createFlushTask();

    } // end stop

    /**
     * When a flush is pending it is rescheduled with the new time, counted again from now rather
     * than from stop. A value of 0 flushes at once.
     */
    public synchronized void setDataRetentionTime(long dataRetentionTime) {

        this.dataRetentionTime = dataRetentionTime;

        // if the flush task is running, need to cancel and reset time
        if (flushTaskID != null) {
            // will create new task
            createFlushTask();
        }
    } // end setDataRetentionTime

    public synchronized long getDataRetentionTime() {

        return dataRetentionTime;
    }

    public PerfMonitorState getState() {
        return state;
    }

    /**
     * Volume refs use the raw byte conversion and controller refs use the plain one. Map keys
     * built from these must use the same converter, or lookups will miss.
     */
    public String getVolumeRefKey(byte[] refToken) {
        return Convert.bytesToStringRaw(refToken);
    } // end getVolumeRefKey

    public String getControllerRefKey(byte[] refToken) {
        return Convert.bytesToString(refToken);
    }

    /**
     * Binds the client to the given controller before querying, so the figures come from that
     * controller's view.
     */
    public VolumePerformanceList getPerfData(SYMbolAPIClientV1 client,
         ControllerRef controllerRef, AbstractVolRefList volumeRefList)
         throws RPCError, IOException {

         ControllerDescriptor controllerDescriptor = new ControllerDescriptor();
         controllerDescriptor.setControllerRef(controllerRef);
        // bind to controller
        client.bindToController(controllerDescriptor);

        return client.getVolumePerformance(volumeRefList);

    } // end getPerfData

    /**
     * Drops volumes that are gone from the array. For a volume that had samples, it first marks
     * the owning controller with a deleted-volume flag.
     */
    private void findAndHandleDeletedVolumes(List listOfVolumeWWNs) {

        final String METHOD_NAME = "findAndHandleDeletedVolumes";
        // get the keys currently in the volume perf table
        String[] currentKnownVolWWNs =
            (String[])volPerfTable.keySet().
            toArray(new String [volPerfTable.size()]);

        // The loop goes over a copy of the keys, so removing entries from the table inside it is
        // allowed.
        for (int i = 0; i < currentKnownVolWWNs.length; i++) {

            // if the volume is still present, it was not deleted
            if (listOfVolumeWWNs.contains(currentKnownVolWWNs[i])) {
                continue;
            }

            VolPerfData volData =
                (VolPerfData)volPerfTable.get(currentKnownVolWWNs[i]);

            // deleted, now do some fix up: perf data table, controller data
            // Get the first item perf data to find the controller ref string
            if (!volData.hasPerfData()) {
                // no performance metrics were gathered for this volume,
                // so we can just remove it from the list
                volPerfTable.remove(currentKnownVolWWNs[i]);
                continue;
            }

            // The ref in the first sample names the controller that reported it, so the deleted
            // flag goes to that controller.
            VolPerfCounterData volPerfCounterData =
                volData.getFirstPerfData();

            if (volPerfCounterData == null) {
                Trace.error(this, METHOD_NAME,
                    "VolPerfCounterData for volume " +
                    currentKnownVolWWNs[i] + " was null, when " +
                    "it shouldn't be.");
            } else {
                // now find the controller ref for incrementing
                // deleted counter
                ControllerPerfData controllerPerfData =
                    (ControllerPerfData)
                    controllerPerfTable.get(volPerfCounterData.ref);
                if (controllerPerfData != null) {
                    controllerPerfData.setVolumeDeletedAfterStart();
                } else {
                    Trace.error(this, METHOD_NAME,
                        "Failed to find controller ref in " +
                        "controllerPerfTable with key of " +
                        volPerfCounterData.ref);
                }
            } // end else

            // remove item from vol perf table
            volPerfTable.remove(currentKnownVolWWNs[i]);

        }; // end FOR

    } // end findAndHandleDeletedVolumes

    // for when volumes timeout, or controllers aren't reachable
    private VolPerfData[] markVolumeStatsInvalid(ErrorCode errorCode,
        HashMap volMap, AbstractVolRefList avrl) {

        final String METHOD_NAME = "markVolumeStatsInvalid";

        long currentTime = (new Date()).getTime();
        AbstractVolRef[] refs = avrl.getAbstractVolRef();
        Vector data = new Vector();

        for (int i = 0; i < refs.length; i++) {
            String volRef = getVolumeRefKey(refs[i].getRefToken());

            zaltevo.versioned.symbol.Volume v =
                (zaltevo.versioned.symbol.Volume)volMap.get(volRef);

            if (v == null) {
                if (Trace.isTraceEnabled(this)) {
                    StringBuffer buf = new StringBuffer();
                    buf.append("Failed to find volRef (");
                    buf.append(volRef);
                    buf.append(") in volMap.\nvolMap=");
                    buf.append(volMap.toString());
                    Trace.error(this, METHOD_NAME, buf.toString());
                }
                continue;

            } else {

                String volWwn = Convert.bytesToString(v.getWorldWideName());

                // look up an object that might have been created already
                VolPerfData volPerfData = null;

                // Existing entries are cloned before the update and then put back, so a reader
                // that already holds the old object never sees it change.
                if (volPerfTable.containsKey(volWwn)) {

                    volPerfData = (VolPerfData)volPerfTable.get(volWwn);
                    volPerfData = (VolPerfData)volPerfData.clone();

                } else {
                    // create a new one
                    volPerfData = new VolPerfData(arrayWWN, v);
                }

                VolPerfCounterData volPerfCounterData =
                    new VolPerfCounterData(
                        currentTime,
                        getControllerRefKey(v.getPreferredManager().getRefToken()),
                        v.getBlkSize());

                // set attribute and add error code
                volPerfCounterData.setDataValid(false);
                volPerfCounterData.addErrorCode(errorCode);

                // set the new data
                volPerfData.setPerfData(volPerfCounterData);

                // update the volPerfTable;
                volPerfTable.put(volWwn, volPerfData);

                // add to output data
                data.add(volPerfData);

            }

        }

        return (VolPerfData[])
            data.toArray(new VolPerfData[data.size()]);

    } // end markVolumeStatsInvalid

    /**
     * Turns one controller's raw volume counters into per-volume stats. It also flags volumes
     * created after the first sample and volumes whose controller was reset.
     */
    private VolPerfData[] calcVolumePerfStats(HashMap volMap,
        VolumePerformanceList volumePerfList, boolean controllerWasReset) {

        final String METHOD_NAME = "calcVolumePerfStats";

        VolumePerformance[] volPerf = volumePerfList.getVolumePerf();
        Vector data = new Vector();

        for (int i = 0; i < volPerf.length; i++) {

            VolumePerformance vp = volPerf[i];

            String volRef =
                getVolumeRefKey(vp.getVolumeRef().getRefToken());

            zaltevo.versioned.symbol.Volume v =
                (zaltevo.versioned.symbol.Volume)volMap.get(volRef);

            if (v == null) {
                if (Trace.isTraceEnabled(this)) {
                    StringBuffer buf = new StringBuffer();
                    buf.append("Failed to find volRef (");
                    buf.append(volRef);
                    buf.append(") in volMap.\nvolMap=");
                    buf.append(volMap.toString());
                    Trace.error(this, METHOD_NAME, buf.toString());
                }
                continue;

            } else {

                String volWwn = Convert.bytesToString(v.getWorldWideName());

                // look up an object that might have been created already
                VolPerfData volPerfData = null;

                if (volPerfTable.containsKey(volWwn)) {

                    volPerfData = (VolPerfData)volPerfTable.get(volWwn);
                    volPerfData = (VolPerfData)volPerfData.clone();

                } else {
                    // create a new one, set the "create" flag for stats
                    volPerfData = new VolPerfData(arrayWWN, v);
                    // A volume found on the first sample existed before monitoring began, so it is
                    // not counted as created.
                    if (samplesTaken > 0) {
                        // if this is because the monitor was just started,
                        // then they can't know, so don't count it.  If a
                        // sample has been taken, then they must be creating
                        // volumes after the monitor was started
                        volPerfData.setVolumeCreatedAfterStart();
                    }
                }

                // The sample is tagged with the preferred manager's ref.
                // findAndHandleDeletedVolumes later uses that ref to locate the controller.
                VolPerfCounterData volPerfCounterData =
                    new VolPerfCounterData(vp,
                        getControllerRefKey(v.getPreferredManager().getRefToken())
                            , v.getBlkSize());

                // set the controller reset flag
                if (controllerWasReset) {
                    volPerfData.setControllerResetAfterStart();
                }

                // set the new data
                volPerfData.setPerfData(volPerfCounterData);

                // update the volPerfTable;
                volPerfTable.put(volWwn, volPerfData);

                // add to output data
                data.add(volPerfData);

            } // end if v is null

        } // end for loop

        return (VolPerfData[])
            data.toArray(new VolPerfData[data.size()]);

    } // end calcVolumePerfStats


    private void displayVolumePerfStats() {

        System.out.println(
            "-------- Volume Performance Data ----------\n\n");
        System.out.println(
                "              Run                     Cache          Aver   Peak           Aver   Peak    Aver  Aver");
        System.out.println(
                "              Aver. Peak Read  Write  Read   KB/sec  KB/sec KB/sec KB/sec  KB/sec KB/sec  Read  Write");
        System.out.println(
                "Name    IOPs  IOPs  IOPs  %      %    Hit %  Read    Read   Read   Write   Write  Write   Size  Size");
        System.out.println(
                "======= ===== ===== ==== ====  =====  =====  ======= ====== ====== ======= ====== ======  ===== =====");

        if (volPerfTable.isEmpty()) {
            System.out.println("Not currently available");
            return;
        }

        Enumeration e = volPerfTable.elements();
        while (e.hasMoreElements()) {
            VolPerfData data = (VolPerfData)e.nextElement();

            // error string
            String errors = data.getErrorCodeStr();
            if (errors != null && errors.length() != 0) {
                System.out.println(errors);
            }

            // now the stats
            System.out.println(data.getStatsStr("\n", false));
        }
    }

    /**
     * Gets the controller's stats entry, creating and storing it on first sight. The new entry
     * shares volPerfTable.
     */
    private ControllerPerfData getControllerPerStats(
        ControllerRef controllerRef) {

        String controllerRefKey =
            getControllerRefKey(controllerRef.getRefToken());

        ControllerPerfData controllerData =
            (ControllerPerfData) controllerPerfTable.get(controllerRefKey);

        if (controllerData == null) {
            // get the controller key for the accessor set
            Map keys = ManageControllers.getControllerKeyMap(
                arrayWWN, controllerRefKey);

            // create controllerPerfData
            controllerData = new ControllerPerfData(
                controllerRefKey, keys, volPerfTable);

            // place it where its need to go
            controllerPerfTable.put(controllerRefKey, controllerData);
        }

        return controllerData;
    } // end getControllerPerStats

    private void calcControllerPerfStats(ControllerPerfData controllerData,
        VolPerfData[] volData, boolean controllerWasReset) {

        // After a reset, this sample's volume data is not fed into the controller totals. Only the
        // reset flag is set.
        if (controllerWasReset) {
            controllerData.setControllerResetAfterStart();
        } else {
            controllerData.setPerfData(volData);
        }

    } // end calcControllerPerfStats

    private void displayControllerPerfStats() {

        System.out.println("-------- Controller Performance Data ----------");

        if (controllerPerfTable.isEmpty()) {
            System.out.println("Not currently available");
            return;
        }

        Enumeration e = controllerPerfTable.elements();
        while (e.hasMoreElements()) {
            PerfData data = (PerfData)e.nextElement();

            // error string
            String errors = data.getErrorCodeStr();
            if (errors != null && errors.length() > 0) {
                System.out.println();
                System.out.println(errors);
            }

            // now the stats
            System.out.println(data.getStatsStr("\n", false));
        }
    } // end displayControllerPerfStats

    /**
     * Runs inside the poll while it holds dataCollectionLock. Readers get consistency by cloning
     * under dataCollectionLock.
     */
    private void calcSystemPerfStats() {
        // note: the consumer of the data should lock before retrieving,
        // since you cannot clone after updating, you would never get
        // accurate data
        systemPerfData.calcPerfStats();
    }

    void displayPerfStats() {

        // print out system stats
        System.out.println("-------- System Performance Data ----------");

        if (systemPerfData == null) {
            System.out.println("Not currently available");
        } else {
            // error string
            String errors = systemPerfData.getErrorCodeStr();
            if (errors != null && errors.length() > 0) {
                System.out.println(errors);
            }

            System.out.println( systemPerfData.getStatsStr("\n", false));
        }

        // print out controller stats
        displayControllerPerfStats();

        // print out volume stats
        displayVolumePerfStats();

    }

    // this method is called by the task thread
    void fetchAndProcessPerfSample() {

        final String METHOD_NAME = "fetchAndProcessPerfSample";
        Trace.methodBegin(this, "fetchAndProcessPerfSample");

        synchronized (dataCollectionLock) {
        try {
            ObjectBundleManager manager = ObjectBundleManager.getInstance();
            ObjectBundle objectBundle = null;

            try {
                objectBundle = manager.getObjectBundle(arrayWWN);

            } catch (Exception e) {
                // maybe a system is down, whatever -- report the error
                // and exit gracefully ...
                Trace.error(this, e);
                // With no bundle, this run records nothing and is not counted as a sample.
                return;
            }

            // vol refs withControllers,
            HashMap controllerToVolumeMappings = new HashMap();
            zaltevo.versioned.symbol.Controller[] controllers = objectBundle.getController();
            for (int i = 0; i < controllers.length; i++) {
                ControllerRef controllerRef = controllers[i].getControllerRef();

                controllerToVolumeMappings.put(
                    getControllerRefKey(controllerRef.getRefToken()),
                    new ControllerData(controllerRef));
            }

            HashMap volumeMap = new HashMap();
            zaltevo.versioned.symbol.Volume[] volumes = objectBundle.getVolume();
            ArrayList listOfVolumeWWNs = new ArrayList();
            for (int i= 0; i < volumes.length; i++) {

                VolumeRef volRef = volumes[i].getVolumeRef();

                ControllerData cData =
                    (ControllerData)controllerToVolumeMappings.get(
                        getControllerRefKey(volumes[i].getCurrentManager().getRefToken()));
                // This assumes each volume's current manager is among the bundle's controllers. If
                // it isn't, cData is null, and the outer catch ends the whole sample.
                cData.volumeRefs.add(volRef);
                volumeMap.put(getVolumeRefKey(volumes[i].getVolumeRef().getRefToken()), volumes[i]);
                listOfVolumeWWNs.add(Convert.bytesToString(volumes[i].getWorldWideName()));
            }

            // now handle cases with deleted volumes
            if (samplesTaken > 1) {
                findAndHandleDeletedVolumes(listOfVolumeWWNs);
            }

            // for each controller
            ControllerData[] controllerData =
                (ControllerData[])controllerToVolumeMappings.values()
                    .toArray(new ControllerData[controllerToVolumeMappings.size()]);

            for (int i = 0; i < controllerData.length; i++) {

                Vector vRefs = controllerData[i].volumeRefs;
                boolean controllerWasReset = false;

                // if its empty, then skip it
                if (vRefs.isEmpty()) {
                    // A controller that owns no volumes is never queried and never gets a stats
                    // entry.
                    continue;
                }

                AbstractVolRefList avl = new AbstractVolRefList();
                avl.setAbstractVolRef((AbstractVolRef[])
                    vRefs.toArray(new AbstractVolRef[vRefs.size()]));

                VolPerfData[] data = null;
                SYMbolAPIClientV1 client = null;

                ControllerPerfData controllerPerfData =
                    getControllerPerStats(controllerData[i].controllerRef);

                try {
                    client = manager.getClient(
                        arrayWWN,
                        Convert.bytesToString(controllerData[i].controllerRef.getRefToken())
                    );

                    // see if the controller was rebooted recently
                    long bootTime = 0;
                    bootTime =
                        client.getObjectGraph().getSa().getSaData().getBootTime();

                    long lastBootTime = controllerPerfData.getBootTime();

                    // A boot time of 0 means none has been seen yet. A change from the stored
                    // value means the controller rebooted since the last sample.
                    if (lastBootTime == 0) {
                        // set it to the initial value
                        controllerPerfData.setBootTime(bootTime);
                    } else {
                        if (lastBootTime != bootTime) {
                            // controller was re-booted.  Mark all volumes
                            // pointing to this controller as invalid
                            controllerPerfData.setBootTime(bootTime);
                            controllerWasReset = true;
                        }
                    }

                    // Volumes are grouped by current manager, but each sample is tagged with its
                    // preferred manager.
                    VolumePerformanceList volumePerformanceList = client.getVolumePerformance(avl);
                    // no exception, stats must be valid
                    data =
                        calcVolumePerfStats(volumeMap,
                            volumePerformanceList, controllerWasReset);

                } catch (SEItemNotFoundException se) {
                    // no path to controller was found to MGMT
                    data =
                        markVolumeStatsInvalid(
                            PerfErrorCode.NO_PATH_TO_CONTROLLER, volumeMap, avl);

                } catch (RPCError re) {
                    // the RPC call failed
                    data =
                        markVolumeStatsInvalid(ErrorCode.ERROR_RPC, volumeMap, avl);

                } catch (IOException ioe) {
                    // communication with the array failed
                    data =
                        markVolumeStatsInvalid(
                            ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY, volumeMap, avl);
                } finally {
                    // manager is keeping track of client, but will be
                    // nice to free up the ones we know we are now responsible for
                    try {
                        // The client may still be null when getClient threw, and a failed close is
                        // ignored.
                        if (client != null) {
                            client.close();
                        }
                    } catch (IOException ioException) {}
                }

                // data is never null here, since every listed catch assigns it. Any other
                // exception skips this line.
                calcControllerPerfStats(controllerPerfData, data, controllerWasReset);

            } // end for loop, over all controllers

            calcSystemPerfStats();

            // counts as a sample
            samplesTaken++;

        } catch (Exception e) {
            Trace.error(this, e);
        }
        }

        if (Trace.isTraceEnabled (this)) {
            Trace.verbose(this, METHOD_NAME, "Exited, samples taken so far " + samplesTaken);
        }

    }

    long getSamplesTaken() {

        return samplesTaken;
    }

    // resets the data, called when the PerfMonitor is not actively running
    void flushData() {

        // keep it simple ...
        samplesTaken = 0;
        systemPerfData.clear();
        controllerPerfTable.clear();
        volPerfTable.clear();
    }

    private void cancelFlushTask() {
        if (flushTaskID != null) {
            clockDaemon.cancel(flushTaskID);
            flushTaskID = null;
        }
    }

    /**
     * Replaces any pending flush. A retention time of 0 clears the data now instead of scheduling
     * it.
     */
    private void createFlushTask() {

        cancelFlushTask();

        if (dataRetentionTime == 0) {
            // no need to set up task, just reset the data
            flushData();
            return;
        }

        FlushTaskThread flushTaskThread =
            new FlushTaskThread(this);

        // The delay is dataRetentionTime ms. Any other value, including KEEP_DATA_FOREVER, is
        // passed to the daemon unchanged.
        flushTaskID = clockDaemon.executeAfterDelay(dataRetentionTime,
            flushTaskThread);

    } // end createFlushTask



    //--------------------------------------------------------------------------
    // Inner classes
    //--------------------------------------------------------------------------

    private class ControllerData {
        /**
         * The controller, and the refs of the volumes whose current manager it is, for one sample.
         */
        ControllerRef controllerRef;
        Vector volumeRefs;

        public ControllerData(ControllerRef controllerRef) {
            this.controllerRef = controllerRef;
            this.volumeRefs = new Vector();
        }
    }

    // flushes the collected data once the retention time has passed,
    // provided the monitor is still stopped
    class FlushTaskThread extends Thread {
        PerfMonitor monitor;

        public FlushTaskThread(PerfMonitor monitor) {
            this.monitor = monitor;
        }

        public void run() {
            final String METHOD_NAME = "run";

            // If the monitor was restarted before the delay ran out, the data is kept.
            if (monitor.getState().equals(PerfMonitorState.OFF)) {
                monitor.flushData();
            } else {
                Trace.verbose(this, METHOD_NAME,
                    "FlushTaskThread task not started, Monitor status is ON");
            }
        }
    }

    //--------------------------------------------------------------------------
    // Private Data members
    //--------------------------------------------------------------------------

    // two main contributors to data could come of different threads

    // so lock interally, rather than making these more accessible
    private Object dataCollectionLock = new Object();

    Hashtable volPerfTable = new Hashtable();
    Hashtable controllerPerfTable = new Hashtable(4);
    StorageArrayPerfData systemPerfData = null;

    String arrayWWN;

    // what is the state of this monitoring
    PerfMonitorState state = PerfMonitorState.OFF;

    /**
     * One hour in milliseconds: 3600000 = 60 * 60 * 1000.
     */
    private static final long DEFAULT_DATA_RETENTION_TIME = 3600000;

    // ClockDaemon of the dl concurrent library schedules the polling and
    // flush tasks
    private static final ClockDaemon clockDaemon = new ClockDaemon();

    private Object perfTaskID = null;
    private Object flushTaskID = null;
    /**
     * The default of 60000 ms gives one sample per minute.
     */
    private long pollingRate = 60000L;

    // this (in ms) is how long stats are retained after stopping
    // a value of zero will clear them as soon as you stop
    private long dataRetentionTime = DEFAULT_DATA_RETENTION_TIME;


    // auxilarly data
    protected long samplesTaken = 0;

}
