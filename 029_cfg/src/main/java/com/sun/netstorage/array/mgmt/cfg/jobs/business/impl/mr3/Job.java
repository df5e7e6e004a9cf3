/*
 * Wraps one CIM job instance as a Java object: each constructor ends in init, which copies the
 * instance's properties into fields through a field map pairing field names with CIM property
 * names. The same map drives save, which writes fields back, and getPropertyNames, which limits
 * the properties fetched by the path constructor and by reload. Status comes from the
 * OperationalStatus set: isActive treats a job as finished once the set holds 17, 6 or 14, and
 * getStatus turns the set into a status constant that getStatusKey maps to a message key. kill and
 * delete act on the server object through the context's client.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3;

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
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class Job
	implements JobInterface, Constants.JobProperties, Constants.OperationalStatusValues {

    /**
     * Filled from the OperationalStatus array property; isActive and getStatus read it without a
     * null check, so init must have set it first.
     */
    private Set statusSet; 
    private String array;
    private String id;
    /**
     * Cached by getSortKey; nothing in this class clears it.
     */
    private String sortKey;
    private String description;
    private Date startTime;
    /**
     * getEndTime adds this value's millisecond count to startTime to produce the finish time.
     */
    private Date endTime; // really a start time plus a elapsed time
    private int percentComplete;
    private String notifyEmail;
    private ConfigContext configContext;
    private CIMInstance instance;
    private CIMObjectPath path;
    private int errorCode;
    private String errorDescription;
    private String jobStatus;
    /**
     * Built lazily under the class lock on the first call to getKeys.
     */
    static HashMap keys;

    /**
     * Takes an already fetched instance, so no server call is made; array is set after init.
     */
    public Job(CIMInstance instance,
		ConfigContext configContext,
		String array)
		throws ConfigMgmtException {

	super();
	Trace.constructor(this);
	init(configContext, instance);
	this.array = array;
    }


    public Job(CIMObjectPath path,
		ConfigContext configContext,
		String array)
		throws ConfigMgmtException {

	super();
	Trace.constructor(this);

	try {
	    String methodName = "constructor";

	    Trace.verbose(this, methodName,
		    "Have Context: " + (configContext != null));
	    Trace.verbose(this, methodName,
		    "Have Path: " + (path != null));
	    Trace.verbose(this, methodName,
		    "Have Client: " + (configContext.getClient() != null));

	    // Only the properties named in the field map are requested, keeping the fetched instance
	    // aligned with what init populates.
	    CIMInstance instance = configContext.getClient().
		getInstance(path, false, true, false, getPropertyNames());
	    init(configContext, instance);
	    this.array = array;
	}
	catch (ConfigMgmtException cme) {
		Trace.error(this, "constructor",
				"Failed: " + cme.getMessage());
			throw cme;
	    }
    }


    public void init(ConfigContext configContext,
		    CIMInstance instance)
		throws ConfigMgmtException {

	Trace.methodBegin(this, "init");
	this.configContext = configContext;
	this.instance = instance;
	// The path is taken from the instance here and later used by kill and reload.
	this.path = instance.getObjectPath();
	CIMObjectWrapper.populate(this, getFieldMap(), instance);
    }


    private static Class jobClass = null;
    private Collection getFieldMap() {
	// Resolves this class once and caches it in jobClass only to tag the trace; a lookup failure
	// surfaces as NoClassDefFoundError.
	Trace.methodBegin(jobClass == null ? jobClass =
			classForName("com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.Job") : jobClass, "getFieldMap");
	// A fresh list is built on each call; its order sets the order of the names from
	// getPropertyNames.
	ArrayList fieldMap = new ArrayList();
	fieldMap.add(new MapElement("id", "InstanceID", true, false));
	fieldMap.add(new MapElement("startTime", "StartTime", true, true));
	fieldMap.add(new MapElement("endTime", "ElapsedTime", true, true));
	fieldMap.add(new MapElement("notifyEmail", "Notify", false, true));
	fieldMap.add(new MapElement("percentComplete", "PercentComplete", true, false));
	fieldMap.add(new MapElement("description", "Description", false, true));
	fieldMap.add(new MapElement("errorCode", "ErrorCode", true, false));
	fieldMap.add(new MapElement("errorDescription", "ErrorDescription", true, true));
	// The status property is an array, so it is mapped into the statusSet Set rather than a single
	// field.
	fieldMap.add(new MapArrayToSet("statusSet", "OperationalStatus", true, false));
	fieldMap.add(new MapElement("jobStatus", "JobStatus", true, true));
	return fieldMap;
    }

    public void save()
	throws ConfigMgmtException {

	Trace.methodBegin(this, "save");
	// Uses the same field map as init, so only the mapped fields are written back through the held
	// instance.
	CIMObjectWrapper.save(this, getFieldMap(),
	    instance, configContext.getClient());
    }


    public void delete()
		throws ConfigMgmtException {
	Trace.methodBegin(this, "delete");

	try {
		// Deletes the server object by the path of the held instance; this object's fields are
		// left as they were.
		configContext.getClient().deleteInstance(instance.getObjectPath());
	}
	catch (ConfigMgmtException cme) {
		Trace.error(this, "delete", "Failed: " + cme.getMessage());
		    throw cme;
	}
    }


    public String getId() {
	return id;
    }

    
    public String getName() {
	return "";
    }

    
    /**
     * The id needs at least two colon-separated tokens, the last an integer: for "abc:7:42" the
     * key is "abc" plus "00042", giving "abc00042". Padding to five digits lets jobs with the same
     * prefix sort numerically under string comparison for values up to five digits.
     */
    public String getSortKey() {
	StringBuffer l_key = null;
	if (sortKey == null) {
	    DecimalFormat nf = new DecimalFormat("00000");

	    StringTokenizer st = new StringTokenizer(getId(), ":");

	    // Key is the first token of the ID followed by the zero-padded last token.
	    l_key = new StringBuffer(st.nextToken());
	    String tok = null;
	    // Only the last token is kept; middle tokens are skipped.
	    while (st.hasMoreTokens()) {
		tok = st.nextToken();
	    }

	    l_key.append(nf.format(new Integer(tok)));
	    Trace.verbose(this, "getSortKey", "Sort key for job " + getId()
		+ " is " + l_key);
	}

	// l_key is non-null only when the key was computed on this call, so the cache is assigned
	// once.
	if (l_key != null)
	    sortKey = l_key.toString();
        
	return sortKey;
    }

    
    public String getDescription() {
        // Callers get the placeholder N/A rather than null when the instance had no description.
        if (description != null)
            return description;
    
        return new String( "N/A" );
    }

	public int getPercentComplete() {
		return percentComplete;
	}

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        // Example: startTime at 1,000,000 ms and endTime holding 60,000 ms give an end of
        // 1,060,000 ms, one minute later. Active jobs and jobs with no elapsed time return null;
        // otherwise startTime must be set.
        if (endTime != null && !isActive()) {
            long end = startTime.getTime() + endTime.getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(end);
            return cal.getTime();
        }
	else
            return null;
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

    public void kill()
                         throws ConfigMgmtException {

	Trace.methodBegin(this, "kill");

	// Set up the input parameter
	CIMArgument[] cimInArguments = new CIMArgument[1];
	// DeleteOnKill false asks the server to keep the job object after it is killed.
	cimInArguments[0] = new CIMArgument("DeleteOnKill", CIMValue.FALSE); 

	// OutArgs - there are no out arguments
	CIMArgument[] cimOutArguments = new CIMArgument[0];

	try {
	    // The return code is only traced; a nonzero code does not raise an exception here.
	    CIMValue returnCodeValue = configContext. getClient().
	        invokeMethod(path, "KillJob", cimInArguments, cimOutArguments);

	    Trace.verbose(this, "kill", "Obtained return value: " + returnCodeValue);

	}
	catch (ConfigMgmtException cme) {
		Trace.error(this, "kill", "Failed: " + cme.getMessage());
		    throw cme;
	}
    }

    public String getArray() {
        return array;
	}

	protected final String[] getPropertyNames() {
		Trace.methodBegin(this, "getPropertyNames");
		// Names come from each field map entry's CIM property in map order; getFieldMap is built
		// twice, once for the size and once for the loop.
		String[] names = new String[getFieldMap().size()];
		int i = 0;

		for (Iterator iterator = getFieldMap().iterator();
			iterator.hasNext(); ) {
			MapElement element = (MapElement) iterator.next();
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
     * Uses the non-short-circuit |, so all three membership tests run; a job stays active while
     * none of the values is present, including when the set is empty.
     */
    public boolean isActive() {
	// a job with status 17, 6 or 14 is no longer active
	return !(
	    (getStatusSet().contains(new Integer(17)))|
	    (getStatusSet().contains(new Integer(6)))|
	    (getStatusSet().contains(new Integer(14)))      
			);
    }

    public CIMObjectPath getObjectPath() {
    	return instance.getObjectPath();
    }

    public CIMInstance getInstance() {
    	return instance;
    }

    public Set getStatusSet() {
		return statusSet;
    }

    public void setStatusSet(Set statusSet) {
		this.statusSet = statusSet;
    }

    /**
     * Checks run in a fixed order: with 17 present, 2, 6 and 14 give OK, error or aborted done,
     * and 17 alone gives null; without 17, 2 means running, 6 error done and 15 dormant. So {17,
     * 2} is done rather than running, and a set matching none of these returns null.
     */
    public Integer getStatus() {

	Integer status = null;

	if (getStatusSet().contains(new Integer(17))) {

            if (getStatusSet().contains(new Integer(2))) {

    	    status = JOB_STATUS_OK_DONE;
    	}
            else if (getStatusSet().contains(new Integer(6))) {

    	    status = JOB_STATUS_ERROR_DONE;
    	}
            else if (getStatusSet().contains(new Integer(14))) {

		status = JOB_STATUS_ABORTED_DONE;
	    }
    	}
        else if (getStatusSet().contains(new Integer(2))) {

    		status = JOB_STATUS_RUNNING;
    	}
        else if (getStatusSet().contains(new Integer(6))) {

    	    status = JOB_STATUS_ERROR_DONE;
    	}

        else if (getStatusSet().contains(new Integer(15))) {

            status = JOB_STATUS_DORMANT;
    	}

		return status;
    }

    /**
     * Maps each status constant that getStatus can return to its message key.
     */
    static synchronized HashMap getKeys() {
		if (null == keys) {

	    keys = new HashMap();
	    keys.put(JOB_STATUS_ABORTED_DONE, "job.status.aborted.done");
	    keys.put(JOB_STATUS_DORMANT, "job.status.dormant");
	    keys.put(JOB_STATUS_ERROR_DONE, "job.status.error.done");
	    keys.put(JOB_STATUS_OK_DONE, "job.status.ok.done");
	    keys.put(JOB_STATUS_RUNNING, "job.status.running");
		}
		return keys;
    }

	public String getStatusKey() {
		// A null status, or one absent from the map, yields null.
		return (String) getKeys().get(getStatus());
	}

	public void reload()
		throws ConfigMgmtException {
		Trace.methodBegin(this, "reload");
		try {
			// Re-fetches with the same property list as the path constructor and re-runs init to
			// refresh the mapped fields; init itself sets neither array nor the cached sortKey.
			instance = configContext.
			getClient().getInstance(path, false, true, false, getPropertyNames());
			init(configContext, instance);
		}
		catch (ConfigMgmtException cme) {
			Trace.error(this, "reload", "Failed: " + cme.getMessage());
				throw cme;
		}
	}

	public void setConfigContext(ConfigContext argCC) {

		configContext = argCC;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("==========Job Details:\n");
		sb.append("\tArray:");sb.append(array);sb.append("\n\t");
		sb.append("\n\t");
		sb.append("Description:");sb.append(description);sb.append("\n\t");
		sb.append("End Time:");sb.append(endTime);sb.append("\n\t");
		sb.append("Error Code:");sb.append(errorCode);sb.append("\n\t");
		sb.append("Error Description:");sb.append(errorDescription);sb.append("\n\t");
   	sb.append("ID:");sb.append(id);sb.append("\n\t");
		sb.append("Notify Email:");sb.append(notifyEmail);sb.append("\n\t");
		sb.append("Percent Complete:");sb.append(percentComplete);sb.append("\n\t");
		sb.append("Start Time:");sb.append(startTime);sb.append("\n\t");
		sb.append("Job Status:");sb.append(jobStatus);sb.append("\n\t");
		sb.append("Status Set:");sb.append(statusSet);sb.append("\n========================\n");
		return sb.toString();
	}

        public String getJobStatus() {
	    return jobStatus;
	}
	public void setJobStatus(String jobStatus) {
	    this.jobStatus = jobStatus;
	}
        public void setTaskResult(int index, String result, boolean isSuccess) {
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

        public String getTask(int index) {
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
        public String getUIJobStatus(String successStr, String pendingStr, String sepStr, String delimitStr) {
	    String status = new String();

	    return status;
	}

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked Error so the lookup can be used
	 * inline in an expression, as getFieldMap does.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
