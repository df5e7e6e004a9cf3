package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the actions of the storage access pages: their main menu item is
 * MenuData.STORAGE_ACCESS_MENU.
 */
public abstract class StorageAccessCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item1";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }

    /**
     * The volume group a search results page links to: the group named by the "name" parameter
     * on the array of the "t4Name" parameter (made the current array). Null when the request
     * comes from no search results page or the group is not found.
     */
    protected VolumeGroupInterface getVolumeGroupInfo(HttpServletRequest argReq) {
        String name = argReq.getParameter("name");
        T4Interface searchT4 = getSearchT4(argReq);
        if (searchT4 == null || name == null) {
            return null;
        }
        try {
            VolumeGroups vgBusObj = (VolumeGroups) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
            return vgBusObj.getVolumeGroupInterface(getConfigContext(argReq), searchT4, name);
        } catch (Exception e) {
            Trace.verbose(this, "Unable to get the volume group of the search: " + name, e);
            return null;
        }
    }

    /**
     * The initiator group a search results page links to, as getVolumeGroupInfo.
     */
    protected InitiatorGroupInterface getInitiatorGroupInfo(HttpServletRequest argReq) {
        String name = argReq.getParameter("name");
        T4Interface searchT4 = getSearchT4(argReq);
        if (searchT4 == null || name == null) {
            return null;
        }
        try {
            InitiatorGroups igBusObj = (InitiatorGroups) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
            return igBusObj.getInitiatorGroupInterface(getConfigContext(argReq), searchT4, name);
        } catch (Exception e) {
            Trace.verbose(this, "Unable to get the initiator group of the search: " + name, e);
            return null;
        }
    }
}
