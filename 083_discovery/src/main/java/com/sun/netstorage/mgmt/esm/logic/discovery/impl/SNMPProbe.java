/*
 * Probes a host over SNMP. It reads the target address and an optional timeout in seconds from the
 * probe properties, then fetches the base SNMP properties of that address. It copies those into
 * the same properties under an "snmp." prefix and hands the result to the inherited probe logic.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.device.protocol.snmp.SNMP;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class SNMPProbe
    extends ProbeRootImpl
{
    /** Probe short name. */
    public static final String PROBE_NAME = "SNMP";
    /**
     * The key a sysDescr entry from the SNMP output ends up under once the prefix is added during
     * merging.
     */
    public static final String SYS_DESCR = "snmp.sysDescr";

    // constructor
    public SNMPProbe()
    {
        super(PROBE_NAME);
    }
    //----------------Overriden Methods--------------------------------------------

    /**
     *  Do a discovery probe for the SNMP protocol.
     *@param probeProps contains the parameters for this probe.
     */
    public ProbeResult probe(Properties probeProps)
    {
        String ip = probeProps.getProperty("ip");
        int timeout = 1;
        String timeoutValue = probeProps.getProperty("timeout");
        if (timeoutValue != null) {
           try {
               // A value of "5" becomes 5 here and 5000 in the SNMP constructor below; an
               // unparsable value is logged and the default of 1 is kept.
               timeout = Integer.parseInt(timeoutValue);
           } catch (Exception e) {
               PACKAGE.ERROR("Bad timeout value", e);
           }
        }
        
        //get the standard system stuff
        SNMP snmp = new SNMP(1000 * timeout);
        Properties snmpOut = snmp.getBaseProperties(ip);


        return super.probe(mergeSNMPProperties(probeProps, snmpOut));
    }

    private static Properties mergeSNMPProperties(Properties discoveredProperties, Properties snmpOutput) {
        // With no SNMP output, the caller's properties go on unchanged. Otherwise entries are
        // written into that same Properties object, overwriting any key of the same name; a
        // non-String key or value would fail the casts.
        if (snmpOutput == null) { 
            return discoveredProperties; 
        }
        
        Iterator output = new TreeMap(snmpOutput).entrySet().iterator();
        Map.Entry e; 
        while (output.hasNext()){
            e = (Map.Entry) output.next();
            discoveredProperties.setProperty("snmp."+(String) e.getKey(), (String) e.getValue());
        }
        return discoveredProperties;
    }
    /** SCCS ID */
    public static final String sccs_id =
        "@(#)SNMPProbe.java\t1.7 10/31/03 SMI";
}
