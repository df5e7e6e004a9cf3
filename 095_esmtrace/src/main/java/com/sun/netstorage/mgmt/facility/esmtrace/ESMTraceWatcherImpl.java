package com.sun.netstorage.mgmt.facility.esmtrace;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.AuditLogger;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Implementation of the watcher and initialization of the log manager.
 */
public final class ESMTraceWatcherImpl implements ESMTraceWatcher {

  /**
   * Name of the property key that contains the name of the trace property file to
   * load
   */
   private static final String TRACE_FILE_PROP = "TraceFile";

  /**
   * MT specific tracing properties
   */
   private static final String MT_TRACING_PROP = "MiddleTier_TracingProperties";

  /**
   * Name of the tracer for this class
   */
  private static final String strTrace = ESMTraceWatcherImpl.class.getName();


  /**
   * The audit logger for this singleton
   */
  private static AuditLogger auditLogger = null;

	/**
	 * The debug/info/error logger
	 */
	public static Logger serviceLogger = null;

	/** Construct a new ESMTraceWatcherImpl
	 *
	 * @param prop properties
	 * @exception RemoteException RemoteException
	 */
	public ESMTraceWatcherImpl(Properties prop)
		throws RemoteException {

    // A key in the passed properties takes precedence over the property file setting.
    String tracePropFile = prop.getProperty(TRACE_FILE_PROP);

    /* If the trace file is not set in the passed in properties
     *  try to get it from the esm property file.
     */
    if (tracePropFile == null) {
      /* try to get it from the esm property file. */
      tracePropFile = ESMProperties.returnPropertyValue(MT_TRACING_PROP);
    }

    // Printed to stdout because no logger exists yet; the value may be null if neither source
    // defines it.
    System.out.println("Loading Logging and Trace configuration from: " + tracePropFile);

		// initialize the singleton logmanager
		Singleton.set(ESMLogManager.getESMLogManager(tracePropFile));

		// initialize the tracer and logger for this process.
		if (serviceLogger == null) {
			// Logger.getLogger returns the same named logger on repeat calls, so a second
			// construction reuses the first instance.
			serviceLogger = Logger.getLogger("com.sun.netstorage.mgmt."
		  + "service.ServiceLogger");
		  if (serviceLogger == null) {
				System.out.println("Failed to create Logger:com.sun.netstorage.mgmt."
					+ "service.ServiceLogger");
			}
		}

		// Created once per process, even when several watchers are constructed.
		if (auditLogger == null) {
			auditLogger = AuditLogger.getAuditLogger();
		}

		// The tracer is created only after the singleton log manager is set, so its output uses
		// the loaded configuration.
		ESMTracer tracer = new ESMTracer(strTrace);
		if (tracer != null) {
			tracer.infoESM(this, "ESM Trace manager is installed and OK");
		}


    // Initialize Service Log Util
    ServiceLogUtil.init(serviceLogger);

	}

}
