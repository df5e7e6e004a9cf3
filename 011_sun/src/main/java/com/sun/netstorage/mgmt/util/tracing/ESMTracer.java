package com.sun.netstorage.mgmt.util.tracing;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * This class is meant for logging ESM messages.
 */
public class ESMTracer {
    // will write these out using this facility
    TraceFacility.TraceOut traceOut;

    /**
     * Sets up logger
     *
     * @param className name of the class whose package selects the tracer
     */
    public ESMTracer(String className) {
        // An unknown class name falls back to this tracer's own class, so tracing goes to this
        // package's facility and the constructor never fails.
        Class clasz = null; // will be logging this
        try {
            clasz = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            clasz = this.getClass();
            // we could throw Error in here as well but it's fairly tolerant
            // to just don't do tracing!
        }

        // getPackage can return null for classes without package information; what the facility
        // does then is decided by TraceFacility.
        Package classPackage = clasz.getPackage();

        // Get the traceFacility for this package.
        traceOut = TraceFacility.Singleton.get().getTracer(classPackage);
    }

    /**
     * Severe level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isSevere() {
        return isLoggable(Level.SEVERE);
    }

    /**
     * Warning level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isWarning() {
        return isLoggable(Level.WARNING);
    }

    /**
     * Info level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isInfo() {
        return isLoggable(Level.INFO);
    }

    /**
     * Config level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isConfig() {
        return isLoggable(Level.CONFIG);
    }

    /**
     * Fine level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isFine() {
        return isLoggable(Level.FINE);
    }

    /**
     * Finer level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isFiner() {
        return isLoggable(Level.FINER);
    }

    /**
     * Finest level.
     *
     * @return true if logging at this level is enabled
     */
    public boolean isFinest() {
        return isLoggable(Level.FINEST);
    }

    /**
     * Checks if this level is loggable
     *
     * @param  level of message that is about to be logged
     * @return true if logging at this level is enabled
     */

    public boolean isLoggable(Level level) {
        // All levels are currently logged.
        return true;
    }

    /**
     * Logs message at Severe level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void severeESM(Object caller, String msg) {
        // isLoggable always returns true, so every level check below passes and every message is
        // traced.
        if (isSevere()) {
            log(caller, Level.SEVERE, msg);
        }
    }

    /**
     * Logs message at Warning level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void warningESM(Object caller, String msg) {
        if (isWarning()) {
            log(caller, Level.WARNING, msg);
        }
    }

    /**
     * Logs message at Info level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void infoESM(Object caller,
                        String msg) {
        if (isInfo()) {
            log(caller, Level.INFO, msg);
        }
    }

    /**
     * Logs message at Config level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void configESM(Object caller, String msg) {
        if (isConfig()) {
            log(caller, Level.CONFIG, msg);
        }
    }

    /**
     * Logs message at Fine level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void fineESM(Object caller, String msg) {
        if (isFine()) {
            log(caller, Level.FINE, msg);
        }
    }

    /**
     * Logs message at Finer level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void finerESM(Object caller, String msg) {
         if (isFiner()) {
            log(caller, Level.FINER, msg);
        }
    }

    /**
     * Logs message at Finest level
     *
     * @param caller who's calling?
     * @param msg message
     */
    public void finestESM(Object caller,String msg) {
        if (isFinest()) {
            log(caller, Level.FINEST, msg);
        }
    }

    /**
     * Throwable is logged as well
     *
     * @param caller who called
     * @param level what level to trace
     * @param msg message to display
     * @param th throwable
     */
    public void exceptionESM(Object caller, Level level, String msg, Throwable th) {
        // This is not guarded by a level check, so the throwable is traced at whatever level the
        // caller passes.
        log(caller, level, msg, th);
    }


    /**
     * Log a method entry (at level FINER).
     *<p>
     * The logging method discovers the entry method using
     * <code> new Throwable().getStackTrace() </code>, so please call
     * this method directly from the caller method.
     *<p>
     *
     * @param caller who called
     */
    public void entering(Object caller) {
        // The method name comes from the first stack frame whose class matches caller, so a call
        // through a helper in another class reports that helper's caller frame instead.
        if (isFiner()) {
            log(caller, Level.FINER, "ENTRY");
        }
    }

    /**
     * Log a return entry (at level FINER).
     *<p>
     * The logging method discovers the entry method using
     * <code> new Throwable().getStackTrace() </code>, so please call
     * this method directly from the caller method.
     *<p>
     *
     * @param caller who called
     */
    public void exiting(Object caller) {
        if (isFiner()) {
            log(caller, Level.FINER, "RETURN");
        }
    }


    /**
     * logs the message
     *
     * @param caller who called
     * @param level which level to trace
     * @param msg message
     *
     */
    private void log(Object caller, Level level, String msg) {
        // The output has the form " <class>", " <method>", ":thread: message"; for example thread
        // "main" gives ":main: ENTRY".
        String[] classMethodNames = getClassMethodNames(caller);
        String clas = " <" + classMethodNames[0] + ">";
        String mthd = " <" + classMethodNames[1] + ">";
        String tag = ":" + Thread.currentThread().getName() + ": ";
        this.traceOut.trace(level, clas, mthd, tag + msg);
    }

    /**
     * logs message along with throwable
     *
     * @param caller who called
     * @param level level to trace at
     * @param msg message
     * @param th throwable
     *
     */
    private void log(Object caller, Level level, String msg, Throwable th) {

        String stackTrace = "";

        String[] classMethodNames = getClassMethodNames(caller);
        String clas = " <" + classMethodNames[0] + ">";
        String mthd = " <" + classMethodNames[1] + ">";
        String tag = ":" + Thread.currentThread().getName() + ": ";
        // th is passed straight to StackTrace.asString; how a null throwable is handled depends on
        // that method.
        stackTrace = ",StackTrace=" + StackTrace.asString(th);
        this.traceOut.trace(level, clas, mthd, tag + msg + stackTrace);
    }

    /**
     * Figure out the class.method names we're interested in
     *  getStackTrace is actually pretty expensive
     * @param caller calling object
     * @return String array
     */
    private String[] getClassMethodNames(Object caller) {

        // Every call builds a full stack trace, which costs more than the message itself.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int max = trace.length;
        String className = null;
        // A Class argument stands for static callers; any other object is identified by its
        // runtime class, so a subclass instance matches only frames of the subclass, not inherited
        // methods. A null caller throws NullPointerException.
        if (caller instanceof Class) {
            className = ((Class) caller).getName();
        } else {
            className = caller.getClass().getName();
        }

        // The method name stays empty when no frame belongs to the caller's class, for example
        // when the caller object is passed on from elsewhere.
        String methodName = "";

        // take the method of the first stack frame belonging to the caller's class
        for (int i = 0; i < max; i++) {
            // Only exact class-name matches count, so frames of inner or anonymous classes do not
            // match the outer class.
            if (trace[i].getClassName().equals(className)){
                methodName = trace[i].getMethodName();
                break;
            }
        }

        return new String[] { className, methodName };
    }
}
