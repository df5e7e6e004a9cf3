package com.sun.netstorage.mgmt.agent.service.servicelauncher;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMNoClassFoundException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.shared.cim.ESMNameSpace;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.dpf.ConfigGenerator;
import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.dpf.DPFResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.adapter.client.ClientProtocolAdapterIF;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMMethodProvider;

/**
 * The AgentServiceLauncher is used to start up the Agent Services. The Agent
 * services are defined by instances of StorEdge_RM_AgentService.
 * <p>
 * The AgentServiceLauncher enumerates all the service instances and starts
 * those whose StartMode is Automatic, in the order of their StartupSequence
 * (property names are defined by constants in this code).
 */
public class AgentServiceLauncher extends BaseInstanceProvider implements
        CIMMethodProvider, ClientProtocolAdapterIF {

    // ---------------------------------------------------------------
    // Public Constants
    // Agent Service Properties and methods
    public static final String START_MODE_AUTOMATIC = "Automatic";

    public static final String START_MODE_MANUAL = "Manual";

    public static final String CLASS_AGENT_SERVICE =
            "StorEdge_RM_AgentService";

    public static final String PROP_START_MODE = "StartMode";

    public static final String PROP_STARTUP_SEQUENCE = "StartupSequence";

    public static final String PROP_STARTED = "Started";

    public static final String PROP_OP_STATUS = "OperationalStatus";

    public static final String PROP_STATUS_DESC = "OtherStatusDescriptions";

    public static final String METHOD_START_SERVICE = "StartService";

    public static final String LOG_TRACE_BASE_NAME =
            "com.sun.netstorage.mgmt.agent.service.servicelauncher" +
                    ".AgentServiceLauncher";

    public static final int SERVICE_METHOD_SUCCESS = 0;

    public static final int SERVICE_METHOD_UNSUPPORTED = 1;

    // ---------------------------------------------------------------
    // Private Constants 
    private static final String SUBSCRIPTION_CLASS =
            "StorEdge_RM_Subscription";

    private static final String SUBSCRIBE_METHOD = "ConstructSubscription";

    private static final String STARTUP_INDICATION_CLASS =
            "StorEdge_RM_StartupIndication";

    private static final String ESMOM_NAME = "ESMOMName";

    private static final String RESYNC = "AgentRequestResync";


    // error messages
    /**
     * Debug message used when the generator needed to inspect the dpf files
     * cannot be obtained.
     *
     * If this exception is hit, this is treated as if no new password had
     * been found, so no agent resync is requested.
     */
    private static final String MESSAGE_DPF_CHECK_FAILURE = "Failed to get " +
            "Generator to check state of DPF.  This will be treater as if no " +
            "new password was found";

    /**
     * Message written to the trace when a new config password is found
     * after a security change.
     */
    private static final String MESSAGE_DPF_NEW_PASSWROD = "Security change" +
            " detected. setting all ConfiguredScans states to obsolete.";

    /**
     * Debug message used when the system is not able to save the new
     * password.
     */
    private static final String MESSAGE_PW_UPDATE_FAILED = "Failed to update " +
            "new password, very bad!";

    private static final String MESSAGE_CS_ENUM_FAILURE = "Failure to get CS " +
            "ObjectPaths will result in no configurations to be marked as " +
            "obsolete.";

    private static final String MESSAGE_SINGLE_CS_FAIL = "Failed to set " +
            "single CS instance to obsolete : ";

    // ---------------------------------------------------------------
    // Private Members
    private static ESMOMUtility esmomUtil = null;

    private static ESMNameSpace esmNameSpace = null;

    private static CIMValue opStatus = null;

    private static Vector opStatusVector = null;

    private static ESMTracer tracer;

    private static boolean serviceStarted = false;

    // Variables needed for logging.
    private static final String className = "AgentServiceLauncher";

    private static Logger logger = null;

    static {
        // Static block for initialization of resources
        try {
            // If this block fails, the error goes only to System.err, and tracer and logger keep
            // whatever values they had reached.
            ESMLogManager oMgr = ESMLogManager
                    .getESMLogManager(ESMProperties
                            .returnPropertyValue("AgentTier_TracingProperties"));
            oMgr.configUpdate();
            tracer = new ESMTracer(LOG_TRACE_BASE_NAME);
            logger = Logger.getLogger(LOG_TRACE_BASE_NAME);
        }
        catch (Exception ex) {
            System.err.println("ESM error initializing logging or tracing");
            ex.printStackTrace(System.err);
        }
    }

    // ---------------------------------------------------------------
    // Public Methods
    public void initialize(CIMOMHandle ch) throws CIMException {
        tracer.entering(this);
        super.initialize(ch);

        esmNameSpace = new ESMNameSpace();
        try {
            // ESMOMUtility is built from the handle set by super.initialize, so that call must
            // come first. A failure is rethrown as CIM_ERR_FAILED with the original cause
            // attached.
            esmomUtil = new ESMOMUtility(super.ch);
        }
        catch (Exception ex) {
            tracer.exceptionESM(this, Level.SEVERE,
                    "Error initializing ESMOMUtility", ex);

            CIMException cx = new CIMException("CIM_ERR_FAILED");
            cx.initCause(ex);
            throw cx;
        }
        tracer.exiting(this);
    }

    /**
     * Errors from initialize(ch) are logged and traced but not rethrown, so the adapter is left
     * registered with esmomUtil possibly unset.
     */
    public void initialize(CIMOMServer server, CIMOMHandle ch) {
        tracer.entering(this);
        try {
            this.initialize(ch);
        }
        catch (CIMException ex) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, this.getClass().
                        getName(),
                        "initialize",
                        ATResult.AGENT_SERVICE_LAUNCHER_INIT_ERR.getBundleName(),
                        ATResult.AGENT_SERVICE_LAUNCHER_INIT_ERR.getKey(), ex);
            }
            tracer.exceptionESM(this, Level.SEVERE,
                    "Error initializing the AgentServiceLauncher", ex);
        }

    }

    /**
     * Call all the Agent Services and get them to start themselves.
     *
     * @param mParam The cim Instance passed into the method call.
     * @return SERVICE_METHOD_SUCCESS
     */
    public int startService(CIMInstance mParam) {
        tracer.entering(this);

        // if the service has already been started, don't do anything
        if (serviceStarted == false) {
            // check dpf for changes
            boolean resyncRequested = checkDpfChanges();

            // Start all the Agent Services
            startAgentServices();

            // Send a StartUp indication out to all potential listeners
            postStartupIndication(resyncRequested);

            serviceStarted = true;
        }

        tracer.exiting(this);
        return SERVICE_METHOD_SUCCESS;
    }

    /**
     * Stop the Agent service. Not supported therefore we return
     * SERVICE_METHOD_UNSUPPORTED.
     *
     * @return SERVICE_METHOD_UNSUPPORTED as this method is unsupported
     */
    public int stopService() {
        tracer.entering(this);
        tracer.exiting(this);
        return SERVICE_METHOD_UNSUPPORTED;
    }

    // ---------------------------------------------------------------
    // CIMMethodProvider Interface Methods which are Overridden
    public CIMValue invokeMethod(CIMObjectPath objPath, String methodName,
                                 CIMArgument[] inParams,
                                 CIMArgument[] outParams)
            throws CIMException
    {
        // Every extrinsic method call is rejected with CIM_ERR_NOT_SUPPORTED.
        tracer.entering(this);
        // No extrinsic methods are supported by this provider.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED");
    }

    // ---------------------------------------------------------------
    // Private Methods
    private void startAgentServices() {
        tracer.entering(this);
        try {
            // Create vector and value to set as the OperationalStatus
            opStatusVector = new Vector();
            opStatusVector.add(new Integer(1));

            CIMDataType cidt = new CIMDataType(22);

            opStatus = new CIMValue(opStatusVector);

            // this is only called once so we do not cache these
            // as they are only used for this one time anyway.
            String serviceClassName = CLASS_AGENT_SERVICE;
            String[] propList = null;
            Vector keys = null;
            CIMObjectPath serviceClassPath =
                    esmomUtil.generateObjectPath(serviceClassName, null);

            Enumeration serviceInstances = null;
            // does this class have instances?
            serviceInstances = ch.enumerateInstances(serviceClassPath, true,
                    false, true, false, propList);

            // items are added to the TreeMap in the order they should be
            // processed naturally (i.e. the key is the int value)
            TreeMap startupServices = new TreeMap();

            // Sorting also resets every instance's status, so it must run before startServices.
            sortServices(startupServices, serviceInstances);

            startServices(startupServices);
        }
        catch (CIMException ex) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE,
                        className, "startAgentServices",
                        ATResult.IDENTITY.getBundleName(),
                        "F_UNEXPECT_ERR_STARTING_SERVICES", ex);
            }
            ESMOMUtility.traceCIMException(this, tracer, ex, Level.SEVERE,
                    "Error enumerating services to start");

        }
        catch (Exception ex) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, className, "startAgentServices",
                        ATResult.IDENTITY.getBundleName(),
                        "F_UNEXPECT_ERR_STARTING_SERVICES", ex);
            }

            if (tracer.isLoggable(Level.SEVERE)) {
                ESMException esmex = new ESMException(ESMResult.FAILED, ex);
                ESMOMUtility.traceESMException(this,
                        tracer,
                        esmex,
                        Level.SEVERE,
                        "Unexpected error when attempting to start the agent services.");
            }
        }
        tracer.exiting(this);
    }

    /**
     * Puts every Automatic service that has a non-null StartupSequence into startupServices, keyed
     * by that sequence as an Integer so the TreeMap iterates in ascending start order. Two
     * services with the same sequence map to one key, and the later one replaces the earlier, so
     * only one of them is started.
     */
    private void sortServices(TreeMap startupServices,
                              Enumeration serviceInstances)
    {
        tracer.entering(this);
        CIMInstance currInstance = null;
        CIMDataType seqDataType = null;

        Vector statusDescVect = new Vector();
        statusDescVect.add(SharedResult.SERVICE_STOPPED.getStatusString());
        CIMValue statusDesc = new CIMValue(statusDescVect);

        CIMValue started = new CIMValue(Boolean.FALSE);

        boolean canStart = false;
        boolean seqGood = false;

        // Every instance, including Manual and malformed ones, is first marked stopped. So after a
        // restart no service keeps a stale Started value, whether or not it will be started again.
        while (serviceInstances.hasMoreElements()) {
            canStart = false;
            seqGood = false;
            // Reset some variables at the beginning of the while loop
            currInstance = (CIMInstance) serviceInstances.nextElement();

            // set the service not started
            updateServiceStatus(currInstance, started, statusDesc);

            // A CIMValueMissingException in this block skips only the current instance. That
            // instance has already been marked stopped.
            try {
                CIMValue instanceValue = esmomUtil
                        .getValueFromInstance(currInstance,
                                PROP_START_MODE,
                                false,
                                false);
                // so if it is there and not null check for auto
                // else continue

                if (instanceValue != null && !instanceValue.isNullValue()) {
                    String startMode = (String) instanceValue.getValue();

                    if (startMode != null) {
                        // This is an exact, case-sensitive match, so "automatic" is treated like
                        // any other non-Automatic mode and skipped.
                        if (startMode.compareTo(START_MODE_AUTOMATIC) == 0) {
                            // we got the correct start mode
                            canStart = true;
                            instanceValue =
                                    esmomUtil.getValueFromInstance(currInstance,
                                            PROP_STARTUP_SEQUENCE,
                                            false,
                                            false);
                            // if it is there and not null continue
                            // else whine about service that should have had it
                            if (instanceValue != null &&
                                    !instanceValue.isNullValue())
                            {
                                UnsignedInt32 seq =
                                        (UnsignedInt32) instanceValue
                                                .getValue();
                                if (seq != null) {
                                    // create a TreeMap with the key a Int of the
                                    // seq val, object is a CIMInstance for the
                                    // service
                                    startupServices.put(new Integer(seq
                                            .intValue()),
                                            currInstance);

                                    seqGood = true;
                                }
                            }
                        }
                    }
                }
                // Services that are not Automatic are logged at INFO and skipped. The sequence
                // warning below applies only to Automatic services.
                if (canStart == false) {
                    //service not autostart
                    if (logger.isLoggable(Level.INFO)) {
                        CIMObjectPath currPath = currInstance.getObjectPath();
                        logger.logrb(Level.INFO, className, "sortServices",
                                ATResult.IDENTITY.getBundleName(),
                                "I_SERVICE_NOT_AUTO_START.ARG",
                                currPath);
                    }
                    continue;
                }
                // Here the service is Automatic but was left out of the map because its sequence
                // is missing or null. It stays marked stopped and is not started.
                if (seqGood == false) {
                    // Service currently does not have a valid startup sequence
                    if (logger.isLoggable(Level.WARNING)) {
                        CIMObjectPath currPath = currInstance.getObjectPath();
                        logger.logrb(Level.WARNING, this.getClass().getName(),
                                "sortServices",
                                ATResult.IDENTITY.getBundleName(),
                                "W_SERVICE_STARTUP_SEQ_MISSING.ARG",
                                new Object[] {currPath.toString(),
                                PROP_STARTUP_SEQUENCE});
                    }

                    if (tracer.isWarning()) {
                        CIMObjectPath currPath = currInstance.getObjectPath();
                        tracer.warningESM(this, "Ignoring Service: " +
                                currPath.toString() +
                                "\nValue for " + PROP_STARTUP_SEQUENCE +
                                " does not exist.");
                    }
                }

            }
            catch (CIMValueMissingException ex) {
                // A service with a missing value is skipped.
            }
        }

        tracer.exiting(this);
    }

    /**
     * Invokes StartService on each queued service in ascending sequence order. A failure, either a
     * non-zero return or a CIMException, is logged and the loop goes on, so one broken service
     * does not stop those after it.
     */
    private void startServices(TreeMap startupServices) {
        tracer.entering(this);
        CIMObjectPath currPath = null;
        Iterator it = null;
        // args and context are created empty once and passed to every StartService call.
        Vector args = new Vector(1);
        Vector context = new Vector(2);
        Integer currKey = null;
        CIMInstance currInstance = null;

        // now go and get them going, going, going...
        int retVal = 1;
        it = startupServices.keySet().iterator();
        while (it.hasNext()) {
            currKey = (Integer) it.next();
            currInstance = (CIMInstance) startupServices.get(currKey);
            currPath = currInstance.getObjectPath();
            // The namespace is set on the path before the call so that the method is invoked in
            // the ESM namespace rather than whatever namespace the enumerated path carried.
            currPath.setNameSpace(esmNameSpace.getNameSpace());

            if (logger.isLoggable(Level.INFO)) {
                logger.logrb(Level.INFO,
                        className,
                        "startServices",
                        ATResult.IDENTITY.getBundleName(),
                        "I_STARTING_SERVICE.ARG",
                        currPath.toString());
            }

            if (tracer.isLoggable(Level.INFO)) {
                tracer.infoESM(this, "Starting service: "
                        + currPath.toString());
            }
            // Start the service
            try {
                CIMValue retMethval =
                    ch.invokeMethod(currPath,
                        METHOD_START_SERVICE,
                        args,
                        context);
                // A null or null-valued return is not treated as an error. Only a non-zero
                // UnsignedInt32 is reported.
                if (retMethval != null && !retMethval.isNullValue()) {
                    retVal = ((UnsignedInt32) retMethval.getValue())
                        .intValue();

                    if (retVal != 0) {
                        if (tracer.isLoggable(Level.SEVERE)) {
                            StringBuffer trace = new StringBuffer();
                            trace.append("\nError returned from ");
                            trace.append(METHOD_START_SERVICE);
                            trace.append(" call. Return value: " + retVal);
                            trace.append("\nFor instance: "
                                + currPath.toString());
                            ESMOMUtility.traceStatement(this,
                                tracer,
                                trace.toString(),
                                Level.SEVERE);
                        }
                    }
                }
            }
            catch (CIMException ex) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logrb(Level.SEVERE, className,
                        "startAgentServices",
                        ATResult.IDENTITY.getBundleName(),
                        "F_CIM_METHOD_FAILURE", ex);
                }

                if (tracer.isLoggable(Level.SEVERE)) {
                    String msg = new String(
                        "Error starting service: " + currPath.toString());
                    ESMOMUtility.traceCIMException(this,
                        tracer,
                        ex,
                        Level.SEVERE,
                        msg);
                }
            }

        }
        tracer.exiting(this);
    }

    /**
     * Writes OperationalStatus, OtherStatusDescriptions and Started into the instance and stores
     * it. It reads the static opStatus, so startAgentServices must build that value before
     * sortServices calls this method. Any failure is logged and does not stop the caller's loop.
     */
    private void updateServiceStatus(CIMInstance currInstance, CIMValue started,
                                     CIMValue statusDesc) {
        tracer.entering(this);
        CIMObjectPath currPath = currInstance.getObjectPath();
        esmomUtil.normalizeNameSpace(currPath);
        // set the opStatus values on the passed instance
        try {
            esmomUtil.setValueInInstance(currInstance, PROP_OP_STATUS, opStatus);
            esmomUtil.setValueInInstance(currInstance, PROP_STATUS_DESC,
                    statusDesc);
            esmomUtil.setValueInInstance(currInstance, PROP_STARTED, started);
            // Update the instance

            ch.setInstance(currPath, currInstance);
        }
        catch (Exception ex) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, className, "updateServiceStatus",
                        ATResult.IDENTITY.getBundleName(),
                        "F_CIM_INSTANCE_FAILURE", ex);
            }

            if (tracer.isLoggable(Level.SEVERE)) {
                String msg = new String(
                        "Error setting service status for: " + currPath
                                .toString());
                tracer.exceptionESM(this, Level.SEVERE, msg, ex);
            }
        }
        tracer.exiting(this);
    }

    /**
     * Re-invokes ConstructSubscription on every subscription instance in the fixed namespace, with
     * no input arguments. A CIMException from any one call propagates and leaves the remaining
     * subscriptions untouched.
     */
    private void reActivateSubscriptions()
            throws CIMException
    {
        // What class do we need to get the instance Names of ?
        CIMObjectPath classPath = new CIMObjectPath(SUBSCRIPTION_CLASS,
                "\\root\\esmv2");

        // Get the instance names
        Enumeration instanceNames = ch.enumerateInstanceNames(classPath);

        CIMObjectPath currPath = null;
        Vector output = null;
        // Iterate through the instances resubscribing all of them.
        while (instanceNames.hasMoreElements()) {
            currPath = (CIMObjectPath) instanceNames.nextElement();
            output = new Vector();

            // Call the subscribe method without any parameters, as we dont have
            // any here...
            ch.invokeMethod(currPath, SUBSCRIBE_METHOD, null, output);
        }
    }

    /**
     * Send an instance of the StartupIndication class to all registered Listeners
     */
    private void postStartupIndication(boolean resyncRequested) {
        // Generate the ClassPath
        CIMObjectPath startupPath =
                esmomUtil.generateObjectPath(STARTUP_INDICATION_CLASS, null);
        CIMClass startupIndicationClass = null;

        try {
            // Get the indication class from the CIMOM
            startupIndicationClass = ((CIMOMHandle) ch).getClass(startupPath,
                    false, false, false, null);
        }
        catch (CIMException ex) {
            if (logger.isLoggable(Level.SEVERE)) {
                ATResultWithArgs.NoCimClass arg = new ATResultWithArgs
                        .NoCimClass(STARTUP_INDICATION_CLASS);
                CIMNoClassFoundException cncf = new CIMNoClassFoundException(
                        arg, ex);
                logger.logrb(Level.SEVERE, className, "postStartupIndication",
                        arg.getBundleName(), arg.getKey(), cncf);
            }

            if (tracer.isLoggable(Level.SEVERE)) {
                ESMOMUtility.traceCIMException(this,
                        tracer,
                        ex,
                        Level.SEVERE,
                        "Error getting class: "
                                + STARTUP_INDICATION_CLASS);
            }
        }

        // null or not..  risk is there --
        // Create the instance to send out
        CIMInstance startupInst = startupIndicationClass.newInstance();

        // set ESMOM
        startupInst.setProperty(ESMOM_NAME,
                new CIMValue(esmomUtil.getESMOMName(tracer)));

        // request a resync when the DPF configuration has changed
        if (resyncRequested) {
            startupInst.setProperty(RESYNC, CIMValue.TRUE);
            if (logger.isLoggable(Level.INFO)) {
                logger.logrb(Level.INFO,
                        className,
                        "postStartupIndication",
                        ATResult.RESYNC_REQUEST.getBundleName(),
                        ATResult.RESYNC_REQUEST.getKey());
            }

            if (tracer.isLoggable(Level.INFO)) {
                ESMOMUtility.traceESMResult(this,
                        tracer,
                        ATResult.RESYNC_REQUEST,
                        Level.INFO,
                        "Requesting Agent Resync as part of AgentStartup indication");
            }
        }

        // Send the startup indication to the namespace the ESM has chosen
        ch.deliverEvent(esmomUtil.getNameSpace(), startupInst);
    }

    /**
     * This method checks if DPF has been changed with a new password. If so,
     * the new configuration is stored and all ConfiguredScans are set to
     * obsolete.
     *
     * @return true if a resync should be requested
     */
    private boolean checkDpfChanges() {

        /**
         * This method returns this. Default state is false, so that no
         * resync is requested.
         */
        boolean retVal = false;

        /**
         * Variable to hold the generator from DPF.
         */
        ConfigGenerator generator = null;

        // If the generator cannot be created, this is treated as "no new password". The method
        // returns false, and nothing is stored or invalidated.
        try {
            generator = new ConfigGenerator(
                    "dpfAT");
        }
        catch (DPFException dex) {

            dex.addDebugMessage(MESSAGE_DPF_CHECK_FAILURE);

            ESMOMUtility.traceESMException(this,
                    tracer,
                    dex,
                    Level.SEVERE,
                    null
            );

            return false;
        }

        // just because the loader is loaded .. does not mean that we have a
        // new password...
        if (generator.isNewConfigSet()) {

            try {
                ESMOMUtility.traceESMResult(this,
                        tracer,
                        ATResult.RESYNC_REQUEST,
                        Level.INFO,
                        MESSAGE_DPF_NEW_PASSWROD
                );

                // The new config is stored before the scans are invalidated. If updateConfig
                // throws, the scans keep their state and retVal stays false, so no resync is
                // requested.
                generator.updateConfig();

                // set all ConfiguredScans to obsolete
                invalidateConfiguredScans();

                // all is well.. resync has been requested..
                retVal = true;


            }
            catch (IOException ioex) {
                // wrap the IOException in a DPFException for tracing
                DPFException ex = new DPFException(
                        DPFResult.IO_FAILURE
                );

                ex.initCause(ioex);

                ex.addDebugMessage(MESSAGE_PW_UPDATE_FAILED);

                ESMOMUtility.traceESMException(this,
                        tracer,
                        ex,
                        Level.SEVERE,
                        null);

            }
            catch (DPFException dex) {
                dex.addDebugMessage(MESSAGE_PW_UPDATE_FAILED);

                ESMOMUtility.traceESMException(this,
                        tracer,
                        dex,
                        Level.SEVERE,
                        null);

            }
        }

        return retVal;

    }

    /**
     * @see #checkDpfChanges()
     */
    private void invalidateConfiguredScans() {

        // Objectpath used to get instance to set to obsolete.
        CIMObjectPath templateCSPath = null;
        // Enumeration of the CS's on the ESM.
        Enumeration currPaths = null;
        // Current ObjectPath being used to set the CS instance to obsolete.
        CIMObjectPath currIPath = null;
        // Instance returned on enum.
        CIMInstance currInstance = null;

        // get path for ConfiguredScan
        templateCSPath = ESMOMUtility
                .generateObjectPath(
                        "StorEdge_RM_ConfiguredScan",
                        null);

        // If enumeration fails, no ConfiguredScan is marked obsolete, but checkDpfChanges still
        // reports that a resync was requested.
        try {
            currPaths = ch.enumerateInstances(templateCSPath,
                    true, false, true, true, null);

        }
        catch (CIMException cex) {

            ESMOMUtility.traceCIMException(this,
                    tracer,
                    cex,
                    Level.SEVERE,
                    MESSAGE_CS_ENUM_FAILURE);

            // no ConfiguredScans can be marked obsolete
            return;
        }

        while (currPaths.hasMoreElements()) {
            currInstance = (CIMInstance) currPaths.nextElement();
            currIPath = currInstance.getObjectPath();

            // make sure the path is proper to ESM
            currIPath = ESMOMUtility.returnNormalizeNameSpace(currIPath);

            // A failure on one instance is traced and the loop continues with the rest.
            try {
                ch.setProperty(currIPath,
                        "ConfigObsolete",
                        CIMValue.TRUE);

                ESMOMUtility.traceStatement(this,
                        tracer,
                        "ConfigObsolute set TRUE for " + currIPath.toString(),
                        Level.INFO
                );
            }

            catch (CIMException cex) {

                // currIPath is checked for null here so the trace message always has text.
                String path = (null == currIPath) ? ATResult.INFO_NULL_VALUE
                        .getStatusString() : currIPath.toString();


                ESMOMUtility.traceCIMException(this,
                        tracer,
                        cex,
                        Level.SEVERE,
                        MESSAGE_SINGLE_CS_FAIL + path);
            }

        }

        return;

    }


}
