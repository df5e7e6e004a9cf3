package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Represents the association between the Service Processor and the
 * Remote Service Access Point it hosts, seen from either side.
 */
public class SunStorEdge_6x20HostedAccessPoint
	extends StorEdge_AssociationProvider {


	/////////////////////////////////////////////////////////////////////////
	//
	// 	Private Class Constant
	//
	/////////////////////////////////////////////////////////////////////////

	private final static String CLASSNAME =
	    "SunStorEdge_6x20HostedAccessPoint";


	/**
	 * Class name method
	 *
	 * @return the Class name
	 */
	public String getClassName() {
		return CLASSNAME;
	}


	/**
	 * Both supported endpoint classes produce the same single association, with the application
	 * server as Antecedent and the access point as Dependent.
	 */
	public CIMInstance[] references(CIMObjectPath assocName,
	    CIMObjectPath objectName, String role,
	    boolean includeQualifiers, boolean includeClassOrigin,
	    String[] propList) throws CIMException {

		final String METHOD = "references";
		WBEMDebug.trace3(
			"SunStorEdge_6x20HostedAccessPoint." + METHOD + " entered");
		checkAuth("sunw.nws.provider.SunStorEdge_6x20HostedAccessPoint." +
			METHOD);

        CIMInstance serviceProcessor = null;
        CIMInstance firewall = null;
        try {

        	// A null assocName is accepted, and the builders below then take the namespace of
        	// objectName.
        	if ((assocName != null) && !assocName.getObjectName()
		        .equalsIgnoreCase(
			        "SunStorEdge_6x20HostedAccessPoint")) {
	    		return null;
	        }

            WBEMDebug.trace2(
                "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                	" Creating Service Processor instance");
            // Instances of Service Processor should be only one
            // we need to retrieve the instance of Service Processor
            CIMObjectPath csOp =
                new CIMObjectPath(new SunStorEdge_6x20ApplicationServer()
                .getClassName(), objectName.getNameSpace());
	    	Enumeration csEnum = getCimomHandle().enumerateInstances(csOp,
                true, false, true, true, null);
            // Only the first enumerated instance is used, which relies on there being a single
            // server instance; an empty enumeration gives null for the check below.
            serviceProcessor = csEnum.hasMoreElements() ? (CIMInstance) csEnum.nextElement() : null;
            // Check if we have successfully retrieved serviceProcessor
            // instance
            if (serviceProcessor == null) {
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

            WBEMDebug.trace2(
                "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                	" Creating RSAP instance");
            // Instances of Remote Service Access Point should be only one
            // we need to retrieve the instance of Remote Service Access
            // Point
            CIMObjectPath rsapOp =
                new CIMObjectPath("SunStorEdge_6x20RemoteServiceAccessPoint",
                objectName.getNameSpace());

	    	Enumeration rsapEnum = getCimomHandle().enumerateInstances(rsapOp,
                true, false, true, true, null);
            // Same single-instance assumption for the access point; an empty enumeration gives
            // null.
            firewall = rsapEnum.hasMoreElements() ? (CIMInstance) rsapEnum.nextElement() : null;
            // Check if we have successfully retrieved the access point
            // instance
            if (firewall == null) {
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

	        CIMInstance[] ret = new CIMInstance[1];
            // Only the class name of objectName is examined; its key values are never compared
            // with the found instances.
            if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20ApplicationServer().getClassName()))) {

                WBEMDebug.trace2(
                    "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                    	" Building CS->RSAP Identity");
                ret[0] = buildAssociation(
	                		"Antecedent",
	                		serviceProcessor.getObjectPath(),
	                		"Dependent",
	                		firewall.getObjectPath(),
	                		(assocName != null ? assocName : objectName).getNameSpace());

                WBEMDebug.trace2(
                    "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                    	" Identity created.");

            } else if (objectName.getObjectName().equalsIgnoreCase(
                "SunStorEdge_6x20RemoteServiceAccessPoint")) {

                WBEMDebug.trace2(
                    "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                    	" Building RSAP->Service Processor  Identity");
                // Direction of the association stays fixed whichever side was queried.
                ret[0] = buildAssociation(
	                		"Antecedent",
	                		serviceProcessor.getObjectPath(),
	                		"Dependent",
	                		firewall.getObjectPath(),
	                		(assocName != null ? assocName : objectName).getNameSpace());

                WBEMDebug.trace2(
                    "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                    	" Identity created.");
			} else {
				// Any other endpoint class is reported as NOT_SUPPORTED, not as an invalid
				// parameter.
				CIMException ce = new CIMException(
                    CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ce;
            }

            // Filter the property list on the association instance
            ret[0] = ret[0].filterProperties(propList, includeQualifiers,
            	includeClassOrigin);
	        return (ret);
        }
        catch (CIMException ce) {
            WBEMDebug.trace1(
                "SunStorEdge_6x20HostedAccessPoint." + METHOD +
                	" unknown failure.", ce);
            // Only CIMException is caught; other runtime errors propagate unwrapped.
            throw ce;
        }
    }  // end of references
}
