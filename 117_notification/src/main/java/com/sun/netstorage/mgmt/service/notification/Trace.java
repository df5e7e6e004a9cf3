/*
 * Its static block sets up shared out and err tracers for this package, falling back to a silent
 * tracer when there is no trace facility.
 */
package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Just a class to store out and err trace facilities
 */
class Trace {

    public static TraceFacility.TraceOut out;
    public static TraceFacility.TraceOut err;

    static {
        Properties p = new Properties();
        // The pattern ".*" is passed as component.trace before the facility is fetched.
        p.setProperty("component.trace", ".*");
        StdTrace.initialize(p);
        TraceFacility tf = TraceFacility.Singleton.get();
        if (tf != null) {
            out = tf.getOutTracer(Trace.class.getPackage());
            err = tf.getErrTracer(Trace.class.getPackage());
        } else {
            // The fallback reports tracing off and discards every message; err shares this same
            // instance.
            out = new TraceFacility.TraceOut() {
                        public boolean on() {
                            return false;
                        }

                        public void trace(String s) {
                        }
                    };

            err = out;
        }
    }

    /**
     * Only the static fields are meant to be used, so no instances can be made.
     */
    private Trace() {
    }
}
