/*
 * Shows the report of volumes mapped to one initiator, driven by a ContextFilter kept in page
 * session that holds the initiator's name and key. The constructor builds the page-title model and
 * then registers children. createChild builds each child on demand: first the superclass, then the
 * container view, then the shared report title helper, then the local alert, breadcrumb, links and
 * hidden prompts. beginDisplay sets title, breadcrumbs, tab and help link, then has the container
 * view load its rows from the filter. The two link handlers forward to the initiators summary page
 * or to the initiator details page, passing the initiator key to the latter.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * ViewBean to display the Report Page.
 */
public class MappedVolumesOfInitiatorSummaryViewBean extends SEViewBeanBase {

    // Page name definition
    private static final String PAGE_NAME = "MappedVolumesOfInitiatorSummary";

    // page url
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/MappedVolumesOfInitiatorSummary.jsp";

    // Tab selector default start tab
    private static final int TAB_NAME = 11;

    // Child Declarations
    private static final String CHILD_CONTAINER_VIEW =
        "MappedVolumesOfInitiatorSummaryView";

    // Alert component.
    private static final String CHILD_ALERT = "Alert";
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    public static final String CHILD_BACKTOSUMMARY_HREF =
        "BackToSummaryHref";
    public static final String CHILD_BACKTODETAILS_HREF =
        "BackToDetailsHref";
    /**
     * Hidden fields that carry localized prompt texts to the page; their values are resolved from
     * resource keys in createChild.
     */
    private static final String CHILD_DBCLICKPROMPT =
        "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI =
        "DBClickPromptMulti";

    /**
     * Used by both registerChildren and createChild, so it must be set before registerChildren
     * first runs.
     */
    private CCPageTitleModel pageTitleModel = null;

    //--------------------------------------------------------------------------
    public MappedVolumesOfInitiatorSummaryViewBean() {
        // Tab index 11 goes to the superclass here and is selected again by setSelectedTab in
        // beginDisplay.
        super(PAGE_NAME,
              DEFAULT_DISPLAY_URL,
              TAB_NAME);

        // The model is stored in an instance field, so each page instance has its own; it must
        // exist before registerChildren, which passes it on.
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    // register children
    protected void registerChildren() {
        super.registerChildren();

        // Register default child views.
        registerChild(CHILD_BACKTOSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODETAILS_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_CONTAINER_VIEW,
                      MappedVolumesOfInitiatorSummaryView.class);
        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);

        // Registers the title and tab children described by the model; createChild checks the same
        // model before building them.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    // createChild
    protected View createChild(String name) {
        // Superclass children take priority, so a name it supports never reaches the branches
        // below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            View child =
                new MappedVolumesOfInitiatorSummaryView(this, name);
            return child;
        }

        // Create a child for page title (including tab info)
        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page-title and tab children come from this page's title model, so this check depends
            // on the model set in the constructor.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        // alert, breadcrumb, hrefs and hidden prompt fields
        if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_BACKTOSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTODETAILS_HREF)) {
            // Both back links are built the same way; JATO routes their clicks to
            // handleBackToSummaryHrefRequest and handleBackToDetailsHrefRequest by the
            // handle<Name>Request naming convention.
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // The field's value is the localized text, looked up when the child is created.
            return new CCHiddenField(this, name, UIUtil.getBUIString(
              "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
              "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.action.dbclickpromptmulti"));
        } else {
            // Any name not matched above is rejected, so each registered child needs a branch
            // here, in the superclass or in the title helper.
            throw new IllegalArgumentException("Invalid child name [" +
                                               name +
                                               "]");
        }
    }

    //
    // Retrieve data and set page data.
    //
    public void beginDisplay(DisplayEvent event)
        throws  ModelControlException {

        // Superclass display setup runs before the page values below are set.
        super.beginDisplay(event);

        // If no filter is stored in page session, the getValue call on the next statement throws a
        // NullPointerException.
        final ContextFilter filter = (ContextFilter)
                                     getPageSessionAttribute(
                                         "ContextFilter");

        // set page tile text and adjustable info
        setPageTitle("se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.pageTitle", (String)filter.getValue("INITIATOR_NAME"));

        // add additional breadcrumbs.
        addBreadcrumb(CHILD_BACKTOSUMMARY_HREF, "se6920ui.backToSummary",
                      "se6920ui.reports.initiatorsSummary.breadcrumb");
        // Breadcrumbs appear in call order: the summary link, the details link, then this page's
        // own label with no link child.
        addBreadcrumb(CHILD_BACKTODETAILS_HREF, "se6920ui.backToDetails",
                     "se6920ui.bui.initiator.details.default.breadcrumb");
        addBreadcrumb("se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.breadcrumb");
        setSelectedTab(TAB_NAME);
        setHelpLink("unity-initiatormappingsummary.html");

        // getChild builds the container view through createChild on first access.
        final MappedVolumesOfInitiatorSummaryView view =
            (MappedVolumesOfInitiatorSummaryView)
            getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            try {
                // Loads the rows for the initiator in the filter; a ConfigMgmtException is traced
                // and reported as an error alert, so the page still renders without data.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                    "beginDisplay", cex);
                SEAlertComponent.error(this,
                                       "se6x20ui.error.retrievingdata",
                                       cex);
            }
        } else {
            // Only traced; the page displays without populating any rows.
            com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
                "beginDisplay", "View is null");
        }
    }

    //--------------------------------------------------------------------------
    // Command handlers
    //--------------------------------------------------------------------------
    //
    // Page view menu handler
    //
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws  ServletException,
                IOException {
        // Page view menu handling is shared with the other report pages through
        // ReportsPageTitleUtil.
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    // Back to the initiators summary page
    public void handleBackToSummaryHrefRequest(RequestInvocationEvent event)
        throws  ServletException,
                IOException {
        ViewBean targetView =
            getViewBean(InitiatorsSummaryViewBean.class);

        // Forwards using the current request context from RequestManager, while the details
        // handler uses getRequestContext.
        targetView.forwardTo(RequestManager.getRequestContext());
    }

    // forward back to previous page.
    public void handleBackToDetailsHrefRequest(RequestInvocationEvent event)
        throws  ServletException,
            IOException {

        ViewBean targetView =
            getViewBean(InitiatorDetailsViewBean.class);

        // The same page-session filter that beginDisplay reads, so it must still be present when
        // the link is clicked.
        ContextFilter filter = (ContextFilter)
                               getPageSessionAttribute(
                                   "ContextFilter");

        // set key as parameter to ViewBean.
        java.util.Collection initiatorKey = (java.util.Collection)
                                            filter.getValue("INITIATOR_KEY");
        // set the CurInitiator object as a page session attribute
        targetView.setPageSessionAttribute("CurInitiator",
                                           new java.util.ArrayList(initiatorKey));

        // The details page receives the key through its own page session before the forward.
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Helper methods
    //

    //
    // Create the page title model for the MappedVolumes page.
    //
    private CCPageTitleModel createPageTitleModel() {

        // Builds the title model from the shared report mapping XML; beginDisplay later calls
        // setPageTitle with the same title key plus the initiator name.
        CCPageTitleModel ptModel = ReportsPageTitleUtil.createModel(
            "/jsp/reports/PageTitleMappings.xml");

        // set page title text and adjustable info
        ptModel.setPageTitleText(
          "se6920ui.reports.volume.subreports.mappedVolumesOfInitiatorSummary.pageTitle");

        // Sets the value of the PageViewMenu title child to a resource key.
        ptModel.setValue("PageViewMenu",
          "se6920ui.reports.pageTitle.pageViewStoragePoolsSummary");

        return ptModel;
    }
}
