package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMValue;

/**
 * Implement the SunStorEdge_DSPStorageDomainConfigurationService class modify 
 * request.
 */
public class ModifySunStorEdge_DSPStorageDomainConfigurationService 
    extends ModifyModule
{
    private static String CLASSNAME   = "StorageDomainConfigurationService";
    private static String SDCS_CLASS  =
        "SunStorEdge_DSPStorageDomainConfigurationService";
    private static String DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";

    private static final String SVSD_CREATE = // CreateStorageDomain
    new String("CreateStorageDomain");

    // Incoming CIM parameter names.
    private static final String CIM_SVSD_CR_DESC = // Description
    new String("Description");
    private static final String CIM_SVSD_CR_ELE_NAME = // ElementName
    new String("ElementName");

    // These are specific details for creating a storage domain.
    private static final String SVSD_CR_PAGE = // vsdC2.htm
        new String("vsdC2.htm");

    // These are the name of the specific parameters we need to use.
    private static final String SVSD_CR_NAME =  
        new String("new_Name");
    private static final String SVSD_CR_DESC =  
        new String("new_Desc");

    // Return codes
    private static final Integer SD_CR_RET_SUCCESS = new Integer(0x0);
    private static final Integer SD_CR_RET_NOT_SUPPORTED = new Integer(0x1);
    private static final Integer SD_CR_RET_UNKNOWN = new Integer(0x2);
    private static final Integer SD_CR_RET_TIMEOUT = new Integer(0x3);
    private static final Integer SD_CR_RET_FAILED = new Integer(0x4);
    private static final Integer SD_CR_RET_INVALID_PARAM = new Integer(0x5);

    public ModifySunStorEdge_DSPStorageDomainConfigurationService(
        ArrayObject array)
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
        if (!classname.equals(SDCS_CLASS)) {
            // Returning false lets another module claim the request.
            return false;
        }

        Vector tokens = new Vector();

        // See what type of request we got and process it
        if (request instanceof SetRequest) {
            // Not used in this class
        } // SetRequest


        else if (request instanceof CreateRequest) {
            // Not used in this class
        } // Create request


        else if (request instanceof DeleteRequest) {
            // Not used in this class
        } // Delete request


        else if (request instanceof InvokeRequest) {
            InvokeRequest invokeRequest = (InvokeRequest)request;
            // Look at the parms for this method.
            CIMArgument[] inParams = invokeRequest.getInParams();
            // The out parameters are passed along, but no output argument is set from the results.
            CIMArgument[] outParams = invokeRequest.getOutParams();

            // See if it is a create storage domain
            if (invokeRequest.getMethodName().equals(SVSD_CREATE)) {
                // Create the stream and take a look at the results.
                StringBuffer nameBuff = new StringBuffer();
                buildSvsdCreateParms(inParams, tokens, nameBuff);
                String page = new String(SVSD_CR_PAGE);
                results = DevComm.getInstance().postWithDspResults( 
                    getSystem(), page, tokens);
                // This never throws. A DSP failure comes back as the method's return value, so
                // logging and cache invalidation below always run.
                parseSvsdCreateResults(invokeRequest, results, outParams);

                // Log the storage domain creation
                String [] logArgs = new String[2];
                logArgs [0] = nameBuff.toString();
                logArgs [1] = getSystem().getHost();
                try {
                    if (results.requestSucceeded()) {
                        LogAPI.staticLog("DSP_DOMAIN_CREATED", logArgs, null);
                    } else {
                        LogAPI.staticLog("DSP_DOMAIN_CREATE_FAILED", 
                            logArgs, null);
                    }
                } catch (Exception logEx) {}
            }

            // Invalidate this because there has been a change.
            RequestBroker broker = RequestBroker.getInstance();
            // This runs for any invoked method on this class, even one other than
            // CreateStorageDomain, and true is still returned.
            broker.invalidateCache( getSystem());

            return true;
        } // InvokeRequest request

        // This line is only reached by a request that is not an InvokeRequest, which includes set,
        // create and delete requests.
        return false;
    } // handleRequest


    /**
     * Formulate the parameters for the Storage Domain name and description 
     * required by the DSP for storage domain creation.
     * @param cimParms the parameters object from the CIM
     * @param nvPairs the array of name/value pairs to be used to build the 
     *         html stream
     * @param nameBuff name buffer used for logging
     * @throws CIMException
     */
    private void buildSvsdCreateParms(CIMArgument[] cimParms, Vector nvPairs,
        StringBuffer nameBuff)
        throws CIMException
    {
        // Both values default to empty strings, so a missing ElementName or Description is posted
        // as an empty value.
        String svsdName = new String();
        String svsdDesc = new String();

        // Run through the parms and see what we have
        for (int i = 0; i < cimParms.length; ++i) {
            String parmName = cimParms[i].getName().toString();
            if (parmName.equals(CIM_SVSD_CR_DESC)) {
                svsdDesc = DspUtil.unquote(cimParms[i].getValue().toString());
            } else if (parmName.equals(CIM_SVSD_CR_ELE_NAME)) {
                svsdName = DspUtil.unquote(cimParms[i].getValue().toString());
            }
        }

        // Build the name and value pair based on that
        nvPairs.add(new String(SVSD_CR_NAME + "=" + svsdName));
        nvPairs.add(new String(SVSD_CR_DESC + "=" + svsdDesc));
        // The name is handed back through nameBuff so the caller can log it after the post.
        nameBuff.append(svsdName);
    } // buildSvsdCreateParms


    /**
     * Set the method result on the request from the DSP results.
     * @param request request to be processed
     * @param results results from the CLi operation to parse
     * @param cimParms the parameters object for the CIM
     */
    private void parseSvsdCreateResults(InvokeRequest request, 
        DspResults results, CIMArgument[] cimParms)
    {
        // Result values are typed as data type 5 (signed 32-bit integer)
        if (results.requestSucceeded()) {
            // A success is reported as 0 (SD_CR_RET_SUCCESS), typed as a 32-bit signed integer.
            request.setResults(new CIMValue(SD_CR_RET_SUCCESS, 
                new CIMDataType(5)));
        } else {
            // On failure, the mapped DSP return code becomes the method result instead of an
            // exception.
            request.setResults(new CIMValue(
                new Integer((DspUtil.mapDSPReturnCode(
                    results.getReturnCode()))), 
                new CIMDataType(5)));
        }
    } // parseSvsdCreateResults
}
