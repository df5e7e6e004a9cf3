/*
 * Serves the initiators summary report page; its content and navigation depend on the
 * ContextFilter kept in the page session. The constructor builds a page title model and registers
 * the child views, and createChild then builds each child on demand, choosing the summary table's
 * XML by filter type. At display time beginDisplay sets the title, breadcrumbs, tab and help link
 * for a domain or FC port context, then asks the summary view to load its rows for that filter.
 * The four back-link handlers forward to the summary or details page of the context the user came
 * from, and pass the current domain or port key where a details page needs one.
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
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

public class InitiatorsSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "InitiatorsSummary";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/InitiatorsSummary.jsp";
    /**
     * Passed to the base class as this page's tab id; beginDisplay selects a different tab in the
     * domain and FC port contexts.
     */
    private static final int TAB_NAME = 11;

    //  Child name definitions
    private static final String CHILD_CONTAINER_VIEW = "InitiatorsSummaryView";
    /**
     * These hidden fields carry localized prompt texts into the page; createChild fills each from
     * its resource key.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    private static final String CHILD_MBCLICKPROMPTERROR = "MBClickPromptError"; // multi-members clicking error msg box
    /* breadcrumb navigation */
    private static final String CHILD_BACKTODOMAINSUMMARY_HREF =
        "BackToDomainSummaryHref";
    /**
     * Each back link is a plain CCHref, and a click on it reaches the handle method whose name
     * embeds the child name, such as handleBackToDomainDetailsHrefRequest.
     */
    private static final String CHILD_BACKTODOMAINDETAILS_HREF =
        "BackToDomainDetailsHref";
    private static final String CHILD_BACKTOFCPORTSUMMARY_HREF =
        "BackToFCPortSummaryHref";
    private static final String CHILD_BACKTOFCPORTDETAILS_HREF =
        "BackToFCPortDetailsHref";

    /**
     * Per instance, so each page bean holds its own model built in the constructor.
     */
    private CCPageTitleModel pageTitleModel = null;


    ///////////////////////////////////////////////////////////////////////////
    public InitiatorsSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The page title model must exist before registerChildren runs, because
        // ReportsPageTitleUtil.registerChildren registers the title children from that model.
        this.pageTitleModel = createPageTitleModel();
        registerChildren();
    }


    ///////////////////////////////////////////////////////////////////////////////////
    // Children Methods
    ///////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to register children
     */
    protected void registerChildren() {
        // Base class children are registered first; createChild likewise asks the base class
        // before checking this page's own names.
        super.registerChildren();
        // Each registration caches its Class in a static field on first use, so later page
        // instances skip the lookup; the four hrefs share one cached Class and the three hidden
        // fields share another.
        registerChild(CHILD_CONTAINER_VIEW,
            initiatorsSummaryViewClass == null
            ? (initiatorsSummaryViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryView"))
            : initiatorsSummaryViewClass);
        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF, ccHrefClass == null
             ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref"))
             : ccHrefClass);
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF, ccHrefClass == null
             ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref"))
             : ccHrefClass);
        registerChild(CHILD_BACKTOFCPORTSUMMARY_HREF, ccHrefClass == null
             ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref"))
             : ccHrefClass);
        registerChild(CHILD_BACKTOFCPORTDETAILS_HREF, ccHrefClass == null
             ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref"))
             : ccHrefClass);
        registerChild(CHILD_DBCLICKPROMPT, ccHiddenFieldClass == null
             ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
             : ccHiddenFieldClass);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, ccHiddenFieldClass == null
             ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
             : ccHiddenFieldClass);
        registerChild(CHILD_MBCLICKPROMPTERROR, ccHiddenFieldClass == null
             ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
             : ccHiddenFieldClass);
        // Registers the page title children built from pageTitleModel, which createChild later
        // recognizes through ReportsPageTitleUtil.isChildSupported.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

    } // End of "registerChildren()"

    /**
     * Lazily filled Class caches for the child types, each set by loadClass the first time
     * registerChildren needs it.
     */
    static Class initiatorsSummaryViewClass;
    static Class ccHrefClass;
    static Class ccHiddenFieldClass;

    /**
     * Lazily filled caches for the back-link target pages, each set on the first click of its
     * link.
     */
    static Class svsdSummaryViewBeanClass;
    static Class svsdDetailsViewBeanClass;
    static Class srcPortsSummaryViewBeanClass;
    static Class fcPortDetailsViewBeanClass;

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to create children
     *
     * @param   name is name of child to create
     * @return  View object corresponding to name.
     */
    protected View createChild(String name) {
        // Order matters: base class children win over a same-named child here, and any name
        // matched by no branch ends in the IllegalArgumentException below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            // The table XML is fixed when the view is first created, from whatever ContextFilter
            // the page session holds at that moment.
            ContextFilter filter = (ContextFilter)
              getPageSessionAttribute("ContextFilter");
            InitiatorsSummaryView child = null;
            // Only the unfiltered summary page has the "quick filter" capability.
            if (filter == null || filter.getType() == 0) {
                // SYSTEM context, 'Quick Filter' capability
                child = new InitiatorsSummaryView(this, name);
            } else {
                // DOMAIN, VOLUME, PORT context, no "quick filter" capability
                child = new InitiatorsSummaryView(this, name, "/jsp/reports/InitiatorsSummaryTableNoQuickFilter.xml");
            }
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Title children are created from the same pageTitleModel that was used to register
            // them.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals("BreadCrumb")) {
            // The breadcrumb is created with an empty model; in the domain and FC port contexts
            // beginDisplay adds the entries through addBreadcrumb.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_BACKTODOMAINSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTODOMAINDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOFCPORTSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOFCPORTDETAILS_HREF)) {
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Each hidden field gets its text from the resource bundle when it is created, so the
            // page can read the localized prompt.
            return new CCHiddenField(this, name, UIUtil.getBUIString ("se6920ui.reports.initiatorsSummary.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString ("se6920ui.reports.initiatorsSummary.action.dbclickpromptmulti"));
        } else if (name.equals(CHILD_MBCLICKPROMPTERROR)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString ("se6920ui.reports.initiatorsSummary.action.mbclickprompterror"));
        } else {
            // An unknown child name fails fast instead of returning null.
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }
    } // End of "createChild()"

    ///////////////////////////////////////////////////////////////////////////////////
    // Page-related Methods
    ///////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle construct UI elements at beginDisplay time
     *
     * @param   event is DisplayEvent object
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {

        // The base class display runs before this page sets its own title, breadcrumbs and tab.
        super.beginDisplay(event);

        Trace.methodBegin (this, "beginDisplay");

        CCBreadCrumbs bread = (CCBreadCrumbs) getChild("BreadCrumb");
        CCBreadCrumbsModel model = bread.getModel();

        ContextFilter filter = (ContextFilter)
            getPageSessionAttribute("ContextFilter");

        // Type 1 (domain) and type 6 (FC port) each get their own title, two back links, a final
        // breadcrumb and a selected tab; every type sets the same help link.
        if (filter != null ) {
            switch (filter.getType()) {
                case 1: // domain context
                    // The title key is combined with the domain name taken from the filter; a
                    // filter of type 1 is expected to carry DOMAIN_NAME.
                    setPageTitle("se6920ui.bui.svsd.details.subreport.initiators.pageTitle", (String)
                                 filter.getValue("DOMAIN_NAME"));
                    addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF, "se6920ui.backToSummary", "svsd.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF, "se6920ui.backToDetails", "svsd.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.svsd.details.subreport.initiators.breadcrumb");
                    // Selects the tab for the domain context instead of TAB_NAME.
                    setSelectedTab(60);
                    setHelpLink("unity-initiatorsummary.html");
                    break;
                case 6: // FC port context
                    // Same pattern as the domain case, with FCPORT_NAME from the filter used in
                    // the title.
                    setPageTitle("se6920ui.bui.srcport.details.subreport.initiators.tableTitle", (String)
                                 filter.getValue("FCPORT_NAME"));
                    addBreadcrumb(CHILD_BACKTOFCPORTSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.SRCPortsSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOFCPORTDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.fcport.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.srcport.details.subreport.initiators.breadcrumb");
                    setSelectedTab(21);
                    setHelpLink("unity-initiatorsummary.html");
                    break;
                // Any other type, including 0, keeps the system view; the help link is set as with
                // no filter.
                default:
                    Trace.verbose (this, "beginDisplay", "Summary for SYSTEM context");
                    setHelpLink("unity-initiatorsummary.html");
            } // end of case statements
        } else {
            // With no filter the page keeps its default title from createPageTitleModel and adds
            // no breadcrumbs.
            setHelpLink("unity-initiatorsummary.html");
        }

        InitiatorsSummaryView view = (InitiatorsSummaryView)
            getChild("InitiatorsSummaryView");

        if (view != null) {
            try {
                // Initialize the domain quick filter menu model
                view.initDomainQuickFilterMenu(view.getEnt1TableModel());
                // The rows are loaded with the same filter that chose the title and the table XML,
                // so the context and the data match; a null filter is passed on unchanged.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                // Both back-end failures are logged and shown as an alert instead of propagating,
                // so the page still renders, just without rows.
                Trace.error (this, "beginDisplay", cex);
                SEAlertComponent.error (this,"se6x20ui.error.retrievingdata", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error (this, "beginDisplay", iex);
                SEAlertComponent.error (this,"se6x20ui.error.retrievingdata", iex);
            }
        } else {
            // If no view is found, the page renders without loading any data.
            Trace.verbose (this, "beginDisplay", "View is null");
        }
    } // beginDisplay


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle "back" hyperlink click event (CHILD_BACKTODOMAINSUMMARY_HREF).
     * Forward to target viewBean.
     *
     * @param   event is RequestInvocationEvent object
     */
    public void handleBackToDomainSummaryHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

        // Each back-link handler resolves its target page through a cached Class and forwards the
        // current request to it.
        ViewBean targetView = getViewBean(
          svsdSummaryViewBeanClass == null
          ? (svsdSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean"))
          : svsdSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());

    } // End of "handleBackToDomainSummaryHrefRequest()"

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle "back to domain details" hyperlink click event (CHILD_BACKTODOMAINDETAILS_HREF).
     * Forward to target viewBean.
     *
     * @param   event is RequestInvocationEvent object
     */
    public void handleBackToDomainDetailsHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

        ViewBean targetView = getViewBean(
          svsdDetailsViewBeanClass == null
          ? (svsdDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDDetailsViewBean"))
          : svsdDetailsViewBeanClass);

        // Store the key value for the viewBean to retrieve and set model
        ContextFilter filter = (ContextFilter)
          getPageSessionAttribute("ContextFilter");

        // Needs the page session's filter to be a domain context that carries DOMAIN_KEY; the key
        // is copied into a new ArrayList and stored as CurDomain on the target page before
        // forwarding.
        Collection key = (Collection) filter.getValue("DOMAIN_KEY");
        targetView.setPageSessionAttribute("CurDomain", new ArrayList(key));

        targetView.forwardTo(getRequestContext());

    } // End of "handleBackToDomainDetailsHrefRequest()"

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle "back to FCPort summary" hyperlink click event (CHILD_BACKTOFCPORTSUMMARY_HREF).
     * Forward to target viewBean.
     *
     * @param   event is RequestInvocationEvent object
     */
    public void handleBackToFCPortSummaryHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

        // The port summary page needs no key, so this handler only forwards.
        ViewBean targetView = getViewBean(
          srcPortsSummaryViewBeanClass == null
          ? (srcPortsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean"))
          : srcPortsSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());

    } // End of "handleBackToFCPortSummaryHrefRequest()"

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Method to handle "back to fcport details" hyperlink click event (CHILD_BACKTOFCPORTDETAILS_HREF).
     * Forward to target viewBean.
     *
     * @param   event is RequestInvocationEvent object
     */
    public void handleBackToFCPortDetailsHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

        ViewBean targetView = getViewBean(
          fcPortDetailsViewBeanClass == null
          ? (fcPortDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.FCPortDetailsViewBean"))
          : fcPortDetailsViewBeanClass);

        // Store the key value for the viewBean to retrieve and set model
        ContextFilter filter = (ContextFilter)
             getPageSessionAttribute("ContextFilter");

        // Needs the filter to carry FCPORT_KEY; the copied key is stored as CurSRCPort on the
        // target page so the details page can find the port.
        Collection key = (Collection) filter.getValue("FCPORT_KEY");
        targetView.setPageSessionAttribute("CurSRCPort", new ArrayList(key));

        targetView.forwardTo(getRequestContext());

    } // End of "handleBackToFCPortDetailsHrefRequest()"


    //////////////////////////////////////////////////////////////////
    //  Private Methods
    //////////////////////////////////////////////////////////////////

    private CCPageTitleModel createPageTitleModel() {
        // The title XML defines the title children, and the default title key set here is what the
        // page shows when no domain or port context applies.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel("/jsp/reports/InitiatorsSummaryPageTitle.xml");
        model.setPageTitleText("se6920ui.reports.initiatorsSummary.pageTitle");
        return model;
    }

    /**
     * Class.forName resolves each named class once per cache field; a missing class becomes a
     * NoClassDefFoundError that keeps the original message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException cnfe ) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    } // End of "loadClass()"

} // End of "InitiatorsSummaryViewBean.java"
