package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.ResultsViewBean;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthFactory;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SEViewBeanBase extends CoreViewBean
	implements CCNodeEventHandlerInterface {

    // Child views
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_JOBS_HREF = "JobsHref";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_BREADCRUMB = "BreadCrumb";
    public static final String CHILD_ALARMCOUNT_HREF = "AlarmCountHref";
    public static final String CHILD_CURRENTALARMS_HREF = "CurrentAlarmsHref";
    public static final String CHILD_SEARCH = "SearchHref";
    public static final String CHILD_REFRESHHREF = "RefreshHref";

    // tab node to select
    private int tab_name;

    /**
     * Held but not read by any code in this class.
     */
    private final static String STORADE_ALARMS_URL =
	    "/storade/alarms/Alarms";

    // A flag to prevent duplicate deserialization when calling
    // invokeRequestHandler()
    //
    private boolean alreadyDeserialized = false;

    // The help file's path prefix.
    //
    private static final String HELP_PATH_PREFIX = "/se6920ui/help";

    // The CC Masthead model
    private CCMastheadModelInterface mastheadModel;

    // Tab helper
    private TabsUtil tabsUtil;

    // The constructor
    protected SEViewBeanBase(String pageName, String displayURL, int tabName) {
        // The -1 passed up is the parent's own slot; the tab to select is kept separately in
        // tab_name.
        super(pageName, null, -1);

	/*
	 * Remember the tab node to select.
	 */
	tab_name = tabName;

        // Use displayURL to define the default JSP.
        setDefaultDisplayURL(displayURL);

	/*
	 * If the viewbean is not a Detail or the ResultsViewBean, save it
	 * so that if the user launches quicksearch, he/she could come
	 * back to this page.
	 */
	if (!(this.getClass().getName().indexOf("Detail") != -1) &&
	    !this.getClass().getName().equals(
		ResultsViewBean.class.getName())) {
	    // Runs while the view bean is being built, so a request session must exist. Names
	    // containing "Detail" and the quicksearch results page are not stored, so returning from
	    // quicksearch goes back to the last list-style page.
	    HttpSession session = RequestManager.getSession();
	    session.setAttribute("viewbean-to-go-back-to",
		this.getClass().getName());
	}
    }

    // Register child views
    //
    protected void registerChildren() {
	registerChild(CHILD_MASTHEAD,CCPrimaryMasthead.class);
	registerChild(CHILD_TABS, CCTabs.class);
	registerChild(CHILD_ALERT, CCAlertInline.class);

	// status line
	registerChild(CHILD_JOBS_HREF, CCHref.class);
	registerChild(CHILD_CURRENTALARMS_HREF, CCHref.class);
	registerChild(CHILD_ALARMCOUNT_HREF, CCHref.class);

	registerChild(CHILD_SEARCH, CCHref.class);
	registerChild(CHILD_REFRESHHREF, CCHref.class);
    }

    /**
     * A hook method for loading or reloading state. It is call by the
     * framework when it reconstructs the view bean from its
     * persistant state. This method is invoked after
     * {@link setDefaultValues} is called. In the current implementation,
     * setDefaultValues() is NOT called by the framework when an existing
     * view bean is reused.
     */
    protected void deserializePageAttributes() {

	/*
	 * Deserialize only once, even if called repeatedly.
	 */
	if (!alreadyDeserialized) {
	    super.deserializePageAttributes();
	    // Set only after the super call, so a super call that throws leaves the flag false and a
	    // later call retries.
	    alreadyDeserialized = true;
	}
    }

    /**
     * Deserializes the page attributes before invoking the request handler.
     */
    public boolean invokeRequestHandler() throws Exception {
	// Runs before the handler so the page attributes are restored when a handler reads them. A
	// later framework call to deserializePageAttributes() is skipped by the flag.
	deserializePageAttributes();
	return super.invokeRequestHandler();
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isChildSupported(String name) {

	// CHILD_BREADCRUMB is not accepted here and is not registered. addBreadcrumb() reaches it
	// through getChild(), so a subclass must supply that child.
	boolean found = true;

        // Is the child supported?
        if (name.equals(CHILD_MASTHEAD) ||
            name.equals(CHILD_TABS) ||
            name.equals(CHILD_JOBS_HREF) ||
            name.equals(CHILD_ALERT) ||
	    name.equals(CHILD_SEARCH) ||
	    name.equals(CHILD_ALARMCOUNT_HREF) ||
	    name.equals(CHILD_CURRENTALARMS_HREF) ||
	    name.equals(CHILD_REFRESHHREF)) {

            found = true;
        }
	else	    
	    found = false;

	return found;
    }

    protected View createChild(String name) {

	View child;

	if (name.equals(CHILD_MASTHEAD)) {
	    // The Refresh and Search links are added to the masthead model by child name. The clicks
	    // are routed to handleRefreshHrefRequest() and to the SearchHref child registered below.
	    CCPrimaryMasthead masthead = UIUtil.mastheadCreate(this, name);
	    child = masthead;
	    // add "Refresh" to the masthead
	    (
		(masthead.getCCMastheadModel())).addLink(
			CHILD_REFRESHHREF,
			"masthead.refresh.label",
			"masthead.refresh.tooltip",
			"masthead.refresh.status");
	    (
		(masthead.getCCMastheadModel())).addLink(
			CHILD_SEARCH,
			"masthead.search.label",
			"masthead.search.tooltip",
			"masthead.search.status");
	} else if (name.equals(CHILD_TABS)) {
	    // The tabs helper is created lazily and shared with nodeClicked(), whichever runs first.
	    if (tabsUtil == null) {
		tabsUtil = new TabsUtil();
	    }
	    CCTabsModel tabsModel = tabsUtil.createTabsModel(tab_name);
	    child = new CCTabs(this, tabsModel, name);
	}
	else if (name.equals(CHILD_JOBS_HREF) ||
	    name.equals(CHILD_ALARMCOUNT_HREF) ||
	    name.equals(CHILD_CURRENTALARMS_HREF)) {
	    child = new CCHref(this, name, null);
	}
	else if (name.equals(CHILD_REFRESHHREF)) {
	    child = new CCHref(this, name, null);
	}
	else if (name.equals(CHILD_ALERT)) {
	    child = new CCAlertInline(this, name, null);
	}
	else if (name.equals(CHILD_SEARCH)) {
	    child = new CCHref(this, name, null);

	    // Set the parameters for the pop-up window.
	    int width = 500;
	    // The popup is centred horizontally, with its top at about the golden-ratio point. For a
	    // screen 1000 pixels high: top = (1000 - 1000/1.618) - 210/2 ≈ 382 - 105 = 277. For a
	    // screen 1280 pixels wide: left = (1280 - 500)/2 = 390.
	    int height = 210;

	    StringBuffer buf = new StringBuffer();

	    // This is emitted as raw extra HTML on the link. It ends with "return false" so the href
	    // itself is not followed after the window opens.
	    buf.append(
		    "onClick =\"javascript: window.open("+
		    "'/se6920ui/quicksearch/Query','searchPopup', "+
		    "'width=").append(width).append(", height=").append(
			height).append(", location=no, "+
			    "menubar=no, status=no,").append(
			    "top='+((screen.height - "+
				"(screen.height/1.618))-").append(
				height).append("/2)+',").append(
				"left='+((screen.width-").append(
				    width).append(")/2)+',").append(
				    "toolbar=no, scrollbars=yes, "+
				    "resizable=yes');"+
				    "return false;\"");
	    ((CCHref)child).setExtraHtml(buf.toString());
	}
	else {
	    // Any name outside the list above is rejected, matching isChildSupported().
	    throw new IllegalArgumentException("Invalid child name [" +
					       name +
					       "]");
	}

	return child;
    }

    /**
     * This gets called prior to the contents of the included child views
     * being rendered out.  The view bean normally forwards to an appropriate
     * layout page, where the header and optional navigation components are
     * rendered out before the content.  If there is a better way to position
     * the top level content, override this method and set the childContent
     * property in order to override the layout.
     *
     * @param event DisplayEvent
     */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
    {
        Trace.methodBegin(this, "beginDisplay");
        CCPrimaryMasthead masthead =
            (CCPrimaryMasthead)getChild("Masthead");
        // The model is kept in a field because setHealthStatus() writes to it. This must run
        // before setHealthStatus(), or that method meets a null model.
        mastheadModel =
            masthead.getCCMastheadModel();
        // The masthead status links are bound by child name. Clicks go to handleJobsHrefRequest(),
        // handleCurrentAlarmsHrefRequest() and handleAlarmCountHrefRequest().
        mastheadModel.setTaskStatusHREF(CHILD_JOBS_HREF);
        mastheadModel.setCurrentAlarmsHREF(CHILD_CURRENTALARMS_HREF);
        mastheadModel.setAlarmCountHREF(CHILD_ALARMCOUNT_HREF);
        setAlarmHrefJavascript();
        mastheadModel.setShowDate(true);
        // getJobCount() and setHealthStatus() each fall back to zero counts on a
        // ConfigMgmtException, so the page still renders.
        mastheadModel.setNumTasks(getJobCount());
        setHealthStatus();
    }

    /**
     * Hides the masthead when the "NavTree" session flag is set.
     *
     * @param event ChildDisplayEvent
     */
    public boolean beginMastheadDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        HttpSession session = RequestManager.getSession();
        Boolean navTree = (Boolean) session.getAttribute("NavTree");

        // The flag is treated as unset when it is absent. Returning false suppresses rendering of
        // this child.
        if (navTree != null && navTree.booleanValue())
            return false;
        else
            return true;
    }

    /**
     * Hides the tabs when the "NavTree" session flag is set.
     *
     * @param event ChildDisplayEvent
     */
    public boolean beginTabsDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        HttpSession session = RequestManager.getSession();
        Boolean navTree = (Boolean) session.getAttribute("NavTree");

        if (navTree != null && navTree.booleanValue())
            return false;
        else
            return true;
    }

    /**
     * An user event method which is invoked when a user clicks on a
     * CCTab Node.
     *
     * @param event The Request Invocation event.
     * @param id The id of the CCTabs Node clicked
     */
    public void nodeClicked(RequestInvocationEvent event, int id) {
	if (tabsUtil == null)
	    tabsUtil = new TabsUtil();

	// An unhandled click is only traced; the request gets no other response here.
	if (!tabsUtil.handleTabClickRequest(this, event, id))
	    Trace.verbose(this, "nodeClicked",
		"Click NOT handled by tabs...");
    }

    public void handleJobsHrefRequest(RequestInvocationEvent event) {

        ViewBean targetView = getViewBean(JobsCurrentSummaryViewBean.class);
        targetView.forwardTo(getRequestContext());
    }

    public HttpServletRequest getHttpRequest() {
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
	return httprq;
    }

    protected CCAlertInline getAlert() {
        return (CCAlertInline)getChild(CHILD_ALERT);
    }

    public void handleRefreshHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	forwardTo(getRequestContext());
    }

    public void handleCurrentAlarmsHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

	// Both alarm links only show an informational alert and redisplay the same page.
	SEAlertComponent.info(
	    this,
	    "se6920ui.admin.notifications.storADEAlert1",
	    "se6920ui.admin.notifications.storADEAlert2");

	forwardTo(getRequestContext());
    }

    public void handleAlarmCountHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {

	SEAlertComponent.info(
	    this,
	    "se6920ui.admin.notifications.storADEAlert1",
	    "se6920ui.admin.notifications.storADEAlert2");

	forwardTo(getRequestContext());
    }

    public ConfigContext getConfigContext() {

        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // Returns null when the session holds no "ConfigContext". The health and job lookups
        // receive that value as is.
        ConfigContext cfgctx = (ConfigContext)
		session.getAttribute(
		    "ConfigContext");
	return cfgctx;
    }

    public void addBreadcrumb(String href, String mouseOver, String label) {
	CCBreadCrumbs breadCrumb =
	    (CCBreadCrumbs)getChild(CHILD_BREADCRUMB);
	CCBreadCrumbsModel breadCrumbModel =
	    breadCrumb.getModel();

	int nCrumbs = breadCrumbModel.getNumRows();
	Trace.verbose(this, "addBreadcrumb",
	    "# breadcrumbs: "+nCrumbs);

	/*
	 * If there is a single row without a label yet, reuse it;
	 * otherwise append a new row.
	 */
	if (nCrumbs == 1) {
	    String currentLabel =
		(String)breadCrumbModel.getValue("label");
	    if (currentLabel != null)
		/* assume the page has changed */
		breadCrumbModel.appendRow();
	}
	else {
	    /* assume the page has changed */
	    breadCrumbModel.appendRow();
	}

	breadCrumbModel.setValue("commandField", href);
	breadCrumbModel.setValue("label", label);
	breadCrumbModel.setValue("status", mouseOver);
    }

    public void addBreadcrumb(String titleStr) {
	CCBreadCrumbs breadCrumb =
	    (CCBreadCrumbs)getChild(CHILD_BREADCRUMB);
	CCBreadCrumbsModel breadCrumbModel =
	    breadCrumb.getModel();
	// This only sets the current-page label and adds no row.
	breadCrumbModel.setCurrentPageLabel(titleStr);
    }

    public void setPageTitle(String titleStr) {
	// "PageTitle" is not created by this class, so a subclass must supply it.
	CCPageTitle title =
		(CCPageTitle)getChild("PageTitle");
	CCPageTitleModel titleModel =
		(CCPageTitleModel)title.getModel();
	titleModel.setPageTitleText(titleStr);
    }

    public void setPageTitle(String titleTemplate, String titleParam) {
	// The template gets titleParam substituted through UIUtil.getBUIString1Subst() before being
	// set.
	setPageTitle(UIUtil.getBUIString1Subst(titleTemplate, titleParam));
    }

    public void setHelpLink(String link) {
        CCPrimaryMasthead masthead =
            (CCPrimaryMasthead) getChild(CHILD_MASTHEAD);
        CCMastheadModelInterface mastheadModel =
            masthead.getCCMastheadModel();
	// enable help link
        mastheadModel.setHelpFileName(link);
        // The tooltip, status and window title are resource keys, not literal text.
        mastheadModel.setHelpShowCloseButton(false);
        mastheadModel.setHelpTooltip(
                "se6920ui.help.toolTip");
        mastheadModel.setHelpStatus(
                "se6920ui.help.status");
        mastheadModel.setHelpWindowTitle(
                "se6920ui.help.windowTitle");
    }

    public void setSelectedTab(int tabNode) {
	CCTabs tab = (CCTabs) getChild(CHILD_TABS);
	CCTabsModel tabModel = (CCTabsModel) tab.getCCTabsModel();
	tabModel.setSelectedNode(tabNode);
    }

    protected void setHealthStatus() {
        // The counts start at zero, so a failed init or lookup shows zero alarms instead of
        // stopping the page. A failure part way through keeps the counts already read.
        int down = 0;
        int critical = 0;
        int major = 0;
        int minor = 0;

        StorageHealthInterface health =
            StorageHealthFactory.getManager();
        try {
            health.init(getConfigContext());
            down = health.getDownCount();
            critical = health.getCriticalCount();
            major = health.getMajorCount();
            minor = health.getMinorCount();
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "setHealthStatus", cex.getMessage());
        }
        mastheadModel.setDownAlarms(down);
        mastheadModel.setCriticalAlarms(critical);
        mastheadModel.setMajorAlarms(major);
        mastheadModel.setMinorAlarms(minor);
    }

    protected int getJobCount() {

	int count = 0;
	JobManagerInterface jobManIF = JobManagerFactory.create();
	try {
	    jobManIF.init(getConfigContext(), null);
	    // Limits the count to the jobs the manager shows when not listing all jobs. This is the
	    // number displayed as the masthead task count.
	    jobManIF.setShowAllJobs(false);
	    count = jobManIF.getItemList().size();
	} catch (ConfigMgmtException cex) {
	    Trace.error(this, "getJobCount", cex.getMessage());
	}
	return count;
    }

}
