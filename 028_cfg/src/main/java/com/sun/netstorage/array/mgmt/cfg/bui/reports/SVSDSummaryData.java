package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Title:        SE6920 <BR>
 * Description:  This class will retrieve the data for the SVSD specified rows
 */
public final class SVSDSummaryData {

    /**
     * Returns the storage domains for the whole system, read through the manager bound to this
     * session's ConfigContext.
     */
    public List getData() throws ConfigMgmtException {
        Trace.methodBegin(this, "getData");
        // get the ConfigContext    
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        ManageStorageDomainsInterface mngStorageDomains =
            ManageStorageDomainsFactory.getManager();
        // getSession() creates a session if none exists, in which case the attribute lookup
        // returns null.
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
            "ConfigContext");
        // The context is only traced here, not checked; a null context is passed on to init as is.
        Trace.verbose(this, "getData",
            "ConfigContext is null= " + (cfgctx == null));
        // init the manager with the configContext
        mngStorageDomains.init(cfgctx, null);
        // get the data BY SYSTEM
        return mngStorageDomains.getItemsBySystem() ;

    }
}
