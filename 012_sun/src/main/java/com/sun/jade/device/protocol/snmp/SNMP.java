/*
 * Probes a run of IPv4 addresses over SNMP for discovery and returns the standard system variables
 * of each device that answers. probe parses the target and calls getBaseProperties for each
 * address. getBaseProperties sends a single get request for varNames with this instance's timeout
 * and returns a Properties keyed by those names plus ipno and ip, or null on any failure.
 * Addresses are stepped in place in a four-byte array by nextIpAddr and formatted by getIpAddr.
 */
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

public class SNMP implements Probe {

    /**
     * Default wait in milliseconds for the no-argument constructor.
     */
    private static int TIMEOUT = 60000; // 1 minute
    private static String snmpProbeType = "snmp";
    /**
     * Built once on first use and then shared by all instances.
     */
    private static SnmpOidTableSupport oidTable = null;
    private static String[] varNames = {
        "sysDescr",
        "sysName",
        "sysObjectID",
        "sysContact",
        "sysLocation"
    };
    private int timeout;
    /**
     * Static; each constructor resets it to the process-wide session.
     */
    private static SnmpSession session = null;

    private static final String sccs_id = "@(#)SNMP.java	1.12 01/30/03 SMI";

    public SNMP() {
        timeout = TIMEOUT;
        session = SingleSnmpSession.getSnmpSession();
    }

    public SNMP(int timeout) {
        this.timeout = timeout;
        session = SingleSnmpSession.getSnmpSession();
    }

    public Iterator probe(String target) {

        InetAddress inetAddr;
        int slash = target.indexOf('/');
        int numProbes = 1;
        String taddr = target;
        if (slash > 0) {
            taddr = target.substring(0, slash);
            numProbes = Integer.parseInt(target.substring(slash + 1));
        }

        byte[] addr = null;
        try {
            InetAddress ia = InetAddress.getByName(taddr);
            addr = ia.getAddress();
        } catch (UnknownHostException ex) {
            // An unknown host yields null rather than an empty iterator.
            return null;
        }
        ArrayList props = new ArrayList();

        for (int i = 0; i < numProbes; i++) {
            String ipaddr = getIpAddr(addr);

            Properties p = getBaseProperties(ipaddr);
            // Silent or failing addresses are left out, so the iterator holds only responders.
            if (p != null) {
                props.add(p);
            }
            nextIpAddr(addr);
        }
        return props.iterator();
    }

    /**
     * Only the first four bytes are read, as unsigned dotted octets.
     */
    private String getIpAddr(byte[] addr) {
        StringBuffer sbf = new StringBuffer("");
        sbf.append(addr[0] & 0xff);
        sbf.append(".");
        sbf.append(addr[1] & 0xff);
        sbf.append(".");
        sbf.append(addr[2] & 0xff);
        sbf.append(".");
        sbf.append(addr[3] & 0xff);
        String ipaddr = sbf.toString();
        return ipaddr;
    }

    private void nextIpAddr(byte[] addr) {
        int v = addr[3] & 0xff;
        if (v == 255) {
            addr[3] = 0;

            v = addr[2] & 0xff;
            if (v == 255) {
                addr[2] = 0;
                if (++addr[1] == 0) {
                    addr[0]++;
                }
            } else {
                v++;
                addr[2] = (byte) v;
            }
        } else {
            v++;
            addr[3] = (byte) v;
        }
    }

    public String[] getProbeProperties() {
        return varNames;
    }

    public String getProbeType() {
        return snmpProbeType;
    }

    public Properties getBaseProperties(String ip) {
        Properties retval = new Properties();

        SnmpRequest req = null;
        int numTries = 0;
        SnmpPeer agent = null;
        if (oidTable == null) {
            oidTable = new RFC1213_MIBOidTable();
        }
        // Sets the global OID table so the names below resolve. Generic_Mibsnmp also sets this
        // slot, so it is set again on each call.
        SnmpOid.setSnmpOidTable(oidTable);

        InetAddress isa = null;

        try {
            agent = new SnmpPeer(ip);
            isa = InetAddress.getByName(ip);
        } catch (UnknownHostException ex) {
            Report.error.log(ex, "host not found");
            return null;
        }

        try {

            SnmpParameters snmpParameters = new SnmpParameters("public", "private");
            agent.setSnmpParam(snmpParameters);
            session.setDefaultPeer(agent);

            SnmpVarBindList varBindList = new SnmpVarBindList("SNMP.BaseProperties");

            for (int i = 0; i < varNames.length; i++) {
                // The .0 suffix selects the single instance of each scalar.
                varBindList.addVarBind(varNames[i] + ".0");
            }
            req = session.snmpGetRequest(agent, null, varBindList);

            // Only one attempt is made; no reply within timeout gives null.
            if (!req.waitForCompletion(timeout)) {
                Report.debug.log("Returning from Completed = false for IP " + ip);
                return null;

            }
            int errorStatus = req.getErrorStatus();
            // Any error status discards the reply and returns null.
            if (errorStatus != 0) {
                if (req.getErrorIndex() != 0) {
                    Report.error.log("Error status = " + SnmpRequest.snmpErrorToString(errorStatus));
                    Report.error.log("Error index = " + req.getErrorIndex());
                }
                Report.debug.log("Returning from errorStatus for IP " + ip);
                return null;
            }
            SnmpVarBindList outList = req.getResponseVarBindList();
            SnmpVarBind varbind = null;
            int varBindCount = outList.getVarBindCount();
            // Reply bindings line up with varNames by position, and invalid ones are skipped.
            for (int j = 0; j < varBindCount; j++) {
                varbind = (SnmpVarBind) outList.getVarBindAt(j);
                if (varbind != null && varbind.isValidValue()) {
                    retval.setProperty(varNames[j], varbind.getStringValue());
                }
            }
        } catch (SnmpStatusException ex) {
            Report.error.log(ex.getLocalizedMessage(), "SNMP error");
            return null;
        } finally {
            if (req != null) {
                req = null;
            }
            if (agent != null) {
                agent = null;
            }
        }

        // ipno holds the numeric address and ip the canonical host name, which is the address text
        // when no name can be found.
        retval.setProperty("ipno", isa.getHostAddress());
        retval.setProperty("ip", isa.getCanonicalHostName());

        return retval;
    }

    public static void main(String[] args) {
        // Prints each responder's properties for a target given as the first argument, in the same
        // form probe takes.
        SNMP prb = new SNMP();
        Iterator iterator = prb.probe(args[0]);
        while (iterator.hasNext()) {
            Properties props = (Properties) iterator.next();
            props.list(System.out);
        }
    }
}
