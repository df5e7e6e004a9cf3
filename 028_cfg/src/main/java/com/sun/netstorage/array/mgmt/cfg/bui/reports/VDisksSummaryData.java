package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <code>VDisksSummaryData</code> gets data from the business layer
 *   for the VDisksSummary table
 *
 */
public final class VDisksSummaryData {



    /**
     * Gets the VDisk data, by way of extracting the config context out of
     *   the user session and then querying the system
     *
     * @param filter The container context filter, used to determine the
     *                 context in which the caller is valid
     * @return List The resulting List of VDisks. Each item in
     *               the List is a VDiskEnt1
     * @throws ConfigMgmtException general exception
     * @throws ItemNotFoundException exception encountered when context
     *                                  instance cannot be found using menu
     *                                  context filter;
     */
    public List getData(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException {

        // Stays null when nothing is assigned below; the size trace after the try would then throw
        // NullPointerException, so every branch must set it.
        List vDiskList = null;
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();

        ManageVDisksInterface mgr = ManageVDisksFactory.getManager();
        HttpSession session = httprq.getSession();

        // The config context comes from the session attribute "ConfigContext"; if it is absent,
        // null is passed to init and the manager decides how to handle it.
        ConfigContext cfgctx = (ConfigContext)session.
        getAttribute("ConfigContext");
        try {
            // The manager must be initialized before any getItems call, so this stays first inside
            // the try.
            mgr.init(cfgctx, null);
            // A null filter means no narrowing: the whole system's VDisks are returned.
            if (filter == null) {
                vDiskList = mgr.getItemsBySystem();
            } else {
                // Filter types 2, 4, 6 and any other unlisted values fall through to the default
                // and return the whole system's VDisks, just like type 0.
                switch (filter.getType()) {
                    case 0:
                        vDiskList = mgr.getItemsBySystem();
                        break;

                    case 1:
                        Trace.verbose(this, "getData", "Getting systems VDisks, " +
                        "filtered to DOMAIN: " +
                        (String)filter.getValue("DOMAIN_NAME"));
                        // The domain name is read from the filter; if it is missing, null is
                        // passed to the manager.
                        vDiskList = mgr.getItemsByStorageDomain(
                        (String)filter.getValue("DOMAIN_NAME"));
                        break;

                    case 3:
                        Trace.verbose(this, "getData", "Getting systems VDisks, " +
                        "filtered to POOL: " +
                        (String)filter.getValue("POOL_NAME") +
                        " in DOMAIN: " +
                        (String)filter.getValue("POOL_DOMAIN_NAME"));
                        // Pool names can be scoped per domain, so both the pool and its domain are
                        // passed.
                        vDiskList = mgr.getItemsByStoragePool(
                        (String)filter.getValue("POOL_NAME"),
                        (String)filter.getValue("POOL_DOMAIN_NAME"));
                        break;

                    case 5:
                        Trace.verbose(this, "getData", "Getting systems VDisks, " +
                        "filtered to VOLUME: " +
                        (String)filter.getValue("VOLUME_NAME"));
                        vDiskList = mgr.getItemsByVolume(
                        (String)filter.getValue("VOLUME_NAME"));
                        break;

                    case 7:
                        Trace.verbose(this, "getData", "Getting System's volumes, " +
                        "filtered to ARRAY: " +
                        (String)filter.getValue("ARRAY_ARRAYID"));
                        vDiskList =
                        mgr.getItemsByArray((String)filter.getValue(
                        "ARRAY_ARRAYID"));
                        break;

                    case 8:
                        Trace.verbose(this, "getData", "Getting System's volumes, " +
                        "filtered to ARRAY:TRAY: " +
                        (String)filter.getValue("TRAY_ARRAYID") +
                        ":" +
                        (String)filter.getValue("TRAY_TRAYID"));
                        // A tray is identified by the array id plus the tray id, and both come
                        // from the filter.
                        vDiskList =
                        mgr.getItemsByTray((String)filter.getValue(
                        "TRAY_ARRAYID"),
                        (String)filter.getValue(
                        "TRAY_TRAYID"));
                        break;

                    case 16:
                        Trace.verbose(this, "getData",
                        "Getting unused VDISKS in the same domain");
                        // Type 16 goes to the storage pools manager rather than the VDisk manager
                        // initialized above.
                        vDiskList = getUnUsedVDisksInDomain(filter);
                        break;

                    default:
                        vDiskList = mgr.getItemsBySystem();
                        break;
                }
            }
        } catch (ConfigMgmtException cex) {
            // The error is logged here and rethrown unchanged, so callers still see the original
            // exception.
            Trace.error(this, "getData",
                    "Error getting items from vdisk.");
            throw cex;
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "getData",
                    "Error getting filter context.");
            throw iex;
        }

        // This assumes that no manager call returned null; a null list fails here, not in the
        // caller.
        Trace.verbose(this, "getData", "Returning VDisks list, size: " +
                vDiskList.size());


        return vDiskList;
    }

    /**
     * Gets unassigned VDisks not specific to a domain or tray
     *
     * @return list of unassigned vdisks based on user context
     * @throws ConfigMgmtException for failure in retrieving unassigned vdisks
     */
    public List getUnassignedVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getUnassignedVDisks");
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        ManageVDisksInterface mngVDisks = ManageVDisksFactory.getManager();

        // With no manager available, an empty list is returned instead of throwing, so the table
        // just shows no rows.
        if (mngVDisks == null) {
            Trace.error(this, "getUnassignedVDisks",
            "ManageVDisksInterface is null");

            ArrayList dataList = new ArrayList();
            return dataList;
        }

        // otherwise go ahead and get our list.
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.
        getAttribute("ConfigContext");
        Trace.verbose(this, "getUnassignedVDisks",
        "ConfigContext is null= " + (cfgctx == null));
        // Unlike getData, a failure in init is not logged here; it propagates straight to the
        // caller.
        mngVDisks.init(cfgctx, null);
        ArrayList dataList = mngVDisks.getUnassignedVDisks();

        return dataList;
    }

    /**
     * Gets the VDisks that can be taken over for the filter's profile,
     *   matching the filter's domain unless domain enforcement is turned off
     *
     * @param filter context filter holding domain, profile and enforcement
     * @return list of unused vdisks
     * @throws ConfigMgmtException for failure in retrieving the vdisks
     */
       public List getUnUsedVDisksInDomain(ContextFilter filter)
       throws ConfigMgmtException {
        // The trace uses the name of getUnassignedVDisks, so begin traces from this method appear
        // under that name.
        Trace.methodBegin(this, "getUnassignedVDisks");


        // The filter must not be null here; dereferencing it throws NullPointerException.
        String domainName = (String)filter.getValue("DOMAIN_NAME");
        String profileName = (String)filter.getValue("PROFILE_NAME");
        String noDomainEnforce = null;


        // Only presence matters: any non-null value, even an empty string, turns domain matching
        // off.
        noDomainEnforce = (String)filter.getValue("DOMAIN_NO_ENFORCE");
        Trace.verbose(this, "getUnUsedVDisksInDomain",
        "DomainEnforce: " + noDomainEnforce);

        // The context comes from UIUtil rather than from the request session that getData reads.
        ConfigContext context = UIUtil.getConfigContext();
        ManageStoragePoolsInterface poolsMgr =  ManageStoragePoolsFactory.getManager();
        try {
                poolsMgr.init(context, null);
        } catch (ConfigMgmtException cme) {
                Trace.error(this, "getUnUsedVDisksInDomain",
                "Exception in initializing pool manager");

                throw cme;
        }

        // The first argument of findVDisksForStealing turns domain matching on (true) or off
        // (false); the profile and domain are passed in both cases.
        if (noDomainEnforce == null) {
                Trace.verbose(this, "getUnUsedVDisksInDomain",
                "Getting VDisks WITH domain match");
                return poolsMgr.findVDisksForStealing(true, profileName, domainName);
        }
        else {
                Trace.verbose(this, "getUnUsedVDisksInDomain",
                "Getting VDisks WITHOUT domain match");
                return poolsMgr.findVDisksForStealing(false, profileName, domainName);
        }
    }
}
