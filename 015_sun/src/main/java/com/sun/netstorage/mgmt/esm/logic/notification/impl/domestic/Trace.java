/*
 * Sets up two package-wide tracers, out and err, when the class loads, and every logging call in
 * the package writes through them. If the TraceFacility singleton is available, both tracers come
 * from it, keyed by this class's package. Otherwise both point at one tracer that does nothing, so
 * callers never check for null.
 */
package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import java.util.Properties;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * Package tracer backed by the org.mellenor.project.component TraceFacility.
 *
 */
class Trace {

    public static TraceFacility.TraceOut out;

    public static TraceFacility.TraceOut err;

    static {
        Properties p = new Properties();

        p.setProperty("component.trace", ".*");
        TraceFacility tf = TraceFacility.Singleton.get();
        if (tf != null) {
            out = tf.getOutTracer(traceClass().getPackage());
            err = tf.getErrTracer(traceClass().getPackage());
        }
        else {
            // Create a dummy tracer that does nothing, so that we don't have
            // to "test" for null everywhere
            out = new TraceFacility.TraceOut() {
                    public boolean on(){return false;}
                    public void trace(String message){}
                    public void trace(Level level, String message){}
                    public void trace(
                        Level level,
                        String message,
                        String method,
                        String dummy){}
                };
            // The error channel shares the same silent instance as the output channel.
            err = out;
        }
    }

    static Class traceClass;
    private Trace() {}

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // An unchecked Error is thrown because a checked exception cannot escape the static
            // initializer that reaches here.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The Class is looked up by name on the first call, then cached in traceClass for later calls.
     */
    private static Class traceClass() {
        return traceClass == null ?
            (traceClass = classForName(
                "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Trace")) : //trace class name
            traceClass;
    }

}
