package com.sun.management.services.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This behavior returns console info information.
 * <P>
 * The version.txt file is expected to be in the following location:
 * (the path may be localized)
 * <p>
 * /<web-app-dir>/console/html//C
 */

public class ConsoleInfo {

    private static final String CONSOLE_HOME_PROP = "com.sun.web.console.home";

    private static final String VERSION_FILENAME = "version.txt";

    private static final String LOCALES = "/console/html/";

    private static final String LOCALE_C = "/console/html//C/";

    private static String consoleHome = null;

    private static Object lock = new Object();

    private static String fullVersion;

    private static int major;

    private static int minor;

    /**
     * Parse the version.txt file and store the results.
     */
    private static void loadVersion(Locale locale) {
        // Reset on every call, so any failure below returns "0.0" with major and minor 0 rather
        // than values from an earlier call.
        major = 0;
        minor = 0;
        fullVersion = new StringBuffer().append(String.valueOf(major))
                                               .append(".")
                                               .append(String.valueOf(minor))
                                               .toString();

        if (locale == null)
            locale = Locale.getDefault();

        // Locate the version.txt file for this locale.
        File versionFile;
        // A SecurityException while reading the property leaves the "0.0" defaults.
        try {
            consoleHome = System.getProperty(CONSOLE_HOME_PROP);
        } catch (Exception e) {
            return;
        }

        versionFile = getLocalizedVersionFile(locale, VERSION_FILENAME);

        // Now parse the version.txt file
        BufferedReader br = null;
        String data = null;
        try {
            br = new BufferedReader(new FileReader(
                versionFile.getPath()));
            data = br.readLine();
            // A missing file, or one with no lines, leaves data null: readLine returns null, trim
            // then throws, and the catch swallows it. The defaults stay.
            data = data.trim();
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {}
            }
        }

        if ((data == null) || (data.length() == 0))
            return;
        
        fullVersion = data;
        // Digits are delimiters that are also returned as tokens, so each digit is its own token
        // and each run of other characters is one token. "3.1 beta" gives 3, ".", 1, " beta": the
        // first non-digit token stores major 3, the second stores minor 1 and stops, so getVersion
        // yields 301.
        StringTokenizer tokenizer = 
            new StringTokenizer(fullVersion, "0123456789", true);
        
        int val = 0;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            try {
                // Digit tokens are single characters, so this builds the number one decimal place
                // at a time. Any non-digit token lands in the catch.
                val = 10 * val + Integer.parseInt(token);
            } catch (Exception e) {
                if (major == 0) {
                    major = val;
                    val = 0;
                } else {
                    minor = val;
                    break;
                }
            }
        }
        if (major != 0)
            minor = val;
    }

    private static File getLocalizedVersionFile(Locale locale, String fileName) {
        // Handle the root locale
        if (locale == null) {
            return new File(consoleHome, new StringBuffer().
                                                append(LOCALE_C).
                                                append(fileName).
                                                toString());
        }

        // Otherwise try each possible file from most to least specific.
        int start = 0;
        String variant = locale.getVariant();
        if ((variant == null) || (variant.length() == 0))
            start++;

        String country = locale.getCountry();
        if ((country == null) || (country.length() == 0))
            start++;

        File file = null;

        // Index 3 always yields "C", so the loop ends at the C file when nothing more specific
        // exists.
        for (int i = start; i < 4; i++) {
            String suffix = getLocaleSuffix(locale, i);
            file = new File(consoleHome, new StringBuffer().
                                                 append(LOCALES).
                                                 append(suffix).
                                                 append("/").
                                                 append(fileName).
                                                 toString());
            if (file.exists())
                return file;
        }

        // If none found, return the version.txt for C locale
        return new File(consoleHome, new StringBuffer()
                                             .append(LOCALE_C)
                                             .append(fileName)
                                             .toString());
    }

    private static String getLocaleSuffix(Locale locale, int pos) {
        if (locale == null)
            return "C";

        if (pos == 0) {
            return new StringBuffer()
                          .append(locale.getLanguage())
                          .append("_")
                          .append(locale.getCountry())
                          .append("_")
                          .append(locale.getVariant())
                          .toString();
        }

        if (pos == 1) {
            return new StringBuffer()
                          .append(locale.getLanguage())
                          .append("_")
                          .append(locale.getCountry())
                          .toString();
        }

        if (pos == 2) {
            return locale.getLanguage();
        }

        return "C";
    }


    /**
     * Returns the version string from the version.txt file as a String. The
     * given locale indicates the desired locale for the version string; if it
     * is null, the default locale will be used.
     */
    public static String getDisplayVersion(Locale locale) {

        // All callers share these static fields, so loading and reading must stay under one lock.
        synchronized (lock) {
            loadVersion(locale);
            return (fullVersion);
        }
    }

    /**
     * Returns the version string from the version.txt file as a String. The
     * locale of the request, if specified, indicates the desired locale for
     * the version string. If the request is null, or has no locale set, 
     * the default locale will be used.
     */
    public static String getDisplayVersion(HttpServletRequest request) {

        if (request != null)
            return getDisplayVersion(request.getLocale());
        else
            return getDisplayVersion((Locale) null);
    }

    public static int getMajorVersion(Locale locale) {

        synchronized (lock) {
            loadVersion(locale);
            return (major);
        }
    }

    public static int getMajorVersion(HttpServletRequest request) {

        if (request != null)
            return getMajorVersion(request.getLocale());
        else
            return getMajorVersion((Locale) null);
    }

    public static int getMinorVersion(Locale locale) {

        synchronized (lock) {
            loadVersion(locale);
            return (minor);
        }
    }

    public static int getMinorVersion(HttpServletRequest request) {

        if (request != null)
            return getMinorVersion(request.getLocale());
        else
            return getMinorVersion((Locale) null);
    }

    /**
     * Each getter reloads the file under its own lock, so major and minor come from two separate
     * reads.
     */
    public static int getVersion(Locale locale) {
        return getMajorVersion(locale) * 100 + getMinorVersion(locale);
    }

    public static int getVersion(HttpServletRequest request) {

        if (request != null)
            return getVersion(request.getLocale());
        else
            return getVersion((Locale) null);
    }
}
