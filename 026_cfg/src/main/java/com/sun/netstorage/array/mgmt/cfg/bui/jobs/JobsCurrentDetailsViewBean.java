/*
 * Shows the details of one current job and lets the user stop it, reading the job id from the
 * "CurJob" page session attribute. On display, initModelRows creates a job manager, lists the jobs
 * and finds the entry with that id. It then copies the job's description, id, start time, elapsed
 * time, percent done and status into the property sheet model built by the constructor. The Stop
 * handler repeats the same lookup, kills the matching job and forwards to the current jobs summary
 * page with a confirmation; the back link forwards there directly. Failures are traced, reported
 * as alerts on the parent view bean, and end with a forward back to it.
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
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Jobs Current Details ViewBean
 *
 */
public class JobsCurrentDetailsViewBean extends SEViewBeanBase {
    // Constants ----------------------------------------------------------------
    private static final int TAB_NAME = 3;

    /**
     * Page information
     */
    private static final String PAGE_NAME = "JobsCurrentDetails";
    /**
     * JSP used to render this page; passed to the base constructor together with the page name and
     * tab index.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/jobs/JobsCurrentDetails.jsp";

    /**
     * Child views
     */
    public static final String CHILD_CONTAINER_VIEW = "JobsCurrentDetailsView";

    // Child names
    private static final String CHILD_BREADCRUMB = "BreadCrumb";
    private static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";
    /**
     * Hidden field whose value is the localized confirmation text for the Stop button.
     */
    private static final String CHILD_CANCELBUTTONCLICKPROMPT = "CancelButtonClickPrompt";

    // Instance variables ---------------------------------------------------
    private CCPageTitleModel pageTitleModel = null;
    /**
     * Built once by createPropertySheetModel in the constructor and reused for every display and
     * child lookup.
     */
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Class objects looked up through class$ on first use and cached; each is null until then.
     */
    static Class class$com$sun$web$ui$view$html$CCHref ; 
    static Class class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs ; 
    static Class class$com$sun$web$ui$view$html$CCHiddenField ; 
    static Class class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean ; 



    // Constructors ---------------------------------------------------------
    /**
     * Default constructor.
     */
    public JobsCurrentDetailsViewBean() {
        // The base constructor runs first, then both models are created, because registerChildren
        // passes them to the title and property sheet helpers.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        // Page title model
        pageTitleModel = createPageTitleModel();

        // Property sheet model
        createPropertySheetModel();

        // Must follow model creation: with a null model the helper registrations would have
        // nothing to read.
        registerChildren();

	}

    /**
     * Register children.
     */
    protected void registerChildren() {
        // Base children are registered first; the names below are added on top of them.
        super.registerChildren();

        // Register children - Href
        registerChild(CHILD_BACKTOINDEX_HREF, (class$com$sun$web$ui$view$html$CCHref == null ? (class$com$sun$web$ui$view$html$CCHref = class$("com.sun.web.ui.view.html.CCHref")) : class$com$sun$web$ui$view$html$CCHref ));

        // Breadcrumbs
        registerChild(CHILD_BREADCRUMB,(class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs == null ? (class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs = class$("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs")) : class$com$sun$web$ui$view$breadcrumb$CCBreadCrumbs ));

        // Register children - Button Confirm Dialog
        registerChild(CHILD_CANCELBUTTONCLICKPROMPT, (class$com$sun$web$ui$view$html$CCHiddenField == null ? (class$com$sun$web$ui$view$html$CCHiddenField = class$("com.sun.web.ui.view.html.CCHiddenField")) : class$com$sun$web$ui$view$html$CCHiddenField ));

        // Title and property sheet children are registered from the models' XML definitions.
        PageTitleUtil.registerChildren(this, pageTitleModel);

        // Register children in Property Sheet
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Create requested child.
     */
    protected View createChild(String name) {

        // Names the base class supports are created there and never reach the checks below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }

        // Page Title
        if (JobsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            // The page title check comes before the other branches, so a name defined in the title
            // model is created as a title child.
            return JobsPageTitleUtil.createChild(this, pageTitleModel, name);

        // Breadcrumb
        } else if (name.equals(CHILD_BREADCRUMB)) {
            // The breadcrumb starts with an empty model.
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");

            return (View) new CCBreadCrumbs(this, model, name);

        // Property Sheet
        } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            return PropertySheetUtil.createChild(this, propertySheetModel,
                name);
        // Hyperlink
        } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
	    // The link is created with no initial value.
	    return new CCHref(this, name, null);

        // Alert Button Confirm Dialog
        } else if (name.equals(CHILD_CANCELBUTTONCLICKPROMPT)) {
            // The hidden field's value is the localized prompt text, looked up each time the child
            // is created.
            return new CCHiddenField(this, name,
            UIUtil.getBUIString(
                "se6920ui.jobs.current.details.action.CancelButtonClickPrompt"));

        } else {
            // Any name not matched above is rejected, so every registered child needs a branch
            // here.
            throw new IllegalArgumentException("Invalid child name [" + name
                + "]");
        }
    }

    /**
     * Begin Display event handler.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // Base display setup runs before the job data is loaded into the property sheet.
        super.beginDisplay(event);

        // Initialize Model Rows and data
        initModelRows();

        // Set global help link
        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=configsvcs.jobs.current.jobs_detail");

    }

    //
    // Initialization Methods.  Note, if want these to extend to extensions,
    // they have to be public or protected methods.
    //

    // Creates Page title
    private CCPageTitleModel createPageTitleModel() {

        // Create model - xml defined
        CCPageTitleModel model = JobsPageTitleUtil.createModel(
            "/jsp/jobs/JobDetailsPageTitle.xml");

        // Set the Stop button value
        model.setValue ("StopButton",
            "se6920ui.jobs.current.details.button");

        return model;
    }

    /**
     * Fills the property sheet with the details of the current job.
     */
    @SuppressWarnings({ "unchecked", "unchecked" })
	 public void initModelRows() {

        // Get config context and create Job Manager Interface
        ConfigContext cfgctx = UIUtil.getConfigContext();
        // rq and vb are used only on the failure paths, to forward back to the parent view bean
        // after an alert.
        RequestContext rq = RequestManager.getRequestContext();
        ViewBean vb = getParentViewBean();

        // Show the breadcrump
        addBreadcrumb("BackToIndexHref",
            "se6920ui.backToSummary",
            "se6920ui.jobs.current.summary.breadcrumb");

        // Add the breadcrumb for this page
	    addBreadcrumb("se6920ui.jobs.current.details.breadcrumb");

        // If the attribute is null, no job id matches in the equals check below, and the property
        // sheet is left unfilled.
        String jobId = (String)getPageSessionAttribute ("CurJob");

        // Get job manager
        JobManagerInterface jobManIF =
            JobManagerFactory.create();

        // Initialize Job Manager
        try {
            // A failed init reports an alert and returns, so no job data is read from an
            // uninitialised manager.
            jobManIF.init(cfgctx, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows",
                "Initialization of Job Management Interface failed.");
            Trace.error(this, "initModelRows", cme);
            SEAlertComponent.error((SEViewBeanBase) vb,
                "se6x20ui.error.retrievingdata", cme);
            vb.forwardTo(rq);
            return;
       }

       // The same setting is used by the Stop handler and by JobsCurrentSummaryModel, so all three
       // list the same set of jobs.
       jobManIF.setShowAllJobs (false);
       List jobList = null;
       try {
           jobList = jobManIF.getItemList();
       } catch (ConfigMgmtException cme) {
           Trace.error(this, "initModelRows",
               "Get item list failed.");
           Trace.error(this, "initModelRows", cme);
           SEAlertComponent.error((SEViewBeanBase) vb,
               "se6x20ui.error.retrievingdata", cme);
           vb.forwardTo(rq);
           return;
        }
        // An empty list skips the loop, and the page shows no job data without an alert.
        int numJobs = jobList.size();
        Trace.verbose(this, "initModelRows", "Jobcount is:" +
            Integer.toString(numJobs));
        JobInterface jobIF;
        for (int i = 0; i < numJobs; i++) {
           Trace.verbose(this, "initModelRows", "Getting info for job#: " + i);
           jobIF = (JobInterface)jobList.get (i);

           // Linear search by id; entries with other ids are skipped.
           if (jobIF.getId().equals(jobId) == false) {
              continue; // Keep looking
           }

           // Set Page title, containing job ID name
           setPageTitle( "se6920ui.jobs.current.details.pagetitle", jobId);

           Trace.verbose(this, "initModelRows", "Found matching job #: " + i);

           // UI jobs carry ready text; for other jobs the description is a suffix of a resource
           // key, for example "abc" looks up "se6920.job.description.abc".
           boolean UIJob = jobIF.isUIJob ();
           if (UIJob)
               propertySheetModel.setValue ("descriptionData",
                   jobIF.getDescription ());
           else
               propertySheetModel.setValue ("descriptionData",
                   UIUtil.getBUIString ("se6920.job.description." +
                      jobIF.getDescription ()));
           propertySheetModel.setValue ("idData", jobIF.getId());
           Date startTime = jobIF.getStartTime();
           Date endTime = jobIF.getEndTime();
           // The start time is formatted with LONG date and LONG time styles in the UI locale.
           propertySheetModel.setValue ("startTimeData",
               DateFormat.getDateTimeInstance (
                   DateFormat.LONG, DateFormat.LONG,
                   UIUtil.getLocale()).format (startTime));
           // The elapsed time comes from the start and end times and is formatted with the
           // "se6920.jobs.elapsedtime" resource pattern.
           propertySheetModel.setValue ("elapsedTimeData",
               UIUtil.getElapsedTime (startTime, endTime,
               "se6920.jobs.elapsedtime"));
           // The percentage is substituted into the resource string; for example, 40 is inserted
           // as "40".
           propertySheetModel.setValue ("percentDoneData",
               UIUtil.getBUIString1Subst (
                   "se6920ui.jobs.current.summary.percentcomplete",
                   Integer.toString (jobIF.getPercentComplete())));

           // Job status.
           if (UIJob) {
               // Escaping is turned off so the "<BR>" separator in the UI job status renders as a
               // line break; non-UI statuses keep the field's default escaping.
               CCStaticTextField field =
                   (CCStaticTextField)getChild ("statusData");
               field.setEscape (false);
               propertySheetModel.setValue ("statusData",
                   jobIF.getUIJobStatus
                   (UIUtil.getBUIString ("se6920.jobs.status.completed"),
                   UIUtil.getBUIString ("se6920.jobs.status.pending"),
                   UIUtil.getBUIString ("se6920.jobs.status.seperator"),
                   "<BR>"));
           }
           else
               propertySheetModel.setValue ("statusData",
                   UIUtil.getBUIString ("se6920.jobs.status." +
                      jobIF.getJobStatus ()));
           // Only the first job with a matching id is shown.
           return;
        }
    }

    private void createPropertySheetModel() {
        // The null check leaves an existing model untouched if the method is called again.
        if (propertySheetModel == null) {
            propertySheetModel =
                PropertySheetUtil.createModel(
                "/jsp/jobs/JobDetailsPropertySheet.xml");
        }
    }

    // Event Handler Methods ----------------------------------------------
    /**
     * Handler method for back to index page link
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // The summary class is resolved once and cached in the static field.
        ViewBean targetView = getViewBean(class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean = class$("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) : class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean );
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Handler method for Stop button
     */
    @SuppressWarnings({ "unchecked", "unchecked" })
	 public void handleStopButtonRequest(RequestInvocationEvent event)	throws ServletException, IOException {

	Trace.methodBegin(this, "handleStopButtonRequest");

	    RequestContext rq = RequestManager.getRequestContext();
        ConfigContext cfgctx = UIUtil.getConfigContext();
        // vb starts as the parent view bean, which receives errors and the final forward; after a
        // successful kill it is replaced by the summary view bean.
        ViewBean vb = getParentViewBean();
        JobManagerInterface jobManIF =
             JobManagerFactory.create();

        // Initialize Job Manager
        try {
            jobManIF.init(cfgctx, null);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleCancelButtonRequest", cme);
            SEAlertComponent.error((SEViewBeanBase) vb,
                 "se6920ui.error.jobs.current.details.killFailed", cme);
            vb.forwardTo(rq);
            return;
        }
        // Uses the same listing setting as initModelRows, so the job being stopped is searched in
        // the list the page displayed.
        jobManIF.setShowAllJobs (false);

        List jobList = null;
        try {
            jobList = jobManIF.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "handleStopButtonRequest", cme);
            SEAlertComponent.error((SEViewBeanBase) vb,
                "se6920ui.error.jobs.current.details.killFailed", cme);
            vb.forwardTo(rq);
            return;
        }

        int numJobs = jobList.size();
        // The job to stop is found by the same "CurJob" id that initModelRows used.
        String jobId = (String)getPageSessionAttribute ("CurJob");

        // Look for the selected job to cancel
        JobInterface jobIF;
        for (int j = 0; j < numJobs; j++) {
            jobIF = (JobInterface)jobList.get (j);
            if (jobIF.getId ().equals (jobId) == false) {
                continue;
            }
            Trace.verbose(this, "Cancelling current job:", jobId);

            try {
                // kill may throw ConfigMgmtException, and vb is reassigned only after it returns
                // normally.
                jobIF.kill ();
                Trace.verbose(this, "Cancelled current job:", jobId);

                // Go back to the summary page and
                // show confirmation that job was stopped.
                vb = getViewBean(class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean == null ? (class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean = class$("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) : class$com$sun$netstorage$array$mgmt$cfg$bui$jobs$JobsCurrentSummaryViewBean );
                // The confirmation alert is set on the summary view bean, with the job id
                // substituted into the message.
                SEAlertComponent.info(
                    (SEViewBeanBase)vb, UIUtil.getBUIString1Subst(
                    "se6920.currentjob.delete", jobId), "");
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "handleStopButtonRequest", 
                    "Failed to cancel current job: " + jobId);
                Trace.error(this, "handleStopButtonRequest", cme);
                // On failure vb still refers to the parent view bean, so the error alert lands
                // there and the forward below returns to it.
                SEAlertComponent.error((SEViewBeanBase) vb,
                "se6920ui.error.jobs.current.details.killFailed", cme);
                // fall through
           }
           // The loop ends after the matching job whether or not the kill succeeded.
           break; // Nothing more to do
        }
        // If no job matched, vb is still the parent view bean, and the request returns there
        // without an alert.
        vb.forwardTo(rq);
    }

    /**
     * Resolves a class by name.
     */
     static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, so callers need not handle
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
