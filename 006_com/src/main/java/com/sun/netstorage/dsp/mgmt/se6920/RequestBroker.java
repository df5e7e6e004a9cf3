package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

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
 * Serves CIM provider requests from the device instance cache and the
 * cache of synthetic instances.
 */
public class RequestBroker extends StorEdge_AssociationProvider implements Constants {
    private static final int LOGIN_SLEEP_INTERVAL = 5000; // 5 seconds
    private static final int LOGIN_WAIT_INTERVAL = 30000; // 30 seconds
    private static final int CACHE_WAIT_INTERVAL = 60000; // 60 seconds
    private static final int SLEEP_FIVE_SECONDS = 5000;

    /**
     * This multiplier is applied to every lock-retry sleep. At 1 each retry waits 5000 ms.
     */
    private static int numberOfSleeps = 1;

    private static CIMInstanceCache devCache = new CIMInstanceCache();
    private static Map synCache = Collections.synchronizedMap(new HashMap());
    private static final String PROPS = "__T4_PROPERTIES__";
    
    private static final String FILENAME = "dataFile";
    private static String fileName = "cim.htm";
    
    private static final String OS_FILENAME = "osInfoFile";
    private String osFileName = "osinfo.htm";

    private static RequestBroker singleton = new RequestBroker();
    
    private static boolean initialized = false;

    public static final String T4_DATA_FILE = "__LOCAL_DATA_FILE__";

    // Tracing
    private static final String CLASSNAME = "RequestBroker";
    /**
     * This identifier string is not read anywhere in this class.
     */
    private static final String sccs_id = "@(#)RequestBroker.java    1.19    04/09/17   SMI";

    private RequestBroker() {}

    public String getClassName(){
        return "SunStorEdge_DSPProvider";
    }

    /**
     * Invalidates the cache of the given array and reloads it.
     * @param device ArrayObject the array
     */
    public void invalidateCache(ArrayObject device) {
        invalidateCache(device, null);
    }

    /**
     * Invalidates the cache of the given array and reloads it.
     * @param device ArrayObject the array
     * @param classes String[] of classes to reload
     */
    public void invalidateCache(ArrayObject device, String[] classes) {
        String METHOD = "invalidateCache";
        WBEMDebug.trace3(CLASSNAME + ".invalidateCache entered ");
        if (device == null) {
            WBEMDebug.trace3(CLASSNAME + ".invalidateCache   null device passed in - done ");        
            return;
        }
        
        // Retry until the cache update lock is obtained
        boolean notDone = true;

        while (notDone) {

            // Cache updates are serialized through the ModifyBroker owner flag. The owner must be
            // cleared after the reload, or every later invalidate and reload call would spin here
            // forever.
            if (ModifyBroker.setCacheUpdateOwner(this, "RequestBroker.invalidateCache")) {
                WBEMDebug.trace3("Invalidating cache for: " + device);
                device.cacheRefreshed();
                getAllDeviceInstances(device);
                ModifySunStorEdge_DSPStoragePool.updatePoolSizes();

                // The owner is cleared only on the normal path. An unchecked exception from the
                // reload or pool update would leave the lock held, because there is no finally
                // block.
                ModifyBroker.clearCacheUpdateOwner(this);

                notDone = false;
            } else {
                WBEMDebug.trace3(CLASSNAME + ".invalidateCache Sleeping before retrying lock ");
                try {
                    // The loop has no upper bound. It keeps sleeping and retrying until another
                    // owner releases the lock. An interrupt only cuts one sleep short.
                    Thread.sleep(SLEEP_FIVE_SECONDS * numberOfSleeps);
                }
                catch (InterruptedException iex) {
                    WBEMDebug.trace2(CLASSNAME  + ".invalidateCache Interrupted sleep ");
                }
            }
        } // End while loop
    }

    /**
     * Reloads one of the config pages into the cache.
     * @param dsp ArrayObject
     * @param url String page to reload
     */
    public void reloadCachePage(ArrayObject dsp, String url) {
        String METHOD = "reloadCachePage";
        WBEMDebug.trace3(CLASSNAME + ".reloadCachePage entered ");
        // Retry until the cache update lock is obtained
        boolean notDone = true;

        while (notDone) {

            if (ModifyBroker.setCacheUpdateOwner(this, "RequestBroker.reloadCachePage")) {
                try {
                    WBEMDebug.trace3("Reloading: " + url);
                    List deviceList = InstanceFormer.parseXml
                            (DevComm.getInstance().get(dsp, url));

                    CIMInstance cims[] = null;

                    cims = (CIMInstance[]) deviceList.toArray
                            (new CIMInstance[0]);

                    // The parsed instances are added to the array's cache entry for this one page.
                    // They do not replace the whole cache as a full invalidate does.
                    getDevCache().addAll(dsp, cims);
                    WBEMDebug.trace3("reloadCachePage: Added updated device info to cache");
                }
                catch (Exception e) {
                    WBEMDebug.trace1("Error reloading page: " + url + "\n" +
                                     e.getMessage());
                }

                // Exceptions from the fetch or parse are caught above, so the lock is released and
                // the loop ends even when the page could not be reloaded.
                ModifyBroker.clearCacheUpdateOwner(this);
                notDone = false;
            } else {
                WBEMDebug.trace3(CLASSNAME +
                                 ".reloadCachePage Sleeping before retrying lock ");
                try {
                    Thread.sleep(SLEEP_FIVE_SECONDS * numberOfSleeps);
                }
                catch (InterruptedException iex) {
                    WBEMDebug.trace2(CLASSNAME +
                                     ".reloadCachePage Interrupted sleep ");
                }
            }
        } // End while loop
    }

   /**
    * Returns a single instance of this class.
    * @return RequestBroker
    */
    public static RequestBroker getInstance() {
        return singleton;
    }

    /**
     * Initializes the array cache.
     * @param ao ArrayObject 
     */
    void addArray(ArrayObject ao) {
        CIMInstance cluster = getClusterInstance(ao);
        String METHOD = "addArray";
        // The wait and login happen only when no cluster instance is cached yet. Adding an array
        // that already has one does nothing.
        if (null == cluster) {
            //no cluster instance is found, create a new one and add it to cache
            cluster = createCluster(ao, 12,
                                    null);
            // A placeholder cluster with status 12 is cached before login, so lookups for this
            // array find a storage system instance while the login is pending.
            devCache.addArray(ao, cluster);

            // Spawn a thread to login
            ao.initialLogin();

            String hostname = ao.getHost();
            long startTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();

            // Login runs on another thread. This polls every 5 seconds for up to 30 seconds, and
            // the method continues either way; failure is only logged.
            while (((currentTime - startTime) < LOGIN_WAIT_INTERVAL) &&
                   !ao.isLoggedIn()) {

                try {
                    WBEMDebug.trace3(CLASSNAME +
                                     ".addArray Sleeping while waiting for " +
                                     hostname + " login request to complete");
                    Thread.sleep(LOGIN_SLEEP_INTERVAL);
                } catch (InterruptedException e) {
                    WBEMDebug.trace3(CLASSNAME +
                                     ".addArray Received InterruptedException");
                }

                currentTime = System.currentTimeMillis();
            }

            if (ao.isLoggedIn()) {
                WBEMDebug.trace3(CLASSNAME + ".addArray Logged in to " +
                                 hostname);
            }
            else {
                WBEMDebug.trace1(CLASSNAME + ".addArray NOT logged in to " +
                                 hostname);
            }

            startTime = System.currentTimeMillis();
            currentTime = System.currentTimeMillis();

            // Cache initialization is polled the same way for up to 60 seconds. In total addArray
            // may block for about 90 seconds on a new array.
            while (((currentTime - startTime) < CACHE_WAIT_INTERVAL) &&
                   !ao.isCacheInitialized()) {

                try {
                    WBEMDebug.trace3(CLASSNAME +
                                     ".addArray Sleeping while waiting for " +
                                     hostname +
                                     " cache initialization to complete");
                    Thread.sleep(LOGIN_SLEEP_INTERVAL);
                } catch (InterruptedException e) {
                    WBEMDebug.trace3(CLASSNAME +
                                     ".addArray Received InterruptedException");
                }

                currentTime = System.currentTimeMillis();
            }

            if (ao.isCacheInitialized()) {
                WBEMDebug.trace3(CLASSNAME + ".addArray " + hostname +
                                 " cache initialized");
            }
            else {
                WBEMDebug.trace1(CLASSNAME + ".addArray " + hostname +
                                 " cache NOT initialized");
            }
        }
    }

    /**
     * remove the array cache.
     * @param ao ArrayObject 
     */
    void removeArray(ArrayObject ao) {
        devCache.removeArray(ao);
        ao.logout(false);
        ao.endRefreshThread();
    }

    private static List getDeviceInstances( ArrayObject ao, String[] classes) {
        List deviceInstances = new ArrayList();
        boolean retry = false;
        try {
            CIMInstance cluster = getClusterInstance(ao);
            // On the first call for an array, only the new cluster is returned and cached. The
            // data file is read on a later call, once a cluster exists.
            if (null == cluster) {
                //no cluster instance is found, create a new one and add it to cache
                cluster = createCluster(ao, 12, null);
                deviceInstances.add(cluster);
                devCache.addArray(ao, cluster);

            } else {
                do {
                    try {
                        WBEMDebug.trace2("ABOUT TO READ DEV :" + fileName);
                        if(null != classes){
                            WBEMDebug.trace2("Getting specific instances :") ;
                            for(int i= 0; i<classes.length; i++){
                                WBEMDebug.trace2("inst:" + classes[i]) ;
                            }
                        } else{
                            WBEMDebug.trace2("Getting all Instances :") ;
                        }

                        deviceInstances.addAll(InstanceFormer.parseXml(
                                               DevComm.getInstance().get(
                                                       ao, fileName)));
                        WBEMDebug.trace2("DONE READING DEV inst count: " +
                        deviceInstances.size());
                        // Put instances in cache here

                        CIMInstance cims[] = null;
                        try {
                            cims = (CIMInstance[]) deviceInstances.toArray(
                                    new CIMInstance[0]);
                            // The array's cache contents are set from this single data file,
                            // including the cluster instance if the file supplies one.
                            devCache.addArrayWithInstances(ao, cims);
                        }
                        catch (ClassCastException e) {

                            // Logging
                            WBEMDebug.trace1("Can not get CIMInstances.", e);
                        }

                        retry = false;

                    } catch (StorEdgeIOException ex) {
                        WBEMDebug.trace3("IOException communicating to T4: " +
                                         ex.getMessage());
                        int code = ex.getType();
                        if (code == 0) {
                            deviceInstances.clear();
                            Vector v = (Vector) CIMUtils.getPropertyValue(cluster, "OperationalStatus");
                            boolean lostComm  = false;
                            boolean modify = true;
                            if(null != v){
                                // Only the first element of OperationalStatus is examined. A value
                                // of 2 or 13 marks the cluster as having lost communication, so a
                                // read failure reports 13 again. A value of 11, 15 or 1 is left as
                                // it stands, so those externally set states survive a failed read.
                                UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                                if(null != status &&
                                   (status.intValue() == 2 ||
                                   status.intValue() == 13)){
                                    lostComm = true;
                                }
                                else if(null != status &&
                                ((status.intValue() == 11) ||
                                (status.intValue() == 15) ||
                                (status.intValue() == 1))){

                                    WBEMDebug.trace2("new status = " + status.intValue());
                                    modify = false;
                                }
                            }

                            // With code 0 the collected instances are cleared first, so at most
                            // the one modified cluster is returned. When modify is false the list
                            // stays empty and the cached cluster keeps its status.
                            if(modify){
                                if(lostComm){
                                    deviceInstances.add(
                                            modifyCluster(cluster, 13, null));
                                } else{
                                    deviceInstances.add(
                                            modifyCluster(cluster, 12, null));
                                }
                            }

                        } else if (code == 2) {
                            deviceInstances.add( modifyCluster(cluster,
                                        11, null));

                        } else if (code == 1) {
                            // Without upload permission the method returns at once with the
                            // cluster at status 16. No upload is attempted and nothing is written
                            // to the device cache.
                            if (! ao.permitUpload()) {
                                deviceInstances.add(modifyCluster(
                                        cluster, 16, null));
                                return deviceInstances;
                            }
                            try {

                                FileInputStream file = new FileInputStream(
                                        T4_DATA_FILE);
                                if (file != null) {
                                    try {
                                        Uploader.upload(ao, file, fileName);
                                    } finally {
                                        file.close();
                                    }
                                } else {
                                    WBEMDebug.trace1("Unable to find local data file while trying to upload.");
                                }

                                /*
                                 * retry the read once after uploading
                                 */

                                if (retry) {
                                    deviceInstances.add(modifyCluster(
                                            cluster,
                                            16, null));
                                    retry = false;
                                } else {
                                    retry = true;
                                }
                            } catch (IOException ioe) {
                                WBEMDebug.trace1("Failure uploading latest data file: ",
                                                 ioe);
                                deviceInstances.add(modifyCluster(cluster, 16,null));
                            }

                        }
                    }  catch (Exception e) {
                        Vector v = (Vector)CIMUtils.getPropertyValue(cluster, "OperationalStatus");
                        if(null != v){
                            UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                            // A generic failure marks the cluster 12 unless its current status is
                            // 15, which is kept. When OperationalStatus is null, nothing is added
                            // and the list may hold a partial read.
                            if(null == status ||
                            (null != status && status.intValue() != 15)){
                                WBEMDebug.trace1("Could not fetching T4 Data", e);
                                deviceInstances.add( modifyCluster(cluster, 12, null));
                            }
                        }
                    }
                } while (retry);
            }

        } catch (Exception ex) {
            WBEMDebug.trace1("", ex);
        }
        return deviceInstances;
    }

    public static List getAllDeviceInstances(ArrayObject ao) {
        List deviceInstances = new ArrayList();
        DspPage[] pageArray = DspPage.getDspInitialPages();
        int arraySize = pageArray.length;
        boolean retry = false;
        try {
            CIMInstance cluster = getClusterInstance(ao);
            if (null == cluster) {
                //no cluster instance is found, create a new one and add it to cache
                cluster = createCluster(ao, 12, null);
                deviceInstances.add(cluster);
                devCache.addArray(ao, cluster);

            } else {
                do {
                    try {
                        WBEMDebug.trace2("ABOUT TO READ DEV :" + fileName);
                        WBEMDebug.trace2("Getting all Instances :") ;
                        // Every initial page is read in order into one list. An exception on any
                        // page skips the cache update, so instances already parsed from earlier
                        // pages are not cached in that pass.
                        deviceInstances.clear();
                        for ( int i= 0; i<arraySize; i++) {
                            String xmlFile = pageArray[i].toString();

                            deviceInstances.addAll(InstanceFormer.parseXml(
                                                   DevComm.getInstance().get(
                                                           ao, xmlFile)));
                        }

                        WBEMDebug.trace2("DONE READING DEV inst count: " +
                        deviceInstances.size());
                        // Put instances in cache here
                        CIMInstance cims[] = null;
                        try {
                            // The cache is replaced with this pass's instances only after all
                            // pages parse. A ClassCastException here leaves the cache unchanged
                            // and is only logged.
                            cims = (CIMInstance[]) deviceInstances.toArray(
                                    new CIMInstance[0]);
                            devCache.addArrayWithInstances(ao, cims);
                        }
                        catch (ClassCastException e) {

                            // Logging
                            WBEMDebug.trace1("Can not get CIMInstances.", e);
                        }

                        retry = false;

                    } catch (StorEdgeIOException ex) {
                        WBEMDebug.trace3("IOException communicating to DSP: " +
                                         ex.getMessage());
                        int code = ex.getType();
                        if (code == 0) {
                            deviceInstances.clear();
                            Vector v = (Vector) CIMUtils.getPropertyValue(cluster, "OperationalStatus");
                            boolean lostComm  = false;
                            boolean modify = true;

                            // The status rules match getDeviceInstances. Communication loss (2 or
                            // 13) becomes 13, a set state (11, 15 or 1) is left alone, and
                            // anything else, including a missing value, becomes 12.
                            if(null != v){
                                UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                                if(null != status &&
                                   (status.intValue() == 2 ||
                                   status.intValue() == 13)){
                                    lostComm = true;
                                }
                                else if(null != status &&
                                ((status.intValue() == 11) ||
                                (status.intValue() == 15) ||
                                (status.intValue() == 1))){

                                    WBEMDebug.trace2("new status = " + status.intValue());
                                    modify = false;
                                }
                            }

                            if(modify){
                                if(lostComm){
                                    deviceInstances.add(
                                            modifyCluster(cluster, 13, null));
                                } else{
                                    deviceInstances.add(
                                            modifyCluster(cluster, 12, null));
                                }
                            }

                        } else if (code == 2) {
                            deviceInstances.add( modifyCluster(cluster,
                                        11, null));

                        } else if (code == 1) {
                            if (! ao.permitUpload()) {
                                deviceInstances.add(modifyCluster(
                                        cluster, 16, null));
                                return deviceInstances;
                            }
                            try {
                                FileInputStream file = new FileInputStream(
                                        T4_DATA_FILE);
                                if (file != null) {
                                    try {
                                        Uploader.upload(ao, file, fileName);
                                    } finally {
                                        file.close();
                                    }
                                } else {
                                    WBEMDebug.trace1("Unable to find local data file while trying to upload.");
                                }

                                /*
                                 * retry the read once after uploading
                                 */

                                if (retry) {
                                    deviceInstances.add(modifyCluster(
                                            cluster,
                                            16, null));
                                    retry = false;
                                } else {
                                    retry = true;
                                }
                            } catch (IOException ioe) {
                                WBEMDebug.trace1("Failure uploading latest data file: ",
                                                 ioe);
                                deviceInstances.add(modifyCluster(cluster, 16,null));
                            }

                        }
                    } catch (Exception e) {
                        Vector v = (Vector)CIMUtils.getPropertyValue(cluster, "OperationalStatus");
                        if(null != v){
                            UnsignedInt16 status = (UnsignedInt16)v.elementAt(0);
                            // Status 15 is preserved on a generic failure. Any other value, or a
                            // null first element, is overwritten with 12 and returned.
                            if(null == status ||
                            (null != status && status.intValue() != 15)){
                                WBEMDebug.trace1("Could not retrieve all DSP XML Files ", e );
                                deviceInstances.add( modifyCluster(cluster, 12, null));
                            }
                        }
                    }
                } while (retry);
            }

        } catch (Exception ex) {
            WBEMDebug.trace1("", ex);
        }
        return deviceInstances;
    }

    // Adds the cached instances of the array to newList, skipping the
    // instances of the given classes
    static List copyUnmodifiedInstances(ArrayObject ao, List newList, String[] skipClasses) {
        // The skip list matches class names exactly, case included. A null skipClasses makes
        // Arrays.asList throw.
        List skip = Arrays.asList(skipClasses);
        CIMInstance cims[] = devCache.enumerate(ao);
        if (null != cims) {
            // Adding under the list's own lock lets callers share newList with other threads that
            // also synchronize on it.
            synchronized(newList) {
                for (int i=0; i<cims.length; i++) {
                    if (!skip.contains(cims[i].getClassName())) {
                        newList.add(cims[i]);
                    }
                }
            }
        }
        return newList;
    }


   /**
    * Creates a Cluster object
    * @param ao ArrayObject 
    * @param status OperationalStatus of the cluster
    * @param otherStatDesc String OtherStatusDescriptions
    * @return CIMInstance cluster object
    */
    private static CIMInstance createCluster (ArrayObject ao, int status,
        String otherStatDesc) {
       CIMObjectPath cop = new CIMObjectPath(
               "SunStorEdge_DSPStorageSystem",  //classname
               "\\root\\se6x20\\");  //namespace
        CIMInstance cluster = null;
        try {
            // If the class lookup fails, the exception is logged and null is returned. Callers
            // that go on to cache this value cache a null cluster.
            CIMClass clusterClass = SunStorEdge_DSPProvider.getCIMOMHandle().getClass(cop, false, true, true, null);
            cluster = clusterClass.newInstance();
            cluster.setProperty("Name", new CIMValue(ao.getHost()));
            cluster = modifyCluster (cluster, status, otherStatDesc);
        } catch (Exception ex) {
            WBEMDebug.trace1("", ex);
        }

        return cluster;
    }

    /**
     * Modify a Storage System Cluster object
     * @param cluster the cluster instance
     * @param status OperationalStatus of the cluster
     * @param otherStatDesc String OtherStatusDescriptions
     * @return CIMInstance cluster object
     */
    private static CIMInstance modifyCluster (CIMInstance cluster, int status, String otherStatDesc) {
        try {
            Vector data = new Vector();
            data.add(new UnsignedInt16(status));
            // Type 16 and type 22 are CIMDataType codes for the two array properties.
            // OperationalStatus is always rewritten as a one-element array, so any earlier entries
            // are dropped.
            CIMValue val = new CIMValue(data, new CIMDataType(16));
            cluster.setProperty("OperationalStatus", val);
            // A null description leaves any existing OtherStatusDescriptions untouched rather than
            // clearing it.
            if (null != otherStatDesc) {
                data = new Vector();
                data.add(otherStatDesc);
                cluster.setProperty("OtherStatusDescriptions",
                                    new CIMValue(data, new CIMDataType(22)));
            }
        } catch (CIMException ce) {
            WBEMDebug.trace1("Set property operation failed.");
            WBEMDebug.trace1(CLASSNAME +
                             ".modifyCluster stack trace:", ce);

        }

        return cluster;
    }


    /**
     * Set the operational status of a cluster.
     * 
     * @param ao an array object to represent a SE6920 cluster
     * @param status operational status, one of 11, 15 or 1
     * @param otherStatDesc other status description
     * @exception ArrayException in case the status is invalid
     */
    void setClusterOperationalStatus (ArrayObject ao, int status,
                                String otherStatDesc)
        throws ArrayException{
        // Only 11, 15 and 1 are accepted. These are the values the refresh code leaves untouched
        // on read failures, so a status set here survives later failed reads.
        if (status == 11 ||
            status == 15 ||
            status == 1) {
            // A fresh cluster instance is built rather than modifying the cached one, and addArray
            // stores it for the array.
            CIMInstance cluster = createCluster(ao, status, otherStatDesc);
            devCache.addArray(ao, cluster);
        }
        else {
            throw new ArrayException("Invalid OperationalStatus");
        }

    }


    /**
     * @param ao The Arrayobject for which the array cluster instance is to be retrived from cache
     * @return cluster CIMInstance Strorage System device cluster object if found, null otherwise
     */
    private static CIMInstance getClusterInstance(ArrayObject ao) {
        CIMInstance clusters[] =
                devCache.enumerate(ao, "SunStorEdge_DSPStorageSystem");
        // When several storage system instances are cached, the first one enumerated is treated as
        // the cluster.
        if (clusters==null || clusters.length == 0)
            return null;
        else
            return clusters[0];
    }

    public CIMObjectPath[] enumerateInstanceNames (
            CIMObjectPath op, CIMClass cc) throws CIMException {

            return enumerateInstanceNames(null, op, cc);
    }

    CIMObjectPath[] enumerateInstanceNames (
        String device, CIMObjectPath op, CIMClass cc) throws CIMException {

        return convertInstToObjectPath(enumerateInstances(device, op,
            false, true, false, null, cc));
    }

    public CIMInstance[] enumerateInstances ( CIMObjectPath op,
                                              boolean localOnly,
                                              boolean includeQualifier,
                                              boolean includeClassOrigin,
                                              String[] propertyList,
                                              CIMClass cc) throws CIMException{

        return enumerateInstances((ArrayObject)null, op, localOnly, includeQualifier, includeClassOrigin, propertyList, cc );

    }

    CIMInstance[] enumerateInstances ( String device,
                                       CIMObjectPath op,
                                       boolean localOnly,
                                       boolean includeQualifier,
                                       boolean includeClassOrigin,
                                       String[] propertyList,
                                       CIMClass cc) throws CIMException{

        // When the device name is null or unknown, the inventory lookup decides which ArrayObject
        // is used. A null ArrayObject enumerates across all arrays.
        return enumerateInstances(ArrayInventory.getInstance().getArrayObject(device), op, localOnly, includeQualifier, includeClassOrigin, propertyList, cc );
    }

    /**
     * Enumerates the instances of the class of op from the device cache and
     * the synthetic instance cache. OperatingSystem instances are read fresh
     * from the array(s).
     */
    CIMInstance[] enumerateInstances ( ArrayObject device,
                                       CIMObjectPath op,
                                       boolean localOnly,
                                       boolean includeQualifier,
                                       boolean includeClassOrigin,
                                       String[] propertyList,
                                       CIMClass cc) throws CIMException{

        final String METHOD = "enumerateInstances";
        List ret = null;

        // OperatingSystem instances are never served from the cache. Each request fetches the OS
        // info page from every array, or from the given one, so the call costs one device round
        // trip per array.
        if (op != null && "StorEdge_DSPOperatingSystem".equals(op.getObjectName())) {

            ret = new ArrayList();

            // Get a new instance of the OperatingSystem for every array,
            // or for the given one only
            if (device == null) {

                // Get the List of all the arrays discovered
                ArrayList allArrays = ArrayInventory.getInstance().getArrayInventory();

                Iterator iter = allArrays.iterator();
                while (iter.hasNext()){

                    ArrayObject array = (ArrayObject) iter.next();

                    ret.addAll(refreshOperatingSystemInstance(array));

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                     ": Refreshed OperatingSystem instance for the array: " +
                                     array.getHost());
                }
            } else {
                // For a single array the fresh list from that array is used directly as the
                // result.
                ret = refreshOperatingSystemInstance(device);

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                 ": Refreshed OperatingSystem instance for the array: " +
                                 device.getHost());
            }
        } else {

            CIMInstance cims[] = devCache.enumerate(device, op);

            if (null != cims) {
                ret = new ArrayList(Arrays.asList(cims));
            }
            else {
                ret = new ArrayList();
            }

            // iterating the synchronized map needs its lock
            synchronized(synCache) {
                Iterator synIT = synCache.values().iterator();

                while (synIT.hasNext()) {
                    CIMInstance inst = (CIMInstance) synIT.next();
                    // Synthetic instances are matched on exact class name only. They are not
                    // restricted to the requested device, so every array's call returns all of
                    // them.
                    if (inst.getClassName().equals(op.getObjectName())) {
                        ret.add(inst);
                    }
                }
            }
        }
        // Null, not an empty array, signals that no instance exists. Callers must check for null.
        if (ret.isEmpty()) {
            return null;
        }

        // filter only the property list
        CIMInstance curInst = null;
        ArrayList newRet = new ArrayList();
        for (Iterator retIt = ret.listIterator(); retIt.hasNext();){
            curInst = (CIMInstance)retIt.next();
            // Qualifiers are added before filtering, so filterProperties can keep or strip them
            // according to includeQualifier.
            if (includeQualifier) {
                curInst = DspUtil.decorateInstance(curInst);
            }
            curInst = filterProperties(curInst, propertyList, localOnly, includeQualifier, includeClassOrigin);
            newRet.add(curInst);
        }
        return (CIMInstance[])newRet.toArray(new CIMInstance[0]);
    }


    /**
     * Gets the hostname from the cache for the given InstanceName
     * @param op The CIMObjectPath instance name
     * @return host name
     */
    public String getHostName(CIMObjectPath op) {

        CacheAddr addr = devCache.getCacheAddr(op);
        if (addr != null && addr.getArray() !=null) {
                return addr.getArray().getHost();
        }
        return null;
    }

    /**
     * Adds synthetic instance into the special cache for synthetic instance
     * @param inst the CIMInstance to be added to the cache
     */
    void addSyntheticCacheInstance(CIMInstance inst) {
        CIMObjectPath op = inst.getObjectPath();
        // Lock on ModifyBroker to see changes in synCache
        synchronized (ModifyBroker.getInstance()) {
            // wrap up instance so we could used overrided hashCode() and equals
            synCache.put(new ObjectPath(op), inst);
        }
    }

    /**
     * Adds synthetic instance into the special cache for synthetic instance
     * @param op the CIMObjectPath of the instance name to be added to the cache
     * @param inst the CIMInstance to be added to the cache
     */
    void addSyntheticCacheInstance(CIMObjectPath op, CIMInstance inst) {
        // Lock on ModifyBroker to see changes in synCache
        synchronized (ModifyBroker.getInstance()) {
            // wrap up instance so we could used overrided hashCode() and equals
            synCache.put(new ObjectPath(op), inst);
        }
    }

    /**
     * Deletes synthetic instance from the special cache for synthetic instance
     * @param op the CIMObjectPath of the instance name to be deleted the cache
     * @return deleted instance
     */
    Object deleteSyntheticCacheInstance(CIMObjectPath op) {
        // The removal takes only the map's internal lock, not the ModifyBroker lock used by the
        // writers.
        return synCache.remove(new ObjectPath(op));
    }

    /**
     * Gets instance from the special cache for real instance
     * @param op the CIMObjectPath of the instance name to be retrieved the cache
     * @return requested instance
     */
    CIMInstance getCacheInstance(CIMObjectPath op) {
    	return findInstance(op);
    }

    /**
     * Gets the cache used to store CIM Instances
     * @return the cache used to store CIM Instances
     */
    public static CIMInstanceCache getDevCache() {
        return devCache;
    }

    /**
     * Checks if the given instance name is already in cache
     * @param op the CIMObjectPath of the instance name to be checked
     * @return if the given instance name is already in cache
     */
    boolean isSyntheticCacheInstance(CIMObjectPath op) {
        // wrap up instance so we could used overrided hashCode() and equals
        return synCache.containsKey(new ObjectPath(op));
    }

    /**
     * Gets the instance
     * @param op the CIMObjectPath of the instance to be retrieved
     * @param localOnly the local only flag
     * @param includeQualifier the include local flag
     * @param includeClassOrigin the include class origin flag
     * @param propertyList the property list to be included inside the instance
     * @return instance
     */
    public CIMInstance getInstance ( CIMObjectPath op,
                                     boolean localOnly,
                                     boolean includeQualifier,
                                     boolean includeClassOrigin,
                                     String[] propertyList,
                                     CIMClass cc) throws CIMException{

        CIMInstance inst = findInstance(op);

        if (null != inst){
            if (includeQualifier) {
                inst = DspUtil.decorateInstance(inst);
            }
            inst = filterProperties(inst, propertyList, localOnly, includeQualifier, includeClassOrigin);
        }
        return (CIMInstance) inst;
    }

    /**
     * Gets the instance without a CIMClass.
     * @param op the CIMObjectPath of the instance to be retrieved
     * @param localOnly the local only flag
     * @param includeQualifier the include local flag
     * @param includeClassOrigin the include class origin flag
     * @param propertyList the property list to be included inside the instance
     * @return instance
     */
       public CIMInstance getInstance ( CIMObjectPath op,
                                         boolean localOnly,
                                         boolean includeQualifier,
                                         boolean includeClassOrigin,
                                         String[] propertyList) throws CIMException {
            return getInstance(op,
                localOnly,
                includeQualifier,
                includeClassOrigin,
                propertyList,
                null);
    }

       /**
        * An encapsulation for the final filterProperties method.  This allows for overrides to
        * filter properties differently in subclasses.
        */
       CIMInstance filterProperties(CIMInstance inst,
                                     String[] propertyList,
                                     boolean localOnly,
                                     boolean includeQualifier,
                                     boolean includeClassOrigin) {

           // localElements is applied before property filtering, so a property list can only
           // select among the local elements.
           if(localOnly){
               inst = inst.localElements();
           }

           return inst.filterProperties(propertyList, includeQualifier, includeClassOrigin);
       }

    // Finds the synthetic instance whose object path equals op
    private CIMInstance getInstanceFromSynCache (CIMObjectPath op) {
        CIMInstance ci = null;
        synchronized(synCache) {
            Iterator synIT = synCache.values().iterator();
            while (synIT.hasNext()) {
                CIMInstance inst = (CIMInstance) synIT.next();
                // This uses a linear scan with objectPathsAreEqual rather than a keyed lookup, so
                // it also finds entries whose stored key differs from the instance's own path.
                if (ObjectPath.objectPathsAreEqual(op, inst.getObjectPath())) {
                    ci = inst;
                    break;
                }
            }
            return ci;
        } // end of synchronized
    }

    /**
     * Finds the instance in the cache.
     * @param op the CIMObjectPath of the instance to be retrieved
     * @return CIMInstance
     */
    CIMInstance findInstance(CIMObjectPath op) {

        final String METHOD = "findInstance";
        CIMInstance ci = null;

        if (op != null && "StorEdge_DSPOperatingSystem".equals(op.getObjectName())) {

            // The CSName key gives the host (device) name, which is used
            // to get a new instance of the OperatingSystem
            Vector keys = op.getKeys();
            Iterator iter = keys.iterator();
            CIMProperty key;
            ArrayList osInstances;
            while (iter.hasNext()){

                key = (CIMProperty) iter.next();

                if ("CSName".equals(key.getName()) &&
                    key.getValue() != null){

                    String device = (String) key.getValue().getValue();

                    // Only for this array
                    osInstances = refreshOperatingSystemInstance(
                        ArrayInventory.getInstance().getArrayObject(device));

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                     ": Refreshed OperatingSystem instance for the array: " +
                                     device);

                    // Only the first OperatingSystem instance from the page is returned, even if
                    // the array reports several.
                    if (!osInstances.isEmpty()) {
                        ci = (CIMInstance) osInstances.get(0);
                    }
                    break;
                }
            }
        } else {

            // Synthetic instances take precedence. The device cache is consulted only when no
            // synthetic entry has the same key.
            ci = (CIMInstance)synCache.get(new ObjectPath(op));

            if (null == ci) {
                // check the dev cache
                ci = (CIMInstance)devCache.find(op);
            }
        }
        return ci;
    }

    /**
     * Deletes the instance
     * @param op the CIMObjectPath of the instance to be deleted.
     */
    public void deleteInstance(CIMObjectPath op) throws CIMException {
        // A synthetic entry is removed on its own. A device-cache instance with the same path is
        // left in place.
        if (isSyntheticCacheInstance(op)) {
            deleteSyntheticCacheInstance(op);
            return;
        }
        devCache.remove(op);
    }

    /**
     * Gets the association instances that reference the given object
     * @param assocName the CIMObjectPath of the association class
     * @param objectName the CIMObjectPath of the referenced object
     * @param role the reference property name, or null for any
     * @param includeQualifier boolean
     * @param includeClassOrigin boolean
     * @param propertyList String[]
     * @return referencing instances
     */
    public CIMInstance[] references(
            CIMObjectPath assocName, CIMObjectPath objectName, String role,
            boolean includeQualifier, boolean includeClassOrigin,
            String[] propertyList) throws CIMException {
        List ret = new ArrayList();
        // All instances of the association class are enumerated unfiltered. The property filter is
        // applied per match below, and qualifiers may already have been added.
        CIMInstance[] inst = enumerateInstances(assocName, false,
            includeQualifier, includeClassOrigin, null, null);

        if (null != inst && inst.length > 0){
            for (int i=0; i<inst.length; i++){
                if (null != inst[i]){
                    Vector props = inst[i].getProperties();
                    Enumeration propertyEnum = props.elements();
                    while (propertyEnum.hasMoreElements()){
                        CIMProperty p =(CIMProperty)propertyEnum.nextElement();
                        if (p.isReference()){
                            CIMObjectPath pop =(CIMObjectPath)(p.getValue().getValue());
                            // The role match ignores case. A null role accepts any reference
                            // property, so one association can be added once for each reference
                            // that points at objectName.
                            if (ObjectPath.objectPathsAreEqual(pop, objectName) &&
                                (role == null || p.getName().equalsIgnoreCase(role)) ) {
                                ret.add(inst[i].filterProperties(propertyList,
                                    includeQualifier, includeClassOrigin));
                            }
                        }
                    }
                }
            }
        }
        if (ret.isEmpty()) {
            return null;
        }

        return (CIMInstance[])ret.toArray(new CIMInstance[0]);
    }

    /**
     * Helper to converts CIMInstance[] to CIMObjectPath[]
     * @param inst the CIMInstance to be converted
     * @return converted CIMObjectPath[]
     */
    private CIMObjectPath[] convertInstToObjectPath(CIMInstance[] inst) {
        List ret = new ArrayList();
        if (null != inst){
            for (int i=0; i<inst.length; i++){
                ret.add(inst[i].getObjectPath());
            }
        }
        // As in enumerateInstances, an empty result is returned as null rather than as an empty
        // array.
        if (ret.isEmpty()) {
            return null;
        }
        return (CIMObjectPath[])ret.toArray(new CIMObjectPath[0]);
    }

    /**
     * Gets OperatingSystem instances from the retrieved
     * filename within the global array object.
     * Used by enumerateInstances and findInstance
     *
     * @param array the array to be queried
     *
     * @return the List of StorEdge_DSPOperatingSystem instances
     *
     * @see #findInstance(CIMObjectPath)
     */
    private ArrayList refreshOperatingSystemInstance(ArrayObject array) {

        final String METHOD = "refreshOperatingSystemInstance";

        ArrayList osList = null;

        // get the List of OperatingSystem instances from the array
        try {
                // The cast assumes parseXml returns an ArrayList. Any other List type reaches the
                // generic handler and yields an empty result.
                osList = (ArrayList)InstanceFormer.parseXml(
                                    DevComm.getInstance().get(array, this.osFileName));

        } catch (StorEdgeIOException ioex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + ": StorEdgeIOException" +
                             ioex.getMessage(), ioex);

            // An upload is attempted only for error type 1 with permission. The read is retried
            // once after a successful upload.
            if (ioex.getType() == 1 &&
                array.permitUpload()){
                try {
                    FileInputStream file = new FileInputStream("__LOCAL_OS_INFO_FILE__");
                    if (file != null) {
                        try {
                            Uploader.upload(array, file, this.osFileName);
                        } finally {
                            file.close();
                        }
                        // tries once more
                        osList = (ArrayList) InstanceFormer.parseXml(
                                 DevComm.getInstance().get(array, this.osFileName));
                    } else {
                        WBEMDebug.trace1("Unable to find osinfo.htm file to upload.");
                    }
                } catch (Exception ex){
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     ": ERROR: Uploading " + this.osFileName, ex);
                }
            }
        } catch (Exception ex) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                             ": ERROR: Error retrieving " + this.osFileName);
        }

        // The method never returns null. Callers such as findInstance rely on this to call isEmpty
        // directly.
        if (osList == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + ": ERROR: " +
                             "Discovery returned no OperatingSystem object.");
            osList = new ArrayList();
        }
        return osList;
    }
}
