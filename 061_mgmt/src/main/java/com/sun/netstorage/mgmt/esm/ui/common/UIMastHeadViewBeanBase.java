/*
 * Base view bean for every page that shows a masthead, tabs, breadcrumb trail and a pop-up alert.
 * setRequestContext loads the applications and pages XML config into static fields once per JVM
 * and then registers the children, so config must be loaded before any child or tab lookup runs.
 * In beginDisplay the page title, scope label and pop-up alert are resolved, a LinkModel for the
 * current request is recorded in a TabContext kept in the HTTP session, and tab selection and the
 * breadcrumb are built from that context. Tab node ids encode 1-based positions (tab i is i,
 * subtab j is i*100+j, third tab k is i*10000+j*100+k). nodeClicked decodes these ids, redirects,
 * and marks the TabContext with CLICKING or FIRST_CLICKING prefixes that the next beginDisplay
 * reads. The remaining handlers redirect or forward for breadcrumb, alarm and job links.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.OptionList;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.model.RKInlineAlertModel;
import com.sun.netstorage.mgmt.esm.ui.util.App;
import com.sun.netstorage.mgmt.esm.ui.util.ApplicationsParser;
import com.sun.netstorage.mgmt.esm.ui.util.LinkModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.Page;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.netstorage.mgmt.esm.ui.util.PagesParser;
import com.sun.netstorage.mgmt.esm.ui.util.SubTask;
import com.sun.netstorage.mgmt.esm.ui.util.TabContext;
import com.sun.netstorage.mgmt.esm.ui.util.Task;
import com.sun.netstorage.mgmt.esm.ui.view.RKTabs;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * UIMastHeadViewBeanBase is the base class for all mast head view beans.
 * All JSP files which do not have masthead tag, need not to extend this
 * class.
 * 
 */
public abstract class UIMastHeadViewBeanBase
    extends UIViewBeanBase
    implements CCNodeEventHandlerInterface {
    
    //-------------------------------------------------------------------------
    // Public Static Fields
    //-------------------------------------------------------------------------
    
    public static final String PAGE_NAME = "Masthead";
    
    /**
     * Child view names, each matched in createChild; a child's request parameter is named with the
     * bean name, JATO_DELIM and the child name, as handleBackToHrefRequest and
     * handleCurrentAlarmsRequest read them.
     */
    public static final String CHILD_MASTHEAD           = "Masthead";
    public static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";
    public static final String CHILD_DISCOVER_HREF      = "DiscoverHref";
    public static final String CHILD_PREFERENCES_HREF   = "PreferencesHref";
    public static final String CHILD_BACKTO_HREF        = "BackToHref";
    public static final String CHILD_LOCAL_TABS         = "LocalTabs";
    public static final String CHILD_PAGE_TITLE         = "PageTitle";
    public static final String CHILD_BREADCRUMB         = "BreadCrumb";
    public static final String CHILD_POPUP_ALERT        = "PopupAlert";
    public static final String CHILD_SCOPEBUTTON        = "ScopeButton";
    
    /**
     * These two names are also read as plain request parameters in beginDisplay, where the value
     * "true" selects the discovery-started or scope-changed pop-up alert.
     */
    public static final String CHILD_DISCOVERYSTARTED   = "DiscoveryStarted";
    public static final String CHILD_SCOPECHANGED       = "ScopeChanged";
    
    
    /**
     * The drop-down that replaces third-level tabs on the physical and logical reports subtabs
     * when storage elements are enabled; its selection submits through the HREF below.
     */
    public static final String CHILD_STORAGEELEMENTS_MENU   
        = "StorageElementsMenu";
    public static final String CHILD_STORAGEELEMENTS_HREF   
        = "StorageElementsHref";
    
    /**
     * Targets handed to the masthead model for its task and alarm links; each is created as a
     * CCHref and has a matching handle...Request method.
     */
    public static final String CHILD_RUNNINGTASKS_HREF      = "RunningTasks";
    public static final String CHILD_CURRENTALARMS_HREF 
        = "CurrentAlarms";
    public static final String CHILD_JOBSUMMARY_HREF        = "JobSummary";
    
    // multiplier used to build the ids of second and third level tab nodes
    public static final int MAX_TAB_NUMBER = 100;
    
    /**
     * Session attribute that holds the TabContext between requests; beginDisplay reads and writes
     * it, and nodeClicked and handleBackToHrefRequest read it.
     */
    public static final String TAB_CONTEXT_SESSION = 
        "esm.roadking.tabcontext.session";
    
    public static final String TAB_CONTEXT_PAGE = 
        "esm.roadking.tabcontext.pageSession";
    
    /**
     * Joins the bean name and the child name into the qualified request parameter name of a child.
     */
    public static final String JATO_DELIM = "."; // delimiter used by Jato
    
    public static final String JATO_PAGESESSION = "jato.pageSession";
    
    public static final String DEFAULT_PAGENAME = "DefaultPageName";
    
    /**
     * Prefix that nodeClicked puts before a tab name when the tab has a remembered link, or before
     * a subtab or third tab name on any click; beginDisplay tests it with startsWith.
     */
    public static final String CLICKING  = "Clicking";
    
    /**
     * Prefix that nodeClicked puts before a top tab name when the tab has no remembered link and
     * its default target is used.
     */
    public static final String FIRST_CLICKING  = "FirstClicking";
    
    
    /**
     * Resource keys passed to the masthead model for the discover and preferences links.
     */
    public static final String DISCOVER_STR = 
        "masthead.discover";
    public static final String SEARCH_STR = 
        "masthead.search";
    public static final String PREFERENCES_STR = 
        "masthead.preferences";
    
    /**
     * Compared with app and task names from applications.xml; the reports tab with a physical or
     * logical subtab gets the storage-element drop-down instead of third-level tab nodes when
     * useSE is on.
     */
    public static final String REPORTS_STR = 
        "masthead.reports";
    public static final String PHYSICAL_REPORTS_STR = 
        "masthead.reports.physical";
    public static final String LOGICAL_REPORTS_STR = 
        "masthead.reports.logical";
    
    /**
     * One-shot request flags read in beginDisplay to choose a pop-up alert; buildRequestStr strips
     * them so a breadcrumb link that replays the request does not raise the alert again.
     */
    public static final String  SCOPECHANGED_KEY = 
        "ScopeChanged";
    public static final String DISCOVERYSTARTED_KEY =
        "DiscoveryStarted";
    public static final String PREFERENCECHANGED_KEY = 
        "PreferenceChanged";
    public static final String LNLRUNNED_KEY = 
        "LnLRunned";
    
    /**
     * Flag values compared in beginDisplay; for LnLRunned, "true" gives an info alert, "false" an
     * error, and CRNotInstalled a different error message.
     */
    public static final String TRUE_STR  = "true";
    public static final String FALSE_STR = "false";
    public static final String CR_NOT_INSTALLED = "CRNotInstalled";
    
    /**
     * Parameter that buildRequestStr puts first in every recorded link URL, so isBreadCrumbRequest
     * can tell a revisit through a breadcrumb.
     */
    public static final String FROM_BREADCRUMB_KEY = "esm.fromBC";
    
    /**
     * Fallback redirect in handleBackToHrefRequest when the stored links do not reach the
     * requested index.
     */
    public static final String DEFAULT_FIRST_LINK = "../topology/Topology";
    
    /**
     * A tab name that makes beginDisplay take the task-oriented branches whatever navMode is.
     */
    public static final String TASK_ORIENTED_PAGE = "TaskOrientedPage";
    
    /**
     * Session key of a HashMap from discovery job id to the text shown when that job completes;
     * getDiscoveryJobIds removes entries as it reports them.
     */
    public static final String DISCOVERYJOBIDS = "discovery.job.ids";
    
    /**
     * Values of navMode; TASK_ORIENTED keeps the last clicked tabs selected, PAGE_ORIENTED selects
     * the tabs configured for the current page.
     */
    public static final int TASK_ORIENTED = 1;
    public static final int PAGE_ORIENTED = 2;
    
    // we only display last six bread crumbs
    public static final int BREADCRUMB_DISPLAY_LIMIT = 6;
    
    /** This is default model */
    private CCTabsModel tabsModel = new CCTabsModel();
    /** This is default model */
    private CCMastheadModel mhModel = new CCMastheadModel();
    /** This is default model */
    private CCBreadCrumbsModel bcModel = new CCBreadCrumbsModel();
    /** This is default model */
    private RKInlineAlertModel iaModel = new RKInlineAlertModel();
    
    
    // Pathname to the application config file relative to servlet context root.
    //
    // At runtime an attempt is made to get the real path for the file. If
    // this works we use it, if not this path is used as is.
    //
    public static final String APPS_PATHNAME = 
        "/WEB-INF/applications.xml";
    
    /**
     * Resolved the same way as APPS_PATHNAME: real path if the servlet context gives one, else
     * used as is.
     */
    public static final String PAGES_PATHNAME = 
        "/WEB-INF/pages2.xml";
    
    /* parsed applications xml file */
    private static ArrayList applications = null;
    
    /* parsed pages xml file */
    private static HashMap pagesMap = null;
    
    /**
     * Overrides the configured page name when several pages share this bean; getPageName falls
     * back to the bean name when it is null.
     */
    private String pageName = null;
    
    /**
     * Tab keys a subclass may set in setPageInfo; beginDisplay fills any that stay null from the
     * page config and may replace the subtab and third tab from the TabContext.
     */
    private String tabName = null;
    private String subTabName = null;
    private String thirdTabName = null;
    
    /** This is default model */
    private PageModel pageModel = new PageModel();
    
    /** This is default model */
    private RKInlineAlertModel puiaModel = new RKInlineAlertModel();
    
    /** current navigation mode, TASK_ORIENTED or 
     * PAGE_ORIENTED (default)
     */
    private int navMode = PAGE_ORIENTED;
    
    /**
     * Drop-down options for the physical and logical reports subtabs, built once per JVM by
     * populateTabModel and shared by all instances; each option value is the third-level node id
     * as a string, such as "30201".
     */
    private static volatile OptionList physicalStorageElements = null;
    private static volatile OptionList logicalStorageElements = null;
    
    /**
     * Option list chosen by setTab for the current reports subtab; createChild passes it to the
     * drop-down, so it is null on pages outside those subtabs.
     */
    private OptionList storageElements = null;
    /**
     * Third tab key moved here by setTab and shown as the drop-down's label when nothing is
     * selected.
     */
    private String currentStorageElement = null;
    
    /**
     * Reset on each beginDisplay that has a tab name and set true only for the reports tab with
     * useSE on; read through showStorageElements().
     */
    private boolean showStorageElements = false;
    
    /**
     * Set in beginDisplay from the request parameter or the session value; only the exact string
     * "true" turns it on.
     */
    private boolean useSE = false;
    
    /**
     * Used both as the request parameter name and as the session attribute name, so a value given
     * once in a request stays in force for later requests.
     */
    private static final String SE_KEY = "esm.useSE";
    
    private static final String DEFAULT_HELP = "example_help.html";
    
    /**
     * Help path prefix handed to the masthead model in beginDisplay.
     */
    private static final String HELP_PATH = "/esm/help";
    
    // scope value standing for the whole SAN
    private static final String SAN_KEY = "SAN";
    
    // the key of tab related information in page session
    private static final String TABCONTEXT_LINKMAP_KEY = 
        "esm.tabContext.linkMap";
    private static final String TABCONTEXT_LASTTABNAME_KEY  = 
        "esm.tabContext.lastTabName";
    private static final String TABCONTEXT_LASTSUBTABNAME_KEY  = 
        "esm.tabContext.lastSubTabName";
    private static final String TABCONTEXT_LASTTHIRDTABNAME_KEY  = 
        "esm.tabContext.lastThirdTabName";
    
    
    private String cleanedPageSessionStr;
    
    static final String sccs_id = "@(#)UIMastHeadViewBeanBase.java 1.91     04/02/24 SMI";
    
    //-------------------------------------------------------------------------
    // Constructor(s)
    //-------------------------------------------------------------------------
    
    //-------------------------------------------------------------------------
    
    /**
     * Create a bean instance.
     *
     * @param pageName The name of this bean
     * @param defaultDisplayUrl Default URL for the display view.
     */
    public UIMastHeadViewBeanBase(String pageName, String defaultDisplayUrl) {
        // Only delegates; config loading and child registration happen in setRequestContext, not
        // here.
        super(pageName, defaultDisplayUrl);
    }
    
    //-------------------------------------------------------------------------
    // Overriden Methods
    //-------------------------------------------------------------------------
    
    //-------------------------------------------------------------------------
    
    /**
     * Sets the request context for the associated view bean, loads the
     * application and page configuration and registers the children.
     *
     * @param ctx The request context associated with this request.
     */
    public void setRequestContext(RequestContext ctx) {
        //
        super.setRequestContext(ctx);
        //
        initPagesAndTabs();
        //
        registerChildren();
    }

    
    //--------------------------------------------------------------------------
    
    /**
     * Call the base version of this and then register
     * all the children of this app.
     * <br><br>
     **/
    protected void registerChildren()
    {

        // Call the base version of this.
        super.registerChildren();

        // The masthead
        registerChild(CHILD_MASTHEAD, primaryMastheadClass == null ? 
                (primaryMastheadClass = 
                    loadClass("com.sun.web.ui.view.masthead.CCPrimaryMasthead")) : primaryMastheadClass);
        
        // Each Class is looked up by name once and cached in a static field; several children
        // share hrefClass or ccHrefClass, so the first lookup serves them all.
        registerChild(CHILD_SECONDARY_MASTHEAD, secondaryMastheadClass == null ? 
                (secondaryMastheadClass = 
                    loadClass("com.sun.web.ui.view.masthead.CCSecondaryMasthead")) : secondaryMastheadClass);        
                
        registerChild(CHILD_DISCOVER_HREF,  hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);
        
        registerChild(CHILD_PREFERENCES_HREF,  hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);
        
        registerChild(CHILD_BACKTO_HREF, hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);
        
        registerChild(CHILD_DISCOVERYSTARTED, hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);
        
        registerChild(CHILD_SCOPECHANGED, hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);

        registerChild(CHILD_LOCAL_TABS,  tabsClass == null ? (tabsClass = 
            loadClass("com.sun.web.ui.view.tabs.CCTabs")) : tabsClass);
        
        registerChild(CHILD_BREADCRUMB,  breadCrumbsClass == null ? (breadCrumbsClass = 
            loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) : breadCrumbsClass);
        
        registerChild(CHILD_POPUP_ALERT,  alertInlineClass == null ? (alertInlineClass = 
            loadClass("com.sun.web.ui.view.alert.CCAlertInline")) : alertInlineClass);
        
        registerChild(CHILD_STORAGEELEMENTS_MENU,  
            dropDownMenuClass == null ? 
            (dropDownMenuClass = 
                loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : dropDownMenuClass);
        
        registerChild(CHILD_STORAGEELEMENTS_HREF,  hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);
      
        registerChild(CHILD_SCOPEBUTTON, hrefClass == null ? (hrefClass = 
            loadClass("com.iplanet.jato.view.html.HREF")) : hrefClass);

        // The three CCHref children are the link targets that setMastheadAlarmSummary names in the
        // masthead model.
        registerChild(CHILD_RUNNINGTASKS_HREF, ccHrefClass == null ? (ccHrefClass = 
            loadClass("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);
        
        registerChild(CHILD_CURRENTALARMS_HREF, ccHrefClass == null ? (ccHrefClass = 
            loadClass("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);
        
        registerChild(CHILD_JOBSUMMARY_HREF, ccHrefClass == null ? (ccHrefClass = 
            loadClass("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);
        
    }
    
    
    /**
     Creates the requested view on the fly. Children not handled here
     are created by the super class.
     <br><br>
     @param name Name of the child.
     <br><br>
	 @return Newly created view.
     <br>
     **/
    protected View createChild (String name)
    {

        // Here we go
        if (name.equals(CHILD_MASTHEAD))
        {
            // The discover and preferences links are added to the masthead model before the
            // masthead is built; their HREF children are made by the branches below.
            mhModel.addLink(CHILD_DISCOVER_HREF, 
                    DISCOVER_STR, 
                    DISCOVER_STR, DISCOVER_STR);
            mhModel.addLink(CHILD_PREFERENCES_HREF, 
                    PREFERENCES_STR, 
                    PREFERENCES_STR, PREFERENCES_STR);
            
            CCPrimaryMasthead child = 
                new CCPrimaryMasthead(this, mhModel, name);
            return child;
        }

        else if (name.equals(CHILD_DISCOVERYSTARTED) || 
            name.equals(CHILD_SCOPECHANGED))
        {
            // These HREFs carry no model; they exist so requests naming them dispatch to
            // handleDiscoveryStartedRequest or handleScopeChangedRequest.
            HREF child = new HREF(this, name, null);
            return child;
        }

        else if (name.equals(CHILD_RUNNINGTASKS_HREF) || 
                 name.equals(CHILD_JOBSUMMARY_HREF) || 
                 name.equals(CHILD_CURRENTALARMS_HREF))
        {
            // Plain CCHref children with no model; clicks dispatch to the handler named after each
            // child.
            CCHref child = new CCHref(this, name, null);
            return child;
        }
 
        else if (name.equals(CHILD_DISCOVER_HREF))
        {
            HREF child = new HREF(this, name, null);
            
            
            // Opens the discover target in a 700x400 window named secondaryWindow; top is screen
            // height minus height/1.618 minus 200, so a 1000 pixel high screen gives about 182,
            // and left on a 1280 wide screen is (1280-700)/2 = 290; returning false keeps the
            // browser from following the link itself.
            String myStyle = new StringBuffer()
                .append(" target=\"secondaryWindow\" onClick=\"javascript:")
                    .append("var win = window.open('").append(
                            getTarget(CHILD_DISCOVER_HREF))
                    .append("','secondaryWindow','scrollbars,resizable,")
                    
                    .append("height=400,width=700,")
                    
                    .append("top='+((screen.height-(screen.height/1.618))-(400/2))+',")
                    
                    .append("left='+((screen.width-700)/2));")
                   .append("win.focus();return false;\"")
               .toString();
            
            child.setExtraHtml(myStyle);           
            
            return child;
        }
        else if (name.equals(CHILD_PREFERENCES_HREF))
        {
            HREF child = new HREF(this, name, null);
            // Opens the fixed preferences URL in a 600 wide, 550 high window named prefsWindow,
            // placed by the same golden-ratio formula; returning false keeps the current page.
            child.setExtraHtml(" target=\"prefsWindow\" onClick=\"javascript:var win = window.open('/esm/admin/Preferences','prefsWindow','scrollbars,resizable,height=550,width=600,top='+((screen.height-(screen.height/1.618))-(600/2))+',left='+((screen.width-600)/2));win.focus();return false;\"");
            return child;
        }
        else if (name.equals(CHILD_BACKTO_HREF) ||
                name.equals(CHILD_STORAGEELEMENTS_HREF))
        {
            // Command targets only: the breadcrumb rows name BackToHref as commandField and the
            // drop-down names StorageElementsHref as its command child, so clicks reach the
            // matching handler methods.
            HREF child = new HREF(this, name, null);
            return child;
        }

        else if (name.equals(CHILD_SECONDARY_MASTHEAD))
        {            
            // The alt text is a resource key, not literal text.
            CCSecondaryMasthead child = new CCSecondaryMasthead(this, name);
            
            child.setSrc("/esm/images/product_popup.gif");
            
            child.setAlt("secondaryMasthead.productNameAlt");
            
            return child;
        }

        else if (name.equals(CHILD_LOCAL_TABS))
        {
            // Built over tabsModel, whose nodes and selection setTab fills in during beginDisplay.
            RKTabs child = new RKTabs(this, tabsModel, name);
            return child;
        }
        else if (name.equals(CHILD_BREADCRUMB))
        {
            // Built over bcModel, whose rows beginDisplay appends from the TabContext links.
            CCBreadCrumbs child = new CCBreadCrumbs(this, bcModel, name);
            return child;
        }
        else if (name.equals(CHILD_POPUP_ALERT))        
        {
            // Reads puiaModel when the child is created, so the alert shows whatever
            // setPopUpInlineAlert stored last before that point.
            CCAlertInline child = new CCAlertInline(this, name, null);
            
            // build the alert from the pop-up alert model
            child.setValue(puiaModel.getCategory());
            child.setSummary(puiaModel.getSummary(), 
                    puiaModel.getSummaryParams());
            child.setDetail(puiaModel.getDetail(), 
                    puiaModel.getDetailParams());
            
            return child;
        }
        
        else if (name.equals(CHILD_STORAGEELEMENTS_MENU))
        {
            // The selected option value is a third-level node id; handleStorageElementsHrefRequest
            // reads it and passes it to nodeClicked.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Register event listener
            child.setCommandChild(CHILD_STORAGEELEMENTS_HREF);
            
            child.setOptions(storageElements);
            
            if (UIViewBeanBase.isDebuggingOn())
            {
                System.out.println("set options: ");
            }
            child.setType("jump");
            
            
            // With no third tab key the drop-down keeps its own label for no selection.
            if (currentStorageElement != null)
            {
                child.setLabelForNoneSelected(currentStorageElement);
            }
                        
            return child;
        }
        
        else if (name.equals(CHILD_SCOPEBUTTON))
        {
            // Opens the scope tree page in the shared secondaryWindow, 600x400, with the same
            // placement formula as the discover link.
            HREF child = new HREF(this, name, null);
            String myStyle = new StringBuffer()
            .append(" class=\"MstLnk\" target=\"secondaryWindow\"")
            .append(" onClick=\"javascript:")
                .append("var win = window.open('/esm/reports/ScopeTree")
                .append("','secondaryWindow','scrollbars,")
                .append("resizable,height=400,width=600,top=")
                .append("'+((screen.height-(screen.height/1.618))")
                .append("-(400/2))+',left='+((screen.width-600)/2));")
               .append("win.focus();return false;\"")
           .toString();            
            child.setExtraHtml(myStyle);           
            return child;
        }
        
        else
        {
            // Names not matched above are left to the base class.
            return super.createChild (name);
        }
    }


    //-------------------------------------------------------------------------
    
    /** 
     * Hook for subclasses to set page specific information before display.
     */

    protected void setPageInfo() {
    }

    
    //-------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------
    /**
     * Select the tab nodes matching the given tab keys.
     */
    private void setTab(String tabKey, String subTabKey, String thirdTabKey) {

        // Builds the tab nodes on each call, and as a side effect the shared storage-element
        // option lists, before any node can be looked up by id.
        populateTabModel(tabsModel, applications);
        
        if (UIViewBeanBase.isDebuggingOn())
        {
            System.out.println("get set tab "+tabKey+" "+subTabKey+" "+
                    thirdTabKey);
        }
        
        // On a reports physical or logical subtab with useSE on, the third tab key becomes the
        // drop-down label and is cleared, since populateTabModel made no third-level nodes there.
        if (REPORTS_STR.equals(tabKey) && 
            (PHYSICAL_REPORTS_STR.equals(subTabKey) || LOGICAL_REPORTS_STR.equals(subTabKey))
            && useSE)
        {
            storageElements = 
                (PHYSICAL_REPORTS_STR.equals(subTabKey)) ?
                        physicalStorageElements : logicalStorageElements;
            
            currentStorageElement = thirdTabKey;
            
            thirdTabKey = null;
            
        }
        
        
        
        // Ids follow populateTabModel: the second app, its third task and that task's first
        // subtask give 2, 2*100+3 = 203 and 2*10000+3*100+1 = 20301; a null or empty key stops the
        // search at that level and leaves the higher selection in place, and the first name match
        // at each level ends its loop.
        for (int i=0; i<applications.size(); i++) {
            if (tabKey == null || "".equals(tabKey) ) {
                break;
            }
            
            int index = i + 1;
            App app = (App)applications.get(i);
            if (app.name.equals(tabKey)) {
                //found tab
                CCNavNode tab = (CCNavNode)tabsModel.getNodeById(index);
                tabsModel.setSelectedNode(tab);
                
                for (int j=0; j<app.tasks.size(); j++) {
                    if (subTabKey == null || "".equals(subTabKey)) {
                        break;
                    }
                    int subIndex = j + 1;
                    
                    Task task = (Task)app.tasks.get(j);
                    if (task.name.equals(subTabKey)) {
                        //found subTab
                        CCNavNode sub = (CCNavNode)tabsModel.getNodeById(index*MAX_TAB_NUMBER+subIndex);
                        tabsModel.setSelectedNode(sub);
                        
                        for (int k=0; k < task.subTasks.size(); k++) {
                            if (thirdTabKey == null || "".equals(thirdTabKey) ) {
                                break;
                            }
                            int thirdIndex = k + 1;
                            
                            SubTask subTask = (SubTask)task.subTasks.get(k);
                            if (subTask.name.equals(thirdTabKey)) {
                                //found thirdTab
                                CCNavNode third = (CCNavNode)tabsModel.getNodeById(index*MAX_TAB_NUMBER*MAX_TAB_NUMBER+subIndex*MAX_TAB_NUMBER+thirdIndex);
                                tabsModel.setSelectedNode(third);
                                break;
                            } 
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
    
    
    //-------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------
        
    public void beginDisplay(DisplayEvent event) {
        // Runs the base display first, then prepares every model this bean's children read, so it
        // must finish before those children render.
        super.beginDisplay(event);
        
        HttpServletRequest request = 
            getRequestContext().getRequest();
        
        /* see if useSE is in the request parameters. If so add it to the session */
        String useSEStr = request.getParameter(SE_KEY);
        
        // A present parameter is stored in the session as "true" or "false", so esm.useSE=yes
        // stores "false"; an absent one falls back to the session value.
        if (useSEStr != null ) {
            if ("true".equals(useSEStr)) {
                request.getSession().setAttribute(SE_KEY, useSEStr);
            } else {
                request.getSession().setAttribute(SE_KEY, "false");
            }
            
        }
        
        // no? check the session
        if (useSEStr == null) {
            useSEStr = (String)request.getSession().getAttribute(SE_KEY);
        }
    
        // if true then we show, in all other cases we don't
        if ("true".equals(useSEStr)) {
            useSE = true;
        } else {
            useSE = false;
        }   
        
        // set up page title, page staticTitle
        // if more than 1 page use the same view bean, set page name
        // in the page level
        setPageInfo();
        // setPageInfo runs first so titles, tab keys and a page name set by a subclass take
        // precedence over the config defaults filled in below.
        setMyInlineAlert(getInlineAlert());
        setMyInPageComment(getInPageComment());
        
        // getPage throws ApplicationErrorException when the page name is not in the pages config.
        Page page = getPage(this.getPageName());
        // using pageTitleKey if it is set, if pageTitleKey has parameters,
        // set it explicitely in this page
        if (this.pageModel.getTitleKey() == null) {
            // The configured page title serves as the title key with no arguments and as the
            // static title, each only if the subclass left it unset.
            pageModel.setTitle(page.title, new Object[0]);
        }
        if (this.pageModel.getStaticTitle() == null) {
            pageModel.setStaticTitle(page.title);
        }
        
        Locale locale = request.getLocale();
        String scopeIDStr = this.getUIContextScope();
        
        if (UIViewBeanBase.isDebuggingOn())
        {
            System.out.println("Current Scope ID: " + 
                    Identity.reconstitute(scopeIDStr).getValue());
        }
        
        // The SAN scope value is mapped to null before EventUtil resolves the scope identity.
        if (SAN_KEY.equals(scopeIDStr)) {
            scopeIDStr = null;
        }
        Identity scopeID = EventUtil.getScopeID(scopeIDStr);
        int scopeType = EventUtil.getScopeType(scopeID);
        String scopeDisplayName = EventUtil.getScopeDisplayName(scopeID);
        String scopeDisplay = "";
        
        // scope types: 0 = SAN, 1 = fabric, 2 = zone
        if (scopeType == 0)
        {
            // Fabric labels prefer the principal switch name; getPrincipalSwitchName returns an
            // empty string when it finds none, and then the scope display name stays.
            scopeDisplay = LocalizeUtil.getLocalizedString(
                    "scopeType.san", locale);
        }
        else if (scopeType == 2)
        {
            scopeDisplay = scopeDisplayName + " - " +
                LocalizeUtil.getLocalizedString("scopeType.zone", 
                        locale);
        }
        else if (scopeType == 1) {
            // prefer the principal switch name when available
            String ipName = getPrincipalSwitchName(scopeIDStr);
            
            if (ipName != null && !ipName.equals(""))
            {
                scopeDisplayName = ipName;
            }
            
            // Fabric "Name" - Fabric
            scopeDisplay = scopeDisplayName + " - " + 
               LocalizeUtil.getLocalizedString("scopeType.fabric", 
                       locale);
        }
        else
        {
            // Any other scope type shows the raw scope string, which is null when it was the SAN
            // value.
            scopeDisplay = scopeIDStr;
        }
        
        pageModel.setCurrentScope(scopeDisplay);
        
        // Only the first matching flag in the chain below sets the pop-up; the preference alert is
        // skipped when a throwable was saved for this request.
        String discoveryStarted =  
            request.getParameter(CHILD_DISCOVERYSTARTED);
        String scopeChanged = request.getParameter(CHILD_SCOPECHANGED);
        String preferenceChanged = 
            request.getParameter(PREFERENCECHANGED_KEY);
        String lnlRunned = request.getParameter(LNLRUNNED_KEY);
        
        
        // Passed as detail parameters of the scope-changed message, so it can name the new scope.
        String scopeMessage[] = {
                scopeDisplay
        };
        
        if (TRUE_STR.equals(discoveryStarted)) {
            setPopUpInlineAlert("info", "summary.discoveryStarted", 
                    null, "message.discoveryStarted", null);
        }
        else if (TRUE_STR.equals(scopeChanged)) {
            setPopUpInlineAlert("info", "summary.scopeChanged", 
                    null, "message.scopeChanged", scopeMessage);
        }
        else if (TRUE_STR.equals(preferenceChanged) && 
                this.getSavedThrowable() == null) {
            setPopUpInlineAlert("info", "summary.preferenceChanged", 
                    null, "message.preferenceChanged", null);
        }
        else if (TRUE_STR.equals(lnlRunned)) { 
            setPopUpInlineAlert("info", "summary.lnlRunned", 
                    null, "message.lnlRunned", null);
        }
        else if (FALSE_STR.equals(lnlRunned)) {
            setPopUpInlineAlert("error", "summary.lnlError", 
                    null, "message.lnlError", null);
        }
        else if (CR_NOT_INSTALLED.equals(lnlRunned)) {
            setPopUpInlineAlert("error", "summary.lnlError", 
                    null, "message.CRNotInstalled", null);
        }
        
        startTimingSection("Start checking discovery complete status");
        
        // Returns the display text of discovery jobs that reached 100 percent and removes them
        // from the session map, so each completion is announced once; a non-null result replaces
        // any pop-up chosen above, as puiaModel holds a single alert.
        String jobids = getDiscoveryJobIds();
        
        if (jobids != null)
        {

            setPopUpInlineAlert("info", 
                    "summary.discoveryCompleted", 
                    null, "message.discoveryCompleted", 
                    new String[] {
                        jobids});
        }
         
        endTimingSection();
        
        // Keys left null by the subclass come from the page config; a page with no tab name skips
        // the tab, masthead and breadcrumb setup below.
        if (tabName == null) {
            tabName = page.tabName;
        }
        
        if (subTabName == null) {
            subTabName = page.subTabName;
        }
        
        if (thirdTabName == null) {
            thirdTabName = page.thirdTabName;
        }
        
        // We need to set selected node in tree. We only know tab when get 
        // here. So, we can only prepare for the data, and set model's state 
        // at the end.
        if (tabName != null) {
            // set tabContext to empty if there are none
            HttpSession session = this.getRequestContext().getRequest().getSession();
            // A missing TabContext starts empty and is stored into the session at the end of this
            // block.
            TabContext tabContext = (TabContext)session.getAttribute(TAB_CONTEXT_SESSION);
            if (tabContext == null) {
                tabContext = new TabContext();
            }
            
            // The link records page name, static title and the full request URL rebuilt by
            // buildRequestStr, which starts its query with esm.fromBC=true.
            LinkModel link = new LinkModel(
                    getPageName(), 
                    getPageModel().getStaticTitle(),
                    buildRequestStr(request));
                        

           
            // A new context seeds the tab with its default page, added with 0, then this page,
            // added with 1; getPage throws if no default page name is found for these tab keys.
            if (tabContext.getLastTabName() == null) {
                String tabDefaultPageName = getDefaultPageNameForTab(tabName, subTabName, thirdTabName);
                LinkModel defaultLinkForTab = new LinkModel(
                            tabDefaultPageName, 
                            getPage(tabDefaultPageName).title, 
                            getDefaultURLForTab(tabName, subTabName, thirdTabName));
                tabContext.addLink(tabName, subTabName, thirdTabName, 
                            defaultLinkForTab, 0);
                tabContext.addLink(tabName, subTabName, thirdTabName, link, 1);                    
            }
            
            else if (tabContext.getLastTabName().startsWith(FIRST_CLICKING)) {
                tabContext.addLink(tabName, subTabName, thirdTabName, link, 1);
            }
            else if (tabContext.getLastTabName().startsWith(CLICKING)) {
                // Strips the prefix, so "ClickingReports" becomes "Reports", then reloads that
                // tab's remembered subtab and third tab; these replaced keys also drive setTab
                // below.
                String theTabName = tabContext.getLastTabName().substring(
                        CLICKING.length());
                // reset subTabs and thirdTabs based on theTabName
                subTabName = tabContext.getSubTabName(theTabName);
                thirdTabName = tabContext.getThirdTabName(theTabName);
                
                tabContext.addLink(theTabName, subTabName, thirdTabName, link, 1);
                
            }
            // a sub tab or third tab has been clicked
            else if ((tabContext.getLastSubTabName() != null && 
                    tabContext.getLastSubTabName().startsWith(CLICKING)) || 
                    (tabContext.getLastThirdTabName() != null && 
                    tabContext.getLastThirdTabName().startsWith(CLICKING)))
            {

                tabContext.addLink(tabName, subTabName, thirdTabName, link, 0);
                
            }
            
            else {
                // Task-oriented navigation files the page under the last tab keys, whatever tabs
                // the page is configured for.
                if (this.navMode == TASK_ORIENTED || 
                        tabName.equals(TASK_ORIENTED_PAGE)) {
                    
                    // Always respect the last tab name here.
                    tabContext.addLink(tabContext.getLastTabName(), 
                            tabContext.getLastSubTabName(), 
                            tabContext.getLastThirdTabName(), link, 1);
                }
                else if (this.navMode == PAGE_ORIENTED) {
                    // check if there is a cross subtab request
                    boolean isCrossSubTabCase = false;
                    
                    // case 1: In the same tab
                    if (tabName.equals(tabContext.getLastTabName())) {
                        // case 2: switch between tabs, where subTabName == null
                        if (subTabName == null) {
                            // Same tab and no subtab on this page: the page inherits the last
                            // subtab and third tab, so the selection does not jump.
                            isCrossSubTabCase = false;
                            subTabName = tabContext.getLastSubTabName();
                            thirdTabName = tabContext.getLastThirdTabName();
                        }
                        // case 3: in the same subTab name
                        else if (subTabName.equals(
                                tabContext.getLastSubTabName())) {
                            // case 4: switch from other subTabs, and thir
                            // third tab is null
                            if (thirdTabName == null) {
                                isCrossSubTabCase = false;
                                thirdTabName = 
                                    tabContext.getLastThirdTabName();
                            } else if (thirdTabName.equals(
                                    tabContext.getLastThirdTabName())) {
                                // case 5: in the same page request
                                isCrossSubTabCase = false;
                            } else {
                                // Same tab and subtab but a different third tab counts as a cross
                                // move; a different subtab or tab does too.
                                isCrossSubTabCase = true;
                            }
                        } else {
                            isCrossSubTabCase = true;
                        }
                    } else {
                        isCrossSubTabCase = true;
                    }
                    
                    if (isCrossSubTabCase == false) {
                        tabContext.addLink(tabName, subTabName, 
                                thirdTabName, link, 1);
                    }
                    else {
                        // On a cross move the target tab's default page is added with 0, then this
                        // page with 1; for example last keys Reports/physical and a page on
                        // Reports/logical take this path.
                        String tabDefaultPageName = getDefaultPageNameForTab(tabName, subTabName, thirdTabName);
                        LinkModel defaultLinkForTab = new LinkModel(
                                    tabDefaultPageName, 
                                    getPage(tabDefaultPageName).title, 
                                    getDefaultURLForTab(tabName, subTabName, thirdTabName));
                        tabContext.addLink(tabName, subTabName, 
                                thirdTabName, defaultLinkForTab, 0);
                        tabContext.addLink(tabName, subTabName, 
                                thirdTabName, link, 1);
                    }
                    
                }
            }
            
            // Stored back in the session so a context created above, and the marks set by
            // nodeClicked, are seen by the next request.
            session.setAttribute(TAB_CONTEXT_SESSION, tabContext);
            
            // reset showStorageElements flag
            showStorageElements = false;
            
            // task oriented: select the last clicked tabs
            if (this.navMode == TASK_ORIENTED || 
                    tabName.equals(TASK_ORIENTED_PAGE)) {
                // Task-oriented selection shows the last clicked tabs, not those configured for
                // this page.
                setTab(tabContext.getLastTabName(), 
                        tabContext.getLastSubTabName(), 
                        tabContext.getLastThirdTabName());
                
                if (REPORTS_STR.equals(tabContext.getLastTabName()))
                {
                    if (useSE)
                    {
                        showStorageElements = true;
                    }
                }
            }
            
            // page oriented: select the tabs of this page
            else if (this.navMode == PAGE_ORIENTED) {
                // Page-oriented selection uses this page's keys, possibly replaced by the
                // inherited values above.
                setTab(tabName, subTabName, thirdTabName);
                if (REPORTS_STR.equals(tabName))
                {
                    if (useSE)
                    {
                        showStorageElements = true;
                    }
                }
                
            }
            
            
            // Fills the masthead alarm counts, then its fixed image, size and help settings.
            setMastheadAlarmSummary(mhModel);
            mhModel.setShowDate(true);
            mhModel.setSrc("/esm/images/product.gif");
            mhModel.setHeight("45");
            mhModel.setWidth("274");
            mhModel.setHelpPathPrefix(HELP_PATH);

            mhModel.setHelpShowCloseButton(false);
            mhModel.setHelpFileName("helpAnchor.jsp");
            
            
            // Now set the breadcrumb, after the tab model has been set up.
            LinkModel[] links = tabContext.getLinks(tabContext.getLastTabName());
            
            // The last link is the current page and becomes the current label, not a crumb; with
            // more than 7 links the window starts at length minus 6, so 10 links give startPos 4,
            // an ellipsis row, crumbs 4 to 8 and link 9 as the page.
            if (links != null && links.length > 1) {
                bcModel.setCurrentPageLabel(getPageModel().getStaticTitle());
                
                int startPos = 0;
                if (links.length > 7) {
                    startPos = links.length - 6;
                }
                
                // create bread crumbs only if we have more than 1 page
                // only display "..." if it is needed
                if (startPos >= 1) {
                    bcModel.appendRow();
                    bcModel.setValue("commandField", 
                            CHILD_BACKTO_HREF);
                    bcModel.setValue("label", 
                            "note.dotdotdot");
                    // The ellipsis row jumps to the link just before the shown window, index 3 in
                    // the 10-link example; each row's value is a link index sent back through
                    // BackToHref.
                    bcModel.setValue("value", 
                            new Integer(startPos - 1).toString());
                    bcModel.setValue("status", 
                            "note.moreBreadCrumb");
                }                
                
                for (int i = startPos; i < links.length - 1; i++) {
                    LinkModel linkModel = links[i];
                    bcModel.appendRow();
                    bcModel.setValue("commandField", 
                            CHILD_BACKTO_HREF);
                    bcModel.setValue(
                            "label", 
                            linkModel.getPageTitle());
                    
                    bcModel.setValue(
                            "value", 
                            new Integer(i).toString());
                    
                    bcModel.setValue(
                            "status", linkModel.getPageTitle());
                }
            }
            else {
                // With one link or none no crumbs are added and the current label is empty.
                bcModel.setCurrentPageLabel("");
            }

        }
    }

    
    
    // handle request
    
    public void nodeClicked(RequestInvocationEvent event, int id) {
        if (UIViewBeanBase.isDebuggingOn())
        {
        	System.out.println("node "+id+" is clicked");
        }
        
        // The id is decoded by size: below 100 a top tab, below 10000 a subtab, otherwise a third
        // tab; each position is 1-based in the id and 0-based in the lists.
        int tabIndex = 0;
        int subTabIndex = 0;
        int thirdTabIndex = 0;
        String url = null;
        
        // get tabContext from session
        RequestContext requestContext = event.getRequestContext();
        TabContext tabContext = 
            (TabContext)requestContext.getRequest().getSession().getAttribute(TAB_CONTEXT_SESSION);
        
        // For a top tab the last link remembered for that app is used, returning the user to the
        // last page seen in that tab.
        if (id < MAX_TAB_NUMBER) {
            tabIndex = id - 1;
            App app = (App)applications.get(tabIndex);

            if (tabContext != null) {
                LinkModel [] links = tabContext.getLinks(app.name);
                if (links != null && links.length > 0) {
                    url = links[links.length - 1].getLinkValue();
                }
            }
            if (UIViewBeanBase.isDebuggingOn())
            {
                System.out.println("get url from session "+url+" "+app.name);
            }
            // With no remembered link for this tab the app default is used and the tab is marked
            // FIRST_CLICKING; beginDisplay reads that prefix to decide how the next page's link is
            // recorded. With no TabContext in the session nothing is marked, and the next
            // beginDisplay starts a new context.
            if (url == null) {
                url = app.navMap.defaultTarget;
                if (tabContext != null) {
                    tabContext.setLastTabName(FIRST_CLICKING+app.name);
                }
            }
            else {
                // url is only non-null here when a TabContext was found, so tabContext is set in
                // this branch.
                tabContext.setLastTabName(CLICKING+app.name);
            }
        }
        else if (id < MAX_TAB_NUMBER*MAX_TAB_NUMBER) {
            // For id 203: 203/100-1 = 1 selects the second app and 203%100-1 = 2 its third task.
            tabIndex = id / MAX_TAB_NUMBER - 1;
            subTabIndex = id % MAX_TAB_NUMBER - 1;
            App app = (App)applications.get(tabIndex);
            Task task = (Task)app.tasks.get(subTabIndex);
            // Subtab clicks always go to the task's default target, with no remembered link.
            url = task.navMap.defaultTarget;
            if (tabContext != null) {
                tabContext.setLastSubTabName(CLICKING+task.name);
            }
        }
        else {
            // For id 20301: 20301/10000-1 = 1, 301/100-1 = 2 and 301%100-1 = 0 give the second
            // app, third task and first subtask.
            tabIndex = id / (MAX_TAB_NUMBER*MAX_TAB_NUMBER) - 1;
            subTabIndex = id % (MAX_TAB_NUMBER*MAX_TAB_NUMBER) / MAX_TAB_NUMBER - 1;
            thirdTabIndex = id % (MAX_TAB_NUMBER*MAX_TAB_NUMBER) % MAX_TAB_NUMBER - 1;
            App app = (App)applications.get(tabIndex);
            Task task = (Task)app.tasks.get(subTabIndex);
            SubTask subTask = (SubTask)task.subTasks.get(thirdTabIndex);
            url = subTask.navMap.defaultTarget;
            if (tabContext != null) {
                tabContext.setLastThirdTabName(CLICKING+subTask.name);
            }
        }
        
        // go to that page. 
        try {
            // A failed redirect is printed and otherwise ignored; no other response is sent.
            requestContext.getResponse().sendRedirect(url);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } 
    }    
    
    
    /**
     * The menu value is a third-level node id string from the option list; with no value "1" is
     * used, which nodeClicked treats as the first top tab, and a non-numeric value makes new
     * Integer throw NumberFormatException.
     */
    public void handleStorageElementsHrefRequest(RequestInvocationEvent event) {
        String value =  getDisplayFieldValue(CHILD_STORAGEELEMENTS_MENU)
                        != null 
                        ? (String)getDisplayFieldValue(CHILD_STORAGEELEMENTS_MENU) 
                        : "1";
        
        nodeClicked(event, (new Integer(value)).intValue());
    }
    
    
    /**
     * The breadcrumb row's value arrives as a link index; an unparsable value falls back to 0, the
     * first link.
     */
    public void handleBackToHrefRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {

        // get tabContext from session
        RequestContext requestContext = event.getRequestContext();
        TabContext tabContext = 
            (TabContext)requestContext.getRequest().getSession().getAttribute(TAB_CONTEXT_SESSION);
        
        HttpServletRequest request = requestContext.getRequest();
        String backToStr = request.getParameter(
                getName()+JATO_DELIM+CHILD_BACKTO_HREF);
        
        int backToNum = 0;
        try {
            backToNum = new Integer (backToStr).intValue();
        } catch (Exception ex) {}

        // An index at or beyond the list length, or no list at all, leads to DEFAULT_FIRST_LINK.
        LinkModel [] links = tabContext.getLinks(tabContext.getLastTabName());
        String url = DEFAULT_FIRST_LINK;
        if (links != null && links.length > backToNum) {
            url = links[backToNum].getLinkValue();
        }
        requestContext.getResponse().sendRedirect(url);
    }

    public void handleDiscoveryStartedRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        // These handlers only redisplay the page for the current request context, so beginDisplay
        // runs again with the same parameters.
        forwardTo(getRequestContext());
    }

    public void handleScopeChangedRequest(RequestInvocationEvent event) 
        throws ServletException, IOException {
        forwardTo(getRequestContext());
    }
    
    public void handleScopeButtonRequest(RequestInvocationEvent event) 
    throws ServletException, IOException {
        forwardTo(getRequestContext());
    }
    
    public void handleJobSummaryRequest(RequestInvocationEvent event)
    throws ServletException, IOException
    {
        forwardTo(getRequestContext());
        
    }
    
    public void handleCurrentAlarmsRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {

        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();        
        String severity = request.getParameter(
                getName()+JATO_DELIM+CHILD_CURRENTALARMS_HREF);

        // Any non-blank severity parameter is appended as given; the four named levels each map to
        // themselves, so down, critical, major and minor pass unchanged.
        String url = "/esm/alarms/Alarms";
        
        if (severity != null && !"".equals(severity.trim())) {
            if (severity.equals("down")) {
                severity = "down";
            }
            else if (severity.equals("critical")) {
                severity = "critical";
            }
            else if (severity.equals("major")) {
                severity = "major";
            }
            else if (severity.equals("minor")) {
                severity = "minor";
            } 
            url = url + "?esm.severity=" + severity; 
        }
        
        requestContext.getResponse().sendRedirect(url);
    }
    
    
    public void handleRunningTasksRequest(RequestInvocationEvent event)
    throws ServletException, IOException
    {
        RequestContext requestContext = event.getRequestContext();
        requestContext.getRequest();

        // Running-tasks clicks always go to the fixed discovery job page.
        String url = "/esm/job/DiscoveryJob";
        
        requestContext.getResponse().sendRedirect(url);
        
    }
    
    public void setPageTitle(String pageTitleKey) {
        pageModel.setTitle(pageTitleKey, new Object[0]);
    }
    
    /**
     * Null arguments are treated as an empty array by the one-argument overload.
     */
    public void setPageTitle(String pageTitleKey, Object[] args) {
        if (args == null) {
            setPageTitle(pageTitleKey);
        }
        else {
            pageModel.setTitle(pageTitleKey, args);
        }
        
    }
    
    /**
     * beginDisplay fills the static title from config only while this stays null.
     */
    public void setPageStaticTitle(String pageStaticTitleKey) {
        pageModel.setStaticTitle(pageStaticTitleKey);
    }
    
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
    
    public void setSubTabName(String subTabName) {
        this.subTabName = subTabName;
    }
    
    public void setThirdTabName(String thirdTabName) {
        this.thirdTabName = thirdTabName;
    }
    
    /**
     * Missing pages throw rather than return null, so callers need not check the result.
     */
    public Page getPage(String name) {
        Page page = (Page)pagesMap.get(name);
        if (page == null) {
            throw new ApplicationErrorException(
                    new IllegalStateException(
                            "Make sure page '" + name 
                            + "' is configured in pages.xml file"));
        }
        
        return page;
    }
    
    public PageModel getPageModel() {
        return pageModel;
    }
    
    
    //-------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------
    
    private void populateTabModel(CCTabsModel model, ArrayList applications) {
        // Only top-level nodes are passed to model.addNode; subtab and third-level nodes receive
        // their parent node in the constructor and are not kept in a variable after that.
        for (int i = 0; i < applications.size(); i ++) {
            int index = i + 1;
            App app = (App)applications.get(i);
            
            CCNavNode tab = new CCNavNode(index, app.name, app.name, app.name);
            model.addNode(tab);

            for (int j = 0; j < app.tasks.size(); j++) {
                int subIndex = j + 1;
                Task task = (Task)app.tasks.get(j);
                CCNavNode sub = new CCNavNode(index*MAX_TAB_NUMBER+subIndex, tab, 
                                task.name, task.name, task.name);
                
                // For the reports physical or logical subtab with useSE on, the subtasks become
                // drop-down options instead of third-level nodes.
                if (REPORTS_STR.equals(app.name) && 
                    (PHYSICAL_REPORTS_STR.equals(task.name) ||
                    LOGICAL_REPORTS_STR.equals(task.name)) &&
                    useSE 
                ) {
                    
                    if (PHYSICAL_REPORTS_STR.equals(task.name) && 
                        physicalStorageElements == null )
                    {
                        // Each static list is built only while it is null, so the first bean that
                        // runs with useSE on fixes it for the JVM; the third app, second task and
                        // first subtask give option value "30201".
                        OptionList options = new OptionList();
                        
                        for (int kk = 0; kk < task.subTasks.size(); kk++) {
                            int thirdIndex = kk + 1;
                            String storageName = 
                                ((SubTask)task.subTasks.get(kk)).name;
                            String keyNumber = 
                                new Integer(
                                index*MAX_TAB_NUMBER*MAX_TAB_NUMBER+subIndex*MAX_TAB_NUMBER+thirdIndex).toString();
                            options.add(storageName, keyNumber);
                        }
                        physicalStorageElements = options;
                    }
                    
                    else if (LOGICAL_REPORTS_STR.equals(task.name) && 
                        logicalStorageElements == null)
                    {
                        OptionList options = new OptionList();
                        
                        for (int kk = 0; kk < task.subTasks.size(); kk++) {
                            int thirdIndex = kk + 1;
                            String storageName = 
                                ((SubTask)task.subTasks.get(kk)).name;
                            String keyNumber = 
                                new Integer(
                                index*MAX_TAB_NUMBER*MAX_TAB_NUMBER+subIndex*MAX_TAB_NUMBER+thirdIndex).toString();
                            options.add(storageName, keyNumber);
                        }
                        logicalStorageElements = options;
                        
                    }
                }
                else {
                    // In all other cases each subtask becomes a third-level node with id
                    // i*10000+j*100+k.
                    for (int k = 0; k < task.subTasks.size(); k++) {
                        int thirdIndex = k + 1;
                        SubTask subTask = (SubTask)task.subTasks.get(k);
                        new CCNavNode(index*MAX_TAB_NUMBER*MAX_TAB_NUMBER+subIndex*MAX_TAB_NUMBER+thirdIndex, 
                                sub, subTask.name, subTask.name, subTask.name);
                    }

                }
            }
        }
    }
    
    /**
     * Both config files are parsed once per JVM into static fields; the real path is used when the
     * container can map the context-relative path, else the path is passed as is.
     */
    private void initPagesAndTabs() {
        // initialize UI content model
        if (applications == null) {
            String fullPath = APPS_PATHNAME;
            final String value = 
                RequestManager.getRequestContext().getServletContext().
                    getRealPath(APPS_PATHNAME);
            
            if(value != null) {
                fullPath = value;
            }
            
            try {
                ApplicationsParser ap = new ApplicationsParser();
                
                applications = ap.parse(fullPath);
                
           } catch(Exception ex) {
                // A parse failure becomes an ApplicationErrorException whose message names the
                // path tried.
                throw new ApplicationErrorException(
                    new java.lang.IllegalStateException(
                        "Problem occurs when reading applications.xml file at " 
                        + fullPath + "/n"));
            }
        }
        
        if (pagesMap == null) {
            String fullPath = PAGES_PATHNAME;
            final String value = 
                RequestManager.getRequestContext().
                getServletContext().getRealPath(PAGES_PATHNAME);
            
            if(value != null) {
                fullPath = value;
            }
            
            try {
                PagesParser pp = new PagesParser();            
                pagesMap = pp.parse(fullPath);
            } catch(Exception ex) {
                throw new ApplicationErrorException(
                    new java.lang.IllegalStateException(
                            "Problem occurs when reading pages.xml file at " 
                            + fullPath + "/n"));
           }
        }
    }
    
    /**
     * Finds running discovery searches whose ids are in the session map and at 100 percent or
     * more; with map {j1: "Disc A", j2: "Disc B"} and searches j1 at 100 and j2 at 40 it returns
     * "Disc A" and leaves only j2 in the map.
     */
    private String getDiscoveryJobIds() {
        HttpServletRequest request = 
            UIViewBeanBase.getHttpRequest();
        HttpSession session = request.getSession();
        
        int discoveryJobNum = 0;
        String jobid = null;
        StringBuffer compJobIds = null;
        
        DiscoveryService discoveryService = null;
        
        try {
            Class discov = Class.forName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService");
            discoveryService = (DiscoveryService)
            ServiceLocator.getService(discov);
        } catch (Exception ex) {
			setErrorAlert("admin.discovery.error.title", 
			        new ApplicationErrorException(ex));
            // A failed service lookup sets an error alert and reports nothing completed.
            return null;
        }

        if (discoveryService != null) {
            try
            {
                SearchResult[] searchResults = 
                    discoveryService.getRunningSearches();
              	if (searchResults == null) {
                    return null;
              	} 
              	
                int progress = 0;
                discoveryJobNum = searchResults.length;
                HashMap runJobIDObjs = 
                    (HashMap) session.getAttribute(DISCOVERYJOBIDS);
                
                // With no job ids in the session there is nothing to report, even when searches
                // run.
                if (runJobIDObjs == null || runJobIDObjs.size() == 0) {
                    return null;
                }
                
                compJobIds = new StringBuffer();
                for (int i = 0; i < discoveryJobNum; i++) {
                    if (searchResults[i] != null) {
                        jobid = searchResults[i].getId();
                        if (runJobIDObjs.containsKey(jobid)) {
                            progress = searchResults[i].getPercentComplete();
                            if (progress >= 100) {
                                if (compJobIds.length() > 0) {
                                    compJobIds.append(", ");
                                }
                                compJobIds.append(runJobIDObjs.get(jobid));
                                // The entry is removed from the map object held in the session, so
                                // the same job is not announced on the next page.
                                runJobIDObjs.remove(jobid);                            
                            }
                        }
                        
                    } // searchResults[i] != null
                } // for loop
            } catch (Exception ex)
            {
                setErrorAlert("admin.discovery.error.title", 
                        new ApplicationErrorException(ex));
                return null;
            }
            
        } // discoveryService != null
        
        // Returns null when nothing completed, so callers only test for null.
        if (compJobIds != null && compJobIds.length() != 0) {
            return compJobIds.toString();
        }
        else {
            return null;
        }
    }
    
    
    private void setMastheadTaskSummary(CCMastheadModel mhModel) {
        DiscoveryService discoveryService = null;
        DiagnosticTestService diagService = null;
        
        try {
            Class discov = Class.forName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService");
            discoveryService = (DiscoveryService)
            ServiceLocator.getService(discov);
        } catch (Exception ex) {
            setErrorAlert("cannot connect to discovery service", 
                    new ApplicationErrorException(ex));
            return;
        }
        
        try {
            Class diag = 
                Class.forName("com.sun.jade.apps.diags.exec.DiagnosticTestService");
            diagService = (DiagnosticTestService)
            ServiceLocator.getService(diag);
        } catch (Exception ex) {
            setErrorAlert("cannot connect to discovery service", 
                    new ApplicationErrorException(ex));
            return;
        }
        
        
        
        if (discoveryService != null && diagService != null) {
            try {
                // discovery service
    
                SearchResult[] searchResults =
                    discoveryService.getRunningSearches();
    
                int discoveryJobNum = 0;
                
                if (searchResults != null)
                {
                    discoveryJobNum = searchResults.length;
                }
    
                // diag service 
                
                DiagnosticResult[] diagResults = 
                    diagService.getInSessionDiagnosticResults();
    
                int diagJobNum = 0;
                if (diagResults != null) {
                    diagJobNum = diagResults.length;
                }
                
                mhModel.setNumTasks(discoveryJobNum + diagJobNum);
                mhModel.setTaskStatusHREF(CHILD_RUNNINGTASKS_HREF);
            } catch (Exception ex) {            
                setErrorAlert("An exception has occured upon using the discovery service or test service", 
                        new ApplicationErrorException(ex));
            }
        }
    }
    
    /**
     * Fills the masthead alarm counts and points its alarm links at CurrentAlarms, which
     * handleCurrentAlarmsRequest serves; every failure sets an alert and leaves the masthead
     * counts unset.
     */
    private void setMastheadAlarmSummary(CCMastheadModel mhModel) {
        
        AlarmService alarmService = null;
        
        try {
            alarmService = EventUtil.getAlarmService();
        } catch (Exception ex) {
            setErrorAlert("cannot connect to alarm service", 
                    new ApplicationErrorException(ex));
            return;
        }
        
        if (alarmService == null)
        {        
            setInfoAlert("get alarm service == null");
        }
        else {
            EventUtil.getSANID();
            try {
                AlarmCountSummary acs = 
                    alarmService.retrieveAlarmCountSummary(
                            null, null, 
                            new int[] { 0 }, 
                            true);
                
                if (acs != null) {
                    // The summary's counts are cast to int before they go to the masthead model.
                    mhModel.setMinorAlarms((int) acs.getMinor());
                    mhModel.setMajorAlarms((int) acs.getMajor());
                    mhModel.setCriticalAlarms((int) acs.getCritical());
                    mhModel.setDownAlarms((int) acs.getDown());
                    mhModel.setCurrentAlarmsHREF(CHILD_CURRENTALARMS_HREF);
                    mhModel.setAlarmCountHREF(CHILD_CURRENTALARMS_HREF);
                }
                else {
                    System.out.println("alarm service has returned a null value for alarmCountSummary");
                }
            } catch (IdentityException ie) {
                setErrorAlert("Failed to retrieve alarm counts", 
                              new ApplicationErrorException(ie));
                return;
            } catch (RemoteException re) {
                setErrorAlert("Failed to retrieve alarm counts", 
                              new ApplicationErrorException(re));
                return;
            } catch (Exception ex) {
                setErrorAlert("Failed to retrieve alarm counts", 
                        new ApplicationErrorException(ex));
                return;
            }
        }
    }
    
    /**
     * Debug aid that prints each page session attribute with its serialized size in bytes; an
     * attribute that is not Serializable fails the cast and its stack trace is printed.
     */
    public void displayPageSessionStats() {
        Map map = getPageSessionAttributes();
        Set keys = map.keySet();
        Iterator iter = keys.iterator();
        System.out.println("name\t\tsize(bytes)");
        while (iter.hasNext()) {
            String key = (String)iter.next();
            Object obj = map.get(key);
            
            try {
                System.out.println(key + "\t\t" + 
                        Encoder.serialize((Serializable)obj, false).length);
                System.out.println("object "+obj);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Rebuilds the current URL for a breadcrumb link; a request for /esm/x?a=1&ScopeChanged=true
     * gives /esm/x?esm.fromBC=true&a=1.
     */
    private String buildRequestStr(HttpServletRequest request) {
        
        String query = FROM_BREADCRUMB_KEY+"=true&";
        StringBuffer req = request.getRequestURL();
        
        Enumeration names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String)names.nextElement();
            // One-shot flags are dropped, and so is the breadcrumb marker, which is already first
            // in the query and would otherwise repeat on each revisit.
            if (DISCOVERYSTARTED_KEY.equals(name) || 
            		PREFERENCECHANGED_KEY.equals(name) || 
            		        SCOPECHANGED_KEY.equals(name) || 
            				LNLRUNNED_KEY.equals(name) ||
            				FROM_BREADCRUMB_KEY.equals(name)) {
                continue;
            }
            
            String[] values = request.getParameterValues(name);
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    query += UIContext.esmEncode(name) + "=" + 
                        UIContext.esmEncode(values[i]) + "&";
                }
            }
        }
        // The values that a forwarding page handed on in the request context and the parameters
        // lack (as a return page's asset: a page session goes to its own view bean only).
        UIContext uic = UIContextManager.getUIRequestContext(request);
        String[] keys = uic.getKeys();
        for (int i = 0; i < keys.length; i++) {
            // Request context values are added only for keys the request lacks as parameters, so
            // no value appears twice.
            String[] values = request.getParameter(keys[i]) == null ? uic.getValues(keys[i], false) : new String[0];
            for (int j = 0; j < values.length; j++) {
                query += UIContext.esmEncode(keys[i]) + "=" + UIContext.esmEncode(values[j]) + "&";
            }
        }
        // Drops the trailing ampersand; the query always holds at least the breadcrumb marker, so
        // a question mark is always appended.
        if (query.length() > 1) {
            query = query.substring(0, query.length() - 1);
        }
        
        if(!"".equals(query)){
            req = req.append("?" + query);
        }
        
        if (UIViewBeanBase.isDebuggingOn())
        {    
            System.out.println("query is: " + req.toString());
        }
        
        return req.toString();
    }
    
    /**
     * True only when esm.fromBC is exactly "true", which buildRequestStr puts in every recorded
     * link.
     */
    protected boolean isBreadCrumbRequest() {
        HttpServletRequest request = UIViewBeanBase.getHttpRequest();
        String fromBC = request.getParameter(FROM_BREADCRUMB_KEY);
        
        if ("true".equals(fromBC)) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Returns the default page name of the deepest level named; null when config is not loaded or
     * nothing matches, and beginDisplay then passes that null to getPage, which throws.
     */
    public String getDefaultPageNameForTab(String tabName, String subTabName, String thirdTabName) {
        if ( applications == null ) {
            return null;
        }
        
        for (int i=0; i<applications.size(); i++) {
            App app = (App)applications.get(i);
            if (app.name.equals(tabName)) {
                if (subTabName == null) {
                    return app.navMap.defaultPageName;
                }
                for (int j=0; j<app.tasks.size(); j++) {
                    Task task = (Task)app.tasks.get(j);
                    if (task.name.equals(subTabName)) {
                        if (thirdTabName == null) {
                            return task.navMap.defaultPageName;
                        }
                        for (int k=0; k < task.subTasks.size(); k++) {
                            SubTask subTask = (SubTask)task.subTasks.get(k);
                            if (subTask.name.equals(thirdTabName)) {
                               return subTask.navMap.defaultPageName;
                            } 
                        }
                        
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Same search as getDefaultPageNameForTab, returning the default target URL instead of the
     * page name.
     */
    public String getDefaultURLForTab(String tabName, String subTabName, String thirdTabName) {
        if ( applications == null ) {
            return null;
        }
        
        for (int i=0; i<applications.size(); i++) {
            App app = (App)applications.get(i);
            if (app.name.equals(tabName)) {
                if (subTabName == null) {
                    return app.navMap.defaultTarget;
                }
                for (int j=0; j<app.tasks.size(); j++) {
                    Task task = (Task)app.tasks.get(j);
                    if (task.name.equals(subTabName)) {
                        if (thirdTabName == null) {
                            return task.navMap.defaultTarget;
                        }
                        for (int k=0; k < task.subTasks.size(); k++) {
                            SubTask subTask = (SubTask)task.subTasks.get(k);
                            if (subTask.name.equals(thirdTabName)) {
                               return subTask.navMap.defaultTarget;
                            } 
                        }
                        
                    }
                }
            }
        }
        return null;
    }
    
    public String getPageName() {
        if (pageName == null) {
            return getName();
        }
        
        return pageName;
    }
    
    public void setPageName(String pageName) {
        this.pageName = pageName;           
    }
    
    
    
    private void setMyInlineAlert(RKInlineAlertModel iaModel) {
        this.iaModel = iaModel;
    }
       
   
    private void setMyInPageComment(String comment) {
        this.pageModel.setComment(comment);
    }
    
    /**
     * Overwrites all five alert fields, so the last call before the pop-up child is created wins.
     */
    private void setPopUpInlineAlert(String category, 
            String summaryKey, String[] summaryParams,
            String detailKey, String[] detailParams) {
        
        puiaModel.setCategory(category);
        puiaModel.setSummary(summaryKey);
        puiaModel.setSummaryParams(summaryParams);
        puiaModel.setDetail(detailKey);
        puiaModel.setDetailParams(detailParams);
        
    }
    
    public void setInPageHelp(String key, String[] params) {
        this.pageModel.setInPageHelp(key, params);
    }
    
    public boolean showStorageElements() {
        return showStorageElements;
    }
    
    /**
     * Null names or values are ignored, so a session attribute cannot be cleared through this
     * method.
     */
    public void setSessionValue(String name, Object value) {
        if (name == null || value == null) {
            return;
        }
        
        RequestManager.getRequestContext().getRequest().getSession().setAttribute(name, value);
        
    }
    
    /**
     * Reads from the session of the request the framework holds as current.
     */
    public Object getSessionValue(String name) {
        if (name == null) {
            return null;
        }
        return RequestManager.getRequestContext().getRequest().getSession().getAttribute(name);
    }
    

    /**
     * use TopologyService to get the principal switch of the given Fabric
     * @param fabricIdString 
     * @return String 
     */
    public String getPrincipalSwitchName(String fabricIdString)

    {
    
        // Scans the fabrics for one whose condensed identity string equals the given id; if
        // several match the last wins, and any failure or no match returns an empty string.
        String ipName = "";
    
        try { 
            TopologyService toposer = 
                (TopologyService) ServiceLocator.getService((topologyServiceClass==null ? (topologyServiceClass=loadClass("com.sun.jade.apps.topology.TopologyService")) : topologyServiceClass) );

            FabricSummary[] fabrics = toposer.getFabrics();
            
            for (int fab=0; fab < fabrics.length ; fab++){
                if (fabrics[fab].getIdentity().toCondensedString().equals(fabricIdString)) {
                    ipName = fabrics[fab].getIPName();
                }
            }
            return ipName; 
        } catch (Exception e) {
            return ipName;
        }
    }

    /**
     * Lazily filled cache of child view and service classes, shared by all instances.
     */
    static Class primaryMastheadClass;
    static Class secondaryMastheadClass;
    static Class hrefClass;
    static Class tabsClass;
    static Class breadCrumbsClass;
    static Class alertInlineClass;
    static Class dropDownMenuClass;
    static Class ccHrefClass;
    static Class topologyServiceClass;

    /**
     * A missing class becomes NoClassDefFoundError, an Error rather than a checked exception, so
     * child registration fails outright.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
