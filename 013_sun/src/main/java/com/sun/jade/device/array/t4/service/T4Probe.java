package com.sun.jade.device.array.t4.service;

import com.sun.jade.apps.discovery.Probe;
import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.device.protocol.snmp.SNMP;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Probe for T4 arrays on the given subnet: hosts reporting "Sun StorEdge 6120"
 * as sysDescr, and "SUN T3B" hosts with 14 disks per unit.
 *
 */
public class T4Probe implements Probe {
    private boolean verbose;

    private static String probeType = "t4s";
    private static String[] propertyNames = { "ip", "wwn" };

    public static final String sccs_id = "@(#)T4Probe.java\t1.0 11/20/02 SMI";

    /**
     * Probe for T4 arrays at ip
     * @param ip an IP address, typically the first usable address in a subnet
     * @return an iterator containing a Properties for each T4 that gets discovered
     */
    public Iterator probe(String ip) {
	Report.trace.log(ip);
	ArrayList result = new ArrayList();

	// Report.trace.log call above and this SNMP object: the 100 is passed to SNMP as it stands.
	SNMP snmp = new SNMP(100);

	/*
	 * Find all hosts in one snmp call.
	 */
	Iterator addrIter = snmp.probe(ip);

	// The SNMP probe may return null, which is treated like an empty result.
	while ((addrIter != null) && addrIter.hasNext()) {
	    Properties props = (Properties)addrIter.next();
	    String sysDescr = props.getProperty("sysDescr");

	    // A missing sysDescr is replaced with "-" so neither prefix test below matches.
	    if (sysDescr == null) {
		sysDescr = "-";
	    }

	    if (sysDescr.startsWith("Sun StorEdge 6120")) {
		Properties devProps = new Properties();

		String uip = props.getProperty("ip");
		String ipno = props.getProperty("ipno");
	
		if (uip != null) {
		    devProps.setProperty("ip", uip);
		} 

		if (ipno != null) {
		    devProps.setProperty("ipno", ipno);
		} else {
		    try {
			devProps.setProperty("ipno",
			      InetAddress.getByName(uip).getHostAddress());
		    } catch (UnknownHostException e) {
		    }
		}
		T3HttpConnection conn;
		if (ipno != null) {
		    conn = new T3HttpConnection(ipno);
		} else {
		    conn = new T3HttpConnection(uip);
		}

		// A T3Exception leaves the device without a wwn, yet it is still added with its address
		// and type.
		try {
		    String wwn = null;
		    T3TokenList tl = conn.getTokenList("/portprop.htm");
		    if (tl != null) {
			// Only the first port of the first unit is read here.
			wwn = tl.getStringValue("u1p1", "portWWN");
		    }
		    if (wwn != null) {
			devProps.setProperty("wwn", wwn);
			devProps.setProperty("name", wwn);
		    } else {
			// if no wwn, use the unit wwn
			String unitWwn = null;
			T3TokenList tl2 = conn.getTokenList("/system.htm");
			if (tl2 != null) {
			    unitWwn = tl2.getStringValue("u1", "unitWWN");
			}
			if (unitWwn != null) {
			    // Same 15 characters of the unit wwn behind a "2" as in the other probe, but not
			    // upper-cased.
			    String cleansedWwn = "2" + unitWwn.substring(9, 24);
			    devProps.setProperty("wwn", cleansedWwn);
			    devProps.setProperty("name", cleansedWwn);
			}
		    }

		} catch (T3Exception t3Ex) {
		}

		devProps.setProperty("logicalName", uip);
		devProps.setProperty("type", "t4");
		result.add(devProps);

		// Skips the T3B check, since a 6120 is already handled.
		continue;
	    }

	    // A T3B with 14 disks per unit is treated as a T4.

	    if (sysDescr.startsWith("SUN T3B")) {
		Properties devProps = new Properties();

		String uip = props.getProperty("ip");
		String ipno = props.getProperty("ipno");
	
		if (uip != null) {
		    devProps.setProperty("ip", uip);
		} 

		if (ipno != null) {
		    devProps.setProperty("ipno", ipno);
		} else {
		    try {
			devProps.setProperty("ipno",
			      InetAddress.getByName(uip).getHostAddress());
		    } catch (UnknownHostException e) {
		    }
		}
		T3HttpConnection conn;
		if (ipno != null) {
		    conn = new T3HttpConnection(ipno);
		} else {
		    conn = new T3HttpConnection(uip);
		}

		try {
		    T3TokenList tl = conn.getTokenList("/system.htm");  
		    int unitCount = 0;
		    int diskCount = 0;

		    try {
			if (tl != null) {
			    unitCount = tl.getIntValue("unitCount");
			    // Either count missing throws and leaves both at zero or partly set, so the device
			    // is dropped below.
			    diskCount = tl.getIntValue("fruDiskCount");
			}
		    } catch (T3Exception t3e) {
		    }

		    int disksPerUnit = 0;
		    if (unitCount > 0 && diskCount > 0) {
			// Integer division: 28 disks over 2 units gives 14 and qualifies; 27 over 2 gives 13
			// and does not.
			disksPerUnit = diskCount / unitCount;
		    }

		    // Only a T3B with exactly 14 disks per unit is reported as a T4; others are dropped
		    // silently.
		    if (disksPerUnit == 14) {
			try {
			    String wwn = null;
			    T3TokenList tl2 = conn.getTokenList("/portprop.htm");
			    if (tl2 != null) {
				wwn = tl2.getStringValue("u1p1", "portWWN");
			    }
			    if (wwn != null) {
				devProps.setProperty("wwn", wwn);
				devProps.setProperty("name", wwn);
			    } else {
				// if no wwn, use the unit wwn
				String unitWwn = null;
				if (tl != null) {
				    // Reuses the system.htm list already fetched instead of asking for it again.
				    unitWwn = tl.getStringValue("u1", "unitWWN");
				}
				if (unitWwn != null) {
				    String cleansedWwn = "2" + unitWwn.substring(9, 24);
				    devProps.setProperty("wwn", cleansedWwn);
				    devProps.setProperty("name", cleansedWwn);
				}
			    }

			} catch (T3Exception t3Ex) {
			}

			devProps.setProperty("logicalName", uip);
			devProps.setProperty("type", "t4");
			result.add(devProps);
		    }

		} catch (T3Exception t3Ex) {
		}
	    }
	}

	return result.iterator();
    }


    /**
     * Return this Probe's probeType.
     * @return the probeType (i.e., "t4s")
     */
    public String getProbeType() {
	return probeType;
    }


    /**
     * Return the names of the required properties.
     * @return the names of the required properties (i.e., "ip" and "wwn")
     */
    public String[] getProbeProperties() {
	return propertyNames;
    }


    /**
     * Test this Probe from the command line with a given subnet.
     * <pre>
     *	java -classpath . com.sun.jade.device.array.t4.service.T4Probe 203.0.113.0
     * </pre>
     */
    public static void main(String[] args) {
	T4Probe probe = new T4Probe();

	// verbose is set for the test run; the probe code itself never reads it.
	probe.verbose = true;

	Iterator iter = probe.probe(args[0]);
	while (iter.hasNext()) {
	    Properties props = (Properties)iter.next();
	    props.list(System.out);
	}

	System.exit(0);
    }
}
