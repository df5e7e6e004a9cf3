/*
 * Resolves package-wide trace outputs once, in a static initializer: when the TraceFacility
 * singleton exists, out and err come from it for this class's package; otherwise both share one
 * silent tracer. Level0Service writes its messages and exceptions through these two fields.
 */
package com.sun.netstorage.mgmt.esm.logic.notification.util;

import java.util.Properties;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

class Trace {
    public static TraceFacility.TraceOut out;
    public static TraceFacility.TraceOut err; 

    /**
     * Caches the looked-up Class, so the err lookup reuses the one found for out.
     */
    static Class traceClass = null;
    static {
        Properties props = new Properties();
        props.setProperty("component.trace", ".*");

        TraceFacility tf = TraceFacility.Singleton.get();
        if ( tf != null) {
            //set out
            out = tf.getOutTracer(((traceClass == null) ?
                (traceClass = classForName("com.sun.netstorage.mgmt.esm.logic.notification.util.Trace")) :
                traceClass).getPackage());

            //set error
            err = tf.getErrTracer(((traceClass == null) ?
                (traceClass = classForName("com.sun.netstorage.mgmt.esm.logic.notification.util.Trace")) :
                traceClass).getPackage());
        } else {
            // Fallback tracer that reports itself off and discards every message, so callers never
            // meet a null out or err.
            TraceFacility.TraceOut to = new TraceFacility.TraceOut() {
                public boolean on() {
                    return false;
                }

                public void trace(String s) {
                }

                public void trace(Level l, String s) {
                }

                public void trace(Level l, String s1, String s2, String s3) {
                }
            };
            out = to;
            err = to;
        }
    }

    private Trace() {
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Rethrows as an unchecked error so the static initializer needs no checked-exception
            // handling.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
