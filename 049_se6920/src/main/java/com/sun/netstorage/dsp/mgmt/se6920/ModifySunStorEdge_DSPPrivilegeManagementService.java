/*
 * Serves CIM requests for SunStorEdge_DSPPrivilegeManagementService by carrying out its
 * AssignAccess and RemoveAccess methods against the RequestBroker cache and the array.
 * handleRequest filters by class name and request kind. AssignAccess adds cached AuthorizedTarget
 * and AuthorizedSubject associations that link a privilege to its target and subject. RemoveAccess
 * either drops such cached associations or posts lunUnMap.htm or fcSetAccess.htm once per LUN
 * through DevComm, then reloads the cached volume and initiator pages. For a read-write privilege
 * it then calls deleteProtocolCtlModel to strip the controller's remaining instances. Outcomes are
 * reported as SINT32 return codes on the InvokeRequest.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ListIterator;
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
 * Modify handler bound to one array through the ArrayObject given to the superclass. Every DevComm
 * post and cache page reload below passes getSystem(), so all device traffic goes to that array.
 */
public class ModifySunStorEdge_DSPPrivilegeManagementService
    extends ModifyModule {

    private static String CLASSNAME =                  // this class name
        "ModifySunStorEdge_DSPPrivilegeManagementService";

    //
    // Variables/strings used by PMService
    //

    // Name of the PMS class
    private static String PMS_CLASS = "SunStorEdge_DSPPrivilegeManagementService";

    // Names of the supported methods
    private static final String PMS_ASSIGN_ACCESS = "AssignAccess";
    private static final String PMS_REMOVE_ACCESS = "RemoveAccess";

    // Name of the Output Parameter
    private static final String PMS_PRIV = "Privilege";

    // Return values
    private static final Integer RET_SUCCESS = new Integer(0);
    private static final Integer RET_NOT_SUPPORTED = new Integer(1);
    private static final Integer RET_UNKNOWN = new Integer(2);
    private static final Integer RET_TIMEOUT = new Integer(3);
    private static final Integer RET_FAILED = new Integer(4);
    private static final Integer RET_INVALID_PARAM = new Integer(5);
    private static final Integer RET_UNSUP_PRIV = new Integer(0x3E80);
    private static final Integer RET_UNSUP_TRGT = new Integer(0x3E81);
    private static final Integer RET_AUTH_ERR = new Integer(0x3E82);
    private static final Integer RET_NULL_PARAM = new Integer(0x3E83);

    private static final String PD_CR_TARG_NAME = "fcTargName";
    private static final String PD_CR_VSD_NAME = "vsdName";

    //
    // DspPage values
    //
    private static final String VOLUME_XML_PAGE = "volume.xml";
    /**
     * Used with INITIATOR_MOD_NAME to build the cache page key for one initiator, as
     * "initor.xml?samFcTarget_SetCurrentByInitiatorWWN=" followed by the initiator's WWN. The key
     * is reloaded after LUN changes so cached initiator data matches the array.
     */
    private static final String INITIATOR_XML_PAGE = "initor.xml";

    //
    private static final String VOL_MOD_NAME = "samVolume_SetByWwn";
    /**
     * Query keys appended to a page name with "?" and "=". VOL_MOD_NAME follows DspPage.VOL_PAGE
     * and takes a volume DeviceID; INITIATOR_MOD_NAME follows INITIATOR_XML_PAGE and takes a
     * server WWN.
     */
    private static final String INITIATOR_MOD_NAME = "samFcTarget_SetCurrentByInitiatorWWN";

    //
    // Tokens posted to lunUnMap.htm
    //
    private static final String DD_CR_SERVER_ID = "serverWWN";
    private static final String DD_CR_LUN = "lun";

    //
    // Page and tokens used to set access
    //
    private static final String SA_CR_PAGE = "fcSetAccess.htm";
    private static final String SA_CR_SERVER_ID = "serverWWN";
    private static final String SA_CR_LUN = "lun";
    private static final String SA_CR_PRIV = "permissions";
    private static final String SA_CR_PRIV_RW = "readwrite";
    private static final String SA_CR_PRIV_RO = "readonly";

    /**
     * Only hands the array to ModifyModule; this class keeps no per-instance state of its own.
     */
    public ModifySunStorEdge_DSPPrivilegeManagementService(ArrayObject system) {
        super(system);
    }

    /**
     * Returns true when the request was handled here and a result was set on it, and false when
     * the request belongs elsewhere. A SetRequest on this class is the one case that throws
     * instead of returning false. DevComm failures on single LUNs are not thrown: they just leave
     * that LUN's cache entries in place.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";
        Trace.methodBegin(this, METHOD);
        DspResults results = null;

        String classname = request.getCIMClassName();
        // classname is dereferenced directly, so the request must carry a class name.
        if (! classname.equals(PMS_CLASS))
            // not a request meant for us
            return false;

        // Shared by both RemoveAccess paths. Fixed tokens are appended once, and each LUN token is
        // inserted at index 0 and removed again after its post, so the fixed tokens stay in place
        // across iterations.
        Vector tokens = new Vector();

        // AssignAccess takes an existing instance of SunStorEdge_DSPPrivilege
        // in the inparams.  Output parameter is the Privilege.  No synthetic
        // privileges are created.  Instead, the two associations
        // AuthorizedSubject and AuthorizedTarget are created by getting
        // the class defs and then setting props and calling
        // addSyntheticCacheInstance on the RequestBroker.

        // RemoveAccess takes existing instances in the inparams and deletes
        // the associations and mappings that reference them.

        if (request instanceof SetRequest) {
                // Modify on PMService not supported
            Trace.error(this, METHOD, " Modify on PMS not supported. ");

            // Unlike Create and Delete, which return false, a modify attempt is answered with
            // CIM_ERR_NOT_SUPPORTED, so the client gets an explicit error.
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;

        } else if (request instanceof CreateRequest) {
                // Create on PMService not supported
            Trace.methodEnd(this, METHOD);
            // Returning false declines the request rather than reporting an error; no result is
            // set.
            return false;

        } else if (request instanceof DeleteRequest) {
                // Delete on PMService not supported
            Trace.methodEnd(this, METHOD);
            return false;

        } else if (request instanceof InvokeRequest) {
            Trace.warn(this, METHOD, " Handling InvokeRequest. ");
            InvokeRequest invokeRequest = (InvokeRequest)request;

            // outParams comes from the request and is filled in place. AssignAccess writes its
            // Privilege output into slot 0, so the array must hold at least one element.
            CIMArgument inParams[] = invokeRequest.getInParams();
            CIMArgument outParams[] = invokeRequest.getOutParams();

            if (invokeRequest.getMethodName().equals(PMS_ASSIGN_ACCESS)) {

                CIMObjectPath subjectPath = null;
                CIMObjectPath targetPath = null;
                CIMObjectPath privilegePath = null;

                Trace.info(this, METHOD, " AssignAccess: Parsing parameters. ");
                // Parameters are matched by exact name. A name that repeats overwrites the earlier
                // value, unknown names are ignored, and any absent parameter leaves its path null.
                // Each matched value is cast straight to CIMObjectPath, so a value of another type
                // raises ClassCastException.
                for (int i = 0; i < inParams.length; i++) {
                    if (inParams[i].getName().equals("Subject")) {
                        // subjectPath contains instance of
                        // SunStorEdge_DSPStorageHardwareID
                        subjectPath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    } else if (inParams[i].getName().equals("PrivilegeGranted")) {
                        // not used
                    } else if (inParams[i].getName().equals("Activities")) {
                        // not used
                    } else if (inParams[i].getName().equals("ActivityQualifiers")) {
                        // not used
                    } else if (inParams[i].getName().equals("QualifierFormats")) {
                        // not used
                    } else if (inParams[i].getName().equals("Target")) {
                        targetPath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    } else if (inParams[i].getName().equals("Privilege")) {
                        privilegePath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    }
                }

                // Create the AuthorizedTarget association class instances
                Trace.info(this, METHOD, " AssignAccess: " +
                        "Creating AuthorizedTarget association ");
                CIMObjectPath authTargetPath =
                    new CIMObjectPath("SunStorEdge_DSPAuthorizedTarget");
                // The association class is fetched from the request's own namespace, whereas
                // RemoveAccess uses the fixed \root\se6x20\ namespace.
                authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
                // The class definition comes from the provider's shared CIMOM handle. A null reply
                // stops AssignAccess with CIM_ERR_FAILED before any instance is cached, so nothing
                // is left half-assigned.
                CIMClass authTargetClass =
                    ((CIMOMHandle)(SunStorEdge_DSPProvider.cimom)).getClass(
                            authTargetPath,
                            false,
                            true,
                            true,
                            null);
                if (authTargetClass == null) {
                    Trace.error(this, METHOD, " AssignAccess: Unable to " +
                            "get AuthorizedTarget class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                Trace.info(this, METHOD, " AssignAccess: " +
                        "Creating AuthorizedSubject association ");
                CIMObjectPath authSubjectPath =
                    new CIMObjectPath("SunStorEdge_DSPAuthorizedSubject");
                authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
                // Fetched only after the AuthorizedTarget class succeeded. Failing here also
                // throws before either association is cached.
                CIMClass authSubjectClass =
                    ((CIMOMHandle)(SunStorEdge_DSPProvider.cimom)).getClass(
                            authSubjectPath,
                            false,
                            true,
                            true,
                            null);
                if (authSubjectClass == null) {
                    Trace.error(this, METHOD, " AssignAccess: Unable to " +
                            "get AuthorizedSubject class. ");
                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                Trace.info(this, METHOD, " AssignAccess: " +
                        "Associating Privilege, Target and Subject.");
                // Both instances are built from the class definitions and filled with the parsed
                // paths as given. Nothing here checks the parsed paths for null, and the same
                // privilegePath links both associations.
                CIMInstance atInst = authTargetClass.newInstance();
                CIMInstance asInst = authSubjectClass.newInstance();
                atInst.setProperty("Privilege", new CIMValue(privilegePath));
                atInst.setProperty("TargetElement", new CIMValue(targetPath));
                asInst.setProperty("Privilege", new CIMValue(privilegePath));
                asInst.setProperty("PrivilegedElement", new CIMValue(subjectPath));

                authTargetPath = atInst.getObjectPath();
                authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
                // The association goes only into the RequestBroker synthetic cache. No device page
                // is posted for AssignAccess, so the grant exists as cached associations, which
                // RemoveAccess's synthetic branch later deletes.
                RequestBroker.getInstance().addSyntheticCacheInstance(atInst);

                authSubjectPath = asInst.getObjectPath();
                authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
                RequestBroker.getInstance().addSyntheticCacheInstance(asInst);

                // Set up output argument
                Trace.info(this, METHOD, " AssignAccess: " +
                        "Setting up output argument - Privilege ");
                // The output Privilege is the caller's own privilege path, echoed back unchanged;
                // no new privilege instance is created.
                CIMArgument outArg = new CIMArgument("Privilege");
                CIMValue copValue = new CIMValue(privilegePath);
                outArg.setValue(copValue);
                outParams[0] = outArg;

                // A failure to set the result is only traced. The method still returns true,
                // because the associations are already cached at this point.
                try {
                    // Handle result of request
                    Trace.warn(this, METHOD, " AssignAccess succeeded. ");
                    ((InvokeRequest)request).setResults(
                            new CIMValue(RET_SUCCESS,
                                         new CIMDataType(CIMDataType.SINT32)));
                }
                catch (Exception e) {
                    Trace.error(this, METHOD, " Exception while attempting " +
                            "AssignAccess. ");
                }

                return true;
            } else if (invokeRequest.getMethodName().equals(PMS_REMOVE_ACCESS)) {

                CIMObjectPath subjectPath = null;
                CIMObjectPath targetPath = null;
                CIMObjectPath privilegePath = null;

                Trace.info(this, METHOD, " RemoveAccess: Parsing parameters. ");
                // Only Subject, Target and Privilege are read for RemoveAccess; every other
                // parameter name is ignored.
                for (int i = 0; i < inParams.length; i++)
                {
                    if (inParams[i].getName().equals("Subject"))
                    {
                        // subjectPath contains instance of
                        // SunStorEdge_DSPStorageHardwareID
                        subjectPath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    } else if (inParams[i].getName().equals("Target"))
                    {
                        targetPath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    } else if (inParams[i].getName().equals("Privilege"))
                    {
                        privilegePath =
                            (CIMObjectPath)(inParams[i].getValue().getValue());
                    }
                }

                // When the target is a synthetic cache instance, as AssignAccess targets may be,
                // only cached associations are removed. No device post or page reload happens in
                // this branch, and control then falls through to RET_SUCCESS.
                if ((targetPath != null) && (RequestBroker.getInstance().
                            isSyntheticCacheInstance(targetPath) == true)) {

                    CIMObjectPath authTargPath =
                        new CIMObjectPath("SunStorEdge_DSPAuthorizedTarget");
                    // In Java source this literal is the namespace \root\se6x20\. RemoveAccess and
                    // deleteProtocolCtlModel use this fixed value for their lookups instead of the
                    // request's namespace.
                    authTargPath.setNameSpace("\\root\\se6x20\\");
                    // Finds every AuthorizedTarget whose TargetElement is the target, whatever
                    // privilege it carries. A null reply means none exist.
                    CIMInstance [] authTargs =
                        RequestBroker.getInstance().references(
                                authTargPath,
                                targetPath,
                                "TargetElement",
                                false,
                                false,
                                null);

                    if (authTargs != null) {
                        Trace.info(this, METHOD, "Found AuthTarget instances.");
                        for (int i=0; i<authTargs.length; i++){
                            Trace.info(this, METHOD, "Deleting AuthTarget instance.");
                            RequestBroker.getInstance().deleteSyntheticCacheInstance(
                                    authTargs[i].getObjectPath());
                        }
                    } else {
                        Trace.info(this, METHOD, "No AuthTarget instances found.");
                    }

                    if (subjectPath != null) {
                        // Removes every AuthorizedSubject whose PrivilegedElement is the subject,
                        // not only those tied to the given privilege. This runs only when a
                        // Subject parameter was supplied.
                        CIMObjectPath authSubjPath =
                            new CIMObjectPath("SunStorEdge_DSPAuthorizedSubject");
                        authSubjPath.setNameSpace("\\root\\se6x20\\");
                        CIMInstance [] authSubjs =
                            RequestBroker.getInstance().references(
                                    authSubjPath,
                                    subjectPath,
                                    "PrivilegedElement",
                                    false,
                                    false,
                                    null);

                        if (authSubjs != null) {
                            Trace.info(this, METHOD, "AuthSubject instances found.");
                            for (int i=0; i<authSubjs.length; i++){
                                Trace.info(this, METHOD, "Deleting AuthSubject instances.");
                                RequestBroker.getInstance().deleteSyntheticCacheInstance(
                                        authSubjs[i].getObjectPath());
                            }
                        } else {
                            Trace.info(this, METHOD, "No AuthSubject instances found.");
                        }
                    }

                } else {

                    // Full cleanup when no privilege is given or the
                    // privilege allows both read (5) and write (6)
                    boolean fullcleanup = false;

                    if (privilegePath == null) {
                        fullcleanup = true;
                    } else {
                        // The caller's privilege path is modified in place so that findInstance
                        // looks in the fixed namespace.
                        privilegePath.setNameSpace("\\root\\se6x20\\");

                            CIMInstance privilegeInst = 
                                RequestBroker.getInstance().findInstance(privilegePath);
                            // An unknown privilege is reported as RET_INVALID_PARAM, and true is
                            // returned without any cleanup.
                            if (privilegeInst == null) {
                                Trace.error(this, METHOD, " Privilege not found ");
                                ((InvokeRequest) request).setResults(
                                    new CIMValue( RET_INVALID_PARAM,
                                        new CIMDataType(CIMDataType.SINT32)));
                                return true;
                            }

                            // Activities is read as a Vector of UnsignedInt16. For [5, 6] both
                            // flags become true and full cleanup runs. For [5] alone, or for [6]
                            // alone, the read-only branch runs. An empty vector also leads to the
                            // read-only branch.
                            Vector permVector = (Vector)privilegeInst.
                                getProperty("Activities").getValue().getValue();
                            boolean read = false;
                            boolean write = false;

                            for (int k=0;k<permVector.size();k++) {
                                UnsignedInt16 permValue = (UnsignedInt16)permVector.get(k);
                                if (permValue.intValue()==5){
                                    read = true;
                                }
                                if (permValue.intValue()==6){
                                    write = true;
                                }
                            }

                            if ((read==true) && (write==true)){
                                fullcleanup = true;
                            }
                    }

                    // Full cleanup unmaps every LUN exposed through the target controller, then
                    // lets deleteProtocolCtlModel remove the controller and its links.
                    if (fullcleanup){
                        // Collect the LUNs and ForUnit paths of the
                        // target controller.
                        CIMObjectPath pcForUnitPath =
                            new CIMObjectPath("SunStorEdge_DSPProtocolControllerForUnit");
                        Vector devNumVec = new Vector();
                        Vector forUnitVec = new Vector();

                        // The target is checked before any lookup, because the references query
                        // below needs it as its source object.
                        if (targetPath == null) {
                            Trace.error(this, METHOD, " Null target not supported ");
                            ((InvokeRequest) request).setResults(
                                new CIMValue( RET_NULL_PARAM,
                                    new CIMDataType(CIMDataType.SINT32)));
                            return true;
                        }

                        // Asks for ProtocolControllerForUnit instances whose Antecedent is the
                        // target controller, so each result represents one LUN mapped through it.
                        // The result is iterated directly, so it is expected to be an array rather
                        // than null.
                        CIMInstance [] pcForUnitInstArray =
                            RequestBroker.getInstance().references(
                                    pcForUnitPath,
                                    targetPath,
                                    "Antecedent", //Controller
                                    true,
                                    true,
                                    null);
                        //Iterate over controller for devNum values and objPaths 
                        //for ForUnit instances.
                        for (int i = 0; i < pcForUnitInstArray.length;i++){
                            CIMProperty devNumProp = 
                                pcForUnitInstArray[i].getProperty("DeviceNumber");
                            // Entries with no DeviceNumber property or no value are skipped. Such
                            // entries appear in neither vector, so they are neither unmapped nor
                            // deleted.
                            if (devNumProp != null){
                                CIMValue devNumVal= devNumProp.getValue();

                                if (devNumVal != null){
                                    String lun = null;
                                    try {
                                        // DeviceNumber is stored as hexadecimal text and the
                                        // device expects decimal. For example, "1A" parses to 26,
                                        // which is posted as lun=26. Text that is not valid hex
                                        // aborts RemoveAccess with CIM_ERR_FAILED before anything
                                        // has been posted.
                                        lun = Integer.toString(Integer.parseInt((String)devNumVal.getValue(), 16));
                                    } catch (NumberFormatException nfe) {
                                        Trace.error(this,"RemoveAccess" ," DeviceNumver is not a hexadecimal number  " );
                                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                                        tmpe.setDescription("DeviceNumver is not a hexadecimal number");
                                        throw tmpe;
                                    }
                                    // Both vectors are appended together, so index k in devNumVec
                                    // and index k in forUnitVec describe the same mapping. The
                                    // posting loop depends on this when it advances both iterators
                                    // in lockstep.
                                    devNumVec.add(lun);
                                    forUnitVec.add(pcForUnitInstArray[i].getObjectPath());
                                }
                            }
                        }

                        // The subject is checked after the LUNs are collected but before anything
                        // is posted, so a null subject changes nothing on the array.
                        if (subjectPath == null) {
                            Trace.error(this, METHOD, " Null subject not supported ");
                            ((InvokeRequest) request).setResults(
                                new CIMValue( RET_NULL_PARAM,
                                    new CIMDataType(CIMDataType.SINT32)));
                            return true;
                        }    
                        CIMInstance initorInst = 
                            RequestBroker.getInstance().findInstance(subjectPath);

                        // When the initiator is not in the cache, no LUN is unmapped, but
                        // deleteProtocolCtlModel below still runs on the controller.
                        if (initorInst != null){
                            // The initiator's InstanceID serves as the server WWN for both the
                            // posted token and the initiator page key.
                            String serverWwn = 
                                initorInst.getProperty("InstanceID").getValue().getValue().toString();

                            tokens.add( new String(DD_CR_SERVER_ID
                                        + "=" + serverWwn));

                            String page = new String("lunUnMap.htm");

                            ListIterator devNumIter = devNumVec.listIterator();
                            ListIterator forUnitItr = forUnitVec.listIterator();

                            // With serverWwn "w1" and LUNs 26 and 27, the posts carry ["lun=26",
                            // "serverWWN=w1"], then ["lun=27", "serverWWN=w1"]. Removing index 0
                            // after each post restores the vector to just the server token.
                            while (devNumIter.hasNext()){
                                String devNumString = (String)devNumIter.next();
                                tokens.insertElementAt(
                                    DD_CR_LUN
                                    + "=" + devNumString,
                                    0);

                                // Each LUN is posted as its own request. Only a non-null,
                                // successful result leads to the cache updates below; a failed LUN
                                // keeps its ForUnit instance and its cached volume page.
                                results = DevComm.getInstance().
                                    postWithDspResults(getSystem(),
                                            page,
                                            tokens);
                                tokens.removeElementAt(0);

                                // The ForUnit iterator advances on every pass, even when the post
                                // failed, so it stays aligned with the LUN iterator.
                                CIMObjectPath  forUnitPath = (CIMObjectPath)forUnitItr.next();
                                //Update Volume Page
                                if (results != null && results.requestSucceeded()) {
                                    // Reload the page of the volume behind the
                                    // ForUnit instance, then delete the instance.
                                    CIMInstance forUnitInst = RequestBroker.getInstance().
                                        findInstance(forUnitPath);

                                    // The ForUnit's Dependent is the mapped volume. Its DeviceID
                                    // is the key of the volume page that has to be reloaded to
                                    // reflect the unmapping.
                                    CIMObjectPath volPath = (CIMObjectPath)forUnitInst.
                                        getProperty("Dependent").getValue().getValue();

                                    CIMInstance volInst= RequestBroker.getInstance().
                                        findInstance(volPath);

                                    String volwwn = (String)volInst.
                                        getProperty("DeviceID").getValue().getValue();
                                    String volPage = new String(DspPage.VOL_PAGE
                                            + "?"
                                            + VOL_MOD_NAME
                                            + "="
                                            + volwwn);
                                    RequestBroker.getInstance().
                                        reloadCachePage(getSystem(),
                                                volPage);

                                    // The ForUnit instance is deleted only after its volume page
                                    // has been reloaded. The namespace is set on it first, as it
                                    // is for every deletion here.
                                    forUnitPath.setNameSpace("\\root\\se6x20\\");
                                    RequestBroker.getInstance().deleteInstance(forUnitPath);
                                }
                            }
                            // The initiator page is reloaded once, after all LUNs have been tried,
                            // whether or not the posts succeeded.
                            page = new String( INITIATOR_XML_PAGE
                                    + "?"
                                    + INITIATOR_MOD_NAME
                                    + "="
                                    + serverWwn
                                    );
                            RequestBroker.getInstance().
                                reloadCachePage(getSystem(), page);
                        }

                        CIMInstance pcInst =
                            RequestBroker.getInstance().findInstance(targetPath);

                        //Remove remaining instances
                        if (pcInst != null){
                            // Runs after the unmapping loop, or in place of it when the initiator
                            // was not found, so the controller is dismantled in either case.
                            deleteProtocolCtlModel(pcInst);
                        }        
                    } else {
                        // Privilege is not read-write: post fcSetAccess.htm
                        // for the initiator's LUNs on the volume.
                        if (targetPath == null) {
                            Trace.error(this, METHOD, " Null target not supported ");
                            ((InvokeRequest) request).setResults(
                                new CIMValue( RET_NULL_PARAM,
                                    new CIMDataType(CIMDataType.SINT32)));
                            return true;
                        }
                        // Read-only removal works per volume, so the target must be a
                        // SunStorEdge_DSPStorageVolume, compared ignoring case. Any other class
                        // returns RET_UNSUP_TRGT without changes.
                        if (targetPath.getObjectName().equalsIgnoreCase
                                ("SunStorEdge_DSPStorageVolume") == false) {
                            Trace.error(this, METHOD, " Target class not supported ");
                            ((InvokeRequest) request).setResults(
                                new CIMValue((Object)RET_UNSUP_TRGT,
                                    new CIMDataType(CIMDataType.SINT32)));
                            return true;
                        }    
                        CIMInstance volume = RequestBroker.getInstance().findInstance(targetPath);

                        // When the volume is not in the cache nothing is posted, and control still
                        // reaches RET_SUCCESS.
                        if (volume != null){ //volume exists

                            String serverWwn = null;
                            if (subjectPath == null) {
                                Trace.error(this, METHOD, " Null subject not supported ");
                                ((InvokeRequest) request).setResults(
                                    new CIMValue( RET_NULL_PARAM,
                                        new CIMDataType(CIMDataType.SINT32)));
                                return true;
                            }    
                            CIMInstance initorInst =
                                RequestBroker.getInstance().findInstance(subjectPath);
                            // When the initiator is not found, serverWwn stays null. The initiator
                            // check below then never matches, so no LUN is collected or posted;
                            // the initiator page reload after the loop still runs.
                            if (initorInst != null){
                                serverWwn =
                                    initorInst.getProperty("InstanceID").getValue().getValue().toString();
                            }

                            // Find the protocol controllers associated
                            // with targetPath, then:
                            //1\  Keep the controllers of the initiator
                            //2\  Collect their devNum values
                            //3\  Update volume page.
                            //4\  Remove forUnit instances.

                            CIMObjectPath pcForUnitPath =
                                new CIMObjectPath("SunStorEdge_DSPProtocolControllerForUnit");
                            Vector devNumVec = new Vector();
                            Vector forUnitVec = new Vector();

                            // Here the volume is the source, so the query returns the ForUnit
                            // instances of every controller that maps this volume. The loop below
                            // keeps only those whose controller belongs to the given initiator.
                            CIMInstance [] pcForUnitInstArray =
                                RequestBroker.getInstance().references(
                                        pcForUnitPath,
                                        targetPath,
                                        "Dependent", // Volume
                                        true,
                                        true,
                                        null);

                            //Iterate over controller for devNum values and objPaths 
                            //for ForUnit instances.
                            for (int i = 0; i < pcForUnitInstArray.length;i++){

                                CIMObjectPath pcPath = (CIMObjectPath)pcForUnitInstArray[i].
                                    getProperty("Antecedent").getValue().getValue();
                                pcPath.setNameSpace("\\root\\se6x20\\");

                                CIMInstance pcInst = 
                                    RequestBroker.getInstance().findInstance(pcPath);

                                if (pcInst != null){
                                    //get associated initiator
                                    String pcInitor = (String)pcInst.getProperty("AssociatedInitiator").getValue().getValue();
                                    // The controller's AssociatedInitiator is compared with the
                                    // subject's WWN ignoring case. Mappings of other initiators to
                                    // the same volume are left alone.
                                    if (serverWwn != null && serverWwn.equalsIgnoreCase(pcInitor)){
                                        CIMProperty devNumProp = 
                                            pcForUnitInstArray[i].getProperty("DeviceNumber");
                                        if (devNumProp != null){
                                            CIMValue devNumVal= devNumProp.getValue();
                                            if (devNumVal != null){
                                                String lun = null;
                                                try {
                                                    // The same hexadecimal-to-decimal conversion as in
                                                    // full cleanup, for example "0F" becomes lun=15. Bad
                                                    // text throws CIM_ERR_FAILED before any post.
                                                    lun = Integer.toString(Integer.parseInt((String)devNumVal.getValue(), 16));
                                                } catch (NumberFormatException nfe) {
                                                    Trace.error(this,"RemoveAccess" ," DeviceNumver is not a hexadecimal number  " );
                                                    CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                                                    tmpe.setDescription("DeviceNumver is not a hexadecimal number");
                                                    throw tmpe;
                                                }
                                                devNumVec.add(lun);
                                                forUnitVec.add(pcForUnitInstArray[i].getObjectPath());
                                            }
                                        }
                                    }    
                                }
                            }

                            // Every ForUnit collected here shares this one volume, so a single
                            // DeviceID keys all of the volume page reloads in the loop.
                            String curWwn = 
                                volume.getProperty("DeviceID").getValue().getValue().toString();

                            tokens.add( new String(SA_CR_SERVER_ID
                                        + "=" + serverWwn));
                            // This branch is only reached when the given privilege is not
                            // read-write, so the initiator's LUNs are set to readonly.
                            tokens.add( new String(SA_CR_PRIV
                                        + "=" + SA_CR_PRIV_RO));
                            String page = new String(SA_CR_PAGE);

                            ListIterator devNumIter = devNumVec.listIterator();
                            ListIterator forUnitItr = forUnitVec.listIterator();
                            // Each post carries, for example, ["lun=15", "serverWWN=w1",
                            // "permissions=readonly"]. The lun token is added at the front and
                            // then removed, leaving the two fixed tokens for the next LUN.
                            while (devNumIter.hasNext()){
                                String devNumString = (String)devNumIter.next();
                                tokens.insertElementAt(
                                    DD_CR_LUN
                                    + "=" + devNumString,
                                    0);
                                results = DevComm.getInstance().
                                    postWithDspResults(getSystem(),
                                            page,
                                            tokens);
                                tokens.removeElementAt(0);

                                // Advanced on every pass so that it stays paired with the LUN just
                                // posted, even after a failure.
                                CIMObjectPath  forUnitPath = (CIMObjectPath)forUnitItr.next();
                                //Update Volume Page
                                if (results != null && results.requestSucceeded()) {
                                    String volPage = new String(DspPage.VOL_PAGE
                                            + "?"
                                            + VOL_MOD_NAME
                                            + "="
                                            + curWwn);
                                    RequestBroker.getInstance().
                                        reloadCachePage(getSystem(),
                                                volPage);
                                    // On success, the initiator's ForUnit for this LUN is removed
                                    // from the cache after the volume page reload. The controller
                                    // itself is kept.
                                    forUnitPath.setNameSpace("\\root\\se6x20\\");
                                    RequestBroker.getInstance().deleteInstance(forUnitPath);
                                }
                            }
                            page = new String( INITIATOR_XML_PAGE
                                    + "?"
                                    + INITIATOR_MOD_NAME
                                    + "="
                                    + serverWwn
                                    );
                            RequestBroker.getInstance().
                                reloadCachePage(getSystem(), page);
                        }// end if volume not null
                    }
                }

                ((InvokeRequest) request).setResults(new CIMValue(
                            RET_SUCCESS,
                            new CIMDataType(CIMDataType.SINT32)));

                // Reached by every RemoveAccess path that did not return early, including the
                // synthetic branch and the cases where nothing was found to change.
                return true;
            } // end RemoveAccess
            else {

                // Unknown request for PMService
                Trace.error(this, METHOD, " Unsupported request received. ");

                // A method name other than AssignAccess or RemoveAccess is declined with false and
                // no result set.
                return false;
            }
        }

        // Request of any other kind is not handled here
        Trace.methodEnd(this, METHOD);
        // Reached only for request types that are not Set, Create, Delete or Invoke.
        return false;
        
    } // end handleRequest

    /**
     * Lazily filled by classForName on first use and then reused. Two trace calls in
     * deleteProtocolCtlModel use it as their source instead of this.
     */
    static Class controllerConfigServiceClass;
    /**
     * Dismantles a protocol controller in a fixed order: its ConcreteDependency, its
     * AuthorizedTarget links, its ForPort links, its RW privilege with the AuthorizedSubject
     * links, then its RO privilege with theirs, and last the controller itself. Every lookup uses
     * pcPath, so the controller is deleted only at the end, after all lookups that use it as
     * source. Unlike the synthetic branch, deletions here go through deleteInstance.
     */
    public void deleteProtocolCtlModel(CIMInstance pcInst) throws CIMException{
        final String METHOD = "deleteProtocolCtlModel";
        Trace.methodBegin(this, METHOD);

            if( pcInst == null ){
                Trace.info(controllerConfigServiceClass == null ? (controllerConfigServiceClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPControllerConfigurationService")) : controllerConfigServiceClass,
                            METHOD,
                           " pcInst is null");
                return;
            }

            //Get PC before deleting
            String serverWwn =  null;
            CIMObjectPath pcPath = pcInst.getObjectPath();
            // The instance's own path gets the fixed namespace, and every reference query below
            // uses this path as its source object.
            pcPath.setNameSpace("\\root\\se6x20\\");

            //Delete ConcDependency instance for PC/Privilege
            CIMObjectPath dependPath = new CIMObjectPath("SunStorEdge_DSPConcreteDependency");
            dependPath.setNameSpace("\\root\\se6x20\\");

            CIMInstance [] depend= RequestBroker.getInstance().references(
                                                   dependPath,     // Conc Dependency path
                                                   pcPath,         // Target
                                                   "Dependent",   // Property
                                                   false,          // inclass
                                                   false,          // include Q
                                                   null);          // props
            if (depend != null){
                Trace.info(this, METHOD, "Deleting ConcDependency instance.");
                // Only the first ConcreteDependency in the reply is deleted.
                RequestBroker.getInstance().deleteInstance(depend[0].getObjectPath());
            } else{
                Trace.info(this, METHOD, "ConcDependency instance not found.");
            }

            //Delete AuthTarget instance for PC
            CIMObjectPath authTargPath = new CIMObjectPath("SunStorEdge_DSPAuthorizedTarget");
            authTargPath.setNameSpace("\\root\\se6x20\\");

            // Removes each AuthorizedTarget whose TargetElement is this controller. A null reply
            // is only traced.
            CIMInstance [] authTargs= RequestBroker.getInstance().references(
                                                   authTargPath,      // AuthTarget path
                                                   pcPath,            // Target
                                                   "TargetElement",   // Property
                                                   false,             // inclass
                                                   false,             // include Q
                                                   null);             // props

            if (authTargs != null){
                Trace.info(this, METHOD, "Found AuthTarget instances.");
                for (int i=0; i<authTargs.length; i++){
                    Trace.info(this, METHOD, "Deleting AuthTarget instance.");
                    RequestBroker.getInstance().deleteInstance(authTargs[i].getObjectPath());
                }
            } else {
                Trace.info(this, METHOD, "No AuthTarget instances found.");
            }

            //Delete PCFP instance
            CIMObjectPath pcPortPath = new CIMObjectPath("SunStorEdge_DSPProtocolControllerForPort");
            authTargPath.setNameSpace("\\root\\se6x20\\");

            // Removes each ProtocolControllerForPort whose Antecedent is this controller, which
            // detaches it from its ports.
            CIMInstance [] pcPorts= RequestBroker.getInstance().references(
                                                   pcPortPath,        // ForPort path
                                                   pcPath,            // Target
                                                   "Antecedent",   // Property
                                                   false,             // inclass
                                                   false,             // include Q
                                                   null);             // props

            if (pcPorts != null){
                Trace.info(this, METHOD, "PCFP instances found.");
                for (int i=0; i<pcPorts.length; i++){
                    Trace.info(this, METHOD, "Deleting PCFP instance.");
                    RequestBroker.getInstance().deleteInstance(pcPorts[i].getObjectPath());
                }
            } else {
                Trace.info(this, METHOD, "No PCFP instances found.");
            }

            //Delete privilege/AuthSubject associations
            CIMObjectPath newPrivPath = new CIMObjectPath("SunStorEdge_DSPPrivilege");
            newPrivPath.setNameSpace("\\root\\se6x20\\");
            CIMClass privClass = ((CIMOMHandle)(SunStorEdge_DSPProvider.cimom)).getClass(
                                                   newPrivPath,
                                                   false,
                                                   false,
                                                   true,
                                                   null);
            // The privilege key is derived from the controller rather than looked up by
            // association. With ElementName "pc1", the RW privilege is sought as InstanceID
            // "pc1RW" and the RO privilege later as "pc1RO".
            CIMInstance tmpInst = privClass.newInstance();
            tmpInst.setProperty("InstanceID",
                new CIMValue(String.valueOf(pcInst.getProperty("ElementName").getValue().getValue())
                    + "RW"));
            CIMObjectPath tmpPrivPath = tmpInst.getObjectPath();
            tmpPrivPath.setNameSpace("\\root\\se6x20\\");
            CIMInstance privRWInst = RequestBroker.getInstance().findInstance(tmpPrivPath);
            // When no RW privilege is cached, the constructed path stands in, so the associator
            // and reference queries below still run against that key.
            CIMObjectPath privRWPath = (privRWInst != null) ? privRWInst.getObjectPath() : tmpPrivPath;
            privRWPath.setNameSpace("\\root\\se6x20\\");

            Trace.info(this, METHOD, "Deleting privilege instance.");
            if (privRWInst != null) RequestBroker.getInstance().deleteInstance(privRWPath);

            CIMObjectPath authSubjPath =
                new CIMObjectPath("SunStorEdge_DSPAuthorizedSubject");
            authSubjPath.setNameSpace("\\root\\se6x20\\");
            // Follows AuthorizedSubject from the RW privilege (role Privilege) to the
            // StorageHardwareID at PrivilegedElement. This has to happen before those
            // AuthorizedSubject instances are deleted below, since they are the links it follows.
            // The first initiator's InstanceID becomes the WWN used for the final page reload.
            CIMInstance [] tmpInitiators = 
                RequestBroker.getInstance().associators(
                        authSubjPath,
                        privRWPath,
                        new String ("SunStorEdge_DSPStorageHardwareID"),
                        new String ("Privilege"),
                        new String ("PrivilegedElement"),
                        false,
                        true,
                        null);
            if (tmpInitiators != null){
                serverWwn =
                    tmpInitiators[0].getProperty("InstanceID").getValue().getValue().toString();
            }

            // Deletes each AuthorizedSubject that references the RW privilege, which unlinks the
            // initiator from this controller's read-write access.
            CIMInstance [] authSubjs = RequestBroker.getInstance().references(
                    authSubjPath,
                    privRWPath,
                    "Privilege",
                    false,
                    false,
                    null);

            if (authSubjs != null) {
                Trace.info(this, METHOD, "AuthSubject instances found.");
                for (int i=0; i<authSubjs.length; i++){
                    Trace.info(this, METHOD, "Deleting AuthSubject instances.");
                    RequestBroker.getInstance().deleteInstance(authSubjs[i].getObjectPath());
                }
            } else {
                Trace.info(this, METHOD, "No AuthSubject instances found.");
            }

            tmpInst = privClass.newInstance();
            tmpInst.setProperty("InstanceID",
                new CIMValue(String.valueOf(pcInst.getProperty("ElementName").getValue().getValue())
                    + "RO"));
            tmpPrivPath = tmpInst.getObjectPath();
            tmpPrivPath.setNameSpace("\\root\\se6x20\\");
            // The RO privilege is handled like the RW one. It differs in that it is only processed
            // when the RO instance exists, and it adds no initiator lookup.
            CIMInstance privROInst = RequestBroker.getInstance().findInstance(tmpPrivPath);
            if (privROInst != null){
                CIMObjectPath privROPath = privROInst.getObjectPath();
                privROPath.setNameSpace("\\root\\se6x20\\");
                Trace.info(this, METHOD, "Deleting RO privilege.");
                RequestBroker.getInstance().deleteInstance(privROPath);

                authSubjPath = new CIMObjectPath("SunStorEdge_DSPAuthorizedSubject");
                authTargPath.setNameSpace("\\root\\se6x20\\");

                authSubjs = RequestBroker.getInstance().references(
                        authSubjPath,
                        privROPath,
                        "Privilege",
                        false,
                        false,
                        null);

                if (authSubjs != null) {
                    Trace.info(this, METHOD, "AuthSubject instances found.");
                    for (int i=0; i<authSubjs.length; i++){
                        Trace.info(this, METHOD, "Deleting AuthSubject instance.");
                        RequestBroker.getInstance().deleteInstance(authSubjs[i].getObjectPath());
                    }
                } else {
                    Trace.info(this, METHOD, "No AuthSubject instances found.");
                }
            } else {
                // A missing RO privilege is only traced as an error; the controller is still
                // deleted below.
                Trace.error(controllerConfigServiceClass == null ? (controllerConfigServiceClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPControllerConfigurationService")) : controllerConfigServiceClass,
                            METHOD,
                            " RO Privilege is null!");
            }

            Trace.info(this, METHOD, "Deleting SCSIProtocolController instance.");
            // Deleted last, once every association that refers to it has been found and removed.
            RequestBroker.getInstance().deleteInstance(pcPath);

            // The initiator page is reloaded only when an initiator was found through the RW
            // privilege. Otherwise no page reload happens here.
            if (serverWwn != null){
                Trace.info(this, METHOD, "Reloading initor.xml for initiator.");
                String page = new String( INITIATOR_XML_PAGE
                        + "?"
                        + INITIATOR_MOD_NAME
                        + "="
                        + serverWwn
                        );
                RequestBroker.getInstance().
                    reloadCachePage(getSystem(), page);
            }     
    }
    /**
     * Holds no resources, so there is nothing to release on shutdown.
     */
    public void shutdown() {
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the inline class
     * lookups in the trace calls need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end class ModifySunStorEdge_DSPPrivilegeManagementService
