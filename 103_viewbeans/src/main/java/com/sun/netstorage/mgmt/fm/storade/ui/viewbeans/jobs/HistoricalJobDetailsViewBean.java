/*
 * Shows one archived job on a details page, and for revision jobs also shows a revision report
 * table. beginDisplay finds the job id, fetches the archived result into the result field, fills
 * the summary table model and, when needed, the revision report model. It then saves the id in the
 * page session so later submissions can still find it. subCreateChild builds the job data text
 * from the result field, so that text reflects whatever beginDisplay last stored there. The header
 * keys for both tables are set each time a request context is assigned.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevisionReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision.RevisionDataHelper;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a ViewBean for the archived JobDetails Page
 *
 */
public class HistoricalJobDetailsViewBean extends UIMastHeadViewBeanBase {

  public static final String PAGE_NAME = "HistoricalJobDetails";
  public static final String DEFAULT_DISPLAY_URL =
      "/jsp/jobs/HistoricalJobDetails.jsp";
  public static final String CHILD_DATA_TEXT = "JobData";
  public static final String CHILD_SUMMARY_TABLE =
      "JobDetailsSummaryTable";
  public static final String CHILD_REVISIONREPORT_TABLE =
      "RevisionReportTable";
  /**
   * Both table models are built when the bean is constructed, from XML descriptors read through
   * the current request's servlet context, so a request context must already be set in
   * RequestManager by then.
   */
  private ActionTableModel summaryModel =
      new ActionTableModel(RequestManager.getRequestContext()
      .getServletContext(), "/xml/table/JobDetailsSummaryTable.xml");
  private CCActionTableModel revisionReportModel =
      new CCActionTableModel(RequestManager.getRequestContext()
      .getServletContext(), "/xml/table/RevisionReportTable.xml");

  /**
   * Stays false until beginDisplay sees a revision job id; beginRevisionReportTableDisplay returns
   * it to show or hide that table.
   */
  private boolean showRevisionReportTable = false;
 /**
   * JobDetailsResultDocument.JobDetailsResult result instance
   */
  private JobDetailsResultDocument.JobDetailsResult result = null;

  /**
   * The constructor
   */
  public HistoricalJobDetailsViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);
  }

  /**
   * Set requestContext attribute
   */
  public void setRequestContext(RequestContext ctx) {
    super.setRequestContext(ctx);
    // Header keys are applied after the base class has taken the context, each time a context is
    // set.
    initModel();
  }

  /**
   * Register children
   */
  protected void subRegisterChildren() {
    registerChild(CHILD_DATA_TEXT, CCStaticTextField.class);

    registerChild(CHILD_SUMMARY_TABLE, ActionTable.class);
    // Lets the model register its own column children, which subCreateChild later hands back to
    // the model to create.
    summaryModel.registerChildren(this);

    registerChild(CHILD_REVISIONREPORT_TABLE, CCActionTable.class);
    revisionReportModel.registerChildren(this);

  }

  /**
   * Create child
   */
  protected View subCreateChild(String name) {

    View child = null;
    if (name.equals(CHILD_DATA_TEXT)) {
      CCStaticTextField field =
          new CCStaticTextField(this, name, null);
      // The combined data and trace text is written as markup without HTML escaping.
      field.setEscape(false);
      String data = JobDetailsDataHelper.getData(result);
      String trace = JobDetailsDataHelper.getTrace(result);
      // The trace is appended only when present, and the field gets a value only when the combined
      // text is not null.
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
     }else if (name.equals(CHILD_REVISIONREPORT_TABLE)) {
      child = new CCActionTable(this, revisionReportModel, name) ;
    }else if (summaryModel.isChildSupported(name)) {
      child = summaryModel.createChild(this, name);
    }else if (revisionReportModel.isChildSupported(name)) {
      child  =  revisionReportModel.createChild(this, name);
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

    revisionReportModel.setActionValue("typeCol", "table.header.type") ;
    revisionReportModel.setActionValue("dnameCol", "table.header.name") ;
    revisionReportModel.setActionValue("statusCol", "table.header.status") ;
    revisionReportModel.setActionValue("curVersionCol", "table.header.curVersion") ;
    revisionReportModel.setActionValue("expVersionCol", "table.header.expVersion") ;
    revisionReportModel.setActionValue("curPatchCol", "table.header.curPatch") ;
    revisionReportModel.setActionValue("expPatchCol", "table.header.expPatch") ;
    revisionReportModel.setActionValue("commentCol", "table.header.comment") ;

  }

  /**
   * viewBean.beginDisplay method
   */
  public void beginDisplay(DisplayEvent event)  {
    HttpServletRequest request =
        RequestManager.getRequestContext().getRequest();
    // When the request reports no locale, the JVM default is used for formatting table contents.
    Locale locale = request.getLocale();

    if (locale == null) {
      locale = Locale.getDefault();
    }

    String id = getId();

    if (id != null) {

      try {

        // If the fetch throws, or returns null so that getAlarmSummary throws, the stack trace is
        // printed and result keeps its earlier value.
        result = Getter.getArchivedJobDetails(id);
        setAlarmSummary(result.getAlarmSummary());
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // The summary table is filled only when a result exists; failures while filling it are
      // printed and otherwise ignored.
      if (result != null) {
        try {
          JobDetailsDataHelper.populateSummaryTable(result,
              summaryModel, locale);
        } catch (Exception dex) {
          dex.printStackTrace();
        }
      }

      // Any id containing "Revision" also gets the revision report table.
      if( id.indexOf("Revision") != -1 ) {

        // The host id is the text before the first colon, e.g. "h1:RevisionX" gives "h1"; an id
        // with no colon makes substring throw, and that is not caught here.
        int pos = id.indexOf(":");
        String hostID = id.substring(0, pos);
        Properties p = new Properties();
        p.setProperty("hostID", hostID);
        p.setProperty("HIST", "true" );

        // Unlike the job fetch, this fetch and the table fill below are not wrapped in try, so
        // their exceptions leave beginDisplay.
        RevisionReportResultDocument.RevisionReportResult revResult =
          com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision.Getter
            .getRevisionReportResultDocument(p).getRevisionReportResult();

        RevisionDataHelper.populateRevisionReportTableModel(
                  revResult, revisionReportModel, p, locale );


        showRevisionReportTable = true ;
      }


      // Saved so that getId can recover the id when a later request of this page carries no id
      // parameter.
      setPageSessionAttribute("id", id);

    }

    try {
      // Exceptions from the base display are printed and swallowed.
      super.beginDisplay(event);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * show/hide revision report table .
   */
   public boolean beginRevisionReportTableDisplay(ChildDisplayEvent event)
      throws ModelControlException {

     // JATO calls this before rendering RevisionReportTable; returning false hides the table.
     return  showRevisionReportTable ;
  }


   /**
     * Get job id
     */
  private String getId() {
    HttpServletRequest request =
        RequestManager.getRequestContext().getRequest();
    // The request parameter wins over the page-session value, which is only a fallback.
    String id = request.getParameter("id");
    if (id == null) {
      id = (String) getPageSessionAttribute("id");
    }
    return id;
  }
}
