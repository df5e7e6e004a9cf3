package com.sun.netstorage.mgmt.esm.logic.notification.util;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.IOException;
import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Level 0 Tier of a service, giving access to the persistence directory
 * setup as well as to logging of messages and exceptions.
 **/
public abstract class Level0Service {

    /**
     * Directory handed to isFirstTimeActivation and restore; the constructor never leaves it null,
     * because it throws first.
     */
    private String persistenceRootDir;

    /**
     * The state of alertflow tracing, set when the constructor executes.
     */
    private static boolean traceEnabled;


    /**
     * Constructor for <code>Level0Service</code>.
     *
     * @param config the configuration information for thise service
     * .
     */
    public Level0Service(Properties config)
            throws IOException {

        if ( config == null ) {
            throw new IllegalArgumentException("No Properties Object");
        }

        // The "persistenceDirectory" key wins; the older notificationService key is read only when
        // it is absent.
        String persistenceDirKey = "persistenceDirectory";
        String oldPersistenceDirKey = "notificationService.persistenceRootDir";
        persistenceRootDir = config.getProperty(persistenceDirKey);
        if (persistenceRootDir == null) {
            persistenceRootDir = config.getProperty(oldPersistenceDirKey);
        }
        // Neither key set is a configuration error, raised before any tracing or init/restore work
        // is done.
        if (persistenceRootDir == null) {
            throw new IllegalArgumentException("persistenceRootDir property not set");
        }

        String key = "notificationService.traceEnabled";
        try {
            // Tracing is on unless the property is present and not exactly "true"; case matters,
            // so "TRUE" or "yes" turns it off.
            if ( config.getProperty(key, "true").equals("true") ) {
                //if non-existent, or "true", enable.
                traceEnabled = true;
            } else {
                traceEnabled = false;
            }
        } catch ( Exception e ) {
            // Nothing here sets traceEnabled, so it keeps whatever value an earlier instance left,
            // and this log call prints only if that value is true.
            logException(
                Trace.err,
                "Level0Service:Level0Service() - Exception Encountered while"
                + " parsing for 'traceEnabled'; Defaulting to false",
                e
            );
        }

        // This is logged only after traceEnabled is decided, so the flag from this config governs
        // it.
        logMessage(
            Trace.out,
            "Level0Service:Level0Service()" + " - Defining Class Loader:"
                + getClass().getClassLoader()
        );

        //init or restore the service
        if ( isFirstTimeActivation(persistenceRootDir) ) {
            // init or restore runs inside the base constructor, before any subclass field
            // initializers, so subclass fields are still at their defaults here.
            init(config);
        } else {
            restore(persistenceRootDir, config);
        }
    }

    /**
     * Abstract method for determining whether this service is being launched
     * for the first timne.
     */
    protected abstract boolean isFirstTimeActivation(String directoryLocation);

    /**
     * Abstract method to be called if this is the first time the service is
     * being launched.
     */
    protected abstract void init(Properties config)
                throws IOException;


    /**
     * Abstract method to be called if this is not the first time this service
     * is being launched.
     */
    protected abstract void restore(String directoryLocation,
        Properties config) throws IOException;

    /**
     * Release all resources that were obtained by this object.
     *
     */
    protected abstract void destroy();

    /**
     * Writes a message and corresponding exception stack trace to the
     * specified {@link TraceFacility.TraceOut} object.
     * @param out the trace location
     * @param message a message to log ahead of the exception stack trace
     * @param e the exception to log
     */
    public static final void logException(
        TraceFacility.TraceOut out, String message, Exception e
    ) {
        // The message goes first and the stack trace follows as a separate trace call; both are
        // dropped when tracing is off.
        logMessage(out, message);
        logMessage(out, StackTrace.asString(e));
    }

    /**
     * Logs a message to the given {@link TraceFacility.TraceOut} object.
     * @param out   the trace location
     * @param message the message to trace
     */
    public static final void logMessage(TraceFacility.TraceOut out, String message) {
        // traceEnabled is static, so the most recently built service turns tracing on or off for
        // every caller of these methods.
        if ( traceEnabled ) {
            out.trace(message);
        }
    }

}
