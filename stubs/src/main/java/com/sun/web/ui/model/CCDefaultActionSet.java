/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The actions (menus) of a topology graph.
 */
package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.List;

public class CCDefaultActionSet {

    private final List menus = new ArrayList();

    private final java.util.Map actions = new java.util.HashMap();

    public void addMenu(int id, CCContextualMenuModel menu) {
        menus.add(menu);
    }

    /** Adds an action to the menu with the id. */
    public void addAction(int menuId, String action) {
        List list = (List) actions.get(new Integer(menuId));
        if (list == null) {
            list = new ArrayList();
            actions.put(new Integer(menuId), list);
        }
        list.add(action);
    }

    public List getActions(int menuId) {
        List list = (List) actions.get(new Integer(menuId));
        return list == null ? new ArrayList() : list;
    }
}
