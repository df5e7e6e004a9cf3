package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.client.CIMOMHandle;

/**
 * Represents an association with the Service Processor & The IPHeadersFilter
 * service, where the IPHeadersFilter service is hosted by the
 * Service Processor.
 * @see SunStorEdge_6x20IPHeadersFilter
 */
public class SunStorEdge_6x20HostedFilterEntryBase
	extends StorEdge_AssociationProvider {


	/////////////////////////////////////////////////////////////////////////
	//
	// 	Private Class Constant
	//
	/////////////////////////////////////////////////////////////////////////

	private final static String CLASSNAME =
	    "SunStorEdge_6x20HostedFilterEntryBase";


	/**
	 * Class name method
	 *
	 * @return the Class name
	 */
	public String getClassName() {
		return CLASSNAME; } // end of getClassName


	/**
	 * Initializes the provider and makes sure the firewall manager
	 * is created.
	 */
	public void initialize(CIMOMHandle cimom) throws CIMException {

		// Base initialization comes first so the CIMOM handle is set before the firewall manager
		// is created.
		super.initialize(cimom);
		FirewallManager.getInstance();
	} // end of initialize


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
	 * 		   associations between an IPHeadersFilter and an SP.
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
			        .equalsIgnoreCase(getClassName()))
	    		return null;

			CIMInstance[] ret = null;
			// The result size is taken once; the loop below assumes the map does not change while
			// iterating.
			HashMap filters = FirewallManager.getInstance().getFilters();
	        int filtersSize = filters.size();
			Iterator iterator = filters.values().iterator();

			if (objectName.getObjectName().equalsIgnoreCase(
                (new SunStorEdge_6x20ApplicationServer().getClassName()))) {
	        	// One association per filter entry; with no filters an empty array is returned.
	        	ret = new CIMInstance[filtersSize];

				for (int i = 0; i < filtersSize; i++) {

					CIMInstance ipHeadersFilterObj =
					    SunStorEdge_6x20IPHeadersFilter.
						getIPHeadersFilterInstance(
						    (FirewallFilterDetails) iterator.next(),
						    getCimomHandle(), objectName.getNameSpace());

					WBEMDebug.trace3(getClassName() + "." + METHOD +
						" Building ApplicationServer-> " +
						" IPHeadersFilter Identity");
					// The caller's own path is used as Antecedent rather than a looked-up server
					// path.
					ret[i] = buildAssociation(
						"Antecedent", objectName,
						"Dependent",
						ipHeadersFilterObj.getObjectPath(),
						(assocName != null ? assocName : objectName).getNameSpace());

					WBEMDebug.trace2(getClassName() + "." + METHOD +
						" Identity created.");
					ret[i] = ret[i].filterProperties(propList, includeQualifiers,
						includeClassOrigin);	        		
            	}
            } else if (objectName.getObjectName().equalsIgnoreCase(
	                (new SunStorEdge_6x20IPHeadersFilter().getClassName()))) {

            	ret = new CIMInstance[1];

				WBEMDebug.trace3(getClassName() + "." + METHOD +
					" Building IPHeadersFilter-> " +
					" ApplicationServer Identity");
            
                // Create a client-side Instance of Service Processor.
                // Instances of Service Processor should be only one.
                WBEMDebug.trace3(getClassName() + "." + METHOD +
                    " Creating Service Processor instance");
                
                // Looked up through the server class rather than enumeration; a null result is
                // turned into CIM_ERR_FAILED.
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
                // The queried filter path is reused as Dependent as given; its existence is not
                // checked.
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
				WBEMDebug.trace1(getClassName() + "." + METHOD +
					" Not valid value of objectName " +
					objectName.getObjectName());
				// Unlike the sibling providers, unknown endpoint classes give INVALID_PARAMETER.
				throw new CIMException(
					CIMException.CIM_ERR_INVALID_PARAMETER);
			}
			return ret;
        }
        catch (CIMException ce) {
            throw ce;
        }
        catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
          		" unknown failure.", ex);

            // Other failures are rewrapped with a message.
            throw new CIMException("Failure in " + getClassName() + "." +
                METHOD + ":" + ex.getMessage());
        }
    } // end of references
}
