package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * ModifySunStorEdge_DSPFibreChannelPort class. <p>
 */
public class ModifySunStorEdge_DSPFibreChannelPort extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPFibreChannelPort.class.getSimpleName();

    // used to validate class being modified
    private static String FCPORT_CLASS 		    = "SunStorEdge_DSPFCPort";

    private static final String FCPORT_MOD_PAGE = "response.xml";
    private static final String FCPORT_MOD_NAME = "samPort_setCurrentAndModule";
    private static final String FCPORT_MOD_LINK_TRAP = "samPort_curLinkTrapEnable";
    private static final String FCPORT_MOD_DESC = "samPort_curDescription";
    private static final String FCPORT_MOD_SPEED = "samPort_curFcPortSpeed";
    private static final String FCPORT_MOD_SUBMIT = "submit";
    private static final String FCPORT_MOD_PEER = "samPort_curPeerPortEnabled";
    private static final String FCPORT_LINK_ENABLED = "1";
    private static final String FCPORT_SUBMIT = "submit";
    private static final String FCPORT_SPEED_1G = "1G";
    private static final String FCPORT_SPEED_2G = "2G";
    private static final String FCPORT_SPEED_AUTO = "AUTO";

    private static final String FCPORT_PROP_NAME 	    = "DeviceID";
    private static final String FCPORT_PROP_AUTOSENSE      = "AutoSense";
    private static final String FCPORT_PROP_SPEED  	    = "Speed";
    private static final String FCPORT_PROP_DESC  	    = "Description";
    private static final String FCPORT_PROP_PEER  	    = "ReplicationCapable";
    private static final String FCPORT_TRUE 		    = "true";
    /**
     * An 850000000 Speed maps to 1G and 1700000000 to 2G.
     */
    private static final String FCPORT_1G 		    = "850000000"; // speed values of the property
    private static final String FCPORT_2G 		    = "1700000000"; // speed values of the property
    private static final String FCPORT_DESC_NULL	     = "";


    /**
     * Constructor - pass up
     */
    public ModifySunStorEdge_DSPFibreChannelPort(ArrayObject arrayObject) {
	super(arrayObject);
    }


    /**
     * shutdown modify module
     */
    public void shutdown() {
    }


    /**
     * Handle modify requests only for FCPorts
     */
    public boolean handleRequest(ModifyRequest genRequest) throws CIMException, ArrayException, StorEdgeIOException {

	DspResults results = null;

	String classname = genRequest.getCIMClassName();
	if (!classname.equals(FCPORT_CLASS))
	    return false;

	Vector tokens = new Vector();

	if (genRequest instanceof SetRequest) {

	   buildFcPortModifyParms((SetRequest)genRequest,tokens);

	   // set the port on array
	   String page = new String(FCPORT_MOD_PAGE);	
	   // The post and the check both come before the reload, so a failed post throws and leaves
	   // the cache as it was.
	   results = DevComm.getInstance().postWithDspResults(this.getSystem(),page,tokens);

	   // parse results to check out how it went 
	   parseFcPortModifyResults(results);

	   // refresh ports in cache so we can pick up changes
	   RequestBroker.getInstance().reloadCachePage(this.getSystem(),DspPage.FCPORTS_PAGE.toString());

	   return true;

	} else if (genRequest instanceof CreateRequest) {
	 
	} else if (genRequest instanceof DeleteRequest) {

	} else if (genRequest instanceof InvokeRequest) {

	}

	return false;
    }


    private void buildFcPortModifyParms(SetRequest csReq, Vector nvPairs) throws CIMException {


	CIMObjectPath path = csReq.getObjectPath();
	CIMInstance instance = RequestBroker.getInstance().findInstance(path);


	// find PortName attribute from instance
	String portName = DspUtil.unquote(CIMUtils.getPropertyValue(instance,FCPORT_PROP_NAME).toString());

	// The link trap is always sent as enabled, whatever the request holds.
	String linkTrap = FCPORT_LINK_ENABLED; // always set it to enabled
	String submit = FCPORT_SUBMIT;
	String peerPortStr = new String("false");

	// read the requested property values
	Properties props = csReq.getProperties();
	String val = null;

	// get speed - set it anyway even if not changing
	String speed = FCPORT_SPEED_1G;
	//first check auto
	val = props.getProperty(FCPORT_PROP_AUTOSENSE);
	// With no AutoSense, Speed is ignored and 1G is sent.
	if (val!= null) {
	    if (val.equalsIgnoreCase(FCPORT_TRUE))
		speed = FCPORT_SPEED_AUTO;
	    else {
		val = props.getProperty(FCPORT_PROP_SPEED);
		// Speed is matched as a string, so only exactly "1700000000" gives 2G; any other value
		// falls back to 1G.
		if (val!= null && val.equalsIgnoreCase(FCPORT_2G))
		    speed = FCPORT_SPEED_2G;

	    }
	}

	// get description
	String description = FCPORT_DESC_NULL;
	val = props.getProperty(FCPORT_PROP_DESC);
	if (val != null)
	    description = val;

	// get peer port property
	val = props.getProperty(FCPORT_PROP_PEER);
	if (val != null && val.equalsIgnoreCase(FCPORT_TRUE))
	    peerPortStr = "true";



	// always set the port

	nvPairs.add(new String(FCPORT_MOD_NAME+"="+portName));
	// always set link trap enable
	nvPairs.add(new String(FCPORT_MOD_LINK_TRAP+"="+linkTrap));

	// always set the value for desc - might even be empty
	nvPairs.add(new String(FCPORT_MOD_DESC+"="+description));
	// always set the value for speed - might even be the same value
	nvPairs.add(new String(FCPORT_MOD_SPEED+"="+speed));

	// always set the value for peerport - might even be the same value
	nvPairs.add(new String(FCPORT_MOD_PEER+"="+peerPortStr));

    }



    /**
     * Any failed result becomes a CIM_ERR_FAILED CIMException carrying the mapped return code.
     */
    private void parseFcPortModifyResults(DspResults results) throws CIMException {
	final String METHOD = "parseFcPortModifyResults";


	if (! results.requestSucceeded())	{
	    Trace.error(this,METHOD, 
		" Storage Volume Modify Failed. Status:"+DspUtil.mapDSPReturnCode(results.getReturnCode()));
	    CIMException tmpE =  new CIMException("CIM_ERR_FAILED", 
		new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
	    tmpE.setDescription("DSP Operation Failed");
	    throw tmpE;
	}

    }
}
