/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A trail of links to the pages above.
 */
package com.sun.web.ui.view.breadcrumb;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCBreadCrumbsModel;

public class CCBreadCrumbs extends RequestHandlingViewBase {

    private CCBreadCrumbsModel model;

    public CCBreadCrumbs(View parent, CCBreadCrumbsModel model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCBreadCrumbsModel getModel() {
        return model;
    }

    public void setModel(CCBreadCrumbsModel model) {
        this.model = model;
    }
}
