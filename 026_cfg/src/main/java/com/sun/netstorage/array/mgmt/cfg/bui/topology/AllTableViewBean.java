/*
 * Builds the topology table page as a view bean that renders a fixed JSP. It registers its widgets
 * by name and class, and each widget is created the first time it is referenced. The constructor
 * builds a page-title model from an XML file before registering children, because both
 * registerChildren and createChild read that model. createChild builds the static text and the
 * page title itself, lets the title model build the children it supports, and hands every other
 * name to a shared helper. The action button forwards to the graph page, and tab clicks and
 * view-menu selections are passed on to tab and topology utilities.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.RequestContext;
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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * Implements the tab node handler so that clicks on the tabs widget arrive at nodeClicked.
 */
public class AllTableViewBean
    extends ViewBeanBase 
    implements CCNodeEventHandlerInterface {

    //---------------------------------------------------------------------
    // Declarations
    //---------------------------------------------------------------------

    private CCPageTitleModel pageTitleModel = null;

    public static final String PAGE_NAME = "AllTable";
    /**
     * Passed to CreateChildHelper as this page's tab index for every child name that createChild
     * does not build itself.
     */
    public static final int    TAB_NAME  = 96;
    public static final String DEFAULT_DISPLAY_URL = 
	"/jsp/topology/" + PAGE_NAME + ".jsp";

    // Children
    public static final String
	    CHILD_ADMIN_TITLE = "TopologyTitle",
	    CHILD_ADMIN_STATICTEXT = "TopologyStaticText",
	    CHILD_PAGE_TITLE_LABEL = "PageTitleLabel",
	    CHILD_PAGE_ACTIONS_BUTTON = "PageActionButton",
	    CHILD_PAGE_TITLE = "PageTitle";

    //
    // Jump Menu
    //
    public static final String CHILD_VIEW_SELECTION_JUMP_MENU_HREF = "ViewSelectionJmpHref";

    // Load classes for future reference

    static Class ccPrimaryMastheadClass = 
	loadClass("com.sun.web.ui.view.masthead.CCPrimaryMasthead");
    /**
     * These lookups run during class initialization. If any name cannot be found, loadClass throws
     * NoClassDefFoundError, so the class itself fails to load.
     */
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
    static Class ccHrefClass =
	loadClass("com.sun.web.ui.view.html.CCHref");
    static Class ccPageTitleClass = 
	loadClass("com.sun.web.ui.view.pagetitle.CCPageTitle");
    /**
     * handlePageActionButtonRequest uses this class to look up the graph page it forwards to.
     */
    static Class allGraphViewBeanClass = 
	loadClass(
	    "com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean");

    //---------------------------------------------------------------------
    // Constructor 
    //---------------------------------------------------------------------

    /**
     * Constructor function
     */
    public AllTableViewBean() {
	// The base constructor receives only the page name, so the JSP is attached separately on the
	// next line.
	super(PAGE_NAME);
	setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
	// Must run before registerChildren, which calls pageTitleModel.registerChildren and would fail
	// on the still-null field.
	pageTitleModel = createPageTitleModel();	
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
	// Several of these names, such as Masthead, Tabs and the scope label and drop-down, have no
	// branch of their own in createChild. They are built by the title model or by
	// CreateChildHelper.
	registerChild(
	    "Masthead", ccPrimaryMastheadClass);
	registerChild(
	    "Tabs", ccTabsClass);
	registerChild(
	    CHILD_ADMIN_STATICTEXT, staticTextFieldClass);
	registerChild(
	    "ScopeSelectionLabel", ccLabelClass);
	registerChild(
	    "ScopeSelectionDropDown", ccDropDownMenuClass);
	registerChild(
	    CHILD_PAGE_TITLE_LABEL, ccLabelClass);
	registerChild(
	    CHILD_PAGE_ACTIONS_BUTTON, ccButtonClass);
	registerChild(
	    CHILD_VIEW_SELECTION_JUMP_MENU_HREF, ccHrefClass);
	registerChild(
	    CHILD_PAGE_TITLE, ccPageTitleClass);
	// Adds the children that the title model defines. createChild later sends those names back to
	// the model through isChildSupported.
	pageTitleModel.registerChildren(this);
    }

    //---------------------------------------------------------------------
    // createChild is called whenever a new child
    // of this view bean is referenced, but has not yet been created.
    //---------------------------------------------------------------------

    protected View createChild(String name) {	
	// The two explicit names are tested before the title model is asked. If the model also
	// supports one of them, the local branch still wins.
	if (name.equals(CHILD_ADMIN_STATICTEXT)) {
	    StaticTextField child =
		new StaticTextField(this, // parent view
				    CHILD_ADMIN_STATICTEXT, // child name
				    null
				    // Mandatory argument. The child view
				    // may set it at view bean instantiation
				    // time.
				    );
	    return child;
	} else if (name.equals(CHILD_PAGE_TITLE)) {
	    // Shares this instance's title model, so the values set in createPageTitleModel appear in
	    // the rendered title.
	    CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);	   
	    return child;
	} else if (pageTitleModel.isChildSupported(name)) {
	    return pageTitleModel.createChild(this, name);
	} else {
	    // Every name not matched above goes to the shared helper together with this page's tab
	    // index.
	    return CreateChildHelper.createChildHelper(this, name, TAB_NAME);
	}
    }
    
    //---------------------------------------------------------------------
    // CCNodeEventHandlerInterface Methods implementation 
    //---------------------------------------------------------------------
    public void nodeClicked(RequestInvocationEvent event, int nodeID) {
        // handleTabClickRequest() handles the Tabs event. It
	// determines which node was clicked and takes an appropriate
	// action (forwards to a view bean).
	if (TabsUtil.handleTabClickRequest(this, event, nodeID) == true) {
	    // Tab click has been handled.
	} else {
	    // A click the tabs utility does not handle is only written to standard output, and no
	    // other action follows.
	    System.out.println("Click NOT handled by tabs...");
	}
    }

    //---------------------------------------------------------------------
    // Button event handlers
    //---------------------------------------------------------------------
    public void handlePageActionButtonRequest(RequestInvocationEvent event)
	    throws ServletException, IOException {
	System.out.println("Create SVSD button pushed");
	// The graph bean is looked up by class, and the current request is forwarded to it, so the
	// response comes from the graph page.
	ViewBean targetView = getViewBean(allGraphViewBeanClass);
	RequestContext rc = getRequestContext();
	targetView.forwardTo(rc);
    }

    //
    // Event handler for Menu Hrefs
    //

    public void handleViewSelectionJmpHrefRequest(RequestInvocationEvent event) throws ServletException, IOException
    {
	// The jump-menu event and this bean are passed to TopologyUtil, which decides what to do with
	// the selection.
	TopologyUtil.ViewSelectionJmpHrefHelper(event, this);    }

    //---------------------------------------------------------------------
    // Create the page title model
    //---------------------------------------------------------------------
	private CCPageTitleModel createPageTitleModel()
	{
		// Uses the request context that RequestManager holds for the current request, so this bean
		// has to be built while a request is being served.
		ServletContext sc = RequestManager.getRequestContext().getServletContext();
		CCPageTitleModel model = new CCPageTitleModel(sc, "/jsp/topology/PageTitle.xml");
		// The first argument of each call is a child name; PageActionButton matches
		// CHILD_PAGE_ACTIONS_BUTTON, and PageViewMenu is a name defined by the model.
		model.setValue("PageActionButton", "se6920ui.svsd.action.button");
		model.setValue("PageViewMenu", "se6920ui.view.dropmenu.2");
		return model;
	}

    //---------------------------------------------------------------------
    // Helper method
    //---------------------------------------------------------------------

    static Class loadClass(String name) {
	try {
	    // The unchecked error is what lets this method be used in the static field initializers
	    // above, where checked exceptions cannot be thrown.
	    return Class.forName(name);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
