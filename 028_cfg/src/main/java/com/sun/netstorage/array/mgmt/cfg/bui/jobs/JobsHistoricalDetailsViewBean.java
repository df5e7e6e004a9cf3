/*
 * Shows the details of one completed job and lets the user remove it. The job is chosen by the
 * "CurJob" page-session attribute, which JobsHistoricalSummaryTiledView sets before forwarding
 * here. The constructor builds the page-title and property-sheet models before it registers
 * children, because registration reads both models. On each display, beginDisplay calls
 * initModelRows, which builds the breadcrumb, asks a fresh job manager for the job list, finds the
 * job whose id matches, and fills the property sheet. handleStopButtonRequest repeats the same
 * lookup and deletes the matching job, and handleBackToIndexHrefRequest forwards to the summary
 * page.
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
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;

/**
 * This class represents the ViewBean of the historical job details.
 *
 */
public class JobsHistoricalDetailsViewBean extends SEViewBeanBase {

    //--------------------------------------------------------------------------
    // Constants

    /**
     * Tab to highlight
     */
    private static final int TAB_NAME = 22;

    /**
     * Page name
     */
    private static final String PAGE_NAME = "JobsHistoricalDetails";

    /**
     * The url of the jsp that this view is presented in
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/jobs/JobsHistoricalDetails.jsp";

    /**
     * Constant to define the name of the container view
     */
    public static final String CHILD_CONTAINER_VIEW =
        "JobsHistoricalDetailsView";

    /**
     * Constant to define the name of the breadcrumb child
     */
    private static final String CHILD_BREADCRUMB = "BreadCrumb";

    /**
     * Constant to define the name of the back to index Href child
     */
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

    /**
     * Constant to define the name of the RemoveButtonPrompt child.
     */
    private static final String CHILD_REMOVEBUTTONCLICKPROMPT =
        "RemoveButtonClickPrompt" ;


    //--------------------------------------------------------------------------
    // Member Variables
    
    /**
     * The PropertySheet model.
     */
    private CCPropertySheetModel propertySheetModel = null;
    
    
    //--------------------------------------------------------------------------
    // Helper classes
    
    /**
     * The page title model.
     */
    private CCPageTitleModel pageTitleModel = null;
    

    //--------------------------------------------------------------------------
    // Member Functions


    /**
     * The default constructor.
     */
    public JobsHistoricalDetailsViewBean() {
        // Hands the page name, JSP path and tab index to the base class, which must be set up
        // before any model or child exists.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        //
        // Create the pageTitle and propertySheet models
        //
        pageTitleModel = createPageTitleModel();
        // Unlike createPageTitleModel, this assigns the propertySheetModel field itself rather
        // than returning a value, and it must run before registerChildren, which passes that model
        // to PropertySheetUtil.
        createPropertySheetModel();

        // Register its children
        //
        registerChildren();
    
    } // Constructor


    /**
     * Registers children.
     */
    protected void registerChildren() {
        //
        // Register children
        //
        super.registerChildren();

        // Every name registered here must also be matched in createChild, or building that child
        // throws IllegalArgumentException.
        registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
        registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
        registerChild(CHILD_REMOVEBUTTONCLICKPROMPT, CCHiddenField.class);

        //
        // Register pageTitle and propertySheet children
        //
        PageTitleUtil.registerChildren(this, pageTitleModel);
        // Registers one child per field that the property-sheet XML defines, such as the
        // statusData field that initModelRows later fetches by name.
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    } // registerChildren


    /** createChild factory method.
     *
     * Creates the registered children subviews.
     */
    protected View createChild(String name) {
        //
        // If super View handles this child, pass it on
        //
        if (super.isChildSupported(name)) {
            // Base-class children are checked first, then page-title children, so a name claimed
            // by either never reaches the local branches below.
            return super.createChild(name);
        }

        //
        // Need to check if the pageTitle model handles this
        //
        if (JobsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return JobsPageTitleUtil.createChild(this, pageTitleModel, name);
        }

        if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model, and initModelRows adds its entries
            // through addBreadcrumb on every display.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);
            return child;
        } else 
        if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        } else
        if (name.equals(CHILD_BACKTOINDEX_HREF)) {
            // By JATO's handle<Name>Request convention, clicking this link is routed to
            // handleBackToIndexHrefRequest.
            return new CCHref(this, name, null);
        } else
        if (name.equals(CHILD_REMOVEBUTTONCLICKPROMPT)) {
            // Holds the localized confirmation text for the remove action in a hidden field, so
            // the page can read it without a round trip.
            return new CCHiddenField (this, name, 
                                      UIUtil.getBUIString ("se6920ui.jobs.historical.details.action.RemoveButtonClickPrompt"));
        } else {
            String msg = "Invalid child name [" + name + "]";
            // Any name not matched above fails at once instead of returning a null child.
            throw new IllegalArgumentException(msg);
        }

    } // createChild


    /**
     * Page setup. 
     * This is called by the container right before displaying is to begin.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        // this line is required
        super.beginDisplay(event);
        
        // Runs on every render, so the sheet shows what the job manager reports at that moment.
        initModelRows();
        setHelpLink("unity-historicaljobdetails.html");
        
    } // beginDisplay
        
    
    /**
     * Creates and initializes the page title model.<p>
     *
     * @return CCPageTitleModel page title model
     */
    private CCPageTitleModel createPageTitleModel() {
        // The StopButton child's clicks go to handleStopButtonRequest, which removes the job, and
        // its label comes from the resource key set below.
        CCPageTitleModel model = JobsPageTitleUtil.createModel(
                "/jsp/jobs/JobDetailsPageTitle.xml");

        //
        // Set model values
        //
        model.setValue("StopButton", "se6920ui.jobs.historical.details.button");

        return model;

    } // createPageTitleModel


    /**
     * Fills the property sheet with the details of the current job.
     */
    public void initModelRows() {
        ConfigContext cfgctx = UIUtil.getConfigContext();
        RequestContext rq = RequestManager.getRequestContext();
        // Alerts and error forwards use this parent view bean, so a failure redisplays the page
        // the user is on.
        ViewBean vb = getParentViewBean();
        
        // The first entry links back to the summary through the BackToIndexHref child, and the
        // second entry is the unlinked label for this page.
        addBreadcrumb(CHILD_BACKTOINDEX_HREF, 
                      "se6920ui.backToSummary",
                      "se6920ui.jobs.historical.summary.breadcrumb");
                      
        addBreadcrumb("se6920ui.jobs.historical.details.breadcrumb");
        
        // If the attribute is absent, jobId is null, no job id equals it, and the sheet is left
        // unfilled.
        String jobId = (String)getPageSessionAttribute("CurJob");
        JobManagerInterface jobManIF = JobManagerFactory.create();
        try {
            // A new manager is built and initialized on each call, and no state is kept between
            // requests.
            jobManIF.init(cfgctx, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", cme);
            SEAlertComponent.error((SEViewBeanBase)vb, 
                                   "se6x20ui.error.retrievingdata",
                                   cme);
            // Returning right after the forward stops the code from using a job manager whose
            // setup failed.
            vb.forwardTo(rq);
            return;
        }
        
        // Passes true here, whereas the summary table passes false and reads getCompletedList
        // instead.
        jobManIF.setShowAllJobs(true);
        List jobList = null;
        try {
            jobList = jobManIF.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", cme);
            SEAlertComponent.error((SEViewBeanBase)vb,
                                   "se6x20ui.error.retrievingdata",
                                   cme);
            vb.forwardTo(rq);
            return;
        }
        int numJobs = jobList.size();
        Trace.verbose(this, "initModelRows", "Jobcount is:"+Integer.toString(numJobs));
        JobInterface jobIF = null;
        // Linear search by id: if no job matches, the page title and property sheet keep their
        // defaults.
        for (int i = 0; i < numJobs; i++) {
            jobIF = (JobInterface)jobList.get(i);
            
            Trace.verbose(this, "initModelRows", "if ("+jobIF.getId()+".equals "+jobId+")");
            
            if (jobIF.getId().equals(jobId)) {
                setPageTitle("se6920ui.jobs.historical.details.pagetitle", 
                             jobId);
                
                Trace.verbose(this, "initModelRows", "Found matching job #: "+i);
                
                // For UI jobs the description is shown as stored, while for other jobs it is a
                // suffix of a resource key.
                boolean UIJob = jobIF.isUIJob();
                if (UIJob) {
                    propertySheetModel.setValue("descriptionData",                                            jobIF.getDescription());
                } else {
                    //
                    // Since jobManager does not provide any parameter substitution
                    // functionality, so when the job is CreatingVdisksBadDiskError,
                    // the jobManager result JobDescription is not support parameter
                    // substitution, thus I have to parse the jobDescription, get the
                    // substited parameter, and performance the parameter substitution
                    // to get the I18N result.
                    //
                    if (jobIF.getDescription().indexOf("CreatingVdisksBadDiskError")
                            != -1) {
                            // Takes the text after the first colon: a description of
                            // "CreatingVdisksBadDiskError:d3" gives "d3". If there is no colon,
                            // indexOf returns -1, so the substring starts at 0 and the whole
                            // description is substituted.
                            String diskInfo = jobIF.getDescription().substring(
                                jobIF.getDescription().indexOf(":") + 1);
                            propertySheetModel.
                               setValue("descriptionData",
                               UIUtil.getBUIString1Subst(
                               "se6920.job.description.CreatingVdisksBadDiskError",
                                diskInfo));
                    } else {
                        // Builds a lookup key by appending the raw description, so a description
                        // of "X" resolves the key "se6920.job.description.X".
                        propertySheetModel.setValue ("descriptionData", 
                                                 UIUtil.getBUIString(
                                                     "se6920.job.description." 
                                                     + jobIF.getDescription()));
                    }
                }
                propertySheetModel.setValue("idData", jobIF.getId());
                Date startTime = jobIF.getStartTime();
                Date endTime = jobIF.getEndTime();
                propertySheetModel.setValue("startTimeData", startTime);
                propertySheetModel.setValue("endTimeData", endTime);
                // Elapsed time is derived from the same two Date values shown above, formatted
                // with the given resource key.
                propertySheetModel.setValue("elapsedTimeData", 
                                            UIUtil.getElapsedTime(startTime, 
                                                                  endTime,
                                                                  "se6920.jobs.elapsedtime"));
                if (UIJob) {
                    // Escaping is turned off so the "<BR>" separator passed below renders as a
                    // line break between status parts instead of showing as literal text.
                    CCStaticTextField field = (CCStaticTextField)this.getChild("statusData");
                    field.setEscape(false);
                    propertySheetModel.setValue("statusData",
                                                jobIF.getUIJobStatus(UIUtil.getBUIString("se6920.jobs.status.completed"),
                                                                     UIUtil.getBUIString("se6920.jobs.status.cancelled"),
                                                                     UIUtil.getBUIString("se6920.jobs.status.seperator"),
                                                                     "<BR>"));
                } else {
                    // Non-UI status is a resource key built from the job's status value, in the
                    // same way as the description key.
                    propertySheetModel.setValue("statusData",
                                                UIUtil.getBUIString("se6920.jobs.status."+jobIF.getJobStatus()));
                }
                // Stops at the first matching id, so only one job fills the sheet.
                break;
            }
        }
    } // initModelRows


    /**
     * Sets up the data and callback for the PropertySheetModel.
     */
    private void createPropertySheetModel() {
        // The null guard lets repeated calls reuse the existing model instead of replacing it.
        if (propertySheetModel == null) {
            propertySheetModel =
                PropertySheetUtil.createModel(
                    "/jsp/jobs/JobHistoricalDetailsPropertySheet.xml");
        }
    } // createPropertySheetModel


    /**
     * Return to the summary page.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        ViewBean targetView = getViewBean(JobsHistoricalSummaryViewBean.class);
        // Forwards with this view's request context, so the summary page rebuilds its table from
        // the job manager.
        targetView.forwardTo(getRequestContext());
    } // handleBackToIndexHrefRequest


    /**
     * Handles the request of the "Remove" button.
     */
    public void handleStopButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.methodBegin(this, "handleStopButtonRequest");
        // Unlike initModelRows, this handler surfaces setup failures under the removal-failed
        // message rather than the data-retrieval one.
        RequestContext rq = RequestManager.getRequestContext();
        ConfigContext cfgctx = UIUtil.getConfigContext();
        
        ViewBean vb = getParentViewBean();
        JobManagerInterface jobManIF = JobManagerFactory.create();
        try {
            jobManIF.init(cfgctx, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleCancelButtonRequest", cme);
            SEAlertComponent.error((SEViewBeanBase)vb,
                                   "se6920ui.error.jobs.historical.details.killFailed",
                                   cme);
            vb.forwardTo(rq);
            return;
        }
        
        jobManIF.setShowAllJobs(true);
        List jobList = null;
        try {
            jobList = jobManIF.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleStopButtonRequest", cme);
            SEAlertComponent.error((SEViewBeanBase)vb,
                                   "se6920ui.error.jobs.historical.details.killFailed",
                                   cme);
            vb.forwardTo(rq);
            return;
        }
        int numJobs = jobList.size();
        // Reads the same page-session attribute that initModelRows used, so it targets the job
        // that the page displayed.
        String jobId = (String)getPageSessionAttribute("CurJob");
        for (int i = 0; i < numJobs; i++) {
            JobInterface jobIF = (JobInterface)jobList.get(i);
            if (jobIF.getId().equals(jobId)) {
                Trace.verbose(this, "Removing historical job:", jobId);
                try {
                    // If delete throws, vb is still the parent view bean, so the error alert is
                    // raised on this page.
                    jobIF.delete();
                    Trace.verbose(this, "Removed historical job:", jobId);
                    // vb is switched only after a successful delete, so both the info alert and
                    // the final forward go to the summary page.
                    vb = getViewBean(JobsHistoricalSummaryViewBean.class);
                    SEAlertComponent.info((SEViewBeanBase)vb, 
                                   UIUtil.getBUIString1Subst("se6920.historicaljob.delete",
                                                             jobId),
                                   "");
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, 
                                "handleStopButtonRequest",
                                "Failed to remove historical job: " + jobId);
                    Trace.error(this, "handleStopButtonRequest", cme);
                    SEAlertComponent.error((SEViewBeanBase)vb,
                                           "se6920ui.error.jobs.historical.details.killFailed",
                                           cme);
                }
                // Only the first matching job is deleted.
                break;
            }
        }
        // Forwards in every remaining case: to the summary after a success, back to this page
        // after a failed delete, and back to this page with no alert when no id matched.
        vb.forwardTo(rq);
    } // handleStopButtonRequest
    
} // JobsHistoricalDetailsViewBean
