/*
 * Shows the disk summary page, either on its own or as a sub-report of one array, tray or virtual
 * disk. beginDisplay reads the ContextFilter kept in page session, and its type picks the page
 * title, the breadcrumb trail, the selected tab and the help link. The same filter is then passed
 * to DisksSummaryView so the table lists only disks in that context. Six back-link handlers
 * forward to summary or detail pages. Before forwarding, the detail handlers copy an identifier
 * from the filter into the target page's session. Children are built on demand by name, and any
 * unknown name is rejected with an exception.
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

public class DisksSummaryViewBean extends SEViewBeanBase {
    
    //--------------------------------------------------------------------------
    // Private constants
    //--------------------------------------------------------------------------
    private static final String PAGE_NAME = "DisksSummary";
    /**
     * JSP that renders this page; it must lay out children under the names registered below.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/DisksSummary.jsp";
    
    // Selected local tab for disk reports
    private static final int TAB_NAME = 18;

    //--------------------------------------------------------------------------
    // Child Keys
    //--------------------------------------------------------------------------
    private static final String CHILD_CONTAINER_VIEW = "DisksSummaryView";
    /**
     * Each back-link name below must match a handle<Name>Request method further down, because JATO
     * dispatches link requests to the handler named after the child.
     */
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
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

    //--------------------------------------------------------------------------
    // Private instance variables
    //--------------------------------------------------------------------------
    private CCPageTitleModel pageTitleModel =  null;

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    public DisksSummaryViewBean() {
        // Tab 18 is the initial selection; beginDisplay changes it to 16, 17 or 14 when the filter
        // gives an array, tray or virtual disk context.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The title model is created before registerChildren, because
        // ReportsPageTitleUtil.registerChildren needs it.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }
    //--------------------------------------------------------------------------
    // registerChildren()
    //--------------------------------------------------------------------------
    protected void registerChildren() {
        // Base-class children are registered first and are also checked first in createChild.
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, DisksSummaryView.class);
        registerChild(CHILD_BREADCRUMB,  CCBreadCrumbs.class);
        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF, CCHref.class);
        registerChild(CHILD_BACKTOTRAYSUMMARY_HREF,  CCHref.class);
        registerChild(CHILD_BACKTOTRAYDETAILS_HREF,  CCHref.class);
        registerChild(CHILD_BACKTOVDISKSUMMARY_HREF,  CCHref.class);
        registerChild(CHILD_BACKTOVDISKDETAILS_HREF,  CCHref.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        // Base-class names are tested first, so a name the base supports never reaches the
        // branches below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            // Create the child and return it
            return new DisksSummaryView(this, name);
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
                    name)) {
            // Page-title children are built against the shared title model created in the
            // constructor.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel,
                    name);
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model; beginDisplay adds the entries that match
            // the current context.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this,  model, name);
            return child;
        } else if (name.equals(CHILD_BACKTOARRAYSUMMARY_HREF) ||
                name.equals(CHILD_BACKTOARRAYDETAILS_HREF) ||
                name.equals(CHILD_BACKTOTRAYDETAILS_HREF) ||
                name.equals(CHILD_BACKTOTRAYSUMMARY_HREF) ||
                name.equals(CHILD_BACKTOVDISKDETAILS_HREF) ||
                name.equals(CHILD_BACKTOVDISKSUMMARY_HREF)) {
            // All six back links are plain links; the request handler that runs is chosen by the
            // child's name, not by anything set here.
            return new CCHref(this, name, null);
        } else {
    	    // Unknown names fail at once rather than yielding a null child.
    	    throw new IllegalArgumentException("Invalid child name [" +
				name + "]");
        }
    }

    //--------------------------------------------------------------------------
    // beginDisplay(DisplayEvent)
    //--------------------------------------------------------------------------
    public void beginDisplay(DisplayEvent event)
		throws ModelControlException {
        // The base class's display setup runs first, before this page sets its title, breadcrumbs,
        // tab and help link.
        super.beginDisplay(event);
        Trace.methodBegin(this,"beginDisplay");
        CCBreadCrumbs bread = (CCBreadCrumbs)getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel model =
            (CCBreadCrumbsModel) bread.getModel();
        // The filter is stored in page session by the page that opened this report; a null value
        // means the report covers all disks.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
                "ContextFilter");
        if (filter != null) {
            // Only types 7, 8 and 4 change the title, trail, tab and help link; any other type
            // only logs, keeping tab 18 and setting no help link, though its filter still limits
            // the rows.
            switch (filter.getType()) {
            case 7: // array context
                // The title key takes the array id from the filter as its parameter.
                setPageTitle(
                    "se6920ui.bui.array.details.subreport.disks." +
                    "pageTitle",(String)filter.getValue(
                        "ARRAY_ARRAYID"));
                // The trail reads array summary, array details, then this page's own label, which
                // has no link.
                addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.bui.arrays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF,
                    "se6920ui.backToDetails",
                    "se6920ui.bui.array.details.breadcrumb");
                addBreadcrumb(
                    "se6920ui.bui.array.details.subreport.disks." +
                            "breadcrumb");
                // Change tab selection to Arrays.
                setSelectedTab(16);
                setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.arrays.array_subreport.disks_summary");
                break;
            case 8: // tray context
                // The tray title shows only the tray id, while the back link to tray details also
                // needs the array id, read later in handleBackToTrayDetailsHrefRequest.
                setPageTitle(
                    "se6920ui.bui.tray.details.subreport.disks." +
                    "pageTitle",(String)filter.getValue( 
                        "TRAY_TRAYID"));
                addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.bui.trays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF,
                    "se6920ui.backToDetails",
                    "se6920ui.bui.tray.details.breadcrumb");
                addBreadcrumb(
                    "se6920ui.bui.tray.details.subreport.disks." +
                            "breadcrumb");
                // Change tab selection to Trays.
                setSelectedTab(17);
                setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.trays.tray_subreport.disks_summary");
                break;
            case 4: // virtual disk context
                // The virtual disk title uses its display name, while the back link uses the
                // collection stored under VDISK_KEY.
                setPageTitle(
                    "se6920ui.bui.vdisk.details.subreport.disks." +
                    "pageTitle",(String)filter.getValue( 
                        "VDISK_NAME"));
                addBreadcrumb(CHILD_BACKTOVDISKSUMMARY_HREF,
                    "se6920ui.backToSummary",
                    "se6920ui.bui.vdisks.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOVDISKDETAILS_HREF,
                    "se6920ui.backToDetails",
                    "se6920ui.bui.vdisks.details.breadcrumb");
                addBreadcrumb(
                    "se6920ui.bui.vdisk.details.subreport.disks." +
                            "breadcrumb");
                // Change tab selection to Virtual Disks.
                setSelectedTab(14);
                setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.virtual_disks.virtual_disk_subreport.disks_summary");
                break;
            default:
                Trace.verbose(this, "beginDisplay", 
                    "Summary for SYSTEM context");
                break;
            }
        }
        else { // generic summary.
            // A null filter gives no title or breadcrumb changes and keeps the default tab; only
            // the help link is set.
            setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.disks.disks_summary");
        }
        DisksSummaryView view =
            (DisksSummaryView)getChild(CHILD_CONTAINER_VIEW);
        // Data loading is skipped and only logged if the container view could not be obtained.
        if (view != null) {
            try {
                // The filter is passed through even for unhandled types, so the model narrows the
                // rows as the filter dictates.
                view.populateData(filter); // throws
            } catch (ConfigMgmtException cex) {
                // A fetch failure is logged and shown as a page alert instead of propagating, so
                // the page still renders, with an empty table because the model was cleared before
                // the fetch.
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", 
                    cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    //--------------------------------------------------------------------------
    // Handle Array Summary Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToArraySummaryHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        // The summary pages take no page-session data and list every array, tray or virtual disk.
        ViewBean targetView = getViewBean(
                ArraysSummaryViewBean.class);
        // Do not setPageSession info.
        targetView.forwardTo(getRequestContext());
    }
    
    //--------------------------------------------------------------------------
    // Handle Array Details Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToArrayDetailsHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        // push the selected Array into the session for the details page
        // to latch on to
        ViewBean targetView = getViewBean(
                ArrayDetailsViewBean.class);
        
        // This handler expects an array-context filter holding ARRAY_ARRAYID; that link is only
        // added to the trail for filter type 7.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
                "ContextFilter");
        String t4Name = (String)filter.getValue(
                "ARRAY_ARRAYID");
        // The details page reads the selected array from "CurArray" in its own page session.
        targetView.setPageSessionAttribute(
                "CurArray", t4Name);
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Handle Tray Summary Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToTraySummaryHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = getViewBean(
                TraysSummaryViewBean.class);
        // Do not setPageSession info.
        targetView.forwardTo(getRequestContext());
    }
    
    //--------------------------------------------------------------------------
    // Handle Tray Details Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToTrayDetailsHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        // push the selected Tray into the session for the details page
        // to latch on to
        ViewBean targetView = getViewBean(
                TrayDetailsViewBean.class);
        
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
                "ContextFilter");
        // Both ids come from the tray-context filter; this link only appears for filter type 8.
        String arrayId = (String)filter.getValue(
                "TRAY_ARRAYID");
        String trayId = (String)filter.getValue(
                "TRAY_TRAYID");
        // "CurTray" names the selected tray, and the tray id is then used as a key whose value is
        // the owning array id. For tray "2" in array "A1" this stores CurTray="2" and "2"="A1".
        targetView.setPageSessionAttribute(
                "CurTray", trayId);

        targetView.setPageSessionAttribute(
                trayId, arrayId);
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Handle vDisk Summary Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToVDiskSummaryHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        // Like the other summary links, the virtual disk summary is opened without carrying the
        // filter.
        ViewBean targetView = getViewBean(
                VDisksSummaryViewBean.class);
        // Do not setPageSession info.
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Handle vDisk Details Back Href page
    //--------------------------------------------------------------------------
    public void handleBackToVDiskDetailsHrefRequest(
                RequestInvocationEvent event)
        throws ServletException, IOException {
        // push the selected vDisk into the session for the details page
        // to latch on to
        ViewBean targetView = getViewBean(
                VDiskDetailsViewBean.class);
        
        ContextFilter filter = (ContextFilter)getPageSessionAttribute(
                "ContextFilter");
        // VDISK_KEY holds a collection identifying the virtual disk; it is copied into a new
        // ArrayList before being stored for the details page.
        Collection key = (Collection)filter.getValue(
                "VDISK_KEY");
        targetView.setPageSessionAttribute(
                "CurVDisk",
                new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    //--------------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------------
    private CCPageTitleModel createPageTitleModel() {
        // The page title uses the physical-report title layout, which defines no action buttons.
        CCPageTitleModel model =
            ReportsPageTitleUtil.createModel("/jsp/reports/PageTitlePhysical-0Actions.xml");
        return model;
    }
}
