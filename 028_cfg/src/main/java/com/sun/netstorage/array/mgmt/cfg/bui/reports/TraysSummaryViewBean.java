/*
 * Page bean for the trays summary report that holds the summary container view, the breadcrumbs,
 * two back-navigation links and the page title children. On display it reads the ContextFilter
 * from the page session. For filter type 7, commented as array context, it sets a title naming the
 * array, builds breadcrumbs back to the arrays summary and the array details, and selects a tab.
 * It then fills the table through TraysSummaryView.populateData(filter). The two back-link
 * handlers forward to the arrays summary or array details page, and the details link passes along
 * the array id taken from the filter.
 */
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

public class TraysSummaryViewBean extends SEViewBeanBase {

    // PAGE_NAME should correspond to this view bean's name
    private static final String PAGE_NAME = "TraysSummary";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/TraysSummary.jsp";

    private static final int TAB_NAME = 41;

    // Breadcrumb version
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOARRAYSUMMARY_HREF = "BackToArraySummaryHref";
    private static final String CHILD_BACKTOARRAYDETAILS_HREF = "BackToArrayDetailsHref";


    private static final String CHILD_CONTAINER_VIEW = "TraysSummaryView";

    /**
     * The title model of this page instance, built by its constructor.
     */
    private CCPageTitleModel pageTitleModel = null;


    //--------------------------------------------------------------------------
    // Class constructor
    //--------------------------------------------------------------------------
    public TraysSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // The title model must exist before registerChildren runs, because ReportsPageTitleUtil
        // registers children from it.
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }


    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, TraysSummaryView.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF, CCHref.class);

        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }


    /**
     * Names are tried in order: base class children, then the container view, then page title
     * children, then the breadcrumbs, then the two links.
     */
    protected View createChild(String name) {
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            return new TraysSummaryView(this, name);
        }

        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        }

        if (name.equals(CHILD_BACKTOARRAYSUMMARY_HREF) || name.equals(CHILD_BACKTOARRAYDETAILS_HREF))
            return new CCHref(this, name, null);

        // Any name not matched above is rejected here rather than creating a default child.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }


    /**
     * beginDisplay
     *
     * @param event DisplayEvent
     * @throws ModelControlException
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        CCBreadCrumbs bread = (CCBreadCrumbs) getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel model = bread.getModel();

        // A null filter is allowed; it selects the default help link below and is still passed to
        // populateData.
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");

        if (filter != null) {

            // Only type 7 sets a title, breadcrumbs and tab; any other type only logs, and the
            // page keeps its default title and crumbs.
            switch (filter.getType()) {
                // Array context
                case 7:

                    // Set page title.
                    setPageTitle(
                        "se6920ui.bui.array.details.subreport.trays.pageTitle",
                        (String) filter.getValue("ARRAY_ARRAYID"));

                    // Set up the breadcrumbs.
                    addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF, "se6920ui.backToSummary",
                        "se6920ui.bui.arrays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF, "se6920ui.backToDetails",
                        "se6920ui.bui.array.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.array.details.subreport.trays.breadcrumb");

                    // Overrides the tab passed to the constructor while this page is shown in
                    // array context.
                    setSelectedTab(31);

                    setHelpLink("unity-traysummary.html");

                    break;

                default:
                    Trace.verbose(this, "beginDisplay",
                                  "Summary for SYSTEM context");
                    break;
            }
        } else {
            // Without a context filter, use the default help link.
            setHelpLink("unity-traysummary.html");
        }

        // The table is refilled on every display, so the rows reflect the current filter each time
        // the page renders.
        TraysSummaryView view = (TraysSummaryView)getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
            try {
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                // A data failure is shown as an alert on the page and is not rethrown, so the page
                // still renders with whatever rows were loaded.
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }


    /**
     * handleBackToArraySummaryHrefRequest
     *
     * @param event RequestInvocationEvent
     * @throws ServletException
     * @throws IOException
     */
    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = getViewBean(ArraysSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }


    /**
     * handleBackToArrayDetailsHrefRequest
     *
     * @param event RequestInvocationEvent
     * @throws ServletException
     * @throws IOException
     */
    public void handleBackToArrayDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = getViewBean(ArrayDetailsViewBean.class);

        // Expects the ContextFilter page-session attribute to be set and to carry ARRAY_ARRAYID,
        // which is passed to the details page as CurArray.
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        String t4Name = (String)filter.getValue("ARRAY_ARRAYID");
        targetView.setPageSessionAttribute(
            "CurArray",
            t4Name);

        targetView.forwardTo(getRequestContext());
    }


    /**
     * Builds the page title from a fixed XML layout that declares no page actions.
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model  =
            ReportsPageTitleUtil.createModel("/jsp/reports/PageTitlePhysical-0Actions.xml");
        return model;
    }

}
