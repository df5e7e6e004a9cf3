package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

public class WrappedError extends LocalizableError {
	private static final String SCCS_ID = "@(#)WrappedError.java 1.1   03/04/18 SMI";

	// ************************************************************************
	// Public Constants
	// ************************************************************************

	public static final String ERROR =
		"an unexpected error occurred\n\tcause (available only in English): {0}";
	public static final String ASSERTION_ERROR =
		"an assertion failed\n\tcause (available only in English): {0}";

	// ************************************************************************
	// Constructor
	// ************************************************************************

	/**
	 * Create a new wrapped error instance. <p>
	 *
	 * @param sourceError The underlying source error
	 *
	 */

	public WrappedError (Error sourceError) {
		super(sourceError);
		// The source message is registered as argument {0} before the formatter is chosen, so the
		// formatter must expect the cause text in that slot. A null message is passed through
		// unchanged.
		getSupport().addMessageArg(sourceError.getMessage());
		// Looks up a formatter for the concrete error class and falls back to the one for
		// java.lang.Error, which is loaded once and cached in errorClass.
		getSupport().initMessage(
			Wrapper.getFormatter(
				sourceError.getClass(), ((errorClass == null) ?
					(errorClass = classForName("java.lang.Error")) :
									errorClass)));
	}

	// ************************************************************************
	// Private Methods
	// ************************************************************************

	// load the named class, turning a missing class into an error
	static Class classForName (String name) {
		try {
			return Class.forName(name);
		} // try
		catch (ClassNotFoundException alwaysGetBoth) {
			// A missing core class is reported as an Error, so callers never have to handle a
			// checked exception.
			throw new NoClassDefFoundError(
				alwaysGetBoth.getMessage());
		} // catch
	}

	// ************************************************************************
	// Private Attributes
	// ************************************************************************

	// cache the optional class instances
	static Class errorClass = null;

} // com.sun.netstorage.mgmt.esm.util.l10n.exceptions.WrappedError
