/*
 * Backs the job summary page. getListeners wires the active-jobs table to a
 * JobSummaryTableDataHelper and sets up the page title with its refresh button. beginDisplay adds
 * a browser confirmation to the cancel button. beginUIDisplay handles the cancel.job.selected
 * action: it decodes the selected row keys back into job ids, asks the job service to cancel them
 * and reports the outcome as an alert before the base class display runs.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * ViewBean displaying job summary
 */
public class JobSummaryViewBean extends UIMastHeadViewBeanBase {

    public JobSummaryViewBean() {
        super("JobSummary", "/jsp/job/JobSummary.jsp");
    }

    /**
    * Get the listeners
    */
    protected Map getListeners() {
        Map listeners = new HashMap();

	HttpServletRequest request = getHttpRequest();

	// The stub parameter only needs to be present, whatever its value, to switch the table to fake
	// rows.
	JobSummaryTableDataHelper tableHelper = new JobSummaryTableDataHelper(request.getLocale(),
			UserPreferences.getUserName(request),
			request.getParameter("stub") != null);

        // setup Job summary table
        listeners.put(CHILD_JOBS_TABLE,
                new GenericTableInitListener(getRequestContext().getServletContext(), 
                                             "/xml/table/JobSummaryTable.xml",
					     tableHelper));

        CCPageTitleModel pageTitleModel = new CCPageTitleModel(
	    RequestManager.getRequestContext().getServletContext(),
	    "/xml/pagetitle/jobSummary.xml");

	pageTitleModel.setValue("RefreshButton", "jobsummary.refresh.jobs");

	// setup the page-title model
	listeners.put("PageTitle", new PageTitleInitListener(pageTitleModel));

        return listeners;
    }

    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        displayAlertInfo();

	String cancelButtonName = "JobSummaryTable.cancel.job.selected";

	// Any exception while looking up or configuring the button is ignored, which leaves the button
	// without a confirmation.
	try {
	    CCButton child = (CCButton) getChild(cancelButtonName);
	    if (child != null) {
		String message = getLocalizedMessage("jobs.cancel.confirmation");
                // The localized text goes inside a single-quoted script string, and the click goes
                // ahead only when confirm returns true.
                child.setExtraHtml(new StringBuffer().append("onClick=\"javascript:return confirm('").append(message).append("')\"").toString());
	    }
	} catch (Exception pe) {}
    }

    protected final void beginUIDisplay(String action) {
	if ("cancel.job.selected".equals(action)) {

	    String[] rows = getUIContextSelectedRows();
	    if (rows != null && rows.length > 0) {

		// Row keys are the encoded ids the summary table uses, such as aDOTb, so each is decoded
		// to a.b in place before the service call.
		for (int r = 0; r < rows.length; ++r) {
		    rows[r] = JobDetailsViewBean.decodeJobId(rows[r]);
		}

		// Cancel Job
		try {

		    SSMJobService jobService = 
			(SSMJobService) ServiceLocator.getService(ssmJobServiceClass == null 
											    ? ssmJobServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService")
											    : ssmJobServiceClass);

		    EsmContextInfo context = new EsmContextInfo(UserPreferences.getUserName(getHttpRequest()));

		    ESMResult result = jobService.cancelJobs(context, rows, false);

		    // Only a result equal to SUCCESS is reported as cancelled. Any other result's
		    // localized message goes into a warning alert.
		    if (ESMResult.SUCCESS.equals(result)) {
			setInfoAlert("jobs.cancel.multiple");
		    } else {
			setInlineAlert("warning", "jobs.cancel.failed", null, result.getLocalizedMessage(getLocale()), null);
		    }

		} catch (ThreadDeath td) {
		    throw td;
		} catch (Throwable t) {
		    // report the failure as an error alert
		    setErrorAlert("jobs.cancel.failed", new RemoteServiceException("jobs.cancel.failed", t));
		}
		
	    } else {

		// When no rows are selected, a warning is shown and no service call is made.
		setInlineAlert("warning", "jobs.cancel.failed", null, "jobs.cancel.none.selected", null);

	    }
	} 

        // The base class display runs after any cancel handling, for every action.
        super.beginUIDisplay(action);
    }

    static Class ssmJobServiceClass;
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

    /**
     * The table listener is registered under this name, and it is also the prefix of the cancel
     * button's child name.
     */
    final static String CHILD_JOBS_TABLE = "JobSummaryTable";

    // cvs id
    private static final String sccs_id = "@(#)JobSummaryViewBean.java\t1.2 03/11/14";
}
