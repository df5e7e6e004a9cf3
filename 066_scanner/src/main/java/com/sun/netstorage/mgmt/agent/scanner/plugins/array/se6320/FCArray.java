/*
 * Scans one array through a CIM client. It first enumerates and scans every cluster, then reads
 * type, model and vendor from the product instance, and the system name and address from the
 * remote access point. It then sums LUN counts and capacities over the clusters and asks the
 * translation object for the storage-array instance. After that it collects each cluster's volume
 * and port instances. The array instance must exist before cluster translation runs, since the
 * port code below reads getCIMInstance and getSystemName from this object. CIM errors and
 * translation errors are each wrapped in an UnhandledException with their own debug message.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;

/**
 * Scanner Plugin to represent SunGEA FCArray. This is our entrance point
 */
public class FCArray {

    //////////////////
    // Constants
    //////////////////

    /** mTracer */
    protected static ESMTracer mTracer =
	new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * Only these product properties are requested; scan stores Name as type, IdentifyingNumber as
     * model and Vendor as vendor.
     */
    private static final String [] StorEdge_6x20ProductProps = {
        "Name", "IdentifyingNumber", "Vendor",
    };


    /**
     * SystemName becomes uniqueId and AccessInfo becomes ipAddr.
     */
    private static final String [] StorEdge_6x20RemoteServiceAccessPointProps = {
        "SystemName",
        "AccessInfo",
    };


    //////////////////
    // Members
    //////////////////
    protected CIMClient cimClient;
    protected com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation trans;

    protected String name;
    protected String type;
    protected String vendor;
    protected String model;
    protected String ipAddr;
    protected String scanIpAddr;
    protected String uniqueId;
    /**
     * Fixed list of RAID levels handed unchanged to the storage-array translation call.
     */
    protected String supportRAIDtype = "RAID0,RAID1,RAID1+0,RAID5";
    /**
     * Both capacities start at zero and are replaced by the cluster sums computed in scan.
     */
    protected UnsignedInt64 totalCapacity = new UnsignedInt64(BigInteger.ZERO);
    protected UnsignedInt64 unusedCapactiy = new UnsignedInt64(BigInteger.ZERO);
    /**
     * Stays null until scan sums the cluster LUN counts.
     */
    protected UnsignedInt32 totalLuns;

    protected Vector clusters = null;
    protected int clusCnt = 0;

    protected CIMInstance stgArrInst = null;

    //////////////////
    // Constructor
    //////////////////

    /**
     * Empty constructor
     */
    public FCArray() {

    }

    /**
     * Constructor
     *
     * @param iClient CIMClient to GEA
     * @param iIP IP address for this FCArray
     */
    public FCArray(CIMClient iClient,
		com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation iTrans,
		String iIP) {

	trans = iTrans;
	cimClient = iClient;
	// Both fields start as the scan address; ipAddr is overwritten only when an access point
	// supplies AccessInfo, while scanIpAddr keeps the address that was given.
	scanIpAddr = iIP;
	ipAddr = iIP;
    }


    ///////////////////
    // Public Methods
    ///////////////////

    /**
     * Scan on this one FCArray and startup embedded childrens scan
     *
     * @throws ESMException some bad things happen in translation
     */
    public void scan() throws ESMException {

	CIMValue cv = null;
        CIMProperty prop = null;
        Enumeration tEnum = null;
	CIMObjectPath tPath = null;
	CIMInstance tInst = null;

        // Each scan starts a fresh cluster list and cluster count.
        clusters = new Vector(10);
        clusCnt = 0;

	try {

	    tPath = new CIMObjectPath("StorEdge_6120Cluster");
	    // Every cluster instance is enumerated; each is scanned right away and kept in order, so
	    // the summing loop and the translation loop later visit the same clusters.
	    tEnum = cimClient.enumerateInstanceNames(tPath);

	    while (tEnum.hasMoreElements()) {
		tPath = (CIMObjectPath) tEnum.nextElement();
		Cluster p = new Cluster(cimClient, tPath, this.trans);
		clusters.add(p);
		p.scan();
		clusCnt++;
	    }

	    tPath = new CIMObjectPath("StorEdge_6x20Product");
	    tEnum = cimClient.enumerateInstanceNames(tPath);

	    // Only the first product instance is read; when none exists, the fixed type, model and
	    // vendor in the else branch are used instead.
	    if (tEnum.hasMoreElements()) {
		tPath = (CIMObjectPath) tEnum.nextElement();
		tInst  = cimClient.getInstance(tPath,
				false, false, false,
				StorEdge_6x20ProductProps);

		prop = tInst.getProperty("Name");
		if (null != prop) {
		    cv = prop.getValue();
		}

		if (null != cv && null != cv.getValue()) {
		    if (!cv.isNullValue() && !cv.isEmpty()) {
			type = (String)cv.getValue();
		    }
		}

		// Identifying Number is really the serial number
		prop = tInst.getProperty("IdentifyingNumber");
		// cv is cleared before each property so that a value left from the previous property is
		// not reused when this one is missing.
		cv = null;
		if (null != prop) {
		    cv = prop.getValue();
		}

		if (null != cv && null != cv.getValue()) {
		    if (!cv.isNullValue() && !cv.isEmpty()) {
			// model is serial number
			model = (String)cv.getValue();
		    }
		}

		// vendor
		prop = tInst.getProperty("Vendor");
		cv = null;
		if (null != prop) {
		    cv = prop.getValue();
		}

		if (null != cv && null != cv.getValue()) {
		    if (!cv.isNullValue() && !cv.isEmpty()) {
			// vendor name is shorten to Sun
			vendor = (String)cv.getValue();
			// Any vendor string that starts with Sun is reduced to exactly Sun.
			if (vendor.startsWith("Sun")) {
			    vendor = "Sun";
			}
		    }
		}

	    } else {
	       type = "StorEdge";
	       model = "6320";
	       vendor = "Sun";
	    }

            tPath = new CIMObjectPath("StorEdge_6x20RemoteServiceAccessPoint");
	    tEnum = cimClient.enumerateInstanceNames(tPath);

	    // do we have RemoteServiceAccessPoint info ???
	    if (tEnum.hasMoreElements()) {
		// When no access point exists, uniqueId keeps its prior value and ipAddr stays the scan
		// address.
		tPath = (CIMObjectPath) tEnum.nextElement();
		tInst  = cimClient.getInstance(tPath,
				false, false, false,
				StorEdge_6x20RemoteServiceAccessPointProps);

		// uniqueId
		prop = tInst.getProperty("SystemName");
		cv = null;
		if (null != prop) {
		    cv = prop.getValue();
		}

		if (null != cv && null != cv.getValue()) {
		    if (!cv.isNullValue() && !cv.isEmpty()) {
			uniqueId = (String)cv.getValue();
		    }
		}

		// ip address
		prop = tInst.getProperty("AccessInfo");
		cv = null;
		if (null != prop) {
		    cv = prop.getValue();
		}

		if (null != cv && null != cv.getValue()) {
		    if (!cv.isNullValue() && !cv.isEmpty()) {
			ipAddr = (String)cv.getValue();
		    }
		}
	    }

	    {
		long lunCnt = 0;

		BigInteger capa = BigInteger.ZERO;
		BigInteger unused = BigInteger.ZERO;

		// BigInteger sums avoid overflow when adding the unsigned 64-bit cluster values; for
		// example, clusters with 4 and 6 LUNs and capacities 100 and 300 give totalLuns 10 and
		// totalCapacity 400.
		for (int i = 0; i < clusCnt; i++) {
		    Cluster plex = (Cluster) clusters.elementAt(i);
		    lunCnt += plex.getLunCnt();
		    capa = capa.add(plex.getTotalCapacity().bigIntValue());
		    unused = unused.add(
		       plex.getUnused().bigIntValue());
		}
		totalLuns = new UnsignedInt32(lunCnt);
		totalCapacity = new UnsignedInt64(capa);
		unusedCapactiy = new UnsignedInt64(unused);

	    }

        }  catch (CIMException e) {
	    ESMException ee = new UnhandledException(e);
	    ee.addDebugMessage("EXCEPTION in Array scan, CIM communication");
	    mTracer.exiting(this);
 	    throw (ee);
	}

	try {
	    // assemble the StorageArray here
	    String lid = "1~array~SUN~hostid~" + uniqueId;
	    // Passes the upper-cased uniqueId and the upper-cased lid; for example, uniqueId abc gives
	    // 1~ARRAY~SUN~HOSTID~ABC, and the class name is passed twice.
	    stgArrInst  = trans.createStorageArrayEx(
		"StorEdge_RM_6320Array",
		uniqueId.toUpperCase(),
		lid.toUpperCase(),
		"StorEdge_RM_6320Array",
		type,
		vendor,
		model,
		supportRAIDtype,
		totalLuns.longValue(),
		ipAddr,
		totalCapacity,
		unusedCapactiy);

	    Vector tEsmObjs = new Vector();
	    // The array instance is placed first, followed by each cluster's volumes and then its
	    // ports.
	    tEsmObjs.add(stgArrInst);

	    Vector retV = null;

	    for (int i = 0; i < clusCnt; i++) {

		Cluster p = (Cluster) clusters.elementAt(i);

		// -- volumes

		retV = p.getESMVolumes(this);
		if (null != retV) {
		    tEsmObjs.addAll(retV);
		}

		// -- fcports

		retV = p.getESMFCPorts(this);
		if (null != retV) {
		    tEsmObjs.addAll(retV);
		}
	    }

	} catch (ESMException ex) {
	    ESMException ee = new UnhandledException(ex);
	    ee.addDebugMessage("EXCEPTION in Array scan, OV instance generation");
	    mTracer.exiting(this);
 	    throw (ee);
	}

	// done
	return;
    }

    /**
     * Access to the plugin CIMInstance created from this scan.
     *
     * @return StorageArray instance
     */
    public CIMInstance getCIMInstance() {

	// Null until scan reaches the translation step.
	return stgArrInst;
    }


    /**
     * Access to unique id.
     *
     * @return uniqueId
     */
    public String getSystemName() {

	// Null if scan found no access point with a SystemName.
	return uniqueId;
    }

}
