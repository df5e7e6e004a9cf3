package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up messages in the Localization bundle of this package, using the thread's context class
 * loader.
 */
final class Localize {

    private static final Object[] NO_OBJECTS = new Object[0];
    private static final String BASIS  =
        Localize.class.getPackage().getName() + ".Localization";


    static String
    errorReadingCredentials(File keystore, String domain) {
        return localize("`unable_to_read_credentials_from_keystore`",
                        new Object[] {
                            keystore.getAbsolutePath(),
                            domain});
    }

    static String
    directoryDoesNotExist(File directory) {
        return localize("`the_specified_directory_does_not_exist`",
                        directory.getAbsolutePath());
    }

    static String
    notCRE(File directory) {
        return localize("`the_specified_directory_is_not_a_component_runtime`",
                        directory.getAbsolutePath());
    }

    static String
    usage() {
        return localize("`usage`");
    }

    static String
    usageLine1() {
        return localize("`usage_line_1`");
    }

    static String
    usageLine2() {
        return localize("`usage_line_2`");
    }

    /**
     * Returns the locale-specific expansion for a given tag.
     *
     * @param tag The resource key
     * @return The locale-specific expansion for the given tag; or, a
     *         string indicating a localization error
     */
    static String
    localize(String tag) {
        return localize(tag, NO_OBJECTS);
    }

    /**
     * Returns the locale-specific expansion for a given tag.
     *
     * @param tag The resource key
     * @param param Parameter to be formatted (using
     *              {@link java.text.MessageFormat}) into the resulting string
     *              form.
     * @return The locale-specific expansion for the given tag; or, a
     *         string indicating a localization error
     */
    static String
    localize(String tag,
             Object param) {
        return localize(tag, new Object[] { param });
    }

    /**
     * Returns the locale-specific expansion for a given tag.
     *
     * @param tag The resource key
     * @param params An array of parameters to be formatted (using
     *               {@link java.text.MessageFormat}) into the resulting string
     *               form.
     * @return The locale-specific expansion for the given tag; or, a
     *         string indicating a localization error
     */
    static String
    localize(String tag,
             Object[] params) {

        String raw = null;

        try {
            ResourceBundle resources =
                ResourceBundle.getBundle(BASIS, Locale.getDefault(),
                                         Thread.currentThread().getContextClassLoader());
            raw = resources.getString(tag);
        }

        // Allow NULL to propagate...
        catch (Exception exception) {
        }

        // When the key cannot be found, the message is built from the tag plus one placeholder for
        // each parameter, so the parameters still appear in the output.
        if (raw == null) {
            raw = "Localization Failure: trinket=" + tag + " params=";
            
            for (int i = 0; i < params.length; ++i) {
                raw += "{" + i + "}";
	    }
        }

        try {
            return MessageFormat.format(raw, params);
        }

        catch (Exception exception) {
            // This is reached when the formatting itself fails. Parameters are joined with their
            // toString, and each one that throws is shown as "{error}".
            String fallback = "Localization Failure: trinket=" + tag + " params=";

            for (int i = 0; i < params.length; ++i) {
                try {
                    fallback += "{" + params[i] + "}";
                }

                catch (Exception ex) {
                    fallback += "{error}";
                }
            }

            return fallback;
        }
    }
}
