/*
 * Page bean for the historical jobs page. The constructor builds the page title model first and
 * then registers the children, because the title helper needs that model. createChild resolves
 * child names in a fixed order: base children, the summary container view, page title children,
 * and two hidden prompt fields. It rejects any other name. Each display fills the container view's
 * table, and page view menu requests are delegated to JobsPageTitleUtil, which forwards to another
 * page bean.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCHiddenField;

import java.io.IOException;

import javax.servlet.ServletException;

public class JobsHistoricalSummaryViewBean extends SEViewBeanBase {


    ///////////////////////////////////////////////////////////////////////////
    // private vars
    ///////////////////////////////////////////////////////////////////////////
    private static final String PAGE_NAME =
                                "JobsHistoricalSummary";
    /**
     * JSP that renders this page; passed to the base constructor together with the page name.
     */
    private static final String DEFAULT_DISPLAY_URL =
                                "/jsp/jobs/JobsHistoricalSummary.jsp";

    /**
     * Passed as the third argument of the base constructor.
     */
    private static final int TAB_NAME = 22;

    private static final String CHILD_CONTAINER_VIEW =
        "JobsHistoricalSummaryView";

    /**
     * Both hidden field names are registered and created below; each field carries a localized
     * string looked up under a RemoveButtonClickPrompt key.
     */
    private static final String CHILD_REMOVEBUTTONCLICKPROMPT =
        "RemoveButtonClickPrompt";
    private static final String CHILD_REMOVEBUTTONCLICKPROMPTMUTLI =
        "RemoveButtonClickPromptMulti";


    /**
     * Page title model owned by this instance and read in createChild.
     */
    private CCPageTitleModel pageTitleModel = null;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor function
     */
    public JobsHistoricalSummaryViewBean() {
        // pageTitleModel is created after the base constructor and before registerChildren,
        // because the title children are registered with that model.
        super(PAGE_NAME,
              DEFAULT_DISPLAY_URL,
              TAB_NAME);

        // create page title model and set its children
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Registering Child Views
    ///////////////////////////////////////////////////////////////////////////
    protected void registerChildren() {

        // Base page children are registered before this page's own children.
        super.registerChildren();

        //Container Views
        registerChild(CHILD_CONTAINER_VIEW,
                      jobsHistoricalSummaryViewClass == null ?
                        (jobsHistoricalSummaryViewClass =
                            classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryView")) :
                              jobsHistoricalSummaryViewClass);

        //Child Views (CCHiddenFields)
        registerChild(CHILD_REMOVEBUTTONCLICKPROMPT,
                      ccHiddenFieldClass == null ?
                        (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
                              ccHiddenFieldClass);
        // Both hidden fields share one cached CCHiddenField Class, so whichever registration runs
        // first resolves it for the other.
        registerChild(CHILD_REMOVEBUTTONCLICKPROMPTMUTLI,
                      ccHiddenFieldClass == null ?
                        (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
                              ccHiddenFieldClass);

        // passed created page title model
        JobsPageTitleUtil.registerChildren(this, pageTitleModel);

    }

    ///////////////////////////////////////////////////////////////////////////
    // Creating Child Views
    ///////////////////////////////////////////////////////////////////////////
    protected View createChild(String name) {
        // The order of the checks matters: a name the base supports is always built by the base,
        // even if it also matches one of the names below.
        Trace.verbose(this, "createChild", "Entered CreateChild :"+name);

        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        if (name.equals(CHILD_CONTAINER_VIEW)){
            // A new container view is built with the default table XML; its table rows stay empty
            // until beginDisplay calls populateData.
            return new JobsHistoricalSummaryView(this, name);
        } else if (JobsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // Page title children are created by the helper from the model built in the
            // constructor.
            return JobsPageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals(CHILD_REMOVEBUTTONCLICKPROMPT)) {
            // The hidden field's value is the localized text itself, so the rendered page gets the
            // already translated prompt.
            return new CCHiddenField
                (this, name,
                 UIUtil.getBUIString
                 ("se6920ui.jobs.historical.summary.action.RemoveButtonClickPrompt"));
        } else if (name.equals(CHILD_REMOVEBUTTONCLICKPROMPTMUTLI)) {
            return new CCHiddenField
                (this, name,
                 UIUtil.getBUIString
                 ("se6920ui.jobs.historical.summary.action.RemoveButtonClickPromptMulti"));
        } else {
            // Any name not handled above is treated as an error rather than returning null.
            throw new IllegalArgumentException("Invalid child name [" +
            name + "]");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View Flow Control Methods
    ///////////////////////////////////////////////////////////////////////////
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // The base display logic runs before the help link is set and the data is loaded.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");

        setHelpLink("unity-historicaljobsummary.html");

        // getChild returns the container view, building it through createChild when needed; a null
        // result is only traced.
        JobsHistoricalSummaryView view =
            (JobsHistoricalSummaryView) getChild(CHILD_CONTAINER_VIEW);


        if (view != null) {
            try {
                // Data is reloaded on each display; a ConfigMgmtException becomes an error alert
                // and the page still renders, with whatever rows the model holds.
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", "Error: " +
                                        cex.getMessage());
                SEAlertComponent.error(this,
                                       "se6x20ui.error.retrievingdata",
                                       cex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }

    ///////////////////////////////////////////////
    //  handle view title menu request
    ///////////////////////////////////////////////
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Forwarding to the chosen page is done entirely by the helper.
        JobsPageTitleUtil.handlePageViewMenuRequest(this, event);

    } //handlePageViewMenuHref

    ///////////////////////////////////////////////////////////
    private CCPageTitleModel createPageTitleModel() {

        // The title model is loaded from the shared jobs title XML, and two of its values are set
        // for this page.
        CCPageTitleModel model =
            JobsPageTitleUtil.createModel("/jsp/jobs/JobsPageTitle.xml");
        model.setValue(
        "PageActionButton1",
        "se6920ui.reports.volumeGroupsSummary.pageActionButton");
        // Sets the view menu value to the string "2".
        model.setValue("PageViewMenu",
        "2");
        return model;
    }

    /**
     * Same lookup helper as in the container view: a missing class is rethrown as
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled Class caches, shared by all instances of this page bean.
     */
    static Class jobsHistoricalSummaryViewClass;
    static Class ccHiddenFieldClass;
}
