package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.TabsUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * Table page for SVSD; it is built the same way as the graph page, child for child.
 */
public class SVSDTableViewBean
    extends ViewBeanBase 
    implements CCNodeEventHandlerInterface {

    //---------------------------------------------------------------------
    // Declarations
    //---------------------------------------------------------------------

    public static final String PAGE_NAME = "SVSDTable";
    public static final int    TAB_NAME  = 96;
    public static final String DEFAULT_DISPLAY_URL = 
	"/jsp/topology/" + PAGE_NAME + ".jsp";

    // Children
    public static final String
            CHILD_MASTHEAD          = "Masthead",
            CHILD_TABS              = "Tabs",
	    CHILD_ADMIN_TITLE = "TopologyTitle",
	    CHILD_ADMIN_STATICTEXT = "TopologyStaticText",
	    CHILD_CURRENT_SCOPE_LABEL = "ScopeSelectionLabel",
	    CHILD_CURRENT_SCOPE_DROPDOWN = "ScopeSelectionDropDown",
	    CHILD_PAGE_TITLE_LABEL = "PageTitleLabel",
	    CHILD_PAGE_ACTIONS_BUTTON = "PageActionsButton";

    /**
     * Shared across instances and requests; it is built once, on the first Tabs request, and
     * reused after that.
     */
    private static CCTabsModel tabsModel = null;
    // Load classes for future reference

    static Class ccPrimaryMastheadClass = 
	loadClass("com.sun.web.ui.view.masthead.CCPrimaryMasthead");
    static Class ccTabsClass = 
	loadClass("com.sun.web.ui.view.tabs.CCTabs");
    static Class staticTextFieldClass = 
	loadClass("com.iplanet.jato.view.html.StaticTextField");
    static Class ccLabelClass =
	loadClass("com.sun.web.ui.view.html.CCLabel");
    static Class ccDropDownMenuClass =
	loadClass("com.sun.web.ui.view.html.CCDropDownMenu");
    static Class ccButtonClass = 
	loadClass("com.sun.web.ui.view.html.CCButton");

    //---------------------------------------------------------------------
    // Constructor 
    //---------------------------------------------------------------------

    /**
     * Constructor function
     */
    public SVSDTableViewBean() {
	super(PAGE_NAME);
	setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
	// When adding child views, configure their properties
	// in the createChild method and add the child to
	// this view bean by calling registerChild method.
	registerChildren();
    }
    
    //---------------------------------------------------------------------
    // registerChildren is called by the base class in order to register
    // children at runtime.  
    //---------------------------------------------------------------------

    protected void registerChildren() {
	// Every name registered here needs a matching branch in createChild, or rendering it throws
	// IllegalArgumentException.
	registerChild(
	    CHILD_MASTHEAD, ccPrimaryMastheadClass);
	registerChild(
	    CHILD_TABS, ccTabsClass);
	registerChild(
	    CHILD_ADMIN_STATICTEXT, staticTextFieldClass);
	registerChild(
	    CHILD_CURRENT_SCOPE_LABEL, ccLabelClass);
	registerChild(
	    CHILD_CURRENT_SCOPE_DROPDOWN, ccDropDownMenuClass);
	registerChild(
	    CHILD_PAGE_TITLE_LABEL, ccLabelClass);
	registerChild(
	    CHILD_PAGE_ACTIONS_BUTTON, ccButtonClass);
    }

    //---------------------------------------------------------------------
    // createChild is called whenever a new child
    // of this view bean is referenced, but has not yet been created.
    //---------------------------------------------------------------------

    protected View createChild(String name) {	
	if (name.equals(CHILD_MASTHEAD)) {
       	    CCPrimaryMasthead child =
		UIUtil.mastheadCreate(this, name);
	    return child;
	} else if (name.equals(CHILD_TABS)) {
       	    // The check and the assignment are synchronized on the class, so concurrent first
       	    // requests build the model once and only see it fully configured.
       	    CCTabsModel model;
       	    synchronized (SVSDTableViewBean.class) {
       	    if (tabsModel == null) {
		tabsModel = new CCTabsModel();
		if (tabsModel == null) {
		    CCDebug.trace1("Tabs model is null");
		} else {
		    // Replaces the freshly constructed model with the one configured for this page's tab
		    // index.
		    tabsModel = TabsUtil.createTabsModel(TAB_NAME);
		}
	    }
	    model = tabsModel;
	    }
	    CCTabs child =
		new CCTabs(this, model, name);
	    return child;
	} else if (name.equals(CHILD_ADMIN_STATICTEXT)) {
	    StaticTextField child =
		new StaticTextField(this, // parent view
				    CHILD_ADMIN_STATICTEXT, // child name
				    null
				    // Mandatory argument. The child view
				    // may set it at view bean instantiation
				    // time.
				    );
	    return child;
	} else if (name.equals(CHILD_CURRENT_SCOPE_LABEL)) {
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
	    CCButton child = new CCButton(this, CHILD_PAGE_ACTIONS_BUTTON, null);
	    return child;
	} else {
	    // Error -- this should never happen.
	    throw new IllegalArgumentException(
		"Invalid child name [" + name + "]");
	}
    }
    
    //---------------------------------------------------------------------
    // CCNodeEventHandlerInterface Methods implementation 
    //---------------------------------------------------------------------
    public void nodeClicked(RequestInvocationEvent event, int nodeID)
    {
        // handleTabClickRequest() handles the Tabs event. It
	// determines which node was clicked and takes an appropriate
	// action (forwards to a view bean).
	if (TabsUtil.handleTabClickRequest(this, event, nodeID) == true) {
	    // Tab click has been handled.
	} else {
	    System.out.println("Click NOT handled by tabs...");
	}
    }


    //---------------------------------------------------------------------
    // Helper method
    //---------------------------------------------------------------------

    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
