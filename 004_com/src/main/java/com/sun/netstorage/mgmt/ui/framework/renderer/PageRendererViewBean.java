package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.sso.SSOToken;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.BreadCrumbs;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.common.NavigationMappingFactory;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Renders framework pages into one JSP and handles tab node events; setRequestContext prepares
 * each request before children are registered.
 */
public class PageRendererViewBean extends ViewBeanBase
    implements CCNodeEventHandlerInterface, FrameworkConstants {
    private static final int INCOMING = 0;
    private static final int OUTGOING = 1;
    /**
     * Length limit for session data carried in a URL, in characters.
     */
    private static final int URL_SESSION_LENGTH_LIMIT = 1200;
    private int requestCycle = 0;
    private Vector incomingListeners = new Vector();
    private Vector outgoingListeners = new Vector();
    private String incomingPageName = null;
    private String outgoingPageName = null;
    private HashMap tableErrors = new HashMap();
    private String baseResourceBundleName = null;
    private Locale agentLocale = null;
    /**
     * Holds the most recently constructed instance; every construction overwrites it.
     */
    private static PageRendererViewBean currentInstance = null;
    private Hashtable cSectionVisibility = new Hashtable();
    public static final int ACTIONSET_TYPE = 0;
    public static final int VIEWSET_TYPE = 1;
    private static PageMappingManager pmManager = null;

    public static final String CATEGORIES_CONF = "/conf/esmCategories.xml";
    public static final String CATEGORIES_KEY = "esm.framework.categories";
    public static final String ESM_CURRENT_DESCRIPTOR =
        "esm.current.descriptor";
    public static final String ESM_TABLE_NAME = "esm.table.name";
    public static final String ESM_ALL_ALARMS_PAGE =
        "esm.page.alarmsummary";

    public static final String CHILD_BUTTON = "Button";
    public static final String CHILD_EMBEDDED_ACTION = "EmbeddedAction";
    public static final String CHILD_FILTER = "Filter";
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_MENU = "Menu";
    public static final String CHILD_PREFERENCES = "Preferences";
    public static final String CHILD_ALERT = "Alert";
    public static final String CHILD_TABLE_HREF = "TableHref";
    public static final String CHILD_NAVIGATION_HREF = "NavigationHref";
    public static final String CHILD_HIDDEN_FIELD = "HiddenField";
    public static final String CHILD_SEE_MORE = "SeeMoreButton";
    public static final String CHILD_GENERIC_ALERT = "GenericAlert";
    public static final String CHILD_ALARM_CRITICAL = "AlarmCritical";
    public static final String CHILD_ALARM_MAJOR = "AlarmMajor";
    public static final String CHILD_ALARM_MINOR = "AlarmMinor";
    public static final String CHILD_PROP_TABLE_HREF = "PropTableHref";
    public static final String CHILD_GENERIC_TEXT = "GenericText";
    // Name of the page
    public static final String PAGE_NAME = "PageRenderer";

    // jsp to display when this is invoked
    public static final String DEFAULT_DISPLAY_URL = "/jsp/PageRenderer.jsp";

    private Hashtable tableMappings = new Hashtable();
    private Hashtable modelMappings = new Hashtable();
    private HashMap pageActionMappings = new HashMap();
    private Hashtable propertyModels = new Hashtable();
    private Hashtable errorModels = new Hashtable();
    private Hashtable tableModelBeans = new Hashtable();
    private SSOToken ssotoken = null;
    private StringBuffer modelBeanErrors = null;
    private boolean debuggingOutput = false;
    public CCAlertInline traceAlert = null;
    private String currentURL = null;

    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_HTML_LANG = "HTMLLang";
    public static final String CHILD_PAGE_CONTENT_LANGUAGE =
        "ContentLanguage";
    public static final String CHILD_TABS = "Tabs";
    public static final String CHILD_BREAD_CRUMBS = "BreadCrumbs";
    public static final String CHILD_MASTHEAD = "Masthead";
    public static final String CHILD_MASTHEAD_LINK_PREFIX = "MastheadLink";
    public static final String CHILD_BREAD_CRUMB_HREF_PREFIX =
        "BreadCrumbHref";
    public static final String CHILD_CHANGE_GROUP_BUTTON = "ChangeButton";
    public static final String CHILD_CONFIG_SECT_BUTTON =
        "ConfigSectionButton";
    public static final String CHILD_BACK_BUTTON = "BackButton";
    public static final String CHILD_SAVE_BUTTON = "SaveButton";
    public static final String CHILD_RESET_BUTTON = "ResetButton";
    public static final String CHILD_SELECTED_GROUP_TEXT =
        "GroupText";
    public static final String CHILD_SELECTED_GROUP_LABEL =
        "GroupLabel";
    public static final String CHILD_DEFAULT_HREF = "DefaultHref";
    public static final String CHILD_ASSETS_HREF = "AssetsHref";
    public static final String CHILD_PAGE_ACTION_BUTTON =
        "PageActionButton";
    public static final String CHILD_PAGE_VIEWS_COMBO = "PageViewsCombo";
    public static final String CHILD_PAGE_VIEWS_HREF = "PageViewsHref";
    public static final String CHILD_PAGE_ACTION_COMBO = "PageActionCombo";
    public static final String CHILD_PAGE_ACTION_HREF = "PageActionHref";
    public static final String CHILD_PAGE_ACTION_ID_HIDDEN =
        "PageActionHiddenIDField";
    public static final String CHILD_CHART = "Chart";
    public static final String CHILD_ALARM_HREF = "AlarmHref";
    public static final String CHILD_JUMP_HREF = "JumpHref";
    public static final String CHILD_JUMP_IMAGE = "JumpImage";
    public static final String CHILD_SEE_MORE_HIDDEN = "SeeMoreHidden";
    public static final String CHILD_CONFIG_SECTION_BUTTON_HIDDEN =
        "ConfigSectionButtonHidden";
    public static final String CHILD_PAGE_ACTION_BUTTON_HIDDEN =
        "PageActionButtonHidden";
    public static final String CHILD_TABLE_ACTION_BUTTON =
        "TableActionButton";
    public static final String CHILD_TABLE_ACTION_BUTTON_HIDDEN =
        "TableActionButtonHidden";
    public static final String CHILD_FORM_ID_HIDDEN =
        "FormIDHidden";
    public static final String CHILD_TRACE_ALERT = "FrameworkTraceAlert";
    public static final String CHILD_SECONDARY_MASTHEAD =
        "SecondaryMasthead";
    public static final String CHILD_PROP_TABLE_BUTTON =
        "PropTableButton";
    public static final String CHILD_PROP_TABLE_BUTTON_HIDDEN =
        "PropTableButtonHidden";
    public static final String CHILD_URL_ELEMENTS_HIDDEN =
        "URLElementHidden";
    public static final String CHILD_TABLE_ACTION_MAP_HIDDEN =
        "TableActionMapHidden";
    public static final String CHILD_MASTHEAD_ALARM_COUNT_HREF =
        "MastHeadAlarmCountHref";
    public static final String CHILD_MASTHEAD_CURRENT_ALARMS_HREF =
        "MastHeadCurrentAlarmsHref";

    public static final String CHILD_TEXT = "Text";

    public static final int INVALID_CHILD_MASTHEAD_LINK = -1;
    public static final int MAXIMUM_MASTHEAD_LINKS = 4;
    private ActionSet mastheadLinkActionSet = null;
    private CCPrimaryMasthead mastheadView = null;
    private CCMastheadModel mastheadModel = null;

    public static final int INVALID_CHILD_BREAD_CRUMB_HREF = -1;
    // Maximum number of bread crumb links to support
    public static final int MAXIMUM_BREAD_CRUMB_HREFS = 5;

    private BreadCrumbs breadCrumbs = null;
    private CCBreadCrumbs breadCrumbsView = null;
    private CCBreadCrumbsModel breadCrumbsModel = null;
    private String titleTagContent = null;
    private Hashtable tabLinks = null;
    private CCTabs tabsView = null;
    private CCTabsModel tabsModel = null;

    private OptionList viewComboOptions = null;
    private OptionList pageComboOptions = null;
    private String navigationID = null;

    private HashMap beanScopes = new HashMap();
    /**
     * Starts at -1 so the count is 0 once the first action is entered.
     */
    private int actionRecursionCount = -1;

    private StringBuffer statisticsBuf = new StringBuffer();
    private HashMap startTimes = new HashMap();
    /**
     * Statistics gathering is fixed when the bean is constructed, from the system property
     * framework.gather.stats.
     */
    private boolean statistics = Boolean.getBoolean("framework.gather.stats");

    static {
        // Looked up once when the class loads and shared by all instances.
        pmManager = NavigationMappingFactory.getInstance().
                    getPageMappingManager("esm.page.mapping.manager");
    }

    public PageRendererViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // Construction replaces the shared instance, so requests running at the same time can see
        // each other's bean.
        currentInstance = this;
    }

    /**
     * Perform Jato specific intialization. This is invoked when the page
     * is accessed.
     *
     * @param context RequestContext for this request
     */
    public void setRequestContext(RequestContext context) {
        super.setRequestContext(context);
        HttpServletRequest request = context.getRequest();
        HttpServletResponse response = context.getResponse();
        // Page attributes are restored before request parameters are mapped, so values posted with
        // this request are applied over the restored page state.
        deserializePageAttributes();
        // make sure all the values on the page have been set up
        try {
            // Any failure while mapping request parameters is swallowed and setup continues with
            // whatever values were already in place.
            mapRequestParameters(context.getRequest());
        } catch (Exception e) {
        }

        HttpSession session = request.getSession();

        // The instance is published on the request so code running later in the same request can
        // reach this renderer.
        request.setAttribute("esm.framework.current.viewbean.renderer.instance",
            this);

        // prevent caching
        if (!(Boolean.getBoolean("esm.framework.page.cache.on"))) {
            response.setHeader("Pragma", "No-cache");
            // An Expires date of 0 is the epoch, so the response counts as already expired.
            response.setDateHeader("Expires", 0);
            response.setHeader("Cache-Control",
                "no-cache");
        }

        // Each request starts with the reload flag cleared.
        request.setAttribute("esm.reload.from.beans",
            new Boolean(false));
        // Read again on every request, so changing the system property takes effect without a
        // restart.
        debuggingOutput = Boolean.getBoolean("esm.debugging.output");

        this.navigationID =
            (String)getPageSessionAttribute("esm.page.navigation.key");
        // The navigation key is taken from page session first, then the request parameter; only
        // when both are absent is a new one created and the browser redirected.
        if (null == this.navigationID) {
            this.navigationID =
                request.getParameter("esm.page.navigation.key");
            if (null == this.navigationID) {
                // no navigation key yet: redirect to the same URL with a new one
                this.navigationID =
                    FrameworkUtils.createUniqueIdentifier().toString();
                StringBuffer buffer = new StringBuffer();
                String requestURI = context.getRequest().getRequestURI();
                buffer.append(requestURI);

                // get the query string
                String queryString = request.getQueryString();
                // The query string is appended unchecked, so a request without one produces
                // "?null&esm.page.navigation.key=..." in the redirect target.
                buffer.append("?" + queryString);
                buffer.append("&esm.page.navigation.key=" +
                    this.navigationID);
                String encodedRedirectUrl =
                    context.getResponse().encodeRedirectURL(buffer.toString());
                try {
                    ConsoleLogService.getConsoleLogger().log(
                        Level.INFO,
                        "< Rendering Framework > Sending redirect to " +
                        buffer
                    );
                    context.getResponse().sendRedirect(encodedRedirectUrl);
                } catch (IOException io) {
                    ConsoleLogService.getConsoleLogger().log(
                        Level.WARNING,
                        "< Rendering Framework > Redirect to " + requestURI +
                        "failed: " + io.getMessage()
                    );
                }
                // Returning here skips locale, bundle and child setup; the redirected request
                // repeats this method and carries the key as a request parameter.
                return;
            }
        }

        // Bundle name comes from the servlet context init parameter and is null when that
        // parameter is absent.
        this.baseResourceBundleName = getRequestContext().getServletContext().
                getInitParameter("esm.framework.resource.bundle");

        // The locale is the one the servlet request reports, which the container derives from
        // Accept-Language or falls back to its default.
        this.agentLocale = context.getRequest().getLocale();

        // The key is stored both on the request and in page session, so the next submit of this
        // page finds it in page session without a redirect.
        request.setAttribute("esm.page.navigation.key", this.navigationID);
        setPageSessionAttribute("esm.page.navigation.key", this.navigationID);
        // The reloading list is created once per HTTP session and reused by later requests.
        if (null == session.getAttribute("esm.reloading.list")) {
            session.setAttribute("esm.reloading.list", new Vector());
        }

        // Children are registered only after the navigation key, locale and bundle name are set,
        // and only on requests that did not redirect.
        registerChildren();
    }

}
