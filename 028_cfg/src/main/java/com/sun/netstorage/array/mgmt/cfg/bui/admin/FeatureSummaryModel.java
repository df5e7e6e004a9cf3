/*
 * Builds the rows of the feature-license summary table. The constructor loads the table layout
 * from its XML document and sets the column header keys. initModelRows is called separately and
 * rebuilds the rows from the license manager reached through the ConfigContext held in the HTTP
 * session. It first counts license keys per feature name. Then it appends one row per summary
 * entry, holding display text, localization keys, zero-padded hidden values and a compliance icon
 * taken from getAlarm.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.text.NumberFormat;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * FeatureSummaryModel represents a implementation of an action table model.
 * It is used by the <code>FeatureSummaryViewBean class</code>
 * to configure the ActionTable JATO component.
 */
public final class FeatureSummaryModel extends CCActionTableModel {

    public final static String DEFAULT_XML = "/jsp/admin/FeatureSummaryTable.xml";

    public FeatureSummaryModel() {
        super(RequestManager.getRequestContext().getServletContext(),
                DEFAULT_XML);

        // Table headers
        setActionValue("ColFeature",
                "se6920ui.admin.lfs.ColFeature");

        setActionValue("ColKeyCount",
                "se6920ui.admin.lfs.ColKeyCount");

        setActionValue("ColAmountLicensed",
                "se6920ui.admin.lfs.ColAmountLicensed");

        setActionValue("ColAmountInUse",
                "se6920ui.admin.lfs.ColAmountInUse");

        setActionValue("ColInCompliance",
                "se6920ui.admin.lfs.ColInCompliance");
    }

    /**
     * initModelRows method.
     * This is not part of CCActionTable API.
     * Fills the table with one row per licensed feature.
     */
    public void initModelRows() {

        // Rows and model data are cleared first, so each call rebuilds the table instead of adding
        // to the rows of an earlier display.
        clear();
        clearModelData();

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // The session must hold a ConfigContext under this attribute name; any other type fails
        // the cast with ClassCastException.
        ConfigContext cfgctx =
            (ConfigContext)session.getAttribute("ConfigContext");
        HashMap lc = new HashMap();
        LicenseManagerInterface licenseMgr =
                LicenseManagerFactory.getManager(cfgctx);
        License[] l = licenseMgr.getLicenses();

        // Count the license keys per feature
        for (int i = 0; i < l.length; i++) {
            // Example: licenses for features A, A and B give {A=2, B=1}. A feature with no license
            // gets no entry and is shown as none below.
            Integer c = (Integer)lc.get(l[i].getFeatureName());
            if (c == null) {
                c = new Integer(0);
            }
            c = new Integer(c.intValue() + 1);
            lc.put(l[i].getFeatureName(), c);
        }

        final long GIGABYTE = 1024 * 1024 * 1024;
        // Zero-padded values in the hidden columns
        NumberFormat nf = NumberFormat.getInstance();
        // Uses at least 20 integer digits, more than the 19 in Long.MAX_VALUE. Every non-negative
        // long therefore formats to the same width, so comparing the strings orders them like the
        // numbers. The default instance may also insert the locale's grouping separators.
        nf.setMinimumIntegerDigits(20);

        Summary[] s = licenseMgr.getSummary();
        for (int i = 0; i < s.length; i++) {
            this.appendRow();
            setValue("FeatureHref", s[i].getFeatureName());
            setValue("Feature", "se6920ui.licensing.feature." +
                    s[i].getFeatureName() + ".label");

            // A summary feature with no counted key gets a count of 0, the "none" label and a
            // hidden value of "0".
            if (lc.get(s[i].getFeatureName()) == null) {
                setValue("KeyCount", new Integer(0));
                setValue("AmountLicensed", "se6920ui.admin.lfs.none");
                setValue("AmountLicensedHidden", "0");
            } else {
                setValue("KeyCount", lc.get(s[i].getFeatureName()));
                // Long.MAX_VALUE is shown as unlimited. Its hidden value is the padded maximum, so
                // it orders after every finite amount.
                if (s[i].getAmountLicensed() == Long.MAX_VALUE) {
                    setValue("AmountLicensed", "se6920ui.admin.lfs.unlimited");
                    setValue("AmountLicensedHidden",
                        nf.format(Long.MAX_VALUE));
                } else {
                    // The amount is passed to SizeConvert as a decimal string, and the result is
                    // turned into localized display text.
                    setValue("AmountLicensed",
                            SizeConvert.bytesStringToDisplayValue(
                                    "" + s[i].getAmountLicensed()).
                                    toLocalizedString());
                    setValue("AmountLicensedHidden",
                             nf.format(s[i].getAmountLicensed()));
                }
            }

            long inUse = s[i].getAmountInUse();
            setValue("AmountInUseHidden",
                    nf.format(s[i].getAmountInUse()));
            setValue("AmountInUse",
                    SizeConvert.bytesStringToDisplayValue("" +
                    s[i].getAmountInUse()).
                    toLocalizedString());


            // Compliance holds when the licensed amount is at least the amount in use, ties
            // included. For example, 10 licensed with 10 in use is compliant, but 11 in use is
            // not. This comparison uses the summary's amounts even for features with no keys.
            if (s[i].getAmountLicensed() >= s[i].getAmountInUse()) {
                setValue("InComplianceIcon", getAlarm(true));
                setValue("InCompliance",
                        "se6920ui.licensing.compliance.yes.label");
                // The hidden "1" or "0" gives the compliance column a plain value alongside the
                // icon and label.
                setValue("InComplianceHidden", "1");
            } else {
                setValue("InComplianceIcon", getAlarm(false));
                setValue("InCompliance",
                        "se6920ui.licensing.compliance.no.label");
                setValue("InComplianceHidden", "0");
            }

        }
    }

    /**
     * Builds a new alarm object on every call. The compliant case returns the one built with 5;
     * the other case replaces it with one built with 2.
     */
    protected CCAlarmObject getAlarm(boolean fInCompliance) {

        CCAlarmObject alarm = new CCAlarmObject(5);

        if (fInCompliance) {
            return alarm;

        } else {

            // Out of compliance: use the error alarm.
            alarm = new CCAlarmObject(2);
            return alarm;            
        }            
    }
}
