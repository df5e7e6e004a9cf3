/*
 * Builds the historical jobs summary page. The constructor creates the page title model first and
 * then registers the children: the jobs container view, two hidden fields holding localized remove
 * prompts, and the title's own children. createChild checks the superclass first, then each local
 * child, and throws on any other name. On each display, beginDisplay sets the help link and asks
 * the container view to reload its rows, turning load failures into an alert. Page view menu
 * requests are handed to JobsPageTitleUtil.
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

/**
 *   This class contains the actions for the jobs historical summary page.
 */

public class JobsHistoricalSummaryViewBean extends SEViewBeanBase {

 //--------------------------------------------------------------------------

    /*=====================================================================
     * Constants
     *====================================================================*/
    private static final String PAGE_NAME = "JobsHistoricalSummary";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/jobs/" + "JobsHistoricalSummary.jsp";
    private static final int TAB_NAME = 4;

    /*=====================================================================
     * Children
     *===================================================================*/

    private static final String CHILD_CONTAINER_VIEW = "JobsHistoricalSummaryView";

    private static final String CHILD_REMOVEBUTTONCLICKPROMPT =
                               "RemoveButtonClickPrompt";
    private static final String CHILD_REMOVEBUTTONCLICKPROMPTMUTLI =
                               "RemoveButtonClickPromptMulti";

    private CCPageTitleModel pageTitleModel = null;

    //--------------------------------------------------------------------------
    public JobsHistoricalSummaryViewBean()
    {
        // Passes the page name, JSP path and tab constant to the base view bean.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // The title model is held in an instance field, so each instance uses the one it built.
        pageTitleModel = createPageTitleModel();
        // Registration must follow title model creation, because
        // JobsPageTitleUtil.registerChildren uses that model.
        registerChildren();
    }

    //--------------------------------------------------------------------------
    protected void registerChildren() {

        super.registerChildren();

        this.registerChild (CHILD_CONTAINER_VIEW,
                            JobsHistoricalSummaryView.class);
        this.registerChild(CHILD_REMOVEBUTTONCLICKPROMPT, CCHiddenField.class);
        this.registerChild (CHILD_REMOVEBUTTONCLICKPROMPTMUTLI, CCHiddenField.class);
        JobsPageTitleUtil.registerChildren (this, pageTitleModel);
    }

    //--------------------------------------------------------------------------
    protected View createChild (String name) {

        Trace.verbose(this,"createChild", "Entered CreateChild :" + name );
        // Names the superclass supports win over the local children, so a local name that
        // duplicates a base child is never reached here.
        if ( super.isChildSupported (name) ) {
            return super.createChild (name);
        } else if (name.equals(CHILD_CONTAINER_VIEW)) {
            // Uses the two-argument constructor, so the default table name and table XML apply.
            return new JobsHistoricalSummaryView(this,name);
        } else if ( JobsPageTitleUtil.isChildSupported (
                pageTitleModel, name)) {
            return JobsPageTitleUtil.createChild (
                                this, pageTitleModel,  name);
        } else if (name.equals(CHILD_REMOVEBUTTONCLICKPROMPT)) {
            // The hidden field's value is the localized prompt text, for one selected job or
            // several, for the page to read.
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.jobs.historical.summary.action.RemoveButtonClickPrompt"));
        } else if (name.equals(CHILD_REMOVEBUTTONCLICKPROMPTMUTLI)) {
            return new CCHiddenField(this, name,
                    UIUtil.getBUIString("se6920ui.jobs.historical.summary.action.RemoveButtonClickPromptMulti"));
        } else {
            // Any name not matched above is a programming error and fails at once.
            throw new IllegalArgumentException ("Invalid child name [" + name + "]");
        }
    }

    //--------------------------------------------------------------------------
    /**
     *  beginDisplay- event is sent every time the page appears in the web browser
     *
     * @param event- a display event object passed by the framework.
     */
    public void beginDisplay (DisplayEvent event)
        throws ModelControlException {

        // The superclass display step runs first, before the help link and data load.
        super.beginDisplay (event);

        Trace.methodBegin(this, "beginDisplay");

        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.jobs.historical.jobs_summary");

        JobsHistoricalSummaryView view =
            (JobsHistoricalSummaryView)getChild(CHILD_CONTAINER_VIEW);

        if (view != null) {
            try {
                // Reloads the jobs table on every display. A ConfigMgmtException becomes an error
                // alert and is not rethrown, so the page still renders.
                view.populateData();
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay",
                            "Error: " + cex.getMessage());
                SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
            }
        } else {
            // With no container view, no data is loaded and only a trace is written.
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException {
    	// Menu handling is shared through JobsPageTitleUtil rather than done here.
    	JobsPageTitleUtil.handlePageViewMenuRequest(this, event);
   }

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model =
        JobsPageTitleUtil.createModel ("/jsp/jobs/JobsPageTitle.xml");
		// Sets the title's action button label key and the page view menu value before the model
		// is used for registration.
		model.setValue("PageActionButton1","se6920ui.reports.volumeGroupsSummary.pageActionButton");
		model.setValue("PageViewMenu", "2");
        return model;
    }
 //--------------------------------------------------------------------------
}
