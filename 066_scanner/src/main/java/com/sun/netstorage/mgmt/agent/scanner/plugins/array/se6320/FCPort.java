/*
 * Reads the permanent address of one port through a CIM client and turns it into a port instance
 * plus an association linking it to the owning array's instance. scan must run before toESMFCPort,
 * because that method upper-cases the stored address and so needs it to be set.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * Scanner Plugin to represent SunGEA FCPort.
 */
public class FCPort {

    //////////////////
    // Constants
    //////////////////

    /** mTracer */
    protected static ESMTracer mTracer =
	new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * The single property requested by scan, narrowing the fetched instance to the port address.
     */
    private static final String [] StorEdge_6120FCPortProps = {
        "PermanentAddress",
    };


    //////////////////
    // Members
    //////////////////
    protected CIMClient cimClient;
    protected CIMInstance ci = null;

    protected CIMObjectPath objPath;

    protected com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation caTrans;

    /**
     * Set by scan only when PermanentAddress holds a non-empty value; otherwise it stays null.
     */
    protected String portWWN;

    protected Controller inCtlr;

    //////////////////
    // Constructor
    //////////////////

    /**
     * Constructor
     *
     * @param iClient CIMClient to GEA
     * @param iCtlr owning controller
     * @param iPath CIMObjectPath to this instance
     */
    public FCPort(CIMClient iClient, Controller iCtlr,
            CIMObjectPath iPath,
	    com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation iTrans) {

	cimClient = iClient;
	objPath = iPath;
	inCtlr = iCtlr;
	caTrans = iTrans;
    }

    /*
     * Empty constructor
     */
    public FCPort() {
    }

    ///////////////////
    // Public Methods
    ///////////////////

    public void scan() throws ESMException {

	CIMValue cv = null;
        CIMProperty prop = null;

        mTracer.entering(this);

	try {
	    // A CIM failure here becomes an UnhandledException, so Controller.enumFCPorts sees an
	    // ESMException.
	    ci  = cimClient.getInstance(objPath,
		    false, false, false,
		   StorEdge_6120FCPortProps);

	    prop = ci.getProperty("PermanentAddress");
	    if (null != prop) {
		cv = prop.getValue();
	    }

	    if (null != cv && null != cv.getValue()) {
		if (!cv.isNullValue() && !cv.isEmpty()) {
		    portWWN = (String)cv.getValue();
		}
	    }

        }  catch (CIMException e) {
	    ESMException ee = new UnhandledException(e);
	    ee.addDebugMessage("EXCEPTION in Array FCPort " +
		"scan, CIM communication");
	    mTracer.exiting(this);
 	    throw (ee);
        }

	// done
	return;
    }

    public Vector toESMFCPort(FCArray iArray)
	throws ESMException {

	Vector retV = new Vector(2);

        // The upper-cased address serves as both device ID and element name, and the system name
        // comes from the array; for example, 50020f23 becomes 50020F23 in both places.
        CIMInstance fcPort =  caTrans.createFCPort(
                "StorEdge_RM_6320Array",
                iArray.getSystemName().toUpperCase(),
		"CIM_FCPort",
                portWWN.toUpperCase(),
		portWWN.toUpperCase());

	// The port goes in first and its association second, the two entries that
	// Controller.getESMFCPorts sizes its vector for.
	retV.add(fcPort);

	// ..... and its associations

	retV.add(caTrans.createSystemDeviceEX(iArray.getCIMInstance(), fcPort));

	// Holds exactly two elements whenever no exception was thrown.
	return retV;
    }
}
