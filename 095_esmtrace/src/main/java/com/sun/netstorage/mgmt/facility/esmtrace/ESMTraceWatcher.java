package com.sun.netstorage.mgmt.facility.esmtrace;

import com.sun.netstorage.mgmt.util.logging.ESMLogManager;

/**
 * Tracing watcher interface.  Holds the process-wide log manager
 * singleton used for logging and tracing.
 */
public interface ESMTraceWatcher {

	/**
	 * For trace property initialization only
	 */
	class Singleton {

		/**
		 * Log manager singleton
		 */
		private static ESMLogManager log_mgr;

		/**
		 * Setter for the log manager.  Only the first non-null value is kept.
		 *
		 * @param mgr The value to store
		 */
		public static synchronized void set(ESMLogManager mgr) {
			// A null manager is rejected before the lock-guarded check, so a null can never be
			// stored and later mistaken for "not set".
			if (mgr == null) {
				throw new IllegalArgumentException("ESMLogManager == null");
			}

			// Later calls with a different manager are silently ignored; configUpdate runs only
			// once, on the first one.
			if (log_mgr == null) {
				log_mgr = mgr;
				boolean initialized = log_mgr.configUpdate();
				// A failed configuration still keeps the manager, so later calls cannot retry.
				if (!initialized) {
					System.out.println("Trace watcher failed to initialize");
				}
			}
		}

		/**
		 * Returns the log manager.
		 *
		 * @return The log manager, or null if it has not been set yet.
		 */
		public static synchronized ESMLogManager getESMLogManager() {
			// Callers must handle null when no watcher has been constructed yet.
			if (log_mgr == null) {
				System.out.println("Log manager is not created YET someone wants it!");
				return null;
			} else {
				return log_mgr;
			}
		}
	}
}
