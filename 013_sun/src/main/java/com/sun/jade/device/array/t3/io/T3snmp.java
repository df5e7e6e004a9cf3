/*
 * Reads T3 array properties over SNMP and returns them as T3TokenList objects of T3Token entries.
 * Each get method picks a fixed array of object names, an SNMP instance suffix such as "0" or
 * "unit.index", and an element ID label, then passes them to getTokens. getTokens sends one get
 * for all names, pairs each returned value with the name at the same position and tags it with the
 * label. Failures are logged and yield fewer or no tokens, so the get methods still return a list.
 * main prints the tokens for one element from the command line.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.log.Report;

import java.util.List;
import java.util.Vector;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;

public class T3snmp {
    /**
     * ipno starts as the host text and is replaced by the resolved address when lookup succeeds;
     * an unknown host is ignored, leaving the original string. ipno only labels system tokens,
     * while getTokens connects by host.
     */
    public T3snmp(String host) {
	this.host = host;
	ipno = host;
	try {
	    ipno = java.net.InetAddress.getByName(host).getHostAddress();
	} catch (java.net.UnknownHostException e) {
	}
    }

// Array Element interface
    public T3TokenList getSystemProperties() {
	Vector v = new Vector();
	// System objects are scalars, so each name gets instance suffix "0"; tokens are labelled with
	// the resolved address.
	getTokens(v, sysProp, "0", ipno);
	return new T3TokenList(v);
    }

    public T3TokenList getElemProp(int unitnumber) {
	Vector v = new Vector();
	// The unit number is used unchanged for both the instance suffix and the "unit<n>" label.
	getTokens(v, unitProp, "" + unitnumber, "unit" + unitnumber);
	return new T3TokenList(v);
    }

    public T3TokenList getFruProp(int unitnumber, int fruindex) {
	Vector v = new Vector();
	getTokens(v, fruProp, unitnumber + "." + fruindex, "fru" + fruindex);
	return new T3TokenList(v);
    }
    public T3TokenList getDiskProp(int unitnumber, int index) {
	Vector v = new Vector();
	// Disk labels keep the arguments as given, so getDiskProp(1, 3) queries "<name>.1.3" and
	// labels tokens "u1d3".
	getTokens(v, diskProp, unitnumber + "." + index, 
		"u" + unitnumber + "d" + index);
	return new T3TokenList(v);
    }
    public T3TokenList getCtrlProp(int unitnumber, int index) {
	Vector v = new Vector();
	// The label adds one to unitnumber and ignores index, so every controller of a unit gets the
	// same element ID.
	getTokens(v, ctrlProp, unitnumber + "." + index, 
		"u" + (unitnumber+1) + "ctr" );
	return new T3TokenList(v);
    }

    public T3TokenList getPortProp(int unitnumber, int index) {
	Vector v = new Vector();
	getTokens(v, portProp, unitnumber + "." + index, 
		"u" + (unitnumber+1) + "p" + (index+1) );
	return new T3TokenList(v);
    }

    public T3TokenList getVolProp(int unitnumber, int index) {
	Vector v = new Vector();
	// Arguments go raw into the instance suffix but plus one into the label: getVolProp(0, 1)
	// queries "volName.0.1" and labels tokens "u1vol2", the form T3Volume searches; passing back
	// the pair its getIndexValues returns yields the same label.
	getTokens(v, volProp, unitnumber + "." + index, 
		"u" + (unitnumber+1) + "vol" + (index+1) );
	return new T3TokenList(v);
    }

    public T3TokenList getPcuProp(int unitnumber, int index) {
	Vector v = new Vector();
	getTokens(v, pcuProp, unitnumber + "." + index, 
		"u" + (unitnumber+1) + "pcu" + (index+1) );
	return new T3TokenList(v);
    }
    public T3TokenList getLoopProp(int unitnumber, int index) {
	Vector v = new Vector();
	getTokens(v, loopProp, unitnumber + "." + index, 
		"u" + (unitnumber+1) + "l" + (index+1) );
	return new T3TokenList(v);
    }

    /**
     * Appends to v one token per valid returned value, keyed by the plain name from list; v stays
     * as it was when the host is unknown, the wait times out, the agent reports an error status or
     * an SnmpStatusException occurs.
     */
    public void getTokens(List v, String[] list, String index, String elem) {

	// The table is installed on every call so that names such as "volName.0.1" in the varbind list
	// resolve to OIDs.
	SnmpOid.setSnmpOidTable( new SUN_T300_MIBOidTable() );
	SnmpSession session = null;
	SnmpRequest req = null;
	SnmpVarBindList resp = null;
	SnmpVarBindList varlist = null;

	SnmpPeer peer;
	try {
	    // The peer is built from host, not from the resolved ipno.
	    peer = new SnmpPeer(host);
	} 
	catch (java.net.UnknownHostException e) {
	    Report.error.log(e,"host not found");
	    return;
	}
	try {
            peer.setSnmpParam( new SnmpParameters( "public" , "private" ) );
            session = new SnmpSession( "SyncManager session" );
            session.setDefaultPeer(peer);

            varlist = new SnmpVarBindList( "SNMP.SystemProperties" );
	    // Request order follows list, which the response loop relies on to recover each key.
	    for ( int x = 0; x < list.length; x++ ) {
		varlist.addVarBind( list[x] + "." + index );
	    }

            // No handler is passed, so completion is watched by waitForCompletion below instead of
            // a callback.
            req = session.snmpGetRequest( null, varlist );
            // TIMEOUT is in milliseconds: 1200*1000 is 1,200,000 ms, or 20 minutes. When the
            // timeout expires, the method returns.
            if ( req.waitForCompletion( TIMEOUT ) == false ) 
		return;

            int errorStatus = req.getErrorStatus();
            if ( errorStatus  != 0 ) {
                // The status is always logged; the index only when the agent names a failing
                // varbind.
                Report.error.log("Error status = " + 
			req.snmpErrorToString( errorStatus ) );
                if ( req.getErrorIndex() != 0 ) {
                    Report.error.log("Error index = " + req.getErrorIndex() );
                }
                return;
            }

            resp = req.getResponseVarBindList();
	    int len = resp.getVarBindCount();

	    SnmpVarBind snmpVal;
	    // Values are matched to names by position: entry x takes list[x] as its key. Null or
	    // invalid entries are skipped, so the result may hold fewer tokens than names were
	    // requested.
	    for ( int x = 0; x < len; x++ ) {
		snmpVal = resp.getVarBindAt(x);
		if ( snmpVal != null && snmpVal.isValidValue() == true )
		    v.add( new T3Token( elem, list[x], 
				snmpVal.getStringValue() ));
	    }

        } catch ( SnmpStatusException sse ) {
            Report.error.log(sse, "SNMP error");
	    return ;
        } finally {
            // Runs on every exit once the session exists, including the early returns for timeout
            // and error status, so the session is released in each of those cases.
            if ( session != null )
                session.destroySession();
        }
    }

    /**
     * Names of system-wide scalars; their order is the request order and so decides which key each
     * returned value gets.
     */
    private static String[] sysProp = {
        "sysId",
        "sysRevision",
        "sysVendor",
        "sysModel",
        "sysLastRestart",
        "sysStripeUnitSize",
        "sysCacheMode",
        "sysCacheMirror",
        "sysMpSupport",
        "sysReadAhead",
        "sysReconRate",
        "sysLoop1Split",
        "sysOndgMode",
        "sysOndgTimeslice",
        "sysFruRemovalShutdown",
        "sysRarpEnabled",
        "sysIpAddr",
        "sysSubNet",
        "sysGateway",
        "sysBootMode",
        "sysBootDelay",
        "sysTftpHost",
        "sysTftpFile",
        "sysTimezone",
        "sysDate",
        "sysTime",
        "sysCtime",
        "sysWriteRequests",
        "sysReadRequests",
        "sysBlocksWritten",
        "sysBlocksRead",
        "sysCacheWriteHits",
        "sysCacheWriteMisses",
        "sysCacheReadHits",
        "sysCacheReadMisses",
        "sysCacheRmwFlushes",
        "sysCacheReconFlushes",
        "sysCacheStripeFlushes",
        "sysHasVolumes",
        "unitCount",
        "fruCtlrCount",
        "fruMidplaneCount",
        "fruCount",
        "portCount",
        "portFibreCount",
        "volCount",
        "loopCount",
        "fruDiskCount",
        "fruLoopCount",
        "fruPowerCount" };

    private static String[] ondgOper = { 
	"ondgOper",
        "ondgOperProgress",
        "ondgOperPending",
        "ondgError" };

    /**
     * These names take the bare unit number as instance suffix, from getElemProp.
     */
    private static String[] unitProp = {
        "unitIndex",
        "unitId",
        "unitType",
        "unitStandby" };

    private static String[] fruProp = {
        "fruId",
        "fruIndex",
        "fruType",
        "fruStatus",
        "fruState",
        "fruVendor",
        "fruModel",
        "fruRevision",
        "fruSerialNo",
        "fruErrors" };

    private static String[] diskProp = {
        "fruDiskRole",
        "fruDiskPort1State",
        "fruDiskPort2State",
        "fruDiskCapacity",
        "fruDiskStatusCode",
        "fruDiskVolName",
        "fruDiskTemp" };

    private static String[] ctrlProp = {
	"fruCtlrCpuDesc",
        "fruCtlrRole",
        "fruCtlrPartnerId",
        "fruCtlrCtState",
        "fruCtlrCacheSize",
        "fruCtlrTemp",
        "fruCtlrMdate",
        "fruCtlrConsoleBaud" };

    private static String[] mpnProp = {
        "fruMidplaneMdat" };

    private static String[] loopProp = {
        "fruLoopMode",
        "fruLoopTemp",
        "fruLoopCable1State",
        "fruLoopCable2State",
        "fruLoopMdate" };

    private static String[] pcuProp = {
        "fruPowerPowOutput",
        "fruPowerPowSource",
        "fruPowerPowTemp",
        "fruPowerFan1State",
        "fruPowerFan2State",
        "fruPowerBatState",
        "fruPowerBatLife",
        "fruPowerBatUsed",
        "fruPowerPowMdate",
        "fruPowerBatMdate" };

    private static String[] portProp = {
        "portIndex",
        "portId",
        "portType",
        "portFruId",
        "portWriteRequests",
        "portReadRequests",
        "portBlocksWritten",
        "portBlocksRead",
        "portSunHost",
        "portWWN",
        "portStatus",
        "portErrors" };

    private static String[] volProp = {
        "volIndex",
        "volId",
        "volName",
        "volWWN",
        "volStatus",
        "volCacheMode",
        "volCacheMirror",
        "volCapacity",
        "volArrayWidth",
        "volRaidLevel",
        "volWriteRequests",
        "volReadRequests",
        "volBlocksWritten",
        "volBlocksRead",
        "volSoftErrors",
        "volFirmErrors",
        "volHardErrors",
        "volCacheWriteHits",
        "volCacheWriteMisses",
        "volCacheReadHits",
        "volCacheReadMisses",
        "volCacheRmwFlushes",
        "volCacheReconFlushes",
        "volCacheStripeFlushes",
        "volDisabledDisk",
        "volSubstitutedDisk",
        "volOper",
        "volOperProgress",
        "volInitRate",
        "volVerifyRate" };

    private static String[] attachProp = {
        "attachIndex",
        "attachLun",
        "attachMode",
        "attachVolId",
        "attachVolName",
        "attachVolOwner" };

    private static String[] logProp = {
        "logStatus",
        "logTo",
        "logFile",
        "logLevel",
        "logPort" };

    private static String[] ondgProp = {
        "ondgOper",
        "ondgOperPending",
        "ondgOperProgress",
        "ondgError",
        "ondgId" };

    private String host;
    private String ipno;
    private static int TIMEOUT = 1200*1000;

    private static final String sccs_id=
	"@(#)T3snmp.java	1.4 06/14/02 SMI";

    /**
     * Arguments are host, element type and optional unit and index, both defaulting to 0;
     * Integer.parseInt makes a non-numeric unit or index end the run with a NumberFormatException.
     */
    public static void main(String args[]) {
	if ( args.length < 2 ) {
	    System.out.println("usage <t3-ip-addresss> <type> [unit] [index]");
	    System.exit(1);
	}

	T3snmp t3snmp = new T3snmp(args[0]);
	String type = args[1];

	int unit = 0;
	if ( args.length > 2 )
	    unit = Integer.parseInt(args[2]);

	int index = 0;
	if ( args.length > 3 )
	    index = Integer.parseInt(args[3]);

	T3TokenList tokens = null;
	// Each type selects one get method with unit and index as typed, so "vol 0 1" prints tokens
	// labelled u1vol2.
	if ( "sys".equals(type) ) {
	    tokens = t3snmp.getSystemProperties();
	}
	else if ( "unit".equals(type) ) {
	    tokens = t3snmp.getElemProp(unit);
	}
	else if ( "fru".equals(type) ) {
	    tokens = t3snmp.getFruProp(unit, index);
	}
	else if ( "vol".equals(type) ) {
	    tokens = t3snmp.getVolProp(unit, index);
	}
	else if ( "disk".equals(type) ) {
	    tokens = t3snmp.getDiskProp(unit, index);
	}
	else if ( "port".equals(type) ) {
	    tokens = t3snmp.getPortProp(unit, index);
	}
	else if ( "loop".equals(type) ) {
	    tokens = t3snmp.getLoopProp(unit, index);
	}
	else if ( "pcu".equals(type) ) {
	    tokens = t3snmp.getPcuProp(unit, index);
	}
	else if ( "ctrl".equals(type) ) {
	    tokens = t3snmp.getCtrlProp(unit, index);
	}
	else {
	    System.out.println("bad type=" + type);
	    System.out.println("[sys|unit|fru|vol|disk|port|loop|pcu|ctr]");
	    System.exit(0);
	}
	if ( tokens == null ) {
	    System.out.println("No data returned");
	    System.exit(0);
	}
	// Reads the package-visible list field of T3TokenList directly and prints each token as
	// elementID,key,value.
	for( T3Token t : (Vector<T3Token>)tokens.list) {
	    System.out.println ( t.toString() );
	}
    }
}
