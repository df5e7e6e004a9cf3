/*
 * View bean for the external storage summary page. Its constructor builds the page title model and
 * then registers the summary container view, four hidden prompt fields, the page title children
 * and, through the superclass, the shared page children. createChild checks the superclass first
 * and then builds each named child, throwing for names it does not know. Before rendering,
 * beginDisplay reads the ContextFilter from the page session and asks the container view to set up
 * its domain quick filter menu and fill the table; data errors are logged and shown as an alert on
 * the page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;

/**
 * ExternalStorageSummaryViewBean - view bean of the page displaying the
 * ExternalStorageSummary
 */
public class ExternalStorageSummaryViewBean extends SEViewBeanBase {

    // 
    // ACTION SPECIFIC CONSTANTS
    // 
    private static final String PAGE_NAME = "ExternalStorageSummary";
    /**
     * The page name, this JSP and the tab number are all passed to the superclass constructor.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ExternalStorageSummary.jsp";
    private static final int TAB_NAME = 21;

    // 
    // CHILDREN
    // 
    private static final String CHILD_CONTAINER_VIEW =
        "ExternalStorageSummaryView";

    /**
     * Hidden fields whose values are localized prompt strings, taken from the volume summary
     * resource keys.
     */
    private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";
    private static final String CHILD_DBCLICKPROMPTMUTLI =
            "DBClickPromptMulti";
    private static final String CHILD_SBCLICKPROMPT = "SBClickPrompt";
    private static final String CHILD_SBCLICKPROMPTMUTLI =
            "SBClickPromptMulti";


    /**
     * Built in the constructor; each instance uses its own page title model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * The page title model must exist before registerChildren, because ReportsPageTitleUtil
     * registers its children with that model.
     */
    public ExternalStorageSummaryViewBean() {

        // 
        // Call super() constructor to configure the tabs and BreadCrumb for the
        // page
        // page name, default jsp, tab name
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        Trace.constructor(this);
        pageTitleModel = createPageTitleModel();

        // Register the children for this viewbean, model.
        registerChildren();
    }

    // 
    // Registers the children of this view bean.

    protected void registerChildren() {
            // Superclass children are registered first; createChild also checks them first.
            super.registerChildren();
            registerChild(CHILD_CONTAINER_VIEW,
               externalStorageSummaryViewClass == null
                    ? (externalStorageSummaryViewClass =
                       loadClass("com.sun.netstorage.array.mgmt.cfg."
                                  + "bui.reports."
                                  + "ExternalStorageSummaryView"))
                    :  externalStorageSummaryViewClass);

            // All four prompt fields share one cached CCHiddenField class object; the first of
            // these calls loads it and the rest reuse it.
            registerChild(CHILD_DBCLICKPROMPT,
                          ccHiddenFieldClass == null
                          ? (ccHiddenFieldClass =
                            loadClass("com.sun.web.ui.view.html.CCHiddenField"))
                          :  ccHiddenFieldClass);

            registerChild(CHILD_DBCLICKPROMPTMUTLI,
                ccHiddenFieldClass == null
                ? (ccHiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
                :  ccHiddenFieldClass);
            registerChild(CHILD_SBCLICKPROMPT,
                ccHiddenFieldClass == null
                ? (ccHiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
                :  ccHiddenFieldClass);
            registerChild(CHILD_SBCLICKPROMPTMUTLI,
                ccHiddenFieldClass == null
                ? (ccHiddenFieldClass =
                    loadClass("com.sun.web.ui.view.html.CCHiddenField"))
                :  ccHiddenFieldClass);

            // Adds the page title children described by the page title model.
            ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    }

 // 
    // Factory method for the children of this view bean

    protected View createChild(String name) {
        Trace.verbose(this, "createChild",
            "Entered CreateChild :" + name);
        // Names the superclass supports are resolved there first, so a superclass child takes
        // precedence over a branch below with the same name.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            ExternalStorageSummaryView child =
                new ExternalStorageSummaryView(this, name);
            return child;
        } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel,
                   name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel,
                                              name);
        // Breadcrumb with an empty model
        } else if (name.equals("BreadCrumb")) {
                // The breadcrumb is built with a new, empty model each time it is created.
                CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
                CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
                return child;
        } else if (name.equals(CHILD_DBCLICKPROMPT)) {
                // The field value is the localized text of the resource key, read when the child
                // is created.
                return new CCHiddenField(this, name,
                    UIUtil.
                    getBUIString(
                    "se6920ui.reports.volumeSummary.action.dbclickprompt"));
        } else if (name.equals(CHILD_DBCLICKPROMPTMUTLI)) {
                return new CCHiddenField(this, name,
                UIUtil.
                getBUIString(
                "se6920ui.reports.volumeSummary.action.dbclickpromptmulti"));
       } else if (name.equals(CHILD_SBCLICKPROMPT)) {
                return new CCHiddenField(this, name,
                UIUtil.
                getBUIString(
                "se6920ui.reports.volumeSummary.action.sbclickprompt"));
       } else if (name.equals(CHILD_SBCLICKPROMPTMUTLI)) {
                return new CCHiddenField(this, name,
                UIUtil.
                getBUIString(
                "se6920ui.reports.volumeSummary.action.sbclickpromptmulti"));
       } else {
                // Any name not handled above is rejected, so every registered child needs a branch
                // here or in one of the helpers.
                throw new IllegalArgumentException("Invalid child name ["
                +name
                +"]");
     }
 }

/**
 * beginDisplay is called by JATO prior to rendering or invoking an action.  The
 * intent of this method is so you can interact with model and view objects prior
 * to their use.
 *
 * @param event DisplayEvent indicating the event likely thrown by the
 * RequestManager
 * @throws ModelControlException
 */

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The superclass display logic runs before the table is filled.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        CCBreadCrumbs bread = (CCBreadCrumbs)getChild("BreadCrumb");
        CCBreadCrumbsModel model = (CCBreadCrumbsModel)bread.getModel();
        // 
        // populate the data to the chidren of our ContainerView.
        ContextFilter filter = (ContextFilter)
            getPageSessionAttribute("ContextFilter");
        ExternalStorageSummaryView view = (ExternalStorageSummaryView)
                 getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
                try {
                    // The domain quick filter menu is set up before the data is loaded;
                    // initModelRows reads the domain quick filter when the table supports a
                    // FilterMenu child.
                    view.initDomainQuickFilterMenu();
                    view.populateData(filter);
                } catch (ConfigMgmtException cex) {
                        // Both data exceptions are handled the same way: they are logged and shown
                        // as one alert, and the page still renders, with an empty table if the
                        // failure happened after the model was cleared.
                        Trace.error(this, "beginDisplay", cex);
                        SEAlertComponent.error(
                            this,
                            "se6x20ui.error.retrievingdata",
                            cex);
                } catch (ItemNotFoundException iex) {
                        Trace.error(this, "beginDisplay", iex);
                        SEAlertComponent.error(
                            this,
                            "se6x20ui.error.retrievingdata",
                            iex);
                }
        } else {
                    // When the container view cannot be obtained, the table is left unfilled and
                    // only a trace message is written.
                    Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

        /**
        * Initialize the default PageTitle model for this page.
        */
        private CCPageTitleModel createPageTitleModel() {
            // The title model is built from the shared reports page title XML and then given this
            // page's title key.
            CCPageTitleModel model =
                ReportsPageTitleUtil.createModel(
                    "/jsp/reports/PageTitleLogical-0Actions.xml");
            model.setPageTitleText(
                "se6920ui.reports.externalStorageSummary.pageTitle");
            return model;
        }


// Cached class objects of the registered children
    static Class externalStorageSummaryViewClass;

    /**
     * Class object shared by the four hidden prompt fields.
     */
    static Class ccHiddenFieldClass;


    /**
     * A missing class becomes NoClassDefFoundError, so the registration code needs no checked
     * exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
