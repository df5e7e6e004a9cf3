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

/**
 * Report page that lists initiators, shown either for the whole system or narrowed by a
 * ContextFilter stored in the page session; filter type 1 narrows it to one domain and type 6 to
 * one FC port.
 */
public class InitiatorsSummaryViewBean extends SEViewBeanBase {

    // Name used for the Delegated Model
    private static final String PAGE_NAME = "InitiatorsSummary";

    // Name of the JSP file (with path) used to render and layout this page.
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/InitiatorsSummary.jsp";
    private static final int TAB_NAME = 20;

    // Names of the children used by this delegated model
    private static final String CHILD_CONTAINER_VIEW = "InitiatorsSummaryView";
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    private static final String CHILD_BACKTODOMAINSUMMARY_HREF = "BackToDomainSummaryHref";
    private static final String CHILD_BACKTODOMAINDETAILS_HREF = "BackToDomainDetailsHref";
    private static final String CHILD_BACKTOFCPORTSUMMARY_HREF = "BackToFCPortSummaryHref";
    private static final String CHILD_BACKTOFCPORTDETAILS_HREF = "BackToFCPortDetailsHref";
    /**
     * Page title model owned by this instance, created in the constructor.
     */
    private CCPageTitleModel pageTitleModel = null;

    public InitiatorsSummaryViewBean() {

        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Must run before registerChildren, which passes pageTitleModel to ReportsPageTitleUtil;
        // if the order is swapped, the title children are registered against a null model.
        pageTitleModel = createPageTitleModel();

        // Register and create each child componet used in this delegated model.
        registerChildren();
    };

    /**
     * Register and create each child component used in this delegated model.
     * Registering a child adds the child to a collection of children, along with an entry to
     * an internal directory keyed by the name of the child.
     * Model calls getChild.
     * It walks the collection of children specified in the table models.
     * Model calls getChild with the names of each child found.
     * getChild looks up the child name in the directory of children, finds a matching child object,
     * and performs a create.
     * <p>
     *
     * This viewBean call the super class for register children for common model
     * such as pageTitle.
     * <p>
     *
     * This viewBean call the utility class for register children for common pagetitle
     * model.
     */
    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, InitiatorsSummaryView.class);

        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF, CCHref.class);
        registerChild(CHILD_BACKTOFCPORTSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOFCPORTDETAILS_HREF, CCHref.class);

        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);

        // common page title model
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * Create each child component used in this delegated model.
     * Model calls getChild with a String.
     * The child is retrieved from an internal directory keyed with the String name.
     * A matching child is instantiated with the given name by matching the string name with the
     * constant used to register the child, then running the appropriate constructor.
     * This viewBean call the super class for create children, it support general
     * children for the page such as BreadCorm, Pagetitle.
     * <p>
     * It also call the utility class to create children for the use of common
     * page title model.
     * <p>
     * It throws an IllegalArgumentException for not supported name.
     * @return View create an Child instance for the View
     * @param name to identify which child is being created
     */
    protected View createChild(String name) {

        // Children known to the base class are created first, so a name it supports never reaches
        // the branches below.
        if(super.isChildSupported(name)) {
            return super.createChild(name);
        }

        else if (name.equals(CHILD_CONTAINER_VIEW)) {

            // if no filter on the page, show summary view table, otherwise, show
            // the table without the quick filter
            ContextFilter filter =
                (ContextFilter) getPageSessionAttribute("ContextFilter");
            InitiatorsSummaryView child = null;
            // Filter type 0 is treated like no filter and gets the default table with the quick
            // filter; any other type uses the table definition without it.
            if (filter == null || filter.getType() == 0) {
                child = new InitiatorsSummaryView(this, name);
            } else {
                child =
                    new InitiatorsSummaryView(
                            this,
                            name,
                            "/jsp/reports/InitiatorsSummaryTableNoQuickFilter.xml");
            }

            return child;

        } // common pagetitle component

        else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name) ) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

        }
        else if (name.equals("BreadCrumb")) {
            // The model starts empty and beginDisplay fills it through addBreadcrumb according to
            // the filter type.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;

        } // back to domain / fc port summary and details href links
        else if ((name.equals(CHILD_BACKTODOMAINSUMMARY_HREF)) ||
                 (name.equals(CHILD_BACKTODOMAINDETAILS_HREF)) ||
                 (name.equals(CHILD_BACKTOFCPORTSUMMARY_HREF)) ||
                 (name.equals(CHILD_BACKTOFCPORTDETAILS_HREF))) {
            // The four back links share a single branch; where each one leads is decided by its
            // handle...Request method.
            return  new CCHref(this, name, null);

        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            return new CCHiddenField(this, name,
                             UIUtil.getBUIString("se6920ui.reports.initiatorsSummary.action.dbclickprompt"));

        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
                return new CCHiddenField(this, name,
                        UIUtil.getBUIString("se6920ui.reports.initiatorsSummary.action.dbclickpromptmulti"));

        }
        // Reached for any name that no branch above handles, including names registered elsewhere
        // that createChild does not build.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Sets the title, breadcrumbs, selected tab and help link from the filter type, then fills the
     * table; an unknown filter type keeps the system-wide title and gets no help link.
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        // obtain breadcrumb object
        CCBreadCrumbs bread = (CCBreadCrumbs) getChild("BreadCrumb");
        CCBreadCrumbsModel model = (CCBreadCrumbsModel) bread.getModel();

        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");
        if (filter != null) {
            switch (filter.getType()) {

            // Domain context: the DOMAIN_NAME value from the filter is inserted into the page
            // title.
            case 1: {

                // page title
                String domain = (String) filter.getValue("DOMAIN_NAME");
                this.setPageTitle(
                    "se6920ui.bui.svsd.details.subreport.initiators.pageTitle",
                    domain);

                // bread crumb
                this.addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF, "se6920ui.backToSummary", "svsd.summary.breadcrumb");
                this.addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF, "se6920ui.backToDetails", "svsd.details.breadcrumb");
                this.addBreadcrumb("se6920ui.bui.svsd.details.subreport.initiators.breadcrumb");

                // set the selected tab
                this.setSelectedTab(9);
                // set help link
				this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.domains.storage_domain_subreport.initiators_summary");

                break;

            }
            // FC port context: FCPORT_NAME from the filter goes into the title, and the
            // breadcrumbs lead back to the port summary and details pages.
            case 6 : {

                // set page title
                String fcport = (String) filter.getValue("FCPORT_NAME");
                this.setPageTitle("se6920ui.bui.srcport.details.subreport.initiators.tableTitle",
                                   fcport);

                // set bread crumb
                this.addBreadcrumb(CHILD_BACKTOFCPORTSUMMARY_HREF, "se6920ui.backToSummary",
                                  "se6920ui.reports.SRCPortsSummary.breadcrumb");
                this.addBreadcrumb(CHILD_BACKTOFCPORTDETAILS_HREF, "se6920ui.backToDetails",
                                       "se6920ui.bui.srcport.details.breadcrumb");
                this.addBreadcrumb("se6920ui.bui.srcport.details.subreport.initiators.breadcrumb");

                // set the selected tab
                this.setSelectedTab(19);
				this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.fc_ports.fc_port_subreport.initiator_summary");

                break;

            }
            // Only logs and sets the help link as with no filter; no breadcrumbs are set for other
            // filter types.
            default: {

                Trace.verbose(this,"beginDisplay","Summary for SYSTEM context");
                this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.initiators.summary");

            }
            } // switch

        } else {

            // set help link
			this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.initiators.summary");
        }


        // populate data
        InitiatorsSummaryView view = (InitiatorsSummaryView)getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            // Data errors are shown to the user as an alert and the page still renders, so the
            // table may be empty.
            try {
                view.initDomainQuickFilterMenu();
                // Receives the filter even when it is null, the system-wide case.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this,"beginDisplay",cex);
                SEAlertComponent.error(this,"se6x20ui.error.retrievingdata", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this,"beginDisplay",iex);
                SEAlertComponent.error(this,"se6x20ui.error.retrievingdata", iex);
            }
        } else {
            Trace.verbose(this,"beginDisplay","View is null");
        }
    }

    /**
     * Back to domain summary link action handler
     * @param event request invocation event
     */
    public void handleBackToDomainSummaryHrefRequest(
            RequestInvocationEvent event) throws ServletException, IOException {

        ViewBean target = getViewBean(SVSDSummaryViewBean.class);
        target.forwardTo(getRequestContext());

    }

    /**
     * Back to domain details link action handler
     * @param event request invocation event
     */
    public void handleBackToDomainDetailsHrefRequest(
            RequestInvocationEvent event) throws ServletException, IOException {

        // Reached only from the breadcrumb built for filter type 1, so this relies on the filter
        // existing and holding a DOMAIN_KEY collection; otherwise a NullPointerException is
        // thrown.
        ViewBean target = getViewBean(SVSDDetailsViewBean.class);
        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");

        Collection key = (Collection) filter.getValue("DOMAIN_KEY");
        // Passes a new ArrayList so the details page stores its own list rather than the
        // collection held in the filter.
        target.setPageSessionAttribute(
            "CurDomain",
            new ArrayList(key));

        target.forwardTo(getRequestContext());

    }

    /**
     * Back to Fibre Channel Port summary link action handler
     * @param event request invocation event
     */
    public void handleBackToFCPortSummaryHrefRequest(
            RequestInvocationEvent event) throws ServletException, IOException {

        ViewBean target = getViewBean(SRCPortsSummaryViewBean.class);
        target.forwardTo(getRequestContext());

    }

    /**
     * Back to Fibre Channel Port details link action handler
     * @param event request invocation event
     */
    public void handleBackToFCPortDetailsHrefRequest(
            RequestInvocationEvent event) throws ServletException, IOException {

        // Reached only from the breadcrumb built for filter type 6; it needs the FCPORT_KEY
        // collection in the filter.
        ViewBean target = getViewBean(SRCPortDetailsViewBean.class);
        ContextFilter filter =
            (ContextFilter) getPageSessionAttribute("ContextFilter");

        Collection key = (Collection) filter.getValue("FCPORT_KEY");
        target.setPageSessionAttribute(
            "CurSRCPort",
            new ArrayList(key));

        target.forwardTo(getRequestContext());

    }

    /**
     * Create and return a CCPageTitleModel object instance
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {

        // The title text is a resource key; in a filtered context beginDisplay replaces it through
        // setPageTitle.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
                "/jsp/reports/InitiatorsSummaryPageTitle.xml");
        model.setPageTitleText("se6920ui.reports.initiatorsSummary.pageTitle");

        return model;
    }

}
