/*
 * Fetches the list of external storage items known to the virtual-disk manager and, for a domain
 * filter, narrows it to one storage domain. It reads the ConfigContext from the current HTTP
 * session, initializes a fresh manager with it, asks for the system-wide list and removes
 * non-matching entries in place. Manager errors are logged and rethrown to the caller.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Retrieves external Storage Summary Data
 * 
 */

public final class ExternalStorageSummaryData {

    /**
     * Lists the whole system's external disks, or only a domain's for a domain filter. Must run
     * within a request because it uses the current request's session.
     */
    public List getData(ContextFilter filter)  throws ConfigMgmtException {
        List externalDiskList = null;

        // RequestManager returns the request context bound to the current thread, which is why
        // this only works while a request is being handled.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        ManageVDisksInterface mgr = ManageVDisksFactory.getManager() ;
        // getSession() with no argument creates a session if none exists; the ConfigContext
        // attribute is read from it.
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        try { 
              // init must run before getExternalItemsBySystem, because it gives the manager the
              // configuration context that the query uses.
              mgr.init(cfgctx, null); 
        
              externalDiskList = mgr.getExternalItemsBySystem();
              // A domain filter keeps only the disks in that domain.
              if (filter != null && filter.getType() == ContextFilter.FILTER_DOMAIN) {
                  // Entries are removed through the iterator, which modifies the list returned by
                  // the manager and avoids ConcurrentModificationException during the loop.
                  for (Iterator it = externalDiskList.iterator(); it.hasNext();) {
                      if (!((VDiskEnt1Interface) it.next()).getStorageDomainName()
                          .equals(filter.getValue("DOMAIN_NAME"))) {
                          it.remove();
                      }
                  }
              }
        } catch (ConfigMgmtException cex) {
              // The error is logged here and rethrown unchanged, so the caller decides how to
              // report it.
              Trace.error(this, "getData", "Error getting items from vdisk.");
              throw cex;
        }

        Trace.verbose(this, "getData", "Returning VDisks list, size: " + externalDiskList.size());
        return externalDiskList;
    }

}
