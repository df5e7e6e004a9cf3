package com.klg.jclass.schart;

import com.klg.jclass.schart.resources.LocaleBundle;
import com.obnero.licensing.LicenseProperties;
import com.obnero.licensing.Licenses;
import com.obnero.licensing.NumberProcessors;
import com.obnero.licensing.util.PropertyUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Properties;

/**
* This class is designed to test the validity of the license.
* The license file may have more than one stanza; the best one for
* our product is chosen.
*
* The license is checked for:
* <ol>
*   <li>being loadable and for this product
*   <li>the host being one of the hosts licensed
*   <li>the license version
*   <li>the evaluation expiry date
* </ol>
*/
public class Redir {

    private static final String LICENSE_FILE = "jclass-serverviews.licenses";

    private static final String PRODUCT = "jclass.serverchart";
    private static final String SUITE = "jclass.serverviews";
    private static final String PRODUCTION = "production.";
    private static final String DEVELOPMENT = "development.";
    private static final String PRODUCTION_HOSTS = PRODUCTION + "hosts";
    private static final String DEVELOPMENT_HOSTS = DEVELOPMENT + "hosts";

    public static final int PERMANENT_LICENSE = 0;
    public static final int EVAL_LICENSE = 1;
    public static final int EVAL_DATE_EXPIRED = 2;
    public static final int LICENSE_FILE_NOT_EXIST = 3;
    public static final int HOST_NOT_VALID = 4;

    public static final int INVALID_LICENSE_VERSION = 5;
    public static final int INVALID_PRODUCT = 6;

    /**
     * Created when the class loads, so the license is examined once and the results stay fixed for
     * the life of the class.
     */
    private static final Redir redirInstance = new Redir();

    private boolean licenseFileValid = false;
    private boolean developmentLicense = false;
    private boolean evalCopy;
    private boolean dateExpired;
    /**
     * At most three entries are ever filled, from index 0. The rest stay null.
     */
    private String[] licenseExceptionMessage = new String[10];

    private static int hostValidProp;
    private static String licenseNotLoadMsg = null;
    private static String serialNumber = null;;

    private Redir(){
        licenseFileValid = false;
        evalCopy = false;
        dateExpired = false;

        int licResult = LICENSE_FILE_NOT_EXIST;

        /*
        * Search and load license file
        * Return based error
        */
        licResult = examineLicense();
        if ( licResult == PERMANENT_LICENSE ) {
            licenseFileValid = true;
        } else if ( licResult == EVAL_LICENSE || licResult == EVAL_LICENSE) {
            evalCopy = true;
            dateExpired = false;
            licenseFileValid = true;
        } else if ( licResult == EVAL_DATE_EXPIRED ) {
            evalCopy = true;
            dateExpired = true;
            licenseFileValid = true;
        }

        int ind = 0;
        if ( !licenseFileValid ) {
            // A missing or unreadable file gets the load message. Every other failure gets the
            // messages from setOutputErrorMsg.
            if ( licResult != LICENSE_FILE_NOT_EXIST ) {
                setOutputErrorMsg( licResult, ind);
            } else {
                licenseExceptionMessage[ind] = licenseNotLoadMsg;
            }
        }
    }

    /**
     * Looks for a valid license for the products <code>jclass.serverchart</code>
     * or <code>jclass.serverviews</code>.
     * <p>
     * We will do the following:
     * <ul>
     * <li>Validate Product
     * <li>Validate Host
     * <li>Validate License Version
     * <li>Check the evaluation expiry
     * </ul>
     */
    private int examineLicense () {
        int returnCode = PERMANENT_LICENSE;
        LicenseProperties mLicense;
        String strTmp;

        mLicense = getLicense ();
        licenseNotLoadMsg = null;

        // Null only when the file is not on the classpath or yields no iterator. A file with no
        // matching stanza gives an empty license, which goes on to the product check instead.
        if (mLicense == (LicenseProperties)null) {
           licenseNotLoadMsg = LocaleBundle.string("Corrupted ServerChart license file");
        }

        if ( licenseNotLoadMsg != null ) {
            return LICENSE_FILE_NOT_EXIST;
        }

        // we now have the license in serial. Time to look at what it contains.
        serialNumber = mLicense.getSerialNumber();

        strTmp = mLicense.getProduct();
        if ( strTmp == null ||
             (!strTmp.equals(PRODUCT) &&
              !strTmp.equals(SUITE))) {
            return INVALID_PRODUCT;
        }

        // Is the license valid for this host? (1 = host valid)
        hostValidProp = mLicense.validateHost(PRODUCTION_HOSTS);
        if (hostValidProp != 1) {
            // host is not in the production list - check the development list
            hostValidProp = mLicense.validateHost(DEVELOPMENT_HOSTS);
            if (hostValidProp != 1) {
                return HOST_NOT_VALID;
            } else {
                developmentLicense = true;
            }
        }

        // The host check runs first, so developmentLicense may already be true when the version
        // check fails.
        if ( ! isLicenseVersion( mLicense, "license_version") ) {
            return INVALID_LICENSE_VERSION;
        }

        strTmp = "expiry";
        // Evaluation copies are the ones with a readable expiry date. A copy past that date is
        // reported as expired rather than rejected.
        if (isEvalCopy (mLicense, strTmp)) {
            if (mLicense.isDateExpired (strTmp)) {
                return EVAL_DATE_EXPIRED;
            }
            returnCode = EVAL_LICENSE;
        } else {
            returnCode = PERMANENT_LICENSE;
        }

        return returnCode;
    }

    private LicenseProperties getLicense() {
        // This routine determines the best license for the products
        // jclass.serverchart or jclass.serverviews (if any) and returns it as
        // the one to use. A license that is neither an evaluation copy, nor
        // expired, nor host-limited ends the search.
        //
        // If the license file doesn't contain a matching license, then an empty
        // license is returned.
        LicenseProperties bestLic = null;
        try {
            // the name of the license file to find
            String licenseName;

            licenseName = LICENSE_FILE;

            // the license properties read by Licenses
            LicenseProperties mLicense;

            // find the license file in our classpath
            URL licenseURL;
            licenseURL = getClass().getClassLoader().getResource(licenseName);
            if (licenseURL == null){
                // couldn't find it; return null
                return (LicenseProperties)null;
            }

            boolean isEval, isExpired, isHostlimited;
            boolean bestHostlimited = false;

            String hostsProp;
            final String host_key = DEVELOPMENT_HOSTS;

            mLicense = null;

            // Stanzas are read in file order. An IOException keeps whatever best match has been
            // found so far.
            Iterator i = new Licenses(licenseURL).iterator();
            if (i == null)
                return (LicenseProperties) null;

            isEval = isExpired = isHostlimited = false;
            while(i.hasNext()) {
                mLicense = (LicenseProperties) i.next();
                if (mLicense.isValid ()) {
                    // is this a license for one of our products?
                    String product = mLicense.getProduct();

                    if (product == null ||
                        (!product.equals(PRODUCT) &&
                         !product.equals(SUITE))) {
                        // this is not for us. Keep searching.
                        continue;
                    }

                    isEval = mLicense.isEvalCopy ("expiry");
                    isExpired = mLicense.isDateExpired ("expiry");
                    hostsProp = mLicense.getProperty (host_key);
                    isHostlimited = (hostsProp != null) && !hostsProp.equals ("(unlimited)");

                    // if this is better than what we have, then save it
                    if ((bestLic == null) ||
                        !(isExpired || (bestHostlimited && isEval))) {
                        bestLic = mLicense;
                        bestHostlimited = isHostlimited;
                        if (!(isEval || isExpired) && !isHostlimited) {
                            // this is the best you'll find. Quit looking.
                            break;
                        }
                    }
                }
            }
        }
        catch (IOException io) {
            // a problem reading one of the given inputs; fall through with
            // whatever has been found so far.
        }

        if (bestLic == null) {
            // Nothing found. We need to return something, so we'll just
            // create the empty one.
            bestLic = new LicenseProperties();
        }
        return bestLic;
    }

    public static String[] getLicenseExceptionMessage() {
        return redirInstance.licenseExceptionMessage;
    }

    private String getLocalHostInfo(){
        // Get host and cpu info
        String host = null;
        String myInfo = null;
        try {
            // If the lookup fails, host stays null and the text starts with "null".
            host = InetAddress.getLocalHost().toString();
            host = host.toLowerCase();
        } catch (UnknownHostException ex) {
        }
        final int pc = NumberProcessors.getNumberProcessors();
        myInfo = host + LocaleBundle.string(" with ") +
                        pc + LocaleBundle.string(" CPUs");
        return myInfo;
    }

    public static boolean isDevelopmentLicense() {
        return redirInstance.developmentLicense;
    }

    public static boolean isEval() {
        return redirInstance.evalCopy;
    }

     /**
     * Centralize the concept of determining whether or not this is an "evalCopy" in one place.
     * @param property - A java.util.Properties holding the values
     * @param key - The expiration property to read
     */
    private boolean isEvalCopy (Properties property, String key) {
        String expiredStr;
        if (property == null || key == null) {
            return false;
        }
        expiredStr = property.getProperty (key, null);
        if (expiredStr == null) {
            return false;
        } else {
            // Is this candidate in the format we expect?
            expiredStr = expiredStr.trim();
            if (expiredStr.length() == 0 || expiredStr.equals("")) {
                return false;
            }
            // A date that reads as zero or less does not count as an evaluation date.
            if (PropertyUtils.readShortDate(property,key) > 0) {
                return true;
            }
            return false;
        }
    }

    public static boolean isExpired() {
        return redirInstance.dateExpired;
    }

     private boolean isLicenseVersion(Properties props, String key){
            String versionStr;
            if (props == null || key == null){
                return false;
            }
            versionStr = props.getProperty(key, null);
            if (versionStr == null){
                return false;
            }
            if (versionStr.equals("2.1")){
                return true;
            }
            return false;
     }

    public static boolean isValid() {
        return redirInstance.licenseFileValid;
    }

    private void setOutputErrorMsg( int licResult, int ind ) {
        // Read from the last examineLicense run. For an invalid product no host check ran in that
        // run, so no host message is added.
        int hostProp = hostValidProp;

        if (licResult == INVALID_LICENSE_VERSION) {

            licenseExceptionMessage[ind] =
                         LocaleBundle.string("The serial number is: ") +
                         serialNumber;
            ind++;
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("License is not valid for ServerChart ") +
                         "2.1";
            ind++;
        } else if (licResult == INVALID_PRODUCT) {
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("License file does not contain ServerChart license");
            ind++;
        }

        // host validation result codes from LicenseProperties.validateHost
        if (hostProp == 11) {
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("Null parameter passed to validation call");
        } else if (hostProp == 13) {
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("Could not get the name of the local host");
        } else if (hostProp == 12) {
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("Could not find the host property");
        } else if (hostProp == 2 ||
                   hostProp == 3) {

            licenseExceptionMessage[ind] =
                         LocaleBundle.string("The serial number is: ") +
                         serialNumber;
            ind++;
            licenseExceptionMessage[ind] =
                         LocaleBundle.string("ServerChart not licensed for local host: ");
            ind++;
            licenseExceptionMessage[ind] = getLocalHostInfo();
        }
        return;
    }
}
