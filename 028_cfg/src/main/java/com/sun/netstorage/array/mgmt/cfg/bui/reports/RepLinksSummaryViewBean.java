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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * The Report RepLinksSummary view bean
 */
public class RepLinksSummaryViewBean
    extends SEViewBeanBase {


    // Constants ---------------------------------------------------------------

    /** Page name */
    private static final String PAGE_NAME = "RepLinksSummary";


    /** Name of default display jsp */
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/RepLinksSummary.jsp";


    /** Tab constant */
    private static final int TAB_NAME = 21;


    // Child names -------------------------------------------------------------

    /** View* childs */
    private static final String CHILD_CONTAINER_VIEW = "RepLinksSummaryView";

    /** Adds a rep link for the filtered port */
    private static final String CHILD_ADD_REPLINK_HREF = "AddRepLinkHandle";

    /** Add rep link button */
    private static final String CHILD_ADD_REPLINK_BUTTON = "AddRepLinkButton";

    /** Remote address of the rep link to add */
    private static final String CHILD_REMOTE_ADDRESS_HIDDEN = "RemoteAddressValueHidden";

    /** Description of the rep link to add */
    private static final String CHILD_DESCRIPTION_HIDDEN = "DescriptionValueHidden";




    /** "Go back to port summary" link */
    private static final String CHILD_BACKTOPORTSUMMARY_HREF =
                                                    "BackToPortSummaryHref";

    /** Go back to GB port details */
    private static final String CHILD_BACKTOGBPORTDETAILS_HREF =
                                                   "BackToGBPortDetailsHref";

    /** Remove rep link confirmation prompt */
    private static final String CHILD_REMOVEREPLINK_CLICKPROMPT =
                                                "RemoveRepLinkPrompt";

    /** Page title model */
    private CCPageTitleModel pageTitleModel = null;


    // Construtor --------------------------------------------------------------

    /**
     * Constructor method
     */
    public RepLinksSummaryViewBean() {
        // The tab constant passed here is the same value beginDisplay later selects for the port
        // context, so both must change together.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Each instance builds its own pageTitleModel; it must exist before registerChildren
        // uses it.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }


    // Jato framework methods --------------------------------------------------

    /** Register children */
    protected void registerChildren() {
        super.registerChildren();

        // View child
        registerChild(CHILD_CONTAINER_VIEW, RepLinksSummaryView.class);

        // Hidden fields
        registerChild(CHILD_REMOTE_ADDRESS_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_DESCRIPTION_HIDDEN, CCHiddenField.class);
        registerChild(CHILD_REMOVEREPLINK_CLICKPROMPT, CCHiddenField.class);

        // Links
        registerChild(CHILD_BACKTOPORTSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOGBPORTDETAILS_HREF, CCHref.class);
        registerChild(CHILD_ADD_REPLINK_HREF, CCHref.class);


        // children of CCPageTitle)
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }


    /** Create child */
    protected View createChild(String name) {
        // The base class is asked first, so a child name it supports can never reach the
        // page-specific branches below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);

        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            RepLinksSummaryView child = new RepLinksSummaryView(this, name);
            return (child);

        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

        } else if (name.equals("BreadCrumb")) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_BACKTOPORTSUMMARY_HREF)
                || name.equals(CHILD_BACKTOGBPORTDETAILS_HREF)
                || name.equals(CHILD_ADD_REPLINK_HREF)) {

            return (new CCHref(this, name, null));
        } else if (name.equals(CHILD_REMOTE_ADDRESS_HIDDEN)
                || name.equals(CHILD_DESCRIPTION_HIDDEN)) {
            CCHiddenField child = new CCHiddenField(this, name, null);
            return child;
        } else if (name.equals(CHILD_REMOVEREPLINK_CLICKPROMPT)) {
            // The prompt text is placed in a hidden field so the page can read it when asking to
            // confirm a removal.
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                    "se6920ui.bui.gbport.details.subreport.replinks.pageAction.remove.prompt"));
        } else {
            // Any name not matched above is a registration mismatch and fails fast instead of
            // returning null.
            throw new IllegalArgumentException(
                new StringBuffer().append("Invalid child name [").append(name).append("]").toString());
        }
    }


    /**
     * Begin display
     *
     * @param event A DisplayEvent
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        // get the breadcrumb
        CCBreadCrumbs bread =
            (CCBreadCrumbs) getChild("BreadCrumb");
        CCBreadCrumbsModel model =
            bread.getModel();

        // The filter may be absent; then no title or breadcrumbs are set, but populateData is
        // still called with null.
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        if (filter != null) {
            switch (filter.getType()) {
                // Type 6 is the only context this page decorates; every other type only traces and
                // falls through to the data load.
                case 6:
                    setPageTitle(
                        "se6920ui.bui.gbport.details.subreport.replinks.tableTitle",
                        (String)filter.getValue("FCPORT_NAME"));
                    // Breadcrumb handles must match the href child names so the framework routes
                    // clicks to the handle...Request methods below.
                    addBreadcrumb(
                        "BackToPortSummaryHref",  // handle
                        "se6920ui.backToSummary", // nbtitle
                        "se6920ui.reports.SRCPortsSummary.breadcrumb"); // ptitle
                    addBreadcrumb(
                        "BackToGBPortDetailsHref",  // handle
                        "se6920ui.backToDetails", // nbtitle
                        "se6920ui.bui.gbport.details.breadcrumb"); // ptitle
                    addBreadcrumb(
                        "se6920ui.bui.gbport.details.subreport.replinks.breadcrumb"); // ptitle

                    // Hightlight tab
                    setSelectedTab(TAB_NAME);

                    // Set context sensitive help
                    setHelpLink("unity-replicationlinksummary.html");

                    break;

                default:
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
                    break;
            }
        }
        // Call child's populateData
        RepLinksSummaryView view =
            (RepLinksSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {

            try {
                // Data errors are shown as an alert on the same page rather than propagated, so
                // the page still renders.
                view.populateData(filter);

            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this,
                    "se6x20ui.error.retrievingdata", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
                SEAlertComponent.error(this,
                    "se6x20ui.error.retrievingdata", iex);
            }

        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }

    /**
     * handler method for the add rep link
     */
    public void handleAddRepLinkHandleRequest(RequestInvocationEvent event)
        throws ServletException, java.io.IOException {
        Trace.methodBegin(this, "handleVolumeAddRepLinkHandleRequest");

        // set summary messages
        final String SUCCESS_SUMMARY = "se6920ui.bui.replink.add.success";
        final String FAILURE_SUMMARY = "se6920ui.bui.replink.add.fail";

        // get the selected port key
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        // No null check on the filter here: a missing ContextFilter in the page session throws
        // before validation runs.
        Collection key = (Collection)filter.getValue("FCPORT_KEY");

        // get remote address
        String remoteAddress = (String)getDisplayFieldValue(CHILD_REMOTE_ADDRESS_HIDDEN);
        String description = (String)getDisplayFieldValue(CHILD_DESCRIPTION_HIDDEN);

        // some basic validation
        if ( (key == null) ||
             (remoteAddress == null) ||
             (remoteAddress.length() == 0) ) {

            // Alert margin msg /w summary
            Trace.error(this, "handleAddRepLinkHandleRequest",
                FAILURE_SUMMARY);
            SEAlertComponent.error(this,
                "se6x20ui.error.error",
                 FAILURE_SUMMARY);

            // Forward to same page to display error
            forwardTo(getRequestContext());
            return;
        }

        // get rep manager
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)
            ManageDataServicesFactory.getReplicationServicesManager();

        try {
            // initialize
            repMgr.init(UIUtil.getConfigContext(), null, null);

            // create replication link
            Vector links = new Vector();
            // A null description is sent as an empty string.
            links.add(
                repMgr.createReplicationLink(
                    remoteAddress,
                       (description == null ? "" : description)));

            // add to the fc port
            if (links.size() > 0) {
                repMgr.addReplicationLinks(key, links);

                // Alert margin msg /w summary
                Trace.verbose(this, "handleAddRepLinkHandleRequest", SUCCESS_SUMMARY);
                SEAlertComponent.info(this,SUCCESS_SUMMARY, "");

            } else {
                // failed to create add
                Trace.error(this, "handleAddRepLinkHandleRequest", FAILURE_SUMMARY);
                SEAlertComponent.error(this,
                                       "handleAddRepLinkHandleRequest",FAILURE_SUMMARY);
            }

        } catch (ConfigMgmtException cex) {
            Trace.error(this, FAILURE_SUMMARY, cex);
            // The failure summary key serves as both trace tag and alert summary here, unlike the
            // success path.
            SEAlertComponent.error(this, FAILURE_SUMMARY, cex);
        }

        // Forward to same page to display reports
        forwardTo(getRequestContext());
    }


    /**
     * Handle click on "BackToPortSummaryHref" link
     * <br>
     * Forwards control to Ports page
     *
     * @param event RequestInvocationEvent
     */
    public void handleBackToPortSummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, java.io.IOException {

        // Get the target page
        ViewBean targetView = getViewBean(SRCPortsSummaryViewBean.class);

        // Forward to page
        targetView.forwardTo(getRequestContext());
    }


    /**
     * Handle click on "BackToGBPortDetailsHref" link
     * <br>
     * Forwards control to GB port details page; passing the port key
     *
     * @param event RequestInvocationEvent
     */
    public void handleBackToGBPortDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, java.io.IOException {

        // Get the target page
        ViewBean targetView = getViewBean(GBPortDetailsViewBean.class);

        // Get the port key from the context filter
        ContextFilter filter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        Collection key = (Collection)filter.getValue("FCPORT_KEY");

        // The key is copied into a new ArrayList before being handed to the details page under
        // "CurSRCPort"; a missing filter or key throws here.
        targetView.setPageSessionAttribute("CurSRCPort", new ArrayList(key));

        // Forward to page
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Create and populate the pageTitleModel.
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model =
            ReportsPageTitleUtil.createModel("/jsp/reports/RepLinksSummaryPageTitle.xml");

        // Set the text for the page
        model.setPageTitleText("se6920ui.reports.replinksSummary.pageTitle");
        return (model);
    }
}
