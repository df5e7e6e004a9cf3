/*
 * Renders the storage pool summary report page and its links back to the pages it was reached
 * from. The constructor builds a page title model and registers child names, and the JATO
 * framework then calls createChild for each name as it is first needed. Before rendering,
 * beginDisplay reads the "ContextFilter" page session attribute to choose the title, breadcrumbs,
 * selected tab and help link, and fills the table. The request handlers forward to another view
 * bean, and the two details links copy a domain or profile key from that same filter into the
 * target page's session.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *	Storage Pool Summary Page for the Summary Tab
 *
 */

public class StoragePoolsSummaryViewBean extends SEViewBeanBase {

    /**
     * Page name, JSP path and tab value are handed to SEViewBeanBase in the constructor.
     */
    private static final String PAGE_NAME = "StoragePoolsSummary";

    private static final String DEFAULT_DISPLAY_URL =
	"/jsp/reports/StoragePoolsSummary.jsp";


    private static final int TAB_NAME = 40;

    private static final String CHILD_CONTAINER_VIEW = "StoragePoolsSummaryView";

    // View Menu
    private static final String CHILD_VIEW_MENU = "PageViewMenu";
    /**
     * Option values of the "PageViewMenu" child; handlePageViewMenuHrefRequest compares the
     * selected value against VIEW_MENU_GENERAL only.
     */
    private static final String VIEW_MENU_GENERAL = "0";
    private static final String VIEW_MENU_BYARRAY = "1";

    /**
     * Hidden fields whose values are localized prompt strings, placed in the page at creation.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI = "DBClickPromptMulti";
    /**
     * Four back links, shown as breadcrumbs only when beginDisplay finds a domain or profile
     * context.
     */
    private static final String CHILD_BACKTODOMAINSUMMARY_HREF = "BackToDomainSummaryHref";
    private static final String CHILD_BACKTODOMAINDETAILS_HREF = "BackToDomainDetailsHref";
    private static final String CHILD_BACKTOPROFILESUMMARY_HREF = "BackToProfileSummaryHref";
    private static final String CHILD_BACKTOPROFILEDETAILS_HREF = "BackToProfileDetailsHref";

    /**
     * Built by each constructor, so every instance uses its own model.
     */
    private CCPageTitleModel pageTitleModel = null;
    /**
     *	Creates the page and registers its children.
     */
    public StoragePoolsSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // Must run before registerChildren, because ReportsPageTitleUtil.registerChildren is
        // handed pageTitleModel and would otherwise receive null.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    /**
     * Registers the children
     */
    protected void registerChildren() {
	// Base children are registered first so the shared children handled by SEViewBeanBase are
	// known before this page's own.
	super.registerChildren();
	registerChild(CHILD_CONTAINER_VIEW, StoragePoolsSummaryView.class);
        registerChild(CHILD_BACKTODOMAINSUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTODOMAINDETAILS_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPROFILESUMMARY_HREF, CCHref.class);
        registerChild(CHILD_BACKTOPROFILEDETAILS_HREF, CCHref.class);
	registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
	registerChild(CHILD_DBCLICKPROMPTMUTLI, CCHiddenField.class);
        // Registers the title children that createChild later builds through ReportsPageTitleUtil
        // with the same model.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);

    }

    /**
     *	createChild() method for children components of this page.
     */
    protected View createChild(String name) {
	// Builds one child per registered name; names handled by the base class or the title utility
	// return early, and every other branch assigns child for the final return.
	View child = null;

	//Call SEViewBeanBase's createChild to handle children shared by all
	//pages in this application.
	if (super.isChildSupported(name)) {
		child = super.createChild(name);
		return child;
	}

	// The table layout is fixed when the child is created, and the rows are added later by
	// beginDisplay.
	if (name.equals(CHILD_CONTAINER_VIEW)) {
	    // Create the table here, but
	    // it needs to be populated in the beginDisplay.
            ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
            // A missing filter or a filter of type 0 gives the default table with a quick filter;
            // any other type uses the XML layout without it.
            if (filter != null && filter.getType() != 0) {
                // when we are within a context filter then we do not need the quick filter.
                child = new StoragePoolsSummaryView(this, name, "/jsp/reports/StoragePoolsSummaryTableNoQuickFilter.xml");
            } else {
                // in context of SYSTEM
                child = new StoragePoolsSummaryView(this, name);
            }
	}
	// populate common page title elements
	else if( ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild( this, pageTitleModel, name );
	}
	else if (name.equals("Alert")) {// Alert
			// Alert holder that SEAlertComponent.error fills when beginDisplay cannot load data.
			child = new CCAlertInline(this,name,null );
	} else if (name.equals("BreadCrumb")) {
			// The breadcrumb model starts empty; beginDisplay adds the entries for the current
			// context.
			CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
			child = new CCBreadCrumbs(this, model, name);
    	}
        else if (name.equals(CHILD_BACKTODOMAINSUMMARY_HREF) || name.equals(CHILD_BACKTODOMAINDETAILS_HREF)
                    || name.equals(CHILD_BACKTOPROFILESUMMARY_HREF) || name.equals(CHILD_BACKTOPROFILEDETAILS_HREF)) {
            child = new CCHref(this, name, null);
        }
	else if (name.equals(CHILD_DBCLICKPROMPT)) {
	    child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.storagePoolsSummary.action.dbclickprompt"));
	}
	else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
	    child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.reports.storagePoolsSummary.action.dbclickpromptmulti"));
	}
        else {
	    // Reached for any name not handled above, so a name registered here without a matching
	    // branch fails at render time.
	    throw new IllegalArgumentException("Invalid child name ["
		+ name + "]");
	}

	return child;
    }

    /**
    * Initializes the page. Is called before the display of the page.
    * This is where one can get data models, perform other initialization
    * procedures etc.
    * @param event display event
    */
    public void beginDisplay(DisplayEvent event)	throws ModelControlException {
	super.beginDisplay(event);
	Trace.methodBegin(this, "beginDisplay");

        CCBreadCrumbs bread = (CCBreadCrumbs) getChild(
            "BreadCrumb");
        CCBreadCrumbsModel model =
            bread.getModel();
        // The same filter decides the table layout in createChild, so both methods see one context
        // per page session.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        if (filter != null) {
            switch (filter.getType()) {
              // Type 1 is handled as a domain context: the title uses DOMAIN_NAME and the crumbs
              // lead to the domain summary and details pages.
              case 1:
                    setPageTitle
                        ("se6920ui.bui.svsd.details.subreport.storagepools.pageTitle", (String)filter.getValue("DOMAIN_NAME"));
                    addBreadcrumb(CHILD_BACKTODOMAINSUMMARY_HREF, "se6920ui.backToSummary", "svsd.summary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTODOMAINDETAILS_HREF, "se6920ui.backToDetails", "svsd.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.svsd.details.subreport.storagepools.breadcrumb");
                    setSelectedTab(60);
                    setHelpLink("unity-storagepoolsummary.html");
                    break;
              // Type 2 is handled as a profile context, using PROFILE_NAME and the profile summary
              // and details crumbs.
              case 2:
                    setPageTitle
                        ("se6920ui.bui.profile.details.subreport.storagepools.pageTitle", (String)filter.getValue("PROFILE_NAME"));
                    addBreadcrumb(CHILD_BACKTOPROFILESUMMARY_HREF, "se6920ui.backToSummary", "se6920ui.reports.profilesSummary.breadcrumb");
                    addBreadcrumb(CHILD_BACKTOPROFILEDETAILS_HREF, "se6920ui.backToDetails", "se6920ui.bui.profile.details.breadcrumb");
                    addBreadcrumb("se6920ui.bui.profile.details.subreport.storagepools.breadcrumb");
                    setSelectedTab(50);
                    setHelpLink("unity-storagepoolsummary.html");
                    break;
                // Any other type, such as 0, keeps the default title and adds no back crumbs; only
                // the help link is set, as in the no-filter branch.
                default:
                    Trace.verbose(this, "beginDisplay", "Summary for SYSTEM context");
                    setHelpLink("unity-storagepoolsummary.html");
            }
        } else {
            setHelpLink("unity-storagepoolsummary.html");
        }

	StoragePoolsSummaryView view = (StoragePoolsSummaryView)
			getChild(CHILD_CONTAINER_VIEW);
		if (view != null) {
			try {
                // The quick filter menu is set up before populateData so the table model holds its
                // options when rows are loaded; the filter passed on may be null.
                view.initDomainQuickFilterMenu(view.getEnt1TableModel());
				view.populateData(filter);
			}
			catch (ConfigMgmtException cex) {
				Trace.error(this, "beginDisplay", cex);
				SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
			}
			catch (ItemNotFoundException iex) {
				Trace.error(this, "beginDisplay", iex);
				SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", iex);
			}
		}
		else {
			Trace.verbose(this, "beginDisplay", "View is null");
		}

    }


    /** View Drop Down Menu Hyperlink Request handler
     *
     *  @param event Request invocation event
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
    	throws ServletException, IOException {
        ViewBean targetView = null;

	DisplayField ctrl_id = (DisplayField) getChild(CHILD_VIEW_MENU);
	// The selected menu value is read from the submitted request; it is cast to String and
	// compared directly.
	String viewType = (String) ctrl_id.getValue();

	Trace.verbose(this, "handlePageViewMenuHrefRequest",
		"View changed to: " + viewType);

	// Only "0" reloads this page; "1" or any other value forwards to the by-array summary page.
	if ( viewType.compareTo(VIEW_MENU_GENERAL) == 0) {
            targetView = getViewBean(StoragePoolsSummaryViewBean.class);
	}
	else
        {
            targetView = getViewBean(StoragePoolsByArraySummaryViewBean.class);
        }

        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDomainSummaryHrefRequest(RequestInvocationEvent event)
    	throws ServletException, IOException {
        ViewBean targetView = null;

        targetView = getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean.class);

        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToDomainDetailsHrefRequest(RequestInvocationEvent event)
    	throws ServletException, IOException {
        ViewBean targetView = null;

        targetView = getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDDetailsViewBean.class);
        // Assumes the page session still holds the domain-context filter, because this link is
        // only shown for type 1 in beginDisplay.
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        Collection key = (Collection)filter.getValue("DOMAIN_KEY");
        // The key collection is copied into a new ArrayList and stored as "CurDomain" on the
        // target page before forwarding, so that page opens on the same domain.
        targetView.setPageSessionAttribute("CurDomain", new ArrayList(key));

        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileSummaryHrefRequest(RequestInvocationEvent event)
    	throws ServletException, IOException {
        ViewBean targetView = null;

        targetView = getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean.class);

        targetView.forwardTo(getRequestContext());
    }

    public void handleBackToProfileDetailsHrefRequest(RequestInvocationEvent event)
    	throws ServletException, IOException {
        ViewBean targetView = null;

        targetView = getViewBean(com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfileDetailsViewBean.class);
        ContextFilter filter = (ContextFilter)getPageSessionAttribute("ContextFilter");
        // Same pattern for profiles: PROFILE_KEY is copied and passed as "CurProfile".
        Collection key = (Collection)filter.getValue("PROFILE_KEY");
        targetView.setPageSessionAttribute("CurProfile", new ArrayList(key));

        targetView.forwardTo(getRequestContext());
    }

    /**
     * Creates the Page Title Model
     */
    private CCPageTitleModel createPageTitleModel() {
        // Runs from the constructor, so it reads the session through the static RequestManager
        // context rather than an event.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        Boolean viewInMenu =
            (Boolean) session.getAttribute("VwInPS");
        CCPageTitleModel model = null;
        // Only the presence of "VwInPS" matters: any Boolean, even false, selects the title layout
        // that holds the view menu, and a missing attribute selects the plain layout.
        if (viewInMenu != null) {
            model = ReportsPageTitleUtil.createModel("/jsp/reports/StoragePoolSummaryWithViewPageTitle.xml");
        } else {
            model = ReportsPageTitleUtil.createModel("/jsp/reports/StoragePoolSummaryPageTitle.xml");
        }
        // The default title key set here is replaced by setPageTitle in beginDisplay for domain
        // and profile contexts.
        model.setPageTitleText("se6920ui.reports.storagePoolsSummary.pageTitle");
        return model;
    }

}
