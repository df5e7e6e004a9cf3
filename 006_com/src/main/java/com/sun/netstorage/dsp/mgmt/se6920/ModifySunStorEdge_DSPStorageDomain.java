package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Provides modify requests for the SunStorEdge_DSPStorageDomain CIM class.
 */
public class ModifySunStorEdge_DSPStorageDomain extends ModifyModule
{
    private static String CLASSNAME   = "ModifySunStorEdge_DSPStorageDomain";
    private static String SD_CLASS    = "SunStorEdge_DSPStorageDomain";
    private static String POOL_CLASS  = "SunStorEdge_DSPStoragePool";
    /**
     * This CIM property holds the domain name that the DSP uses to select the domain.
     */
    private static String SD_NAME     = "Name";


    // These are specific details for modifying the Name or Description
    // of the storage domain.
    private static final String SVSD_MODIFY_PAGE =
        new String("response.xml");

    // These are the name of the specific parameters we need to use.
    private static final String SVSD_MODIFY_NAME =  // storage domain name
        new String("samVsd_setCurrent");
    /**
     * The DSP applies this new description to the domain chosen by SVSD_MODIFY_NAME.
     */
    private static final String SVSD_MODIFY_DESC =  // new description
        new String("samVsd_curDescription");

    // These are specific params for deleting
    private static final String SVSD_DEL_PAGE =
        new String("vsdDel.htm");

    // The name of the specific parameter we need to use for deleting.
    private static final String SVSD_DEL_NAME =
        new String("samVsd_setCurrent");


    // Keys for the association reference
    private static final String GROUP_COMPONENT = "GroupComponent";
    private static final String PART_COMPONENT = "PartComponent";
    private static final String HOSTED_STORAGE_POOL_CLASS =
        new String("SunStorEdge_DSPHostedStoragePool");

    // Return code for DSP
    private static final Integer DOMAIN_DEL_RET_IN_USE = new Integer(0x6);

    public ModifySunStorEdge_DSPStorageDomain(ArrayObject array)
    {
        super(array);
    }


    /**
     * Required shutdown method
     */
    public void shutdown()
    {
    }


    /**
     * Handle a CIM request. Interpret the request and send the CLI steams to
     * the DSP.
     * @param request request to be processed
     * @return true if request was handled; false if it was not
     * @throws CIMException
     * @throws ArrayException
     * @throws StorEdgeIOException
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException 
    {
        final String METHOD = "handleRequest";
        DspResults              results    = null;


        // Get the name of the class for the request
        String classname = request.getCIMClassName();

        // See if this module wants to handle the request
        if (!classname.equals(SD_CLASS)) {
            // Returning false lets another module claim a request for a different CIM class.
            return false;
        }

        // The build helpers fill this shared vector with the name=value pairs posted to the DSP
        // page.
        Vector tokens = new Vector();

        // See what type of request we got and process it
        if (request instanceof SetRequest) {
            SetRequest setRequest = (SetRequest)request;
            buildSvsdModifyParms(setRequest, tokens);
            String page = new String(SVSD_MODIFY_PAGE);
            // Carry out the request and pick
            // out the return code.
            results = DevComm.getInstance().postWithDspResults( 
                getSystem(), page, tokens);
            parseSvsdModifyResults(results);

            // Invalidate this because there has been a change.
            RequestBroker broker = RequestBroker.getInstance();
            // The cache is only reached after parseSvsdModifyResults returns normally, so a failed
            // modify leaves the cached view unchanged.
            broker.invalidateCache( getSystem());

            return true;
        } // SetRequest


        else if (request instanceof CreateRequest) {
            // Not handled by this class
        } // Create request


        else if (request instanceof DeleteRequest) {
            DeleteRequest deleteRequest = (DeleteRequest)request;
            CIMObjectPath path = request.getObjectPath();
            // The instance is read before the delete because its Name is still needed for the log
            // message once the domain is gone.
            CIMInstance instance = RequestBroker.getInstance().
                findInstance( path);
            // Parse the Domain name
            String svsdName = DspUtil.unquote(CIMUtils.getPropertyValue( 
                instance, SD_NAME).toString());
            
            // Check for the pools associated with the storage domain.
            // If there is already one, return with error
            CIMObjectPath hostedStoragePool = new CIMObjectPath(
                HOSTED_STORAGE_POOL_CLASS);
            RequestBroker broker = RequestBroker.getInstance();
            // Finds the pools tied to this domain through the hosted-storage-pool association,
            // with this domain as GroupComponent and each pool as PartComponent. The domain may be
            // deleted only if this lookup finds nothing.
            CIMInstance[] insts =  broker.associators( hostedStoragePool,
                instance.getObjectPath(), POOL_CLASS, 
                GROUP_COMPONENT, PART_COMPONENT, false, true, null);

            // If there are any then bail with an error.
            if (insts != null) {
                // The trace and the exception both report DOMAIN_DEL_RET_IN_USE. This keeps a
                // domain that still holds pools apart from a failure reported by the DSP itself.
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " Storage Domain Delete Failed. Status:" +
                    DOMAIN_DEL_RET_IN_USE);
                /**
                 * Throw a CIM exception with appropriate description.
                 */
                CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                    DOMAIN_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                // Throwing here means nothing is posted to the DSP and the cache is left as it
                // was.
                throw tmpE;
            }
            // Not in use, so delete it.

            buildSvsdDeleteParms(deleteRequest, tokens);
            String page = new String(SVSD_DEL_PAGE);
            // Do the request and extract the results. Remember what the
            // storage domain name was so we can log this properly.
            results = DevComm.getInstance().postWithDspResults( 
                getSystem(), page, tokens);
            // This throws a CIMException when the DSP reports failure, which skips the log entry
            // and the cache invalidation below.
            parseSvsdDeleteResults(results);

            // Log the storage domain delete
            String [] logArgs = new String[2];
            // The log arguments are ordered as domain name first, then the host of the system.
            logArgs [0] = svsdName;
            logArgs [1] = getSystem().getHost();
            try {
                if (results.requestSucceeded()) {
                    LogAPI.staticLog("DSP_DOMAIN_DELETED", logArgs, null);
                } else {
                    LogAPI.staticLog("DSP_DOMAIN_DELETE_FAILED", logArgs, null);
                }
            } catch (Exception logEx) {}
            
            // Invalidate this because there has been a change.
            broker.invalidateCache( getSystem());

            return true;
        } // Delete request


        else if (request instanceof InvokeRequest) {
            // Not for this class
        } // Invoke request

        // Create and invoke requests fall through to here and are reported as not handled.
        return false;
    } // handleRequest


    /**
     * Formulate the parameters for the Storage Domian name and description 
     * required by the DSP.
     * @param request request to be processed
     * @param nvPairs the array of name/value pairs to be used to build the 
     *         html stream
     * @throws CIMException
     */
    private void buildSvsdModifyParms(SetRequest request, Vector nvPairs)
        throws CIMException
    {
        // Get the Instance
        CIMInstance instance = request.getInstance();

        // Pick out the various parms
        String svsdDescription = DspUtil.unquote(CIMUtils.getPropertyValue( 
            instance, "Description").toString());
        // The Name is sent only to select the domain, so a set request can change the description
        // but not the name.
        String svsdName = DspUtil.unquote(CIMUtils.getPropertyValue( 
            instance, SD_NAME).toString());

        // Build the name and value pair based on that
        nvPairs.add(new String(SVSD_MODIFY_NAME + "=" + svsdName));
        // The description is sent exactly as given, so an empty value is passed on to the DSP
        // unchanged.
        nvPairs.add(new String(SVSD_MODIFY_DESC + "=" + svsdDescription));

    } // buildSvsdModifyParms


    /**
     * Take the result and interpret it and throw the appropriate error.
     * @param results results from the CLi operation to parse
     * @throws CIMException CIMException   
     */
    private void parseSvsdModifyResults(DspResults results)
        throws CIMException
    {
        final String METHOD = "parseSvsdModifyResults";

        // Make sure that the request succeeded. 
        if (!results.requestSucceeded()) {

            // The same mapped return code goes into both the trace and the exception, so the two
            // can be matched up.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Storage Domain Modify Failed. Status:" +
                (DspUtil.mapDSPReturnCode(
                    results.getReturnCode())));
            /**
             * Throw a CIM exception with appropriate description.
             */
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                new Integer((DspUtil.mapDSPReturnCode(
                    results.getReturnCode()))));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
    } // parseSvsdModifyResults


    /**
     * Formulate the parameters for the Storage Domain name 
     * required by the DSP for deletion.
     * @param request request to be processed
     * @param nvPairs the array of name/value pairs to be used to build the 
     *         html stream
     * @throws CIMException
     */
    private void buildSvsdDeleteParms(DeleteRequest request, Vector nvPairs)
        throws CIMException
    {
        // Get the Instance
        CIMObjectPath path = request.getObjectPath();
        // The instance is fetched again from the object path, so the name sent to the DSP matches
        // the one handleRequest logged.
        CIMInstance instance = RequestBroker.getInstance().findInstance( path);

        // Pick out the various parms
        String svsdName = DspUtil.unquote(CIMUtils.getPropertyValue( 
            instance, SD_NAME).toString());

        // Build the name and value pair based on that
        nvPairs.add(new String(SVSD_DEL_NAME + "=" + svsdName));

    } // buildSvsdDeleteParms


    /**
     * Take the result and interpret it and throw the appropriate error.
     * @param results results from the CLi operation to parse
     * @throws CIMException CIMException   
     */
    private void parseSvsdDeleteResults(DspResults results)
        throws CIMException
    {
        final String METHOD = "parseSvsdDeleteResults";

        // Make sure that the request succeeded. 
        if (!results.requestSucceeded()) {

            // This is the same mapping as for modify. The mapped code, not the raw DSP code,
            // becomes the CIM error value.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                " Storage Domain Delete Failed. Status:" +
                (DspUtil.mapDSPReturnCode(
                    results.getReturnCode())));
            /**
             * Throw a CIM exception with appropriate description.
             */
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                new Integer((DspUtil.mapDSPReturnCode(
                    results.getReturnCode()))));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
    } // parseSvsdDeleteResults
} // ModifySunStorEdge_DSPStorageDomain
