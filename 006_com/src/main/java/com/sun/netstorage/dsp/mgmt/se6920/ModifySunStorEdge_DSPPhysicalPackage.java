/*
 * Handles create requests on SunStorEdge_DSPPhysicalPackage by passing two string properties of
 * the new instance to the array's setRnid; every other request type or class returns false.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

public class ModifySunStorEdge_DSPPhysicalPackage
        extends ModifyModule {

    private static String CLASSNAME =
        "ModifySunStorEdge_DSPPhysicalPackage";
    private static String PHYSICALPACKAGE_CLASS =
        "SunStorEdge_DSPPhysicalPackage";
    private static String RNID_HOSTID = "ElementName";
    private static String RNID_IPADDR = "SerialNumber";
    
    public ModifySunStorEdge_DSPPhysicalPackage(ArrayObject array) {
        super(array);
    }

    public void shutdown() {
    }
    
    public boolean handleRequest(ModifyRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {
        final String METHOD = "handleRequest";

        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        DspResults results = null;

        String classname = request.getCIMClassName();

        if (!classname.equals(PHYSICALPACKAGE_CLASS)) {
            return false;
        }
        Vector nvPairs = new Vector();
        if (request instanceof SetRequest) {
        }

        if (request instanceof CreateRequest) {
		    CreateRequest crRequest = (CreateRequest)request;
            CIMInstance instance = crRequest.getNewInstance();

            ArrayObject array = getSystem();
            // ElementName becomes setRnid's first argument and SerialNumber its second; a value
            // that is not a String fails the cast with ClassCastException.
            String hostID =
                (String) (instance.getProperty(RNID_HOSTID)
                .getValue().getValue());
            String ipAddr =
                (String) (instance.getProperty(RNID_IPADDR)
                .getValue().getValue());
             
            array.setRnid(hostID, ipAddr);
            return true;
        }

		if (request instanceof DeleteRequest) {
        }

		if (request instanceof InvokeRequest) {
        }

        return false;
    }

    /**
     * Casts the request to CreateRequest, so passing any other request type throws
     * ClassCastException; returns the new instance's Tag value as a String.
     */
    public static String getHostName(ModifyRequest request) {
        // Get the host name, which is the tag of a physical package on
        // a sun storedge array.
        
		CreateRequest crRequest = (CreateRequest)request;
            CIMInstance instance = crRequest.getNewInstance();

        return (String) (instance.getProperty("Tag").getValue().getValue());
    }
}
