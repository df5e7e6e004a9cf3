/*
 * Discovers a fabric switch through a WBEM agent and turns the agent's report into switch, fabric,
 * FC port, zone and association instances for the scan report. gatherRawData drives the work in a
 * fixed order. getARPSConfiguration and getSwitchConfiguration first fill the connection and
 * credential fields. gatherSwitchInformation then picks the switch whose IP address matches the
 * configured one, records its model and name, and creates its ports. gatherFabricInformation
 * builds the fabric, its ports and a map from local ports to remote ports. gatherZoneInformation
 * uses those maps and the stored credentials to query a second agent for zones. createFCPorts
 * shares hmFcPortInstMap with every phase, so a DeviceID already in that map is reused instead of
 * being added to the report again.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.sanswitch;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.agent.scanner.plugins.PluginConstants;
import com.sun.netstorage.mgmt.agent.scanner.plugins.PluginUtils;
import com.sun.netstorage.mgmt.util.WWNutil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 *
 * Plugin to discover Generic Fibre Channel SAN Switch.
 *
 */
public class IBFABSwitchPlugin extends AIBasePlugIn {
    // Class Variable
    protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.hba");
    /**
     * Property names handed to getInstanceOf when a switch instance is made;
     * gatherSwitchInformation sets each of these twelve names before adding the instance to the
     * report.
     */
    private static final String[] SANSwitch = {	"CreationClassName",
                                                "Name",
                                                "ElementName",
                                                "SwitchVendor",
                                                "SwitchModel",
                                                "SwitchIPAddress",
                                                "SerialNumber",
                                                "UniqueIdentifier",
                                                "FabricIdentifier",
                                                "FirmwareRev",
                                                "PortSpeed",
                                                "Dedicated" };
    /**
     * Property names for the fabric instance built by createFabric, which sets all four of them,
     * ElementName included.
     */
    private static final String[] Fabric = {"CreationClassName",
                                            "Name",
                                            "NameFormat",
                                            "ElementName"};
    /**
     * Property names for the zone instance built by createZone; InstanceID and ElementName come
     * from the zone agent's Zone instance, Active from its boolean property.
     */
    private static final String[] Zone = {"InstanceID",
                                          "ElementName",
                                          "Active"};
    /**
     * Property names for each FC port built by createFCPorts; SystemName and DeviceID are the two
     * that vary between ports.
     */
    private static final String[] FabricFCPort = {"SystemCreationClassName",
                                                  "CreationClassName",
                                                  "SystemName",
                                                  "DeviceID"};

    // Instances to filter from the scan report.
    private static final String[]  RequiredFabricInstances =   {"Sun_NWS_IBFAB_CollectedMSEs",
                                                                "Sun_NWS_IBFAB_ComputerSystemPackage",
                                                                "Sun_NWS_IBFAB_PhysicalPackage",
                                                                "Sun_NWS_IBFAB_Switch",
                                                                "Sun_NWS_IBFAB_Component",
                                                                "Sun_NWS_IBFAB_LogicalNetwork",
                                                                "Sun_NWS_IBFAB_InLogicalNetwork",
                                                                "Sun_NWS_IBFAB_ProtocolEndpoint",
                                                                "Sun_NWS_IBFAB_DeviceSAPImplementation",
                                                                "Sun_NWS_IBFAB_FCPort",
                                                                "Sun_NWS_IBFAB_Fabric",
                                                                "Sun_NWS_IBFAB_SystemDevice",
                                                                "Sun_NWS_IBFAB_PackageInConnector",
                                                                "Sun_NWS_IBFAB_PhysicalConnector",
                                                                "Sun_NWS_IBFAB_Realizes",
                                                                "Sun_NWS_IBFAB_ActiveConnection"};

    /**
     * Class names kept by PluginUtils.filterInstances from the zone agent's report;
     * gatherZoneInformation walks from the fabric through the active zone set, zone set members,
     * zones and zone members down to FC ports.
     */
    private static final String[]  RequiredZoneInstances =     {"Sun_NSM_OOBFAB_Fabric",
                                                                "Sun_NSM_OOBFAB_ZoneSet",
                                                                "Sun_NSM_OOBFAB_ActiveZoneSet",
                                                                "Sun_NSM_OOBFAB_ZoneSetMember",
                                                                "Sun_NSM_OOBFAB_Zone",
                                                                "Sun_NSM_OOBFAB_ZoneMember",
                                                                "Sun_NSM_OOBFAB_FCPort"};

    // Properties
    private String strAgentUrl = "";
    // Variables used to query the ARPS Agent.
    private String strAgentClass = "";
    /**
     * strAgentClass and strAgentQuery are assigned only inside getARPSConfiguration's non-empty
     * branch, so they stay empty strings when no StorEdge_RM_AgentConnection instance was
     * configured.
     */
    private String strAgentQuery = "";
    /**
     * Base URL from the connection instance; strAgentUrl is this value with "/fcgi-bin/" appended,
     * and both agent clients use that result.
     */
    private String strFullURL = "";
    /**
     * Connection protocol read once in getARPSConfiguration and reused for both the fabric query
     * client and the zone query client.
     */
    private String strConnectionProtocol = "";
    /**
     * Replaced by "NotUsed" in getARPSConfiguration and then by the configured Username when one
     * is present and not null.
     */
    private String strUsername = "";
    /**
     * Same defaulting as strUsername: "NotUsed" unless the connection instance carries a non-null
     * Password.
     */
    private String strPassword = "";
    /**
     * Set to the FabricIdentifier of the matching switch in gatherSwitchInformation and passed as
     * the SystemName of the switch's own FC ports.
     */
    private String strName = "";
    /**
     * IP address taken from the chosen switch parameter instance; gatherSwitchInformation compares
     * it exactly, case and all, with each switch's IP from the report.
     */
    private String strIPAddress = "";

    // Switch configuration parameters.
    private CIMValue cvIPAddrs = null;
    /**
     * CIMValue wrappers around the vectors below; they stay null until getSwitchConfiguration
     * succeeds, and gatherZoneInformation places them in the fabric descriptor it sends to the
     * zone agent.
     */
    private CIMValue cvLogins = null;
    private CIMValue cvPasswords = null;
    /**
     * Each successful getSwitchConfiguration call appends one element to each of these three
     * vectors, so the three stay the same length and index i belongs to the same switch in each.
     */
    private Vector vIPAddrs = new Vector();
    private Vector vLogins = new Vector();
    private Vector vPasswords = new Vector();
    /**
     * Raw ipAddr, login and password strings read from the most recently matched parameter
     * instance before they are appended to the vectors.
     */
    private String strIPAddrs = "";
    private String strLogins = "";
    private String strPasswords = "";
    /**
     * Vendor flags set from the class name of the parameter instance; they choose model resolution
     * in gatherSwitchInformation and the zone agent class and namespace in gatherZoneInformation.
     */
    private boolean blnQLogic = false;
    private boolean blnMcData = false;
    private boolean blnBrocade = false;
    private boolean blnSun = false;
    /**
     * Reset at the start of gatherRawData and set by gatherSwitchInformation when a switch IP
     * matches; the zone scan runs only while it is true.
     */
    private boolean blnIPAddressEqual = false;
    /**
     * While false, gatherSwitchInformation returns right after the first switch whose IP matches;
     * while true, it keeps walking the remaining switches.
     */
    private boolean blnSwitchDiscoveryEnabled = false;

    /**
     * Name property of the target instance, set first in gatherRawData so the trace in
     * getARPSConfiguration can show it; gatherSwitchInformation and gatherZoneInformation declare
     * a local of the same name that hides this field.
     */
    private String strSystemName = "";
    /**
     * Physical package Name of the matched switch; createFabric uses it as the fabric ElementName,
     * and falls back to the fabric name when it is still empty.
     */
    private String strUserDefinedSwitchName = "";
    /**
     * Resolved switch model; gatherZoneInformation uppercases it and uses it as the key that picks
     * the zone agent namespace for two of the vendor flags.
     */
    private String strSwitchModelForZoning = "";
    // Created FC port instances keyed by device ID.
    private HashMap hmFcPortInstMap =null;

    /**
     * Maps a local switch port DeviceID to the FC port instance of the remote port it is connected
     * to; gatherFabricInformation rebuilds it and gatherZoneInformation reads it.
     */
    private HashMap m_hmSwitchPortsConnectedToDistantPorts = null;
    /**
     * Maps a local switch port DeviceID to the FC port instance linked to the fabric, so a zone
     * can also be tied to the local side of a connection.
     */
    private HashMap m_hmSwitchPortsCIMInstances = null;


    /**
     * Returns ATResultWithArgs.InvalidValue for IPAddress instead of throwing when
     * super.getRawDataCount() is 0 after the switch phase. Configuration and fabric-query failures
     * are thrown as ESMException. Fabric and zone failures are only traced as warnings, and the
     * method still returns SUCCESS with whatever instances were already added.
     */
    protected ESMResult gatherRawData()
            throws ESMException  {
        Enumeration enumInst = null;
        // Object path of the agent class whose instances the fabric query asks for; the client
        // receives it along with the namespace below.
        CIMObjectPath instanceAgentOP = null;
        CIMInstance instanceSwitch = null;

        // Initialize some variables.
        blnIPAddressEqual = false;

        // Set the SystemName for all the instances to be created.
        strSystemName = (String)mESMOMUtil.getValueFromInstance(mTargetInstance,
                                                                "Name",
                                                                true,
                                                                true).getValue();

        // Create the object path of the agent class to query.
        instanceAgentOP = mESMOMUtil.generateObjectPath("Sun_NWS_IBFAB_Agent", null);
        // Namespace argument for the fabric query client; the zone query in gatherZoneInformation
        // uses a namespace chosen by vendor instead.
        String strQueryNamespace = "ibfabagent";

        // Get the URL of the ARPS Server.
        getARPSConfiguration();

        // Get the IP Address, login and password of the switch being scanned.
        boolean blnSwitchScanInfoAvail = false;
        // getSwitchConfiguration must run before the client is built, because it fills
        // strIPAddress, which the switch phase compares against, and the credential values sent
        // later with the zone query.
        blnSwitchScanInfoAvail = getSwitchConfiguration();
        if (blnSwitchScanInfoAvail == false) {
            // A false result means no switch parameter instance supplied all three values, or
            // reading one of them failed; the scan stops here with CONFIGURATION_MISSING.
            ESMException failedGetSwitchConfiguration = new ESMException(ATResult.CONFIGURATION_MISSING);
            // strAgentUrl is already set at this point by getARPSConfiguration, so the message
            // names the agent that was to be queried.
            failedGetSwitchConfiguration.addDebugMessage(
                    "Failed to get Switch Configuration Information for: " + strAgentUrl);
            throw failedGetSwitchConfiguration;
        }

        // Create the ARPSAutoClient Object.
        super.traceStatement("Creating the ARPS Auto Client", Level.FINE);
        // The client takes the URL, protocol and credentials set by getARPSConfiguration; without
        // a connection instance these are still their empty defaults.
        ARPSAutoClient WBEMClient = new ARPSAutoClient(super.getJobID(),
                                                       strAgentUrl,
                                                       "\\root\\esmv2",
                                                       strConnectionProtocol,
                                                       strUsername,
                                                       strPassword,
                                                       instanceAgentOP,
                                                       strQueryNamespace);

        // Execute the query.
        super.traceStatement("Querying for Switch/Fabric Information", Level.FINE);
        // The query selects every instance of the agent class; the switch, fabric and port data
        // are read from the report the client returns afterwards.
        ESMResult aQuickScanResult =
                WBEMClient.quickScanResult(strAgentQuery);

        // If result != Success, i.e. == Fail throw an ESM Exception.
        if (aQuickScanResult.getSeverity() == 'F') {
            // Only severity 'F' counts as failure; any other severity goes on to read the report.
            ESMException FailedQueryScan = new ESMException(aQuickScanResult);
            FailedQueryScan.addDebugMessage("Failed to get Switch/Fabric Information for: " + strAgentUrl);
            throw FailedQueryScan;
        }

        // Get the report.
        enumInst = WBEMClient.getReport();
        // The report is turned into a map from class name to an ArrayList of instances, keeping
        // only the classes named in RequiredFabricInstances.
        HashMap mapInstancesByClassIn = new HashMap();
        HashMap mapInstancesByClassOut = null;

        // Filter and map instances.
        mapInstancesByClassOut = PluginUtils.filterInstances(enumInst, RequiredFabricInstances);

        // Gather the Switch Information
        String str = "";
        // Despite its name, instanceSwitch holds what gatherSwitchInformation returns: the agent's
        // fabric instance whose Name equals the matched switch's identifier, or null.
        // gatherFabricInformation and gatherZoneInformation read this instance's
        // CreationClassName, Name and NameFormat.
        instanceSwitch = gatherSwitchInformation(mapInstancesByClassOut);

        // A count of 0 after the switch phase is reported as an IP mismatch, as the trace text
        // says, and returned as a result rather than an exception.
        if (super.getRawDataCount() == 0) {
            str = "IP Address Parameter: " +
                  strIPAddress +
                  " not equal to Switch IP Address!";
            super.traceStatement(str, Level.INFO);
            return new ATResultWithArgs.InvalidValue("IPAddress",strIPAddress);
        }

        CIMInstance instanceFabric = null;
        // The fabric phase needs the agent fabric instance; when gatherSwitchInformation found
        // none, only the switch and its ports are reported.
        if (instanceSwitch != null) {
            try {
                // Gather the Switch's fabric information creating instance(s) for StorEdge_RM_Fabric
                // and FCPort and the associations between them.
                instanceFabric = gatherFabricInformation(mapInstancesByClassOut, instanceSwitch);

                // Scan and gather information for all zone's in this Fabric
                if (instanceFabric != null && blnSwitchScanInfoAvail == true && blnIPAddressEqual == true) {
                    // The zone scan has its own try so that a zone failure is traced as "Zone Scan
                    // Failed!" and does not also show up as a fabric failure; fabric instances
                    // already added stay in the report.
                    try {
                        // blnSwitchScanInfoAvail is always true here, because the false case threw
                        // above, so the gate comes down to a created fabric and an IP match.
                        gatherZoneInformation(instanceSwitch, instanceFabric);

                    } catch (ESMException e) {
                        super.traceESMException(e, Level.WARNING, "Zone Scan Failed!");
                    }
                }
            } catch (ESMException e) {
                // Errors from gatherFabricInformation, and zone errors raised outside the inner
                // try, end up here as warnings, so the method still returns SUCCESS.
                super.traceESMException(e, Level.WARNING, "Fabric Scan Failed!");
            }
        }

        // SUCCESS is returned even when a fabric or zone warning was traced above.
        return ESMResult.SUCCESS;
    }

    /**
     * supportScanForImpl
     *
     * @return ESMResult
     * @throws ESMException
     */
    protected ESMResult supportScanForImpl() throws ESMException {
        // Returns UNDETERMINED unconditionally, without looking at the target.
        return ATResult.UNDETERMINED;
    }

    // ARPS
    private void getARPSConfiguration() throws ESMException {
        // Get the ARPS Namespace and Connection Type
        CIMInstance[] cimArpsInst =
                super.getNamedScanConfiguration("StorEdge_RM_AgentConnection", true);
        // Nothing is configured when no connection instance was passed.
        if (cimArpsInst.length != 0) {
            // Only the first connection instance is read. Any CIMValueMissingException raised
            // while reading it is given a debug message and rethrown; gatherRawData does not catch
            // it, so the scan stops.
            try {
              // get the fully qualified url
              this.strFullURL = (String) mESMOMUtil.getValueFromInstance(cimArpsInst[0],
                                                                         "FullURL",
                                                                         true,
                                                                         true).getValue();
              // get the default connection protocol
              this.strConnectionProtocol = (String) mESMOMUtil.getValueFromInstance(cimArpsInst[0],
                                                                                    "ConnectionProtocol",
                                                                                    true,
                                                                                    true).getValue();
              // collect the provided username/password
              this.strUsername = "NotUsed";
              // Both credentials default to "NotUsed" and are replaced only when the optional
              // properties, read with both flags false, are non-null and not null-valued.
              this.strPassword = "NotUsed";
              CIMValue cv_Username = null;
              cv_Username = mESMOMUtil.getValueFromInstance(cimArpsInst[0],
                                                             "Username",
                                                             false,
                                                             false);
              // Both the missing-property case (null CIMValue) and a property present with a null
              // value keep the "NotUsed" default.
              if ((cv_Username != null) && (!cv_Username.isNullValue())) {
                  this.strUsername = (String) cv_Username.getValue();
              }
              CIMValue cv_Password = null;
              cv_Password = mESMOMUtil.getValueFromInstance(cimArpsInst[0],
                                                             "Password",
                                                             false,
                                                             false);
              if ((cv_Password != null) && (!cv_Password.isNullValue())) {
                  this.strPassword = (String) cv_Password.getValue();
              }
              // Build the agent URL.
              this.strAgentUrl = this.strFullURL + "/fcgi-bin/";
              // The agent class is fixed and matches the object path gatherRawData builds, so the
              // query and the object path name the same class.
              this.strAgentClass = "Sun_NWS_IBFAB_Agent";
              // For example, this yields "SELECT * FROM Sun_NWS_IBFAB_Agent", an unfiltered query,
              // because switch selection happens later by IP address.
              this.strAgentQuery = "SELECT * FROM " + strAgentClass;

              // The agent summary is built only when info tracing is enabled, so the string
              // building costs nothing otherwise; credentials are not part of it.
              if (mTracer.isInfo()) {
                  StringBuffer strbuf = new StringBuffer();
                  strbuf.append("AgentClass");
                  strbuf.append(":\t");
                  strbuf.append(this.strAgentClass);
                  strbuf.append("\n");
                  strbuf.append("AgentQuery");
                  strbuf.append(":\t");
                  strbuf.append(this.strAgentQuery);
                  strbuf.append("\n");
                  strbuf.append("AgentURL");
                  strbuf.append(":\t");
                  strbuf.append(this.strAgentUrl);
                  strbuf.append("\n");
                  strbuf.append("AgentHostname");
                  strbuf.append(":\t");
                  strbuf.append(this.strSystemName);
                  strbuf.append("\n");
                  mTracer.infoESM(this, strbuf.toString());
              }
            } catch (CIMValueMissingException e) {
                e.addDebugMessage("IBFABSwitchPlugin.getConfiguration() - Unable to get ARPS Configuration.");
                throw e;
            }
        }
    }

    /**
     * Returns true after the first parameter instance, in scan configuration order, that yields
     * all three values. Those values are appended to the vectors, wrapped as CIMValues and copied
     * into strIPAddress. A CIMValueMissingException while reading is traced as a warning and
     * turned into false, so gatherRawData reports CONFIGURATION_MISSING instead of the read error.
     */
    private boolean getSwitchConfiguration()
        throws ESMException {
        // A null configuration name is passed, so the class of each returned instance decides what
        // it is used for.
        String strConfigurationName = null;

        // Get the Switch Namespace and Connection Type
        CIMInstance[] cimSwitchInst = super.getNamedScanConfiguration(strConfigurationName, true);
        try {
            // Instances of classes not named below set no flag and leave the ipAddr, login and
            // password fields as they were.
            for (int i = 0; i < cimSwitchInst.length; i++) {
                // Class names are compared ignoring case, so a different capitalisation from the
                // configuration source still matches.
                String temp = cimSwitchInst[i].getClassName();
                // Brocade Switch
                if (("StorEdge_RM_OOBFABSwitchBrocadeParameter").equalsIgnoreCase(temp)) {
                    // Each of the four vendor blocks reads the same three properties and differs
                    // only in the flag it sets; the flag later selects the zone agent.
                    this.blnBrocade = true;
                    this.strIPAddrs = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "ipAddr", true, true).getValue();
                    this.strLogins = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "login", true, true).getValue();
                    this.strPasswords = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "password", true, true).getValue();
                }
                // McData Switch
                if (("StorEdge_RM_OOBFABSwitchMcDataParameter").equalsIgnoreCase(temp)) {
                    // Same reads as the block above, but this one sets the second vendor flag,
                    // which gatherZoneInformation checks second.
                    this.blnMcData = true;
                    this.strIPAddrs = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "ipAddr", true, true).getValue();
                    this.strLogins = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "login", true, true).getValue();
                    this.strPasswords = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "password", true, true).getValue();
                }
                // QLogic Switch
                if (("StorEdge_RM_OOBFABSwitchQLogicParameter").equalsIgnoreCase(temp)) {
                    // This flag, like the next one, makes gatherZoneInformation look up its
                    // namespace by switch model instead of using a fixed name.
                    this.blnQLogic = true;
                    this.strIPAddrs = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "ipAddr", true, true).getValue();
                    this.strLogins = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "login", true, true).getValue();
                    this.strPasswords = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "password", true, true).getValue();
                }
                // Sun Switch - Along with QLogic Fabrics
                if (("StorEdge_RM_OOBFABSwitchSunParameter").equalsIgnoreCase(temp)) {
                    // The fourth flag uses the same agent class and model lookup as the third in
                    // gatherZoneInformation, but is checked after it.
                    this.blnSun = true;
                    this.strIPAddrs = (String)mESMOMUtil.getValueFromInstance(
                        cimSwitchInst[i], "ipAddr", true, true).getValue();
                    this.strLogins = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "login", true, true).getValue();
                    this.strPasswords = (String)mESMOMUtil.getValueFromInstance(
                            cimSwitchInst[i], "password", true, true).getValue();
                }

                // The check runs after every instance in the loop, so the method returns at the
                // first instance that completes the three values and ignores later ones.
                if ((this.strIPAddrs != "") && (this.strLogins != "") && (this.strPasswords != "")) {
                    this.vIPAddrs.add(this.strIPAddrs);
                    this.vLogins.add(this.strLogins);
                    this.vPasswords.add(this.strPasswords);

                    // New CIMValues are built from the whole vectors, so they carry every entry
                    // appended so far.
                    this.cvIPAddrs = new CIMValue(vIPAddrs);
                    this.cvLogins = new CIMValue(vLogins);
                    this.cvPasswords = new CIMValue(vPasswords);

                    // The last matched ipAddr is what gatherSwitchInformation compares each
                    // switch's address against.
                    this.strIPAddress = this.strIPAddrs;
                    return true;
                }
            }
            // Reached when no instance completed the three values, including when the
            // configuration array is empty.
            return false;
        } catch (CIMValueMissingException e) {
            super.traceESMException(e, Level.WARNING, 
					"IBFABSwitchPlugin.getSwitchConfiguration() - Unable to get Switch Configuration\n");
            // Read failures are reported to the caller as false instead of being rethrown.
            return false;
        }
    }

    /**
     * Walks the agent's switches. For the switch whose IP equals strIPAddress it follows the
     * package associations to fill name, vendor, model and firmware, follows CollectedMSEs to find
     * its fabric, and adds a vendor-specific switch instance. It then follows SystemDevice to
     * create and link that switch's FC ports. It returns the agent fabric instance whose Name
     * equals the switch's identifier, or null.
     */
    private CIMInstance gatherSwitchInformation(HashMap map) throws ESMException {
        String Name = "";
        String NameFormat = "";
        String SwitchVendor = "";
        String SwitchModel = "";
        String SwitchIPAddress = "";
        String SerialNumber = "";
        String UniqueIdentifier = "";
        String FabricIdentifier = "";
        String strRevision = "";
        String strSpeed = "";

        String strVbox = "";
        String strModelNumber = "";
        String strSystemName = "";

        String strPartNumber = "";
        String strSKU = "";
        String strOtherIdInfo = "";
        String strCurrentState = "";
        String strDescription = "";
        String temp = "";
        String Member = "";
        String GroupComponent = "";
        String PartComponent = "";
        String strAntecedentAnswer = "";
        String strDependentAnswer = "";
        String strTempSwitch = "";
        CIMValue cvIdDescription = null;
        CIMValue cvOtherIdInfo = null;
        CIMInstance SwitchFabric = null;
        CIMInstance fabricInstance = null;
        CIMInstance switchInstance = null;
        CIMInstance fcPortInstance = null;
        // -1 means no "IP" entry was found; it is reset for each switch so an earlier switch's
        // index is not reused.
        int intPosition = -1;
        // Shared by every matching switch in this call, so a DeviceID already seen for one switch
        // is not created again for another.
        HashSet hsfcPortInstNameSet = new HashSet(32);

        // Process Switch Information
        if (map != null) {
          // Enumerate over each switch of this switch brand.
          ArrayList arraySwitches = (ArrayList) map.get("Sun_NWS_IBFAB_Switch");
          // Each list element is a raw agent switch instance; the loop stops early after the first
          // IP match unless blnSwitchDiscoveryEnabled is true.
          for (int i=0; i < arraySwitches.size(); i++) {
            // set the current switch.
            CIMInstance currentSwitch = (CIMInstance) arraySwitches.get(i);
            // Association references are compared with this object path string after their first
            // 14 characters are replaced by a double quote, the same transform used throughout
            // this file.
            strTempSwitch = currentSwitch.getObjectPath().toString();
            intPosition = -1;
            // Cleared for each switch so an address read for an earlier switch cannot match
            // strIPAddress for this one.
            SwitchIPAddress = "";
            // Name
            String strName = (String) mESMOMUtil.getValueFromInstance(currentSwitch,
                                                                      "Name",
                                                                      true,
                                                                      true).getValue();
            // A name in WWN form is uppercased so it compares equal to other uppercased WWNs
            // whatever case the agent used; any other name is kept as is.
            if (WWNutil.isWWNString(strName)){
              UniqueIdentifier = strName.toUpperCase();
            } else {
              UniqueIdentifier = strName;
            }

            // Loop through and retrieve the IP information
            cvIdDescription = mESMOMUtil.getValueFromInstance(
                    currentSwitch,
                    "IdentifyingDescriptions",
                    true,
                    false);
            if (cvIdDescription.isArrayValue()) {
                Vector vDescriptions = (Vector) cvIdDescription.getValue();
                for (int j=0;j<vDescriptions.size();j++) {
                    if (0 == ((vDescriptions.get(j)).toString().compareTo("IP"))) {
                        // intPosition is reset for each switch, so a switch without an "IP" entry
                        // reads no IP address.
                        intPosition = j;
                        break;
                    }
                }
            }
            // With no "IP" entry, SwitchIPAddress stays empty and matches only if strIPAddress is
            // itself empty.
            if (0 <= intPosition) {
                cvOtherIdInfo = mESMOMUtil.getValueFromInstance(
                        currentSwitch,
                        "OtherIdentifyingInfo",
                        true,
                        false);
                // A non-array OtherIdentifyingInfo is skipped and leaves the address empty.
                if (cvOtherIdInfo.isArrayValue()) {
                    Vector vOtherIdInfo = (Vector) cvOtherIdInfo.getValue();
                    // An OtherIdentifyingInfo too short for the IP index leaves SwitchIPAddress
                    // empty.
                    if (intPosition < vOtherIdInfo.size()) {
                        SwitchIPAddress = (vOtherIdInfo.get(intPosition)).toString();
                    }
                }
            }

            // Make sure that this switch is the correct one to be discovered. This is based
            // on the IP Address.
            if (0 == this.strIPAddress.compareTo(SwitchIPAddress)) {
              // Set the boolean that the strIPAddress for the Agent is equal to the one passed in.
              blnIPAddressEqual = true;
              // Retrieve information about this Switch
              // Get the Package that represents this Switch.
              ArrayList arrSwitchPackages = (ArrayList)map.get("Sun_NWS_IBFAB_ComputerSystemPackage");
              // A package belongs to this switch when its transformed Dependent equals the switch
              // path; the break after the first match means only one package is used, even when
              // its physical package is not found.
              for (int j=0; j < arrSwitchPackages.size(); j++) {
                // Get the next Switch Package.
                CIMInstance SwitchPackage = (CIMInstance) arrSwitchPackages.get(j);
                // Get the Dependent of this package.
                temp = (((mESMOMUtil.getValueFromInstance(SwitchPackage,
                                                         "Dependent",
                                                         true,
                                                         true).getValue()).
                                toString()));
                // Verify that the Dependent Object Path equals the Switch.
                if (0 == (("\"" + temp.substring(14)).compareTo(strTempSwitch))) {
                  // Get the Antecedent of this package that will Physical Package
                  temp = (((mESMOMUtil.getValueFromInstance(SwitchPackage,
                                                              "Antecedent",
                                                              true,
                                                              true).getValue()
                               ).toString()));
                  // The transformed Antecedent is the object path string of the physical package
                  // that carries the vendor data.
                  String strTempPhysicalPackage = "\"" + temp.substring(14);
                  // Get the Physical Package Instances
                  ArrayList arrSwitchPhysicalPackage = (ArrayList)map.get("Sun_NWS_IBFAB_PhysicalPackage");
                  // The physical package is found by comparing full object path strings.
                  for (int k=0; k < arrSwitchPhysicalPackage.size(); k++) {
                      // Get the next Switch Physical Package Instance
                      CIMInstance SwitchPhysicalPackage = (CIMInstance) arrSwitchPhysicalPackage.get(k);
                      // Get the ObjectPath and see if it equals the target physical package.
                      String strTempSwitchPhysicalPackage =
                        (SwitchPhysicalPackage.getObjectPath()).toString();
                      // Only the first physical package with this path is read, because of the
                      // break below.
                      if (0 == (strTempSwitchPhysicalPackage.compareTo(strTempPhysicalPackage))) {
                          // Found the Switch Physical Package Information
                          // Name
                          strVbox = (String) mESMOMUtil.getValueFromInstance(SwitchPhysicalPackage,
                                                                               "Name",
                                                                               true,
                                                                               true).getValue();
                          // The package Name becomes the switch ElementName and, through
                          // strUserDefinedSwitchName, the fabric ElementName.
                          Name = strVbox;
                          // SwitchVendor
                          strSystemName = PluginConstants.resolveSwitchVendor(((String) mESMOMUtil.getValueFromInstance(
                                                   SwitchPhysicalPackage,
                                                   "Manufacturer",
                                                   true,
                                                   true).getValue()));
                          // The manufacturer string is normalised by
                          // PluginConstants.resolveSwitchVendor; the vendor branches below match
                          // on the result.
                          SwitchVendor = strSystemName;

                          // SwitchModel
                          strPartNumber = (String) mESMOMUtil.getValueFromInstance(SwitchPhysicalPackage,
                                                                                     "Model",
                                                                                     true,
                                                                                     true).getValue();

                          // The raw package model is used unless the first vendor flag asks for
                          // resolveBrocadeModel to map it.
                          SwitchModel = strPartNumber;
                          // If the switch is a Brocade Model Switch a specific number
                          // is returned
                          if (blnBrocade) {
                            // Only the vendor flag from getSwitchConfiguration triggers the model
                            // mapping, not the vendor found in the report.
                            SwitchModel = PluginConstants.resolveBrocadeModel(SwitchModel);
                          }

                          // FirmwareRev
                          strRevision = (String) mESMOMUtil.getValueFromInstance(SwitchPhysicalPackage,
                                                                                 "Version",
                                                                                 true,
                                                                                 true).getValue();

                          // Save the Model Number as the Switch Name
                          this.strSwitchModelForZoning = SwitchModel;
                          // Save the Name as the Element name instead a Property.
                          this.strUserDefinedSwitchName = Name;
                          // Ends the physical package search once the data is copied.
                          break;
                      }
                  }
                  // Ends the package search after the first package that matches the switch,
                  // whether or not its physical package was found.
                  break;
                }
              }

              // Get the Fabric this Switch is a member of and determine that Fabric name.
              ArrayList arraySwitchCollectedMSEs = (ArrayList)map.get("Sun_NWS_IBFAB_CollectedMSEs");
              // The CollectedMSEs whose transformed Member equals the switch path names the fabric
              // collection that holds this switch.
              for (int l=0; l < arraySwitchCollectedMSEs.size(); l++) {
                // Set switchCollectedMSEs to the correct Switch. We are looking for the Member (CIM_Switch)
                // that equals the current Switch.
                CIMInstance switchCollectedMSEs = (CIMInstance) arraySwitchCollectedMSEs.get(l);
                // Retrieve the Member of this instance.
                temp = (((mESMOMUtil.getValueFromInstance(
                                 switchCollectedMSEs,
                                 "Member",
                                 true,
                                 true).getValue()).toString()));
                          // Determine if this points to the correct switch being discovered.
                if (0 == (("\"" + temp.substring(14)).compareTo(strTempSwitch))) {
                  // Retrieve the Collection where this Switch is a member.
                  temp = (((mESMOMUtil.getValueFromInstance(
                                 switchCollectedMSEs,
                                 "Collection",
                                 true,
                                 true).getValue()
                            ).toString()));
                  // Transformed Collection reference, compared next with each fabric's full object
                  // path.
                  String strTempSwitchFabric = "\"" + temp.substring(14);

                  // Return the information for the Fabric.
                  ArrayList arrSwitchFabric = (ArrayList)map.get("Sun_NWS_IBFAB_Fabric");
                  // Scans the agent fabrics for the one the collection points to; SwitchFabric
                  // keeps the last instance examined.
                  for (int m=0; m < arrSwitchFabric.size(); m++) {
                    // Get the next Fabric instance.
                    SwitchFabric = (CIMInstance) arrSwitchFabric.get(m);
                    // Determine if this is the Fabric being used as the collection.
                    if (0 == (strTempSwitchFabric.compareTo(SwitchFabric.getObjectPath().toString()))) {
                        // Set the Name of the Fabric.
                        strVbox = (String) mESMOMUtil.getValueFromInstance(
                                    SwitchFabric,
                                    "Name",
                                    true,
                                    true).getValue();
                        // The fabric Name is uppercased when it is a WWN, so it can be compared
                        // with the uppercased switch identifier below.
                        if (WWNutil.isWWNString(strVbox)) {
                            FabricIdentifier = strVbox.toUpperCase();
                        } else {
                            FabricIdentifier = strVbox;
                        }
                        // Stops at the first fabric whose path matches.
                        break;
                    }
                  }
                  // Only the first CollectedMSEs naming this switch is used to find its fabric.
                  break;
                }
              }

              // Determine if the Fabric is the dedicated one for this Switch or if this is an
              // enterprise type switch with multiple Fabrics, hence, need to know ahead of time which Fabric.
              if (0 == (FabricIdentifier.compareTo(UniqueIdentifier))) {
                  // Returned only when the fabric name equals the switch identifier. For example,
                  // switch Name "ABC" and fabric Name "ABC" return that fabric; a fabric named
                  // "XYZ" leaves the result null.
                  fabricInstance = SwitchFabric;
              }

              // The switch instance is built only when vendor, model and identifier were filled
              // from the package walk above.
              if (("" != SwitchVendor) && ("" != SwitchModel) && ("" != UniqueIdentifier)) {
                  // These two values feed CreationClassName and the short vendor tag inside the
                  // generated Name.
                  String createSwitchForThisVendor = "";
                  String SwitchVendorFormatted = "";

                  // Get the Instance that corresponds to the correct vendor.
                  if (SwitchVendor.toLowerCase().indexOf(("Brocade").toLowerCase()) > -1) {
                      switchInstance = getInstanceOf("StorEdge_RM_BrocadeSwitch", SANSwitch);
                      createSwitchForThisVendor = "StorEdge_RM_BrocadeSwitch";
                      SwitchVendorFormatted = "Brocade";
                  } else if (SwitchVendor.toLowerCase().indexOf(("McDATA").toLowerCase()) > -1) {
                      switchInstance = getInstanceOf("StorEdge_RM_McDataSwitch", SANSwitch);
                      createSwitchForThisVendor = "StorEdge_RM_McDataSwitch";
                      SwitchVendorFormatted = "McDATA";
                  } else if (SwitchVendor.toLowerCase().indexOf(("QLogic").toLowerCase()) > -1 &&
                      (-1 == SwitchModel.toLowerCase().indexOf(("Sun").toLowerCase()))) {
                      switchInstance = getInstanceOf("StorEdge_RM_QLogicSwitch", SANSwitch);
                      createSwitchForThisVendor = "StorEdge_RM_QLogicSwitch";
                      // The third and fourth branches put the same short vendor tag into the
                      // switch Name.
                      SwitchVendorFormatted = "Sun";
                  } else if (SwitchVendor.toLowerCase().indexOf(("QLogic").toLowerCase()) > -1 &&
                            SwitchModel.toLowerCase().indexOf(("Sun").toLowerCase()) > -1) {
                      switchInstance = getInstanceOf("StorEdge_RM_SunSwitch", SANSwitch);
                      createSwitchForThisVendor = "StorEdge_RM_SunSwitch";
                      SwitchVendorFormatted = "Sun";
                      // Only this branch rewrites SwitchVendor, so the stored vendor differs from
                      // the manufacturer string read from the package.
                      SwitchVendor = "Sun";
                  } else {
                      switchInstance = getInstanceOf("StorEdge_RM_SANSwitch", SANSwitch);
                      createSwitchForThisVendor = "StorEdge_RM_SANSwitch";
                      SwitchVendorFormatted = "Unknown";
                  }

                  // Create the Name for this new Switch. This is  "1~fc-switch~" + vendor (short) + "~wwn~" + UniqueIdentifier
                  String createSwitchName = 
                	  "1~fc-switch~" + 
                	  SwitchVendorFormatted + 
                	  "~wwn~" + 
                	  UniqueIdentifier;

                  // Set properties for the new Switch.
                  switchInstance.setProperty("CreationClassName", new CIMValue(createSwitchForThisVendor));
                  // For example, tag "Unknown" and UniqueIdentifier "ABC" give the Name
                  // "1~fc-switch~Unknown~wwn~ABC".
                  switchInstance.setProperty("Name", new CIMValue(createSwitchName));
                  // FabricIdentifier stays empty when no CollectedMSEs led to a fabric for this
                  // switch.
                  switchInstance.setProperty("FabricIdentifier", new CIMValue(FabricIdentifier));
                  switchInstance.setProperty("FirmwareRev", new CIMValue(strRevision));
                  // PortSpeed and SerialNumber are written as empty strings, because this method
                  // reads no source for them.
                  switchInstance.setProperty("PortSpeed", new CIMValue(strSpeed));
                  switchInstance.setProperty("SerialNumber", new CIMValue(SerialNumber));
                  switchInstance.setProperty("SwitchIPAddress", new CIMValue(SwitchIPAddress));
                  switchInstance.setProperty("SwitchModel", new CIMValue(SwitchModel));
                  switchInstance.setProperty("SwitchVendor", new CIMValue(SwitchVendor));
                  switchInstance.setProperty("UniqueIdentifier", new CIMValue(UniqueIdentifier));
                  switchInstance.setProperty("ElementName", new CIMValue(Name));
                  // Dedicated comes from a shared constant, not from the agent report.
                  switchInstance.setProperty("Dedicated", new CIMValue(PluginConstants.VECTOR_DEDICATED_SWITCH));
                  // Traced before it is added, so the path and MOF in the log are those of the
                  // instance reported.
                  traceCreatedInstance(switchInstance);
                  // Add the instance
                  super.addReportInstance(switchInstance);
              }

              // Get the information about this Switch's Fc Ports.
              hmFcPortInstMap = new HashMap(16);

              // Set the current Fabric.
              this.strName = FabricIdentifier;

              // Find the Fc connection/ports for this Switch using the CIM_SystemDevice Associaiton.
              ArrayList arraySwitchDevices = (ArrayList) map.get("Sun_NWS_IBFAB_SystemDevice");
              // Hold the raw GroupComponent and PartComponent strings before the 14-character
              // transform.
              String temp1 = "";
              String temp2 = "";
              // SystemDevice associations tie the switch to its ports; only those whose
              // transformed GroupComponent equals the switch path are followed.
              for (int l=0; l < arraySwitchDevices.size(); l++) {
                  // Look for the SystemDevice whose GroupComponent is the current Switch.
                  CIMInstance switchDevice = (CIMInstance) arraySwitchDevices.get(l);
                  // Retrieve the GroupComponent (CIM_Switch) of this instance.
                  temp1 = (((mESMOMUtil.getValueFromInstance(
                                   switchDevice,
                                   "GroupComponent",
                                   true,
                                   true).getValue()).toString()));
                   // Determine if this points to the correct switch being discovered.
                  if (0 == (("\"" + temp1.substring(14)).compareTo(strTempSwitch))) {
                     // Retrieve the Part Component of this Instance.
                     temp2 = (((mESMOMUtil.getValueFromInstance(
                                      switchDevice,
                                      "PartComponent",
                                      true,
                                      true).getValue()
                                 ).toString()));
                     // Transformed PartComponent, compared with each FCPort object path to find
                     // the port instance itself.
                     String strTemp = "\"" + temp2.substring(14);
                     // Retrieve the FCPort Instance
                     ArrayList arrFcPorts = (ArrayList)map.get("Sun_NWS_IBFAB_FCPort");
                     // Finds the agent FCPort named by this SystemDevice.
                     for (int m=0; m < arrFcPorts.size(); m++) {
                       CIMInstance instFcPort = (CIMInstance) arrFcPorts.get(m);
                       if (0 == (instFcPort.getObjectPath().toString().compareTo(strTemp))) {
                           // Create each FC port of this Switch only once and associate it with the Switch.
                           String strDeviceID = (String) mESMOMUtil.getValueFromInstance(
                                   instFcPort,
                                   "DeviceID",
                                   true,
                                   true).getValue();
                           // WWN device IDs are uppercased so the duplicate check and the port map
                           // use the same key in every phase.
                           if (WWNutil.isWWNString(strDeviceID)) {
                             strDeviceID = strDeviceID.toUpperCase();
                           }

                           // HashSet.add returns false for a DeviceID already seen in this call,
                           // so each port is created once; the break below then ends the search
                           // for this SystemDevice.
                           if(hsfcPortInstNameSet.add(strDeviceID)){
                             if ("" != this.strName && "" != strDeviceID) {
                               // createFCPorts uses the fabric identifier as SystemName and
                               // returns the cached instance when hmFcPortInstMap already holds
                               // this DeviceID.
                               fcPortInstance = createFCPorts(this.strName, strDeviceID);
                               // The port is linked to the switch only when a switch instance was
                               // created above; switchInstance can still hold one made for an
                               // earlier matching switch.
                               if (null != switchInstance && null != fcPortInstance) {
                                 associateSwitchToFCPorts(switchInstance, fcPortInstance);
                               }
                             }
                             // Stops scanning FCPorts once the new port for this SystemDevice has
                             // been handled.
                             break;
                           }
                       }
                     }
                   }
              }
              // Unless switch discovery is enabled, stop after the first switch
              // with a matching IP address.
              if (!blnSwitchDiscoveryEnabled) {
                  // By default, discovery stops at the first matching switch and returns its
                  // fabric, so later switches are not compared.
                  return fabricInstance;
              }
            } else {
              // Print a trace statement that the current switch IP did not match first.
              super.traceStatement("IP Address Parameter: " + this.strIPAddress +
                  " not equal to Switch IP Address: " + SwitchIPAddress, Level.FINE);
            }
          }
        }
        // Reached after every switch was examined; returns the last fabric that matched a switch
        // identifier, or null.
        return fabricInstance;
    }

  /**
   * The instanceSwitch argument is the agent fabric from gatherSwitchInformation. Its Name,
   * uppercased when a WWN, becomes FabricIdentifier, and a fabric instance is created from it.
   * Using CollectedMSEs whose Collection is that fabric, it creates the ports of every switch and
   * links them to the fabric. For each agent port it also follows DeviceSAPImplementation,
   * ActiveConnection and ProtocolEndpoint to record the connected remote port.
   */
  private CIMInstance gatherFabricInformation(HashMap map, CIMInstance instanceSwitch) throws ESMException {
        String Name = "";
        String NameFormat = "";
        String SwitchVendor = "";
        String SwitchModel = "";
        String SwitchIPAddress = "";
        String SerialNumber = "";
        String UniqueIdentifier = "";
        String FabricIdentifier = "";
        String strRevision = "";
        String strSpeed = "";

        String strWWN = "";
        String strVbox = "";
        String strModelNumber = "";
        String strSystemName = "";

        String strPartNumber = "";
        String strSKU = "";
        String strOtherIdInfo = "";
        String strCurrentState = "";
        String strDescription = "";
        String Antecedent = "";
        String Dependent = "";
        String Member = "";
        String GroupComponent = "";
        String PartComponent = "";
        String strFcPortDeviceID = "";
        String strAntecedentAnswer = "";
        String strDependentAnswer = "";
        String strTempSwitch = ""; 
        String strTempSwitchFabric = "";
        String strTempFcPort = "";
        String strCollectedMseMember = "";
        CIMValue cvIdDescription = null;
        CIMValue cvOtherIdInfo = null;
        CIMInstance fabricInstance = null;
        CIMInstance fcPortInstance = null;
        CIMInstance switchCollectedMSEs = null;

        // Create a hashset to check that a FcPort hasn't been discovered.
        HashSet hsfcPortInstNameSet = new HashSet(256);
        // Keyed by Collection path, so only the first CollectedMSEs for a given collection is
        // processed; the inner loops already cover every switch and port, so later members of the
        // same fabric are not needed.
        HashSet hsCollectedMseCollection = new HashSet(256);
        // Prevents processing the same member twice, within the one collection that passes the
        // check above.
        HashSet hsCollectedMseMember = new HashSet(256);

        // Map to store the discovered Fc Port instances
        if (null == hmFcPortInstMap) {
            hmFcPortInstMap = new HashMap(256);
        }

        // Both maps are rebuilt on each call, so gatherZoneInformation sees only this call's
        // ports.
        m_hmSwitchPortsConnectedToDistantPorts = new HashMap();
        this.m_hmSwitchPortsCIMInstances = new HashMap();

        // There is only one Fabric per Switch.
        if (map != null && instanceSwitch != null) {
            // Switch holds the agent fabric instance; its path is what CollectedMSEs Collection
            // references are compared with.
            CIMInstance Switch = instanceSwitch;
            strTempSwitch = Switch.getObjectPath().toString();
            Name = (String) mESMOMUtil.getValueFromInstance(
                    Switch,
                    "CreationClassName",
                    true,
                    true).getValue();
            strVbox = (String) mESMOMUtil.getValueFromInstance(
                    Switch,
                    "Name",
                    true,
                    true).getValue();
            // Uppercasing WWN names keeps FabricIdentifier consistent with the identifiers used in
            // gatherSwitchInformation.
            if (WWNutil.isWWNString(strVbox)) {
                FabricIdentifier = strVbox.toUpperCase();
            } else {
                FabricIdentifier = strVbox;
            }
            // NameFormat is copied unchanged into the created fabric.
            NameFormat = (String) mESMOMUtil.getValueFromInstance(
                    Switch,
                    "NameFormat",
                    true,
                    true).getValue();

            // Create the CIM_Fabric here.
            if (("" != Name) && ("" != FabricIdentifier) && ("" != NameFormat)) {
                // The created fabric takes its ElementName from strUserDefinedSwitchName, which
                // gatherSwitchInformation set from the physical package Name.
                fabricInstance = createFabric(FabricIdentifier, NameFormat);
            }

            // Get the Fc Ports connected to or belonging to the fabric by using the
            // CollectedMSEs association and then get the Fc Ports with the connection
            // and discover those CIM_Fcport information as well. The following routine performs
            // the following:
            //
            // 1. Discover all CIM_FCport information for stand alone switche or director class switch
            // 2. Discover information about remote fc port by interrogating the active connections on this switch. This
            // information is used by Zone Information.

            // Get the Collection for this Fabric.
            ArrayList arrSwitchCollection = (ArrayList)map.get("Sun_NWS_IBFAB_CollectedMSEs");
            // Each CollectedMSEs is checked; only those whose transformed Collection equals the
            // fabric path go on to the port scan.
            for (int i=0; i < arrSwitchCollection.size(); i++) {
              switchCollectedMSEs = (CIMInstance) arrSwitchCollection.get(i);
              // Retrieve the Collection of this instance.
              strTempSwitchFabric = "\"" + (((mESMOMUtil.getValueFromInstance(
                                              switchCollectedMSEs,
                                              "Collection",
                                              true,
                                              true).getValue()).toString())).substring(14);
              // Only scan this collection if it was not being scanned before.
              if(hsCollectedMseCollection.add(strTempSwitchFabric))  {
                  // Determine if this Fabric points to the current Fabric.
                  if (0 == strTempSwitchFabric.compareTo(strTempSwitch)) {
                      // Retrieve the Member of this instance.
                      strCollectedMseMember = (((mESMOMUtil.getValueFromInstance(
                                      switchCollectedMSEs,
                                      "Member",
                                      true,
                                      true).getValue()).toString()));
                      String strCollectedMseMember2 = "\"" + strCollectedMseMember.substring(14);
                      // Within the one collection that passes, a member already handled is
                      // skipped.
                      if(hsCollectedMseMember.add(strCollectedMseMember2))  {
                          // Get all instances of FcSwitches.
                          ArrayList arraySwitches = (ArrayList)map.get("Sun_NWS_IBFAB_Switch");
                            // Loop through each of the switches and get the FcPorts for each of the Switches.
                            for (int j=0; j < arraySwitches.size(); j++) {
                                // Get the Switch and compare the systemName for this switch with the name
                                // of the CIM_FCPort for this switch.
                                Name = (String) mESMOMUtil.getValueFromInstance(
                                        (CIMInstance)arraySwitches.get(j),
                                        "Name",
                                        true,
                                        true).getValue();
                                // A switch identifier in WWN form is uppercased so it matches the
                                // port SystemName, which is uppercased the same way.
                                if (WWNutil.isWWNString(Name)) {
                                    UniqueIdentifier = Name.toUpperCase();
                                } else {
                                    UniqueIdentifier = Name;
                                }

                                // Loop through each Fc Port and Get the subnode information for this.
                                ArrayList arrayFCPorts = (ArrayList)map.get("Sun_NWS_IBFAB_FCPort");
                                // Every agent port is examined for every switch; ports of other
                                // switches skip the creation step but still go through the remote
                                // lookup below.
                                for (int k=0; k < arrayFCPorts.size(); k++) {
                                    CIMInstance FcPort = (CIMInstance) arrayFCPorts.get(k);
                                    // Get the Path Name of this CIMInstance which should be the instance directly
                                    // retrieved by the query
                                    strTempFcPort = FcPort.getObjectPath().toString();
                                    // Cleared per port, so for a port that does not belong to this
                                    // switch, the remote link below is recorded under an empty
                                    // DeviceID only if that empty key passes its checks.
                                    strFcPortDeviceID = "";

                                    String strFcPortSystemName = (String) mESMOMUtil.getValueFromInstance(
                                            FcPort,
                                            "SystemName",
                                            true,
                                            true).getValue();
                                    // SystemName is normalised before comparing it with the switch
                                    // identifier.
                                    if (WWNutil.isWWNString(strFcPortSystemName)) {
                                        strFcPortSystemName = strFcPortSystemName.toUpperCase();
                                    }

                                    // Create the fc port when it belongs to this switch.
                                    if (0 == strFcPortSystemName.compareTo(UniqueIdentifier)) {
                                        // DeviceID is the key for the duplicate check, for
                                        // createFCPorts and for both port maps.
                                        strFcPortDeviceID = (String) mESMOMUtil.getValueFromInstance(
                                                FcPort,
                                                "DeviceID",
                                                true,
                                                true).getValue();
                                        if (WWNutil.isWWNString(strFcPortDeviceID)) {
                                            strFcPortDeviceID = strFcPortDeviceID.toUpperCase();
                                        }
                                        // Skip fc ports that were already discovered.
                                        if(!hsfcPortInstNameSet.add(strFcPortDeviceID)) {
                                            // A port already created also skips its remote lookup,
                                            // so its remote link comes from the iteration that
                                            // first created it.
                                            continue;
                                        }
                                        // Create the Fc Port.
                                        if ("" != FabricIdentifier && "" != strFcPortDeviceID) {
                                          // The fabric identifier becomes the port's SystemName
                                          // unless hmFcPortInstMap already holds the DeviceID, in
                                          // which case the earlier instance is returned unchanged.
                                          fcPortInstance = createFCPorts(FabricIdentifier, strFcPortDeviceID);
                                          // The fabric link and the local port map entry are made
                                          // only when the fabric instance exists and createFCPorts
                                          // returned a port.
                                          if (null != fabricInstance && null != fcPortInstance) {
                                              // Create the association as indicated in the CIM ESM Model
                                              associateFabricToFCPorts(fabricInstance, fcPortInstance);
                                              // Also store each one of the switch ports.
                                              this.m_hmSwitchPortsCIMInstances.put(strFcPortDeviceID, fcPortInstance);
                                          }
                                        }
                                    }

                                    // The remote information of the connected ports is collected
                                    // for the zone information because the zone information will point to the remote
                                    // points of connection.
                                    // 1. Determine if the current CIM_FCPort is part of a DeviceSAP to access a Protocol EndPoint
                                    // 2. Determine if this same Protocol EndPoint is indeed the current CIM_FCPort being
                                    // discovered.
                                    // 3. Determine the remote end point of the protocol endpoint
                                    // 4. Create the CIM_FCPort of the remote connected port.
                                    // 5. Linking the remote port is deferred until the Zone information is discovered
                                    // and can be determined which Local CIM_FCPort is being used to create the zone information
                                    ArrayList arrayDeviceSAPImp = (ArrayList)map.get("Sun_NWS_IBFAB_DeviceSAPImplementation");
                                    // DeviceSAPImplementation ties a port, as Antecedent, to the
                                    // protocol endpoint it implements, as Dependent.
                                    for (int l=0; l < arrayDeviceSAPImp.size(); l++) {
                                      CIMInstance instDeviceSAPImplementation = (CIMInstance) arrayDeviceSAPImp.get(l);
                                      // Make sure this refers to the same fc port used as the antecedent.
                                      String aStrManagedElement =   ((mESMOMUtil.getValueFromInstance(
                                                                          instDeviceSAPImplementation,
                                                                          "Antecedent",
                                                                          true,
                                                                          true).getValue()
                                                                     ).toString());
                                      // If the System Devices match then
                                      // -get the link information for the remoteFcPort
                                      // -create a CIM_FCPort instance corresponding to the remoteFcPort information
                                      if (0 == (("\"" + aStrManagedElement.substring(14)).compareTo(strTempFcPort))) {

                                        // The Dependent is the local protocol endpoint whose
                                        // active connection leads to the remote side.
                                        String aStrEndPointDependent =  ((mESMOMUtil.getValueFromInstance(
                                                                              instDeviceSAPImplementation,
                                                                              "Dependent",
                                                                              true,
                                                                              true).getValue()
                                                                         ).toString());

                                        // Transformed endpoint path, compared next with each
                                        // ActiveConnection's Antecedent.
                                        String aStrEndPointDep = "\"" + aStrEndPointDependent.substring(14);
                                        // Retrieve the values for the ProtocolEndPoint
                                        // & ActiveConnection Instance
                                        ArrayList arrayFCProtocolEndpoints = (ArrayList)map.get("Sun_NWS_IBFAB_ProtocolEndpoint");
                                        // Both lists are fetched once per matching
                                        // DeviceSAPImplementation and searched below.
                                        ArrayList arrayActiveConn = (ArrayList)map.get("Sun_NWS_IBFAB_ActiveConnection");

                                        // Every ActiveConnection starting at the local endpoint is
                                        // followed, so a port with several connections records
                                        // each in turn.
                                        for (int o=0; o < arrayActiveConn.size(); o++)  {
                                            // The antecedent will be a ProtocolEndpoint
                                            CIMInstance aInstActiveConn = (CIMInstance) arrayActiveConn.get(o);
                                            // set instance name + Antecedent information
                                            String aActiveConncection =   ((mESMOMUtil.getValueFromInstance(
                                                                                aInstActiveConn,
                                                                                "Antecedent",
                                                                                true,
                                                                                true).getValue()
                                                                          ).toString());
                                            // Transformed Antecedent, compared with the local
                                            // endpoint path.
                                            String aStrTempActiveConn = "\"" + aActiveConncection.substring(14);
                                            // Only connections that start at this port's endpoint
                                            // are followed.
                                            if (0 == (aStrTempActiveConn.compareTo(aStrEndPointDep))) {
                                                String aDependentActiveConnection =   ((mESMOMUtil.getValueFromInstance(
                                                                                              aInstActiveConn,
                                                                                              "Dependent",
                                                                                              true,
                                                                                              true).getValue()
                                                                                        ).toString());
                                                // The transformed Dependent is the remote endpoint
                                                // path, matched below against full ProtocolEndpoint
                                                // object paths.
                                                String aRemoteEndpoint = "\"" + aDependentActiveConnection.substring(14);
                                                // Set all the information for the remote protocol endpoint.
                                                for (int p=0; p < arrayFCProtocolEndpoints.size(); p++) {
                                                    CIMInstance instFCProtocolEndpoint = (CIMInstance) arrayFCProtocolEndpoints.get(p);
                                                    // If the remote Endpoit matches then create a CIM_FCPort for that switch.
                                                    String aStrObjectPath = instFCProtocolEndpoint.getObjectPath().toString();
                                                    // Filled only when the endpoint path matches; the
                                                    // empty address default is what lets the check below
                                                    // skip endpoints without a usable name.
                                                    String strRemoteFcPortSwitchName =  null;
                                                    // The default if wwn information is not available.
                                                    String strRemoteFcPortAddress = "";
                                                    // Path strings must match exactly, including the
                                                    // quote added by the transform.
                                                    if(0 == aRemoteEndpoint.compareTo(aStrObjectPath)) {

                                                        String strTempFCProtocolEndpointSystemName =  (String) mESMOMUtil.getValueFromInstance(
                                                                                                                instFCProtocolEndpoint,
                                                                                                                "SystemName",
                                                                                                                true,
                                                                                                                true).getValue();
                                                        // The remote SystemName becomes the SystemName of
                                                        // the remote port instance.
                                                        if(WWNutil.isWWNString(strTempFCProtocolEndpointSystemName)) {
                                                            strRemoteFcPortSwitchName = strTempFCProtocolEndpointSystemName.toUpperCase();
                                                        } else {
                                                            strRemoteFcPortSwitchName = strTempFCProtocolEndpointSystemName;
                                                        }
                                                        String strTempFCProtocolEndpointName =  (String) mESMOMUtil.getValueFromInstance(
                                                                                                          instFCProtocolEndpoint,
                                                                                                          "Name",
                                                                                                          true,
                                                                                                          true).getValue();
                                                        // The remote endpoint Name becomes the remote port's
                                                        // DeviceID.
                                                        if(WWNutil.isWWNString(strTempFCProtocolEndpointName)) {
                                                            strRemoteFcPortAddress = strTempFCProtocolEndpointName.toUpperCase();
                                                        } else {
                                                            strRemoteFcPortAddress = strTempFCProtocolEndpointName;
                                                        }

                                                        // A connection whose remote address equals the local
                                                        // DeviceID, ignoring case, is not recorded as a
                                                        // remote link.
                                                        if (("" != strFcPortDeviceID) &&
                                                                ("" != strRemoteFcPortSwitchName) &&
                                                                ("" != strRemoteFcPortAddress) &&
                                                                (!strRemoteFcPortAddress.equalsIgnoreCase(strFcPortDeviceID))
                                                                ){
                                                            // Reuse the port instance if it was already created.
                                                            CIMInstance fcPortRemote = createFCPorts(strRemoteFcPortSwitchName,
                                                                                                                           strRemoteFcPortAddress);
                                                            // HashMap.put replaces any earlier entry, so when a
                                                            // port has several connections the last one found is
                                                            // kept. For example, local "A1" connected to
                                                            // endpoint SystemName "S2", Name "B7" gives
                                                            // createFCPorts("S2","B7") and the entry A1 mapped
                                                            // to that port.
                                                            this.m_hmSwitchPortsConnectedToDistantPorts.put(strFcPortDeviceID, fcPortRemote);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                      }
                                    }
                                }
                            }
                      }
                  }
              }
            }
        }
        // Null when the fabric could not be created or either argument was null; the zone phase is
        // then skipped.
        return fabricInstance;
      }

    /**
     * Each call adds a new zone instance to the report and returns it, with no duplicate check;
     * the caller links it to the fabric and to ports.
     */
    private CIMInstance createZone(String instanceID,
                                   String Name,
                                   Boolean active) throws ESMException {

        // getInstanceOf prepares a CIM_Zone with the three properties listed in Zone.
        CIMInstance zoneInstance =
                getInstanceOf("CIM_Zone",Zone);
        zoneInstance.setProperty("InstanceID", new CIMValue(instanceID));
        zoneInstance.setProperty("ElementName", new CIMValue(Name));
        zoneInstance.setProperty("Active", new CIMValue(active));
        traceCreatedInstance(zoneInstance);
        // The instance is added before it is returned, so the associations built from it refer to
        // a reported zone.
        super.addReportInstance(zoneInstance);
        return zoneInstance;
    }

    /**
     * Builds, traces and reports one fabric per call; gatherFabricInformation calls it once.
     */
    private CIMInstance createFabric(String name, String nameFormat) throws ESMException {
        CIMInstance fabricInstance =
                getInstanceOf("StorEdge_RM_Fabric", Fabric);
        fabricInstance.setProperty("CreationClassName", new CIMValue("StorEdge_RM_Fabric"));
        fabricInstance.setProperty("Name", new CIMValue(name));
        fabricInstance.setProperty("NameFormat", new CIMValue(nameFormat));
        // If there is no name to print, use the name property.
        if ("".equalsIgnoreCase(this.strUserDefinedSwitchName)) {
            // Chosen when gatherSwitchInformation found no physical package Name, so ElementName
            // is never left unset.
            fabricInstance.setProperty("ElementName", new CIMValue(name));
        }
        else {
            fabricInstance.setProperty("ElementName", new CIMValue(this.strUserDefinedSwitchName));
        }
        traceCreatedInstance(fabricInstance);
        super.addReportInstance(fabricInstance);
        return fabricInstance;
    }

    /**
     * Ports are cached by DeviceID alone, so the first caller fixes SystemName. For example,
     * createFCPorts("F1","A1") followed by createFCPorts("S2","A1") returns the first instance,
     * whose SystemName is "F1", and adds nothing new to the report.
     */
    private CIMInstance createFCPorts(String strSystemName, String strDeviceID) throws ESMException {

        CIMInstance fCPortInstance = null;
        // hmFcPortInstMap must already exist; gatherSwitchInformation or gatherFabricInformation
        // creates it before any call.
        fCPortInstance = (CIMInstance) hmFcPortInstMap.get(strDeviceID);
        if (null == (fCPortInstance)) {
            fCPortInstance = getInstanceOf("CIM_FCPort",
                    FabricFCPort);
            // SystemCreationClassName is StorEdge_RM_Fabric for every port, including remote ports
            // and ports linked to the switch.
            fCPortInstance.setProperty("SystemCreationClassName", new CIMValue("StorEdge_RM_Fabric"));
            fCPortInstance.setProperty("CreationClassName", 
            						   new CIMValue("CIM_FCPort"));
            fCPortInstance.setProperty("SystemName", 
            						   new CIMValue(strSystemName));
            fCPortInstance.setProperty("DeviceID", 
            						   new CIMValue(strDeviceID));
            traceCreatedInstance(fCPortInstance);
            super.addReportInstance(fCPortInstance);
            // The new port is cached only after it is reported, so later calls with the same
            // DeviceID reuse it.
            hmFcPortInstMap.put(strDeviceID, fCPortInstance);
        }
        return fCPortInstance;
    }

    /**
     * Links a fabric (Collection) to one of its ports (Member); both object paths go through
     * returnNormalizeNameSpace before being stored.
     */
    private void associateFabricToFCPorts(CIMInstance fabricInstance, CIMInstance fcPortsInstance)
        throws ESMException {
        CIMInstance autoinst = 
        	getInstanceOf("StorEdge_RM_FabricPort", null);
        CIMObjectPath instOP = 
        	mESMOMUtil.returnNormalizeNameSpace(fabricInstance.getObjectPath());
        CIMObjectPath referencedOP = 
        	mESMOMUtil.returnNormalizeNameSpace(fcPortsInstance.getObjectPath());
        
        autoinst.setProperty("Collection", new CIMValue(instOP));
        autoinst.setProperty("Member", new CIMValue(referencedOP));
        traceCreatedInstance(autoinst);
        super.addReportInstance(autoinst);
    }

    /**
     * Adds a CIM_MemberOfCollection with the zone as Collection and the port as Member;
     * gatherZoneInformation calls it for the remote port and, when known, the local port.
     */
    private void associateZoneToFCPort(CIMInstance zoneInstance, CIMInstance fcPortsInstance)
      throws ESMException {
      CIMInstance autoinst = 
      getInstanceOf("CIM_MemberOfCollection", null);
      CIMObjectPath instOP =
      mESMOMUtil.returnNormalizeNameSpace(zoneInstance.getObjectPath());
      CIMObjectPath referencedOP =
      mESMOMUtil.returnNormalizeNameSpace(fcPortsInstance.getObjectPath());

      autoinst.setProperty("Collection", new CIMValue(instOP));
      autoinst.setProperty("Member", new CIMValue(referencedOP));
      traceCreatedInstance(autoinst);
      super.addReportInstance(autoinst);
    }

    /**
     * Adds a CIM_HostedCollection with the fabric as Antecedent and the zone as Dependent, the
     * reverse of the argument order.
     */
    private void associateZoneToFabric(CIMInstance zoneInstance, CIMInstance Fabric)
      throws ESMException {
        CIMInstance autoinst = 
        getInstanceOf("CIM_HostedCollection", null);
        CIMObjectPath instOP =
        mESMOMUtil.returnNormalizeNameSpace(zoneInstance.getObjectPath());
        CIMObjectPath referencedOP =
        mESMOMUtil.returnNormalizeNameSpace(Fabric.getObjectPath());
  
        // Antecedent takes the fabric path and Dependent the zone path, regardless of the
        // parameter order.
        autoinst.setProperty("Antecedent", new CIMValue(referencedOP));
        autoinst.setProperty("Dependent", new CIMValue(instOP));
        traceCreatedInstance(autoinst);
        super.addReportInstance(autoinst);
    }

    /**
     * Adds a CIM_SystemDevice with the switch as GroupComponent and the port as PartComponent,
     * using normalised object paths.
     */
    private void associateSwitchToFCPorts(CIMInstance SwitchInstance, CIMInstance fcPortsInstance)
        throws ESMException {
        CIMInstance autoinst = 
        	getInstanceOf("CIM_SystemDevice", null);
        CIMObjectPath instOP = 
        	mESMOMUtil.returnNormalizeNameSpace(SwitchInstance.getObjectPath());
        CIMObjectPath referencedOP = 
        	mESMOMUtil.returnNormalizeNameSpace(fcPortsInstance.getObjectPath());
        
        autoinst.setProperty("GroupComponent", new CIMValue(instOP));
        autoinst.setProperty("PartComponent", new CIMValue(referencedOP));
        traceCreatedInstance(autoinst);
        super.addReportInstance(autoinst);
    }

    /**
     * The switchInstance argument is the agent fabric instance from gatherRawData, and its Name,
     * uppercased when a WWN, names the fabric to query. The method picks an agent class and
     * namespace from the vendor flags, sends a fabric descriptor carrying the stored credentials,
     * and then queries for that fabric. It follows the active zone set down to zone member ports,
     * creating a zone hosted by fabricInstance for each zone. Each zone is linked to the remote
     * and local ports recorded by gatherFabricInformation.
     */
    private void gatherZoneInformation(CIMInstance switchInstance, CIMInstance fabricInstance) throws ESMException {

        CIMObjectPath instanceZoneOP = null;
        String Name = "";
        String NameFormat = "";
        String SwitchVendor = "";
        String SwitchModel = "";
        String SwitchIPAddress = "";
        String SerialNumber = "";
        String UniqueIdentifier = "";
        String FabricIdentifier = "";
        String strRevision = "";
        String strSpeed = "";

        String strWWN = "";
        String strVbox = "";
        String strModelNumber = "";
        String strSystemName = "";

        String strPartNumber = "";
        String strSKU = "";
        String strOtherIdInfo = "";
        String strDescription = "";
        // Overwritten by each zone's Active value before use.
        Boolean active = new Boolean(false);

        String Antecedent = "";
        String Dependent = "";
        String strAntecedentAnswer = "";
        String strDependentAnswer = "";
        String Member = "";
        CIMValue cvIdDescription = null;
        CIMValue cvOtherIdInfo = null;
        CIMInstance zoneInstance = null;
        CIMInstance autoinst = null;

        CIMInstance switchSubcomputerSystemInstance = null;
        CIMInstance fcPortInstance = null;
        CIMInstance fabric = null;

        // Get the name of the switch from the instance retrieved from gatherswitchInformation().
        Name = (String) mESMOMUtil.getValueFromInstance(switchInstance,
                                                          "Name",
                                                          true,
                                                          true).getValue();
        // The uppercased identifier is used both in the WHERE clause and to pick the matching
        // fabric from the reply.
        if (WWNutil.isWWNString(Name)) {
          UniqueIdentifier = Name.toUpperCase();
        } else {
          UniqueIdentifier = Name;
        }

        // Query the switch using the Sun_NSM Fabric.
        super.traceStatement("Creating the ARPS Auto Client for Zone information.", Level.FINE);
        // Local strAgentClass hides the field of the same name, so the fabric query class set
        // earlier is not changed.
        String strQueryNamespace = "";
        String strAgentClass = "";

        // Convert Model to Uppercase for Comparison
        String strSwitchModelForZoningUpper = this.strSwitchModelForZoning.toUpperCase();

        // The flags are tested in a fixed order and the first one set wins; the first two give
        // fixed class and namespace pairs.
        if (this.blnBrocade) {
            strAgentClass = "Sun_NSM_BRCD_OOBFAB_Agent";
            strQueryNamespace = "brcdagent";
        } else if (this.blnMcData) {
            strAgentClass = "Sun_NSM_MCD_OOBFAB_Agent";
            strQueryNamespace = "mcdagent";
        } else if (this.blnQLogic) {
            // The namespace is looked up by uppercased model; an unknown model yields null and
            // skips the zone scan.
            strAgentClass = "Sun_NSM_QLC_OOBFAB_Agent";
            // Determine the Agent Name for the Query to retrieve the Zones for the Fabric.
            strQueryNamespace = (String) PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.get(strSwitchModelForZoningUpper);
        } else if (this.blnSun) {
            strAgentClass = "Sun_NSM_QLC_OOBFAB_Agent";
            // Determine the Agent Name for the Query to retrieve the Zones for the Fabric.
            strQueryNamespace = (String) PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.get(strSwitchModelForZoningUpper);
        }

        // With no flag set, or no namespace found, the method returns without querying or adding
        // any instance.
        if (("" != strAgentClass) && ("" != strQueryNamespace) && (null != strQueryNamespace)) {
            // The object path names the vendor agent class chosen above, which the client receives
            // with the namespace.
            instanceZoneOP = mESMOMUtil.generateObjectPath(strAgentClass, null);

            // URL, protocol and credentials are the same ones used for the fabric query; only the
            // agent class and namespace differ.
            ARPSAutoClient WBEMClient = new ARPSAutoClient(super.getJobID(),
                                                       this.strAgentUrl,
                                                       "\\root\\esmv2",
                                                       this.strConnectionProtocol,
                                                       this.strUsername,
                                                       this.strPassword,
                                                       instanceZoneOP,
                                                       strQueryNamespace);

            // For example, agent class <class> and identifier "ABC" give "Select * FROM <class>
            // WHERE Name = 'ABC'".
            String strZoneQuery = "Select * FROM " +
                                  strAgentClass +
                                  " WHERE Name = " + "'" +
                                  UniqueIdentifier + "'";
            super.traceStatement("Querying for Zone Information using Query = \n\t" + strZoneQuery, Level.FINE);

            // Pass the fabric name together with the switch IP addresses, logins and passwords
            // to the agent as a Sun_NSM_OOBFAB_FabricDescriptor instance.
            CIMClass cc = new CIMClass ("Sun_NSM_OOBFAB_FabricDescriptor");
            // The descriptor's name is the fabric identifier, and the three vectors from
            // getSwitchConfiguration go with it as ipAddrs, logins and passwords.
            cc.addProperty(new CIMProperty("name", new CIMValue(UniqueIdentifier)));
            // ipAddrs
            cc.addProperty(new CIMProperty("ipAddrs", this.cvIPAddrs));
            // logins
            cc.addProperty(new CIMProperty("logins", this.cvLogins));
            // passwords
            cc.addProperty(new CIMProperty("passwords", this.cvPasswords));
            // The descriptor is sent before the zone query, so the agent receives the switch
            // addresses and logins before it is asked about this fabric.
            CIMInstance instanOfFabricDesc = cc.newInstance();
            ESMResult resultSentInstance =
                    WBEMClient.sendConfigurationInstance(instanOfFabricDesc.getObjectPath(), instanOfFabricDesc);
            // A failed send throws; gatherRawData catches it and traces it as "Zone Scan Failed!".
            if (resultSentInstance.getSeverity() == 'F') {
                ESMException sendInstanceFail = new ESMException(resultSentInstance);
                sendInstanceFail.addDebugMessage("Failed to send configuration information for Instance: " +
                                                 instanOfFabricDesc.getObjectPath().toString());
                throw sendInstanceFail;
            }

            // Get the Zone's Information
            ESMResult aQuickScanResult =
                WBEMClient.quickScanResult(strZoneQuery);

            // If result != Success, i.e. == Fail throw an ESM Exception.
            if (aQuickScanResult.getSeverity() == 'F') {
                // As with the fabric query, only severity 'F' stops the zone scan.
                ESMException FailedQueryScan = new ESMException(aQuickScanResult);
                FailedQueryScan.addDebugMessage("Failed to get Zone Information for: " + this.strAgentUrl);
                throw FailedQueryScan;
            }

            // Get the report.
            Enumeration enumInst = WBEMClient.getReport();
            // The zone report is filtered to the classes in RequiredZoneInstances, giving a map
            // from class name to an ArrayList of instances.
            HashMap mapInstancesByClassIn = new HashMap();
            HashMap mapInstancesByClassOut = null;

            // Filter and map instances.
            mapInstancesByClassOut = PluginUtils.filterInstances(enumInst,
                                                                 RequiredZoneInstances);

            // Now get the Fabric.
            ArrayList arrayFabric = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_Fabric");
            // The reply may hold several fabrics; only the one whose Name equals the identifier is
            // walked.
            for (int i=0; i < arrayFabric.size(); i++) {
              // Get the Fabric instance.
              CIMInstance instFabric = (CIMInstance) arrayFabric.get(i);
              // See if this is the same Fabric.
              String strFabricName = mESMOMUtil.getValueFromInstance(instFabric,
                                                                     "Name",
                                                                     true,
                                                                     true).getValue().toString();
              // Uppercased like UniqueIdentifier so a WWN compares equal whatever its case.
              if (WWNutil.isWWNString(strFabricName)){
                strFabricName = strFabricName.toUpperCase();
              }
              // The first fabric whose name matches ends the method, whether or not it has an
              // active zone set.
              if(0 == UniqueIdentifier.compareTo(strFabricName)) {
                // Get the Object Path of the Fabric for Comparison yet.
                String strTempFabric = instFabric.getObjectPath().toString();
                // An ActiveZoneSet links the fabric (Collection) to its zone set (Member).
                ArrayList arrayActiveZoneSet = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_ActiveZoneSet");
                for (int j=0; j < arrayActiveZoneSet.size(); j++) {
                  // Get the Active Zone instance.
                  CIMInstance instActiveZoneSet = (CIMInstance) arrayActiveZoneSet.get(j);
                  // See if this is the same Fabric.
                  strAntecedentAnswer = (mESMOMUtil.getValueFromInstance(instActiveZoneSet,
                                                                            "Collection",
                                                                            true,
                                                                            true).getValue()
                                                       ).toString();
                  // Same 14-character transform, so the reference can be compared with the
                  // fabric's object path string.
                  strAntecedentAnswer = "\"" + strAntecedentAnswer.substring(14);

                  // Only the first active zone set of this fabric is walked; the return below
                  // follows it.
                  if (0 == strTempFabric.compareTo(strAntecedentAnswer)) {
                    // Get the next Collection for this active zone - the Zone Set.
                    strDependentAnswer = (mESMOMUtil.getValueFromInstance(instActiveZoneSet,
                                                                            "Member",
                                                                            true,
                                                                            true).getValue()
                                                       ).toString();
                    // Transformed Member path of the zone set, compared with each ZoneSetMember
                    // Collection.
                    String strTempZoneSet = "\"" + strDependentAnswer.substring(14);
                    ArrayList arrayZoneSetMembers = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_ZoneSetMember");
                    // ZoneSetMember links the zone set (Collection) to each of its zones (Member).
                    for (int k=0; k < arrayZoneSetMembers.size(); k++) {
                      CIMInstance instZoneSetMember = (CIMInstance) arrayZoneSetMembers.get(k);
                      strAntecedentAnswer = (mESMOMUtil.getValueFromInstance(instZoneSetMember,
                                                                                "Collection",
                                                                                true,
                                                                                true).getValue()
                                              ).toString();
                      strAntecedentAnswer = "\"" + strAntecedentAnswer.substring(14);
                      // Members of other zone sets are ignored.
                      if (0 == (strTempZoneSet.compareTo(strAntecedentAnswer))) {
                        // Get the next Collection for this active zone - the Zone Set.
                        strDependentAnswer = (mESMOMUtil.getValueFromInstance(instZoneSetMember,
                                                                               "Member",
                                                                               true,
                                                                               true).getValue()
                                               ).toString();
                        // Transformed zone path, compared with each agent Zone's object path.
                        String strTempZone = "\"" + strDependentAnswer.substring(14);
                        ArrayList arrayZones = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_Zone");
                        // Matching is by full object path string.
                        for (int l=0; l < arrayZones.size(); l++) {
                          CIMInstance instZone = (CIMInstance) arrayZones.get(l);
                          String strZone = instZone.getObjectPath().toString();
                          // A zone reached through several members is created once per member,
                          // since createZone has no duplicate check.
                          if (0 == (strTempZone.compareTo(strZone))) {
                            String InstanceID = (String) mESMOMUtil.getValueFromInstance(instZone,
                                                                               "InstanceID",
                                                                               true,
                                                                               true).getValue();
                            // InstanceName becomes the zone's ElementName.
                            String InstanceName = (String) mESMOMUtil.getValueFromInstance(instZone,
                                                                               "InstanceName",
                                                                               true,
                                                                               true).getValue();
                            // The value is cast to Boolean, matching the type createZone writes
                            // into Active.
                            active = (Boolean) (mESMOMUtil.getValueFromInstance(instZone,
                                                                               "Active",
                                                                               true,
                                                                               true).getValue());
                            // If found, add the Zone Instance.
                            zoneInstance = createZone(InstanceID, InstanceName, active);
                            // Associated this Zone with the Fabric.
                            associateZoneToFabric(zoneInstance, fabricInstance);

                            // Now discover all the zone members.
                            ArrayList arrayZonesMembers = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_ZoneMember");
                            // ZoneMember links the zone (Collection) to its member ports (Member).
                            for (int m=0; m < arrayZonesMembers.size(); m++) {
                              CIMInstance instZoneMember = (CIMInstance) arrayZonesMembers.get(m);
                              // Get the Collection to make the next comparison.
                              strAntecedentAnswer = (mESMOMUtil.getValueFromInstance(instZoneMember,
                                                                               "Collection",
                                                                               true,
                                                                               true).getValue()
                                              ).toString();
                              strAntecedentAnswer = "\"" + strAntecedentAnswer.substring(14);
                              // The zone's own path, untransformed, is compared with the
                              // transformed Collection reference.
                              if (0 == strZone.compareTo(strAntecedentAnswer)) {
                                strDependentAnswer = (mESMOMUtil.getValueFromInstance(instZoneMember,
                                                                               "Member",
                                                                               true,
                                                                               true).getValue()
                                              ).toString();
                                // Transformed Member path, compared with each agent FCPort object
                                // path.
                                String strTempFcPort = "\"" + strDependentAnswer.substring(14);
                                ArrayList arrayHbaPorts = (ArrayList)mapInstancesByClassOut.get("Sun_NSM_OOBFAB_FCPort");
                                // Finds the port instance for this member to read its DeviceID.
                                for (int n=0; n < arrayHbaPorts.size(); n++) {
                                  CIMInstance instFcPort = (CIMInstance) arrayHbaPorts.get(n);
                                  String strZoneFcPort = instFcPort.getObjectPath().toString();
                                  if (0 == (strTempFcPort.compareTo(strZoneFcPort))) {
                                    String strFcPortDeviceID = (String)mESMOMUtil.getValueFromInstance(
                                                                               instFcPort,
                                                                               "DeviceID",
                                                                               true,
                                                                               true).getValue();
                                    // Uppercased so it matches the WWN keys stored in the two port
                                    // maps.
                                    if (WWNutil.isWWNString(strFcPortDeviceID)) {
                                        strFcPortDeviceID = strFcPortDeviceID.toUpperCase();
                                    }

                                    // Link local/remote FC Port to the every discovered zone.
                                    if (("" != strFabricName) && ("" != strFcPortDeviceID) && (null != this.m_hmSwitchPortsConnectedToDistantPorts) ) {
                                        // The member DeviceID is looked up as a local switch port
                                        // key. Only when a remote port was recorded for it does
                                        // the zone get any port link; the remote link comes first,
                                        // then the local one if known.
                                        CIMInstance cimFcPortRemoteInstance = 
                                        	(CIMInstance) this.m_hmSwitchPortsConnectedToDistantPorts.get(strFcPortDeviceID);
                                        if ((null != cimFcPortRemoteInstance) && (null != zoneInstance) && (null != cimFcPortRemoteInstance)) {
                                            associateZoneToFCPort(zoneInstance, cimFcPortRemoteInstance);
                                            // Now get the local FC Port and associate just in case a switch was directly discovered 
                                            // not just a remote switch but the local switch as well.
                                            CIMInstance cimFcPortLocalInstance = 
                                            	(CIMInstance)this.m_hmSwitchPortsCIMInstances.get(strFcPortDeviceID);
                                            // The local port exists in the map only when
                                            // gatherFabricInformation linked it to the fabric.
                                            if (null != cimFcPortLocalInstance) {
                                                associateZoneToFCPort(zoneInstance, cimFcPortLocalInstance);
                                            }
                                        }
                                    }
                                    // Stops at the first FCPort whose path matches this member.
                                    break;
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                    // Only the first matching active zone set is processed.
                    return;
                  }
                }
                // Returned when the matching fabric had no active zone set pointing at it, so
                // later fabrics are not examined.
                return;
              }
            }
            // Reached when no fabric in the zone reply had a matching name; nothing is added.
            return;
        }
    }

    /**
     * Builds the object path for the class and hands it to makeCIMInstance with the given property
     * list, which is null for the association classes.
     */
    private CIMInstance getInstanceOf(String classname, String[] properties)
            throws CIMInstanceFailureException {
        // The entering and exiting trace covers only the path generation; makeCIMInstance runs
        // after the exiting trace.
        mTracer.entering(this);
        CIMObjectPath clsOp = mESMOMUtil.generateObjectPath(classname, null);
        mTracer.exiting(this);
        return mESMOMUtil.makeCIMInstance(clsOp, false, true, true, properties);
    }

    // trace functions
    private void traceCreatedInstance(CIMInstance ci) {
        // The object path is logged at fine level, and the full MOF only at finest, because
        // producing it costs more.
        if (mTracer.isFine())
            mTracer.fineESM(this, "Created Instance of : "
                            + ci.getObjectPath());
        if (mTracer.isFinest())
            mTracer.finestESM(this, "MOF for Created instance \n" + ci.toMOF());
    }

}
