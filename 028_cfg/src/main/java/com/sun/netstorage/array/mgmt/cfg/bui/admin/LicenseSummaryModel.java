package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.web.ui.model.CCActionTableModel;

import java.text.DateFormat;
import java.text.NumberFormat;

/**
 *
 * Based on the FeatureType given, this table model will go through the list of 
 * licenses and if the Feature matches sets the value of the row to be the
 * license information
 *
 */

public final class LicenseSummaryModel extends CCActionTableModel {

  /**
   * The definition of the model
   */
  public static final String DEFAULT_XML = "/jsp/admin/LicenseSummaryTable.xml";

  /**
   * The constructor for <code>LicenseSummaryModel</code>.
   */
  public LicenseSummaryModel() {
    super(RequestManager.getRequestContext().getServletContext(), DEFAULT_XML);

    String[] cols = new String[] {
      "Feature",
      "Amount",
      "LicenseId",
      "SystemId",
      "Expiration",
      "Version",
      "Actions"
    };

    for (int i=0; i < cols.length; i++) {
      setActionValue(
	"Col" + cols[i],
        "se6920ui.licenseSummary.col" + cols[i]);
    }

  }

  private DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
  private NumberFormat nf = NumberFormat.getInstance();

  /**
   * Initializes the model with the rows. This method should be called before
   * using this model
   */
  public void initModelRows(String featureType) {
    clearModelData();

    Trace.verbose(this, "initModelRows", "initModelRows");
    // pad the hidden numeric values to a fixed width
    nf.setMinimumIntegerDigits(20);

    License[] licenses = LicenseManagerFactory.getManager(UIUtil.getConfigContext()).getLicenses();

    for (int i=0; i < licenses.length; i++) {
      License l = licenses[i];

      if (!featureType.equals(l.getFeatureName())) {
        continue;
      }
      appendRow();

      setValue("Feature", "se6920ui.licensing.feature." + l.getFeatureName() + ".label");

      if (l.getAmount() == Long.MAX_VALUE) {
        setValue("Amount", "se6920ui.admin.lfs.unlimited");
        setValue("AmountHidden", nf.format(Long.MAX_VALUE));
      } else {
        setValue("Amount", SizeConvert.bytesStringToDisplayValue("" + l.getAmount()).toLocalizedString());
        setValue("AmountHidden", nf.format(l.getAmount()));
      }

      setValue("LicenseId", l.toString());
      setValue("LicenseIdHidden", nf.format(l.getLicenseId()));

      setValue("SystemId", l.getSystemId());

      if (l.getExpiration() == null) {
        setValue("Expiration", UIUtil.getBUIString("se6920ui.admin.license.expiration.never"));
        setValue("ExpirationHidden", nf.format(0L));
      } else {
        setValue("Expiration", df.format(l.getExpiration()));
        setValue("ExpirationHidden", nf.format(l.getExpiration().getTime()));
      }

      setValue("Version", "" + l.getVersion());
      setValue("HiddenKey", l.toString());

      setValue("DeleteActionText", "se6920ui.licenseSummary.actionDelete");
      setValue("DeleteAction", new Integer(getRowIndex()));
    }
  }
}
