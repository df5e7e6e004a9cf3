/*
 * Builds and drives the virtual disks summary report page, either system-wide or limited to one
 * pool, volume, array or tray, as chosen by the "ContextFilter" page-session attribute. The
 * constructor builds the page title model before `registerChildren` runs. Each child is then made
 * by name in `createChild` when the framework asks for it. `beginDisplay` reads the filter to set
 * the title, breadcrumbs, tab and help link, then asks the container view to load its rows and
 * turns data errors into an alert. The href handlers forward back to the matching summary or
 * details page, copying identifiers from the filter into the target page's session attributes.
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

/**
 * Page bean whose display, child creation and breadcrumb navigation all branch on the same
 * ContextFilter read from the page session.
 */
public class VDisksSummaryViewBean extends SEViewBeanBase {

    /**
     * Page name handed to the base class constructor together with the JSP path and the tab.
     */
    private static final String PAGE_NAME = "VDisksSummary";

    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/VDisksSummary.jsp";

    // Tab used for a Page Level Content Tabs
    private static final int TAB_NAME = 14;

    /**
     * Name of the table container child. `createChild` picks its table layout from the filter
     * type, and `beginDisplay` fills it with data.
     */
    private static final String CHILD_CONTAINER_VIEW = "VDisksSummaryView";

    /**
     * Hidden fields whose values are localized prompt strings, set when `createChild` builds them.
     */
    private static final String CHILD_DBCLICKPROMPT      = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";

    /**
     * Breadcrumb links back to the summary and details pages
     */
    private static final String CHILD_BACKTOPOOLSUMMARY_HREF     = "BackToPoolSummaryHref";
    private static final String CHILD_BACKTOPOOLDETAILS_HREF     = "BackToPoolDetailsHref";
    private static final String CHILD_BACKTOVOLUMESUMMARY_HREF   = "BackToVolumeSummaryHref";
    private static final String CHILD_BACKTOVOLUMEDETAILS_HREF   = "BackToVolumeDetailsHref";
    private static final String CHILD_BACKTOARRAYSUMMARY_HREF    = "BackToArraySummaryHref";
    private static final String CHILD_BACKTOARRAYDETAILS_HREF    = "BackToArrayDetailsHref";
    private static final String CHILD_BACKTOTRAYSUMMARY_HREF     = "BackToTraySummaryHref";
    private static final String CHILD_BACKTOTRAYDETAILS_HREF     = "BackToTrayDetailsHref";

    /**
     * Per-instance title model built by the constructor. Children registered or created later
     * read this field.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
    * Constructor that passes the page name, default url and tab to the base class
    */
    public VDisksSummaryViewBean() {
        // The base class receives the page name, display URL and default tab before any child is
        // registered.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor(this);
        // Must run before `registerChildren`, because the page title utility registers its
        // sub-components against this model; a null model at that point would reach the utility
        // unchecked.
        pageTitleModel = createPageTitleModel();
        registerChildren();
        Trace.verbose(this,"VDisksSummaryViewBean","LEAVING CONSTRUCTOR");
    }

    /**
     * Register the children
     * All the children for the jsp like CCPageTile CCPropertySheet
     * etc have to be registered
     */
    protected void registerChildren() {
        // Base class children are registered first, and `createChild` also defers to the base
        // class first for any name it supports.
        super.registerChildren();
        // Each ternary loads the class on first use and keeps it in a static field, so later
        // registrations and later page instances reuse the same `Class` object.
        registerChild(CHILD_CONTAINER_VIEW, 
                      (vDisksSummaryViewClass == null) ?
                      (vDisksSummaryViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView")) :
                      vDisksSummaryViewClass);
        // The eight breadcrumb hrefs share the single cached `CCHref` class; only the first of
        // them loads it.
        registerChild(CHILD_BACKTOPOOLSUMMARY_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOPOOLDETAILS_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOVOLUMESUMMARY_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOVOLUMEDETAILS_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOTRAYSUMMARY_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        registerChild(CHILD_BACKTOTRAYDETAILS_HREF, 
                      (ccHrefClass == null) ?
                      (ccHrefClass = classForName("com.sun.web.ui.view.html.CCHref")) :
                      ccHrefClass);
        // Both prompt fields share the cached hidden field class.
        registerChild(CHILD_DBCLICKPROMPT, 
                      (ccHiddenFieldClass == null) ?
                      (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
                      ccHiddenFieldClass);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, 
                      (ccHiddenFieldClass == null) ?
                      (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
                      ccHiddenFieldClass);
        // Registers the page title sub-components against this page's model; createChild builds
        // them through the same utility.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
    * Create Child View Bean.
    * @param name Child name
    * @return Child view bean instance
    */
    protected View createChild(String name) {

        // Called by the framework for each child name the first time it is needed, including the
        // names registered in `registerChildren`.
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);
        // Base class children take priority, so a name supported there never reaches the branches
        // below.
        if (super.isChildSupported(name)) {
           return super.createChild(name);
        }

        // Create a child if it is the container view
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            ContextFilter ctxFilter = 
                    (ContextFilter)getPageSessionAttribute("ContextFilter");
            VDisksSummaryView child = null;
            // With no filter, or a filter of type 0, the table uses its default layout. Any other
            // type uses the layout without a quick filter; for example, a filter of type 3 selects
            // VDisksSummaryTableNoQuickFilter.xml.
            if (ctxFilter == null || ctxFilter.getType() == 0) {
                child = new VDisksSummaryView(this, name);
            } else {
                child = new VDisksSummaryView(this, name, "/jsp/reports/VDisksSummaryTableNoQuickFilter.xml");
            }
                
            return child;
        // Create the Page Title Sub-Components
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page title sub-components are created through the same utility and model used to
            // register them.
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        // Bread Crumb ...
        } else if (name.equals("BreadCrumb")) {
            // The breadcrumb starts with an empty model; `beginDisplay` adds its entries for the
            // scoped filter types.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else if (name.equals(CHILD_BACKTOPOOLSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOPOOLDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOVOLUMESUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOVOLUMEDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOARRAYSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOARRAYDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOTRAYSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOTRAYDETAILS_HREF)) {
            // All eight back links are plain hrefs with no initial value. A click reaches the
            // matching `handle...Request` method below.
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Field value is the localized prompt text looked up by key when the child is created.
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.vdisks.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.vdisks.action.dbclickpromptmulti"));
        }
        else {
            // Any name not matched above is rejected, so each new child must be handled here as
            // well as registered.
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    /**
    * Called whenever the page is refreshed ..in this case when ever the jsp is loaded
    * this method is called
    * @param event the display event
    */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
	// The base class display runs first; the context-specific title and links are set after it.
	super.beginDisplay(event);
        Trace.methodBegin(this ,"beginDisplay");
        // The first `getChild` call builds the breadcrumb through `createChild`.
        CCBreadCrumbs bread = (CCBreadCrumbs)getChild("BreadCrumb");
        CCBreadCrumbsModel model = (CCBreadCrumbsModel)bread.getModel();

        ContextFilter ctxFilter = 
            (ContextFilter)getPageSessionAttribute("ContextFilter");
        // Only filter types 3, 5, 7 and 8 change the title, breadcrumbs and tab. Other types only
        // log. With no filter, only the system-wide help link is set.
        if (ctxFilter != null) {
            switch (ctxFilter.getType()) {
                case 3:
                    // Title text comes from the pool name held in the filter; the next calls add
                    // two links back and then a plain label for this page.
                    setPageTitle("se6920ui.bui.storagepool.details.subreport.vdisks.pageTitle", (String)ctxFilter.getValue("POOL_NAME"));
                    addBreadcrumb(CHILD_BACKTOPOOLSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.storagePoolsSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOPOOLDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.storagepool.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.storagepool.details.subreport.vdisks.breadcrumb");
                    // Replaces the default tab 14 chosen in the constructor.
                    setSelectedTab(13);
                    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.pools.storage_pool_subreport.virtual_disks_summary");
                    break;
                case 5:
                    // Same sequence as the pool case, using the volume name, volume links, tab 15
                    // and the volume help topic.
                    setPageTitle("se6920ui.bui.volume.details.subreport.vdisks.pageTitle", (String)ctxFilter.getValue("VOLUME_NAME"));
                    addBreadcrumb(CHILD_BACKTOVOLUMESUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.volumesSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOVOLUMEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.volume.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.volume.details.subreport.vdisks.breadcrumb");
                    setSelectedTab(15);
                    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.volumes.volume_subreport.virtual_disk_summary");
                    break;
                case 7:
                    // Uses the array id from the filter as the title value, with array links and
                    // tab 16.
                    setPageTitle("se6920ui.bui.array.details.subreport.vdisks.pageTitle", (String)ctxFilter.getValue("ARRAY_ARRAYID"));
                    addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.arrays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.array.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.array.details.subreport.vdisks.breadcrumb");
                    setSelectedTab(16);
                    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.arrays.array_subreport.virtual_disks_summary");
                    break;
                case 8:
                    // Uses the tray id as the title value, with tray links and tab 17.
                    setPageTitle("se6920ui.bui.tray.details.subreport.vdisks.pageTitle", (String)ctxFilter.getValue("TRAY_TRAYID"));
                    addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.trays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.tray.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.tray.details.subreport.vdisks.breadcrumb");
                    setSelectedTab(17);
                    setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.trays.tray_subreport.virtual_disks_summary");
                    break;
                default:
                    // No help link is set here, unlike the branch for a missing filter.
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
                    break;
            }
        } else {
            setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.virtual_disks.virtual_disks_summary");
        }

        // `getChild` builds the container through `createChild`, so the table layout chosen there
        // matches the same filter read here.
        VDisksSummaryView summaryView = (VDisksSummaryView)getChild(CHILD_CONTAINER_VIEW);
        if (summaryView != null) {
            try {
            // populate table with virtual disks for the current context
                summaryView.initDomainQuickFilterMenu();
                // The filter is passed through unchanged; it is null for the system-wide report.
                summaryView.populateData(ctxFilter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", iex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    /**
     * JATO calls `handle<ChildName>Request` when the href child of that name is clicked; this one
     * forwards to the pool summary with no extra state.
     */
    public void handleBackToPoolSummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (storagePoolsSummaryViewBeanClass == null) ?
                (storagePoolsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) :
                 storagePoolsSummaryViewBeanClass);
        returnView.forwardTo(getRequestContext());
    }

    /**
     * Forwards to the pool details page and tells it which pool to show.
     */
    public void handleBackToPoolDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (storagePoolDetailsViewBeanClass == null) ?
                (storagePoolDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsViewBean")) :
                 storagePoolDetailsViewBeanClass);

        // Expects a filter in the page session; `beginDisplay` adds this link only for a filter of
        // type 3.
        ContextFilter ctxFilter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // POOL_KEY holds a collection; a new `ArrayList` copy of it becomes the target page's
        // "CurPool" attribute.
        Collection poolRow = (Collection)ctxFilter.getValue("POOL_KEY");
        returnView.setPageSessionAttribute("CurPool",
            new ArrayList<Object>(poolRow));
        returnView.forwardTo(getRequestContext());
    }

    /**
     * Forwards to the volumes summary with no extra state.
     */
    public void handleBackToVolumeSummaryHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (volumesSummaryViewBeanClass == null) ?
                (volumesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) :
                 volumesSummaryViewBeanClass);
        returnView.forwardTo(getRequestContext());
    }

    public void handleBackToVolumeDetailsHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (volumeDetailsViewBeanClass == null) ?
                (volumeDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) :
                 volumeDetailsViewBeanClass);
        ContextFilter ctxFilter = 
            (ContextFilter)getPageSessionAttribute("ContextFilter");
        // The VOLUME_KEY collection is copied into a list and set as "CurVolume" on the target
        // page.
        Collection volRow = (Collection)ctxFilter.getValue("VOLUME_KEY");
        returnView.setPageSessionAttribute(
            "CurVolume",
            new ArrayList<Object>(volRow));
        returnView.forwardTo(getRequestContext());
    }

    /**
     * Forwards to the arrays summary with no extra state.
     */
    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (arraysSummaryViewBeanClass == null) ?
                (arraysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) :
                 arraysSummaryViewBeanClass);
        returnView.forwardTo(getRequestContext());
    }

    public void handleBackToArrayDetailsHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (arrayDetailsViewBeanClass == null) ?
                (arrayDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) :
                 arrayDetailsViewBeanClass);
        ContextFilter ctxFilter = 
            (ContextFilter)getPageSessionAttribute("ContextFilter");
        // The array id string from the filter becomes "CurArray" on the array details page.
        String arrayId = (String)ctxFilter.getValue("ARRAY_ARRAYID");
        returnView.setPageSessionAttribute(
            "CurArray",
            arrayId);
        returnView.forwardTo(getRequestContext());
    }

    /**
     * Forwards to the trays summary with no extra state.
     */
    public void handleBackToTraySummaryHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (traysSummaryViewBeanClass == null) ?
                (traysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) :
                 traysSummaryViewBeanClass);
        returnView.forwardTo(getRequestContext());
    }

    public void handleBackToTrayDetailsHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        ViewBean returnView = 
            getViewBean(
                (trayDetailsViewBeanClass == null) ?
                (trayDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TrayDetailsViewBean")) :
                 trayDetailsViewBeanClass);
        ContextFilter ctxFilter = 
            (ContextFilter)getPageSessionAttribute("ContextFilter");
        // Both the tray id and its array id are read from the filter before the target page's
        // attributes are set.
        String trayId = (String)ctxFilter.getValue("TRAY_TRAYID");
        String arrayId = (String)ctxFilter.getValue("TRAY_ARRAYID");
        returnView.setPageSessionAttribute(
            "CurTray",
            trayId);
        returnView.setPageSessionAttribute(trayId, arrayId);
        returnView.forwardTo(getRequestContext());
    }

    private CCPageTitleModel createPageTitleModel() {
        // The title model is built from the page title XML, and its page view menu value is set to
        // this report's entry.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleLogical-0Actions.xml");
        model.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewVDisksSummary");
        return model;
    }

    /**
     * Turns the checked `ClassNotFoundException` into a `NoClassDefFoundError`, so it can be
     * called inside the ternaries above without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Static class caches, null until the first ternary that needs one fills it in.
     */
    static Class vDisksSummaryViewClass;
    static Class ccHrefClass;
    static Class ccHiddenFieldClass;
    static Class storagePoolsSummaryViewBeanClass;
    static Class storagePoolDetailsViewBeanClass;
    static Class volumesSummaryViewBeanClass;
    static Class volumeDetailsViewBeanClass;
    static Class arraysSummaryViewBeanClass;
    static Class arrayDetailsViewBeanClass;
    static Class traysSummaryViewBeanClass;
    static Class trayDetailsViewBeanClass;
}
