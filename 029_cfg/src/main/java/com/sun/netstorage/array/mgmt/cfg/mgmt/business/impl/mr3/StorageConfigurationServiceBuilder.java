/*
 * Resolves the single StorageConfigurationService object path linked to a given cluster object
 * path by walking one CIM association through the supplied handle. It returns that path only when
 * exactly one match comes back, and throws separate exceptions for zero matches and for more than
 * one, so callers never receive null.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;

import java.util.Enumeration;

import javax.wbem.cim.CIMObjectPath;

/**
 * This class builds StorageConfigurationService CIM Object
 *
*/

public class StorageConfigurationServiceBuilder {
    public static CIMObjectPath getInstance(CIMOMHandleWrapper cimHandle, CIMObjectPath clusterObjPath)
										throws ConfigMgmtException {

    
        Trace.methodBegin(StorageConfigurationServiceBuilder.class, "getInstance");
        CIMObjectPath storageConfigServiceObjPath = null;
        
        try{
       //Walking associations to get the StorageConfigurationService object path from the CIMOM.
    	Trace.verbose(StorageConfigurationServiceBuilder.class, "getInstance1", 
    	"walking the association to from StoragePool to StorageConfigurationService"); 
    	// Asks the CIMOM for the names of objects linked through the hosted-config-service
    	// association, with the cluster as the Antecedent end and results taken from the Dependent
    	// end of the storage configuration service class.
    	Enumeration enumStorConfigServ= cimHandle.associatorNames(clusterObjPath, 
																			"SunStorEdge_6120HostedConfigService",
																			"SunStorEdge_6120StorageConfigurationService",
																			"Antecedent",
																			"Dependent");


    	Trace.verbose(StorageConfigurationServiceBuilder.class, "getInstance", ("enumStorConfigServ is null? "+( enumStorConfigServ==null))); 
        int storConfigServCount=0;
        while(enumStorConfigServ.hasMoreElements()){
    		Trace.verbose(StorageConfigurationServiceBuilder.class, "getInstance", "inside enumStorConfigServ element number "+storConfigServCount+" in enumeration!!");
    		// The count is checked before nextElement, so a second result throws before it is
    		// read: with two results, the first is stored and the count becomes 1, then the next
    		// pass throws.
    		if (storConfigServCount > 0){
    			Trace.verbose(StorageConfigurationServiceBuilder.class, "getInstance", "More than 1 instance of StorageConfigurationService object exists from CIM Cluster!");
    			throw new TooManyCIMInstanceException ("TOOMANY_CIM_INSTANCE_RETURNED", "More than 1 instance of StorageConfigurationService object returned from CIM Cluster.");
    		}
    		storageConfigServiceObjPath=(CIMObjectPath)enumStorConfigServ.nextElement();
    		storConfigServCount++;
    	}
    		// An empty enumeration leaves the count at 0 and the path null, so this throws rather
    		// than returning null.
    		if (storConfigServCount==0){
    			Trace.verbose(StorageConfigurationServiceBuilder.class, "getInstance", "Zero StorageConfiguationService CIM object found from association call!");
    				throw new ZeroCIMInstanceReturnedException("ZERO_CIM_INSTANCE_RETURNED", "Zero StorageConfigurationService CIMInstance found from CIM_Cluster");
    		} else { 
    			return storageConfigServiceObjPath;
    		}
		
       } catch (ConfigMgmtException cme) {
	       // Any ConfigMgmtException raised above is logged and rethrown unchanged.
	       Trace.error(StorageConfigurationServiceBuilder.class, "getInstance", "Failed: "+cme.getMessage());
	       throw cme;
    }
   }
}
