package com.sun.management.services.logging;

import com.sun.management.services.common.CCServiceLibrary;
import com.sun.management.services.common.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * ConsoleSyslogHandler is used by the LoggingService to output the
 * log messages to syslog.<BR>
 * The publish() method of this class tries to identify the
 * Java Logging level and translates it into a proper native syslog level.
 * <BR>Although it does a "reasonable" job of mapping Java Logging levels to syslog levels,
 * the mapping in not 100% accurate and that is why we only provide limited
 * level mapping:<BR>
 *          <li>Java Logging SEVERE   -> syslog CRIT  (2)
 *          <li>JAva Logging WARNING  -> syslog WARN  (4)
 *          <li>Java Logging INFO     -> syslog INFO  (6)
 *          <li>Java Logging CONFIG   -> syslog DEBUG (7)
 *
 * <P>The ConsoleSyslogHandler does not use the time stamp which is part of
 * the log record.
 *
 * <P>When the handler is closed, it does not attept to flush the output as it can do this
 * for each message.
 *
 * The logging levels can be set to "off" to suppress the log messages.
 *
 * <br><br>The native webconsole_services library is needed for this logging to work.
 */

public class ConsoleSyslogHandler extends Handler {

    private boolean open = false;

    // These values correspond to syslog levels
    protected static final int SYSLOG_DEBUG   = 7;
    protected static final int SYSLOG_INFO    = 6;
    protected static final int SYSLOG_NOTICE  = 5;
    protected static final int SYSLOG_WARNING = 4;
    protected static final int SYSLOG_ERR     = 3;
    protected static final int SYSLOG_CRIT    = 2;
    protected static final int SYSLOG_ALERT   = 1;
    protected static final int SYSLOG_EMERG   = 0;

    private static final String PREFIX = "Log(syslog): ";

    private static final String JNI_LIBRARY_NAME = "webconsole_services";

    private static String LOG_SERVICE_BUNDLE =
        "com.sun.management.services.logging.resources.Resources";

    private static boolean library_loaded = false;  // if true, the native library has been successfully loaded

    // Load the services library
    static
    {
        try {
            // Loaded once per class; a Throwable is caught so an UnsatisfiedLinkError or
            // SecurityException does not stop the class from loading, and library_loaded stays
            // false.
            System.loadLibrary(JNI_LIBRARY_NAME);
            library_loaded = true;
        } catch (Throwable e) {
            Debug.trace1(PREFIX + "sysLog Service failed to init - " + e.getMessage());
            Debug.trace3(PREFIX + "sysLog Service failed to init", e);
        }
    }

    /**
     * Constructs a Console Syslog Handler.
     */
    public ConsoleSyslogHandler() {
        super();
        // The handler accepts records only after construction and until close() is called.
        open = true;
    }

    /**
     * Handle publishing of a log record by writing it to syslog.
     * Log records are only published for loggable levels.
     */
    public void publish(LogRecord record) {
        // Skip records this handler would not log
        if (!isLoggable(record)) {
            return;
        }

        // If the native library is missing, then do nothing
        if (!library_loaded) {
            // Without the native library there is no way to reach syslog, so records are dropped
            // silently; the load failure was only traced once, in the static block.
            return;
        }

        // Try to identify the (Java Logging) level and translate it
        // into a native syslog level.
        int syslog_level = SYSLOG_DEBUG; // used when the level has no mapping
        // Exact match on the level's integer value: FINE, FINER, FINEST, custom levels such as
        // 850, and any level between the standard ones all fall through and are written at
        // SYSLOG_DEBUG (7).
        final int level = record.getLevel().intValue();
        if (level == Level.SEVERE.intValue()) {
            syslog_level = SYSLOG_CRIT;
        } else if (level == Level.WARNING.intValue()) {
            syslog_level = SYSLOG_WARNING;
        } else if (level == Level.INFO.intValue()) {
            syslog_level = SYSLOG_INFO;
        } else if (level == Level.CONFIG.intValue()) {
            syslog_level = SYSLOG_DEBUG;
        }

        String userName = null;
        String messageTxt = null;
        final ResourceBundle bundle = record.getResourceBundle();
        final Object[] params = record.getParameters();

        messageTxt = record.getMessage();
        String msg = messageTxt;    // DEFAULT

        // Grab localized message, may not exist
        if (bundle != null) {
            try {
                // On a missing key or a bad pattern the exception is only traced and msg keeps the
                // raw, unformatted message text with no parameters substituted.
                msg = MessageFormat.format(bundle.getString(messageTxt), params);
            } catch (Exception e) {
                Debug.trace1(PREFIX + "error localizing message: " + e.getMessage());
            }
        } else {
            Debug.trace1(PREFIX + "log resource bundle is missing");
        }

        // Read the syslog header (common for all messages issued by this service)
        // It may be a good idea to cache the message header???
        ResourceBundle bundles = null;
        // Placeholder header used when the bundle, the MSG_HEADER key, or its lookup is
        // unavailable.
        String msgHeader = "XXX";
        try {
            // Use current locale, and embedded classloader
            bundles = ResourceBundle.getBundle(LOG_SERVICE_BUNDLE,
                    Locale.getDefault(), getClass().getClassLoader());
        } catch (MissingResourceException ml) {
            Debug.trace3(PREFIX + "cannot load resource bundle: " + LOG_SERVICE_BUNDLE);
        }
        if (bundles != null) {
            try {
                msgHeader = bundles.getString("MSG_HEADER");
                // ResourceBundle.getString returning its own key is treated as an unset header, so
                // the "XXX" placeholder is kept in that case too.
                if (msgHeader.equals("MSG_HEADER")) {
                    msgHeader = "XXX";
                }
            } catch (Exception e) {
                msgHeader = "XXX";
            }
        }

        // Add optional user name to the log message
        String logMsg = msg;
        try {
            // Only a ConsoleLogRecord carries a user name; for any other LogRecord the cast throws
            // ClassCastException, which is swallowed so the message goes out without the "[user] "
            // prefix.
            userName = ((ConsoleLogRecord) record).getUserName();
            if (userName != null) {
                logMsg = "[" + userName + "] " + msg;
            }
        } catch (Exception e) {
        }

        // At this point we have a message that may contain the user name,
        // a severity level and a message header.
        Debug.trace1(PREFIX + syslog_level + " : " + logMsg);
        // The message text, header and mapped level are passed on as they are; nothing is
        // buffered, which is why flush() has nothing to do.
        CCServiceLibrary.writeSyslog(logMsg, msgHeader, syslog_level);
    }

    /**
     * Flush the stream.
     */
    public void flush() {
        // Nothing to do since we flush with each message
    }

    /**
     * Prevents future logging through this handler.
     */
    public void close() throws SecurityException {
        // Takes effect through isLoggable, so every later publish returns early; there is nothing
        // to release.
        open = false;
    }

    /**
     * Check if this <tt>Handler</tt> would actually log a given
     * <tt>LogRecord</tt>.
     *
     * @param record  the <tt>LogRecord</tt> to be checked.
     *
     * @return  boolean   true if the <tt>LogRecord</tt> would be logged;
     *                    otherwise false.
     *
     */
    @Override
    public boolean isLoggable(LogRecord record) {
        // A closed handler rejects every record before the level and filter checks in
        // Handler.isLoggable run.
        if (!open) {
            return false;
        }
        return super.isLoggable(record);
    }

}
