package com.sun.netstorage.mgmt.util.logging;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.MissingResourceException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is a wrapper utility used to consolidate
 * {@link java.util.logging} functionality. By default, the
 * {@link java.util.logging.Logger} used is the logger named
 * {@link #LOGUTIL_LOGGER_NAME}; another logger can be set via
 * {@link #setLogger}.
 */
public class LogUtil
{
    /**
     * {@link java.util.logging.Logger} name for this module.
     */
	public static final String LOGUTIL_LOGGER_NAME = "com.sun.netstorage.mgmt.util.logging";

    /**
     * ESMTracer used to fire off trace messages for the log access.
     */
    private static ESMTracer tracer = new ESMTracer(LOGUTIL_LOGGER_NAME);

    /**
     * Logger used to fire off the log messages.
     */
	private static Logger logger = Logger.getLogger(LOGUTIL_LOGGER_NAME);

    /**
     * Class name to be passed in for trace info.
     */
	private static final String className = "LogUtil";

    /**
     * Basic constructor, empty.
     */
	public LogUtil() {
	}

    /**
     * Sets the logger for logging handled through this {@link LogUtil}. It is
     * recommended that the logger used be obtained via
     * {@link Logger}.getLogger(namespace)
     *
     * @param a_logger
     *		Handle to the new logger for use in this environment.  NOTE: this
     *		<b>variable</b> should not be null. This may cause a null pointer
     *		later. The objects that may be associated with a_logger may be
     *		null, but not this variable.
     */
	public static void setLogger(Logger a_logger)
	{
		// The new logger replaces the current one for all later log calls made through this class
		// and its subclasses.
		logger = a_logger;
	}

    /**
     * Return the current logger used for logging.
     *
     * @return Logger The logger being used for writing out to the log.
     */
	public static Logger getLogger()
	{
		return logger;
	}

    /**
     * Writes out given {@link ESMResult} to the log at severity of
     * {@link java.util.logging.Level#SEVERE}. If trace is active, the
     * {@link ESMResult} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param result
     *		The {@link ESMResult} object to be consumed.
     */
	public static void severe(ESMResult result) {
		lognTrace(Level.SEVERE, result);
	} //severe

    /**
     * Writes out given {@link ESMResult} to the log at severity of
     * {@link java.util.logging.Level#WARNING}. If trace is active, the
     * {@link ESMResult} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param result The {@link ESMResult} object to be consumed.
     */
	public static void warning(ESMResult result) {
		lognTrace(Level.WARNING, result);
	} //warning

    /**
     * Writes out given {@link ESMResult} to the log at severity of
     * {@link java.util.logging.Level#INFO}. If trace is active, the
     * {@link ESMResult} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param result The {@link ESMResult} object to be consumed.
     */
	public static void info(ESMResult result) {
		lognTrace(Level.INFO, result);
	} //info

    /**
     * Writes out given {@link ESMResult} to the log at the given severity.
     * If trace is active, the {@link ESMResult} will be automatically
     * written to the trace stream, if it is appropriate for the trace
     * stream to do so.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param result
     *		The {@link ESMResult} object to be consumied.
     */
	public static void lognTrace(Level severity, ESMResult result) {
		lognTrace(severity, result, (String)null, (String)null);
	} //lognTrace

       /**
        * Writes out given {@link ESMResult} to the log with the given logging  
        * level, and additional arguments fire off a trace entry for the log entry.
        * If trace is active, the {@link ESMResult} will be automatically written
        * to the trace stream, if it is appropriate for the trace stream to do so.
        *
        * @param severity
        *          The {@link java.util.logging.Level} severity at which to log the
        *          {@link ESMResult}.
        * @param result
        *          The {@link ESMResult} object to be consumied.
        * @param args   
        *          Binding arguments for loggers and trace configuration.  NOTE: this may
        *          not be the same as the arguments used in 
        *          {@link ESMResult}.
        */
        public static void lognTrace(Level severity, ESMResult result, Object[] args) {
                // Uses this class's default tracer and names. The supplied args override the
                // result's own arguments both in the trace and in the log.
                lognTrace(severity, result, tracer, null, null, null, args);
        } //lognTrace

    /**
     * Writes out given {@link ESMResult} to the log at the given severity
     * and fire off a trace entry for the log entry. If trace is active, the
     * {@link ESMResult} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param result
     *		The {@link ESMResult} object to be consumied.
     * @param cls_name
     *		Class name to be used for the trace entry.
     * @param mth_name
     *		Method name to be used for the trace entry.
     */
	public static void lognTrace(Level severity, ESMResult result,
								 String cls_name, String mth_name)
	{
		// A null tracer makes the full overload fall back to the default tracer.
		lognTrace(severity, result, (ESMTracer)null, cls_name, mth_name, (String)null, (Object[]) null);
	} //lognTrace

    /**
     * Writes given message out to the log and the given trace stream.
     *
     * @param level
     *		The severity at which to log the
     *		{@link ESMResult}.
     * @param result
     *		The {@link ESMResult} object to be consumied.
     * @param trace_str_arg
     *		ESMTracer used for formating the given trace statement.
     * @param cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param extra_msg
     *		Additional String debug to be printed out if not 'null'.
     */
	public static void lognTrace(Level level, ESMResult result,
								 ESMTracer trace_str_arg,
								 String cls_name, String mth_name,
								 String extra_msg)
	{
		lognTrace(level, result, trace_str_arg, cls_name, mth_name, extra_msg, (Object[]) null);
	}

    /**
     * Writes given message out to the log and the given trace stream.
     *
     * @param level
     *		The severity at which to log the
     *		{@link ESMResult}.
     * @param result
     *		The {@link ESMResult} object to be consumied.
     * @param trace_str_arg
     *		ESMTracer used for formating the given trace statement.
     * @param cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param extra_msg
     *		Additional String debug to be printed out if not 'null'.
     * @param args
     *      String debug to be printed as in formating of logger.  <b>NOTE:</b> 
     *      This can be a <b>NULL Value</b> resulting in
     *      the resolution of arguments to be from the {@link ESMResult}
     */
	public static void lognTrace(Level level, ESMResult result,
                                 ESMTracer trace_str_arg,
                                 String cls_name, String mth_name,
                                 String extra_msg, Object[] args)
	{
		// If trace string is null use default
		ESMTracer trace_str = trace_str_arg;
		if (trace_str_arg == null)
			trace_str = tracer;

		// set the arguments arrray for logging
		Object[] arg = args;
		// When args is null, the debug message is built from the result's arguments. doLog below
		// still receives the original args and makes the same substitution itself.
		if (arg == null)
			arg = result.getArgs();

		// Use default trace and method names when neither is provided
		String traceName = (cls_name == null && mth_name == null) ?
			className : cls_name;
		String methodName = (cls_name == null && mth_name == null) ?
			"lognTrace" : mth_name;

        // Log debug information.
        trace_str.log(
            level,
            traceName,
            methodName,
            result.getDebugMessage(arg, null));
		if (extra_msg != null) {
            trace_str.log(
                level,
                traceName,
                methodName,
                extra_msg );
		}

        // The trace entries are written before the log entry, so a failure inside doLog cannot
        // suppress the trace output.
        doLog(level, result, args);

	} //lognTrace

    /**
     * Writes out given {@link java.util.logging.Level} and resource bundle
     * and fier off a trace entry for the log entry. NOTE: this is done in
     * conjuction with a {@link ESMResult} and uses the message id of the
     * {@link ESMResult} to reference the resource bundle.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param trace_str
     *		ESMTracer used for formating the given trace statement.
     * @param cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name Use
     *		Method name used for formating the given trace statement
     * @param bundle_name
     *		Resource bundle name
     * @param key
     *		Message key for reference to a {@link ESMResult} and resource
     *		bundle lookup.
     * @param extra_msg
     *		Additional String debug to be printed out if not 'null'.
     * @param args
     *		String debug to be printed as in formating of logger.
     */
	public static void lognTrace(Level severity,
			ESMTracer trace_str,
			String cls_name,
			String mth_name,
			String bundle_name,
			String key,
			String extra_msg,
			Object[] args)
	{
		lognTrace(severity, new ESMResult(bundle_name, key), trace_str, cls_name, mth_name, extra_msg, args);
	} //lognTrace

    /**
     * Writes out given {@link java.util.logging.Level} and resource bundle
     * and fier off a trace entry for the log entry. NOTE: this is done in
     * conjuction with a {@link ESMResult} and uses the message id of the
     * {@link ESMResult} to reference the resource bundle.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param trace_str ESMTracer used for formating the given trace statement.
     * @param cls_name Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param bundle_name
     *		Resource bundle name
     * @param key
     *		Message key for reference to a {@link ESMResult} and resource
     *		bundle lookup.
     * @param extra_msg
     *		Additional String debug to be printed out if not 'null'.
     */
	public static void lognTrace(Level severity, ESMTracer trace_str, String cls_name, String mth_name,
							  String bundle_name, String key, String extra_msg)
	{
		lognTrace(severity, new ESMResult(bundle_name, key), trace_str, cls_name, mth_name, extra_msg);
	}

    /**
     * Writes out given {@link java.util.logging.Level} and resource bundle
     * and fier off a trace entry for the log entry. NOTE: this is done in
     * conjuction with a {@link ESMResult} and uses the message id of the
     * {@link ESMResult} to reference the resource bundle.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param bundle_name
     *		Resource bundle name
     * @param key
     *		Message key for reference to a {@link ESMResult} and resource
     *		bundle lookup.
     */
	protected static void lognTrace(Level severity, String bundle_name, String key)
	{
		LogUtil.lognTrace(severity, new ESMResult(bundle_name, key));
	}

    /**
     * Writes out given {@link java.util.logging.Level} and resource bundle
     * and fier off a trace entry for the log entry. NOTE: this is done in
     * conjuction with a {@link ESMResult} and uses the message id of the
     * {@link ESMResult} to reference the resource bundle.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param bundle_name
     *		Resource bundle name
     * @param key
     *		Message key for reference to a {@link ESMResult} and resource
     *		bundle lookup.
     * @param args
     *		Arguments to be passed in for number substitution in the resource
     *      bundle messages.
     */
	protected static void lognTrace(Level severity, String bundle_name, String key, Object[] args)
	{
		LogUtil.lognTrace(severity, new ESMResult(bundle_name, key), args);
	}

    /**
     * Writes out the given {@link Throwable} to the log at the given severity
     * level and respective trace statement for trace log. Should be called
     * only to log {@link Throwable}s that result from java generated
     * exceptions.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param  cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param cause
     *		{@link Throwable} that occured during run time and caused the
     *      logging to take place.
     * @param result
     *		The {@link ESMResult} to to be logged.
     */
	public static void lognTrace(Level severity, String cls_name, String mth_name,
								Throwable cause,
								ESMResult result)
	{
		ESMException e = new ESMException(result);
		// Attaches the runtime throwable as the cause, so the cause-chain walk in the ESMException
		// overload logs it after it is reached.
		e.initCause(cause);
		LogUtil.lognTrace(severity, e, (ESMTracer)null, cls_name, mth_name);
	}

    /**
     * Writes out the given {@link Throwable} to the log at the given severity
     * level and respective trace statement for trace log. Should be called
     * only to log {@link Throwable}s that result from java generated
     * exceptions.
     *
     * @param esmtracer
     *		The {@link ESMTracer} used for tracing
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param  cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param cause
     *		{@link Throwable} that occured during run time and caused the
     *      logging to take place.
     * @param result
     *		The {@link ESMResult} to to be logged.
     */
	public static void lognTrace(ESMTracer esmtracer, Level severity, String cls_name, String mth_name,
			Throwable cause,
			ESMResult result)
	{
		ESMException e = new ESMException(result);
		e.initCause(cause);
		LogUtil.lognTrace(severity, e, esmtracer, cls_name, mth_name);
	}

    /**
     * Writes out given {@link ESMException} to the log at severity of
     * {@link java.util.logging.Level#SEVERE}. If trace is active, the
     * {@link ESMException} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param except
     *		The {@link ESMException} object to be consumed.
     */
	public static void severe(ESMException except)
	{
		lognTrace(Level.SEVERE, except);
	}

    /**
     * Writes out given {@link ESMException} to the log at severity of
     * {@link java.util.logging.Level#WARNING}. If trace is active, the
     * {@link ESMException} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param except The {@link ESMException} object to be consumed.
     */
	public static void warning(ESMException except) {
		lognTrace(Level.WARNING, except);
	} //warning

    /**
     * Writes out given {@link ESMException} to the log at severity of
     * {@link java.util.logging.Level#INFO}. If trace is active, the
     * {@link ESMException} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param except The {@link ESMException} object to be consumed.
     */
	public static void info(ESMException except) {
		lognTrace(Level.INFO, except);
	} //info

    /**
     * Writes out given {@link ESMException} to the log at the given severity
     * If trace is active, the {@link ESMException} will be automatically
     * written to the trace stream, if it is appropriate for the trace
     * stream to do so.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMException}.
     * @param except
     *		The {@link ESMException} object to be consumed.
     */
	public static void lognTrace(Level severity, ESMException except)
	{
		lognTrace(severity, except, null, null, null, null);
	} //lognTrace

    /**
     * Writes out given {@link ESMException} to the log at the given severity
     * and fire off a trace entry for the log entry. If trace is active, the
     * {@link ESMException} will be automatically written to the trace stream,
     * if it is appropriate for the trace stream to do so.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMException}.
     * @param except
     *		The {@link ESMException} object to be consumed.
     * @param trace_str
     *		ESMTracer used for formating the given trace statement.
     * @param cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     */
	public static void lognTrace(Level severity,
			ESMException except,
			ESMTracer trace_str,
			String cls_name,
			String mth_name)
	{
		lognTrace(severity, except, trace_str, cls_name, mth_name, null);
	} //lognTrace

	/**
	 * Writes out given {@link ESMException} to the log at the given severity
	 * and fire off a trace entry for the log entry. If trace is active, the
	 * {@link ESMException} will be automatically written to the trace stream,
	 * if it is appropriate for the trace stream to do so.
	 *
	 * @param severity
	 *		The {@link java.util.logging.Level} severity at which to log the
	 *		{@link ESMException}.
	 * @param except
	 *		The {@link ESMException} object to be consumed.
	 * @param cls_name Class name used for formating the given trace statement
	 * @param mth_name
	 *		Method name used for formating the given trace statement
	 */
	public static void lognTrace(Level severity,
			ESMException except,
			String cls_name,
			String mth_name)
	{
		lognTrace(severity, except, null, cls_name, mth_name, null);
	} //lognTrace


    /**
     * Writes out the given {@link ESMException} to the log at the given severity
     * level and respective trace statement for trace log, followed by its
     * causes that have not already been logged.
     *
     * @param severity
     *		The {@link java.util.logging.Level} severity at which to log the
     *		{@link ESMResult}.
     * @param except
     *		The {@link ESMException} object to be consumed.
     * @param trace_str_arg
     *		ESMTracer used for formating the given trace statement.
     * @param cls_name
     *		Class name used for formating the given trace statement
     * @param mth_name
     *		Method name used for formating the given trace statement
     * @param bundle_name
     *		Additional String to be traced if not 'null'.
     */
	public static void lognTrace(Level severity, ESMException except,
								 ESMTracer trace_str_arg,
								 String cls_name, String mth_name,
								 String bundle_name)
	{
		// If trace string is null use default
		ESMTracer trace_str = trace_str_arg;
		if (trace_str_arg == null)
			trace_str = tracer;

		String traceName;
		String methodName;

		// Unlike the ESMResult overload, caller-supplied names are used only when both are
		// present; if either is missing, both fall back to this class's defaults.
		if (cls_name != null && mth_name != null) {
			traceName = cls_name;
			methodName = mth_name;
		} else {
			// Make sure provided traceName and methodName are not null
			traceName = className ;
			methodName = "lognTrace";
		}

		// Trace the exception
        trace_str.exceptionESM(severity, traceName, methodName, except.getMessage(), except);

		// bundle_name is traced as extra text against the same exception; it is not used here to
		// look up a bundle.
		if (bundle_name != null) {
            trace_str.exceptionESM(severity, traceName, methodName, bundle_name, except);
		}

        // Collect except and its causes, the deepest cause first, stopping
        // at an ESMException that has already been logged

        Vector causes = new Vector();

        // except is always logged, even when its own result is already marked as logged; only
        // causes further down the chain are skipped.
        causes.add(except);

        Throwable cause = except;

        // Walks the cause chain outward from except; the check against getCause() == cause stops a
        // throwable that names itself as its own cause from looping forever.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();

            // Stop if this cause is an ESMException that was already logged
            if (cause instanceof ESMException &&
                    ((ESMException) cause).getResult().getLogged())
                break;

            // Inserting at index 0 puts the deepest cause first, while except itself, added before
            // the loop, stays last. For a chain e -> a -> b the list becomes b, a, e.
            causes.add(0, cause) ;
        }

        Throwable causeToTrace;
        // Logs each collected throwable in list order, so the root cause reaches the log before
        // the exceptions that wrap it.
        for (int i = 0; i < causes.size(); i++) {
            causeToTrace = (Throwable) causes.elementAt(i);
            doLog(severity, causeToTrace);
        }

	} //lognTrace

    /*
     * Write out this Throwable i18nized, if possible.
     */
    private static void doLog(Level level, Throwable tbl)
    {

        // An ESMException is logged through its result's bundle and key so it gets localized; any
        // other throwable falls back to its localized message.
        if (tbl instanceof ESMException) {
            doLog(level, ((ESMException) tbl).getResult(), null);
        } else {
            logger.log(level, tbl.getLocalizedMessage());
        }
    }

    /*
     * Write out this ESMResult i18nized, if possible.
     */
    private static void doLog(Level level, ESMResult esm_result, Object[] args)
    {
        String bundleName = esm_result.getBundleName();
        String key = esm_result.getKey();
        String alternateKey = esm_result.getAlternateKey();

        Object[] arg = args;
        // Arguments given by the caller take precedence; the result's own arguments are used only
        // when none are supplied.
        if (arg == null)
            arg = esm_result.getArgs();

        doLog(level, bundleName, key, alternateKey, arg, esm_result);
    }

    /*
     * Log the given (I18Nizable) value.
     */
    private static void doLog(
        Level level,
        String esm_bundle,
        String key,
        String alternateKey,
        Object[] args,
        ESMResult esm_result)
    {
        // Writes nothing when the logger is null; setLogger accepts null, so this path can be
        // reached.
        if (logger == null) {
            return;
        }

        // Use the alternate key when there are arguments to substitute
        if (alternateKey != null && args != null && args.length != 0) {
            try {
                logger.logrb(
                    level,
                    null,
                    "***" + Thread.currentThread().getName() + "*** ",
                    esm_bundle,
                    alternateKey,
                    args);
                return; // can't do better.
            } catch (MissingResourceException mre) {
                // A missing alternate key is not an error here; control falls through to the
                // primary key below.
                ; // try again.
            }
        }

        // Use the primary key, also when the alternate key failed above
        try {
            // The source class slot carries the current thread name framed by "***", so every
            // bundle-based entry shows which thread produced it.
            logger.logrb(
                level,
                null,
                "***" + Thread.currentThread().getName() + "*** ",
                esm_bundle,
                key,
                args);
        } catch (MissingResourceException mre) {
            // As a last resort the message comes from the result's own localization. A result is
            // built from bundle and key only when the caller passed none.
            if (esm_result == null) {
                esm_result = new ESMResult(esm_bundle, key);
            }

            logger.log(level, esm_result.getLocalizedMessage());
        }
    }
}
