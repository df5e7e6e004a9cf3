package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * Represents an association with the Service Processor & The FilterList
 * service, where the FilterList service is hosted by the
 * Service Processor.
 * @see SunStorEdge_6x20FilterList
 */
public class SunStorEdge_6x20HostedFilterList
	extends StorEdge_AssociationProvider {

	/////////////////////////////////////////////////////////////////////////
	//
	// 	Private Class Constant
	//
	/////////////////////////////////////////////////////////////////////////

	private final static String CLASSNAME =
	    "SunStorEdge_6x20HostedFilterList";


	/**
	 * Class name method
	 *
	 * @return the Class name
	 */
	public String getClassName() {
		return CLASSNAME; } // end of getClassName


	/**
	 * Returns the CIM Association reference from the
	 * StorEdge_6x20ServiceProcessor side.
	 *
     * @param assocName
     * @param objectName
     * @param role
     * @param includeQualifiers If true, return qualifier information
     * @param includeClassOrigin If true, return class origin information
     * @param propList
     *
	 * @return An array of CIM Instances representing the valid,
	 * 		   associations between a FilterList and an SP.
	 *
	 * @throws CIMException if a problem occurs while creating the
	 *			new association instances.
	 */
	public CIMInstance[] references(CIMObjectPath assocName,
	    CIMObjectPath objectName, String role,
	    boolean includeQualifiers, boolean includeClassOrigin,
	    String[] propList) throws CIMException {

		final String METHOD = "references";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		checkAuth("sunw.nws.provider." + getClassName() + "." +
			METHOD);

		// Keys are only traced; a path without keys would fail here, before the try block.
		Vector keys = objectName.getKeys();
		for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
			CIMProperty prop = (CIMProperty) iter.next();
			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" key  is " + prop.getValue().getValue());
		}

        try {

        	if ((assocName != null) && !assocName.getObjectName()
			        .equalsIgnoreCase(getClassName())) {
	    		return null;
	        }

			CIMInstance[] ret = null;
			CIMInstance filterListObj = null;
            // The iterator is advanced once per array slot, so the array size and the iteration
            // count always match.
            Iterator iterator =
       		    SunStorEdge_6x20FilterList.DIRECTION_MAP.iterator();

			if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20ApplicationServer().getClassName()))) {
	        	// One association per direction, three in all.
	        	ret = new CIMInstance[SunStorEdge_6x20FilterList.
            	                          DIRECTION_MAP.size()];

				for (int i = 0; i < SunStorEdge_6x20FilterList.
				                    DIRECTION_MAP.size(); i++) {
                    // The instance is built only to obtain its object path for the Dependent
                    // reference.
                    filterListObj =
						SunStorEdge_6x20FilterList.getFilterListInstance(
							(String) iterator.next(),
							getCimomHandle(), objectName.getNameSpace());

					WBEMDebug.trace2(getClassName() + "." + METHOD +
						" Building ApplicationServer-> " +
						" FilterList Identity");
					ret[i] = buildAssociation(
						"Antecedent", objectName,
						"Dependent",
						filterListObj.getObjectPath(),
						(assocName != null ? assocName : objectName).getNameSpace());

					WBEMDebug.trace2(getClassName() + "." + METHOD +
						" Identity created.");
					ret[i] = ret[i].filterProperties(propList, includeQualifiers,
						includeClassOrigin);
            	}
            } else if (objectName.getObjectName().equalsIgnoreCase(
	                (new SunStorEdge_6x20FilterList().getClassName()))) {

            	ret = new CIMInstance[1];
			    WBEMDebug.trace2(getClassName() + "." + METHOD +
			        " Building FilterList->" +
			        "ApplicationServer Identity");

		        // Create a client-side Instance of Service Processor.
		        // Instances of Service Processor should be only one.

		        WBEMDebug.trace2(getClassName() + "." + METHOD +
		            " Creating ApplicationServer instance");

                CIMInstance serviceProcessor =
		            SunStorEdge_6x20ApplicationServer.getServiceProcessorInstance(
							getCimomHandle(), objectName.getNameSpace());

		        // Check if we have successfully retrieved serviceProcessor
		        // instance.

		        if (serviceProcessor == null) {
		            WBEMDebug.trace1(getClassName() + "." + METHOD +
		                " Cannot retreive the instance of " +
		                " Service Processor ");
		            throw new CIMException(CIMException.CIM_ERR_FAILED);
                }
				// The client's FilterList path is used as given; its direction key is not
				// validated.
				ret[0] = buildAssociation(
					"Antecedent",
					serviceProcessor.getObjectPath(),
					"Dependent",
					objectName,
					(assocName != null ? assocName : objectName).getNameSpace());

				WBEMDebug.trace2(getClassName() + "." + METHOD +
					" Identity created.");
		   		ret[0] = ret[0].filterProperties(propList, includeQualifiers,
					includeClassOrigin);
			} else {
				// Any other endpoint class is reported as NOT_SUPPORTED.
				CIMException ce = new CIMException(
                    CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ce;
            }
			return ret;
        }
        catch (CIMException ce) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
        		" unknown failure.", ce);
            throw ce;
        }
    } // end of references
}
