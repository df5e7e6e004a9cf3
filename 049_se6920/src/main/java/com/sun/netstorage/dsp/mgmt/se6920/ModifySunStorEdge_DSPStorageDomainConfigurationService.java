package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public class
ModifySunStorEdge_DSPStorageDomainConfigurationService
	extends
ModifyModule {

private static String
    CLASSNAME = "StorageDomainConfigurationService";
private static String
    SDCS_CLASS = "SunStorEdge_DSPStorageDomainConfigurationService";
private static String
    DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";

private static final String
    SVSD_CREATE = "CreateStorageDomain";

private static final String
    CIM_SVSD_CR_DESC = "Description";
private static final String
    CIM_SVSD_CR_ELE_NAME = "ElementName";
private static final String
    CIM_SVSD_NAME = "StorageDomain";
private static final String
    SVSD_CR_PAGE = "vsdC2.htm";
private static final String
    SVSD_CR_NAME = "new_Name";
private static final String
    SVSD_CR_DESC = "new_Desc";
private static final Integer
    SD_CR_RET_SUCCESS = new Integer(0); // 0
private static final Integer
    SD_CR_RET_NOT_SUPPORTED = new Integer(1); // 1
private static final Integer
    SD_CR_RET_UNKNOWN = new Integer(2); // 2
private static final Integer
    SD_CR_RET_TIMEOUT = new Integer(3); // 3
private static final Integer
    SD_CR_RET_FAILED = new Integer(4); // 4
private static final Integer
    SD_CR_RET_INVALID_PARAM = new Integer(5); // 5

    public void
shutdown() {}

/**
 * This is the main method for handling INVOKE requests for all instances
 * of the SunStorEdge_DSPStorageDomainConfigurationService class.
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
Vector tokens = null;
String page = null;

    handled = false;
    String classname = request.getCIMClassName();
    // Only requests for the domain configuration service are handled; anything else returns false.
    if (!classname.equals(SDCS_CLASS))
    return(handled);
    tokens = new Vector();


    // Handle SET request
    if (request instanceof SetRequest)
    {}


    // Handle CREATE request
    else if (request instanceof CreateRequest)
    {}

    // Handle DELETE request
    else if (request instanceof DeleteRequest)
    {}

    // Handle INVOKE request
    else
    if (request instanceof InvokeRequest)
    {

        InvokeRequest invokeRequest = (InvokeRequest ) request;
        CIMArgument[] inParams = invokeRequest.getInParams();
        CIMArgument[] outParams = invokeRequest.getOutParams();
        // Any Invoke on this class counts as handled, even one whose method name is not
        // CreateStorageDomain, in which case nothing is done.
        handled = true;

        // Handle CreateStorageDomain request
        if (invokeRequest.getMethodName().equals(SVSD_CREATE))
        {
            // Build SC to DSP list and parse results
            StringBuffer nameBuff = new StringBuffer();
            buildSvsdCreateParms(inParams, tokens, nameBuff);
            page = (new String(SVSD_CR_PAGE));
            results = DevComm.getInstance().postWithDspResults(getSystem(),page,tokens);
            // This only sets the method return code (0 on success, otherwise the mapped DSP code)
            // and does not throw, so the cache reload and domain lookup below run even when
            // creation failed.
            parseSvsdCreateResults(invokeRequest, results, outParams);

            //force the cache to be updated from the device
            RequestBroker.getInstance().reloadCachePage(
                    getSystem(), DspPage.SVSDS_PAGE.toString());


            // Manually fill output CIMValue with CIMOM path of admin domain
            // just created
            CIMObjectPath domainPath = null;
            CIMObjectPath domainClassPath = new CIMObjectPath(
                DOMAIN_CLASS);
            // The domain class path needs an explicit namespace before the class definition can be
            // fetched from the CIMOM.
            domainClassPath.setNameSpace("\\root\\se6x20\\");
            CIMClass domClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(
                domainClassPath,
                false,
                true,
                true,
                null);
            CIMInstance[] doms = RequestBroker.getInstance(
                ).enumerateInstances(
                    domainClassPath,
                    false,
                    false,
                    true,
                    null,
                    domClass);
            if (doms != null && results.requestSucceeded()) {
                for (int j = 0; j<doms.length; j++) {
                    CIMInstance domInst = doms[j];
                    String svsdName = DspUtil.unquote(
                        CIMUtils.getPropertyValue(
                            domInst,
                            CIM_SVSD_CR_ELE_NAME).toString());
                    // The new domain is matched by ElementName against the name that was posted;
                    // if no domain matches, for example after a failed create, the output argument
                    // carries a null path.
                    if (svsdName.equals(nameBuff.toString())) {
                        //fill the output array with the path of the CIMInstance just added
                        domainPath = domInst.getObjectPath();
                        break;
                    }
                }
            }

            // Writes into the caller's output array, which must have at least one slot.
            outParams[0] = new CIMArgument(
                CIM_SVSD_NAME,
                new CIMValue(
                    domainPath));


            // Log operation to ensure log synchronization
            String [] logArgs = new String[2];
            logArgs[0] = nameBuff.toString();
            logArgs[1] = this.getSystem().getHost();
            try {
                if (results.requestSucceeded()) {

                    // Log success
                    LogAPI.staticLog("DSP_DOMAIN_CREATED", logArgs, null);
                } else {
                    // Log failure
                    LogAPI.staticLog("DSP_DOMAIN_CREATE_FAILED", logArgs, null);
                }
            } catch (Exception logEx) {
                // Ignore exception, as it is not fatal to ongoing operation
            }

        }
    }

    return(handled);
}

//
// Get property names and values and build a vector of String name=value
// pairs. This will be used when the call to the Web API is made.
//

private void
buildSvsdCreateParms(CIMArgument[] cimParms, Vector nvPairs, StringBuffer nameBuff)
    throws CIMException {
String svsdName = new String();
String svsdDesc = new String();


    for (int i=0; i<cimParms.length; i++)  // check them all
    {
        String parmName = (cimParms[i].getName()).toString();
        if (parmName.equals(CIM_SVSD_CR_DESC))
        {
            // save the description on the way by
            svsdDesc = DspUtil.unquote(cimParms[i].getValue().toString());
        }
        else if (parmName.equals(CIM_SVSD_CR_ELE_NAME))
        {
            svsdName = DspUtil.unquote(cimParms[i].getValue().toString());
        }
    }

    // put CreateStorageDomain parms into the request
    nvPairs.add(new String(SVSD_CR_NAME + "=" + svsdName));
    nvPairs.add(new String(SVSD_CR_DESC + "=" + svsdDesc));
    nameBuff.append(svsdName);
}

// sets the InvokeMethod return code for creating a Storage Domain
private void
parseSvsdCreateResults(InvokeRequest request, DspResults results, CIMArgument[] cimParms)
{

    if (results.requestSucceeded()) {
        // Server fully processed the request
        request.setResults(
            new CIMValue(
                SD_CR_RET_SUCCESS,
                new CIMDataType(
                    5)));
    } else {

        request.setResults(
            new CIMValue(
                new Integer(
                    DspUtil.mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(
                    5)));
    }

}

/**
 * Standard Plugin Constructor.
 *
 */
    public
ModifySunStorEdge_DSPStorageDomainConfigurationService(ArrayObject array) {
    super(array);
}


}
