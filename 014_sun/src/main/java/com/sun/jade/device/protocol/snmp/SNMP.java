package com.sun.jade.device.protocol.snmp;

import com.sun.jade.apps.discovery.Probe;
import com.sun.jade.util.log.Report;
import com.sun.jdmk.snmp.SnmpOidTableSupport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

/**
 * Performs an SNMP probe on an IP address for some SNMP properties.
 *
 *
 */
public class SNMP implements Probe {

    /**
     * The default wait per host is 60000 ms, far longer than the 1000 ms default in the Generic_
     * classes.
     */
    private static int TIMEOUT = 60000;

    private static String snmpProbeType = "snmp";
    
    private static SnmpOidTableSupport oidTable = null;
    /**
     * This order must match the varbind order built in getBaseProperties, because response
     * varbinds are mapped back to names by index.
     */
    private static String[] varNames = {"sysDescr",
					"sysName",
					"sysObjectID",
					"sysContact",
                                        "sysLocation"};
    
    // Time to wait for each request to complete.
    private int timeout;

    //The snmp session over which the get/getnext would be issued
    private static SnmpSession session = null;

    private static final String sccs_id = "@(#)SNMP.java\t1.13 02/26/04 SMI";
    
    /**
     * The constructor, default timeout is used if not specified.
     */
    public SNMP() {
	timeout = TIMEOUT;
	// The session is static and shared with every other SNMP instance.
	session = SingleSnmpSession.getSnmpSession();  
    }

    /**
     * The constructor, timeout is user supplied.
     */
    public SNMP(int timeout) {
	this.timeout = timeout;
	session = SingleSnmpSession.getSnmpSession();  
    }

    /**
     * Probe for SNMP variables and their values.
     * The input string is an IP address, optionally followed by '/' and
     * the number of consecutive addresses to probe from the base IP.
     * If not specified, 1 will be assumed.
     * Returns null if the base address can't be resolved.
     */
    public Iterator probe(String ip_addr_)  {
	int slash = ip_addr_.indexOf('/');
	int count = 1;
	String ip_addr = ip_addr_;
	if (slash > 0) {
	    ip_addr = ip_addr_.substring(0, slash);
	    count = Integer.parseInt(ip_addr_.substring(slash + 1));
	}
	ArrayList data = null;
	InetAddress baseaddr = null;
	try {
	    baseaddr = InetAddress.getByName(ip_addr);
	}catch (UnknownHostException e) {
	    return null;
	}
	// getIpAddr and nextIpAddr read only four bytes, so an IPv6 result walks just its first four
	// bytes.
	byte[] rawaddr = baseaddr.getAddress();
	
	data = new ArrayList();

	for(int i = 0; i < count; i++) {
	  Properties props = getBaseProperties(getIpAddr(rawaddr));
	  // Hosts that fail or do not answer are skipped, so the iterator can be shorter than count.
	  if(props != null) data.add(props);
	  // The increment runs after the lookup, so the first address probed is the base address
	  // itself.
	  this.nextIpAddr(rawaddr);
	}
	
	return data.iterator();
    }

    /** 
     * Generate a IP address string from a raw byte array
     */
    private String getIpAddr(byte[] rawaddr) {
      StringBuffer buf = new StringBuffer();
      buf.append("");
      buf.append(rawaddr[0] & 0xff);
      buf.append(".");
      buf.append(rawaddr[1] & 0xff);
      buf.append(".");
      buf.append(rawaddr[2] & 0xff);
      buf.append(".");
      buf.append(rawaddr[3] & 0xff);
      return buf.toString();
    }

    /**
     * Increase the byte array of the IP address by one
     */
    private void nextIpAddr(byte[] rawaddr) {
      int lsb = rawaddr[3] & 0xff;
      if(lsb == 255) {
	rawaddr[3] = 0;
	int thgsb = rawaddr[2] & 0xff;
	if(thgsb == 255) {
	  rawaddr[2] = 0;
	  if(++rawaddr[1] == 0) rawaddr[0]++;
	} else {
	  thgsb++;
	  rawaddr[2] = (byte) thgsb;
	}
      } else {
	lsb++;
	rawaddr[3] = (byte) lsb;
      }
    }

    public String[] getProbeProperties() {
	return varNames;
    }

    /**
     * Returns "snmp" string.
     */
    public String getProbeType() {
	return snmpProbeType ;
    }

    /**
     * Gets the SNMP system variables of the IP address
     *
     * @return The instance of <code>Properties</code> containing the same, or null on failure.
     */
    public Properties getBaseProperties(String ip_addr) {
	Properties props = new Properties();
	SnmpParameters params = null;
	// The OID table is built lazily once; setSnmpOidTable then installs it globally so that names
	// like "sysDescr.0" resolve to OIDs.
	if (oidTable == null) {
	    oidTable = new RFC1213_MIBOidTable();
	}

	SnmpOid.setSnmpOidTable(oidTable);
	
	SnmpPeer agent = null;
	SnmpRequest req = null;
	int errCnt = 0;
	InetAddress host = null;
	try {
	    // A hostname that cannot be resolved fails here and returns null before anything is sent.
	    agent = SingleSnmpSession.newSnmpPeer(ip_addr);
	    host = InetAddress.getByName(ip_addr);
	}catch (UnknownHostException ee) {
	    Report.error.log(ee, "host not found");
	    return null;
	} 

	try {
	    // set up session
	    //---------------
	    SnmpParameters param = new SnmpParameters("public","private");
	    agent.setSnmpParam(param);
	    
	    
	    session.setDefaultPeer(agent);

	    // Set varBindList for get
	    //------------------------
	    SnmpVarBindList varBindList = new SnmpVarBindList("SNMP.BaseProperties");
	    for (int i = 0; i < varNames.length; i++) {
		try { 
		    // A name that cannot be added is logged and skipped, which would shift the index
		    // mapping to varNames used below.
		    varBindList.addVarBind(varNames[i] + ".0");
		}catch (Exception vbe) {
		    Report.error.log(vbe.getMessage() + ":Unable to add snmp var" + varNames[i]);
		}
	    }

	    // Run request
	    //------------
	    req = session.snmpGetRequest(agent, null, varBindList);
	   // A timeout or SNMP error returns null for the whole host, so no partial Properties are
	   // produced.
	   if (!req.waitForCompletion(timeout)) {
	       Report.debug.log("Returning from Completed = false for IP " + ip_addr);
	       return null;
            }

	    if (req.getErrorStatus() != SnmpRequest.snmpRspNoError) {
                if (req.getErrorIndex() != 0) {
                    Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(req.getErrorStatus()));		    
                    Report.error.log("Error index = " + req.getErrorIndex());
                }		
	        Report.debug.log("Returning from errorStatus for IP "+ ip_addr);
		return null;
            }

	    // Dissect retrieved varbinds
	    //---------------------------
	    SnmpVarBindList varBindRetList = req.getResponseVarBindList ();
	    int varCnt = varBindRetList.getVarBindCount ();
	    for (int i = 0; i < varCnt; i++) {
		SnmpVarBind vb = varBindRetList.getVarBindAt(i);
		// A varbind with no valid value leaves its property unset instead of storing an empty
		// string.
		if (vb != null && vb.isValidValue())
		    props.setProperty(varNames[i],vb.getStringValue());
	    }
	    
	}catch (SnmpStatusException ssE) {
	    Report.error.log(ssE.getLocalizedMessage(),"SNMP error");
	    return null;
	}finally {
	    if (req != null)
		req = null;
	    if (agent  != null)
		agent = null;
	   
	}
	// "ipno" holds the numeric address and "ip" the canonical hostname, which falls back to the
	// numeric text when reverse lookup fails; these match the IP_NO and IP keys in
	// SwitchPropertyConstants.
	props.setProperty("ipno",host.getHostAddress());            
	props.setProperty("ip",host.getCanonicalHostName());
	return props;
    }

    public static void main(String args[]) {
	// The first argument uses the same "ip[/count]" form as probe; an unresolvable base address
	// returns null, so hasNext would throw NullPointerException.
	Iterator props = new SNMP().probe(args[0]);
	while (props.hasNext()) {
	    ((Properties)props.next()).list(System.out);
	}
    }
}
