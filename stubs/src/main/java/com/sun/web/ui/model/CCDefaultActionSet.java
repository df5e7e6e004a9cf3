/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The actions (menus) of a topology graph.
 */
package com.sun.web.ui.model;

import java.util.ArrayList;
import java.util.List;

public class CCDefaultActionSet {

    private final List menus = new ArrayList();

    public void addMenu(int id, CCContextualMenuModel menu) {
        menus.add(menu);
    }

    public List getMenus() {
        return menus;
    }
}
