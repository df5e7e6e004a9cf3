package com.sun.netstorage.array.mgmt.cfg.commbui.logical.summary;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEPropsViewBean;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;

/**
 * RepSetsSummaryViewBean:  ViewBean for repSetsSummary page
 */

public abstract class RepSetsSummaryViewBean extends SEPropsViewBean {

    // child
    protected static final String CHILD_BREADCRUMB = "BreadCrumb";

    /**
     * Constructor  Prepares the view with the default URL for this child name.
     */
    public RepSetsSummaryViewBean(String name, String defaultURL, int armorKey) {
        super(name, defaultURL, armorKey);
    }

    /**
     * Registers BreadCrumb
     */
    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
    }

    /**
     * Check to see if child is supported
     */
    protected boolean isChildSupported(String name) {
        if (name.equals(CHILD_BREADCRUMB))
            return true;
        else
            return super.isChildSupported(name);
    }

    /**
     * Create the children as required
     */
    protected View createChild(String name) {
        // Parent children are checked first, so a parent child with the same name takes precedence
        // over the breadcrumb.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        if (name.equals(CHILD_BREADCRUMB)) {
            // The model starts with an empty string; the page is expected to fill in the
            // breadcrumb trail later.
            CCBreadCrumbsModel breadCrumbModel = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, breadCrumbModel, name);
            return child;
        } else
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
    //--------------------------------------------------------------------------

    /*
     * Get the prompt translation key for this view bean
     */
    protected String getDeletePrompt() {
        return "bui.repsets.action.delete.click.prompt";
    }
}
