package com.sun.netstorage.mgmt.service.notification.util;

import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * This is trace specifically for the NotificationService to provide for
 * package unique tracing
 */

class Trace {

    /** Default TraceOut */
    public static TraceFacility.TraceOut out;
    /** Error TraceOut */
    public static TraceFacility.TraceOut err;
    static {
	Properties traceProps = new Properties();
	// Enables every component for tracing before the singleton is fetched, so this setup has to
	// come first.
	traceProps.setProperty("component.trace", ".*");
	StdTrace.initialize(traceProps);
	TraceFacility parf = TraceFacility.Singleton.get();
	// Without a facility both tracers are a no-op sink, so Trace.out and Trace.err are never null
	// for callers.
	if (parf != null) {
	    out = parf.getOutTracer(Trace.class.getPackage());
	    err = parf.getErrTracer(Trace.class.getPackage());
	} else {
	    // no trace facility available: discard all trace output
	    out = new TraceFacility.TraceOut() {
		    public boolean on() { return false; }
		    public void trace(String msg) {}
		};
	    // Both fields share one silent TraceOut.
	    err = out;
	}
    }
    /**
     * Only the static tracers are used; the class is not meant to be instantiated.
     */
    private Trace() {}
}
