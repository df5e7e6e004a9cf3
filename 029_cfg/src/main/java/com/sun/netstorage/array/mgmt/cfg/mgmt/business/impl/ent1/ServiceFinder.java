package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/** 
 * provides a method to find the service instances hosted by a storage domain
 */
public class ServiceFinder {


	/** 
	 * Gets an object path object of the service of the given type
	 * hosted by the given storage domain
	 *
	 * @param cimHandle - Handle to the CIMOM
	 *
	 * @param domainName - name of the domain
	 *
	 * @param serviceType - type of the service (0 storage configuration,
	 *                      1 controller configuration, 2 privilege
	 *                      management, 3 hardware ID management,
	 *                      4 authorization)
	 *
	 * @return Object path to the service
	 *
	 * @throws ConfigMgmtException - If any exceptions are encountered
	 */
	public static CIMObjectPath getService(CIMOMHandleWrapper cimHandle, 
		                               String domainName, int serviceType) 
			throws ConfigMgmtException {

		Trace.methodBegin(ServiceFinder.class,
				  "getService");

		CIMObjectPath serviceObjPath = null;

		try {
			Trace.verbose(ServiceFinder.class,
				      "getService",
				      "Querying CIM for StorageDomain: " +
						domainName);

			Enumeration enumClusterInstances =
		                CIMObjectWrapper.execQuery(cimHandle,
						   "Select * from " +
						   "SunStorEdge_DSPStorageDomain");

			Trace.verbose(ServiceFinder.class,
				      "getService",
				      "Returned from querying CIM for " +
					"StorageDomain Instance: " +
					domainName);

			CIMInstance ci = null;

			// An empty or null query result leaves ci null and ends in the "not found" exception;
			// a null domainName never matches any domain.
			while(enumClusterInstances != null &&
			      enumClusterInstances.hasMoreElements()) {
				CIMInstance candidate = (CIMInstance)
					enumClusterInstances.nextElement();

				// The first domain whose ElementName equals domainName wins; later domains with
				// the same name are not examined.
				if(domainName != null &&
				   domainName.equals(getElementName(candidate))) {
					ci = candidate;
					break;
				}
			}

			if(ci == null) {

				Trace.error(ServiceFinder.class,
					    "getService",
					    "StorageDomain not found.");

				throw new ConfigMgmtException(
					"ZERO_CIM_INSTANCE_RETURNED",
					"StorageDomain" + domainName +
					"not found");
			} else {
				Trace.verbose(ServiceFinder.class,
					      "getService",
					      "StorageDomain Instance: " + 
						domainName + " Found.");
			}

			CIMObjectPath clusterObjPath =
				ci.getObjectPath();
			
			// Any serviceType outside 0 to 4 falls through to this default, so it silently selects
			// the storage configuration service instead of failing.
			String whichService = 
				"SunStorEdge_DSPStorageConfigurationService";
			
			if(serviceType == 0) {
				whichService = 
					"SunStorEdge_DSPStorageConfigurationService";
			} else if(serviceType == 1) {
				whichService = 
					"SunStorEdge_DSPControllerConfigurationService";
			} else if(serviceType == 2) {
				whichService = 
					"SunStorEdge_DSPPrivilegeManagementService";
			} else if(serviceType == 3) {
				whichService = 
					"SunStorEdge_DSPStorageHardwareIDManagementService";
			} else if(serviceType == 4) {
				whichService = 
					"SunStorEdge_DSPAuthorizationService";
			}

			Trace.verbose(ServiceFinder.class,
				      "getService",
				      "walking the association to from Cluster to " +
				      "Service");

			// The domain is the Antecedent and the service the Dependent of the hosted-service
			// association; swapping the roles would return no services.
			Enumeration enumStorConfigServ =
		           cimHandle.associatorNames(
				clusterObjPath,
				"SunStorEdge_DSPHostedService",
				whichService,
				"Antecedent",
				"Dependent");

			// This logs whether enumStorConfigServ is null; a null association result
			// would throw NullPointerException in the loop below.
			Trace.verbose(ServiceFinder.class,
				      "getService",
				      "enum is null? " +
				      (enumStorConfigServ == null ? true :
								      false));

			//Walks through the enum returned from the above 
			//call to get object path object of the service
			//assumption: there will be only one service instance 
			//per cluster
			while(enumStorConfigServ.hasMoreElements()) {
				CIMObjectPath service = 
					(CIMObjectPath) 
				enumStorConfigServ.nextElement();
		
				// A second match fails the whole lookup instead of picking one, so callers get
				// either exactly one service or an exception.
				if(serviceObjPath != null) {
					Trace.error(ServiceFinder.class,
						    "getService",
						    "More than 1 instance " +
						    "of Service object exists " +
						    "from CIM Cluster!");

					throw new TooManyCIMInstanceException(
					"TOOMANY_CIM_INSTANCE_RETURNED",
					"More than 1 instance of Service " +
					"object returned from CIM Cluster.");
				}

				serviceObjPath = service;
			}

			if(serviceObjPath == null) {
                		Trace.error(ServiceFinder.class,
					    "getService",
					    "Service object not found " +
					    "from association call!");

				throw new ConfigMgmtException(
				"ZERO_CIM_INSTANCE_RETURNED",
				"Service not found from CIM_Cluster");
			}

			return serviceObjPath;

		} catch(ConfigMgmtException cme) {
			Trace.error(ServiceFinder.class,
				    "getService",
				    "Failed: " + cme.getMessage());
			throw cme;
		}
	}

	/**
	 * Returns null when the property, its value or the wrapped value is missing, so such domains
	 * simply never match a name.
	 */
	private static String getElementName(CIMInstance instance) {
		CIMProperty prop = instance.getProperty("ElementName");
		if(prop == null || prop.getValue() == null) {
			return null;
		}
		Object value = prop.getValue().getValue();
		return value == null ? null : value.toString();
	}
}
