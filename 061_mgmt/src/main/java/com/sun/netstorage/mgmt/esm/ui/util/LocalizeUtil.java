package com.sun.netstorage.mgmt.esm.ui.util;

import com.sun.jade.util.locale.Localizer;
import com.sun.netstorage.mgmt.locale.Localize;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class provides utilities for localization function.
 *
 */
public class LocalizeUtil {
    /**
     * Base name of the bundle family that both the shared localizer and resolveLocale look up; the
     * two must name the same bundle or resolution and lookup disagree.
     */
    private static String resource =
        "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";
    /**
     * One localizer is shared by every caller, and each method sets its locale just before
     * reading while holding the class lock, so concurrent calls with different locales cannot
     * interleave between setLocale and getString.
     */
    private static Localizer localizer = new Localizer(resource);

    /** List of Locales that use UTF8 encoding */
    public static final Locale[] UTF8Locales = {Locale.JAPANESE,
                                                Locale.CHINESE,
                                                Locale.SIMPLIFIED_CHINESE,
                                                Locale.TRADITIONAL_CHINESE
    };

    /**
     * Cache from Locale.toString() to the resolved locale. It only grows, one entry per distinct
     * locale string, and is read and written only inside the synchronized resolveLocale.
     */
    private static HashMap localMap = new HashMap();

    /**
     * UTF-8 encoding string
     */
    public static final String UTF_8_ENC  = "UTF-8";
    /**
     * ISO-8859 encoding string
     */
    public static final String ISO_8859_ENC = "ISO-8859-1";

    /**
     * EUC-JP  encoding  string
     */
    public static final String EUC_JP_ENC = "EUC-JP";
    /**
     * Extended Shift JIS encoding string
     */
    public static final String SHIFT_JIS_ENC = "SHIFT-JIS";

    /**
     * GB2312 encoding string
     */
    public static final String GB2312_ENC = "GB2312";

    static final String sccs_id = "@(#)LocalizeUtil.java 1.9     03/12/19 SMI";

    /**
     * Get the localized string for Boolean.
     *
     * @param in the boolean value
     * @param locale  the locale
     * @return a localized String for the boolean
     */
    public static synchronized String getLocalizedBoolean(Boolean in, Locale locale) {
        // A null locale resolves to the root locale, so lookups fall back to the base bundle
        // instead of failing.
        locale = resolveLocale(locale);
        localizer.setLocale(locale);
        // A null Boolean gets its own "unknown" text rather than being treated as false.
        if (in == null) {
            return localizer.getString("boolean.unknown");
        }
        if (in.booleanValue()) {
            return localizer.getString("boolean.true");
        } else {
            return localizer.getString("boolean.false");
        }
    }

    /**
     * Get the localized string for boolean.
     *
     * @param in the boolean value
     * @param locale  the locale
     * @return a localized String for the boolean
     */
    public static synchronized String getLocalizedBoolean(boolean in, Locale locale) {
        locale = resolveLocale(locale);
        localizer.setLocale(locale);
        if (in) {
            return localizer.getString("boolean.true");
        } else {
            return localizer.getString("boolean.false");
        }
    }

    /**
     * Get the localized string for int. If the int value is greater than 0,
     * return localized "true" otherwise, return localized "false".
     *
     * @param in the int value
     * @param locale  the locale
     * @return a localized String for the boolean
     */
    public static synchronized String getLocalizedBoolean(int in, Locale locale) {
        locale = resolveLocale(locale);
        localizer.setLocale(locale);
        // Only strictly positive values count as true; zero and negatives, including -1, map to
        // false.
        if (in > 0) {
            return localizer.getString("boolean.true");
        } else {
            return localizer.getString("boolean.false");
        }
    }

    /**
     * Return the localized string.
     *
     * @param key the String to be localized
     * @param locale  the locale
     *
     * @return the localized String
     */
    public static synchronized String getLocalizedString(String key, Locale locale) {
        locale = resolveLocale(locale);
        localizer.setLocale(locale);
        return localizer.getString(key);
    }

    /**
     * Return the localized string from logic.
     *
     * @param msgKey the message key
     * @param locale the locale
     *
     * @return the localized String
     */
    public static String getLocalizedMessage(String msgKey, Locale locale) {
        locale = resolveLocale(locale);
        // The resources class is loaded on first use and kept in a static field. The check and
        // assignment are not synchronized, so two threads may both load it, which yields the same
        // Class either way.
        return orApplicationText(Localize.getString(
           (applicationResourcesClass != null) ?
               applicationResourcesClass :
               (applicationResourcesClass =
                   classForName("com.sun.netstorage.mgmt." +
                   "esm.ui.ApplicationResources")),
           msgKey,
           locale), msgKey, null, locale);
    }

    /**
     * Return the localized string from logic.
     *
     * @param msgKey the message key
     * @param args   the arguments array
     * @param locale the locale
     *
     * @return the localized String
     */
    public static String getLocalizedMessage(String msgKey,
                                             String[] args, Locale locale) {
        locale = resolveLocale(locale);
        return orApplicationText(Localize.getString(
           (applicationResourcesClass != null) ?
               applicationResourcesClass :
               (applicationResourcesClass =
                   classForName("com.sun.netstorage.mgmt." +
                   "esm.ui.ApplicationResources")),
           msgKey,
           args,
           locale), msgKey, args, locale);
    }

    /**
     * The message's text; for a key that the messages' bundle lacks (Localize gives back the
     * key), the text of the application's bundle (resource, the pages' texts), with its arguments.
     */
    private static String orApplicationText(String text, String msgKey, String[] args,
                                            Locale locale) {
        if (msgKey == null || !msgKey.equals(text)) {
            return text;
        }
        text = getLocalizedString(msgKey, locale);
        return args == null ? text : new MessageFormat(text, locale).format(args);
    }


    /**
     * Set lazily by getLocalizedMessage; stays null until the first message lookup.
     */
    static Class applicationResourcesClass = null;


    /**
     * Get the encoding for the locale
     *
     * @param local the locale
     *
     * @return the character set related with the locale
     */
    public static String getCharSet(Locale local) {
        if (local == null)
            return ISO_8859_ENC;

        // Chinese, simplified Chinese and Japanese get a specific charset; traditional Chinese,
        // which UTF8Locales lists, gets UTF-8.
        if (local.equals(Locale.CHINESE) ||
            local.equals(Locale.SIMPLIFIED_CHINESE))
            return GB2312_ENC;
        else if (local.equals(Locale.TRADITIONAL_CHINESE))
            return UTF_8_ENC;
        else if (local.equals(Locale.JAPANESE))
            return SHIFT_JIS_ENC;
        else
            return ISO_8859_ENC;
    }

    /**
     * Convert from charset to another.
     *
     * @param str   the target string
     * @param enc1  the source charset
     * @param enc2  the destination charset
     *
     * @throws UnsupportedEncodingException if the enc1 or enc2 is invalid
     *
     * @return a new String object with enc2 as the default charset
     */
    public static String convert(String str, String enc1, String enc2)
        throws UnsupportedEncodingException {
        if (str == null)
            return null;
        // Re-reads the bytes encoded as enc1 as if they were enc2. For example, "é" in ISO-8859-1
        // is the single byte 0xE9, and decoding that as UTF-8 does not give back "é". Characters
        // enc1 cannot represent are replaced before decoding.
        return (new String(str.getBytes(enc1), enc2));
    }


    /**
     * helper program for test usage only.
     *
     * @param str   the string to be converted
     */
    public static void intValueOf(String str) {
        System.out.println("Integer values of " + str);
        // return if str is null
        if (str == null)
            return;
        String delim = "";
        for (int i = 0; i < str.length(); i++) {
            System.out.print(delim);
            System.out.print ((int)str.charAt(i));
            delim = " ";
        }
        System.out.println();
    }

    /**
     * helper program for test usage only.
     *
     * @param str   the string to be converted
     */
    public static void testChars(String str) {
        if (str == null || "".equals(str)) {
            return;
        }

        String[] charset = {UTF_8_ENC, ISO_8859_ENC,
                            EUC_JP_ENC, SHIFT_JIS_ENC, GB2312_ENC
        };
        String tmp ;
        System.out.println("Tests " + str + " with system default charset");
        try {
            // convert to all encoding
            for (int i = 0; i < charset.length; i++) {
                // Encodes with each charset, then decodes with the platform default, to show how
                // each byte form reads under the default.
                tmp = new String (str.getBytes(charset[i]));
                System.out.println("getBytes with " + charset[i] + ":" + tmp);
                intValueOf(tmp);
            }
            // convert to all encoding
            for (int i = 0; i < charset.length; i++) {
                // The reverse of the loop above: encodes with the platform default, then decodes
                // with each charset.
                tmp = new String (str.getBytes(), charset[i]);
                System.out.println("set charset to " +
                                   charset[i] + ":" + tmp);
                intValueOf(tmp);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resolve the locale to one that has a matching resource bundle.
     * Results are cached per locale.
     *
     * @param inLocale the input locale
     * @return  the output locale
     */
   public static synchronized Locale resolveLocale(Locale inLocale) {

        // Fall back to the root locale if the inLocale is not valid.
        Locale fallbackLocale = new Locale("", "", "");
        if (inLocale == null)
            return fallbackLocale;
        // The cache is keyed by the string form, so locales that print the same share one entry.
        Locale resolvedLocale = (Locale) localMap.get(inLocale.toString());

        if (resolvedLocale == null) {
            // test if we can find a right locale
            ResourceBundle rb = ResourceBundle.
                  getBundle(resource, inLocale);
            // getBundle falls back along the candidate chain, so the bundle actually found may be
            // for a less specific locale than requested; its own locale shows which one.
            Locale testLocale = rb.getLocale();

            // A language mismatch means no bundle exists for the requested language at all, so the
            // root locale is used rather than another language's bundle.
            if (!testLocale.getLanguage().equals(inLocale.getLanguage())) {
                System.out.println("resolve locale: cannot find the rb for " +
                                   inLocale.toString() + " " +
                                   "because the language cannot match. " +
                                   "will use the fallback one.");
                resolvedLocale = fallbackLocale;
            } else {
                 // if we cannot get the country, simply use the locale we get
                 if (inLocale.getCountry() == null ||
                     "".equals(inLocale.getCountry().trim()) ||
                     testLocale.getCountry() == null ||
                     "".equals(testLocale.getCountry().trim())) {
                     resolvedLocale = testLocale;
                 } else {
                     if (!inLocale.getCountry().equals(testLocale.getCountry())) {
                         System.out.println(
                             "resolve locale: cannot find the rb for " +
                                   inLocale.toString() + " " +
                                   "because the country cannot match. " +
                                   "will use the fallback one.");
                         // not matched, we use the fallback locale
                           resolvedLocale = fallbackLocale;
                     } else {
                         // matched
                            resolvedLocale = testLocale;
                     }
                 }
            }
            // Fallback results are cached too, so a failed match is not looked up again and its
            // message is printed only once per locale string.
            localMap.put (inLocale.toString(), resolvedLocale);
        }
        return resolvedLocale;
    }

    // helper function to remove need for try-catch
    // to use Class.forName
    static Class classForName(String className) {
            try {
                    return Class.forName(className);
            }
            catch (ClassNotFoundException exc) {
                    // Turns the checked ClassNotFoundException into an Error so callers can use
                    // this inside expressions without a try block.
                    throw new NoClassDefFoundError(exc.getMessage());
            }
    }
}
