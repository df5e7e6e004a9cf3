package com.sun.netstorage.mgmt.util.tracing;

import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The <CODE>ESMTracer</CODE> is a wrapper class around the
 * JDK <CODE>Logger</CODE> object combined with some convenience methods.
 * These convenience methods include the following:
 * <pre>
 * isSevere()                   - Determines if the severe log level is tracing
 * isWarning()                  - Determines if the log level is tracing
 * isInfo()                     - Determines if the info log level is tracing
 * isConfig()                   - Determines if the config log level is tracing
 * isFine()                     - Determines if the fine log level is tracing
 * isFiner()                    - Determines if the finer trace level is tracing
 * isFinest()                   - Determines if the finest log level is tracing
 * severeESM()                    - Same as severe() but supports ESM trace format
 * warningESM()                   - Same as warning() but supports ESM trace
 *                                  format
 * infoESM()                      - Same as info() but supports ESM trace format
 * configESM()                    - Same as config() but supports ESM trace format
 * fineESM()                      - Same as fine() but supports ESM trace format
 * finerESM()                     - Same as finer() but supports ESM trace format
 * finestESM()                    - Same as finest() but supports ESM trace format
 * exceptionESM()                 - Logs an ESMException, applications should use
 *                                  the tracelevel severe for this exception level
 * entering()                   - Logs entry into a method when the finest trace
 *                                level is enabled.
 * exiting()                    - Log that a method existed when the finest trace
 *                                level is enabled.
 * </pre>
 *
 * @see Logger
 * @see java.util.logging.Level
 */

public class ESMTracer extends Logger {

    //
    // static methods
    //

    /**
     * Returns the <code>ESMTracer</code> with the specified name,
     * creating it if necessary.
     *
     * @param name The tracer name.
     *
     * @throws NullPointerException if name is null.
     *
     * @return an instance of <code>ESMTracer</code>.
     */
    public static synchronized ESMTracer getESMTracer(String name) {

        // This method is synchronized on the class, so two threads cannot both create a tracer for
        // the same name at once.
        LogManager logManager = LogManager.getLogManager();
        // The lookup uses the name as passed, but tracers register under "trace." plus that name.
        // A plain name therefore never finds an existing tracer, and a new one is built on each
        // call.
        Logger logger = logManager.getLogger(name);
        ESMTracer aTracer = null;

        if (logger != null && logger instanceof ESMTracer) {
            aTracer = (ESMTracer) logger;
        } else {
            aTracer = new ESMTracer(name);
        }

        return aTracer;

    }

    //
    // "Constructors"
    //

    /**
     * Constructs an <code>ESMTracer</code> with the specified name.
     * The name is prefixed with the tracer name prefix.
     *
     * @param name The tracer name.
     */
    public ESMTracer(String name) {

        // First call Loggers contructor that takes a resource bundle name.
        // This does nothing in this constructor so that they can be added
        // to the LogManager's list of known loggers.
        // Add Prefix.
        super(ESMTraceManager.TRACER_NAME_PREFIX + name, null);

        // The super call adds the "trace." prefix, so this logger's registered name is "trace."
        // plus name.
        LogManager logManager = LogManager.getLogManager();

        // First thing is that the ESM tracer does not use its parents
        // handlers.  This value could be set in the LogManager,
        // so manually make sure it is turned off.
        setUseParentHandlers(false);

        boolean addedToLogManager = false;

        // Lets ask the ESMTraceManager to set the tracer.
        ESMTraceManager traceManager = ESMTraceManager.getESMTraceManager();
        // getESMTraceManager never returns null in the code shown, so the else branch does not run
        // there.
        if (null != traceManager) {
            traceManager.setHandlers(this);
            // Now go ahead and add this to the list of known loggers.
            addedToLogManager = ESMTraceManager.addTracer(this);
        } else {
            // The manager exception was not initialized properly.
            // Turn on the parents handler, maybe the parents handler
            // has initialized correctly...this is a trace exception path,
            // but make a best if it fails.
            this.setUseParentHandlers(true);
            // Now go ahead and add this to the list of known loggers.
            addedToLogManager = logManager.addLogger(this);
        }

        // Registration fails when a logger with the same prefixed name already exists. In that
        // case this tracer makes the existing one its parent, but it does not set
        // useParentHandlers to true.
        if (!addedToLogManager) {
            // This logger was not registered with the LogManager, see if
            // it can be found in its list.
            Logger aLogger = logManager.getLogger(
                ESMTraceManager.TRACER_NAME_PREFIX + name);
            if (aLogger != null) {
                // One exists with this name, make it the parent of
                // this tracer.
                setParent(aLogger);
            } else {
                // Did not add it.  Something very wrong happened here.
                System.out.println("Error initializing tracer: "
                    + ESMTraceManager.TRACER_NAME_PREFIX + name);
            }
        }

    }

    //
    // public methods
    //

    //
    // convenience methods for determining whether to do an expensive
    // operation as part of trace
    //

    /**
     * Is the Severe trace level enabled.
     *
     * @return true if the severe trace level is enabled, otherwise false.
     */
    public boolean isSevere() {
        return isLoggable(Level.SEVERE);
    }

    /**
     * Is the Warning trace level enabled.
     *
     * @return true if the warning trace level is enabled, otherwise false.
     */
    public boolean isWarning() {
        return isLoggable(Level.WARNING);
    }

    /**
     * Is the Info trace level enabled?
     *
     * @return true if the info trace level is enabled, otherwise false.
     */
    public boolean isInfo() {
        return isLoggable(Level.INFO);
    }

    /**
     * Is the Config trace level enabled?
     *
     * @return true if the config trace level is enabled, otherwise false.
     */
    public boolean isConfig() {
        return isLoggable(Level.CONFIG);
    }

    /**
     * Is the Fine trace level enabled?
     *
     * @return true if the fine trace level is enabled, otherwise false.
     */
    public boolean isFine() {
        return isLoggable(Level.FINE);
    }

    /**
     * Is the Finer trace level enabled?
     *
     * @return true if the finer trace level is enabled, otherwise false.
     */
    public boolean isFiner() {
        return isLoggable(Level.FINER);
    }

    /**
     * Is the Finest trace level enabled?
     *
     * @return true if the finest trace level is enabled, otherwise false
     */
    public boolean isFinest() {
        return isLoggable(Level.FINEST);
    }

    //
    // Convenience methods for tracing.
    //

    /**
     * Log a SEVERE message.
     * It formats the message as follow:<br>
     * SEVERE: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method.
     * @param msg String message to be traced.
     */
    public void severeESM(Object caller, String msg) {
        if (isSevere()) {
            log(caller, Level.SEVERE, msg);
        }
    }

    /**
     * Log a SEVERE message and throwable message.
     * It formats the message as follow:<br>
     * SEVERE: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method.
     * @param msg String message to be traced.
     * @param t The throwable object to formatted and added to the log message.
     */
    public void severeESM(Object caller, String msg, Throwable t) {
        if (isSevere()) {
            log(caller, Level.SEVERE, msg, t);
        }
    }

    /**
     * Log a WARNING message.
     * It formats the message as follow:<br>
     * WARNING: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void warningESM(Object caller, String msg) {
        if (isWarning()) {
            log(caller, Level.WARNING, msg);
        }
    }

    /**
     * Log an INFO message.
     * It formats the message as follow:<br>
     * INFO: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void infoESM(Object caller, String msg) {
        if (isInfo()) {
            log(caller, Level.INFO, msg);
        }
    }

    /**
     * Log a CONFIG message.
     * It formats the message as follow:<br>
     * CONFIG: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void configESM(Object caller, String msg) {
        if (isConfig()) {
            log(caller, Level.CONFIG, msg);
        }
    }

    /**
     * Log a FINE message.
     * It formats the message as follow:<br>
     * FINE: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void fineESM(Object caller, String msg) {
        if (isFine()) {
            log(caller, Level.FINE, msg);
        }
    }

    /**
     * Log a FINER message.
     * It formats the message as follow:<br>
     * FINER: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void finerESM(Object caller, String msg) {
        if (isFiner()) {
            log(caller, Level.FINER, msg);
        }
    }

    /**
     * Log a FINEST message.
     * It formats the message as follow:<br>
     * FINEST: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param msg String message to be traced.
     */
    public void finestESM(Object caller, String msg) {
        if (isFinest()) {
            log(caller, Level.FINEST, msg);
        }
    }

    /**
     * Outputs an ESMException at the indicated level along with an
     * input message.  It formats the message as follow:
     * <pre>
     * SEVERE: <CallerClassName:callerMethodName>:[InputMessage]
     * <Fully Qualifed Exception Class Name>
     *
     * Exception Trace
     * ==============
     * MESSAGE
     * DebugMessage
     * CAUSED BY
     * Cause Exception Class Name
     * Cause Message
     * END Exception Trace
     * ===================
     * </pre>
     *
     * @param caller Object that called the method.
     * @param level level to trace the exception.
     * @param msg String message to be traced.
     * @param ex ESMException to trace.
     */
    public void exceptionESM(Object caller, Level level, String msg,
        ESMException ex) {
            // The level check comes before formatESMException, so the costly text building is
            // skipped when the level is disabled.
            if (!isLoggable(level)) {
                // It is not enabled for the indicated level.
                return;
            }
            log(caller, level, formatESMException(ex, msg));
    }

    /**
     * Outputs an Exception at the indicated level along with an
     * input message.  It formats the message as follow:
     * <pre>
     * SEVERE: <CallerClassName:callerMethodName>:[InputMessage]
     * <Fully Qualifed Exception Class Name>
     * ....Exception.toString()
     *
     * StackTrace START
     * Exception.getStackTrace()
     * StatTrace END
     *
     * CHAINED EXCEPTION [1]
     * Chained Exception Class Name
     * Chained Exception .toString()
     * StatTrace START
     * Chain Exception.getStackTrace()
     * StatTrace END
     * </pre>
     *
     * @param caller Object that called the method.
     * @param level level to trace the exception.
     * @param msg String message to be traced.
     * @param t Throwable to trace.
     */
    public void exceptionESM(Object caller, Level level, String msg, Throwable t) {
        // Unlike the other helpers, this one does no isLoggable check of its own; logp does that
        // filtering.
        log(caller, level, msg, t);
    }

    /**
     * Outputs an ESMException at the indicated level along with an
     * input message.  It formats the message as follow:
     * <pre>
     * SEVERE: <callerClassName:callerMethodName>:[InputMessage]
     * <Fully Qualifed Exception Class Name>
     *
     * Exception Trace
     * ==============
     * MESSAGE
     * DebugMessage
     * CAUSED BY
     * Cause Exception Class Name
     * Cause Message
     * END Exception Trace
     * ===================
     * </pre>
     *
     * @param level level to trace the exception.
     * @param callerClassName Class name that called the method
     * @param callerMethodName Method name that called the method.
     * @param msg String message to be traced.
     * @param ex ESMException to trace.
     */
    public void exceptionESM(Level level, String callerClassName,
        String callerMethodName, String msg, ESMException ex) {
            // No level check is done before formatting here, so the exception text is built even
            // when the level is disabled.
            log(level, callerClassName, callerMethodName,
                formatESMException(ex, msg));
    }

    /**
     * Outputs an Exception at the indicated level along with an
     * input message.  It formats the message as follow:
     * <pre>
     * SEVERE: <CallerClassName:callerMethodName>:[InputMessage]
     * <Fully Qualifed Exception Class Name>
     * ....Exception.toString()
     *
     * StackTrace START
     * Exception.getStackTrace()
     * StatTrace END
     *
     * CHAINED EXCEPTION [1]
     * Chained Exception Class Name
     * Chained Exception .toString()
     * StatTrace START
     * Chain Exception.getStackTrace()
     * StatTrace END
     * </pre>
     *
     * @param level level to trace the exception.
     * @param callerClassName Class name that called the method
     * @param callerMethodName Method name that called the method.
     * @param msg String message to be traced.
     * @param t The Throwable to be traced.
     */
    public void exceptionESM(Level level, String callerClassName,
        String callerMethodName, String msg, Throwable t) {
        log(level, callerClassName, callerMethodName,
            msg, t);
    }

    /**
     * Indicates that we are entering the method identified by the string glob.
     * It formats the message as follows:
     * <pre>
     * FINEST: <CallerClassName:callerMethodName>:ENTRY
     * </pre>
     *
     * @param caller Object that called this method.
     */
    public void entering(Object caller) {
        if (isFinest()) {
            log(caller, Level.FINEST, "ENTRY");
        }
    }

    /**
     * Indicates that we are exiting the method identified by the string glob.
     * It formats the message as follows:
     * <pre>
     * FINEST: <CallerClassName:callerMethodName>:RETURN
     * </pre>
     *
     * @param caller Object that called this method.
     */
    public void exiting(Object caller) {
        if (isFinest()) {
            log(caller, Level.FINEST, "RETURN");
        }
    }

    //
    // private methods
    //

    /**
     * Logs a message at the indicated trace level.  using
     * the indicated caller.
     * It formats the message as follow:
     * <pre>
     * <LoglevelName>: <CallerClassName:callerMethodName>:[Message]
     * </pre>
     *
     * @param caller Object that called this method.
     * @param level Log level for which to trace the message
     * @param msg String message to be traced.
     */
    private void log(Object caller, Level level, String msg) {
        // The class and method names go into logp's source fields with a leading " <", and the
        // thread name is put in front of the message. For example, thread "main" and message "x"
        // give ":main: x".
        String[] names = getClassMethodNames(caller);
        logp(level,
            " <" + names[0] + ">",
            " <" + names[1] + ">",
            ":" + Thread.currentThread().getName() + ": " + msg);
    }

    /**
     * Logs a message at the indicated trace level.  using
     * the indicated class and method names.
     * It formats the message as follow:
     * <pre>
     * <LoglevelName>: <CallerClassName:callerMethodName>:[Message]
     * </pre>
     *
     * @param level Log level for which to trace the message
     * @param callerClassName Class name that called the method
     * @param callerMethodName Method name that called the method.
     * @param msg String message to be traced.
     */
    public void log(Level level, String callerClassName,
        String callerMethodName, String msg) {
            logp(level,
                " <" + callerClassName + ">",
                " <" + callerMethodName + ">",
                ":" + Thread.currentThread().getName() + ": " + msg);
    }

    /**
     * Logs a message at the indicated trace level.
     * using the indicated caller and throwable.
     * It formats the message as follow:
     * <pre>
     * SEVERE: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param caller Object that called the method
     * @param level level to trace the exception.
     * @param msg String message to be traced.
     * @param ex The Throwable to be traced.
     */
    private void log(Object caller, Level level, String msg, Throwable ex) {
        String[] names = getClassMethodNames(caller);
        logp(level,
            " <" + names[0] + ">",
            " <" + names[1] + ">",
            ":" + Thread.currentThread().getName() + ": " + msg, ex);
    }

    /**
     * Logs a message at the indicated trace level.
     * using the indicated class and method names, and a throwable.
     * It formats the message as follow:
     * <pre>
     * SEVERE: <CallerClassName:callerMethodName>:[Message]<br>
     *
     * @param level level to trace the exception.
     * @param callerClassName Class name that called the method
     * @param callerMethodName Method name that called the method.
     * @param msg String message to be traced.
     * @param ex The Throwable to be traced.
     */
    public void log(Level level, String callerClassName,
        String callerMethodName, String msg, Throwable ex) {
            // Unlike the other log overloads, this one passes the class and method names
            // unwrapped, without the " <" and ">" added elsewhere.
            logp(level,
            callerClassName,
            callerMethodName,
            ":" + Thread.currentThread().getName() + ": " + msg, ex);
    }

    /**
     * This method gets the Class name and Method name of the
     * object that is calling this API.
     *
     * @param caller The object calling the API
     *
     * @return A String array that contains the class name and method name.
     *         [0] = Class Name<br>
     *         [1] = Method Name<br>
     */
    private String[] getClassMethodNames(Object caller) {
        // A new Throwable captures the current stack, and the first frame whose class matches the
        // caller's class gives the method name. If no frame matches, an empty string is returned.
        StackTraceElement[] stackTraceElements =
            new Throwable().getStackTrace();
        int stackElementCount = stackTraceElements.length;
        int method = 0;
        String callerClass = null;
        // A Class argument stands for static callers; for any other object its runtime class is
        // used. A subclass instance calling from an inherited method therefore finds no match and
        // gets an empty method name.
        if (caller instanceof Class) {
            // Get the class name
            callerClass = ((Class) caller).getName();
        } else {
            // Otherwise we just get the class of this object.
            callerClass = caller.getClass().getName();
        }
        String callerMethodName = "";

        // Now simply walk back through the trace to determine the
        // previous method name.
        for (method = 0; method < stackElementCount; method++) {
            if (stackTraceElements[method].getClassName()
                       .equals(callerClass)) {
                callerMethodName =
                    stackTraceElements[method].getMethodName();
                break;
            }
        }
        String[] classAndMethod = new String[2];
        classAndMethod[0] = callerClass;
        classAndMethod[1] = callerMethodName;
        return classAndMethod;
    }

    /**
     * Builds a multi-line text block: class, optional statement, message, each debug message, the
     * stack trace, and then the cause chain. A null exception throws NullPointerException.
     */
    public static String formatESMException(ESMException exception, String eMsg) {
        StringBuffer buffer = new StringBuffer("\n\nException Trace");
        buffer.append("\n==============\n");

        // Dump actual exception
        buffer.append("Exception Class : ");
        buffer.append(exception.getClass().getName());
        buffer.append("\n");
        if (null != eMsg) {
            buffer.append("Supporting Statement : ");
            buffer.append(eMsg);
            buffer.append("\n");
        }
        buffer.append("\nException Message : ");
        buffer.append(exception.getMessage());

        // Dump the debug messages if any exist.
        for (int index = 0; index < exception.getNumberOfDebugMessages();
                index++) {
            buffer.append("\n DEBUG MESSAGE [" + index + "] \n");
            // This reads the debugMessages field directly and relies on getNumberOfDebugMessages
            // not being larger than that array.
            buffer.append(exception.debugMessages[index]);
        }
        buffer.append("\n\nStackTrace START\n");
        buffer.append(ESMTracer.getStackTraceString(exception));
        buffer.append("StatTrace END");

        // Now see if there are any chained exceptions.
        int count = 1;
        Throwable ex = exception.getCause();
        // The chain is followed for at most 9 causes, since count starts at 1 and stops before 10.
        // This also limits output if a cause chain loops back on itself.
        while ((null != ex) && (count < 10)) {
            buffer.append("\nCHAINED EXCEPTION [" + count++ + "]\n");
            buffer.append("Exception Class : " + ex.getClass().getName());
            if (ex instanceof ESMException) {
                buffer.append("\n" + ex.getMessage());
            } else {
                buffer.append("\n" + ex.toString());
            }
            buffer.append("\nStackTrace START\n");
            buffer.append(ESMTracer.getStackTraceString(ex));
            buffer.append("StatTrace END");
            ex = ex.getCause();
        }
        buffer.append("\nEND Exception Trace\n");
        buffer.append("===================\n");
        return buffer.toString();
    }

    public static StringBuffer getStackTraceString(Throwable ex) {
        StringBuffer trace = new StringBuffer();
        StackTraceElement[] elements = ex.getStackTrace();
        // A Throwable can have an empty stack trace, in which case the placeholder text is written
        // instead.
        if ((null != elements) && (0 != elements.length)) {
            for (int index = 0; index < elements.length; index++) {
                trace.append(elements[index].toString());
                trace.append("\n");
            }
        } else  {
            trace.append("NO STACK TRACE\n");
        }
        return trace;
    }
}
