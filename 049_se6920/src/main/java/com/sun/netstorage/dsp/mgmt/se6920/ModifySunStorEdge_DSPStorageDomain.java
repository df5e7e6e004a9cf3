package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class
ModifySunStorEdge_DSPStorageDomain
	extends
ModifyModule {

private static String
    CLASSNAME = "ModifySunStorEdge_DSPStorageDomain";
private static String
    SD_CLASS = "SunStorEdge_DSPStorageDomain";
private static String
    POOL_CLASS = "SunStorEdge_DSPStoragePool";
private static String
    SD_NAME = "ElementName";

private static final String
    SVSD_MODIFY_PAGE = "response.xml";
private static final String
    SVSD_MODIFY_NAME = "samVsd_setCurrent";
private static final String
    SVSD_MODIFY_DESC = "samVsd_curDescription";

private static final String
    SVSD_DEL_PAGE = "vsdDel.htm";
private static final String
    SVSD_DEL_NAME = "samVsd_setCurrent";
private static final String
    GROUP_COMPONENT = "GroupComponent";
private static final String
    PART_COMPONENT = "PartComponent";
private static final String
    HOSTED_STORAGE_POOL_CLASS = "SunStorEdge_DSPHostedStoragePool";

private static final Integer
    DOMAIN_DEL_RET_IN_USE = new Integer(6);


    public void
shutdown() {}

/**
 * This is the main method for handling SET, CREATE and DELETE
 * modifications for all instances of the SunStorEdge_DSPStorageDomain class.
 * <p>
 * Upon reciept of a request, the method determines which action to take
 * based on the subclass of the ModifyRequest.  This handler can be enhanced
 * to handle Set, Create or Delete.  If these actions take
 * additional parameters from other classes or otherwise depending complicated
 * relationships, then it might be worthwhile to create additional handlers
 * for the different actions, similar to the way it is done in
 * ModifyHandler_CIM_Authorization and ModifyHandler_CIM_Role, etc.
 *
 *
 */
    public boolean
handleRequest(ModifyRequest request)
    throws CIMException, ArrayException, StorEdgeIOException
{
String METHOD = "handleRequest";

DspResults results = null;
boolean handled = false;
DeleteRequest deleteRequest = null;
Vector tokens = null;
String page = null;
CIMObjectPath path = null;
CIMInstance instance = null;

    handled = false;
    String classname = request.getCIMClassName();
    // Requests for any other class are declined by returning false, so another module can handle
    // them.
    if (!classname.equals(SD_CLASS))
    return(handled);
    tokens = new Vector();

    // Handle SET request
    if (request instanceof SetRequest)
    {
        // The new name and description are read from the request instance, not from the cached
        // instance.
        buildSvsdModifyParms((SetRequest) request, tokens);
        page = (new String(SVSD_MODIFY_PAGE));
        results = DevComm.getInstance().postWithDspResults(getSystem(),page,tokens);
        handled = true;

        // Throws a CIMException on device failure; handled is already true by then, but the
        // exception means the caller never sees that value, and the cache reload is skipped.
        parseSvsdModifyResults(results);

        //force the cache to be updated from the device
        RequestBroker.getInstance().reloadCachePage(
                getSystem(), DspPage.SVSDS_PAGE.toString());
    }


    // Handle CREATE request
    else if (request instanceof CreateRequest){}

    // Handle DELETE request
    else if (request instanceof DeleteRequest)
    {
        deleteRequest = (DeleteRequest) request;
        path = request.getObjectPath();

        // Get domain's name from instance
        instance = RequestBroker.getInstance(
                                        ).findInstance(path);
        String svsdName =
            DspUtil.unquote(
                CIMUtils.getPropertyValue(
                    instance,
                    SD_NAME
                ).toString()
            );

        // check for inuse
            // see if the domain has any pools
        CIMObjectPath hostedStoragePool = new CIMObjectPath(
            HOSTED_STORAGE_POOL_CLASS);
        CIMInstance[] insts = RequestBroker.getInstance().associators(
            hostedStoragePool,
            instance.getObjectPath(),
            POOL_CLASS,
            GROUP_COMPONENT,
            PART_COMPONENT,
            false,
            true,
            null);
        // Any non-null result, even an empty array, is treated as the domain being in use, so the
        // check relies on associators returning null when no pool is linked.
        if (insts != null) // there are pools connected to this domain..
        {
            Trace.error(this, METHOD, " Storage Domain Delete Failed. Status:" +
                    DOMAIN_DEL_RET_IN_USE);
            // The in-use status is a fixed 6 rather than a mapped device return code, and the
            // delete is refused before anything is posted to the device.
            CIMException tmpE = new CIMException("CIM_ERR_FAILED",
                    DOMAIN_DEL_RET_IN_USE);
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
        else // not inuse
        {

            // build StorageDomain delete request
            buildSvsdDeleteParms(deleteRequest, tokens);
            page = (new String(SVSD_DEL_PAGE));

            // post the delete request
            results = DevComm.getInstance().postWithDspResults(
                                    getSystem(),page,tokens);
            handled = true;
            // parseSvsdDeleteResults throws on any device failure, so the cache cleanup below runs
            // only after a successful post and the failure log branch is never reached from this
            // path.
            parseSvsdDeleteResults(results);

            // Log operation to ensure log synchronization
            String [] logArgs = new String[2];
            logArgs[0] = svsdName;
            logArgs[1] = this.getSystem().getHost();
            // Cache cleanup and logging share this try block, so an exception thrown while
            // removing references or reloading pages is swallowed just like a logging error, and
            // the handler still returns true.
            try {
                if (results.requestSucceeded()) {
                    // Cleanup references
                    cleanupDomainReferences(path);

                    // Remove deleted domain from cache
                    RequestBroker.getInstance().deleteInstance(path);

                    // force the cache to be updated from the device on
                    // initiators and storage domaiins pages
                    RequestBroker.getInstance().reloadCachePage(
                            getSystem(), DspPage.INITIATORS_PAGE.toString());
                    RequestBroker.getInstance().reloadCachePage(
                            getSystem(), DspPage.SVSDS_PAGE.toString());

                    // Log success
                    LogAPI.staticLog("DSP_DOMAIN_DELETED", logArgs, null);
                } else {
                    // Log failure
                    LogAPI.staticLog("DSP_DOMAIN_DELETE_FAILED", logArgs, null);
                }
            } catch (Exception logEx) {
                // Ignore exception, as it is not fatal to ongoing operation
            }

        }
    }

    // Handle INVOKE request
    else
    if (request instanceof InvokeRequest)
    {}

    return(handled);
}

//
// Get property names and values and build a vector of String name=value
// pairs. This will be used when the call to the Web API is made.
//

private void
buildSvsdModifyParms(SetRequest request, Vector nvPairs)
    throws CIMException {
    String svsdDescription = null;
    String svsdName = null;
    CIMInstance instance = request.getInstance();
    // CIM Description SCA => DSP Description

    svsdDescription = DspUtil.unquote(CIMUtils.getPropertyValue(instance, "Description").toString());

    // CIM ElementName SCA => DSP SetCurrent
    svsdName = DspUtil.unquote(CIMUtils.getPropertyValue(instance, SD_NAME).toString());

    // put setcurrent and description parms into request
    nvPairs.add(new String(SVSD_MODIFY_NAME + "=" + svsdName));
    nvPairs.add(new String(SVSD_MODIFY_DESC + "=" + svsdDescription));
}

// returns normally for a sucessful modification, throws exception for problems
private void
parseSvsdModifyResults(DspResults results)
    throws CIMException {
String METHOD = "parseSvsdModifyResults";

    // If we get dsp exit code other than 0, notify of problems
    if (results.requestSucceeded() != true) {
        Trace.error(this, METHOD, " Storage Domain Modify Failed. Status:" +
            DspUtil.mapDSPReturnCode(results.getReturnCode()));
        CIMException tmpE = new CIMException("CIM_ERR_FAILED",
            new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
        tmpE.setDescription("DSP Operation Failed");
        throw tmpE;
    }
}

/**
 * The domain is looked up in the cache by path, so the delete can only proceed for a domain that
 * is already cached.
 */
private void
buildSvsdDeleteParms(DeleteRequest request, Vector nvPairs)
        throws CIMException
{
    CIMObjectPath path = request.getObjectPath();

    CIMInstance instance = RequestBroker.getInstance
        ( ).findInstance(path);

    String svsdName =
        DspUtil.unquote(
            CIMUtils.getPropertyValue(
                instance,
                SD_NAME
            ).toString()
        );

    // put setcurrent parm into request
    nvPairs.add(new String(SVSD_DEL_NAME + "=" + svsdName));

}

// returns normally for a sucessful deletion, throws exception for problems
private void
parseSvsdDeleteResults(DspResults results)
        throws CIMException
{
String METHOD = "parseSvsdDeleteResults";
    // If we get dsp exit code other than 0, notify of problems
    if (results.requestSucceeded() != true)
    {
        Trace.error(this, METHOD, " Storage Domain Delete Failed. Status:" +
                DspUtil.mapDSPReturnCode(results.getReturnCode()));
        CIMException tmpE = new CIMException("CIM_ERR_FAILED",
                new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
        tmpE.setDescription("DSP Operation Failed");
        throw tmpE;
    }
}

/**
 * Standard Plugin Constructor.
 *
 */
    public
ModifySunStorEdge_DSPStorageDomain(ArrayObject array) {
    super(array);
}

/**
 * Deletes domain relations from the cache after domain deletion
 *
 */
    private void
cleanupDomainReferences(CIMObjectPath domainPath)
    throws CIMException {
    String METHOD_NAME = "cleanupDomainReferences";
    Trace.methodBegin(this, METHOD_NAME);

    // Reference paths from an instance of "SunStorEdge_DSPComponentCS"
    CIMObjectPath ccPath =
        new CIMObjectPath("SunStorEdge_DSPComponentCS");
    CIMObjectPath[] referencePaths = RequestBroker.getInstance(
                                    ).referenceNames(
                                        ccPath,
                                        domainPath,
                                        "PartComponent");

    // Walk through each result and delete all the references
    int referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
    for (int i = 0; i < referencePathsLength; i++) {
        RequestBroker.getInstance().deleteInstance(referencePaths[i]);
    }

    // Associator paths from assocClass "SunStorEdge_DSPHostedCollection"
    // and className "SunStorEdge_DSPDomainInitiatorCollection"
    CIMObjectPath hcPath =
        new CIMObjectPath("SunStorEdge_DSPHostedCollection");
    CIMObjectPath[] dicPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        hcPath,
                                        domainPath,
                                        "SunStorEdge_DSPDomainInitiatorCollection",
                                        "Antecedent",
                                        "Dependent");

    // Walk through each result
    CIMObjectPath mofPath =
        new CIMObjectPath("SunStorEdge_DSPMemberOfCollection");
    int dicPathsLength = (dicPaths == null) ? 0 : dicPaths.length;
    for (int i = 0; i < dicPathsLength; i++) {
        // Reference paths from an instance of "SunStorEdge_DSPMemberOfCollection"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            mofPath,
                                            dicPaths[i],
                                            "Collection");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Reference paths from an instance of "SunStorEdge_DSPHostedCollection"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            hcPath,
                                            dicPaths[i],
                                            "Dependent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Delete the Domain Initiator Collection
        RequestBroker.getInstance().deleteInstance(dicPaths[i]);
    }

    // Reference paths from an instance
    CIMObjectPath cspPath =
        new CIMObjectPath("SunStorEdge_DSPComputerSystemPackage");
    referencePaths = RequestBroker.getInstance().referenceNames(
                                        cspPath,
                                        domainPath,
                                        "Dependent");

    // Walk through each result
    referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
    for (int i = 0; i < referencePathsLength; i++) {
        RequestBroker.getInstance().deleteInstance(referencePaths[i]);
    }

    // Associator paths from assocClass "SunStorEdge_DSPElementCapabilities"
    // and className "SunStorEdge_DSPProtocolControllerMaskingCapabilities"
    CIMObjectPath ecPath =
        new CIMObjectPath("SunStorEdge_DSPElementCapabilities");
    CIMObjectPath[] pcmcPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        ecPath,
                                        domainPath,
                                        "SunStorEdge_DSPProtocolControllerMaskingCapabilities",
                                        "ManagedElement",
                                        "Capabilities");

    // Walk through each result
    int pcmcPathsLength = (pcmcPaths == null) ? 0 : pcmcPaths.length;
    for (int i = 0; i < pcmcPathsLength; i++) {
        // Reference paths from an instance
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            ecPath,
                                            pcmcPaths[i],
                                            "Capabilities");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Delete the instance
        RequestBroker.getInstance().deleteInstance(pcmcPaths[i]);
    }

    // Associator paths from assocClass "SunStorEdge_DSPHostedService"
    // and className "SunStorEdge_DSPStorageHardwareIDManagementService"
    CIMObjectPath hsPath =
        new CIMObjectPath("SunStorEdge_DSPHostedService");
    CIMObjectPath[] shimsPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        hsPath,
                                        domainPath,
                                        "SunStorEdge_DSPStorageHardwareIDManagementService",
                                        "Antecedent",
                                        "Dependent");

    // Walk through each result
    CIMObjectPath cdPath =
        new CIMObjectPath("SunStorEdge_DSPConcreteDependency");
    int shimsPathsLength = (shimsPaths == null) ? 0 : shimsPaths.length;
    for (int i = 0; i < shimsPathsLength; i++) {
        // Reference paths from an instance of "SunStorEdge_DSPHostedService"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            hsPath,
                                            shimsPaths[i],
                                            "Dependent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Reference paths from an instance of "SunStorEdge_DSPConcreteDependency"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            cdPath,
                                            shimsPaths[i],
                                            "Antecedent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Delete the instance
        RequestBroker.getInstance().deleteInstance(shimsPaths[i]);
    }

    // Associator paths from assocClass "SunStorEdge_DSPHostedService"
    // and className "SunStorEdge_DSPStorageConfigurationService"
    CIMObjectPath[] scsPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        hsPath,
                                        domainPath,
                                        "SunStorEdge_DSPStorageConfigurationService",
                                        "Antecedent",
                                        "Dependent");

    // Walk through each result
    int scsPathsLength = (scsPaths == null) ? 0 : scsPaths.length;
    for (int i = 0; i < scsPathsLength; i++) {
        // Reference paths from an instance of "SunStorEdge_DSPHostedService"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            hsPath,
                                            scsPaths[i],
                                            "Dependent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Associator paths from assocClass "SunStorEdge_DSPElementCapabilities"
        // and className "SunStorEdge_DSPStorageConfigurationCapabilities"
        CIMObjectPath[] sccPaths = RequestBroker.getInstance(
                                        ).associatorNames(
                                            ecPath,
                                            scsPaths[i],
                                            "SunStorEdge_DSPStorageConfigurationCapabilities",
                                            "ManagedElement",
                                            "Capabilities");

        // Walk through each result
        int sccPathsLength = (sccPaths == null) ? 0 : sccPaths.length;
        for (int j = 0; j < sccPathsLength; j++) {
            // Reference paths from an instance of "SunStorEdge_DSPElementCapabilities"
            referencePaths = RequestBroker.getInstance(
                                            ).referenceNames(
                                                ecPath,
                                                sccPaths[j],
                                                "Capabilities");

            // Walk through each reference and delete
            referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
            for (int z = 0; z < referencePathsLength; z++) {
                RequestBroker.getInstance().deleteInstance(referencePaths[z]);
            }

            // Delete the instance
            RequestBroker.getInstance().deleteInstance(sccPaths[j]);
        }


        // Delete the instance
        RequestBroker.getInstance().deleteInstance(scsPaths[i]);
    }

    // Associator paths from assocClass "SunStorEdge_DSPHostedService"
    // and className "SunStorEdge_DSPControllerConfigurationService"
    CIMObjectPath[] ccsPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        hsPath,
                                        domainPath,
                                        "SunStorEdge_DSPControllerConfigurationService",
                                        "Antecedent",
                                        "Dependent");

    // Walk through each result
    int ccsPathsLength = (ccsPaths == null) ? 0 : ccsPaths.length;
    for (int i = 0; i < ccsPathsLength; i++) {
        // Reference paths from an instance of "SunStorEdge_DSPHostedService"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            hsPath,
                                            ccsPaths[i],
                                            "Dependent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Delete the instance
        RequestBroker.getInstance().deleteInstance(ccsPaths[i]);
    }

    // Declarations outside of subsequent loops
    CIMObjectPath hdPath =
        new CIMObjectPath("SunStorEdge_DSPHostedDependency");
    CIMObjectPath[] pPaths = null;
    int pPathsLength = -1;

    // Associator paths from assocClass "SunStorEdge_DSPHostedService"
    // and className "SunStorEdge_DSPPrivilegeManagementService"
    CIMObjectPath[] pmsPaths = RequestBroker.getInstance(
                                    ).associatorNames(
                                        hsPath,
                                        domainPath,
                                        "SunStorEdge_DSPPrivilegeManagementService",
                                        "Antecedent",
                                        "Dependent");

    // Walk through each result
    int pmsPathsLength = (pmsPaths == null) ? 0 : pmsPaths.length;
    for (int i = 0; i < pmsPathsLength; i++) {
        // Reference paths from an instance of "SunStorEdge_DSPHostedService"
        referencePaths = RequestBroker.getInstance(
                                        ).referenceNames(
                                            hsPath,
                                            pmsPaths[i],
                                            "Dependent");

        // Walk through each reference and delete
        referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
        for (int j = 0; j < referencePathsLength; j++) {
            RequestBroker.getInstance().deleteInstance(referencePaths[j]);
        }

        // Associator paths from assocClass "SunStorEdge_DSPHostedDependency"
        // and className "SunStorEdge_DSPPrivilege"
        pPaths = RequestBroker.getInstance().associatorNames(
                                        hdPath,
                                        pmsPaths[i],
                                        "SunStorEdge_DSPPrivilege",
                                        "Antecedent",
                                        "Dependent");

        // Walk through each result
        pPathsLength = (pPaths == null) ? 0 : pPaths.length;
        for (int j = 0; j < pPathsLength; j++) {
            // Reference paths from an instance of "SunStorEdge_DSPHostedDependency"
            referencePaths = RequestBroker.getInstance(
                                            ).referenceNames(
                                                hdPath,
                                                pPaths[j],
                                                "Dependent");

            // Walk through each reference and delete
            referencePathsLength = (referencePaths == null) ? 0 : referencePaths.length;
            for (int z = 0; z < referencePathsLength; z++) {
                RequestBroker.getInstance().deleteInstance(referencePaths[z]);
            }

            // Delete the instance
            RequestBroker.getInstance().deleteInstance(pPaths[j]);
        }

        // Delete the instance
        RequestBroker.getInstance().deleteInstance(pmsPaths[i]);
    }
}

}
