package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.dsp.mgmt.se6920.ObjectPath;
import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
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
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;

/**
 * Instance data CIM request broker.
 *
 * <p>In addition to being the request broker for most requests, this
 * class also has functions to insure the data requested is recent.
 */

public class RequestBroker extends StorEdge_AssociationProvider
		implements Constants {
	/** Instance cache */
	private static CIMInstanceCache devCache = new CIMInstanceCache();

	/** Synthetic instance cache for instances added from providers */
	private static Map synCache = Collections.synchronizedMap(new HashMap());

	// property key for the device data file name.
	private static final String FILENAME = "dataFile";

	// property key for the lun mask data file name.
	private static final String LMD_FILENAME = "lmdataFile";

	// property file name for saving the treedata file name.
	private static final String TREEDATA_FILENAME = "navTreeFile";

	// data file for T4 cim.htm
	private static String fileName = "cim.htm";

	// file for lunmaskdata.htm data
	private static String lunMaskDataFileName = "lunmaskdata.htm";

	// file for treedata.htm data
	private static String treeDataFileName = "treedata.htm";

	// property file name for saving the osinfo file name.
	private static final String OS_FILENAME = "osInfoFile";

	// file for osinfo.htm data
	private String osFileName = "osinfo.htm";

	/** Single instance to this class */
	private static RequestBroker singleton = new RequestBroker();

	// initialized Indicates that this provider is fully initialized and
	// ready to process requests.
	private static boolean initialized = false;

	/**
	 * full package (original) default location of where the files are
	 * kept locally
	 */
	public static final String TREE_DATA_FILE =
		"/opt/se6x20/t4files/treedata.htm";

	/**
	 * full package (original) default location of where the files are
	 * kept locally
	 */
	public static final String LM_DATA_FILE =
		"/opt/se6x20/t4files/lunmaskdata.htm";

	/**
	 * full package (original) default location of where the files are
	 * kept locally
	 */
	public static final String T4_DATA_FILE =
		"/opt/se6x20/t4files/cim.htm";

    /**
     * Trace class name
     */
    private static final String CLASSNAME = "RequestBroker";

    /**
     * Constructs a new object and loads the data file names from the
     * property file.
     */
    private RequestBroker() {
		// A missing or unreadable property file keeps the built-in file names shown above.
		InputStream propStream = null;
		try {
		    // trying to load file location information
		    propStream =
			new FileInputStream(
			    SunStorEdge_6120ArrayProvider.getPropertyFilePath());
		    Properties props = new Properties();
		    props.load(propStream);

		    treeDataFileName = props.getProperty(
			TREEDATA_FILENAME, treeDataFileName);
		    // The default here is the literal name, not the current field value.
		    lunMaskDataFileName = props.getProperty(
			LMD_FILENAME, "lunmaskdata.htm");
		    fileName = props.getProperty(FILENAME, fileName);
		    osFileName = props.getProperty(
			OS_FILENAME, osFileName);
		} catch (Exception e) {
		    WBEMDebug.trace1(
			"RequestBroker Unable to load properties!", e);
		} finally {
		    if (null != propStream)
			try {
			    propStream.close();
			} catch (IOException e) {
			    // ignore
			}
		}
    }

	/**
	 * @return the name of this class(provider)
	 */
	public String getClassName()
    {
		return "SunStorEdge_6120ArrayProvider";
    }

	/**
	 * Initializes the cache for this array so it will get refreshed on
	 * the next get.
	 */
	public void invalidateCache(ArrayObject ao) {
		if (null == ao)
			return;
		WBEMDebug.trace2("Invalidating cache for: " + ao);
		ao.cacheRefreshed();

		// Causes an immediate re-read from the array and not only a mark; with no cached cluster
		// it caches a no contact cluster.
		getDeviceInstances(ao);
	}

	public static RequestBroker getInstance() {
		return singleton;
	}

	/**
	 * Notifies a provider that an array has been added.
	 *
	 * @param ao the array being added.
	 */
	void addArray(ArrayObject ao) {
		// is this array already cached
		CIMInstance cluster = getClusterInstance(ao);
		// An array that already has a cluster is left alone, so adding it twice neither replaces
		// its cache nor starts a second refresher thread.
		if (null == cluster) {
			// New arrays start with status 8, which the refresh logic treats as still starting up
			// and counts against the retry limit.
			cluster = ao.getCIMCluster(8, null);
			devCache.addArray(ao, cluster);

			// start refresher thread
			ao.startRefreshThread();
		}
	}

	/**
	 * Notifies a provider that an array inventory has been removed.
	 *
	 * @param ao the array inventory being removed.
	 */
	void removeArray(ArrayObject ao) {
		// remove entries from cache
		devCache.removeArray(ao);

		// stop the refresher thread.
		ao.endRefreshThread();
	}

	/**
	 * Check if the T4 array has virtual controllers. A controller is
	 * considered virtual when one of its status descriptions contains
	 * "notInstalled".
	 *
	 * @return true if this T4 array contains virtual controllers, false if no
	 * virtual controller is found.
	 * @param ao array object of a given T4 array
	 */
	public static boolean hasVirtualControllers(ArrayObject ao) {
		boolean result = false;
		CIMInstance[] cntrls = devCache.enumerate(
			ao, "SunStorEdge_6120ControllerSystem");

		if (null != cntrls) {
			for (int i = 0; i < cntrls.length; i++) {
				// Only the first matching description matters; both loops stop as soon as one
				// "notInstalled" entry is found.
				Vector v = (Vector)CIMUtils.getPropertyValue(
					cntrls[i], "StatusDescriptions");
				if (null != v) {
					String tmpStr = "";
					for (Iterator it = v.iterator(); it.hasNext(); ) {
						tmpStr = (String)it.next();
						if (tmpStr.indexOf("notInstalled") > -1) {
							result = true;
							 break;
						}
					}

					if (result == true) {
						break;
					}
				}
			}
		}

		return result;
	}


	/**
	 * Get the data file and create a CIMInstanceCache object.
	 */
	protected static CIMInstanceCache getCIMInstanceCache(ArrayObject ao)
			throws Exception {
		// Array of instances.
		List deviceInstances = new ArrayList();
		// Unlike the shared cache, this one is returned to the caller and never replaces devCache.
		CIMInstanceCache newCache = new CIMInstanceCache();

		InputStream inStream = null;
		try {
			// read device data file
			WBEMDebug.trace2("ABOUT TO READ DEV :" + fileName);
			inStream = DevComm.getInstance().get(ao, fileName);
			deviceInstances.addAll(InstanceFormer.parseXml(inStream));
			WBEMDebug.trace2("DONE READING DEV inst count: " +
				deviceInstances.size());

			CIMInstance[] cims = null;
			try {
				cims = (CIMInstance[])(deviceInstances.toArray(
					new CIMInstance[0]));
			    newCache.addArrayWithInstances(ao, cims);
			} catch (ClassCastException cce) {
			    // This is to show the rootcause why cast fails.
			    WBEMDebug.trace1("Can not get CIMInstances.", cce);
			}
		} catch (Exception ex) {
			// The exception is passed on only when the stream had been opened; a failure in the
			// fetch itself is swallowed, and an empty cache is returned.
			if (null != inStream) {
				try {
					inStream.close();
				} catch (Exception e2) {
					// ignore
				}
				// On success the stream is closed in finally.
				throw ex;
			}
		} finally {
			if (null != inStream)
				try {
					inStream.close();
				} catch (IOException e3) {
					// ignore
				}
		}

		return newCache;
	}

	/**
	 * Reads the instance data from the array and refreshes the cache.
	 * If no cluster is cached for the array yet, a no contact cluster is
	 * cached and returned.
	 */
	private static List getDeviceInstances(ArrayObject ao) {
		// Array of instances.
		List deviceInstances = new ArrayList();
		CIMInstance cluster = null;
		boolean retry = false;

		try {
			// Is the cluster for this array already cached
			cluster = getClusterInstance(ao);
			if (null == cluster) {
				cluster = ao.getCIMCluster(12, null);
				deviceInstances.add(cluster);
				devCache.addArray(ao, cluster);
			} else {
				// Loop runs again only when the retry flag is set by the code 1 branch after an
				// upload, so one missing-file error gives exactly one re-read; a second one leaves
				// the cluster at status 16 and clears the flag.
				do {
					InputStream inStream = null;
					try {
						CIMInstance[] cims = null;

						WBEMDebug.trace2("ABOUT TO READ DEV :" + fileName);
						inStream = DevComm.getInstance().get(ao, fileName);
						// CIM status is set to 2 as soon as the file fetch returns, before
						// parsing, so a parse failure that follows still leaves the array at 2
						// while the cluster status is set by the generic catch below.
						ao.setCIMStatus(2);
						deviceInstances.addAll(InstanceFormer.parseXml(inStream));
						WBEMDebug.trace2("DONE READING DEV inst count :" +
							deviceInstances.size());

						try {
							cims = (CIMInstance[])(
								deviceInstances.toArray(new CIMInstance[0]));
							// The array is looked up again by host because it may have been
							// removed from the inventory while the file was being read; caching
							// the instances then would bring back entries for an array that is
							// gone.
							ArrayObject targetAo = ArrayInventory.
								getInstance().getArrayObject(ao.getHost());
							// There is a chance that this array is removed
							// before refreshing is done.
							// If this is the case we should not add the
							// instances to cache.
							if (targetAo != null) {
							    devCache.addArrayWithInstances(ao, cims);
							}
						} catch (ClassCastException cce) {
						    // This is to show the rootcause why cast fails.
						    WBEMDebug.trace1("Can not get CIMInstances.", cce);
						}
						// Reached only after a successful read, so a retry pass that succeeds ends
						// the loop.
						retry = false;
					} catch (StorEdgeIOException ex) {
						boolean retried = retry;
						retry = false;
						WBEMDebug.trace3("IOException communicating to T4: " +
							ex.getMessage());

						// Code 0 is a general communication failure, 1 a missing file on the array
						// and 2 a locked file; any other code leaves the cached cluster unchanged.
						int code = ex.getType();

						// what sort of failure was it that occurred?
						if (code == 0) {
							// Partly read instances are dropped so the caller never gets data from
							// a failed read.
							deviceInstances.clear();

							Vector v = (Vector)CIMUtils.getPropertyValue(
								cluster, "OperationalStatus");
							boolean lostComm = false;
							boolean modifyClusterStatus = true;

							if (null != v) {
								UnsignedInt16 status =
								(UnsignedInt16)(v.elementAt(0));

								// A cluster already at 2 or 13 becomes 13 (lost communication);
								// one at 11, 15 or 1 is left as it is.
								if (null != status &&
									(status.intValue() == 2 ||
									status.intValue() == 13)) {
									lostComm = true;

								} else if (null != status &&
									(status.intValue() == 11 ||
									status.intValue() == 15 ||
									status.intValue() == 1)) {
									// Leave the array and cluster as is.

									modifyClusterStatus = false;

								} else if (null != status &&
									status.intValue() == 8) {
									// Status 8 counts failed attempts: the cluster is marked lost
									// (13) only once the array reports max retries, otherwise the
									// counter grows and the cluster keeps status 8.
									WBEMDebug.trace3(
										"RequestBroker status = " +
											status.intValue());
									WBEMDebug.trace3(
										"RequestBroker retries = " +
											ao.getStartRetries());

									if (ao.reachedMaxRetries()) {
										lostComm = true;
										modifyClusterStatus = true;
									} else {
										modifyClusterStatus = false;
									}

									// increment our counter
									ao.setStartRetries(
										ao.getStartRetries() + 1);

									WBEMDebug.trace3("RequestBroker new " +
										"retries = " +
										ao.getStartRetries());
									WBEMDebug.trace3(
										"RequestBroker modifyClusterStatus = " +
										modifyClusterStatus);
									WBEMDebug.trace3(
										"RequestBroker lostComm = " +
										lostComm);
									WBEMDebug.trace3(
										"RequestBroker ao.getCIMStatus = " +
										ao.getCIMStatus());

									WBEMDebug.trace3("RequestBroker " +
										"setting getCIMStatus to 8");

									ao.setCIMStatus(8);
								}
							}

							// When the cached status is missing or not in any listed group, both
							// flags keep their defaults and the cluster is set to no contact (12).
							if (modifyClusterStatus)
								if (lostComm) {
									devCache.addArray(ao, ao.getCIMCluster(
										13,
											null));
								} else {
									devCache.addArray(ao, ao.getCIMCluster(
										12,
											null));
								}

						} else if (code == 2) {
							// File is locked.
							devCache.addArray(ao, ao.getCIMCluster(
								11, null));

						} else if (code == 1) {
							// Target file doesn't exist, upload the latest
							// files to the array.
							if (!ao.permitUpload()) {
								// Uploading is not permitted, update the
								// cluster for not being refreshed status.
								devCache.addArray(ao, ao.getCIMCluster(
									16, null));
								// Returns at once with an empty list, and no retry, once the
								// cluster is set to not refreshed (16).
								return deviceInstances;
							} else {
								try {
									File lunmaskdatafile =
										new File(LM_DATA_FILE);
									File treedatafile =
										new File(TREE_DATA_FILE);
									File file =
										new File(T4_DATA_FILE);
									// File instances are never null, so the upload is always
									// attempted; a missing local file shows up as an IOException
									// from the upload instead.
									if (file != null) {
										// All three data files are uploaded, the device data file
										// last, before the read is tried again.
										Uploader.upload(ao, lunmaskdatafile,
											lunMaskDataFileName);
										Uploader.upload(ao, treedatafile,
											treeDataFileName);
										Uploader.upload(ao, file, fileName);
									} else {
										WBEMDebug.trace1("Unable to find " +
											"local data file while trying " +
											"to upload.");
									}

									// retry once after uploading
									if (retried) {
										devCache.addArray(ao, ao.getCIMCluster(
											16, null));
										retry = false;
									} else {
										retry = true;
									}
								} catch (java.io.IOException ioe) {
									WBEMDebug.trace1("Failure uploading " +
										"latest data file: ", ioe);
									devCache.addArray(ao, ao.getCIMCluster(
										16, null));
								}
							}
						}
					} catch (Exception e) {
						retry = false;
						// No usable data; update the cluster status
						// according to its current state.
						Vector v = (Vector)CIMUtils.getPropertyValue(
							cluster, "OperationalStatus");

						if (null != v) {
							UnsignedInt16 status =
							(UnsignedInt16)(v.elementAt(0));

							// Any other failure, such as a parse error, uses the same status 8
							// retry count, but reaching the maximum sets no contact (12), not lost
							// communication (13).
							if (null != status &&
								status.intValue() == 8) {
								WBEMDebug.trace2("block 2 status = " +
									status.intValue());
								WBEMDebug.trace2("retries = " +
									ao.getStartRetries());

								if (ao.reachedMaxRetries()) {
									WBEMDebug.trace2("max " +
										"reached setting to no contact ");
									devCache.addArray(ao, ao.getCIMCluster(
										12, null));
								} else {
									WBEMDebug.trace2("incrementing max " +
										"retries ");
									ao.setStartRetries(
										ao.getStartRetries() + 1);
								}
								WBEMDebug.trace2("new retries = " +
									ao.getStartRetries());
							} else if (null == status || (
							null != status &&
							status.intValue() != 15)) {
								WBEMDebug.trace1("Could not fetching T4 Data",
									e);
								devCache.addArray(ao, ao.getCIMCluster(
									12, null));
							}
						}
					} finally {
						// The stream is closed on every pass of the loop, so the retry opens a new
						// one.
						if (null != inStream)
							try {
								inStream.close();
							} catch (IOException e) {
								// ignore
							}
					}
				} while (retry);
			}	// if (null == cluster)
		} catch (Exception ex) {
					WBEMDebug.trace1("", ex);
		}	// try/catch for getting and parsing the T4 data

		return deviceInstances;
	}


	/**
	 * Sets the cluster status for the communication between BX and
	 * T4 array.
	 *
	 * @param ao array object of a T4 array
	 * @param status the status for the communication between bx and T4 array
	 * @param otherStatDesc the value of other status
	 * @throws ArrayException throws when the status is not a valid one
	 */
	void setClusterOperationalStatus(ArrayObject ao, int status,
				String otherStatDesc) throws ArrayException {
		// Only 15, 11, 8 and 1 may be set from outside; the communication states 12, 13 and 16 are
		// set only by the refresh logic.
		if (status == 15 ||
			status == 11 ||
			status == 8 ||
			status == 1) {
			CIMInstance cluster = ao.getCIMCluster(status, otherStatDesc);
			devCache.addArray(ao, cluster);
		} else {
			throw new ArrayException("Invalid OperationalStatus");
		}
    }  // method end

	/**
	 * Gets the array representation of CIMInstance refering to the array.
	 */
	private static CIMInstance getClusterInstance(ArrayObject ao) {
		// Each array caches at most one cluster that matters; the first one enumerated is taken.
		CIMInstance[] tlos = devCache.enumerate(
			ao, "SunStorEdge_6120Cluster");
		if (null != tlos && tlos.length > 0)
			return tlos[0];

		return null;
    }

    //
    // Start of implementation of command methods
    //

	/**
	 * Enumerates all the CIM instance name.  This will check to see if
	 * the data needs to be refreshed or not.
	 *
	 * @param op object path for reference instance
	 * @param cc the CIM class
	 * @throws CIMException
	 */
	public CIMObjectPath[] enumerateInstanceNames(
			CIMObjectPath op, CIMClass cc) throws CIMException {
	    return enumerateInstanceNames(null, op, cc);
	}

	/**
	 * Enumerates all the CIM instance name.  This will check to see if
	 * the data needs to be refreshed or not.
	 *
	 * @param host The arrays host name
	 * @param op object path for reference instance
	 * @param cc the CIM class
	 * @throws CIMException
	 */
	CIMObjectPath[] enumerateInstanceNames(String host, CIMObjectPath op,
			CIMClass cc) throws CIMException {
				// Passes localOnly false, includeQualifier true and includeClassOrigin false; a
				// null result from enumeration gives a null path array.
				return convertInstToObjectPath(
				enumerateInstances(
					host, op, false, true, false, null, cc));
	}

	/**
	 * Enumerates all the CIM instance name.  This will check to see if
	 * the data needs to be refreshed or not.
	 *
	 * @param op object path for reference instance
	 * @param cc the CIM class
	 * @throws CIMException
	 */
	public CIMInstance[] enumerateInstances(
			CIMObjectPath op, boolean localOnly, boolean includeQualifier,
			boolean includeClassOrigin, String[] propertyList, CIMClass cc)
			throws CIMException {
		return enumerateInstances((ArrayObject)null, op, localOnly,
		    includeQualifier, includeClassOrigin, propertyList, cc);
    }

	/**
	 * Enumerates all the CIM instance name for a specific array.
	 * This will check to see if the data needs to be refreshed or not.
	 *
	 * @param host The arrays host name
	 * @param op object path for reference instance
	 * @param cc the CIM class
	 * @throws CIMException
	 */
	CIMInstance[] enumerateInstances(String host, CIMObjectPath op,
			boolean localOnly, boolean includeQualifier,
			boolean includeClassOrigin, String[] propertyList, CIMClass cc)
			throws CIMException {
	    return enumerateInstances(
	        ArrayInventory.getInstance().getArrayObject(host), op, localOnly,
	        includeQualifier, includeClassOrigin, propertyList, cc);
    }

	/**
	 * Enumerates all the CIM instance name for a specific array.
	 * This will check to see if the data needs to be refreshed or not.
	 *
	 * @param op object path for reference instance
	 * @param cc the CIM class
	 * @throws CIMException
	 */
	CIMInstance[] enumerateInstances(ArrayObject device, CIMObjectPath op,
			boolean localOnly /*unused*/, boolean includeQualifier /*unused*/,
			boolean includeClassOrigin /*unused*/,
			String[] propertyList /*unused*/, CIMClass cc /*unused*/)
			throws CIMException {
	    final String METHOD = "enumerateInstances";

	    List ret = null;

		// Find out if the OperatingSystem was requested by performing
		// a discovery, gathering a fresh list of OperatingSystem
		// instances, adding operating system details into these
		// instances and returning them to CIM object manager.
        if (op != null &&
            "SunStorEdge_6120OperatingSystem".equals(
	    			op.getObjectName())) {

			// Perform a discovery to read OperatingSystem information
			// off the arrays.
			ret = new ArrayList();
			// A null device gives the OperatingSystem instances of every managed array, read fresh
			// from each array and never from the cache.
			if (device == null) {
				// if array is NULL, perform an OperatingSystem discovery
				// for all the arrays that are being managed.
				ArrayList allArrays =
					ArrayInventory.getInstance().getArrayInventory();
				Iterator iter = allArrays.iterator();
				while (iter.hasNext()) {
					ArrayObject array = (ArrayObject)iter.next();
	            	ret.addAll(refreshOperatingSystemInstance(array));
					WBEMDebug.trace3(
					    CLASSNAME +
	                    "." + METHOD +
	                    ": "  + "Refreshed OperatingSystem instance for the "+
	                    "array: " + array.getHost());
				}
			} else {
	            ret = refreshOperatingSystemInstance(device);
				WBEMDebug.trace3(
				    CLASSNAME +
	                "." + METHOD +
	                ": "  + "Refreshed OperatingSystem instance for the "+
	                "array: " + device.getHost());
			}

        } else {

            // first attempt to enumerate instances from the DB cache.
		    CIMInstance[] cims = devCache.enumerate(device, op);

            if (null != cims) {
                ret = new ArrayList(Arrays.asList(cims));

            } else {
                ret = new ArrayList();
            }

		    // check for instances in the synthetic cache.
		    synchronized (synCache) {
			    for (Iterator synIT = synCache.values().iterator();
				    				synIT.hasNext(); ) {
				    CIMInstance inst = (CIMInstance)synIT.next();
				    // Synthetic instances are added on class name alone, with no check of which
				    // array they belong to, so they appear for every device.
				    if (inst.getClassName().equals(op.getObjectName()))
					    ret.add(inst);
		        }
		    }
	    }

		// verify that we have instances that match.
		if (ret.isEmpty())
			return null;

		return (CIMInstance[])ret.toArray(new CIMInstance[0]);
    }

	/**
	 * Get the host name for the given object path.
	 *
	 * @param op
	 * @return returns the host name
	 */
	public String getHostName(CIMObjectPath op) {
		CacheAddr addr = devCache.getCacheAddr(op);

		if (addr != null && addr.getArray() != null)
			return addr.getArray().getHost();
		else
			return null;
    }

	// Adds the instance to the cache of the array it belongs to.
	protected void addInstance(CIMInstance inst) {
		CacheAddr addr = devCache.getCacheAddr(inst.getObjectPath());

		// Instances whose path does not map to a cached array are dropped silently.
		if (null == addr || null == addr.getArray())
			return;

		// Add the instance to the cache
		devCache.add(addr.getArray(), inst);
	}

	/**
	 * Add the given instance to the sythetic cache.
	 *
	 * @param inst Instance to be cached.
	 */
	void addSyntheticCacheInstance(CIMInstance inst) {
		CIMObjectPath op = inst.getObjectPath();
		// Keys are wrapped in ObjectPath so that lookups with an equal path but a different object
		// still hit the same entry.
		synCache.put(new ObjectPath(op), inst);
	}

	/**
	 * Delete the given instance from the sythetic cache.
	 *
	 * @param op path of the instance to be removed.
	 */
	Object deleteSyntheticCacheInstance(CIMObjectPath op) {
		return synCache.remove(new ObjectPath(op));
	}

	/**
	 * Get the associated instance.
	 *
	 * @param op path of the instance to look up.
	 * @return returns the cache instance.
	 */
	CIMInstance getCacheInstance(CIMObjectPath op) {
		return findInstance(op);
	}

	/**
	 * Checks to see if the object path has a match in the synthetic cache.
	 *
	 * @param op
	 * @return returns true if the cache has objectPath.
	 */
	boolean isSyntheticCacheInstance(CIMObjectPath op) {
		return synCache.containsKey(new ObjectPath(op));
	}

	/**
	 * Get the given reference instance.
	 *
	 * @param op
	 * @param cc the CIM class
	 * @return returns the Cim Instance
	 */
	public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
			boolean includeQualifier, boolean includeClassOrigin,
			String[] propertyList, CIMClass cc) throws CIMException {

		CIMInstance inst = findInstance(op);

		if (null != inst) {
			// filter out unwanted elements.
			inst = filterProperties(inst, propertyList, localOnly,
				includeQualifier, includeClassOrigin);
		}

		return inst;
	}

	CIMInstance filterProperties(CIMInstance inst,
			String[] propertyList, boolean localOnly,
			boolean includeQualifier, boolean includeClassOrigin) {

		// localElements is applied before filterProperties, so the property list only selects
		// among local properties.
		if (localOnly)
			inst = inst.localElements();

		return inst.filterProperties(
			propertyList, includeQualifier, includeClassOrigin);
	}

	/*
	 * This method will see if the given op path exists in the
	 * synCache instance cache.
	 *
	 */
	private CIMInstance getInstanceFromSynCache(CIMObjectPath op) {
		CIMInstance ci = null;

			synchronized (synCache) {
				for (Iterator synIT = synCache.values().iterator();
					synIT.hasNext(); ) {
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
	 * Find CIM instance for a given ObjectPath
	 *
	 * First search in the Synthetic Cache. If there is a match in the
	 * Synthetic Cache, return the match. If there is no match in the
	 * Synthetic Cache, then this request needs to be dispatched to the
	 * Device Cache.
	 *
	 * This method accepts an ObjectPath as a parameter and returns the
	 * instance representing that ObjectPath.
	 *
	 */
	CIMInstance findInstance(CIMObjectPath op) {
	    final String METHOD = "findInstance";
		CIMInstance ci = null;

        // Find out if the OperatingSystem was requested by performing
    	// a discovery, gathering a fresh list of OperatingSystem
		// instances, adding operating system details into these
		// instances and returning them to CIM object manager.
        if (op != null &&
            "SunStorEdge_6120OperatingSystem".equals(
	    			op.getObjectName())) {

	    	// Only the CSName key is used to pick the array, and its value is taken as the array
	    	// host name; with no CSName key null is returned.
	    	Vector keys = op.getKeys();
		    for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
    		 	CIMProperty key = (CIMProperty) iter.next();
    		 	if ("CSName".equals(key.getName())) {
        		 	// The CSName of the operating system is same as
    		        // the hostname on which it is running. We will
                	// extract the host name from the CIMProperty key.
                	if (key.getValue() != null) {
                	    String device = (String)key.getValue().getValue();
    		    		ArrayList osInstances =
    		            refreshOperatingSystemInstance(
    		                ArrayInventory.getInstance().
    		                    getArrayObject(device));
    				    WBEMDebug.trace3(
    				        CLASSNAME +
    				        "." + METHOD +
    	                	": "
    	            		+ "Refreshed OperatingSystem instance for the "+
    		        		"array: " + device);
        		        if (!osInstances.isEmpty()) {
        	                // Return the first instance in the list
    	    	            ci = (CIMInstance)osInstances.get(0);
                		}
                		// Returns at the first CSName key with a value; a key with a null value is
                		// skipped and the search goes on.
                		return ci;
                    }
        		 }
        	}
		    // no usable CSName key
		    return ci;
	    }

    	// first look for instance in syncache
    	ci = (CIMInstance)synCache.get(new ObjectPath(op));

    	if (null == ci)
    		// all wasnt found in synCache - look in deviceCache
    		ci = devCache.find(op);

	    return ci;
    }

	/**
	 * This method deletes the instance from the cache specified by the
	 * CIMObjectPath parameter.
	 *
	 * This method checks if the CIMObjectPath
	 * corresponding to the instance to be deleted exists in the Synthetic
	 * Cache. If the path exists in the Synthetic Cache, it is removed from
	 * Synthetic Cache. If the path does not exist in the Synthetic Cache,
	 * then the Request needs to be dispatched to the device Cache.
	 *
	 * @param op CIMObjectPath corresponding to the instance to be deleted.
	 */
	public void deleteInstance(CIMObjectPath op) throws CIMException {

		// A path found in the synthetic cache is removed only there; the device cache keeps any
		// instance with that path.
		if (isSyntheticCacheInstance(op)) {
		    deleteSyntheticCacheInstance(op);
		} else {
			// remove the instance from the device cache.
			devCache.remove(op);
		}

    }

	/**
	 * Get the instances of the association that refer to the given
	 * object.
	 */
	public CIMInstance[] references(CIMObjectPath assocName,
			CIMObjectPath objectName, String role,
			boolean includeQualifier, boolean includeClassOrigin,
			String[] propertyList) throws CIMException {

		List ret = new ArrayList();

		// Reads every instance of the association class, then keeps one for each reference
		// property that matches, so an instance that refers to the object through two properties
		// is added twice.
		CIMInstance[] inst = enumerateInstances(
			assocName, false, true, false, null, null);

		if (null != inst && inst.length > 0) {
			// test for each instance
			for (int i = 0; i < inst.length; i++) {
				if (null != inst[i]) {
					Vector props = inst[i].getProperties();
					Enumeration propEnum = props.elements();
					while (propEnum.hasMoreElements()) {
						CIMProperty p = (CIMProperty)propEnum.nextElement();
						if (p.isReference()) {
							CIMObjectPath pop =
							    (CIMObjectPath) p.getValue().getValue();

							if (ObjectPath.objectPathsAreEqual(pop, objectName))
								ret.add(
									inst[i].filterProperties(propertyList,
										includeQualifier, includeClassOrigin));
						}
					}
				}
			}   // for-interator
		}	// inst != null

		if (ret.isEmpty())
			return null;

		return (CIMInstance[])ret.toArray(new CIMInstance[0]);
	}

	/*
	 * This method converts the instances to objectpaths.
	 */
	private CIMObjectPath[] convertInstToObjectPath(CIMInstance[] inst) {
		List ret = new ArrayList();

		if (null != inst) {
			for (int i = 0; i < inst.length; i++)
				ret.add(inst[i].getObjectPath());
		}

		// Null is returned for no instances, in the same way as enumerateInstances.
		if (ret.isEmpty())
			return null;

		return (CIMObjectPath[])ret.toArray(new CIMObjectPath[0]);
    }

	/*
	 * Performs a discovery to read the OperatingSystem instance off
	 * an array.
	 *
	 * @param array - An array object against which discovery needs to be
	 * performed.
	 *
	 * @return An ArrayList of OperatingSystem CIM objects discovered on
	 * the array.
	 */
	private ArrayList refreshOperatingSystemInstance(ArrayObject array) {
	    final String METHOD = "refreshOperatingSystemInstance";

	    ArrayList osList = null;
	    InputStream inStream = null;

        try {
		    inStream = DevComm.getInstance().get(array, osFileName);
		    osList = (ArrayList)InstanceFormer.parseXml(inStream);

		} catch(StorEdgeIOException ioex) {
		    WBEMDebug.trace1(
		        CLASSNAME +
		        "." + METHOD +
                ": StorEdgeIOException" + ioex.getMessage(), ioex);
            // Upload and re-read happen only for a missing file (type 1) and only when the array
            // permits uploads.
            if(ioex.getType() == 1 && array.permitUpload()) {
			    try {
				    File file = new File("/opt/se6x20/t4files/osinfo.htm");
				    if (file != null) {
					    Uploader.upload(array, file, osFileName);

					    // The stream from the failed first get is replaced without closing; only
					    // the last stream opened is closed in finally.
					    inStream = DevComm.getInstance().get(
					        array, osFileName);
					    osList = (ArrayList)InstanceFormer.parseXml(inStream);
				    } else {
					    WBEMDebug.trace1(
					        "Unable to find osinfo.htm file to upload.");
				    }
			    } catch (Exception ex) {
					WBEMDebug.trace1(
					    CLASSNAME +
                        "." +METHOD +
					    ": ERROR: Uploading " + osFileName, ex);
			    }
			}
		} catch (Exception ex) {
	    	WBEMDebug.trace1(
	    	    CLASSNAME +
                "." +METHOD +
	    		": ERROR: Error retrieving " + osFileName);
		} finally {
            if (null != inStream) {
               try {
                    inStream.close();
				} catch (IOException ignore) {}
			}
		}

		// Never returns null; callers get an empty list on any failure.
		if (osList == null) {
			WBEMDebug.trace1(
				CLASSNAME +
				"." + METHOD +
				": ERROR: Discovery returned no OperatingSystem object.");
			osList = new ArrayList();
		}

		return osList;
	}
}
