/*
 * Reads groups of properties from an array's SNMP agent and turns each answered variable into a
 * T3Token tagged with a target label. Each public getter picks a fixed list of MIB variable names,
 * builds an instance suffix ("0" for system scalars, the unit id, or "unit.index") and a label,
 * then passes them to getTokens. getTokens sends one synchronous GET for the whole list and
 * collects the results. The constructor resolves the host to a numeric address, which is used only
 * as the label for system properties; getTokens contacts the host string as given. main is a
 * command-line driver that dispatches on a type keyword and prints each token.
 */
package com.sun.jade.device.array.t4.io;

import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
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

/**
 * utility class to call MIB
 *
 * @version 1.4 06/14/02
 */
public class T4snmp {

    /**
     * If the name cannot be resolved, the exception is swallowed and ipno keeps the host string
     * unchanged.
     */
    public T4snmp(String host) {
	this.host = host;
	this.ipno = host;
	try {
	    InetAddress iaddr = InetAddress.getByName(host);
	    ipno = iaddr.getHostAddress();
	} catch (UnknownHostException iuhe) {}
    }
    
    public T3TokenList getSystemProperties() {
	Vector tokens = new Vector();
	getTokens(tokens, sysProp, "0", ipno);
	return new T3TokenList(tokens);
    }

    public T3TokenList getElemProp(int id) {
	Vector tokens = new Vector();
	// The id is used unshifted in both the suffix and the label; for example, id 1 gives suffix
	// "1" and target "unit1".
	getTokens(tokens, unitProp, ""+id, "unit"+id);
	return new T3TokenList(tokens);
    }

    public T3TokenList getFruProp(int unit, int index) {
	Vector tokens = new Vector();
	// The label uses only the index, so index 3 gives "fru3" whatever the unit.
	getTokens(tokens, fruProp, ""+unit+"."+index, "fru"+index);
	return new T3TokenList(tokens);
    }

    public T3TokenList getDiskProp(int unit, int index) {
	Vector tokens = new Vector();
	// Both numbers are used raw in the label; for example, unit 1 and index 4 give suffix "1.4"
	// and target "u1d4".
	getTokens(tokens, diskProp, ""+unit+"."+index, "u"+unit+"d"+index);
	return new T3TokenList(tokens);
    }

    public T3TokenList getCtrlProp(int unit, int index) {
	Vector tokens = new Vector();
	// The label adds one to unit and leaves out index; for example, unit 0 and index 0 query
	// suffix "0.0" and label "u1ctr".
	getTokens(tokens, ctrlProp, ""+unit+"."+index, "u"+(unit+1)+"ctr");
	return new T3TokenList(tokens);
    }

    public T3TokenList getPortProp(int unit, int index) {
	Vector tokens = new Vector();
	// Unit and index are shifted by one in the label but not in the OID suffix; for example, unit
	// 0 and index 1 give suffix "0.1" and target "u1p2".
	getTokens(tokens, portProp, ""+unit+"."+index, "u"+(unit+1)+"p"+(index + 1));
	return new T3TokenList(tokens);
    }

    public T3TokenList getVolProp(int unit, int index) {
	Vector tokens = new Vector();
	// Uses the same shift as ports: unit 0 and index 0 give suffix "0.0" and target "u1vol1".
	getTokens(tokens, volProp, ""+unit+"."+index, "u"+(unit+1)+"vol"+(index + 1));
	return new T3TokenList(tokens);
    }

    public T3TokenList getPcuProp(int unit, int index) {
	Vector tokens = new Vector();
	getTokens(tokens, pcuProp, ""+unit+"."+index, "u"+(unit+1)+"pcu"+(index + 1));
	return new T3TokenList(tokens);
    }

    public T3TokenList getLoopProp(int unit, int index) {
	Vector tokens = new Vector();
	// Uses the same shift: unit 1 and index 0 give suffix "1.0" and target "u2l1".
	getTokens(tokens, loopProp, ""+unit+"."+index, "u"+(unit+1)+"l"+(index + 1));
	return new T3TokenList(tokens);
    }

    /**
     * Pairs the i-th response binding with props[i], so it relies on the agent answering in
     * request order. Tokens are appended only after a successful, error-free response. An unknown
     * host, a timeout, a non-zero error status or an SnmpStatusException returns without adding
     * anything, and each of these except the timeout is logged.
     */
    public void getTokens(List tokens, String[] props, String index, String target) {
	// The OID table is set globally on every call, so that names such as "sysId" can be resolved
	// to OIDs when they are added to the bind list.
	SnmpOid.setSnmpOidTable(new SUN_T4_MIBOidTable());
	SnmpSession session = null;
	SnmpPeer peer = null;
	SnmpRequest request = null;
	SnmpVarBindList bindList = null;
	SnmpVarBind varBind = null;
	SnmpVarBindList respVarBindList = null;
	try {
	    peer = new SnmpPeer(host);
	} catch (UnknownHostException uhexc) {
	    Report.error.log(uhexc, "host not found");
	    return;
	}
	try {
	    // These are the read and write community strings used for every request to this peer.
	    peer.setSnmpParam(new SnmpParameters("public", "private"));
	    session = new SnmpSession("SyncManager session");
	    session.setDefaultPeer(peer);
	    bindList = new SnmpVarBindList("SNMP.SystemProperties");
	    for(int i = 0; i < props.length; i++) {
		// Each variable name gets the instance suffix; for example, "volName" with index "0.2"
		// becomes "volName.0.2".
		bindList.addVarBind(props[i] + "." + index);
	    }
	    request = session.snmpGetRequest(null, bindList);
	    // Blocks for up to TIMEOUT milliseconds. On timeout it returns silently, and the finally
	    // block still destroys the session.
	    if (!request.waitForCompletion(TIMEOUT)) { return; }
	    int errStatus = request.getErrorStatus();
	    if (errStatus != 0) {
		int errIndex = request.getErrorIndex();
		// The status is always logged; the index only when the agent names a failing binding.
		Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(errStatus));
		if (errIndex != 0) {
		    Report.error.log("Error index = " + request.getErrorIndex());
		}
		return;
	    }
	    respVarBindList = request.getResponseVarBindList();
	    int nv = respVarBindList.getVarBindCount();
	    // Null or invalid bindings are skipped, so the list can end up with fewer tokens than
	    // props has names.
	    for (int i = 0; i < nv; i++) {
		varBind = respVarBindList.getVarBindAt(i);
		if (varBind != null && varBind.isValidValue()) {
		    tokens.add(new T3Token(target, props[i], varBind.getStringValue()));
		}
	    }
	} catch (SnmpStatusException excp) {
	    Report.error.log(excp, "SNMP error");
	    return;
	} finally {
	    // Runs on every path once a session exists, including the early returns.
	    if (session != null) {
		session.destroySession();
	    }
	}
    }

    /**
     * Request order matters: getTokens names each token after the entry at the same position as
     * its response binding.
     */
    private static String sysProp[] = {
	"sysId", "sysRevision", "sysVendor", "sysModel", "sysLastRestart",
	"sysStripeUnitSize", "sysCacheMode", "sysCacheMirror", "sysMpSupport",
	"sysReadAhead", "sysReconRate", "sysLoop1Split", "sysOndgMode",
	"sysOndgTimeslice", "sysFruRemovalShutdown", "sysRarpEnabled",
	"sysIpAddr", "sysSubNet", "sysGateway", "sysBootMode",
	"sysBootDelay", "sysTftpHost", "sysTftpFile", "sysTimezone",
	"sysDate", "sysTime", "sysCtime", "sysWriteRequests",
	"sysReadRequests", "sysBlocksWritten", "sysBlocksRead",
	"sysCacheWriteHits", "sysCacheWriteMisses", "sysCacheReadHits",
	"sysCacheReadMisses", "sysCacheRmwFlushes", "sysCacheReconFlushes",
	"sysCacheStripeFlushes", "sysHasVolumes", "unitCount", "fruCtlrCount",
	"fruMidplaneCount", "fruCount", "portCount", "portFibreCount",
	"volCount", "loopCount", "fruDiskCount", "fruLoopCount", "fruPowerCount"
    };

    private static String ondgOper[] = {
	"ondgOper", "ondgOperProgress", "ondgOperPending", "ondgError" };

    private static String unitProp[] = {
	"unitIndex", "unitId", "unitType", "unitStandby" };

    private static String fruProp[] = {
	"fruId", "fruIndex", "fruType", "fruStatus", "fruState", "fruVendor",
	"fruModel", "fruRevision", "fruSerialNo", "fruErrors"
    };
    private static String diskProp[] = {
	"fruDiskRole", "fruDiskPort1State", "fruDiskPort2State",
	"fruDiskCapacity", "fruDiskStatusCode", "fruDiskVolName",
	"fruDiskTemp"
    };
    private static String ctrlProp[] = {
	"fruCtlrCpuDesc", "fruCtlrRole", "fruCtlrPartnerId",
	"fruCtlrCtState", "fruCtlrCacheSize", "fruCtlrTemp",
	"fruCtlrMdate", "fruCtlrConsoleBaud"
    };
    private static String mpnProp[] = {
	"fruMidplaneMdat"
    };
    private static String loopProp[] = {
	"fruLoopMode", "fruLoopTemp", "fruLoopCable1State",
	"fruLoopCable2State", "fruLoopMdate"
    };
    private static String pcuProp[] = {
	"fruPowerPowOutput",        "fruPowerPowSource",
	"fruPowerPowTemp",          "fruPowerFan1State",
	"fruPowerFan2State",        "fruPowerBatState",
	"fruPowerBatLife",          "fruPowerBatUsed",
	"fruPowerPowMdate",         "fruPowerBatMdate"
    };
    
    private static String portProp[] = {
	"portIndex", "portId", "portType", "portFruId",
	"portWriteRequests", "portReadRequests", "portBlocksWritten",
	"portBlocksRead", "portSunHost", "portWWN", "portStatus",
	"portErrors"
    };
    private static String volProp[] = {
	"volIndex", "volId", "volName", "volWWN", "volStatus",
	"volCacheMode", "volCacheMirror", "volCapacity",
	"volArrayWidth", "volRaidLevel", "volWriteRequests",
	"volReadRequests", "volBlocksWritten", "volBlocksRead",
	"volSoftErrors", "volFirmErrors", "volHardErrors",
	"volCacheWriteHits", "volCacheWriteMisses", "volCacheReadHits",
	"volCacheReadMisses", "volCacheRmwFlushes", "volCacheReconFlushes",
	"volCacheStripeFlushes", "volDisabledDisk", "volSubstitutedDisk",
	"volOper", "volOperProgress", "volInitRate", "volVerifyRate"
    };
    private static String attachProp[] = {
	"attachIndex", "attachLun", "attachMode", "attachVolId",
	"attachVolName", "attachVolOwner"
    };

    private static String logProp[] = {
	"logStatus", "logTo", "logFile", "logLevel", "logPort"
    };

    private static String ondgProp[] = {
	"ondgOper", "ondgOperPending", "ondgOperProgress",
	"ondgError", "ondgId"
    };

    /**
     * The name handed to SnmpPeer for each request.
     */
    private String host;
    /**
     * The numeric form of host, or host itself when resolution failed; it is used only as the
     * system-property label.
     */
    private String ipno;
    /**
     * waitForCompletion blocks the calling thread for at most this many milliseconds.
     */
    private static int  TIMEOUT = 1200000; 	// 20 minutes

    /**
     * args[0] is the host and args[1] the type keyword; unit and index default to 0 when omitted.
     * A non-numeric unit or index throws NumberFormatException.
     */
    public static void main(String args[]) {
	if (args.length < 2) {
	    System.out.println("usage <t4-ip-addresss> <type> [unit] [index]");
	    System.exit(1);
	}
	T4snmp tq = new T4snmp(args[0]);
	String target = args[1];
	int unit = 0;
	if (args.length > 2) { unit = Integer.parseInt(args[2]); }
	int index = 0;
	if (args.length > 3) { index = Integer.parseInt(args[3]); }
	T3TokenList tl = null;
	if ("sys".equals(target)) {
	    tl = tq.getSystemProperties();
	} else if ("unit".equals(target)) {
	    tl = tq.getElemProp(unit);
	} else if ("fru".equals(target)) {
	    tl = tq.getFruProp(unit, index);
	} else if ("vol".equals(target)) {
	    tl = tq.getVolProp(unit, index);
	} else if ("disk".equals(target)) {
	    tl = tq.getDiskProp(unit, index);
	} else if ("port".equals(target)) {
	    tl = tq.getPortProp(unit, index);
	} else if ("loop".equals(target)) {
	    tl = tq.getLoopProp(unit, index);
	} else if ("pcu".equals(target)) {
	    tl = tq.getPcuProp(unit, index);
	} else if ("ctrl".equals(target)) {
	    tl = tq.getCtrlProp(unit, index);
	} else {
	    // An unknown keyword prints the accepted list and exits with status 0.
	    System.out.println("bad type=" + target);
	    System.out.println("[sys|unit|fru|vol|disk|port|loop|pcu|ctrl]");
	    System.exit(0);
	}
	if (tl == null) {
	    System.out.println("No data returned");
	    System.exit(0);
	}
	Iterator it = tl.iterator();
	while (it.hasNext()) {
	    T3Token t = (T3Token)it.next();
	    System.out.println(t.toString());
	}
    }
    
    private static final String sccs_id = "@(#)T4snmp.java\t1.4 06/14/02 SMI";
}
