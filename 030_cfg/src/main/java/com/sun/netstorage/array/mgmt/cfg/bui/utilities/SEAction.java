/*
 * Runs one batch action, such as deleting profiles, volumes, pools, initiators, vdisks or
 * replication sets, mapping, unmapping, snapshotting or resnapping volumes, cancelling or removing
 * jobs, or calling any manager method by reflection, over the items held in an SEActionOperands.
 * In synchronous mode results collect in an SETransaction; in asynchronous mode a UI job is
 * created and each item's result is written to that job's task at index opNum_0Based. The
 * constructor fixes a per-operation time budget and, when asked for async, creates the job and
 * attaches to a queue thread shared through the Repository, falling back to synchronous mode if
 * any step fails. execute either enqueues this action or calls run directly; run picks and
 * initializes a manager by action type, then loops over the items, saving progress and re-reading
 * the job between items so that a kill or user cancellation stops the loop.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Implements Runnable so run can be handed to another thread; in synchronous mode execute simply
 * calls run on the caller's thread.
 */
public class SEAction implements Runnable {
    /**
     * Context used to initialize the chosen manager in run and the job manager in initializeJob;
     * setConfigContext replaces it, which only affects managers initialized afterwards.
     */
    private ConfigContext context = null;
    private SEActionOperands operands = null;
    private SEActionParameters params = null;
    /**
     * Exists only in synchronous mode, created either by the constructor or by the fallback at the
     * end of initializeJob; addSuccess and addFailure write to it whenever their job argument is
     * null.
     */
    private SETransaction transaction = null;
    /**
     * A millisecond timestamp string for a created job, or NONJOBID in synchronous mode; run and
     * updateJobProgress use it to re-read the job from the job manager.
     */
    private String jobID = null;
    /**
     * Set to true only in initializeJob, and only once the job was both created and fetched back;
     * every other outcome leaves it false.
     */
    private boolean async = false;
    private static final String NONJOBID =
        "Syncronous Operation, NOT a job";
    /**
     * Chosen by action type in run; each handler casts it to the interface its case selected, so a
     * handler must only be reached from the matching case.
     */
    private Object mgr = null;
    /**
     * Index of the item being processed; addSuccess and addFailure read it as the job task index,
     * so it must be set before a handler records a result.
     */
    private int opNum_0Based = 0;
    /**
     * Raised by kill and polled before each loop iteration, so an item already under way still
     * finishes.
     */
    private boolean killed = false;
    /**
     * Set when the loop finds the job no longer active; checkIfKilledOrCanceled then kills the
     * job.
     */
    private boolean cancelled = false;
    private boolean localContext = false;
    /**
     * Queue thread shared through the Repository under "ActionTaskProperty"; set in initializeJob
     * and re-read in unregisterFromQueue.
     */
    private SEActionQueueThread tasks;
    /**
     * Job manager, created and initialized only on the asynchronous path in initializeJob; run and
     * updateJobProgress use it to re-read the job by jobID.
     */
    private JobManagerInterface jmgr = null;
    /**
     * Null in synchronous mode, which is how addSuccess and addFailure choose the transaction over
     * the job; it is also set to null when a save or re-read fails.
     */
    private JobInterface job = null;
    /**
     * Time budget for one operation in milliseconds; run raises it whenever a single item takes
     * longer, and getMaxTimeOutOperation reports it.
     */
    private long maxOperationTime;
    /**
     * Name of the last snapshot created by this action, passed back into snapVolume so the next
     * item gets a different name.
     */
    private String prevSnapName = null;

    /**
     * Stores its inputs, derives maxOperationTime from the action type, then sets up either a
     * transaction or a job; a requested async action may still end up synchronous if job creation
     * fails.
     */
    public SEAction(ConfigContext context, 
        SEActionOperands operands, SEActionParameters params, 
        boolean requestAsync) {
        this.context = context;
        this.operands = operands;
        this.params = params;

        // action type 100 is the generic action invoked through reflection
        if (params.getType() == 100) {
            // get the current maximum operation time from the initialization
            // file
            String maxOpTimeParameter = 
                operands.getManager().getClass().getName() + "." +
                operands.getManagerMethod() + "-TIME";
            // The setting name joins manager class, method and "-TIME", e.g. manager class a.b.Mgr
            // with method delete gives "a.b.Mgr.delete-TIME".
            maxOperationTime = UIUtil.getInitParamInt(maxOpTimeParameter);
            // A zero or negative setting falls back to 30000 ms, i.e. 30 seconds per operation.
            if (maxOperationTime <= 0L) 
                maxOperationTime = 30000L;
        }
        else {
            // Types beyond the table reuse its last entry; e.g. with a five-entry ACTION_TIMES,
            // type 3 reads entry 3 while type 9 reads entry 4.
            if (params.ACTION_TIMES.length > params.getType()) 
                maxOperationTime =
                    params.ACTION_TIMES[params.getType()];
            else
                maxOperationTime =
                    params.ACTION_TIMES[params.ACTION_TIMES.length-1];
        }
          
        // Synchronous mode: results go to a transaction built from the UI resource bundle, and the
        // job ID is the fixed NONJOBID marker.
        if (!requestAsync) {
            transaction = new SETransaction(
                "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");
            jobID = NONJOBID;
        } else {
            // initializeJob sets async itself and ends with the same transaction setup as above
            // when the job cannot be created.
            initializeJob();
        }   
    }

    /**
     * Always synchronous: passes false for requestAsync.
     */
    public SEAction(ConfigContext context, SEActionOperands operands,
        SEActionParameters params) {
        this(context, operands, params, false);
    }

    /**
     * Only raises the flag; the running loop notices it before its next item, and
     * checkIfKilledOrCanceled then kills the job.
     */
    public void kill() {
        killed = true;
        Trace.verbose(this, "kill", "Killing job: " + jobID);
    }
    
    /**
     * True only when initializeJob created and fetched a job; a requested async action that fell
     * back reports false.
     */
    public boolean isAsync() {
        return async;
    }

    public boolean isKilled() {
        return killed;
    }

    public JobInterface getJob() {
        return job;
    }

    /**
     * Returns null in synchronous mode, unlike the jobID field, which then holds NONJOBID.
     */
    public String getJobID() {
	if (job == null)
	    return null;
	else
            return job.getId();
    }

    public SETransaction getTransaction() {
        return transaction;
    }

    /**
     * Must be called before run to have effect, because run passes the context to the manager's
     * init.
     */
    public void setConfigContext(ConfigContext n_context) {
        Trace.methodBegin(this, "setConfigContext");
        context = n_context;
    }

    /**
     * In async mode registerWithQueue hands this object to the shared queue thread; otherwise the
     * whole batch runs here before execute returns.
     */
    public void execute() {
        Trace.methodBegin(this, "execute");
        if (async) 
            registerWithQueue();
        else
            run();
    }

    public int getActionType(){
        return(params.getType());
    }

    /**
     * Starts at the configured budget and grows to the longest single operation seen so far in
     * run.
     */
    public long getMaxTimeOutOperation() {return maxOperationTime;}

    /**
     * Resolves the job, picks and initializes a manager by action type, then either runs the
     * generic reflection path or loops over the operands, recording each item's result and
     * updating progress.
     */
    public void run() {
        int actionType = params.getType();
        // action type label/message
        String actionNameRK = "se6920.action.name." + params.getType();
        // Generic actions are labelled by manager class and method instead of
        // "se6920.action.name.<type>", e.g. type 2 uses "se6920.action.name.2".
        if (params.getType() == 100)
            actionNameRK = operands.getManager().getClass().getName() + 
                "." + operands.getManagerMethod();

        Trace.verbose(this, "run", "Starting action: " + 
            UIUtil.getEnglishBUIString(actionNameRK) + ", job: " + jobID);
        // if an async action, get the job interface
        if (async) {
            // Re-reads the job so run works on current state; without a job there is nowhere to
            // record results, so the action leaves the queue and stops.
            try {
                job = jmgr.getItemByUniqueID(jobID);
            } catch (ConfigMgmtException ex) {
                Trace.error(this, "run", "Unable to get job for async " +
                    "action, terminating: " + 
                    UIUtil.getEnglishBUIString(actionNameRK));
                unregisterFromQueue();
                return;
            }
        }
       
        // based on the action type, select the appropriate manager factory
        switch(actionType) {
            // Profile deletion uses the storage-profiles manager; cases 2, 3, 4, 12 and 13 below
            // all work through the storage-volumes manager.
            case 1: 
                mgr = ManageStorageProfilesFactory.getManager();
                break;
            case 2:
            case 3:
            case 4:
            case 12:
            case 13:
                mgr = ManageStorageVolumesFactory.getManager();
                break;
            case 5:
                mgr = (ManageSnapShotServicesEnt1Interface)
                    ManageDataServicesFactory.getSnapShotServicesManager();
                break;
            case 6:
                mgr = ManageVDisksFactory.getManager();
                break;
            case 7:
                mgr = ManageStoragePoolsFactory.getManager();
                break;
            case 8:
            case 9:
            case 10:
                mgr = ManageInitiatorsFactory.getManager();
                break;
            // Snapshot deletion and unmapping take their target from operands.getActionObject, and
            // unmap builds its own managers, so no shared manager is set and initialization is
            // skipped.
            case 11:
            case 14:
                mgr = null;
                break;
            case 15:
            case 16:
                // Job cancellation and removal look jobs up through a fresh job manager,
                // initialized with this action's context below.
                mgr = JobManagerFactory.create();
                break;
	    case 17:
	        mgr = (ManageReplicationServicesEnt1Interface)
	            ManageDataServicesFactory.getReplicationServicesManager();
	        break;
            // The caller supplies the manager object whose method will be called by reflection.
            case 100:
                Trace.verbose(this, "run", 
                    "Generic action detected - use reflection");
                mgr = operands.getManager();
                break;
            default:
                // if no operation type is set, either an error occurred 
                // or the action is complete
                Trace.verbose(this, "run", 
                    "No operation set, terminating action");
                // A type with no handler ends the action; an async job is marked Complete so it
                // does not stay open.
                if (async) {
                    try {
                        job.setJobStatus("Complete");
                        job.save();
                    } catch (ConfigMgmtException ex) {
                        Trace.verbose(this, "run", "Unable to complete job");
                    }
                    unregisterFromQueue();
                }
                return; 
        }

        // Core managers take a two-argument init and other managers a three-argument one, both
        // with this action's context.
        if (mgr != null) {
            // initialize the manager using the context
            try {
                if (mgr instanceof CoreManagerInterface) {
                    CoreManagerInterface mgrInterface = 
                        (CoreManagerInterface) mgr;
                    mgrInterface.init(context, null);
                } else if (mgr instanceof ManagerInterface) {
                    ManagerInterface mgrInterface = (ManagerInterface)mgr;
                    mgrInterface.init(context, null, null);
                } else if (actionType != 100) {
                    Trace.error(this, "run", 
                        "Unknown manager, terminating action: " + 
                        UIUtil.getEnglishBUIString(actionNameRK));
                    return;
                }
                else {
                    // The generic object is used uninitialized; reflection calls it as is.
                    Trace.verbose(this, "run", 
                        "WARNING: Object that should perform an action is not a manager!");
                }
                
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "run", 
                    "Unable to initialize manager, terminating action: "
                    + UIUtil.getEnglishBUIString(actionNameRK));
                // Leaves the queue first, then re-reads the job and marks it Failed; any error in
                // that step nulls job and triggers the trace below.
                if (async) {
                    unregisterFromQueue();
                    try {
                        job = jmgr.getItemByUniqueID(jobID);
                        if (job != null) {
                            try {
                                job.setJobStatus("Failed");
                                job.save();
                                Trace.verbose(this, "run", "action " +
                                    "terminated, job marked complete");
                            } catch (ConfigMgmtException cex1) {
                                job = null;
                            }
                        }
                    } catch (ConfigMgmtException cex2) {
                        job = null;
                    }
                }
                if (job == null)
                    Trace.error(this, "run", "Unable to complete job after " +
                        "job interface initialization failure");
                return;
            }
        }
 
        // handle generic action separately
        if (actionType == 100) {
            // The generic path does its own looping, progress and queue removal, so run returns
            // straight after it.
            executeGenericAction(actionNameRK);
            return;
        }
        //loop through the actions using the appropriate operation
        int nOps = operands.getSize();
        // nOps sets both the loop length and the denominator for percentage progress.
        Trace.verbose(this, "run", "Action: " + 
            UIUtil.getEnglishBUIString(actionNameRK) + " ("+ nOps + 
            " iterations)");

        String name = null;
        Collection key = null;
        long t_operation = 0;
        long tot_operation;
        
        // Uses the field as loop counter so result recording sees the current index; a kill stops
        // the loop before the next item.
        for (opNum_0Based = 0; opNum_0Based < nOps && !isKilled(); opNum_0Based++) {
            int opNum_1Based = opNum_0Based + 1;
            // The job is re-read after every item in updateJobProgress, so a user cancellation
            // made elsewhere shows up here as an inactive job.
            if (async && (!job.isActive())) {
                Trace.verbose(this, "run", "Job terminated by user, quitting loop");
                cancelled = true;
                break;
            }
            // Key and display name for this item; the name is what results are recorded under.
            key = operands.getKey(opNum_0Based);
            name = operands.getName(opNum_0Based);
            Trace.verbose(this, "run", "Starting action: " + 
                UIUtil.getEnglishBUIString(actionNameRK) + "("+ opNum_1Based + " of " + 
                nOps + "), job: " + jobID);
            
            // Start time of this item, compared after progress is saved to update
            // maxOperationTime.
            t_operation = System.currentTimeMillis();
            
            // Each handler records its own success or failure, so the loop itself never inspects
            // results.
            switch (actionType) {
                case 1: 
                    deleteProfile(job, key, name);
                    break;
                case 2:
                    deleteVolume(job, key, name);
                    break;
                case 3:
                // Explicit-LUN mapping from volume to initiator: the LUN string from the mapping
                // data is parsed to an int, and a value of 0 or more selects that exact LUN.
                case 13: {
                    StorageVolumeInterface volume = 
                        (StorageVolumeInterface)operands.getMapFromObject(opNum_0Based);
                    InitiatorVolumeMappingInterface mapData = 
                        (InitiatorVolumeMappingInterface)operands.getMapToObject(opNum_0Based);
                    mapVolume(job, volume, name, Integer.parseInt(mapData.getLun()), 
                        mapData.getPermissions(), 
                        (InitiatorInterface)mapData.getObject());
                    break;
                }
                // Passing -1 makes mapVolume take its next-available-LUN branch instead of an
                // explicit one.
                case 4: {
                    // map to the next available LUN
                    StorageVolumeInterface volume = 
                        (StorageVolumeInterface)operands.getMapFromObject(opNum_0Based);
                    InitiatorVolumeMappingInterface mapData = 
                        (InitiatorVolumeMappingInterface)operands.getMapToObject(opNum_0Based);
                    mapVolume(job, volume, name, -1, 
                        mapData.getPermissions(), 
                        (InitiatorInterface)mapData.getObject());
                    break;
                }
                // The previous snapshot name is passed in so snapVolume can make this one
                // different.
                case 5:
                    snapVolume(
                        job, key, name, prevSnapName);
                    break;
                case 6:
                    deleteVDisk(job, key, name);
                    break;
                case 7:
                    deletePool(job, key, name);
                    break;
                case 8:
                    deleteInitiator(job, key, name);
                    break;
                // Explicit-LUN mapping in the other direction: from initiator to the volume
                // carried in the mapping data.
                case 9: {
                    InitiatorInterface initiator = 
                        (InitiatorInterface)operands.getMapFromObject(opNum_0Based);
                    InitiatorVolumeMappingInterface mapData = 
                        (InitiatorVolumeMappingInterface)operands.getMapToObject(opNum_0Based);
                    mapInitiator(job, initiator, name,
                        Integer.parseInt(mapData.getLun()), 
                        mapData.getPermissions(), 
                        (StorageVolumeInterface)mapData.getObject());
                    break;
                }
                // As in case 4, -1 asks mapInitiator for the next available LUN.
                case 10: {
                    // map to the next available LUN
                    InitiatorInterface initiator = 
                        (InitiatorInterface)operands.getMapFromObject(opNum_0Based);
                    InitiatorVolumeMappingInterface mapData = 
                        (InitiatorVolumeMappingInterface)operands.getMapToObject(opNum_0Based);
                    mapInitiator(job, initiator, name,
                        -1, 
                        mapData.getPermissions(), 
                        (StorageVolumeInterface)mapData.getObject());
                    break;
                }
                // The parent volume comes from the operands' action object rather than from mgr,
                // which is null for this type.
                case 11:
                    deleteSnapshot(job, operands.getActionObject(), key, name);
                    break;
                case 12:
                    resnapSnapshot(job, key, name);
                    break;
                // The object to unmap from comes from the action object; unmap looks up the other
                // side by key.
                case 14:
                    unmap(job, operands.getActionObject(), key, name);
                    break;
                // For job actions the item name is the ID of the target job.
                case 15:
                    cancelJob(job, name);
                    break;
                case 16:
                    removeJob(job, name);
                    break;
		case 17:
                    deleteRepSet(job, key, name);
                    break;
                default:
                    Trace.error(this, "run", "Unknown operation type.");
                    break;
            }
             
            //update job with action progress
            if (!updateJobProgress(actionNameRK, nOps, opNum_1Based))
                return;

        
            // measure the duration of this operation
            tot_operation = System.currentTimeMillis() - t_operation;  
            // Raises the budget to the longest observed item; e.g. a budget of 30000 and an item
            // taking 45000 ms leaves 45000.
            if (maxOperationTime < tot_operation) { 
                maxOperationTime = tot_operation;
                if (Trace.isTraceEnabled(this))
                    Trace.verbose(this,"run","Maximum time of one operation(msec) for " +
                            UIUtil.getEnglishBUIString(actionNameRK) + ": " + maxOperationTime);
            }
            if (Trace.isTraceEnabled(this))
                Trace.verbose(this,"run","Total time of one operation(msec) for " + 
                        UIUtil.getEnglishBUIString(actionNameRK) + ": " + tot_operation);
        }
        // Runs after the loop ends normally, on a kill or on cancellation; the early return on
        // failed progress has already left the queue.
        checkIfKilledOrCanceled();
        unregisterFromQueue();
        Trace.verbose(this, "run", "Completed action: " + UIUtil.getEnglishBUIString(actionNameRK));
    }

    /**
     * Kills the job when this action was killed or found its job inactive; a kill failure nulls
     * job and is only traced.
     */
    private void checkIfKilledOrCanceled() {
         if (isKilled() || cancelled) {
             try {
                 if (job != null) {
                     job.kill();
                     Trace.verbose(this, "run", "Killed job: " + jobID);
                 }
             } catch (ConfigMgmtException ex) {
                 job = null;
                 Trace.verbose(this, "run", "Failed to kill job: " + jobID);
             }
         }
    }

    /**
     * Reports progress for an item and, for async actions, saves it and re-reads the job; returns
     * false once the job is lost, after leaving the queue, so the caller must stop.
     */
    private boolean updateJobProgress(String actionNameRK, int nOps, int opNum_1Based) {

        final String METHOD = "updateJobProgress";

        // Keeps the percentage above zero when called before any item has completed.
        if (opNum_1Based == 0) {
            // just in case we get called with 0 ops done..
            opNum_1Based = 1;
        }
        // Integer division rounds down: with three items, progress reads 33, 66 and then 100
        // percent.
        int percentDone = opNum_1Based * 100 / nOps;
        Trace.verbose(this, METHOD, "Action: " + 
            UIUtil.getEnglishBUIString(actionNameRK) + ", " + percentDone + 
            "% complete, job: " + jobID);
        // Saving and then re-reading by jobID picks up changes made by others, such as a
        // cancellation that the next loop check sees as an inactive job.
        if (async) {
            try {
                job.setPercentComplete(percentDone);
                job.save();
                //in case someone else has made changes to this job, retrieve
                job = jmgr.getItemByUniqueID(jobID);
                Trace.verbose(this, METHOD, "Retrieved job: " + jobID);
            } catch (ConfigMgmtException ex) {
                job = null;
                Trace.verbose(this, METHOD, "Failed to retrieve job: " + jobID);
            }
            // A null job here means the save or re-read failed, so nothing further can be
            // recorded.
            if (job == null) {
                Trace.error(this, METHOD, "Terminating action: " + 
                UIUtil.getEnglishBUIString(actionNameRK));
                unregisterFromQueue();
                return false;
            }
        }
        return true;
    }


    /**
     * Calls the operands' manager method once per argument array, using the matching
     * parameter-type array and object name at the same index, then records the result and progress
     * as run does.
     */
    private void executeGenericAction(String actionNameRK) {

        final String METHOD = "executeGenericAction";

        Trace.methodBegin(this, "executeGenericAction");

        List ga = operands.getGenericArguments();
        List on = operands.getObjectNames();
        List types = operands.getObjectTypes();
        // A null argument list means zero calls; the job is then only checked for kill or cancel
        // before the action leaves the queue.
        int sz = (ga == null) ? 0 : ga.size();

        for (int i = 0; i < sz && !isKilled(); i++) {

            // The field must follow i so addSuccess and addFailure write to the right job task.
            opNum_0Based = i;
            if (async && (!job.isActive())) {
                Trace.verbose(this, "run", "Job terminated by user, quitting loop");
                cancelled = true;
                break;
            }
            // This local array shadows the params field inside the loop; it holds the arguments
            // for call i.
            Object[] params = (Object[]) ga.get(i);
            Class[] pClass = (Class[])types.get(i);
            try {
                Trace.verbose(this,"run",
                        "Invoking method:"+operands.getManagerMethod()
                        + " on Manager:" +mgr.getClass().getName());

                // Resolves the class of the manager object by its name; the method lookup below
                // runs against that class.
                Class cls = Class.forName(mgr.getClass().getName());

                // getMethod finds only public methods, including inherited ones, whose parameter
                // types match pClass exactly; any mismatch throws NoSuchMethodException, caught
                // below as a failure.
                Method m = cls.getMethod(operands.getManagerMethod(),pClass);

                // Only a MethodCallStatus result records success or failure; other return values
                // are ignored.
                if (operands.managerMethodHasReturnValue()) {
                    Object retObj = m.invoke(mgr, params);
                    // A success adds an empty result for this task; a failure records the key
                    // "error.cim." plus the return code, e.g. code 7 gives "error.cim.7".
                    if (retObj instanceof MethodCallStatus) {
                            if (UIUtil.isMCSSuccess((MethodCallStatus) retObj)) {
                                addSuccess(job, (String) on.get(i));
                                Trace.verbose(this, "executeGenericAction", "generic action success: " + (String) on.get(i));
                                } else {
                                addFailure(job,
                                        (String) on.get(i),
                                        "error.cim." +
                                        ((MethodCallStatus) retObj).getReturnCode());
                               Trace.error(this, "executeGenericAction", "Error invoking method on object: " + (String)on.get(i));
                               Trace.error(this, "executeGenericAction", "DSP err #: " +
                                        ((MethodCallStatus) retObj).getReturnCode());
                            }
                    }
                } else {
                    // Without a return value a call that completes records no result; only a
                    // thrown exception records a failure.
                    m.invoke(mgr, params);
                }
                Trace.verbose(this,"executeGenericAction","Method completed.");
            }
            catch (SecurityException e) {
                // Each catch branch traces the exception and records it against this item, so one
                // failing call does not stop the loop.
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }
            catch (IllegalArgumentException e) {
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }
            catch (NoSuchMethodException e) {
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }
            catch (IllegalAccessException e) {
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }
            catch (InvocationTargetException e) {
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }
            catch (Exception e) {
                Trace.error(this,"executeGenericAction",e);
                addFailure(job, (String) on.get(i), e);
            }

             //update job with action progress
            if (!updateJobProgress(actionNameRK, sz, i+1))
                return;
        }
        // Reached after all calls, a kill or a cancellation; an early return on failed progress
        // has already left the queue.
        checkIfKilledOrCanceled();
        unregisterFromQueue();
    }
    /**
     * Registers this object with the pending operations thread.
     */
     private void registerWithQueue() {
         // Does nothing unless initializeJob made this async and found the Repository, which is
         // when tasks gets set.
         if (async && (tasks != null)) {
            Trace.verbose(this, "registerWithQueue", "Adding jobID: " + jobID);
            tasks.enqueue(this);
         }
     }

    /**
     * Unregisters this object from the pending operations thread.
     */
     private void unregisterFromQueue() {
        Trace.methodBegin(this, "unregisterFromQueue");
        // Synchronous actions were never queued, so only async ones look up the queue.
        if (async) {
            Repository rep = Repository.getRepository();
            if(rep != null) {
                // Re-reads the shared thread rather than using the field, so a thread replaced
                // since initializeJob is the one dequeued.
                tasks = (SEActionQueueThread)rep.getProperty(
                    "ActionTaskProperty");
                if (tasks != null) {
                    tasks.dequeue();
                    Trace.verbose(this, "unregisterFromQueue",
                        "Removed jobID: " + jobID);
                }
            }
        }
    }

    /**
     * A Success occurred during the selected SEAction.  If the Action
     * was started asynchronously, pass the job; otherwise, pass null
     * for the job object.
     *
     * @param job A job interface object or null
     * @param name A displayName or uniqueName of the object
     */
    private void addSuccess(JobInterface job, String name) {
        // A null job means synchronous mode, so the name goes to the transaction; otherwise the
        // result is set on the task at opNum_0Based.
        if (job == null) {
            Trace.verbose(this, "addSuccess", "Adding success to " + 
            "transaction: " + name);
            transaction.addSuccessfulOperation(name);
        } else {
            Trace.verbose(this, "addSuccess", "Adding success to " + 
            "job: " + name);
            // Success stores an empty message with the flag true.
            job.setTaskResult(opNum_0Based, "", true);
        }
    }

    /**
     * A failure occurred during the selected SEAction for
     * the given object.
     *
     * @param job A job interface object or null
     * @param name A unique name for the object
     * @param reason A resource key describing the failure
     */
    private void addFailure(
            JobInterface job, String name, String reason) {
        // reason is a resource key; the transaction gets its localized text while the trace uses
        // the English text.
        if (job == null) {
            Trace.verbose(this, "addFailure", "Adding failure " + 
            "to transaction: " + name + " - " + 
            UIUtil.getEnglishBUIString(reason));
            transaction.addFailedOperation(name,
                UIUtil.getBUIString(reason));
            // Each failure overwrites the summary, so it shows the latest failure's message.
            transaction.setSummary(UIUtil.getBUIString(reason));
        } else {
            Trace.verbose(this, "addFailure", "Adding failure to " + 
            "job: " + name + " - " + UIUtil.getEnglishBUIString(reason));
            // Errors from setting the task result are traced rather than thrown, so a recording
            // problem never stops the batch.
            try {
                job.setTaskResult(opNum_0Based, UIUtil.getBUIString(reason), false);
            } catch (Exception e) {
                Trace.error(this,"addFailure", e);
            }
        }
    }

    /**
     * A failure occurred during the selected SEAction for the given
     * object.
     *
     * @param job A job interface object or null
     * @param name A unique name for the target object.
     * @param ex A detailed exception defining the failure.
     */
    private void addFailure(
            JobInterface job, String name, Exception ex) {

        // Localized text is stored in the transaction or job; the English variant is only used for
        // the trace.
        String message =
                SEExceptionHelper.exceptionHelper(ex);
        String messageEnglish =
                SEExceptionHelper.exceptionHelperEnglish(ex);

        if (job == null) {
            Trace.verbose(this, "addFailure", "Adding exception failure " +
            "to transaction: " + name + " - " + messageEnglish);
            // Summary and failed operation both get the localized exception message.
            transaction.setSummary(message);
            transaction.addFailedOperation(name, message);
        } else {
            Trace.verbose(this, "addFailure", "Adding exception failure " +
            "to job: " + name + " - " + messageEnglish);
            try {
                job.setTaskResult(opNum_0Based, message, false);
            } catch (Exception e) {
                Trace.error(this,"addFailure", e);
            }
        }
    }

    /**
     * Encapsulates the creation and initialization of the job
     * object used for long-running asynchronous actions.
     */
    private void initializeJob() {
        // use the current time as the job ID
        jobID = Long.toString(System.currentTimeMillis());
        // Creates and initializes the job manager that run and updateJobProgress later use to
        // re-read the job.
        jmgr = JobManagerFactory.create();
        try {
            jmgr.init(context, null);
            Trace.verbose(this, "initializeJob", "Creating job: " + jobID);        
            // Job label from "se6920.action.name." plus the type, with the item count substituted
            // into the description.
            String actionName = UIUtil.getBUIString("se6920.action.name." + 
                params.getType());
            // create description w/actionName & number of objects
            String actionDesc = UIUtil.getBUIString2Subst(
                "se6920.action.description",
                actionName, Integer.toString(operands.getSize()));   
            // One task per operand name, in operand order, so task index i matches item i of the
            // run loop.
            List taskList = operands.getNames();
            Vector vectorTasks = (taskList == null) ? new Vector() : new Vector(taskList);

            // generic actions are named after the manager method
            if (params.getType() == 100) {
                // Generic actions use the manager class and method as the label key, as run does.
                actionName =  UIUtil.getBUIString(operands.getManager().getClass().getName()+"."+operands.getManagerMethod());
                // A null argument list is counted as one item in the description.
                int sz = (operands.getGenericArguments() == null) ? 1 : operands.getGenericArguments().size();
                actionDesc = UIUtil.getBUIString2Subst(
                "se6920.action.description",
                actionName, Integer.toString(sz));   
                // Generic tasks come from the object names, matching the per-call index used in
                // executeGenericAction.
                vectorTasks = new Vector(operands.getObjectNames());
                Trace.verbose(this, "initializeJob", "Number of tasks:"+vectorTasks.size());
            }
            // The job must be fetched back after creation; only a successful create and fetch turn
            // async on.
            MethodCallStatus mcs = 
                jmgr.createUIJob(actionName, jobID, actionDesc, vectorTasks);
            Trace.verbose(this, "initializeJob", 
                "After calling jmgr create job: " + jobID);
            if(UIUtil.isMCSSuccess(mcs)) {
                job = jmgr.getItemByUniqueID(jobID);
                Trace.verbose(this, "initializeJob", 
                    "After getting the job instance: " + (job == null ? null : job.getId()));
                if(job != null) {
                    async = true;
                    Trace.verbose(this, "initializeJob", "Created job: " + 
                        jobID);
                    //register job action list w/SEActionQueue
                    Repository rep = Repository.getRepository();
                    // When the Repository is missing, async stays true but tasks stays null, so
                    // registerWithQueue enqueues nothing.
                    if(rep != null) {
                        synchronized (rep) {
                            tasks = (SEActionQueueThread)rep.getProperty(
                                "ActionTaskProperty");
                            // A single queue thread is shared through the repository. A missing or
                            // killed thread is replaced, and the lookup and the write are
                            // synchronized on the repository object.
                            if (tasks == null || tasks.isKilled()) {
                                tasks = 
                                    new SEActionQueueThread(context);
                                rep.setProperty("ActionTaskProperty", tasks);
                            }
                        }
                        // The job manager and job switch to the queue thread's context instead of
                        // the one passed to this constructor.
                        jmgr.init(tasks.getConfigContext(), null);
                        job.setConfigContext(tasks.getConfigContext());
                    }
                } else {
                    // A created but unfetchable job leaves this action synchronous.
                    async = false;
                    jobID = null;
                    Trace.error(this, "initializeJob", "Unable to retrieve " + 
                        "job, sync operation possible...");
                }
            } else {
                async = false;
                jobID = null;
                Trace.error(this, "initializeJob", "Error creating job, sync " + 
                    "operation possible...");
            }
        } catch (ConfigMgmtException cex) {
            async = false;
            jobID = null;
            Trace.error(this, "initializeJob", "UException, unable to " + 
                "create job, sync operation possible...");
        } 
        // Every failure path above lands here, so a synchronous action always has a transaction
        // and the NONJOBID marker.
        if (!async) {
            transaction = new SETransaction(
                "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");
            jobID = NONJOBID;
        }
    }

    /////////////////////////////////////////////////////////
    /////////////// Individual Action Handlers //////////////
    /////////////////////////////////////////////////////////

    /**
     * Encapsulates taking a snapshot of an array volume
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the volume name
     * @param lastSnapName The previously used snapshot name, or null
     */
    private void snapVolume(
            JobInterface job, Collection key, String name, String lastSnapName) {
        // Creates one snapshot of the keyed volume through the snapshot manager, with a
        // timestamped name distinct from the previous one in this batch.
        try {
            String snapName = null;
            // Repeats until the timestamp yields a name different from the last one, so two items
            // within one timestamp tick do not share a name.
            do {
                snapName = "snap" + UIUtil.timeStamp();
            } while (snapName.equals(lastSnapName));
            // Stored on the field so run passes it to the next snapVolume call.
            prevSnapName = snapName;
           
            Trace.verbose(this, "snapVolume", "Attempting to take " + 
                "snapshot of " + name + ", name:" + snapName);
            ManageSnapShotServicesEnt1Interface smgr = 
                (ManageSnapShotServicesEnt1Interface)mgr;
            // Empty third argument; success or failure then follows the returned status.
            MethodCallStatus mcs =
                smgr.createSnapshot(key, snapName, "");

            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "snapVolume", "Snapshot success");
            } else {
                // Failure is recorded under the "error.cim." key built from the return code.
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "snapVolume", 
                    "Error making snapshot:" + name);
                Trace.error(this, "snapVolume", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (BadParameterException bad) {
            Trace.error(this, "snapVolume", "BadParameter exception snapping "+
                "volume: " + name);
            Trace.error(this, "snapVolume", bad);
            // Bad parameters and configuration errors both record the exception's message against
            // this item.
            addFailure(job, name, bad);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "snapVolume", 
                "ConfigMgmt exception snapping volume: " + name);
            Trace.error(this, "snapVolume", cex);
            addFailure(job, name, cex);
        }
    }

    /**
     * Encapsulates the deletion of an array volume
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the volume name
     */
    private void deleteVolume(
            JobInterface job, Collection key, String name) {
        // Deletes the keyed volume through the storage-volumes manager selected in run.
        try {
            ManageStorageVolumesInterface vmgr = 
                (ManageStorageVolumesInterface)mgr;
            // The returned status, not an exception, decides between success and failure on a
            // normal return.
            MethodCallStatus mcs = vmgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deleteVolume", 
                    "Deleted volume: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deleteVolume", 
                    "Error deleting volume: " + name);
                Trace.error(this, "deleteVolume", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deleteVolume", 
                "ConfigMgmt exception deleting volume: " + name);
            Trace.error(this, "deleteVolume", cex);
            addFailure(job, name, cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "deleteVolume", 
            "ItemNotFound exception deleting volume: " + name);
            Trace.error(this, "deleteVolume", iex);
            // A missing volume counts as a failure for this item, not as success.
            addFailure(job, name, iex);
        }
    }
    /**
     * Encapsulates the deletion of an array profile
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the profile name
     */
    private void deleteProfile(
            JobInterface job, Collection key, String name) {
        // Deletes the keyed profile through the storage-profiles manager selected for type 1.
        try {
            ManageStorageProfilesInterface pmgr = 
                (ManageStorageProfilesInterface)mgr;
            // Status success records the name; otherwise the return code becomes an "error.cim."
            // key.
            MethodCallStatus mcs = pmgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deleteProfile", 
                    "Deleted profile: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deleteProfile", 
                    "Error deleting profile: " + name);
                Trace.error(this, "deleteProfile", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deleteProfile", 
                "ConfigMgmt exception deleting profile: " + name);
            Trace.error(this, "deleteProfile", cex);
            addFailure(job, name, cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "deleteProfile", 
                "ItemNotFound exception deleting profile: " + name);
            Trace.error(this, "deleteProfile", iex);
            // A profile that can't be found is recorded as a failure for this item.
            addFailure(job, name, iex);
        }
    }
    /**
     * Encapsulates the deletion of an array pool
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the pool name
     */
    private void deletePool(
            JobInterface job, Collection key, String name) {
        // Deletes the keyed pool through the storage-pools manager selected for type 7.
        try {
            ManageStoragePoolsInterface pmgr = (ManageStoragePoolsInterface)mgr;
            // Same status handling as the other delete handlers: success records the name, failure
            // the return-code key.
            MethodCallStatus mcs = pmgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deletePool", 
                    "Deleted pool: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deletePool", 
                    "Error deleting pool: " + name);
                Trace.error(this, "deletePool", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deletePool", 
                "ConfigMgmt exception deleting pool: " + name);
            Trace.error(this, "deletePool", cex);
            addFailure(job, name, cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "deletePool", 
                "ItemNotFound exception deleting pool: " + name);
            Trace.error(this, "deletePool", iex);
            // A pool that can't be found is recorded as a failure.
            addFailure(job, name, iex);
        }
    }

    /**
     * Encapsulates the deletion of an array initiator
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the initiator name
     */
    private void deleteInitiator(
            JobInterface job, Collection key, String name) {
        // Deletes the keyed initiator through the initiators manager selected for type 8.
        try {
            ManageInitiatorsInterface imgr = (ManageInitiatorsInterface)mgr;
            // Status decides success; a failed status records the "error.cim." key built from its
            // code.
            MethodCallStatus mcs = imgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deleteInitiator", 
                    "Deleted initiator: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deleteInitiator", 
                    "Error deleting initiator: " + name);
                Trace.error(this, "deleteInitiator", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deleteInitiator", 
                "ConfigMgmt exception deleting initiator: " + name);
            Trace.error(this, "deleteInitiator", cex);
            addFailure(job, name, cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "deleteInitiator", 
                "ItemNotFound exception deleting initiator: " + name);
            Trace.error(this, "deleteInitiator", iex);
            // A missing initiator is recorded as a failure.
            addFailure(job, name, iex);
        }
    }
    /**
     * Encapsulates the deletion of a DSP array VDisk
     * 
     * @param job A job interface object or null
     * @param key An object key indicating the type array & operation
     * @param name A string indicating the vdisk name
     */
    private void deleteVDisk(
            JobInterface job, Collection key, String name) {
        // Deletes the keyed vdisk through the vdisks manager selected for type 6.
        try {
            ManageVDisksInterface vmgr = (ManageVDisksInterface)mgr;
            // Success records the name; a failed status records its return-code key.
            MethodCallStatus mcs = vmgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deleteVDisk", 
                    "Deleted vdisk: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deleteVDisk", 
                    "Error deleting vdisk: " + name);
                Trace.error(this, "deleteVDisk", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deleteVDisk", 
                "ConfigMgmt exception deleting vdisk: " + name);
            Trace.error(this, "deleteVDisk", cex);
            addFailure(job, name, cex);
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "deleteVDisk", 
                "ItemNotFound exception deleting vdisk: " + name);
            Trace.error(this, "deleteVDisk", iex);
            // A missing vdisk is recorded as a failure.
            addFailure(job, name, iex);
        }
    }
    /**
     * Handles mapping of a StorageVolume to an initiator
     *
     * @param volume A StorageVolumeInterface object
     * @param name A string indicating the identifier associated with
     * the volume mapping object
     */
    private void mapVolume(JobInterface job, StorageVolumeInterface volume,
            String name, int lun, Set permission, InitiatorInterface initiator) {
        // Maps the volume to the initiator with the given permissions; a null volume records the
        // generic system-error key instead.
        if (volume != null) {
            try {
                MethodCallStatus mcs = null;
                // LUN 0 or above selects that LUN; the -1 passed by cases 4 and 10 takes the next
                // free one.
                if (lun >= 0) {
                    Trace.verbose(this, "mapVolume", 
                        "Map to LUN: "+ lun);
                    mcs = volume.createMapping(lun, permission, initiator);
                } else{ 
                    Trace.verbose(this, "mapVolume", 
                        "Map to next available LUN");
                    mcs = volume.createMapping(permission, initiator);
                }
                // The English message for the return code is traced; the failure itself is stored
                // under the key.
                if(UIUtil.isMCSSuccess(mcs)) {
                    Trace.verbose(this, "mapVolume", 
                        "Mapped successfully: " + name);
                    addSuccess(job, name);
                } else {
                    Trace.error(this, "mapVolume", 
                        "Mapping failure: " + name);
                    Trace.error(this, "mapVolume", 
                        UIUtil.getEnglishBUIString("error.cim." + 
                        mcs.getReturnCode()));
                    addFailure(job, name, "error.cim." + mcs.getReturnCode());
                }
            } catch (ConfigMgmtException ex){
                Trace.error(this, "mapVolume", 
                    "ConfigMgmt exception mapping volume: " + name);
                Trace.error(this, "mapVolume", ex);
                addFailure(job, name, ex);
            }
        } else {
            Trace.error(this, "mapVolume", "Error mapping :" + name +
                ", volume is null");
            // Without a volume there is nothing to map, so the item fails with the system-error
            // key.
            addFailure(job, name, "se6x20ui.error.systemerror");
        }
    }

    /**
     * Handles mapping of an Initiator to a volume
     * @param initiator An InitiatorInterface object
     * @param name A string indicating the identifier associated with
     * the map object
     */
    private void mapInitiator(JobInterface job, InitiatorInterface initiator,
            String name, int lun, Set permission, StorageVolumeInterface volume) {
        // Maps the initiator to the volume, mirroring mapVolume from the initiator's side.
        if (initiator != null) {
            try {
                MethodCallStatus mcs = null;
                // As in mapVolume, a negative LUN means next available.
                if (lun >= 0) {
                    Trace.verbose(this, "mapInitiator", 
                        "Map to LUN: "+ lun);
                    mcs = initiator.createMapping(lun, permission, volume);
                } else {
                    Trace.verbose(this, "mapInitiator", 
                        "Map to next available LUN");
                    mcs = initiator.createMapping(permission, volume);
                }
                if (UIUtil.isMCSSuccess(mcs)) {
                    Trace.verbose(this, "mapInitiator", 
                        "Mapped successfully: " + name);
                    addSuccess(job, name);
                } else {
                    Trace.error(this, "mapInitiator", 
                        "Mapping failure: " + name);
                    Trace.error(this, "mapInitiator", 
                        UIUtil.getEnglishBUIString("error.cim." + 
                            mcs.getReturnCode()));
                    addFailure(job, name, "error.cim." + mcs.getReturnCode());
                }
            } catch (ConfigMgmtException ex){
                Trace.error(this, "mapInitiator", 
                    "ConfigMgmt exception mapping initiator: " + name);
                Trace.error(this, "mapInitiator", ex);
                addFailure(job, name, ex);
            }
        } else {
            Trace.error(this, "mapInitiator", "Error mapping :" + name +
                ", initiator is null");
            // A null initiator fails the item with the system-error key.
            addFailure(job, name, "se6x20ui.error.systemerror");
        }
    }

    /**
     * Handles unmapping a volume
     *
     * @param unmapFrom A InitiatorInterface or StorageVolumeInterface object
     * @param key The key of the object to unmap from unmapFrom
     */
    private void unmap(JobInterface job, Object unmapFrom, Collection key,
            String name) {
        // Removes a mapping between a volume and an initiator; the object given is one side and
        // the key looks up the other through a manager built here, since run leaves mgr null for
        // this type.
        if (unmapFrom != null) {
            try {
                MethodCallStatus mcs = null;
                // Volume given: the key names an initiator, fetched through a freshly initialized
                // initiators manager.
                if(unmapFrom instanceof StorageVolumeInterface) {
                    ManageInitiatorsInterface imgr = 
                            ManageInitiatorsFactory.getManager();
                        imgr.init(context, null);
                    InitiatorInterface initiator =
                        imgr.getByKey(key);
                    mcs =
                        ((StorageVolumeInterface)unmapFrom).removeMapping(initiator);
                    } else if(unmapFrom instanceof InitiatorInterface) {
                        // Initiator given: the key names a volume, fetched through a freshly
                        // initialized storage-volumes manager.
                        ManageStorageVolumesInterface vmgr =
                            ManageStorageVolumesFactory.getManager();
                        vmgr.init(context, null);
                    StorageVolumeInterface volume =
                        vmgr.getByKey(key);
                    mcs = ((InitiatorInterface)unmapFrom).removeMapping(volume);
                } else {
                    // Any other object type sends no request; mcs stays null.
                    Trace.error(this, "unmap", 
                        "unsupported object type in unmapFrom");
                }
                // Success records the item; otherwise the return code becomes the failure key.
                if (UIUtil.isMCSSuccess(mcs)) {
                    Trace.verbose(this, "unmap", 
                        "Mapping deleted:" + name);
                    addSuccess(job, name);
                } else {
                    Trace.error(this, "unmap", 
                        "Mapping NOT deleted: " + name);
                    Trace.error(this, "unmap", 
                        UIUtil.getEnglishBUIString("error.cim." + 
                            mcs.getReturnCode()));
                    addFailure(job, name, "error.cim." + mcs.getReturnCode());
                }
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "unmap", 
                    "ConfigMgmt exception unmapping: " + name);
                Trace.error(this, "unmap", cex);
                addFailure(job, name, cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "unmap", 
                    "ItemNotFound exception unmapping: " + name);
                Trace.error(this, "unmap", iex);
                addFailure(job, name, iex);
            }
        } else {
            Trace.error(this, "unmap", "Error unmapping: "+ name + 
                ", parent is null");
            // A null parent fails the item with the system-error key.
            addFailure(job, name, "se6x20ui.error.systemerror");
        }
    }


    /**
     * Handles deleting a snapshot
     *
     * @param parent A StorageVolumeInterface object
     * @param key The key of the snapshot to delete
     */
    private void deleteSnapshot(
            JobInterface job, Object parent, Collection key, String name) {
        // Deletes the keyed snapshot through its parent volume; a null parent or one that is not a
        // volume fails the item with the system-error key.
        if (parent != null) {
            // The parent must be a volume because deletion is asked of the parent volume itself.
            if (parent instanceof StorageVolumeInterface) {
                try {
                    StorageVolumeInterface volume =
                            (StorageVolumeInterface)parent;
                    MethodCallStatus mcs =
                        volume.deleteSnapshot(key);
                    if (UIUtil.isMCSSuccess(mcs)) {
                        Trace.verbose(this, "deleteSnapshot", 
                            "Deleted snapshot: " + name);
                        addSuccess(job, name);
                    } else {
                        Trace.error(this, "deleteSnapshot", 
                            "Error deleting snapshot: " + name);
                        Trace.error(this, "deleteSnapshot", 
                            "DSP err #: " + mcs.getReturnCode());
                        addFailure(job, name, "error.cim." + mcs.getReturnCode());
                    }
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "deleteSnapshot", 
                        "ConfigMgmt deleting snapshot: " + name);
                    Trace.error(this, "deleteSnapshot", cex);
                    addFailure(job, name, cex);
                } catch (ItemNotFoundException iex) {
                    Trace.error(this, "deleteSnapshot", 
                        "ItemNotFound deleting snapshot: " + name);
                    Trace.error(this, "deleteSnapshot", iex);
                    addFailure(job, name, iex);
                }
            } else {
                // Wrong parent type: no request is made and the item fails.
                Trace.error(this, "deleteSnapshot", "Error deleting " +
                    "snapshot: "+ name + ", parent not a StorageVolumeInterface");
                addFailure(job, name, "se6x20ui.error.systemerror");
            }
        } else {
            Trace.error(this, "deleteSnapshot", "Error deleting " +
                "snapshot: "+ name + ", parent is null");
            addFailure(job, name, "se6x20ui.error.systemerror");
        }
    }

    /**
     * Handles resnapping a snapshot
     *
     * @param key The key of the snapshot to reset
     */
    private void resnapSnapshot(JobInterface job, Collection key, String name) {
        // Resets the keyed snapshot in place through the storage-volumes manager chosen for type
        // 12.
        try {
            ManageStorageVolumesInterface vmgr = 
                (ManageStorageVolumesInterface)mgr;
            // The snapshot is looked up as a volume by key before it is reset.
            StorageVolumeInterface snapshot =
                vmgr.getByKey(key);
            Trace.verbose(this, "resnapSnapshot", 
                "Resnapping snapshot:" + name);
            // The reset's status decides between success and the return-code failure key.
            MethodCallStatus mcs =
                snapshot.resetSnapshot();
            if (UIUtil.isMCSSuccess(mcs)) {
                Trace.verbose(this, "resnapSnapshot", 
                    "Resnapped snapshot: " + name);
                addSuccess(job, name);
            } else {
                Trace.error(this, "resnapSnapshot", 
                    "Error resnapping snapshot: " + name);
                Trace.error(this, "resnapSnapshot", 
                    "DSP err #: " + mcs.getReturnCode());
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "resnapSnapshot", 
                "ConfigMgmt exception resnapping snapshot: " + name);
            Trace.error(this, "resnapSnapshot", cex);
            addFailure(job, name, cex);
        }
    }

    /**
     * Deletes the job whose ID matches id, searching the full job list including finished ones; if
     * no job matches, nothing is recorded for this item.
     */
    private void removeJob(JobInterface job, String id) {
        JobManagerInterface jmgr = (JobManagerInterface)mgr;
        // Showing all jobs puts historical jobs in the list, so finished jobs can be removed too.
        jmgr.setShowAllJobs(true);
        List jobList = null;
        try {
            jobList = jmgr.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "removeJob", "Unable to get list of " +
                "historical jobs");
            Trace.error(this, "removeJob", cme);
            addFailure(job, id, cme);
            return;
        }
        int numJobs = jobList.size();
        // Linear scan by ID; the break after the first match means duplicates past it are left
        // alone.
        for (int i = 0; i<numJobs; i++) {
            JobInterface jobIF = (JobInterface)jobList.get(i);
            // IDs are compared with equals on the job's ID string.
            if (jobIF.getId().equals(id)) {
                try {
                    jobIF.delete();
                    Trace.verbose(this, "removeJob", "Removed job:" + id);
                    addSuccess(job, id);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, "removeJob", 
                        "ConfigMgmt exception removing job: " + id);
                    Trace.error(this, "removeJob", cme);
                    addFailure(job, id, cme);
                }
                break;
            }
        }
    }

    /**
     * Kills the job whose ID matches id, searching only current jobs; no match records nothing.
     */
    private void cancelJob(JobInterface job, String id) {   
        JobManagerInterface jmgr = (JobManagerInterface)mgr;
        // Limits the list to current jobs, since only those can be cancelled.
        jmgr.setShowAllJobs(false);
        List jobList = null;
        try {
            jobList = jmgr.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "cancelJob", "Unable to get list of " +
                "current jobs");
            Trace.error(this, "cancelJob", cme);
            addFailure(job, id, cme);
            return;
        }
        int numJobs = jobList.size();
        for (int i = 0; i<numJobs; i++) {
            JobInterface jobIF = (JobInterface)jobList.get(i);
            if (jobIF.getId().equals(id)) {
                try {
                    // A kill error is recorded as a failure for this item and the search ends.
                    jobIF.kill();
                    Trace.verbose(this, "cancelJob", "Cancelled job:" + id);
                    addSuccess(job, id);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, "cancelJob", 
                        "ConfigMgmt exception cancelling job: " + id);
                    Trace.error(this, "cancelJob", cme);
                    addFailure(job, id, cme);
                }
                break;
            }
        }
    }

    /**
     * Deletes the keyed replication set through the replication manager selected for type 17.
     */
    private void deleteRepSet(JobInterface job, Collection key, String name) {
        try {
            ManageReplicationServicesEnt1Interface rsmgr = 
                (ManageReplicationServicesEnt1Interface)mgr;
            // Success records the name; a failed status records its "error.cim." key;
            // configuration errors record the exception.
            MethodCallStatus mcs = rsmgr.delete(key);
            if (UIUtil.isMCSSuccess(mcs)) {
                addSuccess(job, name);
                Trace.verbose(this, "deleteRepSet", 
                    "Deleted replication set: " + name);
            } else {
                addFailure(job, name, "error.cim." + mcs.getReturnCode());
                Trace.error(this, "deleteRepSet", 
                    "Error deleting replication set: " + name);
                Trace.error(this, "deleteRepSet", 
                    "DSP err #: " + mcs.getReturnCode());
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "deleteRepSet", 
                "ConfigMgmt exception deleting replication set: " + name);
            Trace.error(this, "deleteRepSet", cex);
            addFailure(job, name, cex);
        }
    }
}
