package com.sun.netstorage.mgmt.service.notification.snmp;

import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Wrapper class for TraceFacility
 *
 *
 */
class Trace {
    //
    //
    // fields
    //
    //

    /**
     * Out tracer
     */
    public static TraceFacility.TraceOut out;

    /**
     * Error tracer
     */
    public static TraceFacility.TraceOut err;

    //
    //
    // initializers
    //
    //

    /**
     * Static initializer for tracers
     */
    static {
	// create property list
	Properties props = new Properties();
	// The pattern ".*" turns tracing on for every component.
	props.setProperty("component.trace",
			  ".*");
	// initialize
	StdTrace.initialize(props);

	// get a trace facility
	TraceFacility tracer =
            TraceFacility.Singleton.get();
	// Without a facility both tracers become one silent tracer, so callers can use out and err
	// without null checks.
	if (tracer != null) {
	    // get tracers
	    out = tracer.getOutTracer(Trace.class.getPackage());
	    err = tracer.getErrTracer(Trace.class.getPackage());
	} else {
	    // get no-op tracer instead
	    out = new TraceFacility.TraceOut() {
		    public boolean on() { return false; }
		    public void trace(String s) { return; }
		};
	    // just use out tracer
	    err = out;
	}
    }


    //
    //
    // constructors
    //
    //

    /**
     * This constructor is private. Its only purpose is to prevent
     * this class from being instantiated.
     */
    private Trace() {
    }
}
