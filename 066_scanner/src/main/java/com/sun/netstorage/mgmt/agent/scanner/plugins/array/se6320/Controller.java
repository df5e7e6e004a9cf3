/*
 * Reads one controller's Caption and Name through a CIM client, then follows the port associations
 * to build and scan one FCPort per associated port, keeping them for later translation. scan must
 * run before getESMFCPorts, because that method reads only the ports and count that enumFCPorts
 * filled in. Each FCPort is given this controller and the shared translation object, so its own
 * scan and toESMFCPort can run later. CIM failures at either level are wrapped in an
 * UnhandledException with a debug message and rethrown.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * Scanner Plugin to represent SunGEA ArrayController
 */
public class Controller {

    //////////////////
    // Constants
    //////////////////

    /** mTracer */
    protected static ESMTracer mTracer =
	new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * Property list passed to getInstance so the returned instance is narrowed to the two values
     * scan reads.
     */
    private static final String [] StorEdge_6120ControllerSystemProps = {
        "Caption",
        "Name",
    };


    //////////////////
    // Members
    //////////////////
    protected CIMClient cimClient;
    protected CIMInstance ci = null;

    protected CIMObjectPath objPath;

    protected String elementName = null;
    protected Cluster inCluster = null;

    /**
     * Fixed ten-slot array filled by enumFCPorts; portCnt counts the filled slots and bounds the
     * loop in getESMFCPorts.
     */
    protected FCPort [] fcPorts;
    protected int portCnt = 0;

    protected com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation caTrans;

    protected String name;
    protected String serialNo;

    //////////////////
    // Constructor
    //////////////////

    public Controller() {
    }

    /**
     * Constructor
     *
     * @param iClient CIMClient to GEA
     * @param iPath CIMObjectPath to this instance
     */
    public Controller(CIMClient iClient, Cluster iPlex,
            CIMObjectPath iPath,
	    com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation iTrans) {

	cimClient = iClient;
	objPath = iPath;
	inCluster = iPlex;
	caTrans = iTrans;
    }

    ///////////////////
    // Public Methods
    ///////////////////

    public void scan() throws ESMException {

	CIMValue cv = null;
        CIMProperty prop = null;

        mTracer.entering(this);

	try {
	    ci  = cimClient.getInstance(objPath,
		    false, false, false,
		   StorEdge_6120ControllerSystemProps);

	    prop = ci.getProperty("Caption");
	    if (null != prop) {
		cv = prop.getValue();
	    }

	    // A value is kept only when the CIMValue exists, wraps a non-null object, and is neither
	    // null-valued nor empty; otherwise name keeps its earlier value.
	    if (null != cv && null != cv.getValue()) {
		if (!cv.isNullValue() && !cv.isEmpty()) {
		    name = (String)cv.getValue();
		}
	    }

	    // If Name is missing, cv is null and serialNo stays unset.
	    cv = null;
	    prop = ci.getProperty("Name");
	    if (null != prop) {
		cv = prop.getValue();
	    }

	    if (null != cv && null != cv.getValue()) {
		if (!cv.isNullValue() && !cv.isEmpty()) {
		    serialNo = (String)cv.getValue();
		}
	    }

	    // enumFCPorts wraps its own CIM failures, so an ESMException from it passes through the
	    // catch below unchanged.
	    enumFCPorts();

	} catch (CIMException e) {
	    ESMException ee = new UnhandledException(e);
	    ee.addDebugMessage("EXCEPTION in Array Controller " +
		"scan, CIM communication");
	    mTracer.exiting(this);
 	    throw (ee);
	}

	// done
	return;
    }

    protected int enumFCPorts() throws ESMException {

        CIMObjectPath tPath = null;
        Enumeration tEnum = null;

	// A new ten-slot array is allocated on each call, and slots are filled from index portCnt
	// upward.
	fcPorts = new FCPort[10];

        try {
	    // Follows the StorEdge_6120PortSystemDevice association from this controller to
	    // StorEdge_6120FCPort instances, returning object paths only; the null role arguments
	    // apply no role filter.
	    tEnum = cimClient.associatorNames(objPath,
	            "StorEdge_6120PortSystemDevice",
		    "StorEdge_6120FCPort", null, null);

	    while (tEnum.hasMoreElements()) {
		tPath = (CIMObjectPath) tEnum.nextElement();
		// Each port is scanned as soon as it is built, so its address is read before the loop
		// moves on; an ESMException from a port's scan stops the loop and propagates.
		fcPorts[portCnt] = new FCPort(cimClient, this, tPath, this.caTrans);
		if (fcPorts[portCnt] != null) {
		    fcPorts[portCnt].scan();
		}
		portCnt++;
	    }
        }  catch (CIMException e) {
	    ESMException ee = new UnhandledException(e);
	    ee.addDebugMessage("EXCEPTION in Array Controller FCPort " +
		"scan, CIM communication");
	    mTracer.exiting(this);
 	    throw (ee);
        }

	return (portCnt);
    }


    /**
     * Translate sub-instances to ESM instances
     *
     * @param iArray parent Array for this instance
     * @return Vector which holds instances for this instance
     */
    public Vector getESMFCPorts(FCArray iArray)
	throws ESMException {

	Vector tEsmPorts = null;
	// Capacity of two per port matches the two instances each toESMFCPort adds; for example, 3
	// ports give an initial capacity of 6.
	Vector retV = new Vector(portCnt * 2);

	for (int i = 0; i < portCnt; i++) {

	    // Null results are skipped so that a port with nothing to contribute does not stop the
	    // merge.
	    tEsmPorts = fcPorts[i].toESMFCPort(iArray);
	    if (null != tEsmPorts) {
		retV.addAll(tEsmPorts);
	    }
	}

	return retV;
    }

}
