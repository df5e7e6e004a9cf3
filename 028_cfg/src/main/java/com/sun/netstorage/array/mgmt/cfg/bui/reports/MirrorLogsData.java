/*
 * Looks up a mirrored volume by its key and returns that volume's log pools. The ConfigContext
 * comes from the HTTP session of the current JATO request. It is used both to get the mirror
 * services manager and to initialise it before the lookup. A ConfigMgmtException is traced and
 * rethrown unchanged, while an ItemNotFoundException passes straight to the caller.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Data layer for mirror logs
 */
public final class MirrorLogsData {
            
    /**
     * Returns the log pools of the mirrored volume with the given key
     */
    public ArrayList getData(Collection key)
        throws ConfigMgmtException, ItemNotFoundException {
        ArrayList logList = new ArrayList();
        
        // The context is read from the current request, so getData works only while a JATO request
        // is being handled.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        ManageMirrorServicesEnt1Interface mms =
            (ManageMirrorServicesEnt1Interface)
            ManageDataServicesFactory.getMirrorServicesManager(cfgctx);

        try {
            // The manager is initialised with the session context before any lookup, and the two
            // null arguments are passed as they stand.
            mms.init(cfgctx, null, null);
            
            MirroredVolumeEnt1Interface mirror = (MirroredVolumeEnt1Interface)
                mms.getMirroredVolumeByKey(key);
            
            // The list returned by the volume replaces the empty list created above and is handed
            // back as is.
            logList = mirror.getLogPools();
        } catch (ConfigMgmtException cex) {
            Trace.verbose(this, "getData", "Error getting mirror logs for volume.");
            // The trace adds a message only, and the caller receives the original exception.
            throw cex;
        }
        
        Trace.verbose(this, "getData", "Returning mirror log list, size: " +
                      logList.size());
        return logList;
    }

}
