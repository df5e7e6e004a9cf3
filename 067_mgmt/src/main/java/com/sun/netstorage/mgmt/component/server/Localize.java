package com.sun.netstorage.mgmt.component.server;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/** Class Server Error Message Localization.
 * <p>Provides Localized messages for ClassServer Exceptions.  Messages are
 * looked up by key in the <code>Localization</code> resource bundle of this
 * package and formatted with the given parameters.
 * @see java.text.MessageFormat
 */
final class Localize {
    /** Empty parameter list for messages without parameters. */
    private static final Object[] NO_OBJECTS = new Object[0];
    /** The base name of the resource bundle holding localized messages.
     * Property file name format is, foo, foo_en, foo_en_US.properties. For
     * whatever is left that is not included in the other properties files,
     * fall back to the foo.properties or DEFAULT locale property file to
     * resolve the missing resource.
     */
    private static final String BASIS =
	    Localize.class.getPackage().getName() + ".Localization";
    static String unableToCreateFile(File file) {
        return localize("`unable_to_create_file`", file.getAbsolutePath());
    }

    static String missingPublicPackage(String packageName) {
        return localize("`missing_public_package_in_class_server_resquest`", 
                packageName);
    }
    
    static String missingVersion(String packageName) {
        return localize("`missing_version_in_class_server_request`", 
                packageName);
    }
    
    static String missingName(String packageName) {
        return localize("`missing_name_in_class_server_request`", 
                packageName);
    }
    
    static String noSuchComponent(String packageName, String version) {
        return localize("`unknown_component`",
                new Object[] {packageName, version, });
    }
    
	/** Obtain a localized string. First argument is the resource identifier
	 * that will be used to lookup the correct resource in the
	 * resource bundle.
	 * @param key resource file key name.
	 * @return message localized using the default Locale.
	 */
	static String localize(String key) {
        return Localize.localize(key, NO_OBJECTS);
    }

	/** Obtain a localized string. First argument is the resource identifier
	 * that will be used to lookup the correct resource in the
	 * resource bundle.
	 * @param key resource file key name.
	 * @param arg1 Arbitrary object param 1.
	 * @return message localized using the default Locale.
	 */
	static String localize(String key, Object arg1) {
        return localize(key,  new Object[] {arg1});
    }
    
	static String localize(String key, Object[] params) {
        // Lookup the control file to get the specific messages
        String controlString = null;
        try {
            // The bundle is loaded through the context class loader on every call, and any
            // failure, such as a missing bundle or key, leads to the fallback message.
            controlString = ResourceBundle.getBundle(BASIS,
                    Locale.getDefault(),
                    Thread.currentThread().getContextClassLoader()).getString(key);
        }catch (Exception e) {
            // ignore, fall to next if control string not found
        }
        /* REMIND: i18n - do NOT translate this string
         * If trinket not found in control, substituted a message indicating
         * control file key lookup failed.
         */
        if (controlString == null) {
            // When the key is missing, a placeholder pattern with one {i} per parameter is built,
            // so the parameters still show up in the message.
            controlString = "Localization Failure: trinket=" + key + " params=";
            for (int i = 0; i < params.length; i++) {
                controlString += "{" + i + "}";
            }
        }
        String result = null;
        /* Don't blow up a method tracer request because params[i] toString() failed.
         */
        try {
            // MessageFormat can throw on a malformed pattern or on a parameter's toString, so
            // failures fall back to concatenating the raw values.
            result = MessageFormat.format(controlString, params);
        } catch (Exception e) {
			/* REMIND: i18n - do NOT translate this string
			 * fall back
			 */
			result = "Localization Failure: trinket=" + key +
				" params=";
			for (int i = 0; i < params.length; i++) {
				try {
					// String concatenation calls toString on each parameter; a parameter that
					// throws is shown as {error} instead.
					result += "{" + params[i] + "}";
				} catch (Exception e2) {
					// intentionally ignore.
					result += "{error}";
				}
			}
        }
        return result;
    }
}
