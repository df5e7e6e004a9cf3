package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Probe for T4 arrays. It will take as input a property keyed by the string 
 * "snmp.sysDescr" and will return the device (with its properties) 
 * if the snmp.sysDescr begins with "Sun StorEdge 6120". The OOB T4 is queried
 * for its wwn; if none is found, a wwn specified in the input will be used.
 *
 */
public class T4OOBProbe implements Probe {

    private Properties probeProps;

    public static final String sccs_id = "@(#)T4OOBProbe.java\t1.2 04/17/03 SMI";

    /**
     * Constructor.
     * @param probeProps properties for this probe
     */
    public T4OOBProbe(Properties probeProps) {
	this.probeProps = probeProps;
    }

    /**
     * Get the type of this probe
     */
    public String getName() {
	return "t4";
    }

    /**
     * Probe the network
     * @param someProps a Properties object containing needed information for
     *        the probe; this information will be merged with the
     *        discovered information later; if there are device information
     *        that needs to be passed to the Probe Result.
     * @return a ProbeResult
     *
     * @see com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult
     * @see com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe
     */
    public ProbeResult probe(Properties someProps) {
	// create a list to hold devices discovered
	LinkedList devs = new LinkedList();

	// get the sysDescr passed in from some other protocol, e.g. SNMP
	String sysDescr = someProps.getProperty("snmp.sysDescr");
	// Only a sysDescr starting with "Sun StorEdge 6120" is probed; a missing or different sysDescr
	// gives a result with an empty device list.
	if ((sysDescr != null) && sysDescr.startsWith("Sun StorEdge 6120")) {
	    Properties devProps = getDevProps(someProps);
	    // A null here means no wwn could be found from the array or the input, so the device is
	    // left out.
	    if (devProps != null) {
		// add it to the list
		devs.add(devProps);
	    }
	} 

	return new ProbeResult(probeProps, devs);	
    }

    /*
     * Returns the properties for the 6120, or null if we don't have
     * required (wwn) information.
     */
    private Properties getDevProps(Properties inputProps) {
	Properties devProps = new Properties();

	String wwn = null;
	StringBuffer wwns = new StringBuffer();

	String ip = inputProps.getProperty("ip");
	String ipno = inputProps.getProperty("ipno");
	
	if (ip != null) {
	    devProps.setProperty("ip", ip);
	} 

	if (ipno != null) {
	    devProps.setProperty("ipno", ipno);
	} else {
	    // Used only when "ipno" was not given; if "ip" cannot be resolved, "ipno" is simply left
	    // unset.
	    try {
		devProps.setProperty("ipno",
				     InetAddress.getByName(ip).getHostAddress());
	    } catch (UnknownHostException e) {
	    }
	}

	// Try to get the system information now.
	T3HttpConnection conn;
	// The numeric address is preferred for the HTTP connection; "ip" is used only when no "ipno"
	// was passed in.
	if (ipno != null) {
	    conn = new T3HttpConnection(ipno);
	} else {
	    conn = new T3HttpConnection(ip);
	}

	try {
	    // Defaults to one port, so the first port is still read when system.htm or its portCount
	    // is unavailable.
	    int portCount = 1;
	    T3TokenList systemTl = null;    
	    // A failure reading system.htm is swallowed here so portprop.htm is still tried.
	    try {
		systemTl = conn.getTokenList("/system.htm");		
		if (systemTl != null) {
		    try {
			portCount = systemTl.getIntValue("portCount");
		    } catch (T3Exception t3e) {
			// ignore
		    }
		}
	    } catch (T3Exception t3e) {
		// ignore
	    }
	    T3TokenList tl = conn.getTokenList("/portprop.htm");
	    if (tl != null) {
		for (int i = 0; i < portCount; i++) {
		    // Port tags run "u1p1", "u2p1", and so on: port 1 of each unit, one unit per counted
		    // port.
		    String portTag = "u" + (i + 1) + "p1";
		    String portWwn = tl.getStringValue(portTag, "portWWN");
		    if (portWwn != null) {
			// The first port wwn found becomes the device wwn and name; the rest only go into
			// wwnList.
			if (wwn == null) {
			    wwn = portWwn.toUpperCase();
			    devProps.setProperty("wwn", wwn);
			    devProps.setProperty("name", wwn);
			    devProps.setProperty("name.oob", wwn);
			}
			
			// A comma is added only when something is already in the list, so skipped ports leave
			// no empty entries.
			if (i > 0 && wwns.length() > 0) {
			    wwns.append(",");
			}
			
			wwns.append(portWwn);
		    }
		}
	    }
	    
	    // if no wwn, use the unit wwn
	    if (wwn == null) {
		if (systemTl != null) {
		    String unitWwn = systemTl.getStringValue("u1", "unitWWN");
		    if (unitWwn != null) {
			// Keeps characters 9 to 23 of the unit wwn behind a leading "2", giving 16 characters;
			// a unit wwn shorter than 24 characters throws StringIndexOutOfBoundsException, which
			// is not caught here.
			wwn = "2" + unitWwn.substring(9, 24).toUpperCase();
			devProps.setProperty("wwn", wwn);
			devProps.setProperty("name", wwn);
			devProps.setProperty("name.oob", wwn);
		    }
		}
	    }
	     
	    if (wwns.length() > 0) {
		devProps.setProperty("wwnList", wwns.toString());
	    }
	    
	    // Generate GUID based on wwn
	    devProps.setProperty("GUID", CimomFacade.generateGUID("array", "sun", "wwn", wwn));
	    
	} catch (T3Exception t3Ex) {
	    Report.error.log("Unable to access port info for 6120 at " + ip);
	}

	// if wwn is still null but we have some wwn passed to us, use it
	if (wwn == null) {
	    // Last fallback: a wwn supplied by the caller, used only when the array gave none.
	    wwn = inputProps.getProperty("wwn");
	    if (wwn != null) {
		devProps.setProperty("wwn", wwn);
		devProps.setProperty("name", wwn);
		devProps.setProperty("name.oob", wwn);
		// wwns is empty whenever this branch runs, so the list holds just the supplied wwn.
		wwns.append(wwn);
	    }
	}

	if (wwns.length() > 0) {
	    devProps.setProperty("wwnList", wwns.toString());
	}
	
	if (wwn == null) {
	    Report.error.log("Unable to find a WWN for 6120 at " + ip);
	    return null;
	} else {
	    devProps.setProperty("GUID", CimomFacade.generateGUID("array", "sun", "wwn", wwn));
	    long currentTime = System.currentTimeMillis();
	    // Time of this discovery in milliseconds since the epoch, stored as a decimal string.
	    devProps.setProperty("search.oob", (new StringBuffer().append("")).append(currentTime).toString());
	    devProps.setProperty("logicalName", ip);
	    devProps.setProperty("type", "t4");
	    devProps.setProperty("VENDOR", "Sun");
	    devProps.setProperty("MODEL", "StorEdge 6120");
	    return devProps;
	}  
    }

    /**
     * Command-line test: args[0] is the host; sysDescr is preset so the 6120 check passes.
     */
    public static void main(String[] args) {
	T4OOBProbe probe = new T4OOBProbe(new Properties());
	Properties sysProps = new Properties();

	sysProps.setProperty("ip", args[0]);
	sysProps.setProperty("snmp.sysDescr", "Sun StorEdge 6120");
	ProbeResult pr = probe.probe(sysProps);
	if (pr != null) {
	    System.out.println(pr.toString());
	}
	System.exit(0);
    }
}
