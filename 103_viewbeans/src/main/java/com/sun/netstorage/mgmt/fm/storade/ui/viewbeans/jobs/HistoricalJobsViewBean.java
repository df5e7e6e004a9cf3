/*
 * Lists archived jobs in a sortable table with a type filter, detail links and a delete action.
 * The constructor chooses the table descriptor by system edition and sets the headers and sort
 * order. beginDisplay reads an optional jobType parameter and fetches the archived jobs summary.
 * It then fills the table model with only the matching jobs. jobType is also kept in a field so
 * that subCreateChild can preselect the filter drop-down. Each request handler finishes with a
 * redirect: a detail link goes to the archived job details page, the filter goes back to this page
 * with jobType, and delete removes the selected archives, sets an inline alert, and then reloads
 * the page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DateUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTableInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a ViewBean for Archived Jobs Page
 *
 */
public class HistoricalJobsViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "HistoricalJobs";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/jobs/HistoricalJobs.jsp";

    public static final String CHILD_JOBS_TABLE = "JobsTable";
    public static final String CHILD_DETAILS_HREF = "jobDetailsHREF";
    public static final String CHILD_START_TIME = "startTime";
    public static final String CHILD_END_TIME = "endTime";

    /**
     * Created in initModel from the constructor, so a request context must exist in RequestManager
     * when the bean is built.
     */
    private ActionTableModel jobsModel;
    /**
     * Set on each display from the request, and null when no filter was given.
     */
    private String jobType;
    public static final String CHILD_FILTERMENU = "FilterMenu";
    public static final String CHILD_FILTERMENU_HREF = "FilterMenuHref";

    // prefix of the message keys used as values of the filter drop down menu
    private static final String JOB_KEY = "jobs.";

    public HistoricalJobsViewBean() {
      super(PAGE_NAME, DEFAULT_DISPLAY_URL);
      // Unlike the details pages, the model is built and configured once, in the constructor,
      // rather than each time a context is set.
      initModel();
    }

    public void setRequestContext(RequestContext ctx) {
      super.setRequestContext(ctx);
    }

  /**
   * @see com.iplanet.jato.view.ViewBeanBase#subRegisterChildren()
   */
  protected void subRegisterChildren() {

    registerChild(CHILD_JOBS_TABLE, ActionTable.class);
    registerChild(CHILD_FILTERMENU_HREF, HREF.class);
    jobsModel.registerChildren(this);
  }

  /**
   * @see com.iplanet.jato.view.ViewBeanBase#subCreateChild(String)
   */
  protected View subCreateChild(String name) {
      View child = null;
      if (name.equals(CHILD_JOBS_TABLE)) {  // create table object
        child = new ActionTable(this, jobsModel, name);

      }  else if (name.equals(CHILD_FILTERMENU_HREF)) {  // filter drop down
        child = new HREF(this, name, null);

      } else if (jobsModel.isChildSupported(name)) {  // model
        // The filter drop-down is one of the model's children; when a jobType filter is active,
        // its value is set so the menu shows the current choice.
        child = jobsModel.createChild(this, name);

        if (name.equals(CHILD_FILTERMENU) && jobType != null) {
          CCDropDownMenu filter = (CCDropDownMenu) child;
          filter.setValue(jobType);
        }
      }

      return child;
  }

  /**
   *Initialize CCActionTableModel
   */
  private void initModel() {

    // System edition reads a different table descriptor; both branches then get the same action
    // values and sort settings.
    if (SystemUtil.isSystemEdition()) {
      // read the table descriptor configuration for SE
      jobsModel = new ActionTableModel(
          RequestManager.getRequestContext().getServletContext(),
          "/xml/table/ArchivedJobsTable_SE.xml");
    } else {
      // read the default table descriptor configuration
      jobsModel = new ActionTableModel(
	  RequestManager.getRequestContext().getServletContext(),
	  "/xml/table/ArchivedJobsTable.xml");
    }

    // set delete button and column header names
    jobsModel.setActionValue("deleteButton", "button.delete");
    jobsModel.setActionValue("jobDetailCol", "jobs.table.details");
    // For these columns the action name and the header message key are the same string.
    jobsModel.setActionValue("jobs.table.type", "jobs.table.type");
    jobsModel.setActionValue("jobs.table.startTime", "jobs.table.startTime");
    jobsModel.setActionValue("jobs.table.endTime", "jobs.table.endTime");
    jobsModel.setActionValue("jobs.table.status", "jobs.table.status");
    jobsModel.setActionValue("jobs.table.agent", "jobs.table.agent");

    // set primary sort name and order
    jobsModel.setPrimarySortName("startTime");
    jobsModel.setPrimarySortOrder("descending");

    // set secondary sort name and order
    jobsModel.setSecondarySortName("endTime");
    jobsModel.setSecondarySortOrder("descending");

  }

  /**
   * viewBean.beginChildDisplay method
   */
  public boolean beginChildDisplay(ChildDisplayEvent event) {
    HttpServletRequest request =
        RequestManager.getRequestContext().getRequest();
    Locale locale = request.getLocale();

    if (locale == null) {
      locale = Locale.getDefault();
    }

    String childName = event.getChildName();

    // Only the start and end time fields get a medium date mask for the locale; returning true
    // lets every child display.
    if (CHILD_START_TIME.equals(childName) ||
         CHILD_END_TIME.equals(childName)) {

      CCStaticTextField textField =
          (CCStaticTextField)getChild(childName);

      String formatMask = DateUtil.getMediumFormatMask(locale);
      textField.setFormatMask(formatMask);
    }
    return true;
  }

  /**
   * viewBean.beginDisplay method
   */
  public void beginDisplay(DisplayEvent event)  {
    HttpServletRequest request =
      RequestManager.getRequestContext().getRequest();
    Locale locale = request.getLocale();

    if (locale == null) {
      locale = Locale.getDefault();
    }

    // A jobType is passed as-is to the table helper as the filter; null means no filter.
    jobType = request.getParameter("jobType");

    // get jobs summary information and then
    // populate the information into table
    JobsSummaryResultDocument.JobsSummaryResult result = null;
    try {
     // On a failed fetch, or a null result that makes getAlarmSummary throw, result can still be
     // null when it reaches the helper below.
     result = Getter.getArchivedJobsSummary();
     setAlarmSummary(result.getAlarmSummary());
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    try {
      // Any exception while filling the table is printed and the page still renders.
      JobsDataHelper.populatesJobSummaryTable(result,  jobType, jobsModel,
          locale);

    } catch (Exception dex) {
      dex.printStackTrace();
    }

    // Not wrapped in try, unlike on the details page, so exceptions from the base display
    // propagate.
    super.beginDisplay(event);
  }

    /**
     * Event for the job details link: redirects to the archived job details page
     */
  public void handleJobDetailsHREFRequest(RequestInvocationEvent event) {

     // The clicked link's submitted value is the job id, which is URL-encoded into the details
     // page's id parameter.
     String id =  (String) getDisplayFieldValue(
          HistoricalJobsViewBean.CHILD_DETAILS_HREF);
      String forwardUrl;
      try {
        forwardUrl = "jobs/HistoricalJobDetails";
        forwardUrl += "?id=" + urlencode(id);
        String url =   "/" + Connection.getAppName()+"/" + forwardUrl ;
        RequestContext  requestContext = event.getRequestContext();
        HttpServletResponse response = requestContext.getResponse();
        response.sendRedirect(url);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
  }

   /**
     * Event for "Filter":handleFilterMenuHrefRequest
     *
     */
    public void handleFilterMenuHrefRequest(RequestInvocationEvent event) {
       // A missing menu value becomes an empty string before the prefix test.
       String value =  (getDisplayFieldValue("FilterMenu")== null)?
          "" :(String)getDisplayFieldValue("FilterMenu");

        String url =   "/" + Connection.getAppName()+"/" +
                         "jobs/HistoricalJobs";
        // Only values starting with "jobs." become a jobType parameter, e.g. "jobs.x" gives
        // "?jobType=jobs.x" after encoding; any other value redirects to the unfiltered list.
        if(value != null && value.startsWith(JOB_KEY)) {
          url += "?jobType="+ urlencode(value);
        }

        RequestContext  requestContext = event.getRequestContext();
        HttpServletResponse response = requestContext.getResponse();

        try {
          response.sendRedirect(url);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
    }

    /**
     * Event for "delete":handleDeleteButtonRequest
     *
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event) {

      // get action table
      ActionTableInterface child =
          (ActionTableInterface) getChild(CHILD_JOBS_TABLE);

      // get selected keys
      ArrayList keys = child.getSelectedKeysForCurrentPage();
      // Counts keys whose handling threw, from splitting the key through deleting the archive.
      int notDeletedNum = 0;
      StringBuffer buffer = new StringBuffer();


      // Each failure is caught per key, so one bad key does not stop the rest from being deleted.
      for (int i = 0; i < keys.size(); i++) {
      try {
        String id = (String) keys.get(i);

        Debug.println("SELECTED ID: " + id);

        // A selected key must split into at least three parts, key, host and type; fewer makes the
        // indexing throw, which counts as a failure.
        String values[] = DelimUtil.desaggregate(id);
        String key = values[0];
        String host = values[1];
        String type = values[2];

        // Keys are joined with ", " before the delete is attempted, e.g. two keys k1 and k2 give
        // "k1, k2"; this list is shown only when no key failed.
        buffer.append(key);
        if (i != keys.size() - 1) {
          buffer.append(", ");
        }

        // delete archived job
        Setter.deleteArchive(key, host, type);

        } catch (Exception ex) {
         notDeletedNum++;
         ex.printStackTrace();
        }
      }

      // A single failure anywhere replaces the success message with a generic error alert that has
      // no parameters.
      if ( notDeletedNum != 0 ) {
        this.setInlineAlert("error", "jobs.inline.remove.error",
            null, null, null);
      }  else {
        String[] param = {buffer.toString()};
        this.setInlineAlert("info", "jobs.inline.remove.info", param, null,
            null);
      }

      // the page need be refreshed
      String url =   "/" + Connection.getAppName() + "/" +
                         "jobs/HistoricalJobs";

      // The alert is set before this redirect back to the list page, which reloads the table
      // without the deleted rows.
      try {
        RequestContext  requestContext = event.getRequestContext();
        HttpServletResponse response = requestContext.getResponse();

        // display the revised page
        response.sendRedirect(url);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
}
