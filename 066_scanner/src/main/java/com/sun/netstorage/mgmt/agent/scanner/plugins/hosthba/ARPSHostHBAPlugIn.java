package com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.agent.scanner.plugins.PluginUtils;
import com.sun.netstorage.mgmt.agent.scanner.plugins.hba.HBAClient;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * Facilitates scanning a remote host for HBAs.
 *
 */
public class ARPSHostHBAPlugIn extends AIBasePlugIn
implements PluginUtils.ReclaimEnumeratedInstance {

    /**
     * The name if the parameter containing the instance name
     * of the Scanner Instance being run
     */
    private static final String ARG_SCANOP = "ScanIdOP";

    /**
     * The name if the parameter containing the scanId of the
     * instance being run
     */
    private static final String ARG_SCANID = "ScanId";

    /**
     * The name of the parameter specifying whether to use
     * polling or non-polling scan
     */
    private static final String ARG_POLLING = "Polling";

    /**
     * The name of the parameter specifying whether to
     * send target info or not
     */
    private static final String ARG_SEND_TARGET =
        "SendTargetAttributes";

    /**
     * The name of the parameter specifying whether
     * to send scanner info or not
     */
    private static final String ARG_SEND_SCANNER =
        "SendScannerAttributes";

    /**
     * The name of the parameter that holds the NamedConfigurationList
     */
    private static final String ARG_CONFIG_LIST =
        "NamedConfigurationList";

    /**
     * The name of the parameter that holds the polling wait
     * time between polls to the scanned device to see if the
     * scan is complete.
     */
    private static final String ARG_POLLING_WAIT = "PollingWaitTime";

    /**
     * The name of the parameter that holds the number of poll scan
     * iterations with no results that will be tolerated before giving up.
     */
    private static final String ARG_POLLING_ITER =
        "PollingIterations";

    /**
     * Helper used to send configuration instances to the
     * assess remote plug-in.
     */
    private ARPSAutoClient mConnection = null;
    private ARPSAutoClient mHBAConnection = null;

    // Required Properties for the HBA Report
    private static final String HBAPort[] = {
            "CreationClassName",
            "SystemCreationClassName",
            "SystemName",
            "Name",
            "DeviceID",
            "PermanentAddress",
            "MaxSpeed",
            "ElementName"
        };

    // Global internals -- mostly used for passing data along to instantiation routines
    private String strSystemName = "";
    private String strName = "";
    private String strPermanentAddress = "";
    private String strWorldWidePortName = "";
    private UnsignedInt64 iMaxSpeed = null;
    private String strAgentUrl = "";
    private String strAgentClass = "";
    private String strAgentQuery = "";
    private String strDetailedAgentQuery = "";

    // General config...
    private String strFullURL = "";
    private String strConnectionProtocol = "";
    private String strUsername = "";
    private String strPassword = "";

    private static final int POLL_WAIT_DEFAULT = 10000; // default time between polls
    private static final int POLL_ITER_DEFAULT = 30; // Default number of times to poll

    private int pollingWaitTime = POLL_WAIT_DEFAULT;
    private int pollingIterations = POLL_ITER_DEFAULT;

    private static final String[]
    RequiredStorEdgeRMSolarisUnitaryComputerSystemsInstances = {
               "StorEdge_RM_SolarisUnitaryComputerSystem"
    };

    HashMap hmFilteredInstances = null;
    


    /**
     * Runs the remote host scan first, then the HBA scan on the hosts it found. Internal results
     * are logged whatever the outcome, but the report is built and the HBA scan runs only when the
     * host scan did not end with severity 'F'. HBA scan failures are traced and never change the
     * returned result.
     */
    protected ESMResult gatherRawData() throws ESMException {
        mTracer.entering(this);

        ESMResult result = ESMResult.SUCCESS;

        initializeARPSClient();
        sendConfiguration();

        result = executeScan();

        processInternalReportResults();

        // On 'F', mTracer.exiting is not called either, because it sits inside this block.
        if ('F' != result.getSeverity()) {
            setReport();
            try {
            	// hmFilteredInstances is set by setReport just above, so this call must stay after
            	// it.
            	executeHBAScan(hmFilteredInstances);
           	} catch (ESMException e2) {
                super.traceESMException(e2,Level.WARNING,"HBA Scan Failed!");
            }
            mTracer.exiting(this);
        }

        return result;
    }

    // see AIBasePlugIn for comments
    protected ESMResult supportScanForImpl() throws ESMException {
        // Always UNDETERMINED, so this plug-in never claims or rules out support for a target on
        // its own.
        return ATResult.UNDETERMINED;
    }

    /**
     * Initializes the connection to the remote ARPC Plugin "service"
     *
     * @throws ESMException If a problem occurs.
     */
    private void initializeARPSClient() throws ESMException {
        // Create an ObjectPath from the scanner ID and op strings
        String scanIdOP = (String) mESMOMUtil.getValueFromInstance(
            mScannerInstance,
            ARG_SCANOP,
            true, true).getValue();

        String scanId = (String) mESMOMUtil.getValueFromInstance(
            mScannerInstance,
            ARG_SCANID,
            true, true).getValue();

        // The scanner path is built from the ScanIdOP string, and ScanId is passed to the client
        // separately.
        CIMObjectPath scannerPath = mESMOMUtil.generateObjectPath(scanIdOP, null);

        // Get the agent connection
        CIMInstance[] scanConfigs =
            super.getNamedScanConfiguration("StorEdge_RM_AgentConnection", true);

        if (0 == scanConfigs.length) { // Don't have a valid  configuration
            throw new CIMInstanceMissingException("StorEdge_RM_AgentConnection");
        }

        // auto create
        mConnection = new ARPSAutoClient(
            super.getJobID(),
            scannerPath,
            scanId,
            scanConfigs[0]);
    }

    /**
     * Send the config data to the remote impl
     *
     * @throws ESMException if connection fails or other error occurs
     */
    private void sendConfiguration() throws ESMException {
        CIMValue cimVal = null;
    	CIMValue cimVal2 = null;

        // set the configuration for the HBA from established connection information... one and done
        CIMInstance[] scanConfigs =
            super.getNamedScanConfiguration("StorEdge_RM_HostHBAParameter", true);

        if (0 == scanConfigs.length) {// Do not have Host Configuration
            super.traceStatement("No Host Configuration Found! Using Default Values",
                    Level.WARNING);
        } else {

        	cimVal = mESMOMUtil.getValueFromInstance(scanConfigs[0],
        			"PollingWaitTime", false, false);

        	// An absent, empty or null value falls back to the default instead of failing the
        	// scan.
        	if ((null == cimVal) || (true == cimVal.isEmpty())
        			|| (true == cimVal.isNullValue())) {
        		pollingWaitTime = POLL_WAIT_DEFAULT;
        	} else {
        		// The value is read as UnsignedInt32 and narrowed to int. Values above
        		// Integer.MAX_VALUE would come out negative.
        		pollingWaitTime = ((UnsignedInt32) cimVal.getValue()).intValue();
        	}
        	cimVal2 = mESMOMUtil.getValueFromInstance(scanConfigs[0],
        			"PollingIterations", false, false);

        	if ((null == cimVal2) || (true == cimVal2.isEmpty())
        			|| (true == cimVal2.isNullValue())) {
        		pollingIterations = POLL_ITER_DEFAULT;
        	} else {
        		pollingIterations = ((UnsignedInt32) cimVal2.getValue()).intValue();
        	}
        }
        if (0 != scanConfigs.length) {
            CIMObjectPath path =
            	mESMOMUtil.returnNormalizeNameSpace(scanConfigs[0].getObjectPath());
            mConnection.sendConfigurationInstance(path, scanConfigs[0]);
        }
    }

    /**
     * Sends the target, scanner and named configuration instances to the remote impl.
     *
     * @throws ESMException
     */
    private void sendConfigurationOLD() throws ESMException {

        CIMValue cimVal = null;

        /*
         * Send standard target / scanner parameters as needed
         */
        Boolean b = (Boolean) mESMOMUtil.getValueFromInstance(mScannerInstance,
                ARG_SEND_TARGET, true, true).getValue();
        if (true == b.booleanValue()) {
            mConnection.setTargetParameters(mTargetInstance);
        }
        b = (Boolean) mESMOMUtil.getValueFromInstance(mScannerInstance,
                ARG_SEND_SCANNER, true, true).getValue();
        if (true == b.booleanValue()) {
            mConnection.setScannerParameters(mScannerInstance);
        }

        /*
         * Now send through any named config instances...
         */
        cimVal = mESMOMUtil.getValueFromInstance(mScannerInstance, ARG_CONFIG_LIST,
                true, false);
        if ((null != cimVal) && (null != cimVal.getValue())) {
            Vector cfgNames = (Vector) cimVal.getValue();

            for (int i = 0; i < cfgNames.size(); i++) {
                CIMInstance[] configInst = getNamedScanConfiguration(
                    (String) cfgNames.elementAt(i), true);

                for (int j = 0; j < configInst.length; j++) {
                    CIMObjectPath path =
                        mESMOMUtil.returnNormalizeNameSpace(configInst[j].getObjectPath());
                    mConnection.sendConfigurationInstance(path, configInst[j]);
                }
            }
        }
    }

    /**
     * Executes a polling scan.
     *
     * @return the result of the scan
     *
     * @throws ESMException if the scan fails.
     */
    private ESMResult executeScan() throws ESMException {

        ESMResult result = ESMResult.SUCCESS;

       	result = handlePollingScan();

       	if (result.getSeverity() == 'S') {
       		result = ESMResult.SUCCESS;
       	}

       	super.traceESMResult(result, Level.FINE, "Host Scan Complete");

        return result;
    }

    /**
     * Logs the internal results returned by the remote scan, using a level
     * chosen from the severity of the first result.
     */
    private void processInternalReportResults() {
        // The logging level is chosen once, from the first result, and then used for every later
        // result as well. For example, a 'W' first result logs a following 'F' result at WARNING.
        Enumeration internalReport = mConnection.getInternalReportResults();
        ESMResult internalResult = null;
        if (internalReport != null && internalReport.hasMoreElements()) {
            internalResult = (ESMResult) internalReport.nextElement();
        } else {
            return;
        }

        Level severity = null;
        if (internalResult.getSeverity() == 'F') {
            severity = Level.SEVERE;
        } else if (internalResult.getSeverity() == 'W') {
            severity = Level.WARNING;
        } else {
            severity = Level.INFO;
        }

        // log each internal result...
        do {
            LogUtil.lognTrace(severity, internalResult, mTracer, getClass().getName(),
                "procesInternalReportResults", "RESULT TRANSLATED FROM ARPS");

        } while (internalReport.hasMoreElements() &&
                 (null != (internalResult = (ESMResult) internalReport.nextElement())));
    }

    /**
     * Keeps only StorEdge_RM_SolarisUnitaryComputerSystem instances in the map for the HBA scan.
     * Each enumerated instance is also passed to keepEnumeratedInstance.
     */
    private void setReport()
    throws ESMException {
		hmFilteredInstances = PluginUtils.filterInstances(mConnection.getReport(),
                RequiredStorEdgeRMSolarisUnitaryComputerSystemsInstances, this);
    }

    /**
     * Set up simple case where we map all of the instances from the
     * remote target as being our instances
     * with no mapping.
     */
    public void keepEnumeratedInstance(CIMInstance _inst)
    throws ESMException
    {
        super.addReportInstance(_inst);
    }


    /**
     * Handles the processing of a polling scan.
     *
     * @return the results of the scan.
     */
    private ESMResult handlePollingScan() throws ESMException {

        ESMResult result = ESMResult.FALSE;


        boolean done = true;
        // Only counts extra rounds for the trace message. It does not limit the loop;
        // checkContinueScan does.
        long count = 0;

        do {
            result = mConnection.pollScanResult(pollingWaitTime, pollingIterations);

            if ('F' == result.getSeverity()) {
                // fail scan...
                done = false;
            } else if (ESMResult.FALSE.equals(result)) {
            	/*
            	 * False is returned when we are done polling but still did not
            	 * get scan results.
            	 */

            	/*
            	 * At this point we will see if we should keep the
            	 * scan going for another round of polling.  If not we
            	 * will kill the scan.
            	 */
            	result = super.checkContinueScan();

                if ('S' == result.getSeverity()) {

                	count++;
                    if (mTracer.isFine()) {
                    	mTracer.fineESM(this,
                    	"Poll Scan is still waiting for scan results.  "
                    	+"CheckContinueScan returned success.  Therefore "
                    	+ "starting new iteration ( "+ count + ") of "
                    	+"Poll Scan");
                    }
                } else {
                    if (mTracer.isWarning()) {
                    	mTracer.warningESM(this,
                    	"Poll Scan is still waiting for scan results.  "
                    	+"CheckContinueScan returned no-success code of "
                    	+ result.getDebugMessage()
                    	+ ". Aborting scan");
                    }
                    done = false;
                }
            } else {
                done = false;
            }

        } while (done == true);

        return result;
    }

    /**
     * Starts the host HBA scan.
     *
     * For each Solaris host in the filtered report it builds the agent
     * connection settings, asks an HBAClient for the host's SCSI controllers
     * and turns them into FC port instances.
     *
     * @param inputInstances HashMap of Lists of segregated types of component CIMInstances
     *
     * NOTE:  A failure on one host is traced and the remaining hosts are still scanned.
     */
    private void executeHBAScan(HashMap inputInstances)
    throws ESMException
    {
        ESMResult hbaResult = ESMResult.SUCCESS;
        String hostName = "";

        if(null != inputInstances){
            // Expects the key to be present with an ArrayList value whenever the map is not null.
            ArrayList hosts = (ArrayList)inputInstances.get(
                    "StorEdge_RM_SolarisUnitaryComputerSystem");
            for(int i = 0; i < hosts.size(); i++){
                try {
                	CIMInstance host = (CIMInstance)hosts.get(i);
                	hostName = (String)mESMOMUtil.getValueFromInstance(
                			host, "ElementName", true, true).getValue();
                	strSystemName = (String)mESMOMUtil.getValueFromInstance(
                			host, "Name",true,true).getValue();

                	// Must run before the HBAClient is built, because it sets the URL, protocol
                	// and credentials passed to it.
                	initializeHBAConfiguration(hostName);
					HBAClient fc = new HBAClient(super.getJobID(), 
                			strFullURL,
                			strConnectionProtocol,
							strUsername,
							strPassword,
                            mESMOMUtil);
					Enumeration report = fc.getHBASCSIControllers();
					hbaResult = processHBAInstances(report);
					super.traceESMResult(hbaResult, Level.INFO,"processHBAInstances(...) results.");
                }catch(ESMException e2){
                    super.traceESMException(e2,Level.WARNING,
                    		new StringBuffer(100).append("\nHBA Scan Failed for Computer System: ")
									.append(hostName).toString());
                }
			}
        }
    }
    
    public ESMResult processHBAInstances(Enumeration HBAs) throws ESMException {
		ESMResult result = ESMResult.SUCCESS;
	    CIMObjectPath agentSecurityPath = 
                mESMOMUtil.generateObjectPath("Sun_NWS_HBA_Agent", null);

	    String agentIdentity ="hbaagent";

		// Returns the result of the last agent query. An 'F' query throws and ends the loop for
		// the whole host.
		while (HBAs.hasMoreElements()) {
			CIMInstance sa = (CIMInstance) HBAs.nextElement();
			Vector vct = null;
			boolean pathFound = false;
			boolean controllerFound = false;
			int devicePathLOI = -1;
			int controllerNumberLOI = -1;
            try {
                CIMValue values = mESMOMUtil.getValueFromInstance(sa,
                					"IdentifyingDescriptions", true, false);

                if (values.isArrayValue()) {
                	vct = (Vector) values.getValue();
                	for (int j=0; j < vct.size(); j++) {

                    	if (0 == vct.get(j).toString().compareTo("/device path")) {
                    		devicePathLOI = j;
                    		pathFound = true;
                    	}
                    	if (0 == vct.get(j).toString().compareTo("Controller Number")) {
                    		controllerNumberLOI = j;
                    		controllerFound = true;
                    	}
                	}
                }

                // Look up the device path and controller number at the positions found above
                if (pathFound == true && controllerFound == true) {
                	CIMValue ids = mESMOMUtil.getValueFromInstance(sa,
                			"OtherIdentifyingInfo", true, false);
                	if (ids.isArrayValue()) {
	                    vct = (Vector) ids.getValue();

	                    if (0 < vct.size()) {
	                    	String controllerNumber = vct.get(controllerNumberLOI).toString();
	                    	String devicePath = vct.get(devicePathLOI).toString();

	                    	// Query the agent for everything known about this device path
	                    	strDetailedAgentQuery = 
	                            new StringBuffer(254).append("SELECT * FROM Sun_NWS_HBA_Agent WHERE path = '").append(escapeQueryLiteral(devicePath)).append("'").toString();
		                    // AutoClient
	                    	ARPSAutoClient client = new ARPSAutoClient(super.getJobID(), strAgentUrl,
                                "\\root\\esmv2", strConnectionProtocol,
												strUsername, strPassword,
												agentSecurityPath, agentIdentity);
	                    	
							result = client.quickScanResult(strDetailedAgentQuery);
							if (result.getSeverity() == 'F') {
								ESMException e = new ESMException(result);
								e.addDebugMessage(new StringBuffer(120).append(
									"Failed to get list of HBAs ").append(strAgentUrl).toString());
								throw e;
							}
							creatHBAFCPortInstances(devicePath, controllerNumber, client.getReport());
	                    }
					}
                }
            } catch (CIMValueMissingException ex) {
            	// A missing property skips only this controller; the rest are still processed.
            	super.traceESMException(ex, Level.WARNING, "Unable to get Device Path Information!");
            }
		}
    	return result;
    }

    /**
     * Puts a backslash before every backslash and single quote, for example O'x\y becomes O\'x\\y.
     * Other characters are copied unchanged.
     */
    private static String escapeQueryLiteral(String value) {
        StringBuffer buf = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'') {
                buf.append('\\');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    private void initializeHBAConfiguration(String strHostName)
    throws ESMException
    {
        String agentPort = "";

        CIMInstance[] agentInstances =
            super.getNamedScanConfiguration("StorEdge_RM_AgentConnection", true);

        if (0 == agentInstances.length) {
            // no agent connection configured, keep the current settings
        } else {
            try {

                String tempFullURL = (String) mESMOMUtil.getValueFromInstance(
                    agentInstances[0],
                    "FullURL",
                    true, true).getValue();

                agentPort = PluginUtils.parseAgentURLForPort(tempFullURL);
                strFullURL = new StringBuffer("https://").append(strHostName).append(":").append(agentPort).toString();                
                
                strConnectionProtocol = (String) mESMOMUtil.getValueFromInstance(
                    agentInstances[0],
                    "ConnectionProtocol",
                    true, true).getValue();

                // "NotUsed" stays when Username or Password is absent or null.
                strUsername = "NotUsed";
                strPassword = "NotUsed";
                
                CIMValue cimVal = mESMOMUtil.getValueFromInstance(agentInstances[0],
                        "Username", false, false);
                if ((cimVal != null) && (false == cimVal.isNullValue())){
                	strUsername = (String)cimVal.getValue();	
                }
				
                cimVal = mESMOMUtil.getValueFromInstance(agentInstances[0],
						"Password", false, false);
		        if ((cimVal != null) && (false == cimVal.isNullValue())){
		        	strPassword = (String)cimVal.getValue();	
		        }
		        
                strAgentUrl = new StringBuffer(100).append(strFullURL).append("/fcgi-bin/").toString();
                strAgentClass = "Sun_NWS_HBA_Agent";
                strAgentQuery = "SELECT path FROM Sun_NWS_HBA_Agent";
                

                if (super.mTracer.isInfo()) {
                    StringBuffer temp = new StringBuffer(100);
                    temp.append("\n").append("AgentClass").append(":\t")
                        .append(strAgentClass).append("\n")
                        .append("AgentQuery").append(":\t")
                        .append(strAgentQuery).append("\n")
                        .append("AgentURL").append(":\t")
                        .append(strAgentUrl).append("\n");
                    mTracer.infoESM(this, temp.toString());
                }
            } catch (CIMValueMissingException ex) {
                ex.addDebugMessage("Exception caught during " +
                        "configuraiton will result in all defaults being used!");
                // The exception is rethrown, so the host is skipped by executeHBAScan.
                throw ex;
            }
        }
    }
    
    /**
     * Turns each Sun_NWS_HBA_FCPort instance into a CIM_FCPort for the current host. DeviceID is
     * used as both DeviceID and Name, and the controller number becomes ElementName. Other classes
     * in the report are ignored.
     */
    private void creatHBAFCPortInstances(
    		String controllerPath, String pnnName, Enumeration hbaInformationInstances)
    		throws ESMException {
		mTracer.entering(this);
		while (hbaInformationInstances.hasMoreElements()) {
			CIMInstance instance = (CIMInstance) hbaInformationInstances
            	.nextElement();
			if ("Sun_NWS_HBA_FCPort".equalsIgnoreCase(instance.getClassName())) {
				// MaxSpeed is copied only when the agent instance lists that property with a value,
				// so the read below cannot throw for ports without it.
				boolean mSpdNotFound = true;
				Vector vctrProperties = instance.getProperties();
				for (int j = 0; j < vctrProperties.size(); j++) {
					CIMProperty property = (CIMProperty) vctrProperties.get(j);
					if (0 == property.getName().compareTo("MaxSpeed") && null != property.getValue()) {
						mSpdNotFound = false;
						break;
					}
				}
				strWorldWidePortName = (String) mESMOMUtil.getValueFromInstance(
					instance, "DeviceID", true, true).getValue();

				strPermanentAddress = (String) mESMOMUtil.getValueFromInstance(
					instance, "PermanentAddress", true, true).getValue();

				CIMInstance fcPort = getInstanceOf("CIM_FCPort", null);

				fcPort.setProperty("CreationClassName", new CIMValue("CIM_FCPort"));
				fcPort.setProperty("SystemCreationClassName", new CIMValue(
					"StorEdge_RM_UnitaryComputerSystem"));
				// strSystemName comes from the host set in executeHBAScan. The association built
				// below relies on this same value.
				fcPort.setProperty("SystemName", new CIMValue(strSystemName));

				fcPort.setProperty("DeviceID", new CIMValue(strWorldWidePortName));
				fcPort.setProperty("Name",new CIMValue(strWorldWidePortName));
				fcPort.setProperty("PermanentAddress",new CIMValue(strPermanentAddress));

				if (mSpdNotFound == false) {
                    iMaxSpeed = (UnsignedInt64) mESMOMUtil.getValueFromInstance(
                    		instance, "MaxSpeed", true, true).getValue();
                    fcPort.setProperty("MaxSpeed",new CIMValue(iMaxSpeed));
                }
                fcPort.setProperty("ElementName",new CIMValue(pnnName));

				traceCreatedInstance(fcPort);
				super.addReportInstance(fcPort);
				// Must follow the property settings, since the association uses the port's object
				// path built from its keys.
				associateFCPortToHost(fcPort);
			}
		}
		mTracer.exiting(this);
	}
    
	/**
	 * Links the port to its host through CIM_SystemDevice. The host path is built from the same
	 * class name and strSystemName as the port's SystemCreationClassName and SystemName, so both
	 * ends refer to one system.
	 */
	private void associateFCPortToHost(CIMInstance _fcport) throws ESMException {
		mTracer.entering(this);

		CIMInstance systemDevice = getInstanceOf("CIM_SystemDevice", null);

		CIMObjectPath fcPortObjectPath =
			mESMOMUtil.returnNormalizeNameSpace(_fcport.getObjectPath());

		CIMInstance usc = getInstanceOf(
			"StorEdge_RM_UnitaryComputerSystem", null);
		usc.setProperty("CreationClassName", new CIMValue(
			"StorEdge_RM_UnitaryComputerSystem"));
		usc.setProperty("Name", new CIMValue(strSystemName));

		CIMObjectPath uscObjPath =
			mESMOMUtil.returnNormalizeNameSpace(usc.getObjectPath());
		
		systemDevice.setProperty("GroupComponent", new CIMValue(uscObjPath));
		systemDevice.setProperty("PartComponent", new CIMValue(
			fcPortObjectPath));

		traceCreatedInstance(systemDevice);
		super.addReportInstance(systemDevice);

		mTracer.exiting(this);
	}
    
	/**
	 * The instance only has local scope until properties are set on it. A null propertyNames is
	 * passed by every caller here.
	 */
	private CIMInstance getInstanceOf(String className, String[] propertyNames)
    		throws CIMInstanceFailureException {
		mTracer.entering(this);
		CIMObjectPath newInstCOP = 
            mESMOMUtil.generateObjectPath(className, null);
        mTracer.exiting(this);
		return mESMOMUtil.makeCIMInstance(newInstCOP, false, true, true,
				propertyNames);

    }
    private void traceCreatedInstance(CIMInstance _instance) {
        if (mTracer.isFine()) {
            mTracer.fineESM(this,
                    new StringBuffer(100).append("Created Instance of : ")
								.append(_instance.getObjectPath()).toString());
        }
        if (mTracer.isFinest()) {
            mTracer.finestESM(this,
                    new StringBuffer(100).append("MOF for Created instance \n")
								.append(_instance.toMOF()).toString());
        }
    }
}
