/*
 * Formats discovery trace lines and writes them to TraceFacility.TraceOut channels that the caller
 * supplies, so the class keeps no state of its own. Each public method first rejects null
 * arguments through validateArgs and then hands off to one of the private underscore methods.
 * Those methods prefix the text with the header from getHeader and write it to debug only when
 * debug.on() is true. Array overloads write one count line, then one line per element in index
 * order. An exception raised while building or writing a debug line is caught and, if err.on() is
 * true, written to err as a stack trace instead of being passed back from the debug path.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;

import java.util.Date;

import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/*
 * This class is used to reduce code clutter within the NSMF Discovery code by
 * replacing large blocks of trace statements into single method invocations.
 * Arguments are evaluated before the call, so while this reduces the code
 * size, it will not reduce runtime for a specific trace.
 *
 * note: this class does not provide any tracing fields (TraceOut) for debug
 * and erring.  Instead the user must supply the appropriate fields when
 * calling a tracing method.
 *
 */
public final class Tracer {

    //----------------------------------------------------------------------------
    // Member Variables
    //----------------------------------------------------------------------------
    private static final String sccs_id = "@(#)Tracer.java 1.3 02/05/15 ACME";


    //----------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------
    private Tracer() {
    }


    //----------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------
    public static void trace(Date date, String classname, String methodname,
        TraceFacility.TraceOut debug, TraceFacility.TraceOut err, Object obj) {
        // Null checks come before any formatting, so a bad argument throws
        // IllegalArgumentException even when debug tracing is off.
        validateArgs(date, classname, methodname, debug, err);

        if (obj == null) {
            throw new IllegalArgumentException("obj == null");
        }

        // The object is written through its toString, which is called only when debug is on.
        _trace(date, classname, methodname, debug, err, obj);
    }

    public static void trace(Date date, String classname, String methodname,
        TraceFacility.TraceOut debug, TraceFacility.TraceOut err, String message) {
        validateArgs(date, classname, methodname, debug, err);

        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }

        _trace(date, classname, methodname, debug, err, message);
    }

    /** Traces the message and stack trace, using debug for both output and errors */

    public static void trace(Date date, String classname, String methodname,
        TraceFacility.TraceOut debug, String message, Throwable t) {
        // debug is passed as both channels, so a failure while tracing is reported on the same
        // channel as the message.
        validateArgs(date, classname, methodname, debug, debug);

        // message itself is not checked; StringBuffer appends a null message as the text null in
        // front of the stack trace.
        if (t == null) {
            throw new IllegalArgumentException("t == null");
        }

        // StackTrace.asString output follows the message with no separator, and it is built before
        // _trace checks debug.on(), so this work happens even when debug is off.
        _trace(date, classname, methodname, debug, debug,
            new StringBuffer().append(message).append(StackTrace.asString(t)).toString());
    }

    public static void traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean[] modelBeans) {
        validateArgs(date, classname, methodname, debug, err);

        if (modelBeans == null) {
            throw new IllegalArgumentException("modelBeans == null");
        }

        // The count line always comes first; for an empty array it is the only line written, for
        // example Tracing CIMModelBean[] of length: 0.
        _trace(date, classname, methodname, debug, err,
            new StringBuffer().append("Tracing CIMModelBean[] of length: ").append(
                modelBeans.length).toString());

        // Elements are not null-checked here; when debug is on, a null element makes getObjectPath
        // throw inside _traceObjectPath, which reports it on err, and the loop goes on to the next
        // element.
        for (int i = 0; i < modelBeans.length; i++) {
            _traceObjectPath(date, classname, methodname, debug, err, modelBeans[i]);
        }
    }

    public static void traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean modelBean) {
        validateArgs(date, classname, methodname, debug, err);

        if (modelBean == null) {
            throw new IllegalArgumentException("modelBean == null");
        }

        _traceObjectPath(date, classname, methodname, debug, err, modelBean);
    }

    public static void traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance[] instances) {
        validateArgs(date, classname, methodname, debug, err);

        if (instances == null) {
            throw new IllegalArgumentException("instances == null");
        }

        _trace(date, classname, methodname, debug, err,
            new StringBuffer().append("Tracing CIMInstance[] of length: ").append(
                instances.length).toString());

        // A null instance behaves as a null bean does above: getObjectPath throws inside the try
        // and the failure goes to err without stopping the loop.
        for (int i = 0; i < instances.length; i++) {
            _traceObjectPath(date, classname, methodname, debug, err, instances[i]);
        }
    }

    public static void traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance instance) {
        validateArgs(date, classname, methodname, debug, err);

        if (instance == null) {
            throw new IllegalArgumentException("instance == null");
        }

        _traceObjectPath(date, classname, methodname, debug, err, instance);
    }

    public static void traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean[] modelBeans) {
        validateArgs(date, classname, methodname, debug, err);

        if (modelBeans == null) {
            throw new IllegalArgumentException("modelBeans == null");
        }

        _trace(date, classname, methodname, debug, err,
            new StringBuffer().append("Tracing CIMModelBean[] of length: ").append(
                modelBeans.length).toString());

        // Each bean is printed through getCIMInstance; a null element throws inside
        // _traceCIMInstance and is reported on err, as with traceObjectPath.
        for (int i = 0; i < modelBeans.length; i++) {
            _traceCIMInstance(date, classname, methodname, debug, err, modelBeans[i]);
        }
    }

    public static void traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean modelBean) {
        validateArgs(date, classname, methodname, debug, err);

        if (modelBean == null) {
            throw new IllegalArgumentException("modelBean == null");
        }

        _traceCIMInstance(date, classname, methodname, debug, err, modelBean);
    }

    public static void traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance[] instances) {
        validateArgs(date, classname, methodname, debug, err);

        if (instances == null) {
            throw new IllegalArgumentException("instances == null");
        }

        _trace(date, classname, methodname, debug, err,
            new StringBuffer().append("Tracing CIMinstance[] of length: ").append(
                instances.length).toString());

        // A null element here does not throw, because the CIMInstance form of _traceCIMInstance
        // passes it to StringBuffer.append(Object), which writes the text null.
        for (int i = 0; i < instances.length; i++) {
            _traceCIMInstance(date, classname, methodname, debug, err, instances[i]);
        }
    }

    public static void traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance instance) {
        validateArgs(date, classname, methodname, debug, err);

        if (instance == null) {
            throw new IllegalArgumentException("instance == null");
        }

        _traceCIMInstance(date, classname, methodname, debug, err, instance);
    }


    //----------------------------------------------------------------------------
    // Private Methods
    //----------------------------------------------------------------------------

    /** validates all the arguments are not null */

    private static void validateArgs(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug, TraceFacility.TraceOut err) {
        // Checks run in the order date, classname, methodname, debug, err, and only the first null
        // found is reported.
        if (date == null) {
            throw new IllegalArgumentException("date == null");
        } else if (classname == null) {
            throw new IllegalArgumentException("classname == null");
        } else if (methodname == null) {
            throw new IllegalArgumentException("methodname == null");
        } else if (debug == null) {
            throw new IllegalArgumentException("out == null");
        } else if (err == null) {
            throw new IllegalArgumentException("err == null");
        }
    }

    /** gets the standard trace header */

    private static String getHeader(Date date, String classname,
        String methodname) {
        // Example: on thread main with classname Disc and methodname run, this builds the text
        // (main, then the Date's toString, then ) Disc.run: , so the message follows directly
        // after the colon and space.
        StringBuffer header = new StringBuffer();

        header.append("(");
        // The thread name is read at format time, so it names the thread that calls the trace
        // method, not the thread that created the date.
        header.append(Thread.currentThread().getName());
        header.append(", ");
        header.append(date);
        header.append(") ");
        header.append(classname);
        header.append(".");
        header.append(methodname);
        header.append(": ");

        return header.toString();
    }

    /** tracing implementation of toString() */

    private static void _trace(Date date, String classname, String methodname,
        TraceFacility.TraceOut debug, TraceFacility.TraceOut err, Object content) {
        // The try covers both content.toString and debug.trace, so a failure in either falls
        // through to err.
        try {
            // on() is checked before any string is built, so with debug off the content's toString
            // is never called.
            if (debug.on()) {
                debug.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(content.toString()).toString());
            }
        } catch (Exception e) {
            // The error line reuses the same header and puts the caught exception's stack trace in
            // place of the content.
            if (err.on()) {
                err.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(StackTrace.asString(e))
                                                   .toString());
            }
        }
    }

    /** tracing implementation of CIMModelBean.getObjectPath() */

    private static void _traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean modelBean) {
        try {
            if (debug.on()) {
                // A null bean throws here and goes to the catch; a null path returned by
                // getObjectPath is appended as the text null.
                debug.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname))
                                                   .append(modelBean.getObjectPath())
                                                   .toString());
            }
        } catch (Exception e) {
            if (err.on()) {
                err.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(StackTrace.asString(e))
                                                   .toString());
            }
        }
    }

    /** tracing implementation of CIMInstance.getObjectPath() */

    private static void _traceObjectPath(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance instance) {
        try {
            if (debug.on()) {
                debug.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(instance.getObjectPath())
                                                   .toString());
            }
        } catch (Exception e) {
            if (err.on()) {
                err.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(StackTrace.asString(e))
                                                   .toString());
            }
        }
    }

    /** tracing implementation of CIMModelBean.getCIMInstance() */

    private static void _traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMModelBean modelBean) {
        try {
            // getCIMInstance is called only when debug is on, and the instance it returns is
            // turned into text through its toString by append.
            if (debug.on()) {
                debug.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(modelBean.getCIMInstance())
                                                   .toString());
            }
        } catch (Exception e) {
            if (err.on()) {
                err.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(StackTrace.asString(e))
                                                   .toString());
            }
        }
    }

    /** tracing implementation of CIMInstance.toString() */

    private static void _traceCIMInstance(Date date, String classname,
        String methodname, TraceFacility.TraceOut debug,
        TraceFacility.TraceOut err, CIMInstance instance) {
        try {
            if (debug.on()) {
                // append(Object) calls the instance's toString, and a null instance is written as
                // null without an exception.
                debug.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append(instance).toString());
            }
        } catch (Exception e) {
            // This catch adds the stack trace and then a second line with getName, so the error
            // still identifies which instance failed; getName runs inside the catch block, so
            // anything it throws propagates to the caller.
            if (err.on()) {
                err.trace(new StringBuffer().append(getHeader(date,
                            classname, methodname)).append("Exception in toString(): ")
                                                   .append(StackTrace.asString(e)).append(
                        "\n").append("Attempting getName(): ").append(
                        instance.getName()).toString());
            }
        }
    }
}
