package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

/**
 * Creates the page title (a CCPageTitle named by the listener's name) on the model given at
 * construction, and the children the model describes (its buttons, menus and fields), which
 * stand in the view bean beside it.
 */
public class PageTitleInitListener extends AbstractViewInitListener {

    CCPageTitleModel model;

    public PageTitleInitListener(CCPageTitleModel model) {
        this.model = model;
    }

    protected final Class getViewClass() {
        return CCPageTitle.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCPageTitle(viewBean, model, name);
    }

    /** Registers the page title and the model's children. */
    protected boolean registerViews(RequestHandlingViewBase viewBean) {
        boolean done = super.registerViews(viewBean);
        model.registerChildren(viewBean);
        return done;
    }

    /** Creates the page title, or a child of the model's. */
    protected View createView(RequestHandlingViewBase viewBean, String name) {
        View view = super.createView(viewBean, name);
        if (view == null && model.isChildSupported(name)) {
            view = model.createChild(viewBean, name);
        }
        return view;
    }

    static final String sccs_id = "@(#)PageTitleInitListener.java";
}
