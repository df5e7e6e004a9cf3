/*
 * Connects CIM provider calls to 6120 arrays. Each array's instance data is read from a file on
 * the array, parsed into CIM instances and stored in a static device cache. A second map holds
 * synthetic instances that callers add by object path. Enumerate, get, delete and references are
 * answered from these two stores, except the OperatingSystem class, which is re-read from the
 * array on every request. getDeviceInstances runs the refresh and records its outcome in the
 * cluster instance's OperationalStatus. When the array reports error type 1, it uploads local
 * copies of the data files and reads again.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

// class to hold interactions with device
public class RequestBroker
    extends StorEdge_AssociationProvider implements Constants {

    /**
     * Per-array store of parsed instances, shared by every static and instance method; the cluster
     * instance for an array lives here too and is found by class name.
     */
    private static CIMInstanceCache devCache = new CIMInstanceCache();

    // For CIM Instance objects which are not to be cached for a longtime.
    private static Map synCache = Collections.synchronizedMap(new HashMap());

    // WHERE TO FIND PROPERTIES FILE...
    private static final String PROPS = "/opt/se6x20/resources/StorEdge_6120.properties";
    // LABELS IN PROPERTIES FILE...
    private static final String FILENAME = "dataFile";
    /**
     * Properties label for the LUN-mask file name used when uploading to the array.
     */
    private static final String LMD_FILENAME = "lmdataFile";

    // dev filename for files @ device....
    private static String fileName = "cim.htm";
    /**
     * Static like fileName; the singleton's constructor may overwrite both from the properties
     * file, so every later upload uses the configured names.
     */
    private static String lunMaskDataFileName = "lunmaskdata.htm";
    private static final String OS_FILENAME = "osInfoFile";
    /**
     * Instance field, so it is set before the constructor body runs and can then be replaced from
     * the properties file.
     */
    private String osFileName = "osinfo.htm";

    /**
     * Declared after fileName and lunMaskDataFileName, so those initializers have already run when
     * this constructor overwrites them; moving it above them would let their defaults overwrite
     * the loaded values.
     */
    private static RequestBroker singleton = new RequestBroker();
    private static boolean initialized = false;

    /* static/public files from T4 data */
    public static final String LM_DATA_FILE = "/opt/se6x20/t4files/lunmaskdata.htm";
    public static final String T4_DATA_FILE = "/opt/se6x20/t4files/cim.htm";

    private static final String CLASSNAME = "RequestBroker";


    /**
     * Any failure opening or parsing the properties file is only traced, and the default file
     * names stay in effect.
     */
    private RequestBroker() {
        // TRY AND LOAD PROPERTIES FILE
        InputStream propStream = null;
        try {
            propStream = new FileInputStream(PROPS);
            Properties props = new Properties();
            props.load(propStream);
            // A missing label keeps the default file name, like the other two labels.
            lunMaskDataFileName = props.getProperty(LMD_FILENAME, "lunmaskdata.htm");
            // Passing the current value as the default keeps it when the label is absent.
            fileName = props.getProperty(FILENAME, fileName);
            osFileName = props.getProperty(OS_FILENAME, osFileName);
            WBEMDebug.trace3("RequestBroker fileName = " + fileName);
        } catch (Exception e) {
            WBEMDebug.trace1("RequestBroker Unable to load properties!", e);
        } finally {
            if (propStream != null) {
                try {
                    propStream.close();
                } catch (IOException ignore) { }
            }
        }
    }

    /**
     * Provider class name reported for this broker, not the Java class name.
     */
    public String getClassName() {
        return "StorEdge_6x20ArrayProvider";
    }

    /**
     * Same as the two-argument form with a null class list, which the refresh treats as a request
     * for all instances.
     */
    public void invalidateCache(ArrayObject device) {
        invalidateCache(device, null);
    }

    /**
     * Marks the device as refreshed, then rereads its data file synchronously; the parsed
     * instances replace the cached ones through getDeviceInstances, and the returned list is
     * discarded here.
     */
    public void
    invalidateCache(ArrayObject device, String[] classes) {
        if (null != device) {
            WBEMDebug.trace2("Invalidating cache for: " + device);
            device.cacheRefreshed();
            // The class list only changes what getDeviceInstances writes to the trace; the same
            // data file is fetched in either case.
            getDeviceInstances(device, classes);
        }
    }

    /**
     * Sole instance, created during class loading.
     */
    public static RequestBroker getInstance() {
        return singleton;
    }

    /**
     * Registers an array only if the cache holds no cluster for it yet, so repeated calls for a
     * cached array start no second refresh thread.
     */
    void
    addArray(ArrayObject ao) {
        CIMInstance cluster = getClusterInstance(ao);
        if (null == cluster) {
            // A new cluster starts with OperationalStatus 8 until the first device read replaces
            // it.
            cluster = createCluster(ao,
                8, null);
            devCache.addArray(ao, cluster);
            // Start refresh thread...
            ao.startRefreshThread();
        }
    }

    void
    removeArray (ArrayObject ao) {
        // Cache entries go first, then the array's refresh thread is stopped.
        devCache.removeArray(ao);
        ao.endRefreshThread();
    }

    /**
	* This method will check whether there are any virtual controllers in the system
	* by looking in the OtherStatusDescriptions parameter for an instance of the ControllerSystem object,
	* and see whether one is marked as not installed.
	* @param ao Target ArrayObject
	* @return true or false
	*/
	public static boolean hasVirtualControllers(ArrayObject ao) {
		boolean result = false;
		// Only the cached controller instances are examined; the array is not contacted.
		CIMInstance [] cntrls = devCache.enumerate(ao, "StorEdge_6120ControllerSystem");
		if(null != cntrls) {
			for(int i = 0; i < cntrls.length; i++) {
				Vector v = (Vector)CIMUtils.getPropertyValue(cntrls[i], "OtherStatusDescriptions");
				if(null != v) {
					Iterator it = v.iterator();
					while(it.hasNext()) {
						String tmpStr = (String)it.next();
						// Substring match, so any description containing "notInstalled" counts;
						// the first match ends both loops.
						if(tmpStr.indexOf("notInstalled") > -1) {
							result = true;
							break;
						}
					}
					if(result) break;
				}
			}
		}
		return result;
	}

    /**
     * Returns the instances read on this call, or the cluster instance with its status changed
     * when the read fails. If no cluster is cached yet, a status-12 cluster is created and cached
     * and the array is not contacted. Exceptions outside the read loop are traced and whatever was
     * gathered so far is returned.
     */
    private static List
    getDeviceInstances(ArrayObject ao, String[] classes) {
        List deviceInstances = new ArrayList();
        boolean retry = false;
        try {
            CIMInstance cluster = getClusterInstance(ao);
            if (null == cluster) {
                cluster = createCluster(ao,
                    12, null);
                deviceInstances.add(cluster);
                devCache.addArray(ao, cluster);
            } else {
                // Runs once, or a second time only after a successful upload of the data files in
                // the type 1 branch below.
                do {
                    InputStream inStream = null;
                    try {
                        WBEMDebug.trace2("ABOUT TO READ DEV :" + fileName);
                        if (null != classes) {
                            WBEMDebug.trace2("Getting specific instances :");
                            for(int i=0; i<classes.length; i++) {
                                WBEMDebug.trace2("inst:"+classes[i]);
                            }
                        } else { WBEMDebug.trace2("Getting all Instances :"); }
                        // Fetches the configured data file from the array; the returned stream is
                        // closed in the finally block.
                        inStream = DevComm.getInstance().get(ao,
                                            fileName);
                        deviceInstances.addAll(InstanceFormer.parseXml(inStream));
                        WBEMDebug.trace2("DONE READING DEV inst count: "+deviceInstances.size());
                        CIMInstance[] cims = null;
                        try {
                            cims = (CIMInstance[]) deviceInstances.toArray(
                                new CIMInstance[0]);
                            // The cache is updated only after a full parse, so a failed read
                            // leaves the previous cached instances in place.
                            devCache.addArrayWithInstances(ao, cims);
                        } catch (ClassCastException e) {
                            WBEMDebug.trace1("Can not get CIMInstances.", e);
                        }
                        retry = false;
                    } catch (StorEdgeIOException ex) {
                        // Remembers whether this pass is already the retry after an upload,
                        // because retry is cleared before the branches decide again.
                        boolean retried = retry;
                        retry = false;
                        WBEMDebug.trace3("IOException communicating to T4: " +
                            ex.getMessage());
                        // switch out on exception type...
                        int code = ex.getType();
                        // For error type 0, the current status decides the new one. Status 2 or 13
                        // becomes 13. Status 11, 15 or 1 is left as it is. Any other status, or
                        // none, becomes 12. For example, a cluster at 2 that fails to read is
                        // returned with status 13.
                        if (code == 0) {
                            deviceInstances.clear();
                            // get current operational status and change appropriately...
                            Vector v = (Vector) CIMUtils.getPropertyValue(cluster,
                                "OperationalStatus");
                            boolean lostComm = false;
                            boolean modify = true;
                            if (null != v) {
                                // Only the first element of the OperationalStatus array is
                                // checked.
                                UnsignedInt16 status = (UnsignedInt16) v.elementAt(0);
                                if (null != status &&
                                    (status.intValue() == 2 ||
                                    status.intValue() == 13)) {
                                    lostComm = true;
                                    // Meaning that we previously had a T4 communicate
                                    //   thru this broker.
                                } else if (null != status && (status.intValue() ==
                                    11 ||
                                    status.intValue() == 15 ||
                                    status.intValue() == 1)) {
                                        WBEMDebug.trace2("new status = " + status.intValue());
                                    modify = false;
                                }
                            }
                            // When modify is false the list stays empty, so the caller gets no
                            // instances and the cluster keeps the status that was set through
                            // setClusterOperationalStatus.
                            if (modify) {
                                if (lostComm) {
                                    deviceInstances.add(modifyCluster(cluster,
                                        13, null));
                                } else {
                                    deviceInstances.add(modifyCluster(cluster,
                                        12, null));
                                }
                            }
                        } else if (code == 2) {
                            // For error type 2 the status becomes 11 regardless of its current
                            // value.
                            deviceInstances.add(modifyCluster(cluster,
                                    11, null));
                        } else if (code == 1) {
                            // On error attempt to upload the file.
                            if (!ao.permitUpload()) {
                                // Uploads are refused for this array, so status 16 is reported and
                                // the method returns at once, without the finally of the outer
                                // loop running again.
                                deviceInstances.add(modifyCluster(cluster,
                                    16, null));
                                return deviceInstances;
                            } else {
                                try {
                                    // The LUN-mask file is opened first and uploaded first; each
                                    // stream is closed by its own finally, even when an upload
                                    // throws.
                                    FileInputStream lunmaskdatafile = new FileInputStream(LM_DATA_FILE);
                                    try {
                                        FileInputStream file = new FileInputStream(T4_DATA_FILE);
                                        try {
                                            if (file != null) {
                                                Uploader.upload(ao, lunmaskdatafile, lunMaskDataFileName);
                                                Uploader.upload(ao, file, fileName);
                                            } else {
                                                WBEMDebug.trace1("Unable to find local data file while trying to upload.");
                                            }
                                        } finally {
                                            file.close();
                                        }
                                    } finally {
                                        lunmaskdatafile.close();
                                    }
                                    // The first upload sets the retry flag; every failure clears
                                    // it, so the loop runs at most twice.
                                    if (retried) {
                                        // A second type 1 failure after an upload ends with status
                                        // 16 rather than a third read.
                                        deviceInstances.add(modifyCluster(cluster,
                                            16, null));
                                        retry = false;
                                    } else {
                                        retry = true;
                                    }
                                } catch (IOException ioe) {
                                    WBEMDebug.trace1("Failure uploading latest data file: ",
                                        ioe);
                                    // If the upload fails, retry stays cleared, so the loop ends.
                                    deviceInstances.add(modifyCluster(cluster,
                                        16, null));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure, such as a parse error, ends the loop without an
                        // upload attempt.
                        retry = false;
                        // With no status array nothing is added, so the caller gets an empty list.
                        Vector v = (Vector) CIMUtils.getPropertyValue(cluster, "OperationalStatus");
                        if (null != v) {
                            UnsignedInt16 status = (UnsignedInt16) v.elementAt(0);
                            // A cluster already at status 15 is left unchanged and not returned;
                            // any other status, or a null element, becomes 12.
                            if (null == status ||
                                (null != status && status.intValue() != 15)) {
                                WBEMDebug.trace1("Could not fetching T4 Data", e);
                                deviceInstances.add(modifyCluster(cluster,
                                    12, null));
                            }
                        }
                    } finally {
                        if (inStream != null) {
                            try {
                                inStream.close();
                            } catch (IOException ignore) { }
                        }
                    }
                } while (retry);
            }
        } catch (Exception ex) {
            // Exceptions outside the read loop, for example while creating the first cluster, are
            // only traced, and the partly filled list is still returned.
            WBEMDebug.trace1("", ex);
        }
        return deviceInstances;
    }

    /**
     * Builds a new cluster from the class definition fetched from the CIMOM, names it after the
     * array host and sets its status; if fetching the class or building the instance throws, the
     * exception is traced and null is returned.
     */
    private static CIMInstance
    createCluster(ArrayObject ao, int status, String otherStatDesc) {
        // Class StorEdge_6120Cluster in namespace \root\se6x20; the class definition is needed to
        // create an instance with its declared properties.
        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Cluster", "\\root\\se6x20");
        CIMInstance cluster = null;
        try {
            CIMClass clusterClass = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);
            cluster = clusterClass.newInstance();
            cluster.setProperty("Name", new CIMValue(ao.getHost()));
            cluster = modifyCluster(cluster, status, otherStatDesc);
        } catch (Exception ex) {
            WBEMDebug.trace1("", ex);
        }
        return cluster;
    }

    /**
     * Changes the given instance in place and returns that same object, so callers that add the
     * result to a list add the instance they passed in.
     */
    private static CIMInstance
    modifyCluster(CIMInstance cluster, int status, String otherStatDesc) {
        // OperationalStatus is set as a one-element array holding only the new status; any earlier
        // entries are dropped.
        Vector data = new Vector();
        data.add(new UnsignedInt16(status));
        CIMValue val = new CIMValue(data, new CIMDataType(16));
        cluster.setProperty("OperationalStatus", val);
        // OtherStatusDescriptions is replaced only when a description is given; with null the old
        // value stays.
        if (null != otherStatDesc) {
            data = new Vector();
            data.add(otherStatDesc);
            cluster.setProperty("OtherStatusDescriptions", new CIMValue(data, new CIMDataType(22)));
        }
        return cluster;
    }

    /**
     * Accepts only statuses 11, 15 and 1, the same three that a type 0 read failure leaves
     * untouched. A cluster holding only Name, status and the optional description is passed to the
     * cache for the array; any other status throws ArrayException.
     */
    void
    setClusterOperationalStatus(ArrayObject ao, int status, String otherStatDesc) throws ArrayException {
        if (status == 11 ||
            status == 15 ||
            status == 1) {
            CIMInstance cluster = createCluster(ao,
                status, otherStatDesc);
            devCache.addArray(ao, cluster);
        } else {
            throw new ArrayException("Invalid OperationalStatus");
        }
    }

    /**
     * Reads the profile text stored under the array's persistent key, giving an empty string when
     * none is stored.
     */
    public static String
    getProfileDescription(ArrayObject ao) {
        String profile = StorEdge_PersistentStorage.getInstance().getPersistentString(getProfilePersistentStorageKey(ao.getHost()));
        if (null == profile) profile = "";
        return profile;
    }

    /**
     * For host "array1" the key is "StorEdge_6120Cluster.array1.ProfileKey".
     */
    public static String getProfilePersistentStorageKey(String hostName) {
        return "StorEdge_6120Cluster." + hostName + ".ProfileKey";
    }

    /**
     * IdentifyingDescriptions and OtherIdentifyingInfo are parallel arrays: the description at
     * index i labels the info at index i. This sets the info for idDesc and appends the pair when
     * no description matches.
     */
    void
    setClusterOtherIdentifyingInfo(CIMInstance cluster, String idInfo, String idDesc)
        throws ArrayException {
        // A null cluster is ignored without an error.
        if (cluster != null) {
            Vector desc = (Vector) CIMUtils.getPropertyValue(cluster, "IdentifyingDescriptions");
            Vector info = (Vector) CIMUtils.getPropertyValue(cluster, "OtherIdentifyingInfo");
            if (null != desc && null != info) {
                int i;
                // Finds the first description containing idDesc as a substring, not by equality; i
                // equals desc.size() when none contains it.
                for (i = 0; i < desc.size(); i++) {
                    String tmpStr = (String) desc.get(i);
                    if (tmpStr.indexOf(idDesc) > -1) {
                        break;
                    }
                }
                // No match: the new pair is added at the end of desc and at the same index of
                // info.
                if (i == desc.size()) {
                    info.add(i, idInfo);
                    desc.add(i, idDesc);
                } else {
                    // Vector.set throws ArrayIndexOutOfBoundsException when info is shorter than
                    // desc. For example, with desc ["A","B"], info [] and i = 1, one "" is added
                    // and then idInfo, so idInfo lands at index 1.
                    try {
                        info.set(i, idInfo);
                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        for (int j = info.size(); j < i; j++) {
                            info.add("");
                        }
                        info.add(idInfo);
                    }
                }
            }
            // The vectors were changed in place, and both properties are set again so the instance
            // holds the new values.
            cluster.setProperty("IdentifyingDescriptions",
                new CIMValue(desc, new CIMDataType(22)));
            cluster.setProperty("OtherIdentifyingInfo",
                new CIMValue(info, new CIMDataType(22)));
        }
    }

    /**
     * Returns the first cached StorEdge_6120Cluster instance for the array, or null when there is
     * none or the array is not cached.
     */
    private static CIMInstance
    getClusterInstance(ArrayObject ao) {
        CIMInstance[] tlos = devCache.enumerate(ao, "StorEdge_6120Cluster");
        if (null != tlos && tlos.length != 0) {
            return tlos[0];
        }
        return null;
    }

    /********************************************************************************
     * Provider Calls
     ********************************************************************************/

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath op, CIMClass cc)
        throws CIMException {
        // A null device name is looked up in the inventory like any other name.
        return enumerateInstanceNames(null, op, cc);
    }

    /**
     * Builds the names from the full instance enumeration, so the OperatingSystem class is re-read
     * from the array here as well.
     */
    CIMObjectPath[] enumerateInstanceNames(String device, CIMObjectPath op, CIMClass cc)
        throws CIMException {
        // The flags request no local-only filtering, with qualifiers and without class origin.
        return convertInstToObjectPath(
            enumerateInstances(device, op, false, true, false, null, cc));
    }

    public CIMInstance[] enumerateInstances(CIMObjectPath op,
        boolean localOnly, boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException {
        return enumerateInstances((ArrayObject)null, op, localOnly, includeQualifier,
            includeClassOrigin, propertyList, cc);
    }

    CIMInstance[] enumerateInstances(String device, CIMObjectPath op,
        boolean localOnly, boolean includeQualifier, boolean includeClassOrigin,
        String[] propertyList, CIMClass cc) throws CIMException {
	// Resolves the host name to its ArrayObject through the inventory before enumerating.
	return enumerateInstances(ArrayInventory.getInstance().getArrayObject(device), op,
            localOnly, includeQualifier, includeClassOrigin, propertyList, cc);
    }

    /**
	  * This method will return freshly read instances of the OperatingSystem class if
	  * class name is StorEdge_6120OperatingSystem. Otherwise, return the cached
	  * instances for the device together with the matching synthetic instances.
      * @param device ArrayObject
      * @param op object path
      * @param localOnly boolean
      * @param includeQualifier boolean
      * @param includeClassOrigin boolean
      * @param propertyList string
      * @param cc CIMClass
      * @return the CIMInstances, or null if there are none
      * @exception CIMException
      */
    CIMInstance[] enumerateInstances(ArrayObject device, CIMObjectPath op,
			boolean localOnly, boolean includeQualifier, boolean includeClassOrigin,
			String[] propertyList, CIMClass cc) throws CIMException {

		// Used only in trace messages.
		final String METHOD = "enumerateInstances";
		List ret = null;
		// A null path also takes this branch.
		if(op == null || !("StorEdge_6120OperatingSystem".equals(op.getObjectName())))	{
			// The device cache takes both the array and the path; ret is a new ArrayList so that
			// synthetic instances can be added to it.
			CIMInstance[] cims = devCache.enumerate(device, op);
			if (null != cims) {
				ret = new ArrayList(Arrays.asList(cims));
			} else {
				ret = new ArrayList();
			}
			// Add synthetic cache objects.
			synchronized(synCache) {
				// A synchronized map does not lock during iteration by itself, so the explicit
				// lock keeps other threads from changing synCache while its values are walked.
				Iterator synIT = synCache.values().iterator();
				while (synIT.hasNext()) {
					CIMInstance inst = (CIMInstance)synIT.next();
					// Synthetic instances are matched only by class name, and they are added for
					// every device, because synCache is not keyed by array.
					if (inst.getClassName().equals(op.getObjectName())) {
						ret.add(inst);
					}
				}
			}
		} else {
			// OperatingSystem instance is special case and it shall be refreshed.
			ret = new ArrayList();
			// Without a device, each array in the inventory is read in turn, so one unreachable
			// array adds nothing but does not stop the others.
			if (device == null) {
				// get all arrays...
				ArrayList allArrays = ArrayInventory.getInstance().getArrayInventory();
				Iterator iter = allArrays.iterator();
				while (iter.hasNext()) {
					ArrayObject array = (ArrayObject) iter.next();
					ret.addAll(refreshOperatingSystemInstance(array));
					WBEMDebug.trace3(CLASSNAME+"."+METHOD+": Refreshed OperatingSystem instance for the array: "+(array.getHost()));
				}
			} else {  // device != null
				// refreshOperatingSystemInstance never returns null, so the isEmpty check below is
				// always reached.
				ret = refreshOperatingSystemInstance(device);
				WBEMDebug.trace3(CLASSNAME+"."+METHOD+": Refreshed OperatingSystem instance for the array: "+(device.getHost()));
			}
		}
		// Callers get null instead of an empty array.
		if (ret.isEmpty()) {
			return null;
		}
		return (CIMInstance[]) ret.toArray(new CIMInstance[0]);
    }

    /**
     * Finds the array through the cache address of the path; null when the path has no cache entry
     * or the entry has no array.
     */
    public String getHostName(CIMObjectPath op)
    {
	// Only the device cache is consulted, so synthetic instances yield null here.
	CacheAddr addr = devCache.getCacheAddr(op);
        if (addr != null &&
            addr.getArray() != null) {
		return addr.getArray().getHost();
	}
	return null;
    }

    /**
     * Keyed by an ObjectPath wrapper of the instance's own path; a second instance with an equal
     * path replaces the first.
     */
    void addSyntheticCacheInstance(CIMInstance inst) {
	CIMObjectPath op = inst.getObjectPath();
	synCache.put(new ObjectPath(op), inst);
    }

    /**
     * Returns the removed instance, or null when none was stored under that path.
     */
    Object deleteSyntheticCacheInstance(CIMObjectPath op)
    {
	return synCache.remove(new ObjectPath(op));
    }       

    /**
     * Same lookup as getInstance, without property filtering; this also re-reads the
     * OperatingSystem class from the array.
     */
    CIMInstance getCacheInstance(CIMObjectPath op)
    {
	return findInstance(op);
    }

    boolean isSyntheticCacheInstance(CIMObjectPath op)
    {
	return synCache.containsKey(new ObjectPath(op));
    }

    /**
     * Looks the instance up with findInstance and filters it only when found; null is returned
     * unchanged.
     */
    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
        boolean includeQualifier, boolean includeClassOrigin, String[] propertyList,
        CIMClass cc) throws CIMException {
        CIMInstance inst = findInstance(op);
        if (null != inst) {
            inst = filterProperties(inst, propertyList, localOnly, includeQualifier,
                includeClassOrigin);
        }
        return inst;
    }

    /**
     * localOnly is applied first, then the property list and the qualifier and class-origin flags.
     */
    CIMInstance filterProperties(CIMInstance inst, String[] propertyList,
        boolean localOnly, boolean includeQualifier, boolean includeClassOrigin)
    {
	if (localOnly) {
	    inst = inst.localElements();
	}
	return inst.filterProperties(propertyList, includeQualifier,
            includeClassOrigin);
    }

    /**
     * Unlike the keyed lookup in findInstance, compares each stored path with
     * ObjectPath.objectPathsAreEqual and returns the first match, or null.
     */
    private CIMInstance getInstanceFromSynCache(CIMObjectPath op) {
        CIMInstance ci = null;
        // Held for the whole scan for the same reason as in enumerateInstances.
        synchronized(synCache) {
            Iterator synIT = synCache.values().iterator();
            while (synIT.hasNext()) {
                CIMInstance inst = (CIMInstance)synIT.next();
                if (ObjectPath.objectPathsAreEqual(op, inst.getObjectPath())) {
                        ci = inst;
                        break;
                }
            }
        }
        return ci;
    }


    /**
      * The caller has requested the instance corresponding to op
      * find that instance and return it
      * If class is StorEdge_6120OperatingSystem, get the array named by the
      * CSName key from the inventory, refresh its OperatingSystem instance
      * and return it; without a CSName key nothing is returned.
      * Otherwise look for the instance in the synthetic cache, then in the
      * device cache.
      * @param op object path
      * @return instance matches with op
      */
	CIMInstance findInstance(CIMObjectPath op) {
		final String METHOD = "findInstance";
		// Look for corr. CIM object for given CIMObjectPath op in cache
		CIMInstance ci = null;
		// The OperatingSystem class is never answered from either cache.
		if (op != null && ("StorEdge_6120OperatingSystem".equals(op.getObjectName()))) {
			// Stops at the first key named CSName that has a value. Its string value is taken as
			// the array host; with no such key the result stays null.
			Vector keys = op.getKeys();
			Iterator iter = keys.iterator();
			CIMProperty key;
			while (iter.hasNext()) {
				key = (CIMProperty) iter.next();
				if ("CSName".equals(key.getName()) && key.getValue() != null) {
					String device = (String) key.getValue().getValue();
					// The CSName host is resolved through the inventory, and its OperatingSystem
					// file is re-read from the array.
					ArrayList osInstances = refreshOperatingSystemInstance(ArrayInventory.getInstance().getArrayObject(device));
					WBEMDebug.trace3(CLASSNAME+"."+METHOD+": Refreshed OperatingSystem instance for the array: "+device);
					// Only the first parsed instance is returned, even if the file yields more.
					if (!(osInstances.isEmpty())) {
						ci = (CIMInstance) osInstances.get(0);
					}
					break;
				}
			}
		} else {
			// Synthetic instances take precedence over device-cache instances with the same path.
			ci = (CIMInstance) synCache.get(new ObjectPath(op));
			if (null == ci) {
				ci = devCache.find(op);
			}
		}
		return ci;
	}

    /**
     * A synthetic instance is removed only from synCache; any device instance with the same path
     * stays in devCache.
     */
    public void deleteInstance(CIMObjectPath op) throws CIMException {
        if (isSyntheticCacheInstance(op)) {
            deleteSyntheticCacheInstance(op);
        } else {
            // Remove from the cache only.
            devCache.remove(op);
        }
    }

    /**
     *  Returns the association instances that reference the
     *  supplied object.
     */
    public CIMInstance[] references(CIMObjectPath assocName,
        CIMObjectPath objectName, String role, boolean includeQualifier,
        boolean includeClassOrigin, String[] propertyList) throws CIMException {
        // An association instance is added once for each of its reference properties that equals
        // objectName, so an instance referring to the object twice appears twice.
        List ret = new ArrayList();
        // Enumerates across all arrays, because no device is given; role is not consulted.
        CIMInstance[] inst = enumerateInstances(assocName, false, true, false, null, null);
        if (null != inst && inst.length > 0) {
            for (int i = 0; i < inst.length; i++) {
                if (null != inst[i]) {
                    Vector props = inst[i].getProperties();
                    Enumeration enum1 = props.elements();
                    while (enum1.hasMoreElements()) {
                        CIMProperty p = (CIMProperty) enum1.nextElement();
                        // Only reference-typed properties are compared; their value is expected to
                        // hold a CIMObjectPath.
                        if (p.isReference()) {
                            CIMObjectPath pop = (CIMObjectPath) p.getValue().getValue();
                            // ObjectPath.objectPathsAreEqual decides which references match
                            // objectName.
                            if (ObjectPath.objectPathsAreEqual(pop, objectName)) {
                                ret.add(inst[i].filterProperties(propertyList, includeQualifier,
                                    includeClassOrigin));
                            }
                        }
                    }
                }
            }
        }
        // Null when nothing matches, the same convention as enumerateInstances.
        if (ret.isEmpty()) {
            return null;
        }
        return (CIMInstance[]) ret.toArray(new CIMInstance[0]);
    }

    /**
     *  Converts array of CIMInstance objects to an array of CIMObjectPaths
     *  The length of the supplied array equals the length of the converted value
     *  returned.
     *  @return converted array or null if there is nothing to convert
     */
    private CIMObjectPath[]
    convertInstToObjectPath(CIMInstance[] inst) {
        // Each instance is expected to be non-null; the paths keep the order of the input.
        List ret = new ArrayList();
        if (null != inst) {
            for (int i = 0; i < inst.length; i++) {
                ret.add(inst[i].getObjectPath());
            }
        }
        if (ret.isEmpty()) {
            return null;
        }
        return (CIMObjectPath[]) ret.toArray(new CIMObjectPath[0]);
    }

    /**
     * To get the latest status for OS instance, need to refresh the OS file.
     * @param array the target device
     * @return ArrayList
     */
    private ArrayList
    refreshOperatingSystemInstance(ArrayObject array) {
		// Used only in trace messages.
		final String METHOD = "refreshOperatingSystemInstance";
		ArrayList osList = null;
		InputStream inStream = null;
        try {
			// Reads the array's OperatingSystem file, whose name may come from the properties
			// file.
			inStream = DevComm.getInstance().get(array, osFileName);
			osList = (ArrayList)InstanceFormer.parseXml(inStream);
		} catch (StorEdgeIOException ioex) {
			WBEMDebug.trace1(CLASSNAME+"."+METHOD+": StorEdgeIOException"+ioex.getMessage(), ioex);
			// Check if array has file or not
			if ((ioex.getType() == 1) &&  array.permitUpload()) {
				try {
					// This local path is fixed and does not come from the properties file, unlike
					// the target name osFileName.
					FileInputStream file = new FileInputStream("/opt/se6x20/t4files/osinfo.htm");
					if (file != null) {
						// After a successful upload the file is read once more; a second failure
						// is caught below and only traced.
						Uploader.upload(array, file, osFileName);
						// Reassigning inStream lets the finally block close the stream from the
						// second read.
						inStream = DevComm.getInstance().get(array, osFileName);
						osList = (ArrayList) InstanceFormer.parseXml(inStream);
					} else {
						WBEMDebug.trace1("Unable to find osinfo.htm file to upload.");
					}
				} catch (Exception ex) {
					WBEMDebug.trace1(CLASSNAME+"."+METHOD+": ERROR: Uploading "+osFileName, ex);
				} 
			}
		} catch (Exception ex) {
			WBEMDebug.trace1(CLASSNAME+"."+METHOD+": ERROR: Error retrieving "+osFileName);
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ignore) { }
			}
		}

		// Every failure ends here with an empty list, so callers never receive null.
		if(osList == null) {
			WBEMDebug.trace1(CLASSNAME+"."+METHOD+": ERROR: Discovery returned no OperatingSystem object.");
			osList = new ArrayList();
		}
		// The list holds whatever InstanceFormer parsed, or is empty after a failure.
		return osList;
	}
} // end RequestBroker Class
