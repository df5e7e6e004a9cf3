/*
 * Plain holder for the selected main and sub menu item keys, set and read only through its
 * accessors.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

/**
 * Tracks the last selected top level and sub level menu items.
 */
public class MenuContext {
    private String selectedMainItem;
    private String selectedSubItem;
    /**
     * Not final, so any code can reassign this key at runtime.
     */
    public static String MENU_KEY = "menu";

    public String getSelectedMainItem() {
        return selectedMainItem;
    }

    public String getSelectedSubItem() {
        return selectedSubItem;
    }

    public void setSelectedMainItem(String selectedMainItem) {
        this.selectedMainItem = selectedMainItem;
    }

    public void setSelectedSubItem(String selectedSubItem) {
        this.selectedSubItem = selectedSubItem;
    }

}
