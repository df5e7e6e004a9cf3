/*
 * Wraps one CIM job instance reached through the client of a ConfigContext and copies its
 * properties into plain fields. A single field map drives that copy, supplies the property names
 * requested when fetching, and is reused by save. The constructors obtain the instance, either
 * given or fetched by object path, and hand it to init, which caches the context, instance and
 * path and populates the fields; reload repeats the same fetch. Job status constants and resource
 * keys are derived from the operational status set. Task names, results and result types are read
 * lazily from the instance, and setTaskResult writes changes back through the client.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class Job
        implements JobInterface, Constants.JobProperties,
        Constants.OperationalStatusValues {

    /**
     * Filled from the OperationalStatus array property through MapArrayToSet; isActive, getStatus
     * and toString all read it, so they need init to have run first.
     */
    private Set statusSet;
    private String id;
    private String name;
    private String uniqueID;
    private String sortKey;
    private String description;
    private Date startTime;
    /**
     * Mapped from the ElapsedTime property, so it holds a duration that getEndTime adds to
     * startTime, not an end instant.
     */
    private Date endTime;
    private int percentComplete;
    private String notifyEmail;
    private ConfigContext configContext;
    private CIMInstance instance;
    private CIMObjectPath path;
    private int errorCode;
    private String errorDescription;
    private String jobStatus;
    /**
     * The three task vectors are not in the field map; getAssociatedTaskInfo fills all of them
     * together on first use from the cached instance.
     */
    private Vector taskResults;
    private Vector tasks;
    private Vector taskResultTypes;
    /**
     * Loaded through the field map and then incremented locally by setTaskResult for each failed
     * result.
     */
    private int taskFailureCount;

    /**
     * Shared by every Job; created and filled only inside the synchronized getKeys.
     */
    static HashMap keys;


    public Job(CIMInstance instance, ConfigContext context, String array)
    throws ConfigMgmtException {
        Trace.constructor(this);
        init(context, instance);
    }


    /**
     * The ConfigMgmtException catch only traces the message and rethrows it, so callers still see
     * the original exception.
     */
    public Job(CIMObjectPath op, ConfigContext context, String array)
    throws ConfigMgmtException {
        Trace.constructor(this);
        try {
            // Get a reference to the job instance.
            String modName = "constructor";
            Trace.verbose(this, modName, "Have Context: " + (null != context));
            Trace.verbose(this, modName, "Have Path: " + (null != op));
            Trace.verbose(this, modName, "Have Client: " + 
                          (null != context.getClient()));
            CIMInstance instance;
            // Requests only the CIM properties named by getPropertyNames, so any property missing
            // from the field map is not fetched here.
            instance = context.getClient().getInstance(op,
                                                       false,
                                                       true,
                                                       false,
                                                       getPropertyNames());
            init(context, instance);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "constructor", "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     * Also used by reload to replace the cached instance. The path is cached here because kill and
     * reload use this field rather than re-reading it from the instance.
     */
    public void init(ConfigContext context, CIMInstance instance)
    throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        configContext = context;
        this.instance = instance;
        path = instance.getObjectPath();
        // Populate all the fields
        CIMObjectWrapper.populate(this, getFieldMap(), instance);
    }


    /**
     * A new list is built on each call. Each MapElement pairs a Java field name with a CIM
     * property name, and the order here is the order getPropertyNames returns.
     */
    private Collection getFieldMap() {
        // jobClass is loaded on first use and cached in the static field, so later calls reuse the
        // same Class for tracing.
        Trace.methodBegin((null == jobClass ?
                           (jobClass = loadClass("com.sun.netstorage." +
                                                 "array.mgmt.cfg.jobs." +
                                                 "business.impl.ent1.Job")) :
                           jobClass),
                          "getFieldMap");
        ArrayList fieldMap = new ArrayList();

        fieldMap.add(new MapElement("id", "InstanceID", true, false));
        fieldMap.add(new MapElement("startTime", "StartTime", true, true));
        fieldMap.add(new MapElement("endTime", "ElapsedTime", true, true));
        fieldMap.add(new MapElement("notifyEmail", "Notify", false, true));
        fieldMap.add(new MapElement("percentComplete", "PercentComplete",
                                    false, false));
        fieldMap.add(new MapElement("description", "Description", false, true));
        fieldMap.add(new MapElement("name", "Name", true, true));
        fieldMap.add(new MapElement("errorCode", "ErrorCode", true, false));
        fieldMap.add(new MapElement("errorDescription", "ErrorDescription",
                                    true, true));
        fieldMap.add(new MapArrayToSet("statusSet", "OperationalStatus",
                                       true, false));
        fieldMap.add(new MapElement("jobStatus", "JobStatus",
                                    false, true));
        fieldMap.add(new MapElement("uniqueID", "ElementName",
                                    true, true));

        fieldMap.add(new MapElement("taskFailureCount", "TaskFailureCount", 
                                    true, false));
        
        return fieldMap;
    }


    /**
     * Requires init to have set instance and configContext; the field map tells CIMObjectWrapper
     * which fields to write back into the instance.
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        CIMObjectWrapper.save(this, getFieldMap(), instance,
                              configContext.getClient());
    }


    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
        try {
            // Deletes by the object path of the current instance, not the cached path field,
            // though both come from the same instance after init.
            configContext.getClient().deleteInstance(instance.getObjectPath());
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "delete", "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    public String getId() {
        return id;
    }


    /**
     * Returns an empty string instead of null when ElementName was absent.
     */
    public String getUniqueID() {
        if (uniqueID == null) {
            return "";
        }


        return uniqueID;
    }


    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }


    /**
     * Builds a sortable key from the job id: the first ':'-separated
     * token followed by the last token formatted as a 5 digit number.
     * The key is computed once and cached.
     */
    public String getSortKey() {
        
        // l_key stays null when a cached key already exists, so the assignment below runs only on
        // the first computation.
        StringBuffer l_key = null;

        if (sortKey == null) {
            
            DecimalFormat nf = new DecimalFormat("00000");
            
            // Example: an id of "X:3:7" gives first token "X" and last token "7", producing
            // "X00007". A single-token id "12" is used twice, giving "1200012".
            StringTokenizer st = new StringTokenizer(this.getId(), ":");
            l_key = new StringBuffer(st.nextToken());
            String tok = l_key.toString();
            while(st.hasMoreTokens()) 
                tok = st.nextToken();
            
            // The last token must parse as an integer, because new Integer throws
            // NumberFormatException otherwise.
            l_key.append(nf.format(new Integer(tok)));
            
            Trace.verbose(this, "getSortKey", "Sort key for job "
                          + this.getId() + " is " + l_key);
        }
        if (l_key != null)
            sortKey = l_key.toString();
        

        return sortKey;
    }


    /**
     * Returns "N/A" in place of a missing description, so callers never receive null from this
     * getter.
     */
    public String getDescription() {
        if (description != null)
            return description;
        else
            return new String("N/A");
    }


    public int getPercentComplete() {
        return percentComplete;
    }


    public Date getStartTime() {
        return startTime;
    }


    /**
     * While the job is active, or when no elapsed time was read, the current time is returned, so
     * the value keeps moving until the job finishes.
     */
    public Date getEndTime() {
        if ((endTime == null) || isActive()) {
            return new Date();
        } else {
            // Example: a start time of 1,000,000 ms and an elapsed value of 60,000 ms give an end
            // of 1,060,000 ms; the Calendar round trip returns that same instant as a Date.
            long end = startTime.getTime() + endTime.getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(end);
            return cal.getTime();
        }
    }


    public String getNotifyEmail() {
        return notifyEmail;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }


    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }


    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }


    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }


    /**
     * Invokes the KillJob method on the cached path with DeleteOnKill set to false; the returned
     * value is only traced and is not checked.
     */
    public void kill() throws ConfigMgmtException {
        Trace.methodBegin(this, "kill");
        CIMArgument cimInArguments[] = new CIMArgument[1];
        cimInArguments[0] = new CIMArgument("DeleteOnKill", CIMValue.FALSE);
        CIMArgument cimOutArguments[] = new CIMArgument[0];
        try {
            CIMValue returnCodeValue =
                    configContext.getClient().invokeMethod(path,
                                        "KillJob",
                                        cimInArguments,
                                        cimOutArguments);
            Trace.verbose(this, "kill",
                          "Obtained return value: " + returnCodeValue);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "kill", "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    public String getArray() {
        return "";
    }


    /**
     * Builds the field map twice, once for the size and once to iterate, but both lists hold the
     * same entries in the same order.
     */
    final protected String[] getPropertyNames() {
        Trace.methodBegin(this, "getPropertyNames");
        Iterator iterator;
        MapElement element;
        String names[] = new String[getFieldMap().size()];
        int i = 0;
        iterator = getFieldMap().iterator();
        while (iterator.hasNext()) {
            element = (MapElement) iterator.next();
            names[i] = element.getCimProperty();
            i++;
        }
        return names;
    }


    public int getErrorCode() {
        return errorCode;
    }


    public String getErrorDescription() {
        return errorDescription;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }


    /**
     * The bitwise OR evaluates all three lookups, but the result is the same as with a logical OR.
     */
    public boolean isActive() {
        // Inactive once the status set holds 17 (completed), 6 (error) or 14 (aborted).
        return (!(getStatusSet().contains(new Integer(17))
                  | getStatusSet().contains(new Integer(6))
                  | getStatusSet().contains(new Integer(14))));
    }


    public CIMObjectPath getObjectPath() {
        return instance.getObjectPath();
    }


    public CIMInstance getInstance() {
        return instance;
    }


    public java.util.Set getStatusSet() {
        return this.statusSet;
    }


    public void setStatusSet(java.util.Set statusSet) {
        this.statusSet = statusSet;
    }


    /**
     * Example traces: {17, 2} gives JOB_STATUS_OK_DONE; {17, 6} and {6} both give
     * JOB_STATUS_ERROR_DONE; {2} gives JOB_STATUS_RUNNING; {15} gives JOB_STATUS_DORMANT. A set
     * matching none of these branches, such as {17} alone, leaves null.
     */
    public Integer getStatus() {
        Integer status = null;
        if (getStatusSet().contains(new Integer(17))) {
            // 2 is tested before 6 and 14, so {17, 2, 6} reports JOB_STATUS_OK_DONE.
            if (getStatusSet().contains(new Integer(2))) {
                status = Constants.JobProperties.JOB_STATUS_OK_DONE;
            } else if (getStatusSet().contains(new Integer(6))) {
                status = Constants.JobProperties.JOB_STATUS_ERROR_DONE;
            } else if (getStatusSet().contains(new Integer(14))) {
                status = Constants.JobProperties.JOB_STATUS_ABORTED_DONE;
            }
        } else {
            if (getStatusSet().contains(new Integer(2))) {
                status = Constants.JobProperties.JOB_STATUS_RUNNING;
            } else if (getStatusSet().contains(new Integer(6))) {
                status = Constants.JobProperties.JOB_STATUS_ERROR_DONE;
            } else if (getStatusSet().contains(new Integer(15))) {
                status = Constants.JobProperties.JOB_STATUS_DORMANT;
            }
        }
        return status;
    }


    static synchronized HashMap getKeys() {
        // Filled lazily under the class lock, so concurrent first calls see the complete map.
        if (null == keys) {
            keys = new HashMap();
            keys.put(Constants.JobProperties.JOB_STATUS_ABORTED_DONE,
                     "job.status.aborted.done");
            keys.put(Constants.JobProperties.JOB_STATUS_DORMANT,
                     "job.status.dormant");
            keys.put(Constants.JobProperties.JOB_STATUS_ERROR_DONE,
                     "job.status.error.done");
            keys.put(Constants.JobProperties.JOB_STATUS_OK_DONE,
                     "job.status.ok.done");
            keys.put(Constants.JobProperties.JOB_STATUS_RUNNING,
                     "job.status.running");
        }
        return keys;
    }


    /**
     * Returns a resource key such as "job.status.running". It returns null when getStatus returns
     * null, because no null key is ever stored in the map.
     */
    public String getStatusKey() {
        return (String) getKeys().get(getStatus());
    }

    /**
     * Re-fetches by the path cached in init and then calls init again, replacing the instance and
     * repopulating every mapped field.
     */
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        try {
            CIMInstance instance;
            instance = configContext.getClient().getInstance(path,
                                          false,
                                          true,
                                          false,
                                          getPropertyNames());
            init(configContext, instance);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "reload", "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    public void setConfigContext(ConfigContext argCC) {
        this.configContext = argCC;
    }


    /**
     * Reads the fields directly, so absent values print as "null" here rather than the substitutes
     * the getters return; isActive needs a populated status set.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("==========Job Details:\n");
        sb.append("\n\t");
        sb.append("\n\t");
        sb.append("Name:");
        sb.append(name);
        sb.append("\n\t");
        sb.append("Description:");
        sb.append(description);
        sb.append("\n\t");
        sb.append("End Time:");
        sb.append(endTime);
        sb.append("\n\t");
        sb.append("Error Code:");
        sb.append(errorCode);
        sb.append("\n\t");
        sb.append("Error Description:");
        sb.append(errorDescription);
        sb.append("\n\t");
        sb.append("ID:");
        sb.append(id);
        sb.append("\n\t");
        sb.append("Notify Email:");
        sb.append(notifyEmail);
        sb.append("\n\t");
        sb.append("Percent Complete:");
        sb.append(percentComplete);
        sb.append("\n\t");
        sb.append("Start Time:");
        sb.append(startTime);
        sb.append("\n\t");
        sb.append("Job Status:");
        sb.append(jobStatus);
        sb.append("\n\t");
        sb.append("Status Set:");
        sb.append(statusSet);
        sb.append("\n\t");
        sb.append("Unique ID:");
        sb.append(uniqueID);
        sb.append("\n\t");
        sb.append("Active?");
        sb.append(isActive());
        sb.append("\n========================\n");
        return sb.toString();
    }


    public String getJobStatus() {
        return jobStatus;
    }


    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }


    // Job results interface
    public void setTaskResult(int taskIndex, String message, boolean success) {
        if (taskResults == null) {
            getAssociatedTaskInfo();
        }

        // Replace the existing entry rather than appending a new one
        taskResults.set(taskIndex, message);

        // Store as "Boolean"
        taskResultTypes.set(taskIndex, new Boolean(success));

        // The local count rises even if the write-back below fails, so it can run ahead of the
        // stored value.
        if (!success) {
            // Keep track of failures in the task
            taskFailureCount++;
        }
        
        // Update the Entity
        try {
            // All three task properties are rebuilt from the local vectors and count, then the
            // whole instance is pushed with setInstance.
            instance.updatePropertyValue(new CIMProperty("TaskResults",
                                                         new CIMValue(
                                                             taskResults,
                                                             new CIMDataType(22))));
                                                             
            instance.updatePropertyValue(new CIMProperty("TaskResultTypes",
                                                         new CIMValue(
                                                             taskResultTypes,
                                                             new CIMDataType(23))));

            instance.updatePropertyValue(new CIMProperty("TaskFailureCount",
                                                         new CIMValue(
                                                             new UnsignedInt16(taskFailureCount),
                                                             new CIMDataType(2))));
            
            
            configContext.getClient().setInstance(instance.getObjectPath(), instance);
        } catch (Exception cme) {
            // Failures to update the instance are ignored.
        }

    }


    /**
     * Only the upper bound is checked; an index at or past the end yields an empty string.
     * taskResults must already be loaded by another task getter, because this method does not load
     * it.
     */
    public String getTaskResult(int taskIndex) {
        Object[] o = taskResults.toArray();
        if(o != null && taskIndex < o.length) {
            return (String)o[taskIndex];
        }

        return "";
    }


    /**
     * Each of the three properties falls back to an empty Vector when its value is null, so
     * callers can always call size on the result.
     */
    public void getAssociatedTaskInfo() {
        CIMValue cvResults;
        CIMValue cvTasks;
        CIMValue cvTypes;

        // Task Results
        cvResults = instance.getProperty("TaskResults").getValue();
        if (cvResults != null) {
            taskResults = (Vector)cvResults.getValue();
        } else {
            taskResults = new Vector();
        }

        // Tasks strings
        cvTasks = instance.getProperty("Tasks").getValue();
        if (cvTasks != null) {
            tasks = (Vector)cvTasks.getValue();
        } else {
            tasks = new Vector();
        }
        
       // Types (successful || failed)
        cvTypes = instance.getProperty("TaskResultTypes").getValue();
        if (cvTypes != null) {
            taskResultTypes = (Vector)cvTypes.getValue();
        } else {
            taskResultTypes = new Vector();
        }
        
        
    }


    public int getTaskFailureCount() {
        return taskFailureCount;
    }


    public void setTaskFailureCount(int taskFailureCount) {
        this.taskFailureCount = taskFailureCount;
    }


    public Vector getTaskResults() {
        if (taskResults == null) {
            getAssociatedTaskInfo();
        }
        return taskResults;
    }


    /**
     * Only an empty task list is handled here; a non-empty list still passes any index straight to
     * Vector.get.
     */
    public String getTask(int taskIndex) {
        if(tasks == null) {
            getAssociatedTaskInfo();
        }

        // The task list may be missing from the instance, leaving an empty
        // vector; avoid an index out of bounds in that case.
        if(tasks.size() > 0) {
            return (String)tasks.get(taskIndex);
        } else {
            return "";
        }
    }


    public Vector getTasks() {
        if(tasks == null) {
            getAssociatedTaskInfo();
        }
        return tasks;
    }


    /**
     * An index past the loaded result types counts as not successful, so tasks without a recorded
     * type read as unfinished.
     */
    public boolean isResultTypeSuccess(int taskIndex) {
        if(taskResultTypes == null) {
            getAssociatedTaskInfo();
        }
        // The result type list may be missing from the instance or shorter than the
        // task list; avoid an index out of bounds in that case.
        if(taskIndex < taskResultTypes.size()) {
            Boolean typeSuccess = (Boolean)taskResultTypes.get(taskIndex);
            if (typeSuccess.booleanValue()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    
    public Vector getTaskResultTypes() {
        if(taskResultTypes == null) {
            getAssociatedTaskInfo();
        }
        return taskResultTypes;
    }


    public boolean isUIJob() {
        // Compares the CIM class name ignoring case; getUIJobStatus returns an empty string for
        // any job where this is false.
        if(instance.getClassName().equalsIgnoreCase("SunStorEdge_DSPUIJob")) {
            return true;
        }
        return false;
    }


    /**
     * Example: tasks ["A", "B"], types [true], results ["", "failed"], separator ": " and
     * delimiter "; " give "A: OK; B: failed" when successStr is "OK". Task B has no type entry, so
     * it falls through to its non-empty result text.
     */
    public String getUIJobStatus(String successStr, String pendingStr,
                                 String sepStr, String delimitStr) {
        String status = new String();
        if (isUIJob()) {
            Vector tasks = getTasks();
            int nTasks = tasks.size();
            for (int i = 0; i < nTasks; i++) {
                status = status.concat(getTask(i));
                status = status.concat(sepStr);
                
                String result = getTaskResult(i);
                boolean success = isResultTypeSuccess(i);
                
                if(success) {
                    status = status.concat(successStr);
                } else if(result.length() > 0) {
                    status = status.concat(result);
                } else {
                    status = status.concat(pendingStr);
                }
                
                // The delimiter goes only between entries, never after the last task.
                if(i < (nTasks - 1)) {
                    status = status.concat(delimitStr);
                }
            }
        }
        return status;
    }


    // Cached class reference used for tracing in getFieldMap
    static Class jobClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so the caller in getFieldMap
     * needs no checked exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
