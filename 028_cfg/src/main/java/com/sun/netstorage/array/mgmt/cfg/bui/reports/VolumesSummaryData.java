/*
 * Fetches the volume list for the volumes summary report, choosing the backend query from the type
 * code of a ContextFilter. It takes a ConfigContext from the HTTP session of the current request
 * and uses it to initialise a storage volume manager from the factory, then calls the one list
 * method that matches the filter. A null filter, type 0 or any type without a case goes to the
 * system-wide list. Errors from the manager are logged and rethrown unchanged, so callers handle
 * the same exception types.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class VolumesSummaryData {

    // Local Methods /////////////////////////////////////////////////////////////////

    /**
     * Access the storage volumes backend mgr to retrieve a list of volume entities.
     * @param filter A context filter used to limit the scope of the table.
     * @return An arraylist of volume entities.
     * @throws ConfigMgmtException if an error occurs.
     * @throws ItemNotFoundException if an error occurs.
     **/
    public ArrayList getData(ContextFilter filter)
    throws ConfigMgmtException, ItemNotFoundException {

        // Stays null only if an exception leaves the try block, and every catch rethrows, so the
        // size log below sees a value the manager returned.
        ArrayList volumeList = null;
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        ManageStorageVolumesInterface msv = ManageStorageVolumesFactory.getManager();

        HttpSession session = httprq.getSession();

        // A null attribute is passed on to init as is; no check is made here.
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        try {
            // The manager must be initialised with the session's context before any list call, so
            // this runs first inside the try.
            msv.init(cfgctx, null);

            if (filter == null) {
                volumeList = msv.getItemsBySystem();
            } else {
                switch (filter.getType()) {
                    case 0:
                        volumeList = msv.getItemsBySystem();
                        break;
                    case 1:
                        Trace.verbose(this, "getData", "Getting systems volumes, filtered to DOMAIN: " + (String) filter.getValue("DOMAIN_NAME"));
                        volumeList = msv.getItemsByStorageDomain((String) filter.getValue("DOMAIN_NAME"));
                        break;
                    case 2:
                        Trace.verbose(this, "getData", "Getting systems volumes, filtered to PROFILE: " + (String) filter.getValue("PROFILE_NAME"));
                        volumeList = msv.getItemsByStorageProfile((String) filter.getValue("PROFILE_NAME"));
                        break;
                    case 3:
                        Trace.verbose(this, "getData", "Getting systems volumes, filtered to POOL: " + (String) filter.getValue("POOL_NAME"));
                        // A pool is identified by its name together with its domain, so both
                        // values are read from the filter.
                        volumeList = msv.getItemsByStoragePool((String) filter.getValue("POOL_NAME"), (String) filter.getValue("POOL_DOMAIN_NAME"));
                        break;

                    case 4:
                        Trace.verbose(this, "getData", "Getting systems volumes, filtered to VDISK: " + (String) filter.getValue("VDISK_NAME"));
                        volumeList = msv.getItemsByVDisk((String) filter.getValue("VDISK_NAME"));
                        break;
                    case 7:
                        Trace.verbose(this, "getData", "Getting System's volumes, filtered to ARRAY: " + (String) filter.getValue("ARRAY_ARRAYID"));
                        volumeList = msv.getItemsByArray((String) filter.getValue("ARRAY_ARRAYID"));
                        break;
                    case 8:
                        Trace.verbose(this, "getData", "Getting System's volumes, filtered to ARRAY:TRAY: " + (String) filter.getValue("TRAY_ARRAYID") + ":" + (String) filter.getValue("TRAY_TRAYID"));
                        volumeList = msv.getItemsByTray((String) filter.getValue("TRAY_ARRAYID"), (String) filter.getValue("TRAY_TRAYID"));
                        break;
                    case 9:
                        Trace.verbose(this, "getData", "Getting System's volumes, filtered to ARRAY:TRAY:DISK: " + (String) filter.getValue("DISK_ARRAYID") + ":" + (String) filter.getValue("DISK_TRAYID") + ":" + (String) filter.getValue("DISK_DISKID"));
                        // The disk id is held in the filter as a String and parsed as a decimal
                        // int here; a non-numeric value raises NumberFormatException, which
                        // neither catch below intercepts.
                        volumeList = msv.getItemsByDisk((String) filter.getValue("DISK_ARRAYID"), (String) filter.getValue("DISK_TRAYID"), Integer.parseInt((String) filter.getValue("DISK_DISKID")));
                        break;
                    // Type codes with no case, for example 5 or 6, fall back to the unfiltered
                    // list, the same as type 0.
                    default:
                        volumeList = msv.getItemsBySystem();
                        break;
                }
            }
        } catch (ConfigMgmtException cex) {
            Trace.verbose(this, "getData", "Error getting items from volume.");
            // The same exception object is rethrown after logging, so callers see the original
            // type and message.
            throw cex;
        } catch (ItemNotFoundException iex) {
            Trace.verbose(this, "getData", "Error getting filter context.");
            throw iex;
        }

        Trace.verbose(this, "getData", "Returning volume list, size: " + volumeList.size());
        return volumeList;
    }

}
