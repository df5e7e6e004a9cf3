package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 * This class creates CIM instances from the SNMP MIB data.
 * It primarily contains common SNMP methods which are used
 * by the different subclasses to create instances.
 *
 * The goal is to create CIM instances from SNMP data even
 * if there is no subclass for that SNMP data type.
 *
 * This lower class file will encapsulate common (and maybe a
 * few proprietary methods) methods and variables
 */
public abstract class SnmpToInstance {

    public SnmpToInstance(ESMOMUtility cimomReference,
        SnmpRequest request, SnmpVarBindList result) {
        this.mESMOMUtil = cimomReference;
        this.mRequest = request;
        this.mResult = result;
    }


    /**
     * This constructor leaves mESMOMUtil null, so creating instances needs CimomInit first.
     * getIpAddresses then also prints addresses to stdout.
     */
    public SnmpToInstance(SnmpRequest request, SnmpVarBindList result) {
        this.mRequest = request;
        this.mResult = result;
    }

    /**
     * With no request set, every SNMP fetch method returns null or does nothing until CimomInit
     * supplies one.
     */
    public SnmpToInstance() {
        this.mRequest = null;
        this.mResult = null;
    }


    /**
     * This sets all three references at once, for objects built with the no-argument constructor.
     */
    public void CimomInit(ESMOMUtility cimomReference,
        SnmpRequest request, SnmpVarBindList result) {
        this.mESMOMUtil = cimomReference;
        this.mRequest = request;
        this.mResult = result;
    }

 /**
  * This is an abstract declaration - subclasses must implement.
  *
  * @return SnmpOidTableSupport the MIB definitions for this package
  */
    abstract public SnmpOidTableSupport getMibDefs();

  /**
   * This is an abstract declaration - subclasses must implement.
   * Return primary OID's list of varbinds
   *   @return SnmpVarBindList SNMP bind list with only primary OIDs
   */
    abstract public SnmpVarBindList getPrimaryOIDs() throws
        SnmpStatusException;

  /**
   * This is an abstract declaration - subclasses must implement.
   * This method will determine if the SnmpVarBindList is of a
   * specfic type of SNMP data variable
   *
   *  @return boolean true if types match, else false
   */
    abstract public boolean isThisType();

 /**
  * This is an abstract declaration - subclasses must implement.
  *
  * @return Vector of CIMInstances created by method
  *   @exception CIMInstanceFailureException failure attempting
  *     to create CIM instances
  */
    abstract public Vector returnCIMInstances()
        throws CIMInstanceFailureException;


 /**
  * Creates an instance of StorEdge_RM_DiscoveryData, sets the ESM ID and
  * discovery method, and adds the instance to the instance Vector.
  *
  *   @param esmId String ESM ID
  *   @param discoveryType UnsignedInt8 discovery type
  *
  *   @return CIMObjectPath of DD instance, normalized to the local namespace
  *
  * @exception CIMInstanceFailureException failure while making instance
  *
  */
    protected CIMObjectPath createDDInstance(String esmId,
        UnsignedInt8 discoveryType) throws CIMInstanceFailureException {
        mTracer.entering(this);
        CIMValue ddProp;
        CIMInstance dd = getInstanceOf(DD_OP, DiscoveryDataFilter);

        ddProp = new CIMValue(esmId);
        dd.setProperty(PROP_ESMID, ddProp);

        ddProp = new CIMValue(discoveryType);
        dd.setProperty(PROP_DISCOVERYMETHOD, ddProp);

        traceStatement("Created instance of " + DD_OP +
            ", ESM ID: " + esmId, Level.FINE);

        // The path is normalized to the local namespace and does not carry the host name. It is
        // taken after the key properties are set so the keys appear in it.
        CIMObjectPath returnedObjectPath =
            ESMOMUtility.returnNormalizeNameSpace(
                dd.getObjectPath());
        traceCreatedInstance(dd);
        // Instances are collected in creation order in mCIMInstances, which subclasses return from
        // returnCIMInstances.
        mCIMInstances.add(dd);

        mTracer.exiting(this);
        return returnedObjectPath;
    }

   /**
    * This method creates a new CIM_IPProtocolEndpoint instance and adds the
    * instance to the CIMInstances Vector.
    *
    * @param classOp String system creation class name
    * @param systemName String system name
    * @param name String ESM ID for the IP address
    * @param ipAddr String IP address
    *
    *
    * @return CIMObjectPath of the created CIM_IPProtocolEndpoint instance
    *
    *  @exception CIMInstanceFailureException failure while making instance
    */
    protected CIMObjectPath createIPAddressInstance(String classOp, String systemName,
        String name, String ipAddr) throws CIMInstanceFailureException {

        mTracer.entering(this);
        CIMValue ipProp;

        // Now that we have all pieces create it
        CIMInstance ipInstance = getInstanceOf(CLASS_IPPE, IPPEFilter);

        ipProp = new CIMValue(classOp);
        ipInstance.setProperty(PROP_SCCN, ipProp);

        ipProp = new CIMValue(systemName);
        ipInstance.setProperty(PROP_SNAME, ipProp);

        // The creation class name is always the endpoint class itself, not the system's class
        // passed in classOp.
        ipProp = new CIMValue(CLASS_IPPE);
        ipInstance.setProperty(PROP_CCN, ipProp);

        ipProp = new CIMValue(name);
        ipInstance.setProperty(PROP_NAME, ipProp);

        ipProp = new CIMValue(ipAddr);
        ipInstance.setProperty(PROP_IPV4ADDRESS, ipProp);

        // we need to normalize the path so we do NOT have the host name
        CIMObjectPath returnedObjectPath =
            ESMOMUtility.returnNormalizeNameSpace(
                ipInstance.getObjectPath());

        traceCreatedInstance(ipInstance);
        mCIMInstances.add(ipInstance);

        mTracer.exiting(this);
        return returnedObjectPath;

    }



  /**
   * This method creates a new LogicalPortGroup instance
   * and adds the instance to the CIMInstances Vector.
   * It is the caller's responsibility to build SNMP
   * data relationship to LPG.
   *
   * @param instanceId  value of the InstanceId property
   *
   * @return CIMObjectPath of the LPG instance
   *
   *  @exception CIMInstanceFailureException failure while making instance
   */
    protected CIMObjectPath createLogicalPortGroupInstance(String instanceId)
        throws CIMInstanceFailureException {

        mTracer.entering(this);
        CIMValue lpgProp;
        CIMInstance lpgInstance = getInstanceOf(CLASS_LPG, LPGFilter);

        lpgProp = new CIMValue(instanceId);
        lpgInstance.setProperty(PROP_INSTANCEID, lpgProp);

        CIMObjectPath returnedObjectPath =
            ESMOMUtility.returnNormalizeNameSpace(
                lpgInstance.getObjectPath());

        traceCreatedInstance(lpgInstance);
        mCIMInstances.add(lpgInstance);

        mTracer.exiting(this);
        return returnedObjectPath;

    }

   /**
    * This method creates a new AliasEntry instance and adds the
    * instance to the CIMInstances Vector.
    *
    * @param reportedEsmId  ESM ID that got reported
    * @param esmIdAlias  ESM ID that is used to represent the alias
    * @param type  what type of entry the alias is
    *
    *  @exception CIMInstanceFailureException failure while making instance
    */
    protected void createAliasEntryInstance(String reportedEsmId, String esmIdAlias,
        String type) throws CIMInstanceFailureException {

        mTracer.entering(this);
        CIMValue aeProp;
        CIMInstance aeInstance = getInstanceOf(CLASS_ALIASENTRY, AEFilter);

        aeProp = new CIMValue(reportedEsmId);
        aeInstance.setProperty(PROP_REPORTESMID, aeProp);

        aeProp = new CIMValue(esmIdAlias);
        aeInstance.setProperty(PROP_IDALIAS, aeProp);

        aeProp = new CIMValue(type);
        aeInstance.setProperty(PROP_ASSOCOBJTYPE, aeProp);

        traceCreatedInstance(aeInstance);
        mCIMInstances.add(aeInstance);

        mTracer.exiting(this);
        return;

    }

   /**
    * This method creates an association instance of the given class with
    * the given antecedent and dependent object paths, and adds the
    * instance to the CIMInstances Vector.
    */
     protected void associateXXtoCS(CIMObjectPath dependent,
        CIMObjectPath antecedent, String className)
        throws CIMInstanceFailureException {

        mTracer.entering(this);
        CIMValue xxProp;
        // The class name is supplied by the caller and no filter is applied, so any association
        // with Antecedent and Dependent references can be built here.
        CIMInstance xxInstance = getInstanceOf(className, null);

        xxProp = new CIMValue(antecedent);
        xxInstance.setProperty(PROP_ANTECEDENT, xxProp);

        xxProp = new CIMValue(dependent);
        xxInstance.setProperty(PROP_DEPENDENT, xxProp);

        traceStatement("Created instance of " + className + ", " +
            dependent.toString(), Level.FINE);

        traceCreatedInstance(xxInstance);
        mCIMInstances.add(xxInstance);

        mTracer.exiting(this);
        return;
    }


 /**
  * This generic method takes a class name and will set the object path to
  * look in the local name space. It also adds the given filter list.
  * After the path is created, the create instance is called to create the
  * instance from the given filter.
  *
  *   @param className String InstanceName for CIM within the CIMObjectPath,
  *       usually fully qualified such as com.acme.KewlSwitch,
  *       or in the StorEdge.* form
  *   @param filter to filter CIMInstance properties
  *
  * @return CIMInstance the created instance
  *
  * @exception CIMInstanceFailureException on instance creation errors
  */
    protected CIMInstance getInstanceOf(String className, String[] filter)
        throws CIMInstanceFailureException {

        // so we don't get host name on object paths
        CIMObjectPath cop = ESMOMUtility.generateObjectPath(
            className, null);

        // The filter limits which properties the new instance carries. A null filter, as
        // associations pass, applies no filter. mESMOMUtil must be set, so objects built with the
        // constructors that leave it null need CimomInit first.
        return mESMOMUtil.makeCIMInstance(
            cop, false, true, true, filter);
    }


  /**
   *
   * This method attempts to get the SNMP values specified by VarBindList.
   *
   * Note: If an exception is encountered, the section will fail.
   *
   * Note: The wait for completion time is mSnmpWaitForCompletionTime.
   *
   * @param varBinds list of varbinds to retrieve the values of
   * @return SnmpVarBindList possibly null (check) if an error occurs
   *
   */
    protected SnmpVarBindList fetchSnmpValues(SnmpVarBindList varBinds) {

        SnmpVarBindList valueList = null;
        boolean completed = false;
        SnmpRequest newRequest = null;

        // There is no session or peer without an existing request, so null is returned at once and
        // nothing is sent.
        if (mRequest == null) {
            traceStatement("Error: No existing Request to use!",
                Level.WARNING);
            return valueList;
        }

        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        try {
            // The new request reuses the session and peer of the request this object was built
            // with.
            newRequest = session.snmpGetRequest(peer, null, varBinds);
            completed = newRequest.waitForCompletion(
                mSnmpWaitForCompletionTime);

        } catch (javax.management.snmp.SnmpStatusException e) {
            traceStatement(peer.ipAddressInUse() +
                ", SnmpStatusException for " +
                varBinds.identity + ", " + e.toString(),
                Level.WARNING);
        }


        // completed stays false when the request threw, so that case is also logged as a timeout
        // and returns null.
        if (!completed) {
            traceStatement(peer.ipAddressInUse() +
                ", Timeout occurred retrieving values for " +
            varBinds.identity + ", waited (milliseconds): " +
                Long.toString(mSnmpWaitForCompletionTime), Level.WARNING);

        } else {
            int errorStatus = newRequest.getErrorStatus();

            // A non-zero SNMP error status means the agent rejected a varbind. The error index is
            // logged to show which one, and null is returned.
            if (errorStatus != 0) {
                traceStatement(peer.ipAddressInUse() + ", Error status = " +
                    Integer.toString(errorStatus) + ", " +
                    SnmpRequest.snmpErrorToString(errorStatus) + ", " +
                    "Error index = " + newRequest.getErrorIndex(),
                    Level.WARNING);

            } else {
                // A non-null result is returned only when the request finished within the wait and
                // had no error status.
                valueList = newRequest.getResponseVarBindList();
            }
        }

        return valueList;
    }

  /**
   * This method attempts to retrieve the next MIB OID value for the SNMP
   * table object. Basically follow a walk of the table table
   *
   * Note: The wait for completion time is mSnmpWaitForCompletionTime.
   *
   * @param varBinds list of varbinds for which to
   *   perform the get-next value retrieval
   *
   * @return SnmpVarBind single OID entry to string, possibly null
   * (check) if an error occurs
   *
   */
    protected SnmpVarBind fetchSnmpNextValue(SnmpVarBindList varBinds) {

        boolean completed = false;
        SnmpRequest newRequest = null;
        SnmpVarBindList valueList = null;
        SnmpVarBind nextVarbind = null;

        if (mRequest == null) {
            traceStatement("Error: No existing Request to use!",
                Level.WARNING);

            return null;
        }

        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        try {
            // Get-next returns, for each varbind, the entry following its OID rather than the
            // OID's own value.
            newRequest = session.snmpGetNextRequest(peer, null, varBinds);
            completed = newRequest.waitForCompletion(
                mSnmpWaitForCompletionTime);

        } catch (javax.management.snmp.SnmpStatusException e) {
            traceStatement(peer.ipAddressInUse() +
                ", SnmpStatusException for " +
                varBinds.identity + ", " + e.toString(),
                Level.WARNING);
        }

        // A thrown status exception also leaves completed false, so the method returns null.
        if (!completed) {
            traceStatement(peer.ipAddressInUse() +
                ", Timeout occurred retrieving values, waited " +
                "(milliseconds): " +
                Long.toString(mSnmpWaitForCompletionTime), Level.WARNING);

        } else {
            int errorStatus = newRequest.getErrorStatus();

            if (errorStatus != 0) {
                traceStatement(peer.ipAddressInUse() + ", Error status = " +
                    Integer.toString(errorStatus) + ", " +
                    SnmpRequest.snmpErrorToString(errorStatus) + ", " +
                    "Error index = " + newRequest.getErrorIndex(),
                    Level.WARNING);

            } else {
                valueList = newRequest.getResponseVarBindList();
                // Only the first response varbind is returned, even when several varbinds were
                // sent.
                nextVarbind = valueList.getVarBindAt(0);
            }
        }

        return nextVarbind;
    }

 /**
  * This method walks an SNMP table with get-next requests and returns
  * the index of an entry whose value matches snmpValueToCheckFor.
  * The walk stops when the OID leaves the table.
  *
  *    This could be slow depending on the number of indexes in the
  *    table and how fast the device can respond.
  *
  *  The selection
  *  method works as follows:
  *  <ul>
  *    <li> selectIndex 0 returns the index of the last matching entry.
  *    <li> selectIndex n returns the index of the n-th matching entry.
  *  </ul>
  *
  * @param varBind varbind of the table for which to
  *   perform the get-next value retrieval
  * @param snmpValueToCheckFor SNMP value to match in table
  * @param selectIndex which SNMP table index number you want
  *
  * @return String Table index, or null if selectIndex is less than zero
  *   or an error occurs
  */
    protected String fetchIndexOfSnmpTableValue(SnmpVarBind varBind,
        SnmpValue snmpValueToCheckFor, int selectIndex) {


        // tag the MIB OID table
        String tableOID = null;
        // tag the index found value
        String indexFound = null;
        // set when the walk is done
        int match = 0;
        // the values from OID response packet
        String resultValue = null;

        String temp = null;
        String oidValue = null;

        // Without an existing request there is no session or peer to walk with, so null is
        // returned.
        if (mRequest == null) {
            return null;
        }

        // A negative selectIndex has no meaning here, so no requests are sent.
        if (selectIndex < 0) {
            return null;
        }

        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        // The list is named after the varbind text and starts as a copy holding only the starting
        // varbind. Its entry 0 is replaced with each response to step through the table.
        SnmpVarBindList varBindCopy = new SnmpVarBindList(varBind.toString());

        // use get-next to look at next OID for variables in that index.
        try {
            // The starting varbind's OID marks the table. Every row returned must begin with this
            // text to count as inside it.
            tableOID = varBind.getOid().toString();
            varBindCopy.addVarBind(varBind);
            int count = 0;

            // match works as a done flag, not a count. It is set when the walk leaves the table,
            // when the selected match is found, or on timeout.
            while (match == 0) {
                SnmpRequest newRequest = session.snmpGetNextRequest(peer,
                    null, varBindCopy);

                boolean completed = newRequest.waitForCompletion(
                    mSnmpWaitForCompletionTime);

                if (completed) {
                    SnmpVarBindList valueList =
                        newRequest.getResponseVarBindList();
                    SnmpVarBind nextVarbind = valueList.getVarBindAt(0);

                    // if we left the table then we failed!
                    oidValue = nextVarbind.getOid().toString();
                    // Get-next returns the next OID in the whole MIB, so once the returned OID no
                    // longer starts with the table OID the walk has run past the table's last row
                    // and stops.
                    if (!oidValue.startsWith(tableOID)) {
                        match = 1;
                        continue;
                    }


                    // Values are compared as trimmed text against the string form of
                    // snmpValueToCheckFor, so padding sent by the device does not stop a match.
                    resultValue =
                        nextVarbind.getStringValue().trim();
                    resultValue = resultValue.trim();

                    // then we have a match!
                    if (resultValue.
                        compareTo(snmpValueToCheckFor.toString()) == 0) {
                        // we just want the /var.index/ part of the OID
                        // the value will have /.1.3.6.1.2.1.4.3+ or whatever the
                        // interface table OID is.  We just want the number
                        // /var.index/

                        int nextIndex = tableOID.length();
                        // The index is the OID text after the table OID and its joining dot. For a
                        // table OID of 1.3.6.1.2.1.2.2.1.2 and a returned OID of
                        // 1.3.6.1.2.1.2.2.1.2.7, the result is "7".
                        indexFound = oidValue.substring(nextIndex + 1,
                            oidValue.length());
                        count++;
                        // When selectIndex is 0, each match overwrites temp, so after the walk
                        // temp holds the last match. indexFound is cleared so that only temp is
                        // returned.
                        if (selectIndex == 0) {
                            temp = indexFound;
                            indexFound = null;
                        } else if (count == selectIndex) {
                            match = 1;
                            continue;
                        }
                        indexFound = null;

                        // step past the matched entry
                        varBindCopy.replaceVarBind(nextVarbind, 0);

                    } else {

                        // not a match, advance to the next entry
                        varBindCopy.replaceVarBind(nextVarbind, 0);
                        continue;
                    }

                } else {
                    // A timeout ends the walk. Whatever temp already holds is still
                    // returned below.
                    traceStatement("Timeout occurred", Level.FINE);
                    match = 1;
                }
            }
        } catch (javax.management.snmp.SnmpStatusException e) {
            traceStatement("SnmpStatusException: " + e.toString(),
                Level.FINE);
            return null;
        }

        if (selectIndex == 0) {
            return temp;
        } else {

            return indexFound;
        }
    }

    /**
     * This method uses Request to obtain the IP addresses for the host.
     * If it cannot obtain the addresses, it just returns the address in
     * use by SnmpPeer back to the caller.
     */
    protected void getIpAddresses() {
        boolean match = false;

        if (mRequest == null) {
            return;
        }

        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();
        // The peer's address is saved up front as the fallback for timeouts and errors.
        String failsafeIp = peer.ipAddressInUse();

        SnmpVarBindList nextVarBindList = new SnmpVarBindList("IP addr bind list");
        try {
            // The walk starts from the column OID itself, so the first get-next returns the first
            // row.
            nextVarBindList.addVarBind("ipAdEntAddr");
            while (!match) {
                SnmpRequest newRequest = session.snmpGetNextRequest(peer,
                    null, nextVarBindList);;

                // This walk uses a fixed 10 second wait, not mSnmpWaitForCompletionTime.
                boolean completed = newRequest.waitForCompletion(10000);

                if (completed) {
                    SnmpVarBindList valueList = newRequest.getResponseVarBindList();
                    SnmpVarBind nextVarbind = valueList.getVarBindAt(0);

                    String oidValue = nextVarbind.getOid().toString();
                    // did we leave the address table then we failed!
                    if (!oidValue.startsWith("1.3.6.1.2.1.4.20.1.1")) {
                        match = true;
                        continue;
                    }
                    // else we have the entry in the table
                    SnmpValue resultValue = nextVarbind.getSnmpValue();
                    String ipAddress = resultValue.toString().trim();

                    // ignore loopback address
                    if (ipAddress.equals("127.0.0.1")) {
                       // advance to the next entry
                       nextVarBindList.replaceVarBind(nextVarbind, 0);
                       continue;
                    } else {
                        // mIPAddresses is a set, so an address reported more than once is stored
                        // only once.
                        mIPAddresses.add(resultValue.toString());
                        // When no CIMOM utility was supplied, the addresses are printed to stdout
                        // as well.
                        if (mESMOMUtil == null) {
                            println("\tIP Address: " +
                                resultValue.toString());
                        }
                    }
                     // advance to the next entry
                     nextVarBindList.replaceVarBind(nextVarbind, 0);
                     continue;
                }
                // else use the simple method
                mIPAddresses.add(failsafeIp);
                break;
            }

        } catch (javax.management.snmp.SnmpStatusException e) {
            // If a status exception occurs, the peer's address in use is still recorded, so the
            // set is never left without an entry for this peer.
            mIPAddresses.add(failsafeIp);
        }
    }


 /**
  * Prints a line to stdout.
  * @param pstring String to print
  */
    protected final static void println(String pstring) {
        System.out.println(pstring);
    }

 /**
  * Prints to stdout without a line break.
  * @param pstring String to print
  */
    protected final static void print(String pstring) {
        System.out.print(pstring);
    }


 /**
  * Converts a byte array to a hex string. Each byte
  * correlates to 2 hex string values.
  * @param bytes array of byte values to convert
  * @return String the result byte [] as hex String
  */
    protected String bytesToHex(byte[] bytes) {
        // A null array gives null, while an empty array gives an empty string.
        if (bytes == null) {
            return null;
        }
        String hexDigits = "0123456789ABCDEF";
        StringBuffer toHex = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns negative bytes into 0 to 255, so the table lookups below
            // never get a negative index. For example {0x0A, (byte)0xFF} gives "0AFF".
            int digit = bytes[i] & 0xff;
            char first = hexDigits.charAt(digit / 16);
            char second = hexDigits.charAt(digit % 16);
            toHex.append(first);
            toHex.append(second);
        }

        return toHex.toString();
    }

 /**
  * This method takes the IP address and resolves it to the
  * host name, or hands the IP address back if exception
  * or error.
  *
  * @param ipAddress String ip address to match
  * @return String host name associated with this IP address, or return IP
  */
    protected String IPAddrToHostName(String ipAddress) {
        String hostName = null;

        try {
            InetAddress myaddress = InetAddress.getByName(ipAddress);
            // getCanonicalHostName falls back to the address text when reverse lookup does not
            // succeed, so a string is returned either way.
            hostName = myaddress.getCanonicalHostName();
        } catch (UnknownHostException uhe) {
            // Only a name that cannot be parsed or resolved ends up here. The input is handed back
            // unchanged.
            hostName = ipAddress;
        }

        return hostName;
    }

       /**
       * This method is the common method to log CIMInstances to the trace
       * logger. The object path is logged at FINE, the MOF at FINEST.
       *
       * @param instance CIM Instance to trace
       */
       protected void traceCreatedInstance(CIMInstance instance) {
           // The checks avoid building the path and MOF strings when the level is off, since toMOF
           // can be large.
           if (mTracer.isFine() == true) {
               mTracer.fineESM(this, "Created Instance of : "
                   + instance.getObjectPath());
           }

           if (mTracer.isFinest() == true) {
               mTracer.finestESM(this, "MOF for Created instance \n"
                   + instance.toMOF());
          }
       }

       /**
       * This method is the common method to log ESMExceptions to the trace
       * logger. The Logging Level will be set to parameter level provide, and
       * the method will check to see if logging is enabled for that level
       * before logging.
       *
       * @param e  ESMException
       * @param level  Level to log the exception
       * @param message general message to attach to the logging
       *
       */
       protected void traceESMException(ESMException e, Level level, String
          message) {
           // A null exception is ignored, not logged.
           if (null != e && mTracer.isLoggable(level)) {
               ESMOMUtility.traceESMException(this, mTracer, e, level, message);
           }
       }

       /**
       * This method is the common method to log statements to the trace
       * logger. This method will check to see if logging is enabled for that
       * level before logging.
       *
       * @param msg Message to trace
       * @param level  Level to log to the error message
       *
       */
       protected void traceStatement(String msg, Level level) {
           // A null message is dropped without logging.
           if (null != msg && mTracer.isLoggable(level)) {
               ESMOMUtility.traceStatement(this, mTracer, msg, level);
           }
       }


  protected ESMOMUtility mESMOMUtil = null;
  protected CIMObjectPath mCOP = null;
  /**
   * This is the default discovery method value a subclass may pass to createDDInstance.
   */
  protected UnsignedInt8 mDiscoveryMethod = new UnsignedInt8("5");
  protected SnmpRequest mRequest = null;
  protected SnmpVarBindList mResult = null;
  protected SnmpVarBindList mPrimaryOids = null;
  protected boolean mIsOfType = false;    // assume not of this type
  /**
   * This value is in milliseconds, as waitForCompletion expects, and applies to every fetch except
   * the address walk.
   */
  protected long mSnmpWaitForCompletionTime = 30000;  //30 seconds

  static protected ESMTracer mTracer =
    new ESMTracer
    ("com.sun.netstorage.mgmt.agent.scanner.discovery.snmp.SnmpToInstance");

  // Discover Data Common Class Definitions
  static protected final String DD_OP = "StorEdge_RM_DiscoveryData";
  static protected final String CLASS_DISCOVERED = "StorEdge_RM_Discovered";
  static protected final String PROP_ESMID = "ESMId";
  static protected final String PROP_DISCOVERYMETHOD = "DiscoveryMethod";
  static protected final String PROP_CCN = "CreationClassName";
  static protected final String PROP_NAME = "Name";
  static protected final String PROP_ELEMENTNAME = "ElementName";
  static protected final String PROP_DESCRIPTION = "Description";

  static protected final String PROP_DEDICATED = "Dedicated";
  static protected final String PROP_ANTECEDENT = "Antecedent";
  static protected final String PROP_DEPENDENT = "Dependent";
  protected Vector mDedicated = new Vector();

  static protected final UnsignedInt16
    NOT_DEDICATED = new UnsignedInt16(0);

  static protected final String CLASS_IPPE = "CIM_IPProtocolEndpoint";
  static protected final String PROP_SCCN = "SystemCreationClassName";
  static protected final String PROP_SNAME = "SystemName";
  static protected final String PROP_IPV4ADDRESS = "IPv4Address";
  static protected final String [] IPPEFilter = { PROP_SCCN,
         PROP_SNAME, PROP_CCN, PROP_NAME, PROP_IPV4ADDRESS };

  static protected final String CLASS_HOSTEDAP = "CIM_HostedAccessPoint";

  static protected final String CLASS_LPG = "CIM_LogicalPortGroup";
  static protected final String PROP_INSTANCEID = "InstanceID";
  static protected final String [] LPGFilter = { PROP_INSTANCEID };

  static protected final String CLASS_ALIASENTRY =
    "StorEdge_RM_AliasEntry";
  static protected final String PROP_REPORTESMID =
    "ReportedESMIdentity";
  static protected final String PROP_IDALIAS =
    "ESMIdentityAlias";
  static protected final String PROP_ASSOCOBJTYPE =
    "AssociatedObjectType";
  static protected final String [] AEFilter = { PROP_REPORTESMID,
    PROP_IDALIAS, PROP_ASSOCOBJTYPE };

  static protected final String CLASS_HOSTEDCOLL = "CIM_HostedCollection";


  // common cluster fields
  private static final String CLUSTER_OP = "CIM_Cluster";


  // sysObjectID
  protected final SnmpOid OidSysObjectID = new SnmpOid("1.3.6.1.2.1.1.2.0");
  /**
   * The list is raw and holds CIMInstance objects added by the create methods.
   */
  protected Vector mCIMInstances = new Vector();
  protected HashSet mIPAddresses = new HashSet();    // of strings
  /**
   * This set holds strings, so duplicate names collapse.
   */
  protected HashSet mNodeWWNames = new HashSet();  // of strings, switch, Array, host

  // DD filter
  protected static final String[] DiscoveryDataFilter = {
      PROP_ESMID, PROP_DISCOVERYMETHOD
  };

  static private final String LOOPBACK_ADDR = "127.0.0.1";

  protected static final int ASSETTYPE_HOST = 0x0000;
  protected static final int ASSETTYPE_SWITCH = 0x0005;
  protected static final int ASSETTYPE_ARRAY = 0x000F;
  protected static final int ASSETTYPE_UKNOWN = 0x0001;

} // SnmpToInstance
