package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CreateChildHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Topology page for the se6920 product.  It has a graphical layout for
 * the SVSD.
 *
 */
public class AllGraphViewBean extends SEViewBeanBase {

    /**
     * Specified page name
     */
    private static final String PAGE_NAME          = "AllGraph";

    /**
     * Specifies the active tab this page is rendered under
     */
    private static final int    TAB_NAME           = -1;

    // ---- VARIABLE DECLARATIONS -------------------------------------------
    private CCPageTitleModel pageTitleModel = null;

    // ---- CONSTANTS -------------------------------------------------------
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/topology/AllGraph.jsp";


    // ---- CONSTRUCTORS  ---------------------------------------------------
    /**
     * Default Constructor for the viewbean
     */
    public AllGraphViewBean() {
        // The tab value -1 is handed on to the base class and later to CreateChildHelper, so both
        // see the same active tab.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        System.out.println("AllGraphViewBean:Constructor");

        // Add the Page Title
        pageTitleModel = createPageTitleModel();

        // register children
        registerChildren();
    }

    // ---- METHODS ---------------------------------------------------------
    /**
     * Register all the children associated with this view bean.
     */
    protected void registerChildren() {
        // The base class children must be registered before the page title children, because
        // createChild asks the base class first.
        super.registerChildren();
        // The page title model must already exist here; the constructor builds it before calling
        // this method.
        TopologyPageTitleUtil.registerChildren(this, pageTitleModel);
    }


    /**
     * Create Children by name for this ViewBean
     *
     * @param name child name to create
     * @return View the constructed child View
     */
    protected View createChild(String name) {
        System.out.println("AllGraphViewBean:creatChild(" + name + ")");

        // Super has some children, let's give it a try
        if (super.isChildSupported(name)) {
            // A name the base class supports is never passed on to the page title helper, even
            // when both could build it.
            return super.createChild(name);
        }

        // Try to build the page title children
        if (TopologyPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return TopologyPageTitleUtil.createChild(this, pageTitleModel,
                name);
        }

        // Any name not claimed above falls through to the shared helper, with the same tab value
        // as the constructor.
        return CreateChildHelper.createChildHelper(this, name, TAB_NAME);
    }


    /**
     * Catches page view jump menu handler method from the Menu
     *
     * @param  event     RequestInvocationEvent
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Every jump menu choice is handled by the shared topology helper, so this page holds no
        // menu logic of its own.
        TopologyPageTitleUtil.handlePageViewMenuRequest(this, event);
    }


    // ---- PRIVATE METHODS -------------------------------------------------
    /**
     * Private method that creates the page title XML model and initializes it
     */
    private CCPageTitleModel createPageTitleModel()
    {
        // Each new instance builds its own model.
        CCPageTitleModel newPageTitleModel =
            TopologyPageTitleUtil.createModel(
                "/jsp/topology/PageTitle.xml");

        return newPageTitleModel;
    }

}
