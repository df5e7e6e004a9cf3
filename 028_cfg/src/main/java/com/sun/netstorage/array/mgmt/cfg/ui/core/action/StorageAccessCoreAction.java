package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

/**
 * Base of the actions of the storage access pages: their main menu item is
 * MenuData.STORAGE_ACCESS_MENU.
 */
public abstract class StorageAccessCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item1";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }
}
