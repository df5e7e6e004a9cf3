package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMMethodFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.ConnectException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * The ARPS Client
 *
 */

public class ARPSRawClient
{
    /**
     * One tracer is shared by all instances of this class.
     */
    protected static ESMTracer mTracer = new ESMTracer(ARPSRawClient.class.getName());

    // Constants used to identify Instance in ARPS
    protected static final String CLASS_ARPS_RESULT = "StorEdge_RM_ARPResult";

    private static final String ARG_URL = "FullURL";
    private static final String ARG_NS = "NameSpaceName";
    private static final String ARG_PROTOCOL = "ConnectionProtocol";
    private static final String ARG_UN = "Username";
    private static final String ARG_PW = "Password";
    private static final String ARG_JOBID = "JobID";
    private static final String ARG_TARGET_NAME = "TargetCCN";

    private static final String METHOD_CANCEL = "cancelScan";
    private static final String METHOD_IS_DONE = "isScanDone";
    private static final String METHOD_START_SCAN = "startScanRequest";
    private static final String METHOD_SET_TARGET = "setTargetAttributes";
    private static final String METHOD_SET_SCANNER = "setScannerAttributes";

    private static final String MESSAGE_OMIT_PARAM =
            "Paramters omitted by request, potentially due to encrypted values";
    private static final String MESSAGE_BAD_RETURN =
            "Failed to covert string version of return value, returned as : ";

    private static final String MESSAGE_WARNING = "WARNING FAILURE RESULT RETURNED FROM METHOD (result follows)\n";

    private static final String T_SELECT = "Select * from ";
    private static final String T_WHERE = " WHERE ";
    private static final String T_AND = " AND ";
    private static final String T_ICL_LESS_THAN = "InstanceCountLimit < ";
    private static final String T_JOBID_EQUALS = "jobID = ";

    // The CIMClient to use to communicate with ARPS
    private CIMClient mARPSClient = null;

    // The ID of the request
    private String mRequestIdentifier = null;

    // The ID of where to send all of the scanner communications, relative to
    // the base NS UN/PW created with
    private CIMObjectPath mObjectIdentifier = null;

    // Mainly unique to ARPS, does not have an XmlElm to go with it
    private String mJobID = null;
    private String scannerURL = null;
    private String protocolID = null;
    private String nameSpace = null;

    /**
     * This is public and not final, so other code can change the default placeholder for a missing
     * user name or password.
     */
    public static String NOT_USED = "NotUsed";
    private static final String NO_USER = "NoUser";
    private static final String NO_PW = "NoPassword";

    /**
     * Creates a new ARPSClient with the information provided
     *
     * @param jobIdentifier The Job ID associated with ARPS
     * @param fullURL The URL of ARPS
     * @param nsName The name space to connect to
     * @param protocolID The protocol to use for CIM access
     * @param uN The user name
     * @param pW The password
     * @param pluginID The unique identifiying request registered with ARPS
     * @param requestID The ID sent for the particular request
     *
     * @throws ARPClientConnectionException on failure
     */
    public ARPSRawClient(String jobIdentifier,
                         String fullURL, String nsName, String protocolID,
                         String uN, String pW,
                         CIMObjectPath pluginID, String requestID) throws ARPClientConnectionException
    {
        // Plug in all of the basic infromation
        mJobID = jobIdentifier;
        mRequestIdentifier = requestID;
        mObjectIdentifier = pluginID;

        // set to NOT_USED if NULL
        if (null == pW)
        {
            // A null user name or password is replaced with NOT_USED here; connectClient then
            // turns empty strings into NO_USER or NO_PW.
            pW = NOT_USED;
        }
        if (null == uN)
        {
            uN = NOT_USED;
        }

        // mRequestIdentifier must be set before this call, because connectClient appends it to the
        // URL.
        this.connectClient(fullURL, nsName, protocolID, uN, pW);

    }

    /**
     * Creates a new ARPSClient with the information provided
     *
     * @param jobIdentifier The Job ID associated with ARPS
     * @param pluginID The unique identifiying request registered with ARPS
     * @param requestID The ID sent for the particular request
     * @param connectionInstance The connection spec
     *
     * @throws ARPClientConnectionException on failure
     * @throws CIMValueMissingException
     */
    public ARPSRawClient(String jobIdentifier, CIMObjectPath pluginID, String requestID,
                         CIMInstance connectionInstance) throws ARPClientConnectionException, CIMValueMissingException
    {
        // Plug in all of the basic infromation
        mJobID = jobIdentifier;
        mRequestIdentifier = requestID;
        mObjectIdentifier = pluginID;

        // Get all of the necessary fields
        String nsName = "\\root\\esmv2";
        String fullURL = (String)ESMOMUtility.getValueFromInstance(connectionInstance, ARG_URL, true, true).getValue();

        String protocolID = (String)ESMOMUtility.getValueFromInstance(connectionInstance,
                ARG_PROTOCOL, true, true).getValue();

        // defaults when not provided
        String uN = NOT_USED;
        String pW = NOT_USED;
        CIMValue tempRef = null;

        // Get ARPS UN if not null
        tempRef = ESMOMUtility.getValueFromInstance(connectionInstance, ARG_UN, false, false);

        // The user name and password are optional; if absent or holding a null value they stay
        // NOT_USED.
        if ((null != tempRef) && (!tempRef.isNullValue()))
        {
            uN = (String)tempRef.getValue();
        }

        // Get ARPS PW if not null
        tempRef = ESMOMUtility.getValueFromInstance(connectionInstance, ARG_PW, false, false);

        if ((null != tempRef) && (!tempRef.isNullValue()))
        {
            pW = (String)tempRef.getValue();
        }

        // Now make the connection
        this.connectClient(fullURL, nsName, protocolID, uN, pW);

    }

    /**
     * Creates the given configuration instance on ARPS.
     *
     * @param instanceRef The path of the instance to create
     * @param instance The instance to create
     * @return ESMResult.FAILED if ARPS answered with a result instance,
     *         ESMResult.SUCCESS otherwise
     * @throws ARPCOperationException on failure
     */
    public ESMResult sendConfigurationInstance(CIMObjectPath instanceRef,
            CIMInstance instance) throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;
        CIMObjectPath returnValue = null;

        try
        {
            // make the call
            returnValue = mARPSClient.createInstance(instanceRef, instance);
        }
        catch (CIMException cimE)
        {
            // This throws a connection-style exception first if the cause chain holds a
            // ConnectException; otherwise the create failure below is thrown.
            analyzeException(cimE);
            // Wrap the failure for the caller
            CIMInstanceFailureException ciF = new CIMInstanceFailureException(ATResult.INFO_CREATE,
                    instance.getName(), cimE);

            throw new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_CREATE,
                    ARPResult.ARPS_OPR_CREATE.toString(), ciF);
        }
        catch (NumberFormatException eNf)
        {
            ARPCOperationException tempA = new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_CREATE,
                    ARPResult.ARPS_OPR_CREATE.toString(), eNf);
            tempA.addDebugMessage(new StringBuffer().append(MESSAGE_BAD_RETURN).append(returnValue).toString());
            throw tempA;
        }

        // Look for internal references to failure result status
        if (returnValue.getObjectName().equalsIgnoreCase(CLASS_ARPS_RESULT))
        {
            // Log this to the tracer

            if (mTracer.isSevere())
            {
                StringBuffer temp = new StringBuffer();
                temp.append("Received failure indication from createInstance with instance name ");
                temp.append(instanceRef);
                mTracer.severeESM(this, temp.toString());
            }

            result = ESMResult.FAILED;
        }
        mTracer.exiting(this);
        return result;
    }

    /**
     * Call to nail the target folders. this will
     * send through all Non-NULL values
     *
     * @param targetInstance The instance that contains all of the target params
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult setTargetParameters(CIMInstance targetInstance)
            throws ARPCOperationException
    {
        // Null-valued properties are dropped before sending, so ARPS never receives an empty
        // argument for them.
        return this.setTargetParameters(this.extractArguments(targetInstance, true));
    }

    /**
     * Call to nail the target folders. this will
     * send through the specified <code>CIMArgument</code>
     *
     * @param arguments The target params
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult setTargetParameters(CIMArgument[] arguments)
            throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult result = this.callJobIDMethod(METHOD_SET_TARGET, arguments, true);
        mTracer.exiting(this);
        return result;
    }

    /**
     * Call to set the poller/schedular specifications.
     * All Non-null parameters will be sent though, even an empty set
     *
     * @param scannerInstance The instance that contains the scanner params
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult setScannerParameters(CIMInstance scannerInstance)
            throws ARPCOperationException
    {
        return this.setScannerParameters(this.extractArguments(scannerInstance, true));
    }

    /**
     * Call to set the poller/schedular specifications.
     *
     * @param arguments The scanner params
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult setScannerParameters(CIMArgument[] arguments)
            throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult result = this.callJobIDMethod(METHOD_SET_SCANNER, arguments, true);
        mTracer.exiting(this);
        return result;
    }

    /**
     * Full fledged query for Instance Result
     *
     * @return the enumeration of <code>CIMInstance</code>s that are the
     *         result of the query
     *
     * @throws ARPCOperationException on failure
     */
    public Enumeration gatherRawDataRequest() throws ARPCOperationException
    {
        return gatherRawDataRequest(0);
    }

    /**
     * Full fledged query for Instance Result with top limit on the InstanceCount
     *
     * @return the enumeration of <code>CIMInstance</code>s that are the
     *         result of the query
     *
     * @throws ARPCOperationException on failure
     */
    public Enumeration gatherRawDataRequest(int instanceCountLimit)
            throws ARPCOperationException
    {
        // Builds a WQL query; for example, a limit of 5 and job ID J1 gives "Select * from <class>
        // WHERE InstanceCountLimit < 5 AND jobID = J1". The job ID is inserted unquoted.
        String ql =
                T_SELECT + mObjectIdentifier.getObjectName() + T_WHERE;

        // A limit of zero or below leaves out the InstanceCountLimit clause, which is how the
        // no-argument overload asks for everything.
        if (instanceCountLimit > 0)
        {
            ql = ql + T_ICL_LESS_THAN + instanceCountLimit + T_AND;
        }

        ql = ql + T_JOBID_EQUALS + mJobID;

        return this.gatherRawDataRequest(ql);
    }

    /**
     * Executes a ARPS Query to get raw data.
     *
     * @return the enumeration of <code>CIMInstance</code>s that are the
     *         result of each a query for raw data
     *
     * @throws ARPCOperationException on failure
     */
    protected Enumeration gatherRawDataRequest(String queryLanguageString)
            throws ARPCOperationException
    {
        mTracer.entering(this);
        final String QL = "WQL";
        Enumeration result = null;

        try
        {
            if (mTracer.isFine())
            {
                mTracer.fineESM(this, "Executing Query String : " + queryLanguageString);
            }
            result =
                    mARPSClient.execQuery(mObjectIdentifier, queryLanguageString, QL);
            if (mTracer.isFiner())
            {
                mTracer.finerESM(this, "Query returned successfully");
            }

        }
        catch (CIMException cimE)
        {
            analyzeException(cimE);
            throw new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_EXEC,
                    ARPResult.ARPS_OPR_EXEC.toString(), cimE);

        }
        finally
        {
            mTracer.exiting(this);
        }

        return result;
    }

    /**
     * Call to invoke the default start method.
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult startScanRequest() throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult result = this.callJobIDMethod(METHOD_START_SCAN, null, true);
        mTracer.exiting(this);
        return result;
    }

    /**
     * Returns a flag indicating if the request is done
     * An on-failure can also be inferred from this result
     *
     * @return true if ARPS reports the scan as done, false otherwise
     *
     * @throws ARPCOperationException on failure
     */
    public boolean isScanDone() throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult doneCheck = this.callJobIDMethod(METHOD_IS_DONE, null, true);

        // An 'F' result is turned into an exception, so callers only ever see true or false.
        if ('F' == doneCheck.getSeverity())
        {
            ESMOMUtility.traceStatement(this, mTracer,
                    "ERROR checking isScanDone, throwing exception", Level.SEVERE);
            ESMException ee = new ESMException(doneCheck);
            throw new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_METHOD,
                    METHOD_IS_DONE, ee);
        }

        // Only a result equal to ESMResult.TRUE counts as done; any other non-failure result means
        // the scan is still running.
        if (doneCheck.equals(ESMResult.TRUE))
        {
            mTracer.exiting(this);
            return true;
        }
        else
        {
            mTracer.exiting(this);
            return false;
        }

    }

    /**
     * Call to cancel a default scan.
     *
     * @return ESMResult the result of the remote method invocation on ARPS
     *
     * @throws ARPCOperationException on failure
     */
    public ESMResult cancelScanRequest() throws ARPCOperationException
    {
        mTracer.entering(this);
        ESMResult result = this.callJobIDMethod(METHOD_CANCEL, null, true);
        mTracer.exiting(this);
        return result;

    }

    /**
     * Allows update of the UID of the requesting plugIn
     *
     * @param objectIdentifier The new object identifier for the plugIN
     *
     * @throws NullPointerException for null
     */
    public void updatePlugInIdentifier(CIMObjectPath objectIdentifier)
    {
        if (null == objectIdentifier)
        {
            // A null identifier is rejected, because every query and method call builds on this
            // path.
            throw new NullPointerException("PlugIn Idenfitier");
        }
        else
        {
            mObjectIdentifier = objectIdentifier;
            if (mTracer.isFinest())
            {
                mTracer.finestESM(this,
                        new StringBuffer().append("New PlugInIdentifier set : ").append(objectIdentifier).toString());
            }
            return;
        }
    }

    /**
     * Allows update of a scanner identifer.
     *
     * @param reqID The new request identifer
     */
    public void updateRequestIdentifier(String reqID)
    {
        if (null == reqID)
        {
            // Coerce NULL to "" for ease of concatenation
            reqID = new String("");
        }

        mRequestIdentifier = reqID;
        if (mTracer.isFine())
        {
            mTracer.finestESM(this,
                    new StringBuffer().append("New RequestIdentifier set : ").append(reqID).toString());
        }
    }

    /**
     * Gets the ScannerURL associated with this entity
     *
     * @return The string representation of ScannerURL
     */
    public String getScannerURL()
    {
        return this.scannerURL;
    }

    /**
     * Assumption made is that the mRequestIdentifier has
     * already been set.
     *
     * @param fullUrl The URL to connect to
     * @param namespace The name space to connect to
     * @param protocolIdentifier Protocol to use for connection
     * @param uN UN to use for connection
     * @param pW PW to use for connection
     *
     * @throws ARPClientConnectionException on failure
     */
    private void connectClient(String fullUrl, String namespace,
            String protocolIdentifier, String uN, String pW)
            throws ARPClientConnectionException
    {
        mTracer.entering(this);
        this.protocolID = protocolIdentifier;

        // Empty or null credentials are replaced with placeholder values before the principal and
        // credential objects are built.
        if (null == uN || 0 == uN.length())
        {
            uN = NO_USER;
        }

        if (null == pW || 0 == pW.length())
        {
            pW = NO_PW;
        }

        UserPrincipal userPrincipal = null;

        userPrincipal = new UserPrincipal(uN);

        PasswordCredential pC = new PasswordCredential(pW);

        // Create the CIMNameSpace
        CIMNameSpace csn = null;

        // Grab the connection
        scannerURL = new StringBuffer().append(fullUrl).append(mRequestIdentifier).toString();

        // A null or empty namespace falls back to the namespace constructor that takes only the
        // URL.
        if (null != namespace && 0 != namespace.length())
        {
            csn = new CIMNameSpace(scannerURL, namespace);
        }
        else
        {
            csn = new CIMNameSpace(scannerURL);
        }

        // The resolved namespace is kept so connection failures found later can report it.
        this.nameSpace = csn.getNameSpace();

        // Establish a Connection to ARPS using user supplied data
        try
        {
            if (mTracer.isFine())
            {
                String message = new StringBuffer()
                        .append("Attempting to connect to ARPS : ")
                        .append(csn.toString())
                        .toString();

                mTracer.fineESM(this, message);
            }

            mARPSClient = new CIMClient(csn, userPrincipal, pC, this.protocolID);

        }
        catch (CIMException cimE)
        {
            throw new ARPClientConnectionException(scannerURL, namespace, this.protocolID, cimE);
        }

        mTracer.exiting(this);
    }

    /**
     * The common call for the "JobID" method executed against the stored scanner and
     * request ID
     *
     * @param methodName The name of the method to call
     * @param arguments The cim arguments to add to this call
     * @param showParameters flag to indicate if paramaters should be included in the
     *        failure exception; false omits them, such as when user/pws are sent
     *
     * @throws ARPCOperationException on failure
     */
    private ESMResult callJobIDMethod(String methodName, CIMArgument[] arguments,
            boolean showParameters)
            throws ARPCOperationException
    {
        mTracer.entering(this);
        CIMArgument[] combinedList;
        int inputLength;

        // Determine the length of th final list
        if (null == arguments)
        {
            // The job ID always takes slot 0, so the list holds one more entry than the caller
            // passed; a null argument array gives a list of just the job ID.
            inputLength = 1;
        }
        else
        {
            inputLength = arguments.length + 1;
        }

        combinedList = new CIMArgument[inputLength];

        // first index is the job ID
        combinedList[0] = new CIMArgument();
        combinedList[0].setName(ARG_JOBID);
        combinedList[0].setValue(new CIMValue(mJobID));

        if (null != combinedList)
        {
            // The guard checks the new array, which is never null; the loop is still safe for null
            // arguments, because the bound is then zero.
            for (int i = 0; i < inputLength - 1; i++)
            {
                combinedList[i + 1] = arguments[i];
            }
        }
        ESMResult result = this.rawCallMethod(methodName, combinedList, showParameters);
        mTracer.exiting(this);
        return result;

    }

    /**
     * The common call for a method executed against the stored scanner and
     * request ID
     *
     * @param methodName The name of the method to call
     * @param arguments The cim arguments to add to this call
     * @param showArguments flag to indicate if arguments should be included in the
     *        failure exception; false omits them, such as when user/pws are sent
     *
     * @throws ARPCOperationException on failure
     */
    private ESMResult rawCallMethod(String methodName, CIMArgument[] arguments,
            boolean showArguments)
            throws ARPCOperationException
    {
        mTracer.entering(this);

        ESMResult result = null;

        CIMValue returnValue = null;
        try
        {
            returnValue =
                    mARPSClient.invokeMethod(mObjectIdentifier, methodName, arguments,
                            null);

            // Convert the return value into an ESMResult
            result = new ESMResult((String)returnValue.getValue());

            // See if the return code is success
            if (('S' == result.getSeverity()) ||
                    ('I' == result.getSeverity()))
            {
                // Not AN Error Condition
                if (mTracer.isInfo())
                {
                    String tracerString = new StringBuffer()
                            .append("Result from invokeMethod : ")
                            .append(methodName)
                            .toString();

                    ESMOMUtility.traceESMResult(this, mTracer, result, Level.FINE, tracerString);
                }
            }
            else
            {
                // This is an error condition
                if (mTracer.isWarning())
                {
                    String tracerString = new StringBuffer()
                            .append("WARING (or above) Result returned from invokeMethod : ")
                            .append(methodName)
                            .toString();

                    ESMOMUtility.traceESMResult(this, mTracer, result, Level.WARNING, tracerString);
                }
            }
        }
        catch (CIMException cimE)
        {
            analyzeException(cimE);
            CIMMethodFailureException ciF;
            // When showArguments is false the arguments are kept out of the exception so secret
            // values are not exposed, and a note says they were left out.
            if (showArguments)
            {
                ciF = new CIMMethodFailureException(mObjectIdentifier.toString(),
                        methodName, arguments, cimE);
            }
            else
            {

                ciF = new CIMMethodFailureException(mObjectIdentifier.toString(),
                        methodName, null, cimE);
                ciF.addDebugMessage(MESSAGE_OMIT_PARAM);

            }

            throw new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_METHOD,
                    methodName, ciF);
        }
        catch (NumberFormatException eNf)
        {
            ARPCOperationException tempA = new ARPCOperationException(scannerURL, ARPResult.ARPS_OPR_METHOD,
                    methodName, eNf);

            tempA.addDebugMessage(new StringBuffer()
                    .append(MESSAGE_BAD_RETURN)
                    .append(returnValue)
                    .toString());

            throw tempA;
        }

        mTracer.exiting(this);
        return result;
    }

    /**
     * Turns each property into a named argument with the same value; multi-valued properties are
     * passed as their single CIMValue.
     */
    private CIMArgument[] extractArguments(CIMInstance argInstance,
            boolean removeNullFields)
    {
        mTracer.entering(this);
        Vector properties = argInstance.getProperties();

        // Remove null references if specified
        if (removeNullFields)
        {
            Vector filteredProperties = new Vector(properties.size());
            CIMValue argumentValue = null;
            String argumentName = null;
            for (int i = 0; i < properties.size(); i++)
            {
                argumentName = ((CIMProperty)properties.elementAt(i)).getName();
                // Assume not-multivalued
                argumentValue = ((CIMProperty)properties.elementAt(i)).getValue();
                // add only properties that carry a value
                if ((null == argumentValue) || (null == argumentValue.getValue()))
                {
                    if (mTracer.isFiner())
                    {
                        mTracer.finerESM(this,
                                new StringBuffer()
                                .append("Removing null attribute form list that will be sent to ARPS : ")
                                .append(argumentName).toString());
                    }

                }
                else
                {
                    // add
                    filteredProperties.add(properties.elementAt(i));
                }
            }
            properties = filteredProperties;
        }

        // After filtering, the array size matches the kept properties exactly, so there are no
        // null slots.
        CIMArgument[] arguments = new CIMArgument[properties.size()];
        for (int i = 0; i < arguments.length; i++)
        {
            arguments[i] = new CIMArgument();
            // Its greatly simplified if we assume we only have a single value
            arguments[i].setName(((CIMProperty)properties.elementAt(i)).
                    getName());
            arguments[i].setValue(((CIMProperty)properties.elementAt(i)).
                    getValue());
        }
        mTracer.exiting(this);
        return arguments;
    }

    private void traceErrorResult(String methodName, ESMResult result)
    {
        StringBuffer temp = new StringBuffer(MESSAGE_WARNING);
        temp.append(new StringBuffer().append("Method : ").append(methodName).toString());
        temp.append(ESMOMUtility.getResultString(result, true));
        ESMOMUtility.traceStatement(this, mTracer, temp.toString(), Level.WARNING);
    }

    /**
     * Walks up to 10 levels of the cause chain; a connection failure is
     * rethrown as an operation exception.
     */
    private void analyzeException(Exception e) throws ARPCOperationException
    {
        int i = 0;

        Throwable cur = e;
        // At most 10 causes are checked, which keeps the walk bounded if the cause chain is long
        // or loops.
        while (i < 10 && null != cur)
        {
            if (cur instanceof ConnectException)
            {
                // The original exception is wrapped, not the ConnectException, so the whole chain
                // is kept.
                throw new ARPCOperationException(scannerURL, this.nameSpace,
                        this.protocolID, e);
            }

            cur = cur.getCause();
            i++;

        }
    }

}
