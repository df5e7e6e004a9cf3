/*
 * Tabs view that passes construction straight to the framework tabs. It overrides restoreStateData
 * with an empty method, so nothing is restored when the view is rebuilt.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.view.tabs.CCTabs;

public class Tabs extends CCTabs {
    public static final String sccs_id = "@(#)Tabs.java	1.3 06/12/03 SMI";
    public Tabs(View parent, CCTabsModelInterface model, String name) {
        super(parent, model, name);
    }
    // Tab state is not restored from the page session
    public void restoreStateData() {
    }
}
