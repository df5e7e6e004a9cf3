/*
 * Builds and runs the disks summary report page within the JATO view framework. The constructor
 * creates the page-title model before registering children, because both registering and creating
 * the title children need that model. At display time, beginDisplay reads the "ContextFilter"
 * page-session attribute to choose the title, breadcrumb trail, selected tab and help link. It
 * then passes the same filter to the DisksSummaryView child so that child can load its rows. Six
 * handle...HrefRequest methods answer clicks on the breadcrumb links by forwarding to a summary or
 * details page, copying any identifier that page needs from the filter into its page session.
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
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * <P>
 * DisksSummaryViewBean is a Summary View Implementation for Disks Summary.
 */




public class DisksSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "DisksSummary";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/DisksSummary.jsp";
    /**
     * Default tab id handed to the base class; beginDisplay replaces it through setSelectedTab for
     * three of the filter types.
     */
    private static final int   TAB_NAME = 51;


    /**
     * Child name of the DisksSummaryView that holds the report data; beginDisplay looks it up by
     * this name to populate it.
     */
    private static final String CHILD_CONTAINER_VIEW = "DisksSummaryView";


    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    /**
     * Breadcrumb link children; JATO routes a click on each one to the handler named after it, so
     * BackToArraySummaryHref reaches handleBackToArraySummaryHrefRequest.
     */
    private static final String CHILD_BACKTOARRAYSUMMARY_HREF =
    "BackToArraySummaryHref";
    private static final String CHILD_BACKTOARRAYDETAILS_HREF =
    "BackToArrayDetailsHref";
    private static final String CHILD_BACKTOTRAYSUMMARY_HREF =
    "BackToTraySummaryHref";
    private static final String CHILD_BACKTOTRAYDETAILS_HREF =
    "BackToTrayDetailsHref";
    private static final String CHILD_BACKTOVDISKSUMMARY_HREF =
    "BackToVDiskSummaryHref";
    private static final String CHILD_BACKTOVDISKDETAILS_HREF =
    "BackToVDiskDetailsHref";

    //page title definitions. These are common to all type of contexts.
    private CCPageTitleModel pageTitleModel = null;

    public DisksSummaryViewBean() {    // Constructor
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Must run before registerChildren, which passes this model to ReportsPageTitleUtil;
        // swapping the two calls would register the title children against a null model.
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    protected void registerChildren() {
        // Base class children are registered first, and createChild also asks the base class
        // first, so base names take precedence over this page's names.
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, DisksSummaryView.class);

        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);

	registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, CCHref.class);
	registerChild(CHILD_BACKTOARRAYDETAILS_HREF, CCHref.class);
	registerChild(CHILD_BACKTOTRAYSUMMARY_HREF, CCHref.class);
	registerChild(CHILD_BACKTOTRAYDETAILS_HREF, CCHref.class);
	registerChild(CHILD_BACKTOVDISKSUMMARY_HREF, CCHref.class);
	registerChild(CHILD_BACKTOVDISKDETAILS_HREF, CCHref.class);

        // Title children are registered from whatever components the model defines, so their names
        // come from the XML loaded in createPageTitleModel.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }


    protected View createChild(String sChildName) { // Create child method.

          // Let the super class create the children it supports.
        if (super.isChildSupported(sChildName)) {
            return super.createChild(sChildName);
        }

        View newChild = null;

        // Names are checked in a fixed order: container view, page-title children, breadcrumb,
        // then links; any other name ends in IllegalArgumentException.
        if (sChildName.equals(CHILD_CONTAINER_VIEW)) {
            newChild = new DisksSummaryView(this, sChildName);
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, sChildName)) {
            newChild = ReportsPageTitleUtil.createChild(
                              this, pageTitleModel, sChildName);
        } else if (sChildName.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb model starts empty; the trail is filled per request by the
            // addBreadcrumb calls in beginDisplay.
            CCBreadCrumbsModel cbcModel = new CCBreadCrumbsModel("");
            CCBreadCrumbs ccBread = new CCBreadCrumbs(this, cbcModel, sChildName);
            return ccBread;
        } else if (sChildName.equals(CHILD_BACKTOARRAYSUMMARY_HREF) ||
            sChildName.equals(CHILD_BACKTOARRAYDETAILS_HREF) ||
            sChildName.equals(CHILD_BACKTOTRAYSUMMARY_HREF) ||
            sChildName.equals(CHILD_BACKTOTRAYDETAILS_HREF) ||
            sChildName.equals(CHILD_BACKTOVDISKSUMMARY_HREF) ||
            sChildName.equals(CHILD_BACKTOVDISKDETAILS_HREF)) {
              // Each link is created with a null initial value; only its name is needed for JATO
              // to route the click to the matching handler.
              CCHref ccHref = new CCHref(this, sChildName, null);
              return ccHref;
        } else {
            throw new IllegalArgumentException("Invalid child name ["
                + sChildName + "]");
        }

        // Only the container-view and page-title branches reach this return; the other branches
        // return directly or throw.
        return newChild;
    }


    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Base class display setup runs before this page adds its own title, breadcrumbs and tab.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");

        CCBreadCrumbs bread = (CCBreadCrumbs) this.getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel brModel = bread.getModel();

        // When no filter is stored in the page session, only the default help link is set and
        // populateData receives null.
        ContextFilter contextFilter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        if (contextFilter != null) {
            // Each handled type follows the same pattern: a title holding one identifier from the
            // filter, two linked crumbs back to a summary and a details page, an unlinked crumb
            // for this page, a tab and the help link. For type 7, the title uses ARRAY_ARRAYID,
            // the links are the array summary and array details hrefs, and tab 31 is selected.
            switch (contextFilter.getType()) {
                case 4:
                setPageTitle("se6920ui.bui.vdisk.details.subreport.disks.pageTitle",
                    (String) contextFilter.getValue("VDISK_NAME"));
                addBreadcrumb(CHILD_BACKTOVDISKSUMMARY_HREF, "se6920ui.backToSummary",
                    "se6920ui.bui.vdisks.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOVDISKDETAILS_HREF, "se6920ui.backToDetails",
                    "se6920ui.bui.vdisks.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.vdisk.details.subreport.disks.breadcrumb");
                setSelectedTab(30);
                setHelpLink("unity-disksummary.html");
                break;

                case 7:
                setPageTitle("se6920ui.bui.array.details.subreport.disks.pageTitle",
                    (String) contextFilter.getValue("ARRAY_ARRAYID"));
                addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF, "se6920ui.backToSummary",
                    "se6920ui.bui.arrays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF, "se6920ui.backToDetails",
                    "se6920ui.bui.array.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.array.details.subreport.disks.breadcrumb");
                setSelectedTab(31);
                setHelpLink("unity-disksummary.html");
                break;

                case 8:
                setPageTitle("se6920ui.bui.tray.details.subreport.disks.pageTitle",
                    (String) contextFilter.getValue("TRAY_TRAYID"));
                addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF, "se6920ui.backToSummary",
                    "se6920ui.bui.trays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF, "se6920ui.backToDetails",
                    "se6920ui.bui.tray.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.tray.details.subreport.disks.breadcrumb");
                setSelectedTab(41);
                setHelpLink("unity-disksummary.html");
                break;

                // Any other type leaves the title, breadcrumbs, tab and help link as they are;
                // unlike the null-filter branch, no help link is set here.
                default:
                    // SYSTEM context: No page Title.
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
            }
        } else {
            // Put a default help page
            setHelpLink("unity-disksummary.html");
        }

        // getChild builds the view through createChild on first access, so it is normally not null
        // here.
        DisksSummaryView dsv = (DisksSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if (dsv != null) {
            try {
                // The filter is passed even when null, so the view decides what to list for a
                // missing context.
                dsv.populateData(contextFilter);

            } catch (ConfigMgmtException cex) {
                // A data failure is logged and shown as an alert on this page instead of
                // propagating, so the page still renders without the data.
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    // Handle action events.
    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Summary pages need no identifier, so the forward carries no page-session state.
        ViewBean nextView = this.getViewBean(ArraysSummaryViewBean.class);
        nextView.forwardTo(getRequestContext());
    }

    public void handleBackToArrayDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean nextView = this.getViewBean(ArrayDetailsViewBean.class);
        ContextFilter contextFilter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        // The details page reads the array to show from its "CurArray" page-session attribute,
        // which is set from the filter's ARRAY_ARRAYID.
        String arrayid = (String) contextFilter.getValue("ARRAY_ARRAYID");
        nextView.setPageSessionAttribute("CurArray", arrayid);
        nextView.forwardTo(getRequestContext());
    }

    public void handleBackToTraySummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean nextView = this.getViewBean(TraysSummaryViewBean.class);
        nextView.forwardTo(getRequestContext());
    }

    public void handleBackToTrayDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean nextView = this.getViewBean(TrayDetailsViewBean.class);
        ContextFilter contextFilter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        // Both the tray id and the id of the array holding it are read from the filter before
        // forwarding.
        String trayid = (String) contextFilter.getValue("TRAY_TRAYID");
        String arrayid = (String) contextFilter.getValue("TRAY_ARRAYID");
        nextView.setPageSessionAttribute("CurTray", trayid);
        nextView.setPageSessionAttribute(trayid, arrayid);
        nextView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskSummaryHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean nextView = this.getViewBean(VDisksSummaryViewBean.class);
        nextView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskDetailsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean nextView = this.getViewBean(VDiskDetailsViewBean.class);
        ContextFilter contextFilter = (ContextFilter) getPageSessionAttribute("ContextFilter");
        // VDISK_KEY is copied into a new ArrayList, so the details page gets its own list and not
        // the collection held by the filter.
        Collection VDiskKey = (Collection) contextFilter.getValue("VDISK_KEY");
        nextView.setPageSessionAttribute("CurVDisk", new ArrayList(VDiskKey));
        nextView.forwardTo(getRequestContext());
    }

    //---------private helper methods-----------

    /**
     * Create the pageTitle model.
     */
    private CCPageTitleModel createPageTitleModel() {
        // The title model is built from an XML page-title definition that the file name marks as
        // having no actions; its components become the children that ReportsPageTitleUtil
        // registers.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
                     "/jsp/reports/PageTitlePhysical-0Actions.xml");
        return model;
    }
}
