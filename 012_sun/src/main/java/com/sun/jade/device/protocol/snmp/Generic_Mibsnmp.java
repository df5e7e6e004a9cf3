/*
 * Fetches named MIB variables from one device over SNMP and copies the answers into a caller's
 * map. The constructor resolves the host to a numeric address, builds the peer, and picks up the
 * shared session and OID repository, which are static and so shared by every instance.
 * getProperties sends one get request with retries and maps each valid answer back to the name at
 * the same position. The uptime methods build on getProperties and cache the result in sysUpTime.
 */
package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;
import com.sun.jdmk.snmp.SnmpOidTableSupport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

/**
 * Base class for getting properties from a device through SNMP, where the
 * MIB variable names are used and resolved to oid's through the registered
 * oid tables.
 *
 */

public class Generic_Mibsnmp
{
    private String wwn;
    private String ipno;
    /**
     * Milliseconds, used both as the wait for a reply and as the pause before the next try.
     */
    private static int TIMEOUT = 60000; // 1 minute
    private static int MAX_TRIES = 3; // poll it upto 3 times if there is no response.
    private SnmpPeer agent = null;
    private static final String IP = "ip";
    private static final String SNMP_WWN = "wwnSnmp"; 
    private static final String DOT = ".";
    private static final String LOG_TAG = "MIB";
    protected static final String ZERO = "0";
    /**
     * Both fields are set from the process-wide singletons on each constructor call.
     */
    private static MibRepository oidDB = null;
    private static SnmpSession session = null;
    private static String[] upTime = new String[] {"sysUpTime"};
    private String sysUpTime;

    public static final String sccs_id = "@(#)Generic_Mibsnmp.java	1.8 01/30/03 SMI";    
    
    /** constructor for generic SNMP library stuff */
    public Generic_Mibsnmp(String ipno)
    {
        try {
            // If the lookup fails, the error is logged and ipno stays null.
            this.ipno = InetAddress.getByName(ipno).getHostAddress();
        } catch (UnknownHostException e) {
            Report.error.log(e, "host not found");
        }
        initializePeer(this.ipno);
        session = SingleSnmpSession.getSnmpSession();
        oidDB = MibRepository.getMibStorage();
    }
    
    public void addOidTable(SnmpOidTableSupport oidTable) {
        oidDB.addOidTable(oidTable);
    }
    
    protected void initializePeer(String ipno) {
        try {
            // On failure agent stays null, and getProperties builds it again before its next
            // request.
            agent = new SnmpPeer(this.ipno);
        } catch (UnknownHostException ex) {
            Report.error.log(ex, "host not found");
        }
    }
    
    public void initializePeer(SnmpPeer agent) {
        this.agent = agent;
    }
    
    protected void getProperties(HashMap attributes, String[] names, String indexString) {
      // A null mode makes 8- or 16-element octet values come back in decimal.
      getProperties(attributes, names, indexString, null);  
    }

    protected void getProperties(HashMap attributes, String[] names, String indexString, String mode) {
        SnmpRequest req = null;
        boolean requestSucceeded = false;
            
        try{
            // The OID table slot is global, and SNMP.getBaseProperties installs its own table
            // there, so it is set again on every call before names are resolved.
            SnmpOid.setSnmpOidTable(oidDB);
            if(agent == null){
                    initializePeer(this.ipno);
            }
            SnmpParameters snmpParameters = new SnmpParameters("public", "private");
            agent.setSnmpParam(snmpParameters);
            // The session is shared, so this switches its default peer to this device for every
            // user.
            session.setDefaultPeer(agent);

            SnmpVarBindList varBindList = new SnmpVarBindList("SNMP.System_Properties");
            // If a name can't be added, adding stops there. The names already added form a prefix
            // of names, so positions in the reply still match.
            try{
                for(int i = 0; i < names.length; i++){
                    if(indexString != null) {
                        varBindList.addVarBind(names[i] + DOT + indexString);
                    } else {
                        varBindList.addVarBind(names[i]);
                    }
                }
            } catch (SnmpStatusException ex){
                Report.debug.log(LOG_TAG, ex.getLocalizedMessage());
            } catch (IllegalArgumentException iaex){
                //
                // Just print out debug messages.
                //
                Report.debug.log(LOG_TAG, iaex.getLocalizedMessage());
            }
            
            // Each try waits up to TIMEOUT and, on no reply, sleeps TIMEOUT again, so three silent
            // tries take about 3 × (60 + 60) = 360 seconds. An interrupt keeps the flag set and
            // ends the retries.
            for(int j = 0; j < MAX_TRIES; j++) {
                req = session.snmpGetRequest(agent, null, varBindList);
                // if requestSucceeded is true then we got a response.
                // it does not imply that there were no errors.
                requestSucceeded = req.waitForCompletion(TIMEOUT);
                if(requestSucceeded) {
                    break;
                } else {
                    try{
                        Thread.sleep(TIMEOUT);
                    } catch(InterruptedException ie){
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            
            //return if there is no response after MAX_TRIES attempts.
            if(!requestSucceeded) {
                // The caller's map is left untouched.
                if(req != null) req = null;
                return;
            }
            
            int errorStatus = req.getErrorStatus();
            // Any error status drops the whole reply, valid bindings included. Details are logged
            // only when the agent names a failing index.
            if(errorStatus != 0){
                if (req.getErrorIndex() != 0) {
                    Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(errorStatus));
                    Report.error.log("Error index = " + req.getErrorIndex());
                }
                Report.debug.log(LOG_TAG, "Returning with errorStatus = " + errorStatus + " for ip " + this.ipno);
                return;
            }
            
            SnmpVarBindList outList = req.getResponseVarBindList();
            SnmpVarBind varbind = null;
            int varBindCount = outList.getVarBindCount();
            // Bindings are matched to names by position. Invalid ones are skipped, so that name
            // gets no entry.
            for (int k = 0; k < varBindCount; k++){
                varbind = outList.getVarBindAt(k);
                if(varbind != null && varbind.isValidValue()){
                    SnmpValue val = varbind.getSnmpValue();
                    if(val instanceof SnmpString) {
                        long[] oidArray = ((SnmpString)val).toOid().longValue();
                        StringBuffer strbuf = new StringBuffer();
                        // Values whose OID form has 8 or 16 elements, other than connUnitRevs
                        // names, are treated as numbers: Hex mode gives hex digits and any other
                        // mode gives decimal. In decimal, a value too large for a long, such as
                        // 0x80 followed by seven zeros, comes out as "0".
                        if((oidArray.length  == 8 || oidArray.length == 16) 
                            && (!names[k].startsWith("connUnitRevs"))) {
                            if (mode != null) {
                                if (mode.equalsIgnoreCase(HexValueMode.HEX)) {
                                    attributes.put(names[k], SNMPHexValueHandler.toHexString(oidArray));
                                } else {
                                    attributes.put(names[k], SNMPHexValueHandler.toString(oidArray));
                                }
                            } else {
                                attributes.put(names[k], SNMPHexValueHandler.toString(oidArray));
                            }
                        } else {
                            attributes.put(names[k], varbind.getStringValue());
                        }
                    } else {
                        attributes.put(names[k], varbind.getStringValue());
                    }
                }
            }
        } catch (SnmpStatusException ex) {
            // Entries put before the exception stay in the map.
            Report.warning.log(ex.getLocalizedMessage() + " for device " + this.ipno);    
        } finally {
            if (req != null) req = null;
        }
    }
    
    /**
     * Asks for sysUpTime.0. An empty result triggers one more try after the RFC1213 table is
     * registered, and the result, possibly null, is cached in sysUpTime.
     */
    public String getSystemUpTimeString() {
        HashMap sysUpMap = new HashMap();
        getProperties(sysUpMap, upTime, ZERO);
        if(sysUpMap.size() == 0) {
            this.addOidTable(new RFC1213_MIBOidTable());
            getProperties(sysUpMap, upTime, ZERO);
        }
        this.sysUpTime = (String)sysUpMap.get(upTime[0]);
        return this.sysUpTime;
    }
    
    public long getSystemUpTime() {
        long systemUpTime = 0;
        // The cached string is reused, so after the first fetch this returns the same value until
        // getSystemUpTimeString runs again.
        if(this.sysUpTime == null) {
            this.sysUpTime = getSystemUpTimeString();
        }
        systemUpTime = SystemUpTimeParser.parseSNMPSystemUpTime(this.sysUpTime);
        return systemUpTime;
    }
    
    public SnmpOidRecord resolveVarName(String varName) throws SnmpStatusException {
        return oidDB.resolveVarName(varName);
    }
}
