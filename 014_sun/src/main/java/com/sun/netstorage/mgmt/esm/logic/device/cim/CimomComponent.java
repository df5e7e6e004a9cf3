package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.common.component.ComponentLogger;
import com.sun.netstorage.mgmt.esm.common.component.ComponentLoggerDelegate;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.util.l10n.Message;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * The CimomComponent class exists for the purpose of encapsulating
 * a Component writer's Logger and Tracer.
 *
 * @see ComponentLogger
 * @see ComponentTracer
 *
 */

public abstract class CimomComponent {

    private static final String SCCS_ID =
        "@(#)CimomComponent.java 1.3  03/12/23 SMI";

    private final ComponentLogger myLogger;
    private final CustomTracer myTracer;

    /**
     * Constructor.
     *
     * @param props  Properties. It's okay to pass null to cause
     *                         the system properties to be used.
     */
    protected CimomComponent(final Properties props) {
        // Falling back to system properties lets subclasses pass null configuration, as
        // AbstractDiscoveryAlgorithm may via facade.getConfig().
        final Properties properties;
        if (props == null) {
            properties = System.getProperties();
        } else {
            properties = props;
        }
        // getClass() is the runtime subclass, so log and trace output is attributed to the
        // concrete component rather than CimomComponent.
        myLogger = new ComponentLoggerDelegate(getClass());
        // Runs during superclass construction, before subclass fields are set; the tracer must not
        // call back into the subclass.
        myTracer = new CustomTracer(this, getClass(), properties);
    }

    /**
     * Returns a ComponentLogger appropriate for use by a Component,
     * immutably set on construction of CimomComponent.
     *
     * @return a ComponentLogger; guaranteed to be non-null.
     *
     * @postcond return != null
     */
    protected final ComponentLogger getLogger() {
        // Both fields are final and set in the constructor, so this check can only fail if
        // construction itself failed.
        Contract.ensures(myLogger != null,
            "ComponentLogger != null");
        return myLogger;
    }

    /**
     * Returns a ComponentTracer appropriate for use by a Component,
     * immutably set on construction of CimomComponent.  Note that its use
     * requires writing code to test that a level is enabled before calling
     * the trace() method.
     *
     * @return a ComponentTracer; guaranteed to be non-null.
     *
     * @postcond return != null
     */
    protected final ComponentTracer getTracer() {
        Contract.ensures(myTracer != null,
            "ComponentTracer != null");
        return myTracer;
    }

    /**
     * Returns the logger.
     *
     * @return the Logger
     *
     * @postcond (Logger != null)
     */
    protected final Logger getTracerLogger() {
        // Reaches the tracer's Logger through CustomTracer, which widens access to the inherited
        // getLogger.
        Contract.ensures(myTracer != null,
            "ComponentTracer != null");
        return myTracer.getTracerLogger();
    }

    /**
     * Convenience method. Delegates to myLogger.logError(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logError (Message message) {
        myLogger.logError(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logError(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logError(Resource message) {
        myLogger.logError(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logWarning(message).
     *
     * @precond (message != null)
     *
     * @see     Message
     * @param message  a message object.
     */
    public final void logWarning(Message message) {
        myLogger.logWarning(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logWarning(message).
     *
     * @precond (message != null)
     *
     * @see     Message
     * @param message  a message object.
     */
    public final void logWarning(Resource message) {
        myLogger.logWarning(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logInfo(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logInfo(Message message) {
        myLogger.logInfo(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logInfo(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logInfo(Resource message) {
        myLogger.logInfo(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logConfig(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logConfig(Message message) {
        myLogger.logConfig(message);
    }

    /**
     * Convenience method. Delegates to myLogger.logConfig(message).
     *
     * @precond (message != null)
     *
     * @param message  a message object.
     */
    public final void logConfig(Resource message) {
        myLogger.logConfig(message);
    }

    /**
     * Trace method entry. This method returns a String of the form:
     * <code>"Entry[<i>methodName</i>]"</code>, and is equivalant to calling
     * <code>traceEntry(method, (String)null)</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     *
     * @return <code>"Entry[<i>methodName</i>]</code>
     */
    public final String traceEntry(final String method) {
        // The returned string lets callers reuse the entry text, for example to trace it again on
        // return.
        return myTracer.traceEntry(method);
    }

    /**
     * Trace method entry. This method returns a String of the form:
     * <code>"Entry[<i>methodName: arg</i>]"</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param arg     the argument to trace.
     *
     * @return <code>"Entry[<i>methodName: arg</i>]</code>
     */
    public final String traceEntry(final String method, final Object arg) {
        return myTracer.traceEntry(method, arg);
    }

    /**
     * Trace method entry. This method returns a String of the form:
     * <code>"Entry[<i>methodName: arg[0], arg[1], ...</i>]"</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param args    an array of arguments to trace.
     *
     * @return <code>"Entry[<i>methodName: args</i>]</code>
     */
    public final String traceEntry(final String method, final Object[] args) {
        return myTracer.traceEntry(method, args);
    }

    /**
     * Traces a method return.  The resulting trace is of the form
     * <code>"Return[methodName]"</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     */
    public final void traceReturn(final String method) {
        myTracer.traceReturn(method);
    }

    /**
     * Traces a method return.  The resulting trace is of the form
     * <code>"Return[methodName: arg]"</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                        calling method.
     * @param arg     the argument to trace.
     */
    public final void traceReturn(final String method, final Object arg) {
        myTracer.traceReturn(method, arg);
    }

    /**
     * Traces a thrown exceptin.  The resulting trace is of the form:<br>
     * 	<code>"Throw[<i>method</i>] throws <i>throwable-as-a-string</i>"</code>.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param e    the Throwable to trace.
     *
     * @precond (method != null)
     * @precond (e != null)
     */
    public final void traceThrow(final String method, final Throwable e) {
        myTracer.traceThrow(method, e);
    }

    /**
     * Traces an ERROR message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceError(final String method, final String value) {
        myTracer.traceError(method, value);
    }

    /**
     * Traces a WARNING message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceWarning(final String method, final String value) {
        myTracer.traceWarning(method, value);
    }

    /**
     * Traces an INFO message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceInfo(final String method, final String value) {
        myTracer.traceInfo(method, value);
    }

    /**
     * Traces a CONFIG message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceConfig(final String method, final String value) {
        myTracer.traceConfig(method, value);
    }

    /**
     * Traces a FINE message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceFine(final String method, final String value) {
        myTracer.traceFine(method, value);
    }

    /**
     * Traces a FINER message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceFiner(final String method, final String value) {
        myTracer.traceFiner(method, value);
    }

    /**
     * Traces a FINEST message.
     *
     * @param method  the method.  It is customary to pass the name of the
     *                             calling method.
     * @param value   value of the message.
     *
     * @precond (method != null)
     */
    public final void traceFinest(final String method, final String value) {
        myTracer.traceFinest(method, value);
    }

    /**
     * Use these checks before building costly trace text, since the tracer does not check levels
     * for the caller.
     */
    public final boolean isTraceError() {
        return myTracer.isTraceError();
    }

    public final boolean isTraceWarning() {
        return myTracer.isTraceWarning();
    }

    public final boolean isTraceInfo() {
        return myTracer.isTraceInfo();
    }

    public final boolean isTraceConfig() {
        return myTracer.isTraceConfig();
    }

    public final boolean isTraceFine() {
        return myTracer.isTraceFine();
    }

    public final boolean isTraceFiner() {
        return myTracer.isTraceFiner();
    }

    public final boolean isTraceFinest() {
        return myTracer.isTraceFinest();
    }

    /**
     * Make getTracerLogger() accessible.
     */
    private static class CustomTracer extends ComponentTracerDelegate {
        CustomTracer(CimomComponent cimomComponent,
            Class sourceClass, Properties props) {
            super(sourceClass, props);
        }

        public final Logger getTracerLogger() {
            return super.getLogger();
        }
    }

}
