package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.JobsForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobsAction extends CoreAction {
  static String MENU_ITEM = ".item4";
  static String MENU_SUB_ITEM = ".item0";

  protected String getMenuItemId() {
    return MENU_ITEM;
  }

  protected String getMenuSubItemId() {
    return MENU_SUB_ITEM;
  }

  protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
    String path = argReq.getServletPath();

    // The confirmation paths get their own breadcrumb headers. Every other path, including the
    // main list, uses the general jobs header.
    if ("/root.menu.item4.item0cancelconfirm.do".equals(path)) {
      return "jobs.general.killjob.confirm.header";
    } else if ("/root.menu.item4.item0deleteconfirm.do".equals(path)) {
      return "jobs.general.deletejobs.confirm.header";
    }
    return "jobs.general.jobsgeneral";
  }


  public ActionForward doAction(
          String argAction, ActionMapping argMap, ActionForm argForm, HttpServletRequest argReq,
          HttpServletResponse argRes) throws IOException, ServletException {

    String methodName = "doAction";

    Trace.methodBegin(this, methodName);

    HttpSession session = argReq.getSession();

    JobsForm jobsForm = (JobsForm)argForm;
    ConfigContext configContext = getConfigContext(argReq);
    String action = (argAction == null) ? "show" : argAction;
    Trace.verbose(this, methodName, "JOBS action = " + action);

    String path = argReq.getServletPath();
    Trace.verbose(this, methodName, "Servlet PATH = " + path);

    try {
      // Always remove any processed jobs after hitting the jobs page
      session.removeAttribute("jobsProcessed");
      Jobs jobs = (Jobs)getUIBusinessObj(argReq, Jobs.class.getName());

      if ("deletejobsconfirm".equals(action)) {
        Trace.verbose(this, methodName, "Delete Jobs Confirmation");
        action = handleDeleteJobsConfirmation(argReq, jobsForm, session, action);
      } else if ("killjobsconfirm".equals(action)) {
        Trace.verbose(this, methodName, "Kill Jobs Confirmation");
        action = handleKillJobsConfirmation(argReq, jobsForm, session, action);
      } else if ("killjobs".equals(action)) {
        action = handleKillJobs(argReq, jobsForm, session, action, jobs);
      } else if ("deletejobs".equals(action)) {
        action = handleDeleteJobs(argReq, jobsForm, session, action, jobs);
      } else if ("save_job_email".equals(action)) {
        action = handleSaveJobEmail(argReq, session, jobsForm);
      }
      // The show step runs only for the main jobs path. The confirm paths keep the action set by
      // their handler, so the confirmation page is rendered from the form instead of reloading the
      // list. "save_job_email" falls through to here so the list is rebuilt after the email is
      // saved.
      if (("show".equals(action) || "save_job_email".equals(action)) &&
            "/root.menu.item4.item0.do".equals(path)) {
        // The form is reset before the list is built. The filter was already set to 0 by
        // handleSaveJobEmail, and handleShowJobs reads it after this reset.
        jobsForm.doReset();
        action = handleShowJobs(argReq, jobsForm, configContext, action, jobs);
      }
    } catch (Exception e) {
      ConfigMgmtException cme = new ConfigMgmtException(e);
      cme.addExceptionContext(argForm);
      Trace.error(this, cme);
      // Any failure in the handlers or in building the list falls back to the plain jobs page,
      // after tracing the error with the form attached.
      action = "show";
    }
    return doForward(argReq, action, argMap);
  }

  protected String handleShowJobs(HttpServletRequest argReq, JobsForm jobsForm,
          ConfigContext configContext, String action, Jobs jobs) throws ConfigMgmtException {
    String methodName = "handleShowJobs";

    Trace.methodBegin(this, methodName);
    int jobListFilter = jobsForm.getJobListFilter();
    List jobList = null;

    // Paging: reuse the job list already held in the session.
    if ((argReq.getParameter("prev_next_pressed") != null) &&
            (argReq.getParameter("prev_next_pressed").equals("true")) &&
            (argReq.getSession().getAttribute("JobsList") != null)) {
      jobList = (List)argReq.getSession().getAttribute("JobsList");
      setListContext(argReq, "JobsList", jobList);
      return "show";
    } else {
      // Drop the cached job list so it is rebuilt below.
      Trace.verbose(this, methodName, "remove list from session");
      argReq.getSession().removeAttribute("JobsList");
      Trace.verbose(this, methodName, "list removed");
    }

    jobs = new Jobs();

    // Filter 0 shows outstanding jobs only, and any other value shows all jobs. Right after saving
    // an email, an empty outstanding list switches the filter to 1 and shows all jobs, so the page
    // is not left empty.
    if (jobListFilter == 0) {
      jobList = jobs.getOutstandingJobsList(configContext, null);
      if ((jobList == null) || (jobList.size() == 0)) {
        // No outstanding jobs
        if ("save_job_email".equals(action)) {
          jobListFilter = 1;
          jobsForm.setJobListFilter(jobListFilter);
          jobList = jobs.getAllJobsList(configContext, null);
        }
      }
    } else {
      jobList = jobs.getAllJobsList(configContext, null);
    }
    setListContext(argReq, "JobsList", jobList);
    action = "show";
    return action;
  }

  protected String handleSaveJobEmail(HttpServletRequest argReq, HttpSession session, JobsForm jobsForm) {
    String methodName = "handleSaveJobEmail";
    String action = "show";
    Trace.methodBegin(this, methodName);

    action = "show";
    String email = jobsForm.getNotificationEmail();
    jobsForm.setJobListFilter(0);
    jobsForm.setNotificationEmail(null);

    // Make sure an earlier page didn't leave status lying around in session
    List callStatuses = getMethodCallStatuses(argReq);
    session.removeAttribute("MethodCallStatusList");
    session.removeAttribute("org.apache.struts.action.ERROR");
    session.removeAttribute("WarningUserMessages");
    session.removeAttribute("InfoUserMessages");

    // Update email notification addresses
    try {
      // An address is saved only when it contains "@" after the first character. For example,
      // "a@b" is saved, while "@b", an empty string or null are just traced and skipped.
      if ((email != null) && (email.indexOf("@") > 0)) {
        Trace.verbose(this, methodName, "THE EMAIL TO SAVE IS [" + email + "]");
        Jobs.saveNotificationEmail(callStatuses, email,
                (ConfigContext)session.getAttribute("ConfigContext"));
        Trace.verbose(this, methodName, "Saved notification email; go to show action");
      } else {
        Trace.verbose(this, methodName, "No email addresses to save, so not saving: " + email);
      }

      argReq.setAttribute("displayErrors", "false");

    } catch (ConfigMgmtException ex) {
      ex.addExceptionContext("Failed saving notification email");
      ex.addExceptionContext(jobsForm);
      ex.addExceptionContext("Have jobs:" + Jobs.hasJobsInMethodCallStatuses(callStatuses));
      Trace.error(this, ex);
      Trace.verbose(this, methodName, "Removing jobs list from session");
      // On failure the status list is dropped from the session so a stale status is not shown on
      // the next page, and the failure is reported to the user. The action still returns "show".
      argReq.getSession().removeAttribute("MethodCallStatusList");
      argReq.setAttribute("displayErrors", "false");
      saveSingleUserMessage(argReq, 0, "jobs.notification.error");
      action = "show";
    }
    return action;
  }

  protected String handleDeleteJobsConfirmation(HttpServletRequest argReq,
          JobsForm jobForm, HttpSession session, String action) {
    String methodName = "handleDeleteJobsConfirmation";
    Trace.methodBegin(this, methodName);

    // Obtain jobs that were selected from the job list (not form).
    List jobsToDelete = getSelectedJobs(argReq, "jobs.general.delete.error.select");

    // The selection is split by activity. Inactive jobs can be deleted, and active jobs are listed
    // separately as not deletable. The "cannot" list stays null when every selected job qualifies.
    if ((null != jobsToDelete) && (jobsToDelete.size() != 0)) {
      // Break up the jobs into those that can be deleted and those that cannot,
      // and save both to the form.
      List deleteCompletedJobs = new ArrayList();
      List cannotDeleteActiveJobs = null;

      for (int i = 0; i < jobsToDelete.size(); i++) {
        JobInterface ji = (JobInterface)jobsToDelete.get(i);

        if (!ji.isActive()) {
          deleteCompletedJobs.add(ji);
        } else {
          if (null == cannotDeleteActiveJobs) {
            cannotDeleteActiveJobs = new ArrayList();
          }
          cannotDeleteActiveJobs.add(ji);
        }
      }
      // Set the completed and active jobs to the form for further use in the
      // actual delete call (which happens after the post of the form).
      jobForm.setJobsToDelete(deleteCompletedJobs);
      jobForm.setCantDeleteActive(cannotDeleteActiveJobs);
    } else {
      // The warning message is already set by getSelectedJobs
      action = "show";
    }
    return action;
  }

  protected String handleDeleteJobs(
          HttpServletRequest argReq, JobsForm jobForm, HttpSession session,
          String action, Jobs jobs) {
    List failures = jobs.deleteJobs(jobForm.getJobsToDelete());
    if ((null != failures) && (failures.size() != 0)) {
      reportFailures(argReq, "jobs.general.delete.errror", failures);
    } else {
      UserMessages userMessages = new UserMessages();
      UserMessage message = new UserMessage(2, "jobs.general.delete.success");
      userMessages.add("org.apache.struts.action.GLOBAL_ERROR", message);
      saveUserMessages(argReq, userMessages);
    }
    // Both the delete and kill handlers return "return" whether or not the call failed. The
    // outcome is shown only through the saved user messages.
    action = "return";
    return action;
  }

  protected String handleKillJobsConfirmation(HttpServletRequest argReq,
          JobsForm jobForm, HttpSession session, String action) {
    String methodName = "handleKillJobsConfirmation";
    Trace.methodBegin(this, methodName);

    // Obtain jobs that were selected from the job list (not form).
    List jobsToKill = getSelectedJobs(argReq, "jobs.general.kill.error.select");

    // This mirrors the delete confirmation, but the other way round. Only active jobs can be
    // killed, and completed jobs are listed as not cancellable.
    if ((null != jobsToKill) && (jobsToKill.size() != 0)) {
      // Break up the jobs into those that can be killed and those that cannot,
      // and save both to the form.
      List activeJobsToKill = new ArrayList();
      List cantCancelCompleted = null;

      for (int i = 0; i < jobsToKill.size(); i++) {
        JobInterface ji = (JobInterface)jobsToKill.get(i);
        if (ji.isActive()) {
          activeJobsToKill.add(ji);
        } else {
          if (null == cantCancelCompleted) {
            cantCancelCompleted = new ArrayList();
          }
          cantCancelCompleted.add(ji);
        }
      }
      // Set the completed and active jobs to the form for further use in the
      // actual kill call (which happens after the post of the form).
      jobForm.setJobsToKill(activeJobsToKill);
      jobForm.setCantCancelCompleted(cantCancelCompleted);
    } else {
      // The warning message is already set by getSelectedJobs
      action = "show";
    }
    return action;
  }

  protected String handleKillJobs(HttpServletRequest argReq, JobsForm jobForm,
          HttpSession session, String action, Jobs jobs) {
    String methodName = "handleKillJobs";
    Trace.methodBegin(this, methodName);

    List failures = jobs.killJobs(jobForm.getJobsToKill());
    if ((null != failures) && (failures.size() != 0)) {
      reportFailures(argReq, "jobs.general.kill.errror", failures);
    } else {
      UserMessages userMessages = new UserMessages();
      UserMessage message = new UserMessage(2, "jobs.general.kill.success");
      userMessages.add("org.apache.struts.action.GLOBAL_ERROR", message);
      saveUserMessages(argReq, userMessages);
    }
    action = "return";
    return action;
  }

  /**
   * Report failures to the user.
   * @param request The current http request.
   * @param messageKey The key for the error message reported for each failed job.
   * @param jobs A list of the failed jobs.
   */
  private void reportFailures(HttpServletRequest request, String messageKey, List jobs) {
    // A null or empty list adds no messages and saves nothing.
    if ((null != jobs) && (jobs.size() != 0)) {
      UserMessages userMessages = new UserMessages();

      for (int i = 0; i < jobs.size(); i++) {
        int msgType = 0;
        String jobMessageKey = messageKey;
        JobInterface job = (JobInterface)jobs.get(i);

        try {
          // Refresh the job state before inspecting it.
          job.reload();

          // The job is reloaded first so that its description, activity and status are current. A
          // volume create or delete job that is inactive or running gets a specific message when a
          // kill failed. For that message msgType is 2 instead of 0, the default used for every
          // other failure.
          if ((null != job.getDescription()) &&
                ((job.getDescription().indexOf("job.description.createvolume") >= 0) ||
                        (job.getDescription().indexOf("job.description.deletevolume") >= 0))) {
            // This is a volume job that is not active or is running.
            if (!job.isActive() ||
                    (job.getStatus().intValue() ==
                            Constants.JobProperties.JOB_STATUS_RUNNING.intValue())) {
              // The key is compared with the exact string passed in by handleKillJobs, including
              // its spelling. Any other key leaves the message unchanged.
              if (jobMessageKey.equals("jobs.general.kill.errror")) {
                // Such volume jobs can't be killed.
                jobMessageKey = "jobs.general.cannotkillstage";
                msgType = 2;
              }
            }
          }

        } catch (Exception e) {
          // Fall back to the plain failure message with the job ID.
          Trace.verbose(this, "reportFailures", e);
        }

        UserMessage message = new UserMessage(msgType, jobMessageKey, job.getId());
        userMessages.add("org.apache.struts.action.GLOBAL_ERROR", message);
      }
      saveUserMessages(request, userMessages);
    }
  }

  /**
   * Get jobs that were selected; if nothing is selected put out the error message.
   *
   * @param argReq The http request.
   * @param messageKey UserMessage key to display if nothing is selected.
   *
   * @return List of JobInterface objects.
   */
  private List getSelectedJobs(HttpServletRequest argReq, String messageKey) {
    String methodName = "getSelectedJobs";
    Trace.methodBegin(this, methodName);

    // The list returned is never null. When nothing is selected it is empty and a type-1 message
    // has already been saved for the caller.
    List jobObjsSelected = new ArrayList();

      // The id parameter is the index in the session job list.
    int[] jobsSelected = Convert.stringArrayToIntArray(argReq.getParameterValues("id"));

    if ((null != jobsSelected) && (jobsSelected.length != 0)) {
      // There is no null check on the session list. This relies on the jobs page having stored
      // "JobsList" through setListContext earlier in the same session.
      List allJobs = (List)argReq.getSession().getAttribute("JobsList");

      for (int i = 0; i < jobsSelected.length; i++) {
        // Each "id" value is used directly as an index into the session "JobsList". It indexes
        // whatever list is cached there now, so the page that posted the ids must have been built
        // from that same list. If the list was rebuilt in between, the index can point at a
        // different job.
        JobInterface job = (JobInterface)allJobs.get(jobsSelected[i]);
        jobObjsSelected.add(job);
      }
      Trace.verbose(this, methodName, jobObjsSelected.size() + " jobs selected");
    } else {
      // No jobs selected!
      UserMessages userMessages = new UserMessages();

      userMessages.add("org.apache.struts.action.GLOBAL_ERROR",
                    new UserMessage(1, messageKey));

      saveUserMessages(argReq, userMessages);
    }

    return jobObjsSelected;
  }
}
