package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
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

public class SEViewBeanBase extends ViewBeanBase implements CCNodeEventHandlerInterface {

    // Children
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_JOBS_HREF = "JobsHref";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_BREADCRUMB = "BreadCrumb";
    public static final String CHILD_CURRENTALARMS_HREF = "CurrentAlarmsHref";

    private int tab_name;

	private static final String STORADE_ALARMS_URL = "/rashttp?GO=GUI::DeviceReport::alarmRun";

    private boolean alreadyDeserialized = false;

    // Help path prefix used by the masthead help link.
    private static final String HELP_PATH_PREFIX = "/se6920ui/Help";

    private CCMastheadModelInterface mastheadModel;

    static Class primaryMastheadClass;
    static Class tabsClass;
    static Class alertInlineClass;
    static Class hrefClass;
    static Class jobsCurrentSummaryViewBeanClass;

	protected SEViewBeanBase(String pageName, String displayURL, int tabName) {
        super(pageName);
        this.tab_name = tabName;
        setDefaultDisplayURL(displayURL);
	}

	protected void registerChildren() {
        // Class objects are cached in static fields and loaded on first use; a race only loads the
        // same class twice, which is harmless. A missing class surfaces as NoClassDefFoundError
        // from loadClass.
        registerChild(CHILD_MASTHEAD,  (primaryMastheadClass != null) ? primaryMastheadClass : (primaryMastheadClass = loadClass("com.sun.web.ui.view.masthead.CCPrimaryMasthead")) );
        registerChild(CHILD_TABS, (tabsClass != null) ? tabsClass : (tabsClass = loadClass("com.sun.web.ui.view.tabs.CCTabs")) );
        registerChild(CHILD_ALERT, (alertInlineClass != null) ? alertInlineClass : (alertInlineClass = loadClass( "com.sun.web.ui.view.alert.CCAlertInline" )) );
        registerChild(CHILD_JOBS_HREF, (hrefClass != null) ? hrefClass : (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) );
        // Both link children share the cached CCHref class, so a different href type for one of
        // them needs its own field.
        registerChild(CHILD_CURRENTALARMS_HREF, (hrefClass != null) ? hrefClass : (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) );
	}

    /**
     * Overriden to prevent page deserialization from getting executed
     * twice per request.
     */
    protected void deserializePageAttributes() {
        // The flag lives on the instance and is never reset here, so the guard holds for as long
        // as this view bean object is reused, not per call.
        if (!alreadyDeserialized) {
            super.deserializePageAttributes();
            alreadyDeserialized = true;
        }
    }

    /**
     * Overriden to prevent page deserialization from getting executed
     * twice per request.
     */
    public boolean invokeRequestHandler() throws Exception {
        // Deserializing before the handler runs lets handlers see page attributes; the flag keeps
        // a later framework call from reading them a second time.
        deserializePageAttributes();
        return super.invokeRequestHandler();
    }

    /**
     * Tells whether this view bean supports the named child.
     *
     * @param   name Name of the child to check.
     * @return  true if the named child is supported.
     */
	protected boolean isChildSupported(String name) {
		boolean supported = false;

        // CHILD_BREADCRUMB is not listed, so the breadcrumb and "PageTitle" children must be
        // registered and created by a subclass before addBreadcrumb or setPageTitle is called.
        if (name.equals(CHILD_MASTHEAD) || name.equals(CHILD_TABS) ||
                name.equals(CHILD_JOBS_HREF) ||
                name.equals(CHILD_ALERT) ||
                name.equals(CHILD_CURRENTALARMS_HREF)) {

            supported = true;
        }

		return supported;
	}

    /**
     * Creates the child for the given name.
     *
     *
     * @param   name Name of the child to create
     * @return  View The child
     */
	protected View createChild(String name) {
		View child = null;

        // Every name accepted by isChildSupported needs a branch here; a name with none falls
        // through to the exception.
        if (name.equals(CHILD_MASTHEAD)) {
            child = UIUtil.mastheadCreate(this, name);
        } else if (name.equals(CHILD_TABS)) {
            // The tabs model is built from the tab number given to the constructor, so each page
            // picks its highlighted tab group there.
            CCTabsModel tabsModel = TabsUtil.createTabsModel(tab_name);
            child = new CCTabs(this, tabsModel, name);
        } else if (name.equals(CHILD_JOBS_HREF)
                || name.equals(CHILD_CURRENTALARMS_HREF)) {
            // Both link children start without a value; the jobs link is served by
            // handleJobsHrefRequest and the alarms link gets its popup script in beginDisplay.
            child = new CCHref(this, name, null);
        } else if (name.equals(CHILD_ALERT)) {
            child = new CCAlertInline(this, name, null);
        } else {
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
		}

		return child;
	}

    /**
     * Overrides view bean method. Sets up the masthead before display.
     *
     * @event e Event fired prior to displaying current page.
     */
    public void beginDisplay(DisplayEvent e) throws ModelControlException {

        Trace.methodBegin(this, "beginDisplay");

        // mastheadModel is cached here and read later by setHealthStatus, so setHealthStatus must
        // run only after this assignment.
        CCPrimaryMasthead masthead = (CCPrimaryMasthead)getChild(CHILD_MASTHEAD);
        mastheadModel = masthead.getCCMastheadModel();

        // These setters take child names, not URLs, so renaming a CHILD_ constant changes which
        // link the masthead points at.
        mastheadModel.setTaskStatusHREF(CHILD_JOBS_HREF);

        mastheadModel.setCurrentAlarmsHREF(CHILD_CURRENTALARMS_HREF);
        mastheadModel.setShowDate( true );
        // getJobCount returns 0 if the job manager fails, so the masthead shows no tasks rather
        // than failing the page.
        mastheadModel.setNumTasks( getJobCount() );

        // Order matters: the alarm link script is set before the health counts, and
        // setHealthStatus depends on mastheadModel set above.
        setAlarmHrefJavascript();
        setHealthStatus();
    }

    /**
     * Lets the tabs utility handle a tab click; an unhandled click is
     *  traced.
     *
     * @event clickEvent Event fired as the forwarding request.
     * @param node Unique identifier for the tab.
     */
    public void nodeClicked(RequestInvocationEvent clickEvent, int node) {

        // A false return means the tabs utility did not act on the click; the page is then left as
        // is and only a trace is written.
        if (!TabsUtil.handleTabClickRequest(this, clickEvent, node)) {
            Trace.verbose(this, "nodeClicked", "Click NOT handled by tabs...");
        }
    }

    /**
     * Forwards to the current jobs summary page.
     *
     * @event clickEvent Event fired as the forwarding request.
     */
    public void handleJobsHrefRequest(RequestInvocationEvent clickEvent) {
        // The target class is loaded by name on first use and cached in a static field like the
        // child classes.
        ViewBean targetViewBean =
                getViewBean((jobsCurrentSummaryViewBeanClass!=null) ? jobsCurrentSummaryViewBeanClass : (jobsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) );

        targetViewBean.forwardTo(getRequestContext());
    }

    /**
     * Extracts the request from the context.
     *
     * @return HttpServletRequest The request object.
     */
    public HttpServletRequest getHttpRequest() {
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        return httprq;
    }

    /**
     * Returns the inline alert child.
     *
     * @return CCAlertInline  The alert object.
     */
    protected CCAlertInline getAlert() {
        return (CCAlertInline )getChild(CHILD_ALERT);
    }

    /**
     * This is no longer used as the CurrentAlarms uses hard coded url.
     * Result of clicking the Current Alarms link.
     *
     * @param event The event that triggered this.
     * @exception ServletException In forwarding the page.
     * @exception IOException In forwarding the page.
     */
    public void handleCurrentAlarmsHrefRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // The alert text comes from resource keys; the page then forwards to itself so the alert
        // is shown in place.
        SEAlertComponent.info(this, "se6920ui.admin.notifications.storADEAlert1",
            "se6920ui.admin.notifications.storADEAlert2");
        forwardTo(getRequestContext());
    }

    /**
     * This is no longer used as the CurrentAlarms uses hard coded url.
     * Result of clicking the Alarm link.
     *
     * @param event The event that triggered this.
     * @exception ServletException In forwarding the page.
     * @exception IOException In forwarding the page.
     */
    public void handleAlarmCountHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
        SEAlertComponent.info(this, "se6920ui.admin.notifications.storADEAlert1",
            "se6920ui.admin.notifications.storADEAlert2");
        forwardTo(getRequestContext());
    }


    /**
     * Returns the configuration execution context.
     *
     * @return  Handle to distinct configuration context
     */
    public ConfigContext getConfigContext() {
        // Returns null when the session has no "ConfigContext" attribute; getSession() also
        // creates a session if none exists.
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
            "ConfigContext");
        return cfgctx;
    }

    /**
     * Add a breadcrumb to the existing bread crumb model.
     *
     * @param href The navigation URL for this breadcrumb.
     * @param mouseOver Descriptive text displayed on a mouse hover.
     * @param label Breadcrumb representing page name.
     */
    public void addBreadcrumb(String href, String mouseOver, String label) {
        CCBreadCrumbs breadCrumb = (CCBreadCrumbs)getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel breadCrumbModel =
            (CCBreadCrumbsModel)breadCrumb.getModel();

        int nCrumbs = breadCrumbModel.getNumRows();

        Trace.verbose(this, "addBreadcrumb", "# breadcrumbs: "+nCrumbs);

        // A model with one row may still be the empty initial row. A new row is appended only if
        // that row already has a label, so the first crumb fills the empty row instead of leaving
        // a blank one. Example: 1 row with null label stays at 1 row; 1 labelled row grows to 2.
        if (nCrumbs == 1) {
            String str = (String)breadCrumbModel.getValue(
                "label");
            if (str != null) {
                breadCrumbModel.appendRow();
            }
        } else {
            breadCrumbModel.appendRow();
        }

        // The values are written to the current row, which after appendRow is the newly appended
        // one.
        breadCrumbModel.setValue("commandField", href);
        breadCrumbModel.setValue("label", label);
        breadCrumbModel.setValue("status", mouseOver);
    }

    /**
     * Add some breadcrumb data to the existing bread crumb model.
     *
     * @param titleStr The breadcrumb label.
     */
    public void addBreadcrumb(String titleStr) {
        CCBreadCrumbs breadCrumb = (CCBreadCrumbs)getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel breadCrumbModel =
            (CCBreadCrumbsModel)breadCrumb.getModel();
        breadCrumbModel.setCurrentPageLabel(titleStr);
    }

    /**
     * Display page title for current task.
     * Note: keep page titles consistent with breadcrumb values.
     *
     * @param titleStr Title string to be used by title control.
     */
    public void setPageTitle(String titleStr) {
        CCPageTitle title = (CCPageTitle)getChild("PageTitle");
        CCPageTitleModel titleModel = (CCPageTitleModel)title.getModel();

        titleModel.setPageTitleText( titleStr );
    }

    /**
     * Display page title for current task.
     * Note: keep page titles consistent with breadcrumb values.
     *
     * @param titleTemplate Title template.
     * @param titleParam Parameter to be substituted into title template.
     */
    public void setPageTitle(String titleTemplate, String titleParam ) {

        // The parameter is substituted into the template before it becomes the title text.
        setPageTitle( UIUtil.getBUIString1Subst( titleTemplate, titleParam ));
    }
    

    /**
     * Constructs help link properties for the product masthead.
     *
     * @param link File name for the associated help document.
     */
    public void setHelpLink(String link) {
        CCPrimaryMasthead masthead = (CCPrimaryMasthead)getChild(CHILD_MASTHEAD);
		CCMastheadModelInterface mastheadModel = masthead.getCCMastheadModel();

		// The masthead builds the help URL from this prefix plus the file name given by the
		// caller.
		mastheadModel.setHelpPathPrefix(HELP_PATH_PREFIX);

		mastheadModel.setHelpFileName(link);
		mastheadModel.setHelpShowCloseButton(false);

		// These values are resource keys, not display text.
		mastheadModel.setHelpTooltip("se6920ui.help.toolTip");
		mastheadModel.setHelpStatus("se6920ui.help.status");
		mastheadModel.setHelpWindowTitle("se6920ui.help.windowTitle");
    }

    /**
     * Selects the given node in the tabs model.
     *
     * @param tabNode The tab node to select.
     */
    public void setSelectedTab(int tabNode) {
        CCTabs tab = (CCTabs)getChild(CHILD_TABS);
        CCTabsModel tabModel = (CCTabsModel)tab.getCCTabsModel();
        tabModel.setSelectedNode(tabNode);
    }


    private void setHealthStatus()
    {
        int down = 0;
        int critical = 0;
        int major = 0;
        int minor = 0;

        // All four counts start at 0 so a failed init or query still writes a defined value to the
        // masthead; counts read before the failure are kept.
        StorageHealthInterface health = StorageHealthFactory.getManager();

        try {
            health.init(getConfigContext());
            down = health.getDownCount();
            critical = health.getCriticalCount();
            major = health.getMajorCount();
            minor = health.getMinorCount();
        } catch (ConfigMgmtException cex) {
            // Call failed, report error but continue to update display
            Trace.error(this, "setHealthStatus", cex.getMessage());
        }

        mastheadModel.setDownAlarms( down );
        mastheadModel.setCriticalAlarms( critical );
        mastheadModel.setMajorAlarms( major );
        mastheadModel.setMinorAlarms( minor );
    }

    /**
     * Obtain the job count
     * @return  job count
     */
    private int getJobCount() {
		int count = 0;
        JobManagerInterface jobManIF = JobManagerFactory.create();

        try {
            // A null second argument is passed to init as given; setShowAllJobs(false) must come
            // after init so the list reflects only current jobs.
            jobManIF.init(getConfigContext(), null);

            // Only show 'current' jobs
            jobManIF.setShowAllJobs(false);

            // The count is the size of the full current item list fetched here.
            count = jobManIF.getItemList().size();
        } catch (ConfigMgmtException cex) {
            // Call failed, report error but continue to update display
            Trace.error(this, "getJobCount", cex.getMessage());
        }

        return count;
	}

    /**
     * Set the alarm javascript
     */
	private void setAlarmHrefJavascript() {
		// Set javascript on alarm link to popup in a new window
		String ipAddress = UIUtil.getNetworkIpAddress();
		// The script opens the alarm report in a new window sized from the browser window minus a
		// 20 pixel offset and placed 40 pixels from the current window's corner. Example: a 1000
		// by 800 window gives a 980 by 800 popup at screenX+40, screenY+40.
		CCHref child = (CCHref)getChild(CHILD_CURRENTALARMS_HREF);
		String jscript =
			"onClick =\"javascript:" +
			"var winOffset=20;var w=window.innerWidth-winOffset;var h=window.innerHeight;" +
			"var xpos=window.screenX+(winOffset*2);var ypos=window.screenY+(winOffset*2);" +
			"window.open('https://" +
			ipAddress + ":" + 6789 + STORADE_ALARMS_URL +
			"','StorADE','" +
			"scrollbars, resizable, toolbar, " +
			"width = ' + w + ',height=' + h +',screenX=' + xpos + ',screenY = ' + ypos +" +
			"',left = ' + xpos+ ',top=' + ypos).focus();\"";

		// The script is set as extra HTML on the link, so it runs on click in the browser.
		child.setExtraHtml(jscript);
	}

    static Class loadClass(String className) {
            try {
                    return Class.forName(className);
            } catch (ClassNotFoundException e) {
                    // A missing class is turned into an Error so callers need not handle a checked
                    // exception; the page fails to build.
                    throw new NoClassDefFoundError(e.getMessage());
            }

    }

}
