/*
 * Handles the license add, remove and list commands, each time getting a license manager from
 * LicenseManagerFactory for the config context taken from the SOAP context. doAdd and doRemove act
 * on the first resource value as a license key and collect problems as ErrorBean entries. doList,
 * through buildBeanList, produces one of three outputs: a per-feature compliance report when the
 * compliance option is given, details for the requested keys when keys are given, or otherwise a
 * short row for every installed license. Amounts are turned into text by cvtAmountToStr, and the
 * mixed list of props and errors goes to processResults.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.LicenseProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

public class  LicenseEWS extends CommandProcessorBase {

    protected CommandResult doAdd(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext    argContext
    ) throws Exception {

        String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);

        String sLicenseKey = pcl.getResource().getFirstValue();

        List errors = new ArrayList();

        // A missing key becomes an application error bean and never reaches the license manager.
        if (null == sLicenseKey) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // The helper appends to the same errors list, so at most one error bean results from
            // an add.
            actionAddLicense(errors, argContext, sLicenseKey);
        }

        CommandResult result = new CommandResult();

        processResults(locale, result, errors);

        return result;
    }


    protected CommandResult doRemove(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext    argContext
    ) throws Exception {

        String METHOD_NAME = "doRemove";
        Trace.methodBegin(this, METHOD_NAME);

        String sLicenseKey = pcl.getResource().getFirstValue();

        List errors = new ArrayList();

        if (null == sLicenseKey) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // The remove helper appends nothing to errors, so only a missing key yields an error
            // bean on this path.
            actionRemoveLicense(errors, argContext, sLicenseKey);
        }

        CommandResult result = new CommandResult();

        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doList(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext    argContext
    ) throws Exception {

        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        List keys = pcl.getResource().getValues();

        boolean showCompliance = false;

        List options = pcl.getOptions();

        // Any option other than -c/--compliance is ignored; the flag is set if the option appears
        // anywhere in the list.
        int n = options.size();

        for (int i = 0; i < n; ++i) {

            Option option = (Option)options.get(i);

            String name = option.getName();

            if ("-c".equals(name) ||
                "--compliance".equals(name)) {
                showCompliance = true;
            }
        }

        // When showCompliance is true, buildBeanList ignores keys entirely.
        List licenseList = buildBeanList(argContext, keys, showCompliance);

        CommandResult result = new CommandResult();

        processResults(locale, result, licenseList);

        return result;
    }

    private void actionAddLicense(List errors, SOAPContext argContext, String inLicenseKey)
        throws UnauthorizedException {

        String METHOD_NAME = "actionAddLicense";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        LicenseManagerInterface lmi = LicenseManagerFactory.getManager(cfgctx);

        // add signals failure through its boolean result, which is recorded as an error bean keyed
        // by the license key.
        if (!lmi.add(inLicenseKey)) {
            errors.add(new ErrorBean(inLicenseKey, "error.license.add"));
        }
    }

    private void actionRemoveLicense(List errors, SOAPContext argContext, String inLicenseKey)
        throws UnauthorizedException {

        String METHOD_NAME = "actionRemoveLicense";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        LicenseManagerInterface lmi = LicenseManagerFactory.getManager(cfgctx);
        // Nothing is written to errors here, so a removal reports no per-key error.
        lmi.remove(inLicenseKey);
    }

    /**
     * Branches are checked in order: compliance first, then a non-empty key list, then the full
     * listing.
     */
    private List buildBeanList(SOAPContext argContext, List keys, boolean showCompliance)
        throws UnauthorizedException {

        String METHOD_NAME = "buildBeanList";
        Trace.methodBegin(this, METHOD_NAME);

        List results = new ArrayList();

        ConfigContext cfgctx = getConfigContext(argContext);

        LicenseManagerInterface licMan = LicenseManagerFactory.getManager(cfgctx);

        // we want to return everything that this guy knows about.

        License[] allLicenses =
            licMan.getLicenses();

        if (showCompliance) {

            // Maps feature name to installed count, e.g. two licenses for feature A and one for B
            // give {A=2, B=1}.
            HashMap licenseCounts = new HashMap();
            // add up occurrences of each feature type
            for (int i = 0; i < allLicenses.length; ++i) {
                Integer count = (Integer)licenseCounts.get(allLicenses[i].getFeatureName());

                if (count == null) {
                    count = new Integer(0);
                }

                count = new Integer(count.intValue() + 1);

                licenseCounts.put(allLicenses[i].getFeatureName(), count);
            }

            // Now generate the compliance report
            Summary[] allSummaries = licMan.getSummary();

            // One row per summary, not per license; a feature with a summary but no installed
            // license shows a count of "0".
            for (int i = 0; i < allSummaries.length; i++) {
                LicenseProps lp = new LicenseProps();

                lp.setFeature(allSummaries[i].getFeatureName());

                // get number installed
                Integer count = (Integer)licenseCounts.get(allSummaries[i].getFeatureName());

                if (null == count) {
                    lp.setLicenseCount("0");
                } else {
                    lp.setLicenseCount(count.toString());
                }

                boolean compliance = false;

                // Long.MAX_VALUE as the licensed amount is always compliant; otherwise licensed
                // must be at least the amount in use, so equal amounts count as compliant.
                if (allSummaries[i].getAmountLicensed() == Long.MAX_VALUE) {
                    compliance = true;
                } else {
                    // for now - just do a comparison.
                    compliance =
                        (allSummaries[i].getAmountLicensed()
                         >= allSummaries[i].getAmountInUse());
                }

                lp.setInCompliance(compliance);

                lp.setAmountLicensed(cvtAmountToStr(allSummaries[i].getAmountLicensed(), true));
                // The in-use amount is never shown as Unlimited; Long.MAX_VALUE here is divided
                // like any other value.
                lp.setAmountInUse(cvtAmountToStr(allSummaries[i].getAmountInUse(), false));

                results.add(lp);
            }
        } else if (null != keys && !keys.isEmpty()) {

            // spin through our keys list.  If we find a match
            // in our license list we'll add it into the results.
            // Otherwise, add the key to the list of invalid keys.

            List errors = new ArrayList();

            int c = keys.size();
            // Each key is compared with every License's toString; the break stops at the first
            // match, and a key given twice yields two rows.
            for (int i = 0; i < c; ++i) {
                String key = (String)keys.get(i);
                boolean keyFound = false;

                for (int j = 0; j < allLicenses.length; ++j) {
                    if (key.equals(allLicenses[j].toString())) {
                        keyFound = true;

                        License lic = allLicenses[j];

                        LicenseProps lp = new LicenseProps();
                        lp.showDetails();
                        lp.setKey(key);
                        lp.setFeature(allLicenses[j].getFeatureName());
                        lp.setAmountLicensed(cvtAmountToStr(allLicenses[j].getAmount(), true));
                        // The version is turned into text by concatenation with an empty string.
                        lp.setVersion("" + allLicenses[j].getVersion());
                        lp.setSystemId(allLicenses[j].getSystemId());
                        lp.setLicenseId(Long.toString(allLicenses[j].getLicenseId()));
                        // A license with no expiration shows an empty expiry date.
                        if (null == allLicenses[j].getExpiration()) {
                            lp.setExpDate("");
                        } else {
                            lp.setExpDate(allLicenses[j].getExpiration().toString());
                        }
                        results.add(lp);
                        break;
                    }
                }

                if (!keyFound) {
                    errors.add(new ErrorBean(key, "error.objectNotFound"));
                }
            }

            // Error beans go after all found rows, so output lists every match first and then
            // every unknown key, each in input order.
            results.addAll(errors);

        } else {
            // No compliance flag and no keys: one brief row per license with only key, feature and
            // licensed amount.
            for (int i = 0; i < allLicenses.length; ++i) {

                LicenseProps lp = new LicenseProps();

                lp.setKey(allLicenses[i].toString());
                lp.setFeature(allLicenses[i].getFeatureName());

                lp.setAmountLicensed(cvtAmountToStr(allLicenses[i].getAmount(), true));

                results.add(lp);
            }
        }

        return results;
    }

    /**
     * Integer division truncates to whole gigabytes, e.g. 1610612736 (1.5 × 1024³) gives "1GB" and
     * any value below 1024³ gives "0GB"; only when CheckUnlimited is true does Long.MAX_VALUE
     * become "Unlimited".
     */
    private String cvtAmountToStr(long inAmount, boolean CheckUnlimited) {

        if (CheckUnlimited && inAmount == Long.MAX_VALUE) {
            return "Unlimited";
        } else {
            return Long.toString(inAmount / (1024*1024*1024)) + "GB";
        }
    }
}
