package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;

import java.util.Arrays;
import java.util.Vector;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

/**
 * Performs a SNMP get-bulk on a given host and return an array of String visited oid to value
 *
 */
public class Generic_SNMPGetBulk {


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

    /**
     * Milliseconds handed to waitForCompletion for the bulk request.
     */
    private int timeout;

    private static int TIMEOUT = 1000;

        
    public Generic_SNMPGetBulk (String host, String port, int timeout) {
	this.host = host;
	this.port = port;
	this.timeout = timeout;
	// The static session is shared across all instances and replaced on every construction.
	session = SingleSnmpSession.getSnmpSession();  
    }
     
    public Generic_SNMPGetBulk (String host, String port) {
	this(host, port, TIMEOUT);
    }

    /**
     * 
     * @param oem_descr_str the oid to start from
     * @return array of "oid = value" strings, or null;
     */
    public String []  getBulk(String oem_descr_str){
	String[] ret = null;
	String snmpOID = oem_descr_str;
	// Blank or null starting OIDs return null without sending a request.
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
	    // Protocol version 1 is set here because get-bulk does not exist in SNMPv1; the get and
	    // get-next classes leave the default.
	    param.setProtocolVersion(1);
            peer.setSnmpParam(param);

	    session.setDefaultPeer(peer);


            // Non-repeaters 0 and max-repetitions 100 mean up to 100 successors of the starting
            // OID come back in one response, and they may run past the end of the starting
            // subtree.
            SnmpRequest request = session.snmpGetBulkRequest(peer,null,varBindList, 0, 100);
	    // A timeout returns null rather than a partial array.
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

	  
	    // Retrieve the returned values
	    //-------------------------------
	    Vector results = new Vector();
	    SnmpVarBindList vl = request.getResponseVarBindList();
	    // The array keeps one entry per returned varbind in response order, so a varbind without a
	    // valid value shows up as the literal "null" rather than being dropped.
	    for (int i = 0; i < vl.size(); i++) {
		SnmpVarBind retbind =vl.getVarBindAt(i);
		if (retbind != null && retbind.isValidValue()){
		    // Each entry takes the form "oid = value", e.g. "1.3.6.1.2.1.1.1.0 = text".
		    results.add(new String( retbind.getOid().toString() + " = " + retbind.getStringValue() ));
		}
		else {
		    results.add(new String("null"));
		}
	    }
	    ret =  (String[]) results.toArray(new String[results.size()]);
	}

	catch (Exception e) {
	    // Any exception, including a bad port or OID, gives null rather than an empty array.
	    e.printStackTrace();	
	    return null;
	}
	return ret;
    }

    /**
     * For test
     */
    public static void main(String[] args) {
	if (args.length < 3) { 
	    System.out.println( "usage: " +
			     "Generic_SNMPGetBulk host port oid [timeout]");
	    return;
        }

	Generic_SNMPGetBulk test = null;
        if (args.length > 3) {
	    test = new Generic_SNMPGetBulk(args[0], args[1], (new Integer(args[3])).intValue());
	}
	else
	    test = new Generic_SNMPGetBulk(args[0], args[1]);


	String[] po =test.getBulk(args[2]);
        // A null result prints as "null".
        System.out.println(Arrays.toString(po));
    }



    public static final String sccs_id
        = "@(#)Generic_SNMPGetBulk.java 1.2     03/11/05 SMI";

}
