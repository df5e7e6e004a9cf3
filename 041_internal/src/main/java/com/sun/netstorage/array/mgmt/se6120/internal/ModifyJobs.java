package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * This class handles the modification requests for the Job class. This class'
 * responsibilities are:
 * <ol>
 * 	<li>Modifying job elements for the Job class and extending subclasses</li>
 * 	<li>Running an actual job while the JobThread thread runs</li>
 * </ol>
 */
public class ModifyJobs extends ModifyModule {

	/**
	 * Class names this module answers for; handleRequest compares against them ignoring case and
	 * returns false for any other class.
	 */
	String[] classes = {
		"StorEdge_6120ConcreteJob",
		"StorEdge_6120CreateStoragePoolJob",
		"StorEdge_6120CreateStorageVolumeJob",
		"StorEdge_6120CreateMappedStorageVolumeJob",
		"StorEdge_6120DeleteStoragePoolJob",
		"StorEdge_6120InitializeStoragePoolJob",
		"StorEdge_6120DeleteStorageVolumeJob"
	};

	/**
	 * Name of this class, used to cross-reference with ModifyBroker
	 */
	private static final String CLASSNAME = "ModifyJobs";

	/**
	 * Property key holding the name of the volume info file.
	 */
	private static final String FILENAME = "volInfoFile";

	/**
	 * The name of the properties file that contains FILENAME info.
	 */
	private static final String PROPS =
		"/opt/se6x20/resources/StorEdge_6120.properties";

	/**
	 * Path to the file that we can upload if we need to update job info.
	 */
	private static final String T4_VOL_INFO_FILE =
		"/opt/se6x20/t4files/volinfo.htm";

	/**
	 * Name of the volume info file fetched from the array. The constructor overwrites it from the
	 * properties file, and because it is static every instance sees the last value loaded.
	 */
	private static String T4FILENAME = "volinfo.htm";

	private static CIMObjectPath staticclassop = null;

	private CIMClass cimJob = null;
	private CIMClass cimJobConfigAssoc = null;
	private CIMClass poolclass = null;
	private CIMObjectPath configService = null;
	private CIMObjectPath classop = null;
	private CIMObjectPath poolcop = null;

	/**
	 * Job classes are fetched from the CIMOM once and shared by all instances. If a fetch fails
	 * the field stays null, so the next getInstance call tries again.
	 */
	private static CIMClass createPoolClass = null;
	private static CIMClass createVolumeClass = null;
	private static CIMClass createMappedVolumeClass = null;
	private static CIMClass deletePoolClass = null;
	private static CIMClass deleteVolumeClass = null;
	private static CIMClass initializePoolClass = null;

	/* stores value that will be used to figure out job id's */
	private int jobcounter = 1;

	/* active and queued jobs for this host. Map of String -> Job */
	private HashMap jobs = new HashMap();

	/* the waiting job queue */
	private ArrayList waitq = new ArrayList();

	/* the current job running */
	private Job activejob = null;

	/* The hostname or sysId for this array */
	private String sysId = null;

	/* the thread that runs queued jobs */
	private JobThread jobthread = null;

	/* set once initSynCache has run */
	private boolean initialized = false;

	/**
	 * information allocated to the Job
	 */
	private class Job {
		String type = null;
		boolean deleted = false;
		/**
		 * Request fields "unitIndex=<n>" and "volIndex=<n>" used by DevComm.post for volInit,
		 * volMount and volAbort.
		 */
		Vector postIndex = null; /* the quick cmd to be posted */
		Vector postArgs = null;  /* all args needed for a job,
					    might be unparsed quick cmds */
		String[] telnetcmd = null; /* the telnet cmds to be issued */
		String storagePoolName = null;
		Vector storagePoolExtents = null;
		String storageVolumeName = null;
		UnsignedInt64 storageVolumeSize = null;
		UnsignedInt16 deviceNumber = null;
		UnsignedInt16 accessMode = null;
		String volWWN = null;
		String instanceId = null;
		int counter;
		String name = null;
		String description = null;
		/**
		 * Wall-clock millis taken when the job actually starts running; 0 means it has not
		 * started, and StartTime is then left out of the instance.
		 */
		long startTime = 0; /* not including queued time */
		Date timeSubmitted = null;
		/**
		 * Holds the millis timestamp of the last update or of the end, not a duration; getInstance
		 * subtracts startTime from it.
		 */
		long elapsedTime = 0;
		String notify = null;
		int percentComplete = 0;
		String status = null;
		String jobStatus = null;
		String operationalStatus = null;
		int errorCode = 0;
		String errorDescription = null;
		boolean deleteOnCompletion = false;

		/**
		 * Creates and returns the CIMInstance version of this Job.
		 * @return	the CIMInstance version of this Job.
		 * @see javax.wbem.cim.CIMInstance
		 */
		CIMInstance getInstance() {
			CIMInstance inst = null;

			if (type.equalsIgnoreCase ("createPool")) {
				if (createPoolClass == null) {
					try {
						CIMObjectPath cop = new CIMObjectPath ("StorEdge_6120CreateStoragePoolJob");
						cop.setNameSpace("\\root\\se6x20");

						createPoolClass =
							StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);

						inst = createPoolClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						// Fallback when the class cannot be fetched, so the job can still be
						// represented and cached, with properties set but no class schema behind
						// them.
						inst = new CIMInstance ();
					}
				} else {
					inst = createPoolClass.newInstance();
				}


				inst.setProperty ("StoragePoolName", new CIMValue (storagePoolName));
				inst.setProperty ("StorageExtents", new CIMValue (storagePoolExtents,
										  new CIMDataType (22)));

			} else if (type.equalsIgnoreCase ("createVolume")) {
				if (createVolumeClass == null) {
					try {
						CIMObjectPath cop = new CIMObjectPath ("StorEdge_6120CreateStorageVolumeJob");
						cop.setNameSpace("\\root\\se6x20");

						createVolumeClass =
							StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);

						inst = createVolumeClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						inst = new CIMInstance ();
					}
				} else {
					inst = createVolumeClass.newInstance();
				}

				inst.setProperty ("StoragePoolName", new CIMValue (storagePoolName));
				inst.setProperty ("StorageVolumeName", new CIMValue (storageVolumeName));
				inst.setProperty ("Size", new CIMValue (storageVolumeSize,
									new CIMDataType (CIMDataType.UINT64)));

			} else if (type.equalsIgnoreCase ("createMappedVolume")) {
				if (createMappedVolumeClass == null) {
					try {
						CIMObjectPath cop = new CIMObjectPath ("StorEdge_6120CreateMappedStorageVolumeJob");
						cop.setNameSpace("\\root\\se6x20");

						createMappedVolumeClass =
							StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);

						inst = createMappedVolumeClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						inst = new CIMInstance ();
					}
				} else {
					inst = createMappedVolumeClass.newInstance();
				}

				inst.setProperty ("StoragePoolName", new CIMValue (storagePoolName));
				inst.setProperty ("StorageVolumeName", new CIMValue (storageVolumeName));
				inst.setProperty ("Size", new CIMValue (storageVolumeSize,
									new CIMDataType (CIMDataType.UINT64)));
				inst.setProperty ("DeviceNumber", new CIMValue (deviceNumber,
										new CIMDataType (CIMDataType.UINT16)));
				inst.setProperty ("AccessMode", new CIMValue (accessMode,
									      new CIMDataType (CIMDataType.UINT16)));

			} else if (type.equalsIgnoreCase ("initializePool")) {
				if (initializePoolClass == null) {
					try {
						CIMObjectPath cop =
							new CIMObjectPath ("StorEdge_6120InitializeStoragePoolJob");

						cop.setNameSpace("\\root\\se6x20");

						initializePoolClass =
							StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);

						inst = initializePoolClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						inst = new CIMInstance ();
					}
				} else {
					inst = initializePoolClass.newInstance();
				}

				inst.setProperty ("StoragePoolName", new CIMValue (storagePoolName));

			} else if (type.equalsIgnoreCase ("deletePool")) {
				if (deletePoolClass == null) {
					try {
						CIMObjectPath cop = new CIMObjectPath ("StorEdge_6120DeleteStoragePoolJob");
						cop.setNameSpace("\\root\\se6x20");

						deletePoolClass = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);

						inst = deletePoolClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						inst = new CIMInstance ();
					}
				} else {
					inst = deletePoolClass.newInstance();
				}

				inst.setProperty ("StoragePoolName", new CIMValue (storagePoolName));

			} else if (type.equalsIgnoreCase ("deleteVolume")) {
				if (deleteVolumeClass == null) {
					try {
						CIMObjectPath cop = new CIMObjectPath ("StorEdge_6120DeleteStorageVolumeJob");
						cop.setNameSpace("\\root\\se6x20");

						deleteVolumeClass = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(cop, false, true, true, null);
						inst = deleteVolumeClass.newInstance();

					} catch (CIMException ce) {
						WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
						inst = new CIMInstance ();
					}
				} else {
					inst = deleteVolumeClass.newInstance();
				}

				inst.setProperty ("StorageVolumeName", new CIMValue (storageVolumeName));
			} else {
				WBEMDebug.trace1("ModifyJobs: Unknown job type");
				return null;
			}

			// Same instanceId + counter string used as the key into jobs, so DeleteRequest and
			// killJob can find the job from the object path.
			inst.setProperty ("InstanceID", new CIMValue (instanceId+counter));
			inst.setProperty ("Name", new CIMValue (name));
			inst.setProperty ("Description", new CIMValue (description));
			inst.setProperty ("SystemName", new CIMValue (getSystem().getHost()));
			inst.setProperty ("Notify", new CIMValue (notify));

			// A completed job always reports 100% regardless of the last value polled from the
			// array.
			if (status.equalsIgnoreCase ("Completed"))
			    percentComplete = 100;

			inst.setProperty ("PercentComplete",
					  new CIMValue (new UnsignedInt16 (percentComplete),
							new CIMDataType (CIMDataType.UINT16)));

			/* CIM OperationalStatus values: 2 OK, 6 Error, 14 Aborted, 15 Dormant, 17 Completed */
			Vector u16a = new Vector ();
			// Any status other than the five listed produces an empty OperationalStatus array.
			if (status.equalsIgnoreCase ("Dormant")) {
				u16a.add (new UnsignedInt16 (15));
			} else if (status.equalsIgnoreCase ("Completed")) {
				u16a.add (new UnsignedInt16 (17));
				u16a.add (new UnsignedInt16 (2));
			} else if (status.equalsIgnoreCase ("Error")) {
				u16a.add (new UnsignedInt16 (17));
				u16a.add (new UnsignedInt16 (6));
			} else if (status.equalsIgnoreCase ("Aborted")) {
				u16a.add (new UnsignedInt16 (17));
				u16a.add (new UnsignedInt16 (14));
			} else if (status.equalsIgnoreCase ("OK")) {
				u16a.add (new UnsignedInt16 (2));
			}

			inst.setProperty ("OperationalStatus",
					  new CIMValue (u16a, new CIMDataType (CIMDataType.UINT16_ARRAY)));

			inst.setProperty ("JobStatus", new CIMValue (jobStatus));

			if (startTime != 0)
			    inst.setProperty ("StartTime",
					      new CIMValue (new CIMDateTime (new Date(startTime)),
							    new CIMDataType (CIMDataType.DATETIME)));

			if (timeSubmitted != null)
			    inst.setProperty ("TimeSubmitted",
					      new CIMValue (new CIMDateTime (timeSubmitted),
							    new CIMDataType (CIMDataType.DATETIME)));

			// Reported as a CIMDateTime built from the difference. For example, startTime 1000 and
			// elapsedTime 61000 give a Date of 60000 ms.
			if (elapsedTime != 0) {
				inst.setProperty ("ElapsedTime",
					      new CIMValue (new CIMDateTime (new Date(elapsedTime - startTime)),
							    new CIMDataType (CIMDataType.DATETIME)));
			}

			inst.setProperty ("ErrorCode",
					  new CIMValue (new UnsignedInt16 (errorCode),
							new CIMDataType (CIMDataType.UINT16)));

			inst.setProperty ("ErrorDescription", new CIMValue (errorDescription));

			return inst;
		}

		/**
		 * Returns the association instance that links the storage configuration
		 * service of this array to the instance generated by
		 * <code>getInstance</code>.
		 * @return	CIMInstance of the ConfigurationServiceJobElement association.
		 * @throws	CIMException when the association instance cannot be built.
		 * @see javax.wbem.cim.CIMInstance
		 */
		CIMInstance getConfigAssocInstance() throws CIMException {

			try {
				if (cimJobConfigAssoc == null) {
					CIMObjectPath assocop = new CIMObjectPath (
						"StorEdge_6120ConfigurationServiceJobElement");
					assocop.setNameSpace("\\root\\se6x20");
					cimJobConfigAssoc =
						StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(
							assocop, false, true, true, null);
				}

				if (configService == null) {
					CIMObjectPath csvcop = new CIMObjectPath (
						"StorEdge_6120StorageConfigurationService");

					csvcop.setNameSpace("\\root\\se6x20");

					poolcop = new CIMObjectPath ("StorEdge_6120StoragePool");

					poolcop.setNameSpace("\\root\\se6x20");

					poolclass = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(poolcop, false, true, true, null);

					// The service is chosen by matching its SystemName to this array's host; the
					// first match wins.
					CIMClass csvccls = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(csvcop, false, true, true, null);
					CIMInstance[] csvclist = RequestBroker.getInstance().enumerateInstances(getSystem(), csvcop, false, true, true, null, csvccls);
					if (csvccls == null || csvclist == null) {
						CIMException ce = new CIMException(CIMException.CIM_ERR_FAILED);
						ce.setDescription(CLASSNAME + ": ConfigService not found.");
						throw ce;
					}

					for (int i=0; i < csvclist.length; i++) {
						if (csvclist[i].getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(getSystem().getHost())) {
							configService = csvclist[i].getObjectPath();
							break;
						}
					}

					if (configService == null) {
						CIMException ce = new CIMException(CIMException.CIM_ERR_FAILED);
						ce.setDescription(CLASSNAME + ": ConfigService not found");
						throw ce;
					} else {
						WBEMDebug.trace3(CLASSNAME + ": configservice = "+configService);
					}
				}
			} catch (CIMException cex) {
				WBEMDebug.trace3(CLASSNAME + " Construction failed: ", cex);
				throw cex;
			}

			CIMInstance inst = cimJobConfigAssoc.newInstance();
			inst.setProperty("OwningElement", new CIMValue(configService));
			inst.setProperty("OwnedElement", new CIMValue(getInstance().getObjectPath()));
			return inst;
		}

		/**
		 * Returns an array of "user names" from the notify String that we have
		 * gotten from the CIM request.  Notify should have multiple "user names"
		 * delimited by a "," (comma).  If there is no notify field defined for a
		 * job, this method will instead return an empty array <code>new String[0]
		 * </code>
		 * @return	String[] of "user names" that should be notified when a job completes
		 */
		public String[] getNotifyList() {
			if (notify == null)
			    return new String[0];

			StringTokenizer tk = new StringTokenizer(notify, ",");
			String[] ids = new String[tk.countTokens()];
			int i = 0;
			while (tk.hasMoreElements()) {
				ids[i] = (String)tk.nextToken();
				i++;
			}
			return ids;
		}

		/**
		 * Returns parameters in String[] logargs for logging calls made against
		 * a storage volume.
		 * logargs[0] = the name of the volume involved in the operation.
		 * logargs[1] = hostname or IPaddress of the array.
		 * @return the String[] containing parameters of a volume operation, to be
		 *         logged
		 */
		public String[] getVolLogArgs() {
			String[] logargs = new String[2];
			logargs[0] = this.storagePoolName;
			logargs[1] = getSystem().getHost();
			return logargs;
		}

		/**
		 * Returns parameters in String[] logargs for logging calls made against
		 * a storage slice.
		 * logargs[0] = the name of the slice involved in the operation.
		 * logargs[1] = hostname or IPaddress of the array.
		 * logargs[2] = the name of the volume that the slice is associated with.
		 * @return the String[] containing parameters of a slice operation, to be
		 *         logged
		 */
		public String[] getSliceLogArgs() {
			String[] logargs = new String[3];
			logargs[0] = this.storageVolumeName;
			logargs[1] = getSystem().getHost();
			logargs[2] = this.storagePoolName;
			return logargs;
		}
	}// job

	/**
	 * Information on the jobthread that is running during this session.
	 */
	private static class JobThread extends Thread {

		/**
		 * True only while the thread is parked in wait() for job progress; abort interrupts only
		 * in that case.
		 */
		private boolean waiting;
		private boolean stopped;
		/**
		 * False while the thread idles waiting for new jobs; createJob uses it to decide whether
		 * to call trigger.
		 */
		private boolean isalive;
		/**
		 * Cleared by shutdown to end the outer loop after the current idle wait.
		 */
		private boolean exist;
		/**
		 * Set once the volinfo data shows initialization has begun, or 10 minutes after
		 * initstarttime. Until then an empty operation field is not taken as the end of
		 * initialization.
		 */
		public boolean initstarted;
		public long initstarttime;
		private final ModifyJobs owner;

		private JobThread (ModifyJobs owner) {

			this.owner = owner;

			waiting = false;
			stopped = false;
			isalive = false;
			exist   = true;
			initstarted = false;
			initstarttime = 0;
		}

		/**
		 * Starts running the main JobThread loop which will check for waiting jobs,
		 * and if there are any, run them and their affect on the array.
		 */
		public void run () {
			while (exist) {
				WBEMDebug.trace3("*JobThread* started ");
				isalive = true;
				while (true) {
					// The inner loop runs only while something is queued. A job left in activejob
					// after its run is therefore settled only when another job arrives.
					if (owner.waitq != null && owner.waitq.size() > 0) {
						waiting = false;
						WBEMDebug.trace3("*JobThread* next job ");
						try {
							// activejob is still set here only when the previous job had
							// deleteOnCompletion, or was left running in the OK state.
							if (owner.activejob != null) {
								if (!owner.activejob.status.equalsIgnoreCase ("OK")) {
									// deleteOnCompletion jobs vanish from both the jobs map and
									// the cache once they stop being OK.
									if (owner.activejob.deleteOnCompletion) {
										//Get rid of the cache completely
										synchronized (owner) {
										owner.jobs.remove(owner.activejob.instanceId+
												  owner.activejob.counter);
										}
										RequestBroker.getInstance().deleteSyntheticCacheInstance(owner.activejob.getInstance().getObjectPath());
										RequestBroker.getInstance().deleteSyntheticCacheInstance(owner.activejob.getConfigAssocInstance().getObjectPath());
									} else {
										//Make sure the updated instance makes it to the cache
										RequestBroker.getInstance().addSyntheticCacheInstance(owner.activejob.getInstance());
									}
									//Get rid of the running job's instance
									owner.activejob = null;
								} else {
									try {
										/* A still running createPool keeps being polled here
										   until it is initialized and can be mounted */
										owner.activejob.deleted = true;

										if (owner.activejob.type.equalsIgnoreCase ("createPool")) {
											owner.activejob.jobStatus = "initializing";
											synchronized (this) {
												waiting = true;
												// Up to 80 two-minute polls, that is about 160
												// minutes, waiting for update() to move the pool
												// from initializing to initialized.
												for (int retry = 0; retry < 80; retry++) {
													/* poll every two minutes */
													wait(120000);

													RequestBroker.getInstance().invalidateCache(owner.getSystem());

													// stop polling once the job is no longer OK and initializing
													if (!(owner.activejob.status.equalsIgnoreCase("OK") &&
													      owner.activejob.jobStatus.equalsIgnoreCase("initializing")))
													    break;
												}
												waiting = false;
											}

											// The pool is mounted only if initialization finished
											// cleanly; otherwise the job is left with its current
											// status.
											if (owner.activejob.jobStatus.
												equalsIgnoreCase("initialized")) {
												DevComm.getInstance().post(owner.getSystem(),
										 			owner.activejob.postIndex, "volMount");

												owner.activejob.jobStatus = "Mounted";
											}
										} else {
											// Only createPool can still be OK at this point, so
											// any other type is turned into an error.
											owner.activejob.status = "Error";
											throw new Exception ("Not a CreatePool job");
										}
									} catch (InterruptedException iex) {
										WBEMDebug.trace1(CLASSNAME, iex);
										waiting = false;
										owner.activejob.status = "Aborted";
										owner.activejob.jobStatus = "Aborted";
										cleanup (owner.activejob.postIndex);
									}

									// this is a usual status of one pass thru & still initializing

									if (owner.activejob.status.equalsIgnoreCase ("OK"))
									    owner.activejob.status = "Completed";

									/* Make sure updates of the completed job make it
									   to the cache so that someone can see it */
									if (!owner.activejob.deleted)
									    RequestBroker.getInstance().addSyntheticCacheInstance(owner.activejob.getInstance());
								}
							}

							try {
								synchronized (owner) {
								while (owner.waitq.size() > 0
									&& (owner.activejob == null || owner.activejob.deleted)) {
									/* Do not run any job that the user has deleted */
									owner.activejob = (Job)owner.waitq.get(owner.waitq.size() - 1);
									owner.waitq.remove(owner.waitq.size() - 1);

									if (owner.activejob.deleted)
									    owner.activejob = null;
								}
								}

								if (owner.activejob == null) {
									WBEMDebug.trace3("*JobThread* breaking out of loop ");
									break; // sleep/wait for a queued job
								} else {
									WBEMDebug.trace3("*JobThread* job="+owner.activejob.instanceId
												+owner.activejob.counter);
								}

								// Set before the type dispatch so the cached instance shows the
								// job as running.
								owner.activejob.status = "OK";

								/* Makes sure that a running job is output
								   so that someone can see it */
								if (!owner.activejob.deleted)
								    RequestBroker.getInstance().addSyntheticCacheInstance(owner.activejob.getInstance());

								if (owner.activejob.type.equalsIgnoreCase("createPool")) {
										createVol();
								} else if (owner.activejob.type.equalsIgnoreCase ("deletePool")) {
										deleteVol();
								} else if (owner.activejob.type.equalsIgnoreCase ("initializePool")) {
										initializeVol();
								} else if (owner.activejob.type.equalsIgnoreCase ("createVolume")) {
										createSlice();
								} else if (owner.activejob.type.equalsIgnoreCase ("createMappedVolume")) {
										createMappedSlice();
								} else if (owner.activejob.type.equalsIgnoreCase ("deleteVolume")) {
										deleteSlice();
								}
							} catch (Exception ex) {
								WBEMDebug.trace1("*JobThread* Exception:"+ex);
								WBEMDebug.trace1(CLASSNAME, ex);
								owner.activejob.status = "Error";
								owner.activejob.jobStatus = "Error";
								owner.activejob.errorDescription = ex.getMessage();
								owner.activejob.errorCode = 1;
								owner.activejob.elapsedTime = System.currentTimeMillis();
								// log the event

								try {
									if (owner.activejob.type.equalsIgnoreCase("createPool")) {
										LogAPI.staticLog ("POOL_CREATE_ERROR", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
									} else if (owner.activejob.type.equalsIgnoreCase("initializePool")) {
										LogAPI.staticLog ("POOL_INITIALIZE_ERROR", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
									} else if (owner.activejob.type.equalsIgnoreCase("deletePool")) {
										LogAPI.staticLog ("POOL_DELETE_ERROR", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
									} else if (owner.activejob.type.equalsIgnoreCase("createVolume")
										|| owner.activejob.type.equalsIgnoreCase("createMappedVolume")) {
										LogAPI.staticLog ("VOLUME_CREATE_ERROR", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
									} else if (owner.activejob.type.equalsIgnoreCase("deleteVolume")) {
										LogAPI.staticLog ("VOLUME_DELETE_ERROR", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
									}

								} catch (Exception ex2) { }
							}

						} catch (Exception exc) {
							WBEMDebug.trace1("*JobThread* Main Loop Exception: "+exc);
							WBEMDebug.trace1(CLASSNAME, exc);
							if (owner.activejob.status.equalsIgnoreCase ("OK"))
							    owner.activejob.status = "Error";
						}
						//Make sure this instance, whatever it is, gets to the cache for the update
						RequestBroker.getInstance().invalidateCache(owner.getSystem());
						if (!owner.activejob.deleted)
						    RequestBroker.getInstance().addSyntheticCacheInstance(owner.activejob.getInstance());
						// Jobs with deleteOnCompletion stay in activejob so the next pass can
						// remove them from the cache.
						if (!owner.activejob.deleteOnCompletion)
						    owner.activejob = null;
					} else {
						break;
					}
				}

				WBEMDebug.trace3("*JobThread* Terminating as no more jobs.");
				/* idle now, wait up to an hour for a queued job */
				try {
					synchronized (this) {
						isalive = false;
						if (owner.waitq == null || owner.waitq.size() == 0) {
							wait(60*60*1000);
						}
						isalive = true;
					}
				} catch (InterruptedException iex) {
					isalive = true;
				}
			} // while exit
		}

		private void createVol () throws Exception {
			WBEMDebug.trace3("*JobThread* createVol for "+owner.activejob.instanceId
										+owner.activejob.counter);

			stopped = false;
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";
			owner.activejob.startTime = System.currentTimeMillis();
			String unitIndex = null;
			String volIndex = null;
			// instanceId has the form host:unit:pool: with a trailing colon, so scanning back from
			// the end works even if the host contains colons. For "h:3:p1:", sep1=5, sep2=2 and
			// sep3=0, which gives unitIndex "3" and volIndex "p1".
			int sep1 = owner.activejob.instanceId.lastIndexOf (':');
			int sep2 = owner.activejob.instanceId.lastIndexOf (':', sep1-1);
			int sep3 = owner.activejob.instanceId.lastIndexOf (':', sep2-1);

			if (sep3 < 0) {
				WBEMDebug.trace3("*JobThread* ModifyJobs: instanceId malformed");
				owner.activejob.status = "Error";
				owner.activejob.jobStatus += "Error";
				owner.activejob.errorDescription = "Malformed instanceId";
				return;
			}

			unitIndex = owner.activejob.instanceId.substring (sep3+1, sep2);
			volIndex = owner.activejob.instanceId.substring (sep2+1, sep1);

			//Create pool
			owner.activejob.percentComplete = 0;
			if (!stopped) {
				owner.activejob.jobStatus = "Creating";

				try {
					// telnetcmd[3] names the lock target and telnetcmd[0] is the create command.
					// The lock is released even when the telnet call throws.
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[3], 2);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[0]);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[3]);
				}

			}
			RequestBroker.getInstance().invalidateCache(owner.getSystem());
			// discover to get the new pool instance so have its key and redefine postIndex for later use
			if (owner.poolcop == null) {
				owner.poolcop = new CIMObjectPath ("StorEdge_6120StoragePool");
				owner.poolcop.setNameSpace("\\root\\se6x20");
				owner.poolclass = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(owner.poolcop, false, true, true, null);
			}
			CIMInstance[] pools = null;

			pools = RequestBroker.getInstance().enumerateInstances(owner.getSystem(), owner.poolcop, false, true, true, null, owner.poolclass);
			String poolid;
			String poolname = null;
			if (pools == null) {
				throw new Exception ("Pool Creation Failed. Discovery didnot find" +
					(String)owner.activejob.postArgs.elementAt (2));
			}
			int j=0;
			for (; j < pools.length; j++) {
				WBEMDebug.trace3("pool["+j+"]="+pools[j]);
				poolname = (String) pools[j].getProperty ("ElementName").getValue().getValue();
				// postArgs element 2 is "name=value", and only the value is compared, ignoring
				// case, with the pool's ElementName.
				if (poolname.equalsIgnoreCase (owner.rhsValue (
					(String)owner.activejob.postArgs.elementAt(2)))) {

					poolid = (String) pools[j].getProperty ("PoolID").getValue().getValue();
					WBEMDebug.trace3("*JobThread* poolid="+poolid
							  +" old postIndex="+owner.activejob.postIndex);
					//redefine postIndex
					owner.activejob.postIndex.set (0, "unitIndex=" +
						poolid.substring (poolid.indexOf('u')+1, poolid.indexOf('v')));

					owner.activejob.postIndex.set (1, "volIndex=" +
						poolid.substring (poolid.indexOf('v')+1));

					WBEMDebug.trace3("*JobThread* pool postIndex="+owner.activejob.postIndex);

					break;
				}
			}
			if (j == pools.length) {
				throw new Exception ("Pool Creation Failed. Discovery didnot find" +
					(String)owner.activejob.postArgs.elementAt (2));
			}

			/* Initialize -- its probably going to take a LONG time */
			if (!stopped) {
				DevComm.getInstance().post (owner.getSystem(), owner.activejob.postIndex, "volInit");
				owner.activejob.jobStatus = "Initializing";
			}

			// Starts the 10-minute clock used by update() to treat initialization as begun even if
			// the array has not reported it yet.
			initstarted = false;
			initstarttime = System.currentTimeMillis();
			jobWait();

			// jobWait reports failure through status rather than by throwing.
			if (owner.activejob.status.equalsIgnoreCase ("Error")) {
				throw new Exception ("Error in initializing StoragePool");
			}

			if (owner.activejob.status.equalsIgnoreCase ("Aborted")) {
				stopped = true;
			}
			/* Mount and account for it */
			if (!stopped) {
				owner.activejob.jobStatus = "Mounting";

				try {
					// telnetcmd[2] is the mount command; telnetcmd[3] is again the lock target.
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[3], 4);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[2]);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[3]);
				}

				owner.activejob.percentComplete = 100;
			}

			owner.activejob.elapsedTime = System.currentTimeMillis();

			/* the ending */

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("POOL_CREATE_ABORT", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());

			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("POOL_CREATE", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* createVol end "+owner.activejob.instanceId
										+owner.activejob.counter);

			Thread.yield(); /* be somewhat fair */
		}

		private void initializeVol () throws Exception {
			WBEMDebug.trace3("*JobThread* initializeVol "+owner.activejob.instanceId
										+owner.activejob.counter);
			stopped = false;
			owner.activejob.startTime = System.currentTimeMillis();
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";

			/* Initialize -- its probably going to take a LONG time */
			if (!stopped) {
				DevComm.getInstance().post (owner.getSystem(), owner.activejob.postIndex, "volInit");
				owner.activejob.jobStatus = "Initializing";
			}

			initstarted = false;
			initstarttime = System.currentTimeMillis();
			jobWait();
			if (owner.activejob.status.equalsIgnoreCase ("Error")) {
				throw new Exception ("Error in initializing StoragePool");
			}

			if (owner.activejob.status.equalsIgnoreCase ("Aborted")) {
				stopped = true;
			}

			/* Mount and account for it */
			if (!stopped) {
				owner.activejob.jobStatus = "Mounting";
				WBEMDebug.trace3("*JobThread* mounting initialized Vol "+owner.activejob.postIndex);

				try {
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[2], 4);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[1]);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[2]);
				}

				owner.activejob.percentComplete = 100;
			}

			owner.activejob.elapsedTime = System.currentTimeMillis();

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("POOL_INITIALIZE_ABORT", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("POOL_INITIALIZE", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* initializeVol end "+owner.activejob.instanceId
										+owner.activejob.counter);

			Thread.yield(); /* be somewhat fair */
		}

		private void deleteVol () throws Exception {
			WBEMDebug.trace3("*JobThread* deleteVol "+owner.activejob.instanceId
										+owner.activejob.counter);
			stopped = false;
			owner.activejob.startTime = System.currentTimeMillis();
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";
			owner.activejob.percentComplete = 0;
			if (!stopped) {
				owner.activejob.jobStatus = "Deleting";

				try {
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[2], 5);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[0]);
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[2]);
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[2], 3);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[1]);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[2]);
				}
			}

			// no wait strategy since telnet op returns after deletion
			owner.activejob.percentComplete = 100;
			owner.activejob.elapsedTime = System.currentTimeMillis();

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("POOL_DELETE_ABORT", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("POOL_DELETE", owner.activejob.getVolLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* deleteVol end "+owner.activejob.instanceId
										+owner.activejob.counter);

			Thread.yield(); /* be somewhat fair */
		}

		private void createMappedSlice() throws Exception {
			WBEMDebug.trace3("*JobThread* createMappedSli "+owner.activejob.instanceId
										+owner.activejob.counter);
			stopped = false;
			owner.activejob.startTime = System.currentTimeMillis();
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";
			owner.activejob.percentComplete = 0;
			if (!stopped) {
				owner.activejob.jobStatus = "Deleting";
				DevComm.getInstance().telnetPost (owner.getSystem(),
					owner.activejob.telnetcmd[0]);
			}

			//Get access to the slice object so that we can add the stuff we want
			RequestBroker.getInstance().invalidateCache(owner.getSystem());
			CIMObjectPath volOp = new CIMObjectPath("StorEdge_6120StorageVolume");
			volOp.setNameSpace("\\root\\se6x20");
			CIMInstance[] vols =
				RequestBroker.getInstance().enumerateInstances(owner.getSystem(),
									       volOp,
									       false,
									       true,
									       false,
									       null,
									       null);
			CIMInstance ourVol = null;
			// A volume is matched when the first entry of OtherIdentifyingInfo equals the job's
			// volume name exactly, with case counting.
			for (int i = 0; vols != null && i < vols.length; i++) {
				// the volume name is the first entry of OtherIdentifyingInfo
				String instName =
					(String)((Vector) vols[i].getProperty("OtherIdentifyingInfo").getValue().getValue()).get(0);
				if (instName.equals(owner.activejob.storageVolumeName)) {
					ourVol = vols[i];
					break;
				}
			}

			if (null == ourVol) {
				WBEMDebug.trace1("Could not find instance of StorageVolume that we are looking for, "+
					         owner.activejob.storageVolumeName);
				CIMException ce = new CIMException(CIMException.CIM_ERR_NOT_FOUND);
				ce.setDescription("StorageVolume " + owner.activejob.storageVolumeName + " was not found");
				throw ce;
			}

			// A copy of the discovered volume with the same properties, which setInstance then
			// applies back to the array.
			CIMInstance newVol = ourVol.filterProperties (null, true, true);

			if (null != owner.activejob.postArgs.get(5)) {
				newVol.setProperty("DeviceNumber", new CIMValue(((UnsignedInt16)owner.activejob.postArgs.get(5)).toString()));
			}

			if (null != owner.activejob.postArgs.get(6)) {
				String defAccess = ((UnsignedInt16)owner.activejob.postArgs.get(6)).toString();
				// Access codes 2, 3 and 4 map to the array's words; any other value is passed
				// through as its decimal string.
				if (defAccess.equals("2")) {
					defAccess = "None";

				} else if (defAccess.equals("3")) {
					defAccess = "Read/Write";

				} else if (defAccess.equals("4")) {
					defAccess = "Read-only";
				}

				Vector defVector = new Vector();
				defVector.add(defAccess);
				newVol.setProperty("AccessType", new CIMValue(defVector));
			}

			ModifyBroker.getInstance().setInstance(newVol.getObjectPath(), newVol, true, null);

			owner.activejob.percentComplete = 100;
			owner.activejob.elapsedTime = System.currentTimeMillis();

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("VOLUME_CREATE_ABORT", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("VOLUME_CREATE", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* createMappedSli end "+owner.activejob.instanceId
										 +owner.activejob.counter);
			Thread.yield(); //be somewhat fair
		}

		private void createSlice () throws Exception {
			WBEMDebug.trace3("*JobThread* createSli "+owner.activejob.instanceId
										+owner.activejob.counter);
			stopped = false;
			owner.activejob.startTime = System.currentTimeMillis();
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";
			owner.activejob.percentComplete = 0;

			if (!stopped) {
				owner.activejob.jobStatus = "Deleting";

				try {
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[1], 0);
					DevComm.getInstance().telnetPost (owner.getSystem(), owner.activejob.telnetcmd[0]);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[1]);
				}

			}

			owner.activejob.percentComplete = 100;
			owner.activejob.elapsedTime = System.currentTimeMillis();

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("VOLUME_CREATE_ABORT", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("VOLUME_CREATE", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* createSli end "+owner.activejob.instanceId
										+owner.activejob.counter);
			Thread.yield(); /* be somewhat fair */
		}

		private void deleteSlice () throws Exception {
			WBEMDebug.trace3("*JobThread* deleteSli "+owner.activejob.instanceId
										+owner.activejob.counter);

			stopped = false;
			owner.activejob.startTime = System.currentTimeMillis();
			owner.activejob.jobStatus = "Started";
			owner.activejob.status = "OK";
			owner.activejob.percentComplete = 0;
			//The delete command asks for confirmation, so a multi-step
			//telnet exchange is used to answer it.
			if (!stopped) {
				owner.activejob.jobStatus = "Deleting";

				// The first command is answered by "Continue ?" and then confirmed with "y". The
				// second response pattern must then appear, and any of dserrs counts as failure.
				// Waits are 30 s and 120 s.
				String[] dscmds = {owner.activejob.telnetcmd[0], "y"};
				String[] dsresp = {"Continue ?",":/:<"};
				String[] dserrs = {"ERROR", "usage: ", "Command not reentrant", "Command not found"};
				int[] dswait = {30000, 120000};

				try {
					ModifyConfigService.createStorADELock(owner.activejob.telnetcmd[1], 1);
					DevComm.getInstance().telnetMultiPost (owner.getSystem(), dscmds, dsresp, dserrs, dsresp, dswait);
				} finally {
					ModifyConfigService.removeStorADELock(owner.activejob.telnetcmd[1]);
				}
			}

			owner.activejob.percentComplete = 100;
			owner.activejob.elapsedTime = System.currentTimeMillis();

			if (stopped) {
				owner.activejob.status = "Aborted";
				owner.activejob.jobStatus += "Aborted";
				LogAPI.staticLog ("VOLUME_DELETE_ABORT", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			} else {
				owner.activejob.jobStatus = "Completed";
				owner.activejob.status = "Completed";
				LogAPI.staticLog ("VOLUME_DELETE", owner.activejob.getSliceLogArgs(), owner.activejob.getNotifyList());
			}

			WBEMDebug.trace3("*JobThread* deleteSli end "+owner.activejob.instanceId
										+owner.activejob.counter);

			Thread.yield(); //be somewhat fair
		}

		/**
		 * waking up a sleeping Thread while it is sleeping.
		 */
		public synchronized void trigger () {
			WBEMDebug.trace3("ModifyJobs jobthread trigger-ed ");
			notifyAll();
		}

		/**
		 * Waits for the volume initialization of the active job to finish,
		 * stall or fail.
		 */
		private void jobWait () {
			Thread.yield();
			try {
				synchronized (this) {
					waiting = true;
					WBEMDebug.trace3("*JobThread* Wait "+owner.activejob.instanceId
													+owner.activejob.counter);

					// job is stopped, errored, or finished
					boolean keepTrying = true;
					// number of consecutive retries with no progress
					int stalledCount = 0;
					while (keepTrying) {

						// poll once a minute
						wait(60000);

                        int oldPercentComplete = owner.activejob.percentComplete;
                        owner.update();
						WBEMDebug.trace3("*JobThread* old % complete: " + oldPercentComplete + "  new % complete: " + owner.activejob.percentComplete);
                        if (oldPercentComplete == owner.activejob.percentComplete)
                            stalledCount++;
                        else
                            stalledCount = 0;
                        if (owner.activejob.status.equalsIgnoreCase ("OK") &&
						    owner.activejob.jobStatus.equalsIgnoreCase("initializing"))
                        {
                            if (stalledCount > ModifyJobs.MAX_STALL_COUNT)
                                // no progress for too long, give up on the init
                            {	WBEMDebug.trace1("*JobThread* stalled for too long with no progress. Will abort initialization after %complete: "+owner.activejob.percentComplete);
                                keepTrying = false;
                            }
                        }
                        else
                        {
					    WBEMDebug.trace3("*JobThread* job not OK or initializing, so will no longer update status.");
                            keepTrying = false;
                        }

					}
					WBEMDebug.trace3("*JobThread* Wait end "+owner.activejob.instanceId
													+owner.activejob.counter);
					waiting = false;
				}

				WBEMDebug.trace3("*JobThread* %complete="+owner.activejob.percentComplete);
				// Anything short of "initialized" posts volAbort. A job still OK becomes Error,
				// while an Aborted or Error job keeps its status.
				if (!owner.activejob.jobStatus.equalsIgnoreCase("initialized"))
                            {	if (owner.activejob.status.equalsIgnoreCase ("OK")) {
                                    owner.activejob.jobStatus += "Error";
                                    owner.activejob.status = "Error";
                                }
                                owner.activejob.errorDescription = "Error in vol initializing";
                                cleanup (owner.activejob.postIndex);
                            }
				if (stopped) {
					/* either cancelled by user, or timed out */
				}
			} catch (InterruptedException iex) {
				stopped = true;
				waiting = false;
				cleanup (owner.activejob.postIndex);
			}
		}

		public void abort () {
			WBEMDebug.trace3("*JobThread* Abort "+owner.activejob.instanceId
											+owner.activejob.counter);
			stopped = true;
			owner.activejob.status = "Aborted";
			owner.activejob.jobStatus += "Aborted";

			if (waiting) {
				interrupt();
			}
		}

		/**
		 * Failures posting volAbort are logged and swallowed, so cleanup never throws.
		 */
		private void cleanup (Vector postv) {
			WBEMDebug.trace3("*JobThread* Cleanup "+owner.activejob.instanceId
											+owner.activejob.counter);
			try {
				DevComm.getInstance().post (owner.getSystem(), postv, "volAbort");
			} catch (Exception aex) {
				WBEMDebug.trace3("*JobThread* Exception during jobthread cleanup"+owner.activejob+aex);
			}
		}
	}

	/**
	 * Maximum number of consecutive polling intervals during which the
	 * progress % increases by 0%. This insures that if the array
	 * reports no progress for MAX_STALL_COUNT consecutive intervals,
	 * that progress has essentially stopped and the operation can
	 * be considered abandoned.
	 */
	private static final int MAX_STALL_COUNT = 120;

	/**
	 * Returns the ModifyJobs instance for a particular array.
	 * @param hostname	the hostname for the array in question
	 * @return	the ModifyJobs instance for a particular array. This method is
	 *		required by ModifyBroker to utilize ModifyModules.
	 */
	public static ModifyJobs getInstance (String hostname) {
		return (ModifyJobs) ModifyBroker.getInstance().getModule (hostname, CLASSNAME);
	}

	/**
	 * Static method for updating Jobs when there is an array hostname passed in
	 * @param hostname	The hostname of the array for which the jobs Update is attempting to execute
	 * @throws CIMException when there is an enumeration problem.
	 */
	public static void update(String hostname) throws CIMException {
		WBEMDebug.trace3(CLASSNAME + ": in ModifyJob.update() with hostname=" + hostname);
		if (staticclassop == null) {
			staticclassop = new CIMObjectPath("StorEdge_6120ConcreteJob");
			staticclassop.setNameSpace("\\root\\se6x20");
		}


		CIMInstance[] disjobs = RequestBroker.getInstance().enumerateInstances(staticclassop, false, true, true, null, null);
		if (disjobs == null) {
			WBEMDebug.trace3(CLASSNAME + ": Discovery returned no jobs.");
			return;
		} else {
			WBEMDebug.trace3(CLASSNAME + ": Discovery returned " + disjobs.length + " jobs.");
		}

		for (int i=0; i<disjobs.length; i++) {
			if (RequestBroker.getInstance().isSyntheticCacheInstance(disjobs[i].getObjectPath())) {
				WBEMDebug.trace3(CLASSNAME + ": is user job");
			} else {
				WBEMDebug.trace3(CLASSNAME + ": is retrieved job");
				RequestBroker.getInstance().deleteInstance(disjobs[i].getObjectPath());
			}
		}
		WBEMDebug.trace3(CLASSNAME + ": returning from ModifyJob.update() ");
	}

	/**
	 * Calling this ModifyJob instance's status updater.
	 * This method updates the status of a job by parsing the relevant uploaded file
	 * containing volume info and status, and processing it with the InstanceFormer xml parser.
	 */
	void update() {
		ArrayList disjobs = null;
		InputStream inStream = null;
		try {
			inStream = DevComm.getInstance().get(getSystem(), T4FILENAME);
			disjobs = (ArrayList)InstanceFormer.parseXml(inStream);

		} catch (StorEdgeIOException ioex) {
			WBEMDebug.trace1(CLASSNAME + ": StorEdgeIOException" + ioex.getMessage() , ioex);
			if (ioex.getType() == 1
				&& getSystem().permitUpload()) {
				try {
					FileInputStream file = new FileInputStream(T4_VOL_INFO_FILE);
					if (file != null) {
						try {
							Uploader.upload(getSystem(), file, T4FILENAME);
						} finally {
							file.close();
						}
						InputStream retryStream = DevComm.getInstance().get(getSystem(), T4FILENAME);
						try {
							disjobs = (ArrayList)InstanceFormer.parseXml(retryStream);
						} finally {
							if (retryStream != null) {
								retryStream.close();
							}
						}
					} else {
						WBEMDebug.trace1("Unable to find volinfo file to upload.");
                    }
				} catch (Exception ex) {
					WBEMDebug.trace1(CLASSNAME + ": ERROR: Uploading " + T4FILENAME, ex);
				}
			}
		} catch (Exception ex) {
			WBEMDebug.trace1(CLASSNAME + ": ERROR: Error retrieving " + T4FILENAME);
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ignore) {}
			}
		}

		if (disjobs == null) {
			WBEMDebug.trace3(CLASSNAME + ": ERROR: Discovery returned no jobs.");
			return;
		}
		WBEMDebug.trace3(ModifyJobs.CLASSNAME + ": num of Jobs = " + disjobs.size() );

		boolean updated = false;
		for (int i=0; i<disjobs.size(); i++) {
		CIMInstance disjob = (CIMInstance)disjobs.get(i);

		WBEMDebug.trace3(CLASSNAME + ": " + i + disjob.getObjectPath());
		String instanceId = (String)disjob.getProperty("InstanceID").getValue().getValue();

		// Only an initializing pool job whose instanceId equals the entry's InstanceID, ignoring
		// case, is updated; every other entry is skipped.
		if (activejob == null
                    || (!activejob.type.equalsIgnoreCase ("createPool")
                        && !activejob.type.equalsIgnoreCase ("initializePool"))
                    || !activejob.jobStatus.equalsIgnoreCase("initializing")
                    || !compareIds (activejob.instanceId, instanceId) )
                    {
                        continue;
		}

		updated = true;
		WBEMDebug.trace3(CLASSNAME + ": is active job");

		activejob.percentComplete = ((UnsignedInt16)disjob.getProperty ("PercentComplete").getValue().getValue()).intValue();
		String desc = (String)disjob.getProperty ("Description").getValue().getValue();
		// Description has the form wwn:volstatus:operation. With "W1:unmounted:" the WWN is "W1",
		// volstatus is "unmounted" and the operation is empty, because the remaining colon is the
		// last character.
		activejob.volWWN = desc.substring (0,desc.indexOf(':'));
		WBEMDebug.trace3(ModifyJobs.CLASSNAME + ": volWWN:volStatus:volOper = " + desc);
		// eat up the wwn
		desc = desc.substring (desc.indexOf(':')+1,desc.length());

		String volstatus = desc.substring (0,desc.indexOf(':'));
		boolean running = true;
		// Only trigger off the end of the volinfo file if the initialization process has definitely started
		if ( desc.indexOf(':') == desc.length()-1 && jobthread.initstarted )
                    running = false;

		// a non-empty operation field means initialization has started
		if ( desc.indexOf(':') != desc.length()-1 ) {
            jobthread.initstarted = true;
		}

		activejob.elapsedTime = System.currentTimeMillis();

		WBEMDebug.trace3(CLASSNAME + ": running=" + running);
		WBEMDebug.trace3(CLASSNAME + ": volOperProgress=" + activejob.percentComplete);
		WBEMDebug.trace3(CLASSNAME + ": status=" + activejob.jobStatus);

		// After 10 minutes (600000 ms) from initstarttime, initialization is treated as started
		// even without an operation having been seen.
		if ((jobthread.initstarted) || ((activejob.elapsedTime - jobthread.initstarttime) > (10*60*1000)))
            jobthread.initstarted = true;

		// A finished volume must be back in "unmounted" to count as initialized; any other status
		// is recorded as jobStatus and the job becomes Error.
		if ( !running || activejob.percentComplete == 100 ) {

			if (volstatus.equalsIgnoreCase ("unmounted"))
			    activejob.jobStatus = "initialized";
            else
            {
                activejob.jobStatus = volstatus;
                activejob.status = "Error";
            }
		}
		RequestBroker.getInstance().addSyntheticCacheInstance (activejob.getInstance());
		break;
	}
		// The volume has disappeared from the file after init started, so the waiting job is
		// failed and the thread is woken to act on it.
		if (!updated) {
			/* to ensure that status is finalised for initpool when no vol */
			if ((activejob != null)
				&& (!activejob.deleted)
				&& (jobthread.initstarted)
				&& (activejob.jobStatus.equalsIgnoreCase ("initializing"))
				&& (activejob.type.equalsIgnoreCase ("createPool")
				|| activejob.type.equalsIgnoreCase ("initializePool"))) {
				WBEMDebug.trace3(CLASSNAME + ": Aborting Pool activejob");
				activejob.status = "Error";
				jobthread.trigger();
			}
		}
	}

	/**
	 * This method initializes user jobs already running on the StorEdge array when
	 * starting up ArrayController.
	 */
	private void initSynCache() {
		try {
			initialized = true;
			if (classop==null) {
				classop = new CIMObjectPath ("StorEdge_6120ConcreteJob");
				classop.setNameSpace("\\root\\se6x20");
			}

			if (cimJob == null) {
				cimJob = StorEdge_6120ArrayProvider.getCIMOMHandle().getClass(classop, false, true, true, null);
			}

			CIMInstance[] disjobs = RequestBroker.getInstance().enumerateInstances(getSystem(), classop, false, true, true, null, cimJob);

			if (disjobs == null || disjobs.length == 0)
			    return;



			for (int i=0; i<disjobs.length; i++) {
				if (RequestBroker.getInstance().isSyntheticCacheInstance (disjobs[i].getObjectPath()))
				    continue;

				String instanceId = (String)disjobs[i].getProperty ("InstanceID").getValue().getValue();
				/* tells if this job is running */
				int perComp = ((UnsignedInt16)(disjobs[i].getProperty ("PercentComplete").getValue().getValue())).intValue();
				if ( perComp >= 100 || perComp <= 0 )
				{   RequestBroker.getInstance().deleteInstance(disjobs[i].getObjectPath());
                    continue;
                }

				/* a running job is resumed as a pool creation that is initializing */
				activejob = new Job();
				activejob.type = "createPool";
				activejob.instanceId = instanceId;
				activejob.counter = 0;
				activejob.startTime = System.currentTimeMillis();

				String desc = (String)disjobs[i].getProperty("Description").getValue().getValue();
        			activejob.volWWN = desc.substring (0,desc.indexOf(':'));

				Vector postv = new Vector();
				// Scanned forward from the first colon, so "h:3:p1:" yields unitIndex "3" and
				// volIndex "p1"; this assumes the host part has no colon.
				int col1 = instanceId.indexOf (':');
				int col2 = instanceId.indexOf (':', col1+1);
				int col3 = instanceId.indexOf (':', col2+1);
				postv.add ("unitIndex=" + instanceId.substring (col1+1, col2));
				postv.add ("volIndex=" + instanceId.substring (col2+1, col3));
				activejob.postIndex = postv;

                boolean running = true;
				if ( (desc.indexOf(':') == desc.length()-1 ) ){
					running = false;
				}
				if (!running) {
					activejob.status = "Error";
                    activejob = null;
                    return;
                }

				activejob.status = "OK";
				jobs.put (activejob.instanceId + activejob.counter, activejob);

				activejob.percentComplete = perComp;
				activejob.jobStatus = (String)disjobs[i].getProperty("JobStatus").getValue().getValue();
            			RequestBroker.getInstance().addSyntheticCacheInstance (activejob.getInstance());
				RequestBroker.getInstance().addSyntheticCacheInstance (activejob.getConfigAssocInstance());


				// A resumed job is queued only into an empty queue, ahead of anything submitted
				// later.
				if (waitq.size() == 0) {
					waitq.add (0, activejob);
					if (jobthread.isAlive())
					    jobthread.trigger();
				}
                           RequestBroker.getInstance().deleteInstance(disjobs[i].getObjectPath());
			}

		} catch (CIMException cex) {
			WBEMDebug.trace3(CLASSNAME + ": Error adding active job:" + cex);
		}
	}

	/**
	 * ModifyJobs constructor method, as with other ModifyModules, this method
	 * should not be called directly, but is called when getInstance is called
	 * and the ModifyJobs instance has not yet been created.
	 * @param t4 the ArrayObject for this array.
	 * @throws Exception when the base module cannot be constructed.
	 */
	public ModifyJobs (ArrayObject t4) throws Exception {
		super (t4);

		try {
                	InputStream propStream = new FileInputStream(PROPS);
                    Properties props = new Properties();
                    try {
                        props.load(propStream);
                    } finally {
                        propStream.close();
                    }
                    T4FILENAME = props.getProperty(FILENAME, T4FILENAME);
                    WBEMDebug.trace3(CLASSNAME + ": fileName = " + T4FILENAME);
                } catch (Exception e) {
                WBEMDebug.trace1(CLASSNAME + ": Unable to load properties!", e);
               }


        	sysId = getSystem().getHost();
		jobcounter = 1;

		jobthread = new JobThread(this);
		jobthread.setName("StorEdge JobThread " + getSystem().getHost());
		jobthread.setDaemon(true);
		jobthread.start();
	}

	/**
	 * Shuts down ModifyJobs including halting current job processing and
	 * removing job-related cache elements using RequestBroker. This is
	 * necessary during ArrayController shutdown.
	 * @see RequestBroker
	 */
	public void shutdown() {
        	WBEMDebug.trace1(CLASSNAME + ": Shutting down jobs module " + this);
        	jobthread.exist = false;
       		waitq = null;

       		if (activejob != null && !activejob.deleted)
		    	jobthread.abort();

		// clean up syntheticCache of user jobs
		Iterator keys = jobs.keySet().iterator();
		WBEMDebug.trace1(CLASSNAME + ": Cleaning up " + jobs.size() +
					     " jobs for array " + getSystem().getHost());
		while (keys.hasNext()) {
			Job job = (Job)jobs.get(keys.next());
			try {
				RequestBroker.getInstance().deleteSyntheticCacheInstance(job.getInstance().getObjectPath());
				RequestBroker.getInstance().deleteSyntheticCacheInstance(
					job.getConfigAssocInstance().getObjectPath());
			} catch (CIMException ex) {
				WBEMDebug.trace1(CLASSNAME + ": Exception in shutdown", ex);
			}
		}

        jobs = null;
	}

	/**
	 * The main method for this class. All ModifyModules support this method which is called by
	 * ModifyBroker to perform a modification (create, set, delete, or perform-method). Requests
	 * operate primarily on cached instance objects, but in some special cases may require
	 * processing of parameters, requiring further cached instances to be accessed, deleted, or
	 * modified.
	 *
	 * @param request The modification request object.
	 * @return true if the request was handled; false if the class is not one of this module's.
	 *         If the modification caused state changes in other instances (besides the one
	 *         referred to by the request), the affected instances should be altered in
	 *         syntheticCache through RequestBroker.
	 * @throws CIMException on attempts to create, on unsupported requests or methods, and on
	 *         aborting a running job that cannot be aborted.
	 * @throws ArrayException when there is a problem with the cached instance.
	 * @see ModifyRequest
	 * @see RequestBroker
	 */
	public boolean handleRequest (ModifyRequest request) throws CIMException, ArrayException {
		WBEMDebug.trace3(CLASSNAME + ": entered handleRequest");
		boolean validClass = false;
		String classname = request.getCIMClassName ();

		for (int i=0; i<classes.length; i++) {
			if (classname.equalsIgnoreCase (classes[i])) {
				validClass = true;
				break;
			}
		}

		if (!validClass)
		    return false;

		if (request instanceof SetRequest) {

			Properties props = ((SetRequest)request).getProperties();

			Job job = (Job)jobs.get (props.getProperty ("InstanceID"));

			// Unknown InstanceIDs are accepted silently, and true still marks the request as
			// handled here.
			if (job == null) {
				return true;
			}

			if (props.getProperty ("Description") != null)
			    job.description = props.getProperty ("Description");

			if (props.getProperty ("Name") != null)
			    job.name = props.getProperty ("Name");

			if (props.getProperty ("Notify") != null) {
				/* Notify cannot be changed once the job has finished */
				if (job.status.equalsIgnoreCase
					 ("Completed")
					|| job.status.equalsIgnoreCase
					 ("Aborted")
					|| job.status.equalsIgnoreCase
					 ("Error"))
				    throw
					new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);

				job.notify = props.getProperty ("Notify");
			}

			// Any value other than "true" (ignoring case) sets the flag to false.
			if (props.getProperty ("DeleteOnCompletion") != null)
			    job.deleteOnCompletion = Boolean.valueOf (props.getProperty ("DeleteOnCompletion")).booleanValue();

			//since state change on job instance, add to syntheticCache
			RequestBroker.getInstance().addSyntheticCacheInstance (job.getInstance());
			return true;
		} else if (request instanceof CreateRequest) {
			throw new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);

		} else if (request instanceof DeleteRequest) {
			Job job = null;
			Vector props = request.getObjectPath().getKeys();

			for (int i=0; i<props.size(); i++) {
				if (((CIMProperty)props.elementAt(i)).getName().equals ("InstanceID"))
				    job = (Job)jobs.get ((String)(((CIMProperty)props.elementAt(i)).
						      getValue().getValue() ));

			}

			if (job == null /*instanceId not found*/)
			    return true;

			// A running job is aborted before removal, since once removed nothing else refers to
			// it to stop it.
			if (job == activejob) { /* cant stop it later so stop it now */
				jobthread.abort ();
			}

			job.deleted = true;

 			// get rid of them both from local storage and syntheticCache
			jobs.remove (job.instanceId + job.counter);
			RequestBroker.getInstance().deleteSyntheticCacheInstance(job.getInstance().getObjectPath());
			RequestBroker.getInstance().deleteSyntheticCacheInstance(job.getConfigAssocInstance().getObjectPath());

			return true;

		} else if (request instanceof InvokeRequest) {
			if (!((InvokeRequest)request).getMethodName().equalsIgnoreCase("killJob"))
				throw new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);

			Job job = null;

			Vector props = request.getObjectPath().getKeys();

			for (int i=0; i<props.size(); i++) {
				if (((CIMProperty)props.elementAt(i)).getName().equalsIgnoreCase ("InstanceID"))
				    job = (Job)jobs.get ((String)(((CIMProperty)props.elementAt(i)).
						getValue().getValue()));
			}

			if (job == null /*instanceId not found */)
			    return true;

			String[] args = new String[1];
			args[0] = job.instanceId + job.counter;

			// A queued job is only marked deleted and aborted; the thread discards it when it
			// reaches it in the queue.
			if (job.status.equalsIgnoreCase ("Dormant")) {
				job.deleted = true;
				job.status = "Aborted";
				job.jobStatus = "Aborted";
				// put the aborted state of the job into the cache
				RequestBroker.getInstance().addSyntheticCacheInstance (job.getInstance());
				LogAPI.staticLog ("ARRAY_JOB_TERMINATION", args, job.getNotifyList());
			} else if (job.status.equalsIgnoreCase ("Completed")) {
				return true;

			} else if (job.status.equalsIgnoreCase ("Aborted")) {
				return true;

			} else if (job.status.equalsIgnoreCase ("Error")) {
				return true;

			} else if (job.status.equalsIgnoreCase ("OK")) {
				// Only pool creation and initialization can be interrupted while running; other
				// running types throw CIM_ERR_NOT_SUPPORTED.
				if (job.type.equalsIgnoreCase ("createPool")
					|| job.type.equalsIgnoreCase ("initializePool")) {

					// only pool creation and initialization can be aborted while running
					jobthread.abort();
					// put the aborted state of the job into the cache
					RequestBroker.getInstance().addSyntheticCacheInstance (job.getInstance());
					LogAPI.staticLog ("ARRAY_JOB_TERMINATION", args, job.getNotifyList());

				} else {
					WBEMDebug.trace3(CLASSNAME + ": Abort failure on "
						+ job.type + " for "
						+ job.instanceId+job.counter);
					CIMException cimex = new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);
					cimex.setDescription("This Operation cannot be aborted while running");
					throw cimex;
				}
			} else {
				WBEMDebug.trace3(CLASSNAME + ": Job.Status undefined");
			}

			if (job.deleteOnCompletion) {
				//Get rid of entire job instance
				jobs.remove (job.instanceId + job.counter);
				RequestBroker.getInstance().deleteSyntheticCacheInstance(job.getInstance().getObjectPath());
				RequestBroker.getInstance().deleteSyntheticCacheInstance(job.getConfigAssocInstance().getObjectPath());
			}
			return true;

		} else {
			throw new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);
		}
	}

	/**
	 * posts the creation of a job to the queue for future running. This in
	 * turn calls addSyntheticCacheInstance to put the Job instance local data
	 * into CIMInstance form for pulling into an EnumerateInstanceNames request.
	 * @param jobType the job one of createPool, deletePool, initializePool,
	 * createVolume, createMappedVolume, or deleteVolume.
	 * @param postArgs the arguments required for the jobType.
	 * @return CIMObjectPath for the job created
	 *
	 * @see RequestBroker
	 */
	public CIMObjectPath createJob (String jobType, Vector postArgs) {
		return createJob(jobType, postArgs, null);
	}

	/**
	 * posts the creation of a job to the queue for future running. This in
	 * turn calls addSyntheticCacheInstance to put the Job instance local data
	 * into CIMInstance form for pulling into an EnumerateInstanceNames request.
	 * @param jobType the job one of createPool, deletePool, initializePool,
	 * createVolume, createMappedVolume, or deleteVolume.
	 * @param postArgs the arguments required for the jobType
	 * @param telcmd the String[] of telnet commands needed to complete this
	 * job.
	 * @return CIMObjectPath for the job created
	 *
	 * @see RequestBroker
	 */
	public CIMObjectPath createJob (String jobType, Vector postArgs, String[] telcmd) {
		return createJob (jobType, postArgs, telcmd, null);
	}

    /**
     * Posts the creation of a job to the queue for future running. This in
     * turn calls <code>RequestBroker.addSyntheticCacheInstance</code> to put
     * the job instance data into CIMInstance form.
     * @param jobType the job, one of: createPool, deletePool, initializePool,
     * createVolume, createMappedVolume, or deleteVolume.
     * @param postArgs the arguments required for the jobType
     * @param telcmd the String array of telnet commands needed to complete this
     * job
     * @param jobDescription a String describing the job
     * @return CIMObjectPath for the job created, or null if it could not be
     * added to the cache
     * @see Job
     * @see RequestBroker
     */
    public CIMObjectPath createJob (
		String jobType, Vector postArgs, String[] telcmd, String jobDescription) {

		String unitId;
		String volId;

        WBEMDebug.trace3(CLASSNAME + ": createJob " + jobType + postArgs);
        unitId = rhsValue((String)postArgs.elementAt(0));
        volId = rhsValue((String)postArgs.elementAt(1));

		Job job = new Job();
		WBEMDebug.trace3(CLASSNAME + ": past element 1 & 2");
		job.type = jobType;
		job.postArgs = postArgs;
		job.telnetcmd = telcmd;
		Vector postv = new Vector();
		postv.add ("unitIndex=" + unitId);
		postv.add ("volIndex=" + volId);
		job.postIndex = postv;
		job.description = jobDescription;
		job.counter = jobcounter;
		job.status = "Dormant";
		job.jobStatus = "Queued";
		job.timeSubmitted = Calendar.getInstance().getTime();

		jobcounter++;
		jobcounter %= 1000000000;

		if (job.type.equalsIgnoreCase("createPool")) {
			job.storagePoolName = rhsValue((String)postArgs.elementAt(2));
			// For createPool the last element is the extent vector; it is moved out so postArgs
			// keeps only string arguments.
			job.storagePoolExtents = (Vector)postArgs.elementAt(postArgs.size()-1);
			postArgs.remove (postArgs.size()-1);

		} else if (job.type.equalsIgnoreCase("createVolume")) {
			job.storageVolumeName = rhsValue((String)postArgs.elementAt(3));
			// The last element is the size and the one before it is the raw pool name (no "key="
			// prefix); both are taken off the end in that order.
			job.storageVolumeSize = (UnsignedInt64)postArgs.elementAt(postArgs.size()-1);
			postArgs.remove (postArgs.size()-1);
			job.storagePoolName = (String)postArgs.elementAt(postArgs.size()-1);
			postArgs.remove(postArgs.size()-1);

		} else if (job.type.equalsIgnoreCase ("createMappedVolume")) {
			WBEMDebug.trace3("Creating mapped volume");
			job.storageVolumeName = rhsValue((String)postArgs.elementAt(3));
			job.storageVolumeSize = (UnsignedInt64)postArgs.elementAt(postArgs.size()-1);
			postArgs.remove (postArgs.size()-1);
			job.storagePoolName = (String)postArgs.elementAt(postArgs.size()-1);
			postArgs.remove(postArgs.size()-1);
			// After the two removals, the last two elements are the access mode and the device
			// number, each possibly null.
			if (null != postArgs.elementAt(postArgs.size()-1)) {
				job.accessMode = (UnsignedInt16)postArgs.elementAt(postArgs.size()-1);
			}
			if (null != postArgs.elementAt(postArgs.size()-2)) {
				job.deviceNumber = (UnsignedInt16)postArgs.elementAt(postArgs.size()-2);
			}

		} else if (job.type.equalsIgnoreCase("initializePool")) {
			job.storagePoolName = rhsValue((String)postArgs.elementAt(2));

		} else if (job.type.equalsIgnoreCase("deletePool")) {
			job.storagePoolName = rhsValue((String)postArgs.elementAt(2));

		} else if (job.type.equalsIgnoreCase("deleteVolume")) {
			job.storageVolumeName = rhsValue((String)postArgs.elementAt(2));

		} else {
			WBEMDebug.trace1(CLASSNAME + ": Unknown job type " + job.type);
		}

		// The trailing colon lets counter be appended directly, for example "host:3:p1:" + 7.
		job.instanceId = new String (getSystem().getHost()+":"+unitId+":"+job.storagePoolName+":");

		try {
			RequestBroker.getInstance().addSyntheticCacheInstance (job.getInstance());
			RequestBroker.getInstance().addSyntheticCacheInstance (job.getConfigAssocInstance());
		} catch (CIMException ce) {
			// The first add may have succeeded, so its instance is removed; the job is neither
			// tracked nor queued.
			WBEMDebug.trace1(CLASSNAME + ": Error in adding synthetic cache instances");
			/* delete the piece that was successfully added */
			RequestBroker.getInstance().deleteSyntheticCacheInstance (job.getInstance().getObjectPath());
			return null;
		}

		synchronized (this) {
			jobs.put (job.instanceId + job.counter, job);

			waitq.add (0, job);
		}
		// A thread that has ended is replaced. If it is only idle, trigger wakes it.
		if (!jobthread.isAlive()) {
			WBEMDebug.trace3(CLASSNAME + ": jobthread created");
			jobthread = new JobThread (this);
			jobthread.start();
		} else {
			synchronized (jobthread) {
				if (!jobthread.isalive) {
					jobthread.trigger();
				}
			}
		}

		return job.getInstance().getObjectPath();
	}

	/**
	 * This method isolates the right hand side of the equal
	 * (=) sign in the name/value pairing of the postArgs.
	 * @param str	String to be parsed
	 */
	private String rhsValue (String str) {
		if (str == null)
		    return null;

		int eq = str.indexOf ('=');
		return str.substring (eq+1);
	}

	/**
	 * This method checks to see if two Job id's are the same.
	 * This method checks if the InstanceId of a job is the same
	 * as the one that we should be creating an instance of CIMInstance
	 * using <code>getInstance()</code>
	 * @param hostn	String value of the first host
	 * @param sysn	String value of the second host
	 * @return true if both values are equal, false if they aren't
	 */
	private boolean compareIds (String hostn, String sysn) {
		WBEMDebug.trace3(CLASSNAME + ": compareIds arg1=" + hostn + " arg2=" + sysn);
		if (sysn.equalsIgnoreCase (hostn))
		    return true;

		return false;
	}

	/**
	 * This method returns the hostname for a given
	 * CIMObjectPath
	 * @param jobop	CIMObjectPath to be used in the parsing process
	 * @return String value of a hostname
	 */
	public static String getHostname (CIMObjectPath jobop) {
		Vector keys = jobop.getKeys();
		for (int i=0; i<keys.size(); i++) {
			if (((CIMProperty)keys.elementAt(i)).getName().equalsIgnoreCase ("InstanceID"))
			    return getHostname ((String)(((CIMProperty)keys.elementAt(i)).getValue().getValue()));
		}

		return null;
	}

	/**
	 * Get hostname portion from instanceid.
	 * Return null if not completely set in instanceid.
	 * @param instanceid the instance id to be parsed.
	 * @return the hostname portion of the instanceId.
	 */
	public static String getHostname (String instanceid) {
		if (instanceid == null)
		    return null;
		int colon = instanceid.indexOf (':');
		if (colon < 0)
		    return null;
		return instanceid.substring (0, colon);
	}
}
