package com.sun.jade.device.rack.serack.service;

import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.LinkedList;
import java.util.Properties;

/**
 * Out-of-band probe for the StorEdge rack (type "serack"), a sub-probe of SNMP that 013
 * T3IBProbe and T4IBProbe run where an array's address answers no array but a rack: it takes
 * the rack from a property keyed "snmp.sysDescr" that begins with "Sun StorEdge Solution", its
 * model the rest of that description, and keeps the array's world wide names that the in-band
 * search passed on as the rack's components (wwnList).
 */
public class SERackOOBProbe implements Probe {

    private static final String RACK_DESCR = "Sun StorEdge Solution";

    private Properties probeProps;

    public SERackOOBProbe(Properties probeProps) {
	this.probeProps = probeProps;
    }

    public String getName() {
	return "serack";
    }

    public ProbeResult probe(Properties someProps) {
	LinkedList devs = new LinkedList();
	String sysDescr = someProps.getProperty("snmp.sysDescr");
	String ipno = someProps.getProperty("ipno", someProps.getProperty("ip"));
	if (sysDescr != null && sysDescr.startsWith(RACK_DESCR) && ipno != null) {
	    Properties rack = new Properties();
	    rack.setProperty("type", "serack");
	    rack.setProperty("VENDOR", "Sun");
	    rack.setProperty("MODEL", ("StorEdge " + sysDescr.substring(RACK_DESCR.length()).trim()).trim());
	    rack.setProperty("ipno", ipno);
	    rack.setProperty("ip", someProps.getProperty("ip", ipno));
	    rack.setProperty("name", ipno);
	    rack.setProperty("name.oob", ipno);
	    rack.setProperty("logicalName", rack.getProperty("ip"));
	    String wwns = someProps.getProperty("wwnList", someProps.getProperty("wwn"));
	    if (wwns != null) {
		rack.setProperty("wwnList", wwns);
	    }
	    rack.setProperty("GUID", CimomFacade.generateGUID("rack", "sun", "ip", ipno));
	    rack.setProperty("search.oob", "" + System.currentTimeMillis());
	    devs.add(rack);
	}
	return new ProbeResult(probeProps, devs);
    }
}
