/*
 * Looks up the initiator identified by the filter's INITIATOR_KEY and returns its volume mappings.
 * It returns an empty list when the lookup yields null. The manager is initialized with the
 * ConfigContext found in the current HTTP session.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class MappedVolumesOfInitiatorSummaryData {
////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////
    public MappedVolumesOfInitiatorSummaryData() {
    }

////////////////////////////////////////////////////////////////////////////
// Public methods
////////////////////////////////////////////////////////////////////////////
    public List getData(ContextFilter filter) throws ConfigMgmtException {

        // Reads the ConfigContext from the session of the current JATO request, so this must run
        // during a request.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext)session.getAttribute("ConfigContext");

        ManageInitiatorsInterface mgr = ManageInitiatorsFactory.getManager();
        mgr.init(cfgctx, null);
        InitiatorInterface initiator = null;

        // Retrieve initiator
        initiator =
            mgr.getByKey(
                (Collection)filter.getValue("INITIATOR_KEY"));

        if (initiator == null) {
            // A missing initiator yields an empty list rather than null, so callers can iterate
            // the result directly.
            return Collections.EMPTY_LIST;
        }
        return initiator.getVolumeMappings();
    }
}
