/*
 * Backs the storage pools summary report page, built from JATO view-bean children and CC
 * components. The constructor creates the page title model before registering children, because
 * registration hands that model to ReportsPageTitleUtil, and createChild then builds each
 * registered child on request. A ContextFilter kept in the page session under "ContextFilter" sets
 * the context: no filter means the whole system, type 1 a single domain and type 2 a single
 * profile. beginDisplay uses that filter to choose the title, breadcrumbs, selected tab and help
 * topic, then has the container view load its data. The four back-link handlers forward to the
 * pages those breadcrumbs name, carrying the domain or profile key where the target needs it.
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
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Page view bean built with its page name, JSP path and tab index; it owns one page title model
 * that is used by registration, child creation and display.
 */
public class StoragePoolsSummaryViewBean extends SEViewBeanBase {

    //----------------------------------------------------------------------
    // CONSTANTS
    //----------------------------------------------------------------------
    private static final String PAGE_NAME = "StoragePoolsSummary";
    /**
     * JSP that renders this page; it is passed to the superclass constructor together with
     * PAGE_NAME.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/StoragePoolsSummary.jsp";

    /**
     * Tab index given to the superclass at construction; beginDisplay replaces it with 9 in domain
     * context or 10 in profile context.
     */
    private static final int TAB_NAME = 13;

    // children constants
    private static final String CHILD_CONTAINER_VIEW =
        "StoragePoolsSummaryView";

    /**
     * Names of two hidden fields whose values are localized strings from the BUI resource bundle,
     * set once in createChild.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI =
        "DBClickPromptMulti";

    /**
     * Back-link children; by JATO convention a click on each name runs the matching
     * handle<Name>Request method below, for example BackToDomainSummaryHref runs
     * handleBackToDomainSummaryHrefRequest.
     */
    private static final String CHILD_BACKTODOMAINSUMMARY_HREF =
        "BackToDomainSummaryHref";

    private static final String CHILD_BACKTODOMAINDETAILS_HREF =
        "BackToDomainDetailsHref";

    private static final String CHILD_BACKTOPROFILESUMMARY_HREF =
        "BackToProfileSummaryHref";

    private static final String CHILD_BACKTOPROFILEDETAILS_HREF =
        "BackToProfileDetailsHref";

    // page title
    private CCPageTitleModel pageTitleModel = null;

    //----------------------------------------------------------------------
    // CONSTRUCTOR
    //----------------------------------------------------------------------
    public StoragePoolsSummaryViewBean() {
        // The superclass is built first, and pageTitleModel must be assigned before
        // registerChildren runs, because registering the page title children reads that model.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Create the page title model
        pageTitleModel = createPageTitleModel();

        // Register the children
        registerChildren();
    }

    //----------------------------------------------------------------------
    // registerChildren
    //----------------------------------------------------------------------
    protected void registerChildren() {

        // Register parent children
        super.registerChildren();

        // Register all children of this page
        registerChild(CHILD_CONTAINER_VIEW, StoragePoolsSummaryView.class);
        // Every name registered here also needs a branch in createChild, or createChild throws
        // IllegalArgumentException when that child is requested.
        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPROFILESUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPROFILEDETAILS_HREF, CCHref.class);

        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);

        // Register the children of CCPageTitle
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    //----------------------------------------------------------------------
    // createChild
    //----------------------------------------------------------------------
    protected View createChild(String name) {
        // Children the superclass supports are built there, so those names never reach the
        // branches below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        View child = null;

        // The table layout of the container view depends on the context filter read from the page
        // session.
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // Instantiate the storage pools summary container view
            StoragePoolsSummaryView v = null;

            ContextFilter filter =
                (ContextFilter) this.getPageSessionAttribute(
                    "ContextFilter");

            // No filter or type 0 gives the whole-system report with the default table, which has
            // quick filter options; any other type, for example 1 for a domain or 2 for a profile,
            // uses the XML layout without them.
            if (filter == null || filter.getType() == 0) {
                v = new StoragePoolsSummaryView(this, name);
            } else {
                // in a domain or profile context so NOT show
                // quick filter options in html
                v = new StoragePoolsSummaryView(
                    this,
                    name,
                    "/jsp/reports/StoragePoolsSummaryTableNoQuickFilter.xml");
            }
            child = v;

        } else if (ReportsPageTitleUtil.isChildSupported(
                       pageTitleModel, name)) {
            // Forward to CCPageTitle to create its children
            child = ReportsPageTitleUtil.createChild(
                this, pageTitleModel, name);

        } else if (name.equals("Alert")) {
            // Instantiate a child CCAlertInline
            child = new CCAlertInline(this, name, null);

        } else if (name.equals("BreadCrumb")) {
            // Instantiate a breadcrumb component to be my child
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            // The breadcrumb starts with an empty CCBreadCrumbsModel; beginDisplay looks up this
            // child by the name BreadCrumb.
            child = new CCBreadCrumbs(this, model, name);

        } else if (name.equals(CHILD_BACKTODOMAINSUMMARY_HREF)||
                   name.equals(CHILD_BACKTODOMAINDETAILS_HREF)||
                   name.equals(CHILD_BACKTOPROFILESUMMARY_HREF)||
                   name.equals(CHILD_BACKTOPROFILEDETAILS_HREF)) {
            // Instantiate a child CCHref
            child = new CCHref(this, name, null);

        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
                 // The hidden field value is the resource text under the dbclickprompt key,
                 // resolved through UIUtil.getBUIString when the child is created.
                 child = new CCHiddenField(this, name,
                             UIUtil.getBUIString (
                                       "se6920ui.reports.storagePoolsSummary."
                                       + "action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
                 child = new CCHiddenField(this, name,
                             UIUtil.getBUIString (
                                       "se6920ui.reports.storagePoolsSummary."
                                       + "action.dbclickpromptmulti"));
        } else {
            // Any name not matched above is rejected, so a name used in the JSP without a branch
            // here fails at once.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }

        return child;
    }

    //----------------------------------------------------------------------
    // beginDisplay
    //----------------------------------------------------------------------
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // Call the superclass implementation
        super.beginDisplay(event);

        // The superclass beginDisplay has already run before any of this page's context-specific
        // settings.
        Trace.methodBegin(this, "beginDisplay");

        // Retrieve the breadcrumb model
        CCBreadCrumbs bread = (CCBreadCrumbs)this.getChild("BreadCrumb");
        CCBreadCrumbsModel model = (CCBreadCrumbsModel)bread.getModel();

        // Determine the context of this page
        ContextFilter filter = (ContextFilter)
            this.getPageSessionAttribute("ContextFilter");

        // No filter means the report covers the whole system: only the help topic is set here, and
        // title, breadcrumbs and tab keep their defaults.
        if (filter == null) {
            // summary for the whole system context
            this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp" +
        "?context=SystemOneHelp&accessible=true" +
        "&topic=configsvcs.storage.logical.pools.storage_pools_summary");

        } else {
            // The filter type selects the context; the domain and profile branches follow the same
            // steps and differ only in the name key, resource keys, tab and help topic.
            switch (filter.getType()) {
                // Domain context: the title is filled with the domain name read from the filter's
                // DOMAIN_NAME value.
                case 1 :
                    // summary for storage pools from a given domain
                    setPageTitle(
                        "se6920ui.bui.svsd.details."
                        + "subreport.storagepools.pageTitle",
                        (String) filter.getValue("DOMAIN_NAME"));

                   // The trail runs domain summary, then domain details, then this subreport; the
                   // first two entries point at back-link children whose handlers below navigate
                   // to those pages, and the last entry takes only a label key.
                   addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF,
                        "se6920ui.backToSummary",
                        "svsd.summary.breadcrumb");
                   addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF,
                        "se6920ui.backToDetails",
                        "svsd.details.breadcrumb");
                   addBreadcrumb(
                        "se6920ui.bui.svsd.details.subreport."
                        + "storagepools.breadcrumb");
                   // Tab 9 is selected here in place of the constructor's TAB_NAME.
                   this.setSelectedTab(9);

                   this.setHelpLink(
                         "wwhelp/wwhimpl/js/html/wwhelp.jsp" +
                         "?context=SystemOneHelp&accessible=true" +
                         "&topic=configsvcs.storage.domains.storage_domain_"+
                         "subreport.storage_pools_summary");
                   break;

                // Profile context: the same steps as the domain case, with the name read from
                // PROFILE_NAME.
                case 2 :
                    // summary for storage pools from a given profile
                   setPageTitle(
                       "se6920ui.bui.profile.details."
                       + "subreport.storagepools.pageTitle",
                       (String) filter.getValue("PROFILE_NAME"));

                   addBreadcrumb(CHILD_BACKTOPROFILESUMMARY_HREF,
                        "se6920ui.backToSummary",
                        "se6920ui.reports.profilesSummary.breadcrumb");
                   addBreadcrumb(CHILD_BACKTOPROFILEDETAILS_HREF,
                        "se6920ui.backToDetails",
                        "se6920ui.bui.profile.details.breadcrumb");
                   addBreadcrumb(
                       "se6920ui.bui.profile.details.subreport."
                       + "storagepools.breadcrumb");
                   // Tab 10 is selected for the profile context.
                   this.setSelectedTab(10);

                   this.setHelpLink(
                        "wwhelp/wwhimpl/js/html/wwhelp.jsp" +
                        "?context=SystemOneHelp&accessible=true"
                        + "&topic=configsvcs.storage.profiles."
                        + "storage_profile_subreport.storage_pools_summary");
                   break;

                // Any other type, including 0, is treated as the whole-system report and gets the
                // same help topic as a missing filter.
                default :
                    Trace.verbose(this, "beginDisplay",
                        "Summary for SYSTEM context");
            	    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?"
            	   + "context=SystemOneHelp&accessible=true&topic="
            	   + "configsvcs.storage.logical.pools."
            	   + "storage_pools_summary");
                    break;
            }
        }

        // Populate the model for the container view

        StoragePoolsSummaryView view = (StoragePoolsSummaryView)
            this.getChild(CHILD_CONTAINER_VIEW);
        // The container view is populated only when getChild returns it; otherwise the page
        // renders without data and only a trace line is written.
        if (view != null) {
            try {
                // The quick filter menu is initialised first, and populateData then gets the same
                // filter, which is null for the whole-system report.
                view.initDomainQuickFilterMenu();
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this,
                                       "se6x20ui.error.retrievingdata",
                                       cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
                SEAlertComponent.error(this,
                                       "se6x20ui.error.retrievingdata",
                                       iex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    //----------------------------------------------------------------------
    // handleBackToDomainSummaryHrefRequest
    //----------------------------------------------------------------------
    public void handleBackToDomainSummaryHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {

        // Forwards to the domain summary without passing any page session state.
        ViewBean targetView = getViewBean(SVSDSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    //----------------------------------------------------------------------
    // handleBackToDomainDetailsHrefRequest
    //----------------------------------------------------------------------
    public void handleBackToDomainDetailsHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {

        // Domain details needs the current domain, so its key is taken from this page's filter.
        ViewBean targetView = getViewBean(SVSDDetailsViewBean.class);

        // Relies on the page session's ContextFilter holding a DOMAIN_KEY collection; the
        // breadcrumb adds this link only in domain context, type 1. The key is copied into a new
        // ArrayList and stored as CurDomain on the target bean before the forward.
        ContextFilter filter = (ContextFilter) this.getPageSessionAttribute(
                                    "ContextFilter");
        Collection domainKey = (Collection)
            filter.getValue("DOMAIN_KEY");

        // pass the current domain key on to the details page
        targetView.setPageSessionAttribute("CurDomain",
                                           new ArrayList(domainKey));

        targetView.forwardTo(getRequestContext());
    }

    //----------------------------------------------------------------------
    // handleBackToProfileSummaryHrefRequest
    //----------------------------------------------------------------------
    public void handleBackToProfileSummaryHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {

        // Profile summary needs no context, so the handler forwards to it directly.
        ViewBean targetView = getViewBean(ProfilesSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    //----------------------------------------------------------------------
    // handleBackToProfileDetailsHrefRequest
    //----------------------------------------------------------------------
    public void handleBackToProfileDetailsHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {

        // Follows the domain details handler: the PROFILE_KEY collection from the filter is copied
        // into a new ArrayList and stored as CurProfile on the profile details bean, so it needs a
        // filter from profile context, type 2.
        ViewBean targetView = getViewBean(ProfileDetailsViewBean.class);
        ContextFilter filter = (ContextFilter) this.getPageSessionAttribute(
                                    "ContextFilter");
        Collection profileKey = (Collection)
            filter.getValue("PROFILE_KEY");
        targetView.setPageSessionAttribute(
            "CurProfile",
            new ArrayList(profileKey));

        targetView.forwardTo(getRequestContext());
    }

    //----------------------------------------------------------------------
    // createPageTitleModel
    //   This method is used by this class to create the model for the
    //   CCPageTitle component
    //----------------------------------------------------------------------
    private CCPageTitleModel createPageTitleModel() {

        // Builds the title model from the page-title XML; the text key set next is the default,
        // and beginDisplay calls setPageTitle with a different key in domain and profile context.
        CCPageTitleModel ptModel =
            ReportsPageTitleUtil.createModel(
                "/jsp/reports/StoragePoolSummaryPageTitle.xml");

        // Set the text for our title.
        ptModel.setPageTitleText(
            "se6920ui.reports.storagePoolsSummary.pageTitle");

        return ptModel;
    }
}
