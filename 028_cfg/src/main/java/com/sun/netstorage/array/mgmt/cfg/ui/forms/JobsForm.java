package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Contains the list of jobs to be killed from the jobs list
 */
public class JobsForm extends org.apache.struts.action.ActionForm {
	// filter int for getting the job list
	private int jobListFilter;

	private String notificationEmail;

	private String returnpage;
	private String returnforward;

	/** the list of jobs to kill */
	private List jobsToKill;

	/** the list of jobs to delete */
	private List jobsToDelete;

	/**
	 * Starts at 30 unless a caller sets it; doReset leaves it unchanged.
	 */
	private int autorefreshInt = 30;

	/** the list of jobs not cancelled because completed */
	private List cantCancelCompleted;

	/** the list of jobs that may not get stopped immediately */
	private List mightNotCancel;

/** the list of jobs not removed because still active */
private List cantDeleteActive;

public JobsForm() {
	super();

}
/** the list of jobs to kill */
public List getJobsToKill() {
	return jobsToKill;
}

/** the list of jobs to kill */
 public void setJobsToKill(List kill) {
	jobsToKill = kill;
}

/** the list of jobs to delete */
public List getJobsToDelete() {
	return jobsToDelete;
}

/** the list of jobs to delete */
public void setJobsToDelete(List kill) {
	jobsToDelete = kill;
}

/** filter int for getting the job list */
public int getJobListFilter() {
	return jobListFilter;
}

/** filter int for getting the job list */
public void setJobListFilter(int jobListFilter) {
	this.jobListFilter = jobListFilter;
}


/**
 * notification email address
 */
public String getNotificationEmail() {
    return notificationEmail;
}


/**
 * notification email address
 */
public void setNotificationEmail(String email) {
    this.notificationEmail = email;
}


/**
 * Handle form field validation
 */
public ActionErrors validate(ActionMapping mapping,
		HttpServletRequest request) {
	// perform validation for each form field as required
	ActionErrors errors = new ActionErrors();

	// A null or empty address passes validation, so email notification is optional; only a
	// non-empty value is checked as an address list.
	if ((getNotificationEmail() != null) &&
			(getNotificationEmail().length() != 0) &&
			!com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate.
				emailAddressList(getNotificationEmail())) {
		// The error is keyed as "contactEmail", not by this form's property name, so the page must
		// show errors under that key.
		errors.add("contactEmail",
			new ActionError("jobs.notification.error"));
	}

	return errors;
}

/** form field */
public String getReturnforward() {
	return returnforward;
}
/** form field */
public String getReturnpage() {
	return returnpage;
}

/** form field */
 public void setReturnforward(String returnforward) {
	this.returnforward = returnforward;
}

/** form field */
 public void setReturnpage(String returnpage) {
	this.returnpage = returnpage;
}

	/**
	 * doReset() is where you can properly reset all your fields
	 */
	public void doReset() {
		// Only the job lists are cleared here; the filter, notification email, return page, return
		// forward and autorefresh interval keep their values across a reset.
		jobsToKill = null;
		jobsToDelete = null;
		cantCancelCompleted = null;
		mightNotCancel = null;
		cantDeleteActive = null;
	}

	public void setAutorefreshInt(int ari) {
		autorefreshInt = ari;
	}

	public int getAutorefreshInt() {
		return autorefreshInt;
	}

/**
 * The dump covers the filter, email, return fields and the kill and delete lists, but not the
 * autorefresh interval or the three result lists.
 */
public String toString() {
	StringBuffer result = new StringBuffer("FORM DUMP: JobsForm\n");
	result.append("\t"); result.append("jobListFilter:");
	result.append(jobListFilter); result.append("\n\t");
	result.append("notification email:");
	result.append(notificationEmail); result.append("\n\t");
	result.append("return page:");
	result.append(returnpage); result.append("\n\t");
	result.append("return forward:");
	result.append(returnforward); result.append("\n\t");
	result.append("jobsToKill:");
	result.append(jobsToKill); result.append("\n\t");
	result.append("jobsToDelete:");
	result.append(jobsToDelete);
	result.append("\n\t");
	result.append("\nFORM DUMP COMPLETE!\n");
	return (result.toString());
	}

	public List getCantCancelCompleted() {
		return cantCancelCompleted;
	}

	public List getMightNotCancel() {
		return mightNotCancel;
	}

	public void setCantCancelCompleted(List obs) {
		cantCancelCompleted = obs;
	}

	public void setMightNotCancel(List obs) {
		mightNotCancel = obs;
	}

	public List getCantDeleteActive() {
		return cantDeleteActive;
	}

	public void setCantDeleteActive(List obs) {
		cantDeleteActive = obs;
	}

}
