package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class encapsulate the SVSD Summary page.
 *  
 */
public class SVSDSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "SVSDSummary";
    private static final int TAB_NAME = 60;
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SVSDSummary.jsp";

    /**
     * Child view names.
     */
    public static final String CHILD_CONTAINER_VIEW = "SVSDSummaryView";

    private CCPageTitleModel pageTitleModel = null;
    private SVSDSummaryView summaryView;
    
    /**
     * Default constructor.
     *
     *
     */
    public SVSDSummaryViewBean() {
        // TAB_NAME 60 is passed to the base class as the tab identifier for this page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }    // end of ********************* constructor

    /**
     * Register each view if this model is a super set of another model.
     * Otherwise return this view
     */
    protected void registerChildren() {
        super.registerChildren();
        Trace.methodBegin(this, "registerChildren");
        registerChild(CHILD_CONTAINER_VIEW, svsdSummaryViewClass != null ? svsdSummaryViewClass : (svsdSummaryViewClass = SVSDSummaryViewBean.classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryView")));
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    /*
     * @see com.iplanet.jato.view.ViewBean#createChild(java.lang.String)
     */
    protected View createChild(String name) {
        // Base class children take priority over names handled here.
        if (super.isChildSupported(name))
            return super.createChild(name);

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            View child = (View)new SVSDSummaryView(this, name);
            return child;
        }

        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        // if here, child is not supported
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }    // end of ********************* createChild

    /**
     * This handles the displaying of the page and if needed populates data
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // The superclass display runs before the data is loaded.
        super.beginDisplay(event);
         
        // Obtaine ContainerView child
        View view =
            this.getChild(CHILD_CONTAINER_VIEW);
         

        // Data is loaded on every display, so the table always reflects the current domains.
        if (view != null) {
             
            try {
                // populate data for current page if not null
                ((SVSDSummaryView)view).populateData();
            } catch (ConfigMgmtException cex) {                   
                Trace.error(this, "beginDisplay", "Error: " + cex.getMessage());
                SEAlertComponent.error(this,
                    "se6x20ui.error.error", cex);
            }
             
            // The help link is only set when the container view exists.
            setHelpLink("unity-storagedomainsummary.html");
        } else {
            //request failed for some reason
            Trace.verbose(this, "beginDisplay", "View is null");
        }
 
     
    }     // end of ********************* beginDisplay

    /*
     * This method is called if HyperLink in the Page is selected.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }

    // -----------------------------------------------------
    // UTILITY METHODS
    // -----------------------------------------------------

    /**
     * Create the page title
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model =
            ReportsPageTitleUtil.createModel("/jsp/reports/PageTitleDomains.xml");
        model.setPageTitleText("svsd.summaryTitle");
        return model;
    }     // end of ****************** createPageTitleModel

        
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static Class svsdSummaryViewClass;
}    // end of ********************* SVSDSummaryViewBean
