package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;

import java.util.ArrayList;

/**
 * Title:        SE6920 <BR>
 * Description:  This is the SVSD Details model for accessing
 * SVSD Details Sub Reports data.
 */
public final class SVSDSubReportsModel extends SESubReportsModel
{
    /**
     * Read SVSD Details.  This method will get the data needed
     * to show three lines:
     * <li>Number of Assigned Pools</li>
     * <li>Number of Assigned Initiators</li>
     * <li>Number of Assigned Volumes</li>
     * <BR>
     */
    public void initModelRows(Object obj)
        throws ConfigMgmtException {

	    // convert input argument into a StorageDomainInterface object
        clear();
	    // The cast throws ClassCastException if obj is not a StorageDomainInterface; clear() has
	    // already run, so the model is left empty in that case.
	    StorageDomainInterface sddi = (StorageDomainInterface)obj;

	    // get number of pools assigned to this SVSD
	    int ipools = getNumPools(sddi);
	    // Rows appear in the order added: pools, then initiators, then volumes.
	    addItem("se6920ui.bui.svsd.details.subreport.row.pools", ipools);

	    // get number of initiators assigned to this SVSD
	    int iinitiator = getNumInitiators(sddi);
	    addItem("se6920ui.bui.svsd.details.subreport.row.initiators", iinitiator);			

	    // get number of volumes assigned to this SVSD
	    int ivolume = getNumVolumes(sddi);
	    addItem("se6920ui.bui.svsd.details.subreport.row.volumes", ivolume);		
    }
    
	// get number of pools assigned to this SVSD
    private int getNumPools(StorageDomainInterface sddi)
        throws ConfigMgmtException {
    		
    	// The returned collection must be an ArrayList or the cast fails; a null return makes
    	// size() throw NullPointerException.
    	ArrayList Pools = (ArrayList)sddi.getAssocPools();
    	return Pools.size();
    }
    
	// get number of initiators assigned to this SVSD
    private int getNumInitiators(StorageDomainInterface sddi)
        throws ConfigMgmtException {
    		
    	// Same cast rule as for pools: anything other than an ArrayList throws ClassCastException.
    	ArrayList Initiators = (ArrayList)sddi.getAssocInitiators();
    	return Initiators.size();
    }
    
	// get number of volumes assigned to this SVSD
    private int getNumVolumes(StorageDomainInterface sddi)
        throws ConfigMgmtException {
    		
    	// Same cast rule as for pools; an empty list yields a count of zero, not an error.
    	ArrayList Vols = (ArrayList)sddi.getAssocVolumes();
    	return Vols.size();
    }

}
