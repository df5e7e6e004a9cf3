/*
 * Finds the single storage hardware ID management service that a cluster hosts by following the
 * hosted-service association from the cluster's object path. Each associated path is filtered by
 * class name, and the method insists on exactly one match: a second match or none at all raises an
 * exception, which is logged and rethrown; otherwise the one path found is returned to the caller.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

public class StorageHardwareIDManagementServiceBuilder  {

    //-------------------------- PUBLIC  --------------------------------------------

    public  static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle,
                                CIMObjectPath clusterObjPath)
        throws ConfigMgmtException {
        
        Trace.methodBegin(builderClass, "getInstance");

    	CIMObjectPath storageHardwareIDServiceObjPath = null;

    	try {

            // First we need to walk the association to get
            // the StorageHardwareIDManagementService from the Cluster object.
            Trace.verbose(builderClass, "getInstance1", "walking the association to from Cluster to StorageHardwareIDManagementService");
            // Asks the CIMOM for the paths of objects linked through the hosted-service
            // association class, with the cluster in the Antecedent role and the results in the
            // Dependent role; the result class argument narrows the candidates.
            Enumeration enumStorHardwareServ = cimHandle.associatorNames(
                    clusterObjPath,
                    "SunStorEdge_DSPHostedService",
                    "SunStorEdge_DSPStorageHardwareIDManagementService",
                    "Antecedent",
                    "Dependent");

            Trace.verbose(builderClass, "getInstance", "enumStorHardwareServ is null? " + (enumStorHardwareServ == null));
            
            // The loop scans every element rather than stopping at the first match, so that a
            // duplicate can be detected.
            while (enumStorHardwareServ.hasMoreElements()) {
                CIMObjectPath service = ((CIMObjectPath) enumStorHardwareServ.nextElement());
                // Only paths whose object name equals the service class count; any other path is
                // skipped.
                if(service.getObjectName().equals("SunStorEdge_DSPStorageHardwareIDManagementService")) {
                    if (storageHardwareIDServiceObjPath != null) {
                        Trace.verbose(builderClass, "getInstance", "More than 1 instance of StorageHardwareIDManagementService object exists from CIM Cluster!");
                        throw new TooManyCIMInstanceException("TOOMANY_CIM_INSTANCE_RETURNED",
                              "More than 1 instance of StorageHardwareIDManagementService object returned from CIM Cluster.");
                    } else {
                        storageHardwareIDServiceObjPath = service;
    	            }
                }
            }
            // Still null here when the enumeration was empty or held no matching path.
            if (storageHardwareIDServiceObjPath == null) {
                Trace.verbose(builderClass, "getInstance", "Zero StorageConfiguationService CIM object found from association call!");
                throw new ZeroCIMInstanceReturnedException("ZERO_CIM_INSTANCE_RETURNED",
                        "Zero StorageHardwareIDManagementService CIMInstance found from CIM_Cluster");
            }
    	    
    	
    	} catch (ConfigMgmtException cme) {
            Trace.error(builderClass, "getInstance",
                "Failed: " + cme.getMessage());
            // Any ConfigMgmtException caught here, including one from the association call, is
            // logged and then rethrown unchanged.
            throw cme;
    	}
        return storageHardwareIDServiceObjPath;
    } // end of getInstance

    
    //------------------------ PRIVATE  -------------------------------------------
    
    private static final Class builderClass = StorageHardwareIDManagementServiceBuilder.class;

} // end of StorageHardwareIDManagementServiceBuilder
