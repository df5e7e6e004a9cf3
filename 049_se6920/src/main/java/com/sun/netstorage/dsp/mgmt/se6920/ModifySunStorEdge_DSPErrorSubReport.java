/*
 * Declines every modify request for SunStorEdge_DSPErrorSubReport. handleRequest checks the class
 * name and then returns false in every case, because each request-type branch is empty.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMException;

/**
 *  ModifySunStorEdge_DSPErrorSubReport class.
 */
public class ModifySunStorEdge_DSPErrorSubReport extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPErrorSubReport.class.getSimpleName();


    private static String ERROR_SUBREPORT_CLASS = "SunStorEdge_DSPErrorSubReport";

    
    /**
     * Constructor
     */
    public ModifySunStorEdge_DSPErrorSubReport(ArrayObject arrayObject) {
	super(arrayObject);
    }

    /**
     * shutdown modify module
     */
    public void shutdown() {
    }


    /*-- HANDLE MODIFY REQUEST --*/
    public boolean handleRequest(ModifyRequest request)
	throws CIMException {

	final String METHOD = "handleRequest";
	Trace.info(this,METHOD," entered");

	String classname = request.getCIMClassName();
	// Other CIM classes are passed over to other modules.
	if (!classname.equals(ERROR_SUBREPORT_CLASS))
	    return false;

	    if (request instanceof SetRequest) {


            } else if (request instanceof CreateRequest) {
          
            } else if (request instanceof DeleteRequest) {

            } else if (request instanceof InvokeRequest) {

            }
	    // Reached by every request for this class, so none is ever reported as handled.
	    return false;
    }

}
