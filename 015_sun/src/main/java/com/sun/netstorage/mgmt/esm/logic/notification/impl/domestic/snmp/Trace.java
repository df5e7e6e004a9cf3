package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp;

import java.util.Properties;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * Trace is a simple global facade facility class to decouple tracing in
 * package from particular tracing system.
 */
class Trace {
    /**
     * TraceOut object used to emit "status messages".
     */
    public static TraceFacility.TraceOut out;

    /**
     * TraceOut object used to emit "diagnostic messages". Typically, messages
     * like exception stack traces.
     */
    public static TraceFacility.TraceOut err;

    static Class traceClass;

    static {
        Properties prop = new Properties();
        // This property object is built but never passed on.
        prop.setProperty("component.trace", ".*");

        TraceFacility t = TraceFacility.Singleton.get();
        // With no trace facility the singleton returns null and both tracers fall back to one
        // shared no-op tracer.
        if (t != null) {
            out = t.getOutTracer(
                (traceClass == null ?
                (traceClass = classForName(
                    "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp.Trace")) : traceClass).getPackage());
            err = t.getErrTracer(
                (traceClass == null ?
                (traceClass = classForName(
                    "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp.Trace")) : traceClass).getPackage());

        } else {
            // No tracing facility available: discard all output
            out = new TraceFacility.TraceOut() {
                public boolean on() {return false;}
                public void trace(String message) {
                }
                public void trace(Level level, String message) {
                }
                public void trace(Level level,
                                  String className,
                                  String methodName,
                                  String message) {
                }
            };
            err = out;
        }
    }

    private Trace() {
    }

    /**
     * Coerces the ClassNotFoundException into a NoClassDefFoundError.
     *
     * @param className class qualified name
     *
     * @return the loaded class
     */
   static Class classForName(String className) {
        try {
            // A missing class is rethrown as an error so static initialisation fails hard instead
            // of leaving null tracers.
            return Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }

}
