package com.sun.netstorage.mgmt.component.trace;

import java.util.Properties;
import java.util.regex.Pattern;

import org.mellenor.project.component.TraceFacility;

/**
 * The standard trace facility: out tracers write to System.out, err tracers to System.err, each
 * line led by the package (or custom identifier) it comes from. A tracer is on when its package
 * name matches the regular expression of the "component.trace" property.
 */
public final class StdTrace implements TraceFacility {

    /**
     * The property that holds the regular expression of the traced packages.
     */
    public static final String TRACE_PROPERTY = "component.trace";

    private final Pattern pattern;

    private StdTrace(Pattern pattern) {
        this.pattern = pattern;
    }

    /**
     * Makes a facility from the "component.trace" pattern in the given properties (no pattern:
     * every tracer is off) and sets it as the process's TraceFacility; the first one set is kept.
     */
    public static void initialize(Properties properties) {
        String expression = properties.getProperty(TRACE_PROPERTY);
        TraceFacility.Singleton.set(new StdTrace(
            expression == null ? null : Pattern.compile(expression)));
    }

    public TraceOut getOutTracer(Package thePackage) {
        return new Tracer(nameOf(thePackage), System.out, isOn(thePackage));
    }

    public TraceOut getErrTracer(Package thePackage) {
        return new Tracer(nameOf(thePackage), System.err, isOn(thePackage));
    }

    public TraceOut getTracer(Package thePackage) {
        return getOutTracer(thePackage);
    }

    public TraceOut getCustomTracer(String ident, Package thePackage) {
        return new Tracer(ident, System.out, isOn(thePackage));
    }

    private boolean isOn(Package thePackage) {
        return pattern != null && pattern.matcher(nameOf(thePackage)).matches();
    }

    private static String nameOf(Package thePackage) {
        return thePackage == null ? "" : thePackage.getName();
    }

    private static final class Tracer implements TraceOut {
        private final String prefix;
        private final java.io.PrintStream stream;
        private final boolean on;

        Tracer(String name, java.io.PrintStream stream, boolean on) {
            this.prefix = name + ": ";
            this.stream = stream;
            this.on = on;
        }

        public boolean on() {
            return on;
        }

        public void trace(String message) {
            stream.println(prefix + message);
        }
    }
}
