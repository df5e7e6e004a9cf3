/*
 * Wraps one java.util.logging logger that all instances share and that the first constructed
 * instance creates, configured from "Logger.properties" and system properties. Each instance maps
 * its name to a level and message header, then decides whether it is enabled and which tags it
 * accepts from the same sources. Untagged log calls need the logger enabled and NODEFAULT absent;
 * tagged calls need it enabled and either ALL or that tag added. Messages reach the shared logger,
 * whose handler uses DefaultFormatter to add the application name, a timestamp and the calling
 * location.
 */
package com.sun.jade.util.log;

import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class LoggerImpl implements Logger {
    /**
     * Constructs a logger with the specified logging status and logger name.
     */
    public LoggerImpl(boolean status, String name) {
        // The status argument is only a default; the properties file and then a system property
        // below can override it.
        loggingEnabled = status;
        this.name = name;

        // Order matters: setProps must fill the shared logProps before setLogger reads the file
        // limit, count and output from it, and mapLevel sets the level and header every log call
        // uses.
        setProps();
        setLogger();
        mapLevel();

        String loggerTarget = "jade.log." + name;
        String loggerStatus;

        // first check for a logger status in the props
        loggerStatus = logProps.getProperty(loggerTarget);
        if (loggerStatus != null) {
            if (loggerStatus.equals("enable")) {
                loggingEnabled = true;
            } else {
                loggingEnabled = false;
            }
        }

        // then check for a system property
        loggerStatus = System.getProperty(loggerTarget);
        if (loggerStatus != null) {
            if (loggerStatus.equals("enable")) {
                loggingEnabled = true;
            } else {
                loggingEnabled = false;
            }
        }

        // A system property replaces the file's tag list rather than merging with it. The value is
        // split on colons, so "NODEFAULT:net" sets noDefaultTag and adds "net" to tagSet.
        String tag = System.getProperty(LOGGER_TAG);
        if (tag == null) {
            tag = logProps.getProperty(LOGGER_TAG);
        }
        if (tag != null && !tag.equals("")) {
            StringTokenizer st = new StringTokenizer(tag, ":");
            while (st.hasMoreTokens()) {
                addTag(st.nextToken());
            }
        }
    }

    /**
     * Return true if this logger is enabled
     */
    public boolean isEnabled() {
        return (loggingEnabled && !noDefaultTag) ? true: false;
    }

    /**
     * Return true if this logger is enabled for the specified tag
     */
    public boolean isEnabled(String tag) {
        // Unlike the untagged check, this one ignores noDefaultTag, so NODEFAULT silences only
        // untagged calls.
        return (loggingEnabled && (allTags || (tagSet.contains(tag))))
            ? true: false;
    }

    /**
     * Logs <code>obj.toString()</code>, where <code>obj</code>
     * may be a String object.
     */
    public void log(Object obj) {
        if (loggingEnabled && !noDefaultTag) {
            logger.log(level, header + obj.toString());
        }
    }

    /**
     * Logs <code>obj.toString()</code>, where <code>obj</code>
     * may be a String object, if the specified tag is enabled.
     */
    public void log(String tag, Object obj) {
        if (loggingEnabled && (allTags || tagSet.contains(tag))) {
            logger.log(level, header + obj.toString());
        }
    }

    public void log(Throwable t, Object obj) {
        if (loggingEnabled && !noDefaultTag) {
            // The header, message and stack trace are written into one string so they land in a
            // single log record, with the trace on the lines after the message.
            StringWriter sw = new StringWriter();
            
            PrintWriter pw = new PrintWriter(sw);
            pw.print(header);
            pw.println(obj.toString());
            t.printStackTrace(pw);

            logger.log(level, sw.toString());
        }
    }

    /**
     * The message may come first, as in log("Error loading device.", e); it is logged as
     * log(Throwable, Object) logs it, not as a tag.
     */
    public void log(String msg, Throwable t) {
        // The arguments are swapped and passed on, so this call follows the untagged rules rather
        // than treating msg as a tag.
        log(t, msg);
    }

    public void log(String tag, Throwable t, Object obj) {
        if (loggingEnabled && (allTags || tagSet.contains(tag))) {
            StringWriter sw = new StringWriter();

            PrintWriter pw = new PrintWriter(sw);
            pw.print(header);
            pw.println(obj.toString());
            t.printStackTrace(pw);

            logger.log(level, sw.toString());
        }
    }

    /**
     * Disables this logger
     */
    public void disableLogging() {
        loggingEnabled = false;
    }

    /**
     * Enables this logger
     */
    public void enableLogging() {
        loggingEnabled = true;
    }

    public void addTag(String tag) {
        // ALL and NODEFAULT are reserved, case-sensitive names that set flags instead of entering
        // tagSet.
        if (ALL.equals(tag)) {
            allTags = true;
        } else if (NODEFAULT.equals(tag)) {
            noDefaultTag = true;
        } else {
            tagSet.add(tag);
        }
    }

    public void clearTag(String tag) {
        if (ALL.equals(tag)) {
            allTags = false;
        } else if (NODEFAULT.equals(tag)) {
            noDefaultTag = false;
        } else {
            tagSet.remove(tag);
        }
    }

    /**
     * Sets the formatter; a null formatter is ignored.
     */
    public void setFormatter(LogFormatter formatter) {
        if (formatter == null)
            return;

        this.formatter = formatter;
    }

    private static final String LOGGER_TAG = "jade.log.tag";

    private static final String ALL = "ALL";
    private static final String NODEFAULT = "NODEFAULT";

    private boolean allTags;
    private boolean noDefaultTag;
    private HashSet tagSet = new HashSet();
    private String name;
    private boolean loggingEnabled;
    private String header;
    private LogFormatter formatter;
    private Level level;
    /**
     * Static, so handlers are attached only once no matter how many instances exist, and every
     * instance writes through the same handler.
     */
    private static java.util.logging.Logger logger;
    private static Properties logProps;

    private void setProps() {
        if(logProps == null) {
            try {
                // Loaded once; on a persistence failure an empty Properties is used, so later
                // lookups return null and the defaults apply.
                logProps = PropertiesPersister.restoreProperties(
                    "Logger.properties");
            } catch (PropertiesPersistenceException e) {
                // fall back to empty properties
                logProps = new Properties();
            } 
        }
    }

    private void setLogger() {
        if (logger != null)
            return;

        // set defaults
        int limit = 50000;
        // Defaults for FileHandler: each file holds up to 50000 bytes and 4 files rotate; a value
        // that fails to parse silently keeps its default.
        int count = 4;

        // The level is ALL so java.util.logging filters nothing; whether a message is written is
        // decided only by this class's enabled and tag checks.
        logger = java.util.logging.Logger.getAnonymousLogger();
        logger.setLevel(Level.ALL);

        String temp = logProps.getProperty("jade.log.file.limit");
        if (temp != null) {
            try {
                limit = Integer.parseInt(temp);
            } catch (Exception e) {
            }
        }

        temp = logProps.getProperty("jade.log.file.count");
        if (temp != null) {
            try {
                count = Integer.parseInt(temp);
            } catch (Exception e) {
            }
        }
        
        // The output path comes from a system property first, then the file; a missing or empty
        // path sends output to the console.
        String filename = System.getProperty("jade.log.output");
        if (filename == null) {
            filename = logProps.getProperty("jade.log.output");
        }

        Handler h = null;

        if (filename != null && !filename.equals("")) {
            try {
                // If the file cannot be opened, h stays null, no handler is added and the parent
                // handlers stay in use.
                h = new FileHandler(filename, limit, count);
            } catch(IOException e) {
                System.err.println("Failed to assign logger to file");
                e.printStackTrace();
            }
        } else {
            h = new ConsoleHandler();
        }

        if (h != null) {
            h.setFormatter(new DefaultFormatter(this));
            logger.addHandler(h);
            // Turning off parent handlers keeps records from also going to the root logger's
            // handlers and printing twice.
            logger.setUseParentHandlers(false);
        }
    }

    private void mapLevel() {
        // Audit, debug and trace all log at INFO and differ only by header; a name matching none
        // of these leaves level and header null.
        if ("error".equals(name)) {
            level = Level.SEVERE;
            header = "ERROR:";
        } else if ("warning".equals(name)) {
            level = Level.WARNING;
            header = "WARNING:";
        } else if ("info".equals(name)) {
            level = Level.INFO;
            header = "INFO:";
        } else if ("audit".equals(name)) {
            level = Level.INFO;
            header = "AUDIT:";
        } else if ("debug".equals(name)) {
            level = Level.INFO;
            header = "DEBUG:";
        } else if ("trace".equals(name)) {
            level = Level.INFO;
            header = "TRACE:";
        }
    }

    private static class DefaultFormatter extends Formatter {
        private DefaultFormatter(LoggerImpl owner) {
            this.owner = owner;
        }

        /**
         * Record layout: optional application name and a space, "MM/dd HH:mm.ss
         * class.method:line", a newline, the message, then a blank line.
         */
        public String format(LogRecord r) {
            StringBuffer sb = new StringBuffer();

            if (Report.applicationName != null)
                sb.append(Report.applicationName).append(" ");
            sb.append(getTime());
            sb.append(" ");
            // The exception captures the stack inside the formatting call, so the logging call
            // that produced the record is still on it.
            sb.append(getLocation(new Exception()));
            sb.append("\n");
            sb.append(r.getMessage());
            sb.append("\n\n");

            return sb.toString();
        }

        private String getLocation(Exception e) {

            String loc = "?";

            // The loop keeps the last frame from LoggerImpl.java, which includes this nested
            // formatter's frames; the next frame out is the caller. E.g. for frames getLocation,
            // format, handler frames, LoggerImpl.log, App.run, the index lands on LoggerImpl.log
            // and App.run is reported.
            try {
                StackTraceElement[] els = e.getStackTrace();

                int index = 0;
                int offset = 1;

                // the caller is the frame after the last LoggerImpl frame
                for (int i = 0; i < els.length; i++) {
                    if ("LoggerImpl.java".equals(els[i].getFileName())) {
                        index = i;
                    }
                }

                // If no frame lies past the last LoggerImpl frame, or reading the stack throws,
                // the location stays "?".
                if (index + offset < els.length) {
                    StackTraceElement el = els[index + offset];

                    loc = el.getClassName() + "." +
                        el.getMethodName() + ":" +
                        el.getLineNumber();
                }
                
            } catch (Exception ex) {
            }
            
            return loc;
        }

        private String getTime() {
            // The current time in the default time zone, each field padded to two digits; 5 March
            // at 9:07:03 gives "03/05 09:07.03", with no year.
            Calendar cal = new GregorianCalendar();
            StringBuffer sb = new StringBuffer();

            // append month
            int month = cal.get(Calendar.MONTH) + 1;
            if (month <= 9)
                sb.append("0");
            sb.append(month);
            sb.append("/");
            
            // append day
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (day <= 9)
                sb.append("0");
            sb.append(day);
            sb.append(" ");
            
            // append hour
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if (hour <= 9)
                sb.append("0");
            sb.append(hour);
            sb.append(":");
            
            // append minute
            int minute = cal.get(Calendar.MINUTE);
            if (minute <= 9)
                sb.append("0");
            sb.append(minute);
            sb.append(".");
            
            // append seconds
            int seconds = cal.get(Calendar.SECOND);
            if (seconds <= 9)
                sb.append("0");
            sb.append(seconds);
            
            return sb.toString();
        }

        private final LoggerImpl owner;
    }

    public static final String sccs_id = "@(#)LoggerImpl.java\t1.12 11/06/03 SMI";
}
