/*
 * Handles Set requests on SunStorEdge_DSPStorageHardwareID instances by changing an initiator's
 * alias and description on the DSP. handleRequest builds three name-value pairs from the new
 * instance and the stored instance, then posts them to the response page. It checks the result and
 * invalidates the system cache. Other request kinds and other classes return false.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ModifySunStorEdge_DSPStorageHardwareID extends ModifyModule
{
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageHardwareID";
    private static String INITIATOR_CLASS = "SunStorEdge_DSPStorageHardwareID";

    /**
     * The three pairs are posted together: the initiator to change, identified by its current
     * InstanceID, then its new alias and its new description.
     */
    private static final String INITIATOR_MODIFY_PAGE = "response.xml";
    private static final String INITIATOR_MODIFY_CURRENT = "samInitiator_setCurrentPhysical";
    private static final String INITIATOR_MODIFY_NAME = "samInitiator_curAlias";
    private static final String INITIATOR_MODIFY_DESC = "samInitiator_curDescription";

    public void shutdown()
    {
    }

    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException
    {
        DspResults      results = null;

        String classname = request.getCIMClassName();
        if(!classname.equals(INITIATOR_CLASS))
        {
            return false;
        }
    
        Vector tokens = new Vector();

        // Steps run in order. If the post fails, parseInitiatorModifyResults throws before the
        // cache is invalidated, so a failed set leaves the cache as it was.
        if( request instanceof SetRequest )
        {
            buildInitiatorModifyParms((SetRequest)request, tokens);
            String page = new String(INITIATOR_MODIFY_PAGE);
            results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);
            parseInitiatorModifyResults(results);
            RequestBroker.getInstance().invalidateCache(getSystem());
            return true;
        }
        else if( request instanceof CreateRequest ||
                 request instanceof DeleteRequest ||
                 request instanceof InvokeRequest)
        {
            // Initiators don't support Create and Delete
            // and they don't have any methods
            return false;
        }
        return false;
    }  

    /**
     * The new alias and description come from the incoming instance. The initiator being changed
     * is identified by the InstanceID of the stored instance found at the request's path. Each
     * value is unquoted before it is added.
     */
    private void buildInitiatorModifyParms(SetRequest request, 
                                           Vector nvPairs)
        throws CIMException
    {
        CIMInstance instance =  request.getInstance();
        CIMObjectPath path = request.getObjectPath();
        CIMInstance oldInstance = 
            RequestBroker.getInstance().findInstance(path);

        String initiatorNewName =
            DspUtil.unquote(CIMUtils.getPropertyValue(instance,
                                                      "ElementName").toString());

        String initiatorDescription =
            DspUtil.unquote(CIMUtils.getPropertyValue(instance,
                                                      "Description").toString());

        String initiatorName =
            DspUtil.unquote(CIMUtils.getPropertyValue(oldInstance,
                                                      "InstanceID").toString());

        nvPairs.add (new String (INITIATOR_MODIFY_CURRENT + "=" + 
                                 initiatorName));
        nvPairs.add (new String (INITIATOR_MODIFY_NAME + "=" + 
                                 initiatorNewName));
        nvPairs.add (new String (INITIATOR_MODIFY_DESC + "=" + 
                                 initiatorDescription));

    }

    private void parseInitiatorModifyResults(DspResults results)
        throws CIMException
    {
        String METHOD = "parseInitiatorModifyResults";
        // A failed post becomes a CIMException whose payload is the DSP return code mapped by
        // DspUtil.
        if (!results.requestSucceeded())
        {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                             " Initiator Modify Failed. Status:" +
                             DspUtil.mapDSPReturnCode(results.getReturnCode()));
            CIMException tmpE =
                new CIMException(CIMException.CIM_ERR_FAILED,
                                 new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
    }
    
    // Constructor
    public ModifySunStorEdge_DSPStorageHardwareID(ArrayObject array)
    {
        super(array);
    }
}
