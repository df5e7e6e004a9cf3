package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;

/**
 * This class deals with the logic for the ExternalStorageSummary page
 *
 */
public class ExternalStorageSummaryViewBean extends SEViewBeanBase {

    // Default PAGE_NAME and JSP name
    private static final String PAGE_NAME =
        "ExternalStorageSummary";

    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ExternalStorageSummary.jsp";

    /**
     * Tab to select.
     */
    private static final int TAB_NAME = 2;

    /**
     * Child View name for the main Info Table for the page
     */
    private static final String CHILD_CONTAINER_VIEW
        = "ExternalStorageSummaryView";

    /**
     * This hidden field carries the localized rescan prompt text so the page can read it on the
     * client side.
     */
    private static final String CHILD_RESCANROMPT = "RescanPrompt";

    /*-----------------------------------------------------------------
    * Attributes
    *----------------------------------------------------------------*/

    /**
     * Current page's title model.
     */
    private CCPageTitleModel pageTitleModel = null;
    
    /**
     * Constructor function
     */
    public ExternalStorageSummaryViewBean() {

        // Tab index 2 is passed to the base class so that tab is shown as selected for this page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        Trace.constructor(this);
        // create the page title model.
        pageTitleModel = createPageTitleModel();
        // The title model must exist before registering children, because the title utility
        // registers one child per entry in that model.
        registerChildren();
    }

    /**
     * Register all the children to the ViewBeanBase class
     */
    protected void registerChildren() {
        super.registerChildren();
        
        // Summary table view and the hidden rescan prompt.
        registerChild(CHILD_CONTAINER_VIEW,
            ExternalStorageSummaryView.class);
        registerChild(CHILD_RESCANROMPT, CCHiddenField.class);

        // Title children are registered from this instance's title model.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Called before displaying the page.
     * @param event The display event.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // The base class display logic runs first, and only then is this page's table filled.
        super.beginDisplay(event);

        Trace.methodBegin (this, "beginDisplay");
        CCBreadCrumbs bread = (CCBreadCrumbs)getChild ("BreadCrumb");
        CCBreadCrumbsModel model = bread.getModel();
        // The filter comes from the page session and may be null when no filter was stored; it is
        // handed on unchanged.
        ContextFilter filter =
            (ContextFilter)getPageSessionAttribute("ContextFilter");

        setHelpLink ("unity-externalstoragesummary.html");

        ExternalStorageSummaryView view = (ExternalStorageSummaryView)
            getChild (CHILD_CONTAINER_VIEW);
        // If the view is null, the table is left empty and only a trace line is written, with no
        // alert.
        if (view != null) {
            try {
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error (this, "beginDisplay", cex);
                // Both failure types show the same "error retrieving data" alert, and the page
                // still renders.
                SEAlertComponent.error (this, "se6x20ui.error.retrievingdata",
                    cex);
            } catch (ItemNotFoundException iex) {
                Trace.error (this, "beginDisplay", iex);
                SEAlertComponent.error (this, "se6x20ui.error.retrievingdata",
                    iex);
            }
        } else {
            Trace.verbose (this, "beginDisplay", "View is null");
        }
    }


   /**
     * create the page title model
     * @return CCPageTitleModel page title model
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
            "/jsp/reports/PageTitleLogical-0Actions.xml");
        model.setPageTitleText("se6920ui.reports.externalStorageSummary."
            + "pageTitle");
        return model;
    }

    /*-----------------------------------------------------------------
    * Creation of the children Virtual Views
    *----------------------------------------------------------------*/

    /**
     * Allows all registered views to be created and associates them with
     * it's parent.  Other views can be created but may not have parent
     * views.
     */
    protected View createChild(String name) {
        Trace.verbose (this, "createChild", "Entered CreateChild :" + name);
        // Base class children are checked first, so a base child name shadows any name matched
        // below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            ExternalStorageSummaryView child = new ExternalStorageSummaryView(
                this, name);
            return (View)child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
            name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel,
                name);
        } else if (name.equals("BreadCrumb")) {
            // The breadcrumb starts with an empty model; beginDisplay reads it but adds no
            // entries.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_RESCANROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.reports.externalStorageSummary.rescanPrompt"));
        } else {
            // Any name not handled above is a programming error, so an exception is thrown instead
            // of returning null.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }
}
