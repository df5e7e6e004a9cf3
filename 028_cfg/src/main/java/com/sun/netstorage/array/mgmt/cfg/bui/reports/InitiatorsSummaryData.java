package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Builds the initiator list for the summary report from the ConfigContext stored in the current
 * HTTP session.
 */
public final class InitiatorsSummaryData {

    /**
     * Returns an ArrayList of Initiator interfaces for this
     * configuration.
     *
     * @param filter a ContextFilter object indicating how the Initiators are
     * being filtered, if at all.
     * @return an ArrayList of Initiator interface objects.
    */
    public ArrayList getData(ContextFilter filter)
    	throws ConfigMgmtException, ItemNotFoundException {
		
		// Stays null if the filter type matches no case that assigns it; the size log below would
		// then throw.
		ArrayList initiatorList = null;

	        RequestContext requestContext = RequestManager.getRequestContext();
	        HttpServletRequest httpRequest = requestContext.getRequest();
	        
		ManageInitiatorsInterface manager =
		    ManageInitiatorsFactory.getManager();
		
		// Initialize based on the system
		HttpSession session = httpRequest.getSession();
		// The session must already hold a "ConfigContext" attribute; init receives whatever is
		// found, including null.
		ConfigContext configContext =
		    (ConfigContext) session.getAttribute("ConfigContext");
		try {
		    manager.init(configContext, null);
		    if (filter == null) {
		        initiatorList = manager.getItemsBySystem();
		    } else {
		        // Type 0 and any unknown type fall through to the unfiltered system list, same as
		        // a null filter.
		        switch(filter.getType()) {
		            case 0:        // Get data by system
		            default:
		                // This switch statement duplicates the if leg
		                // for the system and default cases.
		                initiatorList = manager.getItemsBySystem();
		                break;
		            // Expects a "DOMAIN_NAME" value in the filter; the model sets this when a
		            // domain quick filter is active.
		            case 1:   // Get data by StorageDomain
		                // Get the domain
		                Trace.verbose(this, "getData",
		                    "Getting systems initiators, filtered to DOMAIN: " +
		                        (String) filter.getValue("DOMAIN_NAME"));
		                initiatorList = manager.getItemsByStorageDomain(
		                    (String)filter.getValue("DOMAIN_NAME"));
		                break;
		            // Expects an "FCPORT_NAME" value in the filter.
		            case 6:    // Get data by fc port
		                // Get the Fc Port
		                Trace.verbose(this, "getData",
		                    "Getting systems initiators, filtered to FCPORT: " +
		                        (String) filter.getValue("FCPORT_NAME"));
		                initiatorList = manager.getItemsByFCPort(
		                    (String)filter.getValue("FCPORT_NAME"));
                        break;
		            // Starts from the full system list and drops mapped entries in place, so the
		            // returned list holds only initiators not in state 1.
		            case 11:   // Get unmapped initiators
		                Trace.verbose(this, "getData",
		                    "Getting systems unmapped initiators");
                        initiatorList = manager.getItemsBySystem();
                        // Strip out the mapped ones
                        removeMappedInitiators(initiatorList);
                        break;
                }
            }
		} catch (ConfigMgmtException configException) {
		    // Exceptions are logged and rethrown unchanged so callers still see the original type.
		    Trace.verbose(this, "getData",
		        "Error getting items from volume.");
		    throw configException;
		} catch (ItemNotFoundException itemException) {
		    Trace.verbose(this, "getData",
		        "Error getting filter context.");
		    throw itemException;
		}
		Trace.verbose(this, "getData",
		    "Returning initiator list, size: " + initiatorList.size());
		return (initiatorList);
		
	}
	
    /**
     * Remove from the list of Initiators any Initiator that is
     * in the mapped state.
     * @param initiatorList a list of Initiators to remove the mapped ones from.
    */
    private static void removeMappedInitiators(ArrayList initiatorList) {
	InitiatorInterface initiator = null;
	// Removal goes through the iterator; calling initiatorList.remove inside this loop would throw
	// ConcurrentModificationException.
	for (Iterator it = initiatorList.iterator(); it.hasNext();) {
	    initiator = (InitiatorInterface) it.next();
	    // State 1 is treated as mapped; every other state is kept.
	    if (initiator.getState() == 1) {
	        it.remove();
            }
        }
    }

}
