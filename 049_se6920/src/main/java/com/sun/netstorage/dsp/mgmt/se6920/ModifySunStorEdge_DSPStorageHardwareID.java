/*
 * Applies set requests for initiator hardware-ID instances by posting the new alias and
 * description to the device, then refreshing that initiator's cached page. handleRequest checks
 * the CIM class and acts only on a SetRequest. buildInitiatorModifyParms fills the caller's Vector
 * with name=value pairs and returns the initiator's InstanceID. parseInitiatorModifyResults uses
 * that ID once the post succeeds. Any other request kind returns false with nothing sent.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ModifySunStorEdge_DSPStorageHardwareID extends ModifyModule
{

	private static String CLASSNAME = "ModifySunStorEdge_DSPStorageHardwareID";
	/**
	 * Only requests whose CIM class name equals this string are handled; any other class returns
	 * false.
	 */
	private static String INITIATOR_CLASS = "SunStorEdge_DSPStorageHardwareID";
	private static final String INITIATOR_MODIFY_PAGE = "response.xml";
	/**
	 * Key whose value, in the posted pairs, is the InstanceID taken from the cached copy of the
	 * initiator.
	 */
	private static final String INITIATOR_MODIFY_CURRENT = 
										"samInitiator_setCurrentPhysical";	
	private static final String INITIATOR_MODIFY_NAME = 
										"samInitiator_curAlias";	
	private static final String INITIATOR_MODIFY_DESC = 
										"samInitiator_curDescription";	

	/**
	 * Query parameter appended to initor.xml together with an InstanceID, so that only that
	 * initiator's cached page is reloaded.
	 */
	private static final String INITIATOR_RELOAD_FLAG = 
										"samFcTarget_SetCurrentByInitiatorWWN";
	private static final String INITIATOR_XML_PAGE = "initor.xml";

	public void shutdown() { return; }

	/**
	 * Returns true only after a SetRequest was posted and the device reported success; a device
	 * failure surfaces as a CIMException instead.
	 */
	public boolean handleRequest(ModifyRequest request)
				throws CIMException, ArrayException, StorEdgeIOException {
		DspResults results = null;

		String classname = request.getCIMClassName();
		if (!classname.equals(INITIATOR_CLASS)) 
			return false;
		String page;
		Vector nvPairs = new Vector();

		//Instantiate a SetRequest
		if (request instanceof SetRequest) {
			// The returned InstanceID is kept so the reload after the post targets the same
			// initiator.
			String instanceID = 
				buildInitiatorModifyParms((SetRequest)request, nvPairs);
			page = new String(INITIATOR_MODIFY_PAGE);
			//Make the call to the DSP
			results = DevComm.getInstance().postWithDspResults(getSystem(), page, nvPairs);
			parseInitiatorModifyResults(results, instanceID);
			return true;
		//Instantiate a CreateRequest
		} else if (request instanceof CreateRequest) {
		//Instantiate a DeleteRequest
		} else if (request instanceof DeleteRequest) {
		//Instantiate a InvokeRequest
		} else if (request instanceof InvokeRequest) {
		}
		// Create, Delete and Invoke requests reach this point without any device call.
		return false;
	}

	/*********
	buildInitiatorModifyParms
	*********/
    private String buildInitiatorModifyParms(SetRequest request, Vector nvPairs)
    	throws CIMException 
	{
		CIMInstance instance = request.getInstance();
		CIMObjectPath path = request.getObjectPath();

		// The InstanceID comes from this cached instance rather than the incoming one, so the
		// initiator is identified by its stored ID.
		CIMInstance oldInstance = RequestBroker.getInstance().findInstance(path);

		
		// For example, ElementName host1 and Description lab on initiator X give the pairs
		// samInitiator_setCurrentPhysical=X, samInitiator_curAlias=host1 and
		// samInitiator_curDescription=lab.
		String initiatorNewName = 
			DspUtil.unquote(CIMUtils.getPropertyValue(
						instance,"ElementName").toString());
		String initiatorDescription = 
			DspUtil.unquote(CIMUtils.getPropertyValue(
						instance,"Description").toString());
		String initiatorName = 
			DspUtil.unquote(CIMUtils.getPropertyValue(
						oldInstance, "InstanceID").toString());

        nvPairs.add(new String("samInitiator_setCurrentPhysical=" + initiatorName));
        nvPairs.add(new String("samInitiator_curAlias=" + initiatorNewName));
        nvPairs.add(new String("samInitiator_curDescription=" + initiatorDescription));
		return initiatorName;
	}
	
	/*********
	parseInitiatorModifyResults
	*********/
    private void parseInitiatorModifyResults(DspResults results, String instanceID) 
		throws CIMException {

		final String METHOD = "parseInitiatorModifyResults";
		// On failure the mapped device return code is both traced and placed in the exception, and
		// no cache reload is done.
		if (!results.requestSucceeded()) {
			Trace.error(this, METHOD, 
				" Initiator Modify Failed. Status:" 
					+ DspUtil.mapDSPReturnCode(results.getReturnCode()));
			CIMException tmpE = new CIMException ("CIM_ERR_FAILED", 
		        new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
    	    	tmpE.setDescription("DSP Operation Failed");
	    	throw tmpE;
		}
		// For instanceID X the page requested is
		// initor.xml?samFcTarget_SetCurrentByInitiatorWWN=X.
		String page = new String(
				INITIATOR_XML_PAGE +"?"+
					INITIATOR_RELOAD_FLAG +"="+instanceID);
		//Refresh the cached initiator page for this initiator
		RequestBroker.getInstance().reloadCachePage(getSystem(), page);
	}	


	/*********
	ModifySunStorEdge_DSPStorageHardwareID
	*********/
	public ModifySunStorEdge_DSPStorageHardwareID(ArrayObject array) {
		//Make sure to call the super constructor
		super(array);
    }

}
