package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;

import java.util.Arrays;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

/**
 * Performs a SNMP get-next on a given host and return an array of String - {visited oid, oid value}
 *
 */
public class Generic_SNMPGetNext {


    /* 
     * The topology effects 'host'.  
     * Hypothetically,
     * host = the topology server's ip address (if the discovery is readmanager.remote)
     * host = the switch host name (if the devexecprobe runs on the device aggregator)
     * host = device ip (if the devexecprobe runs on the read-mgr and there it is discovery-dev).
     */ 
    private String host;


    //Port of the target host
    private String port;


    //The snmp session over which the get/getnext would be issued
    private static SnmpSession session = null;

    private int timeout;

    private static int TIMEOUT = 1000;

        
    public Generic_SNMPGetNext (String host, String port, int timeout) {
	this.host = host;
	this.port = port;
	this.timeout = timeout;
	// The static session is shared and replaced whenever any instance is built.
	session = SingleSnmpSession.getSnmpSession();  
    }
     
    public Generic_SNMPGetNext (String host, String port) {
	this(host, port, TIMEOUT);
    }

    /**
     * 
     * @param oem_descr_str the oid to start from
     * @return {visited oid, value} or null;
     */
    public String []  getNext(String oem_descr_str){
	// The array is allocated up front but returned only once both slots are filled; every failure
	// path returns null.
	String[] ret = new String[2];
	String snmpOID = oem_descr_str;
	// Blank or null OIDs return null before any request is made.
	if (snmpOID == null || snmpOID.trim().equals("")){
	    return null;
	}
	try {
	    
	    int    errCnt     = 0;
	    
	    SnmpOid oid  = new SnmpOid(snmpOID);
	    
	    SnmpVarBind var_bind  = new SnmpVarBind(oid);
	    
	    SnmpVarBindList varBindList  = new SnmpVarBindList(snmpOID);
	    varBindList.addVarBind(var_bind);
	    
            SnmpPeer peer = new SnmpPeer(host, (new Integer(port)).intValue() );

            SnmpParameters param = new SnmpParameters("public","private");
            peer.setSnmpParam(param);

	    session.setDefaultPeer(peer);
	    
            SnmpRequest request = session.snmpGetNextRequest(peer, null, varBindList);
	    
	    // A timeout returns null, the same result as an SNMP error.
	    if (!request.waitForCompletion(timeout)) {
		System.out.println("Returning from Completed = false for IP " + host);
                Report.debug.log("Returning from Completed = false for IP " + host);
		return null;

            }
	    
	    // If there is an error - return null
	    //--------------------------------------
	    if (request.getErrorStatus() != SnmpRequest.snmpRspNoError) {
                if (request.getErrorIndex() != 0) {
                    System.out.println("Error status = " + SnmpRequest.snmpErrorToString(request.getErrorStatus()));
                    Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(request.getErrorStatus()));
		    
                    Report.error.log("Error index = " + request.getErrorIndex());
                }
		
                Report.debug.log("Returning from errorStatus for IP "+ host);
							System.out.println("Returning from errorStatus for IP "+ host);
		return null;
            }
	    
	  
	    // Retrieve the visited oid and its value
	    //-------------------------------
	    SnmpVarBind retbind = request.getResponseVarBindList().getVarBindAt(0);
	    if (retbind != null && retbind.isValidValue()){
		// The visited OID is the agent's successor to the input, so a caller walks a table by
		// passing ret[0] back into the next call.
		ret[0] = retbind.getOid().toString();
		ret[1] = retbind.getStringValue();		
		return ret;
	    }
	    else
	    {
                System.out.println("get null snmp return");
		return null;
	    }
	    
	}
	
	catch (Exception e) {
	    // All exceptions collapse into null.
	    e.printStackTrace();	
	    return null;
	}
    }
    
    /**
     * For test
     */
    public static void main(String[] args) {
	if (args.length < 3) { 
	    System.out.println( "usage: " +
			     "Generic_SNMPGetNext host port oid [timeout]");
	    return;
        }

	Generic_SNMPGetNext test = null;
        if (args.length > 3) {
	    test = new Generic_SNMPGetNext(args[0], args[1], (new Integer(args[3])).intValue());
	}
	else
	    test = new Generic_SNMPGetNext(args[0], args[1]);

	String [] po =test.getNext(args[2]);
	// Arrays.asList throws NullPointerException on a null result, so a failed lookup ends this
	// test run with an exception.
	System.out.println(Arrays.asList(po).toString());
    }



    public static final String sccs_id
        = "@(#)Generic_SNMPGetNext.java 1.2     03/11/05 SMI";

}
