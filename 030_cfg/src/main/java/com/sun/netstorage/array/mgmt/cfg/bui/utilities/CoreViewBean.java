package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.ViewInvocation;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManageStorageHealthFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthFactory;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Base class of the BUI view beans. It holds the components that are common
 * to every page, such as the masthead, tabs, alert and breadcrumbs.
 * <p>
 * Application wide features such as page session variables are handled here.
 */
public class CoreViewBean extends ViewBeanBase implements CCNodeEventHandlerInterface {

    protected static int searchWindowWidth = 625;
    protected static int searchWindowHeight = 210;
    public static final String SIZE_CONVERT_METHOD = "sizeInBytesToLocalizableSize";
    public static final String DATE_CONVERT_METHOD = "dateTimeToLocalString";
    private static final String GENERIC_PAGE_TITLE = "/jsp/pagetitles/PageTitle.xml";

    protected static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";
    protected static final String CHILD_DELETECLICKPROMPT = "DeleteClickPrompt";
    protected static String CHILD_INLINE_HELP = "inlineHelp";
    protected static final String CHILD_CURRENT_ARRAY = "CurrentArray";

    protected static final String CHILD_ARRAY_SELECTION_HREF = "ArraySelectionHref";
    protected static final String CHILD_ARRAY_SELECTION_TEXT = "ChangeArraySelection";

    protected CCPageTitleModel pageTitleModel = null;

    public static final String CHILD_AI_SECTION = "AdditionalInfo";

    private String windowId = null;
    private static final String WIN_ID_PREFIX = "WinID:";

    private static final String OLD_WINDOW_ID = "OldWinId";
    private static final String CURRENT_WINDOW_ID = "CurrWinId";

    protected static final String CHILD_QUICK_CREATE = "QuickCreate";

    // Wizard init usage
    private static final String WIZARD_MODEL_PREFIX = "WizardModel_";
    private static final String WIZARD_MODEL_LIST = "AllWizardModelsInSession";
    private boolean searchPageLink = true;
    private TabsUtilInterface tabsUtil = null;
    /**
     * By default the JATO page session is used.
     * Setting the repository property override-page-session
     * to true keeps the page session attributes in the HTTP session instead.
     */
    private static Boolean overridePageSession = null;

    // Page session keys whose values name wizard models stored in the session;
    // these models are removed together with the page session map of a window.
    private final String[] wmPrefixes = {"NVMN", "NVWMN", "NVWIN",
                                        "SnapshotWizard_ModelName", "SnapshotWizard_ImplName",
                                        "CreateRepSetWizard_ModelName", "CreateRepSetWizard_ImplName",
                                        "SNWIN", "CRSWIN", "ALWMN", "ALWIN"};

    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_JOBS_HREF = "JobsHref";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_BREADCRUMB = "BreadCrumb";

    public static final String ARRAY_QUICK_FILTER = "ArrayQuickFilter";
    public static final String CHILD_ALARMCOUNT_HREF = "AlarmCountHref";
    public static final String CHILD_CURRENTALARMS_HREF = "CurrentAlarmsHref";
    public static final String CHILD_SEARCH = "SearchHref";

    protected static final String CHILD_CURRENT_ARRAYNAME = "CurrentArrayName";

    protected static final String ACTIVE_USERS_HTML1 = "&nbsp;&nbsp;<a href=\"javascript: void(0)\" "
                                                        + "class=\"MstPrgLnk\" onclick=\"";
    protected static final String ACTIVE_USERS_JAVASCRIPT1 = "javascript: ";
    protected static final String ACTIVE_USERS_HTML2 = "\" title=\"";
    protected static final String ACTIVE_USERS_HTML3 = "\">";
    protected static final String ACTIVE_USERS_HTML4 = "</a>";
    protected static final String ACTIVE_USERS_LABEL = "ui.current.logins";

    /**
     * This is for injecting into the end display of the masthead
     */
    protected static final String JOBS_DIV = "MstStatDiv";

    protected static final String ACTIVE_USERS_WINDOW_HEIGHT = "active.users.window.height";
    protected static final String ACTIVE_USERS_WINDOW_WIDTH = "active.users.window.width";
    protected static final String ACTIVE_USERS_LINK =
        "/activeusers/ActiveUsers"
    +   "?com_sun_web_ui_popup=true";
    public static final int DEFAULT_POPUP_WIDTH = 600;
    public static final int DEFAULT_POPUP_HEIGHT = 400;

    /*
     * discover array pop up window has same pop up window width and height
     */
    protected static final String DISCOVER_ARRAY_WINDOW_HEIGHT = "discover.array.window.height";
    protected static final String DISCOVER_ARRAY_WINDOW_WIDTH = "discover.array.window.width";

    protected int tab_name;

    protected static final String STORADE_ALARMS_URL = "/storade/alarms/Alarms";
    protected boolean alreadyDeserialized = false;
    protected CCMastheadModelInterface mastheadModel;

    static Class primaryMastheadClass,
                 tabsClass,
                 alertInlineClass,
                 hrefClass,
                 staticTextFieldClass;
    /**
     * Constructs a CoreViewBean from base ViewBeanBase
     */
    public CoreViewBean(View parent, String name) {
        super(parent, name);
    }

    protected CoreViewBean(String pageName, String displayURL, int tabName) {
        super(pageName);

        tab_name = tabName;

        //Set the display URL to serve the specified jsp
        setDefaultDisplayURL(displayURL);
        if (overridePageSession == null) {
            overridePageSession = new Boolean(false);
            String ops = (String)Repository.getRepository().getProperty("override-page-session");
            if (ops != null && Boolean.valueOf(ops)) {
                overridePageSession = new Boolean(true);
            }
        }
    }

    protected void registerChildren() {
        registerChild("Masthead", primaryMastheadClass == null ? primaryMastheadClass = loadClass("com.sun.web.ui.view.masthead.CCPrimaryMasthead") : primaryMastheadClass);
        registerChild("Tabs", tabsClass == null ? tabsClass = loadClass("com.sun.web.ui.view.tabs.CCTabs") : tabsClass);
        registerChild("Alert", alertInlineClass == null ? alertInlineClass = loadClass("com.sun.web.ui.view.alert.CCAlertInline") : alertInlineClass);
        registerChild("JobsHref", hrefClass == null ? hrefClass = loadClass("com.sun.web.ui.view.html.CCHref") : hrefClass);
        registerChild("AlarmCountHref", hrefClass == null ? hrefClass = loadClass("com.sun.web.ui.view.html.CCHref") : hrefClass);
        registerChild("CurrentAlarmsHref", hrefClass == null ? hrefClass = loadClass("com.sun.web.ui.view.html.CCHref") : hrefClass);
        registerChild("SearchHref", hrefClass == null ? hrefClass = loadClass("com.sun.web.ui.view.html.CCHref") : hrefClass);
        registerChild("CurrentArrayName", staticTextFieldClass == null ? staticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField") : staticTextFieldClass);
    }

    public void handleSearchHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
            forwardTo(getRequestContext());
    }

    public void handleCloseButtonRequest(RequestInvocationEvent event) {
        ViewBean parentvb = getParentViewBean();
        parentvb.forwardTo(getRequestContext());
    }

    /**
     * Handle click on the jobs link.
     * @param event request invocation event
     */
    public void handleJobsHrefRequest(RequestInvocationEvent event) {
        forwardTo(getRequestContext());
    }

    /**
     * Restores the page attributes before the request handler is invoked.
     */
    public boolean invokeRequestHandler() throws Exception {
        deserializePageAttributes();
        return super.invokeRequestHandler();
    }

    /**
     * This method returns true if the named child is supported by this
     * ViewBean, otherwise it returns false.
     * @param name the required child name
     * @return boolean indicating if the named child is supported by this
     *         ViewBean
     */
    protected boolean isChildSupported(String name) {

        if ( // always supported

                   name.equals(CHILD_MASTHEAD)
                || name.equals(CHILD_SEARCH)
                || name.equals(CHILD_JOBS_HREF)
                || name.equals(CHILD_ALARMCOUNT_HREF)
                || name.equals(CHILD_CURRENTALARMS_HREF)
                || name.equals("JSTreeHref")
                || name.equals(CHILD_ALERT)
         ) {

            return true;

        }
        else if ( // always supported

                name.equals(CHILD_TABS)
                || name.equals(CHILD_DELETECLICKPROMPT)
                || name.equals(CHILD_SECONDARY_MASTHEAD)
                || name.equals(CHILD_BREADCRUMB)
                || name.equals(CHILD_ARRAY_SELECTION_HREF)
                || name.equals(CHILD_CURRENT_ARRAY)
                || name.equals(CHILD_ARRAY_SELECTION_TEXT)
                || name.equals(CHILD_INLINE_HELP)
                || name.equals(CHILD_CURRENT_ARRAYNAME)
                || name.equals(CHILD_QUICK_CREATE)
        ) {

            return true;

        }
        else if (pageTitleModel != null &&
            PageTitleUtil.isChildSupported(pageTitleModel,name)) {
            // page title child
            return true;
        }
        else {
            Trace.verbose(
                this,
                "isChildSupported",
                "CHILD:"+name + "; is not supported!");
            return false;
        }

    }

    /**
     * This method creates the named child view.
     *
     * @param name the name of the view
     * @return interface instance of the named child view
     */
    protected View createChild(String name) {

        CCTabs child;
        CCTabsModel tabsModel;

        // Add Tabs
        if (name.equals(CHILD_TABS)) {

            if (tabsUtil == null) {
                tabsUtil = getTabsUtil();
            }
            tabsModel = tabsUtil.createTabsModel(tab_name);
            child = new CCTabs(this, tabsModel, name);

            return child;

        }

        // Add Masthead
        else if (name.equals(CHILD_MASTHEAD)) {
            CCPrimaryMasthead child2 = UIUtil.mastheadCreate(this, name);
            return (child2);

        }
        else if (name.equals(CHILD_SEARCH)) {
            CCHref child4 = new CCHref(this, name, null);
            int width = searchWindowWidth;
            int height = searchWindowHeight;

            String appCtx = getAppContext();
            String searchJS = getJSForSearch(width, height, appCtx);
            child4.setExtraHtml(searchJS);

            return child4;
        }
        else if (
                   name.equals(CHILD_JOBS_HREF)
                || name.equals(CHILD_ALARMCOUNT_HREF)
                || name.equals(CHILD_CURRENTALARMS_HREF)
        ) {
            CCHref child5 = new CCHref(this, name, null);
            return child5;
        }
        else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child3 = new CCAlertInline(this, name, null);
            return child3;
        }

        // pageTitle
        else if (pageTitleModel != null &&
            PageTitleUtil.isChildSupported(pageTitleModel,name)) {
            return PageTitleUtil.createChild(
                this,
                pageTitleModel,
                name);
        }

        // Breadcrumb
        else if (name.equals(CHILD_BREADCRUMB)) {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child7 = new CCBreadCrumbs(this, model, name);
            return (child7);

        // Delete Click Prompt
        } else if (name.equals(CHILD_DELETECLICKPROMPT)) {
            return new CCHiddenField(
                this,
                name,
                UIUtil.getBUIString(getDeletePrompt()));

        // Secondary Masthead
        } else if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
            // Need to create and setup secondary masthead
            CCSecondaryMasthead child8 = new CCSecondaryMasthead(this, name);
            // Set image and alternate text from BUI property file
            child8.setSrc("masthead.logo");
            child8.setAlt("masthead.altText");
            return child8;

        // Inline help
        } else if (name.equals(CHILD_INLINE_HELP)) {
            return new CCStaticTextField(this, name, null);

        // Current Array
        } else if (name.equals(CHILD_ARRAY_SELECTION_TEXT)
            || name.equals(CHILD_CURRENT_ARRAY)) {
            return new CCStaticTextField(this, name, null);

        // Current Array Name
        } else if (name.equals(CHILD_CURRENT_ARRAYNAME)) {
            Scope scope = getScope();
            String currentArrayName = scope == null
                                    ? ""
                                    :(String)scope.getAttribute(
                                        "CurrentArrayName");
                currentArrayName = UIUtil.getBUIString(currentArrayName);
                return new CCStaticTextField(this, name, currentArrayName);

        // Array selection link
        } else if (name.equals(CHILD_ARRAY_SELECTION_HREF)) {
            return new CCHref(this, name, null);
        } else {
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
            }
    }

    private String getAppContext() {
        String ctxPath =
            RequestManager.getRequest().getContextPath();
        return ctxPath;
    }

    private String getJSForSearch(int width, int height, String appCtx) {
        StringBuffer buf = new StringBuffer("");
        buf.append("onclick =\"javascript: ");
        buf.append("window.open('");
        buf.append(appCtx);
        buf.append("/quicksearch/Query");
        if (isSearchPageSessionReq()) {
            buf.append("?");
            buf.append("Query.SearchHref=&amp;");
            buf.append("jato.pageSession=");
            buf.append(getPageSessionAttributeString());
            buf.append("&");
            buf.append("com_sun_web_ui_popup=true");
        }
        buf.append("'");
        buf.append(",'");
        buf.append("searchPopup");
            // center the popup horizontally and place it above the
            // golden ratio point of the screen height
        buf.append("', 'width=").append(width).append(", height=")
            .append(height)
            .append(", location=no, menubar=no, status=no, ")
            .append("top='+((screen.height - (screen.height/1.618))-")
            .append(height).append("/2)+',")
                .append("left='+((screen.width-").append(width).append(")/2)+'")
            .append(" toolbar=no, scrollbars=yes, resizable=yes');\"");
        return buf.toString();
    }

    /**
     * Flag that determines if a page session is required
     * for the search page.
     * @return true if page session is required else false
     */
    private boolean isSearchPageSessionReq() {
        String sps = (String)Repository.getRepository().getProperty("search-page-session-required");
        return sps == null ? false : Boolean.toString(true).equals(sps);
    }

    /**
     * Creates the tabs utility whose class is named by the
     * repository property tabs-util-class.
     * @return object that implements TabsUtilInterface for this page,
     *         or null if it could not be created
     */
    private TabsUtilInterface getTabsUtil() {
        String tabsUtilClass = (String)Repository.getRepository().
            getProperty("tabs-util-class");
        TabsUtilInterface tui = null;
        try {
            tui = (TabsUtilInterface)Class.forName(tabsUtilClass).
                newInstance();
        } catch(InstantiationException e) {
            Trace.error(this, "getTabsUtil", e);
        } catch(IllegalAccessException e) {
            Trace.error(this, "getTabsUtil", e);
        } catch (ClassNotFoundException e) {
            Trace.error(this, "getTabsUtil", e);
        }
        return tui;
    }

    /**
     * obtain the prompt used for the delete button
     * @return String The Delete prompt
     */
    protected String getDeletePrompt() {
        return ("delete.prompt");
    }

    /**
     * This method returns the http request of the current request context
     * @return HttpServletRequest the http request
     */
    public HttpServletRequest getHttpRequest() {
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        return httprq;
    }

    protected CCAlertInline getAlert() {
        return (CCAlertInline) getChild("Alert");
    }

    /**
     * Shows the StorADE alarms notice and redisplays the page
     * @param event The event
     */
    public void handleCurrentAlarmsHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        SEAlertComponent.info(this,
            "admin.notifications.storADEAlert1",
            "admin.notifications.storADEAlert2");
            forwardTo(getRequestContext());
    }

    /**
     * Shows the StorADE alarms notice and redisplays the page
     * @param event The event
     */
    public void handleAlarmCountHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        SEAlertComponent.info(this,
            "admin.notifications.storADEAlert1",
            "admin.notifications.storADEAlert2");
            forwardTo (getRequestContext());
    }

    /**
     * This method returns the "ConfigContext" stored in the session.
     * @return ConfigContext the ConfigContext of the session
     */
    public ConfigContext getConfigContext() {
        HttpServletRequest httprq = RequestManager.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute(
            "ConfigContext");
        return cfgctx;
    }

    /**
     * This method adds a breadcrumb with the given link, status text and label
     */
    public void addBreadcrumb(String href, String mouseOver, String label) {

        CCBreadCrumbs breadCrumb = (CCBreadCrumbs) getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel breadCrumbModel =
            breadCrumb.getModel();
            int nCrumbs = breadCrumbModel.getNumRows();
            Trace.verbose(this,"addBreadcrumb",
                "# breadcrumbs: " + nCrumbs);
            if (nCrumbs == 1) {
                String existingLabel =
                    (String) breadCrumbModel.getValue
                    ("label");
                if(existingLabel != null) {
                    breadCrumbModel.appendRow();
                }
            } else {
                breadCrumbModel.appendRow();
            }
            breadCrumbModel.setValue("commandField", href);
            breadCrumbModel.setValue("label", label);
            breadCrumbModel.setValue("status", mouseOver);
    }

    /**
     * This method sets the label of the current page in the breadcrumbs
     */
    public void addBreadcrumb(String titleStr) {

        CCBreadCrumbs breadCrumb = (CCBreadCrumbs) getChild(CHILD_BREADCRUMB);
        CCBreadCrumbsModel breadCrumbModel =
            breadCrumb.getModel();
        breadCrumbModel.setCurrentPageLabel(titleStr);
    }

    /**
     * This method represents the opportunity for the page to set the page title
     * text
     */
    public void setPageTitle(String titleStr) {
        CCPageTitle title = (CCPageTitle)getChild("PageTitle");
        CCPageTitleModel titleModel = (CCPageTitleModel)title.getModel();
        titleModel.setPageTitleText(titleStr);
    }

    public void setPageTitle(String titleTemplate, String titleParam){
        setPageTitle (UIUtil.getBUIString1Subst(
            titleTemplate,
            titleParam) );
    }

   /**
     * Sets the help file of the masthead together with the help
     * tooltip, status and window title.
     */
    public void setHelpLink(String link) {
        CCPrimaryMasthead masthead = (CCPrimaryMasthead) getChild(CHILD_MASTHEAD);
        CCMastheadModelInterface mastheadModel = masthead.getCCMastheadModel();
        mastheadModel.setHelpFileName(link);
        mastheadModel.setHelpShowCloseButton(false);
        mastheadModel.setHelpTooltip("help.toolTip");
        mastheadModel.setHelpStatus("help.status");
        mastheadModel.setHelpWindowTitle("help.windowTitle");
    }

    /**
     * This method 'selects' the appropriate tab node.
     */
    public void setSelectedTab(int tabNode) {
        CCTabs tab = (CCTabs) getChild(CHILD_TABS);
        CCTabsModel tabModel = (CCTabsModel) tab.getCCTabsModel();
        tabModel.setSelectedNode(tabNode);
    }

    /**
     * Sets the alarm counts of the masthead from the storage health
     * information. If the counts cannot be read the alarms are hidden.
     */
    protected void setHealthStatus() {

        int down = -1, critical = -1, major = -1, minor = -1;

        try {
            Trace.methodBegin(this, "setHealthStatus1");
            if (Repository.getRepository().getConfigInteger() > 3) {
                StorageHealthInterface health =
                    StorageHealthFactory.getManager();
                try {
                    health.init(getConfigContext());
                    down = health.getDownCount();
                    critical = health.getCriticalCount();
                    major = health.getMajorCount();
                    minor = health .getMinorCount();
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "setHealthStatus", cex.getMessage());
                }

            } else {
                Trace.verbose(this, "setHealthStatus", "OZ ARRAY");
                Repository rep = Repository.getRepository();
                if (rep.getProperty("STORADE_SWITCH") != null &&
                    "true".equals(rep.getProperty("STORADE_SWITCH"))) {

                    Trace.verbose(this,
                        "setHealthStatus",
                        "Storade is installed for OZ array - get alarms");

                    try {
                        ManagerInterface man =
                        ManageStorageHealthFactory.getManager(getConfigContext(),
                        null,
                        null);
                        List l = man.getItemList();
                        int sz = l == null ? 0 : l.size();
                        minor = 0;
                        major = 0;
                        critical = 0;
                        down = 0;
                        for (int i = 0; i < sz; i++) {
                            StorageHealthInterface shi = (StorageHealthInterface)l.get(i);
                            down += shi.getDownCount();
                            critical += shi.getCriticalCount();
                            major += shi.getMajorCount();
                            minor += shi.getMinorCount();
                        }
                    } catch (ConfigMgmtException e) {
                        Trace.error(this, e);
                    }

                } else {
                    Trace.verbose(this, "setHealthStatus","No storade configuration - show default alarms");
                }
            }

            mastheadModel.setDownAlarms(down);
            mastheadModel.setCriticalAlarms(critical);
            mastheadModel.setMajorAlarms(major);
            mastheadModel.setMinorAlarms(minor);

        } catch (Throwable t) {
            Trace.error(this, "setHealthStatus", "error accessing alarm count");
            Trace.error(this, "setHealthStatus", t.getMessage());
            mastheadModel.setShowCriticalAlarms(false);
            mastheadModel.setShowDownAlarms(false);
            mastheadModel.setShowMajorAlarms(false);
            mastheadModel.setShowMinorAlarms(false);
        }
    }

    /**
     *Get the job count
     *@return int job manager count
     */
    protected int getJobCount() {
        int count = 0;
        if (Repository.getRepository().getConfigInteger() > 0) {
            JobManagerInterface jobManIF = JobManagerFactory.create();
            try {
                jobManIF.init(getConfigContext(), null);
                jobManIF.setShowAllJobs(false);
                count = jobManIF.getItemList().size();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "getJobCount", cex.getMessage());
            }
        }
        return count;
    }

    /**
     * Puts the javascript into the alarm links so that they launch
     * another window to the StorADE alarms screen.
     */
    protected void setAlarmHrefJavascript() {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");

        StringBuffer rurl         = httprq.getRequestURL();
        Trace.verbose(this,"setAlarmHref", "URL:" + rurl.toString());

        String server = httprq.getScheme() + "://" + httprq.getServerName();
        Trace.verbose(this,"setAlarmHref", "Server is:"+server);

        CCHref childAlarmCountHref =
            (CCHref)getChild(CHILD_ALARMCOUNT_HREF);
        childAlarmCountHref.setExtraHtml(
            "onClick =\"javascript: window.open('"+
            server + ":6789" + STORADE_ALARMS_URL + "');\"");
        CCHref childCurrentAlarmsHref =
            (CCHref)getChild(CHILD_CURRENTALARMS_HREF);
        childCurrentAlarmsHref.setExtraHtml(
            "onClick =\"javascript: window.open('"+
            server + ":6789" + STORADE_ALARMS_URL + "');\"");
    }

    /**
     * Returns the number of users in the active users list of the repository.
     */
    @SuppressWarnings("unchecked")
    protected int getNumberOfActiveUsers() {

        ArrayList au =
            (ArrayList)Repository.getRepository().
            getProperty("ActiveUsersListProperty");

        int sz = au == null ? 0 : au.size();

        return sz;

    }

    /**
     * Adds the active users link to the status area of the masthead
     * @exception ModelControlException.
     */
    public String endChildDisplay(ChildContentDisplayEvent event)
        throws ModelControlException {

        String methodName = "endChildDisplay";

        if (
            event.getChildName().equals(CHILD_MASTHEAD) &&
            Repository.getRepository().getConfigInteger() > 3
        ) {

            CCPrimaryMasthead masthead = (CCPrimaryMasthead)getChild(CHILD_MASTHEAD);
            String html = event.getContent();
            int ind1 = html.lastIndexOf(JOBS_DIV);
            if (ind1 >= 0) {

                // get rid of the &nbsp
                int indLbl = html.indexOf("MstLbl\">&nbsp;", ind1);
                if (indLbl >= 0) {
                    html = html.substring(0, indLbl + 8) + html.substring(indLbl + 14);
                }

                int ind2 = html.indexOf("</div>", ind1);
                String html1 = html.substring(0, ind2);
                String html3 = html.substring(ind2);
                int sz = getNumberOfActiveUsers();
                String app = RequestManager.getRequest().getContextPath();
                StringBuffer buf = new StringBuffer(html1);
                buf.append(ACTIVE_USERS_HTML1);
                buf.append("javascript:");
                buf.append(getPopupJS(ACTIVE_USERS_WINDOW_WIDTH, DEFAULT_POPUP_WIDTH, ACTIVE_USERS_WINDOW_HEIGHT, DEFAULT_POPUP_HEIGHT, app, ACTIVE_USERS_LINK));
                buf.append(ACTIVE_USERS_HTML2);
                buf.append(UIUtil.getBUIString(ACTIVE_USERS_LABEL));
                    // title of the link
                buf.append(ACTIVE_USERS_HTML3);
                buf.append(UIUtil.getBUIString(ACTIVE_USERS_LABEL));
                    // text of link
                buf.append(":&nbsp;");
                buf.append(sz);
                buf.append(ACTIVE_USERS_HTML4);
                buf.append(html3);
                return buf.toString();
            }
        }
        return super.endChildDisplay(event);
    }

    protected int getPopupIntegerParam(String key, int defaultValue) {

        String methodName = "getPopupIntegerParam";

        if (key == null)
        return defaultValue;
        String paramVal = UIUtil.getBUIString(key);
        int intValue = defaultValue;
        try {
            if (paramVal != null && !key.equals(paramVal))
                intValue = Integer.parseInt(paramVal);
        } catch (NumberFormatException e) {
            Trace.error(this,methodName,"Key:" + key + " should be a number.");
            Trace.error(this,methodName, e);
        }
        return intValue;
    }


    protected String getPopupJS(String widthKey, int defaultWidth, String heightKey, int defaultHeight, String appContext, String location) {

        String methodName = "getPopupJS";
        StringBuffer buf = new StringBuffer("var auPopupWidth=");
        try {
            buf.append(getPopupIntegerParam(widthKey, defaultWidth));
            buf.append("; var auPopupHeight=");
            buf.append(getPopupIntegerParam(heightKey, defaultHeight));
            buf.append("; var popupWin = window.open('");
            buf.append(appContext);
            buf.append(location);
            // no window name, so every popup opens in a new window
            buf.append("', '', ");
            buf.append("'width=' + auPopupWidth + ', height=' + auPopupHeight + ', location=no, ");
            buf.append("menubar=no, status=no,");
            buf.append("top='+((screen.height - (screen.height/1.618))-auPopupHeight/2)+',");
            buf.append("left='+((screen.width-auPopupWidth)/2)+',");
            buf.append("toolbar=no, scrollbars=yes, resizable=yes'); popupWin.focus();");
        } catch (Exception t) {
            Trace.error(this, methodName, t);
        }
        return buf.toString();
    }

    /**
     * Returns the name of the pageTitleModel XML file
     * @return name of pageTitleModel
     */
    protected String getPageTitleModelXML() {
        return GENERIC_PAGE_TITLE;
    }

    /**
     * Return the Scope object for this page.
     * The "ContextScope" is looked up in the request, the page session,
     * the request parameters and the session.
     * @return Scope Scope object of this request
     */
    public Scope getScope() {
        String methodName = "getScope";
        Scope scope = (Scope)RequestManager.getRequest().getAttribute("ContextScope");
        if (scope == null) {
            scope = (Scope)getPageSessionAttribute("ContextScope");
            if (scope != null){
                RequestManager.getRequest().setAttribute("ContextScope",scope);
            }
        } else{
            if (getPageSessionAttribute("ContextScope") == null){
                setPageSessionAttribute("ContextScope", scope);
            }
        }
        if (scope == null){
            Trace.verbose(this, methodName, "Try our hidden field");
            scope = tryScopeFromHiddenField(scope);
            if (scope != null){
                Trace.verbose(this, "Found scope - set it as a page attr.", "");
                setPageSessionAttribute("ContextScope", scope);
                RequestManager.getRequest().setAttribute("ContextScope",scope);
            }
        }
        if( RequestManager.getRequest().getParameter("arrayPasswordRequired") != null && scope != null ){
            scope.setAttribute("arrayPasswordRequired",
            RequestManager.getRequest().getParameter("arrayPasswordRequired"));
        }
        Trace.verbose(this, methodName, "Returning scope:"+scope);
        return scope;
    }

    private Scope tryScopeFromHiddenField(Scope scope) {
        String methodName = "tryScopeFromHiddenField";
        String scopeStr1 = RequestManager.getRequest().getParameter("myScope");

        if (scopeStr1 != null){
            Trace.verbose(this, methodName,"Found scope in hidden field:"+scopeStr1);
            scope = new Scope();
            String[] scopeAttrs = scopeStr1.split("<xx>");
            if (scopeAttrs != null){
                for(int i=0;i<scopeAttrs.length;i++){
                    String[] attrVal = scopeAttrs[i].split("=..eq..=");
                    if (attrVal != null && attrVal.length == 2){
                        Trace.verbose(this, methodName, "Attr:"+attrVal[0]+" value:"+attrVal[1]);
                        scope.setAttribute(attrVal[0],attrVal[1]);
                    }
                }
            }
        }
        if (scope == null){
            scope = tryRestoringScope(scope);
        }
        return scope;
    }

    private Scope tryRestoringScope(Scope scope) {
        String methodName = "tryRestoringScope";
        Trace.verbose(this, methodName, "Scope not found in page session, or hidden field");
        Trace.verbose(this, methodName, "Attempt to restore from request...");
        HttpServletRequest req = RequestManager.getRequest();
        Enumeration en = req.getParameterNames();
        while(en.hasMoreElements() && scope == null){
            String pName = (String)en.nextElement();
            if (pName.indexOf("keyAsString") >= 0){
                Trace.verbose(this, methodName, "Found parameter that looks like an object key, attempt to extract array WWN");
                String pVal = req.getParameter(pName);
                try{
                    Map km = Convert.keyAsStringToMap(pVal);
                    String awwn = (String)km.get("array");
                    if (awwn != null){
                        Trace.verbose(this, methodName, "Got array wwn:"+awwn);
                        scope = new Scope();
                        scope.setAttribute("array",awwn);
                        ManageArraysInterface mai = ManageArraysFactory.getManager(getConfigContext(), null, null);
                        List allArrays = mai.getItemList();
                        int sz = allArrays == null ? 0 : allArrays.size();
                        String aname = null;
                        for(int i=0;i<sz && aname == null;i++){
                            StorageArrayInterface sai = (StorageArrayInterface)allArrays.get(i);
                            if (sai.getWwn() != null && awwn.equals(sai.getWwn())){
                                Trace.verbose(this, methodName, "Found array with wwn");
                                aname = sai.getName();
                            }
                        }
                        if (aname != null){
                            scope.setAttribute("CurrentArrayName",aname);
                        }
                    }
                }catch(Throwable t){}
            }
        }
        if (scope == null){
            Trace.verbose(this, methodName, "Returning scope NULL - Try the session just in case");
            // Try the session just in case the array is selected
            HttpSession session = RequestManager.getRequest().getSession();
            scope = (Scope)session.getAttribute("ContextScope");
        }
        return scope;
    }

    /**
     * Removes the current array selection and forwards to the
     * arrays summary page, asking the user to select an array.
     */
    public void handleArraySelectionHrefRequest(RequestInvocationEvent event) {
        getSession().removeAttribute("ContextScope");
        try{
            Class asvb = Class.forName("com.sun.netstorage.array.mgmt.cfg.ozbui.intro.OZArraysSummaryViewBean");
            ViewBean targetView = getViewBean(asvb);
            targetView.forwardTo(getRequestContext());
        }catch(ClassNotFoundException e){
            Trace.error(this, "", e);
            handleErrors(
                this,
                new ConfigMgmtException(e),
                "Class not found:"+
                "com.sun.netstorage.array.mgmt.cfg.ozbui.intro.OZArraysSummaryViewBean" );
        }
    }

    /**
     * This method parses the MethodCallStatus and returns true if it
     * contains errors.
     * @param mcs a MethodCallStatus
     * @return boolean true if error
     */
    public boolean hasError(MethodCallStatus mcs) {
        StringBuffer buf = getBufferFromMCS(mcs);
        if (buf.length() == 0)
            return false;
        else
            return true;
    }

    /**
     * This method can be used to set an error message on one viewbean
     * and a success message on another view bean.
     * This is useful when a successful operation results in the transition to another
     * view bean since the error or success message will be lost otherwise.
     * @param errorPage the ViewBean which will display error message if mcs has an error
     * @param successPage the ViewBean which will display success message in case of success
     * @param mcs a MethodCallStatus to parse
     * @param successMsg success page text if success
     */
    public void handleDifferentPageMessages(
        CoreViewBean errorPage,
        CoreViewBean successPage,
        MethodCallStatus mcs, String successMsg) {
        StringBuffer buf = getBufferFromMCS(mcs);
        if (buf.length() == 0) {
            SEAlertComponent.info(successPage, "general.success", successMsg);
            // All went fine - good job!
        } else {
            SEAlertComponent.error(errorPage, "", buf.toString());
        }
    }

    protected StringBuffer getBufferFromMCS(MethodCallStatus mcs) {
        String methodName = "getBufferFromMCS";
        StringBuffer buf = new StringBuffer("");
        List results = mcs.getErrorDescList();
        String resultKey = "";
        Iterator it = results.iterator();
        while (it.hasNext()) {
            ErrorDescriptor ed = (ErrorDescriptor) it.next();
            String[] params = ed.getI18nParams();
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    resultKey = params[0];
                }
            }
            if (ed.getErrorCode() > ErrorDescriptor.ERROR_SUCCESS) {
                buf.append(UIUtil.getBUIString( ed.getI18nkey(), ed.getI18nParams()));
                buf.append ("<br>");
                buf.append (UIUtil.getBUIString( "error.reason." + ed.getErrorCode()));
                if(ed.getErrorCode() ==100030){
                    RequestManager.getRequest().setAttribute("password-error-prompt",Boolean.TRUE.toString());
                }
            }
        }
        return buf;
    }

    /**
     * Method to get a page session attribute; when the page session is
     * overridden the value is looked up in the window's map in the HTTP session first.
     * @param key attribute key
     * @return Object the result from the property
     */
    public Object getPageSessionAttribute(String key) {
        String methodName = "getPageSessionAttribute";
        if (overridePageSession) {
            Trace.methodBegin(this, "getPageSessionAttribute");
            HttpSession session = RequestManager.getSession();
            // "deserialize" if necessary!
            if (windowId == null) {
                deserializePageAttributes();
            }
            Trace.verbose(this, methodName, "WindowID:"+windowId);
            Map pageSessionMap = null;
            pageSessionMap = (Map)session.getAttribute(windowId);
            if (pageSessionMap != null && key != null){
                if (Trace.isTraceEnabled(this)){
                    Trace.verbose(this, methodName, "Dumping page session map:"+pageSessionMap);
                }
                Object val = pageSessionMap.get(key);
                if (val != null) {
                    Trace.verbose(this, methodName, "Found value in map:"+val);
                    return val;
                }
            }
            if (Trace.isTraceEnabled(this)){
                Trace.verbose(this, methodName, "Request for value:"+key+" That is not stored in MAP");
            }
        }
        return super.getPageSessionAttribute(key);
    }

    /**
     * Method to set a page session attribute; when the page session is
     * overridden the value is stored in the window's map in the HTTP session.
     */
    public void setPageSessionAttribute(String key, Serializable value) {
        String methodName = "setPageSessionAttribute";
        if (overridePageSession){
            Trace.methodBegin(this, "setPageSessionAttribute");
            HttpSession session = RequestManager.getSession();
            // "deserialize" if necessary!
            if (windowId == null) {
                deserializePageAttributes();
            }
            Trace.verbose(this, methodName, "WindowID:"+windowId);
            Map pageSessionMap = (Map)session.getAttribute(windowId);
            if (pageSessionMap == null) {
                pageSessionMap = new HashMap();
                session.setAttribute(windowId, pageSessionMap);
            }
            if (Trace.isTraceEnabled(this)){
                Trace.verbose(this, methodName, "Storing key:"+key+" and value:"+value);
            }
            pageSessionMap.put(key, value);
            // keep at most 20 wizard models in the session, dropping the oldest
            if(value != null && value instanceof String && ((String)value).indexOf(WIZARD_MODEL_PREFIX) >= 0){
                List wizardModels = (List)session.getAttribute(WIZARD_MODEL_LIST);
                if (wizardModels == null){
                    wizardModels = new ArrayList();
                    session.setAttribute(WIZARD_MODEL_LIST,wizardModels);
                }
                if (!wizardModels.contains(value)){
                    wizardModels.add(value);
                    if (wizardModels.size() > 20){
                        String wmToRemove = (String)wizardModels.get(0);
                        if(! wmToRemove.equals((String)value)){
                            Trace.verbose(this, methodName, "Remove wizard model:"+wmToRemove);
                            session.removeAttribute(wmToRemove);
                        }
                        wizardModels.remove(0);
                    }
                }
            }
        } else {
            super.setPageSessionAttribute(key, value);
        }
    }

    /**
     * Setup the page session.<br>
     * If the current window ID attribute is not set then we create a new entry in the session,
     * and set the window id for this viewbean.
     * If one already exists, the existing window id is reused.
     * @param session the HTTP session
     */
    private void setupPageSession(HttpSession session) {
        String methodName = "setupPageSession";
        Trace.methodBegin(this,"setupPageSession");
        String oldWinId = (String)super.getPageSessionAttribute(OLD_WINDOW_ID);
        String currentWinId = (String)super.getPageSessionAttribute(CURRENT_WINDOW_ID);
        if (currentWinId != null){
            processViewBeanWithPageSession(session, oldWinId, currentWinId);
        } else {
            oldWinId = processNewViewBeanInChain(session, oldWinId);
        }
        if(Trace.isTraceEnabled(this)){
            Trace.verbose(this, methodName, "Current WindowID:"+windowId);
            Trace.verbose(this, methodName, "Old window id to:"+oldWinId);
            Trace.verbose(this, methodName, "Dumping session attributes============================");
            Enumeration en = session.getAttributeNames();
            StringBuffer buf = new StringBuffer("\n");
            while(en.hasMoreElements()){
                String key = (String)en.nextElement();
                Object val = session.getAttribute(key);
                buf.append("Attribute:").append(key).append("\n");
                buf.append("Value:").append(""+val).append("\n\n");
            }
            Trace.verbose(this, methodName, buf.toString());
            Trace.verbose(this, methodName, "END============================");
        }
    }

    private String processNewViewBeanInChain(HttpSession session, String oldWinId) {
        String methodName = "processNewViewBeanInChain";
        Map currentMap = null;
        Map psMap = new HashMap();
        Trace.methodBegin(this, "processNewViewBeanInChain");
        windowId = WIN_ID_PREFIX+(new UID()).toString();
        while(session.getAttribute(windowId) != null){
            windowId = WIN_ID_PREFIX+(new UID()).toString();
        }
        if (oldWinId == null){
            oldWinId = (String)RequestManager.getRequest().getAttribute(OLD_WINDOW_ID);
            if (oldWinId != null) {
                super.setPageSessionAttribute(OLD_WINDOW_ID,oldWinId);
            }
        } else{
            currentMap = (Map)session.getAttribute(oldWinId);
            if (currentMap != null && currentMap.get("ContextScope") != null){
                psMap.put("ContextScope",currentMap.get("ContextScope"));
            } else{
                Scope scope = getScope();
                if (scope != null){
                    Trace.verbose(this, methodName, "GOT SCOPE!");
                    psMap.put("ContextScope",scope);
                }
            }
        }
        super.setPageSessionAttribute(CURRENT_WINDOW_ID,windowId);
        session.setAttribute(windowId,psMap);
        return oldWinId;
    }

    private void processViewBeanWithPageSession(
        HttpSession session, String oldWinId,
        String currentWinId
    ) {
        String methodName = "processViewBeanWithPageSession";
        Trace.methodBegin(this,methodName);
        windowId = currentWinId;
        // we have a window id so its the original viewbean
        if (windowId != null && session.getAttribute(windowId) != null) {
            if(Trace.isTraceEnabled(this)) {
                Trace.verbose(
                    this, methodName,
                    "Remove map with window id:"+oldWinId);
            }
            if (oldWinId != null && ! oldWinId.equals(windowId)) {
                clearSessionForWindowId(session, oldWinId);
                super.removePageSessionAttribute(OLD_WINDOW_ID);
            }
            RequestManager.getRequest().setAttribute(OLD_WINDOW_ID,
                currentWinId
            );
            RequestManager.getRequest().setAttribute("remove_win_id",
                oldWinId
            );
        }
        else {
            processNewViewBeanInChain(
                session,
                (String) super.getPageSessionAttribute(CURRENT_WINDOW_ID) );
        }
    }

    private void clearSessionForWindowId(HttpSession session, String winId) {
        String methodName = "clearSessionForWindowId";
        // First clear any wizard models out
        Map psMap = (Map)session.getAttribute(winId);
        if (psMap != null){
            for(int i=0;i<wmPrefixes.length;i++){
                String key = (String)psMap.get(wmPrefixes[i]);
                if (key != null){
                    Trace.verbose(this, methodName, "Remove wizard model with name:"+key);
                    session.removeAttribute(key);
                }
            }
        }
        session.removeAttribute(winId);
    }

    /**
     * Clear all session attributes for the page as it is known within this session
     * <p>
     * The wizard models named in the attribute map are removed as well.
     */
    public void clearPageSessionAttributes() {
        if (windowId != null && overridePageSession){
            Trace.verbose(this, "clearPageSessionAttributes", "Clear all");
            HttpSession session = RequestManager.getSession();
            clearSessionForWindowId(session, windowId);
            String oldWinId = (String)getPageSessionAttribute(OLD_WINDOW_ID);
            if (oldWinId != null){
                clearSessionForWindowId(session, oldWinId);
            }
            windowId = null;
        }
        super.clearPageSessionAttributes();
    }

    private void removeKeysFromSession(HttpSession session, List keysToRemove) {
        String methodName = "removeKeysFromSession";
        for(int i=0;i<keysToRemove.size();i++){
            String key = (String)keysToRemove.get(i);
            if (Trace.isTraceEnabled(this)){
            Trace.verbose(this, methodName, "Remove key:"+key);
            }
            session.removeAttribute(key);
        }
    }

    /**
     * Return the current window id
     * @return String The window id
     */
    public String getWindowId() {
        return windowId;
    }

    /**
     * Method to remove a page session attribute
     * @param key attribute key
     * @return Object the attribute removed
     */
    public Object removePageSessionAttribute(String key) {
        if ( windowId != null && overridePageSession ) {
            HttpSession session = RequestManager.getSession();
            Map pageSessionMap = (Map)session.getAttribute(windowId);
            if (pageSessionMap != null){
                Object val = pageSessionMap.get(key);
                if (val != null){
                    pageSessionMap.remove(key);
                }
                return val;
            }
        }
        return super.removePageSessionAttribute(key);
    }

    /**
     * Before any page logic or events are processed, the container
     * must first restore the page's state from a previous request invocation. 
     * This method handles this functionality.
     */
    protected void deserializePageAttributes() {
        String methodName = "deserializePageAttributes";
        Trace.methodBegin(this,"deserializePageAttributes");
        super.deserializePageAttributes();
        Map jatoPageSessionMap = super.getPageSessionAttributes();
        if (Trace.isTraceEnabled(this)){
            Trace.verbose(this, methodName, "JATO PAGE SESSION MAP:"+jatoPageSessionMap);
        }
        if (overridePageSession){
            HttpSession session = RequestManager.getSession();
            if (windowId == null){
                this.setupPageSession(session);
            }
        }
    }

    /**
     * This sets up the "request-handler-name" request attribute with the
     * qualified name of the child that handles the request.
     */
    public void handleRequest(Object request) throws Exception {
        String methodName = "handleRequest";
        Trace.methodBegin(this, "handleRequest");
        Trace.verbose(this, methodName, "ARGUMENT TYPE:"+request.getClass().getName());
        if (request instanceof ViewInvocation){
            ViewInvocation vi = (ViewInvocation)request;
            Trace.verbose(this, methodName, "Qualified Child Name:"+vi.getQualifiedChildName());
            RequestManager.getRequest().setAttribute("request-handler-name",vi.getQualifiedChildName());
        }else{
            Trace.verbose(this, methodName, "Not an instance of ViewInvocation??");
        }
        super.handleRequest(request);
    }

    /**
     * Sets the password prompt request attributes if the exception
     * reports a missing array password.
     * @param cex the exception that the page level code encountered
     */
    protected void setPasswordAttribute(ConfigMgmtException cex){
        String methodName = "setPasswordAttribute";
        if(cex.getExceptionKey() != null &&
            ("error.reason."+100030).equals(cex.getExceptionKey())){
            RequestManager.getRequest().setAttribute(
                "password-error-prompt",
                Boolean.TRUE.toString()
            );
            Trace.verbose(this, methodName, "Password attribute set");
            RequestManager.getRequest().setAttribute(
                "leave-selections",
                Boolean.TRUE.toString()
            );
        }
    }

    /**
     * Standard exception handling
     * @param view
     * @param cme
     * @param msg
     */
    public void handleErrors(
        CoreViewBean view,
        ConfigMgmtException cme, String msg){

        String methodName = "handleErrors";

        if (cme instanceof BadParameterException){
            // do a different treatment
            SEAlertComponent.error(
                view,
                cme.getMessage(),
                cme.getSubstitutions(),"" );
        }
        else {
            if (msg != null && !msg.trim().equals("")){
                SEAlertComponent.error(
                    view,
                    msg,
                    null,
                    UIUtil.getBUIString(cme.getExceptionKey(),
                    cme.getSubstitutions()));
            }
            else {
                SEAlertComponent.error(
                    view,
                    cme.getExceptionKey(),
                    cme.getSubstitutions(),"" );
            }
            setPasswordAttribute(cme);
        }
    }

    /**
      * This function gets called when the nav node is clicked
     * It uses the tabs utility to handle the tab click request
     *
     */
      public void nodeClicked (RequestInvocationEvent event, int nodeId) {
         // Call the tabUtils method to handle the nav node click request
         if (tabsUtil == null ||
            !tabsUtil.handleTabClickRequest (this, event, nodeId)) {
                 Trace.verbose(this, "nodeClicked","Click NOT handled by tabs...");
         }
     }

    static Class loadClass(String className) {
        try {return Class.forName(className);}
        catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
    }
}
