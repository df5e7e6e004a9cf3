package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.TabsUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Class that defines the view bean for a Topo page
 *
 */
public class AllTableViewBean extends ViewBeanBase
    implements CCNodeEventHandlerInterface {

    // ---- VARIABLE DECLARATIONS -------------------------------------------
    private CCPageTitleModel pageTitleModel = null;

    // ---- CONSTANTS -------------------------------------------------------
    public static final String PAGE_NAME  = "AllTable";
    /**
     * Passed to CreateChildHelper for children this page does not build itself.
     */
    public static final int    TAB_NAME  = -1;
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/topology/AllTable.jsp";


    /*
     * The child display views of this page.
     */
    public static final String CHILD_ADMIN_TITLE            = "TopologyTitle";
    public static final String CHILD_ADMIN_STATICTEXT       =
        "TopologyStaticText";

    // Page Title
    public static final String CHILD_PAGE_TITLE_LABEL       =
        "PageTitleLabel";
    public static final String CHILD_PAGE_ACTIONS_BUTTON    =
        "PageActionButton";
    public static final String CHILD_PAGE_TITLE             = "PageTitle";
    public static final String CHILD_VIEW_SELECTION_JUMP_MENU_HREF =
        "ViewSelectionJmpHref";

    // Cached class objects of the registered children, loaded on first use.
    static java.lang.Class primaryMastheadClass;
    static java.lang.Class tabsClass;
    static java.lang.Class staticTextFieldClass;
    static java.lang.Class labelClass;
    static java.lang.Class dropDownMenuClass;
    static java.lang.Class buttonClass;
    static java.lang.Class hrefClass;
    static java.lang.Class pageTitleClass;
    static java.lang.Class allGraphViewBeanClass;

    // ---- CONSTRUCTORS  ---------------------------------------------------
    /**
     * Constructor.
     */
    public AllTableViewBean () {
        // The display URL is set before the title model and children are made, so it is in place
        // once construction ends.
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);

        // Add the Page Title
        pageTitleModel = createPageTitleModel();

        // Must run after the title model is built, because registerChildren calls
        // pageTitleModel.registerChildren.
        registerChildren();
    }

    // ---- METHODS ---------------------------------------------------------

    /**
     * Register all the children associated with this view bean.
     */
    protected void registerChildren () {
        // Each class is loaded once and kept in a static field. Two threads may both find the
        // field null and both load it, which only repeats the same lookup.
        registerChild("Masthead",
            (primaryMastheadClass == null)
            ? (primaryMastheadClass = loadClass(
                "com.sun.web.ui.view.masthead.CCPrimaryMasthead")) :
                primaryMastheadClass);
        registerChild("Tabs",
            (tabsClass == null)
            ? (tabsClass = loadClass("com.sun.web.ui.view.tabs.CCTabs")) :
                tabsClass);
        // This static text child is built directly in createChild; other registered names such as
        // Masthead and Tabs fall through to CreateChildHelper.
        registerChild(CHILD_ADMIN_STATICTEXT,
            (staticTextFieldClass == null)
            ? (staticTextFieldClass = loadClass(
                "com.iplanet.jato.view.html.StaticTextField")) :
                staticTextFieldClass);
        registerChild("ScopeSelectionLabel",
            (labelClass == null)
            ? (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) :
                labelClass);
        registerChild("ScopeSelectionDropDown",
            (dropDownMenuClass == null)
            ? (dropDownMenuClass = loadClass(
                "com.sun.web.ui.view.html.CCDropDownMenu")) :
                dropDownMenuClass);
        // Shares the cached label class with the scope label, so CCLabel is loaded at most once
        // per class load.
        registerChild(CHILD_PAGE_TITLE_LABEL,
            (labelClass == null)
            ? (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) :
                labelClass);
        registerChild(CHILD_PAGE_ACTIONS_BUTTON,
            (buttonClass == null)
            ? (buttonClass = loadClass("com.sun.web.ui.view.html.CCButton")) :
                buttonClass);
        registerChild(CHILD_VIEW_SELECTION_JUMP_MENU_HREF,
            (hrefClass == null)
            ? (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) :
                hrefClass);
        registerChild(CHILD_PAGE_TITLE,
            (pageTitleClass == null)
            ? (pageTitleClass = loadClass(
                "com.sun.web.ui.view.pagetitle.CCPageTitle")) :
                pageTitleClass);

        // Registers the children named in the title XML after the fixed ones.
        pageTitleModel.registerChildren(this);
    }


    /**
     * Create Children by name for this ViewBean
     *
     * @param name child name to create
     * @return View the constructed child View
     */
    protected View createChild (String name) {
        // Labels
        if (name.equals(CHILD_ADMIN_STATICTEXT)) {
            View child = new StaticTextField(this, CHILD_ADMIN_STATICTEXT,
                null);
            return child;
        }
        // Page Title
        if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child =
                new CCPageTitle(this, pageTitleModel, name);
            return child;
        }
        // Any title child name that is not matched above goes to the model, which builds it from
        // the XML layout.
        if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);
        }
        // Names claimed by none of the checks above go to the shared helper with this page's tab
        // value.
        return CreateChildHelper.createChildHelper(this, name, TAB_NAME);
    }


    /**
     * Called when a tab is clicked
     *
     * @param rie RequestInvocationEvent
     * @param nodeId id of the node clicked
     */
    public void nodeClicked (RequestInvocationEvent rie, int nodeId) {
        // Let the tabs utility handle the click
        TabsUtil tabsUtil = new TabsUtil();

        // A click the tabs utility does not handle is only logged, and the current page stays in
        // place.
        if (tabsUtil.handleTabClickRequest(this, rie, nodeId) == false) {
            System.out.println("Click NOT handled by tabs...");
        }
    }

    /**
     * Handles the page action button and forwards to the graph view
     *
     * @param event RequestInvocationEvent
     */
    public void handlePageActionButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
        System.out.println("Create SVSD button pushed");

        // View bean to forward to
        ViewBean se6920 = getViewBean((allGraphViewBeanClass == null)
           ? (allGraphViewBeanClass = loadClass(
           "com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
           : allGraphViewBeanClass);

        // Forward to the view
        se6920.forwardTo(getRequestContext());
    }

    /**
     * Catches page view jump menu handler method from the Menu
     *
     * @param  event     RequestInvocationEvent
     */
    public void handleViewSelectionJmpHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // The view selection jump menu is handled by the shared topology helper.
        TopologyUtil.ViewSelectionJmpHrefHelper(event, this);
    }


    // ---- PRIVATE METHODS -------------------------------------------------
    /**
     * Private method that creates the page title XML model and initializes it
     */
    private CCPageTitleModel createPageTitleModel()
    {
        // Needs an active request context, so this page can only be built while a request is being
        // served.
        CCPageTitleModel newPageTitleModel =
            new CCPageTitleModel(
                RequestManager.getRequestContext().getServletContext(),
                "/jsp/topology/PageTitle.xml");
        // The button and menu values are message keys that the title renderer is expected to
        // resolve.
        newPageTitleModel.setValue(CHILD_PAGE_ACTIONS_BUTTON,
                "se6920ui.svsd.action.button");
        newPageTitleModel.setValue("PageViewMenu",
                "se6920ui.view.dropmenu.2");
        return newPageTitleModel;
    }

    /**
     * Internal method that loads the passed in class
     *     - used for dynamically loading children
     *
     * @param className name of the class to load
     * @return java.lang.Class object of the loaded class
     */
    static Class loadClass (String className) {
        try {
            // Resolves the class through the caller's class loader.
            return Class.forName(className); // load the class
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so a missing UI library fails construction
            // rather than returning null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
