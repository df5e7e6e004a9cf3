package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.AbstractJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.InvalidStatusChange;
import com.sun.netstorage.mgmt.shared.result.InvalidStatusChangeException;
import com.sun.netstorage.mgmt.shared.result.JobNotFoundException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.logging.AuditLogger;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.BaseContextInfo;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This is an abstract implementation of an Sun Sunf Manager job. It implements
 * the exceution thread and create and updates the persistance repository for
 * the job. All jobs that are intended to be run in the Sun SanF Manager 
 * middle-tier should extend this class.
 */
public abstract class ServiceJob extends AbstractJob 
	implements JobEventListener {

    protected static ESMTracer tracer =	
	new ESMTracer("com.sun.netstorage.mgmt.service.jobservice.ServiceJob");

    private static final AuditLogger auditLogger = AuditLogger.getAuditLogger();

    private static final String RESOURCE_BUNDLE_NAME =
	"com.sun.netstorage.mgmt.service.jobservice.resources.AuditMessages";

    private static final String I_AUDIT_MESSAGE = "I_AUDIT_MESSAGE";

    /**
     * The subclass should set this to a Set of Strings. Each string
     * is a prefix of an argument name. The audit() method
     * will suppress any argument whose name starts with 
     * one of the prefixes.
     */
    protected static Set sensitiveArguments = null;

    // Job Property names
    /** the jobproperty key for dependent job ids */
    public static final String JOB_DEPENDENCY_KEY =
	"com.sun.netstorage.mgmt.service.jobservice.Dependency";
    // options
    /** option for distributable jobs */
    public static final String DISTRIBUTABLE     = "Distributable";
    /** option for NON distributable jobs */ 
    public static final String NOT_DISTRIBUTABLE = "NotDistributable";

    // Job Property names
    /** the jobproperty key for AssetName */
    public static final String ASSETNAME = "AssetName";
    
    /** private name of the task that this job is part of */
    protected String taskName = null;

    /** The job manager managing this job */
    protected transient MiddleTierJobService jobManager = null;
    
    /** the arguments */
    protected Map arguments = null;

    /** instance of persistent representation of job */
    protected transient JobPersistence jobPersistence = null;

    /**
     * the context with this job is submitted for
     */
    protected ContextInfo context = null;
    
    /**
     * indicates if ths job is distributable
     */
    protected boolean distributable = false;
    
    /** ids of the jobs this job depends on */
    Vector dependents = null;

    /**
     * indicates that we are waiting on a dependent job to finish before
     * we add the listener.  If that job is currently running we set waiting
     * to true.
     */
    private boolean synchronousWait = false;
    
    /**
     * Consturctor
     * @param jobId unique Id of job
     * @param jobName the name of this job
     * @param priority the priority of this job
     * @param manager the job manager managing this job
     * @param options any options specified
     * @param owner the user who owns this job
     * @param taskName the name of the overall task this job is part of
     * @param arguements lists of arguments
     * @throws ESMException if an error occurs
     */
    protected ServiceJob(String jobId, String jobName, int priority,
	MiddleTierJobService manager, String[] options,
	String owner, String taskName, Map arguments)
	throws ESMException {
	// initializeJobBasicData
	super(jobId, jobName, priority, manager, options, owner);
	// set jobManager;
	this.jobManager = manager;
	// set task name
	this.taskName = taskName;
	// set arguments
	this.arguments = arguments;
	// set the asset name
	if (arguments != null) {
	    this.assetName = (String) arguments.get(ASSETNAME);
	}
	// set the jobDestinationType
	this.jobDestinationType = SharedResult.JOB_DESTINATION_SERVICE_TIER.getStatusString();
	// now extract options and set proper flags
	if (options != null) {
	    for (int index = 0; index < options.length; index++) {
		if (options[index].equalsIgnoreCase(DISTRIBUTABLE)) {
		    this.distributable = true;
		} else if (options[index].equalsIgnoreCase(NOT_DISTRIBUTABLE)) {
		    this.distributable = false;
		}
	    }
	}
    }

    /**
     * Initializes the job persistence layers. This method must be called by
     * classes extending ServiceJob before the job is executed using run().
     * @throws ESMException if the job persistence cannot be created
     */
    public void initialize() throws ESMException {
	if (this.trackStatus) {
	    // Create the persistence
	    this.jobPersistence = this.createJobPersistence();

	    // set creation time to now
	    this.timeSubmitted = new Date();
	    // set that we are submitted
	    jobPersistence.createJob(this);
	}
    }

    /**
     * Instantiates the proper job persistence object based on type.
     * @throws ESMException an ESM exception
     * @return JobPersistence the newly created job persistence object
     */
    protected abstract JobPersistence createJobPersistence()
			throws ESMException;
	
    /**
     * The main run method that runs this job.  It calls the job specific 
     * code within the execute and finish methods.
     */
    public final void run() {
	tracer.entering(this);
	if(tracer.isInfo()) { tracer.infoESM(this, "In ServiceJob run method for job ID: " + this.jobID ); }
	try {
	    this.startTime = new Date();

	    // check if running on proper destination
	    if ((distributable) && (!setDestination())) {
		// indicate that this job is already claimed
		if(tracer.isInfo()) { tracer.info("Job " + this.jobID + " already claimed by another destination");}
		setStatusAndUpdateJob(
		    SharedResult.JOB_COMPLETE.getStatusString(), 
		    SharedResult.JOB_REJECTED.getStatusString(), 
		    SharedResult.JOB_OTHER_DESTINATION.getStatusString());
		// send job completion message to job manager
		JobCompletionEvent evtJC = 
		   new JobCompletionEvent(
		       this.getClass(), 
		       this.jobID, 
		       this.completionStatus,
		       this.completionCode);

		try {
		    this.jobManager.event(evtJC);
		} catch (java.rmi.RemoteException re) {
		    tracer.exceptionESM(this, Level.SEVERE, 
			"RMI exception calling job manager", re);
		}
		// go no further
		return;
	    }
	    
	    // check for cancelation before running
	    if(this.cancelRequested) {
		endTime = new Date();
		setStatusAndUpdateJob(
		    SharedResult.JOB_COMPLETE.getStatusString(), 
		    SharedResult.JOB_CANCELED.getStatusString(),
		    null);
		tracer.infoESM(this, "ServiceJob.run: canceled job " + this.getID());
		// send job completion message to job manager, which finishes the job
		try {
		    this.jobManager.event(new JobCompletionEvent(this.getClass(),
			this.jobID, this.completionStatus, this.completionCode));
		} catch (java.rmi.RemoteException re) {
		    tracer.exceptionESM(this, Level.SEVERE, 
			"RMI exception calling job manager", re);
		}
		return;
	    }

	    // indicate that we are running
	    setStatusAndUpdateJob(
		SharedResult.JOB_RUNNING.getStatusString(),
		null,
		null);
		
	    Level severityLevel = Level.SEVERE;
	    String exceptionDetails = "No exception occured";
	    boolean isExceptionCalledDuringRun = false;
	    
	    // send job started event to job manager
	    JobStartedEvent evtJS = 
		new JobStartedEvent(this);
	    try {
		if(tracer.isInfo()) { tracer.info(this.toString() + " sending Event: " + evtJS); }
		jobManager.event(evtJS);
	    } catch (java.rmi.RemoteException re) {
		tracer.exceptionESM(this, Level.SEVERE, 
		    "RMI exception calling job manager", re);
		exceptionDetails = this.getClass().getName() 
			+ "::run_remote@jobManager.event";
		logExp(Level.SEVERE, exceptionDetails);
	    }

	    // call execute
	    ESMResult result = SharedResult.JOB_FAILED;
	    try {
		result = execute();

		// get severity level, while severity level is no overridden by
		// appliction
		if ( result.getSeverity() == 'S' || result.getSeverity() == 'I' )
		{
			severityLevel = Level.INFO;
		}
		else if ( result.getSeverity() == 'F' )
		{
			severityLevel = Level.SEVERE;
		}
		else if ( result.getSeverity() == 'W' )
		{
			severityLevel = Level.WARNING;
		}
	    } catch (Throwable t) {
		tracer.exceptionESM(this, Level.SEVERE, 
		    "Exception in job execution", t);
		exceptionDetails = this.getClass().getName() 
			+ "::run_any@execute";
		isExceptionCalledDuringRun = true;
		if (t instanceof ESMException) {
		    result = ((ESMException) t).getResult();
		}
	    }
	    
	    if(tracer.isInfo()) { tracer.infoESM(this, "Job " + this.getID() + " finished with result: " + result.getDebugMessage()); }
	    this.endTime = new Date();

	    // update job status and persistance
	    parseResultAndUpdateJob(result);

	    if ( isExceptionCalledDuringRun == true )
	    {
		// execute() threw, log the exception details
		logExp( severityLevel, exceptionDetails );
        ServiceLogUtil.lognTrace( Level.SEVERE, result );
	    }
		else if ( result.getSeverity() == 'F' )
		{
       	log( severityLevel );
        ServiceLogUtil.lognTrace( Level.SEVERE, result );
	    }
	    // check if this job is suspended before we consider it completed
	    JobEvent evtC = null;
	    if(jobStatus.equals(
		SharedResult.JOB_SUSPENDED.getStatusString())) {
		evtC =  new JobSuspendedEvent(this.getClass(), this.jobID);
	    } else {
	       // send job completion message to job manager
		evtC =  new JobCompletionEvent(
		    this.getClass(), 
		    this.jobID, 
		    this.completionStatus,
		    this.completionCode);
	    }
		try {
		if(tracer.isInfo()) { tracer.info(this.toString() + " sending Event: " + evtC); }
	       jobManager.event(evtC);
	    } catch (java.rmi.RemoteException re) {
		tracer.exceptionESM(this, Level.SEVERE, 
		    "RMI exception calling job manager", re);
		String eString = 
			this.getClass().getName() + "::run_remote@jobManager.event";
		logExp( Level.SEVERE, eString );
	    }
        } catch (Throwable t) {
	    // Having got here the job has thrown an unrecoverable exception and
	    // there is nothing we can do to recover so ensure that the job has
	    // left the system by completing it.  But leave message so we know
	    // that something happened
	    //
	    ESMException exception = null;
	    if (t instanceof ESMException) {
		exception = (ESMException) t;
	    }
	    String completionStatus = this.getCompletionStatus();
	    String completionCode = this.getCompletionCode();
	    try {
		if (completionStatus == null) {
		    completionStatus = SharedResult.JOB_FAILED.getStatusString();
		    if (exception != null) {
			completionCode = exception.getResult().getStatusString();
		    }
		}
		setStatusAndUpdateJob(
		    SharedResult.JOB_COMPLETE.getStatusString(), 
		    completionStatus,
		    completionCode);
	    } catch (Throwable ut) {
		// If we cannot update the job so nothing we can do
	    }
	    try {
		JobCompletionEvent evtC = 
		    new JobCompletionEvent(
			this.getClass(), 
			this.getID(), 
			completionStatus,
			completionCode);
	       jobManager.event(evtC);
	    } catch (Throwable ut) {
		// even if event fails, nothing we can do
	    }
	    tracer.exceptionESM(this, Level.SEVERE, 
		"Exception while running job", t);  

	    ESMResult result = SharedResult.JOB_FAILED;
	    if (exception != null) {
		result = exception.getResult();
	    }
	    String eString = 
		this.getClass().getName() + "::run_esm@main_block";
	    logExp( Level.SEVERE, eString );
        ServiceLogUtil.lognTrace( Level.SEVERE, result );
	}
    }
    
    /**
     * SuffItional logic to be executed as part of finish clean up.
     * @throws ESMException will generate ESM exception if unable to complete
     */    
    public void finish() throws ESMException {
    
    }

    /**
     * function which checks the arguments % properties to dertermine if 
     * job can actually run
     */
    public boolean canRun() throws ESMException {
	if(!super.canRun())
	    return false;
	if(this.arguments == null)
	    return true;
	Object obj = this.arguments.get(JOB_DEPENDENCY_KEY);
	if(obj == null)
	    return true;
   
	if(this.dependents == null) {
	    this.dependents = new Vector();
	} else {
	    this.dependents.clear();
	}

	if(obj instanceof String) {
	    this.dependents.add(obj);
	} else if(obj instanceof Object[]) {
	    Object[] objArray = (Object[]) obj;
	    for (int i = 0; i < objArray.length; i++) {
		if(objArray[i] instanceof String) {
		    this.dependents.add(objArray[i]);
		}
	    }
	}

	JobCompletionEvent jce;
	boolean isEligible = true;
	for(int i = 0; i < this.dependents.size(); i++) {
	    jce = 
	       new JobCompletionEvent(null, (String) this.dependents.elementAt(i),
		   null, null);
	       
	    try {
		if(this.isSynchronous())
		    this.synchronousWait = true;
		this.jobManager.addJobEventListener((JobEventListener) this, jce);
		
		if(this.isSynchronous()) {
		    // we are dealing with a synchronous job, we use a mutex here
		    // to protect against our dependent job just happing to be
		    // running in the small window of time between we do our
		    // pre-enqueue check and the time we are to wait on a job
		    synchronized(this) {
			while(this.synchronousWait) {
			    try {
				this.wait();
			    } catch (InterruptedException ie) {
				// do nothing
			    }
			}
		    }
		} else {
		   isEligible = false;
		}
	    } catch (JobNotFoundException jnfe) {
		// if this happens that means the event we bookmarked has
		// already gone off
		// leave isEligble continue
	    } catch (java.rmi.RemoteException re) {
		throw new
		    ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, re);
	    }
	}

	return isEligible;
    }

    /**
     * method that reacts to1 job specific events we have
     * bookmarked
     */
    public void eventOccurred(JobEvent evt) throws ESMException {
   	// need to remove us from the lister list
	tracer.info("Listener: " + this.toString() + " received Event: " + evt);
	
	try {
	    this.jobManager.removeJobEventListener(this, evt);
	    // just checking we are bieng bookmarked correctly
	    if ((evt instanceof JobCompletionEvent)
		&& (this.dependents != null)
		&& (this.dependents.contains(evt.getSenderId()))) {
		if(!this.isSynchronous()) {
		    this.jobManager.submit(
			BaseContextInfo.RESUBMISSION_CONTEXT,
			this);
		} else {
		    // we are dealing with a synchronous job and we woke up
		    // immediately so we have to signal the waiting thread
		    synchronized(this) {
			this.synchronousWait = false;
			this.notifyAll();
		    }
		}
	    }
	} catch (java.rmi.RemoteException re) {
	    tracer.exceptionESM(this, Level.SEVERE, 
		"RMI exception calling job manager", re);
	    throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, re);
	}
    }

    /**
     * Stores the context this job is submitted with for later use; its user owns the job.
     * The check itself always passes.
     * @param context the context with which the user calls the method
     * @return true if the context passes the check
     */
    public boolean checkPermission(ContextInfo context) {
	this.context = context; //save for later use
	if (owner == null && context != null) {
	    owner = context.getUserName();
	}
	return true;
    }

    /**
     * clients of a Job will find out about the outcome only by going to
     * Job's result. But Job may return a generic ESMResult. So run()
     * calls this method to give the job an opportunity to determine
     * what concrete job outcome the ESMRsult means; for example whether
     * SharedResult.JOB_SUCESS or SharedREsult.JOB_FAILED.
     * @param result the result returned by the execute() method
     */
    void parseResultAndUpdateJob(ESMResult result) throws ESMException {

	if (ESMResult.SUCCESS.equals(result)
	     || SharedResult.JOB_SUCCESS.equals(result) 
	    ) {
	    setStatusAndUpdateJob(
		SharedResult.JOB_COMPLETE.getStatusString(), 
		SharedResult.JOB_SUCCESS.getStatusString(), 
		null);
	    if (this.isAuditable() && !EsmContextInfo.SYSTEM_CONTEXT.equals(this.context)) {
		audit(SharedResult.JOB_SUCCESS);
	    }
	
	} else if (ESMResult.FAILED.equals(result)
		|| SharedResult.JOB_FAILED.equals(result)) {

	    setStatusAndUpdateJob(
		SharedResult.JOB_COMPLETE.getStatusString(), 
		SharedResult.JOB_FAILED.getStatusString(), 
		null);
	    if (this.isAuditable() && !EsmContextInfo.SYSTEM_CONTEXT.equals(this.context)) {
		audit(SharedResult.JOB_FAILED);
	    }

	} else if (SharedResult.JOB_SUSPENDED.equals(result)
		|| SharedResult.JOB_CANCELING.equals(result)) {

	    // cancelation changes status
	    // DO NOT audit job suspensions or any cancellation in progress

	    // suspend changesstatus only
	    setStatusAndUpdateJob(
		result.getStatusString(), 
		null, 
		null);
	
	} else {
	    // derive the completion status from the severity of the result
	    char severity = result.getSeverity();
	    ESMResult jobResult = SharedResult.JOB_FAILED;
		if ( severity == 'S' || severity == 'I' ) {
			jobResult = SharedResult.JOB_SUCCESS;
		}
		else if ( severity == 'W' ) {
			jobResult = SharedResult.JOB_WARNING;
		}
	    
	    setStatusAndUpdateJob(
		    SharedResult.JOB_COMPLETE.getStatusString(), 
		    jobResult.getStatusString(), 
		    result.getStatusString());
	    
	    if (this.isAuditable() && !EsmContextInfo.SYSTEM_CONTEXT.equals(this.context)) {
		audit(result);
	    }
	}
    }

    /**
     * A convinient method so only JobManager is called with
     * two argument. If a ServiceJob subclass wants to call
     * the audit logger then it should call audit(result, arguments).
     * @param result result data
     */
    public void audit(ESMResult result) {
	audit(result, this.arguments);
    }

    /**
     * @param result the reuslt data
     * @param arguments the job arguments
     */   
    protected void audit(ESMResult result, Map arguments) {
	if (sensitiveArguments == null) {
	    auditLogger.logrb(
		Level.INFO, 
		this.getClass().getName(), 
		"audit",
		RESOURCE_BUNDLE_NAME, 
		    I_AUDIT_MESSAGE, 
		new Object[] {
		    result,
		    this.jobName,
		    this.context,
		    "Removed (sensitive arguments could not be identified)" });
	    return;
	}

	StringBuffer buffer = new StringBuffer("{");

	Iterator iterator = (arguments == null ? Collections.EMPTY_MAP : arguments)
	    .entrySet().iterator();

	// first entry
	if (iterator.hasNext()) {
	    Map.Entry entry = (Map.Entry) iterator.next();
	    String name = (String) entry.getKey();
	    if (this.isSensitiveArgument(name)) {
		buffer.append(name + "=********");
	    } else {
		buffer.append(name + "=" + entry.getValue());
	    }
	}

	// other entries
	while (iterator.hasNext()) {
	    Map.Entry entry = (Map.Entry) iterator.next();
	    String name = (String) entry.getKey();
	    if (this.isSensitiveArgument(name)) {
		buffer.append(", " + name + "=********");
	    } else {
		buffer.append(", " + name + "=" + entry.getValue());
	    }
	}
	buffer.append("}");

	auditLogger.logrb(
	    Level.INFO, 
	    this.getClass().getName(), 
	    "audit",
	    RESOURCE_BUNDLE_NAME, 
	    I_AUDIT_MESSAGE, 
	    new Object[] {
		result,
		this.jobName,
		this.context,
		buffer.toString()
	    });
    }

    /**
     * Returns true if the given argument is considered sensitive
     * which means we must not include its name and values in the
     * audit log record.
     * @param argumentName the argument name
     * @return true if sensitive, false otherwise
     */
    protected boolean isSensitiveArgument(String argumentName) {
	Iterator iterator = this.sensitiveArguments.iterator();
	while (iterator.hasNext()) {
	    String sensitiveArgument = (String) iterator.next();
	    if (argumentName.startsWith(sensitiveArgument)) {
		return true;
	    }
	}
	return false;
    }
    
    /**
     * Sets this job's reference to the job
     * manager.
     * @param manager the current queue manager
     */    
    public void setJobManager(MiddleTierJobService manager){
	this.jobManager = manager;
    }
    
    /**
     * Handles the task of updating the underlying repossitory
     * @throws ESMException will generate ESM exception if unable to update
     */    
    public void updateJob() throws ESMException {
    	if (this.trackStatus) {
		jobPersistence.updateJob(this);
	}
    }
    
    /**
     * Sets the destianion
     * @return true if destinaion for job was successfully set, false if another
     * destinaiton has already claimed the job
     * @throws ESMException will generate ESM exception if failed to set
     * the destination for any other reason
     */    
    public boolean setDestination() throws ESMException {
	
	try {
	    return jobPersistence.setDestinationForJob(this.jobID, 
		jobManager.getJobDestinationKeys());
	} catch (java.rmi.RemoteException re) {
	    tracer.exceptionESM(this, Level.SEVERE, 
		"RMI exception calling job manager", re);
	    throw new ESMException(SharedResult.JOB_MANAGER_RMI_EXCEPTION, re);
	}
    }

    /**
     * Sets the status & Completion status and updates the underlying repossitory
     * persistence.
     * @param status the new status
     * @param completionStatus an application specific completion status
     * @param completionCode the error code that came from an application
     * @throws ESMException will generate ESM exception if unable to 
     * set or update
     * @see JobStatus
     */    
    public void setStatusAndUpdateJob(String status, String completionStatus, 
	String completionCode) throws ESMException {
	
	ESMResult result = super.setStatus(status, completionStatus, 
	    completionCode);
	if (SharedResult.INVALID_STATUS_CHANGE.equals(result)) {
	    throw new InvalidStatusChangeException((InvalidStatusChange) result);
	}
	
	updateJob();
    }
	 
    /**
     * public method that indicates that this job is distributable
     * @return if this job is distributable
     */
    public boolean isDistributable() {
	return this.distributable;
    }
    
    /**
     * Sets the JobID of this job instance
     * @param jobID the job id
     */
    public void setJobID(String jobID){
	this.jobID=jobID;
    }
    
    /**
     * Returns the job Name 
     * @return String the job name
     */
    public String getJobName(){
	return jobName;
    }
    /**
     * Set the JobName for this job istance
     * @param jobName The name of the job to be set
     */
    public void setJobName(String jobName){
	this.jobName=jobName;
    }
    /**
     * Returns the ParentJob ID
     * @return String the parent job id
     */	
    public String getParentJobID(){
	return parentJobID;
    }
     /** 
      * Set the ParentJobID for this job istance
      * @param parentJobID the parend job's id
      */
    public void setParentJobID(String parentJobID){
	this.parentJobID=parentJobID;
    }
    /**
     * Return the job destination type.
     * @return String the job destiation type
     */
    public String getJobDestinationType(){
	return jobDestinationType;
    }
    /**
     * Set the job distination type for this job istance
     * @param jobDestinationType the job destination
     */
    public void setJobDestinationType(String jobDestinationType){
	this.jobDestinationType=jobDestinationType;
    }
    /** 
     * Returns the job owner type
     * @return String the job owner type
     */
    public String getJobOwnerType(){
	return jobOwnerType;
    }
    /**
     * Set the owner type for this job instance
     * @param jobOwnerType type of job's owner
     */
    public void set(String jobOwnerType){
	this.jobOwnerType=jobOwnerType;
    }
    /** 
     * Returns the job Complete Status
     * @return String the jobs completion status
     * @see JobStatus
     */
    public String getCompletionStatus(){
	return completionStatus;
    }
    /**
     * Set the job complete status for this job istance
     * @param completionStatus new completion status
     */
    public void setCompletionStatus(String completionStatus){
	this.completionStatus=completionStatus;
    }
    /**
     * Returns the Job Completion Code
     * @return String the job completion code
     * @see JobCompletionCode
     */
    public String getCompletionCode(){
	return completionCode;
    }
    /**
     * Set the job complete code for this job istance
     * @param completionCode the code to be set
     */
    public void setCompletionCode(String completionCode){
	this.completionCode=completionCode;
    }
    /**
     * Returns the notify string
     * @return String the notification string
     */
    public String getNotify(){
	return notify;
    }
    /**
     * Set the notify string for this Job instance
     * @param notify the notification string
     */
    public void setNotify(String notify){
	this.notify=notify;
    }
    /**
     * Returns the name of the owner of this job
     * @return String the owner of this job 
     */
    public String getOwner(){
	return owner;
    }
    /**
     * Set the owner name for this job instance
     * @param owner the name of job owner
     */
    public void setOwner(String owner){
	this.owner=owner;
    }
    /**
     * Returns the job Name
     * @return String the name of this job instance
     */
    public String getName(){
	return name;
    }
    /**
     * Set the name for this job
     * @param name the name of this job
     */
    public void setName(String name){
	this.name=name;
    }
    /**
     * Returns the caption string of this job
     * @return String the caption string
     */
    public String getCaption(){
	return caption;
    }
    /**
     * Set the Caption string for this job istance
     * @param caption the caption string
     */
    public void setCaption(String caption){
	this.caption=caption;
    }
    /**
     * Returns the description string fof the job
     * @return String the description string
     */
    public String getDescription(){
	return description;
    }
    /**
     * Set the description string for this job istance
     * @param description the description string
     */
    public void setDescription(String description){
	this.description=description;

    }
    /**
     * Return the percent complate of this job
     * the value would be from 0 to 100 indicating the percentage completed.
     * @return int the percent of completion
     */
    public int getPercentComplete(){
	return percentComplete;
    }
    /**
     * Set the Percent Complete for  this job instance
     * @param percentComplete the percentage of completion of this job
     */
    public void setPercentComplete(int percentComplete){
	this.percentComplete=percentComplete;
    }
    /**
     *
     * Returns the job end time
     * @return Date the end time
     */
    public Date getEndTime(){
	return endTime;
    }
    /**
     *
     * Set the job end time for this job instance
     * @param endTime the date & time completed
     */
    public void setEndTime(Date endTime){
	this.endTime=endTime;
    }
    
    /**
     * Returns the localized time when the status of
     * the job is udpated. 
     *
     * @return Date the local time of the last status update
     */
    public Date getStatusUpdateTime(){
	return statusUpdateTime;
    }

    /** 
     * Sets the localized time when the status of
     * the job is updated.
     *
     * @param statusUpdateTime the status update time
     */
    public void setStatusUpdateTime(Date statusUpdateTime){
	this.statusUpdateTime = statusUpdateTime;
    }

    /**
     * Returns the Maximum number of seconds the job could run for
     * @return int the maximum seconds the job can run for
     */    
    public int getMaxRunDuration(){
	return maxRunDuration;
    }
    /**
     * Set the maximum run duration (in seconds) for this job Instance
     * @param maxRunDuration the max run time in seconds
     */
    public void setMaxRunDuration(int maxRunDuration){
	this.maxRunDuration=maxRunDuration;
    }
    /**
     * Returns the date and time the job was submitted for processing
     * @return Date the submited time
     */
    public Date getTimeSubmitted(){
	return timeSubmitted;
    }
    /**
     * Setters the date and time the job was submitted for processing
     * @param timeSubmitted the time this job was submited
     */
    public void setTimeSubmitted(Date timeSubmitted){
	this.timeSubmitted=timeSubmitted;
    }
    /**
     * Returns the StartTime off the job
     * @return Date the start time
     */
    public Date getStartTime(){
	return startTime;
    }
    /**
     * set the local time that the job should start running at
     * @param startTime the start time
     */
    public void setStartTime(Date startTime){
	this.startTime=startTime;
    }
    /**
     * Returns the elapsed time
     * @return Date the elapsed time
     */
    public Date getElapsedTime(){
	return elapsedTime;
    }
    /**
     * Set the elapsed time
     * @param elapsedTime total elapsed time
     */
    public void setElapsedTime(Date elapsedTime){
	this.elapsedTime=elapsedTime;
    }
    /**
     * Returns the localized time when this job is due to sucomplete
     * @return Date the time this job is due to complete
     */
    public Date getUntilTime(){
	return untilTime;
    }
    /**
     * set the local time when a timed job is due to complete
     * @param untilTime the until time for this job
     */
    public void setUntilTime(Date untilTime){
	this.untilTime=untilTime;
    }
    /**
     * Return the means of what priority the job is running at
     * @return priority the priority of the job
     */
    public int  getPriority(){
	return priority;
    }
    /**
     *
     * Set the Priority for this job Instance as being
     * an integer value
     * @param priority job priority
     */
    public void setPriority(int priority){
	this.priority=priority;
    }
    /**
     * Get the date/time that the load on the resource was started
     * @return Date the local date of when the job was installed
     */
    public Date getInstallDate(){
	return installDate;
    }
    /**
     * Set the load date for this job instance
     * @param installDate the date when this job's load date/time
     */
    public void setInstallDate(Date installDate){
	this.installDate=installDate;
    }
    /**
     * Get the name of the asset this job used/consumed
     * @return String the name of the asset this job consumed
     */
	public String getAssetName(){
			return assetName;			
	}
	/**
	 * Set the assetName for this job instance
	 * @param assetName name of asset this job consumed
	 */
	public void setAssetName(String assetName){
			this.assetName=assetName;
	}

    /**
     * Returns a JobPersistence representing this job
     * @return JobPersistence
     */
    public JobPersistence getJobPersistence() {
	return this.jobPersistence;
    }

    /** Displays information about this job */
    public String toString() {
	return "ServiceJob with name " + this.jobName + " and ID " + this.jobID;
    }

    /**
     * This is a useful method to dump the fields from a object.  It makes
     * a nice table of the fields and values it finds.
     * 
     * @param o the ojbect to dump the fields for
     */
    public static void dumpFields(Object o) {
	dumpFields(o, 3);
    }

    public static void dumpFields(Object o, int stopDepth) {
	Class c = o.getClass();
	tracer.fineESM(o, "DUMP FIELDS stopDepth:"+stopDepth);

	int classDepth = 1;
	while (c != null) {
	    tracer.fineESM(o, "  ["+c.getName()+"] depth:"+classDepth);
	    Field fields[] = c.getDeclaredFields();
	    int longestName = 0;

	    String space = " ";
	    String spaces = " +";

	    for (int i = 0; i < fields.length; i++) {
		fields[i].setAccessible(true);
		if (fields[i].getName().length() > longestName) {
		    longestName = fields[i].getName().length();
		}
	    }
	    for (int i = 0; i < fields.length; i++) {
		Object value = null;
		try {
		    value = fields[i].get(o);
		} catch (IllegalAccessException iae) {
		    value = "[field not public)]";
		}
		if (value instanceof String[]) {
			String[] valArr = (String[])value;
			tracer.fineESM(o, fill(fields[i].getName(), longestName)+" = { ");
			for (int j = 0; j < valArr.length; j++) {
			    tracer.fineESM(o, fill(spaces, longestName) + valArr[j]);	
			}
			tracer.fineESM(o, fill(space, longestName) + "}");
		} else {
		    tracer.fineESM(o, fill(fields[i].getName(), longestName)+" = " + value);
		}
	    }
	    c = c.getSuperclass();
	    classDepth++;
	    if (classDepth == stopDepth) {
		break;
	    }
	}
	tracer.fineESM(o, "DUMP FIELDS COMPLETE");
    }

    /**
     * Pads a string with spaces up to the given size
     */
    private static String fill(String value, int size) {
	StringBuffer buff = new StringBuffer(value);
	while (buff.length() < size) {
	    buff.append(" ");
	}
	return buff.toString();
    }

    /** Renders the arguments for the system log with sensitive values masked */
    private Object loggableArguments() {
	if (arguments == null) {
	    return null;
	}
	if (sensitiveArguments == null) {
	    return "Removed (sensitive arguments could not be identified)";
	}
	StringBuffer buffer = new StringBuffer("{");
	Iterator iterator = arguments.entrySet().iterator();
	while (iterator.hasNext()) {
	    Map.Entry entry = (Map.Entry) iterator.next();
	    String name = String.valueOf(entry.getKey());
	    if (buffer.length() > 1) {
		buffer.append(", ");
	    }
	    if (this.isSensitiveArgument(name)) {
		buffer.append(name + "=********");
	    } else {
		buffer.append(name + "=" + entry.getValue());
	    }
	}
	buffer.append("}");
	return buffer.toString();
    }

    /** Write job log details to system log file */
    private void log( Level level )
    {
        ServiceLogUtil.lognTrace( level,
            "F_SERVICEJOB_DETAILS.ARG",
        	new Object[] { jobName == null ? "No JobName" : jobName,
                       this.getClass().getName(),
                       context,
                       loggableArguments(),
                       jobID == null ? " " : jobID,
                       jobStatus == null ? " " : jobStatus,
                       opStatus == null ? " " : opStatus,
                       trackStatus ? "True" : "False",
                       completionStatus == null ? " " : completionStatus,
                       completionCode == null ? " " : completionCode } );
    }

    /** Write job log details to system log file */
    private void logExp( Level level, String exceptionDetails )
    {
        ServiceLogUtil.lognTrace( level,
            "F_SERVICEJOB_DETAIL_EXCEPTION.ARG",
        	new Object[] { jobName == null ? "No JobName" : jobName,
                       exceptionDetails,
                       this.getClass().getName(),
                       context,
                       loggableArguments(),
                       jobID == null ? " " : jobID,
                       jobStatus == null ? " " : jobStatus,
                       opStatus == null ? " " : opStatus,
                       trackStatus ? "True" : "False",
                       completionStatus == null ? " " : completionStatus,
                       completionCode == null ? " " : completionCode } );
    }
}
