/*
 * Defines the view bean for the SVSDTable page, rendered through SVSDTable.jsp. The constructor
 * sets that display URL and registers seven child names, each paired with its component class. The
 * framework later asks createChild for each registered name, which builds the matching masthead,
 * tabs, static text, label, drop-down or button and throws for any other name. Component classes
 * are loaded by name once and cached in static fields shared by every instance. Tab clicks come
 * back through nodeClicked and are passed on to TabsUtil.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.TabsUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * Class that defines the view bean for a Topo page
 *
 */
public class SVSDTableViewBean extends ViewBeanBase
    implements CCNodeEventHandlerInterface {

    // ---- CONSTANTS -------------------------------------------------------
    public static final String PAGE_NAME  = "SVSDTable";
    /**
     * Passed to TabsUtil.createTabsModel when the tabs child is built, so it selects which tab the
     * tabs model is created with.
     */
    public static final int    TAB_NAME  = -1;
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/topology/SVSDTable.jsp";


    /* The child display views of this page.
     */
    public static final String CHILD_MASTHEAD               = "Masthead";
    public static final String CHILD_TABS                   = "Tabs";
    public static final String CHILD_ADMIN_TITLE            = "TopologyTitle";
    public static final String CHILD_ADMIN_STATICTEXT       =
        "TopologyStaticText";

    // Page Title
    public static final String CHILD_CURRENT_SCOPE_LABEL    =
        "ScopeSelectionLabel";
    public static final String CHILD_CURRENT_SCOPE_DROPDOWN =
        "ScopeSelectionDropDown";
    public static final String CHILD_PAGE_TITLE_LABEL       =
        "PageTitleLabel";
    public static final String CHILD_PAGE_ACTIONS_BUTTON    =
        "PageActionsButton";

    // ---- VARIABLE DECLARATIONS -------------------------------------------

    // Cached class objects of the registered children, loaded on first use.
    static java.lang.Class primaryMastheadClass;
    static java.lang.Class tabsClass;
    static java.lang.Class staticTextFieldClass;
    /**
     * Shared by the scope selection label and the page title label, so whichever registers first
     * loads the class and the other reuses it.
     */
    static java.lang.Class labelClass;
    static java.lang.Class dropDownMenuClass;
    static java.lang.Class buttonClass;

    // ---- CONSTRUCTORS  ---------------------------------------------------
    /**
     * Constructor.
     */
    public SVSDTableViewBean () {
        // The page name goes to the superclass constructor, and the display URL is set before
        // registration so the bean is complete when children are first requested.
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        // Registration runs on every construction; the class lookups behind it run only while the
        // static caches are still null.
        registerChildren();
    }

    // ---- METHODS ---------------------------------------------------------

    /**
     * Register all the children associated with this view bean.
     */
    protected void registerChildren () {
        // Each ternary uses the cached class when present; otherwise it loads the class by name,
        // stores it in the static field and registers that value.
        registerChild(CHILD_MASTHEAD, (primaryMastheadClass == null)
            ? (primaryMastheadClass = loadClass(
            "com.sun.web.ui.view.masthead.CCPrimaryMasthead")) :
            primaryMastheadClass);
        registerChild(CHILD_TABS, (tabsClass == null)
            ? (tabsClass = loadClass("com.sun.web.ui.view.tabs.CCTabs")) :
                tabsClass);
        registerChild(CHILD_ADMIN_STATICTEXT, (staticTextFieldClass == null)
            ? (staticTextFieldClass = loadClass(
            "com.iplanet.jato.view.html.StaticTextField")) :
                staticTextFieldClass);
        registerChild(CHILD_CURRENT_SCOPE_LABEL, (labelClass == null)
            ? (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) :
                labelClass);
        registerChild(CHILD_CURRENT_SCOPE_DROPDOWN, (dropDownMenuClass == null)
            ? (dropDownMenuClass = loadClass(
                "com.sun.web.ui.view.html.CCDropDownMenu")) :
                dropDownMenuClass);
        // Reuses labelClass, which the scope label registration just above has already filled.
        registerChild(CHILD_PAGE_TITLE_LABEL, (labelClass == null)
            ? (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) :
                labelClass);
        registerChild(CHILD_PAGE_ACTIONS_BUTTON, (buttonClass == null)
            ? (buttonClass = loadClass("com.sun.web.ui.view.html.CCButton")) :
                buttonClass);
    }


    /**
     * Create Children by name for this ViewBean
     *
     * @param name child name to create
     * @return View the constructed child View
     */
    protected View createChild (String name) {
        // Masthead
        if (name.equals(CHILD_MASTHEAD)) {
            // Building the masthead is left to UIUtil rather than done here.
            CCPrimaryMasthead child = UIUtil.mastheadCreate(this, name);
            return child;
        }
        // Tabs
        else if (name.equals(CHILD_TABS)) {
            // A new TabsUtil is made per call, so no tabs state is kept on this bean between
            // requests.
            TabsUtil tabsUtil = new TabsUtil();
            // Each tabs child gets a fresh model kept local to that child.
            CCTabsModel tabsModel = tabsUtil.createTabsModel(TAB_NAME);
            CCTabs child = new CCTabs(this, tabsModel, name);
            return child;
        }
        // Labels
        else if (name.equals(CHILD_ADMIN_STATICTEXT)) {
            // The null third argument gives the text field no initial value.
            View child = new StaticTextField(this, CHILD_ADMIN_STATICTEXT,
                null);
            return child;
        }
        // Page Title
        else if (name.equals(CHILD_CURRENT_SCOPE_LABEL)) {
            CCLabel child = new CCLabel(this, CHILD_CURRENT_SCOPE_LABEL, null);
            return child;
        } else if (name.equals(CHILD_CURRENT_SCOPE_DROPDOWN)) {
            CCDropDownMenu child =
                new CCDropDownMenu(this, CHILD_CURRENT_SCOPE_DROPDOWN, null);
            return child;
        } else if (name.equals(CHILD_PAGE_TITLE_LABEL)) {
            CCLabel child = new CCLabel(this, CHILD_PAGE_TITLE_LABEL, null);
            return child;
        } else if (name.equals(CHILD_PAGE_ACTIONS_BUTTON)) {
            CCButton child = new CCButton(this, CHILD_PAGE_ACTIONS_BUTTON,
                null);
            return child;
        }
        else {
            // Any name outside the seven handled above ends here, so adding a registered child
            // without a matching branch makes rendering fail with this exception.
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

    /**
     * Called when a tab is clicked
     *
     * @param rie RequestInvocationEvent
     * @param nodeId id of the node clicked
     */
    public void nodeClicked(RequestInvocationEvent rie, int nodeId) {
        // Let the tabs utility handle the click
        TabsUtil tabsUtil = new TabsUtil();

        // A false result means TabsUtil did not handle the clicked node; the only reaction is this
        // console message, and the request goes on without navigation.
        if (tabsUtil.handleTabClickRequest(this, rie, nodeId) == false) {
            System.out.println("Click NOT handled by tabs...");
        }
    }


    // ---- HELPER METHODS --------------------------------------------------
    /**
     * Loads the named class, used for registering children
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className); // load the class
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception in an Error lets registerChildren call this without
            // declaring exceptions; a missing component class makes the constructor fail with only
            // the original message kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
