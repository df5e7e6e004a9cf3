/*
 * Builds the lists of virtual disks for the VDisks summary table. getData reads the ConfigContext
 * stored in the current request's HTTP session and initialises a VDisk manager with it. It then
 * picks one manager query from the ContextFilter type, using filter values such as DOMAIN_NAME or
 * TRAY_ARRAYID as arguments. For filter type 16 it delegates to getUnUsedVDisksInDomain, which
 * asks a storage pool manager instead. getUnassignedVDisks follows the same order as getData: read
 * the session context, init the manager, then query.
 */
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
 * This is the data layer object for retrieving
 * data for the VDisks summary table
 */
public final class VDisksSummaryData {
    /**
     * Get VDisks Data
     *
     * @param filter is the ContextFilter defined filter
     * @return List object containing the data
     * @exception ConfigMgmtException
     */
  public List getData(ContextFilter filter)
      throws ConfigMgmtException, ItemNotFoundException {

    List vDiskList = null;
	// The request context comes from the JATO RequestManager for the request being served; its
	// session holds the ConfigContext the manager needs.
	RequestContext rq = RequestManager.getRequestContext();
    HttpServletRequest httprq = rq.getRequest();

    // Get Interface for managing disks
	ManageVDisksInterface mgr = ManageVDisksFactory.getManager();

    // PREINIT
    HttpSession session = httprq.getSession();
    ConfigContext cfgctx = (ConfigContext)
          session.getAttribute("ConfigContext");

    // INIT
    try {
      // init must run before any getItems call; if the session has no ConfigContext, cfgctx is
      // null and is passed on as is.
      mgr.init(cfgctx, null);

      // A null filter runs the same system-wide query as type 0 and as any unrecognised type.
      if (filter == null) {
        vDiskList = mgr.getItemsBySystem();

      } else {
        switch (filter.getType()) {
            // System
            case 0 :
                vDiskList = mgr.getItemsBySystem();
                break;
            // Storage domain
            case 1 :
                Trace.verbose(this, "getData",
                        "Getting systems VDisks, filtered to DOMAIN: " +
                        (String) filter.getValue("DOMAIN_NAME"));
                vDiskList = mgr.getItemsByStorageDomain(
                                 (String) filter.getValue("DOMAIN_NAME"));
                break;
            // Storage pool
            case 3 :
                Trace.verbose(this, "getData",
                        "Getting systems VDisks, filtered to POOL: " +
                        (String) filter.getValue("POOL_NAME") +
                        " in DOMAIN: " +
                        (String) filter.getValue("POOL_DOMAIN_NAME"));
                // A pool is looked up by POOL_NAME together with POOL_DOMAIN_NAME, so both values
                // must be present in the filter.
                vDiskList = mgr.getItemsByStoragePool(
                                 (String) filter.getValue("POOL_NAME"),
                                 (String) filter.getValue("POOL_DOMAIN_NAME"));
                break;
            // Volume
            case 5 :
                Trace.verbose(this, "getData",
                        "Getting systems VDisks, filtered to VOLUME: " +
                        (String) filter.getValue("VOLUME_NAME"));
                vDiskList = mgr.getItemsByVolume(
                                 (String) filter.getValue("VOLUME_NAME"));
                break;
            // Array
            case 7 :
                Trace.verbose(this, "getData",
                        "Getting System's volumes, filtered to ARRAY: " +
                        (String) filter.getValue("ARRAY_ARRAYID"));
                vDiskList = mgr.getItemsByArray(
                                 (String) filter.getValue("ARRAY_ARRAYID"));
                break;
            // Tray
            case 8 :
                Trace.verbose(this, "getData",
                        "Getting System's volumes, filtered to ARRAY:TRAY: " +
                        (String) filter.getValue("TRAY_ARRAYID") +
                        ":" + (String) filter.getValue("TRAY_TRAYID"));
                // A tray is identified by the pair TRAY_ARRAYID and TRAY_TRAYID; the trace prints
                // them joined as "array:tray".
                vDiskList = mgr.getItemsByTray(
                                 (String) filter.getValue("TRAY_ARRAYID"),
                                 (String) filter.getValue("TRAY_TRAYID"));
                break;
            case 16:
                // Get list of unused VDisks in this domain context
                 Trace.verbose(this, "getData", "Getting unused VDISKS in the same domain");
                 // This branch does not use mgr's query methods; the pool manager answers it,
                 // using the filter's DOMAIN_NAME and PROFILE_NAME.
                 vDiskList = getUnUsedVDisksInDomain(filter);
                 break;
            default :
                // Filter types not listed above fall back to the system-wide list rather than
                // raising an error.
                vDiskList = mgr.getItemsBySystem();

        } // switch
      }
   
    } catch (ConfigMgmtException cex) {
      // Both exception kinds are logged and rethrown unchanged, so callers such as
      // VDisksSummaryModel.initModelRows receive the original exception.
      Trace.error(this, "getData", "Error getting items from vdisk.");
      throw cex;
    } catch (ItemNotFoundException iex) {
      Trace.error(this, "getData", "Error getting filter context.");
      throw iex;
    }

    // The size call dereferences whatever list the chosen query returned.
    Trace.verbose(this, "getData", "Returning VDisks list, size: " + vDiskList.size());
   
    return vDiskList;
  }


    /**
     * Retrieves the unassigned VDisks
     * @return ArrayList of VDisks
     */
    public List getUnassignedVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getUnassignedVDisks");
        ManageVDisksInterface mngVDisks;

        // Get request context
        RequestContext rq = RequestManager.getRequestContext();

        // Get HttpRequest
        HttpServletRequest httprq = rq.getRequest();

        ArrayList dataList;
        mngVDisks = ManageVDisksFactory.getManager();

        // When the factory returns no manager, the method returns an empty list instead of
        // throwing, so callers can iterate the result without a null check.
        if (mngVDisks == null) {
            Trace.error(this, "getUnassignedVDisks", "ManageVDisksInterface is null");
            dataList = new ArrayList();
            return dataList;
        }
        // Update manager with session information
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)
        session.getAttribute("ConfigContext");

        // Only whether the ConfigContext is missing is logged; init below is called with it either
        // way.
        Trace.verbose(this, "getUnassignedVDisks", "ConfigContext is null= " + (cfgctx == null) );

        mngVDisks.init(cfgctx, null);
        dataList  = mngVDisks.getUnassignedVDisks();
        return dataList;
    }


    /**
     * Assemble the list of unused VDisks in the domain
     * that may be taken over for the given profile
     * @return List
     */
   public List getUnUsedVDisksInDomain(ContextFilter filter)
                                                throws ConfigMgmtException {
       Trace.methodBegin(this, "getUnassignedVDisks");

       // Get the Domain name , where the volume exists
       String domainName = (String) filter.getValue(
                               "DOMAIN_NAME");
       // Profile the VDisks are looked up for
       String profileName = (String)filter.getValue(
                               "PROFILE_NAME");

       // Unlike the other two methods, this one takes the ConfigContext from UIUtil rather than
       // reading the session directly.
       ConfigContext context = UIUtil.getConfigContext();

       ManageStoragePoolsInterface poolsMgr = ManageStoragePoolsFactory.getManager();
       // A failed init is logged and rethrown, so findVDisksForStealing below runs only after the
       // pool manager has been initialised.
       try {
               // PREINIT
               poolsMgr.init(context, null);
           } catch (ConfigMgmtException cme) {
               Trace.error(this,"getUnUsedVDisksInDomain",
                      "Exception in initializing pool manager");
               throw cme;
           }
       // The profile and domain names read from the filter are passed through unchanged, with the
       // first argument set to true.
       return poolsMgr.findVDisksForStealing(true, profileName, domainName);
   }


} // VDisksSummaryData
