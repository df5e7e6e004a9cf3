package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.wbem.cim.CIMException;

/**
 * The ModifyModule class is the base class for StorEdge Configuration
 * Service Modules that provide an API for updating CIM objects of a
 * specific system.
 */
public abstract class ModifyModule 
{

    private ArrayObject  system;	// the system we manage


    /**
     * This function is called to persist to xml. The base implementation
     * only traces the call.
     * @param persistFile file to write xml to
     */
    public void persistToXml(FileOutputStream persistFile) 
	throws CIMException, IOException
    {
	final String METHOD = "persistToXml";
	Trace.methodBegin(this, METHOD);
    }


    /**
     * This function passes in a request to change CIM properties
     * and returns a success or failure to the caller.
     * @param request object containing properties along with value to change
     * @return boolean true for success, false for failure
     */
    public abstract boolean handleRequest(ModifyRequest request) 
	throws CIMException, ArrayException, StorEdgeIOException;


    /**
     * Close down the module
     */
    public abstract void shutdown();


    /**
     * Create a source for modify requests
     *
     * @param  hostname   system to look up in the array inventory
     */
    public ModifyModule(String hostname) {
	// A lookup failure is printed and rethrown, so no module is built without a system.
	try {
	    system = ArrayInventory.getInstance().getArrayObject(hostname);
	}
	catch (Exception ex) {
	    System.err.println("*** ModifyModule(" + hostname + ") got Exception:" + ex);
	    IllegalArgumentException iae = new IllegalArgumentException(
		"ModifyModule(" + hostname + "): system lookup failed: " + ex);
	    iae.initCause(ex);
	    throw iae;
	}
    }


    /**
     * Create a source for modify requests
     *
     * @param  system   the system this module operates on
     */
    public ModifyModule(ArrayObject system) {
	this.system = system;
    }


    /**
     * Leaves system null; subclasses using it must not call getHostname without setting a system.
     */
    protected ModifyModule() {
    }


    /**
     * @return String  the host of the system this module operates on
     */
    protected String getHostname() {
        return system.getHost();
    }

    /**
     * @return ArrayObject  the system instance this module operates on
     */
    protected ArrayObject getSystem() {
         return system;
    }
}
