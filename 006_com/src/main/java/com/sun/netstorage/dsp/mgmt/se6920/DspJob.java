/*
 * Defines an abstract storage-system job that mirrors its own progress into a CIM concrete-job
 * instance held in the provider's synthetic cache. The constructor resolves the storage system's
 * name and registers the job with the per-host job-modify module. createCimJob then builds the job
 * instance and an owning-element association and caches both. While the job runs,
 * setPercentComplete, setCompletion, kill and updateAttributes change Java-side fields and write
 * matching property values into the cached instance. deleteJob removes both cache entries and
 * deregisters the job. The CIM writes need createCimJob to have run first; until then cimJob is
 * null and only the Java fields change.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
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
import javax.wbem.client.CIMOMHandle;

/**
 * DSP Job
 */

public abstract class DspJob {

    private static final String CLASSNAME = "DspJob";

    /**
     * Class whose first cached instance supplies the storage system name in calculateDspName.
     */
    private static final String DSP_CLASSNAME = "SunStorEdge_DSPStorageSystem";
    /**
     * Job class used by createCimJob when the caller passes a null subclass.
     */
    private static final String DSP_CONCRETE_JOB = "SunStorEdge_DspConcreteJob";

    /**
     * Module name looked up per host in ModifyBroker, both to register the job in the constructor
     * and to deregister it in deleteJob.
     */
    private static final String JOB_MODIFY_MODULE = "ModifySunStorEdge_DSPConcreteJob";
    /**
     * The association links the configuration service (OwningElement role) to the job
     * (OwnedElement role).
     */
    private static final String OWNING_JOB_ELEMENT_CLASS = "SunStorEdge_DSPOwningJobElement";
    private static final String DEPENDENT = "OwnedElement";
    private static final String ANTECEDENT = "OwningElement";

    /**
     * Property names written into the CIM job; Description, Name, Notify, DeleteOnCompletion and
     * PercentComplete double as keys read from a SetRequest in updateAttributes.
     */
    public static final String DESCRIPTION = "Description";
    public static final String DELETE_ON_COMPLETION = "DeleteOnCompletion";
    public static final String ELAPSED_TIME = "ElapsedTime";
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_DESCRIPTION = "ErrorDescription";
    public static final String INSTANCE_ID = "InstanceID";
    public static final String JOB_STATUS = "JobStatus";
    public static final String NAME = "Name";
    public static final String NOTIFY = "Notify";
    public static final String OPERATIONAL_STATUS = "OperationalStatus";
    public static final String PERCENT_COMPLETE = "PercentComplete";
    public static final String START_TIME = "StartTime";
    public static final String SYSTEM_NAME = "SystemName";
    public static final String TIME_SUBMITTED = "TimeSubmitted";

    /**
     * JobStatus strings: setCompletion writes exactly one of Aborted, Error or OK, and
     * updateAttributes refuses Notify changes once the status is Completed, Aborted or Error
     * (ignoring case).
     */
    public static final String STATUS_ABORTED = "Aborted";
    public static final String STATUS_COMPLETED = "Completed";
    public static final String STATUS_DORMANT = "Dormant";
    public static final String STATUS_ERROR = "Error";
    public static final String STATUS_OK = "OK";

    /**
     * Integer OperationalStatus codes kept in statusVector; setCompletion accepts only Aborted,
     * Error or OK as a new status, and treats Completed and OK as neutral when it scans the
     * existing vector.
     */
    static final int STATUS_ABORTED_INT = 14;
    static final int STATUS_COMPLETED_INT = 17;
    static final int STATUS_DORMANT_INT = 15;
    static final int STATUS_ERROR_INT = 6;
    static final int STATUS_OK_INT = 3;

    /**
     * Defaults that createCimJob substitutes when description or name is null.
     */
    static final String GENERIC_DESCRIPTION = "Unspecified description";
    static final String GENERIC_NAME = "DspJob";
    static final String GENERIC_ERROR = "Unspecified error";

    /**
     * Submission-time pattern for the job id: dotted year.month.day, an underscore, then
     * hours:minutes:seconds and milliseconds after a dot.
     */
    static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd_HH:mm:ss.S";

    /**
     * Counter shared by every job and appended to the id, so two jobs submitted in the same
     * millisecond still get different ids; it is changed only under the DspJob.class lock.
     */
    private static int jobCount = 0;

    /**
     * Storage system this job works on; its host keys the module lookup, the log arguments and the
     * SystemName property.
     */
    private ArrayObject dsp;

    /**
     * Both paths stay null until createCimJob finishes; the job path is stored with an empty
     * namespace, and the owning path keeps the one it was given.
     */
    private CIMObjectPath cimJobPath;
    private CIMObjectPath owningJobPath;

    /**
     * Holds "N/A" from the constructor until createCimJob assigns the time-plus-counter id.
     */
    private String cimJobId;

    /**
     * The instance that createCimJob builds and hands to the synthetic cache; every later property
     * update writes into this object.
     */
    CIMInstance cimJob;

    /***************************************
     * Uniformly accessed by all DspJobs
     ***************************************/
    
    public synchronized ArrayObject getDsp() {
        return dsp;
    }

    /**
     * Private setters take no lock; they are called only from the constructor and from the
     * synchronized createCimJob, while the public getters do synchronize on this.
     */
    private void setCimJobPath(CIMObjectPath path) {
        cimJobPath = path;
    }

    public synchronized CIMObjectPath getCimJobPath() {
        return cimJobPath;
    }

    private void setOwningJobPath(CIMObjectPath path) {
        owningJobPath = path;
    }

    public synchronized CIMObjectPath getOwningJobPath() {
        return owningJobPath;
    }
    
    private void setCimJobId(String id) {
        cimJobId = id;
    }

    public synchronized String getCimJobId() {
        return cimJobId;
    }

    private void setCimJob(CIMInstance job) {
        cimJob = job;
    }

    public synchronized CIMInstance getCimJob() {
        return cimJob;
    }

    /**
     * Set once by calculateDspName; holds "Unknown" when no storage system instance could be read.
     */
    private String dspName = null;  
    private void setDspName(String name) {
	dspName = name;
    }
    protected String getDspName() {
	return dspName;
    }

    /***************************************
     * Uniformly accessed by most DspJobs
     ***************************************/
    
    private int percentComplete = 0;

    /**
     * Elapsed time is refreshed only while the stored percent is below 100, so it stops advancing
     * after the job has reported 100: with 40 stored, a call with 100 refreshes it, and a second
     * call with 100 does not. The Java field is stored before the CIM property is written.
     */
    protected void setPercentComplete(int percent) {
        if (percentComplete < 100) {
            updateElapsedTime();
        }
        percentComplete = percent;
        updateCimPercentComplete(percent);
    }

    public synchronized int getPercentComplete() {
        return percentComplete;
    }

    /**
     * Milliseconds since the epoch; stays 0 until createCimJob records the submission time, and
     * updateElapsedTime measures from it.
     */
    private long startTime = 0;

    protected void setStartTime(Date date) {
        startTime = date.getTime();
    }

    public synchronized long getStartTime() {
        return startTime;
    }

    /**
     * Copied into the CIM property by createCimJob, so a subclass can set it beforehand;
     * updateAttributes can change both copies later.
     */
    private boolean deleteOnCompletion = false;

    protected void setDeleteOnCompletion(boolean flag) {
        deleteOnCompletion = flag;
    }

    protected boolean getDeleteOnCompletion() {
        return deleteOnCompletion;
    }

    /**
     * Set by kill before the abort completion is recorded; subclasses read it through isKilled.
     */
    private boolean killed = false;

    protected void setKilled(boolean flag) {
        killed = flag;
    }

    protected boolean isKilled() {
        return killed;
    }

    /**
     * Set at the end of every setCompletion that gets past its validity checks; nothing shown here
     * clears it.
     */
    private boolean completionSet = false;

    protected void setCompletionSet() {
        completionSet = true;
    }

    protected boolean isCompletionSet() {
        return completionSet;
    }

    /******************************************************************************
     * StatusVector "captures" the current vector property in the CIM job object.
     *****************************************************************************/
    private Vector statusVector = new Vector();

    /**
     * Holds UnsignedInt16 status codes; it starts empty, because createCimJob writes OK only into
     * the CIM property, so the first setCompletion sees no earlier abort or error.
     */
    protected void setStatusVector(Vector newStatusVector) {
	statusVector = newStatusVector;
    }

    protected Vector getStatusVector() {
	return statusVector;
    }

    /**
     * JobStatus value chosen by the last setCompletion, and also the third argument of the
     * completion log entry; empty until then.
     */
    private String statusString = new String();
    
    protected void setStatusString(String newStatusString) {
	statusString = newStatusString;
    }

    protected String getStatusString() {
	return statusString;
    }

    /**
     * "Aborted" or "Error" after a failing completion; empty otherwise, which setCompletion uses
     * to decide whether to write error properties.
     */
    private String errorText = new String();

    protected void setErrorText(String newErrorText) {
	errorText = newErrorText;
    }

    protected String getErrorText() {
	return errorText;
    }

    /***************************************
     * C O N S T R U C T O R
     ***************************************/
    
    public DspJob(ArrayObject dsp) {

	String METHOD = "Constructor";

	// calculateDspName runs before this.dsp is assigned, so it is given the storage system as a
	// parameter.
	WBEMDebug.trace3("DspJob." + METHOD + " Begin - hostname = " +
			  dsp.getHost());

	// initialize the DSP name from the storage system instance
	calculateDspName(dsp);

	// initialize the job identity
	setCimJobId(new String("N/A"));
        // The instance stays null until createCimJob, so percent or elapsed-time updates made
        // before then change only Java fields.
        setCimJob(null);

	// set the dsp object reference
	this.dsp = dsp;

        // Register this object with the ModifySunStorEdge_DspConcreteJob module
        ModifySunStorEdge_DSPConcreteJob jobMod = (ModifySunStorEdge_DSPConcreteJob)
            ModifyBroker.getInstance().getModule(dsp.getHost(), 
                                                 JOB_MODIFY_MODULE);
        // When the host has no job-modify module, the job is not tracked there, and deleteJob
        // likewise skips deregistration.
        if (jobMod != null) {
            jobMod.addNewJobToList(this);
        }

	WBEMDebug.trace3("DspJob." + METHOD + " End");

    }

    /**********************************************************************************
     * Creates the CIM job instance and its owning-job association and adds both
     * to the synthetic cache.
     **********************************************************************************/
    public synchronized CIMObjectPath createCimJob(String nameSpace,
                                                   CIMObjectPath configurationService,
                                                   String concreteJobSubclass,
                                                   String description,
                                                   String name)
	throws CIMException
    {

        String METHOD = "createCimJob";
	WBEMDebug.trace3("DspJob." + METHOD + " Begin - concreteJobSubclass = " +
			 concreteJobSubclass);

	/*******************************************************************************
	 * Initialize all the needed variables
	 *******************************************************************************/

	int thisJobNum;
	// The method lock is per instance, so the shared counter needs the class lock to keep two jobs
	// from taking the same number.
	synchronized (DspJob.class) {
	    thisJobNum = jobCount++;
	}
	Date now = new Date();

        // A null subclass falls back to the default concrete job class.
        if (concreteJobSubclass == null) {
            concreteJobSubclass = DspJob.DSP_CONCRETE_JOB;
        }

        CIMObjectPath newJobPath = new CIMObjectPath(concreteJobSubclass);
        newJobPath.setNameSpace(nameSpace);
        // The class definition fetched here provides the property set that newInstance starts
        // from.
        CIMClass jobClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(newJobPath,
									     false, true, true,
									     null);

	// A missing class aborts creation with CIM_ERR_FAILED; the counter has already advanced, so
	// that number is skipped, and nothing has been cached yet.
	if (jobClass == null) {
	    WBEMDebug.trace1("DspJob." + METHOD + " Unable to create new DspJob - null job class");
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
	    tmpe.setDescription("Internal error: Failed getClass.");
	    throw tmpe;
	}

	CIMInstance dspJob = jobClass.newInstance();

	/*******************************************************************************
	 * Define the new CIM job object using the passed-in values (with some massaging
	 * based on incoming null values)
	 *******************************************************************************/

	setCimJob(dspJob);

	// cimJob was assigned just above because updateElapsedTime and setPercentComplete, called
	// further down, write through getCimJob and skip the write when it is null.
	if (description == null)
	    description = new String(GENERIC_DESCRIPTION);
	dspJob.setProperty(DESCRIPTION, 
                           new CIMValue(description));

	// OperationalStatus starts as a single OK code and JobStatus as the matching string.
	Vector statusVector = new Vector();
	statusVector.add(new UnsignedInt16(STATUS_OK_INT));
	dspJob.setProperty(OPERATIONAL_STATUS, 
                           new CIMValue(statusVector, new CIMDataType(16)));

	// Synch up jobStatus with operationalStatus
	dspJob.setProperty(JOB_STATUS, 
                           new CIMValue(STATUS_OK));

	// Record the start time
	setStartTime(now);
	// StartTime and TimeSubmitted both come from the same Date, so they hold the same value.
	dspJob.setProperty(START_TIME, 
                           new CIMValue(new CIMDateTime(now), new CIMDataType(CIMDataType.DATETIME)));

	dspJob.setProperty(TIME_SUBMITTED, 
                           new CIMValue(new CIMDateTime(now), new CIMDataType(CIMDataType.DATETIME)));

	// Initialize the elapsed time
	updateElapsedTime();

	// Maintain the state for percent complete between the CIMJob and the non-CIM circuitry
	setPercentComplete(0);

	// Initialize deletion flag from non-CIM object spec
	Boolean delFlag = new Boolean(getDeleteOnCompletion());
	// DeleteOnCompletion is taken from the Java flag, so a value set before this call carries into
	// the instance.
	dspJob.setProperty(DELETE_ON_COMPLETION, 
                           new CIMValue(delFlag, new CIMDataType(CIMDataType.BOOLEAN)));

	// Set the unused error info
	dspJob.setProperty(ERROR_CODE, 
                           new CIMValue(new UnsignedInt16(0), new CIMDataType(CIMDataType.UINT16)));
	// ErrorCode 0 and an empty description stay until setCompletion records an abort or an error.
	dspJob.setProperty(ERROR_DESCRIPTION, 
                           new CIMValue(""));

	// Set the unused extendable task info
	dspJob.setProperty("TaskFailureCount", 
                           new CIMValue(new UnsignedInt16(0), new CIMDataType(CIMDataType.UINT16)));

	// Build the job identifier from the submission time and the job counter.
	SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
	// A new formatter is created on each call; the id is the formatted submission time, an
	// underscore and the counter, e.g. counter 7 gives the time text followed by "_7".
	StringBuffer idBuffer = new StringBuffer();
	idBuffer = dateFormat.format(now, idBuffer, new FieldPosition(0));
	String jobId = new String(idBuffer.toString() + "_" + thisJobNum);
	// The same id is kept in the Java field for log entries and written as InstanceID.
	setCimJobId(jobId);
	dspJob.setProperty(INSTANCE_ID, 
                           new CIMValue(jobId));

	// Set the name for this job, defaulting to a generic name
	if (name == null)
	    name = new String(GENERIC_NAME);
	dspJob.setProperty(NAME, 
                           new CIMValue(name));

	// SystemName is the host of the storage system, not the name resolved by calculateDspName.
	dspJob.setProperty(SYSTEM_NAME, 
                           new CIMValue(getDsp().getHost()));

        // Add the job to the cache
        RequestBroker.getInstance().addSyntheticCacheInstance(dspJob);


        // Create an owning job instance for the new job
	CIMObjectPath tmp = new CIMObjectPath(OWNING_JOB_ELEMENT_CLASS);
	// The association class is looked up in the same namespace as the job class.
	tmp.setNameSpace(nameSpace);
        CIMClass owningJobClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(tmp,
										   false, true, true,
										   null);

	// A missing association class throws CIM_ERR_FAILED at this point, after the job instance has
	// already been added to the cache.
	if (owningJobClass == null) {
	    WBEMDebug.trace1("DspJob." + METHOD + " Unable to create association");
	    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
	    tmpe.setDescription("Internal error: Failed getClass.");
	    throw tmpe;
	}

	CIMInstance owningJob = owningJobClass.newInstance();

	// The caller's path object is given the namespace in place before it becomes the association's
	// antecedent.
	configurationService.setNameSpace(nameSpace);
	owningJob.setProperty(ANTECEDENT, 
                              new CIMValue(configurationService));

	// The job path is taken after every property is set and is given the namespace for use as the
	// association's dependent reference.
	CIMObjectPath dspJobPath = dspJob.getObjectPath();
	dspJobPath.setNameSpace(nameSpace);
	owningJob.setProperty(DEPENDENT, 
                              new CIMValue(dspJobPath));


	// Kept with its namespace and stored as owningJobPath for removeFromCimCache.
	CIMObjectPath owningJobPath = owningJob.getObjectPath();
	owningJobPath.setNameSpace(nameSpace);

        // Add the new entry to the cache and the name space.
        RequestBroker.getInstance().addSyntheticCacheInstance(owningJob);

        // Log an appropriate message
            try {
                // Logging failures are swallowed so that a logging problem cannot fail job
                // creation.
                String[] logArgs = new String[2];
                logArgs[0] = getCimJobId();
                logArgs[1] = getDsp().getHost();
                
                LogAPI.staticLog("DSP_JOB_CREATED", logArgs,
                                 null);
            } catch (Exception logEx) { }
            
        // Fixup the cimJobPath - careful in the future, if the job is modified after return
        // from the constructor (without an intervening cache update)
        dspJobPath.setNameSpace("");
	// The job path's namespace is emptied only after it has been placed in the association; the
	// stored path and the return value are this same object.
	setCimJobPath(dspJobPath);
        setOwningJobPath(owningJobPath);

	WBEMDebug.trace3("DspJob." + METHOD + " End");
	return dspJobPath;
    }

    /**
     * Reads the name of the first cached storage-system instance in a fixed namespace; with no
     * instance, or any exception, the name becomes "Unknown".
     */
    private void calculateDspName(ArrayObject dsp) {
	String METHOD = "calculateDspName";
	String name = null;

	WBEMDebug.trace3("DspJob." + METHOD + " Begin ");

	try {
	    CIMObjectPath dspPath = new CIMObjectPath(DSP_CLASSNAME);
	    dspPath.setNameSpace("\\root\\se6x20\\");
	    CIMClass dspClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(dspPath, 
										     false, true, true,
										     null);

	    if (dspClass == null) {
		CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
		tmpe.setDescription("Internal error: Failed getClass.");
		throw tmpe;
	    }

	    CIMInstance[] dspArray = RequestBroker.getInstance().enumerateInstances(dspPath, false, 
										    false, true,
										    null, dspClass);

	    // With several instances, only the first one's Name is used.
	    if (dspArray.length >= 1) {
		// Extract the name from the cache instance
		CIMProperty nameProp = dspArray[0].getProperty("Name");
		// The Name value is cast to String; any other type ends in the catch block and the
		// fallback name.
		name = (String) nameProp.getValue().getValue();

		WBEMDebug.trace3("DspJob." + METHOD + " Retrieved name = " + name);
	    }
	} catch (Exception e) {
	    WBEMDebug.trace3("DspJob." + METHOD + " Took an exception while " +
			      "attempting to retrieve DSP name", e);
            // The finally block still runs after this return, so dspName is set to "Unknown" on
            // this path too.
            return;
	} finally {
	    if (name == null) {
	        name = new String("Unknown");
	    }
	    WBEMDebug.trace3("DspJob." + METHOD + " Job " + getCimJobId() +
			      " Lun will be created for DSP " + name);

	    setDspName(name);
	}

    }

    /****************************************************************************************
     * This implementation depends on the current job interface, at least to the extent that
     * the PercentComplete property is a direct element in the DspJob (instead of a mapping
     * established for subclasses to hide an implementation element).
     ****************************************************************************************/
    protected void updateCimPercentComplete(int percent) {
        // Nothing is written before createCimJob has set cimJob, and CIM exceptions are ignored,
        // so the Java-side percent is kept either way.
        String METHOD = "updateCimPercentComplete";
	WBEMDebug.trace3("DspJob." + METHOD + " Begin ");

        CIMInstance dspJob = getCimJob();
        if (dspJob != null) {
	   try {
	       dspJob.setProperty(PERCENT_COMPLETE,
			          new CIMValue(new UnsignedInt16(percent), new CIMDataType(CIMDataType.UINT16)));
	       WBEMDebug.trace3("DspJob." + METHOD + " Updated CIM percent complete attr to " +
				 percent + "%");
	   } catch (CIMException ce) {}
        }

        WBEMDebug.trace3("DspJob." + METHOD + " End ");
    }

    /****************************************************************************************
     * This implementation depends on the current job interface, at least to the extent that
     * the ElapsedTime property is a direct element in the DspJob (instead of a mapping
     * established for subclasses to hide an implementation element).
     ****************************************************************************************/
    protected void updateElapsedTime () {
        // Elapsed time is now minus startTime, passed to CIMDateTime as a Date; for a job started
        // 90 seconds ago that Date holds 90000 ms.
        String METHOD = "updateElapsedTime";
	WBEMDebug.trace3("DspJob." + METHOD + " Begin ");

	// Calculate elapsed time
	long currentTime = System.currentTimeMillis();

        // As with percent complete, this is skipped while cimJob is null, and write failures are
        // ignored.
        CIMInstance dspJob = getCimJob();
        if (dspJob != null) {
	    try {
	        dspJob.setProperty(ELAPSED_TIME,		      
			       new CIMValue(new CIMDateTime(new Date(currentTime - startTime)), 
					    new CIMDataType(CIMDataType.DATETIME)));
	    } catch (CIMException ce) {}
        }

        WBEMDebug.trace3("DspJob." + METHOD + " End ");
    }

    /**
     * Applies each property present in the request and skips the absent ones; nothing is applied
     * while cimJob is null.
     */
    protected void updateAttributes(SetRequest setRequest)
        throws CIMException
    {
	String METHOD = "updateAttributes";
        WBEMDebug.trace3("DspJob." + METHOD + " Begin");
        
        Properties props = setRequest.getProperties();
        
        CIMInstance dspJob = getCimJob();
        if (dspJob != null) {
            String description = 
                props.getProperty(DESCRIPTION);
            if (description != null)
                dspJob.setProperty(DESCRIPTION,
                                   new CIMValue(description));
            
            String name = 
                props.getProperty(NAME);
            if (name != null)
                dspJob.setProperty(NAME,
                                 new CIMValue(name));
            
            String notify = 
                props.getProperty(NOTIFY);
            if (notify != null) {
                // Notify is refused with CIM_ERR_NOT_SUPPORTED once the job has finished;
                // Description and Name changes earlier in the same request are already applied and
                // stay.
                String status = (String) dspJob.getProperty(JOB_STATUS).getValue().getValue();
                if ((status.equalsIgnoreCase(STATUS_COMPLETED)) ||
                    (status.equalsIgnoreCase(STATUS_ABORTED)) ||
                    (status.equalsIgnoreCase(STATUS_ERROR))) {
                    throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                }
                dspJob.setProperty(NOTIFY,
                                   new CIMValue(notify));
            }
            
	    String delOnCompletion =
		props.getProperty(DELETE_ON_COMPLETION);
	    if (delOnCompletion != null) {
	        // Boolean(String) gives true only for "true" in any case; any other text, "yes"
	        // included, gives false, and both the field and the CIM property follow it.
	        Boolean delFlag = new Boolean(delOnCompletion);
		setDeleteOnCompletion(delFlag.booleanValue());
	        dspJob.setProperty(DELETE_ON_COMPLETION,
				   new CIMValue(delFlag,
                                                new CIMDataType(CIMDataType.BOOLEAN)));
	    }
	    
            String percentComplete =
                props.getProperty(PERCENT_COMPLETE);
            if (percentComplete != null) {
                // Non-numeric text raises NumberFormatException out of this method. A value of 100
                // also replaces OperationalStatus with the single Completed code; the Java
                // statusVector and JobStatus are not changed.
                setPercentComplete(new Integer(percentComplete).intValue());
		if (new Integer(percentComplete).intValue() == 100) {
                    Vector newProps = new Vector();
                    Vector statusVector = new Vector();
                    statusVector.add(new UnsignedInt16(STATUS_COMPLETED_INT));
                    newProps.add(new CIMProperty(OPERATIONAL_STATUS,
                                                 new CIMValue(statusVector, 
                                                        new CIMDataType(16))));
                    dspJob.updatePropertyValues(newProps);
		}
	    }
            
            // For extendability - a way to pull in task failure count.
            // The cache will only be updated if this job is in the process of
	    // updating the failure count.
            String taskFailureCount =
                props.getProperty("TaskFailureCount");
            // The count is parsed from the property text into UnsignedInt16 and written only when
            // the request carries it.
            if (taskFailureCount != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskFailureCount",
                                             new CIMValue(new UnsignedInt16(taskFailureCount), 
                                                          new CIMDataType(CIMDataType.UINT16))));
                dspJob.updatePropertyValues(newProps);
            }
	    
            // For extendability - a way to pull in task resulting objects
            String taskResults =
                props.getProperty("TaskResults");
            // The properties entry only signals presence; the value written comes from
            // getPropertyValue and must be a Vector.
            if (taskResults != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskResults",
                                             new CIMValue((Vector) setRequest.getPropertyValue("TaskResults"), 
                                                          new CIMDataType(22))));
                dspJob.updatePropertyValues(newProps);
            }
	    
            // For extendability - a way to pull in task resulting object types
            String taskResultTypes =
                props.getProperty("TaskResultTypes");
            // As with TaskResults, the Vector comes from getPropertyValue, under a different CIM
            // data type.
            if (taskResultTypes != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskResultTypes",
                                             new CIMValue((Vector) setRequest.getPropertyValue("TaskResultTypes"),
                                                          new CIMDataType(23))));
                dspJob.updatePropertyValues(newProps);
            }
	    
        }
        
        return;
    }

    /****************************************************************************************
     * Placeholder for resynchronizing the job with the CIM cache; currently only traces.
     ****************************************************************************************/
    public synchronized void resynchWithCimCache(){
        // Only writes a trace line; neither the instance nor the cache is changed.
        String METHOD = "resynchWithCimCache";

        WBEMDebug.trace3("DspJob." + METHOD + " Begin");
        
        return;
    }

    /**
     * Merges the new status with earlier ones, so an abort or error, once recorded, stays through
     * later calls. Example: prior [Completed, Error] plus Aborted gives [Completed, Aborted,
     * Error], JobStatus "Aborted" and error text "Aborted".
     */
    protected void setCompletion (int status, String statusText) {
        String METHOD = "setCompletion";

	WBEMDebug.trace3("DspJob." + METHOD + " Begin - status = " + status);

	boolean isAborted = false;
	boolean isError = false;
	Vector newStatusVector = new Vector();
	String newStatusString = new String();
	String newErrorText = new String();

	CIMInstance dspJob = getCimJob();

	// With no CIM job, the call changes nothing and completionSet stays false.
	if (dspJob == null) {
	    WBEMDebug.trace1("DspJob." + METHOD + " Attempting to set invalid state for null job");
	    return;
	}

	// Initialize some local variables with information about the current status vector
	Iterator it = getStatusVector().iterator();
	
	// Any code other than the four known ones in the stored vector ends the call with nothing
	// changed.
	while(it.hasNext()){
	    UnsignedInt16 statusInt16 = (UnsignedInt16) it.next();
	    int statusVal = statusInt16.intValue();
	    switch (statusVal) {
	      case STATUS_ABORTED_INT:
		isAborted = true;
		break;
	      case STATUS_ERROR_INT:
		isError = true;
		break;
	      case STATUS_COMPLETED_INT:
	      case STATUS_OK_INT:
		break;
	      default:
		WBEMDebug.trace1("DspJob." + METHOD + " Attempting to set invalid state for job = " +
				  cimJobId);
		return;
	    }
	}

	WBEMDebug.trace3("DspJob." + METHOD + " Existing job status:  Aborted = " + isAborted + 
			 ", isError = " + isError);

	// Only Aborted, Error or OK are accepted; OK after an abort or error leaves the earlier
	// failure in place.
	switch (status) {
	  case STATUS_ABORTED_INT:
	    if (isAborted) // abort twice in a row?!
		WBEMDebug.trace3("DspJob." + METHOD + " Trying to add 'aborted' to already aborted job");
	    else {
		isAborted = true;
		WBEMDebug.trace3("DspJob." + METHOD + " Setting job to 'aborted'");
	    }
	    break;
	  case STATUS_ERROR_INT:
	    if (isError) // error twice in a row?!
		WBEMDebug.trace3("DspJob." + METHOD + " Trying to add 'error' to already errored job");
	    else {
		isError = true;
		WBEMDebug.trace3("DspJob." + METHOD + " Setting job to 'error'");
	    }
	    break;
	  case STATUS_OK_INT: // logically equivalent to 'completed'
	    // Ignore the call - should be a subsequent 'ERROR' or 'ABORTED'
	    if (isAborted || isError) {
		WBEMDebug.trace3("DspJob." + METHOD + " Attempting to add 'OK' to 'aborted/error' job - ignored");
	    }
	    break;
	  default:
	       WBEMDebug.trace1("DspJob." + METHOD + " Attempting to set invalid state for job = " +
				 cimJobId);
	       return;
	}

	// Simple one for the diagnostic string
	String diagString = new String(" completed ");

	// This operation should always be done
	newStatusVector.add(new UnsignedInt16(STATUS_COMPLETED_INT));;

	// Completed is always the first code, followed by Aborted and Error when present, or OK when
	// neither is.
	if (isAborted) {
	    newStatusVector.add(new UnsignedInt16(STATUS_ABORTED_INT));
	    diagString = new String(diagString + " aborted ");
	}

	if (isError) {
	    newStatusVector.add(new UnsignedInt16(STATUS_ERROR_INT));
	    diagString = new String(diagString + " error ");
	}

	// Only report OK if there's no error/aborted condition
	if (!isAborted && !isError) {
	    newStatusVector.add(new UnsignedInt16(STATUS_OK_INT));
	    diagString = new String(diagString + " ok ");
	}

	// Without text, the default follows the precedence Aborted, then Error, then OK.
	if (statusText == null) {
	    if (isAborted) statusText = new String(STATUS_ABORTED);
	    else if (isError) statusText = new String(STATUS_ERROR);
	    else statusText = new String(STATUS_OK);
	}

	// See if the status info should start a new list
	if (getStatusString().equals(new String())) {
	    newStatusString = statusText;
	} else {
	    newStatusString = new String(getStatusString() + " " + statusText);
	}

	// Error text is set only for a failure, with Aborted taking precedence over Error.
	if (isAborted) newErrorText = new String(STATUS_ABORTED);
	else if (isError) newErrorText = new String(STATUS_ERROR);

	// Enforce a *single* value from the enum list
	if (isAborted) newStatusString = new String(STATUS_ABORTED);
	else if (isError) newStatusString = new String(STATUS_ERROR);
	else newStatusString = new String(STATUS_OK);

	// Update the local variables so later calls to setCompletion will preserve the
        // appropriate status
	WBEMDebug.trace3("DspJob." + METHOD + " Updating status vector to " + diagString);
	// The Java fields are updated before the CIM writes, so the next call merges with this state
	// even if those writes fail.
	setStatusVector(newStatusVector);
	WBEMDebug.trace3("DspJob." + METHOD + " Updating status string to " + newStatusString);
	setStatusString(newStatusString);
	WBEMDebug.trace3("DspJob." + METHOD + " Updating error text to    " + newErrorText);
	setErrorText(newErrorText);

	// Update the cache version of the data
	try {
	    // CIM write failures are swallowed, so the call always reaches the log entry and sets
	    // completionSet.
	    dspJob.setProperty(JOB_STATUS,
			       new CIMValue(newStatusString));
	    dspJob.setProperty(OPERATIONAL_STATUS,
			       new CIMValue(newStatusVector, 
                                            new CIMDataType(16)));
	    // ErrorCode 1 and the description are written only for a failure; an OK completion leaves
	    // whatever error values were there before.
	    if (!newErrorText.equals(new String())) {
	        dspJob.setProperty(ERROR_CODE,
				   new CIMValue(new UnsignedInt16(1), 
                                                new CIMDataType(CIMDataType.UINT16)));
	        dspJob.setProperty(ERROR_DESCRIPTION,
				   new CIMValue(errorText));
	    }
	} catch (Exception e) {}

    // Log an appropriate message
        try {
            // Logs the id, the host and the JobStatus string chosen above; logging errors are
            // ignored.
            String[] logArgs = new String[3];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();
            logArgs[2] = statusString;
            
            LogAPI.staticLog("DSP_JOB_COMPLETED", logArgs,
                             null);
        } catch (Exception logEx) { }
            
	// Marked even when the CIM writes above failed.
	setCompletionSet();

	return;
    }

    /**
     * Logs the kill, sets killed, and then records an abort with the default text through
     * setCompletion.
     */
    protected void kill() {

        try {
            String[] logArgs = new String[2];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();
            
            LogAPI.staticLog("DSP_JOB_KILLED", logArgs,
                             null);
        } catch (Exception logEx) { }
            
	setKilled(true);
	setCompletion(STATUS_ABORTED_INT, null);

	return;
    }

    /**
     * Removes the cached instances first, then deregisters from the host's job module when one
     * exists, then logs.
     */
    public synchronized void deleteJob() {
        String METHOD = "deleteJob";
        
	WBEMDebug.trace3("DspJob." + METHOD + " Begin");
        
        // Safely remove from the cache
        removeFromCimCache();

        // Deregister this object with the ModifySunStorEdge_DspConcreteJob module
        ModifySunStorEdge_DSPConcreteJob jobMod = (ModifySunStorEdge_DSPConcreteJob)
            ModifyBroker.getInstance().getModule(dsp.getHost(), 
                                                 JOB_MODIFY_MODULE);
        if (jobMod != null) {
            jobMod.removeJobFromList(this);
        }

        // Log an appropriate message
            try {
                String[] logArgs = new String[2];
                logArgs[0] = getCimJobId();
                logArgs[1] = getDsp().getHost();
                
                LogAPI.staticLog("DSP_JOB_DELETED", logArgs,
                                 null);
            } catch (Exception logEx) { }
            
        return;
    }

    /**
     * Null paths, as before createCimJob finishes, are skipped; the paths are not cleared
     * afterwards, so a second call issues the same deletions again.
     */
    public synchronized void removeFromCimCache() {
        String METHOD = "removeFromCimCache";
        
	WBEMDebug.trace3("DspJob." + METHOD + " Begin");
        
        CIMObjectPath jobPath = getCimJobPath();
        if (jobPath != null)
            RequestBroker.getInstance().deleteSyntheticCacheInstance(jobPath);
        
        CIMObjectPath owningJobPath = getOwningJobPath();
        if (owningJobPath != null)
            RequestBroker.getInstance().deleteSyntheticCacheInstance(owningJobPath);
        
        return;
    }




}
