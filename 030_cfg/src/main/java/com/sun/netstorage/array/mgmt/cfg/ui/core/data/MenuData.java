package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Singleton holding the menu structure: each menu key maps to its item keys.
 */
public class MenuData {
    // Menu enumerations here

    public static String ROOT_MENU = "root.menu";

    // Main Menu Items.
    public static String STORAGE_MGMT_MENU = ROOT_MENU+".item0";
    public static String STORAGE_ACCESS_MENU = ROOT_MENU+".item1";
    public static String DATA_SERVICES_MENU = ROOT_MENU+".item2";
    public static String ADMIN_MENU = ROOT_MENU+".item3";
    public static String JOBS_MENU = ROOT_MENU+".item4";

    // Sub Menu menu Items.
    public static String[] ROOT_MENU_ITEMS = {
        STORAGE_MGMT_MENU, JOBS_MENU, STORAGE_ACCESS_MENU, ADMIN_MENU};


    public static String[] STORAGE_MGMT_MENU_ITEMS = {
        STORAGE_MGMT_MENU+".item0", STORAGE_MGMT_MENU+".item3"};

    public static String[] STORAGE_ACCESS_MENU_ITEMS = {
        STORAGE_ACCESS_MENU+".item0", STORAGE_ACCESS_MENU+".item1"};

    public static String[] DATA_SERVICES_MENU_ITEMS = {
        DATA_SERVICES_MENU+".item0", DATA_SERVICES_MENU+".item1"};

    public static String[] ADMIN_MENU_ITEMS;
    public static final String[] M1M2_ADMIN_MENU_ITEMS = {
        ADMIN_MENU+".item0.m1m2", ADMIN_MENU+".item1.m1m2",
        ADMIN_MENU+".item5", ADMIN_MENU+".item6", ADMIN_MENU+".item7"};

    public static final String[] MR3_ADMIN_MENU_ITEMS = {
        ADMIN_MENU+".item0", ADMIN_MENU+".item1", ADMIN_MENU+".item2",
        ADMIN_MENU+".item3", ADMIN_MENU+".item4", ADMIN_MENU+".item5",
        ADMIN_MENU+".item6", ADMIN_MENU+".item7"};

    public static String[] JOBS_MENU_ITEMS;

    // Main Data Structure. Entire menu system is here.
    static Hashtable menu;


    static {
        /*
         * Admin menu items depend on the configuration mode;
         * modes 1 and 2 (M1M2) use their own list.
         */
        switch ( Repository.getRepository().getConfigInteger() ) {
            case 1 :
            case 2 : ADMIN_MENU_ITEMS = M1M2_ADMIN_MENU_ITEMS;
                     break;
            // Any mode other than 1 or 2 gets the full MR3 list.
            default : ADMIN_MENU_ITEMS = MR3_ADMIN_MENU_ITEMS;

        }

        // Job menu needs to have an item added to it.
        JOBS_MENU_ITEMS = new String[] {
                JOBS_MENU+".item0"};
    }

    /**
     * Static initializers run in textual order; the table must be created before the instance,
     * because the constructor fills it.
     */
    static MenuData _instance;
    static {
        menu = new Hashtable(10);
        _instance = new MenuData();
    }

    /**
     * Just to keep it as a singleton
     */
    private MenuData() {
        initMenues();
    }

    /**
     * @return MenuData
     */
    public static MenuData getInstance() {
        return _instance;
    }


    public static void setMenuItems(String menuName, String[] items) {
        // menu is a Hashtable, so a null name or null items throws NullPointerException; a
        // repeated name replaces the earlier items.
        menu.put(menuName, items);
    }



    /**
     * Searches the Structure for parent clild relationship object.
     *
     * @param argParent the parent whose children you seek
     * @return the child items of the parent, or null if none
     */
    public String[] getMenuItems(String argParent) {

        if ( argParent == null) {
            return null;
        }
        // A key that was never registered returns null.
        return (String[]) menu.get(argParent);
    }



    /**
     * Registers the items of every menu.
     */
    private static void initMenues() {
        if ( menu == null ){
            Trace.verbose(MenuData.class, "initMenues",
                "menu is null?");
        }

        setMenuItems(ROOT_MENU, ROOT_MENU_ITEMS);
        setMenuItems(STORAGE_MGMT_MENU, STORAGE_MGMT_MENU_ITEMS);
        setMenuItems(STORAGE_ACCESS_MENU, STORAGE_ACCESS_MENU_ITEMS);
        setMenuItems(DATA_SERVICES_MENU, DATA_SERVICES_MENU_ITEMS);
        setMenuItems(ADMIN_MENU, ADMIN_MENU_ITEMS);
        setMenuItems(JOBS_MENU, JOBS_MENU_ITEMS);
    }


    /**
     * For example, ("m", 2) yields "m.item0" and "m.item1"; the capacity has one spare slot.
     */
    private static ArrayList initMenu(String menuName, int numOfItems) {
        ArrayList items = new ArrayList( numOfItems+1 );

        for ( int i=0; i < numOfItems ; i++ ) {
            items.add(menuName+".item"+i);
        }

        return items;
    }
}
