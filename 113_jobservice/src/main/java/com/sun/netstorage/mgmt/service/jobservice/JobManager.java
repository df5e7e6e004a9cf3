package com.sun.netstorage.mgmt.service.jobservice;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;

import com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobUtilities;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.JobCompleted;
import com.sun.netstorage.mgmt.shared.result.JobNotFound;
import com.sun.netstorage.mgmt.shared.result.JobNotFoundException;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.NeverRunJob;
import com.sun.netstorage.mgmt.shared.result.NeverRunJobException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.concurrent.ESMPooledExecutor;
import com.sun.netstorage.mgmt.util.concurrent.Lock;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.BaseContextInfo;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * A job service manager that submits jobs to an ESMPooledExecutor
 * thread pool, either standalone or as a distributed service.
 */
public abstract class JobManager implements MiddleTierJobService, JobQueueAdmin {

    /**
     * The tracer used by this job service.
     */
    protected static ESMTracer tracer = new ESMTracer(
            "com.sun.netstorage.mgmt.service.jobservice.JobManager"); // $NON-NLS-T$

    /**
     * Job service object that manages persistent properties.
     */
    protected JobManagerPersistence jobManagerPersistence = null;

    /**
     * A map of identifying key value pairs for this job destination.
     */
    protected Map jobDestinationKeys = null;

    /**
     * A flag that identifies that this manager belongs to a cluster.
     */
    protected boolean distributedFlag;

    /**
     * the name used to register the distributed job manager.
     */
    protected String distRegisteredName = null;

    /**
     * The number that gets appended to submitted job names to make them unique
     */
    long jobSequenceNumber = 1;

    /**
     * Holds the mapping from Job Id to Job.
     */
    private Map mapJobIdToJob = new HashMap();

    /**
     * Used to lock the map used to hold the mapping from job id to job.
     */
    private Lock lockMapJobIdToJob = new Lock();

    /**
     * Holds the mapping from JobEvent to a list of EventListenerStore objects.
     */
    private Map mapJobEventToListeners = new HashMap();

    /**
     * Holds the mapping from JobEventListener to a list of JobEvent objects.
     */
    private Map mapListenerToJobEvents = new HashMap();

    /**
     * Used to lock the maps used for storing events.
     */
    private Lock lockEventMaps = new Lock();

    /**
     * Holds the mapping from Job Id to active job.
     */
    private Map mapJobIdToActiveJob = new HashMap();

    /**
     * Used to lock the map used to hold the mapping from job id to active job.
     */
    private Lock lockMapJobIdToActiveJob = new Lock();

    /**
     * thread pool
     */
    private ESMPooledExecutor threadPool = null;

    /**
     * buffer to be filled with trace information for state dump
     */
    private StringBuffer traceBuf = null;

    /**
     * A class that holds a JobEvent and a JobEventListener.  Used to put
     * entries in the List in the mapJobEventToListeners HashMap.
     */
    public class EventListenerStore {
        /**
         * Constructor
         *
         * @param event
         * @param listener
         *
         * @see EventListenerStore
         */
        public EventListenerStore(JobEvent event, JobEventListener listener) {
            this.event = event;
            this.listener = listener;
        }
        
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EventListenerStore)) {
                return false;
            }
            EventListenerStore that = (EventListenerStore) other;
            // Two stores are equal when they hold equal listeners, whatever their events. Removing
            // a new EventListenerStore(event, listener) from a list therefore takes out the first
            // entry for that listener.
            return this.listener.equals(that.listener);
        }
        
        public int hashCode() {
            // Built only from the listener so that it agrees with equals(); two stores for the
            // same listener with different events hash alike.
            return 37 * 19 + this.listener.hashCode();
        }
        
        /**
         * The job event 
         */
        public JobEvent event;
        
        /**
         * The listener
         */
        public JobEventListener listener;
    }

    /**
     * Initializes the JobManager object.
     *
     * @param serviceName   the name used to lookup the job manager
     * @param distributed   flag whether service is to be distributed or not.
     *
     * @throws ESMException We encountered a problem initializing
     */
    void initialize(String serviceName, boolean distributed)
        throws ESMException {
        tracer.entering(this);

        this.distributedFlag = distributed;

        // This is the client name of the distributed service instance.
        if (distributedFlag) {
            // For a distributed manager, the registered name comes from getDistributedName, which
            // returns null by default.
            distRegisteredName = getDistributedName(serviceName);
        }

        this.jobManagerPersistence = createPersistence();

        // Generate the destination keys for this service.  What uniquely
        // identifies a destination to other middle tiers that want to use
        // it as a destination.
        jobDestinationKeys = getJobDestKeys();

        // clean up any persisted state from previous instances
        cleanup();

        // Retrieve the job destination attributes; fail with
        // GET_JOB_DEST_FAILED if they do not exist.
        Map attrs = jobManagerPersistence.retrieveJobDest(jobDestinationKeys);
        // A destination with no stored attributes means this service was never configured, so
        // initialization stops before any pool is built.
        if (attrs == null) {
            throw new ESMException(SharedResult.GET_JOB_DEST_FAILED);
        } else {
            // Get the maximum concurrent jobs from the attributes.
            Long maxJobs = (Long) attrs.get("MaximumJobs"); // $NON-NLS-T$
            // Get the minimum threads from the attributes.
            Long minThreads = (Long) attrs.get("MinimumThreads"); // $NON-NLS-T$
            if (maxJobs == null) {
                throw new ESMException(SharedResult.MAX_JOBS_NOT_SET);
            } else if (minThreads == null) {
                throw new ESMException(SharedResult.MIN_THREADS_NOT_SET);
            } else {
                // Create a thread pool based on the destination attributes
                threadPool =
                    new ESMPooledExecutor(new LinkedQueue(),
                                          maxJobs.intValue());
                // Set the minimum threads in the pool based on the
                // destination attributes.
                threadPool.setMinimumPoolSize(minThreads.intValue());
                // Minimum threads are started right away, not on first use.
                threadPool.createThreads(minThreads.intValue());

                // If anything needs to get loaded from persistent storage
                // to decrypt it, it should do so now.
                retrieveSensitiveArgs();
                
                // Only a stand-alone manager resubmits persisted jobs. A distributed one only
                // registers its name.
                if (distributedFlag) {
                    // Register this manager as a distributed job manager
                    jobManagerPersistence
                            .registerDistributedJobManager(distRegisteredName);
                } else {
                    // Re-constitute any jobs from persistent storage (non clustered only)
                    bootjobs();
                }
            }
        }
        tracer.exiting(this);
    }

    /**
     * Create the persistence object.
     *
     * @throws ESMException if the persistence object could not be created
     */
    protected abstract JobManagerPersistence createPersistence()
        throws ESMException;

    /**
     * Get the job destination keys for this job manager.
     *
     * @throws ESMException if the job destination keys could not be created or are invalid
     */
    protected abstract Map getJobDestKeys() throws ESMException;

    /**
     * Clean up the job persistence.
     */
    public void cleanup() {
        // NOOP by default
    }
    
    /**
     * If anything needs to get loaded from persistent storage
     * to decrypt it, it should do so now.
     */
    public void retrieveSensitiveArgs() {
        // NOOP by default
    }
    
    /**
     * For jobs that need to be resubmitted when the service
     * is brought up, this method will be called to do the
     * resubmission.
     */
    protected abstract void bootjobs();
    
    /**
     * Get a distributed name.
     *
     * @param serviceName The base name for distributed naming
     *
     * @throws ESMException When the name cannot be built
     */
    String getDistributedName(String serviceName)
        throws ESMException {
        // NOOP by default
        return null;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#submit(com.sun.netstorage.mgmt.util.security.ContextInfo,
     *                                                                  com.sun.netstorage.mgmt.shared.jobmanager.Submittable)
     */
    public ESMResult submit(ContextInfo ctx, Submittable job)
        throws ESMException {
        // A resubmission context skips initializeJob. Jobs rebuilt from storage have already been
        // through it, and running it again would register them a second time with persistence.
        if (!BaseContextInfo.RESUBMISSION_CONTEXT.equals(ctx)) {
            // setManager is true here because the caller built the job itself. Jobs built from a
            // JobRequest get their manager from createJob instead.
            initializeJob(ctx, job, null, true);
        }
        return submit(job);
    }

    /**
     * Tell if a job Id represents an asynchronous agent job.
     *
     * @param jobID the id to check
     * @return true if the job ID is for an agent job
     */
    public boolean isAgentJob(String jobID) {
        return jobManagerPersistence.isAgentJob(jobID);
    }

    /**
     * Submit a job to cancel an asynchronous agent job.
     * 
     * @param jobID job.getID()
     * @return the result of the cancel
     * @throws ESMException if the cancellation failed
     */
    public abstract ESMResult submitAgentCancelJob(String jobID)
            throws ESMException;

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#cancelJob(com.sun.netstorage.mgmt.util.security.ContextInfo,
     *                                                                     java.lang.String,
     *                                                                     boolean)
     */
    public ESMResult cancelJob(ContextInfo ctx, String jobID, boolean kill)
        throws ESMException {
        tracer.infoESM(this,
                       "JobManager.cancelJob: canceling job " + jobID); // $NON-NLS-T$
        try {
            // The job is read under the job map lock, then the active job lock is taken.
            lockJobMap();
            Submittable job = (Submittable) this.mapJobIdToJob.get(jobID);
            unlockJobMap();
            lockActiveJobMap();
            if (job == null) {
                // The lock is released before the agent check so that the persistence lookup and
                // the cancel submission run without it.
                unlockActiveJobMap();
                if (isAgentJob(jobID)) {
                    return submitAgentCancelJob(jobID);
                }
                tracer.infoESM(this,
                               "JobManager.cancelJob: no id " + jobID); // $NON-NLS-T$
                return new JobNotFound(jobID, this.jobDestinationKeys);
            }

            // The job is asked to cancel before we decide how to clean up. A job that is already
            // active or synchronous only receives this request; its own completion event removes
            // it from the maps later.
            ESMResult result = job.cancel(kill);

            // if the job is already in the hash map of running jobs or
            // is synchronous (synchronous jobs will not be in the non-active job map)
            // then just return the result
            if (mapJobIdToActiveJob.containsKey(jobID) || job.isSynchronous()) {
                tracer.infoESM(
                        this,
                        "JobManager.cancelJob: job " + jobID + " already started"); // $NON-NLS-T$
                return result;
            }

            // From here on the job is known to be queued and not yet active. It is detached from
            // every event it listens for, then taken out of the job map.
            unlockActiveJobMap();
            lockEventMap();
            if (job instanceof JobEventListener) {
                removeJobEventListener((JobEventListener) job);
            }
            unlockEventMap();
            lockJobMap();
            // Removing again under the job map lock returns null if a completion event already
            // took the job out in the meantime. In that case no status is written.
            job = (Submittable) mapJobIdToJob.remove(jobID);
            if (job != null) {
                ServiceJob serviceJob = null;
                if (job instanceof ServiceJob) {
                    serviceJob = (ServiceJob) job;
                    // finish() runs before the cancelled status is stored, the same order used in
                    // submitAsynchronous.
                    serviceJob.finish();
                }
                if (serviceJob != null) {
                    serviceJob.setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(), SharedResult.JOB_CANCELED.getStatusString(), 
                            null);
                } else {
                    job.setStatus(SharedResult.JOB_COMPLETE.getStatusString(), SharedResult.JOB_CANCELED.getStatusString(), null);
                }
                tracer.infoESM(this,
                               "JobManager.cancelJob: canceled job " + jobID); // $NON-NLS-T$
            } else {
                tracer.infoESM(this,
                               "JobManager.cancelJob: no id " + jobID); // $NON-NLS-T$
            }
            unlockJobMap();

            return result;
        } finally {
            unlockActiveJobMap();
            unlockEventMap();
            unlockJobMap();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#createJobID(java.lang.String)
     */
    public String createJobID(String jobName) {
        return JobUtilities.createJobID((String)
            this.jobDestinationKeys.get("Name"), // $NON-NLS-T$
            jobName,
            getJobSequence());
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#submit(com.sun.netstorage.mgmt.util.security.ContextInfo,
     *                                                                  com.sun.netstorage.mgmt.shared.jobmanager.JobRequest)
     */
    public ESMResult submit(ContextInfo ctx, JobRequest request)
        throws ESMException {
        Submittable job = null;
        try {
            job = request.createJob(this, null);
        } catch (ClassNotFoundException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (NoSuchMethodException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (InstantiationException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (IllegalAccessException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (InvocationTargetException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (ESMException e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        } catch (Exception e) {
            ESMException exp = new ESMException(SharedResult.JOB_CREATION_FAILED, e);
            ServiceLogUtil.lognTrace(Level.SEVERE, exp);
            throw exp;
        }

        // setManager is false because request.createJob(this, null) already received this manager.
        initializeJob(ctx, job, request, false);
        return submit(job);
    }

    /**
     * Submitting a request by class name is not supported here.
     *
     * @param ctx      the context to use for running the job
     * @param klass    the name of the class to be constructed
     * @param consArgs The arguments to the job constructor as a Hashmap
     *                 <String, Object>
     *
     * @throws UnsupportedOperationException always
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#submit(com.sun.netstorage.mgmt.util.security.ContextInfo,
     *                                                                  java.lang.String,
     *                                                                  java.util.Map)
     */
    public ESMResult submit(ContextInfo ctx, String klass, Map consArgs)
        throws ESMException {
        throw new UnsupportedOperationException("Implemented in JobFactory"); // $NON-NLS-T$
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#event(com.sun.netstorage.mgmt.shared.jobmanager.JobEvent)
     */
    public ESMResult event(JobEvent event) throws ESMException {
        ServiceJob serviceJob = null;

        // A completion removes the job from both the active map and the job map. A suspension
        // removes it only from the active map, so the job can still be looked up and cancelled.
        if (event instanceof JobCompletionEvent) {
            lockActiveJobMap();
            serviceJob =
                (ServiceJob) mapJobIdToActiveJob.remove(event.getSenderId());
            unlockActiveJobMap();
            // The two locks are taken one after the other, never nested, so this path cannot
            // deadlock against cancelJob.
            lockJobMap();

            mapJobIdToJob.remove(event.getSenderId());

            unlockJobMap();
        } else if (event instanceof JobSuspendedEvent) {
            lockActiveJobMap();
            mapJobIdToActiveJob.remove(event.getSenderId());
            unlockActiveJobMap();
        }

        try {
            lockEventMap();

            if (serviceJob != null) {
                // finish() is called while the event lock is held, so it is ordered against
                // listener registration and removal.
                serviceJob.finish();
            }

            // The lookup uses the event's equals and hashCode. Only listeners registered under an
            // equal event are found, and each one is then filtered again with matches().
            List listeners = (List) mapJobEventToListeners.get(event);
            List listeners2 = null;

            if (listeners != null) {
                // Listeners are notified from a copy, because a listener may remove itself or
                // others through removeJobEventListener while we iterate. The event lock is held
                // by this thread, so that re-entry must be allowed by Lock.
                listeners2 = new ArrayList(listeners);
            }

            if (listeners2 != null) {
                for (int i = 0; i < listeners2.size(); i++) {
                    EventListenerStore listener =
                        (EventListenerStore) listeners2.get(i);

                    if (listener.event.matches(event)) {
                        if (tracer.isFine()) {
                            this.tracer.fineESM(this, "Sending Event: " + event // $NON-NLS-T$
                                    + ", to Listener: " + listener.listener); // $NON-NLS-T$
                        }

                        // Each listener is called while the event lock is held. A listener that
                        // blocks on another thread that needs the event lock will stall every
                        // event delivery.
                        listener.listener.eventOccurred(event);
                    }
                }
            } else {
                if (this.tracer.isFiner()) {
                    this.tracer.finerESM(this, "Event: " + event + ", received but there were " // $NON-NLS-T$
                            + "no subscribers"); // $NON-NLS-T$
                }
            }

            return ESMResult.SUCCESS;
        } finally {
            unlockEventMap();
        }
    }

    /**
     * Get the active jobs.
     *
     * @return A Collection of Jobs that are running
     *
     * @throws ESMException This is thrown if we fail in some way
     */
    public Collection getActiveJobs() throws ESMException {
        try {
            lockActiveJobMap();

            return new ArrayList(mapJobIdToActiveJob.values());
        } finally {
            unlockActiveJobMap();
        }
    }

    /**
     * Get the Jobs currently running through the job queue.
     *
     * @return A Collection of Jobs that are running
     *
     * @throws ESMException This is thrown if we fail in some way
     */
    public Collection getJobs() throws ESMException {
        try {
            lockJobMap();

            return new ArrayList(mapJobIdToJob.values());
        } finally {
            unlockJobMap();
        }
    }

    /**
     * Gets a job that is running from a job id.
     *
     * @param jobID The Job Identifier
     *
     * @return The job
     *
     * @throws ESMException This is thrown if we fail in some way
     */
    public Submittable getJob(String jobID) throws ESMException {
        try {
            lockJobMap();

            return (Submittable) mapJobIdToJob.get(jobID);
        } finally {
            unlockJobMap();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#addJobEventListener(com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener,
     * com.sun.netstorage.mgmt.shared.jobmanager.JobEvent)
     */
    public void addJobEventListener(JobEventListener listener, JobEvent event)
        throws ESMException {
        if (tracer.isFine()) {
            tracer.fineESM(this, "Listener: " + listener // $NON-NLS-T$
                    + ", subscribing for Event: " + event); // $NON-NLS-T$
        }

        try {
            lockEventMap();

            // Subscribing to a completion event for a job that is not in the job map fails right
            // away. Such a job has already completed or was never submitted, so the event would
            // never come. A null sender id means any sender and skips this check.
            if (event instanceof JobCompletionEvent) {
                // Lock order here is event maps first, then the job map. Any other code that nests
                // these two locks must use the same order.
                lockJobMap();
                if (event.getSenderId() != null &&
                        !this.mapJobIdToJob
                            .containsKey(event.getSenderId())) {
                    // When this throws, the finally block releases both locks.
                    throw new JobNotFoundException(
                        new JobNotFound(event.getSenderId(),
                                        this.jobDestinationKeys));
                }
            }

            // Add the listener and event to the first Map.
            List jobEventListeners =
                (List) mapJobEventToListeners.get(event);

            if (jobEventListeners == null) {
                jobEventListeners = new ArrayList();
                mapJobEventToListeners.put(event, jobEventListeners);
            }

            // The same listener may be added more than once for one event. Each add makes a new
            // entry, and each removal takes out only one.
            jobEventListeners.add(new EventListenerStore(event, listener));

            // Add the event to the second Map for the listener.
            List listenerJobEvents =
                (List) mapListenerToJobEvents.get(listener);

            if (listenerJobEvents == null) {
                listenerJobEvents = new ArrayList();
                mapListenerToJobEvents.put(listener, listenerJobEvents);
            }

            // The two maps mirror each other: an event in a listener's list pairs with an entry
            // for that listener in the event's list. The remove methods depend on this pairing.
            listenerJobEvents.add(event);
        } finally {
            // This runs even when the event was not a completion event and the job map lock was
            // never taken, so it relies on Lock tolerating an unlock without a lock.
            unlockJobMap();
            unlockEventMap();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#removeJobEventListener(com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener,
     * com.sun.netstorage.mgmt.shared.jobmanager.JobEvent)
     */
    public void removeJobEventListener(JobEventListener listener,
                                       JobEvent event)
        throws ESMException {
        if (tracer.isFine()) {
            tracer.fineESM(this, "Listener: " + listener // $NON-NLS-T$
                    + ", unsubscribing for Event: " + event); // $NON-NLS-T$
        }

        try {
            lockEventMap();

            // Get and remove the listener and event from the first Map.
            List jobEventListeners =
                (List) mapJobEventToListeners.get(event);

            if (jobEventListeners != null) {
                jobEventListeners.remove(new EventListenerStore(event, listener));
                // Empty lists are dropped from the map, so a null lookup means no subscribers;
                // event() relies on this for its trace.
                if (jobEventListeners.size() == 0) {
                    mapJobEventToListeners.remove(event);
                }
            }

            // Get and remove the listener from the second Map if it is no
            // longer listening for any more events.
            List listenerJobEvents =
                (List) mapListenerToJobEvents.get(listener);

            if (listenerJobEvents != null) {
                listenerJobEvents.remove(event);
                if (listenerJobEvents.size() == 0) {
                    mapListenerToJobEvents.remove(listener);
                }
            }
        } finally {
            unlockEventMap();
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobService#removeJobEventListener(com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener)
     */
    public void removeJobEventListener(JobEventListener listener)
        throws ESMException {
        if (tracer.isFine()) {
            tracer.fineESM(this, "Listener: " + listener // $NON-NLS-T$
                    + ", unsubscribing for all events"); // $NON-NLS-T$
        }

        try {
            lockEventMap();

            // Get and remove the listener from the second Map.
            List listenerJobEvents =
                (List) mapListenerToJobEvents.get(listener);

            // A listener with no registrations returns at once. The finally block still releases
            // the lock.
            if (listenerJobEvents == null) {
                return;
            } else {
                // The listener is removed from the second map first. Its event list stays
                // available locally and drives the cleanup of the first map.
                mapListenerToJobEvents.remove(listener);
            }

            JobEvent jobEvent = null;
            List jobEventListeners = null;

            // For each event that the listener told us about, get and
            // remove them from the first Map.
            for (int i = 0; i < listenerJobEvents.size(); i++) {
                jobEvent = (JobEvent) listenerJobEvents.get(i);

                jobEventListeners = (List) mapJobEventToListeners.get(jobEvent);

                if (jobEventListeners != null) {
                    // remove the listener's entry for this event
                    jobEventListeners.remove(new EventListenerStore(jobEvent, listener));

                    if (jobEventListeners.size() == 0) {
                        mapJobEventToListeners.remove(jobEvent);
                    }
                }
            }
        } finally {
            unlockEventMap();
        }
    }

    /**
     * Get a copy of the job destination keys.
     */
    public Map getJobDestinationKeys() throws ESMException {
        // Callers get a shallow copy, so changing it leaves this manager's keys untouched.
        return new HashMap(this.jobDestinationKeys);
    }

    /**
     * Get the Maximum Jobs.
     */
    public int getMaxJobs(ContextInfo ctx) {
        return threadPool.getMaximumPoolSize();
    }

    /**
     * Set the Maximum Active Jobs for the Job Manager.
     */
    public ESMResult setMaxJobs(ContextInfo ctx, int maxJobs) {
        threadPool.setMaximumPoolSize(maxJobs);
        return ESMResult.SUCCESS;
    }

    /**
     * Get the Maximum Wait for new Jobs in the Job Manager Queue.
     */
    public int getMaxThreadIdle(ContextInfo ctx) {
        // The keep-alive time is a long and is cut down to an int here. Values beyond the int
        // range wrap around.
        return new Long(threadPool.getKeepAliveTime()).intValue();
    }

    /**
     * Set the Maximum Wait for new Jobs in the Job Manager Queue.
     */
    public ESMResult setMaxThreadIdle(ContextInfo ctx, int timeout) {
        threadPool.setKeepAliveTime(timeout);
        return ESMResult.SUCCESS;
    }

    /**
     * Get the Minimum Threads.
     */
    public int getMinThreads(ContextInfo ctx) {
        return threadPool.getMinimumPoolSize();
    }

    /**
     * Set the Minimum Threads.
     */
    public ESMResult setMinThreads(ContextInfo ctx, int minJobs) {
        threadPool.setMinimumPoolSize(minJobs);
        return ESMResult.SUCCESS;
    }

    /**
     * Get the number of threads in the thread pool.  This does not correspond to the number of jobs
     * currently running since a thread can run many jobs.
     * 
     * @return the number of threads in the thread pool.
     */
    public int getNumThreads(ContextInfo ctx) {
        return threadPool.getPoolSize();
    }
    
    /**
     * Gets the next job sequence number.
     * @return The next job sequence number.
     */
    private synchronized long getJobSequence() {
        // The counter is incremented before it is returned, so the first id issued uses 2. At
        // Long.MAX_VALUE it wraps back to 1, and that value is returned unchanged.
        if (jobSequenceNumber < Long.MAX_VALUE) {
            jobSequenceNumber++;
        } else {
            jobSequenceNumber = 1;
        }

        return jobSequenceNumber;
    }

    /**
     * Obtains a lock on the job map.
     *
     * @throws ESMException Thrown if the lock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void lockJobMap() throws ESMException {
        lockMapJobIdToJob.lock();
    }

    /**
     * Releases a lock on the job map.
     *
     * @throws ESMException Thrown if the unlock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void unlockJobMap() throws ESMException {
        lockMapJobIdToJob.unlock();
    }

    /**
     * Obtains a lock on the active job map.
     *
     * @throws ESMException Thrown if the lock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void lockActiveJobMap() throws ESMException {
        lockMapJobIdToActiveJob.lock();
    }

    /**
     * Releases a lock on the active job map.
     *
     * @throws ESMException Thrown if the unlock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void unlockActiveJobMap() throws ESMException {
        lockMapJobIdToActiveJob.unlock();
    }

    /**
     * Obtains a lock on the event maps.
     *
     * @throws ESMException Thrown if the lock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void lockEventMap() throws ESMException {
        // only one lock for the event maps
        lockEventMaps.lock();
    }

    /**
     * Releases a lock on the event maps.
     *
     * @throws ESMException Thrown if the unlock fails in some way.
     * @see com.sun.netstorage.mgmt.util.concurrent.Lock
     */
    private void unlockEventMap() throws ESMException {
        lockEventMaps.unlock();
    }

    /**
     * Initialize a job
     *
     * @param ctx       the context in which the job should run
     * @param job       the job to initialize
     * @param request   the request that spawned the job (can be null)
     * @param setManager true if the job should have its job manager set
     *
     * @throws ESMException if the job creation failed or the job submission
     *                      failed
     */
    void initializeJob(ContextInfo ctx, Submittable job,
                       JobRequest request, boolean setManager)
        throws ESMException {
        lockJobMap();

        // The duplicate check only reads a snapshot under the lock. Two concurrent submits with
        // the same id can both pass it, and submit(Submittable) then keeps the later one.
        boolean duplicate = mapJobIdToJob.containsKey(job.getID());

        unlockJobMap();

        if (duplicate) {
            throw new ESMException(SharedResult.JOB_SUBMISSION_FAILED);
        }

        if (job instanceof ServiceJob) {
            ServiceJob serviceJob = (ServiceJob) job;

            // if the job didn't get a jobID automatically or during a previous
            // step, then it gets one
            // now
            String jobID = serviceJob.getJobID();
            // An id is assigned only when the job has none, so a preset id survives. An empty
            // string counts the same as null.
            if ((jobID == null) || (jobID.length() == 0)) {
                serviceJob.setJobID(createJobID(serviceJob.getJobName()));
            }

            serviceJob.initialize();

            if (setManager) {
                serviceJob.setJobManager(this);
            }

            // The permission check comes before any persistence records are added.
            if (!job.checkPermission(ctx)) {
                throw new ESMException(SharedResult.JOB_SUBMISSION_FAILED);
            }

            // Only jobs that track status are recorded against their request and their
            // destination. Distributable jobs are kept off this destination's list.
            if (serviceJob.isTrackStatus()) {
                if (request != null && request.getKeys() != null) {
                    jobManagerPersistence.addJobToRequest(request.getKeys(),
                            job.getID());
                }

                if (!serviceJob.isDistributable()) {
                    jobManagerPersistence.addJobToDest(jobDestinationKeys,
                                                       job.getID());
                }
            }
        }

        // Jobs other than service jobs have their permission checked here.
        if (!(job instanceof ServiceJob) && !job.checkPermission(ctx)) {
            throw new ESMException(SharedResult.JOB_SUBMISSION_FAILED);
        }
    }

    /**
     * Submit a job to the job service to run synchronously or asynchronously
     *
     * @param job       the job to run
     *
     * @throws ESMException if the job creation failed or the job submission
     *                      failed
     * @return the SharedResult of the job running (only useful for blocked jobs)
     */
    ESMResult submit(Submittable job) throws ESMException {
        tracer.entering(this);

        lockJobMap();
        // The job goes into the map before it runs, so it can be cancelled and looked up as soon
        // as it is submitted. The failure branch below takes it out again.
        mapJobIdToJob.put(job.getID(), job);
        unlockJobMap();

        try {
            if (job.isSynchronous()) {
                return submitSynchronous(job);
            } else {
                return submitAsynchronous(job);
            }
        } catch (Throwable t) {
            // if there was an exception/error running/submitting the job
            // it is marked failed, a completion event is processed and the
            // failure result is returned. The job may or may not
            // have been in the list of jobs before this, so we remove it in
            // case it is still there. If it wasn't, no matter.
            ESMResult result = SharedResult.JOB_FAILED;
            String completionString = null;
            if (t instanceof ESMException) {
                result = ((ESMException) t).getResult();
                completionString = result.getStatusString();
            }

            // set the state of the object to completed
            ServiceJob serviceJob = null;
            if (job instanceof ServiceJob) {
                serviceJob = (ServiceJob) job;
            }

            try {
                if (serviceJob != null) {
                    // Set the Run times, so they're not null
                    Date now = new Date();
                    // Start and end times are both set to the failure moment, so a job that never
                    // ran still has non-null run times.
                    serviceJob.setStartTime(now);
                    serviceJob.setEndTime(now);

                    serviceJob.setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(),
                                                                      SharedResult.JOB_FAILED.getStatusString(),
                                                                      completionString);
                } else {
                    job.setStatus(SharedResult.JOB_COMPLETE.getStatusString(),
                                  SharedResult.JOB_FAILED.getStatusString(),
                                  completionString);
                }
            } catch (Throwable t1) {
                // protecting against bad observers
            }

            try {
                // have to do this again just in case
                // submitAsynchronous failed
                event(new JobCompletionEvent(job.getClass(), job.getID(),
                                            SharedResult.JOB_FAILED.getStatusString(),
                                            completionString));
            } catch (Throwable t1) {
                // protecting against bad observers
            }

            lockJobMap();
            mapJobIdToJob.remove(job.getID());
            unlockJobMap();

            lockActiveJobMap();
            mapJobIdToActiveJob.remove(job.getID());
            unlockActiveJobMap();

            if (serviceJob != null) {
                // The event doesn't get removed when the job completes,
                // so remove it here if it wasn't submitted asynchronously
                // properly (this allows it to be removed for the case of
                // the synchronous execution of a resumed job).
                lockEventMap();
                // The event lock is taken here and taken again inside removeJobEventListener, so
                // this depends on Lock allowing re-entry by the same thread.
                removeJobEventListener(serviceJob);
                unlockEventMap();
            }

            return result;
        }
    }

    /**
     * utility method for submitting synchronous jobs.
     *
     * @param job the job
     *
     * @return JobCompleted for a ServiceJob, otherwise ESMResult.SUCCESS
     */
    private ESMResult submitSynchronous(Submittable job)
        throws ESMException {
        ServiceJob serviceJob = null;
        if (job instanceof ServiceJob) {
            serviceJob = (ServiceJob) job;
        }

        // If this job can't ever run we need to probably set the state here
        // as well
        if (!job.canRun()) {
            // A synchronous job that cannot run is rejected. Its status is then set to failed in
            // the catch of submit(Submittable).
            throw new NeverRunJobException(new NeverRunJob(job.getID()));
        }

        lockActiveJobMap();
        // The job is put in the active map before it runs, so cancelJob leaves its cleanup to the
        // job itself. The map entry is cleared by the job's completion event.
        mapJobIdToActiveJob.put(job.getID(), job);
        unlockActiveJobMap();

        // Run the job
        job.run();

        // Synchronous so return the completion result.
        ESMResult result = null;

        if (serviceJob == null) {
            result = ESMResult.SUCCESS;
        } else if (serviceJob.getCompletionCode() == null) {
            result = new JobCompleted(serviceJob.getCompletionStatus());
        } else {
            result = new JobCompleted(serviceJob.getCompletionCode());
        }

        return result;
    }

    /**
     * utility method for submitting asynchronous jobs.
     *
     * @param job the job to submit
     *
     * @return JobSubmitSuccess, or SharedResult.JOB_CANCELED if the job was
     *         canceled before it was queued
     */
    private ESMResult submitAsynchronous(Submittable job)
        throws ESMException {
        ServiceJob serviceJob = null;
        if (job instanceof ServiceJob) {
            serviceJob = (ServiceJob) job;
        }

        // If can run becomes true after its published to the listeners
        // then will have to manually remove from the queued jobs, if this
        // becomes false at some
        // point then we will have to add it back to the queud jobs.
        if (!job.canRun()) {
            // set the state of the object and update the data in the jobmanager
            // persistent table
            if (serviceJob != null) {
                serviceJob.setStatusAndUpdateJob(SharedResult.JOB_BLOCKED.getStatusString(),
                                                                     null, null);
            } else {
                job.setStatus(SharedResult.JOB_BLOCKED.getStatusString(), null, null);
            }

            return new JobSubmitSuccess(job.getID());
        }

        try {
            lockActiveJobMap();
            // If the job in the job map has been canceled, cancel it now
            // instead of putting it in the active jobs queue
            if (job.isCancelRequested()) {
                unlockActiveJobMap();
                lockJobMap();
                mapJobIdToJob.remove(job.getID());
                unlockJobMap();

                if (serviceJob != null) {
                    serviceJob.finish();
                    // Set the Run times, so they're not null
                    Date now = new Date();
                    serviceJob.setStartTime(now);
                    serviceJob.setEndTime(now);

                    // set the state of the object and update the data in the jobmanager
                    // persistent table
                    serviceJob.setStatusAndUpdateJob(SharedResult.JOB_COMPLETE.getStatusString(),
                                                                     SharedResult.JOB_CANCELED.getStatusString(),
                                                                     null);
                } else {
                    job.setStatus(SharedResult.JOB_COMPLETE.getStatusString(),
                                  SharedResult.JOB_CANCELED.getStatusString(),
                                  null);
                }

                tracer.infoESM(this,
                               "JobManager.submit: canceled job " + job.getID()); // $NON-NLS-T$
                // JOB_CANCELED is returned as the result, not thrown, so submit(Submittable) does
                // not mark the job failed.
                return SharedResult.JOB_CANCELED;
            }

            // The job is made active before it is handed to the pool, so a completion event from a
            // fast job always finds its entry to remove.
            mapJobIdToActiveJob.put(job.getID(), job);
            unlockActiveJobMap();

            // If it failed, the Exception will be thrown up to the Caller
            // set the state of the object and update the data in the jobmanager
            // persistent table
            if (serviceJob != null) {
                serviceJob.setStatusAndUpdateJob(SharedResult.JOB_QUEUED.getStatusString(), null,
                                                                 null);
            } else {
                job.setStatus(SharedResult.JOB_QUEUED.getStatusString(), null, null);
            }

            // The status is set to queued before execute(), so a worker thread's later status
            // update is not overwritten by it.
            threadPool.execute(job);

            return new JobSubmitSuccess(job.getID());
        } catch (InterruptedException e) {
            ESMException exp = new ESMException(SharedResult.THREAD_POOL_INTERRUPTED, e);
            tracer.exceptionESM(this, Level.SEVERE, "Thread Pool Interrupted", e); // $NON-NLS-T$
            throw exp;
        }
    }

    /**
     * dump the current job service state information to the log and
     * alternately, to the provided traceBuffer
     *
     * @param traceBuffer the StringBuffer to put trace data into, or null
     */
    protected void dumpJobMaps(StringBuffer traceBuffer) {
        // While a dump runs, trace() writes to this buffer. Dumps running at the same time would
        // share it.
        traceBuf = traceBuffer;

        try {
            trace("############# Job Service State Dump #############"); // $NON-NLS-T$

            try {
                // Locks are taken with a one-second timeout, so a dump never hangs. If a lock
                // times out, the dump goes ahead without it and may see maps that are changing.
                lockEventMaps.lock(1000); // wait up to one second (event maps)
            } catch (ESMException se) {
                trace("unable to acquire the Event Maps lock in 1 second."); // $NON-NLS-T$
            }

            try {
                lockMapJobIdToJob.lock(1000); // wait up to one second (for all
                                              // jobs)
            } catch (ESMException se) {
                trace("unable to acquire the AllJobs lock in 1 second."); // $NON-NLS-T$
            }

            try {
                lockMapJobIdToActiveJob.lock(1000); // wait up to one second (active jobs)
            } catch (ESMException se) {
                trace("unable to acquire the ActiveJobs lock in 1 second."); // $NON-NLS-T$
            }

            String jobKey;
            Object jobObject;
            String status;
            List eventList;

            // data sanity checking
            // check all jobs to make sure each job has a non-zero length job-id
            // and report whether it is in the active list.
            // The corollary is also checked, that the jobs in the active list
            // are in the job list.
            for (Iterator it = mapJobIdToJob.keySet().iterator();
                 it.hasNext(); ) {
                jobKey = (String) it.next();

                if ((jobKey == null) || (jobKey.length() == 0)) {
                    trace("***** all jobs list contains an entry with null key"); // $NON-NLS-T$
                }

                jobObject = mapJobIdToJob.get(jobKey);

                if ((jobKey == null) || (jobKey.length() == 0)) {
                    if (jobObject instanceof AbstractJob) {
                        trace("***** Job " // $NON-NLS-T$
                                    + ((AbstractJob) jobObject).getJobID()
                                    + " is on the all job list with a null key"); // $NON-NLS-T$
                    } else {
                        trace("***** Entry on all job list, null key: " // $NON-NLS-T$
                                    + jobObject);
                    }
                }

                if (!(jobObject instanceof AbstractJob)) {
                    trace("***** " + jobKey // $NON-NLS-T$
                                + " is key to non-job on the all jobs list: " // $NON-NLS-T$
                                + jobObject);
                } else {
                    // If the key is not equal to the job's ID
                    if ((jobKey != null) &&
                        !jobKey.equals(((AbstractJob) jobObject).getJobID())) {
                        trace("***** Job " + jobKey // $NON-NLS-T$
                                    + " is key to job " // $NON-NLS-T$
                                    + ((AbstractJob) jobObject).getJobID()
                                    + " on the all jobs map"); // $NON-NLS-T$
                    }
                }

                // look to see if this job is in the active job list
                if (mapJobIdToActiveJob.containsKey(jobKey)) {
                    status = "active"; // $NON-NLS-T$
                } else {
                    status = "inactive"; // $NON-NLS-T$
                }

                // Entries reported above as non-jobs have no job status to show.
                trace("Job " + jobKey + " is " + status + "(" // $NON-NLS-T$ //$NON-NLS-5$
                        + ((jobObject instanceof AbstractJob)
                                ? ((AbstractJob) jobObject).getJobStatus() : null)
                        + ")"); // $NON-NLS-T$

                // Jobs are looked up in the listener map as listener keys, so any listener-side
                // data for a job is reported next to that job.
                if (mapListenerToJobEvents.containsKey(jobObject)) {
                    eventList = (List) mapListenerToJobEvents.get(jobObject);

                    if (eventList == null) {
                        trace(jobKey + " has null list in event map"); // $NON-NLS-T$
                    } else {
                        for (Iterator eventIt = eventList.iterator();
                             eventIt.hasNext(); ) {
                            JobEvent event = (JobEvent) eventIt.next();
                            trace(jobKey + " is waiting for event " // $NON-NLS-T$
                                        + event.getName() + " from class " // $NON-NLS-T$
                                        + event.getSenderClass() // $NON-NLS-T$
                                        + " from instance " // $NON-NLS-T$
                                        + event.getSenderId()); // $NON-NLS-T$
                        }
                    }
                }
            }

            for (Iterator it = mapJobIdToActiveJob.keySet().iterator();
                 it.hasNext(); ) {
                jobKey = (String) it.next();
                jobObject = mapJobIdToActiveJob.get(jobKey);

                if ((jobKey == null) || (jobKey.length() == 0)) {
                    if (jobObject instanceof AbstractJob) {
                        trace("Job " + ((AbstractJob) jobObject).getJobID() // $NON-NLS-T$
                                    + " is on the active job list with a null key"); // $NON-NLS-T$
                    } else {
                        trace("Entry on active job list, null key: " // $NON-NLS-T$
                                    + jobObject);
                    }
                }

                if (!(jobObject instanceof AbstractJob)) {
                    trace(jobKey // $NON-NLS-T$
                                + " is key to non-job on the active jobs list: " // $NON-NLS-T$
                                + jobObject);
                }

                // Like the loop above, this one guards against a null key.
                if ((jobObject instanceof AbstractJob) && (jobKey != null) &&
                    !jobKey.equals(((AbstractJob) jobObject).getJobID())) {
                    trace("Job " + jobKey // $NON-NLS-T$
                                + " is key to job " // $NON-NLS-T$
                                + ((AbstractJob) jobObject).getJobID()
                                + " on the active Jobs map"); // $NON-NLS-T$
                }

                // make sure the job in the active job maps is also in the job
                // map
                if (!mapJobIdToJob.containsKey(jobKey)) {
                    trace("Active job " + jobKey // $NON-NLS-T$
                                + " is not in the list of all jobs."); // $NON-NLS-T$
                }
            }

            // now the listener to event map
            // for each listener
            for (Iterator it = mapListenerToJobEvents.keySet().iterator();
                 it.hasNext(); ) {
                jobObject = it.next();

                if (jobObject == null) {
                    trace("null listener"); // $NON-NLS-T$
                } else if (jobObject instanceof AbstractJob) {
                    // jobs still on the job list were already reported above
                    if (mapJobIdToJob
                            .containsKey(((AbstractJob) jobObject).getJobID())) {
                        // Jobs still in the job map were already reported in the first loop and
                        // are skipped here.
                        continue;
                    }
                    trace("Job " + ((AbstractJob) jobObject).getJobID() // $NON-NLS-T$
                                + " is not on Job List but is waiting for events"); // $NON-NLS-T$
                } else {
                    trace("non-job " + jobObject // $NON-NLS-T$
                                + " is waiting for events"); // $NON-NLS-T$
                }

                // get the list of events that the listener is interested in
                eventList = (List) mapListenerToJobEvents.get(jobObject);

                if (eventList == null) {
                    trace(jobObject + " has null list in event map"); // $NON-NLS-T$
                } else {
                    // for all the events for which there is a listener
                    for (Iterator eventIt = eventList.iterator();
                         eventIt.hasNext(); ) {
                        JobEvent event = (JobEvent) eventIt.next();
                        trace("Waiting for event " + event.getName() // $NON-NLS-T$
                                    + " from class " + event.getSenderClass() // $NON-NLS-T$
                                    + " from instance " // $NON-NLS-T$
                                    + event.getSenderId());
                    }
                }
            }

            trace("############# end of Job Service State Dump #############"); // $NON-NLS-T$
        } finally {
            // be sure to unlock anything that was locked
            lockMapJobIdToActiveJob.unlock();
            lockMapJobIdToJob.unlock();
            lockEventMaps.unlock();
        }

        // clean up and go home
        traceBuf = null;
    }

    /**
     * Trace method. Writes to the trace buffer if one is set, otherwise
     * to the tracer.
     *
     * @param msg the string to trace
     */
    void trace(String msg) {
        // With no buffer set, each message goes to the tracer at info level. With a buffer, each
        // message is appended on its own line.
        if (traceBuf == null) {
            tracer.infoESM(this, msg);
        } else {
            traceBuf.append(msg);

            traceBuf.append("\n"); // $NON-NLS-T$
        }
    }
}
