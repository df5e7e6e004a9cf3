/*
 * Shows the details of one current job, picked out by the "CurJob" page-session attribute, and
 * lets the user stop it. The constructor builds the page-title and property-sheet models before it
 * registers children, and createChild then builds each registered child on demand. On every
 * display, initModelRows asks a fresh job manager for its job list, finds the entry whose id
 * matches "CurJob" and copies that job's fields into the property sheet; if no entry matches, it
 * shows a warning alert instead. The Stop button handler repeats the same lookup, kills the
 * matching job and forwards to the current-jobs summary page. The back link also forwards to that
 * summary page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;

//--------------------------------------------------------------------------------
/** 
 * This class <code>JobsCurrentDetailsViewBean</code>
 * represents the Detail page of a current job (one job only)
 * allowing stop job actions.
 */

public class JobsCurrentDetailsViewBean extends SEViewBeanBase {
    // Page, display, container view
    private static final int TAB_NAME = 12;
    private static final String PAGE_NAME = "JobsCurrentDetails";
    private static final String DEFAULT_DISPLAY_URL = "/jsp/jobs/JobsCurrentDetails.jsp";


    public static final String CHILD_CONTAINER_VIEW = "JobsCurrentDetailsView";

    private static final String  CHILD_BREADCRUMB= "BreadCrumb";

    // Child's name for breadcrumb model hyperlinks
    private static final String  CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    /**
     * Name of a hidden field whose value is the localized prompt text; its resource key is a fixed
     * prefix plus this constant's own value.
     */
    private static final String CHILD_CANCELBUTTONCLICKPROMPT =
    		"CancelButtonClickPrompt";

    // PageTitle and PropertySheet models
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Set only once, by createPropertySheetModel; initModelRows and the stop handler reuse the
     * same model.
     */
    private CCPropertySheetModel propertySheetModel  = null;
    
    /**
     * Class objects shared by all instances, loaded through loadClassByName the first time a
     * registration or lookup needs them and reused afterwards.
     */
    static Class ccHrefClass;
    static Class ccBreadCrumbsClass;
    static Class ccHiddenFieldClass;
    static Class jobsCurrentSummaryViewBeanClass;
    

    /**
     * Constructor
     */
    public JobsCurrentDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Create pagetitle and propertysheet models
        pageTitleModel = createPageTitleModel();
        // Must run before registerChildren, which hands propertySheetModel to PropertySheetUtil to
        // register one child per sheet field.
        createPropertySheetModel();

        // register children
        registerChildren();
    }

    /**
     * Register Children views. Please note that this has to be called before any
     * child view is referenced.
     *<p>
     * Invokes super.registerChildren() first so the parent registers its own children.
     */
    protected void registerChildren() {
        // Add super's children
        super.registerChildren();

        // register children
        registerChild(CHILD_BACKTOINDEX_HREF,  ccHrefClass == null ?
        (ccHrefClass = loadClassByName("com.sun.web.ui.view.html.CCHref")) : ccHrefClass);

        // The breadcrumb children start empty; their entries are added by the addBreadcrumb calls
        // in initModelRows on each display.
        registerChild(CHILD_BREADCRUMB, ccBreadCrumbsClass == null ? 
        (ccBreadCrumbsClass = loadClassByName("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) : ccBreadCrumbsClass);

        // Here we register hidden elements, note that they have no physical HTML
        // rendered, they are used to notify client browser that some action needs
        // to be made
	registerChild(CHILD_CANCELBUTTONCLICKPROMPT, ccHiddenFieldClass == null ? 
    (ccHiddenFieldClass = loadClassByName("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);

        // Register Child view of the container view
        PageTitleUtil.registerChildren(this, pageTitleModel);
        // The "statusData" static text field that initModelRows fetches with getChild is
        // registered here.
        PropertySheetUtil.registerChildren (this, propertySheetModel);
    }

    /**
     * Create Children views
     *
     * @param name The name of the view to be created
     *
     * @return View The view just created.
     */
    protected View createChild(String name) {
        // The parent's children are checked first, so a name the parent supports never reaches the
        // branches below; any name that no branch matches ends in IllegalArgumentException.
        if (super.isChildSupported (name)) {
            return super.createChild(name);
        } else if (JobsPageTitleUtil.isChildSupported (pageTitleModel,name)) {
            View child = JobsPageTitleUtil.createChild (this, pageTitleModel, name);
            return child;
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The model starts empty; the breadcrumb trail is filled in later by addBreadcrumb.
            CCBreadCrumbsModel breadCrumbModel = new CCBreadCrumbsModel("");
            CCBreadCrumbs breadCrumbs = new CCBreadCrumbs(this, breadCrumbModel, name);
            return breadCrumbs;
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            return PropertySheetUtil.createChild (this, propertySheetModel, name);
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            // The link has no initial value; a click reaches handleBackToIndexHrefRequest.
            return new CCHref(this, name, null);
        } else if(name.equals(CHILD_CANCELBUTTONCLICKPROMPT)){
            // Resolves to the localized text for
            // "se6920ui.jobs.current.details.action.CancelButtonClickPrompt".
            return new CCHiddenField(this,name,
        	UIUtil.getBUIString("se6920ui.jobs.current.details.action."+CHILD_CANCELBUTTONCLICKPROMPT));
        } else {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }


    /**
     * This method is called every time the page is served.
     * <p>
     *
     * @param event The display event
     *
     * @exception ModelControlException
     */
    public void beginDisplay(DisplayEvent event)
         throws ModelControlException
    {
        super.beginDisplay(event);
        // Runs on every request, so the percent done, times and status show the job's state at the
        // moment the page is served.
        initModelRows();

        setHelpLink ("unity-currentjobdetails.html");
    }




    //--------------------------------------------------------------------------------
    /**
     * Creates the page title model and sets the stop button text
     *
     * @return the page title model
     */
    private CCPageTitleModel createPageTitleModel () {

        // The title layout comes from the XML file; the StopButton value is a resource key, not
        // display text.
        CCPageTitleModel model = JobsPageTitleUtil.createModel ("/jsp/jobs/JobDetailsPageTitle.xml");
        model.setValue ("StopButton", "se6920ui.jobs.current.details.button");
        return model;
    }



    /**
     * Fills the breadcrumbs and property sheet for the job named by "CurJob". If the job manager
     * fails to initialize or to list jobs, it adds an error alert to the parent view bean,
     * forwards there and returns without filling anything.
     */
    public void initModelRows() {
	
        ConfigContext cfgctx = UIUtil.getConfigContext();
    	RequestContext rq = RequestManager.getRequestContext();
    	ViewBean vb = getParentViewBean();

	    //Add breadcrumb
        addBreadcrumb (CHILD_BACKTOINDEX_HREF,
		"se6920ui.backToSummary",
                	"se6920ui.jobs.current.summary.breadcrumb");
	    // This second entry has no link; it marks the current page at the end of the trail.
	    addBreadcrumb ("se6920ui.jobs.current.details.breadcrumb");

	    // If this is null or matches no listed job, the loop below finds nothing, because equals
	    // returns false for null, and the "finished" warning is shown.
	    String jobId = (String)getPageSessionAttribute("CurJob");
        JobManagerInterface jobManIF = JobManagerFactory.create();

        try {
            jobManIF.init(cfgctx, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", "Initialization of Job Management Interface failed.");
            Trace.error(this, "initModelRows", cme);
            SEAlertComponent.error((SEViewBeanBase)vb,  "se6x20ui.error.retrievingdata", cme);
            vb.forwardTo(rq);
        return;
        }

        jobManIF.setShowAllJobs (false);
        List jobList = null;

        try {
            jobList = jobManIF.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", "Get item list failed.");
            Trace.error(this, "initModelRows", cme);
            SEAlertComponent.error((SEViewBeanBase)vb,  "se6x20ui.error.retrievingdata", cme);
            vb.forwardTo(rq);
        return;
        }
        // The list from getItemList is used without a null check.
        int numJobs = jobList.size();

        Trace.verbose(this, "initModelRows", "Jobcount is:" + Integer.toString(numJobs));
        // look for the job whose id matches the current job
        boolean found = false;
        for (int i = 0; i < numJobs; i++) {
            Trace.verbose(this, "initModelRows", "Getting info for job#: "+ i);
            JobInterface jobIF = (JobInterface) jobList.get(i);
            if (!jobIF.getId().equals(jobId)) {
                //Not the job we are looking for.
                continue;
            }
            found = true;
            // The job id is substituted into the page title only once a match is found, so a job
            // that is no longer listed keeps the default title.
            setPageTitle ("se6920ui.jobs.current.details.pagetitle", jobId);

            Trace.verbose(this, "initModelRows", "Found matching job #: " + i);
            boolean UIJob = jobIF.isUIJob();

         // UI jobs show their description as is
         if (UIJob)  {
        	propertySheetModel.setValue("descriptionData", jobIF.getDescription());
         }
         else {
        	   	 // Disk job When bad Disk found
                if (jobIF.getDescription().indexOf("CreatingVdisksBadDiskError") != -1) {
	           		// Keeps the text after the first colon. For example,
	           		// "CreatingVdisksBadDiskError:d7" gives "d7". With no colon, indexOf returns
	           		// -1 and substring(0) keeps the whole description.
	           		String diskInfo = jobIF.getDescription().substring(jobIF.getDescription().indexOf(":") + 1);
	           		propertySheetModel.setValue(
	        	    		"descriptionData",
	        	    		UIUtil.getBUIString1Subst (
	        	    		"se6920.job.description." + "CreatingVdisksBadDiskError",
	        	    		diskInfo));
                }
                else {
	                	// The raw description becomes a resource-key suffix. For example,
	                	// description "X" is looked up as "se6920.job.description.X".
	                	propertySheetModel.setValue(
	        	    	 		"descriptionData", UIUtil.getBUIString(
				 			"se6920.job.description." +
				 			jobIF.getDescription()));
                }
         }

        propertySheetModel.setValue ("idData", jobIF.getId());
        Date startTime = jobIF.getStartTime();
        Date endTime = jobIF.getEndTime();
        propertySheetModel.setValue ("startTimeData", startTime);
        // Both elapsed and remaining time are derived from the same start and end dates, formatted
        // with the same resource key.
        propertySheetModel.setValue ("elapsedTimeData", UIUtil.getElapsedTime (startTime, endTime, "se6920.jobs.elapsedtime"));
        // The integer percentage is substituted into the localized text. For example, 40 becomes
        // the string "40" inside the percent-complete message.
        propertySheetModel.setValue ("percentDoneData", UIUtil.getBUIString1Subst
				("se6920ui.jobs.current.summary.percentcomplete",
                Integer.toString(jobIF.getPercentComplete ())));
        propertySheetModel.setValue ("remainingTimeData", UIUtil.getTimeRemaining (
                startTime, endTime, jobIF.getPercentComplete (), "se6920.jobs.elapsedtime"));

        if (UIJob) {
            CCStaticTextField stf = (CCStaticTextField) getChild("statusData");
            // Escaping is turned off because the UI-job status string is joined with "<BR>" tags,
            // which must render as line breaks rather than literal text.
            stf.setEscape(false);
            propertySheetModel.setValue ("statusData", jobIF.getUIJobStatus (
				UIUtil.getBUIString("se6920.jobs.status.completed"),
                UIUtil.getBUIString("se6920.jobs.status.pending"),
                UIUtil.getBUIString("se6920.jobs.status.seperator"),
                "<BR>"));
        } else {
            // The job status becomes a resource-key suffix, the same way as the description above.
            propertySheetModel.setValue ("statusData", UIUtil.getBUIString ("se6920.jobs.status." +
				jobIF.getJobStatus()));
        }

            // Stops at the first job whose id matches; any later duplicates are ignored.
            break;
        }

    	// job is no longer current: show a warning
    	if(!found) {
    	   	// Uses the "Alert" child, which is not registered in this class; the null check skips
    	   	// the warning if getChild returns nothing.
    	   	CCAlertInline alert = (CCAlertInline) getChild ("Alert");
	    	if (alert != null) {
	        	alert.setValue ("warning");
	    			alert.setSummary ("se6920ui.jobs.current.details.finished");
	    	}
    	}
    }

    /**
     * Initialize the Property Sheet model
     */
    private void createPropertySheetModel ()   {
        // Load PropertySheet
        if (propertySheetModel == null)   {
            // Loaded once; later calls keep the existing model.
            propertySheetModel = PropertySheetUtil.createModel ("/jsp/jobs/JobDetailsPropertySheet.xml");
        }
    }


    /**
     * handleBackToIndexHrefRequest method for the BacktoIndex href
     *
     * @param event
     *
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
		throws ServletException, IOException {
		// Leaves the details page for the current-jobs summary page, loading and caching the
		// target class on first use.
		ViewBean targetView = getViewBean(
	    		jobsCurrentSummaryViewBeanClass == null?
	    		(jobsCurrentSummaryViewBeanClass = loadClassByName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")): 
	    			jobsCurrentSummaryViewBeanClass);
		targetView.forwardTo(getRequestContext());
    }

    /**
      * Handler method for the "Stop" button: cancels the current job
      */

	 public void handleStopButtonRequest(RequestInvocationEvent event)
				throws ServletException, IOException {
				// Uses the same job-manager setup and "CurJob" lookup as initModelRows, so it
				// finds the job that the page displayed.
				Trace.methodBegin(this, "handleStopButtonRequest");
				RequestContext rq = RequestManager.getRequestContext();
				ConfigContext cfgctx = UIUtil.getConfigContext();
				ViewBean vb = getParentViewBean();
				JobManagerInterface jobManIF = JobManagerFactory.create();

				try {
					 jobManIF.init(cfgctx, null);
				} catch (ConfigMgmtException cme) {
					 Trace.error(this, "handleCancelButtonRequest", cme);
					 SEAlertComponent.error((SEViewBeanBase)vb,  "se6920ui.error.jobs.current.details.killFailed", cme);
			   		 vb.forwardTo(rq);
					 return;
		   		}

		    	jobManIF.setShowAllJobs (false);
		    	List jobList = null;

				try {
		    		jobList = jobManIF.getItemList();
				} catch (ConfigMgmtException cme) {
		    		Trace.error(this, "handleStopButtonRequest", cme);
					SEAlertComponent.error((SEViewBeanBase)vb,  "se6920ui.error.jobs.current.details.killFailed", cme);
			        vb.forwardTo(rq);
					return;
				}
				int numJobs = jobList.size();

				// Read after the list is fetched; if nothing matches, vb stays the parent view
				// bean and the request is forwarded there with no alert.
				String jobId = (String)getPageSessionAttribute("CurJob");
		    	// find the current job and cancel it
				for (int i = 0; i < numJobs; i++) {
					 JobInterface jobIF = (JobInterface) jobList.get(i);
					 if (!jobIF.getId().equals(jobId)) {
						  continue;
					 }
					 Trace.verbose(this, "Cancelling current job:", jobId);
					 try {
						// If kill succeeds, vb is switched to the summary view bean, so the info
						// alert and the final forward both go there. If kill throws, vb is still
						// the parent view bean and receives the error alert.
						jobIF.kill();
			     		Trace.verbose(this, "Cancelled current job:", jobId);
			     		vb = getViewBean(jobsCurrentSummaryViewBeanClass == null ? 
			     				(jobsCurrentSummaryViewBeanClass  = loadClassByName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")):
			     				jobsCurrentSummaryViewBeanClass);
                        SEAlertComponent.info ((SEViewBeanBase)vb, 
				            UIUtil.getBUIString1Subst
				            ("se6920.currentjob.delete",
                                jobId), "");
					}catch(ConfigMgmtException cme) {
			 			 Trace.error(this, "handleStopButtonRequest", 
						 			"Failed to cancel current job: " + jobId);
						 Trace.error(this, "handleStopButtonRequest", cme);
						 SEAlertComponent.error((SEViewBeanBase)vb,  
										"se6920ui.error.jobs.current.details.killFailed", cme);
					}
					break;
				}

				// Every path that gets this far forwards here, whether the kill succeeded, failed
				// or found no job.
				vb.forwardTo(rq);
     }
     
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the lazy class lookups above can run inside expressions without try blocks.
     */
    static Class loadClassByName(String className){
        try{
       return Class.forName(className);
            }catch(ClassNotFoundException e){
           throw new NoClassDefFoundError(e.getMessage());
       }
    }
}
