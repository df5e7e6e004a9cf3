/*
 * Builds the table model behind the volumes summary report, with one row per storage volume. The
 * constructor loads the table layout from an XML file and sets the column header keys.
 * initModelRows empties the model and fetches volumes through VolumesSummaryData. A domain quick
 * filter can take the place of the caller's filter. It then appends one unselected row per volume.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class VolumesSummaryModel extends CCActionTableModel {

  // Children
  public static final String CHILD_HREF = "Href";
  public static final String CHILD_NAME = "Name";
  public static final String CHILD_STATE = "State";
  public static final String CHILD_CONDITION = "Condition";
  public static final String CHILD_DOMAIN = "Domain";
  public static final String CHILD_CAPACITY = "Capacity";
  public static final String CHILD_WWN = "WWN";
  public static final String CHILD_HIDDENKEY = "HiddenKey";
  public static final String CHILD_HIDDENNAME = "HiddenName";

  public static final String DEFAULT_XML = "/jsp/reports/VolumesSummaryTable.xml";


  public VolumesSummaryModel(String filename) {
     // The servlet context comes from the current request context, so this model can only be built
     // while a request is being handled.
     super(RequestManager.getRequestContext().getServletContext(), filename);
     initHeaders();
  }

  public VolumesSummaryModel() {
     this(DEFAULT_XML);
  }

  public void initModelRows(ContextFilter cf)
      throws ConfigMgmtException, ItemNotFoundException {
    // Both the rows and the model data are cleared, so calling this again replaces the rows rather
    // than adding to them.
    clear();
    clearModelData();

    VolumesSummaryData volData = new VolumesSummaryData();
    // When the layout has a FilterMenu child and a domain quick filter is set, the caller's filter
    // is discarded. Only volumes whose DOMAIN_NAME matches are listed.
    if (isChildSupported("FilterMenu")) {
      String domainFilter = SEContainerView.getDomainQuickFilter();
      if (domainFilter != null) {
        cf = new ContextFilter(1);
        cf.addValue("DOMAIN_NAME", domainFilter);
      }
    }

    ArrayList volumeList = volData.getData(cf);

    for (Iterator i = volumeList.iterator(); i.hasNext(); ) {
      appendRow();
      setRowSelected(false);
      StorageVolumeInterface vol = (StorageVolumeInterface) i.next();

      // VolumesSummaryTiledView reads this string back from CHILD_HREF and rebuilds the volume key
      // with createKeyFromString.
      String str_key = KeyBuilder.createStringFromKey(vol.getKey());

      setValue(CHILD_HREF, str_key);
      setValue(CHILD_HIDDENKEY, str_key);

      String volName = vol.getName();
      setValue(CHILD_NAME, volName);
      setValue(CHILD_HIDDENNAME, volName);

      // Add the rest of the columns
      setValue(CHILD_STATE, "se6920.volume.state." +
          vol.getState());

      // State and condition are stored as message keys built from the raw value, not as display
      // text.
      setValue(CHILD_CONDITION, "se6920.volume.condition." +
          vol.getCondition());
      setValue(CHILD_DOMAIN, vol.getStorageDomainName());

      // The size in bytes is turned into a localized display string with its unit.
      setValue(CHILD_CAPACITY, SizeConvert.bytesStringToDisplayValue(
          vol.getSize().toString()).toLocalizedString());
      setValue(CHILD_WWN, vol.getWwn());
    }
  }

  private void initHeaders() {
    // Headers are set to resource keys, not literal text.
    setActionValue("ColName", "se6920ui.reports.volumesSummary.tableColName");
    setActionValue("ColState", "se6920ui.reports.volumesSummary.tableColState");
    setActionValue("ColCondition", "se6920ui.reports.volumesSummary.tableColCondition");
    setActionValue("ColDomain", "se6920ui.reports.volumesSummary.tableColDomain");
    setActionValue("ColCapacity", "se6920ui.reports.volumesSummary.tableColCapacity");
    setActionValue("ColWWN", "se6920ui.reports.volumesSummary.tableColWWN");
  }

}
