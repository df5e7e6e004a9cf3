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
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.ModelProperty;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.MappingFactory;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.TableModelCreationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.TableCategory;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModel;
import java.lang.reflect.Method;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.StringTokenizer;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Masthead;
import com.sun.netstorage.mgmt.ui.framework.ModelBean;
import com.sun.netstorage.mgmt.ui.framework.PageHelpInfo;
import com.sun.netstorage.mgmt.ui.framework.TitleTag;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.framework.modelbean.MastheadProperties;
import com.sun.netstorage.mgmt.ui.framework.view.ChartView;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.view.ESMActionTable;
import com.sun.web.ui.view.alarm.CCAlarm;
import com.sun.web.ui.view.alarm.CCAlarmObject;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.table.CCActionTable;
import javax.servlet.ServletContext;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.ui.framework.Tab;
import com.sun.netstorage.mgmt.ui.framework.TabContext;
import com.sun.netstorage.mgmt.ui.framework.TableLink;
import com.sun.netstorage.mgmt.ui.framework.Tabs;
import com.sun.web.ui.model.CCNavNode;
import java.net.URLDecoder;
import java.util.List;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.common.NavigationMappingManager;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import org.exolab.castor.xml.ValidationException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.html.ListBox;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.datetime.CCDateTime;
import java.lang.reflect.Constructor;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.ViewSet;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope;
import com.sun.web.ui.view.html.CCOption;
import com.iplanet.jato.view.html.Option;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOTokenManager;
import com.sun.netstorage.mgmt.ui.framework.Constraint;
import com.sun.netstorage.mgmt.ui.framework.VisibilityConstraints;
import java.util.logging.Logger;
import javax.servlet.RequestDispatcher;
import java.io.FileNotFoundException;
import org.exolab.castor.xml.MarshalException;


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
                // A request without a query string gets only the navigation key in the redirect
                // target.
                buffer.append("?");
                if (queryString != null) {
                    buffer.append(queryString + "&");
                }
                buffer.append("esm.page.navigation.key=" +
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


    // Cached child classes, resolved by name on first use.
    static Class class$com$iplanet$jato$view$html$StaticTextField;
    /**
     * Each of these fields is resolved by name the first time a child needs it and reused
     * afterwards. Many children share one field, so the field is checked for null at every use. If
     * two threads both see null, each resolves the same class by name and stores the same Class
     * object.
     */
    static Class class$com$sun$web$ui$view$tabs$CCTabs;
    static Class class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs;
    static Class class$com$sun$web$ui$view$masthead$CCPrimaryMasthead;
    static Class class$com$sun$web$ui$view$masthead$CCSecondaryMasthead;
    static Class class$com$sun$web$ui$view$html$CCButton;
    static Class class$com$iplanet$jato$view$html$HREF;
    static Class class$com$sun$web$ui$view$alert$CCAlertInline;
    static Class class$com$iplanet$jato$view$html$ComboBox;
    static Class class$com$iplanet$jato$view$html$ImageField;
    static Class class$com$iplanet$jato$view$html$HiddenField;
    static Class class$com$sun$web$ui$view$html$CCHiddenField;
    static Class class$com$sun$web$ui$view$alarm$CCAlarm;
    static Class class$com$sun$web$ui$view$html$CCHref;
    static Class class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean;

    /**
     * Register all children required by the page layout (.jsp)
     */
    protected void registerChildren() {

        // Title of the page
        registerChild("PageTitle", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Language ID that is associated with the page (eg, en)
        registerChild("HTMLLang", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Language ID that is associated with the page as a content
        registerChild("ContentLanguage", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Tabs child
        registerChild("Tabs", ((class$com$sun$web$ui$view$tabs$CCTabs == null) ?
            (class$com$sun$web$ui$view$tabs$CCTabs = class$("com.sun.web.ui.view.tabs.CCTabs")) : class$com$sun$web$ui$view$tabs$CCTabs));

        // Bread Crumbs child
        registerChild("BreadCrumbs",((class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs == null) ?
            (class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs = class$("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) :
            class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs));
        
        // Masthead
       registerChild("Masthead",((class$com$sun$web$ui$view$masthead$CCPrimaryMasthead == null) ?
            (class$com$sun$web$ui$view$masthead$CCPrimaryMasthead = class$("com.sun.web.ui.view.masthead.CCPrimaryMasthead")) : 
            class$com$sun$web$ui$view$masthead$CCPrimaryMasthead));

       // Render the secondary masthead
      registerChild("SecondaryMasthead",((class$com$sun$web$ui$view$masthead$CCSecondaryMasthead == null) ?
           (class$com$sun$web$ui$view$masthead$CCSecondaryMasthead = class$("com.sun.web.ui.view.masthead.CCSecondaryMasthead")) : 
           class$com$sun$web$ui$view$masthead$CCSecondaryMasthead));

        // Change Button
        registerChild("ChangeButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Section Button
        registerChild("ConfigSectionButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Save Button
        registerChild("SaveButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Reset Button
        registerChild("ResetButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));
        
        // Back Button
        registerChild("BackButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // GroupText
        registerChild("GroupText", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Group Label
        registerChild("GroupLabel", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Text
        registerChild("Text", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // Default Href
        registerChild("DefaultHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Assets Href
        registerChild("AssetsHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Page Views Href
        registerChild("PageViewsHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // PageActionsHref
        registerChild("PageActionHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // TableHref
        registerChild("TableHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // AlarmHref
        registerChild("AlarmHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // NavigationHref
        registerChild("NavigationHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // JumpHref
        registerChild("JumpHref", ((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Href
        registerChild("Href",((class$com$iplanet$jato$view$html$HREF == null) ?
            (class$com$iplanet$jato$view$html$HREF = class$("com.iplanet.jato.view.html.HREF")) :
            class$com$iplanet$jato$view$html$HREF));

        // Page Alert
        registerChild("Alert", ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
            (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
            class$com$sun$web$ui$view$alert$CCAlertInline));

        // Framework Trace Alert
        registerChild("FrameworkTraceAlert", ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
            (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
            class$com$sun$web$ui$view$alert$CCAlertInline));
        
        // Page Actions Button
        registerChild("PageActionButton", ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));

        // Page Views and Page Action Combo Boxes

        registerChild("PageViewsCombo", ((class$com$iplanet$jato$view$html$ComboBox == null) ?
            (class$com$iplanet$jato$view$html$ComboBox = class$("com.iplanet.jato.view.html.ComboBox")) :
            class$com$iplanet$jato$view$html$ComboBox));

        // Child names must match the names used in the layout JSP exactly. A child that the JSP
        // refers to but that is not registered here or by the descriptor cannot be created when
        // the page renders.
        registerChild("PageActionCombo", ((class$com$iplanet$jato$view$html$ComboBox == null) ?
            (class$com$iplanet$jato$view$html$ComboBox = class$("com.iplanet.jato.view.html.ComboBox")) :
            class$com$iplanet$jato$view$html$ComboBox));

        // GenericText
        registerChild("GenericText", ((class$com$iplanet$jato$view$html$StaticTextField == null) ?
            (class$com$iplanet$jato$view$html$StaticTextField = class$("com.iplanet.jato.view.html.StaticTextField")) :
            class$com$iplanet$jato$view$html$StaticTextField));

        // JumpImage
        registerChild("JumpImage", ((class$com$iplanet$jato$view$html$ImageField == null) ?
            (class$com$iplanet$jato$view$html$ImageField = class$("com.iplanet.jato.view.html.ImageField")) :
            class$com$iplanet$jato$view$html$ImageField));

        // HiddenField
        registerChild("HiddenField",((class$com$iplanet$jato$view$html$HiddenField == null) ?
            (class$com$iplanet$jato$view$html$HiddenField = class$("com.iplanet.jato.view.html.HiddenField")) :
            class$com$iplanet$jato$view$html$HiddenField));

        // PageActionHiddenIDField
        registerChild("PageActionHiddenIDField",
            ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
            (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
            class$com$sun$web$ui$view$html$CCHiddenField));

        // SeeMoreButton
        registerChild("SeeMoreButton",
            ((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));   
        
        // SeeMoreHidden
        registerChild("SeeMoreHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // ConfigSectionButtonHidden
        registerChild("ConfigSectionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // PageActionButtonHidden
        registerChild("PageActionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // GenericAlert
        registerChild("GenericAlert",
        ((class$com$sun$web$ui$view$alert$CCAlertInline == null) ?
        (class$com$sun$web$ui$view$alert$CCAlertInline = class$("com.sun.web.ui.view.alert.CCAlertInline")) :
        class$com$sun$web$ui$view$alert$CCAlertInline));
        
        // TableActionButton
        registerChild("TableActionButton",
        ((class$com$sun$web$ui$view$html$CCButton == null) ?
        (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
        class$com$sun$web$ui$view$html$CCButton));

        // TableActionButtonHidden
        registerChild("TableActionButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // FormIDHidden
        registerChild("FormIDHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
       class$com$sun$web$ui$view$html$CCHiddenField));

       // Alarms
       registerChild("AlarmMajor",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));

       // The three alarm children share the CCAlarm class and differ only by name, so each
       // severity can be set separately in the masthead.
       registerChild("AlarmMinor",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));

       // Adding another severity needs another registered name here and a matching tag in the
       // layout JSP.
       registerChild("AlarmCritical",
       ((class$com$sun$web$ui$view$alarm$CCAlarm == null) ?
       (class$com$sun$web$ui$view$alarm$CCAlarm = class$("com.sun.web.ui.view.alarm.CCAlarm")) :
       class$com$sun$web$ui$view$alarm$CCAlarm));


    // PropTableHref
         registerChild("PropTableHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));

    // MastHeadAlarmCountHref    
        registerChild("MastHeadAlarmCountHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));
    // MastHeadCurrentAlarmsHref
        registerChild("MastHeadCurrentAlarmsHref",
        ((class$com$sun$web$ui$view$html$CCHref == null) ?
        (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
        class$com$sun$web$ui$view$html$CCHref));

    // PropTableHref
    registerChild("PropTableHref",((class$com$sun$web$ui$view$html$CCHref == null) ?
            (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) :
            class$com$sun$web$ui$view$html$CCHref));
    // PropTableButton
    registerChild("PropTableButton",((class$com$sun$web$ui$view$html$CCButton == null) ?
            (class$com$sun$web$ui$view$html$CCButton = class$("com.sun.web.ui.view.html.CCButton")) :
            class$com$sun$web$ui$view$html$CCButton));
    // PropTableButtonHidden
    registerChild("PropTableButtonHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

    //  URLElementHidden
      registerChild("URLElementHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

      // TableActionMapHidden
      registerChild("TableActionMapHidden",
        ((class$com$sun$web$ui$view$html$CCHiddenField == null) ?
        (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) :
        class$com$sun$web$ui$view$html$CCHiddenField));

        // Register the page components based on the page descriptor.
        registerDynamicChildren();
    }

    /**
     * Register all page components (Children + DynamicChildren) based on the
     * page descriptor.
     */
    private void registerDynamicChildren() {

        // The returned values are not used; these calls are made only for their side effects. With
        // the servlet API, getSession() with no arguments creates an HTTP session if none exists
        // yet, so a session exists before page session attributes are read or written.
        getRequestContext().getServletContext();
        getRequestContext().getRequest().getSession();
        // Stays null unless parsing succeeds; every early return below happens before it is used.
        PresentationPage page = null;
        // The page session descriptor wins over the request parameter. Once a page has been shown,
        // later submits of the same page keep its descriptor even if a "pageDescriptor" parameter
        // is sent.
        String xmlDescriptor = (String) getPageSessionAttribute("esm.current.descriptor");

        // The request parameter is only a fallback. It is consulted when the page session has no
        // descriptor, which is typically the first request for the page.
        if (xmlDescriptor == null) {
            // Try to obtain the xml descriptor from the request.
            xmlDescriptor = getRequestContext().getRequest().
                getParameter("pageDescriptor");
        }

        // Sanity check
        if (xmlDescriptor == null) {
            // Forward to the page error screen.
            FrameworkPageErrorViewBean fpebean = (FrameworkPageErrorViewBean)
                getViewBean((class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean == null) ?
                (class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean = class$("com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean")) :
                class$com$sun$netstorage$mgmt$ui$framework$renderer$FrameworkPageErrorViewBean);

            getRequestContext().getRequest().
                getRequestURL().toString();
            // The URI and query string together identify the request that had no descriptor. They
            // are passed only into the error detail text.
            String uri = getRequestContext().getRequest().getRequestURI();
            // This is null when the request carries no query string; it is then concatenated
            // as-is.
            String qry = getRequestContext().getRequest().getQueryString();
            // The alert is set up on the error bean before forwarding, so the error page renders
            // with this message.
            CCAlertInline alert = fpebean.getAlert();
            // "error" selects the alert type. The summary and detail below are resource keys, not
            // display text.
            alert.setValue("error");
            alert.setSummary("esm.framework.undetermined.target.page.summary");
            // The first argument is the literal string "null" and stands for the missing
            // descriptor name. For example, URI "/app/Page" with query "a=1" gives
            // "/app/Page/a=1". With no query string the text becomes "/app/Page/null".
            alert.setDetail("esm.framework.undetermined.target.page.detail",
                new Object[] { "null", uri + "/" + qry});

            // Forward and skip all other processing.
            fpebean.forwardTo(getRequestContext());

            // The fixed children above remain registered, but no descriptor-based components are
            // added. The page session attribute is also left unset, so the next request again
            // looks for a "pageDescriptor" parameter.
            return;
        }

        // pmManager is static and shared by all instances of this bean. Parsed pages come from
        // that one manager whatever the request.
        try {
            // Parse the page XML descriptor
           page = pmManager.getParsedPage(xmlDescriptor);
        } catch (IOException ioe) {
           // Parsing error.
           handlePageParsingError(xmlDescriptor, ioe);
           // On a parse failure the descriptor is not stored in the page session. Later requests
           // therefore do not keep reusing a descriptor that failed to parse; they fall back to
           // the request parameter again.
           return;
        }

        // Store the (xml) descriptor in the page session.
        setPageSessionAttribute("esm.current.descriptor", xmlDescriptor);

        // This runs only after a successful parse and after the descriptor has been saved, so the
        // page session and the registered components always refer to the same descriptor.
        registerPageComponents(page);
    }

  static Class class$java$lang$String;

  /**
   * Builds the table model for the named table, binding its model bean
   * and recording any errors for the table
   */

  private CCActionTableModel createTableModelForName(String
      tableName, PresentationPage page) {

    String sessionId = getRequestContext().getRequest().
        getSession().getId();
    HttpSession session = getRequestContext().getRequest().
        getSession();

    CCActionTableModel tableModel = null;
    Object modelBean = null;

    // Selected asset id
    String assetID = (String) getPageSessionAttribute("esm.selected.asset.id");

    FrameworkContext frameworkContext = (FrameworkContext) session.
        getAttribute(navigationID);

    // Assumes a Table is registered under tableName; otherwise the getModelReference or getType
    // call below throws NullPointerException.
    Table table = (Table) tableMappings.get(tableName);

    // A bean already cached for this table skips bean lookup and property setting altogether, so
    // model properties are applied only when the bean is first resolved.
    modelBean = tableModelBeans.get(tableName);

    if (modelBean == null) {

      // Get the bean name
      String modelReference = table.getModelReference();

      // No beans used for this table?
      if ((modelReference == null) ||
          (modelReference.equals(""))) {

        // Nothing to bind

      } else {

        // The reference is read as "<beanId>.<method>..."; a reference without a dot makes the
        // second nextToken throw NoSuchElementException, which nothing here catches.
        StringTokenizer st = new StringTokenizer(modelReference, ".");

        // Get the model bean id
        String modelBeanID = st.nextToken();

        // Skip the bean method part of the reference
        st.nextToken();

        // Get the bean instance
        modelBean = getScopedBeanInstanceFromModelReference(
            modelReference, page);

        // No bean found?
        if (modelBean == null) {

          SubstitutionStringInfo substitutionInfo =
              new SubstitutionStringInfo();

          substitutionInfo.setBundleKey("esm.framework.unknown.error.detail");

          String[] arguments = new String[3];

          arguments[0] = modelBeanID;
          arguments[1] = tableName;
          arguments[2] = modelReference;

          substitutionInfo.setArguments(arguments);

          appendTableError(tableName,
              FrameworkUtils.translate(substitutionInfo,
                  baseResourceBundleName,
                  getRequestContext().
                  getRequest().getLocale()));

          CCActionTableModel errorTableModel =
              MappingFactory.createErrorTableModel(tableName,
                  "No bean instance found for table " + tableName);

          errorTableModel.registerChildren(this);

          // The marker value is never read here; only the presence of tableName as a key is
          // recorded.
          errorModels.put(tableName, new Object());

          modelMappings.put(tableName, errorTableModel);

          return errorTableModel;

        } else { // Set the model properties

          // Any properties ?
          ModelProperty mps[] = table.getModelProperty();

          String setterMethodName = null;

          for (int ii = 0; ii < mps.length; ii++) {

            // Set the property through its setter

            String propName = mps[ii].getName();
            String propValue = mps[ii].getValue();

            // Builds a JavaBean-style setter name, e.g. property "rowCount" gives "setRowCount".
            // An empty property name makes substring(0, 1) throw.
            setterMethodName = "set" +
                propName.substring(0, 1).toUpperCase() +
                propName.substring(1, propName.length());

            try {

              // Only a public setter taking exactly one String parameter is found; a setter
              // declared with any other parameter type ends up in the catch below.
              Method setMethod = modelBean.getClass().
                  getMethod(setterMethodName,
                      new Class[] {
                      class$java$lang$String == null ?
                      (class$java$lang$String =
                      class$ ("java.lang.String")) : class$java$lang$String
                      }
                      );

              setMethod.invoke(modelBean,
                  new String[] {
                  propValue
              });

            } catch (Exception e) {

              // The setter could not be called or failed

              String errString = null;

              // Method.invoke wraps an exception thrown by the setter itself in
              // InvocationTargetException, so the setter's own exception is reached through
              // getCause.
              Throwable cause = e.getCause();

              // Special handling for model bean exception
              if (cause != null) {

                if (cause instanceof ModelBeanException) {

                  errString = FrameworkUtils.handleModelBeanError((
                      ModelBeanException) cause, this, modelBean);

                  // A SEVERE model bean error stops all further setters and returns null without
                  // recording a mapping in modelMappings; the caller treats the null as a failed
                  // table.
                  if (((ModelBeanException) cause).getSeverity() ==
                      ModelBeanException.Severity.SEVERE) {

                    // Return a null table which will cause the model for
                    // this table to be processed as a failure
                    return null;

                  }

                }

              }

              // Otherwise use a localized bean error

              if (errString == null) {

                errString = FrameworkUtils.
                    getLocalizedBeanError(e, baseResourceBundleName,
                    this, setterMethodName, modelBeanID);

              }

              // Non-severe setter failures are collected and the loop goes on with the remaining
              // properties, so one table can gather several errors.
              appendTableError(tableName, errString);

            }

          }

        }


      }

    }

    // Get sorting - pagination - multiple selection of table from view

    TableCategory[] tableCategories = table.getType();

    boolean isPropertyTable = false;

    boolean isMultipleSelect = false;
    boolean isSelect = false;

    // Set sort
    boolean showAdvancedSortingIcon = true;

    // Later categories override earlier ones, so when both 4 and 5 are listed the last one decides
    // the sorting icon. Categories 0 and 1 both mark a property table.
    for (int ii = 0; ii < tableCategories.length; ii++) {

      switch (tableCategories[ii].getType()) {

        // Property table
        case 0:
        case 1: {

          isPropertyTable = true;
          break;

        }
        // Table without sorting
        case 5: {

          showAdvancedSortingIcon = false;

          break;

        }
        // Table with the sort heading
        case 4: {

          showAdvancedSortingIcon = true;

          break;

        }

        // Single select table
        case 3: {

          isSelect = true;

          break;

        }

        // Multiple select table
        case 6: {

          isMultipleSelect = true;
          isSelect = true;

          break;

        }

      }

    }

    boolean isFirstEntry = false;

    try {

      // A missing or non-numeric "page" attribute marks the first entry to the page; null also
      // raises NumberFormatException from parseInt.
      Integer.parseInt((String) getPageSessionAttribute("page"));

    } catch (NumberFormatException nfe) {

      isFirstEntry = true;

    }

    // Get the unique page session attribute for this table
    String pgSessionName = page.getPageName() + "." + tableName;

    try {

      // Distinguish between property table and multi table
      if (isPropertyTable) {

        tableModel = ActionTableModel.
            getPropertyTableModel(modelBean, table);

        // A property table shows all of its rows on one page, so its page size equals its row
        // count and pagination and sorting controls are hidden.
        tableModel.setMaxRows(tableModel.getNumRows());

        tableModel.setShowPaginationControls(false);
        tableModel.setShowPaginationIcon(false);
        tableModel.setShowAdvancedSortingIcon(false);

        // Track property table models
        propertyModels.put(tableName, new Object());

      } else {

        // Obtain the unique id for this table, creating one if needed

        UID uid = (UID) getPageSessionAttribute(pgSessionName);

        if (uid == null) {

          uid = new UID();
          setPageSessionAttribute(pgSessionName, uid);

        }

        // Get previous table layout if it exists

        Object tableLayoutObj =
            session.getAttribute(uid.toString() + "tableLayout");

        TableLayout tableLayout = null;

        if (tableLayoutObj != null) {

          tableLayout = (TableLayout) tableLayoutObj;

        }

        ActionTableModel actionTableModel = null;

        // the actions (buttons and menu) of a table whose action set a model bean gives, for the table's model to draw
        ActionSet tableActions = table.getActionSet();
        if (tableActions != null && tableActions.getModelReference() != null)
          getRequestContext().getRequest().setAttribute(tableName + ".actionSet", getBeanProvidedActionSet(
              getScopedBeanInstanceFromModelReference(tableActions.getModelReference(), page), tableActions.getModelReference(), 0));

        tableModel = ActionTableModel.getActionTableModel(page,
            modelBean, table, getRequestContext().getRequest());

        // Store the button action map for this table
        session.setAttribute(table.getName() + "." + getNavigationID(),
            ((ActionTableModel) tableModel).getButtonActionMap());

        // Any stored layout is removed once the model is built, so it is consumed a single time.
        session.removeAttribute(uid.toString() + "tableLayout");

        // Set the model and bean name and session
        actionTableModel = (ActionTableModel) tableModel;

        actionTableModel.setBeanInstance(modelBean);

        actionTableModel.setTableName(tableName);

        actionTableModel.setSessionID(sessionId);

        actionTableModel.setFrameworkContext(
            getCurrentFrameworkContext());

        // Non-property tables page at 25 rows.
        tableModel.setMaxRows(25);

        if (isSelect) {

          tableModel.setSelectionType(isMultipleSelect ? "multiple" : "single");

        }

        // Set the selectable for table

        tableModel.setShowSelectionIcons(isSelect);

        // Set the sort icon

        tableModel.setShowAdvancedSortingIcon(showAdvancedSortingIcon);

        actionTableModel.setUid(uid);

        if (session != null) {

          // Row ids stored under "<uid>rowIds" are reattached so the rebuilt model sees the
          // previous request's rows.
          ArrayList rowIdList = (ArrayList) session.getAttribute(uid.toString() + "rowIds");

          if (rowIdList != null) {

            actionTableModel.setRowIdList(rowIdList);

          }

        }

      }

      // Register the CCActionModel children

      tableModel.registerChildren(this);

      // If first entry and not a property table
      if ((isFirstEntry) && (!isPropertyTable)) {

        // Processing first entry
        tableModel.setPage(1);

      }

    } catch (TableModelCreationException e) {

      // On creation failure an error table model replaces the normal one and is still stored and
      // returned, so the caller always receives a model here.
      tableModel = MappingFactory.createErrorTableModel(tableName,
          e.getMessage());

      tableModel.registerChildren(this);

      errorModels.put(tableName, new Object());

      // A detailed error is appended only when the exception has a cause; otherwise only the error
      // model's message is shown.
      if (e.getCause() != null) {

        String errorMessage = null;

        if (e.getCause() instanceof ModelBeanException) {

          errorMessage = FrameworkUtils.
              handleModelBeanError((ModelBeanException) e.getCause(),
              this, e.getModelBean());

        } else {

          errorMessage =
              FrameworkUtils.getLocalizedBeanError((Exception) e.getCause(),
              baseResourceBundleName, this, e.getBeanMethodName(),
              e.getModelBeanID());

        }

        appendTableError(tableName, errorMessage);

      }

    }

    modelMappings.put(tableName, tableModel);

    return tableModel;

  }

  /**
   * Append the error message to the current table's list
   * of table errors
   */

   private void appendTableError(String tableName, String errorMessage) {

    // Errors accumulate per table in insertion order; the list is created on the first error for
    // that table.
    ArrayList list = (ArrayList)
        tableErrors.get(tableName);

    if (list == null) {

      list = new ArrayList();

      tableErrors.put(tableName, list);

    }

    list.add(errorMessage);

  }

    class MethodOfObject {
		private MethodOfObject() {

		}

		public MethodOfObject(final String modelReference, final Method method, final Object object) {
			this.modelReference = modelReference;
			this.method = method;
			this.object = object;
		}

		public Object invoke(Object[] args) {
			try {
				return this.method.invoke(this.object, args);
			} catch (IllegalAccessException e) {
				PageRendererViewBean.this.addModelBeanError("modelReference '" + modelReference + "'" + " returned IllegalAccessException: " + e.toString());
			} catch (InvocationTargetException e) {
				PageRendererViewBean.this.addModelBeanError("modelReference '" + modelReference + "'" + " returned InvocationTargetException: " + e.toString());
			}
			return null;
		}

		String modelReference = null;
        Method method = null;
        Object object = null;
	}


private void registerPageComponents(final PresentationPage page) {
        HttpSession session = this.getRequestContext().getRequest().getSession();
        HttpServletRequest request = this.getRequestContext().getRequest();

        /**
         * Apply a framework message saved in session to the inline alert.
         */
        FrameworkMessage msg = (FrameworkMessage) session.getAttribute("esm.framework.service.message.key");

        if (msg != null) {
            CCAlertInline alert = this.getAlert();
            if (msg.getMessageType() == 0) {

                alert.setValue("error");
            }

            alert.setDetail(msg.getDetail());
            alert.setSummary(msg.getSummary());
        }

        /**
         * Apply an alert message saved in session to the inline alert.
         */
        HashMap almsg = (HashMap) session.getAttribute("esm.framework.alert.message.key");
        if (almsg != null) {
            CCAlertInline alert = this.getAlert();

            alert.setValue((String) session.getAttribute("esm.framework.alert.message.type.key"));
            alert.setSummary((String) almsg.get("Summary"));
            alert.setDetail((String) almsg.get("Detail"));
        }

        session.removeAttribute("esm.framework.service.message.key");
        session.removeAttribute("esm.framework.alert.message.type.key");
        session.removeAttribute("esm.framework.alert.message.key");

        // Obtain the current framework context
        FrameworkContext context = (FrameworkContext)
                session.getAttribute(this.navigationID);

        // Create a framework context if none exists for this navigation ID
        if (context == null) {
            context = new FrameworkContext();
            session.setAttribute(this.navigationID, context);
        }

        // Synchronize the framework context with URL hidden fields
        HashMap urlElements = null;
        String urlElementsHiddenRawValue =
                this.getRequestContext().getRequest().getParameter(
                        "PageRenderer.URLElementHidden");
        if (urlElementsHiddenRawValue != null) {
            // Decode the serialized value
            try {
                byte[] unEncodedValue = Encoder.decodeHttp64(urlElementsHiddenRawValue);
                // The page writes a HashMap of strings here: read no other class
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(unEncodedValue)) {
                    protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                        if (!desc.getName().equals(HashMap.class.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in URL elements");
                        }
                        return super.resolveClass(desc);
                    }
                };
                urlElements = (HashMap) in.readObject();
            } catch (Exception e) {
                ConsoleLogService.getConsoleLogger().log(Level.INFO, "< Rendering Framework > Error deserializing URL hidden field: " + e.getMessage());
            }
        }

        // Copy the URL elements into the context and encode them
        // for use in redirect URLs
        StringBuffer urlElementsString = new StringBuffer();
        if (urlElements != null) {
            Set keys = urlElements.keySet();
            Iterator iter = keys.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                context.put(key, urlElements.get(key));

                byte[] binaryValue = String.valueOf(urlElements.get(key)).getBytes();

                urlElementsString.append("&" + key + "=" +
                        "_$_" +
                        Encoder.encodeHttp64(binaryValue, 100));

            }
        }

        // Detect pagination and sort requests from the query string
        String querString = this.getRequestContext().getRequest().getQueryString();

        boolean isDefaultHrefGeneratedRequest = querString != null && querString.indexOf(".DefaultHref") != -1;
        boolean isPaginationRequest = querString != null && querString.indexOf(".Pagination") != -1 && querString.indexOf("Href") != -1;
        boolean isSortRequest = querString != null && querString.indexOf(".SortHref") != -1;
        boolean hasSortPage = isSortRequest && querString.indexOf("jato.pageSession") != -1;
        boolean hasPagePage = isPaginationRequest && querString.indexOf("jato.pageSession") != -1;
        if ((isPaginationRequest && !hasPagePage) || (isSortRequest && !hasSortPage)) {
            String pageSessionIdentifier = this.getRequestContext().getRequest().getParameter("jato.pageSession");
            if (pageSessionIdentifier != null && pageSessionIdentifier.length() < URL_SESSION_LENGTH_LIMIT) {
                String url = this.getRequestContext().getRequest().getRequestURI() + "?" + querString + "&jato.pageSession=" + pageSessionIdentifier;
                url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                if (urlElements != null) {
                    url += urlElementsString.toString();
                }
                if (isSortRequest) {
                    this.populateBeanScopes(page);
                    this.registerTables(page);
                    for (int i = 0; i < page.getTableCount(); i++) {
                        Table tableData = page.getTable(i);
                        FrameworkUtils.getSelectedRowIdsFromRequest(request, (CCActionTableModel) this.modelMappings.get(tableData.getName()), this.getCurrentFrameworkContext(), tableData);
                    }
                }
                try {
                    url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                    this.getRequestContext().getResponse().sendRedirect(url);
                } catch (IOException ioe) {
                }
                return;
            }
        }

        if (querString == null || "".equals(querString)) {
            Map params = this.getRequestContext().getRequest().getParameterMap();
            if (params != null) {
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key.indexOf(".PaginationGoButton") != -1) {
                        String pageTextFieldKey = key.substring(0, key.indexOf(".PaginationGoButton")) + ".PaginationPageTextField";
                        String pageNumber = ((String[]) params.get(pageTextFieldKey))[0];
                        String pageSessionIdentifier = this.getRequestContext().getRequest().getParameter("jato.pageSession");
                        if (pageSessionIdentifier != null && pageSessionIdentifier.length() < URL_SESSION_LENGTH_LIMIT) {
                            String url = this.getRequestContext().getRequest().getRequestURI() + "?" + key + "=&" + pageTextFieldKey + "=" + pageNumber + "&" + "esm.page.navigation.key" + "=" + this.getNavigationID();
                            url = FrameworkUtils.appendRedirectURLElements(this.getCurrentFrameworkContext(), url);
                            url = url + "&jato.pageSession=" + pageSessionIdentifier;
                            try {
                                url = this.getRequestContext().getResponse().encodeRedirectURL(url);
                                this.getRequestContext().getResponse().sendRedirect(url);
                            } catch (IOException ioe) {
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Remember the page name for the current request cycle
        if (this.requestCycle == 0) {
            this.incomingPageName = new String(page.getPageName());
        } else {
            this.outgoingPageName = new String(page.getPageName());
        }
        ConsoleLogService.getConsoleLogger().log(Level.INFO, "< Rendering Framework > Start registration of page " + page.getPageName());

        // Update framework context, including any hidden values that were obtained
        Set paramMapKeys = request.getParameterMap().keySet();
        Iterator paramMapKeysIter = paramMapKeys.iterator();
        while (paramMapKeysIter.hasNext()) {
            String entryKey = (String) paramMapKeysIter.next();

            String value = request.getParameter(entryKey);
            if (value.startsWith("_$_")) {
                //decode the value
                byte[] decodedBytes =
                        Encoder.decodeHttp64(value.substring(
                                "_$_".length()));

                // Byte array of size 1 having the value 0, is a special
                // case, which is used to denote an empty string
                if (decodedBytes.length == 1 && decodedBytes[0] == 0) {
                    value = "";
                } else {
                    value = new String(decodedBytes);
                }
            }
            if (entryKey != null && entryKey.indexOf("PageRenderer.") == -1 && entryKey.indexOf("jato.pageSession") == -1 && entryKey.indexOf("esm.nav.info") == -1) {
                context.put(entryKey, value);
            }
        }
        context.setCurrentPageName(page.getPageName());
        context.setSessionID(request.getSession().getId());
        context.setLocale(request.getLocale());

        // Process each model bean in the page
        int modelBeanCount = page.getModelBeanCount();

        FrameworkUtils.clearLocallyScopedBeans(request);
        for (int i = 0; i < modelBeanCount; i++) {
            ModelBean modelBean = page.getModelBean(i);
            String beanName = modelBean.getId();
            modelBean.getType();

            // Find out the scope of each model bean and register them with the page
            this.beanScopes.put(page.getPageName() + "." + beanName, modelBean.getScope());
            try {

                // Get an instance of the model bean
                Object currMdlBean = FrameworkUtils.getScopedModelBeanInstance(beanName, this.getRequestContext().getRequest(), page, modelBean.getScope(), this.getNavigationID(), this.getCurrentFrameworkContext());
                if (currMdlBean instanceof ContextualModelBean) {
                    ((ContextualModelBean) currMdlBean).setPresentationTierContext(context);
                }
                if (currMdlBean instanceof FrameworkRequestCycleListener) {
                    FrameworkRequestCycleListener bn = (FrameworkRequestCycleListener) currMdlBean;
                    String pageName = page.getPageName();

                    switch (this.requestCycle) {
                        case 0:
                        	if (request.getParameter("pageDescriptor") == null && !isPaginationRequest && !isDefaultHrefGeneratedRequest && (querString == null || querString.indexOf(".PaginationGoButton") == -1)) {
                                this.incomingListeners.add(bn);
                                try {
                                    bn.beginIncomingPageProcessing(pageName);
                                } catch (ModelBeanException mbe) {
                                    InvocationTargetException ite = new InvocationTargetException(mbe);
                                    throw ite;
                                }
                                continue;
                        	}
                            break;
                        case 1:
                            break;
                        default:
                            continue;
                    }

                    // Notify the bean that outgoing processing has begun
                    this.outgoingListeners.add(bn);
                    try {
                        bn.beginOutgoingPageProcessing(pageName);
                    } catch (ModelBeanException mbe) {
                        throw new InvocationTargetException(mbe);
                    }
                }

            } catch (ClassNotFoundException cnf) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.class.not.found");
                ssi.setArguments(new Object[]{beanName, cnf.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (NoSuchMethodException nsme) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.constructor.not.found");
                ssi.setArguments(new Object[]{beanName, nsme.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (InstantiationException ie) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.instantiation.error");
                ssi.setArguments(new Object[]{beanName, ie.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

            } catch (InvocationTargetException ite) {
                // Get the original exception, and depending on its type
                // display an appropriate message.
                Throwable cause = ite.getCause();
                String appMsg = "";
                String defaultMsg = "";

                SubstitutionStringInfo ssi = new SubstitutionStringInfo();

                if (cause instanceof ModelBeanException) {
                    ModelBeanException icme = (ModelBeanException) cause;
                    if (icme.getSeverity() == ModelBeanException.Severity.SEVERE) {

                        // The model bean indicated that the page should not
                        // proceed.  An error page is forwarded.
                        ViewBean containerBean = this.getViewBean(FrameworkPageErrorViewBean.class);
                        String message = icme.getMessage();
                        ssi.setBundleKey(message);
                        String beanExceptionMessage = FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale);
                        // Fall back to the application bundle when the key was not translated
                        if (beanExceptionMessage == message) {
                            beanExceptionMessage = FrameworkUtils.translate(ssi, this.getRequestContext().getServletContext().getInitParameter("esm.framework.application.resource.bundle"), this.agentLocale);
                        }
                        String errorPageURL = this.getRequestContext().getRequest().getRequestURL().toString();
                        String errorPagePath = this.getRequestContext().getRequest().getRequestURI();
                        String errorPageQueries = this.getRequestContext().getRequest().getQueryString();

                        CCAlertInline ccAlert = ((FrameworkPageErrorViewBean) containerBean).getAlert();
                        ccAlert.setValue("error");
                        ssi.setBundleKey("esm.framework.page.construction.error.summary");
                        ccAlert.setSummary(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
                        ssi.setBundleKey("esm.framework.page.construction.error.detail");
                        ssi.setArguments(new Object[]{beanExceptionMessage});
                        ccAlert.setDetail(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));

                        containerBean.forwardTo(this.getRequestContext());
                        return;
                    } else {

                        // Non-severe errors are reported as model bean errors
                        ssi.setBundleKey("esm.framework.bean.creation.instantiation.error");
                        ssi.setArguments(new Object[]{beanName, cause.getMessage()});
                        this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
                    }


                }
            } catch (Exception iae) {
                SubstitutionStringInfo ssi = new SubstitutionStringInfo();
                ssi.setBundleKey("esm.framework.bean.creation.unknown.error");
                ssi.setArguments(new Object[]{beanName, iae.getMessage()});
                this.addModelBeanError(FrameworkUtils.translate(ssi, this.baseResourceBundleName, this.agentLocale));
            }

        }

        // Template specifications
        String templateURL = page.getTemplate();
        if (templateURL != null && !templateURL.equals("")) {
            this.setDefaultDisplayURL(templateURL);
        }

        // Make the registered page descriptor available to the request
        this.getRequestContext().getRequest().setAttribute("esm.current.page.descriptor", page);

        // MASTHEAD
        this.mastheadModel = new CCMastheadModel();
        FrameworkUtils.populateApplicationMasthead(this.mastheadModel, this.getRequestContext().getServletContext());
        if (null != this.mastheadView) {
            this.mastheadView.setCCMastheadModel(this.mastheadModel);
        }

        // pageMasthead specifications of links can override defaults
        Masthead pageMasthead = page.getMasthead();
        if (pageMasthead != null) {
	        Object lo = this.getScopedBeanInstanceFromModelReference(pageMasthead.getModelReference(), page);
	        if (lo != null) {
	            MastheadProperties mp = null;
				try {
					mp = (MastheadProperties) lo;
				} catch (ClassCastException e) {
					this.addModelBeanError("masthead model reference returned unexpected data type: " + e.getMessage());
				}
	            if (mp != null) {
	                this.mastheadLinkActionSet = mp.getMastheadProperties(this.mastheadModel);
	            }
	        }
        }

        // MASTHEAD LINKS
        if (this.mastheadLinkActionSet != null) {
        	int nCnt = this.mastheadLinkActionSet.getActionCount();
        	if (nCnt > MAXIMUM_MASTHEAD_LINKS) {
        		// At most four masthead links are shown
        		nCnt = MAXIMUM_MASTHEAD_LINKS;
        	}
	        for (int i = 0; i < nCnt; i++) {
	            Action action = this.mastheadLinkActionSet.getAction(i);
	            String name = this.mastheadLinkName(i);
	            String url = action.getName();
	            String value = url;
	            String title = url;

	            this.registerChild(name, HREF.class);
	            this.mastheadModel.addLink(name, url, value, title);
	        }
        }

        // PAGE TITLE
        TitleTag tt = page.getTitleTag();
        this.titleTagContent = tt.getContent();
        MethodOfObject mr = this.getModelReferenceGetter(page, tt.getModelReference());
        if (mr != null) {
            try {
				this.titleTagContent = (String) (mr.invoke(new Object[0]));
			} catch (ClassCastException e) {
				this.addModelBeanError("titleTag model reference returned unexpected data type: " + e.getMessage());
			}
        }

        // TABS
        this.buildTabsModel(page);

        // BREADCRUMBS
        this.buildBreadCrumbsModel(page);

        // PAGEHELPINFO
        PageHelpInfo phi = page.getPageHelpInfo();
        if (phi != null) {
            mr = this.getModelReferenceGetter(page, phi.getModelReference());
            if (mr != null) {
                try {
					PageHelpInfo ouromr = (PageHelpInfo) (mr.invoke(new Object[0]));
					if (ouromr != null) {
						phi = ouromr;
					}
				} catch (ClassCastException e) {
					this.addModelBeanError("pageHelpInfo model reference returned unexpected data type: " + e.getMessage());
				}
            }

            this.mastheadModel.setHelpPathPrefix(phi.getPathPrefix());
            this.mastheadModel.setHelpFileName(phi.getFileName());
        }

        // Update the Framework Context in session
        context.setSessionID(this.getRequestContext().getRequest().getSession().getId());
        context.setSsoToken(this.getSsotoken());
        context.setCurrentPageName(page.getPageName());
        //Save the ESM Page Name in the current context. This
        //could be needed to figure out what the current page is.
        context.put("esm.framework.current.page", page.getPageName());

        this.registerPageViewSets(page);
        this.registerPageActionSets(page);
        this.registerTables(page);

        int chartCount = page.getChartCount();
        for (int i = 0; i < chartCount; i++) {
            String name = page.getChart(i).getName();
            this.registerChild(name, ChartView.class);
            ChartView chartView = (ChartView) this.getChild(name);
        }

        int configSectionCount = page.getConfigSectionCount();
        for (int i = 0; i < configSectionCount; i++) {
            ConfigSection cs = page.getConfigSection(i);
            String name = cs.getName();
            this.registerChild(name, ConfigSectionView.class);
            String bn = cs.getModelReference();
            Object scoped = null;
            if (bn != null) {
                scoped = this.getScopedBeanInstanceFromModelReference(bn, page);
            }
            ConfigSectionModel csm = new ConfigSectionModel(this, cs, page.getPageName(), scoped);
            csm.registerChildren(this);
            this.modelMappings.put(name, csm);
        }
    }


    /** Record the scope of each model bean of the given page,
	keyed by page name and bean id.
     */
    private void populateBeanScopes(PresentationPage presentationPage) {
	HttpServletRequest request =
	    getRequestContext().getRequest();
	int beanCount = presentationPage.getModelBeanCount();
	ModelBean modelBean;
	// Locally scoped beans are cleared before the scopes for this page are recorded again.
	FrameworkUtils.clearLocallyScopedBeans(request);
	String id;
	for (int indx = 0; indx < beanCount; indx++) {
	    modelBean = presentationPage.getModelBean(indx);
	    id = modelBean.getId();
	    modelBean.getType();

	    // Keys take the form page name, dot, bean id. For example, page "Assets" with bean "hosts"
	    // gives "Assets.hosts". A repeated id on the same page replaces the earlier scope.
	    beanScopes.put(presentationPage.getPageName() + "."
			   + id, modelBean.getScope());
	}
    }


    /**
     * Each table of the page is registered as an action table child, and a table model is created
     * for it under the table's name.
     */
    private void registerTables(PresentationPage presentationPage) {
	int tableCount = presentationPage.getTableCount();
	Table table;
	for (int indx = 0; indx < tableCount; indx++) {
	    table = presentationPage.getTable(indx);

	    // If the child currently exists, remove it from the view
	    if (childExists(table.getName())) {
		removeChild(table.getName());
	    }

	    registerChild(table.getName(), CCActionTable.class);

	    // Remove all "TableHref" children to reset the table states
	    String [] allChildren = getChildNames();
	    for (int hrefIndx = 0;
		 hrefIndx < allChildren.length; hrefIndx++) {
		// Every child whose name contains "TableHref" is removed, not only the ones for this
		// table. The name array is a snapshot, so childExists guards against names that are
		// already gone.
		if (childExists(allChildren[hrefIndx]) && (allChildren[hrefIndx].indexOf("TableHref") != -1)) {
		    removeChild(allChildren[hrefIndx]);
		}
	    }
	    // createChild later uses this name to pick the model and the view class.
	    tableMappings.put(table.getName(), table);

	    // Create a tablemodel
	    createTableModelForName(table.getName(), presentationPage);
	}
    }


    /** Return the parsed page for the page descriptor stored in the
	page session.
     */
    public PresentationPage getCurrentPresentationPage()
	throws IOException {
        String currentPage = (String) getPageSessionAttribute("esm.current.descriptor");
	getRequestContext().getServletContext();
        // The descriptor name comes from the page session attribute "esm.current.descriptor". The
        // parsed page is fetched through the static manager.
        return pmManager.getParsedPage(currentPage);
    }


    /** Add the onmouseover and onmouseout actions to the referenced <B>HREF</B>.

	@param hrefComponent object to add the status messages for

	@param titleProperty The title to display in the status bar.
    */
    private void setBrowserStatus(CCHref hrefComponent,
				  String titleProperty) {
	// Setup the title property
	String title = FrameworkUtils.translate(
	    titleProperty,
	    "com.sun.netstorage.mgmt.ui.resources.Resources",
	    getRequestContext().getRequest().getLocale());
	StringBuffer extraHTML = new StringBuffer();
	// The translated title is placed inside a single-quoted JavaScript string.
	extraHTML.append (" onmouseover=\"javascript:window.status='" + title + "'; return true\"");
	// On focus the status text is fixed and does not use the translated title.
	extraHTML.append (" onfocus=\"javascript:window.status='Help for this page'; return true\"");
	extraHTML.append (" onmouseout=\"javascript: window.status=''; return true\"");
	extraHTML.append (" onblur=\"javascript: window.status=''; return true\"");
	// This replaces any extra HTML already set on the link.
	hrefComponent.setExtraHtml(extraHTML.toString());
    }


    /** Create the child view with the given name.
     */
    protected View createChild(String name) {
	// Foundation components
	if (name.equals("PropTableHref"))
	{
		return new CCHref (this, name, null);
	}

        else if (name.equals("MastHeadAlarmCountHref") ||
	    name.equals("MastHeadCurrentAlarmsHref")) {
	    // Representation of the hyperlink in the masthead
	    CCHref href = new CCHref(this, name, null);
	    href.setTitle("esm.masthead.currentalarms.tooltip");
	    setBrowserStatus(href, "esm.masthead.currentalarms.status");
	    return href;
        }

	// Alarm severities: 2 critical, 3 major, 4 minor
	else if (name.equals("AlarmMajor")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(3);
	    return new CCAlarm(this, name, alarmObject);
	}
	else if (name.equals("AlarmMinor")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(4);
	    return new CCAlarm(this, name, alarmObject);
	}
	else if (name.equals("AlarmCritical")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(2);
	    return new CCAlarm(this, name, alarmObject);
        }

	else if (name.equals("TableActionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("PropTableButton")) {
		return new CCButton(this, name, null);
	}
	else if (name.equals("PropTableButtonHidden")) {
		return new CCHiddenField(this, name, null);
	}

	else if (name.equals("GenericText")) {
	    return new StaticTextField(this, "GenericText", null);
	}

	else if (name.equals("JumpImage")) {
	    return new ImageField(this, name, null);
	}

	else if (name.equals("PageTitle")) {
	    // The title is taken from titleTagContent as it stands when the child is first created.
	    return new StaticTextField(this, "PageTitle", titleTagContent);
	}

	else if (name.equals("HTMLLang")) {
	    return new StaticTextField(this, "HTMLLang",
				       "framework.html.lang.attribute");
	}

	else if (name.equals("ContentLanguage")) {
	    return new StaticTextField(this, "ContentLanguage",
				       "framework.http-equiv.content-language.attribute");
	}

	else if (name.equals("Text")) {
	    return new StaticTextField(this, "Text", null);
	}

	else if (name.equals("ChangeButton")) {
	    return new CCButton(this, name, "esm.button.change");
	}

	else if (name.equals("BackButton")) {
	    return new CCButton(this, name, null);
	}

	else if (name.equals("ConfigSectionButton")) {
	    return new CCButton(this, name, null);
	}

	else if (name.equals("ConfigSectionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("PageActionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("FormIDHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("URLElementHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("TableActionMapHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("SaveButton")) {
	    return new CCButton(this, name, "esm.button.save");
	}

	else if (name.equals("ResetButton")) {
	    CCButton button = new CCButton(this, name, "esm.button.reset");
	    // This makes the reset button render as a secondary button.
	    button.setType("secondary");
	    return button;
	}

	else if (name.indexOf("SeeMoreButton") != -1) {
	   // The model name is the part before the first dot. For example, "HostTable.SeeMoreButton"
	   // looks up model "HostTable". With no dot, or no model under that name, a button without a
	   // model is built. Either way the button itself is named "SeeMoreButton", not the requested
	   // name.
	   CCButton seeMoreButton;
	   /* model name that starts the name */
	   int modelNameEnd = name.indexOf(".");
	   String modelName = null;
	   CCActionTableModel tableModel = null;

	   if (modelNameEnd != -1) {
	       modelName = name.substring(0, modelNameEnd);
	       tableModel = (CCActionTableModel) modelMappings.get(modelName);
	   }

	     if (tableModel == null) {
		seeMoreButton = new CCButton(this, "SeeMoreButton", null);
	     } else {
		seeMoreButton = new CCButton(this, tableModel,
							 "SeeMoreButton", null);
	     }
	    return seeMoreButton;
	}

	else if (name.equals("SeeMoreHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("GroupText")) {
	    return new StaticTextField(this, name,
				       "[display not implemented - Bugz 1252]");
	}

	else if (name.equals("GroupLabel")) {
	    return new StaticTextField(this, name, "esm.common.selected.group");
	}

	// Masthead
	else if (name.equals("Masthead")) {
	    // Masthead component
	    mastheadView = new CCPrimaryMasthead(this, mastheadModel, name);
	    return mastheadView;
	}

	else if (name.equals("SecondaryMasthead")) {
	    // Masthead component
	    CCSecondaryMasthead secondaryMastheadView =
		new CCSecondaryMasthead(this, name);

	    // Get the product name image from the servletcontext
	    ServletContext servletContext =
		getRequestContext().getServletContext();
	    // The image source is the servlet context init parameter "esm.popup.product.name.image".
	    String productFrBanner = servletContext.getInitParameter("esm.popup.product.name.image");
	    secondaryMastheadView.setSrc(productFrBanner);
	    return secondaryMastheadView;
	}


	else if (name.equals("Alert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    // The alert starts with type "info"; the other alerts are created without a value.
	    alertView.setValue("info");
	    return alertView;
	}

	else if (name.equals("FrameworkTraceAlert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    return alertView;
	}

	else if (name.equals("GenericAlert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    return alertView;
	}

	// Tabs
	else if (name.equals("Tabs")) {
	    // State data is reset on each creation, so tab selection does not carry over from the
	    // earlier state.
	    tabsView = new CCTabs(this, tabsModel, name);
	    tabsView.resetStateData();
	    return tabsView;
	}

	// Bread Crumbs
	else if (name.equals("BreadCrumbs")) {
	    // The view uses whatever breadcrumbs model is set when it is created.
	    breadCrumbsView = new CCBreadCrumbs(this, breadCrumbsModel, name);
	    return breadCrumbsView;
	}

	// Navigation components
	else if (name.equals("DefaultHref") || name.equals("AssetsHref")
		 || name.equals("PageViewsHref")
		 || name.equals("PageActionHref")
		 || name.equals("JumpHref")
		 || name.equals("TableHref")
		 || name.equals("AlarmHref")
		 || name.equals("Href")
		 || name.equals("NavigationHref")
		 || mastheadLinkNameIndex(name) != -1
		 || breadCrumbHrefNameIndex(name) != -1) {
	    return new HREF(this, name, null);
	}

	else if (name.endsWith("HiddenField")) {
	    // The suffix is dropped from the child's name. For example, "FooHiddenField" creates a
	    // hidden field named "Foo". Exact names listed above this branch are matched first.
	    int indx = name.indexOf("HiddenField");
	    return new HiddenField(this, name.substring(0, indx), null);
	}

	else if (name.equals("PageActionHiddenIDField")) {
	    return new CCHiddenField(this, name, null);
	}

	// Page action drop-down menus
	else if (pageActionMappings.containsKey(name)) {
	    return new CCDropDownMenu(this, name, null);
	}

	// Action tables registered for this page
	else if (getChildType(name) != null && getChildType(name).equals(CCActionTable.class) &&
		 modelMappings.get(name) != null) {
 	    CCActionTableModel model =
		(CCActionTableModel) modelMappings.get(name);
	    CCActionTable tableView = null;
	     /* Property and error tables use the plain action table */
	    if ((propertyModels.get(name) != null)
		 || (errorModels.get(name) != null)) {
		tableView = new CCActionTable(this, model, name);
	    } else {
		tableView = new ESMActionTable(this, model, name);
	    }

	    return tableView;
        }

	// Page Action Button
	else if (name.equals("PageActionButton")) {
	    return new CCButton(this, name, null);
	}

	// Page Views Combo
	else if (name.equals("PageViewsCombo")) {
	    ComboBox retChild = new ComboBox(this, name, null);
	    // Add the view combo options if there are more than one option
	    if (viewComboOptions != null && viewComboOptions.size() > 1)
		retChild.setOptions(viewComboOptions);
	    return retChild;
	}

	// Page Action Combo
	else if (name.equals("PageActionCombo")) {
	    CCDropDownMenu retChild = new CCDropDownMenu(this, name, null);
	    return retChild;
	}

	// Graph View
	else if (getChildType(name) != null && getChildType(name).equals(ChartView.class)) {
	    return new ChartView(this, name, null);
	}

	// Configuration Section View
	else if (getChildType(name) != null && getChildType(name).equals(ConfigSectionView.class)) {
	    // Get the model from the model mapping
	    ConfigSectionModel model =
		(ConfigSectionModel) modelMappings.get(name);

	    // Create the view
	    ConfigSectionView configSectionView =
		new ConfigSectionView(this, name);

	    // Set the model
	    configSectionView.setModel(model);

	    // Let the model create any children that it wants to
	    model.registerChildren(this);

	    // return the view
	    return configSectionView;
	}

	else {
	    // Let the registered models create the child
	    CCActionTableModel model;
	    // The first registered model that supports the name creates the child. Hashtable iteration
	    // order is unspecified, so when two models support the same name, either one may win.
	    Iterator modelIter = modelMappings.keySet().iterator();
	    getPageSessionAttribute("esm.table.name");
	    DefaultModel ccModel;

	    while (modelIter.hasNext()) {
		String modelName = (String) modelIter.next();
		ccModel = (DefaultModel) modelMappings.get(modelName);
		View child = null;
		if ((Object) ccModel instanceof CCActionTableModel) {
		    model = (CCActionTableModel) (Object) ccModel;
		    if (model.isChildSupported(name)) {
			child = model.createChild(this, name);
		    }
		    if (child != null)
			return child;
		} else if (ccModel instanceof ConfigSectionModel) {
		    if (((ConfigSectionModel) ccModel).isChildSupported(name)) {
			child = ((ConfigSectionModel) ccModel).createChild(this, name);
		    }
		    if (child != null)
			return child;
		}
	    }
	    // A name that no branch or model handles fails here, so every child name used by the page
	    // has to be covered above or by a registered model.
	    throw new IllegalArgumentException("Invalid child name \"" + name + "\"");
	}
    }

    /** Called before the page is displayed.
    */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException {

	// Display setup is left entirely to the base class.
	super.beginDisplay(event);
    }

    /**
     * Builds the tab model for the current view bean.
     * @param page PresentationPage context spawning these tabs
     */
    private void buildTabsModel(PresentationPage page)
    {
        // Once set, this flag makes the method return before any tabs model is built, so the page
        // renders without tabs.
        boolean error = false;
        // clear out the tabs model from the last request
        tabsModel = null;

        // if there's an existing tab view bean, remove it, so we can
        // build a new one.
        if (null != tabsView)
        {
            // The old child has to be removed under the same name before a new tabs view is built.
            // Without this, the earlier tabs component would stay registered.
            removeChild("Tabs");
            tabsView = null;
        }

        // get the tab context
        TabContext myTabContext = page.getTabContext();

        // If the page has no tab context, tabsModel stays null and tabLinks keeps whatever it held
        // before.
        if (null == myTabContext)
            return;

        // process model reference, if any
        String modelReference = myTabContext.getModelReference();
        if (modelReference != null)
        {
            // parse the model reference
            int dotIndex = modelReference.indexOf(".");
            // A model reference without a dot is ignored, and the tab context from the metadata is
            // used unchanged.
            if (dotIndex != -1)
            {
                // The reference is split at the first dot. For example, "TabBean.tabContext" gives
                // bean "TabBean" and the property "tabContext".
                String bean = modelReference.substring(0, dotIndex);
                String method = modelReference.substring(dotIndex+1);

                // set up parameters needed for method reflection
                Class[] param = {};
                Object[] paramVal = {};
                String methodName = null;
                CCAlertInline alert =
                        (CCAlertInline) getChild("Alert");
                Object modelInstance = null;

                // instantiate the model bean and get the specified model
                try
                {
                    // This builds a getter name from the property by upper-casing its first
                    // letter. For example, "tabContext" becomes "getTabContext", which is then
                    // looked up with no parameters.
                    methodName = "get" +
                               method.substring(0, 1).toUpperCase() +
                               method.substring(1);
                    modelInstance = getScopedBeanInstanceFromModelReference(
                            modelReference, page);

                    Class modelClass = modelInstance.getClass();
                    Method modelMethod = modelClass.getMethod(methodName,
                            param);
                    if (modelMethod != null)
                    {
                        try
                        {
                            // invoke in the internal Context object,
                            // overriding the values from the ESM framework
                            // meta data file
                            myTabContext = (TabContext) modelMethod.invoke(
                                    modelInstance, paramVal);
                        }
                        catch (ClassCastException exc)
                        {
                            alert.setValue("error");
                            alert.setSummary("Error getting Tab " +
                                             "Context from model bean");
                            alert.setDetail("Bean with ID " + bean +
                                    "returned unexpected data type: " +
                                            exc.getMessage());
                            error = true;
                        }
                    }
                } // end try block, if there is a problem getting the
                  // model, flag an error for the current page
                catch (Exception ex)
                {
                    // Reflection wraps exceptions thrown by the invoked getter, so the
                    // ModelBeanException is looked for in the cause.
                    Throwable cause = ex.getCause();
                    if (cause != null &&
                        cause instanceof ModelBeanException)
                    {
                        ModelBeanException mbExc = (ModelBeanException)cause;
                        FrameworkUtils.handleModelBeanError(mbExc, this,
                                modelInstance);
                        // Only a SEVERE model bean exception sets the flag here, but the
                        // assignment after this if/else sets it for every path anyway.
                        if (mbExc.getSeverity() ==
                                                ModelBeanException.Severity.SEVERE)
                        {
                            error = true;
                        }
                    }
                    else
                    {
                        error = true;
                        addModelBeanError(FrameworkUtils.
                                getLocalizedBeanError(ex, baseResourceBundleName,
                                        this, methodName, bean));
                    }
                    // any failure of the model bean stops building the tabs
                    error = true;
                }
            }
        }

        // ignore end of processing, if necessary
        if (error)
            return;

        // process tab context, from metadata and/or model reference
        Tabs myTabs = null;
        // Parsed tab files are cached in the shared PageMappingManager. An IOException is treated
        // as "no tabs" and is not reported to the user.
        try
        {
            // tab context is in the layout metadata
            myTabs = pmManager.getParsedTabs(myTabContext.getTabsFile());
        }
        catch (IOException ioe)
        {
            // no tabs
            return;
        }

        // With zero top-level tabs, the method returns before tabsModel is created, so tabsModel
        // stays null.
        int numTopLevelTabs = myTabs.getTabCount();
        if (0 == numTopLevelTabs)
            return;

        // the number for the 'id' attribute of each CCNavNode
        int nodeId = 0;

        // the Tab objects for the current context
        Tab myTab = null;
        Tab childTab = null;
        Tab grandChildTab = null;

        // the current top level tab node
        CCNavNode topTab = null;

        // the current second level tab node
        CCNavNode secondLevelTab = null;

        // the current third level tab node
        CCNavNode thirdLevelTab = null;

        // default to no selected tab unless we determine which one that is
        CCNavNode selectedNode = null;

        // The session bookmark
        String bookmark = myTabContext.getBookmark();

        // tabLinks is rebuilt for every page render, so a click resolves against the tabs of the
        // most recent build.
        tabLinks = new Hashtable();
        tabsModel = new CCTabsModel();

        // Loop through all the top level tabs and add the top level
        // tab plus any sub tabs.
        for (int i = 0; i < numTopLevelTabs; i++)
        {
            myTab = myTabs.getTab(i);
            // The id is incremented before use, so no node ever gets id 0.
            nodeId++;
            topTab = new CCNavNode(nodeId, myTab.getLabel(),
                    myTab.getToolTip(), myTab.getStatus());
            tabsModel.addNode(topTab);

            // number of second level tabs below this tab
            int subLevelTabswithPage = myTab.getTabTypeChoice().getTabCount();

            // If the tab has no action configured, then use the first
            // sub-tab action. If that fails, then move to the next sub-level.
            Action unaryControlAction = myTab.getAction();
            // A top tab with no action of its own borrows the action of its first child. If that
            // is also missing, it borrows the action of that child's first child. Only the first
            // branch is searched, so the result can still be null.
            if ((unaryControlAction == null) && (subLevelTabswithPage > 0))
            {
                Tab subTab = myTab.getTabTypeChoice().getTab(0);
                unaryControlAction = subTab.getAction();

                if ((unaryControlAction == null) &&
                        (subTab.getTabTypeChoice().getTabCount() > 0))
                {
                    unaryControlAction =
                            subTab.getTabTypeChoice().getTab(0).getAction();
                }
            }
            // A null action is stored as well, so that every node id has an entry.
            tabLinks.put(new Integer(nodeId), unaryControlAction);

            // select this tab if one of its bookmarks matches
            int bookmarkCount = myTab.getTabTypeChoice().getBookmarkCount();
            // Bookmark matching does not stop at the first hit. Because deeper levels are checked
            // later, a matching child or grandchild overrides a matching parent, and a later tab
            // overrides an earlier one.
            for (int bCount = 0; bCount < bookmarkCount; bCount++)
            {
                if (bookmark.equals(myTab.getTabTypeChoice().getBookmark(bCount)))
                    selectedNode = topTab;
            }

            int subTabCount = myTab.getTabTypeChoice().getTabCount();
            for (int j = 0; j < subTabCount; j++)
            {
                childTab = myTab.getTabTypeChoice().getTab(j);
                ++nodeId;
                secondLevelTab = new CCNavNode(nodeId, topTab,
                        childTab.getLabel(), childTab.getToolTip(),
                        childTab.getStatus());

                // use the first sub-tab action if no action is found for this tab
                int subsubTabCount = childTab.getTabTypeChoice().getTabCount();
                Action unaryControlSubAction = childTab.getAction();
                // Second-level tabs fall back only one level down, to their first child's action.
                if ((unaryControlSubAction == null) && (subsubTabCount > 0))
                {
                    unaryControlSubAction =
                            childTab.getTabTypeChoice().getTab(0).getAction();
                }

                tabLinks.put(new Integer(nodeId), unaryControlSubAction);

                // select this tab if one of its bookmarks matches
                int subBookmarkCount = childTab.getTabTypeChoice().getBookmarkCount();
                for (int bCount = 0; bCount < subBookmarkCount; bCount++)
                {
                    if (bookmark.equals(childTab.getTabTypeChoice().getBookmark(bCount)))
                        selectedNode = secondLevelTab;
                }

                int subsubTabCountCount = childTab.getTabTypeChoice().getTabCount();
                for (int k = 0; k < subsubTabCountCount; k++)
                {
                    grandChildTab = childTab.getTabTypeChoice().getTab(k);
                    ++nodeId;
                    thirdLevelTab = new CCNavNode(nodeId, secondLevelTab,
                            grandChildTab.getLabel(), grandChildTab.getToolTip(),
                            grandChildTab.getStatus());

                    Action l3nAction = grandChildTab.getAction();
                    // Third-level tabs have no fallback, so their entry may be null.
                    tabLinks.put(new Integer(nodeId), l3nAction);
                    //select the correct tab.
                    int subsubTabBookmarkCount =
                            grandChildTab.getTabTypeChoice().getBookmarkCount();
                    for (int bCount = 0; bCount < subsubTabBookmarkCount; bCount++)
                    {
                        if (bookmark.equals(
                                grandChildTab.getTabTypeChoice().getBookmark(bCount)))
                            selectedNode = thirdLevelTab;
                    }
                }
            } // for (int j = 0; j < subTabCount; j++)
        } // for (int i = 0; i < numTopLevelTabs; i++)
        // If no bookmark matched, no node is explicitly selected and the component's own default
        // applies.
        if (selectedNode != null)
            tabsModel.setSelectedNode(selectedNode);
    }  // buildTabsModel

    /**
     * Handle request when a user clicks on a tab
     * @param event RequestInvocationEvent associated with the request
     * @param nodeID node id associated with tab clicked
     */
    public void nodeClicked(RequestInvocationEvent event, int nodeID)
    {

        // get session context for nav Entry if not initialized
        // this should already be set from initialization
        // leave it here in case that changes
        FrameworkContext fc = null;
        HttpSession session = getRequestContext().getRequest().getSession();

        // The lookup uses the ids assigned in buildTabsModel. A null action is passed on to the
        // common handling unchanged.
        Action myAction = (Action)tabLinks.get(new Integer(nodeID));
        fc = (FrameworkContext) session.getAttribute(navigationID);
        // The context is created here without a session id or SSO token, unlike the see-more and
        // table-action handlers.
        if (fc == null)
        {
            fc = new FrameworkContext();
            session.setAttribute(navigationID, fc);
        }

        try
        {
            // A false result means no navigation happened, so the current page is redisplayed.
            boolean alertCalled = performCommonActionHandling(myAction,fc,false);
            if(alertCalled == false)
            {
                //  if we are here, then the action was not called, so just skip
                forwardTo(event.getRequestContext());
            }
        }
        catch (IOException ioe)
        {
            // create an alert to notify user of the error
            CCAlertInline myAlert =
                    (CCAlertInline) getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error navigating out of tab");
            myAlert.setDetail(ioe.getMessage());
            forwardTo(event.getRequestContext());
        }
    } // nodeClicked()

    /**
     * Builds the breadCrumbs model for the current view bean.
     * @param page PresentationPage to build BreadCrumbs for
     */
    private void buildBreadCrumbsModel(PresentationPage page)
    {
        boolean error = false;
        // A fresh model is created on every build, even if the page has no bread crumbs.
        breadCrumbsModel = new CCBreadCrumbsModel();

        // if there's an existing breadCrumbs view bean, remove it
        if (null != breadCrumbsView)
        {
            // The previous breadcrumb component is dropped so that it can be rebuilt from the new
            // model.
            removeChild("BreadCrumbs");
            breadCrumbsView = null;
        }

        // get the bread crumbs
        breadCrumbs = page.getBreadCrumbs();

        if (null == breadCrumbs)
        {
            return;
        }
        else
        {
            // process model reference, if any
            String modelReference = breadCrumbs.getModelReference();
            if (modelReference != null)
            {
                // parse the model reference
                int dotIndex = modelReference.indexOf(".");
                // As with tabs, the reference is split at its first dot, and the getter name is
                // built from the part after it.
                if (dotIndex != -1)
                {
                    String bean = modelReference.substring(0, dotIndex);
                    String method = modelReference.substring(dotIndex+1);

                    // set up parameters needed for method reflection
                    Class[] param = {};
                    Object[] paramVal = {};
                    String methodName = null;
                    CCAlertInline alert =
                            (CCAlertInline)getChild("Alert");
                    Object modelInstance = null;

                    // instantiate the model bean and get the specified model
                    try
                    {
                        methodName = "get" +
                                   method.substring(0, 1).toUpperCase() +
                                   method.substring(1);
                        modelInstance = getScopedBeanInstanceFromModelReference(
                                modelReference, page);

                        Class modelClass = modelInstance.getClass();
                        Method modelMethod = modelClass.getMethod(methodName,
                                param);
                        if (modelMethod != null)
                        {
                            try
                            {
                                // invoke in the internal Context object,
                                // overriding the values from the ESM framework
                                // meta data file
                                breadCrumbs = (BreadCrumbs) modelMethod.invoke(
                                        modelInstance, paramVal);
                            }
                            catch (ClassCastException exc)
                            {
                                alert.setValue("error");
                                alert.setSummary("Error getting bread " +
                                                 "crumbs from model bean");
                                alert.setDetail("Bean with ID " + bean +
                                        "returned unexpected data type: " +
                                                exc.getMessage());
                                error = true;
                            }

                        }
                    } // end try block, if there is a problem getting the
                      // model, flag an error for the current page
                    catch (Exception ex)
                    {
                        // Exceptions thrown by the invoked getter arrive wrapped, so the cause is
                        // what gets inspected.
                        Throwable cause = ex.getCause();
                        if (cause != null && cause instanceof ModelBeanException)
                        {
                            ModelBeanException mbExc = (ModelBeanException)cause;
                            FrameworkUtils.handleModelBeanError(mbExc, this,
                                    modelInstance);
                            if (mbExc.getSeverity() == ModelBeanException.Severity.SEVERE)
                            {
                                error = true;
                            }
                        }
                        else
                        {
                            error = true;
                            addModelBeanError(FrameworkUtils.getLocalizedBeanError
                                (ex, baseResourceBundleName, this, methodName, bean));
                        }
                        // any failure of the model bean stops building the bread crumbs
                        error = true;
                    }
                }
            }

            // ignore end of processing, if necessary
            if (error)
                return;

            // A model bean may return null, which leaves an empty model with no current page
            // label.
            if (null == breadCrumbs)
                return;

            // The bread crumbs is flat, so just set the name
            // and iterate over the action list
            breadCrumbsModel.setCurrentPageLabel(breadCrumbs.getName());
            // At most the first 5 actions are shown. For example, with 8 actions, indices 0 to 4
            // are used and 5 to 7 are dropped.
            int numActions = breadCrumbs.getActionCount();

            // show at most 5 bread crumb actions
            if (numActions > MAXIMUM_BREAD_CRUMB_HREFS)
                numActions = MAXIMUM_BREAD_CRUMB_HREFS;

            for (int i = 0; i < numActions; i++)
            {
                Action action = breadCrumbs.getAction(i);
                // appendRow must come before setValue, so that the values land in the new row.
                breadCrumbsModel.appendRow();
                breadCrumbsModel.setValue(
                        "label", action.getName());
                breadCrumbsModel.setValue(
                        "commandField", breadCrumbHrefName(i));
                // Each row's command field names an HREF child registered under the same name,
                // which links the rendered crumb to its handler.
                registerChild(breadCrumbHrefName(i), HREF.class);
            }
        }
    } // buildBreadCrumbsModel

    /**
     * Handle action model requests for the page
     * @param actionModelType action model type
     * @return array of web action models for this request
     */
    public Model[] getWebActionModels(int actionModelType)
    {
        // create a list of web action models for this request
        List actionModelList = new ArrayList();
        // No action model types are handled, so this always returns an empty array.
        switch (actionModelType)
        {
            default:
                // nothing to do default case is only here for completeness
        }
        return (Model[])(actionModelList.toArray(
                new Model[actionModelList.size()]));
    } // end getWebActionModels()


    /**
     * Handles the href request by processing the href value and invoking the
     * appropriate action and forwarding to the appropriate page. Nested call
     * to appropriate handler of Href supplied in the href value.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleDefaultHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        PresentationPage page = null;
        String menuValue = null;
        String tableName = null;
        String tableActionName = null;

        menuValue = getDisplayFieldStringValue("Menu");

        // clean out the menu field slot
        setDisplayFieldValue("Menu", null);

        // The menu value has the form "table.action". The table name is the text before the first
        // dot, and the action is everything after it. For example, "Vols.delete.all" gives table
        // "Vols" and action "delete.all".
        StringTokenizer st = new StringTokenizer(menuValue, ".");
        tableName = st.nextToken();
        // A value without a dot gives an action equal to the whole value, because indexOf returns
        // -1 and the substring starts at 0.
        tableActionName = menuValue.substring(menuValue.indexOf('.')+1,
                menuValue.length());

        // handle the table action selection here
        // get current Presentation Page
        page = getCurrentPresentationPage();

        // if failed to handle table selection, refresh the current page
        if (!processTableActionSelection(page, tableActionName, tableName))
            forwardTo(getRequestContext());

    } // end handleDefaultHrefRequest

    /**
     * Handle a button request.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws JspException on JSP related error.
     * @throws IOException on IO related error.
     * @throws ServletException on servlet related error.
     */
    public void handleChangeButtonRequest(RequestInvocationEvent event)
            throws JspException, IOException, ServletException
    {
        // Only the first matching parameter is handled, in this order: default href, then page
        // action href, then table href.
        HttpServletRequest req = getRequestContext().getRequest();

        // Get the actual source of the event. In case of multiple submit button
        // this will give the name of submit button that triggered the event.
        boolean isDefaultHref =
                req.getParameter("PageRenderer.DefaultHref") != null;
        boolean isPageActionHref =
                req.getParameter("PageRenderer.PageActionHref") != null;
        boolean isTableHref =
                req.getParameter("PageRenderer.TableHref") != null;

        // call appropriate handler.
        if (isDefaultHref)
        {
            handleDefaultHrefRequest(event);
        }
        else if (isPageActionHref)
        {
            handlePageActionHrefRequest(event);
        }
        else if (isTableHref)
        {
            handleTableHrefRequest(event);
        }
        else
        {
            // This forward runs only when no parameter matched; each handler above already
            // forwards or redirects itself.
            forwardTo();
        }
    } // end handleChangeButtonRequest()

    /**
     * Handles button request when user clicks on the see more button
     * in a field with multivalues (ie a column in a table where multiple
     * values exist for that single cell
     *
     * @param event RequestInvocationEvent associated with the request
     * @throws JspException on JSP related errors
     * @throws IOException on IO related errors
     */
    public void  handleSeeMoreButtonRequest(RequestInvocationEvent event)
    throws JspException, IOException
    {
        String seeMoreNavID = getDisplayFieldStringValue("SeeMoreHidden");

        // get the action stored in the session for the see more button
        HttpSession session = getRequestContext().getRequest().getSession();
        // The hidden field holds the session attribute name under which the see-more action was
        // stored.
        Action navAction = (Action) session.getAttribute(seeMoreNavID);

        // retrieve the framework context
        FrameworkContext fc = null;
        fc = (FrameworkContext) session.getAttribute(navigationID);
        if (fc == null)
        {
            fc = new FrameworkContext();
            // A newly created context gets the session id and SSO token here. An existing context
            // is left as it is.
            fc.setSessionID(getRequestContext().getRequest().getSession().getId());
            fc.setSsoToken(getSsotoken());
            session.setAttribute(navigationID, fc);
        }

        boolean alertCalled = false;
        if(navAction != null)
        {
            alertCalled = performCommonActionHandling(navAction, fc, true);
        }
        else
        {
            // create an alert to notify user of the error
            CCAlertInline myAlert =
                (CCAlertInline) getChild("Alert");
            myAlert.setValue("warning");
            myAlert.setSummary("Could not determine action for multivalued field");
            myAlert.setDetail("Could not make determination of action " +
                    "to be performed from the multivalued field button." +
                    "<br />" +
                    "Please make sure you define an action for this " +
                    "column in your layout metadata." +
                    "<br />" +
                    "<b>Redisplaying current page.</b>");
        }

        // if no action was performed, redisplay the current page
        if(alertCalled == false)
            forwardTo(event.getRequestContext());
    }

    /**
     * Delegate handling of the Table Action Button request 1
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton1Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 2
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton2Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 3
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton3Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 4
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton4Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Forwards to the appropriately selected action from the action set for the
     * Table or the default action if none is selected.
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        // The hidden value has the form "table.key". It is split at the last dot, so table names
        // may contain dots. For example, "a.b.edit" gives table "a.b" and key "edit".
        String tableActionKeyMapValue = (String)((CCHiddenField)
                getChild("TableActionButtonHidden")).getValue();

        // split the value into the table name and the action key
        int dotInd = tableActionKeyMapValue.lastIndexOf('.');
        String tableName = tableActionKeyMapValue.substring(0, dotInd);
        String keyValue = tableActionKeyMapValue.substring(dotInd+1);

        HttpSession session = getRequestContext().getRequest().getSession();

        // The action map for a table is stored in the session under "<table>.<navigationID>".
        String sbString = new StringBuffer().append(tableName)
                .append(".").append(getNavigationID()).toString();

        HashMap sessionMap = (HashMap)session.getAttribute(sbString);

        Action navAction = (Action)sessionMap.get(keyValue);

        // retrieve the FrameworkContext instance
        FrameworkContext uiContext = (FrameworkContext) session.getAttribute(
                navigationID);

        if (uiContext == null)
        {
            uiContext = new FrameworkContext();
            session.setAttribute(navigationID, uiContext);
        }
        // The session id and token are refreshed on every request, including for an existing
        // context, before the UI context is cleared.
        uiContext.setSessionID(session.getId());
        uiContext.setSsoToken(getSsotoken());

        // clear out the ui context
        uiContext.clearUIContext();

        // get the current page
        PresentationPage page = getCurrentPresentationPage();

        // get table objects from the page
        Table[] table = page.getTable();

        // This is counted only for the table that submitted the action.
        int selectedRowsSize = 0;

        // iterate over the tables and their rows
        for (int i = 0; i < table.length; i++)
        {
            // get the current table and add it to the model
            String curTable = table[i].getName();

            // get the selected rows for the current table
            Vector selectedRows =
                    getSelectedRowIdsForTable(page, curTable);

            // add the selected table rows into the ui context
            uiContext.addSelectedRowIdsEntry(curTable, selectedRows);

            // number of rows selected in the table that submitted the action
            if (tableName.equals(curTable))
                selectedRowsSize = selectedRows.size();
        }

        // a flag to indicate whether or not the action should be performed
        boolean performTargetPage = true;

        boolean alertCalled = false;
        // This flag is always true at this point, so the action is always attempted.
        if(performTargetPage)
        {
            alertCalled = performCommonActionHandling(navAction, uiContext, true);
        }

            // if we reach here, no action was performed and so we should refresh
        if(alertCalled == false)
            forwardTo();
    }

    /**
     * Handles the href request by determining the appropriate rule for handling
     * the event and invoke the rule processor.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws ServletException on servlet related error.
     * @throws IOException on IO related error.
     * @throws JspException on JSP related error
     */
    public void handleTableHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        // get the navigation Entry
        CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
        // The href value has the form "table#column#..." and is URL-decoded with the platform's
        // default file encoding. Tokens after the column name update the UI context.
        String valueText =
                (String) getDisplayFieldValue("TableHref");

        // decode the href value
        valueText = URLDecoder.decode(valueText, System.getProperty("file.encoding"));

        StringTokenizer st = new StringTokenizer(valueText, "#");

        // get the table name and column name
        String tableName = st.nextToken();
        String colName = st.nextToken();

        // update the UI context from the remaining tokens
        updateESMUIContext(st);

        // retrieve the FrameworkContext instance
        HttpSession session = getRequestContext().getRequest().getSession();
        FrameworkContext fc =
                (FrameworkContext) session.getAttribute(navigationID);

        // get the table mapping information for the current table
        Table targetTable = (Table) tableMappings.get(tableName);

        // find the TableLink for the specified column

        TableLink targetLink = null;
        TableLink[] linkArray = targetTable.getTableLink();
        for (int z = 0; z < linkArray.length; z++)
        {
            TableLink tmpTL = linkArray[z];
            if (tmpTL.getLinkColumnName().equals(colName) == true)
            {
                targetLink = tmpTL;
                break;
            }
        }

        Action navAction = null;

        // a flag to indicate whether or not the action was called
        boolean alertCalled = false;

        // without a TableLink, look up the action provided dynamically
        // for this table through the framework context
        if (targetLink == null)
        {
            // A dynamic action is looked up under the key navigationID immediately followed by
            // tableName, with no separator. The entry is keyed by the context's "esm.nav.info"
            // value.
            if(fc != null)
            {
                String valueToUse =
                                        (String) fc.get("esm.nav.info");
                navAction = (Action) ((HashMap)session.getAttribute(
                  getNavigationID() + tableName)).get(valueToUse);
            }
        }
        else
        {
            navAction = targetLink.getAction();
        }

        // try and handle this request
        if(navAction != null)
        {
            alertCalled = performCommonActionHandling(navAction, fc, false);
        }
        else
        {
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for " +
                    "navigation action.");
            myAlert.setDetail("Make sure you have done either of the " +
                "following:" +
                "<br />" +
                "<ol>" +
                "<li>" +
                "Defined a &lt;TableLink&gt; element in your " +
                "XML descriptor for the column named " + escapeHtml(colName) +
                "</li>" +
                "<li>" +
                "Defined an action property for your column metadata " +
                "if you are providing navigation information dynamically to " +
                " the Framework." +
                "</li>" +
                "</ol>");
        }

        // unregister the table href option from the model
        removeChild("TableHref");

        // if the action doesn't affiliate with a navigationAction, then
        // refresh the current page
        if (alertCalled == false)
            forwardTo(getRequestContext());

    } // end handleTableHrefRequest()

    /**
     * Handles the PropTable Href request by determining the appropriate rule for
     * handling the event and invoke the rule processor.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws IOException on IO related error.
     */
    public void handlePropTableHrefRequest(RequestInvocationEvent event)
            throws IOException
    {
        String valueText = getDisplayFieldStringValue("PropTableHref");
        if(valueText == null)
        {
            CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for navigation action.");
            myAlert.setDetail("There appears to be no action associated with this HREF: Null value for HREF");
            forwardTo();
            return;
        }

        // the href value is the session key of the destination action
        String dest = valueText;

        HttpSession session = getRequestContext().getRequest().getSession();

        Action navAction = (Action) session.getAttribute(dest);
        if(navAction == null)
        {
            CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for navigation action.");
            myAlert.setDetail("Could not find an action with ID: " + escapeHtml(dest));
            forwardTo();
            return;
        }

        // get the navigation Entry
        FrameworkContext fc =
                (FrameworkContext) session.getAttribute(navigationID);
        if(fc == null)
        {
            fc = new FrameworkContext();
            session.setAttribute(navigationID, fc);
        }
        fc.setSessionID(session.getId());
        fc.setSsoToken(getSsotoken());

        // a flag to indicate whether or not the action was called
        // initialize it to 'not yet called'
        boolean alertCalled = false;

        // attempt global action handling
        alertCalled = performCommonActionHandling(navAction, fc, false);

        // The action is removed after it is handled, so each stored property-table link works only
        // once.
        session.removeAttribute(dest);

        // if the action doesn't affiliate with a navigationAction, then
        // refresh the current page
        if (alertCalled == false)
            forwardTo(event.getRequestContext());

    } // end handlePropTableHrefRequest()

    /**
     * Handles the MastHead alarm count href request by delegating to the
     * current alarms handler
     * @param event RequestInvocationEvent associated with the request
     * @throws IOException on IO error
     */
  public void handleMastHeadAlarmCountHrefRequest(RequestInvocationEvent event)
      throws IOException
    {
        // The alarm-count link behaves exactly like the current-alarms link.
        handleMastHeadCurrentAlarmsHrefRequest(event);
    }

    /**
     * Encodes plain text for inclusion in alert details rendered as markup.
     * @param text the plain text value
     * @return the text with HTML special characters encoded
     */
    private static String escapeHtml(String text)
    {
        // A null input returns the four-character text "null", so alert text shows that word
        // rather than failing.
        if (text == null)
            return String.valueOf(text);
        // The five characters & < > " ' are encoded, which keeps values safe inside element
        // content and quoted attributes. For example, a<b becomes a&lt;b.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

	/**
	 * Display Lifecycle method. Drive alarm summary page
	 * when the critical, major, minor
	 * alarms are clicked. All other alarms take us
	 * to the parent alarm summary view.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 * @exception IOException Exception accessing IO upon
	 * forwarding to new page
	 */
	public void handleMastHeadCurrentAlarmsHrefRequest(
		RequestInvocationEvent event)
		throws IOException {

		String severity = null;

		// Get the severity of the alarm count link clicked
		String hrefName = getRequestContext().getRequest().getParameter(
			"PageRenderer.MastHeadAlarmCountHref");

		// Severity stays null when the parameter is missing or is anything other than critical,
		// major or minor. The alarmSeverity attribute then carries null.
		if (hrefName != null) {

			if ("critical".equals(hrefName)) {

				// Use to alarm severity value
				severity = "2";

			}

			if ("major".equals(hrefName)) {

				// Use to alarm severity value
				severity = "3";

			}

			if ("minor".equals(hrefName)) {

				// Use to alarm severity value
				severity = "4";
			}
		}

		Action targetAction = (tabLinks == null) ? null : (Action) tabLinks.get(
			new Integer(1));

		// Ok, go manufacture an action for alarm summary page
		Action action = new Action();

		// Make up some masthead action name
		action.setName("currentAlarms");

		// Set the target type of this action
		Target target = new Target();

		// This action is targeted to a page
		target.setType(TargetTypeType.PAGE);

		// Target is the alarm summary page
		target.setContent("esm.page.alarmsummary");

		// Add target to action
		action.setTarget(target);

		/*
		 * Add the 'environment' of attributes to the current action
		 */

		// Hard code the name value pair list
		String[] attributeValues = { "esmNavAssetType",
				"esm.common.reporttype.alarms",
				"esmNavAssetId", null,
				"esmNavAssetName", null, "alarmSeverity",
				severity, "alarmAssetType", null, "AlarmAssetType", null,
				"esmNavGroupId",
				"ENTERPRISE", };

		// Create an action attribute array
		ActionAttributeArray attributeArray = new ActionAttributeArray();

		// Integer division reads the array as name/value pairs. Its 14 entries give 7 attributes,
		// and an odd trailing entry would be silently dropped. The names and values therefore have
		// to stay in strict alternation.
		for (int i = 0; i < attributeValues.length / 2; i++) {

			ActionAttribute attribute = new ActionAttribute();

			// The name is based on the header values
			attribute.setAttributeName(attributeValues[i * 2]);
			attribute.setAttributeValue(attributeValues[(i * 2) + 1]);

			attributeArray.addActionAttribute(attribute);
		}

		// Store array of action attributes in environment placeholder
		action.setActionAttributeArray(attributeArray);

		FrameworkContext context = (FrameworkContext)
			getRequestContext().getRequest().getSession().getAttribute(
			navigationID);

		// False means the application did not take over the response, so this view bean must
		// forward itself.
		boolean handled = performCommonActionHandling(action, context, false);

		// Did the application handle the action
		if (!handled) {

			forwardTo(event.getRequestContext());
		}

	}

	/**
	 * In an effort to invert flow mapping from
	 * navigable page components, PRVB models push
	 * navigation events upon the button object.
	 * This class's respnose to that is to pick the
	 * navigation destination off of a hidden field
	 * to lookthe target up apriori.
	 *
	 * @param event Invocation event that triggered the handler.
	 * @exception IOException Exception accessing IO upon
	 * forwarding to new page
	 */
	public void handlePropTableButtonRequest(RequestInvocationEvent event)
		throws IOException {

		// The hidden field carries the session key under which the button's Action was stored
		// before the page was rendered.
		String viewPropertyChosen = getDisplayFieldStringValue(
			"PropTableButtonHidden");

		if (viewPropertyChosen == null) {
			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error determining destination for navigation " +
				"action.");
			alert.setDetail("There appears to be no action associated with " +
				"this button: Null value for button");

			// The page is redisplayed with the alert. Returning here keeps the null key away from
			// the session lookup.
			forwardTo();
			return;
		}

		String nvShortName = viewPropertyChosen;

		HttpSession session = getRequestContext().getRequest().getSession();

		// Session attributes are shared across requests. A missing entry means the action was
		// never stored, or was already used by an earlier submit.
		Action action = (Action) session.getAttribute(nvShortName);

		if (action == null) {
			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error determining destination for navigation " +
				"action.");
			alert.setDetail("Could not find an action with ID: " +
				escapeHtml(nvShortName));

			forwardTo();

			return;

		}

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		// The context is created lazily and put back into the session, so later requests under the
		// same navigationID share it.
		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// Make sure we have the session ID set
		context.setSessionID(session.getId());

		// Make sure we have the SSO token set
		context.setSsoToken(getSsotoken());


		boolean handled = performCommonActionHandling(action, context, false);

		// The stored action is single-use. A repeat submit of the same button reaches the "Could
		// not find an action" alert above. The removal is skipped if performCommonActionHandling
		// throws.
		session.removeAttribute(nvShortName);

		// Did the application handle the action
		if (!handled) {
			forwardTo(event.getRequestContext());
		}
	}

	/**
	 * Invoked from
	 * link rendering and it is fired
	 * on a navigation event. A navigation
	 * event is defined as that
	 * which moves the user from one
	 * configuration/view to another.
	 *
	 * @param event RequestInvocationEvent encapsulating
	 * information about the originating event.
	 *
	 * @exception ServletException Exception accessing
	 * servlet context.
	 *
	 * @exception IOException Exception accessing resources
	 * for manipulation of I/O.
	 * @exception JspException Exception accessing
	 * JSP page context to ascertain assetID value.
	 */
	public void handleNavigationHrefRequest(RequestInvocationEvent event)
		throws
		ServletException, IOException, JspException {

		// Control CC alert inline in this page
		CCAlertInline alert = null;

		alert = (CCAlertInline) getChild("Alert");

		// Look in request context/ViewBean for a hidden DFV
		String hrefValue = (String) getDisplayFieldValue("NavigationHref");

		// Clean up link value and pull the asset ID and the type off the
		// 'hidden' values in the  href value
		StringTokenizer tok = new StringTokenizer(hrefValue, "#");

		// Pull off the link name
		tok.nextToken();

		// Pull off the separator
		tok.nextToken();

		// Get the logical page name we are targeting
		String logicalPageName = tok.nextToken();

		// Load up any navigation parameters that may befound in href as well.
		updateESMUIContext(tok);

		// Get the appropriate mappings
		NavigationMappingFactory factory =
			NavigationMappingFactory.getInstance();

		NavigationMappingManager nm = factory.getNavigationMappingManager(
			"esm.navigation.mapping.manager");

		// Notify listeners to the outgoing page
		notifyIncomingListeners(getCurrentPresentationPage().getPageName());

		// The logical name from the href is mapped to a page descriptor name before parsing.
		String targetPage = nm.getNavigationTargetDestination(logicalPageName);

		// Now we need to get the parsed page descriptor with injected models
		PresentationPage parsedPage = null;

		try {

			// A parse failure is handed to handlePageParsingError, and this method returns without
			// forwarding.
			parsedPage = pmManager.getParsedPage(targetPage);

		} catch (IOException ioe) {

			handlePageParsingError(targetPage, ioe);
			return;
		}

		// Set session attribute for page descriptor for possibly live
		// Reference later
		setPageSessionAttribute("esm.current.descriptor", targetPage);

		// Bump the request cycle so components are
		// Registered with the view bean
		try {

			// requestCycle must be set before registerPageComponents, because component
			// registration depends on the request cycle.
			requestCycle = 1;

			registerPageComponents(parsedPage);

		} catch (Exception e) {
			// Any registration failure is rethrown as an IOException that keeps only the message
			// text.
			throw new IOException("Error Registering components for page " +
				targetPage + ": " + e.getMessage());
		}

		// Outgoing listeners are told about the new page, after registration has succeeded.
		notifyOutgoingListeners(parsedPage.getPageName());

		// Tell the framework to forward response to JSP
		forwardTo(getRequestContext());
	}

	/**
	 * Method that loads up framework context
	 * with parameters pulled off the navigation HREF.
	 *
	 * @param tok StringTokenizer containing
	 * name value pairs delimited by &amp;fvalsep;
	 */
	private void updateESMUIContext(StringTokenizer tok) {

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// Make sure we have the SSO token set
		context.setSsoToken(getSsotoken());

		// Running stringbuffer may break out js action
		StringBuffer fullName = new StringBuffer();

		// Only tokens containing &fvalsep; are stored. Anything else in the href tail is ignored.
		while (tok.hasMoreTokens()) {

			// Next token
			String nextTok = tok.nextToken();

			// Check for field value separator
			int i = nextTok.indexOf("&fvalsep;");

			if (i != -1) {

				// Update navigation context
				String name = nextTok.substring(0, i);
				// The split is at the first separator only. For example
				// "assetId&fvalsep;a&fvalsep;b" stores name "assetId" with value "a&fvalsep;b".
				String value = nextTok.substring(i + "&fvalsep;".length(),
					nextTok.length());
				context.put(name, value);
			}

		}

		context.setSsoToken(getSsotoken());
	}

	/**
	 * Convenience method that produces the hidden name
	 * name of the link given the value passed.
	 *
	 * @param linkIndex Index of link being clicked upon
	 *
	 * @return Hidden name in the html corresponding to given link
	 */
	private String mastheadLinkName(int linkIndex) {

		// The index suffix is parsed back by mastheadLinkNameIndex, so both methods must keep the
		// same prefix.
		return "MastheadLink" + linkIndex;

	}

	/**
	 * Inverse method of mastheadLinkName().
	 *
	 * @param thisName Name of the incoming link not yet parsed.
	 *
	 * @return Index of the link not. -1 on a non-valid
	 * masthead link.
	 */
	private int mastheadLinkNameIndex(String thisName) {

		// The name must be longer than the prefix, so a bare "MastheadLink" yields -1. For example
		// "MastheadLink3" gives 3 and "MastheadLinkX" gives -1.
		if (thisName.length() > "MastheadLink".length() &&
			"MastheadLink".equals(
			thisName.substring(0, "MastheadLink".length()))) {

			String indexString = thisName.substring("MastheadLink".length());

			int index = -1;

			try {

				index = new Integer(indexString).intValue();

			} catch (NumberFormatException nfe) {

				index = -1;

			}

			// The absolute maximum number of masthead indices allowed
			// is four
			if (index > 4) {

				index = -1;

			}

			return index;

		}

		return -1;
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink0Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 0);

	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink1Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 1);
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink2Request(RequestInvocationEvent event) {

		handleMastheadLinkRequest(event, 2);
	}

	/**
	 * Handles masthead link clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleMastheadLink3Request(RequestInvocationEvent event) {
		handleMastheadLinkRequest(event, 3);
	}

	/**
	 * The synchronous postion of the invocation of the final
	 * link clicked upon.
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @param clickIndex The 0 based index of the masthead link clicked.
	 */
	private void handleMastheadLinkRequest(RequestInvocationEvent event,
		int clickIndex) {

		// Recording the error does not stop the lookup below, which still asks the action set for
		// clickIndex.
		if (clickIndex > mastheadLinkActionSet.getActionCount()) {

			addModelBeanError("Internal error: Masthead link index out of" +
				" range.<br />");

		}

		Action action =
			mastheadLinkActionSet.getAction(clickIndex);

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// See if we are handling the named action
		try {

			// The IOException from action handling is shown in the alert instead of being
			// propagated, and the current page is redisplayed.
			boolean handled = performCommonActionHandling(action, context,
				false);

			// Did the application handle the action
			if (!handled) {
				forwardTo(event.getRequestContext());
			}

		} catch (IOException ioe) {

			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error navigating out of masthead link.");
			alert.setDetail(ioe.getMessage());
			forwardTo(event.getRequestContext());

		}

	}

	/**
	 * Convenience method that produces the hidden name
	 * name of the link given the value passed.
	 *
	 * @param linkIndex Index of link being clicked upon
	 *
	 * @return Hidden name in the html corresponding to given link
	 */
	private String breadCrumbHrefName(int linkIndex) {

		// The index suffix is parsed back by breadCrumbHrefNameIndex, so both methods must keep
		// the same prefix.
		return "BreadCrumbHref" + linkIndex;

	}

	/**
	 * Inverse method of breadCrumbHrefName().
	 *
	 * @param thisName Name of the incoming link not yet parsed.
	 *
	 * @return Index of the link not. -1 on a non-valid
	 * bread crumb link.
	 */
	private int breadCrumbHrefNameIndex(String thisName) {

		// The prefix test works like the masthead one. For example "BreadCrumbHref2" gives 2, and
		// any suffix that is not a number gives -1.
		if (thisName.length() > "BreadCrumbHref".length() &&
			"BreadCrumbHref".equals(
			thisName.substring(0, "BreadCrumbHref".length()))) {

			String indexString =
				thisName.substring("BreadCrumbHref".length());

			int index = -1;

			try {

				index = new Integer(indexString).intValue();

			} catch (NumberFormatException nfe) {

				index = -1;

			}

			// The absolute maximum number of bread crumb indices allowed
			// is five
			if (index > 5) {

				index = -1;

			}

			return index;

		}

		return -1;
	}

	/**
	 * Handles breadcrumbs.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref0Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 0);

	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref1Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 1);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref2Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 2);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref3Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 3);
	}

	/**
	 * Handles bread crumb clicks.
	 *
	 *
	 * @param event Invocation event that triggered this handler
	 */
	public void handleBreadCrumbHref4Request(RequestInvocationEvent event) {

		handleBreadCrumbHrefRequest(event, 4);
	}

	/**
	 * Method that that handles breadcrumbs
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @param clickIndex The 0 based index of the bread crumb clicked.
	 */
	private void handleBreadCrumbHrefRequest(RequestInvocationEvent event,
		int clickIndex) {

		// As with the masthead, the error is only recorded, and the action lookup still runs with
		// clickIndex.
		if (clickIndex > breadCrumbs.getActionCount()) {

			addModelBeanError("Internal error: Breadcrumb index out of" +
				" range.<br />");

		}

		Action action =
			breadCrumbs.getAction(clickIndex);

		HttpSession session = getRequestContext().getRequest().getSession();

		FrameworkContext context =
			(FrameworkContext) session.getAttribute(navigationID);

		if (context == null) {

			context = new FrameworkContext();

			session.setAttribute(navigationID, context);

		}

		// See if we are handling the named action
		try {

			boolean handled = performCommonActionHandling(action, context,
				false);

			// Did the application handle the action
			if (!handled) {
				forwardTo(event.getRequestContext());
			}

		} catch (IOException ioe) {

			CCAlertInline alert = (CCAlertInline) getChild("Alert");

			alert.setValue("error");
			alert.setSummary("Error navigating out of bread crumb.");
			alert.setDetail(ioe.getMessage());
			forwardTo(event.getRequestContext());

		}

	}


	/**
	 * Handles a click on the page action button.
	 *
	 * @param event Invocation event that triggered this handler
	 *
	 * @exception IOException I/O exception during forward
	 */
	public void handlePageActionButtonRequest(RequestInvocationEvent event)
		throws IOException {

		PresentationPage page = getCurrentPresentationPage();

		// Get the id of the action drop down element
		String actionID =
			(String) ((CCButton) getChild("PageActionButton")).getValue();

		HttpServletRequest request =
			getRequestContext().getRequest();

		boolean handled = true;

		// Look in request context/ViewBean for a hidden DFV
		String pageActionKey =
			getDisplayFieldStringValue("PageActionButtonHidden");

		// The hidden field value is used as the action key. The button's own value read above is
		// not consulted.
		handled = processPageActionSelection(page, pageActionKey);

		// Forward out of window to the page listed in the HREF vlaue
		if (!handled) {
			forwardTo(getRequestContext());
		}

	}

	/**
	 * Method cribbed from the 'home' page.
	 * Basically grabs the attribute from
	 * the view bean, sends a notification
	 * to the application controller and
	 * sends it up in the page context to the
	 * page state.
	 *
	 *
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handlePageViewsHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		PresentationPage page = getCurrentPresentationPage();

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		alert.setSummary("View chosen " +
			getDisplayFieldStringValue(
			"PageViewsCombo"));

		alert.setDetail("View target is asset: " +
			getPageSessionAttribute(
			"esm.selected.asset.id"));

		String descriptor =
			getDisplayFieldStringValue(
			"PageViewsCombo");

		// With no view chosen, page remains the current page. Only the outgoing notification below
		// fires, using its name.
		if (descriptor == null) {

			alert.setDetail(
				"No corresponding page from for logical name: " +
				descriptor);

		} else {

			// Get the parsed page for this destination
			try {

				// Notify listeners to the outgoing page
				notifyIncomingListeners(page.getPageName());

				// Reassigning page makes the outgoing notification use the newly parsed page's
				// name.
				page = pmManager.getParsedPage(descriptor);

				// Set session attribute for page descriptor for
				// possibly live reference later
				setPageSessionAttribute("esm.current.descriptor", descriptor);

				// Bump the request cycle so components are
				// registered with the view bean
				requestCycle = 1;

				registerPageComponents(page);

			} catch (Exception e) {

				throw new IOException("Error getting parsed page " +
					"descriptor: " +
					e.getMessage());

			}

		}

		// Notify outgoing listeners
		notifyOutgoingListeners(page.getPageName());

		// Always forward to current JSP
		forwardTo();

	}

	/**
	 * Method that catches the clicking of a generic action
	 * link as displayed in the table header.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handlePageActionHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		// Look in request context/ViewBean for a hidden DFV
		PresentationPage page = getCurrentPresentationPage();

		String actionID =
			getDisplayFieldStringValue("PageActionHiddenIDField");

		boolean handled = true;

		// The field name is built from page name and action ID. For example page "Home" and ID
		// "Delete" read field "Home.Delete".
		String href =
			getDisplayFieldStringValue(
			page.getPageName() + "." + actionID);

		handled = processPageActionSelection(page, href);

		// Forward out of window to the page listed in the HREF vlaue
		if (!handled) {
			forwardTo(event.getRequestContext());
		}

	}

	/**
	 * Method that catches the clicking of an alarm link
	 * and shows the alarm summary page.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 *
	 * @exception JspException Exception accessing the JSP context
	 */
	public void handleAlarmHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException, JspException {

		// Look in request context/ViewBean for a hidden DFV
		String hrefValue =
			(String) getDisplayFieldValue("AlarmHref");

		// Clean up link value and pull the asset ID and the type
		// off the 'hidden' values in the the href value
		StringTokenizer tok = new StringTokenizer(hrefValue, ".");

		// Pull off the link name
		tok.nextToken();

		// Pul toff the separator
		tok.nextToken();

		// Get the asset ID of the clicked alert link.
		String assetID = tok.nextToken();

		// Value has to be entirely contained in this page
		Object assetIDValue = null;

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		alert.setSummary("Asset chosen " +
			getDisplayFieldStringValue(
			"Href"));

		alert.setDetail("Asset ID: " + escapeHtml(assetID));

		// Notify listeners to the outgoing page
		notifyIncomingListeners(getCurrentPresentationPage().getPageName());

		// The target is fixed, so the href only supplies the asset ID shown in the alert.
		String targetPage =
			"esm.page.alarmsummary";

		PresentationPage page = null;

		// Get the parsed page for this destination
		try {

			// First get the raw page model bean

			page =
				pmManager.getParsedPage(targetPage);

			// Bump the request cycle so components are
			// registered with the view bean

			requestCycle = 1;

			registerPageComponents(page);

		} catch (Exception e) {

			throw new IOException("Error getting parsed page " +
				"descriptor: " +
				e.getMessage());

		}

		// Notify listeners to the outgoing page
		notifyOutgoingListeners(page.getPageName());

		forwardTo(getRequestContext());

	}

	/**
	 * Handles a button click inside a config section: finds the
	 * component and action that match the button, stores the
	 * section's component values in the framework context and
	 * runs the action.
	 *
	 * @param event RequestInvocationEvent that brought us here
	 *
	 * @exception ServletException Standard servlet exception
	 *
	 * @exception IOException I/O exception thrown by accessing
	 * a resource which reads files.
	 */
	public void handleConfigSectionButtonRequest(RequestInvocationEvent event)
		throws ServletException, IOException {

		CCAlertInline alert = (CCAlertInline) getChild("Alert");

		String actionID = (String)
			((CCButton) getChild("ConfigSectionButton")).getValue();

		HttpServletRequest request =
			getRequestContext().getRequest();

		String buttonName =
			getDisplayFieldStringValue("ConfigSectionButtonHidden");

		PresentationPage page = getCurrentPresentationPage();

		// Try to lookup our matching config section
		ConfigSection matchedSection = null;
		Layout matchedLayout = null;
		Object modelBeanValue = null;
		Component matchedComponent = null;
		Action matchedAction = null;

		boolean handled = false;

		if (page != null) {

			// First find which section the button belongs to
			ConfigSection[] sections = page.getConfigSection();

			// First pass - get the section that matches our button id
			for (int i = 0; i < sections.length; i++) {

				// First we have to get the model bean of the section
				// Then we have to get our layout off that
				Layout layout = null;

				// Sections with a model reference compute their layout from the model bean. Other
				// sections use the static layout from the descriptor.
				if (sections[i].getModelReference() != null) {

					Object modelBean =
						getScopedBeanInstanceFromModelReference(
						sections[i].getModelReference(), page);

					try {

						// A section whose dynamic layout cannot be built is skipped, so its
						// buttons can never match.
						layout = ConfigSectionModel.getDynamicConfigSectionLayout(
							sections[i], modelBean);

					} catch (Exception e) {

						// Ok, just skip this bean
						continue;

					}
				} else {

					layout = sections[i].getLayout();

				}

				if (layout != null) {

					try {

						// A layout that fails Castor validation is skipped as well, and the search
						// moves on to the next section.
						layout.validate();

					} catch (ValidationException ve) {

						// Cannot process this page.
						// WIll be caught on lockdown
						continue;

					}

					Row[] rows = layout.getRow();

					// First pass - look up button name
					for (int iRow = 0; iRow < rows.length; iRow++) {

						// Get all the components from this row
						Component[] components = rows[iRow].getComponent();

						// Loop through components looking at names
						for (int iComponent = 0;
							iComponent < components.length; iComponent++) {

							// Continue to attempt to match the button clicked
							// with a id from the page descriptor. The
							// textField 'buttonName' acts as a carrier for
							// button id.
							if (components[iComponent].getName().equals(
								buttonName)) {

								// Marry section with logical component name
								matchedSection = sections[i];
								matchedLayout = layout;
								matchedComponent = components[iComponent];
								matchedAction =
									components[iComponent].getAction();

								if (matchedAction != null) {

									Target target =
										matchedAction.getTarget();

									TargetTypeType targetType =
										target.getType();

									String targetName =
										target.getContent();

									String targetStage = null;

									if (matchedAction.getHandler() != null) {

										targetStage =
											matchedAction.getHandler().
											getContent().trim();

									}

									String targetBeanName = targetName;

									if (targetStage != null) {

										targetBeanName = targetStage;

									}
								}

								// The first matching component wins. The breaks at the row and
								// section level carry this out of all three loops, so later
								// sections with the same button name are never seen.
								break;

							}

						}

						if (matchedSection != null) {

							break;

						}

					}

					if (matchedSection != null) {

						break;

					}

				}

			}

		}

		// Send context out out the door
		getRequestContext().getRequest().setAttribute(
			"esm.framework.matched.config.key",
			matchedSection);
		getRequestContext().getRequest().setAttribute(
			"esm.framework.matched.layout.key",
			matchedLayout);

		handled = false;

		HttpSession session = request.getSession();

		// A component that matched but has no action is reported the same way as a button that
		// matched nothing.
		if (matchedAction == null) {

			alert.setValue("error");
			alert.setSummary("No action defined for component");
			alert.setDetail("You have not defined an <b>&lt;action&gt</b> tag" +
				" for component " + actionID + "." +
				"<br />Please check descriptor and rectify.");

		} else {

			if (matchedSection != null) {

				// Since we have matched in a config section we
				// will message out the name value pairs found in
				// there
				// Create an action context off of our asset metadata
				FrameworkContext context =
					(FrameworkContext) session.getAttribute(navigationID);

				if (context == null) {

					context = new FrameworkContext();

					session.setAttribute(navigationID, context);

				}

				// Make sure we have session ID set
				context.setSessionID(getRequestContext().getRequest().
					getSession().getId());

				// Make sure we have the SSO token set
				context.setSsoToken(getSsotoken());

				// Record which component fired the action
				context.setActionComponentName(matchedComponent.getName());

				if (matchedSection != null) {

					// Remove from session
					context.getConfigSectionComponentMap().remove(
						matchedSection.getName());

					// Create a new value map for this section
					// Add to session later as a two legged
					// commit - in app and in model bean
					HashMap valueMap = new HashMap();

					// First click and changed on
					// change if adding or removing
					// Blanket level override
					Row[] rows = matchedLayout.getRow();

					for (int iRow = 0;
						iRow < rows.length;
						iRow++) {

						Component[] components =
							rows[iRow].getComponent();

						for (int iComponent = 0;
							iComponent < components.length;
							iComponent++) {

							// Spacers and separators have no name and no value, so they are left
							// out of the value map.
							if (components[iComponent].getType() !=
								ComponentType.SPACER &&
								components[iComponent].getType() !=
								ComponentType.SEPARATOR) {

								// Spacer or separator has no name
								String name =
									components[iComponent].getName();

								Object value = getConfigSectionComponentValue(
									matchedSection,
									components[iComponent]);

								// The map is keyed by component name. Duplicate names within a
								// section keep only the last value read.
								valueMap.put(components[iComponent].getName(),
									value);

							}

						}

					}

					// Now place valueMap into session under nav context
					context.getConfigSectionComponentMap().put(
						matchedSection.getName(),
						valueMap);

				}

				// This is the only caller that passes true, which is the config section case with
				// its values already stored in the context.
				handled = performCommonActionHandling(matchedAction, context,
					true);

			} else {

				alert.setValue("error");
				alert.setSummary("Config Section button chosen but matching " +
					"config section not found");

				alert.setDetail("The value of the button is: " + actionID);

			}

		}

		// Now forward to the current page
		if (!handled) {

			// A forward happens only when no handler took over the response. This includes every
			// error path above, so those alerts get displayed.
			forwardTo();

		}

	}

	/**
	 * Sets a config summary as the context of
	 * the incoming viewbean.
	 *
	 * @param inline Inline alert the message is displayed in
	 *
	 * @param type Type of configuration action
	 */
	private void doConfigActionInfo(CCAlertInline inline, String type) {

		// Reports that a config section button was pressed whose action type is not supported. The
		// type is named in the detail text.
		inline.setSummary("Config Section button chosen");

		inline.setDetail("The specified action type is not currently supported"
			+
			" for " + type);

	}

    /**
     * Instantiates the given model bean class, passes it the component values of the
     * config section and runs its action, reporting the result in the alert.
     */
    private void handleServiceInvocation(ConfigSection configSection, String modelBean, CCAlertInline alert) {
	try {
            // modelBean class name
	    Class beanClass = Class.forName(modelBean.trim());
	    // Beans get the no-argument constructor unless they are contextual, in which case they
	    // must declare a constructor taking a FrameworkContext.
	    Class [] constructorParms = new Class [] {};
	    Object [] initargs = new Object [] {};
	    Object modelBeanInstance = null;
	    Constructor constructor = null;
	    if(ContextualModelBean.class.isAssignableFrom(beanClass)) {
		// bean supports contextual elements
		constructorParms = new Class [] {FrameworkContext.class};
		constructor = beanClass.getConstructor(constructorParms);
		initargs = new Object [] {new FrameworkContext()};		
	    } else {
		constructor = beanClass.getConstructor(constructorParms);
	    }
	    if(constructor != null) {
		modelBeanInstance = constructor.newInstance(initargs);
	    }
	    
	    ConfigSectionActionHandler instance = null;
            // test if bean also supports framework actions
	    if(ConfigSectionActionHandler.class.isAssignableFrom(beanClass)) {
		if(modelBeanInstance != null) {
		    instance = (ConfigSectionActionHandler)modelBeanInstance;
		    Row [] rowList = configSection.getLayout().getRow();
		    // Plug the component values in the modelbean instance
		    for(int i = 0; i < rowList.length; i++) {
			Component comps [] = rowList[i].getComponent();
			// update component values
			for(int j=0; j < comps.length; j++) {
			    // call the modelbean method
			    try {
				// Each component's submitted value is pushed to the bean under the component name,
				// before the action runs, so the action sees the values from this request.
				instance.setComponentValue(comps[j].getName(),
							   getDisplayFieldValue(comps[j].getName()));
			    } catch(ModelBeanException mbe) {
				FrameworkUtils.handleModelBeanError(mbe,
								    this,
								    modelBeanInstance);
				// A SEVERE error returns before executeAction, so the action never runs. Lesser
				// severities are reported and the loop continues with the next component.
				if(mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
				    // do not proceed, stop rendering error to user
				    return;
				} 
			    }
			} // components
		    } // rows
		}
	    }
            
            // bean supports framework actions
            if (instance != null) {
		FrameworkMessage message = instance.executeAction();
		// need to map severity to message
		switch(message.getMessageType()) {
		    // Message type 0 maps to an error alert and 2 to a warning. Every other value shows as
		    // info.
		    case 0: {
			alert.setValue("error");
			break;
		    }
		    case 2: {
			alert.setValue("warning");
			break;
		    }
		    default: {
			alert.setValue("info");
			break;
		    }
		}
		alert.setSummary(message.getSummary());
		alert.setDetail(message.getDetail());
	    }
	} catch (Exception ex) {
	    // Any failure, including a missing class or constructor, is reported through the alert
	    // with a fixed message key plus the exception text. The alert value is left as it was.
	    alert.setSummary("com.sun.netstorage.mgmt.ui.framework.service.action.error");
	    alert.setDetail(ex.toString()+": "+ex.getMessage());
	}
    }

    /**
     * Handles saving from all the config sections.
     * At runtime, the component list in the config section is used to retrieve the child
     * references.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
    throws ServletException, java.io.IOException  {
	boolean validationErrorFlag = false;
        Map valuesMap = new HashMap();
        event.getRequestContext().getRequest();
        CCAlertInline alert = (CCAlertInline)this.getChild("Alert");
	PresentationPage currentPage = this.getCurrentPresentationPage();

	// Sections must be prequalified before the loop, since the loop reads the visibility and model
	// mapping tables that this step fills.
	prequalifyConfigSections(currentPage);

	// Validation errors from an earlier save are cleared first, so only errors from this request
	// reach the session.
	removePageSessionAttribute("esm.validation.errors");

        NonSyncStringBuffer detailMsgs = new NonSyncStringBuffer();
        NonSyncStringBuffer summaryMsgs = new NonSyncStringBuffer();
        Locale l = getRequestContext().getRequest().getLocale();
	//get total number of cs
	int configSectionCount = currentPage.getConfigSectionCount();
	
	NonSyncStringBuffer tmpSummaryMessages = new NonSyncStringBuffer();
	NonSyncStringBuffer tmpDetailMessages = new NonSyncStringBuffer();
	Hashtable validationHash = null;

	String modelBeanKey = null;

	for(int csNo = 0; csNo < configSectionCount; csNo++) {
	    Object modelBeanInstance = null;
	    String targetProperty = null;
	    String viewBeanKey = null;
	    boolean scopedModel = false;
	    Layout layout2Save = null;
	    // get a reference to the config section
	    ConfigSection currentConfigSection = currentPage.getConfigSection(csNo);
	    //if this is a dynamic cs then handle it special.
	    String csName = currentConfigSection.getName();
	    // The mapping is keyed by section name. When present, it supplies the prefix that turns
	    // component names into child view keys.
	    Object obj = modelMappings.get(csName);
	    ConfigSectionModel model = (ConfigSectionModel)obj;
	    // A section with a model reference has its layout built from its scoped bean at request
	    // time. Otherwise the static layout is used.
	    scopedModel = currentConfigSection.getModelReference() != null;
	    if(scopedModel) {
		String modelPath = currentConfigSection.getModelReference();
		Object configSectionScopedModelBeanObject =
		    this.getScopedBeanInstanceFromModelReference(modelPath, currentPage);
		if(configSectionScopedModelBeanObject == null) {
		    throw new IllegalStateException("Unable to find model bean "+
						    " for dynamic config section "+
						    currentConfigSection.getName());
		} else {
		    try {
			layout2Save = ConfigSectionModel.getDynamicConfigSectionLayout(currentConfigSection,
										       configSectionScopedModelBeanObject);
		    } catch(Exception ex) {
			// If the dynamic layout cannot be built, the section is skipped without any message.
			continue;
		    }
		}
	    } else {
		// static config sections
		layout2Save = currentConfigSection.getLayout();
	    }    
	    // test whether config section is hidden
	    if(cSectionVisibility.containsKey(currentConfigSection.getName())) {
		// A section missing from the visibility table counts as visible. Only an explicit FALSE
		// skips it.
		if(!((Boolean)cSectionVisibility.get(currentConfigSection.getName())).booleanValue()) {
		    continue;
		}
	    }

	    // Loop through the rows
	    for(int i = 0; layout2Save != null && i < layout2Save.getRowCount(); i++) {
		// get the row
		Row r1 = layout2Save.getRow(i);	    
		// get the columns
		for(int j=0; j < r1.getComponentCount(); j++) {
		    // get the component
		    Component c = r1.getComponent(j);
		    String embeddedModelReference = c.getModelReference();
		    ComponentType type = c.getType();
		    if(ComponentType.SPACER == type ||
		       ComponentType.SEPARATOR == type) {
			// Spacers and separators carry no value, so they have no child to read.
			continue;
		    }
		    viewBeanKey = null;
		    
		    Class paramType = null;
		    Object value = null;
		    
		    if(model != null) {
		    	// Dots are not allowed in child keys, so they become underscores. For example,
		    	// prefix "cs1_" and component "host.name" give "cs1_host_name".
		    	viewBeanKey = new StringBuffer().append(model.getChildKeyPrefix()).append(c.getName().replaceAll("\\.", "_")).toString();
		    } else {
			viewBeanKey = c.getName().replaceAll("\\.", "_");
		    }
        
		    // test for component type
		    if(type.equals(ComponentType.DATETIME)) {
			value = ((CCDateTime)getChild(viewBeanKey)).getModel();
			paramType = CCDateTimeModelInterface.class;
			// Date input is validated only when the child has a model.
			if(value != null) {
			    ((CCDateTime)getChild(viewBeanKey)).validateDataInput();
			}
		    } else if(type.equals(ComponentType.SELECTIONTABLE)) {
			value = ((CCActionTable)getChild(viewBeanKey)).getModel();
			paramType = CCActionTableModelInterface.class;
		    } else if(type.equals(ComponentType.ADDREMOVE)) {
			CCAddRemove child = (CCAddRemove)getChild(viewBeanKey);
			value = child.getModel();
			CCAddRemoveModel ccAddRemoveModel = (CCAddRemoveModel)value;
			// The submitted available and selected lists are copied from the view into the model,
			// so the bean receives the user's current choices rather than the original ones.
			ccAddRemoveModel.setAvailableOptionList(ccAddRemoveModel.getAvailableOptionList(child));
			ccAddRemoveModel.setSelectedOptionList(ccAddRemoveModel.getSelectedOptionList(child));
			paramType = CCAddRemoveModelInterface.class;
		    } else if(type.equals(ComponentType.SELECTIONLIST)) {
			value = ((ListBox)getChild(viewBeanKey)).getValues();
			// List boxes can hold several selections, so the setter must accept Object[].
			paramType = Object[].class;
		    } else {
			value = ((DisplayField)getChild(viewBeanKey)).getValue();
			paramType = String.class;
		    }
		    
		    // The reference has the form "beanKey.property", for example "volume.size". There must
		    // be at least two dot-separated tokens, and any tokens after the second are ignored.
		    if(embeddedModelReference != null && !embeddedModelReference.equals("")) {
			StringTokenizer st = new StringTokenizer(embeddedModelReference, ".");
			modelBeanKey = st.nextToken();
			targetProperty = st.nextToken();		    

			// get model bean instance
			modelBeanInstance =
			    getScopedBeanInstanceFromModelReference(embeddedModelReference, currentPage);

			// set value
			if(modelBeanInstance != null && targetProperty != null) {
			    // contextual supported?
			    // set the component name
			    if(ContextualModelBean.class.isAssignableFrom(modelBeanInstance.getClass())) {
				((ContextualModelBean)modelBeanInstance).getPresentationTierContext().
				setComponentName(c.getName());
			    }
			    
			    // The property name becomes a JavaBeans setter name, for example "size" becomes
			    // "setSize". The setter's parameter must exactly match paramType for the type of
			    // the component.
			    String methodName = "set"+targetProperty.substring(0,1).toUpperCase()+
				targetProperty.substring(1, targetProperty.length());
			    try {
				// Static sections call the setter through reflection. Scoped sections instead cast
				// the bean to a ModelReferencePropertyProvider and set the property by name.
				if(!scopedModel) {
				    Method mbSetMethod = modelBeanInstance.getClass().getMethod(methodName,
												paramType);
				    // call the setter
				    mbSetMethod.invoke(modelBeanInstance, value);
				} else {
				    // scoped
				    ModelReferencePropertyProvider provider =
					(ModelReferencePropertyProvider)modelBeanInstance;
				    
				    provider.setCurrentComponentName(c.getName());
				    provider.setProperty(targetProperty, value);
				}
				    
			    } catch(ModelBeanException mbe) {
				FrameworkUtils.handleModelBeanError(mbe,
								    this,
								    modelBeanInstance);
				// A SEVERE bean error ends the whole save at once, with no persisting and no
				// redirect.
				if(mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
				    // do not proceed, stop save on error to user
				    return;
				} 
			    } catch(Exception ex) {
				// check if there is a underlying ModelBeanException
				Throwable nestedException = ex.getCause();
				if(nestedException != null) {
				    if(nestedException instanceof ModelBeanException) {
					ModelBeanException mbe = (ModelBeanException)nestedException;
					FrameworkUtils.handleModelBeanError(mbe,
									    this,
									    modelBeanInstance);
					if(mbe.getSeverity() ==
					   ModelBeanException.Severity.SEVERE) {
					    // do not proceed, stop save on error to user
					    return;
					}
				    } else {
					addModelBeanError(FrameworkUtils.
							  getLocalizedBeanError(ex, baseResourceBundleName, this,
										methodName, modelBeanKey));
				    }
				} else {
				    addModelBeanError(FrameworkUtils.
						      getLocalizedBeanError(ex, baseResourceBundleName, this,
									    methodName, modelBeanKey));
				}
			    }
			}
		    }
		    // store the value for future redisplay
		    valuesMap.put(viewBeanKey, value);
		    // This text is shown only when debugging output is on.
		    summaryMsgs.append("Name: "+c.getName()+" value: "+value);
		    summaryMsgs.append("<br />");
		} // for components
	    } // for rows

	    // call persist model
            if (modelBeanInstance != null &&
                PersistentModelBean.class.isAssignableFrom(modelBeanInstance.getClass())) {
                // persist using the model
                try {
                    // Only the bean from the last component in the section that had a model
                    // reference is persisted, once per section.
                    PersistentModelBean persistingModel = (PersistentModelBean)modelBeanInstance;
                    FrameworkMessage persistMessage = persistingModel.persistModel();
                    if (persistMessage != null) {
                        // translate bean method bundle strings
                        String resourceBundleName = FrameworkUtils.getBaseBeanBundleResourceName(modelBeanInstance);
                        String translatedDetMessage = FrameworkUtils.translate(persistMessage.getDetail(),
                                                                               resourceBundleName,
                                                                               l);
                        String translatedSumMessage = FrameworkUtils.translate(persistMessage.getSummary(),
                                                                               resourceBundleName,
                                                                               l);
                        // Messages build up across sections, so the alert ends up showing every
                        // section's persist result.
                        tmpSummaryMessages.append(translatedSumMessage+"<br/>");
                        tmpDetailMessages.append(translatedDetMessage+"<br/>");                        
                        
                        alert.setDetail(tmpDetailMessages.toString());
                        alert.setSummary(tmpSummaryMessages.toString());
                    }
		    // remove old page session attribute validation errors
		    removePageSessionAttribute("esm.validation.errors");
                    
                } catch(com.sun.netstorage.mgmt.ui.framework.exception.
			ValidationException ve) {
                    // collect the provided validation errors for the session
                    Hashtable validationErrors = ve.getValidationErrors();
		    ModelBeanException mbe = null;
		    // When the exception has no error list of its own, one is built from the values of the
		    // validation hash, so the error handler still has entries to show.
		    if((ve.getErrorList() == null) ||
		       ve.getErrorList().size() == 0) {
			mbe = new ModelBeanException();
			java.util.List mbErrorList = new java.util.ArrayList();
			Iterator errorNameIterator = validationErrors.keySet().iterator();
			while(errorNameIterator.hasNext()) {
			    mbErrorList.add(validationErrors.get(errorNameIterator.next()));
			}
			mbe.setErrorList(mbErrorList);
		    }

                    Set errorKeys = validationErrors.keySet();
		    if(validationHash == null) {
			validationHash = new Hashtable();
		    }
		    // build validation hash
		    String resourceBundle = FrameworkUtils.
			getBaseBeanBundleResourceName(modelBeanInstance);
		    for(Iterator keyIter = errorKeys.iterator();
			keyIter.hasNext();) {
			String key = (String)keyIter.next();
			Object messageKey = validationErrors.get(key);
			String translatedMessage = null;
			// translate
			if(resourceBundle != null) {
			    translatedMessage  =
				FrameworkUtils.translate(messageKey,
							 resourceBundle,
							 getRequestContext().getRequest().getLocale());
			}
			// Keys are qualified with the model bean key, for example "volume.size", so fields
			// with the same name on different beans stay distinct.
			validationHash.put(modelBeanKey+"."+key,
					   translatedMessage != null?translatedMessage:messageKey);
		    }

		    // handle model bean errors
		    FrameworkUtils.handleModelBeanError((mbe != null?mbe:ve), this,
							modelBeanInstance);

		    alert.setValue("error");
		    alert.setSummary(FrameworkUtils.
				     translate("esm.framework.validation.errors.summary",
					       baseResourceBundleName,
					       getRequestContext().getRequest().getLocale()));
		    // Once set, the flag is never cleared, so any failed section makes the whole save
		    // count as failed.
		    validationErrorFlag = true;
                } catch (PersistenceException pe) {
		    // handle model bean errors
		    FrameworkUtils.handleModelBeanError(pe, this,
							modelBeanInstance);

		    alert.setValue("error");
		    alert.setSummary(FrameworkUtils.
				     translate("esm.framework.persistence.errors.summary",
					       baseResourceBundleName,
					       getRequestContext().getRequest().getLocale()));
		    validationErrorFlag = true;
                }
            }
	} // for config sections

	HttpSession session = getRequestContext().getRequest().getSession();

	// Validation errors are stored in the session only after every section has been processed, so
	// the redirected page sees them all together.
	if(validationHash != null) {
	    session.setAttribute("esm.validation.errors", validationHash);
	}

	// create summary messages
        if(!validationErrorFlag) {
            // The alert is passed through the session because the redirect below discards this
            // request's view state.
            if(!debuggingOutput) {
		Map alertMap = new HashMap();
		alertMap.put("Summary", alert.getSummary());
		alertMap.put("Detail", alert.getDetail());

		session.setAttribute("esm.framework.alert.message.key", alertMap);
		session.setAttribute("esm.framework.alert.message.type.key", "info");
            } else {
                alert.setSummary("Operation would save following: ");
                alert.setDetail(summaryMsgs.toString());
            }
        } else {
	    Map alertMap = new HashMap();
	    alertMap.put("Summary", alert.getSummary());
	    alertMap.put("Detail", alert.getDetail());
	    session.setAttribute("esm.framework.alert.message.key", alertMap);
	    session.setAttribute("esm.framework.alert.message.type.key", "error");
            // After a failure, the submitted values are also stored so the redirected page can
            // show them again.
            session.setAttribute("esm.framework.component.values", valuesMap);
        }

	// Redirecting means a browser reload re-requests the page instead of resubmitting the save.
	sendTemporaryRedirect(this.getCurrentPresentationPage().getPageName());
    }
    
    /**
     * Handle the reset request. The view beans should automatically retrieve the component
     * values from the attached model objects.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
    throws ServletException, java.io.IOException  {
        if(debuggingOutput) {
            CCAlertInline alert = (CCAlertInline)this.getChild("Alert");
            alert.setSummary("Operation resets values for config sections");
        }
	// This flag tells the rendering code to reload component values from the beans instead of
	// using the submitted ones.
	getRequestContext().getRequest().setAttribute("esm.reload.from.beans", new Boolean(true));
        forwardTo();
    }
    
    /**
     * Scans the table rows from the start for a matching asset id. It returns the fixed "No Asset
     * Name" text when there is no match or the model fails. The model's cursor is left where the
     * scan stopped.
     */
    private String getAssetNameFromID(String assetID, CCActionTableModel model) {
	String unknownAsset = "No Asset Name";
	try {
	    int size = model.getSize();
	    model.beforeFirst();
	    for (int i=0; i<size; i++) {
		model.next();
		if (assetID.equals(model.getValue("esm.asset.id")))
		    return (String)model.getValue("NAME");
	    }
	} catch (ModelControlException mce) {
	}
	return unknownAsset;
    }
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler;
    static Class class$com$sun$web$ui$view$html$CCDropDownMenu;

    /**
     * Handles an action chosen from a table's own action set. Returns false when no table in the
     * page has the name referrerTableId, or when the action is not in that table's set.
     */
    private boolean processTableActionSelection(PresentationPage page, String actionName, String referrerTableId) throws IOException, JspException {
        Table table = null;
        Table[] tables = page.getTable();
        int i = 0;
        while (true) {
            if (i >= tables.length) {
                break;
            }
            Table checkTable = tables[i];
            if (checkTable.getName().equals(referrerTableId)) {
                table = checkTable;
                break;
            }
            i++;
        }
        if (null == table) {
            return false;
        }
        Action matchingAction = findMatchingActionFromActionSet(page, actionName, table.getActionSet());
        if (matchingAction == null) {
            return false;
        }
        matchingAction.getTarget().getType();
        new Vector();
        Vector selectedRowIds = getSelectedRowIdsForTable(page, referrerTableId);
        selectedRowIds.size();
        HttpServletRequest request = getRequestContext().getRequest();
        HttpSession session = request.getSession();
        // The FrameworkContext is kept in the session under the navigation ID, so each navigation
        // ID has its own context, created here on first use.
        FrameworkContext frameworkContext = (FrameworkContext) session.getAttribute(this.navigationID);
        if (frameworkContext == null) {
            frameworkContext = new FrameworkContext();
            session.setAttribute(this.navigationID, frameworkContext);
        }
        frameworkContext.setSessionID(request.getSession().getId());
        frameworkContext.setSsoToken(getSsotoken());
        // UI context is cleared before the new selection is added, so row IDs from an earlier
        // action are not carried into this one.
        frameworkContext.clearUIContext();
        frameworkContext.addSelectedRowIdsEntry(referrerTableId, selectedRowIds);
        // The selected rows are also published under a fixed session key, so code that does not
        // hold the FrameworkContext can still read them.
        session.setAttribute("esm.table.selection.info", selectedRowIds);
        return performCommonActionHandling(matchingAction, frameworkContext, true);
    }

    /**
     * Resolves the handler for a service-target action and runs it. Every failure comes back as a
     * FrameworkMessage with type 0 and is not thrown. The one exception is a SEVERE
     * ModelBeanException while config values are being pushed, which returns null.
     */
    private FrameworkMessage handleActionServiceTarget(Action action, FrameworkContext frameworkContext) {
        FrameworkMessage frameworkMessage = new FrameworkMessage();
        Handler handler = action.getHandler();
        String beanId = null;
        Target target = action.getTarget();
        String className;
        // With a Handler, its content gives the class name and its id, if set, names a scoped
        // model bean. Without a Handler, the target content is the class name.
        if (handler != null) {
            String handlerContent = action.getHandler().getContent().trim();
            beanId = action.getHandler().getId();
            className = handlerContent.trim();
        } else {
            className = target.getContent().trim();
        }
        FrameworkActionHandler handlerBean = null;
        // With no bean ID, a fresh handler instance is built by reflection for this action only.
        if (beanId == null) {
            Class loadedClass;
            try {
                loadedClass = Class.forName(className);
                // The class must implement FrameworkActionHandler before it is constructed,
                // because the instance is cast to that type below.
                if (!(class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                        ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                        : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler)
                        .isAssignableFrom(loadedClass)) {
                    frameworkMessage.setMessageType(0);
                    frameworkMessage.setSummary(new StringBuffer().append("Error instantiating error handler class: ").append(className).toString());
                    frameworkMessage.setDetail(new StringBuffer().append("Expected an ")
                            .append((class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                            ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                            : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler).getName())
                            .append("instance but got ").append(loadedClass.getName())
                            .append("<br />Make sure your class implements ")
                            .append((class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                            ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                            : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler).getName())
                            .toString());
                    return frameworkMessage;
                }
            } catch (ClassNotFoundException e3) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary(new StringBuffer().append("Error instantiating error handler class: ").append(className).toString());
                frameworkMessage.setDetail(new StringBuffer().append("Class was not found.  Error was: ").append(e3.getMessage()).toString());
                return frameworkMessage;
            }
            Class[] params = new Class[0];
            Object[] args = new Object[0];
            // Contextual beans are constructed with the framework context as their only argument
            if ((class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean == null
                    ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean"))
                    : class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean).isAssignableFrom(loadedClass)) {
                params = new Class[]{class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext == null
                        ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext"))
                        : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext};
                args = new Object[]{frameworkContext};
            }
            Constructor declaredConstructor;
            try {
                // getDeclaredConstructor needs an exact signature. Contextual beans need a
                // (FrameworkContext) constructor and all other classes need a no-argument one.
                declaredConstructor = loadedClass.getDeclaredConstructor(params);
            } catch (NoSuchMethodException e) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error getting class constructor");
                frameworkMessage.setDetail(new StringBuffer().append("Could not find appropriate constructor for class ").append(className).append(".  Error was: ").append(e.getMessage()).toString());
                return frameworkMessage;
            }
            try {
                Object applicationBean = declaredConstructor.newInstance(args);
                handlerBean = (FrameworkActionHandler) applicationBean;
                ConsoleLogService.getConsoleLogger().log(Level.INFO, new StringBuffer().append("< Rendering Framework > Instantiated handler of type ").append(loadedClass.getName()).toString());
            } catch (Exception e2) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error instantiating aplication handler");
                frameworkMessage.setDetail(new StringBuffer().append("There was an error invoking handler constructor for ").append(className).append(".  Error was: ").append(e2.getMessage()).toString());
                return frameworkMessage;
            }
        } else {
            try {
                PresentationPage currentPage = getCurrentPresentationPage();
                // Bean scopes are keyed "pageName.beanId", for example "hosts.hostBean".
                ModelBeanScope beanScope = (ModelBeanScope) this.beanScopes.get(new StringBuffer().append(currentPage.getPageName()).append(".").append(beanId).toString());
                handlerBean = (FrameworkActionHandler) FrameworkUtils.getScopedModelBeanInstance(beanId, getRequestContext().getRequest(), currentPage, beanScope, getNavigationID(), getCurrentFrameworkContext());
                ConsoleLogService.getConsoleLogger().log(Level.INFO, new StringBuffer().append("< Rendering Framework > Using bean with id ").append(beanId).append(" as service handler in page ").append(currentPage.getPageName()).toString());
            } catch (Exception e5) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error getting model bean");
                frameworkMessage.setDetail(new StringBuffer().append("Could not find bean with ID ").append(beanId).append("Error was of type ").append(e5.getClass().getName()).append(" with message: ").append(e5.getMessage()).toString());
                return frameworkMessage;
            }
        }
        // Handlers that are ConfigSectionActionHandlers receive every non-decorative component
        // value of the matched config section before executeAction runs.
        if ((class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler == null
                ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler"))
                : class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler)
                .isAssignableFrom(handlerBean.getClass())) {
            HttpServletRequest request = getRequestContext().getRequest();
            // The matched section and layout are read from request attributes set during an
            // earlier step. When the section is set, the layout is used without a null check.
            ConfigSection configSection = (ConfigSection) request.getAttribute("esm.framework.matched.config.key");
            Layout configSectionLayout = (Layout) request.getAttribute("esm.framework.matched.layout.key");
            if (configSection != null) {
                Row[] rows = configSectionLayout.getRow();
                for (int i = 0; i < rows.length; i++) {
                    Component[] components = rows[i].getComponent();
                    for (int j = 0; j < components.length; j++) {
                        // Spacers and separators hold no value, so they are skipped.
                        if (!(components[j].getType() == ComponentType.SPACER || components[j].getType() == ComponentType.SEPARATOR)) {
                            String name = components[j].getName();
                            Object componentValue = getConfigSectionComponentValue(configSection, components[j]);
                            ConfigSectionActionHandler configSectionActionHandler = (ConfigSectionActionHandler) handlerBean;
                            try {
                                configSectionActionHandler.setComponentValue(name, componentValue);
                            } catch (ModelBeanException mbex) {
                                FrameworkUtils.handleModelBeanError(mbex, this, handlerBean);
                                // A non-severe error is reported and the loop goes on to the next
                                // component. A severe error stops the action before executeAction.
                                if (mbex.getSeverity() == ModelBeanException.Severity.SEVERE) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        try {
            // The returned message replaces the local one. When executeAction throws, the local
            // message is filled in with the error details.
            frameworkMessage = handlerBean.executeAction();
        } catch (Exception e6) {
            frameworkMessage.setMessageType(0);
            frameworkMessage.setSummary(new StringBuffer().append("Application bean error ").append(className).toString());
            frameworkMessage.setDetail(new StringBuffer().append("Bean instance for ").append(className).append("threw exception in <code>executeAction()</code> ").append("method.  Error was: ").append(e6.getMessage()).toString());
        }
        return frameworkMessage;
    }

    /**
     * Handles an action chosen from one of the page's action sets. Returns false when no set
     * contains the action. The error is shown in the alert only when debugging output is on.
     */
    private boolean processPageActionSelection(PresentationPage page, String actionValue) throws IOException {
        CCAlertInline alert = (CCAlertInline) getChild("Alert");
        HttpServletRequest request = getRequestContext().getRequest();
        HttpSession session = request.getSession();
        FrameworkContext frameworkContext = (FrameworkContext) session.getAttribute(this.navigationID);
        if (frameworkContext == null) {
            frameworkContext = new FrameworkContext();
            session.setAttribute(this.navigationID, frameworkContext);
        }
        frameworkContext.setSessionID(session.getId());
        frameworkContext.setSsoToken(getSsotoken());
        Action action = null;
        ActionSet[] actionSet = page.getActionSet();
        // The loop stops at the first action set that holds a match, so when sets share an action
        // value the earlier set wins.
        for (int i = 0; i < actionSet.length && (action = findMatchingActionFromActionSet(page, actionValue, actionSet[i])) == null; i++) {
        }
        if (action == null) {
            if (this.debuggingOutput) {
                alert.setValue("error");
                alert.setSummary("Error matching action");
                alert.setDetail("findMatchingActionFromActionSet(...) returned a Null Action");
            }
            return false;
        }
        frameworkContext.clearUIContext();
        Table[] tables = page.getTable();
        // Unlike the table path, this records the current selection of every table on the page.
        for (int i2 = 0; i2 < tables.length; i2++) {
            String tableId = tables[i2].getName();
            frameworkContext.addSelectedRowIdsEntry(tableId, getSelectedRowIdsForTable(page, tableId));
        }
        return performCommonActionHandling(action, frameworkContext, true);
    }

    /**
     * Resolves "beanId.property" to the method prefix+Property on the scoped bean. For example,
     * "disk.size" with prefix "get" gives getSize(). Tokens after the second are ignored. Every
     * failure records a model bean error and returns null.
     */
    public MethodOfObject getModelReferenceMethod(PresentationPage page, String reference, String prefix, Class[] paramTypes) {
        if (reference == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(reference, ".");
        if (!st.hasMoreTokens()) {
            addModelBeanError(new StringBuffer().append("No bean identifier in modelReference '").append(reference).append("'.").toString());
            return null;
        }
        String beanIdentifier = st.nextToken();
        if (!st.hasMoreTokens()) {
            addModelBeanError(new StringBuffer().append("No property in modelReference '").append(reference).append("'.").toString());
            return null;
        }
        String property = st.nextToken();
        getRequestContext().getRequest();
        Object beanInstance = getScopedBeanInstanceFromModelReference(reference, page);
        if (beanInstance == null) {
            addModelBeanError(new StringBuffer().append("No definition for bean from modelReference '").append(reference).append("'.").toString());
            return null;
        }
        // Only the first letter of the property is upper-cased, so the rest of the name must
        // already match the method's case.
        String methodName = new StringBuffer().append(prefix).append(property.substring(0, 1).toUpperCase()).append(property.substring(1)).toString();
        try {
            return new MethodOfObject(reference, beanInstance.getClass().getMethod(methodName, paramTypes), beanInstance);
        } catch (NoSuchMethodException nsex) {
            addModelBeanError(FrameworkUtils.getLocalizedBeanError(nsex, this.baseResourceBundleName, this, methodName, beanIdentifier));
            return null;
        }
    }

    public MethodOfObject getModelReferenceGetter(PresentationPage page, String reference) {
        return getModelReferenceMethod(page, reference, "get", new Class[0]);
    }

    /**
     * Setters are looked up with a single String parameter, so a setter taking any other type is
     * not found.
     */
    public MethodOfObject getModelReferenceSetter(PresentationPage page, String reference) {
        return getModelReferenceMethod(page, reference, "set",
                new Class[]{class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                : class$java$lang$String});
    }

    /**
     * Calls get<Property><ActionSet|ViewSet>() on the bean. For example, "b.disk" with type 0
     * calls getDiskActionSet(). An empty set of the requested kind is returned whenever the
     * reference cannot be resolved. For any type other than 0 or 1, set and the suffix stay null.
     */
    public Object getBeanProvidedActionSet(Object beanInstance, String reference, int actionSetType) {
        Object set = null;
        String requiredReturnType = null;
        switch (actionSetType) {
            case 0:
                set = new ActionSet();
                requiredReturnType = new String("ActionSet");
                break;
            case 1:
                set = new ViewSet();
                requiredReturnType = new String("ViewSet");
                break;
        }
        if (beanInstance == null || reference == null) {
            return set;
        }
        StringTokenizer st = new StringTokenizer(reference, ".");
        if (!st.hasMoreTokens()) {
            return set;
        }
        String beanIdentifier = st.nextToken();
        if (!st.hasMoreTokens()) {
            return set;
        }
        String property = st.nextToken();
        String methodName = new StringBuffer().append("get").append(property.substring(0, 1).toUpperCase()).append(property.substring(1, property.length())).append(requiredReturnType).toString();
        try {
            Method getter = beanInstance.getClass().getMethod(methodName);
            if (getter != null) {
                set = getter.invoke(beanInstance);
            }
        } catch (Exception e5) {
            // Reflection wraps exceptions thrown by the getter, so the cause is checked for a
            // ModelBeanException and reported as the bean's own error.
            Throwable target = e5.getCause();
            if (target != null && (target instanceof ModelBeanException)) {
                ModelBeanException mbex = (ModelBeanException) target;
                FrameworkUtils.handleModelBeanError(mbex, this, beanInstance);
                if (mbex.getSeverity() == ModelBeanException.Severity.SEVERE) {
                    return set;
                }
            } else {
                addModelBeanError(FrameworkUtils.getLocalizedBeanError(e5, this.baseResourceBundleName, this, methodName, beanIdentifier));
            }
        }
        return set;
    }

    /**
     * For each non-empty or bean-backed action set, builds the drop-down options, stores them in
     * request attributes and registers a CCDropDownMenu child named "pageName.setName".
     */
    private void registerPageActionSets(PresentationPage page) {
        ActionSet[] actionSets = page.getActionSet();
        if (actionSets == null) {
            return;
        }
        for (int i = 0; i < actionSets.length; i++) {
            ActionSet as = actionSets[i];
            int actionSetCount = as != null ? as.getActionCount() : 0;
            // When as is null, the count is 0 and as.getModelReference() is still called.
            if (actionSetCount > 0 || as.getModelReference() != null) {
                String reference = as.getModelReference();
                Object beanInstance = null;
                if (reference != null) {
                    beanInstance = getScopedBeanInstanceFromModelReference(reference, page);
                }
                ActionSet providedActionSet = null;
                if (beanInstance != null) {
                    providedActionSet = (ActionSet) getBeanProvidedActionSet(beanInstance, reference, 0);
                }
                if (providedActionSet != null) {
                    // The bean-provided set is stored under "pageName.setName" so it can be looked
                    // up later by that key.
                    String key = new StringBuffer().append(page.getPageName()).append(".").append(as.getName()).toString();
                    getRequestContext().getRequest().setAttribute(key, providedActionSet);
                }
                OptionList ol = new OptionList();
                new CCOption("esm.select.action", "actions.placeholder");
                int selectedOptionIndex = 0;
                String hoverValue = null;
                // Bean-provided actions are listed ahead of the statically declared ones. Either
                // source may be absent.
                ActionSet[] temp = {providedActionSet, as};
                ArrayList chosenOptionsValues = new ArrayList();
                for (int t = 0; t < temp.length; t++) {
                    if (temp[t] != null) {
                        for (int j = 0; j < temp[t].getActionCount(); j++) {
                            Action action = temp[t].getAction(j);
                            if (action.getSelected()) {
                                chosenOptionsValues.add(action.getTarget().getContent().trim());
                            }
                            ActionComponentType type = action.getComponentType();
                            // Button-type actions are left out of the drop-down. The target
                            // content, trimmed, is used as the option value.
                            if (type == null || !type.equals(ActionComponentType.BUTTON)) {
                                hoverValue = action.getTooltip();
                                ol.add(selectedOptionIndex++, new CCOption(action.getName(), action.getTarget().getContent().trim(), hoverValue, hoverValue));
                            }
                        }
                    }
                }
                getRequestContext().getRequest().setAttribute(as.getName(), ol);
                // Values of actions flagged as selected are published under
                // "<setName>SelectedOptions", for example "hostActionsSelectedOptions".
                getRequestContext().getRequest().setAttribute(new StringBuffer().append(as.getName()).append("SelectedOptions").toString(), chosenOptionsValues);
                String viewName = new StringBuffer().append(page.getPageName()).append(".").append(as.getName()).toString();
                registerChild(viewName,
                        class$com$sun$web$ui$view$html$CCDropDownMenu == null
                        ? (class$com$sun$web$ui$view$html$CCDropDownMenu = class$("com.sun.web.ui.view.html.CCDropDownMenu"))
                        : class$com$sun$web$ui$view$html$CCDropDownMenu);
                // The view name is mapped back to its declared action set, not the bean-provided
                // one.
                this.pageActionMappings.put(viewName, as);
            }
        }
    }

    /**
     * Builds the page views combo from the views supplied by the bean, listed first, and then the
     * statically declared ones, after a "-- Views --" placeholder at index 0. For example, two
     * bean views and one declared view give options at indices 0 to 3.
     */
    private void registerPageViewSets(PresentationPage page) {
        ViewSet viewSet = page.getViewSet();
        if (viewSet == null) 
            return;
        int viewCount = (viewSet != null) ? viewSet.getViewCount() : 0;
        if (viewCount > 0 
                || viewSet.getModelReference() != null) {
            String modelReference = viewSet.getModelReference();
            Object beanWithActionSet = null;
            if (modelReference != null) {
                beanWithActionSet = getScopedBeanInstanceFromModelReference(modelReference, page);
            }
            ViewSet viewSetFromBean = null;
            if (beanWithActionSet != null) {
                // This is the viewSet that will be imported from view beans of
                // the page.  It takes precedence in the list of available views
                // to display in the Tab drop down list
                viewSetFromBean = (ViewSet)getBeanProvidedActionSet(beanWithActionSet,
                                                                    modelReference, 
                                                                    1);
                
            }
            // The bean-supplied view set is published as a request attribute under
            // "pageName.viewSetName" so that the rendering code can find it by that key.
            if (viewSetFromBean != null) {
                String totalKey = page.getPageName() + "." + 
                                   viewSet.getName();
                getRequestContext().getRequest().setAttribute(totalKey,
                                                              viewSetFromBean);
            }

            ViewSet sets[] = { 
                viewSetFromBean, 
                viewSet
            };
            Option anOption = null;
            viewComboOptions = new OptionList();
            anOption = new Option("-- Views --", "views.placeholder");
            viewComboOptions.add(0, anOption);  
            int index = 1;
            for (int j = 0; j < sets.length; j++) {
                if (sets[j] == null)
                    continue; 

                for (int i = 0; i < sets[j].getViewCount(); i++) {
                    String label = sets[j].getView(i).getAction().getName();
                    String value = sets[j].getView(i).getAction().getTarget().getContent();
                    anOption = new Option(label, value);
                    viewComboOptions.add(index++, anOption);
                }
            }

            // Set options for the combo box
            ComboBox navUp = (ComboBox)getChild("PageViewsCombo");
            navUp.setOptions(viewComboOptions);

        }
    }

    /**
     * Looks up the action whose trimmed target content equals actionId. The bean-supplied set is
     * searched first, so its action wins over a declared one with the same ID. Returns null when
     * neither set matches. The ID itself is compared untrimmed, so it must not carry surrounding
     * spaces.
     */
    private Action findMatchingActionFromActionSet(PresentationPage page, String actionId, ActionSet actionSet) {
        Action foundAction = null;
        ActionSet dynamicActionSet = null;
        String modelReference = actionSet.getModelReference();
        Object beanWithActionSet = null;
        if (modelReference != null) {
            beanWithActionSet = getScopedBeanInstanceFromModelReference(modelReference, page);
        }
        if (beanWithActionSet != null) {
            dynamicActionSet = (ActionSet)getBeanProvidedActionSet(beanWithActionSet,
                                                                   modelReference, 
                                                                   0);
        }
        Action[] actionList = null;
        boolean actionFound = false;
        ActionSet sets[] = { 
            dynamicActionSet, 
            actionSet
        };
        for (int j = 0; j < sets.length; j++) {
            actionFound = false;
            if (sets[j] == null)
                continue; 
            actionList = sets[j].getAction();
            for (int i = 0; i < actionList.length; i++) {
                Action a = actionList[i];
                if (a.getTarget().getContent().trim().equals(actionId)) {
                    foundAction = a;
                    actionFound = true;
                    break;
                }
            }
            if (actionFound) {
                return foundAction;
            }
        }
        return foundAction;
    }

    /**
     * Runs the selected action for the current page and returns true when the response has already
     * been forwarded or redirected, so the caller must not render the page itself.
     * actionRecursionCount is raised on every call, including the recursive call made for a
     * service target's follow-up action, which is how a chained action is told apart from a
     * resubmitted form.
     */
    private boolean performCommonActionHandling(Action action, 
                                                FrameworkContext context,
                                                boolean needToGetFormData) 
        throws IOException {
        String actionID = null;
        actionRecursionCount++;
        String contextPath = null;
        HttpServletRequest req = getRequestContext().getRequest();
        req.setAttribute("esm.reload.from.beans", 
                         new Boolean(action.getSyncOnDisplay()));
        HttpSession session = req.getSession();
        HashMap newOrder = new HashMap();
        if (needToGetFormData) {
             // The collected values replace the stored map even when form data is not wanted; in
             // that case an empty map is stored, which clears values left by an earlier request.
             newOrder = collectComponentValues(getCurrentPresentationPage());
        }

        session.setAttribute("esm.framework.component.values", newOrder);

        Vector reloadingList = (Vector)session.getAttribute("esm.reloading.list");
        String formId = getDisplayFieldStringValue("FormIDHidden");
        Logger logger = ConsoleLogService.getConsoleLogger();
        if (formId == null) {
            logger.log(Level.INFO, "< Rendering Framework > Detected action not " + 
                       "associated with a form with ID .  Treating it " + 
                       "as normal navigation action " + "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
        } else if (reloadingList.contains(formId) && 
                   action.getTarget() != null &&
                   action.getTarget().getType() == TargetTypeType.PAGE) {
             logger.log(Level.INFO, "< Rendering Framework > Detected reload of " + 
                        "from with ID " + formId + ".  Action will navigate to " + 
                        "another page.  Allowing triggering of action " + 
                        "[" + action.getName() + ":" + 
                        action.getTarget().getContent().trim() + "]");
        } else if (reloadingList.contains(formId) && actionRecursionCount == 0) {
            logger.log(Level.INFO, "< Rendering Framework > Detected resubmit of " + 
                       "form with ID " + formId + ".  Treating as page reload and not " +
                       "trigerring action " + 
                       "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
            return false;
        } else if (reloadingList.contains(formId) && actionRecursionCount > 0) {
            logger.log(Level.INFO, "< Rendering Framework > Detected recursive " +
                       "action in handling submit of form with ID " + formId + ".  Trigerring " +
                       "action " + "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
        } else {
            logger.log(Level.INFO, "< Rendering Framework > Handling submit of form " +
                       "with ID " + formId + ". Triggering action " + 
                       "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
            // A form ID is recorded only when the request did not come from a table link carrying
            // "PageRenderer.TableHref"; table links reuse the form ID and would otherwise be
            // blocked as resubmits on their next click.
            String queryStr = req.getQueryString();
            if (queryStr == null || 
                queryStr.indexOf("PageRenderer.TableHref") == -1) {
                reloadingList.add(formId);
            }
        }

        actionID = action.getTarget().getContent().trim();
        context.setSelectedAction(actionID);
        context.setActionName((action.getName() != null) ? action.getName().trim() 
                                                         : "null");
        // Putting selected action in context
        context.put("esm.framework.selected.action", actionID);
        // Adding all action attributes to the context
        ActionAttributeArray actionAttrArray = action.getActionAttributeArray();
        if (actionAttrArray != null) {
            ActionAttribute[] actionAttributes = actionAttrArray.getActionAttribute();
            for (int i = 0; i < actionAttributes.length; i++) {
                String name = actionAttributes[i].getAttributeName();
                String alias = actionAttributes[i].getAttributeAlias();
                // An attribute alias, when present, is the context key in place of the attribute
                // name, so two attributes that share an alias overwrite each other and the last
                // one wins.
                context.put((alias != null) ? alias : name, 
                             actionAttributes[i].getAttributeValue());
            }
        }
        boolean forward = false;
        String infoKey = null;
        StringBuffer infoMsg = new StringBuffer();
        CCAlertInline alert = (CCAlertInline)getChild("Alert");
       
        Target dispTarget = action.getTarget();
        TargetTypeType dispTargetType = dispTarget.getType();
        Action actCpy = null;
        notifyIncomingListeners(getCurrentPresentationPage().getPageName());
        
        // Strip any trailing "_actionID_" part from the action ID
        int pos = actionID.indexOf("_actionID_");
        if (pos != -1)
            actionID = actionID.substring(0, pos);
        switch (dispTargetType.getType()) {    
            // Target type codes handled here: 1 wizard, 2 service, 3 framework page, 4 to 6
            // non-framework targets, 7 in-context page, 9 close window, 10 reload parent, 11 close
            // and reload parent, 12 plain redirect.
            case 1:
                // Wizard: need to do stuff then re-direct
                session.setAttribute("esm.load.wizard", 
                                     new Boolean(true));
                session.setAttribute("esm.page.navigation.key", 
                                     navigationID);
                session.setAttribute("esm.wizard.instance", 
                                     actionID);
                session.setAttribute("esm.framework.ui.context",
                                     context);
                infoKey = "wizard invocation";
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                return true;
            case 2:
                // A service may hand back a follow-up action; it is run with form data collected
                // afresh, and its result replaces this one, so the service message below is only
                // stored when no follow-up exists.
                FrameworkMessage fwkMsg = handleActionServiceTarget(action, context);
                Action nextAction = fwkMsg.getAction();
                if (nextAction != null) {
                    return performCommonActionHandling(nextAction, 
                                                       context,
                                                       true);
                }
                // Set up service message attribute in session
                session.setAttribute("esm.framework.service.message.key", 
                                     fwkMsg);
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                forward = true;
                break;
            case 3:
                // If in the page mapping file, redirect to it
                if (pmManager.isPageRegistered(actionID)) {
                    sendTemporaryRedirect(actionID);
                    forward = true;
                    break;
                }
                break;
            case 4:
            case 5:
            case 6:
                forward = handleNonFrameworkPage(action, 
                                                 context);
                break;
            // Type 7 works on a deep copy because the target content is rewritten to the renderer
            // URL; changing the original action would alter the shared page definition for later
            // requests. If the copy fails, only an alert is set and the page renders normally.
            case 7:
                // Change control to the contained wizard/task bean
                // We make a copy of the original action, put it in context and continue
                // in handleNonFrameworkPage().
                actCpy = null;
                try {  
                    actCpy = FrameworkUtils.getActionDeepCopy(action);
                } catch (Exception exc) {
                    alert.setValue("error");
                    alert.setSummary("Unexpected error handling action " + action.getName());  
                    break;
                }
              
                Target newTarget = actCpy.getTarget(); 
                session.setAttribute("esm.page.navigation.key", 
                                     navigationID);
                req.setAttribute("esm.page.navigation.key", 
                                 navigationID);
                contextPath = getRequestContext().getRequest().getContextPath();
                newTarget.setContent(contextPath + "/renderer/PageRenderer" +
                                     "?pageDescriptor=" + actionID);

                actCpy.setInContext(true);
                handleNonFrameworkPage(actCpy, 
                                       context);
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                return true;
            case 9:
                req.setAttribute("esm.close.window", 
                                 new Boolean(true));
                break;
            case 10:
                req.setAttribute("esm.load.parent", 
                                 new Boolean(true));
                if (actionID != null && !"".equals(actionID)) 
                    req.setAttribute("esm.reload.target", 
                                     actionID);
                // The parent page's navigation ID is added to the reloading list so that the
                // reload it triggers is not taken as a resubmit of that form.
                reloadingList.add(getNavigationID());
                break;
            case 11:
                req.setAttribute("esm.close.window", 
                                 new Boolean(true));
                req.setAttribute("esm.load.parent", 
                                 new Boolean(true));
                if (actionID != null && !"".equals(actionID)) 
                    req.setAttribute("esm.reload.target", 
                                     actionID);
                reloadingList.add(getNavigationID());
                break;
            case 12:
                // Do a very simple re-direct
                String url = dispTarget.getContent().trim();
                String modURL = 
                    getRequestContext().getResponse().encodeRedirectURL(url);
                try {
                    ConsoleLogService.getConsoleLogger().log(Level.INFO,
                                                             "< Rendering Framework > Sending redirect to " +
                                                             url);
                    getRequestContext().getResponse().sendRedirect(modURL);
                } catch (IOException e) {
                    ConsoleLogService.getConsoleLogger().log(Level.WARNING,
                                                             "< Rendering Framework > Redirect to " +
                                                             url + "failed: " +
                                                             e.getMessage());
                }
                break;
            default:
                break;
        }
        // Only types other than 3, 2 and 12 are logged here; infoKey is set only for wizards, so
        // other types log "null", and infoMsg is always empty.
        if (dispTargetType.getType() != 3 && 
                dispTargetType.getType() != 2 &&
                dispTargetType.getType() != 12) {
            ConsoleLogService.getConsoleLogger().log(Level.INFO,
                    "< Rendering Framework > Action " + action.getName() + " from page " + 
                    getCurrentPresentationPage().getPageName() + ": This is a " + infoKey + " to be performed on: " + 
                    infoMsg.toString());
        } 
        return forward;
    }
   
    /**
     * Dispatches a non-framework target. A named aux window only stores the window settings in the
     * session for the page to open, and view bean targets (type 4) never take that path. A target
     * that is not in context and not a view bean is redirected directly. Otherwise the context is
     * placed in the request and the request is forwarded. Returns true only when a forward was
     * made.
     */
    public boolean handleNonFrameworkPage(Action action, FrameworkContext context) 
        throws IOException {                       
        boolean forward = false;
        
        HttpServletRequest req = getRequestContext().getRequest();
        HttpServletResponse rsp = getRequestContext().getResponse();
        HttpSession session = req.getSession();
        String uri = req.getRequestURI();
        // The application root is the first path segment of the request URI. For example,
        // "/esm/renderer/PageRenderer" gives "/esm". It is computed here but not used below.
        String appcontext = uri.substring(1, uri.length());
        int pos = appcontext.indexOf("/");
        String appspace = "/" + 
                          appcontext.substring(0, (pos != -1) ? pos : appcontext.length());

        String url = action.getTarget().getContent();
        boolean inContext = action.getInContext();

        // Aux window settings are passed on as session attributes
        String windowName = action.getWindowName();
        String windowGeometry = action.getWindowGeometry();
        int targetType = action.getTarget().getType().getType();
        if (windowName != null && targetType != 4) {
            session.setAttribute("esm.framework.aux.window.name.key", windowName);
            session.setAttribute("esm.framework.aux.window.geom.key", windowGeometry);
            session.setAttribute("esm.framework.aux.window.url.key", url);
            if (inContext) {
                session.setAttribute("esm.framework.ui.context", context);
            }
        } else if (!inContext && targetType != 4) {
            rsp.sendRedirect(url);
        } else {
            req.setAttribute("esm.framework.ui.context", context);
            switch (action.getTarget().getType().getType()) {
                case 4:
                    String viewBeanName = null;
                    // Just use the full class name for view beans
                    try {
                        viewBeanName = action.getTarget().getContent();
                        if (viewBeanName != null) {
                            // The target content is taken as a fully qualified view bean class
                            // name. forward is set even when the name is null, so the caller skips
                            // rendering although nothing was forwarded.
                            getViewBean(Class.forName(viewBeanName)).forwardTo(getRequestContext());
                        }
                        forward = true;
                    } catch (Exception e) {
                        CCAlertInline alert = 
                            ((CCAlertInline)getChild("Alert"));
                        alert.setValue("error");
                        alert.setSummary("Error forwarding to view bean "
                            + viewBeanName);  
                        alert.setDetail("Error reported by system: "
                            + e.getMessage());
                    }
                    break;
                case 5:
                case 6:
                    RequestDispatcher rd = 
                        getRequestContext().getServletContext().getRequestDispatcher(url);
                    try {
                        rd.forward(req, rsp);
                        forward = true;
                    } catch (ServletException se) {
                        // Servlet errors are rethrown as IOException so the method keeps the
                        // single checked exception its callers already handle.
                        throw new IOException(se.getMessage());
                    }
            }
        }
        return forward;
    }
    
    /**
     * Stores a visibility flag for each config section that has constraints, using the framework
     * context kept in the session under the navigation ID. A section is visible only if every
     * constraint's value exactly equals the context value under its name. A missing context value
     * hides the section. Sections without constraints, or requests without a context, get no entry
     * at all.
     */
    private void prequalifyConfigSections(PresentationPage page) {
        HttpSession session = getRequestContext().getRequest().getSession();
        FrameworkContext context = (FrameworkContext)session.getAttribute(navigationID);
        int configSectionCount = page.getConfigSectionCount();
        for (int i = 0; i < configSectionCount; i++) {
            ConfigSection cs = page.getConfigSection(i);
            VisibilityConstraints vc = cs.getVisibilityConstraints();
            if (vc != null && context != null) {
                // Process constraints/conditions
                Constraint[] constraint = vc.getConstraint();
                boolean csVisible = true;
                for (int j = 0; j < constraint.length; j++) {
                    String key = constraint[j].getName();
                    String v = constraint[j].getValue();
                    String actualValue = (String)context.get(key);
                    if (actualValue == null 
                            || !actualValue.equals(v)) {
                        csVisible = false;
                        break;
                    }
                }
                cSectionVisibility.put(cs.getName(), new Boolean(csVisible));
            }
        }
    }
    
    /**
     * Returns the IDs of the selected rows, in the model's order, or an empty vector when the
     * table model is not an ActionTableModel or its state cannot be restored. The table state is
     * restored from the request first so that the selection reflects the submitted form.
     */
    public Vector getSelectedRowIdsForTable(PresentationPage page, String tableId) {
        Vector v = new Vector();
        try {
            CCActionTable aTable = (CCActionTable)getChild(tableId);
            aTable.restoreStateData();
            CCActionTableModel model = (CCActionTableModel)aTable.getModel();
            if (model instanceof ActionTableModel) { 
                String[] ids = ((ActionTableModel)model).getSelectedIDs();
                if (ids != null) {
                    // Copy into Vector for now
                    for (int i = 0; i < ids.length; i++) {
                        v.add(i, ids[i]);
                    }
                }
            }
        } catch (ModelControlException e) {
            return v;
        }
        return v;
    }

    /**
     * The token is created from the request on first use and then cached for the life of this
     * bean. After a failure it stays null, so the next call tries again.
     */
    protected SSOToken getSsotoken() {
        if (ssotoken == null) {
            try {
                ssotoken = 
                    SSOTokenManager.getInstance().createSSOToken(
                        getRequestContext().getRequest());
            } catch (SSOException e) {
                System.err.println("PageRendererViewBean: " +
                                   "Error getting SSOToken: " + e.getMessage());
                ssotoken = null;
            }
        }
        return ssotoken;
    }

    protected void setSsotoken(SSOToken ssotoken) {
        this.ssotoken = ssotoken;
    }

    /**
     * Gets the value of the passed layout form component.
     *
     * @param   section The layout section where the component resides
     * @param   component The component found in the layout section
     * @return  the component's model or value
     */
    private Object getConfigSectionComponentValue(ConfigSection section,
                                                  Component component) {
        Object value = null;
        Object refresh = null;
        String sectionName = section.getName();
        ConfigSectionModel infoBean =
            (ConfigSectionModel) modelMappings.get(sectionName);
		ComponentType type	=	component.getType();

        String componentName = component.getName();
        if (infoBean != null) {
            componentName = infoBean.getChildKeyPrefix() + 
                component.getName();
        }

		// Dots are replaced after the prefix is added, so dots inside the prefix are converted
		// too. This differs from collectComponentValues, which converts only the component name.
		componentName	=	componentName.replaceAll("\\.", "_");

        if (type.equals(ComponentType.DATETIME)) {
            value = ((CCDateTime) getChild(componentName)).getModel();
            Class clazz = CCDateTimeModelInterface.class;
            // Date/time input is validated only when a model exists. Any exception thrown here
            // propagates to the caller.
            if (value != null) {
                ((CCDateTime) getChild(componentName)).validateDataInput();
            }
        } else if (type.equals(ComponentType.SELECTIONTABLE)) {
			value = ((CCActionTable) getChild(componentName)).getModel();
			Class clazz = CCActionTableModelInterface.class;
        } else if (type.equals(ComponentType.ADDREMOVE)) {
            CCAddRemove ar = (CCAddRemove) getChild(componentName);

            value = ar.getModel();

            CCAddRemoveModel model = (CCAddRemoveModel) value;
            model.setAvailableOptionList(model.getAvailableOptionList(ar));
            model.setSelectedOptionList(model.getSelectedOptionList(ar));
            Class clazz = CCAddRemoveModelInterface.class;
        } else {
            value = ((DisplayField) getChild(componentName)).getValue();
            Class clazz = String.class;
        }

        return value;
    }

    /**
     * Build a context dump, for problem determination
     */
    public void generateContextTrace() {
        HttpSession session =
            getRequestContext().getRequest().getSession();
        FrameworkContext context = (FrameworkContext) session.getAttribute(
            this.navigationID);
        if (context == null) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("UI Context for navigation path ID: " +
            navigationID + "<br/>");

        // Every context entry is listed. Names and values are appended without escaping into HTML
        // alert detail.
        for (String name: (Set<String>) context.keySet() ) {
            Object value = context.get(name);
            buffer.append(name + " = " + value + "<br>");
        }

        // The SSO token or its principal may be missing. Any failure ends the dump after the
        // context entries, which have already been appended.
        try {
            buffer.append("Subject object: " +
               context.getSsoToken().getSubject() + "<br>");
            buffer.append("Principal name: " +
                context.getSsoToken().getPrincipal().getName() + "<br>");
        } catch (Exception e) {
            // Rest of context was printed
        }

        CCAlertInline alert = getTraceAlert();
        alert.setSummary("UI context being propagated by Framework");
        alert.setDetail(buffer.toString());
    }

    /**
     * Return ModelBean errors.
     *
     * @return ModelBean errors.
     */
    public StringBuffer getModelBeanErrors() {
        return modelBeanErrors;
    }

    /**
     * Set ModelBean errors.
     *
     * @param  modelBeanErrors Model Bean errors.
     */
    public void setModelBeanErrors(StringBuffer modelBeanErrors) {
        this.modelBeanErrors = modelBeanErrors;
    }

    /**
     * Appends a ModelBean error.
     *
     * @param  modelBeanError Model Bean error.
     */
    public void addModelBeanError(String modelBeanError) {
        // The buffer is created on first use, so getModelBeanErrors returns null until an error
        // has been added.
        if (modelBeanErrors == null)
            modelBeanErrors = new StringBuffer();
        modelBeanErrors.append(modelBeanError);
    }

    /**
     * Gets the alert view associated with this page.
     *
     * @return The alert view associated with this page.
     */
    public CCAlertInline getAlert() {
        return (CCAlertInline) getChild("Alert");
    }

    /**
     * Gets the HashMap that stores the tables errors HashMap 
     *
     * @return The HashMap of tables errors
     */
    public HashMap getTableErrors() {
        return tableErrors;
    }

    /**
     * Sets the HashMap containing tables errors.
     *
     * @param tableErrors The HashMap of tables errors
     */
    public void setTableErrors(HashMap tableErrors) {
        this.tableErrors = tableErrors;
    }

    /**
     * Return navigation id
     *
     * @return String
     */
    public String getNavigationID() {
        return navigationID;
    }

    /**
     * Forwards to the framework error page with an alert that describes
     * why the page descriptor could not be processed.
     *
     * @param errorDescriptor a <code>String</code> value
     * @param exception a <code>Throwable</code> value
     */
    private void handlePageParsingError(String errorDescriptor, 
                                        Throwable exception) {
        ViewBean viewBean = 
            getViewBean(FrameworkPageErrorViewBean.class);
        // The message argument prefers the cause's message, because descriptor errors arrive
        // wrapped. The chosen alert keys depend on the type of the cause, not of the wrapper.
        Object args [] = { errorDescriptor,
            exception.getCause() != null ?
                    exception.getCause().getMessage() : exception.getMessage()};
        String summary = null;
        String detail = null;
        CCAlertInline alertView = 
            ((FrameworkPageErrorViewBean)viewBean).getAlert();
        Throwable causeException = exception.getCause();
        
        if (causeException instanceof ValidationException) {
            detail = "esm.framework.parsing.error.detail";
            summary = "esm.framework.parsing.error.summary";
        } else if (causeException instanceof FileNotFoundException) {
            detail = "esm.framework.descriptor.not.found.detail";
            summary = "esm.framework.descriptor.not.found.summary";
        } else if (causeException instanceof MarshalException) {
            detail =  "esm.framework.unmarshalling.error.detail";
            summary = "esm.framework.unmarshalling.error.summary";
        } else if (causeException instanceof NullPointerException) {
            detail =  "esm.framework.no.mapping.found.detail";
            summary = "esm.framework.no.mapping.found.summary";
        } else {
            detail = "esm.framework.parsing.error.detail";
            summary = "esm.framework.parsing.error.summary";
        }
        alertView.setValue("error");
        alertView.setSummary(summary);
        alertView.setDetail(detail, args);
        // Control passes to the error page, so the caller should not go on to render this page.
        viewBean.forwardTo(getRequestContext());
    }

    /**
     * Gets the base resource bundle name associated with all pages
     *
     * @return The base resource bundle name
     */
    public String getBaseResourceBundleName() {
        return baseResourceBundleName;
    }

    /**
     * Sets the base resource bundle name to be used by all pages
     *
     * @param aBaseResourceBundleName a <code>String</code> value
     */
    public void setBaseResourceBundleName(String aBaseResourceBundleName) {
        baseResourceBundleName = aBaseResourceBundleName;
    }

    /**
     * Gets the trace inline alert associated with this page.
     *
     * @return The inline alert displayed when trace is on.
     */
    public CCAlertInline getTraceAlert() {
        return (CCAlertInline) getChild("FrameworkTraceAlert");
    }

    /**
     * Gets the statistics inline alert associated with this page.
     *
     * @return The inline alert displayed when statistics flag is on.
     */
    public CCAlertInline getStatisticsAlert() {
        return (CCAlertInline) getChild("GenericAlert");
    }

    /**
     * Gets the rendering statistics string buffer
     *
     * @return The string buffer
     */
    public String getRenderingStatistics() {
        return this.statisticsBuf.toString();
    }

    /**
     * Method to end displaying framework section.
     *
     * @param sectionName Section name
     */
    public void endSectionDisplay(String sectionName) {
        long endTime = System.currentTimeMillis();
        if (this.statistics) {
            Long startTime = (Long) this.startTimes.get(sectionName);
            if (startTime != null) {
                double diff = (double) (endTime - startTime)/1000;
                this.statisticsBuf.append(sectionName + ": " + diff + 
                    "seconds" + "<br/>");
                this.startTimes.remove(sectionName);
            }
        }
    }

    /**
     * Method to begin displaying framework section.
     *
     * @param sectionName Section name
     */
    public void beginSectionDisplay(String sectionName) {
        long beginTime = System.currentTimeMillis();
        if (this.statistics) {
            Long timeStamp = new Long(beginTime);
            this.startTimes.put(sectionName, timeStamp);
        }
    }

    /**
     * Retrieves the scoped model bean from session or request.
     *
     * @param modelRef Model Reference.
     * @param page Presentation Page.
     * @return Object Model Bean instance.
     */
    public Object getScopedBeanInstanceFromModelReference(String modelRef,
        PresentationPage page) {
        Object scopedBean = null;

        // Get the Model Bean Id from modelRef
        String idModelBean =
            FrameworkUtils.getModelBeanIdFromModelReference(modelRef);
        String key = page.getPageName() + "." + idModelBean;
        // The scope is looked up by the key "<pageName>.<modelBeanId>". For example, page "hosts"
        // and bean "hostList" give "hosts.hostList".
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);

        try {
            scopedBean = FrameworkUtils.getScopedModelBeanInstance(
                idModelBean, 
                getRequestContext().getRequest(), page, scope, 
                getNavigationID(), getCurrentFrameworkContext());
        } catch (Exception e) {}
        return scopedBean;
    }

    /**
     * Retrives the scope of a model bean given the model bean id
     * and the page descriptor.
     *
     * @param idModelBean Model Bean Id.
     * @param page Presentation Page.
     * @return ModelBeanScope Model Bean Scope.
     */
    public ModelBeanScope getModelBeanScope(String idModelBean,
        PresentationPage page) {
        String key = page.getPageName() + "." + idModelBean;
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);
        return scope;
    }

    /**
     * Retrives the scope of a model bean given the model bean id
     * and the page descriptor.
     *
     * @param idModelBean Model Bean Id.
     * @param pageName Presentation Page Name.
     * @return ModelBeanScope Model Bean Scope.
     */
    public ModelBeanScope getModelBeanScope(String idModelBean,
        String pageName) {
        String key = pageName + "." + idModelBean;
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);
        return scope;
    }

    /**
     * Return the context for the current request. 
     */
    public FrameworkContext getCurrentFrameworkContext() {
        HttpSession session =  
            getRequestContext().getRequest().getSession();
        // Each navigation path keeps its own FrameworkContext in the session under its navigation
        // ID. A null result means no context has been stored for that path.
        FrameworkContext context = (FrameworkContext) session.getAttribute(
            getNavigationID());
        return context;
    }

    /**
     * Iterates over all the incoming request listeners and notifies 
     * them that the current request processing is ending. 
     *
     * @param pageName The name of the current page being processed
     */
    private void notifyIncomingListeners(String pageName) {
        Iterator iter = incomingListeners.iterator();
        while (iter.hasNext()) {
            FrameworkRequestCycleListener l = 
                (FrameworkRequestCycleListener) iter.next();
            // Null entries in the listener list are skipped. A listener's ModelBeanException is
            // passed to the error handler, so the remaining listeners are still notified.
            if (l != null) {
                try {
                    l.endIncomingPageProcessing(pageName);
                } catch (ModelBeanException e) {
                    FrameworkUtils.handleModelBeanError(e, this, l);
                }
            }
        }
    }

    /**
     * Iterates over all the outgoing request listeners and notifies
     * them that the current request processing is ending.
     *
     * @param pageName a <code>String</code> value
     */
    private void notifyOutgoingListeners(String pageName) {
        Iterator iter = outgoingListeners.iterator();
        while (iter.hasNext()) {
	    FrameworkRequestCycleListener l = 
                (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endOutgoingPageProcessing(pageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }

    }

    /**
     * Notifies all incoming and outgoing listeners that the request cycle is 
     * complete.
     *
     */
    public void notifyAllListeners() {
        // All incoming listeners are told before any outgoing ones. Each one receives both the
        // incoming and the outgoing page names.
        Iterator iter = incomingListeners.iterator();
        FrameworkRequestCycleListener l = null;
        while (iter.hasNext()) {
            l = (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endRequestProcessing(incomingPageName, outgoingPageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }
        iter = outgoingListeners.iterator();
        while (iter.hasNext()) {
            l = (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endRequestProcessing(incomingPageName, outgoingPageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }
    }

    /**
     * Sends a temporary redirect to the given page descriptor through
     * the renderer servlet.
     *
     * @param pageURL a <code>String</code> value
     * @exception IOException if an error occurs
     */
    public void sendTemporaryRedirect(String pageURL) throws IOException {     
        String contextPath = getRequestContext().getRequest().getContextPath();
        NonSyncStringBuffer nonSyncBuffer = new NonSyncStringBuffer();
        String urlOut = null;
        // The navigation key and a fresh unique pageID are added to the URL, so the redirect keeps
        // the same navigation context while each request gets a distinct page identifier.
        nonSyncBuffer.append(contextPath)
            .append("/renderer/PageRenderer?pageDescriptor=")
            .append(pageURL).append("&").
            append("esm.page.navigation.key").append("=").
            append(getNavigationID());
        nonSyncBuffer.append("&pageID=" +
            FrameworkUtils.createUniqueIdentifier());
        urlOut = nonSyncBuffer.toString();
        // Extra context parameters are added before the URL is encoded for the redirect, so they
        // are covered by session URL encoding.
        urlOut = FrameworkUtils.appendRedirectURLElements(
            getCurrentFrameworkContext(), urlOut);        
        urlOut = getRequestContext().getResponse().encodeRedirectURL(urlOut);
        getRequestContext().getResponse().sendRedirect(urlOut);
    }

    /**
     * Collects the values of the config section components and the
     * page numbers of the tables on the given page.
     *
     * @param page a <code>PresentationPage</code> value
     * @return a <code>HashMap</code> value
     */
    private HashMap collectComponentValues(PresentationPage page) {
        HashMap values = new HashMap();
		ComponentType type = null;
		Row row = null;
		Layout layout = null;
		Component component = null;
		String name = null;
        boolean referenceExists = false;
        String componentName = null;
        int numCSections = 0;
        ConfigSectionModel infoBean = null;

        // Sections are prequalified before their values are read, so cSectionVisibility and
        // modelMappings are filled when the loop below checks them.
        prequalifyConfigSections(page);

        numCSections = page.getConfigSectionCount();
        for (int j = 0; j < numCSections; j++) {
            String sectionName = null;
            ConfigSection cs = page.getConfigSection(j);
            sectionName = cs.getName();
            infoBean =
                (ConfigSectionModel) modelMappings.get(sectionName);
            referenceExists =
                (cs.getModelReference() != null ? true : false);
            layout = null;
            // A section with a model reference gets its layout from the scoped model bean at
            // request time. A section without one uses the static layout from the descriptor.
            if (referenceExists) {
                Object querier =
                    getScopedBeanInstanceFromModelReference(
                        cs.getModelReference(), page);
                // A missing bean for a dynamic section stops value collection for the whole page.
                // A failure while building its layout only skips that one section.
                if (querier == null) {
                    throw new IllegalStateException(
                        "Unable to find model bean  for dynamic config "
                        + "section " + cs.getName());
                }
                try {
                    layout =
                        ConfigSectionModel.getDynamicConfigSectionLayout(cs, querier);
                } catch (Exception e) {
                    continue;
                }
            } else {
                layout = cs.getLayout();
            }
            // A section is skipped only when it is explicitly marked false. Sections with no
            // visibility entry are treated as visible.
            if (cSectionVisibility.containsKey(cs.getName()) &&
                ((Boolean) cSectionVisibility.get(cs.getName())).
                booleanValue() == false) {
                continue;
            }
			
            // A null layout yields no rows, so such a section adds no values.
            for (int ii = 0;
                layout != null && ii < layout.getRowCount(); ii++) {
                row = layout.getRow(ii);
                for (int i = 0; i < row.getComponentCount(); i++) {
                    component = row.getComponent(i);
                    name = component.getModelReference();
					type		=	component.getType();
		            // Spacers and separators carry no value and have no child to look up.
		            if (ComponentType.SPACER != type	&& 
						ComponentType.SEPARATOR != type) {
						Object componentValue	=	null;
						Object refresh			=	null;
						// The child name is the section model's key prefix plus the component name
						// with dots turned into underscores. For example, prefix "cs1_" and
						// component "a.b" give "cs1_a_b". The same name is used as the key in the
						// returned map.
						componentName = 
							(infoBean != null ? infoBean.getChildKeyPrefix() +
							 component.getName().replaceAll("\\.", "_") : 
							 component.getName().replaceAll("\\.", "_"));
		
		                if (type.equals(ComponentType.DATETIME)) {
		                    componentValue =
								((CCDateTime) getChild(componentName)).getModel();
		                    Class clazz = CCDateTimeModelInterface.class;
		                    // A date/time value that fails validation is left out of the map
		                    // altogether instead of being stored.
		                    try {
		                        if (componentValue != null) 
									((CCDateTime) getChild(componentName))
	                                    .validateDataInput();
		                    } catch (Exception e) {
		                        continue;
		                    }
		                } else if (type.equals(ComponentType.SELECTIONTABLE)) {
							componentValue =
	                            ((CCActionTable) getChild(componentName)).getModel();
	                        Class clazz = CCActionTableModelInterface.class;
		                } else if (type.equals(ComponentType.ADDREMOVE)) {
		                    CCAddRemove ar =
		                        (CCAddRemove) getChild(componentName);
		                    componentValue = ar.getModel();
		                    // The add/remove lists are rebuilt from the submitted view state, so
		                    // the returned model reflects the user's current selections.
		                    CCAddRemoveModel model =
		                        (CCAddRemoveModel) componentValue;
		                    model.setAvailableOptionList(
		                        model.getAvailableOptionList(ar));
		                    model.setSelectedOptionList(
		                        model.getSelectedOptionList(ar));
		                    Class clazz = CCAddRemoveModelInterface.class;
		                } else if (type.equals(ComponentType.SELECTIONLIST)) {
		                    componentValue =
		                        ((ListBox) getChild(componentName)).getValues();
		                    Class clazz = Object[].class;
		                } else {
		                    componentValue =
		                        ((DisplayField) getChild(componentName))
		                            .getValue();
		                    Class clazz = String.class;
		                }
		    
						values.put(componentName, componentValue);
					}
                }
		    }
        }
    
        // One property bag is shared by all tables, so every table name maps to the same map,
        // which holds a "<table>.pagenum" entry for every table on the page.
        HashMap tablePropertyBag = new HashMap();
        CCActionTableModel model = null;
        Table table = null;

        for (int i = 0; i < page.getTableCount(); i++) {
            table = page.getTable(i);

            // A null model is used at once below, so every table on the page must have a
            // CCActionTableModel registered in modelMappings under its table name.
            model = (CCActionTableModel) modelMappings.get(table.getName());

            // Do pagination related stuff here 
            if (model.getNumRows() > model.getMaxRows()) {
                tablePropertyBag.put(table.getName() + ".pagenum",
                    new Integer(model.getPage()));
            } else {
                tablePropertyBag.put(table.getName() + ".pagenum", 
                    new Integer(-1));
            }
            values.put(table.getName(), tablePropertyBag);
        }
        return values;
    }

    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
