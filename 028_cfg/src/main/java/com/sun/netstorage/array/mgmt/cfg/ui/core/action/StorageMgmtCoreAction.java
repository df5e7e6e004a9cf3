package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

/**
 * Base of the actions of the storage management pages: their main menu item is
 * MenuData.STORAGE_MGMT_MENU.
 */
public abstract class StorageMgmtCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item0";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }
}
