/*
 * Keeps one process-wide registry of registered storage arrays. It maps each array's WWN, label
 * and IP addresses to one another, and hands out cached object bundles and password-authorized RPC
 * clients for those arrays. Loading runs in batches of ThreadBundleLoader threads, and mapArrays
 * turns their results into StorageArray summaries while it rebuilds the lookup maps in spare
 * copies that replace the live maps at the end. Per-array MonitorThreads are created through
 * LoadMonitor, which passes the thread back through a wait/notify handshake and later removes it
 * from allMTs. Register, unregister and modify go through ArrayRegManager and then remap the
 * arrays, and the shared goodIPs list records which address last worked so loaders try it first.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCodeType;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.DACStoreManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.PoolProfileMergeManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManagePerfMonitors;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.StorageArray;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ObjectPool;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerTime;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolAuthGenerator;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Volume;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstance. Many public methods are synchronized on this instance, so
 * a caller blocked on array I/O inside one of them holds up the others. The helper threads reach
 * back into this instance's fields directly: allArraysSummaryData, goodIPs and allMTs.
 */
public class ObjectBundleManager {

    /* Max number of worker threads to spawn at a time to load the object
    bundles. */
    private int MAX_LOADER_THREADS = 15;

    /* When the total number of monitor threads exceeds this then start to
    reduce the time the monitor threads stay alive. */
    private int REDUCE_CACHE_TIME_THRESHOLD_THREADS = 25;

    /**
     * mapOneArray uses this as the name-map key when an array's label bytes are null, so all such
     * arrays share one entry and the last one mapped overwrites the others.
     */
    public static final String UNKNOWN_ARRAY_NAME_KEY = "array.name.unknown";

    public static final String UNKNOWN_ARRAY_CAPACITY = "-1";

    /**
     * registerArrays puts this in place of a null password before validation, and
     * createRegArrayObjects passes it as the password for arrays found by broadcast discovery.
     */
    public static final String DEFAULT_ARRAY_PASSWORD = "";

    /**
     * loadSummaryData uses this as the display name when the label is missing or is blank after
     * trimming.
     */
    public static final String UNNAMED_ARRAY_STRING = "array.no.name";

    //Time in milliseconds in which the array must respond before considering
    // it not accessible
    public static int ARRAY_RESPONSE_WAIT = 5000;
    //once connection is established with the arrey, how much do we wait for
    // loading of the bundle,
    // can be lengthened
    public static int ARRAY_LOAD_WAIT = 40000;
    
    //System Property key for array response wait time
    public static String ARRAY_RESPONSE_WAIT_PARAM = "array-response-wait";

    //System Property key for array load wait time
    public static String ARRAY_LOAD_WAIT_PARAM = "array-load-wait";

    //how long the alarms are cached before being requested again
    public static long ALARMS_REFRESH_RATE = 3 * 60 * 1000; // 3 MINUTES

    /*
     * By default no array cache
     */
    private boolean CACHE_ARRAY_SUMMARY_DATA = false;

    /*
     * System property for cache
     */
    private static String CACHE_ARRAY_SUMMARY_DATA_PARAM =
        "cache-array-summary-data";

    /**
     * supports WWN,IP list (convert to string)
     */
    private HashMap arrayWWNIPsMap = new HashMap();

    /**
     * supports name, IP list (WWN converted to string)
     */
    private HashMap nameIPMap = new HashMap();

    /**
     * supports IP, wwn conversion.
     */
    private HashMap ipWWNMap = new HashMap();

    /**
     * WWN IP map to flip into
     */
    private HashMap _arrayWWNIPsMap = new HashMap();

    /**
     * name IP map to flip into
     */
    private HashMap _nameIPMap = new HashMap();

    /**
     * IP WWN map to flip into
     */
    private HashMap _ipWWNMap = new HashMap();

    /**
     * Monitor thread
     */
    MonitorThread monitorThread = null;

    /**
     * Monitoring thread that loads all arrays.
     */
    ThreadLoadAllArrays loadAllArraysThread = null;

    /**
     * Keeps all monitoring threads in a map by WWN.
     * Uses: Used by the thread pool to maintain active
     * connections.
     * Populated by: getMonitoring threads if no entry exists for requested
     * array.
     * Removed from by: monitoring thread when it is time to close the thread
     * due
     * to nver used anymore.
     */
    private HashMap allMTs = null;

    /**
     * Rebuilt as an empty map at the start of every mapArrays run and filled by
     * loadUnhealthyArray. The key is the array's first registered IP and the value is its full IP
     * list.
     */
    private HashMap sickArrays = null;

    /*
     * IPs that were successful for a given array
     */
    private ArrayList goodIPs = null;

    /**
     * Created lazily by getInstance under the class lock. Every caller shares this one instance.
     */
    private static ObjectBundleManager mgr = null;

    /**
     * Epoch milliseconds of the last alarm refresh. Starting at 0 makes the first getAlarms call
     * refresh, because the current time minus 0 is far beyond ALARMS_REFRESH_RATE.
     */
    private long lastAlarmRequestTime = 0;

    /**
     * Stays null until a refresh runs while STORADE_SWITCH is "true". If the switch is later off,
     * getAlarms keeps returning whatever the last such refresh stored.
     */
    private Map alarmsMap = null;

    /**
     * Cached StorageArray summaries. The constructor fills it, getAllArraysData may replace it,
     * ThreadLoadAllArrays refills it in place, and updateArraySummaryData moves a rebuilt entry to
     * the front.
     */
    private List allArraysSummaryData;

    public Hashtable volumeCreationMap = new Hashtable();

    /**
     * Reads the cache and timeout overrides from the Repository, then runs a full mapArrays pass,
     * so the lookup maps and the summary cache are filled before getInstance returns.
     */
    private ObjectBundleManager() {
        Trace.constructor(this);

        //Get registered arrays from storade
        List regArrays =
        ArrayRegManager.getInstance().getRegisteredArrays(
        "6130");

        // Must exist before mapArrays runs below, because every ThreadBundleLoader synchronizes on
        // goodIPs and would fail on a null list.
        goodIPs = new ArrayList();

        //Read cache setting
        if (Repository.getRepository().
            getProperty(CACHE_ARRAY_SUMMARY_DATA_PARAM) != null) {
            // Boolean.valueOf ignores case when it matches "true", and any other string gives
            // false, so caching is on only for a value such as "true" or "TRUE".
            CACHE_ARRAY_SUMMARY_DATA = Boolean.
                valueOf((String) Repository.getRepository().getProperty(
                CACHE_ARRAY_SUMMARY_DATA_PARAM)).booleanValue();
        }

        //Set wait threashold from params
        if (Repository.getRepository().
            getProperty(ARRAY_RESPONSE_WAIT_PARAM) != null) {
            // If parseInt throws, the assignment is skipped and ARRAY_RESPONSE_WAIT keeps its
            // default of 5000 ms. Only a trace records the bad value.
            try {
                ARRAY_RESPONSE_WAIT = Integer.parseInt((String) Repository.
                    getRepository().getProperty(ARRAY_RESPONSE_WAIT_PARAM));
                Trace.verbose(this, "ObjectBundleManager",
                              "Array response time is set to:" +
                              ARRAY_RESPONSE_WAIT);
            } catch (Throwable e) {
                Trace.error(this, "ObjectBundleManager",
                            "ARRAY RESPONSE WAIT parameter is invalid, " +
                            "using defaults");
            }

            // The load-wait override is nested inside the response-wait branch, so it is read only
            // when the response-wait property is also present.
            if (Repository.getRepository().
                getProperty(ARRAY_LOAD_WAIT_PARAM) != null) {
                try {
                    ARRAY_LOAD_WAIT = Integer.parseInt((String) Repository.
                         getRepository().getProperty(ARRAY_LOAD_WAIT_PARAM));
                } catch (Throwable t) {
                    Trace.error(this, "ObjectBundleManager",
                                "ARRAY LOAD WAIT parameter " +
                                "is invalid, using default");
                }
            }
        }
        // Blocks until every registered array has been loaded, marked unhealthy or timed out in
        // waitForLoaderThreads. With the default waits, one connected but slow array can add up to
        // 45 seconds.
        allArraysSummaryData = mapArrays(regArrays);
    }

    /**
     * Synchronized on the class so that two concurrent first calls still build only one manager.
     * Because the constructor contacts every array, the first call can take as long as a full
     * load.
     */
    public static synchronized ObjectBundleManager getInstance() {
        if (mgr == null) {
            mgr = new ObjectBundleManager();
        }
        return mgr;
    }

    /**
     * This will create new maps with the wwn, ip, and names,
     * to array of IPs.  This is triggered everytime someone registers or
     * unregisters the array.
     * IPs may change, but the array will remain the same, so the objectbundle
     * cached may become unaccesisble.  However, the card must be replaced to
     * do that, and
     * replacement is done by unregistering and re-registering
     * @param regArrays Collection of ArrayReg objects
     * @return the summary data for all arrays
     */
    private List mapArrays(List regArrays) {

        // Works in batches so that at most MAX_LOADER_THREADS loaders run at once. The new maps
        // and the summary list are built while readers keep using the old maps.
        String methodName ="mapArrays";

        //Check if we have any registrations for this array
        int size = regArrays == null ? 0: regArrays.size();

        // Counts a null registration list as zero, so the loop below does not run and the maps are
        // replaced with empty ones.
        Trace.verbose(this ,methodName,"Attempt to map:"+size+" arrays");

        // The spare maps are recreated here because the previous run set them to null when it
        // swapped them in. Dropping this step would make mapOneArray fail with a null map on the
        // second run.
        _arrayWWNIPsMap = new HashMap();
        _nameIPMap = new HashMap();
        _ipWWNMap = new HashMap();

        // allMTs is created only when missing and is not cleared, so monitor threads started
        // earlier survive a remap.
        if (allMTs == null) {
            allMTs = new HashMap(20);
        }
        // Sick arrays are recalculated from scratch on every pass, so an array that recovers drops
        // out of this map.
        sickArrays = new HashMap();

        //Prepare array to return
        List arrayDataList = new ArrayList(size);

        List tblList = new ArrayList(size);

        // Index into regArrays where the next batch starts. It advances by the batch size after
        // each batch.
        int startIndex = 0;
        // Example: 32 registrations give batches of 15, 15 and 2 at start indexes 0, 15 and 30,
        // and size goes 32, 17, 2, 0.
        while (size > 0) {

            // The batch size is capped by MAX_LOADER_THREADS and by whatever remains, so the last
            // batch can be smaller.
            int numOfThreads = size > MAX_LOADER_THREADS ?
                MAX_LOADER_THREADS: size;

            // A fresh list for each batch. waitForLoaderThreads empties it while it collects
            // results.
            tblList = new ArrayList(numOfThreads);

            //Get object bundles from each array, at the same time, use maximum
            //of MAX_LOADER_THREADS at a time
            startBundleLoaderThreads(regArrays,
                                     numOfThreads,
                                     startIndex,
                                     tblList);

            //Process array and build cache, wait for it a specified amount of time
            ArrayList results = new ArrayList(numOfThreads);

            //Wait for all threads to complete
            waitForLoaderThreads(results,
                                 tblList,
                                 false);

            // Decremented before the per-array processing; the loop below still uses numOfThreads
            // as its bound.
            size = size-numOfThreads;
            //Build data, from array data
            for (int i=0;i<numOfThreads;i++) {

                // results holds the ThreadBundleLoader objects themselves, because
                // waitForLoaderThreads was called with loadBundles false. That gives access to the
                // client, the registration and the password flag, not just the bundle.
                ThreadBundleLoader lTbl = (ThreadBundleLoader)results.get(i);

                // The loader leaves its client open so this code can close it once the bundle has
                // been read.
                SYMbolAPIClientV1 sym = lTbl.getClient();
                ArrayReg ar = lTbl.getArrayReg();
                ObjectBundle bundle = lTbl.getBundle();
                ControllerTime controllerTime = lTbl.getControllerTime();

                // A loader with no bundle gets no summary entry and no map entries at all; only
                // its connection is closed.
                if (bundle!=null) {
                    SAData saData = null;
                    // A placeholder made by createUnhealthyBundle carries a StorageArray whose
                    // SAData is null. That is how this code tells a failed load from a real one.
                    saData = bundle.getSa().getSaData();

                    // Healthy arrays are added to the spare maps and to the summary list in the
                    // order waitForLoaderThreads returned them.
                    if (saData != null) {

                        //Get mappings of wwn, names, ips to array
                        mapOneArray(ar,
                                    saData);

                        //Create the summary collection
                        arrayDataList.add(
                                loadSummaryData(ar,
                                                controllerTime,
                                                bundle,
                                                lTbl.isPasswordValid()));
                    }
                    else {
                        // A sick array gets a placeholder summary keyed by its first IP and is
                        // left out of the WWN, IP and name maps. Lookups by WWN therefore fail for
                        // it until a later remap loads it.
                        Trace.verbose(this,
                                      methodName,
                                      "Array is sick:" + ar.ips[0]);
                        //13 marks an unhealthy array
                        loadUnhealthyArray(ar, 13,
                                           arrayDataList);

                    }
                }

                //Close resources
                try {
                    // Closes every batch's clients before the next batch starts, so open
                    // connections never exceed one batch.
                    if (sym!=null) {
                        sym.close();
                    }
                } catch (IOException e1) {
                    Trace.error(this, e1);
                } catch (Exception e) {
                    Trace.verbose(this,methodName,"Failed to close connection?");
                }

            }
            // Moves the window forward; startBundleLoaderThreads clips the end index to the list
            // size.
            startIndex = startIndex+numOfThreads;
        }//Loop until all arrays were processed

        //Re-set maps

        //supports WWN,IP list (convert to string)
        synchronized (arrayWWNIPsMap) {
            // Each live map is replaced by its rebuilt copy, and the copy field is set to null.
            // The next run must recreate the copies at its start, which is why that step comes
            // first.
            arrayWWNIPsMap = _arrayWWNIPsMap;
            _arrayWWNIPsMap = null;
        }


        //supports IP, name (WWN) conversion and arrays
        synchronized (ipWWNMap) {
            ipWWNMap = _ipWWNMap;
            _ipWWNMap = null;
        }

        //supports name conversion
        synchronized (nameIPMap) {
            nameIPMap = _nameIPMap;
            _nameIPMap = null;
        }

        // Returns the freshly built summary list; callers decide whether it replaces
        // allArraysSummaryData.
        return arrayDataList;
    }

    /**
     * Get all the alarms for WWNs of all managed arrays.
     * @return alarms for WWNs
     */
    public synchronized Map getAlarms() throws ConfigMgmtException {
        // Caches alarms for ALARMS_REFRESH_RATE. With a three-minute rate, a call at minute 0
        // refreshes, a call at minute 2 returns the cached map, and a call at minute 3 refreshes
        // again.
        long ct = System.currentTimeMillis();
        if ((ct - lastAlarmRequestTime) >= ALARMS_REFRESH_RATE) {
            // The switch must be the exact string "true". Any other value leaves the previous
            // alarmsMap in place.
            if (Repository.getRepository().getProperty("STORADE_SWITCH") != null
                    && Boolean.TRUE.toString().equals(
                            (String) Repository.getRepository().getProperty("STORADE_SWITCH"))) {
                alarmsMap = StoradeProxy.getAlarms();
            }
            // The timestamp advances even when the switch is off, so the property is checked again
            // only once per interval.
            lastAlarmRequestTime = ct;
        }

        return alarmsMap;
    }

    private void mapOneArray(ArrayReg ar,
                             SAData saData) {

        String methodName = "mapOneArray";

        //Get the WWN to map IP,WWN of this array
        Trace.verbose(this,methodName,"Get wwn for array");

        // Writes only into the spare maps, so it must run between their creation and the swap at
        // the end of mapArrays. The WWN comes from the array's own SAData, not from the
        // registration.
        byte[] awwn = saData.getSaId().getWorldWideName();

        // Upper-casing makes the key match the upper-cased ids that unregisterArrays looks up.
        String wwn = Convert.bytesToString(awwn).toUpperCase();
        Trace.verbose(this,methodName,"Map array with wwn:"+ar.wwn);

        //Map array's IPs to WWN
        _arrayWWNIPsMap.put(wwn,
                            ar.ips);

        //Map all IPs of this array to the WWN
        for (int i=0;i<ar.ips.length;i++) {
            // Null slots are skipped, so a registration with one real address and an empty second
            // slot maps only the one address.
            if (ar.ips[i]!=null) {
                _ipWWNMap.put(ar.ips[i],wwn);
            }
        }

        //Get the name of this array
        byte[] aName = saData.getStorageArrayLabel().getValue();
        // The fallback name is used when the label bytes are null; labels that decode to an empty
        // string are stored as they are.
        String name = UNKNOWN_ARRAY_NAME_KEY;
        if (aName!=null) {
            name = UnicodeTranslator.getString(aName);
        }

        Trace.verbose(this,methodName,"Mapped array:"+name);

        //Map name to IPs
        _nameIPMap.put(name,
                       ar.ips);
    }

    private StorageArray loadSummaryData(ArrayReg ar,
                                         ControllerTime controllerTime,
                                         ObjectBundle bundle,
                                         boolean isPasswordValid) {
        String methodName = "loadSummaryData";
        Trace.methodBegin(this,methodName);

        // Builds a summary from a loaded bundle: name, health, firmware, key, capacities, time,
        // node WWN and network name.
        StorageArray array = new StorageArray();

        zaltevo.versioned.symbol.StorageArray sa = bundle.getSa();

        String arrayWWN =
            Convert.bytesToString(sa.getSaData().getSaId().getWorldWideName()).
            toUpperCase();
        // A mismatch is only traced. The summary still uses the WWN read from the bundle, not
        // ar.wwn.
        if (!arrayWWN.equals(ar.wwn)) {
            //This should NEVER be the case - but VERIFY JIC!
            Trace.error(this,
                        methodName,
                        "WWN's do not match for array:"+ar);
        }


        //Verify that password for the array is valid
        array.setRegisteredPasswordValid(isPasswordValid);
        // The password flag comes from the loader, or from the previous summary when
        // updateArraySummaryData calls this method.
        Trace.verbose(this,
                methodName,
                "isRegisteredPasswordValid?" +
                array.getIsRegisteredPasswordValid());

        //Set wwn
        array.setWwn(arrayWWN);
        // The label is decoded by UnicodeTranslator only when its bytes are present.
        SAData data = sa.getSaData();
        //Set name
        if (data.getStorageArrayLabel().getValue()!=null) {
            array.setName(UnicodeTranslator.getString(
                data.getStorageArrayLabel().getValue()));
        }
        // Covers both a null label and one that is blank after trimming, so the summary always has
        // a display name.
        if (array.getName() == null ||
            array.getName().trim().equals("")) {
            array.setName(ObjectBundleManager.UNNAMED_ARRAY_STRING);
        }

        Trace.verbose(this,methodName,"ArrayName:"+array.getName());
        //If storade configured enable set health from storade
        if (Repository.getRepository().getProperty("STORADE_SWITCH") != null
                && Boolean.TRUE.toString().equals(
                        (String) Repository.getRepository().getProperty("STORADE_SWITCH"))) {
            // With STORADE_SWITCH "true", health comes from the alarm map. Otherwise it is 3 when
            // the array reports needs-attention and 2 when it does not.
            setHealthFromStorade(ar, array);
        } else {
            //Set health from the needs-attention flag of the array
            array.setHealth(data.getNeedsAttention() ? 3 : 2);
        }

        //Set firmware version
        StringBuffer fwVer = new StringBuffer("");
        // The buffer starts empty, so the text holds only this array's version.
        getFwVersionFromBytes(data, fwVer);
        array.setFirmwareVersion(fwVer.toString());

        //Set the key for this array
        HashMap key = new HashMap();
        // The key map has two entries: "array" holds the WWN and "array_name" holds the display
        // name chosen above.
        key.put("array",
                arrayWWN);
        key.put("array_name",
                array.getName());
        array.setKey(key);

        //Set the serial number
        array.setSerialNumber(ar.getRegistrationEntryKey());

        //Set total raw capacity
        BigInteger totalRaw = getTotalDiskCapacity(bundle);
        // Available capacity is the summed drive raw capacity minus the summed volume capacity.
        // For example, drives totalling 1000 and volumes totalling 300 leave 700.
        array.setRawTotalCapacity(totalRaw);

        //Set total raw usable capacity
        array.setRawAvailableCapacity(totalRaw.subtract(getTotalVolumeCapacity(bundle)));

        //Set array time
        if (controllerTime != null) {
            // The time is left unset when no ControllerTime is passed, as updateArraySummaryData
            // does.
            ControllerTime cTime = controllerTime;
            array.setTime(cTime.getControllerATime());
        }

        //Set nodewwn
        array.setNodeWWN(Convert.bytesToString(sa.getRemoteAccessID()));

        //Set remote mirroring, then network name (controller A ip)
        array.setRemoteMirroringActive(sa.getRemoteMirroringActive());
        // Only the first controller in slot 1 is considered for the network name.
        Controller[] ozControllers = bundle.getController();

        for (int i = 0; i < ozControllers.length; i++) {

            //Slot 1 is controller A
            if (ozControllers[i].getPhysicalLocation().getSlot() == 1) {

                // Null when that controller has no usable ethernet interface; the fallback below
                // then applies.
                String ctrlAIP =
                this.getControllerIp(ozControllers[i]);
                if (ctrlAIP != null) {
                    try {
                        // Does a reverse lookup of controller A's address. If that throws
                        // UnknownHostException, the dotted address itself becomes the network
                        // name.
                        array.setNetName(InetAddress.getByName(ctrlAIP).
                                         getHostName());
                    } catch (UnknownHostException e) {
                        Trace.verbose(this,
                                      methodName,
                                      "Cannot resolve IP of controller A");
                        array.setNetName(ctrlAIP);
                    }
                }
                // Stops after the first slot-1 controller even when it gave no IP, which leaves
                // the fallback below to fill in the network name.
                break;
            }
        }

        //if we didn't find a controller with location slot 1 just get
        // the name of an IP from the array
        if (array.getNetName() == null) {
            // Falls back to the first registered address, so the registration needs at least one
            // IP on this path.
            Trace.verbose(this,methodName,"Could not get the IP of the " +
                          "controller A - get ANY IP");
             array.setNetName(ar.getIps()[0]);
        }

        return array;
    }

    private String getControllerIp(Controller ctrl){
        String methodName = "getControllerIp";
        String ctrlIP = null;
        // Null-tolerant: a null controller, a null interface list or no matching interface all
        // give null.
        if( ctrl == null) {
            return ctrlIP;
        }

        // The first interface of type 1 that has ethernet data wins; later interfaces are not
        // examined once ctrlIP is set.
        NetInterfaceTypeData[] netData = ctrl.getNetInterfaces();
        if(netData == null) {
            return ctrlIP;
        }

        //Take the IP of the first ethernet interface
        for (int j = 0; (j < netData.length) && (ctrlIP == null); j++) {
            // Checking getEthernet for null avoids dereferencing missing ethernet data, which
            // getIPFromController does not check.
            if ((netData[j].getInterfaceType().getValue() == 1) &&
                (netData[j].getEthernet() != null)) {
                 ctrlIP = Convert.getIpStrFromInt(netData[j].getEthernet().
                                getIp());
            }
        }

        return ctrlIP;
    }

    public void getFwVersionFromBytes(SAData data, StringBuffer fwVer){
        byte[] arrayByteFwVersion = data.getFwVersion();
        String tmpString = null;
        int countFwVersion = 0;
        // The result is appended to the caller's buffer, so the buffer must start empty for the
        // version text to stand alone.
        for (countFwVersion = 0; countFwVersion < arrayByteFwVersion.length;
             countFwVersion++) {
            tmpString = (Integer.toString((int)(arrayByteFwVersion[
                countFwVersion])));
            // Integer.toString returns at least one character, so in practice only the one-digit
            // and the longer branches produce output.
            if (tmpString.length() == 0) {
               fwVer.append("00");
            } else {
                // Single digits get a leading zero. A negative byte such as -1 is two characters
                // long, so it is written as "-1" with no padding.
                if (tmpString.length() == 1) {
                    fwVer.append("0");
                    fwVer.append(tmpString);
                } else {
                    fwVer.append(tmpString);
                }
            }
            // A separator is appended after every byte except the last, so an empty version array
            // gives an empty string.
            if (countFwVersion != (arrayByteFwVersion.length - 1)) {
                fwVer.append(".");
            }
        }
    }

    private void setHealthFromStorade(ArrayReg ar, StorageArray array){
        String methodName = "setHealthFromStorade";
        // Null arguments leave the health as it was.
        if(ar == null || array == null){
            return;
        }

        try {
            //Get status
            Map am = getAlarms();

            // The alarm map is keyed by registration entry key. Any entry for this array means
            // health 3, and no entry or a null map means 2.
            if (am!=null && am.get(ar.getRegistrationEntryKey())!=null) {
                //This means it's in the map, therefore not ok
                array.setHealth(3);
            } else {
                array.setHealth(2);
            }
        } catch (ConfigMgmtException e) {
            Trace.error(this, methodName, e);
            // If getAlarms throws, health becomes 1. getAlarms is synchronized on this manager, so
            // this call can wait for another synchronized call in progress.
            array.setHealth(1);
        }

    }

    private void loadUnhealthyArray(ArrayReg ar,
                                    int cause,
                                    List arrayDataList) {
        // Builds a placeholder summary for an array whose bundle had no SAData. The cause value
        // passed in becomes its health.
        StorageArray array = new StorageArray();

        //Set the firmware version
        array.setFirmwareVersion(null);

        //Set array status
        array.setHealth(cause);

        //Set total raw capacity
        array.setRawTotalCapacity(null);

        //Set total raw usable capacity
        array.setRawAvailableCapacity(null);

        //Set the key data for this array
        HashMap key = new HashMap();
        // Key and name both use the first registered IP, because no WWN or label could be read.
        key.put("array",
                ar.ips[0]);
        array.setKey(key);

        //Set the name
        array.setName(ar.ips[0]);

        arrayDataList.add(array);
        // Records the array as sick, keyed by the same first IP as its placeholder summary.
        sickArrays.put(ar.ips[0],
                       ar.ips);
    }

    private BigInteger getTotalVolumeCapacity(ObjectBundle bundle) {
        Volume[] ozVols = bundle.getVolume();
        // A null volume list counts as zero. Capacities are summed into a long before conversion,
        // so two volumes of 100 and 250 give 350.
        int size = ozVols == null ? 0 : ozVols.length;
        long t = 0;
        for (int i = 0; i < size; i++) {
            t = t+ozVols[i].getCapacity();
        }

        return BigInteger.valueOf(t);
    }

    private BigInteger getTotalDiskCapacity(ObjectBundle bundle) {
        Drive[] ozDisks = bundle.getDrive();
        // Same summing rule as for volumes, applied to drive raw capacity.
        int size = ozDisks == null ? 0 : ozDisks.length;
        long total = 0;
        for (int i = 0; i < size; i++) {
            total = total+ozDisks[i].getRawCapacity();
        }
        return BigInteger.valueOf(total);
    }

    public synchronized Collection discoverArrays() {
        // Broadcasts for controllers on the network.
        Broadcaster bc = new Broadcaster();
        // Discovery fills the broadcaster's list, which is read on the next line.
        bc.discover();
        List da = bc.getDiscoveredControllers();
        Collection discoveredList = createRegArrayObjects(da);
        // Returns the possibly empty collection of new ArrayReg objects. Nothing is registered
        // here.
        if (discoveredList.isEmpty()) {
            Trace.verbose(this,"discoverArray","No arrays discovered");
        }
        return discoveredList;
    }

    /**
     * Validates the given array registrations, registers the valid ones
     * and maps all registered arrays again.
     * @param arRegList regs
     * @return status of the registration
     */
    public synchronized MethodCallStatus
    registerArrays(Collection arRegList) {

        String methodName = "registerArrays";
        Trace.methodBegin(this,methodName);

        // Collects one descriptor per failed validation, plus what ArrayRegManager reports.
        MethodCallStatus mcs = new MethodCallStatus();

        //Validate the list
        ArrayList validatedRegs = new ArrayList();

        if ((arRegList != null) && !arRegList.isEmpty()){

            Iterator it = arRegList.iterator();
            while (it.hasNext()) {
                ArrayReg ar = (ArrayReg)it.next();
                //Check password and assign if needed
                if (ar.password == null) {
                    // The default password is filled in before validation, because isValidReg
                    // passes ar.password into processDiscoveredIP.
                    ar.password = DEFAULT_ARRAY_PASSWORD;
                }

                //Validate this registration
                Map map = new HashMap();
                // The map gathers ArrayRegs keyed by WWN for whatever arrays the first IP reaches.
                // It can hold several entries when that address leads to controllers of more than
                // one array.
                if (isValidReg(ar, mcs, map)) {
                    validatedRegs.addAll(map.values());
                }

                Trace.verbose(this,methodName,"MCS after validation:"+mcs.getReturnCode());
            }

            Trace.verbose(this,methodName,"ReturnCode:"+mcs.getReturnCode());
            Trace.verbose(this,methodName,"Register array size:"+validatedRegs.size());
            // Registers the entries built by processDiscoveredIP, not the caller's objects. After
            // registration all registered arrays are remapped, which reconnects to every one of
            // them.
            if (validatedRegs!=null && !validatedRegs.isEmpty()) {

                //Call array register manager for array registration
                MethodCallStatus mcsReg = ArrayRegManager.getInstance().registerArrays(validatedRegs);

                //Merge responses
                mcs.addErrorDescriptorList(mcsReg.getErrorDescList());
            }

            //If no errors were reported, report success
            if (mcs.getErrorDescList() ==null || mcs.getErrorDescList().isEmpty()) {
                // Success is reported only when neither validation nor ArrayRegManager added a
                // descriptor.
                ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.SUCCESS);
                ed.setMsg("All arrays registered successfully");
                mcs.addErrorDescriptor(ed);
                Trace.verbose(this,methodName,"All Success ReturnCode:"+mcs.getReturnCode());
            }

            //Map arrays again
            mapArrays(ArrayRegManager.getInstance().getRegisteredArrays("6130"));
        } else {

            //This is a bad input
            ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.EMPTY_LIST);
            // A null or empty collection gives an EMPTY_LIST descriptor, and no remap takes place.
            ed.setMsg("Empty list passed");
            mcs.addErrorDescriptor(ed);
        }
        return mcs;
    }

    /**
     * Unregisters arrays indentifed by the ids in the list.
     * @param al paramters
     * @return status
     */
    public synchronized MethodCallStatus
    unregisterArrays(Collection al) {

        // Each id is resolved in turn as a WWN, then as a registration key, then as a network
        // address. An id that cannot be resolved adds an error descriptor but does not stop the
        // others.
        String methodName = "unregisterArrays";
        MethodCallStatus mcs = new MethodCallStatus();

        ArrayList wwnList = new ArrayList();
        if (al!=null && !al.isEmpty()){

            //Delete all arrays identifed by id
            for (Iterator it= al.iterator();it.hasNext();) {

                // Upper-casing makes WWN ids match the keys built by mapOneArray.
                String wwn =((String)it.next()).toUpperCase();
                Trace.verbose(this,methodName,"Unregister array with ID:"+wwn);

                //Assume that it's WWN
                String[] ips = (String [] )arrayWWNIPsMap.get(wwn);
                // Not a mapped WWN. Sick arrays are never in arrayWWNIPsMap, so they reach this
                // branch even when given by WWN.
                if (ips == null) {
                    Trace.verbose(this,methodName,"Array ID is not WWN!");

                    //Verify that this is not direct registration key
                    if (ArrayRegManager.getInstance().isRegistered(wwn)) {
                        // A registration key found here is put on the removal list unchanged.
                        wwnList.add(wwn);
                    } else {
                        //not the key
                        //Verify this is IP
                        try {
                            // DNS resolution, which can block. A name that does not resolve gives
                            // ERROR_INVALID_IP.
                            InetAddress inet = InetAddress.getByName(wwn);
                            Trace.verbose(this, methodName, "This is IP");
                            ArrayReg ar = ArrayRegManager.getInstance().
                                getArrayRegistration(new String[] {wwn},
                                                     "6130");

                            // The registration found by address supplies the WWN that goes on the
                            // removal list.
                            if (ar != null) {
                                wwnList.add(ar.wwn);
                            } else {
                                Trace.verbose(this, methodName,
                                              "Array with id:" + wwn +
                                              " cannot be found");
                                ErrorDescriptor ed = new ErrorDescriptor();
                                ed.setErrorCode(ErrorDescriptor.
                                                ERROR_ITEM_NOT_FOUND);
                                ed.setI18nkey(ErrorDescriptor.
                                              ERROR_ITEM_NOT_FOUND_KEY);
                                String[] x = {
                                             wwn};
                                ed.setI18nParams(x);
                                ed.setMsg("Array with wwn:" + wwn +
                                          " is not registered");
                                mcs.addErrorDescriptor(ed);
                            }
                        } catch (UnknownHostException uhe) {
                            ErrorDescriptor ed = new ErrorDescriptor();
                            ed.setErrorCode(ErrorDescriptor.
                                            ERROR_INVALID_IP);
                            ed.setI18nkey(ErrorDescriptor.
                                          ERROR_INVALID_IP_KEY);
                            String[] x = {
                                         wwn};
                            ed.setI18nParams(x);
                            ed.setMsg("Array with wwn:" + wwn +
                                      " is not registered");
                            mcs.addErrorDescriptor(ed);
                        }
                    }
                } else {
                    Trace.verbose(this,methodName,"Add wwn:"+wwn);

                    //Add this array to the lists
                    wwnList.add(wwn);
                }
            }

            //All the wwn list to delete from registration
            //First delete registration, and only then
            //delete the cached value

            Trace.verbose(this,methodName,"MCS before delete:"+mcs.getReturnCode());
            // For each id, the monitor thread is told to stop and interrupted, and the ObjectPool
            // entry under that id is flushed. Both happen only when allMTs exists.
            if (!wwnList.isEmpty()) {

                //Shutdown all the monitoring threads of the arrays to
                //unregister
                Trace.verbose(this, methodName, "Shutdown monitoring threads");
                int sz = wwnList.size();
                // Ids that have no monitor are skipped for the stop, but their pooled entry is
                // still flushed.
                for (int i=0; i<sz; i++) {
                    if (allMTs!=null) {
                        MonitorThread mt = (MonitorThread)allMTs.get((String)wwnList.get(i));
                        if (mt != null) {
                            mt.stopMonitoring = true;
                            mt.interrupt();
                        }
                        ObjectPool.getInstance().flush((String)wwnList.get(i));
                    }
                }

                //Flush IP listing
                synchronized (goodIPs) {
                    // Clears the whole preferred-address list, not only these arrays, so the next
                    // load of every array starts from its registered IP order.
                    goodIPs.clear();
                }
                //Remove registrations from storade
                Trace.verbose(this,methodName,"Remove registrations");
                MethodCallStatus mcsAR = ArrayRegManager.getInstance().removeRegistration(wwnList);
                Trace.verbose(this,methodName,"MCS after delete:"+mcsAR.getReturnCode());
                // On a failed removal, ArrayRegManager's descriptors are copied and the
                // performance monitors are kept. On either outcome, all arrays are remapped
                // afterwards.
                if (mcsAR.getReturnCode() != ErrorCode.SUCCESS.getErrorCode()) {

                    //Unable to delete registration from STORADE
                    mcs.addErrorDescriptorList(mcsAR.getErrorDescList());
                } else {
                    Trace.verbose(this,methodName,"ALL GOOD!");
                    ErrorDescriptor ed = new ErrorDescriptor();
                    ed.setErrorCode(ErrorDescriptor.ERROR_SUCCESS);
                    ed.setI18nkey(ErrorDescriptor.ERROR_SUCCESS_KEY);
                    ed.setMsg("Success");
                    mcs.addErrorDescriptor(ed);

                    //Delete pm
                    ManagePerfMonitorsInterface manager =
                        new ManagePerfMonitors();

                    // Performance monitors are deleted only after a successful removal. A failure
                    // here is only traced and does not change the returned status.
                    try {
                        manager.delete(wwnList);
                    } catch (ConfigMgmtException cme) {
                        Trace.error(this, methodName, cme);
                    }

                }

                //Map the arrays again
                mapArrays(
                        ArrayRegManager.getInstance().getRegisteredArrays(
                                "6130"));

            }
        } else {
            //Empty list passed
            ErrorDescriptor ed = new ErrorDescriptor();
            // A null or empty collection stops nothing and remaps nothing.
            ed.setErrorCode(ErrorDescriptor.ERROR_EMPTY_LIST);
            ed.setI18nkey(ErrorDescriptor.ERROR_EMPTY_LIST_KEY);
            ed.setMsg("Empty list passed");
            mcs.addErrorDescriptor(ed);
        }
        Trace.verbose(this,methodName,"Final MCS:"+mcs.getReturnCode());

        return mcs;
    }

    /**
     * This will only update existing array ips.  If no IP has been passed
     * and old status is passed with no IP's, no changes will be performed.
     * @param ar the new array ips
     * @throws ConfigMgmtException failure
     */
    public synchronized void modifyRegistration(ArrayReg ar)
            throws ConfigMgmtException, UnknownHostException {

        String methodName = "modifyRegistration";
        // Rejects null input and registrations without any IP before looking anything up.
        if (ar == null || ar.ips == null || ar.ips.length == 0) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_ILLEGAL_ARGUMENT.getKey(),
                "Invalid array registration");
        }

        //Get the original registration request
        ArrayReg original =
        ArrayRegManager.getInstance().getArrayRegistration(ar.wwn);

        //If registration does not exist
        if (original == null) {

            // An unknown WWN is registered from scratch, and registerArrays' status is discarded
            // because this method returns nothing.
            Trace.verbose(this, methodName, "This is new array registration");

            //Register this array for the first time
            List l = new ArrayList(1);
            l.add(ar);
            registerArrays(l);
        }

        else {

            Trace.verbose(this, methodName, "Original registration found");

            //Get registration data into more manageable format
            int sz = original.directIps == null ? 0 : original.directIps.length;
            // Copies the stored direct and proxy addresses into lists so the loop can test
            // membership.
            List dips = new ArrayList(sz);
            for (int i = 0; i < sz; i++) {
                dips.add(original.directIps[i]);
            }

            sz = original.proxyIps == null ? 0 : original.proxyIps.length;
            List pips = new ArrayList(sz);
            for (int i = 0; i < sz; i++) {
                pips.add(original.proxyIps[i]);
            }

            //Add new IPs to direct or proxy if valid
            for (int i = 0; i < ar.ips.length; i++) {
                // Only addresses that are neither direct nor proxy are probed. For example, stored
                // direct {A}, stored proxy {} and requested {A, B}: A is skipped and B is
                // validated.
                Trace.verbose(this, methodName,
                              "Check IP:" + ar.ips[i]);

                //If this IP is not direct or proxy
                if (!dips.contains(ar.ips[i]) &&
                    !pips.contains(ar.ips[i])) {

                    //Validate the IP is valid and applies to this array
                    InetAddress inet = InetAddress.getByName(ar.ips[i]);
                    // getByName can throw UnknownHostException, which leaves this method before
                    // anything is updated.
                    SYMbolAPIClientV1 sym = validateConnectionToIP(inet);
                    if (sym != null) {

                        //Register new IP
                        AccessibleController[] controllers = null;
                        boolean isAgent = false;
                        try {
                            DiscoveryResponse dr = sym.discoverControllers();

                            // The discovery reply decides the category. An agent reply appends to
                            // the request's proxyIps, and a direct reply to its directIps.
                            // updateRegistration receives the request object with those lists.
                            isAgent = dr.getResponseFromAgent();

                            if (isAgent) {
                                //Add one to proxy
                                Trace.verbose(this, methodName, "Add proxy ip");
                                ar.proxyIps = addIpToArray(ar.proxyIps,
                                                           ar.ips[i]);
                            } else {
                                //Add one to direct
                                Trace.verbose(this, methodName, "Add direct ip");
                                ar.directIps = addIpToArray(ar.directIps,
                                                            ar.ips[i]);
                            }

                            try {
                            sym.close();
                            } catch (Exception e) {
                                Trace.error(this, methodName, e);
                            }
                        } catch (RPCError e1) {
                            Trace.error(this, e1);
                            // An RPC or I/O failure during discovery returns at once, so neither
                            // the registration update nor the cache flush happens for any address.
                            return;
                        } catch (IOException e1) {
                            Trace.error(this, e1);
                            return;
                        }
                    }
                    else {
                        //Could not connect to this IP, but persist it instead
                        // of failing since controller may be offline


                        //Add one
                        Trace.warn(this, methodName,
                                   "Connection to new IP address cannot be " +
                                   "validated. Controller may be offline at " +
                                   "the moment.");
                        // An address that cannot be reached within ARRAY_RESPONSE_WAIT is still
                        // stored as direct, so a controller that is offline for now does not block
                        // the change.
                        ar.directIps = addIpToArray(ar.directIps, ar.ips[i]);
                    }
                }
            }

            //Update registration in storade
            ArrayRegManager.getInstance().updateRegistration(ar);

            //Flush cache
            if (allMTs != null) {
                // The cache is flushed only when a monitor entry exists for the WWN. The monitor
                // is stopped, the pooled data is flushed and the requested addresses leave
                // goodIPs. Afterwards a background summary refresh starts if caching is on.
                if (allMTs.get(ar.getWwn()) != null) {
                    MonitorThread mt = (MonitorThread)allMTs.get(ar.getWwn());
                    if (mt != null) {
                        mt.stopMonitoring = true;
                        mt.interrupt();
                    }
                    ObjectPool.getInstance().flush(
                            ar.getWwn());
                    //Remove from good ip
                    synchronized (goodIPs) {
                        // Removing these addresses keeps loaders from preferring an address whose
                        // registration just changed.
                        for (int i=0; i<ar.ips.length; i++) {
                            if (goodIPs.contains(ar.ips[i])) {
                                goodIPs.remove(ar.ips[i]);
                            }
                        }
                    }
                }
            }

            //Re-cache all arrays
            refreshArraysSummaryData();
        }
    }

    private Collection createRegArrayObjects(List da) {
        String methodName = "createRegArrayObjects";
        Collection finalList = null;

        HashMap map = new HashMap();

        int size = da == null ? 0:da.size();
        // Skips addresses that already belong to a registration. Each remaining address gets its
        // own connection, which is validated within ARRAY_RESPONSE_WAIT.
        for (int i=0;i<size;i++) {

            //Get IP
            InetAddress inet = (InetAddress)da.get(i);

            //Verify not already registered
            if (!ArrayRegManager.getInstance().
                isRegistered(inet, "6130")) {

                Trace.verbose(this, methodName, "IP:" + inet.getHostAddress() +
                              " is not already registered");

                //Not already registered, use the IP from discovery

                SYMbolAPIClientV1 sym = null;

                //Associate IP with WWN (if discoverd more than one)
                sym = validateConnectionToIP(inet);

                // A part or serial number problem in getRegKey raises ConfigMgmtException, which
                // is swallowed here, so that array is left out of the result.
                if (sym!=null) {
                    try {
                        processDiscoveredIP(sym,
                                            inet,
                                            map,
                                            ObjectBundleManager.
                                            DEFAULT_ARRAY_PASSWORD);
                    } catch (ConfigMgmtException cme) {
                        // do nothing - for now ignore arrays that dont
                        // have serial number or do nt have part number on the
                        // controller
                    }

                    //Disconnect
                    try {
                        // The connection is closed even when processing failed, after the map has
                        // been updated.
                        if (sym!=null) {
                            sym.close();
                        }
                    } catch (Exception e) {
                        Trace.error(this, methodName, "Error closing the " +
                                    "connection:" + e.getMessage());
                    }
                }
            }
            else {
                Trace.verbose(this, methodName, "IP already registered");
            }
        }

        //Return final list of discovered arrays
        finalList = map.values();

        // map.values() is a view of the local map and is not null, so the trace reports its size.
        // Two addresses of one array produce a single ArrayReg listing both.
        if (Trace.isTraceEnabled(this)) {
            if (finalList!= null) {
                Trace.verbose(this, methodName, "Final list size:" +
                              finalList.size());
            } else {
                Trace.verbose(this, methodName, "Final list is empty?");
            }
        }
        return finalList;
    }

    /**
     * Connects through an already opened client, binds to each controller the address reports, and
     * adds or extends an ArrayReg per WWN in the map.
     */
    private void processDiscoveredIP(SYMbolAPIClientV1 sym,
                                     InetAddress inet,
                                     Map map,
                                     String arrayPassword)
            throws ConfigMgmtException {

        String methodName = "processDiscoveredIP";

        //Get controllers of this IP
        AccessibleController[] controllers = null;
        boolean isAgent = false;
        try {
            // A failing discovery is rethrown as ConfigMgmtException naming the host, so callers
            // see which address failed.
            DiscoveryResponse dr = sym.discoverControllers();
            isAgent = dr.getResponseFromAgent();
            controllers = dr.getControllers();
        } catch (RPCError e1) {
            Trace.error(this, e1);
            throw new ConfigMgmtException("error.discovering.controllers",
                    new String[] {inet.getHostName()}, "general.error", e1);
        } catch (IOException e1) {
            Trace.error(this, e1);
            throw new ConfigMgmtException("error.discovering.controllers",
                    new String[] {inet.getHostName()}, "general.error", e1);
        }

        //map all discovered controllers
        int sz = controllers == null ? 0 : controllers.length;
        // A null controller list counts as zero, so the loop below does nothing and the map is
        // unchanged.
        Trace.verbose(this, "processDiscoveredIP",
                "Number of discovered controllers:" + sz + " for ip:" +
                inet.getHostAddress());
        // Each controller is bound on the same client, so the array data read after a bind belongs
        // to the controller bound last.
        for (int i = 0; i < sz; i++) {
            ControllerRef contRef = controllers[i].getThisController();
            SAIdentifier arrayId = controllers[i].getSaId();

            //Bind to controller
            ControllerDescriptor controllerDescriptor =
                    new ControllerDescriptor();
            controllerDescriptor.setSaId(arrayId);
            controllerDescriptor.setControllerRef(contRef);

            try {
                // RPC or I/O failures for one controller are traced and that controller is
                // skipped; the remaining ones are still tried.
                ReturnCode rc = sym.bindToController(controllerDescriptor);
                //1 means the bind succeeded
                if (rc.getValue() == 1) {

                    // The WWN is read from the array that is currently bound, not from the
                    // discovery entry.
                    byte[] bwwn = sym.getSAData().getSaId().getWorldWideName();

                    if (bwwn != null) {

                         // Upper-cased to match the map keys and registration WWNs used elsewhere.
                         String wwn = Convert.bytesToString(bwwn).toUpperCase();
                         //See if registration already started
                         ArrayReg ar = (ArrayReg) map.get(wwn);
                         // This WWN is new to the map. A registration is built from the bundle if
                         // the array is not registered, otherwise the stored registration is
                         // fetched so new addresses are appended to it.
                         if (ar == null) {

                             // Fetching the full object graph happens only for arrays not yet
                             // registered, because it is needed for the tray data and node name.
                             if (!ArrayRegManager.getInstance().isRegistered(
                                     wwn)) {

                                 //New array, retrieve the object bundle to get
                                 // registration
                                 // data
                                 ObjectBundle bundle = sym.getObjectGraph();

                                 //Initialize input for array registration
                                 ar = new ArrayReg();
                                 // The type string matches the one passed to ArrayRegManager
                                 // throughout this class.
                                 ar.type = "6130";
                                 ar.password = arrayPassword;
                                 ar.wwn = wwn.toUpperCase();
                                 //Retrieve product part and serial number
                                 ar.registrationEntryKey = this.getRegKey(
                                         bundle.getTray(), ar.wwn);
                                 //Get node wwn
                                 ar.nodeName = Convert.bytesToString(
                                         bundle.getSa().getRemoteAccessID());

                                 String strAName = null;
                                 byte[] aName = 
                                     sym.getSAData().getStorageArrayLabel().
                                         getValue();
                                 if (aName != null) {
                                     strAName =
                                         UnicodeTranslator.getString(aName);
                                 }
                                 // The label may be null here, unlike isValidReg, which falls back
                                 // to an empty string.
                                 ar.setResourceName(strAName);

                             } else {
                                 // An already registered array that is met again through this
                                 // address starts from its stored registration.
                                 ar = ArrayRegManager.getInstance().
                                      getArrayRegistration(wwn);
                             }
                         }

                         //See if IP for this registration request exist
                         Trace.verbose(this, methodName, "Does this ip " +
                                       "already exists for this wwn?");
                         // If this address is already in ar.ips, the entry is not put into the
                         // map, so an array reached only through known addresses adds nothing.
                         if (isNewIpForArrayReg(ar, inet.getHostAddress())) {
                             Trace.verbose(this, methodName, "No, add it");
                             this.addManagementPaths(ar,
                                                     sym,
                                                     inet,
                                                     isAgent);

                             //Add to set
                             map.put(wwn, ar);
                         }
                    } // validating WWN
                } // validating controller bind
            } catch (RPCError e) {
                Trace.error(this, methodName, e);
            } catch (IOException e) {
                Trace.error(this, methodName, e);
            }
        } // Processing all controllers
    }

    private String getRegKey(Tray[] tray,
                             String arrayWWN)
                                    throws ConfigMgmtException {
        // Builds "SUN." plus the part number without its first three characters, a dot, and the
        // serial number without its first three characters, each trimmed. Part "ABC1234" and
        // serial "XYZ0099" give "SUN.1234.0099".
        StringBuffer key = new StringBuffer("SUN.");
        //Get the controller tray data (tray type 8)
        for (int i=0; i<tray.length; i++) {

            // Only the first tray of type 8 is used. If there is none, the key stays "SUN.".
            if (tray[i].getType().getValue() == 8) {

                String partNumber = tray[i].getPartNumber();

                if (partNumber == null) {
                    throw new ConfigMgmtException("error.no.part.number",
                            new String[] {arrayWWN},
                            "Part number on the controller tray does not " +
                            "exist", null);
                }
                // A part number of three characters or fewer would leave nothing after the prefix
                // is cut off, so it is rejected.
                if (partNumber.length()<=3) {
                    throw new ConfigMgmtException("error.invalid.part.number",
                            new String[]{partNumber, arrayWWN},
                            "Part number for the controller tray is not valid",
                            null);
                }
                // substring(3) drops exactly three leading characters before trimming.
                key.append(partNumber.substring(3).trim());
                key.append(".");

                String serialNum = tray[i].getSerialNumber();
                if (serialNum == null) {
                    throw new ConfigMgmtException("error.no.serial.number",
                            new String[] {arrayWWN},
                            "Serial number on the controller tray does not " +
                            "exist", null);
                }
                // The same length rule as for the part number applies to the serial number.
                if (serialNum.length()<=3) {
                    throw new
                        ConfigMgmtException("error.invalid.serial.number",
                                            new String[]{serialNum, arrayWWN},
                            "Serial number for the controller tray is not valid",
                            null);
                }
                key.append(serialNum.substring(3).trim());
                // Stops after the first matching tray, so later trays of the same type are
                // ignored.
                break;
            }
        }
        return key.toString();
    }

    private void addManagementPaths(ArrayReg ar,
                                    SYMbolAPIClientV1 sym,
                                    InetAddress inet,
                                    boolean isAgent)
            throws ConfigMgmtException {

        String methodName = "addManagementPaths";

        // A direct connection registers every controller's address. An agent connection registers
        // only the address that was reached.
        if (!isAgent) {
            Trace.verbose(this, methodName,
                          "Not an agent, get all controller IPs");
            Controller[] controllers = null;

            try {

                //Add all controller paths to reg
                controllers = sym.getObjectGraph().getController();

            } catch (RPCError e1) {
                // If the object graph cannot be read, controllers stays null. The loop then does
                // nothing, no address is added and no exception is raised.
                Trace.error(this, methodName, e1);
            } catch (IOException e1) {
                Trace.error(this, methodName, e1);
            }

            // foundAtLeastOneIP is set only by an address that is new to the registration.
            int sz = controllers == null ? 0 : controllers.length;
            boolean foundAtLeastOneIP = false;
            for (int i = 0; i < sz; i++) {

                String contrIP = getIPFromController(controllers[i]);

                Trace.verbose(this, methodName, "ar = " + ar + " contrIp = " +
                              contrIP);

                if (contrIP == null) {
                    // Throws only when the last controller has no IP and no earlier controller
                    // gave a new IP. Example: two controllers, the first address already
                    // registered and the second with no IP, so the exception is thrown.
                    if (i == sz - 1 && !foundAtLeastOneIP) {
                        Trace.error(this, methodName,
                                    "Unable to obtain ip address from any " +
                                    "controller - ABORT!");
                        throw new ConfigMgmtException(
                                ErrorDescriptor.
                                ERROR_COMMUNICATING_WITH_ARRAY_KEY,
                                "Unable to obtain ip address from any " +
                                "controller");
                    }

                    Trace.verbose(this, methodName,
                                  "Unable to obtain IP address from controller... " +
                                  "Attempt another controller");
                }

                else if(isNewIpForArrayReg(ar, contrIP)) {

                    Trace.verbose(this, methodName, "This is a new IP:" + contrIP);

                    foundAtLeastOneIP = true;
                    try {
                        //If this is not the IP we are connected to, validate
                        // it first
                        if (!contrIP.equals(inet.getHostAddress())) {
                            // Another controller's address is checked with its own connection,
                            // which is closed at once. If it cannot be reached in time, it is
                            // skipped without an error.
                            sym = validateConnectionToIP(InetAddress.getByName(
                                    contrIP));
                            if (sym!=null) {
                                Trace.verbose(this,methodName,"Connection validated");
                                try {
                                    sym.close();
                                } catch (Exception e) {
                                    Trace.error(this, methodName, "Close " +
                                            "connection exception:" + e.getMessage());
                                }
                                addIPToReg(ar,
                                           contrIP,
                                           isAgent);
                                Trace.verbose(this,methodName,"IP added");
                            }
                        } else {
                            // The address this client is already connected to needs no further
                            // check.
                            addIPToReg(ar,
                                       contrIP,
                                       isAgent);
                            Trace.verbose(this,methodName,"IP added");
                        }
                    } catch (UnknownHostException e) {
                        // An address that does not resolve is only traced, and the loop moves on
                        // to the next controller.
                        Trace.verbose(this, methodName, "This is not a valid ip:" + contrIP);
                    }
                }else {
                    Trace.verbose(this, methodName, "IP already registered");
                }
            }
        }
        else {
            // Behind an agent, only the address that answered is recorded, and it goes into
            // proxyIps.
            Trace.verbose(this,methodName,"Agent detected for wwn:"+ar.wwn);
            //Register only the IP we landed on
            //Verify this is new IP

            if (isNewIpForArrayReg(ar, inet.getHostAddress())) {
                addIPToReg(ar,
                           inet.getHostAddress(),
                           isAgent);
                Trace.verbose(this,methodName,"IP added");
            } else {
                Trace.verbose(this,methodName,"Agent IP already registered");
            }
        }
    }

    private boolean isNewIpForArrayReg(ArrayReg ar, String newIp){
        boolean isNew = true;
        int sz = ar.ips == null ? 0 : ar.ips.length;
        // Linear scan with exact string comparison. A null or empty IP list makes every address
        // new.
        for (int z = 0; z < sz && isNew == true; z++) {

            if(ar.ips[z] != null && newIp.equals(ar.ips[z])){
                Trace.verbose(this, "isNewIpForArrayReg", "Found it!");
                isNew = false;
            }
        }
        return isNew;
    }

    public SYMbolAPIClientV1 validateConnectionToIP(InetAddress newIp)  {
        String methodName = "validateConnectionToIP";
        SYMbolAPIClientV1 sym = null;

        // Connects on a helper thread so that an unresponsive address cannot block the caller
        // longer than ARRAY_RESPONSE_WAIT.
        ThreadConnect tc = new ThreadConnect(this, newIp);

        try {

            //Start thread and join
            tc.start();
            // An interrupt of the waiting thread ends the wait early, and the result is judged
            // from the thread's flags as they stand.
            tc.join(ARRAY_RESPONSE_WAIT);
        } catch (InterruptedException e) {
            //no-op
        }

        //If the thread is not done, it timed out, kill it
        if (tc.isDone() == false) {
            Trace.verbose(this,methodName,"thread not done, kill");
            // The connect is interrupted, but isConnected is still checked below, so a connection
            // that finishes in this small gap is returned.
            tc.interrupt();
        }

        //Reap results
        if (tc.isConnected() == true) {

            // The caller owns the returned client and must close it. Null means no connection was
            // made in time.
            sym = tc.getSym();
            Trace.verbose(this,methodName,"Connected to ip:"+newIp);
        } else {
            Trace.verbose(this,methodName,"Could not connect within 5 seconds - not a valid IP");
        }

        tc = null;
        return sym;
    }

    private void addIPToReg(ArrayReg ar, String newIp, boolean isAgent){

        //Add to all IPs
        ar.ips = addIpToArray(ar.ips, newIp);
        // Every address goes into ips and into exactly one of proxyIps or directIps.
        if (isAgent == true) {
            ar.proxyIps = addIpToArray(ar.proxyIps, newIp);
        } else {
            ar.directIps = addIpToArray(ar.directIps, newIp);
        }
    }

    private String[] addIpToArray(String[] ipArray, String newIp){
        // Copies the array and appends one address. {"a", "b"} plus "c" gives {"a", "b", "c"}, and
        // a null array gives {"c"}. Duplicates are not filtered.
        int sz = ipArray == null ? 1 : ipArray.length + 1;
        String[] newAgentIPs = new String[sz];
        newAgentIPs[sz - 1] = newIp;
        for (int x = 0; x < sz - 1; x++) {
            newAgentIPs[x] = ipArray[x];
        }
        return newAgentIPs;
    }

    /**
     * Validates an array registration by connecting to its first IP and
     * processing the discovered controllers into the map.
     * Errors are added to the status.
     * returns true if valid, false if not
     */
    private boolean isValidReg(ArrayReg ar, MethodCallStatus mcs, Map map) {

        // Only the first IP is checked. valid can go false and come back to true, and
        // errorProcessed stops a generic error from being added on top of a specific one.
        String methodName = "isValidReg";
        boolean valid = true;
        boolean errorProcessed = false;

        // A missing IP list or an empty first slot fails validation without adding any descriptor.
        if (ar.ips==null || ar.ips[0]==null) {
            valid = false;
        }
        else {
            SYMbolAPIClientV1 sym = null;
            InetAddress inet = null;
            try {
                //Verify IP is valid
                inet = InetAddress.getByName(ar.ips[0]);

                //Verify that the IP is not registered already
                if (ArrayRegManager.getInstance().isRegistered(inet, "6130")) {
                    // An address already in use gets a DUPLICATE_OBJECT descriptor, and the method
                    // returns at once without connecting.
                    ErrorDescriptor ed =
                        new ErrorDescriptor(
                            new ErrorCode(
                                "error.storade.resource.exist",
                                ErrorCode.DUPLICATE_OBJECT.getErrorCode(),
                                ErrorCodeType.ERROR));

                    String[] x = { ar.ips[0] };
                    ed.setI18nParams(x);
                    ed.setMsg("Already registered:" + ar.ips[0]);
                    valid = false;
                    mcs.addErrorDescriptor(ed);
                    return valid;
                }
            } catch (UnknownHostException e) {
                // A name that does not resolve adds an invalid-IP descriptor; inet stays null for
                // the connection step below.
                ErrorDescriptor ed =
                    new ErrorDescriptor(
                        new ErrorCode(
                            ErrorDescriptor.ERROR_INVALID_IP_KEY,
                            ErrorDescriptor.ERROR_INVALID_IP,
                            ErrorCodeType.ERROR));

                String[] x = { ar.ips[0] };
                ed.setI18nParams(x);
                ed.setMsg("Invalid IP Address:" + ar.ips[0]);
                valid = false;
                mcs.addErrorDescriptor(ed);
            }

            String wwn = "";
            sym = validateConnectionToIP(inet);
            if (sym != null) {

                //Verify that this registration is the same
                // process using the discovered IP
                try{
                    // processDiscoveredIP fills the caller's map with the registrations to store,
                    // and success sets valid back to true.
                    processDiscoveredIP(sym,
                                        inet,
                                        map,
                                        ar.password);
                    valid = true;
                    String strAName = "";
                    try {
                        //get the name of the array for resource name
                        byte[] aName =
                            sym.getSAData().getStorageArrayLabel().getValue();

                        if (aName != null) {
                            strAName = UnicodeTranslator.getString(aName);
                        }

                    } catch (RPCError e1) {
                        Trace.error(this, methodName,
                                    "Could not set the array name");
                    } catch (IOException e1) {
                        Trace.error(this, methodName,
                                    "Could not set the array name");
                    }

                    // Stored on the caller's ArrayReg; an unreadable label leaves the empty
                    // string.
                    ar.setResourceName(strAName);
                }
                //catch for ConfigManagementex for array with no part number
                // or serial number
                catch(ConfigMgmtException cme){
                    //return error to be reported
                    Trace.error(this, methodName, cme);
                    valid = false;
                    ErrorDescriptor ed = new ErrorDescriptor();

                    // The exception's key, substitutions and message go into the descriptor, so a
                    // missing part or serial number is reported specifically.
                    ed.setErrorCode(2);
                    ed.setI18nkey(cme.getExceptionKey());
                    ed.setI18nParams(cme.getSubstitutions());
                    ed.setMsg(cme.getExceptionMsg());
                    mcs.addErrorDescriptor(ed);
                    mcs.setReturnCode(2);
                    errorProcessed = true;
                }

                //Disconnect
                try {
                    // The connection is closed on both the success and the failure path of
                    // processDiscoveredIP.
                    sym.close();
                } catch (Exception e) {
                    Trace.error(this, methodName,
                                "Error closing connection:" +
                                e.getMessage());
                }
            } else {
                Trace.verbose(this,methodName,"Could not connect to the array using specified IP.");
                valid = false;
            }

            //If this has not been populated yet, create a generice error
            if (valid == false) {
                // The generic communication error is added only when no specific one was recorded
                // for this validation.
                if (!errorProcessed) {
                    ErrorDescriptor ed = new ErrorDescriptor(new ErrorCode(
                            ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY,
                            ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY,
                            ErrorCodeType.ERROR));

                    ed.setMsg("Connect validation failed");
                    mcs.addErrorDescriptor(ed);
                } else {

                    // Error is already processed so reset the flag
                    errorProcessed = false;
                }
            }
        }

        return valid;
    }

    /**
     * Passes array ID (IP address or WWN to map into).
     * @param arrayID id of the array
     * @return obect bundle of the array
     * @exception ConfigMgmtException on an error
     * @exception SEItemNotFoundException if the array cannot be found
     */
    public synchronized ObjectBundle getObjectBundle(String arrayID)
        throws SEItemNotFoundException, ConfigMgmtException {
        String methodName = "getObjectBundle";
        Trace.methodBegin(this,methodName);

        ObjectBundle bundle = null;

        // Resolving the id and starting a monitor if needed both happen inside
        // getMonitoringThread, and that can block until the first bundle loads.
        MonitorThread mt = getMonitoringThread(arrayID);
        if (mt != null) {
            bundle = mt.getBundle();
        }

        if (bundle == null) {
            Trace.error(this, "getObjectBundle", "Error retrieving object " +
                        "bundle - array not accessible");

            // The monitor that has no bundle is stopped, so a later getMonitoringThread call,
            // which replaces monitors that are missing or no longer alive, can start a new one.
            if (mt != null) {
                mt.stopMonitoring = true;
                mt.interrupt();
            }
            throw new ConfigMgmtException("error.array.not.accessible",
                                          "Failed to connect to the array - " +
                                          "array not accessible.");
        }
        Trace.verbose(this, "getObjectBundle", "PROFILE: Object Bundle " +
                      "retrieved from monitoring thread");

        //We have the thread.. get the object bundle from the thread
        return bundle;
    }

    public synchronized void stopMonitoringThread(String arrayID)
            throws SEItemNotFoundException {

        // The lookup uses arrayID exactly as given, and allMTs is keyed by WWN, so other id forms
        // find nothing.
        if (allMTs!=null) {

            //Get the thread for the array
            MonitorThread mt = (MonitorThread)allMTs.get(arrayID);

            // The entry is removed right away, so the next getMonitoringThread call starts a new
            // monitor.
            if (mt != null) {
                //Kill thread if alive
                mt.stopMonitoring = true;
                mt.interrupt();
                allMTs.remove(arrayID);
            }
        }
    }

    /**
     * Forces bundle reload by stopping existing monitoring thread.
     * and restarting it
     * @param arrayID id
     * @throws SEItemNotFoundException on error
     * @throws ConfigMgmtException on error
     */
    public synchronized void forceBundleReload (String arrayID)
            throws SEItemNotFoundException, ConfigMgmtException {

        // Stops first, then starts, so the new monitor replaces the old one under the same WWN.
        // startMonitoringThread blocks until the new bundle has loaded, and then the cached
        // summary entry is rebuilt from it.
        String methodName = "forceBundleReload";
        Trace.methodBegin(this,methodName);

        //Kill current monitoring thread if alive
        stopMonitoringThread(arrayID);

        //Restart thread, object bundle loads on monitor thread start
        MonitorThread mt = startMonitoringThread(arrayID);

        //Update array summary data
        if (mt != null) {
            updateArraySummaryData(mt);
        }
    }

    public synchronized Collection getObjectBundles()
            throws ConfigMgmtException {

        // Loads fresh bundles for every registered array in batches, apart from the monitor
        // threads. Unreachable arrays contribute placeholder bundles, whose StorageArray has null
        // SAData.
        String METHOD = "getObjectBundles";

        Trace.methodBegin(this, METHOD);

        //Create collection
        Collection bundles = new ArrayList();

        //Get all arrays
        List regArrays =
                ArrayRegManager.getInstance().getRegisteredArrays(
                "6130");

        //Get number
        int cnt = regArrays == null ? 0 : regArrays.size();

        //Build a collection of all threads, start at same time
        List tblList = new ArrayList(cnt);

        int startIndex = 0;

        while (cnt > 0) {
            //Get the number of threads
            int numOfThreads = cnt > MAX_LOADER_THREADS ? MAX_LOADER_THREADS:
                               cnt;

            tblList = new ArrayList(numOfThreads);

            startBundleLoaderThreads(regArrays, numOfThreads, startIndex,
                                     tblList);

            // With loadBundles true, the results are the bundles themselves, added in the order
            // the loaders finished.
            waitForLoaderThreads(bundles, tblList, true);

            cnt = cnt-numOfThreads;

            startIndex = startIndex+numOfThreads;
        }

        return bundles;
    }

    /**
     * Get all data for all arrays.
     * @return summary data collection
     */
    public synchronized List getAllArraysData() {
        // With caching off, every call remaps all arrays. With caching on, the cache is checked
        // against the registrations; stale data is reloaded and valid data is returned while a
        // background refresh starts.
        Trace.verbose(this,"getAllArraysData","PROFILE: Begin");
        //Get all registrations
        List regArrays =
        ArrayRegManager.getInstance().getRegisteredArrays("6130");

        List locAllASumData = new ArrayList();

        Trace.verbose(this,"getAllArraysData","Size:"+regArrays.size());

        if (!CACHE_ARRAY_SUMMARY_DATA) {
            locAllASumData = mapArrays(regArrays);
        }

        //Use cache, the alternate path is here
        else {
            // The validation also refreshes the health of every matched cached entry, through
            // setHealthFromStorade.
            if (validateSummaryData(allArraysSummaryData,regArrays) == false) {

                Trace.verbose(this, "getAllArraysData",
                              "Data in the cache is not valid, some " +
                              "registrations do not match");
                // If a background refresh is running, this waits for it up to ARRAY_LOAD_WAIT
                // instead of starting a second load.
                if (loadAllArraysThread != null &&
                    loadAllArraysThread.isAlive()) {
                    try {
                        loadAllArraysThread.join(ARRAY_LOAD_WAIT);
                    } catch (InterruptedException e) {
                    }
                    // A refresh that finished within the wait has already refilled
                    // allArraysSummaryData, which is used as it is. Only a refresh still running
                    // triggers a foreground remap.
                    if (loadAllArraysThread.isAlive()) {
                        allArraysSummaryData = mapArrays(regArrays);
                    }
                } else {

                    //Re-cache everything
                    allArraysSummaryData = mapArrays(regArrays);
                }

                // A copy is returned because the background refresher clears and refills the
                // cached list in place.
                locAllASumData.addAll(allArraysSummaryData);
            } else {

                //The data in the cache is still good, return that and
                // re-cycle to have it ready for next time
                Trace.verbose(this, "getAllArraysData",
                              "Data in the cache is good, start the thread " +
                              "to refresh it for the next time");
                // This caller gets the current cache, and the refresh started next prepares data
                // for the following call.
                locAllASumData.addAll(allArraysSummaryData);
                refreshArraysSummaryData();
            }
        }

        Trace.verbose(this,"getAllArraysData","PROFILE: Done");

        return locAllASumData;
    }

    private void refreshArraysSummaryData(){
        // At most one refresher runs at a time, and nothing starts while caching is off.
        if ((loadAllArraysThread == null || !loadAllArraysThread.isAlive()) &&
            CACHE_ARRAY_SUMMARY_DATA) {
            this.loadAllArraysThread = null;
            loadAllArraysThread = new ThreadLoadAllArrays(this);
            // A daemon thread, so a refresh still in progress does not keep the JVM alive.
            loadAllArraysThread.setDaemon(true);
            loadAllArraysThread.start();

            Trace.verbose(this,"getAllArraysData","PROFILE: Refresh arrays summary data");
        }
    }

    /**
     * Runs mapArrays off the caller's thread. mapArrays is not synchronized, so the manager's lock
     * is not held during the load.
     */
    static class ThreadLoadAllArrays extends Thread {

        private final ObjectBundleManager manager;
        ThreadLoadAllArrays(ObjectBundleManager manager) {
            this.manager = manager;
        }

        public void run() {
            //Get registered arrays
            List regArrays =
            ArrayRegManager.getInstance().
            getRegisteredArrays("6130");

            // The new list is built first and only then copied into the cached list, so readers
            // see the old contents for the whole load.
            List localAllArraysData = manager.mapArrays(regArrays);

            if (manager.allArraysSummaryData == null) {
                this.manager.allArraysSummaryData = new ArrayList();
            }
            // The cached list object stays the same; its contents are swapped under its own
            // monitor. Any error during the swap is ignored.
            synchronized (manager.allArraysSummaryData) {
                try {
                    this.manager.allArraysSummaryData.clear();
                    this.manager.allArraysSummaryData.addAll(localAllArraysData);
                } catch (Throwable t) {
                    //Skip
                }
            }
        }
    }

    /**
     * Stops all the monitoring threads.
     */
    public void flushBundleCache() {

        // Each monitor is told to stop and is interrupted, but entries are not removed from allMTs
        // here. The method is not synchronized on the manager.
        if (allMTs!=null) {

            //Stop every monitoring thread
            for (Iterator it = allMTs.keySet().iterator();it.hasNext();) {
                String wwn = (String)it.next();

                Trace.verbose(this,"flushBundleCache",wwn);
                MonitorThread mt = (MonitorThread)allMTs.get(wwn);
                mt.stopMonitoring = true;
                mt.interrupt();
            }
        }
    }

    public SYMbolAPIClientV1 getClient(String arrayID, boolean isAlternate)
        throws RPCError, IOException, SEItemNotFoundException {

        // Resolves the id to a WWN and then to the registered address list used below.
        String wwn = getWWNForId(arrayID);
        String[] ips  = getIPsForID(wwn);

        ArrayReg ar = ArrayRegManager.getInstance().
            getArrayRegistration(wwn);

        boolean connected = false;
        SYMbolAPIClientV1 sym = null;
        // Tries addresses in order and opens a new client for each until one connects.
        for(int i=0; i<ips.length && !connected; i++) {
            InetAddress inet = InetAddress.getByName(ips[i]);
            sym = new SYMbolAPIClientV1(inet, 2463, true);
            DiscoveryResponse dr = sym.discoverControllers();
            if (!dr.getResponseFromAgent()) {
                if (!isAlternate) {
                    connected = true;
                } else {
                    // isAlternate skips the first candidate that qualifies and takes the next. For
                    // example, with addresses {A, B} both reached directly, A is skipped and B is
                    // returned.
                    isAlternate = false;
                }
            } else {
                AccessibleController[] acs = dr.getControllers();
                int sz = acs == null ? 0 : acs.length;
                // Behind an agent, the controller is chosen by a case-insensitive WWN match and
                // then bound on the client. The alternate rule skips the first match.
                for (int x = 0; x < sz && !connected; x++) {
                    ControllerRef cr = acs[x].getThisController();
                    SAIdentifier said = acs[x].getSaId();
                    if (said.getWorldWideName() != null &&
                        Convert.bytesToString(said.getWorldWideName()).
                        equalsIgnoreCase(wwn)) {
                        if (!isAlternate) {
                            Trace.verbose(this, "getClient",
                                          "Binding to controller through " +
                                          "agent");
                            ControllerDescriptor cd = new ControllerDescriptor();
                            cd.setControllerRef(cr);
                            cd.setSaId(said);
                            sym.bindToController(cd);
                            connected = true;
                        } else {
                            isAlternate = false;
                        }
                    }
                }
            }
        }

        // No address produced a usable client, so the id is reported as not found.
        if (connected == false) {
            throw new SEItemNotFoundException(arrayID);
        }

        return sym;
    }
    public SYMbolAPIClientV1 getClient(String arrayID, String controllerRef)
        throws RPCError, IOException, SEItemNotFoundException {

        // Picks the controller whose reference token, as a string, equals controllerRef, and
        // returns a client bound to it.
        String wwn = getWWNForId(arrayID);
        String[] ips  = getIPsForID(wwn);

        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(wwn);

        boolean connected = false;
        SYMbolAPIClientV1 sym = null;
        // Each address gets a new client until the requested controller has been bound.
        for(int i=0; i<ips.length && !connected; i++) {
            InetAddress inet = InetAddress.getByName(ips[i]);
            sym = new SYMbolAPIClientV1(inet, 2463, true);
            DiscoveryResponse dr = sym.discoverControllers();
            if (!dr.getResponseFromAgent()) {
                Controller[] cons = sym.getObjectGraph().getController();
                for(int x=0; x<cons.length && !connected; x++) {
                    String thisContrRef = Convert.bytesToString(
                        cons[x].getControllerRef().getRefToken());
                    // On a direct connection, the controller list comes from the object graph and
                    // is searched by reference token.
                    if (thisContrRef.equals(controllerRef)) {
                        // If the target controller is the one this client reached, the client is
                        // kept. Otherwise the client is closed and a new one is opened to that
                        // controller's own address.
                        String contrIP = getIPFromController(cons[x]);
                        if (contrIP != null &&
                            contrIP.equals(inet.getHostAddress())) {
                            connected = true;
                        } else {
                            try {
                                sym.close();
                            } catch (Exception e) {
                                Trace.error(this, "getClient",
                                            "Error closing connection:" +
                                            e.getMessage());
                            }
                            // A null controller address would end in getByName's lookup of null;
                            // only the matching controller's address is used here.
                            sym = new SYMbolAPIClientV1(InetAddress.
                                getByName(contrIP), 2463, true);
                            connected = true;
                        }
                        ControllerDescriptor cd = new ControllerDescriptor();
                        cd.setControllerRef(cons[x].getControllerRef());
                        SAIdentifier said = sym.getSAData().getSaId();
                        cd.setSaId(said);
                        sym.bindToController(cd);
                    }
                }
            } else {
                // Behind an agent, the reference token and the WWN must both match before binding.
                AccessibleController[] acs = dr.getControllers();
                int sz = acs == null ? 0 : acs.length;
                for (int x = 0; x < sz && !connected; x++) {
                    ControllerRef cr = acs[x].getThisController();
                    if (Convert.bytesToString(cr.getRefToken()).
                        equals(controllerRef)) {
                        SAIdentifier said = acs[x].getSaId();
                        if (said.getWorldWideName() != null &&
                            Convert.bytesToString(said.getWorldWideName()).
                            equalsIgnoreCase(wwn)) {
                            ControllerDescriptor cd = new ControllerDescriptor();
                            cd.setControllerRef(cr);
                            cd.setSaId(said);
                            sym.bindToController(cd);
                            connected = true;
                        }
                    }
                }
            }
        }

        if (connected == false) {
            throw new SEItemNotFoundException(arrayID);
        }

        return sym;
    }

    public SYMbolAPIClientV1 getAlternateAuthorizedClient(String arrayID)
        throws RPCError, IOException, SEItemNotFoundException {

        // Uses the alternate client rule and then authorizes it with the password stored in the
        // registration.
        String wwn = getWWNForId(arrayID);
        ArrayReg ar = ArrayRegManager.getInstance().
            getArrayRegistration(wwn);

        SYMbolAPIClientV1 sym = getClient(arrayID, true);
        setClientPassword(ar.password,
                          sym);
        return sym;
    }

    /**
     * This will get a password authorized client for
     * an array ID on the array.  It will get a session ID using
     * the existing password, and what ever privileges the
     * user with this password has.
     * The return client should be closed after it's been finished used.
     * @param arrayID array id
     * @return authorized client
     */
    public SYMbolAPIClientV1 getAuthorizedClient(String arrayID)
            throws RPCError, IOException, SEItemNotFoundException {
        // The password comes from the registration looked up by the resolved WWN.
        String wwn = getWWNForId(arrayID);
        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(wwn);
        SYMbolAPIClientV1 sym = getClient(arrayID, false);
        setClientPassword(ar.password, sym);
        return sym;
    }
    /**
     * This will get a password authorized client for
     * an array ID on the array.  It will get a session ID using
     * the existing password, and what ever privileges the
     * user with this password has.
     * The return client should be closed after it's been finished used.
     * @param arrayID array id
     * @param controllerRef id of the controller to connect to
     * @return authorized client
     */
    public SYMbolAPIClientV1 getAuthorizedClientForController(String arrayID, String
        controllerRef)
            throws RPCError, IOException, SEItemNotFoundException {
        // Combines the controller-specific client with the registration's password.
        String wwn = getWWNForId(arrayID);
        ArrayReg ar = ArrayRegManager.getInstance().getArrayRegistration(wwn);
        SYMbolAPIClientV1 sym = getClient(arrayID, controllerRef);
        setClientPassword(ar.password, sym);
        return sym;
    }

    public String[] getControlerReferences(String arrayId) {
        String methodName = "getControlerReferences";
        String[] contRef = null;

        // Reads reference tokens from the monitor's cached bundle rather than a live connection. A
        // null id returns null.
        if (arrayId == null) {
            return null;
        } else {
            SYMbolAPIClientV1 sym = null;
            try {
                String wwn = getWWNForId(arrayId);

                // Starting a monitor here can block until that array's bundle has loaded.
                MonitorThread mt = getMonitoringThread(wwn);
                if (mt != null) {
                    Controller[] c = mt.getBundle().getController();
                    if (c!=null) {
                        contRef = new String[c.length];
                        for (int i=0;i<c.length;i++) {
                            contRef[i] = Convert.bytesToString(c[i].
                                getControllerRef().getRefToken());
                        }
                    }
                }
            } catch (ConfigMgmtException e) {
                // A lookup or monitor failure is traced and null is returned.
                Trace.error(this, e);
            } finally {
                if (sym != null) {
                    try {
                        sym.close();
                    } catch (Exception e) {
                        Trace.error(this, methodName, e.getMessage());
                    }
                }
            }
            return contRef;
        }
    }

    public SYMbolAPIClientV1 getAuthorizedClient(String password, String arrayID)
            throws RPCError, IOException, SEItemNotFoundException {

        //Get the IP for this array
        String[] ips = null;
        SYMbolAPIClientV1 sym = null;

        // The id is used as a WWN key when mapped. Otherwise it is taken as an address. Only the
        // first address is used, with no discovery or bind, and the password comes from the
        // caller.
        if (this.arrayWWNIPsMap!=null && this.arrayWWNIPsMap.get(arrayID)!=null) {
            ips = (String[])this.arrayWWNIPsMap.get(arrayID);
        }
        else {
            // A two-slot array mirrors a registration IP list whose second slot is empty.
            ips = new String[2];
            ips[0] = arrayID;
        }

        InetAddress inet = InetAddress.getByName(ips[0]);
        sym = new SYMbolAPIClientV1(inet,
                2463,
                true);

        setClientPassword(password, sym);

        return sym;
    }

    public SYMbolAPIClientV1 getAlternateAuthorizedClient(String password,
            String arrayID)
            throws RPCError, IOException, SEItemNotFoundException {

        //Get the IP for this array
        SYMbolAPIClientV1 sym = null;
        String[] ips = null;

        // Uses the second registered address. An unmapped id yields a two-slot array whose second
        // slot is null, so null is returned.
        if (this.arrayWWNIPsMap!=null && this.arrayWWNIPsMap.get(arrayID)!=null) {
            ips = (String[])this.arrayWWNIPsMap.get(arrayID);
        }
        else {
            ips = new String[2];
            ips[0] = arrayID;
        }

        // Returns null when the array has only one address, instead of throwing.
        if (ips!=null && ips.length>1 && ips[1]!=null) {
            InetAddress inet = InetAddress.getByName(ips[1]);
            sym = new SYMbolAPIClientV1(inet,
                    2463,
                    true);

            setClientPassword(password, sym);
        }
        return sym;
    }

    public void setClientPassword(String password, SYMbolAPIClientV1 client)
                    throws RPCError, IOException {

        //Activate password
        ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();

        // Builds the last-known state from -1 for both the configuration generation and the
        // critical event sequence, and sets max wait to 0. getChangeState below then returns the
        // current generation.
        chgQuery.getLastKnown().setConfigGeneration(-1);
        chgQuery.getLastKnown().setLastCriticalMelSeqNumber(-1);
        chgQuery.setMaxWait(0);

        client.setTimeout(10);

        // The generator is created from the client's local address and the array's identifier,
        // read over the same client.
        SYMbolAuthGenerator authGenerator =
            new SYMbolAuthGenerator(client.getLocalAddress(),
                                    client.getSAData().getSaId());

        client.setTimeout(10);

        // The current configuration generation must be set before the password and before the
        // generator is installed on the client.
        authGenerator.setConfigGeneration(
                client.getChangeState(chgQuery).getConfigGeneration());
        authGenerator.setPassword(password);
        client.setAuthGenerator(authGenerator);
    }

    public synchronized Object getPoolData(String arrayId)
            throws SEItemNotFoundException,
            ConfigMgmtException {

        // Unlike getProfileData, a missing monitor or missing data returns null rather than
        // throwing.
        String methodName = "getPoolData";
        Trace.methodBegin(this, methodName);

        //Pool data to return
        Object poolData = null;

        //Retrieve the monitor thread
        MonitorThread mt = getMonitoringThread(arrayId);
        if (mt != null) {
            poolData = mt.getPoolData();
        }

        Trace.verbose(this, methodName, "PROFILE: pool data retrieved from " +
                      "monitoing thread");

        return poolData;
    }

    public synchronized Object getProfileData(String arrayId)
            throws SEItemNotFoundException, ConfigMgmtException {

        // Data comes from the array's monitor thread.
        String methodName = "getProfileData";
        Trace.methodBegin(this,methodName);

        //Profile data to return
        Object profileData = null;

        //Retrieve the monitor thread
        MonitorThread mt = getMonitoringThread(arrayId);
        if (mt != null) {
            profileData = mt.getProfileData();
        }

        //Profile data was not found from the thread
        //(this is expected if the array is inaccessible)
        if (profileData == null) {
            Trace.error(this, methodName, "Error retrieving profile data");

            // The monitor's last recorded exception is rethrown in preference to the generic
            // not-accessible error.
            if (mt != null && mt.getLastException() != null) {
                throw mt.getLastException();
            }

            // A monitor without profile data is stopped, so a later call can start a new one.
            if (mt != null) {
                mt.stopMonitoring = true;
                mt.interrupt();
            }
            throw new ConfigMgmtException("error.array.not.accessible", "");
        }
        else {
               Trace.verbose(this, methodName,
                             "PROFILE: profileData retrieved " +
                             "from monitoing thread");
        }

        return profileData;
    }

    public synchronized void setPoolData(String arrayId, Object poolData)
        throws RPCError, IOException, ConfigMgmtException {

        //First get the most up to date profile data
        Object profileData = getProfileData(arrayId);

        Object mergedData =
            PoolProfileMergeManager.mergePoolsAndProfiles(
                poolData, profileData);

        // Writes the merged pool and profile record back to the array.
        DACStoreManager mgr = new DACStoreManager(arrayId);

        mgr.storeData(mergedData);
    }

    public synchronized void setProfileData(String arrayId, Object profileData)
        throws SEItemNotFoundException, ConfigMgmtException, RPCError,
                IOException {
        //First get the most up to date pool data
        Object poolData = getPoolData(arrayId);

        Object mergedData =
            PoolProfileMergeManager.mergePoolsAndProfiles(
                poolData, profileData);

        DACStoreManager mgr = new DACStoreManager(arrayId);

        mgr.storeData(mergedData);
    }

    public synchronized Map getAllVolumeCandidatesByRaid(String arrayId)
            throws SEItemNotFoundException,
            ConfigMgmtException {
        // A null map comes back when no monitor could be obtained.
        MonitorThread mt = getMonitoringThread(arrayId);
        Map map = null;
        if (mt != null) {
            map = mt.getVolumeCandidatesByRaid();

        }
        return map;
    }

    public String getIPForName(String name) {
        // Returns the first address stored under the label, or null for an unknown label. The live
        // map is read without a lock.
        String[] xips = (String[]) nameIPMap.get(name);
        String ip = null;
        if (xips != null) {
            ip = xips[0];
        }
        return ip;
    }

    private boolean validateSummaryData(List aSumData, List arrayRegs) {
        String methodName = "validateSummarydata";
        boolean valid = false;
        // A null cache counts as size -1, which cannot equal a registration count, so a cache that
        // was never built is invalid even when there are no registrations.
        int asSz = aSumData == null ? -1 : aSumData.size();
        int arSz = arrayRegs == null ? 0 : arrayRegs.size();

        if (asSz == arSz) {

            //Verify by wwn all arrays
            StorageArray array = null;

            // Each registration is searched by WWN. Matched entries get their health refreshed,
            // which changes the cached objects.
            for (int i = 0; i < arSz; i++) {

                ArrayReg ar = (ArrayReg) arrayRegs.get(i);
                StorageArray maybeSickArray = null;
                array = null;
                for (int j = 0; j < asSz && array == null; j++) {
                    StorageArray tmp = (StorageArray) aSumData.get(j);
                    //13 marks an unhealthy array
                    if (tmp.getHealth() == 13) {
                        maybeSickArray = tmp;
                    }
                    if (tmp.getWwn() != null && tmp.getWwn().equals(ar.getWwn())) {
                        array = tmp;
                        setHealthFromStorade(ar, array);
                    }
                }
                if (array == null) {
                    if (maybeSickArray == null) {
                        Trace.verbose(this, "getAllArraysData",
                                      " ARRAY NOT FOUND! VALIDATE: ArrayRg " +
                                      "WWN:" + ar.getWwn() + "< ");
                        // A registration with no match and no sick entry ends the check at once.
                        break;
                    } else {
                        Trace.verbose(this, "getAllArraysData",
                                      "Maybe a sick array, cannot validate wwn");
                    }
                }
            }
            // The result depends on the match found for the last registration checked. Example:
            // registrations {W1, W2} with cache {sick, W2} is valid, while cache {W1, sick} is
            // not.
            if (array != null) {
                valid = true;
            }
            return valid;
        }
        return valid;
    }

    private void updateArraySummaryData(MonitorThread mt){
        String methodName = "updateArraySummaryData";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "PROFILE: start update");
        // Rebuilds the cached summary of one array from its monitor's bundle, keeps the previous
        // password flag, and moves the entry to the front.
        String wwn = mt.getArrayWWN();
        int sz = allArraysSummaryData == null ? 0 :
                 allArraysSummaryData.size();

        //Verify by wwn all arrays
        StorageArray array = null;
        int x = -1;
        for(int i = 0; i < sz && array == null; i++) {
            StorageArray tmp = (StorageArray)allArraysSummaryData.get(i);
            if(tmp.getWwn() != null && tmp.getWwn().equals(wwn)) {
                array = tmp;
                x = i;
            }
        }

        ArrayReg ar =
            ArrayRegManager.getInstance().getArrayRegistration(wwn);
        // Without a cached entry or a registration, the cache is left unchanged.
        if (array != null && ar != null) {
            array =
            loadSummaryData(ar,
                            null,
                            mt.getBundle(),
                            array.getIsRegisteredPasswordValid());
            if (array != null) {
               // x is the index of the matched entry. Removing it and inserting at 0 keeps the
               // list size the same.
               this.allArraysSummaryData.remove(x);
               this.allArraysSummaryData.add(0, array);
            }
        }
        Trace.verbose(this, methodName, "PROFILE: update complete");
    }

    private String getIPFromController(Controller controller) {
        String ip = null;

        // Unlike getControllerIp, a null interface list or missing ethernet data is not checked
        // here.
        NetInterfaceTypeData[] netData = controller.getNetInterfaces();
        //Take the IP of the first ethernet interface
        for(int i=0;i<netData.length && ip == null;i++) {
            if(netData[i].getInterfaceType().getValue() == 1) {
                ip = Convert.getIpStrFromInt(netData[i].getEthernet().getIp());
            }
        }
        return ip;
    }

    private String[] getIPsForID(String arrayID) {
        String[] ips = null;
        // A WWN key returns the mapped array itself, not a copy, so changes by the caller show in
        // the map.
        if (this.arrayWWNIPsMap.get(arrayID)!=null) {
            //Get the IP for this array
            ips = (String[]) this.arrayWWNIPsMap.get(arrayID);
        }
        else {
            //Try to get by IP address
            try {
                Trace.verbose(this, "getIPsForID", "Attempt to get IP");

                //This will attempt to associate the array ID with the WWN
                // of the array
                InetAddress inet = InetAddress.getByName(arrayID);
                // getHostAddress turns a host name into dotted form, so it can match addresses
                // stored that way.
                String ip = inet.getHostAddress();

                // Linear scan of every registered array's address list; the first list containing
                // the address is returned.
                Collection col = this.arrayWWNIPsMap.values();
                //Linear search through all IP lists
                for (Iterator it=col.iterator(); it.hasNext()&&ips==null;){
                    String[] aips = (String [])it.next();
                    for (int j=0;j<aips.length&&ips==null;j++) {
                        if (ip.equals(aips[j])) {
                            ips = aips;
                        }
                    }
                }
            } catch (UnknownHostException e) {
                // An id that does not resolve gives null after a trace.
                Trace.error(this,"getIPsForId", e);
            }
        }
        return ips;
    }

    private void createUnhealthyBundle(ObjectBundle bundle) {

        //Create bundle for sick array
        zaltevo.versioned.symbol.StorageArray sa =
        new zaltevo.versioned.symbol.StorageArray();
        // Null SAData is the marker that mapArrays and the loaders use to recognise a failed load.
        sa.setSaData(null);
        bundle.setSa(sa);
    }

    private String getWWNForId(String arrayID)
                                    throws SEItemNotFoundException {

        String wwn = null;

        //Check if the id is a WWN
        if (arrayWWNIPsMap != null) {
            // Checks the WWN map first, then the IP-to-WWN map.
            synchronized (arrayWWNIPsMap) {
                if (arrayWWNIPsMap.get(arrayID) != null) {
                    wwn = arrayID;
                }
            }
        }
        if (wwn == null) {
            // The name lookup and the SEItemNotFoundException are reached only when ipWWNMap is
            // null. While that map exists, an unknown id yields null.
            if (ipWWNMap != null) {
                synchronized (ipWWNMap) {
                    if (ipWWNMap.get(arrayID) != null) {
                        wwn = (String) ipWWNMap.get(arrayID);
                    }
                }
            } else {
                //Assume name passed, try to get IPs
                if (nameIPMap != null) {
                    synchronized (nameIPMap) {
                        if (nameIPMap.get(arrayID) != null) {
                            // A name resolves through its first address into the IP-to-WWN map.
                            String[] ips = (String[]) nameIPMap.get(arrayID);
                            if (ips != null && ips.length != 0 && ips[0] != null) {
                                if(this.ipWWNMap != null){
                                    wwn = (String) ipWWNMap.get(ips[0]);
                                }
                            }
                        }
                    }
                } else {
                    //id not found
                    if (wwn == null) {
                        throw new SEItemNotFoundException(arrayID);
                    }
                }
            }
        }
        return wwn;
    }


    private void waitForLoaderThreads(Collection results,
                                      List tblList,
                                    boolean loadBundles){

        String methodName = "waitForLoaderThreads";

        // Handles loaders from the head of the list. Each one is judged after a join of up to
        // ARRAY_RESPONSE_WAIT.
        while (!tblList.isEmpty()) {

            ThreadBundleLoader tbl = (ThreadBundleLoader)tblList.get(0);

            Trace.verbose(this, methodName, "Wait for array:" +
                          tbl.getArrayReg().getResourceName());

            try {
                tbl.join(ARRAY_RESPONSE_WAIT);
            } catch (InterruptedException e) {
                // do nothing
            }

            Trace.verbose(this,methodName,"Wait done!");
            // A loaded loader, whether it really loaded or was marked unhealthy, is added as a
            // bundle or as the loader itself, depending on loadBundles.
            if (tbl.isLoaded) {
                if (loadBundles) {
                    results.add(tbl.getBundle());
                } else {
                    results.add(tbl);
                }
            } else if ((tbl.isConnected==false) &&
                       tbl.isAlive()) {
                Trace.verbose(this,
                              methodName,
                              "Not connected, but thread is alive - interupt");
                // A loader still trying to connect is interrupted and appended to the back for
                // another pass, with no result recorded this round.
                tbl.interrupt();
                tblList.add(tbl);
            } else {
                Trace.verbose(this, methodName, "Connected, but not loaded, " +
                              "join a little");
                try {
                    // A connected loader, or one that has ended, gets up to ARRAY_LOAD_WAIT more.
                    // With the defaults, one array can take 5000 + 40000 ms.
                    tbl.join(ARRAY_LOAD_WAIT);
                } catch (InterruptedException ie) {
                }
                Trace.verbose(this, methodName, "Join done!");
                if (tbl.isLoaded != true) {
                    Trace.verbose(this,
                                  methodName,
                                  "Still not done! - KILL");
                    tbl.interrupt();
                    // A loader still unfinished is interrupted and given the placeholder bundle,
                    // so every loader handled here adds a result.
                    tbl.setUnhealthy();
                }
                if (loadBundles) {
                    results.add(tbl.getBundle());
                } else {
                    results.add(tbl);
                }
            }
            tblList.remove(0);
        }
        Trace.verbose(this, "waitForThreadLoaders", "Done");
    }

    private void startBundleLoaderThreads(List regAr,
                                      int cnt,
                                      int startIndex,
                                      List tblList){

        //Work on a copy (also prevents concurrent modification exception)
        List regArrays = new ArrayList(regAr);
        // Starts loaders for positions from startIndex up to startIndex+cnt, clipped to the list.
        // For example, 32 entries with start 30 and count 15 start positions 30 and 31.
        int endIndex = startIndex+cnt;
        if (endIndex>regArrays.size()) {
            endIndex = regArrays.size();
        }

        // Loaders are daemon threads and are appended in start order, which is the order
        // waitForLoaderThreads handles them.
        for (int i=startIndex; i<endIndex; i++) {
            ArrayReg ar = (ArrayReg)regArrays.get(i);

            ThreadBundleLoader tbl = new ThreadBundleLoader(this,
                    ar);
            tbl.setDaemon(true);
            tbl.start();

            //Put in list to wait for completion on all threads
            tblList.add(tbl);
        }
    }

    private synchronized MonitorThread startMonitoringThread(String arrayId)
            throws SEItemNotFoundException, ConfigMgmtException {

        String methodName = "startMonitoringThread";

        //Start a new thread for this array
        MonitorThread mt = null;

        //Array wwn
        String wwn = arrayId;

        //Try to get ips for this array id, one may not be mapped yet
        String[] ips = getIPsForID(arrayId);
        // No addresses were mapped, as for arrays left out of the maps as sick. The id is then
        // looked up as a registration WWN and its stored addresses are used.
        if (ips==null) {

            Trace.verbose(this, methodName,"Cannot find arrayId in internal "+
                          "maps - probably a sick array, or it was reported "+
                          "sick before; Array id:"+arrayId);

            //If id is wwn, attempt to get reg data
            ArrayReg ar =  ArrayRegManager.getInstance().
                            getArrayRegistration(arrayId);

            // An id that is neither mapped nor registered gives SEItemNotFoundException.
            if (ar == null) {
                //The id is not registered
                throw new SEItemNotFoundException(arrayId);
            } else {
                //Use data as is.. node wwn is unique!
                ips = ar.ips;
            }
        } else {
            // A mapped id is turned into its WWN so the monitor and the allMTs key use the WWN.
            wwn = getWWNForId(arrayId);
        }

        return startMonitoringThread(ips, wwn);
    }

    /**
     * This starts a new thread to monitor
     * an array for any changes in configuration to
     * invalidate the cache.
     * @param ips ip addresses of the array
     * @param wwn wwn of the array
     * @return monitor thread
     * @exception ConfigMgmtException if the thread cannot be loaded
     */
    private synchronized MonitorThread startMonitoringThread(String[] ips,
            String wwn) throws ConfigMgmtException {

        String methodName = "startMonitoringThread";
        MonitorThread mt = null;
        byte[] mainLock = new byte[0];

        // Fails early when there are no addresses to monitor.
        if (ips == null) {
            Trace.verbose(this, methodName, "ips is null??");
            throw new ConfigMgmtException("error.null.id", "Array id is null, " +
                                          "cannot perform an action");
        }

        //Start a thread, not another monitoring thread, but to load the
        // monitor thread and get the object bundle
        LoadMonitor lm = new LoadMonitor(this, ips, wwn, false, mainLock);
        lm.setDaemon(true);
        lm.start();

        //Wait for notification from the loadthread and get the monitor thread
        // object
        try {
            Trace.verbose(this, methodName, "Wait for notification");
            // The caller holds the manager's monitor while waiting. LoadMonitor notifies mainLock
            // once the MonitorThread has signalled or failed, and its finally block guarantees
            // loaded is set first, so a load that ended before this wait is not waited for.
            synchronized (mainLock) {
                // The loop both guards against spurious wakeups and skips the wait when
                // LoadMonitor finished before it started.
                while (!lm.isLoaded()) {
                    mainLock.wait();
                }
            }
            Trace.verbose(this, methodName, "Notification received!");
        } catch (InterruptedException e) {
            Trace.error(this, e);
        }

        //If the load has occurred, we have the mt
        if (lm.isLoaded()) {
            Trace.verbose(this, methodName, "Object bundle loaded");
            // The monitor must report that it is monitoring the first address; otherwise the load
            // counts as failed.
            mt = lm.getMonitorThread();

            //Make sure it loaded ok!
            if (mt == null || mt.isMonitoring(ips[0]) == false) {
                Trace.verbose(this,methodName,"Error loading object bundle");
                throw new ConfigMgmtException(
                    ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY,
                    ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY);
            }

            //Shared pool
            allMTs.put(lm.getMonitorThread().getArrayWWN(), mt);

            //Reduce idle threshold if too many
            //of the threads active as well
            if (allMTs.size() > REDUCE_CACHE_TIME_THRESHOLD_THREADS) {
                // Beyond the threshold of threads, idle times are shortened so that idle monitors
                // end sooner.
                Trace.verbose(this, methodName,
                              "Reduce idle time for threads in half if not " +
                              "already reduced");
                synchronized (allMTs) {

                    // The new monitor is always halved. It is already in allMTs, so the loop below
                    // leaves it alone unless it still equals 1800.
                    mt.setMaxIdleTimeSec(mt.getMaxIdleTimeSec() / 2);

                    Collection list = allMTs.values();
                    for (Iterator it = list.iterator(); it.hasNext(); ) {

                        MonitorThread aMonitor = (MonitorThread) it.next();
                        // Only monitors still at exactly 1800 seconds are halved, so each one is
                        // halved at most once: 1800 becomes 900.
                        if (aMonitor.getMaxIdleTimeSec() ==  (60 * 30)) {
                            aMonitor.setMaxIdleTimeSec(aMonitor.getMaxIdleTimeSec()/2);
                        }
                    }
                }
                Trace.verbose(this, methodName, "Time reduced");
            }

        } else {
            //Report an error
            Trace.error(this, "startMonitorThread", "Not loaded?");
        }

        return mt;
    }

    public synchronized MonitorThread getMonitoringThread(String arrayID)
            throws SEItemNotFoundException, ConfigMgmtException {

        MonitorThread mt = null;
        // The id is resolved before any monitor starts, so an unknown id can fail without side
        // effects.
        String wwn = getWWNForId(arrayID);

        // If allMTs is missing, the addresses are ensured first; a remap of all arrays runs once
        // if none are mapped for the id.
        if (allMTs == null) {
            allMTs = new HashMap(10);

            //Create a new one!
            String[] ips = getIPsForID(arrayID);
            if (ips == null) {
                Trace.verbose(this, "getMonitoringThread",
                              "No ips found for id:" + arrayID);

                Trace.verbose(this, "getMonitoringThread", "Attempt to get " +
                              "registration and re-connect");
                //Reload all arrays
                mapArrays(ArrayRegManager.getInstance().
                            getRegisteredArrays("6130"));
                // If the remap still gives no addresses, the array is reported as sick.
                ips = getIPsForID(arrayID);
                if (ips == null) {
                    Trace.verbose(this, "getMonitoringThread",
                                  "this is one sick dude:" + arrayID);
                    throw new ConfigMgmtException("error.array.sick","Could " +
                                                  "not connect to array to " +
                                                  "perform operation");
                }
            }

            mt = startMonitoringThread(ips, wwn);

        } else {
            //Find existing
            mt = (MonitorThread) allMTs.get(wwn);
            // An existing monitor is reused only while its thread is alive; otherwise a new one is
            // started and loaded.
            if (mt == null || mt.isAlive() == false) {
                mt = startMonitoringThread(wwn);

            }
        }
        return mt;
    }

    /**
     * Loads the object bundle of one registered array.
     */
    static class ThreadBundleLoader
            extends Thread {

        /**
         * isLoaded means the loader has finished, by a real load or through setUnhealthy.
         * isConnected means a client object was created. waitForLoaderThreads reads these flags
         * directly.
         */
        private boolean isLoaded;
        private boolean isConnected;
        /**
         * Starts as true and is cleared only by validatePassword.
         */
        private boolean isPasswordValid;

        private ObjectBundle bundle;

        private ControllerTime ct;
        ArrayReg arrayReg;

        SYMbolAPIClientV1 sym;

        private final ObjectBundleManager manager;

        public boolean isPasswordValid() {
            return isPasswordValid;
        }

        /**
         * Keeps the registration itself, so the address reordering in run changes the caller's
         * ArrayReg.
         */
        public ThreadBundleLoader(ObjectBundleManager manager,
                                  ArrayReg ar) {
            this.manager = manager;

            isLoaded = false;
            isConnected = false;
            isPasswordValid = true;

            bundle = null;
            ct = null;
            arrayReg = null;
            sym = null;

            arrayReg = ar;
        }

        public void run() {

            String methodName = "run";

            //Check list, and find any matching IPs and update order if needed
            String[] ips = arrayReg.ips;

            //Assume tier 0
            String preferredIP = ips[0];

            //Our IP
            String connectedToIP = null;

            synchronized (this.manager.goodIPs) {

                Trace.verbose(this, methodName, "Got the lock on IP list");

                // The first registered address found in goodIPs is swapped into slot 0. For
                // example, ips {A, B} with goodIPs {B} becomes {B, A}, and B is preferred.
                for (int i=0; i<ips.length; i++) {

                    //On no, our IP list is gone, it usually means that
                    //we unregistered this array....
                    if (this.manager.goodIPs == null) {
                        break;
                    } else if(!this.manager.goodIPs.isEmpty()) {

                        //We have a favorite tier
                        if(this.manager.goodIPs != null &&
                            this.manager.goodIPs.contains(ips[i])) {

                            // Slot 0 already preferred means nothing moves; the search still
                            // stops.
                            if (i != 0) {
                                //Move to tier 0
                                preferredIP = ips[i];
                                String ip0 = ips[0];
                                ips[0] = preferredIP;
                                ips[i] = ip0;
                            }
                            break;
                        }
                    }
                }
            }

            Trace.verbose(this, methodName, "Lock on IP list released");

            // Tries the addresses in the new order and stops at the first client created. Null
            // slots are skipped.
            for (int i=0; i<arrayReg.ips.length && sym==null; i++) {

                try {
                    //Make sure IP is not null
                    if (arrayReg.ips[i]!=null) {
                        Trace.verbose(this, methodName, "Attempt connection on " +
                                      "IP:" + arrayReg.ips[i]);
                        //Make a connection to the array via IP
                        InetAddress inet = InetAddress.getByName(arrayReg.ips[i]);
                        sym = new SYMbolAPIClientV1(inet,
                                                    2463,
                                                    true);
                        connectedToIP = arrayReg.ips[i];
                    }
                } catch (Exception e) {
                    Trace.error(this, e);
                    Trace.error(this, methodName,
                                "Exception while attempting to connect:" +
                                arrayReg.ips[i]);
                    sym = null;
                    // A failure on the preferred address removes it from goodIPs, so other loaders
                    // stop putting it first.
                    if (arrayReg.ips[i]!=null && arrayReg.ips[i].equals(preferredIP)) {

                        synchronized (manager.goodIPs) {
                            Trace.verbose(this, methodName,
                                          "Got the lock on IP list");
                            //Remove this IP if it is not asccessible
                            this.manager.goodIPs.remove(preferredIP);
                        }
                        Trace.verbose(this, methodName,
                                      "Lock on IP list released");
                    }
                }
            } // Attempt array connection

            // No client means every address failed, and the array gets the placeholder bundle.
            if (sym!=null) {

                //We are connected
                isConnected = true;

                ProcedureTimeout procTimeOut = new ProcedureTimeout();
                try {
                    //Timeout for controller discovery
                    Trace.verbose(this, methodName,
                                  "Timeout for controller discovery is:" +
                                  procTimeOut.getProcTimeout(1));

                    // The discovery timeout comes from ProcedureTimeout for this call.
                    sym.setTimeout(procTimeOut.getProcTimeout(1));

                    //Array is accessible, get controller ids and names

                    DiscoveryResponse dr = sym.discoverControllers();

                    //Load the bundle for this IP - agent only returns this in
                    // the response
                    if (!dr.getResponseFromAgent()) {

                        // A direct connection loads the bundle without binding.
                        loadBundleAndTime(preferredIP, connectedToIP, procTimeOut);

                        // Fewer than two usable addresses starts a background search for further
                        // controller IPs in the bundle just loaded.
                        if (arrayReg.ips.length<2 ||
                            arrayReg.ips[0]==null || arrayReg.ips[0].trim().equals("") ||
                            arrayReg.ips[1]==null ||
                                arrayReg.ips[1].trim().equals("")) {

                            Trace.verbose(this, methodName,
                                          "Only one IP registered for array:"+
                                          arrayReg.getWwn());
                            Trace.verbose(this, methodName, "Start a thread to "+
                                          "attempt discovery of the second IP");

                            ControllerDiscoveryThread cdt =
                                new ControllerDiscoveryThread(manager,
                                                              arrayReg,
                                                              bundle);

                            cdt.setDaemon(true);
                            cdt.start();
                        }
                    } else {
                        // Behind an agent, each reported controller is bound in turn until one
                        // yields a bundle for this registration's WWN, compared ignoring case.
                        AccessibleController[] cons = dr.getControllers();
                        int sz = cons == null ? 0 : cons.length;

                        //Bind to each controller - Agent only returns the controller
                        // that we connected to
                        for (int x = 0; x < sz && bundle == null; x++) {

                            ControllerRef cr = cons[x].getThisController();
                            SAIdentifier said = cons[x].getSaId();

                            ControllerDescriptor cd =
                                new ControllerDescriptor();
                            cd.setControllerRef(cr);
                            cd.setSaId(said);

                            //Timeout for bind to controller
                            sym.setTimeout(procTimeOut.getProcTimeout(2));

                            Trace.verbose(this, methodName,
                                          "Timeout for bind to controller is:" +
                                          procTimeOut.getProcTimeout(2));

                            //This may fail if Controller A is bound to another array
                            ReturnCode rc = sym.bindToController(cd);
                            //1 means the bind succeeded
                            if (rc.getValue() == 1) {

                                Trace.verbose(this, methodName,
                                              "bound to controller");

                                // The WWN is read from the discovery entry that was just bound.
                                byte[] bwwn = said.getWorldWideName();

                                if (bwwn != null) {

                                    String wwn =
                                        Convert.bytesToString(bwwn).toUpperCase();
                                    //Verify the WWN matches
                                    if (arrayReg.wwn.equalsIgnoreCase(wwn)) {
                                        Trace.verbose(this, methodName,
                                                      "Array:" + wwn +
                                                      " FOUND ARRAY");

                                        //Get the object graph
                                        loadBundleAndTime(preferredIP,
                                                          connectedToIP,
                                                          procTimeOut);

                                    } // Does the discovered wwn match the reg wwn
                                    else {
                                        Trace.verbose(this, methodName,
                                                      "Array:" + wwn + " DOES NOT " +
                                                      "MATCH WITH REGISTRATION:" +
                                                      arrayReg.wwn);
                                    }
                                } // Discovered array wwn not null
                            } // Bind to controller succeeded
                            else {
                                Trace.verbose(this, methodName,
                                              "failed binding with controller:" +
                                              cons[x].getSlot());
                            }
                        } // Bind to each controller if agent
                    } // Response from agent?
                } catch (RPCError e) {
                    // Any RPC or I/O failure replaces the bundle with the placeholder and marks
                    // the loader finished.
                    Trace.error(this, e);
                    setUnhealthy();
                } catch (IOException e) {
                    Trace.error(this, e);
                    setUnhealthy();
                }
            } // Connected?
            else {
                setUnhealthy();
            }
        }

        private void validatePassword(){

            String methodName ="validatePassword";
            Trace.methodBegin(this,methodName);

            ReturnCodeWithRef rc = new ReturnCodeWithRef();
            XDRvoid v = new XDRvoid();

            Trace.verbose(this,methodName,"INITIATE VERIFY PASSWORD");
            try {
                if (sym!=null) {
                    // The registered password is installed on the client before the check.
                    manager.setClientPassword(arrayReg.password,
                                              sym);
                    //Procedure 66 verifies the access password
                    sym.call(66,
                             v,
                             rc);
                    Trace.verbose(this, methodName,
                                  "VERIFY PASSWORD RETURNED:" +
                                  rc.getReturnCode().getValue());
                    //30 means the password is invalid
                    if (rc.getReturnCode().getValue() == 30) {
                            // Only an explicit invalid-password return clears the flag. RPC or I/O
                            // failures below are ignored and leave the flag unchanged.
                            isPasswordValid = false;
                            Trace.verbose(this, methodName,
                                          "Password is not valid for array:" +
                                          arrayReg.directIps[0]);
                    }
                }
            } catch (RPCError e) {
            } catch (IOException e) {
            }
            Trace.verbose(this,methodName,"VERIFY PASSWORD COMPLETED");
        }

        private void loadBundleAndTime(String preferredIP,
                                       String connectedToIP,
                                       ProcedureTimeout procTimeOut)
                throws IOException, RPCError {

            String methodName = "loadBundleAndTime";
            //Timeout for getting the object graph
            Trace.verbose(this, methodName,
                          "Timeout for controller time is:" +
                          procTimeOut.getProcTimeout(40));

            // The object graph fetch uses its own, separately looked-up timeout.
            sym.setTimeout(procTimeOut.getProcTimeout(40));

            // The bundle is assigned before isLoaded, so waitForLoaderThreads never sees a
            // finished load with no bundle.
            bundle = sym.getObjectGraph();

            //Make sure the bundle carries the array data
            byte[] aName =
            bundle.getSa().getSaData().getSaId().getWorldWideName();

            // If the WWN chain above fails, this line is not reached and the loader ends
            // unfinished; waitForLoaderThreads then gives it the placeholder.
            isLoaded = true;

            // When the connection landed on an address other than the preferred one, the preferred
            // address is dropped and the one that worked is added. For example, A failed and B
            // connected: goodIPs loses A and gains B.
            if (!preferredIP.equals(connectedToIP)) {

                //Replace the old preference with the IP of the connected host
                synchronized (manager.goodIPs) {
                    Trace.verbose(this, methodName,
                                  "Update IP  - got lock on the list");
                    if (this.manager.goodIPs.contains(preferredIP)) {
                        this.manager.goodIPs.remove(preferredIP);
                    }

                    //Add our IP to the list
                    manager.goodIPs.add(connectedToIP);
                }

                Trace.verbose(this, methodName, "Update IP  - Lock released");
            }

        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public ObjectBundle getBundle() {
            return bundle;
        }

        public SYMbolAPIClientV1 getClient() {
            return sym;
        }

        public ControllerTime getControllerTime() {
            return ct;
        }

        public ArrayReg getArrayReg() {
            return arrayReg;
        }

        public void setUnhealthy() {

            //Create a sick bundle
            ObjectBundle b = new ObjectBundle();
            // Sets isLoaded even though the load failed; mapArrays tells the two apart by the null
            // SAData.
            manager.createUnhealthyBundle(b);
            bundle = b;
            isLoaded = true;
        }
    }

    static class ThreadConnect
            extends Thread {
        /**
         * isDone and isConnected are written by run and polled by validateConnectionToIP after its
         * timed join.
         */
        boolean isDone;
        boolean isConnected;
        InetAddress arrayIP;
        SYMbolAPIClientV1 sym;

        private final ObjectBundleManager manager;

        public ThreadConnect(ObjectBundleManager manager, InetAddress ip) {
            this.manager = manager;

            isConnected = false;
            sym = null;

            arrayIP = ip;
        }

        public void run() {

            try {
                Trace.verbose(this, "run", "Attempt connection to ip:" +
                              arrayIP.getHostAddress());
                sym = new SYMbolAPIClientV1(arrayIP,
                                      2463,
                                      true);
                Trace.verbose(this, "run", "Connected!");
                isConnected = true;

            } catch (Exception e) {
                Trace.error(this, e);
            }

            // Set after the attempt whether or not it succeeded, so a done thread without a
            // connection means failure rather than a timeout.
            isDone = true;
        }

        public boolean isConnected() {
            return isConnected;
        }

        public boolean isDone() {
            return isDone;
        }

        public SYMbolAPIClientV1 getSym() {
            return this.sym;
        }
    }

    private static class LoadMonitor
            extends Thread {
        /**
         * lock is notified when the monitor's first load ends, noUseLock is notified when the
         * monitor is no longer used, and ml is the caller's mainLock.
         */
        MonitorThread mt;
        boolean loaded;
        String[] ips;
        byte[] lock;
        byte[] ml;
        byte[] noUseLock;
        boolean stopMT;
        String wwn;

        private final ObjectBundleManager manager;

        public LoadMonitor(ObjectBundleManager manager,
                           String[] aip, String w, boolean smt, byte[] l) {
            this.manager = manager;
            mt = null;
            loaded = false;
            ips = null;
            wwn = null;

            ips = aip;
            //Should only be cached once the array is monitoring, unmonitor
            // should destroy the array when not used
            stopMT = smt;
            // ml belongs to the caller of startMonitoringThread, which waits on it.
            ml = l;

            wwn = w;
        }

        public void run() {

            Trace.verbose(this, "run", "wait for load thread to notify us:" + ips[0]);

            try {
                lock = new byte[0];
                noUseLock = new byte[0];

                // The monitor starts while lock is held. To notify lock it needs that monitor, and
                // it can only get it once wait releases it, so the notification cannot be missed.
                synchronized (lock) {
                    mt = new MonitorThread(ips, wwn, lock, noUseLock, stopMT);
                    mt.setDaemon(true);
                    mt.start();

                    //Wait distinctly for notification
                    lock.wait();
                }

            } catch (InterruptedException e) {
                //no-op
                Trace.error(this, e);
            } catch (Exception e) {
                Trace.error(this, e);
            } finally {

                //Mark that we have at least tried to load this thread, success
                // or no
                this.loaded = true;
            }

            Trace.verbose(this, "run",
                          "notification received for ip:" + ips[0]);
            //Notify load thread
            synchronized (ml) {
                // Wakes the thread waiting in startMonitoringThread, which then reads the monitor
                // thread.
                ml.notify();
            }

            //Not done yet, wait more to get notified by a user that the
            // thread may be closed, or
            //double check to make sure that this thread should still be up!
            Trace.verbose(this, "run", "Main thread notified, wait to kill" +
                          " monitor thread");

            //Wait
            if (mt != null) {

                //Verify that monitoring thread is cached.
                if (mt.isMonitoring(ips[0])) {

                    //Wait until we abtain a lock, then see if we are used
                    synchronized (noUseLock) {
                        // A monitor that confirms it is monitoring is kept until noUseLock is
                        // notified or this thread is interrupted. A monitor that does not is
                        // unlinked at once.
                        try {
                            noUseLock.wait();
                        } catch (InterruptedException e1) {
                            Trace.error(this, e1);
                        }
                    }
                }

                //Killed, virtually, by unlinking
                synchronized (this.manager.allMTs) {
                    //Get rid of this thread
                    Trace.verbose(this, "run", "destroy monitoring thread - no " +
                                  "one is using it");
                    // Removal is keyed by the monitor's WWN under allMTs' own monitor. This is how
                    // idle monitors leave the pool.
                    this.manager.allMTs.remove(mt.getArrayWWN());
                    mt = null;
                }
            }
        }

        public boolean isLoaded() {
            return this.loaded;
        }

        public MonitorThread getMonitorThread() {
            return mt;
        }
    }

    /**
     * Looks for controller IPs in the bundle that are not yet part of the
     * registration, verifies them and updates the registration.
     */
    static class ControllerDiscoveryThread
            extends Thread {

        /**
         * Shares the loader's ArrayReg, so the IP lists replaced here are those of that same
         * registration object.
         */
        ArrayReg ar;
        ObjectBundle bundle;

        private final ObjectBundleManager manager;

        public ControllerDiscoveryThread(ObjectBundleManager manager,
                                         ArrayReg arrayReg,
                                         ObjectBundle bndl) {
            this.manager = manager;
            ar = null;
            ar = arrayReg;
            bundle = bndl;
        }

        public void run() {

            String methodName = "run";
            Trace.methodBegin(this, methodName);

            // Checks each controller address in the bundle against ar.ips and verifies every new
            // one with a connection.
            if (bundle != null) {

                Controller[] ctrl = bundle.getController();
                if(ctrl != null) {

                    for(int i=0; i<ctrl.length; i++) {
                        Controller ctr = ctrl[i];
                        if(ctr != null) {
                            String ip = manager.getControllerIp(ctr);

                            if(ip != null) {
                                Trace.verbose(this, methodName,
                                              "Check if we have ip:" + ip);
                                boolean found = false;
                                // A plain string match against the registered addresses; a null
                                // slot does not match.
                                for(int j=0; j<ar.ips.length && found == false;
                                    j++) {
                                    if(ip.equals(ar.ips[j])) {
                                        found=true;
                                    }
                                }

                                //This is a new one!
                                if(found == false) {
                                    Trace.verbose(this, methodName, "IP not " +
                                                  "found in registrations - " +
                                                  "verify accessibility");
                                    //Attempt to connect to the ip
                                    verifyIPAndUpdateReg(ip);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each new address is handled on its own. Because ar is updated each time, two new
         * addresses lead to two updates, and the second one includes the first.
         */
        private void verifyIPAndUpdateReg(String ip){

            String methodName = "verifyIPAndUpdateReg";

            SYMbolAPIClientV1 sym = null;

            try {
                //Attempt to connect
                sym = new SYMbolAPIClientV1(InetAddress.getByName(ip),
                                            2463,
                                            true);

                if(sym != null) {

                    Trace.verbose(this, methodName, "Connected!");

                    // Builds copies of the IP and direct-IP lists, each one slot longer, with the
                    // new address last.
                    String[] newIps = new String[ar.ips.length+1];
                    String[] newDirectIps =
                    new String[ar.directIps.length + 1];

                    //Copy arrays
                    for (int x = 0; x < ar.ips.length; x++) {
                        newIps[x] = ar.ips[x];
                    }

                    //Add new one
                    newIps[ar.ips.length] = ip;

                    //Copy arrays
                    for (int x = 0; x < ar.directIps.length; x++) {
                        newDirectIps[x] = ar.directIps[x];
                    }

                    //Add ip to direct
                    newDirectIps[ar.directIps.length] = ip;
                    fillRegData(sym,
                                newIps,
                                newDirectIps);

                    //Update
                    Trace.verbose(this, methodName,
                                  "Call storade to update registration");
                    // The stored registration is updated only after the client connected and
                    // fillRegData finished without throwing. Any failure is traced and skips the
                    // update.
                    ArrayRegManager.getInstance().updateRegistration(ar);
                    Trace.verbose(this, methodName, "DONE!");
                }
            } catch (Exception e) {
                  Trace.error(this, methodName, e.getMessage());
            } finally {
                if(sym != null){
                    try{
                        sym.close();
                    }
                    catch(Exception e){

                    }
                }
            }
        }

        private void fillRegData(SYMbolAPIClientV1 sym, String[] newIps,
                                String[] newDirectIps)
                            throws RPCError, IOException, ConfigMgmtException {

            // The IP lists are replaced before the WWN is read. If a later step throws, ar keeps
            // the new lists even though the stored registration is not updated.
            ar.setDirectIps(newDirectIps);

            ar.setIps(newIps);

            //Get the WWN of this array
            byte[] bwwn = sym.getSAData().getSaId().getWorldWideName();

            if (bwwn != null) {

                //Get wwn
                String wwn = Convert.bytesToString(bwwn).toUpperCase();

                // The WWN, registration key, node name and resource name are refreshed only when
                // the array returns a WWN.
                ar.wwn = wwn.toUpperCase();

                //Retrieve product part and serial number
                ar.registrationEntryKey = manager.getRegKey(bundle.
                        getTray(), ar.wwn);

                //Get node wwn
                ar.nodeName = Convert.bytesToString(
                        bundle.getSa().getRemoteAccessID());

                String strAName = null;
                byte[] aName = sym.getSAData().getStorageArrayLabel().getValue();
                if (aName != null) {
                    strAName = UnicodeTranslator.getString(aName);
                }

                ar.setResourceName(strAName);

            }
        }
    }
}
