/*
 * Hands sampling work to the shared thread pool. When run, it checks that the monitor is ON and,
 * if so, queues a new PerfMonitorThread for that monitor. That thread checks the state again
 * before it fetches.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ThreadPool;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorState;

/**
 * Wrapper Thread to kick off perf monitor if state set to ON.
 *
 */
class PerfTaskThread
        extends Thread {
    PerfMonitor monitor = null;

    public PerfTaskThread(PerfMonitor caller) {
        monitor = caller;
    }

    public void run() {
        final String METHOD_NAME = "run";

        if (monitor.getState().equals(PerfMonitorState.ON)) {
            ThreadPool threadPool = ThreadPool.getInstance();

            // A failure to queue the task is traced as an error and swallowed, so this run ends
            // without a sample and nothing reaches the caller.
            try {
                threadPool.execute(new PerfMonitorThread(monitor));
                Trace.verbose(this, METHOD_NAME, "PerfMonitorThread task added to thread pool.");
            }
            catch (Exception e) {
                Trace.error(this, e);
            }
        } else {
            Trace.verbose(this, METHOD_NAME, "PerfMonitorThread task not started, Monitor status is OFF");
        }
    }
}
