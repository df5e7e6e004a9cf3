package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.rack.serack.service.SERackOOBProbe;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.SNMPProbe;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * T4 probe looks up instances of type FCPTarget, and determines if they are a Sun 6120.  Then calls the 
 T4OOBProbe to get OOB data.
 */
public class T4IBProbe implements Probe {

    public T4IBProbe (Properties props)
    {
	this.probeProps = props;
    }
    
    public String getName()
    {
        return "t4";
    }
    
    /**
     * Accepts only targets whose VendorId starts with "SUN" and ProductId with "T4", and returns
     * an empty result otherwise. A target that reports no WWN also gets an empty result,
     * because Properties rejects null values.
     */
    public ProbeResult probe(Properties p) {
        LinkedList devices = new LinkedList();
        
        //first (and only) check for a 6120
        String vendorID = p.getProperty("RHBA.FCPTARGET.VendorId");
        String productID = p.getProperty("RHBA.FCPTARGET.ProductId");
        
        if ((vendorID == null || !vendorID.startsWith("SUN")) ||
	    (productID == null || !productID.startsWith("T4")))
        {
            //not a 6120: return an empty list of devices
            return new ProbeResult(p, devices);
        }

        //get IB attrs on 6120
        String wwn = p.getProperty("RHBA.FCPTARGET.PortWWN");
        if (wwn != null)
        {
            wwn = wwn.toUpperCase();
        }
        else
        {
            return new ProbeResult(p, devices);
        }
	
        String ip = p.getProperty("RHBA.FCPTARGET.IpAddress");
        String systemID = p.getProperty("RHBA.FCPTARGET.SystemId");

	// create properties from PooledObject
        Properties initialProps = new Properties();
        initialProps.setProperty("type", "t4");
        initialProps.setProperty("VENDOR", "Sun");
        initialProps.setProperty("MODEL", "StorEdge 6120");
        initialProps.setProperty("wwn", wwn);
        initialProps.setProperty("wwnList", wwn);
        initialProps.setProperty("name", wwn);
	// name.ib is set only when a SystemId is reported.
	if (systemID != null) initialProps.setProperty("name.ib", systemID);
        initialProps.setProperty("logicalName", wwn);
        initialProps.setProperty("GUID", CimomFacade.generateGUID("array", "sun", "wwn", wwn));
        long now = System.currentTimeMillis();
        initialProps.setProperty("search.ib", "" + now);

        // With no IP the in-band properties are returned alone, with no out-of-band query.
        if (ip == null || "".equals(ip)) {
            devices.add(initialProps);
            return new ProbeResult(p, devices);
        }
        try
        {
            InetAddress address = InetAddress.getByName(ip);
            initialProps.setProperty("ipno", address.getHostAddress());
            // When the lookup succeeds, "ip" becomes the resolved host name and "ipno" the numeric
            // address. When it fails, only "ip" is set, to the raw string.
            initialProps.setProperty("ip", address.getHostName());
        } catch (UnknownHostException e) {
            initialProps.setProperty("ip", ip);
        }

	SNMPProbe snmpProbe = new SNMPProbe();
	snmpProbe.addSubProbe(new T4OOBProbe(probeProps), snmpProbe.getName(), "ANY");
	ProbeResult snmpResult = snmpProbe.probe(initialProps);
	Collection snmpDevices = snmpResult.getDevices();
	Iterator iter = snmpDevices.iterator();
	// Each device found out of band gets fresh in-band and out-of-band timestamps and keeps the
	// in-band system name.
	if (iter.hasNext()) {
	    // put the T4 elements back into a PooledOBject
	    while (iter.hasNext()) {
		Properties t4 = (Properties)iter.next();
		long now1 = System.currentTimeMillis();
		t4.setProperty("search.ib", "" + now1);
		t4.setProperty("search.oob", "" + now1);
		if (systemID != null) t4.setProperty("name.ib", systemID);
		devices.add(t4);
	    }
	    return new ProbeResult(p, devices);       
	} else {
	    // see if it is a Sun Rack
	    String snmpDescr = initialProps.getProperty("snmp.sysDescr");
	    if (snmpDescr != null && snmpDescr.startsWith("Sun StorEdge Solution")) {
		LinkedList rack = rackProbe(initialProps);
		if (rack.size() > 0) return new ProbeResult(p, rack); 
	    }
	}
	//something went wrong, because a T4 should have returned in the if statement.  just return the PooledObject for now.
	devices.add(initialProps);
	return new ProbeResult(p, devices);      
    }
    
    /**
     * Returns the rack devices found by the SERack sub-probe, or an empty list if none are found.
     */
    private LinkedList rackProbe(Properties initialProps)
    {
	LinkedList devices = new LinkedList();
	SNMPProbe snmpProbe = new SNMPProbe();
	snmpProbe.addSubProbe(new SERackOOBProbe(probeProps), snmpProbe.getName(), "ANY");
	ProbeResult snmpResult = snmpProbe.probe(initialProps);
	Collection snmpDevices = snmpResult.getDevices();
	Iterator iter = snmpDevices.iterator();
	while (iter.hasNext()) {
	    Properties rackobj = (Properties) iter.next();
	    devices.add(rackobj);
	}
	return devices;
    }

    private Properties probeProps;
    public static final String sccs_id = "@(#)T4IBProbe.java\t@(#)T4IBProbe.java\t1.11 08/12/03 SMI";
}
