package com.sun.netstorage.mgmt.util.tracing;

/**
 * The <CODE>PerformanceTracer</CODE> class is used measure the performance
 * of sensitive areas within ESM.  To use the <CODE>PerformanceTracer</CODE>,
 * create an instance of the object.  Then call <CODE>startTiming</CODE>.
 * Then after the operation to be timed has completed, call <CODE>stopTiming</CODE>.
 */

public class PerformanceTracer {

    // state variables
    String module;
    String action;
    String subAction;
    String[] otherInfo;
    long startTime;
    boolean timingStarted = false;
    /**
     * Each instance takes the shared implementation when it is created, so all timings go through
     * the same logger.
     */
    PerformanceTracerImpl pti = PerformanceTracerImpl.getPerformanceTracerImpl();

    /**
     * Call this to start timing events.  After this method is called
     * you should call <CODE>stopTiming</CODE> after the operation has been
     * performed.  When the timing has stopped, the result
     * will be logged if performance tracing is running.
     *
     * @param module The module that the operation is in.  Example: "SW_API".
     * @param action The module specific action that the operation is part of.
     *               Example:  "JNIDiscovery", "DiscoverSWResources", ...
     * @param subAction A further delineation of the high level action above
     *                  that the operation is part of.
     * @param otherInfo Other related info to this operation.  Specific
     *                  to the module.  Just pass in null if not used.
     */
    public void startTiming(String module, String action,
                             String subAction, String[] otherInfo) {
        // Wall-clock milliseconds are used, so a system clock change during the operation skews
        // the measured time, and it can even come out negative.
        startTime = System.currentTimeMillis();
        timingStarted = true;
        this.module = module;
        this.action = action;
        this.subAction = subAction;
        this.otherInfo = otherInfo;
    }

    /**
     * Call this to stop timing events.  This should be
     * called after <CODE>startTiming</CODE>.  After this is called, the result
     * will be logged if performance tracing is running.
     */
    public void stopTiming() {

        long stopTime = System.currentTimeMillis();

        // stopTiming only logs after a matching startTiming, and the flag is cleared, so a second
        // stop call, or a stop with no start, logs nothing.
        if (timingStarted == true) {
            pti.log(module, action, subAction, otherInfo, startTime, stopTime);
            timingStarted = false;
        }
    }
}
