package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Singleton holding what each console user may see and change. The array knows three
 * users: "storage" manages the storage and may change every page, "admin" may change
 * the administration pages only, and "guest" may look at all pages and change none.
 * The role of a user is its name; initUserData works out the menus a user sees and the
 * menu item the user starts on.
 */
public class UserData {

    public static final String ADMIN_USER = "admin";
    private static final String STORAGE_USER = "storage";
    private static final String GUEST_USER = "guest";

    private static final UserData _instance = new UserData();

    /** user name to its visible menus (List) */
    private final Hashtable visibleMenus = new Hashtable();
    /** user name to its default menu item */
    private final Hashtable defaultMenus = new Hashtable();

    private UserData() {
    }

    public static UserData getInstance() {
        return _instance;
    }

    /**
     * @return the role of a known user (its name), or null for any other user
     */
    public String getUserRole(String user) {
        if (ADMIN_USER.equals(user) || STORAGE_USER.equals(user) || GUEST_USER.equals(user)) {
            return user;
        }
        return null;
    }

    /**
     * Works out the visible menus and the default menu item of a user; an unknown user
     * gets none.
     */
    public void initUserData(String user) {
        if (user == null) {
            return;
        }
        if (getUserRole(user) == null) {
            visibleMenus.remove(user);
            defaultMenus.remove(user);
            return;
        }
        List menus = Arrays.asList(MenuData.ROOT_MENU_ITEMS);
        visibleMenus.put(user, menus);
        String[] start = ADMIN_USER.equals(user) ? MenuData.ADMIN_MENU_ITEMS
                                                 : MenuData.STORAGE_MGMT_MENU_ITEMS;
        defaultMenus.put(user, start[0]);
    }

    /**
     * @return the root menus the user sees, or null if the user has none
     */
    public List getVisibleMenus(String user) {
        return user == null ? null : (List) visibleMenus.get(user);
    }

    public String getDefaultMenuItem(String user) {
        return user == null ? null : (String) defaultMenus.get(user);
    }

    /**
     * @param role the role of the user
     * @param pageIdentifier the root menu the page belongs to
     * @return true if the role may not change anything on that page
     */
    public boolean isReadOnly(String role, String pageIdentifier) {
        if (STORAGE_USER.equals(role)) {
            return false;
        }
        if (ADMIN_USER.equals(role)) {
            return !MenuData.ADMIN_MENU.equals(pageIdentifier);
        }
        return true;
    }

    /**
     * Only the guest, who changes nothing, may be logged in more than once at a time.
     */
    public boolean allowMultipleSessions(String user) {
        return GUEST_USER.equals(user);
    }
}
