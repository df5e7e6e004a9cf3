/*
 * Turns a set request on SunStorEdge_DSPFCPort into form fields, posts them to the array's
 * fcPtDet.htm page through DevComm, checks the returned DSP status and then invalidates the
 * array's cached data. buildFcPortModifyParms builds the fields from the cached instance and the
 * request's new property values, and parseFcPortModifyResults turns a failed status into a
 * CIMException. Every other request type, and every other class, yields false.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ModifySunStorEdge_DSPFibreChannelPort
            extends ModifyModule {

    private static String CLASSNAME =
	    "ModifySunStorEdge_DSPFibreChannelPort";
	private static String FCPORT_CLASS =
        "SunStorEdge_DSPFCPort";
    private static final String FCPORT_MOD_PAGE = "fcPtDet.htm";
    private static final String FCPORT_MOD_NAME = "samPort_setCurrentAndModule";
    private static final String FCPORT_MOD_LINK_TRAP = "samPort_curLinkTrapEnable";
    private static final String FCPORT_MOD_DESC = "samPort_curDescription";
    private static final String FCPORT_MOD_SPEED = "samPort_curFcPortSpeed";
    private static final String FCPORT_MOD_SUBMIT = "submit";
    
    private static final String FCPORT_LINK_ENABLED = "1";
    private static final String FCPORT_SUBMIT = "submit";
    private static final String FCPORT_SPEED_1G = "1G";
	private static final String FCPORT_SPEED_2G = "2G";
	private static final String FCPORT_SPEED_AUTO = "AUTO";
    
	private static final String FCPORT_PROP_NAME = "DeviceID";
    private static final String FCPORT_PROP_AUTOSENSE = "AutoSense";
    private static final String FCPORT_PROP_SPEED = "Speed";
    private static final String FCPORT_PROP_DESC = "Description";
    
	private static final String FCPORT_TRUE = "true";
	private static final String FCPORT_1G  = "850000000";
	/**
	 * Only a Speed value equal to this string, ignoring case, selects 2G; every other value, the
	 * 1G string included, leaves the default 1G.
	 */
	private static final String FCPORT_2G  = "1700000000";
	private static final String FCPORT_DESC_NULL = "";
 	public ModifySunStorEdge_DSPFibreChannelPort(ArrayObject array) {
        super(array);
	}


    public void shutdown() {
    }
    
    
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        DspResults results = null;

        String classname = request.getCIMClassName();

        if (!classname.equals(FCPORT_CLASS)) {
            return false;
        }
        Vector nvPairs = new Vector();

        if (request instanceof SetRequest) {
			buildFcPortModifyParms((SetRequest)request, nvPairs);
			String page = new String(FCPORT_MOD_PAGE);
			results =
				DevComm.getInstance().postWithDspResults
					(getSystem(), page, nvPairs);
			// Throws on a failed status before the cache is invalidated, so a failed post leaves
			// the cache as it was.
			parseFcPortModifyResults(results);
            // invalidate cache
            RequestBroker.getInstance().invalidateCache(getSystem());
            return true;
		}

		if (request instanceof CreateRequest) {
        }

		if (request instanceof DeleteRequest) {
        }

		if (request instanceof InvokeRequest) {
        }
        // Create, delete and invoke requests end here unhandled.
        return false;
    }

    private void buildFcPortModifyParms(SetRequest request, Vector nvPairs)
            throws CIMException {
		CIMObjectPath path = request.getObjectPath();
        CIMInstance instance = 
            RequestBroker.getInstance().findInstance(path);

        // DeviceID comes from the cached instance, not from the request, and is passed through
        // DspUtil.unquote before use.
        String portName =  DspUtil.unquote(
            CIMUtils.getPropertyValue(instance, FCPORT_PROP_NAME).toString());
		String linkTrap = FCPORT_LINK_ENABLED;
		String submit = FCPORT_SUBMIT;
		
		Properties props = request.getProperties();
        // Speed selection: with no AutoSense property the result is 1G and Speed is never read;
        // AutoSense "true" gives AUTO; any other AutoSense value gives 2G if Speed is "1700000000"
        // and 1G otherwise.
        String speed = FCPORT_SPEED_1G;
		String val = props.getProperty(FCPORT_PROP_AUTOSENSE);
		if (val != null) {
			if (val.equalsIgnoreCase(FCPORT_TRUE)) {
				speed = FCPORT_SPEED_AUTO;
			} else {
				val = props.getProperty(FCPORT_PROP_SPEED);
				if (val != null)
					if (val.equalsIgnoreCase(FCPORT_2G))
						speed = FCPORT_SPEED_2G;
			}
		}

        // An absent Description sends an empty field rather than leaving the field out.
        String description = FCPORT_DESC_NULL;
		val = props.getProperty(FCPORT_PROP_DESC);
		if (val != null) {
            description = val;
        }

		// Five key=value strings are added in this order with values concatenated as they are, for
		// example "samPort_curFcPortSpeed=AUTO".
		nvPairs.add(new String(FCPORT_MOD_NAME + "=" +
		    portName));
		nvPairs.add(new String(FCPORT_MOD_LINK_TRAP + "=" +
		    linkTrap));
		nvPairs.add(new String(FCPORT_MOD_DESC + "=" +
            description));
		nvPairs.add(new String(FCPORT_MOD_SPEED + "=" +
		    speed));
		nvPairs.add(new String(FCPORT_MOD_SUBMIT + "=" +
		    submit));
	}

    /**
     * A failed request becomes CIM_ERR_FAILED carrying the mapped DSP return code as an Integer
     * and the description "DSP Operation Failed"; on success the method returns with no effect.
     */
    private void parseFcPortModifyResults(DspResults results)
            throws CIMException {

		final String METHOD = "parseFcPortModifyResults";

		// Check the return code
		if (!results.requestSucceeded()) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				" Storage Volume Modify Failed. Status:" +
				DspUtil.mapDSPReturnCode(results.getReturnCode()));
			CIMException tmpE = new CIMException("CIM_ERR_FAILED",
				new Integer( DspUtil.mapDSPReturnCode(results.getReturnCode())));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
		}
	}
}
