/*
 * Fetches the list of arrays for the summary pages through a ManageT4sInterface manager. Both
 * methods read the ConfigContext stored in the current HTTP session, initialise a new manager with
 * it and return the manager's item list. getData passes no filter, while getDataByFilter passes
 * the caller's SearchFilter.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class ArraysSummaryData {

	public List getData()
		throws
		ConfigMgmtException {
		Trace.methodBegin (
			this, "getData");

		RequestContext rq = RequestManager.getRequestContext();
		HttpServletRequest httprq = rq.getRequest();

		ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
		HttpSession session = httprq.getSession();
		// The session attribute named ConfigContext must hold a ConfigContext. It is read again on
		// each call.
		ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
		mngT4s.init(cfgctx,null);
        return mngT4s.getItemList();
	}

    public List getDataByFilter(SearchFilter filter)
        throws
        ConfigMgmtException {
        Trace.methodBegin(
            this, "getDataByFilter");

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        ManageT4sInterface mngT4s = ManageT4sFactory.getManager();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
        // The filter passed to init is the only difference from getData.
        mngT4s.init(cfgctx,filter);
        return mngT4s.getItemList();
    }
}
