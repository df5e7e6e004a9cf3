package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * General utility to process internationalization and localization compliant
 * messages, such as MethodCallStatus configuration errors.
 *
 */
public class LocalizationUtil {
    static Class localizationUtilClass;
    /**
     * Localize Locale specific messages, such as UI fields or properties
     * @param resource Resource containing the property
     * @param key Property identifier
     */
    public static String localizeString(ResourceBundle resource, String key) {
    return localizeString(resource, key, null);
    }

    /**
     * Localize Locale specific messages, such as UI fields or properties
     * @param resource Resource containing the property
     * @param key Property identifier or prefix
     * @param value Property value in case the key is a prefix
     */
    public static String localizeString(ResourceBundle resource,
                    String key, String value) {
    String result = null;
    try {
            if (value == null) {
        result = resource.getString(key);
            } else {
                // The value is treated as a suffix, so key "a" with value "b" looks up "a.b".
                result = resource.getString(key + "." + value);
            }
    } catch (Exception e) {
            // When the lookup fails the caller gets readable text back instead of an exception:
            // the key itself, or the raw value when one was given.
            if (value == null) {
        result = key;
            } else {
                result = value;
            }
        Trace.verbose(localizationUtilClass == null ? (localizationUtilClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil")) : localizationUtilClass,
                "localizeString", e);
    }

    return result;
    }

    /**
     * Convert integer into its key.
     * @param iIn integer in
     * @return string
     */
    public static String dspErcOLator(int iIn) {
    java.lang.Integer li = new java.lang.Integer(iIn);
    // Builds the same "error.cim.<code>" key that processMCS looks up.
    StringBuffer sb = new StringBuffer("error.cim.");
    sb.append(li.toString());
    return sb.toString();
    }

    /**
     * Localized the string describing the the MethodCallStatus return code
     * @param mcs Configuration error
     */
    public static String processMCS(MethodCallStatus mcs) {
    if (null == mcs) {
        return "";
    }
    // Uses the JVM default locale, not a user locale, and a missing key throws
    // MissingResourceException to the caller.
    ResourceBundle resource = ResourceBundle.getBundle(
           "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                        Locale.getDefault());
    return resource.getString(
        new StringBuffer().append("error.cim.")
    .append(Integer.toString(mcs.getReturnCode())).toString());
    }

	// Loads a class by name, turning a missing class into NoClassDefFoundError.
	final static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}

	}

}
