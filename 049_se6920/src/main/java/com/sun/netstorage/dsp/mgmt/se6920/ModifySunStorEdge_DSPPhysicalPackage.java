/*
 * Applies a create request on SunStorEdge_DSPPhysicalPackage by storing RNID identity on the array
 * object. The new instance's ElementName is used as the host id and its SerialNumber as the IP
 * address, and both are passed to setRnid. Set, delete and invoke requests, and requests for any
 * other class, return false. The static getHostName reads the Tag property from a create request's
 * new instance.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * determines what gets called when an request is seen
 * for various operations against instances
 */
public class ModifySunStorEdge_DSPPhysicalPackage extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPPhysicalPackage.class.getSimpleName();


    private static String PHYSICALPACKAGE_CLASS = "SunStorEdge_DSPPhysicalPackage";

    // property that holds the RNID host id
    private static String RNID_HOSTID = "ElementName";
    // property that holds the RNID ip address
    private static String RNID_IPADDR = "SerialNumber";

    /**
     * Constructor
     */
    public ModifySunStorEdge_DSPPhysicalPackage(ArrayObject arrayObject) {
	super(arrayObject);
    }


    /**
     * shutdown modify module
     */
    public void shutdown() {
    }

    /**
     * handleRequest
     */
    public boolean handleRequest(ModifyRequest genRequest)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "handleRequest";
	Trace.methodBegin(this,METHOD);

	DspResults results = null;

	String classname = genRequest.getCIMClassName();
	if (!classname.equals(PHYSICALPACKAGE_CLASS))
	    return false;

	Vector tokens = new Vector();

	if (genRequest instanceof SetRequest) {


	} else if (genRequest instanceof CreateRequest) {

            CreateRequest crRequest = (CreateRequest) genRequest;
            CIMInstance instance = crRequest.getNewInstance();

            ArrayObject array = getSystem();

            // The cast to String fails with ClassCastException if either property holds another
            // value type.
            String hostID =     (String) instance.getProperty(RNID_HOSTID).getValue().getValue();
            String ipAddr =     (String) instance.getProperty(RNID_IPADDR).getValue().getValue();

            array.setRnid( hostID, ipAddr);

            // Returning true tells the caller this module consumed the create.
            return true;



	} else if (genRequest instanceof DeleteRequest) {

	} else if (genRequest instanceof InvokeRequest) {

	}

	return false;
    }


	// returns the Tag property of the new instance
	public static String getHostName(ModifyRequest request) {

            // The cast requires a CreateRequest; any other request type throws ClassCastException.
            CreateRequest crRequest = (CreateRequest) request;
            CIMInstance instance = crRequest.getNewInstance();
            return (String) instance.getProperty("Tag").getValue().getValue();
	}

}
