/*
 * Shows the details of a current job, given by the id request parameter. beginDisplay fetches the
 * job details into the result field and asks for a page refresh while the job is running. It then
 * fills the summary table, and subCreateChild builds the unescaped data-and-trace text from that
 * result. When there is no id, neither the fetch nor the base display runs.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a ViewBean for JobsDetail Page
 *
 */
public class JobDetailsViewBean extends UIMastHeadViewBeanBase {

  public static final String PAGE_NAME = "JobDetails";
  public static final String DEFAULT_DISPLAY_URL =
      "/jsp/jobs/JobDetails.jsp";
  public static final String CHILD_DATA_TEXT = "JobData";
  public static final String CHILD_SUMMARY_TABLE =
      "JobDetailsSummaryTable";
  /**
   * Built at construction through the current request's servlet context, so RequestManager must
   * already hold a context.
   */
  private ActionTableModel summaryModel =
      new ActionTableModel(RequestManager.getRequestContext()
      .getServletContext(), "/xml/table/JobDetailsSummaryTable.xml");

  /**
   * JobDetailsResultDocument.JobDetailsResult result instance
   */
  private JobDetailsResultDocument.JobDetailsResult result = null;

  /**
   * The constructor
   */
  public JobDetailsViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);
  }

  /**
   * Set requestContext attribute
   */
  public void setRequestContext(RequestContext ctx) {
    super.setRequestContext(ctx);
    // The summary header keys are applied after the base class takes the context, each time a
    // context is set.
    initModel();
  }

  /**
   * Register children
   */
  protected void subRegisterChildren() {
    registerChild(CHILD_DATA_TEXT, CCStaticTextField.class);

    registerChild(CHILD_SUMMARY_TABLE, ActionTable.class);
    summaryModel.registerChildren(this);
  }

  /**
   * Create child
   */
  protected View subCreateChild(String name) {

    View child = null;
    if (name.equals(CHILD_DATA_TEXT)) {
      CCStaticTextField field =
          new CCStaticTextField(this, name, null);
      // Data and trace are rendered as markup without HTML escaping; the trace is appended only
      // when present.
      field.setEscape(false);
      String data = JobDetailsDataHelper.getData(result);
      String trace = JobDetailsDataHelper.getTrace(result);
      String value = data;
      if (trace != null) {
        value += trace;
      }
      if (value != null) {
        field.setValue(value);
      }
      child = field;

    }else if (name.equals(CHILD_SUMMARY_TABLE)) {
      child = new ActionTable(this, summaryModel, name);
     } else if (summaryModel.isChildSupported(name)) {
       // Any other name the summary model supports is created by the model; all other names yield
       // null.
       child = summaryModel.createChild(this, name);
   }
    return child;
  }

  /**
   * Initialize CCActionTableModel
   */
  private void initModel() {
    summaryModel.setActionValue("name",
            "table.header.property");
    summaryModel.setActionValue("value",
            "table.header.value");
    summaryModel.setActionValue("empty", " ");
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

    // There is no page-session fallback here, so the id parameter must be present on every
    // request.
    String id = request.getParameter("id");
    if (id != null) {

      try {

        result = Getter.getJobDetails(id);
        setAlarmSummary(result.getAlarmSummary());
        // A page refresh is requested only while the fetched job reports running; this step is
        // skipped when the fetch or getAlarmSummary throws.
        if (JobDetailsDataHelper.isRunning(result)) {
          doPageRefresh();
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // The summary table is filled only when a result exists; errors while filling it are printed
      // and ignored.
      if (result != null) {
        try {
          JobDetailsDataHelper.populateSummaryTable(result,
              summaryModel, locale);
        } catch (Exception dex) {
          dex.printStackTrace();
        }
      }
      // Called only when an id was given, and not wrapped in try, so its exceptions propagate.
      super.beginDisplay(event);
    }
  }
}
