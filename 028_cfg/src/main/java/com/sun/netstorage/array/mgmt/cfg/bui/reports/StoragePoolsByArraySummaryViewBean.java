package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCPageTitleModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class StoragePoolsByArraySummaryViewBean extends SEViewBeanBase {
    private static final String PAGE_NAME = "StoragePoolsByArraySummary";
    private static final String DEFAULT_DISPLAY_URL =
            "/jsp/reports/StoragePoolsByArraySummary.jsp";
    /**
     * Passed to the base page constructor with the page name and JSP path.
     */
    private static final int TAB_NAME = 40;

    private static final String CHILD_CONTAINER_VIEW =
            "StoragePoolsByArraySummaryView";
            
    private static final String CHILD_VIEW_MENU = "PageViewMenu";
    
    // selecting this option will bring up the StoragePoolsSummaryViewBean
    private static final String VIEW_MENU_GENERAL = "0";
     
    // selecting this option will bring up the storagepoolsByArrayviewbean
    private static final String VIEW_MENU_BYARRAY = "1";


    // the page title model
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Constructor
     */
    public StoragePoolsByArraySummaryViewBean() {
        // Page for the storage pools by array summary report. The constructor builds the page
        // title model, then registers the base page's children, the summary container view and the
        // title children. Before display, beginDisplay sets the view menu to the by-array entry,
        // sets the help link, initializes the domain quick filter and loads the pool data.
        // Retrieval errors are shown as an alert on the page instead of stopping it. The view menu
        // handler forwards to the general pools summary when the general entry is chosen; any
        // other choice reloads this page.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // Each instance builds its own title model, and it must exist before registerChildren
        // uses it.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }
    
    protected void registerChildren() {
        // Base page children are registered first; createChild also checks the base page before
        // its own names.
        super.registerChildren();
        registerChild(CHILD_CONTAINER_VIEW, StoragePoolsByArraySummaryView.class);
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

    protected View createChild(String name) {
        // Names supported by the base page take precedence over the container view and title names
        // below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        // create the child based on its name
        if (name.equals(CHILD_CONTAINER_VIEW)){
            StoragePoolsByArraySummaryView child = null;
            // A new container view is built each time this child is created; it loads its table
            // definition from its default XML.
            child = new StoragePoolsByArraySummaryView(this,name);
            return child;
            
        }else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(
                                                    this, pageTitleModel, name);
            
        }else {
            // Any name not recognized by the base page, the container view or the title utility is
            // rejected with the name in the message.
            throw new IllegalArgumentException(
            "Invalid child name [" + name + "]");
        }
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);

        Trace.methodBegin(this,"beginDisplay");
        
        // select the by-array option in the view menu
        DisplayField ctrl_id = (DisplayField)getChild(CHILD_VIEW_MENU);
        // "1" marks the by-array entry, so the menu shows this page as selected whenever it is
        // rendered, including after a forward from the menu handler.
        ctrl_id.setValue(VIEW_MENU_BYARRAY);
        
        this.setHelpLink("unity-storagepoolarrayassignments.html");
        
        StoragePoolsByArraySummaryView view = (StoragePoolsByArraySummaryView)getChild(CHILD_CONTAINER_VIEW);
        
        if (view != null) {
            try {
                // The quick filter menu is set up from the table model before the data is loaded.
                view.initDomainQuickFilterMenu(view.getEnt1TableModel());
                view.populateData();
            }
            catch (ConfigMgmtException cex) {
                Trace.error(this,"beginDisplay",cex);
                SEAlertComponent.error(this,"se6x20ui.error.retrievingdata", cex);            
            }
            catch (ItemNotFoundException iex) {
                Trace.error(this,"beginDisplay",iex);
                SEAlertComponent.error(this,"se6x20ui.error.retrievingdata", iex);            
            }
        }
        else {
            Trace.verbose (
                this,"beginDisplay","View is null");
        }        
  
    }
    
    public void handlePageViewMenuHrefRequest(
      RequestInvocationEvent event) throws ServletException, IOException {
        DisplayField ctrl_id = (DisplayField)getChild(CHILD_VIEW_MENU);
        // The menu value is read as a String; "0" selects the general summary.
        String viewType = (String)ctrl_id.getValue();
        Trace.verbose(
          this,
          "handlePageViewMenuHrefRequest",
          "View changed to: " + viewType);
        ViewBean targetView = null;
        // compareTo returning 0 means the strings are equal, so only "0" leads to the general
        // page, and every other value, such as "1", forwards back to this page.
        if (viewType.compareTo(VIEW_MENU_GENERAL) == 0) {
            targetView =
              getViewBean(StoragePoolsSummaryViewBean.class);
        } else {
            targetView =
              getViewBean(StoragePoolsByArraySummaryViewBean.class);
        }
        targetView.forwardTo(getRequestContext());
    }
    
    /**
     * createPageTitleModel method
     *
     * @return CCPageTitleModel
     */
    private CCPageTitleModel createPageTitleModel() {
        // The title layout comes from the reports page title XML, and the title text is set as a
        // resource key rather than literal text.
        CCPageTitleModel model = ReportsPageTitleUtil.createModel(
          "/jsp/reports/StoragePoolByArraySummaryPageTitle.xml"
        );
        model.setPageTitleText(
            "se6920ui.reports.storagePoolsSummary.pageTitle");

        return model;
    }

} // end of class
