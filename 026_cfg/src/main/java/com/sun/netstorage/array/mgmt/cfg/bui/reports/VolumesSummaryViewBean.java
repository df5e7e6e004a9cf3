/*
 * Backs the storage volumes summary report page, either for the whole system or narrowed to one
 * domain, profile, pool, virtual disk, array, tray or disk by a ContextFilter kept in page
 * session. The constructor builds the page title model and registers children, and createChild
 * later builds each child by name, picking the table layout from the filter. beginDisplay reads
 * the same filter to set the title, breadcrumbs, selected tab and help link, then has the
 * VolumesSummaryView load its rows. Each BackTo href handler resolves its target view bean class
 * once, caches it in a static field, copies the matching key or id from the filter into the
 * target's page session, and forwards.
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
 * ViewBean for the All Volumes Summary page
 */
public class VolumesSummaryViewBean extends SEViewBeanBase {

    /**
     * Page name, JSP display URL and tab number all go only to the superclass constructor; the
     * number is used as given.
     */
    private static final String PAGE_NAME = "VolumesSummary";
    private static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/VolumesSummary.jsp";
    private static final int TAB_NAME = 15;

    /**
     * Child names must match the tag names in the JSP. They are used in registerChildren,
     * createChild and the addBreadcrumb calls, so a rename must be made in all of those places.
     */
    private static final String CHILD_CONTAINER_VIEW = "VolumesSummaryView";
    /**
     * The four prompt children are hidden fields whose values are localized strings looked up in
     * createChild. The JSP can read them without a server round trip.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    private static final String CHILD_SBCLICKPROMPT = "SBClickPrompt";
    private static final String CHILD_SBCLICKPROMPTMUTLI = "SBClickPromptMulti";
    /**
     * In JATO, a request through an href child named X is sent to a method named handleXRequest.
     * Each BackTo constant must therefore stay in step with the handler of the same name below.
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
     * This field is per instance, so each page keeps its own title model.
     * createChild and registerChildren read this instance's copy.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * VolumesSummaryViewBean Constructor
     * Initialize the VolumesSummaryViewBean object, create the page title
     * model, register the child elements
     */
    public VolumesSummaryViewBean() {
        // The superclass has to be built before anything else here, because registerChildren and
        // createChild both use framework state that it sets up.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor(this);

        // The model must exist before registerChildren runs, since ReportsPageTitleUtil registers
        // its children against this model. Swapping these two lines would pass it null.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    /**
     * Register Child objects for VolumesSummaryViewBean.
     * First the children defined by this particular view bean. Finally
     * the children defined by ReportsPageTitleUtil for the
     * page title objects of VolumesSummaryViewBean
     */
    @Override
	protected void registerChildren() {
        // The parent's children are registered first. createChild also consults the parent first,
        // so a name the parent supports is always built by the parent.
        super.registerChildren();
        
        // REPORTS LISTENER VIEW
        registerChild(CHILD_CONTAINER_VIEW, VolumesSummaryView.class);

        // Each Domain, Profile, Pool, VDisk, Array, Tray and Disk context has a pair of links: one
        // back to that object's summary page and one back to its details page. Only the pair for
        // the current filter type is shown, by beginDisplay.
        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTOPROFILESUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPROFILEDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTOPOOLSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPOOLDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTOVDISKSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOVDISKDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTOARRAYSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOARRAYDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTOTRAYSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOTRAYDETAILS_HREF, CCHref.class);

        registerChild(CHILD_BACKTODISKSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODISKDETAILS_HREF, CCHref.class);

        // The four prompt hidden fields get their text in createChild; registering them here only
        // declares their type.
        registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);
        registerChild(CHILD_SBCLICKPROMPT, CCHiddenField.class);
        registerChild(CHILD_SBCLICKPROMPTMUTLI, CCHiddenField.class);

        //PAGE TITLE UTILITY PAGELET CHILDREN
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /**
     * CreateChild will instantiate the specific chils based on the name of
     * the child. The first call will check with the view bean parent to
     * handle the children defined by the parent. Next the method will handle
     * the children defined for the View Bean. Finally the method will
     * handle any children defined in PageTitleUtil part of the page
     *
     * @param name String name of the child being created
     * @return View a new view instance of the specified name
     */
    @Override
	protected View createChild(String name) {

        // Branches are tried in order and the first match wins. Parent children come first, then
        // the table view, the page title pagelet, the breadcrumb, the links and the prompts. Any
        // other name falls to the exception at the end.
        Trace.verbose(this, "createChild",
                "Entered CreateChild :" + name);

        // Checking the parent first lets the superclass own shared children. A local child with
        // the same name as a parent child would never be created here.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            //LISTENER VIEW
            //specify correct xml file based on context being displayed!
            VolumesSummaryView child = null;
            // The table layout depends on the page session ContextFilter, so it has to be set
            // before the view is first requested. Once created, the child keeps the layout it was
            // built with.
            ContextFilter filter = (ContextFilter)
                                       getPageSessionAttribute("ContextFilter");
            // A filter with any non-zero type, for example 3 for a pool, gets the layout without
            // the quick filter menu. A missing filter or type 0 falls to the default layout.
            if (filter != null && filter.getType() != 0) {
                child = new VolumesSummaryView(this,
                        name,
                        "/jsp/reports/VolumesSummaryTableNoQuickFilter.xml");
            } else {
                // This two-argument constructor leaves the choice of table XML to
                // VolumesSummaryView, and that is the layout used for the unfiltered system-wide
                // report.
                child = new VolumesSummaryView(this, name);
            }
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
                                                         name)) {
            // Page title children are delegated to ReportsPageTitleUtil using this instance's
            // model, the same pairing used when they were registered.
            return
                ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals("BreadCrumb")) {
            // The breadcrumb model starts with an empty label. beginDisplay fills it through
            // addBreadcrumb for the filtered contexts and leaves it unfilled otherwise.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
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
            // Every BackTo link is created with a null value. Clicking one only triggers its
            // handleXRequest method; no value is carried by the link itself.
            return new CCHref(this, name, null);
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
            // Each prompt value is read from the resource bundle each time the child is created,
            // so it follows the current request's locale handling in UIUtil.
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.dbclickpromptmulti"));
        } else if (name.equals(CHILD_SBCLICKPROMPT)) {
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.sbclickprompt"));
        } else if (name.equals(CHILD_SBCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.reports.volumeSummary.action.sbclickpromptmulti"));
        } else {
            // This is reached by any name that no branch above handles. A new child must get both
            // a registerChild call and a branch here, or rendering it fails.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

    /**
     * beginDisplay will be called when the page is displayed. Here the class
     * will begin a display event, then it will populate the view and set
     * up any needed page information
     *
     * @param event DisplayEvent instance associated with this view bean
     * @throws ModelControlException
     */
    @Override
	public void beginDisplay(DisplayEvent event)
    throws ModelControlException {

        // The superclass display runs first so its own setup is done before this page changes the
        // title, tab and help link.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");


        // The breadcrumb child is fetched here so it exists before the addBreadcrumb calls below.
        CCBreadCrumbs bread = (CCBreadCrumbs) this.getChild("BreadCrumb");
        CCBreadCrumbsModel model = (CCBreadCrumbsModel) bread.getModel();
        //LISTENER VIEW
        //get context filter being used for this page
        ContextFilter filter = (ContextFilter)
                               this.getPageSessionAttribute("ContextFilter");
        // This holds the display name of the filtered object. It is passed as the argument to the
        // localized page title, for example the pool name when the type is 3.
        String info = "";

        // A null filter means the plain all-volumes report and only the system-level help link is
        // set. A non-null filter picks a case by type; types 0, 5, 6 and any value above 9 reach
        // the default.
        if (filter != null) {
            //set up the breadcrumb and bui strings based on this filter
            switch (filter.getType()) {

                // Every case follows the same steps: read the object's name or id from the filter,
                // set the title with it, add a summary link, a details link and a final text crumb
                // in that order, select the tab, and set the help topic.
                case 1:
                    info = (String) filter.getValue("DOMAIN_NAME");
                    this.setPageTitle(
                        "se6920ui.bui.svsd.details.subreport.volumes.pageTitle", info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "svsd.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "svsd.details.breadcrumb");
                    // The one-argument form adds the last crumb for the current page. It is added
                    // after the two links so the trail reads summary, details, then this report.
                    addBreadcrumb("se6920ui.bui.svsd.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(9);
                    // A help link is set only inside a handled case or the null-filter branch. A
                    // filter that reaches the default case keeps whatever help link the superclass
                    // set.
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.domains.storage_domain_subreport.volumes_summary");
                    break;

                case 2:
                    info = (String) filter.getValue("PROFILE_NAME");
                    this.setPageTitle(
                            "se6920ui.bui.profile.details.subreport.volumes.pageTitle", info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTOPROFILESUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.reports.profilesSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOPROFILEDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.profile.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.profile.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(10);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.profiles.storage_profile_subreport.volumes_summary");
                    break;

                case 3:
                    info = (String) filter.getValue("POOL_NAME");
                    this.setPageTitle(
                            "se6920ui.bui.storagepool.details.subreport.volumes.pageTitle", info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTOPOOLSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.reports.storagePoolsSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOPOOLDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.storagepool.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.storagepool.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(13);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.pools.storage_pool_subreport.volumes_summary");
                    break;


                case 4:
                    info = (String) filter.getValue("VDISK_NAME");
                    this.setPageTitle(
                            "se6920ui.bui.vdisk.details.subreport.volumes.pageTitle",
                            info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTOVDISKSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.bui.vdisks.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOVDISKDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.vdisks.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.vdisk.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(14);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.virtual_disks.virtual_disk_subreport.volumes_summary");
                    break;

                // Array, tray and disk contexts put an id in the title rather than a name. Those
                // same id keys are read again by the matching details handlers below.
                case 7:
                    info = (String) filter.getValue("ARRAY_ARRAYID");
                    this.setPageTitle(
                            "se6920ui.bui.array.details.subreport.volumes.pageTitle",
                            info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTOARRAYSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.bui.arrays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOARRAYDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.array.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.array.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(16);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.arrays.array_subreport.volumes_summary");
                    break;

                case 8:
                    info = (String) filter.getValue("TRAY_TRAYID");
                    this.setPageTitle(
                            "se6920ui.bui.tray.details.subreport.volumes.pageTitle",
                            info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTOTRAYSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.bui.trays.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOTRAYDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.tray.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.tray.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(17);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.trays.tray_subreport.volumes_summary");
                    break;

                case 9:
                    info = (String) filter.getValue("DISK_DISKID");
                    this.setPageTitle(
                            "se6920ui.bui.disk.details.subreport.volumes.pageTitle",
                            info);
                    //ADD BREADCRUMBS
                    addBreadcrumb(CHILD_BACKTODISKSUMMARY_HREF,
                            "se6920ui.backToSummary",
                            "se6920ui.bui.disks.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTODISKDETAILS_HREF,
                            "se6920ui.backToDetails",
                            "se6920ui.bui.disk.details.breadcrumb");

                    addBreadcrumb("se6920ui.bui.disk.details.subreport.volumes.breadcrumb");
                    //SET SELECTED TAB
                    this.setSelectedTab(18);
                    this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.physical.disks.disk_subreport.volumes_summary");
                    break;

                // Only a trace line is written here. The page keeps the default title from
                // createPageTitleModel, and no breadcrumbs are added.
                default:
                    Trace.verbose(this, "beginDisplay",
                            "Summary for SYSTEM context");
                    break;
            }
        } else {
            // Help link for the unfiltered report. It is set only when no filter exists at all,
            // not when the filter type is 0.
            this.setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.storage.logical.volumes.summary");
        }

        //POPULATE VIEW
        VolumesSummaryView view = (VolumesSummaryView)
                                           this.getChild(CHILD_CONTAINER_VIEW);

        // The view is fetched only after the breadcrumbs and title are set up. A null view only
        // produces a trace message and an empty report.
        if (view != null) {
            // The quick filter menu is set up before the data is loaded. The filter is passed
            // through as-is, including null, so VolumesSummaryView decides what an absent filter
            // means.
            try {
                //SetUp QuickFilter Menu
                view.initDomainQuickFilterMenu();
                //populate the table data
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
                // Both exception types produce the same error alert on this page instead of an
                // error page. The title and breadcrumbs set above are still shown.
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

    /**
     * Handler for the page action button request.
     * This simply tells the user that this action is not yet implemented.
     *
     * @param event RequestInvocationEvent object that indicates a
     * requests for infromation has occurred
     * @throws ServletException
     * @throws IOException
     */
    public void handlePageActionButton1Request(RequestInvocationEvent event)
    throws ServletException, IOException {

        // This only posts a warning alert and does nothing else. The action button's label is set
        // in createPageTitleModel.
        SEAlertComponent.warning(this,
                "se6920ui.reports.volumeSummary.volume",
                "se6920ui.underconstruction");

    }

    /********************************************************
     * Methods handling the Backto Environment Summary Hyperlink requests
     ********************************************************/

    /**
     * Back to the domain summary page
     */
    public void handleBackToDomainSummaryHrefRequest(RequestInvocationEvent
                                                      event)
    throws ServletException, IOException {
        // The target class is resolved once and stored in a shared static field. Later requests
        // from any instance reuse it without a Class.forName lookup.
        ViewBean targetView = getViewBean(svsdSummaryViewBeanClass == null ?
                (svsdSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean")) : svsdSummaryViewBeanClass);
        // This forward passes no key, so the summary page opens without a selection from this
        // page.
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Navigates to the domain details page. The page session ContextFilter must carry DOMAIN_KEY
     * as a Collection, which is the case when beginDisplay ran with filter type 1.
     */
    public void handleBackToDomainDetailsHrefRequest(RequestInvocationEvent
                                                      event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(svsdDetailsViewBeanClass == null ?
                (svsdDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDDetailsViewBean")) : svsdDetailsViewBeanClass);

        //Put up the domain key of the current domain
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        // The key is read from the filter and cast to Collection, so a value of any other type
        // fails here with ClassCastException.
        Collection key =
            (Collection) filter.getValue("DOMAIN_KEY");
        // The target gets a new ArrayList holding the key's elements, not the filter's own
        // Collection object. The attribute is set before forwarding so the target can read it
        // while it renders.
        targetView.setPageSessionAttribute("CurDomain",
                new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileSummaryHrefRequest(RequestInvocationEvent
                                                       event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(profilesSummaryViewBeanClass == null ?
                (profilesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean")) : profilesSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileDetailsHrefRequest(RequestInvocationEvent
                                                       event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(profileDetailsViewBeanClass == null ?
                (profileDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfileDetailsViewBean")) : profileDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        Collection key =
            (Collection) filter.getValue("PROFILE_KEY");
        targetView.setPageSessionAttribute("CurProfile",
                new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToPoolSummaryHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(storagePoolsSummaryViewBeanClass == null ?
                (storagePoolsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) : storagePoolsSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToPoolDetailsHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(storagePoolDetailsViewBeanClass == null ?
                (storagePoolDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsViewBean")) : storagePoolDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        Collection key =
            (Collection) filter.getValue("POOL_KEY");
        targetView.setPageSessionAttribute("CurPool",
                new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskSummaryHrefRequest(RequestInvocationEvent
                                                     event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(vDisksSummaryViewBeanClass == null ?
                (vDisksSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToVDiskDetailsHrefRequest(RequestInvocationEvent
                                                     event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(vDiskDetailsViewBeanClass == null ?
                (vDiskDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDiskDetailsViewBean")) : vDiskDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        Collection key =
            (Collection) filter.getValue("VDISK_KEY");
        targetView.setPageSessionAttribute("CurVDisk",
                new ArrayList(key));
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArraySummaryHrefRequest(RequestInvocationEvent
                                                     event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(arraysSummaryViewBeanClass == null ?
                (arraysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) : arraysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToArrayDetailsHrefRequest(RequestInvocationEvent
                                                     event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(arrayDetailsViewBeanClass == null ?
                (arrayDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) : arrayDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        String id =
            (String) filter.getValue("ARRAY_ARRAYID");
        // Array details are keyed by the plain id string from ARRAY_ARRAYID, the same value shown
        // in the page title for type 7.
        targetView.setPageSessionAttribute("CurArray", id);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTraySummaryHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(traysSummaryViewBeanClass == null ?
                (traysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) : traysSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToTrayDetailsHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(trayDetailsViewBeanClass == null ?
                (trayDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TrayDetailsViewBean")) : trayDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        String tid =
            (String) filter.getValue("TRAY_TRAYID");
        String aid =
            (String) filter.getValue("TRAY_ARRAYID");
        // The tray id goes under CurTray, and a second attribute is named by that tray id itself
        // and holds the array id. With tray id T and array id A, the target sees CurTray=T and
        // T=A.
        targetView.setPageSessionAttribute("CurTray", tid);
        targetView.setPageSessionAttribute(tid, aid);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDiskSummaryHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(disksSummaryViewBeanClass == null ?
                (disksSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")) : disksSummaryViewBeanClass);
        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDiskDetailsHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = getViewBean(diskDetailsViewBeanClass == null ?
                (diskDetailsViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.DiskDetailsViewBean")) : diskDetailsViewBeanClass);
        ContextFilter filter =
            (ContextFilter) this.getPageSessionAttribute("ContextFilter");
        String did =
            (String) filter.getValue("DISK_DISKID");
        String tid =
            (String) filter.getValue("DISK_TRAYID");
        String aid =
            (String) filter.getValue("DISK_ARRAYID");
        // Disk details get three separate attributes for disk, tray and array, all taken from the
        // DISK_ entries the filter holds for type 9.
        targetView.setPageSessionAttribute("CurDisk", did);
        targetView.setPageSessionAttribute("CurTray", tid);
        targetView.setPageSessionAttribute("CurArray", aid);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Builds the title model from the page title XML and sets the default title key. beginDisplay
     * replaces that title through setPageTitle only in the filtered cases.
     */
    private CCPageTitleModel createPageTitleModel() {
        //get the page title model from the reports page title utility
        CCPageTitleModel model = ReportsPageTitleUtil.
                                 createModel(
                                     "/jsp/reports/PageTitleLogical-0Actions.xml");
        model.setPageTitleText("se6920ui.reports.volumesSummary.pageTitle");
        // The value given to PageActionButton1 is a resource key for the button label. A click on
        // that button is handled by handlePageActionButton1Request.
        model.setValue("PageActionButton1",
                "se6920ui.reports.volumesSummary.pageActionButton");
        return model;
    }

    /**
     * Quick utility method, used to resolve class names in
     * the scope of this view bean.
     *
     * @param className String containing the fully-qualified
     * name of the class to retrieve the <code>Class</code> object
     *
     * @return A Class object for the specified className
     */
    static Class classForName(String className) {
        // The named class is loaded with Class.forName. A missing class is rethrown as
        // NoClassDefFoundError, an Error, so the handlers need no extra throws clause and the
        // failure passes up through them.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * There is one cache field per navigation target, each starting null. It is set the first time
     * its handler runs and never cleared, and all instances of this view bean share it.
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
}
