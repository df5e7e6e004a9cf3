/*
 * Looks up localized strings and booleans for a locale and maps locales to character encodings.
 * Every lookup first passes the locale through resolveLocale, which checks it against the
 * ApplicationResources bundle and caches the result. The synchronized methods then point the
 * shared Localizer at that locale before reading a key, while getLocalizedMessage goes through
 * Localize with a lazily loaded resource class. convert, intValueOf and testChars work on strings
 * and encodings alone.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import com.sun.jade.util.locale.Localizer;
import com.sun.netstorage.mgmt.locale.Localize;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocalizeUtil {

    /**
     * Base name used by the Localizer and also by resolveLocale's ResourceBundle lookup, so both
     * see the same set of bundle locales.
     */
    private static String resource =
      "com.sun.netstorage.mgmt.esm.ui.resources.ApplicationResources";

    /**
     * Shared by all threads; callers that set the locale and then read strings hold the class lock.
     */
    private static Localizer localizer = new Localizer(resource);

    public static final Locale[] UTF8Locales = {
        Locale.JAPANESE, Locale.CHINESE,
        Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE
    };

    //resolved locale map cache
    private static HashMap localMap = new HashMap();

    //all the convinient encoding types
    public static final String UTF_8_ENC = "UTF-8";
    public static final String ISO_8859_ENC = "ISO-8859-1";
    public static final String EUC_JP_ENC = "EUC-JP";
    public static final String SHIFT_JIS_ENC = "SHIFT-JIS";
    public static final String GB2312_ENC = "GB2312"; //SIMPLIFIED_CHINESE

    static final String sccs_id =
        "@(#)LocalizeUtil.java 1.9     03/10/07 SMI";

    public static synchronized String getLocalizedBoolean(Boolean in, Locale locale) {
        locale = LocalizeUtil.resolveLocale(locale);
        localizer.setLocale(locale);
        // A null Boolean maps to the "boolean.unknown" key, giving three possible outcomes against
        // two in the primitive overloads.
        if (in == null)
            return localizer.getString("boolean.unknown");
        else if (in.booleanValue())
            return localizer.getString("boolean.true");
        else
            return localizer.getString("boolean.false");
    }

    public static synchronized String getLocalizedBoolean(boolean in, Locale locale) {
        locale = LocalizeUtil.resolveLocale(locale);
        localizer.setLocale(locale);
        if (in)
            return localizer.getString("boolean.true");
        else
            return localizer.getString("boolean.false");
    }

    // Any positive value is treated as true
    public static synchronized String getLocalizedBoolean(int in, Locale locale) {
        locale = LocalizeUtil.resolveLocale(locale);
        localizer.setLocale(locale);
        // Zero and negative values, for example -1, give the false string.
        if (in > 0)
            return localizer.getString("boolean.true");
        else
            return localizer.getString("boolean.false");
    }

    public static synchronized String
        getLocalizedString(String key, Locale locale){

        locale = LocalizeUtil.resolveLocale(locale);
        localizer.setLocale(locale);
        return localizer.getString(key);
    }

    /**
     * Cached class used by getLocalizedMessage; the assignment inside the conditional fills it on
     * the first call, and later calls reuse it.
     */
    static Class applicationResourcesClass;
    /**
     * Does not use the shared localizer and is not synchronized, unlike getLocalizedString.
     */
    public static String
        getLocalizedMessage(String message, Locale locale){
        locale = LocalizeUtil.resolveLocale(locale);
        return Localize.getString(
            applicationResourcesClass == null ?
                applicationResourcesClass = classForName(
                    "com.sun.netstorage.mgmt.esm.ui.ApplicationResources"):applicationResourcesClass,
            message, locale);
    }

    /**
     * Same as the two-argument form, with args passed on to Localize.getString.
     */
    public static String
        getLocalizedMessage(String message, String[] args, Locale locale){
        locale = LocalizeUtil.resolveLocale(locale);
        return Localize.getString(
            applicationResourcesClass == null ?
                applicationResourcesClass = classForName(
                    "com.sun.netstorage.mgmt.esm.ui.ApplicationResources"):applicationResourcesClass,
            message, args, locale);
    }

    /**
     * Null and unlisted locales give ISO-8859-1; traditional Chinese gets UTF-8.
     */
    public static String getCharSet(Locale locale) {
        if (locale == null)
            return ISO_8859_ENC;

        // Locale.equals compares language, country and variant, so only exact matches count: zh
        // and zh_CN give GB2312, while zh_HK reaches the last branch and gets ISO-8859-1.
        if (locale.equals(Locale.CHINESE) ||
            locale.equals(Locale.SIMPLIFIED_CHINESE))
            return GB2312_ENC;
        else if (locale.equals(Locale.TRADITIONAL_CHINESE))
            return UTF_8_ENC;
        else if (locale.equals(Locale.JAPANESE)) {
            return SHIFT_JIS_ENC;
        }
        else
            return ISO_8859_ENC;
    }

    /**
     * @param str is the String to convert
     * @param from is the encoding type of the string to convert from
     * @param to is the encoding type of the string to convert to
     */
    public static String convert(String str, String from, String to)
        throws UnsupportedEncodingException {
        if (str == null)
            return null;

        // Encodes with from and decodes the bytes as to. For example, the two ISO-8859-1
        // characters "Ã©" become the bytes C3 A9, which UTF-8 reads as "é". An unknown encoding
        // name throws UnsupportedEncodingException.
        return new String(str.getBytes(from), to);
    }



    // just for testing and diagnostic
    public static void intValueOf(String s) {
        // Prints each char's UTF-16 code unit in decimal, separated by spaces; "Ab" prints "65
        // 98", and null prints only the header.
        System.out.println("Integer values of " + s);
        if (s == null)
            return;
        String delim = "";
        for (int i = 0; i < s.length(); i++) {
            System.out.print(delim);
            System.out.print((int)s.charAt(i));
            delim = " ";
        }
        System.out.println();
    }

    // just for testing and diagnostic
    public static void testChars(String s) {
        if (s == null || "".equals(s))
            return;

        String[] charset = {
            UTF_8_ENC, ISO_8859_ENC,
            EUC_JP_ENC, SHIFT_JIS_ENC,
            GB2312_ENC };
        System.out.println("Tests " + s + " with system default charset"  );
        String str;
        try {
            // The first loop encodes in each charset and decodes with the platform default; the
            // second does the reverse. The single catch ends both loops at the first failure.
            for (int i = 0; i < charset.length; i++) {
                str = new String(s.getBytes(charset[i]));
                System.out.println("getBytes with " + charset[i] + ":" + str);
                LocalizeUtil.intValueOf(str);
            }

            for (int i = 0; i < charset.length; i++) {
                str = new String(s.getBytes(), charset[i]);
                System.out.println("set charset to " + charset[i] + ":" + str);
                LocalizeUtil.intValueOf(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a requested locale to the locale of the bundle that will serve it, or to the empty root
     * locale on a mismatch, and caches the answer under the request's toString form. For example,
     * asking for fr_FR when getBundle finds only the base bundle yields an empty language, not
     * "fr", so the root locale is returned and stored for "fr_FR". Null input gets a fresh root
     * locale and is not cached, and getBundle throws MissingResourceException when no bundle
     * exists at all.
     */
    public static synchronized Locale resolveLocale(Locale inLocale)
    {
      Locale fallbackLocale = new Locale("","","");
      if(inLocale==null) return fallbackLocale;
      Locale resolvedLocale =(Locale) localMap.get(inLocale.toString());
      if(resolvedLocale!=null) {
        return resolvedLocale;
      }
      ResourceBundle rb = ResourceBundle.getBundle(resource, inLocale);
      Locale testLocale = rb.getLocale();
      // With matching languages, the bundle's locale is kept unless the countries differ, in which
      // case the root locale is used.
      if(testLocale.getLanguage().equals(inLocale.getLanguage())) {
        if ((inLocale.getCountry()==null || inLocale.getCountry().trim()=="")
            ||
            (testLocale.getCountry()==null || testLocale.getCountry().trim()=="")
            || inLocale.getCountry().equals(testLocale.getCountry()))  {
          resolvedLocale = testLocale;
        }
        else {
          System.out.println("resolve locale: cannot find the rb for " + inLocale.toString()
            + " because the country cannot match. will use the fallback one." );
          resolvedLocale = fallbackLocale;
        }


      }
      else {
        System.out.println("resolve locale: cannot find the rb for " + inLocale.toString()
          + " because the language cannot match. will use the fallback one." );
        resolvedLocale = fallbackLocale;
      }
      // Fallback answers are cached too, so each unmatched locale prints its message only on the
      // first request.
      localMap.put(inLocale.toString(), resolvedLocale);
      return resolvedLocale;
    }

    /** Loads a class by name, reporting a missing class as NoClassDefFoundError. **/
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
