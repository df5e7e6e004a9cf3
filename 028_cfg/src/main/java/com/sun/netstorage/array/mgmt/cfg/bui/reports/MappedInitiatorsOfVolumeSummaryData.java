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
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class maintains sub-report data retrieved from manager layer.
 *
 */
public final class MappedInitiatorsOfVolumeSummaryData {

    /**
     *  This method fetches initiator(s) of volume data from the back end.
     *  @param   filter          The ContextFilter containing any filtering information.
     */
    public List getData (ContextFilter filter)
        throws ConfigMgmtException {

        // Reads the ConfigContext from the current HTTP session; getSession() creates a session if
        // none exists, and the attribute can then be null.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");

        ManageStorageVolumesInterface mgr = ManageStorageVolumesFactory.getManager();

        // The manager must be initialised with the session's context before any lookup.
        mgr.init(cfgctx,null);

        StorageVolumeInterface volume = null;
        // The filter must carry VOLUME_KEY; a volume that isn't found gives a null here, and the
        // report then has no initiator rows.
        volume = mgr.getByKey((Collection) filter.getValue("VOLUME_KEY"));

        if (volume == null) {
            return Collections.EMPTY_LIST;
        }
        return volume.getInitiatorMappings();
    } // End of "getData()"

} // End of "MappedInitiatorsOfVolumeSummaryData.java"
