package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Trays Summary Page Class
 *   strictly for binding page elements
 */
public class TraysSummaryViewBean extends SEViewBeanBase {

    /**
     * Constructor
     */
    public TraysSummaryViewBean() {
        // The title model must exist before registerChildren runs, because the page title children
        // are registered from it; each instance keeps its own model.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
	    pageTitleModel = createPageTitleModel();
        // Register Children
        registerChildren();
    }

    /**
     * Method for registering children
     */
    protected void registerChildren() {
        super.registerChildren();
        // Each Class is looked up once and cached in a static field; later registrations reuse the
        // cached value.
        registerChild(CHILD_CONTAINER_VIEW, traysSummaryViewClass == null ?
            (traysSummaryViewClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryView")) :
                    traysSummaryViewClass);
        registerChild(CHILD_BREADCRUMB, ccBreadCrumbsClass==null ?
            (ccBreadCrumbsClass =
                classForName("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) :
                    ccBreadCrumbsClass);
        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF,
            ccHrefClass==null ?
                (ccHrefClass =
                    classForName("com.sun.web.ui.view.html.CCHref")) :
                        ccHrefClass);
        // Both back links share the one cached CCHref class, so whichever registration runs first
        // loads it.
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF,
            ccHrefClass==null ?
                (ccHrefClass =
                    classForName("com.sun.web.ui.view.html.CCHref")) :
                        ccHrefClass);

        // Page title children are registered last, after the fixed children, using the model built
        // in the constructor.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Method for creating children
     */
    protected View createChild(String name) {
        // Check children supported by the base class
        if (super.isChildSupported(name)) {
            // Base class children are checked first so a name it supports is never created here.
            return super.createChild(name);
        }

        // Container view child
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            return new TraysSummaryView(this, name);
        }

        // Check PageTitle children
        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page title names are checked before the breadcrumb and back links; a name claimed by
            // the title model never reaches the checks below.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        // Breadcrumb and back links
        if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child1 = new CCBreadCrumbs(this, model, name);
            return child1;
        } else if (name.equals(CHILD_BACKTOARRAYSUMMARY_HREF)
                || name.equals(CHILD_BACKTOARRAYDETAILS_HREF)) {
            return new CCHref(this, name, null);
        } else {
            // Any name not registered above is rejected rather than returning null.
            throw new IllegalArgumentException("Invalid child name [" + name
                    + "]");
        }
    }

    /**
     * Called just before page is displayed.
     * Events are handled before beginDisplay if the request
     * was a post, but they may not if the request is a get.
     * Display data should be filled here if it depends on
     * state that may have been operated on by event handling.
     *
     * <p>All containers should be reset to point to
     * the correct list of data items.
     *
     * @param event contains display parameters
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // The base display runs before the breadcrumb and title are set, so the settings made here
        // are the ones shown.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");

        // Set breadcrumb
        CCBreadCrumbs bread = (CCBreadCrumbs) getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel model = (CCBreadCrumbsModel) bread.getModel();

        // A missing filter means the page is shown unfiltered, with only the general help link
        // set.
        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");

        TraysSummaryView view = null;
        // Set PageTitle based on filtering (if there is any)
        if (filter != null) {
            switch (filter.getType()) {
                // Array context
                case 7 :
                    String arrayId = (String) filter.getValue(
                        "ARRAY_ARRAYID");
                    setPageTitle("se6920ui.bui.array.details.subreport.trays.pageTitle",
                            arrayId);
                    // 2 back buttons in this context
                    addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF,
                        "se6920ui.backToSummary",
                        "se6920ui.bui.arrays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF,
                        "se6920ui.backToDetails",
                        "se6920ui.bui.array.details.breadcrumb");
                    // This crumb has no link and is added after both back links, so it appears as
                    // the current page at the end of the trail.
                    addBreadcrumb(
                      "se6920ui.bui.array.details.subreport.trays.breadcrumb");
                    setSelectedTab(16);
                    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.arrays.array_subreport.trays_summary");
                    break;

                // Other filter types leave the title, breadcrumb and help link at their defaults.
                default:
                    // Not supported
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
                    break;

            } // switch

        } else {
            setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.trays.summary");
        }

        // Data is loaded after the title and breadcrumb so a retrieval error still shows a
        // complete page with an alert instead of failing the display.
        view = (TraysSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
            try  {
                // The same filter, possibly null, is passed through so the view applies the same
                // context as the title.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }


    /**
     * Handle Back button
     * @param event request event
     */
    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        ViewBean arrayPage = this.getViewBean(arraysSummaryViewBeanClass==null ?
            (arraysSummaryViewBeanClass =
   classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) :
                       arraysSummaryViewBeanClass);

        // Forwards without passing any context, so the array summary opens unfiltered.
        arrayPage.forwardTo(getRequestContext());
    }

    /**
     * Handle Back button
     * @param event request event
     */
    public void handleBackToArrayDetailsHrefRequest(
            RequestInvocationEvent event)
            throws ServletException, IOException {

        ViewBean arrayPortsPage =
            this.getViewBean(arrayDetailsViewBeanClass==null ?
                (arrayDetailsViewBeanClass =
        classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) :
                       arrayDetailsViewBeanClass);
        // This link is only added in the array context, so the filter is expected to be present
        // here; a null filter would throw.
        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");
        String arrayId = (String) filter.getValue("ARRAY_ARRAYID");
        // The details page reads the array to show from the "CurArray" page session attribute, set
        // here before the forward.
        arrayPortsPage.setPageSessionAttribute("CurArray",
                                               arrayId);
        arrayPortsPage.forwardTo(getRequestContext());
    }


    /**
     * Creates page title model
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel m = ReportsPageTitleUtil.createModel(
                "/jsp/reports/PageTitlePhysical-0Actions.xml");
        return m;
      }

    // ***********************************
    // CONSTANTS
    // ***********************************
    private static final String PAGE_NAME = "TraysSummary";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/TraysSummary.jsp";
    private static final int TAB_NAME = 17;

    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOARRAYSUMMARY_HREF =
        "BackToArraySummaryHref";
    private static final String CHILD_BACKTOARRAYDETAILS_HREF =
        "BackToArrayDetailsHref";
    private static final String CHILD_CONTAINER_VIEW = "TraysSummaryView";

    /**
     * Page title model owned by this page instance, created on construction.
     */
    private CCPageTitleModel pageTitleModel = null;


    // ***********************************
    // Helper methods
    // ***********************************

    static Class traysSummaryViewClass;
    static Class ccBreadCrumbsClass;
    static Class ccHrefClass;
    static Class arraysSummaryViewBeanClass;
    static Class arrayDetailsViewBeanClass;

    /**
     * Helper routine to perform internal Class.forName calls while
     * rethrowing ClassNotFoundExceptions as NoClassDefFoundErrors.
     */

    static Class classForName(String pClassName)
    {
        try
        {
            // A class that cannot be found is turned into an Error, so callers need no checked
            // exception handling.
            return Class.forName(pClassName);
        }
        catch(ClassNotFoundException pCNFEx)
        {
            throw new NoClassDefFoundError(
                                  pCNFEx.getMessage());
        }
    }
}
