/*
 * Reads and changes array licenses through a CIM client taken from the ConfigContext passed to
 * init, so init must be called before any other method. getSummary first loads a map from feature
 * class names to feature names, then turns each matching feature instance into a SummaryImpl.
 * getLicenses turns each license-key instance into a LicenseImpl. add and remove both go through
 * cimDo, which invokes the named method on the license service instance. ConfigMgmtException is
 * logged through Trace rather than thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.license.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

public class LicenseManager implements LicenseManagerInterface {
    /**
     * Maps CIM class name to feature name and is filled by getSummary; it is static, so all
     * instances share it.
     */
    static HashMap f2c = new HashMap();
    static String[] featureNames;

    public void init(ConfigContext cfgctx) {
        configContext = cfgctx;
    }

    /**
     * Builds one summary per feature instance whose class name appears in f2c. If either
     * enumeration comes back null it returns an empty array; on ConfigMgmtException it returns the
     * summaries gathered before the failure. Example: a Feature2Class instance with ClassName C
     * and FeatureName F makes every feature instance of class C yield a summary named F, with its
     * AmountLicensed and AmountInUse.
     */
    public Summary[] getSummary() {
        String METHOD = "getSummary";
        Trace.methodBegin(this,METHOD);

        Vector l = new Vector();
        try {
            CIMOMHandleWrapper cimClient = configContext.getClient();
            CIMObjectPath licenseOP;

            // A fresh map is created on each call, so the block below reloads the mappings every
            // time.
            f2c = new HashMap();
            if (f2c.size() == 0) {
                // load feature -> class map...
                Enumeration f2cEnum =
                        cimClient.enumerateInstances(new
                                CIMObjectPath("SunStorEdge_6x20Feature2Class"),
                                false /*localOnly*/, false /*deep*/, true, false, null);
                if (f2cEnum == null) {
                    Trace.verbose(this,METHOD, "No Feature2Class instances found." );
                    return new Summary[0];
                }

                while (f2cEnum.hasMoreElements()) {
                    Trace.verbose(this,METHOD, "Feature2Class found." );
                    CIMInstance ci =
                            (CIMInstance)f2cEnum.nextElement();
                    // The map is keyed by ClassName so that feature instances can be matched
                    // through getClassName below; if a ClassName repeats, the last FeatureName
                    // seen is kept.
                    f2c.put(extractStr(ci, "ClassName"),
                            extractStr(ci, "FeatureName"));
                }
            }
            HashMap x = f2c;
            licenseOP = new CIMObjectPath("SunStorEdge_LicensedSoftwareFeature");

            Enumeration licenseEnum =
                    cimClient.enumerateInstances(licenseOP, false /*localOnly*/,
                            false /*deep*/, true, false, null);
            if (licenseEnum == null) {
                Trace.verbose(this,METHOD, "No licenses found." );
                return new Summary[0];
            }
            while (licenseEnum.hasMoreElements()) {
                Trace.verbose(this,METHOD, "License found." );
                CIMInstance ci = (CIMInstance)licenseEnum.nextElement();
                SummaryImpl sl = new SummaryImpl();
                // Instances whose class has no feature mapping are left out of the result.
                if (f2c.containsKey(ci.getClassName())) {
                    sl.featureName =
                            (String)f2c.get(ci.getClassName());
                    sl.amountLicensed =
                            extractLong(ci, "AmountLicensed");
                    sl.amountInUse =
                            extractLong(ci, "AmountInUse");
                    l.add(sl);
                }
            }
        } catch (ConfigMgmtException e) {
            Trace.error(this,"getSummary", e);
        }

        Summary[] many = new Summary[l.size()];
        l.copyInto(many);
        return many;
    }

    /**
     * Returns one LicenseImpl per license-key instance. A ConfigMgmtException during enumeration
     * leaves the enumeration null, so the error is logged and an empty array is returned, just as
     * when no instances exist.
     */
    public License[] getLicenses() {
        String METHOD = "getLicenses";
        CIMOMHandleWrapper cimClient = configContext.getClient();

        CIMObjectPath licenseOP;
        licenseOP = new CIMObjectPath("SunStorEdge_6x20LicenseKey");

        Enumeration licenseEnum = null;
        try {
            licenseEnum =
                cimClient.enumerateInstances(licenseOP, false /*localOnly*/,
                    false /*deep*/, true, false, null);
        } catch (ConfigMgmtException e) {
            Trace.error(this,METHOD, e);
        }
        if (licenseEnum == null) {
            Trace.verbose(this,METHOD, "No license keys found.");
            return new License[0];
        }

        Vector l = new Vector();
        while (licenseEnum.hasMoreElements()) {
            Trace.verbose(this,METHOD, "License keys found.");
            CIMInstance ci =
                (CIMInstance)licenseEnum.nextElement();
            // Amount and LicenseId must hold unsigned 64-bit CIM values and Expiration a datetime
            // or no value; LicenseKey also supplies the license version.
            License sl = new LicenseImpl(
                extractStr(ci, "FeatureName"),
                extractLong(ci, "Amount"),
                extractLong(ci, "LicenseId"),
                extractStr(ci, "SystemId"),
                extractDate(ci, "Expiration"),
                extractStr(ci, "LicenseKey"));
            l.add(sl);
        }

        License[] many = new License[l.size()];
        l.copyInto(many);
        return many;
    }

    /**
     * Returns null when the property has no value; otherwise it converts the CIM datetime to a
     * Date through its Calendar.
     */
    private Date extractDate (CIMInstance ci, String name) {
        CIMProperty cp = ci.getProperty(name);
        CIMValue cv = cp.getValue();
        if (cv == null) {
            return null;
        }
        CIMDateTime dateTime = (CIMDateTime)cv.getValue();
        return dateTime.getCalendar().getTime();
    }

    /**
     * Casts the property value to UnsignedInt64 and narrows it with longValue; a property of any
     * other type throws ClassCastException.
     */
    private long extractLong (CIMInstance ci, String name) {
        String METHOD = "extractLong";
        Trace.verbose(this,METHOD, "Extracting " + name );
        UnsignedInt64 value =
            (UnsignedInt64)ci.getProperty(name).getValue().getValue();
        return value.longValue();
    }

    /**
     * Uses the value's toString, so properties that are not strings come back in their text form.
     */
    private String extractStr (CIMInstance ci, String name) {
        return ci.getProperty(name).getValue().getValue().toString();
    }

    /**
     * Returns true only when the service's Add method reports true.
     */
    public boolean add(String key) {
        String METHOD = "add";
        Trace.methodBegin(this,METHOD);

        return cimDo("Add", key);
    }

    /**
     * Calls the Remove method and discards its result, so callers cannot tell whether it
     * succeeded.
     */
    public void remove(String key) {
        cimDo("Remove", key);
    }

    /**
     * cmd is the CIM method name invoked on the license service, and key is passed as its single
     * licenseKey argument. Returns true only if the method's return value equals CIMValue.TRUE;
     * any other value or a ConfigMgmtException yields false.
     */
    private boolean cimDo (String cmd, String key) {
        String METHOD = "cimDo";
        try {
            CIMOMHandleWrapper cimClient = configContext.getClient();
            CIMObjectPath licenseOP = new
                CIMObjectPath("SunStorEdge_6x20LicenseService");

            // Get *the* instance...
            Enumeration licenseEnum =
                cimClient.enumerateInstances(licenseOP, false /*localOnly*/,
                    false /*deep*/, true, false, null);
            // Only the first service instance returned is used.
            CIMInstance ci =
                (CIMInstance)licenseEnum.nextElement();
            CIMArgument[] inArgs =
                new CIMArgument[]{
                    new CIMArgument("licenseKey", new CIMValue(key))
                };
            Trace.verbose(this,METHOD, "Calling add method...");
            CIMValue returnCodeValue = cimClient.invokeMethod(ci.getObjectPath(),
                    cmd, inArgs, null);

            if (returnCodeValue.equals(CIMValue.TRUE)) {
                Trace.verbose(this,METHOD, "Add call returned true.");
                return true;
            } else {
                Trace.verbose(this,METHOD, "Add call returned false.");
            }
        } catch (ConfigMgmtException e) {
            Trace.error(this,METHOD, e);
        }
        return false;
    }

    private com.sun.netstorage.array.mgmt.cfg.core.ConfigContext configContext;
}
