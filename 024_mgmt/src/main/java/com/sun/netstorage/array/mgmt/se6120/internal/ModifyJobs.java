/*
 * Runs configuration jobs for one array. createJob queues requests to create, delete or initialize
 * pools and to create, map or delete volumes, and publishes each one as a synthetic CIM job
 * instance. A daemon JobThread carries the queued jobs out one at a time. The jobs map and the
 * waitq list are shared between the request handlers and the thread: new jobs are inserted at the
 * front of waitq and taken from its back. handleRequest lets clients change, delete or kill a job
 * by its InstanceID, which is the job's instanceId followed by its counter. Pool initialization
 * runs in a separate InitVolThread that polls a status file from the array once a minute, and
 * state changes are written back into the synthetic cache through Job.getInstance.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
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
 * ModifyBroker holds one module of this kind, registered under the name CLASSNAME; getInstance
 * looks it up by host name and casts the result.
 */
public class ModifyJobs extends ModifyModule {

    /**
     * Module name passed to ModifyBroker.getModule; the job thread also uses it as the tag when it
     * logs stack traces.
     */
    private static final String CLASSNAME = "ModifyJobs";

    /**
     * Properties file read by each constructor call; it may override T4FILENAME and the stall
     * limit, and a missing or unreadable file only leaves the defaults in place.
     */
    private static final String PROPS = "/opt/se6x20/resources/StorEdge_6120.properties";

    /**
     * Property key whose value replaces T4FILENAME, the name of the status file that
     * InitVolThread.update fetches from the array on each poll.
     */
    private static final String FILENAME = "volInfoFile";

    /**
     * Local copy of the status file. update() uploads it to the array when fetching T4FILENAME
     * fails with an error of type 1 and the system permits uploads.
     */
    private static final String T4_VOL_INFO_FILE = "/opt/se6x20/t4files/volinfo.htm";

    /**
     * Property key for MAX_STALL_COUNT_IN_MIN, the number of one-minute polls with unchanged
     * progress that jobWait accepts. The comparison is a strict greater-than, so the default of
     * 120 ends the wait on the 121st unchanged poll, about two hours after progress last moved.
     */
    private static final String MAX_STALL_COUNT_IN_MIN_KEY = "ModifyJobs.maxStallCountInMin";

    /**
     * Static, so a value loaded by any module's constructor applies to every module in the
     * process, including modules built earlier.
     */
    private static String T4FILENAME = "volinfo.htm"; // not static final,
                                                        // so its value can be
                                                        // set by properties

    private static int MAX_STALL_COUNT_IN_MIN = 120; // not static
                                                        // final, so its
                                                        // value can be
                                                        // set by
                                                        // properties

    // Number of milliseconds in a minute
    private static final int ONE_MINUTE = 60000;

    /**
     * Class names that handleRequest accepts, compared ignoring case; for any other class it
     * returns false so the request can be handled elsewhere.
     */
    String classes[] = { "SunStorEdge_6120ConcreteJob",
            "SunStorEdge_6120CreateStoragePoolJob",
            "SunStorEdge_6120CreateStorageVolumeJob",
            "SunStorEdge_6120CreateMappedStorageVolumeJob",
            "SunStorEdge_6120DeleteStoragePoolJob",
            "SunStorEdge_6120InitializeStoragePoolJob",
            "SunStorEdge_6120DeleteStorageVolumeJob" };

    /**
     * Path to the concrete job class, built on first use by the static update method and then
     * shared by every caller of update.
     */
    private static CIMObjectPath staticclassop = null;

    /**
     * Concrete job class, fetched once by initSynCache and passed to the enumeration along with
     * classop.
     */
    private CIMClass cimJob = null;

    /**
     * Association class that links jobs to the configuration service; Job.getConfigAssocInstance
     * fetches it on its first call and every job of this module reuses it.
     */
    private CIMClass cimJobConfigAssoc = null;

    private CIMClass poolclass = null;

    /**
     * Object path of this system's configuration service. Job.getConfigAssocInstance finds it
     * once, and it is the owning end of every job association this module publishes.
     */
    private CIMObjectPath configService = null;

    /**
     * Path to the concrete job class used by initSynCache, built on first use and kept for later
     * calls.
     */
    private CIMObjectPath classop = null;

    private CIMObjectPath poolcop = null;

    /**
     * Job classes for each job type, fetched on first use in Job.getInstance and kept for the
     * whole process. If a fetch fails the field stays null, so the next call tries again.
     */
    private static CIMClass createPoolClass = null;

    private static CIMClass createVolumeClass = null;

    private static CIMClass createMappedVolumeClass = null;

    private static CIMClass deletePoolClass = null;

    private static CIMClass deleteVolumeClass = null;

    private static CIMClass initializePoolClass = null;

    /**
     * Counter for the next job. It starts at 1 for each module, and createJob takes the current
     * value for every new job before advancing it.
     */
    private int jobcounter = 1;

    /**
     * Maps instanceId plus counter, the same text published as a job's InstanceID, to the Job.
     * createJob, killJob and the thread's removals change it under this module's monitor.
     */
    private HashMap jobs = new HashMap();

    /**
     * Pending jobs. createJob and initSynCache insert at index 0 and the job thread removes from
     * the end, so jobs run in submission order. shutdown sets it to null, and the thread then
     * treats the queue as empty.
     */
    private ArrayList waitq = new ArrayList();

    /**
     * The job the thread is processing, or one left over from an earlier pass. initSynCache and
     * killJob also set it, and JobThread.abort acts on whatever it holds.
     */
    Job activejob = null;

    Job activeInitJob = null;

    private String sysId = null;

    /**
     * Worker that runs the queued jobs; createJob starts a new JobThread in its place if this one
     * has ended.
     */
    private JobThread jobthread = null;

    private boolean initialized = false;

    /**
     * Public call for getting a ModifyJobs Instance. System is needed to
     * identify ModifyBroker.
     * 
     * @param hostname
     *            is the host name of a System
     */

    static public ModifyJobs getInstance(String hostname) {
        return (ModifyJobs) ModifyBroker.getInstance().getModule(hostname,
                CLASSNAME);
    }

    /**
     * Method to manage the job instances
     * 
     * @param hostname
     *            is the host name of a System
     */

    static public void update(String hostname) throws CIMException {
        // Removes from the job namespace every concrete job instance that did not come from the
        // synthetic cache, so only jobs published through this class stay visible to clients.
        WBEMDebug
                .trace3("ModifyJobs: in ModifyJob.update() with hostname="+hostname);
        // Built once and kept in a static field, so later calls reuse the same path.
        if (staticclassop == null) {
            staticclassop = new CIMObjectPath("SunStorEdge_6120ConcreteJob");
            staticclassop.setNameSpace("\\root\\se6x20");
        }

        CIMInstance disjobs[] =
            RequestBroker.getInstance().enumerateInstances(staticclassop, false,
                        true, true, null, null);

        // A null result means there is nothing to prune. An empty array falls through, and the
        // loop below does nothing.
        if (disjobs == null) {
            WBEMDebug.trace3("ModifyJobs: Discovery returned no jobs.");
            return;
        }

        WBEMDebug.trace3("ModifyJobs: Discovery returned " + disjobs.length
                + " jobs.");

        for (int i = 0; i < disjobs.length; i++) {
                // Instances added through addSyntheticCacheInstance are the jobs this class
                // manages and are kept; anything else came from discovery and is deleted.
                if (RequestBroker.getInstance().isSyntheticCacheInstance(
                    disjobs[i].getObjectPath())) {
                    WBEMDebug.trace3("ModifyJobs: is user job");
                } else {
                    WBEMDebug.trace3("ModifyJobs: is retrieved job");
                    RequestBroker.getInstance().deleteInstance(
                        disjobs[i].getObjectPath());
                }
        }

        WBEMDebug.trace3("ModifyJobs: returning from ModifyJob.update() ");
    }

    /**
     * If a job is already running on the array, add it to the synthetic cache
     * and to the queue for monitoring progress
     */
    private void initSynCache() {
        // Adopts a pool initialization that discovery found running on the array. The job becomes
        // the active createPool job, is published in the synthetic cache and is queued if the
        // queue is empty, and then the discovered copy is deleted. A CIMException is logged and
        // ends the scan.
        try {
            // Set before any work, so it is true even when the enumeration finds nothing or
            // throws.
            initialized = true;
            if (classop == null) {
                classop = new CIMObjectPath("SunStorEdge_6120ConcreteJob");
                classop.setNameSpace("\\root\\se6x20");
            }
            if (cimJob == null) {
                cimJob = SunStorEdge_6120ArrayProvider.getCIMOMHandle().getClass(
                        classop, false, true, true, null);
            }

            final CIMInstance disjobs[] =
                    RequestBroker.getInstance().enumerateInstances(getSystem(),
                            classop, false, true, true, null, cimJob);
            // No discovered jobs means there is nothing running to adopt.
            if (disjobs == null || disjobs.length == 0) {
                return;
            }

            for (int i = 0; i < disjobs.length; i++) {
                // Jobs this module already publishes are skipped; only jobs found on the array are
                // considered.
                if (RequestBroker.getInstance().isSyntheticCacheInstance(
                        disjobs[i].getObjectPath())) {
                    continue;
                }
                final String instanceId = (String) disjobs[i]
                        .getProperty("InstanceID").getValue().getValue();
                final int perComp = ((UnsignedInt16) disjobs[i].getProperty(
                        "PercentComplete").getValue().getValue()).intValue();
                // Progress of 0, or of 100 and above, means the job has not started or has ended,
                // so the discovered instance is just removed. For example, 45 is adopted, while 0
                // and 100 are deleted.
                if (perComp >= 100 || perComp <= 0) {
                    RequestBroker.getInstance().deleteInstance(
                        disjobs[i].getObjectPath());
                    continue;
                }

                // Adopted jobs are always typed createPool with counter 0, so the map key is the
                // discovered InstanceID followed by 0.
                activejob = new Job();
                activejob.type = "createPool";
                activejob.instanceId = instanceId;
                activejob.counter = 0;
		// The start time is the moment of adoption, not the moment the array began the work.
		activejob.startTime = System.currentTimeMillis();

                final String desc = (String) disjobs[i].getProperty(
                         "Description").getValue().getValue();
                // The description begins with the volume WWN up to its first colon, so the
                // description must contain a colon.
                activejob.volWWN = desc.substring(0, desc.indexOf(':'));

                Vector postv = new Vector();
                // The unit and volume indices are the second and third colon-separated fields of
                // the InstanceID. For h:2:7:x the colons sit at 1, 3 and 5, so the post index
                // becomes unitIndex=2 and volIndex=7.
                int col1 = instanceId.indexOf(':');
                int col2 = instanceId.indexOf(':', col1 + 1);
                int col3 = instanceId.indexOf(':', col2 + 1);
                postv.add("unitIndex=" + instanceId.substring(col1 + 1, col2));
                postv.add("volIndex=" + instanceId.substring(col2 + 1, col3));

                activejob.postIndex = postv;

                boolean running = true;
                // A description whose first colon is also its last character, such as W:, has
                // nothing after the WWN and is taken as not running.
                if (desc.indexOf(':') == (desc.length() - 1)) {
                    running = false;
                }

                // A job that is not running is not adopted, and the break stops the scan, so later
                // discovered jobs are left as they are.
                if (!running) {
                    activejob.status = "Error";
                    activejob = null;
                    break;
                }

                activejob.status = "OK";
                // Stored under instanceId plus counter, the same key that handleRequest reads from
                // the published InstanceID.
                jobs.put(activejob.instanceId + activejob.counter,
                        activejob);
                activejob.percentComplete = perComp;
                activejob.jobStatus = (String) disjobs[i].getProperty(
                        "JobStatus").getValue().getValue();

                // Add the job to the synthetic CIM cache
                RequestBroker.getInstance().addSyntheticCacheInstance(
                        activejob.getInstance());
                RequestBroker.getInstance().addSyntheticCacheInstance(
                        activejob.getConfigAssocInstance());
                // The job is queued only when the queue is empty. The thread then meets it twice:
                // first as the leftover active job still marked OK, which it waits on as an
                // initializing pool, and then in the queue, where it is skipped because that wait
                // marked it deleted.
                if (waitq.size() == 0) {
                    waitq.add(0, activejob);
                    // trigger wakes the thread if it is waiting on its own monitor, either idle or
                    // in the leftover-job wait.
                    if (jobthread.isAlive()) {
                        jobthread.trigger();
                    }
                }

                // The discovered instance is removed so that only the synthetic copy of the job
                // remains.
                RequestBroker.getInstance().deleteInstance(
                        disjobs[i].getObjectPath());

            }
        } catch (CIMException cex) {
            WBEMDebug.trace3("ModifyJobs: Error adding active job:" + cex);
        }
    }

    /**
     * Loads the optional settings, then starts a daemon job thread named after the host, so this
     * module processes its queue from the moment it is built.
     */
    public ModifyJobs(ArrayObject t4) throws Exception {
        super(t4);
	
	try {
            // Any failure here, such as a missing file or a value that is not an integer, is
            // logged and the current values are kept. T4FILENAME is assigned before the integer is
            // parsed, so a bad stall count still leaves a new file name in place.
            InputStream propStream = new FileInputStream(PROPS);
            Properties props = new Properties();
            try {
                props.load(propStream);
            } finally {
                // Closed in finally so the stream is released even if load throws.
                propStream.close();
            }
            T4FILENAME = props.getProperty(FILENAME, T4FILENAME);

            // maxStallCountInMin is a default value that can be
            // overridden by the properties file.
            MAX_STALL_COUNT_IN_MIN =
            Integer.parseInt(props.getProperty(MAX_STALL_COUNT_IN_MIN_KEY,
                                               new Integer(MAX_STALL_COUNT_IN_MIN).toString()));
         } catch (Exception e) {
            WBEMDebug.trace1("ModifyJobs: Unable to load properties!", e);
        }

        sysId = getSystem().getHost();
        jobcounter = 1;
        // The thread gets a reference to this module and reads and changes its queue, map and
        // active job directly.
        jobthread = new JobThread(this);
        jobthread.setName("StorEdge JobThread " + getSystem().getHost());
        // Daemon, so this thread alone does not keep the JVM running.
        jobthread.setDaemon(true);	
	jobthread.start();
    }

    /**
     * Stops the job thread's outer loop, drops the queue, aborts the active job and withdraws the
     * synthetic instances of every job in the map. The map and the queue are both null afterwards.
     */
    public void shutdown() {
        WBEMDebug.trace1("ModifyJobs: Shutting down jobs module "
                + this);
        // The thread checks exist only between passes of its outer loop, so it first finishes its
        // current pass or its idle wait of up to an hour.
        jobthread.exist = false;
        // With the queue null, the thread's check for work fails, so it takes no further jobs.
        waitq = null;
        // Only a job that has not been deleted is aborted. abort also asks the array to stop the
        // volume operation and to remove the pool through cleanup.
        if ((activejob != null) && !activejob.deleted) {
            jobthread.abort();
        }

        final Iterator keys = jobs.keySet().iterator();
        WBEMDebug.trace1("ModifyJobs: Cleaning up " + jobs.size()
                + " jobs for array " + getSystem().getHost());
        while (keys.hasNext()) {
            final Job job = ((Job) jobs.get(keys.next()));
            // Each job's two instances are removed separately; a failure for one job is logged and
            // the loop moves on to the next.
            try {
                RequestBroker.getInstance().deleteSyntheticCacheInstance(
                        job.getInstance().getObjectPath());
                RequestBroker.getInstance().deleteSyntheticCacheInstance(
                        job.getConfigAssocInstance().getObjectPath());
            } catch (CIMException ex) {
                WBEMDebug.trace1("ModifyJobs: Exception in shutdown", ex);
            }
        }
        jobs = null;
    }

    /**
     * Handles set, delete and killJob requests on the job classes.
     * 
     * @param request
     *            is parameters ModifyRequest
     * @return boolean
     * @exception CIMException
     *                unexpected error
     * @exception ArrayException
     *                supported failure mode for the request
     */
    public boolean handleRequest(ModifyRequest request) throws CIMException,
            ArrayException {

        // Returns false only for classes this module does not own; every request for an owned
        // class either returns true or throws.
        WBEMDebug.trace3("ModifyJobs: entered handleRequest");
        // Only requests for the classes in this module are handled here
        boolean validClass = false;
        String classname = request.getCIMClassName();

        // Matching ignores case, and the loop goes on through all the names even after a match.
        for (int arrind = 0; arrind < classes.length; arrind++) {
            if (classname.equalsIgnoreCase(classes[arrind])) {
                validClass = true;
            }
        }

        if (!validClass) {
            WBEMDebug.trace3("ModifyJobshandleRequest: invalid classname: "
                    + classname);
            return false;
        }

        // SetInstance changes fields of an existing job and republishes it; unknown InstanceIDs
        // and unlisted properties are ignored.
        if (request instanceof SetRequest) {
            // Handling SetInstance request.
            WBEMDebug.trace3("ModifyJobshandleRequest: in SetRequest");

            Properties props = ((SetRequest) request).getProperties();

            // Get the specified job.
            Job job = (Job) jobs.get(props.getProperty("InstanceID"));
            // The lookup key is the full published InstanceID, that is, the job's instanceId
            // followed by its counter.
            if (job == null) {
                WBEMDebug.trace3("ModifyJobshandleRequest: could not find job: " + props.getProperty("InstanceID"));
                return true; // ignore silently.
            }
            // Check and apply each property that can be changed. If any throw CIMExceptions, the request is botched.
            if (props.getProperty("Description") != null) {
                job.description = props.getProperty("Description");
            }
            if (props.getProperty("Name") != null) {
                job.name = props.getProperty("Name");
            }
            if (props.getProperty("Notify") != null) {
                // Notify may change only while the job is not Completed, Aborted or Error;
                // otherwise the request fails as not supported, and fields already set above keep
                // their new values.
                if (job.status.equalsIgnoreCase("Completed")
                        || job.status.equalsIgnoreCase("Aborted")
                        || job.status.equalsIgnoreCase("Error")) {
                    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
                }
                job.notify = props.getProperty("Notify");
            }

            if (props.getProperty("DeleteOnCompletion") != null) {

                // Only the text true, in any case, turns the flag on; any other value, such as
                // yes, turns it off.
                job.deleteOnCompletion = "true".equalsIgnoreCase(props
                        .getProperty("DeleteOnCompletion"));

                WBEMDebug
                        .trace3("ModifyJobs: setting DeleteOnCompletion to: "
                                + job.deleteOnCompletion);
            }

            // The updated job replaces its cached instance, so clients see the new values.
            RequestBroker.getInstance().addSyntheticCacheInstance(
                    job.getInstance());
        } else if (request instanceof CreateRequest) {
            // Handling CreateInstance request.
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        } else if (request instanceof DeleteRequest) {
            // Handling DeleteInstance request.
            Job job = null;
            // DeleteInstance: the InstanceID key in the request path selects the job.
            Vector props = request.getObjectPath().getKeys();

            // Find the desired job.
            for (int i = 0; i < props.size(); i++) {
                if (((CIMProperty) props.elementAt(i)).getName().equals(
                        "InstanceID")) {
                    job = (Job) jobs.get((String) ((CIMProperty) props
                            .elementAt(i)).getValue().getValue());
                }
            }

            // An unknown job is treated as already gone.
            if (job == null) {
                return true; // silent don't worry about this.
            }
            // An active pool job (createPool, deletePool or initializePool) is aborted on the
            // array. An active volume job is not aborted and keeps running on the thread, but it
            // is still withdrawn below.
            if (job == activejob && !job.type.equalsIgnoreCase("createVolume")
                    && !job.type.equalsIgnoreCase("createMappedVolume")
                    && !job.type.equalsIgnoreCase("deleteVolume")) {
                jobthread.abort();
            }

            // Marking the job deleted makes the thread skip it if it is still queued, and run does
            // not republish deleted jobs.
            job.deleted = true;
            jobs.remove(job.instanceId + job.counter);
            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                    job.getInstance().getObjectPath());
            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                    job.getConfigAssocInstance().getObjectPath());
        } else if (request instanceof InvokeRequest) {
            // Handling InvokeMethod request.
            Job job = null;
            // killJob is the only method supported on job instances.
            if (!((InvokeRequest) request).getMethodName().equalsIgnoreCase(
                    "killJob")) {
                throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }

            // Runs under the module monitor, the same one that createJob and the thread hold when
            // they change the map and the queue.
            synchronized (this) {
                Vector props = request.getObjectPath().getKeys();

                // Find the desired job.
                for (int i = 0; i < props.size(); i++) {
                    if (((CIMProperty) props.elementAt(i)).getName()
                            .equalsIgnoreCase("InstanceID")) {
                        job = (Job) jobs.get((String) ((CIMProperty) props
                                .elementAt(i)).getValue().getValue());
                    }
                }

                if (job == null) {
                    return true;
                }

                // The log message names the job by its published InstanceID.
                final String[] args = { job.instanceId + job.counter };
                // A Dormant job is still queued. Marking it deleted makes the thread drop it when
                // it reaches the head of the queue, and its instance stays visible as Aborted
                // unless deleteOnCompletion removes it below.
                if (job.status.equalsIgnoreCase("Dormant")) {
                    job.deleted = true;
                    job.status = "Aborted";
                    job.jobStatus = "Aborted";
                    RequestBroker.getInstance().addSyntheticCacheInstance(
                            job.getInstance());
                    LogAPI.staticLog("ARRAY_JOB_TERMINATION", args,
                            job.getNotifyList());
                } else {
                    // Killing a job that has already finished still reports success, and the
                    // deleteOnCompletion cleanup below is skipped for it.
                    if (job.status.equalsIgnoreCase("Completed")) {
                        return true;
                    }
                    if (job.status.equalsIgnoreCase("Aborted")) {
                        return true;
                    }
                    if (job.status.equalsIgnoreCase("Error")) {
                        return true;
                    }
                    // A status other than OK at this point is only traced; the job is left as it
                    // is, and the deleteOnCompletion cleanup below still applies.
                    if (!job.status.equalsIgnoreCase("OK")) {
                        WBEMDebug.trace3("ModifyJobs: Job.Status undefined");
                    } else if (!job.type.equalsIgnoreCase("createPool")
                            && !job.type.equalsIgnoreCase("initializePool")) {
                        // Running jobs other than createPool and initializePool are refused with a
                        // not-supported error that carries a description.
                        WBEMDebug.trace3("ModifyJobs: Abort failure on "
                                + job.type + " for " + job.instanceId
                                + job.counter);
                        final CIMException cimex = new CIMException(
                                "CIM_ERR_NOT_SUPPORTED");
                        cimex
                                .setDescription("This Operation cannot be aborted while running");
                        throw cimex;
                    } else {
                        // The job is made active before abort, because abort works on activejob.
                        // abort sets Aborted, runs cleanup and interrupts the thread if it is
                        // waiting.
                        activejob = job;
                        jobthread.abort();
                        RequestBroker.getInstance().addSyntheticCacheInstance(
                                job.getInstance());
                        LogAPI.staticLog("ARRAY_JOB_TERMINATION", args,
                                job.getNotifyList());
                        // The array's cached state is invalidated after cleanup has changed the
                        // array.
                        RequestBroker.getInstance().invalidateCache(getSystem());
                    }
                }
                // With deleteOnCompletion set, a killed job is also removed from the map and the
                // cache straight away.
                if (job.deleteOnCompletion) {
                    WBEMDebug.trace3("ModifyJobs cleaning up job per settings request.");

                    jobs.remove(job.instanceId + job.counter);

                    RequestBroker.getInstance()
                            .deleteSyntheticCacheInstance(
                                    job.getInstance().getObjectPath());
                    RequestBroker.getInstance()
                            .deleteSyntheticCacheInstance(
                                    job.getConfigAssocInstance()
                                            .getObjectPath());
                }

                return true;
            }
        } else {
            throw new CIMException("CIM_ERR_NOT_SUPPORTED");
        }

        return true;
    }

    /**
     * Same as passing no telnet commands and no description.
     */
    public CIMObjectPath createJob(String jobType, Vector postArgs) {
        return createJob(jobType, postArgs, null);
    }

    public CIMObjectPath createJob(String jobType, Vector postArgs,
            String[] telcmd) {
        return createJob(jobType, postArgs, telcmd, null);
    }

    /**
     * Builds a Dormant job from the request arguments, publishes it, queues it and wakes the
     * thread. It returns the job's object path, or null if publishing failed.
     */
    public CIMObjectPath createJob(String jobType, Vector postArgs,
            String[] telcmd, String jobDescription) {
        WBEMDebug.trace3("ModifyJobs: createJob " + jobType + postArgs);

        // postArgs must start with two lhs=rhs strings giving the unit and volume indices, and
        // only the part after each = is kept; unitIndex=1 gives 1.
        final String unitId = rhsValue((String) postArgs.elementAt(0));
        final String volId = rhsValue((String) postArgs.elementAt(1));

        final Job job = new Job(); // creating an instance of job
        WBEMDebug.trace3("ModifyJobs: past element 1 & 2");
        job.type = jobType;
        job.postArgs = postArgs;
        // The job thread reads the telcmd entries by index, and which index holds which command or
        // lock key depends on the job type.
        job.telnetcmd = telcmd;

        // need to construct postIndex
        final Vector postv = new Vector();
        postv.add("unitIndex=" + unitId);
        postv.add("volIndex=" + volId);

        job.postIndex = postv;

        job.description = jobDescription;
        // The counter tells apart jobs with the same instanceId, which repeats for the same host,
        // unit and pool.
        job.counter = jobcounter;
        job.status = "Dormant";
        job.jobStatus = "Queued";
        job.timeSubmitted = Calendar.getInstance().getTime();
        jobcounter++;
        // The counter wraps: after 999999999 comes 1000000000 % 1000000000, which is 0.
        jobcounter = jobcounter % 1000000000;

        // Trailing elements of postArgs are popped one by one, so for createPool the caller puts
        // the extents Vector, the profile String and the hot-spare Vector last, in that order.
        // Element 2 holds the pool name as lhs=rhs.
        if (job.type.equalsIgnoreCase("createPool")) {
            job.storagePoolName = rhsValue((String) postArgs.elementAt(2));
            job.storagePoolHotSpareExtents = (Vector) postArgs
                    .elementAt(postArgs.size() - 1);
            postArgs.remove(postArgs.size() - 1);
            job.storagePoolProfile = (String) postArgs.elementAt(postArgs
                    .size() - 1);
            postArgs.remove(postArgs.size() - 1);
            job.storagePoolExtents = (Vector) postArgs.elementAt(postArgs
                    .size() - 1);
            postArgs.remove(postArgs.size() - 1);
        } else if (job.type.equalsIgnoreCase("createVolume")) {
            // For createVolume the last element is the size and the one before it the pool name,
            // which is taken as it is rather than through rhsValue. Element 3 is the volume name.
            job.storageVolumeName = rhsValue((String) postArgs.elementAt(3));
            job.storageVolumeSize = (UnsignedInt64) postArgs.elementAt(postArgs
                    .size() - 1);
            postArgs.remove(postArgs.size() - 1);
            job.storagePoolName = (String) postArgs.elementAt(postArgs.size() - 1);
            postArgs.remove(postArgs.size() - 1);
        } else if (job.type.equalsIgnoreCase("createMappedVolume")) {
            // Mapped volumes pop the same two elements as createVolume. They then read the access
            // mode and device number from the new last two positions without removing them; either
            // may be null, and then it stays unset.
            WBEMDebug.trace3("Creating mapped volume");
            job.storageVolumeName = rhsValue((String) postArgs.elementAt(3));
            job.storageVolumeSize = (UnsignedInt64) postArgs.elementAt(postArgs
                    .size() - 1);
            postArgs.remove(postArgs.size() - 1);
            job.storagePoolName = (String) postArgs.elementAt(postArgs.size() - 1);
            postArgs.remove(postArgs.size() - 1);
            // When seven elements remain after the pops, these are positions 6 and 5, the same
            // positions that createMappedSlice reads back from postArgs.
            if (postArgs.elementAt(postArgs.size() - 1) != null) {
                job.accessMode = (UnsignedInt16) postArgs.elementAt(postArgs
                    .size() - 1);
            }
            if (postArgs.elementAt(postArgs.size() - 2) != null) {
                job.deviceNumber = (UnsignedInt16) postArgs.elementAt(postArgs
                    .size() - 2);
            }

	} else if (job.type.equalsIgnoreCase("initializePool")) {
            // initializePool and deletePool only need the pool name from element 2.
            job.storagePoolName = rhsValue((String) postArgs.elementAt(2));
        } else if (job.type.equalsIgnoreCase("deletePool")) {
            job.storagePoolName = rhsValue((String) postArgs.elementAt(2));
        } else if (job.type.equalsIgnoreCase("deleteVolume")) {
            // deleteVolume pops the pool name from the end, then takes the volume name from
            // element 2.
            job.storagePoolName = (String) postArgs.elementAt(postArgs.size() - 1);
            postArgs.remove(postArgs.size() - 1);
            job.storageVolumeName = rhsValue((String) postArgs.elementAt(2));
        } else {
            // An unknown type is only traced here; getInstance returns null for it.
            WBEMDebug.trace1("ModifyJobs: Unknown job type "
                    + job.type);
        }

        // instanceId has the form host:unit:pool: with a trailing colon, for example h:1:p1:.
        // Appending the counter gives the key and InstanceID, such as h:1:p1:7, and createVol
        // later splits this text from the right.
        job.instanceId = new String(getSystem().getHost() + ":"
                + unitId + ":" + job.storagePoolName + ":");

        try {
            // The job instance and its association to the configuration service are published
            // before the job is queued, so clients see it as Dormant straight away.
            RequestBroker.getInstance().addSyntheticCacheInstance(
                    job.getInstance());
            RequestBroker.getInstance().addSyntheticCacheInstance(
                    job.getConfigAssocInstance());

            // A new pool's extents and hot spares are passed to UpdateClusterDiskUsage as soon as
            // the job is accepted, before the pool exists on the array.
            if (job.type.equalsIgnoreCase("createpool")) {
                final UpdateClusterDiskUsage updater = new UpdateClusterDiskUsage();

                updater.updateClusterFromNewPoolJobAddition(getSystem(),
                    job.storagePoolExtents, job.storagePoolHotSpareExtents,
                    job.storagePoolName);
            }

        } catch (CIMException ce) {
            // On failure the job instance is withdrawn and the job is neither mapped nor queued,
            // so nothing runs. The counter value has still been used up.
            WBEMDebug
                    .trace1("ModifyJobs: Error in adding synthetic cache instances");
            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                    job.getInstance().getObjectPath());
            return null;
        }

        // The map and the queue change together under the module monitor, which the thread also
        // holds when it takes jobs from the queue.
        synchronized (this) {
            jobs.put(job.instanceId + job.counter, job);

            waitq.add(0, job);
        }

        // A thread that has ended is replaced; a live one is woken only if it is idle. isalive is
        // checked under the thread's monitor, which the idle block in run holds while it clears
        // isalive and waits. So a job queued after the thread's last queue check still gets
        // noticed.
        if (!jobthread.isAlive()) {
            WBEMDebug.trace3("ModifyJobs: jobthread created");
            jobthread = new JobThread(this);
            jobthread.start();
        } else {
            synchronized (jobthread) {
                if (!jobthread.isalive) {
                    jobthread.trigger();
                }
            }
        }

        // The returned path is taken from a newly built instance of the job just published.
        return job.getInstance().getObjectPath();
    }

    // Returns the part after '=' of a "lhs=rhs" value
    private String rhsValue(String str) {
        // null passes through as null.
        if (str == null) {
            return null;
        }
        // With no = in the text the index is -1, so substring(0) returns the whole string; for
        // unitIndex=3 the result is 3.
        final int eq = str.indexOf('=');
        return str.substring(eq + 1);
    }

    /** compare the two ids, ignoring case **/
    private boolean compareIds(String hostn, String sysn) {
        WBEMDebug.trace3("ModifyJobs: compareIds arg1=" + hostn
                + " arg2=" + sysn);
        // Case-insensitive equality. update() uses it to compare the active job's instanceId,
        // without the counter, with each discovered InstanceID.
        if (sysn.equalsIgnoreCase(hostn)) {
            return true;
        }
        return false;
    }

    /**
     * Extract hostname from the object path.
     */
    public static String getHostname(CIMObjectPath jobop) {
        // Looks for the InstanceID key among the path's keys, matching the name ignoring case, and
        // returns the text before its first colon. It returns null if there is no such key.
        Vector keys = jobop.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            if (((CIMProperty) keys.elementAt(i)).getName()
                    .equalsIgnoreCase("InstanceID")) {
                return getHostname((String) ((CIMProperty) keys.elementAt(i))
                        .getValue().getValue());
            }
        }
        return null;
    }

    /**
     * Extract hostname from an instanceId (starts with hostname and colon).
     */
    public static String getHostname(String instanceid) {
        if (instanceid == null) {
            return null;
        }
        // For h:1:p1:7 this returns h; text with no colon gives null.
        final int colon = instanceid.indexOf(':');
        if (colon < 0) {
            return null;
        }
        return instanceid.substring(0, colon);
    }

    /**
     * Thread that runs the queued jobs one at a time.
     */
    private static class JobThread extends Thread {
        /**
         * Set by abort and reset to false at the start of each job method; createVol checks it
         * before starting initialization.
         */
        private boolean stopped;

        /**
         * False only while the thread idles in run's final wait. createJob reads it under this
         * thread's monitor to decide whether to call trigger.
         */
        private boolean isalive;

        /**
         * The run loop keeps going while this is true; shutdown clears it.
         */
        private boolean exist;

        /**
         * Cleared when initialization is posted, and set once update() sees an operation in
         * progress or ten minutes have passed. Until then an empty operation field in the status
         * file is not taken as finished.
         */
        public boolean initstarted;

        /**
         * Time at which initialization was posted, the starting point of update()'s ten-minute
         * grace period.
         */
        public long initstarttime;

	/**
	 * True while the thread, or the init worker on its behalf, is in a timed wait; abort
	 * interrupts this thread only when it is true.
	 */
	private boolean waiting;

        /**
         * Module whose queue, map and active job this thread reads and changes directly.
         */
        private final ModifyJobs modifyJobs;

        private JobThread(ModifyJobs modifyJobs) {
            this.modifyJobs = modifyJobs;
            waiting = false;
            stopped = false;
            isalive = false;
            exist = true;
            initstarted = false;
            initstarttime = 0;
        }

        /**
         * The outer loop lives until shutdown. Each pass runs jobs until the queue holds nothing
         * runnable, then idles for up to an hour or until triggered.
         */
        public void run() {
            while (exist) {
                WBEMDebug.trace3("*JobThread* started ");
                // isalive is true while the thread is looking for jobs or running one.
                isalive = true;
                nextJob: while (true) {
                    // The labeled if lets break noJob jump straight to the idle wait when nothing
                    // runnable is left.
                    noJob: if ((modifyJobs.waitq != null)
                            && (modifyJobs.waitq.size() > 0)) {
                        waiting = false;
                        WBEMDebug.trace3("*JobThread* next job ");
                        try {
                            // Finish the previous active job
                            if (modifyJobs.activejob != null) {
                                // activejob can still be set here when it was left from an earlier
                                // pass or put there by initSynCache or killJob. A status other
                                // than OK means that job has finished: its instance is either
                                // removed or republished, and the slot is cleared.
                                if (!modifyJobs.activejob.status.equalsIgnoreCase("OK")) {
                                    //If they want to delete the job after completion,
                                    // don't save the Concrete Job in cache.
                                    if(modifyJobs.activejob.deleteOnCompletion){
                                        WBEMDebug.trace3("ModifyJobs removing job since deleteOnCompletion is true.");
                                        // Destroy this activejob object since it is completely finished
                                        synchronized (modifyJobs) {
                                            modifyJobs.jobs.remove(modifyJobs.activejob.instanceId
                                                + modifyJobs.activejob.counter);
                                        }
                                        RequestBroker.getInstance().deleteSyntheticCacheInstance(
                                                modifyJobs.activejob.getInstance().getObjectPath());
                                        RequestBroker.getInstance().deleteSyntheticCacheInstance(
                                                modifyJobs.activejob.getConfigAssocInstance().getObjectPath());
                                    } else{
                                        // Update the jobs cache for the
                                        // previous activejob
                                        RequestBroker.getInstance()
                                                .addSyntheticCacheInstance(
                                                        modifyJobs.activejob.getInstance());
                                    }
                                    modifyJobs.activejob = null;
                                } else {
                                    // A job still marked OK is treated as a pool initialization
                                    // still running on the array. It is marked deleted so the
                                    // queue skips it, and any type other than createPool is failed
                                    // at once.
                                    try {
                                        modifyJobs.activejob.deleted = true;
                                        if (!modifyJobs.activejob.type
                                                .equalsIgnoreCase("createPool")) {
                                            modifyJobs.activejob.status = "Error";
                                            // The thrown exception lands in the outer catch, which
                                            // leaves the status as Error. Because the job is
                                            // marked deleted, it is then not republished.
                                            throw new Exception(
                                                    "Not a CreatePool job");
                                        }
                                        // We are in a thread, so okay to wait
                                        // here
                                        modifyJobs.activejob.jobStatus = "initializing";
                                        // Polls every two minutes, at most 80 times (160 minutes),
                                        // refreshing the array cache each time, and stops as soon
                                        // as the job is no longer OK and initializing. trigger, or
                                        // an interrupt from abort, ends a wait early.
                                        synchronized (this) {
                                            waiting = true;
                                            for (int i = 0; i < 80; i++) {
                                                wait(ONE_MINUTE * 2);
                                                RequestBroker.getInstance()
                                                        .invalidateCache(
                                                                modifyJobs.getSystem());
                                                if (modifyJobs.activejob.status
                                                        .equalsIgnoreCase("OK")
                                                        && modifyJobs.activejob.jobStatus
                                                                .equalsIgnoreCase("initializing")) {
                                                    continue;
                                                }
                                                break;
                                            }

                                            waiting = false;
                                        }

                                        // Mount all the volumes for this pool
                                        if (modifyJobs.activejob.jobStatus.equalsIgnoreCase("initialized")) {
                                            // Only a job that reached initialized gets its volumes
                                            // mounted, which moves it to Mounted.
                                            DevComm.getInstance().post(
                                                modifyJobs.getSystem(),
                                                modifyJobs.activejob.postIndex,
                                                "volMount");
                                            modifyJobs.activejob.jobStatus = "Mounted";
                                        }
                                    } catch (InterruptedException iex) {
                                        // An interrupt, which abort sends during the wait, aborts
                                        // the job, and cleanup runs again to stop the operation
                                        // and remove the pool.
                                        WBEMDebug.trace1(CLASSNAME, iex);
                                        waiting = false;
                                        modifyJobs.activejob.status = "Aborted";
                                        modifyJobs.activejob.jobStatus = "Aborted";
                                        cleanup(modifyJobs.activejob.postIndex,
                                                modifyJobs.activejob.storagePoolName);
                                    }

                                    // A job that stayed OK through the wait and the mount is
                                    // completed here.
                                    if (modifyJobs.activejob.status
                                            .equalsIgnoreCase("OK")) {
                                        modifyJobs.activejob.status = "Completed";
                                    }
                                    if (!modifyJobs.activejob.deleted) {
                                        RequestBroker
                                                .getInstance()
                                                .addSyntheticCacheInstance(
                                                        modifyJobs.activejob
                                                                .getInstance());
                                    }
                                }
                            }

                            try {
                                // Takes the oldest job under the module monitor and discards any
                                // that were deleted while queued; if the queue runs out, activejob
                                // stays null.
                                synchronized (modifyJobs) {
                                while ((modifyJobs.waitq.size() > 0)
                                        && (modifyJobs.activejob == null || modifyJobs.activejob.deleted)) {
                                    // Take the oldest job off the queue
                                    modifyJobs.activejob = (Job) modifyJobs.waitq
                                            .get(modifyJobs.waitq.size() - 1);
                                    modifyJobs.waitq.remove(modifyJobs.waitq
                                            .size() - 1);
                                    if (modifyJobs.activejob.deleted) {
                                        modifyJobs.activejob = null; // skip
                                                                    // the
                                                                    // job
                                                                    // if
                                                                    // deleted
                                    }
                                }
                                }

                                // No runnable job is left, so control goes to the idle wait.
                                if (modifyJobs.activejob == null) {
                                    WBEMDebug.trace3("*JobThread* breaking out of loop ");
                                    break noJob; // nothing to do
                                }

                                WBEMDebug.trace3("*JobThread* job="
                                        + modifyJobs.activejob.instanceId
                                        + modifyJobs.activejob.counter);
                                // Status OK marks the job as running, and the job is republished
                                // so clients see it leave Dormant.
                                modifyJobs.activejob.status = "OK";

                                if (!modifyJobs.activejob.deleted) {
                                    RequestBroker.getInstance()
                                            .addSyntheticCacheInstance(
                                                    modifyJobs.activejob
                                                            .getInstance());
                                }

                                // Now carry out the job
                                if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("createPool")) { // create
                                    // vol
                                    createVol();
                                } else if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("deletePool")) { // delete
                                    // vol
                                    deleteVol();
                                } else if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("initializePool")) { // initialize
                                    // vol
                                    Thread worker = initializeVol();
                                    // Without feature 2 the thread waits for the initialization
                                    // worker to finish. With it, the worker keeps running while
                                    // this thread moves on to the next job.
                                    if ((!modifyJobs.getSystem()
                                            .isFeatureSupported(2))
                                            && (worker != null)) {
                                        worker.join();
                                    }
                                } else if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("createVolume")) { // create
                                    // slice
                                    createSlice();
                                } else if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("createMappedVolume")) { // create
                                    // mapped
                                    // slice
                                    createMappedSlice();
                                } else if (modifyJobs.activejob.type
                                        .equalsIgnoreCase("deleteVolume")) { // delete
                                    // slice
                                    deleteSlice();
                                }
                            } catch (Exception ex) {
                                // Every failure of a job method ends up here. A message that
                                // contains BAD_DISK_ERR_MSG marks a bad disk.
                                WBEMDebug.trace1("*JobThread* Exception:"+ex);
                		boolean badDisk=false;
				if(ex.getMessage()!=null&&ex.getMessage().indexOf(Job.BAD_DISK_ERR_MSG)!=-1) badDisk=true;
                                WBEMDebug.trace1(CLASSNAME, ex);
                                // A job that abort has already set to Aborted keeps that status,
                                // and cleanup runs again; otherwise the job becomes Error.
                                if (modifyJobs.activejob.status.equals("Aborted")) {
                                    waiting = false;
                                    modifyJobs.activejob.status = "Aborted";
                                    modifyJobs.activejob.jobStatus = "Aborted";
                                    cleanup(modifyJobs.activejob.postIndex,
                                            modifyJobs.activejob.storagePoolName);
                                } else {
                                    modifyJobs.activejob.status = "Error";
                                    modifyJobs.activejob.jobStatus = "Error";
                	    	    // Failures other than a bad disk get the general code and the
                	    	    // exception message, which is replaced by the CIMException
                	    	    // description when one is set. A volume that createMappedSlice
                	    	    // cannot find reports StorageVolume followed by its name and was
                	    	    // not found.
                	    	    if(!badDisk) {
					modifyJobs.activejob.errorCode=Job.GENERAL_ERROR_CODE;
					modifyJobs.activejob.errorDescription=ex.getMessage();
					// a CIMException's ID is its message; its description tells why
					String why = ex instanceof CIMException ? ((CIMException) ex).getDescription() : null;
					if (why != null && why.length() > 0) {
					    modifyJobs.activejob.errorDescription=why;
					}
					} else{ //change description to refer to both spare & associated disks
					// For a bad disk, the description lists every extent and hot spare of the
					// pool.
					modifyJobs.activejob.errorCode=Job.BAD_DISK_ERROR_CODE;
					modifyJobs.activejob.updateBadDiskDescription();
				    }
                                    // elapsedTime holds the time the job ended; getInstance
                                    // subtracts startTime from it.
                                    modifyJobs.activejob.elapsedTime = System.currentTimeMillis();
                                }

                                if (!modifyJobs.activejob.deleted) {
                                    RequestBroker.getInstance()
                                            .addSyntheticCacheInstance(
                                                    modifyJobs.activejob
                                                            .getInstance());
                                }

                                // Log fatal errors when a job fails
                                try {
                                    // The failure log entry is chosen by job type. Pool jobs pass
                                    // the pool and host, and volume jobs also pass the volume
                                    // name. Logging errors are ignored so the loop carries on.
                                    if (modifyJobs.activejob.type
                                            .equalsIgnoreCase("createPool")) {
                                        LogAPI.staticLog("POOL_CREATE_ERROR",
                                                modifyJobs.activejob.getVolLogArgs(),
                                                modifyJobs.activejob.getNotifyList());
                                    } else if (modifyJobs.activejob.type
                                            .equalsIgnoreCase("initializePool")) {
                                        LogAPI.staticLog(
                                                "POOL_INITIALIZE_ERROR",
                                                modifyJobs.activejob.getSliceLogArgs(),
                                                modifyJobs.activejob.getNotifyList());
                                    } else if (modifyJobs.activejob.type
                                            .equalsIgnoreCase("deletePool")) {
                                        LogAPI.staticLog("POOL_DELETE_ERROR",
                                                modifyJobs.activejob.getVolLogArgs(),
                                                modifyJobs.activejob.getNotifyList());
                                    } else if (modifyJobs.activejob.type
                                            .equalsIgnoreCase("createVolume")
                                            || modifyJobs.activejob.type
                                                    .equalsIgnoreCase("createMappedVolume")) {
                                        LogAPI.staticLog("VOLUME_CREATE_ERROR",
                                                modifyJobs.activejob.getSliceLogArgs(),
                                                modifyJobs.activejob.getNotifyList());
                                    } else if (modifyJobs.activejob.type
                                            .equalsIgnoreCase("deleteVolume")) {
                                        LogAPI.staticLog("VOLUME_DELETE_ERROR",
                                                modifyJobs.activejob.getSliceLogArgs(),
                                                modifyJobs.activejob.getNotifyList());
                                    }
                                } catch (Exception ex2) {
                                    // Don't crash over logging problems.
                                }
                            }
                        } catch (Exception exc) {
                            // Errors outside the job methods, such as in finishing a leftover job
                            // or in taking the next job, turn a running job into Error.
                            WBEMDebug.trace1("*JobThread* Main Loop Exception: "
                                    + exc);
                            WBEMDebug.trace1(CLASSNAME, exc);
                            if (modifyJobs.activejob.status
                                    .equalsIgnoreCase("OK")) {
                                modifyJobs.activejob.status = "Error";
                            }
                        }

                        // Refresh the cache after each job.
                        RequestBroker.getInstance().invalidateCache(
                                modifyJobs.getSystem());

                        // Deleted jobs are not republished, so a deletion made while the job ran
                        // stays in effect.
                        if (!modifyJobs.activejob.deleted) {
                            RequestBroker.getInstance()
                                    .addSyntheticCacheInstance(
                                            modifyJobs.activejob.getInstance());
                        }

                        // Without deleteOnCompletion the finished job stays in the map and the
                        // cache, and the slot is cleared. With it, the job is removed everywhere,
                        // and activejob keeps pointing at it, marked deleted, until the next pass.
                        if (!modifyJobs.activejob.deleteOnCompletion) {
                            modifyJobs.activejob = null;
                            continue nextJob; // do the next job if there
                            // is one
                        } else {
                            WBEMDebug
                                    .trace3("ModifyJobs disposing of job since deleteOnCompletion is true.");

                            synchronized (modifyJobs) {
                                modifyJobs.jobs
                                        .remove(modifyJobs.activejob.instanceId
                                                + modifyJobs.activejob.counter);
                            }
			    try {	
				modifyJobs.activejob.deleted = true;
				RequestBroker.getInstance()
				   .deleteSyntheticCacheInstance(
					modifyJobs.activejob.getInstance().getObjectPath());
				RequestBroker.getInstance()
				   .deleteSyntheticCacheInstance(
					modifyJobs.activejob.getConfigAssocInstance()
					   .getObjectPath());
			    } catch (CIMException cime) {
				WBEMDebug.trace1("ModifyJobs: Error deleting job on completion",cime);
			    }

                            continue nextJob;
                        }
                    }

                    // Reached when the queue was empty or held only deleted jobs.
                    WBEMDebug.trace3("*JobThread* Terminating as no more jobs.");
                    try {
                        // The queue is checked again under the thread's monitor, so a job added
                        // since the last check skips the wait. The wait ends after an hour or on
                        // trigger.
                        synchronized (this) {
                            isalive = false;
                            if (modifyJobs.waitq == null
                                    || modifyJobs.waitq.size() == 0) {
                                wait(ONE_MINUTE * 60);
                            }
                            isalive = true;
                        }
                    } catch (InterruptedException iex) {
                        // An interrupt during the idle wait just lets the loop carry on.
                        isalive = true;
                    }
                    // Leaving nextJob returns to the outer loop, which checks exist before
                    // starting again.
                    break;
                }
            }
        }

        /**
         * Creates a pool on the array with telnetcmd[0], finds the pool in discovery to learn its
         * unit and pool indices, records its profile, and then starts initialization.
         */
        private void createVol() throws Exception {
            WBEMDebug.trace3("*JobThread* createVol for "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);
            // Start the real operations
            stopped = false;
            modifyJobs.activejob.jobStatus = "Started";
            modifyJobs.activejob.status = "OK";
            modifyJobs.activejob.startTime = System.currentTimeMillis();
            // instanceId is split from the right. For h:1:p1: the colons are at 6, 3 and 1, giving
            // unit 1 and p1. Fewer than three colons fails the job as malformed.
            int sep1 = modifyJobs.activejob.instanceId.lastIndexOf(':');
            int sep2 = modifyJobs.activejob.instanceId.lastIndexOf(':',
                    sep1 - 1);
            int sep3 = modifyJobs.activejob.instanceId.lastIndexOf(':',
                    sep2 - 1);
            if (sep3 < 0) {
                WBEMDebug.trace3("*JobThread* ModifyJobs: instanceId malformed");
                modifyJobs.activejob.status = "Error";
                // Appending gives StartedError, since jobStatus was set to Started above.
                modifyJobs.activejob.jobStatus += "Error";
                modifyJobs.activejob.errorDescription = "Malformed instanceId";
                return;
            }

            String unitId = modifyJobs.activejob.instanceId
                    .substring(sep3 + 1, sep2);
            String volId = modifyJobs.activejob.instanceId.substring(sep2 + 1,
                    sep1);

            modifyJobs.activejob.percentComplete = 0;

            if (!stopped) {
                modifyJobs.activejob.jobStatus = "Creating";
                try {
                    // The lock keyed by telnetcmd[3] is taken with argument 2 for the create
                    // command and released in finally, even if the command throws.
                    ModifyConfigService.createStorADELock(
                        modifyJobs.activejob.telnetcmd[3],
                        2);
                    DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                        modifyJobs.activejob.telnetcmd[0]);
                } finally {
                    ModifyConfigService.removeStorADELock(modifyJobs.activejob.telnetcmd[3]);
                }

            }

            // Determine the new pool ID and populate postIndex
            final CIMInstanceCache tmpCache = RequestBroker
                    .getCIMInstanceCache(modifyJobs.getSystem());
            // Pools are read from the system's cached discovery data; no pools at all fails the
            // job.
            final CIMInstance[] pools = tmpCache.enumerate(modifyJobs.getSystem(),
                    new CIMObjectPath("SunStorEdge_6120StoragePool"));
            String poolname = null;

            if (pools == null) {
                throw new Exception("Pool Creation Failed. Discovery didnot find"
                        + (String) modifyJobs.activejob.postArgs.elementAt(2));
            }
            int i = 0;
            // The pool whose ElementName matches the requested name, ignoring case, is taken to be
            // the new one.
            while (i < pools.length) {
                WBEMDebug.trace3("pool[" + i + "]=" + pools[i]);
                poolname = (String) pools[i].getProperty("ElementName")
                        .getValue().getValue();
                if (!poolname
                        .equalsIgnoreCase(modifyJobs
                                .rhsValue((String) modifyJobs.activejob.postArgs
                                        .elementAt(2)))) {
                    i++;
                    continue;
                } else {
                    // Extract the unit and pool indices from the pool ID.
                    String poolid = (String) pools[i].getProperty("PoolID")
                            .getValue().getValue();
                    WBEMDebug.trace3("*JobThread* poolid=" + poolid
                            + " old postIndex="
                            + modifyJobs.activejob.postIndex);
                    // PoolID is read as u, unit, v, pool: for u1v2 the post index becomes
                    // unitIndex=1 and volIndex=2. This replaces the values from createJob, so
                    // later posts address the new pool.
                    modifyJobs.activejob.postIndex.set(0, "unitIndex="
                            + poolid.substring(poolid.indexOf('u') + 1, poolid
                                    .indexOf('v')));
                    modifyJobs.activejob.postIndex.set(1, "volIndex="
                            + poolid.substring(poolid.indexOf('v') + 1));
                    WBEMDebug.trace3("*JobThread* pool postIndex="
                            + modifyJobs.activejob.postIndex);

                    final String wwn = (String) pools[i].getProperty(
                            "InstanceID").getValue().getValue();
                    // The requested profile is stored in persistent storage under a key built from
                    // the pool's InstanceID.
                    StorEdge_PersistentStorage.getInstance()
                            .setPersistentString(
                                    "SunStorEdge_6120StoragePool."
                                            + wwn + ".ProfileKey",
                                    modifyJobs.activejob.storagePoolProfile,
                                    true);
                    break;
                }
            }

            // Reaching the end of the list means no pool had the requested name.
            if (i == pools.length) {
                throw new Exception("Pool Creation Failed. Discovery did not find"
                        + (String) modifyJobs.activejob.postArgs.elementAt(2));
            }

            // update the system to get the new pool in
            RequestBroker.getInstance().invalidateCache(
                    modifyJobs.getSystem());

            // Initialize the new pool
            Thread worker = null;

            // Initialization starts only if the job was not stopped or deleted in the meantime;
            // initializeVol is synchronized on the same monitor.
            synchronized (this) { // don't init if we stopped
                if (!stopped && !modifyJobs.activejob.deleted) {
                    worker = initializeVol();
                }
            }

            // Wait for initialization to finish
            if ((!modifyJobs.getSystem().isFeatureSupported(2))
                    && (worker != null)) {
                // Without feature 2 the job thread blocks here until the worker ends.
                worker.join();
            }

        }

        /**
         * Starts an InitVolThread for the current active job and returns it so that callers can
         * join it.
         */
        private synchronized Thread initializeVol() throws Exception {
            InitVolThread initThread = new InitVolThread(modifyJobs, this);
            initThread.start();
            return initThread;
        }

        /**
         * Runs one pool initialization: it posts the init command and polls progress until the job
         * is done, stalled or failed, then mounts the pool and records the outcome.
         */
        private static class InitVolThread extends Thread {

            JobThread parentThread;

            /**
             * The job that was active when the worker was built. It is the same Job object, so
             * changes made here are seen by the job thread and by handleRequest.
             */
            Job activeJobCopy;

            boolean aborted;

            /**
             * Lets jobWait invalidate the array cache once, after its first poll.
             */
            boolean updateCacheOnce;
            
            private final ModifyJobs modifyJobs;

            public InitVolThread(ModifyJobs modifyJobs, JobThread parentThread) {
            	this.modifyJobs = modifyJobs;
                this.parentThread = null;
                activeJobCopy = null;
                aborted = false;
                updateCacheOnce = true;

                this.parentThread = parentThread;
                // Captured at construction, so the worker keeps following its own job even after
                // activejob moves on to another.
                activeJobCopy = modifyJobs.activejob;
            }

            public void run() {
                try {
                    WBEMDebug.trace3("*JobThread* initializeVol "
                            + modifyJobs.activejob.instanceId
                            + modifyJobs.activejob.counter);
                    aborted = false;

                    activeJobCopy.startTime = System.currentTimeMillis();
                    activeJobCopy.jobStatus = "Started";
                    activeJobCopy.status = "OK";

                    if (!aborted) {
                        String volInitCmd = "volInit";
                        // volParallelInit replaces volInit when the system reports feature 2.
                        if (modifyJobs.getSystem().isFeatureSupported(2)) {
                            volInitCmd = "volParallelInit";
                        }
                        WBEMDebug
                                .trace3("Command to create vol: " + volInitCmd);
                        DevComm.getInstance().post(modifyJobs.getSystem(),
                                activeJobCopy.postIndex, volInitCmd);
                        activeJobCopy.jobStatus = "Initializing";
                    }
                    // Reset right after posting, so update() gives the array up to ten minutes to
                    // show an operation before an empty operation field counts as finished.
                    parentThread.initstarted = false;
                    parentThread.initstarttime = System.currentTimeMillis();
                    jobWait();

                    // The outcome is decided under the job thread's monitor, which createVol holds
                    // while deciding whether to start initialization.
                    synchronized (parentThread) {
                        // An Error set during polling skips the mount. The exception is only
                        // traced, so the job keeps its Error status.
                        if (activeJobCopy.status.equalsIgnoreCase("Error")) {
                            throw new Exception(
                                    "Error in initializing StoragePool");
                        }

                        if (activeJobCopy.status.equalsIgnoreCase("Aborted")) {
                            aborted = true;
                        }

                        if (!aborted) {
                            // Mounting uses telnetcmd[2] under the lock keyed by telnetcmd[3],
                            // taken with argument 4 and released in finally.
                            activeJobCopy.jobStatus = "Mounting";
                            WBEMDebug.trace3("*JobThread* mounting initialized Vol "
                                    + activeJobCopy.postIndex);
                            try {
                                ModifyConfigService.createStorADELock(
                                    activeJobCopy.telnetcmd[3],
                                    4);
                                DevComm.getInstance().telnetPost(
                                    modifyJobs.getSystem(),
                                    activeJobCopy.telnetcmd[2]);
                            } finally {
                                ModifyConfigService.removeStorADELock(
                                        activeJobCopy.telnetcmd[3]);
                            }
                            activeJobCopy.percentComplete = 100;
                        }
                        activeJobCopy.elapsedTime = System.currentTimeMillis();
                        if (aborted) {
                            activeJobCopy.status = "Aborted";
                            // Appending turns, for example, Initializing into InitializingAborted.
                            activeJobCopy.jobStatus += "Aborted";
                            LogAPI.staticLog("POOL_INITIALIZE_ABORT",
                                    activeJobCopy.getVolLogArgs(), activeJobCopy
                                            .getNotifyList());
                        } else {
                            activeJobCopy.jobStatus = "Completed";
                            activeJobCopy.status = "Completed";
                            LogAPI.staticLog("POOL_INITIALIZE",
                                    activeJobCopy.getVolLogArgs(), activeJobCopy
                                            .getNotifyList());
                        }
                    }

                    // The worker publishes the final state itself, because the job thread may
                    // already be running another job.
                    RequestBroker.getInstance().addSyntheticCacheInstance(
                            activeJobCopy.getInstance());
                    WBEMDebug.trace3("*JobThread* initializeVol end "
                            + activeJobCopy.instanceId + activeJobCopy.counter);
                    yield();
                } catch (Exception ex) {
                    WBEMDebug.trace3("InitVolThread caught this: ", ex);
                }
            }

            /**
             * Polls once a minute on the worker's own monitor. Each poll reads the array status
             * through update(), and a poll with unchanged progress counts as a stall. Polling
             * stops when the job is no longer OK and initializing, or when the stall count passes
             * MAX_STALL_COUNT_IN_MIN.
             */
            private void jobWait() {
                yield();
                try {
                    synchronized (this) {
                        // Marks the job thread as waiting for as long as the poll loop runs.
                        parentThread.waiting = true;
                        WBEMDebug.trace3("*JobThread* Wait "
                                + activeJobCopy.instanceId
                                + activeJobCopy.counter);

                        // Monitor the job for progress and status
                        boolean keepTrying = true;
                        int stalledCount = 0;
                        while (keepTrying) {
                            wait(ONE_MINUTE);
                            final int oldPercentComplete = activeJobCopy.percentComplete;
                            update();
                            WBEMDebug.trace3("*JobThread* old % complete: "
                                            + oldPercentComplete+
					    "  new % complete: "+
					    activeJobCopy.percentComplete);

                            // Invalidate the cache once after the first update
                            if ((oldPercentComplete >= 0) && updateCacheOnce) {
                                // oldPercentComplete is never below zero, so the cache is
                                // invalidated after the first poll and never again.
                                RequestBroker.getInstance().invalidateCache(
                                        modifyJobs.getSystem());
                                updateCacheOnce = false;
                            }

                            // For example, 40 followed by 40 raises the stall count to 1, and a
                            // move to 41 resets it to 0.
                            if (oldPercentComplete == activeJobCopy.percentComplete) {
                                stalledCount++;
                            } else {
                                stalledCount = 0;
                            }

                            if (activeJobCopy.status
                                    .equalsIgnoreCase("OK")
                                    && activeJobCopy.jobStatus
                                            .equalsIgnoreCase("initializing")) {
                                if (stalledCount > MAX_STALL_COUNT_IN_MIN) {
                                    WBEMDebug
                                            .trace1("*JobThread* stalled "
                                                    + "for too long with no progress. "
                                                    + "Will abort initialization after "
                                                    + "%complete: "
                                                    + activeJobCopy.percentComplete);
                                    keepTrying = false;
                                }
                            }
                            else {
                                WBEMDebug.trace3("*JobThread* job not OK or initializing, so will no longer update status.");
                                keepTrying = false;
                            }
                        }
                        WBEMDebug.trace3("*JobThread* Wait end "
                                + activeJobCopy.instanceId
                                + activeJobCopy.counter);
                        parentThread.waiting = false;
                    }
                    WBEMDebug.trace3("*JobThread* %complete="
                            + activeJobCopy.percentComplete);
                    // initialized is the only successful end. Any other end is an error, and
                    // cleanup aborts the operation and removes the pool.
                    if (activeJobCopy.jobStatus.equalsIgnoreCase("initialized")) {
                        return;
                    }

                    // initialization did not complete
                    if (activeJobCopy.status.equalsIgnoreCase("OK")) {
                        // A job still OK at this point ended by stalling; a job already in Error
                        // or Aborted keeps its status.
                        activeJobCopy.jobStatus += "Error";
                        activeJobCopy.status = "Error";
                    }
                    activeJobCopy.errorDescription = "Error in vol initializing";
                    parentThread.cleanup(activeJobCopy.postIndex, activeJobCopy.storagePoolName);
                } catch (InterruptedException iex) {
                    // An interrupt counts as an abort and runs the same cleanup.
                    aborted = true;
                    parentThread.waiting = false;
                    parentThread.cleanup(activeJobCopy.postIndex, activeJobCopy.storagePoolName);
                }
            }

            /**
             * Fetches the status file T4FILENAME from the array and parses it into job instances.
             * It then updates the watched job from the entry whose InstanceID matches its
             * instanceId.
             */
            void update() {
                ArrayList disjobs = null;
                InputStream inStream = null;
                try {
                    inStream = DevComm.getInstance().get(
                            modifyJobs.getSystem(), T4FILENAME);
                    disjobs = (ArrayList) InstanceFormer.parseXml(inStream);

                } catch (StorEdgeIOException ioex) {
                    WBEMDebug.trace1("ModifyJobs: StorEdgeIOException"
                            + ioex.getMessage(), ioex);
                    // For an error of type 1 with uploads permitted, the local file is uploaded
                    // under T4FILENAME and fetched once more.
                    if (ioex.getType() == 1
                            && modifyJobs.getSystem().permitUpload()) {
                        try {
                            final File file = new File(T4_VOL_INFO_FILE);
                            if (file != null) {
                                Uploader.upload(modifyJobs.getSystem(), file,
                                        T4FILENAME);
                                final InputStream retryStream = DevComm.getInstance().get(
                                        modifyJobs.getSystem(), T4FILENAME);
                                try {
                                    disjobs = (ArrayList) InstanceFormer
                                            .parseXml(retryStream);
                                } finally {
                                    if (retryStream != null) {
                                        retryStream.close();
                                    }
                                }
                            } else {
                                WBEMDebug
                                        .trace1("Unable to find volinfo file to upload.");
                            }
                        } catch (Exception ex) {
                            WBEMDebug.trace1("ModifyJobs: ERROR: "
                                    + "Uploading " + T4FILENAME, ex);
                        }
                    }
                } catch (Exception ex) {
                    // Other failures leave disjobs null, and the poll ends without changing the
                    // job.
                    WBEMDebug.trace1("ModifyJobs: ERROR: Error retrieving "
                            + T4FILENAME);
                } finally {
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }

                if (disjobs == null) {
                    WBEMDebug.trace3("ModifyJobs: ERROR: "
                            + "Discovery returned no jobs.");
                    return;
                }
                WBEMDebug.trace3("ModifyJobs: num of Jobs = " + disjobs.size());
                boolean updated = false;
                for (int i = 0; i < disjobs.size(); i++) {
                    final CIMInstance disjob = (CIMInstance) disjobs.get(i);
                    WBEMDebug.trace3("ModifyJobs: " + i
                            + disjob.getObjectPath());
                    final String instanceId = (String) disjob.getProperty(
                            "InstanceID").getValue().getValue();

                    // Only a pool job that is still initializing is matched, so a poll after it
                    // has finished changes nothing.
                    if (activeJobCopy != null
                            && (activeJobCopy.type.equalsIgnoreCase("createPool") || activeJobCopy.type
                                    .equalsIgnoreCase("initializePool"))
                            && activeJobCopy.jobStatus
                                    .equalsIgnoreCase("initializing")
                            && modifyJobs.compareIds(activeJobCopy.instanceId,
                                    instanceId)) {

                        WBEMDebug.trace3("ModifyJobs: is this.activeJobCopy job");
                        final int oldPercentComplete = activeJobCopy.percentComplete;
                        activeJobCopy.percentComplete = ((UnsignedInt16) disjob
                                .getProperty("PercentComplete").getValue()
                                .getValue()).intValue();
                        // Keep the progress from going backwards.
                        if (oldPercentComplete > activeJobCopy.percentComplete) {
                            // Progress never goes down: a lower value, such as 60 followed by 40,
                            // is shown as 99.
                            activeJobCopy.percentComplete = 99;
                        }

                        // The description has the form wwn:volstatus:operation. The WWN is saved,
                        // and the rest is split below.
                        String desc = (String) disjob.getProperty(
                                "Description").getValue().getValue();
                        activeJobCopy.volWWN = desc
                                .substring(0, desc.indexOf(':'));

                        WBEMDebug.trace3("ModifyJobs: volWWN:volStatus:volOper = " + desc);
                        desc = desc.substring(desc.indexOf(':') + 1, desc.length());

                        final String volstatus = desc
                                .substring(0, desc.indexOf(':'));

                        // For W:unmounted: the remaining text unmounted: has its only colon last,
                        // so no operation is running, which counts as stopped only once
                        // initstarted is set. For W:mounted:init an operation is present, and
                        // initstarted becomes true.
                        boolean running = true;
                        if (desc.indexOf(':') == (desc.length() - 1)
                                && modifyJobs.jobthread.initstarted) {
                            running = false;
                        }
                        if (desc.indexOf(':') != (desc.length() - 1)) {
                            modifyJobs.jobthread.initstarted = true;
                        }
                                activeJobCopy.elapsedTime = System.currentTimeMillis();
                        WBEMDebug.trace3("ModifyJobs: running=" + running);
                        WBEMDebug
                                .trace3("ModifyJobs: volOperProgress="
                                        + activeJobCopy.percentComplete);
                        WBEMDebug.trace3("ModifyJobs: status="
                                + activeJobCopy.jobStatus);

                        // Ten minutes after the post, initstarted is forced true even if no
                        // operation was ever seen; for example, a poll 601000 ms after
                        // initstarttime does this.
                        if (modifyJobs.jobthread.initstarted
                                || (activeJobCopy.elapsedTime
                                - modifyJobs.jobthread.initstarttime) > (ONE_MINUTE * 10)) {
                            modifyJobs.jobthread.initstarted = true;
                        }

                        // Once the job has stopped or reached 100 percent, unmounted means
                        // initialized; any other volume status becomes the job status, together
                        // with Error.
                        if (!running || activeJobCopy.percentComplete == 100) {
                            if (volstatus.equalsIgnoreCase("unmounted")) {
                                activeJobCopy.jobStatus = "initialized";
                            } else { // any other volume status is an error
                                activeJobCopy.jobStatus = volstatus;
                                activeJobCopy.status = "Error";
                            }
                        }

                        RequestBroker.getInstance()
                                .addSyntheticCacheInstance(
                                        activeJobCopy.getInstance());
                        updated = true;
                	break;
		    }
                }

                // The discovery results are missing the job, so it failed.
                if (!updated && (activeJobCopy != null)
                        && !activeJobCopy.deleted
                        && modifyJobs.jobthread.initstarted
                        && activeJobCopy.jobStatus
                                .equalsIgnoreCase("initializing")
                        && (activeJobCopy.type.equalsIgnoreCase("createPool") || activeJobCopy.type
                                .equalsIgnoreCase("initializePool"))) {
                    // Reached when no entry in the file matched after initialization had started.
                    // Error ends jobWait's loop at its next poll, and trigger wakes the job
                    // thread.
                    WBEMDebug.trace3("ModifyJobs: Aborting Pool this.activeJobCopy");
                    activeJobCopy.status = "Error";
                    modifyJobs.jobthread.trigger();

                }

            }
        } // Init Volume Thread

        /**
         * Deletes a pool with two commands, telnetcmd[0] and then telnetcmd[1], each under the
         * lock keyed by telnetcmd[2], taken with arguments 5 and 3.
         */
        private void deleteVol() throws Exception {
            WBEMDebug.trace3("*JobThread* deleteVol "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);

            // start the real operations
            stopped = false;
            modifyJobs.activejob.startTime = System.currentTimeMillis();
            modifyJobs.activejob.jobStatus = "Started";
            modifyJobs.activejob.status = "OK";
            modifyJobs.activejob.percentComplete = 0;

            if (!stopped) {
                modifyJobs.activejob.jobStatus = "Deleting";
                try{
                    ModifyConfigService.createStorADELock(
                        modifyJobs.activejob.telnetcmd[2],
                        5);
                    DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                        modifyJobs.activejob.telnetcmd[0]);
                    // The first lock is released between the two commands. The finally releases
                    // the second lock, or the first one again if the first command threw.
                    ModifyConfigService.removeStorADELock(
                        modifyJobs.activejob.telnetcmd[2]);

                    ModifyConfigService.createStorADELock(
                        modifyJobs.activejob.telnetcmd[2],
                        3);
                    DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                        modifyJobs.activejob.telnetcmd[1]);
                } finally {
                    ModifyConfigService.removeStorADELock(
                        modifyJobs.activejob.telnetcmd[2]);
                }

            }

            // Progress jumps to 100 once the commands return; a command that throws skips this and
            // goes to run's catch.
            modifyJobs.activejob.percentComplete = 100;
            modifyJobs.activejob.elapsedTime = System.currentTimeMillis();
            if (stopped) {
                modifyJobs.activejob.status = "Aborted";
                modifyJobs.activejob.jobStatus += "Aborted";
                LogAPI.staticLog("POOL_DELETE_ABORT", modifyJobs.activejob.getVolLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            } else {
                modifyJobs.activejob.jobStatus = "Completed";
                modifyJobs.activejob.status = "Completed";
                LogAPI.staticLog("POOL_DELETE", modifyJobs.activejob.getVolLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            }

            WBEMDebug.trace3("*JobThread* deleteVol end "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);
            yield();

        }

        /**
         * Creates a volume with telnetcmd[0], then finds it among the system's volumes and sets
         * its device number and access type through ModifyBroker.
         */
        private void createMappedSlice() throws Exception {
            WBEMDebug.trace3("*JobThread* createMappedSli "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);

            stopped = false;
            modifyJobs.activejob.startTime = System.currentTimeMillis();
            modifyJobs.activejob.jobStatus = "Started";
            modifyJobs.activejob.status = "OK";
            modifyJobs.activejob.percentComplete = 0;

            if (!stopped) {
                modifyJobs.activejob.jobStatus = "Deleting";
                DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                        modifyJobs.activejob.telnetcmd[0]);
            }
            // The cache is invalidated so that the enumeration below can include the new volume.
            RequestBroker.getInstance().invalidateCache(
                    modifyJobs.getSystem());

                // Set the device number and access mode on the volume
                // just created.

                CIMObjectPath volOp = new CIMObjectPath("SunStorEdge_6120StorageVolume");
                volOp.setNameSpace("\\root\\se6x20");
                CIMInstance vols[] = RequestBroker.getInstance().enumerateInstances(modifyJobs.getSystem(), volOp, false, true, false, null, null);
                CIMInstance ourVol = null;

                for (int i = 0; (vols != null) && (i<vols.length); i++) {
                    // A volume matches when the first entry of its OtherIdentifyingInfo equals the
                    // requested name exactly.
                    String instName = (String) ((Vector) vols[i].getProperty("OtherIdentifyingInfo").getValue().getValue()).get(0);
                    if (instName.equals(modifyJobs.activejob.storageVolumeName)) {
                        ourVol = vols[i];
                        break;
                    }
                }

                if (ourVol == null) {
                    WBEMDebug.trace1("Could not find instance of StorageVolume that we are looking for, "+modifyJobs.activejob.storageVolumeName);
                    CIMException ce = new CIMException("CIM_ERR_NOT_FOUND");
                    ce.setDescription("StorageVolume "+modifyJobs.activejob.storageVolumeName+" was not found");
                    throw ce;
                }

                // The changes go into the instance returned by filterProperties, which is then
                // written back with setInstance.
                CIMInstance newVol = ourVol.filterProperties(null, true, true);

                // Position 5 of postArgs holds the device number that createJob read; null leaves
                // the device number unchanged.
                if (modifyJobs.activejob.postArgs.get(5) != null) {
                    newVol.setProperty("DeviceNumber", new CIMValue(((UnsignedInt16) modifyJobs.activejob.postArgs.get(5)).toString()));
                }

                if (modifyJobs.activejob.postArgs.get(6) != null) {
                    String defAccess = ((UnsignedInt16) modifyJobs.activejob.postArgs.get(6)).toString();
                    // Access modes 2, 3 and 4 become None, Read/Write and Read-only; any other
                    // number is stored as its digits.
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

		modifyJobs.activejob.percentComplete = 100;
                modifyJobs.activejob.elapsedTime = System.currentTimeMillis();

                if (stopped) {
                modifyJobs.activejob.status = "Aborted";
                modifyJobs.activejob.jobStatus += "Aborted";
                LogAPI.staticLog("VOLUME_CREATE_ABORT", modifyJobs.activejob.getSliceLogArgs(),
                    modifyJobs.activejob.getNotifyList());
                } else {

                modifyJobs.activejob.jobStatus = "Completed";
                modifyJobs.activejob.status = "Completed";
                LogAPI.staticLog("VOLUME_CREATE", modifyJobs.activejob.getSliceLogArgs(),
                    modifyJobs.activejob.getNotifyList());
                }

            WBEMDebug.trace3("*JobThread* createMappedSlice end "
                        + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);

                yield();

        }

        /**
         * Creates a volume with telnetcmd[0] under the lock keyed by telnetcmd[1], taken with
         * argument 0, then marks the job Completed and logs it.
         */
        private void createSlice() throws Exception {
            WBEMDebug.trace3("*JobThread* createSli "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);
            stopped = false;
            modifyJobs.activejob.startTime = System.currentTimeMillis();
            modifyJobs.activejob.jobStatus = "Started";
            modifyJobs.activejob.status = "OK";
            modifyJobs.activejob.percentComplete = 0;

            if (!stopped) {
                modifyJobs.activejob.jobStatus = "Deleting";
                try {
                    ModifyConfigService.createStorADELock(
                        modifyJobs.activejob.telnetcmd[1],
                        0);
                    DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                            modifyJobs.activejob.telnetcmd[0]);
                } finally {
                    ModifyConfigService.removeStorADELock(
                        modifyJobs.activejob.telnetcmd[1]);
                }
            }

            modifyJobs.activejob.percentComplete = 100;
            modifyJobs.activejob.elapsedTime = System.currentTimeMillis();
            if (stopped) {
                modifyJobs.activejob.status = "Aborted";
                modifyJobs.activejob.jobStatus += "Aborted";
                LogAPI.staticLog("VOLUME_CREATE_ABORT", modifyJobs.activejob.getSliceLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            } else {
                modifyJobs.activejob.jobStatus = "Completed";
                modifyJobs.activejob.status = "Completed";
                LogAPI.staticLog("VOLUME_CREATE", modifyJobs.activejob.getSliceLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            }

            WBEMDebug.trace3("*JobThread* createSli end "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);
            yield();

        }

        /**
         * Deletes a volume through a multi-step telnet exchange: it sends the delete command, then
         * answers y to the confirmation prompt.
         */
        private void deleteSlice() throws Exception {
            WBEMDebug.trace3("*JobThread* deleteSli "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);

            // start the real operations
            stopped = false;
            modifyJobs.activejob.startTime = System.currentTimeMillis();
            modifyJobs.activejob.jobStatus = "Started";
            modifyJobs.activejob.status = "OK";
            modifyJobs.activejob.percentComplete = 0;
            if (!stopped) {
                modifyJobs.activejob.jobStatus = "Deleting";
                String [] dscmds = {modifyJobs.activejob.telnetcmd[0],"y"};
                    String [] dsresp = {"Continue ?",":/:<"};
                    String [] dserrs = {"ERROR", "usage: ", "Command not reentrant","Command not found"};
                    // Wait times in milliseconds for each step: 30 seconds after the command and
                    // 120 seconds after the answer.
                    int [] dswait = {30000, 120000};
                try {
                    // The lock keyed by telnetcmd[1], taken with argument 1, is held for the whole
                    // exchange and released in finally.
                    ModifyConfigService.createStorADELock(
                        modifyJobs.activejob.telnetcmd[1],
                        1);
                    DevComm.getInstance().telnetMultiPost(modifyJobs.getSystem
						(), dscmds, dsresp, dserrs, dsresp, dswait);
                } finally {
                    ModifyConfigService.removeStorADELock(
                        modifyJobs.activejob.telnetcmd[1]);
                }
            }
            modifyJobs.activejob.percentComplete = 100;
            modifyJobs.activejob.elapsedTime = System.currentTimeMillis();
            if (stopped) {
                modifyJobs.activejob.status = "Aborted";
                modifyJobs.activejob.jobStatus += "Aborted";
                LogAPI.staticLog("VOLUME_DELETE_ABORT", modifyJobs.activejob.getSliceLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            } else {
                modifyJobs.activejob.jobStatus = "Completed";
                modifyJobs.activejob.status = "Completed";
                LogAPI.staticLog("VOLUME_DELETE", modifyJobs.activejob.getSliceLogArgs(),
                        modifyJobs.activejob.getNotifyList());
            }
            WBEMDebug.trace3("*JobThread* deleteSli end "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);
            yield();

        }

        /**
         * Wakes the thread from the idle wait or from the leftover-job wait in run, since both
         * wait on this monitor.
         */
        public synchronized void trigger() {
            WBEMDebug.trace3("ModifyJobs jobthread trigger-ed ");
            notifyAll();
        }

        /**
         * Aborts the job, the job must be active.
         */
        public void abort() {
            // Requires activejob to be set. Aborted is appended to jobStatus, so Creating, for
            // example, becomes CreatingAborted.
            WBEMDebug.trace3("*JobThread* Abort "
                    + modifyJobs.activejob.instanceId + modifyJobs.activejob.counter);

            stopped = true;
            modifyJobs.activejob.status = "Aborted";
            modifyJobs.activejob.jobStatus += "Aborted";
            // abort the volume operation and remove the pool
            cleanup(modifyJobs.activejob.postIndex, modifyJobs.activejob.storagePoolName);

            // Only a waiting thread is interrupted. Otherwise the current step runs to its end,
            // and the job method then sees stopped or the Aborted status.
            if (waiting) {
                interrupt();
            }
        }

        /**
         * Asks the array to abort the volume operation on postv, waits five seconds, then removes
         * the named pool with vol -y remove. Any failure is logged and otherwise ignored.
         */
        protected void cleanup(Vector postv, String poolName) {
            WBEMDebug.trace2("**JobThread* Cleanup postv:" + postv);
            WBEMDebug.trace2("**JobThread* Cleanup poolName:" + poolName);
            try {
                DevComm.getInstance().post(modifyJobs.getSystem(), postv,
                        "volAbort");
                try {
                    Thread.sleep(5000);
                } catch (Exception extime) {
                    // ignore exception
                }
                DevComm.getInstance().telnetPost(modifyJobs.getSystem(),
                        "vol -y remove " + poolName);
            } catch (Exception aex) {
                WBEMDebug.trace2("*JobThread* Exception during jobthread cleanup", aex);
            }

        }

    }

    /**
     * An inner class, so getSystem and the cached association class and config service path come
     * from the owning module.
     */
    private class Job {

        /**
         * Job type: one of createPool, createVolume, createMappedVolume, initializePool,
         * deletePool or deleteVolume, matched ignoring case.
         */
        String type = null;

        /**
         * Set when a client deletes the job or kills it while Dormant, and by the thread when it
         * adopts a leftover job or disposes of a finished one. The queue skips deleted jobs.
         */
        boolean deleted = false;

        /**
         * Two entries, unitIndex=n and volIndex=n, sent with each array post for this job.
         */
        Vector postIndex = null;

        Vector postArgs = null;

        String[] telnetcmd = null;

        String storagePoolName = null;

        Vector storagePoolExtents = null;

        Vector storagePoolHotSpareExtents = null;

        String storageVolumeName = null;

        String storagePoolProfile = null;

        UnsignedInt64 storageVolumeSize = null;

        UnsignedInt16 deviceNumber = null;

        UnsignedInt16 accessMode = null;

        String volWWN = null;

        String instanceId = null;

        /**
         * Appended to instanceId to form both the map key and the published InstanceID.
         */
        int counter;

        String name = null;

        String description = null;

        /**
         * Time in milliseconds when the job started work; 0 leaves StartTime out of the instance.
         */
        long startTime = 0;
        
        Date timeSubmitted = null;

        /**
         * Time in milliseconds when the job ended, not a duration; getInstance subtracts startTime
         * from it.
         */
        long elapsedTime = 0;

        /**
         * Comma-separated list handed to every log call through getNotifyList.
         */
        String notify = null;

        int percentComplete = 0;

        /**
         * Life-cycle state: Dormant, OK, Completed, Error or Aborted. It chooses OperationalStatus
         * in getInstance and decides what killJob and Set may do.
         */
        String status = null;

        /**
         * Progress text published as JobStatus, such as Queued, Started, Initializing, initialized
         * or Mounted; abort and some errors append to it.
         */
        String jobStatus = null;
        
        String operationalStatus = null;
        
        String errorDescription = null;
        
        boolean deleteOnCompletion = false;

        /**
         * One of the three codes below, published as ErrorCode.
         */
        int errorCode = 0;

        public static final int NO_ERROR_ERROR_CODE = 0;
        public static final int GENERAL_ERROR_CODE = 1;
        public static final int BAD_DISK_ERROR_CODE = 2;

        public static final String BAD_DISK_ERR_MSG = "VN_BAD_DRIVE_STATE";

        /**
         * Builds the CIM instance of the job
         * 
         * @return the Job Instance
         */
        CIMInstance getInstance() {
            // Builds a new instance of the type's class on each call and fills it from the job's
            // fields. Each property failure is only traced, so a partly filled instance can be
            // returned.
            CIMInstance inst = null;

                /**
                 * Determine which class to use for the Job
                 */
                if (type.equalsIgnoreCase("createPool")) {
                    // The class is fetched once and kept in a static field. If the fetch fails, a
                    // bare CIMInstance is used and the next call tries again.
                    if (createPoolClass == null) {
                        try { //need to get the class
                            CIMObjectPath cop
                                = new CIMObjectPath ("SunStorEdge_6120CreateStoragePoolJob");
                                cop.setNameSpace ("\\root\\se6x20");
                                createPoolClass = SunStorEdge_6120ArrayProvider.getCIMOMHandle()
                                    .getClass(cop,false,true,true,null);

                                inst = createPoolClass.newInstance();
                        } catch (CIMException ce) {
                            WBEMDebug.trace3 ("ModifyJobs: Failed to get CIMClass", ce);
                            inst = new CIMInstance();
                        }
                    } else {
                                inst = createPoolClass.newInstance();
                    }

                    try {
                        inst.setProperty("Profile", new CIMValue(
                                storagePoolProfile));
                        inst.setProperty("StoragePoolName", new CIMValue(
                                storagePoolName));
                        inst.setProperty("StorageExtents", new CIMValue(
                                storagePoolExtents,
                                new CIMDataType(22)));
                        inst.setProperty("HotSpareExtents", new CIMValue(
                                storagePoolHotSpareExtents,
                                new CIMDataType(22)));
                    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property",
                                ce);
                    }
                } else if (type.equalsIgnoreCase("createVolume")) {
                    if (createVolumeClass == null) {
                        try { //need to get the class
                            CIMObjectPath cop = new CIMObjectPath (
				"SunStorEdge_6120CreateStorageVolumeJob");
                            cop.setNameSpace ("\\root\\se6x20");
                            createVolumeClass = SunStorEdge_6120ArrayProvider
                                .getCIMOMHandle().getClass(cop,false,true,true,
                                    null);

                            inst = createVolumeClass.newInstance();
                        } catch (CIMException ce) {
                                WBEMDebug.trace3 ("ModifyJobs: Failed to get CIMClass", ce);
                                inst = new CIMInstance();
                        }
                    } else {
                            inst = createVolumeClass.newInstance();
                    }

                    try {
                        inst.setProperty("StoragePoolName", new CIMValue(
                                storagePoolName));
                        inst.setProperty("StorageVolumeName", new CIMValue(
                                storageVolumeName));
                        inst.setProperty("Size", new CIMValue(
                                storageVolumeSize, new CIMDataType(6)));
                    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property",
                                ce);
                    }
		} else if (type.equalsIgnoreCase("createMappedVolume")) {
                    if (createMappedVolumeClass == null) {
                        try { //need to get the class
                            CIMObjectPath cop = new CIMObjectPath (
				"SunStorEdge_6120CreateMappedStorageVolumeJob");
                            cop.setNameSpace ("\\root\\se6x20");
                            createMappedVolumeClass = SunStorEdge_6120ArrayProvider
                                .getCIMOMHandle().getClass(cop,false,true,true,
                                    null);

                            inst = createMappedVolumeClass.newInstance();
                        } catch (CIMException ce) {
                                WBEMDebug.trace3 ("ModifyJobs: Failed to get CIMClass", ce);
                                inst = new CIMInstance();
                        }
                    } else {
                            inst = createMappedVolumeClass.newInstance();
                    }

                    try {
                        inst.setProperty("StoragePoolName", new CIMValue(
                                storagePoolName));
                        inst.setProperty("StorageVolumeName", new CIMValue(
                                storageVolumeName));
                        inst.setProperty("Size", new CIMValue(
                                storageVolumeSize, new CIMDataType(6)));
                        inst.setProperty("DeviceNumber", new CIMValue(
                                deviceNumber, new CIMDataType(2)));
                        inst.setProperty("AccessMode", new CIMValue(
                                accessMode, new CIMDataType(2)));
                    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property",
                                ce);
                    }
                } else if (type.equalsIgnoreCase("initializePool")) {
                    if (initializePoolClass == null) {
                        try {
                            CIMObjectPath cop = new CIMObjectPath ("SunStorEdge_6120InitializeStoragePoolJob");
                            cop.setNameSpace ("\\root\\se6x20");
                            initializePoolClass = SunStorEdge_6120ArrayProvider
                                .getCIMOMHandle().getClass(cop,false,true,true,
						null);
                            inst = initializePoolClass.newInstance();
                        } catch (CIMException ce) {
                            WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
                            inst = new CIMInstance();
                        }
                    } else {
                        inst = initializePoolClass.newInstance();
                    }
                    try {
                        inst.setProperty("StoragePoolName", new CIMValue(
                                storagePoolName));
		    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
                    }
                } else if (type.equalsIgnoreCase("deletePool")) {
                    if (deletePoolClass == null) {
                        try { //need to get the class
                            CIMObjectPath cop = new CIMObjectPath ("SunStorEdge_6120DeleteStoragePoolJob");
                            cop.setNameSpace ("\\root\\se6x20");
                            deletePoolClass = SunStorEdge_6120ArrayProvider
                                .getCIMOMHandle().getClass(cop,false,true,true,
                                    null);

                            inst = deletePoolClass.newInstance();
                        } catch (CIMException ce) {
                            WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
                            inst = new CIMInstance();
                        }
                    } else {
                        inst = deletePoolClass.newInstance();
                    }
                    try {
                        inst.setProperty("StoragePoolName", new CIMValue(
                                storagePoolName));
                    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
                    }
                } else if (type.equalsIgnoreCase("deleteVolume")) {
                    if (deleteVolumeClass == null) {
                        try { //need to get the class
                            CIMObjectPath cop = new CIMObjectPath ("SunStorEdge_6120DeleteStorageVolumeJob");
                            cop.setNameSpace ("\\root\\se6x20");
                            deleteVolumeClass = SunStorEdge_6120ArrayProvider
                                .getCIMOMHandle().getClass(cop,false,true,true,
                                    null);

                            inst = deleteVolumeClass.newInstance();
                        } catch (CIMException ce) {
                            WBEMDebug.trace3("ModifyJobs: Failed to get CIMClass", ce);
                            inst = new CIMInstance();
                        }
                    } else {
                        inst = deleteVolumeClass.newInstance();
                    }
                    try {
                            inst.setProperty("StorageVolumeName", new CIMValue(
                                    storageVolumeName));
                    } catch (CIMException ce) {
                        WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
                    }
                } else {
                    WBEMDebug.trace1("ModifyJobs: Unknown job type");
                    // Unknown types give null.
                    return null;
                }
	    try {
                // InstanceID is instanceId plus counter, the same key that handleRequest and the
                // map use.
                inst.setProperty("InstanceID", new CIMValue(instanceId + counter));
                inst.setProperty("Name", new CIMValue(name));
                inst.setProperty("Description", new CIMValue(description));
                inst.setProperty("SystemName", new CIMValue(getSystem().getHost()));
                inst.setProperty("Notify", new CIMValue(notify));
	    } catch (CIMException ce) {
		WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
            }

            // A Completed job always shows 100 percent; the field itself is set, so later reads
            // also see 100.
            if (status.equalsIgnoreCase("Completed")) {
                percentComplete = 100;
            }
            try {
                inst.setProperty(
		    "PercentComplete",
		    new CIMValue(
		        new UnsignedInt16(percentComplete),
			new CIMDataType(2)
		    )
		);
	    } catch (CIMException ce) {
		WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
            }

            // OperationalStatus holds one or two fixed codes chosen by status; any other status
            // gives an empty list.
            final Vector u16a = new Vector();
            if (status.equalsIgnoreCase("Dormant")) {
		u16a.add(new UnsignedInt16(15));
            } else if (status.equalsIgnoreCase("Completed")) {
		u16a.add(new UnsignedInt16(17));
		u16a.add(new UnsignedInt16(2));
            } else if (status.equalsIgnoreCase("Error")) {
		u16a.add(new UnsignedInt16(17));
		u16a.add(new UnsignedInt16(6));
            } else if (status.equalsIgnoreCase("Aborted")) {
		u16a.add(new UnsignedInt16(17));
		u16a.add(new UnsignedInt16(14));
            } else if (status.equalsIgnoreCase("OK")) {
		u16a.add(new UnsignedInt16(2));
            }

	    try {
		inst.setProperty(
		    "OperationalStatus",
		    new CIMValue(u16a, new CIMDataType(16))
		);
                inst.setProperty("JobStatus", new CIMValue(jobStatus));
		// Time properties are set only when known: StartTime once work starts, TimeSubmitted from
		// createJob, and ElapsedTime as end minus start in milliseconds, wrapped in a Date.
		if (startTime != 0) {
			inst.setProperty("StartTime", new CIMValue(new CIMDateTime(new Date(startTime)),
                        new CIMDataType(12)));
		}
		
		if (timeSubmitted != null) {
		 	inst.setProperty("TimeSubmitted", new CIMValue(new CIMDateTime(timeSubmitted),
                        new CIMDataType(12)));
		}
		
		if (elapsedTime != 0) {
			inst.setProperty("ElapsedTime", new CIMValue(new CIMDateTime(new Date(elapsedTime - startTime)),
                        new CIMDataType(12)));
		}
		inst.setProperty("ErrorCode",
				 new CIMValue(new UnsignedInt16(errorCode),
					      new CIMDataType(2)));
		inst.setProperty("ErrorDescription", new CIMValue(errorDescription));
                
                inst.setProperty("DeleteOnCompletion", 
		    new CIMValue(Boolean.valueOf(deleteOnCompletion)));	
	    } catch (CIMException ce) {
		WBEMDebug.trace3("ModifyJobs: Failed to set property", ce);
            }

            return inst;
        }

        /**
         * Gets the instance of association of this config instance to
         * ConfigService
         * 
         * @return CIMInstance
         */
        CIMInstance getConfigAssocInstance() throws CIMException {
            // Looks up the association class and this system's configuration service once per
            // module. Failures are traced and rethrown, so createJob then withdraws the job
            // instead of queuing it.
            try {
                if (cimJobConfigAssoc == null) {
                        CIMObjectPath assocop = new CIMObjectPath (
			    "SunStorEdge_6120ConfigurationServiceJobElement");
                        assocop.setNameSpace ("\\root\\se6x20");
                        cimJobConfigAssoc =
			    SunStorEdge_6120ArrayProvider.getCIMOMHandle()
				.getClass(assocop,false,true,true,null);
                    }

                    if (configService == null) {
                        final CIMObjectPath csvcop = new CIMObjectPath (
			    "SunStorEdge_6120StorageConfigurationService");
                        csvcop.setNameSpace ("\\root\\se6x20");
                        poolcop = new CIMObjectPath (
			    "SunStorEdge_6120StoragePool");
                        poolcop.setNameSpace ("\\root\\se6x20");
                        poolclass =
			    SunStorEdge_6120ArrayProvider.getCIMOMHandle()
				.getClass(poolcop, false, true, true, null);

                        final CIMClass csvccls =
			    SunStorEdge_6120ArrayProvider.getCIMOMHandle()
				.getClass(csvcop, false, true, true, null);

                        final CIMInstance[] csvclist =
                                RequestBroker.getInstance().enumerateInstances(
								getSystem(),
                                        	                csvcop, false,
								true, true,
								null, csvccls);
                        // A missing class or no service instances fails with CIM_ERR_FAILED.
                        if (csvccls == null || csvclist == null) {
                            CIMException ce =
                                    new CIMException("CIM_ERR_FAILED");
                            ce.setDescription("ModifyJobs: "
                                    + "ConfigService not found.");
                            throw ce;
                        }

                            // The first service whose SystemName equals the host, ignoring case,
                            // is used.
                            for (int i = 0; i < csvclist.length; i++) {
                                if (csvclist[i].getProperty("SystemName")
                                        .getValue().getValue().toString()
                                        .equalsIgnoreCase(getSystem().getHost())) {
                                        configService = csvclist[i].getObjectPath();
                                        break;
                                }
                            }
                        if (configService == null) {
                            CIMException ce =
                                    new CIMException("CIM_ERR_FAILED");
                            ce.setDescription("ModifyJobs: "
                                    + "ConfigService not found");
                            throw ce;
                        }
                        WBEMDebug.trace3("ModifyJobs: configservice = "
                                + configService);

                    }
            } catch (CIMException cex) {
                    WBEMDebug.trace3("ModifyJobs Construction failed: ", cex);
                    throw cex;
            }
            final CIMInstance inst = ModifyJobs.this.cimJobConfigAssoc
                    .newInstance();
            // OwningElement is the configuration service; OwnedElement is this job's path, taken
            // from a freshly built instance.
            inst.setProperty("OwningElement", new CIMValue(configService));
            inst.setProperty("OwnedElement", new CIMValue(getInstance()
                    .getObjectPath()));
            return inst;
        }

        /** Get the list of hosts in the notify property as an array of Strings. */ 
	public String[] getNotifyList() {
            // null gives an empty array, and a,b gives two entries; empty items between commas are
            // skipped by StringTokenizer.
            if (notify == null) return new String[0];
	    StringTokenizer tk = new StringTokenizer(notify, ",");
	    String ids[] = new String[tk.countTokens()];
	    for (int i = 0; tk.hasMoreElements(); i++) {
	        ids[i] = tk.nextToken();
            }
	    return ids;
        }

        public String[] getVolLogArgs() {
            // Pool name, then host name: the arguments for pool log messages.
            String[] logargs = new String[2];
            logargs[0] = storagePoolName;
            logargs[1] = getSystem().getHostName();
            return logargs;
        }

        public String[] getSliceLogArgs() {
            // Volume name, host name and pool name: the arguments for volume log messages.
            String[] logargs = new String[3];
            logargs[0] = storageVolumeName;
            logargs[1] = getSystem().getHostName();
            logargs[2] = storagePoolName;
            return logargs;
        }

	void updateBadDiskDescription() {
	    // Builds the list from the DeviceID of each pool extent and each hot-spare extent, each
	    // looked up by its object path string.
	    final StringBuffer badDiskDesc=new StringBuffer();

            // A null vector is treated as empty.
            Iterator it=(storagePoolExtents == null) ? new ArrayList().iterator() : storagePoolExtents.iterator();
            while(it.hasNext()){
            	CIMInstance extent=RequestBroker.getInstance().findInstance(new CIMObjectPath((String)it.next()));
            	WBEMDebug.trace2(" extent = "+extent);
            	Vector opStatusVector=(Vector) extent.getProperty("OperationalStatus").getValue().getValue();
            	WBEMDebug.trace2(" opStat = "+opStatusVector.get(0));
            	WBEMDebug.trace2(" opStat type = "+opStatusVector.get(0).getClass());
            	badDiskDesc.append(" "+extent.getProperty("DeviceID").getValue().getValue());
            }

            it=(storagePoolHotSpareExtents == null) ? new ArrayList().iterator() : storagePoolHotSpareExtents.iterator();
            while(it.hasNext()){
            	CIMInstance extent=RequestBroker.getInstance().findInstance(new CIMObjectPath((String)it.next()));
            	WBEMDebug.trace2(" extent = "+extent);
            	Vector opStatusVector=(Vector) extent.getProperty("OperationalStatus").getValue().getValue();
            	WBEMDebug.trace2(" opStat = "+opStatusVector.get(0));
            	WBEMDebug.trace2(" opStat type = "+opStatusVector.get(0).getClass());
            	badDiskDesc.append(" "+extent.getProperty("DeviceID").getValue().getValue());
            }

		// Each ID is added with a leading space, so extents d1 and d2 give One of the following
		// disks is not OK:  d1 d2, with two spaces after the colon.
		errorDescription="One of the following disks is not OK: ";
		errorDescription += badDiskDesc.toString();

        }

    }
}
