/*
 * Turns resource-bundle keys into display text. localizeString looks up a key, or a prefix joined
 * to a value with a dot, and falls back to the raw text when the lookup fails. dspErcOLator and
 * processMCS both build keys of the form error.cim.<code> from a numeric return code. processMCS
 * then resolves that key against the CLI resource bundle for the default locale.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *	UI related utility functions.
 *
 */
public class LocalizationUtil {

    public static String localizeString(ResourceBundle resource, String key) {
	    return localizeString(resource, key, (String) null);
    }

    /**
     * Any exception during lookup, such as a missing key or a null bundle, is caught. The result
     * then becomes value when one is given, otherwise the prefix itself. For example, prefix
     * "state" with value "ok" reads key "state.ok" and yields "ok" if that key is absent.
     */
    public static String localizeString(ResourceBundle resource, String preffix, String value) {
	    String result = null;
	    try {
		    if (value == null)
			result = resource.getString(preffix);
		    else
			result = resource.getString(preffix + "." + value);
	    } catch(Exception e) {
		    if (value == null)
			    result = preffix;
		    else
			    result = value;
	        Trace.verbose(localizationUtilClass == null ? (localizationUtilClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil")) : localizationUtilClass, "localizeString", e);
	    }
	    return result;
    }

    public static String dspErcOLator(int iIn){
		Integer li	= new Integer(iIn);
		StringBuffer sb = new StringBuffer("error.cim.");
		sb.append(li.toString());
		return (sb.toString());
	}

	/**
	 * Unlike localizeString, a missing key is not caught here, so getString throws
	 * MissingResourceException to the caller.
	 */
	public static String processMCS(MethodCallStatus mcs){
		if(mcs == null)
			return "";

		ResourceBundle resource =
			ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                            Locale.getDefault());
		return(resource.getString("error.cim." + Integer.toString(mcs.getReturnCode())));
	}

    /**
     * Class passed to Trace as the message source, loaded by name on first use and reused after
     * that.
     */
    static Class localizationUtilClass;
    static  Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
