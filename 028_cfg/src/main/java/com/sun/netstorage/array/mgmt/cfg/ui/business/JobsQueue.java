package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Per-array job queue that holds jobs locally and sends them to the provider one at a time, only
 * when the provider reports no outstanding jobs whose InstanceID starts with this array's IP. Each
 * instance is also a timer task that polls every 15 seconds.
 */
public class JobsQueue
extends TimerTask
implements Constants.SupportedFeature {


    /**
     * Master map from array name to its live queue. Every read or change is guarded by locking
     * this map, so a queue can be added or removed while another thread is looking it up.
     */
    private static HashMap myQueues = new HashMap();

    private ConfigContext configContext;
    private String arrayName;
    private String arrayIP;

    /**
     * The only constructor for this class. Schedules the periodic check
     * for the specific queue.
     * @param array DNS name of the array for the queue
     * @param cc ConfigContext for privileged operations as part of getInstance
     */
    private JobsQueue(String array, ConfigContext cc) {
        super();
        Trace.constructor(this);
        queuedJobs = new Vector();
        arrayName = array;
        // The IP is resolved once, at construction. The provider filter in checkAndSend matches
        // "^<ip>:", so a later address change is not seen by this queue.
        arrayIP = IPUtil.lookUpIP(arrayName);
        configContext = cc;
        // Scheduling inside the constructor starts polling after 15000 ms and then every 15000 ms.
        // A queue that is created but never given a job removes itself on its first run.
        Repository.getRepository().getTimer().schedule(this, 15 * 1000, 15 * 1000);
    }

    /**
     * Factory method to get the queue for a particular array.
     * If jobs are added against an array for which there is no queue yet,
     * the queue will get created; otherwise the existing queue is returned.
     * @param array the array name for the queue.
     * @param cc a minimal credentials context that has permission to read jobs
     * @return a queue instance to which jobs for the input array can be queued.
     */
    public static synchronized JobsQueue getInstance(
        String array, ConfigContext cc) {

        JobsQueue jq = null;

        // Locking the map as well as the class keeps the lookup and the insert atomic with respect
        // to run() and addJob(), which lock only the map.
        synchronized (myQueues) {
            // check for a queue
            jq = (JobsQueue) myQueues.get(array);

            if (jq == null) {
                Trace.verbose(
                    JobsQueue.class, "getInstance",
                    "creating JobsQueue for array: " + array);
                jq = new JobsQueue(array, cc);
                // Keyed by the name as passed in. Two spellings of the same array (name versus IP)
                // get separate queues and separate polling.
                myQueues.put(array, jq);
            }
        }

        return jq;
    }

    /**
     * After there are no queued jobs left for the array the queue should
     * terminate and cancel its timer task.
     * Otherwise a background task is checking if there are oustanding jobs
     * for the array on provider side.
     * If there are no jobs on provider side queued jobs are sent over
     * the wire.
     */
    public synchronized void run() {

        // An empty queue unregisters itself and cancels its timer, all under the map lock. After
        // that, getInstance creates a fresh queue for the array rather than returning this
        // cancelled one.
        if (queuedJobs.size() == 0) {
            synchronized (myQueues) {
                Trace.verbose(
                    this, "run",
                    "Terminating as no more jobs for: " + arrayName);
                myQueues.remove(arrayName);
                cancel();
            }
            return;
        }

        checkAndSend();
    }

    /**
     * This operation returns a copy of the list of queued jobs.
     */
    public synchronized Vector getQueuedJobs() {

        // A clone is returned so callers can iterate it without holding this queue's lock. The
        // jobs inside the copy are the same objects as in the queue.
        return (queuedJobs == null || queuedJobs.size() == 0) ? new Vector()
                                                : (Vector) queuedJobs.clone();
    }

    /**
     * This is the vector of jobs currently queued for execution.
     */
    Vector queuedJobs = null;

    /**
     * Checks the provider for outstanding jobs of this array and, if there
     * are none, sends the job on top of the queue.
     * @return the status of the sent job, or null if nothing was sent
     */
    private synchronized MethodCallStatus checkAndSend() {

        // Stays null when the provider still has outstanding jobs for the array; a null result
        // means nothing was sent.
        MethodCallStatus mcs = null;

        // we need this for sending the job down
        ConfigContext lCC = null;

        Jobs realJobs = new Jobs();
        List realJobList = null;

        try {
            try {
                // check on provider side
                SearchFilter sf = new SearchFilter("InstanceID",
                    Pattern.compile("^" + arrayIP + ":"));
                // A new connection is opened for each check and is closed in the finally block, so
                // the polling does not hold a connection open between runs.
                lCC = ConnectionFactory.getConfigContext(configContext.getUser(),
                configContext.getPasswordCredential().getUserPassword(),
                configContext.getLocale());

                realJobList = realJobs.getOutstandingJobsList(lCC, sf);

            } catch (InvalidCredentials ce) {
                Trace.verbose(this, "checkAndSend", ce);
                return null;
            } catch (ConfigMgmtException cme) { 
                Trace.verbose(this, "checkAndSend", cme);
                return null;
            }

            if (realJobList == null || realJobList.size() == 0) {
                // no outstanding jobs on provider side
                Trace.verbose(this, "checkAndSend",
                    "######## No jobs detected on provider side");
                // The same context that was used for the check is passed to the job, and it is
                // closed only after the job has been sent.
                mcs = sendJob(lCC);
            } 
        } finally {
            // Runs even when sendJob throws, so the per-check client handle is released on every
            // path.
            if (lCC != null){
                CIMOMHandleWrapper h = lCC.getClient();
                if (h != null ){
                    h.close();
                }
            }
        }

        return mcs;
    }


    // *** Job definitions
    /**
     * Job type CREATE_STUFF_FOR_CLONE_TRAY.
     * Order of arguments for the job:
     *  - IP address of the array with tray to be cloned
     *  - tray id of tray to be cloned
     *  - IP address of the array with tray to be cloned into
     *  - tray id of tray to be cloned into
     */
    public final static int CREATE_STUFF_FOR_CLONE_TRAY = 1;
    /**
     * Job type CREATE_STUFF_FOR_CLONE_ARRAY.
     * Order of arguments for the job:
     *  - name of the array to be cloned
     *  - name of the array to be cloned into
     */
    public final static int CREATE_STUFF_FOR_CLONE_ARRAY = 2;

    /**
     * Job type SAVE_ARRAY_SETTINGS_JOB.
     * The order of arguments is the one used by addSaveArraySettingsJob.
     */
    public final static int SAVE_ARRAY_SETTINGS_JOB = 3;

    /**
     * Executes the job on top of the queue according to its type,
     * copies the notification email of the queued job to the resulting
     * jobs and removes the queued job.
     * @return the status of the executed job, or null if the queue is empty
     */
    private synchronized MethodCallStatus sendJob(ConfigContext lCC) {

        Trace.methodBegin(this, "sendJob");

        MethodCallStatus mcs = new MethodCallStatus();
        mcs.setReturnCode(0);

        if (queuedJobs == null || queuedJobs.size() == 0) {
            Trace.verbose(this, "sendJob",
                "There are no jobs queued for execution");
            return null;
        }

        // execute the first element, then remove it
        QueuedJob qj = (QueuedJob)queuedJobs.elementAt(0);

        // An unknown job type leaves mcs as the default status with return code 0. The job is
        // still removed below, so it is dropped rather than retried.
        switch (qj.getJobType()) {
        case CREATE_STUFF_FOR_CLONE_TRAY:
            mcs = createStuffForCT(qj, lCC);
            break;
        case CREATE_STUFF_FOR_CLONE_ARRAY:
            mcs = createStuffForCA(qj, lCC);
            break;
        case SAVE_ARRAY_SETTINGS_JOB:
            mcs = saveArraySettings(qj, lCC);
            break;
        default:
            break;
        }

        // The handlers return null when they catch an exception, and saveArraySettings never
        // returns job entries. In those cases no email is copied.
        if (mcs != null) {
            List realJobList = mcs.getJobs();
            if (realJobList != null) {
                for (int i = 0; i < realJobList.size(); i++) {
                    JobInterface rj = (JobInterface) realJobList.get(i);
                    // get the queued job email and set it to the job
                    if (qj.getNotifyEmail() != null) {
                        Trace.verbose(this, "sendJob",
                            "call rj.setNotifyEmail " +
                            qj.getNotifyEmail());
                        rj.setNotifyEmail(qj.getNotifyEmail());
                        
                        // A failure to save the email only gets logged. It does not stop the
                        // remaining jobs from getting the email, and it does not keep the queued
                        // job.
                        try {
                            rj.save();
                        } catch (Exception e) {
                            Trace.verbose(this, "sendJob",
                                "failed to save job email");
                            Trace.verbose(this, "sendJob", e);                          
                        }
                    }
                }
            }
        }
        // The head is removed whatever the outcome, including a null status from a failed clone,
        // so a failing job never blocks the queue.
        queuedJobs.remove(0);
        Trace.verbose(this, "sendJob",
            "Queue size: " + queuedJobs.size());

        return mcs;
    }

    /**
     * Add the queued job to the queue.
     * If the queue doesn't exist yet in the master list add it as well.
     * If the job is the only one in the queue it is sent immediately.
     */
    private synchronized MethodCallStatus addJob(QueuedJob job) {
        JobsQueue jq = null;
        synchronized (myQueues) {
            Trace.verbose(this, "addJob",
                "Adding job to a queue in master list");
            // Puts a new queue into the map if there is none for the array. When the live queue
            // for the array is another instance, the job is handed to that queue instead.
            jq = (JobsQueue) myQueues.get(arrayName);
            if (jq == null) {
                jq = new JobsQueue(arrayName, configContext);
                myQueues.put(arrayName, jq);
            }
            if (jq == this) {
                queuedJobs.add(job);
            }
        }
        if (jq != this) {
            return jq.addJob(job);
        }

        MethodCallStatus mcs = new MethodCallStatus();
        mcs.setReturnCode(0);
        // By default the caller gets the placeholder QueuedJob, which reports the status "Queued".
        mcs.addJobToList(job);

        // Only the first job triggers an immediate send attempt. Later jobs wait for the 15-second
        // timer.
        if (queuedJobs.size() == 1) {
            // This is the only job in the queue - send it down directly
            Trace.verbose(this, "addJob",
"There are no queued jobs - send immediately");
            MethodCallStatus mcs2 = checkAndSend();
            if (mcs2 != null) {
                mcs = mcs2;
            }
        }

        return mcs;
    }

    /**
     * Queues a job that saves the current settings of the given array.
     */
    public MethodCallStatus addSaveArraySettingsJob(T4Interface array)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "addSaveArraySettingsJobs");

        QueuedJob qj = new QueuedJob(SAVE_ARRAY_SETTINGS_JOB);
        int bs = array.getBlockSize();
        Trace.verbose(this, "addSaveArraySettingsJobs",
            "saving blockSize=" + bs);
        // Argument order is positional and has to match the reads in saveArraySettings. Index 0 is
        // the cluster name, which is later looked up as the array IP.
        qj.setArg(array.getClusterName());
        qj.setArg(array.getDescription());
        qj.setArg(new Integer(array.getDiskReconRate()));
        qj.setArg(array.getFailoverMode());
        qj.setArg(new Integer(bs));
        qj.setArg(new Integer(array.getReadaheadMode()));
        qj.setArg(array.getCacheMode());
        // Optional arguments are added only when the feature is supported. saveArraySettings
        // checks the same feature ids in the same order so that its indexes stay aligned.
        if (array.isFeatureSupported(1)) {
            qj.setArg(new Boolean(array.isDiskScrubbing()));
        }
        if (array.isFeatureSupported(3)) {
            qj.setArg(new Integer(array.getAhsPoolSize()));
        }
        qj.setArg(array.getOndgMode());

        return addJob(qj);
    }

    private MethodCallStatus saveArraySettings(QueuedJob qj, ConfigContext lCC) {

        Trace.methodBegin(this, "saveArraySettings");
        MethodCallStatus mcs = new MethodCallStatus();
        mcs.setReturnCode(0);

        try {
            Vector argsV = qj.getArgs();

            ManageT4sInterface mt4 = ManageT4sFactory.getManager();

            mt4.init(lCC, null);

            T4Interface t4 = mt4.getT4ByIP((String)argsV.get(0));
            Trace.verbose(
                this, "saveArraySettings",
                "Original block size was: " + t4.getBlockSize());
            // Index 0 held the array identifier, so the settings start at 1. The order is
            // description, recon rate, failover, block size, readahead, cache, then the optional
            // scrub and AHS values, then ONDG.
            int argsIndex = 1;

            t4.setDescription((String) argsV.get(argsIndex++));
            t4.setDiskReconRate(((Integer)argsV.get(argsIndex++)).intValue());
            t4.setFailoverMode((String) argsV.get(argsIndex++));
            t4.setBlockSize(((Integer)argsV.get(argsIndex++)).intValue());
            t4.setReadaheadMode(((Integer)argsV.get(argsIndex++)).intValue());
            t4.setCacheMode((String) argsV.get(argsIndex++));
            // The feature support is checked again on the freshly loaded array. If it differs from
            // the check made when the job was queued, the later casts read the wrong slots and
            // throw, and the exception is only logged.
            if (t4.isFeatureSupported(1)) {
                t4.setDiskScrubbing(((Boolean)argsV.get(argsIndex++)).
                    booleanValue());
            }
            if (t4.isFeatureSupported(3)) {
                t4.setAhsPoolSize(((Integer)argsV.get(argsIndex++)).intValue());
            }
            t4.setOndgMode((String) argsV.get(argsIndex++));

            t4.save();
        } catch (Exception e) {
            Trace.verbose(this, "saveArraySettings", e);
            mcs = null;
        }

        return mcs;
    }

    /**
     * Queues a job that clones the source array into the destination array.
     */
    public MethodCallStatus addCreateStuffForCAJob(
        Object sourceArray, Object destArray) throws ConfigMgmtException {

        QueuedJob qj = new QueuedJob(CREATE_STUFF_FOR_CLONE_ARRAY);
        qj.setArg(((T4Interface) sourceArray).getClusterName());
        qj.setArg(((T4Interface) destArray).getClusterName());

        return addJob(qj);
    }

    private MethodCallStatus createStuffForCA(QueuedJob qj, ConfigContext lCC) {

        Trace.methodBegin(this, "createStuffForCA");
        Vector argsV = qj.getArgs();
        String sourceArrayIP;
        String destArrayIP;
        MethodCallStatus mcs = null;

        try {
            sourceArrayIP = (String)argsV.get(0);
            destArrayIP = (String)argsV.get(1);

            ManageT4sInterface mt4 = ManageT4sFactory.getManager();
            // init is called again before each lookup to reset the manager's state between the two
            // array searches.
            mt4.init(lCC, null);
            T4Interface sourceArray = mt4.getT4ByIP(sourceArrayIP);
            mt4.init(lCC, null);
            T4Interface destArray = mt4.getT4ByIP(destArrayIP);
            mcs = destArray.cloneFrom(sourceArray);
        } catch (Exception e) {
            Trace.verbose(this, "createStuffForCA", e);
        }

        return mcs;
    }

    /**
     * Queues a job that clones the source tray into the destination tray.
     */
    public MethodCallStatus addCreateStuffForCTJob(
        Object sourceTray, Object destTray) throws ConfigMgmtException {

        QueuedJob qj = new QueuedJob(CREATE_STUFF_FOR_CLONE_TRAY);

        String srcT4IP = Repository.getRepository()
        .getIpAddress(((TrayInterface)sourceTray).getT4Name());
        qj.setArg(srcT4IP);
        // Argument order is source IP, source tray id, destination IP, destination tray id,
        // matching the indexes 0 to 3 read in createStuffForCT.
        qj.setArg(((TrayInterface)sourceTray).getId());
        String destT4IP = Repository.getRepository()
        .getIpAddress(((TrayInterface)destTray).getT4Name());
        qj.setArg(destT4IP);
        qj.setArg(((TrayInterface)destTray).getId());

        return addJob(qj);
    }

    private MethodCallStatus createStuffForCT(QueuedJob qj, ConfigContext lCC) {

        Trace.methodBegin(this, "createStuffForCT");
        Vector argsV = qj.getArgs();
        MethodCallStatus mcs = null;

        try {
            TrayInterface sourceTray = getTrayInterface(lCC,
                (String) argsV.get(0), (String) argsV.get(1));
            TrayInterface destTray = getTrayInterface(lCC,
                (String) argsV.get(2), (String) argsV.get(3));
            destTray.setConfigContext(lCC);
            sourceTray.setConfigContext(lCC);
            mcs = destTray.cloneFrom(sourceTray);
        } catch (Exception e) {
            Trace.verbose(this, "createStuffForCT", e);
        }

        return mcs;
    }

    private TrayInterface getTrayInterface(ConfigContext lCC,
        String arrayIP, String trayID)
        throws ConfigMgmtException {

        ManageT4sInterface mt4 = ManageT4sFactory.getManager();
        mt4.init(lCC, null);
        T4Interface sourceArray = mt4.getT4ByIP(arrayIP);
        if (sourceArray == null) {
            throw new ConfigMgmtException(
                "Zero CIM Instances Returned for array",
                "ZERO_CIM_INSTANCE_RETURNED");
        }

        ManageTraysInterface mTray = ManageTraysFactory.getManager();

        mTray.setScope(sourceArray);
        // The tray Tag is matched by the suffix ":<trayID>", e.g. id "1" matches "...:1". The id
        // is not escaped as a regex.
        SearchFilter sf = new SearchFilter("Tag",
            Pattern.compile(":" + trayID + "$"));
        mTray.init(lCC, sf);
        List trays = mTray.getItemList();
        if (trays == null || trays.size() == 0) {
            throw new ConfigMgmtException(
                "Zero CIM Instances Returned for Tray",
                "ZERO_CIM_INSTANCE_RETURNED");
        }

        // When several trays match, the first one in list order is used.
        TrayInterface tray = (TrayInterface) trays.get(0);
        return tray;
    }


    /**
     * Simple structure to hold references to a job
     * that could be sent to provider as soon as
     * there are no more outstanding jobs.
     */
    class QueuedJob
        implements JobInterface, Constants.JobProperties,
        Constants.OperationalStatusValues {

        /**
         * The type of the job.
         */
        private int jobType;
        /**
         * The arguments required for the job contained in a vector.
         * The specialized queue constructors specify the arguments and order.
         */
        private Vector args;
        /**
         * The description of the job.
         */
        private String description;

        private String jobStatus;

        private String email;
        private String array;

        /**
         * @param type The job type as defined in JobsQueue
         */
        public QueuedJob(int type) {
            super();
            jobType = type;
            args = new Vector();
        }

        public void setConfigContext(ConfigContext argCC) {}

        public void setArg(Object arg) {
            args.add(arg);
        }

        public Vector getArgs() {
            return args;
        }

        public int getJobType() {
            return jobType;
        }

        public void setJobType(int jobType) {
            this.jobType = jobType;
        }

        boolean isDeleted = false;
        boolean isKilled = false;
        private CIMObjectPath path;

        /**
         * Every queued job reports the same id and sort key, so these jobs cannot be told apart or
         * ordered by id.
         */
        public String getId() {
            return "127.0.0.1";
        }

        public String getName() {
            return "";
        }

        public String getDescription() {
            return description;
        }

        public int getPercentComplete() {
            return 0;
        }

        public Date getStartTime() {
            return null;
        }

        public Date getEndTime() {
            return null;
        }

        public String getNotifyEmail() {
            return email;
        }

        public void setNotifyEmail(String email) {
            this.email = email;
        }

        public String getArray() {
            return array;
        }

        public void save() 
            throws ConfigMgmtException {

        }

        public void delete()
            throws ConfigMgmtException {
                isDeleted = true;
        }

        public void kill()
            throws ConfigMgmtException {
                isKilled = true;
        }

        public int getErrorCode() {
            return 0;
        }

        public String getErrorDescription() {
            return "";
        }

        public void setDescription(String argDesc) {
            description = argDesc;
        }

        public CIMObjectPath getObjectPath() {
            return path;
        }

        public CIMInstance getInstance() {
            return null;
        }

        public boolean isActive() {
            return true;
        }

        public Integer getStatus() {
            return new Integer(0);
        }

        public String getStatusKey() {
            return "dormant";
        }

        public void reload()
            throws ConfigMgmtException {
        }

        public String getSortKey() {
            return getId();
        }

        public void setArray(String array) {
            this.array = array;
        }

        public String getJobStatus() {
            return "Queued";
        }

        public void setPercentComplete(int percentComplete) {
        }

        public void setJobStatus(String jobStatus) {
        }


        // Task info
        public void setTaskResult(int taskIndex,
            String result,
            boolean success) {
        }

        public String getTaskResult(int taskIndex) {
            return "";
        }

        public int getTaskFailureCount() {
            return 0;
        }

        public Vector getTaskResults() {
            return new Vector();
        }

        public String getTask(int taskIndex) {
            return "";
        }

        public Vector getTasks() {
            return new Vector();
        }

        public boolean isResultTypeSuccess(int taskIndex) {
            return false;
        }

        public Vector getTaskResultTypes() {
            return new Vector();
        }

        public boolean isUIJob() {
            return false;
        }

        public String getUIJobStatus(String successStr,
            String pendingStr,
            String sepStr,
            String delimitStr) {

            String status = new String();

            return status;
        }

    } // endclass QueuedJob

} // endclass JobsQueue
