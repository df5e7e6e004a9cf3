/*
 * Extends the framework primary masthead with local tabs, breadcrumbs and an inline alert, each
 * built from a model given to the constructor. It also exposes page title and comment values read
 * from a PageModel. The framework calls registerChildren to declare the extra child names and
 * createChild to build each one on demand. Names that createChild does not handle go to the
 * parent. The models are only kept in fields and read later, when a child is built or a getter is
 * called.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.fm.storade.ui.model.InlineAlertModel;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

public class PrimaryMasthead extends CCPrimaryMasthead {
    
    public static final String CHILD_LOCAL_TABS = "LocalTabs";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_BREADCRUMB = "BreadCrumb";
    public static final String CHILD_ALERT = "Alert";
    
    private CCTabsModel localTabsModel;
    private PageModel pageModel;
    private CCBreadCrumbsModel bcModel;
    private InlineAlertModel iaModel;
    
    public static final String sccs_id =
    "@(#)PrimaryMasthead.java\t1.8 04/18/03 SMI";
    
    public PrimaryMasthead(ContainerView          parent,
    CCMastheadModelInterface  model,
    CCTabsModel            localTabsModel,
    CCBreadCrumbsModel     bcModel,
    InlineAlertModel       iaModel,
    PageModel              pageModel,
    String                 name)
    {
        // Passes null for the logo and product images, leaving their handling to the parent.
        super(parent, model, name, null, null);
        this.localTabsModel = localTabsModel;
        this.pageModel = pageModel;
        this.bcModel = bcModel;
        this.iaModel = iaModel;
    }

    public PrimaryMasthead(ContainerView          parent,
    CCMastheadModelInterface  model,
    CCTabsModel            localTabsModel,
    CCBreadCrumbsModel     bcModel,
    InlineAlertModel       iaModel,
    PageModel              pageModel,
    String                 name,
    String                 logoImage,
    String                 productImage)
    {
        // Same as the shorter constructor, but forwards the logo and product image names.
        super(parent, model, name, logoImage, productImage);
        this.localTabsModel = localTabsModel;
        this.pageModel = pageModel;
        this.bcModel = bcModel;
        this.iaModel = iaModel;
    }
    
    // Override to register the View Children
    protected void registerChildren() {
        // The parent's children are registered first. The three added names must match those
        // handled in createChild.
        super.registerChildren();
        registerChild(CHILD_LOCAL_TABS, CCTabs.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_ALERT, CCAlertInline.class);
    }
    
    // Override to set the view properties
    protected View createChild(String name) {
        if (name.equals(CHILD_LOCAL_TABS)) {
            CCTabs fTabs = new CCTabs(this, localTabsModel, name);
            return fTabs;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbs fBreadCrumb = new CCBreadCrumbs(this, bcModel, name);
            return fBreadCrumb;
        } else if (name.equals(CHILD_ALERT)) {
            // The alert's category, summary, detail and their message arguments are copied from
            // the alert model at the moment this child is created.
            CCAlertInline fAlertInline = new CCAlertInline(this, name, null);
            fAlertInline.setValue(iaModel.getCategory());
            fAlertInline.setSummary(iaModel.getSummary(), iaModel.getSummaryParams());
            fAlertInline.setDetail(iaModel.getDetail(), iaModel.getDetailParams());
            return fAlertInline;
        } else {
            return super.createChild(name);
        }
    }
    
    /**
     * This getter and the three below read straight from the page model on every call, with
     * nothing cached here.
     */
    public String getPageStaticTitle() {
        return pageModel.getStaticTitle();
    }
    
    public String getPageTitleKey() {
        return pageModel.getTitleKey();
    }
    
    public Object [] getPageTitleArgs() {
        return pageModel.getTitleArgs();
    }
    
    public String getInPageComment() {
        return pageModel.getComment();
    }
}
