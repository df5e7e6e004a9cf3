package com.sun.netstorage.mgmt.agent.service.jobmanager;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Calendar;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMIndicationProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * The instance provider for Job management. This is an agent helper provider.
 * It hosts the following:<br>
 *  <ul>
 *  <li>Methods for maintaining Job state information.
 *  <li>Retrieving information about Jobs.
 *  </ul>
 *
 */
public class AgentJobProvider extends BaseInstanceProvider
        implements CIMMethodProvider, CIMIndicationProvider {

    /**
     * Constant for the trace and log name.
     */
    public static final String LOG_TRACE_NAME =
            "com.sun.netstorage.mgmt.agent.service.jobmanager.AgentJobProvider";

    /**
     * Trace log object.
     */
    private static ESMTracer tracer = new ESMTracer(LOG_TRACE_NAME);

    /**
     * Logger for Java Logging API.
     */
    private static Logger logger = Logger.getLogger(LOG_TRACE_NAME);

    /**
     * Shortcut access to the ESM Object Manager Utility.
     */
    private ESMOMUtility esmomUtil = null;

    // Properties

    /**
     * "JobStatus" property constant.
     */
    public static final String PROP_JOB_STATUS = "JobStatus";

    /**
     * "CompletionStatus" property constant.
     */
    public static final String PROP_COMPLETION_STATUS = "CompletionStatus";

    /**
     * "CompletionCode" property constant.
     */
    public static final String PROP_COMPLETION_CODE = "CompletionCode";

    /**
     * "OpStatus" property constant.
     */
    public static final String PROP_OP_STATUS = "OpStatus";

    /**
     * "JobID" property constant.
     */
    public static final String PROP_KEY_JOBID = "JobID";

    /**
     * "ParentJobID" property constant.
     */
    public static final String PROP_PARENT_JOB_ID = "ParentJobID";

    /**
     * "CancelRequested" property constant.
     */
    public static final String PROP_CANCEL_REQUESTED = "CancelRequested";

    /**
     * "PROP_JOB_DESTINATION_TYPE" property constant.
     */
    public static final String PROP_JOB_DESTINATION_TYPE =
        "JobDestinationType";

    /**
     * "PROP_JOB_OWNER_TYPE" property constant.
     */
    public static final String PROP_JOB_OWNER_TYPE = "JobOwnerType";

    /**
     * "PROP_MAX_RUN_DURATION" property constant.
     */
    public static final String PROP_MAX_RUN_DURATION = "MaxRunDuration";

    /**
     * "Name" property constant.
     */
    public static final String PROP_NAME = "Name";

    /**
     * "ElementName" property constant.
     */
    public static final String PROP_ELEMENT_NAME = "ElementName";

    /**
     * "StatusUpdateTime" property constant.
     */
    public static final String PROP_STATUS_UPDATE_TIME = "StatusUpdateTime";

    /**
     * "TimeSubmitted" property constant.
     */
    public static final String PROP_SUBMIT_TIME = "TimeSubmitted";

    /**
     * "EndTime" property constant.
     */
    public static final String PROP_END_TIME = "EndTime";

    /**
     * "UntilTime" property constant.
     */
    public static final String PROP_UNTIL_TIME = "UntilTime";

    /**
     * "StartTime" property constant.
     */
    public static final String PROP_START_TIME = "StartTime";

    /**
     * "AssetName" property constant.
     */
    public static final String PROP_ASSET_NAME = "AssetName";

    // Key Properties

    /**
     * "Antecedent" key property constant.
     */
    public static final String PROP_KEY_JOB_DESTINATION = "Antecedent";

    /**
     * "Dependent" key property constant.
     */
    public static final String PROP_KEY_JOB = "Dependent";

    // Method Arg Names

    /**
     * "runStatus" argument constant.
     */
    public static final String ARG_RUN_STATUS = "runStatus";

    /**
     * "completionStatus" argument constant.
     */
    public static final String ARG_COMPLETION_STATUS = "completionStatus";

    /**
     * "completionCode" argument constant.
     */
    public static final String ARG_COMPLETION_CODE = "completionCode";

    /**
     * "opStatus" argument constant.
     */
    public static final String ARG_OP_STATUS = "opStatus";

    /**
     * "jobID" argument constant.
     */
    public static final String ARG_JOB_ID = "jobID";

    /**
     * "forceCancel" argument constant.
     */
    public static final String ARG_FORCE_CANCEL = "forceCancel";

    // Classnames

    /**
     * Classname of the Job object.
     */
    public static final String CLASS_JOB = "StorEdge_RM_Job";

    /**
     * Classname of the Job Destination Jobs object.
     */
    public static final String CLASS_JOB_DESTINATION_JOBS =
            "StorEdge_RM_JobDestinationJobs";

    /**
     * Classname of the Job Launched From object.
     */
    public static final String CLASS_JOB_LAUNCHED_FROM =
            "StorEdge_RM_JobLaunchedFrom";

    // Class Methods

    /**
     * "setJobStatus" class method constant.
     */
    public static final String METHOD_SET_JOB_STATUS = "setJobStatus";

    /**
     * "setOpStatus" class method constant.
     */
    public static final String METHOD_SET_OP_STATUS = "setOpStatus";

    /**
     * "deleteJob" class method constant.
     */
    public static final String METHOD_DELETE_JOB = "deleteJob";

    /**
     * "execute" class method constant.
     */
    public static final String METHOD_EXECUTE = "execute";

    /**
     * "cancel" class method constant.
     */
    public static final String METHOD_CANCEL = "cancel";

    /**
     * "isCancelRequested" class method constant.
     */
    public static final String METHOD_IS_CANCEL_REQ = "isCancelRequested";

    /**
     * "resendJobInformation" class method constant.
     */
    public static final String METHOD_RESEND_JOB_INFO =
            "resendJobInformation";

    // Indications/Events

    /**
     * Classname of the modify instance indication.
     */
    public static final String CLASS_INSTANCE_MODIFICATION =
            "CIM_InstModification";

    /**
     * Classname of the create instance indication.
     */
    public static final String CLASS_INSTANCE_CREATION =
            "CIM_InstCreation";

    /**
     * Classname of the delete instance indication.
     */
    public static final String CLASS_INSTANCE_DELETION =
            "CIM_InstDeletion";

    /**
     * Scheme for the source instance indication.
     */
    public static final String ARG_SOURCE_INST =
            "SourceInstance";

    /**
     * Scheme for the previous instance indication.
     */
    public static final String ARG_PREVIOUS_INST =
            "PreviousInstance";

    /**
     * Scheme for the indication time indication.
     */
    public static final String ARG_INDICATION_TIME =
            "IndicationTime";

    /**
     * Error message if the cancel requested field is not set
     */
    private static final String ERROR_GETTING_CANCEL_REQUESTED =
        "Error getting CancelRequested property. "
            + "Can't find instance or no property value.";

    // Constructor - see superclass

    /**
     * Initializes the provider.
     *
     * @param ch The CIMOMHandle to associate with the logger.
     * @throws CIMException If there is an error initializing.
     */
    public void initialize(CIMOMHandle ch)
            throws CIMException {
        tracer.entering(this);

        super.initialize(ch);

        ESMResult result = ESMResult.SUCCESS;

        try {
            // The utility is created from the handle set by the superclass, so super.initialize
            // must run first.
            esmomUtil = new ESMOMUtility(this.ch);
        } catch (Exception e) {
            tracer.severeESM(this, "Error initializing ESMOMUtility");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        tracer.exiting(this);
    }

    // Follows the CIIMethodProvider interface.

    /**
     * Handles Method invocations.
     *
     * @param objectPath The ObjectPath of the method being invoked.
     * @param methodName The name of the method being invoked.
     * @param methodArgs An array of the arguments for the method.
     * @param refArgs A list of the arguments for the method.
     * @return CIMValue The return value of the method.
     * @throws CIMException If there is an error invoking the method.
     *
     */
    public CIMValue invokeMethod(final CIMObjectPath objectPath,
            final String methodName,
            final CIMArgument[] methodArgs,
            final CIMArgument[] refArgs)
            throws CIMException {
        tracer.entering(this);
        CIMValue returnValue = null;

        ESMResult result = null;

        String objectName = objectPath.getObjectName();

        // The class name is matched ignoring case, but method names must match exactly.
        if (objectName.compareToIgnoreCase(CLASS_JOB) == 0) {

            if (methodName.compareTo(METHOD_SET_JOB_STATUS) == 0) {
                result = setJobStatus(objectPath, methodArgs,
                        refArgs);
                returnValue = new CIMValue(result.getStatusString());

            } else if (methodName.compareTo(METHOD_SET_OP_STATUS) == 0) {
                result = setOpStatus(objectPath, methodArgs,
                        refArgs);
                returnValue = new CIMValue(result.getStatusString());

            } else if (methodName.compareTo(METHOD_EXECUTE) == 0) {
                // execute is declared on the class but not implemented here.
                throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);

            } else if (methodName.compareTo(METHOD_CANCEL) == 0) {
                result = cancel(objectPath, methodArgs, refArgs);
                returnValue = new CIMValue(result.getStatusString());

            } else if (methodName.compareTo(METHOD_IS_CANCEL_REQ) == 0) {
                // Returns the CancelRequested property value directly, not a status string.
                returnValue = isCancelRequested(
                        objectPath, methodArgs, refArgs);

            } else if (methodName.compareTo(METHOD_DELETE_JOB) == 0) {
                result = deleteJob(objectPath);
                returnValue = new CIMValue(result.getStatusString());

            } else if (methodName.compareTo(METHOD_RESEND_JOB_INFO) == 0) {
                result = resendJobInformation(objectPath);
                returnValue = new CIMValue(result.getStatusString());

            } else {
                throw new CIMException(
                    "NO_SUCH_METHOD",
                    methodName, objectName);
            }

        } else {

            throw new CIMException(
                "NO_SUCH_METHOD",
                methodName, objectName);
        }

        tracer.exiting(this);
        return returnValue;
    }

    // Follows the CIMInstanceProvider Interface.

    /**
     * Creates a new instance based on the passed in CIM Instance and returns
     * the resulting new object path.
     *
     * @param cop The CIM Object Path.
     * @param ci The CIM Instance.
     * @return CIMObjectPath The CIM Object Path of the created instance.
     * @throws CIMException If there is an error creating the instance.
     */
    public CIMObjectPath createInstance(CIMObjectPath cop, CIMInstance ci)
            throws CIMException {
        tracer.entering(this);
        CIMObjectPath rop = null;

        String classString = cop.getObjectName();

        if (classString.equalsIgnoreCase(CLASS_JOB)) {
            // Job instances get StatusUpdateTime before storage; roll keeps it after any value
            // already supplied by the caller.
            setPropToCurrentTime(ci, PROP_STATUS_UPDATE_TIME,
                true);
            // set StatusUpdateTime
        }

        rop = super.createInstance(cop, ci);

        // Creation indications go out only after the store succeeds, so listeners never hear of an
        // instance that failed to be created.
        if (classString.equalsIgnoreCase(CLASS_JOB)
            || classString.equalsIgnoreCase(CLASS_JOB_DESTINATION_JOBS)
            || classString.equalsIgnoreCase(CLASS_JOB_LAUNCHED_FROM)) {
            // No instance to pass in
            sendIndication(CLASS_INSTANCE_CREATION, ci, null);
        }

        // A job created already complete and successful is deleted right away, after its creation
        // indication has been sent.
        if (classString.equalsIgnoreCase(CLASS_JOB)) {
            // If job is success then delete job
            cleanupJobSuccess(ci, cop);
        }

        tracer.exiting(this);
        return rop;
    }

    /**
     * Deletes the instance based on the incoming CIM Object Path.
     *
     * @param cop The CIM Object Path.
     * @throws CIMException If there is an error deleting the instance.
     */
    public void deleteInstance(CIMObjectPath cop)
            throws CIMException {
        tracer.entering(this);
        CIMInstance oldInstance = null;
        boolean haveOldInstance = true;
        String[] localOnly = null;

        String classString = cop.getObjectName();

        // Classes other than the three job classes pass straight through with no indications.
        if (!classString.equalsIgnoreCase(CLASS_JOB)
            && !classString.equalsIgnoreCase(CLASS_JOB_DESTINATION_JOBS)
            && !classString.equalsIgnoreCase(CLASS_JOB_LAUNCHED_FROM)) {
            super.deleteInstance(cop);
            return;
        }

        // Get the old instance here so we can pass it to the indications
        // and if we have done so
        try {
            // The old instance is read before deletion because it cannot be fetched afterward, and
            // the deletion indication needs it.
            oldInstance = super.getInstance(
                cop, false, true, false, localOnly, null);
        } catch (CIMException ce) {
            haveOldInstance = false;
            // Delete will throw the exception if the instance
            // is not real. Need to capture the exception and
            // not create an indication.
            ATException cause = null;
            if (!CIMException.CIM_ERR_NOT_FOUND.
                    equalsIgnoreCase(ce.getID())) {
                cause = new CIMInstanceFailureException(
                        ATResult.INFO_GET,
                        cop.toString(), ce);
            } else {
                cause = new CIMInstanceMissingException(
                        cop.toString());
            }
            ESMOMUtility.traceESMException(this, tracer, cause,
                    Level.SEVERE, "Getting old instance to create indication");
        }

        // The delete runs even when the lookup failed; a missing instance then makes the delete
        // throw, and no indication is sent.
        super.deleteInstance(cop);

        // No instance to pass in
        if (haveOldInstance) {
            sendIndication(CLASS_INSTANCE_DELETION, oldInstance, null);
        }

        tracer.exiting(this);
    }

    /**
     * Sets an instance using the incoming CIM Object Path and CIM Instance.
     *
     * @param cop The CIM Object Path.
     * @param ci The CIM Instance.
     * @param includeQualifiers Indicates if qualifiers should be set.
     * @param propertyList The properties to set.
     * @throws CIMException If there is an error setting the instance.
     */
    public void setInstance(CIMObjectPath cop, CIMInstance ci,
            boolean includeQualifiers, String[] propertyList)
            throws CIMException {
        tracer.entering(this);
        CIMInstance newInstance = null;
        CIMInstance oldInstance = null;
        boolean haveOldInstance = true;
        String classString = cop.getObjectName();

        if (!classString.equalsIgnoreCase(CLASS_JOB)
                && !classString.equalsIgnoreCase(
                    CLASS_JOB_DESTINATION_JOBS)
                && !classString.equalsIgnoreCase(CLASS_JOB_LAUNCHED_FROM)) {
            super.setInstance(cop, ci, includeQualifiers, propertyList);
            return;
        }

        // Get the old instance here so we can pass it to the indications
        // and if we have done so
        try {
            // The old instance feeds the PreviousInstance of the modification indication; if it
            // cannot be read, the update still proceeds but no indication is sent.
            oldInstance = super.getInstance(cop, false, true, false, null, null);
        }  catch (CIMException ce) {
            haveOldInstance = false;
            // Need to capture the exception and
            // not create an indication.
            ATException cause = null;
            if (!CIMException.CIM_ERR_NOT_FOUND.
                    equalsIgnoreCase(ce.getID())) {
                cause = new CIMInstanceFailureException(
                        ATResult.INFO_GET,
                        cop.toString(), ce);
            } else {
                cause = new CIMInstanceMissingException(
                        cop.toString());
            }
            ESMOMUtility.traceESMException(this, tracer, cause,
                    Level.SEVERE, "Getting old instance to create indication");
        }

        // StatusUpdateTime is refreshed on every job update, rolled forward so it always
        // increases.
        if (classString.equalsIgnoreCase(CLASS_JOB)) {
            setPropToCurrentTime(ci, PROP_STATUS_UPDATE_TIME,
                true);
        }

        super.setInstance(cop, ci, includeQualifiers, propertyList);

        if (haveOldInstance) {
            try {
                // The stored instance is read back rather than using ci, so the indication and the
                // success check see what was actually saved.
                newInstance = super.getInstance(cop,
                        false, true, false, null, null);
            } catch  (CIMException ce) {
                haveOldInstance = false;
                ATException cause = null;
                if (!CIMException.CIM_ERR_NOT_FOUND.
                        equalsIgnoreCase(ce.getID())) {
                    cause = new CIMInstanceFailureException(
                            ATResult.INFO_GET,
                            cop.toString(), ce);
                } else {
                    cause = new CIMInstanceMissingException(
                            cop.toString(), ce);
                }
                ESMOMUtility.traceESMException(this, tracer, cause, Level.SEVERE,
                        "Getting new instance to create indication");
            }
        }

        // Cleanup of successful jobs only runs when both old and new instances were read.
        if (haveOldInstance) {
            sendIndication(CLASS_INSTANCE_MODIFICATION, newInstance,
                oldInstance);

            if (classString.equalsIgnoreCase(CLASS_JOB)) {
                // If job is success then delete job
                cleanupJobSuccess(newInstance, cop);
            }
        }
        tracer.exiting(this);
    }

    /**
     * Returns an array of boolean values where each boolean is true if the
     * provider needs to be polled to check if an event has occured. In this
     * case, no polling is required.
     *
     * @param efi The CIM Instance for the event filter.
     * @param hsp The CIM Instance for the handler.
     * @param smp The CIM Instance that represents the MatchedSelectPolicy.
     * @param nss The namespaces for the filter.
     * @param ops The object paths of the classes or instances the filter
     *            represents.
     * @param eventTypes Type of events that will trigger an indication.
     * @return boolean[] An array of booleans where each boolean indicates
     *         whether polling is required for the specified class or instance.
     * @throws CIMException If an error is returned back.
     */
    public boolean[] mustPoll(CIMInstance efi, CIMInstance hsp,
                                    CIMInstance smp,
                                    String[] nss,
                                    CIMObjectPath[] ops,
                                    String[] eventTypes)
        throws CIMException {
        // Every subscription is polled by default; only instance creation, modification or
        // deletion on the three job classes is delivered by this provider without polling.
        boolean[] mp = new boolean[ops.length];

        for (int i = 0; i < ops.length; i++) {
            mp[i] = true;

            String className = ops[i].getObjectName();

            // If class is a job then don't poll. These are truly indefinite
            // indications. At some point we might want to do child
            // level indications and then we would poll.
            if ((className.compareToIgnoreCase(CLASS_JOB) == 0
                    || className.compareToIgnoreCase(
                        CLASS_JOB_DESTINATION_JOBS) == 0
                    || className.compareToIgnoreCase(CLASS_JOB_LAUNCHED_FROM)
                            == 0)
                    && (eventTypes[i].compareToIgnoreCase(
                        CLASS_INSTANCE_MODIFICATION) == 0
                    || eventTypes[i].compareToIgnoreCase(
                        CLASS_INSTANCE_CREATION) == 0
                    || eventTypes[i].compareToIgnoreCase(
                        CLASS_INSTANCE_DELETION) == 0)) {
                mp[i] = false;
            }
        }

        return mp;
    }

    /**
     * Requests for the provider to record the filter as active.
     *
     * @param efi The CIM Instance for the event filter.
     * @param hsp The CIM Instance for the handler.
     * @param smp The CIM Instance that represents the MatchedSelectPolicy.
     * @param nss The namespaces for the filter.
     * @param ops The object paths of the classes or instances the filter
     *            represents.
     * @param eventTypes Type of events that will trigger an indication.
     * @throws CIMException If none of the subscriptions is for a job class
     *                      and an instance event.
     */
    public void activateFilter(CIMInstance efi, CIMInstance hsp,
                                     CIMInstance smp,
                                     String[] nss,
                                     CIMObjectPath[] ops,
                                     String[] eventTypes)
        throws CIMException {
        // Loops over nss but indexes ops and eventTypes, so all three arrays must be at least as
        // long as nss.
        int len = nss.length;
        boolean valid = false;
        String key = new String();
        for (int i = 0; i < len; i++) {
            String className = ops[i].getObjectName();
            // If class is a job then activate
            if ((className.compareToIgnoreCase(CLASS_JOB) == 0
                || className.compareToIgnoreCase(CLASS_JOB_DESTINATION_JOBS)
                == 0 || className.compareToIgnoreCase(CLASS_JOB_LAUNCHED_FROM)
                == 0) && (eventTypes[i].compareToIgnoreCase(
                CLASS_INSTANCE_MODIFICATION) == 0
                || eventTypes[i].compareToIgnoreCase(
                CLASS_INSTANCE_CREATION) == 0
                || eventTypes[i].compareToIgnoreCase(
                CLASS_INSTANCE_DELETION) == 0)) {
                valid = true;
            }
        }
        // Now check to make sure you got a valid subscription.
        if (!valid) {
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Requests that the provider remove the filter from the list of those
     * being enabled. Nothing needs to be done here.
     *
     * @param efi The CIM Instance for the event filter.
     * @param hsp The CIM Instance for the handler.
     * @param smp The CIM Instance that represents the MatchedSelectPolicy.
     * @param nss The namespaces for the filter.
     * @param ops The object paths of the classes or instances the filter
     *            represents.
     * @param eventTypes Type of events that will trigger an indication.
     * @throws CIMException Declared by the interface.
     */
    public void deActivateFilter(CIMInstance efi, CIMInstance hsp,
            CIMInstance smp, String[] nss,
            CIMObjectPath[] ops, String[] eventTypes)
            throws CIMException {
        return;
    }

    /**
     * Check with the instance of Job to see if it has been requested to be
     * canceled.
     *
     * @param cop The CIM Object Path.
     * @param methodArgs The incoming arguments for the method.
     * @param refArgs The references for the method's arguments.
     * @return CIM Value The value of the field.
     * @throws CIMException If there is an error checking the instance to see if
     *         the cancelation flag is set. Also thrown if no value is found or
     *         the instance does not exist.
     */
    private CIMValue isCancelRequested(CIMObjectPath cop,
            CIMArgument[] methodArgs, CIMArgument[] refArgs)
            throws CIMException {
        tracer.entering(this);
        CIMValue cv = null;

        try {
            // The path is normalized to the utility namespace before the property is read from the
            // object manager.
            CIMObjectPath cop2 = ESMOMUtility.returnNormalizeNameSpace(cop);
            cv = this.ch.getProperty(cop2, PROP_CANCEL_REQUESTED);
        } catch (CIMException ce) {
            // If for any reason, we didn't find the instance
            // or the property, throw the exception
            tracer.severeESM(this, ERROR_GETTING_CANCEL_REQUESTED);
            throw ce;
        }

        tracer.exiting(this);
        return cv;
    }

    /**
     * This method is called when a user wants to cancel an operation. The
     * provider will set the "CancelRequested" field which the polling thread
     * is monitoring.
     *
     * @param cop The CIM Object Path.
     * @param methodArgs The incoming arguments for the method.
     * @param refArgs The references for the method's arguments.
     * @return ESMResult The result of cancellation request.
     * @throws CIMException If there is an error setting the instance.
     */
    private ESMResult cancel(CIMObjectPath cop,
                             CIMArgument[] methodArgs,
                             CIMArgument[] refArgs)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;

        try {
            // Only sets the CancelRequested flag; the running job must notice it and stop by
            // itself.
            esmomUtil.setCheckedValue(cop, PROP_CANCEL_REQUESTED,
                    new CIMValue(Boolean.TRUE));
        } catch (ESMException esme) {
            ESMOMUtility.traceESMException(this, tracer, esme, Level.SEVERE,
                    "Caught during cancel, throwing CIMException");
            // Same unwrapping as for OpStatus: keep an underlying CIMException, otherwise wrap in
            // a generic failure.
            Throwable t = esme.getCause();
            CIMException cimException = null;
            if (t instanceof CIMException) {
                cimException = (CIMException) t;
            } else {
                cimException = new CIMException(CIMException.CIM_ERR_FAILED);
                cimException.initCause(esme);
            }
            throw cimException;
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * Sets the various state info for the job operation.
     *
     * @param cop The CIM Object Path.
     * @param methodArgs The incoming arguments for the method.
     * @param refArgs The references for the method's arguments.
     * @return ESMResult The result of job status setting.
     * @throws CIMException If there is an error setting the instance.
     */
    private ESMResult setJobStatus(CIMObjectPath cop,
            CIMArgument[] methodArgs,
            CIMArgument[] refArgs)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        CIMInstance ci = null;
        String runStatus = null;

        String completionStatus = null;
        String completionCode = null;
        String argName = null;

        try {
            // Reads the current instance first so unspecified properties keep their stored values
            // when written back.
            ci = ch.getInstance(cop, false, true, false, null);

            for (int i = 0; i < methodArgs.length; i++) {
                argName = methodArgs[i].getName();

                if (0 == argName.compareToIgnoreCase(ARG_RUN_STATUS)) {
                    runStatus = (String) methodArgs[i].getValue().getValue();

                } else if (0 == argName.compareToIgnoreCase(
                    ARG_COMPLETION_STATUS)) {
                    completionStatus =
                        (String) methodArgs[i].getValue().getValue();

                } else if (0 == argName.compareToIgnoreCase(
                    ARG_COMPLETION_CODE)) {
                    completionCode = (String) methodArgs[i].getValue().getValue();

                } else {
                    // Any argument name other than the three status names is rejected; names are
                    // matched ignoring case.
                    throw new CIMException(
                        CIMException.CIM_ERR_INVALID_PARAMETER, argName);
                }
            }
            result = setJobStatus(ci, cop, runStatus,
                    completionStatus, completionCode);

        } catch (CIMException ce) {
            StringBuffer errorMsg = new StringBuffer();
            errorMsg.append("Failed to update job status for instance: ");
            errorMsg.append(cop.toString());

            ESMOMUtility.traceCIMException(this, tracer, ce, Level.SEVERE,
                    errorMsg.toString());
            throw ce;
        } catch (Exception e) {
            // Catches failures while reading the argument values
            StringBuffer errorMsg = new StringBuffer();
            errorMsg.append("General Exception: ");
            errorMsg.append("Failed to update job status for instance: ");
            errorMsg.append(cop.toString());
            // Other exceptions, such as a non-string or null argument value, are reported as an
            // invalid parameter named after the argument being read when it failed.
            CIMException ce = new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER,
                argName);
            ce.initCause(e);
            ESMOMUtility.traceCIMException(this, tracer, ce, Level.SEVERE,
                    errorMsg.toString());
            throw ce;
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * Set up the job status on the provided instance. Put it back into
     * the provided object path.
     *
     * @param ci The CIM Instance.
     * @param cop The CIM Object Path.
     * @param runStatus The run status for the method.
     * @param completionStatus The completion status.
     * @param completionCode The method's completion code.
     *
     * @return ESMResult The result of job status setting.
     * @throws CIMException if there are problems.
     */
    private ESMResult setJobStatus(CIMInstance ci, CIMObjectPath cop,
        String runStatus,
        String completionStatus,
        String completionCode)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        String property = null;

        // A completion status forces the run status to complete, overriding any runStatus
        // argument, so a caller cannot record a completion while leaving the job running.
        if (completionStatus != null) {

            if (!AgentSimpleJob.isValidCompletionStatus(
                completionStatus)) {
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER,
                    ARG_COMPLETION_STATUS);
            }

            // The completion code is stored only together with a completion status; passed alone
            // it is ignored.
            runStatus = SharedResult.JOB_COMPLETE.getStatusString();

            try {
                property = PROP_COMPLETION_STATUS;
                ci.setProperty(property,  new CIMValue(completionStatus));
                if (completionCode != null) {
                    property = PROP_COMPLETION_CODE;
                    ci.setProperty(property,  new CIMValue(completionCode));
                }
            } catch (IllegalArgumentException iae) {
                throw new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY,
                    property);
            }
        }

        if (runStatus != null) {
            CIMValue cv = null;

            if (!AgentSimpleJob.isValidRunStatus(runStatus)) {
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER,
                    ARG_RUN_STATUS);
            }

            try {
                ci.setProperty(PROP_JOB_STATUS,  new CIMValue(runStatus));

                // StartTime and EndTime are set only once: an existing non-null value is kept, so
                // repeated running or complete updates do not move them.
                if (runStatus.equals(SharedResult.JOB_RUNNING.getStatusString())) {
                    try {
                        cv = ci.getProperty(PROP_START_TIME).getValue();
                    } catch (Exception e) {}
                    if (cv == null || cv.isNullValue()) {
                        setPropToCurrentTime(ci, PROP_START_TIME, false);
                    }
                } else if (runStatus.equals(
                        SharedResult.JOB_COMPLETE.getStatusString())) {
                    CIMValue cv2 = null;
                    try {
                        cv2 = ci.getProperty(PROP_END_TIME).getValue();
                    } catch (Exception e) {}
                    if (cv2 == null || cv2.isNullValue()) {
                        setPropToCurrentTime(ci, PROP_END_TIME, false);
                    }
                }
            } catch (IllegalArgumentException iae) {
                throw new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY,
                    PROP_JOB_STATUS);
            }
        }
        // The instance is written back even when no status argument was given, which still
        // triggers setInstance and its StatusUpdateTime refresh and indication.
        ch.setInstance(cop, ci);
        tracer.exiting(this);
        return result;
    }

    /**
     * Sets the OpStatus in the given instance.
     *
     * @param cop The CIM Object Path.
     * @param methodArgs The incoming arguments for the method.
     * @param refArgs The references for the method's arguments.
     * @return ESMResult The result of operational status setting.
     * @throws CIMException if there are problems.
     */
    private ESMResult setOpStatus(CIMObjectPath cop,
            CIMArgument[] methodArgs, CIMArgument[] refArgs)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        String opStatus = null;

        // The opStatus argument must be present with a non-null value, otherwise the call fails as
        // an invalid parameter.
        CIMValue cv = ESMOMUtility.getArgumentFromList(
            ARG_OP_STATUS, methodArgs).getValue();
        if (cv == null || cv.isNullValue()) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER,
                ARG_OP_STATUS);
        }
        opStatus =  (String) cv.getValue();
        try {
            esmomUtil.setCheckedValue(cop, PROP_OP_STATUS,
                    new CIMValue(opStatus));
        } catch (ESMException esme) {
            ESMOMUtility.traceESMException(this, tracer, esme, Level.SEVERE,
                    "Error setting OpStatus");
            // A CIMException that caused the failure is rethrown as is so its error id reaches the
            // caller; anything else becomes a generic failure.
            Throwable t = esme.getCause();
            CIMException cimException = null;
            if (t instanceof CIMException) {
                throw (CIMException) t;
            } else {
                cimException = new CIMException(CIMException.CIM_ERR_FAILED);
                cimException.initCause(esme);
                throw cimException;
            }
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * This method implementation sends indications.
     *
     * @param indicationClass The indication/event that is being sent.
     * @param newInstance The CIM Instance that triggered the indication.
     * @param oldInstance The old instance for comparison.
     * @return ESMResult The result of sending of the indication.
     * @throws CIMException If there is an error sending the indication.
     */
    private ESMResult sendIndication(String indicationClass,
        CIMInstance newInstance, CIMInstance oldInstance)
            throws CIMException {

        ESMResult result = ESMResult.SUCCESS;

        // The returned provider is discarded; only the call itself is made here.
        ch.getInternalCIMInstanceProvider();

        // Construct object path to indication instance
        Vector extraProps = null;
        CIMObjectPath indicationOP = esmomUtil.generateObjectPath(
            indicationClass, extraProps);

        // The indication class is read from the object manager so the new instance has its schema
        // properties before SourceInstance and others are set.
        CIMClass c = ((CIMOMHandle) ch).getClass(indicationOP,
            false, true, true, null);
        CIMInstance indicationInstance = c.newInstance();
        indicationInstance.setProperty(ARG_SOURCE_INST,  new CIMValue(
                newInstance));

        // PreviousInstance is only present for modifications; creation and deletion pass null.
        if (oldInstance != null) {
            indicationInstance.setProperty(ARG_PREVIOUS_INST,  new CIMValue(
                oldInstance));
        }

        CIMDateTime indTime = new CIMDateTime();
        indicationInstance.setProperty(ARG_INDICATION_TIME, new CIMValue(indTime));

        // Events are delivered in the namespace the utility was built with, not the namespace of
        // the changed instance.
        ch.deliverEvent(esmomUtil.getNameSpace(), indicationInstance);


        return result;
    }

    /**
     * Sets the property on the CIM Instance to the current time.
     *
     * @param ci The CIM Instance.
     * @param prop The property on the instance of CIM Instance.
     * @param roll If roll is true then we prevent time collisions
     * @throws CIMException if there are problems
     */
    private synchronized void setPropToCurrentTime(CIMInstance ci, String prop,
        boolean roll) throws CIMException {
        // Stamps prop with the current time. With roll set and an existing value that is not
        // earlier than now, the stored time plus one millisecond is used instead, so successive
        // updates never carry equal or decreasing timestamps. Synchronized so two threads cannot
        // compute the same stamp from one old value.
        CIMProperty cp = null;
        try {
            cp = ci.getProperty(prop);
            CIMDateTime cdt = new CIMDateTime();
            if (roll && cp != null) {
                // Roll and current greater than previous (no collision)
                CIMValue cv = cp.getValue();
                if (cv != null && !cv.isNullValue()) {
                    CIMDateTime cdtOld = (CIMDateTime)cp.getValue().getValue();
                    // Collision case: now is equal to or before the stored stamp. Calendar.add
                    // carries into the larger fields, so 12:00:00.999 becomes 12:00:01.000.
                    if (!(cdt.after(cdtOld))) {
                        Calendar c = cdtOld.getCalendar();
                        c.add(Calendar.MILLISECOND, 1);
                        cdt = new CIMDateTime(c);
                    }
                }
            }
            ci.setProperty(prop, new CIMValue(cdt));
        } catch (IllegalArgumentException iae) {
           // setProperty rejects names the class does not define; that is reported as a missing
           // property rather than a generic failure.
           throw new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY, prop);
        }
    }

    /**
     * When a job has finished, check the 2 fields for success and if so,
     * delete it. We don't keep jobs around which are done.
     *
     * @param ci The CIM Instance.
     * @param op The CIM Object Path.
     * @throws CIMException if there is a problem.
     */
    private void cleanupJobSuccess(CIMInstance ci, CIMObjectPath op)
            throws CIMException {
        tracer.entering(this);
        try {
            /* if job complete and success then delete job */
            CIMValue cv = null;

            // Deletes a job only when JobStatus equals the complete status and CompletionStatus
            // equals the success status. A null or absent value on either check leaves the job in
            // place.
            cv = ESMOMUtility.getValueFromInstance(ci, PROP_JOB_STATUS, true, true);
            // No value means we are done.
            if (cv != null && !cv.isNullValue()) {
                String status = 
                    (String)cv.getValue();
                ESMResult jobStatus = new ESMResult(status);
                if (SharedResult.JOB_COMPLETE.equals(jobStatus)) {

                    cv = ESMOMUtility.getValueFromInstance(ci, PROP_COMPLETION_STATUS,
                            true, true); 

                    if (cv != null && !cv.isNullValue()) {
                        String completionStatus = (String)cv.getValue();
                        ESMResult cs = new ESMResult(completionStatus);
                        if (SharedResult.JOB_SUCCESS.equals(cs)) {
                            deleteJob(op);
                        }
                    }
                }
            }
        } catch (CIMValueMissingException cvme) {
            // Only a null-value miss is traced; other missing-value results are swallowed
            // silently, and the job is kept in both cases.
            if (cvme.getResult().equals(ATResult.INFO_NULL_VALUE)) {
                ESMOMUtility.traceESMException(this, tracer, cvme, Level.WARNING,
                        "Error job cruft removal - arg is missing");
            }
        }
        tracer.exiting(this);
    }

    /**
     * This method is called via the method invocation or by the broker
     * in the case the job completes via completion and success.
     * Destinations associated with this job are also deleted at this 
     * time.
     *
     * @param jopc The CIM Object Path.
     * @return ESMResult The result of the job deletion.
     * @throws CIMException if there are problems.
     */
    private ESMResult deleteJob(CIMObjectPath jopc)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        CIMObjectPath[] copia = null;

        CIMObjectPath currentOP = null;

        try {
            CIMObjectPath jopcNew = null;
            CIMAssociatorProvider cap =ch.getInternalCIMAssociatorProvider();
            String assocClass = null;
            // Destroy destination jobs
            assocClass = CLASS_JOB_DESTINATION_JOBS;
            // Associations are deleted before the job itself so no reference is left pointing at a
            // removed job. Each removal goes through deleteInstance and so sends a deletion
            // indication.
            jopcNew = esmomUtil.generateObjectPath(assocClass,
                    null);
            // currentOP always tracks the path being worked on so the failure log names the exact
            // object that failed.
            currentOP = jopcNew;
            copia = cap.referenceNames(jopcNew, jopc, null);
            if (copia != null) {
                for (int i = 0; i < copia.length; i++) {
                    currentOP = copia[i];
                    deleteInstance(copia[i]);
                }
            }
            // Destroy launched from
            assocClass = CLASS_JOB_LAUNCHED_FROM;
            jopcNew = esmomUtil.generateObjectPath(assocClass,
                    null);
            currentOP = jopcNew;
            copia = cap.referenceNames(jopcNew, jopc, null);
            if (copia != null) {
                for (int i = 0; i < copia.length; i++) {
                    currentOP = copia[i];
                    deleteInstance(copia[i]);
                }
            }

            currentOP = jopc;
            // The job is removed last; a failure on any association stops the run and leaves the
            // job in place.
            deleteInstance(jopc);
            tracer.exiting(this);
            return result;
        } catch (CIMException ce) {
            
            // The localized log and the trace are written separately; both are guarded by their
            // own level checks, and the exception is always rethrown.
            if (logger.isLoggable(Level.SEVERE)) {
                ATResultWithArgs.InstanceFailure cause =
                    new ATResultWithArgs.InstanceFailure(
                        ATResult.INFO_DELETE,
                        currentOP.toString());
                logger.logrb(Level.SEVERE,
                    this.getClass().getName(),
                    "deleteJob",
                    cause.getBundleName(),
                    cause.getAlternateKey(),
                    cause.getArgs());
            }
            if (tracer.isLoggable(Level.SEVERE)) {
                ESMOMUtility.traceCIMException(this, tracer, ce, Level.SEVERE,
                        "Error deleting job info with object path: " +
                        currentOP.toString());
            }

            throw ce;
        }
    }

    /**
     * Send through the indications for the job.
     *
     * @param cop The CIM Object Path.
     * @return ESMResult The result of the resending.
     * @throws CIMException if there are problems.
     */
    private ESMResult resendJobInformation(CIMObjectPath cop)
            throws CIMException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        CIMInstance ci = null;

        // currentOp and currentOP together record which operation on which path was running, for
        // the failure log.
        ATResult currentOp = ATResult.INFO_GET;
        CIMObjectPath currentOP = cop;

        try {
            ci = ch.getInstance(cop, false, true, false, null);

            currentOp = ATResult.INFO_UPDATE;
            // Refreshing StatusUpdateTime with roll on guarantees the stored job actually changes,
            // so the write triggers a modification indication through setInstance.
            setPropToCurrentTime(ci, PROP_STATUS_UPDATE_TIME, true);
            ch.setInstance(cop, ci);
            currentOp = ATResult.INFO_GET;

            CIMAssociatorProvider cap =ch.getInternalCIMAssociatorProvider();

            String assocClass = CLASS_JOB_LAUNCHED_FROM;

            CIMObjectPath jopcNew = esmomUtil.generateObjectPath(assocClass,
                    null);
            currentOP = jopcNew;
            CIMInstance[] cia = cap.references(jopcNew, cop,
                "OwnedElement", true, true, null);

            // A job with no launched-from association is not an error; it returns success after a
            // warning.
            if (cia == null || cia.length < 1) {
                if (tracer.isLoggable(Level.WARNING)) {
                    tracer.warningESM(this, "StorEdge_RM_JobLaunchedFrom instance not found"
                        + " for job: " + cop.toString());
                }
                return result;
            }
            // The association is sent as both source and previous instance, so listeners see a
            // modification event carrying no change.
            sendIndication(CLASS_INSTANCE_MODIFICATION, cia[0], cia[0]);

            tracer.exiting(this);
            return result;
        } catch (CIMException ce) {

            if (logger.isLoggable(Level.SEVERE)) {
                ATResultWithArgs.InstanceFailure cause =
                    new ATResultWithArgs.InstanceFailure(
                        currentOp,
                        currentOP.toString());
                logger.logrb(Level.SEVERE,
                    this.getClass().getName(),
                    "resendJobInformation",
                    cause.getBundleName(),
                    cause.getAlternateKey(),
                    cause.getArgs());
                logger.logrb(Level.SEVERE,
                    this.getClass().getName(),
                    "resendJobInformation",
                    cause.getBundleName(),
                    cause.getKey(), ce);

            }
            String status = "Failed to resend job information for instance: ";
            ESMOMUtility.traceCIMException(this, tracer, ce, Level.SEVERE,
                    status + cop.toString());           
            throw ce;
        }
    }
}
