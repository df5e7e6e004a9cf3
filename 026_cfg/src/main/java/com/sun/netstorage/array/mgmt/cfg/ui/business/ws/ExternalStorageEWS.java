package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Implements the methods for the the ExternalStorage object for 
 * SOAP-implemented commands
 */
public class ExternalStorageEWS extends CommandProcessorBase  {
    
    /**
     * Name, domain and pool are always set. WWN, state, status, model, vendor and capacity are set
     * only when details are requested.
     */
    private ExternalStorageProps buildBean(VDisk vdi, boolean showDetails) 
    	throws ConfigMgmtException, Exception {

    	ExternalStorageProps esp = new ExternalStorageProps();
    	esp.setShowDetails(showDetails);
    	esp.setExternalStorageId(vdi.getName());
    	esp.setStorageDomain(vdi.getStorageDomainName());    	
    	esp.setPool(vdi.getStoragePoolName());
    	
    	if (showDetails) {
    		esp.setWWN(vdi.getWWN());
    		esp.setState(vdi.isInUse());
    		esp.setStatus(vdi.getStatus());
    		esp.setModel(vdi.getModel());
      		esp.setVendor(vdi.getVendor());
      		esp.setTotalCapacity(vdi.getTotalCapacity());
      	}
    	
    	return esp;
    }
    
    /**
    * This method creates list of External Storage(VDisk) property beans
    * @param extStorageList - VDisk objects
    * @return Vector of External Storage(VDisk) property beans.
    */
   private Vector createExternalStoragePropsList(List extStorageList,
       boolean showDetails) throws Exception {
	   
       Vector propsList = new Vector();
       Iterator relevantExtStoragesIterator = extStorageList.iterator();
       
       while (relevantExtStoragesIterator.hasNext()) {  //iterate VDisk List
           VDisk extStorage = (VDisk) relevantExtStoragesIterator.next();
           // derive bean from each disk and add it to the list
           propsList.add(buildBean(extStorage, showDetails));
       }
       return propsList;
   }
    
    /**
     * Get External Storage devices (VDisk) of the system, optionally filtered by name.
     * 
     * @return Vector of ExternalStorage objects
     * @throws ItemNotFoundException
     * @throws ConfigMgmtException 
     * @throws Exception 
     */
    protected List list(SOAPContext argContext, List extStorageNames)
        throws ItemNotFoundException, ConfigMgmtException, Exception {

        String METHOD_NAME = "list";
        Trace.methodBegin(this, "list");

        Vector result = new Vector();    
        ConfigContext context = getConfigContext(argContext);
                
        //get the VDisk manager and initialise it
	    ManageVDisksInterface mvdi = ManageVDisksFactory.getManager();
	    mvdi.init(context, null);
	    // Only external vdisks of the system are listed.
	    List externalDiskList = mvdi.getExternalItemsBySystem();
	                
        // A null list, like an empty one, gives an empty Vector.
        if (null != externalDiskList) {
            if ((null != extStorageNames) && !(extStorageNames.isEmpty())) {
				FilteringResult fr = FilterUtil.filterNamedObjects(extStorageNames,							   												   
					externalDiskList,														
		                BOComparators.VDISK_COMPARATOR);

				// A filtered listing always shows details. Unknown names come after the found
				// items as ErrorBeans.
				result =  createExternalStoragePropsList(fr.getFoundItems(), true);
				if (fr.hasNotFoundItems()) {
				    List notFoundItems = fr.getNotFoundItems();
				    for (int i = 0; i< notFoundItems.size(); i++) {
				        result.add(new ErrorBean((String)notFoundItems.get(i), 
				          "error.objectNotFound"));
				    }  
				}			

            }
            else {
                // An unfiltered listing shows the summary fields only.
                result = (createExternalStoragePropsList(externalDiskList, false));
            }
        }
        return result;
    }

    /**
     * Process the ExternalStorage object's list command in the CLI and populates 
     * the result list which will be rendered by the CLI client.
     * 
     * @param locale
     * @param pcl
     * @param argContext
     * @return CommandResult
     * @throws Exception
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
            
        CommandResult result = new CommandResult();
        List extStorageNames = pcl.getResource().getValues();
        List externalStorage = this.list(argContext, extStorageNames);
        this.processResults(locale, result, externalStorage);
        return result;
    }

}
