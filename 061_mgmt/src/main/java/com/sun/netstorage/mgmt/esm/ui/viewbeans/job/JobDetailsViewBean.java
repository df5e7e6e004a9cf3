package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Page showing one job's property table and element actions table, with the job's name as page
 * title.
 */
public final class JobDetailsViewBean extends UIMastHeadViewBeanBase {

    // Page name for this ViewBean
    public static final String PAGE_NAME = "JobDetails";

    // Default JSP URL for this ViewBean
    public static final String DEFAULT_DISPLAY_URL = "/jsp/job/JobDetails.jsp";

    // job id
    public static final String API_JOB_ID = "assetID"; 

    // job details helper
    private JobDetailsTableDataHelper detailsHelper;

    public JobDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    protected final Map getListeners() {
        Map listeners = new HashMap();

	{
	    Map jumps = new LinkedHashMap();

	    // keys are the properties file keys, values are the anchor names
	    jumps.put("jobdetail.jumpto.details", "DetailsSection");
	    jumps.put("jobdetail.jumpto.elementactionsummary", "ElementActionsSection");

	    listeners.put("JumpTo", new JumpToListener(jumps));
	}

        ServletContext servletContext =
	    RequestManager.getRequestContext().getServletContext();

	// Get the job id
	String jobId = null;
	HttpServletRequest request = getRequestContext().getRequest();
	String action = request.getParameter("esm.action");
	// The job id may arrive in the action name after the "details.job." prefix; that wins over the
	// context value, which is only used when the prefix is absent or leaves an empty id.
	if (action != null && action.startsWith("details.job.")) {
	    jobId = action.substring("details.job.".length());
	}
	if (jobId == null || jobId.length() == 0) {
	    jobId = getUIRequestContextValue(API_JOB_ID);
	}

	// Ids reach this page in encoded form, so "DOT" is turned back into "." before any service
	// call; a null id here would throw, since decodeJobId does not accept null.
	jobId = decodeJobId(jobId);

	Locale locale = getHttpRequest().getLocale();
	String userName = UserPreferences.getUserName(getHttpRequest());
	boolean stub = (getHttpRequest().getParameter("stub") != null);

	// setup Job Details table
        detailsHelper =
	    new JobDetailsTableDataHelper(jobId, locale, userName, stub);

	listeners.put("JobDetailsTable", new GenericTableInitListener(servletContext,
		      "/xml/table/JobDetailsTable.xml", detailsHelper));

	// setup Element Actions table
	listeners.put("ElementActionsTable", new GenericTableInitListener(servletContext,
		      "/xml/table/ElementActionsTable.xml", 
				  new ElementActionsTableDataHelper(jobId, locale, userName, stub)));

        return listeners;
    }

    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        displayAlertInfo();
    }

    protected void beginUIDisplay(String action) {
        super.beginUIDisplay(action);
	String jobName = null;
	try {
	    // getJobName triggers the service call, so any failure there is treated the same as an
	    // unknown job.
	    jobName = detailsHelper.getJobName();
	} catch (ThreadDeath td) {
	    throw td;
	} catch (Throwable t) {
	    // leave jobName null; reported as not found below
	}
	if (jobName != null) {
	    setPageTitle("page.title.jobdetails.1", new String[] { jobName });
	} else {
	    setInlineAlert("warning", "jobdetail.error.jobnotfound", null, null, null);
	}
    }

    /**
     * Replaces each "." with "DOT" (as UIContext.esmEncode protects the action string's delimiter),
     * e.g. "a.b" becomes "aDOTb", and each "+" with "PLUS" (a URL decode turns it into a space);
     * decodeJobId reverses it.
     */
    public static String encodeJobId(String id) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < id.length(); ++i) {
	    char c = id.charAt(i);
	    if ('.' == c) {
		buf.append("DOT");
	    } else if ('+' == c) {
		buf.append("PLUS");
	    } else {
		buf.append(c);
	    }
	}

	if (isDebuggingOn()) {
	    System.out.println(new StringBuffer().append("encodeJobId: ").append(id).append("\n          -> ").append(buf.toString()).toString());
	}

	return buf.toString();
    }

    /**
     * Each "DOT" becomes "." and each "PLUS" "+", scanning left to right. An id already containing
     * "DOT" or "PLUS" does not survive an encode/decode round trip unchanged.
     */
    public static String decodeJobId(String id) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < id.length(); ++i) {
	    char c = id.charAt(i);
	    if (id.startsWith("DOT", i)) {
		i += 2;
		buf.append('.');
	    } else if (id.startsWith("PLUS", i)) {
		i += 3;
		buf.append('+');
	    } else {
		buf.append(c);
	    }
	}

	if (isDebuggingOn()) {
	    System.out.println(new StringBuffer().append("decodeJobId: ").append(id).append("\n          -> ").append(buf.toString()).toString());
	}

	return buf.toString();
    }

}
