package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * ModifySunStorEdge_DSPEthernetPort  class.  <p>
 */
public class ModifySunStorEdge_DSPEthernetPort extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPEthernetPort.class.getSimpleName();

    private static String PORT_CLASS = "SunStorEdge_DSPEthernetPort";

    private static final String EPORTS_XML = "eports.xml";

    // page and parameters posted to the array on a modify
    private static final String PORT_MOD_PAGE = "response.xml";
    private static final String PORT_MOD_PEER = "samPort_curPeerPortEnabled";
    /**
     * Names the port that the following parameters apply to.
     */
    private static final String PORT_MOD_NAME 	    = "samPort_setCurrentAndModule";

 



    private static final String PORT_PROP_PEER      = "ReplicationCapable";
    private static final String PORT_TRUE	    = "true";
    private static final String PORT_PROP_NAME      = "DeviceID";


    /**
     * Constructor
     */
    public ModifySunStorEdge_DSPEthernetPort(ArrayObject arrayObject) {
	super(arrayObject);
    }


    /**
     * shutdown modify module
     */
    public void shutdown() {
    }

    /**
     * Handle modify request for DSPEthernetPort
     * - sets whether the ethernet port is replication capable (peer port)
     */
    public boolean handleRequest(ModifyRequest genRequest) throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "handleRequest";
	Trace.methodBegin(this,METHOD);

	DspResults results = null;

	String classname = genRequest.getCIMClassName();
	if (!classname.equals(PORT_CLASS))
	    return false;

	Vector tokens = new Vector();

	if (genRequest instanceof SetRequest) {

	   boolean repCapable = false;


	   CIMObjectPath path = genRequest.getObjectPath();
	   // get new value
	   Properties props = ((SetRequest)genRequest).getProperties();
	   // Only a case-insensitive "true" turns replication on; a missing or other value means
	   // false.
	   String val = props.getProperty(PORT_PROP_PEER);
	   if (val != null && val.equalsIgnoreCase(PORT_TRUE))
	       repCapable = true;
	   
	   // The tokens hold the port name and the peer flag, always in that order.
	   buildPortModifyParms((SetRequest)genRequest,tokens);

	   // set the port on array
	   String page = new String(PORT_MOD_PAGE);	
	   // Posting the page sends the changes to the array; a failed result is thrown as a
	   // CIMException by parsePortModifyResults.
	   results = DevComm.getInstance().postWithDspResults(this.getSystem(),page,tokens);


	   // parse results to check out how it went 
	   parsePortModifyResults(results, repCapable, path);

	   return true;

	} else if (genRequest instanceof CreateRequest) {
	 
	} else if (genRequest instanceof DeleteRequest) {

	} else if (genRequest instanceof InvokeRequest) {

	}

	return false;
    }


    private void buildPortModifyParms(SetRequest csReq, Vector nvPairs) throws CIMException {

	final String METHOD = "buildPortModifyParms";
	Trace.methodBegin(this,METHOD);

	CIMObjectPath path = csReq.getObjectPath();
	// The instance is read from the cache to get the port's DeviceID.
	CIMInstance instance = RequestBroker.getInstance().findInstance(path);

	String peerPortStr = new String("false");

	// find PortName attribute from instance
	String portName = DspUtil.unquote(CIMUtils.getPropertyValue(instance,PORT_PROP_NAME).toString());

	Properties props = csReq.getProperties();
	String val = null;

	// need to set peerPort to true or false 

	val = props.getProperty(PORT_PROP_PEER);
	if (val != null && val.equalsIgnoreCase(PORT_TRUE))
	    peerPortStr = "true";

	// always set the port name also
	nvPairs.add(new String(PORT_MOD_NAME+"="+portName));

	// always set the value for peerport - might even be the same value
	nvPairs.add(new String(PORT_MOD_PEER+"="+peerPortStr));

    }


    private void parsePortModifyResults(DspResults results, boolean repCapable, CIMObjectPath eportPath) throws CIMException {

	final String METHOD = "parsePortModifyResults";
	Trace.methodBegin(this,METHOD);


	if (results.requestSucceeded())	{
	    // refresh ports in cache so we can pick up changes

	    String etherPage = EPORTS_XML;

	    // The port page is reloaded only after a successful post, so the cache shows the array's
	    // new state.
	    RequestBroker.getInstance().reloadCachePage(this.getSystem(),etherPage);



	    // When replication is turned off, the replication ports and links tied to this port are
	    // removed.
	    if (!repCapable) { // if peer port being set to false
			       // then clean models

		// delete port model stuff
		deleteRepPortModel(eportPath);

		// find link and delete to prevent duplicate in CIMDB
		CIMObjectPath settingData = new CIMObjectPath("SunStorEdge_DSPElementSettingData");
                settingData.setNameSpace("\\root\\se6x20\\");
		eportPath.setNameSpace("\\root\\se6x20\\");
            	// Replication links reached through SunStorEdge_DSPElementSettingData are deleted
            	// so that they do not turn up twice in the CIMDB.
            	CIMInstance[] links = RequestBroker.getInstance().associators(
                    settingData,eportPath,"SunStorEdge_DSPReplicationLink","ManagedElement","SettingData",false,true,null);

                if (links != null) {
                    for (int j = 0; j < links.length; j++) {
                        RequestBroker.getInstance().deleteInstance(links[j].getObjectPath());
                    }
                }
	    }

	} else {
	    
	    Trace.error(this,METHOD, 
		" Ethernet Port Modify Failed. Status:"+DspUtil.mapDSPReturnCode(results.getReturnCode()));

	    CIMException tmpE =  new CIMException("CIM_ERR_FAILED", 
		new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
	    tmpE.setDescription("DSP Operation Failed");
	    throw tmpE;
	}


    }

    /**
     * Deletes each replication port tied to the ethernet port, with its setting data association.
     */
    private void deleteRepPortModel(CIMObjectPath eportPath)throws CIMException {

	final String METHOD = "deleteRepPortModel";
	Trace.methodBegin(this,METHOD);

        // find the replication ports attached to the ethernet port

        CIMObjectPath settingData = new CIMObjectPath("SunStorEdge_DSPElementSettingData");
        settingData.setNameSpace("\\root\\se6x20\\");
        CIMInstance[] settingsInstances = RequestBroker.getInstance().associators(
                    settingData,eportPath,"SunStorEdge_DSPReplicationPort","ManagedElement","SettingData",false,true,null);

        if (settingsInstances != null) {
            for (int i = 0; i < settingsInstances.length; i++) {
                CIMObjectPath repPortPath = settingsInstances[i].getObjectPath();
                CIMObjectPath settingPath = new CIMObjectPath("SunStorEdge_DSPElementSettingData");
                settingPath.setNameSpace("\\root\\se6x20\\");
                CIMObjectPath[] settingAssocs = RequestBroker.getInstance().referenceNames(
                    settingPath, repPortPath, "SettingData");
                if (settingAssocs != null) {
                    // Only the first association is removed; an empty array would throw
                    // ArrayIndexOutOfBoundsException.
                    RequestBroker.getInstance().deleteInstance(settingAssocs[0]);
                }
                RequestBroker.getInstance().deleteInstance(repPortPath);
            }
        }

    }


}
