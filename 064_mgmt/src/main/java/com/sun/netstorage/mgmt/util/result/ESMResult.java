package com.sun.netstorage.mgmt.util.result;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ESMResult is the class used to indicate status.
 */
public class ESMResult implements Serializable {

    /**
     * Parse and return the severity (the first character of the key) of the
     * fully qualified key.
     *
     * @param fullyQualifiedKey Fully qualified key name.
     * @return '?' if key is not properly formatted, otherwise one of the severity codes.
     */
    public static char severity(String fullyQualifiedKey) {
        // A throwaway instance reuses the constructor's parsing, so the static helpers follow the
        // same rules as the constructor.
        ESMResult r = new ESMResult(fullyQualifiedKey);
        return r.getSeverity();
    }

    /**
     * Parse and return the key (the name of the constant or key in the string
     * bundle) of the fully qualified key.
     *
     * @param fullyQualifiedKey Fully qualified key name.
     * @return Valid key into the string bundle.  If there isn't one
     * specified, the class name is returned.
     */
    public static String key(String fullyQualifiedKey) {
        ESMResult r = new ESMResult(fullyQualifiedKey);
        return r.getKey();
    }

    /**
     * Parse and return the bundle name (the first part of the fully qualified
     * key) of the fully qualified key.
     *
     * @param fullyQualifiedKey Fully qualified key name.
     * @return Bundle name derived from the fully qualified key, or from the
     * package if there isn't one.
     */
    public static String bundleName(String fullyQualifiedKey) {
        ESMResult r = new ESMResult(fullyQualifiedKey);
        return r.getBundleName();
    }

    /**
     * Instantiate a null ESMResult.
     */
    protected ESMResult() {
    }

    /**
     * Create an ESMResult from an explicit [bundle name, key] pair.
     *
     * @param bundleName Name of the fully qualified bundle. May not be null.
     * @param key Key to the string in the bundle.  May not be null.
     */
    public ESMResult(String bundleName,
            final String key) {
        /*
        Initialize bundle and key.
        */
        bundle = new String(bundleName);

        // The key is stored as given. The String copy would throw on a null argument.
        this.key = new String(key);

        /*
        Mark this bundle as being explicitly specified.
        */
        useDefaultBundleInPackage = false;
    }

    /**
     * Create an ESMResult from an explicit [bundle name, key] pair.
     *
     * @param bundleName Name of the fully qualified bundle. May not be null.
     * @param key Key to the string in the bundle.  May not be null.
     * @param immutable Set whether or not this ESMResult will be
     * immutable. If true, then the following methods become read-only or
     * disabled: setLogged()
     */
    public ESMResult(String bundleName,
            final String key,
            boolean immutable) {
        /*
        Initialize bundle and key.
        */
        this(bundleName,
                key);

        // Immutability only affects setLogged; the shared constants such as SUCCESS are built this
        // way so one caller cannot mark them logged for everyone.
        this.immutable = immutable;
    }

    /**
     * Create an ESMResult from an fully qualified key of the form
     * bundle:key or package.key.  If neither of the above forms are found, it
     * sets the key to the fully qualified name and sets the bundle
     * to be the current package name.
     *
     * @param fullyQualifiedKey Fully qualified key name.If this does not
     * take one of the two forms listed above, it is assumed to be a key to
     * a base shared bundle.
     * If null, the key is left unset and the class name is used as the key.
     * @param immutable Set whether or not this ESMResult will be
     * immutable. If true, then the following methods become read-only or
     * disabled: setLogged()
     */
    public ESMResult(String fullyQualifiedKey,
            boolean immutable) {
        this(fullyQualifiedKey);

        this.immutable = immutable;
    }

    /**
     * Create an ESMResult from an fully qualified key of the form
     * bundle:key or package.key.  If neither of the above forms are found, it
     * sets the key to the fully qualified name and sets the bundle
     * to be the current package name.
     *
     * @param fullyQualifiedKey Fully qualified key name.If this does not
     * take one of the two forms listed above, it is assumed to be a key to
     * a base shared bundle.
     * If null, the key is left unset and the class name is used as the key.
     */
    public ESMResult(String fullyQualifiedKey) {
        /*
        Check for invalid parameters.
        */
        if (fullyQualifiedKey == null) {
            /*
            Should also return a status key stating this very degenerate state.
            */
            return;
        }

        /*
        Test for the following patterns:
        1}  bundleName:key
        2}  package.key
        A package name is assumed by noticing where the last instance of '.' is
        found for the package.key pattern.
        */
        int iSeparator = fullyQualifiedKey.indexOf(':');

        // A colon always wins over dots. For example, "res.Bundle:F_X" gives the bundle res.Bundle
        // and the key F_X.
        if (iSeparator != -1) {
            /*
            We have a colon separated candidate.  Set useDefaultBundleInPackage
            to false since the bundle is given explicitly.
            */
            useDefaultBundleInPackage = false;

            // A leading colon, as in ":F_X", leaves the bundle unset, so getBundlePackage falls
            // back to this class's package.
            if (iSeparator > 0) {
                bundle = fullyQualifiedKey.substring(0,
                        iSeparator);
            }
            if ((iSeparator >= 0) &&
                    (iSeparator + 1) < fullyQualifiedKey.length()) {
                // A trailing colon leaves the key unset, so getKey returns the class name.
                key = fullyQualifiedKey.substring(iSeparator + 1);
            }
        }

        else {
            /*
            No colon found.  Check for a package name.
            */
            useDefaultBundleInPackage = true;
            /*
            Be sure and adjust iSeparator past the '.' so the bundle keeps it.
            */
            iSeparator = fullyQualifiedKey.lastIndexOf('.') + 1;
            // A key ending in "." leaves the key unset. With no dot, iSeparator is 0 and the whole
            // string becomes the key.
            if (iSeparator < fullyQualifiedKey.length()) {
                key = fullyQualifiedKey.substring(iSeparator);
            }
            // The bundle keeps its trailing dot. For example, "a.b.F_X" gives the bundle "a.b."
            // and the key F_X. A lone leading dot (iSeparator 1) is not taken as a bundle.
            if (iSeparator > 1) {
                bundle = fullyQualifiedKey.substring(0,
                        iSeparator);
            }
        }
    }

    /**
     * Get key to the status specified in the bundle.
     *
     * @return Key to the resource bundle contents.  Will be in the form
     * severity_key. If the key is not set, the class name is returned
     * to indicate a degenerate key.
     */
    public String getKey() {
        /*
        Run through the tests above.  The user will have created
        a fully qualified key -- do not add the package name on at this point.

        Also, we do not do any checking on the severity/key relationship
        here since there is no overhead.  It is assumed that the severity/key
        relationship has been maintained by the guidelines as a global
        change will not be possible otherwise.
        */
        if ((key == null) ||
                (key.length() == 0)) {
            /*
            Return the full class name.
            */
            return this.getClass().getName();
        }

        // The key is returned as stored, with no package added, because callers already supplied
        // the full form.
        return key;
    }

    /**
     * Return the severity code for this particular object.
     *
     * @return S_SUCCESS, etc., or SEV_UNKNOWN if the key is not set.
     */
    public char getSeverity() {
        /*
        Do the extraction on the key.
        */
        final String myKey = this.getKey();

        // A severity needs the form X_..., so "F_FAILED" gives 'F', while "F" or "FAILED" gives
        // '?'.
        if ((myKey.length() <= 1) ||
                (myKey.charAt(1) != '_')) {
            /*
            Invalid key combination.  Return the unknown severity.
            */
            return SEV_UNKNOWN;
        }

        return myKey.charAt(0);
    }

    /**
     * Retrieve the bundle name.
     *
     * @return Fully qualified name of the bundle.
     * For example: "resources.Status" will be byte-compiled inside
     * the "resources" directory.
     */
    public String getBundleName() {
        /*
        Are we using the default bundle?
        */
        StringBuffer buf = new StringBuffer(getBundlePackage());

        // With the default bundle, the last package segment chooses a subfolder of resources. For
        // example, "com.sun.netstorage.mgmt.util." becomes
        // "com.sun.netstorage.mgmt.util.resources.util.Status".
        if (useDefaultBundleInPackage) {
            /*
            Add on our default root name.
            */
            /*
            Get the last . in the buffer and add the substring segment.
            */
            int nSuffixStart = buf.length() - 2;

            // A bundle prefix that does not end in a dot gets one, so the segment search below
            // always sees the same layout.
            if (buf.charAt(nSuffixStart + 1) != '.') {
                buf.append(".");
                nSuffixStart++;
            }

            // This finds the dot before the last segment. If there is none, the index is -1 and
            // the whole prefix is used as the segment.
            int iFirstDot = buf.lastIndexOf(".",
                    nSuffixStart);

            // The segment is taken with its trailing dot, which separates it from the root name
            // appended below.
            String nameSuffix = buf.substring(iFirstDot + 1,
                    nSuffixStart + 1);

            buf.append(DEFAULT_BUNDLE_DIRECTORY);
            buf.append(".");
            buf.append(nameSuffix);
            buf.append(getBundleRootName());
        }

        return buf.toString();
    }

    /**
     * Retrieves TowerBundle path name from message path.
     *
     * @return String representing the bundle path of this result.
     */
    public String getStatusString() {
        /*
        Strip off com.sun.netstorage.mgmt (if present)
        */
        String strpkg = getBundlePackage();
        // Removing the common prefix leaves a shorter path. For example,
        // "com.sun.netstorage.mgmt.util." becomes ".util.", and the key is then appended.
        if (strpkg.startsWith(DEFAULT_PACKAGE_PREFIX)) {
            strpkg = strpkg.substring(DEFAULT_PACKAGE_PREFIX.length());
        }

        if (useDefaultBundleInPackage) {
            return new String(strpkg + getKey());
        } else {
            // A bundle given explicitly keeps the colon form, so the string parses back the same
            // way.
            return new String(strpkg + ":" + getKey());
        }
    }

    /**
     * Calls getLocalizedMessage().
     *
     * @return String
     */
    public String toString() {
        return this.getLocalizedMessage();
    }

    /**
     * Get the localized description of the status.  This is equivalent to
     * ESM_UIResult.getLocalizedMessage().
     *
     * Format:  ESMResult.SUCCESS = SEV_SUCCESS_accepted All
     *
     * @return String Localized description of the identifier
     */
    public String getLocalizedMessage() {
        /*
        Get the default locale from the system.
        */
        return this.getLocalizedMessage(Locale.getDefault(), null, null);
    }

    /**
     * Retrieve the localized message for this status, if one is available
     * and perform argument formatting optionally.
     * @param locale Locale to use to convert the status message string.
     *
     * @return String Localized version of the message.  If there is no
     * localized storage for the key, then this message will return the
     * unlocalized version of this object.
     */
    public String getLocalizedMessage(Locale locale) {
        return this.getLocalizedMessage(locale,
                null,
                null);
    }

    /**
     * Retrieve the localized message for this status in the default locale,
     * if one is available.
     * Arguments will be formatted in order corresponding to the array.
     *
     * @param args Array of filler objects for the base message string.  Each array
     * slot corresponds to the similar entry in the appropriate message string.
     * Arguments will be formatted as defined in <java.text.MessageFormat>
     *
     * @return String Localized version of the message.  If there is no
     * localized storage for the key, then this message will return the
     * unlocalized version of this object.
     */
    protected String getLocalizedMessage(Object[] args) {
        return getLocalizedMessage(Locale.getDefault(),
                args,
                null);
    }

    /**
     * Retrieve the localized message for this status, if one is available.
     * Arguments will be formatted in order corresponding to the array.
     *
     * @param locale Locale to print the message in.
     * @param args Array of filler objects for the base message string.  Each array
     * slot corresponds to the similar entry in the appropriate message string.
     * Arguments will be formatted as defined in <java.text.MessageFormat>
     * @param descriptions Array of descriptions to display after the args in
     * the string.  This will not be localized.
     *
     * @return String Localized version of the message.  If there is no
     * localized storage for the key, then this message will return the
     * unlocalized version of this object.
     */
    protected String getLocalizedMessage(Locale locale,
            Object[] args,
            String[] descriptions) {
        ResourceBundle bundle = null;
        String details = null;
        String translated = null;

        /*
    First, search for an existing alternate key.  If there is an alternate
    key, assume that it is THE uh er, alternate key to use.  If this does
    not work, try the regular key.
         */
        final String primaryKey = this.getKey();
        final String altKey = this.getAlternateKey();
        final String bundleName = this.getBundleName();

        try {
            // getBundle throws MissingResourceException when no bundle is found. In that case the
            // bundle stays null and the alternate-key retry is skipped.
            bundle = ResourceBundle.getBundle(bundleName,
                    locale);

            /*
            Search for the alternate key first.
             */
            if (altKey != null) {
                // When an alternate key exists, only it is tried first; the primary key is tried
                // only after the alternate lookup throws.
                details = new String(bundle.getString(altKey));
            } else {
                details = new String(bundle.getString(primaryKey));
            }
        } catch (MissingResourceException e) {
            /*
            Base bundle was not found.  Do not attempt to search for
            embedded bundles.
             */
            if (bundle != null) {
                /*
                Look for the regular key, as the alternate key does not exist.
                This allows both the UI and the base bundle to exist
                without having all of the strings replicated such as the case
                of embedded resources.
                 */
                if (altKey != null) {
                    try {
                        // This falls back to the plain key, so a bundle does not need both .ARG or
                        // .UI variants and base entries.
                        details = new String(bundle.getString(primaryKey));
                    } catch (MissingResourceException me) {
                        /*
                        Something else went wrong.
                         */
                        details = null;
                    }
                }
            }

        }

        // A null args array is passed to MessageFormat as-is, so any placeholders in the bundle
        // text are not filled.
        if (details != null) {
            // Put the details string into a MessageFormat to insert the
            // parameters.
            translated = MessageFormat.format(details,
                    args);
        } else {
            /*
            No localized string was found; fall back to the unlocalized message.
             */
            return getUnlocalizedMessage(args,
                    descriptions);
        }

        return translated;
    }

    /**
     * Get the unlocalized description of the status.  This is equivalent to
     * ESM_UIResult.getDebugString(Locale locale);  Key
     * Format:  ESMResult.SUCCESS = SEV_SUCCESS_accepted All
     *
     * @return String Unlocalized description of the identifier being debugged
     */
    public String getDebugMessage() {
        return getDebugMessage(null,
                null);
    }

    /**
     * Get the unlocalized version of this message.
     *
     * @param args Array of filler objects for the base message string.  Each array
     * slot corresponds to the similar entry in the appropriate message string.
     * @param descriptions Array of descriptions to display after the args in
     * the string.  This will not be localized.
     *
     * @return String Unlocalized version of the message.
     */
    public String getDebugMessage(Object[] args,
            String[] descriptions) {
        // The debug text uses English so log output does not depend on the server locale; it is
        // localized only if an English bundle entry exists.
        return getLocalizedMessage(Locale.ENGLISH,
                args,
                descriptions);
    }

    /**
     * Return an unlocalized message with arguments.
     *
     * @param args Array of filler objects for the base message string.  Each array
     * slot corresponds to the similar entry in the appropriate message string.
     * Arguments will be formatted specified in <java.text.MessageFormat>
     * @param descriptions Array of descriptions to display after the args in
     * the string.  This will not be localized.
     *
     * @return String Unlocalized message made of the key, the bundle name
     * and the arguments.
     */
    public String getUnlocalizedMessage(Object[] args,
            String[] descriptions) {
        StringBuffer buf = new StringBuffer(this.getKey());
        buf.append(" - Bundle: " + this.getBundleName());

        // Without arguments, the fallback is just the key and the bundle name.
        if ((args != null) && (args.length > 0)) {
            buf.append(" - ");

            /*
            Put in our arguments.
             */
            buf.append(dumpArguments(args,
                    descriptions));
        }

        return buf.toString();
    }

    /**
     * Check to see whether or not this class has been logged. Logging usually
     * only happens once.
     *
     * @return Whether or not the setLogged() method has been called.
     */
    public boolean getLogged() {
        return logged;
    }

    /**
     * Notify the system that the result has been logged.  This is used to
     * prevent duplicate logging on warnings.  Other severities are
     * automatically logged at all points.
     */
    public void setLogged() {
        // Immutable results ignore this silently, so getLogged stays false for the shared
        // constants.
        if (this.immutable) {
            /*
        Immutable object: do not allow modification.
             */
            return;
        }
        logged = true;
    }

    /**
     * Compare two ESMResult objects.  This is the same as checking on
     * whether the bundle & key are the same.
     */
    public boolean equals(Object other) {
        if (other instanceof ESMResult) {
            final ESMResult otherResult = (ESMResult) other;

            /*
            Test if the key and bundle names are the same.
             */
            return (this.getKey().equals(otherResult.getKey()) &&
                    this.getBundleName().equals(otherResult.getBundleName()));
        }

        else if (other instanceof String) {
            /*
            Compare our fully qualified name to the given one.
             */
            ESMResult otherResult = new ESMResult((String) other);
            return this.equals(otherResult);
        }

        return false;
    }

    /**
     * Hash code consistent with equals, based on the key and bundle name.
     */
    public int hashCode() {
        return 31 * getKey().hashCode() + getBundleName().hashCode();
    }

    /**
     * Helper method that gets the package part of the bundle name specified.
     *
     * @return String
     */
    private String getBundlePackage() {
        StringBuffer buf = new StringBuffer();

        /*
        If a bundle name has already been specified, then return the contents of this
        record, otherwise we have to rely on the package the code is in or the default
        location if a package name is not available.
         */
        if ((bundle != null) && (bundle.length() != 0)) {
            /*
        Detect a local bundle path which resides in the downstream code.
             */
            if (bundle.startsWith(".")) {
                // A bundle starting with "." is taken as relative to the common package prefix.
                buf.append(DEFAULT_PACKAGE_PREFIX);
            }
            buf.append(bundle);
        } else {
            final Package pkg = this.getClass().getPackage();

            if (pkg == null) {
                // Without a package, the fallback is the fixed bundle resources.Status.
                buf.append(DEFAULT_BUNDLE_DIRECTORY);
                buf.append(".");
                buf.append(DEFAULT_BUNDLE_ROOTNAME);
            } else {
                buf.append(pkg.getName());
                buf.append(".");

                // Reading the bundle here also sets default-bundle mode, so a result with no
                // bundle is always resolved through the package's resources folder.
                useDefaultBundleInPackage = true;
            }
        }
        return buf.toString();
    }

    /**
     * Concatenate all of the arguments and their descriptions into a string.
     *
     * @param args Values of each of the arguments.
     * @param descriptions Descriptions of each of the arguments.
     *
     * @return String containing the entire list.
     */
    private String dumpArguments(Object[] args,
            String[] descriptions) {
        final StringBuffer buf = new StringBuffer("Args: ");

        for (int i = 0; i < args.length; i++) {
            buf.append("[ ");

            // Missing descriptions are filled with "arg i", so fewer descriptions than arguments
            // is allowed.
            if ((descriptions != null) &&
                    (descriptions.length > i)) {
                buf.append(descriptions[i]);
            } else {
                /*
                Create a default one.
                 */
                buf.append("arg " + i);
            }
            buf.append(" = ");

            // Nested results are expanded through their own debug text instead of toString, which
            // would localize them.
            if (args[i] instanceof ESMResult) {
                final ESMResult info = (ESMResult) args[i];
                buf.append(info.getDebugMessage());
            } else {
                buf.append(args[i]);
            }

            buf.append(" ]");
        }

        return buf.toString();
    }

    /**
     * Get the root of the bundle name ('Status' by default).
     */
    protected String getBundleRootName() {
        return DEFAULT_BUNDLE_ROOTNAME;
    }

    /**
     * Get the alternate key for an ESMResult.  If there is no alternate
     * key, return null.
     */
    public String getAlternateKey() {
        return null;
    }

    /**
     * Return array of args stored in ESMResultWithArgs instance which can be used
     * to construct localized messages.
     *
     * @return array of args that can be used to construct a message.  This base
     * class has no arguments and returns an empty array.
     */
    public Object[] getArgs() {
        // A new empty array is returned each time, so callers can change it without affecting this
        // result.
        return new Object[0];
    }

    /**
     * Success message.  To be applied for situations where everything has
     * gone according to plan.  To be used when no operation took place such
     * as for a No-Op where success was implied.
     */
    public static final ESMResult SUCCESS = new ESMResult("S_SUCCESS",
                                                                true);

    /**
     * Failure message.  To be applied for situations where a failure
     * of some sort has occurred such as bad NTP setup, some server hasn't
     * started up, etc.
     */
    public static final ESMResult FAILED = new ESMResult("F_FAILED",
                                                               true);

    /**
     * NO_ESM_BASE message.  Returned if a base-ESM method is called
     * when no base ESM code exist such as in the case
     * of a standalone console.
     */
    public static final ESMResult NO_ESM_BASE = new ESMResult(
                                                "W_NO_ESM_BASE",
                                                true);

    /**
     * TRUE message.  To be applied for operations which have succeeded
     * and produce a result of TRUE as in the case of checking a standard
     * boolean condition.
     */
    public static final ESMResult TRUE = new ESMResult("S_TRUE",
                                                             true);

    /**
     * FALSE message.  To be applied for operations which have succeeded
     * and produce a result of false as in the case of checking a standard
     * boolean condition.
     */
    public static final ESMResult FALSE = new ESMResult("S_FALSE",
                                                              true);

    /**
     * Severity codes and their meanings.  The first character in a standard
     * status key should be one of these severity codes.
     */
    public static final char SEV_SUCCESS = 'S';
    /**
     * These are the characters that getSeverity can return when a key has the form X_....
     */
    public static final char SEV_INFORMATION = 'I';
    public static final char SEV_WARNING = 'W';
    public static final char SEV_FAILED = 'F';
    public static final char SEV_UNKNOWN = '?';

    /**
     * Base package name.  For matching non-ESM package i18n structures.
     */
    private static final String DEFAULT_PACKAGE_PREFIX =
            "com.sun.netstorage.mgmt";

    /**
     * Default bundle path name for resource bundle files.  Everyday
     * run of the mill resources should go here or down a level.
     * Ex.: com.xxx.yyy should reside in resources.yyy.Status.
     */
    final static String DEFAULT_BUNDLE_DIRECTORY = "resources";

    /**
     * Default status package name.  This indicates the root name of the
     * localized bundles.  Concatenate the default package name and this
     * class member to create the status root.  Ex.: com.xxx.yyy should
     * reside in resources.yyy.Status.
     */
    final static String DEFAULT_BUNDLE_ROOTNAME = "Status";

    /**
     * To indicate if the message is to be logged already or not. Logging
     * will only occur once on warnings and on all other
     * severity warnings.
     */
    private boolean logged = false;

    /**
     * Is this object immutable (read-only).
     */
    private boolean immutable = false;

    /**
     * Fully-qualified key name to the identifier.  Sample: 'key cat'.
     * If user doesn't specify this in an override, this should be derived by
     * the getKey() method.
     */
    private String key;

    /**
     * Fully qualified bundle name excluding the localization suffix
     * information.  For example:
     * com.sun.netstorage.mgmt.Status_en_US.properties will be
     * retrieved from
     *
     * bundle: com.sun.netstorage.mgmt.Status
     *
     * If this is null, the bundle is set to equal the package name.
     */
    private String bundle;

    /**
     * Use default package?  If this is set to true, the bundle was
     * not explicitly specified and the package of the current object is
     * appended with the class's internally defined bundle root name.
     * See ESMResult.DEFAULT_BUNDLE_ROOTNAME.
     */
    private boolean useDefaultBundleInPackage = false;


}
