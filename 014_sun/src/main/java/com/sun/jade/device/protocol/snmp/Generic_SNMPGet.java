package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

/**
 * Performs a SNMP get on a given host and return the value(s)
 *
 */
public class Generic_SNMPGet {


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
     * Milliseconds handed to waitForCompletion for each get; the two-argument constructor fills it
     * from TIMEOUT.
     */
    private int timeout;

    /**
     * Default wait of 1000 ms, used when no timeout is passed in.
     */
    private static int TIMEOUT = 1000;

        
    public Generic_SNMPGet (String host, String port, int timeout) {
	this.host = host;
	this.port = port;
	this.timeout = timeout;
	// The session field is static, so every instance shares the one session from SingleSnmpSession
	// and each constructor call overwrites it.
	session = SingleSnmpSession.getSnmpSession();  
    }
     
    public Generic_SNMPGet (String host, String port) {
	this(host, port, TIMEOUT);
    }

    /**
     * 
     * @param oem_descr_str the oid to get
     * @return string value of an oid or null;
     */
    public String  get(String oem_descr_str){
	// Blank or null OIDs return null before any parsing or network traffic.
	String snmpOID = oem_descr_str;
	if (snmpOID == null || snmpOID.trim().equals("")){
	    return null;
	}
	try {
	    int    errCnt     = 0;
	    SnmpOid oid  = new SnmpOid(snmpOID);
	    SnmpVarBind var_bind  = new SnmpVarBind(oid);
	    
	    SnmpVarBindList varBindList  = new SnmpVarBindList(snmpOID);
	    varBindList.addVarBind(var_bind);
	    
            // A non-numeric port throws NumberFormatException here, which the catch below turns
            // into a null result.
            SnmpPeer peer = new SnmpPeer(host, (new Integer(port)).intValue() );
            SnmpParameters param = new SnmpParameters("public","private");
            peer.setSnmpParam(param);

	    // The default peer on the shared session is overwritten on every call, so concurrent
	    // callers aimed at different hosts replace each other's default.
	    session.setDefaultPeer(peer);
	    SnmpRequest request = session.snmpGetRequest(peer, null, varBindList);

            
	    // A request that does not finish within the timeout yields null, the same result as an
	    // SNMP error.
	    if (!request.waitForCompletion(timeout)) {
		System.out.println("Returning from Completed = false for IP " + host);
               Report.debug.log("Returning from Completed = false for IP " + host);
		return null;
            }
	   
            
	    
	    // If there is an error - return null
	    //--------------------------------------
	    if (request.getErrorStatus() != SnmpRequest.snmpRspNoError) {
                // The status and index are logged only when the agent names a failing varbind; a
                // nonzero status with index 0 still returns null without that detail.
                if (request.getErrorIndex() != 0) {
                    System.out.println("Error status = " + SnmpRequest.snmpErrorToString(request.getErrorStatus()));
                    Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(request.getErrorStatus()));
		    
                    Report.error.log("Error index = " + request.getErrorIndex());
                }

	        Report.debug.log("Returning from errorStatus for IP "+ host);
                System.out.println("Returning from errorStatus for IP "+ host);
		return null;
            }

	  
	    // Retrieve the value
	    //-------------------------------
	    SnmpVarBind retbind = request.getResponseVarBindList().getVarBindAt(0);
	    // Only the first response varbind is read, because exactly one OID was requested.
	    if (retbind != null && retbind.isValidValue()){
		return  retbind.getStringValue();
	    }
	    else
	    {
                System.out.println("get null snmp return");
		return null;
	    }
	    
	}

	catch (Exception e) {
	    // Any parse, network or SNMP exception becomes null, so callers cannot tell a failure from
	    // a missing value.
	    e.printStackTrace();	
	    return null;
	}
    }

    /**
     * For test
     */
    public static void main(String[] args) {
	// Needs at least host, port and OID; a fourth argument sets the timeout in milliseconds.
	if (args.length < 3) { 
	    System.out.println( "usage: " +
			     "Generic_SNMPGet host port oid [timeout]");
	    return;
        }

	Generic_SNMPGet test = null;
        if (args.length > 3) {
	    test = new Generic_SNMPGet(args[0], args[1], (new Integer(args[3])).intValue());
	}
	else
	    test = new Generic_SNMPGet(args[0], args[1]);

        System.out.println(test.get(args[2]));
    }



    public static final String sccs_id
        = "@(#)Generic_SNMPGet.java 1.2     03/10/24 SMI";

}
