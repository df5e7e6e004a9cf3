/*
 * Probes an SNMP agent to decide whether it is a Solaris host and, when it is, builds CIM
 * instances that describe it. The caller requests the OIDs from getPrimaryOIDs. isThisType then
 * reads hostID.0 and sysObjectID.0 from the result list handed to the constructor and sets
 * mIsOfType, and returnCIMInstances refuses to run until that flag is true. If no host ID came
 * back, returnCIMInstances builds one by walking ifPhysAddress and mapping the MAC's leading hex
 * digits through a static prefix table. It then creates a computer-system instance, one IP
 * endpoint per address and a discovery-data instance, associating each to the system's object
 * path; without an ESMOMUtility it only prints what it found.
 */
package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class is a child of SnmpToInstance and is used to query a SNMP enabled
 * device to see if it is a Solaris host.  If it is, CIM instances for that
 * device can be returned to the caller.
 */
public class SnmpToHost extends SnmpToInstance
{

  //methods
  public SnmpToHost (final ESMOMUtility esmomUtil, final SnmpRequest snmpRequest,
      final SnmpVarBindList result)
  {
    super(esmomUtil, snmpRequest, result);
  }

  public SnmpToHost ()
  {
    super();
  }

  /**
   * Returns the static table loaded in the static block, so every instance shares the same object.
   */
  public SnmpOidTableSupport getMibDefs ()
  {
    return mOidTableSupport;
  }

  public SnmpVarBindList getPrimaryOIDs () throws SnmpStatusException
  {
    mPrimaryOids = null;
    // A fresh list is built on each call, so a caller never receives a list still carrying
    // bindings from an earlier query; the names used match entries in mVarList.
    mPrimaryOids = new SnmpVarBindList("SnmpToHost list");
    mPrimaryOids.addVarBind("hostID.0");
    mPrimaryOids.addVarBind("sysObjectID.0");
    return mPrimaryOids;
  }

  public boolean isThisType ()
  {
    boolean foundHostOID = false, foundSolarisOID = false,
        foundSolaris8UltraOID = false;
    String solarisOIDSubstring1 = "1.3.6.1.4.1.42.2.1.1";
    String solarisOIDSubstring2 = "1.3.6.1.4.1.42.2.12.3";
    int index = -1;

    if (mOidTableSupport == null) {
      traceStatement("*** ERROR: NO OID TABLE ***", Level.SEVERE);
      return false;
    }

    //Get hostID (hex string) - MAC concatenated to the MAC manufacturer code,
    //which is a code that refers to a registered manufacturer
    index = mResult.indexOfOid(OidHostID);
    // A readable hostID counts as found even when its string is empty; in that case mHostID stays
    // null, and returnCIMInstances later derives it from a MAC address instead.
    SnmpVarBind var = mResult.getVarBindAt(index);
    if (! var.hasVarBindException()) {
      foundHostOID = true;
      SnmpString value = var.getSnmpStringValue();
      if (value.toString().compareTo("") != 0) {
        mHostID = super.bytesToHex(value.byteValue());
      }
    }

    //Get sysObjectID (OID string)
    index = mResult.indexOfOid(OidSysObjectID);
    var = mResult.getVarBindAt(index);
    if (! var.hasVarBindException()) {
      index = -1;
      mSysObjectID = var.getStringValue().trim();
      // The match is a plain substring search on the dotted text, so any sysObjectID containing
      // either string qualifies, not only an exact OID.
      if (mSysObjectID.indexOf(solarisOIDSubstring1) != -1) {
        foundSolarisOID = true;
      }
      else if (mSysObjectID.indexOf(solarisOIDSubstring2) != -1) {
        foundSolaris8UltraOID = true;
      }
    }

    // A sysObjectID containing the second string is enough on its own, while the first string also
    // needs a readable hostID; for example, a first-string match with a failed hostID binding
    // yields false.
    if ((foundHostOID && foundSolarisOID) || foundSolaris8UltraOID) {
      traceStatement(mRequest.getPeer().ipAddressInUse() +
          " ISOFTYPE: SOLARIS HOST", Level.FINE);
      mIsOfType = true;
      isSolarisHost = true;
    }
    else {
      mIsOfType = false;
      isSolarisHost = false;
    }
    return mIsOfType;
  }

  public Vector returnCIMInstances () throws CIMInstanceFailureException
  {
    if (!mIsOfType) {
      traceStatement("Error: Not of type HOST, or isThisType() needs to be called " +
          "first!", Level.WARNING);
      return null;
    }

    // A null mHostID means isThisType got an empty or failed hostID, so the ID is rebuilt from the
    // first usable interface MAC address; failure there stops with null.
    if (isSolarisHost && mHostID == null) {
      if (BuildHostIdFromMACAddress() == -1) {
        traceStatement("Could not retrieve Physical Address to build hostID",
            Level.WARNING);
        return null;
      }
    }

    String ip = mRequest.getPeer().ipAddressInUse();

    String sysName = IPAddrToHostName(ip);
    // IPAddrToHostName evidently returns the IP itself when no name resolves, so both branches end
    // with the address as the display name in that case.
    if (sysName.compareTo(ip) != 0) {
      mSysName = sysName;
    }
    else { //no host name found
      mSysName = ip;
    }

    // Build ESM ID
    mESMId = "1~host~sun~solaris~hostid~" + mHostID;

    // Without an ESMOMUtility nothing is created: the findings are printed and null is returned,
    // so a null result here is not an error.
    if (mESMOMUtil == null) {
      println("\n*** Found Solaris host ***\n");
      println("\tIP address:   " + mRequest.getPeer().ipAddressInUse());
      println("\tDisplay name: " + mSysName);
      println("\tHost ID:      " + mHostID);
      println("\tESM ID:       " + mESMId);
      super.getIpAddresses();
      mTracer.exiting(this);
      return null;
    }

    // mDedicated must be filled before createSRMCSInstance, which wraps the whole list in the
    // Dedicated property.
    mDedicated.add(NOT_DEDICATED);

    // Build SRM Computer System instance ...
    traceStatement("Creating Computer System instance ... ", Level.FINE);
    mCreationClass = "StorEdge_RM_SolarisUnitaryComputerSystem";
    // Sets mSRMCS_OP, which every association below uses as its target, so this call has to
    // precede them.
    createSRMCSInstance();

    // Build additional information based on ESM ID ...
    super.getIpAddresses();
    Iterator ips = mIPAddresses.iterator();
    while (ips.hasNext()) {
      if (null != mESMOMUtil) {
        String ipAddress = (String)ips.next();
        if (ipAddress == null || "".compareTo(ipAddress) == 0) {
          continue;
        }
        // The endpoint name joins the host ID, the literal IPv4 and the address with tildes, the
        // same separator used in mESMId.
        String name = mHostID + "~IPv4~" + ipAddress;
        CIMObjectPath ipep_op = createIPAddressInstance(mCreationClass, mESMId,
                                                        name, ipAddress);

        // Associate IP address to Computer System instance ...
        traceStatement("Creating association of IPProtocolEndpoint to CS " +
                       "... ", Level.FINE);
        associateXXtoCS(ipep_op, mSRMCS_OP, "CIM_HostedAccessPoint");
      }
      // Each address is removed once handled, so mIPAddresses is empty when the loop ends.
      ips.remove();
    }

    // Create instance of Discovery method ...
    traceStatement("Creating DiscoveryData instance ... ", Level.FINE);
    CIMObjectPath dd_op = createDDInstance(mESMId, mDiscoveryMethod);

    // Associate DiscoveryData to Computer System instance ...
    traceStatement("Creating association of DD to CS ... ", Level.FINE);
    associateXXtoCS(dd_op, mSRMCS_OP, "StorEdge_RM_Discovered");
    traceStatement("INSTANCES: " + mCIMInstances.toString(), Level.FINE);
    return mCIMInstances;
  }


  /**
   * Fetches sysName.0 and, if the returned binding's OID matches the requested one, stores its
   * trimmed value in mSysName; a failed fetch or an error binding leaves mSysName unchanged.
   */
  private void fetchHostValues () {
    SnmpVarBindList list = null;
    SnmpVarBindList result = null;
    SnmpVarBind myBind = null;
    try {
      list = new SnmpVarBindList("Host Values");
      myBind = new SnmpVarBind("sysName.0");
      list.addVarBind(myBind);
      result = fetchSnmpValues(list);
    } catch (SnmpStatusException e) {
      traceStatement("Could not create SnmpVarBind, " + e.toString(), Level.WARNING);
    }
    if (result == null) {
      traceStatement("No SNMP values returned", Level.WARNING);
      return;
    }

    for (int i = 0; i < result.getVarBindCount(); i++) {
      SnmpVarBind var = result.getVarBindAt(i);
      if (var.hasVarBindException()) {
        traceStatement("Error retrieving OID " +
            var.getOid().toString() + ", Exception: " + var.status, Level.WARNING);
        continue;
      }
      if (var.getOid().equals(myBind.getOid()))
        mSysName = var.getStringValue().trim();
    }
  }

  /**
   * Returns 0 with mHostID set to the mapped prefix followed by six MAC hex digits, or -1 when the
   * MAC walk fails, finds no address, or the address starts with none of the table keys.
   */
  private int BuildHostIdFromMACAddress ()
  {
    int returnValue = 0;
    returnValue = getSolarisMACAddress(mRequest);

    if (returnValue == 0) {
      if (mMacAddress != null && mMacAddress.length() != 0) {
        List triadKeys = null;
        ListIterator triadIter= null;
        // Hashtable order is unspecified, but the three keys are distinct six-character strings,
        // so at most one can prefix a given address and the order cannot change the result.
        triadKeys = new ArrayList(mMACAddressPrefixes.keySet());
        triadIter = triadKeys.listIterator();

        String thisTriad = null;
        while(triadIter.hasNext()) {
          thisTriad = (String)triadIter.next();
          if (mMacAddress.startsWith(thisTriad)) {
            mHostID = (String)mMACAddressPrefixes.get(thisTriad);
            break;
          }
        }

        if ((null == mHostID) || (mHostID.length() == 0))
          returnValue = -1;
        else {
          String section = null;
          // Characters 6 to 11 follow the six-digit key; for a hex string starting with "0003BA"
          // whose next six digits are "1A2B3C", mHostID becomes "83" + "1A2B3C" = "831A2B3C".
          section = mMacAddress.substring(6,12);
          mHostID = mHostID + section;
        }
      } else {
         returnValue = -1;
      }
    }
    return returnValue;
  }


  /**
   * Each property name goes into the filter under the same null check that later decides whether
   * it is set, so the filter passed to getInstanceOf names only the properties this method fills
   * in.
   */
  protected void createSRMCSInstance () throws CIMInstanceFailureException
  {
    Vector alist = new Vector();
    traceStatement(mESMId + "/" + mSysName, Level.FINE);

    if (mCreationClass != null) {
      alist.addElement("CreationClassName");
    }

    if (mESMId != null) {
      alist.addElement("Name");
    }
	// Dedicated is always listed because it is always set below, even when its value could not be
	// built.
	alist.addElement("Dedicated");

    if (mSysName != null) {
      alist.addElement("ElementName");
    }

    SRMCSFilter = new String[alist.size()];
    SRMCSFilter = (String[])alist.toArray(SRMCSFilter);

    CIMInstance instCS = getInstanceOf(mCreationClass, SRMCSFilter);

    if (mCreationClass != null) {
      instCS.setProperty("CreationClassName", new CIMValue(mCreationClass));
    }

    if (mESMId != null) {
      instCS.setProperty("Name", new CIMValue(mESMId));
    }

    if (mSysName != null) {
      instCS.setProperty("ElementName", new CIMValue(mSysName));
    }

    CIMValue cimVal = null;
    try {
      // If wrapping mDedicated throws, the exception is logged and cimVal stays null, so Dedicated
      // is still set, with a null value.
      cimVal = new CIMValue(mDedicated);
    } catch (Exception e) {
      traceStatement("CIMValue EXCEPTION: " + mRequest.getPeer().ipAddressInUse() +
          ": " + e.toString(), Level.WARNING);
      mTracer.exceptionESM(this, Level.WARNING, "CIMValue EXCEPTION: " +
          mRequest.getPeer().ipAddressInUse() + ": ", e);
    }
    instCS.setProperty("Dedicated", cimVal);

    traceStatement("Created instance of " + mCreationClass + ", ESM ID: " +
        mESMId, Level.FINE);
    // The normalized path becomes mSRMCS_OP, the association target in returnCIMInstances and the
    // value getHostObjectPath returns.
    mSRMCS_OP = ESMOMUtility.returnNormalizeNameSpace(instCS.getObjectPath());

    traceCreatedInstance(instCS);
    mCIMInstances.add(instCS);

    return;
  }

  protected CIMObjectPath getHostObjectPath ()
  {
    return mSRMCS_OP;
  }

  /**
   * Walks the ifPhysAddress column with repeated get-next requests and keeps the first address
   * that is not all zeros in mMacAddress. It returns -1 on a timeout or SnmpStatusException and 0
   * otherwise, including when the column ends with nothing found, which is why
   * BuildHostIdFromMACAddress also checks mMacAddress.
   */
  private int getSolarisMACAddress (SnmpRequest snmpRequest)
  {
    boolean repeat = true;
    SnmpSession session = snmpRequest.getSnmpSession();
    SnmpPeer peer = snmpRequest.getPeer();
    SnmpVarBindList list = new SnmpVarBindList("ifPhysAddress bind list");
    SnmpVarBind currentVar = null;
    SnmpRequest snmpResultRequest;
    try {
      list.addVarBind("ifPhysAddress");
      while (repeat) {
        snmpResultRequest = session.snmpGetNextRequest(peer, null, list);
        if (!snmpResultRequest.waitForCompletion(mSnmpWaitForCompletionTime))
          { // no SNMP response...
            return -1;
          }
        currentVar = snmpResultRequest.getResponseVarBindList().
            getVarBindAt(0);
        // The walk has left the column once the returned OID text no longer starts with the
        // ifPhysAddress OID, since get-next then answered with the next object in the agent's
        // tree.
        if (!currentVar.getOid().toString().
            startsWith(mOidTableSupport.resolveVarName("ifPhysAddress").getOid())) {
          // no more entries in table ...
          repeat = false;
          continue; //exit loop if no more entries ...
        }
        else {
          String address = PhysAddrToString(currentVar.
                                            getSnmpStringValue());
          if (null != address) {
            mMacAddress = address;
            repeat = false;
            if (mESMOMUtil == null) {
              println("\tMAC Address: " + mMacAddress);
            }
          }
        }
        // The response binding becomes the next request, so each get-next continues from the row
        // just read.
        list.replaceVarBind(currentVar,0);
      }
    } catch (SnmpStatusException e) {
      return -1;
    }
    return 0;
  }

  /**
   * Converts the SnmpString holding the physical (MAC) address of a Solaris
   * host to a hex string.
   * 
   * @param addressString SnmpString representing the mac address on the
   * Solaris host.
   *
   * @return hex string of the MAC address, or null for an all-zero address.
   */
  private String PhysAddrToString (SnmpString addressString)
  {
    String ifPhysString = bytesToHex(addressString.byteValue());
    // An all-zero address is treated as no address, which makes getSolarisMACAddress move on to
    // the next interface.
    if ((null != ifPhysString) &&
        ("000000000000".compareTo(ifPhysString) == 0))
      return null;
    return ifPhysString;
  }

  //members
  private String mCreationClass = null;
  private String mHostID = null;
  private String mMacAddress = null;
  private String mSysName = null;
  private String mESMId = null;
  private String mSysObjectID = null;
  /**
   * Set together with mIsOfType in isThisType; returnCIMInstances checks it before rebuilding a
   * missing host ID.
   */
  private boolean isSolarisHost = false;
  /**
   * Same OID as the hostID.0 binding requested in getPrimaryOIDs, used to locate that binding in
   * the result list.
   */
  private final SnmpOid OidHostID = new SnmpOid("1.3.6.1.4.1.42.3.1.2.0");
  private final SnmpOid OidSysName = new SnmpOid("1.3.6.1.2.1.1.5.0");
  private CIMObjectPath mSRMCS_OP = null;


  // constants
  protected final static String CLASS_SRMCS = "StorEdge_RM_ComputerSystem";

  protected final static String CLASS_SRMSolarisUCS = "StorEdge_RM_SolarisUnitaryComputerSystem";

  // constants used to build filter
  protected static final String PROP_ELEMENTNAME = "ElementName";

  //New filter for SRMCS
  private static String[] SRMCSFilter;

  /**
   * Maps a six-hex-digit MAC prefix to the leading digits of a built host ID; it is filled once in
   * the static block and shared by all instances.
   */
  private static Hashtable mMACAddressPrefixes;

  // OID vars
  static SnmpOidRecord[] mVarList = {
     new SnmpOidRecord("sysName", "1.3.6.1.2.1.1.5", "S"),
     new SnmpOidRecord("sysObjectID", "1.3.6.1.2.1.1.2", "OI"),
     new SnmpOidRecord("hostID", "1.3.6.1.4.1.42.3.1.2", "S"),
     new SnmpOidRecord("ipAdEntAddr", "1.3.6.1.2.1.4.20.1.1", "IP"),
     new SnmpOidRecord("ifPhysAddress", "1.3.6.1.2.1.2.2.1.6", "S")
  };

  //Initialization of Mibs
  private static SnmpOidTableSupport mOidTableSupport = null;
  private static final String MIB_CLASS_NAME = "SnmpToHost";

  //The code in this block must follow the vars and consts declaration above
  static {
    // Loading mVarList here gives the table the names that getSolarisMACAddress resolves, such as
    // ifPhysAddress, before any instance is used.
    mOidTableSupport = new SnmpOidTableSupport(MIB_CLASS_NAME);
    mOidTableSupport.loadMib(mVarList);
    mMACAddressPrefixes = new Hashtable(3);
    mMACAddressPrefixes.put("080020", "80");
    mMACAddressPrefixes.put("0003BA", "83");
    mMACAddressPrefixes.put("0000BE", "82");
  }
}
