package com.sun.netstorage.array.mgmt.logger;

import java.io.File;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Picks the most specific existing file for a locale, for example name_en_US.txt before
 * name_en.txt before name.txt.
 */
public class LocalizedFile {

    /**
     * Constructor.
     * Uses the default locale.
     */
    public LocalizedFile() {
        this.locale = Locale.getDefault();
        // Logged as a warning so that unintended use of the JVM default locale shows up in the
        // logs.
        logger.warn("Setting locale to default " + locale.toString());
    }

    /**
     * Constructor.
     * @param locale the locale of the desired file.
     */
    public LocalizedFile(Locale locale) {
        // A null locale fails here on toString with a NullPointerException. It is never reached by
        // findFile.
        this.locale = locale;
        logger.info("Setting locale to " + locale.toString());
    }

    /**
     * Gets the assigned locale.
     * @return the locale that this class is initialized with.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Gets an appropriate file for the associated locale from
     * among a list of any variants of it.
     * @param directory the directory where the files are located.
     * @param name the file name prefix.
     * @param extension the extension of the desired file.
     * @return a file that meets the requirements, null if not found.
     */
    public File getFile(File directory, String name, String extension) {
        File retVal = null;
        try {
            // Any Throwable from the search is logged and reported as null, the same as "not
            // found".
            retVal = findFile(directory, name, extension);
        } catch (Throwable x) {
            logger.error(x);
        }
        return retVal;
    }

    /**
     * Gets an appropriate file for the associated locale from
     * among a list of any variants of it.
     * @param directory the directory where the files are located.
     * @param name the file name prefix.
     * @param extension the extension of the desired file.
     * @return a file that meets the requirements, null if not found.
     */
    private File findFile(File directory, String name, String extension) {
        File file = null;
        try {
            logEntry("findFile");
            // Create ordered list of locales
            Vector locales = new Vector();
            // The search order is the requested locale first, then the JVM default. The default is
            // added only when it differs, so no candidate is checked twice.
            locales.add(locale);
            Locale defaultLocale = Locale.getDefault();
            if (!locale.equals(defaultLocale)) {
                locales.add(defaultLocale);
            }

            // Create ordered list of files
            Vector files = new Vector();
            Locale localeSignature = null;
            for (Enumeration e = locales.elements(); e.hasMoreElements();) {
                localeSignature = (Locale) e.nextElement();
                String language = localeSignature.getLanguage();
                String country = localeSignature.getCountry();
                String variant = localeSignature.getVariant();
                String tempName = null;
                // Candidates for one locale are added from most to least specific: variant,
                // country, language. With locale en_US, name "msg" and extension ".txt", the list
                // is msg_en_US.txt, then msg_en.txt. A country without a language, or a variant
                // without a country, adds no file. The extension is appended as given, so it must
                // include its leading dot.
                if (null != language && !"".equals(language)) {
                    tempName = name + "_" + language + extension;
                    File languageFile = new File(directory, tempName);
                    if (null != country && !"".equals(country)) {
                        tempName =
                            name + "_" + language + "_" +
                            country + extension;
                        File countryFile = new File(directory, tempName);
                        if (null != variant && !"".equals(variant)) {
                            tempName =
                                name + "_" + language + "_" +
                                country + "_" + variant + extension;
                            File variantFile = new File(directory, tempName);
                            files.add(variantFile);
                        }
                        files.add(countryFile);
                    }
                    files.add(languageFile);
                }
            }
            // The unlocalized name is always the final candidate and is checked after every locale
            // variant.
            String tempName = name + extension;
            files.add(new File(directory, tempName));

            // Find the most qualified file
            for (Enumeration e = files.elements(); e.hasMoreElements();) {
                File candidate = (File) e.nextElement();
                logger.info("Checking " + candidate.toString());
                // The first candidate that exists wins. Existence is the only check, so a
                // directory with a matching name would be returned too.
                if (candidate.exists()) {
                    logger.info("Using " + candidate.toString());
                    file = candidate;
                    break;
                }
            }
            if (null == file) {
                logger.info("No template file found.");
            }
        } finally {
            logExit("findFile");
        }
        return file;
    }

    // Logging methods
    private static void logEntry(String method) {
        logger.debug("Entering " + method);
    }

    private static void logExit(String method) {
        logger.debug("Exiting " + method);
    }

    // Logger.
    private static Logger logger = Logger.getLogger(LocalizedFile.class.getName());

    // Data
    private Locale locale;
}
