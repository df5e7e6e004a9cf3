/*
 * Scans a host for its Fibre Channel HBA ports through a remote agent and reports them as CIM
 * instances. gatherRawData reads the target host name, loads the agent connection settings with
 * getConfiguration, then asks the agent for its agent instances. For each instance whose
 * OtherIdentifyingInfo array has at least two entries, it runs a second, path-specific query and
 * passes the returned instances to createHBAPorts. That method turns each sun_nws_hba_fcport
 * instance into a CIM_FCPort report instance and calls associateFCPortToHost to add a
 * CIM_SystemDevice link to the host. Connection settings and the host name live in fields, so they
 * must be filled before any port is built.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.hba;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * The HBAPlugin uses the ARPSAutoClient to query the HBA agent and create
 * the CIM_FCPort instances of the host's HBA ports together with their
 * CIM_SystemDevice associations to the host.
 *
 * @see com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient
 */
public class HBAPlugin extends AIBasePlugIn {

  /**
   * Tracer for this class
   */
  protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.hba");

  /**
   * Name of the scan configuration read by getConfiguration; only its first instance supplies the
   * URL, protocol, username and password.
   */
  private static final String ARPS_CONFIG = "StorEdge_RM_AgentConnection";
  private static final String HBA_PARAMETER_CLASS = "StorEdge_RM_HBAParameter";

  private static final String HBA_AGENT_CLASS = "Sun_NWS_HBA_Agent";
  private static final String HBA_CONFIG = HBA_PARAMETER_CLASS;

  // Property Constants for the hbaparameter table
  private static final String PROP_AGENT_HOSTNAME = "AgentHostname";
  private static final String PROP_AGENT_ARP_PORTNUNBER = "AgentARPPortNumber";
  private static final String PROP_AGENT_ARP_FULLURL = "FullURL";
  private static final String PROP_AGENT_ARP_CONNECTIONPROTOCOL = "ConnectionProtocol";
  private static final String PROP_AGENT_ARP_USERNAME = "Username";
  private static final String PROP_AGENT_ARP_PASSWORD = "Password";

  // CIM Class Constants
  private static final String AGENT_CLASS = "Sun_NWS_HBA_Agent";


  // Query Constants
  private static final String AGENT_QUERY = "SELECT path FROM Sun_NWS_HBA_Agent";
  /**
   * The agent path is appended in single quotes; for a path abc the query ends with WHERE path =
   * 'abc'.
   */
  private static final String AGENT_QUERY_SPECIFIC = "SELECT * FROM Sun_NWS_HBA_Agent WHERE path = ";

  // String Constants
  private static final String AGENT_URL_PREFIX = "http://";
  private static final String AGENT_URL_FCGI_BIN = "/fcgi-bin/";
  private static final String AGENT_HBA = "hbaagent";
  private static final String CHAR_SINGLE_QUOTE = "'";
  private static final String CHAR_COLON = ":";
  private static final String PROP_CCN = "CreationClassName";

  private static final String PROP_SCCN = "SystemCreationClassName";

  private static final String PROP_SN = "SystemName";
  /* All CIM Model Properties that we want to populate */
  private static final String PROP_NAME = "Name";

  private static final String PROP_ELEMENTNAME = "ElementName";

  private static final String PROP_DEVICEID = "DeviceID";
  private static final String PROP_PERMANENTADDRESS = "PermanentAddress";
  private static final String PROP_MAXSPEED = "MaxSpeed";
  private static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

  private static final String ASSOCIATION_PROP_GROUPCOMPONENT = "GroupComponent";
  private static final String ASSOCIATION_PROP_PARTCOMPONENT = "PartComponent";

  // CIM/OpView Class Constants
  private static final String OPVIEW_CLASS_CIM_FCPORT = "CIM_FCPort";
private static final String OPVIEW_CLASS_CIM_SYSTEMDEVICE = "CIM_SystemDevice";
  private static final String OPVIEW_CLASS_STOREDGE_RM_COMPUTERSYSTEM = "StorEdge_RM_ComputerSystem";
  private static final String OPVIEW_CLASS_STOREDGE_RM_UNITARYCOMPUTERSYSTEM = "StorEdge_RM_UnitaryComputerSystem";

  // CIM/OpViewClass Constants
  private static final String CLASS_SUN_NWS_HBA_FCPORT = "sun_nws_hba_fcport";

  // HBA Port datamodel properties
  private static final String[] HBAPort = {
    PROP_CCN, PROP_SCCN, PROP_SN, PROP_NAME, PROP_DEVICEID, PROP_PERMANENTADDRESS, PROP_MAXSPEED, PROP_ELEMENTNAME
  };

  // class members
  // AgentConfiguration
  private String strAgentHostname = "";
  private String strAgentARPPortNumber = "";
  /**
   * Stays empty until getConfiguration reads a config instance, and is passed as the URL to every
   * client this class creates.
   */
  private String strAgentUrl = "";
  private String strAgentClass = "";
  private String strAgentQuery = "";
  private String strDetailedAgentQuery = "";
  // communication parameters
  private String strFullURL = "";
  private String strConnectionProtocol = "";
  private String strUsername = "";
  private String strPassword = "";

  /**
   * Set at the start of gatherRawData and used as each port's SystemName and as the Name of the
   * host in each association.
   */
  private String strSystemName = "";
  private String strName = "";
  /**
   * Per-port working values, overwritten for every matching instance in createHBAPorts before the
   * port is built.
   */
  private String strPermanentAddress = "";
  private String strWorldWidePortName = "";
  private UnsignedInt64 iMaxSpeed = null;

  /**
   * Constructor
   */
  public HBAPlugin() {
  }

  protected ESMResult gatherRawData()
      throws com.sun.netstorage.mgmt.util.result.ESMException {

    // Get the name of the target system
    strSystemName =
      (String) mESMOMUtil.getValueFromInstance(
        mTargetInstance,
        PROP_NAME,
        true,
        true).getValue();
    // Object path of the HBA agent class that each client is created with.
    CIMObjectPath targetPath =
      super.mESMOMUtil.generateObjectPath(HBA_AGENT_CLASS, null);
    String strAuthenticationMode = "hbaagent";

    // read the configuration information
    getConfiguration();

    //
    // Create the ARPSAutoClient
    //
    super.traceStatement("Creating the ARPS Auto Client", Level.FINE);
    // Every client uses the same fixed namespace and the authentication mode hbaagent, with
    // credentials from getConfiguration.
    ARPSAutoClient arpsClient =
        new ARPSAutoClient(super.getJobID(), strAgentUrl, "\\root\\esmv2", strConnectionProtocol,
            strUsername, strPassword, targetPath, strAuthenticationMode);

    super.traceStatement("Create the APTS Auto Client", Level.FINE);
    // The first query lists the agents; the detailed data is fetched per agent in the loop below.
    ESMResult result = arpsClient.quickScanResult(strAgentQuery);

    // Only a severity of 'F' aborts the scan; any other severity lets it go on to read the report.
    if (result.getSeverity() == 'F') {
      ESMException e = new ESMException(result);
      e.addDebugMessage("Failed to get list of HBAs " + strAgentUrl);
      throw e;
    }

    CIMInstance currentInstance = null;
    Vector vctInstance = null;
    CIMValue cvOtherIdentifyingInfo = null;
    String strElementName = null;
    String strPath = null;
    // Iterate through all the HBAs found
    Enumeration en = arpsClient.getReport();
    while (en.hasMoreElements()) {
      currentInstance = (CIMInstance) en.nextElement();
        // Get the OtherIdentifyingInfo property of Sun_NWS_HBA_Agent class
        try{
          // If the property is missing, the exception is caught at the end of the loop body, so
          // only this agent is skipped.
          cvOtherIdentifyingInfo = mESMOMUtil.getValueFromInstance(
            currentInstance,
            PROP_OTHERIDENTIFYINGINFO,
            true, false);
          // A non-array value, or an array with fewer than two entries, is skipped without any
          // trace.
          if (cvOtherIdentifyingInfo.isArrayValue()) {
            vctInstance = (Vector) cvOtherIdentifyingInfo.getValue();
            // element 0 holds the element name, element 1 the agent path
            if (1 < vctInstance.size()) {
              strElementName = vctInstance.get(0).toString();
              strPath = vctInstance.get(1).toString();
              strDetailedAgentQuery = AGENT_QUERY_SPECIFIC
                  + CHAR_SINGLE_QUOTE + strPath + CHAR_SINGLE_QUOTE;
              // A fresh client is created per agent, so the report handed to createHBAPorts is the
              // one from this client's own detailed query.
              arpsClient = new ARPSAutoClient(super.getJobID(), strAgentUrl,"\\root\\esmv2",
                  strConnectionProtocol, strUsername, strPassword, targetPath,
                  strAuthenticationMode);
              result = arpsClient.quickScanResult(strDetailedAgentQuery);
              // Unlike a missing property, a failed detailed query on any single agent aborts the
              // whole scan.
              if (result.getSeverity() == 'F') {
                ESMException e = new ESMException(result);
                e.addDebugMessage("Failed to get list of HBAs " + strAgentUrl);
                throw e;
              }
              createHBAPorts(strPath, strElementName, arpsClient.getReport());
            }
          }
        } catch (CIMValueMissingException e) {
          // Logs at WARNING and moves on to the next agent instance.
          super.traceESMException(e, Level.WARNING, "Unable to get Device Path Information!");
        }
    }
    // return the success
    return ESMResult.SUCCESS;
  }

  /**
   * The plugin makes no claim about whether it supports the target.
   */
  protected ESMResult supportScanForImpl()
      throws com.sun.netstorage.mgmt.util.result.ESMException {
    return ATResult.UNDETERMINED;
  }

  /**
   * Gets the configuration from the config instance
   *
   * @throws ESMException if the scan configuration cannot be retrieved
   */
  private void getConfiguration()
      throws ESMException {
    // May return an empty array, which is handled below by keeping the current field values.
    CIMInstance[] config_info =
        super.getNamedScanConfiguration(ARPS_CONFIG, true);

    // With no config instance, every connection field keeps its initial empty string, so the
    // client receives an empty URL.
    if (0 == config_info.length) {
      // do nothing, defaults will be used.
    } else {
      try {
        // Only the first config instance is read. The agent URL, class and query are set only
        // after all four properties are read successfully.
        strFullURL = (String) mESMOMUtil.getValueFromInstance(
          config_info[0],
          PROP_AGENT_ARP_FULLURL,
          true,
          true).getValue();
        strConnectionProtocol = (String) mESMOMUtil.getValueFromInstance(
          config_info[0],
          PROP_AGENT_ARP_CONNECTIONPROTOCOL,
          true,
          true).getValue();
        strUsername = (String) mESMOMUtil.getValueFromInstance(
          config_info[0],
          PROP_AGENT_ARP_USERNAME,
          true,
          true).getValue();
        strPassword = (String) mESMOMUtil.getValueFromInstance(
          config_info[0],
          PROP_AGENT_ARP_PASSWORD,
          true,
          true).getValue();

        // Compile the strings for the build the correct URL
        strAgentUrl = strFullURL + AGENT_URL_FCGI_BIN;
        strAgentClass = HBA_AGENT_CLASS;
        strAgentQuery = AGENT_QUERY;
        // The trace text is built only when info tracing is on. The hostname and port fields are
        // printed with whatever values they hold, since this method never assigns them.
        if (mTracer.isInfo()) {
          StringBuffer buff = new StringBuffer("AgentClass");
          buff.append(":\t");
          buff.append(strAgentClass);
          buff.append("\n");
          buff.append("AgentQuery");
          buff.append(":\t");
          buff.append(strAgentQuery);
          buff.append("\n");
          buff.append("AgentURL");
          buff.append(":\t");
          buff.append(strAgentUrl);
          buff.append("\n");
          buff.append(PROP_AGENT_HOSTNAME);
          buff.append(":\t");
          buff.append(strAgentHostname);
          buff.append("\n");
          buff.append("AgentARPServerPortNumber");
          buff.append(":\t");
          buff.append(strAgentARPPortNumber);
          buff.append("\n");
          mTracer.infoESM(this, buff.toString());
        }
      } catch (CIMValueMissingException e) {
        // Properties read before the missing one keep their new values, while later ones and the
        // URL, class and query fields keep their earlier values.
        super.traceESMException(e, Level.WARNING,
            "Exception caught during configuraiton will result in all defaults being used!");
      }
    }
  }

  /**
   * Creates a CIM_FCPort instance for every HBA port instance in the report
   * and associates it to the host.
   *
   * @param path the agent path of the HBA
   * @param elementName the element name given to the created ports
   * @param enumeration the instances reported by the agent for the HBA
   *
   * @throws ESMException if a port instance cannot be created
   */
  private void createHBAPorts(String path, String elementName, Enumeration enumeration)
      throws ESMException {
    mTracer.entering(this);
    CIMInstance instance = null;
    while (enumeration.hasMoreElements()) {
      instance = (CIMInstance) enumeration.nextElement();
      // The class match ignores case; instances of any other class in the report are passed over.
      if(CLASS_SUN_NWS_HBA_FCPORT.equalsIgnoreCase(instance.getClassName())) {
        // The agent's DeviceID is used below as both DeviceID and Name of the new port.
        strWorldWidePortName = (String) mESMOMUtil
                                  .getValueFromInstance(
                                    instance,
                                    PROP_DEVICEID,
                                    true,
                                    true).getValue();
        strPermanentAddress = (String) mESMOMUtil
                                  .getValueFromInstance(
                                    instance,
                                    PROP_PERMANENTADDRESS,
                                    true,
                                    true).getValue();
        mESMOMUtil.getValueFromInstance(
          instance,
          PROP_MAXSPEED,
          true,
          true).getValue();
        // The cast requires MaxSpeed to be an UnsignedInt64; a value of another type raises
        // ClassCastException.
        iMaxSpeed = (UnsignedInt64)mESMOMUtil.getValueFromInstance(
                                  instance,
                                  PROP_MAXSPEED,
                                  true,
                                  true).getValue();

        // The instance is built with the HBAPort property list, and each of those properties is
        // then set below.
        CIMInstance createdInstance =
            getInstanceOf(OPVIEW_CLASS_CIM_FCPORT, HBAPort);
        // create the instance
        createdInstance.setProperty(
          PROP_CCN,new CIMValue(OPVIEW_CLASS_CIM_FCPORT));
        // The system class named here matches the host class used for GroupComponent in
        // associateFCPortToHost.
        createdInstance.setProperty(
          PROP_SCCN,new CIMValue(OPVIEW_CLASS_STOREDGE_RM_UNITARYCOMPUTERSYSTEM));
        createdInstance.setProperty(
          PROP_SN, new CIMValue(strSystemName));
        createdInstance.setProperty(
          PROP_DEVICEID, new CIMValue(strWorldWidePortName));
        createdInstance.setProperty(
          PROP_NAME, new CIMValue(strWorldWidePortName));
        createdInstance.setProperty(
          PROP_PERMANENTADDRESS, new CIMValue(strPermanentAddress));
        createdInstance.setProperty(
          PROP_MAXSPEED,new CIMValue(iMaxSpeed));
        createdInstance.setProperty(
          PROP_ELEMENTNAME, new CIMValue(elementName));
        traceCreatedInstance(createdInstance);
        // The port is added to the report before its association, and the association takes the
        // port's object path.
        super.addReportInstance(createdInstance);

        // relate the port to the host
        associateFCPortToHost(createdInstance);
      }
    }
    mTracer.exiting(this);
  }

  /**
   * Creates the CIM_SystemDevice association between the host and the given port.
   *
   * @param hbaPortAdapter the created port instance
   *
   * @throws ESMException
   */
  private void associateFCPortToHost(CIMInstance hbaPortAdapter)
      throws ESMException {
    mTracer.entering(this);
    CIMInstance association = null;

    // No property list is given; only GroupComponent and PartComponent are set below.
    association = getInstanceOf(OPVIEW_CLASS_CIM_SYSTEMDEVICE, null);

    // The port's path is normalized for namespace before it is stored as PartComponent.
    CIMObjectPath portPath =
      mESMOMUtil.returnNormalizeNameSpace(hbaPortAdapter.getObjectPath());

    // In this case we want to use the host
    // on which the hba probe was run.
    CIMInstance hostSys =
        getInstanceOf(OPVIEW_CLASS_STOREDGE_RM_UNITARYCOMPUTERSYSTEM, null);
    // The host reference carries only CreationClassName and Name, with Name taken from the scanned
    // target, not from the agent.
    hostSys.setProperty(PROP_CCN,
        new CIMValue(OPVIEW_CLASS_STOREDGE_RM_UNITARYCOMPUTERSYSTEM));
    hostSys.setProperty(PROP_NAME, new CIMValue(strSystemName));
    CIMObjectPath hostSyspath =
      mESMOMUtil.returnNormalizeNameSpace(hostSys.getObjectPath());

    // GroupComponent holds the host and PartComponent holds the port, so each association links
    // one port to the scanned host.
    association.setProperty(ASSOCIATION_PROP_GROUPCOMPONENT,
        new CIMValue(hostSyspath));
    association.setProperty(ASSOCIATION_PROP_PARTCOMPONENT,
        new CIMValue(portPath));
    traceCreatedInstance(association);
    super.addReportInstance(association);
    mTracer.exiting(this);
  }

  /**
   * Creates an empty instance of the given class.
   *
   * @param className the CIM class name
   * @param propertyNames the properties of the instance, may be null
   *
   * @return the new instance
   *
   * @throws CIMInstanceFailureException if the instance cannot be created
   */
  private CIMInstance getInstanceOf(String className, String[] propertyNames)
      throws CIMInstanceFailureException {
    // Builds an object path for the class and then an instance from that path and the given
    // property names, which may be null.
    mTracer.entering(this);

    CIMObjectPath targetObject = mESMOMUtil.generateObjectPath(className, null);

    mTracer.exiting(this);

    return mESMOMUtil.makeCIMInstance(targetObject, false, true, true, propertyNames);
  }

  /**
   * Traces the path and, at finest level, the MOF of a created instance.
   *
   * @param instance the created instance
   */
  private void traceCreatedInstance(CIMInstance instance) {
    // The trace text is built only when each level is enabled, so the path and MOF strings are not
    // formed otherwise.
    if (mTracer.isFine()) {
      mTracer.fineESM(this,
          "Created Instance of : " + instance.getObjectPath());
    }

    if (mTracer.isFinest()) {
      mTracer.finestESM(this,
          "MOF for Created instance \n" + instance.toMOF());
    }
  }

  /**
   * Runs the general agent query and returns the unfiltered report. The URL comes from the
   * strAgentUrl field, so it is empty unless getConfiguration has already read a config instance.
   */
  public Enumeration getHBASCSIControllers (
      String  strFullURL,
      String  strConnectionProtocol,
      String  strUsername,
      String  strPassword
  ) throws ESMException {

    CIMObjectPath targetPath =
      super.mESMOMUtil.generateObjectPath(HBA_AGENT_CLASS, null);

    String strAuthenticationMode = "hbaagent";

    super.traceStatement("Creating the ARPS Auto Client", Level.FINE);
    ARPSAutoClient arpsClient =
        new ARPSAutoClient(
          super.getJobID(), strAgentUrl, "\\root\\esmv2",
          strConnectionProtocol, strUsername, strPassword, targetPath, strAuthenticationMode
        );

    super.traceStatement("Create the ARPS Auto Client", Level.FINE);
    // The same query that gatherRawData uses first, so the result holds agent instances and not
    // port details.
    ESMResult result = arpsClient.quickScanResult(AGENT_QUERY);

    // As in gatherRawData, only severity 'F' raises an exception, carrying the agent URL in its
    // debug message.
    if (result.getSeverity() == 'F') {
      ESMException e = new ESMException(result);
      e.addDebugMessage("Failed to get list of HBA SCSI Controllers for " + strAgentUrl);
      throw e;
    }

    // The enumeration belongs to this client and holds only this query's results.
    return arpsClient.getReport();
  }
}
