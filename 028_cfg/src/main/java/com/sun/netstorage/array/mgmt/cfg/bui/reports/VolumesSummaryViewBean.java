/*
 * Backs the volumes summary report page, which can be shown for the whole system or as a
 * sub-report scoped by a ContextFilter kept in the page session under "ContextFilter". The
 * constructor builds the page title model and then registers every child, and createChild later
 * builds each child on demand, choosing the table layout of the VolumesSummaryView container from
 * that filter. beginDisplay reads the same filter to set the title, breadcrumb trail, selected tab
 * and help link, then fills the table and turns data errors into an error alert. Each back-link
 * handler forwards to a summary or details page, and the details handlers first copy identifiers
 * from the filter into the target page's session attributes. Class objects used for registration
 * and forwarding are resolved by name through loadClass and cached in static fields shared by all
 * instances.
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
 * View bean for the volumes summary report. The page name, JSP URL and tab number given to the
 * base class are fixed, while beginDisplay may change the title, trail and tab on each request
 * from the session filter.
 */
public class VolumesSummaryViewBean extends SEViewBeanBase {

    // pagename for this page
    private static final String PAGE_NAME = "VolumesSummary";

    // page relative URL
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/VolumesSummary.jsp";

    /**
     * Tab number handed to the base constructor. beginDisplay selects a different tab number for
     * each filter type it handles, so this value stays in effect only for unscoped and unhandled
     * contexts.
     */
    private static final int TAB_NAME = 10;

    // child name constants

    private static final String CHILD_CONTAINER_VIEW =
        "VolumesSummaryView";

    /**
     * Hidden field names. createChild fills each field with the resource string of the matching
     * volumeSummary action key, so the rendered page carries these prompt texts.
     */
    private static final String CHILD_DBCLICKPROMPT =
        "DBClickPrompt";

    /**
     * The identifier and the string value of this constant are spelled differently. Registration
     * and lookup both go by the string DBClickPromptMulti, so only the string has to match the
     * page.
     */
    private static final String CHILD_DBCLICKPROMPTMUTLI =
        "DBClickPromptMulti";

    private static final String CHILD_SBCLICKPROMPT =
        "SBClickPrompt";

    private static final String CHILD_SBCLICKPROMPTMUTLI =
        "SBClickPromptMulti";

    private static final String CHILD_MBCLICKPROMPTERROR =
        "MBClickPromptError";

    /**
     * Back-link child names, with one summary link and one details link for each of the seven
     * scopes that beginDisplay handles. Each name also fixes its request handler; for example,
     * BackToDomainSummaryHref is served by handleBackToDomainSummaryHrefRequest.
     */
    private static final String CHILD_BACKTODOMAINSUMMARY_HREF =
        "BackToDomainSummaryHref";

    private static final String CHILD_BACKTODOMAINDETAILS_HREF =
        "BackToDomainDetailsHref";

    private static final String CHILD_BACKTOPROFILESUMMARY_HREF =
        "BackToProfileSummaryHref";

    private static final String CHILD_BACKTOPROFILEDETAILS_HREF =
        "BackToProfileDetailsHref";

    private static final String CHILD_BACKTOPOOLSUMMARY_HREF =
        "BackToPoolSummaryHref";

    private static final String CHILD_BACKTOPOOLDETAILS_HREF =
        "BackToPoolDetailsHref";

    private static final String CHILD_BACKTOVDISKSUMMARY_HREF =
        "BackToVDiskSummaryHref";

    private static final String CHILD_BACKTOVDISKDETAILS_HREF =
        "BackToVDiskDetailsHref";

    private static final String CHILD_BACKTOARRAYSUMMARY_HREF =
        "BackToArraySummaryHref";

    private static final String CHILD_BACKTOARRAYDETAILS_HREF =
        "BackToArrayDetailsHref";

    private static final String CHILD_BACKTOTRAYSUMMARY_HREF =
        "BackToTraySummaryHref";

    private static final String CHILD_BACKTOTRAYDETAILS_HREF =
        "BackToTrayDetailsHref";

    private static final String CHILD_BACKTODISKSUMMARY_HREF =
        "BackToDiskSummaryHref";

    private static final String CHILD_BACKTODISKDETAILS_HREF =
        "BackToDiskDetailsHref";


    /**
     * The title model of this page instance. Each constructor call builds it, and child creation
     * reads this instance's model.
     */
    private CCPageTitleModel pageTitleModel = null;


    // Class member: View class name, used by redirection
    static Class volumesSummaryViewClass;
    /**
     * One cached Class serves all fourteen href registrations. At most the first of them calls
     * loadClass, and later instances reuse the static value.
     */
    static Class ccHrefClass;
    /**
     * Shared by the five hidden-field registrations in the same way as ccHrefClass.
     */
    static Class ccHiddenFieldClass;
    /**
     * Target page classes for the back-link handlers. Each one is filled on its handler's first
     * use and then reused by every instance.
     */
    static Class svsdSummaryViewBeanClass;
    static Class svsdDetailsViewBeanClass;
    static Class profilesSummaryViewBeanClass;
    static Class profileDetailsViewBeanClass;
    static Class storagePoolsSummaryViewBeanClass;
    static Class storagePoolDetailsViewBeanClass;
    static Class vDisksSummaryViewBeanClass;
    static Class vDiskDetailsViewBeanClass;
    static Class arraysSummaryViewBeanClass;
    static Class arrayDetailsViewBeanClass;
    static Class traysSummaryViewBeanClass;
    static Class trayDetailsViewBeanClass;
    static Class disksSummaryViewBeanClass;
    static Class diskDetailsViewBeanClass;

    
    // Default constructor
    public VolumesSummaryViewBean() {

        // The base class receives the fixed page name, JSP URL and tab number before this page
        // builds its title model or registers any child.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor(this);

        // The page title model has to exist before registerChildren runs, because the page
        // title children are registered against it at the end of that method.
        pageTitleModel = createPageTitleModel();
        registerChildren();

    }

    // -----------------------------------------------------------------------
    // Register children
    // -----------------------------------------------------------------------

    protected void registerChildren() {
        // Base-class children are registered first. createChild mirrors this order by asking the
        // base class before it checks its own names.
        super.registerChildren();
        // The container class is looked up by name and cached in the static field on first use.
        // Later registrations, from this or any other instance, reuse the cached value without
        // another lookup.
        registerChild(CHILD_CONTAINER_VIEW,
            (volumesSummaryViewClass == null ?
             (volumesSummaryViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryView")) :
             volumesSummaryViewClass));

        //Register BCH
        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTOPROFILESUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTOPROFILEDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTOPOOLSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTOPOOLDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTOVDISKSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTOVDISKDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTOTRAYSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTOTRAYDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        registerChild(CHILD_BACKTODISKSUMMARY_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));
        registerChild(CHILD_BACKTODISKDETAILS_HREF,
            (ccHrefClass == null ?
             (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
             ccHrefClass));

        // DBClick detail page related hidden fields
        registerChild(CHILD_DBCLICKPROMPT,
            (ccHiddenFieldClass == null ?
             (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
             ccHiddenFieldClass));

        registerChild(CHILD_DBCLICKPROMPTMUTLI,
            (ccHiddenFieldClass == null ?
             (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
             ccHiddenFieldClass));

        registerChild(CHILD_SBCLICKPROMPT,
            (ccHiddenFieldClass == null ?
             (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
             ccHiddenFieldClass));

        registerChild(CHILD_SBCLICKPROMPTMUTLI,
            (ccHiddenFieldClass == null ?
             (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
             ccHiddenFieldClass));

        registerChild(CHILD_MBCLICKPROMPTERROR,
            (ccHiddenFieldClass == null ?
             (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) :
             ccHiddenFieldClass));

        // Page title children are registered last, against the model the constructor stored in
        // pageTitleModel.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    // -----------------------------------------------------------------------
    // Create child views
    // -----------------------------------------------------------------------

    protected View createChild(String name) {

        // Trace enter create child
        Trace.verbose(this, "createChild", "Entered CreateChild :" + name);

        View child = null;

        // first check the super.child list
        if (super.isChildSupported(name)) {
            // Base-class children take precedence, so a name the base class supports never reaches
            // the branches below.
            child = super.createChild(name);
            return child;
        }


        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // The filter is read afresh from the page session each time the container is created.
            // A null result means the page was opened without a scope.
            ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
            child = null;
            // filter type 0 is the system context
            if (filter == null ||
                filter.getType() == 0) {
                // An unscoped or system-context report uses the container's default table layout.
                child = new VolumesSummaryView(this, name);
            } else {
                // A scoped report whose filter carries VDISK_KEY, ARRAY_ARRAYID, TRAY_TRAYID or
                // DISK_DISKID gets the AddInfo table. For example, a filter holding ARRAY_ARRAYID
                // takes this branch, while a filter holding only DOMAIN_NAME and DOMAIN_KEY falls
                // to the NoQuickFilter table.
                if (filter != null &&
                    (filter.getValue("VDISK_KEY") != null ||
                     filter.getValue("ARRAY_ARRAYID") != null ||
                     filter.getValue("TRAY_TRAYID") != null ||
                     filter.getValue("DISK_DISKID") != null)) {
                    child = new VolumesSummaryView(this, name, "/jsp/reports/VolumesSummaryTableAddInfo.xml");
                } else {
                    child = new VolumesSummaryView(this, name, "/jsp/reports/VolumesSummaryTableNoQuickFilter.xml");
                }
            }
            return child;
        } else
        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page title children are resolved through this instance's title model.
            child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
            return child;
        } else
        if (name.equals("BreadCrumb")) {
            // The breadcrumb model starts from an empty string. beginDisplay fetches this child
            // and its model each time the page is shown, before it adds the crumbs for the current
            // scope.
            CCBreadCrumbsModel model =
                new CCBreadCrumbsModel("");
            child =
               new CCBreadCrumbs(this, model, name);
            return child;

        } else if (name.equals(CHILD_BACKTODOMAINSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTODOMAINDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOPROFILESUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOPROFILEDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOPOOLSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOPOOLDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOVDISKSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOVDISKDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOARRAYSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOARRAYDETAILS_HREF) ||
                   name.equals(CHILD_BACKTOTRAYSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTOTRAYDETAILS_HREF) ||
                   name.equals(CHILD_BACKTODISKSUMMARY_HREF) ||
                   name.equals(CHILD_BACKTODISKDETAILS_HREF)) {
            // All fourteen back links are built the same way, with no initial value. What each
            // link does is decided by the handler method named after it.
            child = new CCHref(this, name, null);
            return child;
        } else
        if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Each prompt field's value is the resource string for its key, looked up at the
            // moment the child is created.
            return new CCHiddenField(
                this, name,
                UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.dbclickprompt"));
        } else
        if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(
                this, name,
                UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.dbclickpromptmulti"));
        } else
        if (name.equals(CHILD_SBCLICKPROMPT)) {
            return new CCHiddenField(
                this, name,
                UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.sbclickprompt"));
        } else
        if (name.equals(CHILD_SBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(
                this, name,
                UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.sbclickpromptmulti"));
        } else
        if (name.equals(CHILD_MBCLICKPROMPTERROR)) {
            return new CCHiddenField(
                this, name,
                UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.mbclickprompterror"));
        }
        // Should never happen
        else {
            // Any name not matched above fails with an exception instead of returning a null
            // child.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }


    // -----------------------------------------------------------------------
    // Begin display, make initial query
    // -----------------------------------------------------------------------

    /**
     *  Overrides beginDisplay method in <code>SEViewBeanBase</code>
     *
     *  Overrides beginDisplay method with additional page specific titling
     * with help link and breadcrumb display name
     *
     *  @param event <code>DisplayEvent</code> display event fired
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        // The base class's display setup runs before this page sets its own title, trail, tab or
        // help link.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        // Set up breadcrumb
        CCBreadCrumbs bread = (CCBreadCrumbs)getChild("BreadCrumb");
        CCBreadCrumbsModel model = bread.getModel();

        // This is the same session filter that chose the table layout in createChild. Its type
        // selects which scope's title and trail are shown.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        if (filter != null) {
            // Each handled type follows one pattern: a title key filled with a name or id from the
            // filter, a summary link, a details link, a final plain crumb, a tab number and the
            // shared help page. Types 1 to 4 and 7 to 9 are handled, and every other type lands in
            // default.
            switch (filter.getType()) {
            case 1:
                // For type 1, the title is filled with the filter's DOMAIN_NAME. The two links
                // that follow lead back through handleBackToDomainSummaryHrefRequest and
                // handleBackToDomainDetailsHrefRequest.
                setPageTitle("se6920ui.bui.svsd.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("DOMAIN_NAME"));
                addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF, "se6920ui.backToSummary", "svsd.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF, "se6920ui.backToDetails", "svsd.details.breadcrumb");
                // The final crumb is added without an href child name, so it stands for this page
                // itself rather than a link.
                addBreadcrumb("se6920ui.bui.svsd.details.subreport.volumes.breadcrumb");
                setSelectedTab(60);
                setHelpLink("unity-volumesummary.html");
                break;

            case 2:
                // For type 2, the title takes PROFILE_NAME, and the details link later needs
                // PROFILE_KEY in the same filter.
                setPageTitle("se6920ui.bui.profile.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("PROFILE_NAME"));
                addBreadcrumb(CHILD_BACKTOPROFILESUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.profilesSummary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOPROFILEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.profile.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.profile.details.subreport.volumes.breadcrumb");
                setSelectedTab(50);
                setHelpLink("unity-volumesummary.html");
                break;

            case 3:
                setPageTitle("se6920ui.bui.storagepool.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("POOL_NAME"));
                addBreadcrumb(CHILD_BACKTOPOOLSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.storagePoolsSummary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOPOOLDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.storagepool.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.storagepool.details.subreport.volumes.breadcrumb");
                setSelectedTab(40);
                setHelpLink("unity-volumesummary.html");
                break;

            case 4:
                // For type 4, the title takes VDISK_NAME, and the details link later needs
                // VDISK_KEY in the same filter.
                setPageTitle("se6920ui.bui.vdisk.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("VDISK_NAME"));
                addBreadcrumb(CHILD_BACKTOVDISKSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.vdisks.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOVDISKDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.vdisks.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.vdisk.details.subreport.volumes.breadcrumb");
                setSelectedTab(30);
                setHelpLink("unity-volumesummary.html");
                break;

            case 7:
                // Types 7 to 9 put an id rather than a name into the title: ARRAY_ARRAYID,
                // TRAY_TRAYID or DISK_DISKID, read as strings.
                setPageTitle("se6920ui.bui.array.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("ARRAY_ARRAYID"));
                addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.arrays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.array.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.array.details.subreport.volumes.breadcrumb");
                setSelectedTab(31);
                setHelpLink("unity-volumesummary.html");
                break;

            case 8:
                setPageTitle("se6920ui.bui.tray.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("TRAY_TRAYID"));
                addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.trays.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.tray.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.tray.details.subreport.volumes.breadcrumb");
                setSelectedTab(41);
                setHelpLink("unity-volumesummary.html");
                break;

            case 9:
                setPageTitle("se6920ui.bui.disk.details.subreport.volumes.pageTitle" ,
                    (String)filter.getValue("DISK_DISKID"));
                addBreadcrumb(CHILD_BACKTODISKSUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.bui.disks.summary.breadcrumb");
                addBreadcrumb(CHILD_BACKTODISKDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.disk.details.breadcrumb");
                addBreadcrumb("se6920ui.bui.disk.details.subreport.volumes.breadcrumb");
                setSelectedTab(51);
                setHelpLink("unity-volumesummary.html");
                break;

            // A filter of any other type, type 0 included, keeps the default title set in
            // createPageTitleModel and the constructor's tab, and sets no help link here.
            default:
                Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
                break;
            }
        } else {
            // Without any filter, only the help link is set, as for the full system report.
            setHelpLink("unity-volumesummary.html");
        }

        // - initialize filtermode first to get the right default value
        // - get the volumesummary table view and the quick filter button
        // - init the button and table with data
        //      basically a table reset from the sub report
        VolumesSummaryView view = 
            (VolumesSummaryView)getChild(CHILD_CONTAINER_VIEW);
        // If the container comes back null, the table is left unfilled and only a trace line is
        // written.
        if (view != null) {
            try {
                // The quick filter menu is set up against the table model before any data is
                // loaded. populateData receives the filter as read, which is null for an unscoped
                // report.
                view.initDomainQuickFilterMenu(view.getEnt1TableModel());
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                // Data errors do not stop rendering. Each error is traced and shown as an error
                // alert on this page under the same retrieving-data key.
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

    // -----------------------------------------------------------------------
    //  Base Action Methods
    // -----------------------------------------------------------------------

    // -------------------------
    //  Page Action Methods
    // -------------------------

    // Request handler for the page action button (if any)
    public void handlePageActionButton1Request(RequestInvocationEvent event)
        throws ServletException, IOException {
        // The page action button only posts an under-construction warning through the alert
        // component and runs no report action.
        SEAlertComponent.warning(this, "se6920ui.reports.volumeSummary.volume", "se6920ui.underconstruction");
    }

    // -------------------------
    //  Backtosummary generic macro
    // -------------------------

    public void handleBackToDomainSummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        // Summary back links need no context. They resolve the target page class, caching it on
        // first use, and forward the current request to it.
        ViewBean targetView = getViewBean(
            svsdSummaryViewBeanClass == null ?
            (svsdSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean")) :
            svsdSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDomainDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            svsdDetailsViewBeanClass == null ?
            (svsdDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDDetailsViewBean")) :
            svsdDetailsViewBeanClass);
        // Details handlers need the session filter to be present, because they read the scope's
        // key from it. A missing filter throws NullPointerException at the getValue call.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // DOMAIN_KEY is cast to a Collection and copied into a new ArrayList, so the target page
        // holds its own list under CurDomain.
        Collection key = (Collection)filter.getValue("DOMAIN_KEY");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurDomain", new ArrayList(key));
        // The target's session attribute is set before the forward, which is the last step of
        // every handler.
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileSummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            profilesSummaryViewBeanClass == null ?
            (profilesSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean")) :
            profilesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            profileDetailsViewBeanClass == null ?
            (profileDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfileDetailsViewBean")) :
            profileDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // PROFILE_KEY is copied into a new list and stored on the profile details page as
        // CurProfile, in the same way as the domain handler.
        Collection key = (Collection)filter.getValue("PROFILE_KEY");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurProfile", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToPoolSummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            storagePoolsSummaryViewBeanClass == null ?
            (storagePoolsSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) :
            storagePoolsSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToPoolDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            storagePoolDetailsViewBeanClass == null ?
            (storagePoolDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsViewBean")) :
            storagePoolDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // POOL_KEY is copied into a new list and stored on the pool details page as CurPool.
        Collection key = (Collection)filter.getValue("POOL_KEY");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurPool", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskSummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            vDisksSummaryViewBeanClass == null ?
            (vDisksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) :
            vDisksSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            vDiskDetailsViewBeanClass == null ?
            (vDiskDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDiskDetailsViewBean")) :
            vDiskDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // VDISK_KEY is copied into a new list and stored on the details page as CurVDisk. It is
        // the same key that made createChild pick the AddInfo table.
        Collection key = (Collection)filter.getValue("VDISK_KEY");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurVDisk", new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArraySummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            arraysSummaryViewBeanClass == null ?
            (arraysSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) :
            arraysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArrayDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            arrayDetailsViewBeanClass == null ?
            (arrayDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) :
            arrayDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // An array is identified by a single id string, which is passed to the array details page
        // as CurArray without being copied.
        String arrayId = (String)filter.getValue("ARRAY_ARRAYID");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurArray", arrayId);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTraySummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            traysSummaryViewBeanClass == null ?
            (traysSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) :
            traysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTrayDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            trayDetailsViewBeanClass == null ?
            (trayDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TrayDetailsViewBean")) :
            trayDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // The tray details page receives the tray id as CurTray. The tray's array id is read from
        // TRAY_ARRAYID alongside it.
        String trayId = (String)filter.getValue("TRAY_TRAYID");
        String arrayId = (String)filter.getValue("TRAY_ARRAYID");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurTray", trayId);
        targetView.setPageSessionAttribute(trayId, arrayId);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDiskSummaryHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            disksSummaryViewBeanClass == null ?
            (disksSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")) :
            disksSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDiskDetailsHrefRequest(
        RequestInvocationEvent event) throws ServletException, IOException {
        ViewBean targetView = getViewBean(
            diskDetailsViewBeanClass == null ?
            (diskDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DiskDetailsViewBean")) :
            diskDetailsViewBeanClass);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // A disk is located by three ids, read from DISK_DISKID, DISK_TRAYID and DISK_ARRAYID and
        // stored on the target as CurDisk, CurTray and CurArray before the forward.
        String diskId = (String)filter.getValue("DISK_DISKID");
        String trayId = (String)filter.getValue("DISK_TRAYID");
        String arrayId = (String)filter.getValue("DISK_ARRAYID");
        // set up pagesession variable next
        targetView.setPageSessionAttribute("CurDisk", diskId);
        targetView.setPageSessionAttribute("CurTray", trayId);
        targetView.setPageSessionAttribute("CurArray", arrayId);
        targetView.forwardTo(getRequestContext());
    }

    // -----------------------------------------------------------------------
    // Local methods
    // -----------------------------------------------------------------------

    private CCPageTitleModel createPageTitleModel() {

        // create the PageTitle model
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
            "/jsp/reports/PageTitleLogical-0Actions.xml");

        // Title and button values are resource keys. This title key is what system and unscoped
        // reports show, because beginDisplay calls setPageTitle only for the handled filter types.
        model.setPageTitleText(
            "se6920ui.reports.volumesSummary.pageTitle");

        // Labels PageActionButton1, whose clicks are served by handlePageActionButton1Request.
        model.setValue("PageActionButton1",
                       "se6920ui.reports.volumesSummary.pageActionButton");

        // The same model instance is kept in pageTitleModel and read by both registerChildren and
        // createChild.
        return model;
    }

    /**
     * Loads the named class.
     *
     * @param name A <code>String</code>value for the fully qualified
     *             name (package and class) of the class to load.
     * @return A <code>Class</code> Class object of the requested class.
     */
    static Class loadClass(String name) {
        try {
            // Class.forName resolves the name with this class's loader and runs the class's static
            // initialization on first load.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes NoClassDefFoundError, an unchecked Error, so the
            // registration and forwarding expressions can call this method without a try block.
            // The error carries the ClassNotFoundException message.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
} // VolumesSummaryViewBean
