/*
 * Shows a two-column property table for one patch on one storage array. The patch ID, synopsis and
 * array name come from request parameters, and the disk and volume lists come from RADataHelper
 * lookups on the current upgrade analysis result. The constructor sets the table's header labels,
 * child registration and creation bind a CCActionTable to the shared model, and beginDisplay sets
 * a title naming the array and fills the rows before the base class renders.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class AffectedVolumesViewBean extends UIMastHeadViewBeanBase {
  public static final String PAGE_NAME = "AffectedVolumes";

  static final String PAGE_TITLE = "page.title.RA.affectedVolumes1";

  public static final String DEFAULT_DISPLAY_URL = "/jsp/revision/AffectedVolumes.jsp";

  public static final String CHILD_TABLE = "SummaryTable";

  /**
   * The layout is read from the XML table file when the bean is built, so a request context must
   * already exist at construction.
   */
  private CCActionTableModel tableModel = new CCActionTableModel(RequestManager.getRequestContext()
          .getServletContext(), "/xml/table/PropertyTable.xml");


  public AffectedVolumesViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    initModel();
  }

  protected void subRegisterChildren() {
    // The class object is loaded on the first registration and cached in the static field, so
    // later registrations reuse it.
    registerChild(CHILD_TABLE, ccActionTableClass == null
            ? (ccActionTableClass = loadClass("com.sun.web.ui.view.table.CCActionTable"))
            : ccActionTableClass);
    this.tableModel.registerChildren(this);
  }

  protected View subCreateChild(String name) {
    if (name.equals(CHILD_TABLE)) {
      CCActionTable child = new CCActionTable(this, tableModel, name);

      return child;
    }

    // Names other than the table go to the model, which creates its own children; an unknown name
    // yields null.
    if (tableModel.isChildSupported(name))
      return tableModel.createChild(this, name);

    return null;
  }

  private void initModel() {
    tableModel.setActionValue("property", "table.header.property");
    tableModel.setActionValue("value", "table.header.value");
    tableModel.setActionValue("empty", "");
  }

  private void populateTable() {
    // Get the current HTTP request
    HttpServletRequest request = RequestManager.getRequestContext().getRequest();
    String patchID = request.getParameter("patchID");
    String patchSy = request.getParameter("patchSy");
    String array = request.getParameter("array");

    request.getParameter("disk");

    // The property column holds message keys, while the value column holds the raw request values.
    tableModel.setValue("propertyName", "assets.revision.affectedVolumes.patchID");
    tableModel.setValue("propertyValue", patchID);
    tableModel.appendRow();

    tableModel.setValue("propertyName", "assets.revision.affectedVolumes.patchSy");
    tableModel.setValue("propertyValue", patchSy);
    tableModel.appendRow();

    tableModel.setValue("propertyName", "assets.revision.affectedVolumes.array");
    tableModel.setValue("propertyValue", array);
    tableModel.appendRow();

    tableModel.setValue("propertyName", "assets.revision.affectedVolumes.disk");

    Map map = RADataHelper.getVolumes();
    PatchUpgradeReportResultDocument.PatchUpgradeReportResult result = Getter
            .getRevisionAnalysisUpgrade();
    String diskString = "";
    Set volSet = new HashSet();
    String vol = "";

    // Example: disks {d1, d2}, where d1 has volumes {v1, v2} and d2 has {v2}, gives a disk text of
    // "d1 d2 " and a volume set of {v1, v2}, because the set collapses the repeated v2.
    if (result != null) {
      String[] disks = RADataHelper.getDisks(result, patchID, array);

      if (disks != null) {
        for (int i = 0; i < disks.length; i++) {
          diskString += disks[i] + " ";

          String[] volumes = RADataHelper.getVolumeNames(map, array, disks[i]);

          if (volumes != null) {
            for (int j = 0; j < volumes.length; j++) {
              volSet.add(volumes[j]);
            }
          }
        }
      }
    }

    tableModel.setValue("propertyValue", diskString);

    // HashSet has no defined order, so volumes may be listed in any order, not grouped by disk.
    String[] volumes = new String[volSet.size()];
    volSet.toArray(volumes);

    for (int j = 0; j < volumes.length; j++) {
      vol = vol + volumes[j] + " ";
    }

    tableModel.appendRow();
    tableModel.setValue("propertyName", "assets.revision.affectedVolumes.vol");
    tableModel.setValue("propertyValue", vol);
  }

  public void beginDisplay(DisplayEvent event) {
    // Get the current HTTP request
    HttpServletRequest request = RequestManager.getRequestContext().getRequest();
    String array = request.getParameter("array");

    if (array != null) {
      // Without an array parameter the title keeps its default and is not filled in.
      setPageTitle(PAGE_TITLE, new String[] { array });
    }

    // Rows are filled before the base display runs, so the table has data when it renders.
    populateTable();
    super.beginDisplay(event);
  }

  static Class ccActionTableClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException err) {
      // The checked ClassNotFoundException is wrapped as an unchecked error, so registration code
      // need not declare it.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(err);
    }
  }
}
