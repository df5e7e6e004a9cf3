/*
 * Loads the components of one mirrored volume for the report pages. getData takes the
 * ConfigContext from the current request's HTTP session and gets a mirror services manager for it.
 * It then initialises the manager, looks up the mirrored volume by key and returns that volume's
 * associated components.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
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
 * Data model, gather all the mirror components
 * for the parent volume.
 */
public final class MirrorComponentsData {

    public ArrayList getData(Collection key)
        throws ConfigMgmtException, ItemNotFoundException {

        ArrayList retList = null;

        //
        // Fetch required objects from Session
        //
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // The session must already hold a ConfigContext under this attribute name; a value of
        // another type makes the cast throw ClassCastException.
        ConfigContext cfgctx = (ConfigContext)
            session.getAttribute("ConfigContext");

        // get Mirror Manager
        ManageMirrorServicesEnt1Interface mms = (ManageMirrorServicesEnt1Interface)
            ManageDataServicesFactory.getMirrorServicesManager(cfgctx);

        try {
            // The manager is initialised before the lookup on each call; the two null arguments
            // are passed unchanged.
            mms.init(cfgctx, null, null);

            // Only ConfigMgmtException is caught below, so an ItemNotFoundException from the
            // lookup reaches the caller without the trace.
            MirroredVolumeEnt1Interface mirror = (MirroredVolumeEnt1Interface)
                mms.getMirroredVolumeByKey(key);
            retList = mirror.getAssociatedComponents();

        } catch (ConfigMgmtException cex) {
            com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                "getData", "Error getting mirror components for volume.");
            // Rethrown after tracing so MirrorComponentsModel.initModelRows and its callers still
            // receive the failure.
            throw cex;
        }

        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
            "getData", "Returning mirror component list, size: " +
                    retList.size());
        return retList;
    }
}
