package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * SubReport data for snapshots of volume.
 *
 */

public final class SnapshotsOfVolumeSummaryData {
    /**
     * Return the instance of the data used to display in the table
     *
     * @param filter the Context Filter
     * @throws ConfigMgmtException if a generic error occurs
     */
    public List getData(ContextFilter filter)
        throws ConfigMgmtException {

        // Exceptions are propagated to the caller
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)
	    session.getAttribute("ConfigContext");

	ManageStorageVolumesInterface mgr =
            ManageStorageVolumesFactory.getManager();
	mgr.init(cfgctx, null);
        StorageVolumeInterface volume = null;
        // The volume key comes from the filter's "VOLUME_KEY" entry; the config context must
        // already be in the session under "ConfigContext". No lookup result is checked, so a
        // missing volume fails on the next line.
        volume = mgr.getByKey(
            (Collection)filter.getValue("VOLUME_KEY"));

	return volume.getAssociatedSnapShots();
    }
}
