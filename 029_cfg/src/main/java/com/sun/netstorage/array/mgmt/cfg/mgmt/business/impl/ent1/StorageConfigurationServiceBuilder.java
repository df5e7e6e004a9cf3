package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

/** 
 * Finds the Storage Configuration Service hosted by a cluster in CIM
 *
 */
public class StorageConfigurationServiceBuilder {

	/** 
	 * Get an object path object of the Storage Configuration Service
	 * hosted by the given cluster.
	 *
	 * @param cimHandle - CIM Handle
	 *
	 * @param clusterObjPath - object path of the cluster
	 *
	 * @return object path to the Storage Configuration Service
	 *
	 * @throws ConfigMgmtException - If any exceptions are encountered
	 */
	public static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle, 
						CIMObjectPath clusterObjPath) 
			throws ConfigMgmtException {

		Trace.methodBegin(StorageConfigurationServiceBuilder.class,
				  "getInstance");

		CIMObjectPath storageConfigServiceObjPath = null;

		try {
			Trace.verbose(StorageConfigurationServiceBuilder.class,
				      "getInstance1",
				      "walking the association to from Cluster to " +
				      "StorageConfigurationService");

			Enumeration enumStorConfigServ =
		           cimHandle.associatorNames(
				clusterObjPath,
				"SunStorEdge_DSPHostedService",
				"SunStorEdge_DSPStorageConfigurationService",
				"Antecedent",
				"Dependent");

			// A null enumeration is only logged here; the loop below would then throw
			// NullPointerException instead of a ConfigMgmtException.
			Trace.verbose(StorageConfigurationServiceBuilder.class,
				      "getInstance",
				      "enumStorConfigServ is null? " +
				      (enumStorConfigServ == null ? true :
								      false));

			// Walks through the enum returned from the above 
			// call to get object path object of the service
			//assumption: there will be only one service instance 
			//per cluster
			while(enumStorConfigServ.hasMoreElements()) {
				CIMObjectPath service = 
					(CIMObjectPath) 
				enumStorConfigServ.nextElement();

				// Only paths whose class name is exactly the storage configuration service are
				// counted; other classes returned by the association are skipped and do not count
				// toward the one-instance rule.
				if(service.getObjectName().equals(
					"SunStorEdge_DSPStorageConfigurationService")) {
		
					// A second matching path aborts the lookup, so a cluster must host exactly one
					// such service.
					if(storageConfigServiceObjPath != null) {
						Trace.verbose(
						StorageConfigurationServiceBuilder.class,
						"getInstance",
						"More than 1 instance " +
						"of StorageConfigurationService " +
						"object exists from CIM Cluster!");
	
						throw new TooManyCIMInstanceException(
						"TOOMANY_CIM_INSTANCE_RETURNED",
						"More than 1 instance of " +
						"StorageConfigurationService object " +
						"returned from CIM Cluster.");
					}
	
					storageConfigServiceObjPath = service;
				}
			}

			// An empty result, or one with no matching class name, is reported as a zero-instance
			// exception rather than returning null.
			if(storageConfigServiceObjPath == null) {
                		Trace.verbose(StorageConfigurationServiceBuilder.class,
					    "getInstance",
					    "Zero " +
					    "StorageConfiguationService " +
					    "CIM object found from association " +
					    "call!");

				throw new ZeroCIMInstanceReturnedException(
				"ZERO_CIM_INSTANCE_RETURNED",
				"Zero StorageConfigurationService " +
				"CIMInstance found from CIM_Cluster");
			}

			return storageConfigServiceObjPath;

		} catch(ConfigMgmtException cme) {
			Trace.error(StorageConfigurationServiceBuilder.class,
				    "getInstance",
				    "Failed: " + cme.getMessage());
			throw cme;
		}
	}
}
