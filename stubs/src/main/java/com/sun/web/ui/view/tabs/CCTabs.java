/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A row of tabs.
 */
package com.sun.web.ui.view.tabs;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCTabsModelInterface;

public class CCTabs extends RequestHandlingViewBase {

    private CCTabsModelInterface model;

    public CCTabs(View parent, CCTabsModelInterface model, String name) {
        super(parent, name);
        this.model = model;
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
