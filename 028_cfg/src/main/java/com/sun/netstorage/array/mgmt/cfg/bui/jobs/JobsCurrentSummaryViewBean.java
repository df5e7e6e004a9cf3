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
 * Page bean for the current jobs summary page; it holds the container view, the cancel prompts and
 * the page title.
 */
public class JobsCurrentSummaryViewBean extends SEViewBeanBase {
    private static final String PAGE_NAME = "JobsCurrentSummary";
    private static final String DEFAULT_DISPLAY_URL =
          "/jsp/jobs/JobsCurrentSummary.jsp";

    // define a unique number for each tab
    private static final int TAB_NAME = 12;

    /** 
     * Constant to use when referencing child from JSP.
     */
    public static final String CHILD_CONTAINER_VIEW = 
		"JobsCurrentSummaryView";

    private static final String CHILD_CANCELBUTTONCLICKPROMPT =
	    "CancelButtonClickPrompt";
	
    private static final String CHILD_CANCELBUTTONCLICKPROMPTMUTLI =
	    "CancelButtonClickPromptMulti";
	
    /**
     * The title model belongs to this instance, so each page bean has its own.
     */
    private CCPageTitleModel pageTitleModel = null;

    /** 
     * Constructor creates child.
     */
    public JobsCurrentSummaryViewBean() {

        super(PAGE_NAME, DEFAULT_DISPLAY_URL,TAB_NAME);
        Trace.constructor(this);

        // get the page title model, 
        pageTitleModel = createPageTitleModel();

        registerChildren();
    }
    
    /**
     * Register children view beans here.
     */
    protected void registerChildren() {
        
        // Let superclass register PageTitle, etc
        super.registerChildren();

        registerChild(CHILD_CONTAINER_VIEW, JobsCurrentSummaryView.class);
        // Hidden fields carry the localized cancel confirmation prompts, one for one job and one
        // for several jobs.
        registerChild(CHILD_CANCELBUTTONCLICKPROMPT, CCHiddenField.class);	
        registerChild(CHILD_CANCELBUTTONCLICKPROMPTMUTLI, CCHiddenField.class);
        
        // register the pageTitle and product logo
        JobsPageTitleUtil.registerChildren(this, pageTitleModel);
    }
    
    /**
     * Caller may invoke this method with the name of the child, and 
     * the appropriate view is returned.
     */
    protected View createChild(String name) {
    	    	    	
        // Names the superclass supports are created there first, before this page's own names are
        // checked.
        if (super.isChildSupported(name)) {

            return (super.createChild(name));
		}
        
        // create the child
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            return new JobsCurrentSummaryView(this, name);
        }
        else if (JobsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return JobsPageTitleUtil.createChild(this, pageTitleModel, name);
        }
        else if (name.equals(CHILD_CANCELBUTTONCLICKPROMPT)) {
            return new CCHiddenField (this, name, UIUtil.getBUIString(
	    	"se6920ui.jobs.current.summary.action.CancelButtonClickPrompt"));
        }
        else if (name.equals(CHILD_CANCELBUTTONCLICKPROMPTMUTLI)) {
            return new CCHiddenField (this, name, UIUtil.getBUIString(
	    	"se6920ui.jobs.current.summary.action.CancelButtonClickPromptMulti"));
        }
        else {
            // Any name not handled above is rejected, so each name registered here needs a branch
            // in this method.
            throw new IllegalArgumentException
            	("Invalid child name [" + name + "]");
        }        
    }

  public void beginDisplay(DisplayEvent event)
  throws ModelControlException {
    // super/default implementation has to be called.
    super.beginDisplay(event);

    Trace.methodBegin (this, "beginDisplay");
	// Sets the help page link for this screen.
	this.setHelpLink("unity-currentjobsummary.html");
      JobsCurrentSummaryView view =
              (JobsCurrentSummaryView)getChild(CHILD_CONTAINER_VIEW);
    if (view != null) {
        try {
            // Rows are loaded at display time, so each render shows the current jobs; a load error
            // is shown as an alert and the page still renders.
            view.populateData();
        } catch (ConfigMgmtException cex) {
            Trace.error (this, "beginDisplay", cex);
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cex);
        }
    } else {
        Trace.verbose (this, "beginDisplay", "View is null");
    }
  } // end beginDisplay()

  /**
   * Handle event where the user selects (or does nothing since in display
   * mode) the page level view menu.
   */
  public void
  handlePageViewMenuHrefRequest( final RequestInvocationEvent event )
    throws ServletException, IOException {

    JobsPageTitleUtil.handlePageViewMenuRequest (this, event);
  }
       
    /**
     * Creates the ccPageTitle model.  This also causes the 
     * associated xml document to be loaded.
     *
     * @return the <code>CCPageTitleModel</code> for this page.
     */
    private CCPageTitleModel createPageTitleModel() {

        // Step 1: Create an instance of the model
        CCPageTitleModel model = JobsPageTitleUtil.createModel(
                "/jsp/jobs/JobsPageTitle.xml");

        // Step 2: Set default values	
        model.setValue("PageActionButton1", 
                       "se6920ui.reports.volumeGroupsSummary.pageActionButton");

        // Sets the starting selection of the page view menu; handlePageViewMenuHrefRequest handles
        // a new selection.
        model.setValue("PageViewMenu", "2");

    	// Return the model.
        return model;
    }
}
