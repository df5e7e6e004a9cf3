package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.jms;

import java.util.Properties;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * Acquires and holds the out and err <code>TraceFacility.TraceOut</code>
 * objects used to write trace information to the trace service.
 * <p>
 *
 */
class Trace {
/**
 * Not instantiable
 *
 */
private Trace() {}

static {
	Properties p = new Properties();
	// This property set is built but never handed to the trace facility.
	p.setProperty("component.trace",".*");
	TraceFacility s = TraceFacility.Singleton.get();
	if (s != null) {
		out = s.getOutTracer(Trace.class.getPackage());
		err = s.getErrTracer(Trace.class.getPackage());
	} else {
		// no trace facility available: discard all trace output
		out = new TraceFacility.TraceOut() {
			public boolean on() { return false; }
			public void trace(String msg) {}
			public void trace(Level l, String msg) {}
			public void trace(Level l, String msg, String cls, String method) {}
		};
		// With no facility both tracers share the same discarding instance, so error output is
		// silenced too.
		err = Trace.out;
		}
	}
/**
 * The trace out for this package
 */
public static TraceFacility.TraceOut out;
/**
 * The trace err for this package
 */
public static TraceFacility.TraceOut err;
}
