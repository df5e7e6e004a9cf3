/*
 * Serves CIM instance requests for the provider from two stores. The first is a per-array device
 * cache (devCache), filled from XML pages fetched with DevComm and parsed by InstanceFormer. The
 * second is a synchronized map (synCache) of synthetic instances that are not read from the array.
 * Reloads first take the ModifyBroker cache-update ownership, then release it and retry on
 * failure. A failed fetch is recorded as an OperationalStatus value on the array's cluster
 * instance rather than thrown. Enumeration and lookup merge both stores, fetch operating-system
 * instances live, hand license classes to LicenseDispatcher, then filter properties and rebuild
 * object paths in one fixed form.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.licensing.LicenseDispatcher;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * The constructor is private and one instance is built during class initialisation, so every
 * caller goes through getInstance and shares the static caches below.
 */
public class RequestBroker extends StorEdge_AssociationProvider
                                                 implements Constants {

    /**
     * Base wait for the polling loops in addArray and for lock retries, where it is multiplied by
     * numberOfSleeps; with numberOfSleeps at 1 every lock retry waits 5000 ms.
     */
    private static final int LOGIN_SLEEP_INTERVAL = 5000; // 5 seconds


    /**
     * addArray polls the login state every 5 s until this much time has passed, which gives about
     * six polls before it moves on.
     */
    private static final int LOGIN_WAIT_INTERVAL = 30000; // 30 seconds

    /*
    ** Interval (in millisec) to wait for cache initialization to complete
    */
    private static final int CACHE_WAIT_INTERVAL = 60000; // 1 minute

    private static final int SLEEP_FIVE_SECONDS = 1000 * 5;
    /**
     * Multiplier for lock-retry sleeps; it starts at 1 and no code here changes it.
     */
    private static int numberOfSleeps = 1;
    /**
     * Holds the instances of every array; all static helpers and the singleton read and write this
     * one object, and the constructor hands it to the IndicationListener.
     */
    private static CIMInstanceCache devCache = new CIMInstanceCache();
    /**
     * Assigned in the constructor. This works because static initialisers run in text order, so
     * this null assignment runs before the singleton line; if it were moved below that line it
     * would erase the listener.
     */
    private static IndicationListener cacheListener = null;

    // Instances that are not reflected from the array are stored in this
    // map, subject to deletions and the like
    private static Map synCache= Collections.synchronizedMap(new HashMap());

    private static final String PROPS = "__T4_PROPERTIES__";

    // Txn Datafile on T4
    private static final String FILENAME = "dataFile";
    /**
     * Page name read from the array by getDeviceInstances, and the name under which T4_DATA_FILE
     * is uploaded when a fetch fails with type 1.
     */
    private static String fileName = "cim.htm";

    // OS Datafile on T4
    private static final String OS_FILENAME = "osInfoFile";
    /**
     * Page read by refreshOperatingSystemInstance, and the upload target for the local OS info
     * file.
     */
    private String osFileName = "osinfo.htm";

    // The static instance
    private static RequestBroker singleton = new RequestBroker();
    private static boolean initialized = false;
    /**
     * Local file opened and uploaded to the array when a page fetch reports type 1; if it is
     * missing, the FileInputStream constructor throws an IOException.
     */
    public  static final String T4_DATA_FILE = "__LOCAL_DATA_FILE__";

    // SCCS id
    private static final String CLASSNAME = "RequestBroker";
    private static final String sccs_id =
        "@(#)RequestBroker.java    1.41    05/07/20   SMI";


    /**
     * Runs once while the class initialises. devCache is declared above the singleton, so it
     * already exists when the listener is given it; declaring singleton first would hand the
     * listener a null cache.
     */
    private RequestBroker() {
        cacheListener = new IndicationListener(devCache);
    }

    /**
     * Returns the fixed provider name used for tracing, not the name of this class.
     */
    public String getClassName() {
        return "SunStorEdge_DSPProvider";
    }


    /**
     * This method clears out the cache and re-loads it with the contents
     * of the array. The caller is responsible for ensuring that the Array
     * is logged in.
     */

    public void invalidateCache(ArrayObject device) {
        // A null class list; the refresh below reads every initial page whatever the list holds.
        invalidateCache(device, null);
    }

    /**
     * This method clears out the cache and re-loads it with the contents
     * of the array. The caller is responsible for ensuring that the Array
     * is logged in.
     */
    public void invalidateCache(ArrayObject device, String[] classes) {
        // Loops until one refresh passes without an exception. There is no attempt limit, so the
        // calling thread stays here while the array keeps failing or another owner holds the lock.
        String METHOD = "invalidateCache";
        Trace.info(this, METHOD, " entered ");

        if (null == device) {
            Trace.info(this, METHOD, "   null device passed in - done ");
            return;
        }

        boolean notDone = true;
        while (notDone) {
            // Everything in this branch runs only when this caller wins the cache-update
            // ownership; otherwise it sleeps and tries again.
            if (ModifyBroker.setCacheUpdateOwner("RequestBroker.invalidateCache")) {

                Trace.info(this, METHOD, "Invalidating cache for: " + device);
                // Get fresh copies of everything
                try {
                    device.cacheRefreshed();   // Remove the old cache data

                    // The return value is not used, because getAllDeviceInstances stores what it
                    // reads into devCache itself through addArrayWithInstances.
                    getAllDeviceInstances(device);

                    // Update pool sizes
                    ModifySunStorEdge_DSPStoragePool.updatePoolSizes();

                    // If we made it here, break out of loop
                    notDone = false;

                    // Update the provider version
                    SunStorEdge_DSPPersistenceManager persistMgr =
                        SunStorEdge_DSPPersistenceManager.getInstance();
                    // notDone is cleared before this call, so if the version update throws, the
                    // error is logged but the loop still exits after releasing ownership.
                    persistMgr.updateProviderVersion();

                } catch (Exception badThing) {
                    // The refresh failed; the loop retries it.

                    Trace.error(RequestBroker.class,
                        " Refresh after cache invalidation failed!", badThing);
                    Trace.error(RequestBroker.class, METHOD,
                        " Retrying cache refresh");
                }

                // Release lock for others and loop
                ModifyBroker.clearCacheUpdateOwner(false, false);

            } else {
                // Lock failed. Sleep and then retry
                Trace.info(this, METHOD, " Sleeping before retrying lock ");
                try {
                    // Waits LOGIN_SLEEP_INTERVAL × numberOfSleeps, which is 5000 ms here. An
                    // interrupt only cuts the wait short and the loop then retries the lock.
                    Thread.sleep(LOGIN_SLEEP_INTERVAL * numberOfSleeps);
                } catch (InterruptedException iex) {
                    Trace.warn(this, METHOD, " Interrupted sleep ");
                }
            }
        }
    }

    /**
     * Re-reads one page for dsp under cache-update ownership and merges the parsed instances into
     * devCache. Returns the parsed list, or null if every fetch attempt failed before parsing
     * finished.
     */
    public List reloadCachePage(ArrayObject dsp, String url) {
        String METHOD = "reloadCachePage";
        Trace.info(this, METHOD, " entered ");

        List deviceList = null;
        boolean notDone = true;
        boolean failed = false;
        int MAX_ATTEMPTS = 5;
        // attempts is pre-incremented on each failure and a retry happens only while it stays
        // below MAX_ATTEMPTS. Trace: failures move it to 2, 3 and 4, each of which retries, then
        // to 5, which gives up, so there are at most four fetches. Waiting for the lock does not
        // count as an attempt.
        int attempts = 1;

        while (notDone) {
            // Reset on every pass, so only a failure in this pass keeps the loop going.
            failed = false;
            if (ModifyBroker.setCacheUpdateOwner("RequestBroker.reloadCachePage")) {
                try {
                    Trace.info(this, METHOD, "Reloading: " + url);
                    DevComm dc = DevComm.getInstance();
                    // The raw page content from the array is parsed into a list of CIMInstance
                    // objects.
                    deviceList = InstanceFormer.parseXml(dc.get(dsp, url));

                    // If data is corrupted, force cache clear and reload
                    if ((url.startsWith("volume") || url.startsWith("lmcreate")) && !isValidData(deviceList)) {
                        // isValidData has already pruned deviceList in place by the time it
                        // returns; this branch runs a full cache invalidation instead of merging
                        // the page.
                        Trace.error(this, METHOD, "reloadCachePage: Corrupted data returned from DSP. Invalidating cache.");
                        invalidateCache(dsp);
                        notDone = false;
                    } else {
                        // Add them to the cache
                        CIMInstance[] cims = null;
                        // For volume and lmcreate pages the list here is the one isValidData
                        // pruned, so dropped association instances are never cached.
                        cims = (CIMInstance[])deviceList.toArray(new CIMInstance[0]);
                        // Merges this page's instances into the array's existing cache entries
                        // instead of replacing the whole cache.
                        getDevCache().addAll(dsp, cims);
                        Trace.info(this, METHOD, "reloadCachePage: Added updated device info to cache. " +
                            cims.length + " instances");
                    }
                } catch (Exception e) {
                    Trace.error(this, METHOD, "Error reloading page: " + url + "\n" +
                        e.getMessage());

                    // Try to go through the lock stuff still.
                    if ((++attempts) < MAX_ATTEMPTS) {
                        Trace.error(this, METHOD, "Retrying request: " +
                            url + " attempt #: " + attempts + "\n");
                        // failed is set so that the check after the finally block does not end the
                        // loop.
                        notDone = true;
                        failed = true;
                    } else {
                        // Give up.
                        Trace.error(this, METHOD, "Already retried " +
                            MAX_ATTEMPTS + " times, giving up!!");
                    }
                } finally {
                    // Release lock for other listeners
                    ModifyBroker.clearCacheUpdateOwner(false, false);
                }

                // Reached after a success, after the corrupted-data branch, or after giving up; in
                // each of these failed is false, so the loop ends.
                if (!failed) {
                    notDone = false;
                }
            } else {
                // Lock failed. Sleep and then retry
                Trace.info(this, METHOD, " Sleeping before retrying lock ");
                try {
                    Thread.sleep(LOGIN_SLEEP_INTERVAL * numberOfSleeps);
                } catch (InterruptedException iex) {
                    Trace.warn(this, METHOD, " Interrupted sleep ");
                }
            }
        }

        // Null when no fetch parsed successfully, because deviceList is assigned only on a
        // successful parse.
        return deviceList;
    }

    /**
     * Accessor for the singleton provider
     */
    public static RequestBroker getInstance() {
        // Returns the instance built during class initialisation.
        return singleton;
    }

    /**
     * This method will do all necessary junk to safely add an array
     * to the inventory system.  It will block until it either knows whether
     * the array is logged in, or until LOGIN_WAIT_INTERVAL has expired.
     */
    void addArray(ArrayObject ao) {

        // The array is set up only when no cluster instance is cached for it, so a second call for
        // the same array returns at once without logging in again.
        CIMInstance cluster = getClusterInstance(ao);
        String METHOD = "addArray";

        if (null == cluster) {
            // The cluster instance, with status 12, is cached before login starts, so the array is
            // visible to enumerations while it is still loading.
            cluster = createCluster(ao, 12, null);

            // Create a cluster object and add it to the cache
            devCache.addArray(ao, cluster);

            // Now attempt the initial login/cache load
            ao.initialLogin();

            // Both waits below are soft. Each checks elapsed time before a 5 s sleep, so each can
            // overrun by up to one sleep, and together they can block the caller for roughly 90 to
            // 100 seconds.
            String hostname = ao.getHost();
            // startTime and currentTime start equal, so the loop body always runs at least once
            // unless the array already reports a login.
            long startTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();

            // Wait until either the array knows if it's logged in or the timer
            // expires.
            while (((currentTime - startTime) < LOGIN_WAIT_INTERVAL) &&
                   (!ao.isLoggedIn())) {
                try {
                    Trace.info(this,
                        METHOD,
                        " Sleeping while waiting for " + hostname +
                        " login request to complete");

                    Thread.sleep(LOGIN_SLEEP_INTERVAL);

                } catch (InterruptedException e) {
                    Trace.info(this,
                        METHOD,
                        " Received InterruptedException");
                }

                currentTime = System.currentTimeMillis();

            }

            // The login result is only logged; the method goes on to wait for cache initialisation
            // either way.
            if (ao.isLoggedIn()) {
                Trace.info(this,
                    METHOD,
                    " Logged in to " + hostname);
            } else {
                Trace.error(this,
                    METHOD,
                    " Logged in to " + hostname);
            }

            // Now wait for cache initialization to complete
            startTime = System.currentTimeMillis();
            // Timer restarted for the second wait, which allows up to CACHE_WAIT_INTERVAL (60 s)
            // of 5 s polls.
            currentTime = System.currentTimeMillis();
            while (((currentTime - startTime) < CACHE_WAIT_INTERVAL) &&
                   (!ao.isCacheInitialized())) {

                try {
                    Trace.info(this,
                        METHOD,
                        " Sleeping while waiting for " + hostname +
                        " cache initialization to complete");

                    Thread.sleep(LOGIN_SLEEP_INTERVAL);

                } catch (InterruptedException e) {
                    Trace.info(this,
                        METHOD,
                        " Received InterruptedException");
                }

                currentTime = System.currentTimeMillis();
            }

            // The outcome is only traced and no exception is raised, so callers cannot tell from
            // this method whether the cache was loaded.
            if (ao.isCacheInitialized()) {
                Trace.info(this,
                    METHOD,
                    " " + hostname + " cache initialized");
            } else {
                Trace.error(this,
                    METHOD,
                    " " + hostname + " cache NOT initialized");
            }
        }
    }

    /**
     * This method will do all necessary junk to safely remove an array
     * from the inventory system.  In particular, it will remove the array's
     * cached items, log out of the array and stop its refresh thread.
     */
    void removeArray(ArrayObject ao) {

        // First remove any cached items from the device
        devCache.removeArray(ao);

        // Log out of the array
        ao.logout(false);

        // Stop the refresh thread.
        ao.endRefreshThread();
    }

    /**
     * Returns all CIMInstances available from the device.
     * @param ao the device to get data from.
     * @return all instances currently available from the device.
     */
    private static List getDeviceInstances(ArrayObject ao, String[] classes) {
        // Reads the single fileName page for the array and stores it with addArrayWithInstances.
        // The classes argument affects only the trace output. Fetch errors are turned into a
        // status on the cluster instance, which is returned in the list.
        String METHOD = "getDeviceInstances";
        List deviceInstances = new ArrayList();
        // Set to true only by the upload path for type 1, which makes the do-while read the page
        // again after an upload.
        boolean retry = false;
        try {
            CIMInstance cluster = getClusterInstance(ao);

            // An array with no cached cluster gets a new one with status 12, and that instance is
            // returned alone without the page being read.
            if (null == cluster) {
                cluster = createCluster(ao,
                        12, null);

                deviceInstances.add(cluster);
                devCache.addArray(ao, cluster);
            } else {
                do {
                    try {
                        Trace.warn(RequestBroker.class, METHOD,
                                       "ABOUT TO READ DEV :" + fileName);
                        if (null != classes) {
                            Trace.warn(RequestBroker.class, METHOD,
                                    "Getting specific instances :");
                            for (int i=0; i < classes.length; i++) {
                                Trace.warn(RequestBroker.class, METHOD,
                                    "inst:" + classes[i]);
                            }
                        } else {
                            Trace.warn(RequestBroker.class, METHOD,
                                    "Getting all Instances :");
                        }
                        DevComm dc = DevComm.getInstance();
                        // Parsed page instances are appended to the list that is also returned to
                        // the caller.
                        deviceInstances.addAll(
                            InstanceFormer.parseXml(dc.get(ao, fileName)));
                        Trace.warn(RequestBroker.class, METHOD,
                        "DONE READING DEV inst count: "+ deviceInstances.size());
                        CIMInstance[] cims = null;
                        try {
                            cims =
                            (CIMInstance[])deviceInstances.toArray(new CIMInstance[0]);
                            // The whole list read in this pass is stored for the array in one
                            // call; a list element that is not a CIMInstance makes toArray throw,
                            // and only that case is logged here.
                            devCache.addArrayWithInstances(ao, cims);
                        } catch (ClassCastException e) {
                            Trace.error(RequestBroker.class,
                                "Can not get CIMInstances.", e);
                        }
                        retry = false;

                    } catch (StorEdgeIOException ex) {
                        Trace.info(RequestBroker.class, METHOD,
                           "IOException communicating to T4: " + ex.getMessage());

                        // The exception type chooses the cluster status. Type 0 keeps or adjusts
                        // the current status, type 2 sets 11, and type 1 tries an upload of the
                        // local data file.
                        int code = ex.getType();

                        // Anything already read is discarded. A current status of 2 or 13 becomes
                        // 13, a status of 11, 15 or 1 is left as it is and nothing is returned,
                        // and any other value, a null element or a missing property becomes 12.
                        // Example: a cached status of 2 returns the cluster with status 13.
                        if (code == 0) {
                            deviceInstances.clear();
                            Vector v = (Vector)CIMUtils.getPropertyValue(cluster,
                                                "OperationalStatus");
                            boolean lostComm = false;
                            boolean modify = true;
                            if (null != v) {
                                UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                                if ((null != status) &&
                                    ((status.intValue() == 2)||
                                    (status.intValue()==13)))
                                {
                                    lostComm = true;
                                } else if ((null != status) &&
                                    ((status.intValue() == 11)||
                                    (status.intValue()==15)||
                                    (status.intValue()==1)))
                                {
                                    Trace.warn(RequestBroker.class, METHOD,
                                     "new status = " + status.intValue());
                                    modify = false;
                                }
                            }
                            if (modify) {
                                if (lostComm)
                                    deviceInstances.add(modifyCluster(cluster, 13, null));
                                else
                                    deviceInstances.add(modifyCluster(cluster, 12, null));
                            }

                        } else if (code == 2) {
                            // modifyCluster changes the cached cluster instance itself and returns
                            // it, so the new status is also seen by later readers of devCache.
                            deviceInstances.add(modifyCluster(cluster,
                                        11, null));

                        } else if (code == 1) {
                            // When the array does not permit uploads, status 16 is set and the
                            // method returns at once without another read.
                            if (!ao.permitUpload()) {
                               deviceInstances.add(modifyCluster(cluster,
                                       16, null));
                               return (deviceInstances);
                           }
                            FileInputStream file;
                            try {
                                // A missing local file throws FileNotFoundException, which is an
                                // IOException, so it lands in the catch below and sets status 16.
                                file = new FileInputStream(T4_DATA_FILE);
                                if (file != null) {
                                    try {
                                        Uploader.upload(ao, file, fileName);
                                    } finally {
                                        file.close();
                                    }
                                } else {
                                    Trace.error(RequestBroker.class, METHOD,
                                                "Unable to find local " +
                                                "data file while trying " +
                                                "to upload.");
                                }

                                // Trace: the first type-1 failure uploads and sets retry to true,
                                // so the page is read again. If that read fails with type 1 again,
                                // a second upload runs, then status 16 is set and retry is
                                // cleared, so there are at most two reads.
                                if (retry) {
                                   deviceInstances.add(modifyCluster(cluster,
                                           16, null));
                                   retry = false;
                                } else {
                                    // Read the data again after the upload
                                    retry = true;
                                }
                            } catch (IOException ioe) {
                               Trace.error(RequestBroker.class,
                                            "Failure uploading latest " +
                                            "data file: ", ioe);
                                deviceInstances.add(modifyCluster(cluster,
                                                16, null));
                            }
                        }
                    } catch (Exception e) {

                        // Any other failure sets status 12 unless the current status is 15. A
                        // cluster with no OperationalStatus value is left unchanged and nothing is
                        // added.
                        Vector v = (Vector)CIMUtils.getPropertyValue(cluster,
                                            "OperationalStatus");
                        if (null != v) {
                             UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                             if (null == status ||
                                  (null != status
                                  && status.intValue() != 15)) {
                                 Trace.error(RequestBroker.class,
                                             "Could not fetching T4 Data", e);
                                 deviceInstances.add(modifyCluster(cluster, 12,null));
                             }
                        }
                    }
                } while (retry);
            }

        } catch(Exception ex) {
            Trace.error(RequestBroker.class, "Exception", ex);
        }

        // Returns whatever was collected, which may be only the cluster instance when a fetch
        // failed.
        return (deviceInstances);

    }

    /**
     * Reads every page from DspPage.getDspInitialPages in order, validates the volume and lmcreate
     * pages, and stores the combined list for the array in one call. invalidateCache uses it. It
     * returns the list, or null when any CIMException (including corrupted data) reaches the outer
     * catch.
     */
    public static List getAllDeviceInstances(ArrayObject ao) {
        String METHOD = "getAllDeviceInstances";
        List deviceInstances = new ArrayList();
        DspPage[] pageArray = DspPage.getDspInitialPages();
        int arraySize = pageArray.length;

        boolean retry = false;
        try {
            CIMInstance cluster = getClusterInstance(ao);

            if (null == cluster) {
                cluster = createCluster(ao,
                        12, null);

                deviceInstances.add(cluster);
                devCache.addArray(ao, cluster);
            } else {
                do {
                    try {
                        Trace.warn(RequestBroker.class, METHOD,
                                        "ABOUT TO READ DEV :" + fileName);
                        Trace.warn(RequestBroker.class, METHOD,
                                       "Getting all Instances :");
                        // Cleared at the start of each pass, so a re-read after an upload does not
                        // duplicate pages that were read before the failure.
                        deviceInstances.clear();
                        for (int i=0; i<arraySize; i++) {
                            String xmlFile = pageArray[i].toString();

                            // Check for valid data for volume or lmcreate XML file.
                            if (xmlFile.startsWith("volume") || xmlFile.startsWith("lmcreate")) {
                                // Volume and lmcreate pages are parsed separately so that
                                // isValidData can prune them before they join the combined list.
                                List devList = InstanceFormer.parseXml(DevComm.getInstance().get(ao, xmlFile));
                                if (!isValidData(devList)) {
                                    Trace.error(RequestBroker.class, METHOD, "Corrupted data returned from DSP. ");
                                    // On this path the array's cache is set to a single empty
                                    // instance, and the CIMException thrown next is rethrown at
                                    // the inner catch and turned into a null return by the outer
                                    // one.
                                    CIMInstance[] cims = new CIMInstance[1];
                                    cims[0] = new CIMInstance();
                                    devCache.addArrayWithInstances(ao, cims);
                                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                                    tmpe.setDescription("Internal error: Corrupted DSP cache data");
                                    throw tmpe;
                                } else {
                                    //Does NOT ADD CIMInstance if data corrupted.
                                    deviceInstances.addAll(devList);
                                }
                            } else {
                                DevComm dc = DevComm.getInstance();
                                deviceInstances.addAll(
                                        InstanceFormer.parseXml(dc.get(ao, xmlFile)));
                            }
                        }
                        Trace.warn(RequestBroker.class, METHOD,
                        "DONE READING DEV inst count: "+ deviceInstances.size());
                        CIMInstance[] cims = null;
                        try {
                            cims =
                            (CIMInstance[])deviceInstances.toArray(new CIMInstance[0]);
                            // All pages go into devCache together, so a failure on any page in the
                            // loop leaves the previous cache contents for this array untouched.
                            devCache.addArrayWithInstances(ao, cims);
                        } catch (ClassCastException e) {
                            Trace.error(RequestBroker.class,
                                "Can not get CIMInstances.", e);
                        }
                        retry = false;

                    } catch (StorEdgeIOException ex) {
                        Trace.info(RequestBroker.class, METHOD,
                           "IOException communicating to DSP: " + ex.getMessage());

                        int code = ex.getType();

                        if (code == 0) {
                            deviceInstances.clear();
                            Vector v = (Vector)CIMUtils.getPropertyValue(cluster,
                                                "OperationalStatus");
                            boolean lostComm = false;
                            boolean modify = true;
                            if (null != v) {
                                UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                                if ((null != status) &&
                                    ((status.intValue() == 2)||
                                    (status.intValue()==13)))
                                {
                                    lostComm = true;
                                } else if ((null != status) &&
                                    ((status.intValue() == 11)||
                                    (status.intValue()==15)||
                                    (status.intValue()==1)))
                                {
                                    Trace.warn(RequestBroker.class, METHOD,
                                     "new status = " + status.intValue());
                                    modify = false;
                                }
                            }
                            if (modify) {
                                if (lostComm)
                                    deviceInstances.add(modifyCluster(cluster, 13, null));
                                else
                                    deviceInstances.add(modifyCluster(cluster, 12, null));
                            }

                        } else if (code == 2) {
                            deviceInstances.add(modifyCluster(cluster,
                                        11, null));

                        } else if (code == 1) {
                            if (!ao.permitUpload()) {
                               deviceInstances.add(modifyCluster(cluster,
                                       16, null));
                               return (deviceInstances);
                           }
                            FileInputStream file;
                            try {
                                file = new FileInputStream(T4_DATA_FILE);
                                if (file != null) {
                                    try {
                                        // The upload always goes to fileName, whichever page
                                        // caused the failure.
                                        Uploader.upload(ao, file, fileName);
                                    } finally {
                                        file.close();
                                    }
                                } else {
                                    Trace.error(RequestBroker.class, METHOD,
                                                "Unable to find local " +
                                                "data file while trying " +
                                                "to upload.");
                                }

                                if (retry) {
                                   deviceInstances.add(modifyCluster(cluster,
                                           16, null));
                                   retry = false;
                                } else {
                                    // Read the data again after the upload
                                    retry = true;
                                }
                            } catch (IOException ioe) {
                               Trace.error(RequestBroker.class,
                                            "Failure uploading latest " +
                                            "data file: ", ioe);
                                deviceInstances.add(modifyCluster(cluster,
                                                16, null));
                            }
                        }
                    } catch (CIMException cime) {
                        // Rethrown so that the generic handler below cannot turn a CIMException
                        // into status 12; the outer catch turns it into a null return.
                        throw cime;
                    } catch (Exception e) {
                        Vector v = (Vector)CIMUtils.getPropertyValue(cluster,
                                            "OperationalStatus");
                        if (null != v) {
                             UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                             if (null == status ||
                                  (null != status
                                  && status.intValue() != 15)) {
                                 Trace.error(RequestBroker.class,
                                             "Could not retrieve all DSP XML Files ", e);
                                 deviceInstances.add(modifyCluster(cluster, 12,null));
                             }
                        }
                    }
                } while (retry);
            }
        } catch (CIMException cime) {
            // Callers get null here rather than a list; only this path and none of the fetch-error
            // paths produce null.
            return null;
        } catch(Exception ex) {
            Trace.error(RequestBroker.class, "", ex);
        }
        return (deviceInstances);
    }

    /**
     * copy all un modified instances to the given list
     * @param ao array object
     * @param newList new list of CIMInstances
     * @param skipClasses CIMClasses to be skipped
     * @return the given list
     */
    static List copyUnmodifiedInstances(ArrayObject ao, List newList,
        String[] skipClasses) {
        // Appends to newList every cached instance of ao whose class name is not in skipClasses,
        // compared exactly and case-sensitively. skipClasses must not be null, because
        // Arrays.asList throws on a null array. If nothing is cached, the list is returned
        // unchanged.
        int i;
        List skip = Arrays.asList(skipClasses);
        CIMInstance[] cims = devCache.enumerate(ao);
        if (null != cims) {
            // The caller's list is locked while instances are appended, so other threads that lock
            // the same list see either none or all of the additions.
            synchronized (newList) {
                for (i = 0; i < cims.length; i++) {
                    // add instance unless its class is to be skipped
                    if (!skip.contains(cims[i].getClassName())) {
                        newList.add(cims[i]);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Return an instance that describes the cluster.
     * @param ao The ArrayObject to describe.
     * @return a CIMInstance describing the cluster.
     */
    private static CIMInstance createCluster(ArrayObject ao, int status,
        String otherStatDesc) {

        // Gets the storage-system class from the CIMOM in the provider namespace, creates an
        // instance, sets Name to the array host and then the status. If the class lookup fails,
        // the error is logged and null is returned.
        CIMObjectPath cop =
                new CIMObjectPath("SunStorEdge_DSPStorageSystem", "\\root\\se6x20\\");
        CIMInstance cluster = null;
        try {
            CIMClass clusterClass =
                SunStorEdge_DSPProvider.getCIMOMHandle().getClass(cop,
                    false, true, true, null);
            cluster = clusterClass.newInstance();
            cluster.setProperty("Name",
                new CIMValue(ao.getHost()));
            cluster = modifyCluster(cluster, status, otherStatDesc);

        } catch (Exception ex) {
            Trace.error(RequestBroker.class, "", ex);
        }

        return(cluster);
    }

    /**
     * Sets OperationalStatus to a one-element vector holding status on the given instance and
     * returns that same instance. OtherStatusDescriptions is written only when otherStatDesc is
     * non-null, so a null leaves any earlier description in place.
     */
    private static CIMInstance modifyCluster(CIMInstance cluster,
        int status, String otherStatDesc) {
        String METHOD = "modifyCluster";
        try {
            Vector data = new Vector();
            data.add(new UnsignedInt16(status));
            CIMValue val = new CIMValue(data,
                new CIMDataType(16));
            // If this set throws, the instance is returned with its earlier properties, and the
            // error is only traced.
            cluster.setProperty("OperationalStatus", val);
            if (null != otherStatDesc) {
                data = new Vector();
                data.add(otherStatDesc);
                cluster.setProperty("OtherStatusDescriptions",
                    new CIMValue(data,
                    new CIMDataType(22)));
            }
        } catch (CIMException ce) {
            Trace.error(RequestBroker.class, METHOD, "Set property operation failed.");
            Trace.error(RequestBroker.class, "RequestBroker.modifyCluster stack trace:", ce);
        }

        return (cluster);
    }

    /**
     * Used to set the operational status of a cluster without refreshing the
     * complete cache.
     */
    void setClusterOperationalStatus(ArrayObject ao, int status,
        String otherStatDesc)
        throws ArrayException {

        // Accepts only 15, 11 and 1, the same values that the type-0 fetch handling leaves
        // unchanged; any other status throws ArrayException before the cache is touched.
        if (status != 15 && status != 11 && status != 1) {
            throw new ArrayException("Invalid OperationalStatus");
        }
         // A new cluster instance is built instead of the cached one being changed, and
         // devCache.addArray stores it for the array.
         CIMInstance cluster = createCluster(ao, status, otherStatDesc);
         devCache.addArray(ao, cluster);
    }

    /**
     * Return an instance that describes the cluster.
     * @param ao The ArrayObject to describe.
     * @return a CIMInstance describing the cluster.
     */
    private static CIMInstance getClusterInstance(ArrayObject ao) {

        // Returns the first cached storage-system instance for ao, or null when none exists, which
        // callers treat as an array not yet added.
        CIMInstance[] tlos = devCache.enumerate(ao,
            "SunStorEdge_DSPStorageSystem");
        if (null == tlos || tlos.length == 0) {
            return null;
        }
        return tlos[0];
    }

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath op,
        CIMClass cc) throws CIMException {
        // Passes a null device name through the String overload; the result is null when no
        // instances match.
        return enumerateInstanceNames((String) null, op, cc);
    }

    /**
     * Enumerate instances for a device.
     */
    CIMObjectPath[] enumerateInstanceNames(String device,
        CIMObjectPath op, CIMClass cc) throws CIMException {
        // The returned path array is null rather than empty when enumeration finds nothing.
        return convertInstToObjectPath(enumerateInstances(device, op, false,
            true, false, null, cc));
    }

    /**
     * Enumerate instances for all devices.
     */
    public CIMInstance[] enumerateInstances(CIMObjectPath op,
        boolean localOnly, boolean includeQualifier,
        boolean includeClassOrigin, String[] propertyList, CIMClass cc)
        throws CIMException {
        // The cast to ArrayObject selects the overload that takes an array object; null means all
        // arrays.
        return enumerateInstances((ArrayObject) null, op, localOnly,
            includeQualifier, includeClassOrigin, propertyList, cc);
    }

    /**
     * Enumerate instances for a device. If device is null, enumerate
     * for all devices.
     */
    CIMInstance[] enumerateInstances(String device,
        CIMObjectPath op, boolean localOnly,
        boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException {
        // Looks up the named device in ArrayInventory and enumerates for the ArrayObject it
        // returns.
        return enumerateInstances(ArrayInventory.getInstance().getArrayObject(device),
            op, localOnly, includeQualifier, includeClassOrigin,
            propertyList, cc);
    }

    /**
     * Enumerate instances for a device. If device is null, enumerate
     * for all devices.
     */
    CIMInstance[] enumerateInstances(ArrayObject device,
        CIMObjectPath op, boolean localOnly,
        boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException {
        String METHOD = "enumerateInstances";

        // op must be non-null outside the operating-system branch, because its object name is read
        // there without a check.
        List ret = null;

        // Operating-system instances are never taken from a cache; each is fetched live from one
        // array, or from every array in the inventory when device is null.
        if (op != null && "StorEdge_DSPOperatingSystem".equals(op.getObjectName())) {

            ret = new ArrayList();

            if (device == null) {
                ArrayList allArrays = ArrayInventory.getInstance().getArrayInventory();
                Iterator iter = allArrays.iterator();

                while (iter.hasNext()) {
                    ArrayObject array = (ArrayObject) iter.next();
                    ret.addAll(refreshOperatingSystemInstance(array));
                    Trace.info(this, METHOD 
                        , ": Refreshed OperatingSystem instance for the array: "
                        + array.getHost());
                }
            } else {
                ret = refreshOperatingSystemInstance(device);
                Trace.info(this, METHOD 
                    , ": Refreshed OperatingSystem instance for the array: "
                    + device.getHost());
            } 

        } else {

            // Device-cache instances come first, with a null result treated as empty, and
            // synthetic instances are appended after them.
            CIMInstance[] cims = devCache.enumerate(device, op);

            if (null != cims) {
               ret = new ArrayList(Arrays.asList(cims));
            } else {
               ret = new ArrayList();
            }

            // volumes get no synthetic instances
            if (!op.getObjectName().equals("SunStorEdge_DSPStorageVolume")) {
                // Iteration over a synchronized map's views must hold the map's own lock,
                // otherwise a concurrent put or remove could break the iterator. Matches are by
                // exact class name.
                synchronized (synCache) {
                    Iterator synIT = synCache.values().iterator();
                    while (synIT.hasNext()) {
                        CIMInstance inst = (CIMInstance) synIT.next();

                        if (inst.getClassName().equals(op.getObjectName()))
                            ret.add(inst);
                    }
                }
            }
        }

        // License classes take their answer only from LicenseDispatcher, and anything gathered
        // above is discarded.
        if (LicenseDispatcher.isLicenseClass(op)) {
            return (LicenseDispatcher.enumerateInstances(op, cc));
        }

        // An empty result is reported as null rather than an empty array.
        if (ret.isEmpty() == true) {
            return null;
        }

        CIMInstance curInst = null;
        ArrayList newRet = new ArrayList();

        Iterator retIt = ret.listIterator();
        while (retIt.hasNext()) {
            curInst = (CIMInstance) retIt.next();
            // filterProperties may return null, and such entries are left out of the result.
            curInst = filterProperties(curInst, propertyList,
                                 localOnly, includeQualifier, includeClassOrigin);

            if (curInst != null) {
            // make ohjectpaths consistant
            // need className, Namespace, hostname and the keys

            CIMObjectPath curOp = new CIMObjectPath();
                // Every returned path uses the requested class name, the fixed namespace and the
                // request host, with keys copied from the instance. Example: a request on host h
                // for class X gives each instance the path h, \root\se6x20\, X plus its own keys,
                // matching what getInstance builds.
                curOp.setObjectName(op.getObjectName());
                // this may or amy not be correct for the class we are creating an op path for
                curOp.setNameSpace("\\root\\se6x20\\");
                curOp.setHost(op.getHost());

                Vector keyVals = curInst.getKeys();
                for (int i = 0; i < keyVals.size(); i++)
                    curOp.addKey((CIMProperty) keyVals.get(i));

                curInst.setObjectPath(curOp);
                newRet.add(curInst);
            }
        }

        return ((CIMInstance[]) newRet.toArray(new CIMInstance[0]));
    }

    // cache helper methods

    public String getHostName(CIMObjectPath op) {
        // Resolves the path through the device cache's address record; returns null when the path
        // is not cached or has no array.
        CacheAddr addr = devCache.getCacheAddr(op);
        if (addr != null && addr.getArray() != null) {
            return addr.getArray().getHost();
        }
        return null;
    }

    /**
     * add an instance to the synthetic cache
     * (synthetic cache is not actualy a CIMInstanceCache,
     * so I decided to call it something else to avoid confusion).
     * also posts cache add event.
     * @param inst instance to add
     */
    void addSyntheticCacheInstance(CIMInstance inst) {
        // Stored under the instance's own object path, wrapped in ObjectPath so lookups use
        // ObjectPath equality.
        CIMObjectPath op = inst.getObjectPath();

        // The put holds the ModifyBroker monitor rather than synCache's lock; the synchronized map
        // still makes the put itself atomic.
        synchronized (ModifyBroker.getInstance()) {
            synCache.put(new ObjectPath(op), inst);
        }

        // get the array
        ArrayList arrayInv = ArrayInventory.getInstance().getArrayInventory();

        // Event type 4 is the cache-add event and is credited to the first array in the inventory;
        // with an empty inventory ArrayList.get(0) throws after the instance has already been
        // stored.
        CIMCacheEvent addEvent = new CIMCacheEvent(4,
            getDevCache(), (ArrayObject) arrayInv.get(0));
        addEvent.addInstance(inst);
        addEvent.addObjectPath(inst.getObjectPath());
        getDevCache().postEvent(addEvent);
    }

    /**
     * add an instance to the synthetic cache
     * (synthetic cache is not actualy a CIMInstanceCache,
     * so I decided to call it something else to avoid confusion).
     * also posts cache add event.
     * @param op instance op
     * @param inst instance to add
     */
    void addSyntheticCacheInstance(CIMObjectPath op, CIMInstance inst) {
        // Keyed by the given op rather than inst.getObjectPath(), so a caller can store an
        // instance under a path that differs from its own; that same op goes into the event.
        synchronized (ModifyBroker.getInstance()) {
            synCache.put(new ObjectPath(op), inst);
        }

        // get the array
        ArrayList arrayInv =
            ArrayInventory.getInstance().getArrayInventory();

        CIMCacheEvent addEvent = new CIMCacheEvent(4,
            getDevCache(), (ArrayObject) arrayInv.get(0));
        addEvent.addInstance(inst);
        addEvent.addObjectPath(op);
        getDevCache().postEvent(addEvent);
    }


    /**
     * delete a synthetic cache instance
     * (synthetic cache is not actualy a CIMInstanceCache,
     * so I decided to call it something else to avoid confusion).
     * also posts a cache delete event.
     * @param op instance op
     */
    Object deleteSyntheticCacheInstance(CIMObjectPath op) {
        // The instance is found by scanning with objectPathsAreEqual but removed by ObjectPath
        // key. When the scan finds nothing, the key removal is still tried and no event is posted.
        // Returns the removed value or null.
        CIMInstance cacheInst = getInstanceFromSynCache(op);
        Object o;

        if (cacheInst != null) {
            // copy the instance for the delete event
            CIMInstance delInst = (CIMInstance) getInstanceFromSynCache(op).clone();
            o = synCache.remove(new ObjectPath(op));

            // get the array
            ArrayList arrayInv =
                ArrayInventory.getInstance().getArrayInventory();

            // Event type 5 is the cache-delete event and, like the add events, is credited to the
            // first array in the inventory.
            CIMCacheEvent addEvent = new CIMCacheEvent(5,
                getDevCache(), (ArrayObject) arrayInv.get(0));
            addEvent.addInstance(delInst);
            addEvent.addObjectPath(op);
            getDevCache().postEvent(addEvent);
        } else {
            o = synCache.remove(new ObjectPath(op));
        }

        return o;
    }

    CIMInstance getCacheInstance(CIMObjectPath op) {
        // Same lookup as findInstance, with no property filtering and no path rebuild.
        return findInstance(op);
    }

    public static CIMInstanceCache getDevCache() {
        return devCache;
    }

    public static Map getSynCache() {
        // Returns the live synchronized map itself; callers that iterate it must lock the map as
        // this class does.
        return synCache;
    }

    boolean isSyntheticCacheInstance(CIMObjectPath op) {
        // True only when an ObjectPath built from op equals a stored key.
        return synCache.containsKey(new ObjectPath(op));
    }

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
        boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException {
        String METHOD = "getInstance";

        // Local stores first; LicenseDispatcher is asked only when nothing local matches and the
        // class is a license class.
        CIMInstance inst = findInstance(op);

        // try getting instance from license
        if ((inst == null) && (LicenseDispatcher.isLicenseClass(op))) {
            inst = LicenseDispatcher.getInstance(op, cc);
        } 

        if (null != inst) {
            // Returns null when the filter drops the instance.
            inst = filterProperties(inst, propertyList, localOnly,
                               includeQualifier, includeClassOrigin);

            if (inst != null) {
                // ensure object path is consistant with enum'd ones
                CIMObjectPath curOp = new CIMObjectPath();
                curOp.setObjectName(op.getObjectName());

                curOp.setNameSpace("\\root\\se6x20\\");
                curOp.setHost(op.getHost());

                Vector keyVals = inst.getKeys();
                for (int i = 0; i < keyVals.size(); i++)
                    curOp.addKey((CIMProperty) keyVals.get(i));
                inst.setObjectPath(curOp);
            }
        }

        return inst;
    }

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
        boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {

        // No CIMClass is passed, so license lookups here receive null for it.
        return getInstance(op, localOnly, includeQualifier,
            includeClassOrigin, propertyList, null);
    }

    // Applies the localOnly and property list filters to an instance
    CIMInstance filterProperties(CIMInstance inst, String[] propertyList,
        boolean localOnly, boolean includeQualifier, boolean includeClassOrigin) {
        String METHOD = "filterProperties";

        // localOnly is applied first, so the property-list filter then works on the local elements
        // only.
        if (localOnly)
            inst = inst.localElements();

        return inst.filterProperties(propertyList, includeQualifier, includeClassOrigin);
    }

    private CIMInstance getInstanceFromSynCache(CIMObjectPath op) {
        CIMInstance inst;
        CIMInstance ci = null;

        // Linear scan under the map's lock that returns the first value whose own object path
        // equals op by objectPathsAreEqual, which can differ from a lookup by key.
        synchronized (synCache) {
            Iterator synIT = synCache.values().iterator();
            while (synIT.hasNext()) {
                inst = (CIMInstance) synIT.next();

                if (ObjectPath.objectPathsAreEqual(op, inst.getObjectPath())) {
                    ci = inst;
                    break;
                }
            }

            return ci;
        }
    }

    /**
     * Look up an instance in the cache
     */
    public CIMInstance findInstance(CIMObjectPath op) {
        String METHOD = "findInstance";

        CIMInstance ci = null;

        // For the operating-system class, the first CSName key with a value names the device, and
        // a live fetch supplies the first OS instance. Without such a key the result is null.
        if (op != null && "StorEdge_DSPOperatingSystem".equals(op.getObjectName())) {

            Vector keys = op.getKeys();
            Iterator iter = keys.iterator();

            while (iter.hasNext()) {
                CIMProperty key = (CIMProperty) iter.next();

                // operating system doesn't exists in a synthetic cache
                // so handle it separatly
                // need to call refreshOperatingSystemInstance to refresh contents of op instance
                if ("CSName".equals(key.getName()) && key.getValue() != null) {

                    String device = (String) key.getValue().getValue();
                    ArrayList osInstances = refreshOperatingSystemInstance(ArrayInventory.getInstance().getArrayObject(device));
                    Trace.info(this, METHOD 
                        , ": Refreshed OperatingSystem instance for the array: "
                        + device);
 
                    if (!osInstances.isEmpty()) {
                        ci = (CIMInstance) osInstances.get(0);
                    }

                    break;
                }
            }

        } else {
            // A synthetic entry shadows a device-cache instance with the same path, because the
            // device cache is consulted only when this lookup misses.
            ci = (CIMInstance) synCache.get(new ObjectPath(op));

            if (null == ci) {
                ci = devCache.getLiveInstance(op);
            }
        }

        return ci;
    }

    /**
     * Delete an instance from the synthetic cache or the device cache.
     */
    public void deleteInstance(CIMObjectPath op) throws CIMException {
        // Decided by key membership, so synthetic instances get a delete event and device-cache
        // instances are removed without one from this method.
        if (isSyntheticCacheInstance(op)) {
            deleteSyntheticCacheInstance(op);
        } else {
            devCache.remove(op);
        }
    }

    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName, String role, boolean includeQualifier,
        boolean includeClassOrigin, String[] propertyList) throws CIMException {

        // Enumerates the association class across all arrays with no property filter, then keeps
        // instances whose reference property equals objectName and, when role is given, whose name
        // matches it case-insensitively. With role null, an instance with two matching references
        // is added twice. Returns null when none match.
        List ret = new ArrayList();
        CIMInstance[] inst = enumerateInstances(assocName, false,
            includeQualifier, includeClassOrigin, null, null);

        if (null != inst && inst.length > 0) {

            for (int i = 0; i < inst.length; i++) {
                if (null != inst[i]) {
                    Vector props = inst[i].getProperties();
                    Enumeration propEnum = props.elements();

                    while (propEnum.hasMoreElements()) {
                        CIMProperty p = (CIMProperty) propEnum.nextElement();

                        if (p.isReference()) {
                            // A reference property's value is taken as a CIMObjectPath and
                            // compared with objectPathsAreEqual.
                            CIMObjectPath pop = (CIMObjectPath) p.getValue().getValue();

                            if (ObjectPath.objectPathsAreEqual(pop, objectName)) {
                                if ((role == null) || (p.getName().equalsIgnoreCase(role))) {
                                    ret.add(inst[i].filterProperties(propertyList,
                                        includeQualifier, includeClassOrigin));
                                }
                            }
                        }
                    }
                }
            }
        }

        if (ret.isEmpty() == true) {
            return null;
        } 

        return ((CIMInstance[]) ret.toArray(new CIMInstance[0]));
    }

    // search methods
    public CIMInstance[] fastVolumeFind(CIMObjectPath op, String searchText,
        String unusedText, CIMClass cc) throws CIMException {
        String METHOD = "fastVolumeFind";

        Trace.methodBegin(this, "fastVolumeFind");

        // name is the token after the =, with its enclosing quotes
        String[] tokens = searchText.split(" ");

        // The text is split on single spaces and the token after the first "=" is taken, then its
        // first and last characters are stripped. Example: Name = "vol1" gives the tokens Name, =,
        // "vol1" and the name vol1. A trailing "=" or a one-character token makes these steps
        // throw an index exception.
        StringBuffer name = null;

        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equals("=")) {
                name = new StringBuffer(tokens[i + 1]);

                break;
            }
        }


        CIMInstance vol = null;

        if (name != null) {
            name.deleteCharAt(0);
            name.deleteCharAt(name.length() - 1);
            vol = devCache.findVolume(name.toString());
        }

        // Returns an empty array rather than null when nothing is found, unlike
        // enumerateInstances.
        if (vol != null) {
            CIMInstance[] volInstances = new CIMInstance[1];
            volInstances[0] = vol;

            return volInstances;
        } else {
            return new CIMInstance[0];
        }
    }

    CIMInstance findVolume(String volName) {
        String METHOD = "findVolume";

        CIMInstance ci = null;

        // Delegates to the device cache's volume search; synthetic instances are not searched.
        ci = devCache.findVolume(volName);

        return ci;
    }

    /**
    * utility method for converting to a list of CIM instances
    * to a CIMObjectPath array
    */
    private CIMObjectPath[] convertInstToObjectPath(CIMInstance[] inst) {
        // Returns null for a null or empty input rather than an empty array, which is what
        // enumerateInstanceNames passes on.
        List ret = new ArrayList();

        if (null != inst) {
            for (int i = 0; i < inst.length; i++) {
                ret.add(inst[i].getObjectPath());
            }
        }

        if (ret.isEmpty() == true) {
            return null;
        } else {
            return ((CIMObjectPath[]) ret.toArray(new CIMObjectPath[0]));
        }
    }

    /**
     * Fetches osFileName from the array. On a type-1 failure, when uploads are permitted, it
     * uploads the local OS info file and fetches once more. Never returns null: every failure path
     * ends with an empty list.
     */
    private ArrayList refreshOperatingSystemInstance(ArrayObject array) {
        String METHOD = "refreshOperatingSystemInstance";
        ArrayList osList = null;
 
        try {
            // parseXml's result is cast to ArrayList; any other list type throws, and the generic
            // catch below turns that into an empty result.
            osList = (ArrayList) InstanceFormer.parseXml(DevComm.getInstance().get(array, osFileName));
        } catch (StorEdgeIOException ioex) {
            Trace.error(this, ": StorEdgeIOException" + ioex.getMessage()
                , ioex);
 
            if (ioex.getType() == 1
                && array.permitUpload()) {
                try {
                    FileInputStream file;
                    // A missing local file throws here and is handled by the inner catch, which
                    // logs it.
                    file = new FileInputStream("__LOCAL_OS_INFO_FILE__");
                    if (file != null) {
                        try {
                            Uploader.upload(array, file, osFileName);
                        } finally {
                            file.close();
                        }
                        osList = (ArrayList) InstanceFormer.parseXml(DevComm.getInstance().get(array, osFileName));
                    } else {
                        Trace.error(this, METHOD, "Unable to find osinfo.htm file to upload.");
                    }
 
                } catch (Exception ex) {
                    Trace.error(this, ": ERROR: Uploading " 
                        + osFileName
                        , ex);
                }
               
            } 
        } catch (Exception ex) {
            Trace.error(this, METHOD, 
                ": ERROR: Error retrieving " + osFileName);
        }
       
        if (osList == null) {
            Trace.error(this, METHOD, 
                ": ERROR: Discovery returned no OperatingSystem object.");

            osList = new ArrayList(); 
        } 

        return (osList);
    }

    /**
     * Prunes cimlist in place and returns true. BasedOn and MetaBasedOn instances are dropped when
     * the Antecedent's DeviceID key is missing, null, empty or the all-zero form. ReplicationQueue
     * instances are checked the same way on Dependent, which also accepts a colon-separated zero
     * form. Example: [A, BasedOn with DeviceID "", B] becomes [A, B].
     */
    private static boolean isValidData (List cimlist) {
        String METHOD = "isValidData";

        for (int k=cimlist.size()-1; k >= 0; k--) {  // decrement to avoid issue with removing items from list
            CIMInstance inst = (CIMInstance) cimlist.get(k);
            String cimClass = inst.getClassName();

            // Remove BasedOn instances whose Antecedent has a null or zero DeviceID
            if (cimClass.equalsIgnoreCase("SunStorEdge_DSPBasedOn")
                || cimClass.equalsIgnoreCase("SunStorEdge_DSPMetaBasedOn")) {

                // The Antecedent property must exist and hold a reference, otherwise a
                // NullPointerException leaves this method with the list partly pruned.
                CIMObjectPath extPath = (CIMObjectPath) inst.getProperty("Antecedent").getValue().getValue();

                CIMProperty[] cp = (CIMProperty[]) extPath.getKeys().toArray(new CIMProperty[0]);

                String devId = null;

                for (int i=0; i< cp.length; i++) {
                    if (cp[i].getName().equals("DeviceID")) {
                        // Not all object path keys with id "DeviceID" have a non-null CIMValue.
                        CIMValue devIdVal = cp[i].getValue();
                        if (devIdVal
                            != null) {
                            devId = (String) cp[i].getValue().getValue();
                        }
                        // Only the first DeviceID key is examined.
                        break;
                    }
                }

                // No DeviceID key at all also leaves devId null, so such instances are removed as
                // well.
                if (devId == null || devId.length() == 0) {
                    // REMOVE INSTANCE
                    Trace.warn(RequestBroker.class , METHOD , " Null DeviceID in Antecedent ref of " + cimClass);
                    Trace.warn(RequestBroker.class , METHOD , "Removing " + cimClass + " from list");
                    cimlist.remove(k);
                } else if (devId.equalsIgnoreCase("00000000000000000000000000000000")) {
                    // REMOVE INSTANCE
                    Trace.warn(RequestBroker.class , METHOD , " Zero DeviceID WWN in Antecedent ref of " + cimClass);
                    Trace.warn(RequestBroker.class , METHOD , "Removing " + cimClass + " from list");
                    cimlist.remove(k);
                }

            }

            // The class names of the two checks are different, so an instance removed by the first
            // check can never be removed again here.
            if (cimClass.equalsIgnoreCase("SunStorEdge_DSPReplicationQueue")) {

                CIMObjectPath extPath = (CIMObjectPath) inst.getProperty("Dependent").getValue().getValue();

                CIMProperty[] cp = (CIMProperty[]) extPath.getKeys().toArray(new CIMProperty[0]);

                String devId = null;

                for (int i=0; i< cp.length; i++) {
                    if (cp[i].getName().equals("DeviceID")) {
                        // Not all object path keys with id "DeviceID" have a non-null CIMValue.
                        CIMValue devIdVal = cp[i].getValue();
                        if (devIdVal != null) {
                            devId = (String) cp[i].getValue().getValue();
                        }
                        break;
                    }
                }

                if (devId == null || devId.length() == 0) {
                    // REMOVE INSTANCE
                    Trace.warn(RequestBroker.class , METHOD , " Null DeviceID in Queue ref of " + cimClass);
                    Trace.warn(RequestBroker.class , METHOD , "Removing " + cimClass + " from list");
                    cimlist.remove(k);
                } else if (devId.equalsIgnoreCase("00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00")
                    || devId.equalsIgnoreCase("00000000000000000000000000000000")) {
                    // REMOVE INSTANCE
                    Trace.warn(RequestBroker.class , METHOD , " Zero DeviceID WWN in Queue ref of " + cimClass);
                    Trace.warn(RequestBroker.class , METHOD , "Removing " + cimClass + " from list");
                    cimlist.remove(k);
                }

            }
        }
        return true;
    }

    public CIMInstance[] searchCache(ArrayObject array, String trgClass) {
        // Synthetic instances are searched only when the device cache returns null, not when it
        // returns an empty array. Class names are matched case-insensitively here but exactly in
        // enumerateInstances. Returns null when nothing matches.
        CIMInstance inst[] = devCache.enumerate(array, trgClass);

        if (inst == null) {
            ArrayList list = new ArrayList();

            synchronized (synCache) {
                Iterator synIT = synCache.values().iterator();

                while (synIT.hasNext()) {
                    CIMInstance cinst = (CIMInstance)synIT.next();

                    if (cinst.getClassName().equalsIgnoreCase(trgClass))
                        list.add(cinst);
                }
            }

            if (!list.isEmpty())
                inst = (CIMInstance[])list.toArray(new CIMInstance[0]);
        }

        if (inst == null || inst.length == 0)
            return null;
        else
            return inst;
    }

    public void postEvent(CIMCacheEvent event) {
       // Forwards the event to devCache, where the add and delete events above are also posted.
       devCache.postEvent(event);
    }

}
