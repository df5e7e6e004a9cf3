package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.sp.licensing.Feature;
import com.sun.netstorage.array.mgmt.sp.licensing.FeatureFactory;
import com.sun.netstorage.array.mgmt.sp.licensing.Key;
import com.sun.netstorage.array.mgmt.sp.licensing.KeyGenerator;
import com.sun.netstorage.array.mgmt.sp.licensing.KeyStore;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMOMHandle;

/**
 * This is the Licensing (SunStorEdge_6x20Licensing)
 *
 */
public class SunStorEdge_6x20Licensing
        extends StorEdge_InstanceProvider {

    private static final String CLASSNAME =
            "ClassName";
    private static final String LICENSEKEY =
            "LicenseKey"; //STRING
    private static final String EXPIRATION =
            "Expiration"; // CIMDateTime
    private static final String SYSTEMID =
            "SystemId"; //STRING
    private static final String LICENSEID =
            "LicenseId"; // UINT64
    private static final String AMOUNT =
            "Amount";  // UINT64
    private static final String AMOUNTLICENSED =
            "AmountLicensed";  // UINT64
    private static final String FEATURENAME =
            "FeatureName";  //STRING

    private static final String SUNSTOREDGE_FEATURE2CLASS =
            "SunStorEdge_6x20Feature2Class";

    private static final String SUNSTOREDGE_LICENSEKEY =
            "SunStorEdge_6x20LicenseKey";
    private static final String SUNSTOREDGE_LICENSESERVICE =
            "SunStorEdge_6x20LicenseService";
    private static final String SUNSTOREDGE_LICENSING =
            "SunStorEdge_6x20Licensing";

    private static final String SUNSTOREDGE_LICENSED_SOFTWARE_FEATURE =
            "SunStorEdge_LicensedSoftwareFeature";

    private static final String NAME_SPACE_ROOT_SE6X20 =
            "/root/se6x20";

    public static final String ADD_INVOKE_METHOD = "Add";
    public static final String REMOVE_INVOKE_METHOD = "Remove";
    public static final String UPDATE_INVOKE_METHOD = "UpdateAmountsLicensed";

    private static boolean updatedFirstTime = false;

    public boolean isMultiClassProvider() {
        return true;
    }

    public String getClassName() {
        return SUNSTOREDGE_LICENSING;
    }

    public Vector getClassNames()  {
        Vector v = new Vector();
        v.add(SUNSTOREDGE_LICENSESERVICE);
        v.add(SUNSTOREDGE_LICENSEKEY);
        return v;
    }

    private CIMInstance newInstance(CIMObjectPath op) throws CIMException {
        return ((CIMOMHandle)getCimomHandle()).getClass(op, false,
                true, true, null).newInstance();
    }

    private void updateAmountsLicensed() throws CIMException {
        final String METHOD = "updateAmountsLicensed";
        Enumeration amtInUseEnum;
        amtInUseEnum = getCimomHandle().enumerateInstances(
                (new CIMObjectPath(SUNSTOREDGE_LICENSED_SOFTWARE_FEATURE,
                NAME_SPACE_ROOT_SE6X20)), // nameSpace
                false, // deep
                false, // localOnly
                true, // includeQualifiers
                false, // includeClassOrigin
                null); // propertyList)

        Trace.verbose(this,
            METHOD,
            "Enumerating licenses; hasMore is " +
            amtInUseEnum.hasMoreElements());

        // for this instance find the associated feature name
        String featureName;
        while ( amtInUseEnum.hasMoreElements() ) {
            boolean match = false;
            featureName = null;
            CIMInstance ci = (CIMInstance) amtInUseEnum.nextElement();
            Enumeration f2cEnum;
    
            f2cEnum = getCimomHandle().enumerateInstances(
                    (new CIMObjectPath( SUNSTOREDGE_FEATURE2CLASS, NAME_SPACE_ROOT_SE6X20)), // nameSpace
                    false, // deep
                    false, // localOnly
                    true, // includeQualifiers
                    false, // includeClassOrigin
                    null); // propertyList)

            while (f2cEnum.hasMoreElements()) {
                match = false;
                CIMInstance f2cInst = (CIMInstance) f2cEnum.nextElement();
                CIMProperty f2cProp =
                        f2cInst.getProperty(CLASSNAME);
                String f2cClassName = null;
                if (null != f2cProp) {
                    f2cClassName = (String)f2cProp.getValue().getValue();

                    Trace.verbose(this,
                        METHOD,
                        " License got this  " + f2cClassName);

                }

                // if the className from the row of the table in
                // SunStorEdge_6x20Feature2Class corresponds to our ci's classname
                // then that row's feature name tells how much is licensed
                // for the instance.
                if (null != f2cProp && f2cProp.getValue().getValue().equals(ci.getClassName() )) {
                    featureName =
                        (String) f2cInst.getProperty(FEATURENAME).getValue().getValue();
                    Trace.verbose(this,
                            METHOD,
                            "      got FeatureName  " + featureName);
                    match = true;
                }
                Trace.verbose(this,
                        METHOD,
                        "     About to add for   " + featureName +
                        " add flag = " + match);
                if (match) {
                    Long amountLic = new Long(
                            KeyStore.getAmountLicensed(featureName));
                    Trace.verbose(this,
                            METHOD,
                            "         amountLic " +
                            amountLic);
                    ci.setProperty(AMOUNTLICENSED,
                            new CIMValue(
                            new UnsignedInt64(amountLic.toString())));
                    CIMObjectPath cp = ci.getObjectPath();
                    cp.setNameSpace(NAME_SPACE_ROOT_SE6X20);
                    getCimomHandle().setInstance(
                            cp, ci);
                }
            }
        }
    }

    /**
     * enumerate provides instances of the license service, the license
     * keys and the feature-to-class table.
     * @param op CIMObjectPath that user specified when enumerating
     *           contains no key-value pairs.
     * @throws CIMException
     */
    protected Vector enumerate(CIMObjectPath op) throws CIMException {
        final String METHOD = "enumerate";

        if (! updatedFirstTime) {
            updateAmountsLicensed();
            updatedFirstTime=true;
        }

        Vector instances = new Vector();        
        CIMInstance ci;

        // The requested class is LicenseService (just 1 instance)
        if (op.getObjectName().equalsIgnoreCase(SUNSTOREDGE_LICENSESERVICE)) {
            ci = newInstance(op);
            instances.add(ci); // there is at most one.
        }

        if (op.getObjectName().equalsIgnoreCase(SUNSTOREDGE_LICENSEKEY)) {
            Key[] keys = KeyStore.getKeys();
            Trace.verbose(this, METHOD, "License enumerate key, keys.length is " + keys.length);
            for (int i = 0; i < keys.length; i++ ) {
                ci = newInstance(op);

                loadLicenseKey(ci, keys[i]);

                instances.add(ci);
            }
        }

        if (op.getObjectName().equalsIgnoreCase(SUNSTOREDGE_FEATURE2CLASS)) {
            Feature[] features = FeatureFactory.getFeatures();

            for (int i = 0; i < features.length; i++) {

                ci = newInstance(op);
                ci.setProperty(FEATURENAME,
                        new CIMValue(features[i].getName()));

                ci.setProperty(CLASSNAME,
                        new CIMValue(features[i].getClassName()));
                instances.add(ci);
            }
        }

        return instances;
    }

    private void set(CIMInstance ci,
                     String pname,
                     Object pval) throws CIMException {
        ci.setProperty(pname, new CIMValue(pval));
    }

    // copies the fields of the license key into the instance
    private void loadLicenseKey(CIMInstance ci,
                                Key key)
                                throws CIMException {

        set(ci, FEATURENAME, key.getFeatureName());
        set(ci, AMOUNT, new UnsignedInt64(new Long(key.getAmount()).toString()));
        set(ci, LICENSEID,
                new UnsignedInt64(new Long(key.getLicenseId()).toString()));
        set(ci, SYSTEMID, key.getSystemId());

        if (key.getExpiration() != null) {

            set(ci, EXPIRATION, new CIMDateTime(key.getExpiration()));
        }

        set(ci, LICENSEKEY, key.getLicenseKey());
    }


    /**
     * getInstance finds a specific instance of the license service or
     * a license key based on an object path.
     * @param op - CIMObjectPath for the requested instance.
     * @param localOnly - If TRUE, only properties are returned if they
     *           have been overridden in a subclass.
     * @param includeQualifiers - If TRUE, Qualifiers for the instance
     *           are to be included in the result.
     * @param includeClassOrigin - If TRUE, ClassOrigin attributes for
     *           the instance and its Properties are to be included in the
     *            result.
     * @param propertyList - List containing the names of Properties.
     *           If propertyList is not empty, only these Properties are
     *           included in the result.  If the PropertyList is an empty
     *           list, no additional filtering is defined.  If it is null,
     *           it is not possible to make any assumptions about which
     *           Properties are included.
     * @param cc - class details
     * @return the CIMInstance if found
     */

    public CIMInstance getInstance(CIMObjectPath op,
                                   boolean localOnly,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String[] propertyList,
                                   CIMClass cc)
            throws CIMException {
        
        final String METHOD = "getInstance";
        
        CIMInstance ci = cc.newInstance();
        
        //we are getting an op, whose object name, i.e. class name,
        // is either SUNSTOREDGE_LICENSESERVICE
        //  OR it is SUNSTOREDGE_LICENSEKEY.
        // based on that, we return an instance.
        if (op.getObjectName().equalsIgnoreCase(SUNSTOREDGE_LICENSESERVICE)) {
            //no key properties.
            ci.setProperty("fortesting",
                new CIMValue("need-an-instance"));
            Trace.verbose(this, METHOD,"License getInstance service");
        }
        if (op.getObjectName().equalsIgnoreCase(SUNSTOREDGE_LICENSEKEY)) {
            Key[] keys = KeyStore.getKeys();
            
            String key = op.getKey(LICENSEKEY).getValue().getValue().toString();
            
            Trace.verbose(this, METHOD,"License getInstance " + key);
            for (int i = 0; i < keys.length; i++ ) {
                if (key.equals(keys[i].toString())) {
                    loadLicenseKey(ci, keys[i]);
                    Trace.verbose(this,
                        METHOD,
                        "License getInstance key equals" +
                        key +
                        keys.length);
                    break;
                }
            }
        }
        
        if (localOnly) {
            ci = ci.localElements();
        }
        
        return ci.filterProperties(
                propertyList, includeQualifiers, includeClassOrigin);
    }

    public CIMValue invokeMethod(CIMObjectPath op, String method,
			       CIMArgument[] inArg, CIMArgument[] outArg)
	throws CIMException {

        final String METHOD = "invokeMethod";
        
        if (op.getObjectName().equals(SUNSTOREDGE_LICENSESERVICE)) {
            checkAuth("sunw.nws.provider." +
                getClassName() + ".invokeMethod");
            if (ADD_INVOKE_METHOD.equals(method)) {
                Enumeration f2cEnum = getCimomHandle().enumerateInstances(
                (new CIMObjectPath(SUNSTOREDGE_FEATURE2CLASS, NAME_SPACE_ROOT_SE6X20)), // nameSpace
                false, // deep
                false, // localOnly
                true, // includeQualifiers
                false, // includeClassOrigin
                null); // propertyList)
                Key key = KeyGenerator.makeKeyFromLicense(
                        (String)inArg[0].getValue().getValue());
                if (key == null) {
                    return CIMValue.FALSE;
                }
                boolean match = false;
                String featureName = null;
                while (f2cEnum.hasMoreElements()) {
                    CIMInstance f2cInst = (CIMInstance) f2cEnum.nextElement();
                    CIMProperty f2cProp =
                            f2cInst.getProperty(CLASSNAME);
                    if (null != f2cProp) {
                        f2cProp.getValue();
                        if (null != f2cProp) {
                            featureName =
                                (String) f2cInst.getProperty(FEATURENAME).getValue().getValue();
                            if (featureName.equals(key.getFeatureName())) {
                                match = true; //only in this case does it match.
                                Trace.verbose(this,
                                    METHOD,
                                    "      found feature " +
                                    featureName + " when adding");
                            }
                        }
                    }
                }
                if (! match) return CIMValue.FALSE;
                if (KeyStore.add((String)inArg[0].getValue().getValue())) {
                    updateAmountsLicensed();
                    Trace.verbose(this,
                        METHOD,
                        "License add OK - " +
                        (String)inArg[0].getValue().getValue());
                    return CIMValue.TRUE;
                }
                Trace.verbose(this,
                        METHOD,
                        "License add failed - " +
                        (String)inArg[0].getValue().getValue());
                return CIMValue.FALSE;
            }

            if (REMOVE_INVOKE_METHOD.equals(method)) {
                if (KeyStore.remove((String)inArg[0].getValue().getValue())) {
                    updateAmountsLicensed();
                    return CIMValue.TRUE;
                }
                return CIMValue.FALSE;
            }
	        if (UPDATE_INVOKE_METHOD.equals(method)) {
                updateAmountsLicensed();
                return CIMValue.TRUE;
            }
        }
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

}
