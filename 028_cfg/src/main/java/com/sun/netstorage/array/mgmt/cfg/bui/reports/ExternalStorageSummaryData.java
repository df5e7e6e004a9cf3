package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Retrieves external Storage Summary Data
 * 
 */

public final class ExternalStorageSummaryData {

    /**
     * The filter argument is not read; the list always covers the whole system. Must run within a
     * request because it uses the current request's session.
     */
    public List getData(ContextFilter filter)  throws ConfigMgmtException {
        List externalDiskList = null;

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        ManageVDisksInterface mgr = ManageVDisksFactory.getManager() ;
        HttpSession session = httprq.getSession();
        // Needs the "ConfigContext" attribute already in the session; it is cast with no null
        // check.
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        try { 
              mgr.init(cfgctx, null); 
        
              externalDiskList = mgr.getExternalItemsBySystem();
        } catch (ConfigMgmtException cex) {
              // Logs the failure and rethrows the same exception, so callers still see it.
              Trace.error(this, "getData", "Error getting items from vdisk.");
              throw cex;
        }

        // Assumes the manager never returns null; a null list throws NullPointerException here.
        Trace.verbose(this, "getData", "Returning VDisks list, size: " + externalDiskList.size());
        return externalDiskList;
    }

}
