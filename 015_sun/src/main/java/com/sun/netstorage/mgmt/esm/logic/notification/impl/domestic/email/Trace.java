package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email;

import java.util.Properties;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * <code>Trace</code> defines the tracing facility for this package.
 */
class Trace {

    // The out channel for this package.
    public static TraceFacility.TraceOut out;
    // The err channel for this package.
    public static TraceFacility.TraceOut err;
    /**
     * Lazily holds this class's own Class object. It is only used to obtain the package for the
     * tracer lookup.
     */
    static Class traceClass;


    static {
        Properties tprops = new Properties();
        // tprops is built but never passed to TraceFacility.
        tprops.setProperty("component.trace", ".*");
        // We handle when TraceFacility is/isn't available
        TraceFacility tf = TraceFacility.Singleton.get();

        // When no TraceFacility singleton is available, both channels become a no-op tracer whose
        // on() returns false, so callers can log unconditionally.
        if (tf != null) {
            out = tf.getOutTracer(
                           (traceClass == null
                            ? traceClass =
                              loadClass("com.sun.netstorage.mgmt.esm"
                            + ".logic.notification.impl.domestic.email."
                            + "Trace")
                            : traceClass).getPackage());
            // traceClass was set by the out branch just above, so this reuses it instead of
            // loading the class again.
            err = tf.getErrTracer(
                           (traceClass == null
                            ? traceClass =
                              loadClass("com.sun.netstorage.mgmt.esm"
                            + ".logic.notification.impl.domestic.email."
                            + "Trace")
                            : traceClass).getPackage());
        } else {
            out = new TraceFacility.TraceOut() {
                public boolean on() {
                    return false;
                }

                public void trace(String string) {
                }

                public void trace(Level level, String string) {
                }

                public void trace(Level level, String string,
                                  String string1, String string2) {
                }
            };
            err = out;
        }
    }

    private Trace() {
    }

    /**
     * Loads the class with the given name.
     * @param clazzName  Name of the class to load
     * @return Class with the provided name
     */
    static Class loadClass(String clazzName) {
        try {
            return Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because a failure here happens inside the static initializer,
            // which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
