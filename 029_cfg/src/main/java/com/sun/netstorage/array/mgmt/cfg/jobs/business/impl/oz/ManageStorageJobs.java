/*
 * Lists the storage jobs of the array named by the inherited scope and lets callers kill them or
 * change their priority. Jobs come from three sources: volumes in the array's object bundle that
 * have an action under way, volume copies reported by ManageVolumeCopy, and an array import
 * tracked by ArrayImportManager. Each source becomes a map from job ID to StorageJob. getJob,
 * killJob and modifyJobPriority use the ID's prefix to pick the source. The volume-job map,
 * volume-copy-job map and volume-copy MO array are cached in instance fields until kill or modify
 * clears them, so the next read rebuilds them from the array.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.VolumeCopyMO;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobElement;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobStatus;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobType;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.common.ManageStorageJobsCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ArrayImportManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeAction;
import zaltevo.versioned.symbol.VolumeActionProgress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * getItemList is the entry point the common base uses to list jobs. The instance fields are caches
 * that persist between calls. getItemList and toString fill them and leave them filled. kill and
 * modify empty them when they finish.
 */
public class ManageStorageJobs extends ManageStorageJobsCommon {

    //
    // Stopped or failed volume copies stay visible for this many
    // milliseconds after they ended.
    //
    private static final long SHOW_JOBS_WITHIN_TIME_PERIOD = 8640000L;

    //
    // Prefix strings for jobs of various types. These prefixes are used while
    // generating Ids for these jobs.
    //
    public static final String VOLUME_JOBID_PREFIX = "VOL:";

    /**
     * This is the whole ID of the single import job, not only a prefix. Routing uses startsWith,
     * so any ID beginning with "IMPORT" goes to the import map, which only ever holds the exact
     * key "IMPORT".
     */
    public static final String ARRAY_IMPORT_JOBID = "IMPORT";

    /**
     * getJob, killJob and modifyJobPriority send IDs with this prefix to volume-copy handling. A
     * volume-copy job's ID is the copy MO's name, used as returned.
     */
    public static final String VOLUME_COPY_JOBID_PREFIX = "VC:";

    /**
     * Copy priorities are shown inverted against this value: job priority = 4 - copy priority. For
     * example, copy priority 1 is shown as job priority 3. modifyJobPriority applies the same
     * subtraction to convert back.
     */
    public static final int MAX_PRIORITY = 4;

    /**
     * These are the only search-field names getJobs accepts. Any other non-null field makes
     * getJobs throw "error.search.field.not.supported".
     */
    public interface SearchType {
        public static final String ID = "id";
        public static final String KEY_AS_STRING = "keyAsString";
    }

    /**
     * These are the two entries of every job key map built here. kill compares ARRAY with the
     * scope's array key and uses ID to find the job.
     */
    public interface KeyMap {
        public static final String ID = "id";
        public static final String ARRAY = "array";
    }

    /**
     * This is the only property name modify accepts. Any other property name makes modify throw.
     */
    public interface ModifyProps {
        public static final String JOB_PRIORITY = "priority";
    }

    /**
     * getVolumeCopyMOs loads this once. getVolumeCopyJobs and getVolumeCopyMO both reuse it, so
     * one request queries ManageVolumeCopy only once. flushCachedData sets it back to null.
     */
    VolumeCopyMO[] volumeCopyMOs = null;

    /**
     * Maps job ID (the copy name) to StorageJob. null means not built yet. It is assigned only
     * after the whole map has been filled.
     */
    HashMap volumeCopyJobsMap = null;
    /**
     * Maps "VOL:" job IDs to StorageJob. Unlike the copy map, it is assigned an empty map before
     * building and reset to null if building throws an exception.
     */
    HashMap volumeJobsMap = null;


    /**
     * A non-null filter always goes through getJobs. That includes an empty filter, which yields
     * an empty list, not every job. Only a null filter lists everything.
     */
    public List getItemList() throws ConfigMgmtException {
        if (filter != null) {
            return getJobs(filter);
        } else  {
            return getAllJobs();
        }
    }

    /**
     * Returns no practical upper bound, so all jobs are returned in one list.
     */
    public int getMaxObjects() {
        return Integer.MAX_VALUE;
    }

    /**
     * Kill storage jobs on the array in scope.
     *
     * @param jobs the keys of the jobs to kill, each a Map or a key string.
     * @return the status of each kill request.
     * @throws ConfigMgmtException if the list is null or empty, or if any
     * error occurs.
     */
    public MethodCallStatus kill(List jobs)
        throws ConfigMgmtException {
        final String METHOD_NAME = "kill";
        Trace.methodBegin(this, METHOD_NAME);

        //
        // Validate input; this parameter can't be null or empty.
        //
        if (jobs == null || jobs.size() == 0) {
            throw new ConfigMgmtException(
                "incorrect.method.parameter", "error.Job.details.nonexistent");
        }

        // Each element is handled on its own. A bad element adds an error descriptor and sets
        // return code 2, but processing continues with the rest of the list.
        Object[] keys = jobs.toArray(new Object[jobs.size()]);

        MethodCallStatus mcs = new MethodCallStatus();

        // Every key's ARRAY entry must equal this array key, or that key is rejected.
        String arrayID = Convert.scopeToArrayKey(scope);

        //
        // Build a list of job IDs to kill (initially containing all IDs the
        // user passed in. We will remove IDs from this list as we find the
        // jobs.
        //
        List jobsToKill = new ArrayList();

        for (int i = 0; i < keys.length; i++) {

            String keyMap = null;
            Map map = null;

            // Both accepted forms end up as a Map, so the array and ID entries are read the same
            // way in the check below.
            if (keys[i] instanceof Map) {
                map = (Map) keys[i];
                keyMap = Convert.keyToString((Map)keys[i]);
            } else if (keys[i] instanceof String) {
                keyMap = (String) keys[i];
                map = Convert.keyAsStringToMap(keyMap);
            } else {
                // Any other type, including null, is reported as an illegal argument. The error
                // carries the element's toString text, or "null" when the element is null.
                ErrorDescriptor errorDesc =
                    new ErrorDescriptor(ErrorCode.ERROR_ILLEGAL_ARGUMENT);

                String object = null;
                if (keys[i] != null) {
                    object = keys[i].toString();
                }
                else {
                    object = "null";
                }
                errorDesc.setI18nParams(new String[] { object });

                mcs.addErrorDescriptor(errorDesc);
                mcs.setReturnCode(2);
                continue;
            }

            // A key with no ARRAY entry also fails this check, because equals(null) is false.
            if (!arrayID.equals((String)map.get(KeyMap.ARRAY))) {
                //
                // The array keys are not matching, something is wrong!
                //
                ErrorDescriptor errorDesc =
                    new ErrorDescriptor(ErrorCode.ERROR_ILLEGAL_ARGUMENT);
                errorDesc.setI18nParams(new String[] {keys[i].toString()});
                errorDesc.setMsg("ARRAY key and scope ARRAY key don't agree.");
                mcs.addErrorDescriptor(errorDesc);
                mcs.setReturnCode(2);
                continue;
            } else {
                // Duplicate IDs are kept as separate entries. Each matching job removes only one
                // of them below.
                jobsToKill.add((String)map.get(KeyMap.ID));
            }
        }

        // When every key was rejected, the array is never queried, and the status returned carries
        // only the validation errors.
        if (jobsToKill.size() > 0) {

            //
            //Get the list of all storage jobs on the array and iterate through
            //them, killing those listed in jobsToKill.
            //
            List jobList = getItemList();
            // getItemList applies the inherited filter. When a filter is set, a job outside its
            // results is not a candidate here and is reported below as not found.
            JobInterface[] storageJob =
               (JobInterface[]) jobList.toArray(new JobInterface[jobList.size()]);
            ErrorDescriptor errorDesc;

            try {
                for (int i = 0; i < storageJob.length; i++) {

                    JobInterface job = storageJob[i];
                    Map map = job.getKey();
                    String jobID = (String) map.get(KeyMap.ID);

                    if (jobsToKill.contains(jobID)) {
                        // A job that is not marked killable gets JOB_CAN_NOT_BE_KILLED and return
                        // code 2, and killJob is not called for it.
                        if (!job.isKillable()) {
                            errorDesc =
                                        new ErrorDescriptor(ErrorCode.JOB_CAN_NOT_BE_KILLED);
                            errorDesc.setI18nParams(
                                new String[] {(String)job.getKey().get(KeyMap.ID)});
                            mcs.addErrorDescriptor(errorDesc);
                            mcs.setReturnCode(2);
                        } else {
                            // Only JOB_KILL_SUCCESSFULL and SUCCESS count as success. Any other
                            // descriptor sets return code 2, but the descriptor is still added so
                            // the caller sees the reason.
                            errorDesc = killJob((StorageJob)job);
                            if (!errorDesc.getErrCode().equals(
                                ErrorCode.JOB_KILL_SUCCESSFULL) &&
                                !errorDesc.getErrCode().equals(
                                ErrorCode.SUCCESS)) {
                                mcs.setReturnCode(2);
                            }
                            mcs.addErrorDescriptor(errorDesc);
                        }

                        // Removing only the first occurrence matters for duplicates. For input
                        // ["VC:a", "VC:a"], one job matches and removes one entry, and the
                        // remaining "VC:a" is then reported as not found.
                        int index = jobsToKill.indexOf(jobID);
                        if (index != -1) {
                            jobsToKill.remove(index);
                        }
                    }
                }

            } finally {
                // Clearing the caches in finally means that even if a kill throws, later reads
                // rebuild job state from the array rather than showing what existed before the
                // kills.
                flushCachedData();
            }

            // Any ID still listed here matched no job on the array. Each one gets
            // JOB_KILL_JOB_NOT_FOUND, and the overall return code becomes 2.
            if (jobsToKill.size() > 0) {

                String[] id = (String[])jobsToKill.toArray(
                    new String[jobsToKill.size()]);

                for (int i = 0; i < id.length; i++) {
                        errorDesc =
                                    new ErrorDescriptor(ErrorCode.JOB_KILL_JOB_NOT_FOUND);
                        errorDesc.setI18nParams(
                            new String[] {id[i]});
                        mcs.addErrorDescriptor(errorDesc);
                }

                mcs.setReturnCode(2);
            }
        }

        // A caller detects partial failure through return code 2 and the per-job descriptors,
        // since kill itself throws only for an empty list or an exception raised along the way.
        return mcs;
    }

    /**
     * Modify a Storage Job.  The only supported property is the job
     * priority ("priority").
     *
     * @param key the job key, as a Map or a key string.
     * @param props the properties to change.
     * @throws ConfigMgmtException if any error occurs.
     */
    public void modify(Object key, Properties props)
        throws ConfigMgmtException {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        //
        // First validate input
        // The method params can't be null.
        //
        if (key == null || props == null) {
            throw new ConfigMgmtException(
                "incorrect.method.parameter",
                "Must supply non-null key and Properties object for modify.");
        }

        // A String key is parsed into a Map. A key of any other type, or a string that parses to
        // null, leaves keyMap null and is rejected just below.
        Map keyMap = null;
        if (key instanceof Map) {
            keyMap = (Map)key;
        } else if (key instanceof String) {
            keyMap = Convert.keyAsStringToMap((String)key);
        }

        if (keyMap == null) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_ILLEGAL_ARGUMENT.getKey(),
                "Key must be of type java.util.Map or java.lang.String");
        }

        String jobID = (String) keyMap.get(KeyMap.ID);
        // getJob chooses a source by the ID's prefix and returns null for an unknown prefix or an
        // unknown ID. Both cases become SEItemNotFoundException.
        JobInterface job = getJob(jobID);

        if (job == null) {
            throw new SEItemNotFoundException(jobID);
        }

        try {
            //
            // Iterate through properties list looking for changes.
            //
            Enumeration enumeration = props.propertyNames();
            // Properties are applied one at a time in enumeration order. If a later property is
            // null-valued or unknown, a priority change already made earlier in the loop stays in
            // effect.
            while (enumeration.hasMoreElements()) {
                String propName = (String) enumeration.nextElement();
                Trace.verbose(this, METHOD_NAME,
                              "Processing request: " + propName);
                String propValue = props.getProperty(propName);
                if (propValue == null) {
                    //
                    // Note that this means that the value of the desired
                    // property cannot be null.  This requires discipline by
                    // the modify API caller.
                    //
                    throw new ConfigMgmtException(
                        "incorrect.method.parameter",
                        "Must supply non-null property value for modify.");
                }

                if (propName.equals(ModifyProps.JOB_PRIORITY)) {

                    // The cast holds because every job this class builds is a StorageJob.
                    modifyJobPriority((StorageJob)job, propValue);

                } else {
                    throw new ConfigMgmtException(
                        "incorrect.method.parameter",
                        "Unknown modify request: " + propName);
                }
            }
        } finally {
            // The caches are emptied whether or not the change succeeded, so the next read shows
            // the array's current priorities.
            flushCachedData();
        }
    }

    /**
     * Only the volume, volume-copy and copy-MO caches exist. The import job map is rebuilt on
     * every call, so it has nothing to clear.
     */
    private void flushCachedData() {
        volumeJobsMap = null;
        volumeCopyJobsMap = null;
        volumeCopyMOs = null;
    }

    /**
     * Returns an empty list when the filter is empty, has a null search field, or finds nothing.
     * It throws only for an unsupported field or a failure while building the jobs.
     */
    private List getJobs(SearchFilter filter)
         throws ConfigMgmtException {
            final String METHOD_NAME = "getJobs";

            ArrayList jobList = new ArrayList();

            if (filter != null && !filter.isEmpty()) {

                String searchField = filter.getSearchField();
                if (searchField != null) {
                    JobInterface job = null;
                    if (searchField.equals(SearchType.ID)) {

                        // A non-null search string is treated as an exact job ID. A null string
                        // instead lists every job and keeps those whose name passes the filter.
                        String jobID = filter.getSearchString();
                        if (jobID != null) {
                            job = getJob(jobID);
                            if (job != null) {
                                jobList.add(job);
                            }
                        } else {
                            //
                            // Get all jobs for the array and apply the
                            // filter to each job name.
                            //
                            List list = getAllJobs();
                            JobInterface[] canidate =
                                (JobInterface[])
                                list.toArray(new JobInterface[list.size()]);

                            // Job names equal job IDs for every source here, so this matches
                            // against the same strings as the exact lookup above.
                            for (int i = 0; i < canidate.length; i++) {
                                if (filter.passesFilter(
                                    canidate[i].getName())) {
                                    jobList.add(canidate[i]);
                                }
                            }
                        }

                    } else  if (filter.getSearchField().equals(
                        SearchType.KEY_AS_STRING)) {

                        // Only the ID entry of the parsed key is used. Its ARRAY entry is not
                        // compared with the scope.
                        String keyAsString = filter.getSearchString();
                        if (keyAsString != null) {
                            Map map =
                                Convert.keyAsStringToMap(keyAsString);
                            String jobID = (String) map.get(KeyMap.ID);
                            if (jobID != null) {
                                job = getJob(jobID);
                                if (job != null) {
                                    jobList.add(job);
                                }
                            }
                        }

                    } else {

                        Trace.verbose(this, METHOD_NAME,
                            "Search field not supported: " +
                                filter.getSearchField());
                        // The field name is also traced just above before the exception is thrown,
                        // so the rejected value appears in both places.
                        throw new ConfigMgmtException(
                            "error.search.field.not.supported",
                            "error.search.field.not.supported: " +
                                filter.getSearchField());
                    }
                }
            }

            return jobList;
    }

    /**
     * Routing is by prefix, checked in the order "VOL:", "VC:", "IMPORT". For "VOL:…" the volume
     * map is built and cached on first use. The import map is rebuilt on every lookup.
     */
    private JobInterface getJob(String jobID)
        throws ConfigMgmtException {

        Map lookupMap = null;
        if (jobID.startsWith(VOLUME_JOBID_PREFIX)) {
            lookupMap = getVolumeJobs();
        } else if (jobID.startsWith(VOLUME_COPY_JOBID_PREFIX)) {
            lookupMap = getVolumeCopyJobs();
        } else if (jobID.startsWith(ARRAY_IMPORT_JOBID)) {
            lookupMap = getArrayImportJobs();
        } else {
            //
            // The key passed in doesn't correspond to any known jobs.
            //
            return null;
        }

        //
        // We have a valid instance of the lookup map; perform lookup and
        // return.
        //
        JobInterface job = (JobInterface)lookupMap.get(jobID);
        return job;
    }

    /**
     * Jobs are added in the order volume copies, volume actions, import. Calling this fills the
     * two cached maps as a side effect.
     */
    private List getAllJobs()
        throws ConfigMgmtException {

        List jobList = new ArrayList();

        jobList.addAll(getVolumeCopyJobs().values());
        jobList.addAll(getVolumeJobs().values());
        jobList.addAll(getArrayImportJobs().values());

        return jobList;
    }

    private HashMap getVolumeJobs()
         throws ConfigMgmtException {

        final String METHOD_NAME = "getVolumeJobs";
        Trace.methodBegin(this, METHOD_NAME);

        // While the cache is set, the array is not queried again. Only flushCachedData or a failed
        // build clears it.
        if (volumeJobsMap != null) {
            Trace.verbose(this, METHOD_NAME, "Using cached volume job map");
            return volumeJobsMap;
        }

        //
        // Cache the map; it is reset to null if building it fails.
        //
        volumeJobsMap = new HashMap();

        String arrayID = Convert.scopeToArrayKey(scope);

        //
        // Get the object bundle describing the array.
        //
        ObjectBundleManager manager =
            ObjectBundleManager.getInstance();

        try {
            // The object bundle supplies the controllers and volumes used below. Any exception
            // from it is handled by the catch blocks, which reset the cache.
            ObjectBundle objectBundle = manager.getObjectBundle(arrayID);

            //
            // Create a HashMap with controller IDs keying ArrayList objects.
            // Each ArrayList will contain the Volume objects assigned to
            // a given controller.
            //
            HashMap map = new HashMap();

            Controller[] controllers = objectBundle.getController();

            // Every controller gets an empty list, keyed by its reference token as a string, even
            // if it turns out to own no busy volume. The second loop relies on each controller
            // having an entry.
            for (int i = 0; i < controllers.length; ++i) {
                map.put(Convert.bytesToString(
                    controllers[i].getControllerRef().getRefToken()),
                        new ArrayList());
            }

            Volume[] volumes = objectBundle.getVolume();

            VolumeAction action;
            for (int i = 0; i < volumes.length; ++i) {
                //
                // Use the volume action to determine whether we should add
                // this volume to a job MO instance. We only show volumes
                // whose status is a value other than "none".
                //
                action = volumes[i].getAction();

                // The trace block runs before the null check below, so it traces a missing
                // action as "null".
                if (Trace.isTraceEnabled(this)) {
                    // When the label is empty, the trace shows the volume's WWN instead of its
                    // name.
                    String volumeName = getVolumeName(volumes[i]);
                    if (volumeName.length() == 0) {
                        volumeName =
                            Convert.bytesToString(volumes[i].getWorldWideName());
                    }

                    Trace.verbose(this, METHOD_NAME,
                              "Volume " + volumeName +
                              " action=" +
                              (action == null ? "null" : String.valueOf(action.getValue())));
                }

                // getStorageJobType maps action value 1 to StorageJobType.NONE. Volumes with that
                // action, or with no action, produce no job.
                if (action  == null || action.getValue() == 1) {
                    //
                    // The volume has no action assigned to it, the status
                    // shouldn't be refreshed.
                    //
                    continue;
                }

                // Volumes are grouped by the reference token of their preferred manager, so each
                // group can be queried through the controller that owns it.
                List volList =
                    (List) map.get(Convert.bytesToString(
                    volumes[i].getPreferredManager().getRefToken()));

                // A preferred manager that is not one of the bundle's controllers has no list.
                // That volume is traced as an error and gets no job, but the build continues.
                if (volList == null) {
                    Trace.error(this, METHOD_NAME,
                        "Lookup of volume list failed for volume " +
                        getVolumeName(volumes[i]));
                } else {
                    volList.add(volumes[i]);
                }
            }

            //
            // Now we will go through the map we built, and, for each
            // controller, we retrieve the corresponding array of Volume
            // objects to build job MO instance for that volume.
            //
            for (int i = 0; i < controllers.length; ++i) {
                //
                // Get the list of Volume instances owned by this
                // controller.
                //
                String contRef = Convert.bytesToString(
                    controllers[i].getControllerRef().getRefToken());

                List volList = (List) map.get(contRef);
                // The volumes variable is reused here to hold only this controller's busy volumes.
                volumes = (Volume[]) volList.toArray(new Volume[volList.size()]);

                // A controller with no busy volumes is skipped, so no CommandProcessor is created
                // for it.
                if (volumes.length <= 0) {
                    //
                    // Skip building a MO object if the list is empty.
                    //
                    continue;
                }

                //
                // Instantiate a command processor for this array.
                //
                CommandProcessor command =
                    getCommandProcessor(arrayID);

                //
                // Set the preferred controller to the appropriate
                // controller before using invoking the command processor.
                //
                command.setPreferredController(contRef);

                // All volumes in this group are queried through the processor whose preferred
                // controller was just set to the group's owner.
                for (int v = 0; v < volumes.length; v++) {

                    // One job is built per busy volume. Its key is the scope array plus "VOL:"
                    // followed by the volume ID.
                    StorageJob job = new StorageJob();
                    String volWWN = Convert.bytesToString(
                        volumes[v].getWorldWideName());

                    //
                    // The job ID is the volume prefix plus the volume ID.
                    //
                    String jobID = VOLUME_JOBID_PREFIX +
                        ManageVolumes.getVolumeID(volumes[v].getWorldWideName());

                    //
                    // Set the key and name.
                    //
                    Map keyMap = new HashMap(2);
                    keyMap.put(KeyMap.ARRAY, arrayID);
                    keyMap.put(KeyMap.ID, jobID);
                    job.setName(jobID);
                    job.setKey(keyMap);

                    //
                    // Set the job element for the job.
                    //
                    Map volKeyMap =
                        ManageVolumes.getVolumeKeyMap(
                            arrayID,
                            Convert.bytesToStringRaw(
                                volumes[v].getVolumeRef().getRefToken()),
                            UnicodeTranslator.getString(
                                volumes[v].getLabel().getValue()),
                            Convert.bytesToString(
                                volumes[v].getWorldWideName()));

                    // The job element is identified by the volume's WWN and keyed by a volume key
                    // map. The Volume class is loaded once into the static field and reused after
                    // that.
                    StorageJobElement jobElement =
                        new StorageJobElement(volWWN,
                            (volumeClass == null) ?
                                (volumeClass =
                                    classForName("com.sun.netstorage.array." +
                                        "mgmt.cfg.mgmt.business.impl.oz." +
                                        "Volume")) :
                                volumeClass,
                            volKeyMap,
                            UnicodeTranslator.getString(
                                volumes[v].getLabel().getValue()));

                    // The volume is both the owning element and the only affected element.
                    // modifyJobPriority later passes the owning element's key to ManageVolumes.
                    job.setOwningJobElement(jobElement);
                    job.addEffectedJobElement(jobElement);

                    //
                    // Set the job priority
                    //
                    job.setPriority(
                        new Integer(volumes[v].getReconPriority()));

                    //
                    // Set the job type
                    //
                    job.setType(getStorageJobType(volumes[v].getAction()));

                    //
                    // Set the job status from the volume action progress.
                    //
                    VolumeActionProgress vap = new VolumeActionProgress();

                    // execute fills vap with the volume's action progress, which supplies the
                    // percent complete and time-to-completion read below.
                    command.execute(41,
                        volumes[v].getVolumeRef(), vap, false);

                    // The status is chosen by percent complete. For example, 0 gives PENDING, 100
                    // gives COMPLETED_OK, 37 gives RUNNING, and a negative value or one above 100
                    // leaves UNKNOWN.
                    int percentComplete = vap.getPercentComplete();
                        StorageJobStatus status = StorageJobStatus.UNKNOWN;

                        switch (percentComplete) {
                            case 0:
                                status = StorageJobStatus.PENDING;
                                break;

                                case 100:
                                status = StorageJobStatus.COMPLETED_OK;
                                break;

                            default:
                                if (percentComplete > 0 && percentComplete < 100) {
                                    status = StorageJobStatus.RUNNING;
                                }
                        }

                        // A negative percent is stored as null rather than as a number, and such a
                        // job's status stays UNKNOWN.
                        if (percentComplete < 0) {
                            job.setPercentComplete(null);
                        } else {
                            job.setPercentComplete(new Integer(percentComplete));
                        }

                        long timeToCompletion = vap.getTimeToCompletion();
                        // A time of -1 means no estimate, so it is stored as null. Any other
                        // value, including other negatives, is stored as given.
                        if (timeToCompletion == -1) {
                            job.setTimeToCompletion(null);
                        } else {
                            job.setTimeToCompletion(new Long(timeToCompletion));
                        }

                    job.setStatus(status);

                    //
                    // Add the job to the map
                    //
                    volumeJobsMap.put(jobID, job);

                    // job.toString is built only when tracing is on, which avoids formatting every
                    // job otherwise.
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD_NAME,
                            "Adding Volume JOB: " + job.toString());
                    }
                } // End for each volume.
            } // End for each controller.
        } catch (ConfigMgmtException cme) {
            //
            // Invalidate the job map. Try again later.
            //
            volumeJobsMap = null;
            // The cache is cleared before rethrowing, so a partly filled map is never served and
            // the next call retries from scratch.
            throw cme;
        } catch (Exception e) {
            //
            // Invalidate the job map. Try again later.
            //
            volumeJobsMap = null;
            // Any other exception, including ones from execute or missing controller entries, is
            // wrapped with the vendor-unexpected-condition code after the cache is reset.
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                "Caught unexpected exception", e);
        }
        // This is the same map object that was cached at the start, now filled.
        return volumeJobsMap;
    }

    /**
     * A new processor is made on every call. RPC failures and I/O failures are mapped to different
     * error codes so callers can tell them apart.
     */
    private CommandProcessor getCommandProcessor(String arrayWwn)
         throws ConfigMgmtException {
        final String METHOD_NAME = "getCommandProcessor";
        Trace.methodBegin(this, METHOD_NAME);

        try {
            return new CommandProcessor(arrayWwn);
        } catch (RPCError e) {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(),
                "RPCError trying to instantiate CommandProcessor.", e);
        } catch (IOException e) {
            Trace.error(this, METHOD_NAME, e);
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "IOException trying to instantiate CommandProcessor.", e);
        }
    }

    /**
     * Not cached. The result holds one entry under "IMPORT" while ArrayImportManager reports an
     * import in progress for this array, and none otherwise.
     */
    private HashMap getArrayImportJobs()
         throws ConfigMgmtException {

        final String METHOD_NAME = "getArrayImportJobs";
        HashMap jobMap = new HashMap();

        String arrayID = Convert.scopeToArrayKey(scope);

        ArrayImportManager aim = ArrayImportManager.getInstance();

        if (aim.isImporting(arrayID)) {

            StorageJob job = new StorageJob();

            String jobId = ARRAY_IMPORT_JOBID;

            //
            // Set the key and name.
            //
            job.setName(jobId);

            Map keyMap = new HashMap(2);
            keyMap.put(KeyMap.ARRAY, arrayID);
            keyMap.put(KeyMap.ID, jobId);
            job.setKey(keyMap);

            //
            // Set the status.
            //

            //
            // Start with unknown status and override it if needed.
            //
            int percentComplete = aim.getPercentComplete(arrayID);
            // The percent is stored as reported, even when negative. This differs from volume
            // jobs, where a negative percent becomes null.
            job.setPercentComplete(new Integer(percentComplete));
            StorageJobStatus status = StorageJobStatus.UNKNOWN;
            Trace.verbose(this, METHOD_NAME, "%: " + percentComplete);
            // This uses the same percent-to-status rule as volume jobs: 0 gives PENDING, 100 gives
            // COMPLETED_OK, 1 through 99 gives RUNNING, and anything else gives UNKNOWN.
            switch (percentComplete) {
                case 0:
                    status = StorageJobStatus.PENDING;
                    break;
                case 100:
                    status = StorageJobStatus.COMPLETED_OK;
                    break;

                default:
                    if (percentComplete > 0 && percentComplete < 100) {
                        status = StorageJobStatus.RUNNING;
                    }
            }
            job.setStatus(status);

            //
            // Time to completion is not reported for imports.
            //
            job.setTimeToCompletion(null);

            //
            // Set the job priority
            //
            job.setPriority(new Integer(aim.getPriority(arrayID)));

            //
            // Set the job type
            //
            job.setType(StorageJobType.ARRAY_IMPORT);

            //
            // Array import is killable.
            //
            job.setKillable(true);

            //
            // Add the job to the map.
            //
            jobMap.put(jobId, job);

        } // end if - array import

        return jobMap;
    }

    /**
     * Builds jobs from the copy MOs. Status 2 is never listed, statuses 3 and 4 only inside the
     * time window, and every other status always.
     */
    private HashMap getVolumeCopyJobs()
         throws ConfigMgmtException {

        final String METHOD_NAME = "getCopyJobs";

        if (volumeCopyJobsMap != null) {
            Trace.verbose(this, METHOD_NAME, "Using cached volume copy map");
            return volumeCopyJobsMap;
        }

        String arrayID = Convert.scopeToArrayKey(scope);

        // The map is built locally and cached only once it is complete, so a failure in
        // getVolumeCopyMOs or classForName leaves nothing cached.
        HashMap jobMap = new HashMap();

        //
        // First get the volume Copy MO objects for this array and create
        // a Map using them.
        //
        VolumeCopyMO[] vc = getVolumeCopyMOs();
        // The current time is read once, so every copy in this pass is judged against the same
        // instant.
        long timeNow = (new Date()).getTime();

        for (int i = 0; i < vc.length; i++) {

            // The outer switch decides whether a copy gets a job at all. The inner switch below
            // decides its status.
            switch (vc[i].getStatus()) {
                case 2:
                    //
                    // Volume copies with this status are not added to the
                    // job map.
                    //
                    break;

                case 3:
                case 4:
                    //
                    // If the volume copy has completed less than
                    // SHOW_JOBS_WITHIN_TIME_PERIOD milliseconds
                    // ago, then we add it. Otherwise it will not
                    //  be shown.
                    //
                    long endTime = vc[i].getCopyCompleteTime();
                    // For example, a copy that ended at time T and is checked at T + 9,000,000 ms
                    // is skipped because 9,000,000 > 8,640,000. Checked at T + 1,000,000 ms, it
                    // falls through and is listed.
                    if (timeNow > (endTime + SHOW_JOBS_WITHIN_TIME_PERIOD)) {
                        break;
                    }
                    // This case will fall thru to the default processing

                default:
                    // This is reached by copies with status 3 or 4 inside the window, and by every
                    // status other than 2, 3 and 4.
                    StorageJob job = new StorageJob();

                    // The copy's name serves as both the job ID and the job name. getVolumeCopyMO
                    // later finds the copy again by matching this name.
                    String jobID = vc[i].getName();

                    //
                    // Set the key and name.
                    //
                    Map keyMap = new HashMap(2);
                    keyMap.put(KeyMap.ARRAY, arrayID);
                    keyMap.put(KeyMap.ID, jobID);
                    job.setName(jobID);
                    job.setKey(keyMap);

                    //
                    // Set the job element for the job.
                    //
                    StorageJobElement jobElement =
                        new StorageJobElement(vc[i].getName(),
                            (volumeCopyMOClass == null) ?
                            (volumeCopyMOClass = classForName("com." +
                                "sun.netstorage.array.mgmt.cfg.dataservices." +
                                "business.impl.oz.VolumeCopyMO")) :
                            volumeCopyMOClass,
                            vc[i].getKey(),
                            "" // The MO has no user friendly name.
                        );
                    // The owning element is the copy MO itself, keyed by the copy's key. killJob
                    // and modifyJobPriority pass that key to ManageVolumeCopy.
                    job.setOwningJobElement(jobElement);

                    //
                    // Add source and target volumes as effected elements.
                    //
                    Map volKeyMap =
                        ManageVolumes.getVolumeKeyMap(
                            arrayID,
                            vc[i].getSourceVolumeRef(),
                            vc[i].getSourceVolumeName(),
                            vc[i].getSourceVolumeWwn());

                    // The source volume is added as an affected element, keyed by its reference,
                    // name and WWN.
                    jobElement = new StorageJobElement(
                        vc[i].getSourceVolumeWwn(),
                        (volumeClass == null) ?
                        (volumeClass = classForName("com.sun.netstorage." +
                            "array.mgmt.cfg.mgmt.business.impl.oz.Volume")) :
                        volumeClass,
                        volKeyMap,
                        vc[i].getSourceVolumeName());
                    job.addEffectedJobElement(jobElement);

                    volKeyMap =
                        ManageVolumes.getVolumeKeyMap(
                            arrayID,
                            vc[i].getTargetVolumeRef(),
                            vc[i].getTargetVolumeName(),
                            vc[i].getTargetVolumeWwn());

                    // The target volume is added the same way, so each copy job lists exactly two
                    // affected volumes.
                    jobElement = new StorageJobElement(
                        vc[i].getTargetVolumeWwn(),
                        (volumeClass == null) ?
                        (volumeClass = classForName("com.sun." +
                            "netstorage.array.mgmt.cfg.mgmt.business." +
                            "impl.oz.Volume")) :
                        volumeClass,
                        volKeyMap,
                        vc[i].getTargetVolumeName());
                    job.addEffectedJobElement(jobElement);

                    //
                    // Set the status.
                    //

                    //
                    // Start with unknown status and override it if needed.
                    //
                    StorageJobStatus status = StorageJobStatus.UNKNOWN;

                    // Only statuses 1 (RUNNING) and 5 (PENDING) mark the job killable. kill
                    // refuses stopped or failed copies without contacting the array.
                    switch (vc[i].getStatus()) {

                        case 1:
                            status = StorageJobStatus.RUNNING;
                            job.setKillable(true);
                            break;

                        case 3:
                            status = StorageJobStatus.STOPPED;
                            break;

                        case 4:
                            status = StorageJobStatus.COMPLETED_ERROR;
                            break;

                        case 5:
                            status = StorageJobStatus.PENDING;
                            job.setKillable(true);
                            break;

                        default:
                            //
                            // Other status values leave the job status
                            // unknown.
                            //
                            break;
                    }

                    //
                    // Set the job type
                    //
                    job.setType(StorageJobType.VOLUME_COPY);
                    job.setStatus(status);
                    // The copy's percent complete is cast to int before it is stored.
                    job.setPercentComplete(new
                        Integer((int)vc[i].getPercentComplete()));

                    //
                    // A time to completion of -1 means it is unknown.
                    //
                    long timeToCompletion = vc[i].getTimeToCompletion();
                    if (timeToCompletion == -1) {
                        job.setTimeToCompletion(null);
                    } else {
                        job.setTimeToCompletion(new Long(timeToCompletion));
                    }

                    //
                    // Set the job priority
                    //
                    int jobPriority = MAX_PRIORITY - vc[i].getPriority();
                    // For example, a copy priority of 0 becomes job priority 4, and a copy
                    // priority of 4 becomes job priority 0.
                    job.setPriority(new Integer(jobPriority));

                    //
                    // Add the job to the map.
                    //
                    jobMap.put(jobID, job);

                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD_NAME,
                                      "Add VC JOB: " + job.toString());
                    }
            } // end switch
        } // end for

        // The map is cached only here, after every copy has been processed.
        volumeCopyJobsMap = jobMap;
        return volumeCopyJobsMap;
    }

    /**
     * The copy MOs come from a ManageVolumeCopy initialised with this object's context and scope.
     * They are loaded once and kept until flushCachedData.
     */
    private VolumeCopyMO[] getVolumeCopyMOs()
         throws ConfigMgmtException {
        //
        // Load and cache the volume copy MOs for this array.
        //
        if (volumeCopyMOs == null) {
            ManageVolumeCopy mvc = new ManageVolumeCopy();
            mvc.init(context, scope, null);
            List volumeCopyMoList = mvc.getItemList();
            volumeCopyMOs =
                  (VolumeCopyMO[])volumeCopyMoList.toArray(
                    new VolumeCopyMO[volumeCopyMoList.size()]);
        }
        return volumeCopyMOs;
    }

    /**
     * Uses a linear search by name over the cached copy MOs and throws SEItemNotFoundException
     * when no copy matches the job's name.
     */
    private VolumeCopyMO getVolumeCopyMO(JobInterface job)
        throws ConfigMgmtException {

        VolumeCopyMO[] vc = getVolumeCopyMOs();
        String jobID = job.getName();

        for (int i = 0; i < vc.length; i++) {
            if (jobID.equals(vc[i].getName())) {
                return vc[i];
            }
        }
        throw new SEItemNotFoundException(jobID);
    }

    /**
     * The caller must pass a non-null action. getVolumeJobs calls this only after skipping null
     * actions. Value 10 and any unlisted value map to UNKNOWN.
     */
    private StorageJobType getStorageJobType(VolumeAction volumeAction) {

        StorageJobType type;
        int action = volumeAction.getValue();

        switch (action) {

            case 1:
                type = StorageJobType.NONE;
                break;

            case 2:
                type = StorageJobType.VOLUME_COPY_FROM_STANDBY;
                break;

            case 3:
                type = StorageJobType.VOLUME_INIT;
                break;

            case 4:
                type = StorageJobType.VOLUME_COPY_TO_STANDBY;
                break;

            case 5:
                type = StorageJobType.VDISK_CAPACITY_EXPANSION;
                break;

            case 6:
                type = StorageJobType.VOLUME_RAID_MIGRATION;
                break;

            case 7:
                type = OZStorageJobType.VOLUME_REMAPPING_DCEDRM;
                break;

            case 8:
                type = StorageJobType.VOLUME_SEGMENT_SIZE_CHANGE;
                break;

            case 9:
                type = StorageJobType.VOLUME_CAPACITY_EXPANSION;
                break;

            case 11:
                type = OZStorageJobType.VOLUME_REMAPPING_INTERNAL;
                break;

            case 12:
                type = StorageJobType.VDISK_DEFRAG;
                break;

            case 13:
                type = StorageJobType.VOLUME_FORMAT;
                break;

            case 14:
                type = OZStorageJobType.VOLUME_MIRROR_SYNCH;
                break;

            default:
                type = StorageJobType.UNKNOWN;

        }
        return type;
    }

    /**
     * Returns an empty string when the label bytes are null. The label object itself must be
     * non-null.
     */
    private String getVolumeName(Volume volume) {

        String volumeName = "";

        byte[] label = volume.getLabel().getValue();
        if (label != null) {
            volumeName = UnicodeTranslator.getString(label);
        }

        return volumeName;
    }

    /**
     * Chooses the action by ID prefix. Volume jobs are always refused. A copy is stopped through
     * ManageVolumeCopy. An import is killed through ArrayImportManager. An ID matching no prefix
     * returns null.
     */
    private ErrorDescriptor killJob(StorageJob job)
        throws ConfigMgmtException {

        final String METHOD_NAME = "killJob";

        ErrorDescriptor errorDesc = null;
        String jobID = job.getName();

        if (jobID.startsWith(VOLUME_JOBID_PREFIX)) {

            //
            // Volume jobs cannot be killed.
            //
            errorDesc =
                new ErrorDescriptor(ErrorCode.JOB_CAN_NOT_BE_KILLED);

            errorDesc.setI18nParams(new String[] {jobID});

        } else if (jobID.startsWith(VOLUME_COPY_JOBID_PREFIX)) {

            //
            // Kill the volume copy job.
            //
            ManageVolumeCopy volumeCopyManager = new ManageVolumeCopy();
            volumeCopyManager.init(context, scope, null);
            // Any exception from stop propagates out of kill. Once stop returns, the job is
            // reported as SUCCESS.
            volumeCopyManager.stop(job.getOwningJobElement().getKey(), null);
            errorDesc =
                new ErrorDescriptor(ErrorCode.SUCCESS);
            errorDesc.setI18nParams(new String[] {jobID});

        } else if (jobID.startsWith(ARRAY_IMPORT_JOBID)) {

            ArrayImportManager aim = ArrayImportManager.getInstance();

            // The import is identified by the array entry of the job's key, not by the job ID.
            boolean rc = aim.killImport((String)job.getKey().get(KeyMap.ARRAY));

            if (rc) {
                errorDesc =
                new ErrorDescriptor(ErrorCode.SUCCESS);
                errorDesc.setI18nParams(new String[] {jobID});
            } else {
                errorDesc =
                    new ErrorDescriptor(ErrorCode.JOB_CAN_NOT_BE_KILLED);
                errorDesc.setI18nParams(new String[] {jobID});
            }
        }
        return errorDesc;
    }

    /**
     * Applies the new priority by ID prefix. An ID matching no prefix is ignored without error.
     */
    private void modifyJobPriority(StorageJob job, String priority)
        throws ConfigMgmtException {

        String jobID = job.getName();
        Properties prop = new Properties();

        if (jobID.startsWith(VOLUME_JOBID_PREFIX)) {
            // Volume jobs pass the priority string unchanged, as "modificationPriority", to
            // ManageVolumes for the owning volume's key.
            prop.put("modificationPriority", priority);

            ManageVolumes volumeManager = new ManageVolumes();
            volumeManager.init(context, scope, null);

            volumeManager.modify(
                job.getOwningJobElement().getKey(), prop);

        } else if (jobID.startsWith(VOLUME_COPY_JOBID_PREFIX)) {

            VolumeCopyMO vc = getVolumeCopyMO(job);
            // Converts back to the copy's scale. For example, job priority "3" becomes copy
            // priority 1. A non-numeric value throws NumberFormatException.
            int copyPriority = MAX_PRIORITY - Integer.parseInt(priority);

            // The copy's current idle-target write-protection setting is sent along with the new
            // priority.
            prop.put("protect",
                Boolean.toString(vc.isIdleTargetWriteProt()));
            prop.put("priority",
                Integer.toString(copyPriority));

            ManageVolumeCopy volumeCopyManager = new ManageVolumeCopy();
            volumeCopyManager.init(context, scope, null);
            volumeCopyManager.modify(
                job.getOwningJobElement().getKey(), prop);

        } else if (jobID.startsWith(ARRAY_IMPORT_JOBID)) {

            ArrayImportManager aim = ArrayImportManager.getInstance();
            // The import priority is set as the raw string, keyed by the job's array entry.
            aim.setPriority((String)job.getKey().get(KeyMap.ARRAY), priority);
        }
    }

    /**
     * Lists every job returned by getItemList, so the caches stay filled afterward. Any exception
     * is turned into its stack trace text, so this never throws an Exception.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        try {
            List list = getItemList();
            JobInterface[] jobs =
               (JobInterface[]) list.toArray(new JobInterface[list.size()]);

            buf.append("Array ID: ");
            buf.append(Convert.scopeToArrayKey(scope));
            buf.append("\n");

            if (jobs.length == 0) {
                buf.append("No Jobs Present");
            } else {
                for (int i = 0; i < jobs.length; i++) {
                    buf.append("Job #" + i);
                    buf.append(": ");
                    buf.append(jobs[i].toString());
                    buf.append("\n");
                }
            }

        } catch (Exception e) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // The stack trace is captured into a byte buffer so it can be appended to the returned
            // string.
            e.printStackTrace(new PrintStream(bs));
            buf.append("Caught unexpected exception: ");
            buf.append(bs.toString());
        }

        return buf.toString();
    }

    //
    // Cached class objects for the job element types.
    //
    static Class volumeClass;
    /**
     * Filled on first use in getVolumeCopyJobs. Both class fields are static, so every instance
     * shares the loaded classes.
     */
    static Class volumeCopyMOClass;

    //
    // Loads a class by name; a missing class is reported as an Error.
    //
    static Class classForName(String className) {
        // Class.forName(String) resolves the name with this class's own class loader.
        try {
            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
