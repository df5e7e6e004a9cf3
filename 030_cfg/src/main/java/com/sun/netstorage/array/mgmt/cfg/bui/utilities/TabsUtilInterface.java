/*
 * Declares the tab helpers a view uses: building a CCTabsModel with a given tab selected, and
 * handling a tab-click request for a ViewBeanBase.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.web.ui.model.CCTabsModel;

/**
 * This is the Tabs utility methods interface.
 */

public interface TabsUtilInterface {

    public CCTabsModel createTabsModel(int selectedTab);

    public boolean handleTabClickRequest(ViewBeanBase bean,
            RequestInvocationEvent ev, int selectedTab);
}
