/*
 * Holds a license's key, feature, identifiers, expiry and amounts, and renders them as CLI text in
 * the given locale in one of three forms. Without details, it returns a compliance line if
 * setInCompliance was ever called, and otherwise a brief line of key, feature and licensed amount.
 * After showDetails(), it returns a labelled list. The compliance and details switches can only be
 * turned on, never off.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

public class LicenseProps extends BaseProps {

    private String key;
    private String feature;
    private String licenseId;
    private String systemId;
    private String version;
    private String expDate;
    private String amountLicensed;
    private String amountInUse;
    private String licenseCount;
    private boolean inCompliance = false;
    /**
     * Set only as a side effect of setInCompliance, so calling it even with false switches the
     * brief output to the compliance form.
     */
    private boolean showCompliance = false;
    private boolean showDetails = false;
  

    public void setKey(String inString) {
      this.key = inString;
    }

    public void setFeature(String inString) {
      this.feature = inString;
    }

    public void setLicenseId(String inString) {
      this.licenseId = inString;
    }

    public void setSystemId(String inString) {
      this.systemId = inString;
    }

    public void setVersion(String inString) {
      this.version = inString;
    }

    public void setExpDate(String inString) {
      this.expDate = inString;
    }

    public void setAmountLicensed(String inString) {
      this.amountLicensed = inString;
    }

    public void setAmountInUse(String inString) {
      this.amountInUse = inString;
    }

    public void setLicenseCount(String inString) {
      this.licenseCount = inString;
    }

    public void setInCompliance(boolean inBool) {
      this.inCompliance = inBool;
      this.showCompliance = true;
    }

    /**
     * There is no matching call to turn details off again on this object.
     */
    public void showDetails() {
      this.showDetails = true;
    }

    /**
     * The feature text here comes from a key made by appending the feature to
     * "cli.license.feature". The brief and detailed forms instead pass the feature as an argument
     * to that key. The remaining arguments are compliance text, license count, licensed amount and
     * amount in use.
     */
    private String listCompliance() {
        // String values
        String[] arguments = {
                getString("cli.license.feature" + this.feature),
                inCompliance ?
                    getString("cli.license.compliant.yes") :
                    getString("cli.license.compliant.no"),
                licenseCount,
                amountLicensed,
                amountInUse
        };

        return getString("cli.license.compliance", arguments);
    }

    private String listLicenseBrief() {
        // String values
        String[] arguments = {
                             key,
                             getString("cli.license.feature", feature),
                             amountLicensed
                             };
        
        // The brief form receives the key, the feature text and the licensed amount, in that
        // order.
        return getString("cli.license.brief", arguments);
    }

    public String toString(Locale locale) 
    {
       setLocale(locale);

       StringBuffer sb = new StringBuffer();

       // The details check comes first, so a detailed listing overrides the compliance form.
       if (!showDetails) {
           if (showCompliance) {
               return listCompliance();
           }
           return listLicenseBrief();
       }

       ListFormatter lf = new ListFormatter();

       // In the detailed listing, license count, amount in use and compliance are not shown.
       lf.addLine(getString("cli.license.key"), this.key);
       lf.addLine(
           getString("cli.license.feature"),
           getString("cli.license.feature", this.feature));
       lf.addLine(getString("cli.license.amount"), this.amountLicensed);
       lf.addLine(getString("cli.license.expDate"), this.expDate);
       lf.addLine(getString("cli.license.id"), this.licenseId);
       lf.addLine(getString("cli.license.system"), this.systemId);
       lf.addLine(getString("cli.license.version"), this.version);

       sb.append(lf.getList());
       return sb.toString();
    }
}
