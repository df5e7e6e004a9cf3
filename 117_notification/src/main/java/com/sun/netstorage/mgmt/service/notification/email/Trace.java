package com.sun.netstorage.mgmt.service.notification.email;

import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Trace control.
 */
class Trace {
    /**
     * Trace to stdout.
     */
    public static TraceFacility.TraceOut out;

    /**
     * Trace to stderr.
     */
    public static TraceFacility.TraceOut err;

// ********************* Static section *********************

    static {
       	// Every component's tracing is enabled before the facility is fetched.
       	final Properties config = new Properties();
        config.setProperty(
            "component.trace", ".*"
        );
        StdTrace.initialize(config);

        // Get a reference to the trace facility
        final TraceFacility tf = TraceFacility.Singleton.get();

        // Without a facility both tracers point to one silent instance, so logging calls never
        // meet null.
        if (tf != null) {
            out = tf.getOutTracer(Trace.class.getPackage());
            err = tf.getErrTracer(Trace.class.getPackage());
        } else {
            // no trace facility available; fall back to a silent tracer
            out = new TraceFacility.TraceOut() {
                public void trace(String traceMe) {
                }

                public boolean on() {
                    return false;
                }
            };
            err = out;

        }
    }

    /**
     * Only the static tracers are meant to be used, so no instances are created.
     */
    private Trace() {
    }
}
