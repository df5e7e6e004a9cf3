package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the actions of the storage management pages: their main menu item is
 * MenuData.STORAGE_MGMT_MENU.
 */
public abstract class StorageMgmtCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item0";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }

    /**
     * Puts the pools of the current array in the session list "PoolList" for display; the pools
     * are read again only when the list requires a refresh, else the session's list is paged.
     */
    protected void handlePoolListing(HttpServletRequest argReq)
        throws CoreUIBusException, ConfigMgmtException {
        if (listRequiresRefresh(argReq, "PoolList")) {
            StoragePools pools = (StoragePools) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");
            List poolList = pools.getPoolsInT4(getConfigContext(argReq), getCurrentT4(argReq));
            setListContext(argReq, "PoolList", poolList);
        } else {
            setListContext(argReq, "PoolList", null);
        }
    }
}
