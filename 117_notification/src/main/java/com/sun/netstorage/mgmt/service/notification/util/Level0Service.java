package com.sun.netstorage.mgmt.service.notification.util;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.IOException;
import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Base class for notification service implementations.
 */
public abstract class Level0Service {
  /**
   * Set once by the constructor from the properties and handed to isFirstTimeActivation() and
   * restore().
   */
  private String persistenceRootDir = null;

  /**
   * Static, so the most recently constructed service decides tracing for every caller of
   * logMessage() and logException() in the process.
   */
  private static boolean traceEnabled = false;

  /**
   * Base Class Constructor.
   * Used to check the properties used by all levels of the service.
   * <p>
   * If isFirstTimeActivation() reports a first activation for the
   * persistence directory, the init() method is invoked. Otherwise the
   * restore() method is invoked to set up the service implementation.
   *
   * @param  properties the properties passed in from the command line at
   * start-up time.
   * @exception  IllegalArgumentException  required properties are not found.
   * @exception  IOException  thrown by init() or restore().
   */
  public Level0Service(final Properties properties)
      throws IOException {
    // Without properties neither the directory nor the trace flag can be read.
    if (properties == null) {
      throw new IllegalArgumentException(
          "No Properties Object");
    }

    // The newer key "persistenceDirectory" wins when both keys are present.
    persistenceRootDir = properties.getProperty("persistenceDirectory");
    // fall back to the older property name
    if (persistenceRootDir == null) {
      persistenceRootDir = properties.getProperty(
          "notificationService.persistenceRootDir");
    }
    // Neither key was set; construction stops before init() or restore() can run without a
    // directory.
    if (persistenceRootDir == null) {
      throw new IllegalArgumentException(
          "persistenceRootDir property not set");
    }

    try {
      // Tracing stays on unless the property is present and not exactly "true"; "TRUE" or "yes"
      // turns it off.
      if (properties.getProperty("notificationService.traceEnabled", "true").
          equals ("true")) {
        traceEnabled = true;
      } else {
        traceEnabled = false;
      }
    }
    catch (Exception ex) {
      // On this path traceEnabled keeps whatever value an earlier instance left, so this message
      // may be suppressed.
      logException(Trace.err,
        "Level0Service:Level0Service() - " +
                     "Exception Encountered while parsing for " +
                     "'traceEnabled'; Defaulting to false",
          ex);
    }

    // Logged after traceEnabled is set so the flag from these properties governs this message.
    ClassLoader ldr = this.getClass().getClassLoader();
    logMessage(Trace.out,
               "Level0Service:Level0Service()" +
               " - Defining Class Loader:" + ldr);

    // Subclass hooks run inside the base constructor, so subclass field initializers have not run
    // yet when init() or restore() execute.
    if (isFirstTimeActivation(persistenceRootDir)) {
      /*
       * finish with configuration, since we are the first time
       * activation.
       */
      init(properties);
    } else {
      /*
       * restore "state" using our configuration directory.
       */
      restore(persistenceRootDir, properties);
    }
  }

  /**
   * Checks whether this is the first activation for the given
   * persistence directory.
   *
   * @param persistenceRootDir the root directory to persist state
   * information to.
   * @return boolean, true if this is an activation after an INITIAL
   * configuration. Otherwise, return false.
   */
  protected abstract boolean isFirstTimeActivation(String persistenceRootDir);

  /**
   * Initializes the implementation after INITIAL configuration.
   *
   * @param props Properties which specifically delineate the
   *              configuration for this service.
   * @exception IOException  thrown when initialization fails.
   */
  protected abstract void init(Properties props)
      throws IOException;

  /**
   * Restores the service implementation using the specified
   * persistence directory.
   *
   * @param persistenceRootDir root directory where state information is
   * persisted.
   * @param props  Properties used to configure the service.
   * @exception IOException  thrown when restoration fails.
   */
  protected abstract void restore(String persistenceRootDir,
      Properties props)
      throws IOException;

  /**
   * Destroyer method. All levels to shutdown items as appropriate.
   */
  protected abstract void destroy();


  /**
   * Utility method to log trace as an exception, along with the
   * associated stack trace.
   *
   * @param err TraceOut, either Trace.out or Trace.err.
   * @param msg the message associated with the exception.
   * @param ex  the exception to log
   */
  public static final void logException(TraceFacility.TraceOut err,
                                        String msg,
                                        Exception ex) {
    // The message and the stack trace are traced separately, each subject to the same traceEnabled
    // check.
    logMessage(err, msg);
    logMessage(err, StackTrace.asString(ex));
  }


  /**
   * Utility method to log trace messages. If the service is not configured
   * to log trace messages, then such messages are suppressed.
   *
   * @param err TraceOut, either Trace.out or Trace.err.
   * @param msg the message to log.
   */
  public static final void logMessage(TraceFacility.TraceOut err, String msg) {
    // Suppression happens here rather than in the TraceOut, so a TraceOut whose on() is false
    // still gets the call.
    if (traceEnabled) {
      err.trace(msg);
    }
  }
}
