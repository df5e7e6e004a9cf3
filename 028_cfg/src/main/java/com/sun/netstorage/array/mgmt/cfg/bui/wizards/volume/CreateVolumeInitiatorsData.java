/*
 * Fetches the initiators shown in the create-volume wizard's initiator table. Each getData finds
 * the current HTTP request through JATO's RequestManager and reads the ConfigContext stored in the
 * session under "ConfigContext". It initializes a manager from ManageInitiatorsFactory with that
 * context and returns the list the manager produces. COL_HEADINGS holds the header keys that
 * CreateVolumeInitiatorsModel installs as columns Col0 to Col3.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class CreateVolumeInitiatorsData {

    /**
     * Four resource keys. Position i becomes the model's action value "Col" + i, so the LUN
     * heading is Col2.
     */
    public static final String[] COL_HEADINGS =
        { "se6x20ui.wizards.createVol.Page5.colInitiatorName",
          "se6x20ui.wizards.createVol.Page5.colSDName",
          "se6x20ui.wizards.createVol.Page5.colLUN",
          "se6x20ui.wizards.createVol.Page5.colPermission",
	};

    public ArrayList getData() throws ConfigMgmtException {
        ArrayList initiatorList = null;
        // Get the handle of the Request Manager...
        RequestContext rq = RequestManager.getRequestContext();
        // Get hold of the HttpServletRequest...
        HttpServletRequest httprq = rq.getRequest();
 
        ManageInitiatorsInterface mngInitiators =
            ManageInitiatorsFactory.getManager();
        // getSession() creates a session if none exists. In that case the attribute is absent and
        // init receives a null context.
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext) session.getAttribute("ConfigContext");
   
        // The manager is initialized with the session context before any query. Every exception
        // from init or the query propagates unchanged to the caller.
        mngInitiators.init(cfgctx, null);
        initiatorList = mngInitiators.getItemsBySystem();
  
        return initiatorList;
    }

    /**
     * A null filter, or a filter whose type is not 1, falls back to getItemsBySystem. Type 1
     * queries by the filter's DOMAIN_NAME value instead. A ConfigMgmtException is logged and
     * rethrown, while an ItemNotFoundException is logged and swallowed, which leaves the result
     * null.
     */
    public ArrayList getData(ContextFilter filter) throws ConfigMgmtException {
        ArrayList initiatorList = null;

        // Get the handle of the Request Manager...
        RequestContext rq = RequestManager.getRequestContext();

        // Get hold of the HttpServletRequest...
        HttpServletRequest httprq = rq.getRequest();

        ManageInitiatorsInterface mngInitiators =
                ManageInitiatorsFactory.getManager();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
                (ConfigContext)session.getAttribute("ConfigContext");

        try {
            mngInitiators.init(cfgctx, null);
            if (filter == null) {
                initiatorList = mngInitiators.getItemsBySystem();
            } else if (filter.getType() == 1) {
                Trace.verbose(this,
                    "getData",
                    "Getting Initiators, filtered to DOMAIN: " +
                    (String)filter.getValue("DOMAIN_NAME"));

                // The DOMAIN_NAME value is cast to String, so a value of another type throws
                // ClassCastException before the query runs.
                initiatorList = mngInitiators.getItemsByStorageDomain(
                    (String)filter.getValue("DOMAIN_NAME"));
           } else {
                initiatorList = mngInitiators.getItemsBySystem();
            }

        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getData", "Error getting items from volume.");
            throw cex;
         } catch (ItemNotFoundException infe) {

            Trace.error(this, "getData", "Error getting items from volume.");
         }

         // The size is reported as 0 when the list is null, so the trace line itself never
         // dereferences null.
         Trace.verbose(this,
             "getData",
             "Returning volume list, size: " +
             (initiatorList == null ? 0 : initiatorList.size()));

         // May be null after an ItemNotFoundException, so callers must handle a null list.
         return initiatorList;
    }

}
