package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class Wrapper {
	private static final String SCCS_ID = "@(#)Wrapper.java 1.4   03/04/25 SMI";

	// ************************************************************************
	// Static Constants
	// ************************************************************************

	private static final HashMap ourFormatters = new HashMap();
	static {
		// The generic formatters are seeded before any lookup, so the fallback through
		// getFormatter(gclazz) finds them without reflection.
		setFormatter(
			((Wrapper.exceptionClass == null) ?
				(exceptionClass = classForName("java.lang.Exception")) :
								Wrapper.exceptionClass),
			Localization.FMT_EXCEPTION);
		setFormatter(
			(Wrapper.runtimeExceptionClass == null) ?
				(runtimeExceptionClass = classForName("java.lang.RuntimeException")) :
								Wrapper.runtimeExceptionClass,
			Localization.FMT_RUNTIME_EXCEPTION);
		setFormatter(
			(Wrapper.errorClass == null) ?
				(errorClass = classForName("java.lang.Error")) :
								Wrapper.errorClass,
			Localization.FMT_ERROR);
    }

	// ************************************************************************
	// Private Static Methods
	// ************************************************************************

	/**
	 * Check for the existence of a registered formatter.<p>
	 *
	 * @param clazz The class for which to check
	 * @return boolean true if there is a formatter for the specified
	 * class, false otherwise
	 *
	 */

	private static final synchronized boolean hasFormatter (Class clazz) {
		return ourFormatters.containsKey(clazz);
	}

	/**
	 * Examine the registered formatter for the specified class.<p>
	 *
	 * @param clazz The specified class
	 * @return Formatter The registered formatter
	 *
	 */

	private static final synchronized Formatter getFormatter (Class clazz) {
		return (Formatter) ourFormatters.get(clazz);
	}

	/**
	 * Examine the registered formatter for the specified class.<p>
	 *
	 * If a registered formatter is found then it is returned. Otherwise
	 * If a formatter is found through reflection, then it is returned.
	 * If no reflection formatter is found, and the specified
	 * generalization exists then the generalization formatter is returned.
	 * If no generalization formatter exists, then a formatter is found through
	 * reflection for the generalization.  If no reflection formatter is found,
	 * then a NULL formatter is returned.
	 *
	 * @param clazz The specified class
	 * @param gclazz The specified class' generalization class
	 * @return Formatter The appropriate formatter
	 *
	 */

	static final Formatter getFormatter (Class clazz, Class gclazz) {
		Formatter retval = null;
		// Any registered key counts here, including one mapped to null, so a class whose lookup
		// already failed is not reflected on again.
		if (hasFormatter(clazz)) retval = getFormatter(clazz);
		else {
			retval = getFormatterReflectively(clazz);
			if (retval == null) {
				// A null from the reflective lookup falls back to the generalisation's formatter,
				// and if that is missing, to a reflective lookup on the generalisation.
				retval = getFormatter(gclazz);
				if (retval == null) {
					retval = getFormatterReflectively(gclazz);
					setFormatter(gclazz, retval);
				}
			}
			// The result is cached even when it is null, so later calls for this class return null
			// directly.
			setFormatter(clazz, retval);
		}

		return retval;
	}

	/**
	 * Register the formatter associated with the specified class.<p>
	 *
	 * @param clazz The specified class
	 * @param formatter The specified formatter
	 *
	 */

	static final synchronized void setFormatter (Class clazz, Formatter formatter) {
		// The map is a plain HashMap, so every access to it goes through synchronized class
		// methods.
		ourFormatters.put(clazz, formatter);
	}

	/**
	 * Use reflection to identify the associated formatter with the specified
	 * class.<p>
	 *
	 * @param clazz The specified class
	 * @return Formatter The associated formatter
	 *
	 */

	private static final Formatter getFormatterReflectively (Class clazz) {
		Formatter retval = null;
		// For example, IllegalArgumentException becomes ILLEGAL_ARGUMENT_EXCEPTION, which is
		// looked up as the field FMT_ILLEGAL_ARGUMENT_EXCEPTION.
		String anyName = toConstantIdentifier(getBasename(clazz));
		try {
			Class guide = (localizationClass == null) ?
					(localizationClass = classForName("com.sun.netstorage.mgmt.esm.util.l10n.exceptions.Localization")) :
																	localizationClass;
			Field anyFormatter = guide.getDeclaredField("FMT_" + anyName);
			// The field must be static, since it is read with a null instance. Fields that are not
			// static, are not Formatters, or are missing all yield null.
			Object anyValue = anyFormatter.get(null);
			if (anyValue instanceof Formatter) retval = (Formatter) anyValue;
		} // try
		catch (Exception ignored) {}// eat it if we cannot find it
		return retval;
	}

	// ************************************************************************
	// Public Utilities
	// ************************************************************************

	/**
	 * Provide the basename for the specified class.<p>
	 *
	 * Basename is defined as the simple name of the class.<p>
	 *
	 * @param clazz The specified class
	 * @return String The basename of the specified class
	 *
	 */

	public static final String getBasename (Class clazz) {
		String name = clazz.getName();
		// With no dot in the name, lastIndexOf returns -1 and the whole name is kept. A nested
		// class keeps its '$' suffix.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * Convert the specified name into a typical java constant identifier.<p>
	 *
	 * Typical constant identifies are all uppercase, with each word
	 * separated from others by a single underscore character.  However,
	 * unique identifiers must be reversably transformed.  Adding in an
	 * underscore identifier for each capatilized letter in the class name
	 * gives a reliably, but not perfect, mapping.  Camelcase (as
	 * differentiated from variants like Studlycaps) does not have capitalized
	 * constant identifiers
	 *
	 * @param name The name to be converted.
	 * @return String A nicely formatted java constant identifier.
	 *
	 */

	public static final String toConstantIdentifier (String name) {
		StringBuffer result = new StringBuffer();
		boolean foundUpper = false;
		for (int i = 0; i < name.length(); ++i) {
			char c = name.charAt(i);
			// An underscore goes before an uppercase letter only when a lowercase letter preceded
			// it. A run of capitals therefore stays joined: "URLError" becomes "URLERROR", while
			// "NoSuchField" becomes "NO_SUCH_FIELD".
			if (Character.isUpperCase(c)) {
				if (foundUpper) result.append('_');
				result.append(c);
				foundUpper = false;
			}
			else {
				if (Character.isLowerCase(c)) {
					result.append(Character.toUpperCase(c));
					foundUpper = true;
				}
				else result.append(c);
			}
		} // for
		return result.toString();
	}

	/**
	 * Wrap a general exception instance within a localizable exception. <p>
	 *
	 * If the source exception is to be processed by a specific formatter
	 * then that formatter is retrieved and registered.  Otherwise, the
	 * general java Exception formatter is retrieved and registered before
	 * returning the new wrapper.
	 *
	 * @param sourceException The underlying source exception
	 * @return A new wrapped exception
	 *
	 */

	public static final LocalizableException wrapException (
		Exception sourceException) {
		return new WrappedException(sourceException);
	}

	/**
	 * Wrap a general runtime instance within a localizable runtime exception. <p>
	 *
	 * If the source exception is to be processed by a specific formatter
	 * then that formatter is retrieved and registered.  Otherwise, the
	 * general java RuntimeException formatter is retrieved and registered
	 * before returning the new wrapper.
	 *
	 * @param sourceException The underlying source exception
	 * @return A new wrapped exception
	 *
	 */

	public static final LocalizableRuntimeException wrapRuntimeException (
		RuntimeException sourceException) {
		return new WrappedRuntimeException(sourceException);
	}

	/**
	 * Wrap a general error instance within a localizable error. <p>
	 *
	 * If the source exception is to be processed by a specific formatter
	 * then that formatter is retrieved and registered.  Otherwise, the
	 * general java Error formatter is retrieved and registered before
	 * returning the new wrapper.
	 *
	 * @param sourceException The underlying source error
	 * @return A new wrapped error
	 *
	 */

	public static final LocalizableError wrapError (Error sourceException) {
		return new WrappedError(sourceException);
	}

	/**
	 * Wrap a general throwable instance within a localizable throwable. <p>
	 *
	 * If the source exception is to be processed by a specific formatter
	 * then that formatter is retrieved and registered.  Generic formatters
	 * are used for RuntimeException, Exception, and Error.
	 *
	 * @param sourceThrowable The underlying source throwable
	 * @return A new wrapped throwable
	 *
	 */

	public static final LocalizableThrowable wrapThrowable (
		Throwable sourceThrowable) {
		LocalizableThrowable retval = null;
		// Error is tested first because the branches are disjoint. RuntimeException must come
		// before Exception, since every RuntimeException is also an Exception. Any other Throwable
		// subtype, and null, return null.
		if (sourceThrowable instanceof Error)
			retval = wrapError((Error) sourceThrowable);
		else if (sourceThrowable instanceof RuntimeException)
			retval = wrapRuntimeException(
				(RuntimeException) sourceThrowable);
		else if (sourceThrowable instanceof Exception)
			retval = wrapException((Exception) sourceThrowable);
		return retval;
	}

	/**
	 * Provide the class name of the specified throwable.<p>
	 *
	 * If no throwable is given, the name of java.lang.Exception is
	 * provided.<p>
	 *
	 * @param e The throwable in question
	 * @return String The fully qualified class name of the throwable.
	 *
	 */

	public static final String toTrinket (Throwable e) {
		// A null throwable yields "java.lang.Exception" rather than throwing.
		return (e != null) ? e.getClass().getName() :
			((exceptionClass == null) ?
			 (exceptionClass = classForName("java.lang.Exception")) :
							  exceptionClass).getName();
	}

	// ************************************************************************
	// Constructor
	// ************************************************************************

	// make sure we cannot be instantiated
	private Wrapper () {}

	// load the named class, turning a missing class into an error
	static Class classForName (String name) {
		try {
			return Class.forName(name);
		} // try
		catch (ClassNotFoundException alwaysGetBoth) {
			throw new NoClassDefFoundError(
				alwaysGetBoth.getMessage());
		} // catch
	}

	// ************************************************************************
	// Private Attributes
	// ************************************************************************

	// cache the optional class instances
	static Class localizationClass = null;
	/**
	 * These lazily loaded Class caches are package-visible and written without locking. A race at
	 * worst loads the same class twice.
	 */
	static Class exceptionClass = null;
	static Class runtimeExceptionClass = null;
	static Class errorClass = null;

} // com.sun.netstorage.mgmt.esm.util.l10n.exceptions.Wrapper
