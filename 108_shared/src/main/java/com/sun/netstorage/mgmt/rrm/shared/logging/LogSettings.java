/*
 * Command-line tool that shows or changes one logging or tracing setting in
 * RRM_HOME/etc/log4j.properties. main finds the home directory, builds a LogSettings for that
 * folder, stores an optional new value, loads the whole file into prop and then picks a handler by
 * a case-insensitive match on the first argument. Each handler maps the public name to a log4j
 * key, prints the current value when no new value was given, and otherwise checks the new value,
 * puts it in prop and rewrites the file through saveProperties. loadProperties must run before any
 * handler, since every handler reads prop.
 */
package com.sun.netstorage.mgmt.rrm.shared.logging;

import com.sun.netstorage.mgmt.rrm.shared.EnvHome;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This utility class allows you to set and display the various parameters related to
 * logging and tracing
 */
public class LogSettings {

    //Publically available keys
    private static String LOGLEVEL = "loglevel";
    /**
     * Public setting names that users type; main compares them with compareToIgnoreCase, so
     * "LogLevel" also matches.
     */
    private static String LOGFILE = "logfile";
    private static String LOGSIZE = "logfilesize";
    private static String LOGBACKUPINDEX = "logbackupindex";
    private static String TRACELEVEL = "tracelevel";
    private static String TRACEFILE = "tracefile";
    private static String TRACESIZE = "tracefilesize";
    private static String TRACEBACKUPINDEX = "tracebackupindex";
    private static String CFGFILELOCATION = "cfgFileLocation";

    //Keys in the underlying log4j.properties file
    private static String KEY_LOGLEVEL = "log4j.logger.RRMLogger";
    /**
     * Log settings live on the RRMLogger logger and its RRM_LOG_APPENDER; a level value holds the
     * level, then comma-separated appender names.
     */
    private static String KEY_LOGFILE = "log4j.appender.RRM_LOG_APPENDER.File";
    private static String KEY_LOGFILESIZE = "log4j.appender.RRM_LOG_APPENDER.MaxFileSize";
    private static String KEY_LOGFILEMAXNUM = "log4j.appender.RRM_LOG_APPENDER.MaxBackupIndex";

    /**
     * Trace settings live on the logger named for the com.sun.netstorage.mgmt.rrm package prefix,
     * so they cover every class logger under that package.
     */
    private static String KEY_TRACEFILESIZE = "log4j.appender.RRM_TRACE_APPENDER.MaxFileSize";
    private static String KEY_TRACELEVEL = "log4j.logger.com.sun.netstorage.mgmt.rrm";
    private static String KEY_TRACEFILE = "log4j.appender.RRM_TRACE_APPENDER.File";
    private static String KEY_TRACEFILEMAXNUM = "log4j.appender.RRM_TRACE_APPENDER.MaxBackupIndex";

	private String key;
    /**
     * Null means display mode: handlers print the current value and return without saving.
     */
    private String newValue = null;
    private String oldValue;
    private String dir;
    /**
     * Filled once by loadProperties, changed by a handler, and written back whole by
     * saveProperties.
     */
    private Properties prop = new Properties();

    public LogSettings(String dir, String key) {
        this.dir = dir;
        this.key = key;
    }

    /**
     * Only main calls this, and only when a second argument is present.
     */
    private void setNewValue(String val) {
        newValue = val;
    }

    /**
     * Reads dir/log4j.properties. On failure it prints the error and returns false so main can
     * show usage. The input stream is closed before returning.
     */
    public boolean loadProperties() {
        // Declared outside the try so the finally block can close the stream even when load fails.
        FileInputStream in = null;
        try {
            in = new FileInputStream(dir + "/log4j.properties");
            prop.load(in);
            return true;
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Rewrites dir/log4j.properties from prop; java.util.Properties.store writes every loaded
     * entry plus a date header, so comments and key order from the old file are not kept.
     */
    public boolean saveProperties() {
       FileOutputStream out = null;
       try {
            out = new FileOutputStream(dir + "/log4j.properties");
            prop.store(out, null);
            // Close is inside the try so a failed flush on close still reports false; out is
            // nulled so the finally does not close it a second time.
            out.close();
            out = null;
            return true;
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Prints usage information.
     */
    public static void usage() {
        // Shown for a wrong argument count, an unreadable properties file or an unknown setting
        // name.
        System.out.println("\nNAME\n");
        System.out.println("LogSettings - is a utility that allows you to " +
            "display current settings or modify settings " +
            "for logging and tracing\n");
        System.out.println("SYNOPSIS\n");
        System.out.println("LogSettings <PropertyName> [NewValue]" +
            "\n");
        System.out.println("DESCRIPTION\n");
        System.out.println("<PropertyName> can have the " +
            "following values:");
        System.out.println("    " + LOGLEVEL);

        System.out.println("    " + LOGFILE);
        System.out.println("    " + LOGSIZE);
        System.out.println("    " + LOGBACKUPINDEX);

        System.out.println("    " + TRACELEVEL);
        System.out.println("    " + TRACEFILE);
        System.out.println("    " + TRACESIZE);
        System.out.println("    " + TRACEBACKUPINDEX);

        System.out.println("    " + CFGFILELOCATION);
        System.out.println("\nEXAMPLES\n");
        System.out.println("LogSettings " + LOGLEVEL);
        System.out.println("    would display the current log level\n");
        System.out.println("LogSettings " + LOGLEVEL + " INFO");
        System.out.println("    would set the logging level to 'INFO'\n");
        System.out.println("LogSettings " + CFGFILELOCATION);
        System.out.println("    would give the location of the logging config file");
    }

    /**
     * Displays or modifies a level setting.
     *
     * @param thekey property key
     */
    public void handleLevel(String thekey) {
        // The key must be in the loaded file, because its value goes straight into the tokenizer.
        oldValue = prop.getProperty(thekey);
        StringTokenizer st = new StringTokenizer(oldValue, ",");
        // Keeps the first comma-separated token as the level, e.g. "INFO,A1,A2" gives "INFO"; the
        // original text is read again below.
        oldValue = st.nextToken();
        if (null == newValue) {
            System.out.println("Current level is " + oldValue);
            return;
        }

        // Keeps everything after the level; e.g. "INFO,A1,A2" set to WARN becomes
        // "WARN,A1,A2". A value with no comma keeps no appender.
        String full = prop.getProperty(thekey);
        int comma = full.indexOf(',');
        // The new level is stored exactly as typed, followed by the old appender list.
        prop.setProperty(thekey,
            newValue + (comma < 0 ? "" : full.substring(comma)));
        if (saveProperties()) {
            System.out.println("Modified level from " + oldValue + " to " +
                newValue);
        } else {
            System.out.println("\n!!! FAILED !!!");
        }
    }

    /**
     * Displays or modifies a file setting.
     *
     * @param thekey property key
     */
    public void handleFile(String thekey) {
        oldValue = prop.getProperty(thekey);
        if (null == newValue) {
            System.out.println("Current file is " + oldValue);
            return;
        }

        // The path is stored as typed; no directory is created, hence the reminder printed after
        // saving.
        prop.setProperty(thekey, newValue);
        if (saveProperties()) {
            System.out.println("Modified file from " + oldValue + " to " +
                newValue);
            System.out.println(
                "Make sure the directory structure in " +
                newValue +
                " exists.");
        } else {
            System.out.println("\n!!! FAILED !!!");
        }
    }

    /**
     * Displays or modifies a file size setting.
     *
     * @param thekey property key
     */
    public void handleSize(String thekey) {
        oldValue = prop.getProperty(thekey);
        if (null == newValue) {
            System.out.println("Current file size is " + oldValue);
            return;
        }

        // testFileSize prints its own explanation when it rejects the value, so this just returns
        // without saving.
        if (!testFileSize(newValue)) {
            return;
        }

        prop.setProperty(thekey, newValue);
        if (saveProperties()) {
            System.out.println("Modified file size from " + oldValue + " to " +
                newValue);
        } else {
            System.out.println("\n!!! FAILED !!!");
        }
    }

    /**
     * Displays or modifies a backup index setting.
     *
     * @param thekey property key
     */
    public void handleBackupFileIndex(String thekey) {
        oldValue = prop.getProperty(thekey);
        if (null == newValue) {
            System.out.println("Current file backup index is " + oldValue);
            return;
        }

        try {
            // Parsing only checks the form and the number is discarded; any text Integer.valueOf
            // accepts passes, negative values included, and the original text is what gets stored.
            int i = Integer.valueOf(newValue).intValue();
        } catch (Exception ex) {
            System.out.println("[" + newValue +
                "] is not in proper int form.");
            return;
        }

        prop.setProperty(thekey, newValue);
        if (saveProperties()) {
            System.out.println("Modified file backup index from " + oldValue +
                " to " + newValue);
        } else {
            System.out.println("\n!!! FAILED !!!");
        }
    }

    /**
     * Checks that a size has the form &lt;int&gt;KB, &lt;int&gt;MB or &lt;int&gt;GB.
     *
     * @param size size to check
     *
     * @return true if the size is valid
     */
    private static boolean testFileSize(String size) {
        // A null size fails without any message.
        if (size == null) {
            return false;
        }

        // Trimmed and upper-cased first, so " 10mb" is accepted; the value later stored is still
        // the untrimmed original.
        String s_upcase = size.trim().toUpperCase();
        String mynumber = s_upcase;
        int i;

        // The first suffix found, in the order KB, MB, GB, cuts the text, and anything after it is
        // ignored: "10MB" checks "10", "10MBx" also checks "10". With no suffix the whole text
        // must be a number, so "1024" passes.
        if ((i = s_upcase.indexOf("KB")) != -1) {
            mynumber = s_upcase.substring(0, i);
        } else if ((i = s_upcase.indexOf("MB")) != -1) {
            mynumber = s_upcase.substring(0, i);
        } else if ((i = s_upcase.indexOf("GB")) != -1) {
            mynumber = s_upcase.substring(0, i);
        }

        if (mynumber != null) {
            try {
                // Long.valueOf rejects empty or spaced text: "KB" alone checks "" and fails, and
                // "10 MB" checks "10 " and fails.
                long l = Long.valueOf(mynumber).longValue();
            } catch (NumberFormatException ex2) {
                System.out.println("[" + mynumber +
                    "] is not in proper int form.");
                System.out.println(
                    "[" + size +
                    "] not in expected format. Must be <int>KB, <int>MB or " +
                    "<int>GB");
                System.out.println("    E.g. 3GB, 10MB, 100KB");

                return false;
            }
        }

        return true;
    }

    /**
     * Entry point.
     *
     * @param args property name and optional new value
     */
    public static void main(String[] args) {
        // Exactly one or two arguments: the setting name and an optional new value.
        if ((args.length != 1) && (args.length != 2)) {
            usage();

            return;
        }

        String home = "";
        try {
            // A thrown RRMException and an empty or null home both end with the same message and
            // no further work.
            home = EnvHome.getRRMHome();
            if (null == home || home.length() == 0) {
                System.out.println(
                    "RRM_HOME is undefined. It should be set to the base of the RRM "
                    + "installation or workspace");

                return;
            }
        } catch (RRMException e) {
            System.out.println(
                "RRM_HOME is undefined. It should be set to the base of the RRM "
                + "installation or workspace");

            return;
        }

        // Folder that holds log4j.properties; loadProperties and saveProperties both append
        // "/log4j.properties" to it.
        String location = home + "/etc";

        LogSettings ls = new LogSettings(location, args[0]);

        if (args.length == 2) {
            ls.setNewValue(args[1]);
        }

        // Runs before the name is matched, so even cfgFileLocation prints usage instead of the
        // path when the file cannot be read.
        if (!ls.loadProperties()) {
            usage();

            return;
        }

        // Only prints the path; a second argument is ignored for this name.
        if (args[0].compareToIgnoreCase(CFGFILELOCATION) == 0) {
            System.out.println(location + "/log4j.properties");
        } else if (args[0].compareToIgnoreCase(LOGLEVEL) == 0) {
            ls.handleLevel(KEY_LOGLEVEL);
        } else if (args[0].compareToIgnoreCase(LOGFILE) == 0) {
            ls.handleFile(KEY_LOGFILE);
        } else if (args[0].compareToIgnoreCase(LOGSIZE) == 0) {
            ls.handleSize(KEY_LOGFILESIZE);
        } else if (args[0].compareToIgnoreCase(LOGBACKUPINDEX) == 0) {
            ls.handleBackupFileIndex(KEY_LOGFILEMAXNUM);
        } else if (args[0].compareToIgnoreCase(TRACELEVEL) == 0) {
            ls.handleLevel(KEY_TRACELEVEL);
        } else if (args[0].compareToIgnoreCase(TRACEFILE) == 0) {
            ls.handleFile(KEY_TRACEFILE);
        } else if (args[0].compareToIgnoreCase(TRACESIZE) == 0) {
            ls.handleSize(KEY_TRACEFILESIZE);
        } else if (args[0].compareToIgnoreCase(TRACEBACKUPINDEX) == 0) {
            ls.handleBackupFileIndex(KEY_TRACEFILEMAXNUM);
        } else {
            // An unknown name reaches here only after the file has loaded.
            usage();
        }
    }

}
