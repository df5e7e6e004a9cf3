package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

/*
 * AllGraphViewBean.java
 *
 * The view bean for the topology graph page.
 */
public class AllGraphViewBean
    extends SEViewBeanBase
{

    //---------------------------------------------------------------------
    // member variables
    //---------------------------------------------------------------------
    
    private static final String PAGE_NAME = "AllGraph";
    private static final int TAB_NAME = 96;
    private static final String DEFAULT_DISPLAY_URL = 
	"/jsp/topology/" + PAGE_NAME + ".jsp";	    
    /**
     * The title model belongs to this instance, so every construction creates its own for this
     * page.
     */
    private CCPageTitleModel pageTitleModel = null;    

    public AllGraphViewBean() {
        // PAGE_NAME represents the page name, 
        // DEFAULT_DISPLAY_URL represents the JSP page
        // TAB_NAME represents the tabs index.
        super( PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME );
	System.out.println("AllGraphViewBean:Constructor");
	// The title model must exist before registerChildren runs, because the title children are
	// registered against it.
	pageTitleModel = createPageTitleModel();
	registerChildren();
    }

    //---------------------------------------------------------------------
    //  Master view registers all child views.
    //  Any invalid view under this master view will not be displayed
    //---------------------------------------------------------------------
    protected void registerChildren()
    {
	super.registerChildren();
	TopologyPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    
    //---------------------------------------------------------------------
    // createChild is called whenever a new child
    // of this view bean is referenced, but has not yet been created.
    //---------------------------------------------------------------------
    protected View createChild(String name)
    {
	View child = null;
	System.out.println("AllGraphViewBean:creatChild(" + name + ")");
	// Order matters: base-class children win over title children, and anything neither claims
	// falls through to the shared helper with this page's tab index.
	if (super.isChildSupported(name)) {
	    child = super.createChild(name);
	} else if (TopologyPageTitleUtil.isChildSupported(pageTitleModel, name)) {
	    child = TopologyPageTitleUtil.createChild(this, pageTitleModel, name);
	} else {
	    child = CreateChildHelper.createChildHelper(this, name, TAB_NAME);
	}
	return child;
    }

    /**
     * The method name binds to the "PageViewMenuHref" child, so renaming the child or the method
     * breaks the menu event.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
	throws ServletException, IOException {
	TopologyPageTitleUtil.handlePageViewMenuRequest(this, event);
    }	    
    
    private CCPageTitleModel createPageTitleModel() {
	CCPageTitleModel model = TopologyPageTitleUtil.createModel("/jsp/topology/PageTitle.xml");
	return model;
    }

}
