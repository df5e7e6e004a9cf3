/*
 * Drives the backout revision analysis page. It offers buttons to generate or clear the backout
 * report, a table of patches with an apply action, and a link to the affected volumes of a
 * selected row. beginDisplay resolves the locale, stores confirmation warnings in the session,
 * loads the report into result and fills the table. The section callbacks and the report-text
 * child read that result. The generate, clear and apply handlers each call a Setter operation, set
 * an info alert and redirect back to this page, so the next display reloads the data.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DateUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTableInterface;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class RABackoutViewBean extends UIMastHeadViewBeanBase {
  public static final String PAGE_NAME = "RABackout";

  public static final String DEFAULT_DISPLAY_URL = "/jsp/revision/RABackout.jsp";

  public static final String CHILD_STATICTEXT = "StaticText";
  public static final String CHILD_REPORT_TEXT = "ReportText";
  public static final String CHILD_NO_REPORT_TEXT = "NoReportText";

  public static final String CHILD_GENERATE_BUTTON = "generateRevAnalysisBackoutReportButton";
  public static final String CHILD_CLEAR_BUTTON = "clearRevAnalysisBackoutReportButton";
  public static final String CHILD_RA_TABLE = "RevisionAnalysisBackoutReportTable";

  /**
   * One model serves both the table child and the action children that the model itself creates.
   */
  private ActionTableModel raTableModel = new ActionTableModel(RequestManager.getRequestContext()
          .getServletContext(), "/xml/table/RevisionAnalysisUpgradeTable.xml");
  /**
   * This field stays null until beginDisplay loads it, and it also stays null if the load returns
   * nothing or throws.
   */
  private PatchUpgradeReportResultDocument.PatchUpgradeReportResult result;
  private Locale locale;

  public RABackoutViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    initModel();
  }

  protected void subRegisterChildren() {
    // All three static text children share one cached class object; the first registration loads
    // it.
    registerChild(CHILD_STATICTEXT, ccStaticTextFieldClass == null
            ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : ccStaticTextFieldClass);
    registerChild(CHILD_REPORT_TEXT, ccStaticTextFieldClass == null
            ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : ccStaticTextFieldClass);
    registerChild(CHILD_NO_REPORT_TEXT, ccStaticTextFieldClass == null
            ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : ccStaticTextFieldClass);
    registerChild(CHILD_GENERATE_BUTTON, ccButtonClass == null
            ? (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton"))
            : ccButtonClass);
    registerChild(CHILD_CLEAR_BUTTON, ccButtonClass == null
            ? (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton"))
            : ccButtonClass);
    registerChild(CHILD_RA_TABLE, actionTableClass == null
            ? (actionTableClass = loadClass("com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable"))
            : actionTableClass);
    raTableModel.registerChildren(this);
  }

  protected View subCreateChild(String name) {
    if (name.equals(CHILD_STATICTEXT)) {
      CCStaticTextField child = new CCStaticTextField(this, name, null);

      return child;
    } else if (name.equals(CHILD_REPORT_TEXT)) {
      // The date text is parsed with toDate1 and then formatted with toString1 in the request
      // locale. If parsing fails, the original text is kept, and a null date goes into the message
      // unchanged.
      String date = RADataHelper.getUpgradeReportDate(result);

      if (date != null) {
        try {
          date = DateUtil.toString1(DateUtil.toDate1(date), locale);
        } catch (Exception ex) {
          // simply use the original date text
        }
      }

      String[] params = { date };
      CCI18N cci18n = new CCI18N(getRequestContext(),
              "com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");
      Object value = cci18n.getMessage("assets.revision.backout.report", params);
      CCStaticTextField child = new CCStaticTextField(this, name, value);

      return child;
    } else if (name.equals(CHILD_NO_REPORT_TEXT)) {
      CCStaticTextField child = new CCStaticTextField(this, name, null);

      return child;
    } else if (name.equals(CHILD_GENERATE_BUTTON)) {
      CCButton child = new CCButton(this, name, null);

      return child;
    } else if (name.equals(CHILD_CLEAR_BUTTON)) {
      CCButton child = new CCButton(this, name, null);

      return child;
    } else if (name.equals(CHILD_RA_TABLE)) {
      ActionTable child = new ActionTable(this, raTableModel, name);
      return child;
    }

    // Names that do not match are handed to the table model. The applyButton it creates is
    // explicitly enabled after creation.
    if (raTableModel.isChildSupported(name)) {
      View v = raTableModel.createChild(this, name);

      if ("applyButton".equals(name)) {
        CCButton child = (CCButton) v;

        child.setDisabled(false);
      }

      return v;
    }

    return null;
  }

  private void initModel() {
    raTableModel.setActionValue("applyButton", "button.backout");
    raTableModel.setActionValue("viewAffectedVolumes", "assets.revision.upgrade.viewVol");
    raTableModel.setActionValue("nameCol", "table.header.name");
    raTableModel.setActionValue("ipCol", "table.header.ip");
    raTableModel.setActionValue("patchIDCol", "assets.revision.upgrade.table.patchID");
    raTableModel.setActionValue("patchSynopsisCol", "assets.revision.upgrade.table.patchSynopsis");
    raTableModel.setActionValue("alarmCol", "assets.table.alarms");
    raTableModel.setActionValue("fruCol", "assets.revision.upgrade.table.fru");
  }

  public boolean beginClearButtonSectionDisplay(ChildDisplayEvent event)
          throws ModelControlException {
    // The clear button and the report section appear only when result holds a report. The
    // no-report section uses the negated test, so only one of the two report sections shows.
    boolean doDisplay = RADataHelper.containsReport(result);

    return doDisplay;
  }

  public boolean beginRevisionAnalysisReportSectionDisplay(ChildDisplayEvent event)
          throws ModelControlException {
    boolean doDisplay = RADataHelper.containsReport(result);

    return doDisplay;
  }

  public boolean beginNoRevisionAnalysisReportSectionDisplay(ChildDisplayEvent event)
          throws ModelControlException {
    boolean doDisplay = !RADataHelper.containsReport(result);

    return doDisplay;
  }

  public void beginDisplay(DisplayEvent event) {
    // Get the current HTTP request
    HttpServletRequest request = RequestManager.getRequestContext().getRequest();
    // Falls back to the JVM default locale when the request gives none, so date formatting always
    // has a locale.
    locale = request.getLocale();

    if (locale == null) {
      locale = Locale.getDefault();
    }

    // set up warning messages for backout
    HttpSession session = getRequestContext().getRequest().getSession();

    CCI18N cci18n = new CCI18N(getRequestContext(),
            "com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");

    // Warnings are resolved in the request locale and stored in the session under fixed attribute
    // names, so they remain available beyond this request.
    String warningMessageUpgrade = cci18n.getMessage("assets.revision.backout.warning.backout",
            null);
    session.setAttribute("warningMessageUpgrade", warningMessageUpgrade);

    String warningMessageClear = cci18n.getMessage("assets.revision.backout.warning.clear", null);
    session.setAttribute("warningMessageClear", warningMessageClear);

    // populate the table model from the data
    try {
      // Any failure while loading or filling is swallowed, so the page still renders, with result
      // possibly null.
      result = Getter.getRevisionAnalysisBackout();

      if (result != null) {
        RADataHelper.populateUpgradeTableModel(result, raTableModel, locale, getRequestContext());
      }
    } catch (Exception ex) {
      // something went wrong getting the data to populate the table
      // so just do nothing and continue on through the page
    }

    try {
      // Errors from the base display are also swallowed, so rendering continues.
      super.beginDisplay(event);
    } catch (Exception ex) {
      // do nothing
    }
  }

  public void handleGenerateRevAnalysisBackoutReportButtonRequest(RequestInvocationEvent event) {
    // make call to generate the backout report
    Setter.generateBackoutReport();

    // The alert is set before the redirect sends the browser back to this page, where beginDisplay
    // reloads the report.
    setInlineAlert("info", "assets.revision.backout.info", null, null, null);

    // The URL is built from the deployed application name, so the redirect targets this page under
    // whatever context the application runs in.
    String url = "/" + Connection.getAppName() + "/revision/RABackout";

    try {
      event.getRequestContext().getResponse().sendRedirect(url);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  public void handleClearRevAnalysisBackoutReportButtonRequest(RequestInvocationEvent event) {
    // make call to clear the backout report
    Setter.clearBackoutReport();

    setInlineAlert("info", "assets.revision.backout.clearReport", null, null, null);

    String url = "/" + Connection.getAppName() + "/revision/RABackout";

    try {
      event.getRequestContext().getResponse().sendRedirect(url);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  public void handleApplyButtonRequest(RequestInvocationEvent event) {
    Setter.applyBackoutPatches();
    setInlineAlert("info", "assets.revision.backout.apply", null, null, null);

    String url = "/" + Connection.getAppName() + "/revision/RABackout";

    try {
      event.getRequestContext().getResponse().sendRedirect(url);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  public void handleViewAffectedVolumesRequest(RequestInvocationEvent event) {
    ActionTableInterface child = (ActionTableInterface) getChild(CHILD_RA_TABLE);
    // Only keys selected on the table's current page are seen.
    ArrayList keys = child.getSelectedKeysForCurrentPage();

    String name = "";
    String patchID = "";
    String patchSy = "";

    // only the first selected row is used
    if (keys.size() > 0) {
      String id = (String) keys.get(0);
      // The key is split on its delimiter; parts 1 to 3 are taken as array name, patch ID and
      // synopsis.
      String[] values = DelimUtil.desaggregate(id);

      // Each field defaults to the whole key. If the split yields only two parts, name takes part
      // 1 and the out-of-range index stops parsing, so patchID and patchSy keep the whole key.
      name = id;
      patchID = id;
      patchSy = id;

      try {
        name = values[1];
        patchID = values[2];
        patchSy = values[3];
      } catch (Exception ex) {
        // something happened when parsing out the values
        ex.printStackTrace();
      }
    }

    // These three parameters are read by AffectedVolumesViewBean. With no selection, all three are
    // sent as empty strings.
    String url = "/" + Connection.getAppName() + "/revision/AffectedVolumes";
    url += "?array=" + urlencode(name);
    url += "&patchID=" + urlencode(patchID);
    url += "&patchSy=" + urlencode(patchSy);

    try {
      event.getRequestContext().getResponse().sendRedirect(url);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  static Class ccStaticTextFieldClass;
  static Class ccButtonClass;
  static Class actionTableClass;

  /**
   * Class.forName failure becomes an unchecked NoClassDefFoundError that carries the original
   * cause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException err) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(err);
    }
  }
}
