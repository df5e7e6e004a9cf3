package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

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
 * An abstract class defining a DSP job and its CIM representation.
 */
public abstract class DspJob  {
    private static final String CLASSNAME = "DspJob";


    // Classnames
    private static final String DSP_CLASSNAME =
                                "SunStorEdge_DSPStorageSystem";
    private static final String DSP_CONCRETE_JOB = "SunStorEdge_DspConcreteJob";
    private static final String JOB_MODIFY_MODULE =
                                "ModifySunStorEdge_DSPConcreteJob";
    private static final String OWNING_JOB_ELEMENT_CLASS =
                                "SunStorEdge_DSPOwningJobElement";
    private static final String DEPENDENT = "OwnedElement";
    private static final String ANTECEDENT = "OwningElement";
    private static final String AFFECTED_JOB_ELEMENT_CLASS =
                                "SunStorEdge_DSPAffectedJobElement";
    private static final String AFFECTED = "AffectedElement";
    private static final String AFFECTING = "AffectingElement";

    // Property names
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

    // The following status values are from the OperationalStatus CIM enum:
    public static final String STATUS_ABORTED = "Aborted";
    public static final String STATUS_COMPLETED = "Completed";
    public static final String STATUS_DORMANT = "Dormant";
    public static final String STATUS_ERROR = "Error";
    public static final String STATUS_OK = "OK";
    public static final int STATUS_ABORTED_INT = 14;
    public static final int STATUS_COMPLETED_INT = 17;
    public static final int STATUS_DORMANT_INT = 15;
    public static final int STATUS_ERROR_INT = 6;
    public static final int STATUS_OK_INT = 3;
    static final String GENERIC_DESCRIPTION = "Unspecified description";
    static final String GENERIC_NAME = "DspJob";
    static final String GENERIC_ERROR = "Unspecified error";


    // Timestamp format which, together with the job number, forms the
    // job's InstanceID key.
    static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd_HH:mm:ss.S";

    private static int jobCount = 0;


    private ArrayObject dsp;
    private CIMObjectPath cimJobPath;
    private CIMObjectPath owningJobPath;

    /**
     * InstanceID of the corresponding CIM Object Path
     */
    private String cimJobId;

    /**
     * CIM Instance of this job
     */
    CIMInstance cimJob;

    /**
     * Class for Concrete Job, factored as string for propagation to
     * subclasses
     */
    private String cimConcreteJobSubclass =
                                        new String(DSP_CONCRETE_JOB);

    /**
     * The CIM "Description" property for this job, defaulted to a
     * generic description, and set by the user.
     */
    private String cimDescription = new String(GENERIC_DESCRIPTION);

    /**
     * The CIM "Name" property for this job, defaulted thus,
     * and set by the user.
     */
    private String cimJobName = new String(GENERIC_NAME);

    /**
     * Name of the DSP this job will access.  Set in the constructor
     */
    private String dspName = null;

    /**
     * References to the CIM objects this job will modify
     */
    private Vector affectedElements = new Vector();

    /**
     * References to the CIM associations this job has objects in
     */
    private Vector affectedElementAssociations = new Vector();

    /**
     * Job percentage completed
     */
    private int percentComplete = 0;

    /**
     * Date/time at which the job was initiated.
     * Initial value is 0 (epoch)
     */
    private long startTime = 0;

    /**
     * Delete the job from the cache when it's done?
     * Default is false
     */
    private boolean deleteOnCompletion = false;

    /**
     * Has the user killed this task off?
     */
    private boolean killed = false;

    /**
     * Has completion been asserted for this job?
     */
    private boolean completionSet = false;

    /**
     * Present status
     */
    private Vector statusVector = new Vector();

    /**
     * Text version of the job status
     */
    private String statusString = new String();

    /**
     * Text of the error (if applicable)
     */
    private String errorText = new String();

    // Property Accessors/Mutators

    /**
     * Return the ArrayObject of the DSP associated with this job object
     */
    public ArrayObject getDsp() {
        return (dsp);
    }

    /**
     * Set the CIM object path for this job
     */
    private void setCimJobPath(CIMObjectPath path) {
        cimJobPath = path;
    }

    /**
     * Get the CIM object path for this job
     */
    public CIMObjectPath getCimJobPath() {
        return (cimJobPath);
    }

    /**
     * Set the CIM object path for the "owning" job/elements instance
     */
    private void setOwningJobPath(CIMObjectPath path) {
        owningJobPath = path;
    }

    /**
     * Get the CIM object path for the "owning" job/elements instance
     */
    public CIMObjectPath
    getOwningJobPath() {
        return (owningJobPath);
    }

    /**
     * Set the CIM instance ID for this job
     */
    private void setCimJobId(String id) {
        cimJobId = id;
    }

    /**
     * Returns the CIM instance ID for this job
     */
    public String getCimJobId() {
        return (cimJobId);
    }

    /**
     * Set the CIM instance for this job
     */
    private void setCimJob(CIMInstance job) {
        cimJob = job;
    }

    /**
     * Return the CIM instance for this job
     */
    public CIMInstance getCimJob() {
        return (cimJob);
    }

    /**
     * Set the DSP name for this job
     */
    private void setDspName(String name) {
        dspName = name;
    }

    /**
     * Return the DSP name for this job
     */
    protected String getDspName() {
        return (dspName);
    }

    /**
     * Will return a Vector of object paths for the various objects
     * that are "owned" by this DspJob.  This Vector should be maintained
     * by the subclass.
     */
    protected Vector getAffectedElements() {
        return (affectedElements);
    }

    /**
     * Establishes a Vector of object paths for the various objects
     * that are "owned" by this DspJob.  This Vector should be maintained
     * by the subclass.
     */
    protected void setAffectedElements(Vector affectedElements) {
        // A null argument is ignored, so the existing list is kept and never becomes null.
        if (affectedElements == null) {
            return;
        }

        this.affectedElements = affectedElements;
    }

     /**
      * Will return a Vector of object paths for the various associations
      * in which this DspJob participates.
      * This Vector should be maintained
      * by the subclass.
      */
     protected Vector getAffectedElementAssociations() {
         return (affectedElementAssociations);
     }

     /**
      * Establishes a Vector of object paths for the various associations
      * in which this DspJob participates.
      * This Vector should be maintained
      * by the subclass.
      */
     protected void setAffectedElementAssociations(Vector
                                                   affectedElementAssociations) {
         if (affectedElementAssociations == null) {
             return;
         }

         this.affectedElementAssociations = affectedElementAssociations;
     }

    /**
     * Will set the percent completion value in both Java and CIM
     */
    protected synchronized void setPercentComplete(int percent) {

        // Update the elapsed time part of the CIM object
        if (percentComplete < 100) {
            updateElapsedTime();
        }

        // Update the CIM/Java objects

        percentComplete = percent;

        updateCimPercentComplete(percent);
    }

    /**
     * Will get the percent completion value as saved in Java
     */
    public int getPercentComplete() {
        return (percentComplete);
    }

    /**
     * Set the date/time at which this job was initiated on the DSP
     *
     * @param date the Date when the request was initiated.
     */
    protected void setStartTime(Date date) {
        startTime = date.getTime();
    }

    /**
     * Get the date/time stamp for this job as a long.
     *
     * @return a long containing the start time of the job in
     * milliseconds since the epoch.
     */
    public long getStartTime() {
        return (startTime);
    }

    /**
     * Set the "Delete On Completion" (DOC) flag for the associated job.
     * Initial value is "false"
     */
    protected void setDeleteOnCompletion(boolean flag) {

        deleteOnCompletion = flag;
    }

    /**
     * Get the "Delete On Completion" (DOC) flag
     * for the associated job.
     */
    protected boolean getDeleteOnCompletion() {
        return (deleteOnCompletion);
    }

    /**
     * Mark whether this job was killed
     */
    protected void setKilled(boolean flag) {
        killed = flag;
    }

    /**
     * Was this job killed?
     */
    protected boolean isKilled() {
        return (killed);
    }

    /**
     * Sets the "this job is complete" flag
     */
    protected void setCompletionSet() {
        completionSet = true;
    }

    /**
     * Does the job have the "completion asserted" flag set?
     */
    public boolean isCompletionSet() {
        return (completionSet);
    }

    /**
     * Set the status vector associated with this job
     */
    protected void setStatusVector(Vector newStatusVector) {
        statusVector = newStatusVector;
    }

    /**
     * Get the status vector associated with this job
     */
    protected Vector getStatusVector() {
        return (statusVector);
    }

    /**
     * Set the human-readable status text
     */
    protected void setStatusString(String newStatusString) {
        statusString = newStatusString;
    }

    /**
     * Get the status text associated with this job
     */
    protected String getStatusString() {
        return (statusString);
    }

    /**
     * Set the status text associated with an error condition
     */
    protected void setErrorText(String newErrorText) {
        errorText = newErrorText;
    }

    /**
     * Get the error text associated with this job
     */
    protected String getErrorText() {
        return (errorText);
    }

    /**
     * The principal constructor, establishes default Job information and
     * registers the job with the job modify module.
     *
     * @param dsp the ArrayObject (i.e. DSP) of interest.
     */
    public DspJob(ArrayObject dsp) {

        final String METHOD = "Constructor";

        Trace.info(this, METHOD, new StringBuffer()
                                  .append(" Begin - hostname = ")
                                  .append(dsp.getHost()).toString());

        // Perform preliminary setup

        calculateDspName(dsp);
        // "N/A" stands in until createCimJob assigns the real InstanceID. The trace in
        // calculateDspName runs before this line and therefore shows null.
        setCimJobId(new String("N/A"));
        setCimJob(null);

        // Remember the DSP for this job
        this.dsp = dsp;

        // Store off this job to the ModifySunStorEdge_DSPConcreteJob
        // module

        ModifySunStorEdge_DSPConcreteJob
            jobMod =
            (ModifySunStorEdge_DSPConcreteJob)
            ModifyBroker.getInstance().getModule(
                        dsp.getHost(),
                        JOB_MODIFY_MODULE);

        // If no modify module is registered for this host, the job is never tracked, and
        // deleteJob's removal likewise does nothing.
        if (jobMod != null) {
            jobMod.addNewJobToList(this);
        }

        Trace.info(this, METHOD, " End");
    }

    /**
     * Creates the CIM components associated with the present job.
     *
     * @param affectedElements references to the CIM objects which
     *        will see changes as a result of this task.
     *
     * @return the CIM object path for this job
     *
     * @throws a CIMException on a failure
     */
    public synchronized CIMObjectPath
    createCimJob(String nameSpace,
                 CIMObjectPath configurationService,
                 Vector affectedElements)
        throws CIMException {
        final String METHOD = "createCimJob";

        Trace.info(this, METHOD, new StringBuffer()
                                     .append(" Begin - concreteJobSubclass = ")
                                     .append(getCimConcreteJobSubclass())
                                     .toString());



        // Create the affected Element associations here...
        Vector associations = getAffectedElementAssociations();

        // This check runs before the job counter is bumped, so a call without a configuration
        // service uses up no job number and creates no cache objects.
        if (configurationService == null) {
            Trace.error(this, METHOD, " No job owner (storageConfigurationService) "+
                         "passed in. ");
            CIMException failure =
                new CIMException(CIMException.CIM_ERR_FAILED);
            failure.setDescription("Internal error: no ConfigurationService " +
                                   "supplied.");
            throw (failure);
        }

        // Establish affected elements
        setAffectedElements(affectedElements);

        // The job number, appended to the timestamp, makes this job's
        // CIM InstanceID unique.
        int thisJobNum;
        synchronized (DspJob.class) {
            thisJobNum = jobCount++;
        }

        // Get the current date and time.  Careful!  This date should correspond
        // to an instant *before* the job was submitted to the device.

        Date now = new Date();

        // Create a Job instance

        // Look up the concrete job class; if it is missing, we fail.
        CIMObjectPath newJobPath =
                new CIMObjectPath(getCimConcreteJobSubclass());
        newJobPath.setNameSpace(nameSpace);

        CIMClass jobClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).
                                         getClass(newJobPath, false,
                                                  true, true, null);

        if (jobClass == null) {
            Trace.error(this, METHOD,
                        " Unable to create new DspJob - null job class");
            CIMException failure =
                new CIMException(CIMException.CIM_ERR_FAILED);
            failure.setDescription("Internal error: Failed getClass.");
            throw (failure);
        }

        // Create the instance

        CIMInstance dspJob = jobClass.newInstance();
        setCimJob(dspJob);


        // Populate the important, generic properties

        dspJob.setProperty(DESCRIPTION,
                             new CIMValue(getCimDescription()));

        // OperationalStatus
        Vector statusVector = new Vector();
        statusVector.add(new UnsignedInt16(STATUS_OK_INT));
        dspJob.setProperty(OPERATIONAL_STATUS,
                           new CIMValue(statusVector,
                           new CIMDataType(16)));
        dspJob.setProperty(JOB_STATUS,
                             new CIMValue(STATUS_OK));
        // The start time must be set before updateElapsedTime below, because ElapsedTime is
        // computed as the current time minus startTime.
        setStartTime(now);
        // Set StartTime
        dspJob.setProperty(START_TIME,
                           new CIMValue(new CIMDateTime(now),
                           new CIMDataType(CIMDataType.DATETIME)));
        // Set TimeSubmitted
        dspJob.setProperty(TIME_SUBMITTED,
                           new CIMValue(new CIMDateTime(now),
                           new CIMDataType(CIMDataType.DATETIME)));
        updateElapsedTime();
        // Update this instance's PercentComplete
        updateCimPercentComplete(0);
        // The CIM DeleteOnCompletion value mirrors whatever setDeleteOnCompletion stored before
        // this call. If it was never called, it is false.
        Boolean delFlag = new Boolean(getDeleteOnCompletion());
        // Set DeleteOnCompletion
        dspJob.setProperty(DELETE_ON_COMPLETION,
                           new CIMValue(delFlag,
                           new CIMDataType(CIMDataType.BOOLEAN)));
        // Set ErrorCode
        dspJob.setProperty(ERROR_CODE,
                           new CIMValue(new UnsignedInt16(0),
                           new CIMDataType(CIMDataType.UINT16)));
        // Set ErrorDescription
        dspJob.setProperty(ERROR_DESCRIPTION,
                           new CIMValue(""));
        // Set TaskFailureCount
        dspJob.setProperty("TaskFailureCount",
                           new CIMValue(new UnsignedInt16(0),
                           new CIMDataType(CIMDataType.UINT16)));

        // InstanceID is generated from the timestamp and job count
        // associated with this execution.

        SimpleDateFormat dateFormat =
                        new SimpleDateFormat(DATE_FORMAT_PATTERN);
        StringBuffer idBuffer = new StringBuffer();
        // With DATE_FORMAT_PATTERN the ID comes out as year.month.day_hour:minute:second.millis
        // followed by "_" and the job number. For example, the job numbered 7 ends in "_7". Two
        // jobs in the same millisecond still differ by that number.
        idBuffer = dateFormat.format(now, idBuffer, new FieldPosition(0));

        String jobId = new String(idBuffer.toString() + "_" + thisJobNum);
        setCimJobId(jobId);

        // Set InstanceID
        dspJob.setProperty(INSTANCE_ID, new CIMValue(jobId));

        // Set the Name attribute to the job's name
        dspJob.setProperty(NAME,
                             new CIMValue(getCimJobName()));

        // Set SystemName to DSP hostname
        dspJob.setProperty(SYSTEM_NAME,
                             new CIMValue(getDsp().getHost()));

        // Add the instance to the synthetic cache
        RequestBroker.getInstance().addSyntheticCacheInstance(dspJob);

        // Create the association between the
        // SunStorEdge_StorageConfigurationService and the DSP job

        // Check:  configurationService should be a properly formed
        // CIMObjectPath for the ConfigurationService instance associated with
        // the job that's calling.

        CIMObjectPath owningJobTemplate =
                new CIMObjectPath(OWNING_JOB_ELEMENT_CLASS);
        owningJobTemplate.setNameSpace(nameSpace);

        CIMClass owningJobClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).
                                         getClass(owningJobTemplate,
                                                  false,
                                                  true,
                                                  true, null);

        if (owningJobClass == null) {
            Trace.error(this, METHOD,
                        " Unable to create association");
            CIMException failure =
                new CIMException(CIMException.CIM_ERR_FAILED);
            failure.setDescription("Internal error: Failed getClass.");
            throw (failure);
        }

        CIMInstance owningJob = owningJobClass.newInstance();

        // This changes the caller's configurationService path in place.
        configurationService.setNameSpace(nameSpace);
        owningJob.setProperty(ANTECEDENT,
                              new CIMValue(configurationService));

        // dependent is the job's own path
        CIMObjectPath dspJobPath = dspJob.getObjectPath();
        dspJobPath.setNameSpace(nameSpace);
        owningJob.setProperty(DEPENDENT, new CIMValue(dspJobPath));

        CIMObjectPath owningJobPath = owningJob.getObjectPath();
        owningJobPath.setNameSpace(nameSpace);

        RequestBroker.getInstance().addSyntheticCacheInstance(owningJob);

        // Establish associations between the job and all affected
        // objects.

        if (affectedElements != null) {

            Iterator it = affectedElements.iterator();

            while (it.hasNext()) {

                CIMObjectPath affectedElement = (CIMObjectPath) it.next();
                CIMObjectPath affectedJobTemplate =
                    new CIMObjectPath(AFFECTED_JOB_ELEMENT_CLASS);
                affectedJobTemplate.setNameSpace(nameSpace);

                CIMClass affectedJobClass = ((CIMOMHandle)
                                             SunStorEdge_DSPProvider.cimom).
                                             getClass(
                                             affectedJobTemplate,
                                             false,
                                             true,
                                             true, null);

                if (affectedJobClass == null) {
                    Trace.error(this, METHOD, " " +
                                getCimJobId() +
                                " Unable to create associations ");
                    CIMException failure =
                        new CIMException(CIMException.CIM_ERR_FAILED);
                    failure.setDescription("Internal error: Failed getClass.");
                    throw (failure);
                }

                CIMInstance affectedJob = affectedJobClass.newInstance();

                // AffectingElement is the job's own path
                affectedJob.setProperty(AFFECTING,
                                        new CIMValue(dspJobPath));

                // AffectedElement is affectedElement

                newJobPath.setNameSpace(nameSpace);

                affectedJob.setProperty(AFFECTED,
                                        new CIMValue(affectedElement));

                // Add the association to the object for
                // future adjustment, should the need arise.

                associations.add(affectedJob.getObjectPath());

                RequestBroker.getInstance().addSyntheticCacheInstance(affectedJob);

                Trace.info(this, METHOD, " " +
                                        getCimJobId() +
                                        " AffectedJob association created ");
            }
        }

        // Inform the world

        try {

            String [] logArgs = new String[3];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();
            logArgs[2] = getCimDescription();

            LogAPI.staticLog("DSP_JOB_CREATED", logArgs, null);

        } catch (Exception logEx) {
            // Logging failures are intentionally ignored
        }

        // The complete membership for the DspJob object is populated.
        // Assign the corresponding CIMObjectPath for the job and return it.

        dspJobPath.setNameSpace("");
        setCimJobPath(dspJobPath);
        setOwningJobPath(owningJobPath);

        Trace.info(this, METHOD, " End");

        return (dspJobPath);
    }

    /**
     * The constructor calls this before this.dsp is assigned, so it must not use getDsp(). It
     * looks the name up from the first DSPStorageSystem instance in the root\se6x20 namespace and
     * does not use its argument.
     */
    private void calculateDspName(ArrayObject dsp) {
        final String METHOD = "calculateDspName";

        String name = null;

        Trace.info(this, METHOD, " Begin ");

        try {
            // Retrieve DSP name

            // Get a list of DSP instances
            CIMObjectPath dspPath =
                new CIMObjectPath(DSP_CLASSNAME);
            dspPath.setNameSpace("\\root\\se6x20\\");
            CIMClass dspClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).
                getClass(dspPath, false,
                         true, true, null);

            if (dspClass == null) {
                CIMException failure =
                    new CIMException(CIMException.CIM_ERR_FAILED);
                failure.setDescription("Internal error: Failed getClass.");
                throw (failure);
            }

            CIMInstance [] dspArray =
                RequestBroker.getInstance().enumerateInstances(dspPath,
                                                               false, false,
                                                               true, null,
                                                               dspClass);


            // If there are no instances, name stays null and the finally block substitutes
            // "Unknown".
            if (dspArray.length >= 1) {
                // Extract the name from this instance
                CIMProperty nameProp =
                    dspArray[0].getProperty("Name");

                name = (String) nameProp.getValue().getValue();

                Trace.info(this, METHOD, " Retrieved name = " + name);
            }

        } catch (Exception e) {
            // Just catch the error and go on
            Trace.info(this, " Took an exception while attempting"+
                         " to retrieve DSP name", e);
            // The finally block still runs after this return, so on any exception the DSP name
            // becomes "Unknown" rather than staying null.
            return;

        } finally {

            // Supply a name if lookup failed

            if (name == null) {
                name = new String("Unknown");
            }

            Trace.info(this, METHOD, " Job " + getCimJobId() +
                                     " will be created for DSP " + name);

            setDspName(name);
        }
    }

    /**
     * Will update the PercentComplete attribute of the CIM job
     */
    protected void
    updateCimPercentComplete(int percent) {

        final String METHOD = "updateCimPercentComplete";

        Trace.info(this, METHOD, " Begin ");

        // If there's no CIM job, return ASAP

        CIMInstance dspJob = getCimJob();

        if (dspJob != null) {

            // Send an event if warranted
            CIMCacheEvent modEvent = null;

            // Set up an event unless the percentage is zero
            if (percent != 0) {
                modEvent = new CIMCacheEvent(6,
                                             RequestBroker.getDevCache(),
                                             getDsp());
                // The "before" clone must be taken before setProperty below, or the event would
                // hold two identical copies.
                CIMInstance evtInst = (CIMInstance) dspJob.clone();
                modEvent.addInstance(evtInst);
                modEvent.addObjectPath(dspJob.getObjectPath());
            }

            // Update the property(ies)

            CIMValue percentWrapper =
                new CIMValue(new UnsignedInt16(percent),
                             new CIMDataType(CIMDataType.UINT16));

            try {
                dspJob.setProperty(PERCENT_COMPLETE, percentWrapper);

                Trace.info(this, METHOD, " Updated CIM percent complete "+
                             "attr to " + percent + "%");

            } catch (CIMException e) {
                // Intentionally ignored
            }

            // Post an event if needed

            if (modEvent != null) {

                // Add the new instance clone to the event
                modEvent.addInstance((CIMInstance) dspJob.clone());

                // Generate the modify event
                RequestBroker.getInstance().postEvent(modEvent);
            }

        } else {
            Trace.info(this, METHOD, " No CIM job to update");
        }

        Trace.info(this, METHOD, " End ");

    }

    /**
     * Will update the ElapsedTime attribute of the CIM job
     */
    protected void
    updateElapsedTime() {

        final String METHOD = "updateElapsedTime";

        Trace.info(this, METHOD, " Begin ");

        long currentTime = System.currentTimeMillis();

        // If there's no CIM job, nothing is updated

        CIMInstance dspJob = getCimJob();

        if (dspJob != null) {

            // Update the property

            try {
                dspJob.setProperty(ELAPSED_TIME,
                            new CIMValue(
                            new CIMDateTime(new Date(currentTime - startTime)),
                            new CIMDataType(CIMDataType.DATETIME)));
             } catch (CIMException e) {
                // Intentionally ignored
            }

        }

        Trace.info(this, METHOD, " End ");
    }

    /**
     * Update all attributes which are under the control of the clients
     * and user
     */
    protected void
    updateAttributes(SetRequest setRequest) throws CIMException {

        final String METHOD = "updateAttributes";

        Trace.info(this, METHOD, " Begin");

        // The Properties hold only string forms. TaskResults and TaskResultTypes take their actual
        // Vector values from setRequest.getPropertyValue instead.
        Properties props = setRequest.getProperties();

        // If there's no CIM job, return ASAP
        CIMInstance dspJob = getCimJob();

        if (dspJob != null) {

            // Post an event
            CIMCacheEvent modEvent = new CIMCacheEvent(
                                         6,
                                         RequestBroker.getDevCache(),
                                         getDsp());
            // The "before" clone is taken before any property below is changed.
            CIMInstance evtInst = (CIMInstance) dspJob.clone();
            modEvent.addInstance(evtInst);
            modEvent.addObjectPath(dspJob.getObjectPath());

            //  Description?
            String description = props.getProperty(DESCRIPTION);
            if (description != null) {
                dspJob.setProperty(DESCRIPTION,
                                   new CIMValue(description));
            }

            // Name?
            String name = props.getProperty(NAME);
            if (name != null) {
                dspJob.setProperty(NAME,
                                   new CIMValue(name));
            }

            // Notify - must reject updates
            // if JobStatus is "completed", "aborted" or "error"
            String notify = props.getProperty(NOTIFY);
            if (notify != null) {
                // The comparison ignores case. If it throws, the Description and Name changes
                // above have already been applied, and no modify event is posted for them.
                String status = (String) dspJob.getProperty(JOB_STATUS).
                                getValue().getValue();
                if (status.equalsIgnoreCase(STATUS_COMPLETED) ||
                    status.equalsIgnoreCase(STATUS_ABORTED) ||
                    status.equalsIgnoreCase(STATUS_ERROR)) {
                    throw new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED);
                } else {
                    // Update it
                    dspJob.setProperty(NOTIFY,
                                       new CIMValue(notify));
                }
            }

            // DeleteOnCompletion?
            String delOnCompletion = props.getProperty(DELETE_ON_COMPLETION);
            if (delOnCompletion != null) {
                // Only the string "true", in any letter case, yields true. Every other value,
                // including "yes" or "1", yields false.
                Boolean delFlag = new Boolean(delOnCompletion);
                setDeleteOnCompletion(delFlag.booleanValue());
                dspJob.setProperty(DELETE_ON_COMPLETION,
                                   new CIMValue(delFlag,
                                   new CIMDataType(CIMDataType.BOOLEAN)));
            }

            // PercentCompleted?
            String percentComplete = props.getProperty(PERCENT_COMPLETE);
            if (percentComplete != null) {
                // A non-numeric value throws NumberFormatException here, after the earlier
                // properties have been changed.
                setPercentComplete((new Integer(percentComplete)).intValue());

                // If the task is done, assert the bit in the OperationalStatus
                if ((new Integer(percentComplete)).intValue() == 100) {
                    Vector newProps = new Vector();
                    Vector statusVector = new Vector();
                    statusVector.add(new UnsignedInt16(STATUS_COMPLETED_INT));
                    newProps.add(new CIMProperty(OPERATIONAL_STATUS,
                                      new CIMValue(statusVector,
                                      new CIMDataType(16))));
                    dspJob.updatePropertyValues(newProps);
                }
            }

            // TaskFailureCount?
            String taskFailureCount = props.getProperty("TaskFailureCount");
            if (taskFailureCount != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskFailureCount",
                            new CIMValue(
                            new UnsignedInt16(taskFailureCount),
                            new CIMDataType(CIMDataType.UINT16))));
                dspJob.updatePropertyValues(newProps);
            }


            // TaskResults?
            String taskResults = props.getProperty("TaskResults");
            if (taskResults != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskResults",
                            new CIMValue((Vector)
                            setRequest.getPropertyValue("TaskResults"),
                            new CIMDataType(22))));
                dspJob.updatePropertyValues(newProps);
            }

            // TaskResultTypes?
            String taskResultTypes = props.getProperty("TaskResultTypes");
            if (taskResultTypes != null) {
                Vector newProps = new Vector();
                newProps.add(new CIMProperty("TaskResultTypes",
                            new CIMValue((Vector)
                            setRequest.getPropertyValue("TaskResultTypes"),
                            new CIMDataType(23))));
                dspJob.updatePropertyValues(newProps);
            }

            // Add the new instance clone to the event
            modEvent.addInstance((CIMInstance) dspJob.clone());
            // Generate the modify event
            RequestBroker.getInstance().postEvent(modEvent);
        }
    }

    /**
     * Perform the "resynch with cache" operation for this CIM job.
     * Currently only traces the call.
     */
    public synchronized void
    resynchWithCimCache() {
        final String METHOD = "resynchWithCimCache";

        Trace.info(this, METHOD, " Begin");
    }

    /**
    * Will determine whether a job needs to recycle.  Returns
    * true if either
    *
    * <p><ul>
    * <li>The job has been marked 100 percent complete
    * <li>The job's status shows completion or abort
    * </ul>
    */
    public synchronized boolean
    isComplete() {
        final String METHOD = "isComplete";

        Trace.methodBegin(this, METHOD);

        Iterator it = getStatusVector().iterator();

        while (it.hasNext()) {
            UnsignedInt16 statusInt16 = (UnsignedInt16) it.next();
            int statusVal = statusInt16.intValue();

            switch (statusVal) {
                case DspJob.STATUS_ABORTED_INT:
                    Trace.info(this, METHOD,
                                    " Aborted flag is set.  We're done.");
                    return(true);

                case DspJob.STATUS_COMPLETED_INT:
                    Trace.info(this, METHOD,
                                    " Completed flag is set.  We're done.");
                    return(true);

                // Other status bits are not of interest here
                case DspJob.STATUS_DORMANT_INT:
                case DspJob.STATUS_OK_INT:
                case DspJob.STATUS_ERROR_INT:
                default:
                    break;
            }
        }

        int percent = getPercentComplete();

        // This must be exactly 100. Values above 100 are not treated as complete.
        if (percent == 100) {
            Trace.info(this, METHOD,
                             " Job " + getCimJobId() +
                             " at 100% complete");

            return(true);
        }

        // Else, not done yet, we can tell from here
        Trace.info(this, METHOD,
                 " Job " + getCimJobId() +
                 " currently " + percent + " % complete.");
        return(false);
    }

    /**
    * Will mark this job with the given status.  It
    *
    * <p><ul>
    * <li>Sets the following attributes:
    *     <ul>
    *     <li>JobStatus
    *     <li>OperationalStatus
    *     <li>ErrorCode
    *     <li>ErrorDescription
    *     </ul>
    * <li>Generates an event for this CIM instance
    * <li>Logs the event
    * </ul>
    *
    * <p>
    * Any abort/error status bits that are already set are kept.
    */
    protected void
    setCompletion(int status,
                  String statusText,
                  boolean isCompleted) {
        final String METHOD = "setCompletion";

        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD,
                         " Status = " + status +
                         ", text = " + statusText +
                         ", completed = " + isCompleted);

        boolean isAborted = false;
        boolean isError = false;

        Vector newStatusVector = new Vector();
        String newStatusString = new String();
        String newErrorText = new String();

        // Quick return if there's no CIM object
        CIMInstance dspJob = getCimJob();

        if (dspJob == null) {
            Trace.error(this, METHOD, " Attempting to set invalid state for"+
                      " null job");
            // Returning here leaves the Java status, error text and completion flag unchanged,
            // because a job whose CIM instance was never created has nothing to store them in.
            return;
        }

        // Send an event
        CIMCacheEvent modEvent = new CIMCacheEvent(6,
                                                   RequestBroker.getDevCache(),
                                                   getDsp());
        CIMInstance evtInst = (CIMInstance) dspJob.clone();
        modEvent.addInstance(evtInst);
        modEvent.addObjectPath(dspJob.getObjectPath());

        // Look at the status bits that currently exist

        Iterator it = getStatusVector().iterator();

        while (it.hasNext()) {
            UnsignedInt16 statusInt16 = (UnsignedInt16) it.next();
            int statusVal = statusInt16.intValue();

            switch (statusVal) {

                case DspJob.STATUS_ABORTED_INT:
                    isAborted = true;
                    break;

                case DspJob.STATUS_COMPLETED_INT:
                    isCompleted = true;
                    break;

                case DspJob.STATUS_ERROR_INT:
                    isError = true;
                    break;

                case DspJob.STATUS_OK_INT:
                    // A Dormant value in the vector is traced as unsupported and otherwise
                    // ignored, so it is not carried into the new vector.
                    break;  // "OK" is the "fall through nothingness" status

                case STATUS_DORMANT_INT:
                default:
                    Trace.error(this, METHOD,
                                         " Job " + cimJobId +
                                         " currently has unsupported " +
                                         "status = " + statusVal);
                    Trace.error(this, METHOD,
                                         "   Valid values are: " +
                                         " OK (" + STATUS_OK_INT + ")" +
                                         ", COMPLETED (" +
                                                   STATUS_COMPLETED_INT + ")" +
                                         ", ERROR (" +
                                                   STATUS_ERROR_INT + ")" +
                                         ", and ABORTED (" +
                                                   STATUS_ABORTED_INT + ")");
                    break;
            }
        }

        Trace.info(this, METHOD,
                         " Existing job status:" +
                         "  Aborted = " + isAborted +
                         ", isError = " + isError);

        // Update the temporary status indicators with new input data

        switch (status) {

            case STATUS_ERROR_INT:
                if (isError == true) {
                    Trace.info(this, METHOD, " Trying"+
                             " to add 'error' to already errored job");
                } else {
                    isError = true;
                    Trace.info(this, METHOD, " Setting job"+
                               " to 'error'");
                }
                break;

            // An OK request never clears an existing Aborted or Error value. The vector then keeps
            // those values, and OK is added only when neither is set.
            case STATUS_OK_INT:
                // Basically, an "OK" won't stick if anything's not-OK...
                if ((isError == true) ||
                    (isAborted == true)) {
                    Trace.info(this, METHOD, " Attempting to"+
                               " add 'OK' to 'aborted/error' job - ignored");
                }
                break;

            case STATUS_ABORTED_INT:
                if (isAborted == true) {
                    Trace.info(this, METHOD, " Trying"+
                               " to add 'aborted' to already aborted job");
                } else {
                    isAborted = true;
                    Trace.info(this, METHOD, " Setting job"+
                               " to 'aborted'");
                }
                break;

            default:
                Trace.error(this, METHOD, " Attempting to"+
                          " set invalid state for job = " + cimJobId);
                // Any status other than Error, OK or Aborted returns before anything is stored, so
                // the completion flag passed in is not applied either.
                return;
        }

        // Build up the status vector
        String diagString = new String("");

        // The order of the new vector is always Completed, then Aborted, then Error, then OK. OK
        // appears only when neither Aborted nor Error is set. For example, kill() on a job already
        // in error yields Completed, Aborted, Error.
        if (isCompleted == true) {
            newStatusVector.add(new UnsignedInt16(STATUS_COMPLETED_INT));
            diagString = new String(diagString + " completed ");
        }

        if (isAborted == true) {
            newStatusVector.add(new UnsignedInt16(STATUS_ABORTED_INT));
            diagString = new String(diagString + " aborted ");
        }

        if (isError == true) {
            newStatusVector.add(new UnsignedInt16(STATUS_ERROR_INT));
            diagString = new String(diagString + " error ");
        }

        if (!isAborted && !isError) {
            newStatusVector.add(new UnsignedInt16(STATUS_OK_INT));
            diagString = new String(diagString + " ok ");
        }

        if (statusText == null) {
            if (isAborted == true) {
                statusText = new String(STATUS_ABORTED);
            } else if (isError == true) {
                statusText = new String(STATUS_ERROR);
            } else if (isCompleted == true) {
                statusText = new String(STATUS_COMPLETED);
            } else {
                statusText = new String(STATUS_OK);
            }
        }

        if (getStatusString().equals(new String())) {
            newStatusString = statusText;
        } else {
            newStatusString = new String(getStatusString() + " " + statusText);
        }

        if (isAborted == true) {
            newErrorText = new String(STATUS_ABORTED);
        } else if (isError == true) {
            newErrorText = new String(STATUS_ERROR);
        }

        // This final value is what goes into the status string and JobStatus. Aborted takes
        // precedence over Error, and anything else is reported as OK.
        if (isAborted == true) {
            newStatusString = new String(STATUS_ABORTED);
        } else if (isError == true) {
            newStatusString = new String(STATUS_ERROR);
        } else {
            newStatusString = new String(STATUS_OK);
        }

        Trace.info(this, METHOD,
                   " Updating status vector to " + diagString);
        // The Java fields are updated before the CIM properties, so the ErrorDescription and log
        // below read the values just set.
        setStatusVector(newStatusVector);

        Trace.info(this, METHOD,
                   " Updating status string to " + newStatusString);
        setStatusString(newStatusString);

        Trace.info(this, METHOD,
                   " Updating error text to    " + newErrorText);
        setErrorText(newErrorText);

        // Save to cache objects
        try {
            dspJob.setProperty(JOB_STATUS,
                               new CIMValue(newStatusString));
            dspJob.setProperty(OPERATIONAL_STATUS,
                               new CIMValue(newStatusVector,
                               new CIMDataType(16)));

            // Set the error code and description only when there
            // is error text

            if (!newErrorText.equals(new String())) {

                dspJob.setProperty(ERROR_CODE,
                                   new CIMValue(new UnsignedInt16(1),
                                   new CIMDataType(CIMDataType.UINT16)));
                dspJob.setProperty(ERROR_DESCRIPTION,
                                   new CIMValue(errorText));

            }
        } catch (Exception e) {
            // intentionally squelched
        }

        try {
            String [] logArgs = new String[3];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();
            logArgs[2] = statusString;

            LogAPI.staticLog("DSP_JOB_COMPLETED", logArgs, null);
        } catch (Exception logEx) {
            // Logging failures are intentionally ignored
        }

        // Set the completion asserted bit only if the job
        // is marked as completed.

        if (isCompleted == true) {
            setCompletionSet();
        }

        // Add the new instance clone to the event
        modEvent.addInstance((CIMInstance) dspJob.clone());

        // Generate the modify event
        RequestBroker.getInstance().postEvent(modEvent);

    }

    /**
     * Method for killing off a job.
     */
    protected synchronized void
    kill() {

        // Log the kill

        try {

            String [] logArgs = new String[2];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();

            LogAPI.staticLog("DSP_JOB_KILLED", logArgs, null);

        } catch (Exception logEx) {
            // Logging failures are intentionally ignored
        }

        // Kill the job, and set a
        // pseudo-"completion" asserted flag
        setKilled(true);

        setCompletion(STATUS_ABORTED_INT, null, true);

    }

    /**
    * Will delete the job from the CIM cache, assuming it is still
    * present
    */
    public synchronized void
    deleteJob() {
        final String METHOD = "deleteJob";

        Trace.info(this, METHOD, " Begin");

        // Remove the Jobs/Elements
        // and Affected Objects instances
        // from the caches.

        removeFromCimCache();

        // Remove the job from the ModifySunStorEdge_DSPConcreteJob
        // module.

        ModifySunStorEdge_DSPConcreteJob
            jobMod =
            (ModifySunStorEdge_DSPConcreteJob)
            ModifyBroker.getInstance().getModule(
                        dsp.getHost(),
                        JOB_MODIFY_MODULE);

        if (jobMod != null) {
            jobMod.removeJobFromList(this);
        }

        try {

            String [] logArgs = new String[2];
            logArgs[0] = getCimJobId();
            logArgs[1] = getDsp().getHost();

            LogAPI.staticLog("DSP_JOB_DELETED", logArgs, null);

        } catch (Exception logEx) {
            // Logging failures are intentionally ignored
        }
    }

    /**
    * Will remove the job from the CIM cache, assuming it is still
    * present
    */
    public synchronized void
    removeFromCimCache() {
        final String METHOD = "removeFromCimCache";

        Trace.info(this, METHOD, " Begin");

        // Remove the job
        CIMObjectPath jobPath = getCimJobPath();

        // Each path is null-checked, so this is harmless for a job whose createCimJob never ran or
        // failed part way. The association list is then empty or partial.
        if (jobPath != null) {
            RequestBroker.getInstance().deleteSyntheticCacheInstance(jobPath);
        }

        // Remove the Jobs/ConfigurationService
        CIMObjectPath owningJobPath = getOwningJobPath();

        if (owningJobPath != null) {
            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                                          owningJobPath);
            }

            // Remove the affected element associations

            Iterator it = getAffectedElementAssociations().iterator();

            while (it.hasNext()) {

                Trace.info(this, METHOD, " Removing AffectedJobAssociation ");
                CIMObjectPath
                        affected = (CIMObjectPath) it.next();

                RequestBroker.getInstance().deleteSyntheticCacheInstance(
                              affected);
            }


        Trace.info(this, METHOD, " Complete");
    }

    /**
     * Get the name of the concrete job subclass this object generates.
     */
    public String getCimConcreteJobSubclass() {
        return (cimConcreteJobSubclass);
    }

    /**
     * Used to set the name of the concrete job subclass this object generates.
     *
     * <p>
     *
     * Important:  this method must be called prior to the invocation of
     * createCimJob().  Otherwise, the object model will get mixed up.
     */
    public void setCimConcreteJobSubclass(String cimConcreteJobSubclass) {
        if (cimConcreteJobSubclass == null) {
            return;
        }

        this.cimConcreteJobSubclass = cimConcreteJobSubclass;
    }

    /**
     * Get the description string of this job.  Defaults to a generic
     * description, and set to the input value if provided by the user.
     */
    public String getCimDescription() {
        return (cimDescription);
    }

    /**
     * This method is used to set the description of the job.  If not used,
     * the generic description is kept.  Also directly sets the
     * Description property of the CIM job instance, if there is one.
     */
    public void setCimDescription(String cimDescription) {
        if (cimDescription == null) {
            return;
        }

        this.cimDescription = cimDescription;

        try {
            // Before createCimJob there is no CIM instance. getCimJob() is null, the resulting
            // exception is swallowed, and only the Java field changes. createCimJob later writes
            // the stored description.
            getCimJob().setProperty(DESCRIPTION,
                                  new CIMValue(this.cimDescription));
        } catch (Exception ex) {
            // Intentionally ignored
        }
    }

    /**
     * Retrieve the name of this job
     */
    public String getCimJobName() {
        return (cimJobName);
    }

    /**
     * Set the name of this job;  defaults to a generic, not-very-helpful
     * string
     */
    public void setCimJobName(String cimJobName) {
        if (cimJobName == null) {
            return;
        }

        // Unlike the description, this changes only the Java field. A job already created keeps
        // its earlier Name property.
        this.cimJobName = cimJobName;
    }

    /**
     * Checks whether the job has completed.  The criteria for completion
     * are predicated on each job's status output.
     */
    public abstract void checkForJobCompletion();

    /**
    * Add new affected elements, both to the list of affected
    * elements contained within the Java and to the CIM object model.
    */
    public void addAffectedElements(Vector affectedElements)
            throws CIMException {
        final String METHOD = "addAffectedElements";

        Trace.methodBegin(this, METHOD);

        // Generate associations for each element, making sure that we
        // don't add duplicates to the affected elements Vector.
        Vector curAffElem = new Vector(getAffectedElements());
        Vector curAffElemAssocs = new Vector
                                  (getAffectedElementAssociations());

        for (int i = 0; i < affectedElements.size(); i++) {
            // Duplicates are detected with equals on the object paths, both against existing
            // elements and against ones added earlier in this same call.
            if (!curAffElem.contains(affectedElements.get(i))) {
                // not already present
                curAffElem.add(affectedElements.get(i));
                // Get & check definition
                CIMObjectPath affectedJobPath = new CIMObjectPath(
                        AFFECTED_JOB_ELEMENT_CLASS);
                // This always uses the fixed root\se6x20 namespace, not the namespace passed to
                // createCimJob.
                affectedJobPath.setNameSpace
                        ("\\root\\se6x20\\");
                CIMClass affectedJobClass = ((CIMOMHandle)
                        SunStorEdge_DSPProvider.cimom).
                        getClass(affectedJobPath, false,
                        true, true, null);
                if (affectedJobClass == null) {
                    Trace.error(this, METHOD, " " +
                            getCimJobId() +
                            " Unable to create associations ");
                    CIMException failure =
                            new CIMException(CIMException.CIM_ERR_FAILED);
                    failure.setDescription("Internal error: Failed getClass.");
                    throw (failure);
                }
                // Build instance
                CIMInstance affectedJob = affectedJobClass.newInstance();
                affectedJob.setProperty(AFFECTING,
                        new CIMValue(getCimJobPath()));
                affectedJob.setProperty(AFFECTED,
                        new CIMValue(
                        (CIMObjectPath) affectedElements.get(i)));
                // Add the association to the object for
                // future adjustment, should the need arise.
                curAffElemAssocs.add(affectedJob.getObjectPath());
                // Place this new Instance in the cache
                RequestBroker.getInstance().
                        addSyntheticCacheInstance(affectedJob);
                Trace.info(this, METHOD, " " +
                        getCimJobId() +
                        " AffectedJob association created ");
            }
        }
        setAffectedElements(curAffElem);
        setAffectedElementAssociations(curAffElemAssocs);
    }
}
