/*
 * Runs one sampling pass for a PerfMonitor on its own thread. When run, it fetches and processes
 * one sample only while the monitor's state is ON, then traces the finish time if tracing is
 * enabled.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorState;

import java.util.Date;

/**
 * Invoke single attempt to acquire and process data.
 *
 */
class PerfMonitorThread
        extends Thread {
    PerfMonitor monitor = null;

    public PerfMonitorThread(PerfMonitor caller) {
        monitor = caller;
    }

    public void run() {
        final String METHOD_NAME = "run";

        // The state is read when the thread runs, not when it was built, so a monitor switched off
        // in between skips the fetch.
        if (monitor.getState().equals(PerfMonitorState.ON)) {
            monitor.fetchAndProcessPerfSample();
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, METHOD_NAME, "Completed at " + new Date());
            }
        }
    }
}
