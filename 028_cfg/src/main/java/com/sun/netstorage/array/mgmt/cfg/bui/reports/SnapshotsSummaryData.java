/*
 * Fetches the list of snapshot objects that the snapshot report tables display, narrowed by an
 * optional ContextFilter. getData reads the ConfigContext stored in the HTTP session under
 * "ConfigContext" and initialises the snapshot services manager with it. It then picks one of
 * three queries: the whole system, one storage domain, or the snapshots associated with one
 * volume. It needs a current JATO request, because the session is reached through RequestManager.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Model layer for UI presentation code regarding snapshots.
 *
 */
public final class SnapshotsSummaryData  {

    /**
     * Default constructor
     */
    public SnapshotsSummaryData() {
    }

    public List getData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        String methodName = "getData";
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
            (ConfigContext)session.getAttribute("ConfigContext");
        List snapshotList = null;

        ManageSnapShotServicesEnt1Interface mgr =
            (ManageSnapShotServicesEnt1Interface)
            ManageDataServicesFactory.getSnapShotServicesManager();

        try {
            mgr.init(cfgctx, null, null);
            // A null filter or a filter of type 0 yields every snapshot in the system, and type 1
            // yields those of the domain named by DOMAIN_NAME. Any other type leaves the list
            // unset, so the VOLUME_KEY branch below supplies it.
            if (filter == null) {
                snapshotList = mgr.getItemsBySystem();
            } else {
                // 0: no filter, 1: domain filter
                switch (filter.getType()) {
                    case 0:
                        snapshotList = mgr.getItemsBySystem();
                        break;
                    case 1:
                        Trace.verbose(this, methodName,
                            "Getting system's snapshots, filtered to "
                            +
                            "DOMAIN: " +
                            ((String)filter.getValue(
                                "DOMAIN_NAME")));
                        snapshotList =
                            mgr.getItemsByStorageDomain(
                            (String)filter.getValue("DOMAIN_NAME"));
                        break;
                    default:
                        break;
                }
            }
            // This branch runs when the type switch produced no list, such as for a filter of
            // another type. The manager resolves the volume key, and that volume's associated
            // snapshots become the result. A filter without VOLUME_KEY leaves the list null.
            if (snapshotList == null) {
                //If the filter included a volume, we do that here
                Collection volKey =
                    (Collection)filter.getValue("VOLUME_KEY");
                if (volKey != null) {
                    Trace.verbose(this, methodName,
                        "Getting system's snapshots, filtered by"
                        + " VOLUME");
                    StorageVolumeInterface sv =
                        mgr.getByKey(volKey);
                    snapshotList = sv.getAssociatedSnapShots();
                }
            }
        } catch (ConfigMgmtException cex) {
            // Both handlers only log and rethrow the same exception, so the caller, such as
            // SnapshotsSummaryModel.initModelRows, receives it unchanged.
            Trace.verbose(this, methodName, "Error getting snapshot items.");
            throw cex;
        } catch (ItemNotFoundException iex) {
            Trace.verbose(this, methodName, "Snapshot items not found.");
            throw iex;
        }

        Trace.verbose(this, methodName, "Returning snapshot list, size: "
            + snapshotList.size());
        return snapshotList;
   }

}
