package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

/**
 * Base of the actions of the administration pages: their main menu item is
 * MenuData.ADMIN_MENU.
 */
public abstract class AdminCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item3";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }
}
