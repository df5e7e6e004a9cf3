/*
 * Fetches the replication links attached to one gigabit Ethernet port for the replication link
 * summary table. getData gets a ports manager from the current config context and initializes it.
 * Only when the filter has type 6 does it look the port up by the filter's FCPORT_NAME value and
 * return that port's associated links. RepLinksSummaryModel calls it on each table rebuild and
 * makes one row per returned link.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class RepLinksSummaryData {

    /**
     * Get the replication link data for the selected gigabit port
     */
    public List getData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // Initialize
        ManagePortsEnt1Interface mgr = null;
        // Stays null for a null filter, a type other than 6, or an unknown port name; the model
        // treats null as an empty table.
        List replinksList = null;

        ConfigContext cfgctx = null;

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        mgr = (ManagePortsEnt1Interface)
            ManagePortsFactory.getManager(UIUtil.getConfigContext());
            HttpSession session = httprq.getSession();
            cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

	        try {
                // The manager must be initialized before getEthernetPortByName is called on it.
                mgr.init(UIUtil.getConfigContext(), null, null);

                // Determine route to take (type 6 is the port filter)
                if (filter != null &&
                    filter.getType() == 6) {

                    Trace.verbose(this, "getData",
                    "Getting replication links, filtered to GBPORT: " +
                    (String) filter.getValue("FCPORT_NAME"));

                    //get network port for this list of replication links
                    EthernetPortEnt1Interface obj =
                    mgr.getEthernetPortByName(
                        (String)filter.getValue(
                            "FCPORT_NAME"));

                    if (obj != null) {
                        replinksList = obj.getAssociatedReplicationLinks();
                    }
                }
            } catch (ConfigMgmtException cex) {
                Trace.verbose(this,"getData","Error getting rep. links");
                // The failure is rethrown so the caller's table build stops; ItemNotFoundException
                // passes through uncaught.
                throw cex;
            }

            // A null list is logged as size 0 but still returned as null.
            Trace.verbose(this,"getData","Returning rep link list, size: "+
                (replinksList == null ? 0 : replinksList.size()));

            return replinksList;

        }

}
