package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

public class WrappedRuntimeException extends LocalizableRuntimeException {
	private static final String SCCS_ID = "@(#)WrappedRuntimeException.java 1.1   03/04/18 SMI";

	// ************************************************************************
	// Public Constants
	// ************************************************************************

	public static final String RUNTIME_EXCEPTION =
        "an unexpected runtime exception occurred\n\tcause (in English): {0}";
    /**
     * The message constants hold English defaults, each with a single {0} placeholder for the
     * cause.
     */
    public static final String ILLEGAL_ARGUMENT_EXCEPTION =
        "a specified argument was found to be illegal\n\tcause (in English): {0}";

	// ************************************************************************
	// Constructor
	// ************************************************************************

	/**
	 * Create a new wrapped RuntimeException instance. <p>
	 *
	 * If the source exception is to be processed by a specific formatter
	 * then that formatter is retrieved and registered.  Otherwise, the
	 * general RuntimeException <code>FMT_RUNTIME_EXCEPTION</code> is
	 * retrieved and registered.
	 *
	 * @param sourceException The underlying source exception
	 *
	 */

    public WrappedRuntimeException (RuntimeException sourceException) {
        super(sourceException);
		// The cause message becomes argument {0}, matching the placeholder in the message
		// constants above. A null source exception fails here with a NullPointerException.
		getSupport().addMessageArg(sourceException.getMessage());
		// The formatter is chosen by the concrete exception class first. Only when none is found
		// does it fall back to java.lang.RuntimeException, which is cached after its first load.
		getSupport().initMessage(
			Wrapper.getFormatter(
				sourceException.getClass(),
				((runtimeExceptionClass == null) ?
					(runtimeExceptionClass = classForName("java.lang.RuntimeException")) :
									runtimeExceptionClass)));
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
			// ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError, so the
			// static initialisers and constructors that call this need no throws clause.
			throw new NoClassDefFoundError(
				alwaysGetBoth.getMessage());
		} // catch
	}

	// ************************************************************************
	// Private Attributes
	// ************************************************************************

	// cache the optional class instances
	static Class runtimeExceptionClass = null;

} // com.sun.netstorage.mgmt.esm.util.l10n.exceptions.WrappedRuntimeException
