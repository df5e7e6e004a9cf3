package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Data source object for all profiles
 */
public final class ProfilesSummaryData {

    /**
     * Constructor
     *
     */
    public ProfilesSummaryData() {
    }

    /**
     * Build the model by getting all the profile objects from the manager
     * @return List of all profile objects
     * @throws ConfigMgmtException
     */
    public List getData() throws ConfigMgmtException {
    	    	
        // Reads the ConfigContext from the current request's session, so this works only inside a
        // request.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        ManageStorageProfilesInterface mgr;

        mgr = ManageStorageProfilesFactory.getManager();
        // The manager must be initialised with the context before getItemsBySystem is called.
        mgr.init(cfgctx, null);
        
        // List of StorageProfileInterface objects
        List dataList = mgr.getItemsBySystem();
        
        return dataList;
    }
}
