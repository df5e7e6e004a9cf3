/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A row of tabs: following a tab's link (its child TabHref, the tab's node id)
 * tells the view around the tabs which node was clicked.
 */
package com.sun.web.ui.view.tabs;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.web.ui.model.CCTabsModelInterface;

import java.io.IOException;

import javax.servlet.ServletException;

public class CCTabs extends RequestHandlingViewBase {

    private CCTabsModelInterface model;

    public CCTabs(View parent, CCTabsModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        registerChild("TabHref", HREF.class);
    }

    protected View createChild(String name) {
        if ("TabHref".equals(name)) {
            return new HREF(this, name, null);
        }
        return super.createChild(name);
    }

    /** A followed tab: the view around the tabs gets the node id of the tab. */
    public void handleTabHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ((CCNodeEventHandlerInterface) getParent()).nodeClicked(event,
            Integer.parseInt((String) getDisplayFieldValue("TabHref")));
    }

    public CCTabsModelInterface getModel() {
        return model;
    }

    public void setModel(CCTabsModelInterface model) {
        this.model = model;
    }

    /** Forgets what the component kept from the last request. */
    public void resetStateData() {
        resetChildren();
    }

    public CCTabsModelInterface getCCTabsModel() {
        return model;
    }
}
