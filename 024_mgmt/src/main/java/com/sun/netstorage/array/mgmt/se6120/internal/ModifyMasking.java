/*
 * Turns CIM modify requests for the array's masking model (initiator IDs, initiator groups, volume
 * groups, access control entries and LUN mappings) into operations on the array. handleRequest
 * checks the CIM class name against a fixed list, finds by reflection a public handler named after
 * the request type and the CIM class, invokes it, and afterwards invalidates the RequestBroker
 * cache for the system. Volume groups and initiator descriptions live as comma-separated lists in
 * the array's system properties: a handler reads them with DevComm.getSysProps, edits them with
 * commaCleanup, subtractString and isInCommaList, and writes them back with setSysProps. Masking
 * and LUN mapping changes go out as DevComm posts or telnet commands. Initiator groups and access
 * control entries can exist first as synthetic RequestBroker cache instances, which later handlers
 * remove; invocation handlers report outcomes as result codes on the request, other failures as
 * CIMExceptions.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMMethodException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

/**
 * Implements Constants, which supplies STORAGEHARDWAREID_CIM_CLASSNAME for the hardware ID path
 * that the create path returns. The handlers reach the array only through getSystem(), which they
 * pass to every DevComm call and to the cache invalidation in handleRequest.
 */
public class ModifyMasking extends ModifyModule implements Constants{

    /**
     * Prefix for every trace line, joined with each method's METHOD name so a log line names its
     * source.
     */
    private static String CLASSNAME = "ModifyMasking";
    /**
     * Placeholder value for a new, empty volume list or access list. It equals what commaCleanup
     * returns for an empty list, so both spellings of empty agree, and attachDevice treats an
     * access value of at most one character as holding no grants.
     */
    private static String EMPTY = ",";
    /**
     * Empty string written as the value of a property being cleared: a removed initiator's
     * description, a renamed group's old entries, or a deleted group's entries. The whole
     * Properties object is then written, so cleared names go out with empty values.
     */
    private static String DELETE = "";

    //
    // The class names of the classes in the synthetic initiator group namespace
    //
    private String[] classes = new String[] {
        "SunStorEdge_6120AuthorizationViewSCSIController",
        "SunStorEdge_6120PortSCSIController",
        "SunStorEdge_6120AccessControlInformation",
        "SunStorEdge_6120AuthorizationService",
        "SunStorEdge_6120StorageHardwareID",
        "SunStorEdge_6120StorageHardwareIDManagementService",
        "SunStorEdge_6120SystemSpecificCollection",
        "SunStorEdge_6120StorageVolume",
        "SunStorEdge_6120AuthViewConcreteIdentity",
        "SunStorEdge_6120HostedAuthorizationService",
        "SunStorEdge_6120MappedProtocolControllerForUnit",
        "SunStorEdge_6120SCSILUN",
        "SunStorEdge_6120AuthorizedUse",
        "SunStorEdge_6120AuthorizationTarget",
        "SunStorEdge_6120ACIConcreteComponent",
        "SunStorEdge_6120AuthViewSystemDevice",
        "SunStorEdge_6120AuthorizationSubject",
        "SunStorEdge_6120MemberOfCollection",
        "SunStorEdge_6120ServiceAffectsElement",
        "SunStorEdge_6120HostedIDService",
        "SunStorEdge_6120HostedCollection"
    };

    /**
     * Result codes placed on invocation requests with setResults. handleRequest invalidates the
     * cache after an invocation only when the result equals a zero UnsignedInt32, which is this
     * constant's value.
     */
    private static final CIMValue _MASK_SERVICE_OK =
        new CIMValue(new UnsignedInt32(0x0L));

    private static final CIMValue _MASK_SERVICE_TIMEOUT =
        new CIMValue(new UnsignedInt32(0x3L));

    /**
     * General failure result, used when the array refuses a call with ArrayException, or when a
     * request conflicts with stored state, such as a duplicate WWN, a duplicate volume group name,
     * or a volume group that still has ACIs.
     */
    private static final CIMValue _MASK_SERVICE_FAILED =
        new CIMValue(new UnsignedInt32(0x4L));

    /**
     * Set when input parameters are missing or of the wrong type, when a delete reference has no
     * ID key, or when deleteView names a group that is not in the list.
     */
    private static final CIMValue _MASK_SERVICE_INVALID_PARAM =
        new CIMValue(new UnsignedInt32(0x5L));

    /**
     * Set by assignAccess when a target volume group's access list already holds an entry for the
     * initiator group.
     */
    private static final CIMValue _MASK_SERVICE_DUPLICATE =
        new CIMValue(new UnsignedInt32(0x8000L));

    /**
     * Set by the hardware ID create path when the ID type parameter is anything other than 2.
     */
    private static final CIMValue _MASK_SERVICE_WRONG_ID_TYPE =
        new CIMValue(new UnsignedInt32(0x1001L));

    /**
     * Set by attachDevice and removeDevice when the volume is not in the cache, already belongs to
     * a volume group, or is absent from the list it is being removed from.
     */
    private static final CIMValue _MASK_SERVICE_INVALID_VOLUME =
        new CIMValue(new UnsignedInt32(0x1000L));

    private static final CIMValue _MASK_SERVICE_UNIT_NUMBER_MUST_BE_NULL =
        new CIMValue(new UnsignedInt32(0x1002L));

    /**
     * Set by deleteHardwareID when there is no initiator list at all, or when the WWN is not in
     * it.
     */
    private static final CIMValue _MASK_SERVICE_NOT_FOUND =
        new CIMValue(new UnsignedInt32(0x1000L));

    /**
     * Placeholder initiator that the HostedCollection create handler adds to a new group, removes
     * again, and then clears from the masking. It is never stored in any list.
     */
    private static String BOGUS_WWN = "FFFFFFFFFFFFFFFF";

    /**
     * Length of the command, response, error and prompt arrays in changeLUN: one slot each for the
     * remove, its confirmation and the add.
     */
    private static final int NUM_LUN_CHANGE_CMDS = 3;

    /**
    * All methods should eventually use this method.  This method examines
    * the request and returns a boolean response indicating whether or
    * not this instance of this class can respond to it.
    *
    * @param   request     The client request
    * @return  boolean     true if this instance can answer the request
    *                      false otherwise
    * @exception    CIMException if unrecoverable failure.
    */
    public boolean handleRequest(ModifyRequest request)
    throws CIMException {

        final String METHOD = "handleRequest";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // This method is NOT synchronized therefore multiple threads
        // can enter it simultaneously.
        //

        boolean validClass = false;

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Verify the class name
        //
        String classname = request.getCIMClassName();
        // Declared outside the try so both catch paths can put the handler name in traces and in
        // exception descriptions.
        String methodName = null;
        // A linear scan of the supported class names with case ignored on both sides. No match
        // makes the method return false, which tells the caller that this instance does not handle
        // the request, and nothing else is done.
        for (int i = 0; i < classes.length; i ++) {
            if (classname.toLowerCase().equals(classes[i].toLowerCase())) {
                validClass = true;
                break;
            }
        }

        //
        // Do not handle the request if the class is invalid
        //
        if (!validClass) {
            return false;
        }

        try {

            //
            // Build the handler name from the request class name and
            // the CIM class name
            //

            String pkg = request.getClass().getPackage().getName();

            // The handler name is the request's simple class name followed by the CIM class name.
            // Substring past the package name and the dot removes the package, so a SetRequest for
            // the StorageVolume class resolves to the SetRequest...StorageVolume handler below.
            methodName =
                request.getClass().getName().substring(pkg.length() + 1) +
                request.getCIMClassName();

            // get class type for request's class, eg. for SetRequest
            Class[] argTypes = new Class[1];
            // getMethod matches parameter types exactly and returns only public methods. The
            // lookup therefore uses the request's runtime class, and each handler must be public
            // and declare that concrete type (SetRequest, InvokeRequest, CreateRequest or
            // DeleteRequest), not ModifyRequest.
            argTypes[0] = request.getClass();

            Object[] args = new Object[1];
            args[0] = request;

            // get method object, e.g, SetRequestSunStorEdge..., CreateRequest..., etc; some
            // handlers are named for the class without its Sun prefix
            Method method;
            try {
                // Set handlers carry the full class name and are found here. The invoke, create
                // and delete handlers are declared with the shorter prefix, so for them this
                // lookup throws and the retry below finds them.
                method = getClass().getMethod(methodName, argTypes);
            } catch (NoSuchMethodException e) {
                // replaceFirst takes a regular expression, but this pattern holds no special
                // characters, so only the first literal occurrence of the prefix is shortened. If
                // the retry also fails, its NoSuchMethodException reaches the outer catch and
                // becomes CIM_ERR_NOT_SUPPORTED.
                methodName = methodName.replaceFirst("SunStorEdge_", "StorEdge_");
                method = getClass().getMethod(methodName, argTypes);
            }

            // Handlers return nothing and report through the request object (results and out
            // parameters), so the return value of invoke is ignored. The cache calls after the
            // invoke share this try, so their exceptions go to the generic catch below.
            try {

                //call handler
                method.invoke(this, args);

                //
                // If successful, blow away the RequestBroker cache so that
                // updated information will be retrieved on the next request.
                // For invocations only do this if the request succeeded.
                //

                if (request instanceof InvokeRequest) {

                    // For invocations the handler's result code decides. A failure code such as
                    // WRONG_ID_TYPE or FAILED leaves the cache as it was, because the handler
                    // returned normally without changing the array.
                    InvokeRequest req = (InvokeRequest) request;

                    // Compared by CIMValue equality with a fresh zero value, the same value that
                    // _MASK_SERVICE_OK holds.
                    if (req.results().equals(
                        new CIMValue(new UnsignedInt32(0x0L))))
                    {
                        RequestBroker.getInstance().
                            invalidateCache(getSystem());
                    }

                } else {

                    // Set, create and delete handlers signal failure only by throwing, so after
                    // their normal return the system's cache is invalidated.
                    RequestBroker.getInstance().invalidateCache(getSystem());

                }

                // True means this module took the request, whatever result code an invocation
                // handler set on it.
                return true;

            //
            // The handler threw an exception; pass it upwards.
            //
            } catch (InvocationTargetException wrapperE) {

                // Reflection wraps whatever the handler throws; the real exception is unwrapped
                // both for the trace and for the rethrow.
                WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Method \"" +
                    methodName + "\" threw an exception: ",
                    wrapperE.getTargetException());

                // A handler's CIMException passes as it is; any other (unchecked) exception
                // is reported as CIM_ERR_FAILED.
                if (wrapperE.getTargetException() instanceof CIMException) {
                    // A CIMException from a handler keeps its own code and description, for
                    // example CIM_ERR_ALREADY_EXISTS from a volume group rename or
                    // CIM_ERR_NOT_FOUND from a group delete.
                    throw (CIMException) wrapperE.getTargetException();
                }

                // Unchecked exceptions from handlers become CIM_ERR_FAILED, with the handler name
                // and the exception text in the description. Examples are the
                // NoSuchElementException that removeAccess throws, or a NullPointerException on a
                // missing property.
                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Internal failure in " + methodName + " " +
                    wrapperE.getTargetException());

                throw tmp;

            //
            // The handler exists but could not be called.
            //
            } catch (Exception e) {

                // Reached for reflection failures such as IllegalAccessException, and also for any
                // exception that results() or invalidateCache throws after a successful handler
                // call, since both share this try.
                WBEMDebug.trace2(CLASSNAME + "." + METHOD + " Method \"" +
                    methodName + "\" existed but unable to call: ", e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Internal failure calling " +
                    methodName + " " + e);

                throw tmp;
            }

        //
        // There is no handler for this operation
        //
        } catch (NoSuchMethodException e) {

            // Reached when neither the full nor the shortened handler name exists, that is, the
            // class is supported but not this kind of request, for example a DeleteRequest for the
            // StorageVolume class.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unsupported method \"" + methodName + "\"");

            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                " Method \"" + methodName + "\" does not exist: ", e);

            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
        }
    }

    /**
     * Constructor is quite simple since we use all the plumbing from
     * our superclass.
     *
     * @param       system          the array this module operates on
     */
    public ModifyMasking(ArrayObject system) {
        // Everything the handlers need beyond the request comes from the superclass through
        // getSystem().
        super(system);
    }

    /**
     * We don't need to do anything for shutdown.
     */
    public void shutdown() {
    }

    /********************************************************************
    ***********     SetRequest Handlers
    ********************************************************************/

    /**
     * Handles property change requests for instances of the
     * SunStorEdge_6120StorageHardwareID class type.  We allow changing the
     * description of a WWN.
     *
     * @param request       change property request.
     *
     * @exception   CIMException        if no request given, invalid
     *                      property, etc.
     */
    public void SetRequestSunStorEdge_6120StorageHardwareID(
        SetRequest request)
    throws CIMException {

        final String METHOD = "SetRequestSunStorEdge_6120StorageHardwareID";
        // The ID property holds the WWN, which also forms the name of the description property,
        // Initiator followed by the WWN.
        final String WWN_PROP = "ID";
        final String DESCRIPTION_PROP = "Description";


        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // Both values are read inside one try. Any failure, including a ClassCastException when a
        // value is not a string, becomes CIM_ERR_FAILED carrying the request's properties in the
        // trace.
        String wwn = null;
        String description = null;

        try {

            //
            // Extract the wwn
            //
            wwn = (String) request.getPropertyValue(WWN_PROP);

            //
            // Extract the description
            //
            description = (String) request.getPropertyValue(
                DESCRIPTION_PROP);

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " internal error " +
                "encountered: " + request.getProperties(), e);

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Internal failure extracting WWN " +
                "and description from request " + e.getMessage());

            throw tmp;
        }

        //
        // An empty initiator description is stored as a single blank
        //
        if (description == null || description.equals("")) {
            // The blank keeps a present but empty description distinct from DELETE, the empty
            // value that the delete path writes for a removed initiator.
            description = " ";
        }

        //
        // Write it to the T4
        //
        try {

            // Only the one description property is sent: WWN ABC with description host1 writes
            // InitiatorABC=host1. InitiatorList is neither read nor changed here, and the WWN is
            // used exactly as the request supplies it.
            Properties props = new Properties();
            props.setProperty("Initiator" + wwn,
                description);

            // Any failure of the write, checked or unchecked, becomes CIM_ERR_FAILED with the
            // exception message appended to the description.
            DevComm.getInstance().setSysProps(getSystem(), props);

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " IO error " +
                "encountered. ", e);

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure setting initiator description" +
                e.getMessage());

            throw tmp;
        }
    }

    /********************************************************************
    ***********     InvokeRequest Handlers
    ********************************************************************/

    /**
     * Handles invocation requests for
     * createStorageHardwareIDWithDescription and deleteHardwareID
     * for class SunStorEdge_6120StorageHardwareIDManagementService
     *
     * createStorageHardwareIDWithDescription modifies the sysProp file
     * with a new InitiatorXXX entry and description.
     *
     * deleteHardwareID deletes the InitiatorXXX entry from the sysProp
     * file and notifies the array to remove the associated masking.
     *
     * @param request       client request
     *
     * @exception   CIMException will be thrown in many scenarios.
     *                      Examine the description for details.
     */
    public void InvokeRequestStorEdge_6120StorageHardwareIDManagementService(
        InvokeRequest request)
    throws CIMException {

        final String METHOD =
            "InvokeRequestStorEdge_6120StorageHardwareIDManagementService";
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Assumes ID type 2 (wwn)
        //
        final UnsignedInt16 IDTYPE = new UnsignedInt16(2);

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // We need to modify the initiator list
        //
        final String[] req = {
            "InitiatorList"
        };

        // Only InitiatorList is fetched. The description entries named after each WWN are written
        // without first being read.
        Properties props = null;
        try {

            // The result may lack InitiatorList. The create path then starts a new list, and the
            // delete path reports NOT_FOUND.
            props = DevComm.getInstance().getSysProps(getSystem(), req);;

            // A null result is replaced by an empty Properties, so both branches below can call
            // getProperty without their own null check.
            if (props == null) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " No results from T4 getSysProps, stubbing.");
                props = new Properties();
            }

        } catch (ArrayException e) {
            // An array-side refusal becomes a result code, not an exception, so handleRequest
            // leaves the cache alone. A communication failure throws CIM_ERR_FAILED instead.
            request.setResults(_MASK_SERVICE_FAILED);
            return;
        } catch (StorEdgeIOException e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO error communicating to T4: " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(e.getMessage());

            throw tmp;
        }

        String wwn = null;
        // WWN and ID are the same.

        //
        // Check the method name to find out what we are supposed to do
        //
        // CreateStorageHardwareID (the business API's) takes ElementName, StorageID and IDType,
        // and hands back the new ID's path as HardwareID
        boolean create = request.getMethodName().
            equalsIgnoreCase("CreateStorageHardwareID");
        // Both create method names share this branch. The create flag only switches the parameter
        // positions and adds the HardwareID out parameter.
        if (create || request.getMethodName().
            equalsIgnoreCase("createStorageHardwareIDWithDescription")) {

            String description = null;

            //
            // Extract the id type, WWN and description input parameters
            //
            try {

                // Parameter order is fixed: 0 is the WWN, 1 is the ID type and 2 is the
                // description (for CreateStorageHardwareID 0 the description, 1 the WWN, 2 the
                // type). Only type 2 is accepted.
                UnsignedInt16 type =
                    (UnsignedInt16) request.getInParamValue(create ? 2 : 1);

                // The type is checked before the WWN and description are read, so a wrong type
                // returns WRONG_ID_TYPE even when other parameters are bad. equals compares the
                // numeric value with IDTYPE, which is 2.
                if (!type.equals(IDTYPE)) {

                    request.setResults(_MASK_SERVICE_WRONG_ID_TYPE);
                    return;
                }

                //
                // WWNs are stored upper case on the array.
                //
                wwn = ((String) request.getInParamValue(create ? 1 : 0)).toUpperCase();
                // A null description is allowed here and becomes a blank below. A null WWN would
                // throw NullPointerException from toUpperCase on the line above, and handleRequest
                // reports that as CIM_ERR_FAILED.
                description = (String) request.getInParamValue(create ? 0 : 2);

            } catch (ArrayIndexOutOfBoundsException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Invalid parameter " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                // A parameter index past the supplied parameters gives INVALID_PARAM rather than
                // an exception, and nothing is written.
                request.setResults(_MASK_SERVICE_INVALID_PARAM);
                return;

            } catch (ClassCastException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Invalid parameter " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                // A parameter of the wrong CIM type, for example a string where the ID type
                // belongs, also gives INVALID_PARAM.
                request.setResults(_MASK_SERVICE_INVALID_PARAM);
                return;
            }

            //
            // Modify list of initiators
            //
            if (props.getProperty("InitiatorList") == null) {
                // The first initiator becomes the whole list, with no commas, matching what
                // commaCleanup would produce for a single item.
                props.setProperty("InitiatorList", wwn);
            } else {

              // isInCommaList matches whole items, so AB is not taken as a duplicate of a stored
              // ABC. A true duplicate fails with FAILED before anything is written.
              if (isInCommaList(props.getProperty("InitiatorList"), wwn)) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                  " requested wwn \"" + wwn + "\" already stored.");
                request.setResults(_MASK_SERVICE_FAILED);
                return;
              } else {
                // Appending with commas on both sides and then cleaning up copes with a
                // placeholder or stray commas. ABC plus XYZ gives ABC,XYZ, and a stored lone comma
                // plus XYZ gives just XYZ.
                props.setProperty("InitiatorList", commaCleanup(
                    props.getProperty("InitiatorList") + "," +
                    wwn + ","));
              }

            }

            //
            // An empty initiator description is stored as a single blank
            //
            if (description == null || description.equals("")) {
                description = " ";
            }

            //
            // Modify description
            //
            props.setProperty("Initiator" + wwn, description);

            //
            // Write results to array
            //
            try {
                // One setSysProps call writes both the updated list and the new description,
                // because props now holds both entries.
                DevComm.getInstance().setSysProps(getSystem(), props);

            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO failure: "  + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                // In this branch an array refusal throws CIM_ERR_FAILED, unlike the read above,
                // which sets a result code.
                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("IO failure communicating to array: " +
                    e.getMessage());

                throw tmp;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;
            }

            // The HardwareID out parameter is filled only for CreateStorageHardwareID, and only
            // when the caller supplied an out-parameter array with at least one slot.
            if (create && request.getOutParams() != null &&
                request.getOutParams().length > 0) {
                CIMObjectPath id =
                    new CIMObjectPath(STORAGEHARDWAREID_CIM_CLASSNAME);
                // InstanceID joins a fixed prefix, the array host and the upper-cased WWN with
                // colons. SystemName and ID repeat the host and the WWN as separate keys.
                id.addKey("InstanceID", new CIMValue("SunStorEdge_6120:" +
                    getSystem().getHost() + ":" + wwn));
                id.addKey("SystemName", new CIMValue(getSystem().getHost()));
                id.addKey("ID", new CIMValue(wwn));
                request.getOutParams()[0] =
                    new CIMArgument("HardwareID", new CIMValue(id));
            }

            //
            // Successful.
            //
            request.setResults(_MASK_SERVICE_OK);
            return;

        } else if (request.getMethodName().
            equalsIgnoreCase("deleteHardwareID")) {

            //
            // Nothing can be deleted without an initiator list
            //
            if (props.getProperty("InitiatorList") == null) {

                request.setResults(_MASK_SERVICE_NOT_FOUND);
                return;
            }

            //
            // Extract the wwn from the input reference -- a little more
            // complicated because the parsing isn't automatically done
            // for us.
            //
            try {

                // The single input is a reference path. Its keys are scanned, and the last one
                // named ID (case ignored) gives the WWN. Unlike the create path, the WWN is not
                // upper-cased, so it must match the stored text exactly for the removal below.
                CIMObjectPath ref =
                    (CIMObjectPath) request.getInParamValue(0);

                Vector refVec = ref.getKeys();
                for (int i = 0; i < refVec.size(); i ++) {
                    CIMProperty prop = (CIMProperty) refVec.elementAt(i);
                    if (prop.getName().equalsIgnoreCase("ID")) {
                        wwn = (String) prop.getValue().getValue();
                    }
                }

                // A reference without an ID key leaves wwn null, which returns INVALID_PARAM
                // before anything is changed.
                if (wwn == null) {

                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " delete wwn not found in argument");

                    request.setResults(_MASK_SERVICE_INVALID_PARAM);
                    return;
                }

            } catch (ArrayIndexOutOfBoundsException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Invalid parameter " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                request.setResults(_MASK_SERVICE_INVALID_PARAM);
                return;

            } catch (ClassCastException e) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Invalid parameter " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                request.setResults(_MASK_SERVICE_INVALID_PARAM);
                return;
            }

            //
            // Remove wwn from list of initiators
            //
            String initiators = props.getProperty("InitiatorList");

            try {
                // subtractString removes the first occurrence as plain text, and commaCleanup
                // closes the gap. AAA,BBB,CCC minus BBB gives AAA,,CCC and then AAA,CCC; removing
                // the only entry leaves a lone comma.
                initiators =
                    commaCleanup(subtractString(initiators, wwn));
            } catch (NoSuchElementException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " delete wwn not found on T4");

                // NoSuchElementException from subtractString means the WWN text is not in the
                // list; nothing has been written yet.
                request.setResults(_MASK_SERVICE_NOT_FOUND);
                return;

            }

            // props now carries the shortened list and, after the next line, the cleared
            // description; both go out in a single write.
            props.setProperty("InitiatorList", initiators);


            //
            // Write results to array and remove the god side entries
            //
            props.setProperty("Initiator" + wwn, DELETE);

            try {
                // The properties are written before the masking removal is posted. If the post
                // then fails, the initiator is already gone from the list and the method throws
                // CIM_ERR_FAILED.
                DevComm.getInstance().setSysProps(getSystem(), props);

                Vector cleanup = new Vector();
                // lunWWNRemove with lunMaskWWN names the initiator whose masking entries the array
                // is asked to drop.
                cleanup.add("lunMaskWWN=" + wwn);
                DevComm.getInstance().post(getSystem(), cleanup,
                    "lunWWNRemove");

            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO failure: "  + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("IO failure communicating to array: " +
                    e.getMessage());

                throw tmp;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;
            }

            //
            // Successful.
            //
            request.setResults(_MASK_SERVICE_OK);
            return;

        } else {
            // Any other method name is rejected with CIMMethodException. The properties read above
            // are discarded unchanged.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Method \"" +
                request.getMethodName() + "\" does not exist");
            throw new CIMMethodException("NO_SUCH_METHOD");
        }
    }


    /**
     * Handles create requests for the SunStorEdge_6120SystemSpecificCollection
     * class.
     *
     * Simply redirect to our method to create a new Initiator Group
     */
    public void CreateRequestStorEdge_6120SystemSpecificCollection(
        CreateRequest request)
    throws CIMException {

        final String METHOD = "CreateRequestStorEdge_6120SystemSpecificCollection";

        // No null check here; createInitiatorGroup performs its own and throws CIM_ERR_FAILED for
        // a null request.
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered (redirecting)");

        //
        // Only synthetic instances can be created.  It is always an
        // initiator group
        //
        createInitiatorGroup(request);

    }


    /**
     * Handles delete requests for initiator groups.  Synthetic groups
     * are removed from the cache, otherwise the group is removed on
     * the array.
     *
     * @param   request     WBEMOM request object
     * @exception   CIMException will be thrown in many scenarios.
     *                      Examine the description for details.
     */
    public void DeleteRequestStorEdge_6120SystemSpecificCollection(
        DeleteRequest request)
    throws CIMException {

        final String METHOD =
            "DeleteRequestStorEdge_6120SystemSpecificCollection";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Eval the request
        //

        if (RequestBroker.getInstance().isSyntheticCacheInstance(
            request.getObjectPath()))
        {
            // A group that is still synthetic exists only in the cache, so removing it from there
            // is the whole delete and nothing is posted.
            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                request.getObjectPath());
        } else {
            // Otherwise the cached instance supplies the group's ElementName, which is the name
            // sent to the array. A path missing from the cache gives CIM_ERR_NOT_FOUND.
            CIMInstance iGroup =
                RequestBroker.getInstance().getCacheInstance(
                request.getObjectPath());

            if (iGroup == null) {
                throw new CIMException(
                    CIMException.CIM_ERR_NOT_FOUND);
            }

            CIMProperty tmp = iGroup.getProperty("ElementName");

            if (tmp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    "Unable to locate initiator group name " +
                    iGroup);

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Missing Initiator Group Name property");

                throw tmpe;

            }

            String iGroupName = (String) tmp.getValue().getValue();

            //
            // Do it on the T4
            //
            try {

                // lunGroupRemove takes only lunGroupName. The cache is not edited here;
                // handleRequest invalidates it after this handler returns.
                Vector remPost = new Vector();
                remPost.add("lunGroupName=" + iGroupName);
                DevComm.getInstance().post(getSystem(), remPost,
                    "lunGroupRemove");

            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO failure: "  + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("IO failure communicating to array: " +
                    e.getMessage());

                throw tmpe;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO failure: "  + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmpE =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpE.setDescription(e.getMessage());

                throw tmpE;
            }
        }
    }


    /********************************************************************
    ***********     CreateRequest Handlers
    ********************************************************************/

    /**
     * Adds the new AccessControlInformation instance to the synthetic
     * cache and returns its object path as the result.
     */
    public static void createAccessControlInformation(
        CreateRequest request)
    throws CIMException {

        final String METHOD = "createAccessControlInformation";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }


        // Static and independent of this module's system. The new instance goes into the synthetic
        // cache and its own object path becomes the result; nothing is sent to the array here.
        RequestBroker.getInstance().addSyntheticCacheInstance(
            request.getNewInstance());
        request.setResults(request.getNewInstance().getObjectPath());
    }


    /**
     * Handles property change requests for the
     * SunStorEdge_6120AccessControlInformation class.
     *
     * @param   request     WBEMOM request object
     *
     * @exception   CIMException will be thrown in many scenarios.
     *                      Examine the description for details.
     */
    public void SetRequestSunStorEdge_6120AccessControlInformation(
        SetRequest request)
    throws CIMException {

        final String METHOD =
            "SetRequestSunStorEdge_6120AccessControlInformation";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }


        //
        // An ACI instance references an initiator group and a volume group.
        //

        //
        // Extract references from request
        //
        CIMObjectPath aciPath = request.getObjectPath();
        // The namespace is forced so that the source path matches the fixed namespace given on the
        // association class paths in the queries below.
        aciPath.setNameSpace("\\root\\se6x20");

        // Everything below runs in one try whose only catch is NullPointerException, so a missing
        // property or lookup anywhere gives CIM_ERR_FAILED. Other unchecked exceptions, such as
        // ClassCastException or a NumberFormatException in the group loop, pass through to
        // handleRequest.
        try {

            //
            // The access type (rw, ro or none) is the first element
            // of the AccessType property.
            //
            Vector accessProps =
                (Vector) request.getPropertyValue("AccessType");

            // Only the first element is used; a vector holding Read-only gives Read-only. It is
            // converted with convertCIMToT4Access for the posts, but stored in the access list
            // exactly as given.
            String accessMode = (String) accessProps.elementAt(0);

            //
            // Get volume group instance from reference
            //

            CIMInstance[] vGroups =
                RequestBroker.getInstance().associators(
                new CIMObjectPath("SunStorEdge_6120AuthorizationTarget",
                "\\root\\se6x20"),
                aciPath,
                "SunStorEdge_6120AuthorizationViewSCSIController",
                null, null,
                true, false, null);

            // The ACI must be associated with at least one volume group through
            // AuthorizationTarget; each group found is then handled in turn.
            if (vGroups == null || vGroups.length <= 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " No AuthorizationViewSCSIController found for ACI");
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

            // Each volume group is handled on its own. A failure part way leaves the groups
            // already processed changed on the array.
            for ( int vCount = 0; vCount < vGroups.length; vCount ++) {

                //
                // Default global access is set for all initiators,
                // otherwise access is set per initiator group.
                //

                CIMProperty isDefault =
                    vGroups[vCount].getProperty("DefaultGlobalAccess");

                // The LUN mappings of the volume group are fetched before the default-access test
                // because both branches need them.
                CIMInstance[] luns =
                    RequestBroker.getInstance().references(new CIMObjectPath(
                    "SunStorEdge_6120MappedProtocolControllerForUnit",
                    "\\root\\se6x20"),
                    vGroups[vCount].getObjectPath(),
                    null, true, false, null);

                // Unboxing throws NullPointerException when DefaultGlobalAccess is absent or holds
                // no value, and the outer catch turns that into CIM_ERR_FAILED.
                if ((Boolean) isDefault.getValue().getValue()) {

                    //
                    // Set for all initiators (god side command) for default
                    // global access
                    //
                    if (luns == null || luns.length <= 0) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " No LUNs found for Volume Group: " +
                            vGroups[vCount].getObjectPath());
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
                    }

                    // Only the first mapping is used for default access; any further mappings are
                    // logged and ignored.
                    if (luns.length > 1) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Multiple LUNs found for default global access");
                    }

                    CIMProperty tmp = luns[0].getProperty("DeviceNumber");
                    // -1 is only a starting value; the parse or the catch always overwrites it. A
                    // DeviceNumber that is not a decimal number is treated the same as 65535.
                    int unitNumber = -1;
                    try {
                        unitNumber = Integer.parseInt((String)
                            tmp.getValue().getValue(), 10);
                    } catch (NumberFormatException e) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Volume has no Unit Number assigned.");
                        unitNumber = 65535;
                    }

                    // 65535 is refused here whether it came from the property itself or from a
                    // failed parse, and no post is made.
                    if (unitNumber == 65535) {

                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to assign access with invalid unit " +
                            "number. ");

                        throw new CIMException(
                            CIMException.CIM_ERR_FAILED);
                    }

                    // Default access carries only the LUN and the mode, for example lunMapLUNNo=4
                    // and lunMaskAccess=ro, posted as lunMaskPermAllWWN rather than for a named
                    // group.
                    Vector addMap = new Vector();
                    addMap.add("lunMapLUNNo=" + unitNumber);
                    addMap.add("lunMaskAccess=" +
                        convertCIMToT4Access(accessMode));

                    try {

                        DevComm.getInstance().post(getSystem(), addMap,
                            "lunMaskPermAllWWN");

                    } catch (ArrayException e) {

                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to set default access " + addMap + " " +
                            e.getMessage());

                        WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                        throw new CIMException(CIMException.CIM_ERR_FAILED);

                    } catch (StorEdgeIOException e) {

                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to set default access " + addMap + " " +
                            e.getMessage());

                        WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                        CIMException tmpE = new CIMException(
                            CIMException.CIM_ERR_FAILED);

                        tmpE.setDescription(e.getMessage());

                        throw tmpE;
                    }
                } else {


                    // In the group branch the volume group's DeviceID is its name, which also
                    // forms the VolGroupAccess property name used below.
                    CIMProperty tmp = vGroups[vCount].getProperty("DeviceID");

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " Operating on vGroup " +
                        vGroups[vCount].getObjectPath());

                    String vGroupName = (String) tmp.getValue().getValue();

                    //
                    // Get initiator group instance from reference
                    //
                    CIMInstance[] iGroups =
                        RequestBroker.getInstance().associators(new CIMObjectPath(
                        "SunStorEdge_6120AuthorizationSubject",
                        "\\root\\se6x20"),
                        aciPath,
                        "SunStorEdge_6120SystemSpecificCollection",
                        null, null,
                        true, false, null);

                    // Initiator groups come from the ACI's AuthorizationSubject association.
                    // Finding none is a failure, raised before any post is made for this volume
                    // group.
                    if (iGroups == null || iGroups.length <= 0) {
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " No iGroups found for ACI");
                        throw new CIMException(CIMException.CIM_ERR_FAILED);
                    }

                    //
                    // We loop through all the volumes for this group.  For
                    // each volume we will assign that specific volume to
                    // each initiator group (god side masking commands).
                    //
                    if (luns != null) {

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Volume Group: " + vGroups[vCount].getObjectPath());

                        //
                        // Read the unit number for specific volume and since
                        // we know the initiator group name as well, update
                        // what the T4 console names "masking".
                        //
                        for (int i = 0; i < luns.length; i ++) {

                            // DeviceNumber is parsed as a decimal string. A non-numeric value
                            // throws NumberFormatException, which this method does not catch, so
                            // handleRequest reports it as CIM_ERR_FAILED.
                            tmp = luns[i].getProperty("DeviceNumber");
                            int unitNumber = Integer.parseInt((String)
                                tmp.getValue().getValue(), 10);

                            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                " " + "Operating on LUN: " +
                                tmp.getValue());

                            // Every pair of LUN and initiator group gets one lunMaskPermGroup
                            // post, so two LUNs and three groups make six posts.
                            for (int j = 0; j < iGroups.length; j ++) {

                                tmp = iGroups[j].getProperty("ElementName");

                                String iGroupName = (String)
                                    tmp.getValue().getValue();

                                // Group masking adds lunGroupName to the LUN and mode, for example
                                // lunMapLUNNo=4, lunGroupName=ig1, lunMaskAccess=rw.
                                Vector addMap = new Vector();
                                addMap.add("lunMapLUNNo=" + unitNumber);
                                addMap.add("lunGroupName=" + iGroupName);
                                addMap.add("lunMaskAccess=" +
                                    convertCIMToT4Access(accessMode));

                                try {

                                    DevComm.getInstance().post(getSystem(),
                                        addMap, "lunMaskPermGroup");

                                } catch (ArrayException e) {

                                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                        " Unable to set maskings " +
                                        addMap + " " + e.getMessage());

                                    WBEMDebug.trace2(CLASSNAME + "." +
                                        METHOD, e);

                                    throw new CIMException(
                                        CIMException.CIM_ERR_FAILED);

                                } catch (StorEdgeIOException e) {

                                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                        " Unable to set maskings " +
                                        addMap + " " + e.getMessage());

                                    WBEMDebug.trace2(CLASSNAME + "." +
                                        METHOD, e);

                                    CIMException tmpE = new CIMException(
                                        CIMException.CIM_ERR_FAILED);

                                    tmpE.setDescription(e.getMessage());

                                    throw tmpE;
                                }
                            }
                        }
                    }

                    // The stored access list for this volume group. The posts above have already
                    // changed the array; this step brings the stored list in line with them.
                    String groupAccess = "VolGroupAccess" + vGroupName;

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " Operating on sysProp " + groupAccess);


                    String[] req = {
                        groupAccess
                    };

                    Properties props = null;
                    try {

                        // Read after the posts, so a failure here leaves the masking changed but
                        // the access list as it was.
                        props = DevComm.getInstance().getSysProps(
                            getSystem(), req);

                    } catch (ArrayException e) {

                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to get sysProps from T4 " + req, e);

                        WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                        throw new CIMException(CIMException.CIM_ERR_FAILED);

                    } catch (StorEdgeIOException e) {

                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " Unable to get sysProps from T4 " + req, e);

                        WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                        CIMException tmpE =
                            new CIMException(CIMException.CIM_ERR_FAILED);

                        tmpE.setDescription(e.getMessage());

                        throw tmpE;
                    }

                    // Several initiator groups are allowed and only logged. Each one rewrites the
                    // same property and triggers its own write.
                    if (iGroups.length > 1) {
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " +
                            "Number of Initiator Groups returned: " +
                            iGroups.length +
                            " The algoritam may break.");
                    }

                    //
                    // There should only be one, but just in case...
                    //
                    for (int j = 0; j < iGroups.length; j ++) {

                        tmp = iGroups[j].getProperty("ElementName");
                        String iGroupName = (String)
                            tmp.getValue().getValue();

                        //
                        // Modify the group list to reflect new access
                        //
                        String members = props.getProperty(groupAccess) +
                            ",";

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " +
                            "Before: " + members);

                        // A comma was appended to the value so the last entry also ends in one.
                        // Searching for the name followed by a colon finds the entry, for example
                        // ig1: in ig1:rw,ig2:ro,.
                        int start =
                            members.indexOf(iGroupName + ":");

                        // An initiator group with no entry in the access list fails, so this
                        // handler only changes an existing grant and never adds one.
                        if (start < 0) {
                             WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " +
                                 iGroupName + " not found in " + members);
                             throw new CIMException(CIMException.CIM_ERR_FAILED);
                        }

                        // start moves to the colon and end to the comma after the mode, so only
                        // the mode is replaced. ig1:rw,ig2:ro, with ig1 and Read-only becomes
                        // ig1:Read-only,ig2:ro, and is stored as ig1:Read-only,ig2:ro.
                        start = members.indexOf(":", start);
                        int end = members.indexOf(",", start);

                        members =
                            members.substring(0, start) + ":" +
                            accessMode +
                            members.substring(end);

                        // commaCleanup removes the comma added above before the value is stored.
                        props.setProperty(groupAccess,
                            commaCleanup(members));

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " +
                            "After: " + members);

                        //
                        // Write results to the array
                        //
                        try {

                            // The write happens inside the group loop, once per initiator group,
                            // each time with the list as edited so far.
                            DevComm.getInstance().setSysProps(getSystem(), props);

                        } catch (ArrayException e) {

                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to update system properties "  +
                                e.getMessage());

                            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                            throw new CIMException(CIMException.CIM_ERR_FAILED);

                        } catch (StorEdgeIOException e) {

                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                " Unable to update system properties " +
                                e.getMessage());

                            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                            CIMException tmpE =
                                new CIMException(CIMException.CIM_ERR_FAILED);

                            tmpE.setDescription(e.getMessage());

                            throw tmpE;
                        }
                    }
                }
            }
        } catch (NullPointerException npe) {

            // Reached for any missing property, null lookup result or absent access list in the
            // steps above, after any posts already made.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " General failure " +
                npe.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD + " NPE: ", npe);

            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Handles property change requests for instances of the
     * SunStorEdge_6120AuthorizationViewSCSIController class.  We allow
     * changing of the volume group's name.
     *
     * @param request       WBEMOM request object
     *
     * @exception   CIMException will be thrown in many scenarios.
     *                      Examine the description for details.
     */
    public void SetRequestSunStorEdge_6120AuthorizationViewSCSIController(
        SetRequest request)
    throws CIMException {

        final String METHOD =
            "SetRequestSunStorEdge_6120AuthorizationViewSCSIController";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        String newName = null;
        String oldName = null;

        //
        // Eval the request
        //

        CIMInstance oldInst =
            RequestBroker.getInstance().getCacheInstance(
            request.getObjectPath());

        // The current name comes from the cached instance, not from the request, so the object
        // path must be in the cache.
        if (oldInst == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " could not find " + "old volume group " +
                request.getObjectPath());
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }

        try {

            // DeviceID is the volume group's name in the property names. The request's ElementName
            // supplies the new name.
            CIMProperty tmp = oldInst.getProperty("DeviceID");

            if (tmp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    "Unable to get initiator group name " +
                    oldInst);

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Missing Old Initiator Group Name property");

                throw tmpe;
            }

            oldName = (String) tmp.getValue().getValue();

            //
            // We only support changing the volume group's name
            //
            newName = (String) request.getPropertyValue("ElementName");

        } catch (Exception e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " internal error " + "encountered. " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Internal failure extracting new name from request " + e.getMessage());

                throw tmp;
        }

        //
        // Do it on the T4.
        //
        Properties props = null;

        // Each volume group owns two properties named by a prefix plus the group name: group vg1
        // has VolGroupVolsvg1 for its volumes and VolGroupAccessvg1 for its grants. A rename moves
        // both and edits VolGroupList.
        String oldVols = "VolGroupVols" + oldName;
        String oldAccess = "VolGroupAccess" + oldName;

        String newVols = "VolGroupVols" + newName;
        String newAccess = "VolGroupAccess" + newName;

        String[] req = {
            "VolGroupList",
            oldVols,
            oldAccess
        };

        try {

            // All three properties are read in one call, and the same Properties object is written
            // back at the end, so the whole move happens in a single write.
            props = DevComm.getInstance().getSysProps(getSystem(), req);

            //
            // Move the list of volume group identifiers
            //
            String list = props.getProperty("VolGroupList");

            // Together the four tests match newName as a whole list item: in the middle, first,
            // last or the only item. List vg1,vg2 with new name vg2 is refused; a missing list
            // throws NullPointerException, reported below as CIM_ERR_FAILED.
            if (list.indexOf("," + newName + ",") >= 0 ||
                list.startsWith(newName + ",") ||
                list.endsWith("," + newName) ||
                list.equals(newName))
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Volume Group \"" + newName + "\" already exists.");

                throw new CIMException(CIMException.CIM_ERR_ALREADY_EXISTS);
            }

            //
            // Move the volume group specific info
            //
            props.setProperty(newVols,
                props.getProperty(oldVols));

            // Properties.setProperty rejects a null value with NullPointerException, so an old
            // group missing either property ends in the generic catch below, reported as an IO
            // failure.
            props.setProperty(newAccess,
                props.getProperty(oldAccess));

            // The old names are set to DELETE rather than removed from props, so the write sends
            // them with empty values.
            props.setProperty(oldVols, DELETE);
            props.setProperty(oldAccess, DELETE);

            // The first occurrence of the old name is replaced as plain text: in vg1,vg2, renaming
            // vg2 to vg9 finds start 4 and gives vg1,vg9.
            int start = list.indexOf(oldName);
            if (start < 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Volume Group \"" + oldName + "\" not found.");

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unrecognized Volume Group " + oldName);

                throw tmp;
            } else {
                list = list.substring(0, start) + newName +
                    list.substring(start + oldName.length());

                props.setProperty(
                    "VolGroupList", list);
            }

            //
            // Write the results to the array
            //
            DevComm.getInstance().setSysProps(getSystem(), props);

        } catch (CIMException e) {

            // Rethrown unchanged so that CIM_ERR_ALREADY_EXISTS and the unrecognized-group failure
            // keep their own codes instead of becoming the generic IO failure below.
            throw e;

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO failure: " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure communicating to array: " +
                e.getMessage());

            throw tmp;
        }
    }


    /**
     * Handles "attachDevice" and "removeDevice" invocation requests for
     * class SunStorEdge_6120AuthorizationViewSCSIController
     *
     * @param request       client request
     *
     * @exception   CIMException will be thrown in many scenarios.
     *                      Examine the description for details.
     */
    public synchronized void
        InvokeRequestStorEdge_6120AuthorizationViewSCSIController(
        InvokeRequest request)
    throws CIMException {

        // The method is synchronized, so two calls to it on this module never interleave the
        // membership scan and the read, modify and write of a group's volume list.
        final String METHOD =
            "InvokeRequestStorEdge_6120AuthorizationViewSCSIController";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");

            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Get names of properties (we will need them)
        //
        boolean isAttachDevice = request.getMethodName().
            equalsIgnoreCase("attachDevice");

        // The volume group's DeviceID key gives both property names; DeviceID vg1 gives
        // VolGroupVolsvg1 and VolGroupAccessvg1.
        String groupVols = "VolGroupVols" +
            request.getKeyValue("DeviceID");

        String groupAccess = "VolGroupAccess" +
            request.getKeyValue("DeviceID");

        //
        // Get the volume's device id so that we can store that in the
        // volume group
        //

        String guid = null;
        CIMObjectPath volp = null;
        CIMInstance vol = null;

        try {

            // The input parameter is the volume's path. The cached volume supplies its DeviceID,
            // which is the GUID stored in the group's volume list.
            volp = (CIMObjectPath) request.getInParamValue(0);
            vol = RequestBroker.getInstance().getCacheInstance(volp);

            // A volume missing from the cache ends with INVALID_VOLUME before anything is read
            // from the array.
            if (vol == null) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unrecognised GUID.  Not found in cache " + volp);

                request.setResults(_MASK_SERVICE_INVALID_VOLUME);
                return;
            }

            // A missing DeviceID property throws NullPointerException, which the catch below
            // reports as CIM_ERR_FAILED.
            guid = (String) vol.getProperty("DeviceID").getValue().getValue();

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to extract GUID from AuthViewSCSIController " +
                " request " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(
                " Unable to extract GUID from AuthViewSCSIController request " + e);

            throw tmp;
        }

        //
        // Get volume group instance from T4
        //
        final String [] req = {
            groupVols,
            groupAccess
        };

        Properties props = null;
        Properties allProps = null;

        try {

            // Only attach makes the second call, with no name list, and scans its result against
            // every volume group; removal reads just this group's two properties.
            props = DevComm.getInstance().getSysProps(getSystem(), req);
            if (isAttachDevice) {
                allProps = DevComm.getInstance().getSysProps(getSystem(), null);
            }

        } catch (ArrayException e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to get volume group from T4 " + groupVols + " " +
                e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            // As in the other invocation handlers, an ArrayException becomes the FAILED result
            // while an IO exception throws CIM_ERR_FAILED.
            request.setResults(_MASK_SERVICE_FAILED);
            return;

        } catch (StorEdgeIOException e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to get volume group from T4 " + groupVols + " " +
                e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(e.getMessage());

            throw tmp;
        }

        //
        // If this group already has access being granted, we need to
        // update the volume's masking for every initiator group
        // (god side masking commands).
        // If there are NO iGroups with access, we can just update the
        // volume list
        //
        int unitNumber = getUnitNumber(vol.getObjectPath());

        //
        // Update the sysProps for the volume group.  Also update
        // the Array for its new or removed volume
        //
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
            " Looking for ACIs for this vol group " + request.getObjectPath());

        // The unit number was looked up just above for both branches, and getUnitNumber throws
        // when the volume has no mapping, so an unmapped volume fails before anything changes. The
        // namespace is set on the request's path before it serves as the association source.
        CIMObjectPath op = request.getObjectPath();
        op.setNameSpace("\\root\\se6x20");

        // ACIs linked to this volume group through AuthorizationTarget decide whether the volume's
        // masking must change. A null, an empty and a non-empty result are handled as three
        // separate cases below.
        CIMInstance[] acis =
            RequestBroker.getInstance().associators(
            new CIMObjectPath("SunStorEdge_6120AuthorizationTarget",
            "\\root\\se6x20"),
            op,
            "SunStorEdge_6120AccessControlInformation",
            null, null,
            true, false, null);

        if (isAttachDevice) {

            //
            // ATTACH DEVICE:: A volume cannot be a member of more than
            // one Volume Group.  The array doesn't know about volume
            // groups, so check all volume group lists here.
            //
            if (guid != null && allProps != null) {
                // The word boundaries on both sides require the GUID to stand as a whole word in a
                // value, so a GUID that only starts a longer one is not reported. Pattern.quote
                // keeps any regex characters in the GUID literal.
                Pattern pat = Pattern.compile("\\b" + Pattern.quote(guid) + "\\b");
                Enumeration allPropKeys = allProps.propertyNames();
                while (allPropKeys.hasMoreElements()) {
                    String keyProp = (String) allPropKeys.nextElement();
                    // The scan does not skip this group's own list, so attaching a volume already
                    // in this group also gives INVALID_VOLUME.
                    if (keyProp.startsWith(
                        "VolGroupVols"))
                    {
                        String val = (String) allProps.get(keyProp);
                        if (val != null) {
                            Matcher match = pat.matcher(val);
                            if (match.find()) {
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Volume already a member of a " +
                                    "volume group." + volp);
                                request.setResults(_MASK_SERVICE_INVALID_VOLUME);
                                return;
                            }
                        }
                    }
                }
            }

            //
            // If there are no ACIs this is simple, we can just update
            // the volume list.  Otherwise the new volume is masked to
            // each initiator group with the ACI's access mode before
            // the volume list is updated.
            //

            if (acis == null) {

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " sysProp " + groupAccess + " setting was: " +
                    props.getProperty(groupAccess));

                // A value longer than one character means the access list holds real grants rather
                // than the lone-comma placeholder, which contradicts finding no ACIs. This is only
                // logged, and the volume is still added.
                if (props.getProperty(groupAccess) != null &&
                    props.getProperty(groupAccess).length() > 1)
                {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Internal failure.  Unable to get ACI " +
                        "associations for " + request.getObjectPath() +
                        " yet sysProp shows there is access granted " +
                        props.getProperty(groupAccess));
                } else {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " No ACIs found for this vol group " +
                        request.getObjectPath());
                }
            } else if (acis.length > 0) {

                // For each ACI, each initiator group it names gets the new volume's LUN with that
                // ACI's mode, so one ACI with two groups posts twice.
                for (int i = 0; i < acis.length; i ++) {

                    //
                    // Get initiator group instance from reference
                    //

                    CIMObjectPath acip = acis[i].getObjectPath();
                    // The ACI path is put in the fixed namespace before serving as the association
                    // source.
                    acip.setNameSpace("\\root\\se6x20");

                    CIMInstance[] iGroups =
                        RequestBroker.getInstance().associators(new CIMObjectPath(
                        "SunStorEdge_6120AuthorizationSubject",
                        "\\root\\se6x20"),
                        acip,
                        "SunStorEdge_6120SystemSpecificCollection",
                        null, null,
                        true, false, null);

                    if (iGroups == null) {

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Unable to get volume groups for ACI " +
                            acis[i]);

                    } else {

                        //
                        // Find the access mode (rw, ro, none)
                        //
                        for (int j = 0; j < iGroups.length; j ++) {

                            // AccessType is read again for every group of the same ACI; only its
                            // first element is used, converted for the array.
                            CIMProperty tmp = acis[i].getProperty("AccessType");
                            if (tmp == null) {
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    "Unable to get access mode" +
                                    acis[i]);

                                CIMException tmpe =
                                    new CIMException(CIMException.CIM_ERR_FAILED);

                                tmpe.setDescription("Missing access mode");

                                throw tmpe;
                            }

                            Vector access = (Vector) tmp.getValue().getValue();

                            tmp = iGroups[j].getProperty("ElementName");
                            if (tmp == null) {
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    "Unable to get Initiator Group name" +
                                    iGroups[j]);

                                CIMException tmpe =
                                    new CIMException(CIMException.CIM_ERR_FAILED);

                                tmpe.setDescription("Missing group name");

                                throw tmpe;
                            }

                            String iGroupName = (String)
                                tmp.getValue().getValue();

                            Vector addMap = new Vector();
                            addMap.add("lunMapLUNNo=" + unitNumber);
                            addMap.add("lunGroupName=" + iGroupName);
                            addMap.add("lunMaskAccess=" +
                                convertCIMToT4Access(
                                (String) access.elementAt(0)));

                            try {

                                DevComm.getInstance().post(getSystem(), addMap,
                                    "lunMaskPermGroup");

                            } catch (ArrayException e) {

                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Unable to set maskings " +
                                    addMap + " " + e.getMessage());

                                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                                // A refused post stops with FAILED. Earlier posts stay in place,
                                // and the volume list is not updated.
                                request.setResults(_MASK_SERVICE_FAILED);
                                return;

                            } catch (StorEdgeIOException e) {

                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Unable to set maskings " +
                                    addMap + " " + e.getMessage());

                                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                                CIMException tmpE = new CIMException(
                                    CIMException.CIM_ERR_FAILED);

                                tmpE.setDescription(e.getMessage());

                                throw tmpE;
                            }
                        }
                    }
                }
            } else  {

                // An empty ACI array is only logged; the volume list is then updated as in the
                // no-ACI case.
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Unable to get ACI associations for " +
                    request.getObjectPath());
            }

            //
            // Update sys props with group's new volume
            //
            try {

                // The GUID is appended the same way as in the initiator list: a lone comma plus g1
                // gives g1, and g1 plus g2 gives g1,g2.
                props.setProperty(groupVols,
                    commaCleanup(props.getProperty(groupVols) + "," +
                    guid + ","));

                DevComm.getInstance().setSysProps(getSystem(), props);

            } catch (ArrayException e) {

                request.setResults(_MASK_SERVICE_FAILED);
                return;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;
            }
        } else if (request.getMethodName().equalsIgnoreCase("removeDevice")) {

            //
            // REMOVE DEVICE::
            //

            //
            // If there are no ACIs this is simple, we can just update
            // the volume list.  Otherwise the volume's access is set to
            // none for every initiator group before the volume is
            // removed from the volume group's list.
            //
            if (acis == null) {

                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                    " Unable to get ACI associations for " +
                    request.getObjectPath());

            } else if (acis.length > 0) {

                // Each initiator group named by each ACI gets access none for the volume's LUN,
                // and the volume leaves the group's list only after all of these posts.
                for (int i = 0; i < acis.length; i ++) {

                    CIMObjectPath acip = acis[i].getObjectPath();
                    acip.setNameSpace("\\root\\se6x20");

                    CIMInstance[] iGroups =
                        RequestBroker.getInstance().associators(new CIMObjectPath(
                        "SunStorEdge_6120AuthorizationSubject",
                        "\\root\\se6x20"),
                        acip,
                        "SunStorEdge_6120SystemSpecificCollection",
                        null, null,
                        true, false, null);

                    if (iGroups == null) {

                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                            " Unable to get volume groups for ACI " +
                            acis[i]);

                    } else {

                        for (int j = 0; j < iGroups.length; j ++) {

                            CIMProperty tmp = iGroups[j].getProperty("ElementName");

                            if (tmp == null) {
                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    "Unable to get Initiator Group name" +
                                    iGroups[j]);

                                CIMException tmpe =
                                    new CIMException(CIMException.CIM_ERR_FAILED);

                                tmpe.setDescription("Missing group name");

                                throw tmpe;
                            }

                            String iGroupName = (String)
                                tmp.getValue().getValue();

                            Vector addMap = new Vector();
                            addMap.add("lunMapLUNNo=" + unitNumber);
                            addMap.add("lunGroupName=" + iGroupName);
                            // Removal always posts none, whatever mode the ACI grants.
                            addMap.add("lunMaskAccess=none");

                            try {

                                DevComm.getInstance().post(getSystem(), addMap,
                                    "lunMaskPermGroup");

                            } catch (ArrayException e) {

                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Unable to set maskings " +
                                    addMap + " " + e.getMessage());

                                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                                request.setResults(_MASK_SERVICE_FAILED);
                                return;

                            } catch (StorEdgeIOException e) {

                                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                    " Unable to set maskings " +
                                    addMap + " " + e.getMessage());

                                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                                CIMException tmpE = new CIMException(
                                    CIMException.CIM_ERR_FAILED);

                                tmpE.setDescription(e.getMessage());

                                throw tmpE;
                            }
                        }
                    }
                }
            }

            //
            // Update the volume group's volume list to remove
            // the volume
            //
            try {

                // Plain-text removal followed by cleanup: g1,g2,g3 minus g2 gives g1,g3. A null
                // list or a GUID not in it throws NoSuchElementException, caught below as
                // INVALID_VOLUME after the masking posts have already been made.
                String members = commaCleanup(
                    subtractString(props.getProperty(groupVols), guid));

                props.setProperty(groupVols, members);

                DevComm.getInstance().setSysProps(getSystem(), props);

            } catch (ArrayException e) {

                request.setResults(_MASK_SERVICE_FAILED);
                return;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;

            } catch (NoSuchElementException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Failed attempt to remove a volume (" + guid +
                    ") that wasn't in the group (" + groupVols + "=" +
                    props.getProperty(groupVols));

                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                    "Volume Group = " + request.getObjectPath());
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                    "Volume = " + volp);


                request.setResults(_MASK_SERVICE_INVALID_VOLUME);
                return;
            }
        } else {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Method \"" +
                request.getMethodName() + "\" does not exist");
            // An unknown method name is rejected after the array has been read and the ACIs looked
            // up, but before anything changes.
            throw new CIMMethodException("NO_SUCH_METHOD");
        }


        //
        // If we arrived here everything should have worked.
        //
        request.setResults(_MASK_SERVICE_OK);
    }


    /**
     * Handles "createViewWithName" and "deleteView" (or "deleteViewWithCleanup") invocation requests
     * for class SunStorEdge_6120PortSCSIController.  Volume groups are
     * kept in the array's sysProps.
     */
    public void InvokeRequestStorEdge_6120PortSCSIController(
        InvokeRequest request)
    throws CIMException {

        final String METHOD = "InvokeRequestStorEdge_6120PortSCSIController";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        final String [] req = {
            "VolGroupList",
        };

        Properties props = null;

        try {

            // VolGroupList is read for both methods: create adds a name to it and delete removes
            // one.
            props = DevComm.getInstance().getSysProps(getSystem(), req);

        } catch (ArrayException e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " Unable to get volume group list from T4 " + e.getMessage());

            WBEMDebug.trace1(CLASSNAME + "." + METHOD, e);

            // An array refusal becomes a result code; an IO failure below throws instead.
            request.setResults(_MASK_SERVICE_FAILED);
            return;

        } catch (StorEdgeIOException e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " Unable to get volume group list from T4 " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp = new CIMException(
                CIMException.CIM_ERR_FAILED);

            tmp.setDescription(e.getMessage());

            throw tmp;
        }

        if (request.getMethodName().equalsIgnoreCase("createViewWithName")) {

            String name = null;
            // A missing name parameter is replaced by the current time in milliseconds as a
            // decimal string. Two such creates in the same millisecond would give the same name,
            // and the second would fail the duplicate check below.
            if (request.getInParamValue(0) != null) {
                name = (String) request.getInParamValue(0);
            } else {
                name = Long.toString(Calendar.getInstance().getTimeInMillis());
            }

            // The CIMOM handle is needed only to fetch the class definition used to build the view
            // instance returned to the caller.
            CIMOMHandle cimom = SunStorEdge_6120ArrayProvider.getCIMOMHandle();
            if (cimom == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " CIMOM handle is null.  Unable to proceed. ");

                CIMException tmp = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Internal error: null CIMOM handle.");

                throw tmp;
            }

            // The class is looked up in the request's own namespace, not in the fixed namespace
            // used by the association queries.
            CIMObjectPath tmp = new CIMObjectPath(
                "SunStorEdge_6120AuthorizationViewSCSIController");
            tmp.setNameSpace(request.getObjectPath().getNameSpace());

            CIMClass avcClass = cimom.getClass(tmp,
                false, true, false, null);

            if (avcClass == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to get AuthView SCSI controller. ");

                CIMException tmpe = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Internal error: Failed getClass.");

                throw tmpe;
            }

            // newInstance gives an instance of the class. Its key properties are set below so that
            // its object path identifies the new view.
            CIMInstance avc = avcClass.newInstance();

            //
            // Update the instance
            //

            avc.setProperty("SystemCreationClassName",
                new CIMValue("SunStorEdge_6120Cluster"));
            avc.setProperty("SystemName", new CIMValue(
                (String) request.getKeyValue("SystemName")));
            avc.setProperty("CreationClassName",
                new CIMValue("SunStorEdge_6120AuthorizationViewSCSIController"));
            // The name becomes both DeviceID, the key the other handlers read as the volume group
            // name, and ElementName.
            avc.setProperty("DeviceID", new CIMValue(name));
            avc.setProperty("ElementName", new CIMValue(name));

            // outArgs must have at least one slot. The View path is stored before the list is
            // checked or written, so it is present even when the create then fails.
            CIMArgument[] outArgs = request.getOutParams();

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Out args length: " +
                outArgs.length);

            outArgs[0] = new CIMArgument("View",
                new CIMValue(avc.getObjectPath()));

            try {

                //
                // Add identifier to volume group list and create
                // the volume list and access list, and then write it out
                //
                String oldList = props.getProperty("VolGroupList");

                // A missing list starts from empty. A name already present as a whole item is
                // refused with FAILED, and nothing is written.
                if (oldList == null) {
                  oldList = "";
                } else if (isInCommaList(oldList, name)) {
                  WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " requested Volume Group \"" + name + "\" already stored.");
                  request.setResults(_MASK_SERVICE_FAILED);
                  return;
                }

                // The new group starts with a lone comma for both its volume and access lists, the
                // same value commaCleanup gives for an empty list. List vg1 with name vg2 becomes
                // vg1,vg2.
                props.setProperty("VolGroupList",
                    commaCleanup(oldList + "," + name + ","));
                props.setProperty("VolGroupVols" + name,
                    EMPTY);
                props.setProperty("VolGroupAccess" + name,
                    EMPTY);

                DevComm.getInstance().setSysProps(getSystem(), props);

            } catch (ArrayException e) {

                request.setResults(_MASK_SERVICE_FAILED);
                return;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmpE = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmpE.setDescription(e.getMessage());

                throw tmpE;
            }
        } else if (request.getMethodName().equalsIgnoreCase("deleteView")
            || request.getMethodName().equalsIgnoreCase("deleteViewWithCleanup")) {

            //
            // Extract the reference of the remove view
            //
            String name = null;
            CIMObjectPath volGroup = null;
            try {

                // The view to delete arrives as a reference, and the last key named DeviceID (case
                // ignored) gives its name. A reference without that key leaves name null, which
                // subtractString rejects below as INVALID_PARAM.
                volGroup = (CIMObjectPath) request.getInParamValue(0);
                volGroup.setNameSpace("\\root\\se6x20");

                Vector vec = volGroup.getKeys();
                for (int i = 0; i < vec.size(); i ++) {
                    CIMProperty prop = (CIMProperty) vec.elementAt(i);
                    if (prop.getName().equalsIgnoreCase("DeviceID")) {
                        name = (String) prop.getValue().getValue();
                    }
                }
            } catch (Exception e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to extract view name from port SCSI " +
                    "controller request " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription(
                    " Unable to extract view name from port SCSI controller request " + e);

                throw tmp;
            }

            //
            // A volume group with ACIs cannot be deleted; the ACIs
            // must be removed first.
            //
            CIMInstance[] acis =
                RequestBroker.getInstance().associators(
                new CIMObjectPath("SunStorEdge_6120AuthorizationTarget",
                "\\root\\se6x20"),
                volGroup,
                "SunStorEdge_6120AccessControlInformation",
                null, null,
                true, false, null);

            // Checked before anything is written; a null association result counts as having no
            // ACIs.
            if (acis != null && acis.length > 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " User Error:  The Volume Group " + name +
                    " has assigned access.  The ACI " +
                    "instances must be removed first.");

                request.setResults(_MASK_SERVICE_FAILED);
                return;
            }

            //
            // Update the list and remove the group from
            // underlying data structures
            //
            try {

                // Removes the name as plain text and cleans up: vg1,vg2,vg3 minus vg2 gives
                // vg1,vg3. The group's two properties are set to DELETE, and all three go out in
                // one write.
                String members =
                    commaCleanup(subtractString(
                    props.getProperty("VolGroupList"), name));

                props.setProperty("VolGroupList", members);
                props.setProperty(
                    "VolGroupVols" + name, DELETE);
                props.setProperty(
                    "VolGroupAccess" + name, DELETE);

                DevComm.getInstance().setSysProps(getSystem(), props);

            } catch (ArrayException e) {

                request.setResults(_MASK_SERVICE_FAILED);
                return;

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " IO error communicating to T4: " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;

            } catch (NoSuchElementException e) {

                // NoSuchElementException here means the name was null or not in the list.
                request.setResults(_MASK_SERVICE_INVALID_PARAM);
                return;
            }

        } else {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Method \"" +
                request.getMethodName() + "\" does not exist");
            throw new CIMMethodException("NO_SUCH_METHOD");
        }

        // Reached only after a successful create or delete; every failure path has already
        // returned or thrown.
        request.setResults(_MASK_SERVICE_OK);
    }

    /**
     * Handles "assignAccess" and "removeAccess" invocation requests.
     *
     * For every target volume group the access mode of the initiator
     * group is set on each volume of the group (god side masking) and
     * the volume group's access list in the sysProps is updated.
     */
    public void InvokeRequestStorEdge_6120AuthorizationService(
        InvokeRequest request)
    throws CIMException {

        final String METHOD = "InvokeRequestStorEdge_6120AuthorizationService";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // We need to get info from each of the three input parameters
        // so we have complete information to assemble the proper god
        // side set of calls
        //
        CIMObjectPath initGroupPath = null;
        CIMInstance initGroup = null;
        String[] targets = null;
        String iGroupName = null;

        // Inputs by position: 0 is the initiator group path, 1 the ACI path (read only for
        // assignAccess), and 2 a vector of target volume group paths in string form.
        try {

            //
            // Initiator Group to grant access to
            //
            initGroupPath = (CIMObjectPath) request.getInParamValue(0);

            // The group must be in the cache. A null instance throws NullPointerException on the
            // next call, which the catch below reports as CIM_ERR_FAILED.
            initGroup = RequestBroker.getInstance().getCacheInstance(initGroupPath);

            //
            // Extract the ElementName (which is the initiator group name)
            //

            CIMProperty tmp = initGroup.getProperty("ElementName");
            if (tmp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    "Unable to get Initiator Group name" + initGroup);

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Missing initiator group name");

                throw tmpe;
            }

            iGroupName = (String) tmp.getValue().getValue();

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to extract initiator group from " +
                "request " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(
                " Unable to extract initiator group from request " + e);

            throw tmp;
        }

        // Catches an ElementName property whose value holds no string.
        if (iGroupName == null) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to find init group " + initGroupPath);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(
                " Unable to find init group " + initGroupPath);

            throw tmp;
        }

        //
        // Views or Volume Groups which will be affected by this operation.
        // We should get the device names of all volume groups
        //
        try {

            // Each target is a path string, not a CIMObjectPath; only its DeviceID value is taken,
            // by text search.
            Vector targPaths = (Vector) request.getInParamValue(2);
            targets = new String[targPaths.size()];

            for (int i = 0; i < targPaths.size(); i ++) {

                // a path's printed form quotes its values plainly or
                // escaped: read here escaped
                String targPath = ((String) targPaths.elementAt(i))
                    .replace("\\\"", "\"").replace("\"", "\\\"");

                // The two replaces first turn every backslash-quote into a bare quote and then
                // every quote into backslash-quote, so DeviceID="vg1" and DeviceID=\"vg1\" both
                // end up as DeviceID=\"vg1\".
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Extracted targPaths[" +
                    i + "] = \"" + targPath + "\"");

                int start = targPath.indexOf( "DeviceID=\\\"");

                //
                // The StartIndex is at the END of the "DeviceID=\\\""
                // string, and should end at the start of the next "\\""
                // sequence.
                //
                start = targPath.indexOf("\\\"", start) + 2;
                // start moves past the backslash-quote that opens the value, and end stops at the
                // next backslash-quote, so DeviceID=\"vg1\" yields vg1.
                int end = targPath.indexOf("\\\"", start);

                // A value with no closing quote makes end -1, and substring throws; the catch
                // below reports that as CIM_ERR_FAILED.
                targets[i] = targPath.substring(start, end);
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Extracted targets[" +
                    i + "] = " + targets[i]);
            }

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unable to extract targets from " +
                "request:" + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(
                " Unable to extract targets from request " + e);

            throw tmp;
        }

        //
        // Determine the access mode.  When assigning access it comes
        // from the ACI; when removing access it is none.
        //
        String accessMode = null;
        // assignAccess takes the mode from the ACI, removeAccess uses none, and any other name
        // fails before the array is touched.
        if (request.getMethodName().equalsIgnoreCase("assignAccess")) {

            CIMObjectPath aciPath = null;
            CIMInstance aci = null;

            try {

                // The ACI must be in the cache. The first element of its AccessType vector is the
                // mode, for example Read/Write.
                aciPath = (CIMObjectPath) request.getInParamValue(1);
                aci = RequestBroker.getInstance().getCacheInstance(aciPath);
                CIMProperty tmp = aci.getProperty("AccessType");
                if (tmp == null) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        "Unable to get access mode " + aci);

                    CIMException tmpe =
                        new CIMException(CIMException.CIM_ERR_FAILED);

                    tmpe.setDescription("Missing access mode");

                    throw tmpe;
                }

                Vector access = (Vector) tmp.getValue().getValue();
                accessMode = (String) access.elementAt(0);

                //
                // AccessControlInformation is a synthetic cache instance
                // we need to have it deleted from our namespace if it
                // exists.
                //

                if (RequestBroker.getInstance().isSyntheticCacheInstance(
                    aci.getObjectPath()))
                {
                    // The synthetic ACI is dropped from the cache as soon as its mode is read,
                    // before any target changes, so a later failure does not bring it back.
                    RequestBroker.getInstance().deleteSyntheticCacheInstance(
                        aci.getObjectPath());
                }

            } catch (Exception e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to extract ACI from " +
                    "request: " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription(
                    " Unable to extract ACI from request " + e);

                throw tmp;
            }
        } else if (request.getMethodName().equalsIgnoreCase("removeAccess")) {
            accessMode = "none";
        } else {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Unrecognized method " + request.getMethodName());

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription(
                " Unrecognized method " + request.getMethodName());

            throw tmp;
        }

        //
        // Update each target volume group one at a time
        //
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Updating T4...");

        Properties props = null;
        // Targets are processed one by one, each with its own read, posts and write. A failure
        // stops the loop and leaves earlier targets changed.
        for (int i = 0; i < targets.length; i ++) {

            String groupVols = "VolGroupVols" + targets[i];
            String groupAccess = "VolGroupAccess" + targets[i];

            final String [] req = {
                groupVols,
                groupAccess
            };

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Working on " +
                groupVols + " " + groupAccess);

            //
            // First get the volume entry, we will need to assign the
            // access to every volume in the group.
            //

            try {

                // props is replaced on every pass, so each write sends what was read for the
                // current target.
                props = DevComm.getInstance().getSysProps(getSystem(), req);

            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to get volume group from T4 " + groupVols + " " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                request.setResults(_MASK_SERVICE_FAILED);
                return;
            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to get volume group from T4 " + groupVols + " " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;
            }

            // The duplicate test runs before any post: a group that already has an entry, found by
            // its name followed by a colon, ends with DUPLICATE. A missing access property makes
            // indexOf throw NullPointerException, which handleRequest turns into CIM_ERR_FAILED.
            if (request.getMethodName().equalsIgnoreCase("assignAccess")) {
                String members = props.getProperty(groupAccess);
                int start =
                    members.indexOf(iGroupName + ":");

                if (start >= 0) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " User attempted to assign duplicate access.");
                    request.setResults(_MASK_SERVICE_DUPLICATE);
                    return;
                }
            }

            // The volume list is split on commas. The lone-comma placeholder yields no tokens, so
            // an empty group gets no posts and only its access list changes.
            StringTokenizer tok = new StringTokenizer(
                props.getProperty(groupVols), ",");

            while (tok.hasMoreTokens()) {

                //
                // Given a list of volume GUIDs we need to assign them
                //

                CIMObjectPath volPath = new CIMObjectPath(
                    "SunStorEdge_6120StorageVolume");

                // The volume path is rebuilt from four key properties, with the GUID as DeviceID
                // and the request's SystemName, and then looked up in the cache.
                volPath.addKey("SystemCreationClassName",
                    new CIMValue("SunStorEdge_6120Cluster"));

                volPath.addKey("SystemName", new CIMValue(
                    request.getKeyValue("SystemName")));

                volPath.addKey("CreationClassName",
                    new CIMValue("SunStorEdge_6120StorageVolume"));

                volPath.addKey("DeviceID", new CIMValue(
                    tok.nextToken()));

                CIMInstance vol = RequestBroker.getInstance().
                    getCacheInstance(volPath);

                // Volumes not in the cache are skipped without error and get no masking change.
                if (vol == null) {

                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                        " Unable to get volume from cache " + volPath);

                    continue;
                }

                // getUnitNumber throws CIMException for a volume without a LUN mapping, which ends
                // the whole request.
                int unitNumber = getUnitNumber(vol.getObjectPath());

                Vector addMap = new Vector();
                addMap.add("lunMapLUNNo=" + unitNumber);
                addMap.add("lunGroupName=" + iGroupName);
                // The mode is converted for the array: Read/Write gives rw, and removeAccess's
                // none stays none.
                addMap.add("lunMaskAccess=" +
                    convertCIMToT4Access(accessMode));

                try {

                    DevComm.getInstance().post(getSystem(), addMap,
                        "lunMaskPermGroup");

                } catch (ArrayException e) {

                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Unable to set maskings " +
                        addMap + " " + e.getMessage());

                    WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                    request.setResults(_MASK_SERVICE_FAILED);
                    return;

                } catch (StorEdgeIOException e) {

                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                        " Unable to set maskings " + addMap + " " +
                        e.getMessage());

                    WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                    CIMException tmp = new CIMException(
                        CIMException.CIM_ERR_FAILED);

                    tmp.setDescription(e.getMessage());

                    throw tmp;
                }
            }

            //
            // Update list
            //
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Old " +
                groupAccess + " = " + props.getProperty(groupAccess));

            if (request.getMethodName().equalsIgnoreCase("assignAccess")) {
                // assignAccess appends name:mode with the mode as given; a lone comma plus
                // ig1:Read/Write gives ig1:Read/Write.
                props.setProperty(groupAccess,
                        commaCleanup(props.getProperty(groupAccess) +
                        "," + iGroupName + ":" + accessMode + ","));
            } else {
                // removeAccess cuts the entry from the name up to the comma after its mode, using
                // an appended comma so the last entry has one. ig1:rw,ig2:ro, without ig2 gives
                // start 7, end 13, then ig1:rw,, and after cleanup ig1:rw.
                String members = props.getProperty(groupAccess) + ",";
                int start = members.indexOf(iGroupName + ":");

                if (start < 0) {
                    // This unchecked exception escapes the method after this target's posts have
                    // been made, and handleRequest reports it as CIM_ERR_FAILED.
                    throw new NoSuchElementException(iGroupName +
                        " not found in " + members);
                }

                int end = members.indexOf(",",
                    start + iGroupName.length() + 1);

                members = members.substring(0, start) +
                    members.substring(end);

                props.setProperty(groupAccess, commaCleanup(members));
            }

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " New " +
                groupAccess + " = " + props.getProperty(groupAccess));

            //
            // Write results to the array
            //
            try {
                // Written once per target, after its posts.
                DevComm.getInstance().setSysProps(getSystem(), props);
            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to update sysProp " +
                    props + " " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                request.setResults(_MASK_SERVICE_FAILED);
                return;
            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to update sysProp " +
                    props + " " + e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmp = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmp.setDescription(e.getMessage());

                throw tmp;
            }
        }

        request.setResults(_MASK_SERVICE_OK);
    }


    /**
     * Changes the unit number (LUN) mapped to the underlying volume
     * slice.
     */
    public void SetRequestSunStorEdge_6120MappedSCSILUN(SetRequest request)
    throws CIMException {

        final String METHOD = "SetRequestSunStorEdge_6120MappedSCSILUN";

        final String UNIT_NUM_PROP = "DeviceNumber";
        final String VOL_SLICE_NUM_PROP = "ElementName";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // The old and new LUNs; -1 means no LUN
        //
        int oldLUN = -1;
        int newLUN = -1;
        String sliceNum = null;

        CIMProperty tmpProp = null;

        //
        // Eval the request
        //

        try {

            CIMObjectPath target = request.getObjectPath();

            // The cached mapping instance gives the current LUN from DeviceNumber and, through its
            // Dependent reference, the volume.
            CIMInstance oldLUNInstance =
                RequestBroker.getInstance().getCacheInstance(
                request.getObjectPath());

            //
            // null means that the old LUN could not be found in the cache.
            //
            if (oldLUNInstance == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "old LUN. ");

                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                    " Client specified LUN " + "not found in cache: " +
                    target);
                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate old LUN.");

                throw tmp;
            }

            //
            // Get the old LUN
            //
            tmpProp = oldLUNInstance.getProperty("DeviceNumber");

            if (tmpProp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "old LUN information. ");

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate old LUN information");

                throw tmp;
            } else {
                try {
                    // An unparsable DeviceNumber and the value 65535 both become -1, the no-LUN
                    // value that changeLUN works with.
                    oldLUN = Integer.parseInt(
                        (String) tmpProp.getValue().getValue(), 10);
                } catch (Exception e) {
                    oldLUN = -1;
                }

                if (oldLUN == 65535) {
                    oldLUN = -1;
                }
            }


            // Dependent holds a reference path. A missing property throws NullPointerException,
            // which the outer catch reports as CIM_ERR_FAILED.
            CIMObjectPath volPath = (CIMObjectPath)
                oldLUNInstance.getProperty("Dependent").getValue().getValue();

            CIMInstance volInstance =
                RequestBroker.getInstance().getCacheInstance(volPath);

            if (volInstance == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "volume. " + volPath);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate volume." + volPath);

                throw tmp;
            }

            tmpProp = volInstance.getProperty("ElementName");
            if (tmpProp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "Volume slice number. ");

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate volume slice number");

                throw tmp;
            } else {
                // The volume's ElementName is used as the slice number in the lun map commands.
                sliceNum = (String) tmpProp.getValue().getValue();
            }

            //
            // Get the new LUN
            //
            try {
                // A missing or non-numeric new DeviceNumber becomes -1, which asks changeLUN to
                // remove the mapping.
                newLUN = Integer.parseInt((String)
                    request.getPropertyValue("DeviceNumber"), 10);
            } catch (Exception e) {
                newLUN = -1;
            }

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " internal error " + "encountered extracting unit number " +
                "from request. " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Internal failure extracting Unit Number from request " +
                e.getMessage());

            throw tmp;
        }

        //
        // Do it T4
        //
        try {
            // Equal LUNs, including both -1, skip the array entirely, so changeLUN never gets two
            // -1 values from here.
            if (oldLUN != newLUN) {
                changeLUN(oldLUN, newLUN, sliceNum);
            }
        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO failure: " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure communicating to array: " +
                e.getMessage());

            throw tmp;
        }
    }


    /**
     * Creates the initiator group on the array and removes the
     * synthetic initiator group instance from the cache.
     */
    public void CreateRequestStorEdge_6120HostedCollection(
        CreateRequest request)
    throws CIMException {

        final String METHOD = "CreateRequestStorEdge_6120HostedCollection";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        String iGroupName = null;

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        CIMObjectPath iGroupRef = null;

        try {

            // Dependent is the synthetic initiator group's path. Its cached ElementName is the
            // name the group gets on the array.
            iGroupRef = (CIMObjectPath)
                request.getKeyValue("Dependent");

            CIMInstance iGroup = RequestBroker.getInstance().
                getCacheInstance(iGroupRef);

            // A group missing from the cache throws NullPointerException here, caught below as
            // CIM_ERR_FAILED.
            CIMProperty tmp = iGroup.getProperty("ElementName");
            if (tmp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to get " + "Initiator group name. ");

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Unable to get initiator group name");

                throw tmpe;
            }

            iGroupName = (String) tmp.getValue().getValue();

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " internal error " + "encountered. " +
                request.getNewInstance() + " " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Internal failure extracting group from request " +
                e.getMessage());

            throw tmp;
        }

        //
        // Do it on the T4
        //
        try {

            // All three posts must succeed before the synthetic instance is removed from the
            // cache. Any failure throws and leaves it in place.
            Vector postv = new Vector();
            postv.add("lunGroupName=" + iGroupName);

            //
            // We "add" a wwn to this group and remove it in order
            // to "create" an empty group.
            //
            postv.add("lunGroupWWN=" + BOGUS_WWN);

            // The same vector, holding the group name and the placeholder WWN, is posted first for
            // the add and then for the removal, so the group is left with no members.
            DevComm.getInstance().post(getSystem(), postv,
                "lunGroupAddWWN");

            DevComm.getInstance().post(getSystem(), postv,
                "lunGroupRemoveWWN");

            Vector cleanup = new Vector();
            cleanup.add("lunMaskWWN=" + BOGUS_WWN);
            // The placeholder's masking entries are then cleared by WWN, so nothing of it remains.
            DevComm.getInstance().post(getSystem(), cleanup,
                "lunWWNRemove");

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO failure: ", e);

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure communicating to array: " +
                e.getMessage());

            throw tmp;
        }

        //
        // Delete synthetic instances
        //
        RequestBroker.getInstance().deleteSyntheticCacheInstance(
            iGroupRef);

        //
        // set result
        //
        request.setResults(request.getNewInstance().getObjectPath());
    }

    /**
     * Deleting a hosted collection is not supported.
     */
    public void DeleteRequestStorEdge_6120HostedCollection(
        DeleteRequest request)
    throws CIMException {

        final String METHOD = "DeleteRequestStorEdge_6120HostedCollection";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        // Always throws CIM_ERR_NOT_SUPPORTED, so handleRequest never invalidates the cache for
        // this request.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * Adds an initiator to the specified initiator group.
     */
    public void CreateRequestStorEdge_6120MemberOfCollection(
        CreateRequest request)
    throws CIMException {

        final String METHOD = "CreateRequestStorEdge_6120MemberOfCollection";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");


        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // processIGroupChange reads the group and the initiator from the association path and
        // posts lunGroupAddWWN; the association's own path becomes the result.
        processIGroupChange(request, "lunGroupAddWWN");

        //
        // Set result
        //
        request.setResults(request.getObjectPath());
    }

    /**
     * Deletes initiator from the specified initiator group.
     */
    public void DeleteRequestStorEdge_6120MemberOfCollection(
        DeleteRequest request)
    throws CIMException {

        final String METHOD = "DeleteRequestStorEdge_6120MemberOfCollection";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");


        // No null check here; processIGroupChange rejects a null request itself.
        processIGroupChange(request, "lunGroupRemoveWWN");
    }


    /**
     * Handles property change requests for StorageVolume instances.
     * Changes the volume's unit number (LUN) if it differs and then
     * sets the default access for all initiators on that unit number.
     */
    public void SetRequestSunStorEdge_6120StorageVolume(
        SetRequest request)
    throws CIMException {

        final String METHOD = "SetRequestSunStorEdge_6120StorageVolume";

        final String UNIT_NUM_PROP = "DeviceNumber";
        final String VOL_SLICE_NUM_PROP = "ElementName";
        // Name of the request property whose first element gives the default access for all
        // initiators.
        final String ACCESS_PROP = "AccessType";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");


        //
        // The old and new LUNs; -1 means no LUN
        //
        int oldLUN = -1;
        int newLUN = -1;
        String sliceNum = null;

        CIMProperty tmpProp = null;

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Eval the request
        //

        try {

            CIMObjectPath target = request.getObjectPath();

            // Unlike the mapped LUN handler, the volume instance itself carries both DeviceNumber
            // and ElementName.
            CIMInstance volInstance =
                RequestBroker.getInstance().getCacheInstance(
                request.getObjectPath());

            //
            // null means that the volume could not be found in the cache.
            //
            if (volInstance == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "old instance. ");

                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                    " Client specified LUN " + "not found in cache: " +
                    target);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate old StorageVolume object.");

                throw tmp;
            }

            //
            // Get the old LUN
            //
            tmpProp = volInstance.getProperty("DeviceNumber");

            if (tmpProp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "old LUN information. ");

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate old LUN information");

                throw tmp;
            } else {
                try {
                    oldLUN = Integer.parseInt(
                        (String) tmpProp.getValue().getValue(), 10);
                } catch (Exception e) {
                    oldLUN = -1;
                }

                // 65535 and unparsable values are both read as no LUN, -1.
                if (oldLUN == 65535) {
                    oldLUN = -1;
                }
            }


            tmpProp = volInstance.getProperty("ElementName");
            if (tmpProp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to locate " + "Volume slice number. ");

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate volume slice number");

                throw tmp;
            } else {
                sliceNum = (String)
                    tmpProp.getValue().getValue();
            }

            //
            // Get the new LUN
            //
            try {
                newLUN = Integer.parseInt((String)
                    request.getPropertyValue("DeviceNumber"), 10);
            } catch (Exception e) {
                // -1 here removes the mapping below and then fails the access step, since access
                // needs a LUN.
                newLUN = -1;
            }

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " internal error " + "encountered extracting unit number " +
                "from request. " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Internal failure extracting Unit Number from request " +
                e.getMessage());

            throw tmp;
        }


        //
        // Do it T4
        //
        try {

            // The LUN changes first. If the access step then fails, the new mapping stays in
            // place.
            if (oldLUN != newLUN) {
                changeLUN(oldLUN, newLUN, sliceNum);
            }

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO failure: " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure communicating to array: " +
                e.getMessage());

            throw tmp;
        }


        //
        // Set the default access for all initiators
        //

        try {

            //
            // The access type (rw, ro or none) is the first element
            // of the AccessType property.
            //
            Vector accessProps =
                (Vector) request.getPropertyValue(ACCESS_PROP);

            // A missing AccessType throws NullPointerException, caught below.
            String accessMode = (String) accessProps.elementAt(0);

            // This CIMException and those thrown by the post below are caught by the enclosing
            // catch and replaced by a generic IO failure with the same code.
            if (newLUN == -1) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to assign access with invalid unit number. ");

                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

            // Default access uses lunMaskPermAllWWN with the new LUN, for example lunMapLUNNo=7
            // and lunMaskAccess=rw.
            Vector addMap = new Vector();
            addMap.add("lunMapLUNNo=" + newLUN);
            addMap.add("lunMaskAccess=" +
                convertCIMToT4Access(accessMode));

            try {

                DevComm.getInstance().post(getSystem(), addMap,
                    "lunMaskPermAllWWN");

            } catch (ArrayException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to set default access " + addMap + " " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                throw new CIMException(CIMException.CIM_ERR_FAILED);

            } catch (StorEdgeIOException e) {

                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Unable to set default access " + addMap + " " +
                    e.getMessage());

                WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

                CIMException tmpE = new CIMException(
                    CIMException.CIM_ERR_FAILED);

                tmpE.setDescription(e.getMessage());

                throw tmpE;
            }

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO failure: " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure communicating to array: " +
                e.getMessage());

            throw tmp;
        }
    }

    /*****************************************************************
     ***********  OOOOO   TTTTT   H   H   EEEE   RRRR     *************
     ***********  O   O     T     H   H   E      R   R    *************
     ***********  O   O     T     HHHHH   EEE    RRRR     *************
     ***********  O   O     T     H   H   E      R R      *************
     ***********  OOOOO     T     H   H   EEEE   R  R     *************
     ******************************************************************/

    /**
     * Changes the lun mapping of a slice on the array using telnet
     * commands.
     */
    private void changeLUN(int oldLUN, int newLUN, String sliceNum)
    throws Exception {

        final String METHOD = "changeLUN";

        //
        // Put MappedSCSILUN (Unit Number) in T4.  We don't use sysProps
        // for our implementation of mapped view access instead we use
        // T4's god side "LUN".  Therefore this is an IO sub operation.
        //

        //
        // Either LUN may be -1, meaning no mapping.
        //
        String[] cmds = new String[NUM_LUN_CHANGE_CMDS];
        String[] prompts = new String[NUM_LUN_CHANGE_CMDS];
        String[] resp = new String[NUM_LUN_CHANGE_CMDS];
        String[] errs = new String[NUM_LUN_CHANGE_CMDS];

        // resp and errs are filled by index for the three commands of the remove-then-add
        // sequence; only that sequence passes the arrays.
        resp[0] = "Remove the mapping, are you sure? [N]:";
        resp[1] = ">";
        resp[2] = ">";
        errs[0] = "Failed to remove old lun";
        errs[1] = "Failed to remove old lun";
        errs[2] = "Failed to add new lun";

        // Three cases: only a new LUN adds a mapping, two LUNs remove and then add, and only an
        // old LUN removes. Callers call this only when the LUNs differ, so both -1 cannot arrive.
        if ((oldLUN == -1) && (newLUN != -1)) {
            DevComm.getInstance().telnetPost(getSystem(),
                "lun map add lun " + newLUN + " slice " +
                sliceNum);
        } else if (newLUN != -1) {
            // Old 3, new 7 and slice 2 give the commands lun map rm lun 3, Y, and lun map add lun
            // 7 slice 2. prompts is set only at index 0, for the [N] question that the remove
            // raises.
            cmds[0] = "lun map rm lun " + oldLUN;
            prompts[0] = "[N]";
            cmds[1] = "Y";
            cmds[2] = "lun map add lun " + newLUN +
                " slice " + sliceNum;

            // The whole sequence runs in one telnetMultiPost call, with an empty int array as its
            // last argument.
            DevComm.getInstance().telnetMultiPost(getSystem(), cmds, resp, errs, prompts, new int[0]);
        } else {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Removing LUN: " + oldLUN + " to leave slice with no LUN.");

            // Removal without a new LUN is a single telnet command with no confirmation step.
            DevComm.getInstance().telnetPost(getSystem(),
                "lun map rm lun " + oldLUN);
        }

    }

    /**
     * Process either adding or removing an initiator in an initiator
     * group.  Checks for err conditions.
     */
    private void processIGroupChange(ModifyRequest request, String operation)
    throws CIMException {

        final String METHOD = "processIGroupChange";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");


        String iGroupName = null;
        String wwn = null;

        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        try {

            // The Collection key holds the group's path, and the group must be in the cache.
            CIMObjectPath iGroupRef =
                (CIMObjectPath) request.getKeyValue("Collection");

            CIMInstance iGroup = RequestBroker.getInstance().getCacheInstance(
                iGroupRef);

            if (iGroup == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to " + "locate requested group: " +
                    iGroupRef);

                CIMException tmp =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmp.setDescription("Unable to locate requested group ");

                throw tmp;
            }

            CIMProperty tmp = iGroup.getProperty("ElementName");
            if (tmp == null) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " unable to get " + "Initiator group name. ");

                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED);

                tmpe.setDescription("Unable to get initiator group name");

                throw tmpe;
            }

            iGroupName = (String) tmp.getValue().getValue();

            // Member is the initiator reference in the association path, and its ID key is the
            // WWN.
            wwn = (String) getReferenceKeyProperty(
                request.getObjectPath(),
                "Member", "ID");

        } catch (NullPointerException e) {

            // Only NullPointerException is caught; CIMExceptions from the lookups propagate
            // unchanged.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " internal error " + "encountered extracting " +
                "initiator and group from request");

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Internal failure extracting " +
                "initiator and group from request " +
                e.getMessage());

            throw tmp;
        }

        try {

            Vector postv = new Vector();

            // The post carries the WWN and the group name, for example lunGroupWWN=ABC and
            // lunGroupName=ig1, and operation picks add or remove.
            postv.add("lunGroupWWN=" + wwn);
            postv.add("lunGroupName=" + iGroupName);

            DevComm.getInstance().post(getSystem(), postv,
                operation);

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " IO error " + "encountered. " + e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("IO failure assigning initiator to group " +
                e.getMessage());

            throw tmp;
        }
    }


    /********************************************************************
    ***********     UTILITY FUNCTIONS
    ********************************************************************/

    /**
     * Initiator groups are synthetic instances in the \root\se6x20
     * namespace.  This method is invoked when "createInstance" is applied
     * to an initiator group; it adds the new instance to the synthetic
     * cache and returns its object path as the result.
     */
    public static void createInitiatorGroup(ModifyRequest request)
    throws CIMException {

        final String METHOD = "createInitatorGroup";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");


        //
        // Check for null request
        //
        if (request == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        //
        // Create a new instance
        //
        try {

            // A request that is not a CreateRequest fails the cast and ends as CIM_ERR_FAILED
            // through the catch below.
            CreateRequest req = (CreateRequest) request;

            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " Creating new" + " synthetic instance: " +
                req.getNewInstance());

            // Nothing is sent to the array; the group exists only in the synthetic cache until the
            // HostedCollection create posts it.
            RequestBroker.getInstance().addSyntheticCacheInstance(
                req.getNewInstance());

            req.setResults(req.getNewInstance().getObjectPath());

        } catch (Exception e) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " unable to " +
                "create " + "new initator group " + request + " " +
                e.getMessage());

            WBEMDebug.trace2(CLASSNAME + "." + METHOD, e);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Unable to create initiator group " +
                e.getMessage());

            throw tmp;
        }
    }


    /**
     * Takes an association object path, the name of one of its
     * reference keys and the name of a key property of the referenced
     * object, and returns the value of that key property.
     */
    public Object getReferenceKeyProperty(
        CIMObjectPath association,
        String refName,
        String keyName)
    throws CIMException {

        final String METHOD = "getReferenceKeyProperty";

        if (association == null || refName == null || keyName == null) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");

            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // Scans the association's keys for refName (case ignored), then that reference's keys for
        // keyName, and returns the first match; refName Member with keyName ID returns the
        // initiator's WWN.
        Vector refVec = association.getKeys();

        for (int j = 0; j < refVec.size(); j ++) {

            CIMProperty prop = (CIMProperty) refVec.elementAt(j);

            if (prop.getName().equalsIgnoreCase(refName)) {

                // The reference key must hold a CIMObjectPath; any other type throws
                // ClassCastException to the caller.
                CIMObjectPath ref = (CIMObjectPath)
                    prop.getValue().getValue();

                Vector vec = ref.getKeys();

                for (int i = 0; i < vec.size(); i ++) {

                    CIMProperty prop2 = (CIMProperty) vec.elementAt(i);

                    if (prop2.getName().equalsIgnoreCase(keyName)) {

                        return prop2.getValue().getValue();
                    }
                }
            }
        }

        // Reached only when no key matches, after every matching reference has been searched.
        CIMException tmp =
            new CIMException(CIMException.CIM_ERR_FAILED);

        tmp.setDescription("Unable to locate key property \"" +
            keyName + "\" in reference \"" +
            refName + "\" in association \"" +
            association.toString() + "\"");

        throw tmp;
    }



    /**
     * Removes the first occurrence of s2 from s1 and returns the result.
     * Throws NoSuchElementException if s2 isn't a substring of s1 or
     * either argument is null.
     */
    public String subtractString(String s1, String s2)
    throws NoSuchElementException {

        final String METHOD = "subtractString";

        if (s1 == null || s2 == null) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");

            throw new NoSuchElementException("Null arguments: " +
                s1 + ", " + s2);
        }

        // Plain substring search, first occurrence only: a,b,c minus b gives a,,c, which is left
        // for commaCleanup to tidy.
        int start = s1.indexOf(s2);

        if (start < 0) {
            throw new NoSuchElementException(s2 +
                " not found in " + s1);
        }

        s1 = s1.substring(0, start) + s1.substring(start + s2.length());
        return s1;
    }


    /**
     * Extracts the LUN from a 64 bit LUN value by shifting it right
     * 48 bits and masking with 3fff.
     */
    public int newToOldLUN(UnsignedInt64 input) {

        BigInteger val = input.bigIntValue();
        // Bits 48 to 61 of the input become the result. 5 shifted left by 48 gives back 5, while
        // 0x4001 shifted left by 48 gives 1, since the mask keeps only the low 14 bits after the
        // shift.
        return val.shiftRight(48).and(
            new BigInteger("3fff", 16)).intValue();
    }


    /**
     * Builds the 64 bit LUN value by shifting the LUN left 48 bits.
     */
    public UnsignedInt64 oldToNewLUN(int input) {
        // Builds the BigInteger from the decimal string. 5 becomes 5 times 2^48, and newToOldLUN
        // reverses this for inputs from 0 to 16383.
        return new UnsignedInt64(new BigInteger(Integer.toString(input)).
            shiftLeft(48));
    }


    /**
     * Given the object path of a volume return the unit number
     * associated with it or throw an exception.
     */
    public int getUnitNumber(CIMObjectPath vol)
    throws CIMException {

        final String METHOD = "getUnitNumber";

        if (vol == null) {

            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Null request argument. ");

            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // The mapping association that references the volume holds the unit number in
        // DeviceNumber; only the first result is read.
        CIMInstance[] luns =
            RequestBroker.getInstance().references(
            new CIMObjectPath("SunStorEdge_6120MappedProtocolControllerForUnit"),
            vol, null, true, false, null);

        if (luns == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                "No SunStorEdge_6120MappedProtocolControllerForUnit found matching " +
                "GUID in cache " + vol);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Unrecognised Volume GUID");

            throw tmp;
        }

        if (luns[0] == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                "No SunStorEdge_6120MappedProtocolControllerForUnit found matching " +
                "GUID in cache " + vol);

            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Unrecognised Volume GUID");

            throw tmp;
        }

        CIMProperty tmp = luns[0].getProperty("DeviceNumber");

        if (tmp == null) {
            CIMException tmpe =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("No Unit number property in LUN");

            throw tmpe;
        }

        // DeviceNumber is parsed as a decimal string; a non-number throws NumberFormatException to
        // the caller.
        return Integer.parseInt((String) tmp.getValue().getValue(), 10);
    }


    /**
     * Maps an array access mode to its CIM access name.
     */
    private String convertT4ToCIMAccess(String access)
    throws CIMException {

        // Case is ignored. A null argument throws NullPointerException, and any other value gives
        // CIM_ERR_FAILED.
        if (access.equalsIgnoreCase("rw")) {
            return "Read/Write";
        } else if (access.equalsIgnoreCase("ro")) {
            return "Read-only";
        } else if (access.equalsIgnoreCase("none")) {
            return "None";
        } else {
            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Unrecognized array access mode: " +
                access);

            throw tmp;
        }
    }


    /**
     * Maps a CIM access name (or array access mode) to the array
     * access mode.
     */
    private String convertCIMToT4Access(String access)
    throws CIMException {

        // Accepts CIM names and array modes alike, with case ignored, so a mode already in array
        // form passes through. read-only and RO both give ro.
        if (access.equalsIgnoreCase("Read/Write")) {
            return "rw";
        } else if (access.equalsIgnoreCase("Read-only")) {
            return "ro";
        } else if (access.equalsIgnoreCase("None")) {
            return "none";
        } else  if (access.equalsIgnoreCase("rw")) {
            return "rw";
        } else if (access.equalsIgnoreCase("ro")) {
            return "ro";
        } else {
            CIMException tmp =
                new CIMException(CIMException.CIM_ERR_FAILED);

            tmp.setDescription("Unrecognized CIM access mode: " +
                access);

            throw tmp;
        }
    }


    /**
     * Removes leading, trailing and doubled commas.  An empty result
     * is returned as a single comma.
     */
    private String commaCleanup(String input) {

        boolean keepGoing = false;
        // Trims whitespace once, then loops until a pass changes nothing. Each pass removes one
        // leading comma, or else one trailing comma, or else one character of the first doubled
        // comma.
        StringBuffer tmp = new StringBuffer(input.trim());
        int index = -1;

        // Example: ,a,,b, becomes a,,b, then a,,b, then a,b.
        do {
          if (tmp.length() == 0) {
            keepGoing = false;
          } else if (tmp.charAt(0) == ',') {
            tmp.deleteCharAt(0);
            keepGoing = true;
          } else if (tmp.charAt(tmp.length()-1) == ',') {
            tmp.deleteCharAt(tmp.length()-1);
            keepGoing = true;
          } else if ((index = tmp.indexOf(",,")) >= 0) {
            tmp.deleteCharAt(index);
            keepGoing = true;
          } else {
            keepGoing = false;
          }
        } while (keepGoing);

        // An input of only commas or blanks, for example ,,, ends empty and is returned as a lone
        // comma, the same value as EMPTY.
        if (tmp.length() == 0) {
          return ",";
        }

        return tmp.toString();
    }

    /**
     * Returns whether the "target" is an item in a comma
     * delimited list.
     * @param list the comma delimited string list
     * @param target the string which we are checking for
     * @return whether or not the target is in the list
     */
    private boolean isInCommaList(String list, String target) {

      // A null list holds no items.
      if (list == null) {
        return false;
      }

      // Pattern.quote keeps the target literal, so a WWN or name containing regex characters is
      // matched as plain text.
      String quoted = Pattern.quote(target);
      // The four alternatives accept the target as the first, a middle, the last or the only item.
      // In a,b,c the target b matches through ,b, while ab,c does not contain b.
      Pattern pattern= Pattern.compile("(^" + quoted + ",|," + quoted + ",|," +
        quoted + "$|^" + quoted + "$)");
      Matcher matcher = pattern.matcher(list);

      return matcher.find();

    }

}
