package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.device.protocol.snmp.SNMP;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * This Probe reads the base SNMP properties of the device at the
 * IP specified and adds them to the probe properties.
 *
 *
 */
public class SNMPProbe extends ProbeRootImpl {
    
    /**
     * The probe name
     */
    public static final String PROBE_NAME = "SNMP";

    /**
     * CONSTANT for SNMP sysDescr use:
     */
    public static final String SYS_DESCR = "snmp.sysDescr";

    public static final String sccs_id = "@(#)SNMPProbe.java	1.6 04/17/03 SMI";
    
    /**
     * Constructor
     */
    public SNMPProbe() {
        super(PROBE_NAME);
    }
    
    /**
     * Probes the device over SNMP, using the given properties
     *
     * Properties used:
     * 	ip = The IP of the device
     * 	timeout = The timeout in seconds
     *
     */
    public ProbeResult probe(Properties props) {
        String ip = props.getProperty("ip");
        // get the timeout
        int timeout = 1;
        try {
            timeout = Integer.parseInt(
                props.getProperty("timeout"));
        } catch (Exception ex) {
            PACKAGE.ERROR("Bad timeout value", ex);
        }
        // convert to milliseconds
        // and use second as unit.
        timeout *= 1000;

        // read the base SNMP properties
        // using the supplied info.
        SNMP snmp  = new SNMP(timeout);
        Properties p = snmp.getBaseProperties(ip);
        
        // SNMP values are merged into the caller's properties in place before the base probe sees
        // them.
        return super.probe(mergeSNMPProperties(props, p));
    }

    /**
     * Copies the SNMP properties into props, each key prefixed with
     * snmp.
     *
     */
    private static Properties mergeSNMPProperties(
    Properties props, 
    Properties snmpProps) {
        // When SNMP returns nothing the input properties pass through unchanged.
        if (snmpProps == null) {
            return props;
        }
        // TreeMap copies the entries in sorted key order; later keys overwrite any existing snmp.
        // key of the same name.
        TreeMap map = new TreeMap(snmpProps);
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = "snmp." + (String) entry.getKey();
            String val = (String) entry.getValue();
            props.setProperty(key, val);
        }
        return props;
    }        
}
