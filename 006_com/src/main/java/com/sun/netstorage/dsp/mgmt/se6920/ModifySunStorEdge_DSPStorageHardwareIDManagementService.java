/*
 * Handles CIM extrinsic method calls on the DSP hardware ID management service by turning them
 * into form posts to the array's DSP and mapping the outcome back to CIM return codes.
 * handleRequest accepts only InvokeRequests on one class and dispatches by method name to three
 * flows: adding existing hardware IDs to an initiator collection, creating a hardware ID, and
 * deleting one. Each flow has a private builder that resolves CIM paths through RequestBroker into
 * name=value tokens, which DevComm posts for the system returned by getSystem(). Results are
 * written onto the request with setResults, and a handled invoke that reaches the end invalidates
 * the RequestBroker cache for that system.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * The class declares no instance fields of its own, so each call works only from the request, the
 * inherited array and the static constants.
 */
public class ModifySunStorEdge_DSPStorageHardwareIDManagementService
    extends ModifyModule {

    private static String CLASSNAME = "StorageHardwareIDManagementService";
    /**
     * The only CIM class name handleRequest accepts; requests naming any other class make it
     * return false and are left unhandled by this module.
     */
    private static String SCS_CLASS = "SunStorEdge_DSPStorageHardwareIDManagementService";
    /**
     * Result class for both domain lookups: the add-to-collection flow reads its Name, while the
     * create flow reads its ElementName.
     */
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String HOSTED_COLLECTION_CLASS =
        "SunStorEdge_DSPHostedCollection";
    private static String INITIATOR_COLLECTION_CLASS =
        "SunStorEdge_DSPDomainInitiatorCollection";
    private static String HOSTED_SERVICE_CLASS =
        "SunStorEdge_DSPHostedService";

    /**
     * Extrinsic method names, compared exactly and case-sensitively against
     * InvokeRequest.getMethodName().
     */
    private static final String ADD_TO_COLLECTION = "AddHardwareIDsToCollection";
    private static final String CREATE_HW_ID = "CreateStorageHardwareID";
    private static final String DELETE_HW_ID = "DeleteStorageHardwareID";

    // input parameters
    private static final String CIM_ADD_TO_COLLECTION_HARDWAREIDS =
        "HardwareIDs";
    private static final String CIM_ADD_TO_COLLECTION_HARDWAREID =
        "HardwareID";
    private static final String CIM_ADD_TO_COLLECTION_COLLECTION =
        "Collection";

    /**
     * DSP page posted both when adding IDs to a collection and when creating an ID; deletion posts
     * a different page.
     */
    private static final String ADD_TO_COLLECTION_PAGE = "response.xml";

    /**
     * Token names for the add-to-collection post; each hardware ID yields one pair of these,
     * holding the initiator WWN and the domain name.
     */
    private static final String ADD_TO_COLLECTION_CURRENT_PHYSICAL =
        "samInitiator_setCurrentPhysical";
    private static final String ADD_TO_COLLECTION_DOMAIN =
        "samInitiator_curStorageDomain";

    private static String DEPENDENT = "Dependent";
    private static String ANTECEDENT = "Antecedent";

    // return values
    private static final Integer ADD_TO_COLLECTION_RET_SUCCESS =
        new Integer(0);
    private static final Integer ADD_TO_COLLECTION_RET_NOT_SUPPORTED =
        new Integer(1);
    private static final Integer ADD_TO_COLLECTION_RET_RET_UNKNOWN =
        new Integer(2);
    private static final Integer ADD_TO_COLLECTION_RET_RET_TIMEOUT =
        new Integer(3);
    private static final Integer ADD_TO_COLLECTION_RET_RET_FAILED =
        new Integer(4);
    private static final Integer ADD_TO_COLLECTION_RET_RET_INVALID_PARAM =
        new Integer(5);

    // search criteria
    private static final String SD_SYSTEM_NAME = "Name";
    /**
     * Restricts the domain associators call to the Name property, the only one read from the
     * result.
     */
    private static final String [] SD_PROP_LIST =
       { SD_SYSTEM_NAME };

    private static final String INITIATOR_INSTANCE_ID = "InstanceID";
    /**
     * Restricts the hardware ID getInstance call to InstanceID, from which the WWN is taken.
     */
    private static final String [] INITIATOR_PROP_LIST =
       { INITIATOR_INSTANCE_ID };


    /* The following constants are for creation of host hardware ids. */
    private static final String CSHWID_SERVER_ID = "samInitiator_webCreateOffline";
    /**
     * Create tokens: the colon-formatted WWN goes under both the offline-create and the
     * set-current names, followed by alias, domain and server type.
     */
    private static final String CSHWID_SET_CURRENT =
        "samInitiator_setCurrentPhysical";
    private static final String CSHWID_INITIATOR_NAME = "samInitiator_curAlias";
    private static final String CSHWID_STORAGE_DOMAIN =
        "samInitiator_curStorageDomain";
    private static final String CSHWID_SERVER_TYPE =
        "samInitiator_curServerType";
    private static final String CSHWID_DESCRIPTION =
        "samInitiator_curDescription";

    /**
     * Return codes for CreateStorageHardwareID; handleRequest sends SUCCESS, FAILED after an
     * exception and ID_ALREADY_CREATED when the post succeeds for an ID found beforehand, while
     * validation yields INVALID_PARAM or HW_IMPL_DOES_NOT_SUPPORT_IDTYPE.
     */
    private static final Integer HWID_CR_RET_SUCCESS = new Integer(0);
    private static final Integer HWID_CR_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer HWID_CR_RET_UNKNOWN = new Integer(2);
    private static final Integer HWID_CR_RET_TIMEOUT = new Integer(3);
    private static final Integer HWID_CR_RET_FAILED = new Integer(4);
    private static final Integer HWID_CR_RET_INVALID_PARAM = new Integer(5);
    private static final Integer HWID_CR_RET_DMTF_RESV_LOWER_LIMIT =
        new Integer(6);
    private static final Integer HWID_CR_RET_DMTF_RESV_UPPER_LIMIT =
        new Integer(4095);
    private static final Integer HWID_CR_RET_ID_ALREADY_CREATED =
        new Integer(4096);
    private static final Integer HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE =
        new Integer(4097);
    private static final Integer HWID_CR_RET_METHOD_RESV_LOWER_LIMIT =
        new Integer(4098);
    private static final Integer HWID_CR_RET_METHOD_RESV_UPPER_LIMIT =
        new Integer(32767);
    private static final Integer HWID_CR_RET_VEND_SPEC_LOWER_LIMIT =
        new Integer(32768);
    private static final Integer HWID_CR_RET_VEND_SPEC_UPPER_LIMIT =
        new Integer(65535);


    /* Hosted service association roles and constants for deleting hardware ids */
    private static String HOSTED_SERVICE_SERVICE = "Dependent";
    /**
     * Association roles on HostedService: the service is the Dependent end and the domain is the
     * Antecedent end.
     */
    private static String HOSTED_SERVICE_SYSTEM = "Antecedent";
    /**
     * Token name for the delete post; its value is the InstanceID string of the hardware ID that
     * was found.
     */
    private static final String DSHWID_SERVER_ID = "initiatorWWN";

    /**
     * Return codes for DeleteStorageHardwareID; SUCCESS, FAILED and SPECIFIC_INST_NOT_FOUND are
     * sent directly, and other failures come from DspUtil.mapDSPReturnCode.
     */
    private static final Integer HWID_DEL_RET_SUCCESS = new Integer(0);
    private static final Integer HWID_DEL_RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer HWID_DEL_RET_UNKNOWN = new Integer(2);
    private static final Integer HWID_DEL_RET_TIMEOUT = new Integer(3);
    private static final Integer HWID_DEL_RET_FAILED = new Integer(4);
    private static final Integer HWID_DEL_RET_INVALID_PARAM = new Integer(5);
    private static final Integer HWID_DEL_RET_DMTF_RESV_LOWER_LIMIT =
        new Integer(6);
    private static final Integer HWID_DEL_RET_DMTF_RESV_UPPER_LIMIT =
        new Integer(4095);
    private static final Integer HWID_DEL_RET_SPECIFIC_INST_NOT_FOUND =
        new Integer(4096);
    private static final Integer HWID_DEL_RET_METHOD_RESV_LOWER_LIMIT =
        new Integer(4097);
    private static final Integer HWID_DEL_RET_METHOD_RESV_UPPER_LIMIT =
        new Integer(32767);
    private static final Integer HWID_DEL_RET_VEND_SPEC_LOWER_LIMIT =
        new Integer(32768);
    private static final Integer HWID_DEL_RET_VEND_SPEC_UPPER_LIMIT =
        new Integer(65535);


    /**
     * Passes the array to ModifyModule; getSystem() later supplies the target for posts and for
     * cache invalidation.
     */
    public ModifySunStorEdge_DSPStorageHardwareIDManagementService(ArrayObject array) {
        super(array);
    }

    /**
     * Nothing to release, since the module holds no resources of its own.
     */
    public void shutdown() {}

    /**
     * Returns false for requests it does not handle (another class, Set, Create, Delete or any
     * other kind), and true once an invoke on this class has been processed, whatever CIM code was
     * set. Exceptions raised outside the try blocks, such as lookups in the builders or the
     * add-to-collection posts, propagate to the caller.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        String METHOD = "handleRequest";

        DspResults results = null;
        String classname = request.getCIMClassName();

        if (!classname.equals(SCS_CLASS)) {
            return false;
        }

        // Token list shared by all invoke branches; each builder appends name=value strings to it.
        Vector tokens = new Vector();

        if (request instanceof SetRequest) {
            return false;
        } else if (request instanceof CreateRequest) {
            return false;
        } else if (request instanceof DeleteRequest) {
            return false;
        } else if (request instanceof InvokeRequest) {
            InvokeRequest invokeRequest = (InvokeRequest)request;
            CIMArgument[] inParams = invokeRequest.getInParams();
            CIMArgument[] outParams = invokeRequest.getOutParams();

            // Add-to-collection: read Collection and HardwareIDs, find the domain hosting the
            // collection, then post once per ID.
            if ( invokeRequest.getMethodName().
                 equals(ADD_TO_COLLECTION) ) {

               CIMObjectPath collectionPath = new CIMObjectPath();
               Vector hardwareIDs = new Vector();

               // find the required input params

               String domainName = new String();
               String page = new String(ADD_TO_COLLECTION_PAGE);
               // Arguments are matched by name in any order; unknown names are ignored, and a
               // missing one leaves its empty default.
               for (int i=0; i<inParams.length; i++) {

                   String parmName = inParams[i].getName().toString();

                   if ( parmName.equals(CIM_ADD_TO_COLLECTION_COLLECTION) ) {

                        // The collection path is moved into the network namespace before it serves
                        // as the source of the associators call.
                        collectionPath =
                            (CIMObjectPath)inParams[i].getValue().getValue();

                        // change namespace of path to network namespace
                        collectionPath.setNameSpace("\\root\\se6x20\\");
                   }

                   if ( parmName.equals(CIM_ADD_TO_COLLECTION_HARDWAREIDS) ) {

                       // HardwareIDs arrives as a Vector of strings, and each string is later
                       // parsed back into an object path.
                       hardwareIDs =
                           (Vector)(inParams[i].getValue()).getValue();
                   }

               } // for

               // get domain name from collection
               CIMObjectPath hostedCollection =
                   new CIMObjectPath(HOSTED_COLLECTION_CLASS);
               // HostedCollection links the collection (Dependent) to its domain (Antecedent); the
               // first associated domain supplies the name sent with every ID.
               CIMInstance [] insts = RequestBroker.getInstance().associators(
                   hostedCollection, collectionPath,
                   DOMAIN_CLASS, DEPENDENT, ANTECEDENT,
                   false, true, SD_PROP_LIST);
               CIMInstance domain = insts[0];

               domainName = (String)domain.
                   getProperty(SD_SYSTEM_NAME).getValue().getValue();

               // loop through hardware ids

               boolean failed = false;
               // An empty HardwareIDs vector posts nothing and leaves the request results unset.
               for ( int j=0; j < hardwareIDs.size(); j++ ) {
                   // setup parameters
                   tokens.clear();
                   // Tokens are cleared first so that each post carries only this ID's WWN and the
                   // domain name.
                   buildAddToCollectionParms(
                       (String)(hardwareIDs.elementAt(j)),
                       domainName, invokeRequest, tokens);

                   // set up request to DSP
                   results = DevComm.getInstance().
                       postWithDspResults(getSystem(), page, tokens);

                   // set results; a later ID's result does not replace an earlier failure
                   if (!failed) {
                       // Example: with three IDs where the second post fails, the first sets 0,
                       // the second overwrites it with its mapped code, and the third is still
                       // posted but its result is not recorded.
                       parseAddToCollectionResults(invokeRequest, results);
                   }
                   failed = failed || !results.requestSucceeded();
               }
            } else if ( invokeRequest.getMethodName().
                        equals(CREATE_HW_ID) ) {

                // Create: the builder runs first, filling the tokens and the HardwareID out
                // parameter and checking existence, and the arguments are then validated
                // separately before anything is posted.
                Integer errorCode = HWID_CR_RET_SUCCESS;
                boolean idExists = false;

                idExists = buildCreateStorageHwIdParams(
                    inParams, outParams, tokens, invokeRequest, errorCode);
                // Validation looks only at StorageID length and IDType; no other argument is
                // checked.
                errorCode = validateCreateStorageHwIdParams(inParams);
                if (!errorCode.equals(HWID_CR_RET_SUCCESS)) {
                    ((InvokeRequest)request).setResults(
                        new CIMValue(errorCode, new CIMDataType(5)));
                    // An invalid create returns without a post and without invalidating the cache,
                    // but the out parameter already set by the builder stays in place.
                    return true;
                }

                // set up request to DSP
                String page = new String(ADD_TO_COLLECTION_PAGE);
                // Any exception from the post or from result handling is reported as FAILED (4)
                // instead of propagating.
                try {
                    results = DevComm.getInstance().
                        postWithDspResults(getSystem(), page, tokens);

                    // On success the code is 4096 when the instance was found before the post,
                    // otherwise errorCode, which is SUCCESS at this point; on failure the DSP
                    // return code is mapped.
                    if (results.requestSucceeded()) {
                        if (idExists) {
                            ((InvokeRequest)request).setResults(
                                new CIMValue(HWID_CR_RET_ID_ALREADY_CREATED,
                                             new CIMDataType(5)));
                        } else {
                            ((InvokeRequest)request).setResults(
                                new CIMValue(errorCode,
                                             new CIMDataType(5)));
                        }
                    } else {
                        ((InvokeRequest)request).setResults(
                            new CIMValue(
                                new Integer(DspUtil.mapDSPReturnCode(
                                                results.getReturnCode())),
                                             new CIMDataType(5)));
                    }
                } catch (Exception e) {
                    ((InvokeRequest)request).setResults(
                        new CIMValue(HWID_CR_RET_FAILED, new CIMDataType(5)));
                }
            } else if ( invokeRequest.getMethodName().equals(DELETE_HW_ID) ) {
                // Delete: the builder adds a token only when the HardwareID argument resolves to
                // an existing instance.
                buildDeleteStorageHwIdParams(
                    inParams, tokens, (InvokeRequest)request);
                // An empty token list means the argument was absent or its instance was not found,
                // and this is reported as 4096 without a post.
                if (tokens.isEmpty()) {
                    ((InvokeRequest)request).setResults(
                        new CIMValue(HWID_DEL_RET_SPECIFIC_INST_NOT_FOUND,
                                     new CIMDataType(5)));
                    return true;
                }

                // set up request to DSP
                String page = new String("initVirtDel.htm");
                // Deletion posts initVirtDel.htm; success gives 0, a DSP failure gives its mapped
                // code, and an exception gives FAILED (4).
                try {
                    results = DevComm.getInstance().
                        postWithDspResults(getSystem(), page, tokens);
                    if (results.requestSucceeded()) {
                        ((InvokeRequest)request).setResults(
                            new CIMValue(
                                HWID_DEL_RET_SUCCESS,
                                new CIMDataType(5)));
                    } else {
                        ((InvokeRequest)request).setResults(
                            new CIMValue(
                                new Integer(DspUtil.mapDSPReturnCode(
                                                results.getReturnCode())),
                                new CIMDataType(5)));
                    }
                } catch (Exception e) {
                    ((InvokeRequest)request).setResults(
                        new CIMValue(HWID_DEL_RET_FAILED, new CIMDataType(5)));
                }
            }

        } else {
            // Requests of any other kind are left unhandled.
            return false;
        } // end InvokeRequest

        // Invalidate the cache
        RequestBroker.getInstance().invalidateCache(getSystem());

        // Reached for every invoke on this class except the early returns of an invalid create or
        // an unresolved delete, after the system cache has been invalidated.
        return true;
    }

    /**
     * Collects the create arguments and builds a hardware ID instance only to derive its object
     * path, which goes into outParams[0]; then appends five DSP tokens to nvPairs and returns
     * whether an instance with that path already exists. outParams needs at least one slot and the
     * service must be hosted by at least one domain, since index 0 is used in both cases.
     */
    private boolean buildCreateStorageHwIdParams(
        CIMArgument[] cimParams,
        CIMArgument[] outParams,
        Vector nvPairs,
        InvokeRequest req,
        Integer errorCode )
        throws CIMException {

        Vector dspParmList = new Vector();

        String namespace = req.getObjectPath().getNameSpace();

        boolean hwIdAlreadyExists = false;

        CIMInstance clientSettingInst = null;

        CIMInstance hwIdInst = null;

        CIMObjectPath clientSettingPath = null;
        CIMObjectPath hwIdPath = null;

        String elemName = new String();
        String storageId = new String();
        String colonatedStorageId = new String();
        String otherIdType = new String();
        // Server type stays "default" when there is no Setting argument or its ClientTypes does
        // not hold exactly one value.
        String serverType = new String("default");

        UnsignedInt16 idTypeUint16 = new UnsignedInt16(0);

        //get useful params from parameter list

        for (int i=0; i<cimParams.length; i++) {

            String paramName = cimParams[i].getName().toString();

            // Arguments are matched by exact name; a later duplicate overwrites an earlier one.
            if (paramName.equals("ElementName")) {
                CIMValue theValue = cimParams[i].getValue();
                elemName = (String) theValue.getValue();
            } else if (paramName.equals("StorageID")) {
                CIMValue theValue = cimParams[i].getValue();
                storageId = (String) theValue.getValue();
                if (storageId.length() != 16) {
                    errorCode = HWID_CR_RET_INVALID_PARAM;
                }
                // Sixteen zeros are appended before colons are added, so a 16-character StorageID
                // becomes 32 characters; that colon form becomes the InstanceID and the WWN sent
                // to the DSP, while StorageID keeps the raw value.
                String extendedStorageId =
                    new String(storageId + "0000000000000000");

                colonatedStorageId = DspUtil.addColonsToWWN(extendedStorageId);
            } else if (paramName.equals("IDType")) {
                CIMValue theValue = cimParams[i].getValue();
                idTypeUint16 = (UnsignedInt16)theValue.getValue();
                if ( !(idTypeUint16.intValue() == 2) ) {
                    errorCode = HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE;
                }
            } else if (paramName.equals("OtherIDType")) {
                CIMValue theValue = cimParams[i].getValue();
                otherIdType = (String) theValue.getValue();
             } else if (paramName.equals("Setting")) {
                 CIMValue theValue = cimParams[i].getValue();
                 // A null Setting value is skipped, leaving the server type at its default.
                 if (theValue != null) {
                     clientSettingPath = (CIMObjectPath) theValue.getValue();
                     clientSettingInst =
                         RequestBroker.getInstance().findInstance(clientSettingPath);
                 }
             }
        }

        // Figure out which server type we should use: "Unknown",
        // "hp-unix" or "default"

        if (clientSettingInst != null) {
            CIMProperty osProp =
                clientSettingInst.getProperty("ClientTypes");
            CIMValue osVal = osProp.getValue();
            Vector osTypes = (Vector)osVal.getValue();

            // Example: ClientTypes {0} gives "Unknown", {4} gives its own type string, {1} gives
            // "default", and {0, 4} keeps "default" because only single-valued lists are mapped.
            if (osTypes.size() == 1) {
                UnsignedInt16 osNum = (UnsignedInt16)osTypes.firstElement();
                int osNumInt = osNum.intValue();
                switch (osNumInt) {
                    case 0:
                        serverType = new String("Unknown");
                        break;
                    case 4:
                        serverType = new String("hp-unix");
                        break;
                    default:
                        serverType = new String("default");
                        break;
                }
            }
        }

        // Construct HardwareID
        hwIdPath = new CIMObjectPath("SunStorEdge_DSPStorageHardwareID");
        hwIdPath.setNameSpace(namespace);

        // The class definition is fetched from the CIMOM handle so that a proper instance can be
        // built; a null class is turned into a CIM_ERR_FAILED exception.
        CIMClass hwIdClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
            getClass(hwIdPath,false,true,true,null);
        if (hwIdClass == null) {
            CIMException tmpe =
                new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        hwIdInst = hwIdClass.newInstance();

        // Each property is set and then pushed with updatePropertyValue; InstanceID holds the
        // colon form and StorageID the value as given.
        String propName0 = new String("InstanceID");
        CIMValue val0 = new CIMValue(colonatedStorageId);
        hwIdInst.setProperty(propName0, val0);
        CIMProperty prop0 = hwIdInst.getProperty(propName0);
        hwIdInst.updatePropertyValue(prop0);

        String propName1 = new String("StorageID");
        CIMValue val1 = new CIMValue(storageId);
        hwIdInst.setProperty(propName1, val1);
        CIMProperty prop1 = hwIdInst.getProperty(propName1);
        hwIdInst.updatePropertyValue(prop1);

        String propName2 = new String("ElementName");
        CIMValue val2 = new CIMValue(elemName);
        hwIdInst.setProperty(propName2, val2);
        CIMProperty prop2 = hwIdInst.getProperty(propName2);
        hwIdInst.updatePropertyValue(prop2);

        String propName3 = new String("OtherIDType");
        CIMValue val3 = new CIMValue(otherIdType);
        hwIdInst.setProperty(propName3, val3);
        CIMProperty prop3 = hwIdInst.getProperty(propName3);
        hwIdInst.updatePropertyValue(prop3);

        String propName4 = new String("IDType");
        CIMValue val4 = new CIMValue(idTypeUint16);
        hwIdInst.setProperty(propName4, val4);
        CIMProperty prop4 = hwIdInst.getProperty(propName4);
        hwIdInst.updatePropertyValue(prop4);

        // The path taken from the populated instance is put back into the request's namespace
        // before it becomes both the HardwareID out argument and the key for the existence check.
        hwIdPath = hwIdInst.getObjectPath();
        hwIdPath.setNameSpace(namespace);

        CIMValue hwIdPathVal = new CIMValue(hwIdPath);
        outParams[0] = new CIMArgument(new String("HardwareID"), hwIdPathVal);

        // A null result from findInstance means no such hardware ID exists yet; the check runs
        // before the post, so handleRequest can report ID_ALREADY_CREATED afterwards.
        CIMInstance foundHwIdInst =
            RequestBroker.getInstance().findInstance(hwIdPath);
        if (foundHwIdInst == null) {
            hwIdAlreadyExists = false;
        } else {
            hwIdAlreadyExists = true;
        }

        // get domain name from the domain hosting this service
        CIMObjectPath hostedService =
            new CIMObjectPath(HOSTED_SERVICE_CLASS);
        // Unlike add-to-collection, the domain here is found from the service path itself, and its
        // ElementName, not its Name, is sent.
        CIMObjectPath mgmtService = req.getObjectPath();
        CIMInstance [] insts = RequestBroker.getInstance().associators(
            hostedService, mgmtService,
            DOMAIN_CLASS, HOSTED_SERVICE_SERVICE, HOSTED_SERVICE_SYSTEM,
            false, true, null);
        CIMInstance domain = insts[0];

        CIMProperty domainElemName =
            domain.getProperty("ElementName");

        CIMValue domainElemNameVal = domainElemName.getValue();

        String domainName = (String) domainElemNameVal.getValue();

        // set up inputs for DSP
        nvPairs.add(new String(CSHWID_SERVER_ID + "=" + colonatedStorageId));
        nvPairs.add(new String(CSHWID_SET_CURRENT + "=" + colonatedStorageId));
        // An ElementName argument that was not passed is sent as an empty alias.
        nvPairs.add(new String(CSHWID_INITIATOR_NAME + "=" + elemName));
        nvPairs.add(new String(CSHWID_STORAGE_DOMAIN + "=" + domainName));
        nvPairs.add(new String(CSHWID_SERVER_TYPE + "=" + serverType));

        return hwIdAlreadyExists;
    }

    /**
     * Resolves the HardwareID argument to its instance and appends initiatorWWN=<InstanceID> to
     * nvPairs; with no such argument, or when findInstance returns null, nvPairs stays unchanged.
     * If HardwareID appears more than once, only the last lookup counts.
     */
    private void buildDeleteStorageHwIdParams(
        CIMArgument[] cimParams,
        Vector nvPairs,
        InvokeRequest req) throws CIMException {

        String serverWwn = new String();

        String namespace = req.getObjectPath().getNameSpace();

        CIMInstance hwIdInst = null;

        //get useful params from parameter list

        for (int i=0; i<cimParams.length; i++) {

            String paramName = cimParams[i].getName().toString();

            if (paramName.equals("HardwareID")) {
                CIMValue theValue = cimParams[i].getValue();
                CIMObjectPath thePath = (CIMObjectPath) theValue.getValue();
                hwIdInst =
                    RequestBroker.getInstance().findInstance(thePath);
            }
        }

        if (hwIdInst == null) {
            return;
        }
        CIMProperty instIdProp =
            hwIdInst.getProperty("InstanceID");

        CIMValue instIdPropVal = instIdProp.getValue();

        // The stored InstanceID string is sent as the WWN without any reformatting.
        serverWwn = (String) instIdPropVal.getValue();

        // set up inputs for DSP
        nvPairs.add(new String(DSHWID_SERVER_ID + "=" + serverWwn));
    }

    /*
     * This method will set up the input parameters for the DSP request
     */
    private void buildAddToCollectionParms(
        String hardwareID,
        String domainName,
        InvokeRequest request,
        Vector nvPairs )
        throws CIMException {

        // Parses the string form of one hardware ID into a path in the network namespace, reads
        // its InstanceID and appends two tokens: the WWN to make current and the domain name.
        CIMObjectPath hardwareIDPath = new CIMObjectPath();
        String wwn = new String();

        hardwareIDPath =
        DspUtil.stringToCOP(SunStorEdge_DSPProvider.cimom, "\\root\\se6x20\\", hardwareID);
        // set namespace to the network namespace
        hardwareIDPath.setNameSpace("\\root\\se6x20\\");

        // Only InstanceID is requested, and the returned instance is used directly, so the ID must
        // resolve to an existing instance.
        CIMInstance instance =
            RequestBroker.getInstance().
            getInstance(hardwareIDPath, false, true, true,
                        INITIATOR_PROP_LIST, null);

        CIMInstance initiator = instance;

        wwn = (String) initiator.
            getProperty(INITIATOR_INSTANCE_ID).getValue().getValue();

        nvPairs.add(new String(ADD_TO_COLLECTION_CURRENT_PHYSICAL +
                              "=" + wwn));
        nvPairs.add(new String(ADD_TO_COLLECTION_DOMAIN +
                              "=" + domainName));
    }

    /**
     * Sets the request result to 0 on success, otherwise to the DSP return code mapped by DspUtil;
     * handleRequest calls it once per ID until the first failure.
     */
    private void parseAddToCollectionResults(
        InvokeRequest request, DspResults results) {

        if (results.requestSucceeded()) {
            request.setResults( new CIMValue(ADD_TO_COLLECTION_RET_SUCCESS,
                                new CIMDataType(5)));
        } else {
            request.setResults( new CIMValue(
                new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(5)));
        }

    }

    /*
     * Returns the create error code for the StorageID and IDType arguments.
     */
    private Integer validateCreateStorageHwIdParams(CIMArgument[] cimParams) {
        // Each check can overwrite the code, so the argument that comes last decides. Example:
        // StorageID "ABC" then IDType 3 gives 4097, the reverse order gives 5, and with no
        // StorageID argument at all the length check never runs.
        Integer errorCode = HWID_CR_RET_SUCCESS;
        for (int i=0; i<cimParams.length; i++) {
            String paramName = cimParams[i].getName().toString();
            if (paramName.equals("StorageID")) {
                String id = (String) cimParams[i].getValue().getValue();
                // Only the length is checked, so any 16 characters pass.
                if (id.length() != 16) {
                    errorCode = HWID_CR_RET_INVALID_PARAM;
                }
            } else if (paramName.equals("IDType")) {
                UnsignedInt16 idType =
                    (UnsignedInt16) cimParams[i].getValue().getValue();
                if ( !(idType.intValue() == 2) ) {
                    errorCode = HWID_CR_RET_HW_IMPL_DOES_NOT_SUPPORT_IDTYPE;
                }
            }
        }
        return errorCode;
    }
}
